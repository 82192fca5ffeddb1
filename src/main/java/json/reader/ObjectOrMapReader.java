/*
 * Reads a value of the requested type from either an 'o' or an 'm' tag, each through its own
 * helper. 'e' gives null and other tags go to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;

public class ObjectOrMapReader extends ValueReaderBase {
	public static final ObjectOrMapReader INSTANCE = new ObjectOrMapReader();

	@Override
	public Object readValue(JsonReader reader, int first, Type typeOfT) {
		switch (first) {
			case 'o':
				return JsonReaderHelper.readTypedObject(reader, typeOfT);
			case 'm':
				return JsonReaderHelper.readTypedMap(reader, typeOfT);
			case 'e':
				return null;
			default:
				super.readValue(reader, first, typeOfT);
				throw null;
		}
	}
}
