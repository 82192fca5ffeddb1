package async.promise;

import java.io.IOException;

/**
 * Functional interface for transforming the result of a {@link Promise}.
 * <p>
 * A mapper transforms a value of type {@code V} into a value of type {@code R}.
 * It is used with {@code map} and {@code mapBoth} to convert values before they are
 * resolved to the next promise in the chain.
 *
 * @param <R> the type of the transformed result
 * @param <V> the type of the input value
 */
public interface Mapper<R, V> extends Handler<R, V> {

    /**
     * Applies a transformation to the given value.
     *
     * @param value the value to transform
     * @return the transformed value
     * @throws IOException if the transformation fails
     */
    R apply(V value) throws IOException;
}
