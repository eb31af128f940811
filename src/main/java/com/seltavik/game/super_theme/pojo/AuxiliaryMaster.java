/*
 * An immutable pair of a row id and its message text, filled by AuxiliaryMasterController from one
 * auxiliary_master row.
 */
package com.seltavik.game.super_theme.pojo;

/**
 * A short fact message (auxiliary_master row) that the ev tile adds to the edubank.
 */
public class AuxiliaryMaster {

    private final int id;
    private final String message;

    public AuxiliaryMaster(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
