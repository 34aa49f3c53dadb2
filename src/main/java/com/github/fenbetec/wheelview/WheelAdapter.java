/*
 * Text wheel data source that gives an item count, item strings and a maximum length.
 */
package com.github.fenbetec.wheelview;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
