package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Handles the null and reference tags for every reader; the value tags go to readValue.
 */
public abstract class ValueReaderBase<T> implements ValueReader<T> {

	@Override
	public T read(JsonReader json, int first, Type typeOfT) throws IOException {
		switch (first) {
			case 'n':
				return null;
			case 'r':
				return json.readRef(typeOfT);
			default:
				return readValue(json, first, typeOfT);
		}
	}

	/**
	 * Reads a value whose tag this reader accepts; the base accepts none and throws a
	 * ClassCastException naming the tag and the type.
	 */
	public T readValue(JsonReader json, int first, Type typeOfT) {
		throw hprose.io.unserialize.ValueReader.castError(JsonReaderHelper.io(() -> json.tagToString(first)), typeOfT);
	}

	/**
	 * Reads the tag, then the value.
	 */
	public T readAs(JsonReader json, Type typeOfT) {
		return JsonReaderHelper.io(() -> read(json, json.stream.read(), typeOfT));
	}
}
