/*
 * Runs one fixed, parameterised Oracle search for work orders whose element is a given element or
 * lies below it in the element hierarchy, and hands back the open ResultSet through the
 * IExecutorMethod contract. A caller supplies the method name and a single block of 49 string
 * arguments, either through init or straight to an execute overload. A caller may first lend its
 * own connection with setConnection; otherwise one is taken from the pool. Each run checks the
 * block, opens or reuses a connection, prepares the statement, binds its 50 placeholders and
 * stores the ResultSet under a fixed query name. The rows can be read only until closeStatements
 * closes the statement and, for a pooled connection, gives the connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
* This is the class that contain the sentences to use in the query when it will be
* call ...
*/
public class CENMAN_EM_WorkOrderNewMainExist_Query implements IExecutorMethod {

    /**
     * Error text gathered by openConnections, closeConnections and closeStatements. Each of them
     * resets it to empty before adding its own "Msg=..." lines, so it only holds messages written
     * since the latest reset.
     */
    private String strError            = null;
    private String strMethodName       = null;
    /**
     * Argument blocks, one Vector per query. prepare requires exactly one block, and executeQuerys
     * reads block 0 as 49 Strings.
     */
    private Vector vArguments          = null;
    /**
     * Outer Vector built by executeQuerys; its element 0 is a two-item Vector holding the query
     * name and its ResultSet. It stays null until the first successful run, so getResultSet must
     * only be called after an execute has succeeded.
     */
    private Vector vResultSet          = null;
  
    /**
     * True once setConnection has supplied a connection. From then on openConnections and
     * closeConnections leave conndbcenman alone, so the caller owns its opening and closing;
     * nothing in this class sets the flag back to false.
     */
    private boolean	bSetConnection     = false;
    /**
     * Upper-cased language from init, handed to replaceLanguage as the text that takes the place
     * of the LAN_i18N token in the SQL.
     */
    private String  strLanguageUser    = null;
    
    /** The prepare argument fixed for the query ... */
    private PreparedStatement ps = null;
    
    /** This attribute represents the pool class management */
    private Pool refPool = Pool.getInstance();
    
    /** The next connections are used to use in the query ... */
    private Connection conndbcenman = null;

    /**
    * Initialize the information variables of needed for the execution ...
    * @param String strMethod - The name of the method ...
    * @param Vector vArgumentValues - The values of filters fixed per the method ...
    * @param long lUserId - The user identification that execute the query ...
    * @param String strUserName - The user name that execute the query ...
    * @param long lProfileId - The profile identification of the user ...
    * @param String strLanguage - The language used from the user/client
    * @param String strCountry - The country used from the user/client
    */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName  = strMethod;
        // strLanguage must not be null, because toUpperCase is called on it directly.
        strLanguageUser = strLanguage.toUpperCase();
        // Only the reference is kept, so changes the caller makes to this Vector afterwards show
        // up in the next execute(int) run.
        vArguments = vArgumentValues;
    }

    /**
    * This method fixed the connection sets from the application. It not make al open/close
    * actions for the connection usage. In this method only use the connection passed
    * to query with Statement and ResultSet ...
    * @param Connection conn - The used connection from the servlet/application ...
    */
    public void setConnection(Connection conn) {
        // A null connection is ignored, leaving any pooled connection and the ownership flag as
        // they were.
        if (conn != null) {
            // Gives back a connection this object took from the pool before the caller's
            // connection replaces it. If the caller had already set a connection, that one is left
            // open and simply dropped from the field. The boolean result is not checked here.
            closeConnections();
            conndbcenman = conn;

            // Marks the connection as owned by the caller, so later closes never hand it to the
            // pool.
            bSetConnection = true;
        }
    }
    
    /**
    * Returns the maximum number of records for the query ...
    * @return Vector - Number zero (0), it is to don't limit the records for the query ...
    */
    public Vector getMaxNumberOfRecords() {
        // A single Integer 0 at index 0. The same zero limit is applied in prepare through
        // setMaxRows(0), which in JDBC means no row cap.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        
        return vMaxNumberOfRecords;
    }
    
    /**
    * This method return the resulSet fixed for the sentence called ...
    * @param String strQueryName The query name using with we want obtain the resultSet
    * @return ResultSet The result of the query executed in a ResultSet mode ...
    */
    public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Only this exact, case-sensitive name is known, and it must match the name stored by
        // executeQuerys. Any other name raises NameNotFoundException with code 13, and a null name
        // throws a NullPointerException from equals.
        if (strQueryName.equals("CENMAN_EM_WORK_ORDER_NEW_MAIN_EXIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Runs with the method name and arguments given to init or to the last three-argument
        // execute, using a forward-only ResultSet.
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }
    
    /**
    * The main method of access of the Java classes ...
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // prepare checks the block count, opens the connection and builds the statement;
            // executeQuerys then binds the parameters and runs the statement.
            prepare(nBrowseMode);

            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            // Query-system errors pass through unchanged. SQL errors from prepare, including a
            // failed connection that prepare reports as an SQLException, become code -1 with the
            // SQLException text.
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        // Same as the three-argument overload, with a forward-only ResultSet.
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }
    
    /**
    * Executes the query with the method name and the arguments passed ...
    * @param String strMethod - The name of the method ...
    * @param Vector vArgumentsParam - The arguments with the query params values ...
    * @param int nBrowseMode - The browse mode (result set type) of the query ...
    * @return boolean - True when the query has been executed, the errors are thrown
    *     as exceptions ...
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
          try {
              // Closes the previous statement, which also closes its ResultSet, and returns a
              // pooled connection, so prepare takes a fresh one. If that close fails, its
              // SQLException becomes code -1 and the query does not run.
              this.closeStatements();
              strMethodName = strMethod;
              // Replaces the values given to init, and later execute(int) calls reuse them.
              vArguments  = vArgumentsParam;

              prepare(nBrowseMode);
              
              return(executeQuerys());
          } catch(GcqsQuerySystemException ex) {
              throw ex;
          } catch(SQLException ex) {
              throw new GcqsQuerySystemException(-1, ex.toString());
          }
    }
    
    /**
    * This method return the great vector for the result of the ResultSet of cursors of this method ...
    * @return Vector - The vector with the result set of the statement executed ...
    */
    public Vector getResults() {
        // Returns the internal Vector itself, shaped as
        // [["CENMAN_EM_WORK_ORDER_NEW_MAIN_EXIST_QUERY", ResultSet]], or null before the first
        // successful run.
        return vResultSet;
    }

    /**
    * This method closer all the resourcers and cursor of the query and the connections to databases ...
    */
    public void closeStatements() throws SQLException {
        // Reset so that the thrown message only carries errors raised by this close.
        strError = new String();
        boolean bError = false;
      
        try {
            // In JDBC, closing the statement also closes the ResultSet held in vResultSet, so
            // callers must read the rows before calling this.
            if (ps != null)                 ps.close();
        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
              ", Error code=" + sqlex.getErrorCode() +
              ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when the close failed, so a second call does not try to close the same
        // statement again.
        ps = null;
      
        // The connection is only handled when the statement closed cleanly. Otherwise the
        // connection stays held and the exception carries the statement error.
        if (!bError) {
            // closeConnections resets strError, so when it fails the thrown text holds the pool
            // message only.
            if (closeConnections())
                return;
        }
        throw new SQLException(strError);
    }

    /**
    * This method opens the connection and prepares the statement of the query ...
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The executor contract allows several argument blocks, but this class runs one query, so
        // any other count is rejected with code 6 before a connection is taken.
        if (!(vArguments.size()==1)) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        // A pool failure is raised as an SQLException carrying the gathered message, so the
        // execute methods turn it into code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Selects DISTINCT work orders joined to their element rows, the element and inventory
        // tables and an outer-joined set of welding documents (DOC_SOLD). Scalar subqueries turn
        // codes into descriptions, and NVL turns missing costs and hours into 0. Most filters take
        // the form (0 = ? OR condition): binding 0 makes the bracket true and switches that filter
        // off, while any other number applies it. The element filter is reversed, as (1 = ? OR
        // ...). The EXISTS clause walks up from each order element through COD_FUNCIONAL_PADRE
        // with CONNECT BY and keeps the row only when the given element id is met on that path.
        String sQuery =
                "SELECT   /*+ LEADING(CENMAN_EM_ORDEN_TRABAJO)   OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10)   OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10)   */   DISTINCT " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, DES_TRABAJO, FEC_CANCELACION_OT, " +
                "   NVL ( " +
                "   (SELECT DES_AGRUPACION " +
                "   FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION " +
                "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
                "   CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
                "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
                "   ELEMENTOS.NOM_FUNCIONAL) " +
                "   AS NOM_FUNCIONAL, " +
                "   (SELECT NOM_FUNCIONAL " +
                "   FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS " +
                "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
                "   CENMAN_INV_ELEMENTOS.ID_PLANTA " +
                "   AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) " +
                "   AS PLANTA, " +
                "   COD_ESTADO, " +
                "   (SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO = COD_ESTADO) AS DES_ESTADO, " +
                
                "   (SELECT DESCRIPCION FROM CENBDT_V_EM_MOTIVO_OT WHERE CODIGO = COD_MOTIVO) AS DES_MOTIVO, " +
                "   (SELECT DES_TIPOS_AISLAMIENTO FROM CENBDT_V_TIPOS_AISLAMIENTO WHERE COD_TIPOS_AISLAMIENTO = TIPO_AISLAM) AS DES_TIPO_AISLAM, " +
                "   (SELECT DESCRIPCION FROM CENBDT_V_EM_PRIORIDAD WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD)AS DES_PRIORIDAD, " +
                "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, " +
                "   (SELECT DESCRIPCION " +
                "   FROM TABLE ( " +
                "   CAST ( " +
                "   CENMAN_F_GET_MAINT_GROUP ( " +
                "   (SELECT ID_SECUENCIAL_ELEMENTOS " +
                "   FROM CENMAN_EM_OT_ELEMENTOS EL " +
                "   WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                "   AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) " +
                "   WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) " +
                "   AS DES_SERV_EJEC, " +
                "   (SELECT DESCRIPCION FROM CENBDT_V_EM_EQUIPO_TBJO WHERE CENBDT_V_EM_EQUIPO_TBJO.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO) AS DES_EQUIP_TBJO, " +
                "   (SELECT DESCRIPCION FROM CENBDT_V_EM_CONDICION_OP WHERE CENBDT_V_EM_CONDICION_OP.CODIGO = COD_CONDIC_OP) AS DES_CONDIC_OP, " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION, " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV, " +
                "   (SELECT DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO)AS ELE_PADRE, " +
                
                "   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK, " +
                "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, " +
                "   FEC_PREV_FINAL_TS, " +
                "   (SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = COD_CONTRATISTA) AS DES_CONTRATISTA, " +
                "   (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)AS COD_PEDIDO, " +
                "   (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO)AS COD_PROYECTO, " +
                "   FEC_REAL_INICIO_TS, " +
                "   FEC_REAL_FINAL_TS, " +
                "   (SELECT DESCRIPCION " +
                "   FROM TABLE ( " +
                "   CAST ( " +
                "   CENMAN_F_GET_MAINT_GROUP ( " +
                "   (SELECT ID_SECUENCIAL_ELEMENTOS " +
                "   FROM CENMAN_EM_OT_ELEMENTOS EL " +
                "   WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                "   AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) " +
                "   WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC, " +
                "   (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE, " +
                "   ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
                "   FROM " +
                "   CENMAN_EM_OT_DOC_INT , " +
                "   CENMAN_EM_DOCUMENTO_INT " +
                "   WHERE " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) " +
                "   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) " +
                "   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || " +
                "   ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
                "   FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN " +
                "   (SELECT DISTINCT (ID_DOCUMENTO) " +
                "   FROM CENMAN_EM_OT_DOC_INT_25K " +
                "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT ( + ))) " +
                "   AS DES_DOCUMENTO, " +
                "   (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE, " +
                "   (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO, " +
                "   NVL ( " +
                "   (SELECT COD_AGRUPACION " +
                "   FROM CENMAN_INV_AGRUPACION " +
                "   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
                "   ELEMENTOS.COD_FUNCIONAL) " + 
                "   AS ELEMENTO, " +
                "   NVL ( " +
                "   (SELECT COD_FUNCIONAL " +
                "   FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION " +
                "   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS = " +
                "   CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
                "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
                "   ELEMENTOS.COD_FUNCIONAL) " +
                "   AS ELEMENTO_OPE, " +
                "   (SELECT COD_ACCION_MTO " +
                "   FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
                "   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
                "   AS COD_ACCION_MTO, " +
                "   (SELECT NUM_TAREA " +
                "   FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
                "   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
                "   AS NUM_TAREA, " +
                "   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA, " +
                "   FLG_RELEVANTE, " +
                "   DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, NULL, 0, 1) " +
                "   AS FLG_IMPRESA, " +
                "   FEC_GENERACION_TS, " +
                "   FEC_CIERRE_OT, " +
                "   FEC_IMPRESION_TS, " +
                "   (SELECT FEC_AVERIA_TS " +
                "   FROM CENMAN_EM_OT_AVERIAS " +
                "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
                "   AS FEC_AVERIA_TS, " +
                "   (SELECT DES_AVERIA " +
                "   FROM CENMAN_TIPO_AVERIA, CENMAN_EM_OT_AVERIAS " +
                "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                "   AND CENMAN_TIPO_AVERIA.ID_AVERIA = " +
                "   CENMAN_EM_OT_AVERIAS.ID_AVERIA) " +
                "   AS TIPO_AVERIA, " +
                "   (SELECT DESCRIPCION " +
                "   FROM CENMAN_EM_OT_AVERIAS, CENBDT_V_AC_CORREC_AVERIA " +
                "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                "   AND CENBDT_V_AC_CORREC_AVERIA.CODIGO = " +
                "   CENMAN_EM_OT_AVERIAS.COD_AC_CORREC) " +
                "   AS COD_AC_CORREC, " +
                "   (SELECT DESCRIPCION " +
                "   FROM CENMAN_EM_OT_AVERIAS, CENBDT_V_CAUSA_AVERIA " +
                "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                "   AND CENMAN_EM_OT_AVERIAS.COD_CAUSA = " +
                "   CENBDT_V_CAUSA_AVERIA.CODIGO) " +
                "   AS COD_CAUSA, " +
                "   (SELECT DESCRIPCION " +
                "   FROM CENMAN_EM_OT_AVERIAS, CENBDT_V_EFECTO_AVERIA " +
                "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                "   AND CENMAN_EM_OT_AVERIAS.COD_EFECTO = " +
                "   CENBDT_V_EFECTO_AVERIA.CODIGO) " +
                "   AS COD_EFECTO, " +
                "   (SELECT DESCRIPCION " +
                "   FROM CENMAN_EM_OT_AVERIAS, CENBDT_V_SINTOMA_AVERIA " +
                "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                "   AND CENMAN_EM_OT_AVERIAS.COD_SINTOMA = " +
                "   CENBDT_V_SINTOMA_AVERIA.CODIGO) " +
                "   AS COD_SINTOMA, " +
                "   (SELECT DES_REVISION " +
                "   FROM CENMAN_RP_REVISION " +
                "   WHERE CENMAN_RP_REVISION.ID_REVISION = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION) " +
                "   AS DES_REVISION, " +
                "   NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO, " +
                "   ( NVL (HORAS_UNIDADES_OBRA, 0) " +
                "   + NVL (HORAS_TANTO_ALZADO, 0) " +
                "   + NVL (HORAS_PERSONAL_EXTERNO, 0)) " +
                "   AS HORAS_PERSONAL_EXTERNO, " +
                "   (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0) " +
                "   + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) " +
                "   AS COSTE_MATERIAL_PROPIO, " +
                "   NVL (COSTE_MATERIAL_EXTERNO, 0) AS COSTE_MATERIAL_EXTERNO, " +
                "   NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO, " +
                "   (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0) " +
                "   + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) " +
                "   AS COSTE_CONTRATA, " +
                "   NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA, " +
                "   TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, " +
                   
                //Obtenemos la periodicidad
                "   TRIM ( " +
                "   DECODE ( " +
                "   (SELECT AM.FLG_GEN_PERIOD " +
                "   FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
                "   WHERE (AM.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR AM.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), " +
                "   1, 'P ', " +
                "   '') " +
                "   || TRIM ( " +
                "   (SELECT PER.CAN_PERIODO " +
                "   FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER " +
                "   WHERE (PER.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR PER.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)) " +
                "   || ' ' " +
                "   || SUBSTR ( " +
                "   (SELECT VPER.DESCRIPCION " +
                "   FROM CENBDT_V_EM_AC_MTO_UND_PERIODO VPER, " +
                "   CENMAN_EM_AC_MTO_GEN_PERIOD PER " +
                "   WHERE VPER.CODIGO = PER.UND_PERIODO " +
                "   AND (PER.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR PER.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)), " +
                "   1, " +
                "   3)) " +
                "   || ' ' " +
                   
                //Obtenemos la condición...
                "   || DECODE ( " +
                "   (SELECT AM.FLG_GEN_CASO " +
                "   FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
                "   WHERE (AM.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR AM.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)), " +
                "   1, 'CS ', " +
                "   '') " +
                "   || TRIM ( " +
                "   (SELECT CAS.VAL_GEN " +
                "   FROM CENMAN_EM_AC_MTO_GEN_CASO CAS " +
                "   WHERE (CAS.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR CAS.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)) " +
                "   || ' ' " +
                "   || (SELECT CAS.COD_CASO " +
                "   FROM CENMAN_EM_AC_MTO_GEN_CASO CAS " +
                "   WHERE (CAS.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR CAS.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO))) " +
                   
                //Obtenemos el contador...
                "   || ' ' " +
                "   || DECODE ( " +
                "   (SELECT AM.FLG_GEN_CONTAD " +
                "   FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
                "   WHERE (AM.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR AM.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)), " +
                "   1, 'CO ', " +
                "   '') " +
                "   || TRIM ( " +
                "   (SELECT CON.VAL_INTERVALO " +
                "   FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON " +
                "   WHERE (CON.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR CON.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)) " +
                "   || ' ' " +
                "   || SUBSTR ( " +
                "   (SELECT VMED.DES_UNIDAD " +
                "   FROM CENBDM_V_MEDIDAS VMED, " +
                "   CENMAN_EM_AC_MTO_GEN_CONTADOR CON " +
                "   WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR " +
                "   AND (CON.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR CON.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)), " +
                "   1, " +
                "   5)) " +
                
                //Obtenemos la medida
                "   || ' ' " +
                "   || DECODE ( " +
                "   (SELECT AM.FLG_GEN_MEDIDA " +
                "   FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
                "   WHERE (AM.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR AM.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)), " +
                "   1, 'M ', " +
                "   '') " +
                   
                //Obtenemos el operador, el valor y la unidad de la medida...
                "   || ' ' " +
                "   || (SELECT MED.OPERADOR " +
                "   FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED " +
                "   WHERE (MED.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR MED.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
                "   || ' ' " +
                "   || TRIM ( " +
                "   (SELECT MED.VAL_MEDIDA " +
                "   FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED " +
                "   WHERE (MED.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR MED.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)) " +
                "   || ' ' " +
                "   || SUBSTR ( " +
                "   (SELECT MED.DES_UNIDAD " +
                "   FROM CENBDM_V_MEDIDAS MED, " +
                "   CENMAN_EM_AC_MTO_GEN_MEDIDA GMED " +
                "   WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA " +
                "   AND (GMED.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
                "   OR GMED.ID_ACCION_MTO = " +
                "   CENMAN_EM_ORDEN_TRABAJO. " +
                "   ID_ACCION_MTO_CORRECTIVO)), " +
                "   1, " +
                "   5))) " +
                "   AS PERIODO, " +
                   
                "   (SELECT NUM_SOLICITUD " +
                "   FROM CENMAN_EM_SOLICITUD_TRABAJO " +
                "   WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) " +
                "   AS NUM_SOLICITUD, " +
                "   (SELECT INFORME " +
                "   FROM CENMAN_EM_OT_ELEMENTOS " +
                "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
                "   UNION ALL " +
                "   SELECT ? " +
                "   FROM DUAL " +
                "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL) " +
                "   AS INFORME, " +
                "   NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO, " +
                "   NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO, " +
                "   (SELECT DESCRIPCION " +
                "   FROM CENBDT_V_PRP_TIPO_COSTE " +
                "   WHERE CENBDT_V_PRP_TIPO_COSTE.CODIGO = " +
                "   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP) " +
                "   AS DES_TIPO_PRESUP, " +
                "   (SELECT EXPEDIENTE " +
                "   FROM CENMAN_PEDIDO " +
                "   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) " +
                "   AS EXPEDIENTE, " +
                "   DECODE ( " +
                "   (SELECT COUNT (ID_PARADA) " +
                "   FROM CENMAN_EM_OT_ELEMENTOS " +
                "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_OT), " +
                "   0, 0, " +
                "   1) " +
                "   AS FLG_PARADA, " +
                "   (SELECT SUM (HRS_PARADA) " +
                "   FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_ELEMENTOS " +
                "   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = " +
                "   CENMAN_EM_OT_ELEMENTOS.ID_PARADA " +
                "   AND CENMAN_EM_OT_ELEMENTOS.ID_OT = " +
                "   CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
                "   AS HRS_PARADA, " +
                "   (SELECT COD_PERSONAL " +
                "   FROM CENMAN_PERSONAL " +
                "   WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) " +
                "   AS COD_PERSONAL, " +
                "   (SELECT DESCRIPCION " +
                "   FROM CENBDT_V_RESULTADO_SOLDADURA " +
                "   WHERE CODIGO = DOC_SOLD.RESULTADO_SOLDADURA) " +
                "   AS RESULTADO, " +
                "   (SELECT COD_DOCUM " +
                "   FROM CENBDT_DOCUMENTOS " +
                "   WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM) " +
                "   AS COD_DOCUM, " +
                "   (SELECT DES_TIPOS_AISLAMIENTO " +
                "   FROM CENBDT_V_TIPOS_AISLAMIENTO " +
                "   WHERE CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM = " +
                "   CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO) " +
                "   AS AISLAMIENTO, " +
       
  "   CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE, " +
  "   (SELECT SUM (NUM_HORAS) " +
  "   FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
  "   WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
  "   AS PREV_HORAS, " +
  "   NVL ( " +
  "   (SELECT SUM (IMP_TOTAL) " +
  "   FROM CENMAN_EM_OT_PR_MATERIAL " +
  "   WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
  "   AND cod_ambito = 'PROPIO'), " +
  "   0) " +
  "   + NVL ( (SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) " +
  "   FROM CENMAN_EM_OT_PR_REPUESTOS " +
  "   WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT), " +
  "   0) " +
  "   AS PREV_COSTE_MATERIAL, " +
  "   (SELECT SUM (NUM_HORAS * IMP_HORA) " +
  "   FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
  "   WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
  "   AS PREV_COSTE_PROPIO, " +
  "   FLG_FUERA_PLAZO," +
  "   (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM " +
  "   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
  "   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )" +
  "   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA," +
  "   (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM " +
  "   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
  "   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )" +
  "   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA," +
  "   (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible " +
  
  "   FROM CENMAN_EM_ORDEN_TRABAJO, " +
  "   CENBDE_ELEMENTOS ELEMENTOS, " +
  "   CENBDE_INVENTARIO, " +
  "   (SELECT ID_PERSONAL, " +
  "   ID_DOCUM, " +
  "   RESULTADO_SOLDADURA, " +
  "   ID_ENTIDAD " +
  "   FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA " +
  "   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = " +
  "   CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD, " +
  "   CENMAN_EM_OT_ELEMENTOS " +
  "   WHERE (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
  "   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) " +
  "   AND EXISTS (SELECT 1 " +
  "   FROM CENBDE_ELEMENTOS VELEM " +
  "   WHERE id_secuencial_elementos = ? " +
  "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
  "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL " +
  "   ) " +
  "   AND (CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " +
  "   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) " +
  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT " +
  "   AND (0 = ? " +
  "   OR UPPER (CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO) LIKE " +
  "   UPPER (? )) " +
  "   AND ( 0 = ? " +
  "   OR COD_CONDIC_OP = ? " +
  "   OR COD_CONDIC_OP = ? " +
  "   OR COD_CONDIC_OP = ? " +
  "   OR COD_CONDIC_OP = ? " +
  "   OR COD_CONDIC_OP = ? ) " +
  "   AND ( 0 = ? " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? ) " +
  "   AND ( 0 = ? " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? " +
  "   OR ID_TIPO_TBJO = ? " +
  "   OR ID_TIPO_TBJO = ? " +
  "   OR ID_TIPO_TBJO = ? " +
  "   OR ID_TIPO_TBJO = ? ) " +
  "   AND (1 = ? " +
  "   OR ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) " +
  "   AND (0 = ? " +
  "   OR CENBDE_INVENTARIO.COD_INVENTARIO LIKE ? " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
  "   (SELECT ID_OT " +
  "   FROM CENMAN_EM_OT_ELEMENTOS, CENBDE_INVENTARIO INV " +
  "   WHERE INV.COD_INVENTARIO LIKE " +
  "   ? " +
  "   AND INV.ID_SECUENCIAL_INVENTARIO(+) = " +
  "   CENMAN_EM_OT_ELEMENTOS. " +
  "   ID_SECUENCIAL_INVENTARIO)) " +
  "   AND ( 0 = ? " +
  "   OR COD_ESTADO = ? " +
  "   OR COD_ESTADO = ? " +
  "   OR COD_ESTADO = ? " +
  "   OR COD_ESTADO = ? " +
  "   OR COD_ESTADO = ? " +
  "   OR COD_ESTADO = ? " +
  "   OR COD_ESTADO = ? ) " +
  "   AND (0 = ? OR FEC_IMPRESION_TS IS NULL) " +
  "   AND ( FEC_GENERACION_TS >= ? ) " +
  "   AND ( FEC_GENERACION_TS <= ? ) " +
  "   AND (0 = ? OR FEC_IMPRESION_TS IS NOT NULL) " +
  "   AND (0 = ? " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? ) " +
  "   AND (0 = ? OR FLG_RELEVANTE = ? ) " +
  "   AND (0 = ? " +
  "   OR ( (CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? " +
  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL) " +
  "   OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL)) " +
  "   AND (0 = ? OR ELEMENTOS.ITEM_F LIKE ? ) " +
  "   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) " +
  "   AND (0 = ? OR FINANCIAL_YEAR_CODE = ? )";
          
        // Puts the user's language in place of each LAN_i18N token in the SQL text. Text without
        // the token comes back unchanged.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        // The ResultSet type is the caller's browse mode, for example ResultSet.TYPE_FORWARD_ONLY
        // from the short overloads. Concurrency is fixed to read-only because the rows are only
        // fetched.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero removes any JDBC row cap, matching the 0 reported by getMaxNumberOfRecords.
        ps.setMaxRows(0);
    }
    
    /**
    * This method apply the correct language version of the fields and comments of the queries and procedures ...
    * @param String aInput The code input to replace the code in the aOldPattern for aNewPattern ...
    * @param String aOldPattern The old pattern ....
    * @param String aNewPattern The new pattern of the PL/SQL code that is replace by this ....
    * @return String The StringBuffer with all results modified ....
    */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at the same index again and again without startIdx moving
        // forward, so the loop would never end; the input is returned as it is instead. A null
        // pattern throws a NullPointerException here.
        if (aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        
        // Replaces matches from left to right without overlap. For input "A_X_B_X", pattern "X"
        // and replacement "EN", the appended pieces "A_", "EN", "_B_", "EN" give "A_EN_B_EN". For
        // input "aaa" and pattern "aa", only the first two letters match and the final "a" is
        // kept.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );
            
            // Jumps past the whole match, so a replacement text that itself contains the pattern
            // is never scanned again.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append( aInput.substring(startIdx) );
        
        return result.toString();
    }

    /**
    * This method open the connections for the query executed
    */
    private boolean openConnections() {
        boolean bOk = true;
        // Reset so that a failure message reflects only this attempt.
        strError = new String();

        // Connections set from the application are used as they are, in another case the
        // connection is taken from the pool ...

        if (!bSetConnection) {
            try {
                // A connection still held from an earlier run that was not closed is reused,
                // rather than taking another one from the pool.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WorkOrderNewMainExist_Query");
                
            } catch (Exception excp) {
                // Any exception from the pool becomes a false result plus its message, which
                // prepare raises as an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        
        return bOk;
    }
    
    /**
    * This method close the connections for the query executed ...
    */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A caller's connection is never given back or cleared here, because closing it is the
        // caller's job.
        if (!bSetConnection) {
            try {
                // The pool receives the same pool and owner names that openConnections used when
                // it took the connection.
                if (conndbcenman!= null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WorkOrderNewMainExist_Query", conndbcenman);
                
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            conndbcenman = null;
        }
        
        return bOk;
    }

    /**
    * Sets the parameters of the query from the arguments block and executes it ...
    * @return boolean - True when the query has been executed, the errors are thrown
    *     as exceptions ...
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Built completely before it is published, so a failure while binding or running the
            // query leaves the previous result in vResultSet.
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector)vArguments.get(0);                      //The block has the arguments of the query ...
            
            // 49 arguments fill 50 placeholders because argument 23, the element id, is bound
            // twice.
            if (vQueryArgument.size()!=49)                                          //To prevent any type of error after de blocks unpacking the arguments number ...
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
          
            // Parameter 1 is the document type that limits the first comma list of document codes
            // in DES_DOCUMENTO. The codes found through the second link table are appended after a
            // comma.
            ps.setString(1, (String)vQueryArgument.get(0));
            // Parameter 2 is the text returned as INFORME for orders that have an ID_AGRUPACION.
            // Orders without one take INFORME from their element rows instead.
            ps.setString(2, (String)vQueryArgument.get(1));
            // The document type takes the same argument as the parameter 25 ...
            ps.setLong(3, new Double((String)vQueryArgument.get(23)).longValue());
            // Numbers arrive as text and pass through Double, so values such as "1.0" are
            // accepted. longValue truncates toward zero, so "2.9" binds 2. A null or non-numeric
            // text fails and is reported with code -2. Parameter 4 is the switch for the
            // description filter; when it is not 0, parameter 5 is matched against DES_TRABAJO
            // with LIKE, both sides upper-cased.
            ps.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
            // The LIKE pattern is used as given, so wildcards such as % must already be in the
            // argument.
            ps.setString(5, (String)vQueryArgument.get(3));
            // Switch for the COD_CONDIC_OP filter. Parameters 7 to 11 are five allowed codes, and
            // a row passes when its code equals any of them.
            ps.setLong(6, new Double((String)vQueryArgument.get(4)).longValue());
            ps.setString(7, (String)vQueryArgument.get(5));
            ps.setString(8, (String)vQueryArgument.get(6));
            ps.setString(9, (String)vQueryArgument.get(7));
            ps.setString(10, (String)vQueryArgument.get(8));
            ps.setString(11, (String)vQueryArgument.get(9));
            // Switch for the COD_SERV_EJEC filter, with five alternatives taken from arguments 11
            // to 15.
            ps.setLong(12, new Double((String)vQueryArgument.get(10)).longValue());
            ps.setString(13, (String)vQueryArgument.get(11));
            ps.setString(14, (String)vQueryArgument.get(12));
            ps.setString(15, (String)vQueryArgument.get(13));
            ps.setString(16, (String)vQueryArgument.get(14));
            ps.setString(17, (String)vQueryArgument.get(15));
            // Switch for the ID_TIPO_TBJO filter, with five alternatives taken from arguments 17
            // to 21.
            ps.setLong(18, new Double((String)vQueryArgument.get(16)).longValue());
            ps.setString(19, (String)vQueryArgument.get(17));
            ps.setString(20, (String)vQueryArgument.get(18));
            ps.setString(21, (String)vQueryArgument.get(19));
            ps.setString(22, (String)vQueryArgument.get(20));
            ps.setString(23, (String)vQueryArgument.get(21));
            // Element switch with the reversed test (1 = ?). A value of 1 turns off the direct
            // ELEMENTOS id check, and any other value requires the order element to be argument 23
            // itself. The EXISTS walk applies in either case.
            ps.setLong(24, new Double((String)vQueryArgument.get(22)).longValue());
            ps.setLong(25, new Double((String)vQueryArgument.get(23)).longValue());
            // Inventory switch. When it is not 0, a row passes if its own inventory code matches
            // parameter 27, or if the order has any element whose inventory code matches parameter
            // 28.
            ps.setLong(26, new Double((String)vQueryArgument.get(24)).longValue());
            ps.setString(27, (String)vQueryArgument.get(25));
            ps.setString(28, (String)vQueryArgument.get(26));
            // Switch for the COD_ESTADO filter, with seven alternatives taken from arguments 28 to
            // 34.
            ps.setLong(29, new Double((String)vQueryArgument.get(27)).longValue());
            ps.setString(30, (String)vQueryArgument.get(28));
            ps.setString(31, (String)vQueryArgument.get(29));
            ps.setString(32, (String)vQueryArgument.get(30));
            ps.setString(33, (String)vQueryArgument.get(31));
            ps.setString(34, (String)vQueryArgument.get(32));
            ps.setString(35, (String)vQueryArgument.get(33));
            ps.setString(36, (String)vQueryArgument.get(34));
            // When not 0, only orders with no FEC_IMPRESION_TS pass. Parameter 40 does the
            // reverse, so setting both to a non-zero value returns no rows.
            ps.setLong(37, new Double((String)vQueryArgument.get(35)).longValue());
            // Parameters 38 and 39 bound FEC_GENERACION_TS inclusively and have no off switch, so
            // both dates are always applied. Each text is turned into a Date by DateConverse and
            // then into a Timestamp from its milliseconds; a failure there is reported with code
            // -2.
            ps.setTimestamp(38, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(36)).getTime()));
            ps.setTimestamp(39, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(37)).getTime()));
            // Printed-only switch; together with parameter 37 it selects all, unprinted only or
            // printed only orders.
            ps.setLong(40, new Double((String)vQueryArgument.get(38)).longValue());
            // Switch for FLG_AVERIA, followed by its value in parameter 42.
            ps.setLong(41, new Double((String)vQueryArgument.get(39)).longValue());
            ps.setLong(42, new Double((String)vQueryArgument.get(40)).longValue());
            // Switch for FLG_RELEVANTE, followed by its value in parameter 44.
            ps.setLong(43, new Double((String)vQueryArgument.get(41)).longValue());
            ps.setLong(44, new Double((String)vQueryArgument.get(42)).longValue());
            // Revision switch. When it is not 0, an order passes if it has no ID_REVISION, or if
            // it has the given one (parameter 46) and no ID_PADRE_REV.
            ps.setLong(45, new Double((String)vQueryArgument.get(43)).longValue());
            ps.setLong(46, new Double((String)vQueryArgument.get(44)).longValue());
            // Switch for the ITEM_F filter, whose LIKE pattern is the text in parameter 48.
            ps.setLong(47, new Double((String)vQueryArgument.get(45)).longValue());
            ps.setString(48, (String)vQueryArgument.get(46));
            // Switch for the FINANCIAL_YEAR_CODE filter, compared with the text in parameter 50.
            ps.setLong(49, new Double((String)vQueryArgument.get(47)).longValue());
            ps.setString(50, (String)vQueryArgument.get(48));

            Vector vResultSetQuery = new Vector(2);                               //In the result only has one result set with two elements, the first the index and the second the data ...
            vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_NEW_MAIN_EXIST_QUERY");   //The query name
            // The query runs now, and its rows are read later through getResultSet or getResults
            // on this open ResultSet. ALARM_AMA is 'AMA' when FEC_PREV_FINAL_TS plus DIAS_RETR_AMA
            // days lies before SYSDATE for an order that is neither closed nor cancelled. For
            // example, an order due ten days ago with 3 days gives -7, SIGN gives -1, and the
            // value is 'AMA'. For a closed or cancelled order the subquery is null, so the value
            // falls to 'VERD'. ALARM_ROJA works the same way with DIAS_RETR_ROJ.
            vResultSetQuery.add(1, ps.executeQuery());                            //The data of the query ...

            vResultSetAux.add(0, vResultSetQuery);
            // Published only after the query has run, so a failed run leaves the earlier Vector in
            // place.
            vResultSet = vResultSetAux;

            // The only return value is true; every failure is thrown as an exception instead.
            return true;
        } catch(SQLException sqlex) {
            // Codes: -1 for database errors, -2 for any other failure such as a bad number, a
            // wrong cast or a date conversion error. Code 1 from the size check passes through
            // unchanged.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
