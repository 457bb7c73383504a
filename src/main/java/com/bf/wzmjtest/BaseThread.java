/*
 * Maintains two parallel TCP connections, a game one and a lobby one, each with its own socket,
 * data streams, receive queue, running flag and polling thread. The caller sets the address, calls
 * CreatSocket to connect and StartService to begin polling. The polling thread moves available
 * bytes into the matching queue, MainThreadRun signals SysFunc while a queue holds data, and Recv
 * pops chunks. Read and write failures clear the running flag and post a negative code to a
 * Handler, which reports 1 to SysFunc. Both threads share one run method and find their connection
 * by comparing themselves with the stored thread fields.
 */
package com.bf.wzmjtest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Vector;

public class BaseThread implements Runnable {	

	Context mContext;
	/**
	 * True while the game polling thread should loop; set by StartService, cleared by StopService
	 * or by the first I/O failure, so each failure is reported once per session.
	 */
	boolean m_bServiceStop = false;
	boolean m_bServiceStop_lobby = false;
	Thread thread;
	Thread thread_lobby;
	private Socket mSocket ;
	private Socket mSocket_lobby ;
	private DataInputStream dis;
	private DataInputStream dis_lobby;
	private DataOutputStream dos;
	private DataOutputStream dos_lobby;
	byte[] buffer;
	byte[] buffer_lobby;
	byte[] recvbuffer;
	byte[] recvbuffer_lobby;
	long sendHeart =-1;
	long sendHeart_lobby=-1;
	long reciveHeart=-1;
	long reciveHeart_lobby=-1;
	/**
	 * Last available() count seen by xRecvNew; it is only compared with zero.
	 */
	int length=0;
	
	int length_lobby=0;
	/**
	 * Filled by the polling thread and drained by Recv; Vector's own method locking keeps each
	 * single add or remove consistent across threads.
	 */
	private Vector<byte[]> recvList = new Vector<byte[]>();
	private Vector<byte[]> recvList_lobby = new Vector<byte[]>();
	String IP ;
	String IP_lobby ;
	int PORT ;
	int PORT_lobby;

	/**
	 * Both connections start closed; the address must be set before CreatSocket.
	 */
	public BaseThread(Context context, int GID) {
		mContext = context;
		initPara();
		initPara_lobby();
	}
	

	private void initPara_lobby(){
		try {
			if( mSocket_lobby != null){
				mSocket_lobby.close();
				mSocket_lobby = null;

			}
			if( dis_lobby != null){
				dis_lobby.close();
				dis_lobby = null;
			}
			if( dos_lobby != null){
				dos_lobby.close();
				dos_lobby = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Closes the socket, then the streams, nulling each so SendMsg and readData see no stream and
	 * return early. An IOException from one close skips the closes after it.
	 */
	private void initPara(){
		try {
			if( mSocket != null){
				mSocket.close();
				mSocket = null;

			}
			if( dis != null){
				dis.close();
				dis = null;
			}
			if( dos != null){
				dos.close();
				dos = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	


	/**
	 * Takes effect on the next CreatSocket; an open socket keeps its old address.
	 */
	public void setIPAndPort(String ip , int port){
		IP = ip ;
		PORT = port ;
	}
	
	public void setIPAndPort_lobby(String ip, int port) {
		IP_lobby = ip;
		PORT_lobby = port;
	}

	/**
	 * Lobby twin of SendMsg; a write failure reaches SysFunc.haveByteslobby(1) through
	 * mHandler_lobby.
	 */
	public synchronized int SendMsg_lobby(byte[] msgSend)
	{
		if (msgSend == null || dos_lobby == null) {
			return 0;
		}
		try {
			if (msgSend != null && msgSend.length > 0) {
				
				dos_lobby.write(msgSend);
				dos_lobby.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (m_bServiceStop_lobby) {
				mHandler_lobby.sendEmptyMessage(-1);
				m_bServiceStop_lobby = false;
			}
		} 
		return 1;
	}
	/**
	 * Returns 0 only for a null message or an unopened stream, otherwise 1, even when the message
	 * is empty or the write fails. A failure while running clears the flag and posts -1, so the
	 * main thread calls dealNetError.
	 */
	public synchronized int SendMsg(byte[] msgSend)
	{
		if (msgSend == null || dos == null) {
			return 0;
		}
		try {
			if (msgSend != null && msgSend.length > 0) {
				
				dos.write(msgSend);
				dos.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (m_bServiceStop) {
				mHandler.sendEmptyMessage(-1);
				m_bServiceStop = false;
			}
		} 
		return 1;
	}
	
	/**
	 * Same as CreatSocket for the lobby address, but with a 60-second connect timeout and failures
	 * reported through SysFunc.haveByteslobby.
	 */
	public boolean CreatSocket_lobby() {
		// 创建物理连接
		// ----------------------------------------------------------------
		if (!m_bServiceStop_lobby) {
			initPara_lobby();
			try {
				InetSocketAddress socketAddress=new InetSocketAddress(IP_lobby, PORT_lobby);
				mSocket_lobby = new Socket();
				mSocket_lobby.connect(socketAddress,60000);
				dis_lobby = new DataInputStream(mSocket_lobby.getInputStream());
				dos_lobby = new DataOutputStream(mSocket_lobby.getOutputStream());
			} catch (UnknownHostException e) {
				e.printStackTrace();
				StopService_lobby();
				SysFunc.haveByteslobby(1);
				return false;
			}catch (SocketTimeoutException sle) {
	             sle.printStackTrace();
	             StopService_lobby();
	             return false;
	          }   
			catch (IOException e) {
				StopService_lobby();
				e.printStackTrace();
				SysFunc.haveByteslobby(1);
				return false;
			}

			// 其他连接参数初始化
			// --------------------------------------------------------------

			sendHeart_lobby = System.currentTimeMillis();
			reciveHeart_lobby = System.currentTimeMillis();
		}
		
		return true;
	}
	/**
	 * Connects only while the game service is not running, so a call after StartService returns
	 * true without reconnecting. A timeout returns false without calling SysFunc; an unknown host
	 * or other I/O error also reports 1.
	 */
	public boolean CreatSocket() {
		// 创建物理连接
		// ----------------------------------------------------------------
		if (!m_bServiceStop) {
			initPara();
			try {
				InetSocketAddress socketAddress=new InetSocketAddress(IP, PORT);
				mSocket = new Socket();
				mSocket.connect(socketAddress,30000);
				dis = new DataInputStream(mSocket.getInputStream());
				dos = new DataOutputStream(mSocket.getOutputStream());
			} catch (UnknownHostException e) {
				e.printStackTrace();
				StopService();
				SysFunc.haveBytes(1);
				return false;
			}catch (SocketTimeoutException sle) {
	             sle.printStackTrace();
	             StopService();
	             return false;
	          }   
			catch (IOException e) {
				StopService();
				e.printStackTrace();
				SysFunc.haveBytes(1);
				return false;
			}

			// 其他连接参数初始化
			// --------------------------------------------------------------

			sendHeart = System.currentTimeMillis();
			reciveHeart = System.currentTimeMillis();
		}
		
		return true;
	}

	public void StartService_lobby() {
		if (!m_bServiceStop_lobby) {
			m_bServiceStop_lobby = true;
			synchronized (recvList_lobby) {
				if (recvList_lobby != null)
					recvList_lobby.clear();
			}
			// Each start makes a new thread; an older lobby thread still looping no longer equals
			// thread_lobby and leaves its loop.
			thread_lobby = new Thread(this, "MsgFrameThreadLobby");
			thread_lobby.start();
			sendHeart_lobby = System.currentTimeMillis();
			reciveHeart_lobby = System.currentTimeMillis();
		}
	}
	/**
	 * The flag is set before the thread starts, so the first pass of run already polls. Clearing
	 * recvList drops any data left from an earlier session.
	 */
	public void StartService() {
		if (!m_bServiceStop) {
			m_bServiceStop = true;
			synchronized (recvList) {
				if (recvList != null)
					recvList.clear();
			}
			thread = new Thread(this, "MsgFrameThread");
			thread.start();
			sendHeart = System.currentTimeMillis();
			reciveHeart = System.currentTimeMillis();
		}
	}

	public void StopService_lobby() {
		if (m_bServiceStop_lobby) {
			m_bServiceStop_lobby = false;	
			initPara_lobby();
		}
	}

	/**
	 * Clearing the flag ends polling within one 50 ms tick. The streams close at once, and a read
	 * failing because of that posts nothing, since the flag is already false.
	 */
	public void StopService() {
		if (m_bServiceStop) {
			m_bServiceStop = false;
			initPara();
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so
	 * handleMessage runs there. The codes it acts on are -1 from writes and -2 from reads.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what <= 0) {
				m_bServiceStop = false;
				dealNetError();
			}
		}
	};

	/**
	 * Reports straight to SysFunc.haveByteslobby(1) instead of going through dealNetError.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler_lobby = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what <= 0) {
				m_bServiceStop_lobby = false;
				SysFunc.haveByteslobby(1);
			}
		}
	};


	/**
	 * Lobby twin of readData; failures post -2 to mHandler_lobby.
	 */
	public synchronized byte[] readData_lobby(int len) {
		try {
			if (dis_lobby != null) {
				int nSize = dis_lobby.available();
				if ( nSize > 0) {
					if(nSize>len) 
						nSize=len;
					recvbuffer_lobby = new byte[nSize];
					dis_lobby.readFully(recvbuffer_lobby);
					return recvbuffer_lobby;
				}
				else
				return null;
			}
			else
				return null;
		} 
		catch (Exception e) {
			e.printStackTrace();
			if (m_bServiceStop_lobby) {
				mHandler_lobby.sendEmptyMessage(-2);
				m_bServiceStop_lobby = false;
			}
			return null;
		} 
	}
	/**
	 * Reads only what available() says is already buffered, capped at len, so readFully gets bytes
	 * that have arrived. Example: 5000 available with len 2048 gives a 2048-byte array, leaving
	 * 2952 for later ticks. Each call allocates a new array, so a queued chunk is not overwritten
	 * by the next read.
	 */
	public synchronized byte[] readData(int len) {
		try {
			if (dis != null) {
				int nSize = dis.available();
				if ( nSize > 0) {
					if(nSize>len) 
						nSize=len;
					recvbuffer = new byte[nSize];
					dis.readFully(recvbuffer);
					return recvbuffer;
				}
				else
				return null;
			}
			else
				return null;
		} 
		catch (Exception e) {
			e.printStackTrace();
			if (m_bServiceStop) {
				mHandler.sendEmptyMessage(-2);
				m_bServiceStop = false;
			}
			return null;
		} 
	}


	/**
	 * Null results from readData are dropped here.
	 */
	public void addToList(byte[] data) {
		 
		synchronized (recvList) {
			if (data != null){
				 
				recvList.addElement(data);
			}
				
		}
	}
	public void addToList_lobby(byte[] data) {
		synchronized (recvList_lobby) {
			if (data != null)
				recvList_lobby.addElement(data);
		}
	}

	/**
	 * Signals 0 for each non-empty queue but dequeues nothing, so repeated calls keep signalling
	 * until Recv empties the queue.
	 */
	public void MainThreadRun(){
		if(recvList.size() >0){
			SysFunc.haveBytes(0);
		}
		if(recvList_lobby.size()>0){
			SysFunc.haveByteslobby(0);
		}
	}
	/**
	 * Same precondition as Recv: recvList_lobby must hold at least one element. messageType is not
	 * used.
	 */
	public synchronized byte[] Recv_lobby(int messageType ) {
		byte[] data = recvList_lobby.elementAt(0);
			if (data != null)
				recvList_lobby.removeElementAt(0);
			
			return data;
	}
	/**
	 * The caller must make sure recvList is not empty, because Vector.elementAt(0) throws on an empty
	 * vector. MainThreadRun signals with 0 only when the queue has data.
	 */
	public synchronized byte[] Recv(int type) {
			byte[] data = recvList.elementAt(0);
			if (data != null)
				recvList.removeElementAt(0);
			return data;
	}
	/**
	 * Run on every 50 ms tick while the lobby flag is set. At most 2048 bytes are moved into
	 * recvList_lobby per tick, so a larger backlog drains over several ticks.
	 */
	public synchronized void xRecvNew_lobby() throws Exception {
		try {
			if(dis_lobby != null)
				length_lobby = dis_lobby.available();
		} catch (Exception e) {
			
			e.printStackTrace();
			if (m_bServiceStop_lobby) {
				mHandler_lobby.sendEmptyMessage(-2);
				m_bServiceStop_lobby = false;
			}
			return;
		}
		if(length_lobby > 0){
			byte[] temp=readData_lobby(2048);
			addToList_lobby(temp);
		}
	}
	
	/**
	 * Game counterpart of xRecvNew_lobby: readData runs only when bytes are waiting, and an
	 * available() failure while running posts -2 and ends the loop on its next check.
	 */
	public synchronized void xRecvNew() throws Exception {
		try {
			if(dis != null)
				length = dis.available();
		} catch (Exception e) {
			
			e.printStackTrace();
			if (m_bServiceStop) {
				mHandler.sendEmptyMessage(-2);
				m_bServiceStop = false;
			}
			return;
		}
		if(length > 0){
			byte[] temp=readData(2048);
			addToList(temp);
		}
	}

	 
	/**
	 * Reached from mHandler after the game flag is cleared.
	 */
	public void dealNetError() {
		SysFunc.haveBytes(1);
	}

	// Polls the connection whose service started this thread for incoming data every 50 ms, until that service
	// stops or starts another
	@Override
	public void run() {
		Thread self = Thread.currentThread();
		// The ternary picks the flag of the connection this thread serves; a thread that is
		// neither thread nor thread_lobby stops at once.
		while (self == thread ? m_bServiceStop : self == thread_lobby && m_bServiceStop_lobby) {
			try {
				if (self == thread) {
					
					xRecvNew();
				}
				if(self == thread_lobby)
				{
					
					xRecvNew_lobby();
				}
				// Sets the 50 ms polling interval. An interrupt or other exception is caught below
				// and only printed, so the loop goes on while the flag is set.
				Thread.sleep(50);
				Thread.yield();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
