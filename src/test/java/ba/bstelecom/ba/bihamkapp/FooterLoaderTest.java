/*
 * Tests the paging adapter's footer row and the scroll listener's load requests under Robolectric.
 * The list is 800 px high with 100 px rows, so eight rows fit and twenty items need scrolling.
 * Each onLoadMore call is counted in loads and switches the footer on. The tests then add a page,
 * switch the footer off and scroll again to see when another page is asked for.
 */
package ba.bstelecom.ba.bihamkapp;

import static org.junit.Assert.assertEquals;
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

import ba.bstelecom.ba.bihamkapp.adapters.FooterLoaderAdapter;
import ba.bstelecom.ba.bihamkapp.adapters.LoaderViewHolder;
import ba.bstelecom.ba.bihamkapp.custom_views.RecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The paged list: its loading footer row and when scrolling asks for the next page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FooterLoaderTest {

    /** Rows are 100 px TextViews; an item's id is its number. */
    static class TextAdapter extends FooterLoaderAdapter<String> {
        TextAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public long getYourItemId(int position) {
            // Each item's stable id is its position.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder getYourItemViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            // The fixed 100 px height sets the geometry: eight rows fill the 800 px list.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void bindYourViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mItems.get(position));
        }
    }

    private final List<String> items = new ArrayList<>();
    private RecyclerView list;
    private TextAdapter adapter;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TextAdapter(activity);
        // Stable ids must be set before the adapter has observers; RecyclerView throws if they
        // change after setAdapter.
        adapter.setHasStableIds(true);
        addItems(20);
        // The adapter gets the test's own list; later pages are appended to it and handed over
        // again with setItems.
        adapter.setItems(items);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onLoadMore() {
                loads++;
                // The footer row then ends the list until showLoading(false) removes it.
                adapter.showLoading(true);
            }
        });
        activity.setContentView(list);
        layout();
    }

    private void addItems(int count) {
        for (int i = 0; i < count; i++) {
            // Labels go on from the current size, so a second call starts at item 20.
            items.add("item " + items.size());
        }
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void scroll(int dy) {
        // scrollBy stops at the ends, so 5000 px always reaches the bottom of these lists.
        list.scrollBy(0, dy);
        layout();
    }

    @Test
    public void loadingAddsAFooterRowAfterTheItems() {
        assertEquals(20, adapter.getItemCount());
        adapter.showLoading(true);
        layout();
        assertEquals(21, adapter.getItemCount());
        // Position 20 belongs to the footer, one past the last item, and must create a loader
        // holder.
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(list, adapter.getItemViewType(20));
        assertTrue(footer instanceof LoaderViewHolder);
        adapter.showLoading(false);
        assertEquals(20, adapter.getItemCount());
    }

    @Test
    public void scrollingToTheEndAsksOncePerPage() {
        // 300 px down shows rows up to the eleventh, short of the end, so no page is asked for.
        scroll(300);
        assertEquals(0, loads);
        scroll(5000);
        assertEquals(1, loads);
        // The footer now ends the list: scrolling down to it asks for nothing.
        scroll(5000);
        assertEquals(1, loads);

        // A page of three arrives. With the footer off, the list holds 23 rows, and scrolling to
        // its new end asks again.
        addItems(3);
        adapter.setItems(items);
        adapter.showLoading(false);
        layout();
        scroll(5000);
        assertEquals(2, loads);

        // The page brought nothing: the same end is not asked for again.
        adapter.showLoading(false);
        layout();
        // Leaving the end and coming back while there are still 23 items keeps the count at 2.
        scroll(-300);
        scroll(5000);
        assertEquals(2, loads);
    }
}
