/*
 * Follows the same flow as the array variant, but for a single command string. onPreExecute resets
 * and registers the statistics, apply publishes each statistics time value as progress, and
 * doInBackground runs the first string through FFmpeg.execute. onPostExecute unregisters the
 * callback and reports success for exit code 0, or failure otherwise, with the last command
 * output. Cancellation goes through onCancel, which stops the task and FFmpeg, clears the
 * statistics callback itself and tells the listener straight away.
 */
package app.ffmpeg;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class FfmpegTask extends AsyncTask<String, Integer, Integer> implements StatisticsCallback {

    public TaskCallback listener;

    @Override
    public void apply(final Statistics statistics) {
        if (statistics != null) {
            publishProgress(statistics.getTime());
        }
    }

    @Override
    public Integer doInBackground(String... command) {
        if (isCancelled()) {
            // The task was cancelled before running, so FFmpeg is skipped and the non-zero code
            // 255 is returned.
            return 255;
        }
        return FFmpeg.execute(command[0]);
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);
        Config.enableStatisticsCallback(null);

        if (listener == null) return;
        if (result == 0) {
            listener.onSuccess(Config.getLastCommandOutput());
        } else {
            listener.onFailure(Config.getLastCommandOutput());
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // Progress that arrives after cancellation is not forwarded to the listener.
        if (!isCancelled() && listener != null) {
            listener.onProgress(values[0]);
        }
    }

    public FfmpegTask setCallback(TaskCallback listener) {
        this.listener = listener;
        return this;
    }

    public void onCancel() {
        // Marking the task cancelled first makes onProgressUpdate drop late updates; FFmpeg.cancel
        // then stops the running command.
        cancel(true);
        FFmpeg.cancel();
        Config.enableStatisticsCallback(null);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
        Config.resetStatistics();
        Config.enableStatisticsCallback(this);
    }

}
