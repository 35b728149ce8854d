/*
 * Runs one parameterized SELECT that lists the rows of CENBDT_SERVIDORES_EXTERNOS whose ES_FTP
 * column equals a single numeric argument. It does this as an IExecutorMethod. A caller supplies
 * the method name and arguments through init or execute. execute prepares the statement on a
 * pooled connection, or on one injected by setConnection, then binds the argument and stores the
 * open ResultSet in vResultSet. getResultSet and getResults read that stored result, so they need
 * a prior successful execute, and closeStatements closes the statement and hands a pooled
 * connection back.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

 public class CENBDI_LIST_EXTERNAL_SERVERS_BYFTP implements  IExecutorMethod  {

    private String         strError         	= null;
    private String         strMethodName 		= null;
    private Vector         vArguments         	= null;
    private Vector         vResultSet         	= null;
    /**
     * Becomes true once a caller injects a connection; from then on openConnections and
     * closeConnections skip the pool, so the caller keeps ownership of that connection.
     */
    private boolean        bSetConnection		= false;
    
    private PreparedStatement  	statement 		= null;
    private Pool		 		refPool  		= Pool.getInstance();
    private Connection   		conndbcenbdi 	= null;

	
    public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }

	public void setConnection( Connection conn ) {
	   if ( conn != null ) {
		   // Any pooled connection already held is freed before it is replaced; a null argument is
		   // ignored and leaves the current connection in place.
		   closeConnections();
		   conndbcenbdi = conn;
		   bSetConnection = true;
	   }
	}   
 
     public Vector getMaxNumberOfRecords( ) {
    Vector vMaxNumberOfRecords = new Vector(1);
         // Reports the same value that prepare passes to setMaxRows, where JDBC treats 0 as no row
         // limit.
         vMaxNumberOfRecords.add( 0, new Integer(0) );
         return vMaxNumberOfRecords;
     }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
         // Only this one query name is accepted; the ResultSet sits at index 1 of the first result
         // block that executeQuerys built.
         if (strQueryName.equals( "CENBDI_LIST_EXTERNAL_SERVERS_BYFTP" ) ) {
        Vector vAuxResult = (Vector)vResultSet.get(0);
        return (ResultSet)vAuxResult.get(1);
        }
         throw new NameNotFoundException (13, strQueryName);
    }
    
	// default browse mode: 1003 = ResultSet.TYPE_FORWARD_ONLY
	public boolean execute( ) throws GcqsQuerySystemException {
    	return execute( 1003 );
    }

	/**
	 * Uses the method name and arguments stored by init; SQLExceptions from prepare come back
	 * wrapped with code -1.
	 */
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
          // The previous statement and pooled connection are closed before the new arguments
          // replace the old ones; if closing fails, the SQLException becomes code -1 and no query
          // runs.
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
    * Closes the statement and then releases a pooled connection, throwing one SQLException if
    * either step failed.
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
    	// vArguments holds one argument block per query, and this executor has exactly one query,
    	// so exactly one block is required.
    	if (vArguments.size() != 1) {
          throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
        }
        if ( openConnections() == false ) {
             throw new SQLException ( strError );
        }
	// STATEMENT 0	 	 	
		statement =  conndbcenbdi.prepareStatement( "SELECT SE.ID_SERVIDOR, " +
"   SE.DES_SERVIDOR, " +
"   SE.ES_FTP, " +
"   SE.RUTA_ACCESO, " +
"   SE.NOMBRE_MAQUINA, " +
"   SE.PUERTO, " +
"   SE.USUARIO, " +
"   SE.PASSWORD " +
"  FROM CENBDT_SERVIDORES_EXTERNOS SE " +
"  WHERE SE.ES_FTP = ?", nBrowseMode, 1007);
 		// 0 means the driver imposes no limit on the number of rows.
 		statement.setMaxRows( 0 );
    }   

   /**
    * The pool is only asked for a connection when none was injected and none is held, so repeated
    * prepares reuse the same one; a pool failure is recorded in strError and returns false.
    */
   private boolean openConnections( ) {
        boolean bOk  = true;
		strError 	= new String();
		if ( bSetConnection == false ) {
			try {		
			   if ( conndbcenbdi == null ) { conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_LIST_EXTERNAL_SERVERS_BYFTP" );}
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
				// The field is cleared even when freeing fails, so a later openConnections fetches
				// a fresh connection.
				if( conndbcenbdi != null ) { refPool.freeConnection( "dbcenbdi", "CENBDI_LIST_EXTERNAL_SERVERS_BYFTP", conndbcenbdi ); }
			} catch (Exception excp) {
			    strError 	= strError + "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
			}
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
          if (vQueryArgument.size() != 1) {
              throw new GcqsQuerySystemException (1,"Invalid number of arguments");
           }
           // The argument arrives as a string, is parsed as a Double and truncated, so "1", "1.0"
           // and "1.9" all bind 1; a non-numeric string raises NumberFormatException, reported as
           // code -2.
           statement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
           Vector vResultSetQuery = new Vector(2);
           vResultSetQuery.add(0,"CENBDI_LIST_EXTERNAL_SERVERS_BYFTP");
           // The ResultSet stays tied to the statement, so closeStatements or the next execute
           // invalidates it.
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
