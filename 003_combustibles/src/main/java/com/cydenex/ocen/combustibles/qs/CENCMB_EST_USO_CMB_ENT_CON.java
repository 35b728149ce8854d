/*
 * Counts the rows of cencmb_entregas for one cod_almacen and the rows of cencmb_consumos matching
 * any of three cod_grupo values, each within a period, as two single-row queries on one
 * connection. A caller either calls init and then execute(), or passes the method name and
 * arguments straight to execute(String, Vector). It then reads the counts by name through
 * getResultSet or by position through getResults, and finally calls closeStatements. The
 * connection is either borrowed from the shared pool under dbcencom and given back on close, or
 * supplied by setConnection and then left to the caller. Arguments arrive as two blocks of
 * strings, one per query, and results leave as two pairs of query name and result set in that same
 * order.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

public class CENCMB_EST_USO_CMB_ENT_CON implements IExecutorMethod
{
	/**
	 * Holds the text of the latest open, release or close failure; openConnections,
	 * closeConnections and closeStatements reset it, and it becomes the message of the
	 * SQLException thrown by prepare or closeStatements.
	 */
	private String strError = null;
    private String strMethodName = null;
    
    private java.util.Vector vArguments = null;
    
    private java.util.Vector vResultSet = null;
    
    /**
     * Set to true by setConnection and never cleared in this class, so from then on
     * openConnections and closeConnections leave conndbcencom alone and the pool is not asked for
     * or given back that connection.
     */
    private boolean bSetConnection = false;

    /**
     * Statement for the cencmb_entregas count; it lives from prepare until closeStatements, as
     * does ps1 for cencmb_consumos.
     */
    private java.sql.PreparedStatement ps0 = null;

    private java.sql.PreparedStatement ps1 = null;

    private Pool refPool = null;
    /**
     * Null until openConnections borrows a connection or setConnection supplies one; both
     * statements run on it.
     */
    private java.sql.Connection conndbcencom = null;
	
    /**
     * Constructor
     */
    public CENCMB_EST_USO_CMB_ENT_CON()
    {
        super();

        // The pool instance is fetched once per object, and every borrow and release below goes
        // through this reference.
        refPool =  Pool.getInstance();
    }

    /**
     * This method initializes the values of some parameters
     */
    public void init(String strMethod,
                     java.util.Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        // Only the method name and the argument blocks are kept, and the user, profile and locale
        // values are not used; vArgumentValues must hold two blocks before execute() runs, because
        // prepare checks that count.
        strMethodName = strMethod;

        vArguments = vArgumentValues;
    }

    /**
     * This method is used to set a conection
     */
    public void setConnection(java.sql.Connection conn)
    {
        if(null != conn)
        {
            // This runs while bSetConnection is still false, so a connection borrowed earlier goes
            // back to the pool before the caller's connection replaces it; a null conn leaves
            // everything as it was.
            closeConnections();

            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * This method returns a vector with the max number of records accepted by the queries. It MUST
     * return an Integer object with the value zero (0) when there is no one value for the query.
     */
    @SuppressWarnings("deprecation")
	public java.util.Vector getMaxNumberOfRecords()
    {
        // Holds one entry per query in result order, both zero, which matches the setMaxRows(0)
        // calls in prepare that JDBC treats as no row limit.
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * This method returns the result set of the query with the given name.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws
                                        NameNotFoundException
    {
        // Looks up by query name rather than by position, and each name maps to the second cell of
        // its pair in vResultSet. Before a successful execute, vResultSet is null and this throws
        // NullPointerException; an unknown name throws NameNotFoundException with code 13.
        if(strQueryName.equals("CENCMB_EST_USO_CMB_ENTREGAS"))
        {
            return(java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        }

        if(strQueryName.equals("CENCMB_EST_USO_CMB_CONSUMOS"))
        {
            return(java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
        }

        throw new NameNotFoundException(
                                       13L,
                                       strQueryName);
    }

    /**
     * This method executes the query in the DB.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        // Uses the arguments given to init, so init must come first; without them vArguments is
        // null and prepare throws NullPointerException, which no catch here wraps.
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method executes the query in the DB
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // GcqsQuerySystemException, such as the block-count check, passes through unchanged,
            // while SQLException, including a failed pool borrow, reaches the caller rewrapped
            // with code -1.
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(
                                            -1L,
                                            ex.toString());
        }
    }

    /**
     * This method executes the query in the DB.
     */
    public boolean execute(String strMethod,
                           java.util.Vector vArgumentsParam) throws
                                            GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method executes the query in the DB.
     */
    public boolean execute(String strMethod,
                           java.util.Vector vArgumentsParam,
                           int nBrowseMode) throws
                                            GcqsQuerySystemException
    {
        try
        {
            // Closes the earlier statements and returns a pooled connection before prepare borrows
            // again; if this close fails, the new method name and arguments are not stored.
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
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(
                                            -1L,
                                            ex.toString());
        }
    }

    /**
     * This method retrieves the results
     */
    public java.util.Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes the statements
     */
    public void closeStatements() throws java.sql.SQLException
    {
        // Each statement is closed in its own try, so a failure on ps0 still lets ps1 close; each
        // failure appends one line with message, vendor code and SQL state.
        strError = new String();
        boolean bError = false;

        try
        {
            if(null != ps0)
            {
                ps0.close();
            }
        }
        catch(java.sql.SQLException sqlex)
        {
            strError +=  "Msg="  + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState() + "\r\n";

            bError = true;
        }

        ps0 = null;

        try
        {
            if(null != ps1)
            {
                ps1.close();
            }
        }
        catch(java.sql.SQLException sqlex)
        {
            strError +=  "Msg="  + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState() + "\r\n";

            bError = true;
        }

        ps1 = null;

        // This relies on short-circuit evaluation, so closeConnections runs only when both
        // statements closed without error. Because closeConnections resets strError, a message
        // thrown after a failed release holds only that failure. If ps1.close fails instead, the
        // statement error is thrown and this call does not release the connection.
        if(!(!bError && closeConnections()))
        {
            throw new java.sql.SQLException(strError);
        }
    }

    /**
     * This method prepares the queries and the arguments.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException,
                                            GcqsQuerySystemException
    {
        // Exactly two argument blocks are required, one per query, and any other count throws code
        // 6 before a connection is borrowed.
        if(vArguments.size() != ((java.lang.Integer)2).intValue())
        {
            throw new GcqsQuerySystemException(
                                            6L,
                                            "Arguments blocks and number queries do not match");
        }

        if(!openConnections())
        {
            throw new java.sql.SQLException(strError);
        }

        {
            // Both statements use the caller's scroll type with read-only concurrency. The
            // placeholders are, in order, cod_almacen, then the lower and the upper bound of
            // fec_hor_entrega_ts, and BETWEEN includes both bounds.
            ps0 = conndbcencom.prepareStatement("select count(*) as cuenta "
+ "  from cencmb_entregas "
+ "  where cod_almacen = ? "
+ "  and fec_hor_entrega_ts between ? "
+ "  and ?", nBrowseMode,  java.sql.ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(((java.lang.Integer)0).intValue());
        }

        {
            // There are five placeholders: three cod_grupo values joined by OR, then the bounds of
            // fec_hor_consumo. Passing the same code twice just repeats a match.
            ps1 = conndbcencom.prepareStatement("select count(*) as cuenta "
+ " from cencmb_consumos "
+ " where ( cod_grupo = ? "
+ " or cod_grupo = ? "
+ " or cod_grupo = ? ) and fec_hor_consumo between ? "
+ " and ?", nBrowseMode,  java.sql.ResultSet.CONCUR_READ_ONLY);
            ps1.setMaxRows(((java.lang.Integer)0).intValue());
        }
    }

    /**
     * This method opens the connections.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                // A connection that is already held is reused, so repeated prepare calls without
                // closeStatements borrow only once.
                if(null == conndbcencom)
                {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EST_USO_CMB_ENT_CON");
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
     * This method closes the connections.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(null != conndbcencom)
                {
                    refPool.freeConnection("dbcencom", "CENCMB_EST_USO_CMB_ENT_CON", conndbcencom);
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";

                bOk = false;
            }

            // The field is cleared even when freeConnection throws, so the next openConnections
            // borrows a fresh connection.
            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * This method executes the querys and retrieves a vector with two cells,
     * each of them contains a vector, with the following structure:
     *  - At the first cell there is the name of the query.
     *  - At the second cell the result set of the query.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Results are built in a local vector and stored in vResultSet only after both queries
            // run, so a failure leaves the previous value in place.
            java.util.Vector vResultSetAux = new java.util.Vector(
                                                ((java.lang.Integer)2).intValue());

            {
                java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

                // Block 0 must hold exactly three strings: the store code, the start and the end.
                // A block of four values, for example, throws code 1 before anything is bound.
                if(vQueryArgument.size() != (((java.lang.Integer)3).intValue()))
                {
                    throw new GcqsQuerySystemException(
                                                    1L,
                                                    "Invalid number of arguments");
                }

                {
                    ps0.setString(1, (String)vQueryArgument.get(0));
                                    }

                {
                    // The parsed java.util.Date is reduced to its millisecond value and bound as a
                    // java.sql.Date.
                    ps0.setDate(2, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(1))).getTime()));
                                    }

                {
                    ps0.setDate(3, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(2))).getTime()));
                                    }

                // Each result cell is a two-element vector holding the query name and then the
                // result set, which is the layout getResultSet reads with get(1).
                java.util.Vector vResultSetQuery = new java.util.Vector(
                                                            ((java.lang.Integer)2).intValue());
                vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_ENTREGAS");
                vResultSetQuery.add(1, ps0.executeQuery());

                vResultSetAux.add(0, vResultSetQuery);
            }

            {
                java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(1);

                // Block 1 must hold exactly five strings: three group codes, the start and the
                // end. The entregas query has already run when this check fails.
                if(vQueryArgument.size() != (((java.lang.Integer)5).intValue()))
                {
                    throw new GcqsQuerySystemException(
                                                    1L,
                                                    "Invalid number of arguments");
                }

                {
                    ps1.setString(1, (String)vQueryArgument.get(0));
                                    }

                {
                    ps1.setString(2, (String)vQueryArgument.get(1));
                                    }

                {
                    ps1.setString(3, (String)vQueryArgument.get(2));
                                    }

                {
                    ps1.setDate(4, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(3))).getTime()));
                                    }

                {
                    ps1.setDate(5, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(4))).getTime()));
                                    }

                java.util.Vector vResultSetQuery = new java.util.Vector(
                                                            ((java.lang.Integer)2).intValue());
                vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_CONSUMOS");
                vResultSetQuery.add(1, ps1.executeQuery());

                vResultSetAux.add(1, vResultSetQuery);
            }

            vResultSet = vResultSetAux;
            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            // SQL failures map to code -1, while anything else, such as a ClassCastException when
            // an argument is not a String, maps to code -2.
            throw new GcqsQuerySystemException(
                                            -1L,
                                            sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(
                                            -2L,
                                            ex.toString());
        }
    }
}
