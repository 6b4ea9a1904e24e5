/*
 * Holds the watch face's shared layout and drawing state in one lazily created instance. It keeps
 * the face bounds, from which the center is derived, the round and chin flags, a scale factor, a
 * date format and a shared Calendar set through setNow. It also holds typefaces loaded from the
 * app's assets. get builds the instance on first use, while onDestroy or setInstance replace it,
 * so the next get after onDestroy reloads all fonts. Position and bitmap lookups are passed on to
 * PositionUtil and ImageUtil.
 */
package com.ixmelia.richface.shield.model;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.ixmelia.richface.shield.application.RichfaceApplication;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WatchModel {
	private static WatchModel instance;

	public static final float DEFAULT_WIDTH = 480.f;

	/**
	 * Empty until setWatchSize is called, so getCenterX and getCenterY return 0 before then.
	 */
	private RectF sizeRect = new RectF();
	private boolean hasChin = false;
	private boolean roundWatch = true;
	private float scale = 1.f;

	/**
	 * Formats day-month-four-digit-year, with Locale.US keeping ASCII digits whatever the device
	 * locale is.
	 */
	private SimpleDateFormat longDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
	/**
	 * One Calendar is shared by all callers and holds whatever time was last passed to setNow, or
	 * the creation time if setNow was never called.
	 */
	private Calendar calendar = Calendar.getInstance();

	private int primaryTextSize = 26;
	/**
	 * These initializers run inside get, so the application context must already be available
	 * before the first get call.
	 */
	private Typeface primaryTypeface = Typeface.createFromAsset(RichfaceApplication.getAppContext().getAssets(), "fonts/digital.ttf");
	private Typeface secondaryTypeface = Typeface.createFromAsset(RichfaceApplication.getAppContext().getAssets(), "fonts/digital.ttf");
	private Typeface thirdTypeface = Typeface.createFromAsset(RichfaceApplication.getAppContext().getAssets(), "fonts/digital2.ttf");
	private Typeface fourthTypeface = Typeface.createFromAsset(RichfaceApplication.getAppContext().getAssets(), "fonts/digital.ttf");

	/**
	 * Returns the same instance until onDestroy or setInstance replaces the static reference.
	 */
	public static WatchModel get() {
		if (instance == null) {
			instance = new WatchModel();
		}
		return instance;
	}

	/**
	 * This replaces the fourthTypeface loaded by the field initializer, so that asset is loaded and
	 * then thrown away.
	 */
	private WatchModel() {
		fourthTypeface = Typeface.createFromAsset(RichfaceApplication.getAppContext().getAssets(), "fonts/getDigital.ttf");
	}

	public Typeface getPrimaryTypeface() {
		return primaryTypeface;
	}

	public Typeface getSecondaryTypeface() {
		return secondaryTypeface;
	}

	public Typeface getThirdTypeface() {
		return thirdTypeface;
	}

	public Position getPosition(String positionFor) {
		return PositionUtil.getInstance().getPosition(positionFor);
	}

	public Bitmap getImage(String assetPath, int targetSize) {
		return ImageUtil.get().getBitmap(assetPath, targetSize);
	}

	public void setWatchSize(RectF size) {
		// Keeps the caller's RectF itself, so later changes made through that reference move the
		// center values.
		this.sizeRect =size;
	}

	public RectF getWatchSize() {
		return sizeRect;
	}

	public void setPrimaryTypeface(Typeface primaryTypeface) {
		this.primaryTypeface = primaryTypeface;
	}

	public void setSecondaryTypeface(Typeface secondaryTypeface) {
		this.secondaryTypeface = secondaryTypeface;
	}

	public boolean isRoundWatch() {
		return roundWatch;
	}

	public void setRoundWatch(boolean roundWatch) {
		this.roundWatch = roundWatch;
	}

	public float getCenterX() {
		return sizeRect.centerX();
	}

	public float getCenterY() {
		return sizeRect.centerY();
	}

	/**
	 * Passing null makes the next get build a fresh instance.
	 */
	public static void setInstance(WatchModel instance) {
		WatchModel.instance = instance;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public SimpleDateFormat getLongDateFormat() {
		return longDateFormat;
	}

	/**
	 * Changes the Calendar every caller of getCalendar sees.
	 */
	public void setNow(long now) {
		calendar.setTimeInMillis(now);
	}

	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Only drops the static reference, and callers still holding this object keep using its old
	 * state.
	 */
	public void onDestroy() {
		instance = null;
	}

	/**
	 * Fixed at 26 because no setter exists.
	 */
	public int getPrimaryTextSize() {
		return primaryTextSize;
	}

	public boolean isHasChin() {
		return hasChin;
	}

	public void setHasChin(boolean hasChin) {
		this.hasChin = hasChin;
	}



	public Typeface getFourthTypeface() {
		return fourthTypeface;
	}
}
