/*
 * Runs fourteen fixed SQL queries about one work order's planned resources against the dbcenman
 * database and returns their result sets by query name. The caller supplies a Vector of fourteen
 * argument blocks through init or execute. Each execute first closes any earlier statements;
 * prepare then opens or reuses a connection and prepares all fourteen statements, and
 * executeQuerys binds each block by position and stores [name, ResultSet] pairs in vResultSet.
 * getResultSet and getResults read those pairs afterwards. The connection comes either from the
 * shared Pool or from setConnection, and bSetConnection decides which path openConnections and
 * closeConnections take.
 */
package com.cydenex.ocen.man.qs;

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
 * The position 0 to 13 ties together the argument block in vArguments, the statement field, the
 * pair stored in vResultSet, the name branch in getResultSet and the entry in
 * getMaxNumberOfRecords. Adding or reordering a query means changing all five places consistently,
 * or blocks get bound to the wrong SQL.
 */
public class CENMAN_EM_BDI_Ot_PlanResourceQuery implements IExecutorMethod
{
   /**
    * Error message string builder member
    */
   private String strError = null;
  
   /**
    * Method name member
    */
   private String strMethodName = null;
  
   /**
    * Recipient parameter members
    */
   private Vector vArguments = null;
  
   /**
    * Recipient Querys results
    */
   private Vector vResultSet = null;
  
   /**
    * Member to set Connection
    */
   private boolean bSetConnection = false;
  
   /**
    * Member language user
    */ 
   private String strLanguageUser = null;
  
   /**
    * Statement for querys
    */
   private PreparedStatement ownCostStatement = null;
   /**
    * This field and the ones below it, with ownCostStatement above, are declared in the same order
    * as their result slots 0 to 13. prepare assigns each one, executeQuerys executes each one once
    * per run, and closeStatements closes each one and sets it back to null.
    */
   private PreparedStatement externalAdminCostDataStatement = null;
   private PreparedStatement extAdminCostTotalStatement = null;
   private PreparedStatement externalAdminCostStatement = null;
   private PreparedStatement extCashSettlementCostStatement = null;
   private PreparedStatement sparePartsMaterialCostStatement = null;
   private PreparedStatement ownMaterialCostStatement = null;
   private PreparedStatement extMaterialCostStatement = null;
   /**
    * All three of these read CENMAN_EM_OT_PR_OTROS for the work order and a COD_AMBITO value.
    * otherOwnCostStatement keeps only rows whose COD_CONCEPTO is null, otherExternalCostStatement
    * applies no COD_CONCEPTO filter, and otherTransportCostStatement keeps rows whose COD_CONCEPTO
    * equals a bound value.
    */
   private PreparedStatement otherOwnCostStatement = null;
   private PreparedStatement otherExternalCostStatement = null;
   /**
    * The statements from workUnitDataStatement to workUnitTotalStatement fill slots 10, 11 and 12.
    * Only workUnitStatement takes two numeric arguments, a work order id and an order id.
    */
   private PreparedStatement workUnitDataStatement = null;
   private PreparedStatement workUnitStatement = null;
   private PreparedStatement workUnitTotalStatement = null;
   private PreparedStatement otherTransportCostStatement = null;
   
   /**
    * Pool connection instance
    */
   private Pool refPool = Pool.getInstance();

   /**
    * Connection to database dbcenman
    */
   private Connection conndbcenman = null;
   

   /**
    * Stores state for a later execute() without touching the database. Only the method name, the
    * upper-cased language and the argument vector are kept here.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      // Upper-casing turns "es" into "ES". That text replaces LAN_i18N in every SQL string in
      // prepare. A null strLanguage throws NullPointerException at this point.
      strLanguageUser = strLanguage.toUpperCase();
      
      // The vector is kept by reference. The check for fourteen blocks happens later in prepare,
      // so a malformed vector is accepted here and only fails on execute.
      vArguments = vArgumentValues;
   }
  
   /**
    * Switches this instance to a caller-owned connection. A null argument is ignored and leaves
    * the current connection mode unchanged.
    */
   public void setConnection(java.sql.Connection conn)
   {
      if(conn != null)
      {
         // While bSetConnection is still false, this returns any pooled connection to the Pool
         // before replacing the reference. Once an external connection is set, a later call only
         // swaps the reference and frees nothing.
         closeConnections();
         conndbcenman = conn;
         // Nothing in this class resets the flag to false. From here on, openConnections and
         // closeConnections leave conndbcenman alone, so the caller must close the connection it
         // supplied.
         bSetConnection = true;
      }
   }
  
   /**
    * Returns fourteen zero entries, one for each query slot and in the same order as vResultSet.
    * prepare also calls setMaxRows(0) on every statement, which in JDBC means no row limit.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(14);
  
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
      vMaxNumberOfRecords.add(4, new Integer(0));
      vMaxNumberOfRecords.add(5, new Integer(0));
      vMaxNumberOfRecords.add(6, new Integer(0));
      vMaxNumberOfRecords.add(7, new Integer(0));
      vMaxNumberOfRecords.add(8, new Integer(0));
      vMaxNumberOfRecords.add(9, new Integer(0));
      vMaxNumberOfRecords.add(10, new Integer(0));
      vMaxNumberOfRecords.add(11, new Integer(0));
      vMaxNumberOfRecords.add(12, new Integer(0));
      vMaxNumberOfRecords.add(13, new Integer(0));
      
      return vMaxNumberOfRecords;
   }
  
   /**
    * Return ResultSet of Query
    * @exception NameNotFoundException Cannot find Query name
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Each pair in vResultSet holds the query name at index 0 and its ResultSet at index 1, so
      // this chain maps a name to a fixed slot. For example, CENMAN_EM_OT_WORKUNITQUERY goes to
      // slot 11, the workUnitStatement result. Matching is exact and case-sensitive. An unknown
      // name raises NameNotFoundException with code 13. vResultSet stays null until the first
      // successful execute, so an earlier call fails with NullPointerException.
      if(strQueryName.equals("CENMAN_EM_OT_OWNCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_EXTERNALADMINCOSTDATAQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(1)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_EXTADMINCOSTTOTALQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(2)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_EXTERNALADMINCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(3)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(4)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_SPAREPARTSMATERIALCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(5)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_OWNMATERIALCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(6)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_EXTMATERIALCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(7)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_OTHEROWNCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(8)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_OTHEREXTERNALCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(9)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_WORKUNITDATAQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(10)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_WORKUNITQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(11)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_WORKUNITTOTALQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(12)).get(1));
      else if(strQueryName.equals("CENMAN_EM_OT_OTHERTRANSPORTCOSTQUERY"))
         return (ResultSet) (((Vector) vResultSet.get(13)).get(1));
      else
         throw new NameNotFoundException(13, strQueryName);
   }
  
   /**
    * Uses forward-only result sets and keeps the method name and arguments already stored by init
    * or an earlier execute.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
  
   /**
    * nBrowseMode is passed to prepareStatement as the resultSetType, so it should be
    * ResultSet.TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE. Returns true
    * only when all fourteen queries ran; every failure path throws instead.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closing the previous statements also closes the result sets they produced, since JDBC
         // closes a statement's current ResultSet along with it. Results from an earlier run
         // therefore become unusable here. In pooled mode this also hands the connection back, and
         // prepare fetches one again.
         closeStatements();
      
         prepare(nBrowseMode);
      
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         // Rethrowing as-is keeps the specific codes: 6 from prepare for a wrong block count, and
         // 1 or -2 from executeQuerys.
         throw ex;
      }
      catch(java.sql.SQLException ex)
      {
         // SQLExceptions from closing, opening or preparing arrive here and are wrapped with code
         // -1 and the exception's toString text.
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }
  
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
  
   /**
    * Same sequence as execute(int), but it first replaces the stored method name and arguments
    * with the ones passed in.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         closeStatements();
      
         // These assignments come after closeStatements. If closing throws, the previous name and
         // arguments stay in place unchanged.
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
      
         prepare(nBrowseMode);
      
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(java.sql.SQLException ex)
      {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }
  
   /**
    * Return results of Query execution
    */
   public Vector getResults()
   {
      // Returns the live field, not a copy. Each element is a two-element Vector [String name,
      // ResultSet], and the whole value is null before the first successful run.
      return vResultSet;
   }
  
   /**
    * Close the prepared statements used in the queries and release the connection
    * @exception SQLException There was a problem closing the statements or the connection.
    */
   public void closeStatements() throws SQLException
   {
      // strError is reset so messages from earlier calls do not leak in. Each statement is closed
      // in its own try block, so one failing close does not stop the rest from being attempted.
      strError = new String();
      boolean bError = false;
      
      try
      {
         if(ownCostStatement != null)
            ownCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         // Each failure adds one CRLF-terminated line of the form "Msg=<message>, Error
         // code=<vendor code>, State=<SQLState>". Two failing closes produce two lines.
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // The field is cleared whether or not close succeeded. A repeated closeStatements then skips
      // it, and prepare always starts from null fields.
      ownCostStatement = null;
      
      try
      {
         if(externalAdminCostDataStatement != null)
            externalAdminCostDataStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      externalAdminCostDataStatement = null;
      
      try
      {
         if(extAdminCostTotalStatement != null)
            extAdminCostTotalStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      extAdminCostTotalStatement = null;
      
      try
      {
         if(externalAdminCostStatement != null)
            externalAdminCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      externalAdminCostStatement = null;
      
      try
      {
         if(extCashSettlementCostStatement != null)
            extCashSettlementCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      extCashSettlementCostStatement = null;
      
      try
      {
         if(sparePartsMaterialCostStatement != null)
            sparePartsMaterialCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      sparePartsMaterialCostStatement = null;
      
      try
      {
         if(ownMaterialCostStatement != null)
            ownMaterialCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ownMaterialCostStatement = null;
      
      try
      {
         if(extMaterialCostStatement != null)
            extMaterialCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      extMaterialCostStatement = null;
      
      try
      {
         if(otherOwnCostStatement != null)
            otherOwnCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      otherOwnCostStatement = null;
      
      try
      {
         if(otherExternalCostStatement != null)
            otherExternalCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      otherExternalCostStatement = null;
      
      try
      {
         if(workUnitDataStatement != null)
            workUnitDataStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      workUnitDataStatement = null;
      
      try
      {
         if(workUnitStatement != null)
            workUnitStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      workUnitStatement = null;
      
      try
      {
         if(workUnitTotalStatement != null)
            workUnitTotalStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      workUnitTotalStatement = null;
      
      try
      {
         if(otherTransportCostStatement != null)
            otherTransportCostStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      otherTransportCostStatement = null;
      
      // Because || short-circuits, closeConnections runs only when every statement closed without
      // error, and the exception then carries the statement messages. If the statements closed
      // cleanly but releasing the connection failed, closeConnections has reset strError, so the
      // message holds only its own text.
      if (bError || !closeConnections())
         throw new SQLException(strError);
   }
  
   /**
    * Checks the block count, makes sure a connection exists, then prepares the fourteen statements
    * in slot order. If one prepareStatement throws partway, the statements already assigned stay
    * in their fields until the next closeStatements.
    */
   private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
   {
      
      // Only the outer count is checked here, with code 6. The size of each inner block is checked
      // per query in executeQuerys.
      if (vArguments.size() != 14)
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        
      // openConnections has filled strError with the Pool's failure message. This wraps it as an
      // SQLException, which execute turns into code -1.
      if (!openConnections())
         throw new SQLException(strError);
  
      // Slot 0 joins the own-staff resource rows to the work order on ID_OT. Its single
      // placeholder is the work order id, bound as a long in executeQuerys.
      String sqlOwnCost = "SELECT CENMAN_EM_OT_PR_RRHH_PROPIO.ID_RECURSO,"
                            +"    CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA,"
                            +"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_PERSONAS,"
                            +"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.TIPO_HORA,"
                            +"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS,"
                            +"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA,"
                            +"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.OPTIMIST_LOCK,"
                            +"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.ACCOUNT_CODE"
                            +"   FROM CENMAN_EM_OT_PR_RRHH_PROPIO,"
                            +"   \t CENMAN_EM_ORDEN_TRABAJO"
                            +"   WHERE (CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT) AND"
                            +"   \t (CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
      
      // Every LAN_i18N token is replaced with the upper-cased user language. Text without the
      // token comes back unchanged. The same step repeats after each SQL string below.
      sqlOwnCost = replaceLanguage(sqlOwnCost, "LAN_i18N",strLanguageUser);
      
      // The browse mode becomes the result set type, and concurrency is fixed to read-only, so
      // none of these result sets can update rows.
      ownCostStatement = conndbcenman.prepareStatement(sqlOwnCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // In JDBC a limit of zero means unlimited, which matches the zero entries returned by
      // getMaxNumberOfRecords.
      ownCostStatement.setMaxRows(0);
      
      
      // Slot 1 reads the CENMAN_EM_OT_PR_RRHH_ADMIN rows of the work order. OPTIMIST_LOCK is
      // aliased to OPTIMIST_LOCK_RRHH_ADMIN so callers read it under that name. Unlike most slots,
      // this placeholder is bound with setString.
      String sqlExternalAdminCostData = "SELECT CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA ,"
                                        +"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_PERSONAS ,"
                                        +"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA ,"
                                        +"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.IMP_HORA ,"
                                        +"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ,"
                                        +"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.ID_RECURSO ,"
                                        +"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_RRHH_ADMIN ,"
                                        +"   CENMAN_EM_OT_PR_RRHH_ADMIN.ACCOUNT_CODE"
                                        +"   FROM CENMAN_EM_OT_PR_RRHH_ADMIN ,"
                                        +"   \t CENMAN_EM_ORDEN_TRABAJO"
                                        +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) AND"
                                        +"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
      
      sqlExternalAdminCostData = replaceLanguage(sqlExternalAdminCostData, "LAN_i18N",strLanguageUser);
      
      externalAdminCostDataStatement = conndbcenman.prepareStatement(sqlExternalAdminCostData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      externalAdminCostDataStatement.setMaxRows(0);
      
      
      // Slot 2 returns the CENMAN_EM_OT_PR_ADMIN rows for the work order, with its lock column
      // exposed as OPTIMIST_IMP_TOTAL.
      String sqlExtAdminCostTotal = "SELECT CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ,"
                                     +"   \t CENMAN_EM_OT_PR_ADMIN.OPTIMIST_LOCK AS OPTIMIST_IMP_TOTAL,"
                                     +"   CENMAN_Em_OT_PR_ADMIN.ACCOUNT_CODE"
                                     +"   FROM CENMAN_EM_OT_PR_ADMIN ,"
                                     +"   \t CENMAN_EM_ORDEN_TRABAJO"
                                     +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_ADMIN.ID_OT ) AND"
                                     +"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT= ? )";
      
      sqlExtAdminCostTotal = replaceLanguage(sqlExtAdminCostTotal, "LAN_i18N",strLanguageUser);
      
      extAdminCostTotalStatement = conndbcenman.prepareStatement(sqlExtAdminCostTotal, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      extAdminCostTotalStatement.setMaxRows(0);
      
      
      // In Oracle, ( + ) marks an outer join. The work order still yields one row with null
      // price-table columns when no CENMAN_CONTR_CUADRO_PRECIOS row matches its ID_CUADRO.
      // Otherwise it yields one row per matching price-table line, each carrying the order's
      // ID_PEDIDO.
      String sqlExternalAdminCost = "SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,"
                                    +"   CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ,"
                                    +"   CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,"
                                    +"   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA"
                                    +"   FROM CENMAN_CONTR_CUADRO_PRECIOS , CENMAN_EM_ORDEN_TRABAJO"
                                    +"   WHERE"
                                    +"    ( CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO ) AND"
                                    +"    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =? )";
      
      sqlExternalAdminCost = replaceLanguage(sqlExternalAdminCost, "LAN_i18N",strLanguageUser);
      
      externalAdminCostStatement = conndbcenman.prepareStatement(sqlExternalAdminCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      externalAdminCostStatement.setMaxRows(0);
      
      
      // Slot 4 reads the CENMAN_EM_OT_PR_TANTO_ALZADO rows joined to the given work order by
      // ID_OT.
      String sqlExtCashSettlementCost = "SELECT CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ,"
                                        +"    CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ,"
                                        +"   \t CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HOMBRES ,"
                                        +"   \t CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ,"
                                        +"   \t CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_UUOO ,"
                                        +"   \t CENMAN_EM_OT_PR_TANTO_ALZADO.OPTIMIST_LOCK,"
                                        +"   CENMAN_EM_OT_PR_TANTO_ALZADO.ACCOUNT_CODE"
                                        +"   FROM CENMAN_EM_OT_PR_TANTO_ALZADO ,"
                                        +"   \t CENMAN_EM_ORDEN_TRABAJO"
                                        +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) AND"
                                        +"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? )";
      
      
      sqlExtCashSettlementCost = replaceLanguage(sqlExtCashSettlementCost, "LAN_i18N",strLanguageUser);
      
      extCashSettlementCostStatement = conndbcenman.prepareStatement(sqlExtCashSettlementCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      extCashSettlementCostStatement.setMaxRows(0);
      
      
      // Slot 5 lists the planned spare parts of the work order, sorted by COD_RPTO and then
      // COD_ALMACEN. CANT_SALIDA sums CAN_REAL over the part rows of this order's work reports,
      // with nvl turning "no rows" into 0. For example, rows of 3 and 2 give 5, and none gives 0.
      // cant_disponible is the part's stock in its warehouse and is null when no stock row exists.
      String sqlSparePartsMaterialCost = "SELECT CENMAN_REPUESTO.ID_RPTO ,"
                                         +"    CENMAN_REPUESTO.COD_RPTO ,"
                                         +"   \t CENMAN_REPUESTO.DES_RPTO ,"
                                         +"    CENMAN_REPUESTO.DES_RPTO_ALT,"
                                         +"   \t CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO ,"
                                         +"   \t CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA ,"
                                         +"   \t CENMAN_EM_OT_PR_REPUESTOS.ID_REPUESTO ,"
                                         +"   \t CENMAN_EM_OT_PR_REPUESTOS.OPTIMIST_LOCK ,"
                                         +"    CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN,"
                                         +"    CENMAN_REPUESTO.U_MEDIDA,"
                                         +"   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA,"
                                         +"   CENMAN_EM_OT_PR_REPUESTOS.ACCOUNT_CODE,"
                                         +"   CENMAN_EM_OT_PR_REPUESTOS.CAN_PEDIR,"
                                         +"   CENMAN_EM_OT_PR_REPUESTOS.FECHA_NECESIDAD,"
                                         +"   CENMAN_EM_OT_PR_REPUESTOS.NUM_RESERVA,"
                                         +"   CENMAN_EM_OT_PR_REPUESTOS.COD_ESTADO,"
                                         +"   CENMAN_EM_OT_PR_REPUESTOS.OBSERVACIONES,"
                                         +"   nvl((SELECT SUM(CAN_REAL) FROM cenman_em_parte_repuestos, cenman_em_ot_parte_trabajo"
                                         +"   WHERE cenman_em_parte_repuestos.id_parte = cenman_em_ot_parte_trabajo.id_parte"
                                         +"    and cenman_em_ot_parte_trabajo.id_ot = CENMAN_EM_ORDEN_TRABAJO.id_ot"
                                         +"    and cenman_em_parte_repuestos.id_rpto = CENMAN_EM_OT_PR_REPUESTOS.id_rpto),0) as CANT_SALIDA,"
                                         +"   CENMAN_EM_OT_PR_REPUESTOS.FECHA_PETICION,"
                                         +"   CENMAN_EM_OT_PR_REPUESTOS.COD_CENTRO,"
                                         +"   (SELECT STOCK FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.id_rpto AND COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN) AS cant_disponible"
                                         +"   FROM CENMAN_REPUESTO , CENMAN_EM_OT_PR_REPUESTOS , CENMAN_EM_ORDEN_TRABAJO"
                                         +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND"
                                         +"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND"
                                         +"   \t ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO=CENMAN_REPUESTO.ID_RPTO )"
                                         +"   ORDER BY COD_RPTO , COD_ALMACEN";
      
      sqlSparePartsMaterialCost = replaceLanguage(sqlSparePartsMaterialCost, "LAN_i18N",strLanguageUser);
      
      sparePartsMaterialCostStatement = conndbcenman.prepareStatement(sqlSparePartsMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      sparePartsMaterialCostStatement.setMaxRows(0);
      
      
      // Slot 6 reads CENMAN_EM_OT_PR_MATERIAL directly, without joining the work order. COD_AMBITO
      // is compared exactly as stored against the second argument, with no upper-casing on either
      // side.
      String sqlOwnMaterialCost = "SELECT CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL ,"
                                  +"        CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL ,"
                                  +"        CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL ,"
                                  +"        CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK"
                                  +"    FROM CENMAN_EM_OT_PR_MATERIAL"
                                  +"    WHERE ( CENMAN_EM_OT_PR_MATERIAL.ID_OT = ? ) AND"
                                  +"    ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = ? )";
      
      sqlOwnMaterialCost = replaceLanguage(sqlOwnMaterialCost, "LAN_i18N",strLanguageUser);
      
      ownMaterialCostStatement = conndbcenman.prepareStatement(sqlOwnMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ownMaterialCostStatement.setMaxRows(0);
      
      
      // Slot 7 upper-cases the stored COD_AMBITO but not the argument. A stored value "abc"
      // therefore matches the argument "ABC" and never "abc", so callers must pass upper-case
      // text.
      String sqlExtMaterialCost = "SELECT CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL ,"
                                  +"    CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL ,"
                                  +"   \t CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO ,"
                                  +"   \t CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA ,"
                                  +"   \t CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK,"
                                  +"   CENMAN_EM_OT_PR_MATERIAL.ACCOUNT_CODE, NUM_SERIE_NUEVO, NUM_SERIE_VIEJO"
                                  +"   FROM CENMAN_EM_OT_PR_MATERIAL ,"
                                  +"   \t CENMAN_EM_ORDEN_TRABAJO"
                                  +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_MATERIAL.ID_OT ) AND"
                                  +"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND"
                                  +"   \t ( UPPER ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO ) = ? )";
      
      sqlExtMaterialCost = replaceLanguage(sqlExtMaterialCost, "LAN_i18N",strLanguageUser);
      
      extMaterialCostStatement = conndbcenman.prepareStatement(sqlExtMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      extMaterialCostStatement.setMaxRows(0);
      
      
      // Slot 8 applies the same upper-cased COD_AMBITO match and keeps only rows with no
      // COD_CONCEPTO.
      String sqlOtherOwnCost = "SELECT CENMAN_EM_OT_PR_OTROS.ID_RECURSO ,"
                               +"    CENMAN_EM_OT_PR_OTROS.TIPO_OTROS ,"
                               +"    CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ,"
                               +"    CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ,"
                               +"    CENMAN_EM_OT_PR_OTROS.OBSERVACIONES ,"
                               +"    CENMAN_EM_OT_PR_OTROS.OPTIMIST_LOCK,"
                               +"    CENMAN_EM_OT_PR_OTROS.ACCOUNT_CODE"
                               +"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_OTROS"
                               +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_OTROS.ID_OT ) AND"
                               +"    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND"
                               +"    ( UPPER ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO ) =? ) AND"
                               +"    CENMAN_EM_OT_PR_OTROS.COD_CONCEPTO IS NULL";      
      
      sqlOtherOwnCost = replaceLanguage(sqlOtherOwnCost, "LAN_i18N",strLanguageUser);
      
      otherOwnCostStatement = conndbcenman.prepareStatement(sqlOtherOwnCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      otherOwnCostStatement.setMaxRows(0);
      
      
      // Slot 9 has no COD_CONCEPTO condition, so its rows can include those also returned by slots
      // 8 and 13.
      String sqlOtherExternalCost = "SELECT CENMAN_EM_OT_PR_OTROS.ID_RECURSO ,"
                                    +"    CENMAN_EM_OT_PR_OTROS.TIPO_OTROS ,"
                                    +"    CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ,"
                                    +"    CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ,"
                                    +"    CENMAN_EM_OT_PR_OTROS.OBSERVACIONES ,"
                                    +"    CENMAN_EM_OT_PR_OTROS.OPTIMIST_LOCK,"
                                    +"    CENMAN_EM_OT_PR_OTROS.ACCOUNT_CODE"
                                    +"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_OTROS"
                                    +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_OTROS.ID_OT ) AND"
                                    +"    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND"
                                    +"    ( UPPER ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO ) = ? )";
      
      sqlOtherExternalCost = replaceLanguage(sqlOtherExternalCost, "LAN_i18N",strLanguageUser);
      
      otherExternalCostStatement = conndbcenman.prepareStatement(sqlOtherExternalCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      otherExternalCostStatement.setMaxRows(0);
      
      
      // Slot 10 inner-joins the work order's planned work units to CENMAN_UNIDADES_OBRA by code,
      // so units without a catalogue entry are dropped. The ( + ) outer join on
      // CENMAN_EM_OT_PR_TOTAL_UUOO keeps unit rows with null total columns when the order has no
      // totals row. The two lock columns are aliased apart.
      String sqlWorkUnitData = "SELECT CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_UNIDAD_OBRA ,"
                               +"    CENMAN_EM_OT_PR_UNIDADES_OBRA.IMP_UNIDAD ,"
                               +"   \t CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA ,"
                               +"   \t CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO ,"
                               +"   \t CENMAN_EM_OT_PR_UNIDADES_OBRA.OPTIMIST_LOCK AS OPTIMIST_LOCK_UNIDADES_OBRA ,"
                               +"   \t CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_PERSONAS ,"
                               +"   \t CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ,"
                               +"   \t CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ,"
                               +"   \t CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ,"
                               +"   \t CENMAN_EM_OT_PR_TOTAL_UUOO.OPTIMIST_LOCK AS OPTIMIST_LOCK_TOTAL_UUOO ,"
                               +"   \t cenman_unidades_obra.DES_uuoo AS DES_UNIDAD_OBRA,"
                               +"    CENMAN_em_OT_PR_UNIDADES_OBRA.ACCOUNT_CODE \t"
                               +"   FROM CENMAN_EM_OT_PR_UNIDADES_OBRA , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_TOTAL_UUOO ,"
                               +"   \t CENman_UNIDADES_OBRA"
                               +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT ) AND"
                               +"   \t ( CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND"
                               +"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND"
                               +"   \t ( CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_UNIDADES_OBRA.COD_UUOO)"
                               + "    /*AND (CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO IS NULL OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO in ("
                             + "    SELECT ID_PEDIDO FROM CENMAN_PEDIDO WHERE ID_NODO_GESTION IN ("
                             + "   select id_secuencial_elementos from cenbde_v_elementos"
                             + "   connect by prior cod_funcional_padre = cod_funcional"
                             + "   start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos))) */";
      
      sqlWorkUnitData = replaceLanguage(sqlWorkUnitData, "LAN_i18N",strLanguageUser);
      
      workUnitDataStatement = conndbcenman.prepareStatement(sqlWorkUnitData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      workUnitDataStatement.setMaxRows(0);
      
           
      // Slot 11 has two placeholders. The first half finds price lines through the order linked to
      // the given work order, and yields nothing if that work order has no order. The second half
      // looks them up by an explicit order id. UNION removes rows repeated across both halves.
      String sqlWorkUnit = "SELECT   DISTINCT"
                           +"   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,"
                           +"   CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO ,"
                           +"   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ,"
                           +"   CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ,"
                           +"   cenman_UNIDADES_OBRA.DES_uuoo AS DES_UNIDAD_OBRA"
                           +"   FROM CENMAN_CONTR_CUADRO_UUOO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_PEDIDO , cenman_UNIDADES_OBRA"
                           +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND"
                           +"    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND"
                           +"    ( CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO= CENMAN_PEDIDO.ID_PEDIDO ) AND"
                           +"    ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )"
                           +"   UNION"
                           +"   SELECT DISTINCT"
                           +"   CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO ,"
                           +"   CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO ,"
                           +"   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ,"
                           +"   CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ,"
                           +"   CENman_UNIDADES_OBRA.des_uuoo AS DES_UNIDAD_OBRA"
                           +"   FROM CENMAN_CONTR_CUADRO_UUOO , CENman_UNIDADES_OBRA"
                           +"   WHERE"
                           +"    ( CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ? ) AND"
                           +"    ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )";
      
      sqlWorkUnit = replaceLanguage(sqlWorkUnit, "LAN_i18N",strLanguageUser);
      
      workUnitStatement = conndbcenman.prepareStatement(sqlWorkUnit, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      workUnitStatement.setMaxRows(0);
      
      
      // Slot 12 reads the totals row by ID_OT alone, with no join to the work order.
      String sqlWorkUnitTotal = "SELECT   NUM_PERSONAS ,"
                                +"   NUM_HORAS ,"
                                +"   IMP_TOTAL ,"
                                +"   OPTIMIST_LOCK"
                                +"   FROM CENMAN_EM_OT_PR_TOTAL_UUOO "
                                +"   WHERE ID_OT = ?";
      
      sqlWorkUnitTotal = replaceLanguage(sqlWorkUnitTotal, "LAN_i18N",strLanguageUser);
      
      workUnitTotalStatement = conndbcenman.prepareStatement(sqlWorkUnitTotal, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      workUnitTotalStatement.setMaxRows(0);
      
      
      // Slot 13 has three placeholders: the work order id, the upper-case COD_AMBITO value and the
      // exact COD_CONCEPTO value.
      String sqlOtherTransportCost = "SELECT CENMAN_EM_OT_PR_OTROS.ID_RECURSO ,"
                                     +"    CENMAN_EM_OT_PR_OTROS.TIPO_OTROS ,"
                                     +"    CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ,"
                                     +"    CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ,"
                                     +"    CENMAN_EM_OT_PR_OTROS.OBSERVACIONES ,"
                                     +"    CENMAN_EM_OT_PR_OTROS.OPTIMIST_LOCK,"
                                     +"    CENMAN_EM_OT_PR_OTROS.ACCOUNT_CODE"
                                     +"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_OTROS"
                                     +"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_OTROS.ID_OT ) AND"
                                     +"    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND"
                                     +"    ( UPPER ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO ) =? ) AND"
                                     +"    CENMAN_EM_OT_PR_OTROS.COD_CONCEPTO = ?";      
      
      sqlOtherTransportCost = replaceLanguage(sqlOtherTransportCost, "LAN_i18N",strLanguageUser);
      
      otherTransportCostStatement = conndbcenman.prepareStatement(sqlOtherTransportCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      otherTransportCostStatement.setMaxRows(0);
   }
   
  
   /**
    * Replace every occurrence of aOldPattern in aInput with aNewPattern
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
      // Without this guard, indexOf("") would match at startIdx on every pass and startIdx would
      // never advance, so the loop would never end.
      if(aOldPattern.equals(""))
      {
         return aInput;
      }
      
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      
      // Trace of replaceLanguage("A_LAN_i18N_B", "LAN_i18N", "ES"): the match is at 2, so "A_" and
      // "ES" are appended and startIdx becomes 2 + 8 = 10. The next search returns -1, and the
      // tail "_B" gives "A_ES_B".
      while((idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0)
      {
         result.append(aInput.substring(startIdx,idxOld));
         result.append(aNewPattern);
         // Searching resumes after the matched text and never inside the appended replacement.
         // Replacing "a" with "aa" therefore still ends.
         startIdx = idxOld + aOldPattern.length();
      }
      // Appends the remainder after the last match. When there is no match at all, this is the
      // whole input.
      result.append(aInput.substring(startIdx));
      
      return result.toString();
   }
   
   /**
    * Returns false instead of throwing, leaving the Pool's message in strError for prepare to
    * raise. In external-connection mode it does nothing and returns true.
    */
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      
      if(bSetConnection == false)
      {
         try
         {
            // An existing pooled connection is reused, so repeated prepare calls without a close
            // in between do not take a second one from the Pool.
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Ot_PlanResourceQuery");
         }
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      
      return bOk;
   }
   
   /**
    * Returns false with strError set when the Pool rejects the release. In external-connection
    * mode it leaves the connection open and returns true.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();
      
      if(bSetConnection == false)
      {
         try
         {
            // Releases with the same "dbcenman" key and class label used in openConnections.
            if (conndbcenman != null)
                refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Ot_PlanResourceQuery",conndbcenman);
         }
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even if freeing threw, so the next openConnections always asks the Pool for a
         // new connection instead of reusing this one.
         conndbcenman = null;
      }
      
      return bOk;
   }
   
   /**
    * For each slot in order, this fetches the argument block, checks its size, binds it, executes
    * the statement and stores a [name, ResultSet] pair. Expected sizes are 1 for slots 0 to 5, 10
    * and 12; 2 for slots 6 to 9 and 11; and 3 for slot 13.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         // Results collect in a local vector and replace vResultSet only after all fourteen
         // queries succeed. A failure partway through leaves the field as it was. Result sets
         // already opened in this run stay tied to their statements until closeStatements.
         Vector vResultSetAux = new Vector(14);
   
         Vector vQueryArgument = (Vector) vArguments.get(0);
      
         // A wrong inner block size aborts with code 1 before any query of that slot runs. Slots
         // already executed keep their open result sets.
         if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 

         // Each argument is a String parsed as a Double and then truncated to a long: "42" gives
         // 42, "42.7" gives 42 and "1e3" gives 1000. A non-numeric string throws
         // NumberFormatException, and a non-String value throws ClassCastException. Both end up as
         // code -2.
         ownCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument.get(0)).longValue());
      
         Vector vResultSetQuery = new Vector(2);

         vResultSetQuery.add(0, "CENMAN_EM_OT_OWNCOSTQUERY");
         // The query runs immediately. Its ResultSet remains valid only while ownCostStatement
         // stays open, meaning until the next execute or closeStatements.
         vResultSetQuery.add(1, ownCostStatement.executeQuery());
      
         vResultSetAux.add(0, vResultSetQuery);
      
         Vector vQueryArgument1 = (Vector) vArguments.get(1);
      
         if (vQueryArgument1.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         // This id is passed as the raw string, not parsed, so "42.0" reaches the database as text
         // instead of being truncated to 42.
         externalAdminCostDataStatement.setString(1, (String)vQueryArgument1.get(0));
      
         Vector vResultSetQuery1 = new Vector(2);

         vResultSetQuery1.add(0, "CENMAN_EM_OT_EXTERNALADMINCOSTDATAQUERY");
         vResultSetQuery1.add(1, externalAdminCostDataStatement.executeQuery());
      
         vResultSetAux.add(1, vResultSetQuery1);
      
         Vector vQueryArgument2 = (Vector) vArguments.get(2);
      
         if (vQueryArgument2.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         extAdminCostTotalStatement.setLong(1, new java.lang.Double((String)vQueryArgument2.get(0)).longValue());
      
         Vector vResultSetQuery2 = new Vector(2);
   
         vResultSetQuery2.add(0, "CENMAN_EM_OT_EXTADMINCOSTTOTALQUERY");
         vResultSetQuery2.add(1, extAdminCostTotalStatement.executeQuery());
      
         vResultSetAux.add(2, vResultSetQuery2);
      
         Vector vQueryArgument3 = (Vector) vArguments.get(3);
         
         if (vQueryArgument3.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         externalAdminCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument3.get(0)).longValue());
      
         Vector vResultSetQuery3 = new Vector(2);

         vResultSetQuery3.add(0, "CENMAN_EM_OT_EXTERNALADMINCOSTQUERY");
         vResultSetQuery3.add(1, externalAdminCostStatement.executeQuery());
      
         vResultSetAux.add(3, vResultSetQuery3);
      
         Vector vQueryArgument4 = (Vector) vArguments.get(4);
      
         if (vQueryArgument4.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         extCashSettlementCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument4.get(0)).longValue());
      
         Vector vResultSetQuery4 = new Vector(2);

         vResultSetQuery4.add(0, "CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY");
         vResultSetQuery4.add(1, extCashSettlementCostStatement.executeQuery());
      
         vResultSetAux.add(4, vResultSetQuery4);
      
         Vector vQueryArgument5 = (Vector) vArguments.get(5);
      
         if (vQueryArgument5.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         sparePartsMaterialCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument5.get(0)).longValue());
      
         Vector vResultSetQuery5 = new Vector(2);

         vResultSetQuery5.add(0, "CENMAN_EM_OT_SPAREPARTSMATERIALCOSTQUERY");
         vResultSetQuery5.add(1, sparePartsMaterialCostStatement.executeQuery());
      
         vResultSetAux.add(5, vResultSetQuery5);
      
         Vector vQueryArgument6 = (Vector) vArguments.get(6);
      
         if (vQueryArgument6.size() != 2)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         ownMaterialCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument6.get(0)).longValue());
      
         // The second value is bound exactly as given. Slot 6 compares COD_AMBITO
         // case-sensitively, unlike slots 7 to 9 and 13, which upper-case the column.
         ownMaterialCostStatement.setString(2, (String)vQueryArgument6.get(1));
      
         Vector vResultSetQuery6 = new Vector(2);
   
         vResultSetQuery6.add(0, "CENMAN_EM_OT_OWNMATERIALCOSTQUERY");
         vResultSetQuery6.add(1, ownMaterialCostStatement.executeQuery());
      
         vResultSetAux.add(6, vResultSetQuery6);
      
         Vector vQueryArgument7 = (Vector) vArguments.get(7);
      
         if (vQueryArgument7.size() != 2)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         extMaterialCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument7.get(0)).longValue());
      
         // Must already be upper-case to match, because the SQL upper-cases only the column side.
         extMaterialCostStatement.setString(2, (String)vQueryArgument7.get(1));
      
         Vector vResultSetQuery7 = new Vector(2);
   
         vResultSetQuery7.add(0, "CENMAN_EM_OT_EXTMATERIALCOSTQUERY");
         vResultSetQuery7.add(1, extMaterialCostStatement.executeQuery());
      
         vResultSetAux.add(7, vResultSetQuery7);
      
         Vector vQueryArgument8 = (Vector) vArguments.get(8);
      
         if (vQueryArgument8.size() != 2)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         otherOwnCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument8.get(0)).longValue());
      
         otherOwnCostStatement.setString(2, (String)vQueryArgument8.get(1));
      
         Vector vResultSetQuery8 = new Vector(2);
   
         vResultSetQuery8.add(0, "CENMAN_EM_OT_OTHEROWNCOSTQUERY");
         vResultSetQuery8.add(1, otherOwnCostStatement.executeQuery());
      
         vResultSetAux.add(8, vResultSetQuery8);
      
         Vector vQueryArgument9 = (Vector) vArguments.get(9);
      
         if (vQueryArgument9.size() != 2)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         otherExternalCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument9.get(0)).longValue());
      
         otherExternalCostStatement.setString(2, (String)vQueryArgument9.get(1));
      
         Vector vResultSetQuery9 = new Vector(2);
   
         vResultSetQuery9.add(0, "CENMAN_EM_OT_OTHEREXTERNALCOSTQUERY");
         vResultSetQuery9.add(1, otherExternalCostStatement.executeQuery());
      
         vResultSetAux.add(9, vResultSetQuery9);
      
         Vector vQueryArgument10 = (Vector) vArguments.get(10);
      
         if (vQueryArgument10.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         workUnitDataStatement.setLong(1, new java.lang.Double((String)vQueryArgument10.get(0)).longValue());
      
         Vector vResultSetQuery10 = new Vector(2);

         vResultSetQuery10.add(0, "CENMAN_EM_OT_WORKUNITDATAQUERY");
         vResultSetQuery10.add(1, workUnitDataStatement.executeQuery());
      
         vResultSetAux.add(10, vResultSetQuery10);
      
         Vector vQueryArgument11 = (Vector) vArguments.get(11);
      
         if (vQueryArgument11.size() != 2)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         // The first value fills the work order placeholder in the first UNION half.
         workUnitStatement.setLong(1, new java.lang.Double((String)vQueryArgument11.get(0)).longValue());
      
         // The second value is the order id for the second UNION half. It is parsed and truncated
         // just like the first.
         workUnitStatement.setLong(2, new java.lang.Double((String)vQueryArgument11.get(1)).longValue());
      
         Vector vResultSetQuery11 = new Vector(2);

         vResultSetQuery11.add(0, "CENMAN_EM_OT_WORKUNITQUERY");
         vResultSetQuery11.add(1, workUnitStatement.executeQuery());
      
         vResultSetAux.add(11, vResultSetQuery11);
      
         Vector vQueryArgument12 = (Vector) vArguments.get(12);
      
         if (vQueryArgument12.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         workUnitTotalStatement.setLong(1, new java.lang.Double((String)vQueryArgument12.get(0)).longValue());
      
         Vector vResultSetQuery12 = new Vector(2);

         vResultSetQuery12.add(0, "CENMAN_EM_OT_WORKUNITTOTALQUERY");
         vResultSetQuery12.add(1, workUnitTotalStatement.executeQuery());
      
         vResultSetAux.add(12, vResultSetQuery12);
      
         Vector vQueryArgument13 = (Vector) vArguments.get(13);
      
         if (vQueryArgument13.size() != 3)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      
         // Slot 13 binds three values: the numeric work order id, then COD_AMBITO and COD_CONCEPTO
         // as strings.
         otherTransportCostStatement.setLong(1, new java.lang.Double((String)vQueryArgument13.get(0)).longValue());
      
         otherTransportCostStatement.setString(2, (String)vQueryArgument13.get(1));
      
         otherTransportCostStatement.setString(3, (String)vQueryArgument13.get(2));
      
         Vector vResultSetQuery13 = new Vector(2);

         vResultSetQuery13.add(0, "CENMAN_EM_OT_OTHERTRANSPORTCOSTQUERY");
         vResultSetQuery13.add(1, otherTransportCostStatement.executeQuery());
      
         vResultSetAux.add(13, vResultSetQuery13);
      
         // Publishing the complete vector last means getResultSet never sees a partly filled
         // result from this run.
         vResultSet = vResultSetAux;
   
         return true;
      }
      catch (java.sql.SQLException sqlex)
      {
         // Database errors from binding or executing become code -1 and carry the driver's text.
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }   
      catch(GcqsQuerySystemException ex)
      {
         // Argument-count errors keep their code 1 instead of being rewrapped by the generic catch
         // below.
         throw ex;
      }
      catch(Exception ex)
      {
         // Any other failure becomes code -2, including bad numeric text, non-String arguments or
         // a missing block element.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }
}
