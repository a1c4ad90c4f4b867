/*
 * Defines the account binder contract and its marshalling on both sides. Stub runs in the service:
 * onTransact checks the interface token, reads the arguments in a fixed order and calls the
 * implementation. It then writes a no-exception header and the results. Proxy runs in the client
 * and writes the same fields in the same order under the shared transaction constants. Token
 * arguments travel behind a presence flag written by ParcelHelper. For the two authorize calls,
 * the service writes the possibly updated token back and Proxy reads it into the caller's own
 * object. Default answers every call with null or false.
 */
package com.torbedor.iReader.account;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IAccountProvider extends IInterface {

	String DESCRIPTOR = "com.torbedor.iReader.account.IAccountProvider";

	public String getUserName(String appId) throws RemoteException;

	public String getAppAuth(String appId) throws RemoteException;

	public void setShowLogin(boolean need) throws RemoteException;

	public String getUserId(String appId) throws RemoteException;

	public boolean authorize(String appId, boolean reauth, AuthToken token) throws RemoteException;

	public boolean authorizeInteractive(String appId, AuthToken token) throws RemoteException;

	public abstract class Stub extends Binder implements IAccountProvider {

		/**
		 * Each code is a distinct offset from FIRST_CALL_TRANSACTION, and Stub and Proxy use the
		 * same constants, so a code and its argument order must change on both sides together.
		 */
		public static final int TRANSACTION_authorize = IBinder.FIRST_CALL_TRANSACTION + 3;
		public static final int TRANSACTION_setShowLogin = IBinder.FIRST_CALL_TRANSACTION + 2;
		public static final int TRANSACTION_getAppAuth = IBinder.FIRST_CALL_TRANSACTION + 1;
		public static final int TRANSACTION_getUserId = IBinder.FIRST_CALL_TRANSACTION + 0;
		public static final int TRANSACTION_getUserName = IBinder.FIRST_CALL_TRANSACTION + 4;
		public static final int TRANSACTION_authorizeInteractive = IBinder.FIRST_CALL_TRANSACTION + 5;
		
		public Stub() {
			// Registers this stub under DESCRIPTOR so queryLocalInterface can return it to callers
			// in the same process.
			this.attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Within the same process the stub itself is returned and calls run directly without
		 * parcels; across processes a Proxy wraps the binder.
		 */
		public static IAccountProvider asInterface(IBinder obj){
			if(obj == null)
				return null;
			
			IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);
			if(iinterface != null && iinterface instanceof IAccountProvider)
				return (IAccountProvider) iinterface;
			else
				return new Proxy(obj);
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// The descriptor check covers only user transaction codes; INTERFACE_TRANSACTION lies
			// outside that range and is answered below without it.
			if(code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
				data.enforceInterface(DESCRIPTOR);
			
			switch (code) {
			case TRANSACTION_authorize:
				String id = data.readString();
				boolean reauth = data.readInt() != 0;
				// readObject returns null when the client wrote a 0 presence flag.
				AuthToken token = (AuthToken) ParcelHelper.readObject(data, AuthToken.CREATOR);
				boolean auth = authorize(id, reauth, token);
				reply.writeNoException();
				reply.writeInt(auth ? 1 : 0);
				// The reply is the no-exception header, the boolean as an int, then the flagged
				// token, which is the order Proxy.authorize reads.
				ParcelHelper.writeObject(reply, token, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			case TRANSACTION_getAppAuth:
				id = data.readString();
				String auth2 = getAppAuth(id);
				reply.writeNoException();
				reply.writeString(auth2);
				return true;
			case TRANSACTION_getUserId:
				id = data.readString();
				String uid2 = getUserId(id);
				reply.writeNoException();
				reply.writeString(uid2);
				return true;
			case TRANSACTION_getUserName:
				id = data.readString();
				String acc = getUserName(id);
				reply.writeNoException();
				reply.writeString(acc);
				return true;
			case TRANSACTION_authorizeInteractive:
				id = data.readString();
				token = (AuthToken) ParcelHelper.readObject(data, AuthToken.CREATOR);
				auth = authorizeInteractive(id, token);
				reply.writeNoException();
				reply.writeInt(auth ? 1 : 0);
				ParcelHelper.writeObject(reply, token, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			case TRANSACTION_setShowLogin:
				boolean need = data.readInt() != 0;
				setShowLogin(need);
				reply.writeNoException();
				return true;
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		/** Client side that forwards calls to the remote binder */
		public static class Proxy implements IAccountProvider {
			
			public IBinder remote;
			
			public Proxy(IBinder remote){
				this.remote = remote;
			}

			@Override
			public String getUserName(String appId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					// Pairs with enforceInterface in onTransact; a different descriptor is
					// rejected there.
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appId);
					remote.transact(TRANSACTION_getUserName, data, reply, 0);
					// Rethrows an exception the service recorded in the reply; a normal reply
					// starts with writeNoException.
					reply.readException();
					String ret = reply.readString();
					return ret;
				}finally{
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String getAppAuth(String appId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appId);
					remote.transact(TRANSACTION_getAppAuth, data, reply, 0);
					reply.readException();
					String ret = reply.readString();
					return ret;
				}finally{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void setShowLogin(boolean need) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(need ? 1 : 0);
					remote.transact(TRANSACTION_setShowLogin, data, reply, 0);
					reply.readException();
				}finally{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String getUserId(String appId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appId);
					remote.transact(TRANSACTION_getUserId, data, reply, 0);
					reply.readException();
					String ret = reply.readString();
					return ret;
				}finally{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean authorize(String appId, boolean reauth, AuthToken token) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appId);
					data.writeInt(reauth ? 1 : 0);
					// The token goes behind a presence flag, with flags 0 because it is an
					// argument and not a return value.
					ParcelHelper.writeObject(data, token, 0);
					remote.transact(TRANSACTION_authorize, data, reply, 0);
					reply.readException();
					boolean ret = reply.readInt() != 0;
					// A non-zero flag means the service sent the token back; its fields are read
					// into the caller's object, so the caller sees the service's updates there.
					if(reply.readInt() != 0)
						token.readFromParcel(reply);
					return ret;
				}finally{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean authorizeInteractive(String appId, AuthToken token) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appId);
					ParcelHelper.writeObject(data, token, 0);
					remote.transact(TRANSACTION_authorizeInteractive, data, reply, 0);
					reply.readException();
					boolean ret = reply.readInt() != 0;
					if(reply.readInt() != 0)
						token.readFromParcel(reply);
					return ret;
				}finally{
					reply.recycle();
					data.recycle();
				}
			}
			
			public String getInterfaceDescriptor(){
				return DESCRIPTOR;
			}
			
		}
	}

	/** Writes and reads nullable parcelables with a presence flag */
	class ParcelHelper{
		
		/**
		 * Returns null for a 0 flag; any non-zero flag is followed by the object's fields, read by
		 * creator.
		 */
		public static Object readObject(Parcel in, Parcelable.Creator<?> creator){
			return createTypedObject(in, creator);
		}
		
		public static <T> T createTypedObject(Parcel in, Parcelable.Creator<T> creator){
			return in.readInt() != 0 ? creator.createFromParcel(in) : null;
		}
		
		public static void writeObject(Parcel out, Parcelable value, int flags){
			writeTypedObject(out, value, flags);
		}
		
		/**
		 * Writes 1 and then the fields for a value, or just 0 for null, which matches
		 * createTypedObject.
		 */
		public static <T extends Parcelable> void writeTypedObject(Parcel out, T value, int flags){
			if(value != null){
				out.writeInt(1);
				value.writeToParcel(out, flags);
			}else{
				out.writeInt(0);
			}
		}
	}

	/** Implementation that does nothing */
	class Default implements IAccountProvider {

		@Override
		public String getUserName(String appId) throws RemoteException {
			return null;
		}

		@Override
		public String getAppAuth(String appId) throws RemoteException {
			return null;
		}

		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public void setShowLogin(boolean need) throws RemoteException {
		}

		@Override
		public String getUserId(String appId) throws RemoteException {
			return null;
		}

		@Override
		public boolean authorize(String appId, boolean reauth, AuthToken token) throws RemoteException {
			return false;
		}

		@Override
		public boolean authorizeInteractive(String appId, AuthToken token) throws RemoteException {
			return false;
		}
	}

}
