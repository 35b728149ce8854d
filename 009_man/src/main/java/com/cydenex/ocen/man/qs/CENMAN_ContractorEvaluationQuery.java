/*
 * Lists the evaluations of one contractor within a management node and its whole subtree, with a
 * result text translated into the user's language and the evaluation state description, ordered by
 * evaluation number. init stores the arguments and the uppercased language. execute checks the
 * single argument block, opens a pooled connection unless setConnection supplied one, builds the
 * SQL through replaceLanguage, binds the contractor code and node id, and stores the result set
 * for getResultSet or getResults. closeStatements releases the statement and any pooled
 * connection. The statement, connection and result vector are fields shared by all these methods.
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

public class CENMAN_ContractorEvaluationQuery implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    /**
     * Language code from init, uppercased, so "es" becomes "ES"; it is spliced into the SQL text.
     * execute(String, Vector) keeps the value set by init, so init must run first.
     */
    private String strLanguageUser = null;
    
    private PreparedStatement ps = null;
    
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;
    
    public CENMAN_ContractorEvaluationQuery() {
        super();
    }
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Returns any connection taken from the pool before switching to the caller's
            // connection; after that, bSetConnection keeps the pool out of open and close.
            this.closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * Needs a prior successful execute; any name other than this query raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EVALUATION_CONTRACTOR_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }
        else {throw new NameNotFoundException((long) 13, strQueryName);}
    }
    
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException((long) -1, ex.toString());
        }
        
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the old statement, its result set and any pooled connection
            // before preparing with the new arguments.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException((long) -1, ex.toString());
        }
    }
    
    public Vector getResults() {
        return this.vResultSet;
    }
    
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        
        try {
            if (ps != null) {ps.close();}
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() +", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps = null;
        
        // Short-circuit: if the statement close fails, the connection is not released and the
        // exception carries the statement's error text.
        if (!bError && closeConnections()) {return;}
        else {throw new SQLException(this.strError);}
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
        // Exactly one argument block is expected; otherwise code 6.
        if (this.vArguments.size() != 1) {throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");}
        
        if (!this.openConnections()) {throw new SQLException(this.strError);}
        
        // The hierarchical subquery starts at the element matching the second parameter and
        // follows COD_FUNCIONAL to COD_FUNCIONAL_PADRE downward, so evaluations of that node and
        // all its descendants qualify. The (+) makes the join to CENBDT_V_RESULTADOS_EVAL an
        // Oracle outer join, so evaluations without a matching result row still appear. The join
        // to the state view is inner, so a row needs a matching state.
        String sQuery=
            "SELECT   "
            + "ID_EVALUACION , "
            + "  NUM_EVALUACION , "
            + "  DES_EVALUACION , "
            + "  FEC_EVALUACION_TS AS FEC_EVALUACION , "
            + "  VAL_MIN_ACEPTAB , "
            + "  VAL_OBTENIDO , "
            + "  CENBDT_TRASLATE_VIEWID('M1C', 'DES', CENMAN_EVALUACION.COD_RESULTADO, 'LAN_i18N') AS RESULTADO, "
            + "  CENBDT_V_ESTADO_EVALUACION.DESCRIPCION AS ESTADO "
            + "  FROM   "
            + "CENMAN_EVALUACION , "
            + "  CENBDT_V_RESULTADOS_EVAL , "
            + "  CENBDT_V_ESTADO_EVALUACION "
            + "  WHERE  "
            + "  ( CENMAN_EVALUACION.COD_CONTRATISTA = ? ) AND  "
            + "  ( CENMAN_EVALUACION.ID_NODO_GESTION IN ( SELECT ID_SECUENCIAL_ELEMENTOS   "
            + "\t FROM CENBDE_V_ELEMENTOS   "
            + "\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   "
            + "\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ) AND /*IGUAL Y HACIA ABAJO*/  "
            + "  ( CENMAN_EVALUACION.COD_RESULTADO = CENBDT_V_RESULTADOS_EVAL.CODIGO ( + ) ) AND  "
            + "  ( CENMAN_EVALUACION.COD_ESTADO = CENBDT_V_ESTADO_EVALUACION.CODIGO ) "
            + "  ORDER BY NUM_EVALUACION";
        // LAN_i18N inside the translation call's literal is replaced as text, not bound, so
        // 'LAN_i18N' becomes 'ES' when the language is "ES".
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        
        ps = this.conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        
        ps.setMaxRows(0);
    }
    
    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
       
       // indexOf finds an empty pattern at every position without advancing startIdx, so returning
       // early keeps the loop from running forever.
       if (aOldPattern.equals("")) {
           return aInput;
           }
       StringBuffer result = new StringBuffer();
       int startIdx = 0;
       int idxOld = 0;
       // For input "x LAN_i18N y LAN_i18N", pattern "LAN_i18N" and replacement "ES", the loop
       // copies "x ", appends "ES", resumes after the match and repeats, then appends the empty
       // tail, giving "x ES y ES"; matches never overlap.
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();}
       result.append(aInput.substring(startIdx));
       return result.toString();
    }
    
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        
        if (!this.bSetConnection) {
            // The pool is asked only when no connection is held and none was supplied; a failure
            // is recorded in strError and reported as false.
            try {if (this.conndbcenman == null) {this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_ContractorEvaluationQuery");}}
            catch (Exception excp) {this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n" ; bOk = false;}
        }
        return bOk;
    }
    
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        
        if (!this.bSetConnection) {
            try {if (this.conndbcenman != null) {this.refPool.freeConnection("dbcenman", "CENMAN_ContractorEvaluationQuery", this.conndbcenman);}}
            catch (Exception excp) {this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n" ; bOk = false;}
            // Cleared even when freeConnection fails, so the next openConnections fetches a new
            // connection.
            this.conndbcenman = null;
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        
        try {
            Vector vResultSetAux = new Vector(1);
            
            //CENMAN_EVALUATION_CONTRACTOR_QUERY
            
            //Bloque numero 0
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // Block 0 needs exactly two Strings, contractor code then node id. Both are parsed
            // through Double and truncated, so "1500.0" binds 1500, and a non-numeric value ends
            // as code -2.
            if (vQueryArgument.size() != 2) {throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");}
            //COD_CONTRATISTA -> Numeric.LONG
            ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            //ID_NODO_GESTION -> Numeric.LONG
            ps.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
            // Stored under the query name at block 0, index 1, where getResultSet looks; the
            // ResultSet belongs to ps and is closed with it in closeStatements.
            Vector vResultSetQuery = new Vector(2);vResultSetQuery.add(0, "CENMAN_EVALUATION_CONTRACTOR_QUERY");vResultSetQuery.add(1, ps.executeQuery());vResultSetAux.add(0, vResultSetQuery);
            
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // SQL errors from binding or executing become code -1, and validation errors keep
            // their own code.
            throw new GcqsQuerySystemException((long) -1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Other failures, such as a non-String argument or a malformed number, become code -2.
            throw new GcqsQuerySystemException((long) -2, ex.toString());
        }
    }
}
