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

/*******************************************************************************
* Esta clase es para el manejo de la base de datos, basicamente se recuperan los registros.
*******************************************************************************/
public class CENMAN_EM_ManagementCenter implements IExecutorMethod {

    /** Variable para cuando se lance una excepcion. */
    private String strError = null;
    /** Nombre del metodo llamado. */
    private String strMethodName = null;
    /** Valores de los argumentos para el prepared statement. */
    private Vector vArguments = null;
    /** Resultado de la llamada al metodo. */
    private Vector vResultSet = null;
    /** Indica si la conexion fue recibida desde fuera. */
    private boolean bSetConnection = false;
    /** Objeto preparedStatement que se genera de la query listada. */
    private PreparedStatement preparedStatement = null;
    /** Pool de conexiones. */
    private Pool refPool = Pool.getInstance();
    /**
     * Connection for the query. It is pool-owned unless set through setConnection, after which
     * this class never frees it.
     */
    private Connection conndbcenman = null;
    
    /**
     * Implementacion del metodo init de la interfaz IExecutorMethod.
     * @param  strMethod        Llamado del metodo tal como lo da GCQS; recuerde que los métodos son las queries.
     * @param  vArgumentValues  lista de los valores para la generacion del prepared statements,
     *          es un vector de Vectores en el caso de que la query haga uso de mas de un conjunto
     *          de parametros.  (Explicacion, un argumento Vector=(Vector, Vector, Vector) con el numero de vectores para la generacion del
     *          parametro de entrada a un prepared statement; si solo hay un conjunto de argumentos (viene de una query),
     *          Vector=(Vector)).
     * @param  lUserId          ID del usuario  (as given by the interface IAmou - ISF)
     * @param  strUserName      Nombre del usuario (as given by the interface IAmou - ISF)
     * @param  lProfileId       ID del perfil del Usuario (as given by the interface IAmou - ISF)
     * @param  strLanguage      Lenguaje usado por el usuario  (as given by the interface IAmou - ISF)
     * @param  strCountry       Pais del usuario (as given by the interface IAmou - ISF)
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Stores the call data only. The connection is opened later by execute.
        vArguments = vArgumentValues;
    }//public void init

    /**
     * Este método permite a la instancia del metodo ejecutar que se recibira la conexion directa con la base datos
     * ya establecida. Por defecto el metodo siempre abre su propia conexion basandose en
     * el pool de conexiones.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            // A previously pooled connection goes back to the pool before the swap. Its failure is
            // not reported.
            closeConnections();
            conndbcenman=conn;
            // Pool handling is now skipped, and the caller closes this connection. Null leaves the
            // state as it was.
            bSetConnection=true;
        }
     }//public void setConnection(Connection conn)
    
    /**
     * Implementacion del método getMaxNumberOfRecords de la interfaz IExecutor.
     * Es para usar en caso de que desee hacer la colocación de numero máximo de registros.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }  //public Vector getMaxNumberOfRecords()

    /**
     * Implementación del método getResultSet de la interfaz IExecutor.  (Esto se llama por cada llamado execute(query).)
     * @param  strQueryName  Para obtener el nombre de la query generada .
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only after a successful execute, since vResultSet starts null. Element 0 pairs the query
        // name with its ResultSet. Any other name gives error 13.
        if (strQueryName.equals("CENMAN_EM_MANAGEMENT_CENTER")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }  // public ResultSet getResultSet(String strQueryName)

    /**
     * Implementación del metodo ejecutar de la interfaz IExecutorMethod.
     * Este metodo es el llamado cuando llama al método correspondiente, pero con data sin filtrar.
     * @param   Ninguno.
     * @retval  siempre true.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }  // public boolean execute()

    /**
     * Implementación del metodo ejecutar de la interfaz IExecutorMethod.
     * Este método es llamado cuando llama al método correspondiente al tipo de desplazamiento que le indique
     * @param   nBrowseMode  tipo de desplazamiento para el corte de una query (ResultSet.TYPE...).
     * @retval  siempre true.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Uses the arguments given to init.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Kept unchanged so codes 1 and 6 reach the caller. SQLException maps to -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }  // public boolean execute(int nBrowseMode)

    /**
     * Implementación del metodo ejecutar de la interfaz IExecutorMethod.
     * Este método es llamado cuando un metodo es llamado con los parametros tal como estan definidos en GCQS.
     * @param  strMethod            Para nombrar la query.
     * @param  vArgumentsParam      Argumentos para ser dados a la hora de preparar el estado.
     * @retval siempre true.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }  // public boolean execute(String strMethod, Vector vArgumentsParam)

    /**
     * Implementación del metodo ejecutar de la interfaz IExecutorMethod.
     * Este método es llamado cuando un metodo es llamado con los parametros tal como estan definidos en GCQS.
     * @param  strMethod            Para nombrar la query.
     * @param  vArgumentsParam      Argumentos para ser dados a la hora de preparar el estado.
     * @param  nBrowseMode          tipo de desplazamiento para el corte de una query (ResultSet.TYPE...).
     * @retval siempre true.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The old statement is closed, with its ResultSet, and a pooled connection is returned
            // before prepare takes one. A failure stops the call with code -1.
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
    }  // public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)

    /**
     * Este método devuelve el conjunto de resultados que genera una query en preparar el estado (este metodo no es parte de la interfaz IExecutorMethod).
     * @return  Acceso al vector "vResultSet" 
     */
    public Vector getResults() {
        // Returns the field, not a copy. Read its ResultSet before the statement is closed.
        return vResultSet;
    }  // public Vector getResults()

    /**
     * Cierra el SQL Statement y la conexion propia.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even when close failed, so it is not closed twice.
        this.preparedStatement = null;
        // The connection is freed whatever happened to the statement. The exception is thrown if
        // either step failed.
        if (bError || !closeConnections()) {
            throw new SQLException(this.strError);
        }
    }
    
    /**
     * Este método realiza la preparacion de la query segun el corte.
     * @param  nBrowseMode          tipo de desplazamiento para el corte de una query (ResultSet.TYPE...).
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The single block must still be present, though it carries no values. Any other count
        // gives error 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // Reuses a held connection. Pool errors become SQLException, then code -1.
        if (!openConnections()) {
            throw new SQLException(this.strError);
        }

        // No parameters. DESCRIPCION is the code, a space, then the description, so code A1 with
        // description North reads "A1 North". Rows come in ascending ORDEN.
        this.preparedStatement =
            this.conndbcenman.prepareStatement(
                "SELECT CODIGO,  " +
                "\t   CODIGO || ' ' || DESCRIPCION AS DESCRIPCION,  " +
                "\t   ORDEN  " +
                "FROM CENBDT_V_EM_CENTRO_GESTION  " +
                "ORDER BY ORDEN ASC"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no row limit in JDBC.
        this.preparedStatement.setMaxRows(0);
    }

    /**
     * Abre las propias conexiones del pool de ISF (si no hay una conexion definida).
     * @retval true si se tuvo exito.
     * 
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // Fetched once and kept until closeConnections.
                if (conndbcenman == null) 
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ManagementCenter");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }//private boolean openConnections()

    /**
     * Cierra las propias conexiones del pool de ISF (si no hay una conexion definida).
     * @retval true si se tuvo exito.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) 
                    refPool.freeConnection("dbcenman", "CENMAN_EM_ManagementCenter", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }    
            // Nulled even on a failed free, so the next open asks the pool anew.
            conndbcenman = null;
        }
        return bOk;
    }//private boolean closeConnections()

    /**
     * Metodo para ejecutar la query.
     * @retval true si se tuvo exito.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
                vQueryArgument = (Vector)vArguments.get(0);
                // The query binds nothing, so the block must be empty. Any value in it gives error
                // 1.
                if (vQueryArgument.size() != 0)
                    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_MANAGEMENT_CENTER");
            // Stored open and closed together with preparedStatement.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Set only after the query ran, so an error keeps the earlier result.
            this.vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Caught ahead of Exception so error 1 keeps its code instead of becoming -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
    
}//public class CENMAN_EM_ManagementCenter
