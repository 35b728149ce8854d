/*
 * Resolves one element of CENBDE_ELEMENTOS by walking up the hierarchy from a given element and
 * returns all of that element's work types from CENMAN_EM_TIPO_TBJO, with no flag filter, as an
 * open ResultSet named CENMAN_EM_TYPE_WORK_BY_NODE_ONLY. The caller runs init, optionally
 * setConnection, then execute. Execute calls prepare to validate the single argument block, take a
 * connection and build the statement, and then executeQuerys to bind the one element id and run
 * it. The ResultSet remains readable until closeStatements closes the statement. A connection
 * supplied by the caller is never released here.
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

public class CENMAN_EM_TYPE_WORK_BY_NODE_ONLY
    implements IExecutorMethod
{
   /**
    * Holds only the most recent failure text, because openConnections, closeConnections and
    * closeStatements each reset it before working.
    */
   private String strError = null;

   private String strMethodName = null;

   private Vector vArguments = null;

   /**
    * Null until a query succeeds; then one block holding the query name and its ResultSet.
    */
   private Vector vResultSet = null;

   /**
    * Marks an externally supplied connection; while true the pool is neither asked for a
    * connection nor given one back.
    */
   private boolean bSetConnection = false;

   private String strLanguageUser = null;

   private PreparedStatement ps0 = null;

   private Pool refPool = Pool.getInstance();

   private Connection conndbcenman = null;

   public CENMAN_EM_TYPE_WORK_BY_NODE_ONLY()
   {
   }

   public void init(String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
   {
      strMethodName = strMethod;
      // Quotes are doubled because the language is inserted into an SQL literal.
      strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
      vArguments = vArgumentValues;
   }


   /**
    * Null is ignored. Otherwise a pooled connection still held is freed first, which must happen
    * before bSetConnection is set or it would never be returned to the pool.
    */
   public void setConnection(Connection conn)
   {
      if(conn != null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   /**
    * Always 0, consistent with setMaxRows(0), which JDBC reads as unlimited rows.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;
   }


   /**
    * The accepted name equals the class name; calling this before a successful execute fails
    * because vResultSet is still null.
    */
   public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
   {
      if (strQueryName.equals("CENMAN_EM_TYPE_WORK_BY_NODE_ONLY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);

      else
         throw new NameNotFoundException(13L, strQueryName);
   }

   public boolean execute()
      throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Reuses the stored arguments without closing an earlier statement; only SQLException is
    * rewrapped, as code -1.
    */
   public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try {

         prepare(nBrowseMode);

         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1L,
                                            ex.toString());
      }
   }

   public boolean execute(String strMethod,
                          Vector vArgumentsParam)
      throws GcqsQuerySystemException
   {
      return execute(strMethod,
                     vArgumentsParam,
                     ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * closeStatements runs first, which closes the last statement and its ResultSet and frees a
    * pooled connection before prepare gets one again.
    */
   public boolean execute(String strMethod,
                          Vector vArgumentsParam,
                          int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try {

         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         return executeQuerys();

      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L,
                                            ex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   public void closeStatements() throws SQLException
   {
      strError =new String();

      boolean bError = false;

      try {
         if(ps0 != null)
            ps0.close();
      } catch(SQLException sqlex) {
         strError +="Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError=true;
      }

      ps0 = null;

      // Because of the short-circuit, a statement-close failure skips releasing the connection and
      // is reported with its own message; otherwise the connection release decides the outcome.
      if(!bError && closeConnections())
         return;
      else
         throw new SQLException(strError);
   }


   private void prepare(int nBrowseMode)
      throws SQLException,
             GcqsQuerySystemException
   {
      // The one-block check precedes opening a connection, so a mismatch fails with code 6 without
      // using the pool.
      if(vArguments.size() != 1)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      if(!openConnections())
         throw new SQLException(strError);

      // The query value.
      String sQueryToken0 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO " +
   ",    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO " +
   ",    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO" +
   ",    CENMAN_EM_TIPO_TBJO.ORDEN " +
   ",    CENMAN_EM_TIPO_TBJO.FLG_INSPECCION" +
   ",    CENMAN_EM_TIPO_TBJO.TIPO_PRESUP" +
   ",    CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO " +
   "  FROM CENMAN_EM_TIPO_TBJO, " +
   "   (SELECT id_sec_elem " +
   "   FROM ( " +
   "   (SELECT num_nivel AS nivel, " +
   "   id_secuencial_elementos AS id_sec_elem, " +
   "   cod_funcional " +
   "   FROM CENBDE_ELEMENTOS " +
   "   WHERE id_secuencial_elementos IN " +
   "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_TIPO_TBJO " +
   "   ) " +
   "   START WITH id_secuencial_elementos = ? " +
   "   CONNECT BY PRIOR cod_funcional_padre = cod_funcional " +
   "   ORDER BY num_nivel DESC " +
   "   )) " +
   "   WHERE rownum = 1 " +
   "   ) elementos " +
   "  WHERE CENMAN_EM_TIPO_TBJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.id_sec_elem";

   // The query starts at the element bound to ?, and CONNECT BY climbs through parents by matching
   // cod_funcional to the previous row's cod_funcional_padre. Only elements that have work types
   // survive the WHERE filter, and rownum = 1 after ORDER BY num_nivel DESC keeps the one with the
   // largest num_nivel. All work types of that element are returned, and none if no element
   // qualifies. LAN_i18N becomes the upper-cased language.
   sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      ps0 = conndbcenman.prepareStatement(sQueryToken0,
                                    nBrowseMode,
                                    ResultSet.CONCUR_READ_ONLY);

      ps0.setMaxRows(0);
   }

   /**
    * Substitutes every non-overlapping occurrence in one left-to-right pass, so ("'LAN_i18N'",
    * "LAN_i18N", "FR") yields "'FR'". The empty-pattern guard stops an endless loop, since
    * indexOf("") would keep matching at the same startIdx.
    */
   public static String replaceLanguage(
			String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));

		return result.toString();
	}

   private boolean openConnections()
   {
      boolean bOk = true;

      strError =new String();

      if(!bSetConnection) {
         try {
            // Fetching only when the field is null lets successive prepares share one pooled
            // connection until closeConnections clears it.
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman",
                                                    "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY");
         }
         catch (Exception excp) {
            strError +="Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   private boolean closeConnections()
   {
      boolean bOk = true;

      strError =new String();

      if(!bSetConnection) {
         try {
            if(conndbcenman != null)
               refPool.freeConnection("dbcenman",
                                      "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY",
                                      conndbcenman);
         }
         catch (Exception excp) {
            strError +="Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // Cleared whether or not freeing succeeded, so a later open starts with a new pool
         // connection.
         conndbcenman = null;
      }

      return bOk;
   }

   private boolean executeQuerys()
      throws GcqsQuerySystemException
   {
      try {

         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)vArguments.get(0);

         // The block must hold exactly the starting element id; any other size fails with code 1.
         if(vQueryArgument.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         // Parsed as a double and truncated, so "42.0" binds 42; bad, null or non-String input
         // reaches the generic catch and becomes code -2.
         ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY");
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         // Assigned only after executeQuery returns, so a failing run does not replace the earlier
         // value.
         vResultSet = vResultSetAux;

         return true;

      }
      catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L,
                                            sqlex.toString());
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(Exception ex) {
         throw new GcqsQuerySystemException(-2L,
                                            ex.toString());
      }
   }
}
