/*
 * Fetches, for one ID_RONDA value, the documents linked to it in CENMAN_EM_RONDA_DOC_INT together
 * with their details, and exposes the open ResultSet under the name
 * CENMAN_EM_DETAILED_DOCUMENT_ROUND_QUERY. Each execute overload runs closeStatements, then
 * prepare, which checks for one argument block, obtains the connection and builds the
 * language-specific statement. executeQuerys then binds the id and stores the result. A connection
 * given to setConnection is used as is and never released; otherwise one is fetched from the Pool
 * on demand and returned by closeStatements.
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

public class CENMAN_EM_Detailed_Document_Round_Query implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Flipped to true by setConnection and never reset, so once a caller supplies a connection
     * this object no longer uses the Pool.
     */
    private boolean bSetConnection   = false;
    private String strLanguageUser = null;
	
	

    //-- Query0 ----------------------------------------

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance ();
    /**
     * Null whenever no pooled connection is held; closeConnections clears it after returning it to
     * the Pool.
     */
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
        // strLanguage is required, as toUpperCase is called on it; the uppercased code later fills
        // the LAN_i18N placeholder.
        strLanguageUser = strLanguage.toUpperCase ();
        vArguments = vArgumentValues;
    }
    
    // --------------------------------------------

    public void setConnection (Connection conn)
    {
        if (conn != null)
        {
            // The flag is still false on the first call, so a pooled connection held at that point
            // goes back to the Pool before the caller's is stored.
            closeConnections ();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    // --------------------------------------------

    public Vector getMaxNumberOfRecords ()
    {
        // One zero entry for the one query, zero meaning no row limit, as in the setMaxRows(0)
        // call in prepare.
        Vector vMaxNumberOfRecords = new Vector (1);
        vMaxNumberOfRecords.add (0, new Integer (0));
        return vMaxNumberOfRecords;
    }   


    // --------------------------------------------
    
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        // Reads the ResultSet stored by executeQuerys. Before any execute, vResultSet is null, and
        // a name other than this exact string raises code 13.
        if (strQueryName.equals ("CENMAN_EM_DETAILED_DOCUMENT_ROUND_QUERY")) return (ResultSet) ((Vector) vResultSet.get (0)).get (1);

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
            // Uses the arguments given to init. Any earlier statement is closed first.
            closeStatements ();
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // Connection or statement errors, including a failed close in closeStatements, are
            // reported as code -1.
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
            // Arguments are replaced only after the old statement and connection are closed, so a
            // close failure leaves the old arguments stored.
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
        // Cleared however the close went, so prepare always starts without a statement.
        ps0 = null;

        // Because of the short-circuit, a failed statement close skips closeConnections and keeps
        // its own error text in the exception.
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
        // One block per query; this class has one query, so any other size is code 6.
        if (vArguments.size () != 1)
        {
            throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
        }

        // strError holds the Pool's exception message when this fails.
        if (!openConnections())
        {
            throw new SQLException (strError);
        }
		// -- Query0: Select the documents of a round ----------
		
	String sQueryToken0 = "SELECT " +
                              "CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,   " +
                              "CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,   " +
                              "CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ,   " +
                              "CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,   " +
	                               "CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,   " +
	                               "CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , 'LAN_i18N') AS DES_TIPO_DOCUMENTO ,   " +
	                              "CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC   " +
                              "FROM   " +
                              "CENMAN_EM_DOCUMENTO_INT ,   " +
                              "CENMAN_EM_RONDA_DOC_INT   " +
                              "WHERE    " +
                               "( CENMAN_EM_RONDA_DOC_INT.ID_RONDA = ? ) AND    " +
                               "( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_RONDA_DOC_INT.ID_DOCUMENTO )   " + 
                              "ORDER BY TIPO_DOCUMENTO , COD_DOCUMENTO";
        // Quotes are doubled so the language code cannot break out of the SQL literal
        sQueryToken0 = replaceLanguage (sQueryToken0,"LAN_i18N",strLanguageUser == null ? null : replaceLanguage (strLanguageUser, "'", "''"));
        // The query text joins CENMAN_EM_RONDA_DOC_INT rows for the bound ID_RONDA using (+),
        // Oracle's outer-join marker, so a round entry without a matching document still yields a
        // row whose document columns are null. It returns seven columns, without
        // FLG_ENVIAR_MOBILE, sorted by TIPO_DOCUMENTO then COD_DOCUMENTO.
        ps0 = conndbcenman.prepareStatement (sQueryToken0, nBrowseMode , ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows (0);
        // ------------------------------------------------------------
    }
    
    // --------------------------------------------
    
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) 
    {
        // Returns the input unchanged for an empty pattern, which would otherwise match at the
        // same index forever.
        if ( aOldPattern.equals("") ) return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx   = 0;
        int idxOld     = 0;
        // Each match copies the text between the previous match and this one, then the
        // replacement. For the inner call on "E'S", the loop finds the quote at index 1 and builds
        // "E" + "''" + "S".
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
        {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        // The remainder after the last match, or the whole input when nothing matched.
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
                // Acquired lazily from the dbcenman pool; an already held connection is kept.
                if ( conndbcenman  == null ) conndbcenman  = refPool.getConnection ("dbcenman", "CENMAN_EM_Detailed_Document_Round_Query");
            } 
            catch (Exception excp) 
            {
                // Exceptions of any type become a false return, with their message saved.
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
                // Only connections obtained from the Pool are returned to it.
                if ( conndbcenman  != null ) refPool.freeConnection ("dbcenman", "CENMAN_EM_Detailed_Document_Round_Query" , conndbcenman); 		
            }
            catch (Exception excp) 
            {
                strError = strError + "Msg=" + excp.getMessage () + "\r\n";
                bOk = false;
            }
    
            // Set to null even when freeing threw, so the next openConnections fetches a new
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
	
                //-- Query CENMAN_EM_DETAILED_DOCUMENT_ROUND_QUERY ------------------
               vQueryArgument = (Vector) vArguments.get (0);
               // Exactly one value, the id for the single ? parameter, is accepted; otherwise code
               // 1.
               if (vQueryArgument.size () != 1)
               {
                    throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
               }
               // The String is parsed as a double and truncated toward zero, so "8.0" and "8.9"
               // both bind 8.
               ps0.setLong (1, new Double ((String) vQueryArgument.get (0)).longValue ());
               
               Vector vResultSetQuery = new Vector (2);
               vResultSetQuery.add (0, "CENMAN_EM_DETAILED_DOCUMENT_ROUND_QUERY");
               // The open ResultSet is stored together with its query name; getResultSet later
               // pulls it from index 1.
               vResultSetQuery.add (1, ps0.executeQuery ());                            
               vResultSetAux.add (0, vResultSetQuery);       
               // Set only once the query has run, so a failed execute keeps the previous results.
               vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException (-1L, sqlex.toString ());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Anything not already an SQL or query-system error, such as a NumberFormatException
            // from an invalid id, becomes code -2.
            throw new GcqsQuerySystemException (-2L, ex.toString ());
        }
    }   
} //End class CENMAN_EM_Detailed_Document_Round_Query
