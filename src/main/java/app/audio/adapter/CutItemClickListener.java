/*
 * Captures one cut item's content, positions and views when the listener is built, so a click
 * later uses the values as they were at bind time. On click it passes all of them, plus the
 * clicked view, to the static d_2.f.
 */
package app.audio.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.d_2;

/**
 * Forwards a click on a cut item to the adapter.
 */
public final class CutItemClickListener implements View.OnClickListener {
    public final d_2 adapter;

    public final MaterialsCutContent content;

    public final int position;

    public final int index;

    public final FrameLayout container;

    public final ImageView thumbnail;

    public CutItemClickListener(d_2 adapter, MaterialsCutContent content, int position,
                                int index, FrameLayout container, ImageView thumbnail) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
        this.index = index;
        this.container = container;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void onClick(View it) {
        // The argument order must match d_2.f's parameter list, with the clicked view last.
        d_2.f(adapter, content, position, index, container, thumbnail,it);
    }
}
