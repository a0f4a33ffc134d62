/*
 * Mutable model for one drawing layer. It holds an id, its finger paths, an optional thumbnail, a
 * selection flag and an inclusive frame range. The range defaults to the full int span, so a new
 * frame covers every frame number until updateStartEnd or the setters narrow it.
 */
package com.talriren.gif.model;

import android.graphics.Bitmap;

import com.talriren.gif.share.FingerPath;

import java.util.ArrayList;
import java.util.List;

public class DrawingFrame {
    private int id;
    private int start = Integer.MIN_VALUE;
    private int end = Integer.MAX_VALUE;
    /**
     * getPaths returns this list itself, so callers add strokes to it directly; setPaths swaps in
     * a different list.
     */
    private List<FingerPath> paths = new ArrayList<>();
    private Bitmap thumbnail;
    private boolean isSelected = false;

    public int getEnd() {
        return end;
    }

    public int getId() {
        return id;
    }

    public List<FingerPath> getPaths() {
        return paths;
    }

    public int getStart() {
        return start;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaths(List<FingerPath> paths) {
        this.paths = paths;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void updateStartEnd(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Both ends are inclusive: with start 3 and end 5, frames 3, 4 and 5 match and frame 6 does
     * not; if start is greater than end, no frame matches.
     */
    public boolean coversFrame(int frameNumber) {
        return frameNumber >= start && frameNumber <= end;
    }
}
