/*
 * Runs eight fixed report queries against the dbcencom database for one list of COD_ELEM_ALMAC_ENT
 * codes and a date range, and hands back their open result sets by query name. A caller supplies
 * eight argument blocks, either through init or through the three-argument execute. prepare checks
 * each block, fills the SQL text through PatternTemplateSQL and prepares one statement per query.
 * executeQuerys then runs all eight in order and stores name and ResultSet pairs, which
 * getResultSet and getResults read. The connection comes from the pool unless setConnection
 * supplied one, and closeStatements closes the statements and returns a pooled connection.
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

/**
 * All state lives in fields between calls, so one instance serves one run at a time: prepare fills
 * ps0 to ps7, executeQuerys reads them, and closeStatements clears them. Error codes raised here:
 * 6 for a wrong block count, 1 for a wrong entry count in a block, 19 for an empty code array, 11
 * or 12 for a wrong entry type, 13 for an unknown query name, -1 for an SQL failure and -2 for any
 * other failure while executing.
 */
public class CENCMB_SIE_CC_BUYS_OPEN_MONTH implements IExecutorMethod {

	/**
	 * Collects "Msg=..." lines from failed closes or pool calls. openConnections, closeConnections
	 * and closeStatements each reset it to empty before collecting, and it becomes the message of
	 * the SQLException those failures lead to.
	 */
	private String		strError					= null;
	private String		strMethodName				= null;
	/**
	 * Eight argument blocks, one Vector per query in query order; prepare rejects any other count.
	 * Each block holds a String[] of codes at index 0 followed by String values.
	 */
	private Vector		vArguments					= null;
	/**
	 * Null until the first successful executeQuerys; afterwards eight two-element Vectors, each
	 * holding a query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector		vResultSet					= null;
	/**
	 * True once setConnection handed in a connection. From then on openConnections and
	 * closeConnections neither take from nor return to the pool, so the caller keeps ownership of
	 * that connection.
	 */
	private boolean		bSetConnection				= false;
	private String		strLanguageUser				= null;

	/**
	 * One prepared statement per query; the digit matches the query block in prepare, the argument
	 * block index and the result slot index.
	 */
	private PreparedStatement	ps0					= null;
	private PreparedStatement	ps1					= null;
	private PreparedStatement	ps2					= null;
	private PreparedStatement	ps3					= null;
	private PreparedStatement	ps4					= null;
	private PreparedStatement	ps5					= null;
	private PreparedStatement	ps6					= null;
	private PreparedStatement	ps7					= null;

	private Pool	refPool							= Pool.getInstance();
	/**
	 * The single connection all eight statements are prepared on, either pooled under the
	 * "dbcencom" key or supplied by the caller.
	 */
	private Connection	conndbcencom				= null;

	/**
	 * Must run before execute() or execute(int), because those read vArguments and strLanguageUser
	 * without setting them. A null language throws NullPointerException from toUpperCase.
	 */
	public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-casing here means every LAN_i18N marker replaced in prepare receives the
		// upper-case form of the language code.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	 * A null connection is ignored and changes nothing. Otherwise closeConnections first returns
	 * any pooled connection still held, so it is not lost when the field is overwritten. On a
	 * second call bSetConnection is already true, so the earlier caller-supplied connection is
	 * only dropped from the field and is neither closed nor pooled.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Returns eight entries, index-aligned with the eight queries, each 0; this agrees with the
	 * setMaxRows(0) calls in prepare, where JDBC treats 0 as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(8);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * Maps each query name to its fixed slot in vResultSet and returns element 1 of that pair.
	 * Valid only after a successful execute: before that vResultSet is null, so any matching name
	 * throws NullPointerException. An unknown name throws NameNotFoundException with code 13, and
	 * a null name throws NullPointerException from equals.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SU_OPEN_MONTH"))
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);

		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUMA_PAGO_OPEN_MONTH"))
			return(ResultSet)((Vector)vResultSet.get(1)).get(1);

		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_DIF_REGUL_OPEN_MONTH"))
			return(ResultSet)((Vector)vResultSet.get(2)).get(1);

		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_COMPR_OPEN_MONTH"))
			return(ResultSet)((Vector)vResultSet.get(3)).get(1);

		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_PREFAC_OPEN_MONTH"))
			return(ResultSet)((Vector)vResultSet.get(4)).get(1);

		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_DESV_OPEN_MONTH"))
			return(ResultSet)((Vector)vResultSet.get(5)).get(1);

		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_VAL_ESTIM_OPEN_MONTH"))
			return(ResultSet)((Vector)vResultSet.get(6)).get(1);

		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_CANT_VAL_REAL_OPEN_MONTH"))
			return(ResultSet)((Vector)vResultSet.get(7)).get(1);

		throw new NameNotFoundException(13L,strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only browsing, with the blocks stored by init.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Runs prepare and then executeQuerys on the arguments already stored by init or by an earlier
	 * three-argument call. It does not call closeStatements first. An SQLException from prepare,
	 * such as a failed pool connection, is wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown as is so its specific code (1, 6, 11, 12 or 19) is not replaced by the
			// generic -1 below.
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closes the previous run's statements first; in JDBC closing a statement also closes its
	 * current ResultSet, so result sets obtained earlier become unusable. closeStatements also
	 * returns a pooled connection, and prepare then takes a fresh one through openConnections. A
	 * failure while closing is reported as code -1 before any new query is prepared.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Returns the field itself: the eight name and ResultSet pairs of the latest successful run,
	 * or null before the first one.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure does not stop the rest. Each failure
	 * adds a line of the form Msg=..., Error code=..., State=... ended by CRLF, so two failed
	 * closes give a two-line message.
	 */
	public void closeStatements() throws SQLException
	{
		// Starts an empty message so only this call's failures are reported.
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps0 != null) {
                ps0.close();
            }
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even after a failed close, so a later call never closes the same statement
		// object again.
		ps0 = null;

		try
		{
			if (ps1 != null) {
                ps1.close();
            }
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try
		{
			if (ps2 != null) {
                ps2.close();
            }
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		try
		{
			if (ps3 != null) {
                ps3.close();
            }
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;

		try
		{
			if (ps4 != null) {
                ps4.close();
            }
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;

		try
		{
			if (ps5 != null) {
                ps5.close();
            }
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;

		try
		{
			if (ps6 != null) {
                ps6.close();
            }
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;

		try
		{
			if (ps7 != null) {
                ps7.close();
            }
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps7 = null;

		// With short-circuit evaluation, closeConnections is called only when every close
		// succeeded; it resets strError itself, so in that case the message carries only its pool
		// error. Either failure throws an SQLException whose text is strError.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Validates the blocks and prepares ps0 to ps7 in order on one connection, stopping at the
	 * first failing query. No parameters are bound on the statements afterwards, so argument
	 * values reach the database only through the text returned by getCompleteForm.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// The block count must equal the number of queries; for example, seven blocks raise code 6
		// before any connection is taken.
		if(vArguments.size()!=8) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// openConnections reports pool failures only through its return value and strError, so the
		// message is moved into an SQLException here, which execute wraps as code -1.
		if(!openConnections()) throw new SQLException(strError);

		/* QUERY#0 */
		{
			// Lists CENCMB_UNIDAD_SUMIN rows reached through an EC frame whose COD_ELEM_ALMAC_ENT
			// is in the code list, joined to the CENCMB_DATOS_NIVEL_AGR row chosen by
			// COD_TIPO_COMBUSTIBLE when NIVEL_AGREGACION is 1 or by COD_SUBTIPO_COMBUSTIBLE when
			// it is 2. The first branch covers NUM_NIVEL 2 frames with TRANSITOS 0. Its
			// SIN_COMPR_PREF adds three counts of version-1 CENCMB_ENTREGAS rows in range: those
			// with no N_PREFACTURAS or N_COMPR_PAGO, those whose prefactura state is outside CON
			// and CAL, and those whose CENCMB_COMPR_PAGO state is outside CON, AUT and GEN. So
			// counts of 2, 1 and 0 give 3. Deeper frames give TRANSITOS 1 and SIN_COMPR_PREF 0.
			String sQueryToken0 =
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	US.NOM_UD_SUMIN , " +
				"	US.COD_TIPO_UD_SUMIN , " +
				"	US.COD_ESTADO , " +
				"	0 AS TRANSITOS , " +
				"	CONT.COD_FACTUR_REAL , " +
				"	AGR.N_DATOS_NIVEL_AGR , " +
				"	AGR.COD_UNIDAD_CON , " +
				" " +
				"	( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT WHERE " +
				"	 " +
				"	ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND " +
				"	ENT.COD_VERSION=1 AND " +
				"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND " +
				"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
				"	ENT.N_PREFACTURAS IS NULL AND ENT.N_COMPR_PAGO IS NULL ) " +
				"	+ " +
				"	( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT , CENCMB_PREFACTURAS PREF WHERE " +
				"	 " +
				"	ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND " +
				"	ENT.COD_VERSION=1 AND " +
				"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND " +
				"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
				"	ENT.N_PREFACTURAS=PREF.N_PREFAC_VERSION AND " +
				"	PREF.COD_ESTADO NOT IN ( 'CON' , 'CAL' ) ) " +
				"	+ " +
				"	( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT , CENCMB_COMPR_PAGO COMPR WHERE " +
				"	 " +
				"	ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND " +
				"	ENT.COD_VERSION=1 AND " +
				"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND " +
				"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
				"	ENT.N_COMPR_PAGO=COMPR.N_COMPR_VERSION AND " +
				"	COMPR.COD_ESTADO NOT IN ( 'CON' , 'AUT' , 'GEN' ) ) AS SIN_COMPR_PREF " +
				" " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_CONTRATOS_COMB CONT , " +
				"	CENCMB_DATOS_NIVEL_AGR AGR , " +
				"	CENBDT_V_TIPO_COMBUSTIBLE TIP " +
				" " +
				"WHERE " +
				"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND " +
				"	MAR.NUM_NIVEL=2 " +
				"	AND " +
				"	MAR.COD_TIPO_MARCO='EC' " +
				"	AND " +
				"	US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
				"	AND " +
				"	CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB " +
				"	AND " +
				"	TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND " +
				"	 " +
				"	( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND " +
				"	TIP.NIVEL_AGREGACION = 1 ) " +
				"	OR " +
				"	( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND " +
				"	TIP.NIVEL_AGREGACION = 2 ) ) " +
				"	AND " +
				"	AGR.COD_EMPRESA=US.COD_EMPRESA " +
				" " +
				"	AND " +
				" " +
				"	( " +
				"	EXISTS ( SELECT * FROM CENCMB_ENTREGAS ENT WHERE " +
				" " +
				"	ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND " +
				"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND " +
				"	ENT.FEC_REGUL IS NULL AND " +
				"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				" " +
				"	OR " +
				" " +
				"	EXISTS ( SELECT * FROM CENCMB_PREFACTURAS PREF , CENCMB_GRUPO_DESVIOS DESV , CENCMB_CONCEPTOS_MARCO CONC WHERE " +
				" " +
				"	PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"	PREF.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND " +
				"    DESV.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
				"    CONC.N_CONCEPTOS_MARCO = PREF.N_CONCEPTOS_MARCO AND " +
				"    CONC.COD_TIPO_CONCEPTO = 'CC' ) " +
				" " +
				"	OR " +
				" " +
				"	EXISTS ( SELECT * FROM CENCMB_COMPR_PAGO COMPR , CENCMB_GRUPO_DESVIOS DESV , CENCMB_CONCEPTOS_MARCO CONC WHERE " +
				" " +
				"	COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"	COMPR.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND " +
				"	DESV.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
				"    CONC.N_CONCEPTOS_MARCO = COMPR.N_CONCEPTOS_MARCO AND " +
				"    CONC.COD_TIPO_CONCEPTO = 'CC' ) " +
				" " +
				"	OR " +
				" " +
				"	EXISTS ( SELECT * FROM CENCMB_COMPR_PAGO COMPR WHERE " +
				" " +
				"	COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"	COMPR.FEC_REGUL IS NULL AND " +
				"	COMPR.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				" " +
				"	) " +
				" " +
				"UNION " +
				" " +
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	US.NOM_UD_SUMIN , " +
				"	US.COD_TIPO_UD_SUMIN , " +
				"	US.COD_ESTADO , " +
				"	1 AS TRANSITOS , " +
				"	CONT.COD_FACTUR_REAL , " +
				"	AGR.N_DATOS_NIVEL_AGR , " +
				"	AGR.COD_UNIDAD_CON , " +
				"	0 AS SIN_COMPR_PREF " +
				" " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_CONTRATOS_COMB CONT , " +
				"	CENCMB_DATOS_NIVEL_AGR AGR , " +
				"	CENBDT_V_TIPO_COMBUSTIBLE TIP " +
				" " +
				"WHERE " +
				"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND " +
				"	MAR.NUM_NIVEL > 2 " +
				"	AND " +
				"	MAR.COD_TIPO_MARCO='EC' " +
				"	AND " +
				"	US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
				"	AND " +
				"	CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB " +
				"	AND " +
				"	TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND " +
				"	 " +
				"	( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND " +
				"	TIP.NIVEL_AGREGACION = 1 ) " +
				"	OR " +
				"	( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND " +
				"	TIP.NIVEL_AGREGACION = 2 ) ) " +
				"	AND " +
				"	AGR.COD_EMPRESA=US.COD_EMPRESA " +
				" " +
				"	AND " +
				" " +
				"	( " +
				"	EXISTS ( SELECT * FROM CENCMB_ENTREGAS ENT WHERE " +
				" " +
				"	ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND " +
				"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND " +
				"	ENT.FEC_REGUL IS NULL AND " +
				"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				" " +
				"	OR " +
				" " +
				"	EXISTS ( SELECT * FROM CENCMB_HISTORICOS HIS WHERE " +
				" " +
				"	US.COD_ESTADO = 'CER' AND " +
				"	HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"	HIS.COD_ESTADO = US.COD_ESTADO AND " +
				"	HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				" " +
				"	) " +
				"";

			// Substitutes the user's language into any LAN_i18N marker before the text is parsed
			// as a template.
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Block 0 must hold exactly three entries: the code array at index 0, the start date
			// at 1 and the end date at 2, the dates as YYYY-MM-DD text for TO_DATE.
			if(vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Set just before each cast, so that a ClassCastException can be reported as code 11
			// when an array was expected or 12 when a String was expected.
			boolean bArrayExpected=false;
			try
			{
				PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

				bArrayExpected=false;
				// Template indexes follow the order of the ? markers in the text. Indexes 0 to 5
				// are the three date ranges inside SIN_COMPR_PREF, 6 is the first IN list, and 7
				// to 14 are the four ranges of the first branch's EXISTS tests. Index 15 is the
				// second IN list and 16 to 19 are its two ranges. Adding or moving a marker shifts
				// every later index.
				ptSQL0.setArgument(0,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(1,(String)vQueryArgument.get(2),0);
				bArrayExpected=false;
				ptSQL0.setArgument(2,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(3,(String)vQueryArgument.get(2),0);
				bArrayExpected=false;
				ptSQL0.setArgument(4,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(5,(String)vQueryArgument.get(2),0);
				bArrayExpected=true;
				// An empty array is refused with code 19 before it reaches the template; this
				// exception is not a ClassCastException, so the catch below lets it pass
				// unchanged.
				if (((String[])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray(6,(String[])vQueryArgument.get(0),1);
				bArrayExpected=false;
				ptSQL0.setArgument(7,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(8,(String)vQueryArgument.get(2),0);
				bArrayExpected=false;
				ptSQL0.setArgument(9,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(10,(String)vQueryArgument.get(2),0);
				bArrayExpected=false;
				ptSQL0.setArgument(11,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(12,(String)vQueryArgument.get(2),0);
				bArrayExpected=false;
				ptSQL0.setArgument(13,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(14,(String)vQueryArgument.get(2),0);
				bArrayExpected=true;
				if (((String[])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray(15,(String[])vQueryArgument.get(0),1);
				bArrayExpected=false;
				ptSQL0.setArgument(16,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(17,(String)vQueryArgument.get(2),0);
				bArrayExpected=false;
				ptSQL0.setArgument(18,(String)vQueryArgument.get(1),0);
				bArrayExpected=false;
				ptSQL0.setArgument(19,(String)vQueryArgument.get(2),0);

				try
				{
					// A NotEnoughArgumentsException from building the complete text becomes an
					// SQLException, which execute reports as code -1.
					ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
					// In JDBC, 0 means no limit on the rows returned.
					ps0.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				// The flag's last value tells which kind of cast failed: an array at index 6 or
				// 15, a String elsewhere.
				throw new GcqsQuerySystemException(bArrayExpected? 11L:12L,(bArrayExpected? "An array value":"A primitive value") + " was expected");
			}
		}

		/* QUERY#1 */
		{
			// Sums CANTIDAD_ENT_PAGO per N_UNIDAD_SUMIN for US rows in state CUR, CFI or CER. The
			// first branch takes version-1 CENCMB_ENTREGAS rows in state NOR, CON or LEV, for CO
			// rows on level-2 frames or AL rows on any level. The second branch takes rows without
			// FEC_REGUL on deeper frames whose US row has a CENCMB_PREVIS_PAGO row with
			// COSTE_ESTIM_PREV set. A unit found by both branches gives two rows unless both sums
			// are equal, in which case UNION keeps one.
			String sQueryToken1 =
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	SUM ( ENT.CANTIDAD_ENT_PAGO ) AS SUMA_PAGO " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_ENTREGAS ENT " +
				"WHERE " +
				"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) " +
				"	AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND MAR.COD_TIPO_MARCO='EC' " +
				"	AND ( " +
				"		(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') " +
				"		OR " +
				"		(US.COD_TIPO_UD_SUMIN='AL') " +
				"	) " +
				"	AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA " +
				"	AND ENT.COD_VERSION=1 " +
				"	AND ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) " +
				"	AND ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				"GROUP BY " +
				"	US.N_UNIDAD_SUMIN " +
				"UNION " +
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	SUM ( ENT.CANTIDAD_ENT_PAGO ) AS SUMA_PAGO " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_PREVIS_PAGO PREV , " +
				"	CENCMB_ENTREGAS ENT " +
				"WHERE " +
				"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) " +
				"	AND " +
				"	MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND " +
				"	MAR.COD_TIPO_MARCO='EC' " +
				"	AND " +
				"	MAR.NUM_NIVEL>2 " +
				"	AND " +
				"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND " +
				"	PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND " +
				"	PREV.COSTE_ESTIM_PREV IS NOT NULL " +
				"	AND " +
				"	ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
				"	AND " +
				"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				"	AND " +
				"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) " +
				"	AND " +
				"	ENT.FEC_REGUL IS NULL " +
				"GROUP BY " +
				"	US.N_UNIDAD_SUMIN " +
				"";

			sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);

			if(vQueryArgument1.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			boolean bArrayExpected1=false;
			try
			{
				PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);

				bArrayExpected1=true;
				if (((String[])vQueryArgument1.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				// Indexes 0 and 3 are the IN lists of the two branches, and indexes 1 to 2 and 4
				// to 5 are their date ranges, all taken from the same block entries.
				ptSQL1.setArgumentArray(0,(String[])vQueryArgument1.get(0),1);
				bArrayExpected1=false;
				ptSQL1.setArgument(1,(String)vQueryArgument1.get(1),0);
				bArrayExpected1=false;
				ptSQL1.setArgument(2,(String)vQueryArgument1.get(2),0);
				bArrayExpected1=true;
				if (((String[])vQueryArgument1.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL1.setArgumentArray(3,(String[])vQueryArgument1.get(0),1);
				bArrayExpected1=false;
				ptSQL1.setArgument(4,(String)vQueryArgument1.get(1),0);
				bArrayExpected1=false;
				ptSQL1.setArgument(5,(String)vQueryArgument1.get(2),0);

				try
				{
					ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
					ps1.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected1? 11L:12L,(bArrayExpected1? "An array value":"A primitive value") + " was expected");
			}
		}

		/* QUERY#2 */
		{
			// For each CENCMB_ENTREGAS row with a version above 1 in the date range, subtracts the
			// CANTIDAD_ENT_PAGO of the version just before it with the same N_ENTREGAS, then sums
			// per N_UNIDAD_SUMIN. For example, version 3 at 120 and version 2 at 100 add 20, and a
			// lower later version adds a negative amount. Version 1 has no predecessor and is left
			// out.
			String sQueryToken2 =
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	SUM ( ENT_ULT.CANTIDAD_ENT_PAGO - ENT_PREV.CANTIDAD_ENT_PAGO ) AS DIFERENCIA_REGUL " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_ENTREGAS ENT_ULT , " +
				"	CENCMB_ENTREGAS ENT_PREV " +
				"WHERE " +
				"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) " +
				"	AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND MAR.COD_TIPO_MARCO='EC' " +
				"	AND ( " +
				"		(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') " +
				"		OR " +
				"		(US.COD_TIPO_UD_SUMIN='AL') " +
				"	) " +
				"	AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND ENT_ULT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA " +
				"	AND ENT_ULT.COD_VERSION>1 " +
				"	AND ENT_ULT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) " +
				"	AND ENT_ULT.FEC_REGUL IS NULL " +
				"	AND ENT_ULT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				"	AND ENT_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS " +
				"	AND ENT_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1 " +
				"GROUP BY " +
				"	US.N_UNIDAD_SUMIN " +
				"";

			sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument2 = (Vector)vArguments.get(2);

			if(vQueryArgument2.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			boolean bArrayExpected2=false;
			try
			{
				PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);

				bArrayExpected2=true;
				if (((String[])vQueryArgument2.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				// One IN list and one date range, so this block fills three template indexes.
				ptSQL2.setArgumentArray(0,(String[])vQueryArgument2.get(0),1);
				bArrayExpected2=false;
				ptSQL2.setArgument(1,(String)vQueryArgument2.get(1),0);
				bArrayExpected2=false;
				ptSQL2.setArgument(2,(String)vQueryArgument2.get(2),0);

				try
				{
					ps2 = conndbcencom.prepareStatement(ptSQL2.getCompleteForm());
					ps2.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected2? 11L:12L,(bArrayExpected2? "An array value":"A primitive value") + " was expected");
			}
		}

		/* QUERY#3 */
		{
			// Sums IMP_COMPR2 and IMP_COMPR_SIST of CENCMB_COMPR_PAGO rows in state AUT, CON or
			// GEN per N_UNIDAD_SUMIN. Version-1 rows are selected by FEC_HASTA and later versions
			// by FEC_ALTA, both within the same range.
			String sQueryToken3 =
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	SUM ( COMPR.IMP_COMPR2 ) AS SUMA_COMPR , " +
				"	SUM ( COMPR.IMP_COMPR_SIST ) AS SUMA_COMPR_SIST " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_COMPR_PAGO COMPR " +
				"WHERE " +
				"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) " +
				"	AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND MAR.COD_TIPO_MARCO='EC' " +
				"	AND ( " +
				"		(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') " +
				"		OR " +
				"		(US.COD_TIPO_UD_SUMIN='AL') " +
				"	) " +
				"	AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
				"	AND COMPR.COD_ESTADO IN ( 'AUT' , 'CON' , 'GEN' ) " +
				"	AND " +
				" 	( ( COMPR.COD_VERSION=1 AND COMPR.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				"	 OR " +
				" 	( COMPR.COD_VERSION>1 AND COMPR.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) " +
				"GROUP BY " +
				"US.N_UNIDAD_SUMIN " +
				"";

			sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument3 = (Vector)vArguments.get(3);

			if(vQueryArgument3.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			boolean bArrayExpected3=false;
			try
			{
				PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);

				bArrayExpected3=true;
				if (((String[])vQueryArgument3.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL3.setArgumentArray(0,(String[])vQueryArgument3.get(0),1);
				bArrayExpected3=false;
				// Indexes 1 to 2 and 3 to 4 receive the same start and end dates, one pair for
				// each version test.
				ptSQL3.setArgument(1,(String)vQueryArgument3.get(1),0);
				bArrayExpected3=false;
				ptSQL3.setArgument(2,(String)vQueryArgument3.get(2),0);
				bArrayExpected3=false;
				ptSQL3.setArgument(3,(String)vQueryArgument3.get(1),0);
				bArrayExpected3=false;
				ptSQL3.setArgument(4,(String)vQueryArgument3.get(2),0);

				try
				{
					ps3 = conndbcencom.prepareStatement(ptSQL3.getCompleteForm());
					ps3.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected3? 11L:12L,(bArrayExpected3? "An array value":"A primitive value") + " was expected");
			}
		}

		/* QUERY#4 */
		{
			// Sums IMP_PREFACT2 and IMP_PREFACT_SIST per N_UNIDAD_SUMIN, using version-1
			// CENCMB_PREFACTURAS rows in state CAL or CON whose FEC_HASTA lies in the range. It
			// applies the same frame and US filters as queries 1 to 3.
			String sQueryToken4 =
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	SUM ( PREF.IMP_PREFACT2 ) AS SUMA_PREF2 , " +
				"	SUM ( PREF.IMP_PREFACT_SIST ) AS SUMA_PREF_SIST " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_PREFACTURAS PREF " +
				"WHERE " +
				"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) " +
				"	AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND MAR.COD_TIPO_MARCO='EC' " +
				"	AND ( " +
				"		(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') " +
				"		OR " +
				"		(US.COD_TIPO_UD_SUMIN='AL') " +
				"	) " +
				"	AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
				"	AND PREF.COD_VERSION=1 " +
				"	AND PREF.COD_ESTADO IN ( 'CAL' , 'CON' ) " +
				"	AND PREF.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				"GROUP BY " +
				"	US.N_UNIDAD_SUMIN " +
				"";

			sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument4 = (Vector)vArguments.get(4);

			if(vQueryArgument4.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			boolean bArrayExpected4=false;
			try
			{
				PatternTemplateSQL ptSQL4 = new PatternTemplateSQL(sQueryToken4);

				bArrayExpected4=true;
				if (((String[])vQueryArgument4.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL4.setArgumentArray(0,(String[])vQueryArgument4.get(0),1);
				bArrayExpected4=false;
				ptSQL4.setArgument(1,(String)vQueryArgument4.get(1),0);
				bArrayExpected4=false;
				ptSQL4.setArgument(2,(String)vQueryArgument4.get(2),0);

				try
				{
					ps4 = conndbcencom.prepareStatement(ptSQL4.getCompleteForm());
					ps4.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected4? 11L:12L,(bArrayExpected4? "An array value":"A primitive value") + " was expected");
			}
		}

		/* QUERY#5 */
		{
			// Sums IMP_DESVIO per N_UNIDAD_SUMIN from CENCMB_GRUPO_DESVIOS groups with MES_CONTAB
			// in range and a CC concept, reached through CENCMB_PREFACTURAS in the first branch
			// and CENCMB_COMPR_PAGO in the second. The inner SELECT DISTINCT keeps each unit,
			// group and amount once, so a group of 50 linked to three rows adds 50, not 150. The
			// second branch also needs a history row for the US row's current state: CUR whose
			// change month begins on or before the start date, or CER or CFI changed on or after
			// it.
			String sQueryToken5 =
				"SELECT " +
				"	N_UNIDAD_SUMIN , " +
				"	SUM ( IMP_DESVIO ) AS SUMA_DESVIO " +
				" " +
				"FROM " +
				" ( SELECT DISTINCT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	DES.N_GRUPO_DESVIOS , " +
				"	DES.IMP_DESVIO " +
				"	FROM " +
				"		CENCMB_UNIDAD_SUMIN US , " +
				"		CENCMB_MARCOS_ENTREGA MAR , " +
				"		CENCMB_PREFACTURAS PREF , " +
				"		CENCMB_GRUPO_DESVIOS DES , " +
				"		CENCMB_CONCEPTOS_MARCO CONC " +
				"	WHERE " +
				"		US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) " +
				"		AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"		AND MAR.COD_TIPO_MARCO='EC' " +
				"		AND ( " +
				"			(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') " +
				"			OR " +
				"			(US.COD_TIPO_UD_SUMIN='AL') " +
				"		) " +
				"		AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"		AND PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
				"		AND PREF.COD_ESTADO IN ( 'CAL' , 'CON' ) " +
				"		AND DES.N_GRUPO_DESVIOS=PREF.N_GRUPO_DESVIOS " +
				"		AND DES.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				"		AND CONC.N_CONCEPTOS_MARCO = PREF.N_CONCEPTOS_MARCO " +
				"		AND CONC.COD_TIPO_CONCEPTO = 'CC' ) " +
				"GROUP BY " +
				"	N_UNIDAD_SUMIN " +
				" " +
				"UNION " +
				" " +
				"SELECT " +
				"	N_UNIDAD_SUMIN , " +
				"	SUM ( IMP_DESVIO ) AS SUMA_DESVIO " +
				"FROM " +
				" ( SELECT DISTINCT " +
				"		US.N_UNIDAD_SUMIN , " +
				"		DES.N_GRUPO_DESVIOS , " +
				"		DES.IMP_DESVIO " +
				"	FROM " +
				"		CENCMB_UNIDAD_SUMIN US , " +
				"		CENCMB_MARCOS_ENTREGA MAR , " +
				"		CENCMB_COMPR_PAGO COMPR , " +
				"		CENCMB_GRUPO_DESVIOS DES , " +
				"		CENCMB_CONCEPTOS_MARCO CONC " +
				"	WHERE " +
				"		US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) " +
				"		AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"		AND MAR.COD_TIPO_MARCO='EC' " +
				"		AND ( " +
				"			(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') " +
				"			OR " +
				"			(US.COD_TIPO_UD_SUMIN='AL') " +
				"		) " +
				"		AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				" " +
				"		AND EXISTS " +
				" 		( SELECT N_HISTORICO FROM CENCMB_HISTORICOS HIS WHERE " +
				" 		HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND " +
				" 		HIS.COD_ESTADO=US.COD_ESTADO AND " +
				" 		( " +
				" 		( HIS.COD_ESTADO='CUR' AND " +
				" 		TRUNC ( HIS.FEC_CAMBIO , 'MONTH' ) <=TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				" 		OR " +
				" 		( HIS.COD_ESTADO IN ( 'CER' , 'CFI' ) AND " +
				" 		HIS.FEC_CAMBIO >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				" 		) " +
				" 		) " +
				" " +
				"		AND COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
				"		AND COMPR.COD_ESTADO IN ( 'AUT' , 'CON' , 'GEN' ) " +
				"		AND DES.N_GRUPO_DESVIOS=COMPR.N_GRUPO_DESVIOS " +
				"		AND DES.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				"		AND CONC.N_CONCEPTOS_MARCO = COMPR.N_CONCEPTOS_MARCO " +
				"		AND CONC.COD_TIPO_CONCEPTO = 'CC' ) " +
				"GROUP BY " +
				"	N_UNIDAD_SUMIN " +
				"";

			sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument5 = (Vector)vArguments.get(5);

			if(vQueryArgument5.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			boolean bArrayExpected5=false;
			try
			{
				PatternTemplateSQL ptSQL5 = new PatternTemplateSQL(sQueryToken5);

				bArrayExpected5=true;
				if (((String[])vQueryArgument5.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				// Indexes 4 and 5 both take the start date, once for the CUR month test and once
				// for the CER and CFI test; indexes 6 to 7 are the MES_CONTAB range of the second
				// branch.
				ptSQL5.setArgumentArray(0,(String[])vQueryArgument5.get(0),1);
				bArrayExpected5=false;
				ptSQL5.setArgument(1,(String)vQueryArgument5.get(1),0);
				bArrayExpected5=false;
				ptSQL5.setArgument(2,(String)vQueryArgument5.get(2),0);
				bArrayExpected5=true;
				if (((String[])vQueryArgument5.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL5.setArgumentArray(3,(String[])vQueryArgument5.get(0),1);
				bArrayExpected5=false;
				ptSQL5.setArgument(4,(String)vQueryArgument5.get(1),0);
				bArrayExpected5=false;
				ptSQL5.setArgument(5,(String)vQueryArgument5.get(1),0);
				bArrayExpected5=false;
				ptSQL5.setArgument(6,(String)vQueryArgument5.get(1),0);
				bArrayExpected5=false;
				ptSQL5.setArgument(7,(String)vQueryArgument5.get(2),0);

				try
				{
					ps5 = conndbcencom.prepareStatement(ptSQL5.getCompleteForm());
					ps5.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected5? 11L:12L,(bArrayExpected5? "An array value":"A primitive value") + " was expected");
			}
		}

		/* QUERY#6 */
		{
			// Sums VALOR_ESTIM of CENCMB_PREVPAGO_REPARTO rows on deeper frames, matching
			// REP.COD_ALMACEN to the frame's COD_ALMACEN_ENTREGAS. A unit qualifies through an
			// open CENCMB_ENTREGAS row in range or a CER change in range. Its CENCMB_PREVIS_PAGO
			// row must also have COSTE_ESTIM_PREV set, or else match the revision type and have a
			// prefactura starting on the month date or a factura or deviation group in that month,
			// compared as YYYY-MM. Rows of that revision type count only when REP.MES equals the
			// month date; other types count every month.
			String sQueryToken6 =
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	SUM ( REP.VALOR_ESTIM ) AS VALOR_ESTIM " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_PREVIS_PAGO PREV , " +
				"	CENCMB_PREVPAGO_REPARTO REP " +
				"WHERE " +
				"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) " +
				"	AND " +
				"	MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND " +
				"	MAR.COD_TIPO_MARCO='EC' " +
				"	AND " +
				"	MAR.NUM_NIVEL>2 " +
				"	AND " +
				"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND " +
				" 	( " +
				"	EXISTS ( SELECT NULL FROM CENCMB_ENTREGAS ENT WHERE " +
				" " +
				"	ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND " +
				"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND " +
				"	ENT.FEC_REGUL IS NULL AND " +
				"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				" " +
				"	OR " +
				" " +
				"	EXISTS ( SELECT NULL FROM CENCMB_HISTORICOS HIS WHERE " +
				" " +
				"	US.COD_ESTADO = 'CER' AND " +
				"	HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"	HIS.COD_ESTADO = US.COD_ESTADO AND " +
				"	HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				"	) " +
				" " +
				"	AND " +
				" " +
				"	PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND " +
				"	( " +
				"	PREV.COSTE_ESTIM_PREV IS NOT NULL " +
				"	OR " +
				" 	( " +
				" 	PREV.COD_TIPO_REVISION = ? " +
				" 	AND " +
				" 	(EXISTS (SELECT NULL FROM CENCMB_PREFACTURAS PF WHERE PF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				" 	PF.FEC_DESDE = TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
				" 	OR " +
				"   	" +
				"   	" +
				" 	EXISTS (SELECT NULL FROM CENCMB_FACTURAS FT WHERE FT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"   	 TO_CHAR(FT.MES_CONTAB,'YYYY-MM') = SUBSTR ( ? , 1,7 ) ) " +
				" 	OR " +
				" 	EXISTS (SELECT NULL FROM CENCMB_PREFACTURAS PF, CENCMB_GRUPO_DESVIOS DESV WHERE PF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"   	PF.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND TO_CHAR(DESV.MES_CONTAB,'YYYY-MM') = SUBSTR ( ? , 1,7 ) ) " +
				" 	OR " +
				" 	EXISTS (SELECT NULL FROM CENCMB_FACTURAS FT, CENCMB_GRUPO_DESVIOS DESV WHERE FT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
				"   	FT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND TO_CHAR(DESV.MES_CONTAB,'YYYY-MM') = SUBSTR ( ? , 1,7 ) ) " +
				"   	" +
				" 	) " +
				" 	) " +
				"   ) " +
				"	AND " +
				"	REP.N_PREVIS_PAGO=PREV.N_PREVIS_PAGO " +
				"	AND " +
				"	REP.COD_ALMACEN=MAR.COD_ALMACEN_ENTREGAS " +
				"	AND " +
				"	(PREV.COD_TIPO_REVISION <> ? OR (PREV.COD_TIPO_REVISION = ? AND REP.MES = TO_DATE ( ? , 'YYYY-MM-DD' )) ) " +
				"GROUP BY " +
				"	US.N_UNIDAD_SUMIN " +
				"";

			sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument6 = (Vector)vArguments.get(6);

			// This block has four entries, unlike the others: codes at 0, the range end at 1, the
			// COD_TIPO_REVISION value at 2 and the month date at 3, which also serves as the range
			// start.
			if(vQueryArgument6.size()!=4) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			boolean bArrayExpected6=false;
			try
			{
				PatternTemplateSQL ptSQL6 = new PatternTemplateSQL(sQueryToken6);

				bArrayExpected6=true;
				if (((String[])vQueryArgument6.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL6.setArgumentArray(0,(String[])vQueryArgument6.get(0),1);
				bArrayExpected6=false;
				// Indexes 1 and 3 take entry 3 and indexes 2 and 4 take entry 1, so both BETWEEN
				// tests run from the month date to entry 1. Indexes 5, 10 and 11 take the revision
				// type, and 6 to 9 and 12 take the month date.
				ptSQL6.setArgument(1,(String)vQueryArgument6.get(3),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(2,(String)vQueryArgument6.get(1),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(3,(String)vQueryArgument6.get(3),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(4,(String)vQueryArgument6.get(1),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(5,(String)vQueryArgument6.get(2),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(6,(String)vQueryArgument6.get(3),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(7,(String)vQueryArgument6.get(3),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(8,(String)vQueryArgument6.get(3),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(9,(String)vQueryArgument6.get(3),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(10,(String)vQueryArgument6.get(2),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(11,(String)vQueryArgument6.get(2),0);
				bArrayExpected6=false;
				ptSQL6.setArgument(12,(String)vQueryArgument6.get(3),0);

				try
				{
					ps6 = conndbcencom.prepareStatement(ptSQL6.getCompleteForm());
					ps6.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected6? 11L:12L,(bArrayExpected6? "An array value":"A primitive value") + " was expected");
			}
		}

		/* QUERY#7 */
		{
			// Sums CANTIDAD_REAL and VALOR_REAL of CENCMB_PREVPAGO_REPARTO rows for CER units on
			// deeper frames with COSTE_ESTIM_PREV set. The history test compares TRUNC(FEC_CAMBIO,
			// 'MONTH'), the first day of the change's month, with entry 2 for equality, so only a
			// date on day 01 can match. The revision filter works as in query 6.
			String sQueryToken7 =
				"SELECT " +
				"	US.N_UNIDAD_SUMIN , " +
				"	SUM ( REP.CANTIDAD_REAL ) AS CANTIDAD_REAL , " +
				"	SUM ( REP.VALOR_REAL ) AS VALOR_REAL " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US , " +
				"	CENCMB_MARCOS_ENTREGA MAR , " +
				"	CENCMB_PREVIS_PAGO PREV , " +
				"	CENCMB_PREVPAGO_REPARTO REP " +
				"WHERE " +
				"	US.COD_ESTADO='CER' " +
				"	AND " +
				"	MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND " +
				"	MAR.COD_TIPO_MARCO='EC' " +
				"	AND " +
				"	MAR.NUM_NIVEL>2 " +
				"	AND " +
				"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
				"	AND " +
				" 	EXISTS " +
				" 	( SELECT N_HISTORICO FROM CENCMB_HISTORICOS HIS WHERE " +
				" 	HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND " +
				" 	HIS.COD_ESTADO=US.COD_ESTADO AND " +
				" 	TRUNC ( HIS.FEC_CAMBIO , 'MONTH' ) =TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				" 	) " +
				" " +
				"	AND " +
				"	PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
				"	AND " +
				"	PREV.COSTE_ESTIM_PREV IS NOT NULL " +
				"	AND " +
				"	REP.N_PREVIS_PAGO=PREV.N_PREVIS_PAGO " +
				"	AND " +
				"	REP.COD_ALMACEN=MAR.COD_ALMACEN_ENTREGAS " +
				"	AND " +
				"	(PREV.COD_TIPO_REVISION <> ? OR (PREV.COD_TIPO_REVISION = ? AND REP.MES = TO_DATE ( ? , 'YYYY-MM-DD' )) ) " +
				"GROUP BY " +
				"	US.N_UNIDAD_SUMIN " +
				"";

			sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);

			Vector vQueryArgument7 = (Vector)vArguments.get(7);

			if(vQueryArgument7.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			boolean bArrayExpected7=false;
			try
			{
				PatternTemplateSQL ptSQL7 = new PatternTemplateSQL(sQueryToken7);

				bArrayExpected7=true;
				if (((String[])vQueryArgument7.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL7.setArgumentArray(0,(String[])vQueryArgument7.get(0),1);
				bArrayExpected7=false;
				// The entry order differs from query 6: entry 2 is the month date at indexes 1 and
				// 4, and entry 1 is the revision type at indexes 2 and 3.
				ptSQL7.setArgument(1,(String)vQueryArgument7.get(2),0);
				bArrayExpected7=false;
				ptSQL7.setArgument(2,(String)vQueryArgument7.get(1),0);
				bArrayExpected7=false;
				ptSQL7.setArgument(3,(String)vQueryArgument7.get(1),0);
				bArrayExpected7=false;
				ptSQL7.setArgument(4,(String)vQueryArgument7.get(2),0);

				try
				{
					ps7 = conndbcencom.prepareStatement(ptSQL7.getCompleteForm());
					ps7.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected7? 11L:12L,(bArrayExpected7? "An array value":"A primitive value") + " was expected");
			}
		}

	}


	/**
	 * Replaces every non-overlapping occurrence from left to right; for example, input "aaa" with
	 * pattern "aa" and replacement "b" gives "ba". When the pattern is absent the text comes back
	 * unchanged. It uses no instance state.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// indexOf with an empty pattern matches at startIdx without advancing it, so without this
		// return the loop would never end.
		if ( aOldPattern.equals("") ) {
			 return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			// Resuming after the matched text keeps a replacement that itself contains the pattern
			// from being scanned again.
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends whatever follows the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );

		return result.toString();
	}


	/**
	 * Takes a pool connection only when the caller supplied none and none is held, so repeated
	 * prepares reuse the same pooled connection until closeConnections releases it. A failure
	 * becomes a Msg= line in strError and a false return instead of an exception.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_SIE_CC_BUYS_OPEN_MONTH");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 * Releases only a pooled connection; a caller-supplied one is left open and kept in the field.
	 * The field is set to null even when freeConnection fails, so the next openConnections asks
	 * the pool again.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try {
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_SIE_CC_BUYS_OPEN_MONTH", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}

		return bOk;
	}


	/**
	 * Runs the eight statements in index order and stores each open ResultSet beside the name that
	 * getResultSet matches on, so the names here and there must agree. All eight result sets stay
	 * open on the one connection at the same time.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Filling a local vector and assigning it only after all eight succeed means a failure
			// leaves vResultSet as the previous run left it.
			Vector vResultSetAux = new Vector(8);

			Vector vResultSet0 = new Vector(2);
			vResultSet0.add(0,"CENCMB_GET_REPORT_BUYS_SU_OPEN_MONTH");
			vResultSet0.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSet0);

			Vector vResultSet1 = new Vector(2);
			vResultSet1.add(0,"CENCMB_GET_REPORT_BUYS_SUMA_PAGO_OPEN_MONTH");
			vResultSet1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSet1);

			Vector vResultSet2 = new Vector(2);
			vResultSet2.add(0,"CENCMB_GET_REPORT_BUYS_DIF_REGUL_OPEN_MONTH");
			vResultSet2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSet2);

			Vector vResultSet3 = new Vector(2);
			vResultSet3.add(0,"CENCMB_GET_REPORT_BUYS_SUM_COMPR_OPEN_MONTH");
			vResultSet3.add(1,ps3.executeQuery());
			vResultSetAux.add(3,vResultSet3);

			Vector vResultSet4 = new Vector(2);
			vResultSet4.add(0,"CENCMB_GET_REPORT_BUYS_SUM_PREFAC_OPEN_MONTH");
			vResultSet4.add(1,ps4.executeQuery());
			vResultSetAux.add(4,vResultSet4);

			Vector vResultSet5 = new Vector(2);
			vResultSet5.add(0,"CENCMB_GET_REPORT_BUYS_SUM_DESV_OPEN_MONTH");
			vResultSet5.add(1,ps5.executeQuery());
			vResultSetAux.add(5,vResultSet5);

			Vector vResultSet6 = new Vector(2);
			vResultSet6.add(0,"CENCMB_GET_REPORT_BUYS_VAL_ESTIM_OPEN_MONTH");
			vResultSet6.add(1,ps6.executeQuery());
			vResultSetAux.add(6,vResultSet6);

			Vector vResultSet7 = new Vector(2);
			vResultSet7.add(0,"CENCMB_GET_REPORT_BUYS_CANT_VAL_REAL_OPEN_MONTH");
			vResultSet7.add(1,ps7.executeQuery());
			vResultSetAux.add(7,vResultSet7);

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures get code -1, and any other exception gets -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
