/*
 * Mutable record for one point drawn on an AMap map. It holds an id, coordinates, a title and
 * content, plus the Marker object shown for that point.
 */
package com.landalix.team.bean;

import com.amap.api.maps.model.Marker;
import java.io.Serializable;

/**
 * 地图上的一个标记（只在本地使用）。
 */
public class MapMarkBean implements Serializable {
	private String id;
	/**
	 * The coordinates are plain doubles and are 0 until they are set.
	 */
	private double latitude;
	private double longitude;
	private String title;
	private String content;
	/**
	 * Stays null until setMarker is called.
	 */
	private Marker marker;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}
}
