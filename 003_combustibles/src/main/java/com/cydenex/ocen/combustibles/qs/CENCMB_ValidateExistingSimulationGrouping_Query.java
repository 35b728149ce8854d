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
 * Runs a single query, CENCMB_VALIDATE_EXISTING_SIMULATION_GROUPING_QUERY. Results are stored as a
 * vector holding one entry, [query name, ResultSet]. The ResultSet belongs to ps0, so
 * closeStatements invalidates it.
 */
public class CENCMB_ValidateExistingSimulationGrouping_Query  implements IExecutorMethod {

	/* Error string */
	private String strError = null;

	/* Name of the method to execute*/
	private String strMethodName = null;

	/* Vector of the arguments of the query */
	private Vector vArguments = null;

	/* Result set for the query */
	private Vector vResultSet = null;

	/* Indicates if the connection with the data base must be set or not */
	private boolean bSetConnection = false;

	/* Prepared statement for the query */
	private PreparedStatement ps0 = null;

	/* Data base pool reference */
	private Pool refPool = Pool.getInstance();

	/* Data base connections */
	private Connection conndbcencom = null;

	/**
	 * Initializes the object to execute a query.
	 *
	 * @param strMethod String with the name of the query
	 * @param vArgumentValues Vector with the values of the arguments
	 * @param lUserId Long with the id of the user in context
	 * @param strUserName String with the name of the user
	 * @param lProfileId Long with the identifier of the profile associated to the user
	 * @param strLanguage String with the language of the user
	 * @param strCountry String with the country of the user
	 *
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection object to execute the query.
	 *
	 * @param conn Connection object
	 *
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pool connection held so far is returned before the
		// caller's connection is adopted. After that the caller owns the connection, and
		// openConnections/closeConnections leave it alone.
		if(conn != null) {
			// close current connection if necessary
			closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * Returns a vector which specifies for each query of the mapping, the limit of
	 * records to return.
	 *
	 * @return Vector object specifying the limit records
	 * of each query of the mapping
	 *
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords ;
	}

	/**
	 * Returns the result set of a query given its name. The result set is
	 * kept in the <code>vResultSet</code> member
	 *
	 * @param strQueryName String with the name of the query
	 *
	 * @return result set object
	 *
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Valid only after a successful execute, because vResultSet stays null until then.
		if(strQueryName.equals("CENCMB_VALIDATE_EXISTING_SIMULATION_GROUPING_QUERY")) {
			// Entry 0 is the only query block, and index 1 holds its ResultSet. Index 0 holds the
			// name.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 * Executes the queries.
	 *
	 * @return <code>true</code> if the execution was success
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the queries.
	 *
	 * @param nBrowseMode Integer with the result set browsing mode in which the records
	 * would be retrieved
	 *
	 * @return <code>true</code> if the execution was success
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			this.closeStatements();
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Executes the queries with the method and arguments pass by parameter.
	 *
	 * @param strMethod String with the name of the method to execute
	 * @param vArgumentsParam Vector with the arguments set to use in the execution of the mapping
	 *
	 * @return <code>true</code> if the execution was success
	 *
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the queries with the method and arguments pass by parameter.
	 *
	 * @param strMethod String with the name of the method to execute
	 * @param vArgumentsParam Vector with the arguments set to use in the execution of the mapping
	 * @param nBrowseMode Integer with the result set browsing mode in which the records
	 * would be retrieved
	 *
	 * @return <code>true</code> if the execution was success
	 *
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and returns a pool connection before re-preparing.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments =vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/* Gets the result set vector*/
	public Vector getResults() {
		return vResultSet;
	}

	/*
	 * Closes the statements
	 */
	public void closeStatements()  throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
			", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// ps0 is cleared even if close failed, so a retry does not close it again.
		ps0 = null;
		// The connection is released even when closing the statement failed.
		String strStatementError = strError;
		boolean bConnOk = closeConnections();
		if(bError || !bConnOk) {
			throw new SQLException(strStatementError + strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		//Open the connections
		if(this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}if(!openConnections()) {
			throw new SQLException(strError);
		}
		//Creates the statement for each query
		 {
			// The "X = ? OR 0=?" pairs make each filter optional. A flag of 0 makes the OR true,
			// so the filter is skipped. Any other value applies the filter.
			ps0 = conndbcencom.prepareStatement("SELECT "+
				  "N_SIMULACION, "+
				  "FEC_HORA_ACT, "+
				  "OPTIMIST_LOCK, "+
				  "FEC_INI_SIM, "+
				  "FEC_FIN_SIM, "+
				  "CDG_OBJETIVO, "+
				  "COD_UNIDAD, "+
				  "DES_UNIDAD, "+
				  "COD_TERM_EN, "+
				  "CDG_PORCENTAJE, "+
				  "CDG_MIN_OBJETIVO, "+
				  "CDG_MIN_PORCENTAJE, "+
				  "ESTRATEGIA_NOM, "+
				  "COR_MAX_CDG_VALOR, "+
				  "COR_MAX_CDG_ACTIVO, "+
				  "BANERA_VALOR, "+
				  "BANERA_ACTIVO, "+
				  "ARG_ACTIVO, "+
				  "DESACT_BANERA_VALOR, "+
				  "DESACT_BANERA_ACTIVO, "+
				  "N_UNIDAD_SUMIN_AGRUP,"+
				  "NOMIN_MAX, "+
				  "NOMIN_PORCENT_CMD, "+
				  "NOMIN_PORCENT_MEDIA, "+
				  "CONSUMO_MAX, "+
				  "CONS_PORCENT_CMD, "+
				  "CONS_PORCENT_MEDIA, "+
				  "CDG_MIN_VALOR, "+
				  "CDG_MIN_CALC, "+
				  "CDG_PORCENT_CMD, "+
				  "AVISOS, "+
				  "SUBTIPO_COMBUS, "+
				  "COMBUSTIBLE, "+
				  "DES_UNIDAD_SUMIN_AGRUP, "+
				  "DESCRIPCION,"+
				  "CDG_INICIAL, "+
				  "CDG_INICIAL_SIMU,"+
				  "(CDG_INICIAL + REGUL_CDG) AS CDG_REAL,"+
				  "DECODE ( (CDG_INICIAL- CDG_INICIAL_SIMU + REGUL_CDG) , 0 , 1 , 0 ) AS SIM_CALCULADA, "+
				  "CDG_INI_PORCENT_CMD, "+
				  "CMD, "+
				  "COD_TIPO_COMBUSTIBLE, "+
				  "COD_SUBTIPO_COMBUSTIBLE, "+
				  "N_COMBUSTIBLE,"+
				  "OBSERVACIONES,"+
				  "CDG_MAX_VALOR "+
				  "FROM "+
				  "(" +
				  "	SELECT " +
				  "		N_SIMULACION, "+
				  "		FEC_HORA_ACT, "+
				  "		CENCMB_SIMULACION.OPTIMIST_LOCK, "+
				  "		FEC_INI_SIM, "+
				  "		FEC_FIN_SIM, "+
				  "		CDG_OBJETIVO, "+
				  "		CENCMB_SIMULACION.COD_UNIDAD, "+
				  "		( SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = CENCMB_SIMULACION.COD_UNIDAD ) AS DES_UNIDAD, "+
				  "		COD_TERM_EN, "+
				  "		CDG_PORCENTAJE, "+
				  "		CDG_MIN_OBJETIVO, "+
				  "		CDG_MIN_PORCENTAJE, "+
				  "		ESTRATEGIA_NOM, "+
				  "		COR_MAX_CDG_VALOR, "+
				  "		COR_MAX_CDG_ACTIVO, "+
				  "		BANERA_VALOR, "+
				  "		BANERA_ACTIVO, "+
				  "		ARG_ACTIVO, "+
				  "		DESACT_BANERA_VALOR, "+
				  "		DESACT_BANERA_ACTIVO, "+
				  "		NVL(CENCMB_SIMULACION.N_UNIDAD_SUMIN_AGRUP,-1) N_UNIDAD_SUMIN_AGRUP, "+
				  "		NOMIN_MAX, "+
				  "		NOMIN_PORCENT_CMD, "+
				  "		NOMIN_PORCENT_MEDIA, "+
				  "		CONSUMO_MAX, "+
				  "		CONS_PORCENT_CMD, "+
				  "		CONS_PORCENT_MEDIA, "+
				  "		CDG_MIN_VALOR, "+
				  "		CDG_MIN_CALC, "+
				  "		CDG_PORCENT_CMD, "+
				  "		AVISOS, "+
				  "		CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS SUBTIPO_COMBUS, "+
				  "		CENBDT_V_COMBUSTIBLES.DESCRIPCION AS COMBUSTIBLE, "+
				  "		CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION || ' ' || CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION AS DES_UNIDAD_SUMIN_AGRUP, "+
				  "		CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION, "+
				  "		CENCMB_CDG.CDG_ACUMULADO AS CDG_INICIAL, "+
				  "		CENCMB_SIMULACION.CDG_INICIAL CDG_INICIAL_SIMU,"+
				  "		DECODE(NVL(CMD,0), 0, NULL, CENCMB_CDG.CDG_ACUMULADO * 100 / CMD) AS CDG_INI_PORCENT_CMD, "+
				  "		CMD, "+
				  "		CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE, "+
				  "		CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE, "+
				  "		CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE,"+
				  "		CENCMB_SIMULACION.OBSERVACIONES,"+
				  "		CDG_MAX_VALOR,"+
				  "		NVL((SELECT NVL(CENCMB_CDG.REGUL_CDG,0) FROM CENCMB_CDG WHERE CENCMB_CDG.FECHA_CDG = TO_DATE ( ? , 'YYYY-MM-DD' ) "+
				  " 					 	AND CENCMB_CDG.N_UNIDAD_SUMIN_AGRUP = CENCMB_SIMULACION.N_UNIDAD_SUMIN_AGRUP "+
				  "			 ),0) AS REGUL_CDG "+
				  "	FROM "+
				  "		CENCMB_SIMULACION "+
				  "		,CENCMB_UNIDAD_SUMIN_AGRUP"+
				  "		,CENBDT_V_SUBTIPO_COMBUSTIBLE "+
				  "		,CENBDT_V_COMBUSTIBLES "+
				  "		,CENCMB_CDG "+
				  "	WHERE CENCMB_CDG.N_UNIDAD_SUMIN_AGRUP ( + ) = CENCMB_SIMULACION.N_UNIDAD_SUMIN_AGRUP "+
				  "		AND ( CENCMB_SIMULACION.N_UNIDAD_SUMIN_AGRUP = ? OR 0=?) "+
				  "		AND ( ( CENCMB_SIMULACION.FEC_INI_SIM BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) OR 0=?) "+
				  "		AND ( ( CENCMB_SIMULACION.FEC_FIN_SIM BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) OR 0=?) "+
				  "		AND ( CENCMB_SIMULACION.N_SIMULACION = ? OR 0=?) "+
				  "		AND ( CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = CENCMB_SIMULACION.N_UNIDAD_SUMIN_AGRUP)"+
				  "		AND ( CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE ) "+
				  "		AND ( CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE ) "+
				  "		AND CENCMB_CDG.FECHA_CDG (+) = ( CENCMB_SIMULACION.FEC_INI_SIM - 1) "+
				  "	 	AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? "+
				  "		AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			// Zero means no row limit in JDBC. This matches the 0 from getMaxNumberOfRecords.
			ps0.setMaxRows(0);
		}
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		// A connection supplied through setConnection is never taken from, or returned to, the
		// pool.
		if(!bSetConnection) {
			//open configuration connection
			try {
				if(conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_ValidateExistingSimulationGrouping_Query");
				}
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection) {
			//close configuration connection
			try {
				if(conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_ValidateExistingSimulationGrouping_Query", conndbcencom);
				}
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly 11 values. Indexes 0/1 are grouping and flag, 2/3/4 are
			// start-date range and flag, 5/6/7 are end-date range and flag, 8/9 are simulation
			// number and flag, and 10 is language. Dates use the form YYYY-MM-DD.
			if(vQueryArgument.size() != 11) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Placeholder 1 is the REGUL_CDG date inside the select list, so it comes before every
			// WHERE parameter. It reuses the start-range lower date.
			ps0.setString(1,(String) vQueryArgument.get(2));
			// Numbers arrive as strings and are parsed as double, then truncated toward zero, so
			// "12.7" binds as 12. A null or non-numeric value ends up as error -2.
			ps0.setLong(2,new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setLong(3,new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setString(4,(String) vQueryArgument.get(2));
			ps0.setString(5,(String) vQueryArgument.get(3));
			ps0.setLong(6,new Double((String) vQueryArgument.get(4)).longValue());
			ps0.setString(7,(String) vQueryArgument.get(5));
			ps0.setString(8,(String) vQueryArgument.get(6));
			ps0.setLong(9,new Double((String) vQueryArgument.get(7)).longValue());
			ps0.setLong(10,new Double((String) vQueryArgument.get(8)).longValue());
			ps0.setLong(11,new Double((String) vQueryArgument.get(9)).longValue());
			// Placeholders 12 to 15 all take the language, for the two NVL comparisons.
			ps0.setString(12,(String) vQueryArgument.get(10));
			ps0.setString(13,(String) vQueryArgument.get(10));
			ps0.setString(14,(String) vQueryArgument.get(10));
			ps0.setString(15,(String) vQueryArgument.get(10));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_VALIDATE_EXISTING_SIMULATION_GROUPING_QUERY");
			// The ResultSet stays open and is handed out through getResultSet/getResults.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds. A failed run keeps the earlier
			// result.
			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
