package model;

/**
 * One made video in the compile history: its name, cover and when it was made (ms).
 */
public class CompileHistoryItem {
    private String name;
    private String coverPath;
    private Long time;

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public Long getTime() {
        return time;
    }
}
