/*
 * Reads a UUID from a byte tag, a string tag or the 'g' tag. 'e' gives null.
 */
package json.reader;

import java.lang.reflect.Type;

public final class UuidReader extends ValueReaderBase<java.util.UUID> {
	public static final UuidReader INSTANCE = new UuidReader();

	@Override
	public java.util.UUID readValue(JsonReader json, int first, Type typeOfT) {
		switch (first) {
			case 'b':
				// nameUUIDFromBytes hashes the bytes into a name-based UUID, so 16 raw bytes do
				// not come back as the UUID they spell out.
				return java.util.UUID.nameUUIDFromBytes(JsonReaderHelper.readBytes(json));
			case 's':
				// UUID.fromString throws IllegalArgumentException on malformed text.
				return java.util.UUID.fromString(JsonReaderHelper.readString(json));
			case 'e':
				return null;
			case 'g':
				return JsonReaderHelper.readUuid(json);
			default:
				super.readValue(json, first, typeOfT);
				throw null;
		}
	}

	public java.util.UUID readUuid(JsonReader json) {
		return readAs(json, java.util.UUID.class);
	}
}
