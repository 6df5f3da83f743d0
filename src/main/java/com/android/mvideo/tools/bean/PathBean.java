/*
 * Holds one stroke as an android.graphics.Path together with its color and start and end Point; it
 * only stores these values and does no drawing or checks.
 */
package com.android.mvideo.tools.bean;

import android.graphics.Path;

public class PathBean {
    private int color;//颜色
    private Point startPoint;//起点
    private Point endPoint;//终点
    /**
     * The setters keep the references passed in, so a Path changed later by its owner changes here
     * too.
     */
    private Path path;//Path

    public int getColor() {
        return color;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public Path getPath() {
        return path;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }
}
