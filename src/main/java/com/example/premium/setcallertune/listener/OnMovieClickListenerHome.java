/*
 * Callback that receives the ItemObjects whose photo was tapped in the home list.
 */
package com.example.premium.setcallertune.listener;

import com.example.premium.setcallertune.models.ItemObjects;

public interface OnMovieClickListenerHome {
    public void OnClickWithMovie(ItemObjects mItemobjects);

}
