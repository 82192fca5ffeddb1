/*
 * Reads a char[][]. 'a' is decoded by the helper, 'e' gives an array with zero rows, and any other
 * tag goes to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;

public final class CharArrayArrayReader extends ValueReaderBase<char[][]> {
	public static final CharArrayArrayReader INSTANCE = new CharArrayArrayReader();

	@Override
	public char[][] readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readCharArrays(json);
			case 'e':
				return new char[0][];
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
