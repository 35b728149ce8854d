/*
 * Sets the next-generation date to today for maintenance actions whose measurement threshold has
 * been reached, then hands those actions to work-order generation. A single static method borrows
 * a pooled connection and runs two vendor-specific UPDATE statements, first on the action table
 * and then on its measure rows, committing after each. It then runs a named query through
 * GcqsQuerySystem to list the selected actions, loads each one, and passes the list to
 * CenManEmAcOtHelper.cargaIdAcciones. A non-null time-zone id limits every step to elements under
 * that zone's nodes, and the static log field is reassigned on each call.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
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

public class CenManBatchAMObtainMeditionUpdate {

	/**
	 * Opens the WHERE clause, so it must come right after the SET list of the action-table update.
	 */
	private final static String ID_OT_CURSO = " where id_ot_curso is null";

	/**
	 * Opens a quoted literal: the caller must append the state value and the closing quote.
	 */
	private final static String COD_ESTADO = " and cod_estado = '";

	/**
	 * Opens a subquery that is left unclosed here and gets closed by the parentheses in the last
	 * COD_MEDIDA fragment and the trailing ") )".
	 */
	private final static String ID_ACC_MTO = " and id_accion_mto in (select id_accion_mto";

	/**
	 * PostgreSQL only, because it uses now(). The Oracle branches write SYSDATE inline instead.
	 */
	private final static String UPDATE_DATE = " UPDATE_DATE = now() ,";

	private final static String NUM_NIVEL = " AND NUM_NIVEL > ";

	/**
	 * Correlated lookup of the current reading for the same measure code. It closes both the
	 * scalar subquery and the OR term it sits in, so each operator branch ends with balanced
	 * parentheses.
	 */
	private final static String COD_MEDIDA = " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))";

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/** Instancia del log */
	private static Log log = null;

	/**
	 * A null loIdZonaHoraria processes every qualifying action. A value restricts all three steps
	 * to elements reached from that zone's nodes. SQLException and GcqsQuerySystemException are
	 * logged and rethrown after a rollback. Other exceptions go straight to the finally block,
	 * which always rolls back and returns the connection.
	 */
	public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, GcqsQuerySystemException, CenBusinessRuleException,
																				GcgcCorruptedRegisterException,	BusinessRuleException {
		Date dateFecReferencia = null;
		GcqsQuerySystem querySystem = null;
		Statement myStatement = null;

		// The session object comes without a connection. One is attached from the pool under the
		// batch DB profile. The class name is the owner key, and it must match the key passed to
		// freeConnection below.
		CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),
				new CenManBatchAMObtainMeditionUpdate().getClass().getName()));
		// Assigned before the try block, so the finally block can always trace through it.
		log = Log.getInstance();
		log.trace("CenManBatchAMObtainMeditionUpdate INIT");
		try {
			// Autocommit is off so each update is committed explicitly. Anything left uncommitted
			// is discarded by the rollback in finally.
			object.getConnection().setAutoCommit(false);

			// OBTENEMOS LA FECHA ACTUAL DEL SERVIDOR
			dateFecReferencia = new Date(new java.util.Date().getTime());

			// Stays empty when the database is neither Oracle nor PostgreSQL, because only those
			// two branches fill it.
			String strSql = "";
			if (loIdZonaHoraria == null) {
				// Para updatear CenmanAccionMantenimiento
				if (CenBdiComunHelper.isOracle()) {
					// Bumps OPTIMIST_LOCK so optimistic-lock readers see a change, and writes
					// today's java.sql.Date, whose toString is yyyy-mm-dd to match the TO_DATE
					// mask. Rows qualify only with no work order in progress, the active state,
					// and at least one measure whose condition holds, read as "current VALOR
					// OPERADOR val_medida". For example, OPERADOR '>=' with val_medida 1000 and
					// VALOR 1200 gives 1000 <= 1200, so the action is selected.
					strSql = " UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET "
							+ "   OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
							+ "UPDATE_DATE = SYSDATE ,"
							+ " UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate',"
							+ " FEC_PROXIMA_GEN=TO_DATE ('"
							+ dateFecReferencia.toString() + "' "
							+ ", 'YYYY-MM-DD' ) "
							+ ID_OT_CURSO
							+ COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "'"
							+ ID_ACC_MTO
							+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA where val_medida is not null and ("
							+ "  (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ ") )";
				} else if (CenBdiComunHelper.isPostgreSql()) {
					// Same statement as the Oracle one, with now() as the update date.
					strSql = " UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET    "
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"
							+ UPDATE_DATE
							+ " UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate',"
							+ " FEC_PROXIMA_GEN=TO_DATE ('"
							+ dateFecReferencia.toString() + "' "
							+ ", 'YYYY-MM-DD' ) "
							+ ID_OT_CURSO 
							+ COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "'"
							+ ID_ACC_MTO
							+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA where val_medida is not null and ("
							+ "  (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ ") )";
				}
			} else {
				// Para updatear CenmanAccionMantenimiento
				if (CenBdiComunHelper.isOracle()) {
					// Adds an Oracle hierarchical filter. It starts from the zone's nodes and
					// walks down through COD_FUNCIONAL_PADRE. Because NUM_NIVEL is part of the
					// CONNECT BY condition, it stops descent into shallower rows, while the START
					// WITH rows themselves are always returned.
					strSql = " UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET "
							+ "   OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
							+ "UPDATE_DATE = SYSDATE ,"
							+ " UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate',"
							+ " FEC_PROXIMA_GEN=TO_DATE ('"
							+ dateFecReferencia.toString() + "' "
							+ ", 'YYYY-MM-DD' ) "
							+ ID_OT_CURSO 
							+ COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "'"
							+ ID_ACC_MTO
							+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA where val_medida is not null and ("
							+ "  (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
							+ ") )"
							+ "AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
							+ " FROM CENBDE_ELEMENTOS  "
							+ " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( "
							+ " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO "
							+ " WHERE ID_ZONA_HORARIA = "
							+ loIdZonaHoraria
							+ ") CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
							+ " AND NUM_NIVEL > "
							+ CenManShared.getNumNivelElementos() + ")";
				} else if (CenBdiComunHelper.isPostgreSql()) {
					// PostgreSQL takes descendants by prefix: elements whose cod_jerarquia starts
					// with the zone node's code. For example, node code A01 matches A01 and A0107.
					// The scalar subquery must return at most one row, so this path expects one
					// node per zone. Here NUM_NIVEL filters every row, including the node itself.
					strSql = "UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET    "
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"
							+ UPDATE_DATE 
							+ " UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate' ,"
							+ " FEC_PROXIMA_GEN=TO_DATE ('"
							+ dateFecReferencia.toString() + "' "
							+ ", 'YYYY-MM-DD' )"
							+ ID_OT_CURSO 
							+ COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "'"
							+ ID_ACC_MTO
							+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA where val_medida is not null and ("
							+ "  (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS "
							+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
							+ " OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS"
							+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
							+ " OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS "
							+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
							+ " OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS "
							+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
							+ " OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS  WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))))"
							+ " AND ID_SECUENCIAL_ELEMENTOS IN "
							+ " (SELECT ID_SECUENCIAL_ELEMENTOS "
							+ " FROM CENBDE_ELEMENTOS "
							+ " where cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux "
							+ " where id_secuencial_elementos IN("
							+ "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO"
							+ " WHERE ID_ZONA_HORARIA = " + loIdZonaHoraria
							+ ")) || '%' "
							+ " AND NUM_NIVEL > "
							+ CenManShared.getNumNivelElementos() + ")";
				}
			}

			// Acciones sin OT en curso, en estado activo y con la medida alcanzada
			myStatement = object.getConnection().createStatement();
			// First update: the actions themselves. It is committed before the measure update is
			// built, so it persists even if a later step fails.
			myStatement.executeUpdate(strSql);
			myStatement.close();
			object.getConnection().commit();
			log.trace("CenManBatchAMObtainMeditionUpdate EXE UPDATE 1");

			// Para updatear CenmanEmAcMtoGenMedida
			if (loIdZonaHoraria == null) {
				// Sets FEC_PROX_GEN on every measure row of any action that has at least one met
				// measure, not only on the met row. Unlike the first update, it doesn't check for
				// a work order in progress or for the action state.
				if (CenBdiComunHelper.isOracle()) {
					strSql = " UPDATE CENMAN_EM_AC_MTO_GEN_MEDIDA SET "
									+ "   OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
									+ "UPDATE_DATE = SYSDATE ,"
									+ " UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate',"
									+ " FEC_PROX_GEN=TO_DATE ('"
									+ dateFecReferencia.toString()
									+ "' "
									+ ", 'YYYY-MM-DD' )  where  id_accion_mto"
									+ " in (select id_accion_mto"
									+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA where val_medida is not null and ("
									+ "  (OPERADOR = '<' AND val_medida > "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '>' AND val_medida < "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '=' AND val_medida = "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '<=' AND val_medida >="
									+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '>=' AND val_medida <="
									+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA + ") )";
				} else if (CenBdiComunHelper.isPostgreSql()) {
					// PostgreSQL form of the same measure update.
					strSql = " UPDATE CENMAN_EM_AC_MTO_GEN_MEDIDA SET "
									+ "   OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"
									+ UPDATE_DATE
									+ " UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate',"
									+ " FEC_PROX_GEN=TO_DATE ('"
									+ dateFecReferencia.toString()
									+ "' "
									+ ", 'YYYY-MM-DD' )  where  id_accion_mto"
									+ " in (select id_accion_mto"
									+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA where val_medida is not null and ("
									+ "  (OPERADOR = '<' AND val_medida > "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '>' AND val_medida < "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '=' AND val_medida = "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '<=' AND val_medida >="
									+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '>=' AND val_medida <="
									+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA + ") )";
				}
			} else {
				if (CenBdiComunHelper.isOracle()) {
					// Limits the measure rows to actions whose element lies in the zone subtree,
					// using the same CONNECT BY walk as the first update.
					strSql = " UPDATE CENMAN_EM_AC_MTO_GEN_MEDIDA SET "
									+ "   OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
									+ "UPDATE_DATE = SYSDATE ,"
									+ " UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate',"
									+ " FEC_PROX_GEN=TO_DATE ('"
									+ dateFecReferencia.toString()
									+ "' "
									+ ", 'YYYY-MM-DD' )  where  id_accion_mto"
									+ " in (select id_accion_mto"
									+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA where val_medida is not null and ("
									+ "  (OPERADOR = '<' AND val_medida > "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '>' AND val_medida < "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '=' AND val_medida = "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '<=' AND val_medida >="
									+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS" + COD_MEDIDA
									+ "  OR(OPERADOR = '>=' AND val_medida <="
									+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS"
									+ COD_MEDIDA
									+ "))"
									+ " AND ID_ACCION_MTO IN(SELECT ID_ACCION_MTO"
									+ " FROM  CENMAN_EM_ACCION_MANTENIMIENTO"
									+ " WHERE ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
									+ " FROM CENBDE_ELEMENTOS  "
									+ " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( "
									+ " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO "
									+ " WHERE ID_ZONA_HORARIA = "
									+ loIdZonaHoraria
									+ ") CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
									+ " AND NUM_NIVEL > "
									+ CenManShared.getNumNivelElementos() + " ))";
				} else if (CenBdiComunHelper.isPostgreSql()) {
					// PostgreSQL zone form, using the cod_jerarquia prefix match with the same
					// single-row requirement on the node lookup.
					strSql = "UPDATE CENMAN_EM_AC_MTO_GEN_MEDIDA SET "
									+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"
									+ UPDATE_DATE
									+ " UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainMeditionUpdate' ,"
									+ " FEC_PROX_GEN=TO_DATE ('"
									+ dateFecReferencia.toString() + "' "
									+ ", 'YYYY-MM-DD' ) where id_accion_mto"
									+ " in (select id_accion_mto"
									+ " from CENMAN_EM_AC_MTO_GEN_MEDIDA where val_medida is not null and ("
									+ "  (OPERADOR = '<' AND val_medida > "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS  "
									+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
									+ " OR(OPERADOR = '>' AND val_medida < "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS  "
									+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
									+ " OR(OPERADOR = '=' AND val_medida = "
									+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS  "
									+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
									+ " OR(OPERADOR = '<=' AND val_medida >="
									+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS  "
									+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))"
									+ " OR(OPERADOR = '>=' AND val_medida <="
									+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS  WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA))))"
									+ " AND ID_ACCION_MTO IN(SELECT ID_ACCION_MTO"
									+ " FROM  CENMAN_EM_ACCION_MANTENIMIENTO"
									+ " WHERE ID_SECUENCIAL_ELEMENTOS IN "
									+ " (SELECT ID_SECUENCIAL_ELEMENTOS "
									+ " FROM CENBDE_ELEMENTOS  "
									+ " where cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux where id_secuencial_elementos "
									+ " IN(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO"
									+ " WHERE ID_ZONA_HORARIA = "
									+ loIdZonaHoraria
									+ ")) || '%' "
									+ " AND NUM_NIVEL > "
									+ CenManShared.getNumNivelElementos() + " ))";
				}
			}
			
			// Medidas de las acciones con la medida alcanzada
			myStatement = object.getConnection().createStatement();
			// Second update: the measure rows. Its commit follows, so both updates are durable
			// before the listing query runs.
			myStatement.executeUpdate(strSql);
			myStatement.close();
			log.trace("CenManBatchAMObtainMeditionUpdate EXE UPDATE 2");
			object.getConnection().commit();
			log.trace("CenManBatchAMObtainMeditionUpdate DESPUES DE UPDATE");
			// The query is chosen by name. Its arguments are positional, so their order must match
			// the named query's parameters.
			String strMethodName = "";
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues = new Vector();
			Vector vecResults = new Vector();
			if (loIdZonaHoraria == null) {
				strMethodName = "CENMAN_EM_BATCH_AmListGenMedida";

				// Without a zone, the reference date is the only argument.
				vecArgumentsForQuery1.addElement(String
					.valueOf(dateFecReferencia));
			} else {
				strMethodName = "CENMAN_EM_BATCH_AmListGenMedida_by_node";

				// With a zone, the order is zone id, level threshold, then reference date.
				vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
				vecArgumentsForQuery1.addElement(String.valueOf(CenManShared
					.getNumNivelElementos()));
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			}

			// The outer vector holds one inner argument vector per query.
			vecArgumentsValues.addElement(vecArgumentsForQuery1);

			// The query system is built with the session's user, profile, language and country
			// ids.
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,
				object.getSession().getUser().getId(), 
				object.getSession().getUser().getName(),
				object.getSession().getProfile().getId(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode());

			// Reuses the batch connection, so the query reads the rows just committed.
			querySystem.setConnection(object.getConnection());

			querySystem.execute();

			// Each result element is a Vector whose entry at index 1 is the ResultSet read below.
			vecResults = querySystem.getResults();

			// Acciones de mantenimiento a procesar

			CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
			Vector vecAm = new Vector();
			CenmanEmAccionMantenimiento pAm = null;
			ResultSet rs;
			long loIdAM = 0;
			// Walks every result set in turn, collecting all rows into one list.
			for (long i = 0, size = vecResults.size(); i < size; i++) {
				Vector vecAux = (Vector) vecResults.elementAt((int) i);
				rs = (ResultSet) vecAux.elementAt(1);

				while (rs.next()) {
					loIdAM = rs.getLong("ID_ACCION_MTO");
					pAm = new CenmanEmAccionMantenimiento();
					// Loads the full action record by the ID_ACCION_MTO value, on the same
					// connection.
					pAm = CenmanEmAccionMantenimiento.read(object.getConnection(),
							loIdAM);
					vecAm.addElement(pAm);
				}
			}

			long[][] loidAccionesOpLock = new long[0][0];
			Vector vecamNoGeneradas = new Vector();
			// Passes the loaded actions, the reference date, the session object with its
			// connection, and the batch process code to cargaIdAcciones. Nothing is committed
			// after this call in this method, and finally rolls back. Any work it leaves
			// uncommitted on this connection is therefore discarded unless it commits it itself.
			cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, object,
				CenManShared.getManProcessBatch(), loidAccionesOpLock, vecamNoGeneradas);
			log.trace("CenManBatchAMObtainMeditionUpdate END NEGOCIO");
		} catch (SQLException sqle) {
			// Logs and undoes uncommitted work before rethrowing the same exception unchanged.
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());
			object.getConnection().rollback();
			throw gcqse;
		} finally {
			// Runs on every exit, including success. The two updates committed earlier are kept,
			// while anything uncommitted since the last commit is undone.
			object.getConnection().rollback();
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			// Each update already closes its statement. Closing an already closed JDBC Statement
			// has no effect, so this only matters when an update threw before its own close.
			if (myStatement != null) {
				myStatement.close();
			}
			// Returns the connection to the pool under the same profile and owner name used when
			// it was taken.
			Pool.getInstance().freeConnection(
					CenManBatchWorkOrderGenerationHelper.getProfileDB(),
					new CenManBatchAMObtainMeditionUpdate().getClass().getName(),
					object.getConnection());
			log.trace("CenManBatchAMObtainMeditionUpdate END");
		}
	}
}
