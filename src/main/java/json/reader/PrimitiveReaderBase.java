package json.reader;

import hprose.io.unserialize.CharObjectUnserializer;

import java.lang.reflect.Type;

/**
 * Reads a Character from a char, string, number or empty tag, as hprose's CharObjectUnserializer
 * does.
 */
public class PrimitiveReaderBase extends ValueReaderBase<Character> {

	@Override
	public Character readValue(JsonReader json, int first, Type typeOfT) {
		return JsonReaderHelper.io(() -> CharObjectUnserializer.instance.unserialize(json, first, typeOfT));
	}
}
