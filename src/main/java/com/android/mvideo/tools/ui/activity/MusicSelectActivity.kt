/*
 * Hosts a MusicPlayerFragment created with argument 2. When selectedMusic on the activity-scoped
 * MainViewModel emits a MusicInfo, the activity opens an audio-cut editor on that file's path and
 * closes the screen.
 */
package com.android.mvideo.tools.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseActivity
import com.android.mvideo.tools.bean.MusicInfo
import com.android.mvideo.tools.ui.fragment.MusicPlayerFragment
import com.android.mvideo.tools.viewmodel.MainViewModel
import dialog.DialogUtils
import util.AppContext
import util.FileUtils

class MusicSelectActivity : BaseActivity() {

    /**
     * Created on first use and scoped to this activity's ViewModelStore.
     */
    private val modelLazy = lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    override fun getLayoutId() = R.layout.activity_music_select

    override fun getToolbarTitle() = AppContext.get().getString(R.string.app_audio_selection)

    override fun initViews() {
        supportFragmentManager.beginTransaction()
            .add(R.id.mFMContent, MusicPlayerFragment.newInstance(2))
            .commit()

        // With this activity as owner, values arrive only while the activity is started, and
        // observation ends when it is destroyed.
        getModel().selectedMusic.observe(this) {
            //返回选中的音频文件
            onMusicSelected(it)
        }
    }

    override fun initData() {
    }

    private fun onMusicSelected(music: MusicInfo) {
        DialogUtils.openEditor(this, FileUtils.toFile(music.path), getString(R.string.app_audio_cut))
        finish()
    }

    override fun hasToolbar() = true

    private fun getModel() = modelLazy.value

}
