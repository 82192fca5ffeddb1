/*
 * Reads a TreeMap from 'm', 'o' or 'a' tags, each through a TreeMap-specific helper given the
 * requested type. Other tags are passed to the base readValue, and that includes 'e', which has no
 * case of its own here.
 */
package json.reader;

import java.lang.reflect.Type;
import java.util.TreeMap;

public final class TreeMapReader extends ValueReaderBase<TreeMap> {
	public static final TreeMapReader INSTANCE = new TreeMapReader();

	@Override
	public TreeMap readValue(JsonReader reader, int first, Type typeOfT) {
		switch (first) {
			case 'm':
				return JsonReaderHelper.readTreeMapFromMap(reader, typeOfT);
			case 'o':
				return JsonReaderHelper.readTreeMapFromObject(reader, typeOfT);
			case 'a':
				return JsonReaderHelper.readTreeMapFromArray(reader, typeOfT);
			default:
				super.readValue(reader, first, typeOfT);
				throw null;
		}
	}
}
