/*
 * Runs one read-only SQL query that joins CENMAN_UBICACION_RPTO_ALMACEN with
 * CENMAN_UBICACION_ALMACEN for the COD_RPTO value passed in, and hands the open ResultSet back
 * through IExecutorMethod. A caller first calls init and may lend a connection with setConnection.
 * It then calls execute, which checks the argument blocks, opens or reuses a connection, prepares
 * the statement, binds the value and runs it. Afterwards getResultSet or getResults read the
 * outcome, and closeStatements releases the statement and any pooled connection. The statement,
 * connection and result vector are instance fields shared by these calls, so one instance serves
 * one query at a time.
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
        <ID_METHOD>CENMAN_GET_UBICACION_ORIGEN_LIST_METHOD</ID_METHOD>
        <NUMBER_OF_BLOCKS>1</NUMBER_OF_BLOCKS>
        <ID_QUERY>CENMAN_GET_UBICACION_ORIGEN_LIST_QUERY</ID_QUERY>
        <TIPOS_PARAMETROS>[string]</TIPOS_PARAMETROS>
    </ID_QUERY_SYSTEM>
</LISTA_QUERY_SYSTEMS>
*/


public class CENMAN_GET_UBICACION_ORIGEN_LIST_METHOD implements IExecutorMethod
{
    /**
     * Error text built by openConnections, closeConnections and closeStatements; each resets it
     * before use, so it only describes the latest failure.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller-supplied connection is adopted; from then on openConnections and
     * closeConnections neither borrow from nor return to the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement statement = null;


    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection borrowed from the pool under the name dbcenman or one lent through
     * setConnection.
     */
    private Connection conndbcenman = null;


    public CENMAN_GET_UBICACION_ORIGEN_LIST_METHOD(){}


    public void init (String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry)
    {
        strMethodName = strMethod;
        // Upper-cased once here for later substitution into the SQL; a null language throws
        // NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }// fin init

    public void setConnection (Connection conn) 
    {
        if (conn != null) 
        {
            // Returns any pooled connection still held before the lent one replaces it; this must
            // run while bSetConnection is still false, otherwise closeConnections would skip the
            // release.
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
        // Valid only after a successful execute, because vResultSet stays null until executeQuerys
        // fills it; index 0 of the block pair holds the query name and index 1 the ResultSet, and
        // any other name raises code 13.
        if (strQueryName.equals("CENMAN_GET_UBICACION_ORIGEN_LIST_QUERY"))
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
            // Reuses the arguments from init and, unlike the three-argument overload, does not
            // close an earlier statement first.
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
            // Closes the previous statement and gives back a pooled connection before the new
            // arguments are taken, so prepare then borrows a fresh one; a lent connection is kept.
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
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        statement = null;

        // Short-circuit order: when the statement close failed, that message is thrown and
        // closeConnections is not reached; otherwise a failed pool release throws with the pool's
        // message.
        if (bError || !closeConnections()) throw new SQLException(strError);

    }// fin closeStatements

    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // vArguments holds one Vector of values per query block, and this class has exactly one
        // block.
        if (vArguments.size () != 1)
            throw new GcqsQuerySystemException (6L , "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        String query = 
                "SELECT distinct DES_UBICACION,"+
                "CENMAN_UBICACION_RPTO_ALMACEN.COD_UBICACION, CENMAN_UBICACION_ALMACEN.COD_ALMACEN,"+
                "   COD_ESTADO, STOCK"+
                "   FROM CENMAN_UBICACION_RPTO_ALMACEN, CENMAN_UBICACION_ALMACEN"+
                " WHERE COD_RPTO = ?"+
                "   AND CENMAN_UBICACION_ALMACEN.COD_UBICACION = CENMAN_UBICACION_RPTO_ALMACEN.COD_UBICACION(+)"+
                "   AND CENMAN_UBICACION_ALMACEN.COD_ALMACEN = CENMAN_UBICACION_RPTO_ALMACEN.COD_ALMACEN";
        // Substitutes the upper-cased language for every LAN_i18N token in the SQL text.
        query = replaceLanguage(query,"LAN_i18N", strLanguageUser);

        statement = conndbcenman.prepareStatement (query , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        // Zero tells the JDBC driver to apply no row limit.
        statement.setMaxRows (0);
    }//Fin prepare


    public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern) 
    {       
        // An empty pattern would match at startIdx on every pass and never advance, so the input
        // is returned unchanged.
        if (aOldPattern.equals("")) 
        {  
            return aInput; 
        }       
        StringBuffer result = new StringBuffer();       
        //startIdx and idxOld delimit various chunks of aInput; these       
        //chunks always end where aOldPattern begins       
        int startIdx = 0;       
        int idxOld = 0;       
        // Example: input "A_LAN_i18N_B" with language "ES" finds the token at 2, appends "A_" and
        // "ES", moves startIdx to 10, finds no more, then appends "_B", giving "A_ES_B".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
        {         
            //grab a part of aInput which does not include aOldPattern         
            result.append( aInput.substring(startIdx, idxOld) );         
            // add aNewPattern to take place of aOldPattern         
            result.append( aNewPattern );                //reset the startIdx to just after the current match, to see        
            //if there are any further matches        
            startIdx = idxOld + aOldPattern.length();       
        }       
        //the final chunk will go to the end of aInput       
        result.append( aInput.substring(startIdx) );       
        return result.toString();     
    }    

    private boolean openConnections()
    {
        boolean	bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                // Borrows only when nothing is held, so repeated execute calls reuse one
                // connection until closeConnections releases it.
                if (conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman" , "CENMAN_GET_UBICACION_ORIGEN_LIST_METHOD");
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
                if (conndbcenman != null) refPool.freeConnection ("dbcenman" , "CENMAN_GET_UBICACION_ORIGEN_LIST_METHOD" , conndbcenman);
            }
            catch (Exception excp){strError += "Msg="+excp.getMessage()+"\r\n";bOk = false;}// fin catch

            // Nulled even when freeConnection failed, so the next openConnections borrows a new
            // connection.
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


            //Query:CENMAN_GET_UBICACION_ORIGEN_LIST_QUERY , Blocks:1
             vQueryArgument = (Vector) vArguments.get(0);
            // The block must carry exactly one value, bound as a String to the COD_RPTO
            // placeholder; a non-String value fails the cast and is reported as code -2.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L , "Invalid number of arguments");

            statement.setString (1 , (String)vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_UBICACION_ORIGEN_LIST_QUERY");
            // The ResultSet is left open for the caller and stays usable only until
            // closeStatements closes its statement.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // Assigned only after the query succeeds, so a failed run leaves the previous result
            // vector in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex){throw new GcqsQuerySystemException(-1L , sqlex.toString());}
        catch (GcqsQuerySystemException ex){throw ex;}
        catch (Exception ex){throw new GcqsQuerySystemException (-2L , ex.toString());}

    }// end executeQuerys


}
