/*
 * Deletes a supply-unit grouping together with its dependent data in one transaction. execute
 * builds the localized error bundle and log, delegates to deleteAgrupSupplyUnit and copies the
 * request's method onto the result. The worker validates the request, reads the grouping and
 * checks its lock value. It detaches linked supply units and distribution rows, deletes linked
 * mail, history and request rows, then deletes the grouping itself. Any exception rolls back the
 * whole transaction and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.common.CencmbSuminMail;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrupHis;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminDistrib;
import com.cydenex.ocen.combustibles.servlets.us.DeleteAgrSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbDeleteAgrupSupplyUnit implements Service {
	/* (non-Javadoc)
	 * @see isf.servlets.Service#execute(isf.servlets.Request)
	 */
	public Result execute(Request request)
		throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		// This initial result is replaced by the one the worker returns.
		Result rs = new ResultDOMImpl();
		Method method = request.getMethod();
		ResourceBundle errorBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(
					request.getLanguage().getLanguageCode(),
					request.getCountry().getCountryCode()));
		Log log = Log.getInstance();

		log.trace("INIT DeleteAgrupSupplyUnit.");
		rs = deleteAgrupSupplyUnit(request, errorBundle, log);
		log.trace("END DeleteAgrupSupplyUnit.");
		// Copies the request's method onto the result returned to the caller.
		rs.setMethod(method);
		return rs;
	}
	private ResultDOMImpl deleteAgrupSupplyUnit(
		Request request,
		ResourceBundle errorBundle,
		Log log)
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		boolean boo_result = false;
		CencmbUnidadSuminAgrup cmb_unidad_agr = null;
		CencmbUnidadSumin cmb_unidad = null;
		String Str_where = "";
		Vector searchUdSumin = new Vector();
		Vector searchUdSuminDistrib = new Vector();
		CencmbUnidadSuminDistrib usDistrib = null;

		Pool dbPool = null;
		Connection conn = null;
		ResultDOMImpl rs = new ResultDOMImpl();

		DeleteAgrSupplyUnitRequestDOMImpl rq =
			(DeleteAgrSupplyUnitRequestDOMImpl) request;
		// Validation runs before a connection is taken. Both failure kinds become
		// BusinessRuleExceptions with code 1 and a localized message, while the log keeps the raw
		// exception text.
		try {
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			log.error(
				"CAPTURADO"
					+ e.toString()
					+ errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(
				CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),
				1L);
		} catch (InvalidValueFormatException e) {
			log.error(
				"CAPTURADO"
					+ e.toString()
					+ errorBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(
				CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"),
				1L);
		}

		try {
			dbPool = Pool.getInstance();
			conn =
				dbPool.getConnection(
					"dbcencom",
					this.getClass().getName());
			// Every update and delete below belongs to this transaction and becomes permanent only
			// at the commit.
			conn.setAutoCommit(false);
			cmb_unidad_agr =
				CencmbUnidadSuminAgrup.read(
					conn,
					rq.getNUnidadSuminAgrup());
			// A grouping id with no stored row is rejected as not found.
			if (cmb_unidad_agr == null) {
				throw new BusinessRuleException(
					CenCmbError.getString(
						errorBundle,
						"ErrorRegisterNotFoundInDatabase"),
					1L);
			}
			// A lock value that differs from the stored one rejects the delete as changed by
			// another process.
			if (cmb_unidad_agr.getOptimistLock() != rq.getOptimistLock()) {
				throw new BusinessRuleException(
					CenCmbError.getString(
						errorBundle,
						"ErrorRegisterModifiedByOtherProcess"),
					1L);
			}

			/*************************
			 * 
			 * Poner a null los campos de union en CENCMB_UNIDAD_SUMIN
			 * 
			 ****************************/
			Str_where = " N_UNIDAD_SUMIN_AGRUP= " + rq.getNUnidadSuminAgrup();
			// The grouping number is concatenated into a filter that is reused for the unit, mail,
			// history and request searches, which all share this column.
			searchUdSumin =
				CencmbUnidadSumin.search(conn, Str_where, null);

			// Each linked unit has its grouping reference cleared and its own lock value set back
			// before updating. This way no unit still points at the grouping when it is deleted at
			// the end.
			for (int i = 0; i < searchUdSumin.size(); i++) {
				cmb_unidad = (CencmbUnidadSumin) searchUdSumin.elementAt(i);
				cmb_unidad.setNullNUnidadSuminAgrup();
				cmb_unidad.setOptimistLock(cmb_unidad.getOptimistLock());
				cmb_unidad.update(conn);
			}

			/*************************
			 * 
			 * Borrar en CencmbSuminMail
			 * 
			 ****************************/
			Vector vSuminMail = CencmbSuminMail.search(conn, Str_where, null);

			// Every mail row tied to the grouping is deleted.
			for (int i = 0; i < vSuminMail.size(); i++) {
				CencmbSuminMail cmbSuminMail = null;
				
				cmbSuminMail = (CencmbSuminMail) vSuminMail.elementAt(i);
				cmbSuminMail.delete(conn);
			}
			/*************************
			 * 
			 * Borrar en CenCmbUnidadSuminAgrupHis
			 * 
			 ****************************/
			Vector vSuminAgrupHis = CencmbUnidadSuminAgrupHis.search(conn, Str_where, null);

			// Every history row tied to the grouping is deleted.
			for (int i = 0; i < vSuminAgrupHis.size(); i++) {
				CencmbUnidadSuminAgrupHis cmbUnidad = null;
				
				cmbUnidad = (CencmbUnidadSuminAgrupHis) vSuminAgrupHis.elementAt(i);
				cmbUnidad.delete(conn);
			}

			/*****************************************************
			 * 
			 * Borrar en cmbContSolicitudes
			 ****************************************************/

			Vector vContSolicitudes = CencmbContSolicitudes.search(conn, Str_where, null);

			// Every request row tied to the grouping is deleted.
			for (int i = 0; i < vContSolicitudes.size(); i++) {
				CencmbContSolicitudes cmbContSolicitud = null;
 				
				cmbContSolicitud = (CencmbContSolicitudes) vContSolicitudes.elementAt(i);
				cmbContSolicitud.delete(conn);
			}

			/*************************
			 * 
			 * Poner a null los campos de union en CENCMB_UNIDAD_SUMIN_DISTRIB
			 * 
			 ****************************/
			Str_where = "COD_AGRUPACION_SUMIN = " + rq.getNUnidadSuminAgrup();
			// Distribution rows hold the grouping number in COD_AGRUPACION_SUMIN, so a second
			// filter on that column finds them.
			searchUdSuminDistrib =
				CencmbUnidadSuminDistrib.search(conn, Str_where, null);

			// Each matching distribution row has its grouping code set to null and is updated, not
			// deleted.
			for (int i = 0; i < searchUdSuminDistrib.size(); i++) {
				usDistrib =
					(CencmbUnidadSuminDistrib) searchUdSuminDistrib.elementAt(
						i);
				usDistrib.setNullCodAgrupacionSumin();
				usDistrib.update(conn);
			}

			/************************* Borrar agrupación ************************/

			boo_result = cmb_unidad_agr.delete(conn);
			// If delete reports false, the error is thrown; the catch below then rolls back every
			// earlier step.
			if (!boo_result) {
				throw new BusinessRuleException(
					CenCmbError.getString(errorBundle, "ErrorModifingRegister"),
					1L);
			}
			conn.commit();
			log.trace("COMMIT DeleteAgrupSupplyUnit");
		} catch (Exception e) {
			log.error(e.toString());
			try {
				conn.rollback();
				log.trace("ROLLBACK DeleteAgrupSupplyUnit");
			} catch (Exception e2) {
				log.trace(e2.toString());
			}
			throw e;
		} finally {
			// The connection returns to the pool on every path, under the same name and class name
			// used to get it.
			dbPool.freeConnection(
				"dbcencom",
					this.getClass().getName(),
				conn);
			conn = null;
		}
		return rs;
	}
}
