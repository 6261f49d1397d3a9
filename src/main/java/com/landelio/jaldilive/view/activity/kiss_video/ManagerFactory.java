package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;

import b.a.a.h_2;
import b.a.a.q;
import b.a.b.f_2;
import b.a.b.i_2;
import b.a.b.r;

import com.google.android.exoplayer2.ui.PlayerView;

import k.p.b.l_2;
import k.p.c.j_2;
import k.p.c.k_2;

/**
 * Builds the i_2 that KohiiProvider hands out.
 */
public final class ManagerFactory extends k_2 implements l_2<Context, i_2> {
  public static final ManagerFactory INSTANCE = new ManagerFactory();

  public ManagerFactory() {
    super(1);
  }

  @Override
  public i_2 invoke(Context context) {
    j_2.e(context, "context");
    f_2 config = f_2.y_2;
    f_2 config1 = f_2.x;
    j_2.e(context, "context");
    j_2.e(config1, "config");
    b.a.b.l_2 playerFactory = new b.a.b.l_2(config1, context);
    // Both q lookups use the application context, never the passed context itself.
    Context app = context.getApplicationContext();
    j_2.d(app, "context.applicationContext");
    j_2.e(app, "context");
    Context appContext = app.getApplicationContext();
    l_2<Context, h_2<PlayerView>> viewCreator;
    viewCreator = r.e;
    j_2.e(playerFactory, "factory");
    q.b_2 provider = q.x;
    j_2.d(appContext, "app");
    q manager = provider.a(appContext);
    r playableCreator = new r(manager, playerFactory);
    j_2.e(context, "context");
    app = context.getApplicationContext();
    j_2.d(app, "context.applicationContext");
    manager = provider.a(app);
    new r(manager, viewCreator);
    b.a.b.j_2 selector = b.a.b.j_2.a;
    j_2.e(playableCreator, "playableCreator");
    // The i_2 takes the manager from the second lookup together with the playableCreator built on
    // the first.
    i_2 kohii = new i_2(manager, playableCreator, selector);
    // This is called on the manager with the new i_2 before the i_2 is returned.
    manager.f(kohii);
    return kohii;
  }
}
