package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaseData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaseHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiUpdateInterfaceRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiUpdateInterfaceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterfaceResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Alta o modificaci&oacute;n de una interfaz completa (CENBDT_INTERFASE, su par de m&oacute;dulos, sus listas de
 * datos y la fila de su tipo) desde la petici&oacute;n CenBdiUpdateInterface: un identificador 0 la da de alta,
 * otro la modifica (CenBdiInterfaseHelper.updateInterface). Devuelve si se ha grabado.
 */
public class CenBdiUpdateInterface extends CenBdiStandardService {

	// ========================================
	// = ===== = CONSTANTES = ===== =
	// ========================================

	private static final int _ERROR_BUSSINES_CODE = -100;

	private static final String _ERROR = "]: Error [";

	// Metodo para devolver una presentación del objeto (Logs)
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Executes the business logic.
	 *
	 * @param object ExecuteObject
	 * @exception CenBusinessRuleException: Este error se comunicara al exterior como un error de aplicacion (Java)
	 */
	public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Executes the business logic (implementation). Called by <code>executeBusiness(ExecuteObject)</code>.
	 *
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		CenBdiUpdateInterfaceRequestDOMImpl request = (CenBdiUpdateInterfaceRequestDOMImpl) object.getRequest();
		Log logInstance = Log.getInstance();
		try {
			request.validateMandatoryFields();
			// Datos de la interfaz desde la petición
			CenBdiInterfaseData data = new CenBdiInterfaseData(request);
			// Alta o modificación (el helper hace el commit)
			boolean bUpdated = CenBdiInterfaseHelper.updateInterface(data, object.getConnection(), object.getBundle());

			// Creamos el mensaje de salida
			ICenBdiUpdateInterfaceResult result = new CenBdiUpdateInterfaceResultDOMImpl();
			ICenBdiUpdateInterfaceResult.Insert insert = new ICenBdiUpdateInterfaceResult.Insert();
			insert.setValue(bUpdated);
			result.setInsert(insert);
			object.setBusinessObject(result);

		} catch (BusinessRuleException ex) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + ex.toString() + "]");
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());
		} catch (InvalidRequest e) {
			String sKey = "InvalidXMLFormat";
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, object.getBundleValue(sKey));
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + e.toString() + "]");
			String sKey = "MissingMandatoryFieldInRequestXML";
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, object.getBundleValue(sKey));
		} catch (InvalidValueFormatException e) {
			String sKey = "InvalidRequestXMLFormat";
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, object.getBundleValue(sKey));
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + e.toString() + "]");
			String sKey = "ErrorWhileOperatingDatabase";
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, object.getBundleValue(sKey));
		} catch (InvalidResult e) {
			String sKey = "InvalidXMLFormat";
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, object.getBundleValue(sKey));
		}
	}

	@Override
	public Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result) object.getBusinessObject();
	}
}
