/*
 * Callback that receives a wheel's old and new value.
 */
package com.qualeria.culturalSXJZ.customView.WheelView.views;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

}
