// Stand-in for the maker's db2 library (not available): new ids from the clock, unique and rising across runs.
package com.peasx.desktop.db2.query;

public class AutoIncrement {

    private static final AutoIncrement INSTANCE = new AutoIncrement();
    private long last;

    public static AutoIncrement get() {
        return INSTANCE;
    }

    public synchronized long getId() {
        last = Math.max(last + 1, System.currentTimeMillis() * 1000);
        return last;
    }
}
