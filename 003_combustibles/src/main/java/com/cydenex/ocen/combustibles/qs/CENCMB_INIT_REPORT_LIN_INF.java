/*
 * Loads eight read-only lookup lists for a fuel and budget report from the "dbcencom" database:
 * fuel types, subtypes, fuels, budget units, budget configurations, units with their fuels,
 * budgets, and units with their elements. A caller supplies one argument block per query, through
 * init or the execute overload that takes a method name. execute then runs prepare, which checks
 * the block count, obtains a connection and prepares all eight statements, and then executeQuerys,
 * which binds each block and runs the queries in a fixed order. The resulting name/ResultSet pairs
 * are kept in vResultSet for getResultSet and getResults, and closeStatements later releases the
 * statements and, for a pooled connection, the connection.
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

/**
 * The result sets handed out stay tied to the statement fields, and closing a JDBC Statement
 * closes its ResultSet, so callers must finish reading before closeStatements or the next execute
 * with a method name.
 */
public class CENCMB_INIT_REPORT_LIN_INF implements IExecutorMethod {
   /**
    * Collects messages from opening and closing, and is reset to empty by each of openConnections,
    * closeConnections and closeStatements.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Holds eight Vectors, one per query in result order, of String values; prepare and
    * executeQuerys require sizes 1, 1, 1, 0, 7, 0, 4, 0.
    */
   private Vector vArguments = null;
   /**
    * Stays null until a full run of executeQuerys succeeds; each element is a two-element Vector
    * of query name and open ResultSet.
    */
   private Vector vResultSet = null;
   /**
    * Once true, openConnections and closeConnections leave conndbcencom alone, so the caller who
    * injected it keeps ownership.
    */
   private boolean bSetConnection = false;
   private PreparedStatement stmtFuelTypes = null;
   private PreparedStatement stmtFuelSubtypes = null;
   private PreparedStatement stmtFuelSubtypeFuels = null;
   private PreparedStatement stmtBudgetUnits = null;
   private PreparedStatement stmtBudgetConfigs = null;
   private PreparedStatement stmtBudgetUnitsCombs = null;
   private PreparedStatement stmtBudgets = null;
   private PreparedStatement stmtBudgetUnitsElems = null;
   private Pool refPool;
   private Connection conndbcencom;

   public CENCMB_INIT_REPORT_LIN_INF() {
      this.refPool = Pool.getInstance();
      this.conndbcencom = null;
   }

   /**
    * Stores only the method name and argument blocks; the user, profile and locale values are not
    * kept, and the blocks are not checked until prepare.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise closeConnections first hands back any pooled
    * connection still held, and its boolean result is not checked.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection = true;
      }

   }

   /**
    * One zero per query in result order, the same value prepare passes to setMaxRows, where JDBC
    * reads zero as no row limit.
    */
   public Vector getMaxNumberOfRecords() {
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
    * Maps each query name to its fixed index in vResultSet and returns element 1 of that pair.
    * Before a successful execute, vResultSet is null and the lookup throws NullPointerException,
    * not NameNotFoundException.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
      } else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_LIST_UNID_PRESUP")) {
         return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_LISTADO_CONFPRESUP")) {
         return (ResultSet)((Vector)this.vResultSet.get(4)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_LIST_UNID_PRESUP_T_ST_CO")) {
         return (ResultSet)((Vector)this.vResultSet.get(5)).get(1);
      } else if (strQueryName.equals("CENCMB_GET_BUDGET_BY_TYPE_AND_STATE")) {
         return (ResultSet)((Vector)this.vResultSet.get(6)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_LIST_UNID_PRESUP_CEN_GRU")) {
         return (ResultSet)((Vector)this.vResultSet.get(7)).get(1);
      } else {
         // Any name outside the eight gives error code 13 together with the requested name.
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /**
    * 1003 is ResultSet.TYPE_FORWARD_ONLY, so the default result sets can only be read forwards.
    */
   public boolean execute() throws GcqsQuerySystemException {
      return this.execute(1003);
   }

   /**
    * Runs on the method name and arguments already stored by init. SQL failures from prepare
    * become GcqsQuerySystemException with code -1, and the class's own exceptions pass through
    * unchanged.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return this.execute(strMethod, vArgumentsParam, 1003);
   }

   /**
    * closeStatements runs before the new arguments are stored, so the previous result sets are
    * closed and a pooled connection is returned before prepare takes one again. A close failure is
    * thrown as code -1 and leaves the old arguments in place.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
   }

   /**
    * Returns the internal Vector itself, not a copy, so a caller can reach every name/ResultSet
    * pair by index.
    */
   public Vector getResults() {
      return this.vResultSet;
   }

   /**
    * Each statement is closed in its own try block, so one failure does not stop the rest, and
    * every field is nulled whether or not its close failed.
    */
   public void closeStatements() throws SQLException {
      this.strError = new String();
      boolean bError = false;

      try {
         if (this.stmtFuelTypes != null) {
            this.stmtFuelTypes.close();
         }
      } catch (SQLException sqlex) {
         // Appends one line per failure in the form "Msg=…, Error code=…, State=…" followed by
         // CRLF, so several failures add up in one message.
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      // Cleared even after a failed close, so a later call never tries to close the same statement
      // again.
      this.stmtFuelTypes = null;

      try {
         if (this.stmtFuelSubtypes != null) {
            this.stmtFuelSubtypes.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.stmtFuelSubtypes = null;

      try {
         if (this.stmtFuelSubtypeFuels != null) {
            this.stmtFuelSubtypeFuels.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.stmtFuelSubtypeFuels = null;

      try {
         if (this.stmtBudgetUnits != null) {
            this.stmtBudgetUnits.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.stmtBudgetUnits = null;

      try {
         if (this.stmtBudgetConfigs != null) {
            this.stmtBudgetConfigs.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.stmtBudgetConfigs = null;

      try {
         if (this.stmtBudgetUnitsCombs != null) {
            this.stmtBudgetUnitsCombs.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.stmtBudgetUnitsCombs = null;

      try {
         if (this.stmtBudgets != null) {
            this.stmtBudgets.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.stmtBudgets = null;

      try {
         if (this.stmtBudgetUnitsElems != null) {
            this.stmtBudgetUnitsElems.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.stmtBudgetUnitsElems = null;
      // The || short-circuits. If any statement close failed, closeConnections is skipped, the
      // pooled connection stays in conndbcencom, and the statement messages are thrown. If all
      // closes succeeded, closeConnections resets strError, so only its own message is thrown when
      // freeing fails.
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   // Statements use the given result set type with 1007 = ResultSet.CONCUR_READ_ONLY
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Code 6 means the number of argument blocks differs from the eight prepared statements;
      // this check happens before any connection is taken.
      if (this.vArguments.size() != 8) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // Both placeholders get the same language code L, so NVL(COD_IDIOMA, L) = L keeps rows
         // whose language is L and rows whose language is null, and drops every other language.
         this.stmtFuelTypes = this.conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
         this.stmtFuelTypes.setMaxRows(0);
         // Uses the same language filter as the fuel types, with the single block-1 value bound
         // twice.
         this.stmtFuelSubtypes = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
         this.stmtFuelSubtypes.setMaxRows(0);
         // Applies the language filter to both joined views, so all four placeholders take the
         // single block-2 value.
         this.stmtFuelSubtypeFuels = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
         this.stmtFuelSubtypeFuels.setMaxRows(0);
         // Has no placeholders, which is why block 3 must be empty.
         this.stmtBudgetUnits = this.conndbcencom.prepareStatement("SELECT UP.ID_CFG_PRESUP, UP.ID_CFG_UNID_PRESUP,  UP.FLAG_COMPLETO, UP.DES_UNID_PRESUP,  UP.OPTIMIST_LOCK  FROM CENCMB_PPT_CFG_UNID_PRES UP", nBrowseMode, 1007);
         this.stmtBudgetUnits.setMaxRows(0);
         // Each "(X OR 0 = ?)" pair works as a switch. With state "A", a switch value of 0 makes 0
         // = 0 true and returns every state, while 1 keeps only COD_ESTADO = 'A'. The same holds
         // for the year lower and upper bounds. The (+) outer join keeps configurations that have
         // no units, with FLAG_COMPLETO as null; otherwise it is the minimum over their units. The
         // company filter on the seventh placeholder is always applied.
         this.stmtBudgetConfigs = this.conndbcencom.prepareStatement("SELECT CP.ID_CFG_PRESUP, COD_CFG_PRESUP, DES_CFG_PRESUP, ANYO, COD_ESTADO, COD_TIPO_DESGLOSE, COD_TIPO_REPARTO, OPTIMIST_LOCK, FLAG_COMPLETO   FROM CENCMB_PPT_CFG_PRESUP CP,   \t(SELECT UPRE.ID_CFG_PRESUP, MIN(FLAG_COMPLETO) AS FLAG_COMPLETO FROM CENCMB_PPT_CFG_UNID_PRES UPRE GROUP BY UPRE.ID_CFG_PRESUP) UP   WHERE (COD_ESTADO = ? OR 0 = ? ) AND    (ANYO >= ? OR 0 = ? ) AND   \t (ANYO <= ? OR 0 = ? ) AND   \t (CP.ID_CFG_PRESUP = UP.ID_CFG_PRESUP (+)) AND   (CP.COD_EMPRESA = ? )   ORDER BY COD_ESTADO DESC, ANYO DESC", nBrowseMode, 1007);
         this.stmtBudgetConfigs.setMaxRows(0);
         // Inner join, so a unit with no fuel rows in CENCMB_PPT_CFG_COMB does not appear, and a
         // unit with three fuel rows appears three times.
         this.stmtBudgetUnitsCombs = this.conndbcencom.prepareStatement("SELECT UP.ID_CFG_PRESUP, UP.ID_CFG_UNID_PRESUP,  UP.FLAG_COMPLETO, UP.DES_UNID_PRESUP,  UP.OPTIMIST_LOCK, CC.ID_TIPO, CC.ID_SUBTIPO, CC.ID_COMBUSTIBLE  FROM CENCMB_PPT_CFG_UNID_PRES UP, CENCMB_PPT_CFG_COMB CC   WHERE UP.ID_CFG_UNID_PRESUP = CC.ID_CFG_UNID_PRESUP", nBrowseMode, 1007);
         this.stmtBudgetUnitsCombs.setMaxRows(0);
         // State and budget type each use the "OR 0 = ?" switch, so passing 0 in both switch
         // positions returns every budget; SELECT * makes the column set follow the table.
         this.stmtBudgets = this.conndbcencom.prepareStatement("SELECT * FROM CENCMB_PPT_PRESUPUESTOS   WHERE   ( COD_ESTADO = ? OR 0 = ? ) AND   ( COD_TIPO_PRESUP = ? OR 0 = ? )", nBrowseMode, 1007);
         this.stmtBudgets.setMaxRows(0);
         // Inner join of units with their element rows, giving one row per unit and power
         // station/group pair in COD_CENTRAL and COD_GRUPO.
         this.stmtBudgetUnitsElems = this.conndbcencom.prepareStatement("SELECT UP.ID_CFG_PRESUP, UP.ID_CFG_UNID_PRESUP,  UP.FLAG_COMPLETO, UP.DES_UNID_PRESUP,  UP.OPTIMIST_LOCK, UPE.COD_CENTRAL, UPE.COD_GRUPO  FROM CENCMB_PPT_CFG_UNID_PRES UP, CENCMB_PPT_CFG_UNID_PRES_ELEM UPE   WHERE UP.ID_CFG_UNID_PRESUP = UPE.ID_CFG_UNID_PRESUP", nBrowseMode, 1007);
         this.stmtBudgetUnitsElems.setMaxRows(0);
      }
   }

   /**
    * Takes a pool connection only when none was injected and none is already held, so a connection
    * kept after a failed close is reused. Any exception from the pool, not only SQLException, is
    * turned into a false result with its message in strError.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_REPORT_LIN_INF");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Returns the connection to the pool only when it came from the pool. conndbcencom is nulled
    * even if freeing throws, so the next openConnections asks the pool again.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom != null) {
               this.refPool.freeConnection("dbcencom", "CENCMB_INIT_REPORT_LIN_INF", this.conndbcencom);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         this.conndbcencom = null;
      }

      return bOk;
   }

   /**
    * Each argument block's size is checked just before its own query runs. A bad block 4 therefore
    * stops the run after queries 0–3 have executed: their result sets stay open on the statement
    * fields and vResultSet keeps its previous value.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(8);
         Vector vQueryArgument0 = (Vector)this.vArguments.get(0);
         if (vQueryArgument0.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // The one language value fills both placeholders of the NVL filter.
            this.stmtFuelTypes.setString(1, (String)vQueryArgument0.get(0));
            this.stmtFuelTypes.setString(2, (String)vQueryArgument0.get(0));
            Vector vResultSetQuery0 = new Vector(2);
            vResultSetQuery0.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery0.add(1, this.stmtFuelTypes.executeQuery());
            vResultSetAux.add(0, vResultSetQuery0);
            Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
            if (vQueryArgument1.size() != 1) {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else {
               this.stmtFuelSubtypes.setString(1, (String)vQueryArgument1.get(0));
               this.stmtFuelSubtypes.setString(2, (String)vQueryArgument1.get(0));
               Vector vResultSetQuery1 = new Vector(2);
               vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
               vResultSetQuery1.add(1, this.stmtFuelSubtypes.executeQuery());
               vResultSetAux.add(1, vResultSetQuery1);
               Vector vQueryArgument2 = (Vector)this.vArguments.get(2);
               if (vQueryArgument2.size() != 1) {
                  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
               } else {
                  this.stmtFuelSubtypeFuels.setString(1, (String)vQueryArgument2.get(0));
                  this.stmtFuelSubtypeFuels.setString(2, (String)vQueryArgument2.get(0));
                  this.stmtFuelSubtypeFuels.setString(3, (String)vQueryArgument2.get(0));
                  this.stmtFuelSubtypeFuels.setString(4, (String)vQueryArgument2.get(0));
                  Vector vResultSetQuery2 = new Vector(2);
                  vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
                  vResultSetQuery2.add(1, this.stmtFuelSubtypeFuels.executeQuery());
                  vResultSetAux.add(2, vResultSetQuery2);
                  Vector vQueryArgument3 = (Vector)this.vArguments.get(3);
                  if (vQueryArgument3.size() != 0) {
                     throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                  } else {
                     Vector vResultSetQuery3 = new Vector(2);
                     vResultSetQuery3.add(0, "CENCMB_QRY_GP_LIST_UNID_PRESUP");
                     vResultSetQuery3.add(1, this.stmtBudgetUnits.executeQuery());
                     vResultSetAux.add(3, vResultSetQuery3);
                     Vector vQueryArgument4 = (Vector)this.vArguments.get(4);
                     if (vQueryArgument4.size() != 7) {
                        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                     } else {
                        this.stmtBudgetConfigs.setString(1, (String)vQueryArgument4.get(0));
                        // Numeric arguments arrive as strings, are parsed as Double and then
                        // truncated, so "12.7" binds 12 and "0" turns off the matching filter. A
                        // non-numeric string throws NumberFormatException, which is reported below
                        // as code -2. The order is placeholder 1 state, 2 its switch, 3 minimum
                        // year, 4 its switch, 5 maximum year, 6 its switch, 7 company.
                        this.stmtBudgetConfigs.setLong(2, (new Double((String)vQueryArgument4.get(1))).longValue());
                        this.stmtBudgetConfigs.setLong(3, (new Double((String)vQueryArgument4.get(2))).longValue());
                        this.stmtBudgetConfigs.setLong(4, (new Double((String)vQueryArgument4.get(3))).longValue());
                        this.stmtBudgetConfigs.setLong(5, (new Double((String)vQueryArgument4.get(4))).longValue());
                        this.stmtBudgetConfigs.setLong(6, (new Double((String)vQueryArgument4.get(5))).longValue());
                        this.stmtBudgetConfigs.setLong(7, (new Double((String)vQueryArgument4.get(6))).longValue());
                        Vector vResultSetQuery4 = new Vector(2);
                        vResultSetQuery4.add(0, "CENCMB_QRY_GP_LISTADO_CONFPRESUP");
                        vResultSetQuery4.add(1, this.stmtBudgetConfigs.executeQuery());
                        vResultSetAux.add(4, vResultSetQuery4);
                        Vector vQueryArgument5 = (Vector)this.vArguments.get(5);
                        if (vQueryArgument5.size() != 0) {
                           throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        } else {
                           Vector vResultSetQuery5 = new Vector(2);
                           vResultSetQuery5.add(0, "CENCMB_QRY_GP_LIST_UNID_PRESUP_T_ST_CO");
                           vResultSetQuery5.add(1, this.stmtBudgetUnitsCombs.executeQuery());
                           vResultSetAux.add(5, vResultSetQuery5);
                           Vector vQueryArgument6 = (Vector)this.vArguments.get(6);
                           if (vQueryArgument6.size() != 4) {
                              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                           } else {
                              // Placeholders 1 and 3 take the state and budget type as strings,
                              // while 2 and 4 are their numeric switches, parsed and truncated
                              // like the configuration arguments.
                              this.stmtBudgets.setString(1, (String)vQueryArgument6.get(0));
                              this.stmtBudgets.setLong(2, (new Double((String)vQueryArgument6.get(1))).longValue());
                              this.stmtBudgets.setString(3, (String)vQueryArgument6.get(2));
                              this.stmtBudgets.setLong(4, (new Double((String)vQueryArgument6.get(3))).longValue());
                              Vector vResultSetQuery6 = new Vector(2);
                              vResultSetQuery6.add(0, "CENCMB_GET_BUDGET_BY_TYPE_AND_STATE");
                              vResultSetQuery6.add(1, this.stmtBudgets.executeQuery());
                              vResultSetAux.add(6, vResultSetQuery6);
                              Vector vQueryArgument7 = (Vector)this.vArguments.get(7);
                              if (vQueryArgument7.size() != 0) {
                                 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                              } else {
                                 Vector vResultSetQuery7 = new Vector(2);
                                 vResultSetQuery7.add(0, "CENCMB_QRY_GP_LIST_UNID_PRESUP_CEN_GRU");
                                 vResultSetQuery7.add(1, this.stmtBudgetUnitsElems.executeQuery());
                                 vResultSetAux.add(7, vResultSetQuery7);
                                 // vResultSet is replaced only here, after all eight queries have
                                 // run, so getResultSet never sees a partly filled set.
                                 this.vResultSet = vResultSetAux;
                                 return true;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (SQLException sqlex) {
         // Database errors become code -1 and the class's own argument errors pass through.
         // Anything else, such as a block that is not a Vector of Strings or an unparsable number,
         // becomes code -2.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
