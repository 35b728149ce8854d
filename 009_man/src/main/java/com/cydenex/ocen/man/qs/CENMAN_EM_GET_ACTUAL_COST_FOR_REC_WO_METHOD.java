/*
 * Runs one aggregate query that adds nine cost columns, with nulls counted as 0, over the work
 * orders matching a financial year, project code, status code and cost center. init stores the
 * method name and argument blocks; the language is not used. prepare checks that there is one
 * block, gets a connection and prepares the fixed SQL. executeQuerys checks for four values, binds
 * them, runs the query and stores the result set for getResultSet. Connection handling is the same
 * as for the other query methods: a caller-supplied connection is never returned to the pool, and
 * closeStatements releases ps and any pooled connection.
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

 public class CENMAN_EM_GET_ACTUAL_COST_FOR_REC_WO_METHOD implements IExecutorMethod{

	private String          strError = null;
	private String          strMethodName = null;
	private Vector          vArguments = null;
	private Vector          vResultSet = null;
	
	/**
	 * Once a connection is supplied through setConnection, this stays true and the pool is no
	 * longer used.
	 */
	private boolean         bSetConnection = false;
	private PreparedStatement ps = null;
	
	private Pool refPool  = Pool.getInstance();
	private Connection conndbcenman = null;


	public void init(	String strMethod, 
						Vector vArgumentValues,
						long lUserId, 
						String strUserName, 
						long lProfileId,
						String strLanguage,
						String strCountry
					)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}
	

	/**
	 * A held pooled connection is freed before conn is adopted; a null conn is ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); //CENMAN_EM_GET_ACTUAL_COST_FOR_REC_WO_QUERY
		return vMaxNumberOfRecords;
	}

	/**
	 * Any name other than the single query gives code 13; calling this before execute throws
	 * NullPointerException because vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_ACTUAL_COST_FOR_REC_WO_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}	
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the earlier statement and pooled connection before taking the new method name and
	 * arguments.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare (nBrowseMode);			
			return executeQuerys();
		}	
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return this.vResultSet;
	}
	
	/**
	 * If closing ps fails, the pooled connection is kept and the error text is thrown; ps is
	 * cleared either way.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError=false;
		
		try {
			if (ps!=null) ps.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}

		ps=null;
		
		if (!bError) {
			if (!closeConnections()) {
				throw new SQLException(strError); 
			}
		}
		else {
			throw new SQLException(strError);     
		}
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException  {

		//COGE ARGUMENTOS DE TIPO BLOQUE DE TAMAÑO =1
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException (6L, 
				"Arguments blocks and number queries do not match");

		}
		
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		
		// Placeholders in order: financial year, project code, status code, cost center. With no
		// GROUP BY, SQL returns a single row even when nothing matches, and COSTE is then null.
		String sQuery = "SELECT SUM (NVL(COSTE_PERSONAL_PROPIO,0) + NVL(COSTE_UNIDADES_OBRA,0) + NVL(COSTE_MATERIAL_EXTERNO,0) + NVL(COSTE_OTROS_PROPIO,0) + NVL(COSTE_OTROS_EXTERNO,0) +   " + 
						  "\t NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0) + NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) AS COSTE " + 
						  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_PROYECTO, CENMAN_EM_OT_ACCOUNTS " + 
						  "  WHERE FINANCIAL_YEAR_CODE = ?   " + 
						  "\t AND CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = CENMAN_EM_PROYECTO.ID_PROYECTO   " + 
						  "\t AND CENMAN_EM_PROYECTO.COD_PROYECTO = ?   " + 
						  "\t AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   " + 
						  "\t AND CENMAN_EM_OT_ACCOUNTS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
						  "\t AND CENMAN_EM_OT_ACCOUNTS.COST_CENTER = ?";

		// The statement is prepared without values; the four parameters are bound just before it
		// runs.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
		
	}

	/**
	 * Gets a connection from the "dbcenman" pool only when none was supplied or is held; on
	 * failure it stores the message and returns false.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();
		

		if (!bSetConnection) {
			try {
				if (conndbcenman == null) 
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_ACTUAL_COST_FOR_REC_WO_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection and clears the field even if freeing fails; a caller-supplied
	 * connection is left open.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) 
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_ACTUAL_COST_FOR_REC_WO_METHOD", conndbcenman);
			}

			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
					
			//EJECUTA LAS QUERYS CENMAN_EM_GET_ACTUAL_COST_FOR_REC_WO_QUERY

			Vector vQueryArgument = (Vector)vArguments.get(0);
    		if (vQueryArgument.size() != 4) {
    		    throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    		}
					
 			// The year text is parsed as a double and cut toward zero, so "15.7" binds 15. Text
 			// that is not a number throws NumberFormatException, which is reported as code -2.
 			ps.setLong(1, Double.valueOf((String)vQueryArgument.get(0)).longValue());
			ps.setString(2, (String)vQueryArgument.get(1));
			ps.setString(3, (String)vQueryArgument.get(2));
			ps.setString(4, (String)vQueryArgument.get(3));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_ACTUAL_COST_FOR_REC_WO_QUERY"); //Añade el nombre de la query
			vResultSetQuery.add(1, ps.executeQuery()); //Añade el resultset obtenido tras la ejecución
			vResultSetAux.add(0, vResultSetQuery); //A;ade al vector de querys la que ha recuperado

			this.vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
    	    throw ex;
        }
	    catch (Exception ex) {
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}
}
