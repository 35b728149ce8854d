/*
 * Runs five read-only queries in one call and returns their result sets by query name: fuel
 * subtypes, fuel types, fuels joined to their subtypes, supply units linked to a set of warehouse
 * codes, and aggregation-level rows for an element hierarchy. execute stores the method name and
 * five argument blocks. prepare gets or reuses the connection, prepares all five statements and
 * binds the warehouse codes. executeQuerys binds the other blocks and runs the statements in a
 * fixed order. Results are kept as five [name, ResultSet] pairs; bSetConnection decides whether
 * the Pool or the caller owns the connection.
 */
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

public class CENCMB_INIT_DEL_ACUM_LIST implements IExecutorMethod{

	/**
	 * Collects close and pool error messages; openConnections and closeConnections reset it to
	 * empty each time they run, so it only holds the latest step's text.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold five argument blocks, one per query, in the same order as the results;
	 * block 3 holds a String[] and the others a single String.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * True once a caller supplies a connection; from then on openConnections and closeConnections
	 * leave the Pool alone and never free or null conndbcencom.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psSubtipoCombustible = null;
	private PreparedStatement psTipoCombustible = null;
	private PreparedStatement psCombustibleDisponible = null;
	private PreparedStatement psUnidadSuministro = null;
	private PreparedStatement psDatosNivelAgr = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

 	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Otherwise any pool connection still held is returned before the
	 * caller's one is adopted, because once bSetConnection is true closeConnections no longer
	 * frees anything.
	 */
	public void setConnection (Connection conn) {
		if ( conn != null ) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Gives one zero per query, five in all, in the same index order as the results.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(5);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Each result entry is a two-element Vector of [query name, ResultSet], so get(1) is the
	 * ResultSet and the outer index follows executeQuerys' order: 0 subtypes, 1 types, 2 fuels, 3
	 * supply units, 4 aggregation data.
	 */
	public java.sql.ResultSet getResultSet (String strQueryName)
	throws isf.domain.gcqs.NameNotFoundException {
		if ( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") )
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if ( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if ( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") )
			return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if ( strQueryName.equals("CENCMB_GET_DEL_ACUM_LIST_SU_QUERY") )
			return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
		else if ( strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY") )
			return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute ()
	throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the overload that takes a method name, this one does not close earlier statements
	 * before prepare assigns new ones; it reruns with the arguments stored by init or by a
	 * previous execute.
	 */
	public boolean execute (int nBrowseMode)
	throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException excQS) {
			throw excQS;
		} catch(SQLException excSQL) {
			throw new GcqsQuerySystemException(-1L, excSQL.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so statements and result sets from an earlier run are closed and
	 * a pool connection is released before prepare opens one again.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException excQS) {
			throw excQS;
		} catch(SQLException excSQL) {
			throw new GcqsQuerySystemException(-1L, excSQL.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each close has its own try, so one failure does not stop the rest, and every field is set to
	 * null whether or not its close succeeded. Because || short-circuits, closeConnections runs
	 * only when all closes succeeded; otherwise the thrown message holds the collected close
	 * errors. Closing a statement also closes its open ResultSet, so results from getResults
	 * become unusable after this call.
	 */
	public void closeStatements()
	throws SQLException {
		strError = "";
		boolean bError = false;
		try {
			if ( psSubtipoCombustible != null )
				psSubtipoCombustible.close();
		} catch(SQLException excSQL) {
			strError += "Msg="+excSQL.getMessage()+", Error code="+excSQL.getErrorCode()+", State="+excSQL.getSQLState()+"\r\n";
			bError = true;
		}
		psSubtipoCombustible = null;
		try {
			if ( psTipoCombustible != null )
				psTipoCombustible.close();
		} catch(SQLException excSQL) {
			strError += "Msg="+excSQL.getMessage()+", Error code="+excSQL.getErrorCode()+", State="+excSQL.getSQLState()+"\r\n";
			bError = true;
		}
		psTipoCombustible = null;
		try {
			if ( psCombustibleDisponible != null )
				psCombustibleDisponible.close();
		} catch(SQLException excSQL) {
			strError += "Msg="+excSQL.getMessage()+", Error code="+excSQL.getErrorCode()+", State="+excSQL.getSQLState()+"\r\n";
			bError = true;
		}
		psCombustibleDisponible = null;
		try {
			if ( psUnidadSuministro != null )
				psUnidadSuministro.close();
		} catch(SQLException excSQL) {
			strError += "Msg="+excSQL.getMessage()+", Error code="+excSQL.getErrorCode()+", State="+excSQL.getSQLState()+"\r\n";
			bError = true;
		}
		psUnidadSuministro = null;
		try {
			if ( psDatosNivelAgr != null )
				psDatosNivelAgr.close();
		} catch(SQLException excSQL) {
			strError += "Msg="+excSQL.getMessage()+", Error code="+excSQL.getErrorCode()+", State="+excSQL.getSQLState()+"\r\n";
			bError = true;
		}
		psDatosNivelAgr = null;
		if ( bError || ! closeConnections() )
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException {
		// The argument block count is checked before a connection is taken, so a wrong count fails
		// without touching the Pool.
		if ( vArguments.size() != 5 )
			throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
		if ( ! openConnections() )
			throw new SQLException(strError);
		// NVL(COD_IDIOMA, ?) = ? is bound with the same value twice, so rows with a null
		// COD_IDIOMA also match: with "ES", a null becomes "ES" = "ES" and is kept, while a row
		// with "EN" is dropped.
		psSubtipoCombustible = conndbcencom.prepareStatement(
				"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,"+
				"   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"+
				"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"+
				"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA"+
				" FROM CENBDT_V_SUBTIPO_COMBUSTIBLE"+
				"   WHERE"+
				"   NVL(COD_IDIOMA, ? ) = ?"
				, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
			);
		// A max-rows value of 0 means no row limit in JDBC.
		psSubtipoCombustible.setMaxRows(0);
		psTipoCombustible = conndbcencom.prepareStatement(
				"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "+
				"  WHERE"+
				"   NVL(COD_IDIOMA, ? ) = ?"
				, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
			);
		psTipoCombustible.setMaxRows(0);
		psCombustibleDisponible = conndbcencom.prepareStatement(
				"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"+
				"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"+
				"   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,"+
				"   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE"+
				"   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE"+
				"   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND"+
				"   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND"+
				"   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"
				, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
			);
		psCombustibleDisponible.setMaxRows(0);
		// Unlike the other blocks, block 3 is bound here at prepare time instead of in
		// executeQuerys, since its length decides how many placeholders the SQL text needs.
		Vector vQueryArgument = (Vector)vArguments.get(3);
		if (vQueryArgument.size() != 1 )
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;
		try {
			bArrayExpected = true;
			// A block element that is not a String[] raises ClassCastException, which the catch
			// below turns into a GcqsQuerySystemException.
			String[] asAlmacenes = (String[])vQueryArgument.get(0);
			if (asAlmacenes.length == 0 )
				throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
			// The same list is used for both IN clauses, so the codes are bound twice: with three
			// codes, parameters 1 to 3 fill COD_ALMACEN_ENTREGAS and 4 to 6 fill
			// COD_ALMACEN_EXPED, matching nParam counting from 1 to 6.
			String strPlaceholders = placeholders(asAlmacenes.length);
			// Like the other statements, this one is prepared with nBrowseMode and read-only
			// concurrency.
			psUnidadSuministro = conndbcencom.prepareStatement(
					"SELECT   DISTINCT ( CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ) ,"+
					"   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,"+
					"   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,"+
					"   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,"+
					"   CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,"+
					"   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"+
					"   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"+
					"   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,"+
					"   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,"+
					"   CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA ,"+
					"   CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,"+
					"   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,"+
					"   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED,"+
					"   CENCMB_MARCOS_ENTREGA.CRIT_CONTAB,"+
					"   CENCMB_UNIDAD_SUMIN.TIPO_SALIDA,"+
					"   CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA"+
					"   FROM"+
					"   CENCMB_UNIDAD_SUMIN ,"+
					"   CENCMB_MARCOS_ENTREGA"+
					"   WHERE"+
					"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"+
					"   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CUR' , 'CER' , 'CFI' )"+
					"   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> 'SE' AND"+
					"   EXISTS"+
					"   (SELECT NULL"+
					"    FROM CENCMB_MARCOS_ENTREGA MARCO"+
					"    WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND"+
					"    (MARCO.COD_ALMACEN_ENTREGAS IN (" + strPlaceholders + " ) OR"+
					"    MARCO.COD_ALMACEN_EXPED IN (" + strPlaceholders + " )))"
					, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
				);
			psUnidadSuministro.setMaxRows(0);
			int nParam = 1;
			for (int i = 0; i < asAlmacenes.length; i++)
				psUnidadSuministro.setString(nParam++, asAlmacenes[i]);
			for (int i = 0; i < asAlmacenes.length; i++)
				psUnidadSuministro.setString(nParam++, asAlmacenes[i]);
		} catch(ClassCastException exBadCasting) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		// Oracle CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks upward: it starts at
		// the elements of the company given by COD_EMPRESA and moves to each element's parent, so
		// the rows returned belong to that element or any of its ancestors.
		psDatosNivelAgr = conndbcencom.prepareStatement(
				"SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,"+
				"   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,"+
				"   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,"+
				"   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,"+
				"   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,"+
				"   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR"+
				"   FROM"+
				"   CENCMB_DATOS_NIVEL_AGR,"+
				"   ("+
				"   SELECT"+
				"    ID_SECUENCIAL_ELEMENTOS"+
				"   FROM"+
				"    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
				"    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
				"    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
				"    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
				"   ) ELEMENTOS"+
				"   WHERE"+
				"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
				, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY
			);
		psDatosNivelAgr.setMaxRows(0);
	}

	/**
	 * Builds a comma-separated list of "?" markers without a trailing comma; for 3 it gives
	 * "?,?,?". The empty-array check above keeps nCount above zero, so an empty IN () is never
	 * produced.
	 */
	private static String placeholders(int nCount) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nCount; i++) {
			if (i > 0)
				sb.append(",");
			sb.append("?");
		}
		return sb.toString();
	}

	/**
	 * A connection is taken from the Pool only when none is held and none was supplied by the
	 * caller; failures are reported as false with the message in strError instead of being thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = "";
		if ( ! bSetConnection ) {
			try {
				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DEL_ACUM_LIST");
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Only pool-owned connections are freed and set to null; a connection from setConnection is
	 * left open for its owner.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = "";
		if ( ! bSetConnection ) {
			try {
				if ( conndbcencom != null )
					refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_ACUM_LIST",conndbcencom);
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * The results are built in a local Vector and copied to vResultSet only after all five queries
	 * succeed, so a failure part way leaves the previous results in place.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux = new Vector(5);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The subtype query has two placeholders, both taking the single value in block 0.
			psSubtipoCombustible.setString(1, (String)vQueryArgument.get(0));
			psSubtipoCombustible.setString(2, (String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery.add(1, psSubtipoCombustible.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vQueryArgumentTcb = (Vector)vArguments.get(1);
			if (vQueryArgumentTcb.size() != 1 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psTipoCombustible.setString(1, (String)vQueryArgumentTcb.get(0));
			psTipoCombustible.setString(2, (String)vQueryArgumentTcb.get(0));
			Vector vResultSetQueryTcb = new Vector(2);
			vResultSetQueryTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQueryTcb.add(1, psTipoCombustible.executeQuery());
			vResultSetAux.add(1, vResultSetQueryTcb);
			Vector vQueryArgumentFuel = (Vector)vArguments.get(2);
			if (vQueryArgumentFuel.size() != 1 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The fuel query applies the NVL language filter to both joined views, so the block 2
			// value is bound to all four placeholders.
			psCombustibleDisponible.setString(1, (String)vQueryArgumentFuel.get(0));
			psCombustibleDisponible.setString(2, (String)vQueryArgumentFuel.get(0));
			psCombustibleDisponible.setString(3, (String)vQueryArgumentFuel.get(0));
			psCombustibleDisponible.setString(4, (String)vQueryArgumentFuel.get(0));
			Vector vResultSetQueryFuel = new Vector(2);
			vResultSetQueryFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQueryFuel.add(1, psCombustibleDisponible.executeQuery());
			vResultSetAux.add(2, vResultSetQueryFuel);
			Vector vResultSetQueryDelAcum = new Vector(2);
			vResultSetQueryDelAcum.add(0, "CENCMB_GET_DEL_ACUM_LIST_SU_QUERY");
			// Its warehouse parameters were already bound in prepare, so no argument block is read
			// here.
			vResultSetQueryDelAcum.add(1, psUnidadSuministro.executeQuery());
			vResultSetAux.add(3, vResultSetQueryDelAcum);
			Vector vQueryArgumentMagnitude = (Vector)vArguments.get(4);
			if (vQueryArgumentMagnitude.size() != 1 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Block 4 feeds the COD_EMPRESA placeholder that sets the starting elements of the
			// hierarchy walk.
			psDatosNivelAgr.setString(1, (String)vQueryArgumentMagnitude.get(0));
			Vector vResultSetQueryMagnitude = new Vector(2);
			vResultSetQueryMagnitude.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vResultSetQueryMagnitude.add(1, psDatosNivelAgr.executeQuery());
			vResultSetAux.add(4, vResultSetQueryMagnitude);
			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		} catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
