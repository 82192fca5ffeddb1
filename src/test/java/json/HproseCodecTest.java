/*
 * Checks that the json readers decode what hprose's Writer encodes, and that the java.time writers
 * registered with hprose round-trip through hprose's own Reader. One buffer holds several values
 * written in order, and the readers must consume them in that same order from one JsonReader.
 * Repeated values must come back as the instance read first. The time test depends on class
 * loading: the registrar and hprose's java8 loader must be initialized before SerializerFactory is
 * queried.
 */
package json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import hprose.io.serialize.SerializerFactory;
import hprose.io.serialize.Writer;
import hprose.io.unserialize.Reader;
import json.codec.time.JavaTimeRegistrar;
import json.codec.time.LocalDateWriter;
import json.codec.writer.ToStringWriter;
import json.reader.AnyValueReader;
import json.reader.ArrayListReader;
import json.reader.CharArrayArrayReader;
import json.reader.DateReader;
import json.reader.JsonReader;
import json.reader.TreeMapReader;
import json.reader.PrimitiveLongReader;
import json.reader.UuidReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.junit.Test;

public class HproseCodecTest {

    /**
     * Each call starts a fresh reader at byte 0 of everything written so far. This lets one buffer
     * be read more than once, as the rejection test does.
     */
    private static JsonReader readerOf(ByteArrayOutputStream bytes) {
        return new JsonReader(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void readersReadBackWhatHproseWrites() throws Exception {
        Date date = new Date(1_600_000_000_123L);
        UUID id = UUID.randomUUID();
        char[][] chars = {"ab".toCharArray(), "cd".toCharArray()};
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(1, 20, 300));
        Map<String, Integer> map = new HashMap<>();
        map.put("a", 1);
        map.put("b", 2);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Writer writer = new Writer(bytes);
        // The last list and map are the same instances as the earlier ones, so the Writer encodes
        // them as references, not copies.
        for (Object value : new Object[] {date, 1234567890123L, id, chars, list, map, list, map}) {
            writer.serialize(value);
        }

        JsonReader json = readerOf(bytes);
        assertEquals(date, DateReader.INSTANCE.readDate(json));
        // The reader returns a boxed Long, so the expected value is boxed too; a bare long literal
        // would pick the overload taking two longs.
        assertEquals(Long.valueOf(1234567890123L), PrimitiveLongReader.INSTANCE2.readLong(json));
        assertEquals(id, UuidReader.INSTANCE.readUuid(json));
        assertArrayEquals(chars, CharArrayArrayReader.INSTANCE.readAs(json, char[][].class));
        ArrayList readList = ArrayListReader.INSTANCE.readAs(json, ArrayList.class);
        assertEquals(list, readList);
        Map readMap = TreeMapReader.INSTANCE.readAs(json, TreeMap.class);
        assertEquals(map, readMap);
        // the repeated values come as references to the instances read first
        assertSame(readList, ArrayListReader.INSTANCE.readAs(json, ArrayList.class));
        // The reference resolves to the map already read, even through a reader that does not name
        // a target type.
        assertSame(readMap, AnyValueReader.INSTANCE.readObject(json));
    }

    @Test
    public void readersRejectTagsTheyDoNotTake() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new Writer(bytes).serialize(12345);
        // The failed read has already consumed bytes from its reader, so the next line reads the
        // same integer through a new reader.
        assertThrows(ClassCastException.class, () -> UuidReader.INSTANCE.readUuid(readerOf(bytes)));
        assertEquals(12345, AnyValueReader.INSTANCE.readObject(readerOf(bytes)));
    }

    @Test
    public void registeredTimeWritersRoundTripThroughHprose() throws Exception {
        // Class.forName initializes the class, so its static setup runs before the factory lookups
        // below check which writer is registered.
        Class.forName(JavaTimeRegistrar.class.getName());
        // hprose takes JDK 17 for a pre-8 JDK and leaves its java.time readers out
        Class.forName("hprose.io.unserialize.java8.UnserializerLoader");
        assertSame(LocalDateWriter.INSTANCE, SerializerFactory.get(LocalDate.class));
        assertSame(ToStringWriter.INSTANCE, SerializerFactory.get(Instant.class));

        LocalDate date = LocalDate.of(2020, 2, 29);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Writer writer = new Writer(bytes);
        writer.serialize(date);
        // Writing the same LocalDate instance a second time gives the reference r0; rather than a
        // second date.
        writer.serialize(date);
        assertEquals("D20200229;r0;", bytes.toString("US-ASCII"));

        // These cover a five-digit year, nanoseconds, a UTC and a non-UTC offset, a zone, and a
        // duration.
        Object[] values = {
            date, LocalDate.of(10000, 1, 1),
            LocalTime.of(13, 5, 7, 123456789),
            LocalDateTime.of(1999, 12, 31, 23, 59, 58, 5000),
            OffsetDateTime.of(2021, 6, 1, 8, 30, 0, 0, ZoneOffset.UTC),
            OffsetDateTime.of(2021, 6, 1, 8, 30, 0, 0, ZoneOffset.ofHours(8)),
            OffsetTime.of(7, 0, 1, 0, ZoneOffset.UTC),
            ZonedDateTime.of(2022, 3, 4, 5, 6, 7, 0, ZoneOffset.UTC),
            Instant.ofEpochSecond(1_700_000_000L, 42), Duration.ofMinutes(90),
        };
        for (Object value : values) {
            // Resetting the buffer and using a new Writer for each value keeps references from
            // earlier values out of the wire.
            bytes.reset();
            new Writer(bytes).serialize(value);
            String wire = new String(bytes.toByteArray(), StandardCharsets.US_ASCII);
            // Decoding asks for the value's own class, so equality also proves that the type is
            // restored.
            Object back = new Reader(bytes.toByteArray()).unserialize(value.getClass());
            // The encoded text is the failure message, so a broken case shows its wire form.
            assertEquals(wire, value, back);
        }
    }
}
