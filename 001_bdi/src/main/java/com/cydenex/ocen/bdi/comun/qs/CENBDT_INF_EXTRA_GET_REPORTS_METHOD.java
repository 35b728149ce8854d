/*
 * Looks up the extra report settings stored for one report template code, together with their mail
 * settings, on the "dbcenbdi" database. The lifecycle matches the other query methods: arguments
 * arrive through init or execute(strMethod, args), prepare opens the connection and prepares the
 * SQL, and executeQuerys binds the single code, runs the query and stores the open ResultSet for
 * getResultSet. Unlike the grouping query, the argument is validated and bound in executeQuerys,
 * not in prepare. init also keeps the user's language uppercased, and it replaces the token
 * LAN_i18N in the SQL before the statement is prepared.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_INF_EXTRA_GET_REPORTS_METHOD implements IExecutorMethod
{
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	private boolean bSetConnection = false; 

	/**
	 * Set only by init; prepare uses it as the replacement text for the LAN_i18N token.
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		/*save the arguments*/
		this.strMethodName = strMethod;
		// For example "es" becomes "ES"; a null language makes init throw a NullPointerException.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if ( conn == null )
			return ;
		// Frees any pooled connection before switching to the external one, which closeConnections
		// will then never release.
		closeConnections();
		this.conndbcenbdi = conn;
		bSetConnection = true; 
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0,new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals("CENBDT_INF_EXTRA_GET_REPORTS") )
		{
			// Index 1 of the only element of vResultSet is the ResultSet; vResultSet is null until
			// an execute has succeeded.
			return (ResultSet)((Vector)vResultSet.get(0)).get( 1 );
		}
		else throw new NameNotFoundException( 13,strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try {
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try {
			// Releases the previous statement and pooled connection before the new arguments
			// replace the old ones.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch( SQLException ex ) {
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
		boolean bError = false;
		try {
			if ( ps0 != null ) ps0.close();
		}
		catch( SQLException sqlex ) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	// private
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

		// Only the number of blocks is checked here; the contents of the block are checked in
		// executeQuerys.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if ( !openConnections() )
			throw new SQLException(strError);

		// The Oracle (+) outer join keeps template rows that have no matching mail row, returning
		// their mail columns as null.
		String sQueryToken0 = "SELECT CENBDT_INFORME_PLANTILLA_EXTRA.GENERAR, CENBDT_INFORME_PLANTILLA_EXTRA.GUARDAR, CENBDT_INFORME_PLANTILLA_EXTRA.ENVIAR, CENBDT_INFORME_PLANTILLA_EXTRA.PERIODICIDAD, CENBDT_INFORME_PLANTILLA_EXTRA.CRITERIOS_EXTRA , CENBDT_INFORME_CORREO.CUERPO_CORREO, CENBDT_INFORME_CORREO.CORREO, CENBDT_INFORME_CORREO.ID_GRUPO_CORREO, CENBDT_INFORME_CORREO.ASUNTO   FROM CENBDT_INFORME_PLANTILLA_EXTRA, CENBDT_INFORME_CORREO   WHERE CENBDT_INFORME_PLANTILLA_EXTRA.ID_INFORME_CORREO=CENBDT_INFORME_CORREO.ID_INFORME_CORREO (+)   AND CENBDT_INFORME_PLANTILLA_EXTRA.COD_INFORME_PLANTILLA=?";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The single placeholder is left unbound here and filled in executeQuerys.
		ps0 = conndbcenbdi.prepareStatement( sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern from left to right, so
	 * "X_LAN_i18N_Y" with "ES" becomes "X_ES_Y". An empty pattern returns the input unchanged,
	 * because indexOf("") would match at startIdx without ever advancing and the loop would never
	 * end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		//Check if string is empty
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring( startIdx, idxOld ) );//Embbeding substring
			result.append( aNewPattern );//Embbeding newstring

			// The search restarts after the match, so replaced text is never scanned again; for
			// example the pattern "aa" in "aaa" is replaced only once, and the tail "a" is kept.
			startIdx = idxOld + aOldPattern.length();
		}
		// Adds the text after the last match; when nothing matches, this is the whole input.
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if ( conndbcenbdi == null ) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_INF_EXTRA_GET_REPORTS_METHOD");
				}
			}
			catch(java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if ( conndbcenbdi != null ) {
					refPool.freeConnection("dbcenbdi","CENBDT_INF_EXTRA_GET_REPORTS_METHOD",conndbcenbdi);
				}
			}
			catch(java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when returning the connection to the pool fails, so the next execute
			// borrows a fresh one.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The value must be a String; it is parsed as a Double and truncated, so "12" and
			// "12.9" both bind 12. A non-numeric string or a non-String value ends up as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);

			// Query: "CENBDT_INF_EXTRA_GET_REPORTS"
			vResultSetQuery.add( 0,"CENBDT_INF_EXTRA_GET_REPORTS" );
			vResultSetQuery.add( 1,ps0.executeQuery() );

			vResultSetAux.add( 0,vResultSetQuery );
			// The results are replaced only after the query has run successfully.
			vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch( java.lang.Exception ex ) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
