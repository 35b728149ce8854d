/*
 * Runs one query that lists distinct work orders whose linked elements have an ITEM_F value in a
 * given list, leaving out two status codes, and sorts them by order number. init stores the method
 * name, the upper-cased language and the argument blocks. execute calls prepare, which checks the
 * arguments, gets a connection and builds the statement through PatternTemplateSQL. It then calls
 * executeQuerys, which runs the statement and stores the result set for getResultSet and
 * getResults. closeStatements closes ps and hands a pooled connection back; ps, conndbcenman,
 * strError and bSetConnection are shared by all these steps.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_METHOD implements IExecutorMethod{

	/**
	 * Each open or close step resets this to empty, appends the messages of the exceptions it
	 * catches, and uses the text as the message of any SQLException it throws.
	 */
	private String          strError = null;
	private String          strMethodName = null;
	private Vector          vArguments = null;
	private Vector          vResultSet = null;
	
	/**
	 * Becomes true once a caller supplies a connection and stays true; from then on
	 * openConnections and closeConnections leave conndbcenman alone.
	 */
	private boolean         bSetConnection = false;
	private String 			strLanguageUser = null;
	private PreparedStatement ps = null;
	
	private Pool refPool  = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Constructor para la clase CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_METHOD.
	 *
	 */
	public CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_METHOD() {
		super();
	}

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
		// A null language throws NullPointerException here.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	

	/**
	 * Any connection taken from the pool is returned first, so it is not lost when conn replaces
	 * it; a null conn is ignored.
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
		vMaxNumberOfRecords.add(0, new Integer(0)); //CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_QUERY
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the one query name is accepted; any other name gives NameNotFoundException with code
	 * 13. Before the first execute, vResultSet is null and this throws NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_QUERY"))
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
	 * closeStatements runs first, so a pooled connection is returned and conndbcenman set to null;
	 * prepare then takes a fresh one for the new arguments.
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

		// Cleared even when close failed, so a later call does not close the same statement again.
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

		String sQuery = null;
		//COGE ARGUMENTOS DE TIPO BLOQUE DE TAMAÑO =1
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException (6L, 
				"Arguments blocks and number queries do not match");

		}
		
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		
		// The three placeholders are, in order, the IN list of items and two status codes to leave
		// out. DISTINCT removes the repeat rows an order would give when several of its elements
		// match.
		sQuery = "SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, DES_TRABAJO," +
				"    ITEM_F, COD_FUNCIONAL, NOM_FUNCIONAL," +
				"    (SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO) AS DESC_ESTADO" +
				"   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS, CENBDE_ELEMENTOS" +
				"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT" +
				"    AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
				"    AND CENBDE_ELEMENTOS.ITEM_F IN (? )" +
				"    AND COD_ESTADO <> ? AND COD_ESTADO <> ?" +
				"   ORDER BY NUM_OT";
	
			sQuery = this.replaceLanguage(sQuery, "LAN_i18N",  strLanguageUser);

		//Comprueba que se reciben 3 argumentos simples
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block must hold a String[] of items followed by two String status codes.
		if (vQueryArgument.size() != 3) {
			throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			
		}
	
		// The flag records whether an array or a plain value was being read when a
		// ClassCastException occurs. The catch below uses it to choose code 11 or code 12.
		boolean bArrayExpected = false;
		
		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (sQuery);
			bArrayExpected = true;
			//Para rellenar el argumento posicional o el conjunto de argumentos: Chequea que no sea un array vacio
			if (((String[])vQueryArgument.get(0)).length == 0) {
				throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
			}else{
				//Rellena el argumento array de posición 0
				ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);
				}
			bArrayExpected = false;
			//Para rellenar el argumento posicional o el conjunto de argumentos: Argumento 1
			ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			//Para rellenar el argumento posicional o el conjunto de argumentos: Argumento 2
			ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
			try {
				// setMaxRows(0) means JDBC sets no row limit. A NotEnoughArgumentsException from
				// building the SQL text is rethrown as SQLException, which execute wraps with code
				// -1.
				ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps.setMaxRows(0);
				
			}
			catch (NotEnoughArgumentsException neaex) {		
				throw new SQLException (neaex.toString());
			}
			} 
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException (
				bArrayExpected ? 11L : 
						12L,
				bArrayExpected ? "An array value was expected" : "A primitive value was expected");
		}
		
	}

	/**
	 * Replaces each non-overlapping match from left to right; for example ("xLAN_i18Ny",
	 * "LAN_i18N", "ES") gives "xESy". An empty pattern returns the input unchanged, because
	 * indexOf("") matches at every index and would never end the loop.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			// The scan resumes after the match, so inserted text is never searched again; the
			// pattern "aa" in "aaa" is replaced once.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();
		

		// A connection is taken from the "dbcenman" pool only when none was supplied and none is
		// held yet.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) 
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Gives a pooled connection back and clears the field, even if freeing fails. When the
	 * connection was supplied by a caller it does nothing and returns true.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) 
					refPool.freeConnection("dbcenman", "CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_METHOD", conndbcenman);
			}

			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * The result is stored as [[query name, ResultSet]]. Under JDBC the ResultSet closes with ps,
	 * so callers must read it before closeStatements. Any non-SQL exception, such as a null ps,
	 * becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
					
			//EJECUTA LAS QUERYS CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_QUERY

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_QUERY"); //Añade el nombre de la query
				vResultSetQuery.add(1, ps.executeQuery()); //Añade el resultset obtenido tras la ejecución
				vResultSetAux.add(0, vResultSetQuery); //A;ade al vector de querys la que ha recuperado

			this.vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}
}
