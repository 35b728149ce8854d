/*
 * Runs three parameterized SELECTs against the dbcenman connection and keeps their open result
 * sets, each paired with a query name, for later retrieval by that name. Query 0 returns
 * CENMAN_EM_ORDEN_TRABAJO rows with many derived columns, query 1 returns their
 * CENMAN_EM_OT_TAREAS rows, and query 2 returns their CENMAN_EM_OT_PERM_TRAB_DATA rows, all under
 * one element hierarchy and the same optional filters. A caller runs init, optionally
 * setConnection, then execute, which calls prepare and then executeQuerys; getResultSet or
 * getResults then read vResultSet, and closeStatements ends the cycle. Whether the pool or the
 * caller owns the connection is decided by bSetConnection, which openConnections and
 * closeConnections both check.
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

public class CENMAN_EM_WO_QUERY_MOBILE implements IExecutorMethod
{
    /**
     * Collects messages from the latest open, close or statement-close attempt; each of those
     * resets it before collecting, so it only ever holds the most recent failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly three Vectors, one per query in order, and each of those must hold 16
     * String values.
     */
    private Vector vArguments = null;
    /**
     * Three-element Vector of [query name, ResultSet] pairs; it stays null until the first execute
     * in which all three queries succeed.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the connection belongs to the caller: openConnections never borrows from the pool
     * and closeConnections never returns or clears it. Nothing in this class sets it back to
     * false.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * Statements for queries 0, 1 and 2. They are created in prepare and bound in executeQuerys,
     * and they own the result sets stored in vResultSet.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;

       private Pool refPool = Pool.getInstance();
    /**
     * Connection used by all three statements; it is either borrowed from the pool or supplied
     * through setConnection.
     */
    private Connection conndbcenman = null;

    /**
     * Only the method name, the language and the argument blocks are kept; the user, profile and
     * country values are ignored. The language is upper-cased here, so a null language throws a
     * NullPointerException.
     */
    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Before adopting the new connection, closeConnections hands any
     * pool-borrowed connection back to the pool; a connection set earlier by the caller is simply
     * replaced.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns one zero per query, which matches the setMaxRows(0) calls in prepare, where 0 means
     * no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its slot in vResultSet: OTS to 0, TAREAS to 1 and PERM_TRAB to 2. An
     * unknown name throws code 13. Calling this before a successful execute fails with a
     * NullPointerException, because vResultSet is still null.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_EM_WO_QUERY_MOBILE_OTS"))
            return (ResultSet)( ((Vector)vResultSet.get(0)).get(1) );
        else if(strQueryName.equals("CENMAN_EM_WO_QUERY_MOBILE_TAREAS"))
            return (ResultSet)( ((Vector)vResultSet.get(1)).get(1) );
        else if(strQueryName.equals("CENMAN_EM_WO_QUERY_MOBILE_PERM_TRAB"))
            return (ResultSet)( ((Vector)vResultSet.get(2)).get(1) );
        else
            throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the method name and arguments stored by init. A GcqsQuerySystemException from prepare
     * or executeQuerys is rethrown unchanged, and any SQLException is wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,
            ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Calls closeStatements first, which also returns a pool-borrowed connection, so prepare then
     * borrows a new one. If that cleanup throws, nothing is prepared and the error surfaces as
     * code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, 
            int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes each statement in its own try block, so one failure does not skip the rest, and every
     * reference is nulled either way. Under JDBC, closing a statement also closes its current
     * ResultSet, so result sets returned earlier become unusable after this call.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState()
                       + "\r\n";
            bError = true;
        }
        ps0 = null;
        try
        {
            if(ps1 != null)
                ps1.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState()
                       + "\r\n";
            bError = true;
        }
        ps1 = null;
        try
        {
            if(ps2 != null)
                ps2.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage()
                       + ", Error code=" + sqlex.getErrorCode()
                       + ", State=" + sqlex.getSQLState()
                       + "\r\n";
            bError = true;
        }
        ps2 = null;
        // The short-circuit means closeConnections runs only when all three statements closed
        // cleanly. A thrown exception therefore carries either the statement messages or, because
        // closeConnections resets strError, only the connection message.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Checks the block count before opening a connection, so a malformed request never takes one
     * from the pool. nBrowseMode becomes the result-set type of every statement, for example
     * TYPE_FORWARD_ONLY from the shorter execute overloads, and every statement is read-only.
     */
    private void prepare(int nBrowseMode) throws SQLException, 
            GcqsQuerySystemException
    {
        if(vArguments.size() != 3)
            throw new GcqsQuerySystemException(6, "Arguments blocks and " +
                                               "number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // Query #0
        String sQueryToken0 = "SELECT   	OT.ID_OT,   	ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,   	OT.DES_TRABAJO,   	OT.COD_ESTADO,   	CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO,   	ELEMENTOS.NOM_FUNCIONAL,   	ELEMENTOS.COD_FUNCIONAL,   	OT.NUM_OT,   	(SELECT NAME FROM GCSS_USER WHERE USER_ID = OT.ID_USUARIO_INGEN_MOBILE) AS JEFE_TRABAJO,   	OT.ESTADO_AUTOR_OT,   	OT.ESTADO_EJEC_OT,   	OT.ESTADO_CUMPLIM_OT,   	OT.COD_MOTIVO,   	CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, OT.ID_RESPONSABLE, FEC_DESCARGA_RONDA AS FEC_DESCARGA_OT, OT.ID_USUARIO_INGEN_MOBILE,    (SELECT RTRIM (string_agg(cod_tipo_docum || ':' || NVL(FIRMAS,0) || '$' , ''))    from cenman_em_ot_doc_ext, cenbdt_documentos WHERE ID_OT = OT.ID_OT and cenman_em_ot_doc_ext.id_documento = cenbdt_documentos.id_docum) AS FIRMAS,    FLG_EJEC_MOBILE,    COM,    OT.FEC_DESCARGA_RONDA,    OT.FEC_CARGA_RONDA,   case flg_statement_send   when 0 THEN ''   else (SELECT CODIGO FROM CENBDT_MOBILE_DEVICE_DATA, CENMAN_EM_OT_DESCARGAS WHERE   CENMAN_EM_OT_DESCARGAS.ID_TABLET = CENBDT_MOBILE_DEVICE_DATA.ID_DEVICE_DATA AND CENMAN_EM_OT_DESCARGAS.ID_OT = OT.ID_OT   and CENMAN_EM_OT_DESCARGAS.id_em_ot_descargas = (select max(id_em_ot_descargas) from CENMAN_EM_OT_DESCARGAS where id_ot = ot.id_ot)   )   end as COD_TABLET,    (SELECT DES_TRABAJO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT.ID_OT_PRINCIPAL) as DES_TRABAJO_PRINC,    OT.FLG_COM_CONCEDIDO,    (SELECT MAX(EXT.FECHA_FIN) FROM CENMAN_EM_OT_DOC_EXT EXT WHERE ID_OT = OT.ID_OT AND 'PEC-FC' = (SELECT COD_TIPO_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = EXT.ID_DOCUMENTO)) AS FECHA_CADUCIDAD,    (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = OT.ID_OT AND FLG_REGLAS_ORO != 1) AS NUM_DESCARGOS_NO_FLAG,    ID_PLANTA,    (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = OT.ID_OT AND ID_ESTADO = 1) AS NUM_DES_COLOCADO,    OT.COD_CONTRATISTA,    CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') || CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS MOTIVO_ETIQUETA,    OT.COD_ETIQUETA,    CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA   FROM   	CENMAN_EM_ORDEN_TRABAJO OT,    (select id_secuencial_elementos, nom_funcional, cod_funcional, item_f from cenbde_elementos    where cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux   	where cod_funcional = ? ) || '%') as ELEMENTOS   WHERE   	ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS AND OT.ID_USUARIO_INGEN_MOBILE is not null   	AND (0 = ? OR ELEMENTOS.NOM_FUNCIONAL = ? )   	AND (0 = ? OR ELEMENTOS.ITEM_F = ? )   	AND (0 = ? OR cast(OT.NUM_OT as varchar) LIKE ? || '%' )   	AND (0 = ? OR OT.ID_USUARIO_INGEN_MOBILE = ? )   	AND (0 = ? OR OT.COD_SERV_EJEC = ? )   	AND (0 = ? OR OT.ESTADO_AUTOR_OT = ? )   	AND (0 = ? or OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? )    AND OT.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')   ORDER BY OT.FEC_PREV_INICIO_TS DESC, OT.NUM_OT desc";
        // Each LAN_i18N literal handed to CENBDT_TRASLATE_VIEWID becomes the upper-cased user
        // language; for language "es" the argument becomes 'ES'. The 16 placeholders follow the
        // same scheme in all three queries. Placeholder 1 is a COD_FUNCIONAL whose COD_JERARQUIA
        // is used as a LIKE prefix, so that element and every element beneath it are included.
        // Each following pair is a flag and a value, where "0 = ?" with a flag of 0 disables that
        // filter. The last flag controls a range over two dates. Query 0 alone also excludes
        // COD_ESTADO values listed under MAN_OT_ESTADO_CERR.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,
                                     ResultSet.CONCUR_READ_ONLY);
        // A maximum of 0 rows means no limit, which is consistent with getMaxNumberOfRecords.
        ps0.setMaxRows(0);
        // Query #1
        String sQueryToken1 = "SELECT   	OT.ID_OT, CENMAN_EM_OT_TAREAS.ID_TAREA,    CENMAN_EM_OT_TAREAS.NUM_TAREA,    CENMAN_EM_OT_TAREAS.DES_TAREA,    CENMAN_EM_OT_TAREAS.COD_ESTADO,    CENBDT_TRASLATE_VIEWID('M3X', 'DES', CENMAN_EM_OT_TAREAS.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO_TAREA,    ESTADO_AUTOR_TAREA, ESTADO_EJEC_TAREA   FROM   	CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_TAREAS,    (select id_secuencial_elementos, nom_funcional, cod_funcional, item_f from cenbde_elementos    where cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux   	where cod_funcional = ? ) || '%') as ELEMENTOS   WHERE   	ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS AND OT.ID_USUARIO_INGEN_MOBILE is not null    AND CENMAN_EM_OT_TAREAS.ID_OT = OT.ID_OT   	AND (0 = ? OR ELEMENTOS.NOM_FUNCIONAL = ? )   	AND (0 = ? OR ELEMENTOS.ITEM_F = ? )   	AND (0 = ? OR cast(OT.NUM_OT as varchar) LIKE ? || '%' )   	AND (0 = ? OR OT.ID_USUARIO_INGEN_MOBILE = ? )   	AND (0 = ? OR OT.COD_SERV_EJEC = ? )   	AND (0 = ? OR OT.ESTADO_AUTOR_OT = ? )   	AND (0 = ? or OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? )   ORDER BY    OT.FEC_PREV_INICIO_TS DESC, OT.NUM_OT DESC";
        // Query 1 has the same filters and ordering as query 0, plus the join on ID_OT, but no
        // MAN_OT_ESTADO_CERR exclusion. Its rows can therefore carry an ID_OT that does not appear
        // in query 0's result.
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,
                                     ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        // Query #2
        String sQueryToken2 = "SELECT   	OT.ID_OT,    CENMAN_EM_OT_PERM_TRAB_DATA.ID_PERM_TRABAJO,    CENMAN_EM_OT_PERM_TRAB_DATA.COD_PERM_TRABAJO,    CENMAN_EM_OT_PERM_TRAB_DATA.MOTIVO_RET_TEMP,    CENMAN_EM_OT_PERM_TRAB_DATA.ID_JEFE_TRABAJO_OT,    CENMAN_EM_OT_PERM_TRAB_DATA.SOLICITANTE_RT   FROM   	CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_PERM_TRAB_DATA,    (select id_secuencial_elementos, nom_funcional, cod_funcional, item_f from cenbde_elementos    where cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux   	where cod_funcional = ? ) || '%') as ELEMENTOS   WHERE   	ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS AND OT.ID_USUARIO_INGEN_MOBILE is not null    AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = OT.ID_OT   	AND (0 = ? OR ELEMENTOS.NOM_FUNCIONAL = ? )   	AND (0 = ? OR ELEMENTOS.ITEM_F = ? )   	AND (0 = ? OR cast(OT.NUM_OT as varchar)	 LIKE ? || '%' )   	AND (0 = ? OR OT.ID_USUARIO_INGEN_MOBILE = ? )   	AND (0 = ? OR OT.COD_SERV_EJEC = ? )   	AND (0 = ? OR OT.ESTADO_AUTOR_OT = ? )   	AND (0 = ? or OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? )   ORDER BY OT.FEC_PREV_INICIO_TS DESC, OT.NUM_OT DESC";
        // Query 2 follows the same pattern as query 1, returning permit rows joined on ID_OT with
        // the same filters and ordering.
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        ps2 = conndbcenman.prepareStatement(sQueryToken2,nBrowseMode,
                                     ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence from left to right; for example, "a LAN_i18N b
     * LAN_i18N" with "ES" gives "a ES b ES". An empty pattern returns the input unchanged, because
     * indexOf("") matches at startIdx every time and the loop would never advance.
     */
    public static String replaceLanguage( final String aInput, final String aOldPattern, final String aNewPattern)
    {
      if ( aOldPattern.equals("") )
      {
        return aInput;
      }

      // a ret val
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
      {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        // add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      // the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }


    /**
     * A caller-supplied connection is used as it is. Otherwise a connection is borrowed under
     * "dbcenman" only when none is held, so repeated prepare calls without a close reuse the same
     * one. A failure is reported through the return value and strError instead of by throwing.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                if(conndbcenman == null)
                      conndbcenman = refPool.getConnection("dbcenman",
                          "CENMAN_EM_WO_QUERY_MOBILE");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    /**
     * A pool-borrowed connection is cleared even when freeing it fails, so the next
     * openConnections borrows a fresh one; the return value reports the failure.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman",
                        "CENMAN_EM_WO_QUERY_MOBILE", conndbcenman);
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

    /**
     * Binds and runs the queries strictly in order 0, 1, 2, so a failure in a later block leaves
     * the earlier result sets open on their statements. vResultSet changes only after all three
     * succeed; a failure keeps the previous results. GcqsQuerySystemException is caught before
     * Exception, so code 1 passes through unchanged, while casting, parsing or other runtime
     * errors become code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(3);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Each block must have exactly 16 values, one per placeholder, and the check is
            // repeated for blocks 1 and 2.
            if(vQueryArgument.size() != 16)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps0.setString(1,(String)vQueryArgument.get(0));
            // Numeric arguments arrive as strings and are parsed as doubles, then truncated to
            // long. For example, "12.0" binds 12, "3.9" binds 3 and "abc" ends up as code -2. This
            // covers the filter flags, the NUM_OT prefix, the user id and ESTADO_AUTOR_OT.
            ps0.setLong(2,Double.valueOf((String)vQueryArgument.get(1)).longValue());
            ps0.setString(3,(String)vQueryArgument.get(2));
            ps0.setLong(4,Double.valueOf((String)vQueryArgument.get(3)).longValue());
            ps0.setString(5,(String)vQueryArgument.get(4));
            ps0.setLong(6,Double.valueOf((String)vQueryArgument.get(5)).longValue());
            ps0.setLong(7,Double.valueOf((String)vQueryArgument.get(6)).longValue());
            ps0.setLong(8,Double.valueOf((String)vQueryArgument.get(7)).longValue());
            ps0.setLong(9,Double.valueOf((String)vQueryArgument.get(8)).longValue());
            ps0.setLong(10,Double.valueOf((String)vQueryArgument.get(9)).longValue());
            ps0.setString(11,(String)vQueryArgument.get(10));
            ps0.setLong(12,Double.valueOf((String)vQueryArgument.get(11)).longValue());
            ps0.setLong(13,Double.valueOf((String)vQueryArgument.get(12)).longValue());
            ps0.setLong(14,Double.valueOf((String)vQueryArgument.get(13)).longValue());
            // The last two values are date strings converted by DateConverse.stringToDate and
            // bound as SQL dates for the BETWEEN bounds. They must parse even when the date flag
            // in value 13 is 0.
            ps0.setDate(15, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
            ps0.setDate(16, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(15)).getTime()));
            Vector vResultSetQuery = new Vector(2);
            // The name stored with each result set is the one getResultSet matches, so the two
            // must stay identical.
            vResultSetQuery.add(0, "CENMAN_EM_WO_QUERY_MOBILE_OTS");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if(vQueryArgument1.size() != 16)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps1.setString(1,(String)vQueryArgument1.get(0));
            ps1.setLong(2,Double.valueOf((String)vQueryArgument1.get(1)).longValue());
            ps1.setString(3,(String)vQueryArgument1.get(2));
            ps1.setLong(4,Double.valueOf((String)vQueryArgument1.get(3)).longValue());
            ps1.setString(5,(String)vQueryArgument1.get(4));
            ps1.setLong(6,Double.valueOf((String)vQueryArgument1.get(5)).longValue());
            ps1.setLong(7,Double.valueOf((String)vQueryArgument1.get(6)).longValue());
            ps1.setLong(8,Double.valueOf((String)vQueryArgument1.get(7)).longValue());
            ps1.setLong(9,Double.valueOf((String)vQueryArgument1.get(8)).longValue());
            ps1.setLong(10,Double.valueOf((String)vQueryArgument1.get(9)).longValue());
            ps1.setString(11,(String)vQueryArgument1.get(10));
            ps1.setLong(12,Double.valueOf((String)vQueryArgument1.get(11)).longValue());
            ps1.setLong(13,Double.valueOf((String)vQueryArgument1.get(12)).longValue());
            ps1.setLong(14,Double.valueOf((String)vQueryArgument1.get(13)).longValue());
            ps1.setDate(15, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(14)).getTime()));
            ps1.setDate(16, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(15)).getTime()));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_WO_QUERY_MOBILE_TAREAS");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if(vQueryArgument2.size() != 16)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps2.setString(1,(String)vQueryArgument2.get(0));
            ps2.setLong(2,Double.valueOf((String)vQueryArgument2.get(1)).longValue());
            ps2.setString(3,(String)vQueryArgument2.get(2));
            ps2.setLong(4,Double.valueOf((String)vQueryArgument2.get(3)).longValue());
            ps2.setString(5,(String)vQueryArgument2.get(4));
            ps2.setLong(6,Double.valueOf((String)vQueryArgument2.get(5)).longValue());
            ps2.setLong(7,Double.valueOf((String)vQueryArgument2.get(6)).longValue());
            ps2.setLong(8,Double.valueOf((String)vQueryArgument2.get(7)).longValue());
            ps2.setLong(9,Double.valueOf((String)vQueryArgument2.get(8)).longValue());
            ps2.setLong(10,Double.valueOf((String)vQueryArgument2.get(9)).longValue());
            ps2.setString(11,(String)vQueryArgument2.get(10));
            ps2.setLong(12,Double.valueOf((String)vQueryArgument2.get(11)).longValue());
            ps2.setLong(13,Double.valueOf((String)vQueryArgument2.get(12)).longValue());
            ps2.setLong(14,Double.valueOf((String)vQueryArgument2.get(13)).longValue());
            ps2.setDate(15, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument2.get(14)).getTime()));
            ps2.setDate(16, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument2.get(15)).getTime()));
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENMAN_EM_WO_QUERY_MOBILE_PERM_TRAB");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2,vResultSetQuery2);
            // Replacing the whole Vector only at this point means readers see either the old set
            // of three results or the new one, never a partial mix.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }

}
