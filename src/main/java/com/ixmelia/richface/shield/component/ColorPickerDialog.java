/*
 * Shows a colour wheel with saturation and value bars plus a hex text field, and keeps the field
 * and the wheel in step. The wheel pushes each change into the field through onColorChanged, and
 * the hex button parses the field back into the wheel. Save gives the wheel's colour and the
 * component passed at construction to the caller's listener, then closes. Cancel closes without a
 * callback.
 */
package com.ixmelia.richface.shield.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.ixmelia.richface.shield.R;

public class ColorPickerDialog extends Dialog implements ColorPicker.OnColorChangedListener {

    private EditText mEditTextHexColor;
    private OnSelectColorPickerListener onSelectColorPickerListener;
    private ColorPickerComponent colorPickerComponent;

    public ColorPickerDialog(Context context) {
        super(context);
    }

    /**
     * themeTextColor is used as a string resource id for the dialog title, not as a colour value.
     */
    public ColorPickerDialog(Context context, final int color, int themeTextColor,
                             final ColorPickerComponent colorPickerComponent,
                             final OnSelectColorPickerListener onSelectColorPickerListener) {
        this(context);
        this.onSelectColorPickerListener = onSelectColorPickerListener;
        this.colorPickerComponent = colorPickerComponent;
        setContentView(R.layout.color_picker);
        setTitle(context.getString(themeTextColor));
        final ColorPicker colorPicker = findViewById(R.id.color_picker);
        Button btnSaveColor = findViewById(R.id.saveColorBtn);
        Button btnCancel = findViewById(R.id.cancelColorPickerBtn);
        at.markushi.ui.CircleButton hexColor = findViewById(R.id.hexColorBtn2);
        mEditTextHexColor = findViewById(R.id.hexColorEditText);
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 shows as #336699, always six
        // upper-case hex digits.
        mEditTextHexColor.setText(String.format("#%06X", (0xFFFFFF & color)));

        colorPicker.setShowOldCenterColor(false);
        colorPicker.setOnColorChangedListener(this);

        SVBar svBar = findViewById(R.id.svbar);
        SaturationBar saturationBar = findViewById(R.id.saturationbar);
        ValueBar valueBar = findViewById(R.id.valuebar);

        colorPicker.addSVBar(svBar);
        colorPicker.addSaturationBar(saturationBar);
        colorPicker.addValueBar(valueBar);
        // Adding a bar resets the picker, so the given colour is set after them.
        colorPicker.setColor(color);

        btnSaveColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheel at click time, so any applied hex value or bar movement is
                // included in the result.
                final int selectedColor = colorPicker.getColor();
                onSelectColorPickerListener.onSelectColorPicker(selectedColor, colorPickerComponent);
                dismiss();
            }
        });

        hexColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is ignored, and text that Color.parseColor rejects is only logged, so
                // the wheel keeps its current colour.
                if (!TextUtils.isEmpty(mEditTextHexColor.getText().toString())) {
                    try {
                        colorPicker.setColor(Color.parseColor(mEditTextHexColor.getText().toString()));
                    } catch (IllegalArgumentException e) {
                        Log.e("ColorPickerDialog", "Unknown color!!");
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onColorChanged(int color) {
        // Keeps the field in step with every wheel or bar change, in the same masked #RRGGBB form
        // as the starting text.
        mEditTextHexColor.setText(String.format("#%06X", (0xFFFFFF & color)));
    }


    public interface OnSelectColorPickerListener {
        void onSelectColorPicker(int selectedColor, ColorPickerComponent colorPickerComponent);
    }

}
