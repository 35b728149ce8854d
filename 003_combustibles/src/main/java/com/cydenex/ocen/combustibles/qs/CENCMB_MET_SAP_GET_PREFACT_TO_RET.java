/*
 * Runs one parameterised Oracle query for a list of pre-invoice ids. It returns invoices of the
 * same deviation group where the previous version of the pre-invoice has SAP entries in a given
 * state, together with SAP entry, multi-concept parent and history data. The caller calls init,
 * may call setConnection, then calls execute, and reads the ResultSet back through getResultSet or
 * getResults. The one statement and one connection are held in fields between these calls, and
 * closeStatements releases both.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_SAP_GET_PREFACT_TO_RET implements IExecutorMethod {


// ATRIBUTOS

	// Internos:
	private String strError= null;
	private String strMethodName= null;
	private Vector vArguments= null;
	private Vector vResultSet= null;
	/**
	 * Set to true once the caller supplies a connection; after that, openConnections and
	 * closeConnections never touch the pool, and the caller owns that connection.
	 */
	private boolean bSetConnection= false;
	private String strLanguageUser = null;
    private java.sql.PreparedStatement ps0 = null;
	private Pool refPool= Pool.getInstance();
	/**
	 * Holds either a connection borrowed from the pool under the name dbcencom or the caller's
	 * connection, depending on bSetConnection.
	 */
	private java.sql.Connection conndbcencom = null;
	 


// IExecutorMethod

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments= vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn!=null) {
			// This runs while bSetConnection may still be false, so a connection already borrowed
			// from the pool is returned before it is overwritten; a null conn is ignored.
			closeConnections();
			conndbcencom = (java.sql.Connection)conn;
		bSetConnection= true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords= new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
		
	/**
	 * Only this query name is served, with the ResultSet taken from slot 1 of the first block
	 * built by executeQuerys; any other name raises code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_QRY_SAP_GET_PREFACT_TO_RET"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * SQL errors are wrapped with code -1, while the framework's own exceptions pass through with
	 * their codes (1, 6, 11, 12, 19).
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statement and, in pooled mode, the connection,
			// so prepare borrows afresh; a failure here aborts before the new arguments are
			// stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

   	public void closeStatements() throws SQLException {
		strError= new String();
		boolean bError= false;

		try {
			if (ps0!= null) ps0.close();
		} catch (SQLException sqlex) {
			strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;
		}
		ps0= null;
		// If closing the statement failed, the && short-circuits, so closeConnections does not run
		// and strError keeps the statement message; otherwise a failure to release to the pool
		// supplies the message.
		if (!bError && closeConnections()) return;
		else throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		String sQueryToken0= "SELECT DISTINCT   \t" +
"FAC.N_FACTURAS,   \t" +
"FAC.COD_FACTURA,   \t" +
"FAC.FEC_FACTURA,   \t" +
"FAC.FEC_ALTA,   \t" +
"FACPAD.N_FACT_MULTICONC_PADRE,   \t" +
"PREFACT_REG.N_PREFACTURAS AS N_PREFACTURAS,   \t" +
"TO_NUMBER(NULL) AS N_COMPR_PAGO,   \t" +
"TO_NUMBER(NULL) AS N_PRECARGOS,   \t" +
"PREFACT_REG.COD_PREFAC AS COD_PREF_COMP_PREC,   \t" +
"FAC.N_UNIDAD_SUMIN,   \t" +
"FAC.N_GRUPO_DESVIOS,   \t" +
"(SELECT N_SUMIN FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO) AS N_SUMIN,   \t" +
"(SELECT COD_SUBTIPO_COMBUSTIBLE FROM CENCMB_UNIDAD_SUMIN WHERE FAC.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_SUBTIPO_COMBUSTIBLE,   \t" +
"(SELECT COD_ELEM_ALMAC_ENT FROM CENCMB_CONCEPTOS_MARCO, CENCMB_MARCOS_ENTREGA   \t" +
"WHERE CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND   \t" +
"CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO) AS COD_ELEM_ALMAC,   \t" +
"(SELECT COD_TIPO_MARCO FROM CENCMB_CONCEPTOS_MARCO, CENCMB_MARCOS_ENTREGA   \t" +
"WHERE CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND   \t" +
"CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO) AS COD_TIPO_MARCO,   \t" +
"COD_EMPRESA,   \t" +
"SAPAPUN.FECHA_CONTABLE,   \t" +
"SAPAPUN.FECHA_DOCUMENTO,   \t" +
"FAC.MES_CONTAB,   \t" +
"FAC.IMP_FACT AS IMPORTE_DOCU,   \t" +
"FAC.N_MONEDA_FACT AS MONEDA_DOCU,   \t" +
"FAC.IMP_FACT2 AS IMPORTE_EUR,   \t" +
"FACPAD.COD_FACTURA AS COD_FACTURA_PAD,   \t" +
"FACPAD.FEC_FACTURA AS FEC_FACTURA_PAD,   \t" +
"FACPAD.IMPORTE_FACT AS IMPORTE_DOCU_PAD,   \t" +
"FACPAD.N_MONEDA_FACT AS MONEDA_DOCU_PAD,   \t" +
"FACPAD.IMP_FACT2 AS IMPORTE_EUR_PAD,   \t" +
"SAPAPUN.CANTIDAD_FISICA,   \t" +
"SAPAPUN.COD_UNIDAD_FISICA,   \t" +
"SAPAPUN.IMPORTE_DOCU AS IMP_PREF_COMP_PREC,   \t" +
"SAPAPUN.MONEDA_DOCU AS MONEDA_DOCU_PREF_COMP_PREC,   \t" +
"SAPAPUN.IMPORTE_EUR AS IMP_EUR_PREF_COMP_PREC,   \t" +
"SAPAPUN.N_SAP_APUNTES,   \t" +
"SAPAPUN.ASIGNACION,   \t" +
"SAPAPUN.TEXTO_APUNTE,   \t" +
"SAPAPUN.COD_TIPO_OPERACION,   \t" +
"SAPAPUN.SOCIEDAD,   \t" +
"SAPAPUN.COD_CENTRAL," +
"SAPAPUN.COD_GRUPO,   \t" +
"HIS.FEC_CAMBIO,   \t" +
"(SELECT COD_TIPO_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO) AS COD_TIPO_CONCEPTO   " +
"FROM   \t" +
"CENCMB_FACTURAS FAC,   \t" +
"CENCMB_PREFACTURAS PREFACT,   \t" +
"CENCMB_PREFACTURAS PREFACT_REG,   \t" +
"CENCMB_SAP_APUNTES SAPAPUN,   \t" +
"CENCMB_HISTORICOS HIS,   \t" +
"CENCMB_GRUPO_DESVIOS DES,   \t" +
"(SELECT N_FACTURAS, N_FACT_MULTICONC_PADRE, CENCMB_FACT_MULTICONC_HIJA.N_FACT_HIJA_VERSION N_FACT_HIJA_VERSION,   \t" +
"CENCMB_FACT_MULTICONC_PADRE.IMPORTE_FACT, CENCMB_FACT_MULTICONC_PADRE.N_MONEDA_FACT, CENCMB_FACT_MULTICONC_PADRE.IMP_FACT2,   \t" +
"CENCMB_FACT_MULTICONC_PADRE.MES_CONTAB, CENCMB_FACT_MULTICONC_PADRE.COD_FACTURA, CENCMB_FACT_MULTICONC_PADRE.FEC_FACTURA,   \t" +
"CENCMB_FACT_MULTICONC_PADRE.COD_ESTADO   \t" +
"FROM CENCMB_FACT_MULTICONC_PADRE, CENCMB_FACT_MULTICONC_HIJA, CENCMB_FACTURAS FACI WHERE   \t" +
"FACI.N_FACT_HIJA_VERSION = CENCMB_FACT_MULTICONC_HIJA.N_FACT_HIJA_VERSION AND   \t" +
"CENCMB_FACT_MULTICONC_HIJA.N_FACT_MULTICONC_VERSION = CENCMB_FACT_MULTICONC_PADRE.N_FACT_MULTICONC_VERSION) FACPAD   " +
"WHERE   \t" +
"PREFACT.N_PREFACTURAS IN (? )   \t" +
"AND PREFACT_REG.N_PREFAC_VERSION = PREFACT.N_PREFAC_VERSION   \t" +
"AND PREFACT_REG.COD_VERSION = PREFACT.COD_VERSION -1   \t" +
"AND SAPAPUN.N_PREFACTURAS = PREFACT_REG.N_PREFACTURAS   \t" +
"AND SAPAPUN.COD_ESTADO = ?   \t" +
"AND FAC.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS   \t" +
"AND FAC.N_FACT_HIJA_VERSION = FACPAD.N_FACT_HIJA_VERSION (+)   \t" +
"AND FAC.N_FACTURAS = FACPAD.N_FACTURAS (+)   \t" +
"AND ((FACPAD.COD_ESTADO = FAC.COD_ESTADO AND FACPAD.N_FACT_MULTICONC_PADRE IS NOT NULL) OR FACPAD.N_FACT_MULTICONC_PADRE IS NULL)   \t" +
"AND (FAC.ENVIO_CONFORMIDAD IS NULL OR FAC.ENVIO_CONFORMIDAD = 0)   \t" +
"AND DES.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS   \t" +
"AND DES.COD_ESTADO <> ?   \t" +
"AND HIS.N_FACTURAS IS NOT NULL   \t" +
"AND HIS.N_FACTURAS = FAC.N_FACT_VERSION   \t" +
"AND HIS.COD_VERSION = FAC.COD_VERSION   \t" +
"AND HIS.COD_ESTADO = ?   \t" +
"AND HIS.FEC_CAMBIO >= TO_DATE(? , 'DD/MM/YYYY')";
		sQueryToken0= replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument= (Vector)vArguments.get(0);
		// The five arguments are, in order: the pre-invoice id array, the SAP entry state, the
		// deviation-group state to exclude, the history state, and the change date as DD/MM/YYYY
		// text, which is the placeholder order after the IN list.
		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// The flag tracks which cast is under way, so a ClassCastException reports code 11 when
		// element 0 is not a String[] and code 12 when a later element is not a String.
		boolean bArrayExpected= false;
		try {
			bArrayExpected= true;
			String[] aPrefacturas= (String[])vQueryArgument.get(0);
			// An empty array is refused, because the expansion below always emits at least one
			// placeholder and there would be nothing to bind to it.
			if (aPrefacturas.length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected= false;
			String strArg1= (String)vQueryArgument.get(1);
			bArrayExpected= false;
			String strArg2= (String)vQueryArgument.get(2);
			bArrayExpected= false;
			String strArg3= (String)vQueryArgument.get(3);
			bArrayExpected= false;
			String strArg4= (String)vQueryArgument.get(4);
			// One placeholder per id, so three ids give "?, ?, ?", which replaces the single "(?
			// )" in the WHERE clause; the pattern must match the query text exactly, spacing
			// included.
			StringBuffer sbPlaceholders= new StringBuffer("?");
			for (int i= 1; i < aPrefacturas.length; i++) sbPlaceholders.append(", ?");
			sQueryToken0= replaceLanguage(sQueryToken0, "PREFACT.N_PREFACTURAS IN (? )",
				"PREFACT.N_PREFACTURAS IN (" + sbPlaceholders.toString() + " )");
			// nBrowseMode gives the result-set type, and the result set is read-only.
			ps0= conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// In JDBC, zero means no row limit.
			ps0.setMaxRows(0);
			int nIndex= 1;
			// nIndex carries on past the id list, so with three ids the four scalar arguments bind
			// to parameters 4 to 7.
			for (int i= 0; i < aPrefacturas.length; i++) ps0.setString(nIndex++, aPrefacturas[i]);
			ps0.setString(nIndex++, strArg1);
			ps0.setString(nIndex++, strArg2);
			ps0.setString(nIndex++, strArg3);
			ps0.setString(nIndex++, strArg4);
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(
				bArrayExpected?11L:12L,
				(bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
	}
	
	/**
	 * Replaces every non-overlapping occurrence from left to right, so replacing "ab" by "Z" in
	 * "xabyab" gives "xZyZ"; scanning resumes after each match, so inserted text is never
	 * rescanned.
	 */
	static public String replaceLanguage(String aInput,
            String aOldPattern,
            String aNewPattern){
    // An empty pattern would match at the same index forever, so the input is returned unchanged.
    if ( aOldPattern.equals("") ){
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

	/**
	 * Borrows from the pool only in pooled mode and only when no connection is held, so repeated
	 * execute calls reuse one connection; on failure it returns false with the message in
	 * strError, and prepare turns that into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk= true;
		strError= new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null) conndbcencom = (java.sql.Connection)refPool.getConnection("dbcencom", "CENCMB_MET_SAP_GET_PREFACT_TO_RET");
			} catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
		}
	return bOk;	}

	/**
	 * A caller-supplied connection is neither closed nor dropped here; a pooled one is cleared
	 * even if releasing it throws, so the next open borrows anew.
	 */
	private boolean closeConnections() {
		boolean bOk= true;
		strError= new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_SAP_GET_PREFACT_TO_RET", conndbcencom);
			} catch (Exception excp) {
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
			conndbcencom = null;
		}
	return bOk;	}

	/**
	 * Wraps the result as one block holding the query name and the ResultSet; vResultSet is
	 * replaced only after executeQuery succeeds, so a failure leaves the earlier results in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux= new Vector(1);
			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_SAP_GET_PREFACT_TO_RET");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet= vResultSetAux;
			
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
