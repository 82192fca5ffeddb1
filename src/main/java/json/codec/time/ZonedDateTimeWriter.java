/*
 * Writes a ZonedDateTime compactly as date, time and nanos ended by 'Z' when its offset is UTC and
 * its year is 1..9999. Every other value is written as 's' plus its toString.
 */
package json.codec.time;

import json.codec.writer.JsonOutputHelper;
import json.codec.writer.JsonWriter;
import json.codec.writer.JsonWriterBase;

import java.io.IOException;
import java.io.OutputStream;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

public final class ZonedDateTimeWriter extends JsonWriterBase<ZonedDateTime> {
	public static final ZonedDateTimeWriter INSTANCE = new ZonedDateTimeWriter();

	@Override
	public final void write(final JsonWriter serializer, final ZonedDateTime time) throws IOException {
		super.write(serializer, time);
		final OutputStream sink = serializer.out;

		// only UTC values within years 1..9999 use the compact form
		if (!time.getOffset().equals(ZoneOffset.UTC)) {
			sink.write('s');
			JsonOutputHelper.writeString(sink, time.toString());
		} else {
			final int y = time.getYear();

			// Example: a UTC value in year 0 fails this check and falls back to the string form.
			if (y > 9999 || y < 1) {
				sink.write('s');
				JsonOutputHelper.writeString(sink, time.toString());
			} else {
				JsonOutputHelper.writeDate(sink, y, time.getMonthValue(), time.getDayOfMonth());
				JsonOutputHelper.writeTime(sink, time.getHour(), time.getMinute(), time.getSecond(), 0, false, true);
				JsonOutputHelper.writeNanos(sink, time.getNano());
				sink.write('Z');
			}
		}
	}
}
