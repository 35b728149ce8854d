/*
 * Runs one read-only query that merges several code/description lists into a single result set.
 * Each row is tagged with a caller-supplied TIPO value, and the rows are numbered in order of TIPO
 * and description. init stores the method name, the upper-cased language and the argument blocks.
 * Each execute call closes the previous statement, frees any pooled connection, and then prepare
 * builds and prepares the SQL. executeQuerys binds nine values to eleven placeholders and keeps
 * the result as a [query name, ResultSet] pair that getResultSet hands out. A connection passed to
 * setConnection is used instead of the pool and is never freed here.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_OBTENER_VALORES_TIPOS_INFORME_METHOD implements IExecutorMethod
{
	/**
	 * Holds the messages from the last open or close attempt and becomes the text of the
	 * SQLException thrown after a failure; each of those methods resets it first.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;

	/**
	 * A vector with one element, itself a [query name, ResultSet] vector; it stays null until a
	 * run succeeds.
	 */
	private Vector vResultSet=null;

	/**
	 * Once true it stays true for this object, so openConnections and closeConnections skip the
	 * pool from then on.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;


	private PreparedStatement ps0=null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi=null;

	public CENBDI_OBTENER_VALORES_TIPOS_INFORME_METHOD()
	{
	}

	/** init
	 *  Initiates the queries.
	 *
	 *  @return void
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// Upper-cased so that, for example, "es" becomes "ES" before it replaces the language
		// marker in the SQL; a null language throws NullPointerException here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	/** setConnection
	 *  Sets the connection.
	 *
	 *	This function closes the previous connection
	 *
	 *	@param Connection conn
	 *  @return NONE
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Frees any pooled connection before the flag is set, because once the flag is set
			// closeConnections would skip it.
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	/** getMaxNumberOfRecords
	 *  Return the set MaxRows for each QuerySet.
	 *
	 *	@param NONE
	 *  @return Vector
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query; 0 matches setMaxRows(0) in prepare, which JDBC treats as no row
		// limit.
		Vector vMaxNumberOfRecords=new Vector(1);
	    vMaxNumberOfRecords.add(0,new Integer(0));
	    return vMaxNumberOfRecords;
	}


	/** getResultSet
	 *  Returns the selected ResultSet.
	 *
	 *	@param String strQueryName
	 *  @return ResultSet
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// This is the only name accepted; it expects a completed execute, since vResultSet is null
		// before the first run.
		if(strQueryName.equals("CENBDI_OBTENER_VALORES_TIPOS_INFORME_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}


	/** execute
	 *  This function does the whole process, by executing all the querysets.
	 *
	 *	@param NONE
	 *  @return boolean
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/** execute
	 *  Same as above but with a scroll type
	 *
	 *	@param int nBrowseMode
	 *  @return boolean
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the earlier statement, and with it its ResultSet, and frees a pooled
			// connection so that prepare obtains a fresh one.
			closeStatements();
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


	/** execute
	 *  This function does the whole process, by executing all the querysets.
	 *
	 *	@param String strMethod,Vector vArgumentsParam
	 *  @return boolean
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/** execute
	 *  Same as above but with a scroll type
	 *
	 *	@param String strMethod,Vector vArgumentsParam,int nBrowseMode
	 *  @return boolean
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
    		// Set only after closeStatements succeeds, so a failure there leaves the previous
    		// method and arguments.
    		strMethodName=strMethod;
			vArguments=vArgumentsParam;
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


	/** getResults
	 *  Return a vector of querysets.
	 *
	 *	@param NONE
	 *  @return Vector
	 */
	public Vector getResults()
	{
		return vResultSet;
	}



	/** closeStatements
	 *  Closes the statements,sets them to null and closes the connections
	 *
	 *	@param NONE
	 *  @return NONE
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;

		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(java.sql.SQLException sqlex)
		{
			strError +=	"Msg="+sqlex.getMessage()+
    	            	", Error code="+sqlex.getErrorCode()+
    	            	", State="+sqlex.getSQLState()+
						"\r\n";
			bError=true;
		}
		ps0=null;
		// Because of the short-circuit, the pooled connection is freed only when the statement
		// closed cleanly. closeConnections resets strError, so in that case the exception carries
		// only its own message.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}


	/** prepare
	 *
	 *	@param int nBrowseMode
	 *  @return NONE
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		String sQueryToken0;

		// Exactly one argument block is expected, one per query; a null vArguments throws
		// NullPointerException.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);
		// Eleven placeholders: each UNION branch takes its TIPO label from a bound value, and one
		// branch also filters COD_ALTER. UNION drops duplicate rows, and rownum numbers the outer
		// rows after the inner ORDER BY.
		sQueryToken0="Select rownum, TABLA.* from (   SELECT * FROM (   SELECT   ? AS TIPO "+
					 		",CENBDT_TABLA_DESCRIPTOR.IDTAB AS CODIGO, CENBDT_TABLA_DESCRIPTOR.NOMBRE_OBJETO AS DESCRIPCION "+
							"  FROM   CENBDT_TABLA_DESCRIPTOR WHERE TIPO_OBJETO = 'VISTA' "+
							"  UNION   SELECT   ? AS TIPO,CENBDT_TIPOS_ENUMERADOS.ID_ENUMERADO || '' AS CODIGO, "+
							"  CENBDT_TRASLATE_TEXT (CENBDT_TIPOS_ENUMERADOS.DES_ENUMERADO, 'LAN_i18N') AS DESCRIPCION "+
							"  FROM   CENBDT_TIPOS_ENUMERADOS "+
							"  UNION "+
							"  SELECT   ? AS TIPO, CENBDT_ASOCIACION_PERIODOS.ID_ASOCIACION || '' AS CODIGO, CENBDT_ASOCIACION_PERIODOS.DESCRIPCION "+
							"  FROM   CENBDT_ASOCIACION_PERIODOS "+
							"  UNION "+
							"  SELECT   ? AS TIPO, CENBDT_ARBOL_VIRTUAL.ID_ARBOL || '' AS CODIGO, CENBDT_ARBOL_VIRTUAL.DES_ARBOL AS DESCRIPCION "+
							"  FROM   CENBDT_ARBOL_VIRTUAL "+
							"  UNION "+
							"  SELECT   ? AS TIPO ,CENBDT_TABLA_DESCRIPTOR.IDTAB AS CODIGO, CENBDT_TABLA_DESCRIPTOR.NOMBRE_OBJETO AS DESCRIPCION "+
							"  FROM   CENBDT_TABLA_DESCRIPTOR WHERE TIPO_OBJETO = 'VISTA'   UNION   SELECT   ? AS TIPO ,CENBDT_TABLA_DESCRIPTOR.IDTAB AS CODIGO, CENBDT_TABLA_DESCRIPTOR.NOMBRE_OBJETO AS DESCRIPCION   FROM   CENBDT_TABLA_DESCRIPTOR WHERE TIPO_OBJETO = 'VISTA'   UNION   SELECT   ? AS TIPO, COD AS CODIGO, DES AS DESCRIPCION   "+
							"FROM   CENBDT_TABLA WHERE IDTAB = 'I14' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N') AND COD_ALTER IS NULL   UNION   SELECT   ? AS TIPO, COD AS CODIGO, DES "+
							"AS DESCRIPCION   FROM   CENBDT_TABLA WHERE IDTAB = 'I14' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N') AND COD_ALTER=?   UNION   "+
							"( SELECT    ? AS TIPO, CENBDT_ARBOL_VIRTUAL.ID_ARBOL || '' AS CODIGO, CENBDT_ARBOL_VIRTUAL.DES_ARBOL AS DESCRIPCION    "+
							"FROM    CENBDT_ARBOL_VIRTUAL    UNION    SELECT    ? AS TIPO, '' AS CODIGO, '' AS DESCRIPCION    FROM    CENBDT_ARBOL_VIRTUAL)   )   "+
							"ORDER BY TIPO , DESCRIPCION) TABLA";

		// The language is placed inside SQL string literals, so quotes are doubled
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser.replace("'","''"));

		// Scrollability follows nBrowseMode, and concurrency is always read-only.
		ps0=conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}
	
	/**
	 * Replaces every non-overlapping match from left to right; for example, ("a X b X", "X", "ES")
	 * gives "a ES b ES".
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {

		// Needed because indexOf("", i) returns i, so an empty pattern would never advance the
		// loop.
		if (aOldPattern.equals("")) 
			return aInput;	

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) {
			result.append (aInput.substring (startIdx, idxOld));
			result.append (aNewPattern);
			// Resumes after the match, so text from the replacement is never searched again.
			startIdx = idxOld + aOldPattern.length();
		}

		// Copies the tail after the last match; with no match the whole input is returned.
		result.append (aInput.substring (startIdx));
		return result.toString();
    }

	/** openConnections
	 *  Opens the connections.
	 *
	 *	@param NONE
	 *  @return boolean
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
	 		try
			{
				// Reuses a connection already taken from the pool instead of requesting another.
				if(conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_OBTENER_VALORES_TIPOS_INFORME_METHOD");
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}


	/** closeConnections
	 *  Closes the connections.
	 *
	 *	@param NONE
	 *  @return boolean
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_OBTENER_VALORES_TIPOS_INFORME_METHOD",conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeConnection threw, so the next open requests a new connection.
			conndbcenbdi=null;
		}
		return bOk;
	}


	/** executeQuerys
	 *  Executes the queryset
	 *
	 *	@param NONE
	 *  @return boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument;
			vQueryArgument=(Vector)vArguments.get(0);


			// Nine values are required even though the SQL has eleven placeholders.
			if(vQueryArgument.size()!=9)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// A non-String element throws ClassCastException, which is reported below with code
			// -2.
			ps0.setString(1,(String)vQueryArgument.get(0));
			ps0.setString(2,(String)vQueryArgument.get(1));
			ps0.setString(3,(String)vQueryArgument.get(2));
			ps0.setString(4,(String)vQueryArgument.get(3));
			ps0.setString(5,(String)vQueryArgument.get(4));
			ps0.setString(6,(String)vQueryArgument.get(5));
			ps0.setString(7,(String)vQueryArgument.get(6));
			// Index 7 fills both the TIPO and the COD_ALTER filter of the second I14 branch, and
			// index 8 fills the TIPO of both final tree branches.
			ps0.setString(8,(String)vQueryArgument.get(7));
			ps0.setString(9,(String)vQueryArgument.get(7));
			ps0.setString(10,(String)vQueryArgument.get(8));
			ps0.setString(11,(String)vQueryArgument.get(8));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDI_OBTENER_VALORES_TIPOS_INFORME_QUERY");
			// The ResultSet stays open until ps0 is closed by the next closeStatements.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only on success, so a failed run keeps the earlier vector, whose ResultSet
			// was already closed with the old statement.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
	    	throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// This catch must come before the generic one so that validation errors keep their own
			// code; SQL errors map to -1 and anything else to -2.
			throw ex;			// Rethrow
		}
		catch (Exception ex)	// Any exception not within java.sql.
		{
	    	throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
