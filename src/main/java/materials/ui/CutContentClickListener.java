/*
 * Captures a content item, its view holder, two positions, two image views and a progress bar when
 * it is built. On each click it passes them, plus the clicked view, to the static method ja.e. All
 * fields are final, so a listener keeps the values from the bind that created it.
 */
package materials.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.preview.ja;

public final class CutContentClickListener implements View.OnClickListener {

    /**
     * owner is passed to ja.e as the first argument.
     */
    public final ja owner;

    public final MaterialsCutContent content;

    public final RViewHolder viewHolder;

    /**
     * position and dataPosition are passed to ja.e in the same order as the constructor takes
     * them. Swapping the constructor arguments would swap them in the call.
     */
    public final int position;

    public final int dataPosition;

    public final ImageView imageView;

    public final ProgressBar progressBar;

    public final ImageView secondImageView;

    public CutContentClickListener(ja owner, MaterialsCutContent materialsCutContent, RViewHolder rViewHolder, int position, int dataPosition, ImageView imageView, ProgressBar progressBar, ImageView secondImageView) {
        this.owner = owner;
        this.content = materialsCutContent;
        this.viewHolder = rViewHolder;
        this.position = position;
        this.dataPosition = dataPosition;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.secondImageView = secondImageView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after all the captured values.
        ja.e(this.owner, this.content, this.viewHolder, this.position, this.dataPosition, this.imageView, this.progressBar, this.secondImageView, view);
    }
}
