/*
 * Reads an AtomicIntegerArray. 'n' gives null, and any other tag is read as an int[] by
 * IntArrayReader. The AtomicIntegerArray constructor then copies that array's elements into a new
 * array.
 */
package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class AtomicIntegerArrayReader implements ValueReader<AtomicIntegerArray> {
	public static final AtomicIntegerArrayReader INSTANCE = new AtomicIntegerArrayReader();

	@Override
	public AtomicIntegerArray read(final JsonReader json, final int first, final Type typeOfT) throws IOException {
		switch (first) {
			case 'n':
				return null;
			default:
				return new AtomicIntegerArray(IntArrayReader.INSTANCE.read(json, first, int[].class));
		}
	}
}
