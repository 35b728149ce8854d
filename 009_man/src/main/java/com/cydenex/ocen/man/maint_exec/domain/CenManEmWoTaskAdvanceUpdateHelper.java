/*
 * Recomputes a work-order task's progress as the largest progress among its task parts and stores
 * it on the task record. updateAdvance first queries that maximum, then reads the task, sets the
 * audit fields and the value, and updates it on the caller's connection, which it never commits.
 * SQL and corrupted-record errors become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManEmWoTaskAdvanceUpdateHelper {

	/**
	 * Message key passed as both text arguments whenever an error is converted.
	 */
	private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private final static String _ID_TAREA = "id_tarea";
	private final static String _EQUAL = "=";
	private final static String _AVANCE = "avance";
	private final static String _UPDATE = "update";
	private final static String _TABLE_OT_TASK = "cenman_em_ot_tareas";
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * loIdTarea selects both the task that is updated and the parts that are queried. strUserId is
	 * stored as the updating user, and resourceBundle is only handed on to getMaxAdvance.
	 */
	public static void updateAdvance(long loIdTarea, String strUserId, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException {
		
		CenmanEmOtTareas pCenmanEmOtTareas = new CenmanEmOtTareas();
		
		// An instance is created only to obtain the class name for the audit field.
		String strClassName = (new CenManEmWoTaskAdvanceUpdateHelper()).getClass().getName();
		
		//Calculo el maximo avance de las fases de la tarea
    	Double doAdvance = getMaxAdvance(loIdTarea, conn, resourceBundle);
    	
    	try{
    		//Busco la tarea y actualizo el avance
    		pCenmanEmOtTareas = CenmanEmOtTareas.read(conn, loIdTarea);
    		pCenmanEmOtTareas.setUpdateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmOtTareas.setUpdateUser(strUserId);
			pCenmanEmOtTareas.setUpdateProgram(strClassName);
    		
			//Actualizamos el avance
			if (doAdvance != null){
				pCenmanEmOtTareas.setAvance(doAdvance);
			} else{
				// A null maximum clears the stored progress rather than keeping the previous
				// value.
				pCenmanEmOtTareas.setNullAvance();
			}
    		//Actualizamos la tarea
			pCenmanEmOtTareas.update(conn);	
    	}catch (SQLException e) {
    		throw(Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD));
		}catch (GcgcCorruptedRegisterException e) {
    		throw(Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD));
		}
	}
	
	private static Double getMaxAdvance(long loIdTarea, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException{
		
    	// The filter is built by concatenating the numeric id, so task 42 gives id_tarea=42.
    	String WHERE = _ID_TAREA + _EQUAL + loIdTarea;
    	Double doMaxAdvance = null;
    	
    	try {
    		
    		// The cast requires maxByCriteria to return a Double, or null, for the avance column.
    		doMaxAdvance = (Double)CenmanEmParteTareas.maxByCriteria(conn, WHERE, _AVANCE);
    		
    		return doMaxAdvance;
    		
    	} catch (SQLException e) {
    		throw(Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD));
		}	
    }
	
}
