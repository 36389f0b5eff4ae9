// Stands in for AndLinker (com.codezjx.andlinker): a Binder that runs, on the objects registered with it, the calls
// that arrive as transactions (interface name, method name, arguments), and the proxy that sends such calls. An
// interface-typed argument (a callback) travels as a Binder of its own, so the far side calls back through it.
package com.codezjx.andlinker;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class InvocationBinder extends Binder {
    static final int INVOKE = IBinder.FIRST_CALL_TRANSACTION;
    private static final Map<Object, InvocationBinder> CALLBACK_BINDERS = new WeakHashMap<>();

    final List<Object> objects = new CopyOnWriteArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != INVOKE) return super.onTransact(code, data, reply, flags);
        String interfaceName = data.readString();
        String methodName = data.readString();
        int argc = data.readInt();
        try {
            for (Object target : objects) {
                for (Class<?> type : target.getClass().getInterfaces()) {
                    if (!type.getName().equals(interfaceName)) continue;
                    for (Method method : type.getMethods()) {
                        if (!method.getName().equals(methodName) || method.getParameterTypes().length != argc) continue;
                        Object[] args = new Object[argc];
                        for (int i = 0; i < argc; i++) args[i] = readArg(data, method.getParameterTypes()[i]);
                        Object result = method.invoke(target, args);
                        if (reply != null) {
                            reply.writeInt(0);
                            reply.writeValue(result);
                        }
                        return true;
                    }
                }
            }
            throw new NoSuchMethodException(interfaceName + "." + methodName + " is not registered");
        } catch (Exception e) {
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            if (reply != null) {
                reply.writeInt(1);
                reply.writeString(String.valueOf(cause));
            }
            return true;
        }
    }

    private Object readArg(Parcel data, Class<?> type) {
        if (data.readInt() == 1) {
            IBinder binder = data.readStrongBinder();
            return binder == null ? null : proxy(type, binder);
        }
        return data.readValue(type.getClassLoader() != null ? type.getClassLoader() : getClass().getClassLoader());
    }

    private static boolean isCallback(Class<?> type, Object arg) {
        return arg != null && type.isInterface() && !(arg instanceof List) && !(arg instanceof Map)
                && !(arg instanceof android.os.Parcelable) && !(arg instanceof CharSequence);
    }

    private static void writeArg(Parcel data, Class<?> type, Object arg) {
        if (isCallback(type, arg)) {
            InvocationBinder binder;
            synchronized (CALLBACK_BINDERS) {
                binder = CALLBACK_BINDERS.get(arg);
                if (binder == null) {
                    binder = new InvocationBinder();
                    binder.objects.add(arg);
                    CALLBACK_BINDERS.put(arg, binder);
                }
            }
            data.writeInt(1);
            data.writeStrongBinder(binder);
        } else {
            data.writeInt(0);
            data.writeValue(arg);
        }
    }

    /** An object of the interface whose calls go to the binder; proxies of one binder are equal. */
    @SuppressWarnings("unchecked")
    static <T> T proxy(final Class<T> type, final IBinder remote) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return args[0] != null && Proxy.isProxyClass(args[0].getClass())
                                    && Proxy.getInvocationHandler(args[0]) instanceof RemoteHandler
                                    && ((RemoteHandler) Proxy.getInvocationHandler(args[0])).binder() == remote;
                        case "hashCode":
                            return remote.hashCode();
                        default:
                            return type.getName() + "@" + remote;
                    }
                }
                return call(remote, type, method, args);
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new RemoteHandler(remote, handler));
    }

    private static Object call(IBinder remote, Class<?> type, Method method, Object[] args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(type.getName());
            data.writeString(method.getName());
            int argc = args == null ? 0 : args.length;
            data.writeInt(argc);
            // Arguments travel one way only, so what the far side changes in an array or
            // Parcelable never comes back, unlike AndLinker's @Out and @Inout parameters.
            for (int i = 0; i < argc; i++) writeArg(data, method.getParameterTypes()[i], args[i]);
            // Every call waits for its reply (flags 0), so a method that AndLinker marks @OneWay
            // and sends one-way still blocks here.
            remote.transact(INVOKE, data, reply, 0);
            reply.setDataPosition(0);
            if (reply.dataAvail() == 0) return defaultValue(method.getReturnType());
            if (reply.readInt() != 0) throw new IllegalStateException("remote call failed: " + reply.readString());
            Object result = reply.readValue(type.getClassLoader());
            return result == null ? defaultValue(method.getReturnType()) : result;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }

    private static final class RemoteHandler implements InvocationHandler {
        private final IBinder binder;
        private final InvocationHandler handler;

        RemoteHandler(IBinder binder, InvocationHandler handler) {
            this.binder = binder;
            this.handler = handler;
        }

        IBinder binder() {
            return binder;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return handler.invoke(proxy, method, args);
        }
    }
}
