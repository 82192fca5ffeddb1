/*
 * Reads a Collection only from the 'a' tag, passing the requested type to the helper. Other tags,
 * including 'e', go to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;
import java.util.Collection;

public final class CollectionReader extends ValueReaderBase<Collection> {
	public static final CollectionReader INSTANCE = new CollectionReader();

	@Override
	public Collection readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readCollection(json, typeOfT);
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
