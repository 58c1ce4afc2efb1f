// Stand-in for the Firebase Realtime Database (its client is not served here, and its server
// cannot be reached): a small working in-memory database. It keeps one tree per database URL
// while the app's process lives, takes writes at any path, and tells each listener again, later on
// the main thread, whenever a write touches its path or what lies under it.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class FirebaseDatabase {
    private static final Map<Object, Map<String, FirebaseDatabase>> processes = new WeakHashMap<>();

    final Map<String, Object> root = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** The app's process is known by its Application, so a new process starts with empty trees. */
    public static synchronized FirebaseDatabase getInstance(String url) {
        return processes.computeIfAbsent(ActivityThread.currentApplication(), app -> new HashMap<>())
                .computeIfAbsent(url, u -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join(new ArrayList<>(), path));
    }

    static List<String> join(List<String> base, String path) {
        List<String> joined = new ArrayList<>(base);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                joined.add(key);
            }
        }
        return joined;
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void set(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(key, next);
            }
            node = (Map<String, Object>) next;
        }
        if (value != null) {
            // Kept as given, not split into children as Firebase does, so an object's fields are
            // not paths.
            node.put(path.get(path.size() - 1), value);
        } else {
            node.remove(path.get(path.size() - 1));
        }
        for (Object[] listener : new ArrayList<>(listeners)) {
            List<String> heard = ((Query) listener[0]).path;
            int shared = Math.min(heard.size(), path.size());
            if (heard.subList(0, shared).equals(path.subList(0, shared))) {
                tell((Query) listener[0], (ValueEventListener) listener[1]);
            }
        }
    }

    void listen(Query query, ValueEventListener listener) {
        listeners.add(new Object[]{query, listener});
        tell(query, listener);
    }

    void tell(Query query, ValueEventListener listener) {
        mainThread.post(() -> listener.onDataChange(query.snapshot()));
    }
}
