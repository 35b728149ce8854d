package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** CENMAN_EM_Evaluation_Card_Detailed_Query is a stateful element that specify
* the method for executing the evaluation card detail queries.
*
*/
public class CENMAN_EM_Evaluation_Card_Detailed_Query implements IExecutorMethod
{

//=======================================

/** Key corresponding to arguments block
*/
private String strMethodName = null;

/** Updated and queries argument values list.
*/
private java.util.Vector vArguments = null;

/** Obtained result set from executed query.
*/
private java.util.Vector vResultSet = null;

/** Flag to indicate if connection has been set (true), 
* or must be obtained from connection pool (false)
*/
private boolean bSetConnection = false;

/** PreparedStatement for querying the evaluation card
*/
private java.sql.PreparedStatement psEvaluationCard = null;

/** PreparedStatement for querying the evaluation card criteria
*/
private java.sql.PreparedStatement psCriteria = null;

/** Connection pool
*/
private isf.db.Pool refPool = isf.db.Pool.getInstance();

/** Connection to the cenman database
*/
private java.sql.Connection conndbcenman = null;


// ==============================================================

/** Method init <br>
*
* @param strMethod The name of executing method.
* @param vArgumentValues The queries argument values.
* @param lUserId The calling user identificator.
* @param strUserName The calling user name.
* @param lProfileId The calling profile identificator.
* @param strLanguage The used language for the calling operation.
* @param strCountry The used country for the calling operation.
*/
public void init( String strMethod,
                  java.util.Vector vArgumentValues,
                  long lUserId,
                  String strUserName,
                  long lProfileId,
                  String strLanguage,
                  String strCountry )
{
    // Only the method name and arguments are kept; the user, profile, language and country values
    // are not stored.
    strMethodName = strMethod;

    vArguments = vArgumentValues;

}

// ==============================================================

/** Method setConnection <br>
*
* @param conn Connection to use.
*/
public void setConnection( java.sql.Connection conn )
{
    if(conn != null)
    {
        // Any pooled connection is handed back while bSetConnection is still false; afterwards the
        // caller owns this connection and closeConnections never frees it. A null argument is
        // ignored.
        closeConnections();

        conndbcenman = conn;

        bSetConnection = true;
    }
}

// ==============================================================

/** Method getMaxNumberOfRecords<br>
*
* @return Vector with the maximum number of updates 
* for each query executed
*/
public java.util.Vector getMaxNumberOfRecords()
{
    // One entry per query, in the same order as the result blocks.
    java.util.Vector vMaxNumberOfRecords = new Vector(2);

    vMaxNumberOfRecords.add(0,  new Integer(0) );

    vMaxNumberOfRecords.add(1,  new Integer(0) );

    return vMaxNumberOfRecords;
}

// ==============================================================

/** Method getResultSet<br>
*
* @param strQueryName - Name of the query.<br>
* @return java.sql.ResultSet obtained in the querys execution.
* @exception NameNotFoundException.
*/
public java.sql.ResultSet getResultSet(String strQueryName)
   throws NameNotFoundException
{

    if( strQueryName.equals("CENMAN_EM_EVALUATION_CARD_DETAILED_QUERY"))
    {
        // Valid only after a successful execute, since vResultSet stays null until then. Each
        // block is a two-element Vector holding the query name at index 0 and its ResultSet at
        // index 1.
        return (java.sql.ResultSet) (((java.util.Vector)vResultSet.get(0)).get(1));
    }

    if( strQueryName.equals("CENMAN_EM_EVA_CARD_PATTER_DETAILED_QUERY"))
    {
        return (java.sql.ResultSet) (((java.util.Vector)vResultSet.get(1)).get(1));
    }

    // Any other name is rejected with code 13.
    throw new NameNotFoundException(13,  strQueryName); 
}

// ==============================================================

/** Method execute<br>
* Open connections and PreparedStatements, set arguments and execute queries.
* @return True query result was obtained correctly.
* @exception GcqsQuerySystemException
*/
public boolean execute() throws GcqsQuerySystemException
{
    // Defaults to a forward-only cursor; both statements are always read-only.
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
}

// ==============================================================

/** Method execute<br>
* Open connections and PreparedStatements, set arguments and execute queries.
* @param nType Type of result set.
* @return True query result was obtained correctly.
* @exception GcqsQuerySystemException
*/
public boolean execute(int nType) throws GcqsQuerySystemException
{
    try
    {
        prepare(nType);

        return executeQuerys();
    }
    catch(GcqsQuerySystemException gcqsex)
    {
        // Rethrown as is so that its own code is kept and it is not wrapped as code -1.
        throw gcqsex;
    }
    catch(SQLException e)
    {
        // Every SQL failure is reported with code -1 and the exception text.
        throw new GcqsQuerySystemException(-1, e.toString());
    }
}

// ==============================================================

/** Method execute<br>
* Set arguments and execute queries.<br>
* @param strMethod The name of executing method.<br>
* @param vArgumentsParam The queries argument values. <br>
* @return True query result was obtained correctly.<br>
* @exception GcqsQuerySystemException
*/
public boolean execute( String strMethod, 
                        java.util.Vector vArgumentsParam)
  throws GcqsQuerySystemException
{
    return execute(strMethod, 
                   vArgumentsParam,
                   java.sql.ResultSet.TYPE_FORWARD_ONLY);
}

// ==============================================================

/** Method execute<br>
* Set arguments and execute queries.<br>
* @param strMethod The name of executing method.<br>
* @param vArgumentsParam The queries argument values. <br>
* @param nType Type of result set.
* @return True query result was obtained correctly.<br>
* @exception GcqsQuerySystemException
*/
public boolean execute( String strMethod, 
                        java.util.Vector vArgumentsParam,
                        int nType)
  throws GcqsQuerySystemException
{
    try
    {
        // Closing a statement also closes the ResultSets it returned, so results from the previous
        // run stop being usable here. For pooled use this also returns the connection, and prepare
        // fetches a new one.
        closeStatements();

        strMethodName = strMethod;

        vArguments = vArgumentsParam;

        prepare(nType);

        return executeQuerys();
    }
    catch(GcqsQuerySystemException gcqsex)
    {
        // Rethrown as is so that its own code is kept and it is not wrapped as code -1.
        throw gcqsex;
    }
    catch(SQLException e)
    {
        throw new GcqsQuerySystemException(-1, e.toString());
    }
}

// ==============================================================

/** Method getResults<br>
*
* @return Vector with the querys execution result.
*/
public java.util.Vector getResults()
{
    return vResultSet;
}

// ==============================================================

/** Accumulated error messages of the last connection or statement operation.
*/
private String strError = null;

/** Method closeStatements<br>
* @exception SQLException
*/

public void closeStatements()
throws SQLException
{
    boolean bError = false;

    strError = new String();

    try
    {
        if (psEvaluationCard != null)
        {
            psEvaluationCard.close();
        }
    }
    catch(SQLException e)
    {
        strError = strError + "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";

        bError = true;
    }
    psEvaluationCard = null;

    try
    {
        if (psCriteria != null)
        {
            psCriteria.close();
        }
    }
    catch(SQLException e)
    {
        strError = strError + "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";

        bError = true;
    }
    psCriteria = null;


    // Both statements are closed and nulled even when one close fails. The connection is released
    // last, and any failure ends in a single SQLException.
    if( bError || !closeConnections())
    {
        throw new SQLException(strError);
    }
}

// ==============================================================

/** prepare<br>
* @param nType Type of result set.
* @throws SQLException, GcqsQuerySystemException
*/
private void prepare(int nType)
throws SQLException, GcqsQuerySystemException
{

    // Exactly two argument blocks are needed, one per query, in the order card then criteria.
    if (vArguments.size() != 2)
    {
        //Diferent sizes of argument block and number queries
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
            
    if(!openConnections())
    {
        throw new SQLException(strError);
    }
    
    psEvaluationCard =  conndbcenman.prepareStatement("SELECT VAL_MIN_ACEPTAB ,  "+ 
                                                        " OPTIMIST_LOCK ,  "+  
                                                        " COD_FICHA ,  "+  
                                                        " DES_FICHA  "+
                                                        " FROM  "+    
                                                        " \tCENMAN_EVAL_FICHA_PATRON  "+  
                                                        " WHERE  "+   
                                                        " \t CENMAN_EVAL_FICHA_PATRON.ID_FICHA = ?",
                                                        nType,
                                                        ResultSet.CONCUR_READ_ONLY);

    // Zero means no row limit on this statement.
    psEvaluationCard.setMaxRows(0);

    // DECODE yields '' for top-level criteria (ID_PADRE null), and their CRITERIO and COD_CRITERIO
    // subqueries find no parent, so those columns are empty. Rows sort by parent description, then
    // subcriterion.
    psCriteria =  conndbcenman.prepareStatement("SELECT    CENMAN_EVAL_FICHA_CRITERIOS.ID_CRITERIO ,    "+    
                                                "CENMAN_EVAL_CRITERIOS.ID_PADRE ,    "+    
                                                "CENMAN_EVAL_FICHA_CRITERIOS.ID_FIC_CRITERIO ,    "+    
                                                "( SELECT PADRE.DES_CRITERIO    "+    
                                                "FROM    "+    
                                                "CENMAN_EVAL_CRITERIOS PADRE    "+    
                                                "WHERE PADRE.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_PADRE ) AS CRITERIO ,    "+    
                                                "( DECODE ( CENMAN_EVAL_CRITERIOS.ID_PADRE , NULL , '' "+    
                                                ", CENMAN_EVAL_CRITERIOS.DES_CRITERIO "+    
                                                ")    "+    
                                                ") AS SUBCRITERIO ,    "+    
                                                "CENMAN_EVAL_CRITERIOS.COD_CRITERIO AS COD_SUBCRITERIO ,    "+    
                                                "( SELECT PADRE.COD_CRITERIO    "+    
                                                "FROM    "+    
                                                "CENMAN_EVAL_CRITERIOS PADRE    "+    
                                                "WHERE PADRE.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_PADRE ) AS COD_CRITERIO ,    "+    
                                                "CENMAN_EVAL_FICHA_CRITERIOS.VAL_PESO   "+    
                                                "FROM   "+    
                                                "\t CENMAN_EVAL_FICHA_CRITERIOS ,   "+    
                                                "\t CENMAN_EVAL_CRITERIOS   "+    
                                                "WHERE   "+    
                                                "\t ( CENMAN_EVAL_FICHA_CRITERIOS.ID_FICHA = ? ) "+    
                                                "AND   "+    
                                                "\t ( CENMAN_EVAL_FICHA_CRITERIOS.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_CRITERIO ) "+    
                                                "  ORDER BY CRITERIO , SUBCRITERIO",
                                                nType,
                                                ResultSet.CONCUR_READ_ONLY);

    psCriteria.setMaxRows(0);
}


//  ==============================================================

/** openConnections<br>
* Opens database connections.
* @return True if all connections are open correctly.
*/
private boolean openConnections()
{
    boolean bOk = true;
        
    strError = new String();

    //Checking if connection has been set.
    if(!bSetConnection)
    {
        try
        {
            // A connection is fetched only when none is held, so repeated calls keep the same one.
            if( conndbcenman == null)
            {
                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Evaluation_Card_Detailed_Query");
            }
        }
        catch(Exception excp)
        {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk=false;
        }
    }

    return bOk;
}

//  ==============================================================

/** closeConnections<br>
* Closing database connections.
* @return True if all connections are closed correctly.
*/
private boolean closeConnections()
{
    boolean bOk = true;
        
    // Resets the accumulated messages, so only this call's failures are reported.
    strError = new String();

    //Checking if connection has been set.
    if(!bSetConnection)
    {
        try
        {
            if(conndbcenman != null)
            {
                refPool.freeConnection("dbcenman", "CENMAN_EM_Evaluation_Card_Detailed_Query", conndbcenman);
            }
        }
        catch(Exception excp)
        {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk=false;
        }

        // Cleared even if freeing failed, so the next open asks the pool again.
        conndbcenman = null;
    }

    return bOk;
}



//  ==============================================================

/** executeQuerys<br>
* @return True if result sets are obtained correctly.
* @exception GcqsQuerySystemException
*/
private boolean executeQuerys()
throws GcqsQuerySystemException
{
    try 
    {
        java.util.Vector vResultSetAux = new java.util.Vector(2);

        java.util.Vector vQueryArgument = null;

        vQueryArgument = (java.util.Vector) vArguments.get(0);

        //Checking number of arguments
        if(vQueryArgument.size() != 1 ) 
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        //Setting query arguments

        psEvaluationCard.setLong(1,  new Double((String)vQueryArgument.get(0)).longValue() ); 


        java.util.Vector vResultSetQuery = new java.util.Vector(2);

        //Setting index query
        vResultSetQuery.add(0, "CENMAN_EM_EVALUATION_CARD_DETAILED_QUERY");

        //Executes Querys
        vResultSetQuery.add(1, psEvaluationCard.executeQuery());

        vResultSetAux.add(0, vResultSetQuery); 

        java.util.Vector vQueryArgument1 = null;

        vQueryArgument1 = (java.util.Vector) vArguments.get(1);

        //Checking number of arguments
        if(vQueryArgument1.size() != 1 ) 
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        //Setting query arguments

        psCriteria.setLong(1,  new Double((String)vQueryArgument1.get(0)).longValue() ); 


        java.util.Vector vResultSetQuery1 = new java.util.Vector(2);

        //Setting index query
        vResultSetQuery1.add(0, "CENMAN_EM_EVA_CARD_PATTER_DETAILED_QUERY");

        //Executes Querys
        vResultSetQuery1.add(1, psCriteria.executeQuery());



        vResultSetAux.add(1, vResultSetQuery1); 


        // Published only after both queries ran, so a failure part way keeps the previous results.
        vResultSet = vResultSetAux;

        return true;
    }
    catch(SQLException e)
    {
        throw new GcqsQuerySystemException(-1, e.toString());
    }
    catch(GcqsQuerySystemException gcqsex)
    {
        throw gcqsex;
    }
    catch (Exception ex) 
    {
        // Anything else, such as a bad cast or number format, is reported with code -2.
        throw new GcqsQuerySystemException(-2, ex.toString());
    }
}

}
