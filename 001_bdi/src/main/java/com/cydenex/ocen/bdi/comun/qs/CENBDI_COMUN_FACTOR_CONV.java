package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_FACTOR_CONV implements IExecutorMethod {
    private String              strError      = null;
    private String              strMethodName = null;
    private Vector              vArguments    = null;
    private Vector              vResultSet    = null;
    private boolean             bSetConnection= false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenbdi = null;

    /**
     * Language and country are not kept, because this query takes only the unit code.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Any pool connection already held is released first. Once a connection is supplied, open and
     * close never touch it and the caller owns it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
            vMaxNumberOfRecords.add( 0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only meaningful after a successful execute, since vResultSet is null before that. Index
        // 1 holds the ResultSet.
        if ( strQueryName.equals("CENBDI_COMUN_FACTOR_CONV") )
            return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException (13, strQueryName);
    }

    /**
    * Executes the query set in the init command.
    * @return True if the query was successful.
    * @throws GcqsQuerySystemException If occurs any error trying to execute the query
    */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
    * Executes the query set in the init command.
    * @param nBrowseMode The result set type with which the querys will be executed.
    * @return True if the query was successful.
    * @throws GcqsQuerySystemException If occurs any error trying to execute the query
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }



    /**
    * Executes the query set as arguments.
    * @param strMethod The name of the statement to be executed.
    * @param vArgumentsParam The arguments of the query to be executed.
    * @return True if the query was successful.
    * @throws GcqsQuerySystemException If occurs any error trying to execute the query
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
    * Executes the query set as arguments.
    * @param strMethod The name of the statement to be executed.
    * @param vArgumentsParam The arguments of the query to be executed.
    * @param nBrowseMode The result set type with which the querys will be executed.
    * @return True if the query was successful.
    * @throws GcqsQuerySystemException If occurs any error trying to execute the query
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try{
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


    /**
    * Returns the result set of the execution of the query set  in the init command.
    * @return The result set of the execution.
    */
    public Vector getResults() {
        return vResultSet;
    }

    /**
    * Closes all the Statements using this session .
    */
    public void closeStatements() throws SQLException{
        strError = new String();

        boolean bError = false;

        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even if close fails, so no closed statement is reused.
        ps0 = null;

        // Also releases the pooled connection when it was not supplied by the caller, so the
        // following prepare fetches a new one.
        if (bError || ! closeConnections())
            throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is expected because this class runs a single query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if ( ! openConnections())
            throw new SQLException(strError);

        // The result set type comes from the caller, and concurrency is always read-only.
        // setMaxRows(0) means no row limit.
        if (ps0 != null)
            ps0.close();
        ps0 = conndbcenbdi.prepareStatement("SELECT DISTINCT CTE_VALOR_SUM AS CTE_VALOR_SUM,    CTE_VALOR_MULT AS CTE_VALOR_MULT   FROM CENBDT_UNIDAD   WHERE COD_UNIDAD = COD_UNIDAD AND    COD_UNIDAD = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);



    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if ( ! bSetConnection) {
            try {

                // An existing connection is reused, and the pool is asked only when none is held.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_FACTOR_CONV");

            } catch( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if ( ! bSetConnection) {
            try {
                if (conndbcenbdi  != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_FACTOR_CONV", conndbcenbdi);
                }
            } catch( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi  = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector) vArguments.get(0);

            // Exactly one argument is required, bound to the single COD_UNIDAD placeholder.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The argument string goes through Double and is truncated, so "12.9" binds 12 and
            // "1e3" binds 1000. A non-numeric string throws NumberFormatException and a non-String
            // element throws ClassCastException, and both are reported with code -2.
            ps0.setLong( 1, new Double( (String) vQueryArgument.get(0)).longValue() );

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENBDI_COMUN_FACTOR_CONV" );
            // executeQuery runs before vResultSet is replaced, so a failure keeps the earlier
            // results.
            vResultSetQuery.add( 1, ps0.executeQuery() );
            vResultSetAux.add( 0, vResultSetQuery );
            vResultSet = vResultSetAux;

            return true;
        } catch ( SQLException sqlex ) {
            throw new GcqsQuerySystemException(-1, sqlex.toString() );
        } catch ( GcqsQuerySystemException ex ) {
          throw ex;
        } catch ( Exception ex ) {
          // Any other failure, such as parsing the argument, is reported with code -2.
          throw new GcqsQuerySystemException(-2, ex.toString() );
        }
    }
}
