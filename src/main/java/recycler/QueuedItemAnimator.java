/*
 * Seven raw lists, all empty at the start. Four queue the pending removals, moves, changes and
 * additions, and three hold the additions, changes and moves in progress.
 */
package recycler;

import java.util.ArrayList;

/**
 * The item animations queued by kind, and those running.
 */
public class QueuedItemAnimator extends PendingAnimator {
    public ArrayList pendingRemovals = new ArrayList();
    public ArrayList pendingMoves = new ArrayList();
    public ArrayList pendingChanges = new ArrayList();
    public ArrayList pendingAdditions = new ArrayList();
    public ArrayList additionsList = new ArrayList();
    public ArrayList changesList = new ArrayList();
    public ArrayList movesList = new ArrayList();
}
