package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
 Query system executor method for business service execution
*/
public class CENCMB_MET_GAS_BUS_EMAIL_NOM_REPORT implements IExecutorMethod
{
    // Attributes to save error
    private String strError = null;
    /**
     * Method name
     */
    private String strMethodName = null;
    /**
     * Arguments blocks
     */
    private Vector vArguments = null;
    /**
     * Return queries result
     */
    private Vector vResultSet = null;
    /**
     * Connections indicator
     */
    private boolean bSetConnection = false;
    /**
     * PreparedStatement
     */
    private PreparedStatement preparedStatement = null;
    /**
     * Pool
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Connections
     */
    private Connection conndbcencom = null;

    /*
      Init of class.
      Set all mandatory fields values.
      @param   strMethod         Method to execute
               vArgumentValues   Vector with arguments
               lUserId           User id
               strUserName       User name
               lProfileId        User profile id
               strLanguage       User language
               strCountry        User country
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry )
    {
        // Only the method name and argument blocks are kept; the user, profile, language and
        // country values are not used by this class.
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }

    /*
      Set connection when using external pool of connections
      @param    conn    Connection to external pool
     */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, so the current connection and mode stay as they were.
        if (conn != null)
        {
            // Any pooled connection held so far goes back to the pool first. Once bSetConnection
            // is true, openConnections and closeConnections never touch the pool again, so the
            // caller owns the connection it passed in.
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    /*
      Get max number of records, if 0 -> unlimited number of records
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Zero means no record limit, matching setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /*
      Get one of the result sets of current execution
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this one query name is known. The result set sits at slot 1 of the single
        // name/result pair built by executeQuerys, so this needs a successful execute first;
        // before that vResultSet is null.
        if (strQueryName.equals("CENCMB_QRY_GAS_GET_EMAIL_NOM_REPORT"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName );
    }

    /*
      Execute method, create PreparedStatement, set arguments and execute query
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /*
      Execute method, create PreparedStatement, set arguments and execute query
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        // Try to prepare the statement and execute query
        try
        {
            // prepare checks the argument block count and opens the connection before any
            // parameter is bound.
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        // Query system exceptions
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        // Database errors
        catch (SQLException ex)
        {
            // Database errors are rewrapped with code -1 and the exception text.
            throw new GcqsQuerySystemException(-1, ex.toString() );
        }
    }

    /*
      Executes a method with a vector of out arguments vector
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /*
      Executes a method with a vector of out arguments vector
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        // Try to prepare the statement and execute query
        try
        {
            // Closes the previous statement and, for a pooled connection, returns it, so prepare
            // fetches a fresh connection.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        // Query system exceptions
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        // Database errors
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /*
      Get execution result, return queries result set
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /*
      Close statement and connection
     */
    public void closeStatements() throws SQLException
    {
        // The error text is reset on each call, so it only ever describes this close.
        this.strError = new String();
        boolean bError = false;
        // Close PreparedStatement
        try
        {
            if (preparedStatement != null)
                preparedStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call never retries the same statement.
        preparedStatement = null;
        // Close connections
        if (!bError && closeConnections())
            return;
        // Reached when the statement close or the pool release failed. When the statement close
        // fails, closeConnections is not called and the connection stays held.
        throw new SQLException(this.strError);
    }

    /*
      Prepare Statement
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Check number of query blocks arguments and number of queries
        if (vArguments.size() != 1)
        {
            // Exactly one argument block is accepted, one per query this method runs.
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match" );
        }

        // Open connections
        if (!this.openConnections())
            throw new SQLException(this.strError);
        // DECODE treats two nulls as equal. A mail row with no id_correo_electronico therefore
        // uses its own name and address, and any other row takes them from
        // cenbdt_correo_electronico. Parameter 1 is the request number, and parameters 2 and 3 are
        // the same state code. More than one history row in that state (for example 2 > 1) selects
        // rows flagged RENOMINAR for NOM or REPROGRAMAR for PRO. Zero or one row selects rows
        // flagged NOMINAR or PROGRAMAR. Any other request type matches neither branch.
        preparedStatement = conndbcencom.prepareStatement(
    "SELECT decode( null, cencmb_sumin_mail.id_correo_electronico,  " +
    " \t \t\t cencmb_sumin_mail.nombre,  " +
    " \t \t\t (select datos_correo.nombre_usuario  " +
    " \t\t\t from cenbdt_correo_electronico datos_correo  " +
    " \t\t\t where datos_correo.id_correo_electronico = cencmb_sumin_mail.id_correo_electronico)  " +
    " \t\t\t ) as NOMBRE,  " +
    "  \t decode( null, cencmb_sumin_mail.id_correo_electronico,  " +
    " \t \t\t cencmb_sumin_mail.dir_email,  " +
    " \t \t\t (select datos_correo.direccion_correo  " +
    " \t \t from cenbdt_correo_electronico datos_correo  " +
    " \t\t\t where datos_correo.id_correo_electronico = cencmb_sumin_mail.id_correo_electronico)  " +
    " \t\t\t ) as DIR_EMAIL,  " +
    " \t CENCMB_PETICIONES_COMB.N_PETICIONES_COMB  " +
    " FROM CENCMB_SUMIN_MAIL ,  " +
    " \t CENCMB_UNIDAD_SUMIN_AGRUP ,  " +
    " \t CENCMB_PETICIONES_COMB  " +
    " WHERE  " +
    " CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?  " +
    " AND  " +
    " CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP  " +
    " AND  " +
    " CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = CENCMB_SUMIN_MAIL.N_UNIDAD_SUMIN_AGRUP  " +
    " AND CENCMB_SUMIN_MAIL.ENVIAR = 1 AND  " +
    " (( " +
    "  /*P_RENOMINAR = 1*/  " +
    "  (SELECT COUNT(*)  " +
    "  FROM CENCMB_HISTORICOS  " +
    "  WHERE CENCMB_HISTORICOS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AND  " +
    " \t\t CENCMB_HISTORICOS.COD_ESTADO = ? ) > 1  " +
    "  AND  " +
    "  (  " +
    "  ( CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='NOM' AND CENCMB_SUMIN_MAIL.RENOMINAR=1 )  " +
    "  OR  " +
    "  ( CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='PRO' AND CENCMB_SUMIN_MAIL.REPROGRAMAR=1 )  " +
    "  ) )  " +
    "  OR  " +
    "  (  " +
    "  /*P_RENOMINAR = 0*/  " +
    "  (SELECT COUNT(*) FROM CENCMB_HISTORICOS  " +
    "  WHERE CENCMB_HISTORICOS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AND  " +
    " \t CENCMB_HISTORICOS.COD_ESTADO = ? ) <= 1  " +
    "  AND  " +
    "  (  " +
    "  ( CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='NOM' AND CENCMB_SUMIN_MAIL.NOMINAR=1 )  " +
    "  OR  " +
    "  ( CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='PRO' AND CENCMB_SUMIN_MAIL.PROGRAMAR=1 )  " +
    "  )))", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // Zero means no row limit.
        preparedStatement.setMaxRows(0);
    }

    /*
      Open connections if needed
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        this.strError = new String();
        // With an external connection nothing is opened. An already held pooled connection is
        // reused rather than fetched again.
        if (! this.bSetConnection)
        {
            try
            {
                if (this.conndbcencom == null)
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GAS_BUS_EMAIL_NOM_REPORT");
            }
            catch (Exception excp)
            {
                // Pool failures are reported through strError and false, and prepare turns that
                // into an SQLException.
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /*
      Close connections if needed
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        this.strError = new String();
        // External connections are never returned to the pool here, because the caller owns them.
        if (! this.bSetConnection)
        {
            try
            {
                if (this.conndbcencom != null)
                    this.refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_BUS_EMAIL_NOM_REPORT", this.conndbcencom);
            }
            catch (Exception excp)
            {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection failed, so the next open always asks the pool for a
            // new connection.
            this.conndbcencom = null;
        }
        return bOk;
    }

    /*
      Executes the query
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // Argument block 0 must hold two strings. The first is the request number, parsed as a
        // Double and truncated (e.g. "12.9" binds 12); non-numeric text ends as code -2. The
        // second is the state code.
        try
        {
            // Results for the queries
            Vector vResultSetAux = new Vector(1);
            // Each argument block is a value for query
            Vector vQueryArgument = (Vector) this.vArguments.get(0);
            // Check number of query arguments
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Set arguments
            preparedStatement.setLong( 1, new Double((String) vQueryArgument.get(0)).longValue());
            // The state code fills both count placeholders, so the renominate and nominate
            // branches test the same state.
            preparedStatement.setString(2, (String) vQueryArgument.get(1));
            preparedStatement.setString(3, (String) vQueryArgument.get(1));
            // Execute query
            // For each query we create a vector with the query name and the result set
            Vector vResultSetQuery = new Vector(2);
    // This name must match the one getResultSet checks.
    vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_EMAIL_NOM_REPORT");
    // The result set stays open, and its statement and connection stay held, until closeStatements
    // runs.
    vResultSetQuery.add(1, preparedStatement.executeQuery() );
    vResultSetAux.add(0, (Vector) vResultSetQuery );

            // All are set, return values
            this.vResultSet = vResultSetAux;
        }
        // Database errors
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        // Query system errors
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown as is, so code 1 for a wrong argument count is not rewrapped as -2.
            throw ex;
        }
        // Java exceptions
        catch (Exception ex)
        {
            // Any other failure, such as a bad cast or number format, becomes code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }

}

// Class: CENCMB_MET_GAS_BUS_EMAIL_NOM_REPORT
