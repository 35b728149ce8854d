/*
 * Runs one query that binds a start and an end value but always returns a single row whose cuenta
 * column is null. A caller runs init and then execute(), or calls execute(String, Vector), reads
 * the row through getResultSet or getResults, and ends with closeStatements. Exactly one argument
 * block of two date strings is required. The connection comes from the pool under dbcencom and is
 * returned on close, unless setConnection supplied one, which stays with the caller.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

public class CENCMB_EST_USO_CMB_NULO implements IExecutorMethod
{
	/**
	 * Holds the message of the latest open, release or close failure; it is reset by each of those
	 * steps and thrown as the SQLException text.
	 */
	private String strError = null;
    private String strMethodName = null;
    
    private java.util.Vector vArguments = null;
    
    private java.util.Vector vResultSet = null;
    
    /**
     * True once setConnection has supplied a connection; it is never cleared here, so pool borrow
     * and release are skipped from then on.
     */
    private boolean bSetConnection = false;

    /**
     * The only statement: prepared in prepare and closed in closeStatements.
     */
    private java.sql.PreparedStatement ps0 = null;

    private Pool refPool = null;
    /**
     * Null until a connection is borrowed or supplied; openConnections borrows only while it is
     * null.
     */
    private java.sql.Connection conndbcencom = null;
	
    /**
     * Constructor
     */
    public CENCMB_EST_USO_CMB_NULO()
    {
        super();

        // Fetched once per object and used for every borrow and release.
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
        // Only the method name and the argument blocks are kept; the user, profile and locale
        // values are not used, and the blocks must be set before execute() runs.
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
            // Runs before bSetConnection is set, so an earlier pooled connection is returned
            // before the supplied one replaces it; a null conn is ignored.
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
        // A single zero entry, because there is one query; it matches setMaxRows(0) in prepare.
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * This method returns the result set of the query with the given name.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws
                                        NameNotFoundException
    {
        // Only CENCMB_EST_USO_CMB_NULO is known, and it maps to cell 0. Other names give code 13,
        // and before a successful execute vResultSet is null.
        if(strQueryName.equals("CENCMB_EST_USO_CMB_NULO"))
        {
            return(java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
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
        // Forward-only is the default scroll type passed to prepare.
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method executes the query in the DB
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Depends on init having set vArguments. SQLException, including a failed borrow,
            // becomes code -1, and GcqsQuerySystemException passes through.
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
            // Closes the earlier statement and returns a pooled connection before borrowing again;
            // if that fails, the new arguments are not stored.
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
        // With only ps0 to close, at most one close failure is recorded.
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

        // The release happens only after ps0 closed without error; if the release fails, strError
        // holds only the release message.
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
        // One block for the single query; any other count throws code 6 before a connection is
        // borrowed.
        if(vArguments.size() != ((java.lang.Integer)1).intValue())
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
            // The inner select from the one-row dual table returns a null cuenta beside the two
            // bound values, and the outer select keeps only cuenta. The result is therefore one
            // row holding null whatever values are passed, yet both placeholders still need
            // binding, which is why executeQuerys sets both dates.
            ps0 = conndbcencom.prepareStatement("SELECT cuenta "
+ " FROM (SELECT NULL AS cuenta, ? , ? "
+ " FROM dual)", nBrowseMode,  java.sql.ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(((java.lang.Integer)0).intValue());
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
                // A held connection is reused, so repeated prepare calls without closeStatements
                // borrow once.
                if(null == conndbcencom)
                {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EST_USO_CMB_NULO");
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
                    refPool.freeConnection("dbcencom", "CENCMB_EST_USO_CMB_NULO", conndbcencom);
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";

                bOk = false;
            }

            // Cleared even after a failed release, so the next open asks the pool anew; skipped
            // for a supplied connection.
            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * This method executes the query and retrieves a vector with one cell,
     * which contains a vector with the following structure:
     *  - At the first cell there is the name of the query.
     *  - At the second cell the result set of the query.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Assigned to vResultSet only after the query runs, so a failure keeps the previous
            // results.
            java.util.Vector vResultSetAux = new java.util.Vector(
                                                ((java.lang.Integer)1).intValue());

            {
                java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

                // The block must hold exactly two strings, start then end; although the query does
                // not return them, each is still parsed and bound.
                if(vQueryArgument.size() != (((java.lang.Integer)2).intValue()))
                {
                    throw new GcqsQuerySystemException(
                                                    1L,
                                                    "Invalid number of arguments");
                }

                {
                    ps0.setDate(1, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(0))).getTime()));
                                    }

                {
                    ps0.setDate(2, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(1))).getTime()));
                                    }

                // A pair holding the query name and then the result set; getResultSet reads cell
                // 1.
                java.util.Vector vResultSetQuery = new java.util.Vector(
                                                            ((java.lang.Integer)2).intValue());
                vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_NULO");
                vResultSetQuery.add(1, ps0.executeQuery());

                vResultSetAux.add(0, vResultSetQuery);
            }

            vResultSet = vResultSetAux;
            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            // SQL errors become code -1, while other failures, such as a ClassCastException from a
            // non-String argument, become code -2.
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
