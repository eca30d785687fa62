/*
 * Static helpers gathered in a companion object: a permission and app-op check returning 0, -1 or
 * -2, level-gated wrappers around android.util.Log, lookups for the Jetty ALPN and NPN classes, a
 * masked shift, and bounded readers of system properties. The log methods read the shared mutable
 * logLevel on every call, so changing it affects all later calls. isAlpnAvailable stores its
 * failure in alpnLoadError. getIntProperty widens its arguments and delegates to getLongProperty,
 * which throws when a property is present but unparsable or out of range.
 */
package app.util2

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process.myPid
import android.os.Process.myUid
import android.util.Log
import android.view.View
import com.jakewharton.rxbinding4.view.clicks as viewClicks
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Field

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
            // -1 equals PackageManager.PERMISSION_DENIED; it is both compared with checkPermission
            // and returned as the denial code.
            val needPermErr = -1
            val pid = myPid()
            val uid = myUid()
            // When this is null, the first package registered for the uid is used instead, and a
            // missing or empty package list counts as denied.
            var opPkgName: String? = context.packageName

            if (context.checkPermission(permission, pid, uid) == needPermErr)
                return needPermErr

            // permissionToOp exists only from API 23, so below that no op is found and any
            // permission that passed checkPermission returns 0.
            val sdkInt = Build.VERSION.SDK_INT
            // Permissions without an app op are granted at this point
            val op = (if (sdkInt >= 23) AppOpsManager.permissionToOp(permission) else null) ?: return 0

            if (opPkgName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.isEmpty()) {
                    return needPermErr
                }
                opPkgName = packages[0]
            }

            var mode: Int
            // When the op package is the context's own package, its mode is only checked;
            // otherwise noteProxyOpNoThrow records the op on behalf of opPkgName.
            if (myUid() == uid && context.packageName == opPkgName) {
                if (sdkInt >= 29) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)!!
                    // On API 29 and up the calling uid is checked first. Only if that is allowed
                    // is the process's own uid checked with the context's op package name.
                    mode = appOpsManager.checkOpNoThrow(
                        op, Binder.getCallingUid(),
                        opPkgName)
                    // 0 is AppOpsManager.MODE_ALLOWED, so either check failing leaves mode
                    // nonzero.
                    if (mode == 0) {
                        mode = appOpsManager.checkOpNoThrow(op, uid,
                            context.opPackageName)
                    }
                } else {
                    if (sdkInt < 23)
                        return -2
                    mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, opPkgName)
                }
            } else {
                if (sdkInt < 23)
                    return -2
                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, opPkgName)
            }
            // Every mode other than MODE_ALLOWED, including MODE_IGNORED and MODE_DEFAULT, maps to
            // -2.
            return if (mode != 0) -2 else 0
        }

        @JvmStatic
        fun View.clicks(): Observable<Unit> {
            // viewClicks is RxBinding's View.clicks imported under an alias, so this forwards to
            // it rather than calling itself.
            return viewClicks()
        }

        @JvmStatic
        fun logDebug(tag: String, message: String, e: Throwable?) {
            if (isDebugLoggable(tag)) {
                Log.d(truncateTag(tag), message, e)
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String, e: Throwable?) {
            // 6 is Log.ERROR. The message is logged when logLevel is 6 or below, or when the
            // platform enables ERROR for the tag; with logLevel 7, only the platform setting
            // decides.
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
            // 3 is Log.DEBUG, so the default logLevel of 3 makes this true for any tag.
            return logLevel <= 3 || Log.isLoggable(truncateTag(tag), 3)
        }

        /**
         * Shortens tags longer than 23 characters on API levels below 24.
         */
        @JvmStatic
        fun truncateTag(tag: String): String {
            // For example, a 30-character tag becomes its first 23 characters on API 23 and stays
            // whole on API 24.
            return if (23 < tag.length && Build.VERSION.SDK_INT < 24) tag.substring(0, 23) else tag
        }

        // Example: component 6 and mask 4 give 4, and 4 shr 1 is 2; toInt keeps only the low 32
        // bits before the shift.
        @JvmStatic fun maskShift(component: Long, mask: Long) = (component and mask).toInt() shr 1

        @JvmStatic
        fun isAlpnAvailable(): Boolean {
            // The null loader makes forName use the bootstrap class loader and run the class's
            // static initializer; both lookups lock on the AppUtils class object.
            synchronized(AppUtils::class.java) {
                try {
                    Class.forName("org.eclipse.jetty.alpn.ALPN", true, null)
                } catch (e: ClassNotFoundException) {
                    // Only the latest failure is kept, and a later successful lookup does not
                    // clear it.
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
            // A SecurityException leaves prop null, so the default is returned as if the property
            // were unset.
            var prop: String? = null
            try {
                prop = System.getProperty(name)
            } catch (err: SecurityException) {
                // Ignore
            }
            return if (prop == null) default else {
                // Bounds are inclusive: with min 1 and max 10, "5" returns 5, "42" throws the
                // range error and "abc" throws here.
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
}
