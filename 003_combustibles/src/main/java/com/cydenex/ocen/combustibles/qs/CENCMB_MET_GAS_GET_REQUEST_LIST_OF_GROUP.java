package com.cydenex.ocen.combustibles.qs;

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

//{properties lines ststars with //$
//prefixClass     =CENCMB       
//$}
public class CENCMB_MET_GAS_GET_REQUEST_LIST_OF_GROUP implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement preparedStatement = null;
	
    // Unique Pool instance
    private Pool refPool = Pool.getInstance();

	// Connections
	private Connection conndbcencom = null;

	/**
	 * Method: init
	 * Description: Initializes required method data
	 * Arguments:
	 *		strMethod: method name
	 * 		vArgumentValues: arguments of the method
	 *		lUserId: user identifier
	 *		strUserName: user name 
	 *		lProfileId: profile identifier
	 *		strLanguage: language identifier
	 *		strCountry: country identifier 
	 * Returns: void
	 */
	//$     @inparam  = strMethod "String" "Method name"
	//$     @inparam  = vArgumentValues "Vector" "Argument values of the method"
	//$     @inparam  = lUserId "long" "User identifier"
	//$     @inparam  = strUserName "String" "User name"
	//$     @inparam  = lProfileId "long" "Profile identifier"
	//$     @inparam  = strLanguage "String" "Language identifier"
	//$     @inparam  = strCountry "String" "Country identifier"
	//$     @returndetail = "void" "User Interface"
	//$ $
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					 String strUserName, long lProfileId, String strLanguage,
					 String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Method: setConnection
	 * Description: Sets an external connection to be used instead of a pooled one
	 * Arguments:
	 *		conn: connection to use
	 * Returns: void 
	 */
	//$     @inparam  = conn "Connection" "Connection to use"
	//$     @returndetail = "void" "User Interface"
	//$ $
	public void setConnection(Connection conn) {

		// A null connection is ignored. Any pooled connection is returned first, while
		// bSetConnection is still false. From then on, open and close never touch the pool, so
		// this class never frees the supplied connection.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Method: getMaxNumberOfRecords
	 * Description: Retrieves the maximum number of records returned in each query in a method
	 * Arguments: None
	 * Returns: 
	 *		vMaxNumberOfRecords: vector of maximum number of records returned
	 */
	//$     @returndetail = "vMaxNumberOfRecords" "Vector" "Vector of maximum number of records returned"
	//$ $
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry for the single query; 0 means no limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Method: getResultSet
	 * Description: Retrieves a ResultSet from the execution 
	 * Arguments:
	 *		strQueryName: queryname of the method
	 * Returns: 
	 *		rsResultSet: ResultSet obtained from the method execution
	 */
	//$     @inparam  = strQueryName "String" "Query name"
	//$     @returndetail = "rsResultSet" "ResultSet" "ResultSet form the query execution"
	//$ $
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		ResultSet rsResultSet = null;
		
		// Only this name is known; any other gives code 13. Element 0 of the results is the [name,
		// ResultSet] pair, so execute must have succeeded first.
		if (strQueryName.equals("CENCMB_GET_REQ_LIST_BY_AGRUP"))
			rsResultSet = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);

		return rsResultSet;
	}
	
	/**
	 * Method: execute
	 * Description: Executes query of a previous initialized method
	 * Arguments: None
	 * Returns: boolean
	 */
	//$     @returndetail = "bEjecutado" "boolean" "Method successfully executed"
	//$ $
	public boolean execute() throws GcqsQuerySystemException {
		
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Method: execute
	 * Description: Executes query of a previous initialized method
	 * Arguments: 
	 * 		nBrowseMode - Browse mode
	 * Returns: boolean
	 */
	//$     @inparam  = nBrowseMode "int" "Browse mode"
	//$     @returndetail = "bEjecutado" "boolean" "Method successfully executed"
	//$ $
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Method: execute
	 * Description: Executes query specified method and arguments by parameter
	 * Arguments:
	 *		strMethod: method name
	 * 		vArgumentsParam: arguments of the method
	 * Returns: boolean
	 */
	//$     @inparam  = strMethod "String" "Method name"
	//$     @inparam  = vArgumentsParam "Vector" "Arguments of the method"
	//$     @returndetail = "bEjecutado" "boolean" "Method successfully executed"
	//$ $
	public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException {
		
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Method: execute
	 * Description: Executes query specified method and arguments by parameter
	 * Arguments:
	 *		strMethod: method name
	 * 		vArgumentsParam: arguments of the method
	 * 		nBrowseMode - Browse mode
	 * Returns: boolean
	 */
	//$     @inparam  = strMethod "String" "Method name"
	//$     @inparam  = vArgumentsParam "Vector" "Arguments of the method"
	//$     @inparam  = nBrowseMode "int" "Browse mode"
	//$     @returndetail = "bEjecutado" "boolean" "Method successfully executed"
	//$ $
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {

		try {
			// Closes the old statement and returns a pooled connection, so prepare takes a new one
			// from the pool.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method: getResults
	 * Description: Returns the result of method execution
	 * Arguments: None
	 * Returns: 
	 *		resultSet: result of method execution
	 */	
	//$     @returndetail = "vResultSet" "Vector" "Vector of all ResultSets in a method execution"
	//$ $
	public Vector getResults() {

		return vResultSet;
	}	

	/**
	 * Method: closeStatements
	 * Description: Close all statements and connections required
	 * 		to execute a method in the component.
	 * Arguments: None
	 * Returns: void 
	 */	
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex) {
        	strError += "Msg=" + sqlex.getMessage() + ", " +
                        "Error code=" + sqlex.getErrorCode() + ", " +
                        "State=" + sqlex.getSQLState() + "\r\n";    
        	bError = true;
   		}
		// The reference is cleared even when close fails, so a second call does not try to close
		// the same statement again.
		preparedStatement=null;

		// Close all connections
		if (bError || (!closeConnections()))
			throw new SQLException(strError);
	}

	/**
	 * Method: prepare [private]
	 * Description: Prepares the method in a correct status for execution
	 * 		Creates all statements and connections
	 * 		(if were not provided)
	 * Arguments:
	 * 		nBrowseMode - Browse mode
	 * Returns: void 
	 */          
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// The class runs one query, so exactly one argument block is accepted; otherwise code 6 is
		// thrown.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open required connections.
		if (!openConnections())
			throw new SQLException(strError);

		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold exactly 11 values, in the order the setArgument calls read them;
		// otherwise code 1 is thrown.
		if (vQueryArgument.size() != 11)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
		boolean bArrayExpected = false;
		try {

// The 11 values feed 19 placeholders; a null string, 0 for value 4, '1' for value 7 or -2 for
// value 9 turns its filter off. The date range applies only when value 2 or value 3 is non-null;
// both are read as 'YYYY-MM-DD' and the range is inclusive. FEC_RECALCULO is 1900-01-01 when no
// version row matches COD_VERSION; otherwise it is the date from the row with the highest
// N_PETIC_COMB_VERSION, or 1900-01-01 if that date is null.
PatternTemplateSQL patternSQL = new PatternTemplateSQL(
						"SELECT "
						+ "  (SELECT COUNT (E.N_ENTREGAS) FROM CENCMB_ENTREGAS E "
						+ "  WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = E.N_PETICIONES_COMB) NUM_ENTREGAS, "
						+ "  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB , "
						+ "  CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , "
						+ "  CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , "
						+ "  CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP AS N_UNIDAD_SUMIN_AGRUP , "
						+ "  CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION AS COD_AGRUPACION , "
						+ "  CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION AS DESCRIPCION, "
						+ "  CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE , "
						+ "  CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE AS N_COMBUSTIBLE , "
						+ "  CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , "
						+ "  CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , "
						+ "  CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO , "
						+ "  CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , "
						+ "  CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , "
						+ "  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , "
						+ "  CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , "
						+ "  CENCMB_PETICIONES_COMB.COD_TERM_EN , "
						+ "  CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , "
						+ "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , "
						+ "  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , "
						+ "  CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO , "
						+ "  CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS, "
						+ "  CENCMB_PETICIONES_COMB.COD_VERSION, "
						+ "  CENCMB_PETICIONES_COMB.COD_REGUL "
						+ "  ,decode((select count(*) from cencmb_petic_comb_version "
						+ "  \t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb "
						+ "  \t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version) "
						+ "  \t , 0 "
						+ "  \t , to_date('1900-01-01', 'YYYY-MM-DD') "
						+ "  \t , nvl((select cencmb_petic_comb_version.fec_recalculo "
						+ "  \t\tfrom cencmb_petic_comb_version "
						+ "  \t\twhere cencmb_petic_comb_version.n_petic_comb_version = (select max(n_petic_comb_version) from cencmb_petic_comb_version "
						+ "  \t\t\t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb "
						+ "  \t\t \t \t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)), to_date('1900-01-01', 'YYYY-MM-DD')) ) "
						+ "  as fec_recalculo, "
						+ "  cencmb_peticiones_comb.num_ajustes "
						+ "  FROM CENCMB_PETICIONES_COMB , "
						+ "  CENCMB_UNIDAD_SUMIN_AGRUP , "
						+ "  CENCMB_CONT_SOLICITUDES "
						+ "  WHERE CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ? "
						+ "  AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP = CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP "
						+ "  AND (? IS NULL OR CENCMB_PETICIONES_COMB.COD_ESTADO = ? ) "
						+ "  AND ( ( ? IS NULL AND ? IS NULL ) OR CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "
						+ "  AND (? = 0 OR CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = ? ) "
						+ "  AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES "
						+ "  AND (? IS NULL OR CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? ) "
						+ "  AND (? IS NULL OR CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE = ? ) "
						+ "  AND (? = '1' OR CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) "
						+	"  AND (? = -2 OR CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE = ? ) "
						+	"  AND (? IS NULL OR CENCMB_PETICIONES_COMB.COD_PETICION = ? )");

					// Each value goes to the placeholders in SQL order. Values 1, 2, 3, 4, 5, 6, 9
					// and 10 are bound twice because the SQL reads each of them twice, for example
					// once in "? IS NULL" and once in the comparison.
					bArrayExpected = false;
					patternSQL.setArgument(0, (String) vQueryArgument.get(0), 0);
					bArrayExpected = false;
					patternSQL.setArgument(1, (String) vQueryArgument.get(1), 0);
					bArrayExpected = false;
					patternSQL.setArgument(2, (String) vQueryArgument.get(1), 0);
					bArrayExpected = false;
					patternSQL.setArgument(3, (String) vQueryArgument.get(2), 0);
					bArrayExpected = false;
					patternSQL.setArgument(4, (String) vQueryArgument.get(3), 0);
					bArrayExpected = false;
					patternSQL.setArgument(5, (String) vQueryArgument.get(2), 0);
					bArrayExpected = false;
					patternSQL.setArgument(6, (String) vQueryArgument.get(3), 0);
					bArrayExpected = false;
					// Placeholders 7 and 8 are the only ones passed 1 as the last argument; both
					// come from value 4.
					patternSQL.setArgument(7, (String) vQueryArgument.get(4), 1);
					bArrayExpected = false;
					patternSQL.setArgument(8, (String) vQueryArgument.get(4), 1);
					bArrayExpected = false;
					patternSQL.setArgument(9, (String) vQueryArgument.get(5), 0);
					bArrayExpected = false;
					patternSQL.setArgument(10, (String) vQueryArgument.get(5), 0);
					bArrayExpected = false;
					patternSQL.setArgument(11, (String) vQueryArgument.get(6), 0);
					bArrayExpected = false;
					patternSQL.setArgument(12, (String) vQueryArgument.get(6), 0);
					bArrayExpected = false;
					patternSQL.setArgument(13, (String) vQueryArgument.get(7), 0);
					// The flag is set before each cast so that a ClassCastException reports code
					// 11 for the array slot and code 12 for any other slot.
					bArrayExpected = true;
					// An empty subtype array is rejected with code 19 before any binding, even
					// when value 7 is '1'.
					if (((String[]) vQueryArgument.get(8)).length == 0)
						throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
					patternSQL.setArgumentArray(14, (String[]) vQueryArgument.get(8), 0);
					bArrayExpected = false;
					patternSQL.setArgument(15, (String) vQueryArgument.get(9), 0);
					bArrayExpected = false;
					patternSQL.setArgument(16, (String) vQueryArgument.get(9), 0);
					bArrayExpected = false;
					patternSQL.setArgument(17, (String) vQueryArgument.get(10), 0);
					bArrayExpected = false;
					patternSQL.setArgument(18, (String) vQueryArgument.get(10), 0);
					try {
						if (preparedStatement != null)
							preparedStatement.close();
						preparedStatement = null;
						preparedStatement = conndbcencom.prepareStatement(patternSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
						// Zero means no row limit, matching the 0 reported by
						// getMaxNumberOfRecords.
						preparedStatement.setMaxRows(0);
					}
					catch (NotEnoughArgumentsException neaex) {
						throw new SQLException(neaex.toString());
					}
				}
				catch (ClassCastException ex) {
					throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
				}
			}
		
			
	/**
	 * Method: openConnections [private]
	 * Description: Crates connections for statements
	 * Arguments: None
	 * Returns: bOk [boolean] value
	 */
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// A connection from setConnection is never replaced here.
		if (!bSetConnection) {
    			// Routine connections
			try {
				// An open connection is reused; a new one is taken from the pool only when none is
				// held.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_REQUEST_LIST_OF_GROUP");
			}
			catch (Exception excp) {
        			strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 * Method: closeConnections [private]
	 * Description: Closes connections of statements
	 * Arguments: None
	 * Returns: bOk [boolean] value
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		// Routine connections
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_REQUEST_LIST_OF_GROUP", conndbcencom);
			}
			catch (Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even when freeing fails, so the next open takes a new
			// connection.
			conndbcencom = null;
		}		
		
		return (bOk);
	}

	/**
	 * Method: executeQuerys [private]
	 * Description: Executes querys
	 * Arguments: None
	 * Returns: bOk [boolean] value
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Result layout is one entry per query, each a two-element vector of query name and
			// ResultSet.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REQ_LIST_BY_AGRUP");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query returns, so a failed execute leaves the
			// earlier results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
