// Stand-in for the Firebase Realtime Database client: a location in FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        List<String> child = new ArrayList<>(path);
        // Empty segments are dropped, and no key is checked for the characters the real client
        // rejects.
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                child.add(key);
            }
        }
        return new DatabaseReference(database, child);
    }

    public Task<Void> setValue(Object value) {
        return database.write(Collections.singletonMap(path, value));
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(child(entry.getKey()).path, entry.getValue());
        }
        return database.write(values);
    }
}
