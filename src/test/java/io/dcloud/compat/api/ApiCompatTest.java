/*
 * Checks that ApiCompat's receiver-registration helpers pass their flags, permission and handler
 * through to Android, and that its exception builders produce the expected messages. The tests run
 * on Robolectric. Each test registers the shared receiver on one activity and sends broadcasts. It
 * then calls deliver() to dispatch them and compares the actions collected in received.
 */
package io.dcloud.compat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ApiCompatTest {
    /**
     * The activity is built but never taken through its lifecycle; it is used only as the context
     * whose application keeps the receiver registry.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
    private final List<String> received = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are recorded in delivery order, so the assertions check both how many
            // broadcasts arrived and their sequence.
            received.add(intent.getAction());
        }
    };

    /**
     * Idling the main looper runs the queued broadcasts; taking index 0 assumes each test has
     * registered exactly one receiver.
     */
    private ShadowApplication.Wrapper deliver() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getRegisteredReceivers().get(0);
    }

    @Test
    public void registerReceiver() {
        // This sticky broadcast is sent before registering, so registration returns it and also
        // delivers it.
        activity.sendStickyBroadcast(new Intent("a"));
        assertEquals("a", ApiCompat.registerReceiver(activity, receiver, new IntentFilter("a"), Context.RECEIVER_EXPORTED).getAction());
        activity.sendBroadcast(new Intent("a"));
        assertEquals(Context.RECEIVER_EXPORTED, deliver().flags);
        // The two "a" entries are the sticky replay from registration and then the later plain
        // broadcast.
        assertEquals(List.of("a", "a"), received);
    }

    @Test
    public void registerReceiverWithPermission() {
        Handler scheduler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter("without");
        filter.addAction("with");
        ApiCompat.registerReceiverWithPermission(activity, receiver, filter, "p.SEND", scheduler, Context.RECEIVER_NOT_EXPORTED);
        activity.sendBroadcast(new Intent("without"));
        activity.sendBroadcast(new Intent("with"), "p.SEND");
        assertSame(scheduler, deliver().scheduler);
        assertEquals(Context.RECEIVER_NOT_EXPORTED, deliver().flags);
        // Only the broadcast sent with "p.SEND" is expected to reach the receiver, even though the
        // filter matches both actions.
        assertEquals(List.of("with"), received);
    }

    @Test
    public void exceptionBuilders() {
        assertEquals("f", ApiCompat.createFileSystemException("f").getMessage());
        // The three-argument form formats its message as "file -> other: reason".
        assertEquals("f -> o: r", ApiCompat.createFileSystemExceptionWithPaths("f", "o", "r").getMessage());
        assertEquals("f", ApiCompat.createFileSystemLoopException("f").getMessage());
        assertEquals("f -> o: r", ApiCompat.createNoSuchFileException("f", "o", "r").getMessage());
    }
}
