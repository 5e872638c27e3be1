/*
 * Static network helpers for the hotspot client list. readArpTable parses the kernel ARP table
 * into ClientInfo entries that start offline. pingHost tests an address with the system ping
 * command. containsMac compares entries against a list by MAC only, while containsClient also
 * compares IP and the online flag. updateHotspotState refreshes the shared wifiApEnabled flag.
 */
package com.zalbedor.hotspot.clients;

import android.net.wifi.WifiManager;

import com.zalbedor.wifihotspotpro.WifiApHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class NetTools {
	
	/**
	 * whether the wifi hotspot is enabled.
	 */
	public static boolean wifiApEnabled = false;
	
	/**
	 * In this file it is only cleared, by updateHotspotState when it sets wifiApEnabled to false.
	 */
	public static String  hotspotAddress = "";
	
	/**
	 * Any read or parse exception is printed and the entries collected so far are returned, so an
	 * unreadable file gives an empty list.
	 */
	public static ArrayList readArpTable(){    
	            ArrayList results=new ArrayList();    
	     
	            String tmp;    
	            String []words;    
	            BufferedReader bufferedReader=null;    
	     
	            try {    
	                bufferedReader=new BufferedReader(new FileReader("/proc/net/arp"));    
	                int i=0;    
	                
	                // skip the header line, keep entries with a resolved MAC address
	                while((tmp=bufferedReader.readLine()) != null){  
	                    if(i==0){    
	                        i++;    
	                        continue;    
	                    }    
	                    words=tmp.split(" +");  
	                    if((words != null) && (words.length >= 6)) {    
	                        ClientInfo clientInfo = new ClientInfo(words[0], false, words[3]);    
	                        if(!words[3].equals("00:00:00:00:00:00")) {  
	                            results.add(clientInfo);    
	                        }
	                    }    
	                }    
	                             
	    } catch (Exception e) {    
	                e.printStackTrace();    
	    } finally {
	                if(bufferedReader != null) {
	                    try {
	                        bufferedReader.close();
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }
	                }
	    }
	     
	            return results;    
	}
	
	public static void updateHotspotState(WifiManager manager) {
		int status;
		
		status = WifiApHelper.getApState(manager);
		if(status == 3) {
			wifiApEnabled = true;	
		}
		else {
			wifiApEnabled = false;
			hotspotAddress = "";
		}
	}
	
	/**
	 * Returns true only when one ping with a one-second deadline exits with status 0; a non-zero
	 * status or any exception yields false.
	 */
	public static boolean pingHost(String ip) {
		boolean isOK = true;
		
		try{
		    String cmd = "ping -c 1 -w 1 " + ip;
		    Process p = Runtime.getRuntime().exec(cmd);
		    int status = p.waitFor();
		    System.out.println("ping ip: " + ip);
		    if(status == 0) {
		        System.out.println("isPingOK!!! ");
		    }
		    else {
		    	System.out.println("isPingFalse!!! ");
		    	isOK = false;
		    }
		}
		catch(Exception e) {
		    System.out.println("isPingOKExceptin: " + e.getMessage());
		    isOK = false;
		}		
		return isOK;
	}
	
	public static boolean containsMac(List clients, ClientInfo c) {
		int pos;
		
		if((clients == null) || (c == null)) {
			return false;
		}
		
		for(pos = 0; pos  < clients.size(); pos++) {
			ClientInfo client = (ClientInfo)clients.get(pos);
			if(client.getMac().equals(c.getMac())) {
				return true;
			}				
		}

		return false;
	}
	
	public static boolean containsClient(List clients, ClientInfo c) {
		int pos;
		
		if((clients == null) || (c == null)) {
			return false;
		}
		
		for(pos = 0; pos  < clients.size(); pos++) {
			ClientInfo client = (ClientInfo)clients.get(pos);
			// A stored entry whose IP or online flag differs from c does not match, even when the
			// MAC is the same.
			if(client.getMac().equals(c.getMac()) && client.getIp().equals(c.getIp()) &&(client.isOnline() == c.isOnline())) {
				return true;
			}				
		}

		return false;
	}
}
