// Stand-in for the Firebase Realtime Database client (its server can't be had here): an in-memory
// database, filled from the seed stubs/database.json, that lives as long as the app's process.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static Application process;
    private static final long ROUND_TRIP_MILLIS = 100;

    private final Map<String, Object> root;
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/database.json")) {
            root = toMap(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("database seed unreadable", e);
        }
    }

    /** One database a process: under Robolectric every test runs in an application of its own. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null || process != ActivityThread.currentApplication()) {
            process = ActivityThread.currentApplication();
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    void listen(List<String> path, ValueEventListener listener, boolean persistent) {
        if (persistent) {
            listeners.add(new Object[]{path, listener});
        }
        deliver(listener, read(path));
    }

    void unlisten(List<String> path, ValueEventListener listener) {
        listeners.removeIf(entry -> entry[0].equals(path) && entry[1] == listener);
    }

    /**
     * Writes each value at its path (null removes) and tells the listeners whose data changed; the
     * task completes a moment later, as the server's acknowledgement does.
     */
    Task<Void> write(Map<List<String>, Object> values) {
        List<Object> before = new ArrayList<>();
        for (Object[] entry : listeners) {
            before.add(read((List<String>) entry[0]));
        }
        for (Map.Entry<List<String>, Object> value : values.entrySet()) {
            // Keys are stored as given, with no check for '.', '#', '$', '[' or ']', which the
            // real client rejects with an exception.
            List<String> path = value.getKey();
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!(node.get(key) instanceof Map)) {
                    node.put(key, new LinkedHashMap<String, Object>());
                }
                node = (Map<String, Object>) node.get(key);
            }
            if (value.getValue() == null) {
                node.remove(path.get(path.size() - 1));
            } else {
                // Anything but a map is stored as the same object, where the real client turns a
                // bean into a map of its properties.
                node.put(path.get(path.size() - 1), copy(value.getValue()));
            }
        }
        Iterator<Object> old = before.iterator();
        for (Object[] entry : new ArrayList<>(listeners)) {
            Object now = read((List<String>) entry[0]);
            if (!Objects.equals(old.next(), now)) {
                deliver((ValueEventListener) entry[1], now);
            }
        }
        TaskCompletionSource<Void> acknowledged = new TaskCompletionSource<>();
        mainThread.postDelayed(() -> acknowledged.setResult(null), ROUND_TRIP_MILLIS);
        return acknowledged.getTask();
    }

    private Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    /** Events come on the main thread after the call that caused them has returned. */
    private void deliver(ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(value);
        mainThread.post(() -> listener.onDataChange(snapshot));
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(child.getKey()), copy(child.getValue()));
        }
        return copy;
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
