/*
 * Runs a resource extraction written in Python through Chaquopy off the main thread and reports
 * the outcome to an ExtractCallback. doInBackground calls runExtract in the extractvideo module
 * with the first argument given to execute. It converts the returned object to ExtractResourceInfo
 * and keeps it only when it is flagged as MP4, MP3 or image. onPostExecute then runs on the main
 * thread and calls onSuccess with that result, or onFailed when the result is null.
 */
package app.util3;

import android.os.AsyncTask;

import androidx.compose.runtime.internal.StabilityInferred;

import com.chaquo.python.PyException;
import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.brivivel.tools.bean.ExtractResourceInfo;

import callback.ExtractCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExtractResourceTask extends AsyncTask<String, Void, ExtractResourceInfo> {
    @NotNull
    public final Python python;
    @NotNull
    public ExtractCallback callback;

    /**
     * Both arguments are checked, and the constructor throws at once if either is null.
     */
    public ExtractResourceTask(@NotNull ExtractCallback callback, @NotNull Python python) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(python, "python");
        this.callback = callback;
        this.python = python;
    }

    @Override
    @Nullable
    public ExtractResourceInfo doInBackground(@NotNull String... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            PyObject extractVideoObject = this.python.getModule("extractvideo");
            Intrinsics.checkNotNullExpressionValue(extractVideoObject, "getModule(...)");
            // Only params[0] is passed. Calling execute with no argument throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            PyObject result = extractVideoObject.callAttr("runExtract", params[0]);
            ExtractResourceInfo extractResourceInfo = (result != null) ? (ExtractResourceInfo)result.toJava(ExtractResourceInfo.class) : null;
            // A result of none of the three kinds counts as a failure, so it reaches onFailed like
            // a missing one.
            return extractResourceInfo != null && (extractResourceInfo.isMp4() || extractResourceInfo.isMp3() || extractResourceInfo.isImg()) ? extractResourceInfo : null;
        } catch (PyException e) {
            // An error raised by the extractor counts as a failure, the same as no result.
            return null;
        }
    }

    @NotNull
    public final ExtractCallback getCallback() {
        return this.callback;
    }

    @NotNull
    public final Python getPython() {
        return this.python;
    }

    @Override
    public void onPostExecute(@Nullable ExtractResourceInfo result) {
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

    /**
     * onPostExecute reads the field when the work finishes, so whichever callback is set by then
     * receives the result.
     */
    public final void setCallback(@NotNull ExtractCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.callback = callback;
    }
}
