/*
 * Lists watch faces as rows of a small image and a name. Tapping the image opens the face's store
 * page through a market URI built from its package name. The constructor keeps the given list as
 * it is, while addAll swaps in a copy of a new list and redraws every row. ButterKnife binds each
 * ViewHolder's image and name views when the holder is created.
 */
package com.ixmelia.richface.shield.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixmelia.richface.shared.json.Watch;
import com.ixmelia.richface.shield.R;

import java.util.ArrayList;
import java.util.List;

public class WatchfaceAdapter extends RecyclerView.Adapter<WatchfaceAdapter.ViewHolder> {

    private static final String TAG = WatchfaceAdapter.class.getSimpleName();
    private static final String PLAY_STORE_APP_URI = "market://details?id=";

    private List<Watch> watches = new ArrayList<>();

    public WatchfaceAdapter(List<Watch> watches) {
        this.watches = watches;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.watch_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemAtPosition returns null for an index outside the list, and then the row keeps
        // whatever it showed before.
        final Watch watch = (Watch) getItemAtPosition(position);
        if (watch != null) {
            // Picasso shows the default logo until the small image has loaded into this row's
            // image view.
            Picasso.get().load(watches.get(position).getImageUrlSmall()).placeholder(R.drawable.default_item_logo).into(holder.mImageView);
            holder.nameTextView.setText(watch.getName());
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .setData(Uri.parse(PLAY_STORE_APP_URI + watch.getPackageName()));
                    // The activity is started from the row's own context, so the adapter holds no
                    // context of its own.
                    holder.mImageView.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return watches.size();
    }

    public Object getItemAtPosition(int position) {
        try {
            return watches.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void addAll(List<Watch> watchfaces) {
        // The copy keeps later changes to the caller's list out of the adapter, and null becomes
        // an empty list.
        this.watches = watchfaces != null ? new ArrayList<>(watchfaces) : new ArrayList<Watch>();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.nameView)
        TextView nameTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
