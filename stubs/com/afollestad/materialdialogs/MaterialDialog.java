// Stand-in for material-dialogs, which is not served here: only the members that CollageActivity
// calls, working over the support library's AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

public class MaterialDialog extends AlertDialog {
    private final View customView;

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == null ? 0 : builder.theme == Theme.DARK
                ? android.support.v7.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                : android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
        customView = builder.customView;
        if (builder.title != null) {
            SpannableString title = new SpannableString(builder.title);
            if (builder.titleColor != 0) {
                title.setSpan(new ForegroundColorSpan(builder.titleColor), 0, title.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setTitle(title);
        }
        if (customView != null) {
            setView(customView);
        }
        // Only positive and negative buttons are made, so a neutral button and its callback never
        // appear in this stub.
        button(BUTTON_POSITIVE, builder.positiveText, builder.onPositive, DialogAction.POSITIVE);
        button(BUTTON_NEGATIVE, builder.negativeText, builder.onNegative, DialogAction.NEGATIVE);
    }

    private void button(int which, CharSequence text, final SingleButtonCallback callback,
                        final DialogAction action) {
        if (text != null) {
            setButton(which, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int w) {
                    if (callback != null) {
                        callback.onClick(MaterialDialog.this, action);
                    }
                }
            });
        }
    }

    public final View getCustomView() {
        return customView;
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected int titleColor;
        protected View customView;
        protected CharSequence positiveText, negativeText;
        protected SingleButtonCallback onPositive, onNegative;
        protected Theme theme;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customView = LayoutInflater.from(context).inflate(layoutRes, null);
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                // When wrapped, getCustomView here returns the ScrollView, unlike
                // material-dialogs, where it returns the inflated layout itself.
                scrollView.addView(customView);
                customView = scrollView;
            }
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder theme(@NonNull Theme theme) {
            this.theme = theme;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
