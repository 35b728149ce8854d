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
 * Runs one parameterised query on the dbcenman database and exposes its ResultSet under the name
 * CENMAN_INV_EQUIPMENTSINFUNCTAGRUP.
 */
public class CENMAN_INV_EquipmentsInFunctAgrup implements IExecutorMethod
{
    // Generic Properties
    private String strError           = null;
    private String strMethodName      = null;
    private Vector vArguments         = null;
    private Vector vResultSet         = null;
    /**
     * Once true it stays true, so opening and closing skip the pool for the rest of this object's
     * life.
     */
    private boolean bSetConnection    = false;
    // Prepared Statements of each query of the method
    private PreparedStatement ps0     = null ;
    // Pool Instance
    private Pool refPool              = Pool.getInstance();
    // Connections for each database
    private Connection conndbcenman = null;

    // Constructor
    public CENMAN_INV_EquipmentsInFunctAgrup()
    {
    }

    /**
    * This method initializes the object
    * @param strMethod : method path
    * @param vArgumentValues : vector of arguments
    * @param lUserId : user identifier
    * @param strUserName : user name
    * @param lProfileId : profile identifier
    * @param strLanguage : user language
    * @param strCountry : user country
    * @return Nothing
    */
     public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
        // Only the method path and the argument blocks are kept; user, profile, language and
        // country are ignored.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
     }

    /*
     * Imports database connection to the method
     * @param conn : Database connection
     */
    public void setConnection (Connection conn){
        if (conn!= null){
            // Releases any pooled connection held so far before it is replaced. From here on the
            // imported connection belongs to the caller, and closeConnections never frees it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /*
     * returns list of maximum number of records for a query
     * @return :maximum number of records
     */
    public Vector getMaxNumberOfRecords(){
        // One entry per query; 0 means no row limit.
        Vector vMaxNumberOfRecords = new Vector (1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * This method allows get the specified ResultSet.
     * @param strQueryName Name of the query of which you want to obtain the ResultSet
     * @throws NameNotFoundException  If the specified query name does not exist
     * @return The ResultSet of the specified query
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException{
        // The name must match exactly, including case.
        if (strQueryName.equals("CENMAN_INV_EQUIPMENTSINFUNCTAGRUP")){
            // Results hold one entry per query, each a pair of query name and ResultSet.
            // vResultSet is null until an execution has succeeded, so call this only afterwards.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } // of query
        else {
            throw new NameNotFoundException (13,strQueryName);
        }
    }

    /**
     * They are executed the existing querys in browse mode
     * @throws GcqsQuerySystemException If an exception appears in the execution of a query
     * @return true or false depending on the result of the execution
     */
    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * They are executed the existing querys. Browse depends on the value of the mode parameter
     * @param browseMode ResultSet.TYPE_FORWARD_ONLY if you want to treat the ResultSet obtained like browse forward only
     *                                   or ResultSet.TYPE_SCROLL_INSENSITIVE if you want to treat it in bidirectional way.
     * @throws GcqsQuerySystemException If an exception appears in the execution of a query
     * @return true or false depending on the result of the execution
     */
    public boolean execute(int browseMode) throws GcqsQuerySystemException{
        try {
            prepare(browseMode);
            return executeQuerys();
        }  // of try
        catch (GcqsQuerySystemException ex){
            throw ex;
        }
        catch (SQLException ex){
            throw new GcqsQuerySystemException (-1,ex.toString());
        }
    }

    /**
     * They are executed the existing querys in browse mode. With NON static data
     * @param strMethod : method path
     * @param vArgumentsParam : New Argument blocks vector
     * @throws GcqsQuerySystemException If an exception appears in the execution of a query
     * @return true or false depending on the result of the execution
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * They are executed the existing querys. With NON static data. Browse depends on the value of the mode parameter
     * @param strMethod : method path
     * @param vArgumentsParam : New Argument blocks vector
     * @param browseMode ResultSet.TYPE_FORWARD_ONLY if you want to treat the ResultSet obtained like browse forward only
     *                                    or ResultSet.TYPE_SCROLL_INSENSITIVE if you want to treat it in bidirectional way.
     * @throws GcqsQuerySystemException If an exception appears in the execution of a query
     * @return true or false depending on the result of the execution
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int browseMode) throws GcqsQuerySystemException{
        try {
            // Closes the previous statement and releases a pooled connection before a new
            // statement is prepared.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(browseMode);
            return executeQuerys();
        }  // of try
        catch (GcqsQuerySystemException ex){
            throw ex;
        }
        catch (SQLException ex){
            throw new GcqsQuerySystemException (-1,ex.toString());
        }
    }

    /**
     * Return the method execution results
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * This method closes the prepared statements for a method
     * @throws SQLException if an error of database occurs
     */
    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;
        try {
            if(ps0!=null){
                ps0.close();
            }
        }  // try
        catch (SQLException sqlex1) {
            bError = true;
            strError += "Msg=" + sqlex1.getMessage() + ", Error code=" + sqlex1.getErrorCode() + ", State=" + sqlex1.getSQLState()+"\r\n";
        }
        // Cleared even when close fails, so a later call does not try to close it again.
        ps0 = null;
        // Throws if either the statement or the connection could not be released; the connection
        // release is still attempted.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * This method prepare the instances of the querys
     * @throws GcqsQuerySystemException If an exception appears in the execution of a query
     * @throws SQLException if an error of database occurs
     */
    private void prepare(int browseMode) throws SQLException,GcqsQuerySystemException{
        // Were the argument blocks and sentences of a query verified?
        if (vArguments.size()!=1){
            // Exactly one argument block is required because this method runs a single query.
            throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
        }
        // Stops before any statement is prepared if no connection can be obtained.
        if (!openConnections()){
            throw new SQLException(strError);
        }
        // Read-only statement whose scroll type is the caller's browse mode. Parameter 1 is
        // ID_SECUENCIAL_ELEMENTOS and parameter 2 is TIPO_AGRUPACION.
        ps0 = conndbcenman.prepareStatement("SELECT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUP_INVEN   " +
                "FROM   " +
                "CENMAN_INV_AGRUP_INVENTARIO ,   " +
                "CENMAN_INV_AGRUPACION   " +
                "WHERE    " +
                "( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ? ) AND    " +
                "( CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) AND    " +
                "( CENMAN_INV_AGRUPACION.TIPO_AGRUPACION = ? )",browseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit, matching the 0 reported by getMaxNumberOfRecords.
        ps0.setMaxRows(0);
    }

    /**
     * This method opens the database connections required by the method
     * @return true or false depending on the result of the action
     */
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection){
            try {
                // A pooled connection already held is reused rather than requesting a second one.
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_INV_EquipmentsInFunctAgrup");
                }
            }
            catch (Exception excp) {
                strError+="Msg=" + excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * This method closes the required database connections by the method.
     * They are only closed the connections created by this method, not the imported ones.
     * @return true or false depending on the result of the action.
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        // Only a connection taken from the pool is released; an imported one is left open.
        if (!bSetConnection){
            try {
                if(conndbcenman != null){
                    refPool.freeConnection("dbcenman","CENMAN_INV_EquipmentsInFunctAgrup",conndbcenman);
                }
            }
            catch (Exception excp) {
                strError+="Msg=" + excp.getMessage()+"\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the same connection is not handed back to the
            // pool twice.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * This method executes the existing querys in the method
     * @throws GcqsQuerySystemException  If an exception appears in the execution of a query
     * @return true or false depending on the result of the execution
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try {
            // It sets the parameters of the querys and obtains their ResultSets
            Vector vResultSetAux = new Vector (1);
            // QUERY<0> Query
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must carry exactly two string values, in order: the element id and the
            // grouping type.
            if (vQueryArgument.size() != 2){
                throw new GcqsQuerySystemException (1,"Invalid number of arguments");
            }
            // The first argument is parsed as a Double and truncated to long, so "42.9" binds 42
            // and "1e3" binds 1000. Digits beyond double precision are lost: "9007199254740993"
            // binds 9007199254740992. A non-numeric string ends as error code -2.
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setString (2,(String) vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector (2);
            vResultSetQuery.add(0,"CENMAN_INV_EQUIPMENTSINFUNCTAGRUP");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Replaced only after executeQuery has returned, so a failed run does not replace the
            // previous result vector.
            vResultSet =vResultSetAux;
        }
        catch (SQLException sqlex){
            throw new GcqsQuerySystemException (-1,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex){
            throw ex;
        }
        catch(Exception ex){
            throw new GcqsQuerySystemException (-2,ex.toString());
        }
        // Failures always surface as exceptions; true is the only value returned.
        return true;
    }
}
