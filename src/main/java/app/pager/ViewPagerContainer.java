/*
 * A playback bucket rooted at a ViewPager that accepts containers nested under that pager. It
 * listens for page changes only while it is added, and asks the manager to refresh whenever a page
 * is selected or the scroll state changes.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import java.util.Collection;

import kohii.v1.core.Bucket;
import kohii.v1.core.Manager;
import kohii.v1.core.Playback;
import kohii.v1.core.Strategy;

import kotlin.jvm.functions.Function1;

public final class ViewPagerContainer extends Bucket
    implements ViewPager.OnPageChangeListener {

  public ViewPagerContainer(
      Manager manager,
      ViewPager root,
      Strategy strategy,
      Function1<? super Collection<? extends Playback>, ? extends Collection<? extends Playback>> selector
  ) {
    super(manager, root, strategy, selector);
    pager = root;
  }

  @Override
  public boolean accepts(ViewGroup container) {
    // Walks up from the container's parent, e.g. container -> frame -> pager gives true, while a
    // chain that reaches a non-View parent first, or runs out, leaves target unequal to the pager
    // and gives false.
    ViewParent target = container.getParent();
    // Walk up the view hierarchy until the pager or a non-View parent is reached.
    while (target != null) {
      if (target == this.pager || !(target instanceof View)) {
        break;
      }
      target = target.getParent();
    }
    return target == this.pager;
  }

  @Override
  public View getRoot() {
    return pager;
  }

  public final ViewPager pager;

  @Override
  public void onAdded() {
    super.onAdded();
    // Registered here and removed in onRemoved, so page events only reach the bucket while it is
    // attached.
    pager.addOnPageChangeListener(this);
  }

  @Override
  public void onRemoved() {
    super.onRemoved();
    pager.removeOnPageChangeListener(this);
  }

  @Override
  public Collection<Playback> selectToPlay(Collection<? extends Playback> candidates) {
    return selectByOrientation(candidates, 0);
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
    getManager().refresh$kohii_core_release();
  }

  @Override
  public void onPageSelected(int position) {
    getManager().refresh$kohii_core_release();
  }
}
