/*
 * Binds BasePresenter to PlayerView2 and adds no behaviour of its own.
 */
package app.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import app.network.BasePresenter;
import app.view.PlayerView2;

@StabilityInferred(
   parameters = 1
)
public final class StabilityHolder extends BasePresenter<PlayerView2> {
   public static final int $stable = 0;
}
