/*
 * Holds a bucket-list position fixed at construction and, when run, animates host.bucketList to
 * it. host.bucketList is read when run() executes, not when the runnable is built.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Smooth-scrolls host.bucketList to the given position. It must run on the UI thread because it
 * drives a view.
 */
class collage_SelectedBucketScrollRunnable implements Runnable {
    final collage_loadImage host;
    private final int position;

    collage_SelectedBucketScrollRunnable(collage_loadImage host1, int i) {
        this.host = host1;
        this.position = i;
    }

    @Override
    public void run() {
        this.host.bucketList.smoothScrollToPosition(this.position);
    }
}
