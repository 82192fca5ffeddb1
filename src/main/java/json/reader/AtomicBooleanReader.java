/*
 * Reads an AtomicBoolean by handing every tag except 'n' to BooleanReader and wrapping its result.
 * 'n' returns null before BooleanReader sees it, so a null value gives a null reference, not an
 * AtomicBoolean.
 */
package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanReader implements ValueReader<AtomicBoolean> {
	public static final AtomicBooleanReader INSTANCE = new AtomicBooleanReader();

	@Override
	public AtomicBoolean read(final JsonReader json, final int first, final Type typeOfT) throws IOException {
		switch (first) {
			case 'n':
				return null;
			default:
				return new AtomicBoolean(BooleanReader.INSTANCE.read(json, first, Boolean.class));
		}
	}
}
