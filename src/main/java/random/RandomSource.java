/*
 * Implements the random operations by delegating each call to the Random that subclasses supply
 * through getRandom.
 */
package random;

import java.util.Random;

/**
 * 随机数据源.
 */
public abstract class RandomSource extends RandomBase {

    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextBounded(int n) {
        // Random.nextInt(n) throws when n is not positive.
        return getRandom().nextInt(n);
    }

    @Override
    public int nextHashed(int hash) {
        return AdContent.combine(getRandom().nextInt(), hash);
    }

}
