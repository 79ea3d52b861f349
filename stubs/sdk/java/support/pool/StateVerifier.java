// Stand-in for the pool entry state that support.pool.FactoryPools flags (Glide's pool helper, not served under this name).
package support.pool;

public abstract class StateVerifier {

    public static final class DefaultStateVerifier extends StateVerifier {
        public volatile boolean recycled;
    }
}
