/*
 * Shows a music library screen with a paged banner of grid items above a vertical list of music
 * items, and plays the local file of a selected item through one shared MediaPlayer. The
 * overridden one-letter methods split setup: a(View) finds and sizes the views and builds the
 * audio focus request, d() creates the view model, adapter and player, and b() and c() register
 * view-model observers and listeners, so a(View) and d() must run before b() and c(), which
 * dereference the views, viewModel and libraryAdapter. One observer feeds onPageLoaded, which
 * fills allContents and rebuilds the banner, and another feeds showContents, which fills
 * displayedContents, the list the adapter renders. Download events update rows by position and can
 * start playback through togglePlay, while onPause, onStop and a view-model request each pause the
 * player, abandon audio focus and clear the row's playing look.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.LazyFragment;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.bean.DownloadStatusEvent;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;
import com.huawei.hms.videoeditor.ui.common.utils.DisplayUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.view.audio.AudioColumnView;
import com.huawei.hms.videoeditor.ui.common.view.banner.HiBanner;
import com.huawei.hms.videoeditor.ui.common.view.banner.core.BannerAdapter;
import com.huawei.hms.videoeditor.ui.common.view.banner.core.BannerPageData;
import com.huawei.hms.videoeditor.ui.common.view.banner.indicator.HiCircleIndicator;
import com.huawei.hms.videoeditor.ui.common.view.decoration.GridSpacingDecoration;
import com.huawei.hms.videoeditor.ui.common.view.loading.LoadingIndicatorView;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryBannerAdapter;
import com.huawei.hms.videoeditor.ui.preview.ClickDelegate;
import com.huawei.hms.videoeditor.ui.preview.MusicLibraryBannerPage;
import com.huawei.hms.videoeditor.ui.preview.MusicLibraryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MusicLibraryFragment extends LazyFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    // Number of contents on one banner page.
    private static final int BANNER_PAGE_SIZE = 6;

    /**
     * Hidden by onRetryClick and made visible by showEmptyError; clicking it retries the load.
     */
    private RelativeLayout errorLayout;

    private TextView errorText;

    private RecyclerView recyclerView;

    private MusicLibraryAdapter libraryAdapter;

    /**
     * Accumulates every list delivered to onPageLoaded; buildBanner reads it in full each time, so
     * earlier pages stay in the banner.
     */
    private List<MaterialsCutContent> allContents;

    /**
     * Same list instance handed to the adapter in d(), so it is mutated in place and followed by a
     * notify call rather than replaced.
     */
    private List<MaterialsCutContent> displayedContents;

    private View headerView;

    private View titleView;

    private HiBanner banner;

    private LoadingIndicatorView loadingIndicator;

    private MusicLibraryViewModel viewModel;

    private MediaPlayer mediaPlayer;

    /**
     * Static, so every instance and both focus paths share one listener; the pre-O path passes it
     * directly to AudioManager.
     */
    private final static AudioManager.OnAudioFocusChangeListener audioFocusListener = new TimeFormatter();

    private AudioManager audioManager;

    /**
     * Static and only built on API 26 or later in a(View); the O branches of requestFocus and
     * abandonFocus depend on that build having run.
     */
    private static AudioFocusRequest audioFocusRequest;

    // The position of current Item play, used to know which Item toggle.
    private int playingPosition = -1;

    // The position of current page to get music content.
    private int page = 0;

    /**
     * Written only by setLoadingMore from a view-model observer.
     */
    private boolean loadingMore = false;

    private boolean pendingPlay = false;

    // Timer running the periodic task.
    private Timer progressTimer = null;

    @Override
    public int a() {
        return R.layout.fragment_audio_music_library;
    }

    /**
     * Views are looked up here and the header and title rows are inflated without a parent,
     * because d() later hands them to the adapter.
     */
    @Override
    public void a(View view) {
        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_text);
        loadingIndicator = view.findViewById(R.id.indicator);
        recyclerView = view.findViewById(R.id.recycler_view);
        headerView = LayoutInflater.from(b).inflate(R.layout.music_library_header_layout, null, false);
        titleView = LayoutInflater.from(b).inflate(R.layout.music_library_title_layout, null, false);
        banner = headerView.findViewById(R.id.hi_banner);
        // Integer division happens before doubling, so any remainder is dropped; for example 1080
        // and 144 from the first two calls with 354 from the third give (936 / 3) * 2 + 354 = 978.
        int bannerHeight = ((DisplayUtils.b(b) - DisplayUtils.a(b, 48)) / 3) * 2 + DisplayUtils.a(b, 118);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        banner.setLayoutParams(params);
        audioManager = (AudioManager)b.getSystemService(Context.AUDIO_SERVICE);
        audioManager = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // AudioFocusRequest exists only from API 26, so older devices keep audioFocusRequest null
        // and use the listener-based focus calls instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
        }
    }

    @Override
    public void b() {
        loadingIndicator.b();
        viewModel.j();
        // Each list this observer receives goes to onPageLoaded, which appends it and rebuilds the
        // banner.
        viewModel.b().observe(this, list -> onPageLoaded(list));
    }

    @Override
    public void c() {
        viewModel.h().observe(this, pause -> onPauseRequested(pause));
        viewModel.i().observe(this, contents -> showContents(contents));
        // ClickDelegate wraps the retry handler; onRetryClick only resets the error view on the
        // first page.
        errorLayout.setOnClickListener(new ClickDelegate(v -> onRetryClick(v)));
        viewModel.g().observe(this, empty -> showEmptyError(empty));
        viewModel.f().observe(this, error -> showError(error));
        libraryAdapter.a(new AllVideoDaoImpl(this));
        viewModel.d().observe(this, status -> updateDownloadProgress(status));
        viewModel.e().observe(this, status -> onDownloadSuccess(status));
        viewModel.c().observe(this, status -> onDownloadFailed(status));
        viewModel.a().observe(this, loading -> setLoadingMore(loading));
        // Scroll events on the list go to a WallpaperTabDao created with this fragment.
        recyclerView.addOnScrollListener(new WallpaperTabDao(this));
    }

    @Override
    public void d() {
        // The factory passed here is the inherited field c; the view model must exist before b()
        // and c() observe it.
        viewModel = new ViewModelProvider(this, c).get(MusicLibraryViewModel.class);
        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Change animations are disabled so the frequent notifyItemChanged calls for progress and
        // playing state don't cross-fade the rows.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        allContents = new ArrayList<>();
        displayedContents = new ArrayList<>();
        libraryAdapter = new MusicLibraryAdapter(b, displayedContents, R.layout.adapter_music_library_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(ItemDividerUtils.a(b, 16f, R.color.app_main_color));
        recyclerView.setAdapter(libraryAdapter);
        // Header first, then title, so both sit above the music items in the list.
        libraryAdapter.b(headerView);
        libraryAdapter.b(titleView);
        // The player is created only when none exists; onDestroyView releases it and sets it to
        // null, so a later call builds a new one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    /**
     * Runs after prepareAsync in togglePlay; playingPosition was already assigned there, so the
     * row just prepared gets the playing look.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mediaPlayer != null) {
            requestFocus();
            mediaPlayer.start();
            setItemPlaying(playingPosition, true);
        }
    }

    /**
     * Passes -1 to the adapter's a, refreshes the row the adapter reported from c() beforehand,
     * and clears playingPosition so the next tap on any row prepares the file again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        int position = libraryAdapter.c();
        libraryAdapter.a(-1);
        libraryAdapter.notifyItemChanged(position);
        playingPosition = -1;
    }

    @Override
    public void onDestroyView() {
        // Stop, reset and release in this order, then null the field so the null checks in the
        // callbacks and togglePlay skip the released player.
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            abandonFocus();
        }
        // Runs even when the player was already paused, so the row's mask and animation are always
        // cleared on pause.
        if (playingPosition != -1) {
            setItemPlaying(playingPosition, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any earlier timer is cancelled first so only one ProgressTask repeats at a time; it runs
        // at once and then every 50 ms on the Timer's own thread.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTask(this), 0, 50);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here pairs with the new Timer made in onResume; a cancelled Timer can't be
        // scheduled again.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Stop play.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            abandonFocus();
        }
        if (playingPosition != -1) {
            setItemPlaying(playingPosition, false);
        }
    }

    /**
     * Returns true only when the system answers AUDIOFOCUS_REQUEST_GRANTED; on API 26 and later it
     * uses the request object built in a(View), otherwise the shared listener.
     */
    public boolean abandonFocus() {
        boolean abandonSuccess = false;
        if (audioFocusListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                abandonSuccess = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocusRequest(audioFocusRequest));
            } else {
                abandonSuccess = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener));
            }
        }
        return abandonSuccess;
    }

    /**
     * Mirrors abandonFocus: a gain request for music, through the request object on API 26 and
     * later or the listener with STREAM_MUSIC below that; the result is ignored by every caller
     * here.
     */
    public boolean requestFocus() {
        boolean requestSuccess = false;
        if (audioFocusListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestSuccess = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(
                    audioFocusRequest);
            } else {
                requestSuccess = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(
                    audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
        return requestSuccess;
    }

    /**
     * Hides the indicator, appends the new list and rebuilds the whole banner from all content
     * received so far.
     */
    private void onPageLoaded(List<MaterialsCutContent> list) {
        loadingIndicator.a();
        allContents.addAll(list);
        buildBanner();
    }

    /**
     * On the first page the error view is replaced by the loading indicator before the view model
     * is called again; on other pages only the view-model call is made.
     */
    private void onRetryClick(View view) {
        // Start loading when first page.
        if (page == 0) {
            errorLayout.setVisibility(View.GONE);
            loadingIndicator.b();
        }
        viewModel.j();
    }

    private void showContents(List<MaterialsCutContent> contents) {
        // clear displayed contents in the first page;
        if (page == 0) {
            loadingIndicator.a();
            displayedContents.clear();
        }
        displayedContents.addAll(contents);
        libraryAdapter.notifyDataSetChanged();
    }

    private void showEmptyError(String error) {
        // The message is shown only when it is non-empty and no items are displayed, so an empty
        // later page never hides a list already on screen.
        if (TextUtils.isEmpty(error) || displayedContents.size() != 0) {
            return;
        }
        loadingIndicator.a();
        errorText.setText(error);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showError(String error) {
        // The toast uses the inherited context a; the indicator is hidden but the list and error
        // view are left as they are.
        ToastUtils.a(a, error, Toast.LENGTH_SHORT).h();
        loadingIndicator.a();
    }

    private void onPauseRequested(Boolean pause) {
        // A false value is ignored; true pauses like onPause but leaves playingPosition set, so a
        // later toggle on that row resumes.
        if (pause) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                abandonFocus();
            }
            if (playingPosition != -1) {
                setItemPlaying(playingPosition, false);
            }
        }
    }

    private void setLoadingMore(Boolean isLoading) {
        loadingMore = isLoading;
    }

    /**
     * Copies the resolved URL and key onto the item, gives it to the adapter, then passes both
     * container coordinates and the row position to the view model.
     */
    private void onDownloadUrlReady(MaterialsDownLoadUrlResp downloadUrl, MaterialsCutContent audioInfo, int containerType, int containerPosition, int position) {
        audioInfo.setDownloadUrl(downloadUrl.getDownloadUrl());
        audioInfo.setEncryptionKey(downloadUrl.getEncryptionKey());
        libraryAdapter.a(audioInfo);
        viewModel.a(containerType, containerPosition, position, audioInfo);
    }

    private void updateDownloadProgress(DownloadStatusEvent event) {
        // The event's c() is checked as an index into displayedContents while d() is used as an
        // adapter position for the holder and notify calls.
        int position = event.c();
        // The content id must still match the item at that index, so an event for a list replaced
        // since the download began is dropped.
        if (position < 0 || position >= displayedContents.size() || !event.b().equals(displayedContents.get(position).getContentId())) {
            return;
        }
        RViewHolder viewHolder = getViewHolder(event.d());
        // Rows scrolled off screen have no holder; their progress is skipped, not stored.
        if (viewHolder == null) {
            return;
        }
        ProgressBar progressBar = viewHolder.itemView.findViewById(R.id.progress_bar);
        TextView textView = viewHolder.itemView.findViewById(R.id.progress_value_text);
        progressBar.setProgress(event.f());
        // The same integer drives both the bar and the label, for example 42 shows as "42%".
        textView.setText(event.f() + "%");
    }

    private void onDownloadSuccess(DownloadStatusEvent event) {
        // The adapter's a(id) is called before the bounds check, so it runs even for events whose
        // row no longer matches.
        libraryAdapter.a(event.b());
        int position = event.c();
        if (position < 0 || position >= displayedContents.size() || !event.b().equals(displayedContents.get(position).getContentId())) {
            return;
        }
        // An event e() of -1 means no extra row to refresh; any other value is refreshed as an
        // adapter position.
        if (event.e() != -1) {
            libraryAdapter.notifyItemChanged(event.e());
        }
        displayedContents.set(position, event.a());
        libraryAdapter.notifyItemChanged(event.d());
        // Playback starts only if the downloaded row equals the adapter's c(), comparing adapter
        // positions.
        if (event.d() == libraryAdapter.c()) {
            togglePlay(event.d(), event.a());
        }
    }

    private void onDownloadFailed(DownloadStatusEvent event) {
        libraryAdapter.a(event.b());
        int position = event.c();
        // Unlike success, the failure toast is shown even when the row no longer matches, naming
        // the item from the event.
        if (position >= 0 && position < displayedContents.size() && event.b().equals(displayedContents.get(position).getContentId())) {
            displayedContents.set(position, event.a());
            libraryAdapter.notifyItemChanged(event.d());
        }
        ToastUtils.a(a, event.a().getContentName() + getString(R.string.download_failed), Toast.LENGTH_SHORT).h();
    }

    private void togglePlay(int position, MaterialsCutContent audioInfo) {
        // clicking on other item.
        if (playingPosition != position) {
            String playPath = audioInfo.getLocalPath();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(playPath);
                    mediaPlayer.prepareAsync();
                }
            } catch (RuntimeException e) {
                SmartLog.e("MusicLibraryFragment", "prepare fail RuntimeException");
                playingPosition = -1;
                return;
            } catch (Exception e) {
                SmartLog.e("MusicLibraryFragment", "prepare fail Exception");
                playingPosition = -1;
                return;
            }
            playingPosition = position;
        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    setItemPlaying(position, false);
                } else {
                    requestFocus();
                    mediaPlayer.start();
                    setItemPlaying(position, true);
                }
            }
        }
    }

    /**
     * Bounds are checked against displayedContents, but the holder is looked up by the same value
     * as an adapter position; an off-screen row has no holder and is skipped.
     */
    private void setItemPlaying(int position, boolean playing) {
        if (position < 0 || position >= displayedContents.size()) {
            return;
        }
        RViewHolder viewHolder = getViewHolder(position);
        if (viewHolder == null) {
            return;
        }
        View maskView = viewHolder.itemView.findViewById(R.id.mask_view);
        AudioColumnView audioColumnView = viewHolder.itemView.findViewById(R.id.audio_column_view);
        // Playing shows the mask and column view and calls the view's a(); not playing hides both
        // and calls its b().
        if (playing) {
            maskView.setVisibility(View.VISIBLE);
            audioColumnView.setVisibility(View.VISIBLE);
            audioColumnView.a();
        } else {
            maskView.setVisibility(View.GONE);
            audioColumnView.setVisibility(View.GONE);
            audioColumnView.b();
        }
    }

    // Swaps the download icon of the item for its progress layout.
    public static void showDownloadProgress(MusicLibraryFragment fragment, int position) {
        // Static so code holding a fragment reference can call it; off-screen positions return
        // null and nothing changes.
        RViewHolder viewHolder = (RViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return;
        }
        ImageView downloadIcon = viewHolder.itemView.findViewById(R.id.music_download_icon);
        FrameLayout progressLayout = viewHolder.itemView.findViewById(R.id.music_download_progress_layout);
        downloadIcon.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void buildBanner() {
        List<MusicLibraryBannerPage> pages = null;
        List<MaterialsCutContent> allCdata = new ArrayList<>();
        if (allContents == null) {
            return;
        }
        // The first item is left out of the banner: its id and the current page go to the view
        // model's a, and the rest feed the banner pages.
        for (int i = 0; i < allContents.size(); i++) {
            if (i == 0) {
                //Get full MusicList type content on the first page
                viewModel.a(allContents.get(i).getContentId(), page);
            } else {
                allCdata.add(allContents.get(i));
            }
        }
        if (allCdata.size() != 0) {
            pages = new ArrayList<>();
            int total = allCdata.size();
            // Rounds up so a partial last page is kept; 13 items give (13 + 5) / 6 = 3 pages
            // covering 0-6, 6-12 and 12-13.
            int pageCount = (total + BANNER_PAGE_SIZE - 1) / BANNER_PAGE_SIZE;
            for (int i = 0; i < pageCount; i++) {
                int from = i * BANNER_PAGE_SIZE;
                int to = Math.min((i + 1) * BANNER_PAGE_SIZE, total);
                // subList returns a view of allCdata, which is a fresh local list, so later
                // changes to allContents don't affect built pages.
                List<MaterialsCutContent> pageItems = allCdata.subList(from, to);
                pages.add(new MusicLibraryBannerPage(pageItems));
            }
        }
        // Show banner when list is not null.
        if (pages != null && pages.size() > 0) {
            banner.setHiIndicator(new HiCircleIndicator(a));
            banner.a(R.layout.music_library_banner_item, pages);
            banner.setBindAdapter((viewHolder, data, pos) -> bindBannerPage(viewHolder, data, pos));
        }
    }

    /**
     * Each bind sets up a three-column grid and a new adapter for the page's items, all sharing
     * itemClickListener.
     */
    private void bindBannerPage(BannerAdapter.BannerViewHolder viewHolder, BannerPageData item, int position) {
        MusicLibraryBannerPage page = (MusicLibraryBannerPage) item;
        if (page != null) {
            RecyclerView pageView = (RecyclerView) viewHolder.a(R.id.recycler_view);
            pageView.setHasFixedSize(true);
            DefaultItemAnimator animator = new DefaultItemAnimator();
            animator.setSupportsChangeAnimations(false);
            pageView.setItemAnimator(animator);
            pageView.setLayoutManager(new GridLayoutManager(b, 3));
            // Banner holders are reused, so the spacing decoration is added only once; adding it
            // on every bind would stack the spacing.
            if (pageView.getItemDecorationCount() == 0) {
                pageView.addItemDecoration(new GridSpacingDecoration(DisplayUtils.a(b, 16),
                        DisplayUtils.a(b, 16),
                        ContextCompat.getColor(b, R.color.transparent)));
            }
            MusicLibraryBannerAdapter pageAdapter = new MusicLibraryBannerAdapter(b, page.a());
            pageView.setAdapter(pageAdapter);
            pageAdapter.a(itemClickListener);
        }
    }

    private RViewHolder getViewHolder(int adapterPosition) {
        return (RViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
    }

    /**
     * Banner grid taps route here to openMusicList.
     */
    MusicLibraryBannerAdapter.OnMusicItemClickListener itemClickListener = item -> openMusicList(item);

    private void openMusicList(MaterialsCutContent item) {
        if (item == null) {
            return;
        }
        String columnName = item.getContentName();
        String columnId = item.getContentId();
        // Both name and id must be non-empty; otherwise the tap does nothing.
        if (TextUtils.isEmpty(columnName)) {
            return;
        }
        if (TextUtils.isEmpty(columnId)) {
            return;
        }
        Intent intent = new Intent(requireActivity(), MusicLibraryListActivity.class);
        intent.putExtra("columnName", columnName);
        intent.putExtra("columnId", columnId);
        // Started from the host activity, so the result for request code 1101 goes to that
        // activity, not to this fragment.
        requireActivity().startActivityForResult(intent, 1101);
    }
}
