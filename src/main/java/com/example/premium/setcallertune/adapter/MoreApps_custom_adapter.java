/*
 * Shows MoreAppModel entries as RecyclerView rows from the moreapp_item layout: a title, a
 * Picasso-loaded icon and a description shortened at 70 characters with a Read More tag. The row
 * and its button both send the entry's link in an ACTION_VIEW intent through the stored context.
 * On first display, rows slide in from the left, and the shared lastPosition field decides which
 * binds animate. The context passed in must be an Activity, since the constructor casts it.
 */
package com.example.premium.setcallertune.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.premium.setcallertune.R;
import com.example.premium.setcallertune.models.MoreAppModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreApps_custom_adapter extends RecyclerView.Adapter<MoreApps_custom_adapter.ViewHolder> {

    ArrayList<MoreAppModel> list;
    /**
     * Highest position animated so far. The value -1 means nothing has animated yet.
     */
    private int           lastPosition = -1;
    Context ctx;
    Activity act;

    /**
     * The context is kept for image loading and for starting intents. A non-Activity context makes
     * the cast throw ClassCastException.
     */
    public MoreApps_custom_adapter(Context ctx, ArrayList<MoreAppModel> list) {


        this.list = list;
        this.ctx = ctx;
        act = (Activity) ctx;
    }

    @Override
    public MoreApps_custom_adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_item, parent, false);

        return new MoreApps_custom_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreApps_custom_adapter.ViewHolder holder, final int position) {

        final MoreAppModel item = list.get(position);

        holder.appname.setText(item.getTitle());
        

        // Texts of 70 characters or more keep only their first 70 characters, followed by "... "
        // and a colored Read More span. For example, 120 characters become 70 plus the suffix, and
        // exactly 70 also gets the suffix. Shorter texts are set unchanged as plain text.
        if (item.getDescription().length() >= 70) {
            String shortDescription = item.getDescription().substring(0, 70) + "... " + "<font color='#3F51B5'> Read More</font>";
            holder.appdesc.setText(Html.fromHtml(shortDescription));
        } else {
            holder.appdesc.setText(item.getDescription());
        }
        // The noimage drawable covers both the loading period and a failed load. fit() sizes the
        // bitmap to the ImageView's bounds.
        Picasso.with(ctx).load(item.getAppicon())
                .placeholder(R.drawable.noimage)
                .fit()
                .error(R.drawable.noimage)
                .into(holder.appicon);




        // full app link open Button

        holder.realative_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The parsed link is the intent's data, and the system chooses the handling app.
                // If no app matches, startActivity throws ActivityNotFoundException.
                Intent inExtFav = new Intent(Intent.ACTION_VIEW);
                inExtFav.setData(Uri.parse(item.getLink()));
                ctx.startActivity(inExtFav);
            }

        });

        // Same action as the row listener, so either tap opens the link.
        holder.getappbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent inExtFav = new Intent(Intent.ACTION_VIEW);
                inExtFav.setData(Uri.parse(item.getLink()));
                ctx.startActivity(inExtFav);
            }

        });

        // Every bind passes through here, and setAnimation filters it down to new positions.
        setAnimation(holder.itemView, position);

    }

    /**
     * *************** RecyclerView Items Slide-In  Animation******************
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Only positions above the running maximum animate. Binding 0 to 4 animates all five
            // and sets lastPosition to 4, and revisiting 2 later shows no slide. The maximum is
            // never reset, even if the list changes.
            Animation            animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public int getItemCount() {

        // If list is null, the adapter reports zero rows.
        return (list != null ? list.size() : 0);
    }

    /**
     * Holds the row's child views, found once by id, so binds only set their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView appicon;
        TextView appname;
        TextView appdesc;
        RelativeLayout realative_more;
        Button getappbutton;

        public ViewHolder(View itemView) {

            super(itemView);

            appicon = itemView.findViewById(R.id.appicon);
            appdesc = itemView.findViewById(R.id.appdesc);
            appname = itemView.findViewById(R.id.appname);
            realative_more = itemView.findViewById(R.id.realative_more);
            getappbutton = itemView.findViewById(R.id.getappbutton);


        }

        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type keeps a distinct type per position. A holder is
        // reused only for the position it was made for, and other positions inflate new rows.
        return position;
    }
}
