package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.measures.persistence.CenmamActiveEntry;
import com.cydenex.ocen.mam.measures.persistence.CenmamConfigRecalculation;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.servlets.CenMamUpdateStateElementsResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamUpdateStateElementsRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamUpdateStateElementsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Toggles the active state of each requested element. An element with no CenmamActiveEntry row has
 * its own record (measure, alarm or recalculation configuration) set active. An element that
 * already has a row loses that row instead. All changes use the request's connection and are
 * committed once at the end.
 */
public class CenMamMeasuresRecalcAutoService extends CenMamStandardService {

	private static final String _EMPTRY_STRING = "";
	private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamUpdateStateElementsService";
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION = "";
	private static final String _TABLE_NAME_ALA = "CenmamAlarms";
	private static final String _TABLE_NAME_MEA = "CenmamMeasures";
	private static final String _TABLE_NAME_ACT = "CenmamActiveEntry";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
		

    public String toString() {
        return ObjectAnalyzer.toString(this,
                false,
                true);
    }
			
	/**
	   * execute: ejecuta el servicio
	   * @param object el objeto que ejecuta la transacci6n
	   */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/************************************************************************
	 * executeBusinessImpl
	 * Esta operacion procesa la peticion
	 * @param object encapsula todos los datos necesarios para procesar la peticion
	 ************************************************************************/
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		// Starts at 1 so that a request with no elements reports 1.
		int intResult =1;

		try {
			ICenMamUpdateStateElementsRequest request =
				(ICenMamUpdateStateElementsRequest)object.getRequest();

			//recogemos la lista de elementos
			ICenMamUpdateStateElementsRequest.CenMamElementList rqElementList = request.getCenMamElementList();

			//recorremos los elementos
			int nElements = rqElementList.getCenMamElementCount();
			// Each pass overwrites intResult, so only the last element's value is reported;
			// earlier elements' results are not kept.
			for (int i = 0; i < nElements; i++) {

				//sacamos el elemento
				ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement = rqElementList.getCenMamElement(i);

				//activamos el elemento o lo borramos de CenmamActiveEntry
				intResult = activeElement(rqElement, object);

			}//end for 

			//Se prepara el resultado
			ICenMamUpdateStateElementsResult result = 
				new CenMamUpdateStateElementsResultDOMImpl();
			ICenMamUpdateStateElementsResult.CenMamElement rsElement = 
				new ICenMamUpdateStateElementsResult.CenMamElement();
			// 0 when the last element was activated; 1 when its active-entry row was removed or
			// the element list was empty.
			rsElement.setResult(new Long(intResult));
			result.setCenMamElement(rsElement);

			// The commit happens once, after every element is handled; an exception from any
			// element leaves this call without a commit.
			object.commit();
			// Se prepara el objeto proporcionado por el HANDLER 
			object.setBusinessObject(result);

		} catch (InvalidRequest e) {
			String strBundleKey = _ERROR_XML;
			// The message gets _INPUT (0) as its format argument; the InvalidResult message below
			// is used unformatted.
			String strBundleValue = String_helper.format(
					object.getBundleValue(strBundleKey),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strBundleKey,
					strBundleValue);
		} catch (InvalidResult e){
			String strBundleKey = _ERROR_XML;
			String strBundleValue = object.getBundleValue(strBundleKey);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strBundleKey,
					strBundleValue);
		} catch (GcgcCorruptedRegisterException e) {
			String strBundleKey = _CORRUPTED_REGISTER;
			String strBundleValue = object.getBundleValue(strBundleKey);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strBundleKey,
					strBundleValue);
		}
	}


	/**
	 * Metodo encargado de activar el elemento (medida, alarma o configuracion de
	 * recalculo) si no existe en la tabla CenmamActiveEntry, o de borrar su linea
	 * de esa tabla si existe
	 * 
	 * @param rqElement
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 */
	protected int activeElement (ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{

		// Stays 1 on the deletion path, because the value returned by deleteElementActiveEntry is
		// not used; only an activation returns 0.
		int intReturn = 1;

		//desde la tabla de CenMamActiveEntry buscamos si el elemento
		//a modificar existe en la tabla

		//si no existe, activamos el elemento desde su tabla correspondiente, ya sea, medida, 
		//alarma o configuracion de recalculo
		if (!verifyIfExistInActiveEntry(rqElement, object)){
			if ( rqElement.getIdMeasure() != null ){
				intReturn = activeMeasure(rqElement, object);
			}
			else{
				if ( rqElement.getIdAlarm() != null ){
					intReturn = activeAlarm(rqElement, object);
				}
				else{
					// tabla de CenmamConfigRecalculation
					intReturn = activeMeasureRecalc(rqElement, object);
				}
			}
		}
		else{			
			//si existe, eliminamos la linea de la tabla
			deleteElementActiveEntry(rqElement, object);
		}

		return intReturn;

	}


	/**
	 * Metodo para eliminar desde la tabla CenmamActiveEntry la linea que coincide
	 * con el id de medida o de alarma en proceso
	 * 
	 * @param rqElement
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 */
	protected int deleteElementActiveEntry(ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{

		// Returns 0 when a row was deleted and 1 when none matched.
		int intResult = 1;
		CenmamActiveEntry pActiveEntry = null;
		StringBuffer sbSQL = new StringBuffer();
		String strSQL = null;
		String strSQLAux = null;
		long idAlarm; 
		long idMeasure;
		List listActiveEntry = new ArrayList();

		// Vamos a buscar en la tabla CenmamActiveEntry por el idMeasure o por el id de Alarm
		try {
			// The measure id is matched first, then the alarm id, then the recalculation
			// configuration id, as in verifyIfExistInActiveEntry.
			if ( rqElement.getIdMeasure() != null ){
				idMeasure = rqElement.getIdMeasure();
				// The id is a long, so the filter holds only digits, e.g. measure 42 gives
				// "ID_MEASURE = 42".
				strSQLAux = "ID_MEASURE = " +
				idMeasure;
				sbSQL.append(strSQLAux);

				// Obtenemos el SQL
				strSQL = sbSQL.toString();
			}
			else
			{
				if ( rqElement.getIdAlarm() != null ){
					idAlarm = rqElement.getIdAlarm();
					strSQLAux = "ID_ALARM = " +
					idAlarm;
				}
				else
				{
					long idConfRecalc = rqElement.getIdConfRecalc();
					strSQLAux = "ID_CONFIG_RECALC = " +
					idConfRecalc;
				}
				sbSQL.append(strSQLAux);

				// Obtenemos el SQL
				strSQL = sbSQL.toString();
			}

			// When several rows match, only the first is deleted, so the element still counts as
			// present on the next verifyIfExistInActiveEntry.
			listActiveEntry = CenmamActiveEntry.search(
					object.getConnection(),
					strSQL,
					_EMPTRY_STRING);			

			// Procesar solo en caso de que exista el elemento en la tabla
			if (listActiveEntry.isEmpty()){
				intResult = 1;
			}
			else{

				// Obtenemos una unica fila (aunque solo deberia haber una linea)
				pActiveEntry = (CenmamActiveEntry)listActiveEntry.get(0);

				//se establece el optimistLock con el valor almacenado en bbdd
				pActiveEntry.setOptimistLock(
						pActiveEntry.getOptimistLock());

				//se borra el registro
				pActiveEntry.delete(object.getConnection());

				intResult = 0;

			}
		}
		catch (SQLException e){ 
			String strBundleKey = _CANT_MAKE_ACTION_IN_TABLE;
			String strBundleValue = String_helper.format(
					object.getBundleValue(strBundleKey),
					_OPERATION,
					_TABLE_NAME_ACT);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strBundleKey,
					strBundleValue);
		}
		return intResult;
	}
	/**
	 * Metodo encargado de leer la medida de base de datos
	 * y de asignarle valores a este elemento para despues hacer el update del
	 * elemento cargado
	 * 
	 * @param rqElement
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 */
	protected int activeMeasure(ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{

		CenmamMeasures pMeasure = null;
		long idMeasure;
		int intResult = 1;
		try {
			// The measure id is unboxed to long; activeElement calls this only when it is
			// non-null.
			idMeasure = rqElement.getIdMeasure();	
			pMeasure = CenmamMeasures.read(
					object.getConnection(), 
					idMeasure);
			pMeasure.setActive(true);
			pMeasure.setOptimistLock(pMeasure.getOptimistLock() );
			// Stamps the current time, in milliseconds, as the update date.
			pMeasure.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			pMeasure.setUpdateProgram(_UPDATE_PROGRAM);
			// Concatenating with "" turns the user id into its string form, whatever its type.
			pMeasure.setUpdateUser( 
					"" +
					object.getRequest().getUser().getId());
			//se hace el update en base de datos
			pMeasure.update(object.getConnection());
			intResult = 0;
		} catch (SQLException e){ 
			String strBundleKey = _CANT_MAKE_ACTION_IN_TABLE;
			String strBundleValue = String_helper.format(
					object.getBundleValue(strBundleKey),
					_OPERATION,
					_TABLE_NAME_MEA);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strBundleKey,
					strBundleValue);
		} 
		return intResult;
	}

	/**
	 * Metodo encargado de leer la alarma de base de datos
	 * y de asignarle valores a este elemento para despues hacer el update del
	 * elemento cargado
	 * 
	 * @param rqElement
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 */
	protected int activeAlarm(ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{

		CenmamAlarms pAlarm = null;
		long idAlarm;
		int intResult = 1;
		try {
			// Reached only when the measure id is null and the alarm id is not.
			idAlarm = rqElement.getIdAlarm();	
			pAlarm = CenmamAlarms.read(
					object.getConnection(), 
					idAlarm);
			pAlarm.setActive(true);
			pAlarm.setOptimistLock(pAlarm.getOptimistLock() );
			pAlarm.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			pAlarm.setUpdateProgram(_UPDATE_PROGRAM);
			pAlarm.setUpdateUser( 
					"" +
					object.getRequest().getUser().getId());
			//se hace el update en base de datos
			pAlarm.update(object.getConnection());
			intResult = 0;
		} catch (SQLException e){ 
			String strBundleKey = _CANT_MAKE_ACTION_IN_TABLE;
			String strBundleValue = String_helper.format(
					object.getBundleValue(strBundleKey),
					_OPERATION,
					_TABLE_NAME_ALA);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strBundleKey,
					strBundleValue);
		} 
		return intResult;
	}


	/**
	 * Metodo encargado de leer la configuracion de recalculo de base de datos
	 * y de asignarle valores a este elemento para despues hacer el update del
	 * elemento cargado
	 * 
	 * @param rqElement
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 */
	protected int activeMeasureRecalc(ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{

		CenmamConfigRecalculation pConfigRecalc = null;
		long idConfRecalc;
		int intResult = 1;
		try {
			// Reached when both the measure and alarm ids are null. The
			// recalculation-configuration id is unboxed to long, so it must be set.
			idConfRecalc = rqElement.getIdConfRecalc();	
			pConfigRecalc = CenmamConfigRecalculation.read(
					object.getConnection(), 
					idConfRecalc);
			pConfigRecalc.setActive(true);
			pConfigRecalc.setOptimistLock(pConfigRecalc.getOptimistLock() );
			pConfigRecalc.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			pConfigRecalc.setUpdateProgram(_UPDATE_PROGRAM);
			pConfigRecalc.setUpdateUser( 
					"" +
					object.getRequest().getUser().getId());
			//se hace el update en base de datos
			pConfigRecalc.update(object.getConnection());
			intResult = 0;
		} catch (SQLException e){ 
			String strBundleKey = _CANT_MAKE_ACTION_IN_TABLE;
			String strBundleValue = String_helper.format(
					object.getBundleValue(strBundleKey),
					_OPERATION,
					_TABLE_NAME_ALA);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strBundleKey,
					strBundleValue);
		} 
		return intResult;
	}


	/**
	 * Metodo encargado de revisar si existe en la tabla de CenmamActiveEntry
	 * una linea de la medida, alarma o configuracion de recalculo del elemento.
	 * 
	 * @param rqElement
	 * @param object
	 * @return true si existe alguna linea
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 */
	protected boolean verifyIfExistInActiveEntry ( ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {
		// True as soon as at least one row matches; duplicate rows make no difference here.
		boolean booResult = false;
		long idMeasureRecalc;
		long idMeasure;
		long idAlarm;
		StringBuffer sbStrSQL = new StringBuffer();
		List listvElementsToDesactive = new ArrayList();
		String strSQLAux = null;

		try {	
			// Obtener el SQL
			if ( rqElement.getIdMeasure() != null ){
				idMeasure = rqElement.getIdMeasure();
				// Written without spaces around '=', unlike deleteElementActiveEntry; both forms
				// are the same SQL condition.
				strSQLAux =  "ID_MEASURE=" +
				idMeasure;
				sbStrSQL.append(strSQLAux);
			}
			else
			{
				if ( rqElement.getIdAlarm() != null ){
					idAlarm = rqElement.getIdAlarm();
					strSQLAux = "ID_ALARM=" +
					idAlarm;
					sbStrSQL.append(strSQLAux);
				}
				else
				{
					idMeasureRecalc = rqElement.getIdConfRecalc();
					strSQLAux = "ID_CONFIG_RECALC=" +
					idMeasureRecalc;
					sbStrSQL.append(strSQLAux);
				}
			}
			String strSQL = sbStrSQL.toString();
			//recuperamos de bbdd la lista de las lineas del elemento en CenmamActiveEntry
			listvElementsToDesactive = CenmamActiveEntry.search(
					object.getConnection(),
					strSQL,
					_EMPTRY_STRING);

			int nSize = listvElementsToDesactive.size();
			if (nSize > 0){
				booResult = true;
			}
		} catch (SQLException e){ 
			String strBundleKey = _CANT_MAKE_ACTION_IN_TABLE;
			String strBundleValue = String_helper.format(
					object.getBundleValue(strBundleKey),
					_OPERATION,
					_TABLE_NAME_ACT);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strBundleKey,
					strBundleValue);
		}

		return booResult;
	}

	/**
	   * Se obtiene el objeto con la informaci6n a pasar 
	   * a la capa de presentaci6n.
	   * 
	   * @return el objeto con la informaci6n de respuesta
	   */
	protected Result getResult(ExecuteObject object)
	                 throws CenBusinessRuleException {
		
		// Returns whatever executeBusinessImpl stored, which happens only after a successful
		// commit.
		ICenMamUpdateStateElementsResult result = (ICenMamUpdateStateElementsResult)object.getBusinessObject();
		
		return result;
	}
}
