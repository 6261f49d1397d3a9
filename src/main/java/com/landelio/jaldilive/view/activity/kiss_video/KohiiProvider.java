package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;

import b.a.b.i_2;
import app.lazy.b_2;

import k.p.c.j_2;

/**
 * get passes the context to capsule, which was built with ManagerFactory.INSTANCE.
 */
public final class KohiiProvider {
  public static final KohiiProvider INSTANCE = new KohiiProvider();
  private static final b_2<i_2, Context> capsule =
    new b_2<i_2, Context>(ManagerFactory.INSTANCE, null, 2);

  private KohiiProvider() {
  }

  public final i_2 get(Context context) {
    j_2.e(context, "context");
    return capsule.a(context);
  }
}
