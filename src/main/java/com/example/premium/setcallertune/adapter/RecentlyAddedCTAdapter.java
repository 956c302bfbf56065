/*
 * Lists UpcomingDatesData names in rows with alternating dark backgrounds. Tapping a row normally
 * opens TrendingAppActivity with the item's link in the "exam" extra. A click counter kept in
 * SharedPreferences diverts every third tap. When online, that tap shows a non-cancelable loading
 * dialog, and one second later dismisses it and loads an interstitial ad that is shown as soon as
 * it loads, without opening the activity. When offline, the diverted tap simply opens the
 * activity. The helper methods check connectivity, load or show the ad, persist the counter and
 * turn ad error codes into log text.
 */
package com.example.premium.setcallertune.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.premium.setcallertune.R;
import com.example.premium.setcallertune.TrendingAppActivity;
import com.example.premium.setcallertune.models.UpcomingDatesData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class RecentlyAddedCTAdapter  extends RecyclerView.Adapter<RecentlyAddedCTAdapter.MyViewHolder> {
    ArrayList<UpcomingDatesData> yearList;
    Context               context;
    /**
     * Static, so all adapter instances share it. The ad path replaces it with a new request each
     * time.
     */
    static AdRequest adRequest;
    private InterstitialAd interstitialAd;
    /**
     * In-memory copy of the persisted click count. It is reloaded from preferences on every click,
     * so its value between clicks is not used.
     */
    int vc = 0;
    /**
     * Loading dialog, created in the click handler and dismissed by the delayed runnable.
     */
    Dialog dialog;
    public RecentlyAddedCTAdapter(Context context, ArrayList<UpcomingDatesData> yearList) {
        this.yearList = yearList;
        this.context = context;
    }

    @NonNull
    @Override

    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_item_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final UpcomingDatesData                 item = yearList.get(position);

        // Row colors alternate by parity: even positions get the first color and odd positions the
        // second. For example, position 3 gets the second color.
        if (position % 2 == 0) {
            holder.relativeexam.setBackgroundColor(Color.parseColor("#0e0f1e"));
        } else {
            holder.relativeexam.setBackgroundColor(Color.parseColor("#0A0B15"));
        }
        holder.examYearList.setText(item.getName());


        holder.relativeexam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // every third click shows an interstitial instead of opening the list
                vc = showPreferences("vc");

                // Trace from a fresh count: stored 0 opens the list and saves 1, stored 1 opens it
                // and saves 2, and stored 2 takes the else branch. Because the count lives in
                // preferences, it carries over between adapter instances.
                if (vc <= 1) {
                    vc++;
                    SavePreferences("vc", vc);
                    Intent    intent = new Intent(context, TrendingAppActivity.class);
                    intent.putExtra("exam", item.getLink());
                    context.startActivity(intent);
                } else {
                    // The count is reset before the connectivity check, so the next two taps open
                    // the list whether or not this tap showed an ad.
                    vc = 0;
                    SavePreferences("vc", vc);
                    if (isOnline()) {
                        // The runnable reads the dialog field when it runs. By then the field
                        // holds the dialog created just below, so the dialog appears first and
                        // stays up for about 1000 ms.
                        new Handler().postDelayed(new Runnable() {

                            @Override

                            public void run() {

                                // The dialog is dismissed before the ad request, so it closes
                                // whether or not an ad arrives.
                                dialog.dismiss();

                                // A new ad object is built on every diverted tap, and the ad unit
                                // id comes from a string resource.
                                interstitialAd = new InterstitialAd(context);

                                interstitialAd.setAdUnitId(context.getResources().getString(R.string.inertitals_ads));

                                // The ad object was created just above, so this check passes and
                                // the request is sent.
                                if ((!interstitialAd.isLoading()) && (!interstitialAd.isLoaded())) {
                                    adRequest = new AdRequest.Builder().build();
                                    interstitialAd.loadAd(adRequest);
                                }

                                // onAdLoaded calls showInterstitial, which displays the ad because
                                // isLoaded is true by then. Closing the ad does nothing beyond the
                                // default behavior, so the user stays on the list.
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        showInterstitial();
                                    }

                                    @Override
                                    public void onAdClosed() {

                                        super.onAdClosed();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        // An error code not handled in getErrorReason logs an
                                        // empty reason.
                                        final String  errorReason = getErrorReason(i);
                                        Log.e(">>>>>", "Google onAdFailedToLoad: " + errorReason);
                                    }
                                });
                            }
                        }, 1000);

                        dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.ads_dilaog);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The dialog ignores back presses and outside taps, so it stays until the
                        // runnable dismisses it.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        LinearLayout l = dialog.findViewById(R.id.linear1);
                        l.setVisibility(View.VISIBLE);
                        final AVLoadingIndicatorView loader = dialog.findViewById(R.id.avi);

                        loader.smoothToShow();
                        dialog.show();
                    } else {
                        // Offline: the count has already been reset, and the list opens directly.
                        final Intent            intent = new Intent(context, TrendingAppActivity.class);
                        intent.putExtra("exam", item.getLink());

                        context.startActivity(intent);
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // yearList must not be null, because its size is read directly.
        return yearList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView examYearList;
        public RelativeLayout relativeexam;
        ImageView titleimg;

        public MyViewHolder(View view) {
            super(view);
            examYearList = view.findViewById(R.id.exam_year_list);
            relativeexam = view.findViewById(R.id.relativeexam);
            titleimg = view.findViewById(R.id.titleimg);
        }
    }


    /**
     * Returns true only when there is an active network that reports both connected and available.
     * No active network yields false.
     */
    public boolean isOnline() {
        ConnectivityManager    cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo            networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a request only if no load is running and no ad is already loaded, so repeated calls do
     * not stack requests. interstitialAd must already have been created.
     */
    public void loadInterstitial() {
        if ((!interstitialAd.isLoading()) && (!interstitialAd.isLoaded())) {
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    /**
     * If the ad is missing or not yet loaded, this falls back to loadInterstitial instead of
     * showing it.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * The key serves as both the preferences file name and the entry key, so "vc" sits in its own
     * file. commit() writes synchronously before the click handler continues.
     */
    private void SavePreferences(String key, int value) {
        SharedPreferences    sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor       editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * A missing entry reads as 0, so the first tap on a fresh install opens the list.
     */
    private int showPreferences(String key) {
        SharedPreferences    sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    private String getErrorReason(int errorCode) {
        String            errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        // Codes not listed in the switch return an empty string.
        return errorReason;
    }
}
