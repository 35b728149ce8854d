/*
 * Helpers that move the planned start and end dates of one revision element or one work order by a
 * day count. Each does its own read, change and update on the connection held by the
 * ExecuteObject. Nothing here commits; the service in this document calls these methods once per
 * row in a loop and commits once afterwards. Planned dates that are null stay null. A work-order
 * update also writes a state-log record that carries the order's current state code. SQL,
 * corrupted-register and invalid-request failures are handed to Exception_helper with code -100
 * and a bundle message.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;

/**
 * Every method is static and there are no instance fields, so all data comes in through parameters
 * and the ExecuteObject's connection and request.
 */
public class CenManRPAdvanceDelayHelper 
{
@Override
public String toString()
{
    return ObjectAnalyzer.toString(this, false, true);
}

/*
 * @param id_elemento: id del elemento a retrasar/adelantar.
 * @param optimist_lock: optimist lock del elemento a retrasar/adelantar.
 * @param num_dias: días que hay que retrasar/adelantar el elemento.
 * @param object: el objeto que implementa la interface ExecuteObject.
 *
 * Método que modifica las fechas previstas del elemento indicado retrasándolas/adelantándolas
 * el numero de días indicado.
 */
public static void modifyRegisterRE (long id_elemento, long optimist_lock, int	num_dias, 
        ExecuteObject object) throws CenBusinessRuleException
{
	CenmanRpElementos 		pCenmanRpElementos 		= null;
    try
    {
        java.sql.Connection conn = object.getConnection();
    	java.sql.Date ld_aux = null;
    	// Concatenating with an empty string turns the user id into text whatever its type; a null
    	// reference id would become the text "null".
    	String	strUserId = object.getRequest().getUser().getId()+"";
		pCenmanRpElementos = CenmanRpElementos.read(conn, id_elemento);
		// A null planned date is skipped rather than shifted, so a row with only one planned date
		// keeps the other one empty.
		if (!pCenmanRpElementos.isNullFecPrevInicio())
		{
		    ld_aux = CenManMethodShared.addDaysDate(pCenmanRpElementos.getFecPrevInicio(), num_dias);
		    pCenmanRpElementos.setFecPrevInicio(ld_aux);
		}
		if (!pCenmanRpElementos.isNullFecPrevFinal())
		{
		    ld_aux = CenManMethodShared.addDaysDate(pCenmanRpElementos.getFecPrevFinal(), num_dias);
		    pCenmanRpElementos.setFecPrevFinal(ld_aux);
		}
		// The audit date comes from System.currentTimeMillis, so it carries the moment of this
		// call rather than anything from the request.
		pCenmanRpElementos.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanRpElementos.setUpdateUser(strUserId);
		pCenmanRpElementos.setUpdateProgram("CenManRPAdvanceDelayHelper");
		// The lock value from the caller replaces the one just read, so the update is written with
		// the caller's version. The service passes the value it read just before calling.
		pCenmanRpElementos.setOptimistLock(optimist_lock);
		pCenmanRpElementos.update(conn);
    }
    catch(SQLException e) 
    {
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		// The message is formatted with the _INSERT label and the element table name, even though
		// this path reads and updates.
		final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME1);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
    }    
    catch(GcgcCorruptedRegisterException e) 
    {
        final String KEY = _CORRUPTED_REGISTER;
		final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER,MESSAGE);
    }
    catch (InvalidRequest e) 
    {
        final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
    }
}
/*
 * @param id_ot: id de la OT a retrasar/adelantar.
 * @param optimist_lock: optimist lock de la OT a retrasar/adelantar.
 * @param num_dias: días que hay que retrasar/adelantar la OT.
 * @param resourceBundle, el objeto ResourceBundle.
 * @param object: el objeto que implementa la interface ExecuteObject.
 *
 * Método que modifica las fechas previstas de la OT indicada retrasándolas/adelantándolas
 * el número de días indicado.
 */
public static void modifyRegisterOT (long id_ot, long optimist_lock, int	num_dias, 
        ResourceBundle resourceBundle, ExecuteObject object) 
    throws CenBusinessRuleException
{
    CenmanEmOrdenTrabajo		pCenmanEmOrdenTrabajo	= null;

    try	{
        java.sql.Connection conn = object.getConnection();
    	String	strUserId = object.getRequest().getUser().getId()+"";
    	java.sql.Date ld_aux = null;		
		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, id_ot);
		if (!pCenmanEmOrdenTrabajo.isNullFecPrevInicioTs())
		{
		    // The Timestamp goes through its milliseconds into a java.sql.Date so that the shared
		    // addDaysDate helper can be reused, and its result goes back the same way. Any
		    // sub-millisecond part of the original Timestamp is lost.
		    ld_aux = CenManMethodShared.addDaysDate(new java.sql.Date(pCenmanEmOrdenTrabajo.getFecPrevInicioTs().getTime())
				,num_dias);
			pCenmanEmOrdenTrabajo.setFecPrevInicioTs(new java.sql.Timestamp(ld_aux.getTime()));
		}
		// The final date is handled on its own, so an order with only a start date (or only an end
		// date) still has that date shifted.
		if (!pCenmanEmOrdenTrabajo.isNullFecPrevFinalTs())
		{
		    ld_aux = CenManMethodShared.addDaysDate(new java.sql.Date(pCenmanEmOrdenTrabajo.getFecPrevFinalTs().getTime()),num_dias);
		    pCenmanEmOrdenTrabajo.setFecPrevFinalTs(new java.sql.Timestamp(ld_aux.getTime()));
		}
		pCenmanEmOrdenTrabajo.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOrdenTrabajo.setUpdateUser(strUserId);
		pCenmanEmOrdenTrabajo.setUpdateProgram("CenManRPAdvanceDelayHelper");
		// As in modifyRegisterRE, the caller's lock value overrides the one read from the row
		// before the update.
		pCenmanEmOrdenTrabajo.setOptimistLock(optimist_lock);
		pCenmanEmOrdenTrabajo.update(conn);
		// The log runs only after the update has returned. If update throws, the log is skipped
		// and the exception is mapped below.
		saveLogChangeStateOT(pCenmanEmOrdenTrabajo, resourceBundle, object);		
    }
    catch(SQLException e) 
    {
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		// Uses the work-order table name, unlike the element method, so the message names the
		// table that failed.
		final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME2);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
    }    
    catch(GcgcCorruptedRegisterException e) 
    {
        final String KEY = _CORRUPTED_REGISTER;
		final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER,MESSAGE);
    }
    catch (InvalidRequest e) 
    {
        final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
    }	
}
/***************	Declaración de constantes	*******************/
private static final int		_INPUT 							= 0;
private static final String		_CLASS_NAME 					= "CenManRPAdvanceDelayHelper";
private static final int		_ERROR_BUSSINES_CODE 			= -100;
private static final String		_INVALID_XML_FORMAT 			= "InvalidXMLFormat";
private static final String		_CANT_MAKE_ACTION_IN_TABLE 		= "CantMakeTheActionInTable";
/**
 * These three names only fill the table-failure messages: 1 for elements, 2 for work orders, 3 for
 * the state log.
 */
private static final String		_TABLE_NAME1					= "CenmanRpElementos";
private static final String		_TABLE_NAME2					= "CenmanEmOrdenTrabajo";
private static final String		_TABLE_NAME3					= "CenmanEmOtEstados";
private static final String		_INSERT							= "Insert";
private static final String		_CORRUPTED_REGISTER				= "CorruptedRegister";
/*
 * @param pCenmanEmOrdenTrabajo, el objeto del que se quiere guardar el log.
 * @param resourceBundle, el objeto ResourceBundle.
 * @param object: el objeto que implementa la interface ExecuteObject.
 *
 * Método que guarda un log del estado de la OT.
 */
private static void saveLogChangeStateOT (
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, 
        ResourceBundle resourceBundle, 
        ExecuteObject object) 
    throws CenBusinessRuleException
{
    CenmanEmOtEstados pCenmanEmOtEstados		= null;
    
    try	{
        java.sql.Connection conn = object.getConnection();
        String	strUserId = object.getRequest().getUser().getId()+"";
		// A new log record gets its id from newId on the same connection before any field is set.
		pCenmanEmOtEstados = new CenmanEmOtEstados();
		pCenmanEmOtEstados.newId(conn);
		// Create and update dates come from two separate clock reads, so they can differ by a
		// millisecond.
		pCenmanEmOtEstados.setCreateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOtEstados.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOtEstados.setUpdateUser(strUserId);
		// The requesting user is recorded both as the updater and as the person responsible for
		// the state entry.
		pCenmanEmOtEstados.setCodResponsable(strUserId);
		pCenmanEmOtEstados.setUpdateProgram("CenManRPAdvanceDelayHelper");
		pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		pCenmanEmOtEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime())) ;
		// The state code is copied unchanged from the order, so the entry logs the order's current
		// state at the time its dates moved, not a new state.
		pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
		// The same state code is passed again as a separate argument to logChangeState, together
		// with the connection and bundle used for its messages.
		CenManEmWorkOrderHelper.logChangeState(pCenmanEmOtEstados, pCenmanEmOrdenTrabajo.getCodEstado(), 
				conn, resourceBundle);
	}
	catch(BusinessRuleException e) 
    {
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME3);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
	}
    catch(SQLException e) 
    {
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME3);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
    }    
    catch (InvalidRequest e) 
    {
        final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
    }		
}
}
