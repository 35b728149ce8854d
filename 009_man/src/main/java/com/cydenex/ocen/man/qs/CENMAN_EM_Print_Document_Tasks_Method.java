/*
 * Looks up the tasks attached to one work order's internal documents and returns them as a single
 * named ResultSet. The query unions task definitions from CENMAN_EM_DOC_TAREAS, marked
 * FLG_REALIZAR 1 with an empty MOTIVO, with the task rows recorded in CENMAN_EM_OT_DOC_INT_25K for
 * the same order. A caller runs init and then execute; execute goes through prepare to get the
 * connection and statement, then through executeQuerys to bind the id and run the query. The
 * three-argument execute closes the previous statement first. openConnections and closeConnections
 * borrow and return a pooled connection only when none was supplied through setConnection, and
 * they report failures through the shared strError field.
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

public class CENMAN_EM_Print_Document_Tasks_Method implements IExecutorMethod
{   
    /**
     * This is shared error text. openConnections, closeConnections and closeStatements reset it
     * and append to it, and prepare and closeStatements throw it as the SQLException message.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set to true once setConnection has supplied a connection; from then on openConnections and
     * closeConnections leave conndbcenman alone.
     */
    private boolean bSetConnection = false;
   
    /**
     * Holds the upper-cased language from init, which replaceLanguage puts in place of LAN_i18N.
     */
    private String  strLanguageUser = null;

        
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();

    private Connection    conndbcenman = null;


// ******************************************************** 
// init method of IExecutorMethod
// ******************************************************** 

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
 {
    strMethodName = strMethod;

    // init needs a non-null language, because toUpperCase is called on it directly.
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
 } 

// ******************************************************** 
// setConnection method of IExecutorMethod
// ******************************************************** 

 public void setConnection(Connection conn)
 {
    // A null connection is ignored, which leaves the current connection and its ownership
    // unchanged. Otherwise a pooled connection is released before it is replaced.
    if (conn != null)
    {
       closeConnections();
       
       conndbcenman = conn;

       bSetConnection = true;
    }
 }

// ******************************************************** 
// getMaxNumberOfRecords method of IExecutorMethod
// ******************************************************** 

 public Vector getMaxNumberOfRecords() 
 { 
    Vector vMaxNumberOfRecords = new Vector(1);

    // Reports 0 for the single query, the same value prepare passes to setMaxRows.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;  
 }

// ******************************************************** 
// getResultSet method of IExecutorMethod
// ******************************************************** 

 public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
 {
    // This only works after execute has stored a result. Any name other than this exact key fails
    // with code 13.
    if (strQueryName.equals("CENMAN_EM_PRINT_DOCUMENT_TASKS_QUERY"))
        return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1); 
    else 
        throw new NameNotFoundException(13, strQueryName); 
 }

// ******************************************************** 
// execute method of IExecutorMethod
// ******************************************************** 

 public boolean execute() throws GcqsQuerySystemException
 {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

// ******************************************************** 
// execute method of IExecutorMethod
// ******************************************************** 

 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
 {
    try
    {   
        // Reuses the arguments from init and does not close an earlier statement first.
        prepare(nBrowseMode);

        return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    }   
    catch(SQLException ex)
    {
        throw new GcqsQuerySystemException(-1, ex.toString());  
    }    
 }

// ******************************************************** 
// execute method of IExecutorMethod
// ******************************************************** 

 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
 {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

// ******************************************************** 
// execute method of IExecutorMethod
// ******************************************************** 

 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
 {
     try
     {   
        // Closing first returns a pooled connection, so openConnections in prepare borrows a fresh
        // one for the new arguments.
        closeStatements();  

        strMethodName = strMethod;

        vArguments = vArgumentsParam;

        prepare(nBrowseMode);

        return executeQuerys();

     }
     catch(GcqsQuerySystemException ex)
     {
         throw ex;
     }   
     catch(SQLException ex)
     {
         throw new GcqsQuerySystemException(-1, ex.toString());  
     }    
 }

// ******************************************************** 
// getResults method of IExecutorMethod
// ******************************************************** 

 public Vector getResults()
 {
     return vResultSet;
 }
    
// ******************************************************** 
// closeStatements method of IExecutorMethod
// ******************************************************** 

 public void closeStatements() throws SQLException
 {
    strError = new String();

    boolean bError = false;

    try
    {
        if (preparedStatement != null)
           preparedStatement.close();
    }
    catch(SQLException sqlex)
    {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n" ;
        bError = true;    
    }
    
    preparedStatement = null;
    
    // closeConnections is called even when closing the statement failed, so the connection is
    // still released. A failure in either step makes this throw.
    if (bError || ( !closeConnections()))
        throw new SQLException(strError);  
    else     
        return;
 }
    
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
         
    if (vArguments.size() != 1)
        throw (new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match")); 
    
     // A pool failure stops here, carrying the message that openConnections left in strError,
     // before any SQL is prepared.
     if (!openConnections()) 
        throw new SQLException(strError);  
     
     // Each half of the query takes the work-order id as its only placeholder. UNION also drops
     // rows whose seven values all match, so a stored task row equal to its definition appears
     // once.
     String sQueryToken0 = "SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO,"
                                +"CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO,"
                                +"CENMAN_EM_DOC_TAREAS.NUM_TAREA,"
                                +"(SELECT COD_TAREA FROM CENMAN_EM_TAREAS WHERE ID_TAREA = CENMAN_EM_DOC_TAREAS.ID_TAREA) AS COD_TAREA,"
                                +"CENMAN_EM_DOC_TAREAS.DES_TAREA,"
                                +"1 AS FLG_REALIZAR,"
                                +"'' AS MOTIVO "
                                +"FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT, CENMAN_EM_DOC_TAREAS "
                                +"WHERE " 
                                +"CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO  " 
                                +"AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO  "
                                +"AND CENMAN_EM_OT_DOC_INT.ID_OT = ? "
                                +"UNION " 
                                +"SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO,"
                                +"CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO,"
                                +"CENMAN_EM_OT_DOC_INT_25K.NUM_TAREA,"
                                +"CENMAN_EM_OT_DOC_INT_25K.COD_TAREA,"
                                +"CENMAN_EM_OT_DOC_INT_25K.DES_TAREA,"
                                +"FLG_REALIZAR,"
                                +"MOTIVO "
                                +"FROM CENMAN_EM_OT_DOC_INT_25K, CENMAN_EM_DOCUMENTO_INT " 
                                +"WHERE " 
                                +"CENMAN_EM_OT_DOC_INT_25K.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO  " 
                                +"AND CENMAN_EM_OT_DOC_INT_25K.ID_OT = ?";
     
    String sQueryToken = sQueryToken0;
    
    // Every occurrence of LAN_i18N is replaced by the user's language; text without the marker
    // passes through unchanged.
    sQueryToken = replaceLanguage (sQueryToken, "LAN_i18N", strLanguageUser);
      
    preparedStatement = conndbcenman.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        
    preparedStatement.setMaxRows(0);  
}

public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
{
    // An empty pattern returns the input unchanged. Without this check, indexOf would match at
    // startIdx on every pass without advancing, and the loop would never end.
    if ( aOldPattern.equals("") )  return aInput;
 
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Copies the text up to each match, appends the replacement and resumes after the match, so
    // inserted text is never searched again. For example, input "A_X_B_X" with pattern "X" and
    // replacement "ES" gives "A_ES_B_ES".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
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
    
    //get database connection (only if was not set)
    if (!bSetConnection)
    {
        try
        {
            // An existing connection is kept, so calling prepare again without a close does not
            // borrow a second one.
            if (conndbcenman == null)
                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Print_Document_Tasks_Method");
        }
        catch(Exception excp)
        {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
            bOk = false; 
        }
    }
    
    return bOk;
}

private boolean closeConnections()
{
    boolean bOk = true;
        
    strError = new String();

    //release database connection (only if was not set)
    if (!bSetConnection)
    {
        try
        {
            if (conndbcenman != null)
                refPool.freeConnection("dbcenman", "CENMAN_EM_Print_Document_Tasks_Method", conndbcenman);
        }
        catch(Exception excp)
        {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
            bOk = false; 
        }
        // The field is cleared even if freeConnection threw, so the next openConnections borrows a
        // new connection.
        conndbcenman = null;
    }
    
    return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{   
    try
    {
    
        Vector vResultSetAux = new Vector(1);

        Vector vQueryArgument = (Vector) vArguments.get(0);
        
        // Exactly one argument, the work-order id, is expected.
        if (vQueryArgument.size() != 1)
            throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));

        // The same id is bound to both placeholders, one for each half of the UNION. It is parsed
        // as a Double and truncated, so "105.0" binds 105.
        preparedStatement.setLong(1, (new Double(((String) vQueryArgument.get(0)))).longValue()  );
        preparedStatement.setLong(2, (new Double(((String) vQueryArgument.get(0)))).longValue()  );
        
        Vector vResultSetQuery = new Vector(2);

        vResultSetQuery.add(0, "CENMAN_EM_PRINT_DOCUMENT_TASKS_QUERY" );
      
        vResultSetQuery.add(1, preparedStatement.executeQuery()  );

        vResultSetAux.add(0, vResultSetQuery);

        // The result is stored as a one-entry Vector holding the query name and its ResultSet,
        // which is the layout getResultSet reads.
        vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex)
    {
        throw new GcqsQuerySystemException(-1, sqlex.toString());
    } 
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    } 
    catch (Exception ex)
    {
        // A non-numeric id or a non-String argument is reported with code -2.
        throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;
}

}
