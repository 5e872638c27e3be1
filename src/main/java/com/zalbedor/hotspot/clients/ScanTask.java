package com.zalbedor.hotspot.clients;

import android.content.Context;

/**
 * a task running in background to scan the HOTSPOT clients(devices).
 */
class ScanTask implements Runnable {
	/**
	 * the monitor that owns this task.
	 */
	final ClientMonitor owner;
	
	/**
	 * the context of this application.
	 */
	private Context appContext = null;

	public ScanTask(final ClientMonitor owner, Context ctx) {
		super();
		this.owner = owner;
		this.appContext = ctx;
	}
	
	/**
	 * Pings known clients once, then rescans every 2 s until stopped or interrupted in the sleep.
	 */
	public void run() {
		// first time, refresh the ping result.
		owner.refreshClientStatus();
		
		// continue to scan...
		while(!owner.stopped) { 
		    // stop() also sets stopped, so the loop ends even if the interrupt lands outside the
		    // sleep.
		    owner.scanClients();
		    
			boolean isInterrupted = false;
			try {
			    Thread.sleep(2000);
			} 
			catch (InterruptedException e) {
				isInterrupted = true;
			}

			if(isInterrupted) {
				break;
			}
		}
	}
}
