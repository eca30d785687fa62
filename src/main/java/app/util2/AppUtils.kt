package app.util2

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process.myPid
import android.os.Process.myUid
import android.text.TextUtils
import android.util.Log
import android.view.View
import java.lang.reflect.Field
import java.nio.ByteOrder
import java.util.Collections
import androidx.work.WorkRequest
import K2.T0

abstract class AppUtils
{
    companion object
    {
        /** Error from the last failed ALPN class lookup. */
        @JvmField
        var alpnLoadError: ClassNotFoundException? = null

        @JvmField
        var reflectField: Field? = null

        @JvmField
        var logLevel = 3

        @JvmField
        var initialized = false

        /**
         * Checks [permission] for the current process and, where it maps to an app op, the op's mode.
         * Returns 0 when granted, -1 when the permission is denied and -2 when the app op is not allowed.
         */
        @JvmStatic
        fun checkAppPermission(context: Context, permission: String): Int {
            // A denied permission is returned as it is, so -1 here matches the denied result of
            // checkPermission.
            val needPermErr = -1
            val pid = myPid()
            val uid = myUid()
            var opPkgName: String? = context.packageName

            if (context.checkPermission(permission, pid, uid) == needPermErr)
                return needPermErr

            val sdkInt = Build.VERSION.SDK_INT
            // Permissions without an app op are granted at this point
            val op = (if (sdkInt >= 23) N.m_2.d(permission) else null) ?: return 0

            // Only reached when the package name is null; the first package of the uid is used in
            // its place.
            if (opPkgName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.isEmpty()) {
                    return needPermErr
                }
                opPkgName = packages[0]
            }

            var mode: Int
            // Mode 0 means allowed.
            if (myUid() == uid && Y.b_2.a(context.packageName, opPkgName)) {
                if (sdkInt >= 29) {
                    val appOpsManager = N.n_2.c(context)
                    // On API 29 and up the calling uid is checked first. Only if that is allowed
                    // is the process's own uid checked with the package from N.n_2.b.
                    mode = N.n_2.a(appOpsManager,
                        op, Binder.getCallingUid(),
                        opPkgName)
                    if (mode == 0) {
                        mode = N.n_2.a(appOpsManager, op, uid,
                            N.n_2.b(context))
                    }
                } else {
                    if (sdkInt < 23)
                        return -2
                    mode = N.m_2.c(N.m_2.a(context, AppOpsManager::class.java), op, opPkgName)
                }
            } else {
                if (sdkInt < 23)
                    return -2
                mode = N.m_2.c(N.m_2.a(context, AppOpsManager::class.java), op, opPkgName)
            }
            return if (mode != 0) -2 else 0
        }

        @JvmStatic
        fun View.clicks(): D1.b_2 {
            return D1.b_2(this)
        }

        @JvmStatic
        fun logDebug(tag: String, message: String, e: Throwable?) {
            if (isDebugLoggable(tag)) {
                Log.d(truncateTag(tag), message, e)
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String, e: Throwable?) {
            // Levels follow android.util.Log: 3 debug, 5 warn, 6 error. A logLevel at or below the
            // message level logs without asking Log.isLoggable.
            if (logLevel <= 6 || Log.isLoggable(truncateTag(tag), 6)) {
                Log.e(truncateTag(tag), message, e)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, message: String, e: Throwable?) {
            if (logLevel <= 5 || Log.isLoggable(truncateTag(tag), 5)) {
                Log.w(truncateTag(tag), message, e)
            }
        }

        @JvmStatic
        fun isDebugLoggable(tag: String): Boolean {
            return logLevel <= 3 || Log.isLoggable(truncateTag(tag), 3)
        }

        /**
         * Shortens tags longer than 23 characters on API levels below 24.
         */
        @JvmStatic
        fun truncateTag(tag: String): String {
            // Before API 24, Log.isLoggable rejects tags longer than 23 characters, so every tag
            // is passed through here first.
            return if (23 < tag.length && Build.VERSION.SDK_INT < 24) tag.substring(0, 23) else tag
        }

        /**
         * Looks up the value stored under the key in the current context, falling back to a default.
         */
        @JvmStatic
        fun getCurrentRegistry(): w3.k_2 {
            val context = K2.F_2.b()
            val key = z3.a.a
            com.bumptech.glide.c_2.o(context, "context")
            val entries: T0? = context.a
            // The lookup passes the key's hashCode together with the key itself.
            val value: Any? = entries?.b(key.hashCode(), 0, key)
            // A null stored value falls back to the key's own c, then to w3.f_2.c when that is
            // null too.
            val registry = (value ?: key.c) as w3.k_2?
            return registry ?: w3.f_2.c
        }

        /**
         * Encodes [len] bytes of [src] starting at [off], optionally breaking lines every 76 output characters.
         */
        @JvmStatic
        fun base64Encode(
            src: T2.l_2, off: Int, len: Int, lineBreak: Boolean, variant: b3.a, dstAllocator: T2.m_2
        ): T2.l_2 {
            d4.f_2.c(src, "src")
            // Example: len 10 gives 40 / 3 = 13, rounded up to a multiple of four as 16, the
            // padded output length.
            val encodedLen = 4L * len / 3L
            var dstLen = encodedLen + 3L and 3L.inv()
            if (lineBreak) {
                // One extra byte for each full 76-character line.
                dstLen += encodedLen / 76L // room for line separators
            }
            val dst = (dstAllocator as T2.b_2).b(
                if (dstLen < Integer.MAX_VALUE) dstLen.toInt() else Integer.MAX_VALUE
            ).u0(
                src.v0()
            )
            val lineLen = 76
            // Only whole 3-byte groups are encoded in the loop. With len 10 it handles offsets 0,
            // 3 and 6 and leaves one byte for the tail block.
            val last = len - 2
            var outputOff = 0
            var lineChars = 0
            var currentOff = 0
            while (currentOff < last) {
                encodeBlock(src, off + currentOff, 3, dst, outputOff,
                    variant.a)
                lineChars += 4
                // After 19 blocks (76 characters) a newline goes right after the block. Advancing
                // outputOff by one keeps it from being overwritten.
                if (lineBreak && lineChars == lineLen) {
                    dst.U0(outputOff + 4, '\n'.code)
                    lineChars = 0
                    outputOff++
                }
                currentOff += 3
                outputOff += 4
            }
            if (currentOff < len) {
                encodeBlock(src, off + currentOff, len - currentOff, dst, outputOff,
                    variant.a)
                outputOff += 4
            }
            // Drops a newline left at the very end when the output fills its last line exactly.
            if (outputOff > 1) {
                val b = dst.E(outputOff - 1).toInt()
                if (b == '\n'.code) {
                    outputOff--
                }
            }
            return dst.k1(0, outputOff)
        }

        /**
         * Encodes up to three bytes of [src] at [off] into four characters written to [dst] at [outputOff],
         * padding with '=' when fewer than three bytes are given.
         */
        @JvmStatic
        fun encodeBlock(src: T2.l_2, off: Int, inputLen: Int, dst: T2.l_2, outputOff: Int, base64Table: ByteArray) {
            var inBuff = 0
            // inBuff always holds the input bytes as a 24-bit value with the first byte in bits 16
            // to 23. The branches differ only in how the bytes come from src and how the four
            // characters are packed.
            if (src.v0() == ByteOrder.BIG_ENDIAN) {
                when (inputLen) {
                    1 -> inBuff = (src.E(off).toInt() and 0xff) shl 16
                    2 -> {
                        val value = src.O(off).toInt()
                        inBuff = ((value and 0xff00) shl 8) or ((value and 0xff) shl 8)
                    }
                    else -> if (inputLen > 0) {
                        val value = src.N(off)
                        inBuff = (value and 0xff0000) or (value and 0xff00) or (value and 0xff)
                    }
                }
                val encoded = when (inputLen) {
                    // The top six bits need no mask because inBuff never exceeds 24 bits.
                    3 -> (base64Table[inBuff ushr 18].toInt() shl 24) or
                        (base64Table[(inBuff ushr 12) and 0x3f].toInt() shl 16) or
                        (base64Table[(inBuff ushr 6) and 0x3f].toInt() shl 8) or
                        base64Table[inBuff and 0x3f].toInt()
                    2 -> (base64Table[inBuff ushr 18].toInt() shl 24) or
                        (base64Table[(inBuff ushr 12) and 0x3f].toInt() shl 16) or
                        (base64Table[(inBuff ushr 6) and 0x3f].toInt() shl 8) or
                        0x3d
                    1 -> (base64Table[inBuff ushr 18].toInt() shl 24) or
                        (base64Table[(inBuff ushr 12) and 0x3f].toInt() shl 16) or
                        0x3d3d
                    else -> return
                }
                dst.a1(outputOff, encoded)
            } else {
                when (inputLen) {
                    1 -> inBuff = (src.E(off).toInt() and 0xff) shl 16
                    2 -> {
                        val value = src.O(off).toInt()
                        // In this order the first input byte is the low byte of the value read.
                        inBuff = ((value and 0xff) shl 16) or (value and 0xff00)
                    }
                    else -> if (inputLen > 0) {
                        val value = src.N(off)
                        inBuff = ((value and 0xff) shl 16) or (value and 0xff00) or ((value and 0xff0000) ushr 16)
                    }
                }
                val encoded = when (inputLen) {
                    // Characters are packed in reverse, with the first character in the lowest
                    // byte.
                    3 -> base64Table[inBuff ushr 18].toInt() or
                        (base64Table[(inBuff ushr 12) and 0x3f].toInt() shl 8) or
                        (base64Table[(inBuff ushr 6) and 0x3f].toInt() shl 16) or
                        (base64Table[inBuff and 0x3f].toInt() shl 24)
                    2 -> base64Table[inBuff ushr 18].toInt() or
                        (base64Table[(inBuff ushr 12) and 0x3f].toInt() shl 8) or
                        (base64Table[(inBuff ushr 6) and 0x3f].toInt() shl 16) or
                        1023410176
                    1 -> base64Table[inBuff ushr 18].toInt() or
                        (base64Table[(inBuff ushr 12) and 0x3f].toInt() shl 8) or
                        1027407872
                    else -> return
                }
                dst.a1(outputOff, encoded)
            }
        }

        /**
         * Decodes the readable bytes of [buf] into a new buffer and marks them as read.
         */
        @JvmStatic
        fun copyBuffer(buf: T2.l_2): T2.l_2? {
            val variant = b3.a.STANDARD
            d4.f_2.c(buf, "src")
            val i = buf.O0()
            val length = buf.N0()
            val allocator = buf.b()
            val processor = x.n_2(0)
            // Decoded output needs at most three quarters of the input. A length of 100 reserves
            // 75 bytes.
            processor.e = (allocator as T2.b_2).b(length - (length ushr 2)).u0(buf.v0())
            processor.d = variant.b
            val clip: T2.l_2? = try {
                buf.z(i, length, processor)
                (processor.e as T2.l_2).k1(0, processor.b)
            } catch (err: Throwable) {
                (processor.e as T2.l_2).release()
                platform.C_2.l(err)
                null
            }
            // Runs whether or not decoding succeeded.
            buf.P0(buf.I1())
            return clip
        }

        // The mask is applied before narrowing to Int, then an arithmetic shift follows. Component
        // 14 with mask 6 gives 6 shr 1 = 3.
        @JvmStatic fun maskShift(component: Long, mask: Long) = (component and mask).toInt() shr 1

        @JvmStatic
        fun isAlpnAvailable(): Boolean {
            synchronized(AppUtils::class.java) {
                try {
                    // A null class loader makes Class.forName search the bootstrap class path. The
                    // class is initialized as well.
                    Class.forName("org.eclipse.jetty.alpn.ALPN", true, null)
                } catch (e: ClassNotFoundException) {
                    // Only ClassNotFoundException is caught; other loading errors propagate to the
                    // caller.
                    alpnLoadError = e
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isNpnAvailable(): Boolean {
            synchronized(AppUtils::class.java) {
                try {
                    Class.forName("org.eclipse.jetty.npn.NextProtoNego", true, null)
                } catch (e: ClassNotFoundException) {
                    return false
                }
            }
            return true
        }

        /**
         * Reads the system property [name] as a long within [min]..[max], or returns [default] when it is not set.
         */
        @JvmStatic
        fun getLongProperty(
            default: Long, min: Long, max: Long, name: String
        ): Long {
            var prop: String? = null
            try {
                prop = System.getProperty(name)
            } catch (err: SecurityException) {
                // Ignore
            }
            // The default is returned without a range check. A set value must parse and lie within
            // min..max, or IllegalStateException is thrown.
            return if (prop == null) default else {
                val res = prop.toLongOrNull() ?: throw IllegalStateException("System property '$name' has unrecognized value '$prop'")
                if (min <= res && res <= max) {
                    res
                } else {
                    throw IllegalStateException("System property '$name' should be in range $min..$max, but is '$res'")
                }
            }
        }

        /**
         * Int variant of [getLongProperty].
         */
        @JvmStatic fun getIntProperty(name: String, default: Int, min: Int = 1, max: Int = Integer.MAX_VALUE) =
            getLongProperty(
                default.toLong(),
                min.toLong(),
                max.toLong(),
                name,
            ).toInt()
    }

    open fun enqueue(
        requests: WorkRequest
    ) {
        val work = Collections.singletonList(requests)
        // Throws ClassCastException unless the subclass is an H0.k_2.
        val workManager = this as H0.k_2
        if (work.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = H0.e_2(workManager, work)
        // A continuation flagged i is not scheduled again; its ids are only logged.
        if (!continuation.i) {
            val runnable = Q0.d_2(continuation)
            (workManager.h as androidx.appcompat.app.g_2).k(runnable)
        } else {
            val throwables = arrayOf<Throwable>()
            androidx.work.p_2.q().C(
                H0.e_2.j,
                com.google.api.a.k("Already enqueued work ids (", TextUtils.join(", ", continuation.g), ")"),
                *throwables
            )
        }
    }

    abstract fun compareAndSetEntry(owner: I.h_2, expected: I.d_2?, update: I.d_2?): Boolean

    abstract fun compareAndSetValue(owner: I.h_2, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetNode(owner: I.h_2, expected: I.g_2?, update: I.g_2?): Boolean

    abstract fun linkNode(node: I.g_2, next: I.g_2?)

    abstract fun setNodeThread(node: I.g_2, thread: Thread?)
}
