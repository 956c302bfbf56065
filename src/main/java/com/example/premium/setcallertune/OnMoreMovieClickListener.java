package com.example.premium.setcallertune;

/**
 * Marks the screen that hosts Moreapp_nonet_adapter.
 */
public interface OnMoreMovieClickListener {
}
