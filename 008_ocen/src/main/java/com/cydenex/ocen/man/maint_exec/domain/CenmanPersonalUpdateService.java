/*
 * Updates an existing personnel record and replaces its node links and substitute links in one
 * database transaction. executeMaintenanceBusiness validates the request and takes a connection
 * from the dbcenman pool with auto-commit off. It then reads the stored record by id, copies the
 * request fields onto it, rejects a personnel code already used by another id and updates the row.
 * After that it deletes and reinserts the node rows, and the substitute rows through
 * updatePersSustituto. It commits only after all of these succeed, returns a result holding the
 * id, and the finally block rolls back anything uncommitted and returns the connection to the
 * pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonalSust;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanPersonalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanPersonalUpdateService extends CenManTraceService {
	
	private static final String DB_PROFILE = "dbcenman";

	@Override
	public Result executeMaintenanceBusiness(Request request)
			throws BusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException, DeviceException {
		Connection conn = null;
		CenmanPersonal pCenmanPersonal = null;
		ICenmanPersonalResult.CenmanPersonal rCenmanPersonal = null;
		ICenmanPersonalUpdateRequest pRequest = null;
		ICenmanPersonalResult result = new CenmanPersonalResultDOMImpl();
		pRequest = (ICenmanPersonalUpdateRequest) request;
		// Validation runs before a connection is taken, so a request missing a mandatory field
		// fails without touching the database.
		pRequest.validateMandatoryFields();
		ResourceBundle resourceBundle = null;
		// The locale is built from the request's language and country codes; every
		// BusinessRuleException below takes its message from this bundle.
		resourceBundle = ResourceBundle
				.getBundle(
						"com.cydenex.ocen.util.bundle.CenManResourceBundle",
						new Locale(request.getLanguage().getLanguageCode(),
								request.getCountry().getCountryCode()));
		CenmanPersNodo pCenmanPersNodo = null;
		Long loIdPersonal = null;
		String strCodPersonal = null;
		String strNombre = null;
		String strDni = null;
		String strCodEstado = null;
		String strCodCategoria = null;
		String strCodAmbPers = null;
		Long loCodContratista = null;
		String strCodServicio = null;
		String strCodEquipTbjo = null;
		String strObservaciones = null;
		Long loIdTipoTrabajo = null;
		String strZona = null;
		Boolean boFlgSoldador = null;
		Boolean booFlgAdministrador = null;
		Boolean booFlaPda = null;
		Long loOptimistLock = null;
		Boolean booFlg25K = null;
		Boolean booFlgModOt = null;
		Long loIdSecuencialElementos = null;
		Vector vecCenmanPersNodo = new Vector();
		com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalUpdateRequest.CenmanPersonal cenmanPersonal = null;
		com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalUpdateRequest.CenmanPersonalNodos cenmanPersonalNodos = null;
		com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalUpdateRequest.CenmanPersonalNodos.Nodo nodo = null;
		conn = Pool.getInstance().getConnection("dbcenman",
				(getClass()).getName());
		try {
			// With auto-commit off, the record update, the node rows and the substitute rows are
			// committed together at the end or discarded together by the rollback in the finally
			// block.
			conn.setAutoCommit(false);
			cenmanPersonal = pRequest.getCenmanPersonal();
			strNombre = cenmanPersonal.getNombre();
			strCodPersonal = cenmanPersonal.getCodPersonal();
			strCodEquipTbjo = cenmanPersonal.getCodEquipTbjo();
			strCodCategoria = cenmanPersonal.getCodCategoria();
			strCodEstado = cenmanPersonal.getCodEstado();
			strObservaciones = cenmanPersonal.getObservaciones();
			loCodContratista = cenmanPersonal.getCodContratista();
			loIdPersonal = cenmanPersonal.getIdPersonal();
			strCodAmbPers = cenmanPersonal.getCodAmbPers();
			strCodServicio = cenmanPersonal.getCodServicio();
			strDni = cenmanPersonal.getDni();
			loIdTipoTrabajo = cenmanPersonal.getIdTipoTbjo();
			loOptimistLock = cenmanPersonal.getOptimistLock();
			strZona = cenmanPersonal.getZona();
			boFlgSoldador = cenmanPersonal.getFlgSoldador();
			booFlgAdministrador = cenmanPersonal.getFlgAdministrador();
			booFlaPda = cenmanPersonal.getFlgPda();
			booFlg25K = cenmanPersonal.getFlgGestDoc25k();
			booFlgModOt = cenmanPersonal.getFlgModOt();
			// The record must already exist; an unknown id ends the request with the
			// CantFindEntity message and code -100 before anything is written.
			pCenmanPersonal = CenmanPersonal.read(conn, loIdPersonal);
			if (null == pCenmanPersonal)
				throw new BusinessRuleException(
						resourceBundle.getString("CantFindEntity"), -100);
			// Audit fields: the update date is today's date taken from the current time, the user
			// is the requesting user's id as a string, and the program is this class's name.
			pCenmanPersonal.setUpdateDate(new Date((new java.util.Date())
					.getTime()));
			pCenmanPersonal.setUpdateUser(String.valueOf((request.getUser()).getId()));
			pCenmanPersonal.setUpdateProgram((getClass()).getName());
			// Each request field replaces the stored value; a null request value clears the column
			// through the matching setNull method instead of keeping the old value, so the request
			// has to carry the complete record.
			if (null == strNombre)
				pCenmanPersonal.setNullNombre();
			else
				pCenmanPersonal.setNombre(strNombre);
			if (null == strCodPersonal)
				pCenmanPersonal.setNullCodPersonal();
			else
				pCenmanPersonal.setCodPersonal(strCodPersonal);
			if (null == strCodEquipTbjo)
				pCenmanPersonal.setNullCodEquipTbjo();
			else
				pCenmanPersonal.setCodEquipTbjo(strCodEquipTbjo);
			if (null == strCodCategoria)
				pCenmanPersonal.setNullCodCategoria();
			else
				pCenmanPersonal.setCodCategoria(strCodCategoria);
			if (null == strCodEstado)
				pCenmanPersonal.setNullCodEstado();
			else
				pCenmanPersonal.setCodEstado(strCodEstado);
			if (null == strObservaciones)
				pCenmanPersonal.setNullObservaciones();
			else
				pCenmanPersonal.setObservaciones(strObservaciones);
			if (null == loCodContratista)
				pCenmanPersonal.setNullCodContratista();
			else
				pCenmanPersonal.setCodContratista(loCodContratista);
			// The id is copied without a null check; it is the same value the record was read
			// with.
			pCenmanPersonal.setIdPersonal(loIdPersonal);
			if (null == strCodAmbPers)
				pCenmanPersonal.setNullCodAmbPers();
			else
				pCenmanPersonal.setCodAmbPers(strCodAmbPers);
			if (null == strCodServicio)
				pCenmanPersonal.setNullCodServicio();
			else
				pCenmanPersonal.setCodServicio(strCodServicio);
			if (null == strDni)
				pCenmanPersonal.setNullDni();
			else
				pCenmanPersonal.setDni(strDni);
			// The lock value is taken from the request like any other field, and a null one clears
			// it.
			if (null == loOptimistLock)
				pCenmanPersonal.setNullOptimistLock();
			else
				pCenmanPersonal.setOptimistLock(loOptimistLock);
			if (null == loIdTipoTrabajo)
				pCenmanPersonal.setNullIdTipoTbjo();
			else
				pCenmanPersonal.setIdTipoTbjo(loIdTipoTrabajo);
			if (null == strZona)
				pCenmanPersonal.setNullZona();
			else
				pCenmanPersonal.setZona(strZona);
			// Boolean flags are unboxed only when present; null again clears the column.
			if (null == boFlgSoldador)
				pCenmanPersonal.setNullFlgSoldador();
			else
				pCenmanPersonal.setFlgSoldador(boFlgSoldador.booleanValue());
			if (null == booFlgAdministrador)
				pCenmanPersonal.setNullFlgAdministrador();
			else
				pCenmanPersonal.setFlgAdministrador(booFlgAdministrador
						.booleanValue());
			if (null == booFlaPda)
				pCenmanPersonal.setNullFlgPda();
			else
				pCenmanPersonal.setFlgPda(booFlaPda.booleanValue());
			if (null == booFlg25K)
				pCenmanPersonal.setNullFlgGestDoc25k();
			else
				pCenmanPersonal.setFlgGestDoc25k(booFlg25K.booleanValue());
			if (null == booFlgModOt)
				pCenmanPersonal.setNullFlgModOt();
			else
				pCenmanPersonal.setFlgModOt(booFlgModOt.booleanValue());
			// Unlike the fields above, the five role flags fall back to false when absent instead
			// of being cleared; see setFieldsProfileUser.
			setFieldsProfileUser(pCenmanPersonal, cenmanPersonal);
			// Se duplican las comillas simples para no romper el criterio SQL
			String query = (new StringBuilder("COD_PERSONAL='")).append(
					String.valueOf(strCodPersonal).replace("'", "''")).append("' AND ID_PERSONAL <>'").append(
					loIdPersonal.longValue()).append("'").toString();
			long loEncontrado = CenmanPersonal.countByCriteria(conn, query);
			// A match means another person already has this code; the exception comes before
			// update is called, so nothing has been written and the finally block rolls back.
			if (loEncontrado > 0L)
				throw new BusinessRuleException(
						resourceBundle.getString("ErrorCodePersonnelExists"),
						-100);
			pCenmanPersonal.update(conn);
			// Existing node links are not compared with the request: every row for this person is
			// deleted and the request's list is inserted, so the request's list fully replaces the
			// stored one and an empty list leaves none.
			vecCenmanPersNodo = CenmanPersNodo.search(conn,
					(new StringBuilder("id_personal=")).append(
							loIdPersonal.longValue()).toString(), "");
			if (!vecCenmanPersNodo.isEmpty())
				for (int intCont = 0; intCont < vecCenmanPersNodo.size(); intCont++) {
					pCenmanPersNodo = (CenmanPersNodo) vecCenmanPersNodo
							.elementAt(intCont);
					pCenmanPersNodo.delete(conn);
				}

			cenmanPersonalNodos = pRequest.getCenmanPersonalNodos();
			cenmanPersonalNodos = pRequest.getCenmanPersonalNodos();
			int nElementSize = cenmanPersonalNodos.getNodoCount();
			for (int nCount = 0; nCount < nElementSize; nCount++) {
				nodo = cenmanPersonalNodos.getNodo(nCount);
				loIdSecuencialElementos = nodo.getIdSecuencialElementos();
				pCenmanPersNodo = new CenmanPersNodo();
				pCenmanPersNodo.newId(conn);
				pCenmanPersNodo.setCreateDate(new Date((new java.util.Date())
						.getTime()));
				pCenmanPersNodo.setUpdateDate(new Date((new java.util.Date())
						.getTime()));
				pCenmanPersNodo.setUpdateUser(String.valueOf((request.getUser()).getId()));
				pCenmanPersNodo.setUpdateProgram((getClass()).getName());
				// All of this person's rows were deleted above, and rows inserted in earlier
				// iterations are visible on the same connection, so this count finds a row only
				// when the request repeats a node. For nodes 5, 7, 5 the third pass counts the row
				// inserted by the first and throws ErrorPersonnelFuncionalCode, and the whole
				// update is rolled back.
				query = (new StringBuilder("ID_PERSONAL='"))
						.append(loIdPersonal).append(
								"' AND ID_SECUENCIAL_ELEMENTOS='").append(
								loIdSecuencialElementos.longValue()).append("'")
						.toString();
				loEncontrado = CenmanPersNodo.countByCriteria(conn, query);
				if (loEncontrado > 0L)
					throw new BusinessRuleException(
							resourceBundle
									.getString("ErrorPersonnelFuncionalCode"),
							-100);
				// loIdPersonal was already unboxed when the code criterion was built, so it is
				// non-null here and the else branch is the one taken.
				if (null == loIdPersonal)
					pCenmanPersNodo.setNullIdPersonal();
				else
					pCenmanPersNodo.setIdPersonal(loIdPersonal);
				pCenmanPersNodo
						.setIdSecuencialElementos(loIdSecuencialElementos);
				pCenmanPersNodo.insert(conn);
			}

			// Substitutes are replaced after the nodes and before the commit, so a failure there
			// also undoes the record and node changes.
			updatePersSustituto(pRequest, conn);
			// The result carries only the personnel id, read back from the updated entity.
			rCenmanPersonal = new ICenmanPersonalResult.CenmanPersonal();
			rCenmanPersonal.setIdPersonal(new Long(pCenmanPersonal
					.getIdPersonal()));
			result.setCenmanPersonal(rCenmanPersonal);
			// The commit comes before the return; the rollback in the finally block then has
			// nothing left to undo.
			conn.commit();
			return result;
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} finally {
			// On any early exit this discards the uncommitted record, node and substitute changes;
			// the connection then goes back to the pool under this class's name, the same name it
			// was taken with.
			conn.rollback();
			Pool.getInstance().freeConnection("dbcenman",
					(getClass()).getName(), conn);
		}
		
	}

	/**
	 * Copies five role flags from the request onto the entity. A flag the request does not carry
	 * is set to false, so leaving one out revokes it instead of keeping the stored value;
	 * InvalidRequest can come from the request accessors.
	 */
	private static void setFieldsProfileUser(CenmanPersonal pCenmanPersonal,
			com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalUpdateRequest.CenmanPersonal cenmanPersonal)
			throws InvalidRequest {
		if (cenmanPersonal.existsFlgSupervisor())
			pCenmanPersonal.setFlgSupervisor(cenmanPersonal
					.getFlgSupervisor());
		else
			pCenmanPersonal.setFlgSupervisor(false);
		if (cenmanPersonal.existsFlgJefeTaller())
			pCenmanPersonal.setFlgJefeTaller(cenmanPersonal
					.getFlgJefeTaller());
		else
			pCenmanPersonal.setFlgJefeTaller(false);
		if (cenmanPersonal.existsFlgJefeTrabResp())
			pCenmanPersonal.setFlgJefeTrabResp(cenmanPersonal
					.getFlgJefeTrabResp());
		else
			pCenmanPersonal.setFlgJefeTrabResp(false);
		if (cenmanPersonal.existsFlgEmpresaExt())
			pCenmanPersonal.setFlgEmpresaExt(cenmanPersonal
					.getFlgEmpresaExt());
		else
			pCenmanPersonal.setFlgEmpresaExt(false);
		if (cenmanPersonal.existsFlgSupervisorPci())
			pCenmanPersonal.setFlgSupervisorPci(cenmanPersonal
					.getFlgSupervisorPci());
		else
			pCenmanPersonal.setFlgSupervisorPci(false);
		
	}

	 /**
	  * Replaces the substitute links of the person named in the request's personnel block. It
	  * first deletes all rows whose ID_PERSONAL is that id. Each substitute entry is then inserted
	  * unless a row with the same person and substitute pair already exists, so an entry repeated
	  * in the request is inserted once instead of failing. Both ids of each new row come from the
	  * entry itself, and all of this runs on the caller's connection and transaction.
	  */
	 private static void updatePersSustituto(ICenmanPersonalUpdateRequest request,
			Connection conn) throws InvalidRequest, SQLException,
			GcgcCorruptedRegisterException {
		 com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalUpdateRequest.CenmanPersSustitutos cenmanPersSust = request
					.getCenmanPersSustitutos();
			com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalUpdateRequest.CenmanPersSustitutos.PersSustituto nodoSust = null;
			List lstPersSust = null;
			lstPersSust = CenmanPersonalSust.search(
					conn,
					(new StringBuilder("ID_PERSONAL = ")).append(
							request.getCenmanPersonal().getIdPersonal()).toString(),
					null);
			int iTamBorrado = lstPersSust.size();
			for (int i = 0; i < iTamBorrado; i++) {
				CenmanPersonalSust pPersSust = (CenmanPersonalSust) lstPersSust
						.get(i);
				pPersSust.delete(conn);
			}

			int nElementSize = cenmanPersSust.getPersSustitutoCount();
			for (int nCount = 0; nCount < nElementSize; nCount++) {
				nodoSust = cenmanPersSust.getPersSustituto(nCount);
				lstPersSust = CenmanPersonalSust.search(
						conn,
						(new StringBuilder("ID_PERSONAL = ")).append(
								nodoSust.getIdPersonal()).append(" AND ID_PERSONAL_SUSTITUTO  = ").append(
								nodoSust.getIdPersonalSust()).toString(),
						null);
				// The search also sees rows inserted by earlier iterations on the same connection,
				// which is what makes a repeated entry skip the insert.
				if (lstPersSust.isEmpty()) {
					CenmanPersonalSust pPersSust = new CenmanPersonalSust();
					pPersSust.newId(conn);
					pPersSust.setIdPersonal(nodoSust.getIdPersonal());
					pPersSust.setIdPersonalSustituto(nodoSust.getIdPersonalSust());
					pPersSust.setCreateDate(new Date((new java.util.Date())
							.getTime()));
					pPersSust.setUpdateDate(new Date((new java.util.Date())
							.getTime()));
					pPersSust.setUpdateUser(request.getUser().getId());
					pPersSust.setUpdateProgram((CenmanPersonalInsertService.class)
							.getName());
					pPersSust.insert(conn);
				}
			}
		
	}
}
