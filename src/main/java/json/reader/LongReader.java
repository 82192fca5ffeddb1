/*
 * Reads a Long from many tags, coercing booleans, doubles, strings and time values to a long. The
 * class is not final, because PrimitiveLongReader extends it.
 */
package json.reader;

import java.lang.reflect.Type;

public class LongReader extends ValueReaderBase<Long> {
	public static final LongReader INSTANCE = new LongReader();

	@Override
	public Long readValue(JsonReader reader, int first, Type typeOfT) {
		switch (first) {
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				// A digit tag holds the value, so '7' gives 7L.
				return Long.valueOf(first - '0');
			case 'i':
			case 'l':
				return NumberParser.readLongUntil(reader, ';');
			case 'D':
				return JsonReaderHelper.readDateValue(reader).asLong();

			case 'd':
				// longValue truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
				return Double.valueOf(NumberParser.readDouble(reader)).longValue();
			case 'u':
				return Long.parseLong(NumberParser.readNumberString(reader));
			// Booleans become 1 and 0, and the 'e' tag also reads as 0.
			case 't':
				return 1L;
			case 'T':
				return JsonReaderHelper.readTimeValue(reader).asLong();
			case 'e':
			case 'f':
				return 0L;
			case 's':
				// Long.parseLong throws NumberFormatException when the string is not an integer,
				// such as "1.5".
				return Long.parseLong(JsonReaderHelper.readString(reader));
			default:
				super.readValue(reader, first, typeOfT);
				throw null;
		}
	}
}
