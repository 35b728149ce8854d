/*
 * Runs one fixed Oracle query over CENCMB_SAP_APUNTES with caller-supplied filters and hands back
 * the open ResultSet through IExecutorMethod. init stores the method name, language and argument
 * blocks, and each execute call then runs prepare followed by executeQuerys. prepare checks for a
 * single block of nine values, gets a connection, binds the values into a PatternTemplateSQL
 * template and prepares the statement. executeQuerys wraps the result set in nested Vectors that
 * getResults and getResultSet read. closeStatements closes the statement, which under JDBC also
 * closes its result set, and returns a pooled connection.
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

public
class
	CENCMB_GET_SAP_APUNTES_DIARIOS_ASOC_SIN_ENVIAR_METHOD
implements
	IExecutorMethod
{
	/**
	 * Error text gathered by closeStatements, openConnections and closeConnections; each of them
	 * resets it first.
	 */
	private	String				strError			= null;
	private	String				strMethodName		= null;
	private	Vector				vArguments			= null;
	private	Vector				vResultSet			= null;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections neither fetch nor free it, so the caller owns that connection.
	 */
	private	boolean				bSetConnection		= false;
	private	String				strLanguageUser		= null;
	private PreparedStatement	statement			= null;
	private	Pool				refPool				= Pool.getInstance();
	private Connection			conndbcencom		= null;

	public
		CENCMB_GET_SAP_APUNTES_DIARIOS_ASOC_SIN_ENVIAR_METHOD
	()
	{
	}
	public void			init
	(
		String	strMethod,
		Vector	vArgumentValues,
		long	lUserId,
		String	strUserName,
		long	lProfileId,
		String	strLanguage,
		String	strCountry
	)
	{
		strMethodName	= strMethod;
		// strLanguage must not be null; the upper-cased value replaces LAN_i18N in the query text.
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
	}
	public void			setConnection
	(
		Connection	conn
	)
	{
		// A null connection is ignored; closeConnections runs while the flag is still false, so a
		// pooled connection held so far goes back to the pool before the injected one takes its
		// place.
		if (conn != null)
		{
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}
	public Vector		getMaxNumberOfRecords
	()
	{
		// The single zero matches setMaxRows(0) in prepare, which JDBC reads as no row limit.
		Vector	vMaxNumberOfRecords = new	Vector(1);

		vMaxNumberOfRecords.add(0,	new	Integer((int)0));

		return	vMaxNumberOfRecords;
	}
	public ResultSet	getResultSet
	(
		String	strQueryName
	)
	throws	NameNotFoundException
	{
		// Only this one query name is known; the result set sits at position 1 of the first inner
		// Vector, and calling this before a successful execute fails because vResultSet is still
		// null.
		if (strQueryName.equals("CENCMB_GET_SAP_APUNTES_DIARIOS_ASOC_SIN_ENVIAR_QUERY"))
			return ((ResultSet)(((Vector)(vResultSet.get(0))).get(1)));
		throw new NameNotFoundException(13, strQueryName);
	}
	public boolean		execute
	()
	throws	GcqsQuerySystemException
	{
		return	execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean		execute
	(
		int	nBrowseMode
	)
	throws	GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return	executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (SQLException ex) {throw new GcqsQuerySystemException(-1, ex.toString());}
	}
	public boolean		execute
	(
		String	strMethod,
		Vector	vArgumentsParam
	)
	throws	GcqsQuerySystemException
	{
		return	execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean		execute
	(
		String	strMethod,
		Vector	vArgumentsParam,
		int		nBrowseMode
	)
	throws	GcqsQuerySystemException
	{
		try
		{
			// Closing first drops the previous statement, its result set and any pooled connection
			// before the new arguments are bound; a failure here surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return	executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (SQLException ex) {throw new GcqsQuerySystemException(-1, ex.toString());}
	}
	public Vector		getResults
	()
	{
		return	vResultSet;
	}
	
	public void		closeStatements
	()
	throws	SQLException
	{
		// The statement reference is cleared even if close fails; an exception follows if either
		// the close or the connection release reported an error.
		strError = new String();
		boolean	bError = false;

		try {if (statement != null) statement.close();}
		catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
		statement = null;
		if (bError || !closeConnections()) throw	new SQLException(strError);
	}
	private void			prepare
	(
		int	nBrowseMode
	)
	throws	SQLException, GcqsQuerySystemException
	{
		Vector			queryArguments		= null;
		PatternTemplateSQL	template			= null;
		boolean			bArrayExpected		= false;
		String			query				= null;

		// Exactly one argument block is allowed because only one query runs.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		// IMPORTE falls back to IMPORTE_DOCU when IMPORTE_EUR is null; ENVIADO_SAP is 1 when
		// COD_ESTADO equals either global constant and 0 otherwise; ORDEN_TRABAJO takes the first
		// FIR configuration row whose central and group match, a null matching only a null. The
		// NOT EXISTS clauses drop notes whose N_GRUPO_DESVIOS is shared by a prefactura, a payment
		// voucher or a precargo (with FLAG_PRECARGO_DESVIO null or 0) that is referenced from some
		// note.
		query =
			"SELECT DISTINCT " +
			"	APUNTES.N_SAP_APUNTES, " +
			"	APUNTES.N_USUARIO, " +
			"	APUNTES.OPTIMIST_LOCK, " +
			"	APUNTES.FEC_HOR_ACT, " +
			"	APUNTES.COD_TIPO_OPERACION, " +
			"	APUNTES.COD_UNIDAD_FISICA, " +
			"	APUNTES.REFERENCIA, " +
			"	DECODE(APUNTES.IMPORTE_EUR, NULL, APUNTES.IMPORTE_DOCU, APUNTES.IMPORTE_EUR) IMPORTE, " +
			"	APUNTES.SOCIEDAD, " +
			"	APUNTES.COD_CENTRAL, " +
			"	APUNTES.COD_GRUPO, " +
			"	APUNTES.COD_TIPO_COMBUSTIBLE, " +
			"	APUNTES.COD_SUBTIPO_COMBUSTIBLE, " +
			"	APUNTES.N_COMBUSTIBLE, " +
			"	APUNTES.N_SUMIN, " +
			"	APUNTES.COD_ESTADO, " +
			"	APUNTES.CANTIDAD_FISICA, " +
			"	DECODE(APUNTES.COD_ESTADO, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_note_state_send'), 1, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_note_state_moved_back'), 1, 0) ENVIADO_SAP, " +
			"	APUNTES.CONCEPTO_AGREGADO_DEBE, " +
			"	APUNTES.CONCEPTO_AGREGADO_HABER, " +
			"	APUNTES.REFERENCIA, " +
			"	APUNTES.ASIGNACION, " +
			"	APUNTES.REFERENCIA AS CODIGO_FACTURA, " +
			"	APUNTES.FECHA_CONTABLE, " +
			"	(SELECT ORDEN_TRABAJO FROM CENCMB_SAP_CONFIG SC WHERE SC.COD_TIPO_OPERACION = APUNTES.COD_TIPO_OPERACION " +
			"	AND SC.N_SUBTIPO_COMBUSTIBLE = APUNTES.COD_SUBTIPO_COMBUSTIBLE AND TIPO_RATIO = 'FIR' AND " +
			"	((APUNTES.COD_CENTRAL IS NULL AND SC.COD_CENTRAL IS NULL) OR (APUNTES.COD_CENTRAL IS NOT NULL AND APUNTES.COD_CENTRAL = SC.COD_CENTRAL)) " +
			"	AND " +
			"	((APUNTES.COD_GRUPO IS NULL AND SC.COD_GRUPO IS NULL) OR (APUNTES.COD_GRUPO IS NOT NULL AND APUNTES.COD_GRUPO = SC.COD_GRUPO)) " +
			"	AND ROWNUM=1) ORDEN_TRABAJO, " +
			"	APUNTES.N_UNIDAD_SUMIN, " +
			"	APUNTES.TEXTO_APUNTE, " +
			"	APUNTES.N_GRUPO_DESVIOS, " +
			"	APUNTES.N_PREFACTURAS, " +
			"	APUNTES.N_COMPR_PAGO, " +
			"	APUNTES.N_PRECARGOS , " +
			"	(SELECT COD_TIPO_PREF FROM CENCMB_PREFACTURAS P WHERE P.N_PREFACTURAS = APUNTES.N_PREFACTURAS) COD_TIPO_PREF, " +
			"	(SELECT N_CONCEPTOS_MARCO FROM CENCMB_PREFACTURAS P WHERE P.N_PREFACTURAS = APUNTES.N_PREFACTURAS) N_CONCEPTOS_MARCO_PREF, " +
			"	(SELECT COD_VERSION FROM CENCMB_PREFACTURAS P WHERE P.N_PREFACTURAS = APUNTES.N_PREFACTURAS) COD_VERSION_PREF, " +
			"	(SELECT COD_TIPO_COMPR FROM CENCMB_COMPR_PAGO P WHERE P.N_COMPR_PAGO = APUNTES.N_COMPR_PAGO) COD_TIPO_COMPR, " +
			"	(SELECT N_CONCEPTOS_MARCO FROM CENCMB_COMPR_PAGO P WHERE P.N_COMPR_PAGO = APUNTES.N_COMPR_PAGO) N_CONCEPTOS_MARCO_COMPR, " +
			"	(SELECT COD_VERSION FROM CENCMB_COMPR_PAGO P WHERE P.N_COMPR_PAGO = APUNTES.N_COMPR_PAGO) COD_VERSION_COMPR, " +
			"	(SELECT DEFIN_LOTE FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = APUNTES.N_UNIDAD_SUMIN)) DEFIN_LOTE, " +
			"	(SELECT CONCAT(CONCAT(COD_UD_SUMIN, ' '), NOM_UD_SUMIN) FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = APUNTES.N_UNIDAD_SUMIN) DES_UD_SUMIN, " +
			"	(SELECT COD_TIPO_PREC FROM CENCMB_PRECARGOS P WHERE P.N_PRECARGOS = APUNTES.N_PRECARGOS) COD_TIPO_PREC, " +
			"	(SELECT N_CONCEPTOS_MARCO FROM CENCMB_PRECARGOS P WHERE P.N_PRECARGOS = APUNTES.N_PRECARGOS) N_CONCEPTOS_MARCO_PREC , " +			
			"	(SELECT TIPO_SALIDA FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = APUNTES.N_UNIDAD_SUMIN) AS TIPO_SALIDA " +			
			"FROM " +
			"	CENCMB_SAP_APUNTES APUNTES " +
			"WHERE " +
			"	((APUNTES.COD_CENTRAL IN (? ) AND ? = 1) OR (? = 0)) AND " +
			"	(? = 0 OR APUNTES.COD_TIPO_COMBUSTIBLE = ? ) AND " +
			"	(? = '1' OR APUNTES.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) AND " +
			"	(? = 0 OR APUNTES.N_COMBUSTIBLE = ? ) AND " +
			"	(APUNTES.N_RATIOS_CONSUMO IS NULL AND APUNTES.FECHA_CONTABLE BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM-DD'), 'MONTH') AND LAST_DAY(TO_DATE(? ,'YYYY-MM-DD'))) AND " +
			"	(? = 0 OR (? = 1 AND (APUNTES.CONCEPTO_AGREGADO_DEBE = ? OR APUNTES.CONCEPTO_AGREGADO_HABER = ? ))) AND " +
			"	NOT EXISTS (SELECT AP.N_PREFACTURAS FROM CENCMB_SAP_APUNTES AP, CENCMB_PREFACTURAS PREF " +
			"	WHERE AP.N_PREFACTURAS = PREF.N_PREFACTURAS AND " +
			"	APUNTES.N_GRUPO_DESVIOS = PREF.N_GRUPO_DESVIOS AND " +
			"	PREF.N_GRUPO_DESVIOS IS NOT NULL) AND " +
			
			"	NOT EXISTS (SELECT AP.N_COMPR_PAGO FROM CENCMB_SAP_APUNTES AP, CENCMB_COMPR_PAGO COMPR_PAGO " +
			"	WHERE AP.N_COMPR_PAGO = COMPR_PAGO.N_COMPR_PAGO AND " +
			"	APUNTES.N_GRUPO_DESVIOS = COMPR_PAGO.N_GRUPO_DESVIOS AND " +
			"	COMPR_PAGO.N_GRUPO_DESVIOS IS NOT NULL) AND " +
			
			"	NOT EXISTS (SELECT AP.N_PRECARGOS FROM CENCMB_SAP_APUNTES AP, CENCMB_PRECARGOS PRECARGOS " +
			"	WHERE AP.N_PRECARGOS = PRECARGOS.N_PRECARGOS AND " +
			"	APUNTES.N_GRUPO_DESVIOS = PRECARGOS.N_GRUPO_DESVIOS AND " +
			"	NVL(PRECARGOS.FLAG_PRECARGO_DESVIO,0) = 0 AND " +
			"	PRECARGOS.N_GRUPO_DESVIOS IS NOT NULL)";
		// The language marker is replaced wherever it occurs in the text; with no occurrence the
		// query is left unchanged.
		query = replaceLanguage(query,	"LAN_i18N",	strLanguageUser);
		queryArguments = (Vector)(vArguments.get(0));
		// Nine logical values feed fifteen placeholders, because most filters use a flag and a
		// value or repeat the same value.
		if (queryArguments.size() != 9) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		try
		{
			template = new PatternTemplateSQL(query);
			// Tracks which kind of cast is in progress, so a ClassCastException becomes code 11
			// when an array was expected or code 12 when a single String was.
			bArrayExpected = (true);
			// An empty array is rejected with code 19 before it is bound into an IN list.
			if (((String[])(queryArguments.get(0))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(	0,	(String[])queryArguments.get(0),	1	);
			bArrayExpected = (false);
			// Value 1 enables the central filter when it equals 1 and disables it when it equals
			// 0; any other value matches no rows.
			template.setArgument(		1,	(String)queryArguments.get(1),		0	);
			bArrayExpected = (false);
			template.setArgument(		2,	(String)queryArguments.get(1),		0	);
			bArrayExpected = (false);
			// Value 2 doubles as flag and fuel type code, so 0 means every type; value 5 works the
			// same for N_COMBUSTIBLE.
			template.setArgument(		3,	(String)queryArguments.get(2),		1	);
			bArrayExpected = (false);
			template.setArgument(		4,	(String)queryArguments.get(2),		1	);
			bArrayExpected = (false);
			// Value 3 equal to '1' switches off the subtype IN filter on value 4.
			template.setArgument(		5,	(String)queryArguments.get(3),		0	);
			bArrayExpected = true;
			if (((String[])(queryArguments.get(4))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(	6,	(String[])queryArguments.get(4),	1	);
			bArrayExpected = false;
			template.setArgument(		7,	(String)queryArguments.get(5),		1	);
			bArrayExpected = false;
			template.setArgument(		8,	(String)queryArguments.get(5),		1	);
			bArrayExpected = false;
			// Value 6 is a YYYY-MM-DD date, and any day selects the whole month from TRUNC to
			// LAST_DAY; only rows with N_RATIOS_CONSUMO null pass.
			template.setArgument(		9,	(String)queryArguments.get(6),		0	);
			bArrayExpected = false;
			template.setArgument(		10,	(String)queryArguments.get(6),		0	);
			bArrayExpected = false;
			// Value 7 is 0 to skip the concept filter or 1 to require value 8 as either the debit
			// or the credit aggregate concept.
			template.setArgument(		11,	(String)queryArguments.get(7),		0	);
			bArrayExpected = false;
			template.setArgument(		12,	(String)queryArguments.get(7),		0	);
			bArrayExpected = false;
			template.setArgument(		13,	(String)queryArguments.get(8),		0	);
			bArrayExpected = false;
			template.setArgument(		14,	(String)queryArguments.get(8),		0	);
		}
		catch (ClassCastException ex) {throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");}
		try
		{
			// A template with unbound placeholders throws NotEnoughArgumentsException, rethrown as
			// SQLException, which execute turns into code -1.
			statement = conndbcencom.prepareStatement(template.getCompleteForm());
			statement.setMaxRows((int)0);
		}
		catch (NotEnoughArgumentsException ex) {throw new SQLException(ex.toString());}
	}
	
	/**
	 * Replaces every literal, non-overlapping match from left to right with no regular
	 * expressions; for example "ab" to "x" in "aabab" finds index 1, then 3, and yields "axx".
	 */
	public static String replaceLanguage(
										  String input, 				// the string to search in
										  String oldPattern,			// the string to find within input
										  String newPattern)			// the string to replace oldPattern
	{
		
		// An empty pattern is always found at startIdx, so without this return the loop would
		// never advance.
		if (oldPattern.equals(""))		// sanity check
			return input;										
										
		StringBuffer result 	= new StringBuffer();
		int startIdx			= 0;	// the index into the input string
		int idxOld 				= 0;
		
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) 
		{
			result.append(input.substring(startIdx, idxOld));	// copy chars from old to new
			result.append(newPattern); 							// add the "new" pattern 
			startIdx = idxOld + oldPattern.length(); 			// move start idx beyond old pattern

		}
		
		result.append(input.substring(startIdx));					// add rest of input
		return result.toString();
	}
	
	private boolean		openConnections
	()
	{
		boolean	bOk = true;
		strError = new String();

		// An injected connection is used as it is; otherwise the pool is asked only when none is
		// held, so a repeated prepare reuses the same connection.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_APUNTES_DIARIOS_ASOC_SIN_ENVIAR_METHOD");
			}
			catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		}
		return	bOk;
	}
	private boolean		closeConnections
	()
	{
		boolean	bOk = true;
		strError = new String();

		// An injected connection is never freed or cleared here, since its caller owns it.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_APUNTES_DIARIOS_ASOC_SIN_ENVIAR_METHOD", conndbcencom);
			}
			catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// fresh connection.
			conndbcencom = null;
		}
		return	bOk;
	}
	private boolean		executeQuerys
	()
	throws	GcqsQuerySystemException
	{
		try
		{
			// The outer Vector has one entry per query, and each entry holds the query name and
			// its ResultSet, the layout getResultSet reads.
			Vector	vResultSetAux	= new	Vector(1);
			Vector	vResultSetQuery	= new	Vector(2);

			vResultSetQuery.add(0,	"CENCMB_GET_SAP_APUNTES_DIARIOS_ASOC_SIN_ENVIAR_QUERY");
			// Statement execution errors are reported with code -1 and any other error with code
			// -2.
			vResultSetQuery.add(1,	statement.executeQuery());
			vResultSetAux.add(0,	vResultSetQuery	);
			vResultSet = vResultSetAux;
			return	true;
		}
		catch (SQLException	sqlex) {throw new GcqsQuerySystemException(-1,	sqlex.toString());}
		catch (Exception ex) {throw new GcqsQuerySystemException(-2, ex.toString());}
	}
}
