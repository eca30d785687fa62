package app.lanronor;

import app.graphics.SvgLength;

import java.io.IOException;

/**
 * Responsible for decoding a resource from some source data.
 */
public interface ResourceDecoder {
  /**
   * Returns true if this decoder will be able to decode the given source.
   */
  boolean handles(Object source, Options options) throws IOException;

  /**
   * Returns a resource containing the decoded data.
   *
   * @param outWidth  The ideal width for the loaded resource.
   * @param outHeight The ideal height for the loaded resource.
   */
  SvgLength decode(Object source, int outWidth, int outHeight, Options options) throws IOException;
}
