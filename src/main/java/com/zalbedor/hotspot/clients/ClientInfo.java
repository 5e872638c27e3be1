package com.zalbedor.hotspot.clients;

/**
 * One device listed in the ARP table: its IP, its MAC and whether it answered the last ping.
 */
public class ClientInfo {
	private String ip;
	private boolean online;
	private String mac;

	public ClientInfo(String ip, boolean online, String mac) {
		this.ip = ip;
		this.online = online;
		this.mac = mac;
	}

	public String getIp() {
		return ip;
	}

	public String getMac() {
		return mac;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
