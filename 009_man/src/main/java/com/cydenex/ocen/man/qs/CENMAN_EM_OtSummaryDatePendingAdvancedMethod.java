/*
 * Runs one parameterized Oracle query that groups work orders by execution service and service
 * class, counting the orders in each state and each state's percentage of the total, and exposes
 * the result through IExecutorMethod. Callers call init, optionally setConnection, then execute,
 * which prepares the statement, binds the 38 string arguments onto 46 placeholders and stores the
 * ResultSet under the query name for getResults or getResultSet. closeStatements closes the
 * statement and returns a pooled connection; once setConnection has accepted a connection, the
 * class never releases a connection itself. Failures surface as GcqsQuerySystemException codes: 6
 * for wrong block count, 1 for wrong argument count, -1 for SQL errors and -2 for anything else.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_OtSummaryDatePendingAdvancedMethod implements IExecutorMethod
{
	/**
	 * Reset at each open, close and closeStatements call, so it only holds messages from the most
	 * recent of them; thrown as the SQLException text.
	 */
	private String strError = null;

	private String strMethodName = null;
	/**
	 * Expected to hold exactly one block, itself a Vector of 38 Strings; checked in prepare and
	 * executeQuerys.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a successful execute; then a one-element Vector holding a [query name, ResultSet]
	 * pair.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true it is never reset, so openConnections and closeConnections stop touching the pool
	 * for the rest of this object's life.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * Owns the only ResultSet; closing it through closeStatements also closes the ResultSet stored
	 * in vResultSet.
	 */
	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/* Public methods */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName       =strMethod;
		// Upper-cased here because the value is later pasted into the SQL in place of LAN_i18N,
		// e.g. "es" becomes 'ES'.
		strLanguageUser				=strLanguage.toUpperCase();
		vArguments	        =vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Returns any connection borrowed from the pool before adopting the caller's; if a
			// connection was already supplied earlier, closeConnections does nothing and the old
			// one is just replaced.
			closeConnections();
			conndbcenman = conn;
			bSetConnection =true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));  // returns all the records of the querys
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this one name is recognised, and execute must have succeeded first, because
		// vResultSet stays null until then.
		if (strQueryName.equals("CENMAN_EM_OT_SUMMARY_DATE_PENDING_ADVANCED_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(0)) ).get(1));
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode); /* Prepares the system to return the result set */
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{	/* it is launched prepare and executeQuerys */
			throw ex;
		}
		catch (SQLException ex)
		{	/* it is launched prepare, it is market the error -1 */
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns a pooled connection before rebinding, so
			// prepare borrows afresh; a close failure arrives as SQLException and is mapped to -1
			// below.
			closeStatements();
			strMethodName =strMethod;
			vArguments =vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{	/* it is launched prepare and executeQuerys */
			throw ex;
		}
		catch (SQLException ex)
		{	/* it is launched prepare, it is market the error -1 */
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError =false;
		/* Frees the memory of PreparedStatement */
		try
		{
			if (ps!=null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError =true;
		}

		ps =null;
		
		// Throws unless the statement closed cleanly and the connection release succeeded; when
		// ps.close failed, closeConnections is not reached at all, and when the release fails its
		// own call has already replaced strError with the pool message.
		if (!(!bError && closeConnections()))
			throw new SQLException(strError);
	}

	/* Internal methods */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		/* Check parameters */
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Reached only after confirming exactly one argument block, since this class runs a single
		// query; with a caller-supplied connection this always succeeds.
		if (!openConnections())
			throw new SQLException(strError);

		// Each filter is written as "0 = flag OR condition", so a zero flag argument disables that
		// condition; date filters put the two bounds before their flag. Percentages divide by
		// EN_TOTAL, with decode turning a zero total into 1 to avoid division by zero: 3 orders in
		// revision out of 12 gives ROUND(100*3/12,2) = 25. TO_DATE(TO_CHAR(...)) strips the time
		// of day so BETWEEN compares whole days inclusively. CONNECT BY walks from the given
		// element down through child functional codes, limiting orders to that subtree; the (+)
		// joins keep orders without stops.
		String sQuery = "SELECT CENBDT_TRASLATE_TEXT(SERV_EJEC, 'LAN_i18N') AS SERV_EJEC, "+
						"  CENBDT_TRASLATE_TEXT(CLASE_SERV, 'LAN_i18N') AS CLASE_SERV, "+
						"  SUM(EN_REVISION) AS EN_REVISION, "+ 
						"  ROUND(100 * SUM(EN_REVISION) / decode(SUM (EN_TOTAL),0,1,SUM (EN_TOTAL)),2) AS PERC_EN_REV, "+
						"  SUM(EN_ESPERA) AS EN_ESPERA, "+
						"  ROUND(100 * SUM(EN_ESPERA) / decode(SUM (EN_TOTAL),0,1,SUM (EN_TOTAL)),2) AS PERC_ESPERA, "+
						"  SUM(SOLICITADA) AS SOLICITADA, "+
						"  ROUND(100 * SUM(SOLICITADA) / decode(SUM (EN_TOTAL),0,1,SUM (EN_TOTAL)),2) AS PERC_SOLIC, "+
						"  SUM(PLANIFICADA) AS PLANIFICADA, "+
						"  ROUND(100 * SUM(PLANIFICADA) / decode(SUM (EN_TOTAL),0,1,SUM (EN_TOTAL)),2) AS PERC_PLANIF, "+
						"  SUM(EN_EJEC) AS EN_EJEC, "+
						"  ROUND(100 * SUM(EN_EJEC) / decode(SUM (EN_TOTAL),0,1,SUM (EN_TOTAL)),2) AS PERC_EJEC, "+
						"  SUM(REALIZ) AS REALIZ, "+
						"  ROUND(100 * SUM(REALIZ) / decode(SUM (EN_TOTAL),0,1,SUM (EN_TOTAL)),2) AS PERC_REALIZ, "+
						"  SUM(EN_TOTAL) AS EN_TOTAL "+
						"  FROM (SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT,  "+
           				"   (select descripcion from TABLE( CENMAN_F_GET_MAINT_GROUP(? ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) as SERV_EJEC, "+
           				"   (select clase_serv from TABLE( CENMAN_F_GET_MAINT_GROUP(? ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) as CLASE_SERV, "+
						"   (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT1 WHERE OT1.ID_REVISION IS NOT NULL AND OT1.COD_ESTADO <> ? AND OT1.COD_ESTADO <> ? AND OT1.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS EN_REVISION, " +
						"  (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT2 WHERE OT2.ID_REVISION IS NULL AND OT2.COD_ESTADO = ? AND OT2.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS EN_ESPERA,"+
						"  (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT2 WHERE OT2.ID_REVISION IS NULL AND OT2.COD_ESTADO = ? AND OT2.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS SOLICITADA," +
						"  (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT2 WHERE OT2.ID_REVISION IS NULL AND OT2.COD_ESTADO = ? AND OT2.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PLANIFICADA," +
						"  (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT2 WHERE OT2.ID_REVISION IS NULL AND OT2.COD_ESTADO = ? AND OT2.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS EN_EJEC," +
						"  (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT2 WHERE OT2.ID_REVISION IS NULL AND OT2.COD_ESTADO = ? AND OT2.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS REALIZ," +
						"  (SELECT COUNT(ID_OT) FROM CENMAN_EM_ORDEN_TRABAJO OT4 WHERE ((OT4.ID_REVISION IS NOT NULL AND OT4.COD_ESTADO <> ? "+
						"   AND OT4.COD_ESTADO <> ? ) OR (OT4.ID_REVISION IS NULL AND OT4.COD_ESTADO = ? )"+
						"   OR (OT4.ID_REVISION IS NULL AND OT4.COD_ESTADO <> ? AND OT4.COD_ESTADO <> ? AND OT4.COD_ESTADO <> ? ))"+
						"   AND (OT4.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)) AS EN_TOTAL "+
						"   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_LISTA_PARADAS, CENMAN_EM_OT_PARADAS,  "+
						"  (SELECT distinct ID_OT, ID_SECUENCIAL_INVENTARIO FROM CENMAN_EM_OT_ELEMENTOS, "+
						"	(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "+
						"	START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
						"	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE)" +
						" ELEMENTOS "+
						"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) "+
						"   AND (CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? OR 0 = ? "+
						" ) ) ot_elem , CENBDE_INVENTARIO "+
						"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ot_elem.id_ot "+
						"   AND CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ot_elem.ID_SECUENCIAL_INVENTARIO    "+
						"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? ) "+  
						"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO LIKE ? )  " +
						"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA IN (SELECT COD_CONTRATA FROM CENBDT_CONTRATA_EMPRESA WHERE "+ 
						"   EMP_DES_CONTRATA LIKE ? )) "+
						"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? )  "+ 
						"   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? )  " +
						"   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) " +
						"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_LISTA_PARADAS.ID_OT (+) "+
						"   AND CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA = CENMAN_EM_OT_PARADAS.ID_PARADA (+) "+
						"   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
						"   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
						"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE = ? ) "+
						"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_FALLO LIKE ? ) "+
						"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE ? ) "+
						"   AND (0= ? OR CENBDE_INVENTARIO.MODELO = ? )) " +
						"  WHERE SERV_EJEC IS NOT NULL "+
						"  GROUP BY SERV_EJEC, CLASE_SERV " +
						"  ORDER BY CLASE_SERV DESC, SERV_EJEC ASC";
		
		// Substitutes the upper-cased language code for every LAN_i18N marker, i.e. the argument
		// passed to CENBDT_TRASLATE_TEXT for both grouping columns.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);					


		// Browse mode comes from the caller and defaults to TYPE_FORWARD_ONLY; the statement is
		// read-only.
		ps = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);	// All records
	}
	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right:
	 * "X('LAN_i18N')" with "EN" becomes "X('EN')". An empty pattern returns the input unchanged,
	 * because indexOf("") would match at startIdx forever without advancing.
	 */
	public static String replaceLanguage (
			String aInput,
			String aOldPattern,
			String aNewPattern
				)
			{
				if ( aOldPattern.equals("") ) {
				return aInput;
				}
				
				final StringBuffer result = new StringBuffer();
				//startIdx and idxOld delimit various chunks of aInput; these 
				//chunks always end where aOldPattern begins
				int startIdx = 0;
				int idxOld = 0;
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

	/**
	 * Borrows a pool connection only when none was supplied by the caller and none is already
	 * held, so repeated prepares reuse one connection; pool errors are reported through strError
	 * and a false return.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_OtSummaryDatePendingAdvancedMethod");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * With a caller-supplied connection this is a no-op returning true.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError = new String();

		if (!bSetConnection)
		{

			try
			{
				if (conndbcenman !=null)
					refPool.freeConnection("dbcenman","CENMAN_EM_OtSummaryDatePendingAdvancedMethod",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection throws, so the next openConnections borrows a new
			// connection instead of reusing this one.
			conndbcenman = null;
		}

		return bOk;
	}

	/* It will be executed the querys */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Built locally and assigned to vResultSet only after executeQuery succeeds, so a
			// failed run leaves the previous results in place.
			Vector vResultSetAux = new Vector(1);

			/* Obtain the querys argument */
			Vector vQueryArgument=(Vector)(vArguments.get(0));
			// Indices 0 to 6 are state codes, 7 to 17 element and service filters, 18 to 29 four
			// date ranges with their flags, 30 to 37 the remaining flag/value pairs.
			if (vQueryArgument.size()!=38)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			/* Read parameters */
			ps.setLong(1, new Double((String)(vQueryArgument.get(7))).longValue());
			ps.setLong(2, new Double((String)(vQueryArgument.get(7))).longValue());
			// Placeholders 3 to 15 reuse state codes: indices 4, 5 and 6 appear in the revision,
			// waiting and total counts, while 0 to 3 each drive a single state column.
			ps.setString(3, (String)(vQueryArgument.get(6)));
			ps.setString(4, (String)(vQueryArgument.get(5)));
			ps.setString(5, (String)(vQueryArgument.get(4)));
			ps.setString(6, (String)(vQueryArgument.get(0)));
			ps.setString(7, (String)(vQueryArgument.get(1)));
			ps.setString(8, (String)(vQueryArgument.get(2)));
			ps.setString(9, (String)(vQueryArgument.get(3)));
			ps.setString(10, (String)(vQueryArgument.get(6)));
			ps.setString(11, (String)(vQueryArgument.get(5)));
			ps.setString(12, (String)(vQueryArgument.get(4)));
			ps.setString(13, (String)(vQueryArgument.get(4)));
			ps.setString(14, (String)(vQueryArgument.get(5)));
			ps.setString(15, (String)(vQueryArgument.get(6)));
			ps.setLong(16, new Double((String)(vQueryArgument.get(7))).longValue());
			// Index 8 is the specific element and index 9 its flag; from here on most filters bind
			// the flag before its value.
			ps.setLong(17, new Double((String)(vQueryArgument.get(8))).longValue());
			ps.setLong(18, new Double((String)(vQueryArgument.get(9))).longValue());
			ps.setLong(19, new Double((String)(vQueryArgument.get(10))).longValue());
			ps.setString(20, (String)(vQueryArgument.get(11)));
			ps.setLong(21, new Double((String)(vQueryArgument.get(12))).longValue());
			ps.setString(22, (String)(vQueryArgument.get(13)));
			ps.setLong(23, new Double((String)(vQueryArgument.get(14))).longValue());
			ps.setString(24, (String)(vQueryArgument.get(15)));
			ps.setLong(25, new Double((String)(vQueryArgument.get(16))).longValue());
			ps.setLong(26, new Double((String)(vQueryArgument.get(17))).longValue());
			// Each range binds both bounds before its flag, and the dates are parsed even when the
			// flag disables the filter, so they must still be convertible.
			ps.setDate(27, new Date(DateConverse.stringToDate((String)(vQueryArgument.get(18))).getTime()));
			ps.setDate(28, new Date(DateConverse.stringToDate((String)(vQueryArgument.get(19))).getTime()));
			ps.setLong(29, new Double((String)(vQueryArgument.get(20))).longValue());
			ps.setDate(30, new Date(DateConverse.stringToDate((String)(vQueryArgument.get(21))).getTime()));
			ps.setDate(31, new Date(DateConverse.stringToDate((String)(vQueryArgument.get(22))).getTime()));
			ps.setLong(32, new Double((String)(vQueryArgument.get(23))).longValue());
			ps.setDate(33, new Date(DateConverse.stringToDate((String)(vQueryArgument.get(24))).getTime()));
			ps.setDate(34, new Date(DateConverse.stringToDate((String)(vQueryArgument.get(25))).getTime()));
			ps.setLong(35, new Double((String)(vQueryArgument.get(26))).longValue());
			ps.setDate(36, new Date(DateConverse.stringToDate((String)(vQueryArgument.get(27))).getTime()));
			ps.setDate(37, new Date(DateConverse.stringToDate((String)(vQueryArgument.get(28))).getTime()));
			ps.setLong(38, new Double((String)(vQueryArgument.get(29))).longValue());
			ps.setLong(39, new Double((String)(vQueryArgument.get(30))).longValue());
			ps.setString(40, (String)(vQueryArgument.get(31)));
			ps.setLong(41, new Double((String)(vQueryArgument.get(32))).longValue());
			ps.setString(42, (String)(vQueryArgument.get(33)));
			ps.setLong(43, new Double((String)(vQueryArgument.get(34))).longValue());
			ps.setString(44, (String)(vQueryArgument.get(35)));
			ps.setLong(45, new Double((String)(vQueryArgument.get(36))).longValue());
			ps.setString(46, (String)(vQueryArgument.get(37)));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OT_SUMMARY_DATE_PENDING_ADVANCED_QUERY");
			// The ResultSet stays open on ps; it remains readable only until closeStatements or
			// the next execute closes that statement.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet =vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{	/* The error market is -1, is a SQL exception */
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{	/* It is relanced the exception */
			throw ex;
		}
		catch (Exception ex)
		{	/* The error market is -2 */
			// Catches conversion failures such as NumberFormatException from a non-numeric
			// argument or ClassCastException from a non-String element.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
