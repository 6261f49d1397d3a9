/*
 * Acts as a one-argument Kotlin function from Context to Kohii, so it can be handed to Capsule as
 * the creator. Each invoke makes a new Kohii using ExoPlayer's fast-start configuration.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;

import kohii.v1.exoplayer.ExoPlayerConfig;
import kohii.v1.exoplayer.Kohii;
import kohii.v1.exoplayer.KohiiKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the Kohii that KohiiProvider hands out.
 */
public final class ManagerFactory extends Lambda<Kohii> implements Function1<Context, Kohii> {
  public static final ManagerFactory INSTANCE = new ManagerFactory();

  public ManagerFactory() {
    // 1 is the arity this Lambda reports, matching Function1.
    super(1);
  }

  @Override
  public Kohii invoke(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return KohiiKt.createKohii(context, ExoPlayerConfig.getFAST_START());
  }
}
