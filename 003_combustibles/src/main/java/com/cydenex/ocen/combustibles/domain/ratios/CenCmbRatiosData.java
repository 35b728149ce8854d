/*
 * Plain holder for one central's ratio figures on a date: the central code and description, a
 * heading description, PCI, consumption per energy unit, and opening and closing stock in energy
 * units. Fields stay null or zero until they are set, and the class does no checks or computation.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import java.sql.Date;

/**
 * Class  CenCmbRatiosData<br>
 * 
 * Holds the ratio data of a central.
 * 
 */
public class CenCmbRatiosData {
	 private Date fecha;
	 private long  central;
	 private String desCentral; 
	 private double pci;
	 private double conUniEner;
	 private String desCabecera;
	 private double exisUniEnerIni;
	 private double exisUniEnerFin;
	 
	public CenCmbRatiosData(){}
	
	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}


	public long getCentral() {
		return central;
	}

	public void setCentral(long central) {
		this.central = central;
	}

	public String getDesCentral() {
		return desCentral;
	}

	public void setDesCentral(String desCentral) {
		this.desCentral = desCentral;
	}

	/**
	 * Because these accessors are named getPCI and setPCI, JavaBeans introspection sees the
	 * property as PCI, not pci.
	 */
	public double getPCI() {
		return pci;
	}

	public void setPCI(double pci) {
		this.pci = pci;
	}

	public double getConUniEner() {
		return conUniEner;
	}

	public void setConUniEner(double conUniEner) {
		this.conUniEner = conUniEner;
	}

	public String getDesCabecera() {
		return desCabecera;
	}

	public void setDesCabecera(String desCabecera) {
		this.desCabecera = desCabecera;
	}
	

	public double getExisUniEnerIni() {
		return exisUniEnerIni;
	}

	public void setExisUniEnerIni(double exisUniEnerIni) {
		this.exisUniEnerIni = exisUniEnerIni;
	}

	public double getExisUniEnerFin() {
		return exisUniEnerFin;
	}

	public void setExisUniEnerFin(double exisUniEnerFin) {
		this.exisUniEnerFin = exisUniEnerFin;
	}

}
