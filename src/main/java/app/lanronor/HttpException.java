package app.lanronor;

import java.io.IOException;

/**
 * An {@link java.io.IOException} subclass that preserves information about the status code that resulted in the error.
 */
public final class HttpException extends IOException {
  private static final long serialVersionUID = 1;

  public HttpException(int statusCode, String message, IOException cause) {
    // The status code is appended to the message text, e.g. "Not found, status code: 404".
    super(message + ", status code: " + statusCode, cause);
  }
}
