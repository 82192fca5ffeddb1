/*
 * Reads an ArrayList only from the 'a' tag, passing the full target type on to the helper. Every
 * other tag goes to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayListReader extends ValueReaderBase<ArrayList> {
	public static final ArrayListReader INSTANCE = new ArrayListReader();

	@Override
	public ArrayList readValue(JsonReader json, int first, Type type) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readArrayList(json, type);
			default:
				super.readValue(json, first, type);
				throw null;
		}
	}
}
