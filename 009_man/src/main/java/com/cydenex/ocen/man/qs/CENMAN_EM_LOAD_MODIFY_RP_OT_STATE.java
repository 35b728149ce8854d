/*
 * Finds revisions in CENMAN_RP_REVISION with a given state whose element is reached from every
 * element linked to a list of ID_OT values when walking up the element hierarchy. It serves the
 * same query framework through IExecutorMethod, with calls in the order init, optional
 * setConnection, execute, then getResultSet or getResults, and finally closeStatements. Instead of
 * binding JDBC parameters, prepare fills a PatternTemplateSQL with two id arrays and a state value
 * and prepares its completed text. executeQuerys then only runs the statement and stores the
 * ResultSet under its query name.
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

public class CENMAN_EM_LOAD_MODIFY_RP_OT_STATE implements IExecutorMethod
{
    private String strError;
    private String strMethodName;
    /**
     * Accepts one argument block of exactly three values: a String[] for the first ID_OT list, a
     * String[] for the second, and the state String.
     */
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Once true, pooled open and free calls skip conndbcenman, leaving the externally supplied
     * connection with its owner.
     */
    private boolean bSetConnection;
    private PreparedStatement preparedStatement;

    // Pool used to acquire the connections used to execute this queries
    private Pool refPool;

    // Database connection pointers
    private Connection conndbcenman;

    public CENMAN_EM_LOAD_MODIFY_RP_OT_STATE()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;

        preparedStatement = null;

        bSetConnection = false;

        // Obtain the pool default instance to get connections
        refPool = Pool.getInstance();

        conndbcenman = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry)
    {
        // Language, user, profile and country are not kept; only the method name and the arguments
        // are stored.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        if (conn != null)
        {
            // Close current connections
            closeConnections();

            // Set the new connection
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
        // The single known name maps to slot 1 of the first result entry; other names raise
        // NameNotFoundException with code 13, and a call before a successful execute has no result
        // to read.
        if (strQueryName.equals("CENMAN_EM_LOAD_MODIFY_RP_OT_STATE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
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
            // Prepare the arguments for the queries
            prepare(nBrowseMode);

            return (executeQuerys());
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

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // "Close" current queries
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Prepare the arguments for the queries
            prepare(nBrowseMode);

            return (executeQuerys());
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

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        // Close all the database resources

        try
        {
            if (preparedStatement != null)
                preparedStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        preparedStatement = null;

        // Free the connections but the external ones
        if (bError || (!closeConnections()))
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Verify whether the number of block arguments is equal to the number of queries
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");

        // Open all DB connections (only if they are not external already)
        if (!openConnections())
            throw new SQLException(strError);

        // Obtain current argument set
        Vector vQueryArgument = (Vector)vArguments.get(0);

        // Check if the number of arguments is correct
        if (vQueryArgument.size() != 3)
            throw new GcqsQuerySystemException(1L, "Invalid " +
                "number of arguments");

        // Create a template with the pattern of the sql sentence
        boolean bArrayExpected = false;
        String[] aAux;

        try
        {
            // Create new template
            PatternTemplateSQL template = new PatternTemplateSQL(

            "SELECT"
            + "   CENMAN_RP_REVISION.ID_REVISION ,"
            + "   CENMAN_RP_REVISION.COD_REVISION ,"
            + "   CENMAN_RP_REVISION.DES_REVISION ,"
            + "   CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO AS ID_NODO_GESTION"
            + "   FROM"
            + "   CENMAN_RP_REVISION"
            + "   WHERE    ( CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO IN ("
            + "    \t\tSELECT ID_SECUENCIAL_ELEMENTOS"
            + "   \t\tFROM CENBDE_V_ELEMENTOS"
            + "   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT IN ( ? ) )"
            + "   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL"
            + "   \t\tGROUP BY ID_SECUENCIAL_ELEMENTOS HAVING COUNT ( * ) >= ( SELECT COUNT ( * ) FROM"
            + "   \t\t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT IN ( ? )"
            + "   \t\t\t \t\t GROUP BY ID_SECUENCIAL_ELEMENTOS ) NUM_OT )"
            + "   \t\t ) )"
            + "   AND CENMAN_RP_REVISION.COD_ESTADO = ?"
            + "   ORDER BY COD_REVISION");

            // Fill the array arguments; empty arrays are rejected
            bArrayExpected = true;
            // An empty array is rejected with code 19 before it reaches the template.
            aAux = (String[])vQueryArgument.get(0);
            if (aAux.length == 0)
                throw new GcqsQuerySystemException(19L,
                    "Empty arrays not allowed");

            // Fill the template argument
            template.setArgumentArray(0, aAux, 1);

            bArrayExpected = true;
            // The second array is read and checked independently of the first.
            aAux = (String[])vQueryArgument.get(1);
            if (aAux.length == 0)
                throw new GcqsQuerySystemException(19L,
                    "Empty arrays not allowed");

            // Fill the template argument
            template.setArgumentArray(1, aAux, 1);

            bArrayExpected = false;
            // Fill the template argument
            template.setArgument(2, (String)vQueryArgument.get(2), 0);

            try
            {
                // Prepare the statement
                preparedStatement = conndbcenman.prepareStatement(template.getCompleteForm(),
                    nBrowseMode, ResultSet.CONCUR_READ_ONLY);

                // No limit on the number of rows
                preparedStatement.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex)
        {
            // The code 19 exception thrown above is not a ClassCastException, so it passes through
            // this handler unchanged.
            throw new GcqsQuerySystemException(
                bArrayExpected ? 11L :
                12L,
                (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // Open the connections for the given data base only
        // if they were not specifically set by the user
        if (!bSetConnection)
        {
            //Open connection with the 'dbcenman' database
            try
            {
                // Reuses a connection still held from an earlier prepare rather than fetching
                // another.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LOAD_MODIFY_RP_OT_STATE");
            }
            catch(Exception excp)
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

        // Close the connections for the given data base only
        // if they were not specifically set to this method
        if (!bSetConnection)
        {
            //Close connection with the 'dbcenman' database
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_LOAD_MODIFY_RP_OT_STATE", conndbcenman);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so a later call cannot free the same connection
            // twice.
            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            // Include the result set into vector
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_LOAD_MODIFY_RP_OT_STATE_QUERY");
            // Runs the statement text completed by the template; the open ResultSet stays tied to
            // preparedStatement until closeStatements.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only on success, so a failed run keeps the previous results.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            // Database errors map to code -1 and any other exception maps to code -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L,
                    ex.toString());
        }
    }
}
