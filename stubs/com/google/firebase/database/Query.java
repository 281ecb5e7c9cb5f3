// Stand-in for the Firebase Realtime Database client: a query on a location of FirebaseDatabase.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The order only matters to a listener that walks the children; a value stays the same. */
    public Query orderByChild(String key) {
        return new Query(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
