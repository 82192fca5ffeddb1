/*
 * Reads a primitive long by overriding read so that 'n' becomes 0L before any other handling.
 * Every other tag follows LongReader.
 */
package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;

public final class PrimitiveLongReader extends LongReader {
	/**
	 * PrimitiveLongReader.INSTANCE would name the inherited LongReader instance, so this reader's
	 * own singleton is held in INSTANCE2.
	 */
	public static final PrimitiveLongReader INSTANCE2 = new PrimitiveLongReader();

	@Override
	public Long read(JsonReader json, int first, Type typeOfT) throws IOException {
		switch (first) {
			case 'n':
				return 0L;
			default:
				return super.read(json, first, typeOfT);
		}
	}

	public Long readLong(JsonReader json) {
		return readAs(json, long.class);
	}
}
