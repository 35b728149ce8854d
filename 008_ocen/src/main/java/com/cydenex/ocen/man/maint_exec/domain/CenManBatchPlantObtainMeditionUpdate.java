/*
 * Sets the next generation date to today on maintenance templates whose measurement condition is
 * met, then loads those templates and passes them to CenManEmAcOtHelper.cargaIdAcciones. Each
 * table gets one UPDATE, built as one of four SQL variants depending on whether a zone id is given
 * and whether the database is PostgreSQL. CENMAN_EM_PLANTILLAS is updated and committed first,
 * then CENMAN_EM_PLANT_GEN_MEDIDA. A named GcqsQuerySystem query then lists the affected templates
 * on the same pooled connection, and each one is read into a CenmanEmPlantillas. The connection is
 * borrowed at the start and always returned in the finally block.
 */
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
 * The CenManBatchPlantObtainMeditionUpdate business logic class.
 */
public class CenManBatchPlantObtainMeditionUpdate {



	//Common parts of the string which is used to updating CENMAN_EM_PLANTILLAS table
	private static final String UPDATE_CENMAN_EM_PLANTILLAS = " UPDATE CENMAN_EM_PLANTILLAS";

	// if the user is using PostgreSQL, UPDATE_DATE can't be resolved with
	// sysdate necessary the argument CURRENT_TIMESTAMP.
	private static final String UPDATE_DATE = " UPDATE_DATE = CURRENT_TIMESTAMP ,";
	/**
	 * The caller appends the reference date as a yyyy-mm-dd string and then "' , 'YYYY-MM-DD' )",
	 * which closes the quote opened here and tells TO_DATE the format.
	 */
	private static final String FEC_PROXIMA_GEN =  ", FEC_PROXIMA_GEN=TO_DATE ('";
	/**
	 * Limits the template update to rows whose id_ot_curso is null. Templates with a value there
	 * keep their date even when their measurement matches.
	 */
	private static final String ID_OT_CURSO_IS_NULL = " where id_ot_curso is null";
	/**
	 * Leaves a quote open, so the caller must append the state code and a closing quote.
	 */
	private static final String COD_ESTADO = " and cod_estado = '" ;
	/**
	 * Opens a subquery whose parenthesis is closed only at the end of the measurement condition.
	 * Adding clauses in between changes the bracket count.
	 */
	private static final String ID_PLANTILLA_IN = " and id_plantilla in (select id_plantilla";


	//Common parts of the string which is used to updating cenman_em_plant_gen_medida table
	private static final String ID_SECUENCIAL_ELEMENTOS = "(SELECT ID_SECUENCIAL_ELEMENTOS  FROM CENBDE_ELEMENTOS  ";
	/**
	 * Used only in the zone branches, as the subquery that turns a zone id into its root element
	 * id(s).
	 */
	private static final String CENBDT_ZONA_HORARIA_NODO = " SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO ";
	/**
	 * The zone id is concatenated unquoted, as a number.
	 */
	private static final String ID_ZONA_HORARIA = " WHERE ID_ZONA_HORARIA = ";
	/**
	 * Followed by CenManShared.getNumNivelElementos(), so only elements with a NUM_NIVEL strictly
	 * above that configured level take part.
	 */
	private static final String NUM_NIVEL = " AND NUM_NIVEL > ";	
	private static final String UPDATE_CENMAN_EM_PLANT_GEN_MEDIDA = " UPDATE CENMAN_EM_PLANT_GEN_MEDIDA";
	
	/**
	 * Same open-quote TO_DATE pattern as FEC_PROXIMA_GEN, but for the FEC_PROX_GEN column of the
	 * measurement table.
	 */
	private static final String FEC_PROX_GEN = ", FEC_PROX_GEN=TO_DATE ('";	
	private static final String WHERE = " where ";
	/**
	 * Has no leading "and", unlike ID_PLANTILLA_IN, because it follows WHERE directly.
	 */
	private static final String ID_PLANTILLA_IN_ = " id_plantilla in (select id_plantilla";
	
	//The log
	private static Log log = null;



	/**
	 * toString method: creates a String representation of the object
	 * @return the String representation
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 * @exception CenBusinessRuleException
	 * @exception GcgcCorruptedRegisterException
	 * @exception BusinessRuleException
	 * @see com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper#obtainObjectWithoutConn()
	 */
	 //This method execute update of two tables: CENMAN_EM_PLANT_GEN_MEDIDA and CENMAN_EM_PLANTILLAS
	 public static void executeMaintenanceBusiness(Long loIdZonaHoraria)
		throws SQLException, GcqsQuerySystemException,
		CenBusinessRuleException, GcgcCorruptedRegisterException,
		BusinessRuleException {
	 
		java.sql.Date      dateFecReferencia = null;
		GcqsQuerySystem    querySystem = null;
		Statement 		   myStatement = null;
		CenManBatchSessionObject  object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		// The pool key here is the profile from CenManBatchWorkOrderGenerationHelper plus this
		// class name. freeConnection in the finally block uses the same pair, so both must change
		// together.
		object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchPlantObtainMeditionUpdate()).getClass().getName()));

		// log is a static field that is reassigned on every call. The catch blocks call
		// Log.getInstance() directly instead.
		log = Log.getInstance();
		log.trace("CenManBatchAMObtainMeditionUpdate INIT");
		
    	try {
			
            // With autocommit off, each UPDATE takes effect only at its explicit commit. A failure
            // before that commit is undone by the rollback in the catch or finally blocks.
            object.getConnection().setAutoCommit(false);
			// Primero se obtiene la fecha que se le pasara a los diferentes metodos
			dateFecReferencia = new java.sql.Date((new java.util.Date()).getTime());
	
			String strSql="";

			// Actualiza el OPTIMIST_LOCK, los datos de actualizacion y la fecha
			// de proxima generacion de las plantillas cuya medida cumple la condicion.
			if (loIdZonaHoraria == null)	
			{								
				
				// PostgreSQL gets UPDATE_DATE, which uses CURRENT_TIMESTAMP. The other branch
				// writes SYSDATE inline. Apart from that, the two statements are identical.
				if (CenBdiComunHelper.isPostgreSql())
				{						
					// A template matches when any of its CENMAN_EM_PLANT_GEN_MEDIDA rows has a
					// non-null val_medida and the current VALOR for that COD_MEDIDA satisfies
					// "VALOR OPERADOR val_medida". For example, with OPERADOR '<' and val_medida
					// 50, the row matches once VALOR drops to 49. Incrementing OPTIMIST_LOCK lets
					// holders of an older lock value detect the change.
					strSql = UPDATE_CENMAN_EM_PLANTILLAS + " SET    " 
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1"
							+ " ,"
							+ UPDATE_DATE
							+ " UPDATE_PROGRAM = "+ "'"+CenManBatchPlantObtainMeditionUpdate.class.getName()+"'"
							+ FEC_PROXIMA_GEN + dateFecReferencia.toString() +"' , 'YYYY-MM-DD' ) "
							+ ID_OT_CURSO_IS_NULL
							+ COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "'"
							+ ID_PLANTILLA_IN
							+ " from CENMAN_EM_PLANT_GEN_MEDIDA"
							+ WHERE + "val_medida is not null"
							+ " and ( "
							+ " (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ ") "
							+ ")";	
					
				}
				else
				{

					// Same statement as the PostgreSQL variant above, but the update timestamp
					// comes from SYSDATE.
					strSql = UPDATE_CENMAN_EM_PLANTILLAS + " SET    "
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1"
							+ " ,"
							+ " UPDATE_DATE = SYSDATE ,"
							+ " UPDATE_PROGRAM = "+ "'"+CenManBatchPlantObtainMeditionUpdate.class.getName()+"'"
							+ FEC_PROXIMA_GEN + dateFecReferencia.toString() +"' , 'YYYY-MM-DD' ) "
							+ ID_OT_CURSO_IS_NULL
							+ COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "'"
							+ ID_PLANTILLA_IN
							+ " from CENMAN_EM_PLANT_GEN_MEDIDA"
							+ WHERE + "val_medida is not null"
							+ " and ( "
							+ " (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ ") "
							+ ")";
				}
				
			}
			else
			{
				// With a zone id, the same measurement condition is further limited to templates
				// whose element belongs to that zone's subtree and lies deeper than the configured
				// level.
				if (CenBdiComunHelper.isPostgreSql())
				{
					// In PostgreSQL the subtree is found by prefix: an element qualifies when its
					// COD_JERARQUIA starts with the root element's cod_jerarquia (LIKE with ||
					// '%'). The inner lookup uses "=", so the zone must resolve to a single root
					// element or the statement fails.
					strSql = UPDATE_CENMAN_EM_PLANTILLAS + " SET    " 
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1"
							+ " ,"
							+ UPDATE_DATE
							+ " UPDATE_PROGRAM = "+ "'"+CenManBatchPlantObtainMeditionUpdate.class.getName()+"'"
							+ FEC_PROXIMA_GEN + dateFecReferencia.toString() +"' , 'YYYY-MM-DD' ) "
							+ ID_OT_CURSO_IS_NULL
							+ COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "'"
							+ ID_PLANTILLA_IN
							+ " from CENMAN_EM_PLANT_GEN_MEDIDA"
							+ WHERE + "val_medida is not null"
							+ " and ( "
							+ " (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ ") "
							+ ")"							
							+ "AND ID_SECUENCIAL_ELEMENTOS IN "									
							+ ID_SECUENCIAL_ELEMENTOS
							+ "WHERE COD_JERARQUIA LIKE (select cod_jerarquia" 
							+ " from cenbde_elementos where id_secuencial_elementos = ( "+CENBDT_ZONA_HORARIA_NODO 
							+  ID_ZONA_HORARIA +loIdZonaHoraria+") ) || '%'"
							+ NUM_NIVEL + CenManShared.getNumNivelElementos()+")";						
				}
				else
				{
					// This variant walks the tree with START WITH on the zone's node(s) and
					// CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE, so several root nodes
					// are allowed through IN. The NUM_NIVEL test sits inside the CONNECT BY
					// condition, so it limits which children are followed rather than filtering
					// the finished walk.
					strSql = UPDATE_CENMAN_EM_PLANTILLAS + " SET    "
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1"
							+ " ,"
							+ " UPDATE_DATE = SYSDATE ,"
							+ " UPDATE_PROGRAM = "+ "'"+CenManBatchPlantObtainMeditionUpdate.class.getName()+"'"
							+ FEC_PROXIMA_GEN + dateFecReferencia.toString() +"' , 'YYYY-MM-DD' ) "
							+ ID_OT_CURSO_IS_NULL
							+ COD_ESTADO + CenManShared.getEmActiveStateMaintenanceAction() + "'"
							+ ID_PLANTILLA_IN
							+ " from CENMAN_EM_PLANT_GEN_MEDIDA"
							+ WHERE + "val_medida is not null"
							+ " and ( "
							+ " (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ ") "
							+ ")"							
							+ "AND ID_SECUENCIAL_ELEMENTOS IN "									
							+ ID_SECUENCIAL_ELEMENTOS
							+" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN"
							+"( "+CENBDT_ZONA_HORARIA_NODO 
							+  ID_ZONA_HORARIA 
							+loIdZonaHoraria+")"
							+ " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " 
							+ NUM_NIVEL + CenManShared.getNumNivelElementos()+")";					
				}
			}
	
			// Ejecuta el update para las acciones afectadas
			myStatement = object.getConnection().createStatement();
			// Runs the template UPDATE. The commit right after it makes the new template dates
			// durable before the measurement UPDATE runs, so a failure later in the method does
			// not undo them.
			myStatement.executeUpdate(strSql);
			myStatement.close();
			object.getConnection().commit();
			log.trace("CenManBatchAMObtainMeditionUpdate EXE UPDATE 1");
	
	
			/*
			 * Update CENMAN_EM_PLANT_GEN_MEDIDA.FEC_PROX_GEN
			 */
	
			if (loIdZonaHoraria == null)	
			{								
				
				// The second UPDATE restamps FEC_PROX_GEN and OPTIMIST_LOCK on every measurement
				// row of each matching template, not only on the row whose condition held. It does
				// not apply the id_ot_curso or cod_estado filters of the first UPDATE.
				if (CenBdiComunHelper.isPostgreSql())
				{						
					// PostgreSQL form of the measurement update without a zone. The timestamp
					// comes from UPDATE_DATE.
					strSql = UPDATE_CENMAN_EM_PLANT_GEN_MEDIDA + " SET    " 
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1"
							+ " ,"
							+ UPDATE_DATE
							+ " UPDATE_PROGRAM = "+ "'"+CenManBatchPlantObtainMeditionUpdate.class.getName()+"'"
							+ FEC_PROX_GEN + dateFecReferencia.toString() +"' , 'YYYY-MM-DD' ) "
							+ WHERE
							+ ID_PLANTILLA_IN_
							+ " from CENMAN_EM_PLANT_GEN_MEDIDA"
							+ WHERE + "val_medida is not null"
							+ " and ( "
							+ " (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ ") "
							+ ")";	
					
				}
				else
				{

					// SYSDATE form of the same measurement update without a zone.
					strSql = UPDATE_CENMAN_EM_PLANT_GEN_MEDIDA + " SET    "
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1"
							+ " ,"
							+ " UPDATE_DATE = SYSDATE ,"
							+ " UPDATE_PROGRAM = "+ "'"+CenManBatchPlantObtainMeditionUpdate.class.getName()+"'"
							+ FEC_PROX_GEN + dateFecReferencia.toString() +"' , 'YYYY-MM-DD' ) "
							+ WHERE
							+ ID_PLANTILLA_IN_
							+ " from CENMAN_EM_PLANT_GEN_MEDIDA"
							+ WHERE + "val_medida is not null"
							+ " and ( "
							+ " (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ ") "
							+ ")";
				}
				
			}
			else
			{
				// The zone is applied by going through
				// CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS, because the measurement table is
				// filtered only by id_plantilla.
				if (CenBdiComunHelper.isPostgreSql())
				{
					// Uses the same LIKE prefix and level test as the first PostgreSQL zone
					// statement. The trailing " ))" closes the element subquery and then the
					// id_plantilla subquery.
					strSql = UPDATE_CENMAN_EM_PLANT_GEN_MEDIDA + " SET    " 
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1"
							+ " ,"
							+ UPDATE_DATE
							+ " UPDATE_PROGRAM = "+ "'"+CenManBatchPlantObtainMeditionUpdate.class.getName()+"'"
							+ FEC_PROX_GEN + dateFecReferencia.toString() +"' , 'YYYY-MM-DD' ) "
							+ WHERE
							+ ID_PLANTILLA_IN_
							+ " from CENMAN_EM_PLANT_GEN_MEDIDA"
							+ WHERE + "val_medida is not null"
							+ " and ( "
							+ " (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "))"
							+ " AND id_plantilla IN(SELECT ID_PLANTILLA FROM  CENMAN_EM_PLANTILLAS WHERE ID_SECUENCIAL_ELEMENTOS IN "									
							+ ID_SECUENCIAL_ELEMENTOS
							+ "WHERE COD_JERARQUIA LIKE (select cod_jerarquia" 
							+ " from cenbde_elementos where id_secuencial_elementos = ( "+CENBDT_ZONA_HORARIA_NODO 
							+  ID_ZONA_HORARIA +loIdZonaHoraria+") ) || '%'"
							+ NUM_NIVEL + CenManShared.getNumNivelElementos()+" ))";						
				}
				else
				{
					// Uses the same START WITH / CONNECT BY walk as the first statement's zone
					// variant. The closing brackets must match the two subqueries opened by the
					// id_plantilla filter.
					strSql = UPDATE_CENMAN_EM_PLANT_GEN_MEDIDA + " SET    "
							+ "OPTIMIST_LOCK = OPTIMIST_LOCK + 1"
							+ " ,"
							+ " UPDATE_DATE = SYSDATE ,"
							+ " UPDATE_PROGRAM = "+ "'"+CenManBatchPlantObtainMeditionUpdate.class.getName()+"'"
							+ FEC_PROX_GEN + dateFecReferencia.toString() +"' , 'YYYY-MM-DD' ) "
							+ WHERE
							+ ID_PLANTILLA_IN_
							+ " from CENMAN_EM_PLANT_GEN_MEDIDA"
							+ WHERE + "val_medida is not null"
							+ " and ( "
							+ " (OPERADOR = '<' AND val_medida > "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>' AND val_medida < "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '=' AND val_medida = "
							+ " (SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '<=' AND val_medida >="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "  OR(OPERADOR = '>=' AND val_medida <="
							+ "(SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA))"
							+ "))"
							+ " AND id_plantilla IN(SELECT ID_PLANTILLA FROM  CENMAN_EM_PLANTILLAS WHERE ID_SECUENCIAL_ELEMENTOS IN "									
							+ ID_SECUENCIAL_ELEMENTOS
							+" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN"
							+ "( "+CENBDT_ZONA_HORARIA_NODO 
							+  ID_ZONA_HORARIA 
							+loIdZonaHoraria+")"
							+ " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " 
							+ NUM_NIVEL + CenManShared.getNumNivelElementos()+" ))";					
				}
			}
	
			// A new Statement is created because the first one was already closed. The variable is
			// reused so the finally block closes whichever one is current.
			myStatement = object.getConnection().createStatement();
			myStatement.executeUpdate(strSql);
			myStatement.close();
			log.trace("CenManBatchAMObtainMeditionUpdate EXE UPDATE 2");
			
			// Second commit. After this point, only work done by the action-loading helper remains
			// uncommitted on the connection.
			object.getConnection().commit();
			
			log.trace("CenManBatchAMObtainMeditionUpdate DESPUES DE UPDATE");


			String strMethodName = "";
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues = new Vector();
			Vector vecResults = new Vector ();

			// The query name and its argument order must match: the node query takes zone id,
			// level and date, in that order, while the plain query takes only the date.
			if (loIdZonaHoraria == null)	
			{
				strMethodName = "CENMAN_EM_BATCH_PlantListGenMedida";
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			}
			else
			{
				strMethodName = "CENMAN_EM_BATCH_PlantListGenMedida_by_node";					
				vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
				vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			}

			// The arguments are wrapped in an outer vector that holds one inner vector per query.
			// Here it holds exactly one.
			vecArgumentsValues.addElement(vecArgumentsForQuery1);

			// User, profile, language and country come from the batch session object. The query
			// therefore needs obtainObjectWithoutConn to return a fully populated session.
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, 
					object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), 
					object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
			// The query runs on this method's connection so that it reads from the same session
			// that made the two commits. Its statements are closed in the finally block through
			// closeStatements.
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
			//Cada resultado es un Vector cuyo segundo elemento es el ResultSet con los ids de las plantillas
			vecResults  = querySystem.getResults();

			// This helper receives the loaded templates at the end. Its state does not outlive
			// this call.
			CenManEmAcOtHelper cenManEmAcOtHelper= new CenManEmAcOtHelper();

			Vector vecAm = new Vector();
			CenmanEmPlantillas pAm = null;
			long loIdAM = 0;

			//Coje todos los ids de las instancias de Mantenimientos que ha devuelto la consulta
			long size = vecResults.size();
			// Each inner result vector contributes the ResultSet at index 1. The ID_PLANTILLA of
			// every row is collected, in order, from all result vectors.
			for(int i = 0; i < size; i++){

				Vector vecAux=(Vector)vecResults.elementAt(i);
				ResultSet rs = (ResultSet)vecAux.elementAt(1);
				while (rs.next())
				{
					//Read Actividades de mantenimiento
					loIdAM = rs.getLong("ID_PLANTILLA");
					// The fresh instance only serves as the receiver for read. What read returns
					// replaces it and is what gets stored.
					pAm = new CenmanEmPlantillas();
					pAm = pAm.read(object.getConnection(), loIdAM);
					vecAm.addElement(pAm);
				}

			}


			// A zero-by-zero array is passed for the optimistic-lock values of the actions.
			long [][] loidAccionesOpLock = new long[0][0];


			// This vector is passed to the helper but not read again in this method.
			Vector vecamNoGeneradas = new Vector();
			//Carga las acciones de las plantillas obtenidas
			cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia,object, 
					CenManShared.getManProcessBatch(),
					loidAccionesOpLock,
					vecamNoGeneradas);
			log.trace("CenManBatchAMObtainMeditionUpdate END NEGOCIO");
    	}
    	catch (SQLException sqle)
		{
			// Logs the error, discards uncommitted changes, and rethrows the original exception.
			// Work committed after either UPDATE stays in place.
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		}
		catch (GcqsQuerySystemException gcqse)
		{
			// Handles a query-system failure the same way as an SQL failure: log, roll back,
			// rethrow.
			Log.getInstance().error(gcqse.toString());
			object.getConnection().rollback();
			throw gcqse;
		}
    	finally
    	{
    		// Runs on every exit path, including success and the business-rule exceptions that
    		// have no catch block. It discards anything left uncommitted after the second commit,
    		// including uncommitted work by cargaIdAcciones.
    		object.getConnection().rollback();
    		if (querySystem != null) {
	    		querySystem.closeStatements();
    		}
    		// On the normal path myStatement is already closed. Closing a JDBC Statement a second
    		// time has no effect.
    		if (myStatement != null) {
	    		myStatement.close();
    		}
			// Returns the connection to the pool under the same profile and class-name key used
			// when it was borrowed.
			Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchPlantObtainMeditionUpdate()).getClass().getName(),object.getConnection());
			log.trace("CenManBatchAMObtainMeditionUpdate END");
    	}

	}

}
