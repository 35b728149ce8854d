/*
 * Loads one maintenance simulation row by its ID_SIMULATION, together with many looked-up and
 * translated description columns, and hands the open result set to a query framework. A caller
 * runs init, may call setConnection, then calls an execute overload. Execute runs prepare, which
 * checks the argument blocks, opens a connection, puts the user's language into the SQL and
 * prepares it, and then executeQuerys, which binds the id and runs the query. Results are kept as
 * a [query name, ResultSet] pair read back by getResults or getResultSet, so the statement and
 * connection stay open until closeStatements.
 */
package com.cydenex.ocen.man.qs;

import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_AC_MTO_GET_SIMULATION_DETAIL
    implements isf.domain.gcqs.IExecutorMethod
{
    /**
     * Error text built by openConnections, closeConnections and closeStatements; each resets it to
     * empty first, and it becomes the message of the SQLException thrown when they fail.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, each itself a Vector; prepare requires exactly one block and executeQuerys
     * reads only that block's first value.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys, then a one-element Vector whose element is a
     * Vector holding the query name at index 0 and the open ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * True once setConnection received a connection; that connection then belongs to the caller,
     * so openConnections and closeConnections neither take it from nor return it to the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
      /**
       * Statement from the latest prepare; the result set handed out comes from it, so it must
       * stay open until closeStatements.
       */
      private java.sql.PreparedStatement ps = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    /**
     * Either taken from the pool under the name dbcenman or injected by setConnection; prepare
     * needs it to be non-null.
     */
    private java.sql.Connection conndbcenman = null;

    public CENMAN_EM_AC_MTO_GET_SIMULATION_DETAIL()
    {
    }

    /**
     * Only the method name, language and argument blocks are kept; the user, profile and country
     * parameters are not read. A null language throws NullPointerException on the toUpperCase
     * call.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored and the current mode kept. Otherwise any pooled connection is
     * returned first; a connection injected earlier is simply replaced, because closeConnections
     * skips injected ones.
     */
    public void setConnection(java.sql.Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
         // Returns a new one-element vector holding Integer 0 on every call.
         Vector vMaxNumberOfRecords = new Vector( 1 );
         vMaxNumberOfRecords.add(0, new Integer(0));
         return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws
      isf.domain.gcqs.NameNotFoundException
    {
        // Only this exact query name is known; any other name throws NameNotFoundException with
        // code 13. A successful execute must come first, since vResultSet is null before it.
        if ( strQueryName.equals("CENMAN_EM_AC_MTO_GET_SIMULATION_DETAIL") )
        {
            return ((java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1));
        } else
        throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
      // Defaults the browse mode to forward-only.
      return execute( ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute( int nBrowseMode)
            throws isf.util.GcqsQuerySystemException
    {
        // Reuses the method name and arguments from init or an earlier call and does not close a
        // previous statement first, unlike the three-argument overload. SQLExceptions are wrapped
        // with code -1; framework exceptions pass through unchanged.
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        } catch (java.sql.SQLException ex)
        {
            throw new isf.util.GcqsQuerySystemException(-1L,
                ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws
            isf.util.GcqsQuerySystemException
    {
      // Same as the three-argument form with a forward-only browse mode.
      return execute( strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws
            isf.util.GcqsQuerySystemException
    {
        try
        {
          // Closing first releases the old statement and, when pooled, the connection, which
          // prepare then fetches again; a failure here is wrapped with code -1 before the new
          // arguments are stored.
          closeStatements();
          strMethodName = strMethod;
          vArguments = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        } catch (java.sql.SQLException ex)
        {
            throw new isf.util.GcqsQuerySystemException(-1L,
                ex.toString());
        }
    }


    public Vector getResults()
    {
        // Returns the live vector, or null if no execute has succeeded yet.
        return vResultSet;
    }

    /**
     * ps is nulled even when close fails, so a repeat call does not retry it. The pooled
     * connection is then returned; an injected one stays open for its owner. Throws SQLException
     * if either step failed.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps != null)
            {
                ps.close();
            }
        } catch (java.sql.SQLException sqlex)
        {
            strError = strError
                + "Msg=" + sqlex.getMessage()
                + ", Error code=" + sqlex.getErrorCode()
                + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || !closeConnections())
        {
            throw new java.sql.SQLException(strError);
        }
    }

    private void prepare( int nBrowseMode) throws java.sql.SQLException,
            isf.util.GcqsQuerySystemException
    {
        // The count is checked before any connection is opened, so a call with the wrong number of
        // blocks takes no connection and fails with code 6.
        if (vArguments.size() != 1)
        {
            throw new isf.util.GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
        } else
        {
            if (!openConnections())
            {
                throw new java.sql.SQLException(strError);
            }
        }
        // The only bind parameter is ID_SIMULATION, set in executeQuerys. Each LAN_i18N sits
        // inside quotes, so with language es, stored as ES, 'LAN_i18N' becomes 'ES'.
        String sQuery = "SELECT ID_SIMULATION , ID_NODE_SIMULATION , SIMULATION_CODE , DESCRIPTION , COD_STATE ,   "
            +
            " ( SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODE_SIMULATION ) AS DESC_NODE_SIMULATION ,   "
            + " CENMAN_EM_AC_MTO_SIMULATION.UPDATE_DATE ,   " + " OPTIMIST_LOCK , ID_NODE ,   "
            +
            " ( SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODE ) AS DESC_NODE ,   "
            + " FLG_DEPENDENT , START_DATE , END_DATE ,   "
            + " WORK_TYPE1 , WORK_TYPE2 , WORK_TYPE3 , WORK_TYPE4 , WORK_TYPE5 ,   "
            +
            " MAINTENANCE_GROUP1 , MAINTENANCE_GROUP2 , MAINTENANCE_GROUP3 , MAINTENANCE_GROUP4 , MAINTENANCE_GROUP5 ,   "
            + " COD_CONDIT_OP1 , COD_CONDIT_OP2 , COD_CONDIT_OP3 , COD_CONDIT_OP4 , COD_CONDIT_OP5 ,   "
            +
            " PM_DEACTIVATED , RELATION_GROUP , LABOUR_CATEGORY1 , LABOUR_CATEGORY2 , LABOUR_CATEGORY3 ,   "
            +
            " PM_EVENT1 , PM_EVENT2 , PM_EVENT3 , PM_EVENT_DATE1 , PM_EVENT_DATE2 , PM_EVENT_DATE3 ,   "
            +
            " FLG_OWN_LABOUR , FLG_EXTERNAL_LABOUR , EXTERNAL_LABOUR1,EXTERNAL_LABOUR2,EXTERNAL_LABOUR3,EXTERNAL_LABOUR4,EXTERNAL_LABOUR5 , JOB_PROCEDURE , FLG_INCLUDE_WO ,   "
            +
            " ( SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = WORK_TYPE1 ) AS DES_WORK_TYPE1 ,   "
            +
            " ( SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = WORK_TYPE2 ) AS DES_WORK_TYPE2 ,   "
            +
            " ( SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = WORK_TYPE3 ) AS DES_WORK_TYPE3 ,   "
            +
            " ( SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = WORK_TYPE4 ) AS DES_WORK_TYPE4 ,   "
            +
            " ( SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = WORK_TYPE5 ) AS DES_WORK_TYPE5 ,   "
            +
            " ( SELECT DES_GRUPO_REL FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE ID_GRUPO_RELAC = RELATION_GROUP ) AS DES_RELATION_GROUP ,   "
            +
            " ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_AC_MTO_SIMULATION.ID_NODE_SIMULATION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   " +
            " where MAINTENANCE_GROUP1 = CODIGO ) AS DES_MG1 ,   " +
            " ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_AC_MTO_SIMULATION.ID_NODE_SIMULATION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   " +
            " where MAINTENANCE_GROUP2 = CODIGO ) AS DES_MG2 ,   " +
            " ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_AC_MTO_SIMULATION.ID_NODE_SIMULATION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   " +
            " where MAINTENANCE_GROUP3 = CODIGO ) AS DES_MG3 ,   " +
            " ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_AC_MTO_SIMULATION.ID_NODE_SIMULATION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   " +
            " where MAINTENANCE_GROUP4 = CODIGO ) AS DES_MG4 ,   " +
            " ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_AC_MTO_SIMULATION.ID_NODE_SIMULATION ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   " +
            " where MAINTENANCE_GROUP5 = CODIGO ) AS DES_MG5 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIT_OP1, 'LAN_i18N')) AS DES_COP1 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIT_OP2, 'LAN_i18N')) AS DES_COP2 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIT_OP3, 'LAN_i18N')) AS DES_COP3 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIT_OP4, 'LAN_i18N')) AS DES_COP4 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIT_OP5, 'LAN_i18N')) AS DES_COP5 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('M0A', 'DES', PM_EVENT1, 'LAN_i18N')) AS DES_EVENT1 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('M0A', 'DES', PM_EVENT2, 'LAN_i18N')) AS DES_EVENT2 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('M0A', 'DES', PM_EVENT3, 'LAN_i18N')) AS DES_EVENT3 ,   " +
            " ( SELECT DISTINCT DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = EXTERNAL_LABOUR1 AND COD_ELEM_BDI = ID_NODE ) AS DES_EXT_LABOUR1 ,   " +
            " ( SELECT DISTINCT DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = EXTERNAL_LABOUR2 AND COD_ELEM_BDI = ID_NODE ) AS DES_EXT_LABOUR2 ,   " +
            " ( SELECT DISTINCT DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = EXTERNAL_LABOUR3 AND COD_ELEM_BDI = ID_NODE ) AS DES_EXT_LABOUR3 ,   " +
            " ( SELECT DISTINCT DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = EXTERNAL_LABOUR4 AND COD_ELEM_BDI = ID_NODE ) AS DES_EXT_LABOUR4 ,   " +
            " ( SELECT DISTINCT DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = EXTERNAL_LABOUR5 AND COD_ELEM_BDI = ID_NODE ) AS DES_EXT_LABOUR5 ,   " +
            " ( SELECT DES_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = JOB_PROCEDURE ) AS DES_JOB_PROCEDURE ,   " +
            " ( CENBDT_TRASLATE_VIEWID('T06', 'DES', LABOUR_CATEGORY1, 'LAN_i18N')) AS DES_INT_CAT1 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('T06', 'DES', LABOUR_CATEGORY2, 'LAN_i18N')) AS DES_INT_CAT2 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('T06', 'DES', LABOUR_CATEGORY3, 'LAN_i18N')) AS DES_INT_CAT3 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('T07', 'DES', LABOUR_CATEGORY1, 'LAN_i18N')) AS DES_EXT_CAT1 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('T07', 'DES', LABOUR_CATEGORY2, 'LAN_i18N')) AS DES_EXT_CAT2 ,   " +
            " ( CENBDT_TRASLATE_VIEWID('T07', 'DES', LABOUR_CATEGORY3, 'LAN_i18N')) AS DES_EXT_CAT3 ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.FLG_INCLUDE_PM ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.FLG_WO_REQUESTED ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.FLG_WO_PLANNED ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.FLG_WO_ON_HOLD ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.FLG_WO_IN_PROGRESS ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.FLG_WO_COMPLETED ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.FLG_WO_CLOSED ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.COD_INVENTARIO ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.COD_TIPO_ELEMENTO1 ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.COD_TIPO_ELEMENTO2 ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.COD_TIPO_ELEMENTO3 ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.COD_TIPO_ELEMENTO4 ,   " +
            " CENMAN_EM_AC_MTO_SIMULATION.COD_TIPO_ELEMENTO5   " +
            "FROM CENMAN_EM_AC_MTO_SIMULATION   " +
            "WHERE ID_SIMULATION = ?";
        // the language code is placed inside SQL literals, so quotes are doubled
        sQuery = replaceLanguage(sQuery,
            "LAN_i18N",
            strLanguageUser.replace("'", "''"));
        // The browse mode comes from the caller, for example TYPE_FORWARD_ONLY from the
        // no-argument execute, and the result set is read-only.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
        // In JDBC a maximum of zero means no row limit.
        ps.setMaxRows(0);
    }

    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at the same index forever without advancing, so the input
        // is returned unchanged.
        if (aOldPattern.equals(""))
        {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Example: input "a X b X", pattern "X", replacement "ES". Matches at 2 and 6 append "a
        // ES" and " b ES", startIdx ends at 7, and the empty tail leaves "a ES b ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // The search resumes just past the old pattern in the input, so inserted text is never
            // rescanned, even if it contains the pattern.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends whatever follows the last match, or the whole input when there was no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Returns false with a message instead of throwing; prepare turns that into an SQLException. A
     * connection already held, or an injected one, is reused as is.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman == null)
                {
                    // The pool key is the database name plus this class name; closeConnections
                    // must free it under the same pair.
                    conndbcenman = refPool.getConnection("dbcenman",
                        "CENMAN_EM_AC_MTO_GET_SIMULATION_DETAIL");
                }
            } catch (Exception excp)
            {
              strError = strError
                  + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        // The error text is reset here, which also happens when closeStatements calls this after a
        // failed statement close.
        strError = new String();
        if (!bSetConnection)
        {
          try
          {
              if (conndbcenman != null)
              {
                  refPool.freeConnection("dbcenman",
                      "CENMAN_EM_AC_MTO_GET_SIMULATION_DETAIL",
                      conndbcenman);
              }
          } catch (Exception excp)
          {
              strError = strError
                + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
          }
          // Cleared even if freeing failed, so the next openConnections fetches a new connection
          // rather than reusing this one.
          conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Needs prepare to have run on the same arguments, because it binds to the ps that prepare
     * created.
     */
    private boolean executeQuerys() throws
            isf.util.GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            Vector vResultSetQuery;

            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
            // The single block must hold exactly one value, the simulation id; otherwise code 1.
            if (vQueryArgument.size() != 1)
            {
                throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            } else
            {
                // The id arrives as a String and is parsed as a double, then truncated: "42" gives
                // 42, "42.9" gives 42 and "1e3" gives 1000. A non-numeric or non-String value
                // throws and is wrapped with code -2.
                ps.setLong(1, new Double((String) vQueryArgument.get( 0)).longValue());
                vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_GET_SIMULATION_DETAIL");
                vResultSetQuery.add( 1, ps.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);
            }
            // vResultSet is replaced only after the query succeeds, so a failed call leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            return true;
        }catch (java.sql.SQLException sqlex)
        {
            throw new isf.util.GcqsQuerySystemException(-1L,
                sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        } catch (java.lang.Exception ex)
        {
            // Catches runtime failures such as NumberFormatException or ClassCastException from
            // the argument parsing and reports them with code -2.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
