/*
 * Stateless static helpers that forward broadcast-receiver registration to the activity's
 * flag-taking registerReceiver overloads and build java.nio.file exceptions, so callers can reach
 * these APIs through one class without keeping shared state or a required call order.
 */
package io.dcloud.compat.api;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.NoSuchFileException;

/**
 * Final with only static members, so it is used without an instance.
 */
public final class ApiCompat {
    /**
     * Intentionally empty.
     */
    public static void doNothing() {
    }
    /**
     * Intentionally empty.
     */
    public static void doNothing2() {
    }
    /**
     * Intentionally empty.
     */
    public static void doNothing3() {
    }
    /**
     * Intentionally empty.
     */
    public static void doNothing4() {
    }

    /**
     * Forwards the exported int unchanged as the flags argument; the result is whatever the
     * activity's call returns.
     */
    public static Intent registerReceiver(AppCompatActivity activity, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return activity.registerReceiver(receiver, filter,exported);
    }

    /**
     * Passes the permission, handler and flags straight through in the same order.
     */
    public static Intent registerReceiverWithPermission(AppCompatActivity activity, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags){
        return activity.registerReceiver(receiver,filter,broadcastPermission,scheduler,flags);
    }

    /**
     * Only constructs the exception; the caller decides whether to throw it.
     */
    public static FileSystemException createFileSystemException(String file) {
        return new FileSystemException(file);
    }

    public static FileSystemException createFileSystemExceptionWithPaths(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }

    public static FileSystemLoopException createFileSystemLoopException(String file) {
        return new FileSystemLoopException(file);
    }

    /**
     * Arguments map positionally to file, other file and reason.
     */
    public static NoSuchFileException createNoSuchFileException(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason );
    }
}
