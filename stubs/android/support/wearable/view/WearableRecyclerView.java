/*
 * Stand-in for android.support.wearable.view.WearableRecyclerView of the Wear support library,
 * which no registry serves: a vertical RecyclerView whose offsetting helper may move its rows as
 * they scroll. Only what this project calls.
 */
package android.support.wearable.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class WearableRecyclerView extends RecyclerView {

    public abstract static class OffsettingHelper {
        public abstract void updateChild(View child, WearableRecyclerView parent);
    }

    private OffsettingHelper offsettingHelper;
    private boolean centerEdgeItems;

    public WearableRecyclerView(Context context) {
        this(context, null);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOffsettingHelper(OffsettingHelper offsettingHelper) {
        this.offsettingHelper = offsettingHelper;
        requestLayout();
    }

    public void setCenterEdgeItems(boolean centerEdgeItems) {
        this.centerEdgeItems = centerEdgeItems;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (centerEdgeItems && getChildCount() > 0) {
            int edge = (getHeight() - getChildAt(0).getHeight()) / 2;
            // Turning centring back off keeps this padding in this stub, where the library puts
            // back the padding it had before.
            setPadding(getPaddingLeft(), edge, getPaddingRight(), edge);
            setClipToPadding(false);
        }
        super.onLayout(changed, left, top, right, bottom);
        updateChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateChildren();
    }

    private void updateChildren() {
        if (offsettingHelper != null) {
            for (int i = 0; i < getChildCount(); i++) {
                offsettingHelper.updateChild(getChildAt(i), this);
            }
        }
    }
}
