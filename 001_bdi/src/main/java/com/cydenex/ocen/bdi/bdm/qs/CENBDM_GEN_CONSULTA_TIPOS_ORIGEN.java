/*
 * Lists every row of CENBDM_MEDIDAS_TIPO_ORIGEN through the dbcenbdi pool as CODIGO and
 * DESCRIPTION, with the description passed through the database function CENBDT_TRASLATE_TEXT for
 * the user's language. init stores the arguments and upper-cases the language. execute then calls
 * prepare, which checks the argument blocks, opens a pooled connection unless setConnection
 * supplied one, and writes the language into the SQL text with replaceLanguage. It then calls
 * executeQuerys, which runs the statement and keeps the ResultSet. The result is read with
 * getResultSet or getResults, and closeStatements releases the statement and any pooled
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

public class CENBDM_GEN_CONSULTA_TIPOS_ORIGEN implements IExecutorMethod
{
	/**
	 * Holds the messages collected by the last open or close helper and becomes the text of the
	 * SQLException thrown when that helper fails.
	 */
	private String strError = null;
	
	/* Method name. */
	private String strMethodName = null;

	/* Vector of Vectors. Vector fo Quries, being every Query a Vector with arguments. */
	private Vector vArguments = null;
	
	/* Vector of Vectors. Vector fo Quries, being every Query a Vector con ResultSet's. */
	private Vector vResultSet = null;
	
	/* Flag para saber de donde coger la conexion. */
	private boolean bSetConnection = false;
	
	/**
	 * The language from init, upper-cased. It is spliced into the SQL text, so init must run
	 * before any execute call that relies on it.
	 */
	private String strLanguageUser = null;

	/**
	 * Prepared by prepare and kept open, because under JDBC its ResultSet stays readable only
	 * until closeStatements closes it.
	 */
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		// A null strLanguage throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}
	

	/**
	 * A non-null connection first releases any pooled one and is then used from now on. With
	 * bSetConnection true, the helpers neither take nor free connections, so the caller must close
	 * it. A null argument is ignored.
	 */
	public void setConnection (Connection conn)
	{

		if (conn != null)
		{
			closeConnections();
		    conndbcenbdi = conn;
		    bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords ()
	{
		
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}


	/**
	 * Only this method's own name is accepted. It returns element 1 of the [name, ResultSet] pair
	 * stored by executeQuerys, so execute must have succeeded first. Any other name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		
		ResultSet rs;
		
		if (strQueryName.equals("CENBDM_GEN_CONSULTA_TIPOS_ORIGEN"))
			rs = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);

		return rs;
		
	}



	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}





	/**
	 * nBrowseMode becomes the JDBC result set type. An SQLException from prepare is wrapped with
	 * code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		
		try
		{
			// Closing first frees the previous statement and any pooled connection before the new
			// arguments are used; if that close fails, the call ends with code -1.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		
	}


	public Vector getResults()
	{
	    return vResultSet;
	}




	/**
	 * The statement field is nulled even if close fails, and the connection is still released
	 * afterwards. A failure in either step raises an SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		// Liberamos Statement`s.	
		try
		{
			if (statement != null)
				statement.close();

		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;

		if (bError || ! closeConnections())
			throw new SQLException(strError);

	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block is required, one per query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// LAN_i18N is a marker in the SQL text. With language ES, replaceLanguage turns 'LAN_i18N'
		// into 'ES', so the function receives the user's language as its second argument.
		String query = 
		  "SELECT "+
	      " SUBSTR(TO_CHAR(COD_TIPO_ORIGEN,'FM9999999990'),1,10) AS CODIGO, "+
		  "                     CENBDT_TRASLATE_TEXT (DES_TIPO_ORIGEN, 'LAN_i18N')"+
		  "AS DESCRIPTION "+
		  "        FROM   CENBDM_MEDIDAS_TIPO_ORIGEN"; 
		
		// Se sustituye el Literal de Idioma 
		query = replaceLanguage(query,"LAN_i18N",strLanguageUser);
		
		statement = conndbcenbdi.prepareStatement ( query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means there is no limit on the number of rows.
		statement.setMaxRows(0);
			
	}

	/**
	 * Replaces each non-overlapping match, scanning left to right. For example, ("a X b X", "X",
	 * "ES") gives "a ES b ES". An empty pattern returns the input unchanged, because indexOf would
	 * keep matching at startIdx and the loop would never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        if (aOldPattern.equals("")) {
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

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			// Preparamos la conexion con la bbdd.
			try
			{					
				// A connection kept from an earlier run is reused instead of taking another one
				// from the pool.
				if(conndbcenbdi == null)
				    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GEN_CONSULTA_TIPOS_ORIGEN");
			}
			catch (Exception excp)
			{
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
		if (!bSetConnection)
		{
			// Liberamos recursos. Liberamos la conexion con la BBDD.
			try
			{
				if (conndbcenbdi != null)
		    		refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_TIPOS_ORIGEN", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections takes a fresh
			// connection.
			conndbcenbdi = null;
		}

    		return bOk;
	}
	
	
	
	/**
	 * SQL errors map to code -1 and other failures to -2. A GcqsQuerySystemException passes
	 * through unchanged.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Tratamos Query`s "SELECT"
			Vector vQueryArgument = (Vector) vArguments.get(0);
			
			// The query has no placeholders, so the single block must be empty. [[]] passes, and
			// any value in it fails with code 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_TIPOS_ORIGEN");
			
			vResultSetQuery.add(1, statement.executeQuery());
			
	vResultSetAux.add(0, vResultSetQuery);

			// Stored only after the query succeeds, so a failed run leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());		
		}
	}
}
