/*
 * Follows the same executor contract as the supply unit parameters method, but runs a fixed,
 * parameterless query on CENCMB_MARCOS_ENTREGA and exposes it under the name
 * CENCMB_SUPPLY_UNIT_ROOT_QUERY. prepare checks that exactly one argument block exists and
 * prepares the statement. executeQuerys then requires that block to be empty, runs the query and
 * stores a [name, ResultSet] pair in vResultSet. A connection either comes from setConnection, and
 * is then never freed here, or is borrowed from the dbcencom pool and released by closeStatements.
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

public class CENCMB_SUPPLY_UNIT_ROOT implements IExecutorMethod
{
	private String              strError            = null;
	private String              strMethodName       = null;
	private Vector              vArguments          = null;
	/**
	 * Null until a query succeeds; after that, a one-element Vector holding the [name, ResultSet]
	 * pair.
	 */
	private Vector              vResultSet          = null;
	/**
	 * Once true, the pool helpers neither borrow nor free conndbcencom.
	 */
	private boolean             bSetConnection      = false;
	private PreparedStatement   preparedStatement   = null;
	private Pool                refPool             = Pool.getInstance ();
	private Connection          conndbcencom        = null;
	
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	    strMethodName = strMethod;
	    vArguments = vArgumentValues;
	}
	
	/**
	 * Releases any pooled connection before switching to the caller's connection, since
	 * closeConnections ignores conndbcencom after the flag is set.
	 */
	public void setConnection (Connection conn)
	{
	    if (conn != null)
	    {
	        closeConnections ();
	        conndbcencom = conn;
	        bSetConnection = true;
	    }
	}
	
	public Vector getMaxNumberOfRecords ()
	{
	    Vector vMaxNumberOfRecords = new Vector (1);
	    vMaxNumberOfRecords.add(0, new Integer(0));
	    return vMaxNumberOfRecords;
	}
	
	/**
	 * Usable only after a successful execute; any other name raises code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
	    if (strQueryName.equals("CENCMB_SUPPLY_UNIT_ROOT_QUERY"))
	        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	    else
	        throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Goes straight to prepare; closeStatements is not called on this path.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	    try
	    {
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
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
	    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closes the previous statement and pooled connection before storing the new arguments,
	 * because prepare reads vArguments and borrows a connection afresh.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
	    try
	    {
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
	}
	
	public Vector getResults()
	{
	    return vResultSet;
	}
	
	/**
	 * Throws a SQLException carrying strError when closing the statement or releasing the
	 * connection fails.
	 */
	public void closeStatements() throws SQLException
	{
	    strError = new String ();
	
	    boolean bError = false;
	
	    try { if (preparedStatement!=null) preparedStatement.close (); }
	    catch (SQLException sqlex) { strError+="Msg="+sqlex.getMessage ()+", Error code="+sqlex.getErrorCode ()+", State="+sqlex.getSQLState ()+"\r\n"; bError = true; }
	
	    preparedStatement = null;
	
	    if (bError || !closeConnections ())
	    	throw new SQLException (strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	    // BLOQUE RESPONSABLE DE LA PREPARACION DE LAS CONSULTAS QUE SE VAN A EJECUTAR
	
	    if (vArguments.size() != 1)
	        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	
	    if (!openConnections())
	        throw new SQLException(strError);
	
	    // CONSULTA 1
	    preparedStatement = conndbcencom.prepareStatement ("SELECT NOM_MARCO FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA=-1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	    // Max rows 0 means no limit. The statement takes no parameters and always filters on
	    // N_MARCOS_ENTREGA = -1, so nBrowseMode is its only varying input.
	    preparedStatement.setMaxRows(0);
	 }
	
	
	/**
	 * Borrows from the dbcencom pool only when no caller connection was set and none is held; a
	 * failure leaves its text in strError and returns false.
	 */
	private boolean openConnections()
	{
	    boolean bOk = true;
	
	    strError = new String ();
	
	    if (!bSetConnection)
	    {
	        try { if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_SUPPLY_UNIT_ROOT"); }
	        catch (Exception excp) { strError+="Msg="+excp.getMessage ()+"\r\n"; bOk = false; }
	
	        if (!bOk) return false;
	    }
	
	    return true;
	}
	
	
	/**
	 * Frees a pooled connection and clears it even if freeing failed; a caller-supplied connection
	 * is kept open.
	 */
	private boolean closeConnections()
	{
	    boolean bOk = true;
	
	    strError = new String ();
	
	    if (!bSetConnection)
	    {
	        try { if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_SUPPLY_UNIT_ROOT", conndbcencom); }
	        catch (Exception excp) { strError+="Msg="+excp.getMessage ()+"\r\n"; bOk = false; }
	        conndbcencom = null;
	
	        if (!bOk) return false;
	    }
	
	    return true;
	}
	
	/**
	 * The empty-block check is made here, after prepare, so a non-empty block fails with code 1
	 * only after a statement has been prepared. The GcqsQuerySystemException catch comes before
	 * the generic one so that code 1 reaches the caller unchanged instead of being rewrapped as
	 * -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    // BLOQUE RESPONSABLE DE LA EJECUCION DE LAS CONSULTAS
	    try
	    {
	        Vector          vResultSetAux = new Vector (1);
	
	        Vector vQueryArgument = null;
	
	        // CONSULTA 1
	        vQueryArgument = (Vector)vArguments.get(0);
	
	        if (vQueryArgument.size() != 0)
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	
	        Vector vResultSetQuery = new Vector(2);
	        vResultSetQuery.add(0, "CENCMB_SUPPLY_UNIT_ROOT_QUERY");
	        vResultSetQuery.add(1, (preparedStatement.executeQuery()));
	        vResultSetAux.add(0, vResultSetQuery);
	
	        vResultSet = vResultSetAux;
	
	        return true;
	
	    }
	    catch (SQLException sqlex) { throw new GcqsQuerySystemException (-1L, sqlex.toString()); }
	    catch (GcqsQuerySystemException ex) { throw ex; }
	    catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}
}
