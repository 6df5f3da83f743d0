/*
 * Stand-in for androidx.media3:media3-exoplayer-hls (not served here): the HLS source that
 * media3's DefaultMediaSourceFactory finds by this name for an .m3u8 URL. It reads the playlist
 * (a master playlist's first variant, then its media playlist) on a thread of its own and plays the
 * listed segments one after the other as progressive media (MPEG-TS, MP4, AAC...), each given
 * its #EXTINF length until it is read. No encryption, no adaptive switching, no live reloading.
 */
package androidx.media3.exoplayer.hls;

import android.net.Uri;
import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@UnstableApi
public final class HlsMediaSource extends CompositeMediaSource<Void> {

    public static final class Factory implements MediaSource.Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            // The provider is ignored in this stub, so created sources get no DRM sessions, unlike
            // media3's factory, which passes it to the sources it creates.
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            // The policy is dropped here, unlike media3's factory, which hands it to its sources
            // to decide retries on load errors.
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private Handler handler;
    private MediaSource segments;
    private IOException playlistError;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        handler = Util.createHandlerForCurrentLooper();
        Handler answer = handler;
        new Thread(() -> {
            try {
                ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
                ProgressiveMediaSource.Factory progressive = new ProgressiveMediaSource.Factory(dataSourceFactory);
                List<Uri> uris = new ArrayList<>();
                List<Long> lengthsMs = new ArrayList<>();
                readMediaPlaylist(mediaItem.localConfiguration.uri, uris, lengthsMs);
                if (uris.isEmpty()) {
                    throw new IOException("No segment in " + mediaItem.localConfiguration.uri);
                }
                for (int i = 0; i < uris.size(); i++) {
                    builder.add(progressive.createMediaSource(MediaItem.fromUri(uris.get(i))), lengthsMs.get(i));
                }
                MediaSource built = builder.build();
                answer.post(() -> {
                    if (handler == answer) {
                        segments = built;
                        prepareChildSource(null, built);
                    }
                });
            } catch (IOException e) {
                answer.post(() -> playlistError = e);
            }
        }, "HlsPlaylist").start();
    }

    /** Lists the segments of the media playlist at uri, or of a master playlist's first variant. */
    private void readMediaPlaylist(Uri uri, List<Uri> uris, List<Long> lengthsMs) throws IOException {
        long lengthMs = C.TIME_UNSET;
        boolean variantNext = false;
        for (String line : readLines(uri)) {
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (line.startsWith("#EXTINF:")) {
                String seconds = line.substring("#EXTINF:".length()).split(",", 2)[0].trim();
                lengthMs = (long) (Double.parseDouble(seconds) * 1000);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                Uri next = UriUtil.resolveToUri(uri.toString(), line);
                if (variantNext) {
                    readMediaPlaylist(next, uris, lengthsMs);
                    return;
                }
                uris.add(next);
                lengthsMs.add(lengthMs);
                lengthMs = C.TIME_UNSET;
            }
        }
    }

    private List<String> readLines(Uri uri) throws IOException {
        List<String> lines = new ArrayList<>();
        DataSource dataSource = dataSourceFactory.createDataSource();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new DataSourceInputStream(dataSource, new DataSpec(uri)), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (playlistError != null) {
            throw playlistError;
        }
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return segments.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        segments.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        super.releaseSourceInternal();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        segments = null;
        playlistError = null;
    }
}
