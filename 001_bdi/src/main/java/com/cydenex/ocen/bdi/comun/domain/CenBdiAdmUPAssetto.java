/*
 * Updates the stored configuration of one UP and assetto pair and its notification recipients as a
 * single committed unit, then leaves a result carrying the row's optimistic lock on the
 * ExecuteObject. executeBusiness delegates to executeBusinessImpl. That method validates the
 * request, calls updateConfigAssetto to rewrite the newest matching CenbdtItUpAsseto row, deletes
 * and then updates recipients through CenBdiAdmUPNotifHelper, and commits. getResult only reads
 * back what executeBusiness stored, so it must run afterwards. Each caught exception type is
 * rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiAdmUPNotifHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiAdminUPAssettoRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiAdminUPAssettoResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoResult;
import com.cydenex.ocen.bdi.persistence.CenbdtItUpAsseto;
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

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * 
 * <p>
 * <strong>MACROPRO</strong><br>
 * Firma: CenBdiAdmUPAssetto<br>
 * Clase para actualizar la configuracion del asseto.
 */
public class CenBdiAdmUPAssetto extends CenBdiStandardService {

	/**
	 * Argument formatted into the InvalidXMLFormat bundle message when the request cannot be read.
	 */
	private static final int _INPUT = 0;

	/**
	 * Error code given to every CenBusinessRuleException this class throws.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle key used to look up the message for a corrupted register.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	@Override
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);
	}

	public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		// This cast sits outside the try block, so a request of another type fails with
		// ClassCastException and is not mapped to a business error.
		CenBdiAdminUPAssettoRequestDOMImpl REQUEST = (CenBdiAdminUPAssettoRequestDOMImpl) ((CenBdiAdminUPAssettoRequestDOMImpl) object
				.getRequest());

		ICenBdiAdminUPAssettoRequest.DatosAssetto rqAssetto = null;

		ICenBdiAdminUPAssettoResult result = null;

		ICenBdiAdminUPAssettoResult.Assetto rsAssetto = null;

		CenbdtItUpAsseto pCenbdtItUpAsseto = null;

		Log logInstance = Log.getInstance();

		String KEY = null;

		String MESSAGE = null;

		try {
			result = new CenBdiAdminUPAssettoResultDOMImpl();

			// Validation runs before any database work, so a missing mandatory field raises
			// MissingMandatoryFieldException before anything is written.
			REQUEST.validateMandatoryFields();

			rsAssetto = new ICenBdiAdminUPAssettoResult.Assetto();

			rqAssetto = REQUEST.getDatosAssetto();

			// The configuration row is written before the recipient changes. All three steps
			// receive the same ExecuteObject and are committed together below.
			pCenbdtItUpAsseto = updateConfigAssetto(rqAssetto, object);

			// se eliminan los destinatarios indicados para borrar
			CenBdiAdmUPNotifHelper.deleteDestinatary(object, REQUEST.getDestinataryMailDeletes());

			// se actualizan los destinatarios indicados
			CenBdiAdmUPNotifHelper.updateDestinatary(object, REQUEST.getDestinataryMail());

			// Returns the optimistic lock value that the row holds after update() has run.
			rsAssetto.setOptimistLock(pCenbdtItUpAsseto.getOptimistLock());

			result.setAssetto(rsAssetto);

			// Commit follows building the result, so an InvalidResult from setAssetto stops the
			// commit.
			object.commit();

			// Stored here so that getResult can return it later.
			object.setBusinessObject(result);

		} catch (BusinessRuleException e) {

			// Business rule errors reuse their own description as both message and detail, instead
			// of a bundle text.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + (e.toString()) + "]");
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());

		} catch (InvalidRequest e) {

			KEY = "InvalidXMLFormat";
			// Only this case formats its message with _INPUT; the InvalidResult case below uses
			// the raw bundle text.
			MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {

			KEY = "InvalidXMLFormat";
			MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {

			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + (e.toString()) + "]");

			KEY = "MissingMandatoryFieldInRequestXML";
			MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

		} catch (InvalidValueFormatException e) {
			KEY = "InvalidRequestXMLFormat";
			MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + (e.toString()) + "]");

			KEY = "ErrorWhileOperatingDatabase";
			MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

		} catch (GcgcCorruptedRegisterException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + (e.toString()) + "]");

			KEY = _CORRUPTED_REGISTER;
			MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	@Override
	public Result getResult(ExecuteObject object) throws CenBusinessRuleException {

		Result result = (Result) object.getBusinessObject();

		return result;
	}

	/**
	 * Finds the newest row for the request's COD_UP and COD_ASSETO_RUP, copies the function type,
	 * group count and lock onto it, stamps the acting user and current date, and writes it back.
	 * Returns null without writing anything when no row matches.
	 */
	protected static CenbdtItUpAsseto updateConfigAssetto(ICenBdiAdminUPAssettoRequest.DatosAssetto rqAssetto, ExecuteObject object)
			throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		List listUpAsseto = null;

		String strWhere = null;

		String strOrder = null;

		CenbdtItUpAsseto pCenbdtItUpAsseto = new CenbdtItUpAsseto();

		String sCodUP = "";

		String sCodAssetto = "";

		sCodUP = rqAssetto.getCodUp();

		sCodAssetto = rqAssetto.getCodAssetto();

		// Both codes are placed directly into the WHERE text, so each one passes through
		// escapeSqlLiteral. Example: code A'B gives COD_UP = 'A''B'.
		strWhere = "COD_UP = '" + escapeSqlLiteral(sCodUP) + "' AND " + "COD_ASSETO_RUP = '"
				+ escapeSqlLiteral(sCodAssetto) + "'";

		strOrder = "FEC_HOR_DIV DESC";

		// se toma la configuracion mas reciente para la UP y el asseto
		listUpAsseto = CenbdtItUpAsseto.search(object.getConnection(), strWhere, strOrder);

		if ((listUpAsseto != null) && (listUpAsseto.size() > 0)) {

			// Because of the FEC_HOR_DIV DESC order, index 0 is the latest configuration. Older
			// rows stay unchanged.
			pCenbdtItUpAsseto = (CenbdtItUpAsseto) listUpAsseto.get(0);

		} else {
			pCenbdtItUpAsseto = null;
		}

		if (pCenbdtItUpAsseto != null) {

			// A null in the request clears the column rather than keeping its stored value; the
			// same holds for the group count below.
			if (rqAssetto.getCodTipoFuncion() == null) {
				pCenbdtItUpAsseto.setNullTipoFuncion();
			} else {
				pCenbdtItUpAsseto.setTipoFuncion(rqAssetto.getCodTipoFuncion());
			}

			if (rqAssetto.getNumGrupos() == null) {
				pCenbdtItUpAsseto.setNullNGrupos();
			} else {
				pCenbdtItUpAsseto.setNGrupos(rqAssetto.getNumGrupos());
			}

			// The lock value comes from the request, not from the loaded row.
			pCenbdtItUpAsseto.setOptimistLock(rqAssetto.getOptimistLock());

			// The acting user's id is stored in its string form.
			pCenbdtItUpAsseto.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));

			// A java.sql.Date is built from the current millisecond time.
			pCenbdtItUpAsseto.setFecHorActExtended(new Date(new java.util.Date().getTime()));

			pCenbdtItUpAsseto.update(object.getConnection());

		}
		return pCenbdtItUpAsseto;
	}

	// duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSqlLiteral(String value) {

		// Doubles each single quote, so A'B becomes A''B. A null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

}
