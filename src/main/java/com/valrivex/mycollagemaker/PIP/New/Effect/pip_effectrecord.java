/*
 * Owns the source bitmap and turns an effect choice into a filtered bitmap, either directly
 * through applyEffect or as a thumbnail for an ImageView. loadThumbnail first looks for a weakly
 * held bitmap in thumbnailCache. When none is usable it calls queueEffect, which replaces any
 * pending task for the same view on pendingTasks' stack, wakes waiters on that stack and starts
 * workerThread on first use. workerThread and pendingTasks both receive this instance. applyEffect
 * maps each pip_enumEffect value to one pip_handleBitmap call with fixed arguments.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.mycollagemaker.FancyText.fancy_createfile_storage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class pip_effectrecord {
    private static final String TAG = pip_effectrecord.class.getSimpleName();
    /**
     * Tasks waiting for the worker thread; queueEffect pushes onto its stack.
     */
    pip_effectmethod pendingTasks;
    /**
     * Input for every effect; when it is null, applyEffect returns null.
     */
    Bitmap sourceBitmap;
    /**
     * Built in the constructor but started only by the first queueEffect call.
     */
    pip_Thread workerThread;
    final int stubId;
    int width;
    int height;
    /**
     * Keyed by pip_enumEffect with WeakReference values, as loadThumbnail reads them, so a key can
     * remain after its bitmap has been collected.
     */
    public HashMap thumbnailCache = new HashMap();
    int counter;
    public File cacheDir;

    public pip_effectrecord(Context context, int stubId, int width, int height, Bitmap bitmap) {
        // The thread is created here but not started, so it cannot run before construction
        // finishes.
        this.workerThread = new pip_Thread(this);
        this.pendingTasks = new pip_effectmethod(this);
        this.counter = 1;
        this.sourceBitmap = bitmap;
        this.width = width;
        this.height = height;
        // Priority 4 is one below Thread.NORM_PRIORITY, so thumbnail work ranks below normal
        // threads.
        this.workerThread.setPriority(4);
        File file;
        // Without external storage, the app-private cache directory is used instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External storage root plus the shared folder name and /filters/cache.
            file = new File(Environment.getExternalStorageDirectory(), "/" + fancy_createfile_storage.folderName + "/filters/cache");
            this.cacheDir = file;
        } else {
            this.cacheDir = context.getCacheDir();
        }
        // The chosen directory is created if absent, whichever branch picked it.
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
        this.stubId = stubId;
    }

    /**
     * Shows the cached bitmap for enumEffect in pipThumbnailView as a centre-cropped 100x100 copy;
     * otherwise it queues background work and returns without touching the image view. footerView
     * may be null.
     */
    public void loadThumbnail(pip_enumEffect enumEffect, String key, Context context, ImageView pipThumbnailView, View footerView) {
        Bitmap bitmap;
        WeakReference weakReference = (WeakReference) this.thumbnailCache.get(enumEffect);
        if (weakReference != null) {
            bitmap = (Bitmap) weakReference.get();
        } else {
            bitmap = null;
        }
        // bitmap is null when there is no cache entry or its referent was collected, and any null
        // portion sends the request to the queue.
        Bitmap portion = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
        if (portion == null) {
            if (footerView != null) {
                // The footer is VISIBLE when the effect has no cache entry at all and GONE when an
                // entry exists but gave no thumbnail, such as after the weak reference was
                // cleared.
                if (weakReference == null || !this.thumbnailCache.containsKey(enumEffect)) {
                    footerView.setVisibility(View.VISIBLE);
                } else {
                    footerView.setVisibility(View.GONE);
                }
            }
            // key, context and both views travel with the task, and the method returns without
            // setting an image.
            queueEffect(enumEffect, key, context, pipThumbnailView, footerView);
            return;
        }
        if (footerView != null) {
            // With a thumbnail ready, the footer is hidden before the image is set.
            footerView.setVisibility(View.GONE);
        }
        pipThumbnailView.setImageBitmap(portion);
    }

    private void queueEffect(pip_enumEffect enumEffect, String key, Context context, ImageView imageView, View footerView) {
        // Removing the older task first means a view that is asked again keeps only its latest
        // request.
        this.pendingTasks.removeTasksFor(imageView);
        pip_constructoreffect task = new pip_constructoreffect(this, enumEffect, key, imageView, footerView);
        // Push and notifyAll happen while holding the stack's monitor, as notifyAll requires; this
        // wakes any thread waiting on that stack, and the newest task sits on top.
        synchronized (this.pendingTasks.tasks) {
            this.pendingTasks.tasks.push(task);
            this.pendingTasks.tasks.notifyAll();
        }
        // A Thread can be started only once, so start is called only while it is still NEW; later
        // tasks are only pushed and signalled.
        if (this.workerThread.getState() == Thread.State.NEW) {
            this.workerThread.start();
        }
    }

    public Bitmap applyEffect(pip_enumEffect enumEffect, String key) {
        Bitmap bitmap;
        // Returns null when there is no source bitmap, when the effect has no branch or when a
        // filter throws an Exception; an Error such as OutOfMemoryError is not caught and reaches
        // the caller. The work runs on the caller's thread.
        if (this.sourceBitmap == null) {
            bitmap = null;
        } else {
            try {
                if (enumEffect == pip_enumEffect.Original) {
                    // Original returns sourceBitmap itself rather than a new bitmap, so the caller
                    // gets the same object every other effect reads from.
                    bitmap = this.sourceBitmap;
                } else if (enumEffect == pip_enumEffect.Sepia) {
                    bitmap = pip_handleBitmap.applySepia(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Saturate) {
                    // The numeric arguments in these branches are fixed per preset, so changing
                    // one changes that preset everywhere it is applied.
                    bitmap = pip_handleBitmap.applySaturation(this.sourceBitmap, -70);
                } else if (enumEffect == pip_enumEffect.Contrast) {
                    bitmap = pip_handleBitmap.applyContrast(this.sourceBitmap, 70);
                } else if (enumEffect == pip_enumEffect.Sharpen) {
                    bitmap = pip_handleBitmap.applySharpen(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Blur) {
                    bitmap = pip_handleBitmap.applyBlur(this.sourceBitmap, 5);
                } else if (enumEffect == pip_enumEffect.Gama) {
                    bitmap = pip_handleBitmap.applyGamma(this.sourceBitmap, 15);
                } else if (enumEffect == pip_enumEffect.Posterize) {
                    bitmap = pip_handleBitmap.applyPosterize(this.sourceBitmap, 8);
                } else if (enumEffect == pip_enumEffect.Invert) {
                    bitmap = pip_handleBitmap.applyInvert(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Alpha) {
                    bitmap = pip_handleBitmap.applyAlpha(this.sourceBitmap, 10);
                } else if (enumEffect == pip_enumEffect.Brighten) {
                    bitmap = pip_handleBitmap.applyBrighten(this.sourceBitmap, 30);
                } else if (enumEffect == pip_enumEffect.BoostRed) {
                    bitmap = pip_handleBitmap.applyBoostRed(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Adjust) {
                    bitmap = pip_handleBitmap.applyAdjust(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Slumber) {
                    // Slumber, Perpeta and Greenish share applyColorShift and differ only in their
                    // three offsets.
                    bitmap = pip_handleBitmap.applyColorShift(this.sourceBitmap, 0, 0, -30);
                } else if (enumEffect == pip_enumEffect.Perpeta) {
                    bitmap = pip_handleBitmap.applyColorShift(this.sourceBitmap, 28, 22, -16);
                } else if (enumEffect == pip_enumEffect.Greenish) {
                    bitmap = pip_handleBitmap.applyColorShift(this.sourceBitmap, -14, 24, -15);
                } else if (enumEffect == pip_enumEffect.Expose) {
                    bitmap = pip_handleBitmap.applyExpose(this.sourceBitmap, 10);
                } else if (enumEffect == pip_enumEffect.Lomo) {
                    bitmap = pip_handleBitmap.applyLomo(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.EarlyBird) {
                    bitmap = pip_handleBitmap.applyEarlyBird(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.EarlyBird2) {
                    bitmap = pip_handleBitmap.applyEarlyBird2(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Anna1) {
                    bitmap = pip_handleBitmap.applyAnna1(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Anna2) {
                    bitmap = pip_handleBitmap.applyAnna2(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Sepia2) {
                    bitmap = pip_handleBitmap.applySepia2(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Bluegreen) {
                    bitmap = pip_handleBitmap.applyBluegreen(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Pop1) {
                    bitmap = pip_handleBitmap.applyPop1(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Pop2) {
                    bitmap = pip_handleBitmap.applyPop2(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.RedScale) {
                    bitmap = pip_handleBitmap.applyRedScale(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Gray) {
                    bitmap = pip_handleBitmap.applyGray(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.Toster) {
                    bitmap = pip_handleBitmap.applyToster(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect1) {
                    bitmap = pip_handleBitmap.applyDxEffect1(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect2) {
                    bitmap = pip_handleBitmap.applyDxEffect2(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect3) {
                    bitmap = pip_handleBitmap.applyDxEffect3(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect4) {
                    bitmap = pip_handleBitmap.applyDxEffect4(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect5) {
                    bitmap = pip_handleBitmap.applyDxEffect5(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect6) {
                    bitmap = pip_handleBitmap.applyDxEffect6(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect7) {
                    bitmap = pip_handleBitmap.applyDxEffect7(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect8) {
                    bitmap = pip_handleBitmap.applyDxEffect8(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect9) {
                    bitmap = pip_handleBitmap.applyDxEffect9(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect10) {
                    bitmap = pip_handleBitmap.applyDxEffect10(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect11) {
                    bitmap = pip_handleBitmap.applyDxEffect11(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect12) {
                    bitmap = pip_handleBitmap.applyDxEffect12(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect13) {
                    bitmap = pip_handleBitmap.applyDxEffect13(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect14) {
                    bitmap = pip_handleBitmap.applyDxEffect14(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect15) {
                    bitmap = pip_handleBitmap.applyDxEffect15(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect16) {
                    bitmap = pip_handleBitmap.applyDxEffect16(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect17) {
                    bitmap = pip_handleBitmap.applyDxEffect17(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect18) {
                    bitmap = pip_handleBitmap.applyDxEffect18(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect19) {
                    bitmap = pip_handleBitmap.applyDxEffect19(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect20) {
                    bitmap = pip_handleBitmap.applyDxEffect20(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect21) {
                    bitmap = pip_handleBitmap.applyDxEffect21(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect22) {
                    bitmap = pip_handleBitmap.applyDxEffect22(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect23) {
                    bitmap = pip_handleBitmap.applyDxEffect23(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect24) {
                    bitmap = pip_handleBitmap.applyDxEffect24(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect25) {
                    bitmap = pip_handleBitmap.applyDxEffect25(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect26) {
                    bitmap = pip_handleBitmap.applyDxEffect26(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect27) {
                    bitmap = pip_handleBitmap.applyDxEffect27(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect28) {
                    bitmap = pip_handleBitmap.applyDxEffect28(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect29) {
                    bitmap = pip_handleBitmap.applyDxEffect29(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect30) {
                    bitmap = pip_handleBitmap.applyDxEffect30(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect31) {
                    bitmap = pip_handleBitmap.applyDxEffect31(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect32) {
                    bitmap = pip_handleBitmap.applyDxEffect32(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect33) {
                    bitmap = pip_handleBitmap.applyDxEffect33(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect34) {
                    bitmap = pip_handleBitmap.applyDxEffect34(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect35) {
                    bitmap = pip_handleBitmap.applyDxEffect35(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect36) {
                    bitmap = pip_handleBitmap.applyDxEffect36(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect37) {
                    bitmap = pip_handleBitmap.applyDxEffect37(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect38) {
                    bitmap = pip_handleBitmap.applyDxEffect38(this.sourceBitmap);
                } else if (enumEffect == pip_enumEffect.DXeffect39) {
                    bitmap = pip_handleBitmap.applyDxEffect39(this.sourceBitmap);
                } else {
                    // An effect with no branch here yields null, so a new pip_enumEffect value
                    // needs its own branch before it can render.
                    bitmap = null;
                }
            } catch (Exception e) {
                // A failing filter becomes a null result, which pip_effectAsyncTask's showResult
                // treats as keeping the current image.
                e.printStackTrace();
                bitmap = null;
            }
        }
        return bitmap;
    }
}
