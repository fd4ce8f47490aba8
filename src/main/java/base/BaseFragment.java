/*
 * Gives subclasses an activity-like setup. onCreateView keeps the inflater and container, then
 * calls the three hooks in order and returns whatever view setContentView inflated.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A fragment built in three steps when its view is made: onCreate, initViews, loadDownloads. */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;
    /**
     * Kept only so that setContentView, called from a hook, can inflate against the right parent.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        context = getContext();
        activity = getActivity();
        // onCreate must call setContentView; until then findViewById fails on a null content view,
        // and onCreateView returns null.
        onCreate();
        initViews();
        loadDownloads();
        return contentView;
    }

    public void setContentView(int layoutId) {
        // attachToRoot is false because the Fragment machinery adds the returned view to the
        // container itself.
        contentView = inflater.inflate(layoutId, container, false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public abstract void onCreate();

    public abstract void initViews();

    public abstract void loadDownloads();
}
