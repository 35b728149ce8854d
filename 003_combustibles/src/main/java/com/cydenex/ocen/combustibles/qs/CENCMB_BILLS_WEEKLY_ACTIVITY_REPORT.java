/*
 * Runs one parameterized Oracle report over invoices joined to their framework concepts within a
 * creation-date range, and returns the open ResultSet under the name
 * CENCMB_GET_BILLS_WEEKLY_ACTIVITY_REPORT. A caller supplies the method name and a one-block
 * argument vector through init or the argument-taking execute, may inject its own Connection
 * through setConnection, and then calls execute. Execute prepares the statement, binds 22
 * placeholders from ten strings and stores the result. The statement, connection and result vector
 * are instance state shared across calls, so results stay readable only until closeStatements
 * closes the statement and releases a pooled connection.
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

//**************************************************************************
// Class  name: CENCMB_BILLS_WEEKLY_ACTIVITY_REPORT
// Description: Provides the implementation of the methods that executes the
//              queries to retrieve database information.
//*************************************************************************

public class CENCMB_BILLS_WEEKLY_ACTIVITY_REPORT implements IExecutorMethod{

	// Data attributes
	private String strError = null;
	private String strMethodName = null;
	/**
	 * The outer vector must hold exactly one block, itself a Vector of ten Strings; prepare and
	 * executeQuerys each check one of these sizes.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until the first successful execute; after that it holds one entry, a two-element
	 * Vector of query name and ResultSet, which getResultSet reads by position.
	 */
	private Vector vResultSet = null;
	/**
	 * Set only by setConnection and never cleared, so once a caller injects a connection the pool
	 * is used neither to open nor to free connections for this object.
	 */
	private boolean bSetConnection = false;

	/**
	 * Closing this statement, as closeStatements does, also closes the ResultSet it produced, per
	 * JDBC.
	 */
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either a pooled connection fetched lazily by openConnections or the caller's injected
	 * one; closeConnections returns only the pooled kind.
	 */
	private Connection conndbcencom = null;

	//*************************************************************************
	// Method name: init
	// Description: Initializes object attributes
	//*************************************************************************
	public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {	
		// Only the method name and arguments are kept; the user, profile, language and country
		// values are ignored, and no connection is opened until execute.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	//*************************************************************************
	// Method name: setConnection
	// Description: Sets the connection to work with
	//*************************************************************************
	public void setConnection(Connection conn) {
		// A null argument is ignored, leaving any current connection in place.
		if(conn!=null) {
			// Runs while bSetConnection may still be false, so a pooled connection held from an
			// earlier execute is freed before it is replaced; once a connection has been injected,
			// the old reference is simply overwritten.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	//*************************************************************************
	// Method name: getMaxNumberOfRecords
	// Description: Gets the maximum number of records
	//*************************************************************************
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Returns a single entry, 0, for the one query; prepare likewise calls setMaxRows(0).
		vMaxNumberOfRecords.add(0, new Integer(0));	
		return vMaxNumberOfRecords;
	}

	//*************************************************************************
	// Method name: getResultSet
	// Description: Gets a specific result set given by a query name
	//*************************************************************************
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Needs a prior successful execute, since vResultSet is null until then; element 1 of the
		// stored pair is the ResultSet. Any other name raises NameNotFoundException carrying that
		// name.
		if (strQueryName.equals("CENCMB_GET_BILLS_WEEKLY_ACTIVITY_REPORT")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	}

	//*************************************************************************
	// Method name: execute
	// Description: Do execute the queries
	//*************************************************************************
	public boolean execute() throws isf.util.GcqsQuerySystemException{
		// Forward-only is the default browse mode and becomes the ResultSet type in
		// prepareStatement.
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	//*************************************************************************
	// Method name: execute
	// Description: This method is in charge of opening the necessary connections,
	// 	        preparing and executing the queries.
	//*************************************************************************
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try {
			prepare(nBrowseMode);
			return(executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			// Query-system errors pass through unchanged, while JDBC failures become code -1 with
			// the exception text. This includes a failed connection open, which prepare raises as
			// SQLException.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	//*************************************************************************
	// Method name: execute
	// Description: Executes the queries with the given method and arguments.
	//*************************************************************************
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	//*************************************************************************
	// Method name: execute
	// Description: This method closes the previous statements and connections,
	// 	        opens the necessary connections and executes the queries.
	//*************************************************************************
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try {
			// Closing first also frees a pooled connection, so prepare below fetches a fresh one
			// from the pool; an injected connection is kept.
			closeStatements();  //Closes method statements
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	//*************************************************************************
	// Method name: getResults
	// Description: Gets the result of executing the desired query.
	//*************************************************************************
	public Vector getResults() {
		return(vResultSet);
	}

	//*************************************************************************
	// Method name: closeStatements
	// Description: Method that closes the statements opened.
	//*************************************************************************
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError=false;

		try {
			if(ps0!=null) ps0.close();
		} catch (SQLException sqlex) {
			strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		// Cleared even when close fails, so a later call does not retry the same statement.
		ps0=null;

		// A statement close failure is reported before the connection step runs.
		if (bError){
			throw new SQLException(strError);
		}
		// closeConnections rebuilds strError itself, so this exception carries only its pool
		// message.
		if(!closeConnections()) throw new SQLException(strError);
	}

	//*************************************************************************
	// Method name: prepare
	// Description: Do a series of prepare statements for the queries.
	//*************************************************************************
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {		
		// Exactly one argument block is expected for the single query; zero or two blocks fail
		// with code 6 before any connection is taken.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// openConnections leaves its failure text in strError, which becomes the SQLException
		// message and then code -1 in execute.
		if (!openConnections()) throw new SQLException(strError);

		// Builds one row per invoice with its framework concept. BLOQUE labels the concept type
		// given as argument 0 ' Combustible' and argument 1 'Libre', and gives any other type its
		// service-contract type description. BLOQUE_ORDEN gives these 1, 3 and 2, so fuel sorts
		// first and 'Libre' last. FEC_VENCIMIENTO is the invoice date, or that date plus the
		// payment condition's DESCRIPCION_LARGA counted as days, so condition text 30 gives a due
		// date 30 days later.
		ps0=conndbcencom.prepareStatement("SELECT" + 
											"    DECODE(CON.COD_TIPO_CONCEPTO, ? , ' Combustible', DECODE(CON.COD_TIPO_CONCEPTO, ? , 'Libre'," + 
											"    (SELECT DESCRIPCION FROM CENBDT_V_TCS, CENCMB_CONT_SERVICIOS CONT" + 
											"    WHERE CODIGO = CONT.COD_TIPO_SERVICIO AND CONT.N_CONT_SERVICIOS = CON.N_CONT_SERVICIOS))) BLOQUE," +
		                  "   DECODE(CON.COD_TIPO_CONCEPTO, ? , 1, DECODE(CON.COD_TIPO_CONCEPTO, ? , 3, 2)) BLOQUE_ORDEN," +											
											"    DECODE(CON.COD_TIPO_CONCEPTO, ? ," +
											"    (SELECT SUBTIPO.DESCRIPCION FROM CENCMB_CONTRATOS_COMB COMB, CENBDT_V_COMBUSTIBLES FUEL, CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO" +
											"    WHERE COMB.N_CONTRATOS = CON.N_CONTRATOS AND FUEL.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE AND FUEL.N_SUBTIPO_COMBUSTIBLE = SUBTIPO.N_SUBTIPO_COMBUSTIBLE" +
											"    AND ROWNUM = 1)," + 
											"    (DECODE(CON.COD_TIPO_CONCEPTO, ? ," +
											"    (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CON.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? )," + 
											"    ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CON.COD_TIPO_CONCEPTO = ?" + 
											"    AND CON.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS)," +
											"    ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CON.NOM_CONCEPTO" +
											"    AND NVL(CSE.COD_IDIOMA, ? )=? )," +
											"    ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CON.NOM_CONCEPTO" +
											"    AND NVL(TCS.COD_IDIOMA, ? )=? ))" +
											", CON.NOM_CONCEPTO))) CONCEPTO," +
											"    (SELECT CONCAT(COD_EXTERNO, CONCAT('-', EMP_DES_CONTRATA)) FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CON.N_SUMIN) CONTRAPARTE," +
											//Calculamos el mes de fecha aso
											//Mes
											"    DECODE(FAC.COD_ESTADO, ? ," +
											"    DECODE((SELECT TO_CHAR(MAX(FEC_DESDE), 'MONTH') FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS), NULL," +
											"    (SELECT TO_CHAR(MAX(FEC_DESDE), 'MONTH') FROM CENCMB_COMPR_PAGO COMPR WHERE COMPR.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS)," +
											"    (SELECT TO_CHAR(MAX(FEC_DESDE), 'MONTH') FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS))" +
											"    , ? ," + 
											"    DECODE((SELECT TO_CHAR(MAX(FEC_DESDE), 'MONTH') FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS), NULL," +
											"    (SELECT TO_CHAR(MAX(FEC_DESDE), 'MONTH') FROM CENCMB_COMPR_PAGO COMPR WHERE COMPR.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS)," +
											"    (SELECT TO_CHAR(MAX(FEC_DESDE), 'MONTH') FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS)),'') FECHA_ASO," +
											//Numero y devolvemos Numero Mes
											"    DECODE(FAC.COD_ESTADO, ? ," +
											"    DECODE((SELECT TRUNC(MONTHS_BETWEEN(MAX(FEC_DESDE), TRUNC(MAX(FEC_DESDE), 'YYYY'))) + 1 FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS), NULL," +
											"    (SELECT TRUNC(MONTHS_BETWEEN(MAX(FEC_DESDE), TRUNC(MAX(FEC_DESDE), 'YYYY'))) + 1 FROM CENCMB_COMPR_PAGO COMPR WHERE COMPR.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS)," +
											"    (SELECT TRUNC(MONTHS_BETWEEN(MAX(FEC_DESDE), TRUNC(MAX(FEC_DESDE), 'YYYY'))) + 1 FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS))" +
											//Condicion
											"    , ? ," +
											"    DECODE((SELECT TRUNC(MONTHS_BETWEEN(MAX(FEC_DESDE), TRUNC(MAX(FEC_DESDE), 'YYYY'))) + 1 FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS), NULL," +
											"    (SELECT TRUNC(MONTHS_BETWEEN(MAX(FEC_DESDE), TRUNC(MAX(FEC_DESDE), 'YYYY'))) + 1 FROM CENCMB_COMPR_PAGO COMPR WHERE COMPR.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS)," +
											"    (SELECT TRUNC(MONTHS_BETWEEN(MAX(FEC_DESDE), TRUNC(MAX(FEC_DESDE), 'YYYY'))) + 1 FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS))" +
											",'') MES_ASO," +
											"    FAC.COD_ESTADO," +							
											"    FAC.FEC_FACTURA," +
											"   (DECODE(COD_CONDICION_PAGO, NULL, FEC_FACTURA, FEC_FACTURA + (SELECT DESCRIPCION_LARGA FROM CENBDT_V_CONDICION_PAGO WHERE CODIGO = COD_CONDICION_PAGO))) FEC_VENCIMIENTO," +
											"    FAC.IMP_FACT_SIST" + 
											"   FROM" + 
											"    CENCMB_FACTURAS FAC," + 
											"    CENCMB_CONCEPTOS_MARCO CON" + 
											"   WHERE" + 
											"    FAC.FEC_ALTA >= TO_DATE(? , 'YYYY-MM-DD') AND FAC.FEC_ALTA <= TO_DATE(? , 'YYYY-MM-DD')" +
											"    AND FAC.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO" +
											"   ORDER BY" + 
											"    BLOQUE_ORDEN, CONCEPTO, CONTRAPARTE, FEC_ALTA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC, so the whole date range is returned.
		ps0.setMaxRows(0);
	}

	//*************************************************************************
	// Method name: openConnections
	// Description: Do the necessary gets for having connections to the needed data sources
	//*************************************************************************
	private boolean openConnections() {
		boolean bOk= true;
		strError = new String();

		// No connection is fetched once one has been injected; otherwise a pooled connection is
		// taken only when none is held, so repeated execute calls reuse it.
		if (!bSetConnection) {
			try {
				if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BILLS_WEEKLY_ACTIVITY_REPORT");
			} catch(Exception excp) {
				// Failure is reported through the false return and strError rather than an
				// exception.
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
		}
		return bOk;
	}

	//*************************************************************************
	// Method name: closeConnections
	// Description: Do the necessary frees to the connections to the data sources
	//*************************************************************************
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// Injected connections are never returned to the pool; the caller keeps ownership of them.
		if(!bSetConnection) {
			try {
				if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_BILLS_WEEKLY_ACTIVITY_REPORT", conndbcencom);
			} catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so openConnections fetches a new connection next
			// time.
			conndbcencom= null;
		}
		return bOk;
	}

	//*************************************************************************
	// Method name: executeQuerys
	// Description: Executes the querys prepared and stores its ResultSet for
	// 	        later obtainment.
	//*************************************************************************
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument= (Vector)vArguments.get(0);
			// The block must hold exactly ten values. Each value is cast to String below, so a
			// non-String element ends in code -2 through the generic catch.
			if(vQueryArgument.size()!=10) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// JDBC needs one binding per marker, so placeholders 1-6 repeat arguments 0 and 1 for
			// BLOQUE, BLOQUE_ORDEN and the start of CONCEPTO.
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(1));
 			ps0.setString(3, (String)vQueryArgument.get(0));
			ps0.setString(4, (String)vQueryArgument.get(1));    
			// With argument 0, CONCEPTO is the first fuel subtype description found for the
			// concept's contract (ROWNUM = 1).
			ps0.setString(5, (String)vQueryArgument.get(0));    
			// With argument 1, CONCEPTO is the CLI description whose code equals NOM_CONCEPTO.
			ps0.setString(6, (String)vQueryArgument.get(1));    
			// Placeholders 7-8 bind argument 5 to both sides of NVL(COD_IDIOMA, ?)=?, so
			// descriptions in that language and those with no language both match; 12-13 and 15-16
			// do the same for the CSE and TCS lookups.
			ps0.setString(7, (String)vQueryArgument.get(5));    
			ps0.setString(8,(String)vQueryArgument.get(5));    
			// For concept type argument 2, CONCEPTO depends on the service contract's payment
			// condition: argument 3 gives the CSE description, argument 4 the TCS description, and
			// any other condition gives null. Concept types matching none of arguments 0-2 fall
			// back to NOM_CONCEPTO.
			ps0.setString(9, (String)vQueryArgument.get(2));    
			ps0.setString(10, (String)vQueryArgument.get(2));    
			ps0.setString(11, (String)vQueryArgument.get(3));    
			ps0.setString(12, (String)vQueryArgument.get(5));    
			ps0.setString(13, (String)vQueryArgument.get(5));    
			ps0.setString(14, (String)vQueryArgument.get(4));    
			ps0.setString(15, (String)vQueryArgument.get(5));    
			ps0.setString(16, (String)vQueryArgument.get(5));
			// Arguments 6 and 7 are invoice states. For either state, FECHA_ASO is the month name
			// of the latest FEC_DESDE among pre-invoices in the invoice's deviation group, falling
			// back to payment vouchers when that is null. Other states get '', which Oracle treats
			// as null.
			ps0.setString(17, (String)vQueryArgument.get(6));    
			ps0.setString(18, (String)vQueryArgument.get(7));    
			// MES_ASO repeats that choice as a month number, TRUNC(MONTHS_BETWEEN(d,
			// TRUNC(d,'YYYY')))+1. For a FEC_DESDE in mid-March this gives about 2.4, truncated to
			// 2, plus 1 = 3.
			ps0.setString(19,(String)vQueryArgument.get(6));
			ps0.setString(20, (String)vQueryArgument.get(7)); 
			// Arguments 8 and 9 are the FEC_ALTA bounds, both inclusive, given as 'YYYY-MM-DD'
			// strings; any other format makes TO_DATE fail inside executeQuery, which is reported
			// as code -1.
			ps0.setString(21,(String)vQueryArgument.get(8));
			ps0.setString(22, (String)vQueryArgument.get(9));                     
			Vector vResultSetQuery=new Vector(2);
			// getResultSet compares its argument against this name.
			vResultSetQuery.add(0, "CENCMB_GET_BILLS_WEEKLY_ACTIVITY_REPORT");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return(true);
		} catch (SQLException sqlex) { 
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;  
		} catch (Exception ex) {
			// SQL errors map to -1 and anything else to -2, such as a ClassCastException or a null
			// argument block.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
