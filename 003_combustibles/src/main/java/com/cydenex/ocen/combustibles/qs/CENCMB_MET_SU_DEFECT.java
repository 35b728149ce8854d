/*
 * Runs one fixed, parameterized query that returns the number and code of supply units whose
 * delivery frame has UND_SUMIN_DEFECT=1, excluding one given frame, for a given warehouse and
 * fuel, where the linked contract's validity period is checked against two given dates. It follows
 * the same executor sequence: prepare checks that there is one argument block, obtains a
 * connection and prepares the statement; executeQuerys binds five values and stores a [query name,
 * ResultSet] pair in vResultSet for getResultSet and getResults. Every execute overload first
 * calls closeStatements, so each run starts with the previous statement closed and any pool
 * connection released.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_MET_SU_DEFECT implements isf.domain.gcqs.IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    /**
     * Must contain one block: a Vector of five Strings, three numeric texts followed by two
     * 'YYYYMMDD' dates.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    private java.sql.PreparedStatement preparedStatement = null;

    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    public CENCMB_MET_SU_DEFECT() {}

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. Any pool connection is released while the flag is still false,
     * and then the supplied connection is used from that point on.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Only this query name is recognised; before any execute vResultSet is null and the lookup
        // fails.
        if (strQueryName.equals("CENCMB_QRY_SU_DEFECT")) return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException  {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments from init. Closing first releases the previous ResultSet and connection
     * before a new statement is prepared.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException  {
        try {
            closeStatements();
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
     * The pool connection is released even if closing the statement failed; either failure raises
     * an SQLException built from strError.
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

        // For example, an outer Vector holding two argument blocks fails here with code 6 before
        // any connection is opened.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (openConnections() == false) throw new java.sql.SQLException(strError);

        // Parameter 1 is the frame number to exclude, 2 the delivery warehouse, 3 the fuel number,
        // 4 compared (<=) with the contract start and 5 compared (>=) with the contract end. The
        // contract dates are turned into 'YYYYMMDD' text and compared as strings, so parameters 4
        // and 5 only order correctly in that same eight-digit form.
        preparedStatement = conndbcencom.prepareStatement(
        "SELECT A. N_UNIDAD_SUMIN, A.COD_UD_SUMIN" +
        "   FROM CENCMB_UNIDAD_SUMIN A,CENCMB_MARCOS_ENTREGA B,CENCMB_CONCEPTOS_MARCO C ,CENCMB_CONTRATOS D" +
        "   WHERE A.N_UNIDAD_SUMIN = B.N_UNIDAD_SUMIN AND" +
        "   B.N_MARCOS_ENTREGA = C.N_MARCOS_ENTREGA AND" +
        "   C.N_CONTRATOS = D.N_CONTRATOS AND" +
        "   B.UND_SUMIN_DEFECT=1 AND B.N_MARCOS_ENTREGA<>? AND" +
        "   B.COD_ALMACEN_ENTREGAS= ? AND" +
        "   A.N_COMBUSTIBLE= ? AND" +
        "   (TO_CHAR(D.FEC_VIGENCIA_DESDE,'YYYYMMDD')<=? AND TO_CHAR(D.FEC_VIGENCIA_HASTA,'YYYYMMDD')>=? )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        preparedStatement.setMaxRows(0);
    }
    
    /**
     * With an external connection this returns true without touching the pool; otherwise it
     * borrows a connection only when none is held.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false)
            try {
                if (conndbcencom == null) 	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_SU_DEFECT");

            } catch(Exception excp) {
                strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

        return bOk;
    }

    /**
     * Nulling the field forces a fresh borrow on the next openConnections; an external connection
     * is kept.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) {
            try  {
                if (conndbcencom != null) 	refPool.freeConnection("dbcencom", "CENCMB_MET_SU_DEFECT", conndbcencom);

            } catch(Exception excp) {
                strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcencom = null;
        }
        return bOk;
    }


    /**
     * The first three values are parsed as Double and truncated to long: "12.0" and "12.9" both
     * bind 12. Text that is not a number, or a null element, throws and is reported as code -2; a
     * block of size four fails with code 1.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        int iIndex = 0;
        Vector vQueryArgument = null;
        Vector vResultSetAux = new Vector(1);
        try{

            //********************************VALORES QUERY: CENCMB_QRY_SU_DEFECT**************************************
            vQueryArgument = (Vector)vArguments.get(iIndex++);

            if(vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            preparedStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            preparedStatement.setString(4, (String)vQueryArgument.get(3));
            preparedStatement.setString(5, (String)vQueryArgument.get(4));
            
            
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_SU_DEFECT");
            // The ResultSet remains open and belongs to preparedStatement until the next
            // closeStatements.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            // Assigned only after executeQuery succeeded; on failure the earlier result stays in
            // place.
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
