/*
 * Deletes one work request inside a single transaction on the dbcenman pool profile, but only
 * after business checks pass. executeMaintenanceBusiness runs the steps in a fixed order. It
 * validates mandatory fields and loads the caller's message bundle. It reads the request and
 * stamps it with the caller's optimistic-lock value. It requires the requested state and refuses
 * if other requests name it as parent. It then removes document associations and CenmanEmSolDocInt
 * rows, deletes the row, builds the result and commits. Each business check throws
 * CenBusinessRuleException with code -100, and the finally block then discards the uncommitted
 * work.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmRequestWoDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRequestWoDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRequestWoDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Deletes a work request together with its related data.
 */
public class CenManEmRequestWoDeleteService extends CenManTraceService {

	/**
	 * Pool profile name used both to take the connection and to hand it back in the finally block.
	 */
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Key used as both message and detail when a document-association BusinessRuleException is
	 * converted; it is not looked up in the bundle.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";

	/**
	 * Deletes the work request identified by the request's global data.
	 * @param request the delete request
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws CenBusinessRuleException, java.sql.SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException {

		ICenManEmRequestWoDeleteRequest insertRequest = null;
		ICenManEmRequestWoDeleteResult.Global rGlobal = null;
		CenManEmRequestWoDeleteResultDOMImpl result = new CenManEmRequestWoDeleteResultDOMImpl();
		// The cast assumes the dispatcher passes the delete-request type; any other Request fails
		// with ClassCastException before a connection is taken.
		insertRequest = (ICenManEmRequestWoDeleteRequest) request;

        insertRequest.validateMandatoryFields();

		ResourceBundle resourceBundle = obtainBundle(request);

		CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo = null;
		ICenManEmRequestWoDeleteRequest.Global global = null;
		Connection conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		try {
			// With auto-commit off, the child deletions and the main delete take effect together
			// at the single commit below, or not at all.
			conn.setAutoCommit(false);

			global = insertRequest.getGlobal();

			// The row is read before any check, because the checks need its stored state and id.
			pCenmanEmSolicitudTrabajo = obtainParameterRequest(global, conn, resourceBundle);

			verifySpecificConditions(pCenmanEmSolicitudTrabajo, resourceBundle);

			verifySolicitudAsoc(pCenmanEmSolicitudTrabajo, resourceBundle, conn);

			// Dependent rows and document associations go before the work request row itself.
			deleteRelationatedTables(pCenmanEmSolicitudTrabajo, conn);

			// The object being deleted carries the optimistic-lock value the caller sent, set in
			// obtainParameterRequest.
			pCenmanEmSolicitudTrabajo.delete(conn);

			rGlobal = returnResult(pCenmanEmSolicitudTrabajo);

			result.setGlobal(rGlobal);

			conn.commit();

			return result;

		} catch (SQLException sqle) {
			// SQL errors are logged, rolled back and rethrown unchanged; business-rule and other
			// exceptions skip this block and reach only the finally block.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} finally {
			// Runs on every exit. After a successful commit there is nothing left to undo, while
			// after a failed check it discards any partial deletions.
			conn.rollback();
			conn.close();
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}

	}
	/**
	 * Refuses deletion while this request is the parent of another one. For example, deleting
	 * request 42 fails if any row has id_solicitud_padre=42. The filter is built from a long, so
	 * it holds only digits.
	 */
	private void verifySolicitudAsoc(CenmanEmSolicitudTrabajo cenmanEmSolicitudTrabajo, ResourceBundle resourceBundle, Connection conn) throws SQLException, CenBusinessRuleException, InvalidRequest{

		//la solicitud que buscamos
		long loIdSolicitud = cenmanEmSolicitudTrabajo.getIdSolicitud();

		List lSolicitudes = CenmanEmSolicitudTrabajo.search(conn, "id_solicitud_padre=" + loIdSolicitud, "");

		if (  !lSolicitudes.isEmpty() ){
			throw new CenBusinessRuleException(-100,resourceBundle.getString("CantDeleteRequestedAssoc"),resourceBundle.getString("CantDeleteRequestedAssoc"));
		}

	}


	/**
	 * Removes document associations and related rows of the work request.
	 */
	private static void deleteRelationatedTables(CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo, Connection conn)
		throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
			CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
			try {
				// Only the first document entity type whose code equals
				// CenManShared.getSolEntity() is used. When none exists, no associations are
				// removed and deletion carries on.
				Vector vecBusq = CenbdtDocTipoEntidad.search(conn,"cod_tipo_entidad='"+ CenManShared.getSolEntity() +"'","");

			if (!vecBusq.isEmpty()) {
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);

				CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(),pCenmanEmSolicitudTrabajo.getIdSolicitud());
					}
				}
				catch (isf.servlets.BusinessRuleException e) {
					// The helper's BusinessRuleException is rewrapped as a
					// CenBusinessRuleException with code -100 so that callers deal with a single
					// exception type.
					throw Exception_helper.convertToCenBusinessRuleException(
						e,
						-100,
						_ERROR_METHOD,
						_ERROR_METHOD);
				}

		// Each persistence class name listed here is passed to deleteRelatedObjects with the
		// filter id_solicitud=<id>. A further dependent table is added by appending its class
		// name.
		Vector vecRelationatedTables = new Vector();
		vecRelationatedTables.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolDocInt");

		CenManMethodShared.deleteRelatedObjects(
			conn,
			vecRelationatedTables,
			"id_solicitud" + "=" + pCenmanEmSolicitudTrabajo.getIdSolicitud());
	}

	/**
	 * A request may be deleted only while its state code equals CenManShared.getManReqStateReq();
	 * any other state throws -100 with CantDeleteRequestedRequest.
	 */
	private static void verifySpecificConditions(CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException, InvalidRequest {

	/**
	* Estado de la solicitud
	*/
		if ( !pCenmanEmSolicitudTrabajo.getCodEstado().equals(CenManShared.getManReqStateReq()) ) {
			throw new CenBusinessRuleException(-100,resourceBundle.getString("CantDeleteRequestedRequest"),resourceBundle.getString("CantDeleteRequestedRequest"));
		}

	}
	/**
	 * Reads the request by id, and a missing row throws -100 with CantFindEntity. The caller's
	 * optimistic-lock value replaces the one read, so the object carries the version the caller
	 * sent.
	 */
	private static CenmanEmSolicitudTrabajo obtainParameterRequest(ICenManEmRequestWoDeleteRequest.Global global, Connection conn, ResourceBundle resourceBundle) throws InvalidRequest, java.sql.SQLException, CenBusinessRuleException {

		CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo = new CenmanEmSolicitudTrabajo();

		Long loIdSolicitud = null;
		Long loOptimistLock = null;

		loIdSolicitud = global.getIdSolicitud();
		loOptimistLock = global.getOptimistLock();

		pCenmanEmSolicitudTrabajo = CenmanEmSolicitudTrabajo.read(conn, loIdSolicitud);

		if ( null == pCenmanEmSolicitudTrabajo ) {
			throw new CenBusinessRuleException(-100, resourceBundle.getString("CantFindEntity") , resourceBundle.getString("CantFindEntity"));
		} else {
			pCenmanEmSolicitudTrabajo.setOptimistLock(loOptimistLock);

		}

		return pCenmanEmSolicitudTrabajo;

	}
	/**
	 * Copies the id and optimistic-lock value from the deleted object into a fresh result global
	 * for the response.
	 */
	private static ICenManEmRequestWoDeleteResult.Global returnResult(CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo) throws SQLException, InvalidResult{

		ICenManEmRequestWoDeleteResult.Global rGlobal = null;

		rGlobal = new ICenManEmRequestWoDeleteResult.Global();

		rGlobal.setIdSolicitud(new Long(pCenmanEmSolicitudTrabajo.getIdSolicitud()));
		rGlobal.setOptimistLock(new Long(pCenmanEmSolicitudTrabajo.getOptimistLock()));

		return rGlobal;
	}


	/**
	 * The locale is built from the request's language and country codes, and every message in this
	 * service comes from this bundle.
	 */
	private static ResourceBundle obtainBundle(Request request) throws InvalidRequest {

		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();

		ResourceBundle resourceBundle = null;

		resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", (new Locale(strLanguage, strCountry)));

		return resourceBundle;
	}
}
