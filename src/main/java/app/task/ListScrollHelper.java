/*
 * Pairs a DropDownList with a ScrollRamp and the flags that a frame task reads. The same list is
 * kept twice, once typed as DropDownList and once as plain ListView.
 */
package app.task;

import android.widget.ListView;

import list.DropDownList;

/**
 * Scrolls a DropDownList on every animation frame while animating (TaskRunnable kind 0).
 */
public class ListScrollHelper {
    public DropDownList targetView;
    public ListView listView;
    public ScrollRamp scroller = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListScrollHelper(DropDownList list) {
        targetView = list;
        listView = list;
    }

    /** Whether the list can still scroll in the direction of the ramp's velocity. */
    public boolean canScroll() {
        // signum maps the velocity to -1, 0 or 1. For example, -3.5 gives -1, which asks whether
        // the list can still move toward its top.
        return listView.canScrollList((int) Math.signum(scroller.targetVelocity));
    }
}
