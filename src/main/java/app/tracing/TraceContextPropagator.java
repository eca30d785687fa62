/*
 * Writes a span's context into a carrier as a single X-Cloud-Trace-Context header through the
 * given Store. The trace id becomes 32 hex characters, the span id an unsigned decimal, and the
 * sampled flag a 0 or 1 suffix. traceHeaders lists that one header name.
 */
package app.tracing;

import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import app.events.Dispatcher;
import app.events.Store;
import app.tracecore.HexEncoding;
import app.tracecore.SpanContext;
import app.tracecore.TraceFlags;

public final class TraceContextPropagator extends Dispatcher {
    public static final List traceHeaders = Collections.singletonList("X-Cloud-Trace-Context");

    static {
        new TraceFlags(TraceFlags.DEFAULT);
    }

    @Override
    public final void dispatch(SpanContext spanContext, Object carrier, Store setter) {
        Preconditions.checkNotNull(spanContext, "spanContext");
        Preconditions.checkNotNull(setter, "setter");
        Preconditions.checkNotNull(carrier, "carrier");
        // The trace id is two 64-bit halves, high then low, each written as 16 hex characters into
        // its own half of the array.
        char[] chars = new char[32];
        HexEncoding.writeHex(spanContext.traceId.high, chars, 0);
        HexEncoding.writeHex(spanContext.traceId.low, chars, 16);
        String str = new String(chars);
        // The span id bytes are read back as one big-endian long and printed unsigned, so bytes
        // that are all 0xFF give 18446744073709551615 rather than -1.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.put(spanContext.spanId.bytes);
        // Value follows traceId/spanId;o=flag, with the span id as unsigned decimal; o=1 marks it
        // sampled, o=0 unsampled.
        setter.put(carrier, "X-Cloud-Trace-Context", str + "/" + UnsignedLongs.toString(allocate.getLong(0)) + ";o=" + (spanContext.traceFlags.isSampled() ? 1 : 0));
    }
}
