/*
 * Runs one fixed, read-only join of measures, acquisition points, measure-tag links and tags,
 * keeping tags whose code starts with SIGMELCENTRAL and ordering the rows by FECHA_DESDE
 * ascending. A query executor calls init, which also stores the upper-cased user language, then an
 * execute overload, then getResultSet or getResults. Connections come lazily from the shared Pool
 * under dbcenbdi unless setConnection supplies one, and bSetConnection tells openConnections and
 * closeConnections whether to manage it. prepare validates arguments, substitutes the language
 * token and prepares ps0, and executeQuerys runs it and publishes a one-entry result vector.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query system class.
 */

public class CENBDM_GET_TAGS_SIGMEL implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet = null;
	private boolean bSetConnection=false;
	
	/**
	 * Set in init from strLanguage.toUpperCase(), so a null language there throws
	 * NullPointerException; prepare uses it to replace the LAN_i18N token.
	 */
	private String strLanguageUser=null;

	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = isf.db.Pool.getInstance();

	private java.sql.Connection conndbcenbdi = null;

	public void init (String strMethod,
						Vector vArgumentValues,
						long lUserId, String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry)
	{
		strMethodName =strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments =vArgumentValues;
	}


	/**
	 * Null is ignored. Any pooled connection is freed before the flag is set, because
	 * closeConnections skips freeing once bSetConnection is true.
	 */
	public void setConnection (java.sql.Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcenbdi   = conn ;
			bSetConnection=true;
		}
	}

	/**
	* Returns a vector with the maximum number of records per query
	*/
	public Vector getMaxNumberOfRecords()
	{
		// The single 0 entry matches setMaxRows(0), meaning no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this name is accepted, and it returns slot 1 of entry 0. Before a successful execute,
	 * vResultSet is null and the lookup throws NullPointerException.
	 */
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENBDM_GET_TAGS_SIGMEL"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L ,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Does not call closeStatements first, so it runs with the arguments from init and the
	 * connection already held. An SQLException becomes code -1.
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
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	public boolean execute(String strMethod,
							Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The previous statement is closed and a pooled connection is freed before the new arguments
	 * are stored, and prepare then opens a connection again. A close failure aborts the call.
	 */
	public boolean execute(String strMethod,
							Vector vArgumentsParam,
							int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName =strMethod;
			vArguments =vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	/**
	 * Returns the vector with the resultset (querys). Each querys
	 * is represented by the resulset and the querys name. The
	 * querys may match with the current method
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * ps0 is nulled even if close throws. An SQLException carrying strError is raised if the
	 * statement close or the connection release failed.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError=false;

		strError =new String();

		try{if(ps0!=null)ps0.close();}
		catch(SQLException sqlex){strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}

		ps0=null;

		if(bError||!(closeConnections()))throw new SQLException(strError);
	}

	/**
	 * Exactly one argument block is required, or code 6 is thrown before any connection is taken.
	 * The browse mode becomes the ResultSet type, with read-only concurrency.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())throw new SQLException(strError);

		String sQueryToken0 =
		"SELECT M.COD_MEDIDA, M.DES_MEDIDA, T.COD_TAG_MEDIDA as TAG, MT.FECHA_DESDE "+
		" FROM "+
		"  CENBDM_MEDIDA_TAG MT, "+
		" CENBDM_TAG T, "+
		" CENBDM_MEDIDAS M, "+ 
		" CENBDm_PUNTO_ADQUISICION P "+
		" WHERE   "+ 
		" M.COD_MEDIDA = P.COD_MEDIDA "+
		" AND MT.COD_MEDIDA = P.COD_MEDIDA "+
		" AND T.ID_TAG  = MT.ID_TAG "+
		" AND (T.COD_TAG_MEDIDA LIKE 'SIGMELCENTRAL%' "+ 
		"  OR T.COD_TAG_MEDIDA LIKE 'SIGMELCENTRALGRUPO%')  "+
		"ORDER BY MT.FECHA_DESDE ASC";
		//LANGUAGE REPLACEMENT
		sQueryToken0 = replaceLanguage(sQueryToken0 ,"LAN_i18N",strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}
	/**
	 * Replaces every occurrence, left to right and without overlap. For example, ("A LAN_i18N B
	 * LAN_i18N", "LAN_i18N", "ES") finds index 2, appends "A " and "ES" and moves to 10, then
	 * finds 13, appends " B " and "ES" and moves to 21, which is the end, giving "A ES B ES". An
	 * empty pattern returns the input at once, since indexOf("") would match at every start and
	 * the loop would never end. A null replacement would be appended as the text "null".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		  if ( aOldPattern.equals("") ){
			return aInput;
		  }
		  StringBuffer result = new StringBuffer();
		  int startIdx = 0;
		  int idxOld = 0;
		  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		  }
		  result.append( aInput.substring(startIdx) );
		  return result.toString();
	}
	/**
	 * Reuses a held connection. If the pool throws, it returns false with the message in strError,
	 * and prepare raises it as an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;

		strError =new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi==null)conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_TAGS_SIGMEL");
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";bOk=false;
			}
		}

		return bOk;
	}

	/**
	 * Only a pooled connection is freed and nulled; a caller-supplied one is left open. A failure
	 * returns false with the message in strError.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi!=null)refPool.freeConnection("dbcenbdi" ,"CENBDM_GET_TAGS_SIGMEL", conndbcenbdi);
			}
			catch(Exception excp){strError +="Msg="+excp.getMessage()+"\r\n";bOk=false;}

			conndbcenbdi  =null;
		}

		return bOk;
	}

	/**
	 * The block must be empty because the SQL binds no parameters; otherwise code 1 is thrown. On
	 * success, vResultSet is [["CENBDM_GET_TAGS_SIGMEL", rs]], assigned only after executeQuery
	 * returns, so a failure keeps the earlier results. Other errors, such as a block that is not a
	 * Vector, become code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux   ;

		try
		{
			//Main vector
			vResultSetAux = new Vector(1);
			//Argument to pass to querys
			Vector vQueryArgument = (Vector)vArguments.get(0);

			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				Vector vResultSetQuery =new Vector(2);
			 vResultSetQuery.add(0, "CENBDM_GET_TAGS_SIGMEL");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			//Set result query
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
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

		return true;
	}

}
