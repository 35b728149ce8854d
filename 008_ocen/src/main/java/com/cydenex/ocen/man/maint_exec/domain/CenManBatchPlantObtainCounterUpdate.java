package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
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

/**
 * Batch step in three stages on one pooled connection: copy each counter's current measure into
 * VAL_ULT_GEN, set FEC_PROXIMA_GEN to today on templates whose counter has reached its threshold,
 * then load the templates due today and pass them to CenManEmAcOtHelper.cargaIdAcciones.
 */
public class CenManBatchPlantObtainCounterUpdate {
	
	/**
	 * Each SQL fragment starts with spaces so that concatenated pieces stay separate tokens; keep
	 * that padding when editing them.
	 */
	private static final String UPDATE_CENMAN_EM_PLANT_GEN_CONTADOR = " "
			+ "UPDATE CENMAN_EM_PLANT_GEN_CONTADOR";
	private static final String OPTIMIST_LOCK = " "
			+ " SET    OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,";
	/**
	 * Holds a quoted literal plus the trailing comma, so it must be followed by another SET
	 * assignment; it cannot end the SET list.
	 */
	private static final String CLASS = "'"+"com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantObtainCounterUpdate"+"' ,";
	/**
	 * Ends with a comma and therefore has to be followed by VAL_ULT_GEN.
	 */
	private static final String UPDATE_USER = "        UPDATE_USER = 'USR00001' ,      ";
	/**
	 * Scalar subquery: a counter with no row in CENBDM_V_MEDIDAS gets VAL_ULT_GEN set to NULL, and
	 * more than one row for the code makes the UPDATE fail.
	 */
	private static final String VAL_ULT_GEN = "        VAL_ULT_GEN = (SELECT VALOR";
	private static final String CENBDM_V_MEDIDAS = "  FROM CENBDM_V_MEDIDAS";
	private static final String ID_PLANTILLA = "  id_plantilla in (select id_plantilla ";
	private static final String WHERE = "  where ";
	private static final String CENMAN_EM_PLANTILLAS = "                   from cenman_em_plantillas";
	private static final String COD_ESTADO = "                   cod_estado = '";
	private static final String FLG_CALENDAR = " and flg_calendar = 0";
	private static final String CENBDM_V_MEDIDAS2 = "  FROM CENBDM_V_MEDIDAS ";
	private static final String _WHERE = "                where ";
	
	  /**
	   * Reassigned on every call and also used in finally.
	   */
	  private static Log log=null;
	  
	  @Override
	  public String toString(){ 
		    return ObjectAnalyzer.toString(this,false,true); 
		  }
	 
	/** 
	 *  @param loIdZonaHoraria
	 *  
	 *  Aplicación de reglas de negocio para el proceso de actualizar el contador, actualizar las plantillas
	 *  y generar las órdenes de trabajo, con recursos.
	 */

	  
  public static void executeMaintenanceBusiness(Long loIdZonaHoraria)
		throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, BusinessRuleException {
		 
		Date dateFecReferencia = null;
		GcqsQuerySystem querySystem = null;
		Statement myStatement = null;
    log = Log.getInstance();
    log.trace("CenManBatchAMObtainCounterUpdate INIT");
  
    CenManBatchSessionObject object =  CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
      
    // The same profile and class-name key must be used when the connection is returned in finally.
    object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantObtainCounterUpdate().getClass().getName()));
    try {
 
      // Each UPDATE is committed on its own, so the counter refresh stays in place even if a later
      // stage fails.
      object.getConnection().setAutoCommit(false);
      String strSql = "";
      // A null zone means every node; otherwise only templates whose element lies under the zone's
      // node.
      if(loIdZonaHoraria == null){
    	  // The four texts of this UPDATE differ only in timestamp function and hierarchy syntax;
    	  // a change to one has to be made in all of them.
    	  if (CenBdiComunHelper.isPostgreSql()) {
    		  strSql = UPDATE_CENMAN_EM_PLANT_GEN_CONTADOR
    		  		// modificamos el optimist lock
    		  		+ OPTIMIST_LOCK
    		  		// fecha de actualización
    		          + "        UPDATE_DATE = CURRENT_TIMESTAMP ,"
    				+ "        UPDATE_PROGRAM = " + CLASS
    				+ UPDATE_USER
    				+ VAL_ULT_GEN + CENBDM_V_MEDIDAS
    				+ "  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR)"
    				// actualizar las plantillas en estado 
    				+ WHERE + ID_PLANTILLA
    				// de las plantillas seleccionadas
    				+ CENMAN_EM_PLANTILLAS
    				// operativo
    				+ _WHERE + COD_ESTADO
							+ CenManShared.getEmActiveStateMaintenanceAction() + "'"
    				// y generación de contadores
    				+ "                   and flg_gen_contad = 1) ";
	    	  
    	  }
    	  else{
    		  strSql = UPDATE_CENMAN_EM_PLANT_GEN_CONTADOR
    		  		// modificamos el optimist lock
    		  		+ OPTIMIST_LOCK
    		  		// fecha de actualización
    		          + "        UPDATE_DATE = SYSDATE ,"
    				+ "        UPDATE_PROGRAM = " + CLASS
    				+ UPDATE_USER
    				+ VAL_ULT_GEN + CENBDM_V_MEDIDAS
    				+ "  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR)"
    				// actualizar las plantillas en estado 
    				+ WHERE + ID_PLANTILLA
    				// de las plantillas seleccionadas
    				+ CENMAN_EM_PLANTILLAS
    				// operativo
    				+ _WHERE + COD_ESTADO
							+ CenManShared.getEmActiveStateMaintenanceAction() + "'"
    				// y generación de contadores
    				+ "                   and flg_gen_contad = 1) ";

    	  }
      }
      else{
    	  // Here the zone must map to exactly one node, because the element lookup uses "=" on a
    	  // subquery. Descendants are found by prefix match on COD_JERARQUIA, which also includes
    	  // the node itself when its NUM_NIVEL passes the level test.
    	  if (CenBdiComunHelper.isPostgreSql()) {
    		  strSql = UPDATE_CENMAN_EM_PLANT_GEN_CONTADOR
    		  		// modificamos el optimist lock
    		  		+ OPTIMIST_LOCK
    		  		// fecha de actualización
    		          + "        UPDATE_DATE = CURRENT_TIMESTAMP ,"
    				+ "        UPDATE_PROGRAM = " + CLASS
    				+ UPDATE_USER
    				+ VAL_ULT_GEN + CENBDM_V_MEDIDAS
    				+ "  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR)"
    				// actualizar las plantillas en estado 
    				+ WHERE + ID_PLANTILLA
    				// de las plantillas seleccionadas
    				+ CENMAN_EM_PLANTILLAS
    				// operativo
    				+ _WHERE + COD_ESTADO
							+ CenManShared.getEmActiveStateMaintenanceAction() + "'"
    				// y generación de contadores
    				+ "                   and flg_gen_contad = 1"
    				// para el nodo indicado y sus descendientes
    				+ "   AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
    				+ " FROM CENBDE_ELEMENTOS " + " WHERE COD_JERARQUIA LIKE (select cod_jerarquia from cenbde_elementos where "
    						+ "id_secuencial_elementos =" + " (  SELECT ID_SECUENCIAL_ELEMENTOS"
    						+ " FROM CENBDT_ZONA_HORARIA_NODO" + "  WHERE ID_ZONA_HORARIA = "+loIdZonaHoraria+") ) || '%' "
    								+ "AND NUM_NIVEL > "+CenManShared.getNumNivelElementos()+"))"; 
	    	  
    	  }
    	  else{
    		  // Oracle walks the tree from the zone's nodes through COD_FUNCIONAL_PADRE. Because
    		  // the level test sits inside CONNECT BY, it limits which children are followed,
    		  // while the start rows are kept whatever their level.
    		  strSql = UPDATE_CENMAN_EM_PLANT_GEN_CONTADOR
    				// modificamos el optimist lock
    				+ OPTIMIST_LOCK
    				// fecha de actualización
    				+ "        UPDATE_DATE = SYSDATE ,"
    				+ "        UPDATE_PROGRAM = " + CLASS
					+ UPDATE_USER
					+ VAL_ULT_GEN + CENBDM_V_MEDIDAS
					+ "  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR)"
					// actualizar las plantillas en estado
					+ WHERE + ID_PLANTILLA
					// de las plantillas seleccionadas
					+ CENMAN_EM_PLANTILLAS
					// operativo
					+ _WHERE + COD_ESTADO
							+ CenManShared.getEmActiveStateMaintenanceAction() + "'"
    				// y generación de contadores
    				+ "                   and flg_gen_contad = 1"
    				// para el nodo indicado y sus descendientes
    				+ "   AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
    				+ " FROM CENBDE_ELEMENTOS " + "  START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN("
    				+ "  SELECT ID_SECUENCIAL_ELEMENTOS" + " FROM CENBDT_ZONA_HORARIA_NODO"
    				+ "  WHERE ID_ZONA_HORARIA = " + (loIdZonaHoraria)
    				+ ") CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
    				+ " AND NUM_NIVEL > "+CenManShared.getNumNivelElementos()+"))";;     	  
    	  }
      }
      
      // Se actualiza el valor de la última generación en la tabla "CENMAN_EM_PLANT_GEN_CONTADOR"
      log.trace("CenManBatchAMObtainCounterUpdate Actualizado CENMAN_EM_PLANT_GEN_CONTADOR.VAL_ULT_GEN");
      myStatement = object.getConnection().createStatement();
      myStatement.executeUpdate(strSql);
      myStatement.close();
      // Committed before FEC_PROXIMA_GEN is recalculated.
      object.getConnection().commit();
      
      // Se actualiza la fecha de la siguiente generación en la tabla "CENMAN_EM_PLANTILLAS"
      dateFecReferencia = new Date(new java.util.Date().getTime());
      // Chooses due templates. Example: val_prox_gen 1000 with a current measure of 1200 is due,
      // but 950 is not. A null measure or a null val_prox_gen never qualifies. Templates with a
      // work order in progress, or with flg_calendar set, are skipped.
      if(loIdZonaHoraria == null){
    	  
    	  if (CenBdiComunHelper.isPostgreSql()) {
    		  //PostgreSql
    		  strSql = " UPDATE CENMAN_EM_PLANTILLAS "
    	                + " SET   " 
    	                // modificamos el optimist lock
    	                + " OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"
    	                + "         UPDATE_DATE = CURRENT_TIMESTAMP ,"
    	                + "         UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantObtainCounterUpdate',"
    	                + "        FEC_PROXIMA_GEN=TO_DATE ('" + (dateFecReferencia.toString()) + "' , 'YYYY-MM-DD' ) "
    	                + " where id_ot_curso is null "
    	                // cuyo estado sea
    	                + " and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "' "
    	                // activo, que tengan contador y cuyo valor de la siguiente generación sea menor o igual al valor último
    	                // que informado en la medida
    	                + " and id_plantilla in (select id_plantilla "
    	                // se seleccionarán aquellas plantillas de estado activas y que tengan contadores
    	                + "  from CENMAN_EM_PLANT_GEN_CONTADOR "  
    	                // y cuyos valores de la siguiente generación sea menor o igual al valor del contador
    	                + "  where val_prox_gen is not null "
    	                + " AND val_prox_gen <= (SELECT VALOR " + CENBDM_V_MEDIDAS2 + 
    	                        "  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR) " + " )" 
    	                // y que no sean de calendario
    	                + FLG_CALENDAR;
    	  }
    	  else{
    		  //Oracle
    		  strSql = " UPDATE CENMAN_EM_PLANTILLAS "
    	                + " SET   " 
    	                // modificamos el optimist lock
    	                + " OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"
    	                + "         UPDATE_DATE = SYSDATE ,"
    	                + "         UPDATE_PROGRAM = 'com.cydenex.ocen.man.maint_exec.domain.CenManBatchPlantObtainCounterUpdate',"
    	                + "        FEC_PROXIMA_GEN=TO_DATE ('" + (dateFecReferencia.toString()) + "' , 'YYYY-MM-DD' ) "
    	                + " where id_ot_curso is null "
    	                // cuyo estado sea
    	                + " and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "' "
    	                // activo, que tengan contador y cuyo valor de la siguiente generación sea menor o igual al valor último
    	                // que informado en la medida
    	                + " and id_plantilla in (select id_plantilla "
    	                // se seleccionarán aquellas plantillas de estado activas y que tengan contadores
    	                + "  from CENMAN_EM_PLANT_GEN_CONTADOR "  
    	                // y cuyos valores de la siguiente generación sea menor o igual al valor del contador
    	                + "  where val_prox_gen is not null "
    	                + " AND val_prox_gen <= (SELECT VALOR " + CENBDM_V_MEDIDAS2 + 
    	                        "  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR) " + " )" 
    	                // y que no sean de calendario
    	                + FLG_CALENDAR;
    	  }
      }
      else{
    	  
    	  // The same zone-and-level rules as the first UPDATE apply here.
    	  if (CenBdiComunHelper.isPostgreSql()) {
    		 //PostgreSQL
    		  strSql = " UPDATE CENMAN_EM_PLANTILLAS "
    	                + " SET   " 
    	                // modificamos el optimist lock
    	                + " OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"
    	                + "         UPDATE_DATE = CURRENT_TIMESTAMP ,"
    	                + "         UPDATE_PROGRAM = " + CLASS
    	                + "         FEC_PROXIMA_GEN=TO_DATE ('" + (dateFecReferencia.toString()) + "' , 'YYYY-MM-DD' ) "
    	                + " where id_ot_curso is null "
    	                // cuyo estado sea
    	                + " and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "' "
    	                // activo, que tengan contador y cuyo valor de la siguiente generación sea menor o igual al valor último
    	                // que informado en la medida
    	                + " and id_plantilla in (select id_plantilla "
    	                // se seleccionarán aquellas plantillas de estado activas y que tengan contadores
    	                + "  from CENMAN_EM_PLANT_GEN_CONTADOR "  
    	                // y cuyos valores de la siguiente generación sea menor o igual al valor del contador
    	                + "  where val_prox_gen is not null "
    	                + " AND val_prox_gen <= (SELECT VALOR " + CENBDM_V_MEDIDAS2 + 
    	                        "  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR) " + " )" 
    	                // y que no sean de calendario
    	                + FLG_CALENDAR
    	                // para el nodo indicado y sus descendientes
    	                + " AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
    	                + " FROM CENBDE_ELEMENTOS " + " WHERE COD_JERARQUIA LIKE (select cod_jerarquia from cenbde_elementos where "
    	                + "id_secuencial_elementos =" 
    	                + " (  SELECT ID_SECUENCIAL_ELEMENTOS" 
    	                + " FROM CENBDT_ZONA_HORARIA_NODO" 
    	                + "  WHERE ID_ZONA_HORARIA = "+loIdZonaHoraria+") ) || '%' "
    	                        + "AND NUM_NIVEL > "+CenManShared.getNumNivelElementos()+")";;
    	  }
    	  else{
    		//Oracle
    		  strSql = " UPDATE CENMAN_EM_PLANTILLAS "
    	                + " SET   " 
    	                // modificamos el optimist lock
    	                + " OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ,"
    	                + "         UPDATE_DATE = SYSDATE ,"
    	                + "         UPDATE_PROGRAM = " + CLASS
    	                + "         FEC_PROXIMA_GEN=TO_DATE ('" + (dateFecReferencia.toString()) + "' , 'YYYY-MM-DD' ) "
    	                + " where id_ot_curso is null "
    	                // cuyo estado sea
    	                + " and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "' "
    	                // activo, que tengan contador y cuyo valor de la siguiente generación sea menor o igual al valor último
    	                // que informado en la medida
    	                + " and id_plantilla in (select id_plantilla "
    	                // se seleccionarán aquellas plantillas de estado activas y que tengan contadores
    	                + "  from CENMAN_EM_PLANT_GEN_CONTADOR "  
    	                // y cuyos valores de la siguiente generación sea menor o igual al valor del contador
    	                + "  where val_prox_gen is not null "
    	                + " AND val_prox_gen <= (SELECT VALOR " + CENBDM_V_MEDIDAS2 + 
    	                        "  WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR) " + " )" 
    	                // y que no sean de calendario
    	                + FLG_CALENDAR
    	                // para el nodo indicado y sus descendientes
    	                + " AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
    	                + " FROM CENBDE_ELEMENTOS " + "  START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN("
    	                + "  SELECT ID_SECUENCIAL_ELEMENTOS" + " FROM CENBDT_ZONA_HORARIA_NODO"
    	                + "  WHERE ID_ZONA_HORARIA = " + (loIdZonaHoraria)
    	                + ") CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
    	                + " AND NUM_NIVEL > "+CenManShared.getNumNivelElementos()+")";    	    	  
    	  }    	  
      }
      
      // Se actualiza la fecha de la siguiente generación en la tabla CENMAN_EM_PLANTILLAS
      log.trace("CenManBatchAMObtainCounterUpdate Actualizado CENMAN_EM_PLANTILLAS.FEC_PROXIMA_GEN");
      myStatement = object.getConnection().createStatement();
      myStatement.executeUpdate(strSql);
      myStatement.close();
      // The query below must see the new FEC_PROXIMA_GEN values, so this commit comes before it.
      object.getConnection().commit();
      
      // Se establece la llamada al "GcqsQuerySystem" de la query de plantillas con contador
      String strMethodName = "";
      Vector vecArgumentsForQuery1 = new Vector();
	  Vector vecArgumentsValues = new Vector();
      Vector vecResults = new Vector();
            
      // The arguments are given by position: zone, level limit, then the same date that was
      // written to FEC_PROXIMA_GEN, so the query picks up exactly the templates just marked.
      if(loIdZonaHoraria == null){
    	  strMethodName  = "CENMAN_EM_BATCH_PlantListGenContador";
	      
          vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));

      }
      else{
    	  strMethodName  = "CENMAN_EM_BATCH_PlantListGenContador_By_Node";
    	  vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
    	  vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
    	  vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
      }      
	  
	  // vecArgumentsValues holds one argument vector per query, and only one query runs here.
	  vecArgumentsValues.addElement(vecArgumentsForQuery1);
	  
      // User, profile, language and country are taken from the batch session object.
      querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, object.getSession().getUser().getId(), 
    		  object.getSession().getUser().getName(), object.getSession().getProfile().getId(), 
    		  object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
	  // The query runs on the step's connection, so it is released and rolled back together with
	  // it.
	  querySystem.setConnection(object.getConnection());
	  querySystem.execute();
	  
	  // Vector con los valores obtenidos en la query de plantillas con contador.
      vecResults = querySystem.getResults();            
      
      // Se creará un vector con las plantillas.
      CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
	  Vector vecAm = new Vector();
      CenmanEmPlantillas pAm = null;
      long loIdAM  = 0;
      
      // Se recorre el vector de resultados obtenidos en la query y se va guardando en un vector de plantillas.
      long size = vecResults.size();
		// Each result element is a vector whose index 1 holds the ResultSet.
		for (int i = 0; i < size; i++) {
			Vector vecAux = (Vector) vecResults.elementAt(i);
			ResultSet rs = (ResultSet) vecAux.elementAt(1);
			while (rs.next()) {
				loIdAM = rs.getLong("ID_PLANTILLA");
				pAm = new CenmanEmPlantillas();
				// Templates are added in the order of the rows; an ID that appears in several rows
				// is read and added again.
				pAm = CenmanEmPlantillas.read(object.getConnection(), loIdAM);
				vecAm.addElement(pAm);
			}
		}
		
		// Se cargan las acciones de las plantillas obtenidas
		long[][] loIdAccionesOpLock = new long[0][0];
		Vector vecamNoGeneradas = new Vector();
		cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, object, CenManShared.getManProcessBatch(),
				loIdAccionesOpLock, vecamNoGeneradas);
		      
      
    } catch (SQLException sqle){
      Log.getInstance().error(sqle.toString());
      object.getConnection().rollback();
      throw sqle;
    } catch (GcqsQuerySystemException gcqse) {
      Log.getInstance().error(gcqse.toString());
      object.getConnection().rollback();
      throw gcqse;  
    }finally{
    	// la consulta puede no haberse creado si falla una de las actualizaciones previas
    	if (querySystem != null) {
    		querySystem.closeStatements();
    	}
      // This also runs when the method succeeds, so anything still uncommitted on the connection
      // at this point is undone before it goes back to the pool.
      object.getConnection().rollback();
      Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantObtainCounterUpdate().getClass().getName(), object.getConnection());      
      log.trace("CenManBatchAMObtainCounterUpdate END");
    }
  }


}
