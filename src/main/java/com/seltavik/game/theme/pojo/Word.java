/*
 * A placed word as an orientation name plus its cells in letter order; the no-argument constructor
 * leaves both null, and the getter returns the stored list itself, not a copy.
 */
package com.seltavik.game.theme.pojo;

import java.util.ArrayList;

/**
 * A word placed on the grid: its direction name and its cells, first letter first.
 */
public class Word {

    private String orientation;
    private ArrayList<Cell> positionAndAlpha;

    public Word() {
    }

    public Word(String orientation, ArrayList<Cell> positionAndAlpha) {
        this.orientation = orientation;
        this.positionAndAlpha = positionAndAlpha;
    }

    public String getOrientation() {
        return orientation;
    }

    public ArrayList<Cell> getPositionAndAplha() {
        return positionAndAlpha;
    }
}
