/*
 * Reads a Boolean with hprose's BooleanObjectUnserializer once the base has handled the null and
 * reference tags, rethrowing I/O errors unchecked.
 */
package json.reader;

import hprose.io.unserialize.BooleanObjectUnserializer;

import java.lang.reflect.Type;

public final class BooleanReader extends ValueReaderBase<Boolean> {
	public static final BooleanReader INSTANCE = new BooleanReader();

	@Override
	public Boolean readValue(JsonReader json, int first, Type typeOfT) {
		return JsonReaderHelper.io(() -> BooleanObjectUnserializer.instance.unserialize(json, first, typeOfT));
	}
}
