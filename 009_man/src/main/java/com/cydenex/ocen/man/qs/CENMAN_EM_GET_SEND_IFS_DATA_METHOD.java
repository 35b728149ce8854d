/*
 * Fetches, for a list of work order ids, each order's id and its internal order number from
 * CENMAN_EM_OT_ACCOUNTS when a row exists. Each row also carries the statement-sent flag and the
 * responsible id, with nulls read as 0, and the open result set is returned under the name
 * CENMAN_EM_GET_SEND_IFS_DATA_QUERY. The id list arrives as a String array in the single argument
 * block. prepare builds the SQL through a PatternTemplateSQL before preparing ps0, so
 * executeQuerys binds nothing and only runs the query. init or the three-argument execute supplies
 * arguments, and results must be read before closeStatements closes ps0 and releases any pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import java.util.Vector;

public class CENMAN_EM_GET_SEND_IFS_DATA_METHOD implements isf.domain.gcqs.IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * One block whose only element must be a non-empty String array of order ids.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True after setConnection adopts a caller's connection; the pool is then neither asked for
     * nor given back a connection.
     */
    private boolean bSetConnection = false;

    private java.sql.PreparedStatement ps0 = null;

    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman = null;

    public CENMAN_EM_GET_SEND_IFS_DATA_METHOD ()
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
            // Frees a pooled connection still held before switching to the supplied one; a null
            // argument is ignored.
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
        // Exact name match; before a successful execute vResultSet is null and this fails.
        if (strQueryName.equals ("CENMAN_EM_GET_SEND_IFS_DATA_QUERY"))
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
            // Closes the earlier statement and releases its pooled connection before the new
            // arguments replace the old ones.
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

        if (!bError && closeConnections ())
            return;
        throw new java.sql.SQLException (strError);
    }

    private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
    {
        int i, j;
        Vector vQueryArgument = null;

        i = vArguments.size ();
        j = 1;
        // Only one argument block is accepted; otherwise code 6.
        if (i != j)
            throw new isf.util.GcqsQuerySystemException (6L,
                "Arguments blocks and number queries do not match");

        // The connection is obtained before the argument checks below, so those failures occur
        // with a connection already held.
        if (!openConnections ())
            throw new java.sql.SQLException (strError);

        i = 0;
        vQueryArgument = (Vector) vArguments.get (i);
        j = 1;
        // The block must hold exactly one value; otherwise code 1.
        if (vQueryArgument.size () != j)
            throw new isf.util.GcqsQuerySystemException (1L,
                "Invalid number of arguments");

        // Chooses the message of the ClassCastException handler; it becomes true only after the
        // template is built, so a failed cast of the argument reports code 11, "An array value was
        // expected".
        boolean bArrayExpected = false;
        isf.domain.gcqs.PatternTemplateSQL ptSQL0 = null;

        try
        {
            // (+) marks CENMAN_EM_OT_ACCOUNTS as the optional side of an outer join, so orders
            // without an accounts row still appear with a null INTERNAL_ORDER_NUMBER; the IN
            // placeholder is the one handed to the template below.
            ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL ("SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +
                "  \t CENMAN_EM_OT_ACCOUNTS.INTERNAL_ORDER_NUMBER, " +
                "  \t NVL (CENMAN_EM_ORDEN_TRABAJO.FLG_STATEMENT_SEND, 0) AS FLG_STATEMENT_SEND, " +
                "  \t NVL (CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE, 0) AS ID_RESPONSABLE " +
                "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ACCOUNTS " +
                "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ACCOUNTS.ID_OT (+) " +
                "  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (? )");
            bArrayExpected = true;
            // An empty array is refused with code 19 before it reaches the template.
            if (((String[]) (String[]) vQueryArgument.get (0)).length == 0)
                throw new isf.util.GcqsQuerySystemException (19L,
                    "Empty arrays not allowed");
            // The array goes to the template as argument 0, and the SQL prepared is whatever
            // getCompleteForm returns after that.
            ptSQL0.setArgumentArray (0, (String[]) (String[]) vQueryArgument.get (0), 1);
            try
            {
                // Prepared with the driver's default result set type and concurrency, so
                // nBrowseMode does not reach this statement; a NotEnoughArgumentsException from
                // the template becomes an SQLException, which execute reports as code -1.
                ps0 = conndbcenman.prepareStatement (ptSQL0.getCompleteForm ());
                ps0.setMaxRows (0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {   throw new java.sql.SQLException (neaex.toString ());}
        }
        catch (ClassCastException ex)
        {   throw new isf.util.GcqsQuerySystemException (bArrayExpected ?
            11L : 12L,
            (bArrayExpected ? "An array value" : "A primitive value") + " was expected");}
    }

    private boolean openConnections ()
    {
        boolean bOk = true;
        strError = new String ();
        if (!bSetConnection)
        {
            try
            {
                // A connection still held from an earlier call is reused.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_GET_SEND_IFS_DATA_METHOD");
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
                if (conndbcenman != null) refPool.freeConnection ("dbcenman", "CENMAN_EM_GET_SEND_IFS_DATA_METHOD", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next open gets a new one.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // No argument check or binding happens here, since prepare already validated the block
            // and ps0 is prepared from the template's complete form.
            Vector vResultSetAux = new Vector (1);
            Vector vResultSetQuery = null;

                vResultSetQuery = new Vector (2);
                vResultSetQuery.add (0, "CENMAN_EM_GET_SEND_IFS_DATA_QUERY");
                vResultSetQuery.add (1, ps0.executeQuery ());
                vResultSetAux.add (0, vResultSetQuery);

            // Assigned only after executeQuery succeeded, so a failure leaves no partial vector.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex)
        {   throw new isf.util.GcqsQuerySystemException (-1L, sqlex.toString ());}
        catch (Exception ex)
        {   throw new isf.util.GcqsQuerySystemException (-2L, ex.toString ());}
    }
}
