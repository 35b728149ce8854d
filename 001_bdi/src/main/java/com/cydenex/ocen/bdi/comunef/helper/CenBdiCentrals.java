/*
 * Mutable holder for one central's numeric code, functional code, description, participation
 * figure and area code, read and written through plain getters and setters with no validation.
 */
package com.cydenex.ocen.bdi.comunef.helper;

public class CenBdiCentrals {


	/**
	 * Instances Variables
	 */	
	private long nCodCentral;
	private String sCodFuncional;
	private String sDescripcion;
	private double dParticipacion;
	private String sCodArea;	

    /**
     * Starts the code and participation at zero and the area code as an empty string, while the
     * functional code and description stay null until set.
     */
    public CenBdiCentrals(){
			this.nCodCentral=0;
			this.dParticipacion=0;	
			this.sCodArea = "";
	 }

	public String getSCodArea() {
		return this.sCodArea;
	}
	public void setSCodArea(String psCodarea) {
		this.sCodArea = psCodarea;
	}

    public long getNCodCentral() {
        return nCodCentral;
    }

    public void setNCodCentral(long pnCodCentral) {
        this.nCodCentral = pnCodCentral;
    }

    public String getSCodFuncional() {
        return this.sCodFuncional;
    }

    public void setSCodFuncional(String psCodFuncional) {
        this.sCodFuncional = psCodFuncional;
    }

    public String getSDescripcion(){
        return this.sDescripcion;
    }

    public void setSDescripcion(String psDescripcion) {
        this.sDescripcion = psDescripcion;
    }

    public double getDParticipacion() {
        return this.dParticipacion;
    }

    public void setDParticipacion(double pdParticipacion) {
        this.dParticipacion = pdParticipacion;
    }
}
