/*
 * Static holder of a logger, an A_2 instance, and a helper that runs a B_2 annotation check under
 * AccessController.doPrivileged.
 */
package U2;

import java.security.AccessController;
import java.security.PrivilegedActionException;

public abstract class D_2 {
    public static final m3.b_2 a = K2.H0_2.c(D_2.class.getName());
    public static final A_2 b = new A_2();

    public static boolean a(Class clazz, String methodName, Class... parameterTypes) throws PrivilegedActionException {
        // Unboxes the Boolean that B_2.run returns.
        return (Boolean) AccessController.doPrivileged(new B_2(clazz, methodName, parameterTypes));
    }
}
