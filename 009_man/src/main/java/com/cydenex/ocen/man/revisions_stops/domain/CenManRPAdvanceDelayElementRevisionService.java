package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionNivel;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPAdvanceDelayElementRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPAdvanceDelayElementRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPAdvanceDelayElementRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Service that shifts the planned dates of one revision element by the requested number of days,
 * then shifts the elements and OTs returned for it by the CENMAN_RP_DET_ER_SOON query, commits,
 * and returns the element's new optimistic lock and planned dates.
 */
public class CenManRPAdvanceDelayElementRevisionService extends com.cydenex.ocen.domain.CenManStandardService

{
@Override
public String toString()
{
    return ObjectAnalyzer.toString(this, false, true);
}

/*
 * @param object: el objeto que implementa la interface ExecuteObject.
 * @throws CenBusinessRuleException: excepcion que se lanza si se produce un error en los objetos de negocio.
 * 
 * Metodo que ejecuta toda la lógica del servicio.
 */
protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException 
{
    // All the work is in executeBusinessImpl; this override only forwards to it.
    executeBusinessImpl(object);
}
    
private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException 
{
    // The cast fails with a ClassCastException if the request carried by the object is not of this
    // type.
    ICenManRPAdvanceDelayElementRevisionRequest REQUEST = (ICenManRPAdvanceDelayElementRevisionRequest)
    	(ICenManRPAdvanceDelayElementRevisionRequest)object.getRequest();
    CenmanRpElementos 												pCenmanRpEL 	= null;
    try	{
        // Se obtiene la conexion.
        java.sql.Connection conn = object.getConnection();
        ResourceBundle rBundle = null;
        rBundle = java.util.ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        Long	loIdEle 	= REQUEST.getIdElemento();
        // The same day count is applied unchanged to the target element and to every dependent
        // record.
        int		NUMDIAS = REQUEST.getNumDias();
        // Se modifican las fechas previstas (+NUMDIAS) del elemento destino.
        modifyElementsOverAndThis(REQUEST, NUMDIAS, rBundle, object);
        // Se modifican las fechas previstas (+NUMDIAS) al resto de los elementos y OTs que estén afectados
        // por el elemento modificado en el paso anterior.
        modifyElementsAndOtsUnderneath(REQUEST, NUMDIAS, rBundle, object);               
		// Commit is reached only when both steps return normally.
		object.commit();
		ICenManRPAdvanceDelayElementRevisionResult result = new CenManRPAdvanceDelayElementRevisionResultDOMImpl();
		// The element is read again after commit so the result holds the lock and dates written by
		// the update, not the values sent in the request.
		pCenmanRpEL = CenmanRpElementos.read(conn, loIdEle);
		result.setOptimistLock(new Long(pCenmanRpEL.getOptimistLock()));
		result.setFecPrevInic(pCenmanRpEL.getFecPrevInicio());
		result.setFecPrevFin(pCenmanRpEL.getFecPrevFinal());
		object.setBusinessObject(result);                
    }
    catch (InvalidRequest e) 
    {
        final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
    }
    catch (InvalidResult e) 
    {
        final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
    }
    catch(SQLException e) 
    {
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
    }    
}
/*
 * @param rq:      la resolicitud que se va a procesar.
 * @param inNumDias:  Días que va a ser retrasado el elemento.
 * @param resourceBundle:	   Resource Bundle desde el que coger los mensajes asociados a los errores.
 * @throws CenBusinessRuleException: en el caso de que el elemento no cumpla las restricciones
 * 					   correspondientes debido a fechas.
 *
 * Método que actualiza el elemento destino (selección del usuario), desplazando sus fechas
 * previstas los días establecidos por el usuario (inNumDias). Si el nivel de la revisión es
 * mayor que 1 se comprueban las fechas; en el caso de que no se cumplan dichas restricciones
 * se eleva una excepción, finalizando la ejecución. 
 */
private static void modifyElementsOverAndThis (ICenManRPAdvanceDelayElementRevisionRequest rq, 
        int	inNumDias, ResourceBundle resourceBundle, ExecuteObject object) throws CenBusinessRuleException
{
    CenmanRpElementos pCenmanRpEL 	= null;
    CenmanRpRevisionNivel pCenmanRpRN 	= null;
    java.sql.Date		ld_aux	= null;
    try
    {
        java.sql.Connection conn = object.getConnection();
    	Long	loIdEL 	= rq.getIdElemento();
    	String	strUserId = object.getRequest().getUser().getId()+"";
		pCenmanRpEL = CenmanRpElementos.read(conn, loIdEL);
		// Start and end move by the same count, so the planned duration is kept. For example,
		// start day 10 and end day 15 with 3 days give 13 and 18, still 5 days apart.
		ld_aux = CenManMethodShared.addDaysDate(pCenmanRpEL.getFecPrevInicio(),inNumDias);
		pCenmanRpEL.setFecPrevInicio(ld_aux);
		ld_aux = CenManMethodShared.addDaysDate(pCenmanRpEL.getFecPrevFinal(),inNumDias);
		pCenmanRpEL.setFecPrevFinal(ld_aux);		
		// Audit fields record the day, the user and this service as the author of the change.
		pCenmanRpEL.setUpdateDate(new Date(new java.util.Date().getTime()));
		pCenmanRpEL.setUpdateUser(strUserId);
		pCenmanRpEL.setUpdateProgram("CenManRPAdvanceDelayElementRevisionService");
		// The row is updated before the date check, so the check runs once the new dates are
		// already written on the same connection.
		pCenmanRpEL.update(conn);
		pCenmanRpRN = CenmanRpRevisionNivel.read(conn, pCenmanRpEL.getIdNivel());
		// Only levels whose number is greater than 1 are checked. Level 1 elements are shifted
		// with no date check.
		if (pCenmanRpRN.getNumNivel() > 1)
			CenManEmWorkOrderHelper.checkRevisionDates(loIdEL, pCenmanRpEL.getFecPrevInicio(), 
				pCenmanRpEL.getFecPrevFinal(), pCenmanRpEL.getFecRealInicio(), pCenmanRpEL.getFecRealFinal(),
				rq, resourceBundle, conn);
    }
    catch (InvalidRequest e) 
    {
        final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
    }
    catch(SQLException e) 
    {
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
    }
    catch(GcgcCorruptedRegisterException e) 
    {
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
    }
}
/*
 * @param rq:      la resolicitud que se va a procesar.
 * @param inNumDias:  Días que va a ser retrasado los elementos.
 * @param rB: Resource Bundle desde el que coger los mensajes asociados a los errores.
 * @throws CenBusinessRuleException: en el caso de que se produzca un error al consultar
 * 								   o modificar los registros.
 *
 * Método que actualiza los elementos y las OT que están por debajo del elemento destino
 * desplazando sus fechas previstas los días establecidos por el usuario (inNumDias).
 * Los registros devueltos por la consulta se recorren en orden inverso, omitiendo el primero.
 */
private static void modifyElementsAndOtsUnderneath (
        ICenManRPAdvanceDelayElementRevisionRequest rq, 
        int inNumDias, ResourceBundle rB, 
        ExecuteObject object) 
    throws CenBusinessRuleException
{
	CenmanRpElementos 		pRpEL 	= null;
	CenmanEmOrdenTrabajo	pEMOT	= null;
	java.util.Vector		vec_QS 	= null;
	java.util.Vector		vecEletos	= null;

    try
    {
        java.sql.Connection conn = object.getConnection();
    	Long	loIdEL 	= rq.getIdElemento();
		// The element id fills both parameters of the query.
		Object[][]				obQueryValue = new Object[1][2];
		obQueryValue[0][0]	= loIdEL;
		obQueryValue[0][1]	= loIdEL;
		vec_QS = CenManVerifications.callQuerySystem (obQueryValue, "CENMAN_RP_DET_ER_SOON", rq, rB, conn);
		// Only the first result set of the query is used.
		vecEletos = (java.util.Vector)vec_QS.elementAt(0);
		// Rows are walked from last to first, and row 0 is never processed. With zero or one row
		// nothing is shifted.
		for (int i = vecEletos.size()-1; i >= 1; i--)
		{
			java.lang.Object[]	obj_row	= (java.lang.Object[])vecEletos.elementAt(i);
			// Column 0 holds the record type and column 1 its id. Both are turned into strings
			// before use.
			String stTipo = obj_row[0]+"";
			String stId = obj_row[1]+"";
			// Rows whose type matches the element type are shifted as elements. Every other type
			// is treated as an OT.
			if (stTipo.equals(CenManShared.getRpElement()))
			{
				// Each record is read here so the helper gets its current optimistic lock.
				pRpEL = CenmanRpElementos.read(conn, new Long(stId));
				CenManRPAdvanceDelayHelper.modifyRegisterRE(pRpEL.getIdElemento(), pRpEL.getOptimistLock(), 
				     inNumDias, object);
			}
			else
			{
				pEMOT = CenmanEmOrdenTrabajo.read(conn, new Long (stId));
				CenManRPAdvanceDelayHelper.modifyRegisterOT(pEMOT.getIdOt(), pEMOT.getOptimistLock(), 
					inNumDias, rB, object);
			}
		}
    }
    catch (InvalidRequest e) 
    {
        final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
    }
    catch(SQLException e) 
    {
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
    }   
    catch(GcqsQuerySystemException e) 
    {
        final String KEY = _CORRUPTED_REGISTER;
		final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
		Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER,MESSAGE);
    }     
}


    
/**
 * Returns the result stored by executeBusinessImpl. The cast fails if anything else was stored as
 * the business object.
 */
protected Result getResult (ExecuteObject object) throws CenBusinessRuleException
{

    ICenManRPAdvanceDelayElementRevisionResult result = 
    	(ICenManRPAdvanceDelayElementRevisionResult)object.getBusinessObject();
    
    return result;
}

    /***************	Declaración de constantes	*******************/

private static final String			_CLASS_NAME 					= "CenManRPAdvanceDelayElementRevisionService";
/**
 * Argument formatted into the invalid-format message.
 */
private static final int			_INPUT 								= 0;
private static final int			_ERROR_BUSSINES_CODE 			= -100;
private static final String			_INVALID_XML_FORMAT 			= "InvalidXMLFormat";
private static final String			_CANT_MAKE_ACTION_IN_TABLE 		= "CantMakeTheActionInTable";
private static final String			_TABLE_NAME						= "CenmanMlFichaCaract";
private static final String			_INSERT							= "Insert";
private static final String			_CORRUPTED_REGISTER				= "CorruptedRegister";
}
