/*
 * Runs one fixed Oracle query that lists work orders, one row per task, for the elements under a
 * chosen node of the element tree, narrowed by many optional filters, and returns the open
 * ResultSet through IExecutorMethod. A caller supplies arguments through init or through the
 * execute overload that takes a method name, may hand in its own Connection with setConnection,
 * and then calls execute. execute runs prepare, which checks the argument blocks, borrows a pooled
 * connection if needed, puts the user language into the SQL and binds 271 template positions; it
 * then runs executeQuerys, which stores the result under the query name. getResults and
 * getResultSet read that stored result afterwards, and closeStatements closes the statement and
 * returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Method QUERY_SYSTEM Java Additional implementation.
 * <p>
 * File: CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_METHOD.java
 * <br>
 * Description: Additional Java methods
 */
public class CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_METHOD implements IExecutorMethod
{

    //---------- Attributes ----------
    private String            strError           = null; //Error messge
    /**
     * Replaced by init and by the three-argument execute; the SQL text built in prepare does not
     * depend on it.
     */
    private String            strMethodName      = null; //Method name
    /**
     * The outer vector must hold exactly one block, because the method has one query, and that
     * block must have 132 entries: Strings, plus the non-empty String[] entries that are bound as
     * IN lists.
     */
    private Vector            vArguments         = null; //Arguments
    /**
     * Null until the first successful executeQuerys; after that it is a one-element vector whose
     * element is a pair of query name and ResultSet.
     */
    private Vector            vResultSet         = null; //Array of result sets
    /**
     * Once true, openConnections and closeConnections leave conndbcenman alone, so a connection
     * given through setConnection is neither borrowed from nor returned to the pool here and stays
     * the caller's to close. No shown code sets it back to false.
     */
    private boolean           bSetConnection     = false; //Verify if an external connection has been set
    /**
     * Upper-case copy of the language passed to init; prepare writes it in place of every LAN_i18N
     * token in the SQL, so "es" ends up as ES.
     */
    private String            strLanguageUser    = null; //Language of the user
    /**
     * Rebuilt by every prepare, run by executeQuerys, and closed and nulled by closeStatements, so
     * prepare must come before executeQuerys.
     */
    private PreparedStatement preparedStatement  = null; //Prepared Statement object
    private Pool              refPool            = null; //Pool reference
    /**
     * Holds either a connection borrowed from refPool under the name dbcenman or one supplied
     * through setConnection; closeConnections clears it only in the pooled case.
     */
    private Connection        conndbcenman = null; //Connection with database database 
    //-----------------------------------

    /**
     *Constructor without parameters
     */
    public CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_METHOD()
    {
        // Every instance uses the shared Pool instance; no connection is taken here, only when
        // prepare calls openConnections.
        refPool = Pool.getInstance();
    }

    /**
     * Initialization method
     *
     * @param strMethod is the name of the method
     * @param vArgumentValues are the arguments passed to the executor method
     * @param lUserId is the user identifier
     * @param strUserName is the user name
     * @param lProfileId is the profile identifier
     * @param strLanguage is the language of the user
     * @param strCountry is the country of the user
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName   = strMethod;
        // Upper-casing happens once here, so a null language throws NullPointerException before
        // any query work is done.
        strLanguageUser = strLanguage.toUpperCase();
        // Keeps a reference to the caller's vector, so changes the caller makes to it before
        // execute are seen by the next prepare.
        vArguments      = vArgumentValues;
    }
    
    /**
     * Switches this executor to a caller-supplied connection; a null argument is ignored and the
     * current connection arrangement stays as it was.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // closeConnections runs while bSetConnection may still be false, so a pooled
            // connection held from an earlier execute goes back to the pool before the field is
            // overwritten; if an external connection was already set, the call does nothing and
            // the old reference is simply replaced.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * This method returns the maximum number of records to retrieve from the
     * string sent
     *
     * @return Vector of objects, where each element returned corresponds to an item of type Integer that represents the maximum number of rows to retrieve from each row set.
     */
    public Vector getMaxNumberOfRecords()
    {
        // One entry per query of the method; this method has a single query, so the vector has
        // size one.
        Vector vMaxNumberOfRecords = new Vector(1);
        // The limit reported is 0, the same value prepare passes to setMaxRows on the statement,
        // where JDBC reads 0 as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * This method returns a result set after executing a method query
     *
     * @return ResultSet
     * @exception NameNotFoundException isthrown  when the specified id is not found
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only the single name stored by executeQuerys is recognised. The comparison is case
        // sensitive, a null name throws NullPointerException from equals, and a successful execute
        // must come first because vResultSet is null before it.
        if (strQueryName.equals("CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_QUERY"))
        {
            // Index 0 is the only query; within its pair, index 0 holds the name and index 1 the
            // ResultSet, so this returns the same open result that getResults exposes.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
        {
            // Every other name, including the right name in a different letter case, raises code
            // 13 with the requested name.
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * This method executes queries of the specified method and returns the data to generate a TabularData.
     * Before calling this method must have initialized the executor object using the method init ()
     *
     * @return true if executed correctly
     * @exception GcqsQuerySystemException when an error occurs while executing the method.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        // Delegates with a forward-only browse mode and uses the arguments already stored by init
        // or an earlier execute.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method executes queries of the specified method and returns the data to generate a TabularData.
     * Before calling this method must have initialized the executor object using the method init ()
     *
     * @param nBrowseMode is the browsing mode of the result set returned by all the queries of the method.
     * @return true if executed correctly
     * @exception GcqsQuerySystemException when an error occurs while executing the method.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // prepare must finish before executeQuerys because it creates the preparedStatement
            // that executeQuerys runs; if prepare throws, no query runs and vResultSet keeps its
            // earlier value.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so that codes such as 1, 6, 11, 12 and 19 raised by prepare reach
            // the caller without being wrapped as -1.
            throw ex;
        }
        catch(SQLException ex)
        {
            // Covers connection failures raised by prepare and NotEnoughArgumentsException, which
            // prepare turns into SQLException; all of them reach the caller as code -1 with the
            // exception text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * This method executes queries of the specified method and returns the data to generate a TabularData.
     * Before calling this method must have initialized the executor object using the method init ()
     *
     * @param strMethod is the name of the method
     * @param vArgumentsParam represents the arguments of the executing method. Each argument are represented in a vector.
     * @return true if executed correctly
     * @exception GcqsQuerySystemException when an error occurs while executing the method.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        // Same forward-only default as the no-argument execute, but with a new method name and
        // argument set.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method executes queries of the specified method and returns the data to generate a TabularData.
     * Before calling this method must have initialized the executor object using the method init ()
     *
     * @param strMethod is the name of the method
     * @param vArgumentsParam represents the arguments of the executing method. Each argument are represented in a vector.
     * @param nBrowseMode is the browsing mode of the result set returned by all the queries of the method.
     * @return true if executed correctly
     * @exception GcqsQuerySystemException when an error occurs while executing the method.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the old statement and, for a pooled connection, returns the
            // connection to the pool, so prepare borrows a fresh one; if closing throws, the
            // SQLException becomes code -1 and the new arguments are not stored.
            closeStatements();
            strMethodName = strMethod;
            // Replaces the arguments set by init; the same shape rules apply, one block of 132
            // entries.
            vArguments    = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * This method returns the result of the methods of query of the specified method
     *
     * @return Array of query results. The array contains as many elements as executed queries. Each element of the array is a two-element vector, the name of the query
     */
    public Vector getResults()
    {
        // Returns the field itself, so it is null before the first successful execute and is
        // replaced by a new vector, not updated, on each later execution.
        return vResultSet;
    }

    /**
     * This method closes the statements of the method
     */
    public void closeStatements() throws SQLException
    {
        // The error text starts empty on each call and collects the statement close failure, if
        // there is one.
        strError = new String();
        boolean bError = false; //error flag is reset
        try
        {
            // The statement is null when prepare never ran or closeStatements already ran, so a
            // repeated call skips the close.
            if (preparedStatement != null)
                preparedStatement.close();
        }
        catch(SQLException sqlex)
        {
            // Packs the driver message, vendor error code and SQLState into one line so the
            // SQLException thrown below carries all three.
            strError = strError +
                       "Msg="        + sqlex.getMessage()   + ", " +
                       "Error code=" + sqlex.getErrorCode() + ", " +
                       "State="      + sqlex.getSQLState()  + "\r\n";
            bError = true; //flag of error to true
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        preparedStatement = null; //it removes the reference in the prepared statement
        
        // When the statement close failed, short-circuit evaluation skips closeConnections and the
        // connection stays assigned; otherwise the pooled connection is returned, and a failure
        // there also raises SQLException carrying the text closeConnections wrote.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * This method prepares the sentences of the specified method
     *
     * @param nBrowseMode is the browsing mode of the result set returned by all the queries of the method.
     * @exception SQLException when an error occurs.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // The method has exactly one query, so exactly one argument block is required; any other
        // count, zero included, fails with code 6 before any connection is opened.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
            
        // Borrows a pooled connection only when none is held and none was supplied externally; on
        // failure strError holds the pool message, which becomes the SQLException text and then
        // code -1 in execute.
        if(!openConnections())
            throw new SQLException(strError);

        // Two SELECT branches are joined by UNION ALL and sorted by num_ot. The first returns
        // orders with ID_OT_PRINCIPAL=0 that pass every enabled filter, one row per task through
        // the outer join on CENMAN_EM_OT_TAREAS. The second returns orders whose ID_OT_PRINCIPAL
        // is the ID_OT of an order found by an inner subquery, which repeats most of the first
        // branch's filters, and applies the remaining filters to those linked orders themselves.
        // Most filters take the form 0=? OR condition, so a flag value of 0 switches that
        // condition off.
        String query = "SELECT /*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */ "+
            "  DISTINCT OT.ID_OT,NUM_OT,OT.DES_TRABAJO,NVL((SELECT DES_AGRUPACION FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "+
            "  AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION),ELE.NOM_FUNCIONAL)AS NOM_FUNCIONAL, "+
            "  (SELECT NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_ELEMENTOS.ID_PLANTA "+
            "  AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=OT.ID_PLANTA)AS PLANTA,OT.COD_ESTADO, "+
            "  CENBDT_TRASLATE_VIEWID('M0R','DES',OT.COD_ESTADO,'LAN_i18N')AS DES_ESTADO,CENBDT_TRASLATE_VIEWID('M0V','DES',OT.COD_MOTIVO,'LAN_i18N')AS DES_MOTIVO, "+
            "  CENBDT_TRASLATE_VIEWID('I0G','DES',OT.TIPO_AISLAM,'LAN_i18N')AS DES_TIPO_AISLAM,CENBDT_TRASLATE_VIEWID('M0D','DES',OT.COD_PRIORIDAD,'LAN_i18N')AS DES_PRIORIDAD, "+
            "  OT.COD_SERV_EJEC,(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION,'LAN_i18N') FROM TABLE "+
            "(CAST(CENMAN_F_GET_MAINT_GROUP "+
            "((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL WHERE EL.ID_OT=OT.ID_OT AND(NUM_ORDEN=1 OR NUM_ORDEN IS NULL)))AS CENBDT_V_EM_SERVICIOS_T_TABLE))"+
            " WHERE CODIGO=OT.COD_SERV_EJEC)AS DES_SERV_EJEC, "+
            "  CENBDT_TRASLATE_VIEWID('M09','DES',OT.COD_EQUIP_TBJO,'LAN_i18N')AS DES_EQUIP_TBJO,CENBDT_TRASLATE_VIEWID('M0C','DES',OT.COD_CONDIC_OP,'LAN_i18N')AS DES_CONDIC_OP, "+
            "  OT.OPTIMIST_LOCK,OT.FEC_PREV_INICIO_TS,OT.FEC_PREV_FINAL_TS, "+
            "  (SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO=OT.COD_CONTRATISTA)AS DES_CONTRATISTA, "+
            "  (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO=OT.ID_PEDIDO)AS COD_PEDIDO, "+
            "  (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO=OT.ID_PROYECTO)AS COD_PROYECTO, "+
            "  OT.FEC_REAL_INICIO_TS,OT.FEC_REAL_FINAL_TS,(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION,'LAN_i18N') FROM TABLE "+
            "(CAST(CENMAN_F_GET_MAINT_GROUP "+
            "((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL "+
            "  WHERE EL.ID_OT=OT.ID_OT AND(NUM_ORDEN=1 OR NUM_ORDEN IS NULL)))AS CENBDT_V_EM_SERVICIOS_T_TABLE))"+
            " WHERE CODIGO=OT.COD_SERV_SOLIC)AS DES_SERV_SOLIC, "+
            "  (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE OT.COD_SOLICITANTE=CENBDT_V_USUARIOS.CODIGO)AS DES_SOLICITANTE, "+
            "  (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT WHERE OT.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+) AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+) AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO, "+
            "  (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL=OT.ID_RESPONSABLE)AS NOMBRE, OT.ID_RESPONSABLE, "+
            "  (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO=OT.ID_TIPO_TBJO)AS TIPO_TRABAJO, "+
            "  NVL((SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION), "+
            "  ELE.COD_FUNCIONAL)AS ELEMENTO, "+
            "  (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO "+
            "OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO_CORRECTIVO))AS COD_ACCION_MTO, "+
            "  (SELECT NUM_TAREA FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO "+
            "OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO_CORRECTIVO))AS NUM_TAREA, "+
            "  OT.FLG_AVERIA,FEC_GENERACION_TS,FEC_CIERRE_OT, "+
            "  NVL(HORAS_PERSONAL_PROPIO,0)AS HORAS_PERSONAL_PROPIO,(NVL(HORAS_UNIDADES_OBRA,0)+NVL(HORAS_TANTO_ALZADO,0)+NVL(HORAS_PERSONAL_EXTERNO,0))AS HORAS_PERSONAL_EXTERNO, "+
            "  (NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)+NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0))AS COSTE_MATERIAL_PROPIO,NVL(COSTE_MATERIAL_EXTERNO,0)AS COSTE_MATERIAL_EXTERNO,NVL(COSTE_PERSONAL_PROPIO,0)AS COSTE_PERSONAL_PROPIO, "+
            "  (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0)+NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0))AS COSTE_CONTRATA,NVL(COSTE_UNIDADES_OBRA,0)AS COSTE_UNIDADES_OBRA,TRIM (OT.OBSERVACIONES)AS OBSERVACIONES, "+
            "  (SELECT NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD=OT.ID_SOLICITUD)AS NUM_SOLICITUD, "+
            "  (SELECT INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT=OT.ID_OT AND OT.ID_AGRUPACION IS NULL UNION ALL SELECT ? FROM DUAL WHERE OT.ID_AGRUPACION IS NOT NULL)AS INFORME, "+
            "  NVL(COSTE_OTROS_PROPIO,0)AS COSTE_OTROS_PROPIO,NVL(COSTE_OTROS_EXTERNO,0)AS COSTE_OTROS_EXTERNO, "+
            "  DECODE((SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT=OT.ID_OT),0,0,1)AS FLG_PARADA, "+
            "  (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT=OT.ID_OT)AS PREV_HORAS,"+
            "NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT=OT.ID_OT AND cod_ambito='PROPIO'),0)+NVL((SELECT SUM (CAN_PREVISTA*IMP_UNITARIO) "+
            "  FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT=OT.ID_OT),0)AS PREV_COSTE_MATERIAL,(SELECT SUM (NUM_HORAS*IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT=OT.ID_OT)AS PREV_COSTE_PROPIO,FLG_FUERA_PLAZO, "+
            "  ((NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)+NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0))+NVL(coste_material_externo,0)+NVL(coste_personal_propio,0)+(NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0)+NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0))+NVL(coste_unidades_obra,0)+NVL(coste_otros_propio,0)+ "+
            "  NVL(coste_otros_externo,0))AS TOTAL_IMPORTES_OT,(DECODE(SIGN((SELECT OT.FEC_PREV_FINAL_TS+OT.DIAS_RETR_AMA FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT=OT.ID_OT "+
            "  AND OT.COD_ESTADO<>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='MAN_OT_ESTADO_CERR') AND OT.COD_ESTADO<>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='MAN_OT_ESTADO_CANC'))-SYSDATE),-1,'AMA','VERD'))AS ALARM_AMA, "+
            "  (DECODE(SIGN((SELECT OT.FEC_PREV_FINAL_TS+OT.DIAS_RETR_ROJ FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT=OT.ID_OT AND OT.COD_ESTADO<>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='MAN_OT_ESTADO_CERR') "+
            "  AND OT.COD_ESTADO<>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='MAN_OT_ESTADO_CANC'))-SYSDATE),-1,'ROJ','VERD'))AS ALARM_ROJA, "+
            "  NUM_OT_EXTERNO,COD_MOTIVO,OT.ID_USUARIO_INGEN_MOBILE,(SELECT NAME FROM GCSS_USER WHERE USER_ID=OT.ID_USUARIO_INGEN_MOBILE)AS NOM_USUARIO_MOVILIDAD,NUM_OT_RELAC, "+
            "  FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,OT.AVANCE AS AVANCE_OT,TAR.ID_TAREA,TAR.NUM_TAREA AS NUM_TAREA_TAREA, "+
            "  TAR.DES_TAREA,TAR.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA,TAR.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA,TAR.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA,TAR.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA, "+
            "  TAR.AVANCE,TAR.COD_ESTADO as COD_ESTADO_TAREA,DECODE(mod(num_ot,100),0,1,2)AS nivel,DECODE(ID_TAREA,null,0,1)AS nivel_tarea, "+
            "  (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD=(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD=(select valor from cenbdt_global_cte where global_cte='MAN_entity_OT')) AND ID_ENTIDAD=OT.ID_OT)AS NUM_DOCS_ADJUNTOS_OT, "+
            "  (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD=(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD=(select valor from cenbdt_global_cte where global_cte='MAN_OT_TAR')) AND ID_ENTIDAD=TAR.ID_TAREA)AS NUM_DOCS_ADJUNTOS_TAREA, "+
            "  FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL=OT.ID_RESPONSABLE)AS COD_RESPONSABLE,OT.ID_PROYECTO,OT.ID_PLANTA, "+
            "  (select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo=TAR.COD_ESTADO)AS des_estado_tarea,COM,COMPONENTE_CRITICO,SUBREVISION,OT.COD_CONTRATISTA,FLG_STATEMENT_SEND, FLG_PCI_REQUERIDO, "+
            "OT.FLG_DESCARGO, OT.COD_ETIQUETA,   CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA, OT.ID_OT_PRINCIPAL, "+
            "  DECODE(OT.ID_OT_PRINCIPAL, 0, (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL'), (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR')) AS COD_TIPO_OT, FLG_OT_BLOQUEADA, "+
            "  OT.TELEF_JEFE_TRAB, OT.COM_SAP, OT.TRABAJO, OT.DURACION, OT.HORAS_ZC, OT.REVISION, OT.CLASIFICACION AS COD_CLASIFICACION, (SELECT DESCRIPCION FROM CENBDT_V_MAN_OT_CLAS_TRABAJ WHERE CODIGO = OT.CLASIFICACION) AS CLAS_TRABAJOS, "+
            "  OT.APLICA_LISTA_DESCARGO, OT.OBSERVACIONES_GRUPO_FILTRO, OT.NUM_OT_EXTERNO AS NUM_OT_SAP, OT.CUBICULO, (SELECT DESCRIPCION FROM CENBDT_V_MAN_OT_FILT_DES WHERE CODIGO = OT.FLG_DESCARGO OR (OT.FLG_DESCARGO IS NULL AND CODIGO = 2)) AS DES, "+
            "  OT.TELEF_JEFE_TRAB AS TELEFONO, OT.DES_TRABAJO_X AS DES_OT_GF, OT.ESTADO_PT1 AS EST_D, "+
            "  CASE WHEN (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT) > 1 "+
            "  THEN ((SELECT COD_PERM_TRABAJO FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT AND ROWNUM =1) || ' +') "+
            "  ELSE (SELECT COD_PERM_TRABAJO FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT) END AS LD,FLG_OT_MOD_BATCH, FECHA_MOD_BATCH, DIVISION, COD_EXENTO_AUTOM, FLG_SUPERV_CONSOLA "+
            "  FROM CENMAN_EM_ORDEN_TRABAJO OT,(SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL,NOM_FUNCIONAL,ITEM_F FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=? "+
            "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELE,CENBDE_V_INVENTARIO,CENMAN_EM_OT_ELEMENTOS,CENMAN_EM_OT_TAREAS TAR,CENMAN_EM_ACCION_MANTENIMIENTO AMS "+
            "  WHERE (ELE.ID_SECUENCIAL_ELEMENTOS=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AND(CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) "+
            "  AND OT.ID_OT=CENMAN_EM_OT_ELEMENTOS.ID_OT AND(0=? OR UPPER (OT.DES_TRABAJO) LIKE UPPER (? )) "+
            "  AND(0=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? "+
            "  OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? ) AND(0=? OR OT.COD_SERV_EJEC IN (? )) " +
            "  AND(0=? OR OT.COD_EQUIP_TBJO IN (? )) AND(0=? OR OT.ID_TIPO_TBJO IN (? )) " +
            "  AND(1=? OR ELE.ID_SECUENCIAL_ELEMENTOS=? ) AND(0=? OR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? " +
            "  OR OT.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS,CENBDE_V_INVENTARIO WHERE CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? " +
            "  AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO(+)=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO)) " +
            "  AND(0=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? ) " +
            "  AND(0=? OR FEC_IMPRESION_TS IS NULL) AND((TO_DATE(TO_CHAR (FEC_GENERACION_TS,'DD-MON-YYYY HH.MI.SS AM'),'DD-MON-YYYY HH.MI.SS AM')) >= ? AND(TO_DATE(TO_CHAR (FEC_GENERACION_TS,'DD-MON-YYYY HH.MI.SS AM'),'DD-MON-YYYY HH.MI.SS AM')) <= ? ) " +
            "  AND(0=? OR FEC_IMPRESION_TS IS NOT NULL) AND(0=? OR OT.FLG_AVERIA=? ) AND(0=? OR FLG_RELEVANTE=? ) AND(0=? OR ID_REVISION=? ) " +
            "  AND(0=? OR ELE.ITEM_F LIKE ? ) AND(0=? OR FINANCIAL_YEAR_CODE=? ) AND(0=? OR OT.FEC_REAL_INICIO_TS BETWEEN ? AND ? ) " +
            "  AND(0=? OR OT.FEC_REAL_FINAL_TS BETWEEN ? AND ? ) AND(0=? OR OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? ) " +
            "  AND(0=? OR OT.FEC_PREV_FINAL_TS BETWEEN ? AND ? ) AND(0=? OR FEC_CIERRE_OT BETWEEN ? AND ? ) " +
            "  AND(0=? OR OT.NUM_OT_EXTERNO LIKE ? ) AND(0=? OR OT.COD_MOTIVO IN (? )) " +
            "  AND(0=? OR OT.ID_USUARIO_INGEN_MOBILE IN (? )) AND(0=? OR OT.ID_RESPONSABLE=? ) AND OT.ID_OT=TAR.ID_OT (+) " +
            "  AND(0=? OR UPPER (TAR.DES_TAREA) LIKE UPPER (? )) AND(0=? OR OT.FECHA_ENVIO_SAP BETWEEN ? AND ? ) " +
            "  AND(0=? OR TAR.FEC_REAL_INICIO_TS BETWEEN ? AND ? ) AND(0=? OR TAR.FEC_REAL_FINAL_TS BETWEEN ? AND ? ) " +
            "  AND(0=? OR TAR.FEC_PREV_INICIO_TS BETWEEN ? AND ? ) AND(0=? OR TAR.FEC_PREV_FINAL_TS BETWEEN ? AND ? ) " +
            "  AND(0=? OR TAR.COD_ESTADO IN (? )) AND(0=? OR OT.COD_PRIORIDAD IN (? )) " +
            "  AND(0=? OR OT.ESTADO_AUTOR_OT=? ) AND(0=? OR OT.ESTADO_EJEC_OT=? ) " +
            "  AND(0=? OR OT.ESTADO_CUMPLIM_OT=? ) AND(0=? OR OT.AVANCE BETWEEN ? AND ? ) "+
            "  AND(0=? OR TAR.AVANCE BETWEEN ? AND ? ) AND(0=? OR OT.NUM_OT_RELAC=? ) "+
            "  AND(0=? OR OT.ID_OT IN ((SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,cenbdt_doc_tipo_entidad,CENBDT_DOCUMENTOS where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad=cenbdt_doc_tipo_entidad.id_tipo_entidad "+ 
            "  and cenbdt_doc_tipo_entidad.cod_tipo_entidad=(select valor from cenbdt_global_cte where global_cte='MAN_entity_OT') "+
            "AND CENBDT_DOCUMENTOS.ID_DOCUM=CENBDT_DOC_ENTIDADES_DOCUM.id_docum and CENBDT_DOCUMENTOS.cod_docum like ? )) "+
            "  OR TAR.ID_TAREA IN ((SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,cenbdt_doc_tipo_entidad,CENBDT_DOCUMENTOS "+ 
            "  where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad=cenbdt_doc_tipo_entidad.id_tipo_entidad and cenbdt_doc_tipo_entidad.cod_tipo_entidad=(select valor from cenbdt_global_cte where global_cte='MAN_OT_TAR') "+
            "  AND CENBDT_DOCUMENTOS.ID_DOCUM=CENBDT_DOC_ENTIDADES_DOCUM.id_docum and CENBDT_DOCUMENTOS.cod_docum like ? ))) "+
            "  AND(0 =? OR OT.ID_RESPONSABLE in (select id_personal from cenman_personal where upper(nombre) like upper(? ))) "+
            "  AND(OT.ID_ACCION_MTO=AMS.ID_ACCION_MTO (+)) AND(0 =? OR AMS.COD_ACCION_MTO=? ) AND(AMS.NUM_TAREA=? OR 0=? ) AND ID_OT_PRINCIPAL=0 "+
            "  AND(0=? OR (1=? AND OT.ID_OT_PRINCIPAL = 0) OR (1=? AND OT.ID_OT_PRINCIPAL >= 1)) "+
            "  AND(0=? OR OT.NUM_OT_EXTERNO=? ) "+
            "  AND(0=? OR OT.COM=? ) "+
            "  AND(0=? OR OT.CUBICULO=? ) "+
            "  AND(0=? OR OT.CLASIFICACION=? ) "+
            "  AND(0=? OR UPPER(OT.REVISION) LIKE UPPER(? )) "+
            "  AND(0=? OR OT.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE COD_PERM_TRABAJO = ? )) "+
            "  AND(0=? OR OT.FLG_DESCARGO =? OR (? = 2 AND OT.FLG_DESCARGO IS NULL)) "+
            "  AND(0=? OR UPPER(OT.COD_DESCARGA) LIKE UPPER(? )) " +
            "  AND(0=? OR UPPER(OT.DES_TRABAJO_X) LIKE UPPER(? )) " +
            "  AND(0=? OR NVL(OT.COM_SAP, 0) = ? ) " +
            "  UNION ALL "+ 
            "  SELECT /*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10)*/ "+
            "  DISTINCT OT.ID_OT,NUM_OT,OT.DES_TRABAJO, "+
            "  NVL((SELECT DES_AGRUPACION FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "+
            "  AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION),ELEMENTOS.NOM_FUNCIONAL)AS NOM_FUNCIONAL, "+
            "  (SELECT NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_ELEMENTOS.ID_PLANTA "+
            "AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=OT.ID_PLANTA)AS PLANTA, "+
            "  OT.COD_ESTADO,CENBDT_TRASLATE_VIEWID('M0R','DES',OT.COD_ESTADO,'LAN_i18N')AS DES_ESTADO,CENBDT_TRASLATE_VIEWID('M0V','DES',OT.COD_MOTIVO,'LAN_i18N')AS DES_MOTIVO, "+
            "  CENBDT_TRASLATE_VIEWID('I0G','DES',OT.TIPO_AISLAM,'LAN_i18N')AS DES_TIPO_AISLAM,CENBDT_TRASLATE_VIEWID('M0D','DES',OT.COD_PRIORIDAD,'LAN_i18N')AS DES_PRIORIDAD, "+
            "  OT.COD_SERV_EJEC,(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION,'LAN_i18N') FROM TABLE (CAST(CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS "+
            "  FROM CENMAN_EM_OT_ELEMENTOS EL WHERE EL.ID_OT=OT.ID_OT AND(NUM_ORDEN=1 OR NUM_ORDEN IS NULL)))AS CENBDT_V_EM_SERVICIOS_T_TABLE)) "+
            "  WHERE CODIGO=OT.COD_SERV_EJEC)AS DES_SERV_EJEC,CENBDT_TRASLATE_VIEWID('M09','DES',OT.COD_EQUIP_TBJO,'LAN_i18N')AS DES_EQUIP_TBJO, "+
            "  CENBDT_TRASLATE_VIEWID('M0C','DES',OT.COD_CONDIC_OP,'LAN_i18N')AS DES_CONDIC_OP, "+
            "  OT.OPTIMIST_LOCK,OT.FEC_PREV_INICIO_TS,OT.FEC_PREV_FINAL_TS,(SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO=OT.COD_CONTRATISTA)AS DES_CONTRATISTA, "+
            "  (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO=OT.ID_PEDIDO)AS COD_PEDIDO, "+
            "  (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO=OT.ID_PROYECTO)AS COD_PROYECTO, "+
            "  OT.FEC_REAL_INICIO_TS,OT.FEC_REAL_FINAL_TS, "+
            "  (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION,'LAN_i18N') FROM TABLE (CAST(CENMAN_F_GET_MAINT_GROUP((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL "+
            "  WHERE EL.ID_OT=OT.ID_OT AND(NUM_ORDEN=1 OR NUM_ORDEN IS NULL)))AS CENBDT_V_EM_SERVICIOS_T_TABLE)) "+
            "  WHERE CODIGO=OT.COD_SERV_SOLIC)AS DES_SERV_SOLIC,(SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE OT.COD_SOLICITANTE=CENBDT_V_USUARIOS.CODIGO)AS DES_SOLICITANTE, "+
            "  (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT WHERE OT.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+) AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+) AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO, "+
            "  (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL=OT.ID_RESPONSABLE)AS NOMBRE,OT.ID_RESPONSABLE,(SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO=OT.ID_TIPO_TBJO)AS TIPO_TRABAJO, "+
            "  NVL((SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION),ELEMENTOS.COD_FUNCIONAL)AS ELEMENTO, "+
            "  (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO "+
            "OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO_CORRECTIVO))AS COD_ACCION_MTO, "+
            "  (SELECT NUM_TAREA FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO "+
            "OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO=OT.ID_ACCION_MTO_CORRECTIVO))AS NUM_TAREA, "+
            "  OT.FLG_AVERIA,FEC_GENERACION_TS,FEC_CIERRE_OT, "+
            "  NVL(HORAS_PERSONAL_PROPIO,0)AS HORAS_PERSONAL_PROPIO,(NVL(HORAS_UNIDADES_OBRA,0)+NVL(HORAS_TANTO_ALZADO,0)+NVL(HORAS_PERSONAL_EXTERNO,0))AS HORAS_PERSONAL_EXTERNO, "+
            "  (NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)+NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0))AS COSTE_MATERIAL_PROPIO, "+
            "  NVL(COSTE_MATERIAL_EXTERNO,0)AS COSTE_MATERIAL_EXTERNO,NVL(COSTE_PERSONAL_PROPIO,0)AS COSTE_PERSONAL_PROPIO, "+
            "  (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0)+NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0))AS COSTE_CONTRATA, "+
            "  NVL(COSTE_UNIDADES_OBRA,0)AS COSTE_UNIDADES_OBRA,TRIM (OT.OBSERVACIONES)AS OBSERVACIONES, "+
            "  (SELECT NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD=OT.ID_SOLICITUD)AS NUM_SOLICITUD, "+
            "  (SELECT INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT=OT.ID_OT AND OT.ID_AGRUPACION IS NULL UNION ALL SELECT ? FROM DUAL WHERE OT.ID_AGRUPACION IS NOT NULL)AS INFORME, "+
            "  NVL(COSTE_OTROS_PROPIO,0)AS COSTE_OTROS_PROPIO,NVL(COSTE_OTROS_EXTERNO,0)AS COSTE_OTROS_EXTERNO, "+
            "  DECODE((SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT=OT.ID_OT),0,0,1)AS FLG_PARADA, "+
            "  (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT=OT.ID_OT)AS PREV_HORAS, "+
            "  NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT=OT.ID_OT AND cod_ambito='PROPIO'),0)+NVL((SELECT SUM (CAN_PREVISTA*IMP_UNITARIO) "+
            "  FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT=OT.ID_OT),0)AS PREV_COSTE_MATERIAL,(SELECT SUM (NUM_HORAS*IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT=OT.ID_OT)AS PREV_COSTE_PROPIO,FLG_FUERA_PLAZO, "+
            "  ((NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)+NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0))+NVL(coste_material_externo,0)+NVL(coste_personal_propio,0)+(NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) "+
            "  + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0))+NVL(coste_unidades_obra,0)+NVL(coste_otros_propio,0)+ "+
            "  NVL(coste_otros_externo,0))AS TOTAL_IMPORTES_OT,(DECODE(SIGN((SELECT OT.FEC_PREV_FINAL_TS+OT.DIAS_RETR_AMA FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT=OT.ID_OT AND OT.COD_ESTADO<>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='MAN_OT_ESTADO_CERR') "+
            "  AND OT.COD_ESTADO<>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='MAN_OT_ESTADO_CANC'))-SYSDATE),-1,'AMA','VERD'))AS ALARM_AMA, "+
            "  (DECODE(SIGN((SELECT OT.FEC_PREV_FINAL_TS+OT.DIAS_RETR_ROJ FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT=OT.ID_OT AND OT.COD_ESTADO<>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='MAN_OT_ESTADO_CERR') "+
            "  AND OT.COD_ESTADO<>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='MAN_OT_ESTADO_CANC'))-SYSDATE),-1,'ROJ','VERD'))AS ALARM_ROJA, "+
            "  NUM_OT_EXTERNO,COD_MOTIVO,OT.ID_USUARIO_INGEN_MOBILE,(SELECT NAME FROM GCSS_USER WHERE USER_ID=OT.ID_USUARIO_INGEN_MOBILE)AS NOM_USUARIO_MOVILIDAD,NUM_OT_RELAC, "+
            "  FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,OT.AVANCE AS AVANCE_OT, "+
            "  TAR.ID_TAREA,TAR.NUM_TAREA AS NUM_TAREA_TAREA,TAR.DES_TAREA,TAR.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA,TAR.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA,TAR.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA, "+
            "  TAR.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA,TAR.AVANCE,TAR.COD_ESTADO as COD_ESTADO_TAREA,DECODE(mod(num_ot,100),0,1,2)AS nivel,DECODE(ID_TAREA,null,0,1)AS nivel_tarea, "+
            "  (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD=(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD=(select valor from cenbdt_global_cte where global_cte='MAN_entity_OT')) AND ID_ENTIDAD=OT.ID_OT)AS NUM_DOCS_ADJUNTOS_OT, "+
            "  (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD=(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD=(select valor from cenbdt_global_cte where global_cte='MAN_OT_TAR')) AND ID_ENTIDAD=TAR.ID_TAREA)AS NUM_DOCS_ADJUNTOS_TAREA, "+
            "  FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL=OT.ID_RESPONSABLE)AS COD_RESPONSABLE,OT.ID_PROYECTO,OT.ID_PLANTA, "+
            "  (select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo=TAR.COD_ESTADO)AS des_estado_tarea,COM,COMPONENTE_CRITICO,SUBREVISION,OT.COD_CONTRATISTA,FLG_STATEMENT_SEND, FLG_PCI_REQUERIDO, OT.FLG_DESCARGO , OT.COD_ETIQUETA, "+
            "  CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA, OT.ID_OT_PRINCIPAL, "+
            "  DECODE(OT.ID_OT_PRINCIPAL, 0, (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL'), (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR')) AS COD_TIPO_OT, FLG_OT_BLOQUEADA, "+
            "  OT.TELEF_JEFE_TRAB, OT.COM_SAP, OT.TRABAJO, OT.DURACION, OT.HORAS_ZC, OT.REVISION, OT.CLASIFICACION AS COD_CLASIFICACION, (SELECT DESCRIPCION FROM CENBDT_V_MAN_OT_CLAS_TRABAJ WHERE CODIGO = OT.CLASIFICACION) AS CLAS_TRABAJOS, "+
            "  OT.APLICA_LISTA_DESCARGO, OT.OBSERVACIONES_GRUPO_FILTRO, OT.NUM_OT_EXTERNO AS NUM_OT_SAP, OT.CUBICULO, (SELECT DESCRIPCION FROM CENBDT_V_MAN_OT_FILT_DES WHERE CODIGO = OT.FLG_DESCARGO OR (OT.FLG_DESCARGO IS NULL AND CODIGO = 2)) AS DES, "+
            "  OT.TELEF_JEFE_TRAB AS TELEFONO, OT.DES_TRABAJO_X AS DES_OT_GF, OT.ESTADO_PT1 AS EST_D, "+
            "  CASE WHEN (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT) > 1 "+
            "  THEN ((SELECT COD_PERM_TRABAJO FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT AND ROWNUM =1) || ' +') "+
            "  ELSE (SELECT COD_PERM_TRABAJO FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD WHERE PTD.ID_OT = OT.ID_OT) END AS LD,FLG_OT_MOD_BATCH, FECHA_MOD_BATCH, DIVISION, COD_EXENTO_AUTOM, FLG_SUPERV_CONSOLA " +
            "  FROM CENMAN_EM_ORDEN_TRABAJO OT,(SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL,NOM_FUNCIONAL,ITEM_F FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=? "+
            "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS,CENBDE_V_INVENTARIO,CENMAN_EM_OT_ELEMENTOS,CENMAN_EM_OT_TAREAS TAR,CENMAN_EM_ACCION_MANTENIMIENTO  "+   
            "  WHERE (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AND(CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) "+
            "  AND OT.ID_OT=CENMAN_EM_OT_ELEMENTOS.ID_OT AND OT.ID_OT=TAR.ID_OT (+) AND(OT.ID_ACCION_MTO=CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO (+)) AND ID_OT_PRINCIPAL IN ( "+
            "  SELECT /*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */ "+
            "  DISTINCT OT.ID_OT FROM CENMAN_EM_ORDEN_TRABAJO OT,(SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL,NOM_FUNCIONAL,ITEM_F FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=? "+
            "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS,CENBDE_V_INVENTARIO,CENMAN_EM_OT_ELEMENTOS,CENMAN_EM_OT_TAREAS TAR,CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) "+      
            "  AND(CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) "+  
            "  AND OT.ID_OT=CENMAN_EM_OT_ELEMENTOS.ID_OT AND(0=? OR UPPER (OT.DES_TRABAJO) LIKE UPPER (? )) "+
            "  AND(0=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? OR OT.COD_CONDIC_OP=? ) "+
            "  AND(0=? OR OT.ID_TIPO_TBJO IN (? )) AND(1=? OR ELEMENTOS.ID_SECUENCIAL_ELEMENTOS=? ) "+
            "  AND(0=? OR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR OT.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS,CENBDE_V_INVENTARIO "+
            "  WHERE CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO(+)=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO)) "+
            "  AND(0=? OR FEC_IMPRESION_TS IS NULL) AND((TO_DATE (TO_CHAR (FEC_GENERACION_TS,'DD-MON-YYYY HH.MI.SS AM'),'DD-MON-YYYY HH.MI.SS AM')) >= ? AND(TO_DATE (TO_CHAR (FEC_GENERACION_TS,'DD-MON-YYYY HH.MI.SS AM'),'DD-MON-YYYY HH.MI.SS AM')) <= ? ) "+
            "  AND(0=? OR FEC_IMPRESION_TS IS NOT NULL) AND(0=? OR OT.FLG_AVERIA=? ) AND(0=? OR FLG_RELEVANTE=? ) AND(0=? OR ID_REVISION=? ) "+
            "  AND(0=? OR ELEMENTOS.ITEM_F LIKE ? ) AND(0=? OR FINANCIAL_YEAR_CODE=? ) AND(0=? OR OT.FEC_REAL_INICIO_TS BETWEEN ? AND ? ) "+
            "  AND(0=? OR OT.FEC_REAL_FINAL_TS BETWEEN ? AND ? ) AND(0=? OR OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? ) "+
            "  AND(0=? OR OT.FEC_PREV_FINAL_TS BETWEEN ? AND ? ) AND(0=? OR FEC_CIERRE_OT BETWEEN ? AND ? ) "+
            "  AND(0=? OR OT.NUM_OT_EXTERNO LIKE ? ) "+
            "  AND OT.ID_OT=TAR.ID_OT (+) "+
            "  AND(0=? OR UPPER (TAR.DES_TAREA) LIKE UPPER (? )) AND(0=? OR OT.FECHA_ENVIO_SAP BETWEEN ? AND ? ) "+
            "  AND(0=? OR TAR.FEC_REAL_INICIO_TS BETWEEN ? AND ? ) AND(0=? OR TAR.FEC_REAL_FINAL_TS BETWEEN ? AND ? ) "+
            "  AND(0=? OR TAR.FEC_PREV_INICIO_TS BETWEEN ? AND ? ) AND(0=? OR TAR.FEC_PREV_FINAL_TS BETWEEN ? AND ? ) "+
            "  AND(0=? OR TAR.COD_ESTADO IN (? )) AND(0=? OR OT.COD_PRIORIDAD IN (? )) "+
            "  AND(0=? OR OT.AVANCE BETWEEN ? AND ? ) "+
            "  AND(0=? OR TAR.AVANCE BETWEEN ? AND ? ) "    +
            "AND(0=? OR OT.NUM_OT_RELAC=? ) "+
            "  AND(OT.ID_ACCION_MTO=AM.ID_ACCION_MTO (+)) AND(0 =? OR AM.COD_ACCION_MTO=? ) "+
            "  AND(AM.NUM_TAREA=? OR 0=? ) AND ID_OT_PRINCIPAL=0) "+
            "  AND(0=? OR OT.COD_EQUIP_TBJO IN (? )) "+
            "  AND(0=? OR OT.COD_SERV_EJEC IN (? )) "+
            "  AND(0=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? OR OT.COD_ESTADO=? ) "+
            "  AND(0=? OR OT.COD_MOTIVO IN (? )) "+
            "  AND(0=? OR OT.ESTADO_AUTOR_OT=? ) "+
            "  AND(0=? OR OT.ESTADO_EJEC_OT=? ) "+
            "  AND(0=? OR OT.ESTADO_CUMPLIM_OT=? ) "+
            "  AND(0=? OR OT.ID_RESPONSABLE=? ) "+  
            "  AND(0=? OR OT.ID_RESPONSABLE in (select id_personal from cenman_personal where upper(nombre) like upper(? ))) "+
            "  AND(0=? OR OT.ID_USUARIO_INGEN_MOBILE IN (? )) "+
            "  AND(0=? OR (1=? AND OT.ID_OT_PRINCIPAL = 0) OR (1=? AND OT.ID_OT_PRINCIPAL >= 1)) "+
            "  AND(0=? OR OT.ID_OT IN ((SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,cenbdt_doc_tipo_entidad,CENBDT_DOCUMENTOS where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad=cenbdt_doc_tipo_entidad.id_tipo_entidad "+
            "  and cenbdt_doc_tipo_entidad.cod_tipo_entidad=(select valor from cenbdt_global_cte where global_cte='MAN_entity_OT') "+
            "  AND CENBDT_DOCUMENTOS.ID_DOCUM=CENBDT_DOC_ENTIDADES_DOCUM.id_docum and CENBDT_DOCUMENTOS.cod_docum like ? )) "+
            "  OR TAR.ID_TAREA IN ((SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,cenbdt_doc_tipo_entidad,CENBDT_DOCUMENTOS "+
            "  where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad=cenbdt_doc_tipo_entidad.id_tipo_entidad and cenbdt_doc_tipo_entidad.cod_tipo_entidad=(select valor from cenbdt_global_cte where global_cte='MAN_OT_TAR') "+
            "  AND CENBDT_DOCUMENTOS.ID_DOCUM=CENBDT_DOC_ENTIDADES_DOCUM.id_docum and CENBDT_DOCUMENTOS.cod_docum like ? ))) "+
            "  AND(0=? OR OT.NUM_OT_EXTERNO=? ) "+
            "  AND(0=? OR OT.COM=? ) "+
            "  AND(0=? OR OT.CUBICULO=? ) "+
            "  AND(0=? OR OT.CLASIFICACION=? ) "+
            "  AND(0=? OR UPPER(OT.REVISION) LIKE UPPER(? )) "+
            "  AND(0=? OR OT.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE COD_PERM_TRABAJO = ? )) "+
            "  AND(0=? OR OT.FLG_DESCARGO =? OR (? = 2 AND OT.FLG_DESCARGO IS NULL)) "+
            "  AND(0=? OR UPPER(OT.COD_DESCARGA) LIKE UPPER(? )) "+
            "  AND(0=? OR UPPER(OT.DES_TRABAJO_X) LIKE UPPER(? )) "+
            "  AND(0=? OR NVL(OT.COM_SAP, 0) = ? ) "+
            "  order by num_ot";

        // Every LAN_i18N token, each one inside a CENBDT_TRASLATE_VIEWID or CENBDT_TRASLATE_TEXT
        // call, becomes the user's upper-case language, so translated descriptions come back in
        // that language; the language is written into the SQL text, not bound as a value.
        query = replaceLanguage(query, "LAN_i18N", strLanguageUser);

        //Array of arguments of each query
        Vector queryArguments = (Vector) vArguments.get(0);
        // The block must have exactly 132 entries, while the template has positions 0 to 270,
        // because both branches and some repeated tests reuse entries; entry 17, for example, is
        // bound at positions 2, 18, 137, 138 and 150.
        if(queryArguments.size() != 132)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        PatternTemplateSQL patternTemplate = null;
        // bArrayExpected is set before each read so that, if a cast throws ClassCastException, the
        // catch below can tell whether a String[] or a plain String was expected.
        boolean bArrayExpected = false;
            try
        {
            // The template is built from the language-substituted text, and each later call fills
            // one ? marker, numbered from 0 in the order the markers appear; the pairings bear
            // this out, since position 3 is the flag of the first 0=? test and position 4 its
            // DES_TRABAJO pattern.
            patternTemplate = new PatternTemplateSQL(query);
            bArrayExpected = false; 
                // Position 0 is the document type used by the DES_DOCUMENTO column, which joins
                // the codes of the order's matching documents with commas through XMLAGG and
                // strips the trailing comma with RTRIM, so codes A and B give A,B.
                patternTemplate.setArgument(0, (String)queryArguments.get(0), 0);
                bArrayExpected = false; 
                // Position 1 is the value returned as INFORME for an order that has an
                // ID_AGRUPACION; an order without one takes INFORME from CENMAN_EM_OT_ELEMENTOS
                // instead, through the UNION ALL inside that column.
                patternTemplate.setArgument(1, (String)queryArguments.get(1), 0);
                bArrayExpected = false; 
                // Entry 17 is the root of the element tree: START WITH picks that element and
                // CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE adds every descendant, so
                // only orders linked to the root or an element below it are joined. It is read
                // before entry 2 because its marker sits in the FROM clause, ahead of the WHERE
                // tests.
                patternTemplate.setArgument(2, (String)queryArguments.get(17), 1);
                bArrayExpected = false; 
                // Entry 2 is the flag and entry 3 the pattern for DES_TRABAJO; both sides are
                // upper-cased, so matching ignores case, and no wildcard is added here, so the
                // caller's text must carry any % it needs.
                patternTemplate.setArgument(3, (String)queryArguments.get(2), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(4, (String)queryArguments.get(3), 0);
                bArrayExpected = false; 
                // Entry 4 enables the COD_CONDIC_OP test; entries 5 to 9 are five alternative
                // values, and an order passes when its code equals any one of them.
                patternTemplate.setArgument(5, (String)queryArguments.get(4), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(6, (String)queryArguments.get(5), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(7, (String)queryArguments.get(6), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(8, (String)queryArguments.get(7), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(9, (String)queryArguments.get(8), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(10, (String)queryArguments.get(9), 0);
                bArrayExpected = false; 
                // Entry 10 enables the COD_SERV_EJEC list test, and entry 11 supplies the list as
                // a String[] filling the IN clause.
                patternTemplate.setArgument(11, (String)queryArguments.get(10), 1);
                bArrayExpected = true;
                // An empty array is refused with code 19 even when its flag switches the filter
                // off, so a caller must always send at least one element in every array entry.
                if(((String [])queryArguments.get(11)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(12, (String [])queryArguments.get(11), 0);
                bArrayExpected = false; 
                // Vector order differs from SQL order here: the COD_EQUIP_TBJO pair is entries 14
                // and 15, but its markers come before those of ID_TIPO_TBJO, whose pair is entries
                // 12 and 13.
                patternTemplate.setArgument(13, (String)queryArguments.get(14), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(15)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(14, (String [])queryArguments.get(15), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(15, (String)queryArguments.get(12), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(13)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(16, (String [])queryArguments.get(13), 0);
                bArrayExpected = false; 
                // Entry 16 uses an inverted test, 1=?: a value of 1 accepts the whole subtree
                // under entry 17, while any other value keeps only rows whose element is entry 17
                // itself. So 1 yields every descendant and 0 only the root.
                patternTemplate.setArgument(17, (String)queryArguments.get(16), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(18, (String)queryArguments.get(17), 1);
                bArrayExpected = false; 
                // Entry 18 enables the inventory test; entry 19 matches the joined row's
                // COD_INVENTARIO and entry 20 matches any element row of the same order, and the
                // order passes if either pattern matches.
                patternTemplate.setArgument(19, (String)queryArguments.get(18), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(20, (String)queryArguments.get(19), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(21, (String)queryArguments.get(20), 0);
                bArrayExpected = false; 
                // Entry 21 enables the state test; entries 22 to 28 are seven alternative
                // COD_ESTADO values, any one of which lets the order pass.
                patternTemplate.setArgument(22, (String)queryArguments.get(21), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(23, (String)queryArguments.get(22), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(24, (String)queryArguments.get(23), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(25, (String)queryArguments.get(24), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(26, (String)queryArguments.get(25), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(27, (String)queryArguments.get(26), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(28, (String)queryArguments.get(27), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(29, (String)queryArguments.get(28), 0);
                bArrayExpected = false; 
                // Entry 29 keeps only orders without FEC_IMPRESION_TS, and entry 32 below keeps
                // only those with one, so enabling both flags removes every row.
                patternTemplate.setArgument(30, (String)queryArguments.get(29), 1);
                bArrayExpected = false; 
                // The generation-date range has no flag, so entries 30 and 31 always apply;
                // FEC_GENERACION_TS is formatted to whole seconds and parsed back, dropping any
                // fraction, then compared with both bounds inclusively.
                patternTemplate.setArgument(31, dateArgument((String)queryArguments.get(30)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(32, dateArgument((String)queryArguments.get(31)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(33, (String)queryArguments.get(32), 1);
                bArrayExpected = false; 
                // Entries 33 to 40 are flag-value pairs, in this order, for FLG_AVERIA,
                // FLG_RELEVANTE, ID_REVISION and an ITEM_F pattern on the tree element.
                patternTemplate.setArgument(34, (String)queryArguments.get(33), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(35, (String)queryArguments.get(34), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(36, (String)queryArguments.get(35), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(37, (String)queryArguments.get(36), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(38, (String)queryArguments.get(37), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(39, (String)queryArguments.get(38), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(40, (String)queryArguments.get(39), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(41, (String)queryArguments.get(40), 0);
                bArrayExpected = false; 
                // Entries 41 and 42 are the flag and value for FINANCIAL_YEAR_CODE.
                patternTemplate.setArgument(42, (String)queryArguments.get(41), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(43, (String)queryArguments.get(42), 1);
                bArrayExpected = false; 
                // Five ranges of one shape follow: a flag, then start and end turned into TO_DATE
                // expressions by dateArgument and compared with BETWEEN, which includes both ends.
                // They cover the order's real start, real end, planned start, planned end and
                // FEC_CIERRE_OT, using entries 43 to 57.
                patternTemplate.setArgument(44, (String)queryArguments.get(43), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(45, dateArgument((String)queryArguments.get(44)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(46, dateArgument((String)queryArguments.get(45)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(47, (String)queryArguments.get(46), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(48, dateArgument((String)queryArguments.get(47)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(49, dateArgument((String)queryArguments.get(48)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(50, (String)queryArguments.get(49), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(51, dateArgument((String)queryArguments.get(50)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(52, dateArgument((String)queryArguments.get(51)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(53, (String)queryArguments.get(52), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(54, dateArgument((String)queryArguments.get(53)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(55, dateArgument((String)queryArguments.get(54)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(56, (String)queryArguments.get(55), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(57, dateArgument((String)queryArguments.get(56)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(58, dateArgument((String)queryArguments.get(57)), 1);
                bArrayExpected = false; 
                // Entries 58 and 59 apply a LIKE pattern to NUM_OT_EXTERNO; a separate exact test
                // on the same column uses entries 112 and 113.
                patternTemplate.setArgument(59, (String)queryArguments.get(58), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(60, (String)queryArguments.get(59), 0);
                bArrayExpected = false; 
                // Entries 60 and 61 filter COD_MOTIVO by a list, and entries 62 and 63 below do
                // the same for ID_USUARIO_INGEN_MOBILE.
                patternTemplate.setArgument(61, (String)queryArguments.get(60), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(61)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(62, (String [])queryArguments.get(61), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(63, (String)queryArguments.get(62), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(63)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(64, (String [])queryArguments.get(63), 0);
                bArrayExpected = false; 
                // Entries 64 and 65 test ID_RESPONSABLE for equality; entries 103 and 104 test the
                // same column through a name pattern instead.
                patternTemplate.setArgument(65, (String)queryArguments.get(64), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(66, (String)queryArguments.get(65), 1);
                bArrayExpected = false; 
                // Entries 66 and 67 match task descriptions ignoring case; because tasks are
                // outer-joined, an order with no task has a null description and is dropped
                // whenever this test is enabled.
                patternTemplate.setArgument(67, (String)queryArguments.get(66), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(68, (String)queryArguments.get(67), 0);
                bArrayExpected = false; 
                // Entries 68 to 70 bound FECHA_ENVIO_SAP, and entries 71 to 79 give the same
                // flag-start-end triples for the task's real start, real end and planned start.
                patternTemplate.setArgument(69, (String)queryArguments.get(68), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(70, dateArgument((String)queryArguments.get(69)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(71, dateArgument((String)queryArguments.get(70)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(72, (String)queryArguments.get(71), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(73, dateArgument((String)queryArguments.get(72)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(74, dateArgument((String)queryArguments.get(73)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(75, (String)queryArguments.get(74), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(76, dateArgument((String)queryArguments.get(75)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(77, dateArgument((String)queryArguments.get(76)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(78, (String)queryArguments.get(77), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(79, dateArgument((String)queryArguments.get(78)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(80, dateArgument((String)queryArguments.get(79)), 1);
                bArrayExpected = false; 
                // Entry 80 enables the task planned-end range, whose bounds sit at entries 85 and
                // 86 of the vector; entries 81 to 84 hold the task-state and priority list filters
                // that come after it in the SQL.
                patternTemplate.setArgument(81, (String)queryArguments.get(80), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(82, dateArgument((String)queryArguments.get(85)), 1);//Se permutan las posiciones (85-86) con (82-83)
                bArrayExpected = false; 
                patternTemplate.setArgument(83, dateArgument((String)queryArguments.get(86)), 1);
                bArrayExpected = false; 
                // Entries 81 and 82 filter TAR.COD_ESTADO by a list, and entries 83 and 84 filter
                // COD_PRIORIDAD the same way.
                patternTemplate.setArgument(84, (String)queryArguments.get(81), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(82)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(85, (String [])queryArguments.get(82), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(86, (String)queryArguments.get(83), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(84)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(87, (String [])queryArguments.get(84), 0);
                bArrayExpected = false; 
                // Entries 87 to 92 are flag-value pairs for ESTADO_AUTOR_OT, ESTADO_EJEC_OT and
                // ESTADO_CUMPLIM_OT.
                patternTemplate.setArgument(88, (String)queryArguments.get(87), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(89, (String)queryArguments.get(88), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(90, (String)queryArguments.get(89), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(91, (String)queryArguments.get(90), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(92, (String)queryArguments.get(91), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(93, (String)queryArguments.get(92), 1);
                bArrayExpected = false; 
                // Entries 93 to 98 bound OT.AVANCE and TAR.AVANCE with BETWEEN, and entries 99 and
                // 100 test NUM_OT_RELAC for equality.
                patternTemplate.setArgument(94, (String)queryArguments.get(93), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(95, (String)queryArguments.get(94), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(96, (String)queryArguments.get(95), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(97, (String)queryArguments.get(96), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(98, (String)queryArguments.get(97), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(99, (String)queryArguments.get(98), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(100, (String)queryArguments.get(99), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(101, (String)queryArguments.get(100), 1);
                bArrayExpected = false; 
                // Entry 101 enables the attached-document test and entry 102 is bound twice, at
                // positions 103 and 104, so the order passes when a document whose cod_docum
                // matches is attached either to the order or to one of its tasks.
                patternTemplate.setArgument(102, (String)queryArguments.get(101), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(103, (String)queryArguments.get(102), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(104, (String)queryArguments.get(102), 0);
                bArrayExpected = false; 
                // Entries 103 and 104 keep orders whose responsible person's nombre matches the
                // pattern, ignoring case.
                patternTemplate.setArgument(105, (String)queryArguments.get(103), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(106, (String)queryArguments.get(104), 0);
                bArrayExpected = false; 
                // Entries 105 and 106 test COD_ACCION_MTO on the outer-joined
                // CENMAN_EM_ACCION_MANTENIMIENTO row.
                patternTemplate.setArgument(107, (String)queryArguments.get(105), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(108, (String)queryArguments.get(106), 0);
                bArrayExpected = false; 
                // This pair is reversed in the SQL, AMS.NUM_TAREA=? OR 0=?, so entry 107 is the
                // task number and entry 108 the flag; with entry 108 at 0 the test is off.
                patternTemplate.setArgument(109, (String)queryArguments.get(107), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(110, (String)queryArguments.get(108), 1);
                bArrayExpected = false; 
                // Entry 109 turns the principal-order test on; then entry 110 at 1 keeps rows with
                // ID_OT_PRINCIPAL=0 and entry 111 at 1 keeps rows with it at 1 or more. This
                // branch already requires ID_OT_PRINCIPAL=0, so with entry 109 enabled its rows
                // survive only when entry 110 is 1.
                patternTemplate.setArgument(111, (String)queryArguments.get(109), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(112, (String)queryArguments.get(110), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(113, (String)queryArguments.get(111), 1);
                bArrayExpected = false; 
                // Entries 112 to 123 are flag-value pairs for exact NUM_OT_EXTERNO, COM, CUBICULO
                // and CLASIFICACION, a case-insensitive REVISION pattern, and a work-permit code
                // that must appear in CENMAN_EM_OT_PERM_TRAB_DATA for the order.
                patternTemplate.setArgument(114, (String)queryArguments.get(112), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(115, (String)queryArguments.get(113), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(116, (String)queryArguments.get(114), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(117, (String)queryArguments.get(115), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(118, (String)queryArguments.get(116), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(119, (String)queryArguments.get(117), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(120, (String)queryArguments.get(118), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(121, (String)queryArguments.get(119), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(122, (String)queryArguments.get(120), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(123, (String)queryArguments.get(121), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(124, (String)queryArguments.get(122), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(125, (String)queryArguments.get(123), 0);
                bArrayExpected = false; 
                // Entry 124 enables the FLG_DESCARGO test and entry 125 is bound twice, once for
                // equality and once in ? = 2, so the value 2 also matches orders whose flag is
                // null. A value of 2 keeps flags of 2 and nulls; a value of 1 keeps only 1.
                patternTemplate.setArgument(126, (String)queryArguments.get(124), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(127, (String)queryArguments.get(125), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(128, (String)queryArguments.get(125), 1);
                bArrayExpected = false; 
                // Entries 126 to 129 are flag-pattern pairs for COD_DESCARGA and DES_TRABAJO_X,
                // both compared upper-cased.
                patternTemplate.setArgument(129, (String)queryArguments.get(126), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(130, (String)queryArguments.get(127), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(131, (String)queryArguments.get(128), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(132, (String)queryArguments.get(129), 0);
                bArrayExpected = false; 
                // Entries 130 and 131 compare COM_SAP after NVL, so a value of 0 also matches a
                // null COM_SAP; this pair fills the last markers of the first branch.
                patternTemplate.setArgument(133, (String)queryArguments.get(130), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(134, (String)queryArguments.get(131), 1);
                bArrayExpected = false; 
                // The second branch starts here and repeats positions 0 and 1 with the same
                // entries, so both branches compute DES_DOCUMENTO and INFORME the same way.
                patternTemplate.setArgument(135, (String)queryArguments.get(0), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(136, (String)queryArguments.get(1), 0);
                bArrayExpected = false; 
                // Entry 17 is bound twice more, as the root of the outer ELEMENTOS tree and as the
                // root of the inner subquery's own tree, so both walk the same subtree.
                patternTemplate.setArgument(137, (String)queryArguments.get(17), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(138, (String)queryArguments.get(17), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(139, (String)queryArguments.get(2), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(140, (String)queryArguments.get(3), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(141, (String)queryArguments.get(4), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(142, (String)queryArguments.get(5), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(143, (String)queryArguments.get(6), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(144, (String)queryArguments.get(7), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(145, (String)queryArguments.get(8), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(146, (String)queryArguments.get(9), 0);
                bArrayExpected = false; 
                // The inner subquery has no COD_SERV_EJEC or COD_EQUIP_TBJO test, so it skips
                // entries 10, 11, 14 and 15, which the outer query uses later, and goes straight
                // to entries 12 and 13.
                patternTemplate.setArgument(147, (String)queryArguments.get(12), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(13)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(148, (String [])queryArguments.get(13), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(149, (String)queryArguments.get(16), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(150, (String)queryArguments.get(17), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(151, (String)queryArguments.get(18), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(152, (String)queryArguments.get(19), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(153, (String)queryArguments.get(20), 0);
                bArrayExpected = false; 
                // Entries 21 to 28 are also skipped inside the subquery, because the state test is
                // applied later to the linked orders; the subquery continues with entry 29.
                patternTemplate.setArgument(154, (String)queryArguments.get(29), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(155, dateArgument((String)queryArguments.get(30)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(156, dateArgument((String)queryArguments.get(31)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(157, (String)queryArguments.get(32), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(158, (String)queryArguments.get(33), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(159, (String)queryArguments.get(34), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(160, (String)queryArguments.get(35), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(161, (String)queryArguments.get(36), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(162, (String)queryArguments.get(37), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(163, (String)queryArguments.get(38), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(164, (String)queryArguments.get(39), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(165, (String)queryArguments.get(40), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(166, (String)queryArguments.get(41), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(167, (String)queryArguments.get(42), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(168, (String)queryArguments.get(43), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(169, dateArgument((String)queryArguments.get(44)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(170, dateArgument((String)queryArguments.get(45)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(171, (String)queryArguments.get(46), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(172, dateArgument((String)queryArguments.get(47)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(173, dateArgument((String)queryArguments.get(48)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(174, (String)queryArguments.get(49), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(175, dateArgument((String)queryArguments.get(50)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(176, dateArgument((String)queryArguments.get(51)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(177, (String)queryArguments.get(52), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(178, dateArgument((String)queryArguments.get(53)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(179, dateArgument((String)queryArguments.get(54)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(180, (String)queryArguments.get(55), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(181, dateArgument((String)queryArguments.get(56)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(182, dateArgument((String)queryArguments.get(57)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(183, (String)queryArguments.get(58), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(184, (String)queryArguments.get(59), 0);
                bArrayExpected = false; 
                // Entries 60 to 65, for motive, mobile user and responsible, are skipped inside
                // the subquery, which goes on with the task-description pair, entries 66 and 67.
                patternTemplate.setArgument(185, (String)queryArguments.get(66), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(186, (String)queryArguments.get(67), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(187, (String)queryArguments.get(68), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(188, dateArgument((String)queryArguments.get(69)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(189, dateArgument((String)queryArguments.get(70)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(190, (String)queryArguments.get(71), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(191, dateArgument((String)queryArguments.get(72)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(192, dateArgument((String)queryArguments.get(73)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(193, (String)queryArguments.get(74), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(194, dateArgument((String)queryArguments.get(75)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(195, dateArgument((String)queryArguments.get(76)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(196, (String)queryArguments.get(77), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(197, dateArgument((String)queryArguments.get(78)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(198, dateArgument((String)queryArguments.get(79)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(199, (String)queryArguments.get(80), 1);
                bArrayExpected = false; 
                // As in the first branch, the task planned-end bounds come from entries 85 and 86,
                // with the list filters at entries 81 to 84 following.
                patternTemplate.setArgument(200, dateArgument((String)queryArguments.get(85)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(201, dateArgument((String)queryArguments.get(86)), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(202, (String)queryArguments.get(81), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(82)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(203, (String [])queryArguments.get(82), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(204, (String)queryArguments.get(83), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(84)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(205, (String [])queryArguments.get(84), 0);
                bArrayExpected = false; 
                // After the priority list the subquery tests progress, related order, action code
                // and task number; entries 87 to 92 and 101 to 104 are left for the outer query.
                patternTemplate.setArgument(206, (String)queryArguments.get(93), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(207, (String)queryArguments.get(94), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(208, (String)queryArguments.get(95), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(209, (String)queryArguments.get(96), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(210, (String)queryArguments.get(97), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(211, (String)queryArguments.get(98), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(212, (String)queryArguments.get(99), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(213, (String)queryArguments.get(100), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(214, (String)queryArguments.get(105), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(215, (String)queryArguments.get(106), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(216, (String)queryArguments.get(107), 1);
                bArrayExpected = false; 
                // Last marker of the subquery: entry 108 is again the flag of the reversed
                // NUM_TAREA test. The subquery also requires ID_OT_PRINCIPAL=0 for the IDs it
                // returns, so only such orders can be referenced.
                patternTemplate.setArgument(217, (String)queryArguments.get(108), 1);
                bArrayExpected = false; 
                // The outer filters of the second branch start here and apply to the linked orders
                // themselves: COD_EQUIP_TBJO first with entries 14 and 15, then COD_SERV_EJEC with
                // entries 10 and 11, the reverse of the first branch.
                patternTemplate.setArgument(218, (String)queryArguments.get(14), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(15)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(219, (String [])queryArguments.get(15), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(220, (String)queryArguments.get(10), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(11)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(221, (String [])queryArguments.get(11), 0);
                bArrayExpected = false; 
                // Entries 21 to 28 give the seven-value state test for the linked orders, followed
                // by the motive list at entries 60 and 61.
                patternTemplate.setArgument(222, (String)queryArguments.get(21), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(223, (String)queryArguments.get(22), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(224, (String)queryArguments.get(23), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(225, (String)queryArguments.get(24), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(226, (String)queryArguments.get(25), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(227, (String)queryArguments.get(26), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(228, (String)queryArguments.get(27), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(229, (String)queryArguments.get(28), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(230, (String)queryArguments.get(60), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(61)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(231, (String [])queryArguments.get(61), 0);
                bArrayExpected = false; 
                // Entries 87 to 92, then 64 and 65, then 103 and 104: the three status fields and
                // both responsible tests, in the order this branch lists them.
                patternTemplate.setArgument(232, (String)queryArguments.get(87), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(233, (String)queryArguments.get(88), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(234, (String)queryArguments.get(89), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(235, (String)queryArguments.get(90), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(236, (String)queryArguments.get(91), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(237, (String)queryArguments.get(92), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(238, (String)queryArguments.get(64), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(239, (String)queryArguments.get(65), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(240, (String)queryArguments.get(103), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(241, (String)queryArguments.get(104), 0);
                bArrayExpected = false; 
                // Entries 62 and 63 filter the linked orders by mobile user; the empty-array check
                // repeats because each binding reads the entry again.
                patternTemplate.setArgument(242, (String)queryArguments.get(62), 1);
                bArrayExpected = true;
                if(((String [])queryArguments.get(63)).length == 0)
                    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                patternTemplate.setArgumentArray(243, (String [])queryArguments.get(63), 0);
                bArrayExpected = false; 
                // Entries 109 to 111 apply the principal-order test to the linked orders; these
                // rows are not forced to ID_OT_PRINCIPAL=0, so whether entry 110 or entry 111 lets
                // them through depends on their own ID_OT_PRINCIPAL value.
                patternTemplate.setArgument(244, (String)queryArguments.get(109), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(245, (String)queryArguments.get(110), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(246, (String)queryArguments.get(111), 1);
                bArrayExpected = false; 
                // The document test is reused: entry 101 is the flag and entry 102 is bound twice,
                // for order documents and for task documents.
                patternTemplate.setArgument(247, (String)queryArguments.get(101), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(248, (String)queryArguments.get(102), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(249, (String)queryArguments.get(102), 0);
                bArrayExpected = false; 
                // Entries 112 to 131 finish the branch in the same order as in the first one,
                // including entry 125 bound twice and the NVL on COM_SAP.
                patternTemplate.setArgument(250, (String)queryArguments.get(112), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(251, (String)queryArguments.get(113), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(252, (String)queryArguments.get(114), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(253, (String)queryArguments.get(115), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(254, (String)queryArguments.get(116), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(255, (String)queryArguments.get(117), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(256, (String)queryArguments.get(118), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(257, (String)queryArguments.get(119), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(258, (String)queryArguments.get(120), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(259, (String)queryArguments.get(121), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(260, (String)queryArguments.get(122), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(261, (String)queryArguments.get(123), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(262, (String)queryArguments.get(124), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(263, (String)queryArguments.get(125), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(264, (String)queryArguments.get(125), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(265, (String)queryArguments.get(126), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(266, (String)queryArguments.get(127), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(267, (String)queryArguments.get(128), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(268, (String)queryArguments.get(129), 0);
                bArrayExpected = false; 
                patternTemplate.setArgument(269, (String)queryArguments.get(130), 1);
                bArrayExpected = false; 
                patternTemplate.setArgument(270, (String)queryArguments.get(131), 1);
            // The filled template text is prepared on conndbcenman, which openConnections or
            // setConnection must have set by this point.
            preparedStatement = conndbcenman.prepareStatement(patternTemplate.getCompleteForm());
        }
        catch(ClassCastException ex)
        {
            // Maps a wrong entry type to code 11 when a String[] was expected and 12 when a String
            // was; for array entries the cast inside the empty-array check is the first one that
            // can fail.
            throw new GcqsQuerySystemException            (  bArrayExpected ? 11 : 12,
                            (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
        catch(NotEnoughArgumentsException neaex)
        {
            // A NotEnoughArgumentsException from the template becomes an SQLException, which
            // execute then reports as code -1.
            throw new SQLException(neaex.toString());
        }
            // Zero means no row limit in JDBC, matching the 0 that getMaxNumberOfRecords reports.
            preparedStatement.setMaxRows(0);
     }
    

    
    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and
     * resuming after each match; the inserted text is never rescanned, so replacing LAN_i18N with
     * ES in 'LAN_i18N' gives 'ES'.
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
      // With an empty pattern indexOf would match at startIdx without advancing it and the loop
      // would never end, so the input is returned unchanged.
      if (aOldPattern.equals("")) {
        return aInput;  
      }
      StringBuffer result  = new StringBuffer();
      int startIdx         = 0;
      int idxOld           = 0;
      // indexOf returns -1 once no occurrence remains, which ends the loop; input without the
      // pattern is copied whole by the tail append.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        // Copy from input to result up to the pattern.
        result.append(aInput.substring(startIdx, idxOld));
        // Add the replacement pattern to the result
        result.append(aNewPattern);
        // Continue the search after the substring pattern
        startIdx = idxOld+aOldPattern.length();
      }
      // Append the tail and return the result.
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

    /**
     * Builds the TO_DATE expression for a date argument, quoting the value as an SQL string literal.
     */
    private static String dateArgument(String strValue)
    {
        // String.valueOf turns null into the text null instead of failing, and each single quote
        // is doubled so the value stays within one SQL string literal, so O'X becomes O''X.
        String strLiteral = String.valueOf(strValue).replace("'", "''");
        // The returned text is a complete TO_DATE expression, which prepare binds through
        // setArgument in place of the raw value.
        return "TO_DATE('" + strLiteral + "', 'YYYY-MM-DD HH24:MI:SS.???')";
    }
    
    /**
     * This method open the connection to the database.
     * 
     * @return true if there was no error
     */
    private boolean openConnections()
    {
        // Returns false only when the pool throws; with an external connection or one already
        // held, nothing is borrowed and the result is true.
        boolean bOk = true; //Returns this flag

        // strError is reset on every call, so prepare reports only this call's failure.
        strError = new String(); //Clean error messages

        if(!bSetConnection)
        {
            try
            {
                // Borrows under the pool name dbcenman with this class's name as requester, the
                // same pair closeConnections uses to free it.
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_METHOD");
            }
            catch(Exception excp)
            {
                // The pool's message is kept so prepare can throw it as the SQLException text.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * This method close the connection to the database.
     * 
     * @return true if there was no error
     */
    private boolean closeConnections()
    {
        // Returns false only when returning the connection to the pool throws; an external
        // connection is left untouched and the result is true.
        boolean bOk = true; //Returns this flag

        strError = new String(); //Clean error messages

        if(!bSetConnection)
        {
            try
            {
                // Nothing is freed when no connection is held, for instance after an earlier
                // close.
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_METHOD", conndbcenman);
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing failed, so the next openConnections borrows a new
            // connection instead of reusing this one.
            conndbcenman = null;
        }

        return bOk;
    }

    /**
     * This method runs the queries
     *
     * @return true if completed successfully
     * @exception GcqsQuerySystemException when an error occurs while running the method
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // Runs the prepared statement and publishes the result only after executeQuery succeeds,
        // so a failure leaves vResultSet as it was.
        try
        {
            //Create the array of result sets
            Vector vResultSetAux = new Vector(1);

            //Execute method queries
            Vector vResultSetQuery = new Vector(2);
            // This name must match the one getResultSet compares against, or lookups fail with
            // code 13.
            vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_ALL_AUX_QUERY");
            // ALARM_AMA is AMA when FEC_PREV_FINAL_TS plus DIAS_RETR_AMA is earlier than SYSDATE,
            // else VERD: ten days past the planned end with a 3-day delay gives -7, sign -1, so
            // AMA. Orders in the closed or cancelled state get no value from the subquery and so
            // VERD. ALARM_ROJA does the same with DIAS_RETR_ROJ and ROJ. nivel is 1 when num_ot is
            // a multiple of 100, otherwise 2.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            // Other derived columns: nivel_tarea is 0 when the outer-joined task is missing and 1
            // otherwise; FLG_PARADA is 1 when the order has any stop rows; LD shows the order's
            // single permit code, or one code followed by ' +' when it has more than one.
            vResultSetAux.add(0,vResultSetQuery);

            //Store the array of result sets
            vResultSet = vResultSetAux;

            // Always true on return; every failure leaves through an exception instead.
            return true;
        }
        catch(SQLException sqlex)
        {
            // Database errors become code -1, the same code execute uses when it wraps an
            // SQLException.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(Exception ex)
        {
            // Any other exception raised while running the query becomes code -2, with its text
            // kept in the message.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
