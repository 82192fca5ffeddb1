/*
 * Writes an OffsetTime as hour, minute, second and nanos ended by 'Z' when its offset is UTC, and
 * otherwise as 's' plus its toString, which includes the offset.
 */
package json.codec.time;

import json.codec.writer.JsonOutputHelper;
import json.codec.writer.JsonWriter;
import json.codec.writer.JsonWriterBase;

import java.io.IOException;
import java.io.OutputStream;
import java.time.OffsetTime;
import java.time.ZoneOffset;

public final class OffsetTimeWriter extends JsonWriterBase<OffsetTime> {
	public static final OffsetTimeWriter INSTANCE = new OffsetTimeWriter();

	@Override
	public final void write(final JsonWriter serializer, final OffsetTime time) throws IOException {
		super.write(serializer, time);
		final OutputStream sink = serializer.out;

		// only UTC values use the compact form
		if (!time.getOffset().equals(ZoneOffset.UTC)) {
			sink.write('s');
			JsonOutputHelper.writeString(sink, time.toString());
		} else {
			JsonOutputHelper.writeTime(sink, time.getHour(), time.getMinute(), time.getSecond(), 0, false, true);
			JsonOutputHelper.writeNanos(sink, time.getNano());
			// 'Z' takes the place of the ';' that LocalTimeWriter uses, marking the time as UTC.
			sink.write('Z');
		}
	}
}
