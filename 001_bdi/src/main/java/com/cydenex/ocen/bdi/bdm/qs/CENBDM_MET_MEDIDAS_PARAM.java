package com.cydenex.ocen.bdi.bdm.qs;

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
 * <p>Query System Executor Method: CENBDM_MET_MEDIDAS_PARAM</p>
 */
public class CENBDM_MET_MEDIDAS_PARAM implements IExecutorMethod {

   //********* Error Messages **********+
   private String strError = null;

   //*** General ***+
   private String strMethodName = null;
   /**
    * Must hold exactly one argument block, and that block must be an empty vector.
    */
   private Vector vArguments = null;
   /**
    * Null until the first successful executeQuerys. After that it is [[query name, open
    * ResultSet]].
    */
   private Vector vResultSet = null;

   //*** Connections ***//
   private boolean bSetConnection = false;
   private String strLanguageUser = null;

   //*** Querys variables ***//
   private PreparedStatement ps0 = null;

   //*** CENBDI connection ***//
   private Pool refPool = Pool.getInstance();
   /**
    * Pooled unless supplied through setConnection. A supplied connection is never freed or nulled
    * here.
    */
   private Connection conndbcenbdi = null;


   /**
    * Constructor of CENBDM_MET_MEDIDAS_PARAM
    */
   public CENBDM_MET_MEDIDAS_PARAM() {
   }


   /**
    * Initialize the executor method.
    *
    * @param strMethod Method Name called.
    * @param vArgumentValues Method Arguments.
    * @param lUserId Login User identifier.
    * @param strUserName Login User identifier.
    * @param lProfileId Login Role or group identifier.
    * @param strLanguage Language code of local used.
    * @param strCountry Country code of local used.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String
                    strLanguage, String strCountry) {
      strMethodName = strMethod;
      // strLanguage must not be null. prepare inserts this upper-cased value into the query text,
      // so init must run first.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }


   /**
    * Include a connection or transaction in the transaction
    *
    * @param conn Connection
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         // Releases any pooled connection before adopting the caller's. Once bSetConnection is
         // true, closeConnections skips the release.
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   }


   /**
    * Return Max Number of Records for each query of CENBDM_MET_MEDIDAS_PARAM
    *
    * @return vector with the max number of records of each query
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      // 0 for the single query, in line with setMaxRows(0), which means no limit.
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }


   /**
    * Return the resultset identifying by query name.
    *
    * @param strQueryName Qeury SQL name.
    * @throw NameNotFoundException error in method
    * @return resultset identifying
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENBDM_QRY_MEDIDAS_PARAM")) {
         // Valid only after a successful execute. Closing ps0 in closeStatements also closes this
         // ResultSet.
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }
      throw new NameNotFoundException(13L, strQueryName);
   }


   /**
    * Execute the conection to dbcenbdi.
    *
    * @return true    executed
    * @see ResultSet
    */
   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Execute the conection to dbcenbdi with a especify resultset.
    *
    * @param nBrowseMode ResultSet mode
    * @return true    executed
    * @see ResultSet
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

      try {
         // Argument errors keep their codes (6 or 1), while SQL and connection failures become
         // code -1.
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }

   }


   /**
    * Execute the conection to dbcenbdi initializing with a specified alternative
    * method name and arguments.
    *
    * @param strMethod          Method Name in alternative case.
    * @param vArgumentsParam    Arguments in alternative case.
    * @return true    executed
    * @see ResultSet
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Execute the conection to dbcenbdi initializing with a specified alternative
    * method name and arguments with a especify resultset mode.
    *
    * @param strMethod          Method Name in alternative case.
    * @param vArgumentsParam    Arguments in alternative case.
    * @param nBrowseMode        ResultSet mode.
    * @return true    executed
    * @see ResultSet
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

      try {
         // Closes the previous statement and a pooled connection, so prepare below opens one
         // again.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      }catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }


   /**
    * Return the result set.
    *
    * @return vResultSetQuery
    */
   public Vector getResults() {
      return vResultSet;
   }


   /**
    * Close the statements and connections.
    *
    * @exception SQLException Close Error
    *
    */
   public void closeStatements() throws SQLException {

      strError = new String();
      boolean bError = false;

      try {
         if (ps0 != null) ps0.close();
      }catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +            "\r\n";
         bError = true;
      }
      // Cleared even if close failed, so prepare never reuses the old statement.
      ps0 = null;

      // Throws if either the statement close or the connection release failed, after both have
      // been attempted.
      if (bError || !closeConnections()) throw new SQLException(strError);

   }


   /////////// Class private methods //////////

   /**
    * Prepare Query Statement
    *
    * @param nBrowseMode Cursor type: ResultSet Constants
    * @exception SQLException Error preparing statement.
    * @exception GcqsQuerySystemException Error arguments.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // The query has no placeholders. Its 'LAN_i18N' is replaced with the upper-cased language,
      // so "es" gives CENBDT_TRASLATE_TEXT(des_param,'ES').
      String sQueryToken0 = null;

      //*** Check the Block Argument ***//
      if (vArguments.size() != 1) {
         // Exactly one block is required, and this is checked before a connection is taken.
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }

      //*** Connect ***//
      if (!openConnections()) throw new SQLException(strError);

      //*** Query token of query 0 ***//
      sQueryToken0 = "select cod_param,   \t cod_tipo_param,   \tCENBDT_TRASLATE_TEXT(des_param,'LAN_i18N') AS des_param  from cenbdm_medidas_param";

      //// LAN_i18N is replaced with language name
      sQueryToken0=replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      //*** Create Query 0 ***//
      ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // 0 removes the row limit, consistent with getMaxNumberOfRecords.
      ps0.setMaxRows(0);
   }

   /**
    * Replaces every non-overlapping occurrence of aOldPattern, left to right. For example, ("x
    * 'LAN_i18N'", "LAN_i18N", "EN") gives "x 'EN'". Input without the pattern is returned
    * unchanged.
    */
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
      /// check if we need to do anything at all
      if ( aOldPattern.equals("") ) {
        // An empty pattern would match at startIdx on every pass without advancing, so the loop
        // would never end.
        return aInput;
      }

      /// create output string buffer
      StringBuffer result = new StringBuffer();
      // intial search from beginning of input string
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        // grab part of aInput which does not include aOldPattern
        result.append(aInput.substring(startIdx, idxOld));
        // add aNewPattern to take place of aOldPattern
        result.append(aNewPattern);
        // reset the startIdx to just after the current match,
        // to see if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      // the final chunk will go to the end of aInput
      result.append(aInput.substring(startIdx));
      return result.toString();
   }

   /**
    * Open Pool Connection for CENBDI.
    *
    * @return true    Connected
    *         false   No Connected, see strError
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();

      //*** Connection to dbcenbdi ***//
      if (!bSetConnection) {
         try {
            // Asks the pool only when no connection is held, tagged with this class name.
            if (conndbcenbdi == null)
               conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MET_MEDIDAS_PARAM");
         }
         catch (Exception excp) {
            // Reported through the return value and strError. prepare converts it into a
            // SQLException.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }


   /**
    * Close dbcenbdi connection.
    *
    * @return true    Close Connected
    *         false   Close Connected, see strError
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();

      //*** Connection to dbcenbdi ***//
      if (!bSetConnection) {
         try {
            if (conndbcenbdi != null){
               refPool.freeConnection("dbcenbdi", "CENBDM_MET_MEDIDAS_PARAM", conndbcenbdi);
            }
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Nulled even on a failed release, so the next open fetches a fresh connection.
         conndbcenbdi = null;
      }
      return bOk;
   }


   /**
    * Execute Querys 0.
    *
    *
    * @return true    Execution OK.
    * @exception GcqsQuerySystemException
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {

      try {
         //*** Create the result set vector ***//
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = null;

         //*** Check the arguments of Query 0 ***//
         vQueryArgument = (Vector) vArguments.get(0);
         // The query takes no values, but the block must still be present as an empty vector. A
         // missing block fails earlier in prepare.
         if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

         //*** Add the resutset to the result set vector ***//
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENBDM_QRY_MEDIDAS_PARAM");
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);

         // Replaced only after executeQuery succeeds, so a failure keeps the previous results.
         vResultSet = vResultSetAux;

         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         // Cast failures on the argument block arrive here as code -2.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }
}
