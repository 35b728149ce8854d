/*
 * Runs one fixed Oracle search over maintenance actions and returns the open ResultSet through the
 * IExecutorMethod interface. The caller supplies one argument block of 86 strings, either through
 * init or through the execute overload that takes arguments, and then calls execute. prepare gets
 * a connection, puts the uppercased user language into the SQL text and prepares ps0.
 * executeQuerys then binds the 86 values in order, runs the query and stores the ResultSet in
 * vResultSet. The connection is either borrowed from the shared Pool or passed in through
 * setConnection, and bSetConnection decides whether closeConnections gives it back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BDI_Advanced_Maintenance_ActionQuery_E implements IExecutorMethod
{  
    /**
     * Collects error text for the thrown exceptions; openConnections and closeConnections each
     * reset it to empty before they run.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds the argument blocks; prepare accepts exactly one block, and executeQuerys requires
     * that block to be a Vector of 86 Strings.
     */
    private Vector vArguments = null;
   
    /**
     * Null until the first successful run; after that it is a one-element Vector whose entry is a
     * Vector of [query name, ResultSet].
     */
    private Vector vResultSet = null;
    
    /**
     * Once true it is never reset, so from then on the pool is neither asked for a connection nor
     * given one back, and the caller owns the connection.
     */
    private boolean bSetConnection = false;
    /**
     * Set by init in upper case and later put in place of every LAN_i18N token of the SQL.
     */
    private String strLanguageUser = null;
 
    /**
     * The single prepared statement; the ResultSet it produces stays valid only while ps0 stays
     * open.
     */
    private PreparedStatement ps0         = null;
 
    private Pool refPool = Pool.getInstance();  
    /**
     * Either a pooled connection fetched lazily by openConnections or the connection handed to
     * setConnection.
     */
    private Connection conndbcenman = null;

    /**
     * Stores the call data only; no connection or statement is made until execute runs.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
                       long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // strLanguage must not be null, because toUpperCase is called on it directly.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored, so the class keeps using whatever connection it had.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // Runs while bSetConnection is still false, so a connection borrowed earlier from the
            // pool is returned before the external one replaces it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Always returns a new one-element Vector holding Integer 0.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * The name must match exactly, with case, and vResultSet must already be filled by a
     * successful execute; a different name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_E"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Uses a forward-only cursor, so the rows can be read only once from first to last.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }  
    /**
     * Reuses the method name and arguments stored by init, and does not close the statement of a
     * previous run first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            //Preparamos la sentencia
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {                                                                                                                                
            // Any JDBC failure from prepare or binding reaches the caller as
            // GcqsQuerySystemException with code -1.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam,  ResultSet.TYPE_FORWARD_ONLY);        
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            //Liberamos los statement actuales
            closeStatements();
            // closeStatements above has closed the previous statement and, for a pooled
            // connection, returned it. The new arguments are stored only after that, and prepare
            // then gets a connection again.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            //Preparamos la sentencia
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // This also covers the SQLException that closeStatements throws when a close fails,
            // which means the new arguments are never stored in that case.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    /**
     * Returns the field itself, so the caller sees the structure [[name, ResultSet]] or null if
     * nothing has run yet.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closing ps0 also closes its current ResultSet under JDBC rules, so results from getResults
     * cannot be read after this call.
     */
    public void closeStatements() throws SQLException      
    {
        strError = new String();
        boolean bError = false;
            
        try
        {
          if(ps0 != null) ps0.close();
        }
        catch(SQLException sqlex)
        {
            // Records the driver message, vendor code and SQL state, so they can be raised
            // together after the cleanup.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                      ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so a later prepare always builds a new statement.
        ps0 = null;

        // With short-circuit evaluation, closeConnections runs only when the statement closed
        // without error. The if has the throw as its body, and strError then holds the message
        // from whichever step failed.
        if(bError || !closeConnections())

        throw new SQLException(strError);
    }

    /**
     * Opens a connection, builds the SQL text and prepares ps0; the values are bound later, in
     * executeQuerys.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {                
        // Code 6 is raised unless there is exactly one argument block, which matches the single
        // query this class runs.
        if(vArguments.size() != 1)
             throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");          
   
        // openConnections has already put the pool error into strError, so that text becomes the
        // SQLException message.
        if(!openConnections())
            throw new SQLException(strError);
        
    	// Most filters pair a value with a switch, as in COD_ACCION_MTO LIKE ? OR 0 = ?. A switch
    	// of 0 makes the OR true and turns the filter off, and any other number makes the value
    	// apply. For example, 'MA%' with switch 0 returns all actions, and 'MA%' with 1 keeps only
    	// codes starting with MA. The (+) marks are Oracle outer joins, so missing services,
    	// cases, groups, orders or documents give nulls. CENBDT_V_EM_CONDICION_OP is the one inner
    	// join.
    	String sQueryToken0 = "SELECT DISTINCT" + 
            "    C_E_A_M.ID_PLANTA ," + 
            "    C_E_A_M.ID_ACCION_MTO ," + 
            "    C_E_A_M.COD_ACCION_MTO ," + 
            "    C_E_A_M.NUM_TAREA ," + 
            "    C_E_A_M.DES_TRABAJO ," + 
            "    C_E_A_M.ID_SECUENCIAL_ELEMENTOS ," + 
            "    C_E_A_M.ID_SECUENCIAL_INVENTARIO ," + 
            "    C_E_A_M.FLG_FISICO_FUNC ," + 
            "    C_E_A_M.OPTIMIST_LOCK ," + 
            "   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM " +  
            " CENBDT_V_EM_SERVICIOS WHERE CODIGO = C_E_A_M.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERVICIOS," + 
            "    CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP ," + 
            "    C_E_A_M.FEC_PROXIMA_GEN ," + 
            "    LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , ? , '' ) ||" + 
            "    DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , ? , '' ) ||" + 
            "    DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , ? , '' ) || " + 
            "   DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , ? , '' ) ) AS FLG_GEN ," + 
            "    CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC AS COD_GRUPO_REL ," + 
            "    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ," + 
            "    CENBDT_TRASLATE_VIEWID('M0A', 'DES', CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO , 'LAN_i18N') AS DES_CASO," + 
            "    NVL ( DECODE ( C_E_A_M.FLG_FISICO_FUNC , ? , CENBDE_V_ELEMENTOS.COD_FUNCIONAL , ? , CENBDE_V_INVENTARIO.COD_INVENTARIO ) , CENMAN_INV_AGRUPACION.COD_AGRUPACION ) AS CODIGO ," + 
            "    DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) AS COD_DOCUMENTO ," + 
            "    C_E_A_M.COD_ESTADO                               ," + 
            "    CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO             ," + 
            "    C_E_A_M.FLG_GEN_PERIOD                          ," + 
            "    C_E_A_M.TIPO_ACTUALIZ                            ," + 
            "    C_E_A_M.COD_SERV_EJEC " + 
            "  FROM" + 
            "    CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M ," + 
            "    CENBDT_V_EM_SERVICIOS ," + 
            "    CENBDT_V_EM_CONDICION_OP ," + 
            "    CENBDT_V_EM_AC_MTO_CASO ," + 
            "    CENMAN_EM_AC_MTO_GEN_CASO ," + 
            "    CENMAN_INV_AGRUPACION ," + 
            "    CENMAN_EM_ORDEN_TRABAJO ," + 
            "    CENMAN_EM_AC_MTO_DOC_INT ," + 
            "    CENMAN_EM_DOCUMENTO_INT ," + 
            "    CENBDE_V_ELEMENTOS ," + 
            "    CENBDE_V_INVENTARIO ," + 
            "    CENMAN_EM_AC_MTO_GRUPO_RELAC ," + 
            "    CENMAN_EM_CONDICION_GEN " + 
            "  WHERE" + 
            "    ( CENBDT_V_EM_SERVICIOS.CODIGO ( + ) = C_E_A_M.COD_SERV_EJEC ) AND" + 
            "    ( CENBDT_V_EM_CONDICION_OP.CODIGO = C_E_A_M.COD_CONDIC_OP ) AND" + 
            "    ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND" + 
            "    ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AND" + 
            "    ( CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AND" + 
            "    ( C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AND" + 
            "    ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = C_E_A_M.ID_AGRUPACION ) AND" + 
            "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = C_E_A_M.ID_OT_CURSO ) AND" + 
            "    ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND" + 
            "    ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND" + 
            "    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) AND" + 
            "    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = C_E_A_M.ID_SECUENCIAL_INVENTARIO ) AND" + 
            "    ( C_E_A_M.COD_ACCION_MTO LIKE ? OR 0 = ? ) AND" + 
            "    ( C_E_A_M.NUM_TAREA = ( ? ) OR 0 = ? ) AND" + 
            "    ( UPPER ( C_E_A_M.DES_TRABAJO ) LIKE ( UPPER ( ? ) ) OR 0 = ? ) AND" + 
            "    ( C_E_A_M.ID_AGRUPACION = ( ? ) OR 0 = ? ) AND" + 
            "    ( C_E_A_M.ID_RESPONSABLE = ( ? ) OR 0 = ? ) AND" + 
            "    ( C_E_A_M.ID_PEDIDO = ( ? ) OR 0 = ? ) AND" + 
            "    ( C_E_A_M.COD_CONTRATISTA = ? OR 0 = ? ) AND" + 
            "    ( C_E_A_M.COD_GRUPO_TEC = ? OR 0 = ? ) AND" + 
            "    ( C_E_A_M.COD_PRIORIDAD = ? OR 0 = ? ) AND" + 
            "    ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND" + 
            "    ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO LIKE ? OR 0 = ? ) AND" + 
            "    ( C_E_A_M.ID_CONDIC_GEN = ? OR 0 = ? ) AND" + 
            "    ( C_E_A_M.COD_EQUIPO_TBJO = ? OR 0 = ? ) AND" + 
            "    ( C_E_A_M.ID_GRUPO_RELAC = ? OR 0 = ? ) AND" + 
            "    ( ( ( C_E_A_M.FLG_GEN_PERIOD =1 AND 1= ? ) ) OR" + 
            "    ( ( C_E_A_M.FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR" + 
            "    ( ( C_E_A_M.FLG_GEN_CONTAD =1 AND 1= ? ) ) OR" + 
            "    ( ( C_E_A_M.FLG_GEN_CASO =1 AND 1= ? ) ) OR" + 
            "    ( 0 = ? ) ) AND" + 
            "    ( ( C_E_A_M.COD_ESTADO = ? ) OR" + 
            "    ( C_E_A_M.COD_ESTADO = ? ) OR" + 
            "    ( 0 = ? ) ) AND" + 
            "    ( ( C_E_A_M.COD_CONDIC_OP = ? ) OR" + 
            "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR" + 
            "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR" + 
            "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR" + 
            "    ( C_E_A_M.COD_CONDIC_OP = ? ) OR" + 
            "    ( 0 = ? ) ) AND" + 
            "    ( ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" + 
            "    ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" + 
            "    ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" + 
            "    ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" + 
            "    ( C_E_A_M.ID_TIPO_TBJO = ? ) OR" + 
            "    ( 0 = ? ) ) AND" + 
            "    ( ( C_E_A_M.COD_SERV_EJEC = ? ) OR" + 
            "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR" + 
            "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR" + 
            "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR" + 
            "    ( C_E_A_M.COD_SERV_EJEC = ? ) OR" + 
            "    ( 0 = ? ) ) AND" + 
            "    ( C_E_A_M.FEC_PROXIMA_GEN BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND" + 
            "   TO_DATE ( ? , 'YYYY-MM-DD' ) OR" + 
            "    0 = ? ) AND" + 
            "    ( C_E_A_M.FEC_LIMITE_GEN BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND" + 
            "   TO_DATE ( ? , 'YYYY-MM-DD' )" + 
            "    OR 0 = ? ) AND" + 
            "    ( ( C_E_A_M.NUM_TAREA=0 AND C_E_A_M.ID_GRUPO_RELAC IS NOT NULL )" + 
            "   OR 0 = ? ) AND" + 
            "    ( ( 0 = ? ) OR" + 
            "    ( C_E_A_M.ID_ACCION_MTO IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM " + 
            "   CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) OR" + 
            "    ( C_E_A_M.ID_ACCION_MTO IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM" + 
            "   CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) ) AND" + 
            "    ( C_E_A_M.FLG_ASOCIADAS <>0 OR 0=? ) AND" + 
            "    ( ( C_E_A_M.NUM_TAREA = 0 AND C_E_A_M.ID_GRUPO_RELAC IS NULL AND C_E_A_M.FLG_ASOCIADAS = 0 AND" + 
            "    ( ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM" + 
            "   CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) OR" + 
            "    ( C_E_A_M.ID_ACCION_MTO NOT IN ( SELECT DISTINCT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP FROM" + 
            "   CENMAN_EM_AC_MTO_COMPRENDIDAS ) ) )" + 
            "    OR 0=? ) ) AND" + 
            "   " + 
            "   ( " + 
            "    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) OR" + 
            "    ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION FROM" + 
            "   CENMAN_EM_ACCION_MANTENIMIENTO , CENBDE_V_INVENTARIO , CENMAN_INV_AGRUP_INVENTARIO WHERE" + 
            "   " + 
            "   ( " + 
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" + 
            "    ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" + 
            "    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) ) ) ) OR" + 
            "    ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION FROM" + 
            "   CENMAN_INV_AGRUPACION , CENMAN_EM_ACCION_MANTENIMIENTO WHERE" + 
            "   " + 
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO ) AND" + 
            "    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND" + 
            "    ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) ) ) OR " + 
            "   ( C_E_A_M.ID_AGRUPACION = ? ) OR" + 
            "    ( 0 = ? )    ) AND" + 
            "    ( " + 
            "    ( " + 
            "    ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS IN (" + 
            "    SELECT DISTINCT CENBDE_EMPRESA.ID_SECUENCIAL_ELEMENTOS FROM" + 
            "    CENBDE_V_ELEMENTOS ," + 
            "    CENBDE_EMPRESA" + 
            "    WHERE" + 
            "    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA AND" + 
            "    COD_EMPRESA LIKE ?" + 
            "    ) ) OR" + 
            "    ( C_E_A_M.ID_AGRUPACION IN ( (" + 
            "    SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION" + 
            "    FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_INV_AGRUP_INVENTARIO WHERE" + 
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ) AND" + 
            "    ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS IN (" + 
            "    SELECT DISTINCT CENBDE_EMPRESA.ID_SECUENCIAL_ELEMENTOS FROM" + 
            "    CENBDE_V_ELEMENTOS ," + 
            "    CENBDE_EMPRESA" + 
            "    WHERE" + 
            "    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA AND" + 
            "    COD_EMPRESA LIKE ? ) ) ) )" + 
            "    ) OR" + 
            "    ( C_E_A_M.ID_AGRUPACION IN ( (" + 
            "    SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION" + 
            "    FROM CENMAN_INV_AGRUPACION , CENMAN_EM_ACCION_MANTENIMIENTO WHERE" + 
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ) AND" + 
            "    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN (" + 
            "    SELECT DISTINCT CENBDE_EMPRESA.ID_SECUENCIAL_ELEMENTOS FROM" + 
            "    CENBDE_V_ELEMENTOS ," + 
            "    CENBDE_EMPRESA" + 
            "    WHERE" + 
            "    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA AND" + 
            "    COD_EMPRESA LIKE ? ) ) ) ) ) OR" + 
            "    ( 0= ? ) ) AND" + 
            "    ( ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) OR" + 
            "    ( 0= ? ) ) OR" + 
            "    ( ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION FROM" + 
            "   CENMAN_EM_ACCION_MANTENIMIENTO , CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUP_INVENTARIO WHERE" + 
            "   " + 
            "   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ) AND" + 
            "    ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND" + 
            "    ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ) ) ) OR" + 
            "    ( C_E_A_M.ID_AGRUPACION IN ( ( SELECT DISTINCT CENMAN_INV_AGRUPACION.ID_AGRUPACION FROM" + 
            "   CENMAN_INV_AGRUPACION , CENBDE_V_ELEMENTOS , CENMAN_EM_ACCION_MANTENIMIENTO WHERE" + 
            "   " + 
            "   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ) AND" + 
            "    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND" + 
            "    ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ) ) ) OR ( C_E_A_M.ID_AGRUPACION = ? ) ) OR" + 
            "    ( 0 = ? ) )" + 
            "  " + 
            " ORDER BY C_E_A_M.COD_ACCION_MTO , C_E_A_M.NUM_TAREA";
	// Text replacement rather than binding. For example, 'es' passed to init makes each 'LAN_i18N'
	// literal read 'ES' in the SQL sent to the server.
	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

	// The browse mode chooses the cursor type, and CONCUR_READ_ONLY keeps the rows from being
	// updated through the ResultSet.
	ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	// Under JDBC a limit of zero means no row limit.
	ps0.setMaxRows(0);
    }
/**
 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and never
 * scans the inserted text again.
 */
public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) 
    {
    //check sanity
	  if (aOldPattern.equals("")) 
      {
        // An empty pattern would match at startIdx every time without advancing, so the loop would
        // never end; the input is returned unchanged instead.
        return aInput;
      }
	  StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these 
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // Example: for input "A LAN_i18N B" with "ES", the match at 2 appends "A " and "ES",
	  // startIdx moves to 10, no further match is found, and " B" is appended to give "A ES B".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
      {
        //grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring(startIdx, idxOld) );
	    //add aNewPattern to take place of aOldPattern
	    result.append( aNewPattern );
	    //reset the startIdx to just after the current match, to see 
	    //if there are any further matches
	    startIdx = idxOld + aOldPattern.length();
	  }
	    //the final chunk will go to the end of aInput
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}
    
    /**
     * Returns false instead of throwing, so the caller can turn strError into its own exception.
     */
    private boolean openConnections()      
    {
    	boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {

	        //CONEXION A dbcenman
	    	try
	        {
	           // An existing connection is reused, so repeated prepares on one object borrow from
	           // the pool only once.
	           if(conndbcenman == null)
	               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Advanced_Maintenance_ActionQuery_E");            	    	
	            	    	
	        } catch(Exception excp){
	
	            // The exception is reduced to its message; its type and stack trace are dropped.
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }
        }
        // Always true once an external connection is set, because no pool work happens in that
        // case.
        return bOk;
    }
    /**
     * Returns the pooled connection under the same pool name and tag that openConnections used; an
     * external connection is left for its owner to close.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {

          //CONEXION A dbcenman
           try
           {
              if(conndbcenman != null)
                  refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Advanced_Maintenance_ActionQuery_E", conndbcenman);
           }        
           catch(Exception excp)
           {

              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
           }
           // Cleared even if freeConnection failed, so the next openConnections asks the pool for
           // a fresh connection.
           conndbcenman = null;
        }

        return bOk;
    }
    
    /**
     * Binds the argument block to ps0, runs it and replaces vResultSet; it requires prepare to
     * have succeeded first.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
       try
        {
           Vector vResultSetAux = new Vector(1);

          Vector vQueryArgument = (Vector)vArguments.get(0);

          // Code 1 is raised unless the block has 86 entries, one per ? placeholder in the SQL, in
          // the same order.
          if(vQueryArgument.size() != 86)
              throw new GcqsQuerySystemException(1, "Invalid number of arguments");
          
          // Positions 1 to 4 are the labels joined into FLG_GEN for each generation flag set to 1.
          // Positions 5 and 6 are the FLG_FISICO_FUNC values that choose the functional or
          // inventory code, and 7 is the document type shown in COD_DOCUMENTO.
          ps0.setString(1, (String)vQueryArgument.get(0));
 	  		ps0.setString(2, (String)vQueryArgument.get(1));
 	  		ps0.setString(3, (String)vQueryArgument.get(2));
 	  		ps0.setString(4, (String)vQueryArgument.get(3));
 	  		ps0.setString(5, (String)vQueryArgument.get(4));
 	  		ps0.setString(6, (String)vQueryArgument.get(5));
 	  		ps0.setString(7, (String)vQueryArgument.get(6));
 	  		ps0.setString(8, (String)vQueryArgument.get(7));
 	  		// Numeric values arrive as text and go through Double, so "12.9" binds as 12 and
 	  		// "-3.5" as -3. Null or non-numeric text fails and ends in code -2.
 	  		ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
 	  		ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
 	  		ps0.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
 	  		ps0.setString(12, (String)vQueryArgument.get(11));
 	  		ps0.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
 	  		ps0.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
 	  		ps0.setLong(15, new Double((String)vQueryArgument.get(14)).longValue());
 	  		ps0.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
 	  		ps0.setLong(17, new Double((String)vQueryArgument.get(16)).longValue());
 	  		ps0.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
 	  		ps0.setLong(19, new Double((String)vQueryArgument.get(18)).longValue());
 	  		ps0.setString(20, (String)vQueryArgument.get(19));
 	  		ps0.setLong(21, new Double((String)vQueryArgument.get(20)).longValue());
 	  		ps0.setString(22, (String)vQueryArgument.get(21));
 	  		ps0.setLong(23, new Double((String)vQueryArgument.get(22)).longValue());
 	  		ps0.setString(24, (String)vQueryArgument.get(23));
 	  		ps0.setLong(25, new Double((String)vQueryArgument.get(24)).longValue());
 	  		ps0.setString(26, (String)vQueryArgument.get(25));
 	  		ps0.setLong(27, new Double((String)vQueryArgument.get(26)).longValue());
 	  		ps0.setString(28, (String)vQueryArgument.get(27));
 	  		ps0.setLong(29, new Double((String)vQueryArgument.get(28)).longValue());
 	  		ps0.setLong(30, new Double((String)vQueryArgument.get(29)).longValue());
 	  		ps0.setLong(31, new Double((String)vQueryArgument.get(30)).longValue());
 	  		ps0.setString(32, (String)vQueryArgument.get(31));
 	  		ps0.setLong(33, new Double((String)vQueryArgument.get(32)).longValue());
 	  		ps0.setLong(34, new Double((String)vQueryArgument.get(33)).longValue());
 	  		ps0.setLong(35, new Double((String)vQueryArgument.get(34)).longValue());
 	  		// Positions 36 to 39 select actions whose periodic, measure, counter or case flag is 1
 	  		// when passed as 1, and position 40 turns the whole flag block off when passed as 0.
 	  		ps0.setLong(36, new Double((String)vQueryArgument.get(35)).longValue());
 	  		ps0.setLong(37, new Double((String)vQueryArgument.get(36)).longValue());
 	  		ps0.setLong(38, new Double((String)vQueryArgument.get(37)).longValue());
 	  		ps0.setLong(39, new Double((String)vQueryArgument.get(38)).longValue());
 	  		ps0.setLong(40, new Double((String)vQueryArgument.get(39)).longValue());
 	  		// Positions 41 and 42 are two accepted state codes, and 43 is their switch.
 	  		ps0.setString(41, (String)vQueryArgument.get(40));
 	  		ps0.setString(42, (String)vQueryArgument.get(41));
 	  		ps0.setLong(43, new Double((String)vQueryArgument.get(42)).longValue());
 	  		// Positions 44 to 48 are up to five accepted operating-condition codes with switch 49.
 	  		// The blocks at 50 to 55 for work type and 56 to 61 for service follow the same
 	  		// five-values-plus-switch layout.
 	  		ps0.setString(44, (String)vQueryArgument.get(43));
 	  		ps0.setString(45, (String)vQueryArgument.get(44));
 	  		ps0.setString(46, (String)vQueryArgument.get(45));
 	  		ps0.setString(47, (String)vQueryArgument.get(46));
 	  		ps0.setString(48, (String)vQueryArgument.get(47));
 	  		ps0.setLong(49, new Double((String)vQueryArgument.get(48)).longValue());
 	  		ps0.setString(50, (String)vQueryArgument.get(49));
 	  		ps0.setString(51, (String)vQueryArgument.get(50));
 	  		ps0.setString(52, (String)vQueryArgument.get(51));
 	  		ps0.setString(53, (String)vQueryArgument.get(52));
 	  		ps0.setString(54, (String)vQueryArgument.get(53));
 	  		ps0.setLong(55, new Double((String)vQueryArgument.get(54)).longValue());
 	  		ps0.setString(56, (String)vQueryArgument.get(55));
 	  		ps0.setString(57, (String)vQueryArgument.get(56));
 	  		ps0.setString(58, (String)vQueryArgument.get(57));
 	  		ps0.setString(59, (String)vQueryArgument.get(58));
 	  		ps0.setString(60, (String)vQueryArgument.get(59));
 	  		ps0.setLong(61, new Double((String)vQueryArgument.get(60)).longValue());
 	  		// Date arguments are parsed with DateConverse.stringToDate and bound as yyyy-mm-dd text,
 	  		// matching the TO_DATE mask in the SQL.
 	  		// A null or unparsable string fails here and is reported with code -2.
 	  		ps0.setString(62, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(61)).getTime()).toString());
 	  		ps0.setString(63, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(62)).getTime()).toString());
 	  		// Positions 62 and 63 bound the next generation date with switch 64, and 65 and 66
 	  		// bound the limit date with switch 67.
 	  		ps0.setLong(64, new Double((String)vQueryArgument.get(63)).longValue());
 	  		ps0.setString(65, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(64)).getTime()).toString());
 	  		ps0.setString(66, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(65)).getTime()).toString());
 	  		ps0.setLong(67, new Double((String)vQueryArgument.get(66)).longValue());
 	  		// Switch 68 keeps only task-0 rows with a relation group. Switch 69 keeps actions that
 	  		// appear in CENMAN_EM_AC_MTO_COMPRENDIDAS on either side. Switch 70 requires
 	  		// FLG_ASOCIADAS to be non-zero, and switch 71 keeps only standalone actions; each of
 	  		// these applies when its value is not 0.
 	  		ps0.setLong(68, new Double((String)vQueryArgument.get(67)).longValue());
 	  		ps0.setLong(69, new Double((String)vQueryArgument.get(68)).longValue());
 	  		ps0.setLong(70, new Double((String)vQueryArgument.get(69)).longValue());
 	  		ps0.setLong(71, new Double((String)vQueryArgument.get(70)).longValue());
 	  		// Positions 72 to 74 are the same inventory-code pattern, matched directly and through
 	  		// the two grouping tables. Position 75 is a grouping id matched directly, and 76 is
 	  		// the switch.
 	  		ps0.setString(72, (String)vQueryArgument.get(71));
 	  		ps0.setString(73, (String)vQueryArgument.get(72));
 	  		ps0.setString(74, (String)vQueryArgument.get(73));
 	  		ps0.setLong(75, new Double((String)vQueryArgument.get(74)).longValue());
 	  		ps0.setLong(76, new Double((String)vQueryArgument.get(75)).longValue());
 	  		// Positions 77 to 79 repeat one company-code pattern for the element,
 	  		// grouping-inventory and grouping paths, with switch 80.
 	  		ps0.setString(77, (String)vQueryArgument.get(76));
 	  		ps0.setString(78, (String)vQueryArgument.get(77));
 	  		ps0.setString(79, (String)vQueryArgument.get(78));
 	  		ps0.setLong(80, new Double((String)vQueryArgument.get(79)).longValue());
 	  		// Positions 81 and 82 filter on the element's functional code. Positions 83 to 85
 	  		// match the functional code through the grouping tables or a direct grouping id, and
 	  		// 86 is the last switch.
 	  		ps0.setString(81, (String)vQueryArgument.get(80));
 	  		ps0.setLong(82, new Double((String)vQueryArgument.get(81)).longValue());
 	  		ps0.setString(83, (String)vQueryArgument.get(82));
 	  		ps0.setString(84, (String)vQueryArgument.get(83));
 	  		ps0.setLong(85, new Double((String)vQueryArgument.get(84)).longValue());
 	  		ps0.setLong(86, new Double((String)vQueryArgument.get(85)).longValue());
 	  	
          // Entry 0 is the query name that getResultSet checks, and entry 1 is the ResultSet it
          // returns.
          Vector vResultSetQuery = new Vector(2);
          
          vResultSetQuery.add(0, "CENMAN_EM_BDI_ADVANCED_MAINTENANCE_ACTIONQUERY_E");
          vResultSetQuery.add(1, ps0.executeQuery());
          
          vResultSetAux.add(0, vResultSetQuery);

          // Assigned only after the query succeeded, so a failed run leaves the previous result in
          // place.
          vResultSet = vResultSetAux;

            return true;
        }        
        catch(SQLException sqlex)
        {
            // Binding or execution errors from the driver become code -1.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            // Passed through unchanged, so the wrong-count code 1 reaches the caller instead of
            // being wrapped again as -2.
            throw ex;
        }
       catch(Exception ex)
       {
            // Covers a non-String entry, null or non-numeric text, and a date that cannot be
            // converted, all under code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }  
    }        

}
