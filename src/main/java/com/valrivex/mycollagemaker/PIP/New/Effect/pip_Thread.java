/*
 * Background loop that drains the record's pending thumbnail tasks one at a time. It blocks on the
 * monitor of the tasks collection, so whoever pushes a task has to notify on that same object to
 * wake it. Rendering happens outside the lock, so new tasks can be queued while one is being
 * drawn.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.graphics.Bitmap;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The record's single thumbnail worker. It waits on the pending task stack, renders the newest
 * task, caches the result and shows it on the UI thread.
 */
class pip_Thread extends Thread {
    final pip_effectrecord record;

    pip_Thread(pip_effectrecord record) {
        this.record = record;
        // The worker never ends on its own, so it must not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            final pip_constructoreffect task;
            try {
                synchronized (this.record.pendingTasks.tasks) {
                    while (this.record.pendingTasks.tasks.isEmpty()) {
                        this.record.pendingTasks.tasks.wait();
                    }
                    task = (pip_constructoreffect) this.record.pendingTasks.tasks.pop();
                }
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the thread; the loop has no other exit.
                return;
            }
            final Bitmap bitmap = this.record.applyEffect(task.effect, task.key);
            // The cache holds the bitmap weakly, keyed by effect, so it can be reclaimed under
            // memory pressure.
            this.record.thumbnailCache.put(task.effect, new WeakReference(bitmap));
            // Views may only be touched on the UI thread, so the result is posted to the
            // ImageView's message queue.
            task.imageView.post(new Runnable() {
                @Override
                public void run() {
                    task.imageView.setImageBitmap(bitmap);
                    if (task.footerView != null) {
                        task.footerView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
