/*
 * Popup whose content view and binding are created in onCreateContentView. The constructor reads
 * binding right after super(context), so it relies on BasePopupWindow having called
 * onCreateContentView within that super call. The static Companion only wraps the constructor.
 */
package com.brivivel.tools.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivel.tools.databinding.DialogRemoveItemSubtitleBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup over a row of the subtitle list: its remove button hands the click to the listener and
 * closes the popup.
 */
public final class RemoveItemSubtitleDialog extends BasePopupWindow {
    public static final Companion companion = new Companion();

    public DialogRemoveItemSubtitleBinding binding;

    public RemoveItemSubtitleDialog(Context context, View.OnClickListener listener) {
        super(context);
        // The listener runs before dismiss, so it receives the clicked view while the popup is
        // still showing.
        binding.removeView.setOnClickListener(view -> {
            listener.onClick(view);
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        binding = DialogRemoveItemSubtitleBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    public static final class Companion {
        public RemoveItemSubtitleDialog newInstance(Context context, View.OnClickListener listener) {
            return new RemoveItemSubtitleDialog(context, listener);
        }
    }
}
