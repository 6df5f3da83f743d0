/*
 * Declares an asynchronous app store search that reports through a SearchListener.
 */
package app.video;

import org.jetbrains.annotations.NotNull;

/**
 * 应用商店搜索能力接口。
 */
public interface AppStoreSearcher {
    void search(@NotNull String key, @NotNull AppStoreSearcherImpl.SearchListener listener);
}
