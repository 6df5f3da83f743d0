/*
 * Plays a video path in a preview player and runs extraction of that video through the ClickUtils
 * presenter. Results are reported through a view model scoped to the host activity. initView
 * attaches the presenter, starts playback, then observes three LiveData streams: loadingData
 * starts extraction, pathData finishes the activity and shows the result, and failureData closes
 * dialogs and shows a toast. The ExtractVideoView callbacks postExtractPath and postExtractFailure
 * write into those same streams, so outcomes reach the UI only through the observers. The player
 * is paused on pause and released when the view is destroyed.
 */
package com.android.mvideo.tools.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.android.mvideo.tools.R
import com.android.mvideo.tools.base.BaseFragment
import com.android.mvideo.tools.viewmodel.ToolbarRightConfirmViewModel
import com.android.mvideo.tools.widget.exo.CommandExoPlayView
import contract.ExtractVideoView
import helper.DialogUtils
import presenter.ClickUtils
import utils.ToastUtils

class ExtractVideoFragment : BaseFragment(), ExtractVideoView {
    // Kept in the arguments, so a fragment the system re-creates still has it.
    private val videoPath: String? get() = arguments?.getString("videoPath")

    private var viewModel: ToolbarRightConfirmViewModel? = null

    private var presenter: ClickUtils? = null

    companion object {
        fun newInstance(videoPath: String) = ExtractVideoFragment().apply {
            arguments = Bundle().apply { putString("videoPath", videoPath) }
        }
    }

    override fun onDestroyView() {
        // Released before super, while requireView still returns the view that holds the player.
        requireView().findViewById<CommandExoPlayView>(R.id.preview_gsy_player).release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<CommandExoPlayView>(R.id.preview_gsy_player).pause()
    }

    override val layoutId: Int
        get() = R.layout.fragment_extract_audio

    override fun initView() {
        // Scoped to the activity, so anything in that activity using the same view model shares
        // these three LiveData with this fragment.
        viewModel = ViewModelProviders.of(requireActivity()).get(ToolbarRightConfirmViewModel::class.java)
        presenter = ClickUtils()

        presenter?.attachView(this)
        requireView().findViewById<CommandExoPlayView>(R.id.preview_gsy_player).setUrl(videoPath)
        requireView().findViewById<CommandExoPlayView>(R.id.preview_gsy_player).start()

        // The loading dialog is shown only if it is not already up, so a second emission does not
        // show it again before extraction restarts.
        viewModel?.loadingData?.observe(this) {
            if (!loadingDialog.isShowing)
                loadingDialog.show(childFragmentManager, "mLoadingProgressDialog")
            presenter?.startExtract(videoPath)
        }
        viewModel?.pathData?.observe(this) {
            if (progressDialog != null && progressDialog!!.isShowing)
                progressDialog?.dismiss()
            mActivity.finish()
            DialogUtils.showResult(mActivity, it, getString(R.string.app_extract))
        }
        viewModel?.failureData?.observe(this) {
            if (progressDialog != null && progressDialog!!.isShowing)
                progressDialog?.dismiss()
            // The confirm showed loadingDialog, so that one is closed too.
            dismissLoading()
            ToastUtils.showToast(R.string.app_extraction_failed)
        }
    }

    override fun initData() {

    }

    override fun onProgressUpdate(progress: Int) {
        // Percentage of the player's duration: for example, progress 3000 against a duration of
        // 12000 gives 3000*100/12000 = 25.
        val totalP:Int = progress.times(100).div(requireView().findViewById<CommandExoPlayView>(R.id.preview_gsy_player).duration).toInt()
        if (progressDialog != null && progressDialog!!.isShowing)
            progressDialog?.setProgress(totalP)
    }

    override fun onVideoPicked(path: String?) {

    }

    override fun postExtractPath(outputAudioName: String?) {
        viewModel?.pathData?.value = outputAudioName
    }

    override fun onExtractWarning(message: String?) {

    }

    override fun onExtractStarted() {

    }

    override fun onExtractStep(step: Int) {

    }

    override fun onExtractCancelled() {

    }

    override fun postExtractFailure() {
        // Setting null still notifies the failureData observer, which never reads the value.
        viewModel?.failureData?.value = null
    }

}
