package com.cydenex.ocen.bdi.docum.qs;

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
 * Handler component for querys
 *
 */
public class CENBDI_DMT_METADATA_ASSOC_REGISTER implements IExecutorMethod {

	/* Class attributes. */
	private String strError = null; // Error message.
	private String strMethodName = null; // GCQS method name.
	private Vector vArguments = null; // Method arguments.
	private Vector vResultSet = null; // Result set to return to the client.
	/**
	 * When true, the connection came from setConnection and belongs to the caller: openConnections
	 * and closeConnections leave it alone and never return it to the pool.
	 */
	private boolean bSetConnection = false; // Indicates if the connection was given.

	private PreparedStatement ps = null;//Prepared statements

	private Pool refPool = Pool.getInstance(); //Connections pool.
	private Connection conndbcenbdi = null; //dbcenbdi connection

	/**
	 * Initial method, called for IExecutorMethod implementations.
	 * 
	 * @param strMethod
	 * @param vArgumentValues
	 * @param lUserId
	 * @param strUserName
	 * @param lProfileId
	 * @param strLanguage
	 * @param strCountry
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		/* Keep the method name and the user arguments. */
		strMethodName = strMethod;
		vArguments = vArgumentValues;

		return;

    }//init

	/**
	 * Sets the connection.
	 * 
	 * @param conn
	 *            Connection.
	 */
	public void setConnection(Connection conn) {

		// A null connection is ignored. Any pooled connection is released before the flag is set,
		// because closeConnections skips the pool once bSetConnection is true; the flag is never
		// cleared afterwards.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
    }//setConnection

	/**
	 * Gets number of rows to return to the client for each query.
	 * 
	 * @return Vector with number of rows to return for each query.
	 */
	public Vector getMaxNumberOfRecords() {

		// One entry per query of the method, in query order; this method has a single query.
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}//getMaxNumberOfRecords

	/**
	 * Get the result set given the query name. Obligatory implementation for IExecutorMethod.
	 * 
	 * @param strQueryName
	 *            Query name
	 * @return Result set
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENBDI_DMT_METADATA_ASSOC_REGISTER")) {
			// Each entry of vResultSet is [query name, ResultSet]. Before a successful execute
			// vResultSet is null and this throws NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1); //Get the first result set
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}

    }//getResultSet

	/**
	 * Execute the method prepared to execute. FORWARD_ONLY.
	 * 
	 * @return True if was success, otherwise exception was send.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);

    }//execute

	/**
	 * Execute the method prepared to execute.
	 * 
	 * @param nBrowseMode
	 *            Browse mode of the result sets: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
	 *            ResultSet.TYPE_SCROLL_SENSITIVE.
	 * @return True if was success, otherwise exception was send.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Relies on the arguments stored by init.
			prepare(nBrowseMode); //Prepare method arguments.
			return executeQuerys(); //Executes the querys.
		} catch (GcqsQuerySystemException ex) {
			throw ex; //It is already a GCQS exception
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

    }//execute

	/**
	 * Execute the method prepared to execute. FORWARD_ONLY.
	 * 
	 * @param strMethod
	 *            Method name.
	 * @param vArgumentsParam
	 *            Arguments for the method.
	 * @return True if was sucess, otherwise exception was send.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }//execute

	/**
	 * Execute the method prepared to execute.
	 * 
	 * @param strMethod
	 *            Method name.
	 * @param vArgumentsParam
	 *            Arguments for the method.
	 * @param nBrowseMode
	 *            Browse mode of the result sets: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
	 *            ResultSet.TYPE_SCROLL_SENSITIVE.
	 * @return True if was sucess, otherwise exception was send.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing the statement also closes the ResultSet it produced, so results of an
			// earlier call become unusable. A pooled connection is released here and taken again
			// by prepare.
			closeStatements(); //Close the statements and connections.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode); //Prepare method arguments.

			return executeQuerys(); //Executes the querys.
		} catch (GcqsQuerySystemException ex) {
			throw ex; //It is already a GCQS exception
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

    }//execute

	/**
	 * Returns the result sets.
	 * 
	 * @return result sets vector.
	 */
	public Vector getResults() {

		return vResultSet;

    }//getResults

	/**
	 * Close the connections and the prepared statement.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		//Close the prepared statement
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
			            "\r\n";
			bError = true;
		}//try
		// Cleared even when close failed, so a later call does not close it again.
		ps = null;

		// The connection is released only when the statement closed without error.
		// closeConnections resets strError, so the thrown message holds only the failing step's
		// text.
		if (!bError)
			if (closeConnections())
				return;

		throw new SQLException(strError);

    }//closeStatements

	/**
	 * Prepares the querys with the user parameters.
	 * 
	 * @param nBrowseMode
	 *            Browse mode of the result sets, ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
	 *            ResultSet.TYPE_SCROLL_SENSITIVE.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		//Assert
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not " +
			                                       "match");
		}//if

		if (!openConnections()) //Open connections to the databases.
			throw new SQLException(strError);

		//Query 0 of the method. 
		ps = conndbcenbdi.prepareStatement("SELECT " +
										   "id_registro_documental " +
										   ", ? AS id_docum " +
											"  , TO_CHAR(FECHA_VIGENCIA, 'dd.mm.yyyy') AS Fecha_vigencia_DAT " +
				  						    "  , PRESTADO AS Prestado_BOO " +
										   	"  , (SELECT descripcion FROM CENBDT_V_REG_DOC_MATERIA WHERE codigo = materia AND cod_procedencia = procedencia ) AS Materia " +
				  							"  , Indice " +
				  							"  , N_entrada " +
				  							"  , Version " +
				  							"  , Cod_Archivo " +
				  								"  , (SELECT descripcion FROM CENBDT_V_REG_DOC_ARCHIVO WHERE codigo = Archivo ) AS Archivo " +
				   						 		"  , (SELECT des FROM cenbdt_tabla WHERE idtab IN ('DG5', 'DG6') AND cod = Procedencia AND ROWNUM < 2) AS Procedencia " +
				  						   		"  , Localizacion " +
										   	"  ,(SELECT descripcion FROM CENBDT_REG_DOC_ENTIDAD DE, CENBDT_RD_ENTIDAD e WHERE de.id_registro_documental = CENBDT_REGISTRO_DOCUMENTAL.id_registro_documental " +
												"   AND e.tipo_entidad ='TDC' AND e.ID_RD_ENTIDAD = de.ID_RD_ENTIDAD AND ROWNUM <2 ) AS tipo_documental " +
												"  , TO_CHAR(FECHA_ES, 'dd.mm.yyyy') AS Fecha_es_DAT " +
										    "  FROM CENBDT_REGISTRO_DOCUMENTAL " +
										   	"  WHERE id_docum = ? " +
										   	"  ORDER BY fec_hor_act DESC",
										   nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps.setMaxRows(0);

	}//prepare

	/**
	 * Opens the connection to the databases.
	 * 
	 * @return True if not error was occured.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is used as is; otherwise a pooled one is taken only when
		// none is held, so repeated prepares reuse it.
		if (!bSetConnection) {
			try {
				//Connection to CENBDI
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DMT_METADATA_ASSOC_REGISTER");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}//try
		}

		return bOk;

    }//openConnections

	/**
	 * Close all the connections of the method.
	 * 
	 * @return true if wasn't any problem, failed on other else.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				//Connection to CENBDI
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_DMT_METADATA_ASSOC_REGISTER", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}//try
			// Dropped even if freeing failed, so the same connection is never freed twice.
			conndbcenbdi = null;
		}

		return bOk;

    }//closeConnections

	/**
	 * Executes the querys.
	 * 
	 * @return True if was success, otherwise exception was throw.
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1); //Result sets and resultv of the querys [query1 ... queryN]
			Vector vQueryArgument = null;

			//Execute query 0 of the method. 
			vQueryArgument = (Vector) vArguments.get(0);

			// Block 0 must hold exactly one value, bound as id_docum.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			//Assign values of the query parameters.
			ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			// The same string fills both placeholders. It is parsed as a Double and truncated, so
			// "12.9" binds 12; a non-numeric or non-String value ends as error -2.
			ps.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2); //Query data
			vResultSetQuery.add(0, "CENBDI_DMT_METADATA_ASSOC_REGISTER");
			// Slot 0 holds the name getResultSet matches; slot 1 holds the open ResultSet, valid
			// until the statement is closed.
			vResultSetQuery.add(1, ps.executeQuery()); //Execute the query and put the result in the vector.

			vResultSetAux.add(0, vResultSetQuery); //The query is added to the result sets of the method 

			// Replaced only after the query ran; on any exception the previous results stay.
			vResultSet = vResultSetAux; //The results are assigned to the Vector objects that will send to the client.

			return true;

		} catch (SQLException sqlex) {
			// Error codes: -1 for SQL errors, -2 for any other failure; GCQS exceptions pass
			// through unchanged.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex; //It is already a GcqsQuerySystemException.
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

    }//executeQuerys

}//class
