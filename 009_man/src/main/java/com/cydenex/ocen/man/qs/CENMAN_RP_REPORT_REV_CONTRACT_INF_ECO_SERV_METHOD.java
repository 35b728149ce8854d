/*
 * Runs one fixed report query and hands its ResultSet back under the name
 * CENMAN_RP_REPORT_REV_CONTRACT_INF_ECO_SERV_QUERY. The query lists each service of a revision's
 * maintenance group, plus a fixed row with code '-100', with a summed amount, in three blocks
 * tagged P, R and PN. Callers call init, may call setConnection, then call execute. Each execute
 * closes the previous statement, prepare builds and prepares the SQL, and executeQuerys binds nine
 * numeric arguments plus the language and stores the result in vResultSet for getResultSet and
 * getResults. The connection is either taken lazily from the pool under "dbcenman" and given back
 * in closeStatements, or supplied by the caller and never freed here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_REPORT_REV_CONTRACT_INF_ECO_SERV_METHOD implements isf.domain.gcqs.IExecutorMethod {
    /**
     * Collects error messages from the open and close helpers; each helper resets it first, and
     * closeStatements and prepare put its text into the SQLException they throw.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a non-null connection arrives through setConnection, and never cleared; after that,
     * openConnections and closeConnections leave conndbcenman alone, so the pool neither supplies
     * nor receives it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * The only statement; closing it in closeStatements also closes the ResultSet handed out by
     * the last execute, as JDBC requires.
     */
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId
                     , String strUserName, long lProfileId
                     , String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // The upper-cased language is bound to each of the three translation placeholders in
        // executeQuerys; a null language throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Frees any pool connection held so far before adopting the caller's one; a null
            // argument is ignored and changes nothing.
            this.closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Zero, which matches setMaxRows(0) in prepare, where JDBC reads 0 as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
         throws isf.domain.gcqs.NameNotFoundException {
        if (strQueryName.equals("CENMAN_RP_REPORT_REV_CONTRACT_INF_ECO_SERV_QUERY")) {
            // vResultSet holds one entry, a pair of query name and ResultSet, so index 0 and then
            // index 1 yields the ResultSet; before a successful execute vResultSet is null and
            // this throws NullPointerException.
            return(ResultSet) ((Vector)vResultSet.get(0)).get(1);
        }
        throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        // Defaults to a forward-only cursor; the int becomes the result set type in
        // prepareStatement.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement, its result set and any pool
            // connection, so each execute runs on a newly prepared statement.
            this.closeStatements();
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws isf.util.GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws isf.util.GcqsQuerySystemException {
        try {
            this.closeStatements();
            // Replaces the arguments given to init; the method name is stored, but prepare runs
            // the same fixed query whatever it is.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) ps0.close();
        } catch(SQLException sqlex) {
            // Messages are appended with a CRLF, so the thrown SQLException text keeps the
            // message, vendor code and SQL state together.
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code="
                             + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        // Because of the short-circuit, closeConnections runs only when the statement closed
        // without an exception. If closeConnections itself fails, it has already reset strError,
        // so the thrown message holds only its own error.
        if ((!bError) && (this.closeConnections())) return;
        throw new SQLException(this.strError);
    }

    private void prepare(int nBrowseMode) throws SQLException
                         ,isf.util.GcqsQuerySystemException {
        // One argument block is needed per query, and there is one query, so the outer Vector must
        // hold exactly one inner Vector.
        if (vArguments.size() != 1) {
            throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }
        if (!this.openConnections()) {
            throw new SQLException(this.strError);
        }
    
        // Each of the three UNIONed blocks left-joins the services from CENMAN_F_GET_MAINT_GROUP,
        // plus a fixed '-100' row, to amounts summed per executing service of the revision's work
        // orders. DECODE maps a null service code to '-100' so those orders join that row, and NVL
        // turns missing amounts into 0. P sums the detail tables for FLG_NUEVO 0 or null, R sums
        // the order's own cost columns without that filter, and PN sums the detail tables for
        // FLG_NUEVO 1. The placeholders of each block, in order, are the language, the group
        // revision, the order revision, the 0 = ? switch and the START WITH element; binding 0 to
        // the switch drops the element-tree filter.
        String sQueryToken0 = "SELECT DISTINCT    CENBDT_V_EM_SERVICIO.DESCRIPCION ,    CENBDT_V_EM_SERVICIO.ORDEN ,    NVL ( TABLA.IMP_TOTAL , 0 ) AS IMP_TOTAL ,    'P' AS CLASE      FROM    ( ( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION, ORDEN FROM TABLE( CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? )) AS CENBDT_V_EM_SERVICIOS_T_TABLE )) SERVICIOS)    UNION ( SELECT DISTINCT '' , '-100' , 'SIN SERVICIO' , 99999 FROM CENBDT_V_EM_SERVICIOS ) ) CENBDT_V_EM_SERVICIO ,    ( SELECT     DISTINCT DECODE ( OT.COD_SERV_EJEC , NULL , '-100' , OT.COD_SERV_EJEC ) AS COD_SERV_EJEC ,     SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )     FROM CENMAN_EM_OT_PR_TANTO_ALZADO     WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT     ) , 0 ) +     NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )    FROM CENMAN_EM_OT_PR_ADMIN    WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT    ) , 0 ) +        NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )    FROM CENMAN_EM_OT_PR_MATERIAL    WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND     CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'     ) , 0 ) +    NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )    FROM CENMAN_EM_OT_PR_OTROS    WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND     CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'     ) , 0 ) +        NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )    FROM CENMAN_EM_OT_PR_TOTAL_UUOO    WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT    ) , 0 ) )     AS IMP_TOTAL    FROM     CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_PED_ELEMENTOS    WHERE    OT.ID_REVISION = ?    AND    OT.ID_OT = CENMAN_PED_ELEMENTOS.ID_OT    AND    ( 0 = ? OR    OT.ID_PADRE_REV IN (     SELECT DISTINCT     ELE.ID_ELEMENTO     FROM     CENMAN_RP_ELEMENTOS ELE     START WITH ELE.ID_ELEMENTO = ?     CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV     ) )    AND    NVL ( OT.FLG_NUEVO , 0 ) = 0    GROUP BY    OT.COD_SERV_EJEC ) TABLA   WHERE    CENBDT_V_EM_SERVICIO.CODIGO = TABLA.COD_SERV_EJEC ( + )   GROUP BY CENBDT_V_EM_SERVICIO.DESCRIPCION , CENBDT_V_EM_SERVICIO.ORDEN ,    TABLA.IMP_TOTAL   UNION   SELECT DISTINCT    CENBDT_V_EM_SERVICIO.DESCRIPCION ,    CENBDT_V_EM_SERVICIO.ORDEN ,    NVL ( TABLA.IMP_TOTAL , 0 ) ,    'R' AS CLASE      FROM    ( ( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION, ORDEN FROM TABLE( CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE )) SERVICIOS)    UNION ( SELECT DISTINCT '' , '-100' , 'SIN SERVICIO' , 99999 FROM CENBDT_V_EM_SERVICIOS ) ) CENBDT_V_EM_SERVICIO ,       ( SELECT DISTINCT    DECODE ( OT.COD_SERV_EJEC , NULL , '-100' , OT.COD_SERV_EJEC ) AS COD_SERV_EJEC ,    SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +    NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) +    NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) +    NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) +    NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) ) AS IMP_TOTAL   FROM    CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_PED_ELEMENTOS   WHERE   OT.ID_REVISION = ?   AND   OT.ID_OT = CENMAN_PED_ELEMENTOS.ID_OT   AND    ( 0 = ? OR   OT.ID_PADRE_REV IN (    SELECT DISTINCT     ELE.ID_ELEMENTO     FROM     CENMAN_RP_ELEMENTOS ELE    START WITH ELE.ID_ELEMENTO = ?     CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV     ) )   GROUP BY   OT.COD_SERV_EJEC ) TABLA   WHERE    CENBDT_V_EM_SERVICIO.CODIGO = TABLA.COD_SERV_EJEC ( + )      GROUP BY CENBDT_V_EM_SERVICIO.DESCRIPCION , CENBDT_V_EM_SERVICIO.ORDEN ,    TABLA.IMP_TOTAL   UNION   SELECT DISTINCT    CENBDT_V_EM_SERVICIO.DESCRIPCION ,    CENBDT_V_EM_SERVICIO.ORDEN ,    NVL ( TABLA.IMP_TOTAL , 0 ) ,    'PN' AS CLASE       FROM    ( ( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION, ORDEN FROM TABLE( CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE )) SERVICIOS)    UNION ( SELECT DISTINCT '' , '-100' , 'SIN SERVICIO' , 99999 FROM CENBDT_V_EM_SERVICIOS ) ) CENBDT_V_EM_SERVICIO ,       ( SELECT DISTINCT    DECODE ( OT.COD_SERV_EJEC , NULL , '-100' , OT.COD_SERV_EJEC ) AS COD_SERV_EJEC ,    SUM (    NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )    FROM CENMAN_EM_OT_PR_TANTO_ALZADO    WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT    ) , 0 ) +       NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )    FROM CENMAN_EM_OT_PR_ADMIN    WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT    ) , 0 ) +       NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )    FROM CENMAN_EM_OT_PR_MATERIAL    WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND    CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'     ) , 0 ) +    NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )    FROM CENMAN_EM_OT_PR_OTROS    WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND    CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'    ) , 0 ) +        NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )    FROM CENMAN_EM_OT_PR_TOTAL_UUOO    WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT    ) , 0 ) )    AS IMP_TOTAL   FROM    CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_PED_ELEMENTOS   WHERE   OT.ID_REVISION = ?   AND   OT.ID_OT = CENMAN_PED_ELEMENTOS.ID_OT   AND    ( 0 = ? OR   OT.ID_PADRE_REV IN (    SELECT DISTINCT     ELE.ID_ELEMENTO     FROM     CENMAN_RP_ELEMENTOS ELE    START WITH ELE.ID_ELEMENTO = ?     CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV     ) )   AND   NVL ( OT.FLG_NUEVO , 0 ) = 1   GROUP BY   OT.COD_SERV_EJEC ) TABLA   WHERE    CENBDT_V_EM_SERVICIO.CODIGO = TABLA.COD_SERV_EJEC ( + )   GROUP BY CENBDT_V_EM_SERVICIO.DESCRIPCION , CENBDT_V_EM_SERVICIO.ORDEN ,    TABLA.IMP_TOTAL   ORDER BY ORDEN ASC , DESCRIPCION ASC , CLASE ASC";
    
        // Turns each quoted 'LAN_i18N' token, quotes included, into a bind placeholder, so
        // CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') becomes CENBDT_TRASLATE_TEXT
        // (DESCRIPCION,?). The three tokens become placeholders 1, 6 and 11, the positions where
        // executeQuerys binds strLanguageUser.
        sQueryToken0 = this.replaceLanguage(sQueryToken0,"'LAN_i18N'","?");
    
        // Read-only, with the cursor type chosen by the caller of execute.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    /**
     * Copies the text between matches and writes aNewPattern in place of each match, searching on
     * from just past the match, so replaced text is never rescanned; for example, input a'X'b'X'
     * with pattern 'X' and replacement ? gives a?b?. The empty-pattern guard is needed because
     * indexOf of an empty string matches at startIdx every time, so startIdx would never advance
     * and the loop would not end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
    
        // startIdx and idxOld delimit various chunks of aInput; these chunks always
        // end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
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
     * Asks the pool for a connection only when none was supplied and none is held, so repeated
     * calls reuse it; a failure is stored in strError and reported as false, which prepare turns
     * into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman",
                    "CENMAN_RP_REPORT_REV_CONTRACT_INF_ECO_SERV_METHOD");
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Gives the pool connection back and clears the field even when freeing fails, so the next
     * openConnections fetches a new one; with a supplied connection it does nothing and returns
     * true.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman",
                                        "CENMAN_RP_REPORT_REV_CONTRACT_INF_ECO_SERV_METHOD",conndbcenman);
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        Vector vResultSetAux = null;
        Vector vQueryArgument = null;
        Vector vResultSetQuery = null;
        try {
            vResultSetAux = new Vector(1);
            vQueryArgument = (Vector)vArguments.get(0);
            // Nine values, three per SELECT block, in this order: a revision, a switch and an
            // element, for P, then R, then PN.
            if (vQueryArgument.size() != 9) {
                throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            int iPSNumber = 1;
            ps0.setString(iPSNumber++,strLanguageUser);
            // Each value must be a numeric String; it is parsed as a double and truncated, so
            // "42.9" binds 42. A non-numeric string, a null or a non-String element raises an
            // exception that is caught below as code -2. The revision value is bound twice in each
            // block, once for the service group and once for the work orders.
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(1))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(2))).longValue());
            ps0.setString(iPSNumber++,strLanguageUser);
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(3))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(3))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(4))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(5))).longValue());
            ps0.setString(iPSNumber++,strLanguageUser);
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(6))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(6))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(7))).longValue());
            ps0.setLong(iPSNumber++,(long)(new Double((String)vQueryArgument.get(8))).longValue());
            // Pairs the query name with its ResultSet, the shape getResultSet reads back.
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_RP_REPORT_REV_CONTRACT_INF_ECO_SERV_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // vResultSet is replaced only after executeQuery returns, so a failed run never
            // installs a partial result.
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
