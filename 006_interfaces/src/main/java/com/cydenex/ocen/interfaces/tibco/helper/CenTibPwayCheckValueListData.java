/*
 * Holds one checked value: four String fields and one long, each with a boolean flag recording
 * whether a setter has stored it. String setters skip null, while setCodMeasure accepts any long.
 * Getters return the raw value and getXXXIsNull the flag. The init methods restore a pair to null
 * or 0 with its flag true, and initAll does this for all five.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;



public class CenTibPwayCheckValueListData implements Serializable {

	/* proprieta' */

	private String			pszIdCheck = null;

	private boolean			pbIdCheckNull = true;

	private String			pszCodCheck = null;

	private boolean			pbCodCheckNull = true;

	private String			pszValueCheck = null;

	private boolean			pbValueCheckNull = true;

	/**
	 * 0 is both the unset default and a legal stored value, and pbCodMeasureNull is the only way
	 * to tell them apart: after setCodMeasure(0) the getter gives 0 and the flag is false.
	 */
	private long			plCodMeasure = 0;

	private boolean			pbCodMeasureNull = true;

	private String			pszNoteCheck = null;

	private boolean			pbNoteCheckNull = true;


	/* setter */
	/**
	 * Setta la proprieta: IdCheck
	 * 
	 * @param szData
	 */
	public void setIdCheck(String szData) {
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
	 * Ignores null, so a value already stored survives a null call; initValueCheck is needed to
	 * empty it.
	 */
	public void setValueCheck(String szData) {
		if (szData != null) {
			pszValueCheck = szData;
			pbValueCheckNull = false;
		}
	}


	public void setCodMeasure(long lData) {
		plCodMeasure = lData;
		pbCodMeasureNull = false;
	}


	public void setNoteCheck(String szData) {
		if (szData != null) {
			pszNoteCheck = szData;
			pbNoteCheckNull = false;
		}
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


	public String getValueCheck() {
		return pszValueCheck;
	}


	/**
	 * Returns 0 when nothing was set, so check getCodMeasureIsNull first.
	 */
	public long getCodMeasure() {
		return plCodMeasure;
	}


	public String getNoteCheck() {
		return pszNoteCheck;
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


	public boolean getValueCheckIsNull() {
		return pbValueCheckNull;
	}


	public boolean getCodMeasureIsNull() {
		return pbCodMeasureNull;
	}


	public boolean getNoteCheckIsNull() {
		return pbNoteCheckNull;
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


	public void initValueCheck() {
		pszValueCheck = null;
		pbValueCheckNull = true;
	}


	public void initCodMeasure() {
		plCodMeasure = 0;
		pbCodMeasureNull = true;
	}


	public void initNoteCheck() {
		pszNoteCheck = null;
		pbNoteCheckNull = true;
	}


	/**
	 * Restores all five pairs to their construction state, leaving the object ready to be filled
	 * again.
	 */
	public void initAll() {
		pszIdCheck = null;
		pbIdCheckNull = true;
		pszCodCheck = null;
		pbCodCheckNull = true;
		pszValueCheck = null;
		pbValueCheckNull = true;
		plCodMeasure = 0;
		pbCodMeasureNull = true;
		pszNoteCheck = null;
		pbNoteCheckNull = true;
	}


}
