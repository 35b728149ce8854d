package com.cydenex.ocen.man.qs;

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
 * Method : CENMAN_RP_GET_CONF_GROUPS_MTD
 */
public class CENMAN_RP_GET_CONF_GROUPS_MTD
implements IExecutorMethod {
    /* ATTRIBUTES */
    private String strError = null;
    /**
     * strMethodName is stored by init and execute but is not read anywhere in this class.
     */
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    // true --> connection set by external component
    // false --> predominant pool get/free connection
    private boolean bSetConnection = false;
    //Prepared Statements to execute
    private PreparedStatement ps = null;
    //Pool Handler
    private Pool refPool = Pool.getInstance();
    //Connections to use
    private Connection conndbcenman = null;

    /* CONSTRUCTORS */
    public CENMAN_RP_GET_CONF_GROUPS_MTD(){}

    /* PUBLIC INTERFACE METHODS */

    /**
     * init method
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
    String strUserName, long lProfileId, String strLanguage,
    String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * set connection method
     * Parameters:conn-> Connection to use
     */
    public void setConnection(java.sql.Connection conn){
        // A null connection is ignored, so the instance keeps whatever connection it already had,
        // whether pooled or external.
        if (conn != null){
            //Frees the other connections
            closeConnections();
            // closeConnections runs while bSetConnection is still false, so a pooled connection is
            // returned first. Once the flag is set, closeConnections never frees or clears the
            // external connection, which the caller keeps owning.
            this.conndbcenman = conn;
            //Has to tell connections have been set up
            bSetConnection = true;
        }
    }

    /**
     * maximum number of records method
     */
    public Vector getMaxNumberOfRecords(){
        //Assign to each query on the method how many records must
        //the framework extract from the resultset. The zero value
        //brings all the records.
        Vector vMaxNumberOfRecords = new Vector(1);

        //QUERY 01
        vMaxNumberOfRecords.add(0 , new Integer(0) );

        // There is one entry per query, in query order. This method has a single query, and 0
        // means no row limit.
        return vMaxNumberOfRecords;
    }

    /**
     * result set method
     * Parameters:strQueryName-> Name of the query to use
     */
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
        // Only valid after a successful execute; before that vResultSet is null and this throws
        // NullPointerException. A null name also throws NullPointerException rather than
        // NameNotFoundException.
        if (strQueryName.equals("CENMAN_RP_GET_CONF_GROUPS_QRY")){
            // Element 0 is the block for the only query. Inside it, index 0 holds the name and
            // index 1 the ResultSet, as built in executeQuerys.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        //ERROR CASE --> INVALID QUERY NAME
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Executes the method with a forward-only result set
     */
    public boolean execute()
    throws GcqsQuerySystemException{
        //Execute the method
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Method to execute the logic with a result set type.
     * Opens the statements and the connections only if
     * connection has not been setup from outside the method.
     * Parameters:nBrowseMode-> ResultSet type
     */
    public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException{
        try{
            // The connection is opened and the statement prepared before the argument block is
            // checked, so an argument error leaves them held until closeStatements.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            // A SQLException from prepare, including a failed pool borrow, is reported with code
            // -1.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Use this method for
     * methods that do not have statements opened and can both
     * use their own connections and have connections set up from outside
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException{
        //Execute the method
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Method to execute the logic with a result set type.
     * Closes the statements from previous execution of this
     * method (it is needed when connections are set up from outside
     * and the same method is executed more than once with different arguments,
     * and it is not harmful in any other kind of case),
     * opens the statements, and then executes the statements.
     * Opens the connections only if
     * connection has not been setup from outside the method.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
    int nBrowseMode)
    throws GcqsQuerySystemException{
        try{
            // Closing first releases the previous statement and returns a pooled connection, which
            // prepare then borrows again. With an external connection, only the statement is
            // closed.
            closeStatements();
            //Load information and execute the method
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Get results
     */
    public Vector getResults()
    {
        return this.vResultSet;
    }

    /**
     * Close statements method
     */
    public void closeStatements()
    throws SQLException {
        //Init error String
        this.strError = new String();
        boolean bError = false;
        //Close prepared statements
        try{
            // ps is nulled below whether or not close succeeded, so a later call never closes the
            // same statement twice.
            if (this.ps != null){
                this.ps.close();
            }
        } catch(SQLException sqlex){
            //Concat error messages in a string
            this.strError += "Msg=" + sqlex.getMessage();
            this.strError += ", Error code="+sqlex.getErrorCode();
            this.strError += ", State="+sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        //Null all the prepared statements
        this.ps = null;

        //Close connections
        if (bError || !closeConnections()){
            //Error
            throw new SQLException(this.strError);
        }
    }

    /* PRIVATE METHODS */

    /**
     * Prepare method
     * Parameters:nBrowseMode : ResultSet type
     */
    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException{
        //Check the length of arguments is equal to the number of queries
        // in the method
        if (this.vArguments.size() != 1){
            // One argument block per query. This method has one query, so exactly one block is
            // required even though the query has no parameters.
            throw new GcqsQuerySystemException(6,
            "Arguments blocks and number queries do not match");
        }
        //Open connections
        if (!openConnections()){
            //Error
            throw new SQLException(this.strError);
        }
        //Prepare Statements
        ps = conndbcenman.prepareStatement("SELECT "
            +"     CENMAN_RP_CONF_INSPEC_GRUPOS.ID_SECUENCIAL_ELEMENTOS "
            +" FROM "
            +"     CENMAN_RP_CONF_INSPEC_GRUPOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        //SET MAX NUMBER OF RECORDS
        ps.setMaxRows(0);
    }

    /**
     * Open connections
     */
    private boolean openConnections(){
        boolean bOk = true;

        //Init error String
        this.strError = new String();

        // The pool is used only when no external connection is set. An already held pooled
        // connection is reused, not borrowed again.
        if (!this.bSetConnection){
            //CENMAN Connection
            try{
                if (this.conndbcenman == null){
                    this.conndbcenman =
                    refPool.getConnection("dbcenman", "CENMAN_RP_GET_CONF_GROUPS_MTD");
                }
            } catch(Exception excp){
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Close connections
     */
    private boolean closeConnections(){
        boolean bOk = true;

        //Init error String
        this.strError = new String();

        if (!this.bSetConnection){
            //CENMAN Connection
            try{
                if (this.conndbcenman != null){
                    refPool.freeConnection("dbcenman",
                    "CENMAN_RP_GET_CONF_GROUPS_MTD",this.conndbcenman);
                }
            } catch(Exception excp){
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections borrows a new
            // connection.
            this.conndbcenman = null;
        }

        return bOk;
    }

    /**
     * Execute queries
     */
    private boolean executeQuerys()
    throws GcqsQuerySystemException {
        try{
            //Create variables where to save the resultset
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            //Vector with the arguments
            Vector vQueryArgument;


            //QUERY 1 definition
            if ((vQueryArgument = (Vector)vArguments.get(0)).size() != 0){
                // The query has no placeholders, so its argument block must be empty.
                throw new GcqsQuerySystemException(1,
                "Invalid number of arguments");
            }
            vResultSetQuery = new Vector(2);
            //Query name
            vResultSetQuery.add(0,"CENMAN_RP_GET_CONF_GROUPS_QRY");
            //Execute query
            vResultSetQuery.add(1, ps.executeQuery());
            //Place the vector into the results of all queries executed
            //by the method
            vResultSetAux.add(0, vResultSetQuery);




            // vResultSet is replaced only after the query ran, so a failure leaves the previous
            // results in place.
            this.vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(Exception ex){
            // Any other failure, such as an argument block that is not a Vector, is reported with
            // code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
