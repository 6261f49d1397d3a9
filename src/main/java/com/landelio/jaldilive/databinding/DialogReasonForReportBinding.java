/*
 * Inflates the dialog_reason_for_report layout, or binds an existing view tree that holds its ids,
 * and exposes nine child views as public final fields: two Buttons, an EditText, an ImageView, a
 * ListView, a LinearLayout and three TextViews. The root RelativeLayout stays private behind
 * getRoot. Every path to an instance runs through bind, which looks the views up in a fixed order
 * and stops at the first one absent. It only finds views and sets no listeners, text or
 * visibility.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class DialogReasonForReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final Button btnReportBlock;

  @NonNull
  public final EditText etWriteHere;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ListView listReasons;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvReasonError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, so each field is non-null for the life of the object.
   */
  private DialogReasonForReportBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReport,
      @NonNull Button btnReportBlock, @NonNull EditText etWriteHere, @NonNull ImageView imgClose,
      @NonNull ListView listReasons, @NonNull LinearLayout lytBottom, @NonNull TextView tvBlock,
      @NonNull TextView tvReasonError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.btnReportBlock = btnReportBlock;
    this.etWriteHere = etWriteHere;
    this.imgClose = imgClose;
    this.listReasons = listReasons;
    this.lytBottom = lytBottom;
    this.tvBlock = tvBlock;
    this.tvReasonError = tvReasonError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReasonForReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placement in a container to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReasonForReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the root gets matching layout params; false keeps
    // the inflater from attaching it and makes it return the root.
    View root = inflater.inflate(R.layout.dialog_reason_for_report, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReasonForReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order; for example, a layout lacking both et_write_here and tv_title
    // breaks out at et_write_here, the third lookup, so only that id is reported.
    missingId: {
      id = R.id.btn_report;
      Button btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_report_block;
      Button btnReportBlock = rootView.findViewById(id);
      if (btnReportBlock == null) {
        break missingId;
      }

      id = R.id.et_write_here;
      EditText etWriteHere = rootView.findViewById(id);
      if (etWriteHere == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.list_reasons;
      ListView listReasons = rootView.findViewById(id);
      if (listReasons == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = rootView.findViewById(id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = rootView.findViewById(id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_reason_error;
      TextView tvReasonError = rootView.findViewById(id);
      if (tvReasonError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DialogReasonForReportBinding((RelativeLayout) rootView, btnReport, btnReportBlock,
          etWriteHere, imgClose, listReasons, lytBottom, tvBlock, tvReasonError, tvTitle);
    }
    // getResourceName gives the full package:id/entry form, which is appended to the message of
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
