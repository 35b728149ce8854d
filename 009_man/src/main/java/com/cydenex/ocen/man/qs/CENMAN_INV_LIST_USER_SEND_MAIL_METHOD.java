/*
 * Looks up the users, names and e-mail addresses registered for one inventory id and returns the
 * open ResultSet to the query framework. init stores the argument blocks, setConnection can supply
 * an external connection, and each execute overload runs prepare to obtain the connection and
 * build the statement, then executeQuerys to bind the id and run the query. The result is read
 * with getResultSet or getResults. closeStatements closes the statement and returns a pool-owned
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_LIST_USER_SEND_MAIL_METHOD implements IExecutorMethod
{
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Becomes true once a caller supplies a connection; the pool is then never used for open or
     * close.
     */
    private boolean bSetConnection=false;

    //Prepared Statements
    private PreparedStatement psQuery=null;

    //Pool of connections
    private Pool refPool=Pool.getInstance();
    private Connection conndbcenman=null;


    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) 
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }



    /**
     * Releases a held pool connection before adopting the caller's one; a null argument leaves the
     * state unchanged.
     */
    public void setConnection(Connection conn)
    {
        if(conn!=null) {
            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }
    }



    public Vector getMaxNumberOfRecords() 
    {
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Returns element 1 of the single [name, ResultSet] block stored by execute, so a successful
     * execute must come first. Other names raise code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_INV_LIST_USER_SEND_MAIL_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L,strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException 
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } 
        catch(GcqsQuerySystemException ex) { throw ex;}
        catch(SQLException ex) { throw new GcqsQuerySystemException(-1L,ex.toString());}
    }


    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException 
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Closing first returns the previous pooled connection, so the new method and arguments run on
     * a connection obtained again by prepare.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException 
    {
        try {
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } 
        catch(GcqsQuerySystemException ex) { throw ex;}
        catch(SQLException ex) { throw new GcqsQuerySystemException(-1L,ex.toString());}
    }


    public Vector getResults() 
    {
        return vResultSet;
    }


    /**
     * The statement reference is cleared even when close fails; an SQLException is then thrown if
     * either step failed.
     */
    public void closeStatements() throws SQLException 
    {
        strError=new String();
        boolean bError=false;

        try {
            if(psQuery!=null) psQuery.close();
        } catch(SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        psQuery=null;

        if(bError || !closeConnections()) throw new SQLException(strError);
    }



    /**
     * Exactly one argument block is required because the method runs one query.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException 
    {
        if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);


        // Each column is a scalar subquery into the mail table keyed by the row's
        // ID_CORREO_ELECTRONICO, so a link row with no matching mail row still appears, with null
        // columns. No row limit is applied.
        psQuery=conndbcenman.prepareStatement("SELECT "
                + "  (SELECT COD_USUARIO FROM CENBDT_CORREO_ELECTRONICO CE "
                + "  WHERE CE.ID_CORREO_ELECTRONICO = INC.ID_CORREO_ELECTRONICO) CODIGO, "
                + "  (SELECT NOMBRE_USUARIO FROM CENBDT_CORREO_ELECTRONICO CE "
                + "  WHERE CE.ID_CORREO_ELECTRONICO = INC.ID_CORREO_ELECTRONICO) NOMBRE, "
                + "  (SELECT DIRECCION_CORREO FROM CENBDT_CORREO_ELECTRONICO CE "
                + "  WHERE CE.ID_CORREO_ELECTRONICO = INC.ID_CORREO_ELECTRONICO) EMAIL, "
                + "  (SELECT CE.ID_CORREO_ELECTRONICO FROM CENBDT_CORREO_ELECTRONICO CE "
                + "  WHERE CE.ID_CORREO_ELECTRONICO = INC.ID_CORREO_ELECTRONICO) ID_MAIL "
                + "  FROM CENMAN_INV_CORREOS INC "
                + "  WHERE ID_SECUENCIAL_INVENTARIO = ?"
            ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        //if max records==0 fecth all records, else fecth only max records

        psQuery.setMaxRows(0);


    }

    private boolean openConnections()
    {
        boolean bOk=true;
        strError= new String();
        if(!bSetConnection) {
            try {
                if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_INV_LIST_USER_SEND_MAIL_METHOD");
            } catch(Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }

    /**
     * A caller-supplied connection is neither freed nor cleared here.
     */
    private boolean closeConnections()
    {
        boolean bOk=true;
        strError= new String();
        if(!bSetConnection) {
            try {
                if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_INV_LIST_USER_SEND_MAIL_METHOD",conndbcenman);
            } catch(Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            conndbcenman=null;
        }
        return bOk;
    }



    /**
     * Stores the result as [[query name, ResultSet]] in vResultSet. SQL errors map to code -1,
     * framework errors pass through, and other errors map to code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument=(Vector)vArguments.get(0);
            // The block must hold exactly one value, the inventory id.
            if(vQueryArgument.size()!=1)
            {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }

            // The id string is parsed as a double and truncated, so "42" and "42.9" both bind 42.
            // Non-numeric text raises code -2.
            psQuery.setLong(  1, new Double((String)vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INV_LIST_USER_SEND_MAIL_QUERY");
            vResultSetQuery.add(1, psQuery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet=vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L,ex.toString());        
        }

    }

}
