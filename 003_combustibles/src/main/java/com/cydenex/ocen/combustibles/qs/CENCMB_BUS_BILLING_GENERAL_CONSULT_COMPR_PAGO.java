/*
 * Builds one fixed SQL query over CENCMB_COMPR_PAGO and its joined supply unit, delivery frame,
 * concept, contract and deviation-group tables, binds caller filter values into it, and exposes
 * the single ResultSet through the IExecutorMethod contract. A caller sets arguments through init
 * or the two-argument execute, may hand over its own connection with setConnection, then calls
 * execute, which closes the previous statement, prepares and binds the query, and runs it. The
 * result is kept in vResultSet as a nested Vector and is read back through getResultSet or
 * getResults. The connection either comes from the shared Pool and is returned to it on each
 * close, or is supplied by the caller and then never released here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BUS_BILLING_GENERAL_CONSULT_COMPR_PAGO implements IExecutorMethod {
    /**
     * Holds the error text of the last open, close or statement-close attempt; each of those
     * methods resets it before recording new messages.
     */
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * True once a caller has supplied a connection; it makes openConnections and closeConnections
     * skip the pool entirely.
     */
    private boolean bSetConnection;
    private String strLanguageUser;
    /**
     * The one prepared statement this object owns; it is closed and replaced on every execute,
     * which per JDBC also closes the ResultSet it produced.
     */
    private PreparedStatement ps;
    private Pool refPool;
    /**
     * Either a pooled connection fetched lazily in openConnections or the caller's connection from
     * setConnection.
     */
    private Connection conndbcencom;

    public CENCMB_BUS_BILLING_GENERAL_CONSULT_COMPR_PAGO() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        ps = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    /**
     * Only stores state; nothing is validated until execute. strLanguage must be non-null because
     * it is upper-cased here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // Must run before the flag is set: closeConnections only returns a pooled connection
            // while bSetConnection is still false, so this hands back any pooled connection before
            // the caller's one replaces it.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a limit of 0, matching the setMaxRows(0) call in prepare, which JDBC treats as no
     * row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Only valid after a successful execute; the ResultSet sits at index 1 of the first inner
        // Vector that executeQuerys builds. Any other name fails with code 13.
        if(strQueryName.equals("CENCMB_GET_BILLING_GENERAL_CONSULT_COMPR_PAGO_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // Uses 1003 as the default browse mode and reuses the arguments already given to init.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous statement and, for pooled use, returns the
            // connection, so each execute runs on a freshly fetched pooled connection. Framework
            // exceptions pass through unchanged, while raw SQL errors are wrapped with code -1.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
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

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Same as execute(int), but first replaces the method name and argument blocks, so init is not
     * needed before this overload.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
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
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns a one-element Vector whose entry is a two-element Vector of query name and
     * ResultSet, or null before any successful execute.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(ps != null)
                ps.close();
        }
        catch(SQLException sqlex)
        {
            // Records the failure rather than throwing at once, so ps is still cleared below.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        // Because of the short-circuit, a failed statement close skips closeConnections and throws
        // with the statement message. Otherwise the connection release runs, resets strError, and
        // a failed release throws with its own message.
        if(!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required because there is exactly one query.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
        {
            throw new SQLException(strError);
        } else
        {
            String sQuery = "SELECT   \tCOMPR.N_COMPR_PAGO AS N_ID ,   \tUS.N_UNIDAD_SUMIN ,   \tCONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN ,   \tCONCAT(CONCAT(MAR.COD_MARCO,' '),NOM_MARCO) AS COD_MARCO,   \tCONCEPT.N_SUMIN ,   \tCONCEPT.N_CONCEPTOS_MARCO ,   \tCONCEPT.COD_TIPO_CONCEPTO ,   \tCONCEPT.NOM_CONCEPTO ,   \tCOMPR.COD_COMP_PAGO AS CODIGO ,   \tCOMPR.COD_VERSION ,   \tCOMPR.N_COMPR_VERSION ,   \tDECODE ((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_V2012_RQ31_ESTADO_PREVISADO'), 'S',   \tCASE   \tWHEN ((SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV WHERE CV.N_COMPR_VERSION = COMPR.N_COMPR_VERSION)   \tBETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND   \tCOMPR.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_generated')   \t)   \tTHEN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse')   \tELSE COMPR.COD_ESTADO END,   \tCOMPR.COD_ESTADO   \t) AS COD_ESTADO,   \tCOMPR.FEC_DESDE ,   \tCOMPR.FEC_HASTA ,   \tCOMPR.FEC_ALTA ,   \tCOMPR.IMP_COMPR AS IMPORTE_MON_COMP ,   \tCOMPR.IMP_COMPR2 AS IMPORTE,   \tCOMPR.IMP_COMPR_SIST AS TOTAL ,   \tCOMPR.N_MONEDA_COMPR AS MONEDA ,   \tCOMPR.COD_TIPO_COMPR ,   \tUS.COD_ESTADO AS COD_ESTADO_US ,   \tUS.COD_TIPO_COMBUSTIBLE ,   \tUS.COD_SUBTIPO_COMBUSTIBLE ,   \tUS.N_COMBUSTIBLE ,   \tCONT.COD_CONTRATO ,   \tDECODE ( COMPR.N_GRUPO_DESVIOS , NULL , 0 , 1 ) AS DESVIO_ASOCIADO ,   \tCONT_COMB.DEFIN_LOTE ,   \tCOMPR.N_GRUPO_DESVIOS ,   \tCOMPR.OPTIMIST_LOCK ,   \tDESV.COD_DESVIO,   \tDESV.COD_ESTADO AS COD_ESTADO_DESV,   \tDESV.MES_CONTAB AS MES_CONTAB_DESV,   \tDESV.IMP_DESVIO AS IMP_DESVIO_DESV ,   \tCOMPR.CALIDAD_ESTIMADA,   \tMAR.COD_ELEM_ALMAC_ENT,   \tDECODE (COD_TIPO_CONCEPTO, ? ,   \t(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),   \t? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE COD_TIPO_CONCEPTO = ?   \tAND CONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),   \t? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = NOM_CONCEPTO   \tAND NVL(CSE.COD_IDIOMA, ? )=? ),   \t? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = NOM_CONCEPTO   \tAND NVL(TCS.COD_IDIOMA, ? )=? )),   \tNOM_CONCEPTO) AS DESC_CONCEPTO   FROM   \tCENCMB_COMPR_PAGO COMPR ,   \tCENCMB_UNIDAD_SUMIN US ,   \tCENCMB_MARCOS_ENTREGA MAR ,   \tCENCMB_CONCEPTOS_MARCO CONCEPT ,   \tCENCMB_CONTRATOS_COMB CONT_COMB ,   \tCENCMB_CONTRATOS CONT ,   \tCENCMB_GRUPO_DESVIOS DESV   WHERE   \tCONCEPT.N_CONCEPTOS_MARCO = COMPR.N_CONCEPTOS_MARCO AND   \tMAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA AND   \tUS.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN AND   \tCONT_COMB.N_CONTRATOS_COMB = CONCEPT.N_CONTRATOS_COMB AND   \tCONT.N_CONTRATOS = CONT_COMB.N_CONTRATOS AND   \t( ? IS NULL OR COMPR.COD_COMP_PAGO = ? ) AND   \t( ( ? IS NULL AND ? IS NULL ) OR   \tCOMPR.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND   \tCOMPR.COD_ESTADO IN ( ? ) AND   \t( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) AND   \tUS.COD_ESTADO IN ( ? ) AND   \t( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) AND   \t( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) AND   \t( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) AND   \t( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) AND   \t('0' IN (? ) OR MAR.COD_ALMACEN_ENTREGAS IN (? ) ) AND   \t( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? )) AND   \t( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) AND   \tDESV.N_GRUPO_DESVIOS ( + ) = COMPR.N_GRUPO_DESVIOS AND   \t( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) AND   \tUS.COD_EMPRESA = ?";
            // Substitutes the upper-cased language from init for each LAN_i18N token in the query
            // text.
            sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The 21 entries feed 37 placeholders; several entries are bound twice so a single
            // value can both test for the wildcard and filter.
            if(vQueryArgument.size() != 21)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Set before each cast so the ClassCastException handler can tell which kind of value
            // was wrong.
            boolean bArrayExpected = false;
            try
            {
                PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
                bArrayExpected = false;
                // Indices 0 to 10 fill the DESC_CONCEPTO expression: entries 0, 1 and 3 are
                // concept-type codes compared with COD_TIPO_CONCEPTO, entry 2 is a
                // payment-condition code, and entry 4 is bound to every NVL language pair.
                ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
                bArrayExpected = false;
                ptSQL.setArgument(1, (String)vQueryArgument.get(4), 0);
                bArrayExpected = false;
                ptSQL.setArgument(2, (String)vQueryArgument.get(4), 0);
                bArrayExpected = false;
                ptSQL.setArgument(3, (String)vQueryArgument.get(1), 0);
                bArrayExpected = false;
                ptSQL.setArgument(4, (String)vQueryArgument.get(1), 0);
                bArrayExpected = false;
                ptSQL.setArgument(5, (String)vQueryArgument.get(2), 0);
                bArrayExpected = false;
                ptSQL.setArgument(6, (String)vQueryArgument.get(4), 0);
                bArrayExpected = false;
                ptSQL.setArgument(7, (String)vQueryArgument.get(4), 0);
                bArrayExpected = false;
                ptSQL.setArgument(8, (String)vQueryArgument.get(3), 0);
                bArrayExpected = false;
                ptSQL.setArgument(9, (String)vQueryArgument.get(4), 0);
                bArrayExpected = false;
                ptSQL.setArgument(10, (String)vQueryArgument.get(4), 0);
                bArrayExpected = false;
                // Entry 5 fills both sides of "? IS NULL OR COD_COMP_PAGO = ?", so null disables
                // this filter.
                ptSQL.setArgument(11, (String)vQueryArgument.get(5), 0);
                bArrayExpected = false;
                ptSQL.setArgument(12, (String)vQueryArgument.get(5), 0);
                bArrayExpected = false;
                // Entries 6 and 7 are each bound twice: both null disables the date filter;
                // otherwise they must be 'YYYY-MM-DD' strings bounding FEC_DESDE, e.g.
                // "2020-01-01" and "2020-12-31".
                ptSQL.setArgument(13, (String)vQueryArgument.get(6), 0);
                bArrayExpected = false;
                ptSQL.setArgument(14, (String)vQueryArgument.get(7), 0);
                bArrayExpected = false;
                ptSQL.setArgument(15, (String)vQueryArgument.get(6), 0);
                bArrayExpected = false;
                ptSQL.setArgument(16, (String)vQueryArgument.get(7), 0);
                bArrayExpected = true;
                // Empty arrays are rejected with code 19 before binding; the casts here throw
                // ClassCastException when a plain String was passed where an array belongs.
                if(((String[])(String[])vQueryArgument.get(8)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                // Entry 8 has no wildcard, so only rows whose COD_ESTADO is in the array match.
                ptSQL.setArgumentArray(17, (String[])(String[])vQueryArgument.get(8), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(9)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                // The same array fills both lists of "'0' IN (?) OR CONCEPT.N_SUMIN IN (?)": {"0"}
                // makes the first test true and disables the filter, while {"12","15"} keeps only
                // those supply numbers. The later array pairs follow the same pattern.
                ptSQL.setArgumentArray(18, (String[])(String[])vQueryArgument.get(9), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(9)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(19, (String[])(String[])vQueryArgument.get(9), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(10)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                // Entry 10 filters US.COD_ESTADO with no wildcard.
                ptSQL.setArgumentArray(20, (String[])(String[])vQueryArgument.get(10), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(11)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(21, (String[])(String[])vQueryArgument.get(11), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(11)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(22, (String[])(String[])vQueryArgument.get(11), 0);
                bArrayExpected = false;
                // Entry 12 is a scalar: the value '1' turns off the subtype filter that entry 13
                // supplies.
                ptSQL.setArgument(23, (String)vQueryArgument.get(12), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(13)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(24, (String[])(String[])vQueryArgument.get(13), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(14)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(25, (String[])(String[])vQueryArgument.get(14), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(14)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(26, (String[])(String[])vQueryArgument.get(14), 0);
                bArrayExpected = false;
                // Entry 15 fills both sides of "? IS NULL OR MAR.COD_TIPO_MARCO = ?", so null
                // disables it.
                ptSQL.setArgument(27, (String)vQueryArgument.get(15), 0);
                bArrayExpected = false;
                ptSQL.setArgument(28, (String)vQueryArgument.get(15), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(16)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(29, (String[])(String[])vQueryArgument.get(16), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(16)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(30, (String[])(String[])vQueryArgument.get(16), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(17)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(31, (String[])(String[])vQueryArgument.get(17), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(17)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(32, (String[])(String[])vQueryArgument.get(17), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(18)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(33, (String[])(String[])vQueryArgument.get(18), 0);
                bArrayExpected = true;
                if(((String[])(String[])vQueryArgument.get(18)).length == 0)
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                ptSQL.setArgumentArray(34, (String[])(String[])vQueryArgument.get(18), 0);
                bArrayExpected = false;
                // Entry 19 equal to '0' disables the deviation-type condition on DESV.TIPO_DESVIO.
                ptSQL.setArgument(35, (String)vQueryArgument.get(19), 0);
                bArrayExpected = false;
                // Entry 20 matches US.COD_EMPRESA; it is the only binding whose last argument is
                // 1.
                ptSQL.setArgument(36, (String)vQueryArgument.get(20), 1);
                try
                {
                    // getCompleteForm throws NotEnoughArgumentsException if a placeholder was left
                    // unbound; it is turned into an SQLException, which execute then wraps with
                    // code -1.
                    ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                    ps.setMaxRows(0);
                }
                catch(NotEnoughArgumentsException neaex)
                {
                    throw new SQLException(neaex.toString());
                }
            }
            catch(ClassCastException ex)
            {
                // Example: a String stored where entry 8 expects a String[] fails with code 11,
                // "An array value was expected"; a String[] in entry 0 fails with code 12.
                throw new GcqsQuerySystemException(((long)(bArrayExpected ? 11 : 12)), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
            }
            return;
        }
    }

    /**
     * Replaces every non-overlapping occurrence of the old pattern, scanning left to right and
     * copying the text in between. For example, "a LAN_i18N b LAN_i18N" with "ES" becomes "a ES b
     * ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // Guards against an endless loop: indexOf with an empty pattern returns startIdx itself,
        // and startIdx would never advance.
        if(aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
        {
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
        strError = new String();
        // With a caller-supplied connection nothing is fetched and the method reports success. A
        // pooled connection is fetched only when none is held, and failures are recorded in
        // strError instead of being thrown.
        if(!bSetConnection)
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_COMPR_PAGO");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        // Only pooled connections are released. The reference is cleared even when freeConnection
        // fails, so the next open fetches a new connection.
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_COMPR_PAGO", conndbcencom);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_BILLING_GENERAL_CONSULT_COMPR_PAGO_QUERY");
            // vResultSet is replaced only after executeQuery succeeds, so a failure leaves the
            // previous Vector in place.
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            // SQL failures map to code -1, and any other exception maps to code -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
