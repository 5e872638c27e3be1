/*
 * Holds the data of one download as plain fields behind getter and setter pairs. Each setter
 * stores its value as given, so fields read null or 0 until they are set.
 */
package com.zalbedor.wifi.model;

/**
 * One download of the download service, as WifiStore keeps it.
 */
public class DownloadRecord {
	private int notifyId;
	private long time;
	private String title;
	/**
	 * status and progress are plain ints with no range check here: a caller may store any value,
	 * and readers get it back unchanged.
	 */
	private int status;
	private String filePath;
	private String packageName;
	private int progress;
	private String url;

	public int getNotifyId() {
		return notifyId;
	}

	public void setNotifyId(int notifyId) {
		this.notifyId = notifyId;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
