package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Gestor de Consultas de tipo Query que cuenta los tipos hijo posibles del tipo de un elemento.
 */

public class CENBDI_BDI_NUM_HIJOS_TIPO_ELEMENTO implements IExecutorMethod {
    /**
     * strError holds the message of the last open or close step. Each of those steps starts it
     * empty, so it never carries text over from an earlier call.
     */
    private String strError = null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Once setConnection sets this flag it is never cleared. From then on the caller owns the
     * connection and this object never returns it to the pool.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps=null;    
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi=null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues; 
    }
    
    public void setConnection(Connection conn) {
        // A null connection is ignored and changes nothing. Any pooled connection is given back
        // first so it is not lost when replaced.
        if (conn != null) {
            this.closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        // Cargar el vector resultante esta vez con 1 posición (una por cada query)
        Vector vMaxNumberOfRecords = new Vector(1);  
        // Posición 0 => Query1, sin límite de registros
        final int QUERY1 = 0;   
        vMaxNumberOfRecords.add( QUERY1, new Integer(0) );
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        final String QUERYNAME = "CENBDI_BDI_NUM_HIJOS_TIPO_ELEMENTO";
        // The name must match the one stored at index 0 in executeQuerys, and index 1 of that same
        // vector holds the ResultSet. A null name throws NullPointerException, not
        // NameNotFoundException.
        if (strQueryName.equals(QUERYNAME))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);//Obtener el ResultSet del Vector de la query
        else 
            throw new NameNotFoundException(13L,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the open connection if there is one. Checked errors keep their own code, and SQL
     * errors from preparing become code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            PreparedStatement psOld = this.ps;
            this.ps = null;
            if (psOld != null) psOld.close();
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch(GcqsQuerySystemException ex) { throw ex; } 
          catch(SQLException ex){  throw new GcqsQuerySystemException(-1L,ex.toString());}
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try{
            // Releases the previous statement and, when pooled, the connection, so prepare asks
            // the pool again.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }catch(GcqsQuerySystemException ex) { throw ex; } 
         catch(SQLException ex){ throw new GcqsQuerySystemException(-1L,ex.toString());}
    }

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            // Closing the statement also closes the ResultSet handed out by getResultSet, so
            // callers must finish reading first.
            if (ps != null) ps.close();
        } catch(SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                            ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so a later call does not try to close it again.
        ps = null;


        // Short-circuit: the connection is only released when the statement closed without error.
        // Either failure ends as one SQLException.
        if (!bError && this.closeConnections()) {
            return;
        } else {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
        // Exactly one argument block is expected, one per query.
        if (this.vArguments.size() != 1){
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }

        if (!this.openConnections()) throw new SQLException(this.strError);
        // Counts the relation rows whose parent type is the type of the given element. An element
        // that does not exist, or whose type has no relations, gives a single row with 0.
        ps = conndbcenbdi.prepareStatement("SELECT COUNT ( RELACIONES.COD_TIPO_HIJO ) AS HIJOS   \t FROM CENBDT_RELACIONES RELACIONES , CENBDE_ELEMENTOS ELEMENTOS   \t WHERE RELACIONES.COD_TIPO_PADRE = ELEMENTOS.COD_TIPO_ELEMENTO   \t AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        // Zero means no row limit.
        this.ps.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();

// Si la conexión ha sido especificada mediante setConnection no la pedimos al Pool
            if (!this.bSetConnection)
            {
                try {
                    // The pool is only asked when no connection is held, so repeated executions
                    // reuse the same one.
                    if (this.conndbcenbdi == null) {
                        this.conndbcenbdi = this.refPool.getConnection("dbcenbdi","CENBDI_BDI_NUM_HIJOS_TIPO_ELEMENTO");
                    }
                } catch (Exception excp) {
                    this.strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
            }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();

// Si la conexión fue especificada con setConnection no se ha pedido al Pool. Asi pues,
// no se devuelve
            if (!this.bSetConnection)
            {
                try {
                    if (this.conndbcenbdi != null){
                        this.refPool.freeConnection("dbcenbdi","CENBDI_BDI_NUM_HIJOS_TIPO_ELEMENTO",this.conndbcenbdi);
                    }
                } catch (Exception excp) {
                    this.strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
                // Cleared even when freeing failed, so the next open asks the pool afresh.
                this.conndbcenbdi = null;
            }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {  
        try{
            // Cargar el vector resultante (una posición por cada query realizado)
            final int POSICION_QUERY = 0;
            Vector vResultSetAux = new Vector(1);

            // Ejecutar los queries extrayendo el argumento vectorial correspondiente
            Vector vQueryArgument = (Vector)vArguments.get(POSICION_QUERY);
            // The block must hold exactly one String, the element id.
            if (vQueryArgument.size() != 1){
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // Sustituir los argumentos por parámetros (signos de interrogación en la SQL)
            // Informamos los argumentos en el orden en que aparecen en el query
          final int ID_SECUENCIAL_ELEMENTOS= 0;
        // The element id is bound as the String received, with no numeric parsing.
        this.ps.setString(1,(String)vQueryArgument.get(ID_SECUENCIAL_ELEMENTOS));
        // Cargar el vector  con el nombre de esta query y su resultado
            Vector vResultSetQuery = new Vector(2);
            final int RESULTSETQUERY = 0;
            vResultSetQuery.add(RESULTSETQUERY, "CENBDI_BDI_NUM_HIJOS_TIPO_ELEMENTO");
            final int RESULTSET = 1;
            // Result layout: one vector per query, each as [query name, ResultSet]. vResultSet is
            // replaced only after the query runs, so a failed run leaves the previous results in
            // place.
            vResultSetQuery.add(RESULTSET, this.ps.executeQuery());
            
            // Cargar el vector a devolver con el vector de esta query
            vResultSetAux.add(POSICION_QUERY, vResultSetQuery);
            
            // Terminar la ejecución retornando true para indicar que 
            // la ejecución se ha realizado correctamente.
            this.vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) { 
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch(GcqsQuerySystemException ex) { 
            throw ex; 
        } catch(Exception ex){ 
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
