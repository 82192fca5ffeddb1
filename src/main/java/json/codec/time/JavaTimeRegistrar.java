/*
 * Registers JSON writers for java.time types with WriterRegistry once, when the class is
 * initialized. The class has no members, so registration happens only if something triggers that
 * initialization. Six types get dedicated writers that emit a compact date/time form, and eight
 * more are written through ToStringWriter.
 */
package json.codec.time;

import json.codec.writer.ToStringWriter;
import json.codec.writer.WriterRegistry;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.Period;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

public final class JavaTimeRegistrar {
	static {
		WriterRegistry.register(LocalDate.class, LocalDateWriter.INSTANCE);
		WriterRegistry.register(LocalTime.class, LocalTimeWriter.INSTANCE);
		WriterRegistry.register(LocalDateTime.class, LocalDateTimeWriter.INSTANCE);
		WriterRegistry.register(OffsetTime.class, OffsetTimeWriter.INSTANCE);
		WriterRegistry.register(OffsetDateTime.class, OffsetDateTimeWriter.INSTANCE);
		WriterRegistry.register(ZonedDateTime.class, ZonedDateTimeWriter.INSTANCE);

		// These eight types share ToStringWriter rather than a dedicated writer, so their output
		// is whatever that writer makes of each type's toString.
		WriterRegistry.register(Duration.class, ToStringWriter.INSTANCE);
		WriterRegistry.register(Instant.class, ToStringWriter.INSTANCE);
		WriterRegistry.register(MonthDay.class, ToStringWriter.INSTANCE);
		WriterRegistry.register(Period.class, ToStringWriter.INSTANCE);
		WriterRegistry.register(Year.class, ToStringWriter.INSTANCE);
		WriterRegistry.register(YearMonth.class, ToStringWriter.INSTANCE);
		WriterRegistry.register(ZoneId.class, ToStringWriter.INSTANCE);
		WriterRegistry.register(ZoneOffset.class, ToStringWriter.INSTANCE);
	}
}
