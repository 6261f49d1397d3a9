/*
 * Helpers that fill TextViews, hiding them when there is nothing to show, and fade views over 300
 * ms. The simpler setText overloads pass into the four-argument one, which hides goneView (GONE or
 * INVISIBLE) for empty text. No method here makes a hidden view visible again, so a reused view
 * stays hidden until the caller shows it.
 */
package com.landelio.jaldilive.utils;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {

    public static void setText(TextView textView, CharSequence value) {
        setText(textView, textView, value, true);
    }

    public static void setText(TextView textView, CharSequence value, boolean isGoneIfEmpty) {
        setText(textView, textView, value, isGoneIfEmpty);
    }

    /**
     * goneView can be a container, so a label and its value can be hidden together.
     */
    public static void setText(TextView textView, View goneView, CharSequence value, boolean isGoneIfEmpty) {
        if (TextUtils.isEmpty(value)) {
            goneView.setVisibility(isGoneIfEmpty ? View.GONE : View.INVISIBLE);
        } else {
            textView.setText(value);
        }
    }

    /**
     * Visibility depends only on label, not value. Colors are inserted unquoted, for example
     * "#FF0000", and the value is followed by a space and then the label.
     */
    public static void setText(TextView textView, CharSequence value, String valueColor, CharSequence label, String labelColor, boolean isGoneIfEmpty) {
        if (TextUtils.isEmpty(label)) {
            textView.setVisibility(isGoneIfEmpty ? View.GONE : View.INVISIBLE);
        } else {
            textView.setText(Html.fromHtml("<font color=" + valueColor + ">" + value + "</font>" + " " + "<font color=" + labelColor + ">" + label + "</font>"));
        }
    }

    public static void FadeIn(final View view) {
        view.animate().alpha(1.0f)
                .setDuration(300)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .start();
    }

    /**
     * Only alpha changes, so the faded view stays VISIBLE, keeps its space and still receives
     * touches.
     */
    public static void FadeOut(final View view) {
        view.animate().alpha(0.0f)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .start();
    }
}
