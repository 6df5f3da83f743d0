/*
 * Loads the IPTV list. checkUpdate asks an IptvRepository to load it with this presenter as
 * listener, and the loaded list or a failure goes to the IPTVView. Both results are dropped when
 * no view is attached, and the list is handed on as the same object.
 */
package com.brivivel.tools.mvp.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.bean.IPTVInfo;

import org.jetbrains.annotations.NotNull;

import app.network.BasePresenter;
import app.presenter.UpdateCallback;
import com.brivivel.tools.mvp.view.IPTVView;
import app.video.IptvRepository;

import java.util.List;

@StabilityInferred(
  parameters = 1
)
public final class IPTVPresenterImpl extends BasePresenter<IPTVView> implements UpdateCallback, IptvRepository.IptvLoadListener {
   public static final int $stable = 0;
   @NotNull
   public final IptvRepository repository = new IptvRepository();

   @Override
   public void checkUpdate() {
      this.repository.loadIptvList(this);
   }

   @Override
   public void onLoadSuccess(@NotNull List<IPTVInfo> data) {
      IPTVView view = this.getView();
      if (view != null) {
         view.onGetIPTVSucceed(data);
      }

   }

   @Override
   public void onLoadFailed() {
      IPTVView view = this.getView();
      if (view != null) {
         view.onGetIPTVFailed();
      }

   }
}
