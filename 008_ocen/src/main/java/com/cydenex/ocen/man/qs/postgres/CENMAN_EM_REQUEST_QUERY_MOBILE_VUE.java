package com.cydenex.ocen.man.qs.postgres;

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
 * Query set method that searches work requests for the mobile view.
 */
public class CENMAN_EM_REQUEST_QUERY_MOBILE_VUE implements IExecutorMethod
    {

    private String strError = null;

    private String strMethodName = null;

    private Vector vArguments = null;

    private Vector vResultSet = null;

    private boolean bSetConnection = false;

    private String strLanguageUser = null;


    private PreparedStatement ps = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenman = null;


    public CENMAN_EM_REQUEST_QUERY_MOBILE_VUE()
        {
        }

    public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    public void setConnection(Connection conn)
        {
         if(conn != null)
             {
             // Close previous connection
             closeConnections();

             conndbcenman = conn;
             bSetConnection = true;
             }
        }


    public Vector getMaxNumberOfRecords()
        {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0) );
      return vMaxNumberOfRecords;
        }

    /**
     * Returns the ResultSet of the requested query
     *
     * @param strQueryName name of the query
     * @return Reference to the ResultSet of the query that has been executed by the execute() method.
     * @exception NameNotFoundException If the query name specified as argument
     *            is none of the queries that make up the query set method.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
        {
        if( strQueryName.equals("CENMAN_EM_REQUEST_QUERY_MOBILE_VUE") )
            return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
        throw new NameNotFoundException(13, strQueryName);
        }


    /**
     * Executes the queries that make up the QS with the
     *     arguments given in init().
     * Once executed, the ResultSet of a query can be obtained
     *     with getResultSet(String), or the results of all the
     *     queries with getResults().
     *
     * @return true if the queries were executed
     * @exception GcqsQuerySystemException If an error occurs during
     *     the execution of the QS
     *
     */
    public boolean execute() throws GcqsQuerySystemException
        {
        return execute(1003);
        }


    /**
     * Executes the queries that make up the QS with the
     *     arguments given in init().
     *
     * @param nBrowseMode Browse mode of the ResultSets
     *
     * @return true if the queries were executed
     * @exception GcqsQuerySystemException If an error occurs during
     *     the execution of the QS
     *
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Sql statement preparation
            prepare(nBrowseMode);

        // Execute Sql sentences
        return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


    /**
     * Executes the queries that make up the QS with the
     *     method context supplied as argument.
     *
     * @param strMethod Name of the query set method to run
     * @param vArgumentsParam Vector containing the values of
     *     arguments of the query set method
     *
     * @return true if the queries were executed
     * @exception GcqsQuerySystemException If an error occurs during
     *     the execution of the QS
     *
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
        {
        return execute(strMethod, vArgumentsParam, 1003);
        }


    /**
     * Executes the queries that make up the QS with the
     *     method context supplied as argument.
     *
     * @param strMethod Name of the query set method to run
     * @param vArgumentsParam Vector containing the values of
     *     arguments of the query set method
     * @param nBrowseMode Browse mode of the ResultSets
     *
     * @return true if the queries were executed
     * @exception GcqsQuerySystemException If an error occurs during
     *     the execution of the QS
     *
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
        {
      try
            {
      	  // Close statement and connection to reinitialize them
      	  closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Sql statement preparation
            prepare(nBrowseMode);

            // Execute Sql sentences
            return executeQuerys();
            }
            catch(GcqsQuerySystemException ex)
                {
                throw ex;
                }
            catch(SQLException ex)
                {
                throw new GcqsQuerySystemException(-1,ex.toString());
                }
        }


    /**
     * Returns a vector with the results of all queries
     *     of the QS. Each element is a vector holding the
     *     query name and its ResultSet.
     *
     * @return Vector with the results of all queries of the QS
     *
     */
    public Vector getResults()
        {
        return vResultSet;
        }


    /**
     * Closes the prepared statement and releases the
     *     connection obtained from the pool.
     *
     * @exception SQLException If an error occurs while closing.
     *
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        // Close PreparedStatements
        try
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps = null;

        // Close Connections unless an error has occurred
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }


    /**
     * Prepares the sql statements of QS
     *
     * @exception SQLException If error in Sql.
     *
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Check that the argument blocks match the number of queries
        if(vArguments.size() != 1 )
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        // Open connection
        if(!openConnections() )
        {
            throw new SQLException(strError);
        }



        // Construction of query.
        String sQuery = "SELECT   \tCENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ,   \t "
            + "( SELECT NOM_FUNCIONAL   \t FROM CENBDE_V_ELEMENTOS   \t WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA "
            + "= CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA ,   \tCENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD ,   \tCENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ,   "
            + "\tCENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X ,   \tCENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X ,   \tCENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO ,   \tCENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   \tCENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,   "
            + "\tCENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL ,   \tCENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL ,   \tCENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO ,   "
            + "\tCENBDE_V_INVENTARIO.COD_INVENTARIO ,   \tCENBDE_V_ELEMENTOS.ITEM_F AS ITEM ,   \tCENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE ,   \tCENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE ,   "
            + "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ,    CENBDT_TRASLATE_TEXT(( SELECT DESCRIPCION FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ), 'LAN_i18N') AS DES_SERV_SOLIC , \t   "
            + "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO ,    CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') as DES_ESTADO,   "
            + "\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION ,   \tCENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD ,   \tCENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO ,   \tCENMAN_EM_SOLICITUD_TRABAJO.E_MAIL ,   \tCENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION ,   "
            + "\tCENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION ,   \tCENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD ,    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') as DES_PRIORIDAD,    "
            + "CENBDT_TRASLATE_TEXT((SELECT descripcion FROM CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) where codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ), 'LAN_i18N') AS DES_SERV_EJEC ,   "
            + "\tCENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO ,    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') as DES_EQUIP_TBJO,   \t"
            + "CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE ,   \tCENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE ,   \tCENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE ,   \tCENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP ,    "
            + "CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') as DES_CONDIC_OP,   \tCENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO ,   \t"
            + "CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO ,   \tCENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL ,   \tCENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES ,   \t"
            + "CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO ,   \tCENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK ,    \t"
            + "CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,    case when comentarios is NULL then 0 else 1 end AS TIENE_COMENTARIOS ,   CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE ,   (SELECT EST.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO EST WHERE EST.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE) AS NUM_SOLICITUD_PADRE,   "
            + "CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS ,   "
            + "(select id_sol_incidencia from cenman_em_sol_incidencia_dis where id_solicitud = cenman_em_solicitud_trabajo.id_solicitud) as id_sol_incidencia , "
            + "  cenman_em_solicitud_trabajo.flg_principal, "
            + "  CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE , "
            + "  WO_SCHEDULING, "
            + "  CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING "
            + "   FROM CENMAN_EM_SOLICITUD_TRABAJO left outer join CENBDE_V_INVENTARIO on CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO   \tleft outer join CENMAN_PERSONAL on CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL    \tleft outer join CENMAN_EM_TIPO_TBJO on CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO   \tleft outer join CENMAN_EM_OT_EXTERNAS on CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT   "
            + "\tleft outer join CENMAN_EM_ORDEN_TRABAJO on CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD,   "
            + "\tCENBDE_V_ELEMENTOS, CENBDT_V_USUARIOS   WHERE   \t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AND   \t "
            + "( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   \t ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? OR 0 = ? ) AND   \t ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) "
            + "LIKE UPPER ( ? ) OR 0 = ? ) AND   ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD in (? ) OR 0 = ? ) AND   \t "
            + "( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ? OR 0 = ? ) AND   \t ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ? OR 0 = ? ) "
            + "  AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC in (? ) OR 0 = ? ) AND   \t ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ? OR 0 = ? ) AND   \t"
            + " ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ? OR 0 = ? ) AND   \t( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO IN (? ) OR 0 = ? ) AND   \t"
            + "( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? ) OR 0 = ? ) AND   \t( ( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   \t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) >= ? OR 0 = ? ) AND   \t "
            + "( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) <= ? OR 0 = ? )   \t \t ) OR   \t \t ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   \t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) >= ? OR 0 = ? ) AND   \t "
            + "( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) <= ? OR 0 = ? )   \t \t ) OR   \t\t ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) AND   \t \t ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) >= ? OR 0 = ? ) AND   \t "
            + "( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) <= ? OR 0 = ? )   \t \t )   \t ) OR 0 = ? ) AND   \t ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) AND   \t"
            + " ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ? OR 0 = ? )  "
            + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN "
            + "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
            + "   where cod_jerarquia like (select cod_jerarquia from cenbde_elementos where cod_funcional like ? ) || '%' "
            + "   ) OR 0 = ? )  "
            + "  AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? ) OR 0 = ? )  "
            + "  AND ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? OR 0 = ? ) "
            + "  AND ( case when COMENTARIOS is NULL then 0 else 1 end = ? OR 0 = ? )  "
            + "  AND (CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE LIKE ? OR 0 = ? )  "
            + "  AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING = ? )  "
            + "  ORDER BY PLANTA , NUM_SOLICITUD";

        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

        // Arguments of the query
        Vector vQueryArgument = (Vector) vArguments.get(0);

        // Check on the number of arguments of the query
        if(vQueryArgument.size() != 52)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");

        // Substitution of the arguments in the query
        boolean bArrayExpected = false;
        try
        {
        PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
            bArrayExpected = false;
            ptSQL.setArgument(0, numericArgument((String)vQueryArgument.get(0)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(1, numericArgument((String)vQueryArgument.get(1)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
            bArrayExpected = false;
            ptSQL.setArgument(3, numericArgument((String)vQueryArgument.get(3)), 1);
            bArrayExpected = true;

            // Check that the array is not empty
            if(((String[])(String[])vQueryArgument.get(4)).length == 0)
 	        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

            ptSQL.setArgumentArray(4, (String[])(String[])vQueryArgument.get(4), 0);
            bArrayExpected = false;
            ptSQL.setArgument(5, numericArgument((String)vQueryArgument.get(5)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(6, (String)vQueryArgument.get(6), 0);
            bArrayExpected = false;
            ptSQL.setArgument(7, numericArgument((String)vQueryArgument.get(7)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(8, (String)vQueryArgument.get(8), 0);
            bArrayExpected = false;
            ptSQL.setArgument(9, numericArgument((String)vQueryArgument.get(9)), 1);
            bArrayExpected = true;

            // Check that the array is not empty
            if(((String[])(String[])vQueryArgument.get(10)).length == 0)
 	        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

            ptSQL.setArgumentArray(10, (String[])(String[])vQueryArgument.get(10), 0);
            bArrayExpected = false;
            ptSQL.setArgument(11, numericArgument((String)vQueryArgument.get(11)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(12, "TO_DATE(\'"+escapeQuotes((String)vQueryArgument.get(12))+"\', \'YYYY-MM-DD HH24:MI:SS.???\')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(13, numericArgument((String)vQueryArgument.get(13)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(14, "TO_DATE(\'"+escapeQuotes((String)vQueryArgument.get(14))+"\', \'YYYY-MM-DD HH24:MI:SS.???\')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(15, numericArgument((String)vQueryArgument.get(15)), 1);
            bArrayExpected = true;

            // Check that the array is not empty
            if(((String[])(String[])vQueryArgument.get(16)).length == 0)
 	        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

            ptSQL.setArgumentArray(16, numericArguments((String[])(String[])vQueryArgument.get(16)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(17, numericArgument((String)vQueryArgument.get(17)), 1);
            bArrayExpected = true;

            // Check that the array is not empty
            if(((String[])(String[])vQueryArgument.get(18)).length == 0)
 	        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

            ptSQL.setArgumentArray(18, (String[])(String[])vQueryArgument.get(18), 0);
            bArrayExpected = false;
            ptSQL.setArgument(19, numericArgument((String)vQueryArgument.get(19)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(20, (String)vQueryArgument.get(20), 0);
            bArrayExpected = false;
            ptSQL.setArgument(21, "TO_DATE(\'"+escapeQuotes((String)vQueryArgument.get(21))+"\', \'YYYY-MM-DD\')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(22, numericArgument((String)vQueryArgument.get(22)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(23, "TO_DATE(\'"+escapeQuotes((String)vQueryArgument.get(23))+"\', \'YYYY-MM-DD\')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(24, numericArgument((String)vQueryArgument.get(24)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(25, (String)vQueryArgument.get(25), 0);
            bArrayExpected = false;
            ptSQL.setArgument(26, "TO_DATE(\'"+escapeQuotes((String)vQueryArgument.get(26))+"\', \'YYYY-MM-DD\')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(27, numericArgument((String)vQueryArgument.get(27)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(28, "TO_DATE(\'"+escapeQuotes((String)vQueryArgument.get(28))+"\', \'YYYY-MM-DD\')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(29, numericArgument((String)vQueryArgument.get(29)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(30, (String)vQueryArgument.get(30), 0);
            bArrayExpected = false;
            ptSQL.setArgument(31, "TO_DATE(\'"+escapeQuotes((String)vQueryArgument.get(31))+"\', \'YYYY-MM-DD\')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(32, numericArgument((String)vQueryArgument.get(32)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(33, "TO_DATE(\'"+escapeQuotes((String)vQueryArgument.get(33))+"\', \'YYYY-MM-DD\')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(34, numericArgument((String)vQueryArgument.get(34)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(35, numericArgument((String)vQueryArgument.get(35)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(36, (String)vQueryArgument.get(36), 0);
            bArrayExpected = false;
            ptSQL.setArgument(37, numericArgument((String)vQueryArgument.get(37)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(38, (String)vQueryArgument.get(38), 0);
            bArrayExpected = false;
            ptSQL.setArgument(39, numericArgument((String)vQueryArgument.get(39)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(40, (String)vQueryArgument.get(40), 0);
            bArrayExpected = false;
            ptSQL.setArgument(41, numericArgument((String)vQueryArgument.get(41)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(42, (String)vQueryArgument.get(42), 0);
            bArrayExpected = false;
            ptSQL.setArgument(43, numericArgument((String)vQueryArgument.get(43)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(44, numericArgument((String)vQueryArgument.get(44)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(45, numericArgument((String)vQueryArgument.get(45)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(46, numericArgument((String)vQueryArgument.get(46)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(47, numericArgument((String)vQueryArgument.get(47)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(48, (String)vQueryArgument.get(48), 0);
            bArrayExpected = false;
            ptSQL.setArgument(49, numericArgument((String)vQueryArgument.get(49)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(50, numericArgument((String)vQueryArgument.get(50)), 1);
            bArrayExpected = false;
            ptSQL.setArgument(51, (String)vQueryArgument.get(51), 0);

        // Creation of PreparedStatements
        try
        {
            ps = conndbcenman.prepareStatement( ptSQL.getCompleteForm() );
         ps.setMaxRows(0);
        }
        catch(NotEnoughArgumentsException neaex)
        {
            throw new SQLException(neaex.toString());
        }
        }
        catch(ClassCastException ex)
            {
            throw new GcqsQuerySystemException( (bArrayExpected ? 11 : 12),
            (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
            }
    }




    public static String replaceLanguage( String aInput,String aOldPattern,String aNewPattern ){
      if ( aOldPattern.equals("") ){
       return aInput;
       }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ( ( idxOld = aInput.indexOf(aOldPattern, startIdx) ) >= 0){
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        startIdx = idxOld + aOldPattern.length();
        }
      result.append( aInput.substring(startIdx) );
      return result.toString();
     }


    // Doubles single quotes so a value can be placed inside an SQL string literal
    private static String escapeQuotes( String aValue ){
      return aValue == null ? null : aValue.replace("'", "''");
     }


    // Checks that a value placed without quotes in the query is a number
    private static String numericArgument( String aValue ) throws GcqsQuerySystemException {
      if ( aValue != null && !aValue.trim().matches("[+-]?\\d+(\\.\\d+)?") )
        throw new GcqsQuerySystemException(12, "A numeric value was expected");
      return aValue;
     }


    private static String[] numericArguments( String[] aValues ) throws GcqsQuerySystemException {
      for ( int i = 0; i < aValues.length; i++ )
        numericArgument(aValues[i]);
      return aValues;
     }




    /**
     * Obtains a connection to the database from the pool,
     *     unless one was supplied with setConnection().
     *
     * @return true if connection is done.
     *
     */
    private boolean openConnections()
        {
        boolean bOk = true;
        strError = new String();

        // Connection to DB. If using a shared pool it is obtained from pool
        if (! bSetConnection)
          {
          try
             {
             if (conndbcenman == null )
            	conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_REQUEST_QUERY_MOBILE_VUE");
             }
          catch(Exception excp)
             {
             strError += "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
             }
          }

        return bOk;
        }


    /**
     * Closes the connections to database opened by openConnections()
     *
     * @return true if no error occurs.
     *
     */
    private boolean closeConnections()
        {
        boolean bOk = true;
        strError = new String();

        // Return the connection to the pool unless it was supplied externally
        if (! bSetConnection)
          {
        // Free conections
        try
            {
            if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_REQUEST_QUERY_MOBILE_VUE",conndbcenman);
            }
        catch(Exception excp)
            {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
            }

            conndbcenman = null;
          }

        return bOk;
        }


    /**
     * Executes all the queries of the QS and stores
     *     their results.
     *
     * @return True if no query fails.
     * @exception GcqsQuerySystemException If an error occurs
     *     while executing a query
     *
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
        {
        try
            {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);

            // Execute query
            vResultSetQuery.add(0, "CENMAN_EM_REQUEST_QUERY_MOBILE_VUE");
            vResultSetQuery.add(1, ps.executeQuery() );

            vResultSetAux.add( 0, vResultSetQuery );
            vResultSet = vResultSetAux;

            return true;
            }
        catch(SQLException sqlex)
            {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
            }
        catch(Exception ex)
            {
            throw new GcqsQuerySystemException(-2,ex.toString());
            }
        }
    } // End of QS's Class
