package app.shipping.trackdetail;

import analytics.AnalyticsEvents;
import ascii.AsciiText;
import buffer.ByteBufs;
import buffer.FrameBuffer;
import buffer.MemoryArena;
import buffer.PathSink;
import cache.CacheBody;
import cache.CacheEntry;
import cache.CacheHeaders;
import cache.CacheWriteRequest;
import cache.CachedResponse;
import cache.DiskCache;
import cache.PurchaseCallback;
import cache.RequestBuilder;
import cache.ResponseBuilder;
import app.core.CarrierGroups;
import event.Event;
import event.Listener;
import holder.ObjectHolder;
import http2.PseudoHeader;
import internal.FlowControl;
import internal.HeaderEncoding;
import internal.MetadataSink;
import internal.RpcKeys;
import naming.TypeNames;
import app.message.Payload;
import rpc.CallType;
import rpc.LazyValue;
import rpc.MetadataCodec;
import rpc.MethodInfo;
import rpc.ProductManager;
import rpc.RpcMetadata;
import app.storage.PrefsHelper;
import stream.ResponseObserver;
import transport.AppHolder;
import transport.ChannelHolder;
import transport.HeaderConstants;
import transport.OutboundHeaders;
import transport.StreamHandle;
import transport.StreamOpenCommand;
import transport.StreamStartListener;
import transport.StreamWriter;
import transport.WriteCallback;
import app.exec.ToastUtil;

import com.google.common.base.Charsets;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;

import io.grpc.netty.shaded.io.netty.internal.tcnative.SniHostNameMatcher;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.HttpMethod;

import okio.ByteString;

/**
 * One class serves several roles, picked by the constructor. Each method casts `transport` to the
 * type its role expects, so calling a method meant for another role throws ClassCastException.
 * Constructors set `streamState` to 11 (no holder), 2 (ProductManager), 3 (CarrierGroups), 4
 * (ChannelHolder), 5 (AppHolder), or any value through the (Object, int) constructor.
 */
public  final class HttpStreamBridge implements Listener, ResponseObserver, MetadataSink, SniHostNameMatcher, InternalCache {
    // kind of object held in transport
    public int streamState;
    public final Object transport;
    /**
     * Only valid when `transport` is a ChannelHolder.
     */
    @Override
    public final int getMaxStreams() {
        return 	((ChannelHolder)this.transport).methodDescriptor.getMaxStreams();
    }
    /**
     * The int argument is ignored; this behaves exactly like the no-argument constructor.
     */
    public HttpStreamBridge(int i){
        this();
        streamState=11;
    }

    public HttpStreamBridge(){
        streamState=11;
        this.transport=new ObjectHolder();
    }
    /**
     * `tag` must be an Event or the cast throws. The value written to prefs is the same one just
     * logged as "on"/"off".
     */
    @Override
    public final void saveBatteryStatus(Object tag) {
        Event event = (Event) tag;
        final boolean charging = ToastUtil.isBatteryOptimizationIgnored();
        //记录监听电量的状态
        AnalyticsEvents.logBatteryTurn(charging ? "on" : "off", "setting");
        PrefsHelper.putBoolean("sp_last_battery_status", charging);
    }
    /**
     * `i` must be zero or more, or an IllegalArgumentException is thrown. A null frame sends the
     * empty buffer. Only a non-empty buffer is counted as pending and gets a WriteCallback
     * carrying its byte count.
     */
    public final void writeMessages(StreamHandle headerFrame,boolean flag,boolean flag1,int i){
        Preconditions.checkArgument(i >= 0);
        FrameBuffer buffer;
        if(headerFrame ==null){
            buffer= ByteBufs.empty;
        }else {
            buffer = headerFrame.handle.pooledBuffer();
        }
        int buffLen=buffer.readableBytes();
        if(buffLen >0){
            AppHolder holder=(AppHolder)transport;
            FlowControl controller= holder.flowControl;
            // Pending bytes are raised under the controller's lock before the write is queued. The
            // callback is built with that same count.
            synchronized (controller.lock){
                controller.pending+=buffLen;
            }
            StreamWriter response=new StreamWriter(((AppHolder)transport).flowControl,buffer,flag);
            ((AppHolder)transport).trackerRegistry.write(response,flag1).addListener(new WriteCallback(this,buffLen,i));
        }else {
            StreamWriter response=new StreamWriter(((AppHolder)transport).flowControl,buffer,flag);
            ((AppHolder)transport).trackerRegistry.write(response,flag1);
        }
    }

    /**
     * Writes the opening headers of a call. A non-null payload makes it a GET with the payload
     * base64-encoded into the query. For example, bytes {1, 2, 3} give "<path>?AQID". A null
     * payload makes it a POST.
     */
    public final void writeHeaders(RpcMetadata metadata, byte[] payload) {
        HttpStreamBridge accessor = AppHolder.methodDescriptorAccessor;
        AppHolder holder = (AppHolder) this.transport;
        MethodInfo methodInfo = holder.methodInfo;
        int ordinal = ((ProductManager) accessor.transport).ordinal();
        AsciiText path = (AsciiText) methodInfo.cachedPaths.get(ordinal);
        // Paths are cached per ordinal. Two threads may both build the path here, but they produce
        // the same text, so either stored value is fine.
        if (path == null) {
            path = new AsciiText("/" + holder.methodInfo.fullMethodName);
            MethodInfo pathOwner = holder.methodInfo;
            int pathOrdinal = ((ProductManager) accessor.transport).ordinal();
            pathOwner.cachedPaths.lazySet(pathOrdinal, path);
        }
        boolean get;
        if (payload != null) {
            get = true;
        } else {
            get = false;
        }
        AsciiText method;
        if (get) {
            // the payload travels in the query string
            path = new AsciiText(path + "?" + BaseEncoding.base64().encode(payload));
            method = HeaderConstants.getMethod;
        } else {
            method = HeaderConstants.postMethod;
        }
        AsciiText scheme = holder.scheme;
        AsciiText authority = holder.authority;
        AsciiText userAgent = holder.userAgent;
        Preconditions.checkNotNull(path, "defaultPath");
        Preconditions.checkNotNull(authority, "authority");
        Preconditions.checkNotNull(method, "method");
        // These three keys are always set from the fixed list below. They are removed from the
        // caller's metadata so they are not sent twice.
        metadata.removeAll(RpcKeys.contentTypeKey);
        metadata.removeAll(RpcKeys.teKey);
        metadata.removeAll(RpcKeys.userAgentKey);
        // Metadata is stored as name/value pairs, with names at even indexes and values at odd
        // ones. So 3 keys give 6 slots.
        int count = metadata.size * 2;
        byte[][] serialized = new byte[count][];
        Object[] entries = metadata.entries;
        // When the backing array already holds bytes, the first `count` slots are copied directly.
        if (entries instanceof byte[][]) {
            System.arraycopy(entries, 0, serialized, 0, count);
        } else {
            int entry = 0;
            while (entry < metadata.size) {
                int nameIndex = entry * 2;
                Object[] values = metadata.entries;
                serialized[nameIndex] = (byte[]) values[nameIndex];
                int valueIndex = nameIndex + 1;
                Object value = values[valueIndex];
                if (value instanceof byte[]) {
                    serialized[valueIndex] = (byte[]) value;
                    entry++;
                    continue;
                }
                // a value not held as bytes ends in a NullPointerException
                synchronized ((LazyValue) value) {
                    throw null;
                }
            }
        }
        // Accepted pairs are packed to the front in place. `kept` never passes `index`, so no
        // unread pair is overwritten.
        int kept = 0;
        nextHeader:
        for (int index = 0; index < count; index += 2) {
            byte[] name = serialized[index];
            byte[] value = serialized[index + 1];
            // Keys with the binary suffix are never dropped. Their values are sent as base64
            // ASCII.
            if (!HeaderEncoding.endsWith(name, HeaderEncoding.binaryHeaderSuffix)) {
                // text values must be printable ASCII, others are dropped with a warning
                for (byte character : value) {
                    // Only bytes 32 to 126 are allowed. For example, a tab (9) or any byte of 128
                    // or more drops the whole pair.
                    if (character < 32 || character > 126) {
                        String message = com.google.api.a.k("Metadata key=", new String(name, Charsets.US_ASCII), ", value=")
                                .append(Arrays.toString(value)).append(" contains invalid ASCII characters").toString();
                        HeaderEncoding.logger.warning(message);
                        continue nextHeader;
                    }
                }
                serialized[kept] = name;
                serialized[kept + 1] = value;
                kept += 2;
            } else {
                serialized[kept] = name;
                serialized[kept + 1] = MetadataCodec.base64.encode(value).getBytes(Charsets.US_ASCII);
                kept += 2;
            }
        }
        // The array is trimmed only when something was dropped. For example, 3 pairs with one
        // dropped give count 6 and kept 4.
        byte[][] headers = kept != count ? Arrays.copyOfRange(serialized, 0, kept) : serialized;
        AsciiText authorityName = PseudoHeader.AUTHORITY.value;
        AsciiText pathName = PseudoHeader.PATH.value;
        AsciiText methodName = PseudoHeader.METHOD.value;
        AsciiText schemeName = PseudoHeader.SCHEME.value;
        // Seven name/value pairs. The four pseudo-headers come first, as HTTP/2 requires them
        // before regular fields, followed by content-type, te and user-agent.
        AsciiText[] pseudoHeaders = new AsciiText[14];
        pseudoHeaders[0] = authorityName;
        boolean flush = true;
        pseudoHeaders[1] = authority;
        pseudoHeaders[2] = pathName;
        pseudoHeaders[3] = path;
        pseudoHeaders[4] = methodName;
        pseudoHeaders[5] = method;
        pseudoHeaders[6] = schemeName;
        pseudoHeaders[7] = scheme;
        pseudoHeaders[8] = HeaderConstants.contentTypeHeader;
        pseudoHeaders[9] = HeaderConstants.contentTypeGrpc;
        pseudoHeaders[10] = HeaderConstants.teHeader;
        pseudoHeaders[11] = HeaderConstants.teTrailers;
        pseudoHeaders[12] = HeaderConstants.userAgentHeader;
        pseudoHeaders[13] = userAgent;
        OutboundHeaders outboundHeaders = new OutboundHeaders(pseudoHeaders, headers);
        StreamStartListener listener = new StreamStartListener(this, 0);
        StreamOpenCommand command = new StreamOpenCommand(outboundHeaders, holder.flowControl, holder.countedForInUse, get);
        CallType type = holder.methodInfo.type;
        // unary and server-streaming calls without a GET payload are not flushed here
        holder.trackerRegistry.write(command, (type == CallType.UNARY || type == CallType.SERVER_STREAMING) && !get ? false : flush).addListener(listener);
    }

    @Override
    public final CachedResponse get(PurchaseCallback request) {
        DiskCache casheLocal=(DiskCache)transport;
        DiskLruCache cache=casheLocal.cache;
        String hashedKey=ByteString.encodeUtf8(request.url.urlString).md5().hex();
        CachedResponse result;
        DiskLruCache.Snapshot snapshot;
        CacheEntry entry;
        try {
            snapshot = cache.get(hashedKey);
            if (snapshot == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        try {
            entry = new CacheEntry(snapshot.getSource(0));
        } catch (IOException e) {
            Util.closeQuietly(snapshot);
            return null;
        }
        CacheHeaders headers= entry.varyHeaders;
        String svgText= entry.requestMethod;
        String pathHintPoint= entry.url;
        CacheHeaders entryHeaders= entry.responseHeaders;
        String styleQueue=entryHeaders.get("Content-Type");
        String parentSize=entryHeaders.get("Content-Length");
        RequestBuilder filterLocate=new RequestBuilder();
        filterLocate.url(pathHintPoint);
        filterLocate.method(svgText, null);
        filterLocate.headers=headers.newBuilder();
        PurchaseCallback cacheRequest = filterLocate.build();
        ResponseBuilder builder=new ResponseBuilder();
        builder.request=cacheRequest;
        builder.protocol= entry.protocol;
        builder.code= entry.code;
        builder.message= entry.message;
        builder.headers=entryHeaders.newBuilder();
        CacheBody  reqBody=new CacheBody(snapshot, styleQueue, parentSize);
        builder.body=reqBody;
        builder.handshake= entry.handshake;
        builder.sentRequestAtMillis= entry.sentRequestAtMillis;
        builder.receivedResponseAtMillis= entry.receivedResponseAtMillis;
        CachedResponse response = builder.build();
        // The match check needs the built response for varyMatches, so it runs after building. On
        // a mismatch, closing the body releases the snapshot.
        if (!pathHintPoint.equals(request.url.urlString)||!svgText.equals(request.method)||!HttpHeaders.varyMatches(response, headers, request)) {
            Util.closeQuietly(response.body);
            result=null;
        } else {
            result = response;
        }
        return result;
    }

    @Override
    public final void onCompleted() {
        CarrierGroups groups=(CarrierGroups)this.transport;
        AtomicReference errorMessage=(AtomicReference)groups.errorMessage;
        // keep the first error message only
        while (!errorMessage.compareAndSet(null, "Response stream closed.") && errorMessage.get() == null) {}
        Optional<Object> value=Optional.absent();
        ((ArrayBlockingQueue)groups.queue).offer(value);
    }
    @Override
    public final void onError(Throwable caller) {
        CarrierGroups groups=(CarrierGroups)this.transport;
        AtomicReference errorMessage=(AtomicReference)groups.errorMessage;
        String message="Received a terminating error: " + caller.toString();
        // Retries only while the compare fails and no message is stored yet. The first message
        // recorded wins.
        while (!errorMessage.compareAndSet(null, message) && errorMessage.get() == null) {}
        Optional<Object> value=Optional.absent();
        ((ArrayBlockingQueue)groups.queue).offer(value);
    }

    @Override
    public final void onNext(Object value) {
        Payload _value=(Payload)value;
        try {
            ((ArrayBlockingQueue)((CarrierGroups)this.transport).queue).add(Optional.of(_value));
        } catch (IllegalStateException ise) {
            CarrierGroups groups=(CarrierGroups)this.transport;
            AtomicReference errorMessage=(AtomicReference)groups.errorMessage;
            while (!errorMessage.compareAndSet(null, "Received an unexpected response.") && errorMessage.get() == null) {}
            ResponseObserver observer=(ResponseObserver)groups.observer;
            if (observer != null) {
                observer.onCompleted();
            }
        }
    }


    @Override
    public final CacheRequest put(CachedResponse cached) {
        DiskCache caseLocal=(DiskCache)transport;
        String mMethod= cached.request.method;
        CacheRequest caseRq=null;
        if (HttpMethod.invalidatesCache(mMethod)) {
            try {
                    caseLocal.cache.remove(ByteString.encodeUtf8(cached.request.url.urlString).md5().hex());
            } catch (IOException ignored) {
            }
            return caseRq;
        }
        if (!mMethod.equals("GET")) {
            return caseRq;
        }
        if (HttpHeaders.hasVaryAll(cached)) {
            return caseRq;
        }
        CacheEntry entry=new CacheEntry(cached);
        DiskLruCache.Editor editor=null;
        try {
            editor = caseLocal.cache.edit(ByteString.encodeUtf8(cached.request.url.urlString).md5().hex());
            // A null editor means the entry is already being edited, so this response is not
            // stored.
            if (editor == null) {
                return caseRq;
            }
            entry.writeTo(editor);
            return new CacheWriteRequest(caseLocal, editor);
        } catch (IOException e) {
            // Aborting releases the partly written entry. A failure while aborting is ignored.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
            return caseRq;
        }
    }

    @Override
    public final void remove(PurchaseCallback uri) throws IOException {
        DiskCache caseLocal=(DiskCache)transport;
        String cacheKey=ByteString.encodeUtf8(uri.url.urlString).md5().hex();
        caseLocal.cache.remove(cacheKey);
    }

    @Override
    public final void trackConditionalCacheHit() {
        DiskCache lockCache=(DiskCache)transport;
        synchronized (lockCache){

        }
    }

    @Override
    public final void trackResponse(CacheStrategy cacheStrategy) {
        DiskCache lockCache=(DiskCache)transport;
        synchronized (lockCache){
            PurchaseCallback localRq= cacheStrategy.networkRequest;
        }
    }

    @Override
    public final void update(CachedResponse cached, CachedResponse network) {
        DiskCache cacheLocal=(DiskCache)transport;
        CacheEntry entry=new CacheEntry(network);
        CacheBody mValue=(CacheBody)cached.body;
        DiskLruCache.Snapshot snapshot=mValue.snapshot;
        DiskLruCache.Editor editor=null;
        try {
            editor =snapshot.edit();
            if (editor != null) {
                entry.writeTo(editor);
                editor.commit();
            }
        } catch (IOException e) {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A null argument throws NullPointerException with the message "transport".
     */
    public HttpStreamBridge(ProductManager references) {
       streamState=2;
        this.transport = Preconditions.checkNotNull(references, "transport");
    }

    /**
     * The delegated constructor already set 4; it is set again here to the same value.
     */
    public HttpStreamBridge(ChannelHolder owner){
     this(owner,4);
                 streamState=4;

    }

    public HttpStreamBridge(AppHolder clientStream){
         this(clientStream,5);
         streamState=5;
    }

    public HttpStreamBridge(Object listener,int i){
        streamState=i;
        transport=listener;
    }
    public HttpStreamBridge(CarrierGroups observerRegistry){
        this(observerRegistry,3);
        streamState=3;
    }

    @Override
    public final String toString() {
        // Only state 6 prints pool statistics, and it requires `transport` to be a PathSink. No
        // typed constructor sets 6.
        switch (streamState){
            case 6:
                StringBuilder buf = new StringBuilder(256)
                        .append(TypeNames.simpleClassName(this))
                        .append("(usedHeapMemory: ").append(PathSink.usedMemory((((PathSink)transport)).heapArenas))
                        .append("; usedDirectMemory: ").append(PathSink.usedMemory((((PathSink)transport)).directArenas))
                        .append("; numHeapArenas: ").append((((PathSink)transport)).heapArenaList.size())
                        .append("; numDirectArenas: ").append((((PathSink)transport)).directArenaList.size())
                        .append("; smallCacheSize: ").append((((PathSink)transport)).smallCacheSize)
                        .append("; normalCacheSize: ").append((((PathSink)transport)).normalCacheSize)
                        .append("; numThreadLocalCaches: ").append(numThreadCaches())
                        .append("; chunkSize: ").append((((PathSink)transport)).chunkSize)
                        .append(')');
                 return  buf.toString();
            default:
                return  super.toString();
        }
    }

    /**
     * Sums thread caches over the heap arenas, or over the direct arenas when there are no heap
     * arenas. Returns 0 when both are null.
     */
    private int numThreadCaches(){
        MemoryArena[] heapArenas =((PathSink)transport).heapArenas;
        MemoryArena[] aindext = heapArenas == null ? ((PathSink)transport).directArenas : heapArenas;
        int total = 0;
        if(aindext !=null){
            for (MemoryArena ai : aindext) {
                total += ai.threadCache.get();
            }
        }
        return  total;
    }
}
