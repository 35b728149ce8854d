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
 *  CENEMI_FILTER_MANAGE_INFO_BY_IG_METHOD
 * 
 *  Este metodo tiene asociadas las siguientes querys:
 *  CENEMI_FILTER_MANAGE_INFO_BY_IG_QUERY
 *  CENEMI_PROPERTIES_MANAGE_INFO_BY_IG_QUERY
 *
 */

public class CENEMI_FILTER_MANAGE_INFO_BY_IG_METHOD implements IExecutorMethod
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
    public CENEMI_FILTER_MANAGE_INFO_BY_IG_METHOD()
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
        // A null argument is ignored. Otherwise the pooled connection is returned first, and the
        // external one is never fetched or freed here afterwards.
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
        // is the filter query and entry 1 is the properties query.
        if(strQueryName.equals("CENEMI_FILTER_MANAGE_INFO_BY_IG_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        else
        if(strQueryName.equals("CENEMI_PROPERTIES_MANAGE_INFO_BY_IG_QUERY"))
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
            // Frees earlier statements and the pooled connection, so prepare starts from a fresh
            // pooled connection. A close failure aborts the run.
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
        // The || short-circuits. When a statement failed to close, the connection is not freed and
        // the message holds only the statement errors.
        if(bError || !closeConnections())
          throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly two blocks are required here, whatever their sizes. Sizes are checked later in
        // executeQuerys, after both statements are prepared.
        if(vArguments.size()!=2)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if(!openConnections())
        {
            throw new SQLException(strError);
        }
        // Three placeholders. Placeholder 2 is selected as a bare column, so each row carries back
        // the period id passed in, whether or not cenemi_filter_period has it. cod_periodicity is
        // null when no period row matches. Placeholder 3 selects the info management row, and its
        // description joins the type text and the sort criteria text with " - ".
        psFilter = conndbcenemi.prepareStatement("select distinct   cenemi_info_management.id_info_management,   (select description from cenemi_type_info_manage where cenemi_info_management.ID_TYPE_INFO_MANAGE = cenemi_type_info_manage.ID_TYPE_INFO_MANAGE) || ' - ' ||   (select cenemi_sort_criteria.description from cenemi_sort_criteria, cenemi_type_info_manage where cenemi_info_management.id_manage_criteria = cenemi_sort_criteria .ID_MANAGE_CRITERIA AND   cenemi_info_management.ID_TYPE_INFO_MANAGE = cenemi_type_info_manage.ID_TYPE_INFO_MANAGE AND CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE) as descripcion,   (select description from cenemi_filter_period where cenemi_filter_period.id_filter_period = ? ) as cod_periodicity,   ? as ID_FILTER_PERIOD   from cenemi_info_management   where id_info_management = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        psFilter.setMaxRows(0);
        // One placeholder, the id_info_management whose properties are listed. decode gives the
        // code of the first flag equal to 1: boolean 0, string 1, number 2, date 3, measure 4, and
        // 0 when none is set. distinct drops repeated rows.
        psProperties = conndbcenemi.prepareStatement("select distinct   cenemi_info_manage_prop.id_info_management as id_group_info,   1 as tipo_campo,   cenemi_info_manage_prop.ID_PROPERTY,   decode(IS_VALUE_BOOLEAN, 1, 0, decode (is_value_string, 1, 1, decode (is_value_number, 1, 2, decode(is_value_date, 1, 3, decode(is_value_measure, 1, 4, 0))))) as tipo_valor,   cenemi_properties.description,   cenemi_properties.editable_historic_gen as editable,   cenemi_properties.visible_historic_query as visible,   cenemi_info_manage_prop.default_value as default_value   from cenemi_properties, cenemi_info_manage_prop   where id_info_management = ?    and cenemi_properties.id_property = cenemi_info_manage_prop.id_property", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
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
                if(conndbcenemi == null)
                    conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_FILTER_MANAGE_INFO_BY_IG_METHOD");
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
                            refPool.freeConnection("dbcenemi", "CENEMI_FILTER_MANAGE_INFO_BY_IG_METHOD", conndbcenemi);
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
            // Block 0 holds two values: the filter period id, then the info management id.
            // Example: {"2","15"} binds 2, 2 and 15.
            if(vQueryArgument.size()!=2)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // El periodo de filtro se usa dos veces en la query
            psFilter.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            psFilter.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
            // Converted through Double, so "15.0" binds 15. Non-numeric, null or non-String values
            // end as code -2 in the last catch.
            psFilter.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENEMI_FILTER_MANAGE_INFO_BY_IG_QUERY");
            vResultSetQuery.add(1, psFilter.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgumentProperties = (Vector)(vArguments.get(1));
            // Block 1 holds only the info management id for the properties query. It is read
            // separately from the id in block 0, so the two queries can describe different items.
            if(vQueryArgumentProperties.size()!=1)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psProperties.setLong(1, (new Double((String)vQueryArgumentProperties.get(0))).longValue());
            Vector vResultSetPropertiesQuery = new Vector(2);
            vResultSetPropertiesQuery.add(0, "CENEMI_PROPERTIES_MANAGE_INFO_BY_IG_QUERY");
            vResultSetPropertiesQuery.add(1, psProperties.executeQuery());
            vResultSetAux.add(1, vResultSetPropertiesQuery);

            // Published only when both queries ran; any exception leaves the previous results in
            // place.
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
