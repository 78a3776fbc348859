/*
 * Holds six TextView references and a final reference to the RecordAdapter that was passed in when
 * it was built.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.TextView;

class ViewHolder {
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    final RecordAdapter adapter;
    TextView textView6;

    ViewHolder(RecordAdapter adapter) {
        this.adapter = adapter;
    }
}
