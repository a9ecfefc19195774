// Stand-in for androidx StaggeredGridLayoutManager: finds gaps between its spans' ends and asks for a new layout.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public int[] spanEnds = new int[0];
    public boolean layoutRequested;

    /**
     * Skips androidx's gap strategy and attachment checks.
     */
    public boolean checkForGaps() {
        for (int end : spanEnds) {
            if (end != spanEnds[0]) {
                layoutRequested = true;
                return true;
            }
        }
        return false;
    }
}
