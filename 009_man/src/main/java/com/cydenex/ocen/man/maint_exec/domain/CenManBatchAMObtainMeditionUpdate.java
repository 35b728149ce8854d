/*
 * Stamps today's date as the next generation date on maintenance actions whose measurement
 * conditions are met, then loads those actions and passes them to CenManEmAcOtHelper for work
 * order generation. The single static method drives one pooled connection, with auto-commit off,
 * through three stages. First an update of CENMAN_EM_ACCION_MANTENIMIENTO and then an update of
 * CENMAN_EM_AC_MTO_GEN_MEDIDA, each committed on its own. Then a named query whose rows are read
 * back as persistence objects. A null zone id covers every element, while a non-null id limits
 * each stage to the element tree under that zone's nodes.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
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
import java.sql.Statement;
import java.util.Vector;

/**
 * Obtiene las acciones de mantenimiento por medici&oacute;n
 */

public class CenManBatchAMObtainMeditionUpdate {

	/**
	 * Shared by all calls and reassigned from Log.getInstance() at the start of each run, before
	 * the first trace.
	 */
	private static Log log = null;

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * SQL and query-system errors are logged, rolled back and rethrown. The other declared
	 * exceptions pass straight to the finally block, which still rolls back and frees the
	 * connection. The zone id is concatenated into the SQL text, so null selects the unrestricted
	 * statements rather than binding a null.
	 */
	public static void executeMaintenanceBusiness(Long loIdZonaHoraria)
			throws SQLException, GcqsQuerySystemException,
			CenBusinessRuleException, GcgcCorruptedRegisterException,
			BusinessRuleException {

		Date dateFecReferencia = null;
		GcqsQuerySystem querySystem = null;
		Statement myStatement = null;

		CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper
				.obtainObjectWithoutConn();
		// The pool key is the profile database plus this class's fully qualified name, and
		// freeConnection in the finally block uses the same pair to return it.
		object.setConnection(Pool.getInstance().getConnection(
				CenManBatchWorkOrderGenerationHelper.getProfileDB(),
				new CenManBatchAMObtainMeditionUpdate().getClass().getName()));
		log = Log.getInstance();
		log.trace("CenManBatchAMObtainMeditionUpdate INIT");
		try {
			// With auto-commit off, each update becomes permanent only at its explicit commit, and
			// the rollback in the finally block can drop anything left pending.
			object.getConnection().setAutoCommit(false);

			// Holds the current instant. java.sql.Date.toString renders only yyyy-mm-dd, which
			// matches the 'YYYY-MM-DD' mask given to TO_DATE below, so the stored dates carry no
			// time of day.
			dateFecReferencia = new Date(
					new java.util.Date().getTime());

			String strSql = "";

			// Se asigna la FEC_PROXIMA_GEN a las acciones activas sin OT en
			// curso cuya medida cumple la condicion del operador
			if (loIdZonaHoraria == null) {
				// Each OPERADOR reads as VALOR OPERADOR val_medida, where VALOR is the current
				// reading from CENBDM_V_MEDIDAS. For example, with OPERADOR '>' and val_medida
				// 100, a reading of 120 qualifies because 100 < 120, while 90 does not. A null
				// VALOR never qualifies, because the comparison is not true. Only active actions
				// with no work order in progress (id_ot_curso null) are stamped.
				strSql = " UPDATE CENMAN_EM_ACCION_MANTENIMIENTO "
						+ "SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 "
						+ ", UPDATE_DATE = SYSDATE "
						+ ", UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate'"
						+ ", FEC_PROXIMA_GEN=TO_DATE ('"
						+ dateFecReferencia.toString()
						+ "' , 'YYYY-MM-DD' ) "
						+ " where id_ot_curso is null"
						+ " and cod_estado = '"
						+ CenManShared.getEmActiveStateMaintenanceAction()
						+ "'"
						+ " and id_accion_mto in (select id_accion_mto"
						+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA"
						+ " where val_medida is not null and"
						+ " (  (OPERADOR = '<' AND val_medida >  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '>' AND val_medida <  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '=' AND val_medida =  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '<=' AND val_medida >=(SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '>=' AND val_medida <=(SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA)))"
						+ " )";
			} else {
				// Same update plus a tree filter. It starts from the elements linked to the zone
				// in CENBDT_ZONA_HORARIA_NODO, and CONNECT BY follows children whose
				// COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL and whose NUM_NIVEL
				// exceeds CenManShared.getNumNivelElementos(). The action's element must be in
				// that set.
				strSql = " UPDATE CENMAN_EM_ACCION_MANTENIMIENTO "
						+ "SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 "
						+ ", UPDATE_DATE = SYSDATE "
						+ ", UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate'"
						+ ", FEC_PROXIMA_GEN=TO_DATE ('"
						+ dateFecReferencia.toString()
						+ "' , 'YYYY-MM-DD' ) "
						+ " where id_ot_curso is null"
						+ " and cod_estado = '"
						+ CenManShared.getEmActiveStateMaintenanceAction()
						+ "'"
						+ " and id_accion_mto in (select id_accion_mto"
						+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA"
						+ " where val_medida is not null and"
						+ " (  (OPERADOR = '<' AND val_medida >  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '>' AND val_medida <  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '=' AND val_medida =  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '<=' AND val_medida >=(SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '>=' AND val_medida <=(SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))) "
						+ ")" + "AND ID_SECUENCIAL_ELEMENTOS IN "
						+ "(SELECT ID_SECUENCIAL_ELEMENTOS "
						+ " FROM CENBDE_ELEMENTOS  "
						+ " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( "
						+ " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO "
						+ " WHERE ID_ZONA_HORARIA = " + loIdZonaHoraria + ")"
						+ " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
						+ " AND NUM_NIVEL > "
						+ CenManShared.getNumNivelElementos() + ")";
			}

			myStatement = object.getConnection().createStatement();
			myStatement.executeUpdate(strSql);

			myStatement.close();

			// This commit makes the first update permanent even if a later stage throws, since the
			// final rollback reaches only work done after it.
			object.getConnection().commit();
			log.trace("CenManBatchAMObtainMeditionUpdate EXE UPDATE 1");
			// Se asigna tambien la FEC_PROX_GEN de las medidas
			if (loIdZonaHoraria == null) {
				// Every measurement row of an action with at least one met condition gets
				// FEC_PROX_GEN, not just the rows that matched. Unlike the first update, there is
				// no filter on id_ot_curso or cod_estado.
				strSql = " UPDATE CENMAN_EM_AC_MTO_GEN_MEDIDA "
						+ "SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 "
						+ ", UPDATE_DATE = SYSDATE "
						+ ", UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate'"
						+ ", FEC_PROX_GEN=TO_DATE ('"
						+ dateFecReferencia.toString()
						+ "' , 'YYYY-MM-DD' ) "
						+ " where "
						+ " id_accion_mto in (select id_accion_mto"
						+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA"
						+ " where val_medida is not null and"
						+ " (  (OPERADOR = '<' AND val_medida >  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '>' AND val_medida <  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '=' AND val_medida =  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '<=' AND val_medida >=(SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '>=' AND val_medida <=(SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA)))"
						+ " )";
			} else {
				// Measurement rows are tied to elements only through their action, so the zone
				// filter is applied via the action's ID_SECUENCIAL_ELEMENTOS.
				strSql = " UPDATE CENMAN_EM_AC_MTO_GEN_MEDIDA "
						+ "SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 "
						+ ", UPDATE_DATE = SYSDATE "
						+ ", UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate'"
						+ ", FEC_PROX_GEN=TO_DATE ('"
						+ dateFecReferencia.toString()
						+ "' , 'YYYY-MM-DD' ) "
						+ " where "
						+ " id_accion_mto in (select id_accion_mto"
						+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA"
						+ " where val_medida is not null and"
						+ " (  (OPERADOR = '<' AND val_medida >  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '>' AND val_medida <  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '=' AND val_medida =  (SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '<=' AND val_medida >=(SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
						+ "  OR(OPERADOR = '>=' AND val_medida <=(SELECT VALOR FROM CENBDM_V_MEDIDAS "
						+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))))"
						+ " AND ID_ACCION_MTO IN(SELECT ID_ACCION_MTO FROM "
						+ " CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_SECUENCIAL_ELEMENTOS IN "
						+ "(SELECT ID_SECUENCIAL_ELEMENTOS "
						+ " FROM CENBDE_ELEMENTOS  "
						+ " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( "
						+ " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO "
						+ " WHERE ID_ZONA_HORARIA = " + loIdZonaHoraria + ")"
						+ " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
						+ " AND NUM_NIVEL > "
						+ CenManShared.getNumNivelElementos() + " ))";
			}
			myStatement = object.getConnection().createStatement();
			myStatement.executeUpdate(strSql);
			myStatement.close();
			log.trace("CenManBatchAMObtainMeditionUpdate EXE UPDATE 2");
			// The second update is committed as its own transaction, separate from the first.
			object.getConnection().commit();

			log.trace("CenManBatchAMObtainMeditionUpdate DESPUES DE UPDATE");
			// Consulta de las AM a generar
			String strMethodName = "";
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues = new Vector();
			Vector vecResults = new Vector();
			// The values are passed in this order: the date alone for the global query, or the
			// zone id, the level threshold and the date for the node query.
			if (loIdZonaHoraria == null) {
				strMethodName = "CENMAN_EM_BATCH_AmListGenMedida";
				vecArgumentsForQuery1.addElement(String
						.valueOf(dateFecReferencia));
			} else {
				strMethodName = "CENMAN_EM_BATCH_AmListGenMedida_by_node";
				vecArgumentsForQuery1.addElement(String
						.valueOf(loIdZonaHoraria));
				vecArgumentsForQuery1.addElement(String.valueOf(CenManShared
						.getNumNivelElementos()));
				vecArgumentsForQuery1.addElement(String
						.valueOf(dateFecReferencia));
			}
			vecArgumentsValues.addElement(vecArgumentsForQuery1);
			querySystem = new GcqsQuerySystem(strMethodName,
					vecArgumentsValues, object.getSession().getUser().getId(),
					object.getSession().getUser().getName(), object
							.getSession().getProfile().getId(), object
							.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode());
			// The query runs on the batch connection, after both commits, so it sees the dates
			// just stamped.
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

			// Each result entry is a Vector whose element at index 1 is a ResultSet. Every row's
			// ID_ACCION_MTO is read again as a full CenmanEmAccionMantenimiento on the same
			// connection.
			for (int i = 0, size = vecResults.size(); i < size; i++) {
				vecAux = (Vector) vecResults.elementAt(i);
				rs = (ResultSet) vecAux.elementAt(1);

				while (rs.next()) {
					loIdAM = rs.getLong("ID_ACCION_MTO");
					pAm = new CenmanEmAccionMantenimiento();
					pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), loIdAM);
					vecAm.addElement(pAm);
				}

			}

			// An empty lock array and an empty vector are handed to cargaIdAcciones, and neither
			// is examined after the call.
			long[][] loidAccionesOpLock = new long[0][0];
			Vector vecamNoGeneradas = new Vector();
			cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia,
					object, CenManShared.getManProcessBatch(),
					loidAccionesOpLock, vecamNoGeneradas);

			log.trace("CenManBatchAMObtainMeditionUpdate END NEGOCIO");

		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			// Rolls back before rethrowing so no pending change survives the error, while the two
			// updates already committed stay.
			object.getConnection().rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());
			object.getConnection().rollback();
			throw gcqse;
		} finally {
			// No commit follows cargaIdAcciones in this method, so anything it leaves uncommitted
			// on this connection is discarded here.
			object.getConnection().rollback();
			if (querySystem != null) {
				querySystem.closeStatements();
			}

			// The statement was already closed after the last update, and under JDBC closing a
			// closed Statement has no effect.
			if (myStatement != null) {
				myStatement.close();
			}
			// Returns the connection under the same profile and class-name key used to obtain it.
			Pool.getInstance().freeConnection(
					CenManBatchWorkOrderGenerationHelper.getProfileDB(),
					new CenManBatchAMObtainMeditionUpdate().getClass()
							.getName(), object.getConnection());
			log.trace("CenManBatchAMObtainMeditionUpdate END");
		}
	}
}
