// Stand-in for androidx RecyclerView: the item animator field that TaskRunnable kind 28 reads.
package androidx.recyclerview.widget;

import recycler.PendingAnimator;

/**
 * Not a view, unlike androidx's RecyclerView.
 */
public class RecyclerView {
    public PendingAnimator mItemAnimator;
}
