/*
 * Handles uncaught exceptions by collecting the stack trace, Android version details and the
 * current time. It then starts CrashActivity with them as intent extras and ends the process.
 */
package app.crash;

import android.content.Intent;
import android.os.Build;
import android.os.Process;

import app.text.StringDecoder;
import app.ui.BaseActivity;

import com.local.net.activity.CrashActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final BaseActivity context;
    /**
     * The three builders are appended to and never cleared; the process ends after one report, so
     * each holds a single entry.
     */
    public final StringBuilder deviceInfoLog = new StringBuilder();
    public final StringBuilder stackTraceLog = new StringBuilder();
    public final StringBuilder timeLog = new StringBuilder();

    public CrashHandler(BaseActivity context) {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Printing into a StringWriter captures the whole trace, including causes, as text.
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        StringBuilder stackTrace = this.stackTraceLog.append(stringWriter.toString());
        // Each version value follows a label from StringDecoder.decode and ends with a newline.
        StringBuilder deviceInfo = this.deviceInfoLog.append(StringDecoder.decode("", "")).append(Build.VERSION.SDK_INT).append("\n").append(StringDecoder.decode("", "")).append(Build.VERSION.RELEASE).append("\n").append(StringDecoder.decode("", "")).append(Build.VERSION.INCREMENTAL).append("\n");
        Date time = Calendar.getInstance().getTime();
        StringBuilder timeInfo = this.timeLog.append(time).append("\n");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Intent intent = new Intent(this.context, CrashActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), stackTrace.toString());
        intent.putExtra(StringDecoder.decode("", ""), deviceInfo.toString());
        intent.putExtra(StringDecoder.decode("", ""), timeInfo.toString());
        this.context.startActivity(intent);
        // System.exit(2) is reached only if killProcess returns.
        Process.killProcess(Process.myPid());
        System.exit(2);
    }
}
