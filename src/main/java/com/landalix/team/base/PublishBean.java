/*
 * Holds the label and the drawable resource id of one publish entry. Neither can change after
 * construction.
 */
package com.landalix.team.base;

/**
 * "发布" 页上的一个入口：标题和图标。
 */
public class PublishBean {
    private String title;
    private int drawable;

    public PublishBean(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
