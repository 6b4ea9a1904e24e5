/*
 * Shows a catalogue of Watch entries in a RecyclerView, each row with a name, an image and a store
 * badge. Rows are inflated from one of two layouts, chosen once by the constructor flag, and bound
 * through the ViewHolder. onBindViewHolder fills each row, loading the image with Picasso, and
 * makes both the image and the badge open the watch's store link with an ACTION_VIEW intent.
 * addAll swaps in a copy of a new list and redraws every row.
 */
package com.ixmelia.richface.shield.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixmelia.richface.shared.json.Watch;
import com.ixmelia.richface.shield.R;

import java.util.ArrayList;
import java.util.List;

public class RichFaceAdapter extends RecyclerView.Adapter<RichFaceAdapter.ViewHolder> {


    /**
     * The constructor keeps the caller's list itself, while addAll keeps a copy. Later changes the
     * caller makes to the constructor's list therefore show up here, but changes to a list passed
     * to addAll do not.
     */
    private List<Watch> watches = new ArrayList<>();
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CELL = 1;
    private boolean showOnMainView;

    public RichFaceAdapter(List<Watch> watches, boolean showOnMainView) {
        this.watches = watches;
        this.showOnMainView = showOnMainView;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(showOnMainView ? R.layout.watch_item_2 : R.layout.watch_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItemAtPosition returns null instead of throwing for an out-of-range position, and in
        // that case the row is left as it was.
        final Watch watch = (Watch) getItemAtPosition(position);
        if (watch != null) {
            holder.mName.setText(watch.getName());
            // The default logo shows while the image loads and stays in place if loading fails.
            Picasso.get()
                    .load(watches.get(position).getImageUrl())
                    .placeholder(R.drawable.default_item_logo)
                    .error(R.drawable.default_item_logo)
                    .into(holder.mImageView);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mName.getContext().startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(watches.get(position).getGpUrl())));
                }
            });
            holder.mImageViewGooglePlayBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mName.getContext().startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(watches.get(position).getGpUrl())));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return watches.size();
    }

    /**
     * Returns the watch at position. If position is outside 0 to size minus one, for example 5 in
     * a list of five, it prints the stack trace and returns null.
     */
    public Object getItemAtPosition(int position) {
        try {
            return watches.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }



    public void addAll(List<Watch> watches) {
        if (watches == null) {
            watches = new ArrayList<>();
        }
        // A null argument becomes an empty list here, so getItemCount can always call size.
        this.watches = new ArrayList<>(watches);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 reports TYPE_HEADER, and every later position reports TYPE_CELL.
        // onCreateViewHolder receives this value as viewType.
        return position == 0 ? TYPE_HEADER : TYPE_CELL;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.imageViewGooglePlayBadge)
        ImageView mImageViewGooglePlayBadge;
        @BindView(R.id.watchName)
        TextView mName;
        @BindView(R.id.googlePlayUrlBtn)
        Button mGpUrlBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
