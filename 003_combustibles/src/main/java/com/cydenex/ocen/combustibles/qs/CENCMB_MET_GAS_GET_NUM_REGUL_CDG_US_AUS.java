/*
 * Counts rows of CENCMB_CDG whose REGUL_CDG is set and non-zero, whose FECHA_CDG falls within an
 * inclusive day range, and whose supply unit or grouped supply unit is in caller-supplied lists.
 * Arguments arrive through init or the three-argument execute. prepare then validates them,
 * obtains a connection and binds them into a statement whose IN lists are sized to the arrays.
 * executeQuerys runs the statement and stores the single result set under its query name for
 * getResultSet and getResults. The connection comes from the shared pool under "dbcencom" unless
 * setConnection supplied one, which is then never returned to the pool here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_GET_NUM_REGUL_CDG_US_AUS implements IExecutorMethod
{
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Once true, openConnections and closeConnections leave conndbcencom alone, so a
    * caller-supplied connection stays in the caller's hands.
    */
   private boolean bSetConnection = false;
   private PreparedStatement ps = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }
   public void setConnection(Connection conn)
   {
      if (conn != null)
      {
         // Any pooled connection is released here, while bSetConnection is still false, so it is
         // not lost when the external one replaces it.
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      // One zero entry for the single query this method runs.
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENCMB_QRY_GAS_GET_NUM_REGUL_CDG_US_AUS"))
      {
         // Requires a successful execute first, because vResultSet is null until then; each stored
         // entry is a pair of query name and ResultSet.
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      throw new NameNotFoundException(13/*_RS_QUERY*/,strQueryName);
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
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1/*_SQLE*/,ex.toString());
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
         // Closing first drops the previous statement and returns a pooled connection, so prepare
         // starts from a fresh one.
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
         throw new GcqsQuerySystemException(-1/*_SQLE*/, ex.toString());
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
      // Close Prepare statements
      try
      {
         if (ps != null)
         {
            ps.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError = new String(strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n");
         bError = true;
      }
      ps = null;
      // Because of the short-circuit, closeConnections runs only when the statement closed without
      // error; otherwise the SQLException is thrown at once.
      if (bError || !closeConnections())
      {
         throw new SQLException(strError);
      }
   }
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Exactly one argument block is expected, matching the single query.
      if (vArguments.size() != 1)
      {
         throw new GcqsQuerySystemException(6/*_ARGS_BLOCKS_DIFF_NUM_QUERY*/,"Arguments blocks and number queries do not match");
      }
      if (!openConnections())
      {
         throw new SQLException(strError);
      }
      Vector vQueryArgument = null;
      boolean bArrayExpected = false;
      vQueryArgument = (Vector)vArguments.get(0);
      // The block holds, in order, the start date and end date as 'YYYY-MM-DD' text, then the
      // supply-unit array and the grouped supply-unit array.
      if (vQueryArgument.size() != 4)
      {
         throw new GcqsQuerySystemException(1/*_INVALID_NUM_ARGS*/,"Invalid number of arguments");
      }
      try
      {
         // The dates and the supply units are bound as statement parameters
         bArrayExpected = false;
         String strFechaIni = String.valueOf((String)vQueryArgument.get(0));
         bArrayExpected = false;
         String strFechaFin = String.valueOf((String)vQueryArgument.get(1));
         bArrayExpected = true;
         String[] arrUnidades = (String[])vQueryArgument.get(2);
         // An empty array would produce "IN ()", which is not valid SQL, so it is rejected with
         // code 19 before the statement is built.
         if(arrUnidades.length==0)
         {
            throw new GcqsQuerySystemException(19/*_EMPTY_ARRAY*/,"Empty arrays not allowed");
         }
         bArrayExpected = true;
         String[] arrUnidadesAgrup = (String[])vQueryArgument.get(3);
         if(arrUnidadesAgrup.length==0)
         {
            throw new GcqsQuerySystemException(19/*_EMPTY_ARRAY*/,"Empty arrays not allowed");
         }
         // Each IN list gets one placeholder per array element. With two units and one grouped
         // unit, the dates bind at 1 and 2, the units at 3 and 4, and the grouped unit at 5.
         ps = (PreparedStatement)conndbcencom.prepareStatement("SELECT COUNT(1) AS NUM_REGUL_CDG FROM CENCMB_CDG "+
           "  WHERE (REGUL_CDG IS NOT NULL AND REGUL_CDG <> 0) "+
           "  AND FECHA_CDG BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') "+
           "  AND (N_UNIDAD_SUMIN IN ("+buildPlaceholders(arrUnidades.length)+") OR N_UNIDAD_SUMIN_AGRUP IN ("+buildPlaceholders(arrUnidadesAgrup.length)+"))");
         // Zero means no row limit in JDBC, which fits a query that returns a single count row.
         ps.setMaxRows(0);
         // nIndex walks the placeholders in text order, so the binding order must stay dates, then
         // units, then grouped units.
         int nIndex = 1;
         ps.setString(nIndex++, strFechaIni);
         ps.setString(nIndex++, strFechaFin);
         for (int i = 0; i < arrUnidades.length; i++)
         {
            ps.setString(nIndex++, arrUnidades[i]);
         }
         for (int i = 0; i < arrUnidadesAgrup.length; i++)
         {
            ps.setString(nIndex++, arrUnidadesAgrup[i]);
         }
      }
      catch (ClassCastException ex)
      {
         // Code 11 when an array was expected at the failing cast, code 12 when a plain string
         // was.
         throw new GcqsQuerySystemException(bArrayExpected ? 11/*_ARRAY_EXPECTED*/ : 12/*_PRIMITIVE_EXPECTED*/, (bArrayExpected ? "An array value" : "A primitive value")+" was expected");
      } // try
   }
   private static String buildPlaceholders(int nCount)
   {
      // Joins question marks with ", ": 3 gives "?, ?, ?", 1 gives "?", 0 gives an empty string.
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < nCount; i++)
      {
         sb.append(i == 0 ? "?" : ", ?");
      }
      return sb.toString();
   }
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      // Nothing is opened for an external connection; otherwise a held pooled connection is reused
      // and a new one is fetched only when none is held.
      if (!bSetConnection)
      {
         try
         {
            if (conndbcencom == null)
            {
               conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_NUM_REGUL_CDG_US_AUS");
            }

         }
         catch(Exception excp)
         {
            strError = new String(strError+"Msg="+excp.getMessage()+"\r\n");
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
         try
         {
            if (conndbcencom != null)
            {
               refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_NUM_REGUL_CDG_US_AUS",conndbcencom);
            }

         }
         catch(Exception excp)
         {
            strError = new String(strError+"Msg="+excp.getMessage()+"\r\n");
            bOk = false;
         }
         // Cleared even when freeing fails, so the next openConnections asks the pool for a new
         // connection.
         conndbcencom = null;
      }
      return bOk;
   }
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENCMB_QRY_GAS_GET_NUM_REGUL_CDG_US_AUS");
         // vResultSet is replaced only after executeQuery returns, so a failed run leaves any
         // earlier results in place.
         vResultSetQuery.add(1,ps.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         vResultSet = vResultSetAux;
      }
      catch (SQLException sqlex)
      {
         // SQL errors map to code -1 and any other exception maps to -2.
         throw new GcqsQuerySystemException(-1/*_SQLE*/, sqlex.toString());
      }
      catch (Exception ex)
      {
         throw new GcqsQuerySystemException(-2/*_OTHER_EXCEPTION*/, ex.toString());
      }
      return true;
   }
}
