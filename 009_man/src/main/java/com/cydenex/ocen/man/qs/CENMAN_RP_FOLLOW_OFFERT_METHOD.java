/*
 * Runs one parameterised Oracle query that lists offers for a revision, using only the latest
 * version of each offer code, and returns it as a single named result set through the
 * IExecutorMethod contract. The caller either calls init and then execute(), or calls the execute
 * overload that takes the method name and arguments. prepare opens or reuses the connection and
 * builds the statement, executeQuerys binds the four arguments and runs it, and the open ResultSet
 * is read back through getResultSet or getResults. The connection comes from the shared pool
 * unless setConnection supplied one; closeStatements releases the statement and any pool-owned
 * connection.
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

public class CENMAN_RP_FOLLOW_OFFERT_METHOD implements IExecutorMethod {
   /**
    * Shared by openConnections, closeConnections and closeStatements; each resets it and appends
    * failure text, which is then used as the message of a thrown SQLException.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Once true, openConnections and closeConnections skip the pool, so a caller-supplied
    * connection is never taken from or returned to it.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   /**
    * Reused across executions; closing it in closeStatements also closes the ResultSet it
    * produced, so results must be read before the next execute.
    */
   private PreparedStatement ps0 = null;

   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

   /**
    * Only stores state and runs no SQL; strLanguage must be non-null because it is upper-cased
    * here before being put into the query text.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
         String strLanguage, String strCountry)
   {
      strMethodName = strMethod;

      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   /**
    * A null argument is ignored. Otherwise any pool connection this object holds is freed first,
    * then the caller's connection is adopted for all later executions.
    */
   public void setConnection(Connection conn)
   {
      if (conn != null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   /**
    * A single zero; prepare also calls setMaxRows(0), which in JDBC means no row limit.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return (vMaxNumberOfRecords);
   }

   /**
    * Only the one query name is known; vResultSet is null until an execute has succeeded, so
    * calling this earlier fails.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENMAN_RP_FOLLOW_OFFERT"))
         return ((ResultSet) (((Vector) (vResultSet.get(0))).get(1)));
      else
         throw new NameNotFoundException(13, strQueryName);
   }

   /**
    * Uses the method name and arguments stored by init, with a forward-only cursor.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Argument-check failures pass through unchanged, while database errors are wrapped with code
    * -1.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      boolean bExecuteResult = false;
      try
      {
         prepare(nBrowseMode);
         bExecuteResult = executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }

      return (bExecuteResult);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * closeStatements runs first so the previous statement and any pool connection are released
    * before prepare opens new ones.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
         throws GcqsQuerySystemException
   {
      boolean bExecuteResult = false;

      try {
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         bExecuteResult = executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }

      return (bExecuteResult);
   }

   public Vector getResults()
   {
      return (vResultSet);
   }

   /**
    * If the statement fails to close, the connection is left unreleased and the close error is
    * thrown. If the release fails instead, closeConnections has already replaced strError with its
    * own message, which is what gets thrown.
    */
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;

      try {
         if (ps0 != null) ps0.close();
      }
      catch (SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
               + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;

      if (!bError) {
         if (closeConnections()) return;
      }
      throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Exactly one argument block is accepted because this class runs a single query; any other
      // count fails with code 6 before a connection is opened.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(
            6L, "Arguments blocks and number queries do not match");

      if (openConnections() == false) {
         throw new SQLException(strError);
      }

      // The inner query keeps the highest NUM_VERSION per COD_OFERTA and outer-joins contractors
      // and their names, so an offer without a contractor still gives a row with zero hours and
      // amounts. The outer query adds four *_APER columns that are 0 when the offer has no row in
      // cenman_rp_apertura_ofertas and otherwise copy the inner value. The service filter depends
      // on placeholders 2 and 4: passing 1 in both keeps only COD_SERV_EJEC equal to placeholder
      // 3, while passing 0 in both keeps every service.
      String sQueryToken0
            = "select   SIN_APERTURA.*,   "
            +"(decode((select count(cenman_rp_apertura_ofertas.id_apertura)   "
            +"\t\tfrom cenman_rp_apertura_ofertas   "
            +"\t\twhere cenman_rp_apertura_ofertas.id_oferta = SIN_APERTURA.ID_OFERTA), 0,0,   "
            +"\t\tNVL ( SIN_APERTURA.NUM_HORAS , 0 ))) NUM_HORAS_APER ,   "
            +"(decode((select count(cenman_rp_apertura_ofertas.id_apertura)   "
            +"\t\tfrom cenman_rp_apertura_ofertas   "
            +"\t\twhere cenman_rp_apertura_ofertas.id_oferta = SIN_APERTURA.ID_OFERTA), 0,0,   "
            +"\t\tNVL ( SIN_APERTURA.IMP_TOTAL , 0 ))) IMP_TOTAL_APER ,   "
            +"(decode((select count(cenman_rp_apertura_ofertas.id_apertura)   "
            +"\t\tfrom cenman_rp_apertura_ofertas   "
            +"\t\twhere cenman_rp_apertura_ofertas.id_oferta = SIN_APERTURA.ID_OFERTA), 0,0,   "
            +"\t\tNVL ( SIN_APERTURA.NUM_HORAS_INICIAL , 0 ))) NUM_HORAS_INICIAL_APER ,   "
            +"(decode((select count(cenman_rp_apertura_ofertas.id_apertura)   "
            +"\t\tfrom cenman_rp_apertura_ofertas   "
            +"\t\twhere cenman_rp_apertura_ofertas.id_oferta = SIN_APERTURA.ID_OFERTA), 0,0,   "
            +"\t\tNVL ( SIN_APERTURA.IMP_TOTAL_INICIAL , 0 ))) IMP_TOTAL_INICIAL_APER ,"
            +"\t\t\t\t   "
            +"(select cenman_rp_apertura_ofertas.id_apertura   "
            +"\t\tfrom cenman_rp_apertura_ofertas   "
            +"\t\twhere cenman_rp_apertura_ofertas.id_oferta = SIN_APERTURA.ID_OFERTA) ID_APERTURA   "
            +"FROM   (SELECT   CENMAN_RP_OFERTA.ID_OFERTA ,   "
            +"CENMAN_RP_OFERTA.COD_OFERTA ,   "
            +"CENMAN_RP_OFERTA.NUM_VERSION ,   "
            +"CENMAN_RP_OFERTA.DES_OFERTA ,   "
            +"CENMAN_RP_OFERTA.COD_SERV_EJEC ,   "
            +"CENMAN_RP_OFERTA.EXPEDIENTE ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO ,   "
            +"CENBDT_TRASLATE_VIEWID('M26', 'COD_ALTER', COD_ESTADO, 'LAN_i18N') AS DES_ABREV,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   "
            +"CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS DES_CONTRATISTA ,   "
            +"NVL ( CENMAN_RP_OFER_CONTRATISTAS.NUM_HORAS , 0 ) AS NUM_HORAS ,   "
            +"NVL ( CENMAN_RP_OFER_CONTRATISTAS.IMP_TOTAL , 0 ) AS IMP_TOTAL ,   "
            +"NVL ( CENMAN_RP_OFER_CONTRATISTAS.NUM_HORAS_INICIAL , 0 ) AS NUM_HORAS_INICIAL ,   "
            +"NVL ( CENMAN_RP_OFER_CONTRATISTAS.IMP_TOTAL_INICIAL , 0 ) AS IMP_TOTAL_INICIAL   "
            +"FROM   "
            +"CENMAN_RP_OFERTA ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS ,   "
            +"CENBDT_V_CONTRATA_EMPRESA   "
            +"WHERE   "
            +"CENMAN_RP_OFERTA.ID_REVISION = ?   "
            +"AND    "
            +"( ( ? = 1 AND CENMAN_RP_OFERTA.COD_SERV_EJEC = ? )    "
            +"OR    "
            +"( ? = 0 ) )   "
            +"AND   "
            +"CENMAN_RP_OFERTA.NUM_VERSION = (   "
            +"\tSELECT MAX ( OFER.NUM_VERSION ) AS NUM_VERSION   "
            +"\tFROM CENMAN_RP_OFERTA OFER WHERE OFER.COD_OFERTA = CENMAN_RP_OFERTA.COD_OFERTA    "
            +")   "
            +"AND   "
            +"CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ( + )   "
            +"AND   "
            +"CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + )      "
            +"GROUP BY   CENMAN_RP_OFERTA.COD_SERV_EJEC ,   "
            +"CENMAN_RP_OFERTA.EXPEDIENTE ,   "
            +"CENMAN_RP_OFERTA.COD_OFERTA ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   "
            +"CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO ,   "
            +"CENMAN_RP_OFERTA.ID_OFERTA ,   "
            +"CENMAN_RP_OFERTA.NUM_VERSION ,   "
            +"CENMAN_RP_OFERTA.DES_OFERTA ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.NUM_HORAS ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.IMP_TOTAL ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.NUM_HORAS_INICIAL ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.IMP_TOTAL_INICIAL   "
            +"ORDER BY CENMAN_RP_OFERTA.COD_SERV_EJEC ASC ,   "
            +"CENMAN_RP_OFERTA.EXPEDIENTE ASC ,   "
            +"CENMAN_RP_OFERTA.COD_OFERTA ASC ,   "
            +"CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ASC ) SIN_APERTURA";
      // The language code is placed inside a SQL string literal, so quotes are doubled
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
            this.strLanguageUser == null ? null : this.strLanguageUser.replace("'", "''"));
      // The browse mode chosen by the execute overload sets the cursor type; concurrency is always
      // read-only.
      ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
   }

   /**
    * Replaces every non-overlapping occurrence from left to right; for example "('LAN_i18N')" with
    * "ES" becomes "('ES')".
    */
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
        // indexOf of an empty pattern always matches at startIdx without moving forward, so the
        // loop below would never end.
        if (aOldPattern.equals("")) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );

          // Searching resumes after the match, so text produced by the replacement is never
          // searched again.
          startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
   }
   /**
    * Takes a pool connection only when none is held and none was supplied; on failure it returns
    * false with the message in strError, and prepare turns that into an SQLException.
    */
   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();

      if (!bSetConnection) {
         try {
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FOLLOW_OFFERT_METHOD");
         }
         catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return (bOk);
   }

   /**
    * Returns the pool connection under the same pool name and owner tag used when it was taken; a
    * supplied connection is left untouched and stays open.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();

      if (!bSetConnection) {
         try {
            if (conndbcenman != null) refPool.freeConnection("dbcenman",
                  "CENMAN_RP_FOLLOW_OFFERT_METHOD", conndbcenman);
         }
         catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even if freeing failed, so the next openConnections takes a new connection.
         conndbcenman = null;
      }

      return (bOk);
   }

   /**
    * Binds the only argument block, which must hold exactly four strings: revision id, filter
    * flag, service code and a second filter flag. Errors are mapped to code -1 for SQL, 1 for
    * wrong argument count and -2 for anything else.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try {
         Vector vResultSetAux = new Vector(1);

         Vector vQueryArgument = (Vector) vArguments.get(0);
         if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(
               1L, "Invalid number of arguments");
         // Numeric arguments are parsed as doubles and truncated, so "12.0" binds 12 and "3.9"
         // binds 3; a non-numeric string ends up as code -2.
         ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
         ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
         ps0.setString(3, (String) vQueryArgument.get(2));
         ps0.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_RP_FOLLOW_OFFERT");
         vResultSetQuery.add(1, ps0.executeQuery());
         // The result is shaped as a list of [query name, ResultSet] pairs, here with a single
         // entry.
         vResultSetAux.add(0, vResultSetQuery);

         // Assigned only after the query succeeded, so a failed run leaves the previous results in
         // place.
         vResultSet = vResultSetAux;
         return (true);
      }
      catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }


}
