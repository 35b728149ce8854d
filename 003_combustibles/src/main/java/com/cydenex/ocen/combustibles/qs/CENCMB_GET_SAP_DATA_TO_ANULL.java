/*
 * Runs one fixed three-part UNION ALL query against CENCMB_ENVIOS_SISTEMA_ECON_DET for a list of
 * send numbers and hands back the open ResultSet through the IExecutorMethod contract. A caller
 * stores the method name and argument blocks with init, or passes them to execute. Execute calls
 * prepare to check the single nine-element block, open or reuse a connection and build the
 * statement, then executeQuerys to run it and store the ResultSet under the name
 * CENCMB_GET_SAP_DATA_TO_ANULL_QUERY. getResultSet and getResults read that stored result, so they
 * need a prior successful execute. The connection comes from the pool unless setConnection
 * supplied one, and closeStatements releases the statement and any pool-owned connection.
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
 * Keeps its statement, connection and result in instance fields, and each execute replaces the
 * stored statement and result.
 */
public class CENCMB_GET_SAP_DATA_TO_ANULL implements IExecutorMethod {

    /**
     * Collects error text for the last connection open, connection release or statement close; it
     * is reset to empty at the start of each and becomes the message of the SQLException thrown by
     * prepare or closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Vector of argument blocks, one per query; prepare requires exactly one block, itself a
     * Vector of nine values.
     */
    private Vector vArguments = null;
    /**
     * Set only by executeQuerys, to a one-element Vector holding a Vector of [query name,
     * ResultSet]; null until the first successful execute.
     */
    private Vector vResultSet = null;

    /**
     * True once setConnection received a connection; from then on openConnections and
     * closeConnections leave conndbcencom untouched, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;

    private Pool refPool = Pool.getInstance();
    /**
     * Either the caller's connection or one borrowed from the pool under the name dbcencom; null
     * when no pool connection is held.
     */
    private Connection conndbcencom = null;

    public CENCMB_GET_SAP_DATA_TO_ANULL() {
    }

    /**
     * Only stores the method name and argument blocks; the user, profile and locale parameters are
     * not kept, and nothing is validated until execute.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Releases any pool connection held so far while bSetConnection is still false, so
            // switching to the caller's connection does not keep the borrowed one; a null argument
            // changes nothing.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Always returns a one-element Vector holding 0, matching setMaxRows(0) in prepare, which
     * under JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Only the one query name is recognised; any other name raises NameNotFoundException with code
     * 13. The ResultSet is element 1 of the first block in vResultSet, so a successful execute
     * must have run first.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_SAP_DATA_TO_ANULL_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Uses the method name and arguments stored by init, with a forward-only browse mode.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * A GcqsQuerySystemException passes through unchanged; an SQLException from prepare, such as a
     * failed connection open, is wrapped with code -1 and its text.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Same as the three-argument form with a forward-only browse mode.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first drops the previous statement, which under JDBC also closes its
            // ResultSet, and returns a pool-owned connection, so prepare below borrows a fresh
            // one; results from an earlier call cannot be read after this.
            closeStatements();

            // The new name and arguments replace those from init and stay in effect for later
            // calls to execute(int).
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the field built by executeQuerys itself; null before the first successful execute.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Resets strError, closes the statement, then returns a pool-owned connection; any failure
     * surfaces as one SQLException whose message is the collected error text.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        // prepared statement

        try {
            if (preparedStatement != null)
                preparedStatement.close();
        } catch (SQLException sqlex) {
            // Records message, vendor error code and SQLState so the thrown SQLException carries
            // all three.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try the same statement again.
        // The && below short-circuits, so the connection is returned to the pool only when the
        // statement closed without error.
        preparedStatement = null;

        // close connections
        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted because the method runs exactly one query; zero
        // or two blocks fail with code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        // openConnections leaves its reason in strError; execute turns this SQLException into a
        // GcqsQuerySystemException with code -1.
        if (!openConnections())
            throw new SQLException(strError);

        // Inputs by position as used below: 0 and 1 feed the first branch, 2 and 3 the second, 4
        // every COD_IDIOMA comparison, 5 the switch of the third branch, 6 the String[] of send
        // numbers, 7 the third branch's type and 8 the N_RATIOS_CONSUMO filter.
        Vector vQueryArgument = (Vector) vArguments.get(0);

        // Nine inputs are required even though not every one feeds every branch; any other count
        // fails with code 1.
        if (vQueryArgument.size() != 9)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

        // Set before each cast so that a ClassCastException is reported as code 11 when a String[]
        // was expected or 12 when a String was.
        boolean bArrayExpected = false;
        try {
            // One slot per '?' in strQuery, in textual order; a String[] slot later stands for a
            // whole IN list.
            Object[] aArguments = new Object[37];

            // The first two branches return rows of a source type (input 1, then input 3) whose
            // send number is in the list and whose CIERRE_MENSUAL and RATIO_CONSUMO are set, but
            // drop a row when a row with the same N_ENTIDAD and the target type (input 0, then
            // input 2) has a later FECHA_HORA_ENVIO_TS; the target type is reported as
            // COD_TIPO_DOCUMENTO. ROWNUM = 1 keeps that scalar subquery to one row. The third
            // branch returns, per send number, rows at the highest N_RATIOS_CONSUMO and latest
            // timestamp, setting SIGNO to '-' where null and null otherwise.
            String strQuery = (

                    "select" + "   (select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES"
                            + "   WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ? ) AND CODIGO = ? ) as DES_TIPO_DOCUMENTO,"
                            + "   (select CENBDT_V_UD_MEDIDA_INTERF_SAP.DESCRIPCION from" + "   "
                            + "CENBDT_V_UD_MEDIDA_INTERF_SAP where" + "   "
                            + "(NVL(CENBDT_V_UD_MEDIDA_INTERF_SAP.COD_IDIOMA, ? ) = ? ) AND"
                            + "   CENBDT_V_UD_MEDIDA_INTERF_SAP.CODIGO = DATOS.COD_UNIDAD ) as UNIDAD,"
                            + "   DATOS.N_ENVIO_SISTEMA_ECONOMICO," + "   ? as COD_TIPO_DOCUMENTO," + "   DATOS.N_ENTIDAD,"
                            + "   DATOS.COD_TIPO_REGUL," + "   DATOS.TIPO_MOVIMIENTO," + "   DATOS.CIERRE_MENSUAL,"
                            + "   DATOS.RATIO_CONSUMO," + "   DATOS.N_UNIDAD_SUMIN," + "   DATOS.N_CONCEPTOS_MARCO,"
                            + "   DATOS.N_RATIOS_CONSUMO," + "   DATOS.COD_PROVEEDOR_EXT," + "   DATOS.REFERENCIA,"
                            + "   DATOS.IMPORTE," + "   DATOS.IMPORTE_DOC," + "   DATOS.DS_MONEDA_DOC,"
                            + "   DATOS.COD_TIPO_COMBUSTIBLE," + "   DATOS.COD_SUBTIPO_COMBUSTIBLE,"
                            + "   DATOS.N_COMBUSTIBLE," + "   DATOS.CIF_PROVEEDOR," + "   DATOS.TIPO_CAMBIO,"
                            + "   DATOS.NATURALEZA_DAF," + "   DATOS.FEC_EMISION," + "   DATOS.SIGNO,"
                            + "   DATOS.CANTIDAD," + "   DATOS.COD_UNIDAD," + "   DATOS.COD_CENTRO,"
                            + "   DATOS.COD_CONCEPTO," + "   DATOS.COD_MATERIAL," + "   DATOS.DS_MONEDA,"
                            + "   DATOS.TEXTO," + "   1 as FLAG_ENVIADO" + "   FROM" + "   (SELECT" + "   DET.*, "
                            + "   (select DET2.N_ENVIO_SISTEMA_ECONOMICO" + "   \tfrom" + "   \tCENCMB_ENVIOS_SISTEMA_ECON_DET DET2"
                            + "   \twhere" + "   \tDET2.N_ENVIO_SISTEMA_ECONOMICO IN ( ? ) AND" + "   \tDET2.N_ENTIDAD = DET.N_ENTIDAD AND"
                            + "   \tDET2.COD_TIPO_DOCUMENTO = ? AND " + "   \tDET2.FECHA_HORA_ENVIO_TS > DET.FECHA_HORA_ENVIO_TS AND ROWNUM = 1) AS ID_ANULACION"
                            + "   FROM" + "   CENCMB_ENVIOS_SISTEMA_ECON_DET DET" + "   where"
                            + "   DET.N_ENVIO_SISTEMA_ECONOMICO IN ( ? ) AND"
                            + "   DET.CIERRE_MENSUAL IS NOT NULL AND DET.RATIO_CONSUMO IS NOT NULL AND"
                            + "   ((? = 0) OR (? <>0 AND DET.N_RATIOS_CONSUMO = ? )) AND"
                            + "   DET.COD_TIPO_DOCUMENTO = ? ) DATOS" + "   where DATOS.ID_ANULACION IS NULL"

                            + "   UNION ALL"

                            + "   select" + "   (select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES"
                            + "   WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ? ) AND CODIGO = ? ) as DES_TIPO_DOCUMENTO,"
                            + "   (select CENBDT_V_UD_MEDIDA_INTERF_SAP.DESCRIPCION from" + "   "
                            + "CENBDT_V_UD_MEDIDA_INTERF_SAP where" + "   "
                            + "(NVL(CENBDT_V_UD_MEDIDA_INTERF_SAP.COD_IDIOMA, ? ) = ? ) AND"
                            + "   CENBDT_V_UD_MEDIDA_INTERF_SAP.CODIGO = DATOS.COD_UNIDAD ) as UNIDAD,"
                            + "   DATOS.N_ENVIO_SISTEMA_ECONOMICO," + "   ? as COD_TIPO_DOCUMENTO," + "   DATOS.N_ENTIDAD,"
                            + "   DATOS.COD_TIPO_REGUL," + "   DATOS.TIPO_MOVIMIENTO," + "   DATOS.CIERRE_MENSUAL,"
                            + "   DATOS.RATIO_CONSUMO," + "   DATOS.N_UNIDAD_SUMIN," + "   DATOS.N_CONCEPTOS_MARCO,"
                            + "   DATOS.N_RATIOS_CONSUMO," + "   DATOS.COD_PROVEEDOR_EXT," + "   DATOS.REFERENCIA,"
                            + "   DATOS.IMPORTE," + "   DATOS.IMPORTE_DOC," + "   DATOS.DS_MONEDA_DOC,"
                            + "   DATOS.COD_TIPO_COMBUSTIBLE," + "   DATOS.COD_SUBTIPO_COMBUSTIBLE,"
                            + "   DATOS.N_COMBUSTIBLE," + "   DATOS.CIF_PROVEEDOR," + "   DATOS.TIPO_CAMBIO,"
                            + "   DATOS.NATURALEZA_DAF," + "   DATOS.FEC_EMISION," + "   DATOS.SIGNO,"
                            + "   DATOS.CANTIDAD," + "   DATOS.COD_UNIDAD," + "   DATOS.COD_CENTRO,"
                            + "   DATOS.COD_CONCEPTO," + "   DATOS.COD_MATERIAL," + "   DATOS.DS_MONEDA,"
                            + "   DATOS.TEXTO," + "   1 as FLAG_ENVIADO" + "   FROM" + "   (SELECT" + "   DET.*, "
                            + "   (select DET2.N_ENVIO_SISTEMA_ECONOMICO" + "   \tfrom" + "   \tCENCMB_ENVIOS_SISTEMA_ECON_DET DET2"
                            + "   \twhere" + "   \tDET2.N_ENVIO_SISTEMA_ECONOMICO IN ( ? ) AND" + "   \tDET2.N_ENTIDAD = DET.N_ENTIDAD AND"
                            + "   \tDET2.COD_TIPO_DOCUMENTO = ? AND " + "   \tDET2.FECHA_HORA_ENVIO_TS > DET.FECHA_HORA_ENVIO_TS AND ROWNUM = 1) AS ID_ANULACION"
                            + "   FROM" + "   CENCMB_ENVIOS_SISTEMA_ECON_DET DET" + "   where"
                            + "   DET.N_ENVIO_SISTEMA_ECONOMICO IN ( ? ) AND"
                            + "   DET.CIERRE_MENSUAL IS NOT NULL AND DET.RATIO_CONSUMO IS NOT NULL AND"
                            + "   ((? = 0) OR (? <>0 AND DET.N_RATIOS_CONSUMO = ? )) AND"
                            + "   DET.COD_TIPO_DOCUMENTO = ? ) DATOS" + "   where DATOS.ID_ANULACION IS NULL"

                            + "   UNION ALL"

                            + "   select" + "   (select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES"
                            + "   WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ? ) AND CODIGO = ? ) as DES_TIPO_DOCUMENTO,"
                            + "   (select CENBDT_V_UD_MEDIDA_INTERF_SAP.DESCRIPCION from" + "   "
                            + "CENBDT_V_UD_MEDIDA_INTERF_SAP where" + "   "
                            + "(NVL(CENBDT_V_UD_MEDIDA_INTERF_SAP.COD_IDIOMA, ? ) = ? ) AND"
                            + "   CENBDT_V_UD_MEDIDA_INTERF_SAP.CODIGO = DET.COD_UNIDAD ) as UNIDAD,"
                            + "   DET.N_ENVIO_SISTEMA_ECONOMICO," + "   DET.COD_TIPO_DOCUMENTO," + "   DET.N_ENTIDAD,"
                            + "   DET.COD_TIPO_REGUL," + "   DET.TIPO_MOVIMIENTO," + "   DET.CIERRE_MENSUAL,"
                            + "   DET.RATIO_CONSUMO," + "   DET.N_UNIDAD_SUMIN," + "   DET.N_CONCEPTOS_MARCO,"
                            + "   DET.N_RATIOS_CONSUMO," + "   DET.COD_PROVEEDOR_EXT," + "   DET.REFERENCIA,"
                            + "   DET.IMPORTE," + "   DET.IMPORTE_DOC," + "   DET.DS_MONEDA_DOC,"
                            + "   DET.COD_TIPO_COMBUSTIBLE," + "   DET.COD_SUBTIPO_COMBUSTIBLE,"
                            + "   DET.N_COMBUSTIBLE," + "   DET.CIF_PROVEEDOR," + "   DET.TIPO_CAMBIO,"
                            + "   DET.NATURALEZA_DAF," + "   DET.FEC_EMISION,"
                            + "   DECODE(DET.SIGNO, NULL, '-', NULL) AS SIGNO," + "   DET.CANTIDAD," + "   DET.COD_UNIDAD,"
                            + "   DET.COD_CENTRO," + "   DET.COD_CONCEPTO," + "   DET.COD_MATERIAL," + "   DET.DS_MONEDA,"
                            + "   DET.TEXTO," + "   1 as FLAG_ENVIADO" + "   from" + "   CENCMB_ENVIOS_SISTEMA_ECON_DET DET"
                            + "   where" + "   ? = 1 AND" + "   DET.N_ENVIO_SISTEMA_ECONOMICO IN ( ? ) AND"
                            + "   DET.CIERRE_MENSUAL IS NOT NULL AND DET.RATIO_CONSUMO IS NOT NULL AND"
                            + "   DET.N_RATIOS_CONSUMO = (SELECT MAX(DET1.N_RATIOS_CONSUMO) FROM CENCMB_ENVIOS_SISTEMA_ECON_DET DET1 WHERE DET1.N_ENVIO_SISTEMA_ECONOMICO = DET.N_ENVIO_SISTEMA_ECONOMICO)"
                            + "   AND" + "   DET.FECHA_HORA_ENVIO_TS = (SELECT MAX(DET2.FECHA_HORA_ENVIO_TS) FROM CENCMB_ENVIOS_SISTEMA_ECON_DET DET2 WHERE"
                            + "   \t\t\t\t\t\t DET2.N_ENVIO_SISTEMA_ECONOMICO = DET.N_ENVIO_SISTEMA_ECONOMICO AND DET2.N_RATIOS_CONSUMO = "
                            + "(SELECT MAX(DET1.N_RATIOS_CONSUMO) FROM CENCMB_ENVIOS_SISTEMA_ECON_DET DET1 WHERE DET1.N_ENVIO_SISTEMA_ECONOMICO = DET.N_ENVIO_SISTEMA_ECONOMICO))"
                            + "   AND" + "   DET.COD_TIPO_DOCUMENTO = ?" + "   AND ((? = 0) OR (? <>0 AND DET.N_RATIOS_CONSUMO = ? ))");

            // Slots 0 to 12 fill the first branch: 0, 1, 3 and 4 the COD_IDIOMA comparisons, 2, 5
            // and 7 the target type, 6 and 8 the send-number lists of the inner and outer query, 9
            // to 11 the ratio filter and 12 the source type.
            bArrayExpected = false;
            aArguments[0] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[1] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[2] = (String) vQueryArgument.get(0);
            bArrayExpected = false;
            aArguments[3] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[4] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[5] = (String) vQueryArgument.get(0);
            // The emptiness check is repeated before each list slot; an empty list would expand to
            // "IN (  )" with no markers, so it fails early with code 19.
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            aArguments[6] = (String[]) vQueryArgument.get(6);
            bArrayExpected = false;
            aArguments[7] = (String) vQueryArgument.get(0);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            aArguments[8] = (String[]) vQueryArgument.get(6);
            bArrayExpected = false;
            // Input 8 fills all three markers of ((? = 0) OR (? <>0 AND N_RATIOS_CONSUMO = ?)): a
            // value equal to 0 turns the ratio filter off, while 5 keeps only rows whose
            // N_RATIOS_CONSUMO is 5.
            aArguments[9] = (String) vQueryArgument.get(8);
            bArrayExpected = false;
            aArguments[10] = (String) vQueryArgument.get(8);
            bArrayExpected = false;
            aArguments[11] = (String) vQueryArgument.get(8);
            bArrayExpected = false;
            // Source document type for the first branch's outer filter on DET.COD_TIPO_DOCUMENTO.
            aArguments[12] = (String) vQueryArgument.get(1);
            // Slots 13 to 25 repeat the first branch's layout for the second, with input 2 as
            // target type and input 3 as source type.
            bArrayExpected = false;
            aArguments[13] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[14] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[15] = (String) vQueryArgument.get(2);
            bArrayExpected = false;
            aArguments[16] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[17] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[18] = (String) vQueryArgument.get(2);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            aArguments[19] = (String[]) vQueryArgument.get(6);
            bArrayExpected = false;
            aArguments[20] = (String) vQueryArgument.get(2);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            aArguments[21] = (String[]) vQueryArgument.get(6);
            bArrayExpected = false;
            aArguments[22] = (String) vQueryArgument.get(8);
            bArrayExpected = false;
            aArguments[23] = (String) vQueryArgument.get(8);
            bArrayExpected = false;
            aArguments[24] = (String) vQueryArgument.get(8);
            bArrayExpected = false;
            aArguments[25] = (String) vQueryArgument.get(3);
            // Slots 26 to 36 fill the third branch: input 7 serves both as the description code
            // and as the DET.COD_TIPO_DOCUMENTO filter, and there is no inner send-number list, so
            // it has eleven markers instead of thirteen.
            bArrayExpected = false;
            aArguments[26] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[27] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[28] = (String) vQueryArgument.get(7);
            bArrayExpected = false;
            aArguments[29] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            aArguments[30] = (String) vQueryArgument.get(4);
            bArrayExpected = false;
            // Input 5 is compared with 1; a value not equal to 1 makes the third branch return no
            // rows.
            aArguments[31] = (String) vQueryArgument.get(5);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            aArguments[32] = (String[]) vQueryArgument.get(6);
            bArrayExpected = false;
            aArguments[33] = (String) vQueryArgument.get(7);
            bArrayExpected = false;
            aArguments[34] = (String) vQueryArgument.get(8);
            bArrayExpected = false;
            aArguments[35] = (String) vQueryArgument.get(8);
            bArrayExpected = false;
            aArguments[36] = (String) vQueryArgument.get(8);

            // Expansion must happen before prepareStatement, since the number of markers in the
            // SQL text depends on the list length.
            preparedStatement = conndbcencom
                    .prepareStatement(expandPlaceholders(strQuery, aArguments));
            // Zero lifts any JDBC row limit on the statement.
            preparedStatement.setMaxRows(0);
            // bindArguments walks aArguments in the same order as expandPlaceholders, so positions
            // line up: with a three-element list in slot 6, that slot takes markers 7 to 9 and
            // slot 7 takes marker 10.
            bindArguments(preparedStatement, aArguments);
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),
                    ((bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
        }
    }

    /**
     * Copies the query character by character and counts each '?'; when the argument for that '?'
     * is a String[] of length n, it writes n markers joined by ", " instead. Every '?' in the text
     * is counted, so the text must hold exactly as many '?' as aArguments has slots and no other
     * '?'.
     */
    private static String expandPlaceholders(String strQuery, Object[] aArguments) {
        StringBuffer sbQuery = new StringBuffer(strQuery.length());
        int nArgument = 0;
        for (int i = 0; i < strQuery.length(); i++) {
            char c = strQuery.charAt(i);
            // Example: a list of 3 turns "IN ( ? )" into "IN ( ?, ?, ? )"; a String slot keeps its
            // single '?'.
            if (c == '?' && aArguments[nArgument] instanceof String[]) {
                int nLength = ((String[]) aArguments[nArgument]).length;
                for (int j = 0; j < nLength; j++)
                    sbQuery.append(j == 0 ? "?" : ", ?");
            } else
                sbQuery.append(c);
            // The counter advances after the check, so it always points at the slot for the
            // current '?'.
            if (c == '?')
                nArgument++;
        }
        return sbQuery.toString();
    }

    /**
     * Parameter indexes are 1-based and advance once per String and once per list element; with
     * five list slots and a list of n send numbers that gives 32 + 5n binds, so 37 for one number
     * and 47 for three.
     */
    private static void bindArguments(PreparedStatement ps, Object[] aArguments) throws SQLException {
        int nIndex = 1;
        for (int i = 0; i < aArguments.length; i++) {
            // Every value is bound with setString, so numeric comparisons such as ? = 0 also
            // receive text.
            if (aArguments[i] instanceof String[]) {
                String[] aValues = (String[]) aArguments[i];
                for (int j = 0; j < aValues.length; j++)
                    ps.setString(nIndex++, aValues[j]);
            } else
                ps.setString(nIndex++, (String) aArguments[i]);
        }
    }

    /**
     * Borrows a pool connection only when none was supplied and none is held, so repeated prepares
     * reuse the open one; a failure returns false with the message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_DATA_TO_ANULL");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns the pool connection under the same name and tag used when borrowing it; a supplied
     * connection is never released here.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_DATA_TO_ANULL", conndbcencom);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeConnection failed, so openConnections will borrow a new one next
            // time.
            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Wraps the ResultSet as [name, ResultSet] inside a one-element Vector, the shape getResultSet
     * reads with get(0) then get(1).
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_SAP_DATA_TO_ANULL_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous result in place.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
