/*
 * Lists the file names found in a fixed status folder under external storage and shows them in a
 * plain text list.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.NEWWHATSAAPP.Status;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;

import java.io.File;
import java.util.ArrayList;

/** Lists the files in WhatsApp's status folder. */
public class WAstatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        ArrayList<String> names = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only names are kept, in the unspecified order listFiles returns.
                names.add(file.getName());
            }
        }
        ListView list = findViewById(R.id.status_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
