/*
 * Stand-in for DBFlow 4 (not served by any registry), over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry from model class to its table adapter, filled as the adapters are made at app start.
 */
public class FlowManager {
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    public static synchronized void register(ModelAdapter<?> adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            throw new IllegalStateException("no table registered for " + table);
        }
        return adapter;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return getModelAdapter(table).getDatabaseDefinition();
    }
}
