/*
 * Runs two read-only lookups on the "dbcencom" database for one request: a supplier list filtered
 * by an element id, and a list of quality measures of types 9 and 10. The caller passes a method
 * name and an argument Vector holding exactly two blocks, one per query in that order. execute
 * prepares both statements, binds the first block, runs both queries and stores each ResultSet
 * paired with its query name in vResultSet, which getResults and getResultSet then read. The
 * connection either comes from setConnection, and then stays with the caller, or is borrowed from
 * the pool in prepare and returned by closeStatements. Under JDBC, closing a statement also closes
 * its ResultSet, so closeStatements belongs after the results have been read.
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
 * <p>Title:CENCMB_BDI_REQUEST_FUELS</p>
 * <p>Description: Query System Class</p>
 * <p>PM Module Combustibles. Peticion en BDI </p>
 */
public class CENCMB_BDI_REQUEST_FUELS implements IExecutorMethod {
    /**
     * Error text from the last open, close or closeStatements call; each of these resets it to
     * empty before appending messages.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Holds the results of the last successful run: element 0 is the [query name, ResultSet] pair
     * for the supplier list and element 1 the same pair for quality measures. It is null until
     * execute succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection supplies a connection; after that openConnections and
     * closeConnections never touch the pool, and the caller owns the connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psSupplierList = null;
    private PreparedStatement psQualityParameters = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either the injected connection or one borrowed from the pool; null while nothing is
     * held.
     */
    private Connection conndbcencom = null;

      public CENCMB_BDI_REQUEST_FUELS() {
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
      // Only the method name and the argument blocks are kept; the user, profile and locale values
      // are not used here.
      strMethodName = strMethod;
      vArguments = vArgumentValues;
    }

    /**
     * setConnection
     *
     * @param conn Connection
     */
    public void setConnection(Connection conn) {
      // A null connection is ignored, so the pool-based behaviour stays in place.
      if (conn != null) {
        // Returns any pooled connection this object already holds before replacing it;
        // closeConnections still sees bSetConnection as false at this point.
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
      // One entry per query, in the same order as vResultSet; 0 at both positions means neither
      // query is capped.
      Vector vMaxNumberOfRecords = new Vector (2);

      vMaxNumberOfRecords.add(0,new Integer(0));
      vMaxNumberOfRecords.add(1,new Integer(0));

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
      // Valid only after a successful execute, since vResultSet is null before that. Each stored
      // pair keeps the ResultSet at index 1, after the query name.
      if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")){
        return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
      }else if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")){
        return ((ResultSet) ((Vector) vResultSet.get(1)).get(1));
      }else{
        // Any name other than the two query names is rejected.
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
      // Defaults to a forward-only cursor.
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
        // Uses the arguments set by init; unlike the three-argument overload, it does not call
        // closeStatements first.
        prepare(nBrowseMode);
        return executeQuerys ();
      }catch(GcqsQuerySystemException ex){
        throw ex;
      }catch(SQLException ex){
        // SQL failures from prepare, including a failure to get a connection, are wrapped with
        // code -1.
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
        // Closes the previous statements and returns a pooled connection first, so the run below
        // starts from a fresh prepare. A failure here surfaces as code -1, and no new query runs.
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
      // Returns the same Vector that getResultSet reads; null before any successful execute.
      return vResultSet;
    }

    /**
     * closeStatements
     *
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
      // Both statements are attempted even if the first close fails, and both references are
      // cleared either way, so a later prepare never reuses a closed statement.
      strError = new String();
      boolean bError = false;

      try{
        if(psSupplierList != null) psSupplierList.close();
      }catch(SQLException sqlex){
        this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      psSupplierList = null;

      try{
        if(psQualityParameters != null) psQualityParameters.close();
      }catch(SQLException sqlex){
        this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      psQualityParameters = null;

      // Because || short-circuits, closeConnections runs only when no statement close failed; an
      // injected connection is left open.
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
      // The outer Vector must hold one argument block per query, here exactly two. For example, a
      // single block fails with code 6 before any connection is taken.
      if(vArguments.size() != 2){
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }

      // Borrows a pooled connection unless one is already held or was injected.
      if(!openConnections()){
        throw new SQLException(strError);
      }

        // Selects distinct suppliers of contractors whose delegation is linked to a 'CMB' BDI
        // element, keeping a row only when the element-id subquery falls among the ids reached by
        // walking the element tree upward from that linked element through COD_FUNCIONAL_PADRE.
        // All three placeholders take the same element id, which executeQuerys binds. When
        // SUPPLIER_LIST_INVEST_DESCRIPTION is 'S' for the element's company, NOMBRE becomes
        // description, '-' and external code, so DESC and X1 give "DESC-X1"; otherwise it is the
        // description alone. COD_CONTRATA_INFORMES is the trimmed external code of the type
        // configured as TIPO_EXT_INF_COMB.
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
      // A max-rows value of 0 means no row limit under JDBC, which matches getMaxNumberOfRecords.
      psSupplierList.setMaxRows(0);

      // This query takes no parameters. It selects measures of type 9 or 10 ordered by code, and
      // DESYUNIDAD joins the description and ARV_UNIDAD with a CR LF line break.
      psQualityParameters = conndbcencom.prepareStatement(
                                                      "SELECT " +
                                                      "  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , " +
                                                      "  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , " +
                                                      "  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , " +
                                                      "  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , " +
                                                      "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , " +
                                                      "  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, " +
                                                      " CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " +
                                                      " FROM " +
                                                      "  CENBDM_V_MEDIDAS " +
                                                      "  WHERE " +
                                                      "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " +
                                                      "  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " +
                                                      "  ORDER BY " +
                                                      "  CENBDM_V_MEDIDAS.COD_MEDIDA",
                                                      nBrowseMode, 1007);
      psQualityParameters.setMaxRows(0);
    }

    /**
     * openConnections
     *
     * @return boolean
     */
    private boolean openConnections() {
      // A connection that is already held is reused, so repeated prepares on one instance borrow
      // at most one pooled connection. A pool exception returns false and leaves its message in
      // strError.
      boolean bOk = true;
      this.strError = new String();

      if(!bSetConnection){
        try {
          if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_REQUEST_FUELS");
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

      // With an injected connection nothing is released and the reference is kept. Otherwise the
      // reference is cleared even when freeConnection throws.
      if(!bSetConnection){
        try {
            if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BDI_REQUEST_FUELS", conndbcencom);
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
        Vector vResultSetAux = new Vector(2);
        Vector vResultSetQuery = null;

        // Block 0 must hold exactly one value: the element id as a String.
        Vector vQueryArgument = (Vector) this.vArguments.get(0);
        if(vQueryArgument.size() != 1){
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // The id is parsed as a double and truncated, so "1234.9" binds 1234. A non-numeric
        // string, a null or a non-String value reaches the generic catch and surfaces as code -2.
        this.psSupplierList.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
        this.psSupplierList.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
        this.psSupplierList.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
        // The ResultSet stays open and tied to psSupplierList until closeStatements runs.
        vResultSetQuery.add(1, psSupplierList.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

        /*Parte correspondiente a los parametros de calidad (ordinal 1 de la coleccion de argumentos)*/
        Vector vQualityArgument = (Vector) this.vArguments.get(1);
        // The quality query has no placeholders, so block 1 must be empty. Any value there fails
        // with code 1, but only after the supplier query has already run.
        if(vQualityArgument.size() != 0){
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        Vector vQualityResultQuery = new Vector(2);
        vQualityResultQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
        vQualityResultQuery.add(1,psQualityParameters.executeQuery());
        vResultSetAux.add(1,vQualityResultQuery);

        // vResultSet is replaced only after both queries succeed; on any failure it keeps the
        // previous run's results.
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
