/*
 * Reads a regex Pattern by compiling an 's'-tagged string. 'e' gives null and other tags go to the
 * base readValue.
 */
package json.reader;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

public final class PatternReader extends ValueReaderBase<Pattern> {
	public static final PatternReader INSTANCE = new PatternReader();

	@Override
	public Pattern readValue(final JsonReader reader, final int first, final Type type) {
		switch (first) {
			case 's':
				String str = JsonReaderHelper.readString(reader);
				// Pattern.compile throws PatternSyntaxException for a malformed expression.
				return Pattern.compile(str);
			case 'e':
				return null;
			default:
				super.readValue(reader, first, type);
				throw null;
		}
	}
}
