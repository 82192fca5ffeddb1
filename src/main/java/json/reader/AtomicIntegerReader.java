/*
 * Reads an AtomicInteger. 'n' returns null directly, and every other tag is decoded by
 * IntegerReader as an Integer, which is unboxed into a new AtomicInteger.
 */
package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicIntegerReader implements ValueReader<AtomicInteger> {
	public static final AtomicIntegerReader INSTANCE = new AtomicIntegerReader();

	@Override
	public AtomicInteger read(final JsonReader json, final int first, final Type typeOfT) throws IOException {
		switch (first) {
			case 'n':
				return null;
			default:
				return new AtomicInteger(IntegerReader.INSTANCE.read(json, first, Integer.class));
		}
	}
}
