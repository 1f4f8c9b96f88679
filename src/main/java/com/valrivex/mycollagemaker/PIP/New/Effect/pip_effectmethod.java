/*
 * Holds the stack of pending thumbnail tasks for a pip_effectrecord and removes tasks that target
 * a given view.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.widget.ImageView;

import java.util.Stack;

class pip_effectmethod {
    final pip_effectrecord record;
    public Stack tasks = new Stack();

    pip_effectmethod(pip_effectrecord record) {
        this.record = record;
    }

    // Drops every queued task that targets the given view
    public void removeTasksFor(ImageView imageView) {
        // i advances only when nothing was removed, because a removal shifts the next element down
        // into slot i; views are matched by reference, and any exception ends the scan early.
        int i = 0;
        while (true) {
            try {
                if (i < this.tasks.size()) {
                    if (((pip_constructoreffect) this.tasks.get(i)).imageView == imageView) {
                        this.tasks.remove(i);
                    } else {
                        i++;
                    }
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
