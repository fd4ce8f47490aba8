package util;

import android.util.SparseArray;
import android.view.View;

/** Finds a row's child views once and keeps them in the row's tag. */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static View get(View view, int id) {
        // The row's tag must be null or the SparseArray put there here; any other tag throws
        // ClassCastException.
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<>();
            view.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            // A missing id caches null, so it is looked up again next time.
            child = view.findViewById(id);
            views.put(id, child);
        }
        return child;
    }
}
