/*
 * Runs one parameterized SQL query over fuel deliveries and their quality results and returns the
 * open ResultSet through the IExecutorMethod interface. For each supply unit, calendar month,
 * quality parameter, unit and test order, it returns a quantity-weighted average result, an
 * average moisture factor and the quantity. Rows come from two unioned branches: deliveries under
 * level-2 frames, and deliveries under deeper frames whose quality results are taken from linked
 * deliveries under the level-2 frame of the same supply unit. Callers supply one block of six
 * strings through init or an argument-taking execute overload, then execute. Execute takes a
 * pooled connection unless setConnection supplied one, prepares the statement and stores the
 * result for getResults and getResultSet. closeStatements releases the statement and any pooled
 * connection, and connection, statement and result live in fields shared across these calls.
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

public class CENCMB_GET_SIMUL_DELIVERIES_CENTRAL implements IExecutorMethod
{
	/*---------------------------------------------------------------------------------------------------
	 *  Variables
	 *---------------------------------------------------------------------------------------------------
	 *are defined in this area at general level
	 *---------------------------------------------------------------------------------------------------*/
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer Vector of argument blocks; prepare accepts only one block, itself a Vector of exactly
	 * six String values.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful executeQuerys; afterwards a one-entry Vector whose entry is
	 * a two-element Vector holding the query name and its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, so a caller-supplied
	 * connection is neither fetched, freed nor nulled by this object.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either a connection borrowed from the "dbcencom" pool or one supplied by the caller;
	 * prepare builds the statement on it.
	 */
	private Connection conndbcencom = null;

	/*---------------------------------------------------------------------------------------------------
	 *  Init Method
	 *---------------------------------------------------------------------------------------------------
	 * Stores the method name and the argument values used by the execution.
	 *---------------------------------------------------------------------------------------------------*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// The user, profile, language and country arguments are not stored; only the method name
		// and argument blocks are kept for prepare.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/*---------------------------------------------------------------------------------------------------
	 * SetConnection Method
	 *---------------------------------------------------------------------------------------------------
	 *this class uses the Pool for its connection, but this method lets the caller supply
	 *its own connection instead.
	 *****************************************************************************************************/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, leaving the current pool or caller mode unchanged.
		if (conn != null)
		{
			// Any pooled connection is freed first, because after bSetConnection becomes true
			// closeConnections no longer returns it to the pool; the boolean result of that call
			// is not checked here.
			closeConnections();
			conndbcencom = conn;
			// Nothing in this class resets the flag, so the object stays in caller-connection mode
			// from here on.
			bSetConnection = true;
		}
	}

	/*---------------------------------------------------------------------------------------------------
	 *  getMaxNumberOfRecords Method
	 *---------------------------------------------------------------------------------------------------
	 *  Returns a vector holding the maximum number of records of the query (0).
	 *---------------------------------------------------------------------------------------------------*/
	public Vector getMaxNumberOfRecords()
   {
	   // Always reports 0, the same value prepare passes to setMaxRows, which JDBC treats as no
	   // row limit.
	   Vector vMaxNumberOfRecords = new Vector(1);
	   vMaxNumberOfRecords.add(0,new Integer(0));
	   return vMaxNumberOfRecords;
   }
	
	/*---------------------------------------------------------------------------------------------------
	 *  GetResultSet Method
	 *---------------------------------------------------------------------------------------------------
	 * Returns the result set of the named query.
	 *****************************************************************************************************/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the name that executeQuerys stores is accepted; execute must have succeeded first,
		// otherwise vResultSet is null and this lookup throws NullPointerException.
		if (strQueryName.equals("CENCMB_GET_SIMUL_DELIVERIES_CENTRAL_QUERY"))
		{
			// Index 0 is the sole query entry; index 1 of that entry is the ResultSet placed there
			// by executeQuerys.
			return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
		}
		else
		{
			// Error code 13 carries the rejected query name.
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/*---------------------------------------------------------------------------------------------------
	 *  Execute Method
	 *---------------------------------------------------------------------------------------------------
	 * This method executes the query with a forward-only browse mode.
	 *****************************************************************************************************/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*---------------------------------------------------------------------------------------------------
	 *  Execute Method overload with argument
	 *---------------------------------------------------------------------------------------------------
	 * This method prepares the statement and executes the query.
	 *****************************************************************************************************/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so the specific codes raised in prepare (1, 6, 12) reach the
			// caller instead of being rewrapped.
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures, including a failed pool fetch and a NotEnoughArgumentsException
			// converted in prepare, all surface as code -1 with the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/*---------------------------------------------------------------------------------------------------
	 *  Execute Method overload with argument (reuse the object)
	 *---------------------------------------------------------------------------------------------------
	 * This method prepare the object to reuse and calls the execute Method
	 *****************************************************************************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/*---------------------------------------------------------------------------------------------------
	 *  Execute Method overload with arguments (reuse the object)
	 *---------------------------------------------------------------------------------------------------
	 * This method prepare the object to reuse
	 *****************************************************************************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statement, which under JDBC also closes its ResultSet, and freeing a
			// pooled connection happen before the new arguments are stored; a failure here aborts
			// with code -1 and the old arguments stay in place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/*---------------------------------------------------------------------------------------------------
	 *  GetResults Method
	 *---------------------------------------------------------------------------------------------------
	 * By this method the Application obtains the vector including all the resultsets obtained after all
	 * querys are executed.
	 *****************************************************************************************************/
	public Vector getResults()
	{
		return vResultSet;
	}

	/*---------------------------------------------------------------------------------------------------
	 *  CloseStatements Method
	 *---------------------------------------------------------------------------------------------------
	 * During this method PreparedStatement object is closed
	 *****************************************************************************************************/
	public void closeStatements() throws SQLException
	{
		// Reset so the exception thrown below carries only messages from this call.
		strError = new String();
		boolean bError = false;
		try
		{
			if (preparedStatement != null)
			{
				preparedStatement.close();
			}
		}
		catch (SQLException sqlex)
		{
			// Records the message, vendor code and SQLState but keeps going so the field is still
			// cleared below.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		preparedStatement = null;
		// Because of the short-circuit, closeConnections runs only when the statement closed
		// without error; either failure raises an SQLException with the collected text.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/*---------------------------------------------------------------------------------------------------
	 *  Prepare Method
	 *---------------------------------------------------------------------------------------------------
	 *Prepare the statement to execute.
	 *****************************************************************************************************/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, and this class runs a single query, so any other count is
		// code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// The connection is obtained before the block's contents are checked, so a wrong argument
		// count still leaves a pooled connection held until closeStatements.
		if (!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The six values, in order, are: the COD_CENTRAL literal echoed into each row, the start
		// date as YYYY-MM-DD, the end date (to which " 23 59 59" is appended to include that whole
		// day), the warehouse code, the fuel subtype and the fuel number.
		if (vQueryArgument.size() != 6)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;
		try
		{
			// It begins query code
			PatternTemplateSQL patternTemplate = new PatternTemplateSQL("SELECT    TO_DATE(CONCAT('01/',TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' )),'DD/MM/YYYY') AS FECHA,    CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD,    DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )    / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS VALOR    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1    , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD,    SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD,    ? COD_CENTRAL,    CENCMB_ENTREGAS.N_UNIDAD_SUMIN,    CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM    CENCMB_CALIDAD_RESULTADOS, CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN, CENCMB_PARAM_TEST_CALIDAD   WHERE    CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )    AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS    AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION    AND CENCMB_ENTREGAS.COD_ALMACEN = ?    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = 'ENT'    AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = ?    AND CENCMB_ENTREGAS.N_COMBUSTIBLE = ?    AND CENCMB_ENTREGAS.COD_REFERENCIA <> 'MERMA'    AND CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA    AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN    AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT    AND CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   GROUP BY   \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN, TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ,   \tCENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD,   \tCENCMB_PARAM_TEST_CALIDAD.ORDEN   UNION   SELECT    TO_DATE(CONCAT('01/',TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' )),'DD/MM/YYYY') AS FECHA,   \tCENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO,   \tCENCMB_CALIDAD_RESULTADOS.COD_UNIDAD,   \tDECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )   \t/SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS VALOR,   \tDECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD,   \tSUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD,   \t? COD_CENTRAL,   \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN,   \tCENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   \tCENCMB_CALIDAD_RESULTADOS, CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC ,   \tCENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN, CENCMB_PARAM_TEST_CALIDAD   WHERE    CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )    AND CENCMB_ENTREGAS.COD_ALMACEN = ?    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = 'ENT'    AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' )    AND CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = ?    AND CENCMB_ENTREGAS.N_COMBUSTIBLE = ?    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA    AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2    AND ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND ME_VINC.NUM_NIVEL=2    AND E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA    AND E_VINC.COD_REFERENCIA<>'MERMA'    AND E_VINC.FEC_REGUL IS NULL    AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS    AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN    AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT    AND CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   GROUP BY   \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN,   \tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ),   \tCENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   \tCENCMB_CALIDAD_RESULTADOS.COD_UNIDAD, CENCMB_PARAM_TEST_CALIDAD.ORDEN");
			bArrayExpected = false;
			// Placeholders are numbered from 0 in text order, so 0 is the COD_CENTRAL column and 1
			// to 5 are the filters of the first branch; the two dates are passed with flag 0 and
			// the other values with flag 1.
			patternTemplate.setArgument(0, (String) vQueryArgument.get(0), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(1, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(2, (String) vQueryArgument.get(2), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(3, (String) vQueryArgument.get(3), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(4, (String) vQueryArgument.get(4), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(5, (String) vQueryArgument.get(5), 1);
			bArrayExpected = false;
			// Placeholders 6 to 11 belong to the second UNION branch and receive the same six
			// values in the same order, so both branches filter on identical dates, warehouse and
			// fuel.
			patternTemplate.setArgument(6, (String) vQueryArgument.get(0), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(7, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(8, (String) vQueryArgument.get(2), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(9, (String) vQueryArgument.get(3), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(10, (String) vQueryArgument.get(4), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(11, (String) vQueryArgument.get(5), 1);
			try
			{
				// getCompleteForm builds the final SQL text and can throw
				// NotEnoughArgumentsException; the statement uses the requested scroll type with
				// read-only concurrency.
				preparedStatement = conndbcencom.prepareStatement(patternTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setMaxRows(0);
				return;
			}
			catch (NotEnoughArgumentsException neaex)
			{
				// Converted so that execute reports it as an SQL failure with code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			// bArrayExpected is false at every assignment, so a non-String argument always yields
			// code 12 with "A primitive value was expected".
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/*---------------------------------------------------------------------------------------------------
	 *  OpenConnections Method
	 *---------------------------------------------------------------------------------------------------
	 * Obtains the connections from the pool.
	 * 
	 *****************************************************************************************************/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// With a caller-supplied connection nothing is opened and the method reports success.
		if (!bSetConnection)
		{
			try
			{
				// An existing pooled connection is reused; after closeConnections it is null, so
				// the next call borrows a fresh one.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SIMUL_DELIVERIES_CENTRAL");
			}
			catch (Exception excp)
			{
				// Collected for prepare, which throws it as the SQLException message.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/*---------------------------------------------------------------------------------------------------
	 *  CloseConnections Method
	 *---------------------------------------------------------------------------------------------------
	 * During this method connections are free to the pool.
	 *****************************************************************************************************/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// Only a connection this object borrowed from the pool is freed here, under the
				// same pool name and caller label used to fetch it.
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_SIMUL_DELIVERIES_CENTRAL", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so openConnections will borrow a new connection next
			// time.
			conndbcencom = null;
		}
		return bOk;
	}

	/*---------------------------------------------------------------------------------------------------
	 * ExecuteQuerys method
	 *---------------------------------------------------------------------------------------------------
	 *In this method PreparedStatement object is executed result set is saved in vResultSet variable.
	 ****************************************************************************************************/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// The result structure is built in a local first and assigned to vResultSet only after
			// executeQuery succeeds, so a failed run leaves the previous vector in place.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SIMUL_DELIVERIES_CENTRAL_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL errors map to code -1, matching the code execute uses for SQL failures.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			// Any other runtime failure, for example a null statement, maps to code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
