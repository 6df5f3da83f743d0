package app.presenter;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import okhttp3.ResponseBody;

import app.network.BasePresenter;
import app.video.AppStoreSearcherImpl;
import app.view.ResponseView;

@StabilityInferred(
   parameters = 1
)
public final class KeyPresenter extends BasePresenter<ResponseView> implements KeyCallback, AppStoreSearcherImpl.SearchListener {
   public static final int $stable = 0;
   @NonNull
   public final AppStoreSearcherImpl repository = new AppStoreSearcherImpl();

   @NonNull
   public final AppStoreSearcherImpl getRepository() {
      return this.repository;
   }

   @Override
   public void onKeyReceived(@NonNull String message) {
      this.repository.search(message, this);
   }

   @Override
   public void onSuccess(@NonNull ResponseBody responseBody) {
      ResponseView view = this.getView();
      if (view != null) {
         // The OkHttp body passes on unread. It can be consumed once and must be closed, so the
         // view owns closing it. With no view attached, it is closed here.
         view.onResponseReceived(responseBody);
      } else {
         responseBody.close();
      }

   }

   @Override
   public void onError() {
      ResponseView view = this.getView();
      if (view != null) {
         view.onResponseEmpty();
      }

   }
}
