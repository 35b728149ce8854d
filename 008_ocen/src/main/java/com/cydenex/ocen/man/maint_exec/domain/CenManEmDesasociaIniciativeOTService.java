/*
 * Removes the link between an initiative and a work order. executeBusiness calls
 * executeBusinessImpl, which turns off auto-commit and calls desasociaOT. That method validates
 * the request, reads the link and the order, refuses an order in the executing state, deletes the
 * link, stores the result on the ExecuteObject and commits. Each caught failure is rolled back and
 * rethrown as a CenBusinessRuleException with code -100 and a bundle message, and getResult later
 * returns the stored result.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelIniciativaOt;
import com.cydenex.ocen.man.maint_exec.servlets.CenManDesasociarInicOTResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManDesasociarInicOTRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManDesasociarInicOTResult;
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

import java.sql.SQLException;

public class CenManEmDesasociaIniciativeOTService extends CenManStandardService {
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	/**
	 * After a rollback, format and mandatory-field problems map to InvalidXMLFormat, corrupted
	 * rows to CorruptedRegister, SQL errors to ErrorWhileOperatingDatabase and query system errors
	 * to ErrorCallingQuerySystem.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
			this.executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			this.rollback(object);
			throw cexc; // This cexc has to be raised and not to be converted.
		} catch (InvalidRequest e) {
			this.rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// The bundle text is formatted with _INPUT (0) as its argument; the InvalidResult and
			// corrupted-register branches use the text as it is.
			String strMessage = String_helper.format(((String) object.getBundleValue(strKey)), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e) {
			this.rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = ((String) object.getBundleValue(strKey));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			this.rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = (String) object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			this.rollback(object);
			e.printStackTrace();
			// treatXmlFormatException also calls the ExecuteObject's own rollback before throwing.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			this.rollback(object);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(((String) object.getBundleValue(strKey)), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (SQLException exc) {
			this.rollback(object);
			exc.printStackTrace();
			// For SQL and query system errors, the same bundle text is passed as both key and
			// message.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, (String) object.getBundleValue(_ERROR_SQL), (String) object
					.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			this.rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, (String) object.getBundleValue(_ERROR_CALLING_QS), (String) object
					.getBundleValue(_ERROR_CALLING_QS));
		}
	}

	public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult,
			GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
		ICenManDesasociarInicOTResult result = new CenManDesasociarInicOTResultDOMImpl();

		// With auto-commit off, the link deletion becomes permanent only at the commit at the end
		// of desasociaOT, or is undone by the rollback in executeBusiness.
		object.getConnection().setAutoCommit(false);

		result = this.desasociaOT(object);

		return result;
	}

	/**
	 * Desasocia una iniciativa a un OT
	 * 
	 */
	private ICenManDesasociarInicOTResult desasociaOT(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcgcCorruptedRegisterException {
		ICenManDesasociarInicOTResult result = new CenManDesasociarInicOTResultDOMImpl();
		ICenManDesasociarInicOTRequest insertRequest = null;

		insertRequest = (ICenManDesasociarInicOTRequest) object.getRequest();

		// Validate mandatory parameters excluded for the business rules
		insertRequest.validateMandatoryFields();

		ICenManDesasociarInicOTRequest.Global rq = null;
		rq = insertRequest.getGlobal();

		// The link is read by the pair of order id and initiative id before the state check.
		CenmanRelIniciativaOt pRelIniciativaOt = CenmanRelIniciativaOt.read(object.getConnection(), rq.getIdOt(), rq.getIdIniciativa());

		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), rq.getIdOt());

		// The state check runs before the delete, so a refused request leaves the link in place;
		// ErrorInicOTEjecucion supplies both key and message.
		if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEjec())) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, (String) object.getBundleValue("ErrorInicOTEjecucion"), (String) object
					.getBundleValue("ErrorInicOTEjecucion"));
		}

		pRelIniciativaOt.delete(object.getConnection());

		// Stored here because getResult reads the result from the ExecuteObject, not from the
		// return value.
		object.setBusinessObject(result);

		object.getConnection().commit();

		return result;
	}

	@Override
	protected Result getResult(ExecuteObject object) {
		ICenManDesasociarInicOTResult result = (ICenManDesasociarInicOTResult) object.getBusinessObject();
		return result;
	}

	/**
	 * Always throws, with code -100 and the InvalidXMLFormat text.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
		// Common treatment for XML format errors.
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = (String) object.getBundleValue(strKeyErr);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKeyErr, strMessage);
	}

	/*
	 * Rollback for common treatments.
	 */
	private static void rollback(ExecuteObject object) throws CenBusinessRuleException {
		// A failed rollback is reported as a database error, and that exception replaces the one
		// being handled.
		try {
			object.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, (String) object.getBundleValue("ErrorWhileOperatingDatabase"), (String) object
					.getBundleValue("ErrorWhileOperatingDatabase"));
		}
	}

}
