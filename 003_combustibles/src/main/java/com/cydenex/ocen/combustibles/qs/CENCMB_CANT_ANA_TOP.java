/*
 * Runs three read-only SQL queries over fuel-supply data as one executor. One lists
 * CENCMB_CANT_ANA_TOP rows for a year, filtered either by contract or by supply unit. The other
 * two build per-month totals of deliveries, regularizations and added quantities, one keyed by a
 * contract limit and one by a supply-unit clause. The caller supplies three argument blocks
 * through init or execute. Each execute closes the previous statements and pooled connection,
 * prepares all three statements, binds each block in order and stores the result sets. Callers
 * read them by name through getResultSet until the next execute or closeStatements closes them.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor whose state lives across calls: the argument blocks, the three prepared statements, the
 * connection and the last result vector are all instance fields, so one instance serves one query
 * run at a time.
 */
public class CENCMB_CANT_ANA_TOP implements IExecutorMethod {
   /**
    * Collects error text from the close and open helpers; each helper resets it before use, and
    * the text is passed on as the message of the SQLException they trigger.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected to hold exactly three Vectors, one per query, in the order the statements are
    * executed; prepare and executeQuerys check the sizes.
    */
   private Vector vArguments = null;
   
   /**
    * Vector of three [name, ResultSet] pairs whose positions 0, 1 and 2 are what getResultSet
    * reads, so the order built in executeQuerys must not change.
    */
   private Vector vResultSet = null;
   
   /**
    * True once setConnection has supplied a connection; from then on the pool helpers neither
    * fetch nor free it.
    */
   private boolean bSetConnection = false;
      
   private PreparedStatement psCantAna = null;
   private PreparedStatement psConsumComb = null;
   private PreparedStatement psConsumUs = null;
   
   /**
    * Pool singleton that lends and takes back the "dbcencom" connection when no connection was set
    * from outside.
    */
   private Pool refPool = Pool.getInstance();
   /**
    * Either a pooled connection, held from prepare until the next closeStatements, or the
    * externally set one.
    */
   private Connection conndbcencom = null;
      
   public CENCMB_CANT_ANA_TOP() {
   }
   
   /**
    * Only stores the method name and argument blocks; nothing is validated or prepared until
    * execute runs.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }


   /**
   * Este método se utiliza cuando no se trabaja con una conexión obtenida del Pool
   * de conexiones. Si se invoca este método, la conexión indicada 
   * se utilizará en todas las querys y no se cerrará al finalizar el execute();
   * @param conn conexión a utilizar
   */
   public void setConnection(Connection conn) {
      // A null connection is ignored and the executor keeps using the pool.
      if (conn != null) {
         // Runs while bSetConnection is still false, so a connection already borrowed from the
         // pool is handed back before it is replaced.
         this.closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection = true;
      }
   }
   
   
   /**
    * One entry per query, each zero; the statements themselves get setMaxRows(0), which in JDBC
    * means no limit on rows.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(3);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      return vMaxNumberOfRecords;
   }
   
   
   /**
    * Requires a completed execute: before the first one vResultSet is null. Each name maps to the
    * fixed position where executeQuerys stored that query's pair, and element 1 of the pair is the
    * ResultSet.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_CANT_ANA_TOP_QUERY")) {
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }
      else if (strQueryName.equals("CENCMB_TOP_GET_CONSUM_ACUM_COMB")) {
         return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
      }
      else if (strQueryName.equals("CENCMB_TOP_GET_CONSUM_ACUM_US")) {
         return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
      }
      else {
         // Any other name, including a differently cased one, since equals is case-sensitive, ends
         // in error code 13.
         throw new NameNotFoundException(13L, strQueryName);
      }
   }
   
   
   public boolean execute() throws GcqsQuerySystemException {
      // Forward-only browsing is the default; the scroll type is passed straight to
      // prepareStatement.
      return this.execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   
   
   /**
    * Statements from a previous run are closed first, and closing them also frees a pooled
    * connection, so prepare always opens a connection and builds the statements afresh.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         closeStatements();
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         // Driver errors from closing or preparing reach the caller as code -1 with the exception
         // text.
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }
   
   
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   
   
   /**
    * Same flow as execute(int), but it first replaces the stored method name and argument blocks.
    * That is why init is not required before this overload.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         closeStatements();
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }
   
   
   /**
    * Returns the internal vector itself, so the caller sees the pairs in the order 0 = year
    * listing, 1 = contract-limit totals, 2 = supply-unit totals.
    */
   public Vector getResults() {
      return this.vResultSet;
   }
   
   
   /**
    * Every statement is closed and its field set to null even when an earlier close fails, so the
    * next prepare never reuses a half-closed statement. All failure messages are joined, one line
    * each.
    */
   public void closeStatements() throws SQLException {
      // Starting from an empty string means a run with no failures leaves no stale text from an
      // earlier call.
      strError = new String();
      boolean bError = false;
      
      try {
         if (psCantAna != null) psCantAna.close();
      }
      catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psCantAna = null;
      
      try {
         if (psConsumComb != null) psConsumComb.close();
      }
      catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psConsumComb = null;
      
      try {
         if (psConsumUs != null) psConsumUs.close();
      }
      catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psConsumUs = null;

      // The connection is only released when every statement closed cleanly
      if (bError || !closeConnections()) throw new SQLException(strError);
      
   }
   
   
   /**
    * Precondition: exactly three argument blocks, one per statement. With fewer or more, code 6 is
    * raised before any connection is taken.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      if (vArguments.size() != 3) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      // openConnections reports failure by return value and message, and it is turned into an
      // SQLException here so execute maps it to code -1.
      if (!this.openConnections()) throw new SQLException(this.strError);
      
      
      // Lists the entries for one year. TO_CHAR compares the four-digit year of FEC_ALTA with
      // parameter 1. The OR picks the filter: if parameter 2 (argument index 2) is null, rows with
      // N_CONTRATOS_COMB equal to argument index 1 match. If parameter 4 (argument index 1) is
      // null, rows with N_UNIDAD_SUMIN equal to argument index 2 match. For example, a block
      // {year, "15", null} returns that year's rows for contract 15. When both ids are null or
      // both are set, neither branch holds and no rows return.
      psCantAna = conndbcencom.prepareStatement("SELECT DISTINCT " +
                                             "  CANT.N_CANT_TOP, " +
                                             "  CANT.MOTIVO, " +
                                             "  CANT.FEC_ALTA, " +
                                             "  CANT.CANT_ANA, " +
                                             "  CANT.FEC_HOR_ACT, " +
                                             "  CANT.N_USUARIO, " +
                                             "  CANT.OPTIMIST_LOCK, " +
                                             "  CANT.N_CONTRATOS_COMB, " +
                                             "  CANT.N_UNIDAD_SUMIN " +
                                             "  FROM CENCMB_CANT_ANA_TOP CANT " +
                                             "  WHERE " +
                                             "  TO_CHAR(CANT.FEC_ALTA , 'YYYY')= ? " +
                                             "  AND ( (? IS NULL AND CANT.N_CONTRATOS_COMB = ? ) " +
                                             "  	 OR (? IS NULL AND CANT.N_UNIDAD_SUMIN = ? ))" +
                                             "", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                                             
      // Zero removes any row cap, so the full result is returned.
      psCantAna.setMaxRows(0);
                                  
      // Monthly totals for one contract limit, merging three sources before grouping by two-digit
      // month. Deliveries feed CONSUM, CONSUM_REGUL and CONSUM_TOTAL; regularizations feed
      // CANT_REGUL, CONSUM_REGUL and CONSUM_TOTAL; entries in CENCMB_CANT_ANA_TOP feed CANT_ADD
      // and CONSUM_TOTAL. Example month: deliveries 100 and 50, one regularization 20, one added
      // 10 give CONSUM_ACUM 150, CANT_REGUL 20, CONSUM_REGUL 170, CANT_ADD_ACUM 10, CONSUM_TOTAL
      // 180. Months with no rows in any source are absent. Because only the month is grouped, a
      // range longer than a year adds same-numbered months together.
      psConsumComb = conndbcencom.prepareStatement("SELECT " +
                                                   "  	MES, " +
                                                   "  	MAX(CON_MINIMO) AS CON_MINIMO, " +
                                                   "  	SUM(CANT_REGUL) AS CANT_REGUL,	 " +
                                                   "  	SUM(CONSUM) AS CONSUM_ACUM, " +
                                                   "  	SUM(CONSUM_REGUL) AS CONSUM_REGUL,	 " +
                                                   "  	SUM(CANT_ADD) AS CANT_ADD_ACUM,	  " +
                                                   "  	SUM(CONSUM_TOTAL) AS CONSUM_TOTAL " +
                                                   "  FROM ( " +
                                                   "  	SELECT " +
                                                   "  	TO_CHAR(ENTREGAS.FECHA_RECALCULO, 'MM') AS MES, " +
                                                   "  	CONTCANT_LIM.VAL_MAX AS CON_MINIMO, " +
                                                   "  	0 AS CANT_REGUL,	 " +
                                                   "  	NVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM, " +
                                                   "  	NVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM_REGUL,	 " +
                                                   "  	NVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM_TOTAL, " +
                                                   "  	0 AS CANT_ADD " +
                                                   "  	FROM " +
                                                   "  	CENCMB_CONTCANT_LIMITES CONTCANT_LIM, " +
                                                   "  	CENCMB_CONTRATOS_COMB CONTRATOS_COMB, " +
                                                   "  	CENCMB_CONTRATOS CONTRATOS, " +
                                                   "  	CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN, " +
                                                   "  	CENCMB_ENTREGAS ENTREGAS " +
                                                   "  	WHERE " +
                                                   "  	CONTCANT_LIM.N_CONTCANT_LIMITES = ? AND " +
                                                   "  	CONTRATOS_COMB.N_CONTRATOS_COMB = CONTCANT_LIM.N_CONTRATOS_COMB AND " +
                                                   "  	CONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS AND " +
                                                   "  	CONTCANT_LIM.N_CONTRATOS_COMB = UNIDAD_SUMIN.N_CONTRATOS_COMB AND " +
                                                   "  	ENTREGAS.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
                                                   "  	ENTREGAS.COD_ESTADO = ? AND " +
                                                   "  	ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND " +
                                                   "  	ENTREGAS.FECHA_RECALCULO >= ? AND " +
                                                   "  	ENTREGAS.FECHA_RECALCULO <= ?  " +
                                                   "  UNION ALL	 " +
                                                   "  	SELECT " +
                                                   "  	TO_CHAR(REGUL.FEC_REGUL, 'MM') AS MES, " +
                                                   "  	CONTCANT_LIM.VAL_MAX AS CON_MINIMO, " +
                                                   "  	NVL(REGUL.CANTIDAD_REG,0) AS CANT_REGUL,	 " +
                                                   "  	0 AS CONSUM, " +
                                                   "  	NVL(REGUL.CANTIDAD_REG,0) AS CONSUM_REGUL,	  " +
                                                   "  	NVL(REGUL.CANTIDAD_REG,0) AS CONSUM_TOTAL, " +
                                                   "  	0 AS CANT_ADD " +
                                                   "  	FROM " +
                                                   "  	CENCMB_CONTCANT_LIMITES CONTCANT_LIM, " +
                                                   "  	CENCMB_REGUL_TOP REGUL " +
                                                   "  	WHERE " +
                                                   "  	CONTCANT_LIM.N_CONTCANT_LIMITES = ? AND " +
                                                   "  	REGUL.N_CONTCANT_LIMITES = CONTCANT_LIM.N_CONTCANT_LIMITES AND " +
                                                   "  	REGUL.FEC_REGUL >= ? AND " +
                                                   "  	REGUL.FEC_REGUL <= ? " +
                                                   "  union all	 " +
                                                   "  	SELECT " +
                                                   "  	TO_CHAR(CANT.FEC_ALTA, 'MM') AS MES, " +
                                                   "  	CONTCANT_LIM.VAL_MAX AS CON_MINIMO, " +
                                                   "  	0 AS CANT_REGUL,	 " +
                                                   "  	0 AS CONSUM, " +
                                                   "  	0 AS CONSUM_REGUL,	  " +
                                                   "  	NVL(CANT.CANT_ANA,0) AS CONSUM_TOTAL, " +
                                                   "  	NVL(CANT.CANT_ANA,0) AS CANT_ADD " +
                                                   "  	FROM " +
                                                   "  	CENCMB_CANT_ANA_TOP CANT, " +
                                                   "  	CENCMB_CONTCANT_LIMITES CONTCANT_LIM " +
                                                   "  	WHERE " +
                                                   "  	CONTCANT_LIM.N_CONTCANT_LIMITES = ? AND " +
                                                   "  	CANT.N_CONTRATOS_COMB = CONTCANT_LIM.N_CONTRATOS_COMB AND " +
                                                   "  	CANT.FEC_ALTA >= ? AND " +
                                                   "  	CANT.FEC_ALTA <= ? 		 " +
                                                   "  ) " +
                                                   "  GROUP BY MES" +
                                                   "", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      psConsumComb.setMaxRows(0);
      
      
      // Same monthly layout and arithmetic as the contract-limit query, but keyed by a
      // CENCMB_CLAUSULA_TOP_US row. Deliveries and added quantities are taken for that clause's
      // supply unit, and regularizations for the clause itself. CON_MINIMO is the clause's
      // VAL_MAX, and MAX over the month returns that value.
      psConsumUs = conndbcencom.prepareStatement("SELECT " +
                                                   "  	MES, " +
                                                   "  	MAX(CON_MINIMO) AS CON_MINIMO, " +
                                                   "  	SUM(CANT_REGUL) AS CANT_REGUL,	 " +
                                                   "  	SUM(CONSUM) AS CONSUM_ACUM, " +
                                                   "  	SUM(CONSUM_REGUL) AS CONSUM_REGUL, " +
                                                   "  	SUM(CANT_ADD) AS CANT_ADD_ACUM,  " +
                                                   "  	SUM(CONSUM_TOTAL) AS CONSUM_TOTAL " +
                                                   "  FROM ( " +
                                                   "  	SELECT " +
                                                   "  	TO_CHAR(ENTREGAS.FECHA_RECALCULO, 'MM') AS MES, " +
                                                   "  	TOP_US.VAL_MAX AS CON_MINIMO, " +
                                                   "  	0 AS CANT_REGUL,	 " +
                                                   "  	NVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM, " +
                                                   "  	NVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM_REGUL, " +
                                                   "  	NVL(ENTREGAS.CANTIDAD_ENT_PAGO,0) AS CONSUM_TOTAL, " +
                                                   "  	0 AS CANT_ADD " +
                                                   "  	FROM " +
                                                   "  	CENCMB_UNIDAD_SUMIN US, " +
                                                   "  	CENCMB_ENTREGAS ENTREGAS, " +
                                                   "  	CENCMB_CLAUSULA_TOP_US TOP_US " +
                                                   "  	WHERE " +
                                                   "  	TOP_US.N_CLAUSULA_TOP_US = ? AND " +
                                                   "  	TOP_US.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
                                                   "  	ENTREGAS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
                                                   "  	ENTREGAS.COD_ESTADO = ? 	AND " +
                                                   "  	ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND " +
                                                   "  	ENTREGAS.FECHA_RECALCULO >= ? AND " +
                                                   "  	ENTREGAS.FECHA_RECALCULO <= ? " +
                                                   "  union all	 " +
                                                   "  	SELECT " +
                                                   "  	TO_CHAR(REGUL.FEC_REGUL, 'MM') AS MES, " +
                                                   "  	TOP_US.VAL_MAX AS CON_MINIMO, " +
                                                   "  	NVL(REGUL.CANTIDAD_REG,0) AS CANT_REGUL,	 " +
                                                   "  	0 AS CONSUM, " +
                                                   "  	NVL(REGUL.CANTIDAD_REG,0) AS CONSUM_REGUL,  " +
                                                   "  	NVL(REGUL.CANTIDAD_REG,0) AS CONSUM_TOTAL, " +
                                                   "  	0 AS CANT_ADD " +
                                                   "  	FROM " +
                                                   "  	CENCMB_REGUL_TOP REGUL, " +
                                                   "  	CENCMB_CLAUSULA_TOP_US TOP_US " +
                                                   "  	WHERE " +
                                                   "  	TOP_US.N_CLAUSULA_TOP_US = ? AND " +
                                                   "  	REGUL.N_CLAUSULA_TOP_US = TOP_US.N_CLAUSULA_TOP_US AND " +
                                                   "  	REGUL.FEC_REGUL >= ? AND " +
                                                   "  	REGUL.FEC_REGUL <= ? " +
                                                   "  union all	 " +
                                                   "  	SELECT " +
                                                   "  	TO_CHAR(CANT.FEC_ALTA, 'MM') AS MES, " +
                                                   "  	TOP_US.VAL_MAX AS CON_MINIMO, " +
                                                   "  	0 AS CANT_REGUL,	 " +
                                                   "  	0 AS CONSUM, " +
                                                   "  	0 AS CONSUM_REGUL,  " +
                                                   "  	NVL(CANT.CANT_ANA,0) AS CONSUM_TOTAL, " +
                                                   "  	NVL(CANT.CANT_ANA,0) AS CANT_ADD " +
                                                   "  	FROM " +
                                                   "  	CENCMB_CANT_ANA_TOP CANT, " +
                                                   "  	CENCMB_CLAUSULA_TOP_US TOP_US " +
                                                   "  	WHERE " +
                                                   "  	TOP_US.N_CLAUSULA_TOP_US = ? AND " +
                                                   "  	CANT.N_UNIDAD_SUMIN = TOP_US.N_UNIDAD_SUMIN AND " +
                                                   "  	CANT.FEC_ALTA >= ? AND " +
                                                   "  	CANT.FEC_ALTA <= ? 	 " +
                                                   "  ) " +
                                                   "  GROUP BY MES" +
                                                   "", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      
      psConsumUs.setMaxRows(0);
      
   }
   
   
   /**
    * A pooled connection is fetched only when none is held and none was set from outside. With an
    * external connection this returns true without checking it.
    */
   private boolean openConnections() {
       boolean bOk = true;
       strError = new String();
       
       if (!bSetConnection) {
           try { 
              // The second argument identifies this executor to the pool; the same pair of names
              // is used when freeing, so the two must stay in step.
              if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CANT_ANA_TOP");
           }
           catch (Exception excp) {
              // Any failure, not just SQL errors, is caught and reduced to its message so that
              // prepare can raise it as an SQLException.
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
           }
       }
       return bOk;
   }
   
  
   /**
    * Hands a pooled connection back and returns false if the pool throws; an externally set
    * connection is left open for its owner.
    */
   private boolean closeConnections() {
       boolean bOk = true;
       strError = new String();
       
       if (!bSetConnection) {
            try {
               if (conndbcencom != null) {
                refPool.freeConnection("dbcencom", "CENCMB_CANT_ANA_TOP", conndbcencom);
               }
            }
            catch (Exception excp) {
               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
            }
            // The field is cleared even when freeing failed, so the same connection is never freed
            // twice and the next openConnections borrows a new one.
            conndbcencom = null;
       }
       return bOk;
   }
   
   
   /**
    * Binds and runs the three statements in the order of the argument blocks and builds the
    * results in a local vector. vResultSet is replaced only after all three succeed; a failure
    * leaves the previous vector, whose statements execute has already closed.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
        Vector vResultSetAux = new Vector(3);
        Vector vQueryArgument = (Vector) vArguments.get(0);
        // The year block needs exactly three strings: index 0 the year, index 1 the contract id
        // and index 2 the supply-unit id, either of which may be null.
        if (vQueryArgument.size() != 3)  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");  
        // Parsing through Double accepts "15" or "15.0", and a value such as "15.9" is truncated
        // to 15. A null or non-numeric string raises an exception that ends as code -2.
        psCantAna.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
        psCantAna.setString(2, (String) vQueryArgument.get(2));
        // Each id is bound twice, once in the IS NULL test and once in the equality, crossed as
        // described on the query. The null test relies on a null argument being bound as SQL NULL.
        psCantAna.setString(3, (String) vQueryArgument.get(1));
        psCantAna.setString(4, (String) vQueryArgument.get(1));
        psCantAna.setString(5, (String) vQueryArgument.get(2));

        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENCMB_GET_CANT_ANA_TOP_QUERY");
        vResultSetQuery.add(1, psCantAna.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

        Vector vQueryArgumentComb = (Vector) vArguments.get(1);
        // Each totals block needs five strings: index 0 the delivery state code, 1 the movement
        // type code, 2 the limit id, 3 the start date and 4 the end date. Both dates are parsed by
        // DateConverse.stringToDate.
        if (vQueryArgumentComb.size() != 5)  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");  
        // The limit id and the date range are bound three times, once for each branch of the UNION
        // ALL, at positions 1, 6 and 9 for the id and 4-5, 7-8 and 10-11 for the range.
        psConsumComb.setLong(1, new Double((String) vQueryArgumentComb.get(2)).longValue());
        psConsumComb.setString(2, (String) vQueryArgumentComb.get(0));
        psConsumComb.setString(3, (String) vQueryArgumentComb.get(1));
        // Only the date-from-millis value reaches the statement as a java.sql.Date. An unparsable
        // date string ends as code -2 unless it raises an SQLException.
        psConsumComb.setDate(4, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentComb.get(3)).getTime()));
        psConsumComb.setDate(5, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentComb.get(4)).getTime()));
        psConsumComb.setLong(6, new Double((String) vQueryArgumentComb.get(2)).longValue());
        psConsumComb.setDate(7, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentComb.get(3)).getTime()));
        psConsumComb.setDate(8, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentComb.get(4)).getTime()));
        psConsumComb.setLong(9, new Double((String) vQueryArgumentComb.get(2)).longValue());
        psConsumComb.setDate(10, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentComb.get(3)).getTime()));
        psConsumComb.setDate(11, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentComb.get(4)).getTime()));

        Vector vResultSetQueryComb = new Vector(2);
        vResultSetQueryComb.add(0, "CENCMB_TOP_GET_CONSUM_ACUM_COMB");
        vResultSetQueryComb.add(1, psConsumComb.executeQuery());
        vResultSetAux.add(1, vResultSetQueryComb);

        Vector vQueryArgumentUs = (Vector) vArguments.get(2);
        // Same five-item layout as the contract block, with index 2 holding the clause id instead
        // of the limit id.
        if (vQueryArgumentUs.size() != 5)  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");  
        psConsumUs.setLong(1, new Double((String) vQueryArgumentUs.get(2)).longValue());
        psConsumUs.setString(2, (String) vQueryArgumentUs.get(0));
        psConsumUs.setString(3, (String) vQueryArgumentUs.get(1));
        psConsumUs.setDate(4, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentUs.get(3)).getTime()));
        psConsumUs.setDate(5, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentUs.get(4)).getTime()));
        psConsumUs.setLong(6, new Double((String) vQueryArgumentUs.get(2)).longValue());
        psConsumUs.setDate(7, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentUs.get(3)).getTime()));
        psConsumUs.setDate(8, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentUs.get(4)).getTime()));
        psConsumUs.setLong(9, new Double((String) vQueryArgumentUs.get(2)).longValue());
        psConsumUs.setDate(10, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentUs.get(3)).getTime()));
        psConsumUs.setDate(11, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgumentUs.get(4)).getTime()));

        Vector vResultSetQueryUs = new Vector(2);
        vResultSetQueryUs.add(0, "CENCMB_TOP_GET_CONSUM_ACUM_US");
        vResultSetQueryUs.add(1, psConsumUs.executeQuery());
        vResultSetAux.add(2, vResultSetQueryUs);

        // Published only here, after all three queries ran, so getResultSet never sees a partly
        // filled vector from this run.
        vResultSet = vResultSetAux;
        return true;
      }
      catch (SQLException sqlex) {
        // Driver errors while binding or executing become code -1, the same as in execute.
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex) {
        // Argument-count errors (code 1) pass through unchanged instead of falling into the
        // general handler below.
        throw ex;
      }
      catch (Exception ex) {
        // Anything else, such as a non-String argument, a bad number or an unparsable date,
        // becomes code -2 with the exception text.
        throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
   
}
