package com.cydenex.ocen.bdi.comunef.helper;

import com.cydenex.ocen.util.CenRqHeaderData;

import java.sql.Date;
import java.util.Map;

/**
 * The Class CenBdiInterfaceLabCmbResultAnalysis.
 */
public class CenBdiInterfaceLabCmbResultAnalysis {

    /** The dat date sample. */
    private Date datDateSample;

    /** The lon central. */
    private Long lonCentral;

    /** The str reference. */
    private String strReference;

    /** The str accion. */
    private String strAccion = null; //Accion a realizar

    /** The lon type sample. */
    private Long lonTypeSample = null; //Tipo de muestra

    /** The lon N muestras consumosl. */
    private Long lonNMuestrasConsumos;

    /** The mapParameters. */
    private Map mapParameters = null;
    
    /**
     * Holds the request header as given; this class only carries it and reads nothing from it.
     */
    private CenRqHeaderData objHeaderData;
    
    private Long lonIdTaskLab;
    
    private boolean bAuthorizeAnalysis;
    
    /** samplesweight. */
    private Double dSampleWeight;


    /**
     * Sets the date date sample.
     *
     * @param datSample
     *            the new dat date sample
     */
    public void setdatDateSample(Date datSample) {
        // Takes java.sql.Date, not java.util.Date, so callers holding a java.util.Date must
        // convert before calling.
        this.datDateSample = datSample;
    }


    /**
     * Gets the date date sample.
     *
     * @return the date date sample
     */
    public Date getdatDateSample() {
        return datDateSample;
    }


    /**
     * Sets the lon central.
     *
     * @param lonCen
     *            the new lon central
     */
    public void setlonCentral(Long lonCen) {
        // Wrapper types mean null is allowed and is the default; unboxing the result of
        // getlonCentral into a long throws NullPointerException when unset.
        this.lonCentral = lonCen;
    }


    /**
     * Gets the lon central.
     *
     * @return the lon central
     */
    public Long getlonCentral() {
        return lonCentral;
    }


    /**
     * Sets the str reference.
     *
     * @param strValue
     *            the new str reference
     */
    public void setstrReference(String strValue) {
        this.strReference = strValue;
    }


    /**
     * Gets the str reference.
     *
     * @return the str reference
     */
    public String getstrReference() {
        return strReference;
    }


    /**
     * Sets the type sample.
     *
     * @param lonType
     *            the new type sample
     */
    public void setlonTypeSample(Long lonType) {
        // Starts null rather than 0, so an unset sample type stays distinct from type 0.
        lonTypeSample = lonType;
    }


    /**
     * Gets the type sample.
     *
     * @return the type sample
     */
    public Long getlonTypeSample() {
        return lonTypeSample;
    }


    /**
     * Sets the accion.
     *
     * @param strValue
     *            the new accion
     */
    public void setAccion(String strValue) {
        strAccion = strValue;
    }


    /**
     * Gets the accion.
     *
     * @return the accion
     */
    public String getAccion() {
        return strAccion;
    }


    /**
     * Sets the N muestras consumosl.
     *
     * @param lonValor
     *            the new N muestras consumosl
     */
    public void setlonNMuestrasConsumosl(Long lonValor) {
        lonNMuestrasConsumos = lonValor;
    }


    /**
     * Gets the N muestras consumosl.
     *
     * @return the N muestras consumosl
     */
    public Long getlonNMuestrasConsumos() {
        return lonNMuestrasConsumos;
    }


    /**
     * Sets the parameters.
     *
     * @param mapValor
     *            the new map parameters
     */
    public void setmapParameters(Map mapValor) {
        // The map is stored by reference; its key and value types are not fixed by this class.
        mapParameters = mapValor;
    }


    /**
     * Gets the parameters.
     *
     * @return the parameters
     */
    public Map getmapParameters() {
        return mapParameters;
    }


    public void setobjHeaderData(CenRqHeaderData objValue) {
    	this.objHeaderData = objValue;
    }
    
    public CenRqHeaderData getobjHeaderData() {
    	return this.objHeaderData;
    }


	/**
	 * Gets the id task lab
	 * @return idTaskLab
	 */
	public Long getlonIdTaskLab() {
		return lonIdTaskLab;
	}


	/**
	 * Sets the id task lab
	 * @param idTaskLab
	 */
	public void setlonIdTaskLab(Long idTaskLab) {
		this.lonIdTaskLab = idTaskLab;
	}


	/**
	 * @param bAuthorize the authorize to set
	 */
	public void setbAuthorizeAnalysis(boolean bAuthorize) {
		// Primitive flag: defaults to false until set, with no way to tell unset from false.
		this.bAuthorizeAnalysis = bAuthorize;
	}


	/**
	 * @return the authorize
	 */
	public boolean getbAuthorizeAnalysis() {
		return bAuthorizeAnalysis;
	}


	public Double getSampleWeight() {
		return dSampleWeight;
	}


	/**
	 * May be null; no check is made that the weight is positive.
	 */
	public void setSampleWeight(Double dSampleWeight) {
		this.dSampleWeight = dSampleWeight;
	}

}

//     Fin de la clase: CenBdiInterfaceLabCmbResultAnalysis
