/*
 * Declares loading the IPTV channel list and reporting it to a listener.
 */
package app.video;

import org.jetbrains.annotations.NotNull;

public interface IptvLoader {
    void loadIptvList(@NotNull IptvRepository.IptvLoadListener listener);
}
