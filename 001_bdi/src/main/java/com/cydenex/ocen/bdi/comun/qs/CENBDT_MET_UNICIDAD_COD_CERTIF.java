/*
 * Looks up certificate IDs whose code matches a given string, ignoring case, in the dbcenbdi
 * database, and returns the open ResultSet under the query name CENBDT_QRY_UNICIDAD_COD_CERTIF.
 * init records the argument blocks. execute then calls prepare, which checks the block count,
 * opens a connection and prepares the SELECT, and then executeQuerys, which binds the one argument
 * and stores the result. getResultSet and getResults read that stored result, and closeStatements
 * releases the statement and any pooled connection. The connection comes from the pool unless
 * setConnection supplied one, in which case this class never frees it.
 */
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

public class CENBDT_MET_UNICIDAD_COD_CERTIF implements IExecutorMethod {
   private String               strError                   = null;
   private String               strMethodName              = null;
   private Vector               vArguments                 = null;
   private Vector               vResultSet                 = null;
   private boolean              bSetConnection             = false;
   private PreparedStatement    preparedStatement          = null;
   private Pool                 refPool                    = Pool.getInstance();
   private Connection           conndbcenbdi               = null;

    @Override
    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn) {
        if(conn != null) {
            // Releases any pool connection taken earlier before the caller's connection replaces
            // it. This must run while bSetConnection is still false, or closeConnections would
            // skip the release. A null argument is ignored and the pool stays in use.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    @Override
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Works only after a successful execute, because only executeQuerys fills vResultSet.
        // Element 0 is the name and ResultSet pair, and index 1 holds the ResultSet. Any other
        // name raises NameNotFoundException with code 13.
        if(strQueryName.equals("CENBDT_QRY_UNICIDAD_COD_CERTIF")) {
            return (ResultSet)((Vector) vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Reuses the current statement and connection fields without closing them first. A
            // GcqsQuerySystemException passes through unchanged, and an SQLException from prepare
            // is wrapped with code -1.
            prepare(nBrowseMode);
            return executeQuerys();
        }

        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first frees the previous statement, which under JDBC also closes its
            // ResultSet, and returns a pooled connection so that prepare takes a fresh one. A
            // failure here is reported with code -1 before the new arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        }

        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
    public Vector getResults() {
        return vResultSet;
    }

    @Override
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if(preparedStatement != null) {
                preparedStatement.close();
            }
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                        sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        preparedStatement = null;

        // Throws when the statement close or the connection release failed. The connection is
        // released even if closing the statement failed.
        if(bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is required because this class runs one query. Any other
        // count fails with code 6 before a connection is touched.
        if(vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if(!openConnections()) {
           throw new SQLException(strError);
        }

        // UPPER on both sides makes the match case-insensitive, so an argument "ab12" finds a
        // stored "AB12".
        preparedStatement =
            conndbcenbdi.prepareStatement("SELECT   CERT. ID_CERTIFICADO AS ID_CERTIFICADO " +
                                          "  FROM   CENBDT_CERTIFICADOS CERT " +
                                            "  WHERE   UPPER(CERT.COD_CERTIFICADO) = UPPER(? )",
                                            nBrowseMode,
                                          ResultSet.CONCUR_READ_ONLY);

        preparedStatement.setMaxRows(0);
    }

   private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // With a caller-supplied connection nothing is fetched. Otherwise a pool connection is
        // taken only when none is held, so repeated prepares reuse it. Any exception turns into
        // false, with its message kept in strError.
        if(!bSetConnection){

           try {
              // Check if connection with dbcenbdi exists
              if(conndbcenbdi == null) {
                 conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_UNICIDAD_COD_CERTIF");
              }
           }
           catch (Exception excp) {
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
              if (conndbcenbdi != null) {
                 refPool.freeConnection("dbcenbdi", "CENBDT_MET_UNICIDAD_COD_CERTIF", conndbcenbdi);
              }
           }
           catch (Exception excp) {
               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
           }
           // The field is cleared even if freeing failed, so the next openConnections asks the
           // pool again.
           conndbcenbdi = null;
        }

        return bOk;
   }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;
            int nQuery = 0;
            Vector vQueryArgument = null;

          {
            vQueryArgument = (Vector) vArguments.get(0);

            // The block must hold exactly one value, the code to match, cast to String. A value
            // that is not a String causes a ClassCastException, which is reported with code -2.
            if(vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            preparedStatement.setString(       1,       ((String)vQueryArgument.get( 0)));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_QRY_UNICIDAD_COD_CERTIF");

            // The ResultSet stays open for the caller until closeStatements or a re-executing call
            // closes the statement.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(nQuery, vResultSetQuery);
          } // Fin de la query 0

          vResultSet = vResultSetAux;

        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

        return true;
    }
}
