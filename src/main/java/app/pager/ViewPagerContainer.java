package app.pager;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import app.playback.core.PlaybackContainer;
import app.playback.core.PlaybackItem;
import app.playback.core.PlaybackStrategy;

import events.PageEvents;

import java.util.Collection;

import kohii.v1.core.Manager;

import kotlin.jvm.functions.Function1;

/**
 * Playback container rooted at a ViewPager. Page selection and scroll-state changes are forwarded
 * to PageEvents while attached.
 */
public final class ViewPagerContainer extends PlaybackContainer
    implements ViewPager.OnPageChangeListener {

  public ViewPagerContainer(
      Manager manager,
      ViewPager root,
      PlaybackStrategy strategy,
      Function1<? super Collection<? extends PlaybackItem>, ? extends Collection<? extends PlaybackItem>> selector
  ) {
    super(manager, root, strategy, selector);
    pager = root;
  }

  @Override
  public boolean isInside(ViewGroup container) {
    ViewParent target = container.getParent();
    // Walk up the view hierarchy until the pager or a non-View parent is reached.
    while (target != null) {
      // Stops at the first parent that is not a View, because such a parent cannot be the pager.
      if (target == this.pager || !(target instanceof View)) {
        break;
      }
      target = target.getParent();
    }
    // The container itself is never compared, so passing the pager returns false. Only a strict
    // ancestor counts.
    return target == this.pager;
  }

  @Override
  public View getRootView() {
    return pager;
  }

  public final ViewPager pager;

  @Override
  public void attach() {
    super.attach();
    // The listener is added after the base attach and removed after the base detach, so callbacks
    // arrive only in between.
    pager.addOnPageChangeListener(this);
  }

  @Override
  public void detach() {
    super.detach();
    pager.removeOnPageChangeListener(this);
  }

  @Override
  public Collection<PlaybackItem> selectCandidates(Collection<? extends PlaybackItem> candidates) {
    return filterCandidates(candidates, 0);
  }

  @Override
  public void onPageScrolled(
      int position,
      float positionOffset,
      int positionOffsetPixels
  ) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    PageEvents.onPageChanged();
  }

  @Override
  public void onPageSelected(int position) {
    // This fires alongside onPageScrollStateChanged, so one swipe can raise several page-changed
    // events.
    PageEvents.onPageChanged();
  }
}
