/*
 * Lists distinct fuel requests with the fuel type, subtype, fuel and supply numbers of their
 * deliveries, ordered by request start date. Deliveries must come from a given supply unit and
 * store, match a given N_CONT_SERVICIOS or have none, and fall within a date range. The request
 * must have COD_ESTADO 'CER', TIPO_SOLICITUD 'NOM', and a start date within that same range.
 * prepare checks that there is one argument block, opens a connection and compiles the fixed SQL
 * with the caller's browse mode. executeQuerys then checks and binds the five arguments, runs the
 * query and stores the result under its query name. Connections come from the "dbcencom" pool
 * unless setConnection supplied one, which this class never releases.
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

public class CENCMB_MET_GAS_GET_PAY_PREBILL_NOMINATIONS implements IExecutorMethod
{
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Set by setConnection; once true, the pool is bypassed both when opening and when releasing.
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
         // This is the last point at which closeConnections still frees a pooled connection, since
         // bSetConnection becomes true just after.
         closeConnections();
         conndbcencom = conn;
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
      if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY"))
      {
         // Only this query name is answered; any other name raises NameNotFoundException with code
         // 13, and a call before execute finds vResultSet null.
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      throw new NameNotFoundException(13/*_RS_QUERY*/,strQueryName);
   }
   public boolean execute() throws GcqsQuerySystemException
   {
      // Forward-only is the default, and here it reaches prepareStatement as the result-set type.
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
         // Resets the statement and the pooled connection before taking the new method name and
         // arguments; a failure while closing surfaces as code -1.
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
      // ps is nulled even when its close failed, so a later prepare never reuses it.
      ps = null;
      if (bError || !closeConnections())
      {
         throw new SQLException(strError);
      }
   }
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Only the block count is checked here; the count of values inside the block is checked
      // later in executeQuerys, after the statement has been prepared.
      if (vArguments.size() != 1)
      {
         throw new GcqsQuerySystemException(6/*_ARGS_BLOCKS_DIFF_NUM_QUERY*/,"Arguments blocks and number queries do not match");
      }
      if (!openConnections())
      {
         throw new SQLException(strError);
      }
      // Placeholders are 1 supply unit, 2 store, 3 N_CONT_SERVICIOS, 4 and 5 the delivery window,
      // and 6 and 7 the request start window. The delivery upper bound appends ' 23.59.59', so an
      // end date D includes deliveries up to 23:59:59 on D.
      ps = (PreparedStatement)conndbcencom.prepareStatement("SELECT DISTINCT "+
        "  CENCMB_PETICIONES_COMB.COD_PETICION , "+
        "  CENCMB_PETICIONES_COMB.FEC_INICIO , "+
        "  CENCMB_PETICIONES_COMB.FEC_FIN , "+
        "  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL , "+
        "  CENCMB_PETICIONES_COMB.COD_UNIDAD , "+
        "  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , "+
        "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "+
        "  CENCMB_ENTREGAS.N_COMBUSTIBLE , CENCMB_ENTREGAS.N_SUMIN "+
        "  FROM CENCMB_ENTREGAS , CENCMB_PETICIONES_COMB "+
        "  WHERE CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? "+
        "  AND CENCMB_ENTREGAS.COD_ALMACEN = ? "+
        "  AND (CENCMB_ENTREGAS.N_CONT_SERVICIOS = ? OR CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL) "+
        "  AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "+
        "  AND TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) "+
        "  AND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB "+
        "  AND CENCMB_PETICIONES_COMB.COD_ESTADO='CER' "+
        "  AND CENCMB_PETICIONES_COMB.TIPO_SOLICITUD='NOM' "+
        "  AND CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "+
        "  AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+
        "  ORDER BY FEC_INICIO ASC", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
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
            // A connection already held is reused; one is fetched only when none is held.
            if (conndbcencom == null)
            {
               conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_PAY_PREBILL_NOMINATIONS");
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
               refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_PAY_PREBILL_NOMINATIONS",conndbcencom);
            }

         }
         catch(Exception excp)
         {
            strError = new String(strError+"Msg="+excp.getMessage()+"\r\n");
            bOk = false;
         }
         // Cleared even when freeing fails, so the next open fetches a new connection.
         conndbcencom = null;
      }
      return bOk;
   }
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = null;
         vQueryArgument = (Vector)vArguments.get(0);
         // Five values: three numeric strings (supply unit, store, N_CONT_SERVICIOS), then start
         // and end dates as 'YYYY-MM-DD' text.
         if (vQueryArgument.size() != 5)
         {
            throw new GcqsQuerySystemException(1/*_INVALID_NUM_ARGS*/,"Invalid number of arguments");
         }
         // Each numeric string is parsed as a double and truncated to long, so "12.9" binds 12 and
         // "1e3" binds 1000. Non-numeric text raises NumberFormatException, which is reported as
         // code -2.
         ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
         ps.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
         ps.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
         // The same start and end dates fill both ranges: placeholders 4 and 5 for the delivery
         // timestamp and 6 and 7 for the request start date.
         ps.setString(4,(String)vQueryArgument.get(3));
         ps.setString(5,(String)vQueryArgument.get(4));
         ps.setString(6,(String)vQueryArgument.get(3));
         ps.setString(7,(String)vQueryArgument.get(4));

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY");
         vResultSetQuery.add(1,ps.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         vResultSet = vResultSetAux;
      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1/*_SQLE*/, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         // Rethrown unchanged so the argument-count error keeps its code instead of being wrapped
         // by the general catch below.
         throw ex;
      }
      catch (Exception ex)
      {
         // Anything else, such as a non-String argument failing its cast, becomes code -2.
         throw new GcqsQuerySystemException(-2/*_OTHER_EXCEPTION*/, ex.toString());
      }
      return true;
   }
}
