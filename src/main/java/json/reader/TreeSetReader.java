/*
 * Reads a TreeSet only from the 'a' tag, passing the requested type to the helper. Other tags go
 * to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;
import java.util.TreeSet;

public final class TreeSetReader extends ValueReaderBase<TreeSet> {
	public static final TreeSetReader INSTANCE = new TreeSetReader();

	@Override
	public TreeSet readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readTreeSet(json, typeOfT);
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
