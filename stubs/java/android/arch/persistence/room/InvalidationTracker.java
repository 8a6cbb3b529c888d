// Stand-in for Room's InvalidationTracker: tells weakly held observers that a transaction changed their table.
package android.arch.persistence.room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

public class InvalidationTracker {
    private final Set<Observer> mObservers = Collections.newSetFromMap(new WeakHashMap<>());
    private final TreeSet<String> mChanged = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    public synchronized void addWeakObserver(Observer observer) {
        mObservers.add(observer);
    }

    synchronized void markChanged(String table) {
        mChanged.add(table);
    }

    void endTransaction(boolean successful) {
        Set<String> changed;
        List<Observer> observers;
        synchronized (this) {
            changed = new TreeSet<>(mChanged);
            mChanged.clear();
            observers = new ArrayList<>(mObservers);
        }
        if (!successful) {
            return;
        }
        for (Observer observer : observers) {
            for (String table : observer.mTables) {
                if (changed.contains(table)) {
                    // Called synchronously with every changed table; the library notifies on a
                    // background thread, passing only the observer's own tables.
                    observer.onInvalidated(changed);
                    break;
                }
            }
        }
    }

    public abstract static class Observer {
        final String[] mTables;

        protected Observer(String... tables) {
            mTables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }
}
