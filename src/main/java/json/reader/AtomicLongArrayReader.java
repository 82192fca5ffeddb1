/*
 * Reads an AtomicLongArray. 'n' gives null, and any other tag is read by LongArrayReader as a
 * long[], which the AtomicLongArray constructor copies.
 */
package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayReader implements ValueReader<AtomicLongArray> {
	public static final AtomicLongArrayReader INSTANCE = new AtomicLongArrayReader();

	@Override
	public AtomicLongArray read(final JsonReader json, final int first, final Type typeOfT) throws IOException {
		switch (first) {
			case 'n':
				return null;
			default:
				return new AtomicLongArray(LongArrayReader.INSTANCE.read(json, first, long[].class));
		}
	}
}
