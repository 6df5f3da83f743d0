package ffmpeg;

/**
 * One clip of a merge (MergeVideo.buildMergeCommand): its file, an optional cut from startTime to
 * endTime (seconds) and an optional filter chained ahead of the scale.
 */
public class VideoClip {
    private final String path;
    private final boolean cut;
    private final float startTime;
    private final float endTime;
    private final StringBuilder filter;

    public VideoClip(String path, boolean cut, float startTime, float endTime, StringBuilder filter) {
        this.path = path;
        this.cut = cut;
        this.startTime = startTime;
        this.endTime = endTime;
        this.filter = filter;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return cut;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public StringBuilder getFilter() {
        return filter;
    }
}
