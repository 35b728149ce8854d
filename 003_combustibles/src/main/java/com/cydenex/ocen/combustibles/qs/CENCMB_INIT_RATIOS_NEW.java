/*
 * Runs six fixed read-only queries in one call and returns each open result set under its own
 * name: fuel types, fuel subtypes per type, fuels per subtype, aggregation-level data for a
 * company's element hierarchy, currencies, and consumption ratios. Arguments come in as six
 * per-query blocks, either from init or from the three-argument execute. prepare checks the block
 * count, obtains the connection and prepares all six statements. executeQuerys then binds each
 * block's values and runs the statements in order, collecting name/ResultSet pairs. The
 * statements, connection, arguments and result Vector are instance fields shared across these
 * calls, and closeStatements closes all six statements and releases a pool connection.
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

public class CENCMB_INIT_RATIOS_NEW implements IExecutorMethod {
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * True once setConnection installs a caller connection; from then on the pool is not used for
     * opening or closing, and no code here sets it back.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private PreparedStatement ps1;
    private PreparedStatement ps2;
    private PreparedStatement ps3;
    private PreparedStatement ps4;
    private PreparedStatement ps5;
    private Pool refPool;
    private Connection conndbcencom;

    public CENCMB_INIT_RATIOS_NEW() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        ps1 = null;
        ps2 = null;
        ps3 = null;
        ps4 = null;
        ps5 = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    @Override
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    @Override
	public void setConnection(Connection conn) {
        if (conn != null) {
            // Gives a pool connection back before swapping in the caller's; when a caller
            // connection is already present this step does nothing.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    @Override
	public Vector getMaxNumberOfRecords() {
        // Six zero entries, one per query, in the same order as the result blocks.
        Vector vMaxNumberOfRecords = new Vector(6);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Each name maps to a fixed block index (0 to 5) filled by executeQuerys; any other name
        // raises NameNotFoundException with code 13. vResultSet is null until an execute succeeds.
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        if (strQueryName.equals("CENCMB_GET_RATIOS_ALL"))
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    @Override
	public boolean execute() throws GcqsQuerySystemException {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }

    @Override
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    @Override
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the six statements also closes their result sets, so results from a previous
            // run cannot be read after this call. Without an installed caller connection, the
            // pooled connection is also released and then borrowed again in prepare.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
	public Vector getResults() {
        return vResultSet;
    }

    @Override
	public void closeStatements() throws SQLException {
        // Each statement is closed in its own try block, so one failure still lets the rest close;
        // every message is appended to strError and the fields are nulled either way.
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if (ps1 != null)
                ps1.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        try {
            if (ps2 != null)
                ps2.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        try {
            if (ps3 != null)
                ps3.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps3 = null;
        try {
            if (ps4 != null)
                ps4.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps4 = null;
        try {
            if (ps5 != null)
                ps5.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps5 = null;
        // If any statement failed to close, the short-circuit skips closeConnections, and strError
        // keeps the statement messages; otherwise only a release failure is reported.
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly six argument blocks, one per prepared statement, in the order ps0 to ps5.
        if (vArguments.size() != 6)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);
        // The same language value is bound to both placeholders, so rows with a null COD_IDIOMA
        // match any language. For example, with "ES" a null row gives NVL = "ES" and is kept,
        // while an "EN" row is dropped. 1007 is ResultSet.CONCUR_READ_ONLY.
        ps0 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
        ps0.setMaxRows(0);
        // The join on N_TIPO_COMBUSTIBLE pairs each subtype with its type; the four placeholders
        // all receive block 1's single value, so both views are filtered by the same language.
        ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
        ps1.setMaxRows(0);
        // Pairs each fuel with its subtype by N_SUBTIPO_COMBUSTIBLE, with the same language rule
        // applied to both views through four copies of block 2's value.
        ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
        ps2.setMaxRows(0);
        // The inner query starts from the elements of the company given by the single placeholder.
        // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL then moves each step to the element
        // whose COD_FUNCIONAL equals the previous one's parent code, climbing toward the root. If
        // company element E has parent P and P has parent R, data rows for E, P and R are
        // returned.
        ps3 = conndbcencom.prepareStatement("SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", nBrowseMode, 1007);
        ps3.setMaxRows(0);
        // No placeholders, so block 4 must be empty.
        ps4 = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, 1007);
        ps4.setMaxRows(0);
        // Also parameterless, so block 5 must be empty; the whole CENCMB_RATIOS_CONSUMO table is
        // returned.
        ps5 = conndbcencom.prepareStatement("SELECT N_RATIOS_CONSUMO , COD_CENTRAL , COD_TIPO_RATIO, FEC_RATIO, FECHA_CORTE  FROM CENCMB_RATIOS_CONSUMO", nBrowseMode, 1007);
        ps5.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try {
                // An already-held connection is reused, so the pool is asked only when none is
                // held.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_RATIOS_NEW");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // A caller-supplied connection is left open and kept; only a pool connection is freed and
        // cleared.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_RATIOS_NEW", conndbcencom);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Result blocks are added at indexes 0 to 5 in query order, which is the order
            // getResultSet relies on.
            Vector vResultSetAux = new Vector(6);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Block 0 carries one language value, used for both NVL placeholders; a wrong element
            // type fails the cast and surfaces as code -2.
            ps0.setString(1, (String) vQueryArgument.get(0));
            ps0.setString(2, (String) vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Placeholders 1 to 4 all take the single value from block 1.
            ps1.setString(1, (String) vQueryArgument1.get(0));
            ps1.setString(2, (String) vQueryArgument1.get(0));
            ps1.setString(3, (String) vQueryArgument1.get(0));
            ps1.setString(4, (String) vQueryArgument1.get(0));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_FUEL_SUBTYPE_LIST");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            Vector vQueryArgument2 = (Vector) vArguments.get(2);
            if (vQueryArgument2.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps2.setString(1, (String) vQueryArgument2.get(0));
            ps2.setString(2, (String) vQueryArgument2.get(0));
            ps2.setString(3, (String) vQueryArgument2.get(0));
            ps2.setString(4, (String) vQueryArgument2.get(0));
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);
            Vector vQueryArgument3 = (Vector) vArguments.get(3);
            if (vQueryArgument3.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Block 3 carries the company code for the START WITH filter.
            ps3.setString(1, (String) vQueryArgument3.get(0));
            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
            vResultSetQuery3.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);
            Vector vQueryArgument4 = (Vector) vArguments.get(4);
            // Blocks 4 and 5 must be empty, since their statements take no parameters.
            if (vQueryArgument4.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery4 = new Vector(2);
            vResultSetQuery4.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vResultSetQuery4.add(1, ps4.executeQuery());
            vResultSetAux.add(4, vResultSetQuery4);
            Vector vQueryArgument5 = (Vector) vArguments.get(5);
            if (vQueryArgument5.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery5 = new Vector(2);
            vResultSetQuery5.add(0, "CENCMB_GET_RATIOS_ALL");
            vResultSetQuery5.add(1, ps5.executeQuery());
            vResultSetAux.add(5, vResultSetQuery5);
            // Published only after all six queries ran, so a failure in any one leaves the
            // previous result Vector unchanged, although queries already run in this call keep
            // their result sets open.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
