/*
 * Runs one Oracle query that lists work orders tied to a given work request number, keeps only
 * orders generated inside a time range whose elements sit under a given element in the element
 * hierarchy, and hands back the open ResultSet through the IExecutorMethod contract. A caller
 * first calls init with the method name, language and a Vector holding one argument block,
 * optionally calls setConnection with its own connection, and then calls execute. execute runs
 * prepare, which checks the block count, opens a pooled connection if needed and builds the
 * statement, and then executeQuerys, which binds six arguments and stores the result under its
 * query name. getResultSet or getResults read that stored result, and closeStatements releases the
 * statement and, for a pooled connection, returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Holds a single statement, connection and result in instance fields, so one instance runs one
 * query at a time and each new execute replaces the stored statement and result.
 */
public class CENMAN_EM_workOrderByNumRequest implements IExecutorMethod { 
	
	//Atributos que almacenan la información Connection SQL y el método a ejecutar
	private String strError = null;
 	private String strMethodName = null;
	
	//Atributos
 	private Vector vArguments = null;
	/**
	 * Stays null until executeQuerys succeeds; then holds an outer Vector with one inner Vector of
	 * [query name, ResultSet], the layout getResultSet reads.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave the pool alone and the caller owns the
	 * connection; no method here sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * Uppercased language code written into the SQL wherever the LAN_i18N marker appears.
	 */
	private String strLanguageUser = null;
	
	//Atributos de las conexiones	
	private PreparedStatement statement = null;
	/**
	 * Pool singleton; connections are taken and freed under the same pair of keys, "dbcenman" and
	 * this class name.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
		
	//Constructor plataforma
	public CENMAN_EM_workOrderByNumRequest(){		
	}
	
	//METODO INIT
	public void init (String strMethod, 
		  			  Vector vArgumentValues,
		 			  long lUserId,
		  			  String strUserName,
		  			  long lProfileId,		  			  
		  			  String strLanguage,
		  			  String strCountry){
                          

		strMethodName = strMethod;
		// toUpperCase throws NullPointerException on a null language, so init needs a non-null
		// value; for example es becomes ES, and that form goes into the SQL.
		strLanguageUser = strLanguage.toUpperCase();
		// Stored as given, not copied here, so the block is read only later, when execute binds
		// it.
		vArguments = vArgumentValues;
		
	}

	// Sobrecarga del Método setConnection
	public void setConnection(Connection conn){
        
		// A null conn is ignored, so the current connection and mode stay as they were.
		if (conn != null){
			// On the first call bSetConnection is still false, so a pooled connection already held
			// goes back to the pool before the swap; once an external connection is set, this call
			// does nothing and the earlier connection is left to its owner.
			closeConnections();
			conndbcenman = conn;			
			bSetConnection = true;
        }
    }


	//Sobrecarga del Método getMaxNumberOfRecords en una transacción
    public Vector getMaxNumberOfRecords(){
		// The single entry 0 matches setMaxRows(0) in prepare, where JDBC reads zero as no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
        
		return vMaxNumberOfRecords;
	}

	
	// Sobrecarga del método getResultSet
    public ResultSet getResultSet(java.lang.String strQueryName) throws  NameNotFoundException{
		ResultSet rsQueryResult = null;
		 
		// Only this exact name is served, and execute must have succeeded first, since vResultSet
		// is null until then; any other name raises code 13.
		if (strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_REQUEST"))
			rsQueryResult = (ResultSet)((Vector)vResultSet.get(0)).get(1);				
		else
			throw new NameNotFoundException(13L,strQueryName);
			
		return rsQueryResult;
	}
	

/**
 * METODOS QUE GESTIONAN LA EJECUCION DE LA TRANSACCION
 */
	
	//Método que  ejecuta las querys que forman parte de la transaccion.
	public boolean execute()
			throws GcqsQuerySystemException{
				// Forward-only by default, so the ResultSet can be read once, front to back.
				return execute(ResultSet.TYPE_FORWARD_ONLY);
			}

	
	//Método que  ejecuta las querys que forman parte de la transaccion con parámetro en la creación del ResuletSet.
    public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException{
		try{             
			// Unlike the overload taking a method name, this one does not call closeStatements and
			// reuses the arguments stored by init.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex){
			// Exceptions already in the platform type pass through with their own codes (6 or 1);
			// SQLException is wrapped with code -1 and its text.
			throw ex;
		} catch (SQLException ex) {
        	throw new GcqsQuerySystemException(-1L, ex.toString());
        }	
	}
	
	// Sobrecarga del método execute pasándole el nombre del metodo y el vector
	// de argumentos del mismo
	public boolean execute(java.lang.String strMethod, 
						   Vector vArgumentsParam)
			   throws  GcqsQuerySystemException{
       
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
        
	}
	
	
		
		
	// Sobrecarga del método execute pasándole el nombre del metodo, el vector
	// de argumentos del mismo y el modo de navegación
	public boolean execute(java.lang.String strMethod, 
						   Vector vArgumentsParam,
						   int nBrowseMode)
		   throws  GcqsQuerySystemException{
        
		try{
			// Closes the earlier statement and returns a pooled connection before prepare opens
			// one again; if that close fails, the SQLException becomes code -1 and the new query
			// is not run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
        } catch (GcqsQuerySystemException ex){
			throw ex;
        } catch (SQLException ex) {
        	throw new GcqsQuerySystemException(-1L, ex.toString());
        }
	}
	
    //Método que devuelve el vector con los ResultSet que devuelve la transacción.
	public Vector getResults()
			{return vResultSet;}
	
	
	//Método que  cierra todos los Prepared/CallableStatements
	public void closeStatements() throws SQLException{
		// Reset so messages from an earlier call do not carry over.
		strError = new String();
		boolean bError = false;
		
    try{
			// Under JDBC, closing a Statement also closes its ResultSet, so a result taken from
			// getResultSet cannot be read after this call.
			if (this.statement != null)  statement.close();						

		}catch (SQLException sqlex){
    		// The failure is recorded rather than thrown at once, so statement can still be
    		// cleared below.
    		strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    		bError = true;
  		}
  		// Cleared even when close failed, so a later call does not try to close the same statement
  		// again.
  		statement = null;

  		// Because || short-circuits, closeConnections is skipped when the statement close failed;
  		// otherwise a failure to free the pooled connection also raises the SQLException built
  		// from strError.
  		if (bError || !closeConnections())
  			throw new SQLException(strError);
	}
	

    /**
	 * METODOS INTERNOS
	 */
		
	//Método que  prepara/crea los PreparedsStatements
	//QUERY_PRINCIPAL
	private void prepare(int nBrowseMode)
		   throws SQLException, GcqsQuerySystemException{
					
		// One query means one argument block; an empty Vector or two blocks fail with code 6
		// before any connection is opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		//Intentamos abrir una conexi?n a la base de datos
		if (!openConnections())
			throw new SQLException(strError);
		
		// Builds one row per work order with many looked-up columns. DISTINCT merges rows repeated
		// when several of an order's elements fall in the subtree, while the (+) outer join to
		// DOC_SOLD keeps orders that have no welding document. The alarm columns return 'AMA' or
		// 'ROJ' when planned end plus the allowed days is before SYSDATE: planned end day 10,
		// DIAS_RETR_AMA 2, today day 13 gives SIGN(12 - 13) = -1, so 'AMA'. Closed or cancelled
		// orders make the subquery empty, SIGN yields null and DECODE falls through to 'VERD'.
		String query = "SELECT  DISTINCT 										" +
		"    CENMAN_EM_ORDEN_TRABAJO.ID_OT ,          							" +
		"    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,          							" +
		"    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,          					" +
		"    CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ,          				" +
		"    NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION          		" +
		"            FROM CENBDE_V_ELEMENTOS ,          							" +
		"                 CENMAN_INV_AGRUPACION          						" +
		"            WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =         " +
		"                    CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS      " +
		"                    AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =          " +
		"                    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,          " +
		"            ( select nom_funcional from cenbde_v_elementos             " +
		"            where cenbde_v_elementos.id_secuencial_elementos =         " +
		"            cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS     " +
		"            NOM_FUNCIONAL,          									" +
		"     ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL          				" +
		"          FROM CENMAN_INV_ELEMENTOS ,          						" +
		"               CENBDE_V_ELEMENTOS          							" +
		"          WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =          	" +
		"               CENMAN_INV_ELEMENTOS.ID_PLANTA AND          			" +
		"               CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =          " +
		"               CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA ,          	" +
		"    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,         						" +
		"   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,    " +
		"   CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO,    " +
		"   CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM,  	" + 
		"   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD,    " +
		"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,          					" +
		"    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion          		" +
		"      FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,                                                " +
		" (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),  " +
		" (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) )     	" +
		" AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
		"  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC,                       	" +
		"    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO,      " +  
		"    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, 		" +
		"   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,          					" +
		"    CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,          					" +
		"    ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO          				" +
		"      FROM CENMAN_RP_ELEMENTOS          								" +
		"      WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE ,          		" +
		"    CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,          					" +
		"    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,         				" +
		"    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,          				" +
		"   ( SELECT DISTINCT                            						" +
		"       CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA                        	" +
		"       FROM CENBDT_V_CONTRATA_EMPRESA                                  " +
		"   WHERE                                                 		" +
		"           CENBDT_V_CONTRATA_EMPRESA.CODIGO =         					" +
		"           CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA ,                          		" +  		
		"   ( SELECT CENMAN_PEDIDO.COD_PEDIDO          							" +
		"       FROM CENMAN_PEDIDO          									" +
		"   	WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO ,          	" +
		"    ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO          					" +
		"       FROM CENMAN_EM_PROYECTO          								" +
		"       WHERE          													" +
		"		   CENMAN_EM_PROYECTO.ID_PROYECTO =          					" +
		"		   CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO) AS COD_PROYECTO ,          	" +
		"   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,          				" +
		"    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,          				" +
		"   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion          		" +
		"            FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,                                                " +
		" (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),  " +
		" (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) )     	" +
		" AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
		"  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,                       	" +  		
		"    ( SELECT CENBDT_V_USUARIOS.DESCRIPCION          					" +
		"      FROM CENBDT_V_USUARIOS          									" +
		"  WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE ,          	" +
		"    ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',')	" +
		"      FROM 											" +
		"      CENMAN_EM_OT_DOC_INT ,						" +
		"      CENMAN_EM_DOCUMENTO_INT       				" +
		"      WHERE 										" +
		"      CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) " +
		"      AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) " +
		"      AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ?) || ',' || 		" +
		"      ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',')	" +
		"      FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN 				" +	
		"      (SELECT DISTINCT (ID_DOCUMENTO) 						" + 
		"      FROM CENMAN_EM_OT_DOC_INT_25K 							" + 
		"      WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT ( + ))) " +
		"       AS DES_DOCUMENTO,                        " +
	    "    ( SELECT CENMAN_PERSONAL.NOMBRE          					" +
		"      FROM CENMAN_PERSONAL          									" +
		"      WHERE CENMAN_PERSONAL.ID_PERSONAL =          					" +
		"              CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE ,          	" +
		"    ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO          						" +
		"      FROM CENMAN_EM_TIPO_TBJO          									" +
		"      WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO =          					" +
		"              CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO ,          		" +
		"    NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION          				" +
		"            FROM CENMAN_INV_AGRUPACION          								" +
		"            WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,          		" +
		"            ( select cod_funcional from cenbde_v_elementos          				" +
		"            where cenbde_v_elementos.id_secuencial_elementos =          			" +
		"            cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO ,          			" +
		"   NVL ( ( SELECT AGRUP.COD_FUNCIONAL          								" +
		"           FROM CENBDE_V_ELEMENTOS AGRUP ,          							" +
		"              CENMAN_INV_AGRUPACION          								" +
		"           WHERE  AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS          " +
		" 			AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,          	" +
		"            ( select cod_funcional from cenbde_v_elementos          				" +
		"            where cenbde_v_elementos.id_secuencial_elementos =          			" +
		"            cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO_OPE ,          		" +
		"    ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO          					" +
		"      FROM CENMAN_EM_ACCION_MANTENIMIENTO          										" +
		"      WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =          						" +
		"           CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO          									" +
		"      or CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =          							" +
		"              CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO ,  " +
		"    ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA          	" +
		"      FROM CENMAN_EM_ACCION_MANTENIMIENTO          					" +
		"      WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =          " +
		"              CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO          		" +
		"      or CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =          	" +
		"              CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS NUM_TAREA ,          	" +
		"   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA ,          		" +
		"    CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE ,          		" +
		"   DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA ,          " +
		"    CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ,          			" +
		"    CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ,          					" +
		"   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS ,          				" +
		"    ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS          				" +
		"      FROM CENMAN_EM_OT_AVERIAS          								" +
		"     WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS ,          " +
		"    ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA          				" +  
		"      FROM CENMAN_TIPO_AVERIA ,          							" +
		"          CENMAN_EM_OT_AVERIAS          							" +
		"       WHERE          												" +
		"         CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT          " +
		"         AND          												" +
		"             CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA) AS TIPO_AVERIA ,  " +
		"   ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')         " +
		"     FROM CENMAN_EM_OT_AVERIAS          " +
		"     WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_AC_CORREC ,   " +
		"   ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')          " +
		"     FROM CENMAN_EM_OT_AVERIAS          " +
		"     WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA ,   " +
		"   ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')          " +
		"     FROM CENMAN_EM_OT_AVERIAS          " +
		"     WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO ,  " +
		"    ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')          " +
		"     FROM CENMAN_EM_OT_AVERIAS          " +
		"     WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA ,  " +
		"    ( SELECT CENMAN_RP_REVISION.DES_REVISION          	" +
		"    FROM CENMAN_RP_REVISION          						" +
	    "      WHERE CENMAN_RP_REVISION.ID_REVISION =          		" +
		"           CENMAN_EM_ORDEN_TRABAJO.ID_REVISION) AS DES_REVISION ,          	" +
		"    HORAS_PERSONAL_PROPIO ,          		" +
		"    ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO , " +
		"    ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 )  +NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO ,   " +
		"    COSTE_MATERIAL_EXTERNO ,          " +
		"    COSTE_PERSONAL_PROPIO ,           " +
		"    ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA ,           " +
		"    COSTE_UNIDADES_OBRA ,           " +
		"    TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES, " +
		" TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
		" WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'P ' , '' ) || " +
		" TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER " +
		" WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || " +
		" SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER " +
		" WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO )) , 1 , 3 ) ) ||' '|| " +
		" DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
		" WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'CS ' , '' ) || " +
		" TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS " +
		" WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) || ' ' || " +
		" ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS " +
		" WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) ) || ' ' || " +
		" DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
		" WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'CO ' , '' ) || " +
		" TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON " +
		" WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || " +
		" SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON " +
		" WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) ) , 1 , 5 ) ) || ' ' || " +
		" DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
		" WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'M ' , '' ) || ' ' || " +
		" ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED " +
		" WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"  OR MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) || ' ' || " +
		" TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED " +
		" WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || " +
		" SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED " +
		" WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
		"   OR GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO )) , 1 , 5 ) ) ) AS PERIODO ," +
		"   ( SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD " +
		"            FROM CENMAN_EM_SOLICITUD_TRABAJO " +
		"             WHERE " +
		"                CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD	) " +
		"  AS NUM_SOLICITUD ,   " +
		"    ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME          " +
		" 	FROM CENMAN_EM_OT_ELEMENTOS            " +
		"      WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
		"	AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL        " +
		"	UNION ALL                                                    " +
		"	SELECT ?       " +
		"	FROM DUAL         " +
		"	WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL      " +
		"	) AS INFORME ,      " +
		"  NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO ,      " +
		"  NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO ,      " +
		"  CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP,      " +
		"  (SELECT EXPEDIENTE      " +
		"  FROM CENMAN_PEDIDO      " +
		"  WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE,      " +
		"  DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_ELEMENTOS      " +
		"    WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA,      " +
		"  (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_ELEMENTOS      " +
		"    WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_ELEMENTOS.ID_PARADA      " +
		"    AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA,      " +
		"  (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) AS COD_PERSONAL,      " +
		"  CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO,      " +
		"  (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM,      " +
		"  CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO,      " +
		"  CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE,      " +
		"  (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS,      " +
		"  NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) +      " +
		"  NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL,      " +
		"  (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, " +
		"  FLG_FUERA_PLAZO,      " +
		"  (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM      " +
		"   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT      " +
		"   AND COD_ESTADO <>      " +
		"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR'      " +
		"   )       " +
		"  AND COD_ESTADO <>      " +
		"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'      " +
		"   )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA,      " +
		"  (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM      " +
		"   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT      " +
		"   AND COD_ESTADO <>      " +
		"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR'      " +
		"   )       " +
		"  AND COD_ESTADO <>      " +
		"   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'      " +
		"   )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA,      " +
		"  (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible,      " +
		"  (Select Cod_Grupo_Tecnico From Cenman_Inv_Mantenimiento      " +
		"   WHERE (CENMAN_INV_MANTENIMIENTO.Id_Secuencial_Inventario = CENMAN_EM_ORDEN_TRABAJO.Id_Secuencial_Inventario)) AS PM_BLOCK_CODE,      " +
		"  (SELECT DESCRIPCION FROM CENBDT_V_GRUPO_TECNICO, CENMAN_INV_MANTENIMIENTO      " +
		"   Where ((Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario = Cenman_Em_Orden_Trabajo.Id_Secuencial_Inventario)      " +
		"   AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO)) AS DESC_PM_BLOCK_CODE				      " +
		" FROM     " +
		"    CENMAN_EM_ORDEN_TRABAJO ,    " +
		"    ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT     " +
		"    FROM    " +
		"   CENMAN_EM_OT_ELEMENTOS ,       " +
		"   ( SELECT ID_SECUENCIAL_ELEMENTOS     " +
		"      FROM CENBDE_V_ELEMENTOS      " +
		"    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   " +
		"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABLA_AUX     " +
		"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( TABLA_AUX.ID_SECUENCIAL_ELEMENTOS ) ) TABLA ,       " +
		"   CENMAN_EM_SOLICITUD_TRABAJO," +
		" (SELECT ID_PERSONAL, ID_DOCUM, RESULTADO_SOLDADURA,ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA " +
		"   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD " +
		" WHERE     " +
		"( CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD=CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD )     " +
		"AND ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD=? )      " +
		"AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) >= ?     " +
		"      AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) <= ? )     " +
		"AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( TABLA.ID_OT ) )   "+
		"AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))";
        
        // Every LAN_i18N marker sits inside a quoted SQL literal, so with language ES each
        // 'LAN_i18N' becomes 'ES'; doubling quotes first keeps the value inside its literal.
        query = replaceLanguage(query, "LAN_i18N", toSqlLiteralContent(strLanguageUser));

		// The browse mode from execute sets scrolling, and CONCUR_READ_ONLY makes the result not
		// updatable; the field is overwritten, so the previous statement must already be closed to
		// be released.
		statement = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);            
		// Zero lifts any row limit, so every matching work order is returned.
		statement.setMaxRows(0);

	}

	//Duplica las comillas simples para que el valor quede dentro del literal SQL
	private static String toSqlLiteralContent(String strValue){
		// Null passes through unchanged.
		if (strValue == null)
			return null;
		// Each single quote becomes two, for example O'X becomes O''X.
		return strValue.replace("'", "''");
	}

	/**
	 * Replaces every occurrence of a plain text pattern, not a regex, scanning left to right
	 * without overlap; the output keeps everything outside the matches unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){ 
    		 // An empty pattern would match at startIdx on every pass without moving startIdx
    		 // forward, so the loop would never end; the input is returned instead.
    		 if (aOldPattern.equals("")){
        		 return aInput;
			}
    		//a StringBuffer result is a bit more efficient, given repeated string concatenation:
    		StringBuffer result = new StringBuffer();
    		//startIdx and idxOld delimit various chunks of aInput; these 
    		//chunks always end where aOldPattern begins
    		int startIdx = 0;
    		int idxOld = 0;
    		// For "a LAN_i18N b" the match is at 2, so "a " and the new text are appended and
    		// startIdx becomes 2 + 8 = 10; the next search returns -1 and " b" is appended after
    		// the loop.
    		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
      			// grab a part of aInput which does not include aOldPattern
      			result.append(aInput.substring(startIdx, idxOld));
      			
      			// add aNewPattern to take place of aOldPattern
      			result.append(aNewPattern);
      			
      			// reset the startIdx to just after the current match, to see 
      			// if there are any further matches 
      			startIdx = idxOld + aOldPattern.length();
    	}
		
		// the final chunk will go to the end of aInput 
    	result.append(aInput.substring(startIdx));
    	// When the pattern never occurs, the result equals the input.
    	return result.toString();
  	}

  	//Método que abre la conexión a la base de datos
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		
		// An external connection from setConnection is used as it is and never taken from the
		// pool.
		if (!bSetConnection){
			try{			
				// A connection already held is reused, so repeated prepare calls do not take more
				// pooled connections.
				if (conndbcenman == null){					
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_workOrderByNumRequest");                                        	
				} 				
			}catch (Exception excp){				
				// The pool failure is turned into a message; prepare then throws an SQLException
				// with it, which execute reports as code -1.
				strError  = strError + "Msg=" + excp.getMessage() + "\r\n";	   			
				bOk = false;
			}
		}		
		return bOk;		
	}
	
	//Método que cierra la conexión a la base de datos
  	private boolean closeConnections(){
    	boolean bOk = true;
    	strError = new String();
    	
    	// Only pooled connections are freed; an external connection stays open for the caller that
    	// supplied it.
    	if (!bSetConnection)  {
    		try{        	     		
    			// Nothing to free when no connection was taken, which still counts as success.
    			if (conndbcenman != null){    				
               		refPool.freeConnection("dbcenman", "CENMAN_EM_workOrderByNumRequest", conndbcenman);             
				}
			}catch (Exception excp){
	   			strError  = strError + "Msg=" + excp.getMessage() + "\r\n";
	   			bOk = false;
	   		}
       		// Cleared even when freeing failed, so the next openConnections takes a fresh
       		// connection from the pool.
       		conndbcenman = null;
		}             
    	return bOk;
	}
	
	
	//Metodo que ejecuta las querys.
	private boolean executeQuerys()
					throws GcqsQuerySystemException{
		try{			
		    Vector vResultSetAux = new Vector(1);
				
			// ClassCastException here, when the block is not a Vector, ends up as code -2 in the
			// last catch.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Six values are needed, one for each placeholder in the SQL; any other count fails
			// with code 1.
			if (vQueryArgument.size() != 6)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// Document type filter for the DES_DOCUMENTO column; codes of that type are joined
			// with commas and RTRIM drops the last comma, so A and B give "A,B".
			statement.setString(1,(String)vQueryArgument.get(0));
			// Returned in the INFORME column only for orders grouped by ID_AGRUPACION; orders
			// without a grouping show the report stored on their elements.
			statement.setString(2,(String)vQueryArgument.get(1));
			// Start of the hierarchy walk: CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE
			// takes this element and all its descendants. Parsing through Double accepts 1234 or
			// 1234.0 and truncates fractions, so 12.9 binds as 12; unparsable text raises
			// NumberFormatException, reported as code -2.
			statement.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			// Work request number the orders must be linked to, parsed the same way as the element
			// id.
			statement.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
			// Lower bound of the generation time; the SQL turns FEC_GENERACION_TS into text and
			// back, dropping fractions of a second, so both ends of the range are inclusive to the
			// second.
			statement.setTimestamp(5,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(4)).getTime()));
			// Upper bound: with a bound of 10:00:00, an order generated at 10:00:00.4 is compared
			// as 10:00:00 and is kept.
			statement.setTimestamp(6,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(5)).getTime()));
				
			Vector vResultSetQuery = new Vector(2);
			// This name is the key getResultSet compares against, so the two strings must stay
			// identical.
			vResultSetQuery.add(0, "CENMAN_EM_WORKORDER_QUERY_BY_NUM_REQUEST");
			// The ResultSet stays open on the statement and is closed only when closeStatements
			// closes that statement.
			vResultSetQuery.add(1, statement.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			// Assigned only after the query ran, so a failed execution leaves the previous result
			// in place.
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex)
		{
			// Bind or execution failures from the driver are reported as code -1 with the driver's
			// text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Keeps code 1 from the argument count check instead of rewrapping it as -2.
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure, such as bad number text or a non-String argument, becomes code
			// -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}					   	   
	}
	
}
