// Stand-in for com.hb.views.PinnedSectionListView, not served under that name: it hands on to the
// served de.halfbit.pinnedsection.PinnedSectionListView, the same pinned-section list view.
package com.hb.views;

import android.content.Context;
import android.util.AttributeSet;

public class PinnedSectionListView extends de.halfbit.pinnedsection.PinnedSectionListView {

	public interface PinnedSectionListAdapter extends
			de.halfbit.pinnedsection.PinnedSectionListView.PinnedSectionListAdapter {
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
