/*
 * Finds the work types in CENMAN_EM_TIPO_TBJO for one element of CENBDE_ELEMENTOS, chosen by
 * walking up the hierarchy from a given element, with an optional FLG_ACC_MTO filter. The open
 * ResultSet is returned under the name CENMAN_EM_TYPE_WORK_BY_NODE_QUERY. After init and an
 * optional setConnection, each execute runs prepare to check the single argument block, take a
 * connection and build the statement. It then runs executeQuerys to bind three values and run the
 * query. Results stay readable until closeStatements closes the statement, and a connection given
 * through setConnection remains the caller's to close.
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

public class CENMAN_EM_TYPE_WORK_BY_NODE_METHOD
    implements IExecutorMethod
{
   private String strError = null;

   private String strMethodName = null;

   private Vector vArguments = null;

   /**
    * Null until a query succeeds; then a one-element Vector whose block holds the query name at
    * index 0 and the ResultSet at index 1.
    */
   private Vector vResultSet = null;

   /**
    * Once true, the pool is bypassed for both opening and releasing, so the supplied connection is
    * never freed by this class.
    */
   private boolean bSetConnection = false;

   private String strLanguageUser = null;

   private PreparedStatement ps0 = null;

   private Pool refPool = Pool.getInstance();

   private Connection conndbcenman = null;

   public CENMAN_EM_TYPE_WORK_BY_NODE_METHOD()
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
    * Ignores null. Otherwise it releases any pooled connection before switching, because after
    * bSetConnection becomes true closeConnections would no longer free it.
    */
   public void setConnection(Connection conn)
   {
      if(conn != null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;
   }


   /**
    * Requires a prior successful execute, because vResultSet is null before that; a name other
    * than the one stored raises NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
   {
      if (strQueryName.equals("CENMAN_EM_TYPE_WORK_BY_NODE_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);

      else
         throw new NameNotFoundException(13L, strQueryName);
   }

   public boolean execute()
      throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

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
    * Closing first also closes any ResultSet from the previous run, so callers must finish reading
    * it before re-executing with new arguments.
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

      // With the short-circuit, the connection is released only when the statement closed without
      // error, and strError then holds whichever message came last.
      if(!bError && closeConnections())
         return;
      else
         throw new SQLException(strError);
   }


   private void prepare(int nBrowseMode)
      throws SQLException,
             GcqsQuerySystemException
   {
      // Exactly one argument block is allowed; a wrong count fails with code 6 before a connection
      // is requested.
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
   "   (SELECT id_sec_elem FROM ( " +
   "   (SELECT\tnum_nivel as nivel, id_secuencial_elementos AS id_sec_elem, cod_funcional " +
   "   FROM CENBDE_ELEMENTOS " +
   "   WHERE id_secuencial_elementos IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_TIPO_TBJO) " +
   "   START WITH id_secuencial_elementos = ? " +
   "   CONNECT BY PRIOR cod_funcional_padre = cod_funcional " +
   "   ORDER BY num_nivel desc)) where rownum = 1) elementos " +
   "  WHERE CENMAN_EM_TIPO_TBJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.id_sec_elem " +
   "   and (? = 0 OR ? = FLG_ACC_MTO)";

   // START WITH begins at the element bound to the first ?, and CONNECT BY PRIOR
   // cod_funcional_padre = cod_funcional climbs to its parent, then the parent's parent, and so
   // on. In Oracle the WHERE filter applies after the walk, so ancestors without work types are
   // passed through and dropped. Of those left, ORDER BY num_nivel DESC with rownum = 1 keeps the
   // one with the largest num_nivel. If none is left, the join returns no rows. LAN_i18N is
   // replaced by the upper-cased language.
   sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      ps0 = conndbcenman.prepareStatement(sQueryToken0,
                                    nBrowseMode,
                                    ResultSet.CONCUR_READ_ONLY);

      ps0.setMaxRows(0);
   }

   /**
    * Replaces every non-overlapping match from left to right, so ("'LAN_i18N'", "LAN_i18N", "EN")
    * gives "'EN'". An empty pattern returns the input unchanged, because indexOf("") would match
    * at startIdx forever.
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

      // A pool connection tagged with this class name is taken only when none was supplied and
      // none is held; a pool exception yields false and a message in strError.
      if(!bSetConnection) {
         try {
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman",
                                                    "CENMAN_EM_TYPE_WORK_BY_NODE_METHOD");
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
                                      "CENMAN_EM_TYPE_WORK_BY_NODE_METHOD",
                                      conndbcenman);
         }
         catch (Exception excp) {
            strError +="Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // Dropped even if freeing fails, so the next prepare asks the pool for a new connection.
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

         // Index 0 is the starting element id for START WITH, and indexes 1 and 2 feed (? = 0 OR ?
         // = FLG_ACC_MTO). So ("120", "0", "0") returns every work type of the resolved element,
         // and ("120", "1", "2") returns only those whose FLG_ACC_MTO is 2.
         if(vQueryArgument.size() != 3)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         // Each String is parsed as a double and truncated toward zero, so "15.7" binds 15;
         // unparsable, null or non-String values fall to the generic catch as code -2.
         ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
         ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
         ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_EM_TYPE_WORK_BY_NODE_QUERY");
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         // Assigned only after the query returns, so an exception leaves the previous value of
         // vResultSet untouched.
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
