// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): what a path held at
// the time of an event; getValue gives a leaf as it is, or fills the public fields of a class that
// has an empty constructor from the children of the same names.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.at(value, FirebaseDatabase.join(new ArrayList<>(), path)));
    }

    public <T> T getValue(Class<T> type) {
        if (!(value instanceof Map)) {
            // A leaf is only cast, so an Integer read as Long throws; Firebase converts numbers.
            return type.cast(value);
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                field.set(object, ((Map<?, ?>) value).get(field.getName()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot fill " + type.getName(), e);
        }
    }
}
