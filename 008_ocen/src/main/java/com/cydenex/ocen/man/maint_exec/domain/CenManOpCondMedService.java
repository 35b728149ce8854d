package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmCondMedOtsRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmCondMedOtsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCondMedOtsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCondMedOtsResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase de servicio para el mantenimiento de condiciones medioambientales.
 *
 */
public class CenManOpCondMedService extends CenManStandardService {

	//Códigos de error
	//Parámetros del método
	private static final int _INPUT = 0;
	/**
	 * Every business error raised by this service carries this code (-100), whatever the message
	 * key.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	//Claves de los mensajes en el ResourceBundle
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String _CEN_ERR_INTERF_NOT_ALLOW ="InterfaceActionNotAllowed";
	/**
	 * Action code looked up in the actions table to find which interface action computes the
	 * value.
	 */
	private static final String _COD_ACTION_CHECK_DATA = "ACC_MAN_CM";
	private static final int _INITIAL_SIZE = 10;

	private static final String _CEN_ERR_CONF_ACTION ="InterfaceActionConfigError";
	

	/**
	 * @return java.lang.String
	 */
	public String toString() {
		// The textual form comes from ObjectAnalyzer instead of being built here.
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Lleva a cabo la logica de negocio
	 * @param	object tipo ExecuteObject con el que se trata la peticion
	 */
  	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}
  	
	/**
	 * Método que ejecuta el caso de uso y guarda el resultado.
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		// Stays 0 when no action is configured or the interface returns no rows, so 0 is what the
		// client sees in those cases.
		int intResult = 0;
		
		try {
			ICenManEmCondMedOtsResult         rs = new CenManEmCondMedOtsResultDOMImpl();
			ICenManEmCondMedOtsResult.Global rsDetail = new ICenManEmCondMedOtsResult.Global();
	
			ICenManEmCondMedOtsRequest rq = (CenManEmCondMedOtsRequestDOMImpl) object.getRequest();
			intResult =  callInterface(rq.getGlobal().getIdOt(), object);
						
			// Guardamos los valores en el resultDOM
			rsDetail.setCondMed(intResult);
			rs.setLanguage(object.getRequest().getLanguage());
			rs.setUser(object.getRequest().getUser());
			rs.setGlobal(rsDetail);
		
			// Setear objeto en Result
			object.setBusinessObject(rs);
		} catch (InvalidRequest e) {
			final String 	KEY		 	 = CenManOpCondMedService._INVALID_XML_FORMAT;
			// For an unreadable request the bundle message is formatted with _INPUT (0) as its
			// argument; the result case below uses the same key unformatted.
			final String 	MESSAGE 	 = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, CenManOpCondMedService._ERROR_BUSSINES_CODE, KEY, MESSAGE );
		} catch (InvalidResult e) {
			final String 	KEY		 	 = CenManOpCondMedService._INVALID_XML_FORMAT;
			final String 	MESSAGE 	 = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, CenManOpCondMedService._ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
    }
	
	/**
	 * Método que realiza la llamada a la interfaz
	 *
	 * @param loIdOt identificador de la OT
	 * @param object objeto tipo ExecuteObject con el que se trata la peticion
	 * @throws CenBusinessRuleException con los errores capturados
	 * @throws	InvalidRequest
	 */

	public static int callInterface(long loIdOt, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{
		//declaracion de variables de trabajo
		Log logInstance = null;
		int intReturn = 0;
		long action = 0;
		// The value list and the name list are matched by position, so every value added must be
		// paired with a name added at the same index.
		ArrayList vValores = new ArrayList(_INITIAL_SIZE);
		ArrayList vNomArgumentos = new ArrayList(_INITIAL_SIZE);
		ArrayList resultInterfaz = null;
		Vector lstActions =  new Vector (_INITIAL_SIZE);
		CenbdtAcciones accionData =  new CenbdtAcciones();
	
		logInstance = Log.getInstance();
	
		// Obtener el ResourceBundle
		ResourceBundle bundle = object.getBundle();
	
		try{
		
			CenRqHeaderData header = new CenRqHeaderData (object);
			//Vamos a construir los argumentos de entrada:
			//el identificador de la OT
		
			vValores.add(new Long(loIdOt));
		
			// Name for the single input argument; it sits at index 0 like the OT id in vValores.
			vNomArgumentos.add("ID_OT");
		
			//Obtenemos la accion a ejecutar
			lstActions = CenbdtAcciones.search(header.getConn(),"COD_ACCION IN '" + _COD_ACTION_CHECK_DATA+"'", null);
		
			//Si existe la accion, la ejecutamos
			if (!lstActions.isEmpty()) {
				//Acciones a realizar
				accionData = (CenbdtAcciones)lstActions.elementAt(0);
				// Only the first row found is used, even if several actions match.
				action = accionData.getIdAccion();
			
				try{
					resultInterfaz = CenBdiActionHelper.executeAction(header, action, "MAN", vValores, vNomArgumentos);
		  
		  	} catch (CenActionNotImplementedException e){
					// Not-implemented actions use the configuration error key, while not-defined
					// and not-allowed ones below share the not-allowed key.
					logInstance.trace("[La accion '" + CenBdiShared.getReportCodAccion() + "' no esta implementada]");
					final String 	KEY		 	 = _CEN_ERR_CONF_ACTION;
					final String 	MESSAGE 	 = bundle.getString(KEY);	
					throw Exception_helper.convertToCenBusinessRuleException(e, 
							_ERROR_BUSSINES_CODE, KEY, MESSAGE );				
				} catch(CenActionNotDefinedException e){
					logInstance.trace("[La accion '" + CenBdiShared.getReportCodAccion() + "' no esta definida]");
					final String 	KEY		 	 = _CEN_ERR_INTERF_NOT_ALLOW;
					final String 	MESSAGE 	 = bundle.getString(KEY);
					throw Exception_helper.convertToCenBusinessRuleException(e, 
							_ERROR_BUSSINES_CODE, KEY, MESSAGE );
				}catch(CenActionNotAllowedException e){
					logInstance.trace("[La accion '" + CenBdiShared.getReportCodAccion() + "' no esta permitida]");
					final String 	KEY		 	 = _CEN_ERR_INTERF_NOT_ALLOW;
					final String 	MESSAGE 	 = bundle.getString(KEY);
					throw Exception_helper.convertToCenBusinessRuleException(e, 
							_ERROR_BUSSINES_CODE, KEY, MESSAGE );
				}catch(BusinessRuleException e){
					// The original message serves as both key and text of the new exception.
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(),e.getMessage());			
				}	
			
				// The interface result is read as a list of result sets, each a list of rows, each
				// a list of columns; the answer is column 0 of row 0 of set 0.
				if (!resultInterfaz.isEmpty()) {
					ArrayList aResultado = (ArrayList) resultInterfaz.get(0);
				  
					if (!aResultado.isEmpty() && !((ArrayList) aResultado.get(0)).isEmpty()) {
						// The Long is narrowed with intValue, so values beyond the int range wrap,
						// e.g. 4294967297 becomes 1.
						intReturn = ((Long)((ArrayList) aResultado.get(0)).get(0)).intValue();
					}					
				}
			}
		} catch (SQLException e){
			final String 	KEY		 	 = _CEN_ERR_DATABASE;
			final String 	MESSAGE 	 = bundle.getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					_ERROR_BUSSINES_CODE, KEY, MESSAGE );
		} catch(BusinessRuleException e){
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage() );
		}
		return intReturn;
	} 
	
	
	
	/**
	 * Obtiene el objeto resultado.
	 * @param object  objeto tipo ExecuteObject con el que se trata la peticion
	 * @throws CenBusinessRuleException haber algun fallo en la aplicacion
	 * @return result
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException {
		ICenManEmCondMedOtsResult result =
			(ICenManEmCondMedOtsResult) object.getBusinessObject();
		return result;
	}	
}
