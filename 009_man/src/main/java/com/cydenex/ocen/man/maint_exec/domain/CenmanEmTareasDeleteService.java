/*
 * Deletes the tasks listed in a request, all in one transaction on a connection borrowed from the
 * dbcenman pool. executeMaintenanceBusiness reads each task by id and refuses it if it is missing
 * or still referenced by a document. Otherwise it detaches the task from work-order task rows
 * through deleteWoTaskPers, deletes it and records its id in the result. A single commit after the
 * loop makes the whole batch succeed or fail together.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasPers;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmTareasResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTareasDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTareasResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmTareasDeleteService extends CenManTraceService {
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Simple class name written as the audit program on the work-order task rows, whereas the task
	 * services otherwise use getClass().getName().
	 */
	private static final String _CLASS_NAME = "CenmanEmTareasDeleteService";

    /**
     * executeMaintenanceBusiness.
     * Execute the behavior of the service. This operation call information of a
     * persistence sender within the attributes of the request. Finally a
     * Result or Exception object will be constructed and passed to the functional
     * layer.
     *
     * @param pRequest Request
     * @return Result
     * @exception BusinessRuleException
     * @exception SQLException
     * @exception InvalidRequest
     * @exception InvalidResult
     * @exception GcgcCorruptedRegisterException
     * @exception MissingMandatoryFieldException
     * @exception InvalidValueFormatException
     * @exception DeviceException
     */
	public Result executeMaintenanceBusiness(Request pRequest) throws
		BusinessRuleException,
		SQLException,
		InvalidRequest,
		InvalidResult,
		GcgcCorruptedRegisterException,
		MissingMandatoryFieldException,
		InvalidValueFormatException,
		DeviceException {

		//---------------------------------------------------------------------
	    //--- Declaracion de variables
	    //---------------------------------------------------------------------
		Connection loConn = null;
		//result
		ICenManEmTareasResult rCenManEmTareasResultDOM = null;
		ICenManEmTareasResult.CenmanEmTareas rCenmanEmTareas = null;
		//request
		ICenManEmTareasDeleteRequest pCenManEmTareasDeleteRequestDOM = null;
	    //---------------------------------------------------------------------

	    rCenManEmTareasResultDOM = new CenManEmTareasResultDOMImpl();
		// The request is cast and validated before a pooled connection is borrowed, so a malformed
		// request never takes one.
		pCenManEmTareasDeleteRequestDOM = (ICenManEmTareasDeleteRequest)pRequest;
		pCenManEmTareasDeleteRequestDOM.validateMandatoryFields();
		ResourceBundle sBundle = null;
		sBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
					pRequest.getLanguage().getLanguageCode(),
					pRequest.getCountry().getCountryCode()));

		CenmanEmTareas pCenmanEmTareas = null;
		//Request
		Long loIdTarea;
		Long loOptimistLock;
		//vars
		Vector vectorCenmanEmDocTareas=null;
		//objects
		ICenManEmTareasDeleteRequest.CenmanEmTareas cenmanEmTareas = null;
	    //---------------------------------------------------------------------

		//---------------------------------------------------------------------
	    //--- PASOS PREVIOS
		//---------------------------------------------------------------------
		loConn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
	    try {
		    // With auto-commit off, every task's changes stay pending until the single commit
		    // after the loop.
		    loConn.setAutoCommit(false);

			int lnCount = 0;
			int nElementSize = pCenManEmTareasDeleteRequestDOM.getCenmanEmTareasCount();
	    	// A BusinessRuleException on any item is not caught in this method, so it escapes with
	    	// nothing committed, and the finally block rolls back every earlier deletion in the
	    	// batch.
	    	for(int j=lnCount; j < nElementSize ; j++) {
	   		cenmanEmTareas = pCenManEmTareasDeleteRequestDOM.getCenmanEmTareas(j);

		//Request
		loIdTarea = cenmanEmTareas.getIdTarea();
		loOptimistLock = cenmanEmTareas.getOptimistLock();
		
		// A null return means no task has this id, which stops the whole batch with
		// CantFindEntity.
		pCenmanEmTareas = CenmanEmTareas.read(loConn, loIdTarea);
		//1º.1:check processdata attributes
        if (null == pCenmanEmTareas) {
            throw new BusinessRuleException(sBundle.getString("CantFindEntity"), -100); //ENTIDAD NO ENCONTRADA
        		} // if

		// Any document row pointing at this task id blocks deletion with ErrorTaskInUseInDocument.
		vectorCenmanEmDocTareas = CenmanEmDocTareas.search(loConn, "ID_TAREA = "+ loIdTarea, "");
		if(vectorCenmanEmDocTareas != null && vectorCenmanEmDocTareas.size()!=0){
			throw new BusinessRuleException(sBundle.getString("ErrorTaskInUseInDocument"), -100);
		} //if

		//---------------------------------------------------------------------
		//--- Borrado del Elemento
		//---------------------------------------------------------------------
		if (null == loOptimistLock) {
			// The optimistic-lock value comes from the request, not from the row just read, so the
			// delete uses the caller's value; a missing value is set as an explicit null.
			pCenmanEmTareas.setNullOptimistLock();
		} else {
			pCenmanEmTareas.setOptimistLock(loOptimistLock);
		}

				// Work-order task rows are detached by task code before the task itself is
				// deleted, both on the same connection and transaction.
				deleteWoTaskPers(pCenmanEmTareas.getCodTarea(), loConn, pRequest);
			    pCenmanEmTareas.delete(loConn);

			    rCenmanEmTareas = new ICenManEmTareasResult.CenmanEmTareas();
			    // The result lists only the ids of deleted tasks, in request order.
			    rCenmanEmTareas.setIdTarea(new Long(pCenmanEmTareas.getIdTarea()));
			    rCenManEmTareasResultDOM.addCenmanEmTareas(rCenmanEmTareas);

			} //for(int j=lnCount; j < nElementSize ; j++)
			// Commit is reached only when every task in the request passed its checks and was
			// deleted.
			loConn.commit();
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			loConn.rollback();
			throw sqle;
		} finally {
			// Rollback discards anything left uncommitted, then the connection goes back to the
			// pool under the same profile and class name it was borrowed with.
			loConn.rollback();
				Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), loConn);
		} // try - catch - finally

		return rCenManEmTareasResultDOM;

	}
	/**
	 *
	 * @param strCodTarea
	 * @param loConn
	 * @param pRequest
	 * @return void
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception GcgcCorruptedRegisterException
	 */
	private static void deleteWoTaskPers(String strCodTarea, Connection loConn, Request pRequest)
		throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {

		// Finds every work-order task row whose cod_tarea equals the given code and updates it
		// with that column cleared and fresh audit stamps; the rows themselves are kept. A null
		// code turns into the text cod_tarea='null' in the criterion.
		Vector vec_WoTaskPers = new Vector();
		CenmanEmOtTareasPers pCenmanEmOtTareasPers = null;

		// single quotes are doubled so the code stays inside the SQL literal
		vec_WoTaskPers = CenmanEmOtTareasPers.search(loConn, "cod_tarea='"
				+ (strCodTarea == null ? null : strCodTarea.replace("'", "''")) + "'", "");
		// Matches are updated one at a time, one update call per row.
		for (int int_i = 0; int_i < vec_WoTaskPers.size(); int_i++) {
			pCenmanEmOtTareasPers = (CenmanEmOtTareasPers) vec_WoTaskPers.elementAt(int_i);
			pCenmanEmOtTareasPers.setNullCodTarea();
			pCenmanEmOtTareasPers.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmanEmOtTareasPers.setUpdateUser("" + pRequest.getUser().getId());
			pCenmanEmOtTareasPers.setUpdateProgram(_CLASS_NAME);
			pCenmanEmOtTareasPers.update(loConn);
		}
	}
}
