/*
 * Shows one picture and a horizontal row of nine image filters. Tapping a filter applies it
 * through the Python module, and each result's file path is cached in a field for that filter. A
 * tap first checks that field, then a sibling file named after the filter, and only then calls
 * convert_mode, which reports back through the ImageFilterListener methods. Every result, new or
 * reused, is posted to the activity-scoped picFilterResult, whose observer redraws the picture and
 * marks the chosen filter. A picturePSAction value of 2 keeps the chosen filter's file and
 * finishes the activity; any other value deletes all generated files.
 */
package com.brivivel.tools.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.bean.JImageFilter;
import com.brivivel.tools.bean.PicFilterInfo;
import com.brivivel.tools.databinding.FragmentPicFilterBinding;
import com.brivivel.tools.dialog.FlowerLoadingFragment;
import com.brivivel.tools.listener.ImageFilterListener;
import com.brivivel.tools.ui.adapter.PicFilterAdapter;
import com.brivivel.tools.viewmodel.MainViewModel;
import com.brivivel.tools.widget.RecommendItemDecoration;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util3.FileUtils;
import app.util3.MediaUtils;
import app.util3.ScreenUtils;
import app.util3.ToastHelper;

/**
 * Expects path to be set, normally through Companion.newInstance, before the view is built. With a
 * null path, filter taps and deleteOther return early.
 */
@StabilityInferred(parameters = 0)
public final class PicFilterFragment
extends BaseFragment<FragmentPicFilterBinding> implements ImageFilterListener {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;
    /**
     * Resolved on first use, so the module is looked up only when a conversion actually has to
     * run.
     */
    public final Lazy python$delegate = LazyKt.lazy(() -> PicFilterFragment.createPython());
    /**
     * Scoped to the activity, so picFilterResult and picturePSAction are shared with it. Observers
     * use this fragment as the lifecycle owner.
     */
    public final Lazy model$delegate = LazyKt.lazy(() -> PicFilterFragment.createModel(this));
    /**
     * Filter currently shown in the picture, set only by showFilterResult. onPicturePSAction
     * compares it by identity to decide which generated file to keep.
     */
    public JImageFilter mJImageFilter;
    /**
     * Built on first access, which happens in initData, with whatever mJImageFilter holds at that
     * moment. Later changes reach the adapter through setFilter.
     */
    public final Lazy mAdapter$delegate = LazyKt.lazy(() -> PicFilterFragment.createAdapter(this));
    /**
     * Source image. Every generated file lives beside it as name_title.ext; for example,
     * /a/cat.jpg with a filter titled T gives /a/cat_T.jpg.
     */
    public String path;
    /**
     * Cached output path for one filter, null until that filter's result is known. It is written
     * only by convertPath and read by checkImageFilter, and the eight fields below follow the same
     * rule for their filters.
     */
    public String blurPath;
    public String contourPath;
    public String edgeEnhancePath;
    public String edgeEnhanceMorePath;
    public String embossPath;
    public String findEdgesPath;
    public String smoothPath;
    public String smoothMorePath;
    public String sharpenPath;
    /**
     * One dialog instance is reused for every tap, which is why show is guarded by isShowing.
     */
    public final FlowerLoadingFragment mLoadingFragment = FlowerLoadingFragment.Companion.newInstance();
    /**
     * Handed to the Python conversion as its callback target; initData sets it to this fragment.
     */
    public ImageFilterListener listener;
    /**
     * Fixed order of the nine filter items. The adapter shows this same list, so a clicked item
     * position indexes it directly.
     */
    public final List<PicFilterInfo> data;

    public PicFilterFragment() {
        this.data = CollectionsKt.mutableListOf(new PicFilterInfo[]{new PicFilterInfo(JImageFilter.BLUR, false, 2, null), new PicFilterInfo(JImageFilter.CONTOUR, false, 2, null), new PicFilterInfo(JImageFilter.EDGE_ENHANCE, false, 2, null), new PicFilterInfo(JImageFilter.EDGE_ENHANCE_MORE, false, 2, null), new PicFilterInfo(JImageFilter.EMBOSS, false, 2, null), new PicFilterInfo(JImageFilter.FIND_EDGES, false, 2, null), new PicFilterInfo(JImageFilter.SMOOTH, false, 2, null), new PicFilterInfo(JImageFilter.SMOOTH_MORE, false, 2, null), new PicFilterInfo(JImageFilter.SHARPEN, false, 2, null)});
    }

    public static final PyObject createPython() {
        return Python.getInstance().getModule("pic_transform_pdf");
    }

    /**
     * Uses the host activity as the owner, so it throws if called before the fragment is attached.
     */
    public static final MainViewModel createModel(PicFilterFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    public static final PicFilterAdapter createAdapter(PicFilterFragment fragment) {
        return new PicFilterAdapter(fragment.mJImageFilter);
    }

    public final PyObject getPython() {
        return (PyObject)this.python$delegate.getValue();
    }

    public final MainViewModel getModel() {
        return (MainViewModel)this.model$delegate.getValue();
    }

    public final JImageFilter getMJImageFilter() {
        return this.mJImageFilter;
    }

    public final void setMJImageFilter(JImageFilter jImageFilter) {
        this.mJImageFilter = jImageFilter;
    }

    public final PicFilterAdapter getMAdapter() {
        return (PicFilterAdapter)this.mAdapter$delegate.getValue();
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String string) {
        this.path = string;
    }

    public final String getBlurPath() {
        return this.blurPath;
    }

    public final void setBlurPath(String string) {
        this.blurPath = string;
    }

    public final String getContourPath() {
        return this.contourPath;
    }

    public final void setContourPath(String string) {
        this.contourPath = string;
    }

    public final String getEdgeEnhancePath() {
        return this.edgeEnhancePath;
    }

    public final void setEdgeEnhancePath(String string) {
        this.edgeEnhancePath = string;
    }

    public final String getEdgeEnhanceMorePath() {
        return this.edgeEnhanceMorePath;
    }

    public final void setEdgeEnhanceMorePath(String string) {
        this.edgeEnhanceMorePath = string;
    }

    public final String getEmbossPath() {
        return this.embossPath;
    }

    public final void setEmbossPath(String string) {
        this.embossPath = string;
    }

    public final String getFindEdgesPath() {
        return this.findEdgesPath;
    }

    public final void setFindEdgesPath(String string) {
        this.findEdgesPath = string;
    }

    public final String getSmoothPath() {
        return this.smoothPath;
    }

    public final void setSmoothPath(String string) {
        this.smoothPath = string;
    }

    public final String getSmoothMorePath() {
        return this.smoothMorePath;
    }

    public final void setSmoothMorePath(String string) {
        this.smoothMorePath = string;
    }

    public final String getSharpenPath() {
        return this.sharpenPath;
    }

    public final void setSharpenPath(String string) {
        this.sharpenPath = string;
    }

    public final FlowerLoadingFragment getMLoadingFragment() {
        return this.mLoadingFragment;
    }

    public final ImageFilterListener getListener() {
        return this.listener;
    }

    public final void setListener(ImageFilterListener imageFilterListener) {
        this.listener = imageFilterListener;
    }

    public final List<PicFilterInfo> getData() {
        return this.data;
    }

    @Override
    public FragmentPicFilterBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        FragmentPicFilterBinding fragmentPicFilterBinding = FragmentPicFilterBinding.inflate(inflater, container, false);
        return fragmentPicFilterBinding;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
        // Shows the unfiltered source first; filtered versions replace it through
        // showFilterResult.
        Glide.with(this).load(this.path).into(this.getBinding().imagePicture);
        // Orientation 0 is horizontal, and the layout is not reversed.
        this.getBinding().recyclerFilter.setLayoutManager(new LinearLayoutManager(this.requireContext(), 0, false));
        // Gap of 10 dp, converted to pixels for the current screen.
        this.getBinding().recyclerFilter.addItemDecoration(new RecommendItemDecoration(ScreenUtils.dp2px(this.requireContext(), 10.0f)));
        this.getBinding().recyclerFilter.setAdapter(this.getMAdapter());
        this.getMAdapter().setNewData(this.data);
        // Set here so it is in place before any tap reaches onFilterItemClick, which passes
        // listener to the Python call.
        this.listener = this;
        PicFilterAdapter picFilterAdapter = this.getMAdapter();
        picFilterAdapter.setOnItemClickListener((adapter, view, position) -> PicFilterFragment.onFilterItemClick(this, adapter, view, position));
        // Both observers use this fragment's lifecycle, so a value posted while it is stopped is
        // delivered when it becomes active again.
        this.getModel().getPicFilterResult().observe(this, pair -> PicFilterFragment.showFilterResult(this, pair));
        this.getModel().getPicturePSAction().observe(this, state -> PicFilterFragment.onPicturePSAction(this, state));
    }

    /**
     * Resolves a tap in three tiers: cached path, existing file on disk, then Python conversion.
     * The loading dialog is dismissed at once in the first two tiers. In the third it stays open
     * until convertPic or covertPicFail runs.
     */
    public static final void onFilterItemClick(PicFilterFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        if (fragment.path == null) {
            return;
        }
        if (!fragment.mLoadingFragment.isShowing()) {
            fragment.mLoadingFragment.show(fragment.getChildFragmentManager(), "mLoadingFragment");
        }
        // The pair's second value is always the tapped type itself, so the reuse test below
        // depends only on whether that filter's cached path is set.
        Pair<String, JImageFilter> pair = fragment.checkImageFilter(fragment.data.get(position).getType());
        // reuse an already converted image for this filter
        if (pair.getFirst() != null && pair.getSecond() != null) {
            fragment.mLoadingFragment.dismiss();
            fragment.getModel().getPicFilterResult().setValue(pair);
            return;
        }
        File file = new File(fragment.path);
        String name = FileUtils.getFileNameNoExtension(file);
        String ext = FileUtils.getFileExtension(file);
        // Same naming rule used by onPicturePSAction and deleteOther; for example, /a/cat.jpg and
        // title T give /a/cat_T.jpg.
        String newPath = file.getParent() + "/" + name + "_" + fragment.data.get(position).getType().getTitle() + "." + ext;
        File newFile = new File(newPath);
        // A file already on disk under that name is adopted through convertPath, which also caches
        // it, so no conversion runs.
        if (newFile.exists()) {
            fragment.mLoadingFragment.dismiss();
            fragment.convertPath(newPath, fragment.data.get(position).getType());
            return;
        }
        PyObject module = fragment.getPython();
        String string = fragment.path;
        PicFilterInfo picFilterInfo = fragment.data.get(position);
        // Passes source path, target path, the filter enum and the callback. The Python side
        // answers through convertPic or covertPicFail on listener, which closes the loading dialog
        // on this path.
        module.callAttr("convert_mode", string, newPath, picFilterInfo.getType(), fragment.listener);
    }

    /**
     * Runs for each value posted to picFilterResult. The whole adapter is refreshed so both the
     * previously selected item and the new one redraw.
     */
    public static final void showFilterResult(PicFilterFragment fragment, Pair pair) {
        String filePath = (String)pair.getFirst();
        fragment.mJImageFilter = (JImageFilter)pair.getSecond();
        fragment.getMAdapter().setFilter(fragment.mJImageFilter);
        fragment.getMAdapter().notifyDataSetChanged();
        Glide.with(fragment).load(filePath).into(fragment.getBinding().imagePicture);
    }

    /**
     * Only the value 2 is handled specially. Null or any other value deletes every generated file
     * and leaves the activity open.
     */
    public static final void onPicturePSAction(PicFilterFragment fragment, Integer action) {
        // 2: keep the selected filter's image and remove the other generated ones
        if (action != null && action == 2) {
            // With a null path the loop is skipped, but the toast and finish below still run.
            if (fragment.path != null)
            for (PicFilterInfo dataInfo : fragment.data) {
                File oldFile;
                // The selected filter's file is passed to MediaUtils.scanMediaFile instead of
                // being deleted. If mJImageFilter is null, no item matches and every generated
                // file is removed.
                if (fragment.mJImageFilter == dataInfo.getType()) {
                    oldFile = new File(fragment.path);
                    String oldFileName = FileUtils.getFileNameNoExtension(oldFile);
                    String oldFileExt = FileUtils.getFileExtension(oldFile);
                    String newFilePath = oldFile.getParent() + "/" + oldFileName + "_" + dataInfo.getType().getTitle() + "." + oldFileExt;
                    File newFile = new File(newFilePath);
                    MediaUtils.scanMediaFile(fragment.requireContext(), newFile);
                    continue;
                }
                oldFile = new File(fragment.path);
                String oldFileName = FileUtils.getFileNameNoExtension(oldFile);
                String oldFileExt = FileUtils.getFileExtension(oldFile);
                String newFilePath = oldFile.getParent() + "/" + oldFileName + "_" + dataInfo.getType().getTitle() + "." + oldFileExt;
                File newFile = new File(newFilePath);
                // Filters that were never converted have no file, so they are skipped; the result
                // of delete is not checked.
                if (!newFile.exists()) continue;
                newFile.delete();
            }
            ToastHelper.showToastWithDefault(ToastHelper.INSTANCE, R.string.C4, 0, 2, null);
            // Closes the host activity once the chosen file is kept.
            fragment.requireActivity().finish();
        } else {
            fragment.deleteOther();
        }
    }

    @Override
    public void convertPic(String img, JImageFilter jImageFilter) {
        if (this.isDetached()) {
            return;
        }
        this.mLoadingFragment.dismiss();
        this.convertPath(img, jImageFilter);
    }

    @Override
    public void covertPicFail() {
        if (this.isDetached()) {
            return;
        }
        if (this.mLoadingFragment.isShowing()) {
            this.mLoadingFragment.dismiss();
        }
        ToastHelper.showToastWithDefault(ToastHelper.INSTANCE, R.string.J1, 0, 2, null);
    }

    /**
     * Returns that filter's cached path, which may be null, paired with the requested type. The
     * trailing exception is reached only by an enum value without a case here, and a null argument
     * fails at the switch.
     */
    public final Pair<String, JImageFilter> checkImageFilter(JImageFilter jImageFilter) {
        switch (jImageFilter) {
            case BLUR: {
                return new Pair<String, JImageFilter>(this.blurPath, jImageFilter);
            }
            case CONTOUR: {
                return new Pair<String, JImageFilter>(this.contourPath, jImageFilter);
            }
            case EDGE_ENHANCE: {
                return new Pair<String, JImageFilter>(this.edgeEnhancePath, jImageFilter);
            }
            case EDGE_ENHANCE_MORE: {
                return new Pair<String, JImageFilter>(this.edgeEnhanceMorePath, jImageFilter);
            }
            case EMBOSS: {
                return new Pair<String, JImageFilter>(this.embossPath, jImageFilter);
            }
            case FIND_EDGES: {
                return new Pair<String, JImageFilter>(this.findEdgesPath, jImageFilter);
            }
            case SMOOTH: {
                return new Pair<String, JImageFilter>(this.smoothPath, jImageFilter);
            }
            case SMOOTH_MORE: {
                return new Pair<String, JImageFilter>(this.smoothMorePath, jImageFilter);
            }
            case SHARPEN: {
                return new Pair<String, JImageFilter>(this.sharpenPath, jImageFilter);
            }
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Single place that records a filter's output path and publishes it. After this call,
     * checkImageFilter returns the path, so later taps on that filter skip both the file check and
     * the conversion.
     */
    public final void convertPath(String filePath, JImageFilter jImageFilter) {
        Pair pair;
        switch (jImageFilter) {
            case BLUR: {
                this.blurPath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            case CONTOUR: {
                this.contourPath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            case EDGE_ENHANCE: {
                this.edgeEnhancePath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            case EDGE_ENHANCE_MORE: {
                this.edgeEnhanceMorePath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            case EMBOSS: {
                this.embossPath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            case FIND_EDGES: {
                this.findEdgesPath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            case SMOOTH: {
                this.smoothPath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            case SMOOTH_MORE: {
                this.smoothMorePath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            case SHARPEN: {
                this.sharpenPath = filePath;
                pair = new Pair<>(filePath, jImageFilter);
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Setting the shared LiveData triggers showFilterResult through the observer registered in
        // initData.
        this.getModel().getPicFilterResult().setValue(pair);
    }

    /**
     * Removes every generated sibling file, including the currently selected one's. The cached
     * path fields are not cleared.
     */
    public final void deleteOther() {
        if (this.path == null) {
            return;
        }
        for (PicFilterInfo dataInfo : this.data) {
            File oldFile = new File(this.path);
            String oldFileName = FileUtils.getFileNameNoExtension(oldFile);
            String oldFileExt = FileUtils.getFileExtension(oldFile);
            String newFilePath = oldFile.getParent() + "/" + oldFileName + "_" + dataInfo.getType().getTitle() + "." + oldFileExt;
            File newFile = new File(newFilePath);
            if (!newFile.exists()) continue;
            newFile.delete();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Default-argument bridge: when bit 0 of n is set, path was omitted and becomes null.
         */
        public static PicFilterFragment newInstance$default(Companion companion, String string, int n, Object object) {
            if ((n & 1) != 0) {
                string = null;
            }
            return companion.newInstance(string);
        }

        /**
         * The path is set directly on the field rather than through fragment arguments, so it is
         * not stored in a Bundle.
         */
        public final PicFilterFragment newInstance(String path) {
            PicFilterFragment fragment = new PicFilterFragment();
            fragment.setPath(path);
            return fragment;
        }
    }
}
