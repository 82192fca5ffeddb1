/*
 * Reads a UUID[]. 'a' is decoded by the helper, 'e' yields a zero-length array, and any other tag
 * is handed to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;

public final class UuidArrayReader extends ValueReaderBase<java.util.UUID[]> {
	public static final UuidArrayReader INSTANCE = new UuidArrayReader();

	@Override
	public java.util.UUID[] readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readUuidArray(json);
			case 'e':
				return new java.util.UUID[0];
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
