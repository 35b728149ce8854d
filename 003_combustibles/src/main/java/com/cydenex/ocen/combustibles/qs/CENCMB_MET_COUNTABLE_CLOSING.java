package com.cydenex.ocen.combustibles.qs;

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
 * Executor method that runs two read-only queries: consumption ratio details and central groups.
 * It publishes each result set under its query name, at the same index used by getResultSet.
 */
public class CENCMB_MET_COUNTABLE_CLOSING implements IExecutorMethod{

	/* 	
	 *	Auxiliary Variables 
	*/
	private 	String strError 		= null;
	private 	String strMethodName 	= null;
	private 	Vector vArguments 		= null;
	private 	Vector vResultSet 		= null;	
	private 	boolean bSetConnection 	= false;

	/*	
	 *	Declaration of the statements	
	*/
	private PreparedStatement psRatiosConsumo 	= null;
	private PreparedStatement psCentralGroups	= null;

	/*
	 * Connection with the base data
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Only stores the name and arguments. The connection and statements are created later, in
	 * prepare, when execute runs.
	 */
	public void init(	String 	strMethodName,
					 	Vector 	vArguments,
					 	long 	nUserId,
					 	String 	strUser,
					 	long 	nProfileId,
					 	String 	strLanguage,
					 	String 	strCountry	) {		

		// Save the method name and arguments
		this.strMethodName	= strMethodName;		
		this.vArguments		= vArguments;

	}//// END init
	 
	/*	
	 *	Let to assign a connection to the method in order to obtain the resource
	 * instead of managing it inside the method itself.
	 * Invoke only if we don't want the gcqs, instead, to get the connection from the pool
	*/		 
	public void setConnection(Connection connection){
	
		if (connection != null) {
			// Any pool connection held so far is returned first. Once bSetConnection is true,
			// closeConnections never frees the given connection, so the caller keeps ownership of
			// it. A null argument is ignored and pool mode stays on.
			this.closeConnections();
			this.conndbcencom = connection;
			this.bSetConnection = true;
		}
	}

	/*  Lets to know the method obtains several resultsets and defines for each one
	 *  use a maximum number of records. The vector to return is composed of:
	 *  1. Number of records
	 *  2. maximum number of records declared in the GCQS registration.
	*/
	public Vector getMaxNumberOfRecords() {
		// Both entries are always 0, for the record count and for the declared maximum.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.addElement(new Integer(0));
		vMaxNumberOfRecords.addElement(new Integer(0));
	
	return vMaxNumberOfRecords;
	}

	/**
	 * Method that allows the GCQS get the ResultSets with the data.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	
		if (strQueryName.equals("CENCMB_QRY_GET_DET_RATIOS_CONSUMOS_BY_DATE_CC")) {	
			// Index 0 is the ratios block and index 1 is the central groups block, in the order
			// executeQuerys adds them. Element 0 of each block is the name and element 1 is the
			// ResultSet. Before a successful execute, vResultSet is still null.
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENCMB_QRY_GET_CENTRAL_GROUPS_ELEMALMAC_BY_CENT")) {
			return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
		} else 		
			throw new NameNotFoundException(13, strQueryName);				
	}

	/**
	 * Executes the querys with the arguments declared in the format
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Only SQLException is wrapped, with code -1. GcqsQuerySystemException is rethrown so its own
	 * code survives.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare the statements
			this.prepare(nBrowseMode);
	
			// Execute the querys
			return this.executeQuerys();
		} catch (GcqsQuerySystemException e){
			throw e;
		} catch (SQLException e) {
			throw new GcqsQuerySystemException(-1, e.toString());
		}
	}

	/**
	 * Executes the querys with the arguments specified as parameters
	*/
	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
		return this.execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethodName, Vector vArguments, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Close the previous statements
			this.closeStatements();			
			
			this.strMethodName     	= strMethodName;
			this.vArguments       	= vArguments;
	
			this.prepare(nBrowseMode);
	
			// Execute the querys
			return this.executeQuerys();
		} catch (GcqsQuerySystemException e) {
			throw e;
		} catch (SQLException e) {
			throw new GcqsQuerySystemException(-1, e.toString());
		}
	}

	/**	 
	 * Returns the ResultSet vector
	*/
	public Vector getResults() {
		return vResultSet;
	}

	/**	 
	 * Closes the statements
	*/	
	public void closeStatements() throws SQLException {
		
		strError 	= new String();
		boolean bError 	= false;
		
		// Closing the block 1 statements
		try {
			if (this.psRatiosConsumo != null) 
				this.psRatiosConsumo.close();
		} catch (SQLException exception) {
			strError = strError + "Msg=" + exception.getMessage()
					+ ", Error code=" + exception.getErrorCode() + ", State="
					+ exception.getSQLState() + "\r\n";
			bError = true;			
		}
		// Cleared even when close failed, so a later call does not try to close it again.
		this.psRatiosConsumo = null;

		// Closing the block 2 statements		
		try {
			if (this.psCentralGroups != null) 
				this.psCentralGroups.close();
		} catch (SQLException exception) {
			strError = strError + "Msg=" + exception.getMessage()
					+ ", Error code=" + exception.getErrorCode() + ", State="
					+ exception.getSQLState() + "\r\n";
			bError = true;			
		}		
		this.psCentralGroups = null;
		
		// Closing the connection
		if(bError || !this.closeConnections())
			throw new SQLException(strError);			
	}
	
	// Auxiliary methods for managing the statements		
	/**
	 * Sets the querys and opens the connection
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {		
		/***************************************************************************
		 * Consistence Control: Number of arguments received
		 * **************************************************************************/
		if (vArguments.size()!=2) 
			throw new GcqsQuerySystemException(6,
						"Arguments blocks and number queries do not match");

		// Open a connection
		if (!this.openConnections()) 
			throw new SQLException(strError);		
		
		// ---------------------------------------------------------------------------------
		// 										1
		// ---------------------------------------------------------------------------------
		this.psRatiosConsumo	  	=	conndbcencom.prepareStatement
				("SELECT    " +
					"RC.N_RATIOS_CONSUMO,    " +
					"RC.COD_CENTRAL,    " +
					"RCG.COD_GRUPO,    " +
					"DRC.COD_TIPO_COMBUSTIBLE AS TIPO_COMB,    " +
					"DRC.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO_COMB,    " +
					"DRC.N_COMBUSTIBLE AS COMB,    " +
					"TRUNC(RC.FEC_RATIO, 'MONTH') AS FECHA,    " +					
					"DRC.CANTIDAD_TOTAL_CONSUMO,    " +
					"RCG.PRODUCCION,    " +
					"DRC.ENERGIA_CONSUMO_PCI,    " +
					"DRC.COD_UNIDAD_PCI,    " +
					"DRC.ENERGIA_CONSUMO_PCS,    " + 
					"DRC.COD_UNIDAD_PCS,    " +
					"RCG.PRODUCCION_CIERRE   " +
				"FROM    " +
					"CENCMB_RATIOS_CONSUMO RC,    " +
					"CENCMB_RATIOS_CONSUMO_GRUPO RCG,    " +
					"CENCMB_DET_RATIOS_CONSUMO DRC,    " +
					"(SELECT    " +									
						"MAX(RC.N_RATIOS_CONSUMO) N_RATIOS_CONSUMO,    " +										
						"DRC.COD_TIPO_COMBUSTIBLE,    " + 
						"DRC.COD_SUBTIPO_COMBUSTIBLE,    " + 
						"DRC.N_COMBUSTIBLE,    " + 	
						"RCG.COD_GRUPO,    " +							
						"MAX(TRUNC(RC.FEC_RATIO, 'MONTH')) AS FECHA   " +
					 "FROM    " +
						 	"CENCMB_RATIOS_CONSUMO RC,    " +
							"CENCMB_RATIOS_CONSUMO_GRUPO RCG,    " +
							"CENCMB_DET_RATIOS_CONSUMO DRC   " +
					 "WHERE   " +
					 		"TRUNC(RC.FEC_RATIO, 'MONTH') BETWEEN ADD_MONTHS(TRUNC(? , 'MONTH'), - 4) AND TRUNC(? , 'MONTH')    " +
					 		"AND RC.COD_CENTRAL = ?    " +
							"AND RC.N_RATIOS_CONSUMO = RCG.N_RATIOS_CONSUMO    " +
							"AND RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO    " +					
			  				"AND RC.COD_TIPO_RATIO = ?    " +	
			  				"AND (DRC.ENERGIA_CONSUMO_PCS IS NOT NULL AND DRC.ENERGIA_CONSUMO_PCS > 0)   " + 	  				
					 "GROUP BY    " +
							"DRC.COD_TIPO_COMBUSTIBLE,    " +
							"DRC.COD_SUBTIPO_COMBUSTIBLE,    " +
							"DRC.N_COMBUSTIBLE,    " +
							"RCG.COD_GRUPO) SUBQUERY   " +
				"WHERE    " +
				 	"RC.N_RATIOS_CONSUMO = SUBQUERY.N_RATIOS_CONSUMO    " +
					"AND RC.N_RATIOS_CONSUMO = RCG.N_RATIOS_CONSUMO    " +
					"AND RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO    " +					
					"AND (DRC.ENERGIA_CONSUMO_PCS IS NOT NULL AND DRC.ENERGIA_CONSUMO_PCS > 0)    " +
				  	"AND DRC.COD_TIPO_COMBUSTIBLE = SUBQUERY.COD_TIPO_COMBUSTIBLE    " +
	  				"AND DRC.COD_SUBTIPO_COMBUSTIBLE = SUBQUERY.COD_SUBTIPO_COMBUSTIBLE    " +
	  				"AND DRC.N_COMBUSTIBLE = SUBQUERY.N_COMBUSTIBLE   " +
					"AND RCG.COD_GRUPO = SUBQUERY.COD_GRUPO   " +
				"ORDER BY   " +								
				 	"RC.N_RATIOS_CONSUMO DESC,   " +				 	
					"RC.FEC_RATIO DESC,   " +
					"RC.COD_CENTRAL,    " +
					"DRC.COD_TIPO_COMBUSTIBLE,    " +
					"DRC.COD_SUBTIPO_COMBUSTIBLE,    " +
					"DRC.N_COMBUSTIBLE,    " +
					"RCG.COD_GRUPO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
	
		// A limit of 0 means no row limit in JDBC.
		this.psRatiosConsumo.setMaxRows(0); // No restrictions
		
		// ---------------------------------------------------------------------------------
		// 										2
		// ---------------------------------------------------------------------------------
		this.psCentralGroups =  conndbcencom.prepareStatement
								("SELECT DISTINCT    " +
										"CENTRAL.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL, CENTRAL.NOM_FUNCIONAL AS NOM_CENTRAL,    " +
										"CMB_GRUP.COD_GRUPO, GRUPOS.NOM_FUNCIONAL AS NOM_GRUPO, CMB_GRUP.COD_ELEM_ALMAC   " + 
								   "FROM    " +
								  		"CENBDE_V_ELEMENTOS GRUPOS,    " +
								  		"CENCMB_ELEM_ALMAC_GRUPOS CMB_GRUP,    " +
								  		"CENBDE_V_ELEMENTOS CENTRAL   " +
								   "WHERE    " +
								  		"GRUPOS.ID_SECUENCIAL_ELEMENTOS = CMB_GRUP.COD_GRUPO    " + 
								   		"AND CENTRAL.COD_FUNCIONAL = GRUPOS.COD_FUNCIONAL_PADRE    " +
								   		"AND CENTRAL.ID_SECUENCIAL_EMPRESA = GRUPOS.ID_SECUENCIAL_EMPRESA    " + 								  		
								   		"AND (? = 0 OR CENTRAL.ID_SECUENCIAL_ELEMENTOS = ? )",
								   		nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
	
		this.psCentralGroups.setMaxRows(0); // No restrictions		
	}//// End prepare()

	/**	 
	 * Opens the connection with the DBCencom
	*/
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		// Not do it if we don't want the gcqs, instead, to get the connection
		// from the pool
		if (!this.bSetConnection) {
			// A pool connection is only fetched when none was supplied and none is held. A failure
			// is reported through strError and a false result, not an exception.
			try {
				// Getting a connection to the data base if necessary
				if (this.conndbcencom == null)
					this.conndbcencom = this.refPool.getConnection("dbcencom",
							"CENCMB_MET_COUNTABLE_CLOSING");	
				
			} catch (Exception exception) {
				strError = strError + "Msg=" + exception.getMessage() + "\r\n";
				bOk = false;
			}
		}// END if(!this.bSetConnection

		// returns the operation result
		return bOk;
	}

	/**	 
	 * Closes the connection with the DBCencom
	*/	
	private boolean closeConnections() {
		
		boolean bOk = true;
		this.strError = new String();

		// Not do it if we don't want the gcqs, instead, to get the connection
		// from the pool
		if (!this.bSetConnection) {
			// dbcencom
			try {
				if (this.conndbcencom != null)
					this.refPool.freeConnection("dbcencom",
							"CENCMB_MET_COUNTABLE_CLOSING", this.conndbcencom);
			} catch (Exception exception) {
				this.strError = this.strError + "Msg="
						+ exception.getMessage() + "\r\n";
				bOk = false;
			}
			
			// Dropped even if freeing failed, so the next open takes a new connection.
			this.conndbcencom = null;
		}
		// Return the operation result
		return bOk;		
	}

	/**
	 * Sets the querys parameters into the connection with the data base and
	 * execute them in order to get the resultsets.
	*/
	@SuppressWarnings("unchecked")
	private boolean executeQuerys() throws GcqsQuerySystemException {

		// Built locally and stored in the field only after both queries succeed. A failure part
		// way keeps the previous results.
		Vector vResultSet = null;

		try {
			vResultSet = new Vector(2);

			// ---------------------------------------------------------------------------------
			// 												 1
			// ---------------------------------------------------------------------------------
			// Get the arguments from the block one
			Vector vQueryArgument = (Vector) this.vArguments.get(0);

			// /////////////////////////////////////
			// Consistence Control: number of arguments
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// Set the query arguments
			this.psRatiosConsumo.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(0)).getTime()));
			// The same date fills both placeholders of the BETWEEN, from four months before its
			// month up to its own month. For example, a date in June covers February to June,
			// which is five months. Argument order is date string, central code, then ratio type.
			this.psRatiosConsumo.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(0)).getTime()));				
			// The central code is bound as text here, while the second query binds the central as
			// a number.
			this.psRatiosConsumo.setString(3, (String) vQueryArgument.get(1));
			this.psRatiosConsumo.setString(4, (String) vQueryArgument.get(2));
			
			// Define the result of query 1
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.addElement("CENCMB_QRY_GET_DET_RATIOS_CONSUMOS_BY_DATE_CC");
			vResultSetQuery.addElement(this.psRatiosConsumo.executeQuery());
			vResultSet.addElement(vResultSetQuery);			
			
			// ---------------------------------------------------------------------------------
			// 												 2
			// ---------------------------------------------------------------------------------
			// Get the arguments from the block two
			Vector vQueryArgumentCentral = (Vector) this.vArguments.get(1);

			// /////////////////////////////////////
			// Consistence Control: number of arguments
			if (vQueryArgumentCentral.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// Set the query arguments
			this.psCentralGroups.setLong(1, new Double((String) vQueryArgumentCentral.get(0)).longValue());
			// The same value fills both placeholders, so 0 selects the groups of every central.
			// Parsing goes through Double, so "12.0" gives 12 and "3.7" is truncated to 3.
			this.psCentralGroups.setLong(2, new Double((String) vQueryArgumentCentral.get(0)).longValue());
	
			// Define the result of query 2
			Vector vResultSetQueryCentral = new Vector(2);
			vResultSetQueryCentral.addElement("CENCMB_QRY_GET_CENTRAL_GROUPS_ELEMALMAC_BY_CENT");
			vResultSetQueryCentral.addElement(this.psCentralGroups.executeQuery());
			vResultSet.addElement(vResultSetQueryCentral);
			
			// Store the results
			this.vResultSet = vResultSet;

			// Returns the operation result
			return true;

		} catch (SQLException e) {
			throw new GcqsQuerySystemException(-1, e.toString());
		} catch (GcqsQuerySystemException e) {
			throw e;
		} catch (Exception e) {
			// Casting or parsing failures in the arguments, such as a non-numeric central, end up
			// here with code -2.
			throw new GcqsQuerySystemException(-2, e.toString());
		}		
	}
}
