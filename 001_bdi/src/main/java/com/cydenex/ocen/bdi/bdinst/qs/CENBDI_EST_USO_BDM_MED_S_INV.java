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
 * File name CENBDI_EST_USO_BDM_MED_S_INV.java
 */
public class CENBDI_EST_USO_BDM_MED_S_INV implements IExecutorMethod
{
    // Class attributes
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one per query. prepare accepts exactly one block and raises code 6
     * otherwise.
     */
    private Vector vArguments = null;
    /**
     * The layout is [[query name, ResultSet]]. It stays null until a query succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the caller owns the connection, and openConnections and closeConnections leave
     * the pool alone. This class never clears it.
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
        // A null connection is ignored and the pool stays in use.
        if (conn != null)
        {
            // A pooled connection is released before being replaced, since the flag set below
            // stops closeConnections from freeing it.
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
        // Only this exact name is accepted, and others raise code 13. Before a successful execute,
        // vResultSet is null and this throws NullPointerException.
        if(strQueryName.equals("CENBDI_EST_USO_BDM_MED_S_INV"))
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
            // Uses the arguments from init, and prepares the statement anew each time.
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
            // Releases the previous statement and pooled connection before preparing again. A
            // failure here becomes code -1.
            strMethodName = strMethod;
            this.vArguments = vArgumentsParam;

            this.closeStatements();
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
        // Close errors are collected here and become the message of the thrown SQLException.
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

        // Cleared even after a failed close, so the same statement is never closed twice.
        ps0 = null;

        // The connection is released only after a clean statement close. Any failure ends in an
        // SQLException.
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
        // Exactly one argument block is required for the single query, checked before any
        // connection is opened.
        if(this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // openConnections signals failure through its return value, so the message is raised here.
        if (!this.openConnections())
        {
            throw new SQLException(this.strError);
        }

        // SQL for the prepared statement prepared
        String  strSQL0 = "Select count (1) as cuenta " +
            "  from ( " +
            "  Select id_secuencial_inventario " +
            "  from cenbde_elementos " +
            "  start with cod_funcional = ? " +
            "  connect by prior cod_funcional = cod_funcional_padre ) ele, " +
            "  cenbdm_ubicacion mu, " +
            "  cenbdm_medidas md, " +
            "  cenbdm_medicion_s mdc " +
            "  where ele.id_secuencial_inventario = mu.cod_ubicacion " +
            "  and mu.cod_tipo_ubicacion = 2 " +
            "  and mu.id_ubicacion = md.id_ubicacion " +
            "  and md.cod_medida = mdc.cod_medida " +
            "  and mdc.fec_hor_act between ? " +
            "  and ?";
        try
        {
            // The SQL has three placeholders: one functional code that starts the hierarchy walk,
            // then the start and end of the fec_hor_act range, with both ends included. Elements
            // join by id_secuencial_inventario to locations with cod_tipo_ubicacion 2. The count
            // comes back as a single row.
            ps0 = conndbcenbdi.prepareStatement(strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // Zero means no row limit in JDBC.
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
                // An existing connection is reused, so repeated prepares take no extra pool
                // connections.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_INV");
            }
            catch (Exception excp)
            {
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_INV", conndbcenbdi);
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Reset even if freeConnection failed, so the connection is never returned twice.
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
            // The block must hold three strings: entry 0 is the functional code, entry 1 is the
            // start date and entry 2 is the end date. The dates are parsed with
            // DateConverse.stringToDate.
            if(vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // i+1 is evaluated before get(i++), so parameter n receives entry n-1.
            ps0.setString(i+1, (String) vQueryArgument.get(i++));    
            ps0.setDate( i+1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(i++)).getTime()));
            ps0.setTimestamp( i+1, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String) vQueryArgument.get(i++))));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_S_INV");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // Set only after the query ran, so a failure keeps the earlier results.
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
            // Other failures, such as a ClassCastException from a non-String entry, are reported
            // with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }           
    }

}
