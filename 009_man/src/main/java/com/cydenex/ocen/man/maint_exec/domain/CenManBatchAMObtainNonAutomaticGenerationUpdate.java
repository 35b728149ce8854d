/*
 * Collects maintenance actions with untreated non-automatic generation requests, passes them to
 * CenManEmAcOtHelper for work order generation, and stamps each request with today's date as
 * treated. A named query lists action and request ids, and CenmanEmAcMtoPeticiones.search keeps
 * only links still flagged untreated. The request updates are committed in one transaction with
 * whatever generation left uncommitted on the shared pooled connection. A null zone id covers all
 * elements, while a non-null id passes the zone and the element level threshold to the node
 * variant of the query.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPeticionesGen;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CenManBatchAMObtainNonAutomaticGenerationUpdate {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	public static void executeMaintenanceBusiness(Long loIdZonaHoraria)
			throws SQLException, GcqsQuerySystemException,
			CenBusinessRuleException, GcgcCorruptedRegisterException,
			BusinessRuleException {

		Vector vecAccionesPeticiones = new Vector();
		Date dateFecReferencia = null;
		GcqsQuerySystem querySystem = null;
		CenmanEmPeticionesGen pCenmanEmPeticionesGen = null;

		CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper
				.obtainObjectWithoutConn();
		object.setConnection(Pool.getInstance().getConnection(
				CenManBatchWorkOrderGenerationHelper.getProfileDB(),
				new CenManBatchAMObtainNonAutomaticGenerationUpdate()
						.getClass().getName()));

		try {

			object.getConnection().setAutoCommit(false);
			dateFecReferencia = new Date(
					new java.util.Date().getTime());

			// Consulta de las AM con peticiones de generacion no automatica
			String strMethodName = "";
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues = new Vector();
			Vector vecResults = new Vector();
			Vector vecIdPeticiones = new Vector();

			// For a null zone the argument vector stays empty but is still wrapped, so the global
			// query receives no values.
			if (loIdZonaHoraria == null) {
				strMethodName = "CENMAN_EM_BATCH_AmListNonAutomaticGeneration";
			} else {
				strMethodName = "CENMAN_EM_BATCH_AmListNonAutomaticGeneration_By_Node";
				vecArgumentsForQuery1.addElement(String
						.valueOf(loIdZonaHoraria));
				vecArgumentsForQuery1.addElement(String.valueOf(CenManShared
						.getNumNivelElementos()));
			}

			vecArgumentsValues.addElement(vecArgumentsForQuery1);
			querySystem = new GcqsQuerySystem(strMethodName,
					vecArgumentsValues, object.getSession().getUser().getId(),
					object.getSession().getUser().getName(), object
							.getSession().getProfile().getId(), object
							.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
			vecResults = querySystem.getResults();

			// Recuperación de las AM
			CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
			Vector vecAm = new Vector();
			CenmanEmAccionMantenimiento pAm = null;
			ResultSet rs;
			Vector vecAux;

			long loIdAM = 0;
			long loIdPet = 0;

			for (int i = 0, size = vecResults.size(); i < size; i++) {
				vecAux = (Vector) vecResults.elementAt(i);
				rs = (ResultSet) vecAux.elementAt(1);
				// loIdPetActual restarts at 0 for each result set. A request id is skipped only
				// when it repeats in adjacent rows, so it can be collected twice if its rows are
				// apart. An id of 0 is never collected.
				long loIdPetActual = 0;

				while (rs.next()) {
					// Column 1 holds the action id and column 3 the request id.
					loIdAM = rs.getLong(1);
					loIdPet = rs.getLong(3);

					String strCondPeticion = "id_accion_mto="
							+ loIdAM
							+ " and "
							+ "id_peticion="
							+ loIdPet
							+ " and "
							+ "flg_tratada = 0 ";

					if (loIdPet != loIdPetActual) {
						vecIdPeticiones.addElement(new Long(loIdPet));
						loIdPetActual = loIdPet;
					}

					vecAccionesPeticiones = new Vector();

					vecAccionesPeticiones = CenmanEmAcMtoPeticiones.search(
							object.getConnection(), strCondPeticion, "");

					// An action is loaded only when at least one untreated link (flg_tratada = 0)
					// exists for that action and request. It is added once per qualifying row, so
					// an action in two requests is added twice.
					if (vecAccionesPeticiones != null
							&& vecAccionesPeticiones.size() > 0) {

						pAm = CenmanEmAccionMantenimiento.read(object
								.getConnection(), loIdAM);
						vecAm.addElement(pAm);
					}
				}
			}

			long[][] loIdAccionesOpLock = new long[0][0];
			Vector vecAmNoGeneradas = new Vector();
			cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia,
					object, CenManShared.getManProcessBatch(),
					loIdAccionesOpLock, vecAmNoGeneradas);

			// actualizar todas las peticiones obtenidas
			for (int intCount = 0, petitSize = vecIdPeticiones.size(); intCount < petitSize; intCount++) {

				// Every collected request gets today's date as its treated date, even one none of
				// whose actions passed the untreated check above.
				Long loIdPeticionTratar = ((Long) vecIdPeticiones
						.elementAt(intCount));

				// Update de la petición en CENMAN_EM_PETICIONES_GEN
				pCenmanEmPeticionesGen = CenmanEmPeticionesGen.read(object
						.getConnection(), loIdPeticionTratar);

				pCenmanEmPeticionesGen.setFecTratadaExtended(dateFecReferencia);
				pCenmanEmPeticionesGen.update(object.getConnection());

			}

			// This is the only commit, so the request updates and any uncommitted work from
			// cargaIdAcciones become permanent together. An exception before this point leaves
			// nothing of the run.
			object.getConnection().commit();

		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());

			object.getConnection().rollback();
			throw gcqse;
		} finally {

			if (querySystem != null) {
				querySystem.closeStatements();
			}
			// After a successful commit this rollback has nothing to undo. After an exception it
			// clears pending changes before the connection goes back to the pool.
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(
					CenManBatchWorkOrderGenerationHelper.getProfileDB(),
					new CenManBatchAMObtainNonAutomaticGenerationUpdate()
							.getClass().getName(), object.getConnection());
		}
	}
}
