/*
 * Runs one fixed aggregate SQL query and hands the open ResultSet to callers through the
 * IExecutorMethod contract. Callers set arguments with init or pass them to execute; prepare
 * checks them, binds them into a PatternTemplateSQL and prepares a statement, and executeQuerys
 * runs it and stores the result as vResultSet[0] = {query name, ResultSet}. The connection comes
 * either from the Pool under the key "dbcenman" or from setConnection. bSetConnection records
 * which, and only pooled connections are handed back to the Pool in closeConnections.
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

public class CENMAN_EM_GET_OTS_NO_GEST_IMA implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Once true, the connection is owned by the caller: openConnections and closeConnections then
	 * skip the Pool entirely.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
		
	/**
	 * Only the method name and argument vector are kept; the user, profile, LDAP and locale
	 * parameters are ignored.
	 */
	public void init(String strMethod_i, Vector vArguments_i, long ulIdUser_i, String strLdap_i, long ulIdProfile_i, String strLanguage_i, String strCountry_i)
	{
		strMethodName = strMethod_i;
		vArguments = vArguments_i;
	}

	/**
	 * A null connection is ignored. Any pooled connection is released first, so switching to a
	 * caller connection does not leak a pooled one.
	 */
	public void setConnection(Connection conn_i)
	{
		if(conn_i != null)
		{
			closeConnections();
			conndbcenman = conn_i;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a single limit of 0, which matches the setMaxRows(0) call in prepare, where JDBC
	 * treats zero as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only the one query name is accepted; anything else gets error 13. The ResultSet sits at
	 * index 1 of the first inner vector built by executeQuerys, so execute must have succeeded
	 * first.
	 */
	public ResultSet getResultSet(String strQueryName_i) throws NameNotFoundException
	{
		if(strQueryName_i.equals("CENMAN_EM_GET_OTS_NO_GEST_IMA"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L, strQueryName_i);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nNavigator_i) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nNavigator_i);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gqsex){ throw gqsex; }
		catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
	}

	public boolean execute(String strMethod_i, Vector vArguments_i) throws GcqsQuerySystemException
	{
		return execute(strMethod_i, vArguments_i, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod_i, Vector vArguments_i, int nNavigator_i) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and any pooled connection before preparing again.
			// Note that prepare runs after strMethodName and vArguments are replaced below.
			closeStatements();

			strMethodName = strMethod_i;
			vArguments = vArguments_i;
			prepare(nNavigator_i);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException gqsex){ throw gqsex; }
		catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
	}
		
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * The statement is nulled even if close fails. The connection is released only when that close
	 * succeeded, and a failure in either step is rethrown as an SQLException carrying strError.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if(preparedStatement != null) preparedStatement.close();
		}
		catch(SQLException sqlex)
		{			
			strError += "Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +
				", State="+ sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		preparedStatement = null;

		if (!bError) if (closeConnections()) return;

		throw new SQLException(strError);
	}

	private void prepare(int nNavigator_i) throws SQLException, GcqsQuerySystemException
	{	
		// Exactly one argument block is expected, since there is one query; an outer vector of
		// size 2 fails here with code 6.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		Vector vQueryArgument = (Vector)vArguments.get(0);

		// The block must hold five values in placeholder order: the starting COD_FUNCIONAL, the
		// lower and upper dates as YYYY-MM-DD text, a String[] for COD_ESTADO and a String for
		// COD_SERV_EJEC.
		if(vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected = false;

		try 
		{
			// The inner CONNECT BY collects the element subtree rooted at the given COD_FUNCIONAL,
			// keeps the distinct ID_OT values linked to it, and counts those orders per work type
			// and COD_SERV_EJEC, with both date bounds exclusive.
			PatternTemplateSQL patternSql = new PatternTemplateSQL(
"SELECT (SELECT COD_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = ot.ID_TIPO_TBJO) TIP_TRAB, COD_SERV_EJEC, count(*) AS NUM_OTS "+ 
"  FROM CENMAN_EM_ORDEN_TRABAJO ot, " + 
"  \t (SELECT ID_OT " + 
"  \t FROM CENMAN_EM_OT_ELEMENTOS a, " + 
"  \t \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH COD_FUNCIONAL = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) b " + 
"  \t WHERE a.ID_SECUENCIAL_ELEMENTOS = b.ID_SECUENCIAL_ELEMENTOS " + 
"  \t GROUP BY ID_OT) x " + 
"  WHERE x.ID_OT = ot.ID_OT and " + 
"  \t FEC_GENERACION_TS > TO_DATE(?, 'YYYY-MM-DD') and " + 
"  \t FEC_GENERACION_TS < TO_DATE(?, 'YYYY-MM-DD') and " + 
"  \t COD_ESTADO IN (? ) and " + 
"  \t COD_SERV_EJEC IN ( ? ) " + 
"  GROUP BY ID_TIPO_TBJO, COD_SERV_EJEC");

			// The flag is set before each cast so the ClassCastException handler can tell which
			// kind of value was wrong.
			bArrayExpected = false;
			patternSql.setArgument(0, (String)vQueryArgument.get(0), 0);
			
			bArrayExpected = false;
			patternSql.setArgument(1, (String) vQueryArgument.get(1), 0);
			
			bArrayExpected = false;
			patternSql.setArgument(2, (String) vQueryArgument.get(2), 0);
			
			bArrayExpected = true;
			// A zero-length status array is rejected with code 19 before binding.
			if (((String[]) vQueryArgument.get(3)).length != 0) {
				patternSql.setArgumentArray(3, (String[]) vQueryArgument.get(3), 0);
			} else {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}

			bArrayExpected = false;
			patternSql.setArgument(4, (String)vQueryArgument.get(4), 0);
			
			try 
			{
				preparedStatement = conndbcenman.prepareStatement(patternSql.getCompleteForm());
				preparedStatement.setMaxRows(0);
			} 
			catch (NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		} 
		catch (ClassCastException ex) {
			// If element 3 is a plain String the flag is true and code 11 results; if element 0 is
			// a String[] the flag is false and code 12 results.
			throw new GcqsQuerySystemException(bArrayExpected == true ? 11L : 12L, (bArrayExpected == true ? 
					"An array value" : "A primitive value") + " was expected");
		}
	}
	
	/**
	 * A pooled connection is fetched only when none is held yet, so repeated calls reuse it.
	 * Failure is reported through the return value and strError, not by throwing.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection)
		{			
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_OTS_NO_GEST_IMA");			
			}
			catch(Exception excp)
			{
				strError += "Msg="+ excp.getMessage() +"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_OTS_NO_GEST_IMA", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg="+ excp.getMessage() +"\r\n";
				bOk = false;
			}
			// Nulling the field even after a failed release makes the next openConnections fetch a
			// fresh connection.
			conndbcenman = null;
		}

		return bOk;
	}
	
	/**
	 * The ResultSet is left open for the caller. vResultSet is replaced only after executeQuery
	 * succeeds, so a failed run keeps the previous results.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_EM_GET_OTS_NO_GEST_IMA");
			vResultSetQuery.add(1, (ResultSet)preparedStatement.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
		catch(Exception ex){ throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}
}
