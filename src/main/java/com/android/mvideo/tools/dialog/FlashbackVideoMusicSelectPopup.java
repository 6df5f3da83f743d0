/*
 * Popup whose radio group chooses whether the flashback video keeps its music. The Context
 * constructor passes a transparent drawable to ʼᵎ and wires the group. Each change stores the
 * choice in hasMusic, reports it to the listener from setOnMusicSelectListener, then calls the
 * inherited ﾞﾞ().
 */
package com.android.mvideo.tools.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.android.mvideo.tools.R;

import razerdp.basepopup.BasePopupWindow;

public class FlashbackVideoMusicSelectPopup extends BasePopupWindow {


    private boolean hasMusic = true;

    private PopupListeners.OnFlashbackVideoMusicSelectListener listener;

    public FlashbackVideoMusicSelectPopup(Context context) {
        super(context);
        ʼᵎ(ʾʾ().getResources().getDrawable(R.color.transparent));
        initView();
    }

    private void initView() {
        RadioGroup rg = (RadioGroup) ʽʽ(R.id.rg_music_select);
        // The default is checked before the listener is attached, so it does not trigger
        // onMusicSelectChanged.
        rg.check(R.id.rb_has_music);
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            onMusicSelectChanged(group, checkedId);
        });
    }

    /**
     * Any id other than the two buttons falls through and changes nothing.
     */
    private void onMusicSelectChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_has_music:
                hasMusic = true;
                if (listener != null) {
                    listener.onFlashbackVideoMusicSelect(true);
                }
                ﾞﾞ();
                break;
            case R.id.rb_no_music:
                hasMusic = false;
                if (listener != null) {
                    listener.onFlashbackVideoMusicSelect(false);
                }
                ﾞﾞ();
                break;
        }
    }

    @Override
    public AnimatorSet ˋˋ() {
        return super.ˋˋ();
    }

    @Override
    public View ʻ() {
        return ﹳ(R.layout.include_music_select);
    }

    public void setOnMusicSelectListener(PopupListeners.OnFlashbackVideoMusicSelectListener listener) {
        this.listener = listener;
    }

    /**
     * This and the next constructor skip initView, so no default gets checked and no change
     * listener is attached.
     */
    public FlashbackVideoMusicSelectPopup(Context context, boolean z) {
        super(context, z);
    }

    public FlashbackVideoMusicSelectPopup(Context context, int i, int i1) {
        super(context, i, i1);
    }
}
