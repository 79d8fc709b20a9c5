/*
 * Stand-in for the UC game SDK (sign-in and billing service, not rebuilt). It answers from its own
 * state and the caller's input and logs every call. As billing it answers unpaid unless a test
 * calls setPaysForTest(true).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static UCGameSDK sDefault;

	private UCOrientation mOrientation;
	private UCLoginFaceType mLoginFace;
	private boolean mInited;
	private String mSid;
	private UCCallbackListener<String> mLogoutListener;
	private boolean mFloatButtonCreated;
	private boolean mPays;

	public static UCGameSDK defaultSDK() {
		if (sDefault == null) {
			sDefault = new UCGameSDK();
		}
		return sDefault;
	}

	/** Only a test's own call makes the stand-in pay. */
	public void setPaysForTest(boolean pays) {
		mPays = pays;
	}

	public void setOrientation(UCOrientation orientation) {
		mOrientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFace) {
		mLoginFace = loginFace;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		mInited = info.getCpId() > 0 && info.getGameId() > 0;
		Log.i(TAG, "initSDK " + info + " orientation=" + mOrientation + " loginUI=" + mLoginFace + " log=" + logLevel);
		listener.callback(mInited ? 0 : -100, mInited ? "init ok" : "bad cpId or gameId");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "login");
		if (!mInited) {
			listener.callback(-10, null);
			return;
		}
		mSid = UUID.randomUUID().toString();
		listener.callback(0, mSid);
	}

	public String getSid() {
		return mSid;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		mLogoutListener = listener;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(mLogoutListener);
		Log.i(TAG, "logout " + mSid);
		int code = !mInited ? -10 : mSid == null ? -11 : 0;
		mSid = null;
		mLogoutListener.callback(code, null);
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay " + info);
		if (!mInited) {
			listener.callback(-10, null);
		} else if (mPays) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount()));
		} else {
			listener.callback(-500, null);
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		listener.callback(-702, null);
	}

	public void notifyZone(String zoneName, String roleId, String roleName) {
		Log.i(TAG, "notifyZone " + zoneName + " " + roleId + " " + roleName + " on " + Thread.currentThread().getName());
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		mFloatButtonCreated = true;
		Log.i(TAG, "createFloatButton");
		listener.callback(0, null);
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton " + x + "," + y + " shown=" + (mFloatButtonCreated && visible));
	}

	public void destoryFloatButton(Activity activity) {
		mFloatButtonCreated = false;
		Log.i(TAG, "destoryFloatButton");
	}

	public void enterUserCenter(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "enterUserCenter");
		listener.callback(!mInited ? -10 : mSid == null ? -11 : 0, null);
	}

	public void enterUI(Activity activity, String name, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "enterUI " + name);
		listener.callback(0, name);
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}
}
