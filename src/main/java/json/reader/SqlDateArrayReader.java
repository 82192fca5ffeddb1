/*
 * Reads a java.sql.Date[]. 'a' is decoded by the helper, 'e' gives a zero-length array, and any
 * other tag is handed to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;

public final class SqlDateArrayReader extends ValueReaderBase<java.sql.Date[]> {
	public static final SqlDateArrayReader INSTANCE = new SqlDateArrayReader();

	@Override
	public java.sql.Date[] readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readSqlDateArray(json);
			case 'e':
				return new java.sql.Date[0];
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
