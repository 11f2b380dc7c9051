/*
 * Compares article numbers as text, so "9" sorts above "12": the comparison goes character by
 * character and '9' is greater than '1'.
 */
package com.calvenex.anayasa.favactivity;

import com.calvenex.anayasa.maddelist.Watch;

import java.util.Comparator;

/**
 * Sorts by getMaddeno in descending order, because the arguments are compared in reverse.
 */
class MaddeNoComparator implements Comparator<Watch> {

    @Override
    public int compare(Watch o1, Watch o2) {
        return o2.getMaddeno().compareTo(o1.getMaddeno());
    }
}
