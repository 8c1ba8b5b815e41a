// Stand-in for Play services' LifecycleFragment (Play services are not part of this build).
package app.core;

public interface LifecycleFragment {
    <T> T getCallback(String tag, Class<T> type);
    void addCallback(String tag, Object callback);
}
