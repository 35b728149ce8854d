/*
 * Runs two read-only queries on the "dbcencom" connection: fuel subtype conversion data for the
 * elements reachable from one company's element, and the currency list. init or execute supplies
 * two argument blocks. prepare checks the block count, gets a connection and prepares both
 * statements, and executeQuerys binds them and stores a [name, ResultSet] pair in slots 0 and 1
 * for getResultSet to look up by name. closeStatements closes both statements and frees the pooled
 * connection unless the caller supplied one through setConnection.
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

public class CENCMB_INIT_EXIS_CENTRALS_QUERY implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller supplies a connection; then openConnections and closeConnections no
     * longer touch conndbcencom.
     */
    private boolean bSetConnection = false;

    private PreparedStatement subtypeStatement = null;
    private PreparedStatement currencyStatement = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage,
        String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Null is ignored; otherwise any held pooled connection is freed before the caller's one takes
     * its place.
     */
    public void setConnection(Connection conn) {
        if(conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One zero per query, in result-slot order.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only valid after a successful execute fills vResultSet; an unknown name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST")) {
            return((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        }
        else if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
            return((ResultSet) ((Vector) vResultSet.get(1)).get(1));
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments given to init without closing earlier statements; SQLException becomes
     * code -1.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException {

        try {
            prepare(nBrowseMode);
            return executeQuerys();

        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode)
        throws GcqsQuerySystemException {

        try {
            // Releases previous statements and any pooled connection, so prepare fetches a fresh
            // connection.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException {
        strError = new String();

        boolean bError = false;
        // Each close has its own try so a failure does not leave the other statement open.
        try {
            if(subtypeStatement != null) subtypeStatement.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        subtypeStatement = null;

        try {
            if(currencyStatement != null) currencyStatement.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        currencyStatement = null;

        // Throws with collected messages if a close failed or if releasing the connection failed.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {

        // Exactly two argument blocks are required, one per query, or code 6 is raised before
        // connecting.
        if(vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6,
                                               "Arguments blocks and number queries do not match");
        }

        if(!openConnections())
            throw new SQLException(strError);

        // The inner hierarchical query starts at the elements of the company bound to the first
        // placeholder and, through CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs to
        // each parent, so data rows of that element and its ancestors are kept. A null
        // COD_SUBTIPO_COMBUSTIBLE matches every subtype of the fuel type, and the last two
        // placeholders form the NVL language filter.
        subtypeStatement = conndbcencom.prepareStatement(
            "SELECT   S.N_TIPO_COMBUSTIBLE ,   S.N_SUBTIPO_COMBUSTIBLE ,   D.COD_UNIDAD_CON ,   D.COD_TERM_EN_CON ,   D.N_PARAM_ENERG ,   D.N_UNIDAD_ENERG ,   D.COD_TERM_EN_EXIST ,   D.FACTOR_CONVERSION_PCI,"+
            "   D.COD_UNIDAD_EN_CON_PCI,   D.COD_TERM_EN_PCI,   S.DESCRIPCION,   S.DESC_CORTA,   "+
            "(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.N_UNIDAD_ENERG) DES_UNIDAD_ENERG,   D.COD_PARAM_ENERG_PPTO,   D.COD_UNIDAD_EN_PPTO,   "+
            "(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.COD_UNIDAD_EN_PPTO) DES_UNIDAD_ENERG_PPTO,   D.COND_TERM_EN_PPTO   "+
            "FROM   CENCMB_DATOS_NIVEL_AGR D ,   CENBDT_V_SUBTIPO_COMBUSTIBLE S ,   "+
            "(   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   "+
            "WHERE   D.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   D.COD_TIPO_COMBUSTIBLE = S.N_TIPO_COMBUSTIBLE   "+
            "AND    (    D.COD_SUBTIPO_COMBUSTIBLE IS NULL    OR    D.COD_SUBTIPO_COMBUSTIBLE = S.N_SUBTIPO_COMBUSTIBLE )   AND NVL(S.COD_IDIOMA , ? )=?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        subtypeStatement.setMaxRows(0);

        // Parameterless; lists every currency code and name.
        currencyStatement = conndbcencom.prepareStatement(
            "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        currencyStatement.setMaxRows(0);

    }

    /**
     * Fetches from the pool only without a caller-supplied connection and when none is held; any
     * exception yields false with the message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) { // Si no me dan las conexiones

            try {
                if(conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_EXIS_CENTRALS_QUERY");
                }
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees only a pooled connection, then clears the field.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) { // Si no me dan las conexiones
            try {
                if(conndbcencom != null) {
                    refPool.freeConnection("dbcencom","CENCMB_INIT_EXIS_CENTRALS_QUERY",conndbcencom);
                }
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException {
        try {

            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // Block 0 must hold exactly two values: the company code and the language code.
            if(vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The company code arrives as text, is parsed as a Double and truncated, so "15" and
            // "15.0" bind 15 and "15.9" also binds 15; non-numeric text throws
            // NumberFormatException, reported below as code -2.
            subtypeStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            // The language fills both placeholders of the NVL filter, so subtypes with a null
            // COD_IDIOMA match any language.
            subtypeStatement.setString(2, (String) vQueryArgument.get(1));
            subtypeStatement.setString(3, (String) vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST");
            vResultSetQuery.add(1, subtypeStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            Vector vQueryArgument1 = (Vector) vArguments.get(1);

            // The currency query takes no arguments, so block 1 must be empty.
            if(vQueryArgument1.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vResultSetQuery1.add(1, currencyStatement.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // Published only after both queries ran; a failure leaves the previous results in
            // place.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
