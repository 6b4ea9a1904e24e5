/*
 * Keeps the last position chosen by the code or by the user, and forwards a selection callback
 * only when the new position differs from it.
 */
package com.ixmelia.richface.shield.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Wraps a Spinner so that its listener hears only the user's choices: a selection that the code
 * makes through setSelection is remembered and not reported.
 */
public class SpinnerHelper implements AdapterView.OnItemSelectedListener {
    private final Spinner spinner;
    private int lastPosition = AdapterView.INVALID_POSITION;
    private AdapterView.OnItemSelectedListener listener;

    public SpinnerHelper(Spinner spinner) {
        this.spinner = spinner;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        // A Spinner given a non-empty adapter selects 0 on its own. Presetting 0 keeps that
        // selection from reaching the listener.
        lastPosition = adapter.getCount() > 0 ? 0 : AdapterView.INVALID_POSITION;
        spinner.setAdapter(adapter);
    }

    public void setSelection(int position, boolean animate) {
        // Set before the call so that the callback for this position matches and is dropped. After
        // setSelection(2), a callback at 2 is swallowed, and a later tap on 1 is forwarded.
        lastPosition = position;
        spinner.setSelection(position, animate);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
        // The helper replaces any listener that was set on the spinner directly.
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != lastPosition) {
            lastPosition = position;
            if (listener != null) {
                listener.onItemSelected(parent, view, position, id);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (listener != null) {
            listener.onNothingSelected(parent);
        }
    }
}
