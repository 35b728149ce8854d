/*
 * Runs three read-only queries on the "dbcencom" connection and exposes their open ResultSets by
 * name. The first reads one CENCMB_FACTURAS row, with derived columns, selected by N_FACTURAS. The
 * second reads CENCMB_ENVIO_FACTURA rows through one of two switchable conditions, and the third
 * reads CENCMB_DEST_CORREO_T_CONCEPTO rows. execute calls prepare, which checks for three argument
 * blocks, opens or reuses the connection, prepares all three statements and binds the second one's
 * parameters. executeQuerys then binds the first and third statements and runs all three in order,
 * keeping name/ResultSet pairs in that order. closeStatements closes every statement and returns a
 * pooled connection, but a connection supplied through setConnection is never handed back to the
 * pool.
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

public class CENCMB_INIT_PAY_FACT_DETAIL implements IExecutorMethod {


	//Attributes
	
	private String strError					= null;
	private String strMethodName			= null;
	private Vector vArguments				= null;
	private Vector vResultSet				= null;
	private boolean bSetConnection			= false;
	/**
	 * Upper-cased language from init, substituted for the "LAN_i18N" token in each query text.
	 */
	private String strLanguageUser			= null;
	private PreparedStatement ps0			= null;
	private PreparedStatement ps1			= null;
	private PreparedStatement ps2			= null;
	private Pool refPool					= Pool.getInstance();
	private Connection conndbcencom			= null;


	//Init
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName 	= strMethod;
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
		return;
	}//end init


	//Direct connection
	
	public void setConnection(Connection conn) {
		if(conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
		return;
	}


	//MaxNumberOfRecords
	
	public Vector getMaxNumberOfRecords()
	{
		// One zero per query, matching the three-entry result vector.
		Vector vMaxNumberOfRecords = new Vector(3);
vMaxNumberOfRecords.add(0,(new Integer(0)));
vMaxNumberOfRecords.add(1,(new Integer(0)));
vMaxNumberOfRecords.add(2,(new Integer(0)));
		return vMaxNumberOfRecords;
	}


	//ResultSet
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Query names map to fixed positions in vResultSet (0, 1, 2), the same order executeQuerys
		// fills, so this works only after a successful execute.
		if(strQueryName.equals("CENCMB_GET_PAY_FACT_DETAIL_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_USU_SEND_BILL")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_USU_CONCEPT")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}


	//Execute (ISF)

	public boolean execute() throws GcqsQuerySystemException {
return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode); // Prepare
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// __OCRE... protección para errores incluidos en el catch al error general
			throw ex;
		}
		catch(SQLException ex) {
			// __OCRC... es el error general para todos los que no están personalizados
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pooled connection, so prepare gets a fresh one; an
			// SQLException here surfaces as code -1.
			closeStatements(); // Close statement
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode); // Prepare
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// __OCRE... protección para errores incluidos en el catch al error general
			throw ex;
		}
		catch(SQLException ex) {
			// __OCRC... es el error general para todos los que no están personalizados
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	//Results
	
	public Vector getResults() {
		return vResultSet;
	}
	
 
	//Close statements
	
	public void closeStatements() throws SQLException {
		boolean bError = false;
		strError = new String();

		// Each statement is closed in its own try, so one failure does not stop the others; every
		// message is appended to strError.
		try {
			if(ps0 != null) ps0.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if(ps1 != null) ps1.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try {
			if(ps2 != null) ps2.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		// The connection is released only if all three statements closed cleanly; otherwise the
		// gathered messages are thrown.
		if(bError == false && closeConnections()) return;
		throw new SQLException(strError);
	}


	//Prepare
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly three argument blocks are required, one per query in query order.
		if(vArguments.size() != 3) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);
		
		// __OILPS... prepara el SELECT
String sQueryToken0;
// PORC_IVA is NULL when IMP_FACT2 is NULL or 0, else ROUND((IMP_FACT_SIST/IMP_FACT2 - 1)*100, 2);
// for example, 121 over 100 gives 21.00. The (+) outer join keeps the row when no deviation group
// matches. NUM_VISADOS counts CENCMB_FACT_VISADOS rows for the version, and it is 0 whenever
// COD_ESTADO equals the VALOR stored under the global constant 'CMB_bill_com_pay_annul'.
sQueryToken0 = "SELECT   \tCENCMB_FACTURAS.N_FACTURAS ,   \tCENCMB_FACTURAS.COD_FACTURA ,   \tCENCMB_FACTURAS.COD_VERSION ,   \tCENCMB_FACTURAS.COD_ESTADO ,   \tCENCMB_FACTURAS.FEC_FACTURA ,   \tCENCMB_FACTURAS.FEC_ALTA ,   \tCENCMB_FACTURAS.IMP_FACT ,   \tCENCMB_FACTURAS.N_MONEDA_FACT ,   \tCENCMB_FACTURAS.COD_TIPO_CAMBIO ,   \tCENCMB_FACTURAS.IMP_FACT2 ,   \tCENCMB_FACTURAS.IMP_IVA ,   \tCENCMB_FACTURAS.IMP_FACT_SIST ,   \tCENCMB_FACTURAS.OPTIMIST_LOCK ,   \tCENCMB_FACTURAS.PREV_PAGO ,   \tCENCMB_FACTURAS.MES_CONTAB ,   \tCENCMB_FACTURAS.N_UNIDAD_SUMIN ,   \tCENCMB_FACTURAS.N_CONCEPTOS_MARCO ,   \tCENCMB_FACTURAS.N_GRUPO_DESVIOS ,   \tCENCMB_FACTURAS.N_FACT_VERSION ,   \tCENCMB_FACTURAS.FEC_REGUL ,   \tCENCMB_FACTURAS.COD_CONDICION_PAGO ,   \tCENCMB_FACTURAS.CODIGO_IVA ,   \tCENCMB_FACTURAS.TIP_DOC,   \tCENCMB_FACTURAS.FEC_TIP_CAMBIO,   \tDECODE ( CENCMB_FACTURAS.IMP_FACT2 , NULL , NULL , 0 , NULL , ROUND ( ( ( ( CENCMB_FACTURAS.IMP_FACT_SIST/CENCMB_FACTURAS.IMP_FACT2 ) -1 ) *100 ) , 2 ) ) AS PORC_IVA ,   \tCENCMB_GRUPO_DESVIOS.COD_DESVIO,   \t(SELECT PREV.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN) AS COD_TIPO_REVISON,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN) AS TRANSITO,   \tCENCMB_FACTURAS.FEC_VENCIMIENTO,   \tCENCMB_FACTURAS.OBSERVACIONES,   \tCENCMB_FACTURAS.ENVIO_CONFORMIDAD,   \t(SELECT PADRE.FEC_PAGO FROM CENCMB_FACT_MULTICONC_HIJA HIJA, CENCMB_FACT_MULTICONC_PADRE PADRE WHERE   \tHIJA.N_FACT_HIJA_VERSION = CENCMB_FACTURAS.N_FACT_HIJA_VERSION AND HIJA.FEC_REGUL IS NULL AND   \tHIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND PADRE.FEC_REGUL IS NULL) AS FEC_PAGO_PADRE ,   \tCENCMB_FACTURAS.N_FACT_HIJA_VERSION,   \tCHECK_IMPORTE_RECARGO,   \tIMPORTE_RECARGO,   \tCENCMB_FACTURAS.SEC_HECHO_SIE,   \tCENCMB_FACTURAS.FEC_CONTABLE_SIE,   \t(SELECT COUNT(*) FROM CENCMB_FACT_VISADOS FV   \t WHERE FV.N_FACT_VERSION = CENCMB_FACTURAS.N_FACT_VERSION AND   \tCENCMB_FACTURAS.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS,   \tCENCMB_FACTURAS.FEC_COMPENSACION,   \tCENCMB_FACTURAS.RECTIFICATIVA,   \tCENCMB_FACTURAS.MES_APLICA,   \tCENCMB_FACTURAS.REFACTURACION,   \tCENCMB_FACTURAS.MES_CONTAB_SAP,   \tCENCMB_FACTURAS.PRE_DELIVERY,    CENCMB_FACTURAS.FACT_COMPLEMENTADA   FROM   \tCENCMB_FACTURAS ,   \tCENCMB_GRUPO_DESVIOS   WHERE   \tCENCMB_FACTURAS.N_FACTURAS = ?   \tAND   \tCENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) = CENCMB_FACTURAS.N_GRUPO_DESVIOS";
// None of the three query texts contains the token, so the replacement leaves them unchanged.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);

		// __OILPS... prepara el SELECT
String sQueryToken1;
// The second parameter acts as a switch. With 0, rows whose n_factura equals the first parameter
// are returned. With 1, rows are returned for invoices whose cod_factura starts with the
// cod_factura of the CENCMB_FACT_MULTICONC_PADRE row given by the first parameter plus '/', so
// 'ABC' matches 'ABC/1'.
sQueryToken1 = "select * from cencmb_envio_factura   where    (n_factura = ?    and 0 = ? )    or   (n_factura in (select n_facturas    \t from cencmb_facturas   \t where cod_factura like (select cod_factura || '/%'   \t\t\t from cencmb_fact_multiconc_padre   \t\t\t where n_fact_multiconc_padre = ? ))   and 1 = ? )";
sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
// This block is checked here rather than in executeQuerys because this statement is bound at
// prepare time.
Vector vQueryArgument = (Vector)vArguments.get(1);
if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
boolean bArrayExpected = false;;
try {
// bArrayExpected is never set true, so a non-String argument always yields code 12.
bArrayExpected = false;
String sArgument0 = (String)vQueryArgument.get(0);
bArrayExpected = false;
String sArgument1 = (String)vQueryArgument.get(1);
ps1 = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
// Placeholders 1 and 3 take the first value, and 2 and 4 take the second, matching the two
// branches of the query.
ps1.setString(1, sArgument0);
ps1.setString(2, sArgument1);
ps1.setString(3, sArgument0);
ps1.setString(4, sArgument1);
ps1.setMaxRows(0);
}
catch(ClassCastException ex) {
throw new GcqsQuerySystemException(bArrayExpected? 11:12,(bArrayExpected? "An array value":"A primitive value")+" was expected");
}

		// __OILPS... prepara el SELECT
String sQueryToken2;
// The first parameter filters by concept type; passing 1 as the second parameter disables the
// filter and returns every row.
sQueryToken2 = "SELECT * FROM CENCMB_DEST_CORREO_T_CONCEPTO WHERE (COD_TIPO_CONCEPTO = ? OR ? = 1)";
sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
ps2 = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps2.setMaxRows(0);
	}//end 'parse queries'


	/**
	* Returns a string where all occurrences of the substring <i>aOldPattern</i> are replaced with
	* substring <i>aNewPattern</i>
	
	* @param aInput The string where the replacement process inits
	* @param aOldPattern The substring to be replaced with aNewPattern
	* @param aNewPattern The new string to be used
	
	* @return The new string with all replacements
	*/
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	  // An empty pattern is returned unchanged, because indexOf("") would match at startIdx
	  // forever and the loop would never end.
	  if ( aOldPattern.equals("")) return aInput;
	
	  StringBuffer result = new StringBuffer();
	
	  int startIdx = 0;
	  int idxOld = 0;
	  // Scanning resumes after each match, so inserted text is never rescanned; for example, ("a
	  // LAN_i18N b", "LAN_i18N", "ES") gives "a ES b".
	  while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
	  {
	    result.append(aInput.substring(startIdx, idxOld));
	    result.append(aNewPattern);
	
	    startIdx = idxOld + aOldPattern.length();
	  }
	  // Appends the text after the last match, or the whole input when nothing matched.
	  result.append(aInput.substring(startIdx));
	
	  return result.toString();
	}


	//Connections (open)
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// Connections
if(!bSetConnection) {
			try {
				// A connection is fetched only when none is held, so repeated executes reuse it.
				if(conndbcencom == null) 
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_DETAIL");
				}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
						}
				}
return bOk;
}


	//Connections (close)
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// Connections
		if(!bSetConnection) {
			try
			{
				if(conndbcencom != null) 
					refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_FACT_DETAIL",conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next open asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}
	
	
	//Execute queries
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// SQL errors become code -1 and parse or cast errors become code -2, while framework
		// exceptions pass through unchanged.
		try {
			Vector vResultSetAux = new Vector(3);

			// __OIB... generated code for query 'CENCMB_GET_PAY_FACT_DETAIL_QUERY'
			
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The first block must hold exactly the invoice number.
			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			// The String is parsed as a double and truncated to long, so "42.9" binds 42;
			// non-numeric text ends as code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			
			Vector vResultSetQuery = new Vector(2);
vResultSetQuery.add(0,"CENCMB_GET_PAY_FACT_DETAIL_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			// __OIB... generated code for query 'CENCMB_GET_USU_SEND_BILL'
			
			vResultSetQuery = new Vector(2);
vResultSetQuery.add(0,"CENCMB_GET_USU_SEND_BILL");
			// ps1 was bound in prepare, so the second argument block is not read here.
			vResultSetQuery.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
			
			// __OIB... generated code for query 'CENCMB_GET_USU_CONCEPT'
			
			vQueryArgument = (Vector)vArguments.get(2);
			// The third block must hold the concept type and the switch value.
			if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			ps2.setString(1, (String)vQueryArgument.get(0));
			// The switch is parsed as a double, so "1" binds 1.0 and satisfies "? = 1".
			ps2.setDouble(2, (new Double((String)vQueryArgument.get(1))).doubleValue());
			
			vResultSetQuery = new Vector(2);
vResultSetQuery.add(0,"CENCMB_GET_USU_CONCEPT");
			vResultSetQuery.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);
			
			// Published only after all three queries ran, so getResultSet never sees a partly
			// filled vector from this run.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex) {
			// __OIEQ... protección de errores SQL
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			// __OVE... protección para errores incluidos en  catch general
			throw ex;
		}
		catch(Exception ex) {
			// __OCE... protección por error general
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}


} //end CENCMB_INIT_PAY_FACT_DETAIL
