/*
 * Shows RecommendUser records grouped under titles. Each row has a one-line summary styled as
 * HTML, a description and a remark, plus amount and stage for investment records. A group title
 * appears only on the first row of each run of equal titles, so rows of one group must be adjacent
 * to share a single header.
 */
package com.pelvivik.app.activity.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.BaseActivity;
import com.pelvivik.app.model.RecommendUser;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter
{

	private List<RecommendUser> items;
	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * Loaded from R.array.stage and read at stage plus one; e.g. stage 0 uses index 1.
	 */
	private String[] stageNames;

	public RecordAdapter(BaseActivity activity, List<RecommendUser> items)
	{
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		stageNames = activity.getResources().getStringArray(R.array.stage);
		if (items == null)
		{
			this.items = new ArrayList<RecommendUser>();
		}
		else
		{
			this.items = items;
		}
	}

	public void updateData(List<RecommendUser> items)
	{
		if (items == null)
		{
			this.items = new ArrayList<RecommendUser>();
		}
		else
		{
			this.items = items;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.item_type2, parent, false);
			holder.textView2 = (TextView) convertView.findViewById(R.id.typetextview2);
			holder.textView1 = (TextView) convertView.findViewById(R.id.typetextview1);
			holder.textView3 = (TextView) convertView.findViewById(R.id.typetextview3);
			holder.textView4 = (TextView) convertView.findViewById(R.id.typetextview4);
			holder.textView5 = (TextView) convertView.findViewById(R.id.typetextview5);
			holder.textView6 = (TextView) convertView.findViewById(R.id.typetextview6);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		RecommendUser item = items.get(position);

		// Header visibility compares each row's group title with the row above it; e.g. titles A,
		// A, B show the header on rows 0 and 2 only. Position 0 always shows it.
		if (position > 0)
		{
			if (items.get(position - 1).getGroupTitle().equals(item.getGroupTitle()))
			{
				holder.textView1.setVisibility(View.GONE);
			}
			else
			{
				holder.textView1.setVisibility(View.VISIBLE);
			}
		}
		else if (position == 0)
		{
			holder.textView1.setVisibility(View.VISIBLE);
		}

		holder.textView1.setText(item.getGroupTitle());

		// The description and the remark each get a leading space.
		holder.textView3.setText(" " + item.getDescription());
		holder.textView4.setText(" " + item.getRemark());

		String info2 = "<font color=#000000>未知数据类型</font>";
		// With neither invest info nor an amount, the record is an account event: the amount and
		// stage fields are cleared and the summary follows the auth status, -1 for registered, 0
		// for under review, 1 or more for passed, and below -1 for failed.
		if (TextUtils.isEmpty(item.getInvestInfo()) && TextUtils.isEmpty(item.getAmount()))
		{
			holder.textView6.setText(null);
			holder.textView5.setText(null);
			int status = item.getAuthStatus();
			if (status == -1)
			{
				info2 = "<font color=#000000>" + item.getUserName() + "</font><font color=#989898> 注册 </font><font color=#000000>示例平台</font>";
			}
			else if (status == 0)
			{
				info2 = "<font color=#000000>" + item.getUserName() + "</font><font color=#989898> 认证 </font><font color=#000000>示例平台</font><font color=#989898> 《审核中》 </font>";
			}
			else if (status >= 1)
			{
				info2 = "<font color=#000000>" + item.getUserName() + "</font><font color=#989898> 认证 </font><font color=#000000>示例平台</font><font color=#989898> 《通过认证》 </font>";
			}
			else if (status < -1)
			{
				info2 = "<font color=#000000>" + item.getUserName() + "</font><font color=#989898> 认证 </font><font color=#000000>示例平台</font><font color=#989898> 《认证不通过》 </font>";
			}
		}
		else
		{
			// Otherwise the record is an investment: the summary names the user and the project,
			// the amount goes through the R.string.record format, and the stage through
			// stageNames.
			info2 = "<font color=#000000>" + item.getUserName() + "</font><font color=#989898> 投资 </font><font color=#000000>" + item.getProjectName() + "</font>";
			holder.textView6.setText(String.format(activity.getString(R.string.record), item.getAmount()));
			holder.textView5.setText(stageNames[item.getStage() + 1]);
		}

		// The summary is parsed as HTML so the font colour tags style the name and the verb.
		holder.textView2.setText(Html.fromHtml(info2));

		return convertView;
	}

}
