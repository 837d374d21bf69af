/*
 * Stand-in for the Honor wallet's transit card service interface (com.hihonor.wallet.sdk), written
 * from HonorService's calls. Every call answers the wallet's JSON: resultCode, resultMsg, data.
 * The wallet is served in this process only (SmartcardOpenService), so Proxy has no remote side.
 */
package com.hihonor.wallet.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface ISmartcardOpenService extends IInterface {

    String jumpHonorWallet() throws RemoteException;

    String preIssueCard(Map<String, String> params) throws RemoteException;

    String issueCard(Map<String, String> params) throws RemoteException;

    String checkServiceStatus(Map<String, String> params) throws RemoteException;

    String queryCplc() throws RemoteException;

    String queryTrafficCardInfo(String issuerId, int dataType) throws RemoteException;

    String recharge(Map<String, String> params) throws RemoteException;

    String deleteCard(Map<String, String> params) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact or asInterface, so calls that
     * arrive as transactions from another process are never unpacked into these methods.
     */
    abstract class Stub extends Binder implements ISmartcardOpenService {

        public static final String DESCRIPTOR = "com.hihonor.wallet.sdk.ISmartcardOpenService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ISmartcardOpenService {

            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * An AIDL-generated Proxy passes each call to remote through transact; this one never
             * touches remote, and every method throws RemoteException instead.
             */
            private static RemoteException unreachable() {
                return new RemoteException("wallet service not in this process");
            }

            @Override
            public String jumpHonorWallet() throws RemoteException {
                throw unreachable();
            }

            @Override
            public String preIssueCard(Map<String, String> params) throws RemoteException {
                throw unreachable();
            }

            @Override
            public String issueCard(Map<String, String> params) throws RemoteException {
                throw unreachable();
            }

            @Override
            public String checkServiceStatus(Map<String, String> params) throws RemoteException {
                throw unreachable();
            }

            @Override
            public String queryCplc() throws RemoteException {
                throw unreachable();
            }

            @Override
            public String queryTrafficCardInfo(String issuerId, int dataType) throws RemoteException {
                throw unreachable();
            }

            @Override
            public String recharge(Map<String, String> params) throws RemoteException {
                throw unreachable();
            }

            @Override
            public String deleteCard(Map<String, String> params) throws RemoteException {
                throw unreachable();
            }
        }
    }
}
