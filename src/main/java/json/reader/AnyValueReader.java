/*
 * Reads a value of unknown type by switching on its tag character and returning a boxed Java
 * value. It can return an Integer, Long, Double, Boolean, String or byte[], or whatever the
 * helpers build for arrays, objects, maps, UUIDs and time values. Tags it does not list are passed
 * to the base readValue.
 */
package json.reader;

import java.lang.reflect.Type;

public final class AnyValueReader extends ValueReaderBase {
	public static final AnyValueReader INSTANCE = new AnyValueReader();

	public Object readObject(JsonReader json) {
		return readAs(json, Object.class);
	}

	@Override
	public Object readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			// A digit tag carries the value itself, so no more is read. Tag '7' returns Integer 7.
			case '0':
				return Integer.valueOf(0);
			case '1':
				return Integer.valueOf(1);
			case '2':
				return Integer.valueOf(2);
			case '3':
				return Integer.valueOf(3);
			case '4':
				return Integer.valueOf(4);
			case '5':
				return Integer.valueOf(5);
			case '6':
				return Integer.valueOf(6);
			case '7':
				return Integer.valueOf(7);
			case '8':
				return Integer.valueOf(8);
			case '9':
				return Integer.valueOf(9);
			case 'I':
				return NumberParser.readInfinity(json);
			// 'N' maps straight to NaN, while 'I' is left to NumberParser.readInfinity.
			case 'N':
				return Double.valueOf(Double.NaN);
			case 'l':
				return NumberParser.readLongValue(json);
			case 'i':
				return NumberParser.readInt(json);
			case 'b':
				return JsonReaderHelper.readBytes(json);
			case 'a':
				return JsonReaderHelper.readArray(json);
			case 'o':
				return JsonReaderHelper.readObject(json);
			case 'm':
				return JsonReaderHelper.readMap(json);
			case 'd':
				return Double.valueOf(NumberParser.readDouble(json));
			case 'u':
				return NumberParser.readNumberString(json);
			case 'g':
				return JsonReaderHelper.readUuid(json);
			case 't':
				return Boolean.TRUE;
			case 'f':
				return Boolean.FALSE;
			case 's':
				return JsonReaderHelper.readString(json);
			// Here 'e' yields the empty string, whereas the typed readers map it to null or an
			// empty array.
			case 'e':
				return "";
			// Time and date tags are decoded by the helpers and converted with asObject, so the
			// class returned depends on that conversion.
			case 'T':
				return JsonReaderHelper.readTimeValue(json).asObject();
			case 'D':
				return JsonReaderHelper.readDateValue(json).asObject();
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}
}
