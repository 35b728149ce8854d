/*
 * Looks up measure groups in CENBDM_GRUPOS_MEDIDAS by code, ignoring case, and keeps a group only
 * when a given element id is the group's NODO_APLICACION element or lies above it in the element
 * hierarchy. The matching rows come back as an open ResultSet. execute calls prepare to check the
 * block count, open a connection and prepare the statement, then executeQuerys binds the two
 * arguments, runs the query and stores the result for getResultSet and getResults. Connections
 * come from the shared Pool unless setConnection provided one, and closeStatements releases the
 * statement and any pooled connection.
 */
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
 * CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS
 *
 * CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS
 */

public class CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS implements IExecutorMethod
{
   /**
    * Error text that the open and close helpers reset and fill, used as the message of the
    * SQLException raised after a failure.
    */
   private String   strError = null;
   private String   strMethodName = null;
   private Vector   vArguments = null;
   /**
    * Null until a run succeeds; then one block holding the query name at index 0 and the open
    * ResultSet at index 1, the layout getResultSet reads.
    */
   private Vector   vResultSet =null;

   /**
    * While true, openConnections and closeConnections leave the connection alone, so the caller of
    * setConnection stays responsible for closing it.
    */
   private boolean bSetConnection = false;
 
   // CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS 
   private PreparedStatement ps0 = null;

   
   // External
   private Pool   refPool        = Pool.getInstance();
   // dbcenbdi
   private Connection conndbcenbdi = null;

   
   /**
    * Init on Executor Method System
    *
    * @param strMethod
    *    Method To Invoke
    * @param vArgumentValues
    *    Arguments to the Query System
    * @param lUserId
    *    User Identifier
    * @param strUserName
    *    User name
    * @param lProfileId
    *    Profile Identifier
    * @param strLanguage
    *    Language Selected
    * @param strCountry
    *    Country Selected
    */
   public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName      = strMethod;
      vArguments         = vArgumentValues;
   }

   /**
    * Sets Connection on Executor Method System
    *
    * @param conn
    *    Connection that overrides internal connection of the Executor Method
    */
   public void setConnection (Connection conn)
   {
      if (conn != null)
      {
         // Frees any pooled connection before the flag is set; in the other order,
         // closeConnections would skip the release.
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      
      // Holds 0, the same value prepare passes to setMaxRows, which JDBC treats as no limit.
      vMaxNumberOfRecords.add(0, new Integer(0));	      				
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Any name but this query's gives code 13; a match reads vResultSet, which is filled only by
      // a successful execute.
      if(strQueryName.equals("CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS"))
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
         // Uses the arguments from init and prepares a new statement without closing the one from
         // a previous run.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closes the old statement, and with it its ResultSet, and returns a pooled connection
         // before the new arguments are prepared.
         closeStatements();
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
         throw new GcqsQuerySystemException(-1, ex.toString());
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
      
      // CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS 
      try
      {
         if(ps0 != null) ps0.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Set to null even after a failed close, so the statement is not closed twice.
      ps0 = null;
      

      // When the statement close failed, short-circuit evaluation skips closeConnections and
      // throws with the statement's error text.
      if(bError || !closeConnections()) throw new SQLException(strError);
   }
   
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      int nNumQueries = 1;
      // One argument block is expected; its contents are checked later, in executeQuerys.
      if(vArguments.size() != nNumQueries)
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

      // The statement below takes nBrowseMode as its ResultSet type with read-only concurrency.
      // Its Oracle CONNECT BY clause starts at the element whose id equals the group's
      // NODO_APLICACION and steps to the row whose COD_FUNCIONAL equals the previous row's
      // COD_FUNCIONAL_PADRE. The group is kept when the bound id turns up on that walk.
      if(!openConnections()) throw new SQLException(strError);

      // CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS (Index Block 0)
      ps0 = conndbcenbdi.prepareStatement("SELECT * FROM CENBDM_GRUPOS_MEDIDAS GM WHERE UPPER(COD_GRUPO) = UPPER(? )   AND EXISTS (   SELECT 1 FROM CENBDE_ELEMENTOS   WHERE ID_SECUENCIAL_ELEMENTOS = ?   START WITH ID_SECUENCIAL_ELEMENTOS = GM.NODO_APLICACION CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE)",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);

   }
   
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      
      if(!bSetConnection)
      {
         try
         {
            // A connection left from an earlier call is kept instead of borrowing another.
            if(conndbcenbdi == null)
            {
               conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS");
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

      if(!bSetConnection)
      {
         try
         {
            if(conndbcenbdi != null)
            {
               refPool.freeConnection("dbcenbdi","CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS",conndbcenbdi);
            }
         }
         catch(Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Dropped even if freeing failed, so openConnections will borrow a new one.
         conndbcenbdi = null;
      }
      
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery;
         
         // CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS (Index Block 0)
         Vector vQueryArgument = (Vector)vArguments.get(0);
         // Checked after prepare has already opened the connection and prepared ps0, so a wrong
         // count leaves both in place until closeStatements; two values are needed, the group code
         // and the element id.
         if(vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  
         // Both sides of the comparison pass through UPPER, so "grp1" finds a group stored as
         // "GRP1".
         ps0.setString(1,((String)vQueryArgument.get(0)));
         // The id comes in as text, is parsed as a double and truncated to long: "42" binds 42 and
         // "42.9" also binds 42. Text that is not a number throws NumberFormatException, which the
         // last catch turns into code -2.
         ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
  
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS");
         // Stored open, so it can be read only until closeStatements closes ps0.
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);

         // End CENBDI_BDM_GROUP_MEASURES_BY_NODE_EXISTS
               
         // Sets Output Vector
         vResultSet = vResultSetAux;
         return true;

      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         // Rethrown as it is so the code 1 for a wrong argument count is not rewrapped as -2.
         throw ex;
      }
      catch (Exception ex)
      {
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }
   
}
