/*
 * Binds a list of MoreAppModel entries into RecyclerView rows inflated from moreapp_item. Each row
 * shows a title, an icon loaded by Picasso and a description cut to 70 characters with a Read More
 * tag. Tapping the whole row or its button opens the entry's link with an ACTION_VIEW intent
 * started from the stored context. A row slides in from the left the first time a position beyond
 * every earlier one is bound, and lastPosition carries that record across binds. The constructor
 * must receive an Activity, because it casts the context.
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

public class MoreAppsItemAdapter extends RecyclerView.Adapter<MoreAppsItemAdapter.ViewHolder> {

    ArrayList<MoreAppModel> list;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 be the first to animate.
     */
    private int lastPosition = -1;
    Context ctx;
    Activity act;

    /**
     * ctx is used by Picasso and to start the link intents. The cast to Activity throws
     * ClassCastException for any other Context, such as the application context.
     */
    public MoreAppsItemAdapter (Context ctx, ArrayList<MoreAppModel> list) {

        this.list = list;
        this.ctx = ctx;
        act = (Activity) ctx;
    }

    @Override
    public MoreAppsItemAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)  {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        final   View    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_item, parent, false);

        return new MoreAppsItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreAppsItemAdapter.ViewHolder holder, final int position) {

        final MoreAppModel item = list.get(position);

        holder.appname.setText(item.getTitle());
        

        // A description of 70 or more characters is cut. A 100-character text shows its first 70
        // characters, then "... " and a colored Read More span rendered by Html.fromHtml. A text
        // of exactly 70 characters also gets the suffix. Shorter text is set as plain text, so any
        // markup in it shows literally.
        if (item.getDescription().length() >= 70) {
            String shortDescription = item.getDescription().substring(0, 70) + "... " + "<font color='#3F51B5'> Read More</font>";
            holder.appdesc.setText(Html.fromHtml(shortDescription));
        } else {
            holder.appdesc.setText(item.getDescription());
        }
        // noimage shows while the icon loads and replaces it if the load fails. fit() scales the
        // image to the ImageView's measured size.
        Picasso.with(ctx).load(item.getAppicon())
                .placeholder(R.drawable.noimage)
                .fit()
                .error(R.drawable.noimage)
                .into(holder.appicon);




        // full app link open Button

        holder.realative_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The link becomes the intent's data, and the system chooses the app that handles
                // that URI. startActivity throws ActivityNotFoundException if no app can handle
                // it.
                Intent inExtFav = new Intent(Intent.ACTION_VIEW);
                inExtFav.setData(Uri.parse(item.getLink()));
                ctx.startActivity(inExtFav);
            }

        });

        // This does the same as the row click, so the row and the button both open the link.
        holder.getappbutton.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent inExtFav = new Intent(Intent.ACTION_VIEW);
                inExtFav.setData(Uri.parse(item.getLink()));
                ctx.startActivity(inExtFav);
            }

        });

        // Called on every bind, but only positions past lastPosition are animated.
        setAnimation(holder.itemView, position);

    }

    /**
     * *************** RecyclerView Items Slide-In  Animation******************
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Animation runs only forward. Binding 0, 1 and 2 animates each one and leaves
            // lastPosition at 2. Scrolling back to 1 then binds it without animation. The field is
            // never lowered, so after a data change, positions at or below the old maximum do not
            // slide in.
            Animation    animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public int getItemCount() {

        // A null list counts as empty and gives zero rows.
        return (list != null ? list.size() : 0);
    }
    /**
     * Finds the row's child views by id once, so each bind only updates their content.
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
        // Each position reports its own view type. A recycled holder therefore goes back only to
        // the same position, and every other position gets a freshly inflated row.
        return position;
    }
}
