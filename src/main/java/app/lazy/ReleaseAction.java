package app.lazy;

import kohii.v1.core.Engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default creation callback. An Engine is registered with its own Master; any other argument is
 * ignored.
 */
public final class ReleaseAction extends Lambda implements Function1 {

  public static final ReleaseAction INSTANCE = new ReleaseAction();

  public ReleaseAction() {
    // Arity 1: takes one argument.
    super(1);
  }

  @Override
  public Object invoke(Object it) {
    if (it instanceof Engine) {
      Engine<?> playbackHolder = (Engine<?>) it;
      playbackHolder.getMaster().registerEngine(playbackHolder);
    }
    return Unit.INSTANCE;
  }
}
