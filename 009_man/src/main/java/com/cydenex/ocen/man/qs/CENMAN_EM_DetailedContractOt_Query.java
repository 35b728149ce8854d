/*
 * Runs one read-only query through the IExecutorMethod contract: for one
 * CENMAN_EM_ORDEN_TRABAJO.ID_OT it returns COD_CONTRATISTA with the outer-joined CENMAN_PEDIDO and
 * CENMAN_CUADRO_PRECIOS columns. Each execute closes the previous statement, returns any pooled
 * connection, takes a new one in prepare, then binds the id and stores a one-entry list of [name,
 * ResultSet] that getResultSet reads by name. A connection passed to setConnection replaces the
 * shared Pool and is never freed by this class.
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

public class CENMAN_EM_DetailedContractOt_Query implements IExecutorMethod {
		private String strError = null;
		private String strMethodName = null;
		/**
		 * Must hold exactly one block, itself a Vector with one numeric string for ID_OT.
		 */
		private Vector vArguments = null;
		/**
		 * Holds one [name, ResultSet] pair after a successful run; null before the first one.
		 */
		private Vector vResultSet = null;
		/**
		 * Once true, openConnections and closeConnections skip the pool, leaving the supplied
		 * connection to its caller.
		 */
		private boolean bSetConnection = false;
		private String strLanguageUser = null;
		private PreparedStatement statement = null;
		private Pool refPool = Pool.getInstance();
		private Connection conndbcenman = null;
		public CENMAN_EM_DetailedContractOt_Query(){
		}
		public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,  String strCountry ){
		strMethodName = strMethod; 
		// Uppercasing a null language throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		}
		public void setConnection( Connection conn ){
			if( conn != null ) {
				// Returns a pooled connection, if one is held, before taking the supplied one.
				closeConnections();
				conndbcenman = conn;
				bSetConnection = true;
			}
		}
		public Vector getMaxNumberOfRecords() {
			// A single zero for the single query.
			Vector vMaxNumberOfRecords = new Vector( 1 );
			vMaxNumberOfRecords.add( 0, new Integer( 0) );
			return vMaxNumberOfRecords;
		}
		public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException{
			// Needs a prior successful execute, since vResultSet starts null; any other name
			// raises code 13.
			if (strQueryName.equals("CENMAN_EM_DETAILED_CONTRACT_OT_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get( 1 );
			throw new NameNotFoundException( 13L, strQueryName );}
		public boolean execute() throws GcqsQuerySystemException {
			return execute( ResultSet.TYPE_FORWARD_ONLY );
		}
		public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
			// The close step also closes the ResultSet from the last run and returns the pooled
			// connection, so each run starts on a freshly taken connection.
			try{ closeStatements(); prepare(nBrowseMode); return executeQuerys();
			} catch( GcqsQuerySystemException ex ){ throw ex;
			} catch(SQLException ex){ throw new GcqsQuerySystemException( -1L, ex.toString()); } }
		public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
			return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}
		public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
			try{ closeStatements(); strMethodName = strMethod; vArguments = vArgumentsParam; prepare(nBrowseMode);
			return executeQuerys();
			} catch( GcqsQuerySystemException ex ){ throw ex;
			} catch(SQLException ex){ throw new GcqsQuerySystemException( -1L, ex.toString()); } } 
		public Vector getResults(){ return vResultSet; }
		public void closeStatements() throws SQLException {
			strError = new String(); boolean bError = false;
			try{ if( statement != null ){ statement.close(); }
			}catch(SQLException sqlex){ strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }
			statement = null;
			// Throws when the statement close or the connection release failed; the statement
			// field is null either way.
			if( bError || !closeConnections() )throw new SQLException( strError );
		}
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
			// Code 6 is raised before any connection is taken when the block count is not one.
			if (vArguments.size() != 1) throw new GcqsQuerySystemException( 6L,"Arguments blocks and number queries do not match");
			if( !openConnections() )throw new SQLException( strError );
			// Because of the (+) outer joins, an existing ID_OT yields its row even when the
			// order, price table or contractor lookup finds nothing, with those columns null.
			String query = "SELECT DISTINCT   CENBDT_V_CONTRATA_EMPRESA.CODIGO AS COD_CONTRATISTA ,   CENMAN_PEDIDO.ID_PEDIDO ,   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_PEDIDO.DES_PEDIDO ,   CENMAN_CUADRO_PRECIOS.ID_CUADRO ,   CENMAN_CUADRO_PRECIOS.DES_CUADRO ,   CENMAN_CUADRO_PRECIOS.COD_CUADRO ,   '' as DESCRIPCION   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_PEDIDO ,   CENMAN_CUADRO_PRECIOS ,   CENBDT_V_CONTRATA_EMPRESA   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    ( CENMAN_PEDIDO.ID_PEDIDO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO ) AND    ( CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA )";
			query = replaceLanguage( query, "LAN_i18N", strLanguageUser );
			statement = conndbcenman.prepareStatement( query ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			// Zero leaves the row count unlimited.
			statement.setMaxRows( 0 );
		}
		/**
		 * Substitutes each occurrence in turn, e.g. ("aLAN_i18NbLAN_i18N", "LAN_i18N", "FR")
		 * yields "aFRbFR"; the empty-pattern guard stops an endless loop, as indexOf("") matches
		 * at every position.
		 */
		public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
			if (aOldPattern.equals("")) { return aInput; }
			StringBuffer result = new StringBuffer(); int startIdx = 0; int idxOld = 0;
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
				result.append( aInput.substring(startIdx, idxOld) ); result.append( aNewPattern ); startIdx = idxOld + aOldPattern.length();
				}
			result.append( aInput.substring(startIdx) ); return result.toString();
		}
		private boolean openConnections() {
			boolean bOk = true; strError = new String();
			if( !bSetConnection ){
				// Reuses the held connection; the pool is only asked when the field is null.
				try{ if( conndbcenman == null ){ conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_DetailedContractOt_Query" ); }
				}catch( Exception excp ){ strError +="Msg="+excp.getMessage()+"\r\n"; bOk = false; }
			} return bOk; }
		private boolean closeConnections(){
			boolean bOk = true; 
			strError = new String();
			// When the connection came from setConnection nothing is freed and the field keeps it.
			if( !bSetConnection ){
			try{ if( conndbcenman != null ){ refPool.freeConnection( "dbcenman", "CENMAN_EM_DetailedContractOt_Query", conndbcenman ); }
			}catch( Exception excp ){ strError +="Msg="+excp.getMessage()+"\r\n"; bOk = false; }
			conndbcenman = null; } return bOk;
		}
		private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument = (Vector)vArguments.get(0); 
			Vector vResultSetQuery = null;
			if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
				// Parsed as a double then truncated toward zero: "7.99" binds 7, "-3.5" binds -3,
				// "1e2" binds 100; text that is not a number surfaces as code -2.
				statement.setLong( 1, new Double( (String) vQueryArgument.get(0) ).longValue() );
			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_DETAILED_CONTRACT_OT_QUERY" );
			vResultSetQuery.add( 1, statement.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			// Assigned last, so a failed bind or query leaves the earlier vector untouched.
			vResultSet = vResultSetAux; return true;
			} catch( SQLException sqlex ){ throw new GcqsQuerySystemException( -1L, sqlex.toString());
			} catch( GcqsQuerySystemException ex ){ throw ex; } catch( Exception ex ){ throw new GcqsQuerySystemException( -2L, ex.toString()); } }
}
