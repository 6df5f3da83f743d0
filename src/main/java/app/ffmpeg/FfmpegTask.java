package app.ffmpeg;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;

import ffmpeg.AllVideoDao;
import ffmpeg.AllVideoDaoImpl;
import ffmpeg.AppConfigDao;

public class FfmpegTask extends AsyncTask<String, Integer, Integer> implements AllVideoDaoImpl {

    public TaskCallback listener;

    @Override
    public void onStatistics(final AllVideoDao statistics) {
        if (statistics != null) {
            publishProgress(statistics.getProgress());
        }
    }

    @Override
    public Integer doInBackground(String... command) {
        if (isCancelled()) {
            return 255;
        }
        return AppConfigDao.executeCommand(command[0]);
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);

        if (listener == null) return;
        if (result == 0) {
            listener.onSuccess(Config.i());
        } else {
            listener.onFailure(Config.i());
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        if (!isCancelled() && listener != null) {
            listener.onProgress(values[0]);
        }
    }

    public FfmpegTask setCallback(TaskCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCancel() {
        cancel(true);
        AppConfigDao.cancel();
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
        Config.s();
        Config.e(this);
    }

}
