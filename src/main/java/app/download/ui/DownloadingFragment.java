/*
 * Shows the downloads still in progress as a list with per-row progress, speed and a start, pause
 * or resume button, plus an edit mode for choosing rows to delete. A broadcast or the fragment
 * becoming visible calls loadDownloads, which builds the list on a worker thread and hands it to
 * uiHandler on the main thread. The DownloadController observer is attached only while the
 * fragment is resumed; it redraws rows and replaces the list when a download completes. The
 * fragment and its inner adapter share the downloadEntries field, so replacing or shrinking it
 * changes what the adapter shows on its next redraw. Selection state lives in each entry's
 * isChecked, in the adapter's selectedCount and allSelected, and in the checkboxes' selected
 * state, and the click handlers keep these in step.
 */
package app.download.ui;

import base.BaseFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;
import com.daldelin.hdvideodownloaderfast.privatevideo.corvidee.DownloadServicmovee;
import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntry;
import com.daldelin.hdvideodownloaderfast.privatevideo.fragmenvidet.Downloadded_ent;
import com.daldelin.hdvideodownloaderfast.privatevideo.vievidew.EasyProgrviewoView;
import com.bumptech.glide.Glide;

import listener.DownloadListener;
import manager.DownloadController;
import manager.DownloadFileManager;
import util.LogUtil;
import util.ViewHolder;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared controller instance fetched in onCreate; the adapter's row buttons call add, pause
     * and resume on it.
     */
    public DownloadController downloadManager;
    public TextView deleteText;
    public DownloadAdapter adapter;
    /**
     * Raw list of DownloadEntry objects that the adapter reads for its count, items and rows.
     * uiHandler, the download listener and setEntries replace it wholesale, and delete shrinks it
     * in place.
     */
    public ArrayList downloadEntries = new ArrayList();
    public ListView listView;
    public ImageView editIcon;
    public RelativeLayout containerLayout;
    public TextView selectedCountText;
    private Button selectAllButton;
    private LinearLayout toolbarLayout;
    private EasyProgrviewoView progressView;
    private LinearLayout deleteLayout;
    LinearLayout emptyView;




    @Override
    public void onCreate() {
        // The receiver registered below stays active until onDestroyView, so broadcast reloads can
        // still arrive while the observer is detached in onPause.
        this.downloadManager = DownloadController.getInstance(this.context);
        setContentView(R.layout.fragment_downloading);
         registerDownloadReceiver();
    }

    private void registerDownloadReceiver() {
        // From API 26 the overload with a flags argument is used and the receiver is marked
        // exported; older releases only have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            this.context.registerReceiver(this.downloadReceiver, new IntentFilter("com.daldelin.hdvideodownloaderfast.privatevideo"), Context.RECEIVER_EXPORTED );
        else
            this.context.registerReceiver(this.downloadReceiver, new IntentFilter("com.daldelin.hdvideodownloaderfast.privatevideo"));

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the broadcast reloads started in onCreate.
        this.context.unregisterReceiver( this.downloadReceiver);
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action check, so only that one action triggers a full reload.
            if ("com.daldelin.hdvideodownloaderfast.privatevideo".equals(intent.getAction())) {
                loadDownloads();
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Progress callbacks reach the list only between onResume and onPause.
        this.downloadManager.addObserver(this.downloadListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.downloadManager.removeObserver(this.downloadListener);
    }

    @Override
    public void setUserVisibleHint(boolean hint) {
        super.setUserVisibleHint(hint);
        Log.e( "kkkkkkkkkkkkkk", "setUserVisibleHint:: hint::" + hint);
        // Each time the fragment becomes the visible page the list is rebuilt from the controller;
        // becoming hidden does nothing.
        if (hint) {
            loadDownloads();

        }
    }

    @Override
    public void initViews() {
        // Looks up every view the handlers use. The edit icon, select-all button and delete layout
        // all route their clicks to this fragment's onClick switch.
        this.editIcon = (ImageView) findViewById(R.id.edit_icon);
        this.editIcon.setOnClickListener(this);
        this.listView = (ListView) findViewById(R.id.list_view);
        this.selectAllButton = (Button) findViewById(R.id.select_all_button);
        this.selectAllButton.setOnClickListener(this);
        this.toolbarLayout = (LinearLayout) findViewById(R.id.edit_bar);
        this.progressView = (EasyProgrviewoView) findViewById(R.id.progress_view);
        this.deleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
        this.deleteLayout.setOnClickListener(this);
        this.deleteText = (TextView) findViewById(R.id.delete_text);
        this.selectedCountText = (TextView) findViewById(R.id.delete_count);
        this.containerLayout = (RelativeLayout) findViewById(R.id.root_layout);
        this.emptyView = (LinearLayout) findViewById(R.id.empty_view);

    }

    @Override
    public void loadDownloads() {
        LogUtil.log("FragmentVideoDownloadingtime1===" + System.currentTimeMillis());
        // Without an attached activity nothing is loaded and the views keep their previous state.
        if (this.activity != null) {
            // The list is rebuilt off the main thread in its own variable, and reaches
            // downloadEntries and the views only through uiHandler message 1, on the main thread,
            // so the adapter never reads a list that is still being built.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList downloadEntries = DownloadController.getInstance(activity).getDownloadingEntries();
                    for (int i = 0; i < downloadEntries.size(); i++) {
                        // Each entry is swapped, at the same index, for the controller's
                        // queryEntry result by id, so the order is kept; when queryEntry returns
                        // null the original entry stays.
                        DownloadEntry entry = downloadManager.queryEntry(((DownloadEntry) downloadEntries.get(i)).id);
                        if (entry != null) {
                            downloadEntries.remove(i);
                            downloadEntries.add(i, entry);
                        }
                    }
                    // What 1 is the only message uiHandler acts on, and the list travels as obj.
                    uiHandler.obtainMessage(1, downloadEntries).sendToTarget();
                }
            }).start();
            // Logged right after the thread starts, not after the loading finishes.
            LogUtil.log("FragmentVideoDownloadingtime2===" + System.currentTimeMillis());
        }
    }

    /**
     * Built with no looper argument, so it delivers on the looper of the thread that constructs
     * the fragment.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The message's list becomes the shared field that the adapter reads.
                downloadEntries = (ArrayList) msg.obj;
                LogUtil.log("Downloading\u8bb0\u5f55\uff1a===" + downloadEntries.size());
                // When the list has entries, a fresh adapter is built each time, which throws away
                // its edit mode, selected count and tracked checkboxes, and the edit icon shows
                // over the list. When the list is empty, only the edit icon and the empty view
                // change, so the list keeps whatever adapter it had before.
                if ((downloadEntries != null) && (downloadEntries.size() != 0)) {
                    adapter = new DownloadAdapter();
                    listView.setAdapter(adapter);
                    editIcon.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    editIcon.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Each callback redraws the rows if an adapter exists; only a completed entry also replaces
     * the list.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadChanged(DownloadEntry entry) {
            if (entry.status == DownloadEntry.DownloadStatus.completed) {
                // On completion the list is fetched again directly, without the queryEntry pass
                // that loadDownloads makes. The edit icon is left as it was, and only the empty
                // view follows the new size.
                downloadEntries = DownloadController.getInstance(activity).getDownloadingEntries();
                if (downloadEntries.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.select_all_button: {
                // This branch reads adapter without a null check, so it relies on a non-empty load
                // having created one. The toggle goes through setAllSelected, which writes and
                // stores isChecked for every entry, and the count then becomes either 0 or the
                // full row count.
                if (adapter.allSelected) {
                    adapter.setAllSelected(false);
                    adapter.setSelectedCount(0);
                    // Only the selected state of the tracked boxes changes, not their checked
                    // state, so their OnCheckedChangeListener does not fire and selectedCount is
                    // not changed a second time.
                    for (CheckBox checkBox : (Set<CheckBox>) adapter.getSelectedBoxes()) {
                        checkBox.setSelected(false);
                    }

                } else {
                    adapter.setAllSelected(true);
                    // For example, with 4 rows the count becomes 4, and a later single uncheck in
                    // the row listener brings it to 3.
                    adapter.setSelectedCount(adapter.getCount());
                    for (CheckBox checkBox : (Set<CheckBox>) adapter.getSelectedBoxes()) {
                        checkBox.setSelected(true);

                    }
                }
                // The labels follow the flag just set. Unselect-all shows the full count in
                // highlighted colors; select-all shows zero in dimmed colors.
                if (adapter.isAllSelected()) {

                    selectAllButton.setText(getResources().getString(R.string.unselect_all));
                    selectedCountText.setText("(" + adapter.getCount() + ")");
                    selectedCountText.setTextColor(getResources().getColor(R.color.selected_text));
                    deleteText.setTextColor(getResources().getColor(R.color.selected_text));

                } else {
                    selectAllButton.setText(getResources().getString(R.string.select_all));
                    selectedCountText.setText("(" + 0 + ")");
                    selectedCountText.setTextColor(getResources().getColor(R.color.unselected_text));
                    deleteText.setTextColor(getResources().getColor(R.color.unselected_text));


                }
                // Redraws so that each row's box picks up its entry's new isChecked.
                this.adapter.notifyDataSetChanged();

                break;

            }
            case R.id.edit_icon: {

                // There is nothing to edit before the first non-empty load, and no row's checkbox
                // before the first row is bound.
                if (this.adapter == null) {
                    return;
                }
                // checkBox holds only the box of the row bound last, so this shows just that one
                // box; the other rows get theirs on the redraw below.
                if (adapter.checkBox != null)
                    adapter.checkBox.setVisibility(View.VISIBLE);

                // Entering or leaving edit mode always clears the selection, including every
                // entry's isChecked, so no earlier choice carries into a delete.
                adapter.setAllSelected(false);
                adapter.setSelectedCount(0);
                selectedCountText.setText("(" + 0 + ")");
                // editMode 1 means the row checkboxes are shown and 0 means they are hidden.
                // Leaving edit mode hides the bar, resets the labels and redraws the list, while
                // entering it flips the flag, shows the bar with select all and delete, redraws
                // the list so every row shows its checkbox, and selects the icon.
                if (this.adapter.getEditMode() == 1) {
                    this.adapter.setEditMode(0);
                    this.toolbarLayout.setVisibility(View.INVISIBLE);

                    // setAllSelected(false) ran just above, so this check always passes and the
                    // labels are always reset on leaving.
                    if (!adapter.isAllSelected()) {

                        selectAllButton.setText(getResources().getString(R.string.select_all));
                        selectedCountText.setText("(" + 0 + ")");
                        selectedCountText.setTextColor(getResources().getColor(R.color.unselected_text));
                        deleteText.setTextColor(getResources().getColor(R.color.unselected_text));

                    }
                    this.adapter.notifyDataSetChanged();
                    this.editIcon.setSelected(false);
                } else {
                    this.adapter.setEditMode(1);
                    this.toolbarLayout.setVisibility(View.VISIBLE);
                    this.adapter.notifyDataSetChanged();
                    this.editIcon.setSelected(true);
                }
                return;
            }
            case R.id.delete_layout: {

                // Nothing happens unless the row listeners or select-all have raised selectedCount
                // above zero.
                if (adapter.getSelectedCount() > 0) {
                    Log.e("ssssssssssss", "delete:::::::::" + adapter.getSelectedCount());
                    // A new Downloadded_ent is constructed only to read its mService field. When
                    // that field is null, no download is cancelled or removed from the list, but
                    // the selection below is still reset and the list redrawn.
                    Downloadded_ent downloadsActivity = new Downloadded_ent();


                    Log.e("ssssssssssss", "downloadded_fragment.mService:::::::::" + downloadsActivity.mService);

                    DownloadServicmovee downloadService = downloadsActivity.mService;
                    Log.e("ssssssssssss", "downloadService:::::::::" + downloadService);

                    if (downloadService != null) {
                        // Removing an entry shifts the later ones down by one, so i is
                        // decremented to re-check the same index.
                        for (int i = 0; i < downloadEntries.size(); i++) {
                            if (((DownloadEntry) downloadEntries.get(i)).isChecked) {
                                // Each checked entry is cancelled through the service before it
                                // leaves the list the adapter reads.
                                downloadService.cancelDownload(((DownloadEntry) downloadEntries.get(i)));
                                Log.e("ssssssssssss", "mDownloadEntries:::::::::" + adapter.getSelectedCount());

                                downloadEntries.remove(i);
                                i--;
                            }
                        }


                    }
                    // Removing from selectedBoxes while iterating works because a
                    // CopyOnWriteArraySet iterator walks a snapshot. The test uses the box's
                    // checked state, which select-all does not set.
                    for (CheckBox checkBox : (Set<CheckBox>) adapter.getSelectedBoxes()) {
                        if (checkBox.isChecked()) {
                            adapter.getSelectedBoxes().remove(checkBox);
                        }
                    }
                    adapter.setSelectedCount(0);
                    selectedCountText.setText("(" + 0 + ")");
                    // The count was just set to 0, so the dimmed colors are always the branch
                    // taken here.
                    if (adapter.getSelectedCount() == 0) {
                        selectedCountText.setTextColor(getResources().getColor(R.color.unselected_text));
                        deleteText.setTextColor(getResources().getColor(R.color.unselected_text));
                    } else {
                        selectedCountText.setTextColor(getResources().getColor(R.color.selected_text));
                        deleteText.setTextColor(getResources().getColor(R.color.selected_text));

                    }
                    adapter.setAllSelected(false);
                    // downloadEntries is already the shrunk list; setEntries assigns it to itself
                    // and redraws.
                    adapter.setEntries(downloadEntries);
                }
            }
        }
    }


    /**
     * Adapter over the fragment's downloadEntries field. Besides the rows, it keeps the edit-mode
     * and selection state that the fragment's click handlers read and reset.
     */
    class DownloadAdapter extends BaseAdapter {
        /**
         * Last checkbox bound by getView; the edit icon handler shows it.
         */
        CheckBox checkBox;
        public int selectedCount = 0;
        /**
         * Row checkboxes bound while in edit mode. Boxes are added only by getView in edit mode
         * and removed only by the delete handler.
         */
        private CopyOnWriteArraySet selectedBoxes = new CopyOnWriteArraySet();
        private int editMode = 0;
        public boolean allSelected = false;

        public Set getSelectedBoxes() {
            return this.selectedBoxes;
        }

        public int getSelectedCount() {
            return this.selectedCount;
        }

        public int getEditMode() {
            return this.editMode;
        }

        public boolean isAllSelected() {
            return allSelected;
        }

        /**
         * Sets the flag and writes the same isChecked to every entry, storing each one through
         * updateEntry, so there is one controller update per entry. An empty list only changes the
         * flag.
         */
        public void setAllSelected(boolean selected) {
            this.allSelected = selected;

            if (selected) {
                for (DownloadEntry entry : (ArrayList<DownloadEntry>) downloadEntries) {
                    entry.isChecked = true;
                    DownloadController.getInstance(activity).updateEntry(entry);
                }

            } else {
                for (DownloadEntry entry : (ArrayList<DownloadEntry>) downloadEntries) {
                    entry.isChecked = false;
                    DownloadController.getInstance(activity).updateEntry(entry);
                }

            }
        }

        public void setSelectedCount(int selectedCount) {

            this.selectedCount = selectedCount;

        }

        /**
         * Replaces the fragment's shared list rather than a copy inside the adapter, then redraws.
         */
        public void setEntries(ArrayList entries) {

            downloadEntries = entries;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return downloadEntries.size();
        }

        @Override
        public Object getItem(int position) {
            return downloadEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they do not follow an entry when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // position is captured by the click listeners and later used to index downloadEntries.
            // If the list shrinks before a click, that index can point to a different entry or fall
            // out of range.
            final DownloadEntry entry;
            if (convertView == null) {


                // Inflated without a parent, so the layout parameters on the row's root element
                // are not applied.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_downloading, null);


            }


            // checkBox is a single field that each getView call overwrites, so the check listener
            // marks the box it is set on, buttonView, and not this field.
            checkBox = (CheckBox) ViewHolder.get(convertView, R.id.check_box);
            TextView name = (TextView) ViewHolder.get(convertView, R.id.tv_name);
            name.setSelected(true);
            ProgressBar bar = (ProgressBar) ViewHolder.get(convertView, R.id.progress_bar);
            TextView sizeText = (TextView) ViewHolder.get(convertView, R.id.tv_size);
            TextView speedText = (TextView) ViewHolder.get(convertView, R.id.tv_speed);
            ImageView download = (ImageView) ViewHolder.get(convertView, R.id.download_icon);
            entry = (DownloadEntry) downloadEntries.get(position);

            ImageView thumbnailImage = (ImageView) ViewHolder.get(convertView, R.id.thumbnail);
            // The thumbnail is loaded by Glide from the path DownloadFileManager gives for the
            // entry's name.
            String path = DownloadFileManager.getInstance().getDownloadFile(entry.name).getPath();

            Glide.with(activity).load(path).into(thumbnailImage);

            // The box's selected state, not its checked state, mirrors isChecked; the select-all
            // and edit handlers change this same state.
            if (entry.isChecked) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);

            }


            if (editMode == 0) {
                checkBox.setVisibility(View.GONE);

            } else {
                // Guards the add, though the set would ignore a duplicate anyway.
                if (!selectedBoxes.contains(checkBox)) {
                    selectedBoxes.add(checkBox);
                }
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The listener flips entry.isChecked and ignores the isChecked argument,
                        // so the entry and the count move together even when the box's checked
                        // state disagrees. For example, with a count of 2, unchecking a chosen row
                        // makes it 1 and keeps the highlight, and reaching 0 dims both labels.
                        if (entry.isChecked) {
                            buttonView.setSelected(false);
                            entry.isChecked = false;
                            selectedCount = selectedCount - 1;

                        } else {
                            buttonView.setSelected(true);
                            entry.isChecked = true;
                            selectedCount = selectedCount + 1;
                        }

                        selectedCountText.setText("(" + selectedCount + ")");
                        if (selectedCount == 0) {
                            selectedCountText.setTextColor(getResources().getColor(R.color.unselected_text));
                            deleteText.setTextColor(getResources().getColor(R.color.unselected_text));

                        } else {
                            selectedCountText.setTextColor(getResources().getColor(R.color.selected_text));
                            deleteText.setTextColor(getResources().getColor(R.color.selected_text));

                        }
                    }
                });
            }


            LogUtil.log("entry.status===" + entry.status);


            // A selected download icon marks the rows a click would resume, that is, paused or
            // failed ones.
            if (entry.status == DownloadEntry.DownloadStatus.paused || entry.status == DownloadEntry.DownloadStatus.error) {
                download.setSelected(true);
            } else {
                download.setSelected(false);
            }


            // When the bar last showed this same entry, it still holds its previous progress, so
            // the difference from currentLength is shown as bytes per second. For example, a
            // previous value of 1,000,000 and a current length of 1,500,000 gives about 500 kB per
            // second. This is only meaningful if refreshes are about one second apart.
            if (bar.getProgress() != 0 && entry.id.equals(bar.getTag()) && entry.status != DownloadEntry.DownloadStatus.paused) {
                String speed = Formatter.formatShortFileSize(activity, entry.currentLength - bar.getProgress());
                speedText.setText(speed + "/s");
            } else {
                speedText.setText("0KB/s");

            }
            name.setText(entry.name);
            // Progress and max come straight from the byte counts, and the id tag is what the
            // speed check above matches on the next redraw.
            bar.setMax(entry.totalLength);
            bar.setProgress(entry.currentLength);
            bar.setTag(entry.id);
            LogUtil.log("entry.currentLength===" + entry.currentLength);

            // Failed rows show an error prefix before the byte counts and return early with their
            // own click handler, so the plain size text below is never set for them.
            if (entry.status == DownloadEntry.DownloadStatus.error) {
                sizeText.setText("Network Error " + Formatter.formatShortFileSize(context.getApplicationContext(), entry.currentLength) + "/" + Formatter.formatShortFileSize(context.getApplicationContext(), entry.totalLength));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status at click time picks the action. Idle or cancelled starts
                        // through add, downloading or waiting pauses, and paused or error resumes.
                        // The entry at the captured position gets its new status at once, so the
                        // next redraw already shows it.
                        if (entry.status == DownloadEntry.DownloadStatus.idle || entry.status == DownloadEntry.DownloadStatus.cancelled) {
                            downloadManager.add(entry);
                            ((DownloadEntry) downloadEntries.get(position)).status = DownloadEntry.DownloadStatus.downloading;

                        } else if (entry.status == DownloadEntry.DownloadStatus.downloading || entry.status == DownloadEntry.DownloadStatus.waiting) {
                            ((DownloadEntry) downloadEntries.get(position)).status = DownloadEntry.DownloadStatus.paused;

                            downloadManager.pause(entry);
                            // Only a pause leaves the icon selected; every other path ends with it
                            // cleared.
                            download.setSelected(true);

                            return;
                        } else if (entry.status == DownloadEntry.DownloadStatus.paused) {
                            ((DownloadEntry) downloadEntries.get(position)).status = DownloadEntry.DownloadStatus.downloading;

                            downloadManager.resume(entry);
                            download.setSelected(false);
                            return;

                        } else if (entry.status == DownloadEntry.DownloadStatus.error) {
                            ((DownloadEntry) downloadEntries.get(position)).status = DownloadEntry.DownloadStatus.downloading;

                            downloadManager.resume(entry);



                        }
                        download.setSelected(false);



                    }
                });

                return convertView;
            }
            // Shows the current and total size; for example, 1500000 and 3000000 bytes appear
            // roughly as 1.5 MB/3.0 MB.
            sizeText.setText(Formatter.formatShortFileSize(context.getApplicationContext(), entry.currentLength) + "/" + Formatter.formatShortFileSize(context.getApplicationContext(), entry.totalLength));


            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same state machine as the error-row handler: the status read here decides
                    // whether to add, pause or resume, and the list entry at the captured position
                    // is updated first.
                    if (entry.status == DownloadEntry.DownloadStatus.idle || entry.status == DownloadEntry.DownloadStatus.cancelled) {
                        downloadManager.add(entry);
                        ((DownloadEntry) downloadEntries.get(position)).status = DownloadEntry.DownloadStatus.downloading;

                    } else if (entry.status == DownloadEntry.DownloadStatus.downloading || entry.status == DownloadEntry.DownloadStatus.waiting) {
                        ((DownloadEntry) downloadEntries.get(position)).status = DownloadEntry.DownloadStatus.paused;

                        downloadManager.pause(entry);
                        download.setSelected(true);

                        return;
                    } else if (entry.status == DownloadEntry.DownloadStatus.paused) {
                        ((DownloadEntry) downloadEntries.get(position)).status = DownloadEntry.DownloadStatus.downloading;

                        downloadManager.resume(entry);

                        download.setSelected(false);
                        return;

                    } else if (entry.status == DownloadEntry.DownloadStatus.error) {
                        ((DownloadEntry) downloadEntries.get(position)).status = DownloadEntry.DownloadStatus.downloading;

                        downloadManager.resume(entry);


                    }
                    download.setSelected(false);

                }
            });

            return convertView;


        }


        /**
         * Only records the mode; callers then redraw with notifyDataSetChanged so that rows show
         * or hide their boxes.
         */
        public void setEditMode(int editMode) {
            this.editMode = editMode;

        }
    }
}
