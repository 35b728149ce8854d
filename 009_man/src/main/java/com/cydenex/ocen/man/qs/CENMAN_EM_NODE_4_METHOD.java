/*
 * Runs three parameterized read-only queries over the CENMAN_EM_AC_MTO_OTROS rows of one
 * maintenance action, and makes each result set available by query name. The caller supplies a
 * Vector of three argument Vectors, one per query, either through init or through the execute
 * overloads that take a method and arguments. Each execute closes the previous statements,
 * prepares all three on a pooled or caller-supplied connection, binds each block and runs the
 * queries in order. The results are kept as a Vector of [name, ResultSet] pairs. The statements
 * and the connection stay open until the next execute or closeStatements, so the result sets are
 * readable only until then.
 */
package com.cydenex.ocen.man.qs;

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
 * Querys class : CENMAN_EM_NODE_4_METHOD
 */

public class CENMAN_EM_NODE_4_METHOD implements IExecutorMethod
{
    /**
     * Holds the messages collected from close or open failures. closeStatements, openConnections
     * and closeConnections each reset it to empty before adding to it.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once setConnection has received a non-null connection. From then on, openConnections
     * and closeConnections leave that connection alone and never return it to the pool. Nothing
     * shown resets it to false.
     */
    private boolean bSetConnection = false;


    // Sentencias preparadas y conexión
    private PreparedStatement psOtherOwnCost = null;
    private PreparedStatement psOtherExternalCost = null;
    private PreparedStatement psOtherTransportCost = null;
    private Pool refPool = Pool.getInstance();

    /**
     * Holds either a connection borrowed from the pool under the name "dbcenman" or the one passed
     * to setConnection, depending on bSetConnection.
     */
    private Connection conndbcenman = null;


    /**
    * Constructor por defecto sin argumentos.
    */
    public CENMAN_EM_NODE_4_METHOD() {}


    /**
    * Inicializa el método con sus argumentos.
	* @param strMethod método de la ontología
	* @param vArgumentValues Vector con los argumentos de método
	* @param lUserId identificador del usuario conectado
	* @param strUserName nombre del usuario conectado
	* @param lProfileId perfil del usuario conectado
	* @param strLanguage lenguaje del usuario al realizar la conexión
	* @param strCountry país del usuario al realizar la conexión
    */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only the method name and arguments are stored; the shown code does not use the user,
        // profile, language or country values.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }



    /**
    * Método que debe ser invocado antes de llamar al motor, en el caso de querer indicar la conexión con la BD que se usará.
	* @param conn Connection a Base de Datos
    */
    public void setConnection(Connection conn) {
        // A null argument is ignored and the current connection is kept. closeConnections runs
        // before the flag is set, so a connection already borrowed from the pool is returned
        // first; setting the flag earlier would skip that release.
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }


    /**
     * Gives one zero per query, in the same order as the result positions. This matches the
     * setMaxRows(0) calls in prepare, where zero means no row limit in JDBC.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Maps each name to a fixed position in vResultSet; for example,
     * CENMAN_EM_OTHEREXTERNALCOSTQUERY reads element 1 of pair 1. It needs a successful execute
     * first, because before that vResultSet is null. An unknown name raises NameNotFoundException
     * with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_OTHEROWNCOSTQUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_OTHEREXTERNALCOSTQUERY")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_OTHERTRANSPORTCOSTQUERY")) {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }


    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * nBrowseMode is a ResultSet type constant passed straight to prepareStatement. Closing first
     * releases the previous statements, which also invalidates any result set obtained earlier. A
     * GcqsQuerySystemException passes through unchanged, and an SQLException is wrapped with code
     * -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Replaces the stored method name and arguments before preparing, so any later call to the
     * no-argument execute reruns with these values.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


    public Vector getResults() {
        return vResultSet;
    }


    /**
     * Each statement is closed in its own try block, so one failure does not stop the others from
     * closing. Each reference is set to null either way.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (psOtherOwnCost != null)
                psOtherOwnCost.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOtherOwnCost = null;

        try {
            if (psOtherExternalCost != null)
                psOtherExternalCost.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOtherExternalCost = null;

        try {
            if (psOtherTransportCost != null)
                psOtherTransportCost.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOtherTransportCost = null;

        // Because of the short-circuit, closeConnections runs only when every statement closed
        // cleanly. The thrown message therefore holds either the statement errors or the
        // connection release error.
        if (bError == true || closeConnections() == false) {
            throw new SQLException(strError);
        }
    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // There must be exactly one argument block per query, three in all. Any other count fails
        // with code 6 before a connection is taken.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }


        // Borrows a pooled connection if none is held; a caller-supplied connection is used as it
        // is.
        if (openConnections() == false) {
            throw new SQLException(strError);
        }

        // Otros costes sin concepto.
        psOtherOwnCost = conndbcenman.prepareStatement("SELECT CENMAN_EM_AC_MTO_OTROS.ID_RECURSO,     CENMAN_EM_AC_MTO_OTROS.TIPO_OTROS,     CENMAN_EM_AC_MTO_OTROS.CAN_PREVISTA,     CENMAN_EM_AC_MTO_OTROS.CTE_UNITARIO,     CENMAN_EM_AC_MTO_OTROS.OBSERVACIONES,     CENMAN_EM_AC_MTO_OTROS.OPTIMIST_LOCK   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_OTROS   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_OTROS.ID_ACCION_MTO) AND     (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND     (UPPER(CENMAN_EM_AC_MTO_OTROS.COD_AMBITO) = ? ) AND   \t\t\t CENMAN_EM_AC_MTO_OTROS.COD_CONCEPTO IS NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero removes any row limit on this statement.
        psOtherOwnCost.setMaxRows(0);

        // Same query as the own-cost one but without the COD_CONCEPTO condition, so it returns the
        // rows for the action and scope whatever their concept.
        psOtherExternalCost = conndbcenman.prepareStatement("SELECT CENMAN_EM_AC_MTO_OTROS.ID_RECURSO,                   CENMAN_EM_AC_MTO_OTROS.TIPO_OTROS,                       CENMAN_EM_AC_MTO_OTROS.CAN_PREVISTA,                       CENMAN_EM_AC_MTO_OTROS.CTE_UNITARIO,                       CENMAN_EM_AC_MTO_OTROS.OBSERVACIONES,                       CENMAN_EM_AC_MTO_OTROS.OPTIMIST_LOCK         FROM    CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_OTROS         WHERE  (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  CENMAN_EM_AC_MTO_OTROS.ID_ACCION_MTO) AND                       (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND                       (UPPER(CENMAN_EM_AC_MTO_OTROS.COD_AMBITO) = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psOtherExternalCost.setMaxRows(0);

        // Otros costes de un concepto dado.
        psOtherTransportCost = conndbcenman.prepareStatement("SELECT CENMAN_EM_AC_MTO_OTROS.ID_RECURSO,    CENMAN_EM_AC_MTO_OTROS.TIPO_OTROS,    CENMAN_EM_AC_MTO_OTROS.CAN_PREVISTA,    CENMAN_EM_AC_MTO_OTROS.CTE_UNITARIO,    CENMAN_EM_AC_MTO_OTROS.OBSERVACIONES,    CENMAN_EM_AC_MTO_OTROS.OPTIMIST_LOCK   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_OTROS   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_OTROS.ID_ACCION_MTO) AND    (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND    (UPPER(CENMAN_EM_AC_MTO_OTROS.COD_AMBITO) = ? ) AND   \t\t\t CENMAN_EM_AC_MTO_OTROS.COD_CONCEPTO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The third parameter is compared with COD_CONCEPTO by equality.
        psOtherTransportCost.setMaxRows(0);
    }


    /**
     * Any exception from the pool is caught and turned into a false return plus a message in
     * strError. prepare then throws that message as an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_NODE_4_METHOD");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * The field is set to null even when freeConnection fails, so the next openConnections borrows
     * a new connection. A caller-supplied connection is never released here.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_NODE_4_METHOD", conndbcenman);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }

        return bOk;
    }


    /**
     * Each block holds String values. The first is parsed as a Double and truncated to a long, so
     * "42.9" binds 42. The second is compared with UPPER(COD_AMBITO), so with a case-sensitive
     * comparison only an uppercase value can match. The queries run in order 0, 1, 2, and an
     * exception stops the remaining ones.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(3);

            Vector vOwnCostArgument = (Vector)vArguments.get(0);

            // Argumentos: id de acción y ámbito.
            if (vOwnCostArgument.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // A non-numeric or non-String value fails here with NumberFormatException or
            // ClassCastException, which the final catch wraps with code -2.
            psOtherOwnCost.setLong(1, (new Double((String)vOwnCostArgument.get(0))).longValue());
            psOtherOwnCost.setString(2, (String)vOwnCostArgument.get(1));

            Vector vOwnCostQuery = new Vector(2);
            vOwnCostQuery.add(0, "CENMAN_EM_OTHEROWNCOSTQUERY");
            vOwnCostQuery.add(1, psOtherOwnCost.executeQuery());
            vResultSetAux.add(0, vOwnCostQuery);

            Vector vExternalCostArgument = (Vector)vArguments.get(1);

            // Argumentos: id de acción y ámbito.
            if (vExternalCostArgument.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psOtherExternalCost.setLong(1, (new Double((String)vExternalCostArgument.get(0))).longValue());
            psOtherExternalCost.setString(2, (String)vExternalCostArgument.get(1));

            Vector vExternalCostQuery = new Vector(2);
            vExternalCostQuery.add(0, "CENMAN_EM_OTHEREXTERNALCOSTQUERY");
            vExternalCostQuery.add(1, psOtherExternalCost.executeQuery());
            vResultSetAux.add(1, vExternalCostQuery);

            Vector vTransportCostArgument = (Vector)vArguments.get(2);

            // Argumentos: id de acción, ámbito y concepto.
            if (vTransportCostArgument.size() != 3) {
                // This block needs a third element, the concept code bound to COD_CONCEPTO. A
                // wrong size fails with code 1, like the other blocks.
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psOtherTransportCost.setLong(1, (new Double((String)vTransportCostArgument.get(0))).longValue());
            psOtherTransportCost.setString(2, (String)vTransportCostArgument.get(1));
            psOtherTransportCost.setString(3, (String)vTransportCostArgument.get(2));

            Vector vTransportCostQuery = new Vector(2);
            vTransportCostQuery.add(0, "CENMAN_EM_OTHERTRANSPORTCOSTQUERY");
            vTransportCostQuery.add(1, psOtherTransportCost.executeQuery());
            vResultSetAux.add(2, vTransportCostQuery);

            // vResultSet is replaced only after all three queries succeed. A failure partway
            // leaves the previous Vector in place, but its statements were already closed by
            // execute.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // SQL errors are wrapped with code -1, and GcqsQuerySystemException is rethrown as it
            // is. Any other exception, such as a parse or cast failure, becomes code -2.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
