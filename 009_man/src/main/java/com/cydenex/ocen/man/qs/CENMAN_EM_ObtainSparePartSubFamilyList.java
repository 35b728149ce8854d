/*
 * Runs one fixed query that lists spare-part subfamily codes and descriptions, with optional LIKE
 * filters on each, and exposes the open ResultSet through the IExecutorMethod methods. A caller
 * either calls init and then execute, or uses the execute overloads that take a method name and
 * arguments, which close the previous statement first. prepare validates the argument block, gets
 * a connection and builds the statement; executeQuerys binds four parameters and stores the query
 * name with its ResultSet in vResultSet. Once setConnection has supplied a connection,
 * bSetConnection stops openConnections and closeConnections from using the pool.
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

public class CENMAN_EM_ObtainSparePartSubFamilyList implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold one element, a Vector of four String values, checked in prepare and executeQuerys.
     */
    private Vector vArguments = null;
    /**
     * Holds a one-element Vector wrapping the pair query name and ResultSet; getResultSet takes
     * index 1 of the inner Vector.
     */
    private Vector vResultSet = null;
    /**
     * Never reset here, so once a caller supplies a connection the pool is not used again by this
     * instance.
     */
    private boolean bSetConnection = false;
	
	// Variable for the prepared statement.
    private PreparedStatement preparedStatement = null;
    
    // Connections
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_ObtainSparePartSubFamilyList()
    {
    }

    public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName, final long lProfileId, final String strLanguage, final String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(final Connection conn)
    {
        if(conn != null)
        {
        	// Close the connections if there are any.
        	closeConnections();
        	// Seet the connection.
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        final Vector vMaxNumberOfRecords = new Vector(1);
        // A single zero, matching setMaxRows(0) in prepare, which means no row limit in JDBC.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException
    {
        // Exact, case-sensitive match against the name that executeQuerys stores.
        if(strQueryName.equals("CENMAN_EM_OBTAIN_SPARE_PART_SUBFAMILY_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
            throw new NameNotFoundException(13L, strQueryName);		
    }

    public boolean execute()  throws GcqsQuerySystemException
    {
        // 1003 equals ResultSet.TYPE_FORWARD_ONLY and is used as the result set type of the
        // statement.
        return execute(1003);
    }

    public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
        	// Prepare the queries.
        	prepare(nBrowseMode);
        	// Execute the queries.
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

	public boolean execute(final String strMethod, final Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode)  throws GcqsQuerySystemException
    {
        // Closing first also returns a pooled connection, so prepare then obtains a new one; a
        // supplied connection is left as it is.
        try
        {
        	// Close the previus statements.
            closeStatements();
            // Set the method name.
            strMethodName = strMethod;
            // Set the arguments.
            vArguments = vArgumentsParam;
            // Prepare the queries.
            prepare(nBrowseMode);
            // Execute the queries.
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

    //
    // It closes the prepared statement.
    //
    public void closeStatements() throws SQLException
    {
    	// Initialize the error string.
        strError = new String();

        boolean bError = false;
        try
        {
        	// Close the prepared statements.
            if(preparedStatement != null)
                preparedStatement.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() +
                         ", Error code=" + sqlex.getErrorCode()+
                         ", State=" + sqlex.getSQLState()+
                         "\r\n";

            // The statement reference is still cleared afterwards, so prepare always builds a new
            // one.
            bError = true;
        }

       	// Reset the statements to null.
        preparedStatement = null;

        // Close the connections if there is any.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    //
    // It builds all the prepared statements before executing the queries.
    //
    private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Any block count other than one fails with code 6 before a connection is opened.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if(!openConnections())
                throw new SQLException(strError);

        // LIKE lets callers pass SQL wildcards, so "A%" matches every code starting with A, and a
        // flag of 0 in an "OR 0=?" pair switches that filter off. There is no ORDER BY, so row
        // order is whatever the database returns.
        preparedStatement = conndbcenman.prepareStatement("SELECT CODIGO , DESCRIPCION   FROM CENMAN_SUBFAMILIA_RPTO   WHERE    ( CENMAN_SUBFAMILIA_RPTO.CODIGO LIKE ? OR 0=? )   AND    ( CENMAN_SUBFAMILIA_RPTO.DESCRIPCION LIKE ? OR 0=? )", nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        // Sets the "unlimited" number of records.
        preparedStatement.setMaxRows(0);
    }

    //
    // Opens the needed connections.
    //
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        // Open the connection.
        if(!bSetConnection)
        {
            try
            {
                // An already held connection is reused rather than taking another from the pool.
                if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ObtainSparePartSubFamilyList");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

		// When false, strError carries the pool's message into the SQLException thrown by prepare.
		return bOk;
		
    }

    //
    // Closes the opened connections.
    //
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        // Close the connection.
        if(!bSetConnection)
        {
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_ObtainSparePartSubFamilyList", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

            // Reset even when freeing failed, so the next open always fetches a fresh connection.
            conndbcenman = null;
        }

		return bOk;
		
    }

    //
    // It executes all the needed queries.
    //
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            final Vector vResultSetAux = new Vector(1);

            final Vector vQueryArgument = (Vector)vArguments.get(0);

			// Four values in placeholder order: code pattern, code flag, description pattern,
			// description flag.
			if(vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			preparedStatement.setString(1, (String)vQueryArgument.get(0));

			// Flags are parsed through Double, so "1.0" binds 1. For example "A%", "1", "", "0"
			// lists subfamilies whose code starts with A and ignores the description; a
			// non-numeric flag ends in code -2.
			preparedStatement.setLong(2, ((new Double((String)vQueryArgument.get(1))).longValue()));

			preparedStatement.setString(3, (String)vQueryArgument.get(2));

			preparedStatement.setLong(4, ((new Double((String)vQueryArgument.get(3))).longValue()));

			final Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OBTAIN_SPARE_PART_SUBFAMILY_LIST_QUERY");
			// The ResultSet is handed to the caller open and is closed with the statement in
			// closeStatements.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

            // Replaced only on success, so an exception keeps the earlier result visible to
            // getResults.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
