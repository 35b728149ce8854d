/*
 * Runs one read-only SELECT on the pooled "dbcencom" database. For one CENCMB_FACT_MULTICONC_PADRE
 * id, it lists each CENCMB_FACTURAS row reached through CENCMB_FACT_MULTICONC_HIJA whose FEC_REGUL
 * is null on both the bill and its HIJA row, with the unit state, COD_TIPO_REVISION and a count of
 * CENCMB_MARCOS_ENTREGA rows. Arguments come from init or the three-argument execute. The execute
 * methods call prepare, which checks the blocks, opens a connection and builds the statement, and
 * then executeQuerys binds the id and stores the open ResultSet. closeStatements ends a run by
 * releasing the statement and any pooled connection.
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

public class CENCMB_CHECK_BILL_MULTIC_CAN_BE_REGUL implements IExecutorMethod
{
   private String		      strError = null;
   private String		      strMethodName = null;
   /**
    * A Vector of argument blocks; this query takes exactly one block, itself a Vector holding one
    * String.
    */
   private Vector		   vArguments = null;
   /**
    * Holds one entry, a two-element Vector of the query name and the open ResultSet, replaced on
    * each successful run.
    */
   private Vector		   vResultSet = null;
   /**
    * Once true, the connection came from setConnection and is never taken from or returned to the
    * pool here.
    */
   private boolean		   bSetConnection = false;
   private PreparedStatement	   ps = null;
   private Pool	refPool = Pool.getInstance();
   /**
    * Either a pooled connection fetched lazily by openConnections or one supplied through
    * setConnection.
    */
   private Connection conndbcencom = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn)
   {
      // A null argument is ignored and pooled mode stays in place; a pooled connection already
      // held is freed first so it is not lost when replaced.
      if (conn != null)
      {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      // Zero, as with setMaxRows(0) in prepare, means no row limit.
      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Only the name stored by executeQuerys matches, and any other name throws
      // NameNotFoundException; this must follow a successful execute, since vResultSet starts
      // null.
      if (strQueryName.equals("CENCMB_CHECK_BILL_MULTIC_CAN_BE_REGUL"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);

      throw new NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      // Does not close an earlier statement and runs with the arguments given to init.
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
         // Closing first frees the previous statement, and by JDBC that also closes its ResultSet,
         // so an earlier run's rows must be read before this call.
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
         // ps is null before the first prepare and after a previous close.
         if (ps != null)
            ps.close();
      }
      catch (SQLException excp)
      {
         strError +=  "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State="+ excp.getSQLState() + "\r\n";
         bError = true;
      }

      ps = null;

      // The pooled connection is returned even when closing the statement failed, and either
      // failure raises an SQLException.
      if (bError || ! closeConnections())
         throw new SQLException(strError);
   }


   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Error code 6 when the caller sends anything but one argument block.
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      if (!openConnections())
         throw new SQLException(strError);
      ps = conndbcencom.prepareStatement(
"SELECT " +
"  FACTURAS.N_FACTURAS, " +
"  FACTURAS.N_UNIDAD_SUMIN, " +
"  US.COD_ESTADO, " +
"  (SELECT PREV.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = FACTURAS.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION, " +
"  (SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA WHERE US.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN) AS NUM_MARCOS " +
"  FROM " +
"  CENCMB_FACTURAS FACTURAS, " +
"  CENCMB_FACT_MULTICONC_HIJA HIJA, " +
"  CENCMB_FACT_MULTICONC_PADRE PADRE, " +
"  CENCMB_UNIDAD_SUMIN US " +
"  WHERE " +
"  FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND " +
"  HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND " +
"  PADRE.N_FACT_MULTICONC_PADRE = ? AND " +
"  FACTURAS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
"  HIJA.FEC_REGUL IS NULL AND FACTURAS.FEC_REGUL IS NULL",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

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
            // Reuses a held connection instead of taking a second one from the pool.
            if (conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom","CENCMB_CHECK_BILL_MULTIC_CAN_BE_REGUL");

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
               refPool.freeConnection("dbcencom","CENCMB_CHECK_BILL_MULTIC_CAN_BE_REGUL",conndbcencom);

         }
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared so the next openConnections fetches a fresh pooled connection.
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
         // Error code 1 when the block does not hold exactly one value.
         if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

         // Parsing through Double accepts decimal text and truncates it, so "42.9" binds 42;
         // non-numeric text throws NumberFormatException, which is reported as code -2.
         ps.setLong(1, (new Double ((String)vQueryArgument.get(0))).longValue());

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_CHECK_BILL_MULTIC_CAN_BE_REGUL");
         // The ResultSet stays tied to ps until closeStatements closes it.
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
         throw new GcqsQuerySystemException(-2, ex.toString());
      }

   }

}
