/*
 * Drives the expandable list adapter through a real RecyclerView under Robolectric. setUp attaches
 * two collapsed groups, tap clicks a row and lays the list out again, and rowText reads the text
 * bound at a flat position. Flat positions count group rows plus the child rows of open groups, in
 * order: the list starts with 2 rows, and opening the three-child group makes 5.
 */
package ba.bstelecom.ba.bihamkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ChildViewHolder;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableGroup;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableListAdapter;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.GroupViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Expanding and collapsing groups of the expandable list by tapping their rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableListTest {

    /** Rows are plain TextViews showing the group's or the child's text. */
    static class TextAdapter extends ExpandableListAdapter<GroupViewHolder, ChildViewHolder> {
        @Override
        public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            return new ChildViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
            ((TextView) holder.itemView).setText("group " + group.getItems().size());
        }

        /**
         * childIndex counts within the group, not the list: b1 is index 0 even though it sits at
         * flat position 2.
         */
        @Override
        public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
            ((TextView) holder.itemView).setText((String) group.getItems().get(childIndex));
        }
    }

    /**
     * Group indices reported to the expanded listener, in call order.
     */
    private final TextAdapter adapter = new TextAdapter();
    private final List<Integer> expanded = new ArrayList<>();
    /**
     * The tests read isExpanded from these same objects after taps, so the adapter is expected to
     * change them in place.
     */
    private List<ExpandableGroup<String>> groups;
    private RecyclerView list;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, which gives the list a live
        // window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Two groups, with two and three children; while neither is open, only the two group rows
        // show.
        groups = Arrays.asList(new ExpandableGroup<>(false, Arrays.asList("a1", "a2")),
                new ExpandableGroup<>(false, Arrays.asList("b1", "b2", "b3")));
        adapter.refreshData(groups);
        layout();
    }

    private void layout() {
        // Idling the main looper first runs any posted adapter work. The fixed 480 by 800 measure
        // and layout then bind the visible rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void tap(int flatPosition) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so each
        // tap comes after a layout and is followed by one.
        list.findViewHolderForAdapterPosition(flatPosition).itemView.performClick();
        layout();
    }

    private String rowText(int flatPosition) {
        return ((TextView) list.findViewHolderForAdapterPosition(flatPosition).itemView).getText().toString();
    }

    @Test
    public void tappingAGroupShowsAndHidesItsChildren() {
        adapter.setOnGroupExpandedListener(expanded::add);
        assertEquals(2, adapter.getItemCount());

        // With both groups collapsed, flat position 1 is the second group's row.
        tap(1);
        assertTrue(groups.get(1).isExpanded());
        assertEquals(Arrays.asList(1), expanded);
        // 2 group rows plus 3 children, which take flat positions 2, 3 and 4.
        assertEquals(5, adapter.getItemCount());
        assertEquals("b1", rowText(2));
        assertEquals("b3", rowText(4));

        tap(1);
        assertFalse(groups.get(1).isExpanded());
        assertEquals(2, adapter.getItemCount());
        // Collapsing reports nothing to the expanded listener, so only the first expansion is
        // recorded.
        assertEquals(Arrays.asList(1), expanded);
    }

    @Test
    public void listenerCollapsingThePreviousGroupKeepsOneOpen() {
        // As the laws and road-conditions screens set it up.
        adapter.setOnGroupExpandedListener(group -> {
            // Collapses the group expanded last unless it is the one opening now, so at most one
            // group stays open.
            if (!expanded.isEmpty() && expanded.get(expanded.size() - 1) != group) {
                adapter.collapseGroup(expanded.get(expanded.size() - 1));
            }
            expanded.add(group);
        });

        tap(0);
        assertEquals("a2", rowText(2));
        // Group 0's children a1 and a2 now sit at positions 1 and 2, which pushes the second
        // group's row to 3.
        tap(3);
        assertFalse(groups.get(0).isExpanded());
        assertTrue(groups.get(1).isExpanded());
        // The collapse removed a1 and a2, so the second group is back at 1 and b1 is at 2.
        assertEquals(5, adapter.getItemCount());
        assertEquals("b1", rowText(2));
    }
}
