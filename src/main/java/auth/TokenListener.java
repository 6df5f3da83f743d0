/*
 * Callback handed a TokenSnapshot when a watched token changes.
 */
package auth;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public interface TokenListener {
  void onTokenChanged(TokenSnapshot snapshot);
}
