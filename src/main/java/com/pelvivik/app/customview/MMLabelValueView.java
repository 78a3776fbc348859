/*
 * Shows a label and a value from an inflated layout, with setters that forward text, color, size,
 * width and visibility to the two text views or their container.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;

public class MMLabelValueView extends LinearLayout {
    private LinearLayout container;
    private TextView labelView; // 标签
    private TextView valueView; // 值

    public MMLabelValueView(Context context) {
        this(context, null);
    }

    public MMLabelValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mm_layout_label_value, this);
        labelView = (TextView) view.findViewById(R.id.label_view);
        valueView = (TextView) view.findViewById(R.id.value_view);
        container = (LinearLayout) view.findViewById(R.id.label_value_layout);
        // Placeholder text shown until setLabelText and setValueText are called.
        labelView.setText("标签：");
        valueView.setText("结果内容");
    }

    public void setLLayoutBackgroundResource(int backgroundResId) {
        container.setBackgroundResource(backgroundResId);
    }

    public void setLLayoutGravity(int gravity) {
        // CENTER_VERTICAL is always added, so Gravity.LEFT becomes LEFT | CENTER_VERTICAL and
        // vertical centering is kept when callers pass only a horizontal gravity.
        container.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setLLayoutVisibility(int visibility) {
        // Hides or shows this whole view, not just the inner container.
        this.setVisibility(visibility);
    }

    public void setLabelColor(int colorResId) {
        // Takes a color resource ID, not a color value; it is resolved through the view's
        // resources.
        labelView.setTextColor(getResources().getColor(colorResId));
    }

    public void setLabelEms(int ems) {
        labelView.setEms(ems);
    }

    public void setLabelSize(float size) {
        // TextView.setTextSize(float) treats the number as scaled pixels.
        labelView.setTextSize(size);
    }

    public void setLabelText(int labelResId) {
        labelView.setText(getResources().getString(labelResId));
    }

    public void setLabelText(String label) {
        labelView.setText(label);
    }

    public void setLabelVisibility(int visibility) {
        labelView.setVisibility(visibility);
    }

    public void setValueColor(int colorResId) {
        valueView.setTextColor(getResources().getColor(colorResId));
    }

    public void setValueEms(int ems) {
        valueView.setEms(ems);
    }

    public void setValueSize(float size) {
        valueView.setTextSize(size);
    }

    public void setValueText(int valueResId) {
        // Lets TextView resolve the string resource, with the same result as the getString route
        // used by setLabelText.
        valueView.setText(valueResId);
    }

    public void setValueText(String value) {
        valueView.setText(value);
    }

    public void setValueVisibility(int visibility) {
        valueView.setVisibility(visibility);
    }
}
