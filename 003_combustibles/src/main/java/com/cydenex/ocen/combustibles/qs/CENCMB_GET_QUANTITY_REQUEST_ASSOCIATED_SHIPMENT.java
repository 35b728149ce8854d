/*
 * Returns, as a one-row ResultSet, the SUM of CANTIDAD_TOTAL in CENCMB_PETICIONES_COMB for one
 * N_SHIPMENT, counting only rows whose COD_ESTADO is outside a caller-given list of states.
 * Arguments arrive through init or the two-argument execute; each execute call runs prepare, which
 * opens a connection, expands the state list into placeholders and binds every value.
 * executeQuerys then only runs the statement and stores [name, ResultSet] in vResultSet for
 * getResultSet and getResults. Connection handling matches the pooled-or-supplied scheme:
 * setConnection switches to a caller-owned connection, and closeStatements closes the statement
 * and returns any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_GET_QUANTITY_REQUEST_ASSOCIATED_SHIPMENT implements IExecutorMethod {

    //Private Variables
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Filled by init, which calls toUpperCase, so a null language there throws; prepare passes it
     * to replaceLanguage.
     */
    private String strLanguageUser = null;
    
        
        
    private PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    //Constructor
    public CENCMB_GET_QUANTITY_REQUEST_ASSOCIATED_SHIPMENT() {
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
     strLanguageUser = strLanguage.toUpperCase(); 
     vArguments = vArgumentValues;
    }
    
    public void setConnection(java.sql.Connection conn) {
        if(conn!=null) { 
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;                
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1); //There is one SQL querys to execute
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The name here is the class name itself, with no _QUERY suffix; callers must pass exactly
        // this string.
        if(strQueryName.equals("CENCMB_GET_QUANTITY_REQUEST_ASSOCIATED_SHIPMENT")) {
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
     * Runs on the arguments from init without closing an earlier statement first.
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
            // Releases the previous statement and any pooled connection before the new arguments
            // are used.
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
            strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState()+ "\r\n";
            bError = true;
        }
        statement = null;

        // If the statement failed to close, closeConnections is skipped and strError keeps the
        // statement message; otherwise a failed pool return supplies the message.
        if(bError==false && closeConnections()) {
        } else {
            throw new java.sql.SQLException(strError);
        }
    }

    //Private Methods
    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        String sQuery;
        Vector vQueryArgument;

        // One argument block is required, matching the single query; otherwise code 6.
        if(vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

        if(!openConnections()) {
            throw new java.sql.SQLException(strError);
        }
        // "(? )" is a marker that is later replaced by one placeholder per state; as an aggregate
        // without GROUP BY, the SUM gives one row, with SQL NULL when no rows match.
        sQuery = "SELECT SUM(CANTIDAD_TOTAL) AS CANTIDAD_TOTAL " +
        "  FROM CENCMB_PETICIONES_COMB " +
        "  WHERE N_SHIPMENT = ? " +
        "   AND COD_ESTADO NOT IN (? )";

        sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

        // The block must hold exactly two values: the shipment as a String and the states as a
        // String[].
        vQueryArgument = (Vector)vArguments.get(0);


        if(vQueryArgument.size() != 2) {
             throw new GcqsQuerySystemException(1,"Invalid number of arguments"); //GCQS QuerySystem Exception
        }

        // Records which cast is under way so the ClassCastException handler reports code 12 for a
        // non-String shipment or 11 for a non-array state list.
        boolean bArrayExpected = false;
        try {

            bArrayExpected = false;
            String strShipment = (String)vQueryArgument.get(0);


            bArrayExpected = true;
            String[] aStates = (String[])vQueryArgument.get(1);

            // An empty list is rejected with code 19, since it would produce "NOT IN ()", which
            // SQL does not accept.
            if(aStates.length == 0) {
                throw new GcqsQuerySystemException(19,"Empty arrays not allowed"); //GCQS QuerySystem Exception
            }

            // For three states the builder yields "?, ?, ?", and the query then ends with "NOT IN
            // (?, ?, ?)".
            StringBuffer sbPlaceholders = new StringBuffer();
            for(int i = 0; i < aStates.length; i++) {
                if(i > 0) {
                    sbPlaceholders.append(", ");
                }
                sbPlaceholders.append("?");
            }
            // Used as a plain replace-all; the marker occurs once in the query.
            sQuery = replaceLanguage(sQuery,"(? )","(" + sbPlaceholders.toString() + ")");

            // Prepared with the driver's default result-set type and concurrency.
            statement = conndbcencom.prepareStatement(sQuery);
            statement.setString(1,strShipment);
            // The shipment takes index 1, so the states start at 2: for {"A","B"} they bind at 2
            // and 3.
            for(int i = 0; i < aStates.length; i++) {
                statement.setString(i + 2,aStates[i]);
            }


            statement.setMaxRows(0);
        } catch(ClassCastException excp) { //Argument type is not the one expected
            throw new GcqsQuerySystemException(bArrayExpected?11:12,((bArrayExpected)?"An array value":"A primitive value") + " was expected"); //GCQS QuerySystem Exception
        }
    }    
    /**
     * Replaces each non-overlapping match from left to right, so replaceLanguage("a?b?", "?", "x")
     * gives "axbx"; an empty pattern returns the input at once, because indexOf("") would match at
     * startIdx forever.
     */
    public static java.lang.String replaceLanguage(java.lang.String aInput, java.lang.String aOldPattern, java.lang.String aNewPattern) {
        if (aOldPattern.equals("")) { //can't replace ""!!
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          //grab a part of aInput which does not include aOldPattern
          result.append(aInput.substring(startIdx, idxOld));
          //add aNewPattern to take place of aOldPattern
          result.append(aNewPattern);
  
          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // Borrows from the pool only when no connection was supplied and none is held; failures go
        // to strError and yield false.
        if(!bSetConnection) {
            try {
                if(conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_QUANTITY_REQUEST_ASSOCIATED_SHIPMENT");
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

        // A supplied connection is never returned or cleared here; a pooled one is freed and the
        // field reset so the next openConnections borrows afresh.
        if(!bSetConnection) {
            try {
                if(conndbcencom != null) {
                    refPool.freeConnection("dbcencom","CENCMB_GET_QUANTITY_REQUEST_ASSOCIATED_SHIPMENT",conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * All binding already happened in prepare, so this only runs the statement; SQL errors map to
     * code -1 and anything else to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        Vector vResultSetAux;
        Vector vResultSetQuery;

        try {
            vResultSetAux = new Vector(1);



            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_QUANTITY_REQUEST_ASSOCIATED_SHIPMENT");
            vResultSetQuery.add(1,statement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // vResultSet changes only after the query has run without error.
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException excp) {
            throw new GcqsQuerySystemException(-1,excp.toString());
        } catch(Exception excp) {
            throw new GcqsQuerySystemException(-2,excp.toString());
        }
    }
}
