/*
 * Shows media in a three-column grid fed by a paged list from the view model, so the user can pick
 * one whose audio is returned to the caller. ExtractItemListener receives this activity, and the
 * static setters let code outside the class store the chosen index and media. Pressing extract, or
 * returning from request 1000 with RESULT_OK, builds a numbered name from a per-project counter.
 * It then puts the media path and trim points into an intent under result code 200, and the button
 * handler finishes the activity.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.common.store.sp.SPManager;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.AudioData;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.common.utils.DisplayUtils;
import com.huawei.hms.videoeditor.ui.common.view.EditorTextView;
import com.huawei.hms.videoeditor.ui.common.view.decoration.GridSpacingDecoration;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.AudioExtractAdapter;
import com.huawei.hms.videoeditor.ui.preview.AudioEditPresenter;
import com.huawei.hms.videoeditor.ui.preview.AudioExtractViewModel;
import com.huawei.hms.videoeditor.ui.preview.ClickDelegate;
import com.huawei.hms.videoeditor.ui.preview.MaterialDownloadManager;

import java.util.Locale;

/**
 * Extract audio from a video
 *
 */
public class AudioExtractActivity extends BaseActivity implements MaterialDownloadManager.DownloadListener {
    /**
     * -1 means nothing is chosen; extractAudio does nothing until this changes.
     */
    private int selectedIndex = -1;

    private EditorTextView extractButton;

    private AudioExtractAdapter extractAdapter;

    private RecyclerView recyclerView;

    private ImageView backButton;

    private AudioExtractViewModel audioViewModel;

    private MediaData mediaData;

    /**
     * Key for the extraction counter; replaced by the editor's project id when an editor exists,
     * otherwise every session uses this default key.
     */
    private String projectId = "AUDIO_INDEX_KEY";

    private AudioEditPresenter editorViewModel;

    /**
     * Top back button click event
     *
     */
    private void onBackClick(View backClick) {
        finish();
    }

    /**
     * Audio extraction button click event
     *
     */
    private void onExtractClick(View extractClick) {
        extractAudio();
        // Finishes even when nothing was extracted, in which case no result intent is set.
        finish();
    }

    /**
     * Extract Audio
     *
     */
    @SuppressLint("StringFormatMatches")
    private void extractAudio() {
        // Needs both a selection and media, since setAudioResult reads the trim points of
        // mediaData.
        if (selectedIndex != -1 && mediaData != null) {
            String filePath = mediaData.getPath();
            // The counter starts at 1 and is raised after each use. Example: the first extraction
            // in a project puts 1 into the name and stores 2.
            int musicNumber = SPManager.get("AUDIO_INDEX").getInt(projectId, 1);
            String extractMusic = String.format(Locale.ROOT, getResources()
                    .getString(R.string.extracting_music), musicNumber);
            SPManager.get("AUDIO_INDEX").put(projectId, musicNumber + 1);
            setAudioResult(extractMusic, filePath);
        }
    }

    /**
     * These static setters return the value they store.
     */
    public static int setSelectedIndex(AudioExtractActivity aea, int index) {
        aea.selectedIndex = index;
        return index;
    }

    public static MediaData setMediaData(AudioExtractActivity aea, MediaData md) {
        aea.mediaData = md;
        return md;
    }

    public static EditorTextView getExtractButton(AudioExtractActivity aea) {
        return aea.extractButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar color is assigned before super.onCreate runs.
        statusBarColor = R.color.media_crop_background;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_extract);
        recyclerView = findViewById(R.id.choice_recyclerview);
        backButton = findViewById(R.id.iv_back);
        extractButton = findViewById(R.id.tv_audio_extract);

        // Views are looked up first; initViews then creates the view models and adapter that
        // observeData and initListeners use.
        initViews();
        observeData();
        initListeners();
    }

    public void initViews() {
        audioViewModel = new ViewModelProvider(this, factory).get(AudioExtractViewModel.class);
        editorViewModel = new ViewModelProvider(this, factory).get(AudioEditPresenter.class);
        HuaweiVideoEditor editor = editorViewModel.getEditor();
        if (editor != null) {
            projectId = editor.getProjectId();
        }

        recyclerView.setHasFixedSize(true);
        // Disable change animations so partial item refreshes do not flicker.
        DefaultItemAnimator defAni = new DefaultItemAnimator();
        defAni.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(defAni);
        extractAdapter = new AudioExtractAdapter(this, false);
        extractAdapter.setAudioExtract(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds the 8 dp spacing only when no decoration exists, so a repeated initViews call does
        // not stack spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(DisplayUtils.dp2Px(this, 8.0F),
                    DisplayUtils.dp2Px(this, 8.0F), ContextCompat.getColor(this, R.color.transparent)));
        }

        recyclerView.setAdapter(extractAdapter);
        // Initial default status
        extractButton.setBackgroundResource(R.drawable.audio_extract_normal_bg);
        extractButton.setTextColor(getResources().getColor(R.color.color_fff_60));
    }

    public void initListeners() {
        backButton.setOnClickListener(new ClickDelegate(this::onBackClick));
        extractAdapter.setOnItemClickListener(new ExtractItemListener(this));
        extractButton.setOnClickListener(new ClickDelegate(this::onExtractClick));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 is used; the media comes from
        // MaterialDownloadManager's shared selection, extractAudio still needs a selected index,
        // and the activity is not finished here.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            mediaData = MaterialDownloadManager.getInstance().getSelectedMedia();
            extractAudio();
        }
    }

    /**
     * Also switches the extract button from its normal look to the selector background with white
     * text.
     */
    public void updateSelection(int index) {
        selectedIndex = index;
        extractButton.setBackgroundResource(R.drawable.background_card_selector);
        extractButton.setTextColor(getResources().getColor(R.color.white));
    }

    public void observeData() {
        audioViewModel.getPageData().observe(this, this::submitPagedList);
    }

    private void submitPagedList(PagedList list) {
        // Empty lists are ignored, so the adapter keeps the list it already shows.
        if (list.size() > 0) {
            extractAdapter.submitList(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMediaChanged(MediaData data) {
        // 更新列表
        if (extractAdapter.getCurrentList() == null) {
            return;
        }
        // Finds the item by equality in the current paged list and redraws its row.
        int position = extractAdapter.getCurrentList().indexOf(data);
        extractAdapter.notifyItemChanged(position);
    }

    public void setAudioResult(String audioName, String audioPath) {
        Intent intent = new Intent();
        AudioData audioData = new AudioData();
        audioData.setName(audioName);
        audioData.setPath(audioPath);
        // The caller reads the chosen audio, the extraction flag and the trim range under these
        // keys.
        intent.putExtra("audio_select_result", audioData);
        intent.putExtra("is_extra_audio", true);
        intent.putExtra("extract_trim_in", mediaData.getTrimIn());
        intent.putExtra("extract_trim_out", mediaData.getTrimOut());
        // Result code 200 is used rather than RESULT_OK, so the caller has to check for 200.
        AudioExtractActivity.this.setResult(200, intent);
    }
}
