// Stand-in for com.handmark.pulltorefresh.library.ILoadingLayout (Android-PullToRefresh library):
// the texts of a pull header/footer, written from this app's calls.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
