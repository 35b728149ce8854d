/*
 * Runs one fixed parameterized SQL query that fetches DEL_EMAIL for contractor-company rows whose
 * element is the starting element or one of its ancestors, keeping only matches at the highest
 * NUM_NIVEL. A caller stores the method name and a one-block argument vector through init or the
 * two-argument execute, then runs execute. prepare checks the block count, obtains a connection
 * and compiles ps0, and executeQuerys binds the four values and keeps the open ResultSet in
 * vResultSet. The connection comes from the shared pool unless setConnection supplied one, in
 * which case bSetConnection stops the class from fetching or freeing it.
 */
package com.cydenex.ocen.man.qs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY implements isf.domain.gcqs.IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Set by setConnection; while true, openConnections and closeConnections leave conndbcenman
     * alone, so a caller-supplied connection is never taken from or returned to the pool here.
     */
    private boolean bSetConnection = false;

    /* CREACION DE TODOS LOS RECURSOS A USAR */
    private PreparedStatement ps0 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    /**
     * Filled lazily from the pool by openConnections and nulled by closeConnections when it is
     * pooled.
     */
    private java.sql.Connection conndbcenman = null;

    /* FIN DE LA CREACION DE RECURSOS */

    /**
     * IExecutorMethod Interface Implementation
     *
     */
    public void init(String strMethod, java.util.Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Called while bSetConnection is still false, so a connection already taken from the
            // pool is freed before the caller's connection replaces it; a null argument changes
            // nothing.
            closeConnections();
            this.conndbcenman = conn;
            bSetConnection = true;
        }
    }


    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
                // Reports 0, the same limit prepare passes to setMaxRows, which JDBC treats as no
                // row limit.
                vMaxNumberOfRecords.add(0, new Integer(0));
                                return vMaxNumberOfRecords;
        }

        
        public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Valid only after a successful execute, since vResultSet stays null until executeQuerys
        // fills it; any other name gets error code 13.
        if (strQueryName.equals("CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13L , strQueryName);
    }

    public boolean execute()
    throws isf.util.GcqsQuerySystemException {
        // By default browse mode TYPE_FORWARD_ONLY
        boolean bReturn = execute(ResultSet.TYPE_FORWARD_ONLY);
        return bReturn;
    }

    public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException {
        try {
            // Uses the arguments stored by init and, unlike the three-argument overload, does not
            // call closeStatements first.
            prepare(nBrowseMode);
            boolean bReturn = executeQuerys();
            return bReturn;
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL failures from prepare or from opening the connection surface as code -1,
            // matching executeQuerys.
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException {
        // By default browse mode TYPE_FORWARD_ONLY
        boolean bReturn = execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
        return bReturn;
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
    throws isf.util.GcqsQuerySystemException {
        try {
            // Closes ps0, which also closes any ResultSet handed out earlier, and returns a pooled
            // connection so prepare fetches one again; a failure here is reported as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            boolean bReturn = executeQuerys();
            return bReturn;
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public java.util.Vector getResults() {
        // A one-element vector whose element is itself a two-element vector holding the query name
        // and the open ResultSet; null before the first execute.
        return vResultSet;
    }

    public void closeStatements()
    throws java.sql.SQLException {
        // strError handling.
        strError = new String();
        boolean bError = false;

        // Close PreparedStatement ps0.
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", " +
                         "Error code=" + sqlex.getErrorCode() + ", " +
                         "State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        // Cleared even when close failed, so the next prepare always builds a new statement.
        ps0 = null;

        // Free DB connection.
        if (bError || !closeConnections())
            throw new java.sql.SQLException(strError);
    }
    /* PRIVATE METHODS         */
    /***************************/
    /* Prepare querys          */
    /***************************/
    private void prepare(int nBrowseMode)
    throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        // Check arguments.
        if (vArguments.size() != 1)
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number " +
                                                        "queries do not match");

        // Open DB connections.
        if (!openConnections())
            throw new java.sql.SQLException(strError);

        // Prepare querys.
        String strQuery = null;

        // CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY
        strQuery = "SELECT DEL_EMAIL   FROM   CENBDE_V_ELEMENTOS ,   CENBDT_V_CONTRATA_EMPRESA   WHERE " +
                   "   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI ) AND " +
                   "   ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? ) AND " +
                   "   ( CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI IN " +
                   "( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
                   "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                   "CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ) AND " +
                   "   ( CENBDE_V_ELEMENTOS.NUM_NIVEL = " +
                   "( SELECT MAX ( NUM_NIVEL ) FROM CENBDE_V_ELEMENTOS , CENBDT_V_CONTRATA_EMPRESA " +
                   "   WHERE ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI ) AND " +
                   "   ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? ) AND " +
                   "   ( CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI IN " +
                   "( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
                   "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                   "CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ) ) ) )";
        // Placeholders 1 and 3 take the contractor CODIGO, and 2 and 4 take the starting element
        // id; each CONNECT BY subquery walks from that element up through COD_FUNCIONAL_PADRE
        // links, and the outer filter keeps only rows whose NUM_NIVEL equals the maximum found
        // among the same matches.
        ps0 = conndbcenman.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // Open DB connection.
        if (!bSetConnection) {
            try {
                // Fetched only when none is held, so repeated calls reuse one pooled connection
                // until closeConnections runs.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY");
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                // Any pool failure yields false, and prepare then throws an SQLException carrying
                // strError.
                bOk = false;
            }
        }

        return bOk;
    }

    /*************************/
    /* Close DB connection   */
    /*************************/
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // Close DB connection.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY", conndbcenman);
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // Nulled even if freeing failed, so a later call does not free the same connection
            // again.
            conndbcenman = null;
        }

        return bOk;
    }

    /***************************/
    /* Execute internal querys */
    /***************************/
    private boolean executeQuerys()
    throws isf.util.GcqsQuerySystemException {
        try {
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;
            Vector vResultSetAux = new Vector(1);

            // CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY
            vQueryArgument = (Vector)vArguments.get(0);
            // The single block must hold exactly four strings in placeholder order: CODIGO,
            // element id, CODIGO, element id.
            if (vQueryArgument.size() != 4)
                throw new isf.util.GcqsQuerySystemException(1L,
                                                            "Invalid number of arguments");
            // Each string is parsed as a double and truncated toward zero, so "42" and "42.9" both
            // bind 42; a non-numeric string throws NumberFormatException, which is mapped to code
            // -2 below.
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY");
            // The ResultSet stays open and depends on ps0, so callers must read it before
            // closeStatements or the next three-argument execute.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;

        } catch (SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Parse errors, casts of non-String values and other runtime failures become code -2.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    } // executeQuerys

}
    /* End of class */
