/*
 * Binds a list of MoreAppModel entries to home_item_list rows. Each row shows the title and an
 * icon loaded from its URL with Picasso. The whole row opens the entry's link through an
 * ACTION_VIEW intent started from the stored context. The list is kept by reference, so later
 * changes to it show after a rebind, and a null list counts as zero rows.
 */
package com.example.premium.setcallertune.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.premium.setcallertune.R;
import com.example.premium.setcallertune.models.MoreAppModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The exit dialog's strip of apps: an icon and a title each. A tap opens the app's link. The exit
 * list sets no description, so none is read here.
 */
public class Exit_Dialog_Adapter extends RecyclerView.Adapter<Exit_Dialog_Adapter.ViewHolder> {

    /**
     * Held as passed in, not copied; may be null, which getItemCount treats as empty.
     */
    ArrayList<MoreAppModel> list;
    Context ctx;

    public Exit_Dialog_Adapter(Context ctx, ArrayList<MoreAppModel> list) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public Exit_Dialog_Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Reuses the home card layout, so the ids are moreappphoto and moreappname, not those of
        // the more-apps rows.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_list, parent, false);
        return new Exit_Dialog_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Exit_Dialog_Adapter.ViewHolder holder, final int position) {

        // The entry is final, so the click listener below keeps the entry of this bind rather than
        // re-reading the position later.
        final MoreAppModel item = list.get(position);

        holder.appname.setText(item.getTitle());
        // The noimage drawable shows while the icon loads and stays if the URL fails to load.
        Picasso.with(ctx).load(item.getAppicon())
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(holder.appicon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent inExtFav = new Intent(Intent.ACTION_VIEW);
                inExtFav.setData(Uri.parse(item.getLink()));
                // The link is handed to whatever app handles the URI, e.g. a store page URL opens
                // in the store or a browser.
                ctx.startActivity(inExtFav);
            }

        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing.
        return (list != null ? list.size() : 0);
    }

    /**
     * Looks up the icon and title once per holder, so each rebind of a recycled row skips the view
     * search.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView appicon;
        TextView appname;

        public ViewHolder(View itemView) {
            super(itemView);
            appicon = itemView.findViewById(R.id.moreappphoto);
            appname = itemView.findViewById(R.id.moreappname);
        }
    }
}
