/*
 * Shows a short, non-blocking text message centred vertically on screen, using an inner Toast
 * built from a custom layout. The constructor inflates the layout and keeps its message view.
 * showMessage writes the text into that view and shows the inner toast, and setToastDuration
 * changes how long it stays.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivik.app.R;

/**
 * 
 * 非阻塞的提示
 * 
 *
 */
public class CustomToast extends Toast {
	/**
	 * The toast that is actually shown; the constructor gives only this inner toast a view, not
	 * the CustomToast itself.
	 */
	Toast toast;
	TextView messageView;

	public CustomToast(Context context) {
		super(context);
		toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.mm_toast_view_layout, null);
		messageView = (TextView) v.findViewById(R.id.toast_message);
		toast.setView(v);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

	}

	public void setToastDuration(int time) {
		toast.setDuration(time);
	}

	public void showMessage(String s) {
		messageView.setText(s);
		toast.show();
	}
}
