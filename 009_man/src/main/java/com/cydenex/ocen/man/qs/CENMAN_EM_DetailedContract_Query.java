/*
 * Runs two read-only SQL queries on the "dbcenman" connection and exposes each result set by name:
 * company details for a contract code tied to an element, and the latest evaluation results with a
 * translated description. Arguments come from init or the argument-taking execute. execute builds
 * both statements in prepare, then executeQuerys binds and runs them, storing name/ResultSet pairs
 * in vResultSet for getResultSet and getResults. The connection comes from the shared pool or from
 * setConnection, and bSetConnection decides whether this class fetches and frees it;
 * closeStatements closes the statements and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_DetailedContract_Query implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * True once an outside connection is injected; from then on this class neither takes
	 * connections from the pool nor frees them.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, written into every LAN_i18N token of the SQL text.
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_DetailedContract_Query()
	{
	}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * closeConnections runs while the flag is still false, so a pooled connection is freed before
	 * the injected one replaces it; a null argument is ignored.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, both 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid after a successful execute: index 0 holds the contract detail pair and index 1 the
	 * evaluation pair, each as [name, ResultSet]. Other names raise code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
     {
		if (strQueryName.equals("CENMAN_EM_CONTRACT_DETAIL_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_CONTRACT_DETAIL_RESUL_EVAL_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		else 
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

	/**
	 * Uses the arguments stored by init; nBrowseMode becomes the result set type of both
	 * statements, and SQL errors are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
 		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
     {
		return this.execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes earlier statements and any pooled connection first, so the new method name and
	 * arguments get fresh statements.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
     {
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
 		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
     {
		return vResultSet;
	}

	/**
	 * Each close sits in its own try, so a failure on ps0 still lets ps1 close, and both
	 * references are nulled either way; any failure, including the pool release, ends in one
	 * SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		 strError = new String();
		 boolean bError = false;
		 try
		 {
			 if (ps0 != null)
				 ps0.close();
		 }
		 catch (SQLException sqlex)
		 {
			 strError = strError + "Msg=" + sqlex.getMessage()
							+ ", Error code=" + sqlex.getErrorCode()
							+ ", State=" + sqlex.getSQLState()
							+ "\r\n";
			 bError = true;
		 }
		 ps0 = null;

		 try
		 {
			 if (ps1 != null)
				 ps1.close();
		 }
		 catch (SQLException sqlex)
		 {
			 strError = strError + "Msg=" + sqlex.getMessage()
							+ ", Error code=" + sqlex.getErrorCode()
							+ ", State=" + sqlex.getSQLState()
							+ "\r\n";
			 bError = true;
		 }
		 ps1 = null;

		 if (bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * vArguments must hold exactly two blocks, one per query, else code 6.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		if ( vArguments.size() != 2 )
				throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		// The inline view starts at the element id bound first, walks up through
		// cod_funcional_padre and keeps at most one row via rownum < 2; the second parameter is
		// the company code.
		String sQueryToken0 = "SELECT   "
					+ "CENBDT_V_CONTRATA_EMPRESA.CODIGO ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.CIF ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_ESTADO ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_DIRECCION ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_PROVINCIA ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_TELEFONO ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_FAX ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_EMAIL ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_CONTACTO ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_OBSERVACIONES ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.ACTIVIDAD ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.COD_DELEGACION ,   "
					+ "CENBDT_V_CONTRATA_EMPRESA.DEL_LOCALIDAD   "
			+ "FROM   "
					+ "CENBDT_V_CONTRATA_EMPRESA,    "
					+ "(select id_secuencial_elementos from cenbde_v_elementos    "
+ "where rownum <2    start with id_secuencial_elementos = ?    connect by prior cod_funcional_padre = cod_funcional ) elementos   "
			+ "WHERE    "
					+ "( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? )"
					+ " and    "
					+ "( CENBDT_V_CONTRATA_EMPRESA.cod_elem_bdi = elementos.id_secuencial_elementos )";
		// This text has no LAN_i18N token, so it passes through unchanged.
		sQueryToken0 = this.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
		// Picks the distinct date and description of evaluations stamped with the latest
		// FEC_EVALUACION_TS for the bound node and contractor; the quoted LAN_i18N becomes the
		// user language, e.g. 'ES'.
		String sQueryToken1 = "SELECT DISTINCT    "
					+ "CENMAN_EVALUACION.FEC_EVALUACION_TS ,    "
					+ "CENBDT_TRASLATE_VIEWID('M1C', 'DES', CENMAN_EVALUACION.COD_RESULTADO, 'LAN_i18N') as DESCRIPCION   "
			+ "FROM    "
					+ "CENMAN_EVALUACION   "
			+ "WHERE    "
					+ "( CENMAN_EVALUACION.FEC_EVALUACION_TS =    "
					+ "( SELECT MAX ( FEC_EVALUACION_TS ) "
				+ "FROM CENMAN_EVALUACION "
				+ "WHERE      "
						+ "( CENMAN_EVALUACION.ID_NODO_GESTION = ? )"
						+ " AND      "
						+ "( CENMAN_EVALUACION.COD_CONTRATISTA = ? ) "
					+ ")"
					+ "      )";
		sQueryToken1 = this.replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
	}

	/**
	 * Literal, left-to-right replacement of every occurrence: "a LAN_i18N b" with "ES" gives "a ES
	 * b". An empty pattern returns the input at once, since indexOf("") would keep matching at the
	 * same index.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if ( aOldPattern.equals( "" ) ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}


	/**
	 * Takes a pooled connection only when none was injected and none is held, so repeated calls
	 * reuse it; a pool failure returns false with its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_DetailedContract_Query");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees and forgets only a pooled connection; an injected one stays open for its owner.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_DetailedContract_Query",conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Each block must hold exactly two String values, parsed as Double and truncated to long, so
	 * "12.7" binds 12; a non-numeric or non-String value ends with code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{

			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector)vArguments.get( 0 );
			if ( vQueryArgument.size() != 2 )
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

				// Block 0 binds the start element id, then the company code.
				ps0.setLong( 1, new Double((String)vQueryArgument.get( 0 ) ).longValue() );
				ps0.setLong( 2, new Double((String)vQueryArgument.get( 1 ) ).longValue() );
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_CONTRACT_DETAIL_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add( 0, vResultSetQuery );
			Vector vQueryArgument1 = (Vector)vArguments.get( 1 );
			if ( vQueryArgument1.size() != 2 )
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

				// Block 1 binds ID_NODO_GESTION, then COD_CONTRATISTA.
				ps1.setLong( 1, new Double((String)vQueryArgument1.get( 0 ) ).longValue() );
				ps1.setLong( 2, new Double((String)vQueryArgument1.get( 1 ) ).longValue() );
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_EM_CONTRACT_DETAIL_RESUL_EVAL_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add( 1, vResultSetQuery1 );

			// Results replace earlier ones only after both queries succeed; a failure keeps the
			// previous vResultSet.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
	   }
	}

}
