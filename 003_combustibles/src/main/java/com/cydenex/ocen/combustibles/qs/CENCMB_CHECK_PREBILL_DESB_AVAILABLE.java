/*
 * Runs one read-only SELECT on the pooled "dbcencom" database. For one CENCMB_UNIDAD_SUMIN id and
 * date, it reports whether the CENCMB_CDG row's DESB_ACUMULADO exceeds a given percentage of the
 * contract's CANT_MAX_DIARIA, as a single 1 or 0 column. It returns one row per matching
 * CENCMB_CONT_ENTREGAS row of the unit's contract. The execute methods call prepare to check the
 * argument blocks, open a connection and build the statement, and then executeQuerys binds the
 * three arguments and stores the ResultSet. The result is read by name through getResultSet and
 * released with closeStatements.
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

public class CENCMB_CHECK_PREBILL_DESB_AVAILABLE implements IExecutorMethod
{
   private String		      strError = null;
   private String		      strMethodName = null;
   /**
    * One block of three Strings: the percentage, the unit id and a YYYY-MM-DD date.
    */
   private Vector		   vArguments = null;
   private Vector		   vResultSet = null;
   /**
    * Marks an externally supplied connection, which this class never frees.
    */
   private boolean		   bSetConnection = false;
   private PreparedStatement	   ps = null;
   private Pool	refPool = Pool.getInstance();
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
         // Returns any pooled connection still held before switching to the caller's connection.
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Matches only the name stored by executeQuerys; any other name throws
      // NameNotFoundException.
      if (strQueryName.equals("CENCMB_CHECK_PREBILL_DESB_AVAILABLE_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);

      throw new NameNotFoundException(13, strQueryName);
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
         // Closes the prior statement and its ResultSet before rebinding, so earlier results must
         // already be consumed.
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

      try
      {
         if (ps != null)
            ps.close();
      }
      catch (SQLException excp)
      {
         strError +=  "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State="+ excp.getSQLState() + "\r\n";
         bError = true;
      }

      ps = null;

      // Returns the pooled connection even if closing ps failed; either problem is raised as an
      // SQLException.
      if (bError || ! closeConnections())
         throw new SQLException(strError);
   }


   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Error code 6 for anything but a single argument block.
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      if (!openConnections())
         throw new SQLException(strError);
      // The percentage is bound as a one-row DUAL subquery so it can appear in the select list.
      // The column is 1 only when DESB_ACUMULADO strictly exceeds PORCENTAJE percent of
      // CANT_MAX_DIARIA, with nulls read as 0. With 10 and 500 the threshold is 50, so 60 gives 1
      // and 50 gives 0. No row comes back when CENCMB_CDG has nothing for that unit on that date.
      ps = conndbcencom.prepareStatement(
"" +
"SELECT " +
"  DECODE(SIGN(NVL(CENCMB_CDG.DESB_ACUMULADO,0) - (PORCENTAJE*NVL(CANT_MAX_DIARIA,0)/100)),1,1,0) AS PREBILL_DESB_AVAILABLE " +
"  FROM " +
"  CENCMB_UNIDAD_SUMIN, " +
"  CENCMB_CONT_ENTREGAS, " +
"  CENCMB_CDG, " +
"  (SELECT ? AS PORCENTAJE FROM DUAL) CENCMB_PORCENTAJE " +
"  WHERE " +
"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? " +
"  AND " +
"  CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
"  AND " +
"  CENCMB_CDG.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
"  AND " +
"  CENCMB_CDG.FECHA_CDG = TO_DATE(? ,'YYYY-MM-DD')",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      ps.setMaxRows(0);
   }


   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();

      if (!bSetConnection)
      {
         try
         {	
            // Fetches from the pool only when no connection is held.
            if (conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom","CENCMB_CHECK_PREBILL_DESB_AVAILABLE");

         }
         catch (Exception excp)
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

      if (!bSetConnection)
      {
         try
         {
            if (conndbcencom != null)
               refPool.freeConnection("dbcencom","CENCMB_CHECK_PREBILL_DESB_AVAILABLE",conndbcencom);

         }
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared so a later openConnections fetches a fresh pooled connection.
         conndbcencom = null;
      }
      return bOk;
   }


   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)vArguments.get(0);
         // Error code 1 unless the block has exactly three values.
         if (vQueryArgument.size() != 3)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

         // The percentage keeps its fraction, so "12.5" binds 12.5. The unit id goes through
         // Double and is truncated, and the date text is passed unchanged to TO_DATE.
         ps.setDouble(1, new Double((String)vQueryArgument.get(0)).doubleValue());
         ps.setLong(2, (new Double ((String)vQueryArgument.get(1))).longValue());
         ps.setString(3, (String)vQueryArgument.get(2));

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_CHECK_PREBILL_DESB_AVAILABLE_QUERY");
         vResultSetQuery.add(1, ps.executeQuery());

         vResultSetAux.add(0, vResultSetQuery);

         vResultSet = vResultSetAux;

         return true;
      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (Exception ex)
      {
         // A NumberFormatException from either numeric argument ends up here as code -2.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }

   }

}
