/*
 * Reads a Character through the primitive reader base, except that 'n' is mapped to the '\0'
 * character instead of null.
 */
package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;

public final class CharacterReader extends PrimitiveReaderBase {
	public static final CharacterReader INSTANCE = new CharacterReader();

	@Override
	public Character read(JsonReader json, int first, Type typeOfT) throws IOException {
		switch (first) {
			case 'n':
				return '\0';
			default:
				return super.read(json, first, typeOfT);
		}
	}

	/**
	 * Reads with the primitive char type as the target.
	 */
	public Character readChar(JsonReader json) {
		return readAs(json, char.class);
	}
}
