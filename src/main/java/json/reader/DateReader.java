/*
 * Reads a java.util.Date from numeric, string, time or date tags. Numbers are taken as
 * milliseconds since the epoch, as the Date(long) constructor defines.
 */
package json.reader;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateReader extends ValueReaderBase<Date> {
	public static final DateReader INSTANCE = new DateReader();

	@Override
	public Date readValue(JsonReader reader, int first, Type typeOfT) {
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
				// A digit tag is itself the millisecond value, so tag '5' gives new Date(5).
				return new Date(first - '0');
			case 'l':
			case 'i':
				return new Date(NumberParser.readLong(reader));
			case 's':
				// Strings are parsed by the Date(String) constructor.
				return new Date(JsonReaderHelper.readString(reader));
			case 'T':
				return JsonReaderHelper.readTimeValue(reader).asDate();
			case 'D':
				return JsonReaderHelper.readDateValue(reader).asDate();
			case 'e':
				return null;
			case 'd':
				// The cast truncates toward zero, so 1.9 becomes 1 millisecond.
				return new Date((long) NumberParser.readDouble(reader));
			default:
				super.readValue(reader, first, typeOfT);
				throw null;
		}
	}

	public Date readDate(final JsonReader json) {
		return readAs(json, Date.class);
	}
}
