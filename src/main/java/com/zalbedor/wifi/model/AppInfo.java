/*
 * Holds one app's listing and download data as plain fields behind getter and setter pairs. No
 * setter checks or converts its value, so each field keeps whatever the caller last set, and reads
 * null or 0 until it is set.
 */
package com.zalbedor.wifi.model;

/**
 * An app offered by the download service, as WifiStore keeps it.
 */
public class AppInfo {
	private String id;
	private String label;
	private String iconUrl;
	private String version;
	private String author;
	private String apkUrl;
	private String name;
	/**
	 * The long and int fields are stored as given. Nothing here ties size to fileSize or version
	 * to versionCode, so a caller that sets one must set the other itself.
	 */
	private long createTime;
	private int size;
	private int versionCode;
	private long fileSize;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
