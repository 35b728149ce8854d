/*
 * Runs one fixed query that lists spare-part groups (id, code, description) ordered by code, and
 * hands the open ResultSet back to the caller through the IExecutorMethod methods. The query
 * filters by an optional code, an optional description, and whether the group's node lies in the
 * element hierarchy around a given element. Callers either call init and then execute, or use the
 * execute overloads that take a method name and arguments, which close the previous statement
 * first. prepare checks the argument block, gets a connection and builds the statement;
 * executeQuerys binds six parameters and stores the query name with its ResultSet in vResultSet.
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

public class CENMAN_EM_ObtainSparePartGroupList implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly one element, itself a Vector of six String values; prepare checks the
     * outer size and executeQuerys the inner one.
     */
    private Vector vArguments = null;
    /**
     * After a successful run this is a one-element Vector whose element is a two-element Vector
     * holding the query name and the open ResultSet; getResultSet reads index 1 of that inner
     * Vector.
     */
    private Vector vResultSet = null;
    /**
     * Set by setConnection and never cleared here; while true, openConnections and
     * closeConnections skip the pool, so the caller keeps ownership of the connection it supplied.
     */
    private boolean bSetConnection = false;
	
	// Variable for the prepared statement.
    private PreparedStatement preparedStatement = null;
    
    // Connections
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_ObtainSparePartGroupList()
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
        // Zero matches setMaxRows(0) in prepare, which in JDBC means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException
    {
        // The match is exact and case-sensitive, and this literal must equal the name stored in
        // executeQuerys.
        if(strQueryName.equals("CENMAN_EM_OBTAIN_SPARE_PART_GROUP_LIST"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
            throw new NameNotFoundException(13L, strQueryName);		
    }

    public boolean execute()  throws GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY and becomes the result set type in
        // prepare.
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
            // Query-system errors pass through unchanged so their codes survive; only SQLException
            // is wrapped, with code -1.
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
        // closeStatements also frees a pooled connection, so prepare then takes a fresh one from
        // the pool; a connection supplied through setConnection is kept.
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

            // The statement reference is cleared below even after this failure, so a later prepare
            // never reuses a closed statement.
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
        // This executor runs a single query, so zero or several argument blocks fail with code 6
        // before any connection is taken.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if(!openConnections())
                throw new SQLException(strError);

        // Each "X = ? OR 0 = ?" pair makes a filter optional: a flag of 0 makes the OR true and
        // switches the filter off, and any other flag keeps the equality. The last two parameters
        // start two hierarchical walks over CENBDE_V_ELEMENTOS, one down through
        // COD_FUNCIONAL_PADRE to descendants and one up to ancestors. ID_NODO must be in their
        // union, which includes the start elements.
        preparedStatement = conndbcenman.prepareStatement("SELECT   CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,   CENMAN_GRUPO_RPTO.COD_GRUPO ,   CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO   FROM CENMAN_GRUPO_RPTO   WHERE ( CENMAN_GRUPO_RPTO.COD_GRUPO =? OR 0=? )   AND ( CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO =? OR 0=? )   AND CENMAN_GRUPO_RPTO.ID_NODO IN ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION   \t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) )   ORDER BY COD_GRUPO", nBrowseMode,ResultSet.CONCUR_READ_ONLY);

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
                // A connection already held is reused instead of fetching a second one from the
                // pool.
                if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ObtainSparePartGroupList");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

		// On failure strError holds the pool's message, which prepare puts into its SQLException.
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_ObtainSparePartGroupList", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

            // Cleared even when freeing failed, so the next openConnections fetches a new
            // connection.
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

			// The six values follow placeholder order: code, code flag, description, description
			// flag, then the start elements for the downward and upward walks.
			if(vQueryArgument.size() != 6)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			preparedStatement.setString(1, (String)vQueryArgument.get(0));

			// Numeric arguments arrive as strings and go through Double, so "1.9" binds 1; a
			// non-numeric or null string raises a runtime exception that the last catch reports as
			// code -2.
			preparedStatement.setLong(2, ((new Double((String)vQueryArgument.get(1))).longValue()));

			preparedStatement.setString(3, (String)vQueryArgument.get(2));

			preparedStatement.setLong(4, ((new Double((String)vQueryArgument.get(3))).longValue()));

			// Example: arguments "A1", "1", "", "0", "42", "42" keep only groups coded A1, ignore
			// the description, and limit nodes to element 42 and its ancestors and descendants.
			preparedStatement.setLong(5, ((new Double((String)vQueryArgument.get(4))).longValue()));

			preparedStatement.setLong(6, ((new Double((String)vQueryArgument.get(5))).longValue()));

			final Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OBTAIN_SPARE_PART_GROUP_LIST");
			// The ResultSet stays open for the caller; closing the statement in closeStatements
			// also closes it.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query succeeds, so a failed run leaves the previous result
            // in place.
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
