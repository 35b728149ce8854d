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

public class CENBDI_COMUN_DASH_GADGET_BY_ELEM_MTD implements IExecutorMethod {
    private String              strError        = null;
    private String              strMethodName   = null;
    private Vector              vArguments      = null;
    private Vector              vResultSet      = null;
    private boolean             bSetConnection  = false;
    private String              strLanguageUser = null;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;

        // The language is upper-cased once here, so "es" becomes "ES". A null language throws
        // NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();

        vArguments = vArgumentValues;
    }

    /**
     * Any pool connection already held is released first. After that, open and close leave this
     * connection alone, so the caller owns closing it. A null argument changes nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        // A single 0 entry, matching setMaxRows(0), which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
            vMaxNumberOfRecords.add( 0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Valid only after a successful execute, since vResultSet is null before that. Index 1 of
        // the single entry holds the ResultSet stored by executeQuerys.
        if ( strQueryName.equals("CENBDI_COMUN_DASH_GADGET_BY_ELEM") )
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
            // Statement and connection failures reach callers with code -1, while validation
            // errors keep their own codes.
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
        // Cleared even when close fails, so the next prepare starts with no statement.
        ps0 = null;

        // Also releases the pooled connection, so unless one was supplied through setConnection,
        // the next prepare takes a fresh one from the pool.
        if (bError || ! closeConnections())
            throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // There is one argument block per query, and this class runs exactly one query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if ( ! openConnections())
            throw new SQLException(strError);

        String sQueryToken0 = "SELECT COD_GADGET, DES, COD_ELEMENTO from CENBDT_DASH_ELEMENT_GADGET, CENBDT_TABLA   WHERE IDTAB = 'TA6' AND CENBDT_DASH_ELEMENT_GADGET.COD_GADGET = CENBDT_TABLA.COD";
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

    }
    /**
     * Replaces every non-overlapping occurrence, left to right, and never rescans the inserted
     * text. Example: ("X LAN_i18N Y", "LAN_i18N", "ES") gives "X ES Y".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would match at every index and never advance, so the input is returned
        // unchanged.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
      }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if ( ! bSetConnection) {
            try {

                // An existing connection is reused, and the pool is asked only when none is held.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_DASH_GADGET_BY_ELEM_MTD");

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
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_DASH_GADGET_BY_ELEM_MTD", conndbcenbdi);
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

            // The single argument block must be empty because the query has no placeholders.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The entry layout is [query name, ResultSet], and getResultSet reads index 1.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENBDI_COMUN_DASH_GADGET_BY_ELEM" );
            // executeQuery runs before vResultSet is replaced, so a failing query leaves the
            // previous results in place.
            vResultSetQuery.add( 1, ps0.executeQuery() );
            vResultSetAux.add( 0, vResultSetQuery );
            vResultSet = vResultSetAux;

            return true;
        } catch ( SQLException sqlex ) {
            throw new GcqsQuerySystemException(-1, sqlex.toString() );
        } catch ( GcqsQuerySystemException ex ) {
          throw ex;
        } catch ( Exception ex ) {
          throw new GcqsQuerySystemException(-2, ex.toString() );
        }
    }
}
