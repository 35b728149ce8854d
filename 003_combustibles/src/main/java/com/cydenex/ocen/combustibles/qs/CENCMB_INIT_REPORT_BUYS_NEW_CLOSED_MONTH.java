/*
 * Builds eight Oracle-style SQL report queries from caller-supplied argument blocks, prepares them
 * all on one database connection and runs them in a fixed order, pairing each ResultSet with a
 * query name. The expected call order is init (stores the method name, language and arguments),
 * then optionally setConnection, then an execute overload, then getResultSet or getResults, and
 * finally closeStatements. Every execute path goes through prepare, which borrows a pooled
 * connection unless one was supplied and fills ps0 to ps7, and then executeQuerys, which runs them
 * and publishes the pairs in vResultSet. The statements, the connection, the bSetConnection flag
 * and the strError buffer are instance state shared by all of these methods.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * This class is responsible for initializing the facility that contains the
 * necessary methods to get the information that is relative to the report buys.
 */

public class CENCMB_INIT_REPORT_BUYS_NEW_CLOSED_MONTH implements IExecutorMethod
{   
   /**
    * Collects error text from statement closing and from connection handling; closeStatements,
    * openConnections and closeConnections each reset it to empty before use, so it only holds
    * messages from the latest such call.
    */
   private String strError               = null;
   private String strMethodName          = null;
   /**
    * Holds one argument block per query, and block i feeds query i; each block is itself a Vector
    * whose elements are String values or String[] arrays, in a per-query layout checked in
    * prepare.
    */
   private Vector vArguments             = null;
   /**
    * Holds name/ResultSet pairs in query order; it stays null until executeQuerys completes all
    * eight queries, so getResultSet and getResults depend on a prior successful execute.
    */
   private Vector vResultSet             = null;
   /**
    * Once set to true by setConnection it is never cleared here, and from then on openConnections
    * and closeConnections leave the pool untouched and the caller keeps ownership of the
    * connection.
    */
   private boolean bSetConnection        = false;
   /**
    * Upper-cased language code that replaceLanguage substitutes for every LAN_i18N token in the
    * query texts before they are parsed.
    */
   private String strLanguageUser        = null;

   /**
    * One prepared statement per query: psN is filled from argument block N, is executed into
    * result slot N, and is closed and set back to null by closeStatements.
    */
   private PreparedStatement ps0          = null;
   private PreparedStatement ps1          = null;
   private PreparedStatement ps2          = null;
   private PreparedStatement ps3          = null;
   private PreparedStatement ps4          = null;
   private PreparedStatement ps5          = null;
   private PreparedStatement ps6          = null;
   private PreparedStatement ps7          = null;

   /**
    * Pool singleton from which the dbcencom connection is borrowed and to which it is returned,
    * under this class's name, whenever no external connection was set.
    */
   private Pool refPool                    = Pool.getInstance();
   /**
    * The single connection on which all eight statements are prepared; it comes either from the
    * pool or from setConnection.
    */
   private Connection conndbcencom         = null;


   /**
   * ---------------------------------------------------------------------------
   * METHOD: init
   * USE: This method should be invoked to initialize the state of the query
   * system. After this method is invoked an execute method may be used to
   * execute the DB query.
   * @param strMethod = INPUT Name of the method to execute
   * @param vArgumentValues = INPUT Vector with vectors of argument values
   * @param lUserId = INPUT Id of the user that invokes the method
   * @param strUserName = INPUT Name of user invoking the method (i.e a nick)
   * @param lProfileId = INPUT Id profile of the user
   * @param strLanguage  = INPUT Language
   * @param strCountry  = INPUT Country
   * ---------------------------------------------------------------------------
   */
   public void init(String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
   {
      // Only stores state: no connection is opened and no SQL is built until an execute method
      // runs prepare.
      strMethodName = strMethod;
      // toUpperCase throws NullPointerException when strLanguage is null, so a language must
      // always be given.
      strLanguageUser = strLanguage.toUpperCase();
      // The Vector is kept by reference, so changes the caller makes to it before execute are seen
      // by prepare.
      vArguments = vArgumentValues;
   }

   /**
   * ---------------------------------------------------------------------------
   * METHOD: setConnection
   * USE: This method should be used to internally set the DB connection being
   * used rather than letting the class open another different connection. This
   * method must be invoked after init and before any execute method is invoked.
   * If this method is invoked then the class will not attempt to open any
   * connection.
   * @param conn = INPUT
   * ---------------------------------------------------------------------------
   */
   public void setConnection(Connection conn)
   {
      // A null connection is ignored and leaves the current connection and pooling mode as they
      // were.
      if (conn != null)
      {
         // When the current connection came from the pool, closeConnections hands it back before
         // it is replaced; when bSetConnection is already true it does nothing and the earlier
         // external connection is simply replaced.
         closeConnections();
         conndbcencom = conn;
         // From here on, openConnections skips the pool and closeConnections will neither free nor
         // clear this connection.
         bSetConnection = true;
      }
   }

   
   /**
   * ---------------------------------------------------------------------------
   * METHOD: getMaxNumberOfRecords
   * USE: This method returns a Vector with the number of integer elements,
   * for each query of the ones defined in the method. Each integer
   * element indicates the maximum number of rows that can be accepted for this
   * query. E.g. Number 10 means that up to 10 rows can be retrieved. Number
   * 0 indicates there is no maximum limit to the number of rows that could be
   * returned.
   * @return Vector of integers of the same size of vResultSet with the
   * maximum number of records for each query in vResultSet.
   * ---------------------------------------------------------------------------
   */
   public Vector getMaxNumberOfRecords()
   {
      // Returns eight entries, one for each slot that executeQuerys fills, all 0 (no row limit);
      // this agrees with setMaxRows(0) on every statement in prepare.
      Vector vMaxNumberOfRecords = new Vector(8);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
      vMaxNumberOfRecords.add(4, new Integer(0));
      vMaxNumberOfRecords.add(5, new Integer(0));
      vMaxNumberOfRecords.add(6, new Integer(0));
      vMaxNumberOfRecords.add(7, new Integer(0));
      return vMaxNumberOfRecords;
   }   

   /**
   * ---------------------------------------------------------------------------
   * METHOD: getResultSet
   * USE: This method returns a resultset containing the results of the query
   * method.
   *
   * @param strQueryName = INPUT String containing the name of the query
   * @return the ResultSet obtained for that query
   * @exception NameNotFoundException if the query name is unknown
   * ---------------------------------------------------------------------------
   */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Maps each query name to the fixed slot used by executeQuerys and returns element 1 of that
      // pair, the ResultSet; a null name throws NullPointerException from equals, and a call
      // before execute fails because vResultSet is still null.
      if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_SU_CLOSED_MONTH"))
      {
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }
      if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_COMPRAS_CLOSED_MONTH"))
      {
         return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
      }
      if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_QUALITY_CLOSED_MONTH"))
      {
         return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
      }
      if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_SUM_DESV_CLOSED_MONTH"))
      {
         return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
      }
      if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_SUM_PREFAC_CLOSED_MONTH"))
      {
         return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
      }
      if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_VAL_ESTIM_CLOSED_MONTH"))
      {
         return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
      }
      // This name ends in _CLOSED_MON, not _CLOSED_MONTH, and must match the spelling stored for
      // slot 6 in executeQuerys exactly.
      if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_COST_LOGISTIC_CLOSED_MON"))
      {
         return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
      }
      if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_VAL_MERMAS_CLOSED_MONTH"))
      {
         return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
      }
      // Any name not listed above raises NameNotFoundException with code 13.
      throw new NameNotFoundException(13, strQueryName);
   }

   /**
   * ---------------------------------------------------------------------------
   * METHOD: execute
   * USE: This method should be invoked to execute the queries of the method.
   * After this method is invoked the results can be read with
   * getResultSet(Query name) and the statements closed with closeStatements.
   * @return boolean. True if the execution was successful and the ResultSets
   * could be obtained.
   * @exception GcqsQuerySystemException when an error occurs during processing
   * ---------------------------------------------------------------------------
   */
   public boolean execute() throws GcqsQuerySystemException
   {
      // Uses TYPE_FORWARD_ONLY as the browse mode; prepare takes the mode but does not pass it
      // when it prepares the statements.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
   * ---------------------------------------------------------------------------
   * METHOD: execute
   * USE: This method should be invoked to execute the queries of the method.
   * After this method is invoked the results can be read with
   * getResultSet(Query name) and the statements closed with closeStatements.
   * @param nBrowseMode = INPUT Browse mode of the result sets; it is not
   *                      used when preparing the statements.
   * @return boolean. True if the execution was successful and the ResultSets
   * could be obtained.
   * @exception GcqsQuerySystemException when an error occurs during processing
   * ---------------------------------------------------------------------------
   */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Reuses the method name and arguments stored by init; unlike the three-argument overload
         // it does not call closeStatements first, so statements prepared by an earlier run are
         // replaced in the fields without being closed.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         // Validation errors from prepare (wrong block counts, wrong value types, empty arrays)
         // reach the caller unchanged, with their own codes.
         throw ex;
      }
      catch (java.sql.SQLException ex)
      {
         // An SQLException from opening the connection, from preparing a statement or from an
         // incomplete template is wrapped with code -1, and its text becomes the message.
         throw new GcqsQuerySystemException(-1,
                                     ex.toString());
      }
   }

   /**
   * ---------------------------------------------------------------------------
   * METHOD: execute
   * USE: This method should be invoked to execute the queries of the method.
   * After this method is invoked the results can be read with
   * getResultSet(Query name) and the statements closed with closeStatements.
   * @param strMethod = INPUT Method name
   * @param vArgumentsParam = INPUT Argument values
   * @return boolean. True if the execution was successful and the ResultSets
   * could be obtained.
   * @exception GcqsQuerySystemException when an error occurs during processing
   * ---------------------------------------------------------------------------
   */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
   * ---------------------------------------------------------------------------
   * METHOD: execute
   * USE: This method should be invoked to execute the queries of the method.
   * Any previously opened statements are closed first. After this method is
   * invoked the results can be read with getResultSet(Query name).
   * @param strMethod = INPUT Method name
   * @param vArgumentsParam = INPUT Argument values
   * @param nBrowseMode     = INPUT Browse mode of the result sets; it is not
   *                          used when preparing the statements.
   * @return boolean. True if the execution was successful and the ResultSets
   * could be obtained.
   * @exception GcqsQuerySystemException when an error occurs during processing
   * ---------------------------------------------------------------------------
   */
   public boolean execute(String strMethod,
                          Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closing first releases the previous statements and, for a pooled connection, returns it
         // and clears conndbcencom, so prepare borrows a fresh one; if closing fails, the
         // SQLException is wrapped with code -1 before the new arguments are stored.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         // The arguments replace those given to init for this run and any later no-argument
         // execute.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (java.sql.SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,
                                     ex.toString());
      }
   }

   /**
   * ---------------------------------------------------------------------------
   * METHOD: getResults
   * USE: This method should return the results of the method execution. The
   * Vector contained by main Vector contains on index 0 a string with the Query
   * Name and on index 1 the ResultSet corresponding to that query name. These
   * pairs of Query Name and ResultSet can be any number, one or more, and the
   * statements queries names should be unique.
   *
   * E.g. An execution of a method that calls to two queries, would look as:
   *
   * <Query name> 0 "AB"
   *              1 <ResultSet>
   * <Query name> 0 "CD"
   *              1 <ResultSet>
   *
   * @return Vector of vectors
   * ---------------------------------------------------------------------------
   */
   public Vector getResults()
   {
      // Returns the internal Vector itself, not a copy; it is null before the first successful
      // execute and is replaced, not cleared, by each later one.
      return vResultSet;
   }

   /**
   * ---------------------------------------------------------------------------
   * METHOD: closeStatements
   * USE: Closes all the PreparedStatements used during the query system
   * operation and releases the pooled connection. This method should be
   * invoked only when the status of the Method call can be accepted as
   * finished.
   * @exception SQLException if a database access error occurs
   * ---------------------------------------------------------------------------
   */
   public void closeStatements() throws SQLException
   {
      // Cleared first so that the SQLException thrown at the end reports only the failures from
      // this call.
      strError = new String();
      boolean bError = false;
      try
      {
         // Each statement is closed in its own try block so that one failure does not stop the
         // others from closing; a failure appends the message, vendor error code and SQLState,
         // separated by CRLF.
         if (ps0 != null)
         {
            ps0.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // The field is nulled even when close threw, so a later closeStatements will not try that
      // statement again.
      ps0 = null;
      // The same close, record and null sequence repeats for ps1 through ps7 in index order.
      try
      {
         if (ps1 != null)
         {
            ps1.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps1 = null;
      try
      {
         if (ps2 != null)
         {
            ps2.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps2 = null;
      try
      {
         if (ps3 != null)
         {
            ps3.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps3 = null;
      try
      {
         if (ps4 != null)
         {
            ps4.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps4 = null;
      try
      {
         if (ps5 != null)
         {
            ps5.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps5 = null;
      try
      {
         if (ps6 != null)
         {
            ps6.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps6 = null;
      try
      {
         if (ps7 != null)
         {
            ps7.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" + sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // After all eight statements the flag shows whether any close failed.
      ps7 = null;
      // Throws when a statement failed to close or the pooled connection could not be returned,
      // using the text collected in strError as the message.
      if ( (bError) || (! closeConnections()) )
      {
         throw new SQLException(strError);
      }
   }
   
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Exactly eight blocks are required, one per query; the check runs before any connection is
      // borrowed, so a bad count leaves the pool untouched.
      if (vArguments.size() != 8 )
      {
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }
      // On failure strError holds the pool's message, which becomes the text of the SQLException
      // that execute wraps with code -1.
      if (!openConnections())
      {
         throw new SQLException(strError);
      }
      // Query 0 returns one header row per supply unit: it takes consumption ratios for the given
      // COD_CENTRAL and date, of type FIR, or of type PRO when parameter
      // CMB_FIND_RATIO_PRO_ACTIVATED is '1' and no FIR ratio exists for that COD_CENTRAL and date.
      // A row is kept when COSTE_ESTIMADO_PER is nonzero, or the frame level is above 2 and the
      // unit is in state CER with a history change in the date range, or
      // ABS(ROUND(COSTE_REGUL_COMPRAS,2)) >= 0.01. For example 0.004 rounds to 0.00 and fails that
      // last test, while 0.005 rounds to 0.01 and passes. TRANSITOS is 0 for level-2 frames and 1
      // otherwise.
      String sQueryToken0 = "SELECT   US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   DECODE ( " +
          "MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS ,   CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   AGR.COD_UNIDAD_CON ,   " +
          "MAX ( HIS.FEC_CAMBIO ) AS FEC_CAMBIO_ESTADO,   SUM ( NVL(VCUS.COMPRAS_PERIODO,0) ) AS COMPRAS,   MAX ( (SELECT COD_TIPO_REVISION FROM " +
          "CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) ) AS TIPO_REVISION   FROM   CENCMB_RATIOS_CONSUMO RAT ,   " +
          "CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CONTRATOS_COMB CONT ,   " +
          "CENCMB_DATOS_NIVEL_AGR AGR ,   CENBDT_V_TIPO_COMBUSTIBLE TIP ,   CENCMB_HISTORICOS HIS   WHERE   RAT.COD_CENTRAL= ?   " +
          "AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'    " +
          "AND '1' = (SELECT C.COD_VALOR_PARAM    FROM CENCMB_PARAM_FUNC_COMB C    WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')    " +
          "AND 0 = (SELECT COUNT(R2.FEC_RATIO)    FROM CENCMB_RATIOS_CONSUMO R2    WHERE R2.COD_CENTRAL = ?    AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   " +
          " AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   " +
          "AND   MAR.COD_TIPO_MARCO IN ('EC', 'EA')   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND    " +
          "(    VCUS.COSTE_ESTIMADO_PER <> 0    OR    (    MAR.NUM_NIVEL > 2    AND    US.COD_ESTADO = 'CER'    AND    HIS.FEC_CAMBIO BETWEEN " +
          "TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    )   OR    ABS(ROUND(VCUS.COSTE_REGUL_COMPRAS,2)) >= 0.01    )   AND " +
          "CONT.N_CONTRATOS_COMB(+)=US.N_CONTRATOS_COMB   AND   ((MAR.COD_TIPO_MARCO = 'EC' AND US.N_CONTRATOS_COMB IS NOT NULL) OR " +
          "US.N_CONTRATOS_COMB IS NULL)   AND   TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND   AGR.COD_EMPRESA = US.COD_EMPRESA AND    " +
          "( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 1 )    OR    ( " +
          "AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 2 ) )   AND   HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " + 
          "  AND   HIS.COD_ESTADO=US.COD_ESTADO   AND ((NOT (? = -1) AND (AGR.COD_CENTRAL_AGR = ? OR AGR.COD_CENTRAL_AGR IS NULL))    OR (? =-1))   GROUP BY   " +
          "US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   MAR.NUM_NIVEL ,   CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   " +
          "AGR.COD_UNIDAD_CON";
      // No connection work happens here; this only rewrites the SQL text.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      // Block 0 must hold five values: [0] COD_CENTRAL, [1] String[] of COD_ELEM_ALMAC_ENT values,
      // [2] start date, [3] end date (both YYYY-MM-DD), and [4] the COD_CENTRAL_AGR filter value.
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Every block size check raises code 1, and a check fails before this query's statement is
      // prepared; statements prepared for earlier queries in this call remain in their fields
      // until closeStatements.
      if (vQueryArgument.size() != 5)
      {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // Records whether the value being cast is expected to be an array, so a ClassCastException
      // can be reported as code 11 (array expected) or 12 (single value expected).
      boolean bArrayExpected = false;
      try
      {
         PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
         bArrayExpected = false;
         // Placeholder indexes run from 0 in the order the ? marks appear in the text: 0 and 2
         // take COD_CENTRAL, for the outer ratio and for the FIR-existence subquery.
         ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 1);
         bArrayExpected = false;
         // Element [2] is used three times: for FEC_RATIO at placeholders 1 and 3 and as the start
         // of the HIS.FEC_CAMBIO range at placeholder 5.
         ptSQL0.setArgument(1, (String) vQueryArgument.get(2), 0);
         bArrayExpected = false;
         ptSQL0.setArgument(2, (String) vQueryArgument.get(0), 1);
         bArrayExpected = false;
         ptSQL0.setArgument(3, (String) vQueryArgument.get(2), 0);
         bArrayExpected = true;
         // An empty array is rejected with code 19 before it reaches the IN list; casting to
         // String[] also raises the ClassCastException that bArrayExpected turns into code 11.
         if ( ((String[]) ( (String[]) vQueryArgument.get(1))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         // The array fills the single ? of the COD_ELEM_ALMAC_ENT IN list at placeholder 4.
         ptSQL0.setArgumentArray(4, ( (String[]) ( (String[]) vQueryArgument.get(1))),
                             1);
         bArrayExpected = false;
         ptSQL0.setArgument(5, (String) vQueryArgument.get(2), 0);
         bArrayExpected = false;
         // Element [3] closes the BETWEEN range for HIS.FEC_CAMBIO; for example [2]="2023-01-01"
         // and [3]="2023-01-31" would keep history changes in that span.
         ptSQL0.setArgument(6, (String) vQueryArgument.get(3), 0);
         bArrayExpected = false;
         // Element [4] fills placeholders 7, 8 and 9: when it is -1, both (? = -1) tests are true
         // and COD_CENTRAL_AGR is not filtered, and for any other value the AGR row must carry
         // that value or a null COD_CENTRAL_AGR.
         ptSQL0.setArgument(7, (String) vQueryArgument.get(4), 1);
         bArrayExpected = false;
         ptSQL0.setArgument(8, (String) vQueryArgument.get(4), 1);
         bArrayExpected = false;
         ptSQL0.setArgument(9, (String) vQueryArgument.get(4), 1);
         try
         {
            // getCompleteForm produces the final SQL from the template and its arguments; the
            // statement is prepared on the shared connection.
            ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
            // 0 lifts any JDBC row limit, matching the zeros returned by getMaxNumberOfRecords.
            ps0.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex)
         {
            // NotEnoughArgumentsException, raised while building the complete SQL, is turned into
            // an SQLException so that execute reports it with code -1.
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         // A cast failure on any argument of this query becomes code 11 or 12, depending on the
         // flag set just before the failing cast.
         throw new GcqsQuerySystemException(bArrayExpected?11:12,
                                     (bArrayExpected?"An array value":"A primitive value") + " was expected");
      }
      // Query 1 uses the same ratio selection (FIR, or PRO when enabled and no FIR exists) and
      // sums per supply unit the purchases plus purchase regularisation, the period estimated cost
      // with and without cost regularisation, the total real cost and the accumulated estimated
      // cost; NVL turns missing values into 0 so that one null column does not null the whole sum.
      String sQueryToken1 = "SELECT   US.N_UNIDAD_SUMIN ,   SUM ( NVL ( VCUS.COMPRAS_PERIODO , 0 ) + NVL ( VCUS.REGUL_COMPRAS , 0 ) ) AS COMPRAS ,   " +
          "SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER , 0 ) ) AS COSTE_ESTIMADO_PER ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER,0) + NVL ( VCUS.COSTE_REGUL_COMPRAS, 0 " + 
          ") ) AS COSTE_ESTIMADO_PER_REG ,   SUM ( NVL ( VCUS.COSTE_REAL_TOTAL , 0 ) ) AS COSTE_REAL_TOTAL ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_ACUM , 0 ) ) " + 
          "AS COSTE_ESTIMADO_ACUM   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR   " + 
          "WHERE   RAT.COD_CENTRAL= ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   " +
          "(RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t " + 
          "WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t " +
          "FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR'   \t\t\t\t\t\t" +
          "AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND " +
          "  MAR.COD_TIPO_MARCO IN ('EC', 'EA')   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   GROUP BY   US.N_UNIDAD_SUMIN";
      sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

      // Block 1 holds three values: [0] COD_CENTRAL, [1] ratio date, [2] String[] of
      // COD_ELEM_ALMAC_ENT values.
      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if (vQueryArgument1.size() != 3)
      {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      boolean bArrayExpected1 = false;
      try
      {
         PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
         bArrayExpected1 = false;
         // Placeholders 0 and 2 take COD_CENTRAL and 1 and 3 take the date, covering the outer
         // ratio and the FIR-existence subquery.
         ptSQL1.setArgument(0, (String) vQueryArgument1.get(0), 1);
         bArrayExpected1 = false;
         ptSQL1.setArgument(1, (String) vQueryArgument1.get(1), 0);
         bArrayExpected1 = false;
         ptSQL1.setArgument(2, (String) vQueryArgument1.get(0), 1);
         bArrayExpected1 = false;
         ptSQL1.setArgument(3, (String) vQueryArgument1.get(1), 0);
         bArrayExpected1 = true;
         // The array at element [2] fills the IN list at placeholder 4; an empty array gives code
         // 19.
         if ( ((String[]) ( (String[]) vQueryArgument1.get(2))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL1.setArgumentArray(4, ( (String[]) ( (String[]) vQueryArgument1.get(2))),
                             1);
         try
         {
            // Five placeholders in all; a missing one surfaces as NotEnoughArgumentsException when
            // the SQL is built.
            ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
            ps1.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected1?11:12,
                                     (bArrayExpected1?"An array value":"A primitive value") + " was expected");
      }
      // Query 2 is a UNION of quality values: the first branch weights each level-2 parameter by
      // quantity and humidity factor, combining the base row (REG 0 or null) with an outer-joined
      // REG=1 row when one exists. With v0=8, q0=100, h0=1 and v1=10, q1=50, h1=1 the value is
      // (800+500)/150, about 8.67; without a REG=1 row, DECODE returns v0 unchanged, and a zero
      // divisor is replaced by 1. The second branch takes lab results of linked non-MERMA
      // deliveries for units on EC frames above level 2.
      String sQueryToken2 = "SELECT   US.N_UNIDAD_SUMIN ,   QRAT_R0.COD_PARAMETRO ,   " +
          "DECODE ( QRAT_R1.N_CALIDAD_RATIOS , NULL , QRAT_R0.VALOR , ( NVL ( QRAT_R0.VALOR , 0 ) " +
          "*NVL ( QRAT_R0.CANTIDAD , 0 ) *QRAT_R0.FACTOR_HUMEDAD + NVL ( QRAT_R1.VALOR , 0 ) *NVL " +
          "( QRAT_R1.CANTIDAD , 0 ) *QRAT_R1.FACTOR_HUMEDAD ) /DECODE ( NVL ( QRAT_R0.CANTIDAD , 0 ) " +
          "*QRAT_R0.FACTOR_HUMEDAD + NVL ( QRAT_R1.CANTIDAD , 0 ) *QRAT_R1.FACTOR_HUMEDAD , 0 , 1 , " +
          "NVL ( QRAT_R0.CANTIDAD , 0 ) *QRAT_R0.FACTOR_HUMEDAD + NVL ( QRAT_R1.CANTIDAD , 0 ) *QRAT_R1.FACTOR_HUMEDAD ) ) AS VALOR,   QRAT_R0.COD_UNIDAD   " +
          "FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   " +
          "CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CALIDAD_RATIOS QRAT_R0 ,   CENCMB_CALIDAD_RATIOS QRAT_R1   WHERE   " +
          "RAT.COD_CENTRAL=?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   " +
          "(RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t " +
          "FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = " +
          "'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t " +
          "FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?" +
          "   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t " +
          "AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
          "  AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.COD_TIPO_MARCO IN ('EC', 'EA')  " +
          " AND   MAR.NUM_NIVEL=2   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   " +
          "AND   US.COD_TIPO_UD_SUMIN IN ('CO', 'EA')   AND   QRAT_R0.N_VALOR_COMPRA_US=VCUS.N_VALOR_COMPRA_US   AND    " +
          "( QRAT_R0.REG=0 OR QRAT_R0.REG IS NULL )   AND   QRAT_R1.N_VALOR_COMPRA_US ( + ) =QRAT_R0.N_VALOR_COMPRA_US  " +
          " AND   QRAT_R1.REG ( + ) =1   AND   QRAT_R1.COD_PARAMETRO ( + ) =QRAT_R0.COD_PARAMETRO   UNION   SELECT   " +
          "US.N_UNIDAD_SUMIN ,   CAL.COD_PARAMETRO ,   CAL.RESULTADO,   CAL.COD_UNIDAD   FROM   CENCMB_RATIOS_CONSUMO RAT ,   " +
          "CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR_VINC ,   " +
          "CENCMB_MARCOS_ENTREGA MAR_EC ,   CENCMB_ENTREGAS ENT ,   CENCMB_CALIDAD_RESULTADOS CAL   " +
          "WHERE   RAT.COD_CENTRAL=?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   " +
          "(RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t " +
          "FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   " +
          "\t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2" +
          "   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   " +
          "\t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
          "  AND   MAR_EC.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR_EC.COD_TIPO_MARCO='EC'   AND   " +
          "MAR_EC.NUM_NIVEL > 2   AND   MAR_EC.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR_EC.N_UNIDAD_SUMIN  " +
          " AND   US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   AND   MAR_VINC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   " +
          "AND   MAR_VINC.NUM_NODO=1   AND   MAR_VINC.NUM_NIVEL=2   AND   MAR_VINC.COD_TIPO_MARCO<>'EC'   " +
          "AND   MAR_VINC.N_COD_TEST_ENT IS NOT NULL   AND   ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND   " +
          "ENT.N_MARCOS_ENTREGA = MAR_VINC.N_MARCOS_ENTREGA   AND   ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' )   " +
          "AND   ENT.FEC_REGUL IS NULL   AND   ENT.COD_REFERENCIA<>'MERMA'   AND   CAL.N_ENTREGAS=ENT.N_ENTREGAS   " +
          "AND   CAL.COD_VERSION=ENT.COD_VERSION";
      sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

      // Block 2 holds six values: [0] COD_CENTRAL, [1] date and [2] element array for the first
      // UNION branch, and [3], [4] and [5] in the same roles for the second branch.
      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      if (vQueryArgument2.size() != 6)
      {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      boolean bArrayExpected2 = false;
      try
      {
         PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
         bArrayExpected2 = false;
         // Placeholders 0 to 4 belong to the first SELECT of the UNION, in the order COD_CENTRAL,
         // date, COD_CENTRAL, date, IN list.
         ptSQL2.setArgument(0, (String) vQueryArgument2.get(0), 1);
         bArrayExpected2 = false;
         ptSQL2.setArgument(1, (String) vQueryArgument2.get(1), 0);
         bArrayExpected2 = false;
         ptSQL2.setArgument(2, (String) vQueryArgument2.get(0), 1);
         bArrayExpected2 = false;
         ptSQL2.setArgument(3, (String) vQueryArgument2.get(1), 0);
         bArrayExpected2 = true;
         if ( ((String[]) ( (String[]) vQueryArgument2.get(2))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL2.setArgumentArray(4, ( (String[]) ( (String[]) vQueryArgument2.get(2))),
                             1);
         bArrayExpected2 = false;
         // Placeholders 5 to 9 belong to the second SELECT and read elements [3] and [4], so the
         // two branches can be filtered on different values.
         ptSQL2.setArgument(5, (String) vQueryArgument2.get(3), 1);
         bArrayExpected2 = false;
         ptSQL2.setArgument(6, (String) vQueryArgument2.get(4), 0);
         bArrayExpected2 = false;
         ptSQL2.setArgument(7, (String) vQueryArgument2.get(3), 1);
         bArrayExpected2 = false;
         ptSQL2.setArgument(8, (String) vQueryArgument2.get(4), 0);
         bArrayExpected2 = true;
         // The second array is checked separately, so an empty [5] gives code 19 even when [2] is
         // filled.
         if ( ((String[]) ( (String[]) vQueryArgument2.get(5))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL2.setArgumentArray(9, ( (String[]) ( (String[]) vQueryArgument2.get(5))),
                             1);
         try
         {
            ps2 = conndbcencom.prepareStatement(ptSQL2.getCompleteForm());
            ps2.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         // Reports code 11 or 12 for whichever of the six values had the wrong type.
         throw new GcqsQuerySystemException(bArrayExpected2?11:12,
                                     (bArrayExpected2?"An array value":"A primitive value") + " was expected");
      }
      // Query 3 sums IMP_DESVIO per unit over deviation groups in state CON whose accounting month
      // equals FEC_RATIO and that are referenced by the unit's pre-invoices, invoices or RDA
      // group. The inner SELECT DISTINCT keeps the group id, so a group reached through several
      // frames is counted once, while distinct groups with equal amounts still count separately.
      // For example, one group of 100 reached through two frames adds 100, not 200.
      String sQueryToken3 = "SELECT   N_UNIDAD_SUMIN ,   NOM_UD_SUMIN ,   COD_TIPO_UD_SUMIN ,   " +
          "COD_ESTADO ,   TRANSITOS ,   COD_FACTUR_REAL,   SUM ( IMP_DESVIO ) AS IMP_DESVIO   " +
          "FROM    ( SELECT DISTINCT   \t \t\t US.N_UNIDAD_SUMIN ,   \t\t\t DES.N_GRUPO_DESVIOS " + 
          ",   \t\t\t DES.IMP_DESVIO ,   \t\t\t US.NOM_UD_SUMIN ,   \t\t\t US.COD_TIPO_UD_SUMIN ,   " + 
          "\t\t\t US.COD_ESTADO ,   \t\t\t DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS ,   " + 
          "\t\t\t CONT.COD_FACTUR_REAL   \tFROM   \t CENCMB_RATIOS_CONSUMO RAT ,   \t CENCMB_VALOR_COMPRA_US VCUS ," +
          "   \t CENCMB_UNIDAD_SUMIN US ,   \t CENCMB_MARCOS_ENTREGA MAR ,   \t CENCMB_CONTRATOS_COMB CONT ,   " +
          "\t CENCMB_GRUPO_DESVIOS DES   \tWHERE   \tRAT.COD_CENTRAL=?   \tAND   \tRAT.FEC_RATIO = TO_DATE " +
          "( ? , 'YYYY-MM-DD' )   \tAND   \t(RAT.COD_TIPO_RATIO='FIR'   \tOR " +
          "(RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t " +
          "FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')" +
          "   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2" +
          "   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   " +
          "\t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ) )   )   \tAND   \tVCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
          "  \tAND   \tMAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   \tAND   \tMAR.COD_TIPO_MARCO IN ('EC', 'EA')   \t" +
          "AND   \tMAR.COD_ELEM_ALMAC_ENT IN ( ? ) \t\t   \tAND   \tUS.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   " +
          "\tAND   \tUS.COD_TIPO_UD_SUMIN IN ('CO', 'EA')   \tAND   \tCONT.N_CONTRATOS_COMB(+) = " +
          "US.N_CONTRATOS_COMB   \tAND   \t((US.N_CONTRATOS_COMB IS NOT NULL AND " +
          "US.COD_TIPO_UD_SUMIN = 'CO' AND MAR.NUM_NIVEL=2 )   \t OR US.COD_TIPO_UD_SUMIN = 'EA'   \t" +
          " OR US.COD_TIPO_UD_SUMIN = 'AL')   \tAND   \tCONT.COD_FACTUR_REAL(+)='FA'   \tAND   \t" +
          "DES.N_GRUPO_DESVIOS IN   \t\t\t( SELECT PREFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS " +
          "PREFACT WHERE   \t\t\t PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   \t\t\t UNION ALL   " +
          "\t\t\t SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT WHERE   \t\t\t " +
          "FACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    UNION ALL    SELECT P.N_GRUPO_DESVIOS_RDA " +
          "FROM CENCMB_PREFACTURAS P WHERE    P.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN)   \tAND   \t" +
          "DES.COD_ESTADO='CON'   \tAND   \tTRUNC ( DES.MES_CONTAB , 'MONTH' ) =RAT.FEC_RATIO )   " +
          "GROUP BY   N_UNIDAD_SUMIN ,   NOM_UD_SUMIN ,   COD_TIPO_UD_SUMIN ,   COD_ESTADO ,   " +
          "TRANSITOS ,   COD_FACTUR_REAL";
      sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

      // Block 3 holds three values: [0] COD_CENTRAL, [1] ratio date, [2] element array, bound
      // exactly as for query 1.
      Vector vQueryArgument3 = (Vector) vArguments.get(3);
      if (vQueryArgument3.size() != 3)
      {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      boolean bArrayExpected3 = false;
      try
      {
         PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);
         bArrayExpected3 = false;
         ptSQL3.setArgument(0, (String) vQueryArgument3.get(0), 1);
         bArrayExpected3 = false;
         ptSQL3.setArgument(1, (String) vQueryArgument3.get(1), 0);
         bArrayExpected3 = false;
         ptSQL3.setArgument(2, (String) vQueryArgument3.get(0), 1);
         bArrayExpected3 = false;
         ptSQL3.setArgument(3, (String) vQueryArgument3.get(1), 0);
         bArrayExpected3 = true;
         // The empty check comes before setArgumentArray, so no array without values reaches the
         // IN list.
         if ( ((String[]) ( (String[]) vQueryArgument3.get(2))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL3.setArgumentArray(4, ( (String[]) ( (String[]) vQueryArgument3.get(2))),
                             1);
         try
         {
            ps3 = conndbcencom.prepareStatement(ptSQL3.getCompleteForm());
            ps3.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected3?11:12,
                                     (bArrayExpected3?"An array value":"A primitive value") + " was expected");
      }
      // Query 4 sums IMP_PREFACT2 and IMP_PREFACT_SIST per unit over pre-invoices of version 1 in
      // state CON whose FEC_HASTA month equals FEC_RATIO, for units reached through EC or EA
      // frames selected by the same ratio rule.
      String sQueryToken4 = "SELECT   \tUS.N_UNIDAD_SUMIN ,   \tSUM (PREFACT.IMP_PREFACT2) AS SUMA_PREF2 ,   " +
          "\tSUM (PREFACT.IMP_PREFACT_SIST) AS SUMA_PREF_SIST   FROM   \tCENCMB_RATIOS_CONSUMO RAT ,   \t" +
          "CENCMB_VALOR_COMPRA_US VCUS ,   \tCENCMB_UNIDAD_SUMIN US ,   \tCENCMB_MARCOS_ENTREGA MAR ,   " +
          "\tCENCMB_CONTRATOS_COMB CONT ,   \tCENCMB_PREFACTURAS PREFACT   WHERE   \tRAT.COD_CENTRAL=?  " + 
          " \tAND RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   \tAND (RAT.COD_TIPO_RATIO='FIR'   " + 
          "\t\tOR   \t\t(RAT.COD_TIPO_RATIO = 'PRO'   \t\t\t AND '1' = (SELECT C.COD_VALOR_PARAM FROM " +
          "CENCMB_PARAM_FUNC_COMB C   \t\t\t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') " + 
          "  \t\t\t AND 0 = (SELECT COUNT(R2.FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO R2   " +
          "\t\t\t\t\t\t WHERE R2.COD_CENTRAL = ?   \t\tAND R2.FEC_RATIO = TO_DATE " +
          "(? , 'YYYY-MM-DD') AND R2.COD_TIPO_RATIO = 'FIR' ))   \t)   \tAND   \tVCUS.N_RATIOS_CONSUMO = " +
          "RAT.N_RATIOS_CONSUMO   \tAND MAR.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA   \tAND (   " +
          "\t\t(MAR.NUM_NIVEL = 2 AND US.COD_TIPO_UD_SUMIN IN ('CO', 'EA'))   \t\tOR   \t\t" +
          "(US.COD_TIPO_UD_SUMIN = 'AL')   \t\t)   \tAND MAR.COD_TIPO_MARCO IN ('EC', 'EA')   \t" +
          "AND MAR.COD_ELEM_ALMAC_ENT IN (? )   \tAND US.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN   \t" +
          "AND CONT.N_CONTRATOS_COMB(+) = US.N_CONTRATOS_COMB   \tAND CONT.COD_FACTUR_REAL(+) = 'FA' " +
          "  \tAND ((US.N_CONTRATOS_COMB IS NOT NULL AND US.COD_TIPO_UD_SUMIN = 'CO') " +
          "OR US.COD_TIPO_UD_SUMIN = 'EA')   \tAND PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t" +
          "AND PREFACT.COD_VERSION = 1   \tAND PREFACT.COD_ESTADO = 'CON'   \tAND TRUNC(PREFACT.FEC_HASTA, " +
          "'MONTH') = RAT.FEC_RATIO   GROUP BY   \tUS.N_UNIDAD_SUMIN";
      sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);

      // Block 4 holds three values, [0] COD_CENTRAL, [1] date and [2] element array, bound to five
      // placeholders in the same way as queries 1 and 3.
      Vector vQueryArgument4 = (Vector) vArguments.get(4);
      if (vQueryArgument4.size() != 3)
      {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      boolean bArrayExpected4 = false;
      try
      {
         PatternTemplateSQL ptSQL4 = new PatternTemplateSQL(sQueryToken4);
         bArrayExpected4 = false;
         ptSQL4.setArgument(0, (String) vQueryArgument4.get(0), 1);
         bArrayExpected4 = false;
         ptSQL4.setArgument(1, (String) vQueryArgument4.get(1), 0);
         bArrayExpected4 = false;
         ptSQL4.setArgument(2, (String) vQueryArgument4.get(0), 1);
         bArrayExpected4 = false;
         ptSQL4.setArgument(3, (String) vQueryArgument4.get(1), 0);
         bArrayExpected4 = true;
         if ( ((String[]) ( (String[]) vQueryArgument4.get(2))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL4.setArgumentArray(4, ( (String[]) ( (String[]) vQueryArgument4.get(2))),
                             1);
         try
         {
            ps4 = conndbcencom.prepareStatement(ptSQL4.getCompleteForm());
            ps4.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected4?11:12,
                                     (bArrayExpected4?"An array value":"A primitive value") + " was expected");
      }
      // Query 5 sums VALOR_ESTIM per unit from payment-forecast splits whose store matches the EC
      // frame's delivery store, for frames above level 2 and units in state CUR, CFI or CER. Rows
      // whose revision type differs from the given value are always included, and rows of that
      // type only when PREVREP.MES equals the date. For example, with type X and date 2023-03-01,
      // a type-X split for February is left out and a type-Y split for February is kept.
      String sQueryToken5 = "SELECT   US.N_UNIDAD_SUMIN ,   SUM ( PREVREP.VALOR_ESTIM ) AS VALOR_ESTIM   FROM   " +
          "CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   " +
          "CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_PREVIS_PAGO PREV ,   CENCMB_PREVPAGO_REPARTO PREVREP   " +
          "WHERE   RAT.COD_CENTRAL=?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
          "AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   " +
          "\t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C" +
          "   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t " +
          "AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO " +
          "R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE " +
          "(? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   " +
          ")   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   " +
          "AND   MAR.NUM_NIVEL>2   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   " + 
          "AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND   US.COD_ESTADO IN ( 'CUR' , 'CFI' , " +
          "'CER' )   AND   PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   PREVREP.N_PREVIS_PAGO=PREV.N_PREVIS_PAGO " +
          "  AND   PREVREP.COD_ALMACEN=MAR.COD_ALMACEN_ENTREGAS   AND   (PREV.COD_TIPO_REVISION <> ? " +
          "OR (PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE ( ? , 'YYYY-MM-DD' )) )   " +
          "GROUP BY   US.N_UNIDAD_SUMIN";
      sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);

      Vector vQueryArgument5 = (Vector) vArguments.get(5);
      // Block 5 holds four values: [0] COD_CENTRAL, [1] element array, [2] revision type, [3]
      // date.
      if (vQueryArgument5.size() != 4)
      {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      boolean bArrayExpected5 = false;
      try
      {
         PatternTemplateSQL ptSQL5 = new PatternTemplateSQL(sQueryToken5);
         bArrayExpected5 = false;
         ptSQL5.setArgument(0, (String) vQueryArgument5.get(0), 1);
         bArrayExpected5 = false;
         // Element [3] is the date for FEC_RATIO at placeholders 1 and 3 and later for PREVREP.MES
         // at placeholder 7.
         ptSQL5.setArgument(1, (String) vQueryArgument5.get(3), 0);
         bArrayExpected5 = false;
         ptSQL5.setArgument(2, (String) vQueryArgument5.get(0), 1);
         bArrayExpected5 = false;
         ptSQL5.setArgument(3, (String) vQueryArgument5.get(3), 0);
         bArrayExpected5 = true;
         if ( ((String[]) ( (String[]) vQueryArgument5.get(1))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL5.setArgumentArray(4, ( (String[]) ( (String[]) vQueryArgument5.get(1))),
                             1);
         bArrayExpected5 = false;
         // Element [2] fills both the <> test and the = test, so one revision type decides which
         // branch of the OR applies.
         ptSQL5.setArgument(5, (String) vQueryArgument5.get(2), 0);
         bArrayExpected5 = false;
         ptSQL5.setArgument(6, (String) vQueryArgument5.get(2), 0);
         bArrayExpected5 = false;
         ptSQL5.setArgument(7, (String) vQueryArgument5.get(3), 0);
         try
         {
            ps5 = conndbcencom.prepareStatement(ptSQL5.getCompleteForm());
            ps5.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected5?11:12,
                                     (bArrayExpected5?"An array value":"A primitive value") + " was expected");
      }
      // Query 6 returns, for each unit and lower frame MAR_INF (any frame except node 1 at level
      // 2) of the given frame type, two correlated sums: pre-invoice amounts in the given state
      // for the ratio month, and deviation amounts in that state for groups tied to those
      // pre-invoices or to invoices in either of two states. Unlike queries 0 to 5, the ratio type
      // is a placeholder instead of the literal FIR, and there is no GROUP BY, so each joined
      // frame yields its own row.
      String sQueryToken6 = "SELECT   US.N_UNIDAD_SUMIN,   MAR_INF.N_MARCOS_ENTREGA MARCO_INF,   " +
          "(SELECT NVL(SUM(PREFACT.IMP_PREFACT),0) FROM CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO " +
          "CON WHERE   CON.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND PREFACT.N_CONCEPTOS_MARCO = " +
          "CON.N_CONCEPTOS_MARCO   AND PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREFACT.COD_ESTADO = ?  " +
          " AND TRUNC ( PREFACT.FEC_DESDE , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' )) AS SUM_PREF,   " +
          "(SELECT NVL(SUM(DES.IMP_DESVIO),0) FROM CENCMB_GRUPO_DESVIOS DES WHERE   DES.COD_ESTADO = ? " +
          "AND DES.MES_CONTAB = RAT.FEC_RATIO AND   DES.N_GRUPO_DESVIOS IN   \t\t\t( SELECT PREFACT.N_GRUPO_DESVIOS " +
          "FROM CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO CON WHERE   \t\t\t CON.N_MARCOS_ENTREGA " +
          "= MAR_INF.N_MARCOS_ENTREGA AND PREFACT.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO AND   \t\t\t " +
          "PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREFACT.COD_ESTADO = ?   \t\t\t " +
          "AND TRUNC ( PREFACT.FEC_DESDE , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' )   \t\t\t " +
          "UNION ALL   \t\t\t SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT, CENCMB_CONCEPTOS_MARCO " +
          "CON WHERE   \t\t\t CON.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND FACT.N_CONCEPTOS_MARCO = " +
          "CON.N_CONCEPTOS_MARCO AND   \t\t\t FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND FACT.COD_ESTADO IN ( ? , ? )   " +
          "\t\t\t AND TRUNC ( FACT.MES_CONTAB , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' ))) AS SUM_DESV   " +
          "FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   " +
          "CENCMB_MARCOS_ENTREGA MAR_INF   WHERE   RAT.COD_CENTRAL = ?   AND   RAT.FEC_RATIO = TO_DATE " +
          "( ? , 'YYYY-MM-DD' )   AND   ((RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   " +
          "\t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   " +
          "\t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2" +
          "   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR'   " +
          "\t\t\t\t\t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')))    OR    RAT.COD_TIPO_RATIO = ? )   AND   " +
          "VCUS.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO   AND   MAR_INF.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA   " +
          "AND   MAR_INF.COD_TIPO_MARCO = ?   AND   (MAR_INF.NUM_NODO != 1 OR MAR_INF.NUM_NIVEL != 2)   " +
          "AND   MAR_INF.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN = MAR_INF.N_UNIDAD_SUMIN";
      sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);

      Vector vQueryArgument6 = (Vector) vArguments.get(6);
      // Block 6 holds seven values: [0] state code, [1] second invoice state, [2] COD_CENTRAL, [3]
      // date, [4] ratio type, [5] frame type, [6] element array.
      if (vQueryArgument6.size() != 7)
      {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      boolean bArrayExpected6 = false;
      try
      {
         PatternTemplateSQL ptSQL6 = new PatternTemplateSQL(sQueryToken6);
         bArrayExpected6 = false;
         // Element [0] fills placeholders 0 to 3: the pre-invoice state in both subqueries, the
         // deviation state and the first invoice state.
         ptSQL6.setArgument(0, (String) vQueryArgument6.get(0), 0);
         bArrayExpected6 = false;
         ptSQL6.setArgument(1, (String) vQueryArgument6.get(0), 0);
         bArrayExpected6 = false;
         ptSQL6.setArgument(2, (String) vQueryArgument6.get(0), 0);
         bArrayExpected6 = false;
         ptSQL6.setArgument(3, (String) vQueryArgument6.get(0), 0);
         bArrayExpected6 = false;
         // Element [1] is the second entry of the invoice state IN list at placeholder 4.
         ptSQL6.setArgument(4, (String) vQueryArgument6.get(1), 0);
         bArrayExpected6 = false;
         ptSQL6.setArgument(5, (String) vQueryArgument6.get(2), 1);
         bArrayExpected6 = false;
         ptSQL6.setArgument(6, (String) vQueryArgument6.get(3), 0);
         bArrayExpected6 = false;
         ptSQL6.setArgument(7, (String) vQueryArgument6.get(2), 1);
         bArrayExpected6 = false;
         ptSQL6.setArgument(8, (String) vQueryArgument6.get(3), 0);
         bArrayExpected6 = false;
         // Placeholder 9 is the ratio type accepted directly, as an alternative to the
         // enabled-PRO-without-FIR case.
         ptSQL6.setArgument(9, (String) vQueryArgument6.get(4), 0);
         bArrayExpected6 = false;
         ptSQL6.setArgument(10, (String) vQueryArgument6.get(5), 0);
         bArrayExpected6 = true;
         if ( ((String[]) ( (String[]) vQueryArgument6.get(6))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         // The element array fills placeholder 11, the last ? in the text.
         ptSQL6.setArgumentArray(11, ( (String[]) ( (String[]) vQueryArgument6.get(6))),
                             1);
         try
         {
            ps6 = conndbcencom.prepareStatement(ptSQL6.getCompleteForm());
            ps6.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected6?11:12,
                                     (bArrayExpected6?"An array value":"A primitive value") + " was expected");
      }
      
      // Query 7 values loss (MERMA) deliveries of each unit on either the lower frame or the
      // linked node-1 level-2 frame. On the linked frame, VALOR is -VALOR_ESTIM *
      // CANTIDAD_ENT_PAGO * (lower-frame quantity / quantity on the unit's other frames), or 0
      // when the linked frame has no quantity; with 10, 5, 30 and 60 this gives -10*5*(30/60) =
      // -25. Otherwise VALOR is VALOR_ESTIM * CANTIDAD_ENT_PAGO using the lower frame's store, for
      // example 10*5 = 50.
      String sQueryToken7 = "SELECT   US.N_UNIDAD_SUMIN,   " +
                            "ENT_MERMA.N_ENTREGAS AS ENT_MERMA,   " +
                            "ENT_MERMA.N_MARCOS_ENTREGA MARCO_ENT_MERMA,   " +
                            "MAR_INF.N_MARCOS_ENTREGA MARCO_INF,   " +
                            "MAR_VINC.N_MARCOS_ENTREGA MARCO_VINC,   " +
                            "DECODE(ENT_MERMA.N_MARCOS_ENTREGA, MAR_VINC.N_MARCOS_ENTREGA,  " +
                            "  (SELECT -1 * NVL(PREVREP.VALOR_ESTIM,0) * ENT_MERMA.CANTIDAD_ENT_PAGO *  " +
                            "  DECODE((SELECT NVL(SUM(ENT_VINC.CANTIDAD_ENTREGA),0) FROM " +
                            "CENCMB_ENTREGAS ENT_VINC WHERE   \t\t\t ENT_VINC.N_MARCOS_ENTREGA = " +
                            "MAR_VINC.N_MARCOS_ENTREGA AND ENT_VINC.COD_ESTADO IN ( ? )   \t\t\t " +
                            "AND ENT_VINC.FEC_REGUL IS NULL),0,0,\t   \t " +
                            "(SELECT NVL(SUM(ENT_INF.CANTIDAD_ENTREGA),0) FROM CENCMB_ENTREGAS " +
                            "ENT_INF WHERE   \t\t\t ENT_INF.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND " +
                            "ENT_INF.COD_ESTADO IN ( ? )   \t\t\t AND ENT_INF.FEC_REGUL IS NULL) /   \t " +
                            "(SELECT NVL(SUM(ENT_VINC.CANTIDAD_ENTREGA),1) FROM CENCMB_ENTREGAS ENT_VINC " +
                            "WHERE   \t\t\t ENT_VINC.N_MARCOS_ENTREGA != MAR_VINC.N_MARCOS_ENTREGA AND " +
                            "ENT_VINC.COD_ESTADO IN ( ? )   \t\t\t AND ENT_VINC.FEC_REGUL IS NULL AND " +
                            "ENT_VINC.N_UNIDAD_SUMIN = MAR_VINC.N_UNIDAD_SUMIN ))\t   \t FROM " +
                            "CENCMB_PREVIS_PAGO PREV , CENCMB_PREVPAGO_REPARTO PREVREP   \t " +
                            "WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
                            "PREVREP.N_PREVIS_PAGO = PREV.N_PREVIS_PAGO   \t " +
                            "AND PREVREP.COD_ALMACEN = MAR_VINC.COD_ALMACEN_ENTREGAS AND   \t " +
                            "PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE (? , 'YYYY-MM-DD')),  " +
                            "  (SELECT NVL(PREVREP.VALOR_ESTIM,0) * ENT_MERMA.CANTIDAD_ENT_PAGO FROM " +
                            "CENCMB_PREVIS_PAGO PREV , CENCMB_PREVPAGO_REPARTO PREVREP   \t " +
                            "WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREVREP.N_PREVIS_PAGO = PREV.N_PREVIS_PAGO   \t " +
                            "AND PREVREP.COD_ALMACEN = MAR_INF.COD_ALMACEN_ENTREGAS AND   \t " +
                            "PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE (? , " +
                            "'YYYY-MM-DD'))) AS VALOR   " +
                            "FROM   " +
                            "CENCMB_RATIOS_CONSUMO RAT ,   " +
                            "CENCMB_VALOR_COMPRA_US VCUS ,   " +
                            "CENCMB_UNIDAD_SUMIN US ,   " +
                            "CENCMB_MARCOS_ENTREGA MAR_VINC ,   " +
                            "CENCMB_MARCOS_ENTREGA MAR_INF ,   " +
                            "CENCMB_ENTREGAS ENT_MERMA   " +
                            "WHERE   " +
                            "RAT.COD_CENTRAL= ?   AND   " +
                            "RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   " +
                            "AND   ((RAT.COD_TIPO_RATIO = 'PRO'   \t " +
                            "AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM " +
                            "CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = " +
                            "'CMB_FIND_RATIO_PRO_ACTIVATED')   \tAND 0 = (SELECT COUNT(R2.FEC_RATIO)    " +
                            "\t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   " +
                            "\t\t\t\t\t \t WHERE R2.COD_CENTRAL = ? " +
                            "  \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR'   " +
                            "\t\t\t\t\t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')))    OR   " +
                            " RAT.COD_TIPO_RATIO = ? )   " +
                            "AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   " +
                            "AND   MAR_INF.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   " +
                            "AND   MAR_INF.COD_TIPO_MARCO = ?   " +
                            "AND   (MAR_INF.NUM_NODO != 1 OR MAR_INF.NUM_NIVEL != 2)   " +
                            "AND   MAR_INF.COD_ELEM_ALMAC_ENT IN ( ? )   " +
                            "AND   US.N_UNIDAD_SUMIN=MAR_INF.N_UNIDAD_SUMIN   " +
                            "AND   MAR_VINC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   " +
                            "AND   MAR_VINC.NUM_NODO=1   " +
                            "AND   MAR_VINC.NUM_NIVEL=2   " +
                            "AND   ENT_MERMA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   " +
                            "AND   " +
                            "(ENT_MERMA.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA OR " +
                                                           "ENT_MERMA.N_MARCOS_ENTREGA = " +
                                                                 "MAR_VINC.N_MARCOS_ENTREGA)   " +
                            "AND   ENT_MERMA.COD_ESTADO IN ( ? )   " +
                            "AND   ENT_MERMA.FEC_REGUL IS NULL   " +
                            "AND   ENT_MERMA.COD_REFERENCIA = ?   " +
                            "AND   " +
                            "ENT_MERMA.FECHA_RECALCULO BETWEEN TO_DATE " +
                                    "( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )";
      // The text is rewritten before parsing, as for the other seven queries.
      sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);

      Vector vQueryArgument7 = (Vector) vArguments.get(7);
      // Block 7 holds nine values: [0] revision type, [1] COD_CENTRAL, [2] ratio type, [3] frame
      // type, [4] element array, [5] delivery state array, [6] reference code, [7] date, [8] end
      // of the recalculation range.
      if (vQueryArgument7.size() != 9)
      {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      boolean bArrayExpected7 = false;
      try
      {
         PatternTemplateSQL ptSQL7 = new PatternTemplateSQL(sQueryToken7);
         // Placeholders 0, 1 and 2 are the three delivery-state IN lists inside the VALOR
         // subqueries, and all are filled from the same array [5].
         bArrayExpected7 = true;
         if ( ((String[]) ( (String[]) vQueryArgument7.get(5))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL7.setArgumentArray(0, ( (String[]) ( (String[]) vQueryArgument7.get(5))),
                             0);
         // The same array is checked again before each use, so the outcome is the same as the
         // first check.
         bArrayExpected7 = true;
         if ( ((String[]) ( (String[]) vQueryArgument7.get(5))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL7.setArgumentArray(1, ( (String[]) ( (String[]) vQueryArgument7.get(5))),
                             0);
         bArrayExpected7 = true;
         if ( ((String[]) ( (String[]) vQueryArgument7.get(5))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL7.setArgumentArray(2, ( (String[]) ( (String[]) vQueryArgument7.get(5))),
                             0);
         bArrayExpected7 = false;
         // Placeholders 3 and 5 take the revision type for the negative and the positive VALOR
         // branches.
         ptSQL7.setArgument(3, (String) vQueryArgument7.get(0), 0);
         bArrayExpected7 = false;
         // Element [7] fills placeholders 4, 6, 8, 10 and 16: PREVREP.MES in both branches,
         // FEC_RATIO in the outer and FIR subqueries, and the start of the FECHA_RECALCULO range.
         ptSQL7.setArgument(4, (String) vQueryArgument7.get(7), 0);
         bArrayExpected7 = false;
         ptSQL7.setArgument(5, (String) vQueryArgument7.get(0), 0);
         bArrayExpected7 = false;
         ptSQL7.setArgument(6, (String) vQueryArgument7.get(7), 0);
         bArrayExpected7 = false;
         // Placeholders 7 and 9 take COD_CENTRAL for the outer ratio and for the FIR-existence
         // subquery.
         ptSQL7.setArgument(7, (String) vQueryArgument7.get(1), 1);
         bArrayExpected7 = false;
         ptSQL7.setArgument(8, (String) vQueryArgument7.get(7), 0);
         bArrayExpected7 = false;
         ptSQL7.setArgument(9, (String) vQueryArgument7.get(1), 1);
         bArrayExpected7 = false;
         ptSQL7.setArgument(10, (String) vQueryArgument7.get(7), 0);
         bArrayExpected7 = false;
         // Placeholders 11 and 12 take the ratio type and the lower frame's type, in the same
         // roles as in query 6.
         ptSQL7.setArgument(11, (String) vQueryArgument7.get(2), 0);
         bArrayExpected7 = false;
         ptSQL7.setArgument(12, (String) vQueryArgument7.get(3), 0);
         bArrayExpected7 = true;
         // The element array [4] fills the MAR_INF.COD_ELEM_ALMAC_ENT IN list at placeholder 13.
         if ( ((String[]) ( (String[]) vQueryArgument7.get(4))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         ptSQL7.setArgumentArray(13, ( (String[]) ( (String[]) vQueryArgument7.get(4))),
                             1);
         bArrayExpected7 = true;
         if ( ((String[]) ( (String[]) vQueryArgument7.get(5))).length == 0)
         {
            throw new GcqsQuerySystemException(19,
              "Empty arrays not allowed");
         }
         // Placeholder 14 reuses state array [5] to restrict the loss deliveries themselves.
         ptSQL7.setArgumentArray(14, ( (String[]) ( (String[]) vQueryArgument7.get(5))),
                             0);
         bArrayExpected7 = false;
         // Placeholder 15 is the COD_REFERENCIA that marks a delivery as a loss entry.
         ptSQL7.setArgument(15, (String) vQueryArgument7.get(6), 0);
         bArrayExpected7 = false;
         ptSQL7.setArgument(16, (String) vQueryArgument7.get(7), 0);
         bArrayExpected7 = false;
         // Element [8] closes the BETWEEN range that [7] opens, so with [7]="2023-03-01" and
         // [8]="2023-03-31" only deliveries recalculated in March are valued.
         ptSQL7.setArgument(17, (String) vQueryArgument7.get(8), 0);
         try
         {
            ps7 = conndbcencom.prepareStatement(ptSQL7.getCompleteForm());
            ps7.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected7?11:12,
                                     (bArrayExpected7?"An array value":"A primitive value") + " was expected");
      }
   }

   /**
   * ---------------------------------------------------------------------------
   * METHOD: replaceLanguage
   * @param aInput -        Cadena en la que se hace la sustitucion
   * @param aOldPattern -   Cadena a sustituir
   * @param aNewPattern -   Cadena por la que se sustituye
   * @return                Cadena resultante de la sustitucion
   * USE:  Esta funcion busca el identificador 'LAN_i18N' en las instrucciones
   *       SQL para sustituirlo por el lenguaje del usuario.
   * ---------------------------------------------------------------------------
   */
   public static String replaceLanguage (final String aInput,
                                            final String aOldPattern,
                                            final String aNewPattern) {
     // The check also keeps the loop below from matching at the same index forever, since indexOf
     // of an empty string always succeeds.
     if (aOldPattern.equals(""))
       return aInput; // an empty pattern means no replace

     // Builds the output in a separate buffer; aInput itself is never changed.
     final StringBuffer result = new StringBuffer();
     // startIdx and idxOld delimit various chunks of aInput; these
     // chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // The search always runs over aInput, never over the result, so a replacement that contains
     // the pattern is not replaced again; for "a LAN_i18N b" with "ES" the result is "a ES b".
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       // grab a part of aInput which does not include aOldPattern
       result.append(aInput.substring(startIdx, idxOld));
       // add aNewPattern to take place of aOldPattern
       result.append(aNewPattern);

       // reset the startIdx to just after the current match, to see
       // if there are any further matches
       startIdx = idxOld + aOldPattern.length();
     }
     // the final chunk will go to the end of aInput
     result.append(aInput.substring(startIdx));
     // Returns a copy equal to the input when the pattern does not occur.
     return result.toString();
   }   
   
   /**
   * ---------------------------------------------------------------------------
   * METHOD: openConnections
   * USE: Obtains the connection from the pool unless one was set through
   * setConnection.
   * @return Retorna un boolean con el valor true si se han podido
   * abrir las conexiones y false en caso contrario.
   *
   * ---------------------------------------------------------------------------
   */
   private boolean openConnections() {
     boolean bOk = true;
     // Cleared so that a failure message from this call is not mixed with older text.
     strError = new String();

     // With an external connection there is nothing to borrow, and the method returns true.
     if (!bSetConnection) {
       // Borrows only when no connection is held, so repeated prepare calls on the same instance
       // reuse one pooled connection until closeConnections clears it.
       try { if (conndbcencom == null)
                conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_REPORT_BUYS_NEW_CLOSED_MONTH");
            } catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n";
                            // Any exception from the pool is caught and recorded here, and prepare
                            // then raises it as an SQLException.
                            bOk = false; }
     }
     return bOk;
   }
   
   /**
   * ---------------------------------------------------------------------------
   * METHOD: closeConnections
   * USE:  Se encarga de devolver al pool las conexiones que se han utilizado,
   *       salvo la fijada con setConnection.
   * @return Un boolean con true si todas la conexiones se han devuelto y false
   * en caso contrario.
   *
   * ---------------------------------------------------------------------------
   */
   private boolean closeConnections() {
     // A true result also covers the case where there was nothing to return.
     boolean bOk = true;
     //** Para limpiar los posibles valores almacenados
     strError = new String();

     // An external connection is neither freed nor cleared; closing it is up to the caller who
     // passed it in.
     if (!bSetConnection) {
       // Returns the connection under the same pool name and owner string used in openConnections.
       try { if (conndbcencom != null)
                refPool.freeConnection("dbcencom", "CENCMB_INIT_REPORT_BUYS_NEW_CLOSED_MONTH", conndbcencom); }
         catch (Exception excp)
         { strError += "Msg=" + excp.getMessage() + "\r\n";
           bOk = false; }
       // Cleared even when freeConnection threw, so the next openConnections borrows a new
       // connection instead of reusing this one.
       conndbcencom = null; // Release
     }
     return bOk;
   }
   
   /**
   * ---------------------------------------------------------------------------
   * METHOD: executeQuerys
   * USE: Executes the prepared queries.
   * @return boolean. True if the execution was successful and the ResultSets
   * could be obtained.
   * @exception GcqsQuerySystemException when an error occurs during processing
   * ---------------------------------------------------------------------------
   */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         // Results are collected in a local Vector and published only after all eight queries
         // succeed; if one fails, vResultSet keeps whatever it held before, and ResultSets already
         // opened in this run stay open until their statements are closed.
         Vector vResultSetAux = new Vector(8);
         Vector vResultSetQuery = new Vector(2);
         // Each pair holds the query name at index 0 and its ResultSet at index 1, the layout that
         // getResultSet and getResults rely on.
         vResultSetQuery.add(0, "CENCMB_GET_REPORT_BUYS_NEW_SU_CLOSED_MONTH");
         // The queries run in index order 0 to 7 on the shared connection, and a failure stops the
         // remaining ones.
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENCMB_GET_REPORT_BUYS_NEW_COMPRAS_CLOSED_MONTH");
         vResultSetQuery1.add(1, ps1.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);
         Vector vResultSetQuery2 = new Vector(2);
         vResultSetQuery2.add(0, "CENCMB_GET_REPORT_BUYS_NEW_QUALITY_CLOSED_MONTH");
         vResultSetQuery2.add(1, ps2.executeQuery());
         vResultSetAux.add(2, vResultSetQuery2);
         Vector vResultSetQuery3 = new Vector(2);
         vResultSetQuery3.add(0, "CENCMB_GET_REPORT_BUYS_NEW_SUM_DESV_CLOSED_MONTH");
         vResultSetQuery3.add(1, ps3.executeQuery());
         vResultSetAux.add(3, vResultSetQuery3);
         Vector vResultSetQuery4 = new Vector(2);
         vResultSetQuery4.add(0, "CENCMB_GET_REPORT_BUYS_NEW_SUM_PREFAC_CLOSED_MONTH");
         vResultSetQuery4.add(1, ps4.executeQuery());
         vResultSetAux.add(4, vResultSetQuery4);
         Vector vResultSetQuery5 = new Vector(2);
         vResultSetQuery5.add(0, "CENCMB_GET_REPORT_BUYS_NEW_VAL_ESTIM_CLOSED_MONTH");
         vResultSetQuery5.add(1, ps5.executeQuery());
         vResultSetAux.add(5, vResultSetQuery5);
         Vector vResultSetQuery6 = new Vector(2);
         // This slot stores the shortened name ending in _CLOSED_MON, which getResultSet matches
         // for slot 6.
         vResultSetQuery6.add(0, "CENCMB_GET_REPORT_BUYS_NEW_COST_LOGISTIC_CLOSED_MON");
         vResultSetQuery6.add(1, ps6.executeQuery());
         vResultSetAux.add(6, vResultSetQuery6);
         Vector vResultSetQuery7 = new Vector(2);
         vResultSetQuery7.add(0, "CENCMB_GET_REPORT_BUYS_NEW_VAL_MERMAS_CLOSED_MONTH");
         vResultSetQuery7.add(1, ps7.executeQuery());
         vResultSetAux.add(7, vResultSetQuery7);
         // The assignment is the only place vResultSet receives results.
         vResultSet = vResultSetAux;
         return true;
      }
      catch (java.sql.SQLException sqlex)
      {
         // A database error during execution is reported with code -1.
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch (Exception ex)
      {
         // Any other exception, such as a NullPointerException from an unset statement, is
         // reported with code -2 and its text.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }
}
