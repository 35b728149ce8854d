/*
 * Looks up the units of one magnitude, returning each unit code as text together with its
 * abbreviation and language code, from a join of the unit, magnitude and unit-language tables in
 * dbcenbdi. init stores the method name, the upper-cased user language and the argument blocks.
 * execute then prepares the single statement, binds the magnitude code and publishes one {name,
 * ResultSet} pair. The connection comes from the pool unless setConnection supplied one, and
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_UNIDS_ABRV_MAGN implements IExecutorMethod {

    private String strError      = null;
    private String strMethodName = null;
    private Vector vArguments    = null;
    // One entry per query: a Vector holding {query name, ResultSet}
    private Vector vResultSet       = null;
    private boolean bSetConnection = false;
    /**
     * Upper-cased copy of the user language from init; init throws NullPointerException if no
     * language is passed.
     */
    private String strLanguageUser = null;

    private PreparedStatement ps = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;


    public CENBDI_COMUN_UNIDS_ABRV_MAGN() {
    }


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry) {
        strMethodName	= strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments			= vArgumentValues;
    }


    /**
     * Releases any pooled connection first; after that the caller's connection is used and is
     * never returned to the pool by this class.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }


    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Only meaningful after a successful execute, since vResultSet is null before then.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_COMUN_UNIDS_ABRV_MAGN"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Closing the old statement first also closes any result set it produced, so callers must
     * finish reading earlier results before re-executing.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments		= vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }


    public Vector getResults() {
        return vResultSet;
    }


    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try{ if(ps != null) ps.close();}
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        // With the short-circuit, the connection is released only when the statement closed
        // cleanly, and strError then holds only pool errors because closeConnections resets it.
        if (!bError && closeConnections()) return;

        throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is expected; the check comes before a connection is taken, so
        // a bad count (error 6) leaves no connection open.
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);

        String sQueryToken0 =
                "SELECT   " +
                        "\tLTRIM(TO_CHAR(U.COD_UNIDAD, '999999999999990')) AS COD_UNIDAD,   " +
                        "\tI.ARV_UNIDAD AS DES_UNIDAD,   " +
                        "\tI.COD_IDIOMA AS COD_IDIOMA   " +
                        "FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD M, CENBDT_UNIDAD_IDIOMA I   " +
                        "WHERE   " +
                        "\tU.COD_UNIDAD = I.COD_UNIDAD AND   " +
                        "\tU.COD_MAGNITUD = M.COD_MAGNITUD AND   " +
                        "\tM.COD_MAGNITUD = ?";
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        ps = conndbcenbdi.prepareStatement(sQueryToken0
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }


    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern,String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
            result.append( aInput.substring(startIdx, idxOld) );
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }


    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try { if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_UNIDS_ABRV_MAGN"); }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection set from outside is not returned to the pool
        if (!bSetConnection) {
            try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_COMUN_UNIDS_ABRV_MAGN",conndbcenbdi); }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }


    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;

            // The block must hold exactly one String; it is parsed as a double and truncated
            // toward zero, so "12.7" binds 12. A non-numeric or null value ends up as error -2.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            ps.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_COMUN_UNIDS_ABRV_MAGN");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Published only after the query ran, so a failure keeps the previous results.
            vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
        return true;
    }
};
