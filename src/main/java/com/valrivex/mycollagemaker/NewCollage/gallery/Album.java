/*
 * Plain holder with public fields and no logic; its three lists start empty and never null.
 */
package com.valrivex.mycollagemaker.NewCollage.gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * One media bucket: its images (ids and orientations in the same order) and the grid items built
 * from them.
 */
public class Album {
	public int bucketId;
	public String name;
	public int imageIdForThumb;
	public List<Integer> imageIdList = new ArrayList<Integer>();
	public List<Integer> orientationList = new ArrayList<Integer>();
	public List<GridViewItem> gridItems = new ArrayList<GridViewItem>();
}
