package com.example.jxky.myapplication.Util;

import java.util.List;

public class ComparableList {
    /**
     * True when both lists have the same size and equal elements in the same order.
     */
    public static boolean compare(List<Boolean> a, List<Boolean> b) {
        // Throws when a is null. A null b gives false.
        return a.equals(b);
    }
}
