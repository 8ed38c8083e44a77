/*
 * Builds dynamic proxies for an interface and forwards their calls to a
 * FeatureFlagHolderBoundaryInterface delegate by reflection. createProxy defines the proxy in
 * ProxyFactory's class loader. ReflectiveInvocationHandler looks each called method up again by
 * name and parameter types in the delegate's class loader, so the two sides can hold different
 * copies of the same interface.
 */
package garteto.webkit;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.FeatureFlagHolderBoundaryInterface;

public final class ProxyFactory {

    /**
     * Proxy invocation handler which uses reflection to call through to an existing implementation.
     */
    public static final class ReflectiveInvocationHandler implements InvocationHandler {
        public final FeatureFlagHolderBoundaryInterface mDelegate;

        public ReflectiveInvocationHandler(@NonNull FeatureFlagHolderBoundaryInterface delegate) {
            super();
            mDelegate = delegate;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Resolving through the delegate's loader finds the interface as the delegate sees it,
            // because the Method passed in may belong to a copy loaded elsewhere.
            ClassLoader classLoader = mDelegate.getClass().getClassLoader();
            try {
                Class<?> clazz =
                        Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                // The lookup repeats on every call with no caching, and getDeclaredMethod finds
                // only methods declared directly on that class, not inherited ones.
                final Method m = clazz.getDeclaredMethod(method.getName(), method.getParameterTypes());
                return m.invoke(mDelegate, args);
            } catch (InvocationTargetException e) {
                // Unwraps so the caller sees the delegate's own exception rather than the
                // reflection wrapper.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Covers a missing class or method and access failures, rethrown unchecked with
                // the method named in the message.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }

    /**
     * Creates a proxy implementing {@code clazz}, with calls handled by {@code impl}.
     * Returns null when {@code impl} is null.
     */
    public static <T> T createProxy(@NonNull Class<T> clazz, InvocationHandler impl) {
        if (impl == null) {
            return null;
        }
        // clazz.cast gives a checked conversion to T, and the proxy implements only clazz.
        return clazz.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(),
                new Class[]{clazz}, impl));
    }
}
