/*
 * Counts every row of cencmb_entregas and of cencmb_consumos whose timestamp falls within a
 * period, with no store or group filter, as two single-row queries on one connection. A caller
 * runs init and then execute(), or calls execute(String, Vector) directly. It reads the counts
 * with getResultSet by name or with getResults by position, and then calls closeStatements. Each
 * of the two argument blocks carries its own start and end strings, so the two counts may cover
 * different periods. The connection is borrowed from the pool under dbcencom and returned on
 * close, unless setConnection supplied one, which the caller then keeps owning.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

public class CENCMB_EST_USO_CMB_ENT_CON_TOT implements IExecutorMethod
{
	/**
	 * Holds the message of the latest open, release or close failure; it is reset at the start of
	 * openConnections, closeConnections and closeStatements and reused as the text of the
	 * SQLException they lead to.
	 */
	private String strError = null;
    private String strMethodName = null;
    
    private java.util.Vector vArguments = null;
    
    private java.util.Vector vResultSet = null;
    
    /**
     * Once setConnection sets this, nothing here clears it, so every later open and close skips
     * the pool.
     */
    private boolean bSetConnection = false;

    /**
     * ps0 counts cencmb_entregas and ps1 counts cencmb_consumos; both live from prepare until
     * closeStatements.
     */
    private java.sql.PreparedStatement ps0 = null;

    private java.sql.PreparedStatement ps1 = null;

    private Pool refPool = null;
    /**
     * Null while no connection is held; openConnections fills it from the pool only when it is
     * null.
     */
    private java.sql.Connection conndbcencom = null;
	
    /**
     * Constructor
     */
    public CENCMB_EST_USO_CMB_ENT_CON_TOT()
    {
        super();

        // Fetched once per object; every borrow and release below goes through this reference.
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
        // The user, profile and locale arguments are ignored; only the argument blocks matter, and
        // they must be set here or through execute(String, Vector) before any query runs.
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
            // With bSetConnection still false, this gives any pooled connection back before the
            // supplied one takes its place; a null argument changes nothing.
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
        // Two zero entries, one per query in result order, which agree with setMaxRows(0) in
        // prepare, treated by JDBC as no limit.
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
        // Names end in _TOT and must match exactly; the first maps to cell 0 and the second to
        // cell 1 of vResultSet. Any other name gives NameNotFoundException with code 13, and a
        // call made before execute succeeds meets a null vResultSet.
        if(strQueryName.equals("CENCMB_EST_USO_CMB_ENTREGAS_TOT"))
        {
            return(java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        }

        if(strQueryName.equals("CENCMB_EST_USO_CMB_CONSUMOS_TOT"))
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
        // Forward-only is the default scroll type, and prepare passes it to both statements.
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method executes the query in the DB
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Relies on vArguments from init. GcqsQuerySystemException passes through, while
            // SQLException, including a failed borrow, is rewrapped with code -1.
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
            // Statements from an earlier run are closed and a pooled connection is returned first,
            // so prepare starts from a fresh borrow; a failure here aborts before the new
            // arguments are stored.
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
        // strError starts empty, and each close failure appends one line with message, vendor
        // error code and SQL state.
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

        // The field is nulled whether or not the close succeeded, so a second closeStatements does
        // not close the same statement again.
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

        // The connection is released only if both statements closed without error; otherwise the
        // statement errors are thrown and the connection stays held. If the release itself fails,
        // closeConnections has already reset strError, so only its message is thrown.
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
        // The block count must equal the number of queries, two, and is checked before a
        // connection is borrowed, so a bad count never touches the pool.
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
            // Only the two bounds of fec_hor_entrega_ts are bound, and BETWEEN includes both, so a
            // row stamped exactly at the end value is counted.
            ps0 = conndbcencom.prepareStatement("select count(*) as cuenta "
+ " from cencmb_entregas "
+ " where"
+ " fec_hor_entrega_ts between ? "
+ " and ?", nBrowseMode,  java.sql.ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(((java.lang.Integer)0).intValue());
        }

        {
            // The same shape on cencmb_consumos, filtered by fec_hor_consumo.
            ps1 = conndbcencom.prepareStatement("select count(*) as cuenta "
+ " from cencmb_consumos "
+ " where"
+ " fec_hor_consumo between ? "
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
                // A held connection is reused, so calling execute(int) twice without
                // closeStatements borrows only once.
                if(null == conndbcencom)
                {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EST_USO_CMB_ENT_CON_TOT");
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
                    refPool.freeConnection("dbcencom", "CENCMB_EST_USO_CMB_ENT_CON_TOT", conndbcencom);
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";

                bOk = false;
            }

            // The field is cleared even after a failed release, so a later open asks the pool
            // again; for a supplied connection this whole block is skipped.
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
            // Built aside and assigned to vResultSet only after both queries succeed; on any
            // failure vResultSet keeps its former value.
            java.util.Vector vResultSetAux = new java.util.Vector(
                                                ((java.lang.Integer)2).intValue());

            {
                java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

                // Block 0 must hold exactly two strings, the start and then the end; one or three
                // values throw code 1 before anything is bound.
                if(vQueryArgument.size() != (((java.lang.Integer)2).intValue()))
                {
                    throw new GcqsQuerySystemException(
                                                    1L,
                                                    "Invalid number of arguments");
                }

                {
                    // The result of stringToDate is cast to java.util.Date, and its millisecond
                    // value is wrapped in a java.sql.Date for binding.
                    ps0.setDate(1, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(0))).getTime()));
                                    }

                {
                    ps0.setDate(2, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(1))).getTime()));
                                    }

                // A two-cell pair holding the query name and then the result set; getResultSet
                // reads cell 1.
                java.util.Vector vResultSetQuery = new java.util.Vector(
                                                            ((java.lang.Integer)2).intValue());
                vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_ENTREGAS_TOT");
                vResultSetQuery.add(1, ps0.executeQuery());

                vResultSetAux.add(0, vResultSetQuery);
            }

            {
                java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(1);

                // Block 1 is checked separately, so the entregas query has already run by the time
                // a bad consumos block throws code 1.
                if(vQueryArgument.size() != (((java.lang.Integer)2).intValue()))
                {
                    throw new GcqsQuerySystemException(
                                                    1L,
                                                    "Invalid number of arguments");
                }

                {
                    ps1.setDate(1, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(0))).getTime()));
                                    }

                {
                    ps1.setDate(2, new java.sql.Date(((java.util.Date)
                                       DateConverse.stringToDate(
                                            (String)vQueryArgument.get(1))).getTime()));
                                    }

                java.util.Vector vResultSetQuery = new java.util.Vector(
                                                            ((java.lang.Integer)2).intValue());
                vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_CONSUMOS_TOT");
                vResultSetQuery.add(1, ps1.executeQuery());

                vResultSetAux.add(1, vResultSetQuery);
            }

            vResultSet = vResultSetAux;
            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            // SQL errors become code -1, while other failures, for instance a non-String argument
            // causing ClassCastException, become code -2.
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
