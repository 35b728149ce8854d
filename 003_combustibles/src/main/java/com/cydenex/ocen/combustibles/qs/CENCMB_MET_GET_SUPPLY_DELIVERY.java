/*
 * Runs one parameterised SELECT over CENCMB_MARCOS_ENTREGA for a single N_UNIDAD_SUMIN value and
 * hands back the open ResultSet through the IExecutorMethod interface. A caller supplies arguments
 * through init or the two-argument execute. execute then closes any previous statement, prepare
 * checks the argument blocks, gets a connection and builds the PreparedStatement, and
 * executeQuerys binds the key and stores the result. ps, conndbcencom and vResultSet are state
 * shared across these calls, so one instance serves one query at a time. The ResultSet must be
 * read before closeStatements or the next execute runs, because closing ps closes it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GET_SUPPLY_DELIVERY implements isf.domain.gcqs.IExecutorMethod {
    /**
     * Holds the error text of the latest open or close step; closeStatements, openConnections and
     * closeConnections each reset it to empty before use.
     */
    private String strError = null;	
    private String strMethodName = null;
    /**
     * The outer Vector holds one argument block per query; this class runs one query, so prepare
     * accepts exactly one block.
     */
    private Vector vArguments = null;
    /**
     * After a successful run this is a one-element Vector whose entry is the pair [query name,
     * ResultSet]; it stays null until executeQuerys completes.
     */
    private Vector vResultSet = null;	
    /**
     * Becomes true once a caller supplies its own connection; from then on openConnections and
     * closeConnections leave conndbcencom alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
	
    private PreparedStatement ps = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private Connection conndbcencom = null;
        
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Stored upper-cased so replaceLanguage inserts it as is, e.g. "es" becomes "ES".
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
	
    public void setConnection(Connection conn) {
        if (conn != null ) {
            // Frees any pool connection this instance still holds before switching; bSetConnection
            // is still false here, so closeConnections really returns it to the pool.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        } 
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords =  new Vector(1);
        // A single 0, matching the setMaxRows(0) in prepare, which JDBC treats as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this one name is known, and the ResultSet sits at index 1 of the single stored
        // pair, so the call is meaningful only after a successful execute; any other name raises
        // code 13.
        if (strQueryName.equals("CENCMB_GET_SUPPLY_DELIVERY_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
	
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        boolean bOk = false;
        try {
            // Closing first releases the previous statement and, in pool mode, returns the
            // connection, which prepare fetches again; any earlier ResultSet becomes unusable.
            closeStatements();
            prepare(nBrowseMode);
            bOk = executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // SQL failures from closing or preparing surface as code -1.
            throw new isf.util.GcqsQuerySystemException(-1,ex.toString()); 
        }
        return bOk;
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        boolean bOk = false;
        try {
            closeStatements();	            
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);  
            bOk = executeQuerys();	
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1,ex.toString()); 
        }	
        return bOk;
    }	

    public Vector getResults() {
        return vResultSet;
    }
	
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps != null) ps.close();			
        } catch (SQLException sqlex) {
            strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }	
        ps = null;	            
        // The connection is freed even when closing ps failed; a failure in either step is
        // reported as one SQLException.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException , isf.util.GcqsQuerySystemException {
        // Exactly one argument block is required because exactly one query runs; code 6 otherwise.
        if (vArguments.size() != 1) {
            throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) throw new SQLException(strError);  
        // Returns the CENCMB_MARCOS_ENTREGA rows for one N_UNIDAD_SUMIN, ordered by NUM_NIVEL then
        // NUM_NODO, plus NUM_ELEM_FLETE: the count of linked CENCMB_CONCEPTOS_MARCO rows whose
        // service contract type equals the VALOR stored under global constant
        // 'CMB_service_type_flete'.
        String sQuery = "SELECT    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN ,    CENCMB_MARCOS_ENTREGA.COD_MARCO ,    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,    CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT ,    CENCMB_MARCOS_ENTREGA.FEC_ALTA ,    CENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK ,    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,    CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,    CENCMB_MARCOS_ENTREGA.NUM_NODO ,    CENCMB_MARCOS_ENTREGA.NUM_HIJOS ,    CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,    CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,    CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,    CENCMB_MARCOS_ENTREGA.N_MARCO_ANT ,    CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP ,    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,    CENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED ,    CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT ,    CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT ,    CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP ,    CENCMB_MARCOS_ENTREGA.CRIT_CONTAB,    CENCMB_MARCOS_ENTREGA.UND_SUMIN_DEFECT,    CENCMB_MARCOS_ENTREGA.N_CONTRATOS_INF_OF,    CENCMB_MARCOS_ENTREGA.CANT_ENTREGAS,    CENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES,    CENCMB_MARCOS_ENTREGA.CANT_NOMIN_BUQUE,    CENCMB_MARCOS_ENTREGA.UNID_NOMIN_BUQUE,    CENCMB_MARCOS_ENTREGA.N_PUERTOS,    CENCMB_MARCOS_ENTREGA.NUM_DEMORA,    CENCMB_MARCOS_ENTREGA.UNID_DEMORA,    CENCMB_MARCOS_ENTREGA.NUM_DEMORA_ARM,    CENCMB_MARCOS_ENTREGA.UNID_DEMORA_ARM,    CENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO,    CENCMB_MARCOS_ENTREGA.VALIDAR_FACTORES_CORRECCION,    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_EXPED,    CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA,    (SELECT COUNT(*) FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_SERVICIOS CS WHERE    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA    AND CS.N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS    AND CS.COD_TIPO_SERVICIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete')) NUM_ELEM_FLETE,    CENCMB_MARCOS_ENTREGA.COD_MINA,    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_DESTINO,    CENCMB_MARCOS_ENTREGA.DESTINO_ENTRADA,    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA_DEST,    CENCMB_MARCOS_ENTREGA.N_SUMIN   FROM    CENCMB_MARCOS_ENTREGA   WHERE    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ?   ORDER BY    CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,    CENCMB_MARCOS_ENTREGA.NUM_NODO"; 	    
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        // nBrowseMode chooses the ResultSet type, forward-only when execute() is called without
        // arguments; concurrency is always read-only.
        ps = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    } 

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every index without advancing startIdx, so the loop
        // below would never end; the input is returned untouched instead.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Copies the text between matches and appends the replacement for each match, left to
        // right; e.g. ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B", and input without a match
        // comes back unchanged.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
    	            
        if (!bSetConnection) {
            try {	  
                // A connection is fetched lazily from the pool named "dbcencom", tagged with this
                // class name, and only when none is held yet.
                if (conndbcencom == null) conndbcencom = (Connection)refPool.getConnection("dbcencom", "CENCMB_MET_GET_SUPPLY_DELIVERY"); 
            } catch (Exception excp) {
                // A pool failure becomes false plus a message, which prepare raises as
                // SQLException.
                strError = strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GET_SUPPLY_DELIVERY", conndbcencom);
            } catch (Exception excp) {
                strError = strError+"Msg="+excp.getMessage()+"\r\n";	   
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool for a new
            // connection.
            conndbcencom = null;
        }   
        return bOk;
    }
    
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            Vector vResultSetAux = null;
            vResultSetAux = new Vector (1);

            Vector vResultSetQuery = null ;
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The single block must carry exactly one value, the N_UNIDAD_SUMIN key; code 1
            // otherwise.
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The key arrives as a String and passes through Double. "42" and "42.0" both bind as
            // 42, and "42.7" truncates to 42; non-numeric text throws NumberFormatException, which
            // is reported below as code -2.
            ps.setLong(1,(((Double)Double.valueOf((String)vQueryArgument.get(0))).longValue()));
            vResultSetQuery = new Vector (2);
            vResultSetQuery.add(0,"CENCMB_GET_SUPPLY_DELIVERY_QUERY");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Assigned only after the query has run.
            vResultSet = vResultSetAux;
        } 
        catch (SQLException sqlex){
            throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString()); 
        } 
        catch (isf.util.GcqsQuerySystemException ex){
            throw ex;
        } 
        catch (Exception ex) {
            // Any other failure, such as a non-String argument causing a ClassCastException or a
            // bad number, becomes code -2.
            throw new isf.util.GcqsQuerySystemException(-2,ex.toString()); 
        }
        return true;
    }    
}
