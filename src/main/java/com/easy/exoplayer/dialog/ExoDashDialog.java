/*
 * Lists every track of one renderer from a DefaultTrackSelector's mapped track info and writes the
 * tapped choice back to the selector. newInstance calls setTrackInfo, which fills the fields that
 * onInitFastData later reads, so setTrackInfo must run first. onInitFastData flattens the track
 * groups into TrackItems, marks the item matching the stored override and puts an auto item on
 * top. A tap rebuilds this renderer's parameters and dismisses the dialog, and onDismiss forwards
 * the dismissal to the supplied listener.
 */
package com.easy.exoplayer.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.DefaultTrackNameProvider;

import com.easy.exoplayer.adapter.DashAdapter;
import com.easy.exoplayer.base.BaseDialog;
import com.easy.exoplayer.databinding.TrackSelectionDialogBinding;

import java.util.ArrayList;
import java.util.List;

import model.TrackItem;

import app.util2.WindowUtil;

@UnstableApi
public final class ExoDashDialog extends BaseDialog<TrackSelectionDialogBinding> {

  /**
   * Creates a dialog for a given {@link DefaultTrackSelector} whose parameters will be
   * automatically updated when tracks are selected.
   */
  public static ExoDashDialog newInstance(
      DefaultTrackSelector trackSelector,
      int rendererIndex,
      DialogInterface.OnDismissListener onDismissListener) {
    // checkNotNull throws if the selector has not mapped any tracks yet, so the dialog can only be
    // built once tracks are known.
    MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
        Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
    ExoDashDialog dialog = new ExoDashDialog();
    DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
    dialog.setTrackInfo(
        trackSelector, mappedTrackInfo, parameters, rendererIndex, onDismissListener);
    return dialog;
  }

  public DialogInterface.OnDismissListener dismissListener;
  public DefaultTrackSelector trackSelector;

  public MappingTrackSelector.MappedTrackInfo trackInfo;
  public int rendererIndex;
  /**
   * setTrackInfo adds the existing override, if there is one, and each tap clears the list and
   * then adds at most one override.
   */
  public List<DefaultTrackSelector.SelectionOverride> selectionOverrides = new ArrayList<>();
  /**
   * Copied from the parameters in setTrackInfo and written back unchanged on each selection, so
   * the dialog does not change whether the renderer is disabled.
   */
  public boolean rendererDisabled;

  @Override
  public float getBackgroundDimAmount(){
    return 0f;
  }

  @Override
  public int getDialogWidth(){
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  public int getDialogHeight(){
    // The height comes from screen width: a 1080-pixel-wide screen gives 1080 * 0.3 = 324 pixels.
    float height = 0.3f;
    return (int) (WindowUtil.INSTANCE.getScreenWidth(getContext()) * height);
  }

  @Override
  public int getWindowAnimations(){
    return 21;
  }

  @Override
  public void onInitFastData() {
    applyWindowFlags();

    DashAdapter dashAdapter = new DashAdapter();

    getBinding().trackList.setAdapter(dashAdapter);

    TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);

    ArrayList<TrackItem> trackItems = new ArrayList<>();
    // Each item keeps its group index i and track index j so that a tap can be turned back into a
    // SelectionOverride. For example, the third track of the second group becomes (1, 2).
    for (int i = 0; i < trackGroups.length;i++){
      TrackGroup group = trackGroups.get(i);
      for (int j = 0 ; j < group.length;j++){
        TrackItem trackItem = new TrackItem();
        trackItem.setGroupIndex(i);
        trackItem.setTrackIndex(j);
        trackItem.setFormat(group.getFormat(j));
        trackItems.add(trackItem);
      }
    }

    // Returns true when some item matches a stored override. The top item is selected only when
    // nothing matched, and it is inserted after the matching so the loop never touches it.
    boolean isAuto = updateSelectionState(trackItems);
    TrackItem noneItem = new TrackItem();
    noneItem.setAuto(true);
    noneItem.setSelected( !isAuto);
    trackItems.add(0, noneItem);
    // Each row is a seventh of the screen height. For example, 2400 / 7 = 342.86 is truncated to
    // 342 pixels.
    dashAdapter.setItemHeight((int) (WindowUtil.INSTANCE.getScreenHeight(requireContext()) /7f));
    dashAdapter.setOnItemSelectedListener(it ->{

      selectionOverrides.clear();
      if (!it.isAuto()) {
        DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(
                it.getGroupIndex(),
                it.getTrackIndex()
        );
        selectionOverrides.add(override);
      }

      // Starts from the current parameters, drops this renderer's overrides and restores its
      // disabled flag. Picking the auto item therefore leaves the choice to the selector, while a
      // track item adds its single override for this renderer's track groups.
      DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
      parametersBuilder
              .clearSelectionOverrides(rendererIndex)
              .setRendererDisabled(rendererIndex, rendererDisabled);
      if (!selectionOverrides.isEmpty()) {
        parametersBuilder.setSelectionOverride(
                rendererIndex,
                trackInfo.getTrackGroups(rendererIndex),
                selectionOverrides.get(0));
      }
      trackSelector.setParameters(parametersBuilder);
      dismiss();
      return null;
    });


    dashAdapter.setTrackNameProvider(new DefaultTrackNameProvider(getResources()));
    dashAdapter.setNewData(trackItems);

    // buttonContainer is the dialog's root layout, so clicking it dismisses the dialog without
    // touching the selector.
    getBinding().buttonContainer.setOnClickListener(v -> dismiss());
  }


  /**
   * The window is kept non-focusable until the show listener clears the flag and applies
   * fullscreen. The method does nothing if the dialog or its window does not exist yet.
   */
  public final void applyWindowFlags() {
    Dialog dialog = getDialog();
    if (dialog == null) return;

    Window window = dialog.getWindow();
    if (window == null) return;

    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    dialog.setOnShowListener(dialogInterface -> onShowWindow(window, dialogInterface));

  }

  public static void onShowWindow(Window window, DialogInterface dialog) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    WindowUtil.INSTANCE.setFullscreen(window);
  }

  public final void setTrackInfo(
          DefaultTrackSelector trackSelector,
          MappingTrackSelector.MappedTrackInfo trackInfo,
          DefaultTrackSelector.Parameters parameters,
          int rendererIndex,
          DialogInterface.OnDismissListener onDismissListener) {
    this.trackSelector = trackSelector;
    this.trackInfo = trackInfo;
    this.rendererIndex = rendererIndex;
    this.dismissListener = onDismissListener;
    // getSelectionOverride yields null when the parameters hold no override for these track
    // groups, and in that case the list stays empty.
    rendererDisabled = parameters.getRendererDisabled(rendererIndex);
    DefaultTrackSelector.SelectionOverride override =
            parameters.getSelectionOverride(rendererIndex, trackInfo.getTrackGroups(rendererIndex));
    if (override != null) {
      selectionOverrides.add(override);
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    if (dismissListener != null) {
      dismissListener.onDismiss(dialogInterface);
    }
  }


  public final boolean updateSelectionState(ArrayList<TrackItem> trackItems){
    boolean isAuto = false;
    // 根据 selectionOverrides 更新 trackItems 的状态
    for (DefaultTrackSelector.SelectionOverride override : selectionOverrides) {
      for (TrackItem item : trackItems) {
        boolean selected = override.groupIndex == item.getGroupIndex()
            && override.containsTrack(item.getTrackIndex());
        if (selected) isAuto = true;
        item.setSelected(selected);
      }
    }
    return isAuto;
  }
}
