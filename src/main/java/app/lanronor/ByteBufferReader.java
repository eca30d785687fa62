/*
 * Reads big-endian unsigned bytes and shorts from a ByteBuffer, advancing its position and
 * throwing EndOfDataException when no byte remains. skip clamps to what remains, and c rewinds to
 * position 0 before handing the buffer back.
 */
package app.lanronor;

import app.io.DataReader;
import app.io.EndOfDataException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Represents a concrete image reader that operates on a {@link java.nio.ByteBuffer}. */
public final class ByteBufferReader implements DataReader, com.bumptech.glide.load.data.g_2 {
  public final ByteBuffer buffer;

  public ByteBufferReader(ByteBuffer buffer) {
    this.buffer = buffer;
    this.buffer.order(ByteOrder.BIG_ENDIAN);
  }

  @Override
  public int readUnsignedShort() throws EndOfDataException {
    // The left operand is read first, so bytes 0x12 then 0x34 give 0x1234 (4660).
    return readByte() << 8 | readByte();
  }

  @Override
  public short readByte() throws EndOfDataException {
    if (this.buffer.remaining() < 1) {
      throw new EndOfDataException();
    }
    // Masking makes byte 0xFF read as 255 instead of -1.
    return (short) (this.buffer.get() & 0xFF);
  }

  @Override
  public long skip(long total) {
    // Clamped to the remaining bytes: with 10 left, skip(25) moves 10 and returns 10.
    int toSkip = (int) Math.min(this.buffer.remaining(), total);
    ((Buffer) this.buffer).position(this.buffer.position() + toSkip);
    return toSkip;
  }

  @Override
  public void a() {
    // Do nothing.
  }

  @Override
  public Object c() {
    ((Buffer) this.buffer).position(0);
    return this.buffer;
  }

  public short peekShort(int offset) {
    if (this.buffer.remaining() - offset < 2) {
      return -1;
    }
    // Absolute read: the position does not move.
    return this.buffer.getShort(offset);
  }

  public ByteBufferReader(ByteBuffer buffer, int variant) {
    this.buffer = buffer;
  }

  public ByteBufferReader(byte[] bytes, int length) {
    buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(length);
  }
}
