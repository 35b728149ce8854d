/*
 * Holds one report line for a single manager and DCS pair: id, name, nif, niri, DCS and a
 * quantity. CenMamWasteGenerateReportHelper creates one per pair and adds each matching record's
 * quantity through getQuanty and setQuanty.
 */
package com.cydenex.ocen.mam.waste.domain;

public class CenMamWasteManagerReport {

	private String name;

	private long id;
	private String nif;

	private String niri;
	/**
	 * The running sum of the quantities of all records for this manager and DCS pair.
	 */
	private double quanty;
	private String dcs;
					

	public CenMamWasteManagerReport() {
		
	}

	
	
	//GETTERS
	
	public long getId() {
		return id;
	}



	public String getName() {
		return name;
	}

	public double getQuanty() {
		return quanty;
	}

	public String getNiri() {
		return niri;
	}

	public String getNif() {
		return nif;
	}

	//SETTERS
	
	public void setName(String name) {
		this.name = name;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setQuanty(double quanty) {
		this.quanty = quanty;
	}

	public void setNiri(String niri) {
		this.niri = niri;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	
	
	
	public void setDcs(String dcs) {
		this.dcs = dcs;
	}



	public String getDcs() {
		return dcs;
	}

}
