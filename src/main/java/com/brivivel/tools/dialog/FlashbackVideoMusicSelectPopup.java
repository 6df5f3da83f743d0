/*
 * Lets the user choose in a popup whether a flashback video keeps its music. The one-argument
 * constructor sets a background and wires the radio group. A choice stores withMusic, passes the
 * same flag to the registered listener and closes the popup.
 */
package com.brivivel.tools.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.brivivel.tools.R;

import listener.OnFlashbackVideoMusicSelectListener;

import razerdp.basepopup.BasePopupWindow;

public class FlashbackVideoMusicSelectPopup extends BasePopupWindow {
    public OnFlashbackVideoMusicSelectListener listener;
    /**
     * Starts true to match the option that initRadioGroup checks by default.
     */
    public boolean withMusic = true;

    public FlashbackVideoMusicSelectPopup(Context context) {
        super(context);
        setBackground(getContext().getResources().getDrawable(R.color.E0));
        initRadioGroup();
    }

    /**
     * Only the two known option ids act, and any other id changes nothing. The popup is dismissed
     * even when no listener is set.
     */
    private final void onRadioChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.g6) {
            this.withMusic = false;
            OnFlashbackVideoMusicSelectListener onFlashbackVideoMusicSelectListener = this.listener;
            if (onFlashbackVideoMusicSelectListener != null) {
                onFlashbackVideoMusicSelectListener.onFlashbackVideoMusicSelect(false);
            }
            dismiss();
            return;
        }
        if (checkedId == R.id.c6) {
            this.withMusic = true;
            OnFlashbackVideoMusicSelectListener onFlashbackVideoMusicSelectListener2 = this.listener;
            if (onFlashbackVideoMusicSelectListener2 != null) {
                onFlashbackVideoMusicSelectListener2.onFlashbackVideoMusicSelect(true);
            }
            dismiss();
        }
    }

    public final void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.l6);
        // This default is checked before the change listener is attached, so it fires no callback.
        radioGroup.check(R.id.c6);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                FlashbackVideoMusicSelectPopup.this.onRadioChanged(group, checkedId);
            }
        });
    }

    @Override
    public AnimatorSet onCreateShowAnimator() {
        return (AnimatorSet) super.onCreateShowAnimator();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.t1);
    }

    /**
     * The listener field is read at each change, so a listener set after construction still
     * receives later choices.
     */
    public void setOnFlashbackVideoMusicSelectListener(OnFlashbackVideoMusicSelectListener onFlashbackVideoMusicSelectListener) {
        this.listener = onFlashbackVideoMusicSelectListener;
    }

    /**
     * Sets no background and attaches no radio listener, so choices made in a popup built this way
     * neither update withMusic nor reach the listener.
     */
    public FlashbackVideoMusicSelectPopup(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    public FlashbackVideoMusicSelectPopup(Context context, int width, int height) {
        super(context, width, height);
    }
}
