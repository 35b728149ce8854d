/*
 * Refreshes counter-driven maintenance templates in a batch pass over one pooled connection. First
 * it copies the current measure value into VAL_ULT_GEN for each active template that generates by
 * counter, and commits. Then it stamps today's date as the next generation date on templates whose
 * counter has reached its next-generation value, and commits. Finally it runs a named query for
 * the templates to generate, reads each one and passes them to the round helper. A non-null
 * time-zone id limits every step to elements under that zone's nodes.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenManBatchPlantObtainCounterUpdate {
	/**
	 * Static and reassigned on every call of executeMaintenanceBusiness, so all calls share one
	 * logger reference.
	 */
	private static Log log = null;

	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * A null loIdZonaHoraria processes every qualifying template, and a non-null one restricts
	 * each step to that zone; SQL and query-system errors roll back uncommitted work and are
	 * rethrown.
	 */
	public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, BusinessRuleException{
		Date dateFecReferencia = null;
		GcqsQuerySystem querySystem = null;
		Statement myStatement = null;
		String strSql;
		log = Log.getInstance();
		
		log.trace("CenManBatchAMObtainCounterUpdate INIT");
		/*	Obtenemos el objeto con el que realizamos operaciones contra la Base de Datos. */
		CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		// The connection is borrowed under the batch DB profile and this class name, and the
		// finally block frees it with the same pair, so the two must stay identical.
		object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchPlantObtainCounterUpdate()).getClass().getName()));

		try {

			/* Desactivamos el Auto-Commit para trabajar con la BDD*/
			object.getConnection().setAutoCommit(false);
			
			/*
			 * Se actualiza el campo VAL_ULT_GEN de los contadores de las plantillas activas
			 * con generación por contador, tomando el valor actual de la medida.
			 */
			strSql = "";
			// Without a zone, every counter row of an active template with flg_gen_contad = 1 is
			// refreshed; if no row in CENBDM_V_MEDIDAS matches COD_CONTADOR, the scalar subquery
			// yields NULL and VAL_ULT_GEN becomes NULL.
			if (loIdZonaHoraria == null) {
				strSql = " UPDATE CENMAN_EM_PLANT_GEN_CONTADOR " +
						" SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "+
						"        UPDATE_DATE = SYSDATE , "+
						"        UPDATE_PROGRAM = '" + CenManBatchPlantObtainCounterUpdate.class.getName() + "' , "+
						"        UPDATE_USER = 'UX000001' , "+
						"        	   " +
						"        VAL_ULT_GEN = (SELECT VALOR " +
						" FROM CENBDM_V_MEDIDAS " +
						" WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR) " +
						" where " +
						"   id_plantilla in (select id_plantilla " +
						"                   from cenman_em_plantillas " +
						"               where " +
						"                   cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'" +
						"                   and flg_gen_contad = 1) " +
						" "; 
			} else {
				// The zone variant adds an Oracle hierarchical filter: it starts at the elements
				// linked to the zone in CENBDT_ZONA_HORARIA_NODO, walks from COD_FUNCIONAL to
				// child COD_FUNCIONAL_PADRE, and follows only levels above the configured
				// NUM_NIVEL.
				strSql = " UPDATE CENMAN_EM_PLANT_GEN_CONTADOR " +
						" SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "+
						"        UPDATE_DATE = SYSDATE , "+
						"        UPDATE_PROGRAM = '" + CenManBatchPlantObtainCounterUpdate.class.getName() + "' , "+
						"        UPDATE_USER = 'UX000001' , "+
						"        	   " +
						"        VAL_ULT_GEN = (SELECT VALOR " +
						" FROM CENBDM_V_MEDIDAS " +
						" WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR) " +
						" where " +
						"   id_plantilla in (select id_plantilla " +
						"                   from cenman_em_plantillas " +
						"               where " +
						"                   cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'" +
						"                   and flg_gen_contad = 1  " +
						" AND ID_SECUENCIAL_ELEMENTOS IN " +
                        "(SELECT ID_SECUENCIAL_ELEMENTOS  FROM CENBDE_ELEMENTOS " +
                        " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( " +
                        " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO " +
                        " WHERE ID_ZONA_HORARIA = "+loIdZonaHoraria+")" +
                        " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
                        " AND NUM_NIVEL > " + CenManShared.getNumNivelElementos() + "))";

			}
			log.trace("CenManBatchAMObtainCounterUpdate Actualizado CENMAN_EM_PLANT_GEN_CONTADOR.VAL_ULT_GEN");

			myStatement = object.getConnection().createStatement();
			// Committing here makes the counter refresh permanent on its own, so a later failure
			// or the rollback in finally cannot undo it.
			myStatement.executeUpdate(strSql);
			myStatement.close();
			object.getConnection().commit();
			
			// java.sql.Date.toString gives yyyy-mm-dd, which matches the 'YYYY-MM-DD' mask in
			// TO_DATE below, so only the calendar day is stored, with no time of day.
			dateFecReferencia = new Date(new java.util.Date().getTime());
			
			/*
			 * Actualizamos la Fecha de Próxima Generación de las Plantillas que encuentra en el siguiente SQL.
			 * Plantillas sin OT en curso y que hayan alcanzado o superado el valor de próxima generación, poniendo la Fecha Actual.
			 */
			
			if (loIdZonaHoraria == null) {
				// A template qualifies when it has no work order in progress, is active and not
				// calendar-based, and one of its counters has val_prox_gen at or below the live
				// measure: with val_prox_gen 5000, a measure of 5120 selects it and 4990 does not;
				// a NULL val_prox_gen never qualifies.
				strSql = " UPDATE CENMAN_EM_PLANTILLAS " +
						" SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "+
						"        UPDATE_DATE = SYSDATE , "+
						"        UPDATE_PROGRAM = '" + CenManBatchPlantObtainCounterUpdate.class.getName() + "' ,"+
						"        FEC_PROXIMA_GEN=TO_DATE ('" +dateFecReferencia.toString()+"' , 'YYYY-MM-DD' ) " +
						" where id_ot_curso is null " +
						" and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "' "+
						" and id_plantilla in (select id_plantilla " +
						"  from CENMAN_EM_PLANT_GEN_CONTADOR " +
						"  where val_prox_gen is not null" +
						"  AND val_prox_gen <= (SELECT VALOR "+
						"  FROM CENBDM_V_MEDIDAS "+
						"  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR)"+
						"  )" +
						" and flg_calendar = 0";
			} else {
				// Same selection as the global case, narrowed by the same zone hierarchy filter
				// used for the counter refresh.
				strSql = " UPDATE CENMAN_EM_PLANTILLAS " +
						" SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "+
						"        UPDATE_DATE = SYSDATE , "+
						"        UPDATE_PROGRAM = '" + CenManBatchPlantObtainCounterUpdate.class.getName() + "' ,"+
						"        FEC_PROXIMA_GEN=TO_DATE ('" +dateFecReferencia.toString()+"' , 'YYYY-MM-DD' ) " +
						" where id_ot_curso is null " +
						" and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "' "+
						" and id_plantilla in (select id_plantilla " +
						"  from CENMAN_EM_PLANT_GEN_CONTADOR " +
						"  where val_prox_gen is not null"+
						"  AND val_prox_gen <= (SELECT VALOR "+
						"  FROM CENBDM_V_MEDIDAS "+
						"  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR)"+
						"  )" +
						" and flg_calendar = 0" +
						" AND ID_SECUENCIAL_ELEMENTOS IN " +
                        "(SELECT ID_SECUENCIAL_ELEMENTOS  FROM CENBDE_ELEMENTOS " +
                        " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( " +
                        " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO " +
                        " WHERE ID_ZONA_HORARIA = "+loIdZonaHoraria+")" +
                        " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
                        " AND NUM_NIVEL > " + CenManShared.getNumNivelElementos() + ")";
			}
			
			log.trace("CenManBatchAMObtainCounterUpdate Actualizado CENMAN_EM_PLANTILLAS.FEC_PROXIMA_GEN");

			myStatement = object.getConnection().createStatement();
			myStatement.executeUpdate(strSql);
			myStatement.close();
			// Second independent commit, so the stamped dates survive even if list retrieval or
			// generation fails afterwards.
			object.getConnection().commit();

			String strMethodName = "";
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues = new Vector();
			Vector vecResults = new Vector();
			
			// The plain query receives only the reference date; the by-node variant receives zone
			// id, level limit and reference date, in that order.
			if (loIdZonaHoraria == null) {
				strMethodName = "CENMAN_EM_BATCH_PlantListGenContador";
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			} else {
				strMethodName = "CENMAN_EM_BATCH_PlantListGenContador_By_Node";
				vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
				vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			}
			
			// The query system takes a vector of argument vectors, so the single argument list is
			// wrapped once more.
			vecArgumentsValues.addElement(vecArgumentsForQuery1);
			// User, profile, language and country come from the batch session object, and the
			// query runs on the same connection, so it sees the updates committed above.
			querySystem = new GcqsQuerySystem(strMethodName,vecArgumentsValues,object.getSession().getUser().getId(),object.getSession().getUser().getName(),object.getSession().getProfile().getId(),object.getSession().getLanguage().getLanguageCode(),object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
			vecResults = querySystem.getResults();
			
			/* Pasamos a Generar */
			/* En el proceso que generamos aquí no tenemos acciones, por lo tanto llamamos al helper con una matriz de acciones vacía */
			/* Una vez que tenemos el listado de A.M. con la necesidad de Generación hacemos el proceso de la misma */
			CenManEmPlantRoundHelper cenManEmAcOtHelper = new CenManEmPlantRoundHelper();
			Vector vecAm = new Vector();
			CenmanEmPlantillas pAm = null;
			long loIdAM = 0;
			long size = vecResults.size();
			// Each result entry is a vector whose element at index 1 is the ResultSet; every row's
			// ID_PLANTILLA is re-read as a full template through the shared connection and
			// collected in vecAm.
			for (int i=0; i<size; i++) {
				Vector vecAux = (Vector) vecResults.elementAt(i);						
				ResultSet rs = (ResultSet) vecAux.elementAt(1);
				
				while (rs.next()) {
					loIdAM = rs.getLong("ID_PLANTILLA");
										
					pAm = new CenmanEmPlantillas();					
					pAm = CenmanEmPlantillas.read(object.getConnection(), loIdAM);
					vecAm.addElement(pAm);
				}
			}
			// A 0x0 matrix gives the helper no action ids or optimistic-lock values;
			// vecamNoGeneradas is passed in empty and is not read again here.
			long [][] loIdAccionesOpLock = new long [0][0];
			Vector vecamNoGeneradas = new Vector();			
			cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, object, CenManShared.getManProcessBatch(), loIdAccionesOpLock, vecamNoGeneradas);
			
		} catch (SQLException sqle) {
			// capturar error SQL
			Log.getInstance().error(sqle.toString());
			// Only work since the last commit is undone; the counter refresh and date stamping
			// have already been committed and stay in place.
			object.getConnection().rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) {
			// capturar error GCQS
			Log.getInstance().error(gcqse.toString());
			object.getConnection().rollback();
			throw gcqse;
		} finally {
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			// This rollback runs on every path, so any change the generation helper left
			// uncommitted on this connection is discarded before the connection returns to the
			// pool.
			object.getConnection().rollback();
			// Frees the connection with the same profile and class name used to borrow it.
			Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchPlantObtainCounterUpdate()).getClass().getName(), object.getConnection());
			log.trace("CenManBatchAMObtainCounterUpdate END");
		}
	} /* FIN:executeMaintenanceBusiness() */		
} /* FIN: public class CenManBatchPlantObtainCounterUpdate */
