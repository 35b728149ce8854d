/*
 * Loads all labour unit lists and all labour unit descriptions that belong to an existing list
 * through two fixed, parameterless queries run on one connection. init or an execute overload
 * stores the argument blocks. prepare checks that there are two blocks, obtains the connection and
 * builds both statements, and executeQuerys checks that each block is empty, runs the statements
 * in order and stores both open result sets in vResultSet. getResultSet maps each query name to
 * its position, and closeStatements closes both statements before releasing a pooled connection. A
 * connection passed to setConnection stays owned by the caller.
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

public class CENMAN_LABOR_UNITS_METHOD
    implements IExecutorMethod
{

    public CENMAN_LABOR_UNITS_METHOD()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        ps1 = null;
        refPool = Pool.getInstance();
        conndbcenman = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Only the method name and argument blocks are kept; the user, profile, language and
        // country values are unused because neither query is translated.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        // A null connection is ignored; otherwise a held pooled connection is returned before the
        // caller's one is adopted, after which the pool is no longer touched.
        if(conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // Two zero entries, one per statement, in the same order as the result sets; zero matches
        // setMaxRows(0), no row limit in JDBC.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Position 0 holds the list query result and position 1 the description query result, as
        // executeQuerys stores them; both are valid only after a successful execute, and unknown
        // names raise code 13.
        if(strQueryName.equals("CENMAN_LABOR_UNITS_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
        {
            if(strQueryName.equals("CENMAN_LABOR_UNIT_DESCRIPTION_QUERY"))
                return (ResultSet)((Vector)vResultSet.get(1)).get(1);
            else
                throw new NameNotFoundException(13L, strQueryName);
        }
        
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        // Uses the arguments stored by init; SQL failures become code -1 and argument errors keep
        // their own codes.
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
        	throw ex;
        }
        catch(SQLException ex) {
        	throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // closeStatements runs first, which closes both earlier statements and their result
            // sets and returns a pooled connection, so prior results are gone once this starts.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
    	    throw ex;
        }
        catch(SQLException ex) {
	        throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        // Both statements are handled independently: a failure on the first still lets the second
        // close, each is nulled regardless, and the method throws if either close or the
        // connection release failed.
        strError = new String();
        boolean bError = false;
        try
        {
            if(ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        ps0 = null;
        try
        {
            if(ps1 != null)
                ps1.close();
        }
        catch(SQLException sqlex)
        {
            strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        ps1 = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Two argument blocks are required, one for each statement, even though both must be
        // empty; a mismatch raises code 6 before any connection is taken.
        if(vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        
        // Reads every row of the list table with no filter; 1007 is ResultSet.CONCUR_READ_ONLY.
        ps0 = conndbcenman.prepareStatement("SELECT CODIGO, DESCRIPCION, TIPO, ID_LABOR_UNITS_LIST, OPTIMIST_LOCK  FROM CENMAN_LABOR_UNITS_LIST", nBrowseMode, 1007);
        ps0.setMaxRows(0);
        
        // The inner join drops descriptions whose ID_LABOR_UNITS_LIST has no matching list row,
        // and with no ORDER BY the rows come back in no guaranteed order.
        ps1 = conndbcenman.prepareStatement("SELECT CENMAN_LABOR_UNIT_DESCRIPTION.COD_CATEGORIA, CENMAN_LABOR_UNIT_DESCRIPTION.NUM_PERSONAS,   CENMAN_LABOR_UNIT_DESCRIPTION.ID_LABOR_UNITS_LIST, CENMAN_LABOR_UNIT_DESCRIPTION.ID_LABOR_UNIT_DESCRIPTION,   CENMAN_LABOR_UNIT_DESCRIPTION.OPTIMIST_LOCK  FROM CENMAN_LABOR_UNIT_DESCRIPTION, CENMAN_LABOR_UNITS_LIST  WHERE CENMAN_LABOR_UNITS_LIST.ID_LABOR_UNITS_LIST = CENMAN_LABOR_UNIT_DESCRIPTION.ID_LABOR_UNITS_LIST", nBrowseMode, 1007);
        ps1.setMaxRows(0);
        
    }

    private boolean openConnections()
    {
        // Does nothing for a caller-supplied connection; otherwise fetches a pooled "dbcenman"
        // connection only when none is held, reporting failure as false with the message in
        // strError.
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_LABOR_UNITS_METHOD");
            }
            catch(Exception excp)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        // A pooled connection is returned and the field cleared even if freeing fails; a
        // caller-supplied one is kept open.
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_LABOR_UNITS_METHOD", conndbcenman);
            }
            catch(Exception excp)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        
        { try {
        	Vector vResultSetAux = new Vector(2);
            // Block 0 belongs to the list query and must be empty; any argument raises code 1.
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_LABOR_UNITS_LIST_QUERY");
            // The list query runs before block 1 is checked, so a bad second block fails after the
            // first result set is already open, and vResultSet is not updated in that case.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(1);
            if(vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_LABOR_UNIT_DESCRIPTION_QUERY");
            vResultSetQuery.add(1, ps1.executeQuery());
            // vResultSet is swapped in only once both queries succeed, and the index order here
            // fixes the positions getResultSet relies on.
            vResultSetAux.add(1, vResultSetQuery);
            vResultSet = vResultSetAux;
            
            
            return true;
           
        } 
        catch(SQLException sqlex) {
    	    throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
	        throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
        }

    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private PreparedStatement ps1;
    private Pool refPool;
    private Connection conndbcenman;

	 
}
