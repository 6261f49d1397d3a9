/*
 * Loading dialog that shows a progress bar and a message over a transparent window. Create it with
 * the message, then call showProgressBar before the work and hideProgressBar after it.
 */
package com.landelio.jaldilive.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landelio.jaldilive.R;

public class DownloadCustomPBar extends Dialog {

    private ProgressBar loadingPBar;
    private TextView pbText;

    public DownloadCustomPBar(Context context,String pbMessage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_loading);
        loadingPBar = (ProgressBar) findViewById(R.id.loadingPBar);
        pbText = (TextView) findViewById(R.id.pbText);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touch both close the loader, so it can disappear before
        // hideProgressBar is called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        pbText.setText(pbMessage);
    }

    public void updateMessage(String message) {
    }

    public void hideProgressBar() {
        if (getContext() != null) {
            dismiss();
        }
    }

    public void showProgressBar() {
        if (getContext() != null) {
            show();
        }
    }
}
