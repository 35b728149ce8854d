/*
 * Reads every row of CENCMB_AREAS_BDI joined to its element and, for each one, finds a company
 * code by walking the element hierarchy upward from the area's element. The call sequence is init,
 * optionally setConnection, then execute, which runs prepare and then executeQuerys. The single
 * open ResultSet is kept in vResultSet under one query name for getResultSet. The query takes no
 * bind values, so the one argument block must be empty.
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

public class CENCMB_BDI_AREAS implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Upper-cased in init and passed to replaceLanguage as the text that replaces LAN_i18N in the
     * query.
     */
    private String strLanguageUser = null;
    private PreparedStatement psAreas = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_BDI_AREAS() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * Returns any pooled connection before adopting the caller's; after that, connection handling
     * is left to the caller and a null argument changes nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }

    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Reads index 0 of vResultSet, so a successful execute must come first; other names raise code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_AREAS_BDI_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the earlier statement and returns a pooled connection first, so prepare works on a
     * connection freshly taken from the pool.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
            if (this.psAreas != null) {
                this.psAreas.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psAreas = null;
        // Either a statement-close failure or a failed connection release ends in one
        // SQLException.
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One block for the one query; a mismatch raises code 6 before any connection is opened.
        if (this.vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } else if (!this.openConnections()) {
            throw new SQLException(this.strError);
        } else {
            // The scalar subquery starts at the area's element and, through CONNECT BY PRIOR,
            // follows COD_FUNCIONAL_PADRE to each parent's COD_FUNCIONAL, collecting the element
            // and all its ancestors. COD_EMPRESA comes from the CENBDE_EMPRESA row whose element
            // id is in that chain, and it is null when no element in the chain matches.
            String sQuery = "SELECT  CENCMB_AREAS_BDI.IDENTIF,  ELEM_AREA.ID_SECUENCIAL_ELEMENTOS AS COD_AREA,  CENCMB_AREAS_BDI.COD_TIPO_AREA,  (SELECT COD_EMPRESA FROM CENBDE_EMPRESA EMPRESA WHERE EMPRESA.ID_SECUENCIAL_ELEMENTOS IN   (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS ELEMENTOS START WITH ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEM_AREA.ID_SECUENCIAL_ELEMENTOS    CONNECT BY PRIOR ELEMENTOS.COD_FUNCIONAL_PADRE = ELEMENTOS.COD_FUNCIONAL)) COD_EMPRESA   FROM  CENCMB_AREAS_BDI,  CENBDE_ELEMENTOS ELEM_AREA  WHERE  CENCMB_AREAS_BDI.IDENTIF = ELEM_AREA.COD_FUNCIONAL";
            sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);

            // nBrowseMode is passed as the result-set type; setMaxRows(0) below sets no row limit
            // under JDBC.
            this.psAreas = this.conndbcencom.prepareStatement(sQuery, nBrowseMode, 1007);
            this.psAreas.setMaxRows(0);
        }
    }
    
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern returns the input unchanged because indexOf finds "" at every start
        // index, so the loop below would never advance.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer ();
        int startIdx = 0;
        int idxOld = 0;
        // Copies the text up to each match, then the new pattern, and resumes just past the match;
        // for example ("a-X-X", "X", "es") gives "a-es-es". Matches are searched in aInput, not in
        // the result, so a new pattern containing the old one is never replaced again.
        while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) {
            result.append (aInput.substring (startIdx, idxOld));
            result.append (aNewPattern);
            startIdx = idxOld + aOldPattern.length ();
        }
        // Appends the text after the last match, or the whole input when nothing matched.
        result.append (aInput.substring (startIdx));
        return result.toString ();
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        // A caller-supplied connection is used as is; otherwise the pool is asked only when none
        // is held.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BDI_AREAS");
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null) {
                    this.refPool.freeConnection("dbcencom", "CENCMB_BDI_AREAS", this.conndbcencom);
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing failed, so the next open takes a new pooled connection.
            this.conndbcencom = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // The query has no placeholders, so any value in the block is rejected with code 1.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_AREAS_BDI_QUERY");
            vResultSetQuery.add(1, this.psAreas.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Set only after the query succeeds, so a failure leaves earlier results in place.
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
