/*
 * Counts measurement rows whose timestamp falls in a caller-given date range and whose measure
 * sits at a type-2 location linked to an inventory element under the hierarchy rooted at elements
 * named 'AUSCULTACIÓN' with codes ending in 'AU'. Arguments arrive through init or an execute
 * overload. Each execute closes the previous statement. prepare then checks the argument blocks,
 * opens a pooled or injected connection and builds the statement. executeQuerys binds the two
 * dates and stores the open result set under the class name. getResultSet and getResults hand that
 * result set out, so it must be read before the next execute or closeStatements closes its
 * statement.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDM_MED_S_INV_AUS implements IExecutorMethod
{
    // Variable declaration

    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one Vector per query; this class accepts exactly one block, and that block
     * must hold the two date strings.
     */
    private Vector vArguments = null;
    /**
     * Holds one entry, a two-element Vector of query name and open ResultSet; null until the first
     * successful executeQuerys.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the connection came from setConnection, and openConnections and closeConnections
     * leave it alone instead of using the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    // Methods
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
	this.strMethodName = strMethod;
	this.vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
	// A null argument is ignored, so the pool stays in use. Otherwise any pooled connection held
	// is returned first, while the flag is still false, because closeConnections only frees the
	// connection when the flag is false.
	if (conn != null)
	{
	    this.closeConnections();
	    conndbcenbdi = conn;
	    bSetConnection = true;
	}
    }

    public Vector getMaxNumberOfRecords()
    {
	Vector vMaxNumberOfRecords = new Vector(1);
	// Zero matches the setMaxRows(0) in prepare, which JDBC reads as no row limit.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
	// Get 'strQueryName' result set

	if (strQueryName.equals("CENBDI_EST_USO_BDM_MED_S_INV_AUS"))
	{
	    // Index 0 is the single query entry and index 1 inside it is the ResultSet; this needs a
	    // successful execute beforehand, since vResultSet starts null.
	    return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	}
	throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
	try
	{
	    // Closing first releases the previous statement and, for a pooled connection, returns it,
	    // so prepare fetches a fresh one.
	    this.closeStatements();
	    this.prepare(nBrowseMode);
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

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
	try
	{
	    this.closeStatements();
	    this.strMethodName = strMethod;
	    this.vArguments = vArgumentsParam;
	    this.prepare(nBrowseMode);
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

    public Vector getResults()
    {
	return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
	boolean bError = false;
	// Clear error messages
	strError = new String();

	// Close prepared statement
	try
	{

	    if (preparedStatement != null)
		preparedStatement.close();
	}
	catch (SQLException sqlex)
	{
	    // The message is kept and the reference is still cleared below, so the next call will not
	    // try to close the same statement again.
	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
	}
	preparedStatement = null;

	// Close connection
	if (bError)
	{
	    // If closing the statement failed, the connection is not released in this call. Otherwise
	    // closeConnections runs and resets strError, so its exception carries only the pool
	    // message.
	    throw new SQLException(strError);
	}
	else if (!closeConnections())
	{
	    throw new SQLException(strError);
	}
    }

    /**
     * Builds an Oracle hierarchical count. START WITH picks elements whose upper-cased
     * nom_funcional equals 'AUSCULTACIÓN' and whose cod_funcional ends in 'AU'; for 'XYAU', length
     * 4, substr from position 3 for 2 characters gives 'AU'. CONNECT BY PRIOR then walks down
     * through cod_funcional_padre. The outer joins keep measurements of type-2 locations of those
     * inventory ids with fec_hor_act between the two placeholders.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
	// Check number of arguments blocks and query names
	if (vArguments.size() != 1)
	{
	    // One block is required because the class runs exactly one query.
	    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}

	// Open connection to database
	if (!openConnections())
	    throw new SQLException(strError);

	// Create prepared statement
	preparedStatement = conndbcenbdi.prepareStatement(
		"Select count (1) as cuenta " +  
		"  from ( " +  
		"  Select id_secuencial_inventario " +  
		"  from cenbde_elementos " +  
		"  start with cod_funcional " +  
		"  in ( " +  
		"  Select cod_funcional " +  
		"  from cenbde_elementos " +  
		"  where upper(nom_funcional) = 'AUSCULTACI\u00d3N' " + 
		"  and substr(cod_funcional,LENGTH(cod_funcional)-1,2) = 'AU' ) " +  
		"  connect by prior cod_funcional = cod_funcional_padre ) ele, " +  
		"  cenbdm_ubicacion mu, " +  
		"  cenbdm_medidas md, " +  
		"  cenbdm_medicion_s mdc " +  
		"  where ele.id_secuencial_inventario = mu.cod_ubicacion " +  
		"  and mu.cod_tipo_ubicacion = 2 " +  
		"  and mu.id_ubicacion = md.id_ubicacion " +  
		"  and md.cod_medida = mdc.cod_medida " +  
		"  and mdc.fec_hor_act between ? " +
		"  and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	preparedStatement.setMaxRows(0);
    }

    private boolean openConnections()
    {
	boolean bOk = true;
	// Reset so the SQLException thrown by prepare carries only this attempt's message.
	strError = new String();

	if (!this.bSetConnection)
	{
	    try
	    {
		// A pooled connection already held is reused rather than fetched again.
		if (conndbcenbdi == null)
		    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_INV_AUS");
	    }
	    catch (Exception excp)
	    {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }
	}
	return bOk;
    }

    private boolean closeConnections()
    {
	boolean bOk = true;
	strError = new String();

	// Close database connection
	if (!this.bSetConnection)
	{
	    try
	    {
		if (conndbcenbdi != null)
		    refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_INV_AUS", conndbcenbdi);
	    }
	    catch (Exception excp)
	    {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }
	    // Cleared even when freeing failed, so the next openConnections asks the pool anew.
	    conndbcenbdi = null;
	}
	return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
	GcqsQuerySystemException gcqsException;

	try
	{
	    Vector vResultSetAux = new Vector(1);
	    // The single block must hold exactly two strings, the start date and then the end date.
	    Vector vQueryArgument = (Vector) vArguments.get(0);

	    // Check 'vQueryArgument'
	    if (vQueryArgument.size() != 2)
		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

	    // The start binds as a date and the end as the last moment of its day.
	    preparedStatement.setDate(1, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(0)).getTime()));
	    preparedStatement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(1))));

	    Vector vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_S_INV_AUS");
	    vResultSetQuery.add(1, preparedStatement.executeQuery());
	    vResultSetAux.add(0, vResultSetQuery);
	    // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
	    // previous entry in place.
	    vResultSet = vResultSetAux;
	    return true;
	}
	catch (SQLException sqlex)
	{
	    // SQL failures map to code -1. The query system's own exceptions pass through unchanged.
	    // Any other failure, such as a ClassCastException from a non-String argument, maps to -2.
	    gcqsException = new GcqsQuerySystemException(-1L, sqlex.toString());
	    throw gcqsException;
	}
	catch (GcqsQuerySystemException ex)
	{
	    throw ex;
	}
	catch (Exception ex)
	{
	    throw new GcqsQuerySystemException(-2L, ex.toString());
	}
    }
}
