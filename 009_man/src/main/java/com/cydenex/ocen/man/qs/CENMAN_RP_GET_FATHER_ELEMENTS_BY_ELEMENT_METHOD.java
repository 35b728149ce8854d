/*
 * Returns the ids of an element and its ancestors that belong to a given revision and have a level
 * row, sorted by the NUM_NIVEL of that level. prepare checks the argument block count, obtains a
 * connection and prepares a hierarchical query that climbs from the start element through
 * id_padre_rev. executeQuerys then binds the revision id and the start element and stores the open
 * ResultSet under the name getResultSet expects. Callers run init, optionally setConnection, then
 * an execute overload, read the result, and finish with closeStatements, which closes the
 * statement and returns any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_GET_FATHER_ELEMENTS_BY_ELEMENT_METHOD implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer vector of argument blocks; exactly one block is accepted, and it must hold two String
     * values.
     */
    private Vector vArguments = null;
    /**
     * Null until a run succeeds, then a one-entry vector holding [query name, ResultSet]; a failed
     * run leaves the previous value.
     */
    private Vector vResultSet = null;
    /**
     * True after setConnection got a non-null connection; the pool helpers then skip borrowing and
     * releasing, and nothing here clears it.
     */
    private boolean bSetConnection = false;
    /**
     * Stays open after execution because closing it closes the ResultSet callers read.
     */
    private java.sql.PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
            
    private java.sql.Connection conndbcenman = null;


    //----------------------------------------------------
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    //----------------------------------------------------
    {
        // Language, user and profile play no part in this query, so only the name and arguments
        // are kept.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    //----------------------------------------------------
    public void setConnection(java.sql.Connection conn)
    //----------------------------------------------------
    {
        if (conn != null)
        {
            // Gives back a pooled connection before taking the caller's; a failed release is
            // ignored.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    //----------------------------------------------------
    public Vector getMaxNumberOfRecords()
    //----------------------------------------------------
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    //----------------------------------------------------
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    //----------------------------------------------------
    {
        // Get resultset depend his name.
        if (strQueryName.equals("CENMAN_RP_GET_FATHER_ELEMENTS_BY_ELEMENT_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

        // No matches resultset.
        throw new NameNotFoundException(13L, strQueryName);
    }

    //----------------------------------------------------
    public boolean execute() throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    //----------------------------------------------------
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            // No previous statement is closed here; the stored arguments and any held connection
            // are reused.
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

    //----------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    //----------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            // Closes the old statement and ResultSet and returns a pooled connection first; if
            // that fails the new arguments are not stored and the error surfaces as code -1.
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
    //----------------------------------------------------
    public java.util.Vector getResults()
   //----------------------------------------------------
   {
   return vResultSet;
   } //public Vector getResults()

    //----------------------------------------------------
    public void closeStatements() throws SQLException  
    //----------------------------------------------------
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null)
                ps.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even after a failed close; the short-circuit below then skips closeConnections,
        // and the message thrown is the statement error.
        ps = null;

        // Close all connections.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    //----------------------------------------------------
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    //----------------------------------------------------
    {
        String sQuery = "";
        
        // Exactly one block; other counts give code 6 before any connection is taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");

        // Open needed connections.
        if (!openConnections())
            throw new SQLException(strError);

        // Placeholder 1 is the revision and 2 the start element. CONNECT BY PRIOR id_padre_rev =
        // id_elemento takes each row's parent as the next row, so the walk climbs toward the root.
        // The revision test in WHERE filters the rows of the walk after it is built, so an
        // ancestor from another revision is left out while the climb still passes through it. The
        // join drops any row without a level row, and sorting by num_nivel means element 30 under
        // 20 under root 10, with levels numbered 3, 2 and 1, returns 10, 20, 30.
        sQuery = "select id_elemento " +
				    "  from " +
					"  \t(SELECT id_elemento, id_nivel " +
					"  \tFROM cenman_rp_elementos " +
					"  \twhere cenman_rp_elementos.id_revision = ? " +
					"  \tSTART WITH cenman_rp_elementos.id_elemento = ? " +
					"  \tCONNECT BY PRIOR cenman_rp_elementos.id_padre_rev = cenman_rp_elementos.id_elemento) elementos, " +
					"  \tcenman_rp_revision_nivel " +
					"  where\t " +	
					"  \telementos.id_nivel = cenman_rp_revision_nivel.id_nivel " +
					"  order by \t " +
					"  \t cenman_rp_revision_nivel.num_nivel";

        // Create query depend on argument sequence.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    //----------------------------------------------------
    private boolean openConnections()
    //----------------------------------------------------
    {
        boolean bOk = true;

        strError = new String();

        // Only when no caller connection was set and none is held is one borrowed from the pool
        // under dbcenman.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman == null)
                   conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_FATHER_ELEMENTS_BY_ELEMENT_METHOD");

            }
            catch (Exception excp)
            {
                // Pool failures become a false return with this message, which prepare throws as
                // SQLException and execute wraps as code -1.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }
    
    //----------------------------------------------------
    private boolean closeConnections()
    //----------------------------------------------------
    {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_GET_FATHER_ELEMENTS_BY_ELEMENT_METHOD", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenman = null;
        }

        return bOk;
    }

    //----------------------------------------------------
    private boolean executeQuerys() throws GcqsQuerySystemException
    //----------------------------------------------------
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            Vector vResultSetQuery;

            vQueryArgument = (Vector) vArguments.get(0);

            // Check number arguments of method process.
            if (vQueryArgument.size() != 2)
            {
                // Both placeholders need a value; any other count gives code 1.
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }

            // Statement execution.
            ps.setLong(1, ((Double) (new Double((String) vQueryArgument.get(0)))).longValue());
			// Value 0 binds the revision and value 1 the start element, each parsed as a double
			// and truncated, so "12.5" binds 12; non-numeric text or a non-String value fails with
			// code -2.
			ps.setLong(2, ((Double) (new Double((String) vQueryArgument.get(1)))).longValue());

            // Create result set
            vResultSetQuery = new Vector(2);
            // Must equal the name getResultSet checks, or the ResultSet cannot be fetched by name.
            vResultSetQuery.add(0, "CENMAN_RP_GET_FATHER_ELEMENTS_BY_ELEMENT_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            // There are database exceptions.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so code 1 is not turned into -2 by the handler below.
            throw ex;
        }
        catch (Exception ex)
        {
            // There are other exceptions.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
