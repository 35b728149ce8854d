package com.cydenex.ocen.emi.qs;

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
 *  Clase que implementa el metodo
 *  CENEMI_FILTER_MANAGEMENT_INFORMATION_METHOD
 * 
 *  Este metodo tiene asociadas las siguientes querys:
 *  CENEMI_FILTER_MANAGEMENT_INFORMATION_QUERY
 *  CENEMI_PROPERTIES_MANAGEMENT_INFORMATION_QUERY
 *
 */

public class CENEMI_FILTER_MANAGEMENT_INFORMATION_METHOD implements IExecutorMethod
{
    // Atributos:
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    private PreparedStatement psFilter = null;
    private PreparedStatement psProperties = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenemi = null;

    /**
     *  Constructor por defecto
     */
    public CENEMI_FILTER_MANAGEMENT_INFORMATION_METHOD()
    {}
    /**
     * Guarda el nombre del método y los argumentos a utilizar
     *
     * @param strMethod String conteniendo el nombre del método
     * @param vArgumentValues Vector con los valores de los argumentos a utiulizar en el método
     * @param lUserId Long con el Id del usuario que invoca al método
     * @param strUserName Nombre del usuario
     * @param lProfileId Id del perfil del usuario
     * @param strLanguage Idioma del usuario
     * @param strCountry Pais de usuario
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    /**
     * Permite asignar una conexión externamente, por defecto no se usa.
     */
    public void setConnection(Connection conn)
    {
        // A null argument is ignored. Otherwise any pooled connection is returned first. From then
        // on bSetConnection keeps openConnections and closeConnections from fetching, freeing or
        // clearing the external connection.
        if(conn!=null)
        {
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true;
        }
    }
    /**
     * Devuelve un vector con dos ceros como número de tuplas máximo y mínimo
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * Devuelve el ResultSet de la query indicada por su nombre
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Valid only after a successful execute, because before that vResultSet is null. Entry 0
        // is the filter query and entry 1 is the properties query; element 1 of each holds the
        // ResultSet.
        if(strQueryName.equals("CENEMI_FILTER_MANAGEMENT_INFORMATION_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        else
        if(strQueryName.equals("CENEMI_PROPERTIES_MANAGEMENT_INFORMATION_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
                else
                    throw new NameNotFoundException(13, strQueryName);
    }
    /**
     * Se prepara para la ejecución
     * Utilizará los argumentos asociados al método del metodo.
     *
     * @return boolean que indica si ha ido todo correctamente
     * @exception GcqsQuerySystemException Descripcion del error
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Se prepara para la ejecución
     * Utilizará los argumentos asociados al método del metodo.
     *
     * @param nBrowseMode Tipo de recorrido del ResultSet
     * @return boolean que indica si ha ido todo correctamente
     * @exception GcqsQuerySystemException Descripcion del error
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Only earlier statements are closed first, so a pooled connection still held from an
            // earlier run is reused.
            if(psFilter!=null)
                psFilter.close();
            if(psProperties!=null)
                psProperties.close();
            prepare(nBrowseMode);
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
    /**
     * Crea una nueva conexión con la BBDD y se prepara para la ejecución
     *
     * @param strMethod El nombre del método
     * @param vArgumentsParam Argumentos del método
     * @return boolean que indica si se ha ejecutado correctamente
     * @exception GcqsQuerySystemException Descripcion del error
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Crea una nueva conexión con la BBDD y se prepara para la ejecución
     *
     * @param strMethod String conteniendo el nombre del método
     * @param vArgumentsParam Vector con los argumentos del método
     * @param nBrowseMode Tipo de recorrido del ResultSet
     * @return boolean que indica si se ha ejecutado correctamente
     * @exception GcqsQuerySystemException Descripcion del error
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // Closing first also frees a pooled connection, so prepare takes a new one from the
            // pool. A failure here aborts before anything is prepared.
            closeStatements();
            prepare(nBrowseMode);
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
    /**
     * Devuelve un Vector con todos los ResultSet obtenidos tras ejecutar el método
     */
    public Vector getResults()
    {
        return vResultSet;
    }
    /**
     * Cierra las sentencias y libera la conexión
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(psFilter!=null)
                psFilter.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the next run never uses the old statement.
        psFilter = null;
        try
        {
            if(psProperties!=null)
                psProperties.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psProperties =null;
        // The || short-circuits. When a statement failed to close, closeConnections is not called
        // and the message holds the statement errors. Otherwise any message is the one
        // closeConnections built, since it resets strError.
        if(bError || !closeConnections())
          throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // One argument block per query: index 0 feeds the filter query and index 1 feeds the
        // properties query.
        if(vArguments.size()!=2)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if(!openConnections())
        {
            throw new SQLException(strError);
        }
        // Seven placeholders, bound in executeQuerys in this order: sort criteria id twice, panel
        // name, group id twice, type id twice. In each "(col = ? or 0 = ?)" pair the second value
        // switches the filter. A 0 lets every row through, and any other value keeps the test on
        // the first value. Example: "4","4" keeps only sort criteria 4, while "4","0" ignores it.
        // A null panel name makes NVL compare the column with itself, so every panel with a
        // non-null name matches.
        psFilter = conndbcenemi.prepareStatement("select   cenemi_info_management.id_info_management,   cenemi_info_management.description,   (select description from cenemi_filter_period where cenemi_filter_period.id_filter_period = cenemi_group_info_manage.id_filter_period) as cod_periodicity,   cenemi_group_info_manage.ID_FILTER_PERIOD   from cenemi_group_information, cenemi_group_info_panel, cenemi_group_info_manage, cenemi_info_management, cenemi_panel_configuration, cenemi_type_info_manage, cenemi_sort_criteria   where   (cenemi_sort_criteria.ID_SORT_CRITERIA = ? or 0 = ? )   and (cenemi_sort_criteria.ID_SORT_TYPE = cenemi_TYPE_INFO_MANAGE.ID_SORT_TYPE)   and (cenemi_info_management.id_manage_criteria = cenemi_sort_criteria.id_manage_criteria)   and (cenemi_group_information.id_group_info = cenemi_group_info_panel.id_group_info)   and cenemi_panel_configuration.name_panel = NVL(? ,cenemi_panel_configuration.name_panel)   and cenemi_panel_configuration.ID_PANEL_CONFIGURATION = cenemi_group_info_panel.ID_PANEL_CONFIGURATION   and (cenemi_group_information.id_group_info = ? or 0=? )   and cenemi_group_information.active = 1   and cenemi_group_info_manage.id_group_info = cenemi_group_information.id_group_info   and cenemi_group_info_manage.id_info_management = cenemi_info_management.id_info_management   and (cenemi_type_info_manage.id_type_info_manage = ? or 0=? )   and cenemi_type_info_manage.ID_TYPE_INFO_MANAGE = cenemi_info_management.ID_TYPE_INFO_MANAGE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        psFilter.setMaxRows(0);
        // Same seven-placeholder layout and order as psFilter, so one block format serves both
        // queries. decode gives the code of the first flag equal to 1, checked in the order
        // boolean 0, string 1, number 2, date 3, measure 4. A row with none of them set also gives
        // 0. Example: a property with only is_value_date = 1 gives 3.
        psProperties = conndbcenemi.prepareStatement("select   cenemi_info_management.id_info_management as id_group_info,   1 as tipo_campo,   cenemi_info_manage_prop.ID_PROPERTY,   decode(IS_VALUE_BOOLEAN, 1, 0, decode (is_value_string, 1, 1, decode (is_value_number, 1, 2, decode(is_value_date, 1, 3, decode(is_value_measure, 1, 4, 0))))) as tipo_valor,   cenemi_properties.description,   cenemi_properties.editable_historic_gen as editable,   cenemi_properties.visible_historic_query as visible,   cenemi_info_manage_prop.default_value as default_value   from cenemi_group_information, cenemi_group_info_panel, cenemi_group_info_manage, cenemi_info_management, cenemi_properties, cenemi_info_manage_prop,   cenemi_panel_configuration, cenemi_type_info_manage, cenemi_sort_criteria   where   (cenemi_sort_criteria.ID_SORT_CRITERIA = ? or 0 = ? )   and (cenemi_sort_criteria.ID_SORT_TYPE = cenemi_type_info_manage.id_sort_type)   and (cenemi_sort_criteria.ID_MANAGE_CRITERIA = cenemi_info_management.ID_MANAGE_CRITERIA)   and (cenemi_group_information.ID_GROUP_INFO = cenemi_group_info_panel.id_group_info)   and cenemi_panel_configuration.name_panel = NVL(? ,cenemi_panel_configuration.name_panel)   and cenemi_panel_configuration.ID_PANEL_CONFIGURATION = cenemi_group_info_panel.ID_PANEL_CONFIGURATION   and (cenemi_group_information.ID_GROUP_INFO = ? or 0=? )   and cenemi_group_information.active = 1   and cenemi_group_info_manage.ID_GROUP_INFO = cenemi_group_information.ID_GROUP_INFO   and cenemi_group_info_manage.ID_INFO_MANAGEMENT = cenemi_info_management.ID_INFO_MANAGEMENT   and (cenemi_type_info_manage.ID_TYPE_INFO_MANAGE = ? or 0=? )   and cenemi_group_info_manage.id_info_management = cenemi_info_manage_prop.id_info_management   and cenemi_properties.id_property = cenemi_info_manage_prop.id_property   and cenemi_type_info_manage.ID_TYPE_INFO_MANAGE = cenemi_info_management.ID_TYPE_INFO_MANAGE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psProperties.setMaxRows(0);
    }
    
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                // A connection already held is reused instead of taking another from the pool.
                if(conndbcenemi == null)
                    conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_FILTER_MANAGEMENT_INFORMATION_METHOD");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcenemi != null)
                            refPool.freeConnection("dbcenemi", "CENEMI_FILTER_MANAGEMENT_INFORMATION_METHOD", conndbcenemi);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeConnection threw, so the next openConnections asks the pool
            // again.
            conndbcenemi = null;
        }

        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector)(vArguments.get(0));
            // Exactly seven values, one per placeholder; any other count fails before the first
            // query runs.
            if(vQueryArgument.size()!=7)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Values arrive as Strings and pass through Double before truncation to long, so "7.0"
            // and "7.9" both bind 7. A non-numeric text, a null or a non-String element raises a
            // runtime exception, which the last catch reports with code -2.
            psFilter.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            psFilter.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
            // The panel name is bound without conversion, so a null here turns the panel filter
            // off through NVL.
            psFilter.setString(3, (String)vQueryArgument.get(2));
            psFilter.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
            psFilter.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
            psFilter.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
            psFilter.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENEMI_FILTER_MANAGEMENT_INFORMATION_QUERY");
            vResultSetQuery.add(1, psFilter.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgumentProperties = (Vector)(vArguments.get(1));
            if(vQueryArgumentProperties.size()!=7)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psProperties.setLong(1, (new Double((String)vQueryArgumentProperties.get(0))).longValue());
            psProperties.setLong(2, (new Double((String)vQueryArgumentProperties.get(1))).longValue());
            psProperties.setString(3, (String)vQueryArgumentProperties.get(2));
            psProperties.setLong(4, (new Double((String)vQueryArgumentProperties.get(3))).longValue());
            psProperties.setLong(5, (new Double((String)vQueryArgumentProperties.get(4))).longValue());
            psProperties.setLong(6, (new Double((String)vQueryArgumentProperties.get(5))).longValue());
            psProperties.setLong(7, (new Double((String)vQueryArgumentProperties.get(6))).longValue());
            Vector vResultSetPropertiesQuery = new Vector(2);
            vResultSetPropertiesQuery.add(0, "CENEMI_PROPERTIES_MANAGEMENT_INFORMATION_QUERY");
            vResultSetPropertiesQuery.add(1, psProperties.executeQuery());
            vResultSetAux.add(1, vResultSetPropertiesQuery);

            // Results are published only after both queries ran; on any exception the previous
            // vResultSet stays.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
