package app.lanronor;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An interface for retrieving basic metadata from image headers.
 */
public interface ImageTypeParser {

  /** Returns the image type read from the header in the given InputStream. */
  ImageHeaderParser$ImageType getTypeFromStream(InputStream is) throws IOException;

  /** Returns the image type read from the header in the given ByteBuffer. */
  ImageHeaderParser$ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

  /** Returns the orientation of the image in the given {@link java.io.InputStream}. */
  int getOrientation(InputStream is, c1.h_2 pool) throws IOException;
}
