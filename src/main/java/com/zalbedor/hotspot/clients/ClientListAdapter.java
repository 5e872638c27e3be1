/*
 * Supplies a list view with one row per client, each row showing an online or offline icon plus
 * labelled IP and MAC text. The client list is replaced as a whole through setClients, and
 * getCount, getItem and getView all read whichever list is current. getView inflates
 * client_view_item only when no recycled row is offered, and caches the child views in a
 * ClientViewHolder stored as the row's tag so that reused rows skip the lookups.
 */
package com.zalbedor.hotspot.clients;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wifimianfeirendian.fenxiangowqgi.R;

import java.util.ArrayList;
import java.util.List;

public class ClientListAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Elements must be ClientInfo, since getView casts each one.
	 */
	private List clients = new ArrayList();
	
	public ClientListAdapter(Context context) {	  
	  this.context = context;
	}
	
	/**
	 * Keeps the given list itself rather than a copy, and notifies no observers.
	 */
	public void setClients(List clients) {	  
	  this.clients = clients;
	}
	
	public int getCount() {
		return clients.size();
	}

	public Object getItem(int position) {
		return clients.get(position);
	}

	/**
	 * The position serves as the id, so ids shift whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ClientInfo client;
		ClientViewHolder holder;
		
		client = (ClientInfo)clients.get(position);

        // reuse views  
        if (rowView == null) {  
            LayoutInflater inflater = LayoutInflater.from(context);  
            rowView = inflater.inflate(R.layout.client_view_item, parent, false);  
            // configure view holder  
            holder = new ClientViewHolder();  
            holder.layoutItem = rowView.findViewById(R.id.layout_item);
            holder.statusImage = (ImageView) rowView.findViewById(R.id.client_line);  
            holder.ipText = (TextView) rowView.findViewById(R.id.ipaddress);  
            holder.macText = (TextView) rowView.findViewById(R.id.macaddress);  
            rowView.setTag(holder);  
        }
        else {
        	holder = (ClientViewHolder) rowView.getTag();
        }       
        
        if(client.isOnline()) {
    		holder.statusImage.setImageResource(R.drawable.client_online);
    	}
    	else {
    		holder.statusImage.setImageResource(R.drawable.client_offline);
    	}
    	
    	String text = context.getResources().getString(R.string.ipaddress);  
        holder.ipText.setText(text + ": " + client.getIp());
        text = context.getResources().getString(R.string.macaddress); 
        holder.macText.setText(text + ": " + client.getMac());
		
		return rowView;
	}
}
