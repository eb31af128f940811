/*
 * A value of grid row, column and the char shown there; only the constructor sets the fields, and
 * Word keeps these in letter order.
 */
package com.seltavik.game.theme.pojo;

/**
 * One grid cell: row, column and the letter on it.
 */
public class Cell {

    private int row;
    private int column;
    private char text;

    public Cell(int row, int column, char text) {
        this.row = row;
        this.column = column;
        this.text = text;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public char getText() {
        return text;
    }
}
