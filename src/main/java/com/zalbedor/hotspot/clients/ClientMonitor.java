package com.zalbedor.hotspot.clients;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalbedor.wifihotspotpro.HotspotActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Background scanner that compares the ARP table with HotspotActivity.clients and reports
 * differences to the UI through the handler.
 */
public class ClientMonitor {
	
	/**
	 * the instance of this object (singleton pattern)
	 */
	private static ClientMonitor instance;
	
	private Handler handler;

	/**
	 * a new thread used to scan clients
	 */
	public Thread scanThread;

	private int count;
	
	/**
	 * if this flag is true, break the scan loop.
	 */
	boolean stopped = false;

	private Context context;
	
	/** Lock used by reset() */ 
	private final Lock lock = new ReentrantLock(); 
	private final Condition condition = lock.newCondition(); 
	
	private List knownClients = new ArrayList();

	/**
	 * The context argument is not stored here; start() sets it.
	 */
	private ClientMonitor(Context context) {
		super();
		instance = this;
	}

	/**
	 * Created lazily without synchronization, and later calls ignore their context.
	 */
	public static ClientMonitor getInstance(Context context) {		
		if(instance == null) {
			instance = new ClientMonitor(context);
		}
		return instance;
	}
	
	/**
	 * Blocks the scan thread until the UI clears pendingRefresh, stop() is called, or 3000 ms
	 * pass. The handler must be set before scanning.
	 */
	private void notifyClientChanged(ClientInfo info) {
		long timeStart, now;
		
		Message message = new Message();
		message.what = 100;
		message.obj = info;
		HotspotActivity.pendingRefresh = true;
		handler.sendMessage(message);

		// wait until the UI has handled the message, at most 3 seconds
		timeStart = System.currentTimeMillis();
		while(HotspotActivity.pendingRefresh && !stopped) {
			now  = System.currentTimeMillis();
			if((now - timeStart) > 3000) {
				break;
			}
		}
		return;
	}
	
	/**
	 * size is read once. Example: list [A,B,C] with only B scanned: A at index 0 is reported, B at
	 * index 0 is kept (i becomes 1), and C at index 1 is reported.
	 */
	private void notifyClientRemoved(List clients) {
		int i, pos, size;
		
		// the UI removes reported clients from the list, so the index only advances past kept ones
		size = HotspotActivity.clients.size();
		i = 0;
		for(pos = 0; (pos < size) && !stopped; pos++) {
			ClientInfo info = HotspotActivity.clients.get(i);
			if(!NetTools.containsMac(clients, info)) {
				Message message = new Message();
				message.what = 102;
				message.obj = info;
				HotspotActivity.pendingRefresh = true;
				handler.sendMessage(message);

				long timeStart = System.currentTimeMillis();
				while(HotspotActivity.pendingRefresh && !stopped) {
					long now  = System.currentTimeMillis();
					if((now - timeStart) > 3000) {
						break;
					}
				}
			}
			else {
				i++;
			}
		}
		return;
	}
	
	private void notifyClientAdded(ClientInfo info) {
		long timeStart, now;
				
		Message message = new Message();
		message.what = 101;
		message.obj = info;
		HotspotActivity.pendingRefresh = true;
		handler.sendMessage(message);

		timeStart = System.currentTimeMillis();
		while(HotspotActivity.pendingRefresh && !stopped) {
			now  = System.currentTimeMillis();
			if((now - timeStart) > 3000) {
				break;
			}
		}
		return;
	}
	
	/**
	 * Loops and wait spins check stopped, and the interrupt ends ScanTask's 2 s sleep at once.
	 */
	public void stop() {
		stopped = true;
		if(scanThread != null) {
			scanThread.interrupt();
		}
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;		
	}
	
	public void reset() {		
		lock.lock();
		knownClients.clear();		
		count = 0;
		lock.unlock();
	}
	
	public void start(Context context) {
		this.context = context;
		
		// Starts a thread only if none exists or the old one finished. While running, only the
		// context field changes.
		if((scanThread == null) || (scanThread.getState() == Thread.State.TERMINATED) ||
			(scanThread.getState() == Thread.State.NEW)) {
			stopped = false;
			count = 0;
	     	// The task gets the application context, not the caller's.
	     	scanThread = new Thread(new ScanTask(instance, context.getApplicationContext()));
	     	scanThread.start();
		}
		return;
	}
	
	public boolean isRunning() {		
		if((scanThread != null) && (scanThread.getState() != Thread.State.TERMINATED) &&
			(scanThread.getState() != Thread.State.NEW)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Pings each listed client, about a second each, and sends it with code 100, waiting up to 3 s
	 * per client.
	 */
	public void refreshClientStatus() {		
		for(int pos = 0; (pos < HotspotActivity.clients.size()) && !stopped; pos++) {
			ClientInfo info = HotspotActivity.clients.get(pos);
			info.setOnline(NetTools.pingHost(info.getIp()));
			
			Message message = new Message();
			message.what = 100;
			message.obj = info;
			HotspotActivity.pendingRefresh = true;
			handler.sendMessage(message);
			
			long timeStart = System.currentTimeMillis();
			while(HotspotActivity.pendingRefresh && !stopped) {
				long now  = System.currentTimeMillis();
				if((now - timeStart) > 3000) {
					break;
				}
			}
		}
		return;
	}
	
	/**
	 * scan all the hotspot clients and notify the UI to update.
	 */
	public void scanClients() {
		List newClients;
		
		newClients = NetTools.readArpTable();

		// check for removed clients
		notifyClientRemoved(newClients);

		// check for new clients & changed clients
		for(int pos = 0; (pos < newClients.size()) && !stopped; pos++) {
			ClientInfo newInfo = (ClientInfo)newClients.get(pos);
			// Unknown MACs go through notifyClientAdded unpinged, so they stay offline.
			if(NetTools.containsMac(HotspotActivity.clients, newInfo)) {
				// check client status
				newInfo.setOnline(NetTools.pingHost(newInfo.getIp()));
				
				// report the client again if its address or status changed
				if(!NetTools.containsClient(HotspotActivity.clients, newInfo)) {
					notifyClientChanged(newInfo);
				}
			}
			else {
				notifyClientAdded(newInfo);
			}
		}
		
		return;
	}
}
