/*
 * Runs four fixed, parameterless SQL reads on the "dbcencom" database and keeps their open result
 * sets so callers can fetch each one by query name. Each execute call first closes the previous
 * statements and releases a pooled connection, then prepare obtains a connection and prepares all
 * four statements, and executeQuerys checks the argument blocks and runs the statements in index
 * order. The results are held in vResultSet as four pairs of name and ResultSet, read through
 * getResults or getResultSet. A connection given through setConnection is used instead of the pool
 * and is never freed here, so its lifetime belongs to the caller. Results can only be read after a
 * successful execute, because vResultSet stays null until then.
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

public class CENCMB_MET_GET_DATA_CRIT_CONS_PREV implements IExecutorMethod {
    /**
     * Collects error text from the closing and connection helpers, and is reset at the start of
     * each of them; it becomes the message of the SQLException they raise.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection; while true, openConnections and closeConnections
     * leave conndbcencom alone instead of taking it from the pool or freeing it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. closeConnections runs first so that a connection already taken
     * from the pool is handed back before the field is overwritten.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * One entry per query, in the same order as the statements. A zero here matches the
     * setMaxRows(0) calls in prepare, which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its slot in vResultSet, 0 to 3, and returns element 1 of that pair,
     * which is the ResultSet; element 0 holds the name. Any other name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_QRY_GET_SUMINISTRADORES")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GET_UNIDADES_SUMINISTRO")) {
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GET_AGRUP_UNIDADES_SUMINISTRO")) {
            return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GET_RELA_US_CENT_SUMIN_GN")) {
            return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result sets can
        // only be read forward.
        return this.execute(1003);
    }

    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the old statements also closes the result sets returned by the previous
            // call, so those must be fully read before execute runs again.
            this.closeStatements();
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            // Framework exceptions pass through unchanged; only raw SQLExceptions are wrapped with
            // code -1.
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.closeStatements();
            // Unlike execute(int), this overload replaces the stored method name and argument
            // blocks before preparing, so later no-argument execute calls reuse these values.
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Each statement is closed in its own try block, so a failure on one does not keep the later
     * ones from closing, and every reference is set to null either way. Any close failure, or a
     * failed release of the connection, ends in one SQLException.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.ps0 != null) {
                this.ps0.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError = String.valueOf(this.strError) + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps0 = null;
        try {
            if (this.ps1 != null) {
                this.ps1.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError = String.valueOf(this.strError) + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps1 = null;
        try {
            if (this.ps2 != null) {
                this.ps2.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError = String.valueOf(this.strError) + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps2 = null;
        try {
            if (this.ps3 != null) {
                this.ps3.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError = String.valueOf(this.strError) + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps3 = null;
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    /**
     * Exactly four argument blocks are required, one per statement, whatever their content; their
     * size is checked later in executeQuerys.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (this.vArguments.size() != 4) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // When no connection can be obtained, the SQLException carries the pool error text that
        // openConnections left in strError.
        if (this.openConnections()) {
            // Lists the distinct suppliers linked through fuel contracts to supply units whose
            // state, unit type, fuel type, subtype and fuel all equal values read by key from
            // CENBDT_GLOBAL_CTE. 1007 is the JDBC value of ResultSet.CONCUR_READ_ONLY.
            this.ps0 = this.conndbcencom.prepareStatement("SELECT DISTINCT  \t   SU.COD_CONTRATA CODIGO, SU.EMP_DES_CONTRATA DESCRIPCION, SU.COD_EXTERNO  FROM CENCMB_UNIDAD_SUMIN US,  \tCENBDT_V_SUMINISTRADORES SU,  \tCENCMB_CONTRATOS_COMB CC,  \tCENCMB_CONTRATOS C  WHERE   \tUS.N_CONTRATOS_COMB = CC.N_CONTRATOS_COMB  \tAND CC.N_CONTRATOS = C.N_CONTRATOS  \tAND C.N_SUMIN = SU.COD_CONTRATA  \tAND US.COD_ESTADO in (SELECT VALOR   \t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\tWHERE GLOBAL_CTE in( 'CMB_req_udsumin_state_abi',  \t\t\t\t   \t  'CMB_req_udsumin_state_cur',  \t\t\t\t\t  'CMB_req_udsumin_state_cer',  \t\t\t\t\t  'CMB_req_udsumin_state_cfi'))  \tAND US.COD_TIPO_UD_SUMIN = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_su_type_us_buy')  \tAND US.COD_TIPO_COMBUSTIBLE = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_Type_GN')  \tAND US.COD_SUBTIPO_COMBUSTIBLE = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_Subtype_GN')   \tAND US.N_COMBUSTIBLE = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_Fuel_GN')  ORDER BY SU.EMP_DES_CONTRATA",
                    nBrowseMode, 1007);
            this.ps0.setMaxRows(0);
            // Lists the supply units with the same state and fuel filters as ps0, but without the
            // unit type filter or the contract join.
            this.ps1 = this.conndbcencom.prepareStatement("SELECT   N_UNIDAD_SUMIN CODIGO, NOM_UD_SUMIN DESCRIPCION,  \tCOD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, COD_UD_SUMIN   FROM CENCMB_UNIDAD_SUMIN US  WHERE US.COD_ESTADO IN (SELECT VALOR  \t\tFROM CENBDT_GLOBAL_CTE  \t\tWHERE GLOBAL_CTE IN ('CMB_req_udsumin_state_abi',  \t\t\t\t 'CMB_req_udsumin_state_cur',  \t\t\t\t 'CMB_req_udsumin_state_cer',  \t\t\t\t 'CMB_req_udsumin_state_cfi'))  \tAND US.COD_TIPO_COMBUSTIBLE = (SELECT VALOR   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_Type_GN')  \tAND US.COD_SUBTIPO_COMBUSTIBLE = (SELECT VALOR   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_Subtype_GN')   \tAND US.N_COMBUSTIBLE = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_Fuel_GN')  ORDER BY DESCRIPCION",
                    nBrowseMode, 1007);
            this.ps1.setMaxRows(0);
            // Lists unit groupings of the same fuel, excluding only the one state read under the
            // key 'CMB_agr_udsumin_state_bor'.
            this.ps2 = this.conndbcencom.prepareStatement("SELECT   N_UNIDAD_SUMIN_AGRUP CODIGO, DESCRIPCION,  \tCOD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, COD_AGRUPACION  FROM CENCMB_UNIDAD_SUMIN_AGRUP USA  WHERE USA.COD_ESTADO <> (SELECT VALOR  \t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\tWHERE GLOBAL_CTE = 'CMB_agr_udsumin_state_bor')  \tAND USA.COD_TIPO_COMBUSTIBLE = (SELECT VALOR   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_Type_GN')  \tAND USA.COD_SUBTIPO_COMBUSTIBLE = (SELECT VALOR   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_Subtype_GN')   \tAND USA.N_COMBUSTIBLE = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_Fuel_GN')  ORDER BY DESCRIPCION",
                    nBrowseMode, 1007);
            this.ps2.setMaxRows(0);
            // Relates each supply unit to the elements of the central type that are parents of its
            // delivery stores, and to its supplier. The (+) is an Oracle outer join, so a unit
            // with no grouping still appears; its USA columns are null, which is why the state
            // test also accepts COD_ESTADO IS NULL.
            this.ps3 = this.conndbcencom.prepareStatement("SELECT DISTINCT  \tUS.COD_TIPO_COMBUSTIBLE,  \tUS.COD_SUBTIPO_COMBUSTIBLE,  \tUS.N_COMBUSTIBLE,  \tCENTRAL.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL,  \tUS.N_UNIDAD_SUMIN ID_UNIDAD_SUMINISTRO,  \tSU.COD_CONTRATA SUMINISTRADOR,  \tUS.N_UNIDAD_SUMIN_AGRUP  FROM CENCMB_UNIDAD_SUMIN US,  \tCENCMB_UNIDAD_SUMIN_AGRUP USA,  \tCENBDT_V_SUMINISTRADORES SU,  \tCENCMB_CONTRATOS_COMB CC,  \tCENCMB_CONTRATOS C,  \tCENBDE_V_ELEMENTOS ALMACEN,   \tCENBDE_V_ELEMENTOS CENTRAL,  \tCENCMB_MARCOS_ENTREGA MARCOS  WHERE   \tUS.N_CONTRATOS_COMB = CC.N_CONTRATOS_COMB  \tAND CC.N_CONTRATOS = C.N_CONTRATOS  \tAND C.N_SUMIN = SU.COD_CONTRATA  \tAND US.N_UNIDAD_SUMIN_AGRUP = USA.N_UNIDAD_SUMIN_AGRUP (+)  \tAND MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS  \tAND MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN  \tAND ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL  \t AND CENTRAL.COD_TIPO_ELEMENTO = (SELECT VALOR  FROM CENBDT_GLOBAL_CTE   \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_central_element_type_bdi')  \tAND (USA.COD_ESTADO IS NULL OR USA.COD_ESTADO <> (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_agr_udsumin_state_bor'))  \tAND ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')   \tAND US.COD_ESTADO in (SELECT VALOR   \t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\tWHERE GLOBAL_CTE in( 'CMB_req_udsumin_state_abi',  \t\t\t\t   \t  'CMB_req_udsumin_state_cur',  \t\t\t\t\t  'CMB_req_udsumin_state_cer',  \t\t\t\t\t  'CMB_req_udsumin_state_cfi'))  \tAND US.COD_TIPO_UD_SUMIN = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_su_type_us_buy')  \tAND US.COD_TIPO_COMBUSTIBLE = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_Type_GN')  \tAND US.COD_SUBTIPO_COMBUSTIBLE = (SELECT VALOR   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_Subtype_GN')   \tAND US.N_COMBUSTIBLE = (SELECT VALOR   \t\t\t\tFROM CENBDT_GLOBAL_CTE  \t\t\t\tWHERE GLOBAL_CTE = 'CMB_Fuel_GN')  ORDER BY ID_UNIDAD_SUMINISTRO, COD_CENTRAL",
                    nBrowseMode, 1007);
            this.ps3.setMaxRows(0);
        } else {
            throw new SQLException(this.strError);
        }
    }

    /**
     * With a supplied connection this returns true without any check. Otherwise a pooled
     * connection is requested only when none is held, so a connection kept from an earlier call is
     * reused.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GET_DATA_CRIT_CONS_PREV");
                }
            }
            catch (Exception excp) {
                this.strError = String.valueOf(this.strError) + "Msg=" + excp.getMessage() + "\r\n";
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
                    // The pool is given the same database name and owner label used in
                    // openConnections.
                    this.refPool.freeConnection("dbcencom", "CENCMB_MET_GET_DATA_CRIT_CONS_PREV", this.conndbcencom);
                }
            }
            catch (Exception excp) {
                this.strError = String.valueOf(this.strError) + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even when the release fails, so a later openConnections always
            // asks the pool for a new connection.
            this.conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Each argument block must be an empty Vector, because none of the statements has parameters.
     * The checks are interleaved with the queries, so if block 2 is not empty, queries 0 and 1
     * have already run when the exception is raised.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetQuery;
            Vector vQueryArgument;
            Vector vResultSetAux = new Vector(4);
            vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GET_SUMINISTRADORES");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(1);
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GET_UNIDADES_SUMINISTRO");
            vResultSetQuery.add(1, this.ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(2);
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GET_AGRUP_UNIDADES_SUMINISTRO");
            vResultSetQuery.add(1, this.ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(3);
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GET_RELA_US_CENT_SUMIN_GN");
            vResultSetQuery.add(1, this.ps3.executeQuery());
            vResultSetAux.add(3, vResultSetQuery);
            // vResultSet is replaced only after all four queries succeed, so a failure part way
            // through leaves the previous results in place.
            this.vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Anything else, such as a ClassCastException when an argument block is not a Vector,
            // is reported with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
