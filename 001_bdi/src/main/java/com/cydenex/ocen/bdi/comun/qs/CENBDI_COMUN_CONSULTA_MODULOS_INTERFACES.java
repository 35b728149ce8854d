package com.cydenex.ocen.bdi.comun.qs;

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
 * Executor for two queries with no parameters: the distinct origin modules (INI) and the distinct
 * destination modules (FIN), each with a translated description. Results are held as a Vector of
 * two [query name, ResultSet] entries, INI at index 0 and FIN at index 1.
 */
public class CENBDI_COMUN_CONSULTA_MODULOS_INTERFACES implements IExecutorMethod {

  //Fields

    private String              strError = null;
    private String              strMethodName = null;
    private Vector              vArguments = null;
    private Vector              vResultSet = null;
    private boolean             bSetConnection = false;
    /**
     * Set by init as the upper-cased language. A null language in init throws
     * NullPointerException.
     */
    private String              strLanguageUser = null;

    private PreparedStatement   statementIniInterf = null;
    private PreparedStatement   statementFinInterf = null;

    private Pool                refPool = Pool.getInstance();

    private Connection          conndbcenbdi = null;


    public CENBDI_COMUN_CONSULTA_MODULOS_INTERFACES () {
    }

    /**
     * This function initials the implentation of the executor method.
     * We get information about logged-in user, validated user data and
     * the list of arguments.
     * @param strMethod       Executor Method name.
     * @param vArgumentValues Query Arguments.
     * @param lIdUser         Logged-in user identifier.
     * @param strLogname      Logged-in user name.
     * @param lProfile        Logged-in user profile.
     * @param strLanguage     Logged-in user language.
     * @param strCountry      Logged-in user country.
     * @return void
     */
    public void init(String strMethod, Vector vArgumentValues, long lIdUser, String strLogname,
                              long lProfile, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * This function allows to know in each case the logged-in user
     * connection.
     * @param conn   Application Connection.
     * @return void.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored.
        if (conn!=null) {
            // This must run while bSetConnection is still false, so a pooled connection is
            // returned before it is replaced.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * This function allows to get in each case for the argument block,
     * the maximum number of records that might be returned.
     * (0 means return all records).
     * @return Vector with Integer with maximum number or records.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);

        // The order must match the result indexes in getResultSet: INI is 0 and FIN is 1.
        vMaxNumberOfRecords.add(0, new Integer(0));         //CENBDI_COMUN_CONSULTA_MODULOS_INI_INTERF
        vMaxNumberOfRecords.add(1, new Integer(0));         //CENBDI_COMUN_CONSULTA_MODULOS_FIN_INTERF

        return vMaxNumberOfRecords;
    }

    /**
     * This function allows to get a concrete Result Set from the global
     * service result, with parameter the query name used at configuration.
     * @param strQueryName   Query Name.
     * @return ResultSet.
     */
    public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {

        // A null name throws NullPointerException, and a call before a successful execute fails on
        // the null vResultSet.
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_MODULOS_INI_INTERF")) {
            //CENBDI_COMUN_CONSULTA_MODULOS_INI_INTERF
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_MODULOS_FIN_INTERF")) {
            //CENBDI_COMUN_CONSULTA_MODULOS_FIN_INTERF
            return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
        }

        // Error code 13 marks a name that is neither of the two queries.
        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * This function implements the execution of queries that
     * it needs to return data about.
     * Results are got from a Vector that implements an abstract structure
     * (the default result set type is TYPE_FORWARD_ONLY).
     * @return boolean operation result indicator.
     */
    public boolean execute()
      throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This function implements the execution of queries that
     * it needs to item to return data about.
     * Results are got from a Vector that implements an abstract structure.
     * @param nBrowseMode     Result set type.
     * @return boolean operation result indicator.
     */
    public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException e) {throw e;}
        catch (SQLException e) {
            throw new GcqsQuerySystemException(-1L, e.toString());
        }
    }

    /**
     * This function implements the execution of queries that
     * it needs to item to return data about.
     * Results are got from a Vector that implements an abstract structure
     * (the default result set type is TYPE_FORWARD_ONLY).
     * @return boolean operation result indicator.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {

        return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This function implements the execution of queries that
     * it needs to item to return data about.
     * Results are got from a Vector that implements an abstract structure.
     * @param strMethod       Executor Method name.
     * @param vArgumentsParam Query Arguments.
     * @param nBrowseMode     Result set type.
     * @return boolean operation result indicator.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
        try {
            // This also frees a pooled connection, and prepare then takes a fresh one.
            closeStatements();
            strMethodName = strMethod;

            vArguments = vArgumentsParam;
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException e) {throw e;}
        catch (SQLException e) {
            throw new GcqsQuerySystemException(-1L, e.toString());
        }
    }

    /**
     * This function allows to get in each case a Vector with associated
     * data to service.
     * @return Vector.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * This function allows to close service prepared statements
     * and associated connections.
     * @return void.
     */
    public void closeStatements()
      throws SQLException {

        boolean bError;
        strError = new String();
        bError = false;

        try {
            // Both statements are always closed in turn, even if the first one fails. Their
            // messages are appended into one text.
            if (statementIniInterf != null)
                statementIniInterf.close();
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        statementIniInterf = null;
        try {
            if (statementFinInterf != null)
                statementFinInterf.close();
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        statementFinInterf = null;

        // closeConnections runs only when both statements closed cleanly. It resets strError
        // before its own work.
        if ((!bError) && (closeConnections()))
            return;

        throw new SQLException(strError);
    }

    /**
     * This function checks the argument blocks, opens the connection
     * and prepares both query statements with the user language.
     * @param nBrowseMode  Result set type.
     */
    private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException {

        // Exactly two argument blocks are required, one per query; otherwise code 6.
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        //CENBDI_COMUN_CONSULTA_MODULOS_INI_INTERF
        String sQueryToken0 =
        "SELECT DISTINCT CENBDT_MOD_INTERFASE.MODULO_ORIGEN AS CODIGO ,   \t NVL (  CENBDT_TRASLATE_TEXT (CENBDT_V_MODULOS_TAB.DESCRIPCION, 'LAN_i18N') , CENBDT_MOD_INTERFASE.MODULO_ORIGEN ) AS DESCRIPCION   FROM   \t CENBDT_MOD_INTERFASE ,   \t CENBDT_V_MODULOS_TAB   WHERE   \t CENBDT_MOD_INTERFASE.MODULO_ORIGEN = CENBDT_V_MODULOS_TAB.CODIGO ( + )";

        // The language goes into the SQL text itself, inside the quotes, and is not bound as a
        // parameter. Each language therefore produces different SQL text.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        statementIniInterf = conndbcenbdi.prepareStatement(sQueryToken0,
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        statementIniInterf.setMaxRows(0);

        //CENBDI_COMUN_CONSULTA_MODULOS_FIN_INTERF
        String sQueryToken1 =
        "SELECT DISTINCT CENBDT_MOD_INTERFASE.MODULO_DESTINO AS CODIGO ,   \t NVL (  CENBDT_TRASLATE_TEXT (CENBDT_V_MODULOS_TAB.DESCRIPCION, 'LAN_i18N') , CENBDT_MOD_INTERFASE.MODULO_DESTINO ) AS DESCRIPCION   FROM   \t CENBDT_MOD_INTERFASE ,   \t CENBDT_V_MODULOS_TAB   WHERE   \t CENBDT_MOD_INTERFASE.MODULO_DESTINO = CENBDT_V_MODULOS_TAB.CODIGO ( + )";

        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

        statementFinInterf = conndbcenbdi.prepareStatement(sQueryToken1,
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        statementFinInterf.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping match from left to right. Inserted text is never searched
     * again. For example, with pattern "LAN_i18N" and new text "ES", "'LAN_i18N'" becomes "'ES'".
     * A null input or a null pattern throws NullPointerException.
     */
    public static String replaceLanguage(String aInput,
                                         String aOldPattern,
                                         String aNewPattern) {

        // An empty pattern matches at every index without moving startIdx forward, so the loop
        // would never end.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            startIdx = idxOld + aOldPattern.length();
        }
        // Copies the text after the last match, or the whole input when there is no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * This function open connections ... required to deploy the service,
     * according connection level we will get connection only at this level.
     * @return boolean
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection supplied by the caller is used as it is. Otherwise a pooled connection is
        // kept until closeConnections.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                        "CENBDI_COMUN_CONSULTA_MODULOS_INTERFACES");
            }
            catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * This function closes connections ... required to deploy the service,
     * according connection level we will get connection only at this level.
     * @return boolean
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection supplied by the caller is owned by the caller and is never freed here.
        if (!bSetConnection) {

            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_MODULOS_INTERFACES",
                        conndbcenbdi);
            }
            catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Dropped even if the pool refused it.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * This function checks each arguments block, executes both prepared
     * queries and stores the result set vectors.
     * @return boolean   Process result.
     */
    private boolean executeQuerys()
      throws GcqsQuerySystemException {

        try {
            Vector vQueryArgument;

            Vector vResultSetAux = new Vector(2);

            vQueryArgument = (Vector) vArguments.get(0);

            // Neither query takes parameters, so each block must be empty; otherwise code 1.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

            Vector vResultSetQuery = new Vector(2);
            /*CENBDI_COMUN_CONSULTA_MODULOS_INI_INTERF*/
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_MODULOS_INI_INTERF");
            vResultSetQuery.add(1, statementIniInterf.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            vQueryArgument = (Vector) vArguments.get(1);

            // If this check fails, the INI ResultSet that is already open is never stored, and
            // vResultSet keeps its previous value.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

            Vector vResultSetQuery1 = new Vector(2);
            /*CENBDI_COMUN_CONSULTA_MODULOS_FIN_INTERF*/
            vResultSetQuery1.add(0, "CENBDI_COMUN_CONSULTA_MODULOS_FIN_INTERF");
            // Both ResultSets stay open only until closeStatements closes their statements.
            vResultSetQuery1.add(1, statementFinInterf.executeQuery());

            vResultSetAux.add(1, vResultSetQuery1);

            //Assign both result set vectors.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                sqlex.toString());
        }
        catch (GcqsQuerySystemException e) {
            throw e;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                ex.toString());
        }
    }
  }
