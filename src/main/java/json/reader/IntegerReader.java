/*
 * Reads an Integer with hprose's IntObjectUnserializer for tags other than null and reference,
 * which the base handles; I/O errors surface unchecked.
 */
package json.reader;

import hprose.io.unserialize.IntObjectUnserializer;

import java.lang.reflect.Type;

public final class IntegerReader extends ValueReaderBase<Integer> {
	public static final IntegerReader INSTANCE = new IntegerReader();

	@Override
	public Integer readValue(JsonReader json, int first, Type typeOfT) {
		return JsonReaderHelper.io(() -> IntObjectUnserializer.instance.unserialize(json, first, typeOfT));
	}
}
