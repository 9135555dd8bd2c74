/*
 * Text item source for a wheel: item count, item string and maximum length.
 */
package com.qualeria.culturalSXJZ.customView.WheelView.views;

public interface WheelAdapter {

	public int getItemsCount();

	public String getItem(int index);

	public int getMaximumLength();

}
