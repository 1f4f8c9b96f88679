package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import java.util.Comparator;

/**
 * Orders collage_gettersetter items by title, ignoring case.
 */
class collage_Comparator implements Comparator {
    final collage_loadImage host;

    collage_Comparator(collage_loadImage host1) {
        this.host = host1;
    }

    public int compareByName(collage_gettersetter s1, collage_gettersetter s2) {
        // A folder without a display name has a null title; it sorts as an empty one, first.
        String title1 = s1.getTitle() == null ? "" : s1.getTitle();
        String title2 = s2.getTitle() == null ? "" : s2.getTitle();
        return title1.compareToIgnoreCase(title2);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByName((collage_gettersetter) obj, (collage_gettersetter) obj2);
    }

}
