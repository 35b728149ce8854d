/*
 * Loads, in one call, eight read-only result sets about fuels and one simple consumption: fuel
 * types, subtypes and available fuels filtered by language, quality-test groups for a company,
 * storage element groups, and the consumption itself with its quality results and test parameters.
 * A caller gives arguments through init or the argument-taking execute, then execute opens a
 * connection, prepares all eight statements on it and runs them with one argument block each. The
 * run stores [name, ResultSet] pairs that getResultSet looks up by query name. These result sets
 * stay open until closeStatements closes every statement and, in pool mode, hands the connection
 * back. The connection comes from the "dbcencom" pool unless setConnection supplies one, after
 * which pool handling stays off for the life of the object.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_MODIFY implements IExecutorMethod
{
	/**
	 * Error text shared by openConnections, closeConnections and closeStatements; each resets it
	 * to empty first, so it holds only the messages of the latest such call, one "\r\n"-terminated
	 * line per failure.
	 */
	private String			strError = null;
	private String		    strMethodName = null;
	/**
	 * Outer Vector of exactly eight inner Vectors, one per query, in the fixed order executeQuerys
	 * reads them; prepare rejects any other size.
	 */
	private Vector		    vArguments  = null;
	/**
	 * After a successful run, eight two-element Vectors, each with the query name at 0 and its
	 * open ResultSet at 1, at the positions getResultSet reads; null until the first run
	 * completes.
	 */
	private Vector	        vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave the connection alone, and nothing sets it back to false.
	 */
	private boolean 		bSetConnection = false;
	/**
	 * Upper-cased in init and passed to replaceLanguage as the replacement for the LAN_i18N token.
	 */
	private String			strLanguageUser = null;  
	/**
	 * One statement per query, all prepared by prepare on conndbcencom and closed and nulled by
	 * closeStatements; closing a JDBC statement also closes the ResultSet it produced, so results
	 * are unusable after closeStatements.
	 */
	private PreparedStatement psTcb = null;
	private PreparedStatement psScb = null;
	private PreparedStatement psAvailableFuel = null;
	private PreparedStatement psGroupsAgrParam = null;
	private PreparedStatement psElemAlmacGroups = null;
	private PreparedStatement psConsConsumo = null;
	private PreparedStatement psQualityConsumption = null;
	private PreparedStatement psParameterList = null;
	/**
	 * Connections are requested and freed under the pool name "dbcencom" with this class name as
	 * the second argument.
	 */
	private Pool			refPool    = Pool.getInstance();
	/**
	 * Either a pooled connection or the one given to setConnection; every statement is prepared on
	 * it.
	 */
	private Connection		conndbcencom  = null;

	public CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_MODIFY()
	{
	}

	/**
	 * Stores the method name, the argument blocks and the upper-cased language; user, profile and
	 * country are not kept. A null language throws NullPointerException at toUpperCase.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
				     long lProfileId, String strLanguage, String strCountry) 
	{
		this.strMethodName  = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments   = vArgumentValues;		
	}
	
	/**
	 * A null argument is ignored. Any pooled connection held so far is returned first, because
	 * closeConnections still runs in pool mode here; setting the flag before that call would leave
	 * the pooled connection unreturned.
	 */
	public void setConnection(java.sql.Connection conn) 
	{
		// Verify connection is not null
		if (conn != null)
		{
			// Close previous connections
			closeConnections();
			// Remember the external connection and stop using the pool
			this.conndbcencom = conn;			
			bSetConnection = true;
		}
	}
	
	/**
	 * Eight zeros, one per query position in vResultSet; zero matches the setMaxRows(0) used in
	 * prepare, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords () 
	{
		// Max number of records
		Vector vMaxNumberOfRecords = new Vector(8);
		vMaxNumberOfRecords.add(0, new Integer(0)); // Actually type Integer.
		vMaxNumberOfRecords.add(1, new Integer(0)); // Actually type Integer.
		vMaxNumberOfRecords.add(2, new Integer(0)); // Actually type Integer.
		vMaxNumberOfRecords.add(3, new Integer(0)); // Actually type Integer.
		vMaxNumberOfRecords.add(4, new Integer(0)); // Actually type Integer.
		vMaxNumberOfRecords.add(5, new Integer(0)); // Actually type Integer.
		vMaxNumberOfRecords.add(6, new Integer(0)); // Actually type Integer.
		vMaxNumberOfRecords.add(7, new Integer(0)); // Actually type Integer.
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Maps each of the eight query names to its fixed position in vResultSet and returns element 1
	 * of that pair, so positions must stay in step with executeQuerys. Names must match exactly as
	 * spelled here, for example CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY; any other name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
		// Return the ResultSet stored for the QueryName
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST"))
		{
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_ELEMALMAC_GRUPOS"))
		{
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_SIMPLE"))
		{
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION"))
		{
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 * Runs with forward-only result sets, using the arguments given to init.
	 */
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares the statements on the current connection and runs them with the stored arguments.
	 * SQLExceptions from prepare, such as a failed connection open, become
	 * GcqsQuerySystemException with code -1; query errors arrive already wrapped by executeQuerys.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Prepare statements 
			prepare(nBrowseMode);
			// Run SQL statements, and return. 
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			// Rethrown unchanged so its code (6 from prepare, or 1, -1 or -2 from executeQuerys)
			// is kept.
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString()); 
		}
	}

	/**
	 * Same as the next overload, with forward-only result sets.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Swaps in a new method name and argument blocks for another run. closeStatements runs first,
	 * closing the previous statements and their result sets and, in pool mode, returning the
	 * connection, so prepare fetches a fresh one. If that close fails, the new arguments are not
	 * stored and the error surfaces as code -1.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{  
			// Close statments, if they exist
			closeStatements();
			// Set arguments, and execute SQL statements
			strMethodName = strMethod;
			vArguments  = vArgumentsParam;
			// Prepare statements 
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{  
			throw new GcqsQuerySystemException(-1, ex.toString()); 
		}
	}
	
	/**
	 * Returns the field itself, so callers see the [name, ResultSet] pairs directly; it is null
	 * before the first successful run.
	 */
	public Vector getResults () 
	{
		return vResultSet;
	}
	
	/**
	 * Each statement is closed in its own try block so one failure does not stop the rest, and
	 * failures are collected in strError. The connection is released only when every statement
	 * closed without error; otherwise an SQLException carries the collected text, or the pool's
	 * message if releasing failed.
	 */
	public void closeStatements() throws SQLException
	{
		// Close all statements
		strError  = new String();
		boolean bError = false;
		try 
		{ 
			if (psTcb != null) 
				psTcb.close(); 
		}
		catch (SQLException sqlex) 
		{
			// Each failure adds one line with the message, the vendor error code and the SQLState.
			strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even after a failed close, so a later call does not try to close the same
		// statement again.
		psTcb = null;
		try 
		{ 
			if (psScb != null) 
				psScb.close(); 
		}
		catch (SQLException sqlex) 
		{
			strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psScb = null;
		try 
		{ 
			if (psAvailableFuel != null) 
				psAvailableFuel.close(); 
		}
		catch (SQLException sqlex) 
		{
			strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAvailableFuel = null;
		try 
		{ 
			if (psGroupsAgrParam != null) 
				psGroupsAgrParam.close(); 
		}
		catch (SQLException sqlex) 
		{
			strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psGroupsAgrParam = null;
		try 
		{ 
			if (psElemAlmacGroups != null) 
				psElemAlmacGroups.close(); 
		}
		catch (SQLException sqlex) 
		{
			strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psElemAlmacGroups = null;
		try 
		{ 
			if (psConsConsumo != null) 
				psConsConsumo.close(); 
		}
		catch (SQLException sqlex) 
		{
			strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psConsConsumo = null;
		try 
		{ 
			if (psQualityConsumption != null) 
				psQualityConsumption.close(); 
		}
		catch (SQLException sqlex) 
		{
			strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualityConsumption = null;
		try 
		{ 
			if (psParameterList != null) 
				psParameterList.close(); 
		}
		catch (SQLException sqlex) 
		{
			strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psParameterList = null;
		// Close connections
		if (bError == true || closeConnections() == false)
		{
			throw new SQLException(strError);
		}	
	}

	/**
	 * Checks the block count, makes sure a connection is open, then builds and prepares the eight
	 * statements in the order executeQuerys runs them. Each uses nBrowseMode as its result set
	 * type with read-only concurrency; nothing is executed and no parameter is bound here.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		///////////////////////////////////////////////////////////////////////////////////////
		// Some validations
		///////////////////////////////////////////////////////////////////////////////////////
		// Check that there are arguments for each query
		if (this.vArguments.size() != 8)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// Open connections to databases
		if (openConnections() == false)
		{
			throw new SQLException(strError);
		}	

   // Fuel types. The same language code is bound to both placeholders, so NVL(COD_IDIOMA, ?) = ?
   // keeps rows in that language and rows with no language: with "ES", a NULL COD_IDIOMA becomes
   // "ES" and matches, while a row in "EN" does not.
   String sqltcb = "SELECT N_TIPO_COMBUSTIBLE,"+ 
                   " DESCRIPCION,"+ 
                   " NIVEL_AGREGACION,"+ 
                   " DESC_CORTA"+ 
                   " FROM CENBDT_V_TIPO_COMBUSTIBLE ";
       sqltcb +=  "  WHERE "+
                  "  NVL(COD_IDIOMA, ? ) = ?";
	   // Swaps every LAN_i18N token in the text for the user's language before preparing.
	   sqltcb = replaceLanguage(sqltcb, "LAN_i18N", this.strLanguageUser);
		
	   psTcb = conndbcencom.prepareStatement(sqltcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   // Zero means no limit on the number of rows returned.
	   psTcb.setMaxRows(0);	
   
	   // Fuel subtypes, filtered by language the same way as the type query.
	   String sqlscb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,"+ 
	   "   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"+ 
       "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"+ 
	   "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA"+
	   " FROM CENBDT_V_SUBTIPO_COMBUSTIBLE ";
       sqlscb +=  "  WHERE "+
       "  NVL(COD_IDIOMA, ? ) = ?";
	   sqlscb = replaceLanguage(sqlscb, "LAN_i18N", this.strLanguageUser);
	   
	   psScb = conndbcencom.prepareStatement(sqlscb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   psScb.setMaxRows(0);
   
	   // Fuels joined to their subtypes on N_SUBTIPO_COMBUSTIBLE, with the language test applied
	   // to both views; its four placeholders all receive the same value in executeQuerys.
	   String sqlAvailableFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," + 
	   "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," +
	   "   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE," +
	   "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
	   "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE";
       sqlAvailableFuel += "   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
	   "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND" +
	   "   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
	   
	   sqlAvailableFuel = replaceLanguage(sqlAvailableFuel, "LAN_i18N", this.strLanguageUser);
	   
	   psAvailableFuel = conndbcencom.prepareStatement(sqlAvailableFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   psAvailableFuel.setMaxRows(0);
   
	   // Quality test groups with their aggregation level data, limited to elements found by a
	   // hierarchical walk. The walk starts at the element of the company bound to the only
	   // placeholder, and CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL moves from each
	   // element to the one whose COD_FUNCIONAL is its parent, so groups on the company's element
	   // or any ancestor are returned.
	   String sqlGroupsAgrParam = "SELECT "+
	   "   CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD,"+           
	   "    CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO,"+                   
	   "    CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR,"+
	   "    CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA,"+
	   "    CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS,"+
	   "    CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO,"+
	   "    CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD,"+          
	   "    CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO,"+               
	   "    CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT,"+              
	   "    CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK,"+              
	   "    CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO,"+              	   
	   "    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,"+                 
	   "    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,"+                     
	   "    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,"+                 
	   "    CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,"+               
	   "    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON "+               
	   "  FROM " + 
	   "   CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR ," + 
					   "    (   SELECT " + 
					   "   ID_SECUENCIAL_ELEMENTOS " + 
					   "  FROM " + 
					   "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " + 
					   "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " + 
					   "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " + 
					   "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
					   "  ) ELEMENTOS ";
	   sqlGroupsAgrParam += "  WHERE " + 
	   "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " + 
	     "  CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"; 
	
	   sqlGroupsAgrParam = replaceLanguage(sqlGroupsAgrParam, "LAN_i18N", this.strLanguageUser);
	   
	   psGroupsAgrParam = conndbcencom.prepareStatement(sqlGroupsAgrParam, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   psGroupsAgrParam.setMaxRows(0);
   
	   // Every storage element group row, with no filter and no placeholders, which is why its
	   // argument block must be empty.
	   String sqlElemAlmacGroups = "SELECT"+            
						" CENCMB_ELEM_ALMAC_GRUPOS.N_ELEM_ALMAC_GRUPOS ,"+
						"    CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO ,"+ 
						" CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC ,"+  
						" CENCMB_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD "+ 
						"  FROM CENCMB_ELEM_ALMAC_GRUPOS";
						
	   sqlElemAlmacGroups = replaceLanguage(sqlElemAlmacGroups, "LAN_i18N", this.strLanguageUser);
	   
	   psElemAlmacGroups = conndbcencom.prepareStatement(sqlElemAlmacGroups, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   psElemAlmacGroups.setMaxRows(0);
	   
	   // Reads one consumption by N_CONSUMOS, only when its type is 'SIM'. The (+) outer join
	   // keeps the row when it has no quality test, leaving DES_TEST_CALIDAD null. OBSERVACIONES
	   // comes from the history row with the highest N_HISTORICO of document type 'CON'; that join
	   // is inner, so a consumption without such a history row returns nothing.
	   String sqlConsConsumo = "SELECT"+
								   "    CENCMB_CONSUMOS.N_CONSUMOS ,"+
								   "    CENCMB_CONSUMOS.COD_CONSUMO ,"+ 
								   "    CENCMB_CONSUMOS.COD_VERSION ,"+ 
								   "    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,"+ 
								   "    CENCMB_CONSUMOS.COD_GRUPO ,"+ 
								   "    CENCMB_CONSUMOS.CANTIDAD ,"+ 
								   "    CENCMB_CONSUMOS.COD_UNIDAD ,"+ 
								   "    CENCMB_CONSUMOS.N_USUARIO ,"+ 
								   "    CENCMB_CONSUMOS.COD_EMPRESA ,"+ 
								   "    CENCMB_CONSUMOS.FEC_HOR_ACT ,"+ 
								   "    CENCMB_CONSUMOS.OPTIMIST_LOCK ,"+ 
								   "    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,"+ 
								   "    CENCMB_CONSUMOS.FEC_REGUL ,"+ 
								   "    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,"+ 
								   "    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE ,"+ 
								   "    CENCMB_CONSUMOS.N_USUARIO_REGUL ,"+ 
								   "    CENCMB_CONSUMOS.N_TEST_CALIDAD ,"+ 
								   "    CENCMB_CONSUMOS.FEC_ALTA ,"+ 
								   "    CENCMB_CONSUMOS.FEC_RECALCULO ,"+ 
								   "    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,"+ 
								   "    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,"+ 
								   "    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,"+ 
								   "    CENCMB_CONSUMOS.COD_PER_CONSUMO ,"+ 
								   "    CENCMB_CONSUMOS.COD_TERM_EN ,"+ 
								   "    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,"+ 
								   "    CENCMB_CONSUMOS.AUTOMATICO ,"+ 
								   "    CENCMB_CONSUMOS.N_REGUL_CALIB ,"+ 
								   "    CENCMB_CONSUMOS.CALIDAD_DEFECTO ,"+ 
								   "    CENCMB_CONSUMOS.ELEMENTO_CALIDAD ,"+ 
								   "    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,"+ 
								   "    CENCMB_CONSUMOS.SUBELEMENTO ,"+ 
								   "    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ,"+ 
								   "    CENCMB_HISTORICOS.OBSERVACIONES ,"+ 
								   "    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE "+
								   "  FROM"+
								   "    CENCMB_CONSUMOS ," + 
								   "    CENCMB_TEST_CALIDAD , CENCMB_HISTORICOS "+
								   "  WHERE"+
								   "    CENCMB_CONSUMOS.N_CONSUMOS = ? AND"+ 
								   "    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND"+ 
								   "    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND"+ 
								   "    CENCMB_HISTORICOS.N_HISTORICO="+ 
								   " ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE"+ 
								   "    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND"+ 
								   "    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )";	   
					   
			sqlConsConsumo = replaceLanguage(sqlConsConsumo, "LAN_i18N", this.strLanguageUser);
				
	        psConsConsumo = conndbcencom.prepareStatement(sqlConsConsumo, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	        psConsConsumo.setMaxRows(0);
			
			
	   // Quality results of the consumption that are not tied to a sample (N_MUESTRAS_CONSUMOS IS
	   // NULL). The key comes back under the alias N_CALIDAD_RESULTADOS, and a scalar subquery
	   // adds COD_PARAM from CENBDM_V_MEDIDAS by matching COD_MEDIDA to COD_PARAMETRO.
	   String sqlQualityConsumption = "SELECT"+  
										  "   CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,"+  
										  "   CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,"+  
										  "   CENCMB_CALIDAD_CONSUMOS.RESULTADO ,"+  
										  "   CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,"+  
										  "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,"+  
										  "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,"+  
										  "   CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,"+  
										  "   CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,"+  
										  "   CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA,"+  
										  "   (SELECT COD_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) COD_PARAM"+ 
										  "   FROM"+  
										  "   CENCMB_CALIDAD_CONSUMOS"+  
										  "   WHERE"+  
										  "   CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL"+  
										  "   AND"+  
										  "   N_CONSUMOS = ?"; 
		   
	        sqlQualityConsumption = replaceLanguage(sqlQualityConsumption, "LAN_i18N", this.strLanguageUser);
				
	        psQualityConsumption = conndbcencom.prepareStatement(sqlQualityConsumption, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	        psQualityConsumption.setMaxRows(0);
	
	   // Parameters of the quality test the consumption points to; the join is inner, so a
	   // consumption with a null N_TEST_CALIDAD yields no rows.
	   String sqlParameterList = "SELECT "+           
	     "       CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD,"+      
	     "       CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD,"+
	     "       CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK,"+       
	     "       CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,"+       
	     "       CENCMB_PARAM_TEST_CALIDAD.ORDEN "+                
	     "    FROM "+                
	     "       CENCMB_PARAM_TEST_CALIDAD,"+     
	     "       CENCMB_CONSUMOS "+                
	     "    WHERE "+                
	     "       CENCMB_CONSUMOS.N_CONSUMOS = ? AND"+
	     "       CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";
					
        sqlParameterList = replaceLanguage(sqlParameterList, "LAN_i18N", this.strLanguageUser);
			
		psParameterList = conndbcencom.prepareStatement(sqlParameterList, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psParameterList.setMaxRows(0);
  
	}
	
    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
     */
	 
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern leaves the input unchanged
	if ( aOldPattern.equals("") ) {  
		// The guard also keeps the loop finite: indexOf with an empty pattern matches at startIdx
		// every time, and startIdx would never move forward.
		return aInput;
    }

    // Example: input "X LAN_i18N Y LAN_i18N", pattern "LAN_i18N", replacement "ES": the loop
    // copies "X ", adds "ES", copies " Y ", adds "ES", then appends the empty tail, giving "X ES Y
    // ES".
    StringBuffer result = new StringBuffer();
    
    // startIdx and idxOld delimit various chunks of aInput; these 
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches do not overlap, since the search resumes after each one: "aaa" with pattern "aa" and
    // replacement "b" gives "ba". A null input or pattern throws NullPointerException.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       
	   // grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      
	  // add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

		// reset the startIdx to just after the current match, to see 
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
   
	}
    
	// the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) ); 
    return result.toString();

  }

	 
	/**
	 * Gets a pooled connection only in pool mode and only when none is held, so successive runs
	 * reuse one connection until closeConnections releases it. Any failure is caught, recorded in
	 * strError and reported as false rather than thrown.
	 */
	private boolean openConnections ()
	{
		// Open all connections to DBs and store returned connection into appropriate variable
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) 
		{
			try 
			{
				if (this.conndbcencom == null)
				{
					this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_MODIFY");
				}
			} 
			catch (Exception excp)
			{
				strError  = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
		}
		return bOk;
	}

	/**
	 * In pool mode, hands the held connection back under the same names used to get it. A
	 * connection given to setConnection is neither closed nor dropped here.
	 */
	private boolean closeConnections ()
	{
		// Return the pooled connection, unless an external connection was set
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) 
		{
			try 
			{
				if (this.conndbcencom != null)
				{
					refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_MODIFY", this.conndbcencom);
				}
			} 
			catch (Exception excp)
			{
				strError  = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set variable to null (attention!, even if there is an exception...)
			this.conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds each block's arguments and runs the eight statements in order, checking each block's
	 * size first. Results collect in a local vector that replaces vResultSet only after all eight
	 * succeed, so a failure part way leaves the field as it was, while result sets already
	 * produced in this run stay open on their statements.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			///////////////////////////////////////////////////////////////////////////////////////
			// Execute each method/query and save each result set into the vector of results
			//////////////////////////////////////////////////////////////////////////////////////
			// Create a vector for result sets
			Vector vResultSetAux = new Vector(8);

			//CENCMB_TABLE_TCB_QUERY Method
			Vector vArgTcb = (Vector) this.vArguments.get(0);
			// Block 0 holds one language string, bound to both placeholders of the NVL test; any
			// other count fails with code 1.
			if (vArgTcb.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments data
			this.psTcb.setString(1, (String)vArgTcb.get(0));
			this.psTcb.setString(2, (String)vArgTcb.get(0));
			// The name at index 0 is there for getResults callers; getResultSet relies only on the
			// position.
			Vector vResultTcb = new Vector(2);
			vResultTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultTcb.add(1, this.psTcb.executeQuery());	
			// Save result to method CENCMB_TABLE_TCB_QUERY
			vResultSetAux.add(0, vResultTcb);
			
			//CENCMB_TABLE_SCB_QUERY Method			
			Vector vArgScb = (Vector) this.vArguments.get(1);
			if (vArgScb.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments data
			this.psScb.setString(1, (String)vArgScb.get(0));
			this.psScb.setString(2, (String)vArgScb.get(0));
			Vector vResultScb = new Vector(2);
			vResultScb.add(0, "CENCMB_TABLE_SCB_QUERY");
			// Placing entries in vector
			vResultScb.add(1, this.psScb.executeQuery());
			// Save result to method CENCMB_TABLE_SCB_QUERY
			vResultSetAux.add(1, vResultScb);	
		
			//CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY Method
						
			Vector vArgAvailableFuel = (Vector) this.vArguments.get(2);
			// The single string fills all four placeholders of the fuel query.
			if (vArgAvailableFuel.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments data
			this.psAvailableFuel.setString(1, (String)vArgAvailableFuel.get(0));
			this.psAvailableFuel.setString(2, (String)vArgAvailableFuel.get(0));
			this.psAvailableFuel.setString(3, (String)vArgAvailableFuel.get(0));
			this.psAvailableFuel.setString(4, (String)vArgAvailableFuel.get(0));
			Vector vResultAvailableFuel = new Vector(2);
			vResultAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			// Placing entries in vector
			vResultAvailableFuel.add(1, this.psAvailableFuel.executeQuery());
			// Save result to method CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
			vResultSetAux.add(2, vResultAvailableFuel);	
		
			//CENCMB_GET_GROUPS_AGR_PARAM_TEST Method
			Vector vArgGroupsAgrParam = (Vector) this.vArguments.get(3);
			if (vArgGroupsAgrParam.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments data
			this.psGroupsAgrParam.setLong(1, (new Double((String)vArgGroupsAgrParam.get(0))).longValue());
			Vector vResultGroupsAgrParam = new Vector(2);
			vResultGroupsAgrParam.add(0, "CENCMB_GET_GROUPS_AGR_PARAM_TEST");
			// Placing entries in vector
			vResultGroupsAgrParam.add(1, this.psGroupsAgrParam.executeQuery());
			// Save result to method CENCMB_GET_GROUPS_AGR_PARAM_TEST
			vResultSetAux.add(3, vResultGroupsAgrParam);	
		
			//CENCMB_GET_ELEMALMAC_GRUPOS Method
			Vector vArgElemAlmacGroups = (Vector) this.vArguments.get(4);
			// This query has no placeholders, so its block must be empty; one or more values fail
			// with code 1.
			if (vArgElemAlmacGroups.size() != 0)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultElemAlmacGroups = new Vector(2);
			vResultElemAlmacGroups.add(0, "CENCMB_GET_ELEMALMAC_GRUPOS");
			// Placing entries in vector
			vResultElemAlmacGroups.add(1, this.psElemAlmacGroups.executeQuery());
			// Save result to method CENCMB_GET_ELEMALMAC_GRUPOS
			vResultSetAux.add(4, vResultElemAlmacGroups);	

			//CENCMB_GET_CONS_CONSUMO_SIMPLE Method
			Vector vArgConsConsumo = (Vector) this.vArguments.get(5);
			// Blocks 5 to 7 each carry a consumption id as text, parsed like the company code; the
			// three queries address the same consumption only if the caller passes the same value
			// in all three blocks.
			if (vArgConsConsumo.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments data
			this.psConsConsumo.setLong(1, (new Double((String)vArgConsConsumo.get(0))).longValue());

			Vector vResultConsConsumo = new Vector(2);
			vResultConsConsumo.add(0, "CENCMB_GET_CONS_CONSUMO_SIMPLE");
			// Placing entries in vector
			vResultConsConsumo.add(1, this.psConsConsumo.executeQuery());
			// Save result to method CENCMB_GET_CONS_CONSUMO_SIMPLE
			vResultSetAux.add(5, vResultConsConsumo);	
			
			//CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION Method
			Vector vArgQualityConsumption = (Vector) this.vArguments.get(6);
			if (vArgQualityConsumption.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments data
			this.psQualityConsumption.setLong(1, (new Double((String)vArgQualityConsumption.get(0))).longValue());
			Vector vResultQualityConsumption = new Vector(2);
			vResultQualityConsumption.add(0, "CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION");
			// Placing entries in vector
			vResultQualityConsumption.add(1, this.psQualityConsumption.executeQuery());
			// Save result to method CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION
			vResultSetAux.add(6, vResultQualityConsumption);	
			
			//CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY Method  
			Vector vArgParameterList = (Vector) this.vArguments.get(7);
			if (vArgParameterList.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments data
			this.psParameterList.setLong(1, (new Double((String)vArgParameterList.get(0))).longValue());
			// Execute result set, and save it to a vector position
			Vector vResultParameterList = new Vector(2);
			vResultParameterList.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY");
			// Placing entries in vector
			vResultParameterList.add(1, this.psParameterList.executeQuery());
			// Save result to method CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY
			vResultSetAux.add(7, vResultParameterList);	
			// Save result sets
			this.vResultSet = vResultSetAux;
			// The only normal result is true; every failure is thrown instead.
			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL errors from binding or executing become code -1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Just throw the exception received
			throw ex;
		}
		catch (Exception ex)
		{
			// Anything else, such as a ClassCastException when a block is not a Vector or a value
			// not a String, or a NumberFormatException from parsing, becomes code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
