/*
 * Runs five fixed read-only SQL queries as one batch and hands back their result sets, either as a
 * whole or by query name. Callers store a method name and an argument Vector through init or
 * execute. Each execute prepares all five statements, binds one argument block per query, runs the
 * queries in a fixed order and saves a name/ResultSet pair per query in vResultSet. The connection
 * is either borrowed from the "dbcencom" pool or supplied through setConnection, and
 * bSetConnection decides whether closeStatements gives it back to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_UDSUM_SIMULATION_METHOD implements IExecutorMethod {

    /**
     * Error text from the last openConnections, closeConnections or closeStatements call; each of
     * them resets it to empty at its start.
     */
    private String strError        = null;
    private String strMethodName   = null;
    /**
     * Must hold five Vectors, one per query in result order: fuel list, fuel subtype list, fuel
     * type table, supply unit simulation and supplier list.
     */
    private Vector vArguments      = null;
    /**
     * Null until executeQuerys first succeeds; afterwards each of its five entries is a
     * two-element Vector of query name and ResultSet.
     */
    private Vector vResultSet      = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcencom alone; nothing in this
     * class sets it back to false.
     */
    private boolean bSetConnection = false;
    private PreparedStatement fuelListStmt = null;
    private PreparedStatement fuelSubtypeListStmt = null;
    private PreparedStatement tipoCombustibleStmt = null;
    private PreparedStatement udSumSimulationStmt = null;
    private PreparedStatement supplierListStmt = null;

    private Pool refPool                  = Pool.getInstance();
    private Connection conndbcencom       = null;

    /**
     * Only the method name and the arguments are kept; user, profile, language and country values
     * are not stored.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if(conn != null) {
            // Release the previous connection if it was taken from the pool
            closeConnections();
            conndbcencom = conn;
            // The flag is raised only after closeConnections has run, so a connection still held
            // from the pool is returned before the caller's connection takes its place.
            bSetConnection = true;
        }
    }

    /**
     * One zero per query, in the same order as the result Vector, matching the setMaxRows(0) each
     * statement receives.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(5);
        
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        

        return vMaxNumberOfRecords;
    }

    /**
     * Looks up the pair at the fixed index for that name and returns its ResultSet; vResultSet is
     * null until an execute has succeeded, and any other name raises NameNotFoundException with
     * code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_GET_FUEL_LIST"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if(strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        else if(strQueryName.equals("CENCMB_GET_UDSUM_SIMULATION_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        else if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        else throw new NameNotFoundException(13L,strQueryName);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        // Uses forward-only browsing for every statement except the supply unit one, which prepare
        // creates without a browse mode.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs with the method name and arguments already stored by init or by an earlier execute
     * call.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            // SQL failures reach the caller as GcqsQuerySystemException code -1, carrying the
            // SQLException text.
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the statements from any earlier run and, for a pooled connection, returns
            // it so prepare borrows a fresh one; if a close fails the SQLException becomes code -1
            // before the new arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            prepare(nBrowseMode);
            
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }


    /**
     * Returns the field itself, so it holds the same pairs that getResultSet reads.
     */
    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        // do not abort closing if one of these close statements throws SQLException
        boolean bError = false;
        strError = new String();

        

        try {
            if(fuelListStmt != null) fuelListStmt.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is cleared even when close failed, so prepare never reuses a statement from
        // the earlier run.
        fuelListStmt = null;

        

        try {
            if(fuelSubtypeListStmt != null) fuelSubtypeListStmt.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        fuelSubtypeListStmt = null;

        

        try {
            if(tipoCombustibleStmt != null) tipoCombustibleStmt.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        tipoCombustibleStmt = null;

        

        try {
            if(udSumSimulationStmt != null) udSumSimulationStmt.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        udSumSimulationStmt = null;

        

        try {
            if(supplierListStmt != null) supplierListStmt.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        supplierListStmt = null;

        

        // closeConnections resets strError, so the statement errors are saved first and put in
        // front; one failed statement close plus a failed pool release gives two "Msg=" lines, the
        // statement's first.
        String strStmtError = strError;
        boolean bConnOk = closeConnections();
        strError = strStmtError + strError;
        // All five closes and the connection release are attempted before a single SQLException
        // reports every collected message.
        if(bError || !bConnOk)
            throw new SQLException(strError);
    }

    /**
     * Checks the five argument blocks, opens the connection, then prepares the statements in
     * result order; a wrong block count fails with code 6 before any connection is taken.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        if(vArguments.size() != 5)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // openConnections has left the pool's error message in strError.
        if(!openConnections())
            throw new SQLException(strError);

        // For method GET_FUEL_LIST
        fuelListStmt = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


        

        // A limit of zero means no row limit in JDBC; the four markers are bound later with one
        // value, so a row whose COD_IDIOMA is null matches too, because NVL turns it into that
        // same value.
        fuelListStmt.setMaxRows(0);
        
        // For method GET_FUEL_SUBTYPE_LIST
        fuelSubtypeListStmt = conndbcencom.prepareStatement("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


        

        // Bound like the fuel list: one value fills all four markers.
        fuelSubtypeListStmt.setMaxRows(0);
        
        // STATEMENT FOR QUERY NAME = CENCMB_TABLE_TCB_QUERY
        tipoCombustibleStmt = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


        

        // Two markers, both bound to the one value from block 2.
        tipoCombustibleStmt.setMaxRows(0);
        
        // STATEMENT FOR QUERY NAME = CENCMB_GET_UDSUM_SIMULATION_QUERY
        Vector vUdSumArgument = (Vector)vArguments.get(3);
        // Block 3 needs five single String values followed by one String array; its values go into
        // the SQL text here, not in executeQuerys.
        if(vUdSumArgument.size() != 6)
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

        // Tracks whether the cast in progress expects an array, so a ClassCastException reports
        // code 11 for an array or 12 for a single value.
        boolean bArrayExpected = false;
        
        try {
            // The template has seven ? markers, and setArgument indexes 0 to 6 follow them in
            // order of appearance; the finished statement gets no JDBC bindings later, so
            // getCompleteForm must yield the complete SQL.
            PatternTemplateSQL udSumPattern = new PatternTemplateSQL("SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ,   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   CENCMB_CONT_ENTREGAS.CANT_MAX_DIARIA ,   CENCMB_CONT_ENTREGAS.COD_UNIDAD ,   CENCMB_CONT_ENTREGAS.COD_TERM_EN ,    ( SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = CENCMB_CONT_ENTREGAS.COD_UNIDAD ) AS DES_UNIDAD ,   CENCMB_CONT_ENTREGAS.CDG_MAX ,   CENCMB_CONT_ENTREGAS.CDG_MIN ,   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS ,   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC ,   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL ,    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS WHERE   COD_TIPO_ELEMENTO =    ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO FROM CENBDT_V_REF_COD_PARAM   WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? )   START WITH ID_SECUENCIAL_ELEMENTOS IN ( CENCMB_CONT_COMB_ALMAC.COD_ALMACEN )   CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AS CENTRAL ,   CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO ,   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO,   CENCMB_CONTRATOS.N_SUMIN,   CENCMB_UNIDAD_SUMIN.COD_FORMULA   FROM   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONT_ENTREGAS ,   CENCMB_CONT_SOLICITUDES ,   CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENCMB_CONT_COMB_ALMAC   WHERE    ( CENCMB_UNIDAD_SUMIN.COD_ESTADO = ? OR CENCMB_UNIDAD_SUMIN.COD_ESTADO = ? )   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = ?   AND CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ?   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS   AND   EXISTS   (SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO    WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND    (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR   \t\t (MARCO.COD_TIPO_MARCO='EA' AND   \t\t MARCO.COD_ALMACEN_EXPED IN (? ))))");
            

            bArrayExpected = false;
            // Element 0 fills the COD_CLAVE marker of the CENTRAL subquery; elements 1 and 2 fill
            // the two COD_ESTADO alternatives.
            udSumPattern.setArgument(0,(String)vUdSumArgument.get(0),0);

            bArrayExpected = false;
            udSumPattern.setArgument(1,(String)vUdSumArgument.get(1),0);

            bArrayExpected = false;
            udSumPattern.setArgument(2,(String)vUdSumArgument.get(2),0);

            bArrayExpected = false;
            // Elements 3 and 4 fill the request type and the send periodicity markers.
            udSumPattern.setArgument(3,(String)vUdSumArgument.get(3),0);

            bArrayExpected = false;
            udSumPattern.setArgument(4,(String)vUdSumArgument.get(4),0);

            bArrayExpected = true;
            // Do not allow to pass an empty array!!!
            if(((String[])vUdSumArgument.get(5)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // An empty array fails with code 19 before it reaches the template.
            udSumPattern.setArgumentArray(5,(String[])vUdSumArgument.get(5),1);

            bArrayExpected = true;
            // Do not allow to pass an empty array!!!
            if(((String[])vUdSumArgument.get(5)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Index 6 takes element 5 again, so both IN lists get the same codes; for ["A1","B2"]
            // a unit qualifies through its delivery store or, for an 'EA' frame, through its
            // dispatch store.
            udSumPattern.setArgumentArray(6,(String[])vUdSumArgument.get(5),1);


            
            try {
                // Prepared with the driver's default result set type and concurrency rather than
                // nBrowseMode.
                udSumSimulationStmt = conndbcencom.prepareStatement(udSumPattern.getCompleteForm());
                udSumSimulationStmt.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex) {
                // A template left with unfilled markers surfaces as SQLException, which execute
                // turns into code -1.
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex) {
            // A block-3 element of the wrong type, such as a String where the array belongs, ends
            // up here.
            throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
        
        
        // STATEMENT FOR QUERY NAME = CENCMB_GET_SUPPLIER_LIST_QUERY
        supplierListStmt = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


        

        // All three markers take the same element id, bound as a long in executeQuerys.
        supplierListStmt.setMaxRows(0);
        
    }

    /**
     * Borrows from the pool only when no connection was supplied and none is held yet; any pool
     * exception yields false with its message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String(); 

        if(!bSetConnection) {
            try {
                if(conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_UDSUM_SIMULATION_METHOD");
                }
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk       = false;
            }
        }

        return bOk;
    }


    /**
     * A supplied connection is neither freed nor cleared; only a pooled one goes back to the pool.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String(); 

        if(!bSetConnection) {
            // Free the connection only when it was taken from the pool,
            // not when it was supplied through setConnection()
            try {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_UDSUM_SIMULATION_METHOD", conndbcencom);
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk       = false;
            }

            // Cleared even when freeConnection failed, so the next openConnections borrows a new
            // connection.
            conndbcencom = null;
        }

        return bOk;
    }


    /**
     * Binds the remaining argument blocks and runs the five queries in result order, collecting
     * the pairs in a new Vector; vResultSet is replaced only after all five succeed, and on
     * failure it keeps its earlier value.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(5);
            Vector vResultSetQuery           = null;

            
            
            
            // GET_FUEL_LIST
            Vector vFuelArgument = (Vector)vArguments.get(0);
            // Each single-value block must hold exactly one entry, otherwise code 1.
            if(vFuelArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            // The one value fills all four markers, so each NVL pair compares it with itself.
            fuelListStmt.setString(1,(String)vFuelArgument.get(0));

            

            fuelListStmt.setString(2,(String)vFuelArgument.get(0));

            

            fuelListStmt.setString(3,(String)vFuelArgument.get(0));

            

            fuelListStmt.setString(4,(String)vFuelArgument.get(0));

            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_FUEL_LIST");
            vResultSetQuery.add(1,fuelListStmt.executeQuery());

            vResultSetAux.add(0,vResultSetQuery);

            // GET_FUEL_SUBTYPE_LIST
            Vector vFuelSubtypeArgument = (Vector)vArguments.get(1);
            if(vFuelSubtypeArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            fuelSubtypeListStmt.setString(1,(String)vFuelSubtypeArgument.get(0));

            

            fuelSubtypeListStmt.setString(2,(String)vFuelSubtypeArgument.get(0));

            

            fuelSubtypeListStmt.setString(3,(String)vFuelSubtypeArgument.get(0));

            

            fuelSubtypeListStmt.setString(4,(String)vFuelSubtypeArgument.get(0));

            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_FUEL_SUBTYPE_LIST");
            vResultSetQuery.add(1,fuelSubtypeListStmt.executeQuery());

            vResultSetAux.add(1,vResultSetQuery);

            // CENCMB_TABLE_TCB_QUERY
            Vector vTipoCombustibleArgument = (Vector)vArguments.get(2);
            if(vTipoCombustibleArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            tipoCombustibleStmt.setString(1,(String)vTipoCombustibleArgument.get(0));

            

            tipoCombustibleStmt.setString(2,(String)vTipoCombustibleArgument.get(0));

            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1,tipoCombustibleStmt.executeQuery());

            vResultSetAux.add(2,vResultSetQuery);

            // GET_UDSUM_SIMULATION_QUERY
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_UDSUM_SIMULATION_QUERY");
            // No binding happens here: prepare already put block 3's values into this statement's
            // SQL.
            vResultSetQuery.add(1,udSumSimulationStmt.executeQuery());

            vResultSetAux.add(3,vResultSetQuery);

            // GET_SUPPLIER_LIST_QUERY
            Vector vSupplierArgument = (Vector)vArguments.get(4);
            // Only block 4's size is checked here; block 3 was checked in prepare.
            if(vSupplierArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            // The String is parsed as a Double and truncated, so "42.9" binds as 42; a non-numeric
            // value throws NumberFormatException, reported as code -2.
            supplierListStmt.setLong(1,new Double((String)vSupplierArgument.get(0)).longValue());

            

            supplierListStmt.setLong(2,new Double((String)vSupplierArgument.get(0)).longValue());

            

            supplierListStmt.setLong(3,new Double((String)vSupplierArgument.get(0)).longValue());

            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
            vResultSetQuery.add(1,supplierListStmt.executeQuery());

            vResultSetAux.add(4,vResultSetQuery);

            vResultSet = vResultSetAux;
            
            
            return true;
            
        }
        catch(SQLException sqlex) {
            // A failed bind or query becomes code -1.
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            // Argument-count errors keep their own code instead of falling into the general branch
            // below.
            throw ex;
        }
        catch(Exception ex) {
            // Any other failure, such as a bad cast or an unparsable number, becomes code -2.
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
