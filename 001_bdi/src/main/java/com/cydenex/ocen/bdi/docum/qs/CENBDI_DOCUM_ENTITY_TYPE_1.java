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
 * Runs the single query CENBDI_DOCUM_ENTITY_TYPE_1: the entities of type 1 linked to one document,
 * with the element type name passed through CENBDT_TRASLATE_TEXT for the user's language. The
 * argument block holds one value, the document id.
 */
public class CENBDI_DOCUM_ENTITY_TYPE_1 implements IExecutorMethod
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

      // Upper-cased once here and later spliced into the query text. A null language fails here
      // with a NullPointerException.
      strLanguageUser = strLanguage.toUpperCase();
      
		vArguments = vArgumentValues;
	}
	
	/* setConnection : Set connections for query executor queries.
	*
	* In:	Connection    conn    -> connections for queries.
	*/
	public void setConnection( Connection conn)
	{
		if( conn != null)
		{
			// Any pooled connection is returned before the flag is set. After that the caller owns
			// the connection and this class never frees it.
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
		if( strQueryName.equals( "CENBDI_DOCUM_ENTITY_TYPE_1"))
		{
			// Valid only after a successful execute. Element 1 of the block is the open result
			// set, and closing the statement also closes it.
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
			// Releases the previous statement and pooled connection before a new statement is
			// prepared.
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

		ps = null;
		
		if( bError || !closeConnections() )
			throw new SQLException( strError);
	}
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query; code 6 otherwise.
    if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");;
    if( ! openConnections() ) throw new SQLException( strError);
      
    //Statements for each query
    String sQuery = "SELECT ENT.ID_ENTIDAD AS FUNCTIONAL_ID ," +
                    "   \t E.COD_FUNCIONAL AS FUNCTIONAL_CODE ," +
                    "   \t E.NOM_FUNCIONAL AS FUNCTIONAL_NAME ," +
                    "   \t E.COD_TIPO_ELEMENTO AS TYPE_CODE ," +
                    "   \t CENBDT_TRASLATE_TEXT (T.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS TYPE_DESCRIPTION" +
                    "   FROM CENBDT_ENTIDADES_DOCUM ENT ," +
                    "   \t CENBDE_ELEMENTOS E ," +
                    "   \t CENBDE_TIPO_ELEMENTO T" +
                    "   WHERE ENT.ID_DOCUM = ?" +
                    "   \t AND ENT.TIPO_ENTIDAD = 1" +
                    "   \t AND ENT.ID_ENTIDAD = E.ID_SECUENCIAL_ELEMENTOS" +
                    "   \t AND E.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO";
    // The language goes inside an SQL literal, so quotes are doubled
    sQuery = com.cydenex.ocen.bdi.docum.qs.CENBDI_DOCUM_ENTITY_TYPE_1.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser.replace("'", "''"));
    // After the replacement the statement has a single bind parameter, ENT.ID_DOCUM. The language
    // is part of the SQL text, so each language needs its own prepare, and every execute prepares
    // anew.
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
    // Replaces left to right without overlap, and inserted text is not searched again. Example:
    // "T.X, 'LAN_i18N'" with "ES" gives "T.X, 'ES'".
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
			// Taken lazily from the pool, only when no connection is held and none was supplied.
			try { if( conndbcenbdi == null)			 {conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOCUM_ENTITY_TYPE_1");}       }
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
			try { if( conndbcenbdi != null)			 refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_ENTITY_TYPE_1", conndbcenbdi);		   }
			catch( Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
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

			// Query CENBDI_DOCUM_ENTITY_TYPE_1
			vQueryArgument = (Vector)vArguments.get(0);
			if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1, "Invalid number of arguments");
		
			// The id arrives as a string, is parsed as a double and truncated: "12.9" binds 12 and
			// "1e3" binds 1000. Values above 2^53 lose precision, so "9007199254740993" binds
			// 9007199254740992. Text that is not a number ends in code -2.
			ps.setLong( 1, new Double((String)(vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector( 2);
			vResultSetQuery.add( 0, "CENBDI_DOCUM_ENTITY_TYPE_1");
			vResultSetQuery.add( 1, ps.executeQuery());
			
			vResultSetAux.add( 0, vResultSetQuery);
		
			// Replaced only after the query ran; a failure keeps the previous results.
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
