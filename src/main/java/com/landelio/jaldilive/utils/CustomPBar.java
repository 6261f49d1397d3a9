package com.landelio.jaldilive.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.landelio.jaldilive.databinding.LayoutCustomLoadingBinding;

/**
 * Loading dialog (layout_custom_loading) with a spinner and a message. Like DownloadCustomPBar,
 * back press and a touch outside also close it.
 */
public class CustomPBar extends Dialog {

    public CustomPBar(Context context, String pbMessage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutCustomLoadingBinding binding = LayoutCustomLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the layout's own views show, without the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding.pbText.setText(pbMessage);
    }

    public void showProgressBar() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideProgressBar() {
        if (isShowing()) {
            dismiss();
        }
    }
}
