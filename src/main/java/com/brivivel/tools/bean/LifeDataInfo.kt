package com.brivivel.tools.bean

/**
 * The part of a Lofter page's __initialize_data__ that holds a post's media: its video's origin
 * URL and its photos' links.
 */
class LifeDataInfo(var postData: PostDataWrapper? = null) {

    class PostDataWrapper(var data: PostDataData? = null)

    class PostDataData(var postData: PostData? = null)

    class PostData(var postView: PostView? = null)

    class PostView(var videoPostView: VideoPostView? = null, var photoPostView: PhotoPostView? = null)

    class VideoPostView(var videoInfo: VideoInfo? = null)

    class VideoInfo(var originUrl: String? = null)

    class PhotoPostView(var photoLinks: List<PhotoLink>? = null)

    class PhotoLink(var orign: String = "")
}
