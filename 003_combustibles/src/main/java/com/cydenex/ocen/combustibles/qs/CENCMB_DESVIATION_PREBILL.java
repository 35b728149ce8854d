/*
 * Runs one parameterized SQL query over prebills, supply units, delivery frames, frame concepts
 * and deviation groups of type 'PAS', and hands back the open ResultSet through the
 * IExecutorMethod contract. init stores the method name, upper-cased language and argument blocks.
 * execute calls prepare, which checks the arguments, gets a pooled connection unless one was
 * injected, binds values through PatternTemplateSQL and prepares ps0. executeQuerys then runs ps0
 * and stores the result, which getResultSet and getResults read, so they only work after a
 * successful execute. closeStatements closes ps0 and returns a pooled connection to the pool.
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

public class CENCMB_DESVIATION_PREBILL implements IExecutorMethod
{
	/**
	 * Collects error text for openConnections, closeConnections and closeStatements; each of them
	 * resets it, and callers turn it into the SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * A Vector of argument blocks, one per query; this class runs one query, so it must hold
	 * exactly one block of eight values.
	 */
	private Vector vArguments = null;
	/**
	 * After execute this holds one element: a two-element Vector of the query name and its
	 * ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied the connection, so openConnections and closeConnections
	 * leave it alone instead of using the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		// Upper-casing throws NullPointerException if no language is given; the arguments are only
		// checked later, in prepare.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a connection taken from the pool is
			// freed before it is replaced; setting the flag first would skip that release.
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// Holds a single 0, the same value prepare passes to setMaxRows, which in JDBC means no
		// row limit.
		Vector vMaxNumberOfRecords = new Vector(1); 
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet rs = null;
		// Only this query name is accepted; any other name raises NameNotFoundException with code
		// 13. vResultSet is read without a check, so execute must have run first.
		if (strQueryName.equals("CENCMB_GET_DESVIATION_PREBILL_QUERY")) rs = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
		return rs;
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses forward-only scrolling; the other overload lets the caller choose a JDBC result set
		// type.
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Unlike the overload that takes new arguments, this does not close an earlier ps0
			// before preparing again.
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{	
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the earlier statement and any pooled connection before new arguments are
			// bound; a failure there comes out as a SQLException and is wrapped with code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return(vResultSet);
	}
		
	public void closeStatements()throws SQLException
	{
		// An empty string so that messages can be appended with +=.
		strError = new String();
		boolean bError = false;	
		try
		{
			if(ps0 != null) ps0.close();
		}
		catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		
		// Cleared even when close failed, so the next prepare starts from no statement.
		ps0 = null;
		
		// If ps0 failed to close, the && skips closeConnections, so the connection is kept and
		// strError still holds the statement error; otherwise any pool error from closeConnections
		// is thrown.
		if(!bError && closeConnections()) return;
		throw new SQLException(strError);
		
	}		
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// In the query, COD_CONTRATO and DEFIN_LOTE use the contract of the frame's 'CC' concept
		// and fall back to the supply unit's own contract when that lookup is NULL. TRANSITOS is 0
		// when the unit has exactly one delivery frame and 1 otherwise. DESC_CONCEPTO picks a
		// translated description by concept type and payment condition, falling back to
		// NOM_CONCEPTO.
		Vector vQueryArgument = null;
		boolean bArrayExpected = false;

		// One argument block per query; any other count fails with code 6 before a connection is
		// taken.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		
		//CENCMB_GET_DESVIATION_PREBILL_QUERY  Query Number 0
		String sQueryToken0 = "SELECT DISTINCT"+
							 "   TO_NUMBER(NULL) AS N_ID ,"+
							 "   US.N_UNIDAD_SUMIN ,"+
							 "   CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN ,"+
							 "   CONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO,"+
							 "   CONCEPT.N_SUMIN ,"+
							 "   CONCEPT.N_CONCEPTOS_MARCO ,"+
							 "   CONCEPT.N_CONT_SERVICIOS,"+
							 "   CONCEPT.COD_TIPO_CONCEPTO ,"+
							 "   CONCEPT.NOM_CONCEPTO ,"+
							 "   DESV.COD_DESVIO AS CODIGO ,"+
							 "   TO_NUMBER(NULL) AS COD_VERSION ,"+
							 "   TO_NUMBER(NULL) AS N_PREFAC_VERSION ,"+
							 "   DESV.COD_ESTADO ,"+
							 "   DESV.MES_CONTAB AS FEC_DESDE ,"+
							 "   DESV.MES_CONTAB AS FEC_HASTA ,"+
							 "   DESV.MES_CONTAB AS FEC_ALTA ,"+
							 "   DESV.IMP_DESVIO AS TOTAL ,"+
							 "   DESV.IMP_DESVIO AS IMPORTE_MON_PREF ,"+
							 "   DESV.IMP_DESVIO AS IMPORTE,"+
							 "   ? AS MONEDA ,"+
							 "   US.COD_ESTADO AS COD_ESTADO_US ,"+
							 "   US.COD_TIPO_COMBUSTIBLE ,"+
							 "   US.COD_SUBTIPO_COMBUSTIBLE ,"+
							 "   US.N_COMBUSTIBLE ,"+
							 "   DECODE("+
							 "   \t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT"+
							 "   \t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA"+
							 "   \t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB"+
							 "   \t\t AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS"+
							 "   \t AND CM.COD_TIPO_CONCEPTO = 'CC'),"+
							 "   \tNULL,"+
							 "   \t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT"+
							 "   \t\tWHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB AND CCOMB.N_CONTRATOS = CONT.N_CONTRATOS),"+
							 "   \t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT"+
							 "   \t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA"+
							 "   \t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB"+
							 "   \t\t AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS"+
							 "   \t AND CM.COD_TIPO_CONCEPTO = 'CC')"+
							 "   ) AS COD_CONTRATO,"+
							 "   1 AS DESVIO_ASOCIADO ,"+
							 "   CONCEPT.COD_TIPO_CONCEPTO AS COD_TIPO_PREF ,"+
							 "   DECODE("+
							 "   \t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB"+
							 "   \t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA"+
							 "   \t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB"+
							 "   \t AND CM.COD_TIPO_CONCEPTO = 'CC'),"+
							 "   \tNULL,"+
							 "   \t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB),"+
							 "   \t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB"+
							 "   \t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA"+
							 "   \t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB"+
							 "   \t AND CM.COD_TIPO_CONCEPTO = 'CC')"+
							 "   ) AS DEFIN_LOTE,"+
							 "   DESV.N_GRUPO_DESVIOS ,"+
							 "   DESV.OPTIMIST_LOCK ,"+
							 "   TO_CHAR(NULL) AS COD_DESVIO,"+
							 "   0 AS PREFACT_DESVIO,"+
							 "   0 AS CALIDAD_ESTIMADA,"+
							 "   DECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS,"+
							 "   DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV "+
							 "   WHERE DESV.N_PREFAC_VERSION = PREF.N_PREFAC_VERSION AND ROWNUM = 1), "+
							 "   NULL, 0, 1) AS PREFACT_DESVIO,"+
							 "   PREF.CALIDAD_ESTIMADA,"+
							 "   DECODE (COD_TIPO_CONCEPTO, ? , "+
							 "   (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), "+
							 "   ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE COD_TIPO_CONCEPTO = ? "+
							 "   AND CONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), "+
							 "   ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = NOM_CONCEPTO "+
							 "   AND NVL(CSE.COD_IDIOMA, ? )=? ), "+
							 "   ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = NOM_CONCEPTO "+
							 "   AND NVL(TCS.COD_IDIOMA, ? )=? )), "+
							 "   NOM_CONCEPTO) AS DESC_CONCEPTO,"+
							 "   MAR.COD_ELEM_ALMAC_ENT,"+
							 "   PREF.FEC_DESDE FEC_DESDE_PREFACT"+ 
							 "   FROM   CENCMB_PREFACTURAS PREF ,"+
							 "   CENCMB_UNIDAD_SUMIN US ,"+
							 "   CENCMB_MARCOS_ENTREGA MAR ,"+
							 "   CENCMB_CONCEPTOS_MARCO CONCEPT ,"+
							 "   CENCMB_GRUPO_DESVIOS DESV"+
							 "   WHERE"+
							 "   PREF.N_PREFACTURAS IN (? )"+
							 "   AND CONCEPT.N_CONCEPTOS_MARCO = PREF.N_CONCEPTOS_MARCO"+
							 "   AND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA"+
							 "   AND US.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN"+
							 "   AND DESV.N_GRUPO_DESVIOS = PREF.N_GRUPO_DESVIOS"+
							 "   AND DESV.TIPO_DESVIO = 'PAS'"+
							 "   AND US.COD_EMPRESA = ?";			
		// Rewrites every LAN_i18N token in the SQL text to the user's language before the template
		// is parsed.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The block holds eight values. Element 5 fills all six language placeholders, element 6
		// is the array for the IN list and element 7 is the company.
		vQueryArgument = (Vector) vArguments.get(0); if(vQueryArgument.size() != 8) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		try
		{
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected = false;
			// The trailing flag is 1 for the currency, the prebill list and the company, and 0 for
			// the description lookups; PatternTemplateSQL decides what it does.
			ptSQL0.setArgument(0,(String)vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(1,(String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(2,(String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(3,(String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(4,(String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(5,(String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(6,(String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(7,(String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(8,(String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(9,(String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(10,(String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(11,(String)vQueryArgument.get(5), 0);
			// Set before the cast so a ClassCastException on element 6 is reported as a missing
			// array (code 11) and not a missing single value (code 12).
			bArrayExpected = true;
			// An empty array cannot form the IN list, so it is rejected with code 19; for example
			// new String[0] fails here.
			if(((String[]) (String[])vQueryArgument.get(6)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			ptSQL0.setArgumentArray(12, (String[])(String[])vQueryArgument.get(6), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(13,(String)vQueryArgument.get(7), 1);
			try
			{
				// The browse mode from execute sets scrolling, and the statement is always
				// read-only.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
		}
		catch (ClassCastException ex)
		{
			// Example: if element 6 is a plain String, the cast to String[] fails while the flag
			// is true, so the result is code 11, "An array value was expected".
			throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	
	}
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at startIdx forever without advancing, so the input is
		// returned unchanged.
		if ( aOldPattern.equals("") ) { return aInput; }
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		
		// Replaces matches left to right without overlap; for example, input "a_X_b" with pattern
		// "X" and value "ES" gives "a_ES_b".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
				
		result.append(aInput.substring(startIdx));
		return result.toString();
	}	
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			
			// Takes a pool connection only when none was injected and none is already held; a
			// failure is recorded in strError, which prepare throws as a SQLException.
			try { if (this.conndbcencom == null) this.conndbcencom = refPool.getConnection("dbcencom","CENCMB_DESVIATION_PREBILL"); }
			catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }			
			
		}
		
		return bOk; 
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			
			// A connection given through setConnection is never freed here, because the caller
			// owns it.
			try { if (this.conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_DESVIATION_PREBILL",this.conndbcencom); }
			catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			this.conndbcencom = null;
			
		}
		
		return bOk; 
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// The result is built in a local Vector and assigned only after executeQuery succeeds,
			// so a failed run leaves the previous results in place.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			vResultSetQuery = new Vector(2); vResultSetQuery.add(0,"CENCMB_GET_DESVIATION_PREBILL_QUERY"); vResultSetQuery.add(1,ps0.executeQuery()); vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors come back with code -1 and any other exception with code -2, each
			// carrying the exception text.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
