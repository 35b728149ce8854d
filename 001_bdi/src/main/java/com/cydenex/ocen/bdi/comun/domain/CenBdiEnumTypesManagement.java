/*
 * Service that creates, modifies or deletes an enumerated type and its values inside one
 * transaction held by the ExecuteObject. executeBusinessImpl validates the request and dispatches
 * on its operation code, 1 to insert, 2 to update and 3 to delete. It then commits and stores a
 * result carrying the type's id and optimistic-lock value, which getResult hands back. Each
 * failure is turned into a CenBusinessRuleException with a bundle message, and the finally block
 * calls rollback on success and on failure alike. An update also applies a per-value operation
 * code to each listed value.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceEnumTypeHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiEnumTypesManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiEnumTypesManagementResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiEnumTypesManagementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiEnumTypesManagementResult;
import com.cydenex.ocen.bdi.persistence.CenbdtTiposEnumerados;
import com.cydenex.ocen.bdi.persistence.CenbdtValoresEnumerados;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.RollbackException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class CenBdiEnumTypesManagement extends CenBdiStandardService {

	//	------------------------------------------------
	//	-- Constantes para traducir errores
	//	------------------------------------------------
	private static final String  _INVALID_XML_FORMAT      = "InvalidXMLFormat";
	/**
	 * Each key is used both as the error key and to look up the localized message through
	 * getBundleValue.
	 */
	private static final String  _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String  _INVALID_REQ_XML_FORMAT  = "InvalidRequestXMLFormat";
	private static final String  _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String  _TABLE_NAME = "Cenbdt_Tipos_Enumerados";
	private static final String  _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Every CenBusinessRuleException built in this class carries this code.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	* Cuando el código del valor existe
	*/
	private static final String  _REGISTER_ALREADY_EXISTS = "ExistsEnumValue";
	/**
	 * codigo de error cuando existe algun valor para el tipo que se desea eliminar
	 */
	private static final String	_VALUES_FOR_TYPE_EXIST = "ExistValuesForType";
	//	------------------------------------------------
	//	-- Constantes para EntryPointParametros
	//	------------------------------------------------
	private static final int _INPUT = 0;

	public CenBdiEnumTypesManagement() {
		super();
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns the business object stored at the end of a successful executeBusinessImpl; it is
	 * read back through the result interface.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiEnumTypesManagementResult result = (ICenBdiEnumTypesManagementResult)object.getBusinessObject();
		return result;
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Static implementation behind executeBusiness, so the helper methods below can be called
	 * without an instance.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		CenBdiEnumTypesManagementRequestDOMImpl REQUEST = (CenBdiEnumTypesManagementRequestDOMImpl)object.getRequest();
		ICenBdiEnumTypesManagementResult.EnumType rsEnumType = null;
		ICenBdiEnumTypesManagementResult result = null;
		Log logInstance = Log.getInstance();
		CenbdtTiposEnumerados pCenbdtTiposEnumerados = null;
		int intOperation = 0;

		try {

			// Validation runs before any field is read, and a missing field surfaces as
			// MissingMandatoryFieldException, which is mapped below.
			REQUEST.validateMandatoryFields();
			ICenBdiEnumTypesManagementRequest.EnumType rqEnumType = REQUEST.getEnumType();
			intOperation = rqEnumType.getOperation();

			// 1 = alta, 2 = modificacion, 3 = baja
			if (intOperation == 1) {
				pCenbdtTiposEnumerados = insertEnumType(rqEnumType, object);
			}
			else if (intOperation == 2) {
				pCenbdtTiposEnumerados = updateEnumType(rqEnumType, object);
			}
			else if (intOperation == 3) {
				pCenbdtTiposEnumerados = deleteEnumType(REQUEST, object);
			}
			else {
				// An unknown operation code throws before commit, so nothing is committed and the
				// finally block still rolls back.
				throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, _INVALID_REQ_XML_FORMAT, object.getBundleValue(_INVALID_REQ_XML_FORMAT));
			}

			// Commit is reached only when the chosen operation and all of its value changes
			// finished without an exception; any earlier throw leaves the work uncommitted.
			object.commit();

			result = new CenBdiEnumTypesManagementResultDOMImpl();
			rsEnumType = new ICenBdiEnumTypesManagementResult.EnumType();
			// Each branch above either returns a record or throws, so the record is present here;
			// for a delete it is the record read just before deleting it.
			rsEnumType.setIdEnumerado(new Long (pCenbdtTiposEnumerados.getIdEnumerado()));
			rsEnumType.setOptimistLock(new Long (pCenbdtTiposEnumerados.getOptimistLock()));
			result.setEnumType(rsEnumType);
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			String Key = _INVALID_XML_FORMAT;
			// The bundle text is formatted with the _INPUT constant as its argument.
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer (_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		}
		catch (MissingMandatoryFieldException e) {
			logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString() +"]: Error ["+e.toString()+"]");
			String KEY = _MISSING_MANDATORY_FIELD;
			String MESSAGE = object.getBundleValue(_MISSING_MANDATORY_FIELD);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _MISSING_MANDATORY_FIELD, MESSAGE);
		}
		catch (InvalidValueFormatException e) {
			String KEY = _INVALID_REQ_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_REQ_XML_FORMAT);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_REQ_XML_FORMAT, MESSAGE);
		}
		catch (SQLException e) {
			String strAction = null;

			// intOperation still holds the code read before the failure and selects the bundle key
			// for the action name. For example, a failed update formats the "Modify" text and the
			// table name into the message; an unknown code leaves strAction null.
			switch(intOperation) {
				case 1:
					strAction = "Insert";
					break;
				case 2:
					strAction = "Modify";
					break;
				case 3:
					strAction = "Delete";
					break;
				default:
					break;
			}

		    logInstance.error (e.getMessage());
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), object.getBundleValue(strAction), _TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e) {
		    Log.getInstance().error (e.getMessage());
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
		}
		catch (InvalidResult ex) {
		    Log.getInstance().error (ex.getMessage());
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer (_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		}
		finally {
			try {
				// Runs after both commit and failure; a RollbackException is only logged, so it
				// does not replace the exception already being thrown.
				object.rollback();
			} catch (RollbackException ex) {
			    Log.getInstance().error (Exception_helper.getStackTrace(ex));
			}
		}
	}

	/**
	 * newId must run before insert, because the generated id is the foreign key that each child
	 * value is inserted with afterwards.
	 */
	protected static CenbdtTiposEnumerados insertEnumType(ICenBdiEnumTypesManagementRequest.EnumType rqEnumType, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException {
		CenbdtTiposEnumerados pCenbdtTiposEnumerados = null;
		String strDesEnumerado = null;
		ICenBdiEnumTypesManagementRequest.EnumType.ListaValores rqValor = null;
		int i = 0;

		pCenbdtTiposEnumerados = new CenbdtTiposEnumerados();

		strDesEnumerado = rqEnumType.getDesEnumerado ();
		pCenbdtTiposEnumerados.setDesEnumerado (strDesEnumerado);
		pCenbdtTiposEnumerados.setFecHorCreacionExtended (new Date(new java.util.Date().getTime()));
		pCenbdtTiposEnumerados.setFecHorActExtended (new Date(new java.util.Date().getTime()));
		// The user id is stored as its string form.
		pCenbdtTiposEnumerados.setCodUsuarioAct ("" + object.getRequest().getUser().getId());
		pCenbdtTiposEnumerados.newId (object.getConnection());
		pCenbdtTiposEnumerados.insert (object.getConnection());

		final int COUNT = rqEnumType.getListaValoresCount();

		// With a count of zero, only the type row is inserted.
		for (i = 0; i < COUNT; i++) {
			rqValor = rqEnumType.getListaValores(i);
			insertEnumValue(pCenbdtTiposEnumerados.getIdEnumerado(), rqValor, object);
		}

		return pCenbdtTiposEnumerados;
	}

	/**
	 * A value whose code already exists for the same type id throws ExistsEnumValue. Because no
	 * commit has happened yet, the rows inserted earlier in the same request are then rolled back
	 * by the caller.
	 */
	protected static void insertEnumValue(long loIdEnumerado, ICenBdiEnumTypesManagementRequest.EnumType.ListaValores rqValor, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException {
		CenbdtValoresEnumerados pCenbdtValoresEnumerados = null;
		String strCodEnumerado = null;
		String strValor = null;

		pCenbdtValoresEnumerados = new CenbdtValoresEnumerados();

		strCodEnumerado = rqValor.getCodEnumerado ();
		strValor = rqValor.getValor ();

		if (CenbdtValoresEnumerados.read (object.getConnection (), loIdEnumerado, strCodEnumerado) != null) {
			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, _REGISTER_ALREADY_EXISTS, object.getBundleValue (_REGISTER_ALREADY_EXISTS));
		}

		pCenbdtValoresEnumerados.setIdEnumerado(loIdEnumerado);
		pCenbdtValoresEnumerados.setCodEnumerado (strCodEnumerado);
		pCenbdtValoresEnumerados.setValor (strValor);
		pCenbdtValoresEnumerados.setFecHorCreacionExtended (new Date(new java.util.Date().getTime()));
		pCenbdtValoresEnumerados.setFecHorActExtended (new Date(new java.util.Date().getTime()));
		pCenbdtValoresEnumerados.setCodUsuarioAct ("" + object.getRequest().getUser().getId());

		pCenbdtValoresEnumerados.insert (object.getConnection());
	}

	/**
	 * Reads the stored type, replaces its description, audit fields and lock value with those from
	 * the request, and updates it. The values listed in the request are then handled one by one
	 * according to each value's own operation code.
	 */
	protected static CenbdtTiposEnumerados updateEnumType(ICenBdiEnumTypesManagementRequest.EnumType rqEnumType, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenbdtTiposEnumerados pCenbdtTiposEnumerados = null;
		Long loIdEnumerado = null;
		String strDesEnumerado = null;
		Long loOptimistLock = null;
		ICenBdiEnumTypesManagementRequest.EnumType.ListaValores rqValor = null;
		int intOperation = 0;
		int i = 0;

		loIdEnumerado = rqEnumType.getIdEnumerado ();
		strDesEnumerado = rqEnumType.getDesEnumerado ();
		loOptimistLock = rqEnumType.getOptimistLock ();

		pCenbdtTiposEnumerados = CenbdtTiposEnumerados.read (object.getConnection (), loIdEnumerado);
		pCenbdtTiposEnumerados.setDesEnumerado (strDesEnumerado);
		pCenbdtTiposEnumerados.setFecHorActExtended (new Date(new java.util.Date().getTime()));
		pCenbdtTiposEnumerados.setCodUsuarioAct ("" + object.getRequest().getUser().getId());
		// The lock value from the request, not the one just read, is set on the record before
		// update.
		pCenbdtTiposEnumerados.setOptimistLock (loOptimistLock);

		pCenbdtTiposEnumerados.update (object.getConnection());

		final int COUNT = rqEnumType.getListaValoresCount();

		for (i = 0; i < COUNT; i++) {
			rqValor = rqEnumType.getListaValores(i);

			intOperation = rqValor.getOperation();
			switch(intOperation) {
				case 1:
					insertEnumValue(loIdEnumerado, rqValor, object);
					break;
				case 2:
					modifyEnumValue(loIdEnumerado, rqValor, object);
					break;
				case 3:
					deleteEnumValue(loIdEnumerado, rqValor, object);
					break;
				// Value operation codes other than 1, 2 or 3 are skipped without an error.
				default:
					break;
			}
		}

		return pCenbdtTiposEnumerados;
	}

	/**
	 * The type id and code identify the row to change; only the value text, audit fields and the
	 * lock from the request are changed.
	 */
	protected static void modifyEnumValue(long loIdEnumerado, ICenBdiEnumTypesManagementRequest.EnumType.ListaValores rqValor, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenbdtValoresEnumerados pCenbdtValoresEnumerados = null;
		String strCodEnumerado = null;
		String strValor = null;
		Long loOptimistLock = null;

		strCodEnumerado = rqValor.getCodEnumerado ();
		strValor = rqValor.getValor ();
		loOptimistLock = rqValor.getOptimistLock();

		pCenbdtValoresEnumerados = CenbdtValoresEnumerados.read (object.getConnection (), loIdEnumerado, strCodEnumerado);
		pCenbdtValoresEnumerados.setValor(strValor);
		pCenbdtValoresEnumerados.setFecHorActExtended (new Date(new java.util.Date().getTime()));
		pCenbdtValoresEnumerados.setCodUsuarioAct ("" + object.getRequest().getUser().getId());
		pCenbdtValoresEnumerados.setOptimistLock (loOptimistLock);

		pCenbdtValoresEnumerados.update (object.getConnection());
	}

	/**
	 * Deletes a type only when checkElimination returns a positive result and the type has no
	 * values left. Unlike insert and update, it takes the whole request so it can build the header
	 * data that checkElimination needs.
	 */
	protected static CenbdtTiposEnumerados deleteEnumType(ICenBdiEnumTypesManagementRequest request, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenRqHeaderData stHeader = new CenRqHeaderData (request, object.getConnection());
		ICenBdiEnumTypesManagementRequest.EnumType rqEnumType = null;
		CenbdtTiposEnumerados pCenbdtTiposEnumerados = null;
		List valores = null;
		Long loIdEnumerado = null;
		Long loOptimistLock = null;

		rqEnumType = request.getEnumType();
		loIdEnumerado = rqEnumType.getIdEnumerado();
		loOptimistLock = rqEnumType.getOptimistLock();

		if (CenBdiInterfaceEnumTypeHelper.checkElimination(stHeader, loIdEnumerado, object.getBundle()) > 0) {
			// The search condition is built as SQL text from the numeric id; any value found for
			// the type blocks the deletion with ExistValuesForType.
			valores = CenbdtValoresEnumerados.search (object.getConnection(), "ID_ENUMERADO = " + loIdEnumerado.longValue(), null);
			if (!valores.isEmpty()) {
				throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, _VALUES_FOR_TYPE_EXIST, object.getBundleValue(_VALUES_FOR_TYPE_EXIST));
			}
			pCenbdtTiposEnumerados = CenbdtTiposEnumerados.read (object.getConnection(), loIdEnumerado);
	    	// The lock value from the request is set before delete, as in the other write methods.
	    	pCenbdtTiposEnumerados.setOptimistLock(loOptimistLock);
			pCenbdtTiposEnumerados.delete (object.getConnection());
		}
		else {
			// A zero or negative check result raises the same cannot-act message as a failed SQL
			// delete, formatted with the "Delete" action text.
			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), object.getBundleValue("Delete"), _TABLE_NAME));
		}

		return pCenbdtTiposEnumerados;
	}

	/**
	 * Reads the value by type id and code, sets the lock value from the request, and deletes it;
	 * the value text sent in the request is not read here.
	 */
	protected static void deleteEnumValue(long loIdEnumerado, ICenBdiEnumTypesManagementRequest.EnumType.ListaValores rqValor, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenbdtValoresEnumerados pCenbdtValoresEnumerados = null;
		String strCodEnumerado = null;
		Long loOptimistLock = null;

		strCodEnumerado = rqValor.getCodEnumerado ();
		loOptimistLock = rqValor.getOptimistLock();

		pCenbdtValoresEnumerados = CenbdtValoresEnumerados.read (object.getConnection (), loIdEnumerado, strCodEnumerado);
    	pCenbdtValoresEnumerados.setOptimistLock(loOptimistLock);

		pCenbdtValoresEnumerados.delete (object.getConnection());
	}
}
