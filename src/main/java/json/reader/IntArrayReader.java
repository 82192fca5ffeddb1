/*
 * Reads an int[] with hprose's IntArrayUnserializer for tags other than null and reference, which
 * the base handles; I/O errors surface unchecked.
 */
package json.reader;

import hprose.io.unserialize.IntArrayUnserializer;

import java.lang.reflect.Type;

public final class IntArrayReader extends ValueReaderBase<int[]> {
	public static final IntArrayReader INSTANCE = new IntArrayReader();

	@Override
	public int[] readValue(JsonReader json, int first, Type typeOfT) {
		return JsonReaderHelper.io(() -> IntArrayUnserializer.instance.unserialize(json, first, typeOfT));
	}
}
