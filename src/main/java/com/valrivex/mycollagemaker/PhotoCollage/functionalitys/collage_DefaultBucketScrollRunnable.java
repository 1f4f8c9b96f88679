/*
 * Deferred scroll for the bucket list. The target row is fixed at construction, and run() asks
 * host.bucketList to smooth-scroll to it, animating rather than jumping.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Same as collage_SelectedBucketScrollRunnable: smooth-scrolls host.bucketList to the given position on the UI thread.
 */
class collage_DefaultBucketScrollRunnable implements Runnable {
    final collage_loadImage host;
    private final int position;

    collage_DefaultBucketScrollRunnable(collage_loadImage host1, int i) {
        this.host = host1;
        this.position = i;
    }

    @Override
    public void run() {
        this.host.bucketList.smoothScrollToPosition(this.position);
    }

}
