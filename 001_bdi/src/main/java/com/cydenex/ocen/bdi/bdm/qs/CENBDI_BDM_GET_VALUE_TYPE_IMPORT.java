/*
 * Runs one query on the dbcenbdi connection and returns its ResultSet open: it reads
 * COD_IMPORT_MEDIDA, COD_TIPO_MEDIDA, F_MODIFICABLE, F_PROTEGIDA and COD_UNIDAD from
 * CENBDM_MEDIDAS for rows whose COD_MEDIDA is in a String array the caller supplies. A caller can
 * call init and then execute, or pass the method name and arguments straight to the three-argument
 * execute. Both routes go through prepare, which checks the argument blocks, opens a connection
 * and builds the statement. executeQuerys then runs it and stores the result for getResultSet and
 * getResults. The connection comes from the shared Pool unless setConnection supplied one, and
 * closeStatements closes the statement and gives a pooled connection back.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

/**
 * CENBDI_BDM_GET_VALUE_TYPE_IMPORT
 *
 * CENBDI_BDM_GET_VALUE_TYPE_IMPORT
 */

public class CENBDI_BDM_GET_VALUE_TYPE_IMPORT implements IExecutorMethod
{
   /**
    * Error text built by openConnections, closeConnections and closeStatements; each starts it
    * afresh, and it becomes the message of the SQLException that follows a failure.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector  vArguments = null;
   /**
    * Null until a run succeeds; then a one-element Vector whose block 0 is a Vector holding the
    * query name at index 0 and the open ResultSet at index 1.
    */
   private Vector  vResultSet =null;

   /**
    * Once true, the object never takes or frees a pool connection again, so the caller keeps
    * ownership of the connection passed to setConnection.
    */
   private boolean bSetConnection = false;
 
   // CENBDI_BDM_GET_VALUE_TYPE_IMPORT 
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
         // Runs while bSetConnection is still false, so a connection borrowed from the pool is
         // handed back before it is replaced; setting the flag first would skip that release. A
         // null argument changes nothing.
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      
      // A single entry of 0, matching the setMaxRows(0) in prepare, where 0 means no row limit
      // under JDBC.
      vMaxNumberOfRecords.add(0, new Integer(0));	      				
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Only this query's own name is accepted; any other name gives NameNotFoundException code
      // 13. The lookup reads vResultSet, so it depends on an earlier successful execute.
      if(strQueryName.equals("CENBDI_BDM_GET_VALUE_TYPE_IMPORT"))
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
         // Unlike the three-argument form, this reuses the arguments set by init and does not
         // close the previous statement first.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         // SQL failures from prepare become code -1 with the exception text; query-system errors
         // pass through unchanged.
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
         // Under JDBC, closing the statement also closes the ResultSet it produced, and a pooled
         // connection is handed back here, so results from the previous run can't be read after
         // this point; prepare then borrows a connection again.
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
      
      // CENBDI_BDM_GET_VALUE_TYPE_IMPORT 
      try
      {
         if(ps0 != null) ps0.close();
      }
      catch (SQLException sqlex)
      {
         // Collects the message, vendor error code and SQLState for the exception thrown below.
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Cleared even when close failed, so a later call does not try to close the same statement
      // again.
      ps0 = null;
      

      // Because of the short-circuit, closeConnections runs only when the statement closed without
      // error; a failure to free the connection is then reported with that method's text.
      if(bError || !closeConnections()) throw new SQLException(strError);
   }
   
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      int nNumQueries = 1;
      // Exactly one argument block is required for the single query; a Vector holding two blocks
      // fails with code 6 before any connection is opened.
      if(vArguments.size() != nNumQueries)
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

      if(!openConnections()) throw new SQLException(strError);

      // CENBDI_BDM_GET_VALUE_TYPE_IMPORT (Index Block 0)
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Block 0 must hold one element: the String array of codes.
      if(vQueryArgument.size() != 1)
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  
      boolean bArrayExpected = false;

      
      try
      {
         PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
            "SELECT COD_IMPORT_MEDIDA,COD_TIPO_MEDIDA,F_MODIFICABLE,F_PROTEGIDA, COD_UNIDAD   FROM CENBDM_MEDIDAS    WHERE COD_MEDIDA IN (? )");

         // Set before the cast below, so a ClassCastException there is reported as code 11, "An
         // array value was expected".
         bArrayExpected=true;
         // An empty array is refused with code 19, since the IN list would then hold no values;
         // {"M1","M2"} passes, new String[0] does not.
         if(((String [])vQueryArgument.get(0)).length == 0 )
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         
         // The array goes to the template as its argument 0, and no parameters are bound later, so
         // the statement runs on the text getCompleteForm returns.
         ptSQL0.setArgumentArray(0,(String[])vQueryArgument.get(0),0);

         try
         {
            // nBrowseMode is not applied to this statement
            ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
            ps0.setMaxRows(0);
            
         }
         catch(NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
      }
      catch(ClassCastException ex) { throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),(bArrayExpected ? "An array value" : "A primitive value") + " was expected"); }
      
   }
   
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      
      if(!bSetConnection)
      {
         try
         {
            // A connection kept from an earlier run is reused rather than borrowed again.
            if(conndbcenbdi == null)
            {
               conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_GET_VALUE_TYPE_IMPORT");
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
               refPool.freeConnection("dbcenbdi","CENBDI_BDM_GET_VALUE_TYPE_IMPORT",conndbcenbdi);
            }
         }
         catch(Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even when freeing failed, so the next openConnections borrows a new connection.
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
         
         // CENBDI_BDM_GET_VALUE_TYPE_IMPORT (Index Block 0)
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDM_GET_VALUE_TYPE_IMPORT");
            // Stored open; it stays readable until closeStatements closes ps0.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

         // End CENBDI_BDM_GET_VALUE_TYPE_IMPORT
               
         // Sets Output Vector
         vResultSet = vResultSetAux;
         return true;

      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch (Exception ex)
      {
         // SQL failures become code -1, and any other exception becomes code -2.
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }
   
}
