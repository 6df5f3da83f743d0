/*
 * Fetches an access token, optionally forcing refresh, or returns the cached one.
 */
package auth;

import tasks.Task;

public interface TokenSource {
  Task<TokenInfo> getAccessToken(boolean forceRefresh);

  Task<TokenInfo> getCachedAccessToken();
}
