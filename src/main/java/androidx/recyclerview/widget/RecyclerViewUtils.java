/*
 * Finds the RecyclerView item that contains an arbitrary descendant view, and checks whether an
 * item's params belong to a given RecyclerView. fetchViewHolder builds on fetchItemViewParams,
 * which climbs the parent chain, and accepts can then test the params it finds against a
 * particular RecyclerView.
 */
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class RecyclerViewUtils {
    public static final RecyclerViewUtils INSTANCE = new RecyclerViewUtils();

    private RecyclerViewUtils() {
    }

    /**
     * True when the params have no holder, or when the holder's owner is this exact recyclerView
     * instance; false for null params or a holder owned elsewhere.
     */
    public final boolean accepts(RecyclerView recyclerView, RecyclerView.LayoutParams params) {
        if (params == null) {
            return false;
        }
        RecyclerView.ViewHolder mViewHolder = params.mViewHolder;
        if (mViewHolder == null || mViewHolder.mOwnerRecyclerView == recyclerView) {
            return true;
        }
        return false;
    }

    public final RecyclerView.LayoutParams fetchItemViewParams(View target) {
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        ViewParent parent = target.getParent();
        // Walk up the hierarchy until the params of the RecyclerView item view are found.
        while (layoutParams != null && !(layoutParams instanceof RecyclerView.LayoutParams)) {
            // A parent that is not a View yields null params, so the loop ends and the method
            // returns null.
            View parent2 = (View) (!(parent instanceof View) ? null : parent);
            layoutParams = parent2 != null ? parent2.getLayoutParams() : null;
            parent = parent != null ? parent.getParent() : null;
        }
        return (RecyclerView.LayoutParams) layoutParams;
    }

    public final RecyclerView.ViewHolder fetchViewHolder(View target) {
        RecyclerView.LayoutParams itemViewParams = fetchItemViewParams(target);
        // The instanceof check also fails on null, so a view outside any RecyclerView item returns
        // null.
        if (!(itemViewParams instanceof RecyclerView.LayoutParams)) {
            return (RecyclerView.ViewHolder) null;
        }
        return itemViewParams.mViewHolder;
    }
}
