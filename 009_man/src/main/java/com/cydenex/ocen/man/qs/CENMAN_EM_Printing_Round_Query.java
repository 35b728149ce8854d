/*
 * Runs eight read-only SQL queries that together gather what is needed to print one maintenance
 * round: the round header with its translated lookups, the chain of ancestor elements, template
 * and regulation data, three document lists, the closing data, and a check of whether the round
 * lies at or below a given node. A caller first calls init, may hand over its own connection with
 * setConnection, then calls an execute variant. prepare opens or reuses the connection and
 * prepares every statement, and executeQuerys binds each statement from its own argument block and
 * collects the open ResultSets. Results are read by query name through getResultSet, or all at
 * once through getResults, and closeStatements closes the statements and returns a pooled
 * connection. The index 0 to 7 is shared by the argument blocks, the statements ps0 to ps7, the
 * result entries and the query names.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Keeps all run state in fields: argument blocks, prepared statements, their open ResultSets and
 * the connection. Each execute replaces them, so one instance serves one caller at a time, and
 * results stay readable only until the statements are closed.
 */
public class CENMAN_EM_Printing_Round_Query implements IExecutorMethod
{
	//************************************************************************
	// Class atributes
	//************************************************************************
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds eight Vectors, one per query in index order; each inner Vector holds the String values
	 * bound to that query's '?' markers.
	 */
	private Vector vArguments = null;
	/**
	 * Holds eight two-element Vectors [query name, open ResultSet] in query index order; stays
	 * null until a full executeQuerys run succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once the caller supplies a connection; from then on openConnections and
	 * closeConnections leave the pool and the connection alone.
	 */
	private boolean bSetConnection = false;
	/**
	 * Holds the upper-cased language code that replaceLanguage puts in place of the LAN_i18N token
	 * in query 0.
	 */
	private String strLanguageUser = null;
	// Prepared statement for each query
	private PreparedStatement ps0 = null;
	/**
	 * Each statement's suffix matches the index of its argument block and of its entry in
	 * vResultSet.
	 */
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;

	/**
	 * Hands out and takes back connections under the pool name "dbcenman", used only while no
	 * caller connection has been set.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either a connection taken from refPool, which closeConnections gives back, or one set
	 * by the caller, which this class never closes.
	 */
	private Connection conndbcenman = null;


	//************************************************************************
	// Implemented IExecutorMethod interface methods

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name, language and arguments are kept; the user id, user name, profile
		// and country are not used in this class.
		strMethodName = strMethod;
		// strLanguage must not be null, or toUpperCase throws NullPointerException; "es", for
		// example, is stored as "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	} // End init

	public void setConnection(Connection conn)
	{
		// A null connection is ignored and leaves the current connection and flag unchanged.
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a connection taken earlier from the
			// pool is given back before the caller's connection replaces it.
			closeConnections();
			conndbcenman = conn;
			// The flag is never cleared in this class, so later runs keep using caller-supplied
			// connections.
			bSetConnection = true;
		}
	} // End setConnection
	

	public Vector getMaxNumberOfRecords()
	{
		// Builds one Integer per query, in the same index order as vResultSet, each set to zero.
		Vector vMaxNumberOfRecords = new Vector(8);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		
		return vMaxNumberOfRecords;
	} // End getMaxNumberOfRecords
	
	
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// Each vResultSet entry is [name, ResultSet], and the lookup uses a fixed index per name
		// instead of reading the stored name. A successful execute must come first, because before
		// that vResultSet is null and get throws NullPointerException. Names are matched exactly,
		// including case.
		if(strQueryName.equals("CENMAN_EM_PRINTING_ROUND_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENMAN_EM_PRINTING_HIERARQUICAL_PATH_ROUND_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENMAN_EM_PRINTING_ROUND_INSTRUCTION_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENMAN_EM_PRINTING_ROUND_DOCUMENT_GAMAS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENMAN_EM_PRINTING_ROUND_DOCUMENT_INST_SEG_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENMAN_EM_PRINTING_ROUND_DOCUMENT_CHECK_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENMAN_EM_PRINTING_ROUND_FINAL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if(strQueryName.equals("CENMAN_EM_ROUND_IS_NODE_BELLOW"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		
		// Any name not listed above ends here, with code 13 and the unknown name.
		throw new NameNotFoundException(13L, strQueryName);
	} // End getResultSet


	public boolean execute()
		throws GcqsQuerySystemException
	{
		// Uses forward-only browsing by default; the overload lets the caller pick a scrollable
		// ResultSet type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // End execute
	
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		// Runs with the method name and arguments stored by init.
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so the codes for argument-count and argument-block errors reach
			// the caller.
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL errors from prepare, including a failed connection open, reach the caller as
			// code -1 with the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} // End execute

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} // End execute
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the statements from a previous run first. When the connection came from the
			// pool, this also returns it, so prepare takes a fresh one. A failure here surfaces as
			// code -1 through the SQLException handler below.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} // End execute

	public Vector getResults()
	{
		// Returns the live vector itself, not a copy. It is null before the first successful run,
		// and its ResultSets stay usable only until closeStatements runs.
		return vResultSet;
	} // End getResults

	//------------------------------------------------------------------------
	//Other Methods

	public void closeStatements()
		throws SQLException
	{
		// Starts a new error text that collects one line per statement that fails to close.
		strError = new String();
		boolean bError = false;
		
		// Each close has its own try block, so a failure on one statement does not stop the rest
		// from being closed.
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg" + "=" + sqlex.getMessage() + ", " + 
			"Error code" + "=" + sqlex.getErrorCode() + ", " +
			"State" + "=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is dropped even when close threw, so a later call does not try that
		// statement again.
		ps0 = null;
		try
		{
			if(ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg" + "=" + sqlex.getMessage() + ", " + 
			"Error code" + "=" + sqlex.getErrorCode() + ", " +
			"State" + "=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try
		{
			if(ps2 != null)
				ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg" + "=" + sqlex.getMessage() + ", " + 
			"Error code" + "=" + sqlex.getErrorCode() + ", " +
			"State" + "=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try
		{
			if(ps3 != null)
				ps3.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg" + "=" + sqlex.getMessage() + ", " + 
			"Error code" + "=" + sqlex.getErrorCode() + ", " +
			"State" + "=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		try
		{
			if(ps4 != null)
				ps4.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg" + "=" + sqlex.getMessage() + ", " + 
			"Error code" + "=" + sqlex.getErrorCode() + ", " +
			"State" + "=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		try
		{
			if(ps5 != null)
				ps5.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg" + "=" + sqlex.getMessage() + ", " + 
			"Error code" + "=" + sqlex.getErrorCode() + ", " +
			"State" + "=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		try
		{
			if(ps6 != null)
				ps6.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg" + "=" + sqlex.getMessage() + ", " + 
			"Error code" + "=" + sqlex.getErrorCode() + ", " +
			"State" + "=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;
		try
		{
			if(ps7 != null)
				ps7.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg" + "=" + sqlex.getMessage() + ", " + 
			"Error code" + "=" + sqlex.getErrorCode() + ", " +
			"State" + "=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps7 = null;

		// Because || short-circuits, closeConnections runs only when every statement closed
		// without error. When it runs it resets strError, so the thrown text then holds only its
		// own failure. When a statement failed, the connection is kept, and the message lists the
		// statement errors.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	} // End closeStatements

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Expects exactly one argument block per query; any other count stops before a connection
		// is opened, with code 6.
		if(vArguments.size() != 8)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");

		// openConnections records its failure in strError; turning it into SQLException makes
		// execute report it as code -1.
		if(!openConnections())
			throw new SQLException(strError);

		// Has six '?' markers, all bound from block 0. The first five take the round id: three in
		// the contractor fallback, one in the work-units sum and one in the main WHERE. The sixth
		// takes the parameter code matched against CENMAN_PARAMETRIZACION_INSTALC.
		String sQueryToken0;
		
		// Uses Oracle (+) outer joins, driven by the round, for every lookup. The round row
		// therefore still comes back, with null columns, when its element, grouping, request,
		// project or other lookups are missing; several breakdown rows give several result rows.
		// FLG_TIPO_IMPRESION changes only when the flag is 1 and the plant parameter is 'NO': a
		// round with FEC_IMPRESION_TS set then reports 0, an unprinted one keeps 1, and a flag of
		// 2 stays 2. NUM_UUOO adds up the work units whose unit code appears under the global
		// constant, and NVL turns no match into 0.
		sQueryToken0 = "SELECT " + 
		                       "CENMAN_EM_RONDAS.NUM_OT , " +
		                       "CENMAN_EM_RONDAS.ID_RONDA , " +
		                       "PLANTA.NOM_FUNCIONAL AS CENTRAL , " +
		                       "CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE_SOLICITANTE , " +
		                       
		                       "(SELECT CENBDT_TRASLATE_TEXT ( descripcion, '" + "LAN_i18N" + "') AS descripcion " +  
   			       					"FROM TABLE(" +
   			       					"CAST(CENMAN_F_GET_MAINT_GROUP(" +
   			       					"(select id_secuencial_elementos from cenman_em_ronda_elementos el where el.id_ronda=CENMAN_EM_RONDAS.ID_RONDA and (num_orden = 1 or num_orden is null) )" +
   			       					") as CENBDT_V_EM_SERVICIOS_T_TABLE)) " + 
   			       					"where codigo = CENMAN_EM_RONDAS.COD_SERV_SOLIC) AS DES_SERV_SOLIC, " +
		                       
		                       "CENMAN_EM_RONDAS.FEC_GENERACION_TS AS FEC_GENERACION , " +
		                       "CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD , " +
		                       "CENMAN_PERSONAL.NOMBRE AS NOMBRE_RESPONSABLE , " +
		                       
		                       
		                       "(SELECT CENBDT_TRASLATE_TEXT ( descripcion, '" + "LAN_i18N" + "') AS descripcion " +  
		                       	"FROM TABLE(" +
		                       	"CAST(CENMAN_F_GET_MAINT_GROUP(" +
		                       	"(select id_secuencial_elementos from cenman_em_ronda_elementos el where el.id_ronda=CENMAN_EM_RONDAS.ID_RONDA and (num_orden = 1 or num_orden is null) )" +
		                       	") as CENBDT_V_EM_SERVICIOS_T_TABLE)) " + 
		                       	"where codigo = CENMAN_EM_RONDAS.COD_SERV_EJEC) AS DES_SERV_EJEC, " +
		                       
		                       "CENMAN_EM_RONDAS.FEC_IMPRESION_TS AS FEC_IMPRESION , " +
		                       "CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
		                       "CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
		                       "CENBDE_V_ELEMENTOS.ITEM_F AS COD_ALTERNATIVO , " +
		                       "CENMAN_INV_AGRUPACION.COD_AGRUPACION , " +
		                       "CENMAN_INV_AGRUPACION.DES_AGRUPACION , " +
		                       "CENBDT_TRASLATE_VIEWID('M0D', 'DES', " + "CENMAN_EM_RONDAS.COD_PRIORIDAD , " +	"'" + "LAN_i18N" + "') AS DES_PRIORIDAD , " +
		                       "CENBDT_TRASLATE_VIEWID('M0C', 'DES', " + "CENMAN_EM_RONDAS.COD_CONDIC_OP , " + "'" + "LAN_i18N" + "') AS DES_CONDICION_OP , " +
		                       "CENBDT_TRASLATE_VIEWID('M09', 'DES',CENMAN_EM_RONDAS.COD_EQUIP_TBJO , " + 	"'" + "LAN_i18N" + "') AS DES_EQUIPO_TBJO , " +
		                       "CENMAN_EM_RONDAS.COD_DESCARGO , " +
		                       "CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , " +
		                       "CENMAN_TIPO_AVERIA.DES_AVERIA , " +
		                       "CENBDT_TRASLATE_VIEWID('M1R', 'DES', " + "CENMAN_EM_RONDA_AVERIAS.COD_SINTOMA , " + "'" + "LAN_i18N" + "') AS DES_SINTOMA , " +
		                       "CENBDT_TRASLATE_VIEWID('M1S', 'DES', " + "CENMAN_EM_RONDA_AVERIAS.COD_EFECTO , " +  "'" + "LAN_i18N" + "') AS DES_EFECTO , " +
		                       "CENMAN_EM_RONDA_AVERIAS.FEC_AVERIA_TS AS FECHA_DETECCION , " +
		                       "CENMAN_EM_PROYECTO.DES_PROYECTO , " +              
		                       // Contractor of the plant, or else of the deepest ancestor node that has one
		                       "NVL((select MAX(a.DESCRIPCION) from CENBDT_V_CONTRATA_EMPRESA a where CENMAN_EM_RONDAS.COD_CONTRATISTA = a.CODIGO and PLANTA.ID_SECUENCIAL_ELEMENTOS = a.COD_ELEM_BDI)," +
		                       "(select MAX(a.DESCRIPCION) from CENBDT_V_CONTRATA_EMPRESA a where CENMAN_EM_RONDAS.COD_CONTRATISTA = a.CODIGO AND " +
		                       "   a.COD_ELEM_BDI = (SELECT ID_SECUENCIAL_ELEMENTOS FROM " +
		                       "   (SELECT MAX(NUM_NIVEL) AS NUM_NIVEL FROM CENBDT_V_CONTRATA_EMPRESA, " +
		                       "   (SELECT ID_SECUENCIAL_ELEMENTOS, NUM_NIVEL FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = (SELECT b.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS b, CENMAN_EM_RONDAS c where c.id_ronda = ? and b.id_secuencial_elementos = c.id_planta) CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELE2 " +
		                       "   WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = (SELECT COD_CONTRATISTA FROM CENMAN_EM_RONDAS WHERE CENMAN_EM_RONDAS.ID_RONDA = ? ) AND ELE2.ID_SECUENCIAL_ELEMENTOS = CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI) NUM_NIVEL_MAX, " +
		                       "   (SELECT ID_SECUENCIAL_ELEMENTOS, NUM_NIVEL FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = (SELECT b.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS b, CENMAN_EM_RONDAS c where c.id_ronda = ? and b.id_secuencial_elementos = c.id_planta) CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELE1 " +
		                       "   WHERE ELE1.NUM_NIVEL = NUM_NIVEL_MAX.NUM_NIVEL " +
		                       "   ) )) AS DES_CONTRATISTA, " +
		                       "CENBDT_V_EM_CENTRO_GESTION.DESCRIPCION AS DES_CENTRO_GESTION , " +
		                       "CENMAN_PEDIDO.DES_PEDIDO , " +
		                       "CENMAN_EM_RONDAS.DES_TRABAJO , " +
		                       "CENMAN_EM_RONDAS.DES_TRABAJO_X , " +
		                       "CENMAN_EM_RONDAS.OBSERVACIONES , " +
		                       "CENBDT_TRASLATE_VIEWID('I0G', 'DES', " + "CENMAN_EM_RONDAS.TIPO_AISLAM , "   + "'" + "LAN_i18N" + "') AS DES_TIPOS_AISLAMIENTO , " +
		                       "DECODE ( CENMAN_EM_RONDAS.FLG_TIPO_IMPRESION , 1 , ( DECODE ( CENMAN_PARAMETRIZACION_INSTALC.VALOR , 'NO' , ( DECODE ( FEC_IMPRESION_TS , NULL , CENMAN_EM_RONDAS.FLG_TIPO_IMPRESION , 0 ) ) , CENMAN_EM_RONDAS.FLG_TIPO_IMPRESION ) ) , CENMAN_EM_RONDAS.FLG_TIPO_IMPRESION ) AS FLG_TIPO_IMPRESION , " +
		                       "PADRE.COD_FUNCIONAL AS COD_FUNCIONAL_PADRE , " +
		                       "PADRE.NOM_FUNCIONAL AS NOM_FUNCIONAL_PADRE , " +
		                       "CENMAN_EM_RONDAS.FEC_PREV_INICIO_TS , " +
		                       "CENMAN_EM_RONDAS.FEC_PREV_FINAL_TS, " +
		                       "CENBDE_V_INVENTARIO.COD_INVENTARIO, " +
		                       "CENBDE_V_INVENTARIO.NOM_INVENTARIO, " +
		                       "FEC_CIERRE_OT , " +
		                       "(SELECT NVL(SUM(NUM_UUOO),0) AS NUM_UUOO FROM CENMAN_EM_PARTE_UNIDADES_OBRA, CENMAN_UNIDADES_OBRA " +
		                       "WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_UNIDADES_OBRA.COD_UUOO AND ID_PARTE IN(SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO " +
		                       "WHERE ID_OT = ? ) " + 
		                       "   AND COD_UUOO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_uuoo_return_mileage')) AS NUM_UUOO , " + 
		                       " (SELECT NUM_INCIDENCIA FROM CENMAN_EM_SOL_INCIDENCIA_DIS WHERE id_sol_incidencia IN(SELECT id_sol_incidencia FROM cenman_em_sol_inc_rel_ots " +
		                       "   WHERE ID_OT= CENMAN_EM_RONDAS.ID_RONDA)) as NUM_INCIDENCIA " +
		                       
		                       "FROM " +
		                       "CENMAN_EM_RONDAS , " +
		                       "CENBDE_V_ELEMENTOS , " +
		                       "CENMAN_INV_AGRUPACION , " +
		                       "CENMAN_PERSONAL , " +
		                       "CENBDT_V_USUARIOS , " +
		                       "CENMAN_EM_SOLICITUD_TRABAJO , " +
		                       "CENBDE_V_INVENTARIO , " +
		                       "CENBDT_V_EM_PRIORIDAD , " +
		                       "CENBDT_V_EM_CONDICION_OP , " +
		                       "CENBDT_V_EM_EQUIPO_TBJO , " +
		                       "CENMAN_EM_TIPO_TBJO , " +
		                       "CENMAN_EM_RONDA_AVERIAS , " +
		                       "CENMAN_TIPO_AVERIA , " +
		                       "CENBDT_V_SINTOMA_AVERIA , " +
		                       "CENBDT_V_EFECTO_AVERIA , " +               
		                       "CENMAN_EM_PROYECTO , " +
		                       "CENBDT_V_EM_CENTRO_GESTION , " +
		                       "CENMAN_PEDIDO , " +
		                       "CENBDE_V_ELEMENTOS PLANTA , " +
		                       "CENBDT_V_TIPOS_AISLAMIENTO , " +
		                       "CENMAN_PARAMETRIZACION_INSTALC , " +
		                       "CENBDE_V_ELEMENTOS PADRE " +
		                       
		               "WHERE " +
		                       " ( CENMAN_EM_RONDAS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " +
		                       " ( CENMAN_EM_RONDAS.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND " +
		                       " ( CENMAN_EM_RONDAS.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND " +
		                       " ( CENMAN_EM_RONDAS.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ( + ) ) AND " +
		                       " ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + ) = CENMAN_EM_RONDAS.ID_SOLICITUD ) AND " +
		                       " ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_RONDAS.ID_SECUENCIAL_INVENTARIO ) AND " +
		                       " ( CENMAN_EM_RONDAS.COD_PRIORIDAD = CENBDT_V_EM_PRIORIDAD.CODIGO ( + ) ) AND " +
		                       " ( CENMAN_EM_RONDAS.COD_CONDIC_OP = CENBDT_V_EM_CONDICION_OP.CODIGO ( + ) ) AND " +
		                       " ( CENMAN_EM_RONDAS.COD_EQUIP_TBJO = CENBDT_V_EM_EQUIPO_TBJO.CODIGO ( + ) ) AND " +
		                       " ( CENMAN_EM_RONDAS.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) AND " +
		                       " ( CENMAN_EM_RONDA_AVERIAS.ID_RONDA ( + ) = CENMAN_EM_RONDAS.ID_RONDA ) AND " +
		                       " ( CENMAN_TIPO_AVERIA.ID_AVERIA ( + ) = CENMAN_EM_RONDA_AVERIAS.ID_AVERIA ) AND " +
		                       " ( CENBDT_V_SINTOMA_AVERIA.CODIGO ( + ) = CENMAN_EM_RONDA_AVERIAS.COD_SINTOMA ) AND " + 
		                       " ( CENBDT_V_EFECTO_AVERIA.CODIGO ( + ) = CENMAN_EM_RONDA_AVERIAS.COD_EFECTO ) AND " + 
		                       " ( CENMAN_EM_RONDAS.ID_PROYECTO = CENMAN_EM_PROYECTO.ID_PROYECTO ( + ) ) AND " +
		                       " ( CENMAN_EM_RONDAS.COD_CENTRO_GEST = CENBDT_V_EM_CENTRO_GESTION.CODIGO ( + ) ) AND " +
		                       " ( CENMAN_PEDIDO.ID_PEDIDO ( + ) = CENMAN_EM_RONDAS.ID_PEDIDO ) AND " +
		                       " ( PLANTA.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_RONDAS.ID_PLANTA ) AND " +
		                       "( CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO ( + ) = CENMAN_EM_RONDAS.TIPO_AISLAM ) AND " +
		                       " ( CENMAN_EM_RONDAS.ID_RONDA = ? ) AND" +
		                       " ( CENMAN_PARAMETRIZACION_INSTALC.COD_PARAMETRO ( + ) = ? " +
		                       " AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_PARAMETRIZACION_INSTALC.ID_NODO_GESTION ( + ) ) AND " +
		                       "( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = PADRE.ID_SECUENCIAL_ELEMENTOS (+) )";
		
		                       // Only query 0's text contains LAN_i18N; the same call on the other
		                       // query texts returns them unchanged. The upper-cased language
		                       // lands inside the quoted literals, for example 'ES'.
		                       sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Prepares the statement with the caller's scroll type and read-only concurrency. Values
		// are bound later in executeQuerys, so prepare by itself runs no query.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero is the JDBC setting for no row limit; each statement below uses the same setting.
		ps0.setMaxRows(0);

		String sQueryToken1;
		
		// Walks upward from the round's own element. CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
		// COD_FUNCIONAL picks next the element whose code is the previous row's parent, so the
		// tree holds the element and all its ancestors. The outer filter drops the element itself.
		// For an element with parent P and grandparent G, the rows are P and G, ordered by
		// NUM_NIVEL. The first '?' picks the round whose element is excluded and the second the
		// round whose element starts the walk, bound from block 1's two values in that order.
		sQueryToken1 = "SELECT " +
		                       "	CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
		                       "	CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
		                       "	CENBDE_V_ELEMENTOS.NUM_NIVEL " +
		               "FROM " + 
		                       "	CENMAN_EM_RONDAS , " +
		                       "	CENBDE_V_ELEMENTOS " +
		               "WHERE " +
		                       "	CENMAN_EM_RONDAS.ID_RONDA = ? AND " + 
		                       "	CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN " +
		                       "	 			 				 ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
		                       "					 			 FROM CENBDE_V_ELEMENTOS " +
		                       "	 			 					 START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? ) " +
		                       "					 				 CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AND " +
		                       "	CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> CENMAN_EM_RONDAS.ID_SECUENCIAL_ELEMENTOS " +
		               "ORDER BY NUM_NIVEL";
		
		                       sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		String sQueryToken2;
		
		// Joins the period rows and the case rows to the template separately, so a template with 2
		// periods and 3 cases yields 2 × 3 = 6 combinations; DISTINCT removes only rows that
		// repeat exactly. A round without a template still returns one row with those columns
		// null. The regulation is outer-joined straight from the round.
		sQueryToken2 = "SELECT DISTINCT " +
		                       "CENMAN_EM_PLANTILLAS.COD_ACCION_MTO , " +
		                       "CENMAN_EM_PLANTILLAS.NUM_TAREA , " +
		                       "CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO , " +
		                       "CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION AS UND_PERIODO , " +
		                       "CENMAN_EM_PLANT_GEN_CASO.VAL_GEN , " +
		                       "CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION AS DES_CASO , " +
		                       "CENMAN_ML_REGLAMENTO.DES_REGLAMENTO " +
		               "FROM " +
		                       "CENMAN_EM_PLANTILLAS , " +
		                       "CENMAN_EM_RONDAS , " +
		                       "CENMAN_EM_PLANT_GEN_PERIOD , " +
		                       "CENMAN_EM_PLANT_GEN_CASO , " +
		                       "CENMAN_ML_REGLAMENTO , " +
		                       "CENBDT_V_EM_AC_MTO_UND_PERIODO , " +
		                       "CENBDT_V_EM_AC_MTO_CASO " +
		               "WHERE " +
		                       "CENMAN_EM_RONDAS.ID_RONDA =? AND " +
		                       "CENMAN_EM_PLANTILLAS.ID_PLANTILLA (+) = CENMAN_EM_RONDAS.ID_PLANTILLA AND " +
		                       "CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA AND " +
		                       "CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA AND " +
		                       "CENMAN_EM_RONDAS.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) AND " +
		                       "CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO = CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) AND " +
		                       "CENMAN_EM_PLANT_GEN_CASO.COD_CASO = CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + )";
		
		                       sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		String sQueryToken3;
		
		// Folds every matching document into a single row. XMLAGG joins the values with ' / '
		// after each one, and RTRIM strips trailing spaces and slashes, so values A and B give "A
		// / B / ", trimmed to "A / B". The second '?' selects the document type.
		sQueryToken3 = "SELECT " +
		                        "RTRIM " +
		                            "(XMLAGG " +
		                                "(XMLELEMENT " +
		                                    "(E,(COD_DOCUMENTO || ' / '))).EXTRACT " +
		                                        "('//text()'), ' / ') as cod_documento , " +
		                        "RTRIM " +
		                            "(XMLAGG " +
		                                "(XMLELEMENT " +
		                                    "(E,(DES_DOCUMENTO || ' / '))).EXTRACT " +
		                                        "('//text()'), ' / ') as des_documento , " +
		                        "RTRIM " +
		                            "(XMLAGG " +
		                                "(XMLELEMENT " +
		                                    "(E,(NUM_VERSION || ' / '))).EXTRACT " +
		                                        "('//text()'), ' / ') as num_version " +
		               "FROM CENMAN_EM_RONDA_DOC_INT , CENMAN_EM_DOCUMENTO_INT " +
		               "WHERE " +
		                       "CENMAN_EM_RONDA_DOC_INT.ID_RONDA = ? AND " +
		                       "CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO =CENMAN_EM_RONDA_DOC_INT.ID_DOCUMENTO AND " +
		                       "CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =?";			
		
		                       sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		ps3 = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		
		String sQueryToken4;
		
		// Uses the same SQL text as query 5; the two differ only in the document type bound as the
		// second '?' by blocks 4 and 5. Unlike query 3, it returns one row per linked document.
		sQueryToken4 = "SELECT COD_DOCUMENTO ,"
		                 + " DES_DOCUMENTO ,"
		                 + " NUM_VERSION"
		               + " FROM CENMAN_EM_RONDA_DOC_INT , CENMAN_EM_DOCUMENTO_INT "
		               + " WHERE "
		                       + "CENMAN_EM_RONDA_DOC_INT.ID_RONDA = ? AND "
		                       + "CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO =CENMAN_EM_RONDA_DOC_INT.ID_DOCUMENTO AND "
		                       + "CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =?";			
		
		                       sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		ps4 = conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
		
		String sQueryToken5;
		
		// Uses the check-list document type from block 5's second value; the text is otherwise
		// identical to query 4.
		sQueryToken5 = "SELECT COD_DOCUMENTO ,"
		                 + " DES_DOCUMENTO ,"
		                 + " NUM_VERSION"
		               + " FROM CENMAN_EM_RONDA_DOC_INT , CENMAN_EM_DOCUMENTO_INT "
		               + " WHERE "
		                       + "CENMAN_EM_RONDA_DOC_INT.ID_RONDA = ? AND "
		                       + "CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO =CENMAN_EM_RONDA_DOC_INT.ID_DOCUMENTO AND "
		                       + "CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =?";			
		
		                       sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		ps5 = conndbcenman.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);
		
		String sQueryToken6;
				
		// Groups by round, real start and end, report text, failure cause and corrective action,
		// and counts the element rows in each group. A round with three element rows that share
		// one report text, and one breakdown row, gives one row with NUM_ELEM 3. With no element
		// rows the outer join still gives one row with NUM_ELEM 0, because COUNT skips nulls.
		sQueryToken6 = "SELECT" 
		 + " DISTINCT" 
		      + " CENMAN_EM_RONDAS.ID_RONDA AS ID_OT ," 
		      + " CENMAN_EM_RONDAS.FEC_REAL_INICIO_TS ,"
		      + " CENMAN_EM_RONDAS.FEC_REAL_FINAL_TS ,"
		      + " CENMAN_EM_RONDA_ELEMENTOS.INFORME ,"
		      + " CENBDT_V_CAUSA_AVERIA.DESCRIPCION AS DES_CAUSA_AVERIA ,"
		      + " CENBDT_V_AC_CORREC_AVERIA.DESCRIPCION AS DES_ACCION_CORREC ,"
		      + " COUNT ( CENMAN_EM_RONDA_ELEMENTOS.ID_ELEMENTO ) AS NUM_ELEM" 
		     + " FROM" 
		      + " CENMAN_EM_RONDAS , CENMAN_EM_RONDA_ELEMENTOS , CENMAN_EM_RONDA_AVERIAS , CENBDT_V_CAUSA_AVERIA , CENBDT_V_AC_CORREC_AVERIA" 
		     + " WHERE"
		      + " CENMAN_EM_RONDAS.ID_RONDA = ? AND"
		      + " CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_ELEMENTOS.ID_RONDA ( + ) AND"
		      + " CENMAN_EM_RONDA_AVERIAS.ID_RONDA ( + ) = CENMAN_EM_RONDAS.ID_RONDA AND"
		      + " CENMAN_EM_RONDA_AVERIAS.COD_CAUSA = CENBDT_V_CAUSA_AVERIA.CODIGO ( + ) AND"
		      + " CENMAN_EM_RONDA_AVERIAS.COD_AC_CORREC=CENBDT_V_AC_CORREC_AVERIA.CODIGO ( + )"
		     + " GROUP BY CENMAN_EM_RONDAS.ID_RONDA , FEC_REAL_INICIO_TS , CENMAN_EM_RONDAS.FEC_REAL_FINAL_TS , CENMAN_EM_RONDA_ELEMENTOS.INFORME ,"
		      + " CENBDT_V_CAUSA_AVERIA.DESCRIPCION , CENBDT_V_AC_CORREC_AVERIA.DESCRIPCION";
		            
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		ps6 = conndbcenman.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps6.setMaxRows(0);
		
		String sQueryToken7;
		
		// Starts at the node bound to the third '?' and walks down to its descendants. The WHERE
		// is applied after the walk, so a row comes back only when the round's grouping element is
		// that node or lies below it. For a round without a grouping, the round's own element is
		// tested instead (any of its elements).
		sQueryToken7 = "SELECT COD_FUNCIONAL, NOM_FUNCIONAL " +
		 " FROM CENBDE_V_ELEMENTOS " +
		 " WHERE " +
		 " (ID_SECUENCIAL_ELEMENTOS = (SELECT AGRUP.ID_SECUENCIAL_ELEMENTOS " +
                        " FROM CENMAN_INV_AGRUPACION AGRUP, CENMAN_EM_RONDAS OT_AGRUP " +
                        " WHERE AGRUP.ID_AGRUPACION=OT_AGRUP.ID_AGRUPACION " +
                        " AND OT_AGRUP.ID_RONDA = ? )" +
		 " OR ID_SECUENCIAL_ELEMENTOS IN (SELECT ELEM.ID_SECUENCIAL_ELEMENTOS " +
	                 	" 	FROM CENMAN_EM_RONDA_ELEMENTOS ELEM, CENMAN_EM_RONDAS OT_ELEM " +
	                 	"   WHERE ELEM.ID_RONDA=? " +
	                 	" 	AND OT_ELEM.ID_RONDA = ELEM.ID_RONDA " +
	                 	" 	AND OT_ELEM.ID_AGRUPACION IS NULL) )" +
		 " START WITH ID_SECUENCIAL_ELEMENTOS = ?" +
		 " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE";
		
		// Block 7 binds the round id from its first value to the first two '?' markers and the
		// start node from its second value to the third.
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
		ps7 = conndbcenman.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps7.setMaxRows(0);
	} // End prepare

	
	
	/**
	 * Searches and replaces a pattern. 
	 */
	   public static String replaceLanguage( String aInput,
               String aOldPattern,
               String aNewPattern)
	   {
	     // Returns the input as is for an empty pattern. indexOf("") would match at startIdx every
	     // time and the index would never advance, so the loop below would not end.
	     if ( aOldPattern.equals("") )
	     {
	       return aInput;
	     }
	     
		     final StringBuffer result = new StringBuffer();
		     //startIdx and idxOld delimit various chunks of aInput; these 
		     //chunks always end where aOldPattern begins
		     int startIdx = 0;
		     int idxOld = 0;
		     // Copies the text between matches and then the new pattern for each match, and
		     // continues just past the match. For "a X b X" with X→Y: the match at 2 appends "a "
		     // and Y, then startIdx is 3; the match at 6 appends " b " and Y; the tail is empty,
		     // giving "a Y b Y".
		     while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		     {
		       //grab a part of aInput which does not include aOldPattern
		       result.append( aInput.substring(startIdx, idxOld) );
		       //add aNewPattern to take place of aOldPattern
		       result.append( aNewPattern );
		
		       //reset the startIdx to just after the current match, to see 
		       //if there are any further matches
		       startIdx = idxOld + aOldPattern.length();
		     }
		     //the final chunk will go to the end of aInput
		     result.append( aInput.substring(startIdx) );
		     // The replacement text is never searched again, because startIdx moves past each
		     // match in the original input, so a new pattern that contains the old one cannot
		     // loop.
		     return result.toString();
   }
	private boolean openConnections()
	{
		// Starts from success and a fresh error text; only a failing pool call changes either.
		boolean bOk = true;
		strError = new String();

		// Leaves a caller-supplied connection alone. A pooled connection already held is reused,
		// so only the first prepare after a close reaches the pool.
		if(!bSetConnection)
		{
			try
			{
				// The pool name and the class name passed here must match the ones
				// closeConnections uses to give the connection back.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Printing_Round_Query");
			}
			catch(Exception excp)
			{
				strError += "Msg" + "=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	} // End openConnections

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// Gives a pooled connection back only when the class owns it; a caller-supplied
				// connection is left open for the caller.
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_Printing_Round_Query", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg" + "=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcenman = null;
		}

		return bOk;
	} // End closeConnections
	
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
		// Collects the eight [name, ResultSet] pairs in a local vector that reaches vResultSet
		// only after the last query has run. When any block fails, the results of the previous run
		// stay in place.
		Vector vResultSetAux = new Vector(8);
		Vector vQueryArgument = null;

		/*********************************** Block CENMAN_EM_PRINTING_ROUND_QUERY ***********************************/

		vQueryArgument = (Vector)vArguments.get(0);
		// Each value is a String parsed with new Double(...).longValue(), so "12" and "12.9" both
		// bind 12. Non-numeric text throws NumberFormatException, reported below as code -2. A
		// block with the wrong number of values stops the run with code 1 before its query
		// executes.
		if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

		//Set query parameters
		//for '?' parameter no: 1
		ps0.setLong(  1,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 2
		ps0.setLong(  2,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 3
		ps0.setLong(  3,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 4
		ps0.setLong(  4,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 5
		ps0.setLong(  5,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 6
		ps0.setString(6, (String)vQueryArgument.get(1));

		//Create Vector for query result set
		Vector vResultSetQuery = new Vector(2);
		// The name stored here is the one getResultSet answers to for index 0.
		vResultSetQuery.add(0,"CENMAN_EM_PRINTING_ROUND_QUERY");
		vResultSetQuery.add(1,ps0.executeQuery());
		// Inserting at an explicit index keeps each entry aligned with the fixed index
		// getResultSet reads.
		vResultSetAux.add(0,vResultSetQuery);


		/*********************************** Block CENMAN_EM_PRINTING_HIERARQUICAL_PATH_ROUND_QUERY ***********************************/

		vQueryArgument = (Vector)vArguments.get(1);
		if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

		//Set query parameters
		//for '?' parameter no: 1
		ps1.setLong(  1,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 2
		ps1.setLong(  2,  new Double((String)vQueryArgument.get(1)).longValue());

		//Create Vector for query result set
		Vector vResultSetQuery1 = new Vector(2);
		// Block 1 binds its two values separately to the two round-id markers of the ancestor
		// query.
		vResultSetQuery1.add(0,"CENMAN_EM_PRINTING_HIERARQUICAL_PATH_ROUND_QUERY");
		vResultSetQuery1.add(1,ps1.executeQuery());
		vResultSetAux.add(1,vResultSetQuery1);


		/*********************************** Block CENMAN_EM_PRINTING_ROUND_INSTRUCTION_QUERY ***********************************/

		vQueryArgument = (Vector)vArguments.get(2);
		if(vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

		//Set query parameters
		//for '?' parameter no: 1
		ps2.setLong(  1,  new Double((String)vQueryArgument.get(0)).longValue());

		//Create Vector for query result set
		Vector vResultSetQuery2 = new Vector(2);
		// Block 2 carries a single value, the round id for the template and regulation query.
		vResultSetQuery2.add(0,"CENMAN_EM_PRINTING_ROUND_INSTRUCTION_QUERY");
		vResultSetQuery2.add(1,ps2.executeQuery());
		vResultSetAux.add(2,vResultSetQuery2);


		/*********************************** Block CENMAN_EM_PRINTING_ROUND_DOCUMENT_GAMAS_QUERY ***********************************/

		vQueryArgument = (Vector)vArguments.get(3);
		if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

		//Set query parameters
		//for '?' parameter no: 1
		ps3.setLong(  1,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 2
		ps3.setLong(  2,  new Double((String)vQueryArgument.get(1)).longValue());

		//Create Vector for query result set
		Vector vResultSetQuery3 = new Vector(2);
		// Block 3's second value is the document type; the query folds the matching documents into
		// one row.
		vResultSetQuery3.add(0,"CENMAN_EM_PRINTING_ROUND_DOCUMENT_GAMAS_QUERY");
		vResultSetQuery3.add(1,ps3.executeQuery());
		vResultSetAux.add(3,vResultSetQuery3);


		/*********************************** Block CENMAN_EM_PRINTING_ROUND_DOCUMENT_INST_SEG_QUERY ***********************************/

		vQueryArgument = (Vector)vArguments.get(4);
		if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

		//Set query parameters
		//for '?' parameter no: 1
		ps4.setLong(  1,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 2
		ps4.setLong(  2,  new Double((String)vQueryArgument.get(1)).longValue());

		//Create Vector for query result set
		Vector vResultSetQuery4 = new Vector(2);
		// Index 4 holds one row per document of the type given in block 4.
		vResultSetQuery4.add(0,"CENMAN_EM_PRINTING_ROUND_DOCUMENT_INST_SEG_QUERY");
		vResultSetQuery4.add(1,ps4.executeQuery());
		vResultSetAux.add(4,vResultSetQuery4);


		/*********************************** Block CENMAN_EM_PRINTING_ROUND_DOCUMENT_CHECK_LIST_QUERY ***********************************/

		vQueryArgument = (Vector)vArguments.get(5);
		if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

		//Set query parameters
		//for '?' parameter no: 1
		ps5.setLong(  1,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 2
		ps5.setLong(  2,  new Double((String)vQueryArgument.get(1)).longValue());

		//Create Vector for query result set
		Vector vResultSetQuery5 = new Vector(2);
		// Index 5 holds one row per document of the type given in block 5.
		vResultSetQuery5.add(0,"CENMAN_EM_PRINTING_ROUND_DOCUMENT_CHECK_LIST_QUERY");
		vResultSetQuery5.add(1,ps5.executeQuery());
		vResultSetAux.add(5,vResultSetQuery5);


		/*********************************** Block CENMAN_EM_PRINTING_ROUND_FINAL_QUERY ***********************************/

		vQueryArgument = (Vector)vArguments.get(6);
		if(vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

		//Set query parameters
		//for '?' parameter no: 1
		ps6.setLong(  1,  new Double((String)vQueryArgument.get(0)).longValue());

		//Create Vector for query result set
		Vector vResultSetQuery6 = new Vector(2);
		// Block 6 carries only the round id for the grouped closing data.
		vResultSetQuery6.add(0,"CENMAN_EM_PRINTING_ROUND_FINAL_QUERY");
		vResultSetQuery6.add(1,ps6.executeQuery());
		vResultSetAux.add(6,vResultSetQuery6);


		/*********************************** Block CENMAN_EM_ROUND_IS_NODE_BELLOW ***********************************/

		vQueryArgument = (Vector)vArguments.get(7);
		if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");

		//Set query parameters
		//for '?' parameter no: 1
		ps7.setLong(  1,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 2
		ps7.setLong(  2,  new Double((String)vQueryArgument.get(0)).longValue());
		//for '?' parameter no: 3
		ps7.setLong(  3,  new Double((String)vQueryArgument.get(1)).longValue());

		//Create Vector for query result set
		Vector vResultSetQuery7 = new Vector(2);
		// An empty ResultSet here means neither the round's grouping element nor any of its
		// elements is the start node or lies below it.
		vResultSetQuery7.add(0,"CENMAN_EM_ROUND_IS_NODE_BELLOW");
		vResultSetQuery7.add(1,ps7.executeQuery());
		vResultSetAux.add(7,vResultSetQuery7);

		//Set query result set vector as an Class attribute
		vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			// SQL failures while binding or executing reach the caller as code -1 with the
			// driver's text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Argument-count errors keep their own code 1 instead of falling into the generic
			// handler below.
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure, such as a value that is not a String or not numeric, becomes code
			// -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		// Reached only when all eight queries ran, so the method either returns true or throws.
		return true;
	} // End executeQuerys
} // End class CENMAN_EM_Printing_Round_Query
