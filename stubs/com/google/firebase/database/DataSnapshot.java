// Stand-in for the Firebase Realtime Database client: the value of a location at one moment.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** A value of that type as it is, else a bean whose fields take the children of the same name. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object child = ((Map<?, ?>) value).get(field.getName());
                // Children not already of the field's type are skipped, so a Long leaves an int
                // field unset, where the real client converts it.
                if (field.getType().isInstance(child)) {
                    field.setAccessible(true);
                    field.set(bean, child);
                }
            }
            return bean;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("can't convert " + value + " to " + type.getName(), e);
        }
    }
}
