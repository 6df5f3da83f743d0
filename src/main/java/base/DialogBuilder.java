package base;

import com.brivivel.tools.base.PPTipDialog;

/**
 * Last step of the PPTipDialog chain: builds the dialog from the steps set so far.
 */
public interface DialogBuilder {
    PPTipDialog build();
}
