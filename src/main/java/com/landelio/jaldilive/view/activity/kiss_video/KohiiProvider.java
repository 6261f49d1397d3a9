/*
 * Returns the Kohii held in a Capsule. The Capsule builds it through ManagerFactory from the
 * Context passed to get. The callback the Capsule runs after creation does nothing.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;

import kohii.v1.exoplayer.Kohii;
import kohii.v1.utils.Capsule;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class KohiiProvider {
  public static final KohiiProvider INSTANCE = new KohiiProvider();
  private static final Capsule<Kohii, Context> capsule =
    new Capsule<Kohii, Context>(ManagerFactory.INSTANCE, kohii -> Unit.INSTANCE);

  private KohiiProvider() {
  }

  public final Kohii get(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return capsule.get(context);
  }
}
