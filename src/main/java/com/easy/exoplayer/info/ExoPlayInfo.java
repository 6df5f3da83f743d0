package com.easy.exoplayer.info;

/**
 * What the player plays: a file path or stream URL, and the name shown over it.
 */
public class ExoPlayInfo {
    public final String url;
    public final String name;

    public ExoPlayInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
