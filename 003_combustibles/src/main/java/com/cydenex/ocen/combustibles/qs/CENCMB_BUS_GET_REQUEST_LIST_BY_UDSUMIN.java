/*
 * Runs two parameterized SQL queries over the CENCMB tables: one lists requests joined with supply
 * unit, contract and contract-request data, and the other sums delivered quantities per request
 * under the same filters. init or the three-argument execute stores two argument blocks. prepare
 * checks them, opens a connection (from the pool unless setConnection supplied one) and prepares
 * both statements. executeQuerys binds each block and stores the two result sets as name/ResultSet
 * pairs in vResultSet, which getResultSet reads by name. closeStatements closes both statements
 * and gives a pooled connection back; bSetConnection decides who owns the connection.
 */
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

// Executor that lists the fuel requests of a supply unit and, in a second query,
// the quantity already delivered for each request.
public class CENCMB_BUS_GET_REQUEST_LIST_BY_UDSUMIN implements IExecutorMethod {
	/**
	 * Collects messages from failed open, close or free calls; openConnections and
	 * closeConnections reset it to empty each time they run.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections never take from or return to the pool, so the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psMain = null;
	private PreparedStatement psQuantity = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * The single connection that both prepared statements are created on.
	 */
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
		String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. closeConnections runs before the flag is set, so a connection
	 * taken from the pool is returned before the supplied one replaces it.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// Holds one entry per query, main at index 0 and quantity at index 1, both set to zero.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a successful execute first, because vResultSet stays null until then. The lookup goes
	 * by fixed position (0 for main, 1 for quantity), not by the name stored in each pair. Any
	 * other name throws with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUERY")) {
  			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUANTITY_QUERY")) {
  			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		} else
			throw new NameNotFoundException(13L, strQueryName);
	}	

	public boolean execute() throws GcqsQuerySystemException {
		// Uses a forward-only cursor by default.
		return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}

	/**
	 * Relies on init having already stored the argument blocks; SQLExceptions from prepare are
	 * wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statements and returns a pooled connection before the arguments
			// are replaced, so prepare starts from a clean state.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on the first still lets the second
	 * close. Both references are nulled either way, and an exception is thrown if any step failed.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (psMain!=null)
				psMain.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMain = null;

		try {
			if (psQuantity!=null)
				psQuantity.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuantity = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * vArguments must hold exactly two blocks, the main-query block first and the quantity-query
	 * block second; otherwise it throws with code 6.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		String strQuery;

		if (vArguments.size()!=2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		// Has 13 placeholders. Each optional filter has the form "? IS NULL OR column = ?", so a
		// null value switches that filter off; the date range is switched off only when both dates
		// are null, and a supply unit of 0 switches off the unit filter. NUM_ENTREGAS counts the
		// deliveries of each request. fec_recalculo is 1900-01-01 when no version row matches the
		// request's cod_version. Otherwise it is the fec_recalculo of the matching row with the
		// highest n_petic_comb_version, and a null there also becomes 1900-01-01.
		strQuery = 
			"SELECT   \n" +
			"  (SELECT COUNT (E.N_ENTREGAS) FROM CENCMB_ENTREGAS E \n" +
			"	WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = E.N_PETICIONES_COMB)" +
    //* Datos extraidos de la peticion de entregas
            " NUM_ENTREGAS,  \n" +
			" CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB , \n" +
			" CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , \n" +
			" CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , \n" +
		//* Datos extraidos de la unidad de suministros 
			" CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , \n" +
			" CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN , \n" +
			" CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , \n" +
			" CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE , \n" +
			" CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE , \n" +
		//* Datos extraidos de la peticion de entregas
			" CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , \n" +
			" CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , \n" +
			" CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO , \n" +
			" CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , \n" +
			" CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , \n" +
			" CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , \n" +
			" CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , \n" +
			" CENCMB_PETICIONES_COMB.COD_TERM_EN , \n" +
			" CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , \n" +
			" CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , \n" +
			" CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , \n" +
		//* Datos extraidos de la tabla de contratos
			" CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO , \n" +
			" CENCMB_CONTRATOS. N_CONTRATOS AS N_CONTRATOS , \n" +
			" CENCMB_CONTRATOS.COD_TIPO_CONTRATO AS COD_TIPO_CONTRATO , \n" +
		//* Datos extraidos de las solicitudes del contrato
			" CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO , \n" +
			" CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS," +
			" CENCMB_PETICIONES_COMB.COD_VERSION , \n" + 
			" CENCMB_PETICIONES_COMB.COD_REGUL " +
			" ,decode((select count(*) from cencmb_petic_comb_version " +
			" where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb " +
			" and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version) " +
			" ,0 " +
			" , to_date('1900-01-01', 'YYYY-MM-DD') " +
			" , NVL((select cencmb_petic_comb_version.fec_recalculo " +
			"		from cencmb_petic_comb_version " +
			"		where cencmb_petic_comb_version.n_petic_comb_version = (select max(n_petic_comb_version) from cencmb_petic_comb_version " +
			" 		 				 				where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb  " +
			"		 				 				and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version))," +
			" to_date('1900-01-01', 'YYYY-MM-DD'))) "+
			" as fec_recalculo,\n" + 
			" cencmb_peticiones_comb.num_ajustes\n" + 
			" FROM CENCMB_PETICIONES_COMB , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA , \n" +
			" CENCMB_CONCEPTOS_MARCO , CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENCMB_CONT_SOLICITUDES \n" +
			" WHERE CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ? " + 
			" AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
			" AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN" +
			" AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA" +
			" AND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB" +
			" AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS" +
			" AND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL " +
			" AND ( ? IS NULL OR   \n" +
			"	CENCMB_PETICIONES_COMB.COD_PETICION = ? ) \n" +
			" AND ( ? IS NULL OR   \n" +
			"	CENCMB_PETICIONES_COMB.COD_ESTADO = ? ) \n" +
			" AND ( ( ? IS NULL AND ? IS NULL ) OR" +
			" CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) \n" +
			" AND (? = 0 OR   \n" +
			"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? ) \n" +
			" AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES \n" +
			" AND ( ? IS NULL OR   \n" +
			"	CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )" ;

		// nBrowseMode sets the cursor type, and the result set is read-only.
		psMain = conndbcencom.prepareStatement(strQuery, nBrowseMode, 
					ResultSet.CONCUR_READ_ONLY);
		// In JDBC a max-rows value of zero means no row limit.
		psMain.setMaxRows(0);

		// Uses the same 13 placeholders in the same order as the main query, so executeQuerys
		// binds both the same way. It sums CANTIDAD_ENT_PAGO of deliveries in states other than
		// VIR, REC and PEN that have no FEC_REGUL, grouped per request. A request with no
		// qualifying delivery yields no row at all, not a zero.
		strQuery = 
			"SELECT   \n" +
			"	CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB , \n" +
			"	SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANTIDAD_ENTREGADA \n" +
			"  FROM \n" +
			"	CENCMB_PETICIONES_COMB , \n" +
			"	CENCMB_CONT_SOLICITUDES , \n" +
			"	CENCMB_ENTREGAS \n" +
			"  WHERE CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ? \n" +
			"	AND ( ? IS NULL OR   \n" +
			"		CENCMB_PETICIONES_COMB.COD_PETICION = ? ) \n" +
			"	AND ( ? IS NULL OR   \n" +
			"		CENCMB_PETICIONES_COMB.COD_ESTADO = ? ) \n" +
			"	AND (( ? IS NULL AND ? IS NULL) OR   \n" +
			"		CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN   \n" +
			"		TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )) \n" +
			"	AND ( ? = 0   \n" +
			"		OR CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN = ? ) \n" +
			"	AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES \n" +
			"	AND ( ? IS NULL OR   \n" +
			"		CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? ) \n" +
			"	AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN \n" +
			"	AND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB \n" +
			"	AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'VIR' , 'REC' , 'PEN' ) \n" +
			"	AND CENCMB_ENTREGAS.FEC_REGUL IS NULL \n" +
			"  GROUP BY \n " +
			"	 CENCMB_PETICIONES_COMB.N_PETICIONES_COMB";

		psQuantity = conndbcencom.prepareStatement(strQuery, nBrowseMode,
					ResultSet.CONCUR_READ_ONLY);
		psQuantity.setMaxRows(0);
	}

	/**
	 * Takes a pool connection only when none was supplied and none is held; otherwise it reuses
	 * the held one. A failure is reported through the false return and strError, which prepare
	 * turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
			try {
				if (conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom",
								   				 		  "CENCMB_BUS_GET_REQUEST_LIST_BY_UDSUMIN");
			}
			catch(Exception excp) {	
				strError += "Msg=" + excp.getMessage() + "\r\n";                                   
				bOk = false;
			}

		return bOk;        
	}

	/**
	 * Acts only on pool-owned connections. The reference is cleared even if freeing fails, so the
	 * next openConnections fetches a fresh one. A supplied connection is left untouched.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom", 
									   	    "CENCMB_BUS_GET_REQUEST_LIST_BY_UDSUMIN",
										 	 conndbcencom);
			}
			catch (Exception excp) {	
				strError += "Msg=" + excp.getMessage() + "\r\n";                    
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Each block holds seven Strings: 0 request type, 1 request code, 2 state, 3 start date, 4 end
	 * date (both 'YYYY-MM-DD'), 5 supply unit number and 6 send periodicity. Paired placeholders
	 * get the same value twice, for example code "ABC" fills positions 2 and 3.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);
			Vector vMainArguments = (Vector)vArguments.get(0);
			Vector vMainResultSetQuery = null;
			Vector vQuantityResultSetQuery = null;
			//
			// Main
			//
			if (vMainArguments.size()!=7)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			{
				// Trace of positions to block indexes: 1→0, 2-3→1, 4-5→2, 6→3, 7→4, 8→3, 9→4,
				// 10-11→5, 12-13→6, matching the placeholder order of the SQL text.
				int n = 0;
				psMain.setString(++n,(String)vMainArguments.get(0));
				psMain.setString(++n,(String)vMainArguments.get(1));
				psMain.setString(++n,(String)vMainArguments.get(1));
				psMain.setString(++n,(String)vMainArguments.get(2));
				psMain.setString(++n,(String)vMainArguments.get(2));
				psMain.setString(++n,(String)vMainArguments.get(3));
				psMain.setString(++n,(String)vMainArguments.get(4));
			       
				psMain.setString(++n,(String)vMainArguments.get(3));
	 			psMain.setString(++n,(String)vMainArguments.get(4));
				// The unit number is parsed as a double and then truncated, so "12.0" and "12.9"
				// both bind 12 and "0" disables the filter. A non-numeric value throws
				// NumberFormatException, which surfaces with code -2.
				psMain.setLong(++n, new Double((String)vMainArguments.get(5)).longValue());
				psMain.setLong(++n, new Double((String)vMainArguments.get(5)).longValue());
				psMain.setString(++n,(String)vMainArguments.get(6));
				psMain.setString(++n,(String)vMainArguments.get(6));
			}
			vMainResultSetQuery = new Vector(2);
			vMainResultSetQuery.add(0,"CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUERY");
			// The main query runs before the quantity block is checked, so a bad quantity block
			// fails after the main result set is already open.
			vMainResultSetQuery.add(1,psMain.executeQuery());
			vResultSetAux.add(0,vMainResultSetQuery);
			//
			// Quantity
			//
			Vector vQuantityArguments = (Vector)vArguments.get(1);
			// The quantity block is checked separately and must also hold seven values, in the
			// same order as the main block.
			if (vQuantityArguments.size()!=7)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			{
				int n = 0;
				psQuantity.setString(++n,(String)vQuantityArguments.get(0));
				psQuantity.setString(++n,(String)vQuantityArguments.get(1));
				psQuantity.setString(++n,(String)vQuantityArguments.get(1));
				psQuantity.setString(++n,(String)vQuantityArguments.get(2));
				psQuantity.setString(++n,(String)vQuantityArguments.get(2));
				psQuantity.setString(++n,(String)vQuantityArguments.get(3));
				psQuantity.setString(++n,(String)vQuantityArguments.get(4));
			   
				psQuantity.setString(++n,(String)vQuantityArguments.get(3));
				psQuantity.setString(++n,(String)vQuantityArguments.get(4));
				psQuantity.setLong(++n, new Double((String)vQuantityArguments.get(5)).longValue()); 
				psQuantity.setLong(++n, new Double((String)vQuantityArguments.get(5)).longValue());
				psQuantity.setString(++n,(String)vQuantityArguments.get(6));
				psQuantity.setString(++n,(String)vQuantityArguments.get(6));
			}
			vQuantityResultSetQuery = new Vector(2);
			vQuantityResultSetQuery.add(0,"CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUANTITY_QUERY");
			vQuantityResultSetQuery.add(1,psQuantity.executeQuery());
			vResultSetAux.add(1,vQuantityResultSetQuery);

			// Results are published only after both queries succeed; on any failure, getResultSet
			// still sees the previous pair, or null.
			vResultSet = vResultSetAux;

			return true;     
		}
		catch (SQLException sqlex) {
			// SQL errors from binding or execution map to code -1, separate from the -2 used for
			// other runtime errors such as a ClassCastException on a non-String argument.
			throw new GcqsQuerySystemException(-1, sqlex.toString());                                
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;                                
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());                                
		}
	}
}
