/*
 * Turns an update-measure-validation request into a list of Range objects. The request constructor
 * stores the requesting user's id. It then copies each row of the request's validation table into
 * a new Range: measure code, order, validation code, start and end dates, and lock value. Ranges
 * are appended to rangos in row order, and getRangos returns that Vector itself. Range is a
 * non-static inner class, so each instance is tied to an enclosing data object.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateMeasureValidationListRequest;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.util.Date;
import java.util.Vector;

public class CenBdiUpdateMeasureValidationListData {

	private Date _fechoract = null;
	private Vector _RangesList = new Vector();
	private long _userid = 0;
	Vector rangos = null;
	Log logInstance = null;
	
	/**
	 * Leaves rangos and logInstance null, so getRangos on an object built this way returns null
	 * rather than an empty Vector.
	 */
	public CenBdiUpdateMeasureValidationListData()
	{
		
	}
	
	public CenBdiUpdateMeasureValidationListData(ICenBdiUpdateMeasureValidationListRequest measureValidationRequest) throws InvalidRequest
	{
		logInstance = Log.getInstance();
		
		

		// The user id is read before any row, so a request whose getUser() yields null fails here
		// before any Range is built.
		set_userid(measureValidationRequest.getUser().getId());
		
		
		ICenBdiUpdateMeasureValidationListRequest.Validation rangelist = measureValidationRequest.getValidation();
		rangos = new Vector();
		Range rango = null;
		Date fechaIni = null;
		Date fechaFin = null;
 		// A table with zero rows still produces an empty, non-null rangos Vector.
 		for(int i = 0; i < rangelist.getRowCount(); i++)
 		{
 	
 			rango = new Range();
 			
 			rango.setCodMeasure(rangelist.getRow(i).getCODMEDIDA());
 			rango.setOrden(rangelist.getRow(i).getORDEN());
 			rango.setCodValidacion(rangelist.getRow(i).getCODVALIDACION());
 			rango.setInitialTime(rangelist.getRow(i).getINITIALDATE());
 			rango.setFinalTime(rangelist.getRow(i).getFINALDATE());
			if( (new Long(rangelist.getRow(i).getOPTIMISTLOCK())) == null) {
				rango.setNullOptimistLock();
			} else {
				rango.setOptimistLock(rangelist.getRow(i).getOPTIMISTLOCK());
			}
			// Logs the raw lock value of every row at trace level, one line per row.
			logInstance.trace("DATA.OPTIMISTLOCK: " + rangelist.getRow(i).getOPTIMISTLOCK());
			rangos.addElement(rango);
 		}
		
 		// Logs the total number of Ranges built, equal to the table's row count.
 		logInstance.trace("NUMERO DE INTERVALOS : " + rangos.size());
 		
	}
	
	public Vector getRangos()
	{
		return rangos;
	}
	
    /**
     * Plain holder for one validation row; fields default to 0 and null until the constructor loop
     * sets them.
     */
    public class Range {

        private long codMeasure = 0;
        private long codValidacion = 0;
        private Date inicialTime = null;
        private Date finalTime = null;
        private long optimistLock = 0;
        private long orden = 0;

        public long getCodMeasure() {
            return codMeasure;
        }
        public long getCodValidacion() {
            return codValidacion;
        }
        public Date getInitialTime() {
            return inicialTime;
        }
        public Date getFinalTime() {
            return finalTime;
        }
        public long getOptimistLock() {
            return optimistLock;
        }
        public long getOrden() {
            return orden;
        }
        public void setCodMeasure(long _codMeasure) {
            this.codMeasure = _codMeasure;
        }
        public void setCodValidacion(long _codValidacion) {
            this.codValidacion = _codValidacion;
        }
        public void setInitialTime(Date _inicialTime) {
            this.inicialTime = _inicialTime;
        }
        public void setFinalTime(Date _finalTime) {
            this.finalTime = _finalTime;
        }
        public void setOptimistLock(long _optimistLock) {
            this.optimistLock = _optimistLock;
        }
        /**
         * Stores 0, the same as the field default, so a cleared lock cannot be told apart from a
         * lock value of 0.
         */
        public void setNullOptimistLock() {
            this.optimistLock = 0;
        }
        public void setOrden(long _orden) {
            this.orden = _orden;
        }
     }

	/**
	 * @return Returns the _userid.
	 */
	public long get_userid() {
		return _userid;
	}
	/**
	 * @param _userid The _userid to set.
	 */
	public void set_userid(long _userid) {
		this._userid = _userid;
	}
}
