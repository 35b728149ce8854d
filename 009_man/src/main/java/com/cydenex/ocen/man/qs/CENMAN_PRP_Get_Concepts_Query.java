/*
 * Runs one SQL query that lists concepts linked to an element and its hierarchy, giving each row a
 * PERMISSION_TO_UPDATE flag. The caller passes one argument block holding a single numeric string,
 * the starting element id. init or the four-argument execute stores the arguments, prepare opens a
 * connection and builds the statement, and executeQuerys binds that id three times and runs it.
 * The open ResultSet is kept in vResultSet for getResults and getResultSet. The connection comes
 * from the pool under "dbcenman" unless setConnection supplied one, and closeStatements returns a
 * pooled connection.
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

public class CENMAN_PRP_Get_Concepts_Query implements IExecutorMethod {

   /**
    * Holds the message from the last failed pool or close call; prepare and closeStatements throw
    * it as a SQLException.
    */
   private String strError        = null;

   private String strMethodName   = null;
   private Vector vArguments     = null;
   private Vector vResultSet     = null;

   /**
    * Once true, the pool is bypassed by both open and close, so an outside connection is neither
    * fetched nor freed here.
    */
   private boolean bSetConnection = false;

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
       vArguments    = vArgumentValues;
   }

   /**
    * Returns any pooled connection already held before adopting the given one; null is ignored.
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
     // Valid only after a successful execute, since vResultSet starts null; other names raise
     // error 13.
     if (strQueryName.equals("CENMAN_PRP_GET_CONCEPTS_QUERY") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     else throw new NameNotFoundException(13L, strQueryName);
   }

   //--------------------------------------------------
   //forward-only/read-only no scrollable cursor
   //--------------------------------------------------
   public boolean execute() throws GcqsQuerySystemException{
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
          // Closing the prior statement closes its ResultSet and frees a pooled connection, which
          // prepare then fetches again.
          closeStatements();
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
    * A failure closing ps0 is thrown with message, error code and SQL state, and the connection is
    * then not released; otherwise only a failed release throws.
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

      // Exactly one argument block is accepted, matching the one query here.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      if (!openConnections()) throw new SQLException(strError);
      //Prepare statements
      ps0 = (PreparedStatement)conndbcenman.prepareStatement("SELECT    CENMAN_PRP_CONCEPTOS.ID_CONCEPTO,    CENMAN_PRP_CONCEPTOS.COD_CONCEPTO,    CENMAN_PRP_CONCEPTOS.DES_CONCEPTO,    CENMAN_PRP_CONCEPTOS.ID_SECUENCIAL_ELEMENTOS,    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_PRP_CONCEPTOS.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL,    CENMAN_PRP_CONCEPTOS.ID_CONCEPTO_PADRE,    (SELECT PRP_PADRE.COD_CONCEPTO FROM CENMAN_PRP_CONCEPTOS PRP_PADRE WHERE PRP_PADRE.ID_CONCEPTO = CENMAN_PRP_CONCEPTOS.ID_CONCEPTO_PADRE) AS COD_CONCEPTO_PADRE,    CENMAN_PRP_CONCEPTOS.OPTIMIST_LOCK,    ELEMENTOS.PERMISSION_TO_UPDATE   FROM CENMAN_PRP_CONCEPTOS,   (SELECT ID_SECUENCIAL_ELEMENTOS, 1 PERMISSION_TO_UPDATE   \t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    UNION    (SELECT ID_SECUENCIAL_ELEMENTOS, 0 PERMISSION_TO_UPDATE   \t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \tMINUS   \tSELECT TO_NUMBER(? ) , 0 PERMISSION_TO_UPDATE FROM DUAL) ) ELEMENTOS   WHERE   CENMAN_PRP_CONCEPTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   ORDER BY CENMAN_PRP_CONCEPTOS.COD_CONCEPTO DESC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
   }
   /**
    * No new connection is taken when one is already held or supplied from outside.
    */
   private boolean openConnections(){
       boolean bOk = true;
       strError = new String();
       if (!bSetConnection){
           try {
               if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_PRP_Get_Concepts_Query");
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
              if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_PRP_Get_Concepts_Query", conndbcenman);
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
         // The block must contain exactly one value, reused for all three placeholders.
         if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
              // The string is parsed as a double and truncated, so "12.9" binds 12. A non-numeric
              // or null value raises an exception that is reported with code -2.
              ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
              ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
              ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_PRP_GET_CONCEPTS_QUERY");
         // The ResultSet stays open and tied to ps0 until the next closeStatements.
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
