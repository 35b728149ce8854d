package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoProveedor;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSpareUpdateSupplierListResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSpareUpdateSupplierListRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSpareUpdateSupplierListResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Clase de servicio, que actualiza la información de proveedores de un repuesto.
 * Este servicio, actualiza los proveedores de los repuestos
 * indicados en el request.
 * Realiza las llamadas a Client Object y DAO necesarias.
 */
public class CenManEmSpareUpdateSupplierListService extends CenManStandardService {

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
	 * Ejecuta la actualización de los proveedores del repuesto.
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
		// CenBusinessRuleException with code -100. The message is looked up in the bundle by an
		// error key.
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			// Business rule errors keep their own code and message. Only the transaction is undone
			// before they are rethrown.
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// The InvalidXMLFormat bundle text is formatted with argument position 0 (_INPUT). The
			// InvalidResult branch below uses the text as is.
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
			// The same ErrorWhileOperatingDatabase bundle value fills both message arguments. The
			// SQL exception itself is only printed.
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
	 * Recibe un mensaje XML con los datos de los proveedores del
	 * repuesto de entrada.
	 * Devuelve un mensaje XML informando si se han producido o no errores y los
	 * errores si procede.
	 * Si procede, genera la siguiente secuencia de sentencias SQL:
	 *  cenman_rpto_proveedor (delete)
	 *  cenman_rpto_proveedor (create)
	 * @param  object <code>ExecuteObject</code>, datos recibidos en la petición
	 * @return <code>ICenManEmSpareUpdateSupplierListResult</code> mensaje XML con el
	 *                                                  resultado de la operación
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

		ICenManEmSpareUpdateSupplierListResult result = new CenManEmSpareUpdateSupplierListResultDOMImpl();

		// With auto-commit off, deleting the old suppliers and every insert form one transaction.
		// It is committed only after the last insert.
		object.getConnection().setAutoCommit(false);

		result = actualizarProveedores(object);
		
		return result;
	}


	/**
	 * Borra los proveedores existentes en la tabla cenman_rpto_proveedor
	 * para el cod_rpto especificado en el mensaje de entrada y crea los recibidos.
	 *
	 * @param   object         execute object
	 * @return  resultado con los identificadores de los proveedores creados
	 */
	private ICenManEmSpareUpdateSupplierListResult actualizarProveedores(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidRequest, 
			InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, 
			GcgcCorruptedRegisterException {

		CenManEmSpareUpdateSupplierListResultDOMImpl result = new CenManEmSpareUpdateSupplierListResultDOMImpl();
		ICenManEmSpareUpdateSupplierListRequest insertRequest = null;
			
		// The request must be a supplier list request; any other type fails the cast.
		insertRequest = (ICenManEmSpareUpdateSupplierListRequest)object.getRequest();

		// This runs before any database work, so a missing field leaves the table untouched.
		insertRequest.validateMandatoryFields();

		// Objetos de persitencia
		CenmanRptoProveedor pCenmanRptoProveedor=null;
			
			
		// Objetos variables globales
		String strCodRpto=null;
		
		// Objetos Request
		ICenManEmSpareUpdateSupplierListRequest.Global rGlobal = null;
		ICenManEmSpareUpdateSupplierListRequest.Proveedores rProveedores = null;
		ICenManEmSpareUpdateSupplierListRequest.Proveedores.Proveedor rProveedor =  null;

		rGlobal = insertRequest.getGlobal();
		rProveedores = insertRequest.getProveedores();

		try {
			object.getConnection().setAutoCommit(false);

			strCodRpto = rGlobal.getCodRpto();
			
			// Objetos Result
			ICenManEmSpareUpdateSupplierListResult.Global resultGlobal = null;
			resultGlobal = new ICenManEmSpareUpdateSupplierListResult.Global();
			resultGlobal.setCodRpto(strCodRpto);

			ICenManEmSpareUpdateSupplierListResult.Proveedores resultProveedores = null;
			resultProveedores = new ICenManEmSpareUpdateSupplierListResult.Proveedores();

			// Obtengo los datos actuales, para borrarlos
			Vector vProv =CenmanRptoProveedor.search(object.getConnection(), "cod_rpto = '"+escapeSqlLiteral(strCodRpto)+"'", "");
			// Old rows are read and deleted before any insert, so the search never sees the new
			// rows. The request list fully replaces the part's suppliers, and an empty list leaves
			// none.
			if (!vProv.isEmpty()){
				for (int j=0;j<vProv.size();j++){
					pCenmanRptoProveedor = (CenmanRptoProveedor)vProv.elementAt (j);
					pCenmanRptoProveedor.delete (object.getConnection());
				}
			}
	
			// Creo los nuevos datos
			
			long loNumElem = 0;
			
			loNumElem = rProveedores.getProveedorCount();

			// One row is inserted per requested supplier, in request order. One result entry is
			// added for each, so result positions match request positions.
			for (int i=0;i<loNumElem;i++){

				rProveedor = rProveedores.getProveedor(i);

				String loIdProveedor = null;
				String strCodRptoProveedor = null;
				String strDesRptoProveedor = null;
				String strCodDivisa = null;
				Long loPlazoCompra = null;
				String strCodUnMedida = null;
				Long loOptimistLock = null;
				String strProveedorDefecto = null;

				loIdProveedor = rProveedor.getIdProveedor();
				strCodRptoProveedor = rProveedor.getCodRptoProveedor();
				strDesRptoProveedor = rProveedor.getDesRptoProveedor();
				strCodDivisa = rProveedor.getCodDivisa();
				loPlazoCompra = rProveedor.getPlazoCompra();
				strCodUnMedida = rProveedor.getCodUnMedida();
				loOptimistLock = rProveedor.getOptimistLock();
				strProveedorDefecto = rProveedor.getProveedorDefecto();

				pCenmanRptoProveedor = new CenmanRptoProveedor();
				// The id is assigned before the insert so it can be returned in the result below.
				pCenmanRptoProveedor.newId (object.getConnection());

				pCenmanRptoProveedor.setCodProveedor(loIdProveedor);
				pCenmanRptoProveedor.setCodRpto(strCodRpto);
				pCenmanRptoProveedor.setCodRptoProveedor(strCodRptoProveedor);
				pCenmanRptoProveedor.setDescRptoProveedor(strDesRptoProveedor);
				pCenmanRptoProveedor.setCodDivisa(strCodDivisa);
				pCenmanRptoProveedor.setCodUnMedida(strCodUnMedida);
				pCenmanRptoProveedor.setPlazoCompra(loPlazoCompra.doubleValue());
				pCenmanRptoProveedor.setOptimistLock(loOptimistLock);
				pCenmanRptoProveedor.setCodProveedorDefecto(strProveedorDefecto);
				pCenmanRptoProveedor.setCreateDate (new Date(new java.util.Date().getTime()));
				pCenmanRptoProveedor.setUpdateDate (new Date(new java.util.Date().getTime()));
				// For the audit fields, the program is this class name and the user is the
				// requesting user's id as text.
				pCenmanRptoProveedor.setUpdateProgram(this.getClass().getName());
				pCenmanRptoProveedor.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

				pCenmanRptoProveedor.insert (object.getConnection());

				ICenManEmSpareUpdateSupplierListResult.Proveedores.Proveedor resultProv = new ICenManEmSpareUpdateSupplierListResult.Proveedores.Proveedor();

				// The caller receives the new id and the optimistic-lock value held by the
				// inserted row.
				resultProv.setIdRptoProveedor(new Long(pCenmanRptoProveedor.getIdRptoProveedor()));
				resultProv.setOptimistLock(new Long(pCenmanRptoProveedor.getOptimistLock()));

				resultProveedores.addProveedor(resultProv);

			}
			
			result.setGlobal(resultGlobal);
			result.setProveedores(resultProveedores);

			// The result is stored before the commit so getResult can return it.
			object.setBusinessObject(result);
			object.getConnection().commit();
	        return result;
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			// On SQL failure, the deletes and inserts done so far are undone before the rethrow.
			// executeBusiness then rolls back again and maps the error.
			object.getConnection().rollback();
			throw sqle;
		} finally {
			// This runs on every exit. After a successful commit nothing is pending, so it only
			// affects an uncommitted transaction.
			object.getConnection().rollback();
		}


	}

	/**
	 * Duplica las comillas simples para poder usar el valor dentro de un
	 * literal SQL.
	 *
	 * @param value valor a escapar, puede ser null
	 * @return el valor escapado, o null si el valor es null
	 */
	private static String escapeSqlLiteral(String value) {
		// A null value is returned unchanged.
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}

	
	/**
 	 * Recibe como entrada un <code>ExecuteObject</code> y devuelve el
 	 * resultado guardado como objeto de negocio.
 	 * @param object <code>ExecuteObject</code> con el resultado de la operación
 	 * @return <code>ICenManEmSpareUpdateSupplierListResult</code> mensaje XML con el
	 *                                                    resultado de la operación
 	 */
	protected Result getResult(ExecuteObject object) {
		// This returns what actualizarProveedores stored; a business object of another type fails
		// the cast.
		ICenManEmSpareUpdateSupplierListResult result = (ICenManEmSpareUpdateSupplierListResult)object.getBusinessObject();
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
			// If the rollback fails, the CenBusinessRuleException thrown here replaces the
			// exception that caused the rollback.
			object.getConnection().rollback();
		} catch (SQLException e){
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
													object.getBundleValue(_ERROR_SQL),
													object.getBundleValue(_ERROR_SQL));
		}
	}

}
