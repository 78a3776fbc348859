/*
 * Lists system messages with title, content and time, hiding the divider on the first row, and
 * opens a message when its row is tapped. A tap reads the position from the row layout's tag,
 * looks up the item, and passes it to openIntent. openIntent chooses between a detail screen and a
 * web page depending on whether the message has a URL. The activity given to the constructor both
 * inflates the rows and starts the chosen screen.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.MMShowMessageActivity;
import com.pelvivik.app.activity.MMSysMessageActivity;
import com.pelvivik.app.activity.MMWebviewActivity;
import com.pelvivik.app.model.SysMessage;
import com.pelvivik.app.image.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SysMessageAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	/**
	 * Kept as the message activity, so onClick can start the next screen from it.
	 */
	private MMSysMessageActivity context;
	private List<SysMessage> items;

	public SysMessageAdapter(MMSysMessageActivity context, List<SysMessage> data) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (data == null)
			items = new ArrayList<SysMessage>();
		else
			items = data;
	}

	public void setItems(List<SysMessage> data) {
		if (data == null)
			items = new ArrayList<SysMessage>();
		else
			items = data;
		notifyDataSetChanged();
	}

	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {

		return items.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		SysMessageHolder holder;

		if (convertView == null) {

			holder = new SysMessageHolder();

			convertView = inflater
					.inflate(R.layout.system_meesage_item, parent, false);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.TV_newsListTitle);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.TV_newsListSummary);
			holder.dividerView = (TextView) convertView
					.findViewById(R.id.TV_newsListDivider);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.TV_newsListDate);
			holder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.RL_newsListRow);

			convertView.setTag(holder);

		} else {
			holder = (SysMessageHolder) convertView.getTag();
		}

		// The reset comes before the position check, so a view recycled from the first row shows
		// its divider again elsewhere.
		holder.dividerView.setVisibility(View.VISIBLE);

		if (position == 0) {
			holder.dividerView.setVisibility(View.GONE);
		}

		holder.rowLayout.setOnClickListener(this);

		// onClick uses this position to find the item. It is rewritten on every bind, so a
		// recycled row always points at its current item.
		holder.rowLayout.setTag(position);

		SysMessage item = items.get(position);

		holder.summaryView.setText(item.getContent());
		holder.titleView.setText(item.getTitle());
		holder.dateView.setText(item.getTime());

		// This keyed tag is separate from the holder stored with plain setTag, so both live on the
		// same view.
		convertView.setTag(R.id.TAG_SYSTEMMESSAGTE, item);

		return convertView;
	}

	@Override
	public void onClick(View v) {

		if (AppUtils.isClickTooFast())
			return;

		// The plain tag is the Integer position set in getView.
		int position = (Integer) v.getTag();
		context.startActivity(openIntent(context, items.get(position)));
	}

	/**
	 * The screen that shows a system message: the list's rows and the push notifications open it.
	 */
	public static Intent openIntent(Context context, SysMessage message) {

		String url = message.getUrl(); // 得到要打开的链接

		if (TextUtils.isEmpty(url)) { // 若链接为空，就打开信息的详情页面

			Bundle bundle = new Bundle();
			// The whole message travels as a Serializable under the key "MMSysMessageEntity".
			bundle.putSerializable("MMSysMessageEntity", message);
			Intent i = new Intent(context, MMShowMessageActivity.class);
			i.putExtras(bundle);
			return i;
		} else { // 否则就展示由URL描述的网页

			Intent i = new Intent(context, MMWebviewActivity.class);
			// The web screen receives the URL, the message title, and the message content as its
			// share title.
			i.putExtra("url", url);
			i.putExtra("title", message.getTitle());
			i.putExtra("shareTitle", message.getContent());
			return i;
		}
	}

}
