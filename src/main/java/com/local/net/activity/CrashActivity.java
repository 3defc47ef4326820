/*
 * Displays a crash report by filling three text views of its layout from string extras of the
 * intent that started it.
 */
package com.local.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.text.StringDecoder;

import com.local.net.R;

/**
 * Shows the report CrashHandler starts it with. A plain Activity, not a BaseActivity, so a crash
 * here does not report itself. The keys are CrashHandler's hidden ones, decoded the same way.
 */
public final class CrashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which finds nothing otherwise.
        setContentView(R.layout.activity_crash);
        // getStringExtra gives null for an absent extra, and TextView shows null as empty text, so
        // a missing part leaves its view blank.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.crash_stack_trace)).setText(intent.getStringExtra(StringDecoder.decode("", "")));
        ((TextView) findViewById(R.id.crash_device_info)).setText(intent.getStringExtra(StringDecoder.decode("", "")));
        ((TextView) findViewById(R.id.crash_time)).setText(intent.getStringExtra(StringDecoder.decode("", "")));
    }
}
