/*
 * A grid adapter of sticker bitmaps, each with a checkbox, where the user picks up to nine
 * stickers. Selection is kept twice: a per-position boolean array that survives view recycling,
 * and the shared list Utils.sticker_bitmap that receives the chosen bitmaps. Tapping the image and
 * tapping the checkbox both toggle the same state. getView restores the checkbox from the array
 * each time a row is bound.
 */
package com.valrivex.mycollagemaker.Collage.Sticker.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Filled with addAll, so later changes to the caller's list are not seen here.
     */
    private ArrayList<Bitmap> stickerBitmaps = new ArrayList<Bitmap>();
    /**
     * One flag per sticker, indexed by position; the checked state in the views is restored from
     * it.
     */
    private boolean[] thumbnailsselection;
    private int height;
    private int width;

    public CustomAdapter(Add_Sticker_Activity activity, ArrayList<Bitmap> bitmaps) {
        stickerBitmaps.clear();
        context = activity;
        inflater =LayoutInflater.class.cast(context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE));
        stickerBitmaps.addAll(bitmaps);
        thumbnailsselection = new boolean[bitmaps.size()];
        // Java already fills a new boolean array with false, so this loop only restates the
        // default.
        if (stickerBitmaps.size() > 0) {
            for (int i = 0; i < stickerBitmaps.size(); i++) {
                thumbnailsselection[i] = false;
            }
        }

        DisplayMetrics displaymetrics = context.getResources()
                .getDisplayMetrics();
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
    }

    public int getCount() {
        return stickerBitmaps.size();
    }

    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses convertView through the ViewHolder stored in its tag, so inflating and sizing happen
     * only for new rows.
     */
    public View getView(final int position, View view, ViewGroup viewgroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.grid_view_stickers,
                    viewgroup , false);
            holder.imagesView = (ImageView) view.findViewById(R.id.sticker_img);

            holder.checkBox = (CheckBox) view.findViewById(R.id.sticker_check);

            // On a 1080-pixel-wide screen the image is 260x260 and the checkbox 72x72.
            holder.imagesView.getLayoutParams().width = width / 4 - 10;
            holder.imagesView.getLayoutParams().height = width / 4 - 10;

            holder.checkBox.getLayoutParams().width = width / 15;
            holder.checkBox.getLayoutParams().height = width / 15;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ViewHolder holder1 = holder;
        // The ids are rewritten on every bind, so a recycled view's id always matches the position
        // now shown. The click handlers read it back as the array index.
        holder.imagesView.setId(position);
        holder.checkBox.setId(position);

        holder.imagesView.setImageBitmap(stickerBitmaps.get(position));

        holder.imagesView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                int id = holder1.checkBox.getId();

                // Tapping the image of a selected sticker deselects it and removes its bitmap from
                // the shared list.
                if (thumbnailsselection[id]) {
                    holder1.checkBox.setChecked(false);
                    Log.e("msg", "if loop  " + thumbnailsselection[id]);
                    thumbnailsselection[id] = false;
                    holder1.checkBox.setChecked(false);
                    if (!thumbnailsselection[id]) {

                        Utils.sticker_bitmap
                                .remove(stickerBitmaps.get(position));
                        Log.e("msg", "if remove : "
                                + thumbnailsselection[id]);
                    }
                } else {
                    Log.e("msg", "else loop  " + thumbnailsselection[id]);
                    // Adds only while the list holds 8 or fewer: at 8 the ninth is added, and at 9
                    // the toast is shown instead.
                    if (Utils.sticker_bitmap.size() <= 8) {
                        thumbnailsselection[id] = true;
                        holder1.checkBox.setChecked(true);
                        if (thumbnailsselection[id]) {
                            Utils.sticker_bitmap
                                    .add(stickerBitmaps.get(position));
                            Log.e("msg", "else add : "
                                    + thumbnailsselection[id]);
                        }
                    } else {
                        Toast.makeText(context.getApplicationContext(),
                                "maximum images 9 only", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                int id = holder1.checkBox.getId();

                // A CheckBox toggles itself before onClick runs, so isChecked() here is already
                // the new state.
                if (holder1.checkBox.isChecked()) {
                    Log.e("msg", "else loop  " + thumbnailsselection[id]);
                    if (Utils.sticker_bitmap.size() <= 8) {
                        thumbnailsselection[id] = true;
                        holder1.checkBox.setChecked(true);

                        if (thumbnailsselection[id]) {
                            Utils.sticker_bitmap
                                    .add(stickerBitmaps.get(position));

                            Log.e("msg", "else add : "
                                    + thumbnailsselection[id]);
                        }
                    } else {
                        // Undoes the toggle the click just made, because the limit of nine is
                        // reached.
                        holder1.checkBox.setChecked(false);
                        Toast.makeText(context.getApplicationContext(),
                                "maximum images 9 only", Toast.LENGTH_LONG)
                                .show();
                    }
                } else {
                    holder1.checkBox.setChecked(false);
                    Log.e("msg", "if loop  " + thumbnailsselection[id]);
                    thumbnailsselection[id] = false;
                    holder1.checkBox.setChecked(false);
                    if (!thumbnailsselection[id]) {
                        Utils.sticker_bitmap
                                .remove(stickerBitmaps.get(position));

                        Log.e("msg", "if remove : "
                                + thumbnailsselection[id]);
                    }

                }

            }
        });

        // Runs on every bind so a recycled row shows this position's state. setChecked does not
        // fire the click listeners.
        holder.checkBox.setChecked(thumbnailsselection[position]);

        return view;

    }

    class ViewHolder {
        ImageView imagesView;
        CheckBox checkBox;
    }
}
