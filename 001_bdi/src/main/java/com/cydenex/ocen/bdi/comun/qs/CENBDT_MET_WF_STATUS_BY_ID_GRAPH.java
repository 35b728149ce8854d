package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Execution methods for CENBDT_MET_WF_STATUS_BY_ID_GRAPH.
 */
public class CENBDT_MET_WF_STATUS_BY_ID_GRAPH implements IExecutorMethod 
{
    /**
     * Each instance holds two prepared statements and either a pooled connection or one handed in
     * through setConnection. The bSetConnection flag decides which, and who releases it.
     */
    private     String          strError = null;
    private     String          strMethodName = null;
    private     Vector          vArguments = null;
    private     Vector          vResultSet = null;
    private     boolean         bSetConnection = false;
    private     String          strLanguageUser = null;
        
    private     PreparedStatement ps0 = null;
    private     PreparedStatement ps1 = null;
        
    private     Pool            refPool = Pool.getInstance();
    private     Connection      conndbcenbdi = null;        

    /**
     * Initializes the method
     * @param   strMethod Method name
     * @param   vParams Arguments Value
     * @param   lUserId user identifier
     * @param   strUserName user name
     * @param   lProfileId profile identifier
     * @param   strLanguage user language
     * @param   strCountry user country.
     */
    public void init( String strMethod, Vector vParams, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
        strMethodName   = strMethod;   
        // A null language throws NullPointerException here. The upper-cased value is only used to
        // fill the LAN_i18N token.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vParams;
    }

    /**
     * Sets a connection
     * @param   conn database connection
     */
    public void setConnection ( Connection conn )
    {
        // A null connection is ignored and the pooled path stays in force. Any pooled connection
        // already held is returned first, and bSetConnection then stays true for the life of the
        // instance.
        if ( conn != null ) {
        	closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * This method get the maximum number of records that will be returned by the executed queries.
     * MaxNumberOfRecords[0] is the maximum number of records where indicate should not be read more
     * MaxNumberOfRecords[1] is the maximum number of records where direct pages founding is permitted
     */
    public Vector getMaxNumberOfRecords()
    {
        // Both limits are zero, matching setMaxRows(0) in prepare, which JDBC treats as no row
        // limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        
        return vMaxNumberOfRecords;
    }
    
    /**
     * This method is supposed to return a resultset with the name strQueryName
     * @param   strQueryName Result set name
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        // vResultSet holds one [name, ResultSet] pair per query, in the order executeQuerys adds
        // them. Calling this before a successful execute fails with NullPointerException.
        if ( strQueryName.equals("CENBDT_QRY_GET_WF_STATUS_BY_ID_GRAPH") )
            return ( (ResultSet)((Vector)vResultSet.get(0)).get(1) );
        else if ( strQueryName.equals("CENBDT_QRY_GET_WF_CHANGE_STATUS") )
            return ( (ResultSet)((Vector)vResultSet.get(1)).get(1) );
        else throw new NameNotFoundException( 13L, strQueryName);
    }

    /**
     * Executes the called method
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Forward-only by default, so each result set can be read once from start to end.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the called method
     * @param   nBrowseMode type of browse result set    
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // SQL failures surface as code -1 carrying the driver message.
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    /**
     * Executes the called method
     * @param   strMethod Method name
     * @param   vArgumentsParam Arguments Value
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the called method
     * @param   strMethod Method name
     * @param   vArgumentsParam Arguments Value
     * @param   nBrowseMode type of browse result set
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // For a pooled connection this also returns it to the pool, so prepare takes a fresh
            // one. A connection from setConnection is kept and reused.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
            
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    /**
     * This method is supposed to return the results set of the executed querys
     */
    public Vector getResults() {
        return vResultSet;
    }
    
    /**
     * This method is supposed to close all the Sentences
     */
    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;
        // Closing a statement also closes its ResultSet under JDBC, so results from getResults are
        // unreadable after this. Each close is tried on its own, and the field is nulled even when
        // close fails, so one failure does not stop the other.
        try { if ( ps0 != null ) ps0.close(); }
        catch ( java.sql.SQLException sqlex ) { 
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
          bError = true;
        }
        ps0 = null;
        try { if ( ps1 != null ) ps1.close(); }
        catch ( java.sql.SQLException sqlex ) { 
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
          bError = true;
        }
        ps1 = null;
        // The && means closeConnections runs only when both statements closed. It resets strError
        // itself, so a pool failure reports only its own message.
        if ( !bError && closeConnections() ) return;
        else throw new java.sql.SQLException(strError);
    }

    /**
     * This method is supposed to prepare all the querys to be executed
     * @param nBrowseMode Type of browse result set
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
        // There must be exactly one argument block per query, two here. A mismatch raises code 6
        // before any connection is taken.
        if ( vArguments.size() != 2 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // openConnections fills strError on failure, and execute maps the resulting SQLException
        // to code -1.
        if (!openConnections()) throw new java.sql.SQLException(strError);        

        String sQueryToken0 = "select DISTINCT b.name_type, a.current_step, a.ID_GRAPH from CENBDT_WF_STEP_MODEL a, CENBDT_WF_STEP b where a.current_step = b.cod_develop";
        // Neither query contains LAN_i18N, so the replacement leaves the text unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // nBrowseMode becomes the JDBC result set type; results are always read-only.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);            
            
        String sQueryToken1 = "select DISTINCT  a.ID_GRAPH,a.current_step, a.next_step,b.name_type from CENBDT_WF_STEP_MODEL a, CENBDT_WF_STEP b where a.current_step = b.cod_develop";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);            
                    
    }
    
    /**
     * This method is supposed to replace a pattern into a string
     * @param aInput String where will make the replacement
     * @param aOldPattern Pattern to be replaced
     * @param aNewPattern String with the new pattern to be put
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern matches at every index without moving startIdx and would loop forever, so
      // the input is returned as is.
      if (aOldPattern.equals("")) { return aInput; }
      StringBuffer result = new StringBuffer();
      /*startIdx and idxOld delimit various chunks of aInput; these
      chunks always end where aOldPattern begins*/
      int startIdx = 0;
      int idxOld = 0;
      // Matches are replaced left to right without overlap, and inserted text is never rescanned.
      // For example, "a LAN_i18N b LAN_i18N" with "ES" gives "a ES b ES".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        /*grab a part of aInput that does not include aOldPattern*/
        result.append( aInput.substring(startIdx, idxOld) );
        /*add aNewPattern to take place of old one*/
        result.append( aNewPattern );
        /*reset the startIdx to just after the current match, to see if there are more occurrences*/
        startIdx = idxOld + aOldPattern.length();
      }
      // Appends the tail after the last match, or the whole input when nothing matched.
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }    

    /**
     * This method is supposed to open connections with the databases.
     */
    private boolean openConnections() {
       boolean bOk = true;
       strError = new String();        

       // A connection from setConnection is used as is; a pooled one already held is reused rather
       // than fetched again.
       if (!bSetConnection) {
            
           try {
               if ( conndbcenbdi == null ) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_MET_WF_STATUS_BY_ID_GRAPH");
            }
            catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * This method is supposed to close connections with the databases.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();        

        // Only pooled connections are released here; one from setConnection belongs to the caller.
        if (!bSetConnection) {
            
            try {
                if ( conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDT_MET_WF_STATUS_BY_ID_GRAPH",conndbcenbdi);
            }
            catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even if freeing failed, so the next open asks the pool
            // again.
            conndbcenbdi = null;
       }
       return bOk;
    }

    /**
	 * This method is supposed to executes the querys.
	 * @exception GcqsQuerySystemException Exception raised when an error occurs
	 */
    private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are built locally and published only after both queries succeed, so a
			// failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument;
			
                  vQueryArgument = (Vector)vArguments.get(0);
                  // Neither query has parameters, so each argument block must be empty; otherwise
                  // code 1.
                  if(vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");                  
                  Vector vResultSetQuery0 = new Vector(2);
                  vResultSetQuery0.add(0, "CENBDT_QRY_GET_WF_STATUS_BY_ID_GRAPH");
                  // This ResultSet stays open and tied to ps0. Read it before closeStatements or
                  // the next execute with arguments.
                  vResultSetQuery0.add(1, ps0.executeQuery());
                  vResultSetAux.add(0, vResultSetQuery0);
                  vQueryArgument = (Vector)vArguments.get(1);
                  if(vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");                  
                  Vector vResultSetQuery1 = new Vector(2);
                  vResultSetQuery1.add(0, "CENBDT_QRY_GET_WF_CHANGE_STATUS");
                  vResultSetQuery1.add(1, ps1.executeQuery());
                  vResultSetAux.add(1, vResultSetQuery1);


			vResultSet = vResultSetAux;
			return true;
		} 
        catch(java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(Exception ex){
            // Any other failure, such as a block that is not a Vector, maps to code -2.
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
	}
}
