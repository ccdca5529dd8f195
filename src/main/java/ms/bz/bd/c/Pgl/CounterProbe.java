/*
 * Returns, as a decimal string, the count reported by the shared SyncCounter instance, read while
 * holding that instance's lock, or "-1" when count() throws an Exception.
 */
package ms.bz.bd.c.Pgl;

final class CounterProbe extends Providers.Provider {

    @Override
    public final Object provide(long code, String key, Object arg) throws Throwable {
        SyncCounter instance = SyncCounter.getInstance(ContextHolder.getInstance().getContext());

        int count;
        try {
            synchronized (instance) {
                count = instance.count();
            }
        } catch (Exception exception) {
            count = -1;
        }

        return count + "";
    }

    public CounterProbe() {}
}
