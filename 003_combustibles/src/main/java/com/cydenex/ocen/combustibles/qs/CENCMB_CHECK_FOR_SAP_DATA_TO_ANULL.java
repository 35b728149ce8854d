/*
 * Runs one read-only SELECT on the pooled "dbcencom" database. It returns the
 * CENCMB_ENVIOS_SISTEMA_ECONOMIC rows of one COD_CENTRAL and one month whose
 * CENCMB_CONFIG_ENVIO_SIE has FLAG_ENVIO_SIST_ECON equal to 1. Each returned row also needs a
 * detail row with CIERRE_MENSUAL and RATIO_CONSUMO set to 1, the given COD_TIPO_DOCUMENTO, and the
 * highest N_RATIOS_CONSUMO recorded for that central in that month. As in the rest of this query
 * set, execute calls prepare to build the statement on an open connection, then executeQuerys
 * binds the three arguments and stores the ResultSet. Callers read it through getResultSet and
 * release everything with closeStatements.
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

public class CENCMB_CHECK_FOR_SAP_DATA_TO_ANULL implements IExecutorMethod
{
   private String		      strError = null;
   private String		      strMethodName = null;
   /**
    * One block of three Strings: COD_TIPO_DOCUMENTO, the central code, and a date written as
    * YYYY-MM-DD, in that order.
    */
   private Vector		   vArguments = null;
   private Vector		   vResultSet = null;
   /**
    * True once setConnection supplied the connection; pool calls are then skipped.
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
         // Frees a pooled connection before adopting the supplied one, so none is left checked
         // out.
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
      // The key carries a _QUERY suffix and must equal the name added in executeQuerys.
      if (strQueryName.equals("CENCMB_CHECK_FOR_SAP_DATA_TO_ANULL_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);

      throw new NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      // Runs with arguments from init and without closing any earlier statement.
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
         // Frees the previous statement, and so its ResultSet, before the new arguments are taken.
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

      // A failure to close ps or to return the pooled connection surfaces as an SQLException.
      if (bError || ! closeConnections())
         throw new SQLException(strError);
   }


   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Error code 6 unless there is exactly one argument block.
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      if (!openConnections())
         throw new SQLException(strError);
      // Both month tests format dates as MM/YYYY, so any day of the month matches. NVL makes a
      // null COD_CENTRAL match a bound "0", while a null flag never equals 1. With no
      // CENCMB_RATIOS_CONSUMO row for the central in that month, MAX yields null and no row is
      // returned.
      ps = conndbcencom.prepareStatement(
"SELECT  " +
" \t ENV.N_ENVIO_SISTEMA_ECONOMICO,  " +
" \t ENV.N_CONFIG_ENVIO_SIE,  " +
" \t ENV.MES   " +
" FROM  " +
" \t CENCMB_CONFIG_ENVIO_SIE CFG,  " +
" \t CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   " +
" WHERE   " +
" \t NVL(CFG.COD_CENTRAL,0) = ?  " +
" \t AND NVL(CFG.FLAG_ENVIO_SIST_ECON,0) = 1  " +
" \t AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE  " +
" \t AND TO_CHAR(ENV.MES,'MM/YYYY') = TO_CHAR(TO_DATE(? ,'YYYY-MM-DD'),'MM/YYYY')  " +
" \t AND EXISTS (  " +
" \t \t SELECT ENV_DET.N_ENVIO_SISTEMA_ECONOMICO  " +
" \t \t FROM CENCMB_ENVIOS_SISTEMA_ECON_DET ENV_DET  " +
" \t \t WHERE  " +
" \t\t ENV_DET.N_ENVIO_SISTEMA_ECONOMICO = ENV.N_ENVIO_SISTEMA_ECONOMICO  " +
" \t \t AND ENV_DET.CIERRE_MENSUAL = 1 AND ENV_DET.RATIO_CONSUMO = 1  " +
" \t \t AND ENV_DET.COD_TIPO_DOCUMENTO = ?  " +
" \t\t AND ENV_DET.N_RATIOS_CONSUMO = (SELECT MAX(RATIO.N_RATIOS_CONSUMO)  " +
" \t\t \t \t\t\t\t\t\t \t FROM CENCMB_RATIOS_CONSUMO RATIO  " +
" \t\t\t\t\t\t\t\t\t\t WHERE RATIO.COD_CENTRAL = ?  " +
" \t\t\t\t\t\t\t\t\t\t \t AND TO_CHAR(RATIO.FEC_RATIO,'MM/YYYY') = TO_CHAR(TO_DATE(? ,'YYYY-MM-DD'),'MM/YYYY')))",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // Zero leaves the row count unlimited.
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
            // Takes a pooled connection only when none is held yet.
            if (conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom","CENCMB_CHECK_FOR_SAP_DATA_TO_ANULL");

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
               refPool.freeConnection("dbcencom","CENCMB_CHECK_FOR_SAP_DATA_TO_ANULL",conndbcencom);

         }
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Only a pooled connection is dropped here; one from setConnection stays in place.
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
         // Error code 1 unless the block holds exactly three values.
         if (vQueryArgument.size() != 3)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

         // Five placeholders share three values. Argument 1 binds the first and fourth, argument 2
         // the second and fifth, and argument 0 the third, so reordering the SQL means changing
         // this mapping.
         ps.setString(1, (String)vQueryArgument.get(1));
         ps.setString(2, (String)vQueryArgument.get(2));
         ps.setString(3, (String)vQueryArgument.get(0));
         ps.setString(4, (String)vQueryArgument.get(1));
         ps.setString(5, (String)vQueryArgument.get(2));

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_CHECK_FOR_SAP_DATA_TO_ANULL_QUERY");
         // The ResultSet remains open on ps until closeStatements.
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
         // Other failures, such as a ClassCastException from an argument that is not a String,
         // become code -2.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }

   }

}
