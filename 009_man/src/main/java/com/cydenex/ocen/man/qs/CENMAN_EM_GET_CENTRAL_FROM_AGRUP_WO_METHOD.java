/*
 * Returns, for each element row with a given ID_OT, the distinct functional code and name of the
 * element or its nearest matching ancestor of a given type, under one query name. prepare checks
 * the argument block count, obtains a connection and prepares the SQL. executeQuerys binds the
 * type code twice and the ID_OT once, runs the statement and keeps the open result set.
 * bSetConnection decides ownership: a supplied connection is never freed here, while a pooled one
 * is fetched lazily and freed by closeStatements.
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

public class CENMAN_EM_GET_CENTRAL_FROM_AGRUP_WO_METHOD implements IExecutorMethod {
   /**
    * Error text from the last close or connection step; the helpers reset it, so a thrown
    * exception carries only the latest step's messages.
    */
   private String strError=null;
   private String strMethodName=null;
   private Vector vArguments=null;
   private Vector vResultSet=null;
   /**
    * True once a non-null connection has been supplied; then the pool is never used again by this
    * instance.
    */
   private boolean bSetConnection=false;
   private String strLanguageUser=null;
   private PreparedStatement ps0=null;
   private Pool refPool=Pool.getInstance();
   private Connection conndbcenman=null;

   public void init(String strMethod,
                    Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
      strMethodName=strMethod;
      // strLanguage must be non-null, since it is upper-cased here.
      strLanguageUser=strLanguage.toUpperCase();
      vArguments=vArgumentValues;
   }
 
   public void setConnection(java.sql.Connection conn){
       // Null is ignored; otherwise any pooled connection is freed while bSetConnection is still
       // false, before the supplied one takes its place.
       if (conn!=null){
         closeConnections();
         conndbcenman=conn;
         bSetConnection=true;
       }
   }
 
   public Vector getMaxNumberOfRecords(){
      Vector vMaxNumberOfRecords=new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }
 
   public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
      // Only the exact name stored by executeQuerys matches; vResultSet is null until an execute
      // succeeds.
      if (strQueryName.equals("CENMAN_EM_GET_CENTRAL_FROM_AGRUP_WO_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
      throw new NameNotFoundException(13,strQueryName);
   }
 
   public boolean execute () throws GcqsQuerySystemException{
      return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
   }
 
   public boolean execute (int nBrowseMode) throws GcqsQuerySystemException{
      try{
         // Uses the arguments from init; SQL errors become code -1 and query-system errors pass
         // through.
         prepare(nBrowseMode);
         return executeQuerys();
      }catch (GcqsQuerySystemException ex){
         throw ex;
      }catch (SQLException ex){
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
    }
 
    public boolean execute (String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
       return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }
 
    public boolean execute (String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
       try{
          // Closes the previous statement and frees a pooled connection before the new arguments
          // are stored.
          closeStatements();
          strMethodName=strMethod;
          vArguments=vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
       }catch (GcqsQuerySystemException ex){
          throw ex;
       }catch (SQLException ex){
          throw new GcqsQuerySystemException(-1,ex.toString());
       }
    }
 
   public Vector getResults(){
      return vResultSet;
   }
 
   public void closeStatements() throws SQLException{
      strError= new String();
      boolean bError= false;
      try{
         if (ps0!=null)ps0.close();
      }catch (SQLException sqlex){
         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError=true;
      }
      ps0=null;
      // Short-circuits: after a failed statement close the connection is not freed and strError
      // keeps the statement message. Otherwise closeConnections resets strError, so only its own
      // error text is thrown.
      if (!bError&&closeConnections())
         return;
      else throw new SQLException(strError);
   }
 
   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
      // Exactly one argument block; any other count is code 6.
      if (vArguments.size()!=1)throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      // A false result means the pool call failed, and strError holds its message.
      if (!openConnections()) throw new SQLException(strError);
      // Both scalar subqueries walk from each element of the given ID_OT up through its ancestors
      // and pick the row whose type matches. Placeholders 1 and 2 take the type code, and
      // placeholder 3 takes the ID_OT.
      String sQueryToken0=new String("SELECT DISTINCT"+
                    "    (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ?"+
                    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
                    "    START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL,"+
                    ""+
                    "    (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ?"+
                    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
                    "    START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AS NOM_FUNCIONAL"+
                    ""+
                    "   FROM CENMAN_EM_OT_ELEMENTOS"+
                    "   WHERE ID_OT = ?");
    sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps0.setMaxRows(0);
   }
 
     /**
      * Replaces every non-overlapping occurrence left to right, e.g. ("a X b X", "X", "EN") gives
      * "a EN b EN". The empty-pattern check stops indexOf from matching at the same index forever.
      */
     public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
       if ( aOldPattern.equals("")) {
         return aInput;
       }
       StringBuffer result= new StringBuffer();
       int startIdx= 0;
       int idxOld= 0;
       while ((idxOld= aInput.indexOf(aOldPattern,startIdx)) >= 0) {
         result.append( aInput.substring(startIdx,idxOld) );
         result.append( aNewPattern );
         startIdx= idxOld + aOldPattern.length();
       }
       result.append( aInput.substring(startIdx) );
       return result.toString();
    }
    private boolean openConnections(){
       boolean bOk=true;
       strError= new String();
       // Only when no connection was supplied and none is held is one fetched; failures are
       // recorded in strError instead of thrown.
       if (!bSetConnection){
         try{
            if (conndbcenman==null)conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_CENTRAL_FROM_AGRUP_WO_METHOD");
         }catch (Exception excp){
            strError+="Msg="+excp.getMessage()+"\r\n";
            bOk=false;
         }
       }
       return bOk;
    }
 
    private boolean closeConnections(){
       boolean bOk=true;
       strError= new String();
       // Only a pooled connection is freed and cleared; a supplied one is left open for its
       // caller.
       if (!bSetConnection){
          try{
           if (conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_GET_CENTRAL_FROM_AGRUP_WO_METHOD",conndbcenman);
          }catch (Exception excp){
            strError+="Msg="+excp.getMessage()+"\r\n";
            bOk=false;
         }
          conndbcenman=null;
        }
       return bOk;
    }
 
 
   private boolean executeQuerys() throws GcqsQuerySystemException{
      try{
         Vector vResultSetAux=new Vector(1);
         Vector vResultSetQuery;
         Vector vQueryArgument=(Vector)vArguments.get(0);
           // Exactly two String values: index 0 the element type code, index 1 the ID_OT; any
           // other count is code 1.
           if (vQueryArgument.size()!=2)throw new GcqsQuerySystemException(1,"Invalid number of arguments");
             ps0.setString(1,(String)vQueryArgument.get(0));
             // The same type code from index 0 feeds both subqueries, so the code and name come
             // from the same ancestor type.
             ps0.setString(2,(String)vQueryArgument.get(0));
             // Parsed as a double and truncated, so "88.9" binds 88; non-numeric text gives
             // NumberFormatException, reported as code -2.
             ps0.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue());
         vResultSetQuery=new Vector(2);
           vResultSetQuery.add(0,"CENMAN_EM_GET_CENTRAL_FROM_AGRUP_WO_QUERY");
             vResultSetQuery.add(1,ps0.executeQuery());
           // Stored as a one-element vector of [query name, ResultSet], the layout getResultSet
           // reads; the result set stays open until the statement is closed.
           vResultSetAux.add(0,vResultSetQuery);
         vResultSet=vResultSetAux;
         return true;
      }catch (SQLException sqlex){
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }catch (GcqsQuerySystemException ex){
         throw ex;
      }catch (Exception ex){
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }
}
