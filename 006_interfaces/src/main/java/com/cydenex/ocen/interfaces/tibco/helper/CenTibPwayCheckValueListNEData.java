package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;



/**
 * Holds IdCheck, CodCheck and CodMeasure with the same value-plus-flag scheme; every flag starts
 * true.
 */
public class CenTibPwayCheckValueListNEData implements Serializable {

	/* proprieta' */

	private String			pszIdCheck = null;

	private boolean			pbIdCheckNull = true;

	private String			pszCodCheck = null;

	private boolean			pbCodCheckNull = true;
	
	private long			plCodMeasure = 0;

	private boolean			pbCodMeasureNull = true;


	/* setter */
	/**
	 * Setta la proprieta: IdCheck
	 * 
	 * @param szData
	 */
	public void setIdCheck(String szData) {
		// Null input changes nothing; use initIdCheck to go back to unset.
		if (szData != null) {
			pszIdCheck = szData;
			pbIdCheckNull = false;
		}
	}


	public void setCodCheck(String szData) {
		if (szData != null) {
			pszCodCheck = szData;
			pbCodCheckNull = false;
		}
	}


	/**
	 * Always marks the field set, 0 included, since a long cannot be null.
	 */
	public void setCodMeasure(long lData) {
		plCodMeasure = lData;
		pbCodMeasureNull = false;
	}




	/* getter */
	/**
	 * Restituisce la proprieta: IdCheck
	 * 
	 * @return IdCheck
	 */
	public String getIdCheck() {
		return pszIdCheck;
	}


	public String getCodCheck() {
		return pszCodCheck;
	}


	public long getCodMeasure() {
		return plCodMeasure;
	}


	/*
	 * getXXXIsNull : ritorna true se il campo relativo alla proprieta' XXX non e'
	 * stato valorizzato, false altrimenti
	 */

	public boolean getIdCheckIsNull() {
		return pbIdCheckNull;
	}


	public boolean getCodCheckIsNull() {
		return pbCodCheckNull;
	}


	public boolean getCodMeasureIsNull() {
		return pbCodMeasureNull;
	}


	/*
	 * initXXX() : inizializza la proprieta' e setta la variabile privata di
	 * controllo (getXXXIsNull) a true
	 */

	public void initIdCheck() {
		pszIdCheck = null;
		pbIdCheckNull = true;
	}


	public void initCodCheck() {
		pszCodCheck = null;
		pbCodCheckNull = true;
	}


	public void initCodMeasure() {
		plCodMeasure = 0;
		pbCodMeasureNull = true;
	}


	/**
	 * Must cover every pair declared above.
	 */
	public void initAll() {
		pszIdCheck = null;
		pbIdCheckNull = true;
		pszCodCheck = null;
		pbCodCheckNull = true;
		plCodMeasure = 0;
		pbCodMeasureNull = true;
	}


}
