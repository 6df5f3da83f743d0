package callback;

import com.brivivel.tools.bean.VideoFrameInfo;

/**
 * Receives each thumbnail as VideoFrameTask takes it, on the task's background thread.
 */
public interface OnVideoFrameListener {

    void onVideoFrameItem(VideoFrameInfo data);
}
