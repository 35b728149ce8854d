package com.cydenex.ocen.combustibles.qs;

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

/** 
* <p>Title: Query class for method CENCMB_GET_DOC_DOCUMENT_METHOD</p>
*/

public class CENCMB_GET_DOC_DOCUMENT_METHOD implements IExecutorMethod {
	/** Indicates the error message, when a error occurs in the runtime of any JDBC operation to database */
	private String	strError = null;		
	/** Contains the method name */
	private String	strMethodName = null;
	/** Contains an array with the arguments of the methods */
	private Vector	vArguments = null;
	/** Contains an array with all the results of the queries */
	private Vector	vResultSet = null;
	/**	Indicates if the connections there were set for framework or if not */
	private boolean	bSetConnection = false;
	/** Indicates the language of the user logged */
	private String			strLanguageUser = null;
	/** Preparedstatement to execute the queries against the database */
	private PreparedStatement	preparedStatement = null;
	/** Reference to connections pool */
	private Pool			refPool = Pool.getInstance();	
	/** Method connection */
	private Connection	conndbcencom = null;

	/**
	 * Init the queries to execute in the method
	 * @param	strMethod						Method name
	 * @param	vArgumentValues			List with the argument values of the method
	 * @param	lUserId							Code of the user
	 * @param	strUserName					Name of the user
	 * @param	lProfileId					Code of the profile of the user
	 * @param	strLanguage					Language of the user
	 * @param	strCountry					Country of the user
	 */
	public void init(
									String	strMethod, 
									Vector	vArgumentValues, 
									long		lUserId, 
									String	strUserName, 
									long		lProfileId, 
									String	strLanguage, 
									String	strCountry)
	{
		strMethodName					= strMethod;
		// strLanguage must not be null. The upper-cased value replaces the LAN_i18N token in the
		// query text.
		strLanguageUser					= strLanguage.toUpperCase();
		vArguments						= vArgumentValues;
	}

	/**
	 * Allows to relate a connection with the Method Object
	 * @param	conn						Connection to be able to use
	 */
	public void setConnection(Connection conn)
	{
		if( conn != null )
		{
			// This runs before bSetConnection is set, so any pooled connection held is returned.
			// From then on, the supplied connection is never opened or freed here.
			closeConnections();					// close the already opened connection
			this.conndbcencom = conn;				// keeps the connection
			this.bSetConnection = true;
		}
	}

	/**
	 * Obtains the max row of the queries 
	 * @return	vMaxNumberOfRecords	Max number of rows of the queries
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Get the resultset of the exteranal method 
	 * @param	strQueryName					Name of the query from which results we want
	 * @return	ResultSet					Object which contains the method result
	 * @throws	NameNotFoundException	No query is defined with this name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute. Entry 0 of vResultSet pairs the query name with
		// its open ResultSet.
		if( strQueryName.equals("CENCMB_GET_DOC_DOCUMENT_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	
	/**
	 * Execute the method
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute the method
	 * @param	nBrowseMode				Indicates the scroll mode we want for our resultsets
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
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Execute the method
	 * @param	strMethod						New method name that will be executed
	 * @param	vArgumentsParam				Input arguments, a vector of args of this vector for each query
	 * @return	bExecute							Indicates if was done sucessfully
	 * @throws	GcqsQuerySystemException	Problems in the creation of statements
	 */
	public boolean execute(String strMethod, Vector  vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute the method
	 * @param	strMethod						New method name that will be executed
	 * @param	vArgumentsParam				Input arguments, a vector of args of this vector for each query
	 * @param	nBrowseMode						Indicates the scroll mode we want for our resultsets
	 * @return	bExecute							Indicates if was done sucessfully
	 * @throws	GcqsQuerySystemException	Problems in the creation of statements
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the statement and any pooled connection before prepare borrows again.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Get an array with the results of the queries
	 * @return	vResultSet	Array with the results of the method queries
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Close statements
	 * @throws	SQLException	The statements cannot be closed
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if( preparedStatement != null ) preparedStatement.close();
		}
		catch( SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement	= null;
		if( bError || !closeConnections() ) throw new SQLException(strError);
	}
	
	/**
	 * Preparate the queries to execute
	 * @param	nBrowseMode		Indicates the scroll mode we want for our resultsets
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block, because there is one query.
		if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); // number arguments incorrect
		if( !openConnections() )			throw new SQLException(strError);
		// Creation of the first query
		String sQuery;
		// Placeholders: 1 is a flag where 0 skips the title filter. 2 is a LIKE pattern whose
		// wildcards come from the caller. 3 and 4 are an inclusive date range compared on the day
		// part only. 5 is a flag where 0 skips the type filter. 6 is the type code, 7 the entity
		// code and 8 the entity id.
		sQuery = "SELECT " +
		"  \t CENCMB_DOCUMENTOS.N_DOCUMENTOS, " +
		"  \t CENCMB_DOCUMENTOS.ID_DOCUM, " +
		"  \t CENCMB_DOCUMENTOS.COD_ENTIDAD, " +
		"  \t CENCMB_DOCUMENTOS.ID_ENTIDAD, " +
		"  \t CENCMB_DOCUMENTOS.OPTIMIST_LOCK, " +
		"  \t CENBDT_DOCUMENTOS.TITULO_DOCUM, " +
		"  \t CENBDT_DOCUMENTOS.FECHA_ELABORACION, " +
		"  \t CENBDT_DOCUMENTOS.COD_TIPO_DOCUM, " +
		"  \t CENBDT_DOCUMENTOS.COD_DOCUM, " +
		"  \t CENBDT_DOCUMENTOS.NOMBRE_FICHERO, " +
		"  \t CENBDT_DOCUMENTOS.PATH_DOCUM " +
		"  \tFROM " +
		"  \t CENCMB_DOCUMENTOS, " +
		"  \t CENBDT_DOCUMENTOS " +
		"  \tWHERE " +
		"  \t CENCMB_DOCUMENTOS.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM " +
		"  \t AND ( 0 = ? OR UPPER ( CENBDT_DOCUMENTOS.TITULO_DOCUM ) LIKE UPPER ( ? ) ) " +
		"  \t AND TRUNC(CENBDT_DOCUMENTOS.FECHA_ELABORACION) >= ? " +
		"  \t AND TRUNC(CENBDT_DOCUMENTOS.FECHA_ELABORACION) <= ? " +
		"  \t AND ( 0 = ? OR CENBDT_DOCUMENTOS.COD_TIPO_DOCUM = ? ) " +
		"  \t AND CENCMB_DOCUMENTOS.COD_ENTIDAD = ? " +
		"   AND CENCMB_DOCUMENTOS.ID_ENTIDAD = ?";
		// The query text holds no LAN_i18N token, so it passes through unchanged.
		sQuery = CENCMB_GET_DOC_DOCUMENT_METHOD.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		preparedStatement						= conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
	}

	/**
	 *  Replaces a pattern by other in the sentence, general tool
	 *  to substitute the common language definition
	 *
	 * @param  aInput String Pattern for sustitution
	 * @param  aOldPattern String Pattern for sustitution
	 * @param  aNewPattern String Pattern for sustitution
	 * @return String Input with the sustitutions
	 */
	public static String replaceLanguage( String aInput,
										String aOldPattern,
										String aNewPattern )
	{

		// Required, because indexOf with an empty pattern matches at every index, startIdx would
		// never advance, and the loop would not end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every non-overlapping match from left to right. The search resumes after the
		// old pattern in the input, so replacement text is never rescanned. Example:
		// "A_LAN_i18N_B" with "ES" gives "A_ES_B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append (aInput.substring(startIdx));
		return result.toString();
	}


	/**
	 * Opens the connections to database if these were not set by the framework
	 */
	private boolean openConnections() 
	{
		boolean	bOk = true;
		this.strError = new String();

		if( !this.bSetConnection )
		{
			try
			{
				// Borrows only when none is held, so repeated executes reuse it until
				// closeStatements.
				if( conndbcencom == null ) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_DOC_DOCUMENT_METHOD");
			}
			catch( Exception excp )
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Closes the connections to database if these were not set by the framework
	 */
	private boolean closeConnections() 
	{
		boolean	bOk = true;
		this.strError = new String();

		if( !this.bSetConnection )
		{
			try
			{
				if( conndbcencom != null ) refPool.freeConnection("dbcencom", "CENCMB_GET_DOC_DOCUMENT_METHOD", conndbcencom);
			}
			catch( Exception excp )
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next open borrows a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Execute the queries of the method
	 * @return	boolean		If was executed ok the queries
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly eight values, in placeholder order.
			if( vQueryArgument.size() != 8 ) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numeric text goes through Double and is truncated, so "1.7" binds 1. A value of "0"
			// disables the title filter.
			preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			preparedStatement.setString(2, (String)vQueryArgument.get(1));
			// Dates are parsed by DateConverse.stringToDate and bound as java.sql.Date. The stored
			// date is truncated to the day, so a document made at any time on the end day matches.
			preparedStatement.setDate(3, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			preparedStatement.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			// A value of 0 disables the document type filter, and the type code that follows is
			// then not used.
			preparedStatement.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
			preparedStatement.setString(6, (String)vQueryArgument.get(5));
			preparedStatement.setString(7, (String)vQueryArgument.get(6));
			// The entity id is truncated like the flags, so "15.0" binds 15.
			preparedStatement.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DOC_DOCUMENT_QUERY");
			// The ResultSet stays open and belongs to preparedStatement. Read it before
			// closeStatements, which closes it.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only on success, so a failed run keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Codes: 6 for wrong argument blocks, 1 for a wrong value count, -1 for an SQL
			// failure, and -2 for any other failure, such as unparsable numbers.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}//class CENCMB_GET_DOC_DOCUMENT_METHOD
