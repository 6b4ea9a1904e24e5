/*
 * Shows a two-column scrolling grid of watch faces fetched from a web service for the stored
 * country. ButterKnife binds the grid and header views, and the adapter starts empty. An
 * asynchronous Retrofit call fills the adapter when a successful response arrives. An error
 * response or a failed call leaves the grid empty.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.WearableRecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmelia.richface.shared.http.RetrofitHttpUtil;
import com.ixmelia.richface.shared.json.Watch;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.adapter.WatchfaceAdapter;
import com.ixmelia.richface.shield.util.ScalingOffsettingHelper;
import com.ixmelia.richface.shield.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketingActivity extends WearableActivity {
  private static final String TAG = "MarketingActivity";
  private WatchfaceAdapter adapter;
  private static final String PLAY_STORE_APP_URI = "market://details?id=";

  @BindView(R.id.recycler_watchface_view) WearableRecyclerView watchfaceRecyclerView;

  @BindView (R.id.header_text_view) TextView headerTextView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_marketing);
    // Must run after setContentView so that the bound views exist.
    ButterKnife.bind(this);

    adapter = new WatchfaceAdapter(new ArrayList<Watch>());
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    watchfaceRecyclerView.setLayoutManager(layoutManager);
    watchfaceRecyclerView.setAdapter(adapter);
    // Tells the recycler that content changes never change its own size, so it can skip relayout.
    watchfaceRecyclerView.setHasFixedSize(true);
    // Lets the first and last items scroll to the vertical centre of the screen.
    watchfaceRecyclerView.setCenterEdgeItems(true);
    watchfaceRecyclerView.addItemDecoration(new SpacesItemDecoration(0));
    ScalingOffsettingHelper offsettingHelper = new ScalingOffsettingHelper();
    watchfaceRecyclerView.setOffsettingHelper(offsettingHelper);

    // Sends an empty country when none has been stored.
    String country = PreferencesUtil.getPrefs(this, "country", "");
    Call<List<Watch>> call = RetrofitHttpUtil.getService().getWatchfaces(country);
    // enqueue runs the request off the main thread. On Android, Retrofit delivers these callbacks
    // on the main thread, so the adapter is updated directly.
    call.enqueue(new Callback<List<Watch>>() {
      @Override public void onResponse(Call<List<Watch>> call, Response<List<Watch>> response) {
        // Responses without a 2xx status are dropped without notice.
        if (response.isSuccessful()) {
          adapter.addAll(response.body());
        }
      }

      @Override public void onFailure(Call<List<Watch>> call, Throwable t) {
        // failures are ignored, the list stays empty
      }
    });
  }
}
