/*
 * Read-only access token: its string plus create, expire and fetch times.
 */
package auth;

public interface TokenInfo {
  long getCreateTime();

  long getExpireTime();

  String getToken();

  long getFetchTime();
}
