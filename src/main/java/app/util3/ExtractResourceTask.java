package app.util3;

import android.os.AsyncTask;

import androidx.compose.runtime.internal.StabilityInferred;

import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.brivivel.tools.bean.ExtractResourceInfo;

import callback.ExtractCallback;

/**
 * Runs the Python extractor off the main thread and reports the outcome to the callback.
 */
@StabilityInferred(parameters = 0)
public final class ExtractResourceTask extends AsyncTask<String, Void, ExtractResourceInfo> {
    @ti.k
    public final Python python;
    @ti.k
    public ExtractCallback callback;

    public ExtractResourceTask(@ti.k ExtractCallback callback, @ti.k Python python) {
        super();
        ah.e0_2.p(callback, "callback");
        ah.e0_2.p(python, "python");
        this.callback = callback;
        this.python = python;
    }

    @Override
    @ti.l
    public ExtractResourceInfo doInBackground(@ti.k String... params) {
        ah.e0_2.p(params, "params");
        PyObject extractVideoObject = this.python.getModule("extractvideo");
        ah.e0_2.o(extractVideoObject, "getModule(...)");
        // Only params[0] is passed to runExtract; executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        PyObject result = extractVideoObject.callAttr("runExtract", params[0]);
        ExtractResourceInfo extractResourceInfo = (result != null) ? (ExtractResourceInfo)result.toJava(ExtractResourceInfo.class) : null;
        // A result that is not mp4, mp3 or image counts as a failure, the same as no result.
        return extractResourceInfo != null && (extractResourceInfo.isMp4() || extractResourceInfo.isMp3() || extractResourceInfo.isImg()) ? extractResourceInfo : null;
    }

    @ti.k
    public final ExtractCallback getCallback() {
        return this.callback;
    }

    @ti.k
    public final Python getPython() {
        return this.python;
    }

    @Override
    public void onPostExecute(@ti.l ExtractResourceInfo result) {
        // AsyncTask calls this on the main thread. A null result goes to onFailed and anything
        // else to onSuccess.
        super.onPostExecute(result);
        if (result == null) {
            ExtractCallback extractCallback = this.callback;
            if (extractCallback != null) {
                extractCallback.onFailed();
            }
        } else {
            ExtractCallback extractCallback = this.callback;
            if (extractCallback != null) {
                extractCallback.onSuccess(result);
            }
        }
    }

    public final void setCallback(@ti.k ExtractCallback callback) {
        ah.e0_2.p(callback, "<set-?>");
        this.callback = callback;
    }
}
