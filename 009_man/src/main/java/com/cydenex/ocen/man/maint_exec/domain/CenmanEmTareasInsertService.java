/*
 * Inserts one or more tasks from a request in a single transaction on a connection borrowed from
 * the dbcenman pool. For each requested task it rejects a code that already exists and builds a
 * new CenmanEmTareas row from the request's fields and audit stamps. It then inserts the row and
 * adds the generated id to the result. One commit after the loop makes the whole batch succeed or
 * fail together.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmTareasResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTareasInsertRequest;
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

public class CenmanEmTareasInsertService extends CenManTraceService {
	private static final String DB_PROFILE = "dbcenman";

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
		//Databinding
	    //result
		ICenManEmTareasResult rCenManEmTareasResultDOM = null;
		ICenManEmTareasResult.CenmanEmTareas rCenmanEmTareas = null;
		//request
		ICenManEmTareasInsertRequest pCenManEmTareasInsertRequestDOM = null;
	    //---------------------------------------------------------------------

	    rCenManEmTareasResultDOM = new CenManEmTareasResultDOMImpl();
		// The request is cast and validated before the pooled connection is borrowed, so a
		// malformed request never takes one.
		pCenManEmTareasInsertRequestDOM = (ICenManEmTareasInsertRequest)pRequest;
		pCenManEmTareasInsertRequestDOM.validateMandatoryFields();
		ResourceBundle sBundle = null;
		sBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
					pRequest.getLanguage().getLanguageCode(),
					pRequest.getCountry().getCountryCode()));

		CenmanEmTareas pCenmanEmTareas = null;
		//Request
		String strCodTarea;
		Long loIdSecuencialElementos;
		String strDesTarea;
		String strCodGrupoTec;
		String strCodClaseTarea;
		Long loIdTipoTarea;
		
		Long lFlgObligatorio;
		
		//objects
		ICenManEmTareasInsertRequest.CenmanEmTareas cenmanEmTareas = null;
		Vector vectorCenmanEmTareas = null;
	    //---------------------------------------------------------------------

		//---------------------------------------------------------------------
	    //--- PASOS PREVIOS
		//---------------------------------------------------------------------
		loConn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
	    try {
		    // With auto-commit off, each inserted task stays pending until the single commit after
		    // the loop.
		    loConn.setAutoCommit(false);

			int nElementSize = pCenManEmTareasInsertRequestDOM.getCenmanEmTareasCount();
	    	for(int j=0; j < nElementSize ; j++) {
			// Each item is checked and inserted in request order; a BusinessRuleException on any
			// item escapes uncaught, and the finally block rolls back the items already inserted.
			cenmanEmTareas = pCenManEmTareasInsertRequestDOM.getCenmanEmTareas(j);

		//Request
		strCodTarea = cenmanEmTareas.getCodTarea();
		loIdSecuencialElementos = cenmanEmTareas.getIdSecuencialElementos();
		strDesTarea = cenmanEmTareas.getDesTarea();
		strCodGrupoTec = cenmanEmTareas.getCodGrupoTec();
		loIdTipoTarea = cenmanEmTareas.getIdTipoTarea();
		strCodClaseTarea = cenmanEmTareas.getCodClaseTarea();

		lFlgObligatorio = cenmanEmTareas.getFlgObligatorio();

		// single quotes are doubled so the code stays inside the SQL literal
		vectorCenmanEmTareas = CenmanEmTareas.search(loConn, "COD_TAREA = '"
				+ (strCodTarea == null ? null : strCodTarea.replace("'", "''")) + "'", "");

		// All items share one connection and transaction, so an earlier item's uncommitted insert
		// is visible to this search. Two items with the same code in one request therefore fail on
		// the second, undoing the first. A null code is searched as the text COD_TAREA = 'null'.
		if(vectorCenmanEmTareas != null && vectorCenmanEmTareas.size() != 0){
			throw new BusinessRuleException(sBundle.getString("ErrorCodeTaskExists"), -100);
		}//if

		//---------------------------------------------------------------------
		//--- Generacion del nuevo Elemento
		//---------------------------------------------------------------------
			    pCenmanEmTareas = new CenmanEmTareas();
			    // newId must run before insert so that getIdTarea below returns the new row's id.
			    pCenmanEmTareas.newId(loConn);
			    pCenmanEmTareas.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
			    pCenmanEmTareas.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
			    // The audit user is the request user's id concatenated into a string.
			    pCenmanEmTareas.setUpdateUser("" + pRequest.getUser().getId());
			    pCenmanEmTareas.setUpdateProgram(getClass().getName());
			    // Each nullable field is written either with its setter or with the matching
			    // setNull call, so an absent request value is stored as an explicit null.
			    if (null == strCodTarea) {
			        pCenmanEmTareas.setNullCodTarea();
			    } else {
			        pCenmanEmTareas.setCodTarea(strCodTarea);
			    }
			    if (null == loIdSecuencialElementos) {
			        pCenmanEmTareas.setNullIdSecuencialElementos();
			    } else {
			        pCenmanEmTareas.setIdSecuencialElementos(loIdSecuencialElementos);
			    }
			    if (null == strDesTarea) {
			        pCenmanEmTareas.setNullDesTarea();
			    } else {
			        pCenmanEmTareas.setDesTarea(strDesTarea);
			    }
			    if (null == strCodGrupoTec) {
			        pCenmanEmTareas.setNullCodGrupoTec();
			    } else {
			        pCenmanEmTareas.setCodGrupoTec(strCodGrupoTec);
			    }
			    if (null == loIdTipoTarea) {
			        pCenmanEmTareas.setNullIdTipoTarea();
			    } else {
			        pCenmanEmTareas.setIdTipoTarea(loIdTipoTarea);
			    }
			    if (null == strCodClaseTarea) {
					pCenmanEmTareas.setNullCodClaseTarea();
				} else {
					pCenmanEmTareas.setCodClaseTarea(strCodClaseTarea);
				}
				// The numeric flag becomes a boolean: 1 gives true, any other value such as 0 or 2
				// gives false, and null is stored as null.
				if (lFlgObligatorio!=null) {
					pCenmanEmTareas.setFlgObligatorio(lFlgObligatorio.longValue()==1);
				} else {
					pCenmanEmTareas.setNullFlgObligatorio();
				}
				
			pCenmanEmTareas.insert(loConn);

		    rCenmanEmTareas = new ICenManEmTareasResult.CenmanEmTareas();
			    // The result carries only the generated task ids, one per requested task, in
			    // request order.
			    rCenmanEmTareas.setIdTarea(new Long(pCenmanEmTareas.getIdTarea()));
			    rCenManEmTareasResultDOM.addCenmanEmTareas(rCenmanEmTareas);

			} //for(int j=0; j < nElementSize ; j++)

		    // Commit is reached only after every requested task passed the duplicate check and was
		    // inserted.
		    loConn.commit();
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
		    // After this rollback the finally block rolls back again, which then finds nothing
		    // pending, and returns the connection to the pool.
		    loConn.rollback();
		    throw sqle;
		} finally {
			loConn.rollback();
				Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), loConn);

		} // try - catch - finally

		return rCenManEmTareasResultDOM;

	}

}
