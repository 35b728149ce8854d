/*
 * Runs one parameterised query on a dbcenman connection and returns the id, code, title and
 * remarks of the documents linked to one entity of the type named by global constant
 * MAN_entity_OT. The caller calls init, then execute; execute closes any earlier statement, builds
 * the SQL in prepare, and binds and runs it in executeQuerys. The open ResultSet is then read
 * through getResultSet or getResults, and stays usable only until the next execute or
 * closeStatements closes the statement behind it. The object takes the connection from Pool and
 * returns it there itself, unless setConnection supplies one, after which it never touches the
 * pool.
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

public class CENMAN_EM_GET_DOCS_UPLOAD_OT_METHOD implements IExecutorMethod  {

    /**
     * Reset by closeStatements, openConnections and closeConnections, and used as the message of
     * the SQLException thrown when one of them fails.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one per query; prepare requires exactly one block, holding one String that
     * parses as a number.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys succeeds; after that it holds one entry, a two-element Vector of
     * query name and ResultSet, which getResultSet reads by position.
     */
    private Vector vResultSet = null;

    /**
     * Once setConnection stores a caller's connection this stays true, so openConnections and
     * closeConnections leave conndbcenman alone and the caller must close it.
     */
    private boolean bSetConnection = false;

    private String strLanguageUser = null;

    private PreparedStatement psQuery = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_GET_DOCS_UPLOAD_OT_METHOD()  {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
        String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;      
        // A null strLanguage throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();          
        vArguments = vArgumentValues;
    }

    /**
     * closeConnections runs while bSetConnection is still false, so a held pooled connection goes
     * back to the pool before it is replaced; a null argument changes nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null)  {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute; any other name raises NameNotFoundException with code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_GET_DOCS_UPLOAD_OT_QUERY")) 
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException  {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * SQLException is rewrapped with code -1, while GcqsQuerySystemException keeps its own code
     * (6, 1, -1 or -2).
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
        try {
            closeStatements();

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)  {
            throw ex;
        }
        catch (SQLException ex)  {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException  {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException  {
        try   {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)  {
            throw ex;
        }
        catch (SQLException ex)  {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try  {  
            if (psQuery != null)
                psQuery.close();
        }
        catch (SQLException sqlex)   {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        psQuery = null;
                  
        // If closing the statement failed, the || short-circuits, so closeConnections is skipped
        // and strError keeps the close error.
        if (bError || closeConnections() == false)
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
        String sQuery;

        // Only one query runs, so any other number of blocks fails with code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (openConnections() == false)
            throw new SQLException(strError);

        // Keeps links whose entity type code equals the VALOR of MAN_entity_OT and whose entity id
        // is the bound parameter, and codes of 'OT' plus at least one more character, since _
        // matches any single character in LIKE.
        sQuery  = "SELECT CENBDT_DOCUMENTOS.ID_DOCUM, CENBDT_DOCUMENTOS.COD_DOCUM, CENBDT_DOCUMENTOS.TITULO_DOCUM, CENBDT_DOCUMENTOS.OBSERVACIONES "
                    + "  FROM CENBDT_DOCUMENTOS, CENBDT_DOC_ENTIDADES_DOCUM "
                    + "  WHERE CENBDT_DOCUMENTOS.ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM "
                    + "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) "
                    + "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = ? "
                    + "   AND COD_DOCUM LIKE 'OT_%' "
                    + "  ORDER BY COD_DOCUM";


        // The SQL above has no LAN_i18N token, so this call returns it unchanged.
        sQuery = CENMAN_EM_GET_DOCS_UPLOAD_OT_METHOD.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

        psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no JDBC row limit.
        psQuery.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping match from left to right: "A_LAN_i18N_B" with "LAN_i18N" and
     * "ES" finds the pattern at 2, appends "A_" and "ES", moves startIdx to 10 and appends "_B",
     * giving "A_ES_B".
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) {
        // indexOf of an empty pattern would match at startIdx every time, so without this guard
        // the loop would never end.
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

    /**
     * Fetches from the pool only when no connection was supplied and none is held; a pool failure
     * returns false with the message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;      
        strError = new String();

        if (bSetConnection == false) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_DOCS_UPLOAD_OT_METHOD");
            }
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

        if (bSetConnection == false) {              
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DOCS_UPLOAD_OT_METHOD", conndbcenman);
            }
            catch (Exception excp) {      
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException  {
        try   {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector)vArguments.get(0);

            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Parsing through Double accepts decimal text and truncates it, so "42.9" binds 42;
            // non-numeric text ends up as code -2 below.
            psQuery.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_DOCS_UPLOAD_OT_QUERY");
            vResultSetQuery.add(1, (ResultSet)psQuery.executeQuery());   
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query runs, so a failure leaves the earlier results in
            // place.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)   {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
