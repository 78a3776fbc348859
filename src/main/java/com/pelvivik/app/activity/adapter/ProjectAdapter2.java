/*
 * Renders AttentionRecord rows in one of two layouts, chosen by the list type fixed at
 * construction. The "invest" type fills the action block with amount, stage, name, date and
 * buttons; "meet" and "attention" fill the meeting block with an image, name, date, type and an
 * optional news line. One onClick serves the rows and all their buttons and tells them apart by
 * view id. Buttons and the news line open other activities using the record's ids, while a plain
 * row tap hands the holder's record to the ProjectClickListener.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.MMNeedActivity;
import com.pelvivik.app.activity.MMProjectDocumentActivity;
import com.pelvivik.app.activity.MMWebviewActivity;
import com.pelvivik.app.activity.MMZhuTouProjectListActivity;
import com.pelvivik.app.activity.base.BaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.AttentionRecord;
import com.pelvivik.app.model.ProjectItem;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter2 extends BaseAdapter implements OnClickListener
{

	private BaseActivity activity;
	private List<AttentionRecord> items;
	private LayoutInflater inflater;
	/**
	 * Loaded from R.array.stage; getView indexes it by stage plus one.
	 */
	private String[] stageNames;

	/**
	 * Only affects "invest" lists: while it is false, the invest block stays hidden on every row.
	 */
	private boolean showActions;

	/**
	 * Set once in the constructor; any value other than the three below leaves both blocks at
	 * their layout default visibility and fills neither.
	 */
	private String listType = "";

	/**
	 * Compared with listType by equals, so only exact string matches select a layout.
	 */
	private String investType = "invest";
	private String meetType = "meet";
	private String attentionType = "attention";

	private ProjectClickListener listener;

	public ProjectAdapter2(BaseActivity activity, List<AttentionRecord> items, String listType)
	{
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.listType = listType;
		stageNames = activity.getResources().getStringArray(R.array.stage);
		if (items == null)
		{
			this.items = new ArrayList<AttentionRecord>();
		}
		else
		{
			this.items = items;
		}
	}

	public void setListener(ProjectClickListener listener)
	{
		this.listener = listener;
	}

	public void updateData(List<AttentionRecord> items)
	{
		if (items == null)
		{
			this.items = new ArrayList<AttentionRecord>();
		}
		else
		{
			this.items = items;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Takes effect the next time getView binds rows; this method does not refresh the list itself.
	 */
	public void setShowActions(boolean showActions)
	{
		this.showActions = showActions;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProjectViewHolder holder = null;
		// Which block is visible depends only on the list type, so it is set just once when a row
		// is inflated; recycled rows already have it.
		if (convertView == null)
		{
			holder = new ProjectViewHolder(this);
			convertView = inflater.inflate(R.layout.item_project, parent, false);

			holder.investLayout = (LinearLayout) convertView.findViewById(R.id.invest_layout);

			// 投资
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.action_layout);
			holder.titleText = (TextView) convertView.findViewById(R.id.project_title_text);
			holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
			holder.amountText = (TextView) convertView.findViewById(R.id.amount_text);
			holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
			holder.investButton = (Button) convertView.findViewById(R.id.invest_button);
			holder.needButton = (Button) convertView.findViewById(R.id.need_button);
			holder.attentionButton = (Button) convertView.findViewById(R.id.attention_button);

			// 会议
			holder.meetLayout = (LinearLayout) convertView.findViewById(R.id.meet_layout);
			holder.image = (MMAsynDownLoadcImageView) convertView.findViewById(R.id.project_image);
			holder.cityText = (TextView) convertView.findViewById(R.id.city);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.typeText = (TextView) convertView.findViewById(R.id.type);
			holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.remark_layout);

			holder.stageText = (TextView) convertView.findViewById(R.id.stage_text);

			if (listType.equals(investType))
			{
				holder.actionLayout.setVisibility(View.VISIBLE);
			}
			else if (listType.equals(meetType) || listType.equals(attentionType))
			{
				holder.meetLayout.setVisibility(View.VISIBLE);
			}

			convertView.setTag(holder);
		}
		else
		{
			holder = (ProjectViewHolder) convertView.getTag();
		}

		AttentionRecord item = items.get(position);
		ProjectItem project = item.getProject();
		// In "invest" rows, the status shows a resource prefix, then the amount and a 万元 suffix,
		// and amountText shows the stage name; e.g. stage 1 reads stageNames[2].
		if (listType.equals(investType))
		{
			String tip = activity.getResources().getString(R.string.projecthead_investing_moey);

			holder.statusText.setText(tip + item.getAmount() + "万元");
			holder.amountText.setText(stageNames[item.getStage() + 1]);

			holder.titleText.setText(project.getName());
			holder.dateText.setText(item.getDate());

			// Both buttons carry the record, so onClick can take the project id from them.
			holder.investButton.setTag(item);
			holder.needButton.setTag(item);
			holder.investButton.setOnClickListener(this);
			holder.needButton.setOnClickListener(this);

			if (showActions)
			{
				// The invest block shows only when actions are enabled, the project status is 4
				// and the stage is 1; inside it, the attention button also needs a main-invest
				// flag of "1". Both are reset on every bind because rows are recycled.
				if (project.getStatus() == 4 && item.getStage() == 1)
				{
					holder.investLayout.setVisibility(View.VISIBLE);

					if ("1".equals(project.getMainInvestFlag()))
					{
						holder.attentionButton.setTag(item);
						holder.attentionButton.setOnClickListener(this);
						holder.attentionButton.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.attentionButton.setVisibility(View.GONE);
					}
				}
				else
				{
					holder.investLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.investLayout.setVisibility(View.GONE);
			}
		}
		else if (listType.equals(meetType) || listType.equals(attentionType))
		{
			holder.cityText.setText(project.getName());
			holder.nameText.setText(item.getDate());
			holder.typeText.setText(project.getType());

			holder.image.setImageViewScaleType(ScaleType.FIT_XY);
			holder.image.setDefaultImage(R.drawable.acticepjimg);
			holder.image.setImageUrl(project.getImageUrl());

			// The news line shows only for a record that has a news object with a non-empty title;
			// the record goes on the line's tag for onClick.
			if (item.getNews() != null)
			{
				if (!TextUtils.isEmpty(item.getNews().getTitle()))
				{
					holder.remarkLayout.setVisibility(View.VISIBLE);
					holder.stageText.setText(item.getNews().getTitle());
					holder.stageText.setTag(item);
					holder.stageText.setOnClickListener(this);
				}
				else
				{
					holder.remarkLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.remarkLayout.setVisibility(View.GONE);
			}
		}

		// Stores the record in the holder, which is the row's tag, so a row tap can find it; the
		// row's click listener is set on every bind.
		holder.setItem(item);
		convertView.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		// Taps that come too quickly are ignored.
		if (AppUtils.isClickTooFast())
		{
			return;
		}
		// Every branch, including the ones that open activities, runs only when a listener has
		// been set.
		if (listener != null)
		{
			// The id checks must come before the cast at the end: buttons and the news line carry
			// an AttentionRecord as their tag, and only the row view itself carries a
			// ProjectViewHolder.
			if (v.getId() == R.id.stage_text)
			{
				AttentionRecord item = (AttentionRecord) v.getTag();
				Intent intent = new Intent(activity, MMWebviewActivity.class);
				// Uses the same webview extras as a news link: the detail URL from the news id,
				// the news title for sharing, and a fixed screen title.
				intent.putExtra("url", AppUrls.newsDetailUrl(item.getNews().getId()));
				intent.putExtra("shareTitle", item.getNews().getTitle());
				intent.putExtra("title", activity.getString(R.string.attention_title));
				activity.startActivity(intent);
				MMApplication.getInstance().getLiveActivity().overrideEnterAnimation();
				return;
			}
			else if (v.getId() == R.id.invest_button)
			{
				AttentionRecord item = (AttentionRecord) v.getTag();
				Intent intent = new Intent(activity, MMNeedActivity.class);
				intent.putExtra("projectId", item.getProject().getId());
				activity.startActivity(intent);
				activity.overrideEnterAnimation();
				return;
			}
			else if (v.getId() == R.id.need_button)
			{
				// 项目描述
				AttentionRecord item = (AttentionRecord) v.getTag();
				Intent intent = new Intent(activity, MMProjectDocumentActivity.class);
				// The "report" type and the project id go to the document screen.
				intent.putExtra("type", "report");
				intent.putExtra("projectId", item.getProject().getId());
				activity.startActivity(intent);
				activity.overrideEnterAnimation();
				return;

			}
			else if (v.getId() == R.id.attention_button)
			{
				AttentionRecord item = (AttentionRecord) v.getTag();

				Intent intent = new Intent(activity, MMZhuTouProjectListActivity.class);
				intent.putExtra("projectId", item.getProject().getId());
				activity.startActivity(intent);
				activity.overrideEnterAnimation();
				return;
			}

			// Reaching this point means the row view itself was tapped, so its tag is the holder.
			ProjectViewHolder holder = (ProjectViewHolder) v.getTag();
			listener.onItemClick(holder.getItem());
		}

	}

}
