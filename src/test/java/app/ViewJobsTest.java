/*
 * Runs each job kind straight on the test thread and checks its effect on a laid-out Robolectric
 * list, framework views or plain objects. The scroll tests share scrolling(), which primes the
 * helper's ramp times relative to the animation clock, so the pixel offsets they assert follow
 * from those times. Later frames run by idling the main looper, which also advances that clock.
 */
package app;

import android.app.Activity;
import android.view.*;
import android.view.animation.AnimationUtils;
import android.widget.*;
import androidx.lifecycle.*;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.*;
import app.task.*;
import app.tasks.DispatchTask;
import fragment.*;
import java.time.Duration;
import java.util.*;
import list.DropDownList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import recycler.*;
import results.*;
import transitions.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** View jobs: TaskRunnable 0, 14 to 16, 27, 28 and the default kind; DispatchTask 9 to 11. */
@RunWith(RobolectricTestRunner.class)
public class ViewJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own activity, list and touch
     * record.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> touches = new ArrayList<>();
    /**
     * Records each touch action so tests can see the events the scroll job sends to the list.
     */
    private final DropDownList list = new DropDownList(activity) {
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            touches.add(event.getAction());
            return super.onTouchEvent(event);
        }
    };

    /**
     * Lays out a 100-item list and returns a helper that is already animating. Its ramp started a
     * second ago and its last frame was 16 ms ago, so one kind 0 run scrolls one frame at the
     * given velocity.
     */
    private ListScrollHelper scrolling(float velocity) {
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(100, "item")));
        activity.setContentView(list);
        shadowOf(activity.getMainLooper()).idle();
        ListScrollHelper helper = new ListScrollHelper(list);
        long now = AnimationUtils.currentAnimationTimeMillis();
        helper.scroller.startTime = now - 1000;
        helper.scroller.lastTime = now - 16;
        helper.scroller.targetVelocity = velocity;
        helper.animating = true;
        return helper;
    }

    @Test
    public void kind0ScrollsByTheRampAndRunsAgainNextFrame() {
        ListScrollHelper helper = scrolling(2.0f);
        helper.needsCancel = true;
        int top = list.getChildAt(0).getTop();
        new TaskRunnable(helper, 0).run();
        assertEquals(Arrays.asList(MotionEvent.ACTION_CANCEL), touches);
        // 32 px is velocity 2.0 over the 16 ms since the last frame.
        assertEquals(top - 32, list.getChildAt(0).getTop());
        // The job posted itself again. 20 ms of idling runs it and moves the list on, and the
        // cancel is not sent a second time.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(list.getChildAt(0).getTop() < top - 32 || list.getFirstVisiblePosition() > 0);
        assertEquals(1, touches.size());
    }

    @Test
    public void kind0RestartsTheRampOnResetAndNeedsAStartedRamp() {
        ListScrollHelper helper = scrolling(2.0f);
        helper.needsReset = true;
        new TaskRunnable(helper, 0).run();
        ScrollRamp ramp = helper.scroller;
        assertEquals(-1L, ramp.stopTime);
        assertEquals(ramp.startTime, ramp.lastTime);
        assertFalse(helper.needsReset);

        // A zero lastTime counts as never started.
        ramp.lastTime = 0;
        RuntimeException error = assertThrows(RuntimeException.class, () -> new TaskRunnable(helper, 0).run());
        assertEquals("Cannot compute scroll delta before calling start()", error.getMessage());
    }

    @Test
    public void kind0SlowsDuringTheRampDownThenStops() {
        // Advances the clock ten seconds so the times set below, up to a second before now, stay
        // positive.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ListScrollHelper helper = scrolling(2.0f);
        // The stop now lies 250 ms before this frame, inside the ramp-down, so the run moves 24 px
        // instead of 32.
        helper.scroller.stopTime = helper.scroller.lastTime + 16 - 250;
        int top = list.getChildAt(0).getTop();
        new TaskRunnable(helper, 0).run();
        assertEquals(top - 24, list.getChildAt(0).getTop());
        // A stop at time 1 and a ramp-down lasting now minus 2 ms mean the ramp-down ended 1 ms
        // ago, so this run stops animating.
        helper.scroller.stopTime = 1;
        helper.scroller.rampDownDuration = AnimationUtils.currentAnimationTimeMillis() - 2;
        new TaskRunnable(helper, 0).run();
        assertFalse(helper.animating);

        // A negative velocity scrolls toward the start, but the first item is already at the top,
        // so the job stops without moving.
        ListScrollHelper atTop = scrolling(-2.0f);
        int firstTop = list.getChildAt(0).getTop();
        new TaskRunnable(atTop, 0).run();
        assertFalse(atTop.animating);
        assertEquals(firstTop, list.getChildAt(0).getTop());
    }

    @Test
    public void kinds14To16DismissReadTheHostAndRunPendingActions() {
        List<Object> seen = new ArrayList<>();
        DismissDialog dismiss = new DismissDialog();
        dismiss.dismissListener = seen::add;
        new TaskRunnable(dismiss, 14).run();
        // Kind 14 calls the dismiss listener with null.
        assertEquals(Collections.singletonList(null), seen);

        HostedScreen screen = new HostedScreen();
        // With no content, kind 15 does nothing. With content it needs the host, so a null host
        // throws.
        new TaskRunnable(screen, 15).run();
        screen.content = "content";
        assertThrows(NullPointerException.class, () -> new TaskRunnable(screen, 15).run());
        screen.host = activity;
        new TaskRunnable(screen, 15).run();

        FragmentController controller = new FragmentController();
        controller.pendingActions.add(() -> seen.add("first"));
        controller.pendingActions.add(() -> seen.add("second"));
        // Kind 16 runs the actions in the order they were added, then empties the list.
        new TaskRunnable(controller, 16).run();
        assertEquals(Arrays.asList(null, "first", "second"), seen);
        assertTrue(controller.pendingActions.isEmpty());
    }

    @Test
    public void kind27FadesOutOnlyAShownScrollbar() {
        ScrollbarFader fader = new ScrollbarFader();
        fader.animator.start();
        // From state 1, shown, kind 27 moves to state 3 and fades over 500 ms, so 600 ms later the
        // value is 0.
        fader.state = 1;
        new TaskRunnable(fader, 27).run();
        assertEquals(3, fader.state);
        assertEquals(500, fader.animator.getDuration());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0.0f, (Float) fader.animator.getAnimatedValue(), 0.0f);

        fader.state = 0;
        new TaskRunnable(fader, 27).run();
        assertEquals(0, fader.state);
    }

    @Test
    public void kind28LeavesAnIdleAnimatorAndFailsOnAPendingItem() {
        RecyclerView view = new RecyclerView();
        // With no item animator, and then with an idle one, kind 28 does nothing.
        new TaskRunnable(view, 28).run();
        QueuedItemAnimator animator = new QueuedItemAnimator();
        view.mItemAnimator = animator;
        new TaskRunnable(view, 28).run();
        animator.pendingRemovals.add("removed");
        assertEquals("Unhandled item: removed", assertThrows(IllegalStateException.class, () -> new TaskRunnable(view, 28).run()).getMessage());
        animator.pendingRemovals.clear();
        animator.pendingMoves.add("moved");
        assertEquals("Unhandled item: moved", assertThrows(IllegalStateException.class, () -> new TaskRunnable(view, 28).run()).getMessage());
        // The move is still queued, so this message shows that additions are reported ahead of
        // moves.
        animator.pendingAdditions.add("added");
        assertEquals("Unhandled item: added", assertThrows(IllegalStateException.class, () -> new TaskRunnable(view, 28).run()).getMessage());
    }

    @Test
    public void defaultKindChecksTheGridForGaps() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager();
        manager.spanEnds = new int[]{40, 40};
        // Unlisted kinds such as 99 and -1 check the grid for gaps. Equal span ends mean there are
        // none, so no layout is asked for.
        new TaskRunnable(manager, 99).run();
        assertFalse(manager.layoutRequested);
        manager.spanEnds = new int[]{40, 90};
        new TaskRunnable(manager, -1).run();
        assertTrue(manager.layoutRequested);
    }

    @Test
    public void dispatch9EndsTheTransitionThenTellsTheHost() {
        FrameLayout container = new FrameLayout(activity);
        View view = new View(activity);
        container.addView(view);
        // Removing a view whose transition has started keeps its parent set until the transition
        // ends, so the null parent below shows that kind 9 ended it.
        container.startViewTransition(view);
        container.removeView(view);
        TransitionHost host = new TransitionHost();
        TransitionHolder holder = new TransitionHolder(new TransitionOwner(host));
        host.running.add(holder);
        new DispatchTask(container, view, holder, 9).run();
        assertNull(view.getParent());
        assertTrue(host.running.isEmpty());
        // A null container fails at once with a NullPointerException whose message names it.
        assertTrue(assertThrows(NullPointerException.class, () -> new DispatchTask(null, view, holder, 9).run()).getMessage().contains("$container"));
    }

    @Test
    public void dispatch10PassesTheErrorElseTheList() {
        List<Object> seen = new ArrayList<>();
        DataCallback callback = new DataCallback(new DataListener() {
            @Override
            public void onError(Throwable error) {
                seen.add(error);
            }

            @Override
            public void onSuccess(List list) {
                seen.add(list);
            }
        });
        IllegalStateException error = new IllegalStateException();
        // A non-null error goes to onError and the list is dropped; a null error passes the list
        // to onSuccess.
        new DispatchTask(error, callback, Arrays.asList("ignored"), 10).run();
        new DispatchTask(null, callback, Arrays.asList("a"), 10).run();
        assertEquals(Arrays.asList(error, Arrays.asList("a")), seen);
    }

    @Test
    public void dispatch11ObservesTheFirstEntryWithTheKey() {
        LiveData first = new LiveData();
        LiveData unnamed = new LiveData();
        LiveData second = new LiveData();
        // Keys a, null, b and z: a repeated key observes only its first entry, a null key matches
        // the null-keyed entry, an entry without data is passed over without an exception, and z
        // matches nothing.
        ArrayList<DataEntry> entries = new ArrayList<>(Arrays.asList(new DataEntry("a", first), new DataEntry(null, unnamed), new DataEntry("a", second), new DataEntry("b", null)));
        Observer observer = new Observer() { };
        for (String key : new String[]{"a", null, "b", "z"}) {
            new DispatchTask(entries, observer, key, 11).run();
        }
        assertEquals(Arrays.asList(observer), first.observers);
        assertEquals(Arrays.asList(observer), unnamed.observers);
        assertTrue(second.observers.isEmpty());
    }
}
