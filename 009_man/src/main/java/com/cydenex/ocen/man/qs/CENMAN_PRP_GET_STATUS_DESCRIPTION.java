/*
 * Runs one single-row SQL query that returns a given status code alongside its description, which
 * the database function CENBDT_TRASLATE_VIEWID produces from that code and the user's upper-cased
 * language. init or the four-argument execute stores the arguments, prepare opens a connection and
 * builds the statement, and executeQuerys binds the code and runs it. The open ResultSet is kept
 * in vResultSet for getResults and getResultSet. The connection comes from the pool under
 * "dbcenman" unless setConnection supplied one, and closeStatements returns a pooled connection.
 */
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

public class CENMAN_PRP_GET_STATUS_DESCRIPTION implements IExecutorMethod {

   /**
    * Holds the message from the last failed pool or close call; prepare and closeStatements throw
    * it as a SQLException.
    */
   private String strError        = null;

   private String strMethodName   = null;
   private Vector vArguments     = null;
   private Vector vResultSet     = null;

   /**
    * Once true, openConnections and closeConnections skip the pool, so a connection passed in from
    * outside is used but never freed here.
    */
   private boolean bSetConnection = false;

   private String strLanguageUser  = null;
   private PreparedStatement ps0 = null;
   private Pool refPool          = Pool.getInstance();
   private Connection conndbcenman = null;


   public void init(String   strMethod,
                    Vector   vArgumentValues,
                    long     lUserId,
                    String   strUserName,
                    long     lProfileId,
                    String   strLanguage,
                    String   strCountry
                    ) {
       strMethodName  = strMethod;
       //Quotes are doubled because the language is inlined into a SQL string literal
       strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
       vArguments    = vArgumentValues;
   }

   /**
    * Any pooled connection held so far is returned first; a null argument leaves pooling as it
    * was.
    */
   public void setConnection(Connection conn){
       if (conn != null) {
          //Close the connections to prevent having unused connections
          closeConnections();
          conndbcenman = conn;
          bSetConnection = true;
       }
   }

   //Return the maximum number of records (0 = no limit)
   public Vector getMaxNumberOfRecords(){
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
     // Only valid after a successful execute; before that vResultSet is null. Any other query name
     // gives error 13.
     if (strQueryName.equals("CENMAN_PRP_GET_STATUS_DESCRIPTION") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     else throw new NameNotFoundException(13L, strQueryName);
   }

   //--------------------------------------------------
   //forward-only/read-only no scrollable cursor
   //--------------------------------------------------
   public boolean execute() throws GcqsQuerySystemException{
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * SQLException from prepare is wrapped with code -1 and its text, while query-system errors
    * pass through unchanged.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
          prepare(nBrowseMode);
          return executeQuerys();
      }catch (GcqsQuerySystemException ex) {
          throw ex;
      }catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   //--------------------------------------------------
   //forward-only/read-only no scrollable cursor
   //--------------------------------------------------
   public boolean execute(String strMethod,
                          Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod,
                          Vector vArgumentsParam,
                          int nBrowseMode )throws GcqsQuerySystemException {
      try {
          // Closing the earlier statement also closes its ResultSet, so results from a previous
          // run must be read before calling this overload again.
          closeStatements();
          strMethodName  = strMethod;
          vArguments    = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
      }catch (GcqsQuerySystemException ex) {
          throw ex;
      }catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L,ex.toString());
      }
   }

   public Vector getResults(){
     return vResultSet;
   }

   /**
    * A failure closing ps0 skips the connection release and is thrown with its message, error code
    * and SQL state; otherwise a failed release is thrown with the pool's message.
    */
   public void closeStatements() throws SQLException{
     strError = new String();
     boolean bError = false;
     try{
          if (ps0 != null) ps0.close();
     }catch(SQLException sqlex){
       strError += "Msg="+sqlex.getMessage()+", Error code="+ sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() +"\r\n"; bError = true;
     }
       ps0 = null;
       if (!bError) {
           if (closeConnections()) return;
       }
       throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{

      // vArguments must hold exactly one block, matching the single query this class runs.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      if (!openConnections()) throw new SQLException(strError);
      //Prepare statements
      String sQueryToken0 = "SELECT ? AS COD_ESTADO,   \t CENBDT_TRASLATE_VIEWID('M59', 'DES', ? , 'LAN_i18N') AS DES_ESTADO   FROM DUAL";
      // The marker is swapped for the escaped language, so "es" becomes ES inside the quotes and
      // O'X would become O''X.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      ps0 = (PreparedStatement)conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
   }
   //Replaces every occurrence of aOldPattern in aInput with aNewPattern
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would match at the same index forever, because startIdx would never
      // advance.
      if (aOldPattern.equals("")) {
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
   }
   private boolean openConnections(){
       boolean bOk = true;
       strError = new String();
       if (!bSetConnection){
           try {
               // The existing connection is reused if one is already held, so repeated prepares
               // without a close take no new connection.
               if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_PRP_GET_STATUS_DESCRIPTION");
           }catch(Exception excp){
               strError += "Msg="+excp.getMessage()+"\r\n";
              bOk = false;
          }
       }
       return bOk;
   }
   private boolean closeConnections(){
       boolean bOk = true;
       strError = new String();
       if (!bSetConnection){
          try {
              if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_PRP_GET_STATUS_DESCRIPTION", conndbcenman);
          }catch(Exception excp){
              strError += "Msg="+excp.getMessage()+"\r\n";
              bOk = false;
          }
          conndbcenman = null;
       }
       return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         //Execute statements
         Vector vQueryArgument  = (Vector)vArguments.get(0);
         // The block must hold exactly one string, which is bound to both placeholders: once as
         // the returned code and once as the lookup key.
         if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
              ps0.setString(1, (String)vQueryArgument.get(0));
              ps0.setString(2, (String)vQueryArgument.get(0));
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_PRP_GET_STATUS_DESCRIPTION");
         vResultSetQuery.add(1, (ResultSet)ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         vResultSet = vResultSetAux;
         return true;
      }catch (SQLException sqlex) {
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }catch (GcqsQuerySystemException ex) {
          throw ex;
      }catch (Exception ex) {
        throw new GcqsQuerySystemException(-2L,ex.toString());
      }
   }
}
