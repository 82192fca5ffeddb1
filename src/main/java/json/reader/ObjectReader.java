/*
 * Reads a typed value only from the 'a' tag, through the typed-array helper with the requested
 * type. Any other tag is passed to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;

public final class ObjectReader extends ValueReaderBase {
	public static final ObjectReader INSTANCE = new ObjectReader();

	@Override
	public Object readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readTypedArray(json, typeOfT);
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
