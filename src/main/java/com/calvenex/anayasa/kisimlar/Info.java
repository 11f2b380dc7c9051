/*
 * Holds a chapter's title and caption; with no setters, both fields are filled reflectively by
 * name.
 */
package com.calvenex.anayasa.kisimlar;

/**
 * One chapter of a part in kisimbir.json; InfoView picks the list filter from its caption.
 */
public class Info {

    private String title;
    private String caption;

    public String getTitle() {
        return title;
    }

    public String getCaption() {
        return caption;
    }
}
