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
 *  Returns all the versions of a document, newest first.
 */
public class CENBDI_DOCUM_HISTORIC implements IExecutorMethod
{
    /**
     * Reset to empty by each open or close step, so it keeps only the text of the last failing
     * step. That text is thrown as the SQLException message.
     */
    private String          errorMessage     = null;
    private String          methodName       = null;
    private Vector          arguments        = null;
    private Vector          resultSet        = null;
    /**
     * Set once a caller supplies its own connection. After that, opening and closing never take
     * from or return to the pool.
     */
    private boolean         connectionSet    = false;
    private PreparedStatement statement        = null;
    private Pool            pool             = Pool.getInstance();
    private Connection      connection       = null;
    /**
     *  Constructor for CENBDI_DOCUM_HISTORIC
     */
    public CENBDI_DOCUM_HISTORIC()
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
        // The user, profile, language and country values are not used by this query. Only the name
        // and the argument block are stored.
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
        // A null argument is ignored, so the instance goes on using a pooled connection.
        if(null != new_connection)
        {
            // Frees any pooled connection before it is replaced. This must happen while
            // connectionSet is still false, since closeConnections does nothing afterwards.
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

        // Always one entry, 0, in line with setMaxRows(0), which JDBC takes as no row limit.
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
        if(name.equals("CENBDI_DOCUM_HISTORIC"))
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
            // Passed on unchanged so codes 6, 1 and -2 survive. Only an SQLException is wrapped,
            // as -1.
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
        // The previous statement and any pooled connection are released first. prepare runs after
        // the new arguments are stored, so its block-count check applies to the arguments of
        // this call.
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
        // One element, a Vector of [query name, open ResultSet]. It is null before the first run.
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

        // Closing the statement closes the ResultSet given out by getResultSet too, so rows must
        // be read before this is called.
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

        // Set to null even if close failed, so a repeated call does not try the same statement
        // again.
        statement = null;

        // Because || short-circuits, a failed statement close keeps the connection instead of
        // returning it and throws the statement's message. Otherwise closeConnections clears the
        // message and reports only its own failure.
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

        // Always true with a caller-owned connection, and the pool is not touched.
        if(!openConnections())
            throw new SQLException(this.errorMessage);

        //** Preparar CENBDI_DOCUM_HISTORIC **
        String SQL = "SELECT ID_DOCUM , "+
        "COD_DOCUM , "+
        "DESC_DOCUM , "+
        "TIPO_DOCUM , "+
        "VERSION AS VERSION_DOC , "+
        "ULTIMA_VERSION , "+
        "   FECHA_VERSION , "+
        "COD_ESTADO "+
        "  FROM CENBDT_DOCUM "+
        "  WHERE ID_DOCUM = ID_DOCUM AND "+
        "   COD_DOCUM = ? "+
        "  ORDER BY VERSION DESC";

        // One row per version of the document, including every state and not only the latest,
        // ordered by VERSION descending. For versions 1, 2 and 3 the rows come back as 3, 2, 1.
        // VERSION is read through the alias VERSION_DOC. An unknown code gives an empty result
        // set.
        statement = connection.prepareStatement(SQL, scrollabletype, ResultSet.CONCUR_READ_ONLY);

        // In JDBC, 0 removes the row limit.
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
                // Keeps using a pooled connection from an earlier run. The pool is asked only when
                // none is held.
                if(null == connection)
                    connection = pool.getConnection("dbcenbdi", "CENBDI_DOCUM_HISTORIC");
            }
            catch(Exception e2)
            {
                // Every failure, checked or not, is turned into false plus a message, and prepare
                // throws it as an SQLException.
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
                // The pool name and owner tag must be the same as in getConnection.
                if(null != connection)
                    pool.freeConnection("dbcenbdi", "CENBDI_DOCUM_HISTORIC", connection);
            }
            catch(Exception e1)
            {
                this.errorMessage += "Msg=" + e1.getMessage() + "\r\n";
                response = false;
            }

            // Cleared even when freeing failed, so the next open asks the pool again.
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
            //Tomar los argumentos para la query CENBDI_DOCUM_HISTORIC
            Vector argumentsFor_ = (Vector)arguments.get(0);

            // Needs exactly one value, COD_DOCUM, or code 1 is thrown. A value that is not a
            // String fails the cast and surfaces as code -2.
            if(argumentsFor_.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            //Asignar los parametros de entrada
            //Asignar el argumento 1 = COD_DOCUM
            statement.setString(1, (String)argumentsFor_.get(0));

            //Resultado de la query CENBDI_DOCUM_HISTORIC
            Vector currentResult = new Vector(2);
            //El nombre de la query para la identificacion del resultSet
            currentResult.add(0,"CENBDI_DOCUM_HISTORIC");

            //Ejecutar la query CENBDI_DOCUM_HISTORIC y guardar el resultado
            currentResult.add(1,statement.executeQuery());

            currentResultSet.add(0,(Vector)currentResult);

            //Asignar el resultado de todas las querys ejecutadas
            resultSet = currentResultSet;
            // The ResultSet remains open until closeStatements closes its statement.
            return true;
        }
        catch(SQLException sqlEx)
        {
            throw new GcqsQuerySystemException(-1L,sqlEx.toString());
        }
        catch(GcqsQuerySystemException gcqsEx)
        {
            // Has to stay ahead of catch(Exception), otherwise code 1 would be rewrapped as -2.
            throw gcqsEx;
        }
        catch (Exception e)
        {
            throw new GcqsQuerySystemException(-2L, e.toString());
        }
    } //end
} // end class
