/*
 * Runs one fixed Oracle query that lists the spare-part groups attached to a given node, keeping
 * only groups whose inventory rows fall in the element tree below a chosen root, with optional
 * filters on functional code, spare part and group code. A caller gives the method name and one
 * argument block, through init or the three-argument execute. prepare then opens or reuses the
 * connection and builds the statement. executeQuerys binds eight string arguments and stores the
 * open ResultSet under the query name. The connection comes lazily from the "dbcenman" pool unless
 * setConnection injected one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Clase Public CENMAN_EM_WarehouseSparePartGroupsWONode_Query
 * Consulta: CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WONODE
 */
public class CENMAN_EM_WarehouseSparePartGroupsWONode_Query implements isf.domain.gcqs.IExecutorMethod
{
    private String strError=null;
    private String strMethodName=null;
    /**
     * Must hold exactly one element, itself a Vector of eight Strings; prepare and executeQuerys
     * reject other sizes.
     */
    private Vector vArguments=null;
    /**
     * After a successful run this is a one-element Vector whose entry is [query name, ResultSet];
     * it stays null until the first execute succeeds.
     */
    private Vector vResultSet=null;
    /**
     * Once an outside connection is injected, openConnections and closeConnections skip the pool
     * entirely, so the caller keeps ownership of that connection.
     */
    private boolean bSetConnection=false;
    private PreparedStatement ps0=null;
    private Pool refPool=Pool.getInstance();
    private Connection conndbcenman=null;

    /**
     * Only the method name and arguments are kept; user, profile and locale values are ignored,
     * and nothing is checked until execute runs.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

    /**
     * A null connection is ignored; otherwise any connection already taken from the pool is handed
     * back before the field is overwritten.
     */
    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
    }

    /**
     * Reports 0 for the single query, matching setMaxRows(0) in prepare, which JDBC treats as no
     * row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only this one query name is accepted, and any other name raises code 13; it reads
     * vResultSet, so a successful execute must come first.
     */
    public ResultSet getResultSet(String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WONODE"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw(new isf.domain.gcqs.NameNotFoundException(13,strQueryName));
    }

    public boolean execute()
    throws isf.util.GcqsQuerySystemException
    {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Uses the arguments stored by init; SQL failures from prepare are wrapped as code -1.
     */
    public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return(executeQuerys());
        }
        catch(isf.util.GcqsQuerySystemException ex)
        {throw ex;}
        catch(SQLException ex)
        {throw new isf.util.GcqsQuerySystemException(-1,ex.toString());}
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException
    {
        return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
    {

        try
        {
            // Closing first releases the previous statement with its ResultSet and any pooled
            // connection, so prepare fetches the connection again.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        }
        catch(isf.util.GcqsQuerySystemException ex)
        {throw ex;}
        catch(SQLException ex)
        {throw new isf.util.GcqsQuerySystemException(-1,ex.toString());}
    }

    public Vector getResults()
    {return vResultSet;}

    public void closeStatements()
    throws SQLException
    {
        strError=new String();
        boolean bError=false;
        try
        {if(ps0!=null)ps0.close();}
        catch(SQLException sqlex)
        {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ps0=null;
        // The pooled connection is released even when the statement failed to close, and either
        // failure ends in one SQLException.
        if(bError||!closeConnections())throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
    throws SQLException, isf.util.GcqsQuerySystemException
    {
        // This executor runs a single query, so exactly one argument block is expected; any other
        // count gives code 6.
        if(vArguments.size()!=1)
            throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if(!openConnections())throw new SQLException(strError);
        // Placeholders in order: 1 flag and 2 LIKE pattern for the functional code, 3 root element
        // for the downward CONNECT BY walk, 4 node id, 5 spare part id with 6 its flag, 7
        // group-code pattern with 8 its flag. A flag of 0 makes its 0 = ? test true and drops that
        // filter. The (+) outer join keeps groups without kit rows when the spare-part flag is 0,
        // and DISTINCT merges repeats from several kits or inventory rows.
        ps0=conndbcenman.prepareStatement(
"SELECT DISTINCT   \t "+
"CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,   \t "+
"CENMAN_GRUPO_RPTO.COD_GRUPO ,   \t "+
"CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO ,   \t "+
"CENMAN_GRUPO_RPTO.OPTIMIST_LOCK\t, \t   \t "+
"(SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL "+
"FROM CENBDE_V_ELEMENTOS "+
"WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_GRUPO_RPTO.ID_NODO ) AS DES_NODO ,   \t "+
"CENMAN_GRUPO_RPTO.ID_NODO \t   "+
"FROM CENMAN_GRUPO_RPTO ,   \t "+
"CENMAN_RPTO_KIT,   \t "+
"CENMAN_INV_GRUPO_RPTO,\t   \t "+
"( SELECT ID_SECUENCIAL_INVENTARIO   \t \t "+
"FROM CENBDE_V_ELEMENTOS   \t\t "+
"WHERE (0 = ? OR COD_FUNCIONAL LIKE ? )   \t\t "+
"START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\t "+
"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t "+
") ELES\t   "+
"WHERE   (CENMAN_GRUPO_RPTO.ID_NODO = ? )   "+
"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + )   "+
"AND ( CENMAN_RPTO_KIT.ID_RPTO = ? OR 0=? )   "+
"AND ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=? )   "+
"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.id_tipo_grupo_rpto   "+
"AND CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELES.ID_SECUENCIAL_INVENTARIO   "+
"ORDER BY COD_GRUPO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk=true;
        strError=new String();
        if(!bSetConnection)
        {
            try
            {
                // A pool connection is taken only when none is held, so it is reused until
                // released.
                if(conndbcenman==null)conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_WarehouseSparePartGroupsWONode_Query");
            }
            catch(Exception excp)
            {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk=true;
        strError=new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_WarehouseSparePartGroupsWONode_Query",conndbcenman);
            }
            catch(Exception excp)
            {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            conndbcenman=null;
        }
        return bOk;
    }

    private boolean executeQuerys()
    throws isf.util.GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux=new Vector(1);	//Es siempre vector de un elemento devuelto por executors
            Vector vResultSetQuery;		//vResultSet de una consulta
            Vector vQueryArgument;		//vQueryArguments de una consulta
            vQueryArgument=(Vector)vArguments.get(0);
            // One value per placeholder is needed; any other count gives code 1.
            if(vQueryArgument.size()!=8)
                throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
            // Numeric arguments arrive as Strings and pass through Double before truncation, so
            // "12" and "12.9" both bind 12; a non-number throws NumberFormatException, reported as
            // code -2.
            ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setString(2,(String)vQueryArgument.get(1));
            ps0.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
            ps0.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
            ps0.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
            ps0.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
            ps0.setString(7,(String)vQueryArgument.get(6));
            ps0.setLong(8,(new Double((String)vQueryArgument.get(7))).longValue());
            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WONODE");
            // The ResultSet stays open and belongs to ps0, so closing the statement in
            // closeStatements also closes it.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vResultSet=vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());}
        catch(isf.util.GcqsQuerySystemException ex)
        {throw ex;}
        catch(Exception ex)
        {throw new isf.util.GcqsQuerySystemException(-2,ex.toString());}
    }
}
