package com.valvoto.procarma.Navigation_Drawer;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.valvoto.procarma.AdminValvoTo.Admin_Chat.Admin_MainChat;

public class EndlessScrollListener implements AbsListView.OnScrollListener {

    ListView listView;
    Context context;
    Admin_MainChat admin_mainChat;
    // The minimum number of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 0;
    // The number of times more data has been loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    public EndlessScrollListener(FragmentActivity context, ListView lv_admin, Admin_MainChat admin_mainChat) {
        this.listView = lv_admin;
        this.context = context;
        this.admin_mainChat = admin_mainChat;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        boolean enable = false;
        // Pull-to-refresh is enabled only when the first row is at position 0 and its top edge is
        // at 0.
        if (listView != null && listView.getChildCount() > 0) {
            // check if the first item of the listView is visible
            boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }

        // A larger item count means the requested page arrived, so loading clears and the page
        // count rises. loading starts true, so nothing loads before the list has items.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
            currentPage++;
        }
        // With a threshold of 0, this fires when the last row is visible. For example, 20 total, 8
        // visible and first 12 gives 12 <= 12. loading blocks repeats until the count grows, so a
        // load that adds nothing stops further loads.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // load the next page of chat items
            admin_mainChat.services_Webservices("load_more");
            loading = true;
        }
        admin_mainChat.swipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }
}
