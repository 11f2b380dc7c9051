/*
 * Has no setters, so a parser has to fill its private fields reflectively by name. infoList starts
 * as an empty list, so when nothing sets it the chapter loop in KisimlarFragment runs zero times.
 */
package com.calvenex.anayasa.kisimlar;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of the Constitution in kisimbir.json: its heading, its caption, "var" when it has
 * chapters or "yok" when it opens its own list, and its chapters.
 */
public class Feed {

    private String heading;
    private String caption;
    private String alt;
    private List<Info> infoList = new ArrayList<>();

    public String getHeading() {
        return heading;
    }

    public String getCaption() {
        return caption;
    }

    public String getAlt() {
        return alt;
    }

    public List<Info> getInfoList() {
        return infoList;
    }
}
