package com.example.home.inspection.bean;

/**
 * An event between the inspection screens, with optional data.
 */
public class EventModel {
    private final Event event;
    private final Object data;

    public EventModel(Event event) {
        this(event, null);
    }

    public EventModel(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }

    public enum Event {
        /** An inspection was submitted or saved. */
        HomeInspectionSuccess,
        /** A signature was saved: data is {"type": 1 owner / 2 inspector, "file": path}. */
        SaveSign
    }
}
