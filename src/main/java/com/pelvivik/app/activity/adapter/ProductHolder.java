/*
 * Caches a product row's child views together with the ProductItem currently shown in that row.
 * ProductAdapter reads that item back on a tap.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.TextView;

import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.model.ProductItem;

class ProductHolder {
	MMAsynDownLoadcImageView imageView;
	TextView priceView;
	TextView nameView;
	TextView detailView;
	ProductItem item;

	public ProductItem getItem() {
		return item;
	}

	public void setItem(ProductItem item) {
		this.item = item;
	}

}
