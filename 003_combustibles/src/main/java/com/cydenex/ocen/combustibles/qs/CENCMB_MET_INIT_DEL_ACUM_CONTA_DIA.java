/*
 * Runs three Oracle SELECT statements over CENCMB_ENTREGAS for one date range and gives back their
 * open result sets by query name: weighted RESULTADO averages per day and parameter, quantity
 * totals per day split by COD_ESTADO, and the single entry versions with their quality values. A
 * caller either calls init and then execute(), or calls execute(strMethod, args) directly. Each
 * execute first closes the statements, result sets and pooled connection left by the previous run,
 * then prepare checks the three argument blocks, fills the SQL templates through
 * PatternTemplateSQL and prepares the statements, and executeQuerys runs them in order. Results
 * are read afterwards through getResultSet or getResults, and stay valid only until the next
 * execute.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * One instance holds a single set of statements, result sets and connection at a time. Every
 * execute tears down the previous set before building a new one, so callers must finish reading a
 * result set before they execute again.
 */
public class CENCMB_MET_INIT_DEL_ACUM_CONTA_DIA implements IExecutorMethod
{	
	/**
	 * Message buffer shared by closeStatements, openConnections and closeConnections, and each of
	 * them resets it on entry. Its text becomes the message of the SQLException those steps raise.
	 * Because closeConnections resets it too, statement close errors only survive when
	 * closeConnections is skipped.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly three Vectors, one per query in the order 0, 1, 2. Each must have 16
	 * entries, and each entry is either a String or a non-empty String[] according to the slot
	 * that prepare reads it into.
	 */
	private Vector vArguments = null;
	/**
	 * Three two-element Vectors in query order, each holding the query name and then its
	 * ResultSet. It stays null until the first successful executeQuerys.
	 */
	private Vector vResultSet = null;
	/**
	 * Set to true by the first non-null setConnection, and nothing sets it back. From then on
	 * openConnections never takes a pooled connection and closeConnections never releases or
	 * clears conndbcencom, so that connection stays the caller's to close.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * Statements for queries 0, 1 and 2. Under JDBC, closing a statement also closes the ResultSet
	 * it produced, so closeStatements invalidates whatever getResultSet handed out before.
	 */
	private PreparedStatement statement0 = null;
	private PreparedStatement statement1 = null;
	private PreparedStatement statement2 = null;
	/**
	 * Connections are taken and returned under the pool name dbcencom, with this class name passed
	 * as the requester on both calls.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a pooled connection held from prepare until the next closeStatements, or a connection
	 * supplied through setConnection.
	 */
	private Connection conndbcencom = null;

	/**
	 * Only stores its inputs: user id, user name, profile and country are not kept. strLanguage
	 * must not be null because it is uppercased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Save the input parameters		
		strMethodName = strMethod;
		// The uppercased value is what replaceLanguage puts in place of LAN_i18N in each query
		// text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored and leaves the current state as it is. Otherwise a held pooled
	 * connection is handed back first, which only happens while bSetConnection is still false, and
	 * then the given connection is adopted. Statements prepared earlier are not closed here.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// First close previous connection
			closeConnections();
			
			conndbcencom = conn;			
			// Must be set after closeConnections has run, or the new connection would count as
			// external before the old pooled one was released.
			bSetConnection = true;	
		}
	}

	/**
	 * Gives one entry per query, in the same order as vResultSet. All three are 0, the same value
	 * prepare passes to setMaxRows, which JDBC reads as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Capacity 3 and explicit indices keep entry 0, 1 and 2 tied to query 0, 1 and 2.
		Vector vMaxNumberOfRecords = new Vector(3);
		
		// Fill each vector element with a 0
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each of the three query names to its fixed slot in vResultSet and returns element 1 of
	 * that pair, the ResultSet; the stored name in element 0 is not consulted. Names are compared
	 * exactly, case included, and any other name raises NameNotFoundException with code 13. A
	 * successful execute must come first, because vResultSet is null before that.
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_DEL_ACUM_CONTA_DIA_QUALITY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		else if (strQueryName.equals("CENCMB_GET_DEL_ACUM_CONTA_DIA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		else if (strQueryName.equals("CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);

		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Runs with the method name and arguments stored by init or by the last execute(String,
	 * Vector).
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The order of steps matters. closeStatements frees the previous statements and, for a pooled
	 * connection, the connection itself, so prepare takes a fresh connection from the pool.
	 * prepare must set all three statements before executeQuerys runs them. Returns true on
	 * success, and every failure ends in an exception.
	 */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		// SQLExceptions from closing, from opening the connection or from preparing are wrapped
		// with code -1. Argument errors raised inside prepare pass through with their own codes.
		try
		{
			// Close the previous statement and resultset
			closeStatements();
			// Verify the arguments and prepare the querys
			prepare(nBrowseMode);

			// Execute the querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrow the GcqsQuerySystemException
			throw ex;
		}
		catch(SQLException ex)
		{
			// Wrap the SQLException in a GcqsQuerySystemException
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Same as the three-argument execute, with forward-only browsing.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Stores the given method name and argument blocks, so a later execute() with no arguments
	 * reuses them. The language set by init is kept. If closeStatements throws, the new arguments
	 * are not stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Close the previous statement and resultset
			closeStatements();

			// Save the input parameters
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Verify the arguments and prepare the querys
			prepare(nBrowseMode);

			// Execute the querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrow the GcqsQuerySystemException
			throw ex;
		}
		catch(SQLException ex)
		{
			// Wrap the SQLException in a GcqsQuerySystemException
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the field itself, so its result sets are the same objects getResultSet hands out,
	 * and the next execute closes them.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try so that one failure does not stop the others. Each
	 * field is set to null even when its close failed, so a later call does not try it again.
	 * Failures are collected in strError with their error code and SQL state.
	 */
	public void closeStatements()throws SQLException
	{
		boolean bError = false;

		// Clears messages left by an earlier call so the thrown text covers only this call's
		// statement errors.
		strError = new String();

		try
		{
			if(statement0 != null)
				statement0.close();
		}
		catch(SQLException sqlex)
		{
			// Appends instead of replacing, so when two statements fail both messages appear, one
			// per line.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement0 = null;

		try
		{
			if(statement1 != null)
				statement1.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement1 = null;

		try
		{
			if(statement2 != null)
				statement2.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement2 = null;

		// The || short-circuits. When any statement failed to close, closeConnections is not
		// called, a pooled connection stays held, and the message lists the statement errors.
		// Otherwise closeConnections runs, resets strError, and on a pool failure the message
		// holds only the pool error. With a supplied connection closeConnections returns true, so
		// nothing is thrown for it.
		if(bError || closeConnections() == false)
			throw new SQLException(strError);
	}

	/**
	 * Builds, fills and prepares statements 0, 1 and 2 in that order on one connection. Checks run
	 * query by query, so an error in block 1 or 2 is thrown after the earlier statements are
	 * already prepared; those stay in their fields until the next closeStatements. Error codes: 6
	 * when vArguments does not hold three blocks, 1 when a block does not have 16 entries, 19 for
	 * an empty array, 11 or 12 for a value of the wrong kind.
	 */
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
	{
		// Check that there is one block of arguments per query
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open the connection
		if (!openConnections())
			throw new SQLException(strError);

		//----------------------------------------------------------------------------------------------------------------

		///////////////////////////// QUERY: CENCMB_GET_DEL_ACUM_CONTA_DIA_QUALITY_QUERY  //////////////////////////////
		String queryText0	 = "SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ " +
					" CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +   
					"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE " +
					"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
					"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +   
					"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +   
					"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +   
					"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +   
					"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +   
					"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) " +   
					"   , 0 , TO_NUMBER ( NULL ) , SUM ( " +   
					"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +   
					"   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +   
					"   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +   
					"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +   
					"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) " +   
					"   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +   
					"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +   
					"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +   
					"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +   
					"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +   
					"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO " +   
					"   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD " +   
					"   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD " +   
					"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO " +   
					"   , TO_NUMBER(NULL) AS CANTIDAD_PARAM " +   
					"  FROM " +   
					"  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR " +   
					"   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN , " +   
					"   (   SELECT " +   
					"   ID_SECUENCIAL_ELEMENTOS  " +   
					"   FROM " +   
					"   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +   
					"   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +   
					"   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=?" + " )"  +
					"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +  
					"   ) ELEMENTOS  " +  
					"   WHERE " +  
					"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ?" + " , 'YYYY-MM-DD' ) AND  " 	   +
                	        "     	    TO_DATE ( CONCAT ( ?" + " , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND   ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) in (?" + " )) AND " +
                	        "    ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (?" + " )) AND " +
			        "  	   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND  " +
			        " 	   CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION AND   ( CENCMB_ENTREGAS.COD_ALMACEN IN (?" + " )" + " OR ( ?" + " = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND ".toUpperCase() +
                	        "  	   CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" + " AND  " +
			        " 	   CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND " +
			        "    ( ?" + " = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (?" + " )) AND    ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) in (?" + " )) AND  "+
			        " 	   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (?" + " ) AND  " +
			        "    ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (?" + " )  " +
                	        "    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND   " +
			        " 	   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND  " +
			        " 	   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND  " +
			        " 	   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND  " +
			        " 	   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND  " +
			        " 	   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND  " +
			        " 	   CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA' AND  " +
			        " 	   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND  " +
			        " 	   CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND  " +
			        " 	   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND ".toUpperCase() +
                	        " 	   (?" + " <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ?" + " )  " +
			        " 	   GROUP BY  " +
			        " 	   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
			        " 	   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) " +
			        " 	   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) " +
			        " 	   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD  " +
			        " 	  UNION  " +
			        "  	  SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ " +
				" 	   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +   
				" 	   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE " +   
				" 	   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +   
				" 	   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +   
				" 	   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +   
				" 	   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +   
				" 	   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +   
				" 	   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +   
				" 	   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) " +   
				" 	   , 0 , TO_NUMBER ( NULL ) , SUM ( " +   
				" 	   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +   
				" 	   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +   
				" 	   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +   
				" 	   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +   
				" 	   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) " +   
				" 	   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +   
				" 	   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +   
				" 	   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +   
				" 	   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +   
				" 	   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +   
				" 	   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO " +   
				" 	   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD " +   
				" 	   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD " +   
				" 	   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO " +   
				" 	   , TO_NUMBER(NULL) AS CANTIDAD_PARAM " +   
				" 	  FROM " +   
				" 	  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR " +   
				" 	   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN , " +   
				" 	   (   SELECT " +   
				" 	   ID_SECUENCIAL_ELEMENTOS  " +   
				" 	   FROM " +   
				" 	   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +   
				" 	   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +   
				" 	   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=?" + " )" + 
				" 	   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +  
				" 	   ) ELEMENTOS  " +  
				" 	   WHERE " +  
				" 	   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ?" + " , 'YYYY-MM-DD' ) AND  " +   
				" 	    TO_DATE ( CONCAT ( ?" + " , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND   ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) in (?" + " )) AND " +   
				" 	    ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (?" + " )) AND " +   
				" 	    ( CENCMB_ENTREGAS.COD_ALMACEN IN (?" + " )" + " OR ( ?" + " = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND   CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" + " AND  " +   
				" 	    CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND    " +   
				"    ( ?" + " = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (?" + " )) AND    "  +     
				"    ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) in (?" + " )) AND " +   
			  	" 	    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (?" + " ) AND  " +   
				" 	    ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (?" + " )  " +   
  			        " 	    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND   " +   
				" 	    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND  " +   
				" 	    CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND  " +   
				" 	    CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND  " +   
				" 	    CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND  " +   
				" 	    CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND  " +   
				" 	    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND  " +   
				" 	    CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 AND  " +   
				" 	    ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND  " +   
				" 	    ME_VINC.NUM_NIVEL=2 AND  " +   
				" 	    E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA AND  " +   
				" 	    E_VINC.COD_REFERENCIA<>'MERMA' AND  " +   
				" 	    E_VINC.FEC_REGUL IS NULL AND  " +   
				" 	    CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS AND  " +   
				" 	    CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION AND  " +   
				" 	    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND ".toUpperCase() +   
                	        " 	    (?" + " <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ?" + " )  " +                        
				" 	   GROUP BY  " +   
				" 	   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +   
				" 	   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) " +   
				" 	   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) " +   
				" 	   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";
                	       
                	queryText0 = replaceLanguage(queryText0, "LAN_i18N", strLanguageUser);
				
		// Get the input parameters of the querys
		Vector queryArgs0 = (Vector)vArguments.get(0);

		// Check the number of arguments of the query
		if (queryArgs0.size() != 16)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Tells the ClassCastException handler whether the slot being filled expected a String[]
		// or a String, so it is set again before every slot.
		boolean bArray = false;
		// Only ClassCastException is caught here. The code 19 exceptions for empty arrays leave
		// prepare unchanged, and NotEnoughArgumentsException is handled around prepareStatement.
		try
		{
			// Positions count the ? marks from 0 in the order they appear in the text, across both
			// SELECTs. The statement runs without binding any JDBC parameter, so every mark must
			// be filled here. The 1 or 0 passed as the third argument differs per slot and has to
			// stay paired with that slot.
			int nPosition = 0;
			// Several marks work in pairs. In '? = 1 OR col IN (?)' a flag of 1 turns the list
			// filter off. In '? <= 0 OR COD_PUERTO_CARGA = ?' zero or below turns the port filter
			// off. The two date marks span from the start of the first YYYY-MM-DD day to 23:59:59
			// of the last, so equal bounds cover one whole day.
			PatternTemplateSQL pattern0 = new PatternTemplateSQL(queryText0);

			// The first mark is COD_EMPRESA in the ELEMENTOS subquery. CONNECT BY PRIOR
			// COD_FUNCIONAL_PADRE = COD_FUNCIONAL starts at that company's CENBDE_ELEMENTOS row
			// and moves to the row whose COD_FUNCIONAL equals the previous row's parent. ELEMENTOS
			// therefore holds that element and its ancestors, and CENCMB_DATOS_NIVEL_AGR rows tied
			// to any of them qualify.
			bArray = false;
			// Argument index per mark in each SELECT: 0 company, 1 and 2 the dates, 3 and 4 the
			// N_UNIDAD_SUMIN flag and list, 5 and 6 the N_SUMIN flag and list, 7 and 8 the
			// COD_ALMACEN list and its flag, 9 COD_TIPO_MOVIMIENTO, 10 and 14 the subtype flag and
			// list, 11 and 12 the N_COMBUSTIBLE flag and list, 13 the CENCMB_DATOS_NIVEL_AGR type
			// list, 14 again for its subtype list, and 15 twice.
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(0), 1);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(1), 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(2), 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(3), 1);

			bArray = true;
			String[] strValues4 = (String[])queryArgs0.get(4);
			// An empty array is refused with code 19 before it reaches the template. Every array
			// slot below is checked the same way.
			if (strValues4.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues4, 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(5), 1);

			bArray = true;
			String[] strValues6 = (String[])queryArgs0.get(6);
			if (strValues6.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues6, 0);

			bArray = true;
			String[] strValues7 = (String[])queryArgs0.get(7);
			if (strValues7.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues7, 0);

			bArray = false;
			// Index 8 is the flag that, when 1, also admits rows whose COD_ALMACEN is null next to
			// the listed codes. It comes after its list because the mark stands later in the text.
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(8), 1);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(9), 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(10), 0);

			bArray = true;
			// Index 14, not 13, fills this mark, the CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE list.
			// The same array fills the CENCMB_DATOS_NIVEL_AGR subtype list a few marks later, so
			// both filters see the same codes.
			String[] strValues14 = (String[])queryArgs0.get(14);
			if (strValues14.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues14, 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(11), 1);

			bArray = true;
			String[] strValues12 = (String[])queryArgs0.get(12);
			if (strValues12.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues12, 0);

			bArray = true;
			// Index 13 holds the CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE list. CENCMB_ENTREGAS
			// is only tied to it through the equal COD_TIPO_COMBUSTIBLE join.
			String[] strValues13 = (String[])queryArgs0.get(13);
			if (strValues13.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues13, 0);

			bArray = true;
			String[] strValues15 = (String[])queryArgs0.get(14);
			if (strValues15.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues15, 0);

			bArray = false;
			// Index 15 fills both marks of the port test, so one value switches the port filter
			// off when it is zero or below, or supplies the port to match. A value of 7 keeps only
			// units with COD_PUERTO_CARGA 7.
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(15), 1);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(15), 1);

			// ----------------------

			bArray = false;
			// The second SELECT takes the same 18 marks in the same order with the same indices.
			// It differs in its rows: it covers entries whose CENCMB_MARCOS_ENTREGA has NUM_NIVEL
			// above 2, and reads CENCMB_CALIDAD_RESULTADOS from an E_VINC entry whose NUM_NIVEL 2
			// frame shares N_UNIDAD_SUMIN. The first SELECT covers NUM_NIVEL 2 entries without
			// 'MERMA' and uses their own results. UNION then drops rows that are identical in
			// both.
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(0), 1);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(1), 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(2), 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(3), 1);

			bArray = true;
			String[] strValues24 = (String[])queryArgs0.get(4);
			if (strValues24.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues24, 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(5), 1);

			bArray = true;
			String[] strValues26 = (String[])queryArgs0.get(6);
			if (strValues26.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues26, 0);

			bArray = true;
			String[] strValues27 = (String[])queryArgs0.get(7);
			if (strValues27.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues27, 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(8), 1);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(9), 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(10), 0);

			bArray = true;
			String[] strValues30 = (String[])queryArgs0.get(14);
			if (strValues30.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues30, 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(11), 1);

			bArray = true;
			String[] strValues32 = (String[])queryArgs0.get(12);
			if (strValues32.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues32, 0);

			bArray = true;
			String[] strValues33 = (String[])queryArgs0.get(13);
			if (strValues33.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues33, 0);

			bArray = true;
			String[] strValues34 = (String[])queryArgs0.get(14);
			if (strValues34.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern0.setArgumentArray(nPosition++, strValues34, 0);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(15), 1);

			bArray = false;
			pattern0.setArgument(nPosition++, (String)queryArgs0.get(15), 1);

			// Prepare the first query
			try
			{
				// getCompleteForm throws NotEnoughArgumentsException if a mark was left unfilled.
				// That becomes a SQLException here and code -1 in execute. setMaxRows(0) sets no
				// row limit.
				statement0 = conndbcencom.prepareStatement(pattern0.getCompleteForm());
				statement0.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString()); // Something went wrong
			}
		}
		catch(ClassCastException ex)
		{
			// Turns a wrong value kind into code 11 when a String[] was expected and code 12 when
			// a String was. For example, a String at index 4 of block 0 gives 11.
			throw new GcqsQuerySystemException((bArray ? 11L : 12L), (bArray ? "An array value" : "A primitive value") + " was expected");
		}

		//----------------------------------------------------------------------------------------------------------------

		///////////////////////////// QUERY: CENCMB_GET_DEL_ACUM_CONTA_DIA_QUERY  //////////////////////////////
		String queryText1 = "SELECT CENCMB_ENTREGAS.N_SUMIN ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )    , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , CENCMB_ENTREGAS.N_COMBUSTIBLE ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', ".toUpperCase() +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO  ".toUpperCase() +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, ".toUpperCase() +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA  ".toUpperCase() +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), ".toUpperCase() +
			"   0 ) ) AS CANTIDAD_VIRTUALES ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', ".toUpperCase() +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ".toUpperCase() +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, ".toUpperCase() +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA  ".toUpperCase() +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), ".toUpperCase()+
			"   0 ) ) AS CANTIDAD_RECHAZOS ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', ".toUpperCase() +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ".toUpperCase() +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, ".toUpperCase() +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA  ".toUpperCase() +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) ".toUpperCase() +
			"   ) ) AS CANTIDAD_REALES ,   SUM ( DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', ".toUpperCase() +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_FACTURABLE ".toUpperCase() +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_FACTURABLE - (SELECT ENT.CANTIDAD_FACTURABLE FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, ".toUpperCase() +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA ".toUpperCase() +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) ".toUpperCase() +
			"   ) ) AS CANTIDAD_REALES_FACT ,   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO , ".toUpperCase() +
			"   CENCMB_ENTREGAS.COD_ALMACEN ".toUpperCase() +
			"   FROM ".toUpperCase() +
			"   CENCMB_ENTREGAS , CENCMB_UNIDAD_SUMIN ".toUpperCase() +
			"   WHERE ".toUpperCase() +
			"   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ?" + " , 'YYYY-MM-DD' ) ".toUpperCase() +
			"   AND TO_DATE ( CONCAT ( ?" + " , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) ".toUpperCase() +
			"   AND ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (?" + " )) ".toUpperCase() +
			"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN ".toUpperCase() +
			"   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?" + " ".toUpperCase() + 
			"   AND (?" + " <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ?" + " ) ".toUpperCase() +
			"   AND ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (?" + " )) ".toUpperCase() +
			"   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (?" + " )" + " OR ( ?" + " = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) ".toUpperCase() + 
			"   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" + " ".toUpperCase() +
			"   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' ) ".toUpperCase() +
			"   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL ".toUpperCase() +
			"   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (?" + " ) ".toUpperCase() +
			"   AND ( ?" + " = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (?" + " ) ) ".toUpperCase() +
			"   AND ( ?" + " = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (?" + " )) ".toUpperCase() +
			"   GROUP BY ".toUpperCase() +
			"   CENCMB_ENTREGAS.N_SUMIN , ".toUpperCase() +
			"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) , ".toUpperCase() +
			"   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) , ".toUpperCase() +
			"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , ".toUpperCase() +
			"   CENCMB_ENTREGAS.N_COMBUSTIBLE , ".toUpperCase() +
			"   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) , ".toUpperCase() +
			"   CENCMB_ENTREGAS.COD_UNIDAD_ENT , ".toUpperCase() +
			"   CENCMB_ENTREGAS.COD_ALMACEN".toUpperCase();
                	
                // Query 1 has no quality tables and no ELEMENTOS hierarchy. It filters on
                // CENCMB_UNIDAD_SUMIN.COD_EMPRESA and drops only 'PEN', so 'VIR' rows sum into
                // CANTIDAD_VIRTUALES, 'REC' rows into CANTIDAD_RECHAZOS, and all others into
                // CANTIDAD_REALES and CANTIDAD_REALES_FACT. Movement 'ENT' adds CANTIDAD_ENT_PAGO
                // (CANTIDAD_FACTURABLE for the _FACT column), and other movements add
                // CANTIDAD_ENTREGA. A version above 1 adds only its difference from version minus
                // one: 120 after 100 adds 20. REGULARIZADO is 0 when the group's highest
                // COD_VERSION is 1, and 1 otherwise.
                queryText1 = replaceLanguage(queryText1, "LAN_i18N", strLanguageUser);
			
		// Get the input parameters of the querys
		Vector queryArgs1 = (Vector)vArguments.get(1);

		// Check the number of arguments of the query
		if (queryArgs1.size() != 16)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		bArray = false;
		try
		{
			// Block 1 has its own layout, with 17 marks filled from 16 entries: 0 and 1 the dates,
			// 2 and 3 the N_UNIDAD_SUMIN flag and list, 4 company, 5 twice for the port test, 6
			// and 7 the N_SUMIN flag and list, 8 and 9 the COD_ALMACEN list and flag, 10 movement,
			// 11 COD_TIPO_COMBUSTIBLE list, 12 and 13 the subtype flag and list, 14 and 15 the
			// N_COMBUSTIBLE flag and list.
			int nPosition = 0;
			// Each .toUpperCase() in the text applies only to the literal right before it, because
			// a method call binds tighter than +. It turns fragments such as to_char into upper
			// case, and would also change any lower-case value written inside such a fragment.
			PatternTemplateSQL pattern1 = new PatternTemplateSQL(queryText1);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(0), 0);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(1), 0);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(2), 1);

			bArray = true;
			String[] strValues3 = (String[])queryArgs1.get(3);
			if (strValues3.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern1.setArgumentArray(nPosition++, strValues3, 0);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(4), 1);

			bArray = false;
			// Index 5 fills both marks of the port test, so 0 or below keeps every
			// COD_PUERTO_CARGA.
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(5), 1);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(5), 1);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(6), 1);

			bArray = true;
			String[] strValues7 = (String[])queryArgs1.get(7);
			if (strValues7.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern1.setArgumentArray(nPosition++, strValues7, 0);

			bArray = true;
			String[] strValues8 = (String[])queryArgs1.get(8);
			if (strValues8.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern1.setArgumentArray(nPosition++, strValues8, 0);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(9), 1);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(10), 0);

			bArray = true;
			String[] strValues11 = (String[])queryArgs1.get(11);
			if (strValues11.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern1.setArgumentArray(nPosition++, strValues11, 0);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(12), 0);

			bArray = true;
			String[] strValues13 = (String[])queryArgs1.get(13);
			if (strValues13.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern1.setArgumentArray(nPosition++, strValues13, 0);

			bArray = false;
			pattern1.setArgument(nPosition++, (String)queryArgs1.get(14), 1);

			bArray = true;
			String[] strValues15 = (String[])queryArgs1.get(15);
			if (strValues15.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern1.setArgumentArray(nPosition++, strValues15, 0);

			// Prepare the second query
			try
			{
				// If block 2 fails after this point, statement0 and statement1 stay prepared on
				// the connection until the next closeStatements.
				statement1 = conndbcencom.prepareStatement(pattern1.getCompleteForm());
				statement1.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString()); // Something went wrong
			}
		}
		catch(ClassCastException ex)
		{
			// Same mapping as for query 0: code 11 means a String[] was expected, code 12 means a
			// String was.
			throw new GcqsQuerySystemException((bArray ? 11L : 12L), (bArray ? "An array value" : "A primitive value") + " was expected");
		}

		//----------------------------------------------------------------------------------------------------------------

		///////////////////////////// QUERY: CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS  //////////////////////////////
		String queryText2 = "SELECT ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, ".toUpperCase() +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) ".toUpperCase() +
			"   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE ".toUpperCase() +
			"  , CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) ".toUpperCase() +
			"   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ".toUpperCase() +
			"  , ENT1.COD_SUBTIPO_COMBUSTIBLE ".toUpperCase() +
			"  , ENT1.N_COMBUSTIBLE ".toUpperCase() +
			"  , ENT1.COD_UNIDAD_ENT ".toUpperCase() +
			"  , ENT1.FECHA_RECALCULO AS FEC_PERIODO ".toUpperCase() +
			"  , ENT1.COD_ALMACEN ".toUpperCase() +
			"  , DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM ".toUpperCase() +
			"  , CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD ".toUpperCase() +
			" FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR  ".toUpperCase() +
			"   , CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, ".toUpperCase() +
			"   (   SELECT ".toUpperCase() +
		    "   ID_SECUENCIAL_ELEMENTOS  " +   
		    "   FROM " +   
		    "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +   
		    "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +   
		    "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=?" + " )"  +
		    "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +  
		    "   ) ELEMENTOS  " + 
			"   WHERE ".toUpperCase() +
			"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND".toUpperCase() +
			"   CAL.N_ENTREGAS = ENT1.N_ENTREGAS AND".toUpperCase() +
			"   CAL.COD_VERSION = ENT1.COD_VERSION AND".toUpperCase() +
			"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (?" + " ) AND ".toUpperCase() +
			"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (?" + " ) ".toUpperCase() + 
			"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND ".toUpperCase() +
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND".toUpperCase() +
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND".toUpperCase() +
			"   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND".toUpperCase() +
			"   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND".toUpperCase() +
			"   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND".toUpperCase() +
			"   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND".toUpperCase() +
			"   ENT1.N_ENTREGAS IN (".toUpperCase() +
			"   SELECT ENT.N_ENTREGAS".toUpperCase() +
			"   FROM".toUpperCase() +
			"   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA".toUpperCase() +
			"   WHERE".toUpperCase() +
			"   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND".toUpperCase() +
			"   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 AND".toUpperCase() +
			"   ENT.COD_REFERENCIA <> 'MERMA' AND".toUpperCase() +
			"   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND".toUpperCase() +
			"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ?" + " , 'YYYY-MM-DD' ) AND ".toUpperCase() +
			"   TO_DATE ( CONCAT ( ?" + " , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND".toUpperCase() +
			"   ( ?" + " = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (?" + " )) AND".toUpperCase() +
			"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND".toUpperCase() +
			"   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?" + " ".toUpperCase() + "AND".toUpperCase() +
			"   (?" + " <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ?" + " ) AND".toUpperCase() +
			"   ( ?" + " = 1 OR to_char(ENT.N_SUMIN) IN (?" + " )) AND".toUpperCase() +
			"   ( ENT.COD_ALMACEN IN (?" + " )" + " OR ( ?" + " = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND".toUpperCase() 
			+
			"   ENT.COD_TIPO_MOVIMIENTO = ?" + " AND".toUpperCase() +
			"   ENT.FEC_REGUL IS NULL AND".toUpperCase() +
			"   ENT.COD_TIPO_COMBUSTIBLE IN (?" + " ) AND".toUpperCase() +
			"   ( ?" + " = " + "'" + "1" + "'" + " OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (?" + " ) ) AND".toUpperCase() +
			"   ( ?" + " = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (?" + " ) ) ) ".toUpperCase() +
			"  UNION ALL".toUpperCase() +
			"  SELECT ".toUpperCase() +
			"  ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, ".toUpperCase() +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) ".toUpperCase() +
			"   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE ".toUpperCase() +
			"  , CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) ".toUpperCase() +
			"   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ".toUpperCase() +
			"  , ENT1.COD_SUBTIPO_COMBUSTIBLE ".toUpperCase() +
			"  , ENT1.N_COMBUSTIBLE ".toUpperCase() +
			"  , ENT1.COD_UNIDAD_ENT ".toUpperCase() +
			"  , ENT1.FECHA_RECALCULO FEC_PERIODO ".toUpperCase() +
			"  , ENT1.COD_ALMACEN ".toUpperCase() +
			"  , DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM ".toUpperCase() +
			"  , CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD ".toUpperCase() +
			" FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR,  ".toUpperCase() +
			"  CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, CENCMB_MARCOS_ENTREGA, CENCMB_ENTREGAS E_VINC,  ".toUpperCase() +
			"  CENCMB_MARCOS_ENTREGA ME_VINC, (   SELECT  ".toUpperCase() +
		    "   ID_SECUENCIAL_ELEMENTOS  " +   
		    "   FROM " +   
		    "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +   
		    "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +   
		    "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=?" + " )"  +
		    "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +  
		    "   ) ELEMENTOS  " + 
			"   WHERE ".toUpperCase() +
			"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND".toUpperCase() +
			"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (?" + " ) AND ".toUpperCase() +
			"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (?" + " ) ".toUpperCase() + 
			"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND ".toUpperCase() +
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND".toUpperCase() +
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND".toUpperCase() +
			"   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND".toUpperCase() +
			"   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND".toUpperCase() +
			"   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND".toUpperCase() +
			"   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT1.N_MARCOS_ENTREGA AND".toUpperCase() +
			"   CENCMB_MARCOS_ENTREGA.NUM_NIVEL > 2 AND".toUpperCase() +
			"   ME_VINC.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND".toUpperCase() +
			"   ME_VINC.NUM_NIVEL = 2 AND".toUpperCase() +
			"   E_VINC.N_MARCOS_ENTREGA = ME_VINC.N_MARCOS_ENTREGA AND".toUpperCase() +
			"   E_VINC.COD_REFERENCIA <> 'MERMA' AND".toUpperCase() +
			"   E_VINC.FEC_REGUL IS NULL AND".toUpperCase() +
			"   CAL.N_ENTREGAS = E_VINC.N_ENTREGAS AND".toUpperCase() +
			"   CAL.COD_VERSION = E_VINC.COD_VERSION AND".toUpperCase() +
			"   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND".toUpperCase() +
			"   ENT1.N_ENTREGAS IN (".toUpperCase() +
			"   SELECT ENT.N_ENTREGAS".toUpperCase() +
			"   FROM".toUpperCase() +
		    	"   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN".toUpperCase() +
			"   WHERE".toUpperCase() +
			"   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND".toUpperCase() +
			"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ?" + " , 'YYYY-MM-DD' ) AND ".toUpperCase() +
			"   TO_DATE ( CONCAT ( ?" + " , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND".toUpperCase() +
			"   ( ?" + " = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (?" + " ) ) AND".toUpperCase() +
			"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENT.N_UNIDAD_SUMIN AND".toUpperCase() +
			"   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?" + " ".toUpperCase() + "AND".toUpperCase() +
			"   (?" + " <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ?" + " ) AND".toUpperCase() +
			"   ( ?" + " = 1 OR to_char(ENT.N_SUMIN) IN (?" + " ) ) AND".toUpperCase() +
			"   ( ENT.COD_ALMACEN IN (?" + " )" + " OR ( ?" + " = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND".toUpperCase() +
			"   ENT.COD_TIPO_MOVIMIENTO = ?" + " AND".toUpperCase() +
			"   ENT.FEC_REGUL IS NULL AND".toUpperCase() +
			"   ENT.COD_TIPO_COMBUSTIBLE IN (?" + " ) AND".toUpperCase() +
			"   ( ?" + " = " + "'" + "1" + "'" + " OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (?" + " ) ) AND".toUpperCase() +
			"   ( ?" + " = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (?" + " ) ) ) ".toUpperCase();
			
		// Query 2 returns single rows instead of sums, joined by UNION ALL so that duplicates are
		// kept. The IN subquery picks N_ENTREGAS values with query 1's filters plus the 'REC' and
		// 'VIR' exclusion, and ENT1 then returns every COD_VERSION of those entries. The first
		// SELECT also requires a NUM_NIVEL 2 frame and no 'MERMA' in the subquery, and joins CAL
		// on ENT1's own version. The second takes ENT1 rows at NUM_NIVEL above 2 and CAL from a
		// linked NUM_NIVEL 2 entry. CANTIDAD_PARAM is CANTIDAD_ENT_PAGO only where RESULTADO is
		// not null. FEC_PERIODO stays a date here, not DD/MM/YYYY text.
		queryText2 = replaceLanguage(queryText2, "LAN_i18N", strLanguageUser);
			
		
		// Get the input parameters of the querys
		Vector queryArgs2 = (Vector)vArguments.get(2);

		// Check the number of arguments of the query
		if (queryArgs2.size() != 16)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		bArray = false;
		try
		{
			// Block 2 shares block 1's layout. Each SELECT takes 20 marks: index 4 for the
			// ELEMENTOS company, 11 and 13 for the CENCMB_DATOS_NIVEL_AGR type and subtype lists,
			// then the 17 marks of the IN subquery in block 1's order (0, 1, 2, 3, 4, 5, 5, 6, 7,
			// 8, 9, 10, 11, 12, 13, 14, 15).
			int nPosition = 0;
			PatternTemplateSQL pattern2 = new PatternTemplateSQL(queryText2);

			bArray = false;
			// Index 4 serves both as the start of the ELEMENTOS hierarchy and as the COD_EMPRESA
			// filter inside the subquery, so both use the same company code.
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(4), 1);

			bArray = true;
			String[] strValues5 = (String[])queryArgs2.get(11);
			if (strValues5.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues5, 0);

			bArray = true;
			String[] strValues6 = (String[])queryArgs2.get(13);
			if (strValues6.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues6, 0);

			bArray = false;
			// The subquery's marks start here, after the three marks that belong to the outer
			// WHERE.
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(0), 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(1), 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(2), 1);

			bArray = true;
			String[] strValues7 = (String[])queryArgs2.get(3);
			if (strValues7.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues7, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(4), 1);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(5), 1);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(5), 1);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(6), 1);

			bArray = true;
			String[] strValues12 = (String[])queryArgs2.get(7);
			if (strValues12.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues12, 0);

			bArray = true;
			String[] strValues13 = (String[])queryArgs2.get(8);
			if (strValues13.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues13, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(9), 1);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(10), 0);

			bArray = true;
			String[] strValues17 = (String[])queryArgs2.get(11);
			if (strValues17.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues17, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(12), 0);

			bArray = true;
			String[] strValues19 = (String[])queryArgs2.get(13);
			if (strValues19.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues19, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(14), 1);

			bArray = true;
			String[] strValues21 = (String[])queryArgs2.get(15);
			if (strValues21.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues21, 0);

			// ----------------------

			bArray = false;
			// The UNION ALL branch repeats the same 20 indices in the same order, continuing the
			// position count from 20.
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(4), 1);

			bArray = true;
			String[] strValues23 = (String[])queryArgs2.get(11);
			if (strValues23.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues23, 0);

			bArray = true;
			String[] strValues24 = (String[])queryArgs2.get(13);
			if (strValues24.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues24, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(0), 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(1), 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(2), 1);

			bArray = true;
			String[] strValues27 = (String[])queryArgs2.get(3);
			if (strValues27.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues27, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(4), 1);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(5), 1);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(5), 1);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(6), 1);

			bArray = true;
			String[] strValues32 = (String[])queryArgs2.get(7);
			if (strValues32.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues32, 0);

			bArray = true;
			String[] strValues33 = (String[])queryArgs2.get(8);
			if (strValues33.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues33, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(9), 1);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(10), 0);

			bArray = true;
			String[] strValues36 = (String[])queryArgs2.get(11);
			if (strValues36.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues36, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(12), 0);

			bArray = true;
			String[] strValues38 = (String[])queryArgs2.get(13);
			if (strValues38.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues38, 0);

			bArray = false;
			pattern2.setArgument(nPosition++, (String)queryArgs2.get(14), 1);

			bArray = true;
			String[] strValues40 = (String[])queryArgs2.get(15);
			if (strValues40.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			pattern2.setArgumentArray(nPosition++, strValues40, 0);

			// Prepare the third query
			try
			{
				// Last statement prepared. After this point all three fields are set, which
				// executeQuerys needs.
				statement2 = conndbcencom.prepareStatement(pattern2.getCompleteForm());
				statement2.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString()); // Something went wrong
			}
		}
		catch(ClassCastException ex)
		{
			// Code 11 if a String[] was expected and 12 if a String was, as in the other two
			// blocks.
			throw new GcqsQuerySystemException((bArray ? 11L : 12L), (bArray ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning from left to right, and
	 * returns text with no match unchanged. Example: replacing LAN_i18N with ES in "A LAN_i18N B
	 * LAN_i18N" gives "A ES B ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern ,String aNewPattern)
	{
		// An empty pattern returns at once. indexOf of an empty string matches at startIdx each
		// time and startIdx would never move on, so the loop would not end.
		if ( aOldPattern.equals("") )
			return aInput;

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Moving past the match in the input, not in result, means text inserted from
			// aNewPattern is never searched again. A replacement that contains the pattern
			// therefore cannot cause repeated replacement.
			startIdx = idxOld + aOldPattern.length();
		}

		// Copies the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	/**
	 * Takes a pooled connection only when none is held and none was supplied through
	 * setConnection. It reports failure by returning false with the pool's message in strError
	 * instead of throwing, and prepare turns that into a SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Abre conexión a partir del pool si no es una conexión recibida
		if(bSetConnection == false)
		{
			try
			{
				// An already held pooled connection is kept, so two calls without a
				// closeConnections between them do not take a second one.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_INIT_DEL_ACUM_CONTA_DIA");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Hands a pooled connection back to the pool. With a connection supplied through setConnection
	 * it does nothing and returns true.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Libera conexión al pool si no es una conexión recibida
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_INIT_DEL_ACUM_CONTA_DIA", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
	
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection instead of reusing this one.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Runs the three prepared statements in order 0, 1, 2 and pairs each result set with the name
	 * getResultSet looks for. All three statements must have been set by prepare. A null statement
	 * raises an exception that leaves here as code -2.
	 */
	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			// Fill each vector element with a query name and its result set as two new vectors
			Vector vResultSetAux = new Vector(3);

			// Query #0 - Select query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DEL_ACUM_CONTA_DIA_QUALITY_QUERY");
			// The ResultSet stays open, and usable by callers, until closeStatements closes
			// statement0.
			vResultSetQuery.add(1, statement0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query #1 - Select query
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_DEL_ACUM_CONTA_DIA_QUERY");
			// If this or the next query fails, the result sets already obtained stay open on their
			// statements until the next closeStatements.
			vResultSetQuery1.add(1, statement1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// Query #2 - Select query
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS");
			vResultSetQuery2.add(1, statement2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			// Published only after all three queries succeeded, so vResultSet never mixes sets
			// from different runs. After a failure it keeps the previous vector, whose result sets
			// were closed when this execute began.
			vResultSet = vResultSetAux;

			return true; // All querys executed OK
		}
		catch(SQLException sqlex)
		{
			// SQL failures from any of the three queries become code -1, the same code execute
			// uses for prepare and close failures.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any other runtime failure, such as a statement left unprepared, becomes code -2 with
			// the exception text as the message.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
