/*
 * Reads a long[]. 'a' is decoded by the helper, 'e' gives a zero-length array, and any other tag
 * is passed to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;

public final class LongArrayReader extends ValueReaderBase<long[]> {
	public static final LongArrayReader INSTANCE = new LongArrayReader();

	@Override
	public long[] readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readLongArray(json);
			case 'e':
				return new long[0];
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
