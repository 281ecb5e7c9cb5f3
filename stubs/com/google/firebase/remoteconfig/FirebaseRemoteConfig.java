// Stand-in for Firebase Remote Config (its server can't be had here): fetch reads the server's
// values from stubs/remote-config.json, or from the file that the property remoteconfig.server names.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static Application process;

    private Map<String, Object> defaults = new HashMap<>();
    private Map<String, Object> fetched;
    private Map<String, Object> active = new HashMap<>();

    /** One instance a process: under Robolectric every test runs in an application of its own. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null || process != ActivityThread.currentApplication()) {
            process = ActivityThread.currentApplication();
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
    }

    /**
     * Settings are ignored here, since fetch never caches.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public Task<Void> fetch() {
        return fetch(0L);
    }

    /**
     * cacheExpirationSeconds is ignored: every call reads the file anew and returns a task that is
     * already complete, where the real fetch may use its cache and completes later.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String server = System.getProperty("remoteconfig.server");
        try (InputStream in = server != null ? new FileInputStream(server)
                : FirebaseRemoteConfig.class.getResourceAsStream("/remote-config.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            fetched = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, json.get(key));
            }
            return Tasks.forResult(null);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public long getLong(String key) {
        Object value = value(key);
        return value instanceof Number ? ((Number) value).longValue()
                : value != null ? Long.parseLong(value.toString()) : 0L;
    }

    public String getString(String key) {
        Object value = value(key);
        return value != null ? value.toString() : "";
    }

    public boolean getBoolean(String key) {
        // Only "true", in any letter case, gives true here, where the real client also takes
        // values such as "1", "yes" and "on".
        return Boolean.parseBoolean(getString(key));
    }

    private Object value(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }
}
