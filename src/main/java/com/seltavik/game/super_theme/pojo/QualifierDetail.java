/*
 * An immutable row of id, name, type and detail. QualifierDetailController builds it from one
 * query row, and its type and id drive getWrongOptions: same type, different id.
 */
package com.seltavik.game.super_theme.pojo;

/**
 * One qualifier_detail row, an internal trivia item: the clue (detail) points to the name, and
 * the other names of the same type serve as wrong options.
 */
public class QualifierDetail {

    private final int id;
    private final String name;
    private final String type;
    private final String detail;

    public QualifierDetail(int id, String name, String type, String detail) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }
}
