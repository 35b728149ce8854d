/*
 * Runs one read-only supplier lookup on the "dbcencom" database, filtered by an element id, using
 * the same SQL as the supplier query in CENCMB_BDI_REQUEST_FUELS but without the quality-measure
 * query. The argument Vector must contain exactly one block holding that id. execute prepares the
 * statement, binds the id to all three placeholders and stores a [query name, ResultSet] pair as
 * the only element of vResultSet. An injected connection stays with the caller; otherwise prepare
 * borrows one from the pool and closeStatements returns it, which should happen once the rows have
 * been read.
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
 * <p>Title:CENCMB_BDI_SERV_GENERAL_DATA</p>
 * <p>Description: Query System Class</p>
 * <p>PM Module Combustibles. Peticion en BDI. Datos Generales. Detalle Servicio </p>
 */
public class CENCMB_BDI_SERV_GENERAL_DATA implements IExecutorMethod {
    /**
     * Reset to empty at the start of every open, close and closeStatements call, then filled with
     * any failure messages.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * A one-element Vector whose entry is ["CENCMB_GET_SUPPLIER_LIST_QUERY", ResultSet]; null
     * until the first successful execute.
     */
    private Vector vResultSet = null;
    /**
     * Once set, the pool is bypassed both when opening and when closing, and conndbcencom is never
     * cleared here.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psSupplierList = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Either the connection passed to setConnection or the one taken from the pool; null when none
     * is held.
     */
    private Connection conndbcencom = null;

      public CENCMB_BDI_SERV_GENERAL_DATA() {
      }

    /**
     * init
     *
     * @param strMethod String
     * @param vArgumentValues Vector
     * @param lUserId long
     * @param strUserName String
     * @param lProfileId long
     * @param strLanguage String
     * @param strCountry String
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry) {
      // The user id, name, profile and locale arguments are discarded; only the method name and
      // argument blocks matter.
      strMethodName = strMethod;
      vArguments = vArgumentValues;
    }

    /**
     * setConnection
     *
     * @param conn Connection
     */
    public void setConnection(Connection conn) {
      // Passing null leaves everything unchanged.
      if (conn != null) {
        // Any pooled connection is given back first, because bSetConnection is still false when
        // this runs.
        closeConnections ();
        conndbcencom = conn;
        bSetConnection = true;
      }
    }

    /**
    * Method which returns the maximum number of records to be retrieved from each query
    * implemented in this class (if any). REMEMBER: the query order must fit.
    */
    public Vector getMaxNumberOfRecords(){
      // A single 0 entry, lined up with the single query, meaning no cap on its rows.
      Vector vMaxNumberOfRecords = new Vector (1);

      vMaxNumberOfRecords.add(0,new Integer(0));

      return vMaxNumberOfRecords;
    }

    /**
     * getResultSet
     *
     * @param strQueryName String
     * @throws NameNotFoundException
     * @return ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // The ResultSet sits at index 1 of the first pair; this reads vResultSet, so it needs a
      // successful execute beforehand.
      if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")){
        return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
      }else{
        // Only the supplier list name is known to this class.
        throw new NameNotFoundException(13L, strQueryName);
      }
    }

    /**
     * execute
     *
     * @throws GcqsQuerySystemException
     * @return boolean
     */
    public boolean execute() throws GcqsQuerySystemException {
      // Forward-only browsing is used when none is given.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * execute
     *
     * @param nBrowseMode int
     * @throws GcqsQuerySystemException
     * @return boolean
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
        // Reuses the arguments given to init and does not close earlier statements before
        // preparing.
        prepare(nBrowseMode);
        return executeQuerys ();
      }catch(GcqsQuerySystemException ex){
        throw ex;
      }catch(SQLException ex){
        // An SQLException from prepare becomes a GcqsQuerySystemException with code -1.
        throw new GcqsQuerySystemException(-1L, ex.toString());
      }
    }

    /**
     * execute
     *
     * @param strMethod String
     * @param vArgumentsParam Vector
     * @throws GcqsQuerySystemException
     * @return boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * execute
     *
     * @param strMethod String
     * @param vArgumentsParam Vector
     * @param nBrowseMode int
     * @throws GcqsQuerySystemException
     * @return boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try{
        // Earlier statements are closed and a pooled connection is released before the new
        // arguments are stored; if that fails, the method stops with code -1.
        closeStatements ();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;

        prepare(nBrowseMode);

        return executeQuerys ();
      }catch(GcqsQuerySystemException ex){
        throw ex;
      }catch(SQLException ex){
        throw new GcqsQuerySystemException(-1L, ex.toString());
      }
    }

    /**
     * getResults
     *
     * @return Vector
     */
    public Vector getResults() {
      // Returns the live result Vector, not a copy made here; it is null before any successful
      // run.
      return vResultSet;
    }

    /**
     * closeStatements
     *
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
      this.strError = new String();
      boolean bError = false;

      try{
        // The statement reference is cleared below even when close throws.
        if(psSupplierList != null) psSupplierList.close();
      }catch(SQLException sqlex){
        this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      psSupplierList = null;

      // The connection is released only if the statement closed cleanly; otherwise the collected
      // message is thrown.
      if((bError) || (!closeConnections())){
        throw new SQLException(strError);
      }
    }

    /**
     * prepare
     *
     * @param nBrowseMode int
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Exactly one argument block is required, one per query; for example, two blocks fail with
      // code 6 before a connection is opened.
      if(vArguments.size() != 1){
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }

      // Takes a connection from the pool when none is held and none was injected.
      if(!openConnections()){
        throw new SQLException(strError);
      }

        // All three placeholders expect the same element id. Rows are distinct suppliers whose
        // contractor delegation is linked to a 'CMB' BDI element, with the element check using the
        // upward CONNECT BY walk from CEB.COD_ELEM_BDI. NOMBRE adds '-' and the external code to
        // the description only when the company's SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S',
        // and results are ordered by upper-cased description.
        psSupplierList = conndbcencom.prepareStatement(
                                                      "SELECT TEMP_TABLE.CODIGO, " +
                                                      "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   " +
                                                      "\t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    " +
                                                      "\t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE, " +
                                                      "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    " +
                                                      "\t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
                                                      "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
                                                      "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    " +
                                                      "\t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   " +
                                                      "\t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   " +
                                                      "\t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    " +
                                                      "\t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    " +
                                                      "\t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    " +
                                                      "\t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
                                                      "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
                                                      "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   " +
                                                      "\t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   " +
                                                      "\t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   " +
                                                      "\t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   " +
                                                      "\t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    " +
                                                      ") AS COD_CONTRATA_INFORMES    " +
                                                      "\t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    " +
                                                      "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
                                                      "\t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    " +
                                                      "\t AND CEB.COD_MODULO = 'CMB'    " +
                                                      "\t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    " +
                                                      "\t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
                                                      "\t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
                                                      "\t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
                                                      "\t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    " +
                                                      "\t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
                                                      "   COD_FUNCIONAL_PADRE    " +
                                                      "\t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   " +
                                                      "\t\t\t\t\t) ELEMENTOS_VIRTU    " +
                                                      "\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    " +
                                                      "\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
                                                      "\t\t\t )   " +
                                                      "\t\t ) TEMP_TABLE,    " +
                                                      "CENCMB_PARAM_FUNC_COMB    " +
                                                      "WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    " +
                                                      "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    " +
                                                      "\t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
                                                      "\t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
                                                      "\t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
                                                      "ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",
                                                      nBrowseMode, 1007);
      // 0 removes any JDBC row limit, consistent with getMaxNumberOfRecords.
      psSupplierList.setMaxRows(0);
    }

    /**
     * openConnections
     *
     * @return boolean
     */
    private boolean openConnections() {
      // An already held connection is kept, so calling prepare again does not borrow a second one
      // from the pool.
      boolean bOk = true;
      this.strError = new String();

      if(!bSetConnection){
        try {
          if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_SERV_GENERAL_DATA");
        } catch (Exception excp) {
          this.strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
      }

      return bOk;
    }

    /**
     * closeConnections
     *
     * @return boolean
     */
    private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();

      // The injected connection is neither released nor forgotten; a pooled one is forgotten even
      // if releasing it throws.
      if(!bSetConnection){
        try {
            if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BDI_SERV_GENERAL_DATA", conndbcencom);
        } catch (Exception excp) {
          this.strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        conndbcencom = null;
      }

      return bOk;
    }

    /**
     * Executes specific querys
     *
     * @return boolean
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
      try{
        Vector vResultSetAux = new Vector(1);
        Vector vResultSetQuery = null;

        // The single block must contain exactly one value, the element id as a String.
        Vector vQueryArgument = (Vector) this.vArguments.get(0);
        if(vQueryArgument.size() != 1){
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // new Double(...).longValue() drops any fraction, so "57.8" binds 57. Bad input such as
        // "abc" or null ends in the generic catch with code -2.
        this.psSupplierList.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
        this.psSupplierList.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
        this.psSupplierList.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
        // The returned ResultSet stays usable until closeStatements closes psSupplierList.
        vResultSetQuery.add(1, psSupplierList.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

        // The previous result Vector is replaced only after the query succeeds.
        vResultSet = vResultSetAux;
        return true;
      }catch(SQLException sqlex){
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }catch(GcqsQuerySystemException ex){
         throw ex;
      }catch(Exception ex){
        throw new GcqsQuerySystemException(-2L, ex.toString());
      }
    }
}
