package json.reader;

import hprose.io.unserialize.Reader;

import java.io.InputStream;

/**
 * The stream the readers take tags and values from: hprose's Reader, which also keeps the
 * references, class definitions and member names read so far.
 */
public class JsonReader extends Reader {

	public JsonReader(InputStream stream) {
		super(stream);
	}
}
