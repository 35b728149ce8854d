/*
 * Runs a report query of past inspections and keeps those that meet all of these tests: the
 * regulation is a given code or any descendant of it, the inventory item sits under a given
 * element in the element tree, and the date falls in an inclusive range. Up to five optional LIKE
 * filters, each switched on by a numeric flag, narrow the rows further. init stores the
 * upper-cased user language, which prepare splices into the SQL text in place of LAN_i18N before
 * preparing. executeQuerys then binds the 14 string arguments to 16 placeholders and stores the
 * ResultSet under the query name.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	/**
	 * Filled by init; init needs a non-null language, since it calls toUpperCase on it.
	 */
	private String strLanguageUser = null;
	// -------- QUERY CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_QUERY statements --------
	private PreparedStatement ps0 = null;

	// -------- QUERY data sources --------
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	/**
	 * A pooled connection held so far is freed before the injected one replaces it; after that
	 * this instance does not use the pool.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn ;
			bSetConnection = true;}
	}

	/* ------- Get number max records method ----------- */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;}

	/* ------- Get result sets methods ----------- */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Returns index 1 of the single [name, ResultSet] block; execute must have succeeded first
		// because vResultSet starts null.
		if (strQueryName.equals("CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1); }
		else throw new NameNotFoundException(13, strQueryName);}

	/* ------- Execute methods ------------------------- */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	public boolean execute(String strMethod, Vector vArguments) throws GcqsQuerySystemException {
		return execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY);}

	public boolean execute(String strMethod, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArguments;
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	/* ------- Get results method ---------------------- */
	public java.util.Vector getResults() {return vResultSet;}

	/* ------- Close SQL objects methods --------------- */
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;
		try {if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;}
		ps0 = null;
		if ((bError) || (closeConnections() == false)) throw new SQLException(strError);
	}

	/* ------- Private methods ------------------------------------------------------------------ */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// This class has one query, so exactly one argument block is required; otherwise code 6.
		if (this.vArguments.size()==1) {
			if (openConnections() == false) throw new SQLException(strError);
			// The placeholders run in this order: 1 is the root element id whose subtree the
			// CONNECT BY walks, 2 is the exact regulation code, 3 is the root of the regulation
			// hierarchy, and 4 and 5 are the inclusive date bounds. Flag and pattern pairs follow
			// at 6-7, 8-9, 13-14 and 15-16, with 10, 11 and 12 serving the grouping filter. A flag
			// of 0 makes its 0=? test true and disables that filter. The NUM_IDENTIFICACION
			// subquery must yield at most one row per inspection, or the database raises an error.
			String sQueryToken0 =
	"SELECT DISTINCT  "+
	"	INVENTARIO.COD_INVENTARIO, "+
	"	INVENTARIO.COD_FUNCIONAL , "+
	"	INVENTARIO.NOM_FUNCiONAL, "+
	"	CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION, 'LAN_i18N') AS ACTUACION, "+
	"	CENMAN_ML_INSPECCION.FEC_INSPECCION , "+
	"	CENBDT_TRASLATE_VIEWID('M24', 'DES', COD_RESULTADO, 'LAN_i18N') AS RESULTADO, "+
	"	CENMAN_ML_INSPECCION.INFORME, "+
	"	CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO , "+
	"	(SELECT NUM_IDENTIFICACION FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_REGL_TIPO_EQUIPO IN(SELECT ID_REGL_TIPO_EQUIPO FROM  "+
	"	CENMAN_ML_REGL_TIPO_EQUIPO WHERE COD_TIPO_EQUIPO = CENMAN_ML_INSPECCION.COD_TIPO_EQUIPO AND ID_REGLAMENTO = CENMAN_ML_INSPECCION.ID_REGLAMENTO)  "+
	"	AND ID_SECUENCIAL_INVENTARIO = CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO AND (DES_SUBTIPO_EQUIPO = CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO OR DES_SUBTIPO_EQUIPO IS NULL) ) "+
	"	AS NUM_IDENTIFICACION "+
	"	FROM  "+
	"	CENMAN_ML_INSPECCION , "+
	"	CENMAN_EM_ORDEN_TRABAJO , "+
	"	(SELECT CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL, NOM_FUNCIONAL, "+
	"	COD_INVENTARIO, NOM_INVENTARIO "+
	"	FROM CENBDE_INVENTARIO, ( "+
	"	SELECT ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F "+
	"	FROM CENBDE_ELEMENTOS "+
	"	START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
	"	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS "+
	"	WHERE ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO) INVENTARIO, "+
	"	(SELECT ID_REGLAMENTO FROM CENMAN_ML_REGLAMENTO WHERE COD_REGLAMENTO = ? OR COD_REGLAMENTO  "+
	"	IN(SELECT COD_REGL_HIJO FROM CENMAN_ML_REGL_RELACION "+
	"	START WITH COD_REGL_PADRE = ? "+
	"	CONNECT BY PRIOR COD_REGL_HIJO = COD_REGL_PADRE))REGLAMENTO "+
	"	WHERE  "+
	"	CENMAN_ML_INSPECCION.ID_REGLAMENTO = REGLAMENTO.ID_REGLAMENTO AND  "+
	"	CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO AND  "+
	"	CENMAN_ML_INSPECCION.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND  "+
	"	CENMAN_ML_INSPECCION.FEC_INSPECCION >= ? AND  "+
	"	CENMAN_ML_INSPECCION.FEC_INSPECCION <= ? AND  "+
	"	(0=? OR COD_INVENTARIO LIKE ? ) AND  "+
	"	(0=? OR COD_FUNCIONAL LIKE ? ) AND  "+
	"	(0= ? OR (CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO IN( "+
	"	(SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_AGRUPACION IN( "+
	"	SELECT ID_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE 0= ? OR COD_AGRUPACION LIKE ? ))))) AND "+
	"	(0= ? OR DES_SUBTIPO_EQUIPO LIKE ? ) AND  "+
	"	(0= ? OR CENMAN_ML_INSPECCION.COD_TIPO_EQUIPO LIKE ? )"
			;
			// the language code is placed inside a quoted SQL literal, so quotes are doubled
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
			// The language is part of the SQL text rather than a bound parameter, so only the 16
			// question marks are bound later.
			ps0 = conndbcenman.prepareStatement(sQueryToken0
				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
		} else throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	}

   /**
    * Replaces each non-overlapping occurrence of aOldPattern from left to right. An empty pattern
    * returns the input as is, because indexOf with an empty string matches at startIdx itself and
    * the loop would never advance. A null aNewPattern is appended by StringBuffer as the text
    * null.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
     if (aOldPattern.equals("")) {
     return aInput;
     }
     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // Take input A-LAN_i18N-LAN_i18N with replacement EN: the matches are at 2 and 11, and each
     // pass appends the text before the match plus EN. startIdx moves to 10 and then 19, giving
     // A-EN-EN.
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
     //grab a part of aInput which does not include aOldPattern
     result.append( aInput.substring(startIdx, idxOld) );
     //add aNewPattern to take place of aOldPattern
     result.append( aNewPattern );

     //reset the startIdx to just after the current match, to see
     //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
	/* ------- Open all data sources connections. */
	private boolean openConnections() {
		boolean bOk = true;
		this.strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) conndbcenman = (Connection)refPool.getConnection("dbcenman","CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_METHOD");
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n" ; bOk = false;}
		}
		return bOk ;
	}

	/* ------- Close all data sources connections. */
	private boolean closeConnections() {
		boolean bOk = true;
		this.strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_METHOD", conndbcenman);
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			conndbcenman = null;
		}
		return bOk ;
	}

	/* ------- Execute all querys that were prepared. */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector)this.vArguments.get(0);
			// The block must hold exactly 14 strings; they fill 16 placeholders because two values
			// are bound twice.
			if (vQueryArgument.size() == 14) {
				// Numeric arguments arrive as text and go through Double before truncation to
				// long, so 12 and 12.0 both bind 12 and 12.9 binds 12; a non-numeric string throws
				// NumberFormatException, which surfaces as code -2.
				ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

				// The argument at index 1 fills placeholders 2 and 3, so the report covers that
				// regulation and every regulation below it in CENMAN_ML_REGL_RELACION.
				ps0.setString(2, (String)vQueryArgument.get(1));

				ps0.setString(3, (String)vQueryArgument.get(1));

				// Both dates are parsed by DateConverse and bound as java.sql.Date; the SQL
				// compares with >= and <=, so both ends are included.
				ps0.setDate(4, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));

				ps0.setDate(5, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));

				// This is a flag and pattern pair: 0 with any pattern ignores COD_INVENTARIO,
				// while 1 with AB% keeps only codes starting with AB.
				ps0.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue());

				ps0.setString(7, (String)vQueryArgument.get(5));

				ps0.setLong(8, (new Double((String)vQueryArgument.get(6))).longValue());

				ps0.setString(9, (String)vQueryArgument.get(7));

				ps0.setLong(10, (new Double((String)vQueryArgument.get(8))).longValue());

				// The argument at index 8 sets both the outer and inner grouping flags. A value of
				// 0 switches the whole grouping filter off; any other number keeps only inventory
				// in a grouping whose code matches the argument at index 9.
				ps0.setLong(11, (new Double((String)vQueryArgument.get(8))).longValue());

				ps0.setString(12, (String)vQueryArgument.get(9));

				ps0.setLong(13, (new Double((String)vQueryArgument.get(10))).longValue());

				ps0.setString(14, (String)vQueryArgument.get(11));

				ps0.setLong(15, (new Double((String)vQueryArgument.get(12))).longValue());

				ps0.setString(16, (String)vQueryArgument.get(13));
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_QUERY");
				vResultSetQuery.add(1, this.ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			} else throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Replaced only after the query ran, so a failed run leaves earlier results readable.
			this.vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL errors map to code -1 and other unexpected exceptions, such as a bad cast or
			// number format, map to -2; this class's own errors pass through unchanged.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());}
	}

}
