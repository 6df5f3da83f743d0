package com.brivivel.tools.bean;

/**
 * Base of the video response beans (DouYinVideoResponseBean) that app.view.VideoView receives.
 */
public class VideoBaseResponseBean {
}
