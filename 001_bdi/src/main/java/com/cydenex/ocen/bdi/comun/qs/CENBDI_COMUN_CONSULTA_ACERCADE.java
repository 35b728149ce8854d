/*
 * Runs four read-only queries and hands back their result sets by query name. The caller supplies
 * four argument blocks: the first must be empty, and each of the other three must hold one numeric
 * string. execute prepares all four statements on one connection, binds the parameters, runs the
 * queries in order and stores, for each query, a pair of its name and its ResultSet. getResultSet
 * and getResults read that stored list once execute has succeeded. closeStatements closes the
 * statements and returns a pool-owned connection, but leaves one passed to setConnection open.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_ACERCADE implements IExecutorMethod
{
    /* Misc */
    private String strError = null;
    private String strMethodName = null;
    private Vector  vArguments    = null;
    private Vector  vResultSet    = null;
    /**
     * Set to true once setConnection adopts a connection and never reset. After that
     * openConnections never takes a pool connection and closeConnections never frees one.
     */
    private boolean bSetConnection = false;

    /* Preparedstatement's instances */
    private PreparedStatement psVersion = null;
    private PreparedStatement psUser = null;
    private PreparedStatement psProfile = null;
    private PreparedStatement psNode = null;

    /* Pool and connections. */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;


    public CENBDI_COMUN_CONSULTA_ACERCADE()
    {
    }


    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName,
                     long lProfileId, String strLanguage,
                     String strCountry)
    {
	strMethodName = strMethod;
	vArguments = vArgumentValues;
	return;
    }


    /**
     * A null argument is ignored. Otherwise any pool connection still held is freed before the new
     * one is adopted, because bSetConnection is still false at that point.
     */
    public void setConnection(Connection conn)
    {
	if (conn != null)
	{
	    closeConnections();
	    conndbcenbdi = conn;
	    bSetConnection = true;
	}

	return;
    }


    /**
     * Holds one 0 per query, in the same order as the result slots, matching the setMaxRows(0)
     * given to each statement.
     */
    public Vector getMaxNumberOfRecords()
    {
	Vector vMaxNumberOfRecords = new Vector(4);

	    vMaxNumberOfRecords.add(0,new Integer(0));
   
	    vMaxNumberOfRecords.add(1,new Integer(0));
   
	    vMaxNumberOfRecords.add(2,new Integer(0));
   
	    vMaxNumberOfRecords.add(3,new Integer(0));

	return vMaxNumberOfRecords;
    }


    /**
     * Each stored slot is a pair of name and ResultSet, so index 1 is the ResultSet. Before a
     * successful execute vResultSet is null and this throws NullPointerException. An unknown name
     * throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet( String strQueryName) throws NameNotFoundException 
    {
	if (strQueryName.equals("CENBDI_COMUN_CONSULTA_ACERCADE_VER"))
	{
	    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	}
	else if (strQueryName.equals("CENBDI_COMUN_CONSULTA_ACERCADE_USU"))
	{
	    return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	}
	else if (strQueryName.equals("CENBDI_COMUN_CONSULTA_ACERCADE_PER"))
	{
	    return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	}
	else if (strQueryName.equals("CENBDI_COMUN_CONSULTA_ACERCADE_NODO"))
	{
	    return (ResultSet)((Vector)vResultSet.get(3)).get(1);
	}
	else
	{
	    throw new NameNotFoundException(
		      13L,
		      strQueryName);
	}
    }


    public boolean execute() throws GcqsQuerySystemException
    {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Uses the method name and arguments stored by init. A SQLException from prepare is rethrown
     * as GcqsQuerySystemException with code -1.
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
	    throw new GcqsQuerySystemException(-1L,
		   ex.toString());
	}

    }


    public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
    {
	return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Closes the earlier statements, and a pool connection if one is held, before it swaps in the
     * new arguments. prepare then opens a connection again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
			   int nBrowseMode) throws GcqsQuerySystemException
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
	    throw new GcqsQuerySystemException(-1L,
		   ex.toString());
	}
    }


    public Vector getResults()
    {
	return vResultSet;
    }


    /**
     * Each statement is closed in its own try, so one failure does not stop the rest. Each
     * reference is set to null even if its close fails.
     */
    public void closeStatements() throws SQLException
    {
	strError = new String();
	boolean bError = false;

   	/* Closing statements. */
	try
	{
	    if (psVersion != null)
	    {
		psVersion.close();
	    }
	}
	catch(SQLException sqlex)
	{
	    strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
	}
	psVersion = null;
	   
	try
	{
	    if (psUser != null)
	    {
		psUser.close();
	    }
	}
	catch(SQLException sqlex)
	{
	    strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
	}
	psUser = null;
	   
	try
	{
	    if (psProfile != null)
	    {
		psProfile.close();
	    }
	}
	catch(SQLException sqlex)
	{
	    strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
	}
	psProfile = null;
	   
	try
	{
	    if (psNode != null)
	    {
		psNode.close();
	    }
	}
	catch(SQLException sqlex)
	{
	    strError += "Msg=" + sqlex.getMessage() +
		", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
	}
	psNode = null;
	   
	// When a statement close has failed, the || skips closeConnections, so the connection is kept.
	// Any failure throws a SQLException carrying strError.
	if (bError || !closeConnections())
	{
	    throw new SQLException(strError);
	}

	return;
    }


    private void prepare(int nBrowseMode) throws SQLException,
	GcqsQuerySystemException
    {
	/* Number of querys in this method */
	if (vArguments.size() != 4)
	{
	    throw new GcqsQuerySystemException(
	6L,
	"Arguments blocks and number queries do not match");
	}

	// The connection must exist before any prepareStatement call. A pool failure is raised as a
	// SQLException.
	if (!openConnections())
	{
	    throw new SQLException(strError);
	}

	/* psVersion Creation */
	psVersion = conndbcenbdi.prepareStatement("SELECT " +
		"MODULO AS MODULO,            " +
		"COMPONENTE AS COMPONENTE,            " +
		"VERSION AS VERSION      " +
	"FROM  CENBDT_MODULO_VERSION      " +
	"WHERE MODULO = MODULO AND            " +
		"COMPONENTE = COMPONENTE",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
	// In JDBC a max-rows value of 0 means there is no row limit.
	psVersion.setMaxRows(0);
	/* psUser Creation */
	psUser = conndbcenbdi.prepareStatement("SELECT " +
		"SU.NAME AS DES_USUARIO,           " +
		"SC.NAME AS DES_EMPRESA     " +
	"FROM  GCSS_USER SU,           " +
		"GCSS_COMPANY SC     " +
	"WHERE SU.USER_ID = SU.USER_ID AND            " +
		"SU.USER_ID = ? AND            " +
		"SC.COMPANY_ID = SC.COMPANY_ID AND            " +
		"SU.COMPANY_ID = SC.COMPANY_ID",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
	psUser.setMaxRows(0);
	/* psProfile Creation */
	psProfile = conndbcenbdi.prepareStatement("SELECT " +
		"SFG.NAME AS DES_PERFIL     " +
	"FROM  GCSS_USER SU,           " +
		"GCSS_USER_FUNCTIONAL_GROUP SUGF,           " +
		"GCSS_FUNCTIONAL_GROUP SFG     " +
	"WHERE SU.USER_ID = SU.USER_ID AND            " +
		"SU.USER_ID = ? AND            " +
		"SUGF.USER_ID = SUGF.USER_ID AND            " +
		"SUGF.FUNCTIONAL_GROUP_ID = SUGF.FUNCTIONAL_GROUP_ID AND            " +
		"SU.USER_ID = SUGF.USER_ID AND            " +
		"SFG.FUNCTIONAL_GROUP_ID = SFG.FUNCTIONAL_GROUP_ID AND            " +
		"SUGF.FUNCTIONAL_GROUP_ID = SFG.FUNCTIONAL_GROUP_ID AND            " +
		"SU.COMPANY_ID = SFG.COMPANY_ID",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
	psProfile.setMaxRows(0);
	/* psNode Creation */
	psNode = conndbcenbdi.prepareStatement("SELECT modulo, " +
		"(SELECT nom_funcional AS nodo " +
                "  FROM cenbdt_config_usu_bdi, cenbde_elementos WHERE modulo_bdi_ini = modulo AND user_id=? " +
                "AND   id_secuencial_elementos = elemento_bdi_ini) AS nodo " +
		"  FROM CENBDT_MODULO_VERSION WHERE componente ='nodo'",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
	psNode.setMaxRows(0);

	return;
    }


    /**
     * With an adopted connection this does nothing and returns true. Otherwise it reuses a
     * connection it already holds, or takes one from the pool under "dbcenbdi". A failure returns
     * false and puts the message in strError.
     */
    private boolean openConnections()
    {
	boolean bOk = true;
	strError = new String();
	    
	if (!bSetConnection)
	{
	    try
	    {
		if (conndbcenbdi == null)
		{
		    conndbcenbdi = refPool.getConnection("dbcenbdi",
			    "CENBDI_COMUN_CONSULTA_ACERCADE");
		}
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
     * The reference is cleared even when freeing fails, so the next openConnections takes a fresh
     * pool connection.
     */
    private boolean closeConnections()
    {
	boolean bOk = true;
	strError = new String();
	    
	if (!bSetConnection)
	{
	    try
	    {
		if (conndbcenbdi != null)
		{
		    refPool.freeConnection("dbcenbdi",
			    "CENBDI_COMUN_CONSULTA_ACERCADE", conndbcenbdi);
		}
	    }
	    catch(Exception excp)
	    {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }
	    conndbcenbdi = null;
	}

	return bOk;
    }


    /**
     * The blocks are checked in order. A wrong-sized block throws code 1 after the earlier queries
     * have already run. vResultSet is replaced only when all four succeed, so a failure keeps the
     * previous results.
     */
    private boolean executeQuerys()	throws GcqsQuerySystemException
    {
	try
	{
	    Vector vResultSetAux = new Vector(4);
	    Vector vVersionArgument = (Vector)vArguments.get(0);
	    if (vVersionArgument.size() == 0)
	    {
		Vector vVersionResultSetQuery = new Vector(2);
		vVersionResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_ACERCADE_VER");
		vVersionResultSetQuery.add(1,psVersion.executeQuery());
		vResultSetAux.add(0,vVersionResultSetQuery);
	    
	    }
	    else
	    {
		throw new GcqsQuerySystemException(
		1L,"Invalid number of arguments");
	    }
	    Vector vUserArgument = (Vector)vArguments.get(1);
	    if (vUserArgument.size() == 1)
	    {
		// The string is parsed as a Double and then truncated, so "42" gives 42 and "42.9" gives
		// 42. A non-numeric string or a non-String element ends up as code -2 through the generic
		// catch.
		psUser.setLong(
		1, (new Double((String)vUserArgument.get(0))).longValue());
		Vector vUserResultSetQuery = new Vector(2);
		vUserResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_ACERCADE_USU");
		vUserResultSetQuery.add(1,psUser.executeQuery());
		vResultSetAux.add(1,vUserResultSetQuery);
	    
	    }
	    else
	    {
		throw new GcqsQuerySystemException(
		1L,"Invalid number of arguments");
	    }
	    Vector vProfileArgument = (Vector)vArguments.get(2);
	    if (vProfileArgument.size() == 1)
	    {
		psProfile.setLong(
		1, (new Double((String)vProfileArgument.get(0))).longValue());
		Vector vProfileResultSetQuery = new Vector(2);
		vProfileResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_ACERCADE_PER");
		vProfileResultSetQuery.add(1,psProfile.executeQuery());
		vResultSetAux.add(2,vProfileResultSetQuery);
	    
	    }
	    else
	    {
		throw new GcqsQuerySystemException(
		1L,"Invalid number of arguments");
	    }
	    Vector vNodeArgument = (Vector)vArguments.get(3);
	    if (vNodeArgument.size() == 1)
	    {
		psNode.setLong(
		1, (new Double((String)vNodeArgument.get(0))).longValue());
		Vector vNodeResultSetQuery = new Vector(2);
		vNodeResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_ACERCADE_NODO");
		vNodeResultSetQuery.add(1,psNode.executeQuery());
		vResultSetAux.add(3,vNodeResultSetQuery);
	    
	    }
	    else
	    {
		throw new GcqsQuerySystemException(
		1L,"Invalid number of arguments");
	    }
	    // Results are published only here, after all four queries have run.
	    vResultSet = vResultSetAux;
	    return true;
	}
	catch(SQLException sqlex)
	{
	    // SQL errors become code -1, and any other unexpected exception becomes code -2.
	    throw new GcqsQuerySystemException(-1L,
		   sqlex.toString());
	}
	catch(GcqsQuerySystemException ex)
	{
	    throw ex;
	}
	catch(Exception ex)
	{
	    throw new GcqsQuerySystemException(-2L,
		   ex.toString());
	}
    }


}
