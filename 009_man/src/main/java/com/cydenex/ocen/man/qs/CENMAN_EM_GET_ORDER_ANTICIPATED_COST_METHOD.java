/*
 * Runs one parameterised SQL query that totals eight per-work-order sums over every work order
 * with a given ID_REVISION and ID_PEDIDO, and exposes the open ResultSet under the name
 * CENMAN_PED_GET_ANTICIPATED_COST_QUERY. Callers either call init and then execute(), or call
 * execute with a method name and arguments, which first closes the previous statement. prepare
 * checks the arguments, opens or reuses the connection and builds the PreparedStatement;
 * executeQuerys runs it and stores the named result read by getResultSet and getResults.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_ORDER_ANTICIPATED_COST_METHOD implements IExecutorMethod
{

	private String strError        = null;
	private String strMethodName   = null;
	private Vector vArguments      = null;
	private Vector vResultSet	   = null;
	/**
	 * Set by setConnection; once true, openConnections and closeConnections no longer fetch or
	 * free conndbcenman, leaving it to the caller.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	public void init( String strMethod,
		   		Vector vArgumentValues,
		   		long lUserId,
		   		String strUserName,
		   		long lProfileId,
		   		String strLanguage,
		   		String strCountry)
	{
	strMethodName = strMethod;
	vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
	if (conn != null)
		  {
		// Frees any pooled connection already held before adopting the caller's, so it is not left
		// checked out of the pool.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	  }
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

	return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	// Only the label stored by executeQuerys is accepted; vResultSet is null until an execute
	// succeeds.
	if (strQueryName.equals("CENMAN_PED_GET_ANTICIPATED_COST_QUERY"))
		   return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	else
	throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
	  return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	   try
	   {
		  prepare(nBrowseMode);

		  return executeQuerys();
	   }
	   catch(GcqsQuerySystemException ex)
	   {
		  // Query-system errors propagate as they are; SQL failures from prepare are wrapped with
		  // code -1.
		  throw ex;
	   }
	   catch(SQLException ex)
	   {
		  throw new GcqsQuerySystemException(-1, ex.toString());
	   }

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
	  return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( String strMethod,
							Vector vArgumentsParam,
							int nBrowseMode) throws GcqsQuerySystemException
	{
	   try
	   {
		  // Closes the earlier statement, which under JDBC also closes its ResultSet, and frees a
		  // pooled connection; if that fails, the new arguments are never stored.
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
		  throw new GcqsQuerySystemException(-1, ex.toString());
	   }

	}

	public Vector getResults()
	{
	   return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
	   strError = new String();
	   boolean bError = false;

	   try
	   {
		  if (ps != null)
			 ps.close();
	   }
	   catch(SQLException sqlex)
	   {
		  strError = strError + "Msg=" + sqlex.getMessage() +
				 ", Error code=" + sqlex.getErrorCode() +
				 ", State=" + sqlex.getSQLState() + "\r\n";
		  bError = true;
	   }

		ps = null;

		// Because of ||, closeConnections runs only when the statement closed without error;
		// either failure ends in an SQLException.
		if ( bError || !closeConnections() )
		   throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	   // Exactly one argument block is required, matching the single query, and this is checked
	   // before a connection is opened.
	   if ( vArguments.size() != 1 )
		  throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	   if ( !openConnections() )
		  throw new SQLException(strError);

	   Vector vQueryArgument = (Vector)vArguments.get(0);


	   // The block must hold the revision id then the order id, bound to the two ? placeholders in
	   // that order.
	   if (vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

	   boolean bArrayExpected = false;

	   try
	   {
		// Each correlated subquery sums one detail table's rows for the current work order, with
		// NVL counting nulls as 0, and the outer SUM adds those per-order values over all matching
		// orders; e.g. two orders whose admin hours sum to 3 and 5 give NUM_HORAS_ADM 8. Material
		// and other costs multiply unit cost by planned quantity and count only COD_AMBITO
		// 'EXTERNO' rows. With no GROUP BY one row always comes back, holding nulls when no order
		// matches.
		PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT DISTINCT   \t SUM ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS , 0 ) )   \t FROM CENMAN_EM_OT_PR_RRHH_ADMIN   \t\tWHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS NUM_HORAS_ADM ,   \t   \t SUM ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   \t FROM CENMAN_EM_OT_PR_ADMIN   \t\tWHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS IMP_TOTAL_ADM ,   \t   \t SUM ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *   \t \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   \t FROM CENMAN_EM_OT_PR_MATERIAL   \t\tWHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = \'EXTERNO\' ) ) AS IMP_MATERIAL_EXT ,   \t   \t SUM ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *   \t \t\t \t\t CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   \t FROM CENMAN_EM_OT_PR_OTROS   \t\tWHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t\t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = \'EXTERNO\' ) ) AS IMP_OTROS_EXT ,      \t SUM ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   \t FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\tWHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS IMP_TOTAL_TA ,      \t SUM ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS , 0 ) )   \t FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\tWHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS NUM_HORAS_TA ,      \t SUM ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO , 0 ) )   \t FROM CENMAN_EM_OT_PR_UNIDADES_OBRA   \t\tWHERE CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS NUM_UUOO ,      \t SUM ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) )   \t FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\tWHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AS IMP_TOTAL_UO   FROM\t   \t CENMAN_EM_ORDEN_TRABAJO   WHERE   \t CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ?   \t AND   \t CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ?");
		bArrayExpected = false;
		// Each value is cast to String; a non-String argument throws ClassCastException, reported
		// below as code 12.
		ptSQL.setArgument(0, (String)vQueryArgument.get(0), 1);
		bArrayExpected = false;
		ptSQL.setArgument(1, (String)vQueryArgument.get(1), 1);

		try
		{
		   ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
		   ps.setMaxRows(0);
		}
		catch(NotEnoughArgumentsException neaex)
		{
		   // A template with unfilled placeholders surfaces as an SQLException, which execute
		   // wraps with code -1.
		   throw new SQLException(neaex.toString());
		}
	   }
	   catch(ClassCastException ex)
	   {
		  // bArrayExpected is false for both arguments, so a cast failure here always yields code
		  // 12, "A primitive value was expected".
		  throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), ((bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
	   }

	}

	private boolean openConnections()
	{
	   boolean bOk = true;
	   strError = new String();

	   if (!bSetConnection)
	   {
		  try
		  {
			 // A connection kept from an earlier run is reused; the pool is asked only when none
			 // is held.
			 if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_ORDER_ANTICIPATED_COST_METHOD");
		  }
		  catch(Exception excp)
		  {
			 strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			 bOk = false;
		  }
	   }

	   return bOk;
	}

	private boolean closeConnections()
	{
	   boolean bOk = true;
	   strError = new String();

	   if (!bSetConnection)
	   {
		  try
		  {
			 if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_EM_GET_ORDER_ANTICIPATED_COST_METHOD", conndbcenman);
		  }
		  catch(Exception excp)
		  {
			 strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			 bOk = false;
		  }

		  conndbcenman = null;
	   }

	   return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	  try
	  {
		 Vector vResultSetAux = new Vector(1);
		 Vector vResultSetQuery = new Vector(2);

		 vResultSetQuery.add(0, "CENMAN_PED_GET_ANTICIPATED_COST_QUERY");
		 // The ResultSet is returned open and stays usable until closeStatements closes ps.
		 vResultSetQuery.add(1, ps.executeQuery());
		 vResultSetAux.add(0, vResultSetQuery);

		 // Replaced only once the query succeeds, so a failed run leaves vResultSet as it was.
		 vResultSet = vResultSetAux;
		 return true;
	  }
	  catch(SQLException sqlex)
	  {
		 // SQL errors map to code -1 and any other exception to -2.
		 throw new GcqsQuerySystemException(-1, sqlex.toString());
	  }
	  catch(Exception ex)
	  {
		 throw new GcqsQuerySystemException(-2, ex.toString());
	  }
	}

}
