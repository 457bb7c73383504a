/*
 * Connects a Cocos2d-x game's native code with Android. Static methods called from native code
 * post Messages to a UI-thread Handler, which shows dialogs, notifications, a loading spinner and
 * an embedded WebView. Button clicks, HTTP replies and sound requests from those UI events are
 * queued in Vectors, and MainThreadRun hands them back to native callbacks, at most one per queue
 * on each call. Sockets go through one shared BaseThread and settings through the
 * SharedPreferences file "config". Payment and WeChat login and sharing go through their SDKs and
 * report back through native methods. The constructor must run first, because most static methods
 * read mActivity, mUiHandler, m_BaseThread or wxAPI, which it sets.
 */
package com.bf.wzmjtest;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.habei.ShowWebView;
import com.habei.tbnn.R;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import org.OpenUDID.OpenUDID_manager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;

@SuppressLint("HandlerLeak") 
public class SysFunc{
	/**
	 * Needs the activity's layout to be in place already, since it looks up the progress bar and
	 * web view by id and hides both. MyHandler is created here, so its messages run on the looper
	 * of the thread that calls this constructor.
	 */
	public SysFunc(Cocos2dxActivity activity){
		mActivity = activity;
		OpenUDID_manager.sync(activity);
		mUiHandler = new MyHandler();
		pb = ((ProgressBar)mActivity.findViewById(R.id.progressBar));
        pb.setVisibility(View.GONE);
		m_WebView = (WebView)mActivity.findViewById(R.id.game_webview);
		m_WebView.setVisibility(View.GONE);
		m_BaseThread = new BaseThread(mActivity, 0);
		
		DisplayMetrics dm = new DisplayMetrics();  
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		nGameWidth = dm.widthPixels;
		nGameHeight = dm.heightPixels;
		// Keeps the longer side in nGameWidth so the pair describes landscape. A 1080x1920
		// portrait reading becomes nGameWidth 1920 and nGameHeight 1080; equal sides take this
		// branch without any change.
		if(nGameHeight >= nGameWidth){
			nGameWidth = dm.heightPixels;
			nGameHeight = dm.widthPixels;
		}
		
		// This single IWXAPI instance is used by shareWeixin, shareCircle, weixinLogin and
		// isWeixinInstalled.
		wxAPI = WXAPIFactory.createWXAPI(mActivity, APP_ID, true);
		wxAPI.registerApp(APP_ID);
	}
	
	/**
	 * Set by the constructor and read by the static methods; a second SysFunc instance would
	 * overwrite them for every caller.
	 */
	static Cocos2dxActivity mActivity;		
	static BaseThread m_BaseThread;
	public static int   nGameWidth;
	public static int   nGameHeight;
	
	static MyHandler mUiHandler;	
	
	private static BroadcastReceiver batteryReceiver;
	
	/**
	 * Message "what" codes for mUiHandler. Later groups reuse the same numbers (Send and
	 * MacAddress are both 6, Connect equals GetScreenWidth), so a value only has meaning together
	 * with the switch it is passed to.
	 */
	static  final int LocalNotification = 0;
	static  final int SysMessageBox		= 1;
	static  final int AddLoading		= 2;
	static  final int RemoveLoading		= 3;
	static  final int GetScreenWidth	= 4;
	static  final int GetScreenHeight	= 5;
	static  final int Send			    = 6;
	static  final int MacAddress		= 6;
	static  final int HttpReturn		= 7;
	static  final int Connect			= 4;
	static  final int Close			    = 5;
	
	static ProgressBar pb;
	
	//webview
	static  final int OtherWebFun		= 6;
	/**
	 * Values of the type argument of WebInvoke_toJava, not message codes.
	 */
	static  final int downLoadURLToPng  = 0;
	static  final int openURL		    = 1;
	static  final int requestWebPage    = 2;
	static  final int cancelWebPage     = 3;
	static  final int refresh			= 4;
	static  final int setWebPos			= 5;
	
	/**
	 * Heartbeat state: m_bTimer switches beats on, and m_timeNow holds the millisecond time of the
	 * last beat or of the start.
	 */
	static boolean m_bTimer    = false;
	static long m_timeNow = 0;

	
	
	/**
	 * Filled by MyHandler on the UI thread and drained by MainThreadRun, which removes at most one
	 * element from each queue per call.
	 */
	private static Vector<SysFunc.HttpMsg> vMsg = new Vector<SysFunc.HttpMsg>();
	private static Vector<SysFunc.MsgBoxMsg> vBoxMsg = new Vector<SysFunc.MsgBoxMsg>();
	private static Vector<SysFunc.SoundMsg> vSoundMsg = new Vector<SysFunc.SoundMsg>();

	/**
	 * Codes handled by MyHandler for the web view and sound. WebClose, WebForward and WebGoBack
	 * are sub-commands carried in arg1 of a WebViewFun message.
	 */
	static final int WebViewAbout       = 8;
	static WebView m_WebView = null;
	static int webview_width;
	static int webview_height;
	static final int SoundPlay = 9;
	static final int SetWebViewPos = 11;	//设置webview位置
	static final int WebViewFun = 12;		//webview相关功能，目前后退、前进、关闭3种功能
	static final int WebClose = 0;
	static final int WebForward = 1;
	static final int WebGoBack = 2;
	
	
	private static final String APP_ID = "YOUR_WX_APP_ID";
	public static IWXAPI wxAPI;
	/**
	 * UUID sent as the state of the latest login request; onWeixinResp ignores responses whose
	 * state differs.
	 */
	private static String weixinLoginSession = "";
	
	static final int PayProduct = 10;

	
	/**
	 * Type codes for WriteConfig and Readconfig, choosing between putInt/getInt and
	 * putString/getString.
	 */
	static  final int nInt     = 1;
	static  final int nString  = 0;

	/**
	 * The numbers are passed as text because sendMessage only carries a String array; MyHandler
	 * parses them back. A value of -1 for either coordinate centres the spinner.
	 */
	static void AddLoadingView(int pos_x, int pos_y, int style){		
		String[] str ; 
		str = new String[3];
		str[0] = String.valueOf(pos_x);
		str[1] = String.valueOf(pos_y);
		str[2] = String.valueOf(style);
		sendMessage(AddLoading, str);
	}
	
	static void RemoveLoadingView(){
		sendMessage(RemoveLoading, null);
	}
	  
	/**
	 * Removes every space from the model string, so "AB 5" becomes "AB5".
	 */
	static String GetDeviceName(){
		return Build.MODEL.replace(" ", "");
	}
	
	/**
	 * MyHandler expects the reply text as the pointer, a bar and then the content; the pointer is
	 * what lets HttpReturn match a reply to its native caller.
	 */
	static void HttpPost(String url, String params, int pointer){
		new HttpFrame(mActivity, url, params, HttpFrame.POST, mUiHandler, pointer).startService();
	}
	
	static void HttpGet(String url, int pointer){
		new HttpFrame(mActivity, url, HttpFrame.GET, mUiHandler, pointer).startService();
	}
	
	/**
	 * Only starts or stops the heartbeat clock; MainThreadRun sends the beats, one every 10
	 * seconds while the timer is on.
	 */
	static void operateTimer(boolean flag, int period){
		StartTimerTask(flag, period, 0);
	}
	
	/**
	 * Returns the current battery percent. IsGet also controls a persistent listener that pushes
	 * later changes to native OnElectricity.
	 */
	static int GetElectricity(boolean IsGet){
		int nLevel= 100;
		// Registering a null receiver returns only the last sticky battery broadcast; when there
		// is none, the result stays 100.
		Intent battery = mActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if(battery != null){
			nLevel = GetBatteryLevel(battery);
		}
		// The listener is registered at most once, and false unregisters it, so repeated calls
		// with the same flag do nothing more.
		if(IsGet && batteryReceiver == null){
			batteryReceiver = new BroadcastReceiver(){
				@Override
				public void onReceive(Context context, Intent intent){
					OnElectricity(GetBatteryLevel(intent));
				}
			};
			mActivity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		}else if(!IsGet && batteryReceiver != null){
			mActivity.unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}
		return nLevel;
	}
	
	static int GetBatteryLevel(Intent battery){
		// Integer percent of level over scale: level 45 with scale 50 gives 90. Missing extras
		// default to level 0 and scale 100.
		return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
	}
	
	/**
	 * Switching on records the current time, so the first beat comes about 10 seconds later;
	 * switching off leaves m_timeNow as it is.
	 */
	static void StartTimerTask(boolean flag, int period, int delay){
		if(flag == true){
			m_bTimer = true;
			Date dt = new Date();
			long timestamp = dt.getTime();
			m_timeNow = timestamp;
		}else{
			m_bTimer = false;
		}
	}
	
	/**
	 * The lobby socket is a second connection, held in BaseThread apart from the one used by
	 * Connect. Returns false and starts nothing when the socket can't be created.
	 */
	static boolean Connectlobby(short usPort, String lpszHost){
        boolean bToReturn = false;        
        // Masking turns the signed short into an unsigned port: port 40000 arrives as -25536 and
        // becomes 40000 again.
        m_BaseThread.setIPAndPort_lobby(lpszHost, usPort & 0xFFFF);        
        if(m_BaseThread.CreatSocket_lobby() == true){
        	m_BaseThread.StartService_lobby();
            bToReturn = true;
        }
        
        return bToReturn;
    }
	
	/**
	 * Same steps as Connectlobby, for the game connection: set the address, create the socket,
	 * then start the service only on success.
	 */
	static boolean Connect(short usPort, String lpszHost){
        boolean bToReturn = false;        
        m_BaseThread.setIPAndPort(lpszHost, usPort & 0xFFFF);
		
        if(m_BaseThread.CreatSocket() == true){
        	m_BaseThread.StartService();
            bToReturn = true;
        }
        
        return bToReturn;
    }
	
    static void Close(){
        m_BaseThread.StopService();
    }
    
    static void Closelobby(){
        m_BaseThread.StopService_lobby();
    }

    public static native void haveBytes(int bytes);
    public static native void haveByteslobby(int bytes);
    
    /**
     * Returns null before the constructor has created m_BaseThread; otherwise whatever
     * BaseThread.Recv yields for the requested length.
     */
    public static byte[] Recv(int nBufLenght){
        if(m_BaseThread != null){
        	return m_BaseThread.Recv(nBufLenght);
        }
        else{
        	return null;
        }
    }
    
    public static byte[] Recvlobby(int nBufLenght){
        if(m_BaseThread != null){
        	return m_BaseThread.Recv_lobby(nBufLenght);
        }
        else{
        	return null;
        }
    }
    
    /**
     * Sends the whole array. The result is lpBuf.length, or 0 for null, whatever nBufLenght says
     * and even when no BaseThread exists.
     */
    public static int Send(byte[] lpBuf, int nBufLenght){
        if(m_BaseThread != null){
        	m_BaseThread.SendMsg(lpBuf);
        }
        
        return lpBuf != null ? lpBuf.length : 0;
    }
    public static int Sendlobby(byte[] lpBuf, int nBufLenght){
        if(m_BaseThread != null){
        	m_BaseThread.SendMsg_lobby(lpBuf);
        }
        
        return lpBuf != null ? lpBuf.length : 0;
    }
	
	/**
	 * Queues a status-bar notification whose text is lpszMsg, built on the UI thread by MyHandler.
	 */
	static void LocalNotification(String lpszMsg){
		String[] s = new String[1];
	    s[0] = lpszMsg;
	    sendMessage(LocalNotification, s);	    
	}	
	
	/**
	 * Button labels travel as one bar-separated string and the id as text. The id comes back
	 * through ButtonClickReturn together with the index of the pressed button.
	 */
	static void SysMessageBox(String lpszTitle, String lpszMsg, String button, int id){
	    String[] s = new String[4];
	    s[0] = lpszTitle;
	    s[1] = lpszMsg;
	    s[2] = button;
	    s[3] = String.valueOf(id);	    
	    
	    sendMessage( SysMessageBox, s);	
	}
	
	static void SaveStringData(String lpszKey, String lpszData){
		WriteConfig(lpszKey, lpszData, nString);
	}
	
	static String LoadStringData(String lpszKey){
		return Readconfig(lpszKey, nString);
	}
	
	static void SaveIntData(String lpszKey, int nData){
		WriteConfig(lpszKey, String.valueOf(nData), nInt);
	}
	
	/**
	 * Readconfig gives "0" for a missing key, and any parse failure also leaves 0, so callers
	 * can't tell a stored 0 from an absent one.
	 */
	static int LoadIntData(String lpszKey){
		int nData = 0;
		try{
			nData = Integer.parseInt(Readconfig(lpszKey, nInt));
		}catch(Exception e){
			
		}
		return nData;
	}
	
	static void RemoveData(String lpszKey){
		RemoveConfig(lpszKey);
	}
	
	/**
	 * result is the HttpFrame status from arg1, pointer is the caller's tag parsed from the reply,
	 * and content is the text after the first bar.
	 */
	class HttpMsg{
		int result;
		int pointer;
		String content;
		
		HttpMsg(){
			result = 0;
			pointer = 0;
			content = "";
		}
	}

	/**
	 * notify is the id given to SysMessageBox; result is 0, 1 or 2 for the first, second or third
	 * button.
	 */
	class MsgBoxMsg{
		int result;
		int notify;
		
		MsgBoxMsg(){
			result = 0;
			notify = 0;
		}
	}
	
	/**
	 * A sound effect waiting for MainThreadRun to play it, with its path and loop flag.
	 */
	class SoundMsg{
		String path;
		boolean isLoop;
		
		SoundMsg(){
			path = "";
			isLoop = false;
		}
	}
	
	/**
	 * Runs each UI action chosen by msg.what. Because it touches views, these requests must go
	 * through mUiHandler and not be run on the caller's thread.
	 */
	public class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
        	if (msg.what == LocalNotification){
        		final String[] lpszMsg = (String[])msg.obj;
        		NotificationManager manager = (NotificationManager)mActivity.getSystemService(Context.NOTIFICATION_SERVICE);     
	            // Every notification uses id 1, so a new one replaces the one still shown.
	            // FLAG_AUTO_CANCEL removes it when tapped, and the tap reopens this activity's
	            // class.
	            Notification notification = new Notification(R.drawable.icon, "\ufffd\ufffd\ufffd\ufffd" + mActivity.getString(R.string.app_name) + "\ufffd\ufffd\ufffd\ufffd\u03e2", System.currentTimeMillis());
	            Intent notificationIntent = new Intent(mActivity,mActivity.getClass());
	            PendingIntent contentIntent = PendingIntent.getActivity(mActivity,0,notificationIntent,0);
	            notification.setLatestEventInfo(mActivity, mActivity.getString(R.string.app_name), lpszMsg[0], contentIntent);
	            notification.flags |= Notification.FLAG_AUTO_CANCEL;
	            notification.defaults |= Notification.DEFAULT_SOUND;	            
	            manager.notify(1,notification);      
        	}else if(msg.what == SysMessageBox){
	        		final String[] lpszMsg = (String[])msg.obj;
	        		// Splits on a literal bar. An empty label string still yields one empty label,
	        		// so at least one button exists.
	        		final String[] buttons = lpszMsg[2].split("\\|");
	        		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		            // The dialog can't be dismissed without pressing a button, and each button
		            // queues a result.
		            builder.setCancelable(false);
		            int count = 0;
		            final int size = buttons.length;
		            // Labels fill positive, neutral and negative in that order with results 0, 1
		            // and 2; any label after the third is ignored. "OK|Cancel" makes OK positive
		            // (0) and Cancel neutral (1).
		            if(count < size && buttons[count] != null){
		            	++count;
		            	builder.setPositiveButton(buttons[count - 1], new DialogInterface.OnClickListener() {
				        	public void onClick(DialogInterface dialog, int which) {				        		
				        		// The click is only queued here; MainThreadRun later passes it to
				        		// ButtonClickReturn.
				        		int par    = Integer.parseInt(lpszMsg[3]);
				        		MsgBoxMsg boxmsg = new MsgBoxMsg();
				        		boxmsg.notify = par;
				        		boxmsg.result = 0;
				        		vBoxMsg.addElement(boxmsg);			        			        				        		
							}});	    
		            }
		            
		            if(count < size && buttons[count] != null){
		            	++count;
		            	builder.setNeutralButton(buttons[count - 1], new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								int par    = Integer.parseInt(lpszMsg[3]);
				        		MsgBoxMsg boxmsg = new MsgBoxMsg();
				        		boxmsg.notify = par;
				        		boxmsg.result = 1;
				        		vBoxMsg.addElement(boxmsg);
							}
						});		    
		            }
		            
		            if(count < size && buttons[count] != null){
		            	++count;
			            builder.setNegativeButton(buttons[count - 1], new DialogInterface.OnClickListener() {
				        	public void onClick(DialogInterface dialog, int which) {				        		
				        		int par    = Integer.parseInt(lpszMsg[3]);
				        		MsgBoxMsg boxmsg = new MsgBoxMsg();
				        		boxmsg.notify = par;
				        		boxmsg.result = 2;
				        		vBoxMsg.addElement(boxmsg);
							}});		            
		            }
		            
		            builder.setTitle(lpszMsg[0]);
		            builder.setIcon(R.drawable.icon);
		            builder.setMessage(lpszMsg[1]);
		            builder.show();
	        }else if(msg.what == AddLoading){
	        	int pos_x,pos_y,style;
	        	String[] str = (String[])msg.obj; 
	        	pos_x = Integer.parseInt(str[0]);
	            pos_y = Integer.parseInt(str[1]);
	            style = Integer.parseInt(str[2]);  
	            
	            FrameLayout.LayoutParams lp=null;	            
	            // Style 0 gives a 64-pixel spinner; any other style gives 32 pixels.
	            if(style == 0){
	            	lp = new FrameLayout.LayoutParams(64, 64);
	            }else{
	            	lp = new FrameLayout.LayoutParams(32, 32);
	            }
	            
	            if(pos_x == -1 || pos_y == -1){
	            	lp.gravity = Gravity.CENTER;
		        }else{  
		            lp.gravity = Gravity.TOP | Gravity.LEFT;  
		            // Subtracting half the size centres the spinner on the given point. Style 0 at
		            // (200,100) gives left margin 168 and top margin 68.
		            lp.leftMargin = pos_x - (style == 0 ? 32 : 16); 
		            lp.topMargin = pos_y - (style == 0 ? 32 : 16); 
		        } 
	            
	            pb.setLayoutParams(lp);          
	            pb.setVisibility(View.VISIBLE);
	        }else if(msg.what == RemoveLoading){
	        	pb.setVisibility(View.GONE);
	        }else if(msg.what == HttpReturn){
	        	// PNG downloads are decoded and saved to a file; nothing is queued for native
	        	// code.
	        	if(msg.arg1 == HttpFrame.SUCCESS_PNG){
	        		try{
	        			HttpPngData pngData = (HttpPngData)msg.obj;
	        			byte[] content = pngData.content;
 	        			Bitmap b_pic = BitmapFactory.decodeByteArray(content,0,content.length);
 	        			String pic_name = pngData.name;
 	        			// Adds the extension only when ".png" appears nowhere in the name, so
 	        			// "avatar" becomes "avatar.png".
 	        			if(pic_name.indexOf(".png") == -1){
 	        				pic_name += ".png";
 	        			}
 	        			savePic(b_pic,pic_name);
 	        			// Frees the bitmap's pixel memory as soon as it has been written.
 	        			b_pic.recycle();
	        		}catch(Exception e){
	        			e.printStackTrace();
	        		}
 	        	}else{
 	        		if(msg == null){
 	        			return;
 	        		}
 	        		String reply = (String)msg.obj;
 	        		if(reply == null){
 	        			return;
 	        		}
	        		int index = reply.indexOf("|");
	        		// Drops replies that have no bar or an empty pointer, such as "|abc".
	        		// "7|{...}" gives pointer 7 and content "{...}".
	        		if(index < 1){
	        			return;
	        		}
	        		String pointer = reply.substring(0, index);
	        		String content = reply.substring(index + 1, reply.length());
		        	HttpMsg httpMsg = new HttpMsg();
		        	httpMsg.result = msg.arg1;
		        	// The pointer part must be a decimal int; any other text makes parseInt throw.
		        	httpMsg.pointer = Integer.parseInt(pointer);
		        	httpMsg.content = content;	        	    	
		        	vMsg.addElement(httpMsg);
	        	}
	        }else if(msg.what == WebViewAbout){
	        	switch(msg.arg1){
	        	// Loads the page while the view is still hidden and shows the centred spinner. The
	        	// chrome client shows the view and removes the spinner when progress reaches 100,
	        	// so a page that never finishes stays hidden.
	        	case 1:{
	        			m_WebView.loadUrl((String)msg.obj);
	        			AddLoadingView(-1, -1, 0);
	        			WebSettings setting=m_WebView.getSettings();  
	        			setting.setJavaScriptEnabled(true);//可用JS
	        		    m_WebView.setWebChromeClient(new WebChromeClient() {
							@Override
							public void onProgressChanged(WebView view, int newProgress) {
								super.onProgressChanged(view, newProgress);
								if(newProgress == 100){
									RemoveLoadingView();
									m_WebView.setVisibility(View.VISIBLE);
								}
							}
	        		    	
	        		    });
	        			// Size comes from webview_width and webview_height, which WebInvoke_toJava
	        			// sets just before posting this message.
	        			ViewGroup.LayoutParams lp = m_WebView.getLayoutParams();  
	        			lp.width = webview_width;
	        			lp.height = webview_height;
	        			m_WebView.setLayoutParams(lp);
	        			// Pages can call ScriptBean's methods through the JavaScript object named
	        			// bean.
	        			ScriptBean b = new ScriptBean();//js调用java
	        			m_WebView.addJavascriptInterface(b,"bean");
	        			break;
	        		}
	        	case 2:{
	        			m_WebView.setVisibility(View.GONE);
	        			break;
	        		}
	        	case 3:{
	        			m_WebView.reload();
	        			break;
	        		}
        			default:
        				break;
	        	}	        	
	        }else if(msg.what == SetWebViewPos){
	        	// Places the view at pixel coordinates taken from arg1 and arg2.
	        	m_WebView.setX(msg.arg1);
	        	m_WebView.setY(msg.arg2);
	        }
	        else if(msg.what == WebViewFun){
	        	switch(msg.arg1){
	        	case WebClose:{
	        		m_WebView.setVisibility(View.GONE);
	                break;
	               }
	        	case WebForward:{
        			// Forward and back only act when the history allows it, so extra calls do
        			// nothing.
        			if(m_WebView.canGoForward()){  
        				m_WebView.goForward();  
        			}
        			break;
        		}
	        	case WebGoBack:{
        			if(m_WebView.canGoBack()){  
        				m_WebView.goBack();
        				}
        			break;
        		}
        		default:
                 break;
	        	
	        	}
	        }else if (msg.what == SoundPlay){
	        	// Only queues the sound; MainThreadRun plays it on its next call.
	        	SoundMsg msgSound = new SoundMsg();
        		msgSound.path = msg.obj.toString();
        		msgSound.isLoop = (msg.arg1 == 1);
        		vSoundMsg.addElement(msgSound);
	        }else if (msg.what == PayProduct){
	        }	
        }        
	}	
	
    /**
     * msg.obj stays null when lpszMsg is null, as for RemoveLoading; every branch that casts obj
     * to a String array relies on the sender passing one.
     */
    private static void sendMessage(int ID, String[] lpszMsg){
    	Message msg = new Message();
        msg.what = ID;
        if(lpszMsg != null){
        	msg.obj  = lpszMsg;	
        }
        
        mUiHandler.sendMessage(msg);
    }
    
    public native void Register();
    
    //配置文件名
    static String sConName = "config";
        
    /*
     *功能：写入配置
     *参数：label:参数名
     *		value:参数值
     *		type:参数类型, 0:string, 1:int
     *返回值：无
     */
  	public static void WriteConfig(String label,String value,int type){
  		// Nothing is written unless label is non-empty and value is non-null. For nInt a value
  		// that won't parse puts nothing, though the commit still runs, and any other type commits
  		// no change.
  		try{
	        SharedPreferences preferences = mActivity.getSharedPreferences(sConName, Context.MODE_PRIVATE);
	        SharedPreferences.Editor ed = preferences.edit();
	        if(label != null && label.length() > 0 && value != null){
		        if(type == nString){
		        	ed.putString(label, value);   //用putString的方法保存数据
		        }else if(type == nInt){	//int
		        	try{
		        		int num = Integer.parseInt(value);
		        		ed.putInt(label, num);
		        	}
		        	catch(Exception e){
		        		e.printStackTrace();
		        	}
		        }
		        ed.commit();
	        }
        }catch(Exception e){
        	e.printStackTrace();
        }
  	}
  	
  	/*
     *功能：根据标签移除配置
     *参数：label：参数名
     *返回值：无
     */
    public static void RemoveConfig(String label){
      	// A null or empty label is ignored; any exception is only printed.
      	try{
      		SharedPreferences preferences = mActivity.getSharedPreferences(sConName, Context.MODE_PRIVATE);
      		SharedPreferences.Editor ed = preferences.edit();
      		if(label != null && label.length() > 0){
      			ed.remove(label);//用remove移除指定的数据
      			ed.commit();
      		}
      	}catch(Exception e){
      		e.printStackTrace();
      	}
    }
  	
   /*
    *功能：读取配置文件配置
    *参数：label：参数名
    *		type:参数类型, 0:string, 1:int
    *返回值: 字符串
    */
  	public static String Readconfig(String label,int type){
		// A missing key or an unavailable preferences file gives "" for nString and "0" for nInt,
		// and any other type gives "". Int values are read with getInt, so they must have been
		// written with type nInt.
		SharedPreferences preferences  = null;
		try{
			preferences  =mActivity.getSharedPreferences(sConName, Context.MODE_PRIVATE);
		}catch(Exception e){
			e.printStackTrace();
		}
		
  		if(type == nString){
  			if (preferences == null) {
  				return "";
  			}
  			if(preferences.contains(label)){
  				return preferences.getString(label, "");
  			}else{
  				return "";
  			}
  		}else if(type == nInt){
  			if(preferences == null){
  				return "0";
  			}
  			if(preferences.contains(label)){
  				return String.valueOf(preferences.getInt(label, 0));
  			}else{
  				return "0";
  			}
  		}else{
  			return "";
  		}
    }
  	
  	/**
  	 * Returns "1" if any step throws, for example with no Wi-Fi service or a null MAC. Colons are
  	 * removed, so "aa:bb:cc" becomes "aabbcc".
  	 */
  	public static String getLocalMacAddress() {  
        String macAddress= "1";  
        try{
        	WifiManager wifi = (WifiManager)mActivity.getSystemService(Context.WIFI_SERVICE);          
            WifiInfo info = wifi.getConnectionInfo();  
            macAddress = info.getMacAddress().replace(":", "");
        }catch(Exception ex){
        	
        }
        return macAddress; 
  	}
  	
  	/**
  	 * Returns null until OpenUDID_manager has finished the sync started in the constructor.
  	 */
  	private static String getOpenUDID() {
        if (OpenUDID_manager.isInitialized())
                return OpenUDID_manager.getOpenUDID();
        return null;
	}
  	
 //获取信息类型
  	static final int GetUniqueIdentifier     = 0;
  	static final int GetBundleIdentifierKey  = 1;
  	static final int GetBundleVersion        = 2;
  	static final int GetSystemVersion        = 3;
  	
	/**
	 * The last WeChat auth code passed to native code, kept so that a repeated delivery of the
	 * same code is ignored.
	 */
	private static String mLastCode = "";
  	
  /*
   *功能:根据不同类型获取系统信息
   *参数:type://0：GetUniqueIdentifier
    		 1：GetBundleIdentifierKey
             2：GetBundleVersion
   			 3：GetSystemVersion
   			 4：GetScreenWidth
   			 5：GetScreenHeight
   			 6: MacAddress
   *返回值:成功时返回string，失败为null
   */
  	public static String GetInfoFormJava(int type){
  		// Types 4, 5 and 6 use GetScreenWidth, GetScreenHeight and MacAddress; any other unknown
  		// type returns null.
  		String retString = null;
  		Log.e("type", "-------------type====---" + type);
  		switch(type){
  		case GetUniqueIdentifier:
  			retString = getOpenUDID();
  			if(retString == null){
  				// Uses the platform ANDROID_ID when OpenUDID is not ready yet.
  				retString = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
  			}
 	        Log.e("uuidstr", "----------------" + retString);
  			break;
  		case GetBundleIdentifierKey:
  			retString = mActivity.getPackageName();
  			break;
  		case GetBundleVersion:
  			// Keeps "1" if the package lookup throws.
  			retString = "1";
  	        try{
  	        	retString = String.valueOf(mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode);
  	        }catch(Exception ex){
  	        	
  	        }
  			break;
  		case GetSystemVersion:
  			// The API level as a string, such as "19".
  			retString = Build.VERSION.SDK;
  			break;
  		case GetScreenWidth:
  			retString = String.valueOf(nGameWidth);
  			break;
  		case GetScreenHeight:
  			retString = String.valueOf(nGameHeight);
  			break;
  		case MacAddress:
  			retString = getLocalMacAddress();
  			break;
  		default:
  			break;
  		}
  		return retString;
  	}
  	
    /**
     * type picks the action. w and h mean size for requestWebPage, x and y for setWebPos, and for
     * OtherWebFun w carries the WebViewFun sub-command.
     */
    public static void WebInvoke_toJava(String url, String name, int w, int h,int type){
    	Message msg;
    	switch(type){
    	case downLoadURLToPng:{
    		// name becomes the file name given to savePic when the reply arrives as SUCCESS_PNG.
    		new HttpFrame(mActivity,url,name,HttpFrame.GET_PNG,SysFunc.mUiHandler,0).startService();
  			break;
    	}case openURL:{
    		// Starts the external VIEW handler directly on the caller's thread, not through
    		// mUiHandler.
    		Intent intent = new  Intent("android.intent.action.VIEW", Uri.parse(url));   	 
    		mActivity.startActivity(intent);
  			break;
    	}case requestWebPage:{
    		msg = new Message();
    		msg.what = WebViewAbout;
    		msg.arg1 = 1;
    		msg.obj = url;
    		// The size must be stored before the message is posted, because the handler reads
    		// these statics when it runs.
    		webview_width = w;
    		webview_height = h;
    		mUiHandler.sendMessage(msg);
  			break;
    	}case cancelWebPage:{
    		msg = new Message();
    		msg.what = WebViewAbout;
    		msg.arg1 = 2;
    		mUiHandler.sendMessage(msg);
			break;
    	}case refresh:{
    		msg = new Message();
    		msg.what = WebViewAbout;
    		msg.arg1 = 3;
    		mUiHandler.sendMessage(msg);
    		break;
    	}case setWebPos:{
    		msg = new Message();
    		msg.what = SetWebViewPos;
    		msg.arg1 = w;
    		msg.arg2 = h;
    		mUiHandler.sendMessage(msg);
    		break;
    	}case OtherWebFun:{
    		msg = new Message();
    		msg.what = WebViewFun;
    		msg.arg1 = w;
    		msg.arg2 = h;
    		mUiHandler.sendMessage(msg);	
    		break;
    	}
    	default:
    		
    		break;
    	}
    }
    
	/**
	 * Writes the bitmap as PNG, either to a full path or under the app's data directory; failures
	 * are only printed.
	 */
	public void savePic(Bitmap b,String strFileName) {
		try {			
			// Names that contain "sdcard" after the first character are treated as full paths.
			// "/sdcard/a.png" qualifies, but "sdcard/a.png" (index 0) goes to the other branch.
			if(strFileName.indexOf("sdcard") > 0){
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(strFileName);
					if (null != fos) {
						b.compress(Bitmap.CompressFormat.PNG, 90, fos);
						fos.flush();
						fos.close();
					}
				}catch (FileNotFoundException e) {
					e.printStackTrace();
				}catch (IOException e) {
				e.printStackTrace();
				}
			}else{
				// Other names are resolved against the parent of the app's files directory.
				File file = mActivity.getFilesDir();//获得系统文件夹
				String parentPath = file.getParent();//获取父目录  
					file = new File(parentPath+"/"+strFileName);
				String basePath = new File(parentPath).getCanonicalPath();
				// The canonical path check throws IOException for names that resolve outside that
				// directory, such as "../x.png", and the outer catch only prints it.
				if(!file.getCanonicalPath().startsWith(basePath + File.separator)) {
					throw new IOException("Invalid file name: " + strFileName);
				}
				// An existing file is deleted and created again, so the new image replaces it.
				if(file.exists()) {
					file.delete();
				}
				file.createNewFile();
				FileOutputStream stream = new FileOutputStream(file);
				b.compress(Bitmap.CompressFormat.PNG, 90, stream);
				stream.flush();
				stream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Returns year, month, day, hour, minute and second in local time. Month is shifted from
     * Calendar's 0-11 to 1-12, so March gives data[1] = 3.
     */
    static int[] GetCurCalendar(){
    	Calendar c = Calendar.getInstance();
    	 // 获得年份
    	int mYear = c.get(Calendar.YEAR);
    	// 获得月份，0-11
    	int mMonth = c.get(Calendar.MONTH);
    	// 获得天数
    	int mDay = c.get(Calendar.DAY_OF_MONTH);
    	// 获得时间
    	int mHour = c.get(Calendar.HOUR_OF_DAY);
    	// 获得分钟
    	int mMinute = c.get(Calendar.MINUTE);
    	// 获得妙数
    	int mSecond =c.get(Calendar.SECOND);
    	int[] data = new int[6];
    	data[0] = mYear;
    	data[1] = mMonth + 1;
    	data[2] = mDay;
    	data[3] = mHour;
    	data[4] = mMinute;
    	data[5] = mSecond;
    	return data;
    }
    
    static String GB_18030_2000ToUTF_8(String lpszStr){
    	String lpszRetData = null;
    	return lpszRetData;
    }
    
    static String UTF_8ToGB_18030_2000(String lpszStr){
    	String lpszRetData = null;
    	return lpszRetData;
    }
    
    public void InitBundle(){
    }
    
    static private TVData m_TVData = null;
    public static boolean isTV(){
    	return m_bTV;	
    }
    
    /**
     * Acts only when m_bTV is set, and then needs m_TVData to be non-null. Pushes the login data
     * to native code first, then the room data.
     */
    public static void EnterTV(){
    	if(m_bTV){
    		BundleLoginData(m_TVData.areaID, m_TVData.userName,m_TVData.session);
			BundleRoomData(m_TVData.roomName,m_TVData.roomID,m_TVData.ip,m_TVData.port,m_TVData.maxPlayer,
					m_TVData.tableCnt,m_TVData.chairCnt,m_TVData.tableStyle,m_TVData.playType,
					m_TVData.roomMode,m_TVData.roomRule);
   	    }
    }
    private static boolean m_bPassword = false;
    private static boolean m_bTV = false;
    /**
     * Only records the flag; TransformPassword applies it to the field set by setTextField.
     */
    public static void SetInputPassword(boolean bPassword){
    	m_bPassword = bPassword;
    }
    
    /**
     * Switches the stored field between masked and plain text input; it does nothing while no
     * field has been set.
     */
    public static void TransformPassword(){
    	if(m_bPassword){
    		if(m_TextField != null){
    			m_TextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    		}
    	}else{
    		if(m_TextField != null){
    			m_TextField.setInputType(InputType.TYPE_CLASS_TEXT);
    		}
    	}
    }
    
    /**
     * Posts with a 100 ms delay; the handler queues the sound and MainThreadRun plays it.
     */
    public static void AddSoundMsg(String path, boolean isLoop){
    	Message msg = new Message();
        msg.what = SoundPlay;
        msg.arg1 = (isLoop ? 1 : 0);
        msg.obj = path;        
        mUiHandler.sendMessageDelayed(msg, 100);
    }
    
    private static Cocos2dxEditText m_TextField;
    
    public void setTextField(Cocos2dxEditText view){
    	m_TextField = view;
    }
    
    /**
     * Holds login and room fields in the same order as the arguments of BundleLoginData and
     * BundleRoomData, which EnterTV passes on.
     */
    class TVData{
    		int areaID;
    		int numID;
    		String userName;
    		byte[] session;
    		
    		String roomName;
    		int    roomID;
    		String ip;
    		int    port;
    		int    maxPlayer;
    		int    tableCnt;
    		int    chairCnt;
    		int    tableStyle;
    		int    playType;
    		int    roomMode;
    		String roomRule;
    		
    		
    		TVData(){
    			areaID = 0;
    			numID = 0;
    			userName = "";
    			session = null;
    			
    			roomName = "";
        		roomID = 0;
        		ip = "";
        		port = 0;
        		maxPlayer = 0;
        		tableCnt = 0;
        		chairCnt = 0;
        		tableStyle = 0;
        		playType = 0;
        		roomMode = 0;
        		roomRule = "";
    		}
    }

    /**
     * Opens a fixed search URL, on the UI thread, in whichever app handles VIEW intents.
     */
    public static void openTaobao(){
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	Intent intent= new Intent();        
        		intent.setAction("android.intent.action.VIEW");    
        		Uri content_url = Uri.parse("https://s.taobao.com/search?q=790%E6%B8%B8%E6%88%8F");   
        		intent.setData(content_url);  
        		mActivity.startActivity(intent);    
            }
    	});
    }
    
    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler with SDK_PAY_FLAG.
     */
    public static void aliPay(final String orderMsg) {
    	Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
            	PayTask alipay = new PayTask(mActivity);
            	Map<String,String> result = alipay.payV2(orderMsg, true);
                Log.i("alipay msp", result.toString());
                
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    
    private static final int SDK_PAY_FLAG = 255;

    /**
     * Reads resultStatus from the pay result. "9000" calls onAlipaySuccess; every other value
     * calls onAlipayFail with the string resource for that code, or result_other for an unlisted
     * code.
     */
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> payResult = (Map<String, String>) msg.obj;

                    String resultStatus = payResult.get("resultStatus");
                    
                    if (resultStatus.equals("9000")) {
                    	String result = mActivity.getResources().getString(R.string.result_9000);
                        onAlipaySuccess(result);
                    } else {
                    	String result;
                    	if (resultStatus.equals("8000")) {
                    		result = mActivity.getResources().getString(R.string.result_8000);
                		}else if (resultStatus.equals("4000")) {
                			result = mActivity.getResources().getString(R.string.result_4000);
                		}else if (resultStatus.equals("5000")) {
                			result = mActivity.getResources().getString(R.string.result_5000);
                		}else if (resultStatus.equals("6001")) {
                			result = mActivity.getResources().getString(R.string.result_6001);
                		}else if (resultStatus.equals("6002")) {
                			result = mActivity.getResources().getString(R.string.result_6002);
                		}else if (resultStatus.equals("6004")) {
                			result = mActivity.getResources().getString(R.string.result_6004);
                		}else {
                			result = mActivity.getResources().getString(R.string.result_other);
                		}
                    	onAlipayFail(result);
                    }
                    break;
                }
            }
        }
    };
    
    /**
     * Uses the text as both clip label and content, then shows a toast; runs on the UI thread
     * because of the toast.
     */
    public static void copyString(final String copyStr){
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	ClipboardManager cm = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    			ClipData cd = ClipData.newPlainText(copyStr, copyStr);
    			cm.setPrimaryClip(cd);
    			Toast.makeText(mActivity, R.string.copy_to_clipboard, Toast.LENGTH_SHORT).show();
            }
    	});
    }
    
    /**
     * Opens the separate ShowWebView activity with the URL as the "url" extra; this does not use
     * the embedded m_WebView.
     */
    public static void openWebview(final String url){
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	Intent intent = new Intent(mActivity,ShowWebView.class);
    			intent.putExtra("url", url);
    			mActivity.startActivity(intent);
            }
    	});
    }

    /**
     * Shares a web page link into a WeChat chat (WXSceneSession), with no thumbnail.
     */
    public static void shareWeixin(final String title, final String content, final String url){
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	WXWebpageObject webpage = new WXWebpageObject();
        		webpage.webpageUrl = url;
        		WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = content;
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;

        		wxAPI.sendReq(req);
            }
    	});
    }
    
    /**
     * Shares to the WeChat timeline scene. content is used for both title and description, and the
     * thumbnail is the share drawable encoded as PNG.
     */
    public static void shareCircle(String title, final String content, final String url){
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	WXWebpageObject webpage = new WXWebpageObject();
        		webpage.webpageUrl = url;
        		WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = content;
				msg.description = content;
			
				Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share);
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value has no effect on the output.
				thumb.compress(Bitmap.CompressFormat.PNG, 100, output); 
				msg.thumbData = output.toByteArray();
				try{
					output.close();
				}catch(IOException e){
					e.printStackTrace();
				}
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;

        		wxAPI.sendReq(req);
            }
    	});
    }
    
    public static boolean isWeixinInstalled(){
    	return wxAPI.isWXAppInstalled();
    }
    
    /**
     * Produces the type followed by the current milliseconds, such as "webpage" plus the time;
     * with a null type, the milliseconds alone.
     */
    private static String buildTransaction(final String type) {
    	return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
    /**
     * A new random state is stored before each request, so only the response to the latest request
     * passes the check in onWeixinResp.
     */
    public static void weixinLogin(){
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	weixinLoginSession = UUID.randomUUID().toString();
            	SendAuth.Req req = new SendAuth.Req();
            	req.scope = "snsapi_userinfo";
            	req.state = weixinLoginSession;
            	wxAPI.sendReq(req);
            }
    	});
    }
    
    /**
     * Passes a code to native code only for an auth response whose state matches the latest
     * request, whose errCode is ERR_OK and whose code differs from the last one delivered.
     */
    public static void onWeixinResp(BaseResp resp){
    	if (resp instanceof SendAuth.Resp){
        	SendAuth.Resp authResp = (SendAuth.Resp) resp;

            	if (authResp.state.equals(weixinLoginSession)){
            		if(authResp.errCode == BaseResp.ErrCode.ERR_OK && !mLastCode.equals(authResp.code)){
            			mLastCode = authResp.code;
            			onWeixinAuthResp(authResp.code);
            		}
            	}
         }
    }
    
    public static native void onWeixinAuthResp(String code);
    
    /**
     * Packs productId and orderId into one bar-separated string in obj, with the charge point and
     * quantity in arg1 and arg2.
     */
    public static void PayProduct(String productId, int chargePoint, int Quantity, String orderId){
    	Message msg = new Message();
        msg.what = PayProduct;
        msg.arg1 = chargePoint;
        msg.arg2 = Quantity;
        msg.obj = productId + "|" + orderId;
        mUiHandler.sendMessage(msg);
    }
    
    public static native void onAlipaySuccess(String result);
    
    public static native void onAlipayFail(String result);
    
    public static native void onPayResult(boolean success);
    
	/**
	 * Called repeatedly to return queued results to native code. It first lets BaseThread do its
	 * main-thread work, then delivers at most one HTTP reply, one button click and one sound per
	 * call, then checks the heartbeat.
	 */
	public static void MainThreadRun(){
		if(m_BaseThread != null){
			m_BaseThread.MainThreadRun();
		}

		int nCount = 0;
		HttpMsg msg;
		MsgBoxMsg boxmsg;
		nCount = vMsg.size();
		if(nCount > 0){
			msg = vMsg.firstElement();
			vMsg.removeElementAt(0);
			HttpReturn(msg.content,msg.result,msg.pointer);
		}
		
		nCount = vBoxMsg.size();
		if(nCount > 0){
			boxmsg = vBoxMsg.firstElement();
			vBoxMsg.removeElementAt(0);
			ButtonClickReturn(boxmsg.notify,boxmsg.result);
		}
			
		nCount = vSoundMsg.size();
		if(nCount > 0){
			SoundMsg msgSound = vSoundMsg.firstElement();
			vSoundMsg.removeElementAt(0);
			Cocos2dxActivity.soundPlayer.playEffect(msgSound.path,msgSound.isLoop);
		}
		if (m_bTimer)
		{
			Date dt = new Date();
			long timestamp = dt.getTime();
			// heartbeat every 10 seconds
			if (timestamp - m_timeNow > 10000)
			{
				// m_timeNow is reset only when a beat is sent, so with calls every 16 ms beats
				// come about every 10.01 seconds.
				sendHeartBeat();
				m_timeNow = timestamp;
			}
		}
	}
	
	public static native void BundleRoomData(String roomName, int roomID,String ip,int port,int maxPlayer,
			   int tableCnt,int chairCnt,int tableStyle, int playType,int roomMode, String roomRule);
	
	public static native void BundleLoginData(int areaID, String userName, byte[] session);
	
	public static native void ButtonClickReturn(int notify,int result);
	 static native void sendHeartBeat();
	 static native void OnElectricity(int electricity);
	 public static native void HttpReturn(String content,int result,int pointer);

	private static String appKey  = "YOUR_APP_KEY";
	private static String appRespPkey = "YOUR_APP_RESP_PKEY";
	private static String appModKey = "YOUR_APP_MOD_KEY";
	
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	}
}
