/*
 * Supplies the music favorites layout id to LazyFragment and overrides nothing else.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.LazyFragment;

/**
 * Music collection fragment
 */
public class MusicFavoritesFragment extends LazyFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_music_favorites;
    }
}
