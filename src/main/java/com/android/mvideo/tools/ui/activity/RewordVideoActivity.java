package com.android.mvideo.tools.ui.activity;

import android.content.Intent;
import android.view.View;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.bean.REWORDCLOSETYPE;
import com.android.mvideo.tools.widget.RewordVideoView;

import java.util.HashMap;

import res.ResourceIds;

import callback.AdCloseListener;

/**
 * Hosts a reward video ad. Close and error both finish with RESULT_OK; the "type" extra tells them
 * apart.
 */
public final class RewordVideoActivity extends BaseActivity implements AdCloseListener {

    // Views already looked up, keyed by id
    private HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reword_video;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        ((RewordVideoView) findCachedViewById(ResourceIds.id.mRewordVideo)).loadAD("", this);
    }

    @Override
    public boolean interceptBackPressed() {
        return true;
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onADClose() {
        // The extra carries the enum constant's name(), so the caller has to compare strings, not
        // the enum itself.
        setResult(RESULT_OK, new Intent().putExtra("type", REWORDCLOSETYPE.REWORDCLOS.name()));
        finish();
    }

    @Override
    public void onADError() {
        setResult(RESULT_OK, new Intent().putExtra("type", REWORDCLOSETYPE.REWORDERROR.name()));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((RewordVideoView) findCachedViewById(ResourceIds.id.mRewordVideo)).destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((RewordVideoView) findCachedViewById(ResourceIds.id.mRewordVideo)).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RewordVideoView) findCachedViewById(ResourceIds.id.mRewordVideo)).onResume();
    }

    /**
     * After clearing, the next findCachedViewById call looks each id up again with findViewById.
     */
    public void clearFindViewByIdCache() {
        HashMap<Integer, View> map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Views are found once and reused. A null result is stored too, but get() can't tell it from a
     * miss, so a missing id is looked up again on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
