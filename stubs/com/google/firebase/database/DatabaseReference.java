// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one path, to read,
// to go further down from, or to write; writing null removes what is there.
package com.google.firebase.database;

import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, Integer.MAX_VALUE);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, FirebaseDatabase.join(this.path, path));
    }

    public void setValue(Object value) {
        database.set(path, value);
    }
}
