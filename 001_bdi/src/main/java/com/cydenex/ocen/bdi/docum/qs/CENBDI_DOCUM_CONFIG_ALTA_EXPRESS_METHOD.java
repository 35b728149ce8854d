package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs the single query CENBDI_DOCUM_CONFIG_ALTA_EXPRESS. The argument vector must hold exactly
 * one block of two strings: the entity type code and the language code.
 */
public class CENBDI_DOCUM_CONFIG_ALTA_EXPRESS_METHOD implements IExecutorMethod
{
	private String strError             = null;
	private String strMethodName        = null;
	private Vector vArguments           = null;
	private Vector vResultSet           = null;
	private boolean bSetConnection      = false;
  
    private String strLanguageUser      = null;  
  
  private PreparedStatement ps = null;
  
  	private Pool refPool          = Pool.getInstance();
	private Connection conndbcenbdi    = null;

	/* init : Initializes query executor.
	*
	* In:	 strMethod			-> name of the method
	*		 vArgumentValues	-> arguments received
	*		 lUserId			-> Id of the user
	*	 	 strUserName		-> name of the user
	*		 lProfileId			-> id of the profile	
	*		 strLanguage		-> language in ISO 639
	*		 strCountry			-> country in ISO 3166
	*/
	public void init( String strMethod, Vector vArgumentValues,long lUserId,String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

      // A null language fails here with a NullPointerException, so init needs a non-null value.
      strLanguageUser = strLanguage.toUpperCase();
      
		vArguments = vArgumentValues;
	}
	
	/* setConnection : Set connections for query executor queries.
	*
	* In:	Connection    conn    -> connections for queries.
	*/
	public void setConnection( Connection conn)
	{
		// A null connection is ignored and pooled mode stays on. Any pooled connection is returned
		// before the flag is set, because once it is set this class never opens or frees a
		// connection: the caller owns it.
		if( conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/* getMaxNumberOfRecords : Returns vector with number of maximum records allowed for result of queries.
	*
	* Out:	vector -> number of records for each query executed
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1);
		vMaxNumberOfRecords.add( 0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/* getResultSet : Returns resultset for a given query name.
	*
	* In:	strQueryName -> name of the query
	*
	* Out:	Resulset associated with query name
	*/
	public ResultSet getResultSet( String strQueryName) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENBDI_DOCUM_CONFIG_ALTA_EXPRESS"))
		{
			// Valid only after a successful execute; before that vResultSet is null. Element 1 of
			// the block is the result set and element 0 its name. It stays open until
			// closeStatements closes the statement.
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		}
		else 
		{
			throw new NameNotFoundException( 13, strQueryName);
		}
	}
	
	/* execute : Executes queries configured in data base
	*
	* Out:	boolean true if executed ok, throws on error
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}
		
	/* execute : Executes queries configured in data base
	*
	* In:	nBrowseMode type of browse in query
	*
	* Out:	boolean true if executed ok, throws on error
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			// Argument-count errors keep their own codes (6 and 1); SQL failures become code -1.
			throw ex;
		}
		catch( SQLException ex)
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and, in pooled mode, returns its connection, so
			// prepare opens a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( SQLException ex)
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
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
		
		try
		{
			if( ps != null)
				ps.close();
		}
		catch( SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even if close failed, so a repeated call does not close it again.
		ps = null;
		
		if( bError || !closeConnections() )
			throw new SQLException( strError);
	}
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query, and this class runs one query.
    if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");;
    if( ! openConnections() ) throw new SQLException( strError);
      
    //Statements for each query
    String sQuery = "select id_tipo_entidad, tipodoc_alta, cenbdt_error_cli.des_error as prefcod_alta" +
                    "   , ltrim(to_char(CENBDT_SEQ_DOC_ALTAS.nextval,'09999999')) as seccod_alta" +
                    "   from CENBDT_DOC_TIPO_ENTIDAD, CENBDT_ERROR_CLI" +
                    "   where cod_tipo_entidad = ?" +
                    "   and pref_coderr_alta = cod_error" +
                    "   and cod_idioma = UPPER(? )";
    sQuery = com.cydenex.ocen.bdi.docum.qs.CENBDI_DOCUM_CONFIG_ALTA_EXPRESS_METHOD.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
    // Each returned row draws CENBDT_SEQ_DOC_ALTAS.nextval, so every execution uses up sequence
    // values. The mask pads to eight digits and ltrim drops the leading sign position: 42 becomes
    // '00000042'.
    ps = conndbcenbdi.prepareStatement(
      sQuery
      ,nBrowseMode
      ,ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit.
    ps.setMaxRows( 0);
        
  }

// aInput es la cadena en cuestión
// aOldPattern es la parte a ser reemplazada
// aNewPattern es el reemplazo
 
public static String replaceLanguage (String aInput,
                            String aOldPattern,
 
                            String aNewPattern)
  {
    // indexOf with an empty pattern matches at every position and the loop would never advance, so
    // the input is returned unchanged.
    if (aOldPattern.equals(""))
      {
      return aInput;
      }
    //sirve de buffer para el resultado
    StringBuffer result = new StringBuffer();
    //el indice de donde se realizan las busquedas
    int startIdx = 0;
    int idxOld = 0;
    // Replaces left to right without overlap, and inserted text is not searched again. Example: "x
    // LAN_i18N y" with "ES" gives "x ES y".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      //ire copiando en el buffer resultado lo que estaba
      //en el input + lo nuevo
      result.append (aInput.substring(startIdx, idxOld));
      result.append (aNewPattern);
 
      //Mover el indice para el replace de la parte
      //inicial parte antigua
      startIdx = idxOld + aOldPattern.length(); 
    }
    //Me falto copiar el resto
    result.append (aInput.substring(startIdx));
 
    return result.toString();
  }
  
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if( !bSetConnection)
		{
			// The pooled connection is taken lazily, only when none is held.
			try { if( conndbcenbdi == null)			 {conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOCUM_CONFIG_ALTA_EXPRESS_METHOD");}       }
			catch( Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if( !bSetConnection)
		{
			try { if( conndbcenbdi != null)			 refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_CONFIG_ALTA_EXPRESS_METHOD", conndbcenbdi);		   }
			catch( Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			// Dropped even if freeing failed, so the next open asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery; // Each element i Result Vector size 2, 0->name of query, 1->resultSet

			// Query CENBDI_DOCUM_CONFIG_ALTA_EXPRESS
			vQueryArgument = (Vector)vArguments.get(0);
			// Both values must be present: the first binds cod_tipo_entidad and the second
			// cod_idioma. A value that is not a String ends in code -2.
			if( vQueryArgument.size() != 2 ) throw new GcqsQuerySystemException( 1, "Invalid number of arguments");
		
			ps.setString( 1, (String)(vQueryArgument.get(0)));
			ps.setString( 2, (String)(vQueryArgument.get(1)));

			vResultSetQuery = new Vector( 2);
			vResultSetQuery.add( 0, "CENBDI_DOCUM_CONFIG_ALTA_EXPRESS");
			vResultSetQuery.add( 1, ps.executeQuery());
			
			vResultSetAux.add( 0, vResultSetQuery);
		
			// Replaced only after the query ran, so a failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
		}
		catch( SQLException sqlex)
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( Exception ex)
        {
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
        return true;
	}
}
