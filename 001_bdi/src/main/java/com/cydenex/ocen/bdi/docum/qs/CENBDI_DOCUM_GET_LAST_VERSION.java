package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  Returns the version number that follows the current version of the document.
 */
public class CENBDI_DOCUM_GET_LAST_VERSION implements IExecutorMethod
{
    /**
     * Reset to empty at the start of each close or open step, so it holds only the text of the
     * last failing step. That text becomes the message of the SQLException thrown.
     */
    private String          errorMessage     = null;
    private String          methodName       = null;
    private Vector          arguments        = null;
    private Vector          resultSet        = null;
    /**
     * True once a caller hands in its own connection. From then on the open and close steps leave
     * the connection alone and never return it to the pool.
     */
    private boolean         connectionSet    = false;
    private PreparedStatement statement        = null;
    private Pool            pool             = Pool.getInstance();
    private Connection      connection       = null;
    /**
     *  Constructor for CENBDI_DOCUM_GET_LAST_VERSION
     */
    public CENBDI_DOCUM_GET_LAST_VERSION()
    {
    }
    /**
     * init
     * <p>
     *
     * @param method             The name of the method to execute
     * @param arguments          The arguments of the method
     * @param userID             The Id of the user that call the method
     * @param userName           The name of the user that call the method
     * @param userProfile        The ID of the profile of the user that call the method
     * @param userLanguage       User language code
     * @param userCountry        User country code
     */
    public void init(String method, Vector arguments, long userID,  String userName, long userProfile, String userLanguage, String userCountry)
    {
        // Only the query name and argument block are kept. The user, profile, language and country
        // values play no part in this query.
        this.methodName = method;
        this.arguments = arguments;
    }
    /**
     *  setConnection
     *  <p>
     *
     * @param  new_connection Connection.
     */
    public void setConnection(Connection new_connection)
    {
        // A null connection is ignored, so the instance keeps or later takes a pooled connection.
        if(null != new_connection)
        {
            // Returns any pooled connection held so far before replacing it. This has to run while
            // connectionSet is still false, or closeConnections would skip it.
            this.closeConnections();
            this.connection = new_connection;
            this.connectionSet = true;
        }
    }
    /**
     *  getMaxNumberOfRecords
     * <p>
     *
     * @return a vector with the max number of records of the query
     */
    public Vector getMaxNumberOfRecords()
    {
        //Vector para el resultado
        Vector results = new Vector(1);
        //max number of records
        results.add(0,new Integer(0));

        // Always a single entry, 0. This matches setMaxRows(0), which JDBC reads as no row limit.
        return results;
    }
    /**
     *  getResultSet
     * <p>
     *
     * @param name The name of the result set
     * @return the result set returned by the executed query
     *
     * @exception               NameNotFoundException  invalid name to the result set
     */
    public ResultSet getResultSet(String name) throws NameNotFoundException
    {
        //Look throw the result set to find the specific named ResultSet
        if(name.equals("CENBDI_DOCUM_GET_LAST_VERSION"))
            return (ResultSet)((Vector)resultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,name);
    }
    /**
     *  execute
     * <p>
     *
     * The default scroolable type (forward only) is used.
     *
     *@return                     boolean     Status value
     *@exception                  GcqsQuerySystemException  when there is an error in the
     *      query system
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    } // end execute
    /**
     *  execute
     * <p>
     *
     * The query is executed with the scrollable type specified.
     *
     *@param scrollabletype  The scrollable type that want to be use
     *              TYPE_FORWARD_ONLY,TYPE_SCROLL_INSENSITIVE and TYPE_SCROLL_SENSITIVE
     * @return boolean Stand for successfull execution
     *
     *@exception                  GcqsQuerySystemException  when there is an error in the
     *      query system
     */
    public boolean execute(int scrollabletype)
        throws GcqsQuerySystemException
    {
        try
        {
            prepare(scrollabletype);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqsEx)
        {
            // Rethrown as is, so its own code (6, 1 or -2) reaches the caller. Only an
            // SQLException is wrapped, with code -1.
            throw gcqsEx;
        }
        catch(SQLException sqlEx)
        {
            throw new GcqsQuerySystemException(-1L,sqlEx.toString());
        }
    } // end execute
    /**
     *  execute
     * <p>
     *
     * The default scroolable type (forward only) is used.
     * The arguments values may be modified
     *
     * @param method The name of the query
     * @param arguments The arguments block for the query
     * @return boolean Stand for sucessfull execution
     *
     *@exception                  GcqsQuerySystemException  when there is an error in the
     *      query system
     */
    public boolean execute(String method, Vector arguments)
        throws GcqsQuerySystemException
    {
        return execute(method, arguments,ResultSet.TYPE_FORWARD_ONLY);
    } // end execute
    /**
     *  execute
     * <p>
     *
     * The arguments values may be modified
     *
     * @param method The name of the query
     * @param arguments The arguments block for the query
     * @param scrollabletype  The scrollable type that want to be use
     *              TYPE_FORWARD_ONLY,TYPE_SCROLL_INSENSITIVE and TYPE_SCROLL_SENSITIVE
     * @return boolean Stand for sucessfull execution
     *
     *@exception                  GcqsQuerySystemException  when there is an error in the
     *      query system
     */
    public boolean execute(String method, Vector arguments, int scrollabletype)
        throws GcqsQuerySystemException
    {
        // The old statement and any pooled connection are released before prepare opens a new one.
        // prepare runs after the new arguments are stored, so its block-count check sees the
        // arguments of this call.
        try
        {
            //Cerrar todos los statements abiertos
            closeStatements();
            //Asignar los nuevo valores
            this.methodName = method;
            this.arguments = arguments;
            //Crear los preparedStatements por cada una de las query a ejecutar
            prepare(scrollabletype);
            //Ejecutar las querys
            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqsEx)
        {
            throw gcqsEx;
        }
        catch(SQLException sqlEx)
        {
            throw new GcqsQuerySystemException(-1L,sqlEx.toString());
        }
    } // end execute
    /**
     *  getResults
     * <p>
     *
     * @return  the results in format Vector of Vector, where a vector is for every
     * query
     */
    public Vector getResults()
    {
        // A Vector with one element, itself a Vector of [query name, open ResultSet]. It is null
        // until a query has run.
        return resultSet;
    } // end getResults
    /**
     *  closeStatements
     * <p>
     *
     *  This method should be always called if there are no more results to recover
     *
     */
    public void closeStatements()
        throws SQLException
    {
        this.errorMessage = new String();
        boolean closeConnectionsError = false;

        // Closing the statement also closes the ResultSet handed out by getResultSet, so callers
        // read it before calling this.
        try
        {
            //Cerrar todos los statements
            if(null != statement)
                statement.close();
        }
        catch(SQLException sqlEx)
        {
            this.errorMessage += "Msg=" + sqlEx.getMessage() + ", Error code=" + sqlEx.getErrorCode() + ", State=" + sqlEx.getSQLState() + "\r\n";
            closeConnectionsError = true;
        }

        // Dropped even when close failed, so a later call does not retry the same statement.
        statement = null;

        // || short-circuits here. When the statement close failed, the connection is kept rather
        // than returned, and the statement's message is thrown. Otherwise closeConnections resets
        // the message and reports only its own failure.
        if(closeConnectionsError || !closeConnections())
            throw new SQLException(this.errorMessage);
    } //end closeStatements
    /**
     *  prepare
     * <p>
     *
     *  Prepare the statements that are going to be execute with the scroolable type
     *  specified
     * @param scrollabletype  The scrollable type that want to be use
     *
     */
    private void prepare(int scrollabletype)
        throws SQLException, GcqsQuerySystemException
    {
        //Checkear que las argumento de entrada esten correctos
        if(arguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // With a caller-owned connection this always succeeds without touching the pool.
        if(!openConnections())
            throw new SQLException(this.errorMessage);

        //** Preparar CENBDI_DOCUM_GET_LAST_VERSION **
        String SQL = "SELECT VERSION + 1 AS LAST_VERSION "+
        "  FROM CENBDT_DOCUM "+
        "  WHERE ID_DOCUM = ID_DOCUM AND "+
        "   COD_DOCUM = ? AND "+
        "   COD_ESTADO <> ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 600 ) AND "+
        "   ULTIMA_VERSION = 1";

        // Builds the next number from the row flagged ULTIMA_VERSION = 1 whose state differs from
        // the CODIGO stored under COD_CLAVE 600. A latest version of 3 yields 4. If no row
        // matches, the result set is empty, not an error. If the subquery finds no CODIGO, the <>
        // is unknown and no row comes back. If it finds more than one, the database raises an
        // error, which is wrapped as -1.
        statement = connection.prepareStatement(SQL, scrollabletype, ResultSet.CONCUR_READ_ONLY);

        // 0 means no row limit in JDBC.
        statement.setMaxRows(0);
    } //end prepare
    /**
     *  openConnections
     * <p>
     *
     *  Open a new connection
     *
     *@return    boolean
     */
    private boolean openConnections()
    {
        boolean response = true;
        this.errorMessage = new String();

        if(!connectionSet)
        {
            try
            {
                // A pooled connection kept from an earlier run is reused. A new one is taken only
                // when none is held.
                if(null == connection)
                    connection = pool.getConnection("dbcenbdi", "CENBDI_DOCUM_GET_LAST_VERSION");
            }
            catch(Exception e2)
            {
                // Any failure, checked or not, becomes false plus a message, which prepare throws
                // as an SQLException.
                this.errorMessage += "Msg=" + e2.getMessage() + "\r\n";
                response = false;
            }
        }

        return(response);
    } //end openConnections
    /**
     *  closeConnections
     * <p>
     *
     *  Close a connection
     *
     *@return    boolean
     */
    private boolean closeConnections()
    {
        boolean response = true;
        this.errorMessage = new String();

        if(!connectionSet)
        {
            try
            {
                // The pool name and owner tag must match those given to getConnection.
                if(null != connection)
                    pool.freeConnection("dbcenbdi", "CENBDI_DOCUM_GET_LAST_VERSION", connection);
            }
            catch(Exception e1)
            {
                this.errorMessage += "Msg=" + e1.getMessage() + "\r\n";
                response = false;
            }

            // Cleared even if freeing failed, so the next open asks the pool again.
            connection = null;
        }

        return(response);
    } //end closeConnections
    /**
     *  executeQuerys
     * <p>
     *
     *  Execute the querys
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            //Definir resultado de las ejecuciones
            Vector currentResultSet = new Vector(1);

            //**Ejecutar las querys **
            //Tomar los argumentos para la query CENBDI_DOCUM_GET_LAST_VERSION
            Vector argumentsFor_ = (Vector)arguments.get(0);

            // Exactly one value, COD_DOCUM, is expected, otherwise code 1 is thrown. A non-String
            // value fails the cast and comes back as code -2.
            if(argumentsFor_.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            //Asignar los parametros de entrada
            //Asignar el argumento 1 = COD_DOCUM
            statement.setString(1, (String)argumentsFor_.get(0));

            //Resultado de la query CENBDI_DOCUM_GET_LAST_VERSION
            Vector currentResult = new Vector(2);
            //El nombre de la query para la identificacion del resultSet
            currentResult.add(0,"CENBDI_DOCUM_GET_LAST_VERSION");

            //Ejecutar la query CENBDI_DOCUM_GET_LAST_VERSION y guardar el resultado
            currentResult.add(1,statement.executeQuery());

            currentResultSet.add(0,(Vector)currentResult);

            //Asignar el resultado de todas las querys ejecutadas
            resultSet = currentResultSet;
            // The ResultSet stays open until closeStatements closes its statement.
            return true;
        }
        catch(SQLException sqlEx)
        {
            throw new GcqsQuerySystemException(-1L,sqlEx.toString());
        }
        catch(GcqsQuerySystemException gcqsEx)
        {
            // Must stay above catch(Exception), or code 1 would be rewrapped as -2.
            throw gcqsEx;
        }
        catch (Exception e)
        {
            throw new GcqsQuerySystemException(-2L, e.toString());
        }
    } //end
} // end class
