/*
 * Wraps an Android support Pools.Pool so that acquire falls back to a factory when the pool is
 * empty and release runs a resetter. For Poolable objects, it also sets or clears the recycled
 * flag on their StateVerifier entry. The simple and synchronized variants use NO_OP_RESETTER, and
 * the list pool supplies its own factory and resetter.
 */
package support.pool;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.List;

public final class FactoryPools {
    /**
     * createPool passes this resetter, so every simple and synchronized pool uses it on release.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new DefaultResetter();

    private static final class PoolImpl<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public PoolImpl(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * For a Poolable, getPoolEntry must return a DefaultStateVerifier, or the cast throws
         * ClassCastException.
         */
        @Override
        public T acquire() {
            // A null result means the pool is empty, and a fresh object is built.
            T result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                // The class-name string is only built when verbose logging is on for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", new StringBuilder().append("Created new ").append(result.getClass()).toString());
                }
            }
            // Handed out objects are flagged as in use
            if (result instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getPoolEntry()).recycled = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The object is flagged as recycled before the resetter runs.
            if (instance instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getPoolEntry()).recycled = true;
            }
            this.resetter.reset(instance);
            // If the backing pool is full, release returns false and the object is dropped, even
            // though it has already been reset and flagged.
            return this.pool.release(instance);
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getPoolEntry();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size, Factory<T> factory) {
        // SimplePool does no locking, so this pool belongs to a single thread. size caps how many
        // released objects are kept, not how many can be acquired.
        return createPool(new Pools.SimplePool(size), factory);
    }

    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size, Factory<T> factory) {
        // SynchronizedPool locks on acquire and release, so this pool can be shared across
        // threads.
        return createPool(new Pools.SynchronizedPool(size), factory);
    }

    public static <T> Pools.Pool<List<T>> createListPool() {
        // Keeps up to 20 released lists.
        return createPoolWithResetter(new Pools.SynchronizedPool(20), new ListFactory(), new ListResetter());
    }

    /**
     * Accepts any type. Objects that are not Poolable skip the recycled flag.
     */
    public static <T> Pools.Pool<T> createPoolWithResetter(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new PoolImpl(pool, factory, resetter);
    }

    public static <T extends Poolable> Pools.Pool<T> createPool(Pools.Pool<T> pool, Factory<T> factory) {
        return new PoolImpl(pool, factory, NO_OP_RESETTER);
    }
}
