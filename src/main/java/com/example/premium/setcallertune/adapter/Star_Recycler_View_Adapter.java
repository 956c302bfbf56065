/*
 * Shows a list of ItemObjects as home_item_list rows, each with the item's name and a photo loaded
 * by Picasso. The caller supplies the list and an OnMovieClickListenerHome, and tapping a row's
 * photo passes that row's ItemObjects to the listener. SolventViewHolders looks up the title and
 * photo views once for each inflated row, so onBindViewHolder only has to fill them in.
 */
package com.example.premium.setcallertune.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.premium.setcallertune.R;
import com.example.premium.setcallertune.listener.OnMovieClickListenerHome;
import com.example.premium.setcallertune.models.ItemObjects;
import com.squareup.picasso.Picasso;

import java.util.List;


public class Star_Recycler_View_Adapter extends RecyclerView.Adapter<Star_Recycler_View_Adapter.SolventViewHolders> {

    /**
     * Kept by reference, so when the caller changes this list it must call a notify method before
     * the rows update.
     */
    private List<ItemObjects> itemList;
    private Context context;

    public Star_Recycler_View_Adapter(Context context, List<ItemObjects> itemList, OnMovieClickListenerHome listener) {
        this.itemList = itemList;
        this.context = context;
        mOnMovieClickListener = listener;
    }

    private OnMovieClickListenerHome mOnMovieClickListener;


    @Override
    public SolventViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_list, null);
        return new SolventViewHolders(layoutView);
    }


    @Override
    public void onBindViewHolder(SolventViewHolders holders, int position) {

        // Captured as final so the click handler reports the item bound here. When a holder is
        // reused, binding it again replaces the listener.
        final ItemObjects movie = itemList.get(position);

        holders.photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mOnMovieClickListener.OnClickWithMovie(movie);
            }

        });


        holders.title.setText(itemList.get(position).getName());

        // The noimage drawable is shown until the photo has loaded.
        Picasso.with(context).load(itemList.get(position).getPhoto())
                .placeholder(R.drawable.noimage)
                .into(holders.photo);


    }


    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public class SolventViewHolders extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView photo;

        public SolventViewHolders(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.moreappname);

            photo = itemView.findViewById(R.id.moreappphoto);
            // The selected state lets the title scroll as a marquee if its layout sets marquee
            // ellipsizing.
            title.setSelected(true);
        }
    }


}
