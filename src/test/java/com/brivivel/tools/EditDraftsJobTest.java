package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.base.PPTipDialog;
import com.brivivel.tools.ui.fragment.EditVideoFragment;
import com.huawei.hms.videoeditor.ui.api.EditorStandInActivity;
import com.huawei.hms.videoeditor.ui.api.MediaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Edit tab: 开始剪辑 starts the editor (its stand-in records a draft), the drafts are listed on
 * return, and drafts selected in 管理 mode are deleted after the confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDraftsJobTest {

    /**
     * Granted before the tap so that starting an edit goes straight to the editor instead of
     * asking first.
     */
    private static final String[] EDITOR_PERMISSIONS = {Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    private ActivityController<MainActivity> controller;

    /** The main screen on its Edit tab, as a tap on 剪辑 shows it. */
    private EditVideoFragment openEditTab() {
        // setup() takes the activity through create, start, resume and visible, so the pager and
        // its fragments exist.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().mBinding.viewPager.setCurrentItem(2);
        // Idling lets the pager attach the page-2 fragment before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EditVideoFragment) {
                return (EditVideoFragment) fragment;
            }
        }
        throw new AssertionError("no Edit tab");
    }

    /** 开始剪辑, then back from the editor's screen to the list. */
    private void startEditingAndComeBack(EditVideoFragment edit) throws Exception {
        Thread.sleep(650);
        edit.binding.startEditLayout.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EditorStandInActivity.class.getName(), started.getComponent().getClassName());
        // Mimics returning from the editor. The draft list is expected to be refreshed on the way
        // back to resumed, so the assertions that follow depend on this full cycle.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric does not lay out the RecyclerView by itself, so findViewHolderForAdapterPosition
     * would return null. Measuring and laying it out at 720x1000 creates holders for the rows that
     * fit.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void startingAnEditAddsADraftThatTheListShowsOnReturn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(EDITOR_PERMISSIONS);
        EditVideoFragment edit = openEditTab();
        // The list must start empty, so that the counts later on are the drafts this test made.
        assertTrue(edit.getHistoryAdapter().getData().isEmpty());

        startEditingAndComeBack(edit);

        // One start gives exactly one draft, in the store and in the list, with the same id.
        assertEquals(1, MediaApplication.getInstance().getDraftList().size());
        assertEquals(1, edit.getHistoryAdapter().getData().size());
        assertEquals(MediaApplication.getInstance().getDraftList().get(0).getDraftId(),
                edit.getHistoryAdapter().getData().get(0).getDraftId());
    }

    @Test
    public void draftsSelectedInManageModeAreDeletedAfterTheConfirm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(EDITOR_PERMISSIONS);
        EditVideoFragment edit = openEditTab();
        startEditingAndComeBack(edit);
        startEditingAndComeBack(edit);
        startEditingAndComeBack(edit);
        assertEquals(3, edit.getHistoryAdapter().getData().size());
        // With three rows, rows 0 and 1 are selected and deleted, so the row at index 2 is the one
        // expected to remain.
        String kept = edit.getHistoryAdapter().getData().get(2).getDraftId();

        // Manage mode shows the q1 view, which the selection is confirmed through.
        edit.binding.managerLayout.performClick();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.q1).getVisibility());
        tapRow(edit.binding.historyList, 0);
        tapRow(edit.binding.historyList, 1);
        controller.get().findViewById(R.id.q1).performClick();
        // Idling lets the dialog transaction commit, so findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        PPTipDialog confirm = (PPTipDialog) edit.getChildFragmentManager().findFragmentByTag("PPTipDialog");
        assertNotNull(confirm);
        confirm.getBinding().confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both the stored drafts and the adapter must drop to the single kept id.
        assertEquals(1, MediaApplication.getInstance().getDraftList().size());
        assertEquals(kept, MediaApplication.getInstance().getDraftList().get(0).getDraftId());
        assertEquals(1, edit.getHistoryAdapter().getData().size());
        assertEquals(kept, edit.getHistoryAdapter().getData().get(0).getDraftId());
    }

    @Test
    public void refusedPermissionsStartNoEditAndOfferTheSettings() throws Exception {
        // No permissions are granted here, so the tap ends in a permission request instead of the
        // editor.
        EditVideoFragment edit = openEditTab();
        Thread.sleep(650);
        edit.binding.startEditLayout.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertNotNull(request);
        // Cleared so the null check later only sees activities started after the denial.
        shadowOf(controller.get()).clearNextStartedActivities();
        // One PERMISSION_DENIED per requested permission, for example four entries if four were
        // asked for.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Delivered through the activity as the system would, which is expected to reach the
        // fragment's handling.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(MediaApplication.getInstance().getDraftList().isEmpty());
        // The refusal is expected to offer the settings through a dialog tagged PermissionDialog.
        assertNotNull(edit.getChildFragmentManager().findFragmentByTag("PermissionDialog"));
    }
}
