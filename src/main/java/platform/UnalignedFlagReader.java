package platform;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import app.exec.ToastUtil;

/**
 * A {@link PrivilegedAction} to obtain a flag from the java.nio.Bits class that indicates whether the platform supports
 * unaligned access.
 */
public final class UnalignedFlagReader implements PrivilegedAction<Object> {
    @Override
    public Object run() {
        final Class<?> bitsClass;
        final int javaVersion;
        try {
            // false loads the class without running its static initialiser.
            bitsClass = Class.forName("java.nio.Bits", false, PlatformInfo.getClassLoader());
            javaVersion = PlatformInfo.getJavaVersion();

            // The field is tried only on Java 9 or later and when isUnalignedSupported reports
            // true.
            if (PlatformInfo.isUnalignedSupported() && javaVersion >= 9) {
                // From Java 11 on the static field is looked up as "UNALIGNED"
                final String fieldName = javaVersion >= 11? "UNALIGNED" : "unaligned";
                try {
                    final Field unalignedField = bitsClass.getDeclaredField(fieldName);
                    // A field of any other type falls through to the method lookup.
                    if (unalignedField.getType() == boolean.class) {
                        // Read the static boolean field through Unsafe
                        final long offset = PlatformInfo.unsafe.staticFieldOffset(unalignedField);
                        return PlatformInfo.unsafe.getBoolean(
                                PlatformInfo.unsafe.staticFieldBase(unalignedField), offset);
                    }
                } catch (NoSuchFieldException e) {
                    // We'll fall back to the below method.
                }
            }

            // No usable static field, so fall back to the "unaligned()" method.
            Method unalignedMethod = bitsClass.getDeclaredMethod("unaligned");
            // trySetAccessible reports failure by returning an exception, which becomes the
            // result.
            RuntimeException error = ToastUtil.trySetAccessible(unalignedMethod, true);
            if (error != null) {
                return error;
            }

            // The receiver is null because unaligned() is invoked as a static method.
            return unalignedMethod.invoke((Object) null);
        } catch (NoSuchMethodException e) {
            return e;
        } catch (SecurityException e) {
            return e;
        } catch (IllegalAccessException e) {
            return e;
        } catch (ClassNotFoundException e) {
            return e;
        } catch (InvocationTargetException e) {
            return e;
        }
    }
}
