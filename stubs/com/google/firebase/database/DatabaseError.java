// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a failed read. The
// in-memory database never fails, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {

    public RuntimeException toException() {
        return new RuntimeException("database error");
    }
}
