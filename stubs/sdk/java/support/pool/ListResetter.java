// Stand-in for the pool helper that empties a list released to FactoryPools.createListPool.
package support.pool;

import java.util.List;

public final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {

    @Override
    public void reset(List<T> list) {
        list.clear();
    }
}
