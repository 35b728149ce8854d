/*
 * Handles one request to insert, update or delete a row of the Cenbdt_Ubicacion_Especial table, as
 * chosen by the request's operation code. executeBusiness casts the request and checks its
 * mandatory fields. It then hands off to one of three static helpers, commits through the
 * execution object, and stores a result holding the row's code and optimistic-lock value as the
 * business object. getResult hands back that stored object, so it only yields this result after a
 * successful run. Every helper works through the same execution object's connection, and each
 * listed checked failure becomes a CenBusinessRuleException with code -100 and a localized
 * message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSpecialLocationsManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSpecialLocationsManagementResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSpecialLocationsManagementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSpecialLocationsManagementResult;
import com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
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

/**
 * Use Case: To manage the special locations.</br>
 * valid Operations: INSERT, UPDATE y DELETE
 */
public class CenBdiSpecialLocationsManagement  extends CenBdiStandardService {

	/** Code for the error "InvalidXMLFormat" */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/** Code for the error "MissingMandatoryFieldInRequestXML" */
	private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

	/** Code for the error "InvalidRequestXMLFormat" */
	private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";

	/** Code for the error "CantMakeTheActionInTable" */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/** Name of the executed table */
	private static final String _TABLE_NAME = "Cenbdt_Ubicacion_Especial";

	/** Code for the error "CorruptedRegister" */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/** Code of business error */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/** Code for the error "ExistsSpecialLocation" */
	private static final String _REGISTER_ALREADY_EXISTS = "ExistsSpecialLocation";

	/** Indicates the input operation */
	private static final int _INPUT = 0;

	/**
	 * @return Type of instance
	 */
	public String toString() {
		// Builds the text form through ObjectAnalyzer; the two boolean flags are passed as they
		// stand.
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Obtains the result of the business service
	 * @param pExecuteObject Execution object
	 * @return Object instance that represents the result of the business service
	 * @throws CenBusinessRuleException Runtime Exception in case of errors
	 */
	protected Result getResult(ExecuteObject pExecuteObject)
							throws CenBusinessRuleException {
		// The cast only holds once executeBusinessImpl has stored its result object; if another
		// type is held, the JVM throws ClassCastException here.
		ICenBdiSpecialLocationsManagementResult result = (ICenBdiSpecialLocationsManagementResult)pExecuteObject.getBusinessObject();
		return result;
	}

	/**
	 * Executes the business service
	 * @param pExecuteObject Execution object
	 * @throws CenBusinessRuleException Runtime Exception in case of errors
	 */
	protected void executeBusiness(ExecuteObject pExecuteObject)
				throws CenBusinessRuleException {
		// Delegates to the static implementation; the class keeps no instance state, so the
		// outcome depends only on the execution object.
		executeBusinessImpl(pExecuteObject);
	}

	/**
	 * Steps run in a fixed order: validate, dispatch, commit, then build the result. If a helper
	 * fails, this method sets no business object, and the exception leaves through one of the
	 * catch blocks below.
	 */
	private static void executeBusinessImpl(ExecuteObject pExecuteObject)
													throws CenBusinessRuleException {
		// This cast sits outside the try block, so a request of another class raises
		// ClassCastException unconverted.
		CenBdiSpecialLocationsManagementRequestDOMImpl REQUEST = (CenBdiSpecialLocationsManagementRequestDOMImpl)
											(CenBdiSpecialLocationsManagementRequestDOMImpl)pExecuteObject.getRequest();
		ICenBdiSpecialLocationsManagementResult.SpecialLocation rsSpecialLocation = null;
		ICenBdiSpecialLocationsManagementResult result = null;
		Log logInstance = Log.getInstance();
		CenbdtUbicacionEspecial pCenbdtUbicacionEspecial = null;
		// Declared before the try block so that the SQLException handler can name the action that
		// was being attempted.
		int intOperation = 0;

		try {
			// Validation runs before any field is read, so a missing field stops the request
			// before the database is touched.
			REQUEST.validateMandatoryFields();

			ICenBdiSpecialLocationsManagementRequest.SpecialLocation rqSpecialLocation = REQUEST.getSpecialLocation();


			// Operation codes: 1 insert, 2 update, 3 delete
			intOperation = rqSpecialLocation.getOperation();
			// Each branch returns the entity it wrote, and the result below takes that entity's
			// key and lock value.
			if (intOperation == 1) {
				pCenbdtUbicacionEspecial = insertSpecialLocation(rqSpecialLocation, pExecuteObject);
			} else if (intOperation == 2) {
				pCenbdtUbicacionEspecial = updateSpecialLocation(rqSpecialLocation, pExecuteObject);
			} else if (intOperation == 3) {
				pCenbdtUbicacionEspecial = deleteSpecialLocation(rqSpecialLocation, pExecuteObject);
			}

			// The commit only happens after the chosen helper returns; an exception from a helper
			// skips it.
			pExecuteObject.commit();

			result = new CenBdiSpecialLocationsManagementResultDOMImpl();
			rsSpecialLocation = new ICenBdiSpecialLocationsManagementResult.SpecialLocation();
			// The values are read after the write, so they reflect whatever insert, update or
			// delete left in the entity object.
			rsSpecialLocation.setCodUbicacionEspecial(pCenbdtUbicacionEspecial.getCodUbicacionEspecial());
			rsSpecialLocation.setOptimistLock(new Long(pCenbdtUbicacionEspecial.getOptimistLock()));
			result.setSpecialLocation(rsSpecialLocation);
			pExecuteObject.setBusinessObject(result);

		} catch(InvalidRequest e) {
			// The bundle template is formatted with _INPUT (0) as its one argument; InvalidResult
			// below is reported with the same key and message.
			String Key= _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
												new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
												_INVALID_XML_FORMAT,MESSAGE);
		} catch(MissingMandatoryFieldException e) {
			// Of the request errors, only a missing mandatory field is logged with a timestamp
			// before conversion.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
								"]: Error [" + e.toString() + "]");
			String KEY= _MISSING_MANDATORY_FIELD;
			String MESSAGE = pExecuteObject.getBundleValue(_MISSING_MANDATORY_FIELD);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
												_MISSING_MANDATORY_FIELD,MESSAGE);
		} catch(InvalidValueFormatException e) {
			String KEY= _INVALID_REQ_XML_FORMAT;
			String MESSAGE = pExecuteObject.getBundleValue(_INVALID_REQ_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
												_INVALID_REQ_XML_FORMAT,MESSAGE);

		} catch(SQLException e) {
			// Maps the operation to a bundle key for the message. Code 1 gives "insert", code 2
			// gives "modify", and 3 or any other value gives "delete". For example, an
			// SQLException during an update produces the CantMakeTheActionInTable text filled with
			// the localized "modify" and the table name.
			String strAction=null;
			switch (intOperation)
			{
				case 1:
				{
					strAction="insert";
					break;
				}
				case 2:
				{
					strAction="modify";
					break;
				}
				default:
				{
					strAction="delete";
				}
			}
			logInstance.error(e.getMessage());
			String KEY= _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(
					_CANT_MAKE_ACTION_IN_TABLE),pExecuteObject.getBundleValue(strAction),
					_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
												_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
		} catch(GcgcCorruptedRegisterException e) {
			// The update and delete helpers declare this exception; it is logged, then converted
			// with the CorruptedRegister message.
			Log.getInstance().error(e.getMessage());
			String KEY= _CORRUPTED_REGISTER;
			String MESSAGE = pExecuteObject.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
												_CORRUPTED_REGISTER,MESSAGE);
		} catch (InvalidResult ex)
		{
			// An invalid result is logged and then reported exactly like a malformed request.
			Log.getInstance().error(ex.getMessage());
			String KEY= _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,
												_INVALID_XML_FORMAT,MESSAGE);

		}
	}
	/**
	 * It inserts an special location
	 * @param rqSpecialLocation request object
	 * @param pExecuteObject execution object
	 * @return the inserted special location
	 * @throws CenBusinessRuleException if something went wrong
	 */
	protected static CenbdtUbicacionEspecial insertSpecialLocation(
							ICenBdiSpecialLocationsManagementRequest.SpecialLocation rqSpecialLocation,
							ExecuteObject pExecuteObject)
							throws InvalidRequest, CenBusinessRuleException, SQLException {
		// Insert requires that no row already exists with the requested code.
		CenbdtUbicacionEspecial pCenbdtUbicacionEspecial = null;
		//Entity codUbicacionEspecial
		String strCodUbicacionEspecial = null;
		//nomUbicacionEspecial
		String strNomUbicacionEspecial = null;
		//Entity mantenible
		Long loMantenible = null;
		//Entity idSecuencialElementos
		Long loIdSecuencialElementos = null;

		pCenbdtUbicacionEspecial = new CenbdtUbicacionEspecial();
		strCodUbicacionEspecial = rqSpecialLocation.getCodUbicacionEspecial();
		strNomUbicacionEspecial = rqSpecialLocation.getNomUbicacionEspecial();
		loMantenible = rqSpecialLocation.getMantenible();
		loIdSecuencialElementos = rqSpecialLocation.getIdSecuencialElementos();
		// Duplicate check by key: an existing row aborts with ExistsSpecialLocation before any
		// write. The read and the insert are separate calls on the same connection.
		if (CenbdtUbicacionEspecial.read(pExecuteObject.getConnection(),strCodUbicacionEspecial) != null)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_REGISTER_ALREADY_EXISTS,
												pExecuteObject.getBundleValue(_REGISTER_ALREADY_EXISTS));
		}
		pCenbdtUbicacionEspecial.setCodUbicacionEspecial(strCodUbicacionEspecial );
		pCenbdtUbicacionEspecial.setNomUbicacionEspecial(strNomUbicacionEspecial);
		// The request's numeric flag becomes a boolean: 0 gives false, and any other value, for
		// example 2 or -1, gives true.
		if (loMantenible.longValue()==0)
		{
			pCenbdtUbicacionEspecial.setMantenible(false);
		}
		else
		{
			pCenbdtUbicacionEspecial.setMantenible(true);
		}
		pCenbdtUbicacionEspecial.setIdSecuencialElementos(loIdSecuencialElementos);
		// Audit columns: the current time as a java.sql.Date built from the current milliseconds,
		// and the requesting user's id.
		pCenbdtUbicacionEspecial.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		// Concatenating with "" turns the user id into its string form, whatever its type.
		pCenbdtUbicacionEspecial.setCodUsuarioAct(""+pExecuteObject.getRequest().getUser().getId());
		pCenbdtUbicacionEspecial.insert(pExecuteObject.getConnection());
		return pCenbdtUbicacionEspecial;
	}

	/**
	 * It updates an special location
	 * @param rqSpecialLocation request object
	 * @param pExecuteObject execution object
	 * @return the updated special location
	 * @throws CenBusinessRuleException if something went wrong
	 */
	protected static CenbdtUbicacionEspecial updateSpecialLocation(
							ICenBdiSpecialLocationsManagementRequest.SpecialLocation rqSpecialLocation,
							ExecuteObject pExecuteObject)
							throws InvalidRequest, CenBusinessRuleException,SQLException, GcgcCorruptedRegisterException {
		CenbdtUbicacionEspecial pCenbdtUbicacionEspecial = null;
		//Entity codUbicacionEspecial
		String strCodUbicacionEspecial = null;
		//nomUbicacionEspecial
		String strNomUbicacionEspecial = null;
		//Entity mantenible
		Long loMantenible = null;
		//Entity idSecuencialElementos
		Long loIdSecuencialElementos = null;
		//Entity optimistLock
		Long loOptimistLock = null;

		strCodUbicacionEspecial = rqSpecialLocation.getCodUbicacionEspecial();
		strNomUbicacionEspecial = rqSpecialLocation.getNomUbicacionEspecial();
		loMantenible = rqSpecialLocation.getMantenible();
		loIdSecuencialElementos = rqSpecialLocation.getIdSecuencialElementos();
		loOptimistLock = rqSpecialLocation.getOptimistLock();
		// The existing row is read first, so a missing code raises CantMakeTheActionInTable with
		// "modify" instead of reaching the database write.
		pCenbdtUbicacionEspecial = CenbdtUbicacionEspecial.read(pExecuteObject.getConnection(), strCodUbicacionEspecial);
		if (pCenbdtUbicacionEspecial == null) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,
					String_helper.format(pExecuteObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
					pExecuteObject.getBundleValue("modify"),_TABLE_NAME));
		}
		pCenbdtUbicacionEspecial.setNomUbicacionEspecial(strNomUbicacionEspecial);
		// Same 0/non-zero mapping as insert; the code itself is not changed, since it is the
		// lookup key.
		if (loMantenible.longValue()==0)
		{
			pCenbdtUbicacionEspecial.setMantenible(false);
		}
		else
		{
			pCenbdtUbicacionEspecial.setMantenible(true);
		}
		pCenbdtUbicacionEspecial.setIdSecuencialElementos(loIdSecuencialElementos);
		pCenbdtUbicacionEspecial.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		pCenbdtUbicacionEspecial.setCodUsuarioAct(""+pExecuteObject.getRequest().getUser().getId());
		// The request's lock value replaces the one just read, so update receives the version the
		// client sent, not the stored one.
		pCenbdtUbicacionEspecial.setOptimistLock(loOptimistLock);
		pCenbdtUbicacionEspecial.update(pExecuteObject.getConnection());
		return pCenbdtUbicacionEspecial;
	}

	/**
	 * It deletes an special location
	 * @param rqSpecialLocation request object
	 * @param pExecuteObject execution object
	 * @return the deleted special location
	 * @throws CenBusinessRuleException if something went wrong
	 */
	protected static CenbdtUbicacionEspecial deleteSpecialLocation(
							ICenBdiSpecialLocationsManagementRequest.SpecialLocation rqSpecialLocation,
							ExecuteObject pExecuteObject)
							throws InvalidRequest, CenBusinessRuleException,SQLException, GcgcCorruptedRegisterException {
		CenbdtUbicacionEspecial pCenbdtUbicacionEspecial = null;
		//Entity optimistLock
		Long loOptimistLock = null;
		//Entity codUbicacionEspecial
		String strCodUbicacionEspecial = null;

		strCodUbicacionEspecial = rqSpecialLocation.getCodUbicacionEspecial();
		loOptimistLock = rqSpecialLocation.getOptimistLock();
		// Same existence check as update, with "delete" in the message when the row is absent.
		pCenbdtUbicacionEspecial = CenbdtUbicacionEspecial.read(pExecuteObject.getConnection(), strCodUbicacionEspecial);
		if (pCenbdtUbicacionEspecial == null) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,
					String_helper.format(pExecuteObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
					pExecuteObject.getBundleValue("delete"),_TABLE_NAME));
		}
		// As in update, the client's lock value is set on the entity before delete is called.
		pCenbdtUbicacionEspecial.setOptimistLock(loOptimistLock);
		pCenbdtUbicacionEspecial.delete(pExecuteObject.getConnection());
		return pCenbdtUbicacionEspecial;
	}
}
