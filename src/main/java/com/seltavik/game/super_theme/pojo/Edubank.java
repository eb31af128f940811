/*
 * An immutable holder whose constructor takes all five row columns but keeps only id and name;
 * datatype, image and status are dropped.
 */
package com.seltavik.game.super_theme.pojo;

/**
 * One edubank row: a collected message or entity. Only id and name are kept; the other columns
 * are taken for the row's shape.
 */
public class Edubank {

    private final int id;
    private final String name;

    public Edubank(int id, String datatype, String name, String image, int status) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
