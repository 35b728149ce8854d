/*
 * Runs three read-only, parameterized SELECTs for a contract: its quantity-limit clauses, its TOP
 * rights, and the per-period evolution of those rights. It hands each ResultSet back paired with a
 * fixed query name. A caller supplies three argument blocks through init or execute, then execute
 * prepares the statements and runs them in order, and getResultSet or getResults reads the output.
 * The database connection is either injected with setConnection or borrowed from the shared Pool.
 * closeStatements releases the statements and, for a pooled connection, returns it to the pool.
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

/**
 * The statements, the connection and the last results are held in instance fields, so one instance
 * serves one caller at a time, and each new execute replaces the previous run's state.
 */
public class CENCMB_TOP_CLAUSES_COMB implements IExecutorMethod {
    /**
     * Holds the messages gathered by the latest open or close attempt; openConnections and
     * closeConnections reset it to empty before they start.
     */
    private String	strError = null;
    private String	strMethodName = null;
    private Vector	vArguments = null;
    private Vector	vResultSet = null;
    /**
     * Becomes true once setConnection receives a non-null connection and is never cleared, so from
     * then on the Pool is neither asked for a connection nor given one back.
     */
    private boolean  bSetConnection = false;
    
    /**
     * One statement per query, in result order 0, 1 and 2; prepare creates all three and
     * closeStatements sets them back to null.
     */
    private PreparedStatement	topClausesStatement = null;
    private PreparedStatement	executedClausesStatement = null;
    private PreparedStatement	evolutionClausesStatement = null;
    
    private Pool refPool = Pool.getInstance();
    private Connection dbConnection = null;
    
    public CENCMB_TOP_CLAUSES_COMB() {
    }
    
    /**
     *  This method initializes the instance
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only the method name and the argument blocks are kept; the user, profile and locale
        // parameters are ignored.
        this.strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * Asigna la conexíon SQL a utilizar por parte de la instancia 
     * @param conn Instancia de la conexíon.
     */
    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored, and the current connection stays in place.
        if(conn != null) {
            // If the current connection came from the pool, it is released first so that it is not
            // lost when the field is overwritten; an injected connection is left open for its
            // owner.
            this.closeConnections();
            this.dbConnection = conn;
            this.bSetConnection = true;
        }
    }


    /**
     * Returns one zero per query, in the same order as the results.
     */
    public Vector getMaxNumberOfRecords() {
        Vector  vMaxNumberOfRecords = new Vector(3);

        // These zeros match the setMaxRows(0) calls in prepare, where zero means no row limit
        // under JDBC.
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        
        return vMaxNumberOfRecords;
    }
    
    /**
     * Maps each known query name to its fixed slot in vResultSet and returns the ResultSet held at
     * index 1 of that pair. This needs a previous successful execute, because vResultSet is null
     * until one has run.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        /**
         * Return the ResultSet of the strQueryName query whithin the vResultSet. 
         */
         
        if(strQueryName.equals("CENCMB_GET_TOP_CLAUSES_COMB_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        
        if(strQueryName.equals("CENCMB_GET_EXECUTED_CLAUSES_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
        
        if(strQueryName.equals("CENCMB_GET_EVOLUTION_CLAUSES_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
            
        // A name outside the three known queries is reported with code 13.
        throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }
    
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        // Uses a forward-only cursor and the arguments already given to init.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
	
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // An SQLException from prepare becomes a GcqsQuerySystemException with code -1, while
            // the query system's own exceptions pass through unchanged.
            this.prepare(nBrowseMode);
	
            return this.executeQuerys();
        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Replaces the stored method name and arguments before running, so a later plain execute()
     * reuses these values.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Closing the old statements also closes their ResultSets under JDBC, so results from
            // an earlier call can no longer be read. For a pooled connection this step also
            // returns it to the pool, and prepare then borrows a fresh one.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;

            this.prepare(nBrowseMode);
	
            return this.executeQuerys();
        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    /**
     * Returns the list of [name, ResultSet] pairs in query order, or null if no execute has
     * succeeded yet.
     */
    public java.util.Vector getResults() {
        return vResultSet;
    }
    
    /**
     * Each statement is closed in its own try block, so one failure does not stop the others from
     * closing. Every field is set to null whatever the outcome.
     */
    public void closeStatements() throws java.sql.SQLException {
        this.strError = new String();
        boolean bError = false;
        
        try {
            if(topClausesStatement != null)
                topClausesStatement.close();
        } catch(java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        topClausesStatement = null;
        
        try {
            if(executedClausesStatement != null)
                executedClausesStatement.close();
        } catch(java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        executedClausesStatement = null;

        try {
            if(evolutionClausesStatement != null)
                evolutionClausesStatement.close();
        } catch(java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        evolutionClausesStatement = null;
        
        // The connection is released even when a statement failed to close. An SQLException is
        // thrown if any step failed.
        if(bError || !this.closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }
		
    /**
     * Checks the argument count, makes sure a connection is available, then prepares all three
     * statements with nBrowseMode as the ResultSet type and read-only concurrency.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

        // There must be exactly one argument block per query; for example, two blocks fail here
        // with code 6 before any connection is opened.
        if(vArguments.size() != 3)
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");		
        
        // A pool failure comes back as false with the message in strError, and it is raised here
        // as an SQLException, which execute converts to code -1.
        if(!this.openConnections()) {
            throw new java.sql.SQLException(strError);
        }

        // Lists the limit clauses of every combustible contract linked to the given contract, with
        // PERIODO taken from the year of the clause's FEC_VERSION. Its parameter comes from
        // argument block 0 as a string.
        topClausesStatement = dbConnection.prepareStatement("SELECT " +
                                                            "  COD_CONTRATO AS CONTRATO, " +
                                                            "  CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB, " +
                                                            "  N_CONTCANT_LIMITES, " +
                                                            "  COD_TIPO_LIMITE, " +
                                                            "  CODIGO, " +
                                                            "  COD_CONDICION, " +
                                                            "  COD_PERIODO, " +
                                                            "  VAL_MIN, " +
                                                            "  VAL_MAX, " +
                                                            "  CENCMB_CONTCANT_LIMITES.COD_UNIDAD, " +
                                                            "  COD_TIPO_PENALIZ, " +
                                                            "  VALOR, " +
                                                            "  COD_FORMULA, " +
                                                            "  COD_FORMULA_CANTIDAD, " +
                                                            "  VIGENCIA_DERECHOS_TOP, " +
                                                            "  TIPO_RECUPERACION, " +
                                                            "  VALOR_RECUPERACION, " +
                                                            "  COD_FORMULA_RECUPERACION, " +
                                                            "  REPARTO_US, " +
                                                            "  TO_CHAR (CENCMB_CONTCANT_LIMITES.FEC_VERSION, 'YYYY') AS PERIODO " +
                                                            "  FROM " +
                                                            "  CENCMB_CONTCANT_LIMITES, " +
                                                            "  CENCMB_CONTRATOS_COMB, " +
                                                            "  CENCMB_CONTRATOS " +
                                                            "  WHERE " +
                                                            "   CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? " +
                                                            "   AND " +
                                                            "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB " +
                                                            "   AND " +
                                                            "   CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        
        topClausesStatement.setMaxRows(0);

        // Lists the TOP rights rows of the contract. A scalar subquery looks up the supply unit
        // code from N_UNIDAD_SUMIN and gives null when no unit row matches. Its parameter comes
        // from argument block 1 as a number.
        executedClausesStatement = dbConnection.prepareStatement("SELECT " + 
                                                            "  \tCONTRATOS.COD_CONTRATO AS CONTRATO, " + 
                                                            "  \tDERECHOS.N_TOP_DERECHOS, " + 
                                                            "  \tDERECHOS.N_CONTRATOS_COMB, " + 
                                                            "  \tDERECHOS.N_CONTCANT_LIMITES, " + 
                                                            "  \tDERECHOS.PERIODO_ORIGEN, " + 
                                                            "  \tDERECHOS.CANTIDAD_ORIGEN, " + 
                                                            "  \tDERECHOS.COD_UNIDAD, " + 
                                                            "  \tDERECHOS.VALOR_ORIGEN, " + 
                                                            "  \tDERECHOS.COD_MONEDA, " + 
                                                            "  \tDERECHOS.COD_ESTADO, " + 
                                                            "  \tDERECHOS.COD_TIPO, " + 
                                                            "  \t(SELECT US.COD_UD_SUMIN " + 
                                                            "  \tFROM " + 
                                                            "  \t\tCENCMB_UNIDAD_SUMIN US " + 
                                                            "  \tWHERE " + 
                                                            "  \t\tUS.N_UNIDAD_SUMIN = DERECHOS.N_UNIDAD_SUMIN " + 
                                                            "  \t) UNIDAD_SUMINISTRO, " + 
                                                            "  \tDERECHOS.N_UNIDAD_SUMIN " + 
                                                            "  FROM " + 
                                                            "  \tCENCMB_TOP_DERECHOS DERECHOS, " + 
                                                            "  \tCENCMB_CONTRATOS_COMB CONTRATOS_COMB, " + 
                                                            "  \tCENCMB_CONTRATOS CONTRATOS " + 
                                                            "  WHERE " + 
                                                            "  \tCONTRATOS_COMB.N_CONTRATOS = ? AND " + 
                                                            "  \tCONTRATOS_COMB.N_CONTRATOS_COMB = DERECHOS.N_CONTRATOS_COMB AND " + 
                                                            "  \tCONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        executedClausesStatement.setMaxRows(0);
        
        // Joins each TOP right to its period rows, so a right with no period rows is not listed.
        // The selected columns are renamed so that each row reads as initial quantity, movement
        // and final quantity for one PERIODO. Its parameter comes from argument block 2 as a
        // string.
        evolutionClausesStatement = dbConnection.prepareStatement("SELECT " +
                                                            "   COD_CONTRATO AS CONTRATO, " +
                                                            "   CENCMB_TOP_DERECHOS.N_CONTRATOS_COMB, " +
                                                            "   CENCMB_TOP_DERECHOS.N_CONTCANT_LIMITES, " +
                                                            "   CENCMB_TOP_DERECHOS.N_TOP_DERECHOS, " +
                                                            "   N_TOP_DERECHOS_PERIOD, " +
                                                            "   PERIODO_DETALLE AS PERIODO, " +
                                                            "   CANTIDAD_ORIGEN AS CANTIDAD_INI, " +
                                                            "   CANTIDAD_PERIODO AS MOVIMIENTO, " +
                                                            "   CANTIDAD_FINAL_PERIODO AS CANTIDAD_FIN, " +
                                                            "   CENCMB_TOP_DERECHOS.COD_UNIDAD, " +
                                                            "   COD_TIPO " +
                                                            "  FROM " +
                                                            "   CENCMB_TOP_DERECHOS, " +
                                                            "   CENCMB_TOP_DERECHOS_PERIOD, " +
                                                            "   CENCMB_CONTRATOS_COMB, " +
                                                            "   CENCMB_CONTRATOS " +
                                                            "  WHERE " +
                                                            "   CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? AND " + 
                                                            "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_TOP_DERECHOS.N_CONTRATOS_COMB AND " + 
                                                            "   CENCMB_TOP_DERECHOS.N_TOP_DERECHOS = CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS AND " + 
                                                            "   CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        
        evolutionClausesStatement.setMaxRows(0);
    }
	
    /**
     * With an injected connection this does nothing and succeeds. Otherwise it borrows from the
     * pool only when no connection is held, so calling it twice reuses the same one.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        
        if(!bSetConnection) {
            try {
                if(dbConnection == null) {
                    dbConnection = refPool.getConnection("dbcencom", "CENCMB_TOP_CLAUSES_COMB");
                }
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";		
                bOk = false;
            }
        }            
	
        return bOk;
    }	
    
    /**
     * Only a pooled connection is returned to the pool, and an injected connection is never
     * touched.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();

        if(!bSetConnection) {
            try {
                if(dbConnection != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_TOP_CLAUSES_COMB", dbConnection);
                }
            }catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";		
                bOk = false;
            }
            
            // The field is cleared even if freeing failed, so a later openConnections borrows a
            // new connection.
            dbConnection = null;
        }
	
        return bOk;
    }

    /**
     * Each argument block must hold exactly one value, and each is checked just before its query
     * runs. A bad block 1 therefore fails after query 0 has already been run.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {
            // Results are collected in a local list and published only at the end, so a failure
            // partway through leaves the previous vResultSet in place.
            Vector vResultSetAux = new Vector(3);
            
            Vector vQueryArgument = (Vector)vArguments.get(0);
            
            if(vQueryArgument.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      
            topClausesStatement.setString(1, (String)vQueryArgument.get(0));
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_TOP_CLAUSES_COMB_QUERY");
            vResultSetQuery.add(1, topClausesStatement.executeQuery());		
            vResultSetAux.add(0, vResultSetQuery);


            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            
            if(vQueryArgument1.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            
            // The value is parsed as a double and truncated to a long, so "42.9" binds as 42. Text
            // that does not parse throws NumberFormatException, which is reported below with code
            // -2.
            executedClausesStatement.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
            
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_EXECUTED_CLAUSES_QUERY");
            vResultSetQuery1.add(1, executedClausesStatement.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);


            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            
            if(vQueryArgument2.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

            evolutionClausesStatement.setString(1, (String)vQueryArgument2.get(0));
            
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_EVOLUTION_CLAUSES_QUERY");
            vResultSetQuery2.add(1, evolutionClausesStatement.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            
            // Reached only when all three queries succeed, so slots 0 to 2 always match the
            // indexes used by getResultSet.
            vResultSet = vResultSetAux;
        } catch(java.sql.SQLException sqlex) {
            // Failures are mapped to codes: database errors get -1, a wrong argument count keeps
            // code 1, and anything else, such as a non-String argument causing a
            // ClassCastException, gets -2.
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }	

        // No failure path returns false; every error is thrown as an exception instead.
        return true;
    }
}
