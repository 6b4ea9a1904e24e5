/*
 * Shows a list of places as one text row each and passes a tapped place to the controller given at
 * construction. setPlaceList replaces the list and redraws every row. RecyclerView then asks
 * getItemCount for the size and calls onBindViewHolder for each visible row, which writes the
 * title and vicinity into the row's text view and attaches a click listener tied to that row's
 * place.
 */
package com.ixmelia.richface.shield.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelia.richface.shared.location.Place;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.util.Controller;

import java.util.ArrayList;
import java.util.List;

public class LocationRecyclerAdapter extends RecyclerView.Adapter<LocationRecyclerAdapter.ViewHolder> {
    private static final String TAG = LocationRecyclerAdapter.class.getSimpleName();
    private List<Place> placeList;
    private Controller controller;

    public LocationRecyclerAdapter(Controller controller) {
        this.controller = controller;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.d(TAG, "Element " + position + " set.");
        // The place is looked up at bind time and captured by the listener, so a recycled row
        // reports the place it was most recently bound to.
        Place selectedPlace = placeList.get(position);
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.itemSelected(selectedPlace);
            }
        });
        // "<br/>" breaks in the vicinity become spaces: title "Cafe" with vicinity "Main
        // St<br/>Town" reads "Cafe(Main St Town)", and a null vicinity gives "Cafe( )".
        holder.mTextView.setText(String.format("%s(%s)", selectedPlace.title, selectedPlace.vicinity == null ? " " : selectedPlace.vicinity.replaceAll("<br/>", " ")));
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list has been set, so no rows are drawn before then.
        return placeList != null ? placeList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;

        public ViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.locationNameTextView);
        }

        @Override
        public String toString() {
            return (String) mTextView.getText();
        }
    }

    public void setPlaceList(List<Place> placeList) {
        if (placeList == null) {
            this.placeList = new ArrayList<>();
        }
        this.placeList = placeList;
        notifyDataSetChanged();
    }
}
