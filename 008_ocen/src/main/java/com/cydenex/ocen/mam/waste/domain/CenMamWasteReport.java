/*
 * Aggregates one waste for the report. It holds the id and description, three code sets, the
 * managers keyed by manager id and DCS, a summed total, a separate quantity and the largest month
 * count. The constructor creates all four tables, so the helper can read and add to them without
 * checking for null.
 */
package com.cydenex.ocen.mam.waste.domain;

import java.util.Hashtable;

public class CenMamWasteReport {

	private long id_waste;
	private String des_waste;
	/**
	 * The code tables hold each code as both key and value, so they work as sets of distinct
	 * codes.
	 */
	private Hashtable hlistCodOnu;
	private Hashtable hlistCodLer;
	private Hashtable hlistCodNac;
	/**
	 * Set from the second query's list, replacing any earlier value. It is not derived from total.
	 */
	private double quanty;
	/**
	 * The largest month count among the waste's records, or 0 if none gave one.
	 */
	private long mount;
	private Hashtable hlistManager;
	/**
	 * The sum of the quantity column over every record of this waste in the first list.
	 */
	private double total;
			
	
	public long getId_waste() {
		return id_waste;
	}

	public long getMount() {
		return mount;
	}
	
	public String getDes_waste() {
		return des_waste;
	}

	
	public double getTotal() {
		return total;
	}
	
	
	public double getQuanty() {
		return quanty;
	}

	public Hashtable getHlistCodOnu() {
		return hlistCodOnu;
	}

	public Hashtable getHlistCodNac() {
		return hlistCodNac;
	}

	public Hashtable getHlistManager() {
		return hlistManager;
	}

	//SETTERS
	public void setId_waste(long id_waste) {
		this.id_waste = id_waste;
	}

	public void setMount(long mount) {
		this.mount = mount;
	}
	
	public void setDes_waste(String des_waste) {
		this.des_waste = des_waste;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public void setQuanty(double quanty) {
		this.quanty = quanty;
	}

	public void setHlistCodOnu(Hashtable hlistCodOnu) {
		this.hlistCodOnu = hlistCodOnu;
	}

	public void setHlistCodNac(Hashtable hlistCodNac) {
		this.hlistCodNac = hlistCodNac;
	}

	public void setHlistManager(Hashtable hlistManager) {
		this.hlistManager = hlistManager;
	}

	public void setHlistCodLer(Hashtable hlistCodLer) {
		this.hlistCodLer = hlistCodLer;
	}

	public Hashtable getHlistCodLer() {
		return hlistCodLer;
	}

	
	
	public CenMamWasteReport() {
		
		// A getter on a new instance never returns null for these tables unless a setter later
		// stores null.
		setHlistCodLer(new Hashtable());
		setHlistCodNac(new Hashtable());
		setHlistCodOnu(new Hashtable());
		setHlistManager(new Hashtable());
		
		
	}
}
