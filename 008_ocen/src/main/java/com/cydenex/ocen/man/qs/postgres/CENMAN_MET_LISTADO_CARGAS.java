/*
 * Runs one read-only SQL query that lists work orders with translated descriptions, hours and user
 * names, filtered by service, mobile user, team, date range, work type and state, and returns its
 * open ResultSet through the query-executor interface. Init stores the argument blocks and
 * language, setConnection can swap in an outside connection, and an execute overload then prepares
 * the statement, binds fourteen arguments to twenty-two placeholders and keeps one [query name,
 * ResultSet] pair for getResultSet and getResults. The statement, the connection and the result
 * Vector are instance fields reused by every call, and closeStatements releases the statement and
 * any pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_MET_LISTADO_CARGAS implements IExecutorMethod
{
    /**
     * Reset by each open, close or statement-release attempt, then filled with failure text that
     * becomes the message of the resulting SQLException.
     */
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    /**
     * Null before the first successful execute; afterwards one entry, itself a Vector of query
     * name then ResultSet.
     */
    private java.util.Vector vResultSet = null;
    /**
     * Once true, the connection belongs to the caller: openConnections and closeConnections no
     * longer touch the pool, and nothing clears it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * Closing this statement also closes the ResultSet it produced, so earlier results become
     * unusable once it is closed.
     */
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Only stores state; strLanguage must be non-null because it is upper-cased, and the remaining
     * user details are not kept.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry)
    {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments =vArgumentValues;
    }

    /**
     * Any pooled connection is handed back before the outside one is adopted; a null argument
     * leaves everything unchanged.
     */
    public void setConnection(Connection conn)
    {
      if (conn !=null)
      {
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
      }
    }

    /**
     * One entry for the one query; 0 matches setMaxRows(0), which JDBC reads as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute; any other name throws NameNotFoundException with code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_QRY_LISTADO_CARGAS"))
        	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean  execute()
        throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the stored arguments and any connection still held; SQL failures are wrapped as code
     * -1.
     */
    public boolean  execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
          prepare(nBrowseMode);
          return (executeQuerys());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean  execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the statement and returns a pooled connection before taking the new name and
     * arguments, so prepare draws a fresh connection; cleanup failures also become code -1.
     */
    public boolean  execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();

            strMethodName = strMethod;
            vArguments =vArgumentsParam;

            prepare(nBrowseMode);

            return (executeQuerys());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * ps0 is cleared whether or not its close succeeds, and the connection is released afterwards;
     * either failure raises one SQLException.
     */
    public void closeStatements()
        throws SQLException
    {
      strError = new String();
      boolean bError = false;

      try
      {
        if(ps0!=null) ps0.close();
      }
      catch(SQLException sqlex)
      {
        strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps0 = null;

      if(bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // One argument block per query is required, so anything other than a single block fails
        // with code 6 before any connection is opened.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // prepareStatement below needs an open connection, so a pool failure stops here with
        // strError as the message.
        if(!openConnections()) throw new SQLException(strError);


        /*
         * Begin of query 1 prepare
         */

        String sQueryToken0 = "SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,    CENBDT_TRASLATE_TEXT("+
"    (SELECT descripcion"+
"    FROM CENMAN_F_GET_MAINT_GROUP (cast(CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS as integer)) AS CENBDT_V_EM_SERVICIOS_T_TABLE"+
"    WHERE codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC"+
"    ), ? ) AS DES_SERV_EJEC,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT,    CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD,    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, ? ) AS DES_PRIORIDAD,    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, ? ) AS DES_ESTADO,    EXTRACT(EPOCH FROM (FEC_PREV_FINAL_TS - FEC_PREV_INICIO_TS)) / 3600 AS HRS_DURACION,    EXTRACT(EPOCH FROM (now() - FEC_REAL_INICIO_TS)) / 3600 AS HRS_REALES,    CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA,    CENBDT_TRASLATE_TEXT("+
"    (SELECT EMP_DES_CONTRATA"+
"    FROM cenbdt_contrata_empresa"+
"    WHERE cod_contrata = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA"+
"    ) , ? )"+
"AS CONTRATISTA,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,    CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO,    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, ? ) AS DES_EQUIPO_TBJO,    CENMAN_EM_ORDEN_TRABAJO.id_responsable,    CENMAN_EM_ORDEN_TRABAJO.cod_solicitante,    CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE,    case NVL(ID_USUARIO_INGEN_MOBILE,0) when 0 then"+
"    (SELECT NAME FROM GCSS_USER WHERE USER_ID = cast(COD_SOLICITANTE as bigint)) else    (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE)"+
"    end as nom_usuario,    (SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO"+
"    FROM CENBDE_ELEMENTOS"+
"    WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
"    ) AS ID_INVENTARIO,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO,    (SELECT CENBDE_ELEMENTOS.NOM_FUNCIONAL"+
"    FROM CENBDE_ELEMENTOS"+
"    WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
"    ) AS NOM_FUNCIONAL,    CENMAN_EM_ORDEN_TRABAJO.ID_OT,    (SELECT COD_FUNCIONAL"+
"    FROM CENBDE_ELEMENTOS"+
"    WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
"    ) AS COD_FUNCIONAL_EMPLAZAMIENTO"+
"   FROM CENMAN_EM_ORDEN_TRABAJO,    CENMAN_EM_TIPO_TBJO"+
"   WHERE (CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ?"+
"   OR ? = 0)"+
"   AND ((CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE = ?"+
"   OR ? = 0)"+
"   OR CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE IS NULL)"+
"   AND (CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = ?"+
"   OR ? = 0)"+
"   AND ((? = 'R'"+
"   AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS >= ?"+
"   AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS <= ? )"+
"   OR (? = 'P'"+
"   AND CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS >= ?"+
"   AND CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS <= ? )"+
"   OR ? IS NULL)"+
"   AND (CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)"+
"   AND (CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO IN (?"+
" )"+
"   OR ? = 0)"+
"   AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (?"+
" )"+
"   OR ? = 0)"+
"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN"+
"    (SELECT VALOR"+
"    FROM CENBDT_GLOBAL_CTE"+
"    WHERE GLOBAL_CTE IN ('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR')"+
"    )"+
"   ORDER BY NUM_OT";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        // nBrowseMode is the ResultSet type, TYPE_FORWARD_ONLY by default, and concurrency is
        // fixed to read-only.
        ps0 = conndbcenman.prepareStatement(
                                            sQueryToken0,
                                            nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

        /*
         * End of query 1 prepare
         */

    }

   /* Replace all occurrences of a String within another String.
    *
    * @param aInput
    *            String to be searched.
    * @param aOldPattern
    *            String to be replaced.
    * @param aNewPattern
    *            String to be inserted.
    * @return String With Occurance replaced.
   */
   public static String replaceLanguage
   (
     String aInput,
     String aOldPattern,
     String aNewPattern
   )
   {
     // An empty pattern would make indexOf match at startIdx forever, so the input is returned
     // unchanged instead.
     if (aOldPattern.equals("")) {
       return aInput;
     }
     StringBuffer result = new StringBuffer();
     // startIdx and idxOld delimit various chunks of aInput; these
     // chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // Example: input a-X-b-X, pattern X and replacement EN produce a-EN-b-EN, with the last empty
     // tail appended after the loop.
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
     return result.toString();
   }

    /**
     * Draws from the pool under the dbcenman name only when no outside connection was set and none
     * is held; an error turns into false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError   = new String();

        if(!bSetConnection)
        {
            try
      {
                if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_LISTADO_CARGAS");
      }
            catch(Exception excp)
      {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
      }
        }
        return bOk;
    }

    /**
     * Only a pool-owned connection is freed and forgotten; an outside connection is left open for
     * its owner.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError  = new String();


        if(!bSetConnection)
        {
            try
      {
                if(conndbcenman !=null) refPool.freeConnection("dbcenman", "CENMAN_MET_LISTADO_CARGAS", conndbcenman);
      }
            catch(Exception excp)
      {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
      }
            conndbcenman = null;
        }
       return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
        	java.util.Vector vResultSetAux = new Vector(1);
        	java.util.Vector vQueryArgument;
            java.util.Vector vResultSetQuery;

            // Procesar la query 1
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold fourteen strings. Most filters pair a value with a numeric
            // switch whose 0 turns that filter off through an OR ? = 0 clause, and index 13 is the
            // language.
            if(vQueryArgument.size() != 14) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Placeholders 1 to 5 are the language arguments of the five translation calls in the select
      // list, all taken from index 13.
      ps0.setString(1, (String) vQueryArgument.get(13));
      ps0.setString(2, (String) vQueryArgument.get(13));
      ps0.setString(3, (String) vQueryArgument.get(13));
      ps0.setString(4, (String) vQueryArgument.get(13));
      ps0.setString(5, (String) vQueryArgument.get(13));
      // Service filter: placeholder 6 takes the service code from index 1 and 7 the switch from
      // index 0, so a switch of 0 lets every service through.
      ps0.setString(6, (String) vQueryArgument.get(1));
      // Numeric strings are parsed as double and truncated, so 3.0 binds 3; a non-numeric string
      // throws and is reported as code -2.
      ps0.setLong(7,new Double((String)vQueryArgument.get(0)).longValue());
      // Mobile-user filter: 8 is the user id from index 3 and 9 its switch from index 2; orders
      // with no mobile user pass whatever the values.
      ps0.setLong(8,new Double((String)vQueryArgument.get(3)).longValue());
      ps0.setLong(9,new Double((String)vQueryArgument.get(2)).longValue());
      // Team filter: 10 is the team code from index 5 and 11 its switch from index 4, bound as a
      // string unlike the other switches.
      ps0.setString(10, (String) vQueryArgument.get(5));
      ps0.setString(11, (String) vQueryArgument.get(4));
      // Index 6 chooses the date range: R checks the real start and finish, P the planned ones,
      // and a null value satisfies the ? IS NULL branch, which is why it is bound to 12, 15 and
      // 18.
      ps0.setString(12, (String) vQueryArgument.get(6));
      // Date strings go through DateConverse.stringToDate and bind as java.sql.Date: the start
      // from index 7 to 13 and 16, the end from index 8 to 14 and 17. With mode R, start d1 and
      // end d2, an order is kept only if its real start is on or after d1 and its real finish on
      // or before d2.
      ps0.setDate(13, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(7)).getTime()));
      ps0.setDate(14, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(8)).getTime()));
      ps0.setString(15, (String) vQueryArgument.get(6));
      ps0.setDate(16, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(7)).getTime()));
      ps0.setDate(17, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(8)).getTime()));
      ps0.setString(18, (String) vQueryArgument.get(6));
      // Work-type filter: 19 from index 10 fills an IN list with one placeholder, so it matches a
      // single code, and 20 from index 9 is its switch.
      ps0.setString(19, (String) vQueryArgument.get(10));
      // JDBC binds by index, so setting 21 before 20 changes nothing; all 22 placeholders receive
      // exactly one value. State filter: 21 from index 12, switch 22 from index 11, while states
      // listed in CENBDT_GLOBAL_CTE under the two named constants are always excluded.
      ps0.setString(21, (String) vQueryArgument.get(12));
      ps0.setLong(20,new Double((String)vQueryArgument.get(9)).longValue());
      ps0.setLong(22,new Double((String)vQueryArgument.get(11)).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_CARGAS");
            // Rows come back ordered by NUM_OT, and the ResultSet stays open, tied to ps0 and the
            // connection. HRS_DURACION is the planned length in hours, so a 90-minute plan gives
            // 5400 / 3600 = 1.5, and HRS_REALES counts hours from the real start until now.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // Replaced only on success, so a failed run leaves the previous result Vector where it
            // was.
            vResultSet = vResultSetAux;

            return(true);
        }
      catch(SQLException sqlex)
        {
            // SQL errors become -1, this class's own errors are rethrown as they are, and any
            // other exception, such as a failed cast, parse or date conversion, becomes -2.
            throw new GcqsQuerySystemException (-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

  }
