/*
 * Binds Moreapp_nonet items into rows of the moreapplistpage_item layout. Each row shows a name, a
 * description cut at 70 characters with a Read More tag, and a photo loaded by Picasso. Tapping
 * the row or its button starts an ACTION_VIEW intent for the item's link through the stored
 * context. The image request is wrapped so that an exception while starting it falls back to the
 * noimage drawable without stopping the bind. A row slides in from the left when its position
 * passes the highest one animated so far.
 */
package com.example.premium.setcallertune.adapter;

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

import com.example.premium.setcallertune.OnMoreMovieClickListener;
import com.example.premium.setcallertune.R;
import com.example.premium.setcallertune.models.Moreapp_nonet;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Moreapp_nonet_adapter extends RecyclerView.Adapter<Moreapp_nonet_adapter.SolventViewHolders> {

    /**
     * Backing list. It must not be null, because getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<Moreapp_nonet> itemList;
    private Context context;
    private OnMoreMovieClickListener mOnMovieClickListener;
    /**
     * Highest position animated so far. It starts at -1 so the first row animates.
     */
    private int           lastPosition = -1;

    /**
     * Takes any Context, since nothing here casts it. The context must still be able to start
     * activities for the link clicks.
     */
    public Moreapp_nonet_adapter(Context context, List<Moreapp_nonet> itemList, OnMoreMovieClickListener onMovieClickListener) {
        this.itemList = itemList;
        this.context = context;
        this.mOnMovieClickListener = onMovieClickListener;
    }

    @Override
    public SolventViewHolders onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        final View    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapplistpage_item, parent, false);

        return new SolventViewHolders(view);
    }

    @Override
    public void onBindViewHolder(SolventViewHolders holders, final int position) {

        final Moreapp_nonet          movie  = itemList.get(position);


        // A description of 70 or more characters keeps its first 70 characters, then "... " and a
        // colored Read More span parsed by Html.fromHtml. For example, 90 characters become 70
        // plus the suffix. Shorter text is shown plain.
        if (movie.getDesc().length() >= 70) {
            String shortDescription = movie.getDesc().substring(0, 70) + "... " + "<font color='#3F51B5'> Read More</font>";
            holders.appdesc.setText(Html.fromHtml(shortDescription));
        } else {
            holders.appdesc.setText(movie.getDesc());
        }


        // Reads the same item as movie above, by the same position.
        holders.title.setText(itemList.get(position).getName());



        // The link is parsed into the intent's data, and the system chooses the app that views it.
        // startActivity throws ActivityNotFoundException when no app matches.
        holders.realative_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent inExtFav = new Intent(Intent.ACTION_VIEW);
                inExtFav.setData(Uri.parse(movie.getLink()));
                context.startActivity(inExtFav);
            }

        });

        // Repeats the row's action, so the button and the row open the same link.
        holders.getappbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent inExtFav = new Intent(Intent.ACTION_VIEW);
                inExtFav.setData(Uri.parse(movie.getLink()));
                context.startActivity(inExtFav);
            }

        });

        // An exception raised while starting the image request (an empty path) is printed and the
        // row gets the placeholder. The rest of the row stays bound.
        try {
            Picasso.with(context).load(itemList.get(position).getPhoto()).placeholder(R.drawable.noimage).into(holders.photo);
        } catch (Exception e) {
            e.printStackTrace();
            // Cancelling clears any request still tied to this ImageView, so a late result cannot
            // replace the fallback drawable set next.
            Picasso.with(context).cancelRequest(holders.photo);
            holders.photo.setImageResource(R.drawable.noimage);
        }


        // Called on every bind, but only positions beyond lastPosition animate.
        setAnimation(holders.itemView, position);
    }

    /**
     * *************** RecyclerView Items Slide-In  Animation******************
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Animation runs only forward. Binds of 0, 1 and 2 each animate and leave lastPosition
            // at 2, and rebinding 1 on the way back does not. The field is never reduced after the
            // data changes.
            Animation            animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public int getItemCount() {
        // The row count is the list size, and a null itemList throws here.
        return this.itemList.size();
    }


    /**
     * Looks up the row's views by id once, so each bind only fills them in.
     */
    public class SolventViewHolders extends RecyclerView.ViewHolder {

        public TextView        title;
        public ImageView photo;
        RelativeLayout realative_more;
        Button getappbutton;
        TextView           appdesc;

        public SolventViewHolders(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.appicon);
            title = itemView.findViewById(R.id.appname);
            realative_more = itemView.findViewById(R.id.realative_more);
            appdesc = itemView.findViewById(R.id.appdesc);
            getappbutton = itemView.findViewById(R.id.getappbutton);

        }

    }
}
