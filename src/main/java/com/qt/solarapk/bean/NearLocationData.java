/*
 * Pairs one current Location with a list of nearby ones, stored and returned by reference, not
 * copied; serializing it also needs Location to be Serializable.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NearLocationData implements Serializable{
	private static final long serialVersionUID = 7711752868622419556L;
	private Location current;
	
	private ArrayList<Location> nearby;

	public Location getCurrent() {
		return current;
	}

	public void setCurrent(Location current) {
		this.current = current;
	}

	public ArrayList<Location> getNearby() {
		return nearby;
	}

	public void setNearby(ArrayList<Location> nearby) {
		this.nearby = nearby;
	}
	
}
