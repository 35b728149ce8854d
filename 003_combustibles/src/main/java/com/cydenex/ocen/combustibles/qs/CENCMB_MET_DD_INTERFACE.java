package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Class that executes the following queries: <br>
 * <ol>
 * <li> Get the total purchases, consumptions and stores for a fuel type in a period. </li>
 * <li> Get the store for a fuel type and subtype in a period. </li>
 * <li> Get the consume of a fuel type and subtype in a period. </li>
 * <li> Get the Sie Cc Movements for a ratios consume </li>
 * </ol>
 *
 */
public class CENCMB_MET_DD_INTERFACE implements IExecutorMethod {

	/** List of errors */
	private String strError = null;

	/** Name of the query. */
	private String strMethodName = null;

	/** Arguments of sql sentence */
	private Vector vArguments = null;

	/** Query result. */
	private Vector vResultSet = null;

	/** Set connection (Hydrid methods) */
	private boolean bSetConnection = false;

	/** Sentence associated at: Get the total data interface. */
	private PreparedStatement purchasesStatement = null;

	/** Sentence associated at: Get the total data interface. */
	private PreparedStatement existencesStatement = null;

	/** Sentence associated Get the total data interface. */
	private PreparedStatement consumptionsStatement = null;

	/** Sentence associated at: Get the total data interface. */
	private PreparedStatement tollsStatement = null;

	/** Pool connection reference */
	private Pool refPool = Pool.getInstance();

	/** Connection associates with the current schema */
	private Connection conndbcencom = null;



	/**
	 * Initializa Arguments
	 *
	 *
	 * @param	strMethod		Method name.
	 * @param	vArgumentValues	Arguments Values.
	 * @param	lUserId			User id.
	 * @param	strUserName		User name.
	 * @param	lProfileId		Profile id.
	 * @param	strLanguage		Language of the error descriptor.
	 * @param	strCountry		Country of the error descriptor.
	 */
	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry) {

			// User arguments.
		strMethodName = strMethod;
		// Only the method name and the arguments are kept; user, profile, language and country are
		// not used. The arguments must be a Vector of four Vectors of Strings sized 2, 2, 2 and 1.
		vArguments = vArgumentValues;

	} // End method init



	/**
	 * Set a connection (Hydrid methods) to the schema to which the DD belongs
	 * The connection not will be managed by this object.
	 */
	public void setConnection(Connection conn) {

		// A null connection is ignored and the current one is kept.
		if (conn != null) {

				// Close the previous connections.
			closeConnections();

			// While bSetConnection is true, openConnections and closeConnections return at once,
			// so the caller keeps ownership of this connection. The flag is never cleared, so
			// later calls never return to the pool. closeConnections runs before the flag is set
			// so that a pooled connection held until now is freed.
			this.conndbcencom = conn;
			this.bSetConnection = true;

		} // end if

	} // End method setConnection



	/**
	 * This method returns a vector of records' maximun number for
	 * all the statements. This method is used for defining the
	 *
	 * max number of records will be returned in each statement.
	 * If the user doesn't use this method, the max number of rows is set to 0
	 * (infinite)
	 *
	 */
	public Vector getMaxNumberOfRecords() {

			// Array cteado, el tamaño inicial es el número de sentencias
			// de las cuales se quiere obtener su máximo número de registros.
		Vector vMaxNumberOfRecords = new Vector(4);

		// There is one entry per statement, in the same order as the result positions. 0 means no
		// limit, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));

		return vMaxNumberOfRecords;

	} // end getMaxNumberOfRecords



	/**
	 * Return a resultset
	 *
	 * @param	strQueryName	Query Name
	 * @return	ResultSet		Resultset associated to the query name
	 * @throws	NameNotFoundException	The query name wasn't found.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {

		if (strQueryName.equals("CENCMB_QRY_DD_PURCHASES")) {

			// Each entry of vResultSet is a pair {query name, ResultSet} at the fixed positions 0
			// to 3 filled by executeQuerys. vResultSet stays null until an execute succeeds, so a
			// call before that throws NullPointerException.
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);

		}
		else if (strQueryName.equals("CENCMB_QRY_DD_EXISTENCES")) {

			return (ResultSet)((Vector) vResultSet.get(1)).get(1);

		}
		else if (strQueryName.equals("CENCMB_QRY_DD_CONSUMPTIONS")) {

			return (ResultSet)((Vector) vResultSet.get(2)).get(1);

		}
		else if (strQueryName.equals("CENCMB_QRY_DD_TOLLS")) {

			return (ResultSet)((Vector) vResultSet.get(3)).get(1);

		}
		else {

			// Names are compared case-sensitively, and any name other than the four above raises
			// code 13.
			throw new NameNotFoundException(13,strQueryName);
		}

	} // end getResultSet



	/**
	 * Executes the query and return true if this executed success. By default
	 * the resultsets are forward only.
	 *
	 * @return	boolean 	true if success the execution is successful
	 *
	 * @throws	GcqsQuerySystemException	Error at the execute
	 */
	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);

	} // End method execute



	/**
	 * Executes the query and return true if this executed success.
	 *
	 * @return	boolean 	true if success the execution is successful
	 *
	 * @throws	GcqsQuerySystemException	Error at the execute
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		// This overload keeps the arguments given to init. SQL errors are wrapped with code -1,
		// while query system errors pass through unchanged.
		try {

				// Prepare the statement query.
			prepare(nBrowseMode);

				// Execute the query.
			return executeQuerys();

		} // end try
		catch(GcqsQuerySystemException ex) {

			throw ex;

		} // end catch
		catch(SQLException ex) {

			throw new GcqsQuerySystemException(-1,ex.toString());
		}

	} // End method execute



	/**
	 * Executes the query and return true if this executed success. By default
	 * the resultsets are forward only.
	 *
	 * @return	boolean 	true if success the execution is successful
	 *
	 * @throws	GcqsQuerySystemException	Error at the execute
	 */
	public boolean execute(String strMethod, Vector vArguments) throws GcqsQuerySystemException {

		return execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY);

	} // End method execute



	/**
	 * Executes the query and return true if this executed success.
	 *
	 * @return	boolean 	true if success the execution is successful
	 *
	 * @throws	GcqsQuerySystemException	Error at the execute
	 */
	public boolean execute(String strMethod, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {

		// closeStatements also frees a pooled connection, which prepare then takes again from the
		// pool. The previous result sets are closed together with their statements.
		try {

				// Close the statements.
			closeStatements();

				// User arguments.
			strMethodName = strMethod;
			this.vArguments = vArguments;

				// Prepare the statements queries.
			prepare(nBrowseMode);

				// Execute the queries.
			return executeQuerys();

		} // end try
		catch(GcqsQuerySystemException ex) {

			throw ex;

		} // end catch
		catch(SQLException ex) {

			throw new GcqsQuerySystemException(-1,ex.toString());			
		}

	} // End method execute



	/**
	 * Returns the results' vector
	 *
	 * @return 		Vector		Results' Vector
	 */
	public Vector getResults() {

		// This returns the held Vector itself, and its ResultSets close when the statements close.
		return this.vResultSet;

	} // End method getResults



	/**
	 * Closes the open statements.
	 *
	 */
	public void closeStatements() throws SQLException {

			// Initializated the general exceptions control.
		strError = new String();
		boolean bError = false;

		try {

			if (this.purchasesStatement != null) {

				// Each statement is closed in its own try so that a failure on one still lets the
				// rest be closed. The field is nulled even when close fails. Closing a statement
				// also closes its ResultSet, so results taken from getResults are unusable
				// afterwards.
				this.purchasesStatement.close();

			} //end if

		} // end try
		catch(SQLException sqlex) {

			strError =	strError +	("Msg=" + sqlex.getMessage() + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState()) + "\r\n";
			bError = true;

		} // end catch

		this.purchasesStatement = null;

		try {

			if (this.existencesStatement != null) {

				this.existencesStatement.close();

			} //end if

		} // end try
		catch(SQLException sqlex) {

			strError =	strError +	("Msg=" + sqlex.getMessage() + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState()) + "\r\n";
			bError = true;

		} // end catch

		this.existencesStatement = null;

		try {

			if (this.consumptionsStatement != null) {

				this.consumptionsStatement.close();

			} //end if

		} // end try
		catch(SQLException sqlex) {

			strError =	strError +	("Msg=" + sqlex.getMessage() + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState()) + "\r\n";
			bError = true;

		} // end catch

		this.consumptionsStatement = null;

		try {

			if (this.tollsStatement != null) {

				this.tollsStatement.close();

			} //end if

		} // end try
		catch(SQLException sqlex) {

			strError =	strError +	("Msg=" + sqlex.getMessage() + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState()) + "\r\n";
			bError = true;

		} // end catch

		this.tollsStatement = null;

			// Release connections.
		if (bError || closeConnections() == false) {

			throw new SQLException(strError);

		} // end if

	} // End method closeStatements



	/**
	 * This private method prepares the query.
	 *
	 * @param	nBrowseMode		Query's browse mode. (Only Forward, Scroll)
	 * @throws	SQLException					Error at the prepare step
	 * @throws	GcqsQuerySystemException		Invalid number of arguments
	 *
	 */
	private void prepare(int nBrowseMode) throws	SQLException,
													GcqsQuerySystemException {

		// There is one argument block per statement, in the order purchases, existences,
		// consumptions, tolls. The check runs before a connection is taken.
		if (this.vArguments.size() != 4) {

			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		} // end if

			// Obtain a connection.
		if (openConnections() == false) {

			throw new SQLException(strError);

		} // end if

			// Statement : Get the total data interface.
		this.purchasesStatement = conndbcencom.prepareStatement(
							"SELECT CD.COD_CENTRAL,  " +
							"   0 COD_GRUPO,  " +
							" CD.N_TIPO_COMBUSTIBLE,  " +
							" CD.N_SUBTIPO_COMBUSTIBLE,  " +
							" NA.COD_UNIDAD_ENT COD_UNIDAD,  " +
							" SUM(CE.COMPRAS_PERIODO_EXIST) UNIDADES_FISICAS,  " +
							" SUM(CE.COSTE_PERIODO) UNIDADES_ECONOMICAS," +
							" SUM(CE.COMPRAS_PERIODO_EXIST * (DECODE(CR.VALOR, NULL, CD.VALOR_PARAM_ENERG, CR.VALOR)) * CD.FACTOR_CONVERSION) UNIDADES_ENERGETICAS " +
							" FROM CENCMB_VALOR_COMPRA_EXIST CE, " +
							" CENCMB_CALIDAD_RATIOS CR, " +
							" (SELECT DISTINCT DES.N_TIPO_COMBUSTIBLE, " +
							" 	DES.N_SUBTIPO_COMBUSTIBLE, " +
							"	DES.COD_CENTRAL, " +
							"	DES.COD_PARAM_ENERG, " +
							"	DES.VALOR_PARAM_ENERG, " +
							"	DES.FACTOR_CONVERSION " +
							" FROM CENCMB_CONFIG_DESPACHO DES, " +
							" 	CENCMB_RATIOS_CONSUMO RAC " +
							"  WHERE RAC.N_RATIOS_CONSUMO = ? AND " +
							"	RAC.COD_CENTRAL = DES.COD_CENTRAL) CD, " +
							" CENCMB_DATOS_NIVEL_AGR NA " +
							" WHERE " +
							" CE.N_RATIOS_CONSUMO = ? AND " +
							" CE.N_VALOR_COMPRA_EXIST = CR.N_VALOR_COMPRA_EXIST(+) AND " +
							" CD.N_TIPO_COMBUSTIBLE = CE.COD_TIPO_COMBUSTIBLE AND " +
							" CD.N_SUBTIPO_COMBUSTIBLE = CE.COD_SUBTIPO_COMBUSTIBLE AND " +
							" (CR.COD_PARAMETRO = CD.COD_PARAM_ENERG OR CR.COD_PARAMETRO IS NULL) AND " +
							" CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND " +
							" (CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND "+
							" CE.COD_SUBTIPO_COMBUSTIBLE <> ? " +
							"  GROUP BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, NA.COD_UNIDAD_ENT " +
							"  UNION ALL " +
							"  SELECT CD.COD_CENTRAL,  " +
							"   0 COD_GRUPO,  " +
							"   CD.N_TIPO_COMBUSTIBLE, " +
							"   CD.N_SUBTIPO_COMBUSTIBLE, " +
							"   NA.COD_UNIDAD_ENT COD_UNIDAD, " +
							"   SUM(CE.COMPRAS_PERIODO_EXIST) UNIDADES_FISICAS, " +
							"   SUM(CE.COSTE_PERIODO) UNIDADES_ECONOMICAS," +
							"  SUM(CE.COMPRAS_PERIODO_EXIST * CD.VALOR_PARAM_ENERG * CD.FACTOR_CONVERSION) UNIDADES_ENERGETICAS " +
							"  FROM CENCMB_VALOR_COMPRA_EXIST CE, " +
							"  CENCMB_DATOS_NIVEL_AGR NA, " +
							"   (SELECT DISTINCT DES.N_TIPO_COMBUSTIBLE, " +
							"    DES.N_SUBTIPO_COMBUSTIBLE, " +
							"    DES.COD_CENTRAL, " +
							"    DES.COD_PARAM_ENERG, " +
							"    DES.VALOR_PARAM_ENERG, " +
							"    DES.FACTOR_CONVERSION " +
							"   FROM CENCMB_CONFIG_DESPACHO DES, " +
							"    CENCMB_RATIOS_CONSUMO RAC " +
							"   WHERE RAC.N_RATIOS_CONSUMO = ? AND " +
							"    RAC.COD_CENTRAL = DES.COD_CENTRAL) CD " +
							"  WHERE " +
							"   CE.N_RATIOS_CONSUMO = ? AND " +
							"   CD.N_TIPO_COMBUSTIBLE = CE.COD_TIPO_COMBUSTIBLE AND " +
							"   CD.N_SUBTIPO_COMBUSTIBLE = CE.COD_SUBTIPO_COMBUSTIBLE AND " +
							"   CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND " +
							"   (CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND " +
							"   CE.COD_SUBTIPO_COMBUSTIBLE = ? " +
							"  GROUP BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, NA.COD_UNIDAD_ENT " +
							"  ORDER BY COD_CENTRAL, " +
							"      N_TIPO_COMBUSTIBLE, " +
							"      N_SUBTIPO_COMBUSTIBLE, " +
							"	   COD_UNIDAD ",
							nBrowseMode,
							ResultSet.CONCUR_READ_ONLY);

		// The purchases energy is quantity times energy value times FACTOR_CONVERSION. The value
		// is the quality ratio VALOR when one joined and VALOR_PARAM_ENERG otherwise. For example,
		// 100 purchased with value 10 and factor 0.5 gives 500. 0 means no row limit in JDBC.
		this.purchasesStatement.setMaxRows(0);

		// Statement : Get the total data interface.
	this.existencesStatement = conndbcencom.prepareStatement(
						"SELECT CD.COD_CENTRAL,  " +
						"  0 COD_GRUPO,  " +
						"  CD.N_TIPO_COMBUSTIBLE,  " +
						"   CD.N_SUBTIPO_COMBUSTIBLE,  " +
						"   NA.COD_UNIDAD_ENT COD_UNIDAD,  " +
						"   SUM(CE.CANT_EXISTENCIAS) UNIDADES_FISICAS,  " +
						"   SUM(CE.CANT_EXISTENCIAS * CE.VALOR_UNIT_EXISTENCIAS) UNIDADES_ECONOMICAS," +
						"  SUM(CE.CANT_EXISTENCIAS * (DECODE(CR.VALOR, NULL, CD.VALOR_PARAM_ENERG, CR.VALOR)) * CD.FACTOR_CONVERSION) UNIDADES_ENERGETICAS " +
						" FROM CENCMB_VALOR_CONS_EXIST CE,  " +
						"   CENCMB_CALIDAD_RATIOS CR,  " +
						"    (SELECT DISTINCT DES.N_TIPO_COMBUSTIBLE,  " +
						"    		 DES.N_SUBTIPO_COMBUSTIBLE,  " +
						"				 DES.COD_CENTRAL,  " +
						"				 DES.COD_PARAM_ENERG,  " +
						"				 DES.VALOR_PARAM_ENERG,  " +
						"				 DES.FACTOR_CONVERSION  " +
						"		FROM CENCMB_CONFIG_DESPACHO DES,  " +
						"			 CENCMB_RATIOS_CONSUMO RAC  " +
						"	 		WHERE RAC.N_RATIOS_CONSUMO = ? AND  " +
						"	 		 	 RAC.COD_CENTRAL = DES.COD_CENTRAL) CD,  " +
						"   CENCMB_RATIOS_CONSUMO RC,  " +
						"    CENCMB_DATOS_NIVEL_AGR NA " +
						" WHERE RC.N_RATIOS_CONSUMO = ? AND " +
						" CE.N_RATIOS_CONSUMO = RC.N_RATIOS_CONSUMO AND  " +
						"  CE.N_VALOR_CONS_EXIST = CR.N_VALOR_CONS_EXIST(+) AND " +
						" 	 CR.DIFERENCIADOR(+) = ? AND " +
						" CD.N_TIPO_COMBUSTIBLE = CE.COD_TIPO_COMBUSTIBLE AND  " +
						"  CD.N_SUBTIPO_COMBUSTIBLE = CE.COD_SUBTIPO_COMBUSTIBLE AND " +
						" RC.COD_CENTRAL = CD.COD_CENTRAL AND " +
						"  (CR.COD_PARAMETRO = CD.COD_PARAM_ENERG OR CR.COD_PARAMETRO IS NULL) AND " +
						"  CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND  " +
						"  (CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL) " +
						" GROUP BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, NA.COD_UNIDAD_ENT " +
						" ORDER BY CD.COD_CENTRAL, " +
						"      CD.N_TIPO_COMBUSTIBLE, " +
						"      CD.N_SUBTIPO_COMBUSTIBLE, " +
						"	   NA.COD_UNIDAD_ENT ",
						nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

	// The existences economic units are quantity times unit value, so 20 at 3 gives 60; energy is
	// computed as for purchases. COD_GRUPO is the constant 0 in purchases and existences, so their
	// rows share the column layout of the consumptions query, which reports the real group.
	this.existencesStatement.setMaxRows(0);

		// Statement : Get the total data interface.
	this.consumptionsStatement = conndbcencom.prepareStatement(
						"SELECT CD.COD_CENTRAL,   " +
						"	 RCG.COD_GRUPO, " +
						"	 CD.N_TIPO_COMBUSTIBLE, " +
						"	 CD.N_SUBTIPO_COMBUSTIBLE,  " +
						"	 NA.COD_UNIDAD_CON COD_UNIDAD,  " +
						"	 SUM(DRC.CANTIDAD_TOTAL_CONSUMO) UNIDADES_FISICAS,  " +
						"	SUM(DRC.COSTE_TOTAL_CONSUMO) UNIDADES_ECONOMICAS, " +
						"   SUM(DECODE(CD.N_SUBTIPO_COMBUSTIBLE, ? , DRC.ENERGIA_CONSUMO_PCS, DRC.ENERGIA_CONSUMO_PCI) * CD.FACTOR_CONVERSION) UNIDADES_ENERGETICAS" +
						" FROM CENCMB_CONFIG_DESPACHO CD, " +
						"	CENCMB_RATIOS_CONSUMO RC, " +
						"	CENCMB_RATIOS_CONSUMO_GRUPO RCG, " +
						"	CENCMB_DET_RATIOS_CONSUMO DRC, " +
						"	CENCMB_DATOS_NIVEL_AGR NA " +
						" WHERE " +
						" RC.N_RATIOS_CONSUMO = ? AND" +
						" RCG.N_RATIOS_CONSUMO = RC.N_RATIOS_CONSUMO AND " +
						"	RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO AND " +
						" CD.N_TIPO_COMBUSTIBLE = DRC.COD_TIPO_COMBUSTIBLE AND  " +
						"	CD.N_SUBTIPO_COMBUSTIBLE = DRC.COD_SUBTIPO_COMBUSTIBLE  AND  " +
						"	CD.COD_CENTRAL = RC.COD_CENTRAL AND  " +
						"	CD.COD_GRUPO = RCG.COD_GRUPO AND   " +
						"	CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND  " +
						"	(CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL) " +
						" GROUP BY CD.COD_CENTRAL, RCG.COD_GRUPO,CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, NA.COD_UNIDAD_CON " +
						" ORDER BY CD.COD_CENTRAL, " +
						"		RCG.COD_GRUPO, " +
						"       CD.N_TIPO_COMBUSTIBLE, " +
						"		CD.N_SUBTIPO_COMBUSTIBLE, " +
						"		NA.COD_UNIDAD_CON ",
						nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

	this.consumptionsStatement.setMaxRows(0);

		// Statement : Get the total Sie Cc Movements
	this.tollsStatement = conndbcencom.prepareStatement(
		"SELECT * FROM CENCMB_RATIOS_SIE_CC_APUNTES " +
		"WHERE N_RATIOS_CONSUMO = ? AND " +
		"COD_GRUPO IS NOT NULL ",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

	this.tollsStatement.setMaxRows(0);

	} // End method prepare



	/**
	 * This method obtains a database connection.
	 *
	 * @return 	true if the connection has success.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

			// Check if the connection was set.
		if (bSetConnection == true) {
			return bOk;
		}

			// Get the database connection.
		try {
			// A connection already held is reused; only a missing one is taken from the pool named
			// "dbcencom". A pool failure is not thrown: it yields false, with its message in
			// strError.
			if (conndbcencom == null) {
				conndbcencom =	refPool.getConnection(	"dbcencom",
														"CENCMB_MET_DD_INTERFACE"); }
		}
		catch(Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		return bOk;

	} // End method openConnections



	/**
	 * This method release the database connection.
	 *
	 * @return 	true if the connection has success.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

			// Check if the connection was set.
		if (bSetConnection == true) {
			return bOk;
		}

			// Release the database connection.
		try {

			// The reference is dropped afterwards even if freeing fails, so the next
			// openConnections asks the pool for a new one.
			if (conndbcencom != null) {
				refPool.freeConnection(	"dbcencom",
										"CENCMB_MET_DD_INTERFACE",
										conndbcencom); }
		}
		catch(Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

			// Nulifica la referencia con la conexión.
		conndbcencom = null;

		return bOk;

	} // End method closeConnections



	/**
	 * This private method execute a series of queries relating an Set
	 * of Method Code, each query represents a group of arguments passed as
	 * parameters to the sql sentences.
	 *
	 * @return						true if the execution is successful.
	 * @throws		GcqsQuerySystemException	Invalid number of arguments
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

				// Inicialización del vector aux de Resulset.
			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument;

				// Ejecución de la TQM.
			vQueryArgument = (Vector) this.vArguments.get(0);

			// Each numeric argument is a String parsed as a double and truncated toward zero, so
			// "12.9" binds 12 and "1e3" binds 1000. An element that is null, non-numeric or not a
			// String ends in the generic Exception handler with code -2.
			if (vQueryArgument.size() != 2) {

				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			} // end if

			// The purchases query binds six markers, three per UNION ALL branch in the order
			// ratios id, ratios id, subtype. Block 0 is therefore {ratios id, subtype}. The first
			// branch sums every subtype except that one, using the quality ratio value. The second
			// sums only that subtype, using the configured energy value. Each subtype is thus
			// counted in exactly one branch.
			purchasesStatement.setLong(1,((new Double((String) vQueryArgument.get(0))).longValue()));
			purchasesStatement.setLong(2,((new Double((String) vQueryArgument.get(0))).longValue()));
			purchasesStatement.setLong(3,((new Double((String) vQueryArgument.get(1))).longValue()));
			purchasesStatement.setLong(4,((new Double((String) vQueryArgument.get(0))).longValue()));
			purchasesStatement.setLong(5,((new Double((String) vQueryArgument.get(0))).longValue()));
			purchasesStatement.setLong(6,((new Double((String) vQueryArgument.get(1))).longValue()));

				// Inicialización del vector resultado.
			Vector vResultSetQuery = new Vector(2);

				// Nombre de la consulta.
			vResultSetQuery.add(0,"CENCMB_QRY_DD_PURCHASES");

				// Ejecución de la db.		
			vResultSetQuery.add(1,purchasesStatement.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

				// Ejecución de la TQM.
			vQueryArgument = (Vector) this.vArguments.get(1);

			if (vQueryArgument.size() != 2) {

				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			} // end if

			// Block 1 is {ratios id, DIFERENCIADOR}. The ratios id fills both the configuration
			// subquery and RC. The second element is bound as text with no numeric parsing.
			existencesStatement.setLong(1, ((new Double((String) vQueryArgument.get(0))).longValue()));
			existencesStatement.setLong(2, ((new Double((String) vQueryArgument.get(0))).longValue()));
			existencesStatement.setString(3, (String) vQueryArgument.get(1));

				// Inicialización del vector resultado.
			Vector vResultSetQuery1 = new Vector(2);

				// Nombre de la consulta.
			vResultSetQuery1.add(0,"CENCMB_QRY_DD_EXISTENCES");

				// Ejecución de la db.
			vResultSetQuery1.add(1,existencesStatement.executeQuery());

			vResultSetAux.add(1,vResultSetQuery1);

				// Ejecución de la TQM.
			vQueryArgument = (Vector) this.vArguments.get(2);

			if (vQueryArgument.size() != 2) {

				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			} // end if

			// Here the order differs from the other blocks. Element 0 is the subtype compared in
			// the DECODE, which takes ENERGIA_CONSUMO_PCS for that subtype and ENERGIA_CONSUMO_PCI
			// for every other one. Element 1 is the ratios id.
			consumptionsStatement.setLong(1, ((new Double((String) vQueryArgument.get(0))).longValue()));
			consumptionsStatement.setLong(2, ((new Double((String) vQueryArgument.get(1))).longValue()));

				// Inicialización del vector resultado.
			Vector vResultSetQuery2 = new Vector(2);

				// Nombre de la consulta.
			vResultSetQuery2.add(0,"CENCMB_QRY_DD_CONSUMPTIONS");

				// Ejecución de la db.
			vResultSetQuery2.add(1,consumptionsStatement.executeQuery());

			vResultSetAux.add(2,vResultSetQuery2);


				// Ejecución del Movimientos Sie Cc.
			vQueryArgument = (Vector) this.vArguments.get(3);

			// The Sie Cc block carries only the ratios id, unlike the other three blocks of two.
			if (vQueryArgument.size() != 1) {

				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			} // end if

			tollsStatement.setLong(1, ((new Double((String) vQueryArgument.get(0))).longValue()));

				// Inicialización del vector resultado.
			Vector vResultSetQuery3 = new Vector(2);

				// Nombre de la consulta.
			vResultSetQuery3.add(0,"CENCMB_QRY_DD_TOLLS");

				// Ejecución de la db.
			vResultSetQuery3.add(1,tollsStatement.executeQuery());

			vResultSetAux.add(3,vResultSetQuery3);

			// vResultSet is replaced only after all four queries ran. If one fails, getResults and
			// getResultSet still return the previous run's results.
			this.vResultSet = vResultSetAux;

			return true;

		} // end try
		catch(SQLException sqlex) {

			throw new GcqsQuerySystemException(-1,sqlex.toString());

		} // end catch SQLException
		catch(GcqsQuerySystemException ex) {

			throw ex;

		} // end catch GcqsQuerySystemException
		catch(Exception ex) {

			throw new GcqsQuerySystemException(-2,ex.toString());

		} // end catch Exception

	} // End method executeQuerys

} // end CENCMB_MET_DD_INTERFACE
