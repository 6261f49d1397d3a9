package app.lazy;

import app.playback.core.PlaybackHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Release callback. A PlaybackHolder is released through its own playback item; any other argument
 * is ignored.
 */
public final class ReleaseAction extends Lambda implements Function1 {

  public static final ReleaseAction INSTANCE = new ReleaseAction();

  public ReleaseAction() {
    // Arity 1: takes one argument.
    super(1);
  }

  @Override
  public Object invoke(Object it) {
    if (it instanceof PlaybackHolder) {
      PlaybackHolder playbackHolder = (PlaybackHolder) it;
      playbackHolder.playbackItem.release(playbackHolder);
    }
    return Unit.INSTANCE;
  }
}
