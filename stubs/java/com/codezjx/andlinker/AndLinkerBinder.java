// Stands in for AndLinker (com.codezjx.andlinker): the Binder a service hands out (from onBind) to let clients call
// the objects registered with it.
package com.codezjx.andlinker;

import android.os.IBinder;

public interface AndLinkerBinder extends IBinder {

    void registerObject(Object target);

    void unRegisterObject(Object target);

    final class Factory {
        private Factory() {
        }

        public static AndLinkerBinder newBinder() {
            return new ServiceBinder();
        }
    }

    final class ServiceBinder extends InvocationBinder implements AndLinkerBinder {
        @Override
        public void registerObject(Object target) {
            if (!objects.contains(target)) objects.add(target);
        }

        @Override
        public void unRegisterObject(Object target) {
            objects.remove(target);
        }
    }
}
