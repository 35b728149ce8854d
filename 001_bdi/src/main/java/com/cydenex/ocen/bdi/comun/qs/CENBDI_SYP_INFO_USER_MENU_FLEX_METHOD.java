/*
 * Loads a user's menu entries as one named method by running a single hierarchical Oracle query on
 * the "dbcenbdi" connection, bound to one numeric argument used as the user id. The query walks
 * menu entries from their roots down through their children, keeps only the entries reachable
 * through the user's profiles, and adds Flex labels and translated descriptions. Init stores the
 * language and the argument block; execute then prepares the statement, binds the value and stores
 * the single ResultSet in vResultSet under its query name. The connection comes from Pool unless
 * setConnection supplied one, and closeStatements returns a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_INFO_USER_MENU_FLEX_METHOD implements IExecutorMethod {


    // - Field section 
        private String strError = null;
        private String strMethodName = null;
        private Vector vArguments = null;
        private Vector vResultSet = null;
        /**
         * True after setConnection has accepted a connection; the pool is then left alone by
         * openConnections and closeConnections, and nothing here resets the flag.
         */
        private boolean bSetConnection = false;
        private String strLanguageUser = null;
        private PreparedStatement ps0 = null;
        private Pool refPool = Pool.getInstance();
        private Connection conndbcenbdi = null;
        
    /**
     * Keeps the method name, the uppercased language with single quotes doubled, and the argument
     * blocks; the user, profile and country values are not stored, and a null language throws.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
    {
            strMethodName = strMethod; 
            /** Set current language, quotes escaped because it is placed inside SQL literals */
            strLanguageUser = strLanguage.toUpperCase().replace("'", "''"); 
                
            /** Ini arguments */
            vArguments = vArgumentValues;
        }
    
    /**
     * Runs closeConnections before setting the flag, so a pooled connection still held goes back
     * to the pool before the supplied connection replaces it.
     */
    public void setConnection(Connection conn) 
    {
        if(conn!=null)
        {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;            
        }
        
    }    
        
    /**
     * A single entry for the single query, set to 0 like the value given to setMaxRows.
     */
    public Vector getMaxNumberOfRecords() 
    {
        /** Vector with max number of records for each resultSet */
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
    }
        
    /**
     * Index 1 of the stored pair is the ResultSet. vResultSet stays null until an execute
     * succeeds, and any other name throws code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
    {
        /** Obtaining ResultSet of the Vector */
        if (strQueryName.equals("CENBDI_SYP_INFO_USER_MENU_FLEX")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw (new NameNotFoundException(13L, strQueryName)); 
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Unlike the three-argument overload, this path does not call closeStatements, so a pooled
     * connection already held is kept and reused by openConnections.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }        

    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
    {
        try{                               
            // Closing first releases the earlier statement, its ResultSet and any pooled
            // connection before the new method name and arguments are stored.
            closeStatements();
            strMethodName = strMethod; 
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }
    
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;


        // The statement field is nulled even if closing it failed; the connection is still
        // released afterwards, and an exception follows if either step failed.
        try
        {
            if (ps0 != null)
            {
                ps0.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps0 = null;    
        if (bError || (!closeConnections()))
        {
            throw new SQLException(strError);                        
        }
    }



    /**
     * Exactly one argument block is required, and this is checked before any connection is taken,
     * so a bad call fails with code 6 without using the pool.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        /** First we check the number of argument blocks is equal to the number of queries in the method */
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        /** Open Data Connections */
        if (!openConnections())
            throw new SQLException(strError); 

        /** Prepare Statements */
        String sQueryToken0 = "SELECT    nivel, id_entrada, id_entrada_parent, id_entrada_order   ,type_entrada, des_entrada, image,    entradasMenu.objet, pt_tip, pt_show_text,pt_active   , id_item   , id_item_ordered    , decode(type_entrada, 1,(select cenbdt_syp_menuflex_folder.label    from cenbdt_syp_menuflex_folder   \t\twhere cenbdt_syp_menuflex_folder.descr = entradasMenu.des_entrada)    ,2,cenbdt_syp_menuflex_node.label, null) as labelFlex,    CENBDT_TRASLATE_TEXT ( entradasMenu.des_entrada,   'LAN_i18N') AS Desc_translate,    label,title,screen, modulesswf,panel, ind, popup, picture, altDescr, adittional   from   ( select LEVEL AS nivel, id_entrada, id_entrada_parent, id_entrada_order   ,type_entrada, des_entrada, image,    cenbdt_syp_config_ent.objet, pt_tip, pt_show_text,pt_active   , id_item   , (SELECT ID_ITEM_ORDER FROM cenbdt_syp_config_mod   WHERE cenbdt_syp_config_mod.id_item =    cenbdt_syp_config_ent.id_item) as id_item_ordered    FROM cenbdt_syp_config_ent    where   EXISTS( SELECT cenbdt_syp_perfil_ent.id_entrada   FROM cenbdt_config_usu_syp, cenbdt_syp_perfil_node, cenbdt_syp_perfil_ent   WHERE cenbdt_config_usu_syp.user_id = ?   AND cenbdt_config_usu_syp.id_perfil_node = cenbdt_syp_perfil_node.id_perfil_node   AND cenbdt_syp_perfil_ent.id_perfil = cenbdt_syp_perfil_node.id_perfil   AND cenbdt_syp_perfil_ent.id_entrada = cenbdt_syp_config_ent.id_entrada)   START WITH id_entrada IN (SELECT id_entrada    FROM cenbdt_syp_config_ent   WHERE SECTION_ENTRADA = '1'   AND type_entrada in (1, 2)   and Id_entrada_parent is null)   CONNECT BY PRIOR id_entrada= id_entrada_parent ) entradasMenu   , cenbdt_syp_menuflex_node   where entradasMenu.objet = cenbdt_syp_menuflex_node.objet (+)   ORDER BY id_item_ordered , id_entrada_order, id_entrada_parent";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); 
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

    }

    /**
     * Literal, non-regex replacement of every occurrence, left to right: "x 'LAN_i18N'" with "EN"
     * gives "x 'EN'". An empty pattern is returned unchanged, since indexOf("") would match at the
     * same index forever.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {    
        if ( aOldPattern.equals("") )
        {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
        {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // Only asks the pool when no connection is held, so repeated execute(int) calls
                // keep using one connection. Failures are reported through the false return and
                // strError.
                if (conndbcenbdi == null)
                {
                conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_SYP_INFO_USER_MENU_FLEX_METHOD");
                }
            }
            catch (Exception excp)
            {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }

        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection)
        {
            try
            {            
                if (conndbcenbdi != null)
                {
                refPool.freeConnection("dbcenbdi","CENBDI_SYP_INFO_USER_MENU_FLEX_METHOD", conndbcenbdi);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            // Nulled even if freeing failed, so the next openConnections takes a new connection.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Built locally and assigned to vResultSet only after the query has run, so a failure
            // leaves the earlier results in the field.
            Vector vResultSetAux = new Vector(1);


            /** Start of (0) CENBDI_SYP_INFO_USER_MENU_FLEX query **/
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The block must carry exactly one value, the number bound to the single marker; any
            // other count gives code 1.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Parsed through Double and truncated toward zero, so "42" and "42.0" both bind 42 and
            // "42.9" binds 42. A non-numeric or null value ends in the generic handler as code -2.
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_SYP_INFO_USER_MENU_FLEX");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            /** End of (0) CENBDI_SYP_INFO_USER_MENU_FLEX query **/
            vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Parsing and casting errors on the argument land here as code -2, apart from SQL
            // errors, which use -1.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return true;
    }
}
