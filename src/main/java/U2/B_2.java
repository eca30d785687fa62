/*
 * Privileged action that reports whether a class's public method, found by name and parameter
 * types, carries the C_2 annotation. A lookup that fails with NoSuchMethodException yields FALSE
 * and is logged at debug level through D_2's shared logger.
 */
package U2;

import java.lang.reflect.Method;
import java.security.PrivilegedExceptionAction;

public final class B_2 implements PrivilegedExceptionAction {
    public final Class a;
    public final String b;
    public final Class[] c;

    public B_2(Class clazz, String methodName, Class[] parameterTypes) {
        this.a = clazz;
        b = methodName;
        this.c = parameterTypes;
    }

    @Override
    public final Object run() {
        boolean result = false;
        String methodName = b;
        Class clazz = this.a;
        Method method;
        try {
            method = clazz.getMethod(methodName, c);
        } catch (NoSuchMethodException e) {
            m3.b_2 logger = D_2.a;
            if (logger.isDebugEnabled()) {
                logger.f("Class {} missing method {}, assume we can not skip execution", clazz, methodName, e);
            }
            return Boolean.FALSE;
        }
        // getMethod returns a Method or throws, so the answer is true only when C_2 is present and
        // otherwise stays false.
        return method != null && method.isAnnotationPresent(C_2.class) ? true : result;
    }
}
