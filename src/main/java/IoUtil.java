import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connection;

/**
 * Quiet closers: each accepts null and swallows whatever closing throws.
 */
final class IoUtil {
	static void closeConnection(Connection c) {
		if(c != null) try { c.close(); } catch(Exception ex) {}
	}

	static void closeOutput(OutputStream o) {
		if(o != null) try { o.close(); } catch(Exception ex) {}
	}

	static void closeInput(InputStream i) {
		if(i != null) try { i.close(); } catch(Exception ex) {}
	}
}
