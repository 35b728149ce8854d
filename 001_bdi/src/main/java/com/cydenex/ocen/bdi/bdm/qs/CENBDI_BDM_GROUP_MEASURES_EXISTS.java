/*
 * Finds measure groups in CENBDM_GRUPOS_MEDIDAS whose COD_GRUPO equals a given code, ignoring
 * case, and returns the matching rows as an open ResultSet. execute runs prepare, which checks
 * there is one argument block, opens a connection and prepares the statement. executeQuerys then
 * binds the code, runs the query and stores the result for getResultSet and getResults. A
 * connection passed to setConnection replaces the shared Pool for the life of the object, and
 * closeStatements closes the statement and hands back any pooled connection.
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
 * CENBDI_BDM_GROUP_MEASURES_EXISTS
 *
 * CENBDI_BDM_GROUP_MEASURES_EXISTS
 */

public class CENBDI_BDM_GROUP_MEASURES_EXISTS implements IExecutorMethod
{
   /**
    * Reset and filled by openConnections, closeConnections and closeStatements, and used as the
    * message of the SQLException that a failure leads to.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector  vArguments = null;
   /**
    * Null until a successful run, then one block of query name and open ResultSet.
    */
   private Vector  vResultSet =null;

   /**
    * When true, the pool is never asked for a connection and the supplied one is never freed here.
    */
   private boolean bSetConnection = false;
 
   // CENBDI_BDM_GROUP_MEASURES_EXISTS 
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
         // Hands a pooled connection back while the flag is still false; afterwards
         // closeConnections would leave it alone.
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      
      // The 0 matches setMaxRows(0) in prepare, meaning no row limit in JDBC.
      vMaxNumberOfRecords.add(0, new Integer(0));	      				
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Names other than this query's give code 13; the lookup needs vResultSet, set only by a
      // successful execute.
      if(strQueryName.equals("CENBDI_BDM_GROUP_MEASURES_EXISTS"))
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
         // Runs with the arguments stored by init; the statement from any earlier run is not
         // closed first.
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
         // Closing the old statement also closes its ResultSet and returns a pooled connection, so
         // earlier results are gone once this runs.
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
      
      // CENBDI_BDM_GROUP_MEASURES_EXISTS 
      try
      {
         if(ps0 != null) ps0.close();
      }
      catch (SQLException sqlex)
      {
         // Records message, vendor error code and SQLState for the exception below.
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Nulled even when close failed, so it is not closed a second time.
      ps0 = null;
      

      // closeConnections is reached only if the statement closed cleanly, because of the
      // short-circuit.
      if(bError || !closeConnections()) throw new SQLException(strError);
   }
   
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      int nNumQueries = 1;
      // One block is required; a different count fails with code 6 before a connection is opened.
      if(vArguments.size() != nNumQueries)
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

      // The statement below is then prepared with nBrowseMode as its ResultSet type and read-only
      // concurrency; it compares UPPER of both sides, so case does not matter.
      if(!openConnections()) throw new SQLException(strError);

      // CENBDI_BDM_GROUP_MEASURES_EXISTS (Index Block 0)
      ps0 = conndbcenbdi.prepareStatement("SELECT * FROM CENBDM_GRUPOS_MEDIDAS WHERE UPPER(COD_GRUPO) = UPPER(? )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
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
            // Reuses a connection still held from an earlier run.
            if(conndbcenbdi == null)
            {
               conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_GROUP_MEASURES_EXISTS");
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
               refPool.freeConnection("dbcenbdi","CENBDI_BDM_GROUP_MEASURES_EXISTS",conndbcenbdi);
            }
         }
         catch(Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even after a failed release, so the next run borrows again.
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
         
         // CENBDI_BDM_GROUP_MEASURES_EXISTS (Index Block 0)
         Vector vQueryArgument = (Vector)vArguments.get(0);
         // Checked after the statement is prepared, so a wrong count fails with code 1 while the
         // connection and ps0 stay open until closeStatements.
         if(vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  
         // A non-String argument throws ClassCastException, which the last catch reports as code
         // -2.
         ps0.setString(1,((String)vQueryArgument.get(0)));
  
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENBDI_BDM_GROUP_MEASURES_EXISTS");
         // Left open for the caller; it is closed along with ps0 in closeStatements.
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);

         // End CENBDI_BDM_GROUP_MEASURES_EXISTS
               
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
         // Passed through unchanged so the argument-count code 1 survives the general catch.
         throw ex;
      }
      catch (Exception ex)
      {
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }
   
}
