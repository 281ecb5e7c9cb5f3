/*
 * Shared helpers for the Robolectric tests: database paths under the test user, reads and writes
 * that return after the main looper has delivered their callbacks, a clock-driven idle(), and
 * lookups of the showing alert, its message and the loading dialog. Database callbacks run on the
 * main looper, so every read and write ends with idle(0) and tests see the result on the next
 * line.
 */
package com.dramerex.appz;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import java.util.concurrent.TimeUnit;

/** What the tests read and set: the database as the app sees it, the main looper's clock, the dialogs. */
final class Screen {
    static final String UID = "localuser01";

    static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    static String read(String path) {
        // A one-element array lets the listener hand the value out; it stays null when the path
        // holds no value.
        String[] value = new String[1];
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(0);
        return value[0];
    }

    static void write(String path, String value) {
        db(path).setValue(value);
        idle(0);
    }

    /** Runs the main looper for that long, each task at its time (what it posts runs in that time too). */
    static void idle(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Example: idle(100) with a task due in 40 ms that posts another for 50 ms later runs
        // both, at +40 and +90, then advances the last 10 ms; a next time of zero means nothing is
        // scheduled.
        long end = SystemClock.uptimeMillis() + millis;
        looper.idle();
        for (long next; (next = looper.getNextScheduledTaskTime().toMillis()) != 0 && next <= end; looper.idle()) {
            looper.idleFor(next - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }
        looper.idleFor(end - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    /** The newest showing alert, or null. */
    static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Taps a button of the dialog; its listener runs on the next pass of the main looper. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(0);
    }

    static String message(AlertDialog dialog) {
        // A null dialog gives null, so a test can compare the message when no alert is showing.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any showing dialog that is not an AlertDialog is taken for the loading indicator.
            if (!(dialog instanceof AlertDialog) && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
