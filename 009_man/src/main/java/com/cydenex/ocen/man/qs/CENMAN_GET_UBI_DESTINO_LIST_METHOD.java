/*
 * Runs one parameterless read-only query listing distinct location rows of
 * CENMAN_UBICACION_ALMACEN with their code, description, warehouse and warehouse zone, and exposes
 * the open ResultSet through IExecutorMethod. init stores the method name and argument blocks, and
 * setConnection can lend a connection. Next, execute checks the blocks, obtains a connection,
 * prepares the statement and runs it. getResultSet or getResults then read the result, and
 * closeStatements releases the statement and any pooled connection. The statement, connection and
 * result vector are fields shared by these steps, so an instance runs one query at a time.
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

/*<LISTA_QUERY_SYSTEMS>
    <ID_QUERY_SYSTEM>
        <USER>CENMAN</USER>
        <STRUCTURE>SIMPLE</STRUCTURE>
        <NUMBER_OF_METHODS>1</NUMBER_OF_METHODS>
        <ID_METHOD>CENMAN_GET_UBI_DESTINO_LIST_METHOD</ID_METHOD>
        <NUMBER_OF_BLOCKS>1</NUMBER_OF_BLOCKS>
        <ID_QUERY>CENMAN_GET_UBI_DESTINO_LIST_QUERY</ID_QUERY>
        <TIPOS_PARAMETROS>[null]</TIPOS_PARAMETROS>
        <NOMBRES_PARAMETROS>[null]</NOMBRES_PARAMETROS>
    </ID_QUERY_SYSTEM>
</LISTA_QUERY_SYSTEMS>

*/



public class CENMAN_GET_UBI_DESTINO_LIST_METHOD implements IExecutorMethod
{
    /**
     * Error text filled by the open, close and statement-close helpers; each resets it first, so
     * it only reflects the latest failure.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller lends a connection; from then on the pool is never used to borrow or
     * return.
     */
    private boolean bSetConnection = false;


    private PreparedStatement statement = null;


    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection borrowed from the pool under dbcenman or the one lent through
     * setConnection.
     */
    private Connection conndbcenman = null;


    public CENMAN_GET_UBI_DESTINO_LIST_METHOD(){}


    public void init (String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry)
    {
        // Language, country, user and profile are not kept, since the SQL has no
        // language-dependent text.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }// fin init

    public void setConnection (Connection conn) 
    {
        if (conn != null) 
        {
            // Gives back any pooled connection before the lent one takes its place; this must run
            // before bSetConnection becomes true, or closeConnections would skip the release.
            closeConnections ();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry for the single query block, always 0.
        vMaxNumberOfRecords.add(0 , new Integer(0));
        return vMaxNumberOfRecords;
    }// fin getMaxNumberOfRecords


    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        // Only valid after a successful execute, since vResultSet is null until executeQuerys
        // fills it; index 1 of the first block holds the ResultSet, and other names raise code 13.
        if (strQueryName.equals("CENMAN_GET_UBI_DESTINO_LIST_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else   
            throw new NameNotFoundException(13L , strQueryName);  
    }

    public boolean execute () throws GcqsQuerySystemException
    {
        return (execute (ResultSet.TYPE_FORWARD_ONLY));
    }


    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException 
    {
        try 
        {
            // Reuses the arguments from init without closing an earlier statement first.
            prepare (nBrowseMode);
            return (executeQuerys ());
        }
        catch (GcqsQuerySystemException ex){throw ex;}
        catch (SQLException ex) {throw new GcqsQuerySystemException (-1L , ex.toString());}
    } // Fin execute


    public boolean execute (String strMethod , Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return (execute (strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute (String strMethod , Vector vArgumentsParam , int nBrowseMode) throws GcqsQuerySystemException
    {
        try 
        {
            // Releases the previous statement and any pooled connection before adopting the new
            // arguments; a lent connection stays.
            closeStatements ();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare (nBrowseMode);
            return (executeQuerys ());
        }
        catch (GcqsQuerySystemException ex){throw ex;}
        catch (SQLException ex) {throw new GcqsQuerySystemException (-1L , ex.toString());}
    }
 

    public Vector getResults ()
    {
        return vResultSet;
    }


    public void closeStatements () throws SQLException 
    {
        strError = new String ();
        boolean bError = false;

        try
        {
            if (statement != null)
            {
                statement.close();
            }
        } 
        catch (SQLException sqlex) 
        {
            strError = strError +
                        "Msg=" + sqlex.getMessage() + ", "+
                        "Error code=" + sqlex.getErrorCode() + ", "+
                        "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even after a failed close, so the statement is never closed twice.
        statement = null;

        // Short-circuit: a statement-close failure is thrown at once without releasing the
        // connection; otherwise a failed pool release throws.
        if (bError || !closeConnections()) throw new SQLException(strError);

    }// fin closeStatements

    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required even though the query takes no values.
        if (vArguments.size () != 1)
            throw new GcqsQuerySystemException (6L , "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        String query = 
                "SELECT distinct COD_UBICACION, DES_UBICACION, COD_ALMACEN, COD_ZONA_ALMACEN"+
                " FROM CENMAN_UBICACION_ALMACEN";
        statement = conndbcenman.prepareStatement (query , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        // Zero means the JDBC driver applies no row limit.
        statement.setMaxRows (0);
    }//Fin prepare

    private boolean openConnections()
    {
        boolean	bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                // Borrows only when nothing is held, so repeated execute calls share one
                // connection until it is released.
                if (conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman" , "CENMAN_GET_UBI_DESTINO_LIST_METHOD");
            }
            catch (Exception excp){strError += "Msg="+excp.getMessage()+"\r\n";bOk = false;}// fin catch
        }

        return bOk;
    }// fin openConnections

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if (conndbcenman != null) refPool.freeConnection ("dbcenman" , "CENMAN_GET_UBI_DESTINO_LIST_METHOD" , conndbcenman);
            }
            catch (Exception excp){strError += "Msg="+excp.getMessage()+"\r\n";bOk = false;}// fin catch

            // Nulled even if freeConnection failed, so the next open borrows afresh.
            conndbcenman = null;
        }

        return bOk;
    }// end closeConnections

    private boolean executeQuerys () throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;


            //Query:CENMAN_GET_UBI_DESTINO_LIST_QUERY , Blocks:1
             vQueryArgument = (Vector) vArguments.get(0);
            // The block must be an empty Vector; any value is rejected with code 1, and a block
            // that is not a Vector fails the cast and is reported as code -2.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L , "Invalid number of arguments");


            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_UBI_DESTINO_LIST_QUERY");
            // The ResultSet is returned open and dies when closeStatements closes its statement.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // Replaced only on success, so a failed run keeps the earlier results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex){throw new GcqsQuerySystemException(-1L , sqlex.toString());}
        catch (GcqsQuerySystemException ex){throw ex;}
        catch (Exception ex){throw new GcqsQuerySystemException (-2L , ex.toString());}

    }// end executeQuerys


}
