/*
 * Receives the IPTV list response, decrypts it with AesCipher's default key, parses the JSON into
 * a list of IPTVInfo with Gson and reports the outcome to the listener. Every outcome goes through
 * a cast to IPTVPresenterImpl, so the listener must be that class.
 */
package app.video;

import com.brivivel.tools.mvp.presenter.IPTVPresenterImpl;
import app.util3.AesCipher;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class IptvSubscriber implements Observer<ResponseBody> {
    /**
     * Set once by the constructor and read by each callback.
     */
    public final IptvRepository.IptvLoadListener listener;

    public IptvSubscriber(IptvRepository.IptvLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody data) {
        IptvRepository.IptvLoadListener callback = this.listener;
        try {
            // The body is read fully as text before decryption; a read failure throws IOException,
            // which is handled below.
            String json = AesCipher.decryptDefault(data.string());
            // IptvListTypeToken supplies the generic List<IPTVInfo> type that Gson needs at
            // runtime.
            List list = (List)(new Gson()).fromJson(json, (new IptvListTypeToken()).getType());
            // Gson returns null when the decrypted text holds no JSON value, and that is reported
            // as a failure rather than as an empty list.
            if (list == null) {
                if (callback != null) {
                    ((IPTVPresenterImpl) callback).onLoadFailed();
                }
            } else {
                if (callback != null) {
                    ((IPTVPresenterImpl) callback).onLoadSuccess(list);
                }
            }
        } catch (IOException | RuntimeException ioe) {
            // A failure to read, decrypt or parse the body is also reported as a load failure.
            ioe.printStackTrace();
            ((IPTVPresenterImpl) callback).onLoadFailed();
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * A network or stream error is reported as a load failure, without its cause.
     */
    @Override
    public void onError(Throwable e) {
        IptvRepository.IptvLoadListener callback = this.listener;
        if (callback != null) {
            ((IPTVPresenterImpl) callback).onLoadFailed();
        }

    }
}
