package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** A screen built in four steps: launch flags, views, listeners, then the intent it came with. */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so that all four hooks below can use it.
        context = this;
        // The hooks run in this order on every creation, including recreation after a
        // configuration change.
        checkLaunchFlags();
        initView();
        initListener();
        handleIntent();
    }

    public void checkLaunchFlags() {
    }

    public abstract void initView();

    public abstract void initListener();

    public void handleIntent() {
    }
}
