/*
 * Builds pop-up dialogs on a caller-supplied Activity context: a list of other apps, an exit
 * prompt and a rating prompt, plus a reader for a bundled JSON asset. Both app-list dialogs clear
 * the shared applist_array and POST the same JSON request to Global.Base_url through a new
 * AsyncHttpClient. In the reply callback they fill the list from the data array before attaching
 * the adapter. The dialog, list, RecyclerView, entity and client fields are reused, so each call
 * replaces what the previous call set.
 */
package com.example.premium.setcallertune.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.premium.setcallertune.AdService;
import com.example.premium.setcallertune.R;
import com.example.premium.setcallertune.adapter.Exit_Dialog_Adapter;
import com.example.premium.setcallertune.adapter.MoreApps_custom_adapter;
import com.example.premium.setcallertune.models.Global;
import com.example.premium.setcallertune.models.MoreAppModel;
import com.hsalf.smilerating.SmileRating;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils extends AppCompatActivity {

    public static final String TAG = "Util";

    /**
     * Holds the most recently built dialog. Every dialog method overwrites it, and the close
     * listeners dismiss whatever it holds at the moment of the click.
     */
    Dialog dialog;

    /**
     * Must be an Activity: the progress show and hide methods cast it to one, and the dialogs are
     * shown in its window.
     */
    Context context;
    ProgressDialog progressDialog;

    private MoreApps_custom_adapter adapter;
    /**
     * Backing list shared by both app-list adapters. Each app-list method clears it, and the reply
     * callbacks append to it in place, so the adapter wrapping it sees the new rows.
     */
    ArrayList<MoreAppModel> applist_array = new ArrayList<MoreAppModel>();

    private RecyclerView rc_more_app;

    Exit_Dialog_Adapter exitadapter;

    /**
     * The progress dialog cannot be cancelled by the user, so it stays until hideProgressDialog
     * runs.
     */
    public Utils(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
    }

    public void showProgressDialog() {
        // Skipped while the Activity is finishing, because showing a window then would fail. The
        // isShowing check keeps repeated calls from showing it twice.
        if (!((Activity) context).isFinishing()) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public void hideProgressDialog() {
        // Uses the same finishing guard as showProgressDialog, and dismisses only a dialog that is
        // showing, so calling it again does nothing.
        if (!((Activity) context).isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }


    /**
     * Shows a vertical list of other apps. No adapter is attached until the reply is parsed, so
     * the dialog opens empty and the rows appear later.
     */
    public void openMoreAppDialog() {



        // Shown before the request so it covers the wait. It is hidden by a reply with at least
        // one entry or by the close icon.
        showProgressDialog();
        // Drops rows left by an earlier openMoreAppDialog or exitDialog call, since both append to
        // this same list.
        applist_array.clear();


        dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_appslist);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Back presses and outside touches do nothing, so img_close is the only way out, and it
        // also hides the progress dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout layout_more = dialog.findViewById(R.id.layout_more);
        layout_more.setVisibility(View.VISIBLE);

        // Created now but attached only in the reply callback, once the list has entries.
        adapter = new MoreApps_custom_adapter(context, applist_array);

        rc_more_app = dialog.findViewById(R.id.rc_MoreApps);
        rc_more_app.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rc_more_app.setLayoutManager(mLayoutManager);

        final ImageView cancel = dialog.findViewById(R.id.img_close);

        // Request body: eventName selects getMoreApplicationList, and acc_type and limit are sent
        // as JSON strings, not numbers.
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put(Global.eventName, Global.eventgetMoreAppList);
            jsonParams.put(Global.eventAccType, "8");
            jsonParams.put(Global.eventLimit, "200");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // Stored in the entity field, which the post call below reads as the application/json
            // body.
            entity = new StringEntity(jsonParams.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("param feeds", jsonParams.toString() + " - ");
        // A late reply to the earlier dialog's request would land in the list this one shows.
        if (client != null) {
            client.cancelAllRequests(true);
        }
        client = new AsyncHttpClient();
        // 30 * 1000 ms is a 30-second timeout.
        client.setTimeout(30 * 1000);
        client.setMaxConnections(6);
        // The call does not wait for a reply: dialog.show() below runs before either callback.
        client.post(this, Global.Base_url, entity, "application/json", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {


                // Only the progress text changes on failure; the spinner stays up until the close
                // icon hides it. A failure with a body and a non-zero status, such as 500 with an
                // error page, leaves the message unchanged.
                if (response == null || statusCode == 0) {
                    progressDialog.setMessage("Please Check Internet Connection...");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Only HTTP 200 with a non-null body is parsed; other success codes fall through
                // without any change.
                if (statusCode == 200) {
                    if (response != null) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Expected reply: an object with status "Success" and a data array of
                            // objects holding app_name, app_desc, img_link and app_link. A missing
                            // key throws JSONException, which the catch below logs.
                            String responseStatus = obj.getString(Global.status).trim();

                            // The comparison is exact after trimming, so " Success " matches but
                            // "success" does not.
                            if (responseStatus.equals(Global.statusvalsuccess)) {
                                JSONArray apps_array = obj.getJSONArray("data");
                                for (int appcount = 0; appcount < apps_array.length(); appcount++) {

                                    JSONObject app_object = apps_array.getJSONObject(appcount);

                                    MoreAppModel model = new MoreAppModel();
                                    // Each field is read with getString, so an entry missing any
                                    // of the four keys ends the loop. Entries added before it stay
                                    // in the list, but the adapter is not attached.
                                    model.setTitle(app_object.getString(Global.Tag_App_title).trim());
                                    model.setDescription(app_object.getString(Global.Tag_App_description).trim());

                                    model.setAppicon(app_object.getString(Global.Tag_App_image).trim());
                                    model.setLink(app_object.getString(Global.Tag_App_link).trim());


                                    applist_array.add(model);
                                }


                            }

                            // The adapter is attached and the spinner hidden only when at least
                            // one entry arrived. An empty data array or a status other than
                            // Success leaves the spinner showing.
                            if (applist_array.size() > 0) {
                                rc_more_app.setAdapter(adapter);
                                hideProgressDialog();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    // Runs even after a parse error, refreshing the adapter whether or not it has
                    // been attached.
                    adapter.notifyDataSetChanged();

                    }
                }
            }
        });

        // Besides closing the dialog, this also hides the spinner, since the failure and
        // empty-reply paths never do.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideProgressDialog();
            }
        });
        dialog.show();

    }

    /**
     * Shows the exit prompt with a horizontal strip of other apps, a native ad and an Exit button.
     * It sends the same request as openMoreAppDialog but shows no progress dialog and reads no
     * descriptions.
     */
    public void exitDialog() {


        dialog = new Dialog(context, R.style.Theme_ExitDialogBox);
        // Cleared before exitadapter wraps the list, for the same reason as in openMoreAppDialog.
        applist_array.clear();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog_box);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Unlike the app-list dialog, a back press dismisses this one; outside touches still do
        // not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout layout_more = dialog.findViewById(R.id.layout_more);
        layout_more.setVisibility(View.VISIBLE);

        exitadapter = new Exit_Dialog_Adapter(context, applist_array);
        rc_more_app = dialog.findViewById(R.id.rc_MoreApps);
        rc_more_app.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rc_more_app.setLayoutManager(mLayoutManager);

        final ImageView cancel = dialog.findViewById(R.id.img_cloze);
        final Button exit = dialog.findViewById(R.id.exit);

        final RelativeLayout relative_view = dialog.findViewById(R.id.banner_container);
        // Hands banner_container to AdService.nativeAds, which receives the context and the
        // container.
        AdService ad = new AdService();
        ad.nativeAds(context, relative_view);

        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put(Global.eventName, Global.eventgetMoreAppList);
            jsonParams.put(Global.eventAccType, "8");
            jsonParams.put(Global.eventLimit, "200");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            entity = new StringEntity(jsonParams.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("param feeds", jsonParams.toString() + " - ");
        // A late reply to the earlier dialog's request would land in the list this one shows.
        if (client != null) {
            client.cancelAllRequests(true);
        }
        client = new AsyncHttpClient();
        client.setTimeout(30 * 1000);
        client.setMaxConnections(6);
        client.post(this, Global.Base_url, entity, "application/json", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {


                if (response == null || statusCode == 0) {
                    progressDialog.setMessage("Please Check Internet Connection...");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                if (statusCode == 200) {
                    if (response != null) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String responseStatus = obj.getString(Global.status).trim();

                            if (responseStatus.equals(Global.statusvalsuccess)) {
                                JSONArray apps_array = obj.getJSONArray("data");
                                for (int appcount = 0; appcount < apps_array.length(); appcount++) {

                                    JSONObject app_object = apps_array.getJSONObject(appcount);

                                    MoreAppModel model = new MoreAppModel();
                                    // app_desc is not read here, so replies used by this dialog
                                    // may leave it out. The other three keys are still required.
                                    model.setTitle(app_object.getString(Global.Tag_App_title).trim());

                                    model.setAppicon(app_object.getString(Global.Tag_App_image).trim());
                                    model.setLink(app_object.getString(Global.Tag_App_link).trim());


                                    applist_array.add(model);
                                }


                            }
                            // Same rule as the app-list reply: exitadapter is attached only when
                            // entries exist.
                            if (applist_array.size() > 0) {
                                rc_more_app.setAdapter(exitadapter);
                                hideProgressDialog();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs even after a parse error, whether or not exitadapter has been
                        // attached.
                        exitadapter.notifyDataSetChanged();

                    }
                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Finishes no Activity: it starts the home screen with ACTION_MAIN and CATEGORY_HOME,
        // leaving this task in the background with the dialog still open.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            }
        });
        dialog.show();

    }


    /**
     * Shows a rating prompt with a smiley selector, a native ad and a Rate Us button. The chosen
     * smiley is only logged; nothing is sent or stored.
     */
    public void RateDialog() {


        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ratedialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only the close icon dismisses it; back presses and outside touches are ignored.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout layout_more = dialog.findViewById(R.id.linear1);
        layout_more.setVisibility(View.VISIBLE);

        final ImageView cancel = dialog.findViewById(R.id.imgclose);
        final Button rateus = dialog.findViewById(R.id.rateus);
       final SmileRating smile = dialog.findViewById(R.id.smile);

        final RelativeLayout relative_view = dialog.findViewById(R.id.banner_container);
        AdService ad = new AdService();
        ad.nativeAds(context, relative_view);

        // Set before the listener is attached, so this first selection is not logged.
        smile.setSelectedSmile(SmileRating.GREAT);

        smile.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {

                switch (smiley) {
                    case SmileRating.BAD:
                        Log.i("TAG", "Bad");
                        break;
                    case SmileRating.GOOD:
                        Log.i("TAG", "Good");
                        break;
                    case SmileRating.GREAT:
                        Log.i("TAG", "Great");
                        break;
                    case SmileRating.OKAY:
                        Log.i("TAG", "Okay");
                        break;
                    case SmileRating.TERRIBLE:
                        Log.i("TAG", "Terrible");
                        break;
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });

        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                Intent rateintent = new Intent(Intent.ACTION_VIEW);
                // Opens the URL from the app_url string resource with ACTION_VIEW, in whatever app
                // handles it.
                rateintent.setData(Uri.parse(context.getString(R.string.app_url)));
                context.startActivity(rateintent);
            }
        });

        dialog.show();

    }

    /**
     * Request body and HTTP client shared by the two app-list methods; each call rebuilds both.
     */
    StringEntity entity = null;
    AsyncHttpClient client;

    /**
     * Reads assets/hindi_callertune.json and returns one array from it, or null on any read or
     * parse error. When object is "data", it returns the root data array; any other key is looked
     * up inside the data entries.
     */
    public JSONArray readJSONFile(String object){

       JSONObject jsonRootObject = null;
        try {
            //Open file to stream
            InputStream inputStream = context.getResources().getAssets().open("hindi_callertune.json");
            //Get file length
            int size = inputStream.available();
            //Create buffer
            byte[] buffer = new byte[size];
            //Populate buffer
            inputStream.read(buffer);
            //Close stream
            inputStream.close();


            // The bytes are decoded as UTF-8, so the asset must be saved in that encoding.
            String json = new String(buffer, "UTF-8");
            jsonRootObject = new JSONObject(json);

            JSONArray jsonArray = null;

            if ("data".equals(object)){
                jsonArray = jsonRootObject.getJSONArray(object);
            }else{
                JSONArray data = jsonRootObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++)
                {
                    // Overwritten on each pass, so the last entry's array is returned, and every
                    // entry must have the key or the method returns null. Example: data
                    // [{"a":[1]},{"a":[2,3]}] with object "a" gives [2,3]; an empty data array
                    // gives null.
                    jsonArray = ((JSONObject) data.get(i)).getJSONArray(object);

                }
            }

            //Get the requried array

            return jsonArray;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
}
