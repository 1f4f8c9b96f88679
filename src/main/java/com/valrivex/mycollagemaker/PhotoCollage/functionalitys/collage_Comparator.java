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
        // A null title on the first item throws NullPointerException, and a null on the second
        // item throws too.
        return s1.getTitle().compareToIgnoreCase(s2.getTitle());
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByName((collage_gettersetter) obj, (collage_gettersetter) obj2);
    }

}
