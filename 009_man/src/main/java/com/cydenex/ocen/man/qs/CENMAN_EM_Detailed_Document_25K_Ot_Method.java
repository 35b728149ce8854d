/*
 * Runs a single parameterised SQL query that, for one id_ot value, lists rows of
 * cenman_em_ot_doc_int_25k joined with their document and task rows, and hands the open ResultSet
 * back through the IExecutorMethod contract. A caller passes an argument Vector through init or an
 * execute overload. prepare checks it, opens the connection and builds the statement with the
 * user's language code substituted, then executeQuerys binds the value and stores the result for
 * getResultSet and getResults. The connection is taken lazily from the shared Pool unless
 * setConnection supplied one, and closeStatements closes the statement and returns a pooled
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

public class CENMAN_EM_Detailed_Document_25K_Ot_Method implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Set only by executeQuerys after a query succeeds, shaped as [[query name, ResultSet]];
     * getResultSet reads element 1 of element 0.
     */
    private Vector vResultSet = null;
    /**
     * True once setConnection has stored a caller's connection. From then on openConnections and
     * closeConnections leave the Pool alone, so that connection is never fetched or freed here.
     */
    private boolean bSetConnection   = false;
    private String strLanguageUser = null;
	
	

    //-- Query0 ----------------------------------------

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance ();
    private Connection conndbcenman = null;

    // --------------------------------------------
        
    public void init (String strMethod, 
                      Vector vArgumentValues, 
                      long lUserId, 
                      String strUserName, 
                      long lProfileId, 
                      String strLanguage, 
                      String strCountry)
    {
        strMethodName = strMethod;
        // Uppercased once so that, for example, "es" is substituted as 'ES'; a null strLanguage
        // throws here.
        strLanguageUser = strLanguage.toUpperCase ();
        vArguments = vArgumentValues;
    }
    
    // --------------------------------------------

    public void setConnection (Connection conn)
    {
        if (conn != null)
        {
            // Runs while bSetConnection is still false, so a connection taken earlier from the
            // Pool is freed before the caller's replaces it. On a second call the flag is already
            // set and only the reference changes.
            closeConnections ();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    // --------------------------------------------

    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (1);
        vMaxNumberOfRecords.add (0, new Integer (0));
        return vMaxNumberOfRecords;
    }   


    // --------------------------------------------
    
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        // Needs a prior successful execute, because vResultSet stays null until executeQuerys
        // fills it. equals is case-sensitive, so any other spelling of the name gets
        // NameNotFoundException code 13.
        if (strQueryName.equals ("CENMAN_EM_DETAILED_DOCUMENT_25K_OT_QUERY")) return (ResultSet) ((Vector) vResultSet.get (0)).get (1);

        throw new NameNotFoundException (13L, strQueryName); 
    } 

    // --------------------------------------------
    
    public boolean execute () throws GcqsQuerySystemException
    {
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }
    

    // --------------------------------------------

    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException (-1L, ex.toString ());
        }
    }  

    // --------------------------------------------

    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
    {
        return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    // --------------------------------------------
    
    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and releases a pooled connection before the new
            // arguments are stored, and prepare then fetches a fresh one. A failure here surfaces
            // as code -1 with the old arguments still in place.
            closeStatements ();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare (nBrowseMode);
            
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException (-1L, ex.toString ());
        }
    }
	
	// --------------------------------------------
    
    public Vector getResults ()
    {
        return vResultSet;        
    }
    
    // --------------------------------------------
    
    public void closeStatements () throws SQLException
    {
        strError = new String ();
        boolean bError = false;

        try { if (ps0 != null) ps0.close (); }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () +
                       ", State=" + sqlex.getSQLState () + "\r\n";
            bError = true;
        }
        ps0 = null;

        // The || short-circuits, so closeConnections runs only when the statement closed cleanly.
        // After a failed close the exception carries the statement's error text and the connection
        // is not released.
        if (bError || (!closeConnections ()))
        {
            throw new SQLException (strError);
        }
    }
    
    /**
     * Prepare execute clauses for queries and open connections (only if they are null).
     */
    
    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // This class runs one query, so exactly one argument block is accepted; two blocks fail
        // with code 6 before any connection is opened.
        if (vArguments.size () != 1)
        {
            throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
        }

        if (!openConnections())
        {
            throw new SQLException (strError);
        }
		// -- Query0: Select the 25K document tasks of a work order ----------
		
	String sQueryToken0 = "SELECT " +
                              "cenman_em_ot_doc_int_25k.id_documento_25k,    " +
                              "cenman_em_ot_doc_int_25k.id_documento,    " +
                              "cenman_em_documento_int.cod_documento,    " +
                              "cenman_em_documento_int.des_documento,    " +
                              "cenman_em_ot_doc_int_25k.cod_tarea,    " +
                              "cenman_em_ot_doc_int_25k.des_tarea,    " +
                              "cenman_em_ot_doc_int_25k.num_tarea,    " +
                              "cenman_em_ot_doc_int_25k.flg_obligatorio,    " +
                              "cenman_em_ot_doc_int_25k.flg_realizar,    " +
                              "cenman_em_ot_doc_int_25k.motivo,    " +
                              "cenman_em_ot_doc_int_25k.optimist_lock,    " +
                              "cenman_em_documento_int.url_ficha,    " +
                              "cenman_em_documento_int.tipo_documento,    " +
	                               "CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,    " +
	                               "CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , 'LAN_i18N') AS DES_TIPO_DOCUMENTO ,   " +
	                              "CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC,   " +
	                              "DECODE(FLG_ENVIAR_MOBILE, NULL, 0, FLG_ENVIAR_MOBILE) AS FLG_ENVIAR_MOBILE   " + 
                          "FROM cenman_em_ot_doc_int_25k, cenman_em_documento_int, cenman_em_doc_tareas   " + 
                          "where cenman_em_ot_doc_int_25k.id_ot = ?    " +
                           "and cenman_em_documento_int.id_documento = cenman_em_ot_doc_int_25k.id_documento    " + 
                           "and cenman_em_documento_int.id_documento = cenman_em_doc_tareas.id_documento    " +
                           "and cenman_em_ot_doc_int_25k.num_tarea = cenman_em_doc_tareas.num_tarea   " + 
                         "ORDER BY cenman_em_ot_doc_int_25k.id_documento, cenman_em_ot_doc_int_25k.num_tarea";
        // Quotes are doubled so the language code cannot break out of the SQL literal
        sQueryToken0 = replaceLanguage (sQueryToken0,"LAN_i18N",strLanguageUser == null ? null : replaceLanguage (strLanguageUser, "'", "''"));
        // The text built above inner-joins three tables. A 25K row for the bound id_ot appears
        // only if its document row exists and a task row with the same id_documento and num_tarea
        // exists. Rows are ordered by document id then task number, and DECODE reports a null
        // FLG_ENVIAR_MOBILE as 0. nBrowseMode is passed as the result-set type, with read-only
        // concurrency.
        ps0 = conndbcenman.prepareStatement (sQueryToken0, nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows (0);
        // ------------------------------------------------------------
    }
    
    // --------------------------------------------
    
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) 
    {
        // An empty pattern returns the input unchanged. indexOf would match it at every position
        // without startIdx advancing, so the loop below would never end.
        if ( aOldPattern.equals("") ) return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx   = 0;
        int idxOld     = 0;
        // Non-overlapping matches are replaced left to right, and the search resumes after the old
        // pattern in the input, so inserted text is never rescanned. For example, "a'b" with '
        // replaced by '' becomes "a" + "''" + "b", that is "a''b".
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
        {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    // --------------------------------------------
    
    private boolean openConnections ()
    {
        boolean bOk = true;
        strError    = new String ();
             
        if (!bSetConnection)
        {        
            try 
            { 
                if ( conndbcenman  == null ) conndbcenman  = refPool.getConnection ("dbcenman", "CENMAN_EM_Detailed_Document_25K_Ot_Method");
            } 
            catch (Exception excp) 
            {
                strError = strError + "Msg=" + excp.getMessage () + "\r\n";
                bOk = false;
            }
        }
    
        return bOk;
    }
    
    // --------------------------------------------

    private boolean closeConnections ()
    {
        boolean bOk = true;
        strError = new String ();
        
        if (!bSetConnection)
        {
            try 
            {
                if ( conndbcenman  != null ) refPool.freeConnection ("dbcenman", "CENMAN_EM_Detailed_Document_25K_Ot_Method" , conndbcenman); 		
            }
            catch (Exception excp) 
            {
                strError = strError + "Msg=" + excp.getMessage () + "\r\n";
                bOk = false;
            }
    
            // Cleared even if freeing failed, so the next openConnections asks the Pool for a new
            // connection.
            conndbcenman  = null;
        }

        return bOk;
    }
    
    // --------------------------------------------
    
    private boolean executeQuerys () throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;           
	
                //-- Query CENMAN_EM_DETAILED_DOCUMENT_25K_OT_QUERY ------------------
               vQueryArgument = (Vector) vArguments.get (0);
               if (vQueryArgument.size () != 1)
               {
                    throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
               }
               // The one value is parsed as a double and truncated: "1234" and "1234.9" both bind
               // 1234. A non-numeric string or a non-String element throws a runtime exception
               // that the last catch turns into code -2.
               ps0.setLong (1, new Double ((String) vQueryArgument.get (0)).longValue ());
               
               Vector vResultSetQuery = new Vector (2);
               vResultSetQuery.add (0, "CENMAN_EM_DETAILED_DOCUMENT_25K_OT_QUERY");
               vResultSetQuery.add (1, ps0.executeQuery ());                            
               vResultSetAux.add (0, vResultSetQuery);       
               // Assigned only after executeQuery returns, so a failed run keeps the earlier
               // results.
               vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            // SQL errors become code -1, the argument-count error passes through unchanged, and
            // any other exception becomes code -2.
            throw new GcqsQuerySystemException (-1L, sqlex.toString ());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException (-2L, ex.toString ());
        }
    }   
} //End class CENMAN_EM_Detailed_Document_25K_Ot_Method
