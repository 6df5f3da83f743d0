package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brivivel.tools.MainActivity
import com.brivivel.tools.bean.MusicInfo
import com.brivivel.tools.bean.VideoInfo
import com.brivivel.tools.bean.VideoWallpaperItemInfo
import com.brivivel.tools.bean.WallpaperInfo
import com.brivivel.tools.ui.activity.GIFPreviewActivity
import com.brivivel.tools.ui.activity.MakeWallpaperActivity
import com.brivivel.tools.ui.activity.AboutActivity
import com.brivivel.tools.ui.activity.ReportActivity
import com.brivivel.tools.ui.activity.SettingActivity
import com.brivivel.tools.ui.activity.UserInformationActivity
import com.brivivel.tools.ui.activity.VideoHistoryActivity
import com.brivivel.tools.ui.activity.MusicTrimmerActivity
import com.brivivel.tools.ui.activity.VideoPreviewActivity
import com.brivivel.tools.ui.activity.WebActivity
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.huawei.hms.videoeditor.ui.api.VideoEditorLaunchOption

/**
 * Opens the app's screens with the extras each one reads.
 */
object ActivityNavigator {

    @JvmStatic
    fun navigateToMain(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    @JvmStatic
    fun startWebActivity(activity: Activity, url: String, title: String) {
        activity.startActivity(Intent(activity, WebActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    // The screens below are opened by class name: they come into the build with their own jobs.

    @JvmStatic
    fun openAudioCut(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.MusicSelectActivity"))
    }

    /** The audio cutter for the chosen music file ("path", "name"). */
    @JvmStatic
    fun openWithMusic(activity: Activity, music: MusicInfo) {
        activity.startActivity(Intent(activity, MusicTrimmerActivity::class.java).putExtra("path", music.path).putExtra("name", music.filename))
    }

    @JvmStatic
    fun openVideoWallpaper(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.VideoWallpaperActivity"))
    }

    @JvmStatic
    fun openAiPainting(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.AIPaintingActivity"))
    }

    @JvmStatic
    fun openWatermarkRemover(context: Context, path: String?) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.PicturePSActivity").putExtra("path", path))
    }

    /** The host of the video canvas tool, whose layout is activity_drag (ActivityDragBinding). */
    @JvmStatic
    fun openVideoCanvas(context: Context, path: String?) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.DragActivity").putExtra("path", path))
    }

    @JvmStatic
    fun openVideoMd5(context: Context, path: String?) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.MD5ChangeActivity").putExtra("path", path))
    }

    @JvmStatic
    fun openWallpaper(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.MorePicWallpaperActivity"))
    }

    /** The result page of a tool: plays the video it made ("url"), titled by the tool ("from"). */
    @JvmStatic
    fun openResult(context: Context, url: String?, from: String?) {
        context.startActivity(Intent(context, VideoPreviewActivity::class.java).putExtra("url", url).putExtra("from", from))
    }

    /** The GIF or picture result page: shows the file ("url") as a GIF (type 1) or a picture (0). */
    @JvmStatic
    fun openGifResult(activity: Activity, url: String?, type: Int) {
        activity.startActivity(Intent(activity, GIFPreviewActivity::class.java).putExtra("url", url).putExtra("type", type))
    }

    /** The picture viewer: the pictures ("img") and the one shown first ("position"). */
    @JvmStatic
    fun openImagePreview(activity: Activity, list: ArrayList<WallpaperInfo>, position: Int) {
        activity.startActivity(Intent().setClassName(activity, "com.brivivel.tools.ui.activity.PhotoDetailActivity").putParcelableArrayListExtra("img", list).putExtra("position", position))
    }

    /** A wallpaper category of the picture wallpapers' grid ("data"): the list of its pictures or videos. */
    @JvmStatic
    fun startWallpaperList(activity: Activity, info: WallpaperInfo) {
        activity.startActivity(Intent().setClassName(activity, "com.brivivel.tools.ui.activity.PicWallpaperActivity").putExtra("data", info))
    }

    /** The picture viewer on a picture list ("img"), from the picture shown first ("position"). */
    @JvmStatic
    fun startPreview(context: Context, list: ArrayList<WallpaperInfo>, position: Int, type: Int) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.PhotoDetailActivity").putParcelableArrayListExtra("img", list).putExtra("position", position))
    }

    /** Opens the video editor: a new project (start mode 1) or a draft (start mode 2). */
    @JvmStatic
    fun launchEditor(context: Context, option: VideoEditorLaunchOption?) {
        MediaApplication.getInstance().launchEditorActivity(context, option)
    }

    /** A video wallpaper's page: an online one ("data") or a local one ("localData"), and where from. */
    @JvmStatic
    fun navigator(context: Context, data: VideoWallpaperItemInfo?, localData: VideoInfo?, from: Int) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.VideoWallpaperDetailActivity").putExtra("data", data).putExtra("localData", localData).putExtra("from", from))
    }

    /** The danmu wallpaper maker: a typed text made into a scrolling-text video. */
    @JvmStatic
    fun openCustomWallpaper(context: Context) {
        context.startActivity(Intent(context, MakeWallpaperActivity::class.java))
    }

    @JvmStatic
    fun openScanner(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.ScanActivity"))
    }

    @JvmStatic
    fun openPlayer(context: Context, url: String?) {
        playVideo(context, url, null)
    }

    @JvmStatic
    @JvmOverloads
    fun playVideo(context: Context, url: String?, name: String? = null) {
        context.startActivity(Intent().setClassName(context, "com.easy.exoplayer.activity.ExoPlayerActivity").putExtra("url", url).putExtra("name", name))
    }

    @JvmStatic
    fun openMedia(context: Context, url: String?, type: Int) {
        context.startActivity(Intent().setClassName(context, "com.brivivel.tools.ui.activity.MusicPlayerActivity").putExtra("url", url).putExtra("type", type))
    }

    @JvmStatic
    fun showAlert(context: Context, title: String, inputHint: String) {
        context.startActivity(Intent(context, ReportActivity::class.java).putExtra("title", title).putExtra("inputHint", inputHint))
    }

    @JvmStatic
    fun openAbout(context: Context) {
        context.startActivity(Intent(context, SettingActivity::class.java))
    }

    @JvmStatic
    fun startAbout(context: Context) {
        context.startActivity(Intent(context, AboutActivity::class.java))
    }

    @JvmStatic
    fun startUserData(context: Context) {
        context.startActivity(Intent(context, UserInformationActivity::class.java))
    }

    @JvmStatic
    fun openHistory(context: Context) {
        context.startActivity(Intent(context, VideoHistoryActivity::class.java))
    }
}
