/*
 * Reads an AtomicLong. 'n' yields null rather than zero, and any other tag is decoded by
 * LongReader and unboxed into a new AtomicLong.
 */
package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongReader implements ValueReader<AtomicLong> {
	public static final AtomicLongReader INSTANCE = new AtomicLongReader();

	@Override
	public AtomicLong read(final JsonReader json, final int first, final Type typeOfT) throws IOException {
		switch (first) {
			case 'n':
				return null;
			default:
				return new AtomicLong(LongReader.INSTANCE.read(json, first, Long.class));
		}
	}
}
