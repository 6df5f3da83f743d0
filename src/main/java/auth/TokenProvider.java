/*
 * Asynchronous access-token API with forced or cached reads, change listeners and the current uid.
 */
package auth;

import tasks.Task;

public interface TokenProvider {
  Task<TokenInfo> getAccessToken(boolean forceRefresh);

  Task<TokenInfo> getCachedAccessToken();

  void addTokenListener(TokenListener listener);

  void removeTokenListener(TokenListener listener);

  String getUid();
}
