// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a read of one path,
// optionally ordered by a child's value and cut to the first entries.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, String orderBy, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, limit);
    }

    /**
     * A count of 0 gives no children here; Firebase throws.
     */
    public Query limitToFirst(int count) {
        return new Query(database, path, orderBy, count);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tell(this, listener);
    }

    DataSnapshot snapshot() {
        Object value = FirebaseDatabase.at(database.root, path);
        // Keys sort as text, "10" before "9"; Firebase puts integer keys first, numerically.
        if (value instanceof Map) {
            // Children come in key order; ordered by a child, they sort as the real database does:
            // missing first, then booleans, numbers, text (compared as text), then objects.
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
            if (orderBy != null) {
                children.sort(Comparator.comparing(entry -> new DataSnapshot(entry.getValue()).child(orderBy).value,
                        Comparator.<Object>comparingInt(Query::rank).thenComparing(Query::compareSameRank)));
            }
            Map<String, Object> kept = new LinkedHashMap<>();
            for (Map.Entry<String, Object> child : children.subList(0, Math.min(limit, children.size()))) {
                kept.put(child.getKey(), child.getValue());
            }
            value = kept;
        }
        return new DataSnapshot(value);
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }

    @SuppressWarnings("unchecked")
    private static int compareSameRank(Object a, Object b) {
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof Comparable ? ((Comparable<Object>) a).compareTo(b) : 0;
    }
}
