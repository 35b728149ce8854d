/*
 * Runs one fixed query that lists distinct category codes, with translated descriptions, from the
 * price tables of the given contractors. Those price tables must be attached to a start element or
 * to any of its ancestors in the element hierarchy. The open result set is exposed under a single
 * query name. prepare checks the arguments, obtains a connection, puts the user's language into
 * the SQL and binds both parameters through PatternTemplateSQL; executeQuerys then runs the
 * statement. bSetConnection decides ownership: a supplied connection is never given back to the
 * pool, while a pooled one is fetched lazily and freed by closeStatements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_CATEG_CONT_SIMUL_METHOD implements IExecutorMethod {
   /**
    * Error text from the last close or connection step; openConnections and closeConnections reset
    * it, so an exception built from it carries only the latest step's messages.
    */
   private String strError=null;
   private String strMethodName=null;
   private Vector vArguments=null;
   private Vector vResultSet=null;
   /**
    * True once a non-null connection has been supplied; from then on the pool is never touched,
    * and nothing here sets it back to false.
    */
   private boolean bSetConnection=false;
   private String strLanguageUser=null;
   /**
    * Statement of the single query; closing it in closeStatements also closes its result set under
    * JDBC rules.
    */
   private PreparedStatement ps0=null;
   private Pool refPool=Pool.getInstance();
   private Connection conndbcenman=null;

   public void init(String strMethod,
                    Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
      strMethodName=strMethod;
      // The language must be non-null; its upper-cased form later replaces the LAN_i18N token in
      // the SQL.
      strLanguageUser=strLanguage.toUpperCase();
      vArguments=vArgumentValues;
   }
 
   public void setConnection(java.sql.Connection conn){
       // A null connection is ignored, so the pool stays in use. Any pooled connection is freed
       // first, while bSetConnection is still false, because afterwards closeConnections would no
       // longer release it.
       if (conn!=null){
         closeConnections();
         conndbcenman=conn;
         bSetConnection=true;
       }
   }
 
   public Vector getMaxNumberOfRecords(){
      Vector vMaxNumberOfRecords=new Vector(1);
      // One entry for the one query; 0 matches setMaxRows(0) in prepare, which JDBC treats as no
      // row limit.
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }
 
   public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
      // Only the exact name stored by executeQuerys matches; vResultSet is null until an execute
      // succeeds, so this must follow one.
      if (strQueryName.equals("CENMAN_EM_GET_CATEG_CONTR_SIMUL_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
      throw new NameNotFoundException(13,strQueryName);
   }
 
   public boolean execute () throws GcqsQuerySystemException{
      return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
   }
 
   public boolean execute (int nBrowseMode) throws GcqsQuerySystemException{
      try{
         // Uses the arguments given to init; SQL errors become code -1, while query-system errors
         // from prepare pass through unchanged.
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
          // The previous statement and any pooled connection are released before the new arguments
          // are stored, so a rerun starts from a closed state.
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
      // The && short-circuits: if the statement failed to close, closeConnections is skipped,
      // strError keeps that message and the connection stays held. Otherwise closeConnections
      // resets strError, so only a pool error's text reaches the exception.
      if (!bError&&closeConnections())
         return;
      else throw new SQLException(strError);
   }
 
   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
      // Exactly one argument block, one per query; any other count is code 6.
      if (vArguments.size()!=1)throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      if (!openConnections()) throw new SQLException(strError);
      String sQueryToken0=new String("SELECT DISTINCT"+
                    "    CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA AS CODIGO,"+
                    "    CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DESCRIPCION"+
                    "   FROM"+
                    "    CENMAN_CONTR_CUADRO_PRECIOS ,"+
                    ""+
                    "    (SELECT ID_CUADRO, COD_CONTRATISTA, ID_SECUENCIAL_ELEMENTOS FROM CENMAN_CUADRO_PRECIOS, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "+
                    "     START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
                    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL)ELEMENTOS"+
                    "    WHERE COD_CONTRATISTA IN( ? )"+
                    "    AND ID_NODO = ID_SECUENCIAL_ELEMENTOS) CUADRO_CONTRATISTA"+
                    "   WHERE"+
                    "    CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO = CUADRO_CONTRATISTA.ID_CUADRO");
    // The quoted 'LAN_i18N' passed to the translation function becomes the upper-cased user
    // language, e.g. 'ES' for language es.
    sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
      Vector vQueryArgument=(Vector)vArguments.get(0);
      // The block must hold two values: index 0 the start element id as a String, and index 1 a
      // String[] of contractor codes for the IN list.
      if (vQueryArgument.size()!=2)throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      Object objTemp;
      // Tracks which cast is running, so the ClassCastException handler can tell a wrong scalar
      // (code 12) from a wrong array (code 11).
      boolean bArrayExpected=false;
      try{
         PatternTemplateSQL ptSQL0=new PatternTemplateSQL(sQueryToken0);
         bArrayExpected=false;
         ptSQL0.setArgument(0,(String)vQueryArgument.get(0),java.sql.Types.CHAR);
         
         bArrayExpected=true;
             objTemp=(String[])vQueryArgument.get(1);
             // An empty contractor array is refused with code 19 before it reaches the template.
             if (((String[])objTemp).length==0)throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
             ptSQL0.setArgumentArray(1,(String[])objTemp,java.sql.Types.CHAR);
         
         
         try{
            // getCompleteForm builds the final SQL from the template and its arguments; its
            // NotEnoughArgumentsException is rethrown as SQLException, which execute reports as
            // code -1.
            ps0=conndbcenman.prepareStatement(ptSQL0.getCompleteForm(),nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(0);
         }catch (NotEnoughArgumentsException neaex){
            throw new SQLException(neaex.toString());
         }
      }catch (ClassCastException ex){
         // Example: a String at index 1 fails after bArrayExpected was set to true, giving code 11
         // and "An array value was expected".
         throw new GcqsQuerySystemException(((bArrayExpected)?11:12),((bArrayExpected)?"An array value":"A primitive value")+" was expected");
      }
   }
 
     public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
       // Without this check, an empty pattern would match at the same index forever and the loop
       // below would never end.
       if ( aOldPattern.equals("")) {
         return aInput;
       }
       StringBuffer result= new StringBuffer();
       int startIdx= 0;
       int idxOld= 0;
       // Copies the text between matches, left to right and without overlap, so replaceLanguage("x
       // LAN_i18N y", "LAN_i18N", "EN") gives "x EN y".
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
       // A supplied connection is used as is; a pooled one is fetched only when none is held, so
       // repeated prepares reuse it until closeConnections runs.
       if (!bSetConnection){
       
         try{
            if (conndbcenman==null)conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_CATEG_CONT_SIMUL_METHOD");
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
       // Only a pooled connection is freed and cleared; a supplied one is left to its caller.
       if (!bSetConnection){
          try{
           if (conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_GET_CATEG_CONT_SIMUL_METHOD",conndbcenman);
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
           vResultSetQuery=new Vector(2);
           vResultSetQuery.add(0,"CENMAN_EM_GET_CATEG_CONTR_SIMUL_QUERY");
             vResultSetQuery.add(1,ps0.executeQuery());
           // The result is a one-element vector holding a [query name, ResultSet] pair, the layout
           // getResultSet reads; the ResultSet stays open until the statement is closed.
           vResultSetAux.add(0,vResultSetQuery);
         vResultSet=vResultSetAux;
         return true;
      }catch (SQLException sqlex){
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }catch (Exception ex){
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }
}
