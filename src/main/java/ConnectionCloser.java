/*
 * Closes the HTTP connection, then the output stream, then the input stream held in its fields,
 * when run as a thread.
 */
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.HttpConnection;

final class ConnectionCloser extends Thread
{
    HttpConnection connection;
    OutputStream output;
    InputStream input;

    ConnectionCloser()
    {
    }

    public final void run()
    {
        IoUtil.closeConnection(connection);
        IoUtil.closeOutput(output);
        IoUtil.closeInput(input);
    }
}
