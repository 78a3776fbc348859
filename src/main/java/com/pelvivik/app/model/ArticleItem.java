/*
 * Carries an integer price and amount count, written only through setters.
 */
package com.pelvivik.app.model;

public class ArticleItem {
	private int price;
	private int amountCount;

	public void setPrice(int price) {
		this.price = price;
	}
	public void setAmountCount(int amountCount) {
		this.amountCount = amountCount;
	}
}
