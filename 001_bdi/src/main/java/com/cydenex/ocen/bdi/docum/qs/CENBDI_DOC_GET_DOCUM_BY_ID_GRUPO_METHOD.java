/*
 * Lists documents with the realization code EXT together with the users and groups linked to them.
 * The list is filtered to one group, or covers every group when the first argument is 0. init
 * stores the single argument block, and execute gets a pooled connection unless one was supplied,
 * then prepares and runs the statement and keeps the ResultSet. closeStatements releases the
 * statement and pooled connection afterwards. No language substitution takes place.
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

public class CENBDI_DOC_GET_DOCUM_BY_ID_GRUPO_METHOD implements IExecutorMethod
{
   private String       strError = null;
   private String       strMethodName = null;
   private Vector       vArguments = null;
   private Vector       vResultSet = null;
   private boolean      bSetConnection = false;
   private PreparedStatement ps0 = null;
   private Pool         refPool = Pool.getInstance();
   private Connection   conndbcenbdi = null;

   /**
    * Keeps only the method name and argument blocks. User, profile, language and country are
    * ignored, so a null language causes no failure here.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Any pooled connection goes back to the pool before the supplied one is stored. The caller
    * then stays responsible for closing it.
    */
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

   /**
    * The accepted name is CENBDI_DOC_GET_DOCUM_BY_ID_GRUPO, the label stored in vResultSet, not
    * the class name. Any other name gives code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENBDI_DOC_GET_DOCUM_BY_ID_GRUPO"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException(13,strQueryName);
   }
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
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
   public Vector getResults()
   {
      return vResultSet;
   }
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
      // Returns one row per user-document link. The first parameter acts as a switch: arguments
      // "0" and "7" make 0 = 0 true and return every group. Arguments "5" and "7" fail the first
      // test, so only rows with ID_GRUPO 7 pass. LIKE 'EXT' has no wildcard, so it matches only
      // the text EXT.
      String sQueryToken0 = "SELECT D.ID_DOCUM, D.COD_DOCUM, D.COD_REALIZ_DOCUM, D.TITULO_DOCUM, U.USER_ID, U.ID_GRUPO   "+
		"FROM CENBDT_DOCUMENTOS D, CENBDT_ASOCIACION_USU_DOC U   "+
		"WHERE U.ID_DOCUM = D.ID_DOCUM   "+
		"AND COD_REALIZ_DOCUM LIKE 'EXT'   "+
		"AND (0 = ? OR ID_GRUPO = ? )";
      // Statements preparations
      ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
   }
   /**
    * Fetches a connection only when no caller connection is set and none is held yet, so repeated
    * prepares reuse the connection already held.
    */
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
                   conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_DOC_GET_DOCUM_BY_ID_GRUPO_METHOD");
           }
           catch (Exception excp)
           {
               strError += "Msg="+excp.getMessage()+"\r\n";
               bOk = false;
           }
       }
       return bOk;
   }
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
                 refPool.freeConnection("dbcenbdi","CENBDI_DOC_GET_DOCUM_BY_ID_GRUPO_METHOD",conndbcenbdi);
           }
           catch (Exception excp)
           {
              strError += "Msg="+excp.getMessage()+"\r\n";
              bOk = false;
           }
           // Cleared even after a pool error, so the next openConnections asks the pool again.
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
         // -- [CENBDI_DOC_GET_DOCUM_BY_ID_GRUPO] ---------------------
         vQueryArgument = (Vector)vArguments.get(0);
         // Two values are expected, the switch value and then the group id.
         if (vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
         // Both values pass through Double and are truncated toward zero, so "3.9" binds 3.
         ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
         ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
         vResultSetQuery = new Vector(2); // Stores each query results and information
         vResultSetQuery.add(0,"CENBDI_DOC_GET_DOCUM_BY_ID_GRUPO");
         // The ResultSet is left open. It belongs to ps0 and closes when closeStatements closes
         // the statement.
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         // -- end [CENBDI_DOC_GET_DOCUM_BY_ID_GRUPO] ---------------------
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
