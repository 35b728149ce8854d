/*
 * Runs one parameterized SQL report over the work orders of a revision and hands back the open
 * ResultSet under a fixed query name. A caller supplies arguments through init or the
 * argument-taking execute, then prepare checks the single 14-value block, opens or reuses a
 * connection, fills a PatternTemplateSQL and prepares the statement, and executeQuerys runs it
 * into vResultSet. getResultSet and getResults read that stored result, so they are only
 * meaningful after a successful execute. The statement and connection are shared fields released
 * by closeStatements, and a connection given through setConnection is never returned to the pool
 * by this class.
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

public class CENMAN_RP_REPORT_DEFLEC_PLAN_OT_METHOD implements IExecutorMethod {

	/**
	 * Error text collected by closeStatements, openConnections and closeConnections; each of them
	 * resets it to empty before appending.
	 */
	private String strError =  null;
	private String strMethodName =  null;
	/**
	 * Holds argument blocks; prepare accepts exactly one block, itself a Vector of 14 entries.
	 */
	private Vector vArguments =  null;
	/**
	 * After a run, a one-element Vector whose element is a two-element Vector of query name and
	 * ResultSet.
	 */
	private Vector vResultSet =  null;
	
	/**
	 * Once true, openConnections and closeConnections leave the pool alone, so the caller owns the
	 * connection's lifetime.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;


	/**
	 * Only the method name and arguments are kept; user, profile and locale values are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		
	}

	/**
	 * A null connection is ignored. Any pooled connection is freed first, because after
	 * bSetConnection becomes true closeConnections would skip it.
	 */
	public void	setConnection(Connection conn)
	{
		if (conn != null) {
			closeConnections(); // libero los que pueda tener
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

    /**
     * The single 0 matches the setMaxRows(0) in prepare, which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }

	/**
	 * Only the one query name is recognized; it returns element 1 of the single stored block, and
	 * any other name throws code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// BUSCO EL RESULTSET ASOCIADO AL NOMBRE DE LA QUERY
		if (strQueryName.equals("CENMAN_RP_REPORT_DEFLEC_PLAN_OT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else // LANZO UNA EXCEPCION
			throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}
	
	/**
	 * SQLExceptions from preparing are wrapped with code -1, while GcqsQuerySystemException passes
	 * through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
	
		try{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}
	
	/**
	 * The previous statement and any pooled connection are released before the arguments are
	 * replaced, so prepare then takes a fresh pool connection; a close failure surfaces as code -1
	 * before anything is replaced.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		
		try{
			// CIERRO LOS STATEMENTS ANTERIORES, QUE SOLO HABRÁN SIDO PREPARADOS
			closeStatements();
			
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
	}

	public Vector getResults() {
	
		return vResultSet;
	}
	
	/**
	 * ps is nulled even if closing it fails; connections are freed only when the statement closed
	 * cleanly, and otherwise an SQLException carrying the collected text is thrown.
	 */
	public void closeStatements() throws SQLException{
	
		boolean bError = false;

		strError = new String();
		
		try	{
			if (ps != null) ps.close();
		}
		catch(SQLException sqlex) {
			
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			
			bError = true;
		}
		ps = null;
		
		if (!bError) {
			// closeConnections resets strError, so a failure here reports only the pool's message.
			if (closeConnections())
			return; // BIEN TODO
		}
		
		throw new SQLException(strError);
	}
	
	/**
     *	Ensures all parameters for the query are going to be available.
	 *  @throws SQLException if connections are null or does not exists. In addition, if there are any SQLException.
	 */
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		Vector vQueryArgument = null;
		boolean bArrayExpected = false;
		PatternTemplateSQL ptSQL = null;

		// One block is required because this method runs one query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// ABRO LAS CONEXIONES, CON LO QUE SE QUE ESTÁN DISPONIBLES PARA USARSE EN LOS STATEMENTS, LAS QUERYS Y O LAS OTRAS QUERYS QUE SE PUEDA USAR EN LOS MÉTODOS
		if (!openConnections()) throw new SQLException(strError);
		
		// COMO EN UN MÉTODO SOLO HAY SIEMPRE UNA QUERY, PUEDO ACCEDER AL PRIMER VECTOR DE LA RESPECTIVA LISTA DE PARÁMETROS
		vQueryArgument = (Vector)vArguments.get(0);

		// Entry i fills template argument i; entry 3 must be a String[] for the IN list and all
		// others must be Strings.
		if (vQueryArgument.size() != 14)  throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		try {
			// The 14 placeholders pair up as switches: a value of 0 in arguments 2, 4, 8, 10 and
			// 12 disables the filter that follows, and 6 being 0 hides cancelled orders unless
			// argument 7 matches the state. Argument 0 stands in as the end date in DESVIO for
			// unfinished orders, and argument 5 is the cut-off for late unfinished ones.
			ptSQL = new PatternTemplateSQL("SELECT DISTINCT   \t OT.ID_OT AS ID_ELEMENTO , TO_CHAR ( OT.NUM_OT ) AS COD_ELEMENTO ,   \t OT.ID_PADRE_REV ,   \t CONCAT ( CONCAT ( CONCAT ( '[' , TO_CHAR ( OT.NUM_OT ) ) , '] ' ) , OT.DES_TRABAJO ) AS DES_ELEMENTO ,   \t MAX ( NVL ( ( SELECT MAX ( PARTE.AVANCE ) FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE   \t \t WHERE PARTE.ID_OT = OT.ID_OT ) , 0 ) ) AS AVANCE , CENBDT_V_EM_ESTADO_OT.DESCRIPCION AS COD_ESTADO ,   \t OT.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL , OT.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO ,   \t OT.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO , OT.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL ,   \t OT.COD_SERV_EJEC ,   \t CENMAN_PEDIDO.COD_PEDIDO ,   \t CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   \t MAX ( ( SELECT MAX ( PARTE.FEC_EJECUCION ) FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE   \t \t WHERE PARTE.ID_OT = OT.ID_OT ) ) AS FEC_ULTIMO_TRABAJO ,   \tSUBSTR ( OT.TIPO_PRESUP , 1 , 1 ) AS TIPO_PRESUP ,   \t DECODE ( OT.FEC_PREV_FINAL_TS , NULL , TO_DATE ( NULL , 'YYYY-MM-DD' ) ,   \t DECODE ( OT.FEC_REAL_FINAL_TS , NULL , TO_DATE ( ? , 'YYYY-MM-DD' ) , OT.FEC_REAL_FINAL_TS ) ) AS DESVIO   FROM   \t CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_PEDIDO , CENBDT_V_CONTRATA_EMPRESA , CENBDT_V_EM_ESTADO_OT   WHERE   OT.ID_REVISION = ?   AND   OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ( + )   AND   OT.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + )   AND    ( ? = 0 OR    OT.ID_PADRE_REV IN ( ? )    )   AND    ( ? = 0   OR    ( OT.FEC_PREV_FINAL_TS IS NOT NULL    AND    (    ( OT.FEC_REAL_FINAL_TS IS NULL    AND    TO_DATE ( TO_CHAR ( OT.FEC_PREV_FINAL_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) < TO_DATE ( ? , 'YYYY-MM-DD' ) )    OR    ( OT.FEC_REAL_FINAL_TS IS NOT NULL    AND    TO_DATE ( TO_CHAR ( OT.FEC_PREV_FINAL_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) < TO_DATE ( TO_CHAR ( OT.FEC_REAL_FINAL_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) )    ) )    )   AND    ( ( ? = 0 AND OT.COD_ESTADO <> 'CANC' ) OR OT.COD_ESTADO = ? )   AND    ( ? = 0    OR    ( OT.COD_SERV_EJEC = ? )    )   AND    ( ? = 0 OR OT.ID_PEDIDO = ? )   AND    ( ? = 0 OR OT.COD_CONTRATISTA = ? )    AND    CENBDT_V_EM_ESTADO_OT.CODIGO ( + ) = OT.COD_ESTADO   GROUP BY   \t OT.ID_OT , OT.NUM_OT ,   \t OT.ID_PADRE_REV ,   \t CONCAT ( CONCAT ( CONCAT ( '[' , TO_CHAR ( OT.NUM_OT ) ) , '] ' ) , OT.DES_TRABAJO ) ,   \t OT.FEC_PREV_FINAL_TS , OT.FEC_PREV_INICIO_TS ,   \t OT.COD_SERV_EJEC ,   \t CENBDT_V_EM_ESTADO_OT.DESCRIPCION ,   \t CENMAN_PEDIDO.COD_PEDIDO ,   \t CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   \t OT.FEC_REAL_INICIO_TS ,   \t OT.TIPO_PRESUP ,   \t OT.FEC_REAL_FINAL_TS");

		// Set before each cast so the catch can report code 11 for a failed array cast and 12 for
		// a failed scalar cast.
		bArrayExpected = false;
			ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
		bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArgument.get(1), 1);
		bArrayExpected = false;
			ptSQL.setArgument(2, (String)vQueryArgument.get(2), 1);
		bArrayExpected = true;
		// An empty list is refused with code 19 even when argument 2 disables that filter, since
		// the IN clause is always emitted.
		if (((String[])vQueryArgument.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(3, (String[])vQueryArgument.get(3), 1);
		bArrayExpected = false;
			ptSQL.setArgument(4, (String)vQueryArgument.get(4), 1);
		bArrayExpected = false;
			ptSQL.setArgument(5, (String)vQueryArgument.get(5), 0);
		bArrayExpected = false;
			ptSQL.setArgument(6, (String)vQueryArgument.get(6), 1);
		bArrayExpected = false;
			ptSQL.setArgument(7, (String)vQueryArgument.get(7), 0);
		bArrayExpected = false;
			ptSQL.setArgument(8, (String)vQueryArgument.get(8), 1);
		bArrayExpected = false;
			ptSQL.setArgument(9, (String)vQueryArgument.get(9), 0);
		bArrayExpected = false;
			ptSQL.setArgument(10, (String)vQueryArgument.get(10), 1);
		bArrayExpected = false;
			ptSQL.setArgument(11, (String)vQueryArgument.get(11), 1);
		bArrayExpected = false;
			ptSQL.setArgument(12, (String)vQueryArgument.get(12), 1);
		bArrayExpected = false;
			ptSQL.setArgument(13, (String)vQueryArgument.get(13), 1);
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12, ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected"); }
		
		try{
			// No values are bound on ps afterwards, so the text from getCompleteForm must already
			// carry all arguments.
			ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
			
			ps.setMaxRows(0);
		}
		catch (NotEnoughArgumentsException neaex) {
			throw new SQLException(neaex.toString()); // NO DEBE DE LANZAR ESTA EXCEPCION ...
		}
	}

	/**
	 *	Tries to get the connections. If it was not possible then returns false, and the error text is placed on the error variable.
     *  @return if connections have or not made.
	 */
	private boolean openConnections() {
	
	// With a caller-supplied connection nothing is opened; otherwise a pool connection is taken
	// only when none is held, and a failure returns false with the message in strError.
	boolean bOk = true;
	
		strError = new String();
	 
		if (!bSetConnection) {
			try{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_REPORT_DEFLEC_PLAN_OT_METHOD");
			}
			catch(Exception excp){ strError = strError + "Msg=" + excp.getMessage() + "\r\n";; bOk = false; }
		}
		
		return bOk;
	}

	/**
	 *	Ensures that all connections are freed. If any exception is thrown, returns false.
	 *  @return if connections have or not been freed.
	 */
	private boolean closeConnections() {

	// The field is cleared even if freeing fails, so the next openConnections asks the pool for a
	// new connection.
	boolean bOk = true;

		strError = new String();
		
		if (!bSetConnection) {
			try{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_REPORT_DEFLEC_PLAN_OT_METHOD", conndbcenman);
			}
			catch(Exception excp){ strError = strError + "Msg=" + excp.getMessage() + "\r\n";; bOk = false; }
			conndbcenman = null;
		}
		
		return bOk;
	}

	/**
	 *	Executes the query of the method. Returns true if it has been executed successfully.
	 *  @return if the query has been executed.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

	// vResultSet is replaced only on success; SQL errors map to code -1 and any other exception to
	// -2.
	Vector vResultSetAux = null;
	Vector vResultSetQuery = null;

		vResultSetAux = new Vector(1);

		
		
		try{
		vResultSetQuery = new Vector(2);
		
			vResultSetQuery.add(0, "CENMAN_RP_REPORT_DEFLEC_PLAN_OT_QUERY");
			// In JDBC closing ps also closes this ResultSet, so callers must read it before
			// closeStatements or the next execute.
			vResultSetQuery.add(1, ps.executeQuery());


			vResultSetAux.add(0, vResultSetQuery);


		    vResultSet = vResultSetAux;
		    return true;
		}
		catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1, sqlex.toString()); }
		catch (Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString()); }
	}
}
