/*
 * Callback through which StepCounterManager hands on each raw step counter reading.
 */
package com.ixmelia.richface.shield.listener;

public interface CountStepListener {
	void setStepsValue(float value);
}
