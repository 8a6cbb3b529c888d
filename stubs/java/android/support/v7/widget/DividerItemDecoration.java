// Stand-in for the support library's DividerItemDecoration: the ListView draws its own dividers.
package android.support.v7.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;

    /**
     * Both arguments are ignored and nothing is drawn, unlike the real decoration.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }
}
