/*
 * Groups an android.graphics.Path with its start and end Points and an int color. The setters keep
 * the objects passed in, so later changes to that Path or Point show through this bean. color
 * stays 0 until set.
 */
package com.brivivel.tools.bean;

import android.graphics.Path;
import android.graphics.Point;

public class PathBean {
    private Path path;     //路径
    private Point startPoint; //开始位置
    private Point endPoint;   //结束位置
    private int color;        //颜色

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
