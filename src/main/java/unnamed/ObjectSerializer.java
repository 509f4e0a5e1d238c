/*
 * Each call wraps the given stream in a new Java object stream. The caller owns the streams and
 * closes them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Reads and writes one serializable object; FileCache stores its values through it.
 */
public class ObjectSerializer {

    public Object readObject(InputStream in) throws IOException, ClassNotFoundException {
        return new ObjectInputStream(in).readObject();
    }

    public void writeObject(OutputStream out, Object value) throws IOException {
        ObjectOutputStream objectOut = new ObjectOutputStream(out);
        objectOut.writeObject(value);
        // Flushing, rather than closing, sends the buffered bytes and leaves out open.
        objectOut.flush();
    }
}
