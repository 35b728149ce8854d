/*
 * Finds the CENMAN_UNIDADES_OBRA rows linked to one element of CENBDE_V_ELEMENTOS or to any of its
 * ancestors or descendants, ordered by COD_UUOO. Scalar subqueries add the element's functional
 * code and the revision code to each row. As in the other executors here, init or an execute
 * overload supplies the argument blocks. prepare checks that there is one block, borrows a pooled
 * connection unless one was injected, and prepares the statement. executeQuerys binds the element
 * id and runs the query. The open ResultSet is then available as CENMAN_ADM_UU_OO_QUERY until
 * closeStatements closes the statement and returns the connection.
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

public class CENMAN_ADM_UU_OO_METHOD implements IExecutorMethod
{
	private String			strError				= null;
	private String			strMethodName			= null;
	private Vector    		vArguments				= null;
	private Vector    		vResultSet				= null;
	/**
	 * When true, the injected connection is never taken from or returned to the pool by this
	 * class.
	 */
	private boolean			bSetConnection			= false;
	private PreparedStatement	preparedStatement		= null;
	private Pool				refPool					= Pool.getInstance();
	private Connection			conndbcenman			= null;

	public void init(String strMethod, Vector vArgumentValues, 
	                 long lUserId, String strUserName, long lProfileId, 
					 String strLanguage, String strCountry)
	{
			strMethodName	= strMethod;
			vArguments		= vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
	    if (conn != null) {
		    // Returns any pooled connection held so far before taking the caller's; a null
		    // argument changes nothing.
		    closeConnections();
	        conndbcenman = conn;
	        bSetConnection = true;
	    }
	}
	
	
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords	= new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only usable after a successful execute, since it reads the ResultSet stored at position
		// 1 of the first entry; other names fail with code 13.
		if(strQueryName.equals("CENMAN_ADM_UU_OO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13,strQueryName);
	}
	
	public boolean  execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean  execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Reuses the arguments from init and does not close an earlier statement first.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
 	}

	public boolean  execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean  execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Closes the old statement, which closes its ResultSet, and returns a pooled
			// connection before the new arguments are prepared.
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		boolean bError	= false;

		strError        = new String();
		try {
			if (preparedStatement != null) preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += new String("Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		preparedStatement	= null;	
		// When the statement close fails, closeConnections is not reached because of short-circuit
		// evaluation; otherwise a release failure raises the SQLException with the message
		// closeConnections wrote.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required for the one query; a mismatch fails with code 6 before
		// any connection is opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		
		// The inline view ELEMENTOS joins two hierarchical walks from the same start element. The
		// first goes down, where a row's parent code equals the prior row's code; the second goes
		// up. UNION drops duplicates, so the start element, which both walks reach, appears once.
		// Both LIKE placeholders receive the same numeric id.
		preparedStatement	= conndbcenman.prepareStatement("SELECT  " +
															" UUOO.ID_UUOO,  " +
															" UUOO.COD_UUOO,  " +
															" UUOO.DES_UUOO,  " +
															" UUOO.ID_SECUENCIAL_ELEMENTOS,  " +
															" (SELECT E.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS E WHERE E.ID_SECUENCIAL_ELEMENTOS = UUOO.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL,  " +
															" UUOO.ID_REVISION,  " +
															" (SELECT R.COD_REVISION FROM CENMAN_RP_REVISION R WHERE R.ID_REVISION = UUOO.ID_REVISION) AS COD_REVISION,  " +
															" UUOO.OPTIMIST_LOCK,  " +
															" UUOO.FLG_ALTA AS ACTIVA  " +
														" FROM CENMAN_UNIDADES_OBRA UUOO,  " +
														" (\t SELECT ID_SECUENCIAL_ELEMENTOS  " +
														" \t FROM CENBDE_V_ELEMENTOS  " +
														" \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?  " +
														" \t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE  " +
														" \t UNION  " +
														" \t SELECT ID_SECUENCIAL_ELEMENTOS  " +
														" \t FROM CENBDE_V_ELEMENTOS  " +
														" \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?  " +
														" \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL) ELEMENTOS  " +
														" WHERE  " +
														" UUOO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
														" ORDER BY UUOO.COD_UUOO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A value of 0 leaves the row count unlimited under JDBC.
		preparedStatement.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk	= true;

		strError	= new String();
		if (!bSetConnection) {

				// Only an empty field triggers a borrow, so a connection kept from an earlier call
				// is reused.
				try { if (conndbcenman == null) 
				    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ADM_UU_OO_METHOD"); }
					catch (Exception excp) { strError += new String("Msg=" + excp.getMessage() + "\r\n");
						bOk = false; }
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk	= true;

		strError	= new String();
		if (!bSetConnection) {
			try { if (conndbcenman != null) 
				    refPool.freeConnection("dbcenman", "CENMAN_ADM_UU_OO_METHOD", conndbcenman); }
					catch (Exception excp) { strError += new String("Msg=" + excp.getMessage() + "\r\n");
						bOk = false; }
				// Reset even if freeing failed, so a later openConnections borrows again.
				conndbcenman = null;
		}
		return bOk;
	}

 	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector      vResultSetAux	= new Vector(1);	        // Temporal

			Vector      vQueryArgument	= (Vector) vArguments.get(0);
			// Exactly one value is expected, a String holding the element id; any other count
			// fails with code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			// ArgumentPosition - Long
			preparedStatement.setLong( 1,new Double((String)vQueryArgument.get(0)).longValue());
			// Binds the same id as placeholder 1, this time for the upward walk. The string is
			// parsed as a Double and truncated, so "42.7" binds 42 to both, while a non-numeric
			// string raises NumberFormatException and is reported as code -2.
			preparedStatement.setLong( 2,new Double((String)vQueryArgument.get(0)).longValue());

				Vector      vResultSetQuery	= new Vector(2);	// Temporal
				vResultSetQuery.add(0,new String("CENMAN_ADM_UU_OO_QUERY"));
				vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query succeeds, so a failure keeps the earlier results.
			vResultSet		= vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures become code -1 and unexpected ones, such as a non-String argument,
			// become -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
