/*
 * Updates, in one transaction, the case assignments of one sequential element. Each case in the
 * request is either inserted when it has no id or id 0, or read and updated by id, and the stored
 * row is echoed into the result. After the loop, every stored case of the element whose id was not
 * sent or created is deleted, and only then is the transaction committed. The pooled connection is
 * rolled back and returned to the pool in the finally block whatever the outcome.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAsignacionCaso;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAsCasoUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAsCasoUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAsCasoUpdateResult;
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
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmModifyPlanEventAssigmentService extends CenManTraceService
{
	/**
	 * Pool profile used both to borrow the connection and to free it; the two calls must name the
	 * same profile.
	 */
	private static final String DB_PROFILE = "dbcenman";

	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException,
					   SQLException, InvalidRequest, InvalidResult,
					   GcgcCorruptedRegisterException, MissingMandatoryFieldException,
					   InvalidValueFormatException, DeviceException, GcqsQuerySystemException
	{
		int IDACMTOCOMODIN = -1;
		Connection conn = null;

		ICenManEmAsCasoUpdateResult.CasoGlobal rCasoGlobal = null;
		ICenManEmAsCasoUpdateResult.CasoGlobal.Casos rCasos = null;
		ICenManEmAsCasoUpdateResult.CasoGlobal.Casos.Caso rCaso = null;

		ICenManEmAsCasoUpdateRequest UpdateRequest = null;

		//Declaraci|n del tipo de salida del servicio OK/KO
		CenManEmAsCasoUpdateResultDOMImpl result = new CenManEmAsCasoUpdateResultDOMImpl();
		// The request must implement the case-update request interface, otherwise this cast throws
		// before any database work starts.
		UpdateRequest = (ICenManEmAsCasoUpdateRequest) request;
		//Validado de campos obligatorios
		UpdateRequest.validateMandatoryFields();

		// Misc
		ResourceBundle resourceBundle = null;
		// Error messages thrown below are looked up in this bundle, localized from the request's
		// language and country codes.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		CenmanEmAsignacionCaso pCenmanEmAsignacionCaso = null;
		//ICenManEmAsCasoUpdateRequest valores de entrada Asignacion de Casos
		Long loIdCaso = null;
		String strCodCaso = null;
		Long loIdSecuencialElemento = null;
		Double doCanOcurrencias = null;
		Long loOptimistLock = null;
		java.util.Date dateFecAsignacion = null;
		java.util.Date dateFecTratamiento = null;
		String strCodEstado = null;
		String strDesEstado = null;
		//Ids of all the cases sent in the request
		Hashtable listOfCasesSended = new Hashtable();
		// Misc usuario
		String strUserName = request.getUser().getName();
		// Misc internacionalizacion
		String strLanguage = request.getLanguage().getLanguageCode();
		// Misc internacionalizacion
		String strCountry = request.getCountry().getCountryCode();
		long loUserId = request.getUser().getId();
		long loProfileId = request.getProfile().getId();

		ICenManEmAsCasoUpdateRequest.CasoGlobal casoGlobal = null;
		ICenManEmAsCasoUpdateRequest.CasoGlobal.Casos casos = null;
		ICenManEmAsCasoUpdateRequest.CasoGlobal.Casos.Caso caso = null;

		// Objetos DOM
		rCasoGlobal = new ICenManEmAsCasoUpdateResult.CasoGlobal();
		rCasos = new ICenManEmAsCasoUpdateResult.CasoGlobal.Casos();

		// The connection is taken before the try block, so a failure here skips the rollback and
		// free steps.
		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());

		try
		{
			//Desactivamos el autocommit para tratar todo en una transacci|n
			conn.setAutoCommit(false);
			//obtenemos los datos de entrada en formato XML
			casoGlobal = UpdateRequest.getCasoGlobal();
			casos = casoGlobal.getCasos();
			//numero de elementos de casos dentro del request
			int nElementSize = casos.getCasoCount();
			// The element id is read once and is used for every new case and to scope the deletion
			// step; that step calls longValue on it, so a null id fails there.
			loIdSecuencialElemento = casoGlobal.getIdSecuencialElemento();

			for (int nCount = 0; nCount < nElementSize; nCount++)
			{
				caso = casos.getCaso(nCount);
				loIdCaso = caso.getIdCaso();
				strCodCaso = caso.getCodCaso();
				doCanOcurrencias = caso.getCanOcurrencias();
				loOptimistLock = caso.getOptimistLock();
				strCodEstado = caso.getCodEstado();
				strDesEstado = caso.getDesEstado();

				// A null count is allowed and stored as null, but zero or a negative count, such
				// as 0.0, rejects the whole request.
				if (doCanOcurrencias != null && doCanOcurrencias <= 0.0)
					throw new BusinessRuleException(resourceBundle.getString("ErrorCanOcurrIncor"), -100L);

				// A missing id is treated as 0, which sends the case down the insert branch.
				if (null == loIdCaso)
					loIdCaso = new Long(0L);

				// Each case code is verified before anything is written for that case; a failure
				// aborts the loop and the finally rollback discards earlier rows.
				CenManVerifications.VerifyViews(strCodCaso, "CENMAN_EM_BDI_VERIFY_COD_CASO_ASIGNACION", strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);

				if (loIdCaso.longValue() == 0)
				{
					pCenmanEmAsignacionCaso = new CenmanEmAsignacionCaso();
					// The new id is recorded in the sent set right away so the deletion step keeps
					// this freshly inserted row.
					pCenmanEmAsignacionCaso.newId(conn);
					//Add to the list of pairs IdCaso-IdCaso
					listOfCasesSended.put(new Long(pCenmanEmAsignacionCaso.getIdCaso()), new Long(pCenmanEmAsignacionCaso.getIdCaso()));
					pCenmanEmAsignacionCaso.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
					pCenmanEmAsignacionCaso.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
					pCenmanEmAsignacionCaso.setUpdateUser("" + request.getUser().getId());
					pCenmanEmAsignacionCaso.setUpdateProgram(this.getClass().getName());

					if (null == strCodCaso)
						pCenmanEmAsignacionCaso.setNullCodCaso();
					else
						pCenmanEmAsignacionCaso.setCodCaso(strCodCaso);

					if (null == loIdSecuencialElemento)
						pCenmanEmAsignacionCaso.setNullIdSecuencialElemento();
					else
						pCenmanEmAsignacionCaso.setIdSecuencialElemento(loIdSecuencialElemento);

					if (null == doCanOcurrencias)
						pCenmanEmAsignacionCaso.setNullCanOcurrencias();
					else
						pCenmanEmAsignacionCaso.setCanOcurrencias(doCanOcurrencias);

					// The state code is only written on insert and only when present; the update
					// branch never changes it.
					if (null != strCodEstado)
						pCenmanEmAsignacionCaso.setCodEstado(strCodEstado);

					//La fecha de asignaci|n la pone siempre el servicio (Obligatorio)
					pCenmanEmAsignacionCaso.setFecAsignacionExtended(new java.sql.Date(new java.util.Date().getTime()));

					//No insertamos nunca fecha de tratamiento pues se pone cuand se hace el tratamiento
					pCenmanEmAsignacionCaso.setNullFecTratamiento();

					// METER LA INFO EN LA TABLA
					pCenmanEmAsignacionCaso.insert(conn);
				}
				else
				{
					//Add to the list of pairs IdCaso-IdCaso
					listOfCasesSended.put(loIdCaso, loIdCaso);
					// Existing cases are loaded by id; an id that matches no row raises
					// CantFindEntity.
					pCenmanEmAsignacionCaso = CenmanEmAsignacionCaso.read(conn, loIdCaso);

					if (null == pCenmanEmAsignacionCaso)
						throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L);

					pCenmanEmAsignacionCaso.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
					pCenmanEmAsignacionCaso.setUpdateUser("" + request.getUser().getId());
					pCenmanEmAsignacionCaso.setUpdateProgram(this.getClass().getName());

					if (null == strCodCaso)
						pCenmanEmAsignacionCaso.setNullCodCaso();
					else
						pCenmanEmAsignacionCaso.setCodCaso(strCodCaso);

					if (null == doCanOcurrencias)
						pCenmanEmAsignacionCaso.setNullCanOcurrencias();
					else
						pCenmanEmAsignacionCaso.setCanOcurrencias(doCanOcurrencias);

					// The lock value comes from the request rather than the loaded row, so the
					// update works against the version the client last saw.
					pCenmanEmAsignacionCaso.setOptimistLock(loOptimistLock);

					pCenmanEmAsignacionCaso.update(conn);
				}

				rCaso = new ICenManEmAsCasoUpdateResult.CasoGlobal.Casos.Caso();
				rCaso.setIdCaso(new Long(pCenmanEmAsignacionCaso.getIdCaso()));
				rCaso.setCodCaso(pCenmanEmAsignacionCaso.getCodCaso());
				rCaso.setCanOcurrencias(new Double(pCenmanEmAsignacionCaso.getCanOcurrencias()));
				rCaso.setOptimistLock(new Long(pCenmanEmAsignacionCaso.getOptimistLock()));
				// The dates come from the stored row, while the state code and description are
				// echoed from the request unchanged.
				rCaso.setFecAsignacion(pCenmanEmAsignacionCaso.getFecAsignacion());
				rCaso.setFecTratamiento(pCenmanEmAsignacionCaso.getFecTratamiento());
				rCaso.setCodEstado(strCodEstado);
				rCaso.setDesEstado(strDesEstado);
				rCasos.addCaso(rCaso);
			}

			rCasoGlobal.setIdSecuencialElemento(loIdSecuencialElemento);
			rCasoGlobal.setCasos(rCasos);
			result.setCasoGlobal(rCasoGlobal);

			//Nos quedamos en la lista solo los registros pasados en el objeto al servicio
			eliminateCasesNotSended(conn, listOfCasesSended, loIdSecuencialElemento, resourceBundle);

			//Confirmar transaccion
			conn.commit();
			return result;
		}
		catch (SQLException sqle)
		{
			//Sacar el Log
			Log.getInstance().error(sqle.toString());
			// Rolls back and rethrows so the caller still sees the original SQLException.
			conn.rollback();
			throw sqle;
		}
		finally
		{
			// Runs after commit as well, where nothing is pending, and always returns the
			// connection to the pool.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	}

	// Deletes the cases of the element that were not sent in the request
	private void eliminateCasesNotSended(Connection conn, Hashtable listOfCasesSended, Long loIdSecuencialElemento, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		CenmanEmAsignacionCaso pCenmanEmAsignacionCaso = null;
		Vector listOfCases = null;
		long lon_numberOfCases = 0;
		long lon_IdCase = 0;

		//Obtain all the stored cases of the element.
		listOfCases = CenmanEmAsignacionCaso.search(conn, "id_secuencial_elemento =" + loIdSecuencialElemento.longValue(), null);
		//number of cases
		lon_numberOfCases = listOfCases.size();

		// Walks every stored case of the element, including the ones just inserted or updated in
		// this transaction.
		for (int int_i = 0; int_i < lon_numberOfCases; int_i++)
		{
			pCenmanEmAsignacionCaso = (CenmanEmAsignacionCaso)listOfCases.elementAt(int_i);
			//obtain the id of the case
			lon_IdCase = pCenmanEmAsignacionCaso.getIdCaso();

			// Hashtable.contains tests values, and each entry maps an id to itself, so this works
			// as an id membership test. For example, with stored ids 5, 7 and 9, a request sending
			// 5 plus one new case that got id 12 deletes 7 and 9.
			if (!listOfCasesSended.contains(new Long(lon_IdCase)))
			{
				pCenmanEmAsignacionCaso.delete(conn);
			}
		}
	}
}
