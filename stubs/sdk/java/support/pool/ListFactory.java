// Stand-in for the pool helper that makes the lists of FactoryPools.createListPool.
package support.pool;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory<T> implements FactoryPools.Factory<List<T>> {

    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
