package base;

import com.brivivel.tools.base.PPTipDialog;

/**
 * The last step of the tip dialog's builder chain.
 */
public interface DialogBuilder {
    PPTipDialog build();
}
