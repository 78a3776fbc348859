/*
 * Callback that ProjectAdapter2 fires with the record of a tapped row.
 */
package com.pelvivik.app.activity.adapter;

import com.pelvivik.app.model.AttentionRecord;

public interface ProjectClickListener
{

	void onItemClick(AttentionRecord item);

}
