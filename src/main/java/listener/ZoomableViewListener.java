package listener;

import android.util.Pair;

import com.brivivel.tools.widget.ZoomType;

/**
 * A zoomable view placed over the picture-in-picture background: its source, scale and position.
 */
public interface ZoomableViewListener {

    void setPath(String path);

    void setMinScale(float minScale);

    Pair<Float, Float> getLocation();

    Pair<Integer, Integer> getCenterLocation();

    Pair<Float, Float> getSize();

    float getScale();

    ZoomType getType();
}
