/*
 * Stacks a header frame above a RecyclerView of settings rows inside a vertical layout, and the
 * list takes all the height the header leaves. Items passed to setSettingsItems are copied into
 * the inner adapter. The adapter binds each item to a SettingsItemView row and lets
 * SettingsItemUtil fill in the stored value. Row taps and header taps both go to the one
 * ClickListener, which is read at tap time, so it may be set or replaced after the items.
 */
package com.ixmelia.richface.shield.settings;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.util.SettingsItemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A header over a list of settings rows. Each row shows its stored value through SettingsItemUtil;
 * a tap is handed to the click listener, which decides what it does.
 */
public class WearableSettingListView extends LinearLayout {

    public interface ClickListener {
        void onItemClicked(SettingsItem settingsItem, int position);

        void onHeaderClicked();
    }

    private final FrameLayout headerContainer;
    private final SettingsAdapter adapter = new SettingsAdapter();
    /**
     * Null until set, and taps are ignored while it is null.
     */
    private ClickListener clickListener;

    public WearableSettingListView(Context context) {
        this(context, null);
    }

    public WearableSettingListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableSettingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        headerContainer.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onHeaderClicked();
            }
        });
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // A height of 0 with weight 1 gives the list exactly the height left under the header.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public View inflateHeaderView(@LayoutRes int layoutId) {
        headerContainer.removeAllViews();
        // With attachToRoot true the inflater returns the container, not the new view, so callers
        // must look up header children inside the returned view. Any earlier header is removed
        // first.
        return LayoutInflater.from(getContext()).inflate(layoutId, headerContainer, true);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSettingsItems(List<SettingsItem> settingsItems) {
        // Copies the list so that later edits to the caller's list don't reach the adapter, then
        // rebinds every row.
        adapter.items = new ArrayList<>(settingsItems);
        adapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    private class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SettingsItem> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout's root must be a SettingsItemView, because onBindViewHolder casts it.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item, parent, false);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
            };
            row.setOnClickListener(view -> {
                // The position is read at tap time because the holder may have moved. During an
                // update it is NO_POSITION and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClicked(items.get(position), position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SettingsItem item = items.get(position);
            SettingsItemView row = (SettingsItemView) holder.itemView;
            row.setImageResource(item.iconResId);
            row.setTitle(item.title);
            // This runs after the icon is set, because setImageResource clears any tint and circle
            // colour that this call may apply.
            SettingsItemUtil.loadSettingValues(getContext(), item, row);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
