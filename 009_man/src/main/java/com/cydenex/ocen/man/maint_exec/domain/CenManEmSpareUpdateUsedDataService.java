package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSpareUpdateUsedDataRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * Clase de servicio, que actualiza la información de DatosUtilizados de un repuesto.
 * Este servicio, actualiza los datoUtilizados del repuestos
 * indicados en el request.
 * Realiza las llamadas a Client Object y DAO necesarias.
 */
public class CenManEmSpareUpdateUsedDataService extends CenManStandardService {

	/**
	 * Código de error
	 */
	private static final String _CORRUPTED_REGISTER =
		"CorruptedRegister";

	/**
	 * Código de error
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Posición en la lista de argumentos de la clave del registro que contiene
	 * el error.
	 */
	private static final int _INPUT = 0;

	/**
	 * Código asociado a una regla de negocio no cumplida
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Error SQL
	 */
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";

	/**
	 * Error Query System
	 */
	private static final String _ERROR_CALLING_QS =
		"ErrorCallingQuerySystem";

	/**
	 * Ejecuta la actualización de los datos utilizados del repuesto.
	 * Ante cualquier error hace rollback y lo convierte en
	 * <code>CenBusinessRuleException</code>.
	 *
	 * @param object <code>ExecuteObject</code>, datos recibidos en la petición
	 * @throws CenBusinessRuleException en caso de datos incorrectos o 
	 * 		error en acceso a datos
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException {
		// Every failure in the update path is rolled back here and reported as a
		// CenBusinessRuleException with code -100, using a bundle error key.
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			// Business rule errors keep their own code and message; only the transaction is
			// undone.
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// The InvalidXMLFormat bundle text is formatted with argument position 0 (_INPUT). The
			// InvalidResult branch uses it unformatted.
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
		} catch (InvalidResult e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			e.printStackTrace();
			// Missing mandatory fields share the InvalidXMLFormat key, through
			// treatXmlFormatException.
			treatXmlFormatException(e, object);
        } catch (InvalidValueFormatException exc) {
            rollback(object);
            exc.printStackTrace();
            Log.getInstance().error(exc.toString());
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format(
                                    object.getBundleValue (strKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}catch (SQLException exc) {
			rollback(object);
			exc.printStackTrace();
			// Both message arguments get the same ErrorWhileOperatingDatabase bundle value.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					   object.getBundleValue(_ERROR_SQL),
					  object.getBundleValue(_ERROR_SQL));

		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					   object.getBundleValue(_ERROR_CALLING_QS),
					   object.getBundleValue(_ERROR_CALLING_QS));
		}

	}


	/**
	 * Recibe un mensaje XML con los datos utilizados
	 * del repuesto de entrada.
	 * Devuelve un mensaje XML informando si se han producido o no errores y los
	 * errores si procede.
	 * Si procede, genera la siguiente secuencia de sentencias SQL:
	 *  cenman_repuesto (update)
	 * @param  object <code>ExecuteObject</code>, datos recibidos en la petición
	 * @return <code>Result</code> resultado de la operación
	 * @throws CenBusinessRuleException en caso de datos incorrectos o error en acceso a datos
	 * @throws SQLException en caso de error en acceso a datos
	 * @throws InvalidRequest en caso de error en el xml recibido
	 * @throws InvalidResult en caso de error de integridad del xml devuelto
	 * @throws GcgcCorruptedRegisterException en caso de error de acceso a datos
	 * @throws MissingMandatoryFieldException Si faltan campos obligatorios en el mensaje
	 * @throws InvalidValueFormatException Si existen campos del mensaje con valores que no se corresponden
	 * 		   con los valores esperados.
	 * @throws GcqsQuerySystemException en caso de error con querysystem
	 *
	 */
	public Result executeBusinessImpl(ExecuteObject object)
		throws  CenBusinessRuleException, SQLException,
				InvalidRequest,
				InvalidResult,
				GcgcCorruptedRegisterException,
				MissingMandatoryFieldException,
				InvalidValueFormatException,
				GcqsQuerySystemException{

		Result result = new ResultDOMImpl();

		// With auto-commit off, the update becomes permanent only through the explicit commit in
		// actualizarUsedData.
		object.getConnection().setAutoCommit(false);

		result = actualizarUsedData(object);
		

		return result;
	}


	/**
	 * Actualiza los datos de la tabla cenman_repuesto
	 * para el id_rpto especificado en el mensaje de entrada.
	 *
	 * @param   object         execute object
	 * @return  resultado vacío de la operación
	 */
	private Result actualizarUsedData(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidRequest, 
			InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, 
			GcgcCorruptedRegisterException {

		Result result = new ResultDOMImpl();
		ICenManEmSpareUpdateUsedDataRequest insertRequest = null;
			
		insertRequest = (ICenManEmSpareUpdateUsedDataRequest)object.getRequest();

		// Fields are validated before the part is read, so invalid input touches no row.
		insertRequest.validateMandatoryFields();

		// Objetos de persitencia
		CenmanRepuesto pRepuesto=null;
			
			
		// Objetos Request
		ICenManEmSpareUpdateUsedDataRequest.Global rGlobal = null;
		rGlobal = insertRequest.getGlobal();

		try {
			object.getConnection().setAutoCommit(false);

			Long idRpto = rGlobal.getIdRpto();
			
			// Leemos los datos del repuesto para actualizar los campos indicados
			pRepuesto = CenmanRepuesto.read(object.getConnection(), idRpto);
			
			// An unknown id is only logged. Nothing is updated, no exception is raised, and the
			// caller gets the same empty result as on success.
			if(pRepuesto != null){
				// A null or empty date clears the column. Any other value must match "yyyy-MM-dd
				// HH:mm:ss", from four-digit year through seconds.
				if(rGlobal.getFecInspeccion() != null && !"".equals(rGlobal.getFecInspeccion()))
				    pRepuesto.setFechaInspeccion(CenBdiDateFunctionsHelper.convertStringToDateSql (rGlobal.getFecInspeccion(), "yyyy-MM-dd HH:mm:ss"));
				else
				    pRepuesto.setNullFechaInspeccion();
				// These three are overwritten with whatever the request carries.
				pRepuesto.setCodRevisor(rGlobal.getCodSupervisor());
				pRepuesto.setRevisor(rGlobal.getSupervisor());
				pRepuesto.setObservaciones(rGlobal.getObservaciones());
				
				pRepuesto.update(object.getConnection());
				// The commit happens only when the row exists.
				object.getConnection().commit();
				Log.getInstance().info("Acualizado el ID_RPTO = " + idRpto);
			}
			else {
				Log.getInstance().error("No existe el ID_RPTO = " + idRpto);
			}

			// The result is empty; no update data is returned to the caller.
			object.setBusinessObject(result);
	        return result;
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			// The update is undone before the rethrow; executeBusiness then maps the error.
			object.getConnection().rollback();
			throw sqle;
		} finally {
			// This runs on every exit. After the commit nothing is pending, so it only affects
			// uncommitted work.
			object.getConnection().rollback();
		}


	}
	
	/**
 	 * Recibe como entrada un <code>ExecuteObject</code> y devuelve el
 	 * resultado guardado como objeto de negocio.
 	 * @param object <code>ExecuteObject</code> con el resultado de la operación
 	 * @return <code>Result</code> mensaje XML con el
	 *                                                    resultado de la operación
 	 */
	protected Result getResult(ExecuteObject object) {
		// This returns what actualizarUsedData stored; another type fails the cast.
		Result result = (Result)object.getBusinessObject();
		return result;

	}

	/**
	 * Trata una excepción de tipo XML.
	 *
	 * @param e Excepción.
	 * @param object El ExecuteObject con los datos de la petición.
	 * @throws CenBusinessRuleException en caso de error.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
		throws CenBusinessRuleException {

		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKeyErr);

		object.rollback();

		throw Exception_helper.convertToCenBusinessRuleException(
			e,
			_ERROR_BUSSINES_CODE,
			strKeyErr,
			strMessage);

	}


	/**
	 * rollback sobre la última query ejecutada sobre la BBDD.
	 *
	 * @param object El ExecuteObject con los datos de la petición.
	 * @throws CenBusinessRuleException si falla el rollback
	 */
	private static void rollback(ExecuteObject object) throws
	CenBusinessRuleException {
		try {
			// If the rollback fails, this exception replaces the one that caused it.
			object.getConnection().rollback();
		} catch (SQLException e){
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
													object.getBundleValue(_ERROR_SQL),
													object.getBundleValue(_ERROR_SQL));
		}
	}

}
