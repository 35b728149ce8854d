/*
 * Lists the measures attached to one download id in download order. Each row carries its type,
 * parameter, value type, unit, origin and period descriptions in the user's language, plus
 * conversion factor, year-to-hour offsets and an acquisition flag. init stores the language and
 * arguments, and setConnection may hand over a caller-owned connection. An execute variant then
 * prepares and binds the statement, and the open ResultSet is read back by query name or through
 * getResults. It stays open until closeStatements closes the statement and returns any pooled
 * connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_LIST_DOWNLOAD_MEASURE implements IExecutorMethod {
	private String strError = null;
	private String strMethodName  = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: it is never fetched from or returned to the
	 * pool here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
					 String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		// Upper-cased once here and bound to every language placeholder of the query.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument leaves the pool in use. Otherwise any pooled connection held is returned
		// before the caller's connection takes its place.
		if(conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Any name but this query's raises error 13. The ResultSet is index 1 of the first block,
		// so execute must have succeeded first.
		if(strQueryName.equals("CENBDM_LIST_DOWNLOAD_MEASURE")) {
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first keeps a reused instance from holding the previous statement. The passed method
	 * name and arguments replace those from init.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * The statement reference is dropped even when its close fails. The error is raised if either
	 * that close or the pooled connection release failed.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg="  + sqlex.getMessage()   + ", " +
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One query means exactly one argument block, otherwise error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Description lookups are scalar subqueries, so a missing lookup row yields null instead
		// of dropping the measure. The (+) makes the acquisition point an outer join, so measures
		// without one still appear with a null flag. The six language placeholders come before the
		// download id placeholder in text order.
		String sQueryToken0 = "Select vm.cod_medida,  "+
							  "\t   vm.des_medida,  "+
							  "\t   vm.cod_tipo_medida,  "+
							  "\t   CENBDT_TRASLATE_VIEWID ('D08', 'DES',vm.cod_tipo_medida,?) AS des_tipo_medida,  "+
							  "\t   vm.cod_param,  "+
							  "\t   (SELECT CENBDT_TRASLATE_TEXT (DES_PARAM,?) FROM CENBDM_MEDIDAS_PARAM WHERE COD_PARAM = vm.COD_PARAM) AS des_param,  "+
							  "\t   vm.cod_tipo_valor,  "+
							  "\t   (SELECT CENBDT_TRASLATE_TEXT (DES_TIPO_VALOR ,?) FROM CENBDM_MED_TIPO_VALOR WHERE COD_TIPO_VALOR = vm.COD_TIPO_VALOR) as des_tipo_valor,  "+

							  "\t   vm.cod_unidad,  "+
							  "\t   (SELECT DES_UNIDAD FROM CENBDT_UNIDAD_IDIOMA WHERE COD_UNIDAD = vm.COD_UNIDAD AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)) as des_unidad,  "+
							  "\t   vm.cod_origen,  "+

							  "\t   (SELECT CENBDT_TRASLATE_TEXT (DES_ORIGEN,?) FROM CENBDM_MEDIDAS_ORIGEN WHERE COD_ORIGEN = vm.COD_ORIGEN) as des_origen,  "+
							  "\t   vm.cod_periodo,  "+
							  "\t   (SELECT CENBDT_TRASLATE_TEXT (DES_PERIODO,?) FROM CENBDT_PERIODO WHERE COD_PERIODO = vm.COD_PERIODO) as des_periodo, "+
							  "\t   dm.cod_tag_medida, "+
							  "\t   dm.factor_conv, "+
							  "\t   dm.offset_anios, "+
							  "\t   dm.offset_meses, "+
							  "\t   dm.offset_dias, "+
							  "\t   dm.offset_horas, "+
							  "\t   cpa.grabar_bd_flag"+
							  "    from cenbdm_descarga_medidas dm, cenbdm_v_medidas vm, cenbdm_punto_adquisicion cpa    where id_descarga = ?  "+
							  "\t    and dm.cod_medida = vm.cod_medida  "+
							  "\t   and dm.cod_medida = cpa.cod_medida (+)  order by dm.orden asc";

		// The browse mode chosen by the caller sets the ResultSet type, and rows are read-only.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero lifts any JDBC row limit, so every measure of the download is returned.
		ps0.setMaxRows(0);
	}
	
	
	 // Replaces every occurrence of aOldPattern in aInput with aNewPattern
	 public static String replaceLanguage( String aInput, 
              String aOldPattern,
              String aNewPattern ) {
	 // indexOf with an empty pattern returns the start index every time, so the loop below would
	 // never advance, and the input is returned as is.
	 if ( aOldPattern.equals("") ){
	      return aInput;
	 }
	 final StringBuffer result = new StringBuffer();
	
	 int startIdx = 0;
	 int idxOld = 0;
	 // Each match is skipped past before searching again: replacing "-" with "+" in "a-b-c" gives
	 // "a+b+c".
	 while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	   result.append( aInput.substring(startIdx, idxOld) );
	   result.append( aNewPattern );
	
	   startIdx = idxOld + aOldPattern.length();
	 }
	 result.append( aInput.substring(startIdx) );
	 return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Nothing is fetched when the caller supplied a connection or one is already held, so
		// successive executes share a pooled connection.
		if(!bSetConnection) {
			try {
				if(conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_LIST_DOWNLOAD_MEASURE");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A caller's connection is not closed here. A pooled one is returned and forgotten, even
		// if returning it failed.
		if(!bSetConnection) {
			try {
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDM_LIST_DOWNLOAD_MEASURE",conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = null;

			String sName1 = null;
			long nValue1 = 0;

			// The block must carry exactly one value, the download id as text. Parsing through
			// Double truncates it, so "7.0" binds 7, and non-numeric text surfaces as error -2.
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L,
											   "Invalid number of arguments");

			sName1 = (String) vQueryArgument.get(0);
			nValue1 = new Double(sName1).longValue();
			// Placeholders 1 to 6 are all the language, matching their order in the select list,
			// and the id is the seventh, in the WHERE clause. Adding a translated column shifts
			// both this count and the id index.
			for (int i = 1; i <= 6; i++)
				ps0.setString(i,strLanguageUser);
			ps0.setLong(7,nValue1);

			// Stored as a [name, ResultSet] pair so getResultSet can find the rows by name.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_LIST_DOWNLOAD_MEASURE");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only after the query succeeds, so earlier results survive a failure.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			// Codes: -1 for database errors, -2 for casts, number parsing and other failures,
			// while validation errors are rethrown as raised.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
