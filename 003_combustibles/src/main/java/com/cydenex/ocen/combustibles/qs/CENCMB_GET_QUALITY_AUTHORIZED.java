/*
 * Runs one parameterized query that joins CENCMB_CALIDAD_AUTORIZADA rows with their
 * CENCMB_CALIDAD_AUT_PARAM rows for one COD_CENTRAL value over a date range, and hands back the
 * open ResultSet under a fixed query name. Arguments arrive through init or the two-argument
 * execute. Each execute call runs prepare to get a connection and build the statement, then
 * executeQuerys to bind the three values and run the query. The result is kept in vResultSet as a
 * one-entry vector of [name, ResultSet], which getResultSet and getResults read. closeStatements
 * releases the statement and, unless setConnection supplied the connection, returns the pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_GET_QUALITY_AUTHORIZED implements IExecutorMethod {

    //Private Variables
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied a connection through setConnection; from then on
     * openConnections and closeConnections leave conndbcencom alone, so the caller owns that
     * connection's lifetime.
     */
    private boolean bSetConnection = false;
    
    
        
        
    private PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection borrowed from the pool under "dbcencom" or the one given to
     * setConnection.
     */
    private java.sql.Connection conndbcencom = null;

    //Constructor
    public CENCMB_GET_QUALITY_AUTHORIZED() {
    }

    //Methods-Constructor Div
    public void init(String strMethod,
                             Vector vArgumentValues,
                             long lUserId,
                             String strUserName,
                             long lProfileId,
                             String strLanguage,
                             String strCountry) {
     strMethodName = strMethod; 
     vArguments = vArgumentValues;
    }
    
    public void setConnection(java.sql.Connection conn) {
        if(conn!=null) { 
            // Any pooled connection already held goes back to the pool before the caller's
            // connection replaces it; a null argument is ignored and the current mode stays.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;                
        }
    }

    /**
     * Returns one entry, 0, matching the single query; prepare likewise passes 0 to setMaxRows,
     * which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1); //There is one SQL querys to execute
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_GET_QUALITY_AUTHORIZED_QUERY")) {
            // Entry 0 holds [query name, ResultSet], so element 1 is the ResultSet; vResultSet is
            // null until an execute has succeeded, so this must follow one.
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13,strQueryName); //ExecutorMethod Exception
        }    
    }

    //Execute div Methods
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments stored by init and does not close an earlier statement first; the
     * overload taking a method name does.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException excp) {
            throw excp;
        } catch (java.sql.SQLException exsql) {
            throw new GcqsQuerySystemException(-1,exsql.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement, its ResultSet and any pooled
            // connection before the new arguments are prepared.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        } catch(GcqsQuerySystemException excp) {
            throw excp;
        } catch (java.sql.SQLException exsql) {
            throw new GcqsQuerySystemException(-1,exsql.toString());
        }
    }

    public java.util.Vector getResults(){
        return vResultSet;
    }

    public void closeStatements() throws java.sql.SQLException  {
        strError = new String();
        boolean bError = false;

        //Primary query
        try {
            if(statement!=null){
                statement.close();
            }
        } catch (java.sql.SQLException excp) {
            // Messages accumulate in strError so that the SQLException thrown below carries the
            // JDBC code and SQL state.
            strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState()+ "\r\n";
            bError = true;
        }
        statement = null;

        // Short-circuit order matters: if the statement failed to close, closeConnections is
        // skipped and strError keeps the statement message; otherwise a failed pool return leaves
        // its own message.
        if(bError==false && closeConnections()) {
        } else {
            throw new java.sql.SQLException(strError);
        }
    }

    //Private Methods
    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        String sQuery;

        // Exactly one argument block is required, one per query; anything else fails with code 6.
        if(vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

        if(!openConnections()) {
            throw new java.sql.SQLException(strError);
        }
        // Both dates are bound as text in YYYY-MM-DD form and converted by TO_DATE; BETWEEN
        // includes both ends, and the join yields one row per parameter of each matching record.
        sQuery = "SELECT " +
        "   CA.COD_CENTRAL, " +
        "   CA.FECHA, " +
        "   CA.OBSERVACIONES, " +
        "   CAP.COD_PARAMETRO, " +
        "   CAP.RESULTADO " +
        "  FROM " +
        "   CENCMB_CALIDAD_AUTORIZADA CA, " +
        "   CENCMB_CALIDAD_AUT_PARAM CAP " +
        "  WHERE " +
        "   CA.COD_CENTRAL = ? AND " +
        "   CA.FECHA BETWEEN TO_DATE(? , 'YYYY-MM-DD') " +
        "   AND TO_DATE(? , 'YYYY-MM-DD') AND " +
        "   CA.N_CALIDAD_AUTORIZADA = CAP.N_CALIDAD_AUTORIZADA";

        // The caller's browse mode becomes the result-set type, always read-only.
        statement = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        statement.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // A pooled connection is borrowed only when none was supplied and none is already held; a
        // failure is recorded in strError and reported as false.
        if(!bSetConnection) {
            try {
                if(conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_QUALITY_AUTHORIZED");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) {
            try {
                if(conndbcencom != null) {
                    refPool.freeConnection("dbcencom","CENCMB_GET_QUALITY_AUTHORIZED",conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        Vector vQueryArgument;
        Vector vResultSetAux;
        Vector vResultSetQuery;

        try {
            vResultSetAux = new Vector(1);


            // The block must hold three Strings: the COD_CENTRAL value, the start date and the end
            // date.
            vQueryArgument = (Vector)vArguments.get(0);


            if(vQueryArgument.size() != 3) {
                 throw new GcqsQuerySystemException(1,"Invalid number of arguments"); //GCQS QuerySystem Exception
            }


            // The code is parsed through Double and truncated, so "12", "12.0" and "12.7" all bind
            // 12; a non-numeric or non-String value ends in the generic catch as code -2.
            statement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            statement.setString(2,(String)vQueryArgument.get(1));
            statement.setString(3,(String)vQueryArgument.get(2));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_QUALITY_AUTHORIZED_QUERY");
            vResultSetQuery.add(1,statement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous reference in place.
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException excp) {
            throw new GcqsQuerySystemException(-1,excp.toString());
        } catch(GcqsQuerySystemException excp) {
            throw excp;
        } catch(Exception excp) {
            throw new GcqsQuerySystemException(-2,excp.toString());
        }
    }
}
