/*
 * Runs two fixed read-only SQL queries for one revision and returns their ResultSets. The first
 * query lists CENMAN_EM_ORDEN_TRABAJO (OT) rows with their planned and actual hours and costs. The
 * second lists CENMAN_PEDIDO rows of the revision that no OT row points to. The caller supplies
 * exactly two argument blocks, through init or the argument-taking execute, then calls execute: it
 * closes earlier statements, gets a connection, prepares both statements and binds each block to
 * its query. The connection is either borrowed from the pool under "dbcenman" and returned by
 * closeStatements, or supplied through setConnection and left to the caller.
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

public class CENMAN_EM_CONTRACT_OT_COST_METHOD implements IExecutorMethod {
    /**
     * Holds error messages from the open and close helpers; each helper resets it to empty first,
     * so it keeps only the messages of the latest helper call.
     */
    private String strError                   =null;
    private String strMethodName              =null;
    /**
     * Element 0 is the block of 10 strings for CENMAN_EM_CONTRACT_OT_COST_QUERY; element 1 is the
     * block of 6 strings for CENMAN_EM_CONTRACT_OT_COST_QUERY2.
     */
    private Vector vArguments                 =null;
    /**
     * Null until a run succeeds; after that it holds two Vectors, each of the form [query name,
     * ResultSet], in query order.
     */
    private Vector vResultSet                 =null;
    /**
     * True once a caller-supplied connection is in use; from then on openConnections and
     * closeConnections leave conndbcenman alone, so it is neither fetched from nor returned to the
     * pool.
     */
    private boolean bSetConnection            =false;
    
    private String strLanguageUser            =null;
    /**
     * Statement for the first query; it is closed and nulled at the start of every execute.
     */
    private PreparedStatement ps0             =null;
/**
 * Statement for the second query; it has the same lifecycle as ps0.
 */
private PreparedStatement ps1             =null;
    private Pool refPool                      =Pool.getInstance();
    private Connection conndbcenman            =null;
    
    public void init (String strMethod,Vector vArgumentValues,
                      long lUserId, String strUserName,
                      long lProfileId, String strLanguage,
                      String strCountry){
        strMethodName = strMethod;
        
        // Uppercased because it replaces the LAN_i18N marker in the first query's SQL; for
        // example, "es" becomes 'ES' inside the translation call.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues; 
    }    
    
    /**
    * Method to set the connections of the executers
    *the querys
    */
    public void setConnection(Connection conn) {
        if (conn!=null){            
            // Any pooled connection is returned before it is replaced. If a caller connection was
            // already set, nothing is released and the reference is simply overwritten.
            closeConnections();
            this.conndbcenman= conn;            
            bSetConnection=true;
        }
    }    
    /**
    * Method that returns max number of records of
    * the querys
    *
    */
    public Vector getMaxNumberOfRecords() {
        // One slot per query, in the same order as the results; both slots report 0.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));        
vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
    * Get the resultSet
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The names map to the positions that executeQuerys fixes, and element 1 of each pair is
        // the ResultSet. Any other name gives NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_EM_CONTRACT_OT_COST_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }else if (strQueryName.equals("CENMAN_EM_CONTRACT_OT_COST_QUERY2")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        } else
            throw new NameNotFoundException (13,strQueryName);
    }
    
    /**
    * Execute the main method
    */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
    * Execute the main method
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Under JDBC, closing a statement also closes its open ResultSet, and this call also
            // releases a pooled connection. Results of an earlier run must therefore be read
            // before execute is called again.
            closeStatements();
            prepare(nBrowseMode);            
            return executeQuerys();
        }catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch (SQLException ex) {
            // SQL failures from closing or preparing are wrapped with code -1; query-system errors
            // pass through unchanged.
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    
    /**
    * Execute a method with arguments
    */
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
    * Execute a method with arguments
    */
    public boolean execute(String strMethod,Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Same steps as execute(int), except the method name and argument blocks are replaced
            // before prepare checks them.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);            
            
            return executeQuerys();
        }catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    
    /**
    * Return the result Vector of the internal querys
    */
    public Vector getResults() {
        return vResultSet;
    }
    
    /**
    * Close the Prepared Statements
    */
    public void closeStatements() throws SQLException   {
        boolean bError=false;
        strError = new String();
        
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex)    {
            // Errors are collected instead of thrown, so ps1 is still closed and both references
            // are cleared even when ps0 fails to close.
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if (ps1 != null)
                ps1.close();
        } catch (SQLException sqlex)    {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps1 = null;        
        // The connection is released last. A failure on either statement or on the release makes
        // the call throw, although both statements are already null by then.
        if ((!bError) && (closeConnections()))
            return;
        else
            throw new SQLException (strError);        
    }
    
    /**
    * Create the Prepared Statements for all the querys
    */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        //Check the number of querys
        if (vArguments.size()!=2) {
            // Exactly two blocks are required, one per query, and this is checked before any
            // connection is taken.
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }
        
        //Open the connections
        if (!openConnections())
            throw new SQLException (strError);
        
        //Create the Prepared Statements
        String sQueryToken0="SELECT DISTINCT  " +
        "OT.ID_REVISION , " +
        "CENMAN_PEDIDO.TIPO_GASTO_INV AS GASTO_INVERSION , " +
        "CENMAN_PEDIDO.COD_PEDIDO AS COD_PEDIDO , " +
        "CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA COD_CONTRATISTA , " +
        "OT.NUM_OT AS NUM_OT , " +
        "OT.DES_TRABAJO AS DES_OT , " +
        "OT.ID_SECUENCIAL_ELEMENTOS AS COD_FUNCIONAL1 , " +
        "  ( " +
        "SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion " +
        "FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
        "where codigo = OT.COD_SERV_EJEC " +
        ") AS SERV_EJECUTOR , " +
        "  NVL ( ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
        "FROM CENBDE_V_ELEMENTOS " +
        "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS ) , " +
        "( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
        "FROM CENMAN_INV_AGRUPACION " +
        "WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = OT.ID_AGRUPACION ) " +
        ") " +
        "AS COD_FUNCIONAL , " +
        "  NVL ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) " +
        "FROM CENMAN_EM_OT_PR_RRHH_ADMIN " +
        "WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = OT.ID_OT " +
        "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) " +
        "+ " +
        "NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ) " +
        "FROM CENMAN_EM_OT_PR_TOTAL_UUOO " +
        "WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT " +
        "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) " +
        "+ " +
        "NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) " +
        "FROM CENMAN_EM_OT_PR_TANTO_ALZADO " +
        "WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT " +
        "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) , 0 ) " +
        "AS HORAS_PREV , " +
        "  NVL ( NVL ( OT.HORAS_TANTO_ALZADO , 0 ) " +
        "+ NVL ( OT.HORAS_UNIDADES_OBRA , 0 ) " +
        "+ NVL ( OT.HORAS_PERSONAL_EXTERNO , 0 ) , 0 ) " +
        "AS HORAS_REALES , " +
        "  NVL ( NVL ( ( SELECT CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL " +
        "FROM CENMAN_EM_OT_PR_TANTO_ALZADO " +
        "WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT " +
        "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) + " +
        "NVL ( ( SELECT CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL " +
        "FROM CENMAN_EM_OT_PR_ADMIN " +
        "WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT " +
        "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) + " +
        "NVL ( ( SELECT CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL " +
        "FROM CENMAN_EM_OT_PR_TOTAL_UUOO " +
        "WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT " +
        "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) , 0 ) " +
        "AS IMPORTE_PERSONAL_PREV , " +
        "  NVL ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) " +
        "+ NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) " +
        "+ NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) , 0 ) " +
        "AS IMPORTE_PERSONAL_REAL , " +
        " NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) ) " +
        "FROM CENMAN_EM_OT_PR_MATERIAL " +
        "WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' " +
        "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) " +
        "AS IMPORTE_MATERIAL_PREV , " +
        "NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) " +
        "AS IMPORTE_MATERIAL_REAL , " +
        "NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) ) " +
        "FROM CENMAN_EM_OT_PR_OTROS " +
        "WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' " +
        "AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) " +
        "AS IMPORTE_OTROS_PREV , " +
        "NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) " +
        "AS IMPORTE_OTROS_REAL " +
        "FROM " +
        "CENMAN_PEDIDO , " +
        "CENBDT_V_CONTRATA_EMPRESA , " +
        "CENMAN_EM_ORDEN_TRABAJO OT , " +
        "CENMAN_EM_OT_ELEMENTOS , " +
        "( SELECT ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS " +
        "FROM CENBDE_V_ELEMENTOS " +
        "WHERE ID_SECUENCIAL_ELEMENTOS = ? OR 0 = ? " +
        "START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
        "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
        ") AUX " +
        "WHERE " +
        "OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND " +
        "( 0 = ? OR OT.COD_CONTRATISTA = ? ) AND " +
        "( 0 = ? OR CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) AND " +
        "OT.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT AND " +
        "( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =AUX.ID_SECUENCIAL_ELEMENTOS ) AND " +
        "( 0 = ? OR OT.ID_PADRE_REV IN " +
        "( SELECT ELE.ID_ELEMENTO  " +
        "FROM  " +
        "CENMAN_RP_ELEMENTOS ELE  " +
        "WHERE  " +
        "ELE.ID_REVISION = OT.ID_REVISION " +
        "START WITH ELE.ID_ELEMENTO = ?  " +
        "CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV  " +
        ") " +
        ") AND " +
        "( OT.ID_REVISION = ? ) AND " +
        "OT.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO";
        
        // Swaps the 'LAN_i18N' marker in the SERV_EJECUTOR translation call for the uppercased
        // user language. The *_PREV columns add values from the planning tables, but only when
        // FLG_NUEVO is null or 0, and each missing part counts as 0; for example, 5 + null + 3
        // hours gives HORAS_PREV 8. The *_REAL columns add the OT's own stored hours and costs.
        sQueryToken0 = CENMAN_EM_CONTRACT_OT_COST_METHOD.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);        
        // Placeholders in bind order: 1 is an element id and 2 its flag; 3 is the start of the
        // CONNECT BY walk over COD_FUNCIONAL; 4-5 are the contractor flag and code; 6-7 are the
        // expense flag and TIPO_GASTO_INV text; 8-9 are the flag and start ID_ELEMENTO of the
        // CENMAN_RP_ELEMENTOS walk; 10 is the revision. Each "0 = ? OR" filter is off when its
        // flag is 0. For example, contractor flag 0 keeps every contractor, while any other value
        // keeps only rows whose COD_CONTRATISTA equals placeholder 5.
        ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, 0 means no limit on the number of rows.
        ps0.setMaxRows(0);
// Selects the CENMAN_PEDIDO rows of the revision that no OT row of the revision references, with
// the figure columns filled by the constants 0 or ''. Placeholders: 1 and 2 are both compared with
// ID_REVISION, 3-4 are the expense flag and type, and 5-6 are the contractor flag and code.
String sQueryToken1="SELECT DISTINCT CENMAN_PEDIDO.COD_PEDIDO AS COD_PEDIDO ,   "+ 
" 			"+ 
" 			CENMAN_PEDIDO.ID_PEDIDO ,   "+ 
" 			CENMAN_PEDIDO.TIPO_GASTO_INV AS GASTO_INVERSION ,   "+ 
"			CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS COD_CONTRATISTA , "+ 
"				   "+ 
"			0 AS NUM_OT ,   "+ 
"			'' AS DES_OT ,   "+ 
"			'' AS COD_FUNCIONAL1 ,   "+ 
"			'' AS SERV_EJECUTOR ,   "+ 
"			'' AS COD_FUNCIONAL ,   "+ 
"			0 AS HORAS_PREV ,   "+ 
"			0 AS HORAS_REALES ,   "+ 
"			0 AS IMPORTE_PERSONAL_PREV ,   "+ 
"			0 AS IMPORTE_PERSONAL_REAL ,   "+ 
"			0 AS IMPORTE_MATERIAL_PREV ,   "+ 
"			0 AS IMPORTE_MATERIAL_REAL ,   "+ 
"			0 AS IMPORTE_TOTAL_PREV ,   "+ 
"			0 AS IMPORTE_TOTAL_REAL ,   "+ 
"			0 AS DESVIO ,   "+ 
"			0 AS IMPORTE_OTROS_PREV ,   "+ 
"			0 AS IMPORTE_OTROS_REAL   "+ 
" FROM 			CENMAN_PEDIDO ,   "+ 
"			CENBDT_V_CONTRATA_EMPRESA"+
" WHERE 			CENMAN_PEDIDO.ID_REVISION = ? "+
"   AND 			CENMAN_PEDIDO.ID_PEDIDO NOT IN "+
"					( SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO   " +
"			FROM CENMAN_EM_ORDEN_TRABAJO "+
"					WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? "+
"					AND 			CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO IS NOT NULL "+
"					) "+
" AND ( 0 = ? OR CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) "+
" AND			 CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO "+
" AND ( 0 = ? OR CENMAN_PEDIDO.COD_CONTRATISTA = ? ) ";
 
// This SQL contains no LAN_i18N marker, so the text comes back unchanged.
sQueryToken1 = CENMAN_EM_CONTRACT_OT_COST_METHOD.replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);        
ps1 = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
ps1.setMaxRows(0);

        
        
    }
    /**
     * Replaces every occurrence literally, left to right and without overlaps; for example, "X
     * LAN_i18N Y LAN_i18N" with "EN" gives "X EN Y EN". Unlike String.replaceAll, the pattern is
     * not treated as a regular expression.
     */
    public static String replaceLanguage(String aInput,
                                         String aOldPattern,
                                         String aNewPattern){
        // An empty pattern would match at startIdx every time without advancing, so the input is
        // returned as it is.
        if ( aOldPattern.equals("") ) {return aInput;}
        
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            //add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );
            
            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        
        return result.toString();
    }
    /**
    * Aux method to open the connections
    */
    private boolean openConnections() {
        boolean bOk=true;
        strError = new String();
        
        // With a caller connection this reports success without checking the connection. Otherwise
        // a connection is borrowed from the pool only when none is held.
        if (!bSetConnection) {
            try {
                if (this.conndbcenman == null)                    
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_CONTRACT_OT_COST_METHOD");               
            } catch (Exception excp) {
                // A pool failure becomes a false result plus a message, which prepare then throws
                // as an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    /**
    * Aux method to close the connections
    */
    private boolean closeConnections() {
        boolean bOk=true;
        strError = new String();
        
        // Only pooled connections are returned; a caller's connection stays open and is the
        // caller's to close.
        if (!bSetConnection) {
            try {
                if (this.conndbcenman != null)                    
                    refPool.freeConnection("dbcenman","CENMAN_EM_CONTRACT_OT_COST_METHOD",conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when returning it failed, so the next openConnections borrows a fresh
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }
    
    /**
    * Aux method to execute all the querys
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);
            
            //Query CENMAN_EM_CONTRACT_OT_COST_QUERY
            //Binding in parameters
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Block 0 must hold exactly 10 strings, otherwise the call fails with code 1.
            if (vQueryArgument.size()!=10) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // Numeric arguments arrive as strings and are parsed as double, then truncated; for
            // example, "12.9" binds 12. A non-numeric string throws NumberFormatException, which
            // is reported as code -2.
            ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
            ps0.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
            ps0.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
            ps0.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
            ps0.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
            // Placeholder 7 holds the TIPO_GASTO_INV value and is bound as text.
            ps0.setString(7,(String)vQueryArgument.get(6));
            ps0.setLong(8,(new Double((String)vQueryArgument.get(7))).longValue());
            ps0.setLong(9,(new Double((String)vQueryArgument.get(8))).longValue());
            ps0.setLong(10,(new Double((String)vQueryArgument.get(9))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_CONTRACT_OT_COST_QUERY");
            // The first query runs before block 1 is checked, so a bad block 1 fails only after
            // that query has executed.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);    
            //Query CENMAN_EM_CONTRACT_OT_COST_QUERY2
            //Binding in parameters
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            // Block 1 must hold exactly 6 strings, otherwise the call fails with code 1.
            if (vQueryArgument1.size()!=6) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            ps1.setLong(1,(new Double((String)vQueryArgument1.get(0))).longValue());
            ps1.setLong(2,(new Double((String)vQueryArgument1.get(1))).longValue());
            ps1.setLong(3,(new Double((String)vQueryArgument1.get(2))).longValue());
            // Placeholder 4 holds the TIPO_GASTO_INV text; all the others are bound as longs.
            ps1.setString(4,(String)vQueryArgument1.get(3));
            ps1.setLong(5,(new Double((String)vQueryArgument1.get(4))).longValue());
            ps1.setLong(6,(new Double((String)vQueryArgument1.get(5))).longValue());
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENMAN_EM_CONTRACT_OT_COST_QUERY2");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);    
            
            // Set only after both queries have run, so on any failure getResults still returns the
            // previous vector.
            vResultSet = vResultSetAux;
            
            return true;
        } catch (SQLException sqlex) {
            // Errors from binding or executing are wrapped with code -1.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Other runtime failures, such as a bad cast or a number format error, become code -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
