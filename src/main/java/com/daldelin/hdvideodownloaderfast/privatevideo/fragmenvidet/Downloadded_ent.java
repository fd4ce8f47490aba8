/*
 * Adds the downloads fragment once and keeps the service bound while this screen lives. mService
 * is filled in asynchronously when the bind completes and cleared on disconnect or destroy, so
 * readers must handle null.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.fragmenvidet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;
import com.daldelin.hdvideodownloaderfast.privatevideo.corvidee.DownloadServicmovee;

import app.download.ui.DownloadingFragment;

/**
 * The downloads screen: holds DownloadingFragment and binds the download service. The service
 * is kept in a static field, since the fragment reads it from a new instance of this class.
 */
public class Downloadded_ent extends AppCompatActivity {
    /**
     * Null until the bind completes and again after this screen is destroyed.
     */
    public static DownloadServicmovee mService;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast holds because the service's onBind returns its in-process LocalBinder.
            mService = ((DownloadServicmovee.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        // On recreation the FragmentManager restores the fragment itself; adding it again would
        // show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.downloads_container, new DownloadingFragment()).commit();
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(new Intent(this, DownloadServicmovee.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Balances the bind in onCreate; mService is cleared so nothing keeps using a service this
        // screen let go.
        unbindService(connection);
        mService = null;
        super.onDestroy();
    }
}
