package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * CENBDI_EST_USO_BDM_MED_C_ELE.java
 * Executor Proxy
 */
public class CENBDI_EST_USO_BDM_MED_C_ELE  implements IExecutorMethod {

	/**
	 * Holds the error text of the last open, close or statement-close step. Each of those steps
	 * resets it first, so messages never carry over between calls.
	 */
	private String 					  strError         		=	null;
	private String 					  strMethodName     	=                    null;
	private Vector 					  vArguments			= null;
	private Vector 					  vResultSet			= null;
	/**
	 * Set once a caller supplies the connection. After that the pool is never asked for a
	 * connection or given one back.
	 */
	private boolean						 bSetConnection = false;	
	private PreparedStatement			    ps				= null;	
	private Pool						refPool			= Pool.getInstance();	
	private Connection					conndbcenbdi			    = null;

	public CENBDI_EST_USO_BDM_MED_C_ELE() {
	}

	/**
		Stores the method name and the argument blocks
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
		Specified used connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored, and any pooled connection stays in place.
		if (conn != null) {
			// Returns the pooled connection, if any, before the caller's connection replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	/**
		Obtain max number of records
		@return vector with a single 0 entry
	 */
	public Vector getMaxNumberOfRecords() { // Intiialized at 0
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}
	/**
		Obtain ResultSet
		@param strQueryName - Name of the query
		@return ResultSet
		@exception NameNotFoundException if query name doesn't exists
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if ( strQueryName.equals("CENBDI_EST_USO_BDM_MED_C_ELE") ) {
			// Valid only after a successful execute, because vResultSet is null until then. The
			// ResultSet sits at index 1 of the single [name, ResultSet] pair.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName); 
		}
	}
	/**
		Executes a simple operation
		@return true if execute with success
		@exception GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY); 
	}
	/**
		Executes a simple operation
		@return true if execute with success
		@exception GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
                	throw ex;
		}
		catch(SQLException ex) {
                	throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
		Execute common operation for all invokes
		@return true if execute with success
		@exception GcqsQuerySystemException
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
	}
	/**
		Execute common operation for all invokes
	 	@return true if execute with success
		@exception GcqsQuerySystemException
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and the pooled connection, so every call prepares
			// and binds afresh.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
                	throw ex;
		}
		catch(SQLException ex) {
                	throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
		Obtain Prepared statements results

		@return vector of [query name, ResultSet] entries
	 */	
	public Vector getResults() {
		return vResultSet;
	}
	/**
		Closes the prepared statements

		@exception java.sql.SQLException
	 */	
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError	= false;

		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the statement is never reused.
		ps = null;

		// The connection is released only if the statement closed cleanly. Either failure ends in
		// a SQLException carrying strError.
		if (!bError && closeConnections()) {
			return;
		}
		else {
			throw new SQLException (strError);
		}
	}
	/**
		Private method that executes a new connection and prepare it
		@exception java.sql.SQLException
		@exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// There is one query, so exactly one argument block is allowed. This is checked before any
		// connection is opened.
		if (vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		else  if(!openConnections()) {
			// strError holds the pool's message here, and execute maps this exception to code -1.
			throw new SQLException (strError);
		}

		// Returns a single-row count. The subquery walks the element tree downward from the code
		// bound at 1, following cod_funcional_padre. Parameters 2 and 3 bound fec_hor_act
		// inclusively.
		ps = conndbcenbdi.prepareStatement(

					"Select count (1) as cuenta " +
					"  from ( " +
					"  Select id_secuencial_elementos " +
					"  from cenbde_elementos " +
					"  start with cod_funcional = ? " +
					"  connect by prior cod_funcional = cod_funcional_padre ) ele, " +
					"  cenbdm_ubicacion mu, " +
					"  cenbdm_medidas md, " +
					"  cenbdm_medicion_c mdc " +
					"  where ele.id_secuencial_elementos = mu.cod_ubicacion " +
					"  and mu.cod_tipo_ubicacion = 1 " +
					"  and mu.id_ubicacion = md.id_ubicacion " +
					"  and md.cod_medida = mdc.cod_medida " +
					"  and mdc.fec_hor_act between ? " +
					"  and ?",

	nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
		ps.setMaxRows( 0 );

	}
	/**
		Abre las conexiones de la base de datos
		@return true con exito
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError	= new String();		

		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_ELE");			
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
		Cierra las conexiones de la base de datos
		@return true con exito
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError	= new String();		

		if (!bSetConnection) {
			try {			
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_ELE", conndbcenbdi);				
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if the release failed, so the next open asks the pool for a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	/**
		Binds the arguments, runs the query and stores its ResultSet

		@return true if execute with success
		@exception GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must be [functional code, start date, end date], all strings. DateConverse
			// parses both dates.
			if (vQueryArgument.size()!=3) {
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			ps.setString( 1, (String)vQueryArgument.get(0) );
			ps.setDate( 2, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps.setTimestamp( 3, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(2))));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_EST_USO_BDM_MED_C_ELE");
			vResultSetQuery.add(1,ps.executeQuery());
			
			vResultSetAux.add(0,vResultSetQuery);
			
			// Replaced only after the query ran, so a failure keeps the previous result.
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex) {
                	throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
                	throw ex;
		}
		catch(Exception ex) {
                	throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
