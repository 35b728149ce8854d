/*
 * Answers two questions in one call. The first is whether a FIR consumption ratio exists for a
 * COD_CENTRAL from the start of a given month onward. The second is which simple consumptions,
 * with any quality results, fall in a date range for a set of groups and a company. vArguments
 * carries two blocks: block 0 feeds the ratio query and is bound in executeQuerys, and block 1
 * feeds the consumption query and is bound in prepare while the SQL is built. The results are
 * stored at index 0 and 1 in that order, and the pooled-or-external connection scheme matches the
 * other methods here.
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

public class CENCMB_CHECK_AUTH_CONSUM_HOUR implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false ;
    /**
     * The language from init, upper-cased and substituted for every LAN_i18N token in both query
     * texts. init throws NullPointerException if the language is null.
     */
    private String strLanguageUser = null;
    private PreparedStatement psRatio = null;
    /**
     * Statement for the consumption query, result index 1. Unlike psRatio, it is prepared with the
     * default result set type.
     */
    private PreparedStatement psConsumes = null;
    private Pool refPool = Pool.getInstance() ;
    private Connection conndbcencom = null ;


    public void init(String strMethod , Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues ;
    }

    public void setConnection(Connection conn) {
        if(conn!=null){
            closeConnections();
            conndbcencom = conn ;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Names map to fixed indexes, ratio query 0 and consumption query 1, in the order
     * executeQuerys stores them. Before any execute, vResultSet is null.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_GET_CONS_AUTH_EXISTE_RATIO_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        if(strQueryName.equals("CENCMB_GET_CONSUMES_BY_GROUP_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
        try {
        	prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod ;
            vArguments = vArgumentsParam ;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet ;
    }

    /**
     * Each statement is closed in its own try, so a failure on psRatio still closes psConsumes,
     * and both fields end null. Any close failure skips closeConnections through the short-circuit
     * below.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if(psRatio != null)
                psRatio.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + '\r' + '\n';
            bError = true;
        }
        psRatio = null;

        try {
            if(psConsumes != null)
                psConsumes.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + '\r' + '\n';
            bError = true;
        }
        psConsumes = null;

        if(bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Two blocks are required, one per query; otherwise code 6 is thrown before a connection
        // is taken.
        if(vArguments.size()!=2) {
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }
        if(!openConnections()) {
            throw new SQLException(strError);
        }

        // COUNT without GROUP BY always yields one row, and DECODE turns it into EXISTE_RATIO 1
        // when any matching ratio exists and 0 otherwise. TRUNC to MONTH moves the date to the
        // first of its month, so a date on the 20th still counts ratios from the 1st onward.
        String sQuery1 = "SELECT   DECODE ( COUNT ( * ) , 0 , 0 , 1 ) AS EXISTE_RATIO   FROM   CENCMB_RATIOS_CONSUMO   WHERE   CENCMB_RATIOS_CONSUMO.COD_CENTRAL = ?   AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO >= TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' )   AND   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = 'FIR'";
        sQuery1 = CENCMB_CHECK_AUTH_CONSUM_HOUR.replaceLanguage(sQuery1, "LAN_i18N", strLanguageUser);
        psRatio = conndbcencom.prepareStatement(sQuery1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psRatio.setMaxRows(0);
        // The (+) outer join keeps consumptions that have no quality rows, with null parameter
        // columns, and repeats a consumption once for each quality row it has. The text COD_GRUPO
        // IN (? ) is a marker that is replaced below. TO_DATE with only a date gives midnight, so
        // the range ends at the start of the to date.
        String sQuery2 = "SELECT   CENCMB_CONSUMOS.N_CONSUMOS,   CENCMB_CONSUMOS.OPTIMIST_LOCK,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO,   CENCMB_CONSUMOS.COD_GRUPO,   CENCMB_CONSUMOS.CANTIDAD,   CENCMB_CONSUMOS.COD_UNIDAD,   (SELECT ARV_UNIDAD FROM CENBDT_UNIDAD WHERE   CENBDT_UNIDAD.COD_UNIDAD = CENCMB_CONSUMOS .COD_UNIDAD) AS DES_UNIDAD,   CENCMB_CONSUMOS.COD_TERM_EN ,   CENCMB_CONSUMOS.OBSERVACIONES,   CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO,   CENCMB_CALIDAD_CONSUMOS.RESULTADO,   CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD COD_UNIDAD_PARAMETRO   FROM CENCMB_CONSUMOS,CENCMB_CALIDAD_CONSUMOS   WHERE   CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS (+) AND   COD_GRUPO IN (? ) AND   FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') AND   COD_TIPO_CONSUMO = 'SIM' AND   COD_EMPRESA = ? AND   COD_ELEM_ALMAC_SIMPLE IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'CMB_ELEM_ALMAC_VISIBLE_%')";
        sQuery2 = CENCMB_CHECK_AUTH_CONSUM_HOUR.replaceLanguage(sQuery2, "LAN_i18N", strLanguageUser);
        // Block 1 is read here because the number of groups shapes the SQL text. It must have four
        // elements, or code 1 is thrown.
        Vector vQueryArgument1 = (Vector)vArguments.get(1);
        final int ARG_SIZE_Q2 = 4;
        if(vQueryArgument1.size()!=ARG_SIZE_Q2) {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
        }

        // The second query gets one placeholder per group code and its argument values are bound
        boolean bArrayExpected = false;
        // bArrayExpected is true only while element 0 is cast to String[]. A ClassCastException
        // there reports code 11, and one on a later String cast reports code 12. The empty-array
        // error, code 19, is not a ClassCastException and passes straight out.
        try {
            bArrayExpected = true;
            String[] aGroups = (String[])(String[])vQueryArgument1.get(0);
            if(aGroups.length==0) {
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            }
            bArrayExpected = false;
            String strDateFrom = (String)vQueryArgument1.get(1);
            bArrayExpected = false;
            String strDateTo = (String)vQueryArgument1.get(2);
            bArrayExpected = false;
            String strCompany = (String)vQueryArgument1.get(3);

            StringBuffer sbGroups = new StringBuffer();
            for (int i = 0; i < aGroups.length; i++) {
                sbGroups.append(i == 0 ? "?" : ", ?");
            }
            // This exact text, space included, must appear in sQuery2. If it no longer matches,
            // the statement keeps a single group placeholder while the loop below binds one value
            // per group.
            sQuery2 = CENCMB_CHECK_AUTH_CONSUM_HOUR.replaceLanguage(sQuery2, "COD_GRUPO IN (? )", "COD_GRUPO IN (" + sbGroups.toString() + ")");
            // Prepared without nBrowseMode, so this statement uses the driver's default result set
            // type and concurrency.
            psConsumes = conndbcencom.prepareStatement(sQuery2);
            psConsumes.setMaxRows(0);
            // Indexes follow the placeholder order. With three groups ("?, ?, ?"), the groups take
            // 1 to 3, then the from date takes 4, the to date 5 and the company 6.
            int nIndex = 1;
            for (int i = 0; i < aGroups.length; i++) {
                psConsumes.setString(nIndex++, aGroups[i]);
            }
            psConsumes.setString(nIndex++, strDateFrom);
            psConsumes.setString(nIndex++, strDateTo);
            psConsumes.setString(nIndex++, strCompany);

        } catch(ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern returns the input as it is. Otherwise indexOf would match at startIdx on
    // every pass without moving forward, and the loop would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Example: input a?b?, pattern ? and replacement X copies a, appends X, copies b, appends X,
    // then appends the empty tail, giving aXbX. Matches never overlap because the search resumes
    // after each one.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
   }

    /**
     * Takes a connection from the pool only when none is held and none was supplied. A failure
     * returns false with the message in strError, which prepare turns into a SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true ;
        strError = new String();
        if(!bSetConnection) {
                try {
                    if (conndbcencom==null){
                        conndbcencom = refPool.getConnection("dbcencom","CENCMB_CHECK_AUTH_CONSUM_HOUR") ;
                    }
                } catch(Exception excp) {          // Exception from refPool.getConnection
                    strError = strError + "Msg=" + excp.getMessage() + '\r' + '\n' ;
                    bOk = false ;
                }

        }
        return bOk ;
    }

    private boolean closeConnections() {
        boolean bOk = true ;
        strError = new String();
        if(!bSetConnection) {
            try {
                if (conndbcencom!=null)
                    {refPool.freeConnection("dbcencom","CENCMB_CHECK_AUTH_CONSUM_HOUR",conndbcencom); }

            } catch(Exception excp) {          // Exception from refPool.freeConnection
                strError = strError + "Msg=" + excp.getMessage() + '\r' + '\n' ;
                bOk = false ;
            }
            conndbcencom = null ;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        // Block 0 holds the ratio query's two arguments, COD_CENTRAL and the date, both passed as
        // strings.
        final int ARG_SIZE_Q1 = 2;


        try {
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size()!=ARG_SIZE_Q1) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // COD_CENTRAL is parsed through Double and truncated, so 12 and 12.0 bind as 12, and
            // 12.9 also binds as 12. A non-numeric string throws NumberFormatException, which
            // comes back as code -2.
            psRatio.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            psRatio.setString(2, (String)vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONS_AUTH_EXISTE_RATIO_QUERY");
            vResultSetQuery.add(1, psRatio.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vResultSetQueryaux = new Vector(2);
            vResultSetQueryaux.add(0, "CENCMB_GET_CONSUMES_BY_GROUP_QUERY");
            // The ratio query has already run when this one executes; if this one fails,
            // vResultSet keeps its earlier value.
            vResultSetQueryaux.add(1, psConsumes.executeQuery());
            vResultSetAux.add(1, vResultSetQueryaux);

            vResultSet = vResultSetAux;

            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
