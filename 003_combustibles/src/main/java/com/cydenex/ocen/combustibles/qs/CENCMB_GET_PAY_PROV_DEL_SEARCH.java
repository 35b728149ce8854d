/*
 * Runs two parameterised read-only searches against the pooled "dbcencom" database and exposes
 * their result sets by query name through the IExecutorMethod contract. A caller supplies
 * arguments through init or the argument-taking execute, may hand over its own connection with
 * setConnection, then calls execute, which prepares both statements and runs them in order.
 * Results are read with getResultSet or getResults and released with closeStatements. The
 * connection, both statements, the last error text and the result vector are shared instance
 * state, so one instance serves one search at a time.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_PAY_PROV_DEL_SEARCH implements IExecutorMethod{
  
  /**
   * Collects messages from the last open, close or statement-close attempt; it is reset to an
   * empty string at the start of each of those steps, so it only ever describes the latest
   * failure.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold two blocks, one per query, each a Vector of four strings; prepare and
   * executeQuerys enforce both counts.
   */
  private Vector vArguments = null;
  /**
   * Stays null until executeQuerys succeeds, so getResultSet called before a successful execute
   * fails on this null.
   */
  private Vector vResultSet = null;
  /**
   * True once an outside connection was supplied; openConnections and closeConnections then leave
   * the connection alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  // Prepared Statements to execute the queries

  private PreparedStatement deliveryStatement = null;
  private PreparedStatement previousDeliveryStatement = null;

  private Pool refPool = Pool.getInstance();
  
  // Connections to the database

  private Connection conndbcencom = null;
  

  // It assigns the method, the arguments and the user language
  public void init(
          String strMethod,
          Vector vArgumentValues,
          final long lUserId, final String strUserName, final long lProfileId, final String strLanguage, final String strCountry) {

      strMethodName = strMethod;
      // A null language throws here; the uppercased value is what replaceLanguage inserts into the
      // query text.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
  }
    
  // This method sets the connection. The default is null
  
  public void setConnection(Connection conn) {
  // Free the actual connections and set the new one
      if (conn != null) {
          // Runs while bSetConnection is still false, so any connection taken from the pool is
          // returned before the outside one replaces it; a null argument leaves everything as it
          // was.
          closeConnections();
          conndbcencom = conn;
          bSetConnection = true;
      }
  }
      
      
      public Vector getMaxNumberOfRecords() {
          // Both limits are reported as zero, matching the setMaxRows(0) calls in prepare.
          Vector vMaxNumberOfRecords = new Vector(2);
          vMaxNumberOfRecords.add(0, new Integer(0));
          vMaxNumberOfRecords.add(1, new Integer(0));
          return vMaxNumberOfRecords;
      }

      public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
          if (strQueryName.equals("CENCMB_GET_PAY_PROV_DEL_SEARCH_QUERY")) {
              // Each block of vResultSet is a pair of [query name, ResultSet]; index 0 holds the
              // delivery search and index 1 the previous-delivery search, in the order
              // executeQuerys stores them.
              return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
          }
          else {
              if (strQueryName.equals("CENCMB_GET_PAY_PROV_DEL_PREV_SEARCH_QUERY")) {
                  return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
              }
              else {
                  // Any other name, including one with different case, ends here with code 13.
                  throw new NameNotFoundException(13L, strQueryName);
              }
          }
      }
      
      public boolean execute() throws GcqsQuerySystemException {
          return execute(ResultSet.TYPE_FORWARD_ONLY);
      }
      
      public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
          try {

              // Does not close statements from an earlier run first, unlike the argument-taking
              // overload below.
              prepare(nBrowseMode);
              return (this.executeQuerys());
          } 
          catch (GcqsQuerySystemException ex) {
              throw ex;
          }
          catch (SQLException ex) {
              // Driver errors reach the caller as GcqsQuerySystemException with code -1, while the
              // framework's own exceptions pass through unchanged.
              throw new GcqsQuerySystemException( - 1, ex.toString());
          }
      }

      public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
          return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
      }

      public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
          try {
              // Closing first also returns a pooled connection, so prepare fetches a fresh one
              // through openConnections.
              this.closeStatements();
              strMethodName = strMethod;
              vArguments = vArgumentsParam;
              this.prepare(nBrowseMode);
              return (this.executeQuerys());
          } 
          catch (GcqsQuerySystemException ex) {
              throw ex;
          }
          catch (SQLException ex) {
              throw new GcqsQuerySystemException( - 1, ex.toString());
          }
      }
      
      public Vector getResults() {
          return vResultSet;
      }

      public void closeStatements() throws SQLException {
          strError = new String();
        	  boolean bError = false;
          try{          if (deliveryStatement != null) deliveryStatement.close();
          } catch ( SQLException e) {
	      // Messages from both closes are appended so a single SQLException can report each
	      // failure.
	      strError += "Msg=" +e.getMessage()+ ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() +"\r\n";
	      bError = true;
          }
          deliveryStatement = null;
          try{          if (previousDeliveryStatement != null) previousDeliveryStatement.close();
          } catch ( SQLException e) {
	      strError += "Msg=" +e.getMessage()+ ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() +"\r\n";
	      bError = true;
          }
          previousDeliveryStatement = null;
          // Because of short-circuit evaluation closeConnections runs only when both statement
          // closes succeeded; otherwise the thrown exception carries the statement messages.
          if (!bError && this.closeConnections())
                  return;
          else
                  throw new SQLException(strError);
      }
      
      private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
          // Two blocks are required because exactly two statements are prepared and bound.
          if (vArguments.size() != 2) {

              // The number of arguments blocks does not match with the number of queries

              throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
          }

          if (this.openConnections() == false) {
              throw new SQLException(strError);
          }
          // Six placeholders: 1 is N_UNIDAD_SUMIN, 2 and 3 bound the FECHA_RECALCULO range as
          // 'YYYY-MM-DD' text, 4 and 5 receive the same two dates so a null in either one drops
          // the date filter, and 6 is N_MARCOS_ENTREGA. REFERENCIA joins COD_REFERENCIA and
          // COD_VERSION with a slash, for example 'A1' and 1 give 'A1/1', and the (+) outer join
          // keeps deliveries that have no matching CENCMB_PETICIONES_COMB row.
          String deliveryQuery = "SELECT   \t\tCENCMB_ENTREGAS.FECHA_RECALCULO AS FEC_ENTREGA,   \t\tCONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA,   \t\tCENCMB_ENTREGAS.COD_ESTADO,   \t\tCENCMB_PETICIONES_COMB.COD_PETICION,   \t\tCENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,   \t\tCENCMB_ENTREGAS.COD_UNIDAD_ENT ,   \t\tCENCMB_ENTREGAS.PRECIO_ENT_PAGO_PRO,   \t\tCENCMB_ENTREGAS.COD_TERM_EN_ENT,   \t\tCENCMB_ENTREGAS.N_ENTREGAS,   \t\tCENCMB_ENTREGAS.COD_VERSION,   \t\tCENCMB_ENTREGAS.OPTIMIST_LOCK,   \t\tCENCMB_ENTREGAS.N_PETICIONES_COMB,   \t\tCENCMB_ENTREGAS.PRIMA,   \t CENCMB_ENTREGAS.CANTIDAD_FACTURABLE   \tFROM   \t\tCENCMB_ENTREGAS ,   \t\tCENCMB_MARCOS_ENTREGA ,   \t\tCENCMB_PETICIONES_COMB   \tWHERE   \t\tCENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?   \t\tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \t\tAND CENCMB_ENTREGAS.COD_VERSION = 1   \t\tAND (CENCMB_ENTREGAS.FECHA_RECALCULO    BETWEEN TO_DATE (? , 'YYYY-MM-DD')    AND TO_DATE (? , 'YYYY-MM-DD' ) OR ? IS NULL OR ? IS NULL)   \t\tAND CENCMB_ENTREGAS.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' )   \t\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ?   \t\tAND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) = CENCMB_ENTREGAS.N_PETICIONES_COMB   ORDER BY FEC_ENTREGA";
          deliveryQuery = replaceLanguage(deliveryQuery, "LAN_i18N", strLanguageUser);
          deliveryStatement = conndbcencom.prepareStatement(deliveryQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          // Zero means no row limit in JDBC.
          deliveryStatement.setMaxRows(0);
          // Same placeholder layout as the first query, so executeQuerys binds both in the same
          // way, but it reads only CENCMB_ENTREGAS_PREV without the status, version or FEC_REGUL
          // filters.
          String previousDeliveryQuery = "SELECT   \t\tCENCMB_ENTREGAS_PREV.FECHA_RECALCULO AS FEC_ENTREGA ,   \t\tCENCMB_ENTREGAS_PREV.OPTIMIST_LOCK ,    CENCMB_ENTREGAS_PREV.N_ENTREGAS_PREV,   \t\tCENCMB_ENTREGAS_PREV.COD_REFERENCIA,   \t\tCENCMB_ENTREGAS_PREV.FEC_HOR_ENTREGA_TS,   \t\tCENCMB_ENTREGAS_PREV.COD_MEDIO_ENT ,   \t\tCENCMB_ENTREGAS_PREV.N_UNIDAD_SUMIN ,   \t\tCENCMB_ENTREGAS_PREV.N_MARCOS_ENTREGA ,   \t\tCENCMB_ENTREGAS_PREV.COD_TIPO_COMBUSTIBLE ,   \t\tCENCMB_ENTREGAS_PREV.COD_SUBTIPO_COMBUSTIBLE,   \t\tCENCMB_ENTREGAS_PREV.N_COMBUSTIBLE ,   \t\tCENCMB_ENTREGAS_PREV.FEC_ALTA ,   \t\tCENCMB_ENTREGAS_PREV.CANTIDAD_ENTREGA ,   \t\tCENCMB_ENTREGAS_PREV.COD_UNIDAD_ENT ,    CENCMB_ENTREGAS_PREV.COD_TERM_EN_ENT,   \t\tCENCMB_ENTREGAS_PREV.CANTIDAD_ENT_PAGO ,   \t\tCENCMB_ENTREGAS_PREV.CANTIDAD_REFER ,   \t\tCENCMB_ENTREGAS_PREV.PRECIO_REFER ,   \t\tCENCMB_ENTREGAS_PREV.PRECIO_ENT_PAGO,   \t\tCENCMB_ENTREGAS_PREV.PRECIO_REFER_PRO,   \t\tCENCMB_ENTREGAS_PREV.PRECIO_ENT_PAGO_PRO   \tFROM   \t\tCENCMB_ENTREGAS_PREV   \tWHERE   \t\tCENCMB_ENTREGAS_PREV.N_UNIDAD_SUMIN=?    AND (CENCMB_ENTREGAS_PREV.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) or ? IS NULL or ? IS NULL)    AND CENCMB_ENTREGAS_PREV.N_MARCOS_ENTREGA =?   ORDER BY FEC_ENTREGA";
          previousDeliveryQuery = replaceLanguage(previousDeliveryQuery, "LAN_i18N", strLanguageUser);
          previousDeliveryStatement = conndbcencom.prepareStatement(previousDeliveryQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          previousDeliveryStatement.setMaxRows(0);
      }

      /**
       * Replaces every non-overlapping occurrence from left to right; for example "a LAN_i18N b"
       * with "ES" gives "a ES b".
       */
      public static String replaceLanguage (String aInput,
                                String aOldPattern,
                                String aNewPattern){
   // An empty pattern would match at every index without moving startIdx, so the input is returned
   // unchanged instead.
   if ( aOldPattern.equals("") ) {
      return aInput;
   }

   StringBuffer result = new StringBuffer();
   //startIdx and idxOld delimit various chunks of aInput; these
   //chunks always end where aOldPattern begins
   int startIdx = 0;
   int idxOld = 0;
   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
   }
   //the final chunk will go to the end of aInput
   result.append( aInput.substring(startIdx) );
   // When no match is found the loop never runs and the whole input is copied.
   return result.toString();
  }

      private boolean openConnections() {
          boolean bOk = true;
          
          strError = new String();
          if (!bSetConnection) {
              try {
                  // Only fetches when no outside connection exists and none is held, so repeated
                  // calls reuse the same pooled connection.
                  if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PAY_PROV_DEL_SEARCH");
              }
              catch (Exception excp) {
                 // The failure is reported through the return value; prepare turns strError into
                 // an SQLException.
                 strError += "Msg=" +excp.getMessage()+"\r\n";                 
                 bOk = false;
              }
          }
          return bOk;
      }

      private boolean closeConnections() {
          boolean bOk = true;
          
          strError = new String();
          if (!bSetConnection) {
              try {
                  // The pool is told the same database key and caller name used when the
                  // connection was obtained.
                  if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_PROV_DEL_SEARCH", conndbcencom);
              }
              catch (Exception excp) {
                  strError += "Msg=" +excp.getMessage()+"\r\n";
                  bOk = false;
              }
              // Cleared even when freeing failed, so a later openConnections always asks the pool
              // again.
              conndbcencom = null;
          }
          return bOk;
      }

      private boolean executeQuerys() throws GcqsQuerySystemException {
          try {
              Vector vResultSetAux = new Vector(2);
              // First argument block feeds the delivery query and the second feeds the
              // previous-delivery query.
              Vector vQueryArgument = (Vector) vArguments.get(0);
              if (vQueryArgument.size() != 4) {
                  // Each block must hold exactly four strings: the first id, start date, end date
                  // and the second id.
                  throw new GcqsQuerySystemException(1, "Invalid number of arguments");
              }

              // Asigno las variables para la query Query#1
              deliveryStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
              ((PreparedStatement)deliveryStatement).setString(2, (String)vQueryArgument.get(1));
              ((PreparedStatement)deliveryStatement).setString(3, (String)vQueryArgument.get(2));
              ((PreparedStatement)deliveryStatement).setString(4, (String)vQueryArgument.get(1));
              ((PreparedStatement)deliveryStatement).setString(5, (String)vQueryArgument.get(2));
              ((PreparedStatement)deliveryStatement).setLong(6, (new Double((String)vQueryArgument.get(3))).longValue());
              // Ids are parsed as Double and truncated, so "12.9" binds as 12 while a non-numeric
              // string throws NumberFormatException, which is reported as code -2 below. Arguments
              // 1 and 2 are each bound twice to cover the BETWEEN bounds and the IS NULL checks.
              Vector vResultSetQuery = new Vector(2);
              vResultSetQuery.add(0, "CENCMB_GET_PAY_PROV_DEL_SEARCH_QUERY");
              vResultSetQuery.add(1, deliveryStatement.executeQuery());
              vResultSetAux.add(0, vResultSetQuery);
              Vector vQueryArgument1 = (Vector) vArguments.get(1);
              if (vQueryArgument1.size() != 4) {
                  throw new GcqsQuerySystemException(1, "Invalid number of arguments");
              }

              // Asigno las variables para la query Query#2
              previousDeliveryStatement.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
              ((PreparedStatement)previousDeliveryStatement).setString(2, (String)vQueryArgument1.get(1));
              ((PreparedStatement)previousDeliveryStatement).setString(3, (String)vQueryArgument1.get(2));
              ((PreparedStatement)previousDeliveryStatement).setString(4, (String)vQueryArgument1.get(1));
              ((PreparedStatement)previousDeliveryStatement).setString(5, (String)vQueryArgument1.get(2));
              // Sixth placeholder takes the fourth string, matching N_MARCOS_ENTREGA in the second
              // query.
              previousDeliveryStatement.setLong(6, (new Double((String)vQueryArgument1.get(3))).longValue());
              Vector vResultSetQuery1 = new Vector(2);
              vResultSetQuery1.add(0, "CENCMB_GET_PAY_PROV_DEL_PREV_SEARCH_QUERY");
              vResultSetQuery1.add(1, previousDeliveryStatement.executeQuery());
              vResultSetAux.add(1, vResultSetQuery1);
              
              // Assigned only after both queries ran, so a failure partway leaves the previous
              // results in place.
              vResultSet = vResultSetAux;
              return true;
          }
          catch (SQLException sqlex) {
              throw new GcqsQuerySystemException(-1, sqlex.toString());
          }
          catch (GcqsQuerySystemException ex) {
              throw ex;
          }
          catch (Exception ex) {
              // Catches parsing and cast errors from the argument blocks, for example a block
              // element that is not a String.
              throw new GcqsQuerySystemException( - 2, ex.toString());
          }
      }
      
}
