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
 * Execution methods for CENBDT_PLANIF_CONFIG_METHOD.
 */
public class CENBDT_PLANIF_CONFIG_METHOD implements IExecutorMethod 
{
    /**
     * Runs one fixed query with no parameters. The connection is either pooled or supplied through
     * setConnection, as bSetConnection records.
     */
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
        // A null language throws NullPointerException. The query has no LAN_i18N token, so the
        // value changes nothing in it.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vParams;
    }

    /**
     * Sets a connection
     * @param   conn database connection
     */
    public void setConnection ( Connection conn )
    {
        // Null is ignored. A pooled connection already held goes back to the pool before the
        // supplied one replaces it, and that one is never freed here.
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
        // A single zero, consistent with setMaxRows(0), which JDBC reads as unlimited rows.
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
        // Any other name raises code 13. Before a successful execute, vResultSet is null and this
        // throws NullPointerException.
        if ( strQueryName.equals("CENBDT_PLANIF_CONFIG_QUERY") )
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
            // Releases a pooled connection and closes ps0 with its ResultSet; prepare then fetches
            // a new connection.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
            
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // SQL failures map to code -1.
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
        // The pool release runs only if ps0 closed without error. It clears strError, so its
        // failure message stands alone.
        if ( !bError && closeConnections() ) return;
        else throw new java.sql.SQLException(strError);
    }

    /**
     * This method is supposed to prepare all the querys to be executed
     * @param nBrowseMode Type of browse result set
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
        // Exactly one argument block must be supplied for the one query; otherwise code 6.
        if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (!openConnections()) throw new java.sql.SQLException(strError);        

        String sQueryToken0 = "select ID_PLANIF_CONFIG_ENT, COD_TIPO_ENTIDAD, PLANIFICADOR_ACTIVO, ASIGNAR_POR_TURNOS, ASIGNAR_POR_SUPERVISOR, ASIGNAR_POR_SERV_EJEC  from CENBDT_PLANIF_CONFIG_ENT";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // nBrowseMode sets the JDBC result set type; concurrency is fixed read-only.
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
      // With an empty pattern indexOf would return startIdx forever, so the input is returned
      // unchanged.
      if (aOldPattern.equals("")) { return aInput; }
      StringBuffer result = new StringBuffer();
      /*startIdx and idxOld delimit various chunks of aInput; these
      chunks always end where aOldPattern begins*/
      int startIdx = 0;
      int idxOld = 0;
      // Each match is replaced once and the search resumes after it. For example,
      // "LAN_i18NLAN_i18N" with "ES" gives "ESES".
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
               // Pool lookup happens only for a missing, non-supplied connection.
               if ( conndbcenbdi == null ) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_PLANIF_CONFIG_METHOD");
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

        // A supplied connection is left for its owner to close.
        if (!bSetConnection) {
            
            try {
                if ( conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDT_PLANIF_CONFIG_METHOD",conndbcenbdi);
            }
            catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even after a failed free, so the next run asks the pool again.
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
                  // The query has no placeholders, so the block must be empty; otherwise code 1.
                  if(vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");                  
                  Vector vResultSetQuery0 = new Vector(2);
                  vResultSetQuery0.add(0, "CENBDT_PLANIF_CONFIG_QUERY");
                  // The ResultSet stays open until ps0 is closed.
                  vResultSetQuery0.add(1, ps0.executeQuery());
                  vResultSetAux.add(0, vResultSetQuery0);

			// Published only after success; a failure keeps the previous results.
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
            // Other failures, such as a block that is not a Vector, become code -2.
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
	}
}
