package com.brivivel.tools.widget;

/**
 * What a zoomable view shows: a picture or a video texture.
 */
public enum ZoomType {
    IMAGE,
    TEXTURE
}
