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
 * Runs one parameterised query for a single user id. The connection is either pooled or supplied
 * through setConnection, and bSetConnection decides who releases it.
 */
public class CENBDT_MTD_GET_QUICK_ACCESS_BY_USER implements IExecutorMethod 
{
    private     String          strError = null;
    private     String          strMethodName = null;
    private     Vector          vArguments = null;
    private     Vector          vResultSet = null;
    private     boolean         bSetConnection = false;
    private     String          strLanguageUser = null;

    private     PreparedStatement ps0 = null;
        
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
        // A null language throws NullPointerException. The value only fills LAN_i18N, which this
        // query does not contain.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vParams;
    }

    /**
     * Sets a connection
     * @param   conn database connection
     */
    public void setConnection ( Connection conn )
    {
        // Null is ignored. A pooled connection already held is returned first, and from then on
        // this class never frees the connection.
        if ( conn != null ) {
        	closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * This method get the maximum number of records that will be returned by the executed queries.
     * MaxNumberOfRecords[0] is the maximum number of records where indicate should not be read more
     */
    public Vector getMaxNumberOfRecords()
    {
        // One zero entry, in line with setMaxRows(0), meaning no JDBC row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        
        return vMaxNumberOfRecords;
    }
    
    /**
     * This method is supposed to return a resultset with the name strQueryName
     * @param   strQueryName Result set name
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        // Only this one name is known. Any other name raises code 13, and calling before a
        // successful execute throws NullPointerException.
        if ( strQueryName.equals("CENBDT_QRY_GET_QUICK_ACCESS_BY_USER") )
            return ( (ResultSet)((Vector)vResultSet.get(0)).get(1) );
        else throw new NameNotFoundException( 13L, strQueryName);
    }

    /**
     * Executes the called method
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the called method
     * @param   nBrowseMode type of browse result set    
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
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
            // For a pooled connection this returns it, so prepare fetches another. Closing ps0
            // also closes the previous ResultSet.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
            
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // SQL errors become code -1 with the driver text.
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
        try { if ( ps0 != null ) ps0.close(); }
        catch ( java.sql.SQLException sqlex ) { 
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
          bError = true;
        }
        ps0 = null;
        // closeConnections runs only if ps0 closed cleanly. It resets strError, so a pool failure
        // reports just its own message.
        if ( !bError && closeConnections() ) return;
        else throw new java.sql.SQLException(strError);
    }

    /**
     * This method is supposed to prepare all the querys to be executed
     * @param nBrowseMode Type of browse result set
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
        // Exactly one argument block is allowed, for the one query; otherwise code 6 before any
        // connection is taken.
        if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (!openConnections()) throw new java.sql.SQLException(strError);        

        String sQueryToken0 = "SELECT    QA.ID_QUICK_ACCESS,    QA.ID_ENTRY,    QA.USER_ID,    QA.DESCRIPTION,    QA.OPTIMIST_LOCK  " +
 " FROM    CENBDT_QUICK_ACCESS QA   " +
 "WHERE    QA.USER_ID = ?";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // The browse mode is the JDBC result set type; concurrency is always read-only.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);            
            
    }
    
    /**
     * This method is supposed to replace a pattern into a string
     * @param aInput String where will make the replacement
     * @param aOldPattern Pattern to be replaced
     * @param aNewPattern String with the new pattern to be put
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would match at the same index forever, so the input is returned
      // unchanged.
      if (aOldPattern.equals("")) { return aInput; }
      StringBuffer result = new StringBuffer();
      /*startIdx and idxOld delimit various chunks of aInput; these
      chunks always end where aOldPattern begins*/
      int startIdx = 0;
      int idxOld = 0;
      // Non-overlapping, left to right. For example, "x LAN_i18N" with "EN" gives "x EN".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        /*grab a part of aInput that does not include aOldPattern*/
        result.append( aInput.substring(startIdx, idxOld) );
        /*add aNewPattern to take place of old one*/
        result.append( aNewPattern );
        /*reset the startIdx to just after the current match, to see if there are more occurrences*/
        startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }    

    /**
     * This method is supposed to open connections with the databases.
     */
    private boolean openConnections() {
       boolean bOk = true;
       strError = new String();        

       if (!bSetConnection) {
            
           try {
               // Fetched from the pool only when no connection is held and none was supplied.
               if ( conndbcenbdi == null ) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_MTD_GET_QUICK_ACCESS_BY_USER");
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

        // Connections from setConnection are left open for the caller.
        if (!bSetConnection) {
            
            try {
                if ( conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDT_MTD_GET_QUICK_ACCESS_BY_USER",conndbcenbdi);
            }
            catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next open fetches a new one.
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
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
                  vQueryArgument = (Vector)vArguments.get(0);
                  // The block must hold exactly the one user id for the single ? placeholder;
                  // otherwise code 1.
                  if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");                  
                  // The id arrives as a String, is parsed as a double, then truncated: "42.9"
                  // binds 42 and "1e3" binds 1000. A null, non-numeric or non-String element fails
                  // and maps to code -2.
                  ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                  Vector vResultSetQuery0 = new Vector(2);
                  vResultSetQuery0.add(0, "CENBDT_QRY_GET_QUICK_ACCESS_BY_USER");
                  // The ResultSet remains tied to ps0 and closes with it.
                  vResultSetQuery0.add(1, ps0.executeQuery());
                  vResultSetAux.add(0, vResultSetQuery0);

			// Assigned only after the query succeeds, so earlier results survive a failure.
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
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
	}
}
