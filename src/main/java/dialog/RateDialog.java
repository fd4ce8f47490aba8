/*
 * A dialog whose rate button closes it and opens a market: link built from the running package
 * name.
 */
package dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;

/** Asks the user to rate the app; its button opens the app's store page. */
public class RateDialog extends Dialog {
    public RateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.rate_button).setOnClickListener(v -> {
            // Dismissed first, so the dialog closes even when no store app opens.
            dismiss();
            try {
                // With no app for market: links, the exception is swallowed and the click only
                // closes the dialog.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
            }
        });
    }
}
