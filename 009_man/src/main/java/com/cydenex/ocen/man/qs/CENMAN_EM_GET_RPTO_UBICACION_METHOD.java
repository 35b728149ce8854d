/*
 * Runs one parameterized count against CENMAN_UBICACION_RPTO_ALMACEN for a pair of cod_almacen and
 * cod_ubicacion values, and hands the open result set back under the name
 * CENMAN_EM_GET_RPTO_UBICACION. The caller supplies arguments through init or the three-argument
 * execute. Execute then calls prepare, which checks the block count, obtains a connection and
 * builds ps0, and then executeQuerys, which binds the two strings and stores the result. The
 * connection comes from the pool under "dbcenman" unless setConnection supplied one, in which case
 * the pool is never used. Results must be read before closeStatements closes ps0.
 */
package com.cydenex.ocen.man.qs;

import java.util.Vector;

public class CENMAN_EM_GET_RPTO_UBICACION_METHOD implements isf.domain.gcqs.IExecutorMethod
{
    /**
     * Reset to empty by each open, close and closeStatements call, then filled with the failure
     * text that becomes the SQLException message.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer vector of argument blocks; prepare requires exactly one block, and executeQuerys
     * requires that block to hold two strings.
     */
    private Vector vArguments = null;
    /**
     * Null until a successful execute; afterwards it holds one element, a two-element vector of
     * the query name and its open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection adopts an outside connection; from then on openConnections
     * and closeConnections leave the connection alone instead of using the pool.
     */
    private boolean bSetConnection = false;

    private java.sql.PreparedStatement ps0 = null;

    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman = null;

    public CENMAN_EM_GET_RPTO_UBICACION_METHOD ()
    {
    }

    public void init (String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection (java.sql.Connection conn)
    {
        if (conn != null)
        {
            // Runs while bSetConnection is still false, so a connection earlier taken from the
            // pool is returned before being replaced; a null argument skips all of this and keeps
            // the current mode.
            closeConnections ();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (1);
        vMaxNumberOfRecords.add (0, new Integer (0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException
    {
        // The name must match exactly; calling before a successful execute fails on the null
        // vResultSet, and the set returned is still tied to ps0.
        if (strQueryName.equals ("CENMAN_EM_GET_RPTO_UBICACION"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get (0)).get (1);
        throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
    }

    public boolean execute () throws isf.util.GcqsQuerySystemException
    {
        return this.execute (java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Uses the arguments stored by init; no earlier statement is closed first.
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {   throw ex;}
        catch (java.sql.SQLException ex)
        {   throw new isf.util.GcqsQuerySystemException (-1L, ex.toString ());}
    }

    public boolean execute (String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
    {
        return this.execute (strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and releases a pooled connection before the new
            // arguments are taken, so prepare fetches a fresh one; a failure here surfaces as code
            // -1.
            closeStatements ();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {   throw ex;}
        catch (java.sql.SQLException ex)
        {   throw new isf.util.GcqsQuerySystemException (-1L, ex.toString ());}
    }

    public Vector getResults ()
    {
        return vResultSet;
    }

    public void closeStatements () throws java.sql.SQLException
    {
        strError = new String ();
        boolean bError = false;

        try
        {   if (ps0 != null) ps0.close ();}
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () +
                ", State=" + sqlex.getSQLState () + "\r\n";
            bError = true;
        }
        ps0 = null;

        // closeConnections runs only when the statement closed without error, so its reset of
        // strError cannot erase the statement message; either failure ends in an SQLException
        // carrying the collected text.
        if (!bError && closeConnections ())
            return;
        throw new java.sql.SQLException (strError);
    }

    private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
    {
        int i, j;

        i = vArguments.size ();
        j = 1;
        // Exactly one argument block is accepted, matching the single query; any other count gives
        // code 6.
        if (i != j)
            throw new isf.util.GcqsQuerySystemException (6L,
                "Arguments blocks and number queries do not match");

        // With an adopted connection this always succeeds; otherwise a pool failure becomes an
        // SQLException holding its message, which execute reports as code -1.
        if (!openConnections ())
            throw new java.sql.SQLException (strError);

        // The result set type comes from nBrowseMode (forward-only by default) and is read-only;
        // setMaxRows(0) leaves the row count unlimited, and the single column is named COUNT.
        ps0 = conndbcenman.prepareStatement ("select COUNT(*) AS COUNT " +
            "  from CENMAN_UBICACION_RPTO_ALMACEN " +
            "  where cod_almacen = ? " +
            "  and cod_ubicacion = ?",
        nBrowseMode,
        java.sql.ResultSet.CONCUR_READ_ONLY);ps0.setMaxRows (0);
    }

    private boolean openConnections ()
    {
        boolean bOk = true;
        strError = new String ();
        if (!bSetConnection)
        {
            try
            {
                // A connection still held from an earlier call is reused rather than fetched
                // again.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_GET_RPTO_UBICACION_METHOD");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections ()
    {
        boolean bOk = true;
        strError = new String ();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null) refPool.freeConnection ("dbcenman", "CENMAN_EM_GET_RPTO_UBICACION_METHOD", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new one.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector (1);
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;

            vQueryArgument = (Vector) vArguments.get (0);
            // The block must hold exactly two values, bound to cod_almacen and then cod_ubicacion;
            // any other size gives code 1.
            if (vQueryArgument.size () != 2)
                throw new isf.util.GcqsQuerySystemException (1L,
                    "Invalid number of arguments");

                // Values are cast to String; a non-String value raises ClassCastException, which
                // is reported as code -2.
                ps0.setString (1, (String) vQueryArgument.get (0));
                ps0.setString (2, (String) vQueryArgument.get (1));

                vResultSetQuery = new Vector (2);
                vResultSetQuery.add (0, "CENMAN_EM_GET_RPTO_UBICACION");
                vResultSetQuery.add (1, ps0.executeQuery ());
                vResultSetAux.add (0, vResultSetQuery);

            // Assigned only after executeQuery returned, so a failure never stores a partial
            // vector.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex)
        {   throw new isf.util.GcqsQuerySystemException (-1L, sqlex.toString ());}
        catch (isf.util.GcqsQuerySystemException ex)
        {   throw ex;}
        catch (Exception ex)
        {   throw new isf.util.GcqsQuerySystemException (-2L, ex.toString ());}
    }
}
