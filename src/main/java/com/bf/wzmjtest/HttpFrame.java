/*
 * Performs one HTTP GET or POST on a background thread and reports the outcome to a Handler as a
 * Message whose what is SysFunc.HttpReturn. A caller builds an instance with a URL, a request
 * type, a Handler and a pointer tag, then calls startService, which runs run() on a new thread.
 * run checks for an active network, sets process-wide proxy system properties when a carrier proxy
 * applies, dispatches to httpGet or httpPost, and then removes those properties. Text replies
 * arrive as a "pointer|body" string with arg1 SUCCESS or FAILED, while image fetches arrive as an
 * HttpPngData with arg1 SUCCESS_PNG.
 */
package com.bf.wzmjtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.cocos2dx.lib.Cocos2dxActivity;

//此类为http连接的部份，
//构造中，第一个参数为当前activity类，第二个参数为url路径，第三个参数为发送过来的参数，第四个参数为请求类型，第五个参数为Handler，第六个参数为回传时附带的标识。
//使用startService方法来发起Thread。
//Post时并不会将参数进行特殊字符的utf-8转码，需要先行转码。
//
//此类为http请求post与Get方式，也支持以Get方式获取图片。
public class HttpFrame implements Runnable {

	Cocos2dxActivity activity;
	Handler handler;
	String url_path = "";// URL请求路径
	String url_params = "";// POST请求的参数，获取图片时为图片名
	String code = "UTF-8";// 回传参数编码 默认为UTF8
	Properties systemProperties = null;
	/**
	 * Tag written before the "|" in every string reply so the receiver can tell which request
	 * answered; image replies do not carry it.
	 */
	int pointer = 0;
	int type;// 1为get 2为post 3为get图片

	/**
	 * url_params stays empty here, so a POST sends an empty body and an image reply has an empty
	 * name.
	 */
	public HttpFrame(Cocos2dxActivity _ac, String _url, int _type,
			Handler _handler, int _pointer) {
		activity = _ac;
		url_path = _url;
		handler = _handler;
		pointer = _pointer;
		this.setType(_type);
	}

	public HttpFrame(Cocos2dxActivity _ac, String _url,
			Handler _handler, int _pointer) {
		activity = _ac;
		url_path = _url;
		handler = _handler;
		pointer = _pointer;
		this.setType(GET);// 预设为GET
	}

	/**
	 * params is the POST body for type 2 and the image name attached to the reply for type 3.
	 */
	public HttpFrame(Cocos2dxActivity _ac, String _url, String params,
			int _type, Handler _handler, int _pointer) {
		activity = _ac;
		url_path = _url;
		url_params = params;
		handler = _handler;
		pointer = _pointer;
		this.setType(_type);
	}

	/**
	 * 此方法用来决定是以post或get方法请求页面
	 * 
	 * @param _type
	 *            1为get 2为post 3为get图片
	 */
	public void setType(int _type) {
		this.type = _type;
	}

	/**
	 * 设置特殊编码 可选（一般默认UTF-8是够的）
	 * 
	 * @param _code
	 */
	public void setCode(String _code) {
		code = _code;
	}

	/**
	 * 启动连接机制 会产生一条线程。
	 */
	public HttpFrame startService() {
		// Each call starts another thread over the same instance and fields; returning this allows
		// chaining after construction.
		Thread t = new Thread(this);
		t.start();
		return this;
	}

	/**
	 * 实际执行网络请求处理，接收完成后Msg.arg1 == 0为回传成功 "Message.what == 7" 为自定义Handler成效。
	 */
	@Override
	public void run() {
		// With an empty URL or no handler nothing is requested and no message is sent.
		if (url_path.length() > 0 && handler != null) {
			boolean netStatus = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is connected, which leaves
			// netStatus false.
			if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
				netStatus = connectivityManager.getActiveNetworkInfo().isAvailable();
			}
			// Without a network the request is skipped and a FAILED string reply carrying the
			// pointer and a fixed text is sent instead.
			if (!netStatus) {
				Message msg = new Message();
				StringBuffer sb = new StringBuffer();
				sb.append(pointer);
				sb.append("|");
				sb.append("\ufffd\ufffd\ufffd\ufffd\u03b4\ufffd\ufffd");
				msg.what = SysFunc.HttpReturn;
				msg.obj = sb.toString();
				msg.arg1 = FAILED;
				handler.sendMessage(msg);
				return;
			}
			// Proxy properties are set before the request because java.net URL connections read
			// http.proxyHost and http.proxyPort when they open.
			boolean isWAP = this.checkApnForProxy();
			// GET_PNG also goes through the GET path; any other type value, POST included, is sent
			// as a POST.
			if (type == GET || type == GET_PNG)
				httpGet(1);
			else
				httpPost();
			if (isWAP) {
				System.getProperties().remove("http.proxyHost");
				System.getProperties().remove("http.proxyPort");
			}
		}
	}

	static final int GET = 1;
	static final int POST = 2;
	static final int GET_PNG = 3;
	/**
	 * Values placed in Message.arg1 so the receiver can tell a text success, a failure and an
	 * image success apart.
	 */
	static final int SUCCESS = 0x00;
	static final int FAILED = 0x01;
	static final int SUCCESS_PNG = 0x02;

	/**
	 * kind 1 uses HttpURLConnection; a non-200 status, zero available bytes or an exception there
	 * falls back to kind 2 with HttpClient, which sends exactly one message from its finally
	 * block. The kind 1 Message is discarded on fallback.
	 */
	private void  httpGet(int kind) {// GET 回传方式
		Message msg = new Message();
		msg.what = SysFunc.HttpReturn;
		if(kind==1){//HttpUrlConnection
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			try {
				URL url = new URL(url_path);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setDoOutput(false);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(20000);
				conn.setReadTimeout(20000);
				// This setter is static, so it turns off redirects for all HttpURLConnection
				// instances; a 3xx reply then counts as non-200 and triggers the fallback.
				HttpURLConnection.setFollowRedirects(false);
				if (conn.getResponseCode() == 200) {
					bis = new BufferedInputStream(conn.getInputStream());
					ByteArrayOutputStream byteos = new ByteArrayOutputStream();
					// available() counts bytes readable without blocking; its value also sizes the
					// read buffer, e.g. 512 gives 512-byte chunks until read reports end of
					// stream.
					int len = bis.available();
					if(len<=0){
						httpGet(2);
						return;
					}
					byte[] content = new byte[len];
					while ((len = bis.read(content)) > 0) {
						byteos.write(content, 0, len);
					}
					content = byteos.toByteArray();
					byteos.close();
					bis.close();
					// Images are passed on as raw bytes, named by url_params, for the receiver to
					// decode.
					if (type == GET_PNG) {
						HttpPngData png = new HttpPngData();
						png.content = content;
						png.name = this.url_params;
						msg.obj = png;
						msg.arg1 = HttpFrame.SUCCESS_PNG;
						handler.sendMessage(msg);
					} else {
						// The body is decoded with the charset from setCode (UTF-8 by default) and
						// trimmed of surrounding whitespace.
						String ret = new String(content, this.code).trim();
						StringBuffer sb = new StringBuffer();
						sb.append(pointer);
						sb.append("|");
						sb.append(ret);
						msg.obj = sb.toString();
						msg.arg1 = SUCCESS;
						handler.sendMessage(msg);
					}
				}else{
					httpGet(2);
				}
			} catch (Exception e) {
				httpGet(2);
				e.printStackTrace();
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}else if(kind==2){//备用HttpClient
			HttpClient httpClient = new DefaultHttpClient();
			try {
				// Same 20-second connect and read timeouts as the HttpURLConnection path.
				int timeoutConnection = 20000;
				HttpConnectionParams.setConnectionTimeout(
						httpClient.getParams(), timeoutConnection);
				int timeoutSocket = 20000;
				HttpConnectionParams.setSoTimeout(httpClient.getParams(),
						timeoutSocket);
				HttpGet httpGet = new HttpGet(
						url_path);
				HttpResponse response = httpClient.execute(httpGet);
				int code = response.getStatusLine().getStatusCode();
				if (code == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					InputStream instreams = entity.getContent();

					BufferedInputStream bis = new BufferedInputStream(instreams);
					ByteArrayOutputStream dos = new ByteArrayOutputStream();
					int b;
					// Copies the body one byte at a time until the stream reports end.
					while ((b = bis.read()) != -1) {
						dos.write(b);
					}
					byte[] byte_back = dos.toByteArray();
					bis.read(byte_back);
					if (type == GET_PNG) {
						HttpPngData png = new HttpPngData();
						png.content = byte_back;
						png.name = this.url_params;
						msg.obj = png;
						msg.arg1 = HttpFrame.SUCCESS_PNG;
					} else {
						String ret = new String(byte_back, this.code).trim();
						StringBuffer sb = new StringBuffer();
						sb.append(pointer);
						sb.append("|");
						sb.append(ret);
						msg.obj = sb.toString();
						msg.arg1 = SUCCESS;
					}
					dos.close();
					bis.close();
					instreams.close();
				} else {
					// 非200时按失败回传
					StringBuffer sb = new StringBuffer();
					sb.append(pointer);
					sb.append("|");
					sb.append("\ufffd\ufffd\u0221\ufffd\ucce3");
					msg.obj = sb.toString();
					msg.arg1 = FAILED;
				}
			} catch (Exception e) {
				e.printStackTrace();
				StringBuffer sb = new StringBuffer();
				sb.append(pointer);
				sb.append("|");
				sb.append("\ufffd\ufffd\u0221\ufffd\ucce3");
				msg.obj = sb.toString();
				msg.arg1 = FAILED;
			} finally {
				// Runs for success, non-200 and exception alike, so this path sends exactly one
				// message; shutting down the connection manager releases its connections.
				handler.sendMessage(msg);
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Writes url_params unchanged as the request body and sends exactly one message after cleanup.
	 */
	private void httpPost() {// POST 回传方式
		Message msg = new Message();
		msg.what = SysFunc.HttpReturn;
		HttpURLConnection conn = null;
		PrintWriter out = null;
		BufferedReader in = null;
		try {
			URL url = new URL(url_path);// 创建连接
			String param = url_params;
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("accept", "*/*");// 设置接收类型
			conn.setRequestProperty("connection", "Keep-Alive");// 设置连接类型
			conn.setRequestProperty("Content-Length",
					String.valueOf(param.length()));// 设置参数长度
			// Turning on output makes HttpURLConnection send the request as a POST, since no
			// method is set explicitly.
			conn.setDoOutput(true);// 允许输出
			conn.setDoInput(true);// 允许输入

			out = new PrintWriter(conn.getOutputStream());// 获取输出流
			out.write(param);// 写入参数
			out.flush();

			// getResponseCode sends the request; for error statuses getInputStream throws, so
			// those usually end in the catch block rather than the else branch.
			int code = conn.getResponseCode();// 获取返回状态码
			in = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			if (code == HttpStatus.SC_OK) {// 判断回传状态码
				StringBuffer buffer = new StringBuffer();
				String line;
				// readLine drops line breaks, so a multi-line body is joined without separators;
				// this reader uses the platform default charset, not the one from setCode.
				while ((line = in.readLine()) != null) {
					buffer.append(line);// 取出回传参数
				}
				StringBuffer sb = new StringBuffer();
				sb.append(pointer);
				sb.append("|");
				sb.append(buffer.toString());
				msg.obj = sb.toString();
				msg.arg1 = SUCCESS;
			} else {
				// 非200时的处理
				StringBuffer sb = new StringBuffer();
				sb.append(pointer);
				sb.append("|");
				sb.append("\ufffd\ufffd\u0221\ufffd\ucce3");
				msg.obj = sb.toString();
				msg.arg1 = FAILED;
			}

		} catch (Exception e) {// 处理错误
			e.printStackTrace();
			StringBuffer sb = new StringBuffer();
			sb.append(pointer);
			sb.append("|");
			sb.append("\ufffd\ufffd\u0221\ufffd\ucce3");
			msg.obj = sb.toString();
			msg.arg1 = FAILED;
		} finally {
			// The connection is disconnected first, then the writer and reader are closed.
			if (conn != null) {
				conn.disconnect();// 关闭连接
			}
			try {
				if (out != null) {
					out.close();// 关闭PrintWriter
				}
				if (in != null) {
					in.close();// 关闭BufferedReader
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}

		}
		handler.sendMessage(msg);
	}

	/**
	 * Only when Wi-Fi is off and the platform reports a non-empty default proxy host are the JVM
	 * proxy properties set; returning true tells run to remove them afterwards.
	 */
	private boolean checkApnForProxy() {
		WifiManager wm = (WifiManager) this.activity
				.getSystemService(Context.WIFI_SERVICE);
		boolean isWAP = false;
		if (!wm.isWifiEnabled()) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			if (proxyHost != null && !"".equals(proxyHost))
				isWAP = true;
		}
		if (isWAP) {
			System.getProperties().setProperty("http.proxyHost",
					android.net.Proxy.getDefaultHost());
			System.getProperties().setProperty("http.proxyPort",
					String.valueOf(android.net.Proxy.getDefaultPort()));
		}
		return isWAP;
	}
}
