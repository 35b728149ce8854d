/*
 * Runs a report query that joins log configurations, executions and error rows, with optional
 * filters and a start-date range. Each optional filter is written as "0 = ? OR column = ?", so a 0
 * flag switches that filter off. The module description is translated by CENBDT_TRASLATE_VIEWID,
 * and the user's language is pasted into the SQL text by replaceLanguage before the statement is
 * prepared. The call order and connection handling are the same as in the other executors: init,
 * execute, then getResultSet or getResults, and closeStatements to release resources.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

 public class CENBDI_LOG_BATCH_ERROR_METHOD implements  IExecutorMethod  {

    private String         strError         	= null;
    private String         strMethodName 		= null;
    private Vector         vArguments         	= null;
    private Vector         vResultSet         	= null;
    private boolean        bSetConnection		= false;
    /**
     * Upper-cased language taken from init; prepare writes it literally in place of every LAN_i18N
     * token.
     */
    private String		 strLanguageUser		= null;
    
    private PreparedStatement  	statement 		= null;
    private Pool		 		refPool  		= Pool.getInstance();
    private Connection   		conndbcenbdi 	= null;

	
    /**
     * strLanguage must not be null because toUpperCase is called on it, and init must run before
     * any execute because prepare reads strLanguageUser.
     */
    public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId, String strLanguage, String strCountry) {
        strMethodName 		= strMethod;
	 // quotes are doubled because the language is pasted into an SQL literal
	 strLanguageUser 	= strLanguage.toUpperCase().replace("'", "''");
        vArguments    	= vArgumentValues;
    }

	public void setConnection( Connection conn ) {
	   if ( conn != null ) {
		   closeConnections();
		   conndbcenbdi = conn;
		   bSetConnection = true;
	   }
	}   
 
     public Vector getMaxNumberOfRecords( ) {
    Vector vMaxNumberOfRecords = new Vector(1);
         vMaxNumberOfRecords.add( 0, new Integer(0) );
         return vMaxNumberOfRecords;
     }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
         // The accepted query name differs from the class name; any other name throws
         // NameNotFoundException with code 13.
         if (strQueryName.equals( "CENBDI_LOG_BATCH_ERROR_QUERY" ) ) {
        Vector vAuxResult = (Vector)vResultSet.get(0);
        return (ResultSet)vAuxResult.get(1);
        }
         throw new NameNotFoundException (13, strQueryName);
    }
    
	// default browse mode: 1003 = ResultSet.TYPE_FORWARD_ONLY
	public boolean execute( ) throws GcqsQuerySystemException {
    	return execute( 1003 );
    }

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
        try {
            prepare( nBrowseMode );
            return executeQuerys();
           } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
           } catch (GcqsQuerySystemException ex) {
            throw ex;
        }
    }

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
    	return execute( strMethod, vArgumentsParam, 1003 );
    }

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
        try {
          // The old statement and pooled connection are released first, so repeated calls on one
          // instance reuse a freshly prepared statement; the language set by init is kept.
          closeStatements();
          strMethodName = strMethod;
          vArguments=vArgumentsParam;
          prepare( nBrowseMode );
          return executeQuerys();
          } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
         } catch (GcqsQuerySystemException ex) {
            throw ex;
        }
    }
	   	
   public Vector getResults() {
        return vResultSet;
    }
    
   /**
    * Any failure in closing the statement or freeing the connection is turned into a single
    * SQLException.
    */
   public void closeStatements( ) throws SQLException {
      strError   = new String();
      boolean bError = false;
        try {
          if( statement != null ) {
            statement.close();
          }
       } catch (SQLException sqlex) {
            strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
       }
       statement = null;
       if ( bError || closeConnections() == false) {
            throw new SQLException ( strError );
       }
   }
   
    private void prepare( int nBrowseMode ) throws SQLException,GcqsQuerySystemException {
    	// Exactly one argument block is required, one per query.
    	if (vArguments.size() != 1) {
          throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
        }
        if ( openConnections() == false ) {
             throw new SQLException ( strError );
        }
	// STATEMENT 0

	String sQueryToken0 ="SELECT " +
"   e.id_log_exe, " +
"   r.date_ts, " +
"   r.error, " +
"   r.type as type_error, " +
"   r.location , " +
"   c.type as type_proceso, " +
"   (select descripcion from cenbdt_v_log_config_type where codigo = c.type) as type_proceso_des, " +
"   c.code as nombre_proceso, " +
"   c.description, " +
"   e.ini_date_ts, " +
"   E.end_date_ts, " +
"   e.state, " +
"   (select descripcion from CENBDT_V_LOG_EXE_STATE where codigo = e.state) as state_des, " +
"   c.module, " +
"   CENBDT_TRASLATE_VIEWID('T00', 'DES', c.module, 'LAN_i18N') AS module_des, " +
"   c.period, " +
"   (select descripcion from CENBDT_V_PROCESS_PERIOD where codigo = c.period) as period_des " +
"   FROM CENBDT_LOG_CONFIG C, " +
"   CENBDT_LOG_EXE E , " +
"   CENBDT_LOG_ERROR R " +
"   WHERE C.id_log_config= E.id_log_config " +
"  AND e.id_log_exe (+) = r.id_log_exe " +
"  AND (0 = ? " +
"  OR C.CODE LIKE ? ) " +
"  AND (0 = ? " +
"  OR C.MODULE = ? ) " +
"  AND (0 = ? " +
"  OR C.PERIOD = ? ) " +
"  AND (0 = ? " +
"  OR C.TYPE = ? ) " +
"  AND (0 = ? " +
"  OR E.STATE = ? ) " +
"  AND (E.INI_DATE_TS >= ? ) " +
"  AND (E.INI_DATE_TS <= ? ) " +
"  AND (0 = ? " +
"  OR E.ID_LOG_EXE = ? ) " +
"  order by c.code, r.date_ts"
  ;

	// The language becomes part of the SQL text instead of a bound value; with language "es", the
	// call reads CENBDT_TRASLATE_VIEWID('T00', 'DES', c.module, 'ES').
	sQueryToken0 = 	replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

	// 1007 is ResultSet.CONCUR_READ_ONLY, so the result cannot be updated through the cursor.
	statement =  conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, 1007 );
 	statement.setMaxRows( 0 );
    }   

/**
 * Replaces every non-overlapping occurrence from left to right, so replaceLanguage("aXbX", "X",
 * "Y") gives "aYbY"; an empty pattern returns the input unchanged, because indexOf would match
 * forever at the same index.
 */
public static String replaceLanguage(
				String aInput,
				String aOldPattern,
				String aNewPattern)
{
    if ( aOldPattern.equals("") )
    {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld   = 0;

    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      // The scan resumes after the matched pattern, so the inserted text is never rescanned and
      // replacing "a" with "aa" still terminates.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );

    return result.toString();
  }	   	


   private boolean openConnections( ) {
        boolean bOk  = true;
		strError 	= new String();
		if ( bSetConnection == false ) {
			try {		
			   // The pool is only used when no connection was injected and none is held; failure
			   // returns false with the message in strError.
			   if ( conndbcenbdi == null ) { conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_LOG_BATCH_ERROR_METHOD" );}
			} catch (Exception excp) {
			    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
			}
		}
		return bOk;
    }

   private boolean closeConnections( ) {
        boolean bOk  = true;
		strError 	= new String();
		if ( bSetConnection == false ) {
			try {		
				if( conndbcenbdi != null ) { refPool.freeConnection( "dbcenbdi", "CENBDI_LOG_BATCH_ERROR_METHOD", conndbcenbdi ); }
			} catch (Exception excp) {
			    strError 	= strError + "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
			}
			// Clearing the field even after a failed free makes the next openConnections ask the
			// pool again.
			conndbcenbdi = null;	
		}
		return bOk;
    }

    private boolean executeQuerys( ) throws GcqsQuerySystemException {
        try {
           Vector vResultSetAux = new Vector(1);
           Vector vQueryArgument = null;
           // STATEMENT 0
           vQueryArgument = (Vector)vArguments.get(0);
          // The 14 strings bind in order to the 14 placeholders: five flag/value pairs, two dates,
          // then a final flag/value pair.
          if (vQueryArgument.size() != 14) {
              throw new GcqsQuerySystemException (1,"Invalid number of arguments");
           }
           // Each flag is parsed as a number, and 0 disables its filter; for example "0","%"
           // leaves the code unfiltered, while "1","LOAD%" keeps codes matching the LIKE pattern,
           // whose wildcards the caller must supply.
           statement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
           statement.setString(2,(String)vQueryArgument.get(1));
           statement.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
           statement.setString(4,(String)vQueryArgument.get(3));
           statement.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
           statement.setString(6,(String)vQueryArgument.get(5));
           statement.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
           statement.setString(8,(String)vQueryArgument.get(7));
           statement.setLong(9,(new Double((String)vQueryArgument.get(8))).longValue());
           statement.setString(10,(String)vQueryArgument.get(9));
           // Positions 10 and 11 bound INI_DATE_TS inclusively and are always applied; any
           // exception from parsing them is reported as code -2.
           statement.setTimestamp(11, new java.sql.Timestamp( DateConverse.stringLargerToDate((String)vQueryArgument.get(10)).getTime()) );
           statement.setTimestamp(12, new java.sql.Timestamp( DateConverse.stringLargerToDate((String)vQueryArgument.get(11)).getTime()) );
           // The last pair is numeric on both sides: flag 0 ignores the execution id, otherwise
           // E.ID_LOG_EXE must equal position 13, truncated to a long.
           statement.setLong(13,(new Double((String)vQueryArgument.get(12))).longValue());
           statement.setLong(14,(new Double((String)vQueryArgument.get(13))).longValue());
           Vector vResultSetQuery = new Vector(2);
           vResultSetQuery.add(0,"CENBDI_LOG_BATCH_ERROR_QUERY");
           // The stored ResultSet stays open until closeStatements or the next execute closes its
           // statement.
           vResultSetQuery.add(1,statement.executeQuery());
           vResultSetAux.add(0,vResultSetQuery);
           vResultSet = vResultSetAux;
           return true;
           } catch (SQLException sqlex) {
              throw new GcqsQuerySystemException(-1,sqlex.toString());
           } catch (GcqsQuerySystemException ex) {
              throw ex;
           } catch (Exception ex) {
              throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }

}
