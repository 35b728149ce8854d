/*
 * Tells whether one document counts as a report. The query yields a row holding 1 for the given
 * document id when a report template exists for it, or when a form detail row stores that id as
 * text under the code read from the parameter table. Otherwise it yields no row, so the answer is
 * whether the ResultSet has any row, not the value in it. As with the other executors, init stores
 * the arguments and execute opens or reuses a connection, prepares and runs the statement and
 * keeps the live ResultSet. closeStatements then releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_ES_INFORME_EXCEL implements IExecutorMethod
{
   /**
    * Reset to an empty string at the start of each connection and cleanup step. It is then filled
    * with driver or pool messages that become the text of the SQLException thrown.
    */
   private String       strError = null;
   private String       strMethodName = null;
   private Vector       vArguments = null;
   private Vector       vResultSet = null;
   private boolean      bSetConnection = false;
   private String       strLanguageUser = null;
   private PreparedStatement ps0 = null;
   private Pool         refPool = Pool.getInstance();
   private Connection   conndbcenbdi = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn)
   {
      if (conn != null)
      {
         closeConnections(); // Close old connections
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENBDI_DOC_ES_INFORME_EXCEL"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException(13,strQueryName);
   }
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * Reuses the method name and arguments given to init and does no cleanup first. SQL errors are
    * rethrown as GcqsQuerySystemException with code -1.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      } 
      catch (SQLException ex) 
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      } 
   }
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * Cleanup runs first, so the old statement and pooled connection are released before the new
    * arguments replace the old ones. If cleanup fails, its SQLException becomes code -1 and
    * nothing new is prepared.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         closeStatements(); // Close old connections and statements
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }
   /**
    * Holds one element, a two-item vector of query name and ResultSet. It is null before the first
    * successful run.
    */
   public Vector getResults()
   {
      return vResultSet;
   }
   /**
    * Must run only after the ResultSet has been read, since closing a JDBC statement closes its
    * ResultSet. ps0 is cleared even when close fails. The pooled connection is released only when
    * the statement closed without error, because the || stops at the first true operand.
    */
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;
      try
      {
           if (ps0 != null)
              ps0.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError = true;
      }
      ps0 = null;
      if (bError || !closeConnections())
         throw new SQLException(strError);
   }
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      // Connect
      if (!openConnections())
         throw new SQLException(strError);
      // One bind parameter, the document id. TO_CHAR turns the id into text so it can be compared
      // with DES_IDI_SQL.
      String sQueryToken0 = "SELECT 1 AS ES_INFORME "+
		"FROM CENBDT_DOCUMENTOS D "+
		"  WHERE ID_DOCUM = ? AND   (EXISTS (SELECT 1 FROM CENBDT_INFORME_PLANTILLA WHERE ID_DOCUM = D.ID_DOCUM) OR    EXISTS (SELECT 1 FROM CENBDT_FOR_DET WHERE DES_IDI_SQL = TO_CHAR(D.ID_DOCUM) AND COD_SUB_ELEM = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 2324)) )";
      // Statements preparations
      sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
      // CONCUR_READ_ONLY means rows cannot be updated through the ResultSet. setMaxRows(0) leaves
      // the row count unlimited.
      ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
   }
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
   {
      if ( aOldPattern.equals("") )
        return aInput;

      StringBuffer result = new StringBuffer();
      int startIdx = 0, idxOld = 0;
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
      {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx) );
      return result.toString();
   }
   private boolean openConnections()
   {
       boolean bOk = true;
       strError = new String();
       if (!bSetConnection)
       {
           // conndbcenbdi
           try
           {
               if (conndbcenbdi == null)
                   conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_DOC_ES_INFORME_EXCEL");
           }
           catch (Exception excp)
           {
               strError += "Msg="+excp.getMessage()+"\r\n";
               bOk = false;
           }
       }
       return bOk;
   }
   /**
    * Does nothing and returns true when the caller supplied the connection. Otherwise the field is
    * cleared even if the pool fails, so the next open asks the pool again.
    */
   private boolean closeConnections()
   {
       boolean bOk = true;
       strError = new String();
       if (!bSetConnection)
       {
           // conndbcenbdi
           try
           {
              if (conndbcenbdi != null)
                 refPool.freeConnection("dbcenbdi","CENBDI_DOC_ES_INFORME_EXCEL",conndbcenbdi);
           }
           catch (Exception excp)
           {
              strError += "Msg="+excp.getMessage()+"\r\n";
              bOk = false;
           }
           conndbcenbdi = null;
       }
       return bOk;
   }
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         // Method execution
         Vector vResultSetAux = new Vector(1); // Final result set vector
         Vector vQueryArgument = null;
         Vector vResultSetQuery = null;
         // -- [CENBDI_DOC_ES_INFORME_EXCEL] ---------------------
         vQueryArgument = (Vector)vArguments.get(0);
         // Exactly one value, the document id, is expected. Any other count fails with code 1
         // before anything is bound.
         if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
         // Given "1005" or "1005.0", the bound value is 1005. Text that is not a number fails here
         // and is reported as code -2 by the last catch.
         ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
         vResultSetQuery = new Vector(2); // Stores each query results and information
         vResultSetQuery.add(0,"CENBDI_DOC_ES_INFORME_EXCEL");
         // The ResultSet stays open and tied to ps0, so it is valid only until closeStatements
         // runs.
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         // -- end [CENBDI_DOC_ES_INFORME_EXCEL] ---------------------
         vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex) 
      {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      } 
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      } 
      catch (Exception ex) 
      {
         throw new GcqsQuerySystemException(-2,ex.toString());
      } 
   }
};
