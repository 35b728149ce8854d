/*
 * Looks up the units of one magnitude that also belong to a given measurement system, returning
 * each unit code as text with its abbreviation, from the unit, magnitude and unit-language tables
 * in dbcenbdi. The lifecycle follows the single-query executors: init stores the method name, the
 * upper-cased language and the argument blocks, then execute prepares one statement and binds two
 * numeric codes from a single block. The result is stored as one {name, ResultSet} pair. A
 * connection from setConnection is used as is, otherwise one is taken from the pool and handed
 * back by closeStatements.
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

public class CENBDI_COMUN_UNIDS_ABRV_MAGN_SISTEMA implements IExecutorMethod {

    private String strError      = null;
    private String strMethodName = null;
    private Vector vArguments    = null;
    // One entry per query: a Vector holding {query name, ResultSet}
    private Vector vResultSet       = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement ps = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;


    public CENBDI_COMUN_UNIDS_ABRV_MAGN_SISTEMA() {
    }


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry) {
        strMethodName	= strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments			= vArgumentValues;
    }


    /**
     * Any pooled connection still held is released before the caller's connection is stored and
     * bSetConnection is set.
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
     * Requires a prior successful execute; vResultSet is null until then.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_COMUN_UNIDS_ABRV_MAGN_SISTEMA"))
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
     * Closes the previous statement first, which closes its result set under standard JDBC rules,
     * then prepares again with the new arguments.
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


    /**
     * The statement is cleared even when close fails, and the close error message becomes the text
     * of the thrown SQLException.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try{ if(ps != null) ps.close();}
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (!bError && closeConnections()) return;

        throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One block is required even though the query takes two values; both live in that one
        // block.
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);

        String sQueryToken0 =
                "SELECT   " +
                        "\tLTRIM(TO_CHAR(U.COD_UNIDAD, '999999999999990')) AS COD_UNIDAD,   " +
                        "\tI.ARV_UNIDAD AS DES_UNIDAD,   " +
                        "\tI.COD_UNIDAD AS COD_UNIDAD   " +
                        "FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD M, CENBDT_UNIDAD_IDIOMA I   " +
                        "WHERE   " +
                        "\tU.COD_UNIDAD = I.COD_UNIDAD AND   " +
                        "\tU.COD_MAGNITUD = M.COD_MAGNITUD AND   " +
                        "\tM.COD_MAGNITUD = ? AND   " +
                        "\tU.SISTEMA = ?";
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
            try { if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_UNIDS_ABRV_MAGN_SISTEMA"); }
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
            try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_COMUN_UNIDS_ABRV_MAGN_SISTEMA",conndbcenbdi); }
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

            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly two Strings, the magnitude code and then the system
            // code; any other count raises error 1.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            // Each value is parsed as a double and truncated toward zero, so "3.0" binds 3 and
            // "3.9" also binds 3; text that is not a number ends up as error -2.
            ps.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(2,new Double((String) vQueryArgument.get(1)).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_COMUN_UNIDS_ABRV_MAGN_SISTEMA");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Assigned only after the query succeeds, so a failed run keeps whatever the last run
            // stored.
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
