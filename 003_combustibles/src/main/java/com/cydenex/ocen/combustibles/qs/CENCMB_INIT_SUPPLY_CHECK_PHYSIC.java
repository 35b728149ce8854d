/*
 * Looks up delivery numbers for one supply unit. It returns the CENCMB_ENTREGAS.N_ENTREGAS values
 * reached through CENCMB_MARCOS_ENTREGA from a given CENCMB_UNIDAD_SUMIN id, leaving out rows
 * whose COD_ESTADO is 'NOR' or 'TRA'. Arguments arrive through init or the two-argument execute.
 * prepare checks the argument blocks, takes a "dbcencom" pool connection unless one was supplied
 * through setConnection, and prepares the statement. executeQuerys then binds the id and stores
 * the open ResultSet under a query name, which getResults and getResultSet read back. The
 * statement and any pooled connection are shared fields that closeStatements releases, which also
 * closes the ResultSet, so callers must read it first.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SUPPLY_CHECK_PHYSIC
    implements IExecutorMethod
{


    /**
     * Error text built by openConnections, closeConnections and closeStatements; each resets it to
     * empty first, and it becomes the message of the SQLException they lead to.
     */
    private String strError              = null;
    private String strMethodName          = null;
    private java.util.Vector vArguments          = null;
    private java.util.Vector vResultSet         = null;
    /**
     * Set once setConnection supplies a connection; from then on open and close skip the pool,
     * leaving that connection to the caller.
     */
    private boolean bSetConnection     = false;

    private java.sql.PreparedStatement preparedStatement      = null;

    private Pool refPool               = Pool.getInstance();
    
    private Connection conndbcencom         = null;
    

    /**
     * Method used to init method
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    public void setConnection(Connection conn)
    {
        if(conn != null) {
            // Frees any pooled connection held so far; this must come before the flag is set,
            // since closeConnections does nothing once bSetConnection is true. A null argument is
            // ignored.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    public java.util.Vector getMaxNumberOfRecords()
    {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

        // A single 0 entry, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
    }


    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_GET_SUPPLY_CHECK_PHYSIC_QUERY")){

            // vResultSet holds one entry, the two-element Vector [name, ResultSet] built by
            // executeQuerys, so index 1 is the ResultSet; it is only present after a successful
            // execute.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

        } else {

            // Any other name gets error code 13.
            throw new NameNotFoundException(13,strQueryName);

        }
    }


    /**
     * Execute methos
     *
     * Executes querys and keeps resulting resultsets
     * will returns true if no exception is raised
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // Uses the arguments given to init; unlike the method-and-arguments overload, it does
            // not close an earlier statement first.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {

            // Closes the previous statement and, for a pooled connection, returns it, so prepare
            // below takes a fresh one.
            closeStatements();

            strMethodName = strMethod;

            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


    public java.util.Vector getResults()
    {
        return vResultSet;
    }


    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;

        try {
           if(preparedStatement != null)
            preparedStatement.close();
        }
        catch(java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        preparedStatement = null;

        // Fails when the statement close failed or the pooled connection could not be freed,
        // carrying the text in strError.
        if(bError || !closeConnections()) throw new java.sql.SQLException(strError);

    }


    /**
     * Pre-prepare the query
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is expected, one per query here, e.g. [["42"]]; any other
        // count is error 6.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        if(!openConnections()) throw new java.sql.SQLException(strError);

        // The caller's browse mode sets how the result can be scrolled, while the result stays
        // read-only.
        preparedStatement = conndbcencom.prepareStatement("SELECT CENCMB_ENTREGAS.N_ENTREGAS FROM CENCMB_ENTREGAS, CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND ( CENCMB_ENTREGAS.COD_ESTADO<>'NOR' AND CENCMB_ENTREGAS.COD_ESTADO<>'TRA' )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // Infinite set
        preparedStatement.setMaxRows(0);

    }


    /**
     * Open needed connections
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if(!bSetConnection) {

            try {

                // Takes a pooled connection only when none is held, so repeated execute() calls
                // reuse it.
                if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_CHECK_PHYSIC");

           }
           catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
           }
       }

       return bOk;
    }


    /**
     * Close needed connections
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        if(!bSetConnection) {

            try {

                if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_CHECK_PHYSIC", conndbcencom);
                
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
        }

            // Cleared even if freeing threw, so the next openConnections asks the pool again.
            conndbcencom = null;
        }

        return bOk;
    }


    /**
     * Binds the argument and executes the query
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {

            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;

            vQueryArgument = (Vector) vArguments.get(0);

            // The block must hold exactly one value, the supply unit id; otherwise error 1.
            if(vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // The id is parsed as a decimal string and truncated, e.g. "42.9" binds 42; a
            // non-numeric string or a non-String element ends in error -2 below.
            preparedStatement.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());

            vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,"CENCMB_GET_SUPPLY_CHECK_PHYSIC_QUERY");
            vResultSetQuery.add(1,preparedStatement.executeQuery());

            vResultSetAux.add(0,vResultSetQuery);

            // Replaced only after the query succeeds, so a failure leaves any earlier result in
            // place.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            // Catches runtime errors such as NumberFormatException or ClassCastException from
            // reading and parsing the argument block.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }


}
