/*
 * Runs three read-only SQL queries against the "dbcencom" connection, each bound to one numeric id
 * from its own argument block, and keeps their open ResultSets for the query-system caller. The
 * caller calls init (or passes the method and arguments to execute) and then execute. Each execute
 * closes the old statements, prepares all three on a connection and binds the arguments. The
 * connection is either supplied through setConnection or borrowed from Pool. Results are stored as
 * [name, ResultSet] pairs in vResultSet, so getResultSet and getResults only make sense after a
 * successful execute.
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

//##############################################################
public class CENCMB_INIT_SAP_PEAJES implements IExecutorMethod {

	//---------------------------------------------------
	private String strError			= null;
	private String strMethodName	= null;
	/**
	 * Must hold exactly three Vectors, in the order LIB, SER, deviation, each holding one String
	 * that parses as a number.
	 */
	private Vector vArguments		= null;
	/**
	 * Three Vectors of [query name, ResultSet], in the same order as vArguments; null until the
	 * first successful execute.
	 */
	private Vector vResultSet		= null;
	
	//---------------------------------------------------
	private boolean bSetConnection		= false;
	private PreparedStatement 		psLib= null;
	private PreparedStatement 		psSer= null;
	private PreparedStatement 		psDeviation= null;
	/**
	 * Source of the connection when none was supplied with setConnection; borrowed in
	 * openConnections and returned in closeConnections.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Shared by all three statements; it is either pool-owned or caller-owned, depending on
	 * bSetConnection.
	 */
	private Connection conndbcencom		= null;

	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String, java.util.Vector, long, java.lang.String, long, java.lang.String, java.lang.String)
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Only the method name and the arguments are kept; the user, profile and locale parameters
		// are not used here.
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}


	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection(java.sql.Connection)
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored, so whatever connection was held before stays in use.
		if (conn != null) {
			// Runs while bSetConnection is still false on the first call, so a connection borrowed
			// from the pool is returned before it is overwritten.
			this.closeConnections();
			conndbcencom	= conn;
			// From now on openConnections and closeConnections skip the pool entirely, so the
			// caller owns this connection's lifetime.
			bSetConnection	= true;
		}
	}
	
	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		// Each of the three entries, paired by position with the three queries, is 0.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String)
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The lookup is by fixed position, set by executeQuerys: 0 for LIB, 1 for SER, 2 for
		// deviation. Calling this before a successful execute fails with a NullPointerException,
		// because vResultSet is still null.
		if (strQueryName.equals("CENCMB_GET_PREBILL_LIB_QUERY")) {
			// Get prebill LIB query
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_PREBILL_SER_QUERY")) {
			// Get prebill SER query
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}else if (strQueryName.equals("CENCMB_GET_PREBILL_DEVIATION_QUERY")) {
			// Get prebill deviation query
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		} else {
			// Any other name, compared case-sensitively, raises error code 13.
			throw new NameNotFoundException(13,strQueryName);
		}
	}
	
	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default scroll mode when the caller gives none.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statements, which also closes their ResultSets,
			// and returns a pooled connection, so prepare borrows a fresh one. If any close fails,
			// execute stops here with the wrapped SQLException.
			this.closeStatements();
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch (SQLException ex) {
			// SQL errors are reported as query-system error -1 with the driver's text.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector)
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector, int)
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.closeStatements();
			// The new method name and arguments replace the old ones only after the old statements
			// have closed without error.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 */
	public Vector getResults() {
		// Returns the stored vector itself, not a copy; it is null before any successful execute.
		return vResultSet;
	}

	//---------------------------------------------------
	/* (non-Javadoc)
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
	 */
	public void closeStatements() throws SQLException {
		// Reset on each call; each close that fails appends one line with its message, vendor code
		// and SQLState.
		strError = new String();
		boolean bError = false;
		
		// Close statements
		try {
			if (psLib != null) {
				psLib.close();
			}
		} catch (SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Nulled even when close threw, so the next prepare never reuses a broken statement.
		psLib = null;
		
		try {
			if (psSer != null) {
					psSer.close();
			}
		} catch (SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psSer = null;
		
		try {
			if (psDeviation != null) {
					psDeviation.close();
			}
		} catch (SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psDeviation = null;
		
		// closeConnections runs only when all three closes succeeded, because && short-circuits.
		// It resets strError itself, so a failure there throws only its own message.
		if (!bError && this.closeConnections()) {
			return;
		} else {
			throw new SQLException(strError);
		}
	}

	//---------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Check number of arguments blocks
		if (vArguments.size() != 3) {
			// One argument block per query is required; any other count raises error 6 before a
			// connection is opened.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open connections
		if (!this.openConnections()) {
			// strError here holds the exception message recorded by openConnections.
			throw new SQLException(strError);
		}
		// LIB query: distinct confirmed ('CON') 'LIB' prebills with no deviation group and concept
		// type 'LI', whose FEC_HASTA month equals the ratio row's FEC_RATIO. They are reached
		// through the units in CENCMB_VALOR_COMPRA_US, and the expense type comes from
		// CENBDT_V_CLI.TIPO_PEAJE, matched on the concept name.
		psLib = conndbcencom.prepareStatement("SELECT DISTINCT    CENCMB_CONCEPTOS_MARCO.N_SUMIN,    CENBDT_V_CLI.TIPO_PEAJE AS COD_TIPO_GASTO,    CENCMB_PREFACTURAS.N_PREFACTURAS,    CENCMB_PREFACTURAS.COD_VERSION,    CENCMB_PREFACTURAS.IMP_PREFACT2,    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN,    CENCMB_PREFACTURAS.COD_PREFAC,    CENCMB_PREFACTURAS.CANTIDAD    FROM    CENCMB_RATIOS_CONSUMO,    CENCMB_VALOR_COMPRA_US,    CENCMB_PREFACTURAS,    CENCMB_MARCOS_ENTREGA,    CENCMB_CONCEPTOS_MARCO,    CENBDT_V_CLI,    CENCMB_UNIDAD_SUMIN    WHERE    CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?    AND    CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN    AND    CENCMB_PREFACTURAS.COD_ESTADO='CON'    AND    CENCMB_PREFACTURAS.COD_TIPO_PREF='LIB'    AND    TRUNC(CENCMB_PREFACTURAS.FEC_HASTA, 'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO    AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN    AND    CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO    AND    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'LI'    AND    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENBDT_V_CLI.CODIGO    AND    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_PREFACTURAS.N_GRUPO_DESVIOS IS NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means the driver applies no row limit.
		psLib.setMaxRows(0);

		// SER query: the same state, period and no-deviation-group filters, but for 'SER' prebills
		// with concept type 'CS'. The expense type comes through CENCMB_PREVPAGO_SERV and
		// CENCMB_CONTSERV_CONCEPTOS, and unlike LIB, N_UNIDAD_SUMIN is the first column.
		psSer = conndbcencom.prepareStatement("SELECT DISTINCT    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN,    CENCMB_CONCEPTOS_MARCO.N_SUMIN,    CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_GASTO,    CENCMB_PREFACTURAS.N_PREFACTURAS,    CENCMB_PREFACTURAS.COD_VERSION,    CENCMB_PREFACTURAS.IMP_PREFACT2,    CENCMB_PREFACTURAS.COD_PREFAC,    CENCMB_PREFACTURAS.CANTIDAD   FROM    CENCMB_RATIOS_CONSUMO,    CENCMB_VALOR_COMPRA_US,    CENCMB_PREFACTURAS,    CENCMB_PREVPAGO_SERV,    CENCMB_CONTSERV_CONCEPTOS,    CENCMB_SERVICIOS_CONCEPTOS,    CENCMB_CONCEPTOS_MARCO,    CENCMB_UNIDAD_SUMIN    WHERE    CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = ?    AND    CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN    AND    CENCMB_PREFACTURAS.COD_ESTADO='CON'    AND    CENCMB_PREFACTURAS.COD_TIPO_PREF='SER'    AND    TRUNC(CENCMB_PREFACTURAS.FEC_HASTA, 'MONTH') = CENCMB_RATIOS_CONSUMO.FEC_RATIO    AND    CENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS    AND    CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS=CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS    AND    CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO=CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO    AND    CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO    AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS'    AND    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_PREFACTURAS.N_GRUPO_DESVIOS IS NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		psSer.setMaxRows(0);
		
		// Deviation query: prebills linked, through N_GRUPO_DESVIOS or N_GRUPO_DESVIOS_RDA, to
		// confirmed 'RES' groups with a non-zero amount in the ratio's month. The groups must come
		// from prebills of the same unit that are not 'ANU' and have no later version tied to a
		// 'PAS' group. N_SUMIN is fetched by a scalar subquery.
		psDeviation = conndbcencom.prepareStatement("SELECT    PREFACT.N_UNIDAD_SUMIN ,    PREFACT.N_PREFACTURAS,    PREFACT.COD_VERSION,    PREFACT.COD_PREFAC,    PREFACT.IMP_PREFACT2,    PREFACT.IMP_PREFACT,    PREFACT.N_MONEDA_PREF,    PREFACT.COD_TIPO_PREF,    PREFACT.CANTIDAD,    PREFACT.N_PREFAC_VERSION,    PREFACT.FEC_DESDE,    DES.N_GRUPO_DESVIOS,    DES.IMP_DESVIO,   (SELECT N_SUMIN FROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO) N_SUMIN   FROM    CENCMB_RATIOS_CONSUMO RAT,    CENCMB_VALOR_COMPRA_US VCUS ,    CENCMB_GRUPO_DESVIOS DES,    CENCMB_PREFACTURAS PREFACT   WHERE    RAT.N_RATIOS_CONSUMO = ?    AND RAT.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO    AND    ((PREFACT.N_GRUPO_DESVIOS = DES.N_GRUPO_DESVIOS AND    DES.N_GRUPO_DESVIOS IN (SELECT PRE.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PRE WHERE PRE.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN AND   \t\t\t\t\t\t\tNOT EXISTS (SELECT * FROM CENCMB_PREFACTURAS PF, CENCMB_GRUPO_DESVIOS DESV   \t\t\t\t\t\t\tWHERE PF.N_PREFAC_VERSION = PRE.N_PREFAC_VERSION AND   \t\t\t\t\t\t\t\t\tPF.COD_VERSION > PRE.COD_VERSION AND   \t\t\t\t\t\t\t\t\tPF.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND   \t\t\t\t\t\t\t\t\tDESV.TIPO_DESVIO = 'PAS') AND PRE.COD_ESTADO <> 'ANU'))    OR    (PREFACT.N_GRUPO_DESVIOS_RDA = DES.N_GRUPO_DESVIOS AND    DES.N_GRUPO_DESVIOS IN (SELECT PRE.N_GRUPO_DESVIOS_RDA FROM CENCMB_PREFACTURAS PRE WHERE PRE.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN AND   \t\t\t\t\t\t\tNOT EXISTS (SELECT * FROM CENCMB_PREFACTURAS PF, CENCMB_GRUPO_DESVIOS DESV   \t\t\t\t\t\t\tWHERE PF.N_PREFAC_VERSION = PRE.N_PREFAC_VERSION AND   \t\t\t\t\t\t\t\t\tPF.COD_VERSION > PRE.COD_VERSION AND   \t\t\t\t\t\t\t\t\tPF.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND   \t\t\t\t\t\t\t\t\tDESV.TIPO_DESVIO = 'PAS') AND PRE.COD_ESTADO <> 'ANU'))    )    AND DES.COD_ESTADO='CON'    AND TRUNC (DES.MES_CONTAB, 'MONTH') = RAT.FEC_RATIO    AND IMP_DESVIO <> 0    AND TIPO_DESVIO = 'RES'", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		psDeviation.setMaxRows(0);
	}

	//---------------------------------------------------
	private boolean openConnections() {
		boolean bOk = true;		
		strError = new String();
		// A caller-supplied connection is used as is, and the pool is never consulted.
		if (!bSetConnection) {
			try {
				// An already held connection is reused instead of borrowing a second one.
				if (conndbcencom==null) {
					conndbcencom	= refPool.getConnection("dbcencom","CENCMB_INIT_SAP_PEAJES");
				}
			}
			catch(Exception excp) {
				// Any failure is recorded rather than thrown, and prepare turns it into an
				// SQLException.
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	//---------------------------------------------------
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is never returned to the pool or cleared.
		if (!bSetConnection) {
			// Free connection to dbcencom
			try {
				if (conndbcencom!=null) {
					refPool.freeConnection("dbcencom","CENCMB_INIT_SAP_PEAJES",conndbcencom);
				}
			}
			catch(Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection threw, so a later openConnections always borrows
			// anew.
			conndbcencom		= null;
		}
		return bOk;
	}

	//---------------------------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException  {
		try {
			// Results are built locally and published only after all three queries have run, so a
			// failure leaves vResultSet at its previous value.
			Vector vResultSetAux = new Vector(3);

			// Get prebill LIB query
			Vector vLibArgument = (Vector)vArguments.get(0);
			// Each block must carry exactly one value, otherwise error 1 is raised.
			if (vLibArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The String goes through Double and is then truncated: "42" and "42.9" both bind 42.
			// Non-numeric text or a non-String value ends up as error -2.
			psLib.setLong(1, new Double((String)vLibArgument.get(0)).longValue());
			Vector vLibResultSet = new Vector(2);
			// Name at index 0 and ResultSet at index 1, the layout getResultSet reads.
			vLibResultSet.add(0, "CENCMB_GET_PREBILL_LIB_QUERY");
			vLibResultSet.add(1, psLib.executeQuery());
			vResultSetAux.add(0, vLibResultSet);
			
			// Get prebill SER query
			Vector vSerArgument = (Vector)vArguments.get(1);
			if (vSerArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			psSer.setLong(1, new Double((String)vSerArgument.get(0)).longValue());
			Vector vSerResultSet = new Vector(2);
			vSerResultSet.add(0, "CENCMB_GET_PREBILL_SER_QUERY");
			vSerResultSet.add(1, psSer.executeQuery());
			vResultSetAux.add(1, vSerResultSet);
			
			// Get prebill deviation query
			Vector vDeviationArgument = (Vector)vArguments.get(2);
			if (vDeviationArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			psDeviation.setLong(1, new Double((String)vDeviationArgument.get(0)).longValue());
			Vector vDeviationResultSet = new Vector(2);
			vDeviationResultSet.add(0, "CENCMB_GET_PREBILL_DEVIATION_QUERY");
			vDeviationResultSet.add(1, psDeviation.executeQuery());
			vResultSetAux.add(2, vDeviationResultSet);
			
			
			// Replaces the results only after the deviation query has also succeeded.
			vResultSet = vResultSetAux;
			
			// Success always returns true; every failure is thrown instead.
			return true;

		}
		catch(SQLException sqlex) {
			// Driver errors during binding or execution map to -1.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(Exception ex) {
			// Parsing and cast failures on the arguments map to -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
