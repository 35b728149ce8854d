package com.cydenex.ocen.bdi.bdm.qs;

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
 * Runs two read-only queries for one panel: the panel row itself and its criteria. Results are a
 * Vector of two [name, ResultSet] pairs in the order PANEL, CRITERIA. getResultSet relies on that
 * order.
 */
public class CENBDI_BDM_MEA_MATRIX_PANEL implements IExecutorMethod {

    // Atributos de la clase
    private String            strError                        = null;
    private String            strMethodName                   = null;
    private Vector            vArguments                      = null;
    private Vector            vResultSet                      = null;
    private boolean           bSetConnection                  = false;

    // Atributos para las SQLs
    private PreparedStatement panelStatement = null;
    private PreparedStatement criteriaStatement = null;

    //El pool de conectores
    private Pool refPool = Pool.getInstance();

/**
 * Conexi&#243;n a la base de datos dbcenbdi
 */
    private Connection conndbcenbdi = null;


/**
 * @param strMethod nombre de query a ejecutar
 * @param vArgumentValues vector con los argumentos ej: Argumento = vArgumentValues.elementAt(0);
 * @param lUserId identificador del usuario
 * @param strUserName nombre del usuario
 * @param lProfileId identificador del profile
 * @param strLanguage identificador del idioma
 * @param strCountry identificador del pais
 */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

/**
 * El objetivo de esta operaci&#243;n es obtener los objetos de conexi&#243;n a las bases de datos. Al llamar a esta operaci&#243;n
 * se debe de tener lista la conexi&#243;n, ya que esta operaci&#243;n no las crea.
 *
 * @param conn Conexi&#243;n a ser utilizada para la consulta, se debe de tener lista al ser pasada
 */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any pool connection still held is returned first. After this, the open and close
            // helpers leave the caller's connection untouched, so the caller owns it. A null
            // argument is ignored.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

/**
 * <p>Opera para obtener el n&#250;mero m&#225;ximo de registros por query</p>
 *
 * @return Vector Vector con el n&#250;mero m&#225;ximo de registros de la operacion.
 * La longitud del vector debe ser igual al n&#250;mero de querys en la operaci&#243;n.
 * Cada valor es del tipo Integer
 */
    public Vector getMaxNumberOfRecords() {
        // Holds one entry per query, two here, in the order of getResults.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

/**
 * Se regresa el conjunto de resultados
 *
 * @param strQueryName String con el nombre del query cuyo resultado se desea obtener
 * @return el ResultSet correspondiente al query indicado
 * @exception NameNotFoundException cuando el nombre del resultado no es v&#225;lido
 */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        if (strQueryName.equals("CENBDI_BDM_MEA_MATRIX_PANEL")) {
            // Index 1 holds the ResultSet. Calling this before a successful execute, or with a
            // null name, throws NullPointerException.
            return (ResultSet)( ( (Vector)vResultSet.get(0)).get(1) );
        }

        if (strQueryName.equals("CENBDI_BDM_MEA_MATRIX_CRITERIA")) {
            return (ResultSet)( ( (Vector)vResultSet.get(1)).get(1) );
        }

        throw new NameNotFoundException(13,strQueryName);
    }

/**
 * Ejecuta la operaci&#243;n con el agente previamente inicializado.
 *
 * @exception GcqsQuerySystemException cuando todo falla.
 * @return boolean verdadero cuando la operacion se realiz&#243; correctamente.
 */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

/**
 * Ejecuta la operaci&#243;n con el agente previamente inicializado.
 *
 * @param nBrowseMode Modo de manejo de registros (ver Constantes de agente para el valor de BrowseMode)
 * @exception GcqsQuerySystemException cuando todo falla.
 * @return boolean verdadero cuando la operacion se realiz&#243; correctamente.
 */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Statements from an earlier run are not closed on this path, only by execute(String,
            // Vector, int) or closeStatements.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


/**
 * Ejecuta la operaci&#243;n con los argumentos indicados.
 *
 * @exception GcqsQuerySystemException cuando todo falla.
 *
 * @param strMethod nombre de query a ejecutar
 * @param vArgumentsParam vector con los argumentos ej: Argumento = vArgumentValues.elementAt(0);
 *
 * @return boolean verdadero cuando la operacion se realiz&#243; correctamente.
 */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

/**
 * Ejecuta la operaci&#243;n con los argumentos indicados.
 *
 * @param nBrowseMode Modo de manejo de registros (ver Constantes de agente para el valor de BrowseMode)
 * @exception GcqsQuerySystemException cuando todo falla.
 *
 * @param strMethod nombre de query a ejecutar
 * @param vArgumentsParam vector con los argumentos ej: Argumento = vArgumentValues.elementAt(0);
 *
 * @return boolean verdadero cuando la operacion se realiz&#243; correctamente.
 */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the old statements also closes their result sets, so results from an earlier
            // run can no longer be read. A pooled connection is handed back here and taken again
            // in prepare.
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

/**
 * Se regresa el conjunto de resultados.
 *
 * @return Vector con los resultados de los querys
 */

    public Vector getResults() {
        return vResultSet;
    }

/**
 * Este metodo debe de cerrar todos los prepare statements abiertos en la ejecucion anterior
 * @throws SQLException El error con los detalles en caso de existir en los metodos <code>close()</code>.
 */
    public void closeStatements() throws SQLException {
        // Each close is attempted separately, so one failure does not stop the other statement
        // from closing and being set to null.
        strError = new String();
        boolean bError = false;

        try {
            if (panelStatement != null) {
                panelStatement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        panelStatement = null;
        try {
            if (criteriaStatement != null) {
                criteriaStatement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        criteriaStatement = null;

        if ((!bError) && (closeConnections()))  return;
        else throw new SQLException(strError);
    }

/**
 * Este metodo crea los PreparedStatement y establece el m&#225;ximo permitido de renglones que se obtendran.
 * @throws GcqsQuerySystemException cuando exista un error.
 * @throws SQLException cuando exista un error.
 */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly two blocks are required, PANEL then CRITERIA. Otherwise code 6 is raised before
        // a connection is taken.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        StringBuffer strSql = new StringBuffer();

        strSql.setLength(0);

        strSql.append("SELECT ");
        strSql.append("  \tP.PANEL, ");
        strSql.append("  \tP.ID_TREE, ");
        strSql.append("  \tP.PERIOD, ");
        strSql.append("  \tP.LABEL_FLAG_1, ");
        strSql.append("  \tP.LABEL_CRIT_1 ");
        strSql.append("  FROM CENBDM_MEA_MATRIX_PANEL P ");
        strSql.append("  WHERE P.PANEL = ?");
        // nBrowseMode becomes the ResultSet type, and every result is read-only.
        panelStatement = conndbcenbdi.prepareStatement(strSql.toString(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // A max rows value of zero means no row limit in JDBC.
        panelStatement.setMaxRows(0);

        strSql.setLength(0);

        strSql.append("SELECT ");
        strSql.append("  \tC.ID_CRIT, ");
        strSql.append("  \tC.NODE, ");
        strSql.append("  \tC.TABLE_NAME, ");
        strSql.append("  \tC.COD, ");
        strSql.append("  \tC.DES, ");
        strSql.append("  \tC.DEF ");
        strSql.append("  FROM CENBDM_MEA_MATRIX_PANEL P, ");
        strSql.append("  \tCENBDM_MEA_MATRIX_CRIT C ");
        strSql.append("  WHERE P.ID_MEA_MATRIX_PANEL = C.ID_MEA_MATRIX_PANEL ");
        // Only criteria joined to this panel are returned, so a panel without criteria yields an
        // empty ResultSet.
        strSql.append("  \tAND P.PANEL = ?");
        criteriaStatement = conndbcenbdi.prepareStatement(strSql.toString(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        criteriaStatement.setMaxRows(0);
    }

/**
 * Tratar&#225; de tomar una conexi&#243;n del pool.
 * @return Devolver&#225; falso si la llamada a este metodo no tiene &#233;xito.
 */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {

            try {
                if (conndbcenbdi == null) {
                    // Reuses a connection already held, so the pool is asked once per open cycle.
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_MEA_MATRIX_PANEL");
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

/**
 * Tratar&#225; de regresar una conexi&#243;n al pool
 * @return Devolver&#225; falso si la llamada a este metodo no tiene &#233;xito.
 */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {

            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDM_MEA_MATRIX_PANEL", conndbcenbdi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open asks the pool again.
            conndbcenbdi = null;
        }
        return bOk;
    }


/**
 * este metodo debe de ejecutar los querys y/o comandos de esta operacion.
 * @return <code>true</code> cuando los querys se ejecutaron.
 * @throws GcqsQuerySystemException cuando falle la operacion.
 */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            // Results are built locally and assigned to vResultSet only after both queries
            // succeed. On failure the earlier vector stays in place.
            Vector vResultSetAux = new Vector(2);

            //Establecemos los argumentos
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Each block must hold exactly one entry, the panel as a String. Otherwise code 1 is
            // raised. Each query takes its own block, so the two panel values may differ.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // A non-String entry raises ClassCastException, which is reported as code -2.
            panelStatement.setString(1,(String) vQueryArgument.get(0));

            //Construimos el resultset del query <CENBDI_BDM_MEA_MATRIX_PANEL>
            Vector  vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDM_MEA_MATRIX_PANEL");
            vResultSetQuery.add(1,panelStatement.executeQuery());

            //Agregamos el resultset del query.
            vResultSetAux.add(0,vResultSetQuery);

            //Establecemos los argumentos
            Vector criteriaArgument = (Vector) vArguments.get(1);
            if (criteriaArgument.size() != 1) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            criteriaStatement.setString(1,(String) criteriaArgument.get(0));

            //Construimos el resultset del query <CENBDI_BDM_MEA_MATRIX_CRITERIA>
            Vector  vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENBDI_BDM_MEA_MATRIX_CRITERIA");
            vResultSetQuery1.add(1,criteriaStatement.executeQuery());

            //Agregamos el resultset del query.
            vResultSetAux.add(1,vResultSetQuery1);

            //Transferimos los resultsets construidos
            vResultSet = vResultSetAux;

            return true;

        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Error codes: -1 for SQL errors, 1 for a wrong block size, and -2 for anything else.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }

}
