/*
 * Bridges Lua script and the UCGameSDK. Lua passes callback handles to init, and each SDK result
 * is turned into a short string and posted on the GL thread to one of those handles through
 * Cocos2dxLuaJavaBridge. All state is static, and init must come first. It schedules SDK setup on
 * the UI thread, and sInited turns true only when the SDK reports code 0. Until then most entry
 * points return at once, while a login request is kept in sToLogin and replayed from the init
 * callback. The Cocos2dxHelper context is cast to the x6 activity throughout.
 */
package sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.brilelor.x6.uc.x6;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class P9YouSdk {
	/**
	 * Only marks that init has run: a second init call keeps the first callbacks and ids.
	 */
	private static P9YouSdk sInstance;
	
	/**
	 * These are Lua function handles from init; sOtherCallback receives the init failure, login,
	 * logout and user-centre status strings.
	 */
	private static int sLoginCallback = 0;
	private static int sPayCallback = 0;
	private static int sClosePlatformCallback = 0;
	private static int sOtherCallback = 0;
	
	private static int sCpId = 0;
	private static int sGameId = 0;
	private static int sServerId = 0;
	
	/**
	 * Set true only by the create-button callback and reset by x6.onDestroy; x6 and login read it
	 * to avoid making a second button.
	 */
	public static boolean sIsFloatButtonCreated = false;
	/**
	 * Set when login reports code 0; nothing in this class sets it back to false.
	 */
	public static boolean sIsLogin = false;
	/**
	 * Read and lowered by x6.onResume; setShowSplash raises it again.
	 */
	public static boolean showSplash = true;
	
	/**
	 * sInited and sToLogin are changed under the class lock, both by the init callback and by the
	 * synchronized login. A login request therefore cannot fall between the readiness check and
	 * the replay.
	 */
	private static boolean sInited = false;
    private static boolean sToLogin = false;

    private final String TAG = "P9YouSdk";

	/**
	 * Always returns 1. For example, a second call with new ids still returns 1 and leaves the
	 * first ids and handles in place.
	 */
	public static int init(final int cpId,  final int gameId, final int serverId, int loginCallback, int payCallback, int closePlatformCallback, int otherCallback){
		if (null == sInstance) {
			sInstance = new P9YouSdk();
			
			sLoginCallback = loginCallback;
			sPayCallback = payCallback;
			sClosePlatformCallback = closePlatformCallback;
			sOtherCallback = otherCallback;
			
			sCpId = cpId;
			sGameId = gameId;
			sServerId = serverId;
			
			// Runs after the handles and ids are stored, so the callbacks it sets up see them.
			ucSdkInit();
		} 
		
		return 1;
	} 
    
    /**
     * Posts all setup to the UI thread and shows a non-cancellable progress dialog that only the
     * init callback dismisses.
     */
    private static void ucSdkInit(){
		((Activity)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable() {
			public void run() {
				final ProgressDialog dialog = ProgressDialog.show(Cocos2dxHelper.getContext(), "", "平台初始化中", true);  
				dialog.setCancelable(false);
	 		
		        // The logout listener is installed before initSDK is called, so it is in place
		        // whatever init reports.
		        registerLogoutListener();
		    	try{
		 			GameParamInfo gameParamInfo = new GameParamInfo();
		 			gameParamInfo.setCpId(sCpId);
		 			gameParamInfo.setGameId(sGameId);
		 			gameParamInfo.setServerId(sServerId);
		 			gameParamInfo.setFeatureSwitch(new FeatureSwitch(true,false));
		    		UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
		    		UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
		    		UCGameSDK.defaultSDK().initSDK((x6) Cocos2dxHelper.getContext(), UCLogLevel.ERROR, false, gameParamInfo,
		 					new UCCallbackListener<String>() {
		 						public void callback(int code, String msg) {
		 							dialog.dismiss();
		 							Log.e("UCGameSDK","UCGameSDK初始化msg:"+msg+",code:"+code+",debug:true\n");
		 							//当初始化成功时才可进入游戏
		 							switch (code) {
		 							// Code 0 marks the SDK ready and, if login was requested
		 							// earlier, starts it now while holding the same lock login
		 							// uses.
		 							case 0:
		 							synchronized (P9YouSdk.class) {
		 		                        sInited = true;
		 		                        if (sToLogin) {
                                            login();
                                        }
		 							}
		 		                        break;							
		 							// Code -100 sends init_platform_fail to sOtherCallback; any
		 							// other non-zero code only dismisses the dialog and logs, and
		 							// sInited stays false.
		 							case -100:
		 								// 初始化失败，通知Lua
	 				             		((x6)Cocos2dxHelper.getContext()).runOnGLThread(new Runnable()
	 									{
	 										@Override
	 										public void run()
	 										{
	 											Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sOtherCallback, "init_platform_fail");
	 										}});
		 								break;
		 							}
		 						}
		 					});
		 		} catch (UCCallbackListenerNullException e) {
		 			e.printStackTrace();
		 		} catch (Exception e) {
		 			e.printStackTrace();
		 		}
			}});
    }
    
    /**
     * Before init succeeds, it only records the request for the init callback to replay.
     * Afterwards it clears the request and opens the SDK login on the UI thread.
     */
    public static synchronized void login()
    {
        if (!sInited){
            sToLogin = true;
        } else {
            sToLogin = false;
            ((Activity)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable() {
                public void run() {
                    try{
                        UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
    
                            @Override
                            public void callback(int code, String msg) {
                                Log.e("UCGameSDK","UCGameSdk登录回调:code=" + code + ",msg=" + msg);
                                // On success it marks the login, creates and shows the float
                                // button, and sends Lua "success hehe " followed by the SDK
                                // session id. For example, session id abc gives "success hehe
                                // abc".
                                if(code == 0) {
                                    final String str = "success" + " hehe " + UCGameSDK.defaultSDK().getSid();
                                    Log.e("UCGameSDK","enter login callback before");
                                    // 已经登录成功
                                    sIsLogin = true;
                                    P9YouSdk.ucSdkCreateFloatButton();
                                    P9YouSdk.ucSdkShowFloatButton(true);
                                    ((x6)Cocos2dxHelper.getContext()).runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sLoginCallback, str);
                                        }
                                    });
                                }
                                // This second notice runs for every code, success included. -10
                                // sends login_no_init, -600 sends login_exit, and any other code
                                // sends null to sOtherCallback.
                                final String retStr;
            
                                if(code == -10)
                                    retStr = "login_no_init";     
                                else if(code == -600)
                                    retStr = "login_exit";
                                else 
                                    retStr = null;
                                ((x6)Cocos2dxHelper.getContext()).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sOtherCallback, retStr);
                                    }
                                });
                            }
            
                        };
                        UCGameSDK.defaultSDK().login((Activity)Cocos2dxHelper.getContext(), loginCallbackListener);
                    } catch (UCCallbackListenerNullException e) {
                        e.printStackTrace();
                    }
                }});
        } 
    }
	
	/**
	 * Returns at once before init succeeds; the outcome reaches Lua later through the shared
	 * payResultListener.
	 */
	public static void pay(String sn, String desc, String billTitle, String roleName, String roleId, String grade,
			String notifyUrl, String serverId, int price, int amount){
	    if(!sInited) {
	        return ;
	    }
		PaymentInfo pInfo=new PaymentInfo();
		// serverId must be a decimal integer string, or parseInt throws NumberFormatException out
		// of pay.
		pInfo.setServerId(Integer.parseInt(serverId));
		pInfo.setRoleId(roleId);
		pInfo.setRoleName(roleName);
		pInfo.setGrade(grade);
		// The order number travels as custom info; for example, sn 123 becomes orderid=123.
		pInfo.setCustomInfo("orderid=" + sn);
		pInfo.setAmount(price);
		try {
			UCGameSDK.defaultSDK().pay(Cocos2dxHelper.getContext().getApplicationContext(), pInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}
	
	}
	
	/**
	 * Returns silently before init succeeds; a UCCallbackListenerNullException from the SDK is
	 * swallowed.
	 */
	public static void logout(){
	    if(!sInited)
	    {
	        return;
	    }
	    try {
            UCGameSDK.defaultSDK().logout();
        } catch (UCCallbackListenerNullException e) {
        }
	}
    
    /**
     * Each logout status is mapped to a string and posted on the GL thread to sOtherCallback.
     * Codes -10, -11, 0 and -2 have names, and any other code sends null.
     */
    private static void registerLogoutListener() {
        try {
            UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
                @Override
                public void callback(int statuscode, String msg) {
                    Log.e("UCGameSDK", "退出账号" + msg + statuscode);
                    final String retStr;
                    if(statuscode == -10)
                        retStr = "logout_no_init";     
                    else if (statuscode == -11)
                        retStr = "logout_no_login";  
                    else if (statuscode == 0)
                        retStr = "logout_success"; 
                    else if (statuscode == -2)
                        retStr = "logout_fail"; 
                    else 
                      retStr = null;  
                    
                    ((x6)Cocos2dxHelper.getContext()).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sOtherCallback, retStr);
                        }
                    });
                }
            });
        } catch (UCCallbackListenerNullException e) {
        }
    }
    
    /**
     * Asks the SDK to exit on the UI thread. Status -702 reports success and -703 reports fail to
     * sClosePlatformCallback; any other status sends null.
     */
    public static void closePlatform(){
        if(!sInited)
            return ;
        ((Activity)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable() {
            public void run() {
            	UCGameSDK.defaultSDK().exitSDK((x6) Cocos2dxHelper.getContext(), new UCCallbackListener<String>() {

                    @Override
                    public void callback(int statuscode, String data){
                    	String str = null;
                        if (-703 == statuscode) {
                            str = "fail";
                        } else if (-702 == statuscode) {
                            Log.e("UCGameSDK","关闭SDK");
                            str =  "success";                            
                        }
                        Log.e("UCSDK","closePlatform"+str);
                        final String retStr = str;
                        ((x6)Cocos2dxHelper.getContext()).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("UCGameSDk", "enter login callback");
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sClosePlatformCallback, retStr);
                            }
                        });
                        
                    }
                });
            }
        });
    }
    
    /**
     * Passes zone and role straight to the SDK on the calling thread, but only after init has
     * succeeded.
     */
    public static void ucSdkNotifyZone(String zoneName, String roleId, String roleName) {
    	if(!sInited)
    		return;
        UCGameSDK.defaultSDK().notifyZone(zoneName, roleId, roleName);
        Log.e("UCGameSDK","通知sdk用户进入游戏分区");
    }

    /**
     * Packs the role and server fields into a JSON object under fixed keys and submits it with the
     * given type. Unlike the static calls, it does not check sInited, and it drops any exception.
     */
    private void ucSdkSubmitExtendData(String type, String roleId, String roleName, String serverName, int serverId){
    	try {  
		    JSONObject jsonExData = new JSONObject(); 
		    jsonExData.put("roleId", roleId);  
		    jsonExData.put("roleName", roleName);  
		    jsonExData.put("serverId", serverId);  
		    jsonExData.put("serverName", serverName);  
	        UCGameSDK.defaultSDK().submitExtendData(type, jsonExData);
	        Log.e("UCGameSDK","提交游戏扩展数据给游戏sdk");
    	} catch (Exception e) {  
    		
    	}
    }
    
	/**
	 * sIsFloatButtonCreated turns true only inside the SDK callback, so it stays false if creation
	 * throws.
	 */
	public static void ucSdkCreateFloatButton(){
		if (!sInited) {
			return;
		}
		
		((x6)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable()
		{
		@Override
		public void run()
		{
		try
		{
		UCGameSDK.defaultSDK().createFloatButton(((x6) Cocos2dxHelper.getContext()), new UCCallbackListener<String>() {
		@Override
		public void callback(int statuscode, String data) {
			Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  " + "data == " + data);
			sIsFloatButtonCreated = true;
		}
		});
		}
		catch (UCCallbackListenerNullException e)
		{
		e.printStackTrace();
		}
		catch (UCFloatButtonCreateException e)
		{
		e.printStackTrace();
		}
		}});
	}
	
	/**
	 * Shows or hides the button on the UI thread; every caller in this code passes true.
	 */
	public static void ucSdkShowFloatButton(final boolean isVisible){
		if (!sInited) {
			return;
		}
		Log.d("SelectServerActivity`floatButton Callback", "hehe");
		((x6)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable()
	{
		@Override
		public void run()
	{
		try
		{
		UCGameSDK.defaultSDK().showFloatButton(((x6) Cocos2dxHelper.getContext()), 0.0, 50.0, isVisible);
		}
		catch (UCCallbackListenerNullException e)
		{
		e.printStackTrace();
		}
		}});
	}
	
	/**
	 * Leaves sIsFloatButtonCreated as it is; x6.onDestroy clears it after calling this.
	 */
	public static void ucSdkDestoryFloatButton(){
		if (!sInited) {
			return;
		}
		((x6)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable()
		{
		@Override
	    public void run()
		{
		UCGameSDK.defaultSDK().destoryFloatButton((x6) Cocos2dxHelper.getContext());
		}});
	}

	/**
	 * Runs on the calling thread. Status 0, -10 and -11 map to the usercenter success, no_init and
	 * no_login strings for sOtherCallback, and other statuses send null.
	 */
	public static void ucSdkEnterUserCenter(){
		if (!sInited) {
			return;
		}
		try {
			UCGameSDK.defaultSDK().enterUserCenter((x6) Cocos2dxHelper.getContext(),new UCCallbackListener<String>(){

				@Override
				public void callback(int statuscode, String data) {
					final String retStr;
					switch (statuscode) {
					case 0:
						retStr = "enter_usercenter_success";
						break;
					case -10:
	 	            	retStr = "enter_usercenter_no_init"; 
	 	                break;
					case -11:
	 	            	retStr = "enter_usercenter_no_login";//需要登录
	 	                break;
					default:
						retStr = null;
						break;
					}
					
					((x6)Cocos2dxHelper.getContext()).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sOtherCallback, retStr);
	                      }
                                    });
					
				}});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens the SDK page named vip; the callback ignores the status, so Lua gets no reply.
	 */
	public static void enterVipUI(){
		if (!sInited) {
			return;
		}
		try {
			UCGameSDK.defaultSDK().enterUI((x6) Cocos2dxHelper.getContext(),"vip",new UCCallbackListener<String>() {
	
				@Override
				public void callback(int statusCode, String data) {
				}
	
			});
		} catch (UCCallbackListenerNullException e) {
		}
	}	
	
	/**
	 * Re-arms the splash so the next x6.onResume starts SplashActivity again.
	 */
	public static void setShowSplash(){
	    showSplash = true;
	}
	/*
	 * 支付结果通知
	 */
	//支付单例回调监听器
	private static  UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {

		// Built once and shared by every pay call. -10 gives pay_no_init, and 0 with a non-null
		// order gives pay_success after printing the order fields. -500 gives pay_exit. Any other
		// code, or 0 with a null order, sends null to sPayCallback.
		@Override
		public void callback(int statusCode, OrderInfo orderInfo) {
			String result = null;
			if (statusCode == -10) {
				result = "pay_no_init"; 
			}
			if (statusCode == 0 && null != orderInfo) {
				String orderId = orderInfo.getOrderId();//获取订单id
				float orderAmount = orderInfo.getOrderAmount();//获取订单总金额
				int payWay = orderInfo.getPayWay();//获取支付方式
				String payWayName = orderInfo.getPayWayName();//获取支付方式名称
				System.out.print(orderId + "," + orderAmount + "," + payWay + ","
						+ payWayName);
				result = "pay_success"; 	
			} 
			
			if (statusCode == -500) {
				result = "pay_exit";
			} 
			final String retStr = result;
			((x6)Cocos2dxHelper.getContext()).runOnGLThread(new Runnable() {
                 @Override
                  public void run() {
	                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sPayCallback, retStr);
	              }
	        });
		}
		
	};
  
}
