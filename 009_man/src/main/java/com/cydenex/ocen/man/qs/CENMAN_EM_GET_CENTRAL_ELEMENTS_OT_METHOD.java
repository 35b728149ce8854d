/*
 * Finds, for each element row with a given ID_OT, the functional code of the element itself or its
 * nearest matching ancestor whose type equals a given code, and returns the distinct values under
 * one query name. prepare takes a connection if none is held and prepares the SQL. executeQuerys
 * then binds the two arguments and runs the statement, keeping the open result set in vResultSet.
 * closeStatements closes the statement and, unless a connection was supplied through
 * setConnection, hands the connection back to the pool.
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

public class CENMAN_EM_GET_CENTRAL_ELEMENTS_OT_METHOD implements IExecutorMethod {
   private String strMethodName=null;
   private Vector vArguments=null;
   private Vector vResultSet=null;
   /**
    * Set to true by setConnection even when null is passed; while true, closeStatements leaves the
    * connection alone.
    */
   private boolean bSetConnection=false;
   private PreparedStatement ps0=null;
   private Pool refPool=Pool.getInstance();
   private Connection conndbcenman=null;

   public void init(String strMethod,
                    Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
      strMethodName=strMethod;
      vArguments=vArgumentValues;
   }
 
   public void setConnection(java.sql.Connection conn){
       // Any connection already held is handed to the pool before the new one replaces it.
       if (conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_GET_CENTRAL_ELEMENTS_OT_METHOD",conndbcenman);
       conndbcenman=conn;
       bSetConnection=true;
   }
 
   public Vector getMaxNumberOfRecords(){
      Vector vMaxNumberOfRecords=new Vector(1);
      // 0 for the single query, matching setMaxRows(0), which JDBC treats as no row limit.
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }
 
   public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
      // Valid only after a successful execute; before that vResultSet is null.
      if (strQueryName.equals("CENMAN_EM_GET_CENTRAL_ELEMENTS_OT_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
      throw new NameNotFoundException(13,strQueryName);
   }
 
   public boolean execute () throws GcqsQuerySystemException{
      return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
   }
 
   public boolean execute (int nBrowseMode) throws GcqsQuerySystemException{
      try{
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
          // Releases the previous statement, and a pooled connection, before the new arguments
          // take effect.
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
 
   public void closeStatements()throws SQLException{
      String strError= new String();
      boolean bError=false;
      try{
         if (ps0!=null)ps0.close();
      }catch (SQLException sqlex){
         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError=true;
      }
      ps0=null;
      // Both steps are attempted: a failed statement close does not stop a pooled connection from
      // being freed, and all messages are joined into one SQLException.
      if (!bSetConnection){
         try{
         if (conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_GET_CENTRAL_ELEMENTS_OT_METHOD",conndbcenman);
         }catch (Exception excp){
         strError+="Msg="+excp.getMessage()+"\r\n";
         bError=true;
       }
      // Cleared only when the connection was not supplied, so the next prepare fetches one from
      // the pool.
      conndbcenman=null;
         }
      if (bError) throw new SQLException(strError);
   }
 
   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
      // One argument block per query; any other count is code 6.
      if (vArguments.size()!=1)throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      // A connection is fetched only when none is held, so a prepare after closeStatements gets a
      // fresh one from the pool.
      if (conndbcenman==null)conndbcenman=refPool.getConnection("dbcenman"," getClass().getName()");
      // Placeholder 1 is the element type matched during the ancestor walk and placeholder 2 the
      // ID_OT; both are bound later in executeQuerys.
      ps0=conndbcenman.prepareStatement("select distinct ( select cod_funcional"+
                     "    from cenbde_v_elementos"+
                     "    where cenbde_v_elementos.cod_tipo_elemento = ?"+
                     "    connect by prior cod_funcional_padre = cod_funcional"+
                     "    start with cenbde_v_elementos.id_secuencial_elementos = cenman_em_ot_elementos.id_secuencial_elementos) as central"+
                     "   from cenman_em_ot_elementos"+
                     "   where id_ot = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
   }
 
 
   private boolean executeQuerys() throws GcqsQuerySystemException{
      try{
         Vector vResultSetAux=new Vector(1);
         Vector vResultSetQuery;
         Vector vQueryArgument=(Vector)vArguments.get(0);
           // Exactly two String values are required; any other count is code 1, which the handler
           // below rethrows unchanged.
           if (vQueryArgument.size()!=2)throw new GcqsQuerySystemException(1,"Invalid number of arguments");
             ps0.setString(1,(String)vQueryArgument.get(0));
             // The id is parsed as a double and truncated, so "125" and "125.7" both bind 125; a
             // non-numeric string raises NumberFormatException, reported as code -2.
             ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
         vResultSetQuery=new Vector(2);
           vResultSetQuery.add(0,"CENMAN_EM_GET_CENTRAL_ELEMENTS_OT_QUERY");
             vResultSetQuery.add(1,ps0.executeQuery());
           // The open ResultSet is stored with its query name as the only entry, the layout
           // getResultSet reads.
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
