/*
 * Reads a java.sql.Date with the same set of tags as DateReader, except that strings are parsed
 * with java.sql.Date.valueOf. Numbers are taken as milliseconds since the epoch.
 */
package json.reader;

import java.lang.reflect.Type;

public final class SqlDateReader extends ValueReaderBase<java.sql.Date> {
	public static final SqlDateReader INSTANCE = new SqlDateReader();

	@Override
	public java.sql.Date readValue(JsonReader reader, int first, Type typeOfT) {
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
				// A digit tag is itself the millisecond value, so '3' gives new java.sql.Date(3).
				return new java.sql.Date(first - '0');
			case 'l':
			case 'i':
				return new java.sql.Date(NumberParser.readLong(reader));
			case 's':
				// valueOf accepts only the yyyy-[m]m-[d]d form and throws IllegalArgumentException
				// for anything else.
				return java.sql.Date.valueOf(JsonReaderHelper.readString(reader));
			case 'T':
				return JsonReaderHelper.readTimeValue(reader).asSqlDate();
			case 'D':
				return JsonReaderHelper.readDateValue(reader).asSqlDate();
			case 'e':
				return null;
			case 'd':
				// The double is truncated toward zero before it is used as milliseconds.
				return new java.sql.Date((long) NumberParser.readDouble(reader));
			default:
				super.readValue(reader, first, typeOfT);
				throw null;
		}
	}

	public java.sql.Date readSqlDate(JsonReader json) {
		return readAs(json, java.sql.Date.class);
	}
}
