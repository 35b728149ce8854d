/*
 * Runs one fixed, parameterized SQL query that selects supply units together with their delivery
 * frame, frame concept and contract columns, and returns the open ResultSet through the
 * executor-method interface. The method name and arguments come from init or from the
 * execute(String, Vector, ...) overloads. The call order is: prepare checks the argument blocks,
 * obtains a connection and prepares the statement; then executeQuerys binds seven strings and
 * stores the result as a [query name, ResultSet] pair in vResultSet. getResultSet and getResults
 * read that stored pair, so they only make sense after a successful execute. A connection supplied
 * through setConnection is used as given, while otherwise one is borrowed from the pool under
 * "dbcencom" and released by closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_MET_SUPPLY_UNITS_AGR implements isf.domain.gcqs.IExecutorMethod {

    /**
     * Reset and filled by openConnections, closeConnections and closeStatements, then used as the
     * message of the SQLException they lead to.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer Vector that must hold exactly one block, itself a Vector of seven String values for
     * the single query.
     */
    private Vector vArguments = null;
    /**
     * Holds one element, a two-element Vector of query name and open ResultSet; null until the
     * first successful execution.
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections skip the pool; no shown code sets it back to
     * false.
     */
    private boolean bSetConnection = false;

    private java.sql.PreparedStatement preparedStatement = null;

    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    public CENCMB_MET_SUPPLY_UNITS_AGR() {}

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. Otherwise closeConnections runs while the flag is still false,
     * so a pool connection already held is released before the supplied one replaces it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * The single entry 0 matches setMaxRows(0) in prepare, which in JDBC means no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Only this query name is recognised, and the ResultSet is element 1 of the first stored
        // pair; before any execute vResultSet is null, so the call fails.
        if (strQueryName.equals("CENCMB_QRY_SUPPLY_UNITS_AGR")) return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException  {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the method name and arguments given to init. An SQLException from prepare is wrapped
     * with code -1, and a GcqsQuerySystemException passes through unchanged.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException  {
        try {
            prepare(nBrowseMode);
            return executeQuerys(); 
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    

   public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first, so the previous statement is closed, which also closes its
     * ResultSet under JDBC, and any pool connection is freed before prepare opens one again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public java.util.Vector getResults() {
        return vResultSet;
    }

    /**
     * The pool connection is released even when closing the statement failed; either failure ends
     * in an SQLException carrying strError.
     */
    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;

        try{
            if(preparedStatement != null) preparedStatement.close();
        }catch(java.sql.SQLException sqlex){
            strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        preparedStatement = null;

        if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        // One query needs exactly one argument block; for example, an empty outer Vector or one
        // holding two inner Vectors fails with code 6.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (openConnections() == false) throw new java.sql.SQLException(strError);

        // Parameters bind in this order: 1 is a LIKE pattern on the unit code, 2 the unit type, 3
        // to 5 fuel type, subtype and fuel number, and 6 and 7 the 'YYYY-MM-DD' bounds of
        // FEC_ALTA. State, frame type, contract type and management type are compared with values
        // read from CENBDT_GLOBAL_CTE. Only units without N_UNIDAD_SUMIN_AGRUP qualify, and only
        // those having exactly one frame of the type named by 'CMB_su_frame_type_central'.
        preparedStatement = conndbcencom.prepareStatement(
        "SELECT   " +
        "\tUD_SUMIN.N_UNIDAD_SUMIN,   " +
        "\tUD_SUMIN.COD_UD_SUMIN,   " +
        "\tUD_SUMIN.COD_TIPO_UD_SUMIN,   " +
        "\tUD_SUMIN.COD_ESTADO,   " +
        "\tUD_SUMIN.FEC_ALTA,   " +
        "\tUD_SUMIN.OPTIMIST_LOCK,   " +
        "\tUD_SUMIN.NOM_UD_SUMIN,   " +
        "\tUD_SUMIN.COD_TIPO_COMBUSTIBLE,   " +
        "\tUD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   " +
        "\tUD_SUMIN.N_COMBUSTIBLE,   " +
        "\tUD_SUMIN.N_CONTRATOS_COMB,   " +
        "\tMARCOS.UND_SUMIN_DEFECT,   " +
        "\tCON_MARCO.N_SUMIN,   " +
        "\tCONTRATOS.N_CONTRATOS,   " +
        "\tCONTRATOS.COD_TIPO_CONTRATO,   " +
        "\tCONTRATOS.TIPO_GESTION   " +
        "FROM CENCMB_UNIDAD_SUMIN UD_SUMIN,   " +
        "\t CENCMB_CONTRATOS CONTRATOS,   " +
        "\t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   " +
        "\t CENCMB_MARCOS_ENTREGA MARCOS,   " +
        "\t CENCMB_CONCEPTOS_MARCO CON_MARCO   " +
        "WHERE   " +
        "\t UD_SUMIN.COD_UD_SUMIN LIKE ?   " +
        "\t AND (UD_SUMIN.COD_ESTADO = (SELECT VALOR   " +
        "\t \t\t \t\tFROM CENBDT_GLOBAL_CTE   " +
        "\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi')   " +
        "\t OR UD_SUMIN.COD_ESTADO = (SELECT VALOR   " +
        "\t \t \t \t\tFROM CENBDT_GLOBAL_CTE   " +
        "\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur'))   " +
        
        "\tAND UD_SUMIN.COD_TIPO_UD_SUMIN = ?   " +
        
        "\tAND UD_SUMIN.N_UNIDAD_SUMIN_AGRUP IS NULL   " +
        "\tAND UD_SUMIN.COD_TIPO_COMBUSTIBLE = ?   " +
        "\tAND UD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ?   " +
        "\tAND UD_SUMIN.N_COMBUSTIBLE = ?   " +
        "\tAND UD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   " +
        "\tAND MARCOS.N_UNIDAD_SUMIN = UD_SUMIN.N_UNIDAD_SUMIN   " +
        "\t/*NUEVO*/   " +
        
        "\tAND MARCOS.N_UNIDAD_SUMIN IN (SELECT MC.N_UNIDAD_SUMIN   " +
        "\t\t\t\t\tFROM (SELECT N_UNIDAD_SUMIN, COUNT(*) AS NUMERO_CENTRALES   " +
        "\t\t\t\t\t\tFROM CENCMB_MARCOS_ENTREGA   " +
        "\t\t\t\t\t\tWHERE COD_TIPO_MARCO = (SELECT VALOR   " +
        "\t\t\t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   " +
        "\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_su_frame_type_central')   " +
        "\t\t\t\t\t\t\tGROUP BY N_UNIDAD_SUMIN) MC   " +
        "\t\t\t\t\tWHERE MC.NUMERO_CENTRALES = 1)/*NUEVO*/   " +
        
        "\tAND CON_MARCO.N_MARCOS_ENTREGA = MARCOS.N_MARCOS_ENTREGA   " +
        
        "\tAND UD_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB   " +
        "\tAND CONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS   " +
        "\tAND CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR   " +
        "\t \t \t \t\tFROM CENBDT_GLOBAL_CTE   " +
        "\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_frame')   " +
        
        "\tAND CONTRATOS.TIPO_GESTION = (SELECT VALOR   " +
        "\t \t\t \t\tFROM CENBDT_GLOBAL_CTE   " +
        "\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_contract_su_agrupacion')" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        preparedStatement.setMaxRows(0);
    }
    
    /**
     * With an external connection this does nothing and returns true; otherwise it borrows once
     * and keeps reusing the same connection while it is non-null.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false)
            try {
                if (conndbcencom == null) 	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_SUPPLY_UNITS_AGR");

            } catch(Exception excp) {
                strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

        return bOk;
    }

    /**
     * Setting the field to null makes the next openConnections borrow a fresh connection; an
     * externally supplied connection is left untouched.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) {
            try  {
                if (conndbcencom != null) 	refPool.freeConnection("dbcencom", "CENCMB_MET_SUPPLY_UNITS_AGR", conndbcencom);

            } catch(Exception excp) {
                strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcencom = null;
        }
        return bOk;
    }


    /**
     * All seven values are bound with setString in list order. An inner Vector of six elements
     * fails with code 1, and a non-String element causes a ClassCastException reported as code -2.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {  
        int iIndex = 0;
        Vector vQueryArgument = null;
        Vector vResultSetAux = new Vector(1);
        try{
            //********************************VALORES QUERY: CENCMB_QRY_SUPPLY_UNITS_AGR**************************************
            vQueryArgument = (Vector)vArguments.get(iIndex++);
            if(vQueryArgument.size() != 7) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            preparedStatement.setString(1, (String)vQueryArgument.get(0));
            preparedStatement.setString(2, (String)vQueryArgument.get(1));
            preparedStatement.setString(3, (String)vQueryArgument.get(2));
            preparedStatement.setString(4, (String)vQueryArgument.get(3));
            preparedStatement.setString(5, (String)vQueryArgument.get(4));
            preparedStatement.setString(6, (String)vQueryArgument.get(5));
            preparedStatement.setString(7, (String)vQueryArgument.get(6));
            
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_SUPPLY_UNITS_AGR");
            // The ResultSet stays open and belongs to preparedStatement until the next
            // closeStatements.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            
            
            // vResultSet is replaced only after the query succeeded; on any exception the previous
            // value remains.
            vResultSet = vResultSetAux;
            
            
            
            return true;
        }catch(java.sql.SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
