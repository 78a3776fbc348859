/*
 * A filter row with one checkbox, bound to a FiltrateEntity. setFiltrateEntity finds the inflated
 * checkbox and copies the entity's name and checked state into it. It then wires this view as the
 * change listener and a FiltrateViewClickListener as the click listener. Check changes are written
 * back to the entity only while an OnCheckChangedListener is set. Clicks reach the
 * OnFiltrateClickListener through the clickListener field. checkBox and entity stay null until
 * setFiltrateEntity runs, so isChecked, setChecked and getCheckId need it first.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pelvivik.app.R;
import com.pelvivik.app.model.FiltrateEntity;

public class FiltrateCheckView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
	private CheckBox checkBox;
	private FiltrateEntity entity;
	private OnCheckChangedListener checkedListener;
	/**
	 * Package-private so that FiltrateViewClickListener can read it when a click arrives.
	 */
	OnFiltrateClickListener clickListener;

	public FiltrateCheckView(Context context) {
		this(context, null);
	}
	public FiltrateCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.item_filtrate, this);
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	public String getCheckId() {
		return entity.getId();
	}

	public FiltrateEntity getFiltrateEntity() {
		return entity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// The listener object is never called here; whether one is set only decides if the new
		// state is copied into the entity.
		if (checkedListener != null) {
			entity.setChecked(checked);
		}
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setFiltrateEntity(FiltrateEntity filtrateEntity) {
		entity = filtrateEntity;
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		checkBox.setText(filtrateEntity.getName());
		// On the first binding the change listener is not attached yet, so copying the entity's
		// state here does not call onCheckedChanged.
		checkBox.setChecked(filtrateEntity.isChecked());
		checkBox.setOnCheckedChangeListener(this);
		checkBox.setOnClickListener(new FiltrateViewClickListener(this));
	}

	public void setOnChangedCheckedListener(OnCheckChangedListener onCheckChangedListener) {
		checkedListener = onCheckChangedListener;
	}

	public void setOnClickCheckedListener(OnFiltrateClickListener onFiltrateClickListener) {
		clickListener = onFiltrateClickListener;
	}
}
