package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiLoadTemplateDeleteRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiLoadTemplateDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiLoadTemplateDeleteResult;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCampos;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Com.cydenex.ocen.bdi.comun.domain.CenBdiLoadTemplateDeleteService.java Borrado de plantillas de carga. El
 * borrado se realiza en primer lugar en la tabla detalle y a continuación en la tabla maestra.
 */
public class CenBdiLoadTemplateDeleteService extends CenBdiStandardService {

	/** CTE _INPUT. */
	private static final int _INPUT = 0;

	/** CTE _ERROR_BUSSINES_CODE. */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/** _CORRUPTED_REGISTER. */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	private static final String _ERROR = "]: Error [";	

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenBdiStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Ejecuta el borrado de la plantilla.
	 * @param object Objeto que contiene la entrada
	 * @throws CenBusinessRuleException Exception de negocio que se produce cuando tenemos cualquier error
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		CenBdiLoadTemplateDeleteRequestDOMImpl request = null;
		ICenBdiLoadTemplateDeleteResult result = null;

		try {
			// Captura del Request y asignación del Resultado
			request = (CenBdiLoadTemplateDeleteRequestDOMImpl) object.getRequest();
			result = new CenBdiLoadTemplateDeleteResultDOMImpl();

			// Validar campos obligatorios
			request.validateMandatoryFields();

			// Borrado de la plantilla
			deleteTemplate(object, request);

			// Seteamos el resultado del Service
			result.setResult(Long.valueOf(0));
			object.commit();
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			String key = "InvalidXMLFormat";
			String sMessage = String_helper.format(object.getBundleValue(key), Integer.valueOf(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, sMessage);
		} catch (MissingMandatoryFieldException e) {
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR+ e.toString() + "]");
			String sKey = "MissingMandatoryFieldInRequestXML";
			String sMessage = object.getBundleValue(sKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (InvalidValueFormatException e) {
			String sKey = "InvalidRequestXMLFormat";
			String sMessage = object.getBundleValue(sKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (SQLException e) {
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR+ e.toString() + "]");
			String sKey = "ErrorWhileOperatingDatabase";
			String sMessage = object.getBundleValue(sKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR+ e.toString() + "]");
			String sKey = _CORRUPTED_REGISTER;
			String sMessage = object.getBundleValue(sKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (InvalidResult e) {
			String sKey = "InvalidXMLFormat";
			String sMessage = object.getBundleValue(sKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (BusinessRuleException ex) {
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR+ ex.toString() + "]");
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());
		}
	}

	/**
	 * Borrado de la plantilla.
	 * @param object Objeto con la entrada/salida
	 * @param request Request
	 * @throws CenBusinessRuleException Regla de negocio
	 * @throws SQLException Exception
	 * @throws InvalidRequest Exception
	 * @throws GcgcCorruptedRegisterException Exception
	 */
	private static void deleteTemplate(ExecuteObject object, CenBdiLoadTemplateDeleteRequestDOMImpl request) throws CenBusinessRuleException,
			SQLException, InvalidRequest, GcgcCorruptedRegisterException {

		// Variables
		CenbdtPlantillaCarga plantillaCarga = null;

		// Vamos a borrar los campos asociados a la plantilla
		deleteFieldsTemplate(object, request.getIdPlantillaCarga());

		// Leemos la plantilla y le asignamos el bloqueo optimista del request
		plantillaCarga = CenbdtPlantillaCarga.read(object.getConnection(), request.getIdPlantillaCarga());
		plantillaCarga.setOptimistLock(request.getOptimistLock());

		// Borramos la plantilla
		plantillaCarga.delete(object.getConnection());
	}

	/**
	 * Borrado de los campos de la plantilla.
	 * @param object Objeto que contiene la entrada/salida
	 * @param idPlantillaCarga Identificador plantilla de carga
	 * @throws CenBusinessRuleException Regla de negocio
	 * @throws SQLException Exception
	 * @throws GcgcCorruptedRegisterException Exception
	 */
	private static void deleteFieldsTemplate(ExecuteObject object, long idPlantillaCarga) throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		// Variables
		List lPlantillaCampos = null;
		CenbdtPlantillaCampos regDelete = null;

		// Se recuperan todos los datos de esa plantilla
		lPlantillaCampos = CenbdtPlantillaCampos.search(object.getConnection(), "ID_PLANTILLA_CARGA = " + idPlantillaCarga, "");

		// Por cada uno de los datos hay que eliminarlo
		for (int i = 0; i < lPlantillaCampos.size(); i++) {
			regDelete = (CenbdtPlantillaCampos) lPlantillaCampos.get(i);
			regDelete.delete(object.getConnection());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenBdiStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	public Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		Result result = null;

		result = (Result) object.getBusinessObject();

		return result;
	}
}
