/*
 * Applies images as the system wallpaper and plays a stored video onto a live-wallpaper surface.
 * playWallpaper reads the path, sound and power flags from AppInitializer. When the power flag is
 * false it plays with MediaPlayer directly; otherwise it uses ExoPlayer and falls back to
 * MediaPlayer on a playback error. Each player it creates is handed to the caller through a
 * callback, so the caller must release it. setWallpaper uses a gallery intent on one device brand
 * and ImageWallpaperSetter elsewhere. On any failure it falls back to decoding the image and
 * setting it through WallpaperManager.
 */
package com.brivivel.tools.utils

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.util3.AppConstants
import app.util3.AppInitializer
import files.FileProviderUtils
import files.FileUriHelper
import java.io.File
import java.io.IOException
import wallpaper.ImageWallpaperSetter

/**
 * 壁纸工具类
 */
@UnstableApi
object WallpaperUtils {

    /**
     * onMediaPlayer receives the player only after prepareAsync returns without error; on
     * IOException the player is released and the callback is skipped. Other exceptions from these
     * calls are not caught here.
     */
    private fun playMediaPlayer(
        path: String,
        voice: Boolean,
        surfaceHolder: SurfaceHolder,
        onMediaPlayer: (mediaPlayer: MediaPlayer?) -> Unit
    ) {
        //初始化媒体播放器
        val mediaPlayer = MediaPlayer()
        //需要循环播放
        mediaPlayer.isLooping = true

        //判断是否有声音
        if (voice) {
            //有声音，音量调大
            mediaPlayer.setVolume(1f, 1f)
        } else {
            //静音
            mediaPlayer.setVolume(0f, 0f)
        }

        try {
            //将Surface传给MediaPlayer
            mediaPlayer.setSurface(surfaceHolder.surface)
            //设置到媒体播放器到数据源
            mediaPlayer.setDataSource(path)
            //设置视频缩放模式，CROP是缩放并裁剪，VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            mediaPlayer.prepareAsync() // 使用异步准备，避免阻塞主线程，提升性能和用户体验
            onMediaPlayer(mediaPlayer)
        } catch (e: IOException) {
            e.printStackTrace()
            mediaPlayer.release()
        }

        //当MediaPlayer到prepare完成后，会回调这个方法，这时调用start开始播放
        mediaPlayer.setOnPreparedListener {
            // Playback starts only in the prepared callback, because calling start before
            // preparation finishes is not allowed.
            startPlayer(it)


        }
    }


    private fun startPlayer(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.apply {
            // 循环模式已在外部设置
            start() // 启动播放
        }

    }



    /**
     * 直接设置URI
     *
     * @param context 上下文
     */
    fun setWallpaperFromUri(context: Context, uri: Uri) {
        // Decodes the full image into memory. A failure is only printed, and the success toast
        // appears only when a bitmap was set.
        try {
            val b = MediaStore.Images.Media.getBitmap(
                context.applicationContext.contentResolver, uri
            )
            b?.let {
                WallpaperManager.getInstance(context.applicationContext).setBitmap(it)
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析得到Uri
     *
     * @return uri
     */
    private fun resolveUri(context: Context, authority: String, path: String): Uri {
        val uri = if (path.lowercase().startsWith("content:")) {
            path.toUri()
        } else {
            if (path.lowercase().startsWith("file:")) {
                FileUriHelper.toContentUri(context, path, authority)
            } else {
                FileProviderUtils.getUriForFile(context, File(path))
            }
        }
        // A null result from either helper throws NullPointerException here; setWallpaper's
        // fallback catches it through runCatching.
        return uri!!
    }

    /**
     * 荣耀手机 其它原生系统除外
     */
    private fun isHonorDevice(): Boolean {
        // Matches a substring of the lowercased brand, so any brand string containing it counts.
        return Build.BRAND.lowercase().contains("honor")
    }


    /**
     * 当前动态壁纸是否为本应用的指定服务
     */
    fun isWallpaperServiceActive(context: Context, requestService: String): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(context)
        // wallpaperInfo is null while a static wallpaper is set, and that counts as not active.
        val info = wallpaperManager.wallpaperInfo ?: return false

        // Both the package and the service class name must match.
        return (info.packageName == context.packageName && requestService == info.serviceName)
    }


    fun playWallpaper(
        holder: SurfaceHolder,
        context: Context,
        invoke: (player: ExoPlayer?) -> Unit,
        mediaInvoke: (mediaPlayer: MediaPlayer?) -> Unit
    ) {
        // 获取壁纸路径
        val path = AppInitializer.get("WALLPAPER_PATH", "") as String
        // With no stored path, the method returns before either callback is called.
        if (TextUtils.isEmpty(path)) {
            return
        }
        // These casts throw ClassCastException if the stored values have other types.
        val powerEnabled = AppInitializer.get(AppConstants.USER_POWER_FLAG, true) as Boolean
        val voice2 = AppInitializer.get("WALLPAPER_VOICE", false) as Boolean

        //直接用多媒体播放器播放
        if (!powerEnabled) {
            playMediaPlayer(
                path, voice2, holder, mediaInvoke
            )
            return
        }


        //先尝试用ExoPlayer去播放视频，如果不支持（多确实是不支持的格式）则用MediaPlayer去播放
        // 初始化ExoPlayer
        val player = ExoPlayer.Builder(context).build()
        player.addListener(object : Player.Listener {
            // The fallback starts a MediaPlayer on the same surface without releasing this
            // ExoPlayer, which the caller still holds from invoke.
            override fun onPlayerError(error: PlaybackException) {
                // error参数包含了错误的详细信息
                super.onPlayerError(error)
                // 播放发生错误时，切换到MediaPlayer处理
                playMediaPlayer(path, voice2, holder, mediaInvoke)
            }
        })

        // 将player传给调用方
        invoke(player)

        //视频填满这个SurfaceView
        player.setVideoSurface(holder.surface)
        //画面中间裁剪，效果等同于CENTER_CROP
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        val bandwidthMeter: DefaultBandwidthMeter =
            DefaultBandwidthMeter.Builder(context).build()
        val dataSourceFactory = DefaultDataSourceFactory(
            context, Util.getUserAgent(
                context, context.packageName
            ), bandwidthMeter
        )

        // The path is treated as a local file path, so a content: string is not resolved here.
        val uri = Uri.fromFile(File(path))

        val mediaItem = MediaItem.Builder().setUri(uri).build()
        val mediaSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        player.setMediaSource(mediaSource)
        //设置为循环播放
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        if (voice2) {
            player.setVolume(1f)
        } else {
            player.setVolume(0f)
        }
        //准备并播放
        player.prepare()

        // prepare loads asynchronously and play only marks the player to start once it is ready.
        // REPEAT_MODE_ALL restarts the single item when it ends.
        player.play()
    }


    private fun openWithHonorGallery(context: Context, uri: Uri) {
        val componentName = ComponentName(
            "com.hihonor.photos",
            "com.android.gallery3d.app.Wallpaper"
        )

        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen, and the read-URI
        // grant lets the gallery open a content URI.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, "image/*")
            putExtra("mimeType", "image/*")
            component = componentName
        }

        // If the named component is not installed this throws, and setWallpaper falls back to
        // setWallpaperFromUri.
        context.startActivity(intent)
    }


    /**
     * 设置壁纸
     *
     * @param context 上下文
     */
    fun setWallpaper(context: Context, path: String) {
        // The authority is the package name plus ".fileprovider" and is passed to both resolveUri
        // and ImageWallpaperSetter.
        val authority = context.packageName + ".fileprovider"
        // Catching Throwable sends every failure to the fallback, including a missing gallery and
        // a null URI. If the URI cannot be resolved there either, the fallback does nothing.
        try {
            // 荣耀手机用这个
            if (isHonorDevice()) {
                openWithHonorGallery(context, resolveUri(context, authority, path))
            } else {
                ImageWallpaperSetter.setWallpaper(context, path, authority)
            }
        } catch (ignored: Throwable) {
            // 使用备用方法
            runCatching { resolveUri(context, authority, path) }.getOrNull()?.let { setWallpaperFromUri(context, it) }
        }
    }
}
