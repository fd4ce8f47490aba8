/*
 * Robolectric tests of the download path, run against a local HTTP server that serves a fixed
 * 300,000-byte body. They cover detecting a video while browsing, the service writing and resuming
 * files, and the downloads screen's list, icons and edit mode. Each test registers entries through
 * DownloadController, then uses serviceTakesCommand to replay the Intent that the controller sent.
 * It may instead open the screen with a service bound to it and drive its views. The server
 * records every Range header, so resume tests can check which bytes were requested.
 */
package app.download.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.DataSetObserver;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;
import com.daldelin.hdvideodownloaderfast.privatevideo.RobolectricBase;
import com.daldelin.hdvideodownloaderfast.privatevideo.activitvidety.daldelin_SearchActivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.corvidee.DownloadServicmovee;
import com.daldelin.hdvideodownloaderfast.privatevideo.daldelin_Mainactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntry;
import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntry.DownloadStatus;
import com.daldelin.hdvideodownloaderfast.privatevideo.fragmenvidet.Downloadded_ent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adconfig.AdConfig;
import manager.DownloadController;
import manager.DownloadFileManager;

public class DownloadsTest extends RobolectricBase {
    private final byte[] video = new byte[300_000];
    /**
     * Filled on the server's handler thread and read by the test thread, hence a copy-on-write
     * list; a request without a Range header is stored as the string "null".
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private DownloadController controller;
    private DownloadServicmovee service;

    @Before
    public void serveVideo() throws IOException {
        // Each byte is i * 31 cut to 8 bits, so content changes with position and a file assembled
        // at a wrong offset fails the byte-for-byte comparison.
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free loopback port, which url() later reads back; backlog
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Any path beginning with /error gets a 500 and no body (length -1), which is how
            // serverErrorMarksTheEntryFailed gets error.mp4 to fail.
            if (exchange.getRequestURI().getPath().startsWith("/error")) {
                exchange.sendResponseHeaders(500, -1);
            } else {
                // Keeps only the digits of the header, so "bytes=4-" gives from = 4. That holds
                // only for the open-ended form the resume test expects.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                // A ranged request gets 206 and the remaining length: for from = 4 that is 299,996
                // bytes; a plain request gets 200 and all 300,000.
                exchange.sendResponseHeaders(range == null ? 200 : 206, video.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(video, from, video.length - from);
                }
            }
            // Closing the exchange ends the response even on the 500 branch, where no body stream
            // was opened.
            exchange.close();
        });
        server.start();
        // Same controller the app code uses, so entries registered here are the ones the screen
        // and service see.
        controller = DownloadController.getInstance(app);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once without waiting for open exchanges to finish.
        server.stop(0);
    }

    private String url(String path) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
    }

    /**
     * Sets the progress fields directly and saves the entry with updateEntry only, so no service
     * command is sent.
     */
    private DownloadEntry entry(String name, DownloadStatus status, int current, int total) {
        DownloadEntry entry = new DownloadEntry(url("/" + name), name);
        entry.status = status;
        entry.currentLength = current;
        entry.totalLength = total;
        controller.updateEntry(entry);
        return entry;
    }

    /** Runs the service command the controller sent, as the system would. */
    private DownloadServicmovee serviceTakesCommand() {
        // Takes the oldest Intent recorded by startService and starts a fresh service with it;
        // startCommand(0, 1) passes no flags and start id 1.
        Intent command = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(DownloadServicmovee.class, command).create().startCommand(0, 1).get();
    }

    /** Opens the downloads screen, with the download service that the system binds it to. */
    private DownloadingFragment openDownloads() {
        // This service's binder is registered for the component, so when the screen binds to the
        // download service it connects to this very instance.
        service = Robolectric.buildService(DownloadServicmovee.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServicmovee.class), service.onBind(null));
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // by the time it is looked up by its container id.
        Downloadded_ent screen = Robolectric.buildActivity(Downloadded_ent.class).setup().get();
        return (DownloadingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.downloads_container);
    }

    /** The downloads screen, once its list has loaded. */
    private DownloadingFragment downloadsScreen() throws InterruptedException {
        DownloadingFragment fragment = openDownloads();
        // The adapter only exists once the list has loaded, which does not happen in the same step
        // as setup.
        waitFor(() -> fragment.adapter != null);
        // Drops Intents started while the screen opened, so getNextStartedService later returns
        // only commands caused by the test's own clicks.
        shadowOf(app).clearStartedServices();
        return fragment;
    }

    private static View row(DownloadingFragment fragment, int position) {
        // Passing no recycled view makes the adapter inflate a new row on each call.
        return fragment.adapter.getView(position, null, fragment.listView);
    }

    private String size(long bytes) {
        // Formats sizes the same way as the expected row text, so assertions do not depend on
        // locale or units.
        return Formatter.formatShortFileSize(app, bytes);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void videoFoundWhileBrowsingIsDownloadedThroughTheService() throws Exception {
        // Marks the ad settings as loaded, as HomeTest does before each test.
        AdConfig.configLoaded = true;
        // The home screen is set up first; videoUrlPatternsMatchVideosOnly also sets it up before
        // reading VideoUrlRegistry.patterns.
        Robolectric.buildActivity(daldelin_Mainactivity.class).setup();
        Intent open = new Intent().putExtra("URL", url("/page.html"));
        WebView web = Robolectric.buildActivity(daldelin_SearchActivity.class, open).setup().get().findViewById(R.id.web_view);
        assertEquals(url("/page.html"), shadowOf(web).getLastLoadedUrl());
        // The stylesheet load must not create an entry, so after both loads exactly one unfinished
        // entry exists, the mp4.
        shadowOf(web).getWebViewClient().onLoadResource(web, url("/style.css"));
        shadowOf(web).getWebViewClient().onLoadResource(web, url("/clip.mp4"));
        assertEquals(1, controller.getDownloadingEntries().size());
        DownloadEntry entry = controller.queryEntry(url("/clip.mp4"));
        assertEquals("clip.mp4", entry.name);

        serviceTakesCommand();
        // The first broadcast seen is the service's own BROADCAST action, sent once the add
        // command has been handled.
        assertEquals(DownloadServicmovee.BROADCAST, shadowOf(app).getBroadcastIntents().get(0).getAction());
        waitFor(() -> entry.status == DownloadStatus.completed);
        assertArrayEquals(video, Files.readAllBytes(DownloadFileManager.getInstance().getDownloadFile("clip.mp4").toPath()));
        assertEquals(video.length, entry.currentLength);
        // By the time the download completes, exactly two broadcasts have been sent in all.
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void downloadsScreenListsUnfinishedEntriesAndFollowsTheirChanges() throws Exception {
        // Three entries with one completed: only the downloading and error ones are listed, in
        // insertion order.
        DownloadEntry running = entry("a.mp4", DownloadStatus.downloading, 1024, 2048);
        entry("b.mp4", DownloadStatus.error, 512, 4096);
        entry("c.mp4", DownloadStatus.completed, 10, 10);
        DownloadingFragment fragment = downloadsScreen();
        assertEquals(2, fragment.adapter.getCount());
        View first = row(fragment, 0);
        assertEquals("a.mp4", text(first, R.id.tv_name));
        assertEquals(size(1024) + "/" + size(2048), text(first, R.id.tv_size));
        // The progress bar is set to the raw byte count 1024, not a percentage.
        assertEquals(1024, ((ProgressBar) first.findViewById(R.id.progress_bar)).getProgress());
        // An entry in error state prefixes its size text with "Network Error ".
        assertEquals("Network Error " + size(512) + "/" + size(4096), text(row(fragment, 1), R.id.tv_size));

        // The screen only picks up the new entry after the service broadcast arrives.
        entry("d.mp4", DownloadStatus.paused, 0, 100);
        app.sendBroadcast(new Intent(DownloadServicmovee.BROADCAST));
        waitFor(() -> fragment.adapter.getCount() == 3);

        entry("e.mp4", DownloadStatus.paused, 0, 100);
        // Becoming visible queues message 1 on uiHandler; the loop polls up to 500 times 10 ms
        // until it is queued, and the list is still 3 until it runs.
        fragment.setUserVisibleHint(true);
        for (int i = 0; i < 500 && !fragment.uiHandler.hasMessages(1); i++) {
            Thread.sleep(10);
        }
        assertEquals(3, fragment.adapter.getCount());
        waitFor(() -> fragment.adapter.getCount() == 4);

        // A one-element array lets the anonymous observer increment a counter the test can read.
        int[] redraws = {0};
        fragment.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        running.currentLength = 2000;
        // notifyChanged posts to the main thread, so idle() must run before counting; one change
        // gives exactly one redraw.
        controller.notifyChanged(running);
        idle();
        assertEquals(1, redraws[0]);

        // Completing every listed entry and sending a single change notice makes the screen drop
        // them all and show its empty view.
        for (DownloadEntry entry : controller.getDownloadingEntries()) {
            entry.status = DownloadStatus.completed;
        }
        controller.notifyChanged(running);
        idle();
        assertEquals(0, fragment.adapter.getCount());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    @Test
    public void downloadIconPausesRunningResumesPausedOrFailedAndStartsIdleEntries() throws Exception {
        // Parallel arrays: downloading pauses, paused and error resume, idle is added. After the
        // click the first entry is paused and the rest are downloading.
        DownloadEntry[] entries = {entry("a.mp4", DownloadStatus.downloading, 0, 0), entry("b.mp4", DownloadStatus.paused, 0, 0),
                entry("c.mp4", DownloadStatus.error, 0, 0), entry("d.mp4", DownloadStatus.idle, 0, 0)};
        String[] commands = {DownloadServicmovee.ACTION_PAUSE, DownloadServicmovee.ACTION_RESUME, DownloadServicmovee.ACTION_RESUME, DownloadServicmovee.ACTION_ADD};
        DownloadingFragment fragment = downloadsScreen();
        for (int i = 0; i < entries.length; i++) {
            row(fragment, i).findViewById(R.id.download_icon).performClick();
            assertEquals(i == 0 ? DownloadStatus.paused : DownloadStatus.downloading, entries[i].status);
            Intent command = shadowOf(app).getNextStartedService();
            assertEquals(commands[i], command.getAction());
            // The command names the entry by its id in EXTRA_ID, matching DownloadController.send.
            assertEquals(entries[i].id, command.getStringExtra(DownloadServicmovee.EXTRA_ID));
        }
    }

    @Test
    public void editModeSelectsAllAndDeletesThroughTheBoundService() throws Exception {
        // Three bytes stand in as a partial download of a.mp4, so deletion can be seen removing
        // the file.
        DownloadEntry[] entries = {entry("a.mp4", DownloadStatus.paused, 3, 9), entry("b.mp4", DownloadStatus.error, 3, 9)};
        File partial = DownloadFileManager.getInstance().getDownloadFile("a.mp4");
        Files.write(partial.toPath(), new byte[3]);
        DownloadingFragment fragment = downloadsScreen();
        // The screen keeps the bound service in the static Downloadded_ent.mService, and it must
        // be the service registered in openDownloads.
        assertSame(service, Downloadded_ent.mService);
        row(fragment, 0);

        // Edit mode shows the edit bar and selects the icon; the check boxes on the list's
        // children show only after the main looper runs.
        fragment.editIcon.performClick();
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.edit_bar).getVisibility());
        assertTrue(fragment.editIcon.isSelected());
        idle();
        assertEquals(View.VISIBLE, fragment.listView.getChildAt(0).findViewById(R.id.check_box).getVisibility());

        // Select all checks both entries, flips its label to unselect all, shows "(2)" and gives
        // the delete text the selected colour.
        fragment.findViewById(R.id.select_all_button).performClick();
        assertTrue(entries[0].isChecked && entries[1].isChecked);
        assertEquals(app.getString(R.string.unselect_all), text(fragment.getView(), R.id.select_all_button));
        assertEquals("(2)", fragment.selectedCountText.getText().toString());
        assertEquals(app.getColor(R.color.selected_text), fragment.deleteText.getCurrentTextColor());

        // Deleting through the bound service empties the list, cancels the entry, removes both
        // records and deletes the partial file.
        fragment.findViewById(R.id.delete_layout).performClick();
        assertEquals(0, fragment.adapter.getCount());
        assertEquals(DownloadStatus.cancelled, entries[0].status);
        assertNull(controller.queryEntry(entries[0].id));
        assertNull(controller.queryEntry(entries[1].id));
        assertFalse(partial.exists());
    }

    @Test
    public void checkBoxesCountTheSelectionUpAndDown() throws Exception {
        entry("a.mp4", DownloadStatus.paused, 0, 0);
        entry("b.mp4", DownloadStatus.paused, 0, 0);
        DownloadingFragment fragment = downloadsScreen();
        row(fragment, 0);
        fragment.editIcon.performClick();
        CheckBox first = row(fragment, 0).findViewById(R.id.check_box);
        CheckBox second = row(fragment, 1).findViewById(R.id.check_box);
        String[] counts = {"(1)", "(2)", "(1)", "(0)"};
        CheckBox[] taps = {first, second, first, second};
        // Taps toggle first, second, first, second: the count goes 1, 2, 1, 0, and each box is
        // selected only while checked, so taps 0 and 1 select and 2 and 3 clear.
        for (int i = 0; i < taps.length; i++) {
            taps[i].toggle();
            assertEquals(counts[i], fragment.selectedCountText.getText().toString());
            assertEquals(i < 2, taps[i].isSelected());
        }
        // With nothing selected the delete text returns to the unselected colour.
        assertEquals(app.getColor(R.color.unselected_text), fragment.deleteText.getCurrentTextColor());
    }

    @Test
    public void aDownloadAddedToTheEmptyListShowsOverItAndCanBeEdited() throws Exception {
        // Opened without waiting for the list, so the edit click happens while it is still empty;
        // the empty view then shows and the edit icon is hidden.
        DownloadingFragment fragment = openDownloads();
        fragment.editIcon.performClick();
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.editIcon.getVisibility());

        entry("a.mp4", DownloadStatus.paused, 0, 0);
        // A broadcast after adding an entry loads the list, hides the empty view and brings back
        // the edit icon, which then opens edit mode.
        app.sendBroadcast(new Intent(DownloadServicmovee.BROADCAST));
        waitFor(() -> fragment.adapter != null);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertEquals(View.VISIBLE, fragment.editIcon.getVisibility());
        fragment.editIcon.performClick();
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.edit_bar).getVisibility());
    }

    @Test
    public void resumeAsksOnlyForTheBytesNotYetDownloaded() throws Exception {
        // The entry records 4 of 300,000 bytes, and the file already holds exactly those first 4
        // bytes.
        DownloadEntry entry = entry("part.mp4", DownloadStatus.paused, 4, video.length);
        File file = DownloadFileManager.getInstance().getDownloadFile("part.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(video, 0, 4);
        }
        controller.resume(entry);
        serviceTakesCommand();
        waitFor(() -> entry.status == DownloadStatus.completed);
        // The first request asks for "bytes=4-", and appending the rest rebuilds the whole body.
        assertEquals("bytes=4-", ranges.get(0));
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void serverErrorMarksTheEntryFailed() throws Exception {
        DownloadEntry entry = entry("error.mp4", DownloadStatus.idle, 0, 0);
        controller.add(entry);
        serviceTakesCommand();
        waitFor(() -> entry.status == DownloadStatus.error);
    }

    @Test
    public void cancellingAnEntryThatIsNotRunningDropsItsRecordAndFile() throws Exception {
        DownloadEntry entry = entry("idle.mp4", DownloadStatus.idle, 0, 0);
        File file = DownloadFileManager.getInstance().getDownloadFile("idle.mp4");
        Files.write(file.toPath(), new byte[1]);
        // cancelDownload is called directly on a new service, with no command, for an entry that
        // is idle and not running.
        Robolectric.buildService(DownloadServicmovee.class).create().get().cancelDownload(entry);
        assertEquals(DownloadStatus.cancelled, entry.status);
        assertNull(controller.queryEntry(entry.id));
        assertFalse(file.exists());
    }
}
