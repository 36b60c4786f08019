/*
 * An immutable pair of a display name and an icon resource id, both fixed at construction.
 */
package com.drarevan.loannote.bean;

/**
 * 宫格条目：名称和图标
 */
public class Model {

    private String name;
    private int iconRes;

    public Model(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
