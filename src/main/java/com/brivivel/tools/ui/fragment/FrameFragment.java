/*
 * Lets the user paint a pixelated, blurred, default-texture or eraser overlay onto an image.
 * onInitFastData copies the source file under a timestamp name and points path at the copy. It
 * then decodes the copy into bitmap and gives the mosaic view the copied file as background and a
 * pixelated overlay. onInitViews wires the radio group that swaps the overlay source and the seek
 * bar that sets brush width. When the activity-scoped MainViewModel posts picturePSAction value 1,
 * the painted bitmap is written over the copy and the result screen opens.
 */
package com.brivivel.tools.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentFrameBinding;
import com.brivivel.tools.viewmodel.MainViewModel;
import com.brivivel.tools.widget.mosaic.MosaicUtil;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

import navigation.ActivityNavigator;

import app.util3.FileSizeUtils;
import app.util3.MediaUtils;
import app.util3.ScreenUtils;
import app.util3.TimeFormatter;
import app.util3.ToastHelper;
import app.util3.ToastUtils;

@StabilityInferred(parameters = 0)
public final class FrameFragment extends BaseFragment<FragmentFrameBinding> {
    public static final Companion companion;
    /**
     * Lazy, so the view model is resolved only on the first getModel call, when requireActivity
     * can succeed.
     */
    public final Lazy model$delegate;
    public Bitmap bitmap;
    /**
     * Width and height of the decoded image, or 0 if decoding failed. onDefault scales the default
     * texture to these.
     */
    public int height;

    /**
     * Starts as the source image path and is replaced by the copy's path in onInitFastData. Saving
     * writes to this path, so the source file itself is never overwritten.
     */
    public String path;
    public int width;

    public static final class Companion {
        public Companion() {
        }

        public final FrameFragment create(String path) {
            FrameFragment frameFragment = new FrameFragment();
            frameFragment.setPath(path);
            return frameFragment;
        }

        /**
         * Bit 0 of mask selects the default empty path; obj is not used.
         */
        public static FrameFragment createWithDefault(Companion companion, String path, int mask, Object obj) {
            if ((mask & 1) != 0) {
                path = "";
            }
            return companion.create(path);
        }
    }

    static {
        Companion companion2 = new Companion();
        companion = companion2;
    }

    public FrameFragment() {
        FrameFragment fragment = this;

        // The view model comes from the activity's provider, so every fragment in the same
        // activity shares one MainViewModel.
        model$delegate = LazyKt.lazy(() -> createModel(fragment));

        path = "";
    }

    public static final MainViewModel createModel(FrameFragment frameFragment) {
        FragmentActivity requireActivity = frameFragment.requireActivity();
        return (MainViewModel) new ViewModelProvider(requireActivity).get(MainViewModel.class);
    }

    /**
     * Maps the checked radio id to an overlay. I3 loads the default texture, K3 pixelates the
     * image, L3 blurs it, and w4 switches the brush to eraser mode without changing the overlay.
     */
    public static final void onMosaicTypeChecked(FrameFragment frameFragment, RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.I3) {
            frameFragment.onDefault();
        } else if (checkedId == R.id.K3) {
            if (frameFragment.bitmap == null) {
                ToastHelper instance = ToastHelper.INSTANCE;
                String string = frameFragment.getString(R.string.image_load_failed);
                ToastHelper.showToastMessageWithDefault(instance, string, 0, 2, null);
                frameFragment.requireActivity().finish();
                return;
            }
            Bitmap mosaic = MosaicUtil.getMosaic(frameFragment.bitmap);
            frameFragment.getBinding().mosaicView.setMosaicResource(mosaic);
        } else if (checkedId == R.id.L3) {


            // Any exception from blurring is caught and shown as a toast, and the previous overlay
            // stays in place.
            try {
                Bitmap blur = MosaicUtil.getBlur(frameFragment.bitmap);
                frameFragment.getBinding().mosaicView.setMosaicResource(blur);
            } catch (Exception e) {
                ToastUtils.showToast(R.string.blur_failed);
            }
        } else if (checkedId == R.id.w4) {
            frameFragment.getBinding().mosaicView.setMosaicType(MosaicUtil.MosaicType.ERASER);
        }
    }

    public final void onViewModel() {
        // Runs on every emitted value. Only 1 saves and navigates, but recycle runs after any
        // value.
        getModel().getPicturePSAction().observe(this, (obj) -> {

            Integer num = (Integer) obj;
            if (num != null && num == 1) {
                // Saves as PNG at quality 100 over the timestamped copy.
                MediaUtils.saveBitmapAsPng(
                        getBinding().mosaicView.getMosaicBitmap(),
                        path,
                        100);
                // The scan registers the new file with the media store so other apps can see it.
                MediaUtils.scanMediaFile(requireContext(), new File(path));
                Activity requireActivity = requireActivity();
                if (requireActivity != null) {
                    requireActivity.finish();
                }
                ActivityNavigator.openGifResult(activity, path, 0);
            }
            recycle();
        });
    }

    public final void recycle() {
        // Frees the pixel memory, but the field stays non-null, so a null check cannot tell that
        // the bitmap was recycled.
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public final void setPaintSize(int i) {
        // The seek bar value is treated as dp for the preview square; for example, 10 becomes 10
        // dp in pixels. The same raw value goes unconverted to setMosaicBrushWidth.
        int dpToPx = ScreenUtils.dpToPx(requireContext(), i);
        ViewGroup.LayoutParams layoutParams = getBinding().viewPaint.getLayoutParams();
        layoutParams.height = dpToPx;
        layoutParams.width = dpToPx;
        getBinding().viewPaint.setLayoutParams(layoutParams);
    }

    public final void setPath(String path) {
        this.path = path;
    }

    @Override
    public void initData() {
        // onInitFastData must run first because onInitViews relies on bitmap being set.
        onInitFastData();
        onInitViews();
    }

    @Override
    public void loadData() {

    }

    @Override
    public FragmentFrameBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        FragmentFrameBinding inflate = FragmentFrameBinding.inflate(inflater, container, false);
        return inflate;
    }

    public final MainViewModel getModel() {
        return (MainViewModel) this.model$delegate.getValue();
    }

    public final String getPath() {
        return this.path;
    }

    public final void onDefault() {
        // Scaling to the image's own size keeps the texture overlay aligned with the background.
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.mosaic_default);
        Bitmap scaleBitmap = MediaUtils.scaleBitmap(decodeResource, this.width, this.height);

        getBinding().mosaicView.setMosaicResource(scaleBitmap);

    }

    public final void onInitViews() {
        // onInitFastData returns early on a failed decode, but initData still calls this method,
        // so this guard stops the setup from continuing.
        if (this.bitmap == null) {
            ToastHelper instance = ToastHelper.INSTANCE;
            String string = getString(R.string.image_load_failed);
            ToastHelper.showToastMessageWithDefault(instance, string, 0, 2, null);
            requireActivity().finish();
            return;
        }
        Bitmap mosaic = MosaicUtil.getMosaic(this.bitmap);
        getBinding().mosaicView.setMosaicResource(mosaic);
        // K3 is checked before the listener is attached, so this initial selection does not
        // rebuild the mosaic a second time.
        getBinding().picMosaic.includeControl.check(R.id.K3);
        getBinding().picMosaic.includeControl.setOnCheckedChangeListener((group, checkedId) -> onMosaicTypeChecked(FrameFragment.this, group, checkedId));
        getBinding().timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FrameFragment.this.setPaintSize(progress);
                FrameFragment.this.getBinding().mosaicView.setMosaicBrushWidth(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // The brush-size preview is visible only while the seek bar is being dragged.
                FrameFragment.this.getBinding().llPaint.setVisibility(View.VISIBLE);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                FrameFragment.this.getBinding().llPaint.setVisibility(View.GONE);
            }
        });
    }

    public final void onInitFastData() {
        // The save observer is registered before the copy and decode, so it exists even if loading
        // fails.
        onViewModel();
        // Work on a timestamp-named copy of the source image
        File file = new File(this.path);
        // Takes the text after the last dot, so "b.photo.jpg" gives "jpg". A name without a dot
        // yields the whole name, because lastIndexOf returns -1 and substring starts at 0.
        String substring = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        // The copy goes in the same directory, named from the current time plus the original
        // extension.
        File copy = new File(file.getParent(), TimeFormatter.format(System.currentTimeMillis()) + "." + substring);
        FileSizeUtils.copyFile(file, copy);
        this.path = copy.getAbsolutePath();
        getBinding().mosaicView.setMosaicBackgroundResource(this.path);
        Bitmap decodeFile = BitmapFactory.decodeFile(this.path);
        this.bitmap = decodeFile;
        this.width = decodeFile != null ? decodeFile.getWidth() : 0;
        this.height = decodeFile != null ? decodeFile.getHeight() : 0;
        if (decodeFile == null) {
            ToastHelper instance = ToastHelper.INSTANCE;
            String string = getString(R.string.image_load_failed);
            ToastHelper.showToastMessageWithDefault(instance, string, 0, 2, null);
            requireActivity().finish();
            return;
        }
        Bitmap mosaic = MosaicUtil.getMosaic(decodeFile);
        getBinding().mosaicView.setMosaicResource(mosaic);
        // The brush width and the preview square both start at the same value, 10.
        getBinding().mosaicView.setMosaicBrushWidth(10);
        setPaintSize(10);
    }


}
