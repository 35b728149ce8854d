/*
 * Runs one fixed Oracle query that lists the spare-part groups whose node lies on the element
 * hierarchy through a chosen element, counting both its descendants and its ancestors, with
 * optional filters on spare part and group code. Arguments come from init or the three-argument
 * execute as a single block of five Strings. prepare builds the statement on a pooled or injected
 * connection, and executeQuerys binds the values and stores the open ResultSet, paired with the
 * query name, in vResultSet. An injected connection is left to its owner, while a pooled one is
 * taken lazily from "dbcenman" and given back by closeStatements or setConnection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Clase Public CENMAN_EM_WarehouseSparePartGroupsWWNode_Query
 * Consulta: CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WWNODE
 */
public class CENMAN_EM_WarehouseSparePartGroupsWWNode_Query implements isf.domain.gcqs.IExecutorMethod
{
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    /**
     * Filled only by a successful executeQuerys, as a one-element Vector holding [query name,
     * ResultSet]; null before that.
     */
    private Vector vResultSet=null;
    /**
     * When true, the pool is never used to open or free the connection, because the caller that
     * injected it owns it.
     */
    private boolean bSetConnection=false;
    private PreparedStatement ps0=null;
    private Pool refPool=Pool.getInstance();
    private Connection conndbcenman=null;

    /**
     * Stores the method name and argument block without checking them; user, profile and locale
     * parameters are not used.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
            // Any pooled connection held so far is returned before being replaced; a null argument
            // leaves everything unchanged.
            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
    }

    /**
     * The single 0 lines up with setMaxRows(0), which JDBC reads as no limit on rows.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Any name other than this query's raises code 13, and the method depends on an earlier
     * successful execute to fill vResultSet.
     */
    public ResultSet getResultSet(String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WWNODE"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw(new isf.domain.gcqs.NameNotFoundException(13,strQueryName));
    }

    public boolean execute()
    throws isf.util.GcqsQuerySystemException
    {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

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
            // Closes the earlier statement and frees a pooled connection before the new arguments
            // are stored, so each run starts from a fresh prepare.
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
        // A failure to close the statement or to free the connection is reported as one
        // SQLException after both steps have been tried.
        if(bError||!closeConnections())throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
    throws SQLException, isf.util.GcqsQuerySystemException
    {
        // Only one argument block is allowed because there is one query; any other count gives
        // code 6.
        if(vArguments.size()!=1)
            throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if(!openConnections())throw new SQLException(strError);
        // Placeholders 1 and 2 both take the start element. The first CONNECT BY walks down to
        // descendants and the second walks up to ancestors, and UNION ALL joins the two lists, so
        // the start element appears twice and DISTINCT removes the duplicate rows. Placeholders 3
        // and 4 are the spare part id and its flag, and 5 and 6 are the group-code LIKE pattern
        // and its flag. A flag of 0 makes 0 = ? true and drops that filter.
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
"CENMAN_RPTO_KIT ,   \t "+
"(SELECT ID_SECUENCIAL_ELEMENTOS    \t "+
"FROM CENBDE_V_ELEMENTOS   \t "+
"START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t "+
"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    "+
"UNION ALL   \t "+
"SELECT ID_SECUENCIAL_ELEMENTOS    \t "+
"FROM CENBDE_V_ELEMENTOS   \t "+
"START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t "+
"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL )\tELEMENTOS   "+
"WHERE   (CENMAN_GRUPO_RPTO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)   "+
"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + )   "+
"AND ( CENMAN_RPTO_KIT.ID_RPTO = ? OR 0=? )   "+
"AND ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=? )   "+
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
                // A connection is fetched only if none is held, so repeated prepares reuse it
                // until it is freed.
                if(conndbcenman==null)conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_WarehouseSparePartGroupsWWNode_Query");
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
                if(conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_WarehouseSparePartGroupsWWNode_Query",conndbcenman);
            }
            catch(Exception excp)
            {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            // Reset even when freeing failed, so the next open takes a new connection from the
            // pool.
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
            // Five values cover six placeholders, because the start element is bound twice; any
            // other count gives code 1.
            if(vQueryArgument.size()!=5)
                throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
            // Values pass through Double and are truncated, so "40" binds 40 to both START WITH
            // markers and "40.7" also binds 40; text that is not a number ends as code -2.
            ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            ps0.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
            // From here the argument index trails the placeholder index by two: argument 1 goes to
            // marker 3, argument 2 to 4, argument 3 (a String) to 5, and argument 4 to 6.
            ps0.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue());
            ps0.setLong(4,(new Double((String)vQueryArgument.get(2))).longValue());
            ps0.setString(5,(String)vQueryArgument.get(3));
            ps0.setLong(6,(new Double((String)vQueryArgument.get(4))).longValue());
            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WWNODE");
            // The open ResultSet belongs to ps0 and closes with it, so it must be read before
            // closeStatements or the next three-argument execute.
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
