package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * <p>Query System Executor Method: CENBDM_MET_MEDIDAS_CALC_AUTO</p>
 */
public class CENBDM_MET_MEDIDAS_CALC_AUTO implements IExecutorMethod {

   //********* Error Messages **********+
   private String strError = null;

   //*** General ***+
   private String strMethodName = null;
   /**
    * Must hold exactly one argument block, whose inner vector holds four String values.
    */
   private Vector vArguments = null;
   /**
    * Null until the first successful executeQuerys. After that it is [[query name, open
    * ResultSet]].
    */
   private Vector vResultSet = null;

   //*** Connections ***//
   private boolean bSetConnection = false;

   //*** Querys variables ***//
   private PreparedStatement ps0 = null;

   //*** dbcenbdi connection ***//
   private Pool refPool = Pool.getInstance();
   /**
    * Pooled unless supplied by setConnection. A supplied connection is never freed or nulled here.
    */
   private Connection conndbcenbdi = null;


   /**
    * Constructor of CENBDM_MET_MEDIDAS_CALC_AUTO
    */
   public CENBDM_MET_MEDIDAS_CALC_AUTO() {
   }


   /**
    * Initialize the executor method.
    *
    * @param strMethod Method Name called.
    * @param vArgumentValues Method Arguments.
    * @param lUserId Login User identifier.
    * @param strUserName Login User identifier.
    * @param lProfileId Login Role or group identifier.
    * @param strLanguage Language code of local used.
    * @param strCountry Country code of local used.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String
                    strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }


   /**
    * Include a connection or transaction in the transaction
    *
    * @param conn Connection
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         // Releases any pooled connection first. It must precede setting bSetConnection, after
         // which closeConnections does nothing.
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   }


   /**
    * Return Max Number of Records for each query of CENBDM_QRY_MEDIDAS_CALC_AUTO
    *
    *
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      // 0 for the single query, matching setMaxRows(0), which means no row limit.
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }


   /**
    * Return the resultset identifying by query name.
    *
    * @param strQueryName Qeury SQL name.
    * @throw NameNotFoundException error in method
    * @return resultset identifying
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENBDM_QRY_MEDIDAS_CALC_AUTO")) {
         // Only valid after a successful execute. The ResultSet closes when closeStatements closes
         // ps0, so it must be read before that call.
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }
      throw new NameNotFoundException(13L, strQueryName);
   }


   /**
    * Execute the conection to dbcenbdi.
    *
    * @return true    executed
    * @see ResultSet
    */
   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Execute the conection to dbcenbdi with a especify resultset.
    *
    * @param nBrowseMode ResultSet mode
    * @return true    executed
    * @see ResultSet
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Argument errors keep their codes (6 or 1), while SQL and connection failures become
         // code -1.
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }


   /**
    * Execute the conection to dbcenbdi initializing with a specified alternative
    * method name and arguments.
    *
    * @param strMethod          Method Name in alternative case.
    * @param vArgumentsParam    Arguments in alternative case.
    * @return true    executed
    * @see ResultSet
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Execute the conection to dbcenbdi initializing with a specified alternative
    * method name and arguments with a especify resultset mode.
    *
    * @param strMethod          Method Name in alternative case.
    * @param vArgumentsParam    Arguments in alternative case.
    * @param nBrowseMode        ResultSet mode.
    * @return true    executed
    * @see ResultSet
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closes the previous statement and any pooled connection, so prepare below opens one
         // again.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      }catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }

   /**
    * Return the result set.
    *
    * @return vResultSetQuery
    */
   public Vector getResults() {
      return vResultSet;
   }


   /**
    * Close the statements and connections.
    *
    * @exception SQLException
    */
   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;
      try {
         if (ps0 != null) ps0.close();
      }catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
            "\r\n";
         bError = true;
      }
      // Cleared even if close failed, so the next prepare never reuses it.
      ps0 = null;

      // Throws if either the statement close or the connection release failed, after both have
      // been attempted.
      if (bError || !closeConnections()) throw new SQLException(strError);
   }


   /////////// Class private methods //////////

   /**
    * Prepare Query Statement
    *
    * @param nBrowseMode Cursor type: ResultSet Constants
    * @exception SQLException Error preparing statement.
    * @exception GcqsQuerySystemException Error arguments.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      //*** Check the Block Argument ***//
      if (vArguments.size() != 1) {
         // Exactly one block is required, and this is checked before a connection is taken.
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }
      //*** Connect ***//
      if (!openConnections()) throw new SQLException(strError);
      // Selects Cenbdm_Medidas_Disp rows for one COD_MEDIDA_DISP whose calculated measure has the
      // bound COD_TIPO_RECALCULO. Each row's FECHA_DESDE must not be after the bound date, and its
      // FECHA_HASTA, or a substitute date when FECHA_HASTA is null, must not be before it.
      ps0 = conndbcenbdi.prepareStatement(
                  "select D.COD_MEDIDA_DISP, D.COD_MEDIDA_CALC, D.FECHA_DESDE, D.COD_DESVIACION,  "+
                  " D.FEC_HOR_ACT, D.COD_USUARIO_ACT, D.OPTIMIST_LOCK, D.FECHA_HASTA, D.F_ACTIVO, "+
                  "D.F_GENER_REG, D.F_MED_BASE_CALC   "+
                  "from Cenbdm_Medidas_Disp D, Cenbdm_medidas M   "+
                  "where D.COD_MEDIDA_DISP = ?   "+
                  "AND D.COD_MEDIDA_CALC = M.COD_MEDIDA   "+
                  "AND M.COD_TIPO_RECALCULO = ?   "+
                  "AND D.FECHA_DESDE <= CAST(? AS DATE)   "+
                  "AND NVL(D.FECHA_HASTA, CAST(? AS DATE) ) >= CAST(? AS DATE)",
                  nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      //*** Disable maximum of records for the statements ***//
      ps0.setMaxRows(0);
   }

   /**
    * Open Pool Connection for dbcenbdi
    *
    * @return true    Connected
    *         false   No Connected, see strError
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();

      //*** Connection to dbcenbdi ***//
      if (!bSetConnection) {
         try {
            // Only goes to the pool when no connection is held, so repeated prepare calls reuse
            // one connection.
            if (conndbcenbdi == null)
               conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MET_MEDIDAS_CALC_AUTO");
         } catch (Exception excp) {
            // Not thrown here; prepare raises a SQLException from strError when this returns
            // false.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }


   /**
    * Close dbcenbdi connection.
    *
    * @return true    Close Connected
    *         false   Close Connected, see strError
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      //*** Connection to dbcenbdi ***//
      if (!bSetConnection) {
         try {
            if (conndbcenbdi != null){
               refPool.freeConnection("dbcenbdi", "CENBDM_MET_MEDIDAS_CALC_AUTO", conndbcenbdi);
            }
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Nulled even on a failed release, so the next openConnections asks the pool again.
         conndbcenbdi = null;
      }

      return bOk;
   }


   /**
    * Execute Querys 0.
    *
    *
    * @return true    Execution OK.
    * @exception GcqsQuerySystemException
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {

      try {
         //*** Create the result set vector ***//
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = null;

         //*** Bind the arguments in Query 0 ***//
         vQueryArgument = (Vector) vArguments.get(0);
         // The four values are the measure code, the recalculation type and two date strings.
         if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         //*** Set arguments in the statement ***+
         ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
         // Argument 1 is bound unchanged to COD_TIPO_RECALCULO.
         ps0.setString(2, (String) vQueryArgument.get(1));
         // Placeholders 3 and 5 both take argument 3, and placeholder 4 takes argument 2. Argument
         // 2 therefore only counts for rows whose FECHA_HASTA is null.
         ps0.setTimestamp(3, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(3)).getTime()));
         ps0.setTimestamp(4, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
         ps0.setTimestamp(5, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(3)).getTime()));

         //*** Add the resutset to the result set vector ***//
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENBDM_QRY_MEDIDAS_CALC_AUTO");
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);

         // Replaced only after executeQuery succeeds, so a failure keeps the previous results.
         vResultSet = vResultSetAux;

         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         // Number parse and cast failures on the argument values arrive here as code -2.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }
}
