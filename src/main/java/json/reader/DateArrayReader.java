/*
 * Reads a Date[]. 'a' goes to the helper, 'e' yields a zero-length array, and other tags go to the
 * base readValue.
 */
package json.reader;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateArrayReader extends ValueReaderBase<Date[]> {
	public static final DateArrayReader INSTANCE = new DateArrayReader();

	@Override
	public Date[] readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'a':
				return JsonReaderHelper.readDateArray(json);
			case 'e':
				return new Date[0];
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
