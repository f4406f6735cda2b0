// Stand-in for Crashlytics Answers: logCustom keeps each event in memory, in order, in
// getEvents(); nothing is sent. The one instance lives as long as the process.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<CustomEvent> events = new ArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public synchronized void logCustom(CustomEvent event) {
        events.add(event);
    }

    /** The events logged so far, oldest first (a copy). */
    public synchronized List<CustomEvent> getEvents() {
        return new ArrayList<>(events);
    }

    /** Forgets the events logged so far (for a test's start). */
    public synchronized void clear() {
        events.clear();
    }
}
