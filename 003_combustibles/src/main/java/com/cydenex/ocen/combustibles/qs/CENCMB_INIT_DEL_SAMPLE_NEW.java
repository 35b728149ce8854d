/*
 * Runs a fixed batch of fifteen read-only queries against the "dbcencom" database and hands back
 * their open result sets, each paired with its query name. A caller sets it up with init, and
 * optionally setConnection, then calls an execute overload. Each execute closes the previous
 * statements, checks that fifteen argument blocks were supplied, obtains a connection, prepares
 * all fifteen statements in prepare, and binds and runs them in executeQuerys. Results live in
 * vResultSet as fifteen two-element Vectors, read through getResults or getResultSet. Statements,
 * connection and error text are shared instance state, so result sets stay usable only until the
 * next execute or closeStatements.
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
 * The slot order 0 to 14 (EEN, EEX, EJA, LMU, MEN, PEN, SCB, TAL, TAN, TCB, TMO, TMU, fuel list,
 * delivery, parameter list) is shared by the argument blocks, getMaxNumberOfRecords, getResultSet
 * and executeQuerys, so adding or reordering a query means changing all four in step.
 */
public class  CENCMB_INIT_DEL_SAMPLE_NEW implements IExecutorMethod {

    /**
     * Diagnostic text for the last failure. closeStatements, openConnections and closeConnections
     * each reset it to an empty string. Each recorded failure then appends one CR LF-terminated
     * line, and the text becomes the message of the SQLException thrown afterwards.
     */
    private String strError = null;

    private String strMethodName= null;

    /**
     * Expected to hold exactly fifteen Vectors, one per query slot, each holding the String values
     * for that query. prepare rejects any other outer size with code 6, and executeQuerys checks
     * the size of each inner Vector.
     */
    private Vector vArguments = null;

    /**
     * Null until the first executeQuerys completes. It is replaced only after all fifteen queries
     * succeed, so a failed run leaves the previous Vector in place, even though closeStatements
     * has already closed the statements that produced it.
     */
    private Vector vResultSet = null;

    /**
     * Becomes true once setConnection receives a non-null connection and is never reset. While it
     * is true, openConnections and closeConnections skip the pool entirely, so the caller opens
     * and closes that connection.
     */
    private boolean bSetConnection = false;

    private String strLanguageUser = null;

    /**
     * One statement per query slot, each created in prepare on conndbcencom and closed and nulled
     * in closeStatements. Under JDBC, closing a statement also closes the ResultSet it produced,
     * which is why results stop being usable at the next execute.
     */
    private PreparedStatement psEen = null;

    private PreparedStatement psEex = null;

    private PreparedStatement psEja = null;

    private PreparedStatement psLmu = null;

    private PreparedStatement psMen = null;

    private PreparedStatement psPen = null;

    private PreparedStatement psScb = null;

    private PreparedStatement psTal = null;

    private PreparedStatement psTan = null;

    private PreparedStatement psTcb = null;

    private PreparedStatement psTmo = null;

    private PreparedStatement psTmu = null;

    private PreparedStatement psFuelList = null;

    private PreparedStatement psDelDelivery = null;

    private PreparedStatement psParameterList = null;

    /**
     * The pool is obtained when the object is built and is used only while no connection has been
     * supplied through setConnection.
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Either a connection borrowed from the pool in openConnections and returned in
     * closeConnections, or one supplied by the caller through setConnection. Every statement is
     * prepared on it.
     */
    private Connection conndbcencom = null;

    public CENCMB_INIT_DEL_SAMPLE_NEW() {
    }

    /**
     * Only stores state: the method name, the argument blocks and the upper-cased language.
     * Nothing is opened or prepared here, and the user, profile and country parameters are not
     * kept.
     */
    public void init(
        String strMethod,
        Vector vArgumentValues,
        long lUserId,
        String strUserName,
        long lProfileId,
        String strLanguage,
        String strCountry
    ) {
        this.strMethodName = strMethod;
        // A null language throws NullPointerException here. The conversion follows the JVM default
        // locale, so for example "es" becomes "ES", the value later bound into the language
        // filters.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments=vArgumentValues;
    }

    /**
     * A null connection is ignored. For a non-null one, any pooled connection still held is
     * returned first, then the given connection is adopted. Statements already prepared on the old
     * connection are not closed here; the next closeStatements closes them.
     */
    public void setConnection(Connection conn){
        if (conn!=null) {
            // This has to run before bSetConnection is set, because afterwards closeConnections no
            // longer frees a pooled connection. When setConnection is called a second time it
            // frees nothing, and the earlier supplied connection is simply replaced.
            closeConnections();
            this.conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns fifteen Integer zeros, one per query slot in the same order as getResultSet. prepare
     * also calls setMaxRows(0) on every statement, which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        // The capacity of 15 and the explicit indexes keep each position aligned with the slot
        // numbers used elsewhere.
        Vector vMaxNumberOfRecords = new Vector(15);        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        vMaxNumberOfRecords.add(7, new Integer(0));
        vMaxNumberOfRecords.add(8, new Integer(0));
        vMaxNumberOfRecords.add(9, new Integer(0));
        vMaxNumberOfRecords.add(10, new Integer(0));
        vMaxNumberOfRecords.add(11, new Integer(0));
        vMaxNumberOfRecords.add(12, new Integer(0));
        vMaxNumberOfRecords.add(13, new Integer(0));
        vMaxNumberOfRecords.add(14, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed slot in vResultSet and returns element 1 of that slot's
     * pair; an unknown name throws NameNotFoundException with code 13. Before a successful
     * execute, vResultSet is null, so even a known name fails with NullPointerException. The
     * ResultSet returned is the live one also reachable through getResults.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_TABLE_EEN_QUERY")){            return (ResultSet)((Vector)vResultSet.get(0)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_EEX_QUERY")){            return (ResultSet)((Vector)vResultSet.get(1)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_EJA_QUERY")){            return (ResultSet)((Vector)vResultSet.get(2)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_LMU_QUERY")){            return (ResultSet)((Vector)vResultSet.get(3)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY")){            return (ResultSet)((Vector)vResultSet.get(4)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_PEN_QUERY")){            return (ResultSet)((Vector)vResultSet.get(5)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")){            return (ResultSet)((Vector)vResultSet.get(6)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_TAL_QUERY")){            return (ResultSet)((Vector)vResultSet.get(7)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_TAN_QUERY")){            return (ResultSet)((Vector)vResultSet.get(8)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")){            return (ResultSet)((Vector)vResultSet.get(9)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_TMO_QUERY")){            return (ResultSet)((Vector)vResultSet.get(10)).get(1);        }
        if(strQueryName.equals("CENCMB_TABLE_TMU_QUERY")){            return (ResultSet)((Vector)vResultSet.get(11)).get(1);        }
        // The match is exact and case-sensitive, so callers must pass these names character for
        // character as they are written here and in executeQuerys.
        if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")){            return (ResultSet)((Vector)vResultSet.get(12)).get(1);        }
        if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUERY")){            return (ResultSet)((Vector)vResultSet.get(13)).get(1);        }
        if(strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY")){            return (ResultSet)((Vector)vResultSet.get(14)).get(1);        }
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Reruns the batch with the stored method name and arguments, using forward-only result sets.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs closeStatements, prepare and executeQuerys in that order. In pooled mode, closing first
     * hands back the previous connection, so prepare works on a freshly borrowed one. nBrowseMode
     * becomes the result set type of every statement; for example,
     * ResultSet.TYPE_SCROLL_INSENSITIVE allows scrolling. An SQLException from closing or
     * preparing becomes GcqsQuerySystemException with code -1 and the exception text.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            //Se cierran los Statements abiertos
            this.closeStatements();
            //Se prepara todo para ejecutar las consultas
            prepare(nBrowseMode);
            //Se ejecutan las consultas
            return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so that code 6 from prepare and codes 1, -1 and -2 from
            // executeQuerys reach the caller as raised.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
	}

    /**
     * Same as the three-argument form, with forward-only result sets.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Replaces the stored method name and argument blocks before preparing, so later calls to the
     * no-argument execute reuse these arguments. The replacement happens only after
     * closeStatements returns; if closing throws, the previous arguments remain.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            //Se cierran los Statements abiertos
            this.closeStatements();
            //Se guarda el nuevo metodo
            this.strMethodName = strMethod;
            //Se guardan los nuevos argumentos
            this.vArguments = vArgumentsParam;
            //Se prepara todo para ejecutar las consultas
            prepare(nBrowseMode);
            //Se ejecutan las consultas
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the live Vector of fifteen name/ResultSet pairs that executeQuerys built, or null
     * before the first successful run.
     */
    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Closes the fifteen statements independently: a failure on one is recorded and does not stop
     * the others. After the statements, it hands back the pooled connection through
     * closeConnections and throws SQLException if a failure was recorded. When nothing is open,
     * every null field is skipped and only the connection step can fail.
     */
    public void closeStatements() throws SQLException {
        // Starts empty so that only the failures of this call are reported.
        this.strError= new String();
        boolean bError = false;
        try {
            if (psEen != null) {
                psEen.close();
            }
        } catch (SQLException sqlex) {
            // Each failure adds the message, the vendor error code and the SQLState as one line,
            // so several failures appear as several lines.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled outside the try, so the field is cleared even when close throws, and a later
        // prepare always creates a new statement.
        psEen = null;
        try {
            if (psEex != null) {
                psEex.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psEex = null;
        try {
            if (psEja != null) {
                psEja.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psEja = null;
        try {
            if (psLmu != null) {
                psLmu.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psLmu = null;
        try {
            if (psMen != null) {
                psMen.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psMen = null;
        try {
            if (psPen != null) {
                psPen.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPen = null;
        try {
            if (psScb != null) {
                psScb.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psScb = null;
        try {
            if (psTal != null) {
                psTal.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTal = null;
        try {
            if (psTan != null) {
                psTan.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTan = null;
        try {
            if (psTcb != null) {
                psTcb.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTcb = null;
        try {
            if (psTmo != null) {
                psTmo.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTmo = null;
        try {
            if (psTmu != null) {
                psTmu.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTmu = null;
        try {
            if (psFuelList != null) {
                psFuelList.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psFuelList = null;
        try {
            if (psDelDelivery != null) {
                psDelDelivery.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDelDelivery = null;
        try {
            if (psParameterList != null) {
                psParameterList.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psParameterList = null;

        // closeConnections is evaluated only when bError is false, because || stops at the first
        // true operand.
        if (bError || !closeConnections()) {
            // The message is strError: the statement close messages when any close failed,
            // otherwise the pool release message. Through execute it arrives wrapped with code -1.
            throw new SQLException(strError);
        }
    }

    // Metodos privados
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Se valida la cantidad de argumentos
        if (this.vArguments.size() != 15)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        // Se abren las conexiones
        if (!openConnections()) {
            // openConnections returns false only when borrowing from the pool threw, and its
            // message is in strError. The size check against fifteen runs before this point, so a
            // malformed argument Vector never borrows a connection.
            throw new SQLException(strError);
        }

        // Se prepara el statement psEen
        String sQueryToken0 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EEN ORDER BY ORDEN";
        // Every query text passes through replaceLanguage, so any LAN_i18N token becomes the
        // upper-cased user language before preparing. Text without the token comes back unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
    
        // Each statement uses the caller's browse mode as its result set type, with read-only
        // concurrency. The CODIGO/DESCRIPCION lookups in slots 0 to 3, 5, 7, 8, 10 and 11 take no
        // parameters. EEN and TAL are ordered by ORDEN; the others come back in whatever order the
        // database returns.
        psEen = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // setMaxRows(0) means no row limit, matching the 0 that getMaxNumberOfRecords reports for
        // each slot.
        psEen.setMaxRows(0);

        // Se prepara el statement psEex
        String sQueryToken1 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EEX";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);
    
        psEex = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psEex.setMaxRows(0);

        // Se prepara el statement psEja
        String sQueryToken2 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EJA";
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", this.strLanguageUser);
    
        psEja = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psEja.setMaxRows(0);

        // Se prepara el statement psLmu
        String sQueryToken3 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_LMU";
        sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", this.strLanguageUser);
    
        psLmu = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psLmu.setMaxRows(0);

        // Se prepara el statement psMen
        String sQueryToken4 = "SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_MEN.CODIGO,   CENBDT_V_MEN.DESCRIPCION,   CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   FROM   CENBDT_V_MEN,   CENCMB_SUBTIPO_MED_ENT,   CENBDT_SUBTIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   AND   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   AND   NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
        // The MEN query has three placeholders: the company code, then the language twice. Its
        // inline view starts from the elements of that company and follows CONNECT BY PRIOR
        // COD_FUNCIONAL_PADRE = COD_FUNCIONAL. Each step moves to the element whose COD_FUNCIONAL
        // equals the previous row's parent code, collecting the company element and all its
        // ancestors. Only subtype rows attached to one of those elements are returned.
        sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", this.strLanguageUser);
    
        // Both sides of NVL(CENBDT_V_MEN.COD_IDIOMA, ?) = ? get the same language. With ES, a row
        // passes when its COD_IDIOMA is ES or null, and is dropped for any other language.
        psMen = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psMen.setMaxRows(0);

        // Se prepara el statement psPen
        String sQueryToken5 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PEN";
        sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", this.strLanguageUser);
    
        psPen = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psPen.setMaxRows(0);

        // Se prepara el statement psScb
        String sQueryToken6 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", this.strLanguageUser);
    
        // Both placeholders take the single value of argument block 6 and apply the same
        // null-or-equal language rule. DESCRIPCION comes back under the alias DESC_SUBTIPO.
        psScb = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psScb.setMaxRows(0);

        // Se prepara el statement psTal
        String sQueryToken7 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAL ORDER BY ORDEN";
        sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", this.strLanguageUser);
    
        psTal = conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTal.setMaxRows(0);

        // Se prepara el statement psTan
        String sQueryToken8 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAN";
        sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", this.strLanguageUser);
    
        psTan = conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTan.setMaxRows(0);

        // Se prepara el statement psTcb
        String sQueryToken9 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", this.strLanguageUser);
    
        // Both placeholders take the single value of argument block 9 with the null-or-equal
        // language rule. There is no ORDER BY, so the database decides the row order.
        psTcb = conndbcencom.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTcb.setMaxRows(0);

        // Se prepara el statement psTmo
        String sQueryToken10 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMO";
        sQueryToken10 = replaceLanguage(sQueryToken10, "LAN_i18N", this.strLanguageUser);
    
        psTmo = conndbcencom.prepareStatement(sQueryToken10, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTmo.setMaxRows(0);

        // Se prepara el statement psTmu
        String sQueryToken11 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMU";
        sQueryToken11 = replaceLanguage(sQueryToken11, "LAN_i18N", this.strLanguageUser);
    
        psTmu = conndbcencom.prepareStatement(sQueryToken11, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTmu.setMaxRows(0);

        // Se prepara el statement psFuelList
        String sQueryToken12 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        sQueryToken12 = replaceLanguage(sQueryToken12, "LAN_i18N", this.strLanguageUser);
    
        // The four placeholders form two pairs, one for each view's language, and all four take
        // the one value in block 12. A row survives only when both joined rows are in that
        // language or have a null language. Fuels whose subtype has no matching row are dropped by
        // the inner join.
        psFuelList = conndbcencom.prepareStatement(sQueryToken12, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psFuelList.setMaxRows(0);

        // Se prepara el statement psDelDelivery
        String sQueryToken13 = "SELECT   \tCENCMB_ENTREGAS.N_ENTREGAS ,   \tCENCMB_ENTREGAS.COD_VERSION ,   \tCENCMB_ENTREGAS.COD_ESTADO ,   \tCENCMB_ENTREGAS.CANTIDAD_ALBARAN ,   \tCENCMB_ENTREGAS.CANTIDAD_ENTREGA ,   \tCENCMB_ENTREGAS.CANTIDAD_EXIST ,   \tCENCMB_ENTREGAS.CANTIDAD_PEN_ENT ,   \tCENCMB_ENTREGAS.CANTIDAD_PEN_LOTE ,   \tCENCMB_ENTREGAS.CANTIDAD_PEN_PER ,   \tCENCMB_ENTREGAS.CANTIDAD_REFER ,   \tCENCMB_ENTREGAS.CANTIDAD_PUNTO_ENTREGA,   \tCENCMB_ENTREGAS.COD_ALMACEN ,   \tCENCMB_ENTREGAS.COD_ELEM_ALMAC ,   \tCENCMB_ENTREGAS.COD_MEDIO_ENT ,   \tCENCMB_ENTREGAS.COD_REFERENCIA ,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_TIPO_CALIDAD ,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO ,   \tCENCMB_ENTREGAS.COD_TIPO_PREC_LEV ,   \tCENCMB_ENTREGAS.COD_UNIDAD_ENT ,   \tCENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   \tCENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE ,   \tCENCMB_ENTREGAS.CONTABILIZADA ,   \tCENCMB_ENTREGAS.FACTOR_CONV_ENT ,   \tCENCMB_ENTREGAS.FACTOR_CONV_EXIST ,   \tCENCMB_ENTREGAS.FEC_ALTA ,   \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   \tCENCMB_ENTREGAS.FEC_REGUL ,   \tCENCMB_ENTREGAS.FECHA_AUTORIZACION ,   \tCENCMB_ENTREGAS.FECHA_ALBARAN ,   \tCENCMB_ENTREGAS.FECHA_FACTURACION ,   \tCENCMB_ENTREGAS.FECHA_RECALCULO ,   \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ,   \tCENCMB_ENTREGAS.N_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.N_COMPR_PAGO ,   \tCENCMB_ENTREGAS.N_CONT_SERVICIOS ,   \tCENCMB_ENTREGAS.N_CONCEPTOS_MARCO,   \tCENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   \tCENCMB_ENTREGAS.N_PETICIONES_COMB ,   \tCENCMB_ENTREGAS.N_PREFACTURAS ,   \tDECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_sale') ,    CENCMB_MARCOS_ENTREGA.N_SUMIN, CENCMB_ENTREGAS.N_SUMIN) AS N_SUMIN,   \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   \tCENCMB_ENTREGAS.OPTIMIST_LOCK ,   \tCENCMB_ENTREGAS.PORCENTAJE ,   \tCENCMB_ENTREGAS.PRECIO_ENT_PAGO ,   \tCENCMB_ENTREGAS.PRECIO_LEVANT ,   \tCENCMB_ENTREGAS.PRECIO_PEN_ENT ,   \tCENCMB_ENTREGAS.PRECIO_PEN_DESB ,   \tCENCMB_ENTREGAS.PRECIO_PEN_LOTE ,   \tCENCMB_ENTREGAS.PRECIO_PEN_PER ,   \tCENCMB_ENTREGAS.PRECIO_REFER ,   \tCENCMB_ENTREGAS.PUNTO_ENTREGA ,   \tCENCMB_ENTREGAS.COD_TERM_EN_ENT ,   \tCENCMB_ENTREGAS.COD_TERM_EN_CON ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\tWHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\t\tAND CM.COD_TIPO_CONCEPTO = 'CC') AS N_CONTRATOS_COMB ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,   \tCENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,   \tCENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   \tCENCMB_MARCOS_ENTREGA.NUM_NODO ,   \tDECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'VEN' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'ENT' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , 'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL )) AS N_TEST_CALIDAD ,   \tDECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C   \t\t\t WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC   \t\t\t\t\t\t\t\t\t WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC'))) ,   \t\t\t'MAR' , CENCMB_PETICIONES_COMB.COD_PETICION , NULL ) AS COD_PETICION ,   \tDECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C   \t\t\t WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC   \t\t\t\t\t\t\t\t\t WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC'))) ,   \t\t\t'MAR' , CENCMB_PETICIONES_COMB.COD_ESTADO , NULL ) AS COD_ESTADO_PETICION ,   \tDECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO ,   \tCENCMB_CONT_ENTREGAS.VALOR_RANGO ,   \tCENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,   \tCENCMB_CONT_ENTREGAS.MODO_CONT_ENT ,   \tCENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   \tCENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO ,   \tCENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO ,   \tCENCMB_PETICIONES_COMB.TIPO_SOLICITUD ,   \tCENCMB_ENTREGAS.AUTOMATICO ,   \t(SELECT CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO   \tWHERE CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_ENTREGAS.N_CONCEPTOS_MARCO) AS NOM_CONCEPTO,   \t(SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB   \t\tFROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t\t\t\tAND CM.COD_TIPO_CONCEPTO = 'CC')) AS N_CONTRATOS,   \tCENCMB_ENTREGAS.CANT_FIRST_STICK,   \tCENCMB_ENTREGAS.CANT_SECOND_STICK,   \tCENCMB_ENTREGAS.CANT_FIRST_BRIDGE,   \tCENCMB_ENTREGAS.CANT_SECOND_BRIDGE,   \tCENCMB_ENTREGAS.CANT_FIRST_TANK,   \tCENCMB_ENTREGAS.CANT_SECOND_TANK   FROM   \tCENCMB_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_PETICIONES_COMB ,   \tCENCMB_CONT_ENTREGAS ,   \tCENCMB_ENTREGAS_LOTES   WHERE   \tCENCMB_ENTREGAS.N_ENTREGAS=?   \tAND CENCMB_ENTREGAS.COD_VERSION=?   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_ENTREGAS.N_CONT_SERVICIOS   \tAND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   \tAND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   \tAND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ( + ) =CENCMB_ENTREGAS.N_ENTREGAS_LOTE   \tAND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL";
        // Selects one delivery by N_ENTREGAS and COD_VERSION. The joins to CENCMB_UNIDAD_SUMIN and
        // CENCMB_MARCOS_ENTREGA are inner, so a delivery missing either yields no row. The (+)
        // joins keep the delivery and fill the missing columns with null. FEC_REGUL IS NULL holds
        // for an unmatched lot and for a lot whose FEC_REGUL is null, so only deliveries tied to a
        // lot with a set FEC_REGUL are filtered out.
        sQueryToken13 = replaceLanguage(sQueryToken13, "LAN_i18N", this.strLanguageUser);
    
        // N_SUMIN comes from the frame when COD_TIPO_MOVIMIENTO equals the CENBDT_GLOBAL_CTE value
        // stored under 'CMB_del_movement_sale', and from the delivery otherwise. N_TEST_CALIDAD
        // takes N_COD_TEST_ENT for VEN and ENT, N_COD_TEST_EXP for EXP, and null for any other
        // type. COD_PETICION and COD_ESTADO_PETICION are filled only when the contract reached
        // through the 'CC' concept has type MAR. Each scalar subquery must find at most one row,
        // otherwise the database rejects the whole query.
        psDelDelivery = conndbcencom.prepareStatement(sQueryToken13, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The same FEC_HOR_ENTREGA_TS value is returned under both aliases, FEC_ENTREGA and
        // HORA_ENTREGA.
        psDelDelivery.setMaxRows(0);

        // Se prepara el statement psParameterList
        String sQueryToken14 = "SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,  CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   CENCMB_PARAM_TEST_CALIDAD   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN";
        sQueryToken14 = replaceLanguage(sQueryToken14, "LAN_i18N", this.strLanguageUser);
    
        // No placeholders; rows come ordered by N_TEST_CALIDAD, then ORDEN. COD_PARAMETRO is
        // returned a second time as COD_UNIDAD. COD_UNIDAD_BDM is looked up from the measure whose
        // COD_MEDIDA equals COD_PARAMETRO, and is null when no measure matches.
        psParameterList = conndbcencom.prepareStatement(sQueryToken14, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psParameterList.setMaxRows(0);

    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and copying
     * the text between matches plus the replacement into a buffer. For example, ("a LAN_i18N b",
     * "LAN_i18N", "ES") gives "a ES b", and replacing "xx" with "y" in "xxx" gives "yx", because
     * the search resumes after each match. A null input or pattern throws NullPointerException; a
     * null replacement is appended as the text null.
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        // indexOf with an empty pattern returns startIdx itself, and adding a length of zero never
        // advances it, so the input is returned before the loop.
        if ( aOldPattern.equals("") ) {//Para evitar bucle infinito
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        //Inicio el inicio mas adelante en cada ocurrencia encontrada
        int startIdx = 0;
        int idxOld = 0;
        // indexOf returns -1 once no occurrence remains at or after startIdx, which ends the loop;
        // startIdx then marks where the unmatched tail begins.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //Aqui hay una ocurrencia, mantener los caracteres antes e ilguales
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            //Reemplazar el siguiente empieza despues de la longitud de la ocurrencia
            startIdx = idxOld + aOldPattern.length();
        }
    // Agregar el resto de caracteres
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Borrows from the pool under the name dbcencom only when no connection was supplied and none
     * is held; an existing conndbcencom is reused. Any exception from the pool is caught, its
     * message recorded in strError, and false returned, which prepare turns into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError=new String();
        //Abro las conexiones con la BD
        if (!bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_SAMPLE_NEW");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a held pooled connection to the pool and clears the field. With a caller-supplied
     * connection it does nothing and returns true.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError=new String();
        //Cierro las conexiones con la BD
        if (!bSetConnection) {
            try {
                if(conndbcencom !=null) {
                    // The owner name matches the one used when borrowing in openConnections.
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_SAMPLE_NEW", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing throws, so the next openConnections borrows a new
            // connection instead of reusing the one whose release failed.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Binds and runs the fifteen statements in slot order. Each argument block must hold exactly
     * the values its statement needs: 2 for MEN and the delivery query, 1 for SCB, TCB and the
     * fuel list, 0 for the rest. The first mismatch throws code 1 and stops the batch; result sets
     * already opened stay attached to their statements until the next closeStatements.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            //Se obtienen los argumentos para la query EEN
            Vector vResultSetAux = new Vector(15);            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query EEN
            Vector vResultSetQuery = new Vector(2);            vResultSetQuery.add(0,"CENCMB_TABLE_EEN_QUERY");
            vResultSetQuery.add(1,psEen.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            //Se obtienen los argumentos para la query EEX
            Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
            if (vQueryArgument1.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query EEX
            Vector vResultSetQuery1 = new Vector(2);            vResultSetQuery1.add(0,"CENCMB_TABLE_EEX_QUERY");
            vResultSetQuery1.add(1,psEex.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            //Se obtienen los argumentos para la query EJA
            Vector vQueryArgument2 = (Vector)this.vArguments.get(2);
            if (vQueryArgument2.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query EJA
            Vector vResultSetQuery2 = new Vector(2);            vResultSetQuery2.add(0,"CENCMB_TABLE_EJA_QUERY");
            vResultSetQuery2.add(1,psEja.executeQuery());
            vResultSetAux.add(2,vResultSetQuery2);
            //Se obtienen los argumentos para la query LMU
            Vector vQueryArgument3 = (Vector)this.vArguments.get(3);
            if (vQueryArgument3.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query LMU
            Vector vResultSetQuery3 = new Vector(2);            vResultSetQuery3.add(0,"CENCMB_TABLE_LMU_QUERY");
            vResultSetQuery3.add(1,psLmu.executeQuery());
            vResultSetAux.add(3,vResultSetQuery3);
            //Se obtienen los argumentos para la query MEN
            Vector vQueryArgument4 = (Vector)this.vArguments.get(4);
            // MEN is the first slot that needs values: the company code, then the language, in
            // that order.
            if (vQueryArgument4.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //El argumento numerico llega como texto
            psMen.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
            // The same language value fills both the NVL default and the comparison, which gives
            // the null-or-equal language filter.
            psMen.setString(2, (String)vQueryArgument4.get(1));
            psMen.setString(3, (String)vQueryArgument4.get(1));
            //Se ejecuta la query MEN
            Vector vResultSetQuery4 = new Vector(2);            vResultSetQuery4.add(0,"CENCMB_TABLE_MEN_QUERY");
            vResultSetQuery4.add(1,psMen.executeQuery());
            vResultSetAux.add(4,vResultSetQuery4);
            //Se obtienen los argumentos para la query PEN
            Vector vQueryArgument5 = (Vector)this.vArguments.get(5);
            if (vQueryArgument5.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query PEN
            Vector vResultSetQuery5 = new Vector(2);            vResultSetQuery5.add(0,"CENCMB_TABLE_PEN_QUERY");
            vResultSetQuery5.add(1,psPen.executeQuery());
            vResultSetAux.add(5,vResultSetQuery5);
            //Se obtienen los argumentos para la query SCB
            Vector vQueryArgument6 = (Vector)this.vArguments.get(6);
            if (vQueryArgument6.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // The single language value goes to both placeholders for the same null-or-equal rule.
            psScb.setString(1, (String)vQueryArgument6.get(0));
            psScb.setString(2, (String)vQueryArgument6.get(0));
            //Se ejecuta la query SCB
            Vector vResultSetQuery6 = new Vector(2);            vResultSetQuery6.add(0,"CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery6.add(1,psScb.executeQuery());
            vResultSetAux.add(6,vResultSetQuery6);
            //Se obtienen los argumentos para la query TAL
            Vector vQueryArgument7 = (Vector)this.vArguments.get(7);
            if (vQueryArgument7.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query TAL
            Vector vResultSetQuery7 = new Vector(2);            vResultSetQuery7.add(0,"CENCMB_TABLE_TAL_QUERY");
            vResultSetQuery7.add(1,psTal.executeQuery());
            vResultSetAux.add(7,vResultSetQuery7);
            //Se obtienen los argumentos para la query TAN
            Vector vQueryArgument8 = (Vector)this.vArguments.get(8);
            if (vQueryArgument8.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query TAN
            Vector vResultSetQuery8 = new Vector(2);            vResultSetQuery8.add(0,"CENCMB_TABLE_TAN_QUERY");
            vResultSetQuery8.add(1,psTan.executeQuery());
            vResultSetAux.add(8,vResultSetQuery8);
            //Se obtienen los argumentos para la query TCB
            Vector vQueryArgument9 = (Vector)this.vArguments.get(9);
            if (vQueryArgument9.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            psTcb.setString(1, (String)vQueryArgument9.get(0));
            psTcb.setString(2, (String)vQueryArgument9.get(0));
            //Se ejecuta la query TCB
            Vector vResultSetQuery9 = new Vector(2);            vResultSetQuery9.add(0,"CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery9.add(1,psTcb.executeQuery());
            vResultSetAux.add(9,vResultSetQuery9);
            //Se obtienen los argumentos para la query TMO
            Vector vQueryArgument10 = (Vector)this.vArguments.get(10);
            if (vQueryArgument10.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query TMO
            Vector vResultSetQuery10 = new Vector(2);            vResultSetQuery10.add(0,"CENCMB_TABLE_TMO_QUERY");
            vResultSetQuery10.add(1,psTmo.executeQuery());
            vResultSetAux.add(10,vResultSetQuery10);
            //Se obtienen los argumentos para la query TMU
            Vector vQueryArgument11 = (Vector)this.vArguments.get(11);
            if (vQueryArgument11.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query TMU
            Vector vResultSetQuery11 = new Vector(2);            vResultSetQuery11.add(0,"CENCMB_TABLE_TMU_QUERY");
            vResultSetQuery11.add(1,psTmu.executeQuery());
            vResultSetAux.add(11,vResultSetQuery11);
            //Se obtienen los argumentos para la query CENCMB_GET_AVALAIBLE_FUEL_LIST
            Vector vQueryArgument12 = (Vector)this.vArguments.get(12);
            if (vQueryArgument12.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // One language value fills all four placeholders, covering the language filters of
            // both views.
            psFuelList.setString(1, (String)vQueryArgument12.get(0));
            psFuelList.setString(2, (String)vQueryArgument12.get(0));
            psFuelList.setString(3, (String)vQueryArgument12.get(0));
            psFuelList.setString(4, (String)vQueryArgument12.get(0));
            //Se ejecuta la query CENCMB_GET_AVALAIBLE_FUEL_LIST
            Vector vResultSetQuery12 = new Vector(2);            vResultSetQuery12.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery12.add(1,psFuelList.executeQuery());
            vResultSetAux.add(12,vResultSetQuery12);
            //Se obtienen los argumentos para la query CENCMB_GET_DEL_DELIVERY
            Vector vQueryArgument13 = (Vector)this.vArguments.get(13);
            // Block 13 must hold the delivery id first and the version second, matching the
            // N_ENTREGAS and COD_VERSION placeholders.
            if (vQueryArgument13.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Los argumentos numericos llegan como texto
            psDelDelivery.setLong(1, new Double((String)vQueryArgument13.get(0)).longValue());
            psDelDelivery.setLong(2, new Double((String)vQueryArgument13.get(1)).longValue());
            //Se ejecuta la query CENCMB_GET_DEL_DELIVERY
            Vector vResultSetQuery13 = new Vector(2);            vResultSetQuery13.add(0,"CENCMB_GET_DEL_DELIVERY_QUERY");
            vResultSetQuery13.add(1,psDelDelivery.executeQuery());
            vResultSetAux.add(13,vResultSetQuery13);
            //Se obtienen los argumentos para la query CENCMB_GET_PARAMETER_LIST
            Vector vQueryArgument14 = (Vector)this.vArguments.get(14);
            // The last block must be empty because the parameter list query has no placeholders.
            if (vQueryArgument14.size() != 0)
                 throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            //Se ejecuta la query CENCMB_GET_PARAMETER_LIST
            Vector vResultSetQuery14 = new Vector(2);            vResultSetQuery14.add(0,"CENCMB_GET_PARAMETER_LIST_QUERY");
            vResultSetQuery14.add(1,psParameterList.executeQuery());
            vResultSetAux.add(14,vResultSetQuery14);

            // Assigned last, so a failure anywhere above leaves the previous results reference in
            // place.
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // Driver errors while binding or executing become code -1 with the exception text.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Argument-count errors with code 1 pass through unchanged.
            throw ex;
        } catch (Exception ex) {
            //Lanzo la excepcion
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
