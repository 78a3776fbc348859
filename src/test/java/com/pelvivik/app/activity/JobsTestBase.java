/*
 * Two list helpers, shared by the invest and meet tests, read rows through the adapter rather than
 * the screen, so they work whether or not a row has been laid out.
 */
package com.pelvivik.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvivik.app.AppTestBase;

/** Helpers for the invest, meeting and need job tests. */
abstract class JobsTestBase extends AppTestBase {

    /** Whether an MMCustomListView offers load-more (its footer's first child is visible). */
    static boolean loadMoreShown(ListView list) {
        // The footer is taken to be the adapter's last item, and its first child's visibility is
        // the load-more state.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return ((ViewGroup) footer).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** The list row at data index i, bound by the list's adapter. */
    static View row(ListView list, int i) {
        // Adding the header count turns a data index into an adapter position: with one header,
        // row 0 is position 1.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }
}
