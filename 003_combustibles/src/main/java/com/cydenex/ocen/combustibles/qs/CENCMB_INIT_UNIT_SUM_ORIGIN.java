package com.cydenex.ocen.combustibles.qs;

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
 * Runs ten fixed queries in one call and exposes each ResultSet by query name. Argument block n,
 * statement n, result entry n and entry n of getMaxNumberOfRecords all refer to the same query.
 * The order is TCB, SCB, AvailableFuel, ContractCentrals, ContractStorage, ElemAlmac,
 * DeliveryFrames, DetailSupplyUnit, SupplierList, DelUnitSum. The connection comes from the pool
 * under "dbcencom" unless setConnection supplied one.
 */
public class CENCMB_INIT_UNIT_SUM_ORIGIN implements IExecutorMethod
{

    /* ------------------------------------------------------------- */
    /* Control variables                                             */
    /* ------------------------------------------------------------- */
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    /**
     * Ten entries of [query name, ResultSet]; null until executeQuerys first completes.
     */
    private Vector vResultSet=null;
    /**
     * True once a caller has supplied the connection; from then on the pool is no longer used.
     */
    private boolean bSetConnection=false;
    private String strLanguageUser=null;


    /* ------------------------------------------------------------- */
    /* Data base preparedStatments                                   */
    /* ------------------------------------------------------------- */
    private PreparedStatement psTcb=null;
    private PreparedStatement psScb=null;
    private PreparedStatement psAvailableFuel=null;
    private PreparedStatement psContractCentrals=null;
    private PreparedStatement psContractStorage=null;
    private PreparedStatement psElemAlmac=null;
    private PreparedStatement psDeliveryFrames=null;
    private PreparedStatement psDetailSupplyUnit=null;
    private PreparedStatement psSupplierList=null;
    private PreparedStatement psDelUnitSum=null;


    /* ------------------------------------------------------------- */
    /* Pool de conexiones                                            */
    /* ------------------------------------------------------------- */
    private  Pool refPool=Pool.getInstance();
    private  Connection conndbcencom=null;


   /*-------------------------------------------------------------------------*/
   /* init()                                                                  */
   /*                                                                         */
   /* Settings Initial values.                                                */
   /*-------------------------------------------------------------------------*/
    /**
     * Initialization service
     * @param strMethod String with the name of the method to execute
     * @param vArgumentValues Vector with values of all arguments
     * @param lUserId User identifiier
     * @param strUserName User name
     * @param lProfileId Profile
     * @param strLanguage Language used for the querys
     * @param strCountry Country
     */

    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {

        //Inicializacion de la llamada
        strMethodName    = strMethod;
        // Throws NullPointerException when strLanguage is null. Uppercasing uses the default
        // locale.
        strLanguageUser  = strLanguage.toUpperCase();
        // The caller's Vector is stored, not copied, so later changes to it affect the next
        // execute.
        vArguments       = vArgumentValues;

    }


   /*-------------------------------------------------------------------------*/
   /* setConnection(Connection conn)                                          */
   /*                                                                         */
   /* Note that this method could be called before init()                      */
   /*-------------------------------------------------------------------------*/
    /**
     * If this service is called, must be during the initialization of class.
     * This service allow datasource connection in conn parameter.
     * @param conn Database Connection
     */

    public void setConnection(Connection conn)
    {

        // A null argument is ignored, and the current connection settings stay as they are.
        if (conn!=null)
        {
          // This releases any pool connection held so far before it is replaced. It must run while
          // bSetConnection is still false; otherwise closeConnections skips the release.
          closeConnections();
          conndbcencom=conn;
          // This flag is never reset. From now on openConnections and closeConnections leave the
          // connection alone, and a later setConnection replaces it without closing it.
          bSetConnection=true;
        }

    }


   /*-------------------------------------------------------------------------*/
   /* getMaxNumberOfRecords()                                                 */
   /*                                                                         */
   /* Set maximum number of records to assign to the query. If this            */
   /* information is not important, the object will return a vector with      */
   /* initial values to zero.                                                 */
   /*-------------------------------------------------------------------------*/
    /**
     * Set maximum number of records to assign to the query
     * @return Vector with the maximum number records to assign to the query
     */

    public Vector getMaxNumberOfRecords()
    {

        //Inicializacion numero de registros
        Vector vMaxNumberOfRecords = new Vector(10);

        //Insercion numero altura para cada query
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        vMaxNumberOfRecords.add(7, new Integer(0));
        vMaxNumberOfRecords.add(8, new Integer(0));
        vMaxNumberOfRecords.add(9, new Integer(0));

        // Ten entries, all zero, one per query in the same order as the argument blocks; the count
        // must match the ten queries.
        return vMaxNumberOfRecords;

    }


   /*-------------------------------------------------------------------------*/
   /* getResultSet(String strQueryName)                                               */
   /*                                                                         */
   /*-------------------------------------------------------------------------*/
    /**
     * Retrieve information from querys
     * @param strQueryName Name of the query to get information
     * @return ResultSet with the querys information
     * @throws NameNotFoundException Query name does not exist
     */

    @SuppressWarnings("unchecked")
	public ResultSet getResultSet(String strQueryName)
     throws NameNotFoundException
    {

        //Select name to retrieve the resultSet
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        // Each result entry is [name, ResultSet], so element 1 is the set. Names are compared
        // exactly and case-sensitively, spelling included. Before a successful execute, vResultSet
        // is null and any name throws NullPointerException; a null name does too.
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);

        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);

        if (strQueryName.equals("CENCMB_GET_CONTRACT_CENTRALS_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);

        if (strQueryName.equals("CENCMB_GET_CONTRACT_STORAGE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);

        if (strQueryName.equals("CENCMB_GET_BDI_ELEM_ALMAC"))
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);

        if (strQueryName.equals("CENCMB_GET_DEL_DELIVERY_FRAMES_MOD_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(6)).get(1);

        if (strQueryName.equals("CENCMB_GET_DEL_DETAIL_SUPPLY_UNIT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(7)).get(1);

        if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(8)).get(1);

        if (strQueryName.equals("CENCMB_GET_DEL_UNIT_SUM"))
            return (ResultSet)((Vector)vResultSet.get(9)).get(1);

        // Unknown names raise code 13.
        throw new NameNotFoundException(13L,strQueryName);

    }


   /*-------------------------------------------------------------------------*/
   /* execute()                                                               */
   /*                                                                         */
   /* Note that all parameters must have been initialized before execute,    */
   /* the object must have been initialized also.                             */
   /*-------------------------------------------------------------------------*/
    /**
     * Execute the querys with ResultSet.TYPE_FORWARD_ONLY and ResultSet.CONCUR_READ_ONLY parameters
     * @return boolean true if the method does execute queries
     * @throws GcqsQuerySystemException Exception executing querys
     */

    public boolean execute()
     throws GcqsQuerySystemException
    {
        // Forward-only, read-only result sets; a scrollable mode needs execute(int).
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


   /*-------------------------------------------------------------------------*/
   /* execute(int nBrowseMode)                                                */
   /*                                                                         */
   /* Note that all parameters must have been initialized before execute,    */
   /* the QueryExecutor must have been initialized also.                      */
   /*-------------------------------------------------------------------------*/
    /**
     * Execute querys
     * @param nBrowseMode Browse mode (SCROLL)
     * @return boolean true if the method does execute queries
     * @throws GcqsQuerySystemException Exception executing querys
     */

    public boolean execute(int nBrowseMode)
     throws GcqsQuerySystemException
    {

        // Unlike the three-argument overload, this path does not call closeStatements; prepare
        // assigns the statement fields directly.
        try
        {
            //Prepare querys and execute
            prepare(nBrowseMode);
            // executeQuerys either returns true or throws, so false is never returned.
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // The exception is rethrown unchanged so its own code reaches the caller: 6 for a
            // wrong block count, 1 for a wrong argument count. Only SQLException is rewrapped.
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQL failures, including a pool connection that could not be obtained in prepare,
            // become code -1 carrying the exception's text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }


   /*-------------------------------------------------------------------------*/
   /* execute(String strMethodName, Vector vArgumentValues)                   */
   /*                                                                         */
   /* Execute the querys with ResultSet.TYPE_FORWARD_ONLY and                 */
   /* ResultSet.CONCUR_READ_ONLY parameteres.                                 */
   /*-------------------------------------------------------------------------*/
    /**
     * Execute querys
     * @param strMethod String with the name of the method to execute
     * @param vArgumentsParam Vector with values of all arguments
     * @return boolean true if the method does execute queries
     * @throws GcqsQuerySystemException Exception executing querys
     */

    public boolean execute(String strMethod, Vector vArgumentsParam)
     throws GcqsQuerySystemException
    {

        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }


   /*-------------------------------------------------------------------------*/
   /* execute(String strMethodName, Vector vArgumentValues, int nBrowseMode)  */
   /*                                                                         */
   /* Closes the current querys and executes them again with the given        */
   /* arguments and browse mode.                                              */
   /*-------------------------------------------------------------------------*/
    /**
     * Execute querys. This method does close current open querys in class and after execution, opens
     * new querys.
     * @param strMethod String with the name of  method to execute
     * @param vArgumentsParam Vector with values of all arguments
     * @param nBrowseMode Browse mode (SCROLL)
     * @return boolean true if the method does execute queries
     * @throws GcqsQuerySystemException Exception executing querys
     */

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
     throws GcqsQuerySystemException
    {

        // closeStatements runs first. Under JDBC, closing a statement also closes its ResultSet,
        // so sets obtained earlier through getResultSet or getResults become unusable from here
        // on. A failure while closing ends the call with code -1 before the new arguments are
        // stored.
        try
        {
            //Close current querys
            closeStatements();

            //Init
            strMethodName    = strMethod;
            // The new arguments are stored before prepare, so its ten-block check applies to them.
            vArguments       = vArgumentsParam;

            //Prepare the new querys
            prepare(nBrowseMode);

            //Executes querys
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }


   /*-------------------------------------------------------------------------*/
   /* getResults()                                                            */
   /*                                                                         */
    /**
     * Get the result set
     * @return Vector with result set
     */

    public Vector getResults()
    {

        // Returns the internal Vector itself, null before the first successful execute. Its
        // ResultSets close when the statements close.
        return vResultSet;

    }


   /*-------------------------------------------------------------------------*/
   /* closeStatements()                                                 */
   /*                                                                         */
   /* closes all statements and querys. Generally you won't need to           */
   /* call this method. The object will close all the querys automatically    */
   /* when it executes a new query on the class.                              */
   /*-------------------------------------------------------------------------*/
    /**
     * Closes the querys. Generally this method won't need to be called,
     * because execute methods are already calling at this method if it is necessary
     * @throws SQLException SQL Exception
     */

    public void closeStatements()
     throws SQLException
    {

        // Each statement is closed in its own try so that one failing close does not stop the
        // rest; each failure is appended to strError on its own line.
        strError = new String();
        boolean bError = false;

        //Cierre Tcb
        try
        {
          if (psTcb!=null)
              psTcb.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        // The field is cleared even when close threw, so a later call does not retry it.
        psTcb=null;

        //Cierre Scb
        try
        {
          if (psScb!=null)
            psScb.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        psScb=null;

        //Cierre AvailableFuel
        try
        {
          if (psAvailableFuel!=null)
            psAvailableFuel.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        psAvailableFuel=null;

        //Cierre ContractCentrals
        try
        {
          if (psContractCentrals!=null)
            psContractCentrals.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        psContractCentrals=null;

        //Cierre ContractStorage
        try
        {
          if (psContractStorage!=null)
            psContractStorage.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        psContractStorage=null;

        //Cierre ElemAlmac
        try
        {
          if (psElemAlmac!=null)
            psElemAlmac.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        psElemAlmac=null;

        //Cierre DeliveryFrames
        try
        {
          if (psDeliveryFrames!=null)
            psDeliveryFrames.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        psDeliveryFrames=null;

        //Cierre DetailSupplyUnit
        try
        {
          if (psDetailSupplyUnit!=null)
            psDetailSupplyUnit.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        psDetailSupplyUnit=null;

        //Cierre SupplierList
        try
        {
          if (psSupplierList!=null)
            psSupplierList.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        psSupplierList=null;

        //Cierre DelUnitSum
        try
        {
          if (psDelUnitSum!=null)
            psDelUnitSum.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                      ", State="+sqlex.getSQLState()+"\r\n";
          bError = true;
        }
        // The test after this line short-circuits. If any statement failed to close,
        // closeConnections is not called, a pooled connection stays held, and the exception lists
        // the statement errors. Only when every statement closed is the connection released. A
        // release failure then throws with the pool message alone, because closeConnections resets
        // strError first.
        psDelUnitSum=null;

        //Cierre de las conexiones
        if (bError || !closeConnections())
            throw new SQLException(strError);

    }


   /*-------------------------------------------------------------------------*/
   /* prepare(int nBrowseMode)                                                */
   /*                                                                         */
   /* prepares sentences to assign values and execute them.      */
   /*-------------------------------------------------------------------------*/
    /**
     * Prepare statements to execute them. This method will be called before executing querys,
     * with the method execute. This method opens automatically the needed connection for querys.
     * @param nBrowseMode Browse mode (SCROLL)
     * @throws SQLException Exception error consulting querys
     * @throws GcqsQuerySystemException Exception error consulting querys
     */

    private void prepare(int nBrowseMode)
     throws SQLException, GcqsQuerySystemException
    {

        //Comprobacion que el numero de querys sea 10
        if (vArguments.size()!=10)
           throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
            
        //Apertura de las conexiones
        if (!openConnections())
            throw new SQLException(strError);

        //Add inherit querys conditions
        String queryTcb="SELECT "+
            "N_TIPO_COMBUSTIBLE, "+					
            "DESCRIPCION, "+
            "NIVEL_AGREGACION, "+
            "DESC_CORTA "+
            "FROM CENBDT_V_TIPO_COMBUSTIBLE   "+
            "WHERE   "+					
            "NVL(COD_IDIOMA, ? ) = ?";
         // TCB query. NVL(COD_IDIOMA, ?) = ? receives the same value in both places, so rows with
         // a null COD_IDIOMA match any argument. With "ES", a null row compares 'ES' = 'ES' and is
         // kept, while an 'EN' row is dropped. By this point prepare has checked for exactly ten
         // argument blocks and holds a connection.
         queryTcb= replaceLanguage(queryTcb,"LAN_i18N",strLanguageUser);

        //Preparacion tcb para ejecuci?n
        psTcb = conndbcencom.prepareStatement(queryTcb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC, and every statement below uses it.
        psTcb.setMaxRows(0);

        //Add inherit querys conditions
        String queryScb="SELECT "+
            "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+
            "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+					
            "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
            "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
            "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
            "WHERE   "+					
            "NVL(COD_IDIOMA, ? ) = ?";
         queryScb= replaceLanguage(queryScb,"LAN_i18N",strLanguageUser);

        //Preparacion scb para ejecuci?n
        psScb = conndbcencom.prepareStatement(queryScb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psScb.setMaxRows(0);

        //Add inherit querys conditions
        String queryAvailableFuel="SELECT "+
            "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
            "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
            "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "+
            "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "+
            "FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
            "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "+					
            "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+
            "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
         // The query above has four placeholders, one NVL pair for each view, all bound to the
         // single argument of block 2.
         queryAvailableFuel= replaceLanguage(queryAvailableFuel,"LAN_i18N",strLanguageUser);

        //Preparacion AvailableFuel para ejecuci?n
        psAvailableFuel = conndbcencom.prepareStatement(queryAvailableFuel,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psAvailableFuel.setMaxRows(0);

        //Add inherit querys conditions
        String queryContractCentrals="SELECT '0' AS COD_CENTRAL , '0' AS CENTRAL FROM DUAL";
         // This query and the next two have no placeholders and return exactly one constant row
         // from DUAL, so blocks 3 to 5 must be empty.
         queryContractCentrals= replaceLanguage(queryContractCentrals,"LAN_i18N",strLanguageUser);

        //Preparacion ContractCentrals para ejecuci?n
        psContractCentrals = conndbcencom.prepareStatement(queryContractCentrals,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psContractCentrals.setMaxRows(0);

        //Add inherit querys conditions
        String queryContractStorage="SELECT 0 N_ALMACEN , '0' DESCRIPCION , '0' COD_TIPO_ALMAC , 0 COD_UBICACION FROM DUAL";
         queryContractStorage= replaceLanguage(queryContractStorage,"LAN_i18N",strLanguageUser);

        //Preparacion ContractStorage para ejecuci?n
        psContractStorage = conndbcencom.prepareStatement(queryContractStorage,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psContractStorage.setMaxRows(0);

        //Add inherit querys conditions
        String queryElemAlmac="SELECT     0 N_ELEMENTOS ,     '0' COD_TIPO ,     0 COD_TIPO_COMBUSTIBLE ,     0 COD_SUBTIPO_COMBUSTIBLE ,     0 N_COMBUSTIBLE ,     0 NIVEL_AGR ,     0 COD_ALMACEN ,     '0'DESCRIPCION    FROM     DUAL";
         queryElemAlmac= replaceLanguage(queryElemAlmac,"LAN_i18N",strLanguageUser);

        //Preparacion ElemAlmac para ejecuci?n
        psElemAlmac = conndbcencom.prepareStatement(queryElemAlmac,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psElemAlmac.setMaxRows(0);

        //Add inherit querys conditions
        String queryDeliveryFrames="SELECT   \t"+
            "CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \t"+
            "CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_MARCO ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \t"+
            "CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT ,   \t"+
            "CENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK ,   \t"+
            "CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \t"+
            "CENCMB_MARCOS_ENTREGA.NUM_NODO ,   \t"+
            "CENCMB_MARCOS_ENTREGA.NUM_HIJOS ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,   \t"+
            "CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,   \t"+
            "CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,   \t"+
            "CENCMB_MARCOS_ENTREGA.N_MARCO_ANT ,   \t"+
            "CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,   \t"+
            "CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT ,   \t"+
            "CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP ,   \t"+
            "CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   \t"+
            "DECODE ( CENCMB_MARCOS_ENTREGA.NUM_NIVEL , 2 , CENCMB_CONTRATOS.COD_TIPO_CONTRATO , '' ) AS COD_TIPO_CONTRATO,   \t"+
            "CENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO,   \t"+
            "CENCMB_MARCOS_ENTREGA.N_SUMIN   "+
            "FROM   \t"+
            "CENCMB_ENTREGAS ,   \t"+
            "CENCMB_MARCOS_ENTREGA ,   \t"+
            "CENCMB_UNIDAD_SUMIN ,   \t"+
            "CENCMB_CONTRATOS ,   \t"+
            "CENCMB_CONTRATOS_COMB,   \t"+
            "CENCMB_MARCOS_ENTREGA_MEDIOS   "+
            "WHERE   \t"+
            "CENCMB_ENTREGAS.N_ENTREGAS = ?   \t"+
            "AND CENCMB_ENTREGAS.COD_VERSION = ?   \t"+
            "AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \t"+
            "AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t"+
            "AND CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA ( + ) = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \t"+
            "AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   \t"+
            "AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS";
         // The query above has two placeholders, N_ENTREGAS then COD_VERSION. The (+) joins keep
         // frames that have no delivery medium, or whose supply unit has no fuel contract, with
         // those columns null. COD_TIPO_CONTRATO is filled only for frames at level 2. A frame
         // with several media appears once per medium.
         queryDeliveryFrames= replaceLanguage(queryDeliveryFrames,"LAN_i18N",strLanguageUser);

        //Preparacion DeliveryFrames para ejecuci?n
        psDeliveryFrames = conndbcencom.prepareStatement(queryDeliveryFrames,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psDeliveryFrames.setMaxRows(0);

        //Add inherit querys conditions
        String queryDetailSupplyUnit="SELECT DISTINCT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   "+  
            "CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   "+
            "CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   "+
            "CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,   "+
            "CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   "+
            "CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   "+
            "CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   "+
            "CENCMB_UNIDAD_SUMIN.MERMAS ,   "+
            "CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS ,   "+
            "CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   "+
            "CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ,   "+
            "CENCMB_CONCEPTOS_MARCO.N_SUMIN ,   "+
            "CENCMB_CONT_ENTREGAS.VALOR_RANGO ,   "+
            "CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,   "+
            "CENCMB_CONT_ENTREGAS.MODO_CONT_ENT ,   "+
            "CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   "+
            "CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO ,   "+
            "CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO   "+  
            "FROM   "+
            "CENCMB_UNIDAD_SUMIN ,   "+
            "CENCMB_MARCOS_ENTREGA ,   "+
            "CENCMB_CONCEPTOS_MARCO ,   "+
            "CENCMB_CONT_ENTREGAS   "+
            "WHERE   "+
            "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?   "+
            "AND   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   "+
            "AND   CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2   "+
            "AND   CENCMB_MARCOS_ENTREGA.NUM_NODO=1   "+
            "AND   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   "+
            "AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ( + ) ='CC'   "+
            "AND   CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB";
         // The query above keeps only frames at level 2 and node 1 of the given supply unit. The
         // (+) on the COD_TIPO_CONCEPTO = 'CC' test keeps that test inside the outer join. A unit
         // with no 'CC' concept therefore still returns a row, with N_SUMIN null. Without the (+),
         // the test would filter such units out. DISTINCT collapses the copies that appear when
         // the joins match several rows with the same selected values.
         queryDetailSupplyUnit= replaceLanguage(queryDetailSupplyUnit,"LAN_i18N",strLanguageUser);

        //Preparacion DetailSupplyUnit para ejecuci?n
        psDetailSupplyUnit = conndbcencom.prepareStatement(queryDetailSupplyUnit,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psDetailSupplyUnit.setMaxRows(0);

        //Add inherit querys conditions
        String querySupplierList="SELECT TEMP_TABLE.CODIGO,    "+
            "DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t "+
            "TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t "+
            "TEMP_TABLE.DESCRIPCION) AS NOMBRE,    "+
            "TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\t"+
            "TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    "+
            "FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    "+
            "CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t "+
            "CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t "+
            "CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t "+
            "CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t "+
            "(SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t "+ 
            "FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t "+
            "WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "+
            "AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    "+
            "AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t "+
            "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t "+ 
            "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t "+ 
            "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t "+
            "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    "+  
            ") AS COD_CONTRATA_INFORMES    \t "+ 
            "FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    "+  
            "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t "+ 
            "AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t "+ 
            "AND CEB.COD_MODULO = 'CMB'    \t "+ 
            "AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t "+  
            "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t"+   
            "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t"+   
            "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t "+  
            "IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t "+  
            "FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    "+
            "COD_FUNCIONAL_PADRE    \t\t\t\t "+  
            "FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t"+    
            ") ELEMENTOS_VIRTU    \t\t\t "+
            "START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t "+
            "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t "+
            ")   \t\t "+
            ") TEMP_TABLE,    "+
            "CENCMB_PARAM_FUNC_COMB    "+  
            "WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    "+ 
            "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t "+   
            "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t "+  
            "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t "+   
            "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "+ 
            "ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
         // All three placeholders of the query above take the same element id, in this order: the
         // company lookup inside COD_CONTRATA_INFORMES, the hierarchy test, and the final company
         // filter. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks from the
         // delegation's BDI element up through its parents. A supplier qualifies when the id
         // selected for the element's company lies on that upward chain. The last join to
         // CENCMB_PARAM_FUNC_COMB is a plain join, so the list is empty when the company has no
         // SUPPLIER_LIST_INVEST_DESCRIPTION row. When that parameter is 'S', NOMBRE is the
         // description, a '-' and the external code; otherwise it is the description alone. Rows
         // are sorted by upper-cased description, so the order ignores case. The scalar subquery
         // for COD_CONTRATA_INFORMES must yield at most one row, or Oracle raises an error.
         querySupplierList= replaceLanguage(querySupplierList,"LAN_i18N",strLanguageUser);

        //Preparacion SupplierList para ejecuci?n
        psSupplierList = conndbcencom.prepareStatement(querySupplierList,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psSupplierList.setMaxRows(0);

        //Add inherit querys conditions
        String queryDelUnitSum="select   CENCMB_ENTREGAS.N_UNIDAD_SUMIN,   "+
            "CENCMB_ENTREGAS.N_MARCOS_ENTREGA,   "+
            "CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE,   "+
            "CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   "+
            "CENCMB_ENTREGAS.N_COMBUSTIBLE,   "+
            "CENCMB_ENTREGAS.PUNTO_ENTREGA,   "+
            "CENCMB_ENTREGAS.COD_ALMACEN,   "+
            "CENCMB_ENTREGAS.COD_ELEM_ALMAC,   "+
            "CENCMB_ENTREGAS.N_SUMIN   "+
            "FROM CENCMB_ENTREGAS WHERE   "+
            "CENCMB_ENTREGAS.N_ENTREGAS= ? AND CENCMB_ENTREGAS.COD_VERSION=?";
         // This query uses the same two keys as DeliveryFrames, but block 9 binds them as strings
         // rather than parsed numbers.
         queryDelUnitSum= replaceLanguage(queryDelUnitSum,"LAN_i18N",strLanguageUser);

        //Preparacion DelUnitSum para ejecuci?n
        psDelUnitSum = conndbcencom.prepareStatement(queryDelUnitSum,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psDelUnitSum.setMaxRows(0);

    }

   /*-------------------------------------------------------------------------*/
   /* replaceLanguage(String aInput, String aOldPattern, String aNewPattern)          */
   /*                                                                         */
   /* Replace the language expression by the value in language                */
   /*-------------------------------------------------------------------------*/
    /**
     * If this method is used in querys conditions, must be indicated in the query like this: LAN_i18N.
     * This expression will be replaced by the language code, for example: ES_ES
     * @param aInput Query conditions
     * @param aOldPattern Expresion to replace
     * @param aNewPattern New expresion
     * @return String with the new query conditions
     */


    public static String replaceLanguage(String aInput, String aOldPattern,
                                String aNewPattern) {

        // An empty pattern would match at every index and the loop would never advance, so the
        // input is returned unchanged. A null pattern throws NullPointerException here.
        if ( aOldPattern.equals("") )
        {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        // Scanning resumes after each replaced occurrence, so replaced text is never rescanned and
        // matches never overlap. Replacing "aa" with "b" in "aaa" gives "ba"; "x=LAN_i18N" with
        // "ES" gives "x=ES".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0  )
        {
            result.append(aInput.substring(startIdx, idxOld));
            // A null replacement is appended as the text "null".
            result.append(aNewPattern);
         startIdx = idxOld + aOldPattern.length();
        }

        // This appends the tail after the last match, or the whole input when there was none.
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

   /*-------------------------------------------------------------------------*/
   /* openConnections()                                                    */
   /*                                                                         */
   /* Get the connection for querys                                           */
   /*-------------------------------------------------------------------------*/

    //Get const query connections
    private boolean openConnections()
    {

        boolean bOk = true;
        // strError is reset on every call, so text from an earlier failure does not reach the next
        // exception.
        strError="";

        //Cogida de conexion en caso de que no venga de fuera
        if (!bSetConnection)
        {
            try
            {
              // A pool connection that is already held is reused; a new one is taken only when
              // none is held.
              if (conndbcencom==null)
                conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_UNIT_SUM_ORIGIN");
            }
            catch (Exception excp)
            {
                // This text becomes the message of the SQLException that prepare throws.
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;

    }

   /*-------------------------------------------------------------------------*/
   /* closeConnections()                                                    */
   /*                                                                         */
   /* The method close the connection.                                        */
   /*-------------------------------------------------------------------------*/

    //The connections open in the module are closed
    private boolean closeConnections()
    {
        // Returns true when there was nothing to release or the release succeeded. With a
        // connection from setConnection it does nothing and keeps the reference.
        boolean bOk = true;
        strError="";

        //Comprobacion conndbcencom
        if (!bSetConnection)
        {
            try
            {
               if (conndbcencom!=null)
                 refPool.freeConnection("dbcencom","CENCMB_INIT_UNIT_SUM_ORIGIN",conndbcencom);
            }
            catch (Exception excp)
            {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            // The field is cleared even when the release threw, so the next openConnections takes
            // a fresh pool connection.
            conndbcencom=null;
        }

        return bOk;

    }


   /*-------------------------------------------------------------------------*/
   /* executeQuerys()                                                         */
   /*                                                                         */
   /* The method executes all querys.                                         */
   /*-------------------------------------------------------------------------*/

    //Executes the querys in the sentences of prepared querys
    private boolean executeQuerys()
    throws GcqsQuerySystemException
    {

         // Block n of vArguments feeds statement n and produces entry n of the result, a Vector of
         // [query name, ResultSet]. Entries must be added in order 0 to 9, because
         // Vector.add(index, ...) rejects an index beyond the current size. Error codes are 1 for
         // a block of the wrong size, -1 for SQL errors, and -2 for anything else, such as a
         // ClassCastException when an element is not a String.
         try
         {

            //Arguments control
            Vector vResultSetAux = new Vector(10);

            //Get the arguments for the query Tcb
            Vector vQueryArgumentTcb=(Vector)vArguments.get(0);

            //Arguments control
            if (vQueryArgumentTcb.size()!=1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            //Inicializacion valores
            psTcb.setString(1,(String)vQueryArgumentTcb.get(0));
            // Both NVL placeholders take the one argument of the block.
            psTcb.setString(2,(String)vQueryArgumentTcb.get(0));

            //Ejecución sentencia
            Vector vResultSetTcb = new Vector(2);

            //Add resultset to the structure
            vResultSetTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetTcb.add(1, psTcb.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(0,vResultSetTcb);

            //Get the arguments for the query Scb
            Vector vQueryArgumentScb=(Vector)vArguments.get(1);

            //Arguments control
            if (vQueryArgumentScb.size()!=1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            //Inicializacion valores
            psScb.setString(1,(String)vQueryArgumentScb.get(0));
            psScb.setString(2,(String)vQueryArgumentScb.get(0));

            //Ejecución sentencia
            Vector vResultSetScb = new Vector(2);

            //Add resultset to the structure
            vResultSetScb.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetScb.add(1, psScb.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(1,vResultSetScb);

            //Get the arguments for the query AvailableFuel
            Vector vQueryArgumentAvailableFuel=(Vector)vArguments.get(2);

            //Arguments control
            if (vQueryArgumentAvailableFuel.size()!=1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            //Inicializacion valores
            psAvailableFuel.setString(1,(String)vQueryArgumentAvailableFuel.get(0));
            // All four placeholders take the single argument of the block.
            psAvailableFuel.setString(2,(String)vQueryArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(3,(String)vQueryArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(4,(String)vQueryArgumentAvailableFuel.get(0));

            //Ejecución sentencia
            Vector vResultSetAvailableFuel = new Vector(2);

            //Add resultset to the structure
            vResultSetAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetAvailableFuel.add(1, psAvailableFuel.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(2,vResultSetAvailableFuel);

            //Get the arguments for the query ContractCentrals
            Vector vQueryArgumentContractCentrals=(Vector)vArguments.get(3);

            //Arguments control
            if (vQueryArgumentContractCentrals.size()!=0)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");


            //Ejecución sentencia
            Vector vResultSetContractCentrals = new Vector(2);

            //Add resultset to the structure
            vResultSetContractCentrals.add(0, "CENCMB_GET_CONTRACT_CENTRALS_QUERY");
            // No values are bound; block 3 is used only for the size check above.
            vResultSetContractCentrals.add(1, psContractCentrals.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(3,vResultSetContractCentrals);

            //Get the arguments for the query ContractStorage
            Vector vQueryArgumentContractStorage=(Vector)vArguments.get(4);

            //Arguments control
            if (vQueryArgumentContractStorage.size()!=0)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");


            //Ejecución sentencia
            Vector vResultSetContractStorage = new Vector(2);

            //Add resultset to the structure
            vResultSetContractStorage.add(0, "CENCMB_GET_CONTRACT_STORAGE_QUERY");
            vResultSetContractStorage.add(1, psContractStorage.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(4,vResultSetContractStorage);

            //Get the arguments for the query ElemAlmac
            Vector vQueryArgumentElemAlmac=(Vector)vArguments.get(5);

            //Arguments control
            if (vQueryArgumentElemAlmac.size()!=0)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");


            //Ejecución sentencia
            Vector vResultSetElemAlmac = new Vector(2);

            //Add resultset to the structure
            vResultSetElemAlmac.add(0, "CENCMB_GET_BDI_ELEM_ALMAC");
            vResultSetElemAlmac.add(1, psElemAlmac.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(5,vResultSetElemAlmac);

            //Get the arguments for the query DeliveryFrames
            Vector vQueryArgumentDeliveryFrames=(Vector)vArguments.get(6);

            //Arguments control
            if (vQueryArgumentDeliveryFrames.size()!=2)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            //Inicializacion valores
            psDeliveryFrames.setLong(1,(new Double((String)vQueryArgumentDeliveryFrames.get(0))).longValue());
            // Each argument is parsed as a Double and truncated toward zero, so "12.9" binds 12,
            // "-3.7" binds -3 and "1e3" binds 1000. Values above 2^53 lose precision:
            // "9007199254740993" binds 9007199254740992. A null or non-numeric string raises an
            // exception, which the generic handler turns into code -2.
            psDeliveryFrames.setLong(2,(new Double((String)vQueryArgumentDeliveryFrames.get(1))).longValue());

            //Ejecución sentencia
            Vector vResultSetDeliveryFrames = new Vector(2);

            //Add resultset to the structure
            vResultSetDeliveryFrames.add(0, "CENCMB_GET_DEL_DELIVERY_FRAMES_MOD_QUERY");
            vResultSetDeliveryFrames.add(1, psDeliveryFrames.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(6,vResultSetDeliveryFrames);

            //Get the arguments for the query DetailSupplyUnit
            Vector vQueryArgumentDetailSupplyUnit=(Vector)vArguments.get(7);

            //Arguments control
            if (vQueryArgumentDetailSupplyUnit.size()!=1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            //Inicializacion valores
            psDetailSupplyUnit.setLong(1,(new Double((String)vQueryArgumentDetailSupplyUnit.get(0))).longValue());

            //Ejecución sentencia
            Vector vResultSetDetailSupplyUnit = new Vector(2);

            //Add resultset to the structure
            vResultSetDetailSupplyUnit.add(0, "CENCMB_GET_DEL_DETAIL_SUPPLY_UNIT_QUERY");
            vResultSetDetailSupplyUnit.add(1, psDetailSupplyUnit.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(7,vResultSetDetailSupplyUnit);

            //Get the arguments for the query SupplierList
            Vector vQueryArgumentSupplierList=(Vector)vArguments.get(8);

            //Arguments control
            if (vQueryArgumentSupplierList.size()!=1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            //Inicializacion valores
            psSupplierList.setLong(1,(new Double((String)vQueryArgumentSupplierList.get(0))).longValue());
            // The one argument is parsed again for each placeholder, so all three binds get the
            // same truncated value.
            psSupplierList.setLong(2,(new Double((String)vQueryArgumentSupplierList.get(0))).longValue());
            psSupplierList.setLong(3,(new Double((String)vQueryArgumentSupplierList.get(0))).longValue());

            //Ejecución sentencia
            Vector vResultSetSupplierList = new Vector(2);

            //Add resultset to the structure
            vResultSetSupplierList.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
            vResultSetSupplierList.add(1, psSupplierList.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(8,vResultSetSupplierList);

            //Get the arguments for the query DelUnitSum
            Vector vQueryArgumentDelUnitSum=(Vector)vArguments.get(9);

            //Arguments control
            if (vQueryArgumentDelUnitSum.size()!=2)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            //Inicializacion valores
            psDelUnitSum.setString(1,(String)vQueryArgumentDelUnitSum.get(0));
            // Bound as strings in block order: N_ENTREGAS, then COD_VERSION.
            psDelUnitSum.setString(2,(String)vQueryArgumentDelUnitSum.get(1));

            //Ejecución sentencia
            Vector vResultSetDelUnitSum = new Vector(2);

            //Add resultset to the structure
            vResultSetDelUnitSum.add(0, "CENCMB_GET_DEL_UNIT_SUM");
            vResultSetDelUnitSum.add(1, psDelUnitSum.executeQuery());

            //Add resultset to the main structure
            vResultSetAux.add(9,vResultSetDelUnitSum);

            //Inicializacion valores globales
            vResultSet=vResultSetAux;
            // vResultSet is replaced only after all ten queries ran. On any failure it keeps the
            // previous run's entries.
            return true;

        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
             // This handler comes before the generic one so that codes set above are not replaced
             // by -2.
             throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }

   }


}
