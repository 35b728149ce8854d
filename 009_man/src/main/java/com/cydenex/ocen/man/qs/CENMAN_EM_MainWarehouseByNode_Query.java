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
public class CENMAN_EM_MainWarehouseByNode_Query implements IExecutorMethod {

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
     * Connection the statement runs on. It comes from the pool on first use, or from
     * setConnection, after which this class never frees it.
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
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId, String strUserName,  // Datos del usuario
                     long lProfileId,  // No se usa
                     String strLanguage, String strCountry) {  // Datos del Lenguaje y el pais del usuario.
        strMethodName = strMethod;
        // Only stores the call data. Connection and argument checks wait until execute.
        vArguments = vArgumentValues;
    }//public void init

    /**
     * Este método permite a la instancia del metodo ejecutar que se recibira la conexion directa con la base datos
     * ya establecida. Por defecto el metodo siempre abre su propia conexion basandose en
     * el pool de conexiones.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            // Any pooled connection already held is returned before being replaced. A failure to
            // free it is ignored.
            closeConnections();
            conndbcenman=conn;
            // Open and close now skip the pool, so the caller decides when this connection ends. A
            // null argument leaves everything unchanged.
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
        // Works only after a successful execute, because vResultSet is null until then. Element 0
        // is the (query name, ResultSet) pair from executeQuerys. Other names give error 13.
        if (strQueryName.equals("CENMAN_EM_MAIN_WAREHOUSE_BY_NODE_QUERY")) {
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
            // Runs with the arguments given to init.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged to keep codes 1 and 6. SQLException becomes code -1.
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
            // Closing the old statement also closes its ResultSet, and the pooled connection is
            // returned so prepare takes a fresh one. A failure aborts with code -1.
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
        // The field itself is returned. Its ResultSet is readable only until the statement is
        // closed by closeStatements or the next three-argument execute.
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
        // Cleared even after a failed close, so it is never closed twice.
        this.preparedStatement = null;
        // The connection is released regardless of the statement outcome. The exception is thrown
        // if either step failed.
        if (bError || !closeConnections()) {
            throw new SQLException(this.strError);
        }
    }
    
    /**
     * Este método realiza la preparacion de la query segun el corte.
     * @param  nBrowseMode          tipo de desplazamiento para el corte de una query (ResultSet.TYPE...).
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block for the one query; any other count gives error 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // Keeps a connection already held. A pool failure surfaces as SQLException, then code -1.
        if (!openConnections()) {
            throw new SQLException(this.strError);
        }

        // The subquery starts at the given element and follows COD_FUNCIONAL_PADRE to each
        // parent's COD_FUNCIONAL, so it covers the element and all its ancestors. Only nodes
        // flagged FLG_ALMACEN_DEFECTO = 1 match, and ROWNUM=1 keeps at most one warehouse code. An
        // element with no such node on its path gives an empty result.
        this.preparedStatement =
            this.conndbcenman.prepareStatement(
                "SELECT COD_ALMACEN   " +
                "FROM CENMAN_ALMACEN_NODO ,    " +
                "( SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL   " +
                "\t\t \t FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
                "\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL\t\t\t   " +
                "\t\t\t ) PRUEBAS   " +
                "WHERE   " +
                "CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO = 1   " +
                "AND CENMAN_ALMACEN_NODO.ID_NODO = PRUEBAS.ID_SECUENCIAL_ELEMENTOS   " +
                "AND ROWNUM=1"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no JDBC row limit.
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
                // Taken once and reused across executes until closeConnections.
                if (conndbcenman == null) 
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_MainWarehouseByNode_Query");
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
                    refPool.freeConnection("dbcenman", "CENMAN_EM_MainWarehouseByNode_Query", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }    
            // Nulled even if freeing failed, so the next open goes back to the pool. This happens
            // only on the pool path.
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
                // Exactly one value is allowed, the ID_SECUENCIAL_ELEMENTOS where the walk starts.
                // Other sizes give error 1.
                if (vQueryArgument.size() != 1)
                    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                // The String is parsed as double and truncated: "17" and "17.0" bind 17, and
                // "17.8" binds 17. Beyond 2^53 digits are lost, so "9007199254740993" binds
                // 9007199254740992. Non-numeric or non-String values end as error -2.
                preparedStatement.setLong(
                    1,
                    new Double((String)vQueryArgument.get(0)).longValue()
                );
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_MAIN_WAREHOUSE_BY_NODE_QUERY");
            // Left open. It lives as long as preparedStatement.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query succeeded, so a failure keeps the previous result.
            this.vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
    
}//public class CENMAN_EM_MainWarehouseByNode_Query
