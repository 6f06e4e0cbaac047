/*
 * Stand-in for com.android.vending.billing.IInAppBillingService, the store's in-app billing service
 * interface (In-app Billing API v3, normally generated from IInAppBillingService.aidl, which is not in
 * the tree). The app binds it with the action com.android.vending.billing.InAppBillingService.BIND in
 * the package com.android.vending. Stub.asInterface gives back a service object living in the same
 * process, such as StandInBillingStore; there is no store process to marshal calls to here.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInAppBillingService) {
                return (IInAppBillingService) iin;
            }
            throw new IllegalArgumentException("Not an in-process billing service: " + obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
