/*
 * Runs a batch pass that refreshes counter-driven maintenance actions and sends those now due to
 * work-order generation. It borrows a pooled connection into a batch session object, turns
 * auto-commit off, and runs three steps in order. First it copies each active, counter-flagged
 * action's current measurement into VAL_ULT_GEN. Next it stamps today as the next-generation date
 * on active actions with no work order in progress whose counter has reached its threshold. Last
 * it queries the due actions and passes them to CenManEmAcOtHelper.cargaIdAcciones. A non-null
 * time-zone id narrows every step to elements under that zone's nodes in the element hierarchy.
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
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenManBatchAMObtainCounterUpdate{

	/**
	 * Static and reassigned at the start of every call, so it is null until
	 * executeMaintenanceBusiness first runs.
	 */
	private static Log log = null;


public String toString() {

		return ObjectAnalyzer.toString(this,false,true) ;
	}

/**
 * A null loIdZonaHoraria processes all elements. SQLException and GcqsQuerySystemException are
 * logged, rolled back and rethrown. Any other exception skips those catch blocks, but finally
 * still rolls back and frees the connection.
 */
public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, BusinessRuleException, InvalidRequest{

		Date dateFecReferencia = null;
		GcqsQuerySystem querySystem = null;
		CenManBatchSessionObject object = null;
		Statement myStatement = null;

		log = Log.getInstance();
		log.trace("CenManBatchAMObtainCounterUpdate INIT");
		object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn() ;
		Pool pool= Pool.getInstance();
		// The connection is taken under the helper's DB profile and this class's name, and the
		// same pair returns it to the pool in finally.
		object.setConnection(pool.getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),new CenManBatchAMObtainCounterUpdate().getClass().getName()));

		try{
			// With auto-commit off, each update persists only through the explicit commits that
			// follow it, and finally's rollback discards whatever was not yet committed.
			object.getConnection().setAutoCommit(false);

			//////////////////////////////////////
			//ACTUALIZAR LOS CONTADORES DE GENERACION VAL_ULT_GEN

			String strSql="";
			// VAL_ULT_GEN takes VALOR from the measurement whose COD_MEDIDA equals the row's
			// counter code, and becomes NULL when no measurement row matches.
			if(loIdZonaHoraria==null){
				strSql=" UPDATE CENMAN_EM_AC_MTO_GEN_CONTADOR "+ " SET "+ " OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"+ "       UPDATE_DATE = SYSDATE ,"
				+ "       UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' ,"
				+ "       UPDATE_USER = 'US000001' ," + "       VAL_ULT_GEN = (SELECT VALOR "
				+ " FROM CENBDM_V_MEDIDAS "
				+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
				+ " where "
				+ "  id_accion_mto in (select id_accion_mto "
				+ "                   from cenman_em_accion_mantenimiento "
				+ "               where "
				+ "                   cod_estado = '"+ CenManShared.getEmActiveStateMaintenanceAction() +"'"
				+ "                  and flg_gen_contad = 1) ";
			}else{
				// The zone variant starts from the elements linked to the zone in
				// CENBDT_ZONA_HORARIA_NODO and walks down to children through COD_FUNCIONAL_PADRE.
				// Only descendants whose NUM_NIVEL exceeds the configured level are followed. The
				// zone id is concatenated as a Long, so only digits (and a sign) enter the SQL.
				strSql=" UPDATE CENMAN_EM_AC_MTO_GEN_CONTADOR "+ " SET "+ " OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"+ "       UPDATE_DATE = SYSDATE ,"
				+ "       UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' ,"
				+ "       UPDATE_USER = 'US000001' ," + "       VAL_ULT_GEN = (SELECT VALOR "
				+ " FROM CENBDM_V_MEDIDAS "
				+ " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
				+ " where "
				+ "  id_accion_mto in (select id_accion_mto "
				+ "                   from cenman_em_accion_mantenimiento "
				+ "               where "
				+ "                   cod_estado = '"+ CenManShared.getEmActiveStateMaintenanceAction() +"'"
				+ "                  and flg_gen_contad = 1  "+" AND ID_SECUENCIAL_ELEMENTOS IN "
				+ "(SELECT ID_SECUENCIAL_ELEMENTOS  FROM CENBDE_ELEMENTOS  "
				+" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( "
				+	" SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO "
				+	" WHERE ID_ZONA_HORARIA = " + loIdZonaHoraria + ")"
				+" CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
				+" AND NUM_NIVEL > " + CenManShared.getNumNivelElementos() +"))";
			}

			log.trace("CenManBatchAMObtainCounterUpdate Actualizado CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_ULT_GEN");
			myStatement=object.getConnection().createStatement();
			myStatement.executeUpdate(strSql);
			myStatement.close();

			// The counter refresh is committed before the next step, so it survives even when
			// later steps fail and are rolled back.
			object.getConnection().commit();

			////////////////////////////////////////////////////
			//ACTUALIZAR LA fEC_PROXIMA_GEN PARA LAS ACCIONES DE MANTENIMIENTO A GENERAR POR CONTADOR
			dateFecReferencia= new Date((new java.util.Date()).getTime());

			if(loIdZonaHoraria==null){
				// An action qualifies only if it is active, has no work order in progress, is not
				// calendar-driven, and some counter row's val_prox_gen is at or below the live
				// measurement. For example, with val_prox_gen 5000, a reading of 5120 qualifies
				// and 4990 does not.
				strSql=" UPDATE CENMAN_EM_ACCION_MANTENIMIENTO "+ " SET "+ " OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"+
					"        UPDATE_DATE = SYSDATE ,"+
					"        UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate',"+
					"        FEC_PROXIMA_GEN=TO_DATE ('"+dateFecReferencia.toString()+"' , 'YYYY-MM-DD' ) "+
					" where id_ot_curso is null "+
					" and cod_estado = '"+ CenManShared.getEmActiveStateMaintenanceAction() +"' "+
					" and id_accion_mto in (select id_accion_mto "+
					"  from CENMAN_EM_AC_MTO_GEN_CONTADOR "+
					"  where val_prox_gen is not null"+
					"  AND val_prox_gen <= (SELECT VALOR "+
					"  FROM CENBDM_V_MEDIDAS "+
					"  WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR)"+ "  )"+ " and flg_calendar = 0";
			}else{
				// This is the same due-action filter with the zone subtree appended as an extra
				// AND condition on the action's element.
				strSql=" UPDATE CENMAN_EM_ACCION_MANTENIMIENTO "+ " SET "+ " OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"+
				"        UPDATE_DATE = SYSDATE ,"+
				"        UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' ,"+
				"        FEC_PROXIMA_GEN=TO_DATE ('"+dateFecReferencia.toString()+"' , 'YYYY-MM-DD' ) "+
				" where id_ot_curso is null "+
				" and cod_estado = '"+ CenManShared.getEmActiveStateMaintenanceAction() +"' "+
				" and id_accion_mto in (select id_accion_mto "+
				"  from CENMAN_EM_AC_MTO_GEN_CONTADOR "+
				"  where val_prox_gen is not null"+
				"  AND val_prox_gen <= (SELECT VALOR "+
				"  FROM CENBDM_V_MEDIDAS "+
				"  WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR)"+ "  )"+ " and flg_calendar = 0"
				+ " AND ID_SECUENCIAL_ELEMENTOS IN "
				+ "(SELECT ID_SECUENCIAL_ELEMENTOS  FROM CENBDE_ELEMENTOS  "
				+" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( "
				+	" SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO "
				+	" WHERE ID_ZONA_HORARIA = " + loIdZonaHoraria + ")"
				+" CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
				+" AND NUM_NIVEL > " + CenManShared.getNumNivelElementos() +")";

			}
			log.trace("CenManBatchAMObtainCounterUpdate Actualizado CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN");
			myStatement=object.getConnection().createStatement();
			myStatement.executeUpdate(strSql);
			myStatement.close();

			object.getConnection().commit();

			//obtener las acciones cuya fecha proxima de generacion es menor
			//que la fecha de generacion seleccionada, para dar de alta sus ots
			String strMethodName="";
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues = new Vector();
			Vector vecResults = new Vector();

			// Each named query gets its arguments in this order. The global query takes only the
			// reference date. The per-node query takes the zone id, the level threshold, then the
			// date.
			if(loIdZonaHoraria==null){
				strMethodName="CENMAN_EM_BATCH_AmListGenContador";
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			}else{
				strMethodName="CENMAN_EM_BATCH_AmListGenContador_By_Node";
				vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
				vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			}

			// Arguments are nested one level deeper, with one inner vector per query run by the
			// query system.
			vecArgumentsValues.addElement(vecArgumentsForQuery1);

			// User, profile, language and country all come from the batch session object loaded at
			// the start.
			querySystem = new GcqsQuerySystem(strMethodName,vecArgumentsValues,object.getSession().getUser().getId(),object.getSession().getUser().getName(),object.getSession().getProfile().getId(),object.getSession().getLanguage().getLanguageCode(),
			object.getSession().getCountry().getCountryCode());


			// The shared connection lets the query see the committed updates and keeps the later
			// work in the same transaction.
			querySystem.setConnection(object.getConnection());
			ResultSet rs=null;
			querySystem.execute();


			vecResults = querySystem.getResults();

			CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();

			Vector vecAm=new Vector();

			CenmanEmAccionMantenimiento pAm = null;

			long loIdAM=0;
			// Each result entry is a vector holding the query's ResultSet at index 1.
			long size=vecResults.size();

			for(int i=0;i<size;i++){
				Vector vecAux= (Vector) vecResults.elementAt(i);
				rs= (ResultSet)vecAux.elementAt(1);

				// Every returned ID_ACCION_MTO is loaded as a full action entity on the batch
				// connection, and the entities are collected into vecAm.
				while(rs.next()){
					loIdAM=rs.getLong("ID_ACCION_MTO");
					pAm=new CenmanEmAccionMantenimiento();
					pAm=CenmanEmAccionMantenimiento.read(object.getConnection(),loIdAM);
					vecAm.addElement(pAm);
				}
			}
			long[][] loIdAccionesOpLock=new long[0][0];
			Vector vecamNoGeneradas=new Vector();
			// Generation gets the loaded actions, today's reference date, the session object with
			// its connection, and the batch process code.
			cenManEmAcOtHelper.cargaIdAcciones(vecAm,dateFecReferencia, object, CenManShared.getManProcessBatch(),loIdAccionesOpLock,vecamNoGeneradas);
		}catch(SQLException sqle){
			Log.getInstance().error(sqle.toString());
			// Uncommitted changes are undone before the original exception is rethrown.
			object.getConnection().rollback();
			throw sqle;
		}catch(GcqsQuerySystemException gcqse){
			Log.getInstance().error(gcqse.toString());
			object.getConnection().rollback();
			throw gcqse;
		}
		finally{
			// querySystem is still null when a failure happens before the query is built, so
			// statements are closed only once it exists.
			if(querySystem!=null){
				querySystem.closeStatements();
			}
			// En caso de encontrar otro error se debe deshacer
			// todas las operaciones realizadas sobre lo tablas
			// que forman parte de la OT
			object.getConnection().rollback();
			// The connection is returned even after an exception, using the same profile and name
			// it was borrowed under.
			Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),new CenManBatchAMObtainCounterUpdate().getClass().getName(), object.getConnection() );
			log.trace("CenManBatchAMObtainCounterUpdate END");
		}
	}
}
