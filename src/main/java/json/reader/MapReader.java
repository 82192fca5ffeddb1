/*
 * Reads a Map from three tags, 'o', 'a' and 'm', each with its own helper, passing the requested
 * type to each. Any other tag, including 'e', goes to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;
import java.util.Map;

public final class MapReader extends ValueReaderBase<Map> {
	public static final MapReader INSTANCE = new MapReader();

	@Override
	public Map readValue(JsonReader reader, int first, Type typeOfT) {
		switch (first) {
			case 'o':
				return JsonReaderHelper.readMapFromObject(reader, typeOfT);
			case 'a':
				return JsonReaderHelper.readMapFromArray(reader, typeOfT);
			case 'm':
				return JsonReaderHelper.readMapFromMap(reader, typeOfT);
			default:
				super.readValue(reader, first, typeOfT);
				throw null;
		}
	}
}
