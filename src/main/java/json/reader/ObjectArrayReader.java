/*
 * Reads an Object[]. 'a' is decoded by the helper, 'e' gives a zero-length array, and other tags
 * go to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;

public final class ObjectArrayReader extends ValueReaderBase<Object[]> {
	public static final ObjectArrayReader INSTANCE = new ObjectArrayReader();

	@Override
	public Object[] readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readObjectArray(json);
			case 'e':
				return new Object[0];
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}

	/**
	 * Reads with Object[] as the target type.
	 */
	public Object[] readObjectArray(JsonReader json) {
		return readAs(json, Object[].class);
	}
}
