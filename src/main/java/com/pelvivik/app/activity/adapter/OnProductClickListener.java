/*
 * Receives the ProductItem bound to a tapped ProductAdapter row.
 */
package com.pelvivik.app.activity.adapter;

import com.pelvivik.app.model.ProductItem;

public interface OnProductClickListener {
	void onProductClick(ProductItem item);
}
