/*
 * Runs a fixed batch of thirteen Oracle SQL queries on one JDBC connection and returns their open
 * result sets to the caller, keyed by query name. The caller supplies a Vector of thirteen
 * argument blocks through init or the argument-taking execute. prepare checks each block's size
 * and element types, fills the question-mark slots of each SQL text through PatternTemplateSQL and
 * prepares ps0 to ps12 in that order. executeQuerys then runs them in the same order and stores
 * name/ResultSet pairs in vResultSet. The connection comes either from the shared isf.db.Pool
 * under the key "dbcencom" or from setConnection, and closeStatements ends a run by closing every
 * statement and, for a pooled connection only, handing it back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;

/**
 * Every public entry point reads and rewrites the same instance fields (arguments, statements,
 * connection, results), so one run's calls must finish before the next run's calls begin on the
 * same instance.
 */
public class CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW implements IExecutorMethod {
   /**
    * Error text gathered by the last openConnections, closeConnections or closeStatements step;
    * each of those starts it over as an empty string, so it holds only the latest step's messages
    * and is what the thrown SQLExceptions carry.
    */
   private java.lang.String strError = null;
   private java.lang.String strMethodName = null;
   /**
    * Thirteen argument blocks, one Vector per query in query order; prepare rejects any other
    * block count with code 6 before touching the connection.
    */
   private java.util.Vector vArguments = null;
   /**
    * Null until the first complete executeQuerys; after that, a Vector of thirteen two-element
    * Vectors, each with the query name at index 0 and its open ResultSet at index 1, in the same
    * order as ps0 to ps12.
    */
   private java.util.Vector vResultSet = null;
   /**
    * Set to true the first time a non-null connection arrives through setConnection and never
    * cleared afterwards; while it is true, openConnections and closeConnections leave conndbcencom
    * alone, so the caller that handed the connection in must close it.
    */
   private boolean bSetConnection = false;
   /**
    * Upper-cased copy of the language passed to init; it is the replacement text handed to
    * replaceLanguage for the "LAN_i18N" token in every SQL text.
    */
   private java.lang.String strLanguageUser = null;
   /**
    * One prepared statement per query, ps0 for query 0 up to ps12 for query 12; prepare assigns
    * them, executeQuerys runs them and closeStatements closes and nulls them again.
    */
   private java.sql.PreparedStatement ps0 = null;
   private java.sql.PreparedStatement ps1 = null;
   private java.sql.PreparedStatement ps2 = null;
   private java.sql.PreparedStatement ps3 = null;
   private java.sql.PreparedStatement ps4 = null;
   private java.sql.PreparedStatement ps5 = null;
   private java.sql.PreparedStatement ps6 = null;
   private java.sql.PreparedStatement ps7 = null;
   private java.sql.PreparedStatement ps8 = null;
   private java.sql.PreparedStatement ps9 = null;
   private java.sql.PreparedStatement ps10 = null;
   private java.sql.PreparedStatement ps11 = null;
   private java.sql.PreparedStatement ps12 = null;
   /**
    * Shared connection pool; used only while bSetConnection is false, to borrow and return the
    * connection under the key "dbcencom".
    */
   private isf.db.Pool refPool = isf.db.Pool.getInstance();
   /**
    * The single connection every statement is prepared on; it is either borrowed from refPool by
    * openConnections or supplied through setConnection.
    */
   private java.sql.Connection conndbcencom = null;
   /**
    * Leaves every field at its initial value, so init or the argument-taking execute must run
    * before the no-argument execute, because prepare reads vArguments straight away.
    */
   public CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW() {
   }
   /**
    * Stores the method name, the argument blocks and the upper-cased language for the next
    * prepare; user id, user name, profile id and country are accepted to satisfy the interface but
    * are not kept.
    */
   public void init(java.lang.String strMethod, java.util.Vector vArgumentValues
                   ,long lUserId , java.lang.String strUserName 
                   ,long lProfileId, java.lang.String strLanguage
                   ,java.lang.String strCountry) {
      strMethodName = strMethod;
      // strLanguage must not be null here, since toUpperCase is called on it directly.
      strLanguageUser = strLanguage.toUpperCase();
      // The Vector is stored by reference, so later changes by the caller to the blocks are what
      // prepare will see.
      vArguments = vArgumentValues;
   }
   /**
    * Adopts a caller-owned connection; a null argument is ignored and leaves the current state
    * untouched.
    */
   public void setConnection(java.sql.Connection conn) {
      if (conn != null) {
         // On the first handoff bSetConnection is still false, so this returns any pooled
         // connection already held to refPool before it is overwritten; on later handoffs the flag
         // is already true and this call leaves the old connection as it is.
         closeConnections();
         conndbcencom = conn;
         // From here on the pool is never used by this instance, because openConnections and
         // closeConnections both test this flag first.
         bSetConnection = true;
      }
   }
   /**
    * Returns a new Vector of thirteen Integer zeros, one per query, in the same order as the
    * queries and as the positions in vResultSet.
    */
   public java.util.Vector getMaxNumberOfRecords() {
      java.util.Vector vMaxNumberOfRecords = new java.util.Vector(13);
      vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(1,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(2,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(3,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(4,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(5,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(6,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(7,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(8,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(9,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(10,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(11,new java.lang.Integer(0));
      vMaxNumberOfRecords.add(12,new java.lang.Integer(0));
      return vMaxNumberOfRecords;
   }
   /**
    * Maps a query name to its position and returns element 1 of the pair stored there by
    * executeQuerys; it relies on a completed run, since vResultSet is read without a null check.
    */
   public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
      // The comparison is exact and case-sensitive, so each literal here must match the name
      // stored at the same position in executeQuerys.
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_SU_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUMA_PAGO_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_DIF_REGUL_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(2)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_QUALITY_V1_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(3)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_FH_V1_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(4)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_QUALITY_VN_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(5)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_FH_VN_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(6)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_COMPR_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(7)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_PREFAC_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(8)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_DESV_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(9)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_VAL_ESTIM_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(10)).get(1);
      }
      // This name ends in "_NE", not "_NEW"; it must stay identical to the string stored at
      // position 11 in executeQuerys or the lookup for query 11 will fall through to the
      // exception.
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_CANT_VAL_REAL_OPEN_MONTH_NE")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(11)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_QUALITY_TRAN_OPEN_MONTH_NEW")) {
         return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(12)).get(1);
      }
      // Any name not listed above ends here, with 13L and the requested name passed to the
      // exception.
      throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
   }
   /**
    * Runs with TYPE_FORWARD_ONLY as the browse mode, using whatever method name and arguments init
    * or an earlier execute stored.
    */
   public boolean execute() throws isf.util.GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * Prepares all thirteen statements and runs them; it does not close statements left from an
    * earlier run before prepare reassigns the fields.
    */
   public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
      try {
         // prepare must finish before executeQuerys, because executeQuerys calls executeQuery on
         // ps0 to ps12 directly and these are only assigned by prepare.
         this.prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         // Validation errors raised by prepare (codes 1, 6, 11, 12 and 19) and errors from
         // executeQuerys pass through unchanged.
         throw ex;
      } catch (java.sql.SQLException ex) {
         // Database errors, including a failed openConnections and a NotEnoughArgumentsException
         // rewrapped by prepare, reach the caller as code -1 with the exception's text.
         throw new GcqsQuerySystemException(-1L,ex.toString());
      }
   }
   /**
    * Convenience form that replaces method name and arguments and runs with TYPE_FORWARD_ONLY.
    */
   public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * Full re-run with new arguments: the old run is torn down, the new method name and arguments
    * are stored, then everything is prepared and executed again.
    */
   public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
      try {
         // Closing first releases the statements of any earlier run and, for a pooled connection,
         // returns it to refPool; openConnections in prepare then borrows a fresh one because
         // conndbcencom was set back to null.
         this.closeStatements();
         strMethodName = strMethod;
         // Stored by reference, replacing the blocks given to init.
         this.vArguments = vArgumentsParam;
         this.prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (java.sql.SQLException ex) {
         throw new GcqsQuerySystemException(-1L,ex.toString());
      }
   }
   /**
    * Returns the vResultSet field itself, so the caller sees the same Vector and open result sets
    * the instance holds; null before the first complete run.
    */
   public java.util.Vector getResults() {
      return vResultSet;
   }
   /**
    * Closes all thirteen statements, each in its own try so that one failure does not stop the
    * rest, and then releases a pooled connection; under JDBC, closing a statement also closes its
    * current ResultSet, so results from getResults or getResultSet cannot be read after this.
    */
   public void closeStatements() throws java.sql.SQLException {
      // Starts the error text over as empty; each failed close appends one line to it.
      strError = new java.lang.String();
      boolean bError = false;
      try {
         if (ps0 != null)
            ps0.close();
      } catch (java.sql.SQLException sqlex) {
         // Each failure adds one line in the form "Msg=<message>, Error code=<vendor code>,
         // State=<SQLState>" ending in CRLF, so two failed closes give two lines in the thrown
         // message.
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // The field is nulled even when close failed, so a second closeStatements skips this
      // statement instead of closing it again.
      ps0 = null;
      try {
         if (ps1 != null)
            ps1.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps1 = null;
      try {
         if (ps2 != null)
            ps2.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps2 = null;
      try {
         if (ps3 != null)
            ps3.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps3 = null;
      try {
         if (ps4 != null)
            ps4.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps4 = null;
      try {
         if (ps5 != null)
            ps5.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps5 = null;
      try {
         if (ps6 != null)
            ps6.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps6 = null;
      try {
         if (ps7 != null)
            ps7.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps7 = null;
      try {
         if (ps8 != null)
            ps8.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps8 = null;
      try {
         if (ps9 != null)
            ps9.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps9 = null;
      try {
         if (ps10 != null)
            ps10.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps10 = null;
      try {
         if (ps11 != null)
            ps11.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps11 = null;
      try {
         if (ps12 != null)
            ps12.close();
      } catch (java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps12 = null;
      // The connection is released only when every statement closed without error; if any close
      // failed, the collected text is thrown at once and closeConnections is not called.
      if (!bError) {
         // closeConnections resets strError itself, so on this path the thrown text holds only the
         // pool error message.
         if (!closeConnections()) {
            throw new java.sql.SQLException(strError);
         }
      }
      else
            throw new java.sql.SQLException(strError);
   }



   /**
    * Builds and prepares all thirteen statements in order, 0 to 12; each query follows the same
    * steps: take its SQL text, apply replaceLanguage, check its block size, bind each slot with a
    * type check on the block element, then prepare the completed text. Any failure stops the loop,
    * and statements already prepared stay in their fields until closeStatements.
    */
   private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException {
      // The block count is checked before the connection is opened, so a wrong count never borrows
      // a connection.
      if (vArguments.size() != 13) {
         throw new isf.util.GcqsQuerySystemException(6L
                                                    ,"Arguments blocks and number queries do not match");
      }
      // openConnections reports failure through its return value and strError, which is turned
      // into an SQLException here; execute then rewraps it as code -1.
      if (!openConnections()) {
         throw new java.sql.SQLException(strError);
      }

      // Query 0 is a UNION of two SELECTs over the same tables. The first takes
      // CENCMB_MARCOS_ENTREGA rows with NUM_NIVEL=2, sets TRANSITOS to 0 and joins
      // CENCMB_PREVIS_PAGO with the Oracle (+) outer join, so units with no such row still appear
      // with a null COD_TIPO_REVISION. The second takes NUM_NIVEL>2, sets TRANSITOS to 1 and
      // SIN_COMPR_PREF to 0, and requires a matching CENCMB_PREVIS_PAGO row.
      java.lang.String sQueryToken0 = "SELECT   US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   0 AS TRANSITOS "
                          + " ,   PP.COD_TIPO_REVISION"
                          + ",   CONT.COD_FACTUR_REAL "
                          + ",   AGR.N_DATOS_NIVEL_AGR "
                          + ",   AGR.COD_UNIDAD_CON "
                          + " ,    ( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT WHERE " 
                          + "    ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "
                          + "    ENT.COD_VERSION=1 AND "
                          + "    ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND "
                          + "    ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
                          + "    ENT.N_PREFACTURAS IS NULL AND ENT.N_COMPR_PAGO IS NULL )"
                          + "    +    ( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT , CENCMB_PREFACTURAS PREF WHERE " 
                          + "    ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "
                          + "    ENT.COD_VERSION=1 AND "
                          + "    ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND "
                          + "    ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
                          + "    ENT.N_PREFACTURAS=PREF.N_PREFAC_VERSION AND "
                          + "    PREF.COD_ESTADO NOT IN ( 'CON' , 'CAL' ) )"
                          + "    +    ( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT , CENCMB_COMPR_PAGO COMPR WHERE " 
                          + "    ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "
                          + "    ENT.COD_VERSION=1 AND "
                          + "    ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND "
                          + "    ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
                          + "    ENT.N_COMPR_PAGO=COMPR.N_COMPR_VERSION AND "
                          + "    COMPR.COD_ESTADO NOT IN ( 'CON' , 'AUT' , 'GEN' ) ) AS SIN_COMPR_PREF"
                          + "   FROM   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CONTRATOS_COMB CONT ,"
                          + "   CENCMB_DATOS_NIVEL_AGR AGR ,   CENCMB_PREVIS_PAGO PP,   CENBDT_V_TIPO_COMBUSTIBLE TIP   WHERE "
                          + "  MAR.COD_ELEM_ALMAC_ENT IN ( ? )"
                          + "   AND   MAR.NUM_NIVEL=2   AND   MAR.COD_TIPO_MARCO='EC'   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN "
                          + "  AND   PP.N_UNIDAD_SUMIN (+) = US.N_UNIDAD_SUMIN "
                          + "  AND   CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB "
                          + "   AND   TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND "
                          + "   ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND "
                          + "   TIP.NIVEL_AGREGACION = 1 )"
                          + "   OR    ( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 2 ) )  "
                          + " AND   AGR.COD_EMPRESA=US.COD_EMPRESA  "
                          + " AND    (    EXISTS ( SELECT * FROM CENCMB_ENTREGAS ENT WHERE "
                          + " ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND"
                          + " ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND  "
                          + " ENT.FEC_REGUL IS NULL AND  "
                          + " ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " 
                          + " OR    EXISTS (   "
                          + "  SELECT * FROM CENCMB_GRUPO_DESVIOS DESV    WHERE"
                          + " DESV.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND  "
                          + "  DESV.N_GRUPO_DESVIOS IN (    "
                          + "  (SELECT PFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PFACT WHERE "
                          + "   PFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   ) "
                          + "   UNION ALL    (SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT WHERE   "
                          + "   FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   )"
                          + "   UNION ALL    "
                          + "  (SELECT CPAGO.N_GRUPO_DESVIOS FROM CENCMB_COMPR_PAGO CPAGO WHERE "
                          + "   CPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   ))  )  "
                          + "   OR    EXISTS ( SELECT * FROM CENCMB_COMPR_PAGO COMPR WHERE  "
                          + "   COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND   COMPR.FEC_REGUL IS NULL AND "
                          + "  COMPR.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )  "
                          + "  OR    EXISTS ( SELECT * FROM CENCMB_PREFACTURAS PFACT WHERE   "
                          + "  PFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "
                          + "  PFACT.FEC_REGUL IS NULL AND  "
                          + "  PFACT.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "
                          + "   OR    EXISTS ( SELECT * FROM CENCMB_FACTURAS FACT WHERE   "
                          + "   FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "
                          + "   FACT.FEC_REGUL IS NULL AND  "
                          + "   FACT.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )  )  "
                          + "  AND ((NOT (? = -1) AND (AGR.COD_CENTRAL_AGR = ? OR AGR.COD_CENTRAL_AGR IS NULL))   "
                          + "   OR (? =-1))  UNION "
                          + " SELECT "
                          + " US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   1 AS TRANSITOS ,   PP.COD_TIPO_REVISION ,"
                          + "  CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   AGR.COD_UNIDAD_CON ,   0 AS SIN_COMPR_PREF  "
                          + "  FROM   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CONTRATOS_COMB CONT ,   CENCMB_DATOS_NIVEL_AGR AGR ,   CENCMB_PREVIS_PAGO PP,"
                          + "  CENBDT_V_TIPO_COMBUSTIBLE TIP   WHERE   MAR.COD_ELEM_ALMAC_ENT IN ( ? )"
                          + "   AND   MAR.NUM_NIVEL > 2   AND   MAR.COD_TIPO_MARCO='EC'   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN     "
                          + " AND   PP.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN  "
                          + "  AND   CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB "
                          + "  AND   TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND  "
                          + " ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND "
                          + " TIP.NIVEL_AGREGACION = 1 )    "
                          + "  OR    ( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND"
                          + "  TIP.NIVEL_AGREGACION = 2 ) ) "
                          + "  AND   AGR.COD_EMPRESA=US.COD_EMPRESA  "
                          + " AND    (    EXISTS ( SELECT * FROM CENCMB_ENTREGAS ENT WHERE  "
                          + "  ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND  "
                          + "  ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND "
                          + "  ENT.FEC_REGUL IS NULL AND   ENT.FECHA_RECALCULO"
                          + "  BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "
                          + "   OR    EXISTS ( SELECT * FROM CENCMB_HISTORICOS HIS WHERE "
                          + "    US.COD_ESTADO = 'CER' AND    PP.COD_TIPO_REVISION = 'SREV' AND  "
                          + "  HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "
                          + "  HIS.COD_ESTADO = US.COD_ESTADO AND "
                          + "  HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )  "
                          + "  /* SCI 050482 */"
                          + "  OR    EXISTS (SELECT * FROM CENCMB_PREFACTURAS FACT, CENCMB_CONCEPTOS_MARCO CMARCO "
                          + "   WHERE"
                          + "    (CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA "
                          + "    OR    CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCO_ANT)"
                          + "    AND    FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO "
                          + "   AND    FACT.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                          + "   AND    PP.COD_TIPO_REVISION = 'RMEN' )   "
                          + "   OR    EXISTS (SELECT * FROM CENCMB_FACTURAS FACT, CENCMB_CONCEPTOS_MARCO CMARCO   "
                          + "   WHERE   (CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA "
                          + "   OR    CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCO_ANT)    "
                          + "  AND    FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "
                          + "  AND    FACT.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   "
                          + "  AND    PP.COD_TIPO_REVISION = 'RMEN' ) "
                          + " OR "
                          + " EXISTS (SELECT * FROM CENCMB_HISTORICOS HIS"
                          + " WHERE   "
                          + " US.COD_ESTADO = 'CFI'"
                          + " AND    PP.COD_TIPO_REVISION = 'RMEN'"
                          + " AND    HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
                          + " AND    HIS.COD_ESTADO = US.COD_ESTADO   "
                          + " AND    HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )  )  "
                          + "   AND ((NOT (? = -1) AND (AGR.COD_CENTRAL_AGR = ? OR AGR.COD_CENTRAL_AGR IS NULL))   "
                          + "   OR (? =-1))  /* SCI 050482 */";
                          
      // Replaces every "LAN_i18N" token in the text with the upper-cased user language; the same
      // step is applied to each of the thirteen SQL texts before their slots are filled.
      sQueryToken0 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      // Block 0 holds four items: a String[] at 0 for both "MAR.COD_ELEM_ALMAC_ENT IN ( ? )"
      // lists, a lower date at 1 and an upper date at 2, each a 'YYYY-MM-DD' string for TO_DATE,
      // and a String at 3 for the COD_CENTRAL_AGR filter.
      java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
      // Query 0 takes four block items while every other block except block 10 takes three; a size
      // mismatch throws code 1 before any slot is filled.
      if (vQueryArgument.size() != 4) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      // Records whether the cast currently being tried expects a String[] or a String, so the
      // ClassCastException handler can tell which kind of value was wrong: code 11 when an array
      // was expected, code 12 when a plain value was.
      boolean bArrayExpected = false;
      try {
         // PatternTemplateSQL holds the SQL text; the first argument of setArgument and
         // setArgumentArray matches the question marks of that text counted from zero in reading
         // order, as the bindings below show.
         isf.domain.gcqs.PatternTemplateSQL ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken0);
         bArrayExpected = false;
       // Slots 0 to 5 are the three BETWEEN ranges of the three COUNT subqueries that add up to
       // SIN_COMPR_PREF; each takes item 1 as the lower bound and item 2 as the upper bound.
       ptSQL0.setArgument(0,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(1,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(2,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(3,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(4,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(5,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = true;
       // An empty list is rejected with code 19 before binding, since "IN ( )" with nothing inside
       // would not be valid SQL.
       if ((((java.lang.String [])vQueryArgument.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 6 is the IN list of the first SELECT; the whole String[] is bound at this single
       // question mark.
       ptSQL0.setArgumentArray(6,(java.lang.String [])vQueryArgument.get(0),1);
         bArrayExpected = false;
       // Slots 7 to 16 are the five BETWEEN ranges in the first SELECT's EXISTS tests on
       // CENCMB_ENTREGAS, CENCMB_GRUPO_DESVIOS, CENCMB_COMPR_PAGO, CENCMB_PREFACTURAS and
       // CENCMB_FACTURAS, always item 1 then item 2; a row passes if any one of the five finds a
       // match.
       ptSQL0.setArgument(7,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(8,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(9,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(10,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(11,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(12,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(13,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(14,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(15,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(16,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       // Slots 17 to 19 are the three question marks of "(NOT (? = -1) AND (AGR.COD_CENTRAL_AGR =
       // ? OR ... IS NULL)) OR (? = -1)", all taking item 3. With item 3 equal to -1 the last test
       // is true and no row is filtered; with a value such as 5, only rows whose
       // AGR.COD_CENTRAL_AGR is 5 or null remain.
       ptSQL0.setArgument(17,(java.lang.String)vQueryArgument.get(3),1);
         bArrayExpected = false;
       ptSQL0.setArgument(18,(java.lang.String)vQueryArgument.get(3),1);
         bArrayExpected = false;
       ptSQL0.setArgument(19,(java.lang.String)vQueryArgument.get(3),1);
         bArrayExpected = true;
       // The same array is checked again before the second IN list, so the code 19 rule holds at
       // both positions.
       if ((((java.lang.String [])vQueryArgument.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 20 is the IN list of the second SELECT, bound from the same String[] as slot 6, so
       // both halves of the UNION cover the same set of codes.
       ptSQL0.setArgumentArray(20,(java.lang.String [])vQueryArgument.get(0),1);
         bArrayExpected = false;
       // Slots 21 to 30 are the five BETWEEN ranges of the second SELECT's EXISTS tests, on
       // CENCMB_ENTREGAS, CENCMB_HISTORICOS, CENCMB_PREFACTURAS, CENCMB_FACTURAS and
       // CENCMB_HISTORICOS again; three of them also require fixed COD_ESTADO or COD_TIPO_REVISION
       // values.
       ptSQL0.setArgument(21,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(22,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(23,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(24,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(25,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(26,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(27,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(28,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       ptSQL0.setArgument(29,(java.lang.String)vQueryArgument.get(1),0);
         bArrayExpected = false;
       ptSQL0.setArgument(30,(java.lang.String)vQueryArgument.get(2),0);
         bArrayExpected = false;
       // Slots 31 to 33 repeat the COD_CENTRAL_AGR filter for the second SELECT with the same item
       // 3, so -1 disables it in both halves at once.
       ptSQL0.setArgument(31,(java.lang.String)vQueryArgument.get(3),1);
         bArrayExpected = false;
       ptSQL0.setArgument(32,(java.lang.String)vQueryArgument.get(3),1);
         bArrayExpected = false;
       ptSQL0.setArgument(33,(java.lang.String)vQueryArgument.get(3),1);
         try {
            // getCompleteForm gives the SQL text with every slot filled; it is prepared on
            // conndbcencom, so openConnections must already have succeeded.
            ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
            // Under JDBC, a max-rows value of zero sets no limit on the rows returned.
            ps0.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L
                                           ,(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 1 returns one SUMA_PAGO per N_UNIDAD_SUMIN from two grouped SELECTs joined by UNION.
      // The first sums version-1 CENCMB_ENTREGAS rows under NUM_NIVEL=2 marcos of units with
      // COD_TIPO_UD_SUMIN 'CO'. The second sums rows with a null FEC_REGUL under NUM_NIVEL>2
      // marcos of units whose CENCMB_PREVIS_PAGO has a COSTE_ESTIM_PREV. UNION drops only rows
      // equal in both columns, so one unit can appear twice with two different sums.
      java.lang.String sQueryToken1 = "SELECT   US.N_UNIDAD_SUMIN ,   SUM ( ENT.CANTIDAD_ENT_PAGO ) AS SUMA_PAGO   FROM   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,"
                                    + "   CENCMB_ENTREGAS ENT   WHERE"
                                    + "  US.COD_TIPO_UD_SUMIN='CO'   AND   US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   AND   MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND "
                                    + "  MAR.COD_TIPO_MARCO='EC'   AND   MAR.NUM_NIVEL=2   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA   AND "
                                    + "  ENT.COD_VERSION=1   AND   ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' )   AND   "
                                    + " ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   "
                                    + "GROUP BY   US.N_UNIDAD_SUMIN "
                                    + " UNION   "
                                    + "SELECT "
                                    + " US.N_UNIDAD_SUMIN ,   SUM ( ENT.CANTIDAD_ENT_PAGO ) AS SUMA_PAGO   FROM   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_PREVIS_PAGO PREV ,"
                                    + "   CENCMB_ENTREGAS ENT   WHERE   US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   AND   MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   "
                                    + " MAR.COD_TIPO_MARCO='EC'   AND   MAR.NUM_NIVEL>2   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   "
                                    + "PREV.COSTE_ESTIM_PREV IS NOT NULL   AND   ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA   AND "
                                    + " ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND "
                                    + "  ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' )   AND   ENT.FEC_REGUL IS NULL   GROUP BY   US.N_UNIDAD_SUMIN";
      sQueryToken1 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

      // Block 1 has three items: a String[] at 0 for the IN lists and the lower and upper
      // 'YYYY-MM-DD' bounds at 1 and 2.
      java.util.Vector vQueryArgument1 = (java.util.Vector)vArguments.get(1);
      if (vQueryArgument1.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected1 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL1 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken1);
         bArrayExpected1 = true;
       if ((((java.lang.String [])vQueryArgument1.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slots 0 to 2 belong to the first SELECT (IN list, then the date range) and slots 3 to 5
       // to the second, reusing the same three block items.
       ptSQL1.setArgumentArray(0,(java.lang.String [])vQueryArgument1.get(0),1);
         bArrayExpected1 = false;
       ptSQL1.setArgument(1,(java.lang.String)vQueryArgument1.get(1),0);
         bArrayExpected1 = false;
       ptSQL1.setArgument(2,(java.lang.String)vQueryArgument1.get(2),0);
         bArrayExpected1 = true;
       if ((((java.lang.String [])vQueryArgument1.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       ptSQL1.setArgumentArray(3,(java.lang.String [])vQueryArgument1.get(0),1);
         bArrayExpected1 = false;
       ptSQL1.setArgument(4,(java.lang.String)vQueryArgument1.get(1),0);
         bArrayExpected1 = false;
       ptSQL1.setArgument(5,(java.lang.String)vQueryArgument1.get(2),0);
         try {
            ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
            ps1.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected1 ? 11L : 12L
                                           ,(bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 2 pairs each CENCMB_ENTREGAS row with COD_VERSION above 1 to the row of the same
      // N_ENTREGAS whose version is one lower, and sums the change in CANTIDAD_ENT_PAGO per unit.
      // For example, version 3 with 120 against version 2 with 100 adds 20 to DIFERENCIA_REGUL.
      // Only the newer row is checked against the date range, FEC_REGUL and the state list.
      java.lang.String sQueryToken2 = "SELECT   US.N_UNIDAD_SUMIN ,   SUM ( ENT_ULT.CANTIDAD_ENT_PAGO - ENT_PREV.CANTIDAD_ENT_PAGO ) AS DIFERENCIA_REGUL   FROM   CENCMB_UNIDAD_SUMIN US ,"
                                    + "   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_ENTREGAS ENT_ULT ,   CENCMB_ENTREGAS ENT_PREV   WHERE"
                                    + "   US.COD_TIPO_UD_SUMIN='CO'   AND   US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   AND  "
                                    + " MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.NUM_NIVEL=2   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND"
                                    + "   ENT_ULT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA   AND   ENT_ULT.COD_VERSION>1   AND   ENT_ULT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' )   AND"
                                    + "   ENT_ULT.FEC_REGUL IS NULL   AND   ENT_ULT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND"
                                    + "   ENT_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS   AND   ENT_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1   GROUP BY   US.N_UNIDAD_SUMIN";
      sQueryToken2 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

      // Blocks 2 to 9 and 11 to 12 share the layout of block 1: a String[] at 0 and the lower and
      // upper date strings at 1 and 2.
      java.util.Vector vQueryArgument2 = (java.util.Vector)vArguments.get(2);
      if (vQueryArgument2.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected2 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL2 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken2);
         bArrayExpected2 = true;
       if ((((java.lang.String [])vQueryArgument2.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list and slots 1 and 2 are the date range.
       ptSQL2.setArgumentArray(0,(java.lang.String [])vQueryArgument2.get(0),1);
         bArrayExpected2 = false;
       ptSQL2.setArgument(1,(java.lang.String)vQueryArgument2.get(1),0);
         bArrayExpected2 = false;
       ptSQL2.setArgument(2,(java.lang.String)vQueryArgument2.get(2),0);
         try {
            ps2 = conndbcencom.prepareStatement(ptSQL2.getCompleteForm());
            ps2.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected2 ? 11L : 12L
                                           ,(bArrayExpected2 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 3 returns, for each unit and COD_PARAMETRO, a mean of RESULTADO weighted by
      // CANTIDAD_ENT_PAGO*FACTOR_HUMEDAD over version-1 rows in the date range. With two rows of
      // quantity 10 and 30, factor 1, and results 5 and 9, VALOR is (50+270)/40 = 8. Rows with a
      // null or zero RESULTADO are left out of both sums.
      java.lang.String sQueryToken3 = "SELECT   "
                                    + " US.N_UNIDAD_SUMIN ,   "
                                    + " CAL.COD_PARAMETRO ,   "
                                    + " SUM ( ENT.CANTIDAD_ENT_PAGO*CAL.RESULTADO*CAL.FACTOR_HUMEDAD ) /SUM ( ENT.CANTIDAD_ENT_PAGO*CAL.FACTOR_HUMEDAD ) AS VALOR   FROM   "
                                    + " CENCMB_UNIDAD_SUMIN US ,   "
                                    + " CENCMB_MARCOS_ENTREGA MAR ,   "
                                    + " CENCMB_ENTREGAS ENT ,   "
                                    + " CENCMB_CALIDAD_RESULTADOS CAL   "
                                    + "WHERE   "
                                    + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   "
                                    + " AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   "
                                    + " AND MAR.COD_TIPO_MARCO='EC' "
                                    + "  AND ( "
                                    + "  (MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "
                                    + "  OR "
                                    + "  (US.COD_TIPO_UD_SUMIN='AL') "
                                    + " )  "
                                    + " AND MAR.COD_ELEM_ALMAC_ENT IN ( ? )   "
                                    + " AND MAR.N_COD_TEST_ENT IS NOT NULL   "
                                    + " AND ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA "
                                    + " AND ENT.COD_VERSION=1 "
                                    + " AND ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' )   "
                                    + " AND ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )"
                                    + " AND CAL.N_ENTREGAS = ENT.N_ENTREGAS  "
                                    + " AND CAL.COD_VERSION=ENT.COD_VERSION  "
                                    + " AND CAL.RESULTADO IS NOT NULL  "
                                    + " AND CAL.RESULTADO<>0  "
                                    + "GROUP BY   "
                                    + " US.N_UNIDAD_SUMIN , CAL.COD_PARAMETRO";
      sQueryToken3 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument3 = (java.util.Vector)vArguments.get(3);
      if (vQueryArgument3.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected3 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL3 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken3);
         bArrayExpected3 = true;
       if ((((java.lang.String [])vQueryArgument3.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list and slots 1 and 2 are the FECHA_RECALCULO range.
       ptSQL3.setArgumentArray(0,(java.lang.String [])vQueryArgument3.get(0),1);
         bArrayExpected3 = false;
       ptSQL3.setArgument(1,(java.lang.String)vQueryArgument3.get(1),0);
         bArrayExpected3 = false;
       ptSQL3.setArgument(2,(java.lang.String)vQueryArgument3.get(2),0);
         try {
            ps3 = conndbcencom.prepareStatement(ptSQL3.getCompleteForm());
            ps3.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected3 ? 11L : 12L
                                           ,(bArrayExpected3 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 4 returns, per unit and COD_PARAMETRO, the mean FACTOR_HUMEDAD weighted by
      // CANTIDAD_ENT_PAGO over the same version-1 rows as query 3, but without the RESULTADO
      // filter. With quantity 10 at factor 0.9 and quantity 30 at factor 0.8, the value is
      // (9+24)/40 = 0.825.
      java.lang.String sQueryToken4 = "SELECT   "
                                    + " US.N_UNIDAD_SUMIN ,   "
                                    + " CAL.COD_PARAMETRO ,   "
                                    + " SUM ( ENT.CANTIDAD_ENT_PAGO*CAL.FACTOR_HUMEDAD ) /SUM ( ENT.CANTIDAD_ENT_PAGO ) AS FACTOR_HUMEDAD   FROM   "
                                    + " CENCMB_UNIDAD_SUMIN US ,  "
                                    + " CENCMB_MARCOS_ENTREGA MAR ,   "
                                    + " CENCMB_ENTREGAS ENT ,   "
                                    + " CENCMB_CALIDAD_RESULTADOS CAL   "
                                    + "WHERE   "
                                    + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   "
                                    + " AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   "
                                    + " AND MAR.COD_TIPO_MARCO='EC' "
                                    + " AND ( "
                                    + " (MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "
                                    + " OR "
                                    + " (US.COD_TIPO_UD_SUMIN='AL') "
                                    + " )  "
                                    + " AND MAR.COD_ELEM_ALMAC_ENT IN ( ? )   "
                                    + " AND MAR.N_COD_TEST_ENT IS NOT NULL   "
                                    + " AND ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA "
                                    + " AND ENT.COD_VERSION=1 "
                                    + " AND ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' )   "
                                    + " AND ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )"
                                    + " AND CAL.N_ENTREGAS = ENT.N_ENTREGAS  "
                                    + " AND CAL.COD_VERSION=ENT.COD_VERSION  "
                                    + "GROUP BY   "
                                    + " US.N_UNIDAD_SUMIN , CAL.COD_PARAMETRO";
      sQueryToken4 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument4 = (java.util.Vector)vArguments.get(4);
      if (vQueryArgument4.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected4 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL4 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken4);
         bArrayExpected4 = true;
       if ((((java.lang.String [])vQueryArgument4.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list and slots 1 and 2 are the date range.
       ptSQL4.setArgumentArray(0,(java.lang.String [])vQueryArgument4.get(0),1);
         bArrayExpected4 = false;
       ptSQL4.setArgument(1,(java.lang.String)vQueryArgument4.get(1),0);
         bArrayExpected4 = false;
       ptSQL4.setArgument(2,(java.lang.String)vQueryArgument4.get(2),0);
         try {
            ps4 = conndbcencom.prepareStatement(ptSQL4.getCompleteForm());
            ps4.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected4 ? 11L : 12L
                                           ,(bArrayExpected4 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 5 computes the weighted mean of only the change between each version above 1 and the
      // version before it, per unit and COD_PARAMETRO. If the weights sum to 40 for the newer
      // versions and 30 for the older, and the weighted results to 320 and 200, VALOR is
      // (320-200)/(40-30) = 12. DECODE returns 0 instead of dividing when the weight difference is
      // 0.
      java.lang.String sQueryToken5 = "SELECT   "
                                    + " US.N_UNIDAD_SUMIN , "  
                                    + " CAL_ULT.COD_PARAMETRO , "  
                                    + " DECODE ( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO*CAL_ULT.FACTOR_HUMEDAD ) - SUM ( ENT_PREV.CANTIDAD_ENT_PAGO*CAL_PREV.FACTOR_HUMEDAD ) , 0 , 0, "
                                    + " ( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO*CAL_ULT.RESULTADO*CAL_ULT.FACTOR_HUMEDAD ) - "
                                    + " SUM ( ENT_PREV.CANTIDAD_ENT_PAGO*CAL_PREV.RESULTADO*CAL_PREV.FACTOR_HUMEDAD ) ) / "
                                    + " ( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO*CAL_ULT.FACTOR_HUMEDAD ) - "
                                    + " SUM ( ENT_PREV.CANTIDAD_ENT_PAGO*CAL_PREV.FACTOR_HUMEDAD ) ) ) AS VALOR "  
                                    + " FROM  "
                                    + " CENCMB_UNIDAD_SUMIN US ,  "
                                    + " CENCMB_MARCOS_ENTREGA MAR ,  "
                                    + " CENCMB_ENTREGAS ENT_ULT ,  "
                                    + " CENCMB_ENTREGAS ENT_PREV ,  "
                                    + " CENCMB_CALIDAD_RESULTADOS CAL_ULT ,  "
                                    + " CENCMB_CALIDAD_RESULTADOS CAL_PREV  "
                                    + "WHERE  "
                                    + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )  "
                                    + " AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN  "
                                    + " AND MAR.COD_TIPO_MARCO='EC'  "
                                    + " AND ( "
                                    + " (MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "
                                    + " OR "
                                    + " (US.COD_TIPO_UD_SUMIN='AL') "
                                    + " )  "
                                    + " AND MAR.COD_ELEM_ALMAC_ENT IN ( ? )  "
                                    + " AND MAR.N_COD_TEST_ENT IS NOT NULL  "
                                    + " AND ENT_ULT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA  "
                                    + " AND ENT_ULT.COD_VERSION>1  "
                                    + " AND ENT_ULT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' )  "
                                    + " AND ENT_ULT.FEC_REGUL IS NULL  "
                                    + " AND ENT_ULT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )  "
                                    + " AND CAL_ULT.N_ENTREGAS = ENT_ULT.N_ENTREGAS  "
                                    + " AND CAL_ULT.COD_VERSION=ENT_ULT.COD_VERSION  "
                                    + " AND CAL_ULT.RESULTADO IS NOT NULL  "
                                    + " AND CAL_ULT.RESULTADO<>0  "
                                    + " AND ENT_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS  "
                                    + " AND ENT_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1  "
                                    + " AND CAL_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS  "
                                    + " AND CAL_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1  "
                                    + " AND CAL_PREV.RESULTADO IS NOT NULL  "
                                    + " AND CAL_PREV.RESULTADO<>0  "
                                    + "GROUP BY  "
                                    + " US.N_UNIDAD_SUMIN , CAL_ULT.COD_PARAMETRO";
      sQueryToken5 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument5 = (java.util.Vector)vArguments.get(5);
      if (vQueryArgument5.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected5 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL5 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken5);
         bArrayExpected5 = true;
       if ((((java.lang.String [])vQueryArgument5.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list and slots 1 and 2 are the range checked against the newer version's
       // FECHA_RECALCULO.
       ptSQL5.setArgumentArray(0,(java.lang.String [])vQueryArgument5.get(0),1);
         bArrayExpected5 = false;
       ptSQL5.setArgument(1,(java.lang.String)vQueryArgument5.get(1),0);
         bArrayExpected5 = false;
       ptSQL5.setArgument(2,(java.lang.String)vQueryArgument5.get(2),0);
         try {
            ps5 = conndbcencom.prepareStatement(ptSQL5.getCompleteForm());
            ps5.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected5 ? 11L : 12L
                                           ,(bArrayExpected5 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 6 returns the FACTOR_HUMEDAD of the change between consecutive versions, weighted by
      // the change in quantity. With quantities 40 and 30 and factor-weighted quantities 34 and
      // 25, the value is (34-25)/(40-30) = 0.9. DECODE returns 1 when the quantity difference is
      // 0, so equal totals never reach the division.
      java.lang.String sQueryToken6 = "SELECT   "
                                    + " US.N_UNIDAD_SUMIN ,  "
                                    + " CAL_ULT.COD_PARAMETRO ,  "
                                    + " DECODE (SUM ( ENT_ULT.CANTIDAD_ENT_PAGO ) - SUM ( ENT_PREV.CANTIDAD_ENT_PAGO), 0, 1, "
                                    + "  ( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO*CAL_ULT.FACTOR_HUMEDAD ) - SUM ( ENT_PREV.CANTIDAD_ENT_PAGO*CAL_PREV.FACTOR_HUMEDAD ) ) / "
                                    + "  ( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO ) - SUM ( ENT_PREV.CANTIDAD_ENT_PAGO) ) ) AS FACTOR_HUMEDAD "
                                    + " FROM  "
                                    + " CENCMB_UNIDAD_SUMIN US ,  "
                                    + " CENCMB_MARCOS_ENTREGA MAR ,  "
                                    + " CENCMB_ENTREGAS ENT_ULT ,  "
                                    + " CENCMB_ENTREGAS ENT_PREV ,  "
                                    + " CENCMB_CALIDAD_RESULTADOS CAL_ULT ,  "
                                    + " CENCMB_CALIDAD_RESULTADOS CAL_PREV  "
                                    + "WHERE  "
                                    + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )  "
                                    + " AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN  "
                                    + " AND MAR.COD_TIPO_MARCO='EC'  "
                                    + " AND ( "
                                    + " (MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "
                                    + " OR "
                                    + " (US.COD_TIPO_UD_SUMIN='AL') "
                                    + " )  "
                                    + " AND MAR.COD_ELEM_ALMAC_ENT IN ( ? )  "
                                    + " AND MAR.N_COD_TEST_ENT IS NOT NULL  "
                                    + " AND ENT_ULT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA  "
                                    + " AND ENT_ULT.COD_VERSION>1  "
                                    + " AND ENT_ULT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' )  "
                                    + " AND ENT_ULT.FEC_REGUL IS NULL  "
                                    + " AND ENT_ULT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )  "
                                    + " AND CAL_ULT.N_ENTREGAS = ENT_ULT.N_ENTREGAS  "
                                    + " AND CAL_ULT.COD_VERSION=ENT_ULT.COD_VERSION  "
                                    + " AND ENT_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS  "
                                    + " AND ENT_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1  "
                                    + " AND CAL_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS  "
                                    + " AND CAL_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1  "
                                    + "GROUP BY  "
                                    + " US.N_UNIDAD_SUMIN , CAL_ULT.COD_PARAMETRO";
      sQueryToken6 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument6 = (java.util.Vector)vArguments.get(6);
      if (vQueryArgument6.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected6 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL6 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken6);
         bArrayExpected6 = true;
       if ((((java.lang.String [])vQueryArgument6.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list and slots 1 and 2 are the date range.
       ptSQL6.setArgumentArray(0,(java.lang.String [])vQueryArgument6.get(0),1);
         bArrayExpected6 = false;
       ptSQL6.setArgument(1,(java.lang.String)vQueryArgument6.get(1),0);
         bArrayExpected6 = false;
       ptSQL6.setArgument(2,(java.lang.String)vQueryArgument6.get(2),0);
         try {
            ps6 = conndbcencom.prepareStatement(ptSQL6.getCompleteForm());
            ps6.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected6 ? 11L : 12L
                                           ,(bArrayExpected6 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 7 sums IMP_COMPR2 and IMP_COMPR_SIST per unit over CENCMB_COMPR_PAGO rows that
      // belong both to the unit and, through CENCMB_CONCEPTOS_MARCO, to one of its selected
      // marcos. Only rows in the listed COD_ESTADO values with FEC_DESDE inside the range are
      // counted.
      java.lang.String sQueryToken7 = "SELECT   "
                                    + " US.N_UNIDAD_SUMIN ,  "
                                    + " SUM ( COMPR.IMP_COMPR2 ) AS SUMA_COMPR ,  "
                                    + " SUM ( COMPR.IMP_COMPR_SIST ) AS SUMA_COMPR_SIST  "
                                    + "FROM  "
                                    + " CENCMB_UNIDAD_SUMIN US ,  "
                                    + " CENCMB_MARCOS_ENTREGA MAR ,  "
                                    + " CENCMB_CONCEPTOS_MARCO CMARCO, "
                                    + " CENCMB_COMPR_PAGO COMPR  "
                                    + "WHERE  "
                                    + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )  "
                                    + " AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN  "
                                    + " AND MAR.COD_TIPO_MARCO='EC'  "
                                    + " AND ( "
                                    + " (MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "
                                    + " OR "
                                    + " (US.COD_TIPO_UD_SUMIN='AL') "
                                    + " )  "
                                    + " AND MAR.COD_ELEM_ALMAC_ENT IN ( ? )  "
                                    + " AND CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA "
                                    + " AND COMPR.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO "
                                    + " AND COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
                                    + " AND COMPR.COD_ESTADO IN ( 'AUT' , 'CON' , 'GEN' )  "
                                    + " AND COMPR.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                                    + "GROUP BY  "
                                    + " US.N_UNIDAD_SUMIN";
      sQueryToken7 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument7 = (java.util.Vector)vArguments.get(7);
      if (vQueryArgument7.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected7 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL7 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken7);
         bArrayExpected7 = true;
       if ((((java.lang.String [])vQueryArgument7.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list and slots 1 and 2 are the FEC_DESDE range.
       ptSQL7.setArgumentArray(0,(java.lang.String [])vQueryArgument7.get(0),1);
         bArrayExpected7 = false;
       ptSQL7.setArgument(1,(java.lang.String)vQueryArgument7.get(1),0);
         bArrayExpected7 = false;
       ptSQL7.setArgument(2,(java.lang.String)vQueryArgument7.get(2),0);
         try {
            ps7 = conndbcencom.prepareStatement(ptSQL7.getCompleteForm());
            ps7.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected7 ? 11L : 12L
                                           ,(bArrayExpected7 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 8 works like query 7 over CENCMB_PREFACTURAS, summing IMP_PREFACT2 and
      // IMP_PREFACT_SIST; only version-1 rows in the listed states with FEC_DESDE in range are
      // counted.
      java.lang.String sQueryToken8 = "SELECT   "
                                    + " US.N_UNIDAD_SUMIN ,  "
                                    + " SUM ( PREF.IMP_PREFACT2 ) AS SUMA_PREF2 ,  "
                                    + " SUM ( PREF.IMP_PREFACT_SIST ) AS SUMA_PREF_SIST  "
                                    + "FROM  "
                                    + " CENCMB_UNIDAD_SUMIN US ,  "
                                    + " CENCMB_MARCOS_ENTREGA MAR ,  "
                                    + " CENCMB_CONCEPTOS_MARCO CMARCO, "
                                    + " CENCMB_PREFACTURAS PREF  "
                                    + "WHERE  "
                                    + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )  "
                                    + " AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN  "
                                    + " AND MAR.COD_TIPO_MARCO='EC'  "
                                    + " AND ( "
                                    + " (MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "
                                    + " OR "
                                    + " (US.COD_TIPO_UD_SUMIN='AL') "
                                    + " )  "
                                    + " AND MAR.COD_ELEM_ALMAC_ENT IN ( ? )  "
                                    + " AND CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA "
                                    + " AND PREF.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO "
                                    + " AND PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
                                    + " AND PREF.COD_VERSION=1 "
                                    + " AND PREF.COD_ESTADO IN ( 'CAL' , 'CON' )  "
                                    + " AND PREF.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                                    + "GROUP BY  "
                                    + " US.N_UNIDAD_SUMIN";
      sQueryToken8 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument8 = (java.util.Vector)vArguments.get(8);
      if (vQueryArgument8.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected8 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL8 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken8);
         bArrayExpected8 = true;
       if ((((java.lang.String [])vQueryArgument8.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list and slots 1 and 2 are the FEC_DESDE range.
       ptSQL8.setArgumentArray(0,(java.lang.String [])vQueryArgument8.get(0),1);
         bArrayExpected8 = false;
       ptSQL8.setArgument(1,(java.lang.String)vQueryArgument8.get(1),0);
         bArrayExpected8 = false;
       ptSQL8.setArgument(2,(java.lang.String)vQueryArgument8.get(2),0);
         try {
            ps8 = conndbcencom.prepareStatement(ptSQL8.getCompleteForm());
            ps8.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected8 ? 11L : 12L
                                           ,(bArrayExpected8 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 9 sums IMP_DESVIO per unit over the CENCMB_GRUPO_DESVIOS rows whose N_GRUPO_DESVIOS
      // is named by one of the unit's CENCMB_PREFACTURAS, CENCMB_FACTURAS or CENCMB_COMPR_PAGO
      // rows in range, and whose MES_CONTAB lies in range. The UNION ALL sits inside an IN test,
      // so a group named by two sources still matches each CENCMB_GRUPO_DESVIOS row only once.
      java.lang.String sQueryToken9 = "SELECT   "
                                    + " US.N_UNIDAD_SUMIN,  "
                                    + " SUM ( IMP_DESVIO ) AS SUMA_DESVIO  "
                                    + "FROM  "
                                    + " CENCMB_UNIDAD_SUMIN US ,  "
                                    + " CENCMB_MARCOS_ENTREGA MAR ,  "
                                    + " CENCMB_GRUPO_DESVIOS DES  "
                                    + "WHERE  "
                                    + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )  "
                                    + " AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN  "
                                    + " AND MAR.COD_TIPO_MARCO='EC'  "
                                    + " AND ( "
                                    + " (MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "
                                    + " OR "
                                    + " (US.COD_TIPO_UD_SUMIN='AL') "
                                    + " )  "
                                    + " AND MAR.COD_ELEM_ALMAC_ENT IN ( ? )  "
                                    + " AND DES.N_GRUPO_DESVIOS IN ( "
                                    + "     (SELECT PFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PFACT WHERE "
                                    + "     PFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
                                    + "     AND PFACT.COD_ESTADO IN ( 'CAL' , 'CON' ) "
                                    + "     AND PFACT.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )) "
                                    + "     UNION ALL "
                                    + "     (SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT WHERE "
                                    + "     FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
                                    + "     AND FACT.COD_ESTADO IN ( 'ASO' , 'CON' ) "
                                    + "     AND FACT.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )) "
                                    + "     UNION ALL "
                                    + "     (SELECT COMPR.N_GRUPO_DESVIOS FROM CENCMB_COMPR_PAGO COMPR WHERE "
                                    + "     COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
                                    + "     AND COMPR.COD_ESTADO IN ( 'AUT' , 'CON' , 'GEN' ) "
                                    + "     AND COMPR.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )) "
                                    + "	   )"
                                    + " AND  "
                                    + " DES.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                                    + "GROUP BY US.N_UNIDAD_SUMIN";
      sQueryToken9 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument9 = (java.util.Vector)vArguments.get(9);
      if (vQueryArgument9.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected9 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL9 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken9);
         bArrayExpected9 = true;
       if ((((java.lang.String [])vQueryArgument9.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list; the same array feeds no other slot of this query.
       ptSQL9.setArgumentArray(0,(java.lang.String [])vQueryArgument9.get(0),1);
         bArrayExpected9 = false;
       // Slots 1 to 8 are four BETWEEN ranges (prefacturas FEC_DESDE, facturas MES_CONTAB, payment
       // FEC_DESDE, then the CENCMB_GRUPO_DESVIOS MES_CONTAB), each taking item 1 as lower and
       // item 2 as upper bound.
       ptSQL9.setArgument(1,(java.lang.String)vQueryArgument9.get(1),0);
         bArrayExpected9 = false;
       ptSQL9.setArgument(2,(java.lang.String)vQueryArgument9.get(2),0);
         bArrayExpected9 = false;
       ptSQL9.setArgument(3,(java.lang.String)vQueryArgument9.get(1),0);
         bArrayExpected9 = false;
       ptSQL9.setArgument(4,(java.lang.String)vQueryArgument9.get(2),0);
         bArrayExpected9 = false;
       ptSQL9.setArgument(5,(java.lang.String)vQueryArgument9.get(1),0);
         bArrayExpected9 = false;
       ptSQL9.setArgument(6,(java.lang.String)vQueryArgument9.get(2),0);
         bArrayExpected9 = false;
       ptSQL9.setArgument(7,(java.lang.String)vQueryArgument9.get(1),0);
         bArrayExpected9 = false;
       ptSQL9.setArgument(8,(java.lang.String)vQueryArgument9.get(2),0);
         try {
            ps9 = conndbcencom.prepareStatement(ptSQL9.getCompleteForm());
            ps9.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected9 ? 11L : 12L
                                           ,(bArrayExpected9 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 10 groups NUM_NIVEL>2 marcos by unit, N_PREVIS_PAGO and COD_TIPO_REVISION, summing
      // two per-marco CANTIDAD_ENT_PAGO subtotals, an accumulated estimated cost and
      // REP.VALOR_ESTIM. Each scalar subquery is evaluated per joined row before SUM, so a marco
      // joined to two CENCMB_PREVPAGO_REPARTO rows adds its subtotal twice, 50 becoming 100. The
      // cost subquery matches ratios whose FEC_RATIO month equals the month of the day before the
      // start date; a start of the form YYYY-MM-01 therefore selects the previous month.
      java.lang.String sQueryToken10 = "SELECT   "
                       + " US.N_UNIDAD_SUMIN , "
                       + " PREV.N_PREVIS_PAGO,"
                       + " PREV.COD_TIPO_REVISION,"
                       + " SUM( (SELECT SUM(ENTREGA.CANTIDAD_ENT_PAGO)"
                       + " FROM CENCMB_ENTREGAS ENTREGA "
                       + "WHERE "
                       + "	 ENTREGA.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "
                       + "	 ENTREGA.COD_ESTADO = 'NOR' AND "
                       + "	 ENTREGA.FEC_REGUL IS NULL AND "
                       + "	 ENTREGA.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )"
                       + "  ) AS SUM_ENT_PAGO,"
                       + " SUM( (SELECT SUM(ENTREGA.CANTIDAD_ENT_PAGO)"
                       + " FROM CENCMB_ENTREGAS ENTREGA "
                       + "WHERE "
                       + "	 ENTREGA.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "
                       + "	 ENTREGA.COD_ESTADO IN ( 'NOR', 'LEV', 'CON', 'TRA') AND "
                       + "	 ENTREGA.FEC_REGUL IS NULL AND "
                       + "	 ENTREGA.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )"
                       + "  ) AS SUM_ENT_PAGO1,"
                       + " SUM( (SELECT VCUS.COSTE_ESTIMADO_ACUM "
                       + " FROM CENCMB_VALOR_COMPRA_US VCUS, CENCMB_RATIOS_CONSUMO RATIO"
                       + "	 WHERE VCUS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN"
                       + "	 AND VCUS.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA"
                       + "	 AND RATIO.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO"
                       + "	 and RATIO.COD_CENTRAL = ?"
                       + "	 AND TO_CHAR(RATIO.FEC_RATIO,'YYYY-MM') = TO_CHAR(TO_DATE ( ? , 'YYYY-MM-DD' ) - 1,'YYYY-MM'))"
                       + "  ) AS SUM_COSTE_ESTIMADO_ACUM,"
                       + " SUM( REP.VALOR_ESTIM ) AS VALOR_ESTIM"
                       + " FROM "
                       + " CENCMB_UNIDAD_SUMIN US ,"
                       + " CENCMB_MARCOS_ENTREGA MAR ,"
                       + " CENCMB_PREVIS_PAGO PREV ,"
                       + " CENCMB_PREVPAGO_REPARTO REP"
                       + " WHERE "
                       + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "
                       + " AND "
                       + " MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "
                       + " AND "
                       + " MAR.NUM_NIVEL > 2 "
                       + " AND "
                       + " MAR.COD_TIPO_MARCO='EC' "
                       + " AND "
                       + " MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "
                       + " AND "
                       + " PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "
                       + " AND "
                       + "  ( "
                       + "   EXISTS ( SELECT NULL FROM CENCMB_HISTORICOS HIS WHERE "
                       + "   US.COD_ESTADO = 'CER' AND "
                       + "   PREV.COD_TIPO_REVISION = ? AND "
                       + "   HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "
                       + "   HIS.COD_ESTADO = US.COD_ESTADO AND "
                       + "   HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "
                       + "   OR "
                       + "   US.COD_ESTADO <> 'CER' "
                       + "  ) "
                       + " AND "
                       + "  ( "
                       + "   EXISTS (SELECT ENTREGA.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENTREGA WHERE "
                       + "	 ENTREGA.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "
                       + "	 ENTREGA.COD_ESTADO = 'NOR' AND "
                       + "	 ENTREGA.FEC_REGUL IS NULL AND "
                       + "	 ENTREGA.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )) "
                       + "   OR"
                       + "	    EXISTS (SELECT * FROM CENCMB_FACTURAS FACT, CENCMB_CONCEPTOS_MARCO CMARCO "
                       + "		 WHERE "
                       + "		 (CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA "
                       + "		 OR "
                       + "		 CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCO_ANT) "
                       + "		 AND "
                       + "		 FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO "
                       + "		 AND "
                       + "		 FACT.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
                       + "		 AND "
                       + "		 PREV.COD_TIPO_REVISION = ? ) "
                       + "   OR "
                       + "    EXISTS (SELECT * FROM CENCMB_PREFACTURAS FACT, CENCMB_CONCEPTOS_MARCO CMARCO "
                       + "		 WHERE "
                       + "		 (CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA "
                       + "		 OR "
                       + "		 CMARCO.N_MARCOS_ENTREGA = MAR.N_MARCO_ANT) "
                       + "		 AND "
                       + "		 FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO "
                       + "		 AND "
                       + "		 FACT.FEC_DESDE = TO_DATE ( ? , 'YYYY-MM-DD' )"
                       + "		 AND "
                       + "		 PREV.COD_TIPO_REVISION = ? ) "
                       + "  ) "
                       + " AND "
                       + " REP.N_PREVIS_PAGO = PREV.N_PREVIS_PAGO "
                       + " AND "
                       + " REP.COD_ALMACEN = MAR.COD_ALMACEN_ENTREGAS "
                       + " AND  "
                       + " (PREV.COD_TIPO_REVISION <> ? OR (PREV.COD_TIPO_REVISION = ? AND REP.MES = TO_DATE ( ? , 'YYYY-MM-DD' )) )"
                       + " GROUP BY"
                       + " US.N_UNIDAD_SUMIN,"
                       + " PREV.N_PREVIS_PAGO,"
                       + " PREV.COD_TIPO_REVISION";
      sQueryToken10 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);

      // Block 10 has five items: a String at 0 compared with RATIO.COD_CENTRAL, the String[] IN
      // list at 1, the upper date at 2, a COD_TIPO_REVISION value at 3 and the lower or exact date
      // at 4.
      java.util.Vector vQueryArgument10 = (java.util.Vector)vArguments.get(10);
      // This is the only block with five items; any other size throws code 1.
      if (vQueryArgument10.size() != 5) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected10 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL10 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken10);
         bArrayExpected10 = false;
       // Slots 0 to 3 are the ranges of the SUM_ENT_PAGO and SUM_ENT_PAGO1 subqueries, each bound
       // as item 4 then item 2, so item 4 must be the earlier date for BETWEEN to match anything.
       ptSQL10.setArgument(0,(java.lang.String)vQueryArgument10.get(4),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(1,(java.lang.String)vQueryArgument10.get(2),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(2,(java.lang.String)vQueryArgument10.get(4),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(3,(java.lang.String)vQueryArgument10.get(2),0);
         bArrayExpected10 = false;
       // Slot 4 is the COD_CENTRAL compared in the cost subquery and slot 5 the date whose day
       // before picks the ratio month.
       ptSQL10.setArgument(4,(java.lang.String)vQueryArgument10.get(0),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(5,(java.lang.String)vQueryArgument10.get(4),0);
         bArrayExpected10 = true;
       if ((((java.lang.String [])vQueryArgument10.get(1)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 6 is the IN list; unlike the other blocks, the array sits at item 1 here, so a
       // String[] at item 0 fails with code 12.
       ptSQL10.setArgumentArray(6,(java.lang.String [])vQueryArgument10.get(1),1);
         bArrayExpected10 = false;
       // Slot 7 is the COD_TIPO_REVISION that a 'CER' unit needs, together with a
       // CENCMB_HISTORICOS change in range (slots 8 and 9), to be kept; units in any other state
       // pass this test without the history check.
       ptSQL10.setArgument(7,(java.lang.String)vQueryArgument10.get(3),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(8,(java.lang.String)vQueryArgument10.get(4),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(9,(java.lang.String)vQueryArgument10.get(2),0);
         bArrayExpected10 = false;
       // Slots 10 to 13 are the CENCMB_ENTREGAS and CENCMB_FACTURAS ranges of the activity test,
       // again item 4 then item 2.
       ptSQL10.setArgument(10,(java.lang.String)vQueryArgument10.get(4),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(11,(java.lang.String)vQueryArgument10.get(2),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(12,(java.lang.String)vQueryArgument10.get(4),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(13,(java.lang.String)vQueryArgument10.get(2),0);
         bArrayExpected10 = false;
       // Slot 14 restricts the factura test to one COD_TIPO_REVISION; slot 15 is the exact
       // FEC_DESDE and slot 16 the COD_TIPO_REVISION for the prefactura test.
       ptSQL10.setArgument(14,(java.lang.String)vQueryArgument10.get(3),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(15,(java.lang.String)vQueryArgument10.get(4),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(16,(java.lang.String)vQueryArgument10.get(3),0);
         bArrayExpected10 = false;
       // Slots 17 to 19 form "(COD_TIPO_REVISION <> ? OR (COD_TIPO_REVISION = ? AND REP.MES =
       // ?))": rows of other revision types keep every CENCMB_PREVPAGO_REPARTO row of the
       // warehouse, while rows of the item-3 type keep only the row whose MES equals item 4.
       ptSQL10.setArgument(17,(java.lang.String)vQueryArgument10.get(3),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(18,(java.lang.String)vQueryArgument10.get(3),0);
         bArrayExpected10 = false;
       ptSQL10.setArgument(19,(java.lang.String)vQueryArgument10.get(4),0);
         try {
            ps10 = conndbcencom.prepareStatement(ptSQL10.getCompleteForm());
            ps10.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected10 ? 11L : 12L
                                           ,(bArrayExpected10 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 11 sums CANTIDAD_REAL and VALOR_REAL of CENCMB_PREVPAGO_REPARTO per unit, for units
      // in state 'CER' whose matching CENCMB_HISTORICOS change falls in the bound month, whose
      // revision type differs from the bound value and whose CENCMB_PREVIS_PAGO has a
      // COSTE_ESTIM_PREV.
      java.lang.String sQueryToken11 = "SELECT   "
                       + " US.N_UNIDAD_SUMIN , "
                       + " SUM ( REP.CANTIDAD_REAL ) AS CANTIDAD_REAL , "
                       + " SUM ( REP.VALOR_REAL ) AS VALOR_REAL "
                       + " FROM "
                       + " CENCMB_UNIDAD_SUMIN US , "
                       + " CENCMB_MARCOS_ENTREGA MAR , "
                       + " CENCMB_PREVIS_PAGO PREV , "
                       + " CENCMB_PREVPAGO_REPARTO REP "
                       + " WHERE "
                       + " US.COD_ESTADO='CER' "
                       + " AND "
                       + " MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "
                       + " AND "
                       + " MAR.COD_TIPO_MARCO='EC' "
                       + " AND "
                       + " MAR.NUM_NIVEL>2 "
                       + " AND "
                       + " MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "
                       + " AND "
                       + " PREV.COD_TIPO_REVISION <> ? "
                       + " AND "
                       + " EXISTS "
                       + "  ( SELECT N_HISTORICO FROM CENCMB_HISTORICOS HIS WHERE "
                       + "   HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND "
                       + "   HIS.COD_ESTADO=US.COD_ESTADO AND "
                       + "   TRUNC ( HIS.FEC_CAMBIO , 'MONTH' ) =TO_DATE ( ? , 'YYYY-MM-DD' ) "
                       + "  ) "
                       + " AND "
                       + " PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "
                       + " AND "
                       + " PREV.COSTE_ESTIM_PREV IS NOT NULL "
                       + " AND "
                       + " REP.N_PREVIS_PAGO=PREV.N_PREVIS_PAGO "
                       + " AND "
                       + " REP.COD_ALMACEN=MAR.COD_ALMACEN_ENTREGAS "
                       + " GROUP BY "
                       + " US.N_UNIDAD_SUMIN";
      sQueryToken11 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken11, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument11 = (java.util.Vector)vArguments.get(11);
      if (vQueryArgument11.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected11 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL11 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken11);
         bArrayExpected11 = true;
       if ((((java.lang.String [])vQueryArgument11.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list.
       ptSQL11.setArgumentArray(0,(java.lang.String [])vQueryArgument11.get(0),1);
         bArrayExpected11 = false;
       // Item 1 is not a date here: it fills "PREV.COD_TIPO_REVISION <> ?", so rows of that
       // revision type are left out.
       ptSQL11.setArgument(1,(java.lang.String)vQueryArgument11.get(1),0);
         bArrayExpected11 = false;
       // Item 2 is compared with TRUNC(HIS.FEC_CAMBIO, 'MONTH'), which is always the first day of
       // a month, so only a date of the form YYYY-MM-01 can match; any other day yields no rows.
       ptSQL11.setArgument(2,(java.lang.String)vQueryArgument11.get(2),0);
         try {
            ps11 = conndbcencom.prepareStatement(ptSQL11.getCompleteForm());
            ps11.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected11 ? 11L : 12L
                                           ,(bArrayExpected11 ? "An array value" : "A primitive value") + " was expected");
      }

      // Query 12 lists distinct (unit, COD_PARAMETRO, RESULTADO) triples from
      // CENCMB_CALIDAD_RESULTADOS, for deliveries under the unit's NUM_NIVEL=2 marcos whose type
      // is not 'EC' and that have a test code, in units that also own a selected NUM_NIVEL>2 'EC'
      // marco. The joins with CENCMB_HISTORICOS and the second marco can repeat a triple many
      // times, and DISTINCT reduces these to one row. The HIS and ENT aliases inside the EXISTS
      // tests refer to the subqueries' own tables, not to the outer ones.
      java.lang.String sQueryToken12 = "SELECT DISTINCT   "
                       + " US.N_UNIDAD_SUMIN ,   "
                       + " CAL.COD_PARAMETRO ,   "
                       + " CAL.RESULTADO "
                       + " FROM   "
                       + " CENCMB_UNIDAD_SUMIN US ,   "
                       + " CENCMB_HISTORICOS HIS ,   "
                       + " CENCMB_MARCOS_ENTREGA MAR ,   "
                       + " CENCMB_MARCOS_ENTREGA MAR_EC ,   "
                       + " CENCMB_ENTREGAS ENT ,   "
                       + " CENCMB_CALIDAD_RESULTADOS CAL   "
                       + "WHERE   "
                       + " US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   "
                       + " AND   "
                       + " MAR_EC.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   "
                       + " AND   "
                       + " MAR_EC.NUM_NIVEL>2   "
                       + " AND   "
                       + " MAR_EC.COD_TIPO_MARCO='EC'   "
                       + " AND   "
                       + " MAR_EC.COD_ELEM_ALMAC_ENT IN ( ? )   "
                       + " AND   "
                       + " MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   "
                       + " AND   "
                       + " MAR.NUM_NIVEL=2   "
                       + " AND   "
                       + " MAR.COD_TIPO_MARCO<>'EC'   "
                       + " AND   "
                       + " MAR.N_COD_TEST_ENT IS NOT NULL   "
                       + " AND   "
                       + " HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   "
                       + " AND   "
                       + " HIS.COD_ESTADO=US.COD_ESTADO   "
                       + " AND   "
              + "  ( "
              + " EXISTS ( SELECT * FROM CENCMB_ENTREGAS ENT WHERE "
              + " ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "
              + " ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND " 
              + " ENT.FEC_REGUL IS NULL AND " 
              + " ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "
              + " OR "
              + " EXISTS ( SELECT * FROM CENCMB_HISTORICOS HIS WHERE "
              + " US.COD_ESTADO = 'CER' AND "
              + " HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "
		      + " HIS.COD_ESTADO = US.COD_ESTADO AND "
              + " HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "
		      + " ) "
		      + " AND   "
              + " ENT.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   "
              + " AND   "
              + " ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA  "
              + " AND   "
              + " ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' )"
              + " AND   "
              + " ENT.FEC_REGUL IS NULL "
              + " AND   "
              + " CAL.N_ENTREGAS = ENT.N_ENTREGAS   "
              + " AND   "
              + " CAL.COD_VERSION=ENT.COD_VERSION";
      sQueryToken12 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW.replaceLanguage(sQueryToken12, "LAN_i18N", strLanguageUser);

      java.util.Vector vQueryArgument12 = (java.util.Vector)vArguments.get(12);
      if (vQueryArgument12.size() != 3) {
         throw new isf.util.GcqsQuerySystemException(1L
                                                    ,"Invalid number of arguments");
      }
      boolean bArrayExpected12 = false;
      try {
         isf.domain.gcqs.PatternTemplateSQL ptSQL12 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken12);
         bArrayExpected12 = true;
       if ((((java.lang.String [])vQueryArgument12.get(0)).length == 0)) {
                  throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
       }
       // Slot 0 is the IN list applied to MAR_EC.
       ptSQL12.setArgumentArray(0,(java.lang.String [])vQueryArgument12.get(0),1);
         bArrayExpected12 = false;
       // Slots 1 and 2 are the CENCMB_ENTREGAS FECHA_RECALCULO range and slots 3 and 4 the
       // CENCMB_HISTORICOS FEC_CAMBIO range; a unit passes if either test finds a row.
       ptSQL12.setArgument(1,(java.lang.String)vQueryArgument12.get(1),0);
         bArrayExpected12 = false;
       ptSQL12.setArgument(2,(java.lang.String)vQueryArgument12.get(2),0);
         bArrayExpected12 = false;
       ptSQL12.setArgument(3,(java.lang.String)vQueryArgument12.get(1),0);
         bArrayExpected12 = false;
       ptSQL12.setArgument(4,(java.lang.String)vQueryArgument12.get(2),0);
         try {
            ps12 = conndbcencom.prepareStatement(ptSQL12.getCompleteForm());
            ps12.setMaxRows(0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new java.sql.SQLException(neaex.toString());
         }
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected12 ? 11L : 12L
                                           ,(bArrayExpected12 ? "An array value" : "A primitive value") + " was expected");
      }
   }
   /**
    * Replaces every occurrence of aOldPattern in aInput with aNewPattern, scanning left to right
    * without overlap. For example "xabyab" with "ab" and "Q" gives "xQyQ", and "aaa" with "aa"
    * gives "Qa" because the scan resumes after the first match.
    */
   public static java.lang.String replaceLanguage (java.lang.String aInput, java.lang.String aOldPattern, java.lang.String aNewPattern){
      // An empty pattern returns the input unchanged; without this guard indexOf would match the
      // empty string at startIdx every time, startIdx would never advance and the loop would not
      // end.
      if (aOldPattern.equals("")) {
         return aInput;
      }

      java.lang.StringBuffer result = new java.lang.StringBuffer();
      // startIdx and idxOld delimit various chunks of aInput; these
      // chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // indexOf searches from startIdx, so text already copied is never searched again and a
      // replacement that contains the pattern is not replaced a second time.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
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
      return result.toString();
   }
   /**
    * Borrows a connection from refPool only when no caller connection was set and none is held
    * yet; it reports failure through the return value and strError instead of throwing.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new java.lang.String();
      // With a caller-supplied connection nothing is done and true is returned, even if that
      // connection is closed.
      if (!bSetConnection) {
         try {
            if (conndbcencom == null) {
               // The second argument passed with the "dbcencom" key is this class's own name;
               // closeConnections passes the same pair when giving the connection back.
               conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW");
            }
         } catch (java.lang.Exception excp) {
            // Any exception from the pool is reduced to its message and a false result, which
            // prepare turns into an SQLException.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }
   /**
    * Returns a pooled connection to refPool; with a caller-supplied connection it does nothing and
    * returns true.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new java.lang.String();
      if (!bSetConnection) {
         try {
            if (conndbcencom != null) {
               refPool.freeConnection("dbcencom","CENCMB_INIT_REPORT_BUYS_OPEN_MONTH_NEW",conndbcencom);
            }
         } catch (java.lang.Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // The field is cleared even when freeConnection failed, so the next openConnections
         // borrows a new connection instead of reusing this one.
         conndbcencom = null;
      }
      return bOk;
   }
   /**
    * Runs ps0 to ps12 in order and collects each ResultSet under its query name; the result sets
    * stay open and are read by the caller later through getResults or getResultSet.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         // Results are gathered in a local Vector and put into vResultSet only after all thirteen
         // queries ran, so a failure part-way keeps the previous run's vResultSet.
         java.util.Vector vResultSetAux = new java.util.Vector(13);
         java.util.Vector vResultSetQuery = new java.util.Vector(2);
         // The name at index 0 of each pair is the same string getResultSet compares against, and
         // the position of the pair in the outer Vector is the index getResultSet reads.
         vResultSetQuery.add(0,"CENCMB_GET_REPORT_BUYS_SU_OPEN_MONTH_NEW");
         // All thirteen statements share one connection and each result set stays open while the
         // next query runs.
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
         vResultSetQuery1.add(0,"CENCMB_GET_REPORT_BUYS_SUMA_PAGO_OPEN_MONTH_NEW");
         vResultSetQuery1.add(1,ps1.executeQuery());
         vResultSetAux.add(1,vResultSetQuery1);
         java.util.Vector vResultSetQuery2 = new java.util.Vector(2);
         vResultSetQuery2.add(0,"CENCMB_GET_REPORT_BUYS_DIF_REGUL_OPEN_MONTH_NEW");
         vResultSetQuery2.add(1,ps2.executeQuery());
         vResultSetAux.add(2,vResultSetQuery2);
         java.util.Vector vResultSetQuery3 = new java.util.Vector(2);
         vResultSetQuery3.add(0,"CENCMB_GET_REPORT_BUYS_QUALITY_V1_OPEN_MONTH_NEW");
         vResultSetQuery3.add(1,ps3.executeQuery());
         vResultSetAux.add(3,vResultSetQuery3);
         java.util.Vector vResultSetQuery4 = new java.util.Vector(2);
         vResultSetQuery4.add(0,"CENCMB_GET_REPORT_BUYS_FH_V1_OPEN_MONTH_NEW");
         vResultSetQuery4.add(1,ps4.executeQuery());
         vResultSetAux.add(4,vResultSetQuery4);
         java.util.Vector vResultSetQuery5 = new java.util.Vector(2);
         vResultSetQuery5.add(0,"CENCMB_GET_REPORT_BUYS_QUALITY_VN_OPEN_MONTH_NEW");
         vResultSetQuery5.add(1,ps5.executeQuery());
         vResultSetAux.add(5,vResultSetQuery5);
         java.util.Vector vResultSetQuery6 = new java.util.Vector(2);
         vResultSetQuery6.add(0,"CENCMB_GET_REPORT_BUYS_FH_VN_OPEN_MONTH_NEW");
         vResultSetQuery6.add(1,ps6.executeQuery());
         vResultSetAux.add(6,vResultSetQuery6);
         java.util.Vector vResultSetQuery7 = new java.util.Vector(2);
         vResultSetQuery7.add(0,"CENCMB_GET_REPORT_BUYS_SUM_COMPR_OPEN_MONTH_NEW");
         vResultSetQuery7.add(1,ps7.executeQuery());
         vResultSetAux.add(7,vResultSetQuery7);
         java.util.Vector vResultSetQuery8 = new java.util.Vector(2);
         vResultSetQuery8.add(0,"CENCMB_GET_REPORT_BUYS_SUM_PREFAC_OPEN_MONTH_NEW");
         vResultSetQuery8.add(1,ps8.executeQuery());
         vResultSetAux.add(8,vResultSetQuery8);
         java.util.Vector vResultSetQuery9 = new java.util.Vector(2);
         vResultSetQuery9.add(0,"CENCMB_GET_REPORT_BUYS_SUM_DESV_OPEN_MONTH_NEW");
         vResultSetQuery9.add(1,ps9.executeQuery());
         vResultSetAux.add(9,vResultSetQuery9);
         java.util.Vector vResultSetQuery10 = new java.util.Vector(2);
         vResultSetQuery10.add(0,"CENCMB_GET_REPORT_BUYS_VAL_ESTIM_OPEN_MONTH_NEW");
         vResultSetQuery10.add(1,ps10.executeQuery());
         vResultSetAux.add(10,vResultSetQuery10);
         java.util.Vector vResultSetQuery11 = new java.util.Vector(2);
         vResultSetQuery11.add(0,"CENCMB_GET_REPORT_BUYS_CANT_VAL_REAL_OPEN_MONTH_NE");
         vResultSetQuery11.add(1,ps11.executeQuery());
         vResultSetAux.add(11,vResultSetQuery11);
         java.util.Vector vResultSetQuery12 = new java.util.Vector(2);
         vResultSetQuery12.add(0,"CENCMB_GET_REPORT_BUYS_QUALITY_TRAN_OPEN_MONTH_NEW");
         vResultSetQuery12.add(1,ps12.executeQuery());
         vResultSetAux.add(12,vResultSetQuery12);
         // Only now does the new batch replace the old one; the old result sets are not closed
         // here.
         vResultSet = vResultSetAux;
         return true;
      } catch (java.sql.SQLException sqlex) {
         // Database errors become code -1 with the driver's message.
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      } catch (java.lang.Exception ex) {
         // Any other exception, for example a statement field that is still null, becomes code -2
         // with the exception's text.
         throw new GcqsQuerySystemException(-2L,ex.toString());
      }
   }
}
