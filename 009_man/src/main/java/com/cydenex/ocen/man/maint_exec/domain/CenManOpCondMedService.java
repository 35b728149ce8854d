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
 * Clase que obtiene, mediante la accion de interfaz ACC_MAN_CM,
 * el valor de condicion de medida de una orden de trabajo.
 */
public class CenManOpCondMedService extends CenManStandardService{

	private static final int _INPUT = 0;
	/** Codigo de error de negocio */
	private static final int _ERROR_BUSSINES_CODE= -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/** Mensaje que avisa de que ha habido un fallo en BBDD */
	private static final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	/** Mensaje que avisa de que la accion no esta permitida */
	private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	/** Nombre de la acción a realizar. */
	private static final String _COD_ACTION_CHECK_DATA = "ACC_MAN_CM";

	private static final int _INITIAL_SIZE = 10;

	//Mensaje que avisa de que ha habido un fallo en la configuracion de la interfaz
	private static final String _CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";

	/**
	 * Metodo que devuelve los parametros de la clase en formato String
	 * <BR>Implementado mediante ObjectAnalyzer
	 */
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException{
		executeBusinessImpl (object);
	}

	private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException{
		int intResult = 0;

		try {
			ICenManEmCondMedOtsResult rs = new CenManEmCondMedOtsResultDOMImpl();
			ICenManEmCondMedOtsResult.Global rsDetail = new ICenManEmCondMedOtsResult.Global();
			// The request must be the DOM implementation class itself; any other implementation of
			// the interface fails this cast.
			ICenManEmCondMedOtsRequest rq = (CenManEmCondMedOtsRequestDOMImpl)object.getRequest();
			// A result of 0 can mean the action is not configured, or that it returned no value,
			// as well as a real 0.
			intResult = callInterface(rq.getGlobal().getIdOt(), object);

			rsDetail.setCondMed(intResult);

			// Language and user are copied from the request so the response carries the same
			// context.
			rs.setLanguage(object.getRequest().getLanguage());
			rs.setUser(object.getRequest().getUser());
			rs.setGlobal(rsDetail);

			//Asignamos al mensaje de salida el valor obtenido por la interfaz
			object.setBusinessObject(rs);
		} catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format (object.getBundleValue(_INVALID_XML_FORMAT),
																		new Integer (_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException (e,
													_ERROR_BUSSINES_CODE, KEY,  MESSAGE);
		} catch (InvalidResult e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT) ;
			throw Exception_helper.convertToCenBusinessRuleException (e,
													_ERROR_BUSSINES_CODE, KEY,  MESSAGE) ;
		}
	}


	/**
	 * Metodo donde se invoca la accion de interfaz ACC_MAN_CM con el id de la
	 * orden de trabajo y se devuelve el primer valor del resultado.
	 * @param loIdOt id de la orden de trabajo.
	 * @param object objeto de ejecucion
	 * @return valor devuelto por la interfaz, 0 si no hay resultado
	 * @throws CenBusinessRuleException excepcion disparada si hay un fallo en la invocacion de la interfaz o en la conexion a BBDD
	 */
	public static int callInterface(long loIdOt, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest {

		Log logInstance = null;

		int intReturn = 0;

		long action = 0;

		// Values and argument names are parallel lists. Position i in the names labels position i
		// in the values.
		ArrayList vValores = new ArrayList(_INITIAL_SIZE);
		ArrayList vNomArgumentos = new ArrayList(_INITIAL_SIZE);
		ArrayList resultInterfaz = null;
		Vector lstActions = new Vector(_INITIAL_SIZE);
		CenbdtAcciones accionData = new CenbdtAcciones();

		logInstance = Log.getInstance();
		ResourceBundle bundle = object.getBundle();
		try {
			CenRqHeaderData header = new CenRqHeaderData(object);

			vValores.add(new Long(loIdOt));
			vNomArgumentos.add("ID_OT");

			// Looks the action up by code; only the first matching row is used.
			lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION IN '"+_COD_ACTION_CHECK_DATA+"'", null);
			//Obtenemos el id de la accion
			if(!lstActions.isEmpty()) {
				accionData = (CenbdtAcciones)lstActions.elementAt(0);
				action = accionData.getIdAccion();
				//Invocacion de la interfaz
				try {
					resultInterfaz = CenBdiActionHelper.executeAction(header,action, "MAN", vValores, vNomArgumentos);
				} catch (CenActionNotImplementedException e) {
					// Not implemented maps to the configuration error key. Not defined and not
					// allowed both map to the not-allowed key.
					logInstance.trace("[La accion '" + CenBdiShared.getReportCodAccion() + "' no esta implementada]");
					String KEY = _CEN_ERR_CONF_ACTION;
					String MESSAGE = bundle.getString(_CEN_ERR_CONF_ACTION);
					throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
				} catch (CenActionNotDefinedException e) {
					logInstance.trace("[La accion '" + CenBdiShared.getReportCodAccion() + "' no esta definida]");
					String KEY = _CEN_ERR_INTERF_NOT_ALLOW;
					String MESSAGE = bundle.getString(_CEN_ERR_INTERF_NOT_ALLOW);
					throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, KEY,  MESSAGE);
				} catch (CenActionNotAllowedException e) {
					logInstance.trace("[La accion '" + CenBdiShared.getReportCodAccion() + "' no esta permitida]");
					String KEY = _CEN_ERR_INTERF_NOT_ALLOW;
					String MESSAGE = bundle.getString(_CEN_ERR_INTERF_NOT_ALLOW);
					throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, KEY,  MESSAGE);
				} catch (BusinessRuleException e) {
					// Any other business rule error is rewrapped, with its message used as both
					// key and text.
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,e.getMessage(),e.getMessage());
				}

				// The result is read as result sets, then rows, then columns. Only the first
				// column of the first row of the first set is used. An empty list at any level
				// leaves the value at 0.
				if(!resultInterfaz.isEmpty()) {
					ArrayList aResultado = (ArrayList)resultInterfaz.get(0);
					if(!aResultado.isEmpty()){
						if(!((ArrayList)aResultado.get(0)).isEmpty()){
							// The cell must be a Long. It is narrowed to int, so values outside
							// the int range wrap: for example, 4294967297 becomes 1.
							intReturn = (int)((Long)((ArrayList)aResultado.get(0)).get(0)).intValue();
						}
					}
				}
			}
    	} catch (SQLException e) {
	 		String KEY = _CEN_ERR_DATABASE;
			String MESSAGE = bundle.getString(_CEN_ERR_DATABASE);
			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, KEY,  MESSAGE);
		} catch (BusinessRuleException e) {
			// Covers failures while building the header or searching the action table.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,e.getMessage(),e.getMessage());
		}

		return intReturn;
	}

	protected Result getResult (ExecuteObject object) throws CenBusinessRuleException {
		ICenManEmCondMedOtsResult result = (ICenManEmCondMedOtsResult)object.getBusinessObject();
		return result;
	}
}
