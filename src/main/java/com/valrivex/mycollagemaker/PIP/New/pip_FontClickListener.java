/*
 * Switches the text editor to its font tab. All the state it touches lives on the activity: the
 * backgrounds of the six tab buttons, the soft keyboard, the visibility of the option panels and
 * the font grid's adapter, all of which this click rewrites in one go, whatever tab was active
 * before.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;

import com.valrivex.mycollagemaker.FancyText.fancy_Adapter;
import com.valrivex.mycollagemaker.R;

public class pip_FontClickListener implements View.OnClickListener {
    final PIP_Activity activity;

    public pip_FontClickListener(PIP_Activity activity) {
        this.activity = activity;
    }

    /**
     * Font tab: highlights the font button and resets the others. Hides the keyboard, shows only
     * the font grid and binds a new adapter on every click.
     */
    public void onClick(View view) {
        // Exactly one tab button gets R.color.color_text2 and the rest R.drawable.text_font;
        // pip_KeyboardClickListener follows the same pattern, so a new tab button has to be reset
        // in each such listener.
        activity.maskImageView.setBackgroundResource(R.drawable.text_font);
        activity.fontImageView.setBackgroundResource(R.color.color_text2);
        activity.colorImageView.setBackgroundResource(R.drawable.text_font);
        activity.textureImageView.setBackgroundResource(R.drawable.text_font);
        activity.alignmentImageView.setBackgroundResource(R.drawable.text_font);
        activity.textDoneImageView.setBackgroundResource(R.drawable.text_font);
        PIP_Activity.hideKeyboard(activity, this.activity.textEditText);
        this.activity.fontGridView.setVisibility(View.VISIBLE);
        this.activity.colorGridView.setVisibility(View.GONE);
        this.activity.freeColorGridView.setVisibility(View.GONE);
        this.activity.textColorLayout.setVisibility(View.GONE);
        this.activity.fontAdapter = new fancy_Adapter(this.activity, R.layout.k7531_20, this.activity.fontPaths, this.activity);
        this.activity.fontGridView.setAdapter(this.activity.fontAdapter);
    }
}
