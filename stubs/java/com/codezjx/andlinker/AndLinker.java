// Stands in for AndLinker (com.codezjx.andlinker): binds to a service (package and class) and makes objects of the
// service's interfaces whose calls go to the objects the service registered with its AndLinkerBinder (see
// InvocationBinder). Calls made while unbound return the type's default value.
package com.codezjx.andlinker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.reflect.Proxy;

public final class AndLinker {

    public interface BindCallback {
        void onBind();

        void onUnBind();
    }

    private final Context context;
    private final String packageName;
    private final String className;
    private BindCallback bindCallback;
    private volatile IBinder binder;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
            if (bindCallback != null) bindCallback.onBind();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
            if (bindCallback != null) bindCallback.onUnBind();
        }
    };

    private AndLinker(Context context, String packageName, String className) {
        this.context = context;
        this.packageName = packageName;
        this.className = className;
    }

    public void setBindCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    public void bind() {
        if (bound) return;
        Intent intent = new Intent().setClassName(packageName, className);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind() {
        if (!bound) return;
        bound = false;
        context.unbindService(connection);
        if (binder != null) {
            binder = null;
            if (bindCallback != null) bindCallback.onUnBind();
        }
    }

    /** Unbinds and forgets the callback. */
    public void release() {
        unbind();
        bindCallback = null;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + " over " + className;
                }
            }
            IBinder remote = binder;
            if (remote == null || !remote.isBinderAlive()) return InvocationBinder.defaultValue(method.getReturnType());
            return method.invoke(InvocationBinder.proxy(service, remote), args);
        });
    }

    public static final class Builder {
        private final Context context;
        private String packageName;
        private String className;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder className(String className) {
            this.className = className;
            return this;
        }

        public AndLinker build() {
            if (packageName == null || className == null) throw new IllegalStateException("packageName and className are required");
            return new AndLinker(context, packageName, className);
        }
    }
}
