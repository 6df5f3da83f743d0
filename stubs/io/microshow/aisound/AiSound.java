/*
 * Stand-in for AiSound (io.microshow.aisound, FMOD voice effects; not served here). The effect
 * types are AiSound's: 0 normal, 1 lolita, 2 uncle, 3 thriller, 4 funny, 5 ethereal, 6 chorus,
 * 7 tremolo. saveSound renders the effect into a WAV file with ffmpeg (through mobile-ffmpeg's
 * FFmpeg, which runs the machine's ffmpeg here); playSound renders it to a temporary file and plays
 * that with MediaPlayer, returning when playback ends or is stopped, as the native call does.
 */
package io.microshow.aisound;

import android.media.MediaPlayer;
import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.io.IOException;

public class AiSound {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LOLITA = 1;
    public static final int TYPE_UNCLE = 2;
    public static final int TYPE_THRILLER = 3;
    public static final int TYPE_FUNNY = 4;
    public static final int TYPE_ETHEREAL = 5;
    public static final int TYPE_CHORUS = 6;
    public static final int TYPE_TREMOLO = 7;

    private static final String TAG = "AiSound";
    private static final String[] FILTERS = {
            "aresample=44100",
            "aresample=44100,asetrate=44100*1.5,aresample=44100,atempo=0.6667",
            "aresample=44100,asetrate=44100*0.8,aresample=44100,atempo=1.25",
            "aresample=44100,asetrate=44100*0.7,aresample=44100,atempo=1.4286,tremolo=f=8:d=0.6",
            "aresample=44100,asetrate=44100*2,aresample=44100",
            "aresample=44100,aecho=0.8:0.88:300:0.5",
            "aresample=44100,chorus=0.7:0.9:55|60:0.4|0.32:0.25|0.4:2|1.3",
            "aresample=44100,tremolo=f=5:d=0.8"};

    private static MediaPlayer player;
    private static boolean paused;

    /** Writes path with the effect of type to savePath as WAV; 1 on success, 0 on failure. */
    public static int saveSound(String path, String savePath, int type) {
        String filter = FILTERS[type >= 0 && type < FILTERS.length ? type : TYPE_NORMAL];
        int rc = FFmpeg.execute(new String[]{"-y", "-i", path, "-vn", "-af", filter, "-f", "wav", savePath});
        return rc == 0 ? 1 : 0;
    }

    /** Plays path with the effect of type; blocks until it ends or stopSound is called. */
    public static void playSound(String path, int type) {
        stopSound();
        File temp = null;
        MediaPlayer mediaPlayer = new MediaPlayer();
        boolean[] completed = {false};
        try {
            temp = File.createTempFile("aisound", ".wav");
            if (saveSound(path, temp.getPath(), type) != 1) {
                return;
            }
            mediaPlayer.setOnCompletionListener(mp -> completed[0] = true);
            mediaPlayer.setDataSource(temp.getPath());
            mediaPlayer.prepare();
            synchronized (AiSound.class) {
                player = mediaPlayer;
                paused = false;
                mediaPlayer.start();
            }
            while (!completed[0]) {
                synchronized (AiSound.class) {
                    if (player != mediaPlayer) {
                        break;
                    }
                }
                Thread.sleep(50);
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            Log.e(TAG, "playing " + path + " failed", e);
        } finally {
            synchronized (AiSound.class) {
                if (player == mediaPlayer) {
                    player = null;
                }
                mediaPlayer.release();
            }
            if (temp != null) {
                temp.delete();
            }
        }
    }

    public static synchronized boolean isPlay() {
        return player != null && !paused;
    }

    public static synchronized void pauseSound() {
        if (player != null && !paused) {
            player.pause();
            paused = true;
        }
    }

    public static synchronized void resumeSound() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    /** Ends the playing sound; its playSound call returns. */
    public static synchronized void stopSound() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }
}
