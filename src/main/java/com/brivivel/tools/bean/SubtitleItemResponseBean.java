/*
 * Mutable cue record with plain accessors; being Serializable, it can travel whole in an Intent or
 * Bundle extra. Times are kept as the strings set, and nothing here parses them or checks that the
 * start comes before the end.
 */
package com.brivivel.tools.bean;

import java.io.Serializable;

/**
 * One subtitle cue: its start and end as HH:mm:ss and its text.
 */
public class SubtitleItemResponseBean implements Serializable {
    private String startTimeUs;
    private String endTimeUs;
    private String data;

    public String getStartTimeUs() {
        return startTimeUs;
    }

    public void setStartTimeUs(String startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    public String getEndTimeUs() {
        return endTimeUs;
    }

    public void setEndTimeUs(String endTimeUs) {
        this.endTimeUs = endTimeUs;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
