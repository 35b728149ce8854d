/*
 * Refreshes counter-driven maintenance actions and then generates work orders for the ones that
 * came due. executeMaintenanceBusiness takes a pooled connection with autocommit off and runs two
 * UPDATE statements, committing after each. The first copies each counter's current measurement
 * into VAL_ULT_GEN. The second stamps today's date into FEC_PROXIMA_GEN for actions whose counter
 * threshold has been reached. It then runs a named query that lists action ids, loads each action,
 * and hands the list to CenManEmAcOtHelper.cargaIdAcciones. A null time-zone id covers every
 * active action; a non-null one restricts the work to elements under that zone's nodes, with
 * separate SQL for Oracle and PostgreSQL.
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
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * <p>Method to obtain the work orders that has to be generated in the Batch 
 * for an Maintenance Action.</p>
 * <p> </p>
 * <p>Methods:</p>
 * <p>executeMaintenanceBusiness(Long loIdZonaHoraria)</p>
 * 
 */
public class CenManBatchAMObtainCounterUpdate
{
    /**
     * SQL fragment that the zone id is appended to directly, so the id ends up in the statement
     * text rather than in a bind parameter.
     */
    private static final String WHERE_ID_ZONA_HORARIA = " WHERE ID_ZONA_HORARIA = ";

    /**
     * SQL fragment completed with CenManShared.getNumNivelElementos(); it limits the selected
     * elements to levels strictly above that value.
     */
    private static final String AND_NUM_NIVEL = " AND NUM_NIVEL > ";

    /**
     * Opens a quoted literal, so each use must append the state code followed by a closing "'".
     */
    private static final String AND_COD_ESTADO = " and cod_estado = '";
    
	/** Logging facility */
	private static Log	log	= null;
	
	/**
	 * Builds the text by delegating to ObjectAnalyzer; the class has no instance fields of its
	 * own, and all of its work happens in the static method.
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * <p>This method gets 3 Vectors from BD and updates the tables:</p>
	 * <p> </p>
	 * <p>Vector 1:
	 * <li>Scheduling telmeasurements</li>
	 * <li>Location: CENMAN_EM_AC_MTO_GEN_CONTADOR</li>
	 * <li>Updated fields: VAL_ULT_GEN</li>
	 * <p></p>
	 * <p>Vector 2:
	 * <li>Maintenance Action</li>
	 * <li>Location: CENMAN_EM_ACCION_MANTENIMIENTO</li>
	 * <li>Updated fields: FEC_PROXIMA_GEN</li>
	 * <p></p>
	 * <p>Vector 3:
	 * <li>Information of the CMA to generate Work Orders</li>
	 * <li>Location: tables consulted by querysystem CENMAN_EM_BATCH_AmListGenContador or 
	 * CENMAN_EM_BATCH_AmListGenContador_By_Node</li>
	 */
		
	/**
	 * <p>This method analyzes all Maintenance Actions that are for the moment alive, obtains variation 
	 * for telecontrol measurements for the ones that have flg_gen_contad is true, and it's call in
	 * order to get CMA's to generate work orders. Next it uses CenManEmAcOtHelper.cargaIdAcciones()
	 * to generate Work Orders</p>
	 * <p> </p>
	 * <p> isf.util.GcqsQuerySystem, used for queries to the DB.</p>
	 * <p> </p>
	 * <p>It updates the tables:</p>
	 * <p> </p>
	 * <p>- CENMAN_EM_AC_MTO_GEN_CONTADOR </p>
	 * <p>- CENMAN_EM_ACCION_MANTENIMIENTO</p>
	 */
	public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, BusinessRuleException, InvalidRequest
	{
		// Declared outside the try so that the finally block can close the query system's
		// statements even when an earlier step throws.
		GcqsQuerySystem querySystem=null;
		Date			dateFecReferencia=null;
		Statement myStatement=null;
    
		// The static log field is assigned on every call, and the traces and the finally block use
		// it afterwards.
		log = Log.getInstance();
		log.trace("CenManBatchAMObtainCounterUpdate INIT");
		//obtain the batch session object and its DB connection
		CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchAMObtainCounterUpdate().getClass().getName()));
		try
		{
			//turning off autocommit
			object.getConnection().setAutoCommit(false);
			
			String strSql = "";
			// A null zone id means no zone filter, so every active action with flg_gen_contad = 1
			// is processed.
			if (loIdZonaHoraria == null)
			{
			    // Only Oracle and PostgreSQL get SQL text; the two strings in each pair differ
			    // only in the current-time function, SYSDATE or now().
			    if (CenBdiComunHelper.isOracle())
			    {
			        // The scalar subquery takes each counter's VALOR from CENBDM_V_MEDIDAS by
			        // matching COD_MEDIDA to COD_CONTADOR. For example, a reading of 1500 sets
			        // VAL_ULT_GEN to 1500. A counter with no measurement row gets NULL, and more
			        // than one matching row makes the statement fail.
			        strSql = " UPDATE CENMAN_EM_AC_MTO_GEN_CONTADOR " 
			            + " SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
			            + "       UPDATE_DATE = SYSDATE , "
			            + "       UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' , "
			            + "       UPDATE_USER = 'USR000000' , " 
			            + "             VAL_ULT_GEN = (SELECT VALOR " 
			            + " FROM CENBDM_V_MEDIDAS " 
			            + " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
			            + " where   id_accion_mto in (select id_accion_mto "
			            + "                   from cenman_em_accion_mantenimiento " 
			            + "               where "  
			            + "                   cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'" 
			            + "                  and flg_gen_contad = 1) ";    				
			    }
			    else if (CenBdiComunHelper.isPostgreSql())
			    {
			        strSql = " UPDATE CENMAN_EM_AC_MTO_GEN_CONTADOR " 
			            + " SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
			            + "       UPDATE_DATE = now() , "
			            + "       UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' , "
			            + "       UPDATE_USER = 'USR000000' , " 
			            + "             VAL_ULT_GEN = (SELECT VALOR " 
			            + " FROM CENBDM_V_MEDIDAS " 
			            + " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
			            + " where   id_accion_mto in (select id_accion_mto "
			            + "                   from cenman_em_accion_mantenimiento " 
			            + "               where "  
			            + "                   cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'" 
			            + "                  and flg_gen_contad = 1) ";    				
				}
			}
			else
			{
			    // With a zone id, only actions whose element lies under that zone's nodes in
			    // CENBDT_ZONA_HORARIA_NODO are touched.
			    if (CenBdiComunHelper.isOracle())
			    {
			        // START WITH picks the zone's nodes, and CONNECT BY descends from each parent
			        // COD_FUNCIONAL to its children. The appended NUM_NIVEL condition belongs to
			        // the CONNECT BY clause, so it governs which children are followed, while the
			        // start rows are kept whatever their level.
			        strSql = " UPDATE CENMAN_EM_AC_MTO_GEN_CONTADOR " 
			            + " SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
			            + "       UPDATE_DATE = SYSDATE , "
			            + "       UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' , "
			           	+ "       UPDATE_USER = 'USR000000' , " 
			            + "             VAL_ULT_GEN = (SELECT VALOR " 
			            + " FROM CENBDM_V_MEDIDAS " 
			            + " WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
			            + " where   id_accion_mto in (select id_accion_mto "
			            + "                   from cenman_em_accion_mantenimiento " 
			            + "               where "  
			            + "                   cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'" 
			            + "                  and flg_gen_contad = 1 "
			            + "   AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
			            + " FROM CENBDE_ELEMENTOS  "
			            + " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN("
			            + " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO "
			            + WHERE_ID_ZONA_HORARIA + loIdZonaHoraria 
			            + ") CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
			            + AND_NUM_NIVEL + CenManShared.getNumNivelElementos() + "))";    				
			    }
			    else if (CenBdiComunHelper.isPostgreSql())
			    {
			        // PostgreSQL has no CONNECT BY. The subtree is taken instead as every element
			        // whose cod_jerarquia starts with any zone node's code, which is a prefix
			        // match via LIKE.
			        strSql = "UPDATE CENMAN_EM_AC_MTO_GEN_CONTADOR " 
			            + "SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
			            + "UPDATE_DATE = now() , "
			            + "UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' , "
			            + "UPDATE_USER = 'USR000000' , " 
			            + "VAL_ULT_GEN = (SELECT VALOR " 
			            + "FROM CENBDM_V_MEDIDAS " 
			            + "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
			            + "where id_accion_mto in (select id_accion_mto " 
			            + "from cenman_em_accion_mantenimiento " 
			            + "where cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'" 
			            + " and flg_gen_contad = 1 "
			            + "AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
			            + " FROM CENBDE_ELEMENTOS where cod_jerarquia like"  
			            + " any (select aux.cod_jerarquia || '%' from cenbde_elementos aux where aux.id_secuencial_elementos IN("
			            + " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO"
			            + WHERE_ID_ZONA_HORARIA + loIdZonaHoraria 
			            + "))" 
			            + AND_NUM_NIVEL + CenManShared.getNumNivelElementos() + "))";    				
				}
			}
			// The trace is written before the statement runs, so it appears even if executeUpdate
			// then throws.
			log.trace("CenManBatchAMObtainCounterUpdate Actualizado CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_ULT_GEN");
			myStatement = object.getConnection().createStatement();
			// The row count is discarded; zero matching rows is not treated as an error.
			myStatement.executeUpdate(strSql);
			myStatement.close();
			//updating tables

			object.getConnection().commit();
			//set date referencia 
			dateFecReferencia = new Date((new java.util.Date().getTime()));
			if (loIdZonaHoraria == null)
			{
			    if (CenBdiComunHelper.isOracle())
			    {
					// An action is marked only if it has no work order in progress (id_ot_curso
					// null), is in the active state, is not calendar-driven (flg_calendar = 0),
					// and has at least one counter whose non-null val_prox_gen is at or below the
					// current reading. For example, val_prox_gen 1000 with a reading of 1200 marks
					// the action, while 1300 does not.
					strSql = " UPDATE CENMAN_EM_ACCION_MANTENIMIENTO " 
					+ " SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , " 
					+ "        UPDATE_DATE = SYSDATE , " 
					+ "        UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate'," 
					+ "        FEC_PROXIMA_GEN=TO_DATE ('"+dateFecReferencia.toString()+"' , 'YYYY-MM-DD' ) " 
					+ " where id_ot_curso is null "
					+ AND_COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "' " 
					+ " and id_accion_mto in (select id_accion_mto " 
					+ "   from CENMAN_EM_AC_MTO_GEN_CONTADOR  " 
					+ "   where val_prox_gen is not null " 
					+ " AND val_prox_gen <= (SELECT VALOR " 
					+ "   FROM CENBDM_V_MEDIDAS  " 
					+ "   WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
					+ " )" 
					+ " and flg_calendar = 0";
			    }
			    else if (CenBdiComunHelper.isPostgreSql())
			    {
					strSql = " UPDATE CENMAN_EM_ACCION_MANTENIMIENTO " 
					+ " SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , " 
					+ "        UPDATE_DATE = now() , " 
					+ "        UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate'," 
					+ "        FEC_PROXIMA_GEN=TO_DATE ('"+dateFecReferencia.toString()+"' , 'YYYY-MM-DD' ) " 
					+ " where id_ot_curso is null "
					+ AND_COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "' " 
					+ " and id_accion_mto in (select id_accion_mto " 
					+ "   from CENMAN_EM_AC_MTO_GEN_CONTADOR  " 
					+ "   where val_prox_gen is not null " 
					+ " AND val_prox_gen <= (SELECT VALOR " 
					+ "   FROM CENBDM_V_MEDIDAS  " 
					+ "   WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
					+ " )" 
					+ " and flg_calendar = 0";
			    }
			}
			else
			{
			    // The same due-action filter as the null-zone case, narrowed to elements in the
			    // zone's subtree; this step runs after the first commit, so it compares against
			    // freshly refreshed counters.
			    if (CenBdiComunHelper.isOracle())
			    {
					// As in the first update, the NUM_NIVEL condition here is part of the CONNECT
					// BY clause.
					strSql = " UPDATE CENMAN_EM_ACCION_MANTENIMIENTO " 
					+ " SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , " 
					+ "         UPDATE_DATE = SYSDATE , " 
					+ "         UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' , " 
					+ "         FEC_PROXIMA_GEN=TO_DATE ('"+dateFecReferencia.toString()+"' , 'YYYY-MM-DD' ) " 
					+ " where id_ot_curso is null " 
					+ AND_COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "' " 
					+ " and id_accion_mto in (select id_accion_mto " 
					+ "    from CENMAN_EM_AC_MTO_GEN_CONTADOR " 
					+ "    where val_prox_gen is not null " 
					+ " AND val_prox_gen <= (SELECT VALOR " 
					+ "    FROM CENBDM_V_MEDIDAS " 
					+ "    WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) "
					+ "    ) " 
					+ " and flg_calendar = 0 "
					+ " AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS"
					+ " FROM CENBDE_ELEMENTOS " 
					+ " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN("
					+ " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO "
					+ WHERE_ID_ZONA_HORARIA + loIdZonaHoraria 
					+ ") CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
					+ AND_NUM_NIVEL + CenManShared.getNumNivelElementos() + ")";
			    }
			    else if (CenBdiComunHelper.isPostgreSql())
			    {
					// The PostgreSQL variant selects the subtree by cod_jerarquia prefix matching
					// instead of CONNECT BY, and applies NUM_NIVEL as an ordinary WHERE condition
					// on every matched element.
					strSql = "UPDATE CENMAN_EM_ACCION_MANTENIMIENTO "
					+ "SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , "
					+ "UPDATE_DATE = now() , "
					+ "UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchAMObtainCounterUpdate' , " 
					+ "FEC_PROXIMA_GEN=TO_DATE ('" + dateFecReferencia.toString() + "' , 'YYYY-MM-DD' ) "
					+ "where id_ot_curso is null"
					+ AND_COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "' "
					+ "and id_accion_mto in (select id_accion_mto "
					+ "from CENMAN_EM_AC_MTO_GEN_CONTADOR "
					+ "where val_prox_gen is not null "
					+ "AND val_prox_gen <= (SELECT VALOR " 
					+ "FROM CENBDM_V_MEDIDAS "
					+ "WHERE COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) ) "
					+ "and flg_calendar = 0 "
					+ "AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
					+ "FROM CENBDE_ELEMENTOS where cod_jerarquia like " 
					+ "any (select aux.cod_jerarquia || '%' from cenbde_elementos aux where aux.id_secuencial_elementos IN("
					+ "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO"
					+ WHERE_ID_ZONA_HORARIA + loIdZonaHoraria 
					+ "))"
					+ AND_NUM_NIVEL + CenManShared.getNumNivelElementos() + ")";
				}
			}
			log.trace("CenManBatchAMObtainCounterUpdate Actualizado CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN");
			myStatement = object.getConnection().createStatement();
			myStatement.executeUpdate(strSql);
			// The statement is closed here rather than in finally, so if executeUpdate throws, it
			// is left for the connection cleanup.
			myStatement.close();
			//updating tables
			
			object.getConnection().commit();
			
			//retrieving Vector 3
			String strMethodName = "";
			// GcqsQuerySystem takes a Vector of argument vectors; here that outer vector holds a
			// single positional argument vector.
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues = new Vector();
			Vector vecResults = new Vector();
			if (loIdZonaHoraria == null)
			{
				// The all-zones query takes only the reference date as its argument.
				strMethodName = "CENMAN_EM_BATCH_AmListGenContador";
				vecArgumentsForQuery1.addElement(String.valueOf( dateFecReferencia ));
			}
			else
			{
				// The zone query takes, in order, the zone id, the level limit and the reference
				// date; the order must match the parameters of the named query.
				strMethodName = "CENMAN_EM_BATCH_AmListGenContador_By_Node";
				vecArgumentsForQuery1.addElement(String.valueOf( loIdZonaHoraria ));
				vecArgumentsForQuery1.addElement(String.valueOf( CenManShared.getNumNivelElementos()));
				vecArgumentsForQuery1.addElement(String.valueOf( dateFecReferencia ));
			}
			vecArgumentsValues.addElement(vecArgumentsForQuery1);
			// User, profile, language and country all come from the batch session object obtained
			// at the start.
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,  
					object.getSession().getUser().getId(),
					object.getSession().getUser().getName(),
					object.getSession().getProfile().getId(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode());
			// Sharing the method's connection makes the query read the rows that the two updates
			// just committed.
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
			//recuperamos resultados
			vecResults = querySystem.getResults();
	
			//query to the vector and generate work orders
			CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
			Vector vecAm = new Vector(); //vector with accions
			CenmanEmAccionMantenimiento pAm = null;
			long loIdAM = 0;
			// Each result entry is a Vector whose element at index 1 is a ResultSet; the loop
			// reads only its ID_ACCION_MTO column.
			long size = vecResults.size();
			for(int i = 0; i < size; i++ ){
				Vector vecAux = (Vector)vecResults.elementAt(i);
				ResultSet rs = (ResultSet)vecAux.elementAt(1);
				while(rs.next()){
					loIdAM = rs.getLong("ID_ACCION_MTO");
					pAm = new CenmanEmAccionMantenimiento();
					// Every row triggers a full read of the action, so an id returned twice is
					// loaded and added twice.
					pAm = CenmanEmAccionMantenimiento.read( object.getConnection(), loIdAM );
					vecAm.addElement(pAm);//adding to vector
				}
			}
			// An empty 0x0 array and an empty Vector are passed to cargaIdAcciones; this method
			// never reads either of them afterwards.
			long[][] loIdAccionesOpLock = new long[0][0];
			Vector vecamNoGeneradas = new Vector();
			//generating work orders
			cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, object,CenManShared.getManProcessBatch(),loIdAccionesOpLock,vecamNoGeneradas);
		}
		catch(SQLException sqle)
		{
			// Only SQL and query-system failures are logged and rolled back here before the same
			// exception is rethrown; other exception types pass straight to the finally block.
			Log.getInstance().error(sqle.toString());
	
			object.getConnection().rollback();
			throw sqle;
		}
		catch(GcqsQuerySystemException gcqse)
		{
			Log.getInstance().error(gcqse.toString());
	
			object.getConnection().rollback();
			throw gcqse;
		}
		finally
		{
			// querySystem stays null if a failure happens before it is built, so closing its
			// statements, and with them the ResultSets read above, is guarded.
			if (querySystem != null)
			{
				querySystem.closeStatements();
			}
			// This rollback runs on every exit, so anything left uncommitted on the connection
			// since the second commit is discarded, including after a normal return.
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchAMObtainCounterUpdate().getClass().getName(), object.getConnection());
			// The END trace is written on both the success path and the failure path.
			log.trace("CenManBatchAMObtainCounterUpdate END");
		}
	}

}
