/*
 * Shows on the phone a list of further watch faces from the server, for the country stored in
 * preferences. The list starts empty and the request runs asynchronously. A successful, non-empty
 * reply fills the adapter and hides the empty card. Any other reply, or a failure, shows the card.
 */
package com.ixmelia.richface.shield.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmelia.richface.shared.http.RetrofitHttpUtil;
import com.ixmelia.richface.shared.json.Watch;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.adapter.RichFaceAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The phone's list of more watch faces from the watch face server; a card says so when there are
 * none.
 */
public class MarketingFragment extends Fragment {
    RecyclerView mRecyclerView;
    CardView emptyMessageCardView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing, container, false);
        // The Unbinder is kept so the views can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        final RichFaceAdapter adapter = new RichFaceAdapter(new ArrayList<>(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // An unset country is sent as an empty string.
        RetrofitHttpUtil.getService().getWatchfaces(PreferencesUtil.getPrefs(getContext(), "country", ""))
                .enqueue(new Callback<List<Watch>>() {
                    @Override
                    public void onResponse(Call<List<Watch>> call, Response<List<Watch>> response) {
                        // A failed status, a missing body and an empty list all count as no watch
                        // faces.
                        boolean any = response.isSuccessful() && response.body() != null && !response.body().isEmpty();
                        if (any) {
                            adapter.addAll(response.body());
                        }
                        showEmpty(!any);
                    }

                    @Override
                    public void onFailure(Call<List<Watch>> call, Throwable t) {
                        showEmpty(true);
                    }
                });
        return view;
    }

    private void showEmpty(boolean empty) {
        // Skips the change when the card field is not set, for example when the reply arrives
        // after the views have been released.
        if (emptyMessageCardView != null) {
            emptyMessageCardView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
