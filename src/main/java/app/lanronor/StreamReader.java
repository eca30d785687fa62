package app.lanronor;

import app.io.DataReader;
import app.io.EndOfDataException;

import java.io.IOException;
import java.io.InputStream;

/** Represents a concrete image reader that operates on an {@link java.io.InputStream}. */
public final class StreamReader implements DataReader {
  public final InputStream stream;

  public StreamReader(InputStream is) {
    this.stream = is;
  }

  @Override
  public int readUnsignedShort() throws IOException {
    // Big-endian: bytes 0x12 then 0x34 give 0x1234. The left readByte runs first because Java
    // evaluates operands left to right.
    return readByte() << 8 | readByte();
  }

  @Override
  public short readByte() throws IOException {
    int byteRead = this.stream.read();
    if (byteRead == -1) {
      throw new EndOfDataException();
    }
    return (short) byteRead;
  }

  @Override
  public long skip(long total) throws IOException {
    // A negative count skips nothing and reports 0.
    if (total < 0) {
      return 0;
    }
    long toSkip = total;
    while (toSkip > 0) {
      long skipped = this.stream.skip(toSkip);
      if (skipped > 0) {
        toSkip -= skipped;
      } else {
        // Skip has no specific contract as to what happens if you
        // reach the end of the stream. To differentiate between temporarily not having more
        // data and having finished the stream, we read a single byte when we fail to skip any
        // amount of data.
        if (this.stream.read() == -1) {
          break;
        } else {
          toSkip--;
        }
      }
    }

    // Returns the count actually skipped. This is less than total only when the stream ended.
    return total - toSkip;
  }

  public int readFully(int length, byte[] buffer) throws IOException {
    int totalRead = 0;
    int read = 0;
    while (totalRead < length && (read = this.stream.read(buffer, totalRead, length - totalRead)) != -1) {
      totalRead += read;
    }
    // End of stream throws only when nothing at all was read. A partial read returns the shorter
    // count.
    if (totalRead == 0 && read == -1) {
      throw new EndOfDataException();
    }
    return totalRead;
  }
}
