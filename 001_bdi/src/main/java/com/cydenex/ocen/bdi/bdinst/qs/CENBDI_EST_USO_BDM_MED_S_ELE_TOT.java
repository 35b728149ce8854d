package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * File name CENBDI_EST_USO_BDM_MED_S_ELE_TOT.java
 */
public class CENBDI_EST_USO_BDM_MED_S_ELE_TOT implements IExecutorMethod
{
    // Class attributes
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one per query. prepare accepts exactly one block and raises code 6
     * otherwise. executeQuerys reads block 0 as a vector of String values.
     */
    private Vector vArguments = null;
    /**
     * The layout is [[query name, ResultSet]]. It stays null until executeQuerys succeeds, and a
     * failed run leaves the previous result in place.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the connection belongs to the caller and openConnections and closeConnections
     * skip the pool. Nothing in this class sets it back to false.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Initializes the query object.
     * @param
     * strMethod QuerySystem database id
     * @param
     * vArgumentValues Vector object containing the arguments values.
     * @param
     * lUserId User database code
     * @param
     * strUserName User name
     * @param
     * lProfileId User database profile code
     * @param
     * strLanguage User language
     * @param
     * strCountry User country
     */
    public void init(String strMethod,
                     Vector  vArgumentValues,
                     long    lUserId,
                     String  strUserName,
                     long    lProfileId,
                     String  strLanguage,
                     String  strCountry
                    )
    {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Sets external connections. Implemented through IExecutorMethod interface.
     * @param
     * conn Connection object to be used by queries' prepared statements.
     */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, so the object keeps using the pool.
        if (conn != null)
        {
            // A pool connection is returned before it is replaced. After the flag below is set,
            // closeConnections would no longer release it.
            this.closeConnections();
            conndbcenbdi = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Obtains object result sets maximum number of records. Implemented through IExecutorMethod interface.
     * @return Vector object containing the maximum number of records for the queries stored in the resultsets. The first class element 
     * ( vMaxNumberOfRecord.get(0) ) contains the maximum number for the first resultset and so on.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords   = new Vector(1);

        // One entry per query, in query order. This class runs a single query.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Gets the query results.
     * @return
     * ResultSet supplied.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this exact query name is accepted. Any other name raises NameNotFoundException with
        // code 13. Before a successful execute, vResultSet is null and the lookup throws
        // NullPointerException.
        if(strQueryName.equals("CENBDI_EST_USO_BDM_MED_S_ELE_TOT"))
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Executes the query on a forward-only cursor.
     * @return
     * always true if the return errors were not raised.
     * @exception
     * GcqsQuerySystemException.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query on the requested cursor type.
     * @param nBrowseMode
     * ResultSet.TYPE_xxx value matching the requested cursor type.
     * @return
     * true if the all queries were executed successfully.
     * @exception
     * GcqsQuerySystemException if a query system exception occurs.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Uses the arguments stored by init. Each call prepares the statement again.
            this.closeStatements();
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQLExceptions from opening the connection or preparing the statement are reported
            // with code -1.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Initializes all the class attributes and opens all the connections.
     * @param strMethod
     * QuerySystem database id
     * @param vArgumentsParam
     * Vector object containing the arguments values.
     * @return always true if the method is finished successfully.
     * @exception GcqsQuerySystemException
     * if a query system exception occurs.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Initializes all the class attributes and execute the query match the supplied method. 
     * It opens all the connections if it is necessary. 
     * @param String strMethod QuerySystem database id.
     * @param Vector vArgumentsParam Vector object containing the arguments values.
     * @param int nBrowseMode ResultSet.TYPE_xxx value matching the requested cursor type.
     * @return true if the all queries were executed successfully.
     * @exception GcqsQuerySystemException if a query system exception occurs.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and returns a pooled connection before prepare takes
            // one. A failure here is reported as code -1.
            this.closeStatements();
            strMethodName = strMethod;
            this.vArguments = vArgumentsParam;

            this.prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException e)
        {
            throw e;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }

    }

    /**
     * Gets the results vector.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes the prepared statement and releases the pooled connection.
     */
    public void closeStatements() throws SQLException
    {
        // Errors accumulate in strError so that the thrown SQLException carries the close failure
        // text.
        this.strError     = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null)   {ps0.close();}
        }
        catch(SQLException sqlex)
        {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so a later call never closes the same statement twice.
        ps0 = null;

        // The connection is released only if the statement closed cleanly. Either failure ends in
        // an SQLException with the collected message.
        if (!bError)
            if(this.closeConnections())
            {
                return;
            }

        throw new SQLException(this.strError);
    }

    /**
     * Creates database resources.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required, matching the single query. This is checked
        // before any connection is opened.
        if(this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // openConnections never throws, so its collected message is turned into an SQLException
        // here.
        if (!this.openConnections())
        {
            throw new SQLException(this.strError);
        }

        // SQL for the prepared statement prepared
        String  strSQL0 = "select ele.cuenta1 + esp.cuenta2 as cuenta " +
            "  from " +
            "  (Select count (1) as cuenta1 " +
            "  from ( " +
            "  Select id_secuencial_elementos " +
            "  from cenbde_elementos " +
            "  start with cod_funcional = ? " +
            "  \t \t OR cod_funcional = ? " +
            "  \t\t OR cod_funcional = ? " +
            "  \t\t OR cod_funcional = ? " +
            "  \t\t OR cod_funcional = ? " +
            "  \t\t OR cod_funcional = ? " +
            "  \t\t OR cod_funcional = ? " +
            "  connect by prior cod_funcional = cod_funcional_padre ) ele, " +
            "  cenbdm_ubicacion mu, " +
            "  cenbdm_medidas md, " +
            "  cenbdm_medicion_s mdc " +
            "  where ele.id_secuencial_elementos = mu.cod_ubicacion " +
            "  and mu.cod_tipo_ubicacion = 1 " +
            "  and mu.id_ubicacion = md.id_ubicacion " +
            "  and md.cod_medida = mdc.cod_medida " +
            "  and mdc.fec_hor_act between ? " +  
            "  and ? ) ele, " +
            "  (Select count (1) as cuenta2 " +
            "  from ( " +
            "  Select id_secuencial_elementos " +
            "  from CENBDE_HISTORICO_LEVANTAMIENTO , " +
            "  CENBDE_HISTORICO_ELEMENTOS " +
            "  where ID_HISTORICO_LEVANTAMIENTO = ID_HISTORICO_ELEMENTOS ) ele, "  +
            "  cenbdm_ubicacion mu, " +
            "  cenbdm_medidas md, " +
            "  cenbdm_medicion_s mdc where " +
            "  ele.id_secuencial_elementos = mu.cod_ubicacion " +
            "  and mu.cod_tipo_ubicacion = 1 " +
            "  and mu.id_ubicacion = md.id_ubicacion " +
            "  and md.cod_medida = mdc.cod_medida " +
            "  and mdc.fec_hor_act between ? " +  
            "  and ? ) esp";
        try
        {
            // The SQL has 11 placeholders: seven functional codes that start the hierarchy walk,
            // the date range for the first count, and the same range again for the second count.
            // Each sub-select is an ungrouped count and so returns one row. The statement
            // therefore yields one row whose cuenta is the sum of both counts.
            ps0 = conndbcenbdi.prepareStatement(strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // In JDBC, zero means no limit on the number of rows.
            ps0.setMaxRows(0);
        }
        catch (SQLException sqlex)
        {
            throw sqlex;
        }
    }

    /**
     * Gets a new connection to dbcenbdi.
     * @return true if connection was successfully opened, otherwise, error data is in strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection)
        {
            try
            {
                // An existing connection is reused, so repeated prepares do not take extra pool
                // connections.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_ELE_TOT");
            }
            catch (Exception excp)
            {
                // Failures are recorded rather than thrown. The caller must check the return
                // value.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Closes all the opened connection to dbcenbdi.
     * @return true if connection was successfully closed, otherwise, error data is in strError.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!this.bSetConnection)
        {
            try
            {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_ELE_TOT", conndbcenbdi);
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Reset even when freeConnection failed, so the same connection is never handed back
            // twice.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Binds the arguments and executes the query.
     * @return true if the query was executed successfully.
     * @exception GcqsQuerySystemException if a query system exception occurs. 
     * The possible exception codes are: <br>
     * 1 (invalid number of arguments). 
     * -1 (SQL Error, see message). 
     * -2 (unknown error, see message). 
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        int i = 0;
        try
        {
            Vector vResultSetAux     = new Vector(1);
            Vector vQueryArgument    = (Vector)this.vArguments.get(0);
            // The block must hold 9 strings. Entries 0 to 6 are the functional codes, entry 7 is
            // the start date and entry 8 is the end date. Both dates are parsed with
            // DateConverse.stringToDate.
            if(vQueryArgument.size() != 9)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Java evaluates i+1 before get(i++), so parameter n receives entry n-1. After the
            // nine calls below, i is 9.
            ps0.setString(i+1, (String) vQueryArgument.get(i++));    
            ps0.setString(i+1, (String) vQueryArgument.get(i++));    
            ps0.setString(i+1, (String) vQueryArgument.get(i++));    
            ps0.setString(i+1, (String) vQueryArgument.get(i++));    
            ps0.setString(i+1, (String) vQueryArgument.get(i++));    
            ps0.setString(i+1, (String) vQueryArgument.get(i++));    
            ps0.setString(i+1, (String) vQueryArgument.get(i++));    
            ps0.setDate( i+1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(i++)).getTime()));
            ps0.setTimestamp( i+1, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String) vQueryArgument.get(i++))));
            // The same date range is bound again for the second sub-query
            ps0.setDate( i+1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(i-2)).getTime()));
            // i is still 9 here. So parameter 10 took entry 7 (i-2), and parameter 11 takes entry
            // 8 (i-1).
            ps0.setTimestamp( i+2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String) vQueryArgument.get(i-1))));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_S_ELE_TOT");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // Published only after the query has run, so a failure keeps the previous results.
            this.vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }           
        catch (Exception ex)
        {
            // Any other failure, such as a ClassCastException from a non-String entry, is reported
            // with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }           
    }

}
