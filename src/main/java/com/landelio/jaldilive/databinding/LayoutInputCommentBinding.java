/*
 * Holds typed references to the comment-input layout's root and its four child views: a text
 * field, a container, an image view and a list. Inflation always goes through bind, which looks
 * the children up in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so every field of a returned holder is set.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;

public final class LayoutInputCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout linearInputShow;

  @NonNull
  public final ImageView postBtn;

  @NonNull
  public final RecyclerView rvCheapGifts;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private LayoutInputCommentBinding(@NonNull RelativeLayout rootView, @NonNull EditText etComment,
      @NonNull LinearLayout linearInputShow, @NonNull ImageView postBtn,
      @NonNull RecyclerView rvCheapGifts) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.linearInputShow = linearInputShow;
    this.postBtn = postBtn;
    this.rvCheapGifts = rvCheapGifts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past the return to the throw, carrying the failed ID in id. For
    // example, if et_comment is found but post_btn is missing, the error names post_btn and
    // rv_cheap_gifts is never searched.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.linear_input_show;
      LinearLayout linearInputShow = rootView.findViewById(id);
      if (linearInputShow == null) {
        break missingId;
      }

      id = R.id.post_btn;
      ImageView postBtn = rootView.findViewById(id);
      if (postBtn == null) {
        break missingId;
      }

      id = R.id.rv_cheap_gifts;
      RecyclerView rvCheapGifts = rootView.findViewById(id);
      if (rvCheapGifts == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new LayoutInputCommentBinding((RelativeLayout) rootView, etComment, linearInputShow,
          postBtn, rvCheapGifts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
