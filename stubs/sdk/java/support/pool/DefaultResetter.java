// Stand-in for the pool helper that FactoryPools uses as its no-op resetter.
package support.pool;

public final class DefaultResetter implements FactoryPools.Resetter<Object> {

    @Override
    public void reset(Object object) {
    }
}
