/*
 * Holds the drawable ids for one pattern set and wraps them in PatternObject entries for callers.
 * The icon array is a public static field, and getPatternObjectList pairs it with the ideal1
 * drawable as the thumbnail.
 */
package com.valrivex.mycollagemaker.NewCollage.resource;

import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class ConfigPattern {

    /**
     * There are 63 drawable ids in ascending order, so index i holds ideal(i+1). Index 0, ideal1,
     * is the same resource that getPatternObjectList uses as the thumbnail.
     */
    public static final int[] PATTERN_ICONS = {
            R.drawable.ideal1, R.drawable.ideal2, R.drawable.ideal3, R.drawable.ideal4, R.drawable.ideal5,
            R.drawable.ideal6, R.drawable.ideal7, R.drawable.ideal8, R.drawable.ideal9, R.drawable.ideal10,
            R.drawable.ideal11, R.drawable.ideal12, R.drawable.ideal13, R.drawable.ideal14, R.drawable.ideal15,
            R.drawable.ideal16, R.drawable.ideal17, R.drawable.ideal18, R.drawable.ideal19, R.drawable.ideal20,
            R.drawable.ideal21, R.drawable.ideal22, R.drawable.ideal23, R.drawable.ideal24, R.drawable.ideal25,
            R.drawable.ideal26, R.drawable.ideal27, R.drawable.ideal28, R.drawable.ideal29, R.drawable.ideal30,
            R.drawable.ideal31, R.drawable.ideal32, R.drawable.ideal33, R.drawable.ideal34, R.drawable.ideal35,
            R.drawable.ideal36, R.drawable.ideal37, R.drawable.ideal38, R.drawable.ideal39, R.drawable.ideal40,
            R.drawable.ideal41, R.drawable.ideal42, R.drawable.ideal43, R.drawable.ideal44, R.drawable.ideal45,
            R.drawable.ideal46, R.drawable.ideal47, R.drawable.ideal48, R.drawable.ideal49, R.drawable.ideal50,
            R.drawable.ideal51, R.drawable.ideal52, R.drawable.ideal53, R.drawable.ideal54, R.drawable.ideal55,
            R.drawable.ideal56, R.drawable.ideal57, R.drawable.ideal58, R.drawable.ideal59, R.drawable.ideal60,
            R.drawable.ideal61, R.drawable.ideal62, R.drawable.ideal63

    };

    /**
     * Builds a new list on every call. It holds exactly one PatternObject, with thumbnail ideal1
     * and the shared PATTERN_ICONS array. The array is stored by reference, so writes to PATTERN_ICONS show
     * through every returned object.
     */
    public static List<PatternObject> getPatternObjectList(){
        List<PatternObject> mList = new ArrayList<>();

        mList.add(new PatternObject(R.drawable.ideal1,PATTERN_ICONS));

        return mList;
    }


}
