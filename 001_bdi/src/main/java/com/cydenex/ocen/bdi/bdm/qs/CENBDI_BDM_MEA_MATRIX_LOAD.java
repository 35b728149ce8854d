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
 * Runs three read-only queries over the measure matrix of one panel and node: its tables, their
 * columns and their cells. Results are kept as a Vector of three [name, ResultSet] pairs in the
 * fixed order TABLES, COLUMNS, CELLS. getResultSet relies on that order.
 */
public class CENBDI_BDM_MEA_MATRIX_LOAD implements IExecutorMethod {

    // Atributos de la clase
    private String            strError                        = null;
    private String            strMethodName                   = null;
    private Vector            vArguments                      = null;
    private Vector            vResultSet                      = null;
    private boolean           bSetConnection                  = false;

    // Atributos para las SQLs
    private PreparedStatement tablesStatement = null;
    private PreparedStatement columnsStatement = null;
    private PreparedStatement cellsStatement = null;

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
            // Any pool connection still held is returned before the caller's one is taken. Once
            // bSetConnection is true, openConnections and closeConnections leave conndbcenbdi
            // alone, so the caller owns opening and closing it. A null argument is ignored.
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
        // Holds one entry per query, in the same order as getResults.
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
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

        if (strQueryName.equals("CENBDI_BDM_MEA_MATRIX_LOAD_TABLES")) {
            // Index 1 of each pair holds the ResultSet and index 0 holds its query name. Calling
            // this before a successful execute, or with a null name, throws NullPointerException.
            return (ResultSet)( ( (Vector)vResultSet.get(0)).get(1) );
        }

        if (strQueryName.equals("CENBDI_BDM_MEA_MATRIX_LOAD_COLUMNS")) {
            return (ResultSet)( ( (Vector)vResultSet.get(1)).get(1) );
        }

        if (strQueryName.equals("CENBDI_BDM_MEA_MATRIX_LOAD_CELLS")) {
            return (ResultSet)( ( (Vector)vResultSet.get(2)).get(1) );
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
            // This path prepares straight away. The statements of an earlier run are closed only
            // by execute(String, Vector, int) or by calling closeStatements.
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
            // Closing the old statements also closes any ResultSet they produced, so results from
            // an earlier run can no longer be read after this call. It also hands a pooled
            // connection back, and prepare then takes one again.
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
        // Each close is tried on its own, so one failure still lets the remaining statements close
        // and be set to null.
        strError = new String();
        boolean bError = false;

        try {
            if (tablesStatement != null) {
                tablesStatement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        tablesStatement = null;
        try {
            if (columnsStatement != null) {
                columnsStatement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        columnsStatement = null;
        try {
            if (cellsStatement != null) {
                cellsStatement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        cellsStatement = null;

        if ((!bError) && (closeConnections()))  return;
        else throw new SQLException(strError);
    }

/**
 * Este metodo crea los PreparedStatement y establece el m&#225;ximo permitido de renglones que se obtendran.
 * @throws GcqsQuerySystemException cuando exista un error.
 * @throws SQLException cuando exista un error.
 */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // vArguments must hold exactly three blocks, one per query in the order TABLES, COLUMNS,
        // CELLS. Otherwise code 6 is raised before any connection is taken.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        StringBuffer strSql = new StringBuffer();

        strSql.setLength(0);

        strSql.append("SELECT ");
        strSql.append("  \tNODE, ");
        strSql.append("  \tTABLE_NAME, ");
        strSql.append("  \tDESCRIPTION ");
        strSql.append("  FROM ");
        strSql.append("  \tCENBDM_MEA_MATRIX_PANEL P, ");
        strSql.append("  \tCENBDM_MEA_MATRIX M ");
        strSql.append("  WHERE ");
        strSql.append("  \tP.ID_MEA_MATRIX_PANEL = M.ID_MEA_MATRIX_PANEL AND ");
        strSql.append("  \tP.PANEL = ? AND ");
        strSql.append("  \tM.NODE = ?");
        // nBrowseMode becomes the ResultSet type, TYPE_FORWARD_ONLY by default, and every result
        // is read-only.
        tablesStatement = conndbcenbdi.prepareStatement(strSql.toString(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // In JDBC a max rows value of zero means no row limit.
        tablesStatement.setMaxRows(0);

        strSql.setLength(0);

        strSql.append("SELECT ");
        strSql.append("\t   \tNODE, ");
        strSql.append("  \tTABLE_NAME, ");
        strSql.append("  \tCOL_NUMBER, ");
        strSql.append("  \tTYPE, ");
        strSql.append("  \tTEXT, ");
        strSql.append("  \tF_PROTECT, ");
        strSql.append("  \tF_VISIBLE, ");
        strSql.append("  \tWIDTH, ");
        strSql.append("  \tHEIGHT ");
        strSql.append("  FROM ");
        strSql.append("  \tCENBDM_MEA_MATRIX_PANEL P, ");
        strSql.append("  \tCENBDM_MEA_MATRIX M, ");
        strSql.append("  \tCENBDM_MEA_MATRIX_COL C ");
        strSql.append("  WHERE ");
        strSql.append("  \tP.ID_MEA_MATRIX_PANEL = M.ID_MEA_MATRIX_PANEL AND ");
        strSql.append("  \tM.ID_MEA_MATRIX = C.ID_MEA_MATRIX AND ");
        strSql.append("  \tP.PANEL = ? AND ");
        strSql.append("  \tM.NODE = ?");
        columnsStatement = conndbcenbdi.prepareStatement(strSql.toString(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        columnsStatement.setMaxRows(0);

        strSql.setLength(0);

        strSql.append("SELECT ");
        strSql.append("  \tNODE, ");
        strSql.append("  \tTABLE_NAME, ");
        strSql.append("  \tCOL_NUMBER, ");
        strSql.append("  \tROW_NUMBER, ");
        strSql.append("  \tTYPE, ");
        strSql.append("  \tSTRING_VALUE, ");
        strSql.append("  \tNUMERIC_VALUE, ");
        strSql.append("  \tOPERATION ");
        strSql.append("  FROM ");
        strSql.append("  \tCENBDM_MEA_MATRIX_PANEL P, ");
        strSql.append("  \tCENBDM_MEA_MATRIX M, ");
        strSql.append("  \tCENBDM_MEA_MATRIX_CELL C ");
        strSql.append("  WHERE ");
        strSql.append("  \tP.ID_MEA_MATRIX_PANEL = M.ID_MEA_MATRIX_PANEL AND ");
        strSql.append("  \tM.ID_MEA_MATRIX = C.ID_MEA_MATRIX AND ");
        strSql.append("  \tP.PANEL = ? AND ");
        strSql.append("  \tM.NODE = ?");
        cellsStatement = conndbcenbdi.prepareStatement(strSql.toString(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        cellsStatement.setMaxRows(0);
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
                    // The pool is asked only when no connection is held, so repeated prepare calls
                    // reuse one connection.
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_MEA_MATRIX_LOAD");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDM_MEA_MATRIX_LOAD", conndbcenbdi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool again.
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

            // Results are built in a local vector and assigned to vResultSet only after all three
            // queries succeed. On any failure the earlier vector stays in place.
            Vector vResultSetAux = new Vector(3);

            //Establecemos los argumentos
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Each block must have exactly two entries: the panel as a String and the node as a
            // numeric String. Otherwise code 1 is raised.
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            tablesStatement.setString(1,(String) vQueryArgument.get(0));
            // The node text is parsed as a double and truncated toward zero, e.g. "42.9" gives 42
            // and "-3.7" gives -3. Text that is not a number raises NumberFormatException, and a
            // null node raises NullPointerException; both are reported below as code -2.
            tablesStatement.setLong(2,(new Double((String) vQueryArgument.get(1))).longValue());

            //Construimos el resultset del query <CENBDI_BDM_MEA_MATRIX_LOAD_TABLES>
            Vector  vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDM_MEA_MATRIX_LOAD_TABLES");
            // The ResultSet stays open until its statement is closed, so the caller must read it
            // before the next execute(String, Vector, int) or closeStatements.
            vResultSetQuery.add(1,tablesStatement.executeQuery());

            //Agregamos el resultset del query.
            vResultSetAux.add(0,vResultSetQuery);

            //Establecemos los argumentos
            Vector columnsArgument = (Vector) vArguments.get(1);
            if (columnsArgument.size() != 2) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            columnsStatement.setString(1,(String) columnsArgument.get(0));
            // Each block is bound separately, so the three queries may receive different panel and
            // node values.
            columnsStatement.setLong(2,(new Double((String) columnsArgument.get(1))).longValue());

            //Construimos el resultset del query <CENBDI_BDM_MEA_MATRIX_LOAD_COLUMNS>
            Vector  vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENBDI_BDM_MEA_MATRIX_LOAD_COLUMNS");
            vResultSetQuery1.add(1,columnsStatement.executeQuery());

            //Agregamos el resultset del query.
            vResultSetAux.add(1,vResultSetQuery1);

            //Establecemos los argumentos
            Vector cellsArgument = (Vector) vArguments.get(2);
            if (cellsArgument.size() != 2) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            cellsStatement.setString(1,(String) cellsArgument.get(0));
            cellsStatement.setLong(2,(new Double((String) cellsArgument.get(1))).longValue());

            //Construimos el resultset del query <CENBDI_BDM_MEA_MATRIX_LOAD_CELLS>
            Vector  vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,"CENBDI_BDM_MEA_MATRIX_LOAD_CELLS");
            vResultSetQuery2.add(1,cellsStatement.executeQuery());

            //Agregamos el resultset del query.
            vResultSetAux.add(2,vResultSetQuery2);

            //Transferimos los resultsets construidos
            vResultSet = vResultSetAux;

            return true;

        }
        catch (SQLException sqlex) {
            // Error codes: -1 for SQL errors, 1 for a wrong block size, 6 for a wrong block count,
            // and -2 for anything else, such as a bad number or a non-String entry.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }

}
