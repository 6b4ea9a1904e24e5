/*
 * A DynamicLayout that reports at most two lines and marks one ellipsized character at the end of
 * the second line when the text runs longer. Its line count subtracts one from the real count, and
 * the ellipsis checks compare against the real count minus two.
 */
package com.ixmelia.richface.shield.util;

import android.text.DynamicLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public class CustomDynamicLayout extends DynamicLayout {

    private int mMaxLines = 2;

    public CustomDynamicLayout(CharSequence base, TextPaint paint, int width, Alignment align, float spacingmult, float spacingadd, boolean includepad) {
        super(base, paint, width, align, spacingmult, spacingadd, includepad);
    }

    public CustomDynamicLayout(CharSequence base, CharSequence display, TextPaint paint, int width, Alignment align, float spacingmult, float spacingadd, boolean includepad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        super(base, display, paint, width, align, spacingmult, spacingadd, includepad, ellipsize, ellipsizedWidth);
    }

    @Override
    public int getLineCount() {
        // For example, 5 real lines give 4, which is capped to 2, while 2 real lines give 1.
        return super.getLineCount() - 1 > mMaxLines ? mMaxLines : super.getLineCount() - 1;
    }

    @Override
    public int getEllipsisCount(int line) {
        // If it is the last line we insert the ellipsis
        if (line == mMaxLines - 1 && super.getLineCount() - 2 > line) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getEllipsisStart(int line) {
        if (line == mMaxLines - 1 && super.getLineCount() - 2 > line) {
            // The offset is relative to the line start, so the line's last character is the one
            // replaced.
            return getLineEnd(line) - getLineStart(line) - 1;
        }
        return 0;
    }
}
