/*
 * Runs one parameterised read-only query that returns the personnel records linked to a document
 * for a given entity type, with code, name and a translated status. The argument block from init,
 * or from the three-argument execute, must hold exactly two numeric strings. prepare checks it,
 * secures a connection and compiles the SQL, and executeQuerys binds both values and keeps the
 * open ResultSet under the query name. Callers read the result through getResultSet or getResults
 * and release the statement, plus any pooled connection, through closeStatements.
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


public class CENMAN_DOC_ENTITIES_TYPE_PERSONAL_METHOD implements IExecutorMethod {
   /**
    * Reset by each open, close and statement-close step, then filled with the failure text that
    * step reports.
    */
   private String    strError = null;
   private String    strMethodName = null;
   private Vector    vArguments = null;
   /**
    * After a run, this is a Vector with one entry: a Vector of the query name and its ResultSet.
    */
   private Vector    vResultSet = null;
   /**
    * Marks a connection owned by the caller, which the pool helpers then neither fetch nor free.
    */
   private boolean   bSetConnection = false;
   private String    strLanguageUser = null;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection    conndbcenman = null;

/* Interface methods */
   public void init(String strMethod,
                    Vector vArgumentValues,
                    long lUserId,                   
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
   {
      // Nothing touches the database here; a null strLanguage would fail at toUpperCase.
      strMethodName    = strMethod;
      // the language is spliced into an SQL literal, so quotes are doubled
      strLanguageUser  = strLanguage.toUpperCase().replace("'", "''");
      vArguments       = vArgumentValues;
   }

   public void setConnection(Connection conn)
   {
      if(conn != null)
      {
         // Any connection previously taken from the pool is freed before the caller's connection
         // takes its place.
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }      
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);

      // Always one entry, the value 0.
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Any other name throws code 13; call this only after execute has stored a result.
      if(strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_PERSONAL_QUERY"))
      {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else
      {
         throw new NameNotFoundException(13,strQueryName);
      }
   }
   
   public boolean execute() throws GcqsQuerySystemException
   {

      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // No close happens first, so a held connection and the previous method name and arguments
         // carry over.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }
   
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // This releases the old statement and pooled connection before the new method and
         // arguments are installed.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;

      try { if(ps0 != null) { ps0.close(); } }
      catch(SQLException sqlex) 
      {
         strError += ("Msg=" + sqlex.getMessage() + ", "
                   + "Error code=" + sqlex.getErrorCode() + ", "
                   + "State=" + sqlex.getSQLState() + "\r\n");
         bError = true;
      }
      // Cleared regardless of the close outcome, so the statement reference never outlives this
      // call.
      ps0 = null;

      if(bError || !closeConnections()) throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException
   {
      // The block count must be exactly one, since there is a single query; otherwise code 6 is
      // thrown.
      if(vArguments.size() != 1)
      {
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      }

      // Failing to get a pooled connection aborts before any SQL is built.
      if(!openConnections()) throw new SQLException(strError);


      // The first placeholder binds ID_DOCUM and the second ID_TIPO_ENTIDAD. There is no ORDER BY,
      // so the query fixes no row order.
      String sQueryToken0 = "SELECT   CENMAN_PERSONAL.ID_PERSONAL AS ID_ENTIDAD ,   CENMAN_PERSONAL.COD_PERSONAL ,   " +
    		  "CENMAN_PERSONAL.NOMBRE ,   CENBDT_TRASLATE_VIEWID('M06', 'DES', CENMAN_PERSONAL.COD_ESTADO, 'LAN_i18N')"
    		  + " AS ESTADO   FROM   CENMAN_PERSONAL ,   CENBDT_V_DOC_ENTIDADES_DOCUM   " +
    		  		"WHERE   CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?   " +
    		  		"AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?   AND CENMAN_PERSONAL.ID_PERSONAL = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD";
      // For user language "en", the 'LAN_i18N' argument becomes 'EN'.
      sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

      // The browse mode chosen by execute sets the result set type, such as forward-only by
      // default.
      ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      // With 0, JDBC imposes no limit on rows returned.
      ps0.setMaxRows(0);
   }

   public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){

       // This guard avoids an endless loop, since indexOf of an empty pattern always succeeds at
       // startIdx.
       if ( aOldPattern.equals("") ) {return aInput;}
       StringBuffer result = new StringBuffer();
       int startIdx = 0;
       int idxOld = 0;
       // Each occurrence is swapped in turn, and text between matches is copied unchanged.
       while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          // grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring(startIdx, idxOld) );
          // add aNewPattern to take place of aOldPattern
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length(); //reset the startIdx to just after the current match, to see if there are any further matches
       }
       result.append( aInput.substring(startIdx) ); // the final chunk will go to the end of aInput
       return result.toString();
   }
   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();
      // A connection is requested only when the caller supplied none and none is held yet.
      if(!bSetConnection)
      {
         try
         {
            if (conndbcenman == null) {
               conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_PERSONAL_METHOD");
            
            }
         }
         catch(Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();
      // A caller-supplied connection is left untouched; only a pooled one is handed back.
      if(!bSetConnection)
      {
         try
         {
            if (conndbcenman != null) {
               refPool.freeConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_PERSONAL_METHOD",conndbcenman);
            }
         }
         catch(Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // This is cleared even on failure, so a later openConnections fetches a fresh connection.
         conndbcenman = null;
       }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
       try
       {
          Vector vResultSetAux = new Vector(1);
          Vector vQueryArgument;
          Vector vResultSetQuery;


          // Exactly two values are required in the single argument block, or code 1 is thrown.
          vQueryArgument = (Vector)vArguments.get(0);
          if(vQueryArgument.size() != 2)
          {
             throw new GcqsQuerySystemException(1,"Invalid number of arguments");
          }
          // Values go through Double, so "7.0" and "7.8" both bind 7; unparsable input yields code
          // -2.
          ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
          ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
          vResultSetQuery = new Vector(2);
          vResultSetQuery.add(0,"CENMAN_DOC_ENTITIES_TYPE_PERSONAL_QUERY");
          // The open ResultSet is returned to callers and stays valid until the statement is
          // closed.
          vResultSetQuery.add(1,ps0.executeQuery());
          vResultSetAux.add(0,vResultSetQuery);
          // The stored result changes only when the query succeeds.
          vResultSet = vResultSetAux;
          return true;
       }
       catch(SQLException sqlex)
       {
          // Database failures become code -1; other exceptions, such as NumberFormatException,
          // become -2.
          throw new GcqsQuerySystemException(-1,sqlex.toString());
       }
       catch(GcqsQuerySystemException ex)
       {
          throw ex;
       }
       catch(Exception ex)
       {
          throw new GcqsQuerySystemException(-2,ex.toString());
       }
   }


}
