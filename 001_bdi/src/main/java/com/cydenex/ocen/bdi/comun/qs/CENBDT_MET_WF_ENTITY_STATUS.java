/*
 * Reads the status ID and current step recorded for one entity within one graph from
 * CENBDT_WF_ENTITY_STATUS in the dbcenbdi database, and returns the open ResultSet under the query
 * name CENBDT_QRY_WF_ENTITY_STATUS. init stores the upper-cased user language and the argument
 * blocks. execute runs prepare, which validates the block count, obtains a connection and builds
 * the statement after language substitution, and then executeQuerys, which binds two numeric IDs
 * and stores the result. getResultSet and getResults read the stored result, and closeStatements
 * frees the statement and any pooled connection. A connection given to setConnection is never
 * returned to the pool by this class.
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

public class CENBDT_MET_WF_ENTITY_STATUS implements IExecutorMethod {
   private String               strError                   = null;
   private String               strMethodName              = null;
   private Vector               vArguments                 = null;
   private Vector               vResultSet                 = null;
   private boolean              bSetConnection             = false;
   private String               strLanguageUser            = null;
   private PreparedStatement    preparedStatement          = null;
   private Pool                 refPool                    = Pool.getInstance();
   private Connection           conndbcenbdi               = null;

    @Override
    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must be non-null, or toUpperCase throws. For example, "es" becomes "ES",
        // which replaceLanguage later writes into the query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn) {
        if(conn != null) {
            // Frees a pool connection held from earlier while bSetConnection is still false, so
            // that connection is returned before the caller's one takes its place.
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
        if(strQueryName.equals("CENBDT_QRY_WF_ENTITY_STATUS")) {
            // Valid only after a successful execute, because vResultSet is set by executeQuerys.
            // Any other name fails with NameNotFoundException code 13.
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
            // No close step runs before prepare here, unlike the overload that takes a method
            // name, so the same connection field is reused.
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
            // Releases the previous statement, and with it its ResultSet, and any pooled
            // connection before the new arguments are stored. An SQLException raised here is
            // wrapped with code -1.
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

        // The connection is released even when closing the statement failed. Either failure raises
        // an SQLException carrying strError.
        if(bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One block per query, and this class runs exactly one query. Any other size fails with
        // code 6 before a connection is opened.
        if(vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if(!openConnections()) {
           throw new SQLException(strError);
        }

        String sQuery = "SELECT ID_ENTITY_STATUS, CURRENT_STEP FROM CENBDT_WF_ENTITY_STATUS WHERE ID_ENTITY = ? AND ID_GRAPH = ?";

         // Replaces every occurrence of the placeholder with the user's language code before the
         // SQL is prepared.
         sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
         preparedStatement = conndbcenbdi.prepareStatement(sQuery,  nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        preparedStatement.setMaxRows(0);
    }

      public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
       // An empty pattern would always match at startIdx without advancing it, so the loop could
       // never end. The guard returns the input unchanged instead.
       if (aOldPattern.equals("")) { return aInput;}
      //use a StringBuffer
        StringBuffer result = new StringBuffer();
           int startIdx = 0;
           int idxOld = 0;
           // Copies text between matches and appends the replacement for each match. For example,
           // with pattern "LAN_i18N" and "ES", "T_LAN_i18N x LAN_i18N" becomes "T_ES x ES". A
           // match found inside text already copied is never rescanned.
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

        // Skips the pool when the caller owns the connection. Otherwise it fetches a connection
        // only if none is held. A failure returns false and leaves its message in strError for
        // prepare to throw.
        if(!bSetConnection){

           try {
              // Check if connection with dbcenbdi exists
              if(conndbcenbdi == null) {
                 conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_WF_ENTITY_STATUS");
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
                 refPool.freeConnection("dbcenbdi", "CENBDT_MET_WF_ENTITY_STATUS", conndbcenbdi);
              }
           }
           catch (Exception excp) {
               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
           }
           // Cleared even when freeing failed, so a later prepare requests a new pool connection.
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

            // The block must contain two string values, the entity ID and then the graph ID, bound
            // in that order to the two placeholders.
            if(vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Parsing through Double accepts decimal text and truncates toward zero, so "42" binds
            // 42 and "12.7" binds 12. Text that does not parse raises NumberFormatException,
            // reported as code -2.
            preparedStatement.setLong(         1, new Double(((String)vQueryArgument.get( 0))).longValue());
            preparedStatement.setLong(         2, new Double(((String)vQueryArgument.get( 1))).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_QRY_WF_ENTITY_STATUS");

            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(nQuery, vResultSetQuery);
          } // Fin de la query 0

          // Set only once the query has run, so a failure before this point leaves the previous
          // vResultSet in place.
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
