// Stand-in for the Banner library's click listener, which is not served here: only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
