/*
 * Deletes one evaluation criterion on a connection taken from the pool. It validates the request
 * and loads localized messages for the request's language and country. The deletion is refused if
 * another criterion names this one as its parent, or if a CenmanEvalFichaCriterios row references
 * it. Otherwise it deletes the criterion's enumerated values, unless a CenmanEvalCuestionario row
 * matches, then deletes the criterion with the optimistic-lock value from the request and commits.
 * SQLExceptions are logged, rolled back and rethrown. The finally block rolls back again and
 * returns the connection to the pool on every path.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalValEnumerados;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmCriterionDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmCriterionDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmCriterionDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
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

public class CenManEmDeleteCriterionService extends CenManTraceService {
	
	/**
	 * Pool profile used both to obtain and to free the connection.
	 */
	private final static String DB_PROFILE = "dbcenman";
	/**
	 * Error code for every CenBusinessRuleException raised here.
	 */
	private final static int _EVENT_ACTION = -100; 
	
	@Override
	public Result executeMaintenanceBusiness(Request request) throws InvalidValueFormatException, MissingMandatoryFieldException, DeviceException, InvalidRequest, BusinessRuleException, GcgcCorruptedRegisterException, InvalidResult, SQLException{
        Connection conn = null;
        
        ICenmanEmCriterionDeleteRequest rqCriterionDelete = null;
        ICenmanEmCriterionDeleteRequest.Criterion rqCriterion = null;
        
        ICenmanEmCriterionDeleteResult rsCriterionDelete = null;
        ICenmanEmCriterionDeleteResult.Criterion rsCriterion = null;
        
    	CenmanEmCriterionDeleteResultDOMImpl result = new CenmanEmCriterionDeleteResultDOMImpl();    	
        
    	//Obtiene el request
		rqCriterionDelete = (ICenmanEmCriterionDeleteRequest) request;
		// Validation happens before a connection is taken, so an invalid request never holds a
		// pool connection.
		rqCriterionDelete.validateMandatoryFields();
		
		//obtiene el locale
		ResourceBundle resourceBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage()
                        .getLanguageCode(), request.getCountry()
                        .getCountryCode()));        
        
		//Abre la conexion
		conn = Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());   
		
		CenmanEvalCriterios pCenmanEvalCriterios = null;
		CenmanEvalValEnumerados pCenmanEvalValEnumerados = null;
		Long loIdCriterio = null;
		Long loOptimistLock = null;
		
		String strCondition = "";
		Vector vecFichaCr = null;
		Vector vecValEnumer = null;
		
		String strCodigo = null;
		
		// The try begins after the connection is obtained, so the finally block always has a
		// connection to roll back and free.
		try{
			
			// Autocommit is off so that the enumerated-value deletes and the criterion delete are
			// committed together at the commit further down.
			conn.setAutoCommit(false);
				
			//Obtiene el criterio a eliminar del request
	   		rqCriterion = rqCriterionDelete.getCriterion();
			loIdCriterio = rqCriterion.getIdCriterio();
			
			// Lock value from the request; it replaces the loaded row's value just before the
			// delete.
			loOptimistLock = rqCriterion.getOptimistLock();
			
			//1. validar que no sea padre de algun otro criterio
			strCondition = "id_padre=" + loIdCriterio;
			// Any criterion whose id_padre equals this id blocks the deletion. For example,
			// deleting id 7 while another row has id_padre=7 raises ErrorCriterioBorrarPadre.
			vecFichaCr = CenmanEvalCriterios.search(conn, strCondition, "");
			
			if(vecFichaCr != null && vecFichaCr.size() > 0){
				
				//Ocurrio un error al borrar el criterio
                strCodigo = resourceBundle.getString("ErrorCriterioBorrarPadre");
                
                // No delete has run yet. This exception is not an SQLException, so only the
                // finally block rolls back and frees the connection.
                throw new CenBusinessRuleException(_EVENT_ACTION, strCodigo,strCodigo);
				
			}
			
			//2. validar que no tenga ninguna ficha de criterio con ese criterio
			strCondition = "id_criterio=" + loIdCriterio;
			vecFichaCr = CenmanEvalFichaCriterios.search(conn, strCondition, "");
			
			if(vecFichaCr != null && vecFichaCr.size() > 0){
				
				//Ocurrio un error al borrar el criterio
                strCodigo = resourceBundle.getString("ErrorCriterioBorrar");
                
                throw new CenBusinessRuleException(_EVENT_ACTION, strCodigo,strCodigo);
				
			}
			
			//3. validar que no sea usado en una qualificacion
			boolean booKeepEn = false;
			
			// Reuses the condition "id_criterio=<id>" from step 2 to look for matching
			// questionnaire rows.
			Vector VecUsed = CenmanEvalCuestionario.search(conn, strCondition, "");
			if (VecUsed != null && VecUsed.size() > 0){
				booKeepEn = true;
			}					
			
				
			//4. Si no hay restricciones borrar en cascada toda la informacion.
			if (!booKeepEn){
					
				vecValEnumer = CenmanEvalValEnumerados.search(conn, strCondition, "");
				//Eliminar en cascada
				if(vecValEnumer != null && vecValEnumer.size() > 0){
						
					for (int intCnt = 0; intCnt < vecValEnumer.size(); intCnt++){
							
						pCenmanEvalValEnumerados = (CenmanEvalValEnumerados)vecValEnumer.elementAt(intCnt);
						pCenmanEvalValEnumerados.delete(conn);
					}				
				}
			}
			
			// Reads the criterion by id and applies the client's lock value before the delete.
			pCenmanEvalCriterios = CenmanEvalCriterios.read(conn, loIdCriterio);
			pCenmanEvalCriterios.setOptimistLock(loOptimistLock);
			pCenmanEvalCriterios.delete(conn);
			
			conn.commit();
			
			rsCriterion = new ICenmanEmCriterionDeleteResult.Criterion();
			
			// The returned id is taken from the object that was just deleted.
			rsCriterion.setIdCriterio(new Long(pCenmanEvalCriterios.getIdCriterio()));
			
			result.setCriterion(rsCriterion);
			
		}catch (SQLException sqle) {
            // The error is logged, the transaction is rolled back and the same exception is
            // rethrown. A failing rollback is only logged, so the original SQLException is the one
            // that propagates.
            Log.getInstance().error(sqle.toString());
            try {
                conn.rollback();
            } catch (SQLException rbe) {
                Log.getInstance().error(rbe.toString());
            }
            throw sqle;
        } finally {            
            // Runs on every exit. After a successful commit nothing is pending. After any other
            // exception it discards whatever deletes were left uncommitted.
            try {
                conn.rollback();
            } catch (SQLException rbe) {
                Log.getInstance().error(rbe.toString());
            }
            // The connection is returned under the same profile and class-name label that were
            // used to obtain it.
            Pool.getInstance().freeConnection(DB_PROFILE,
        	     this.getClass().getName(), conn);            
        }
		
		return result;
	}
}
