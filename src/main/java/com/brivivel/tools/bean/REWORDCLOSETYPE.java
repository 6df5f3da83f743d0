package com.brivivel.tools.bean;

/**
 * How the reward video screen ended: its ad closed, or it failed.
 */
public enum REWORDCLOSETYPE {
    REWORDCLOS,
    REWORDERROR
}
