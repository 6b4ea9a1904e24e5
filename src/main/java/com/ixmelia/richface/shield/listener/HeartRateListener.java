/*
 * Callback through which HeartRateManager hands on each clamped heart rate reading.
 */
package com.ixmelia.richface.shield.listener;

public interface HeartRateListener {
	void setHeartRateValue(float value);
}
