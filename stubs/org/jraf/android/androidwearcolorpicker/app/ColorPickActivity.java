/*
 * Stand-in for org.jraf.android.androidwearcolorpicker.app.ColorPickActivity (android-wear-color-
 * picker), which no registry serves: a screen of colour swatches, the old colour first; a tap
 * returns that colour.
 */
package org.jraf.android.androidwearcolorpicker.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;

/**
 * Shows a scrolling four-column grid of square swatches: the old colour if one was passed, then
 * white, black and twelve hues 30 degrees apart at saturation 0.8. A tap returns that colour with
 * RESULT_OK, and getPickedColor gives 0 when the result extra is absent.
 */
public class ColorPickActivity extends Activity {
    public static final String EXTRA_OLD_COLOR = "EXTRA_OLD_COLOR";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    private static final int HUES = 12;
    private static final int COLUMNS = 4;

    public static class IntentBuilder {
        private Integer oldColor;

        public IntentBuilder oldColor(int oldColor) {
            this.oldColor = oldColor;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, ColorPickActivity.class);
            if (oldColor != null) {
                intent.putExtra(EXTRA_OLD_COLOR, oldColor.intValue());
            }
            return intent;
        }
    }

    public static int getPickedColor(Intent data) {
        return data.getIntExtra(EXTRA_RESULT, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(COLUMNS);
        int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        if (getIntent().hasExtra(EXTRA_OLD_COLOR)) {
            addSwatch(grid, getIntent().getIntExtra(EXTRA_OLD_COLOR, Color.BLACK), size);
        }
        addSwatch(grid, Color.WHITE, size);
        addSwatch(grid, Color.BLACK, size);
        for (int i = 0; i < HUES; i++) {
            addSwatch(grid, Color.HSVToColor(new float[]{360f * i / HUES, 0.8f, 1f}), size);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(grid);
        setContentView(scroll);
    }

    private void addSwatch(GridLayout grid, final int color, int size) {
        View swatch = new View(this);
        swatch.setBackgroundColor(color);
        swatch.setContentDescription(String.format("#%08X", color));
        swatch.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, color));
            finish();
        });
        grid.addView(swatch, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
    }
}
