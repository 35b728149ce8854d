/*
 * Runs one SQL select over CENMAN_EM_AC_MTO_MEDIDAS joined to CENBDM_MEDIDAS by COD_MEDIDA,
 * filtered by a caller-supplied list of ID_ACCION_MTO values. Arguments come from init or from the
 * argument-taking execute. execute then checks the argument shape, gets a pooled or injected
 * connection, expands the single IN placeholder to one marker per id, binds the ids as strings and
 * runs the query. The open ResultSet is stored with its query name in vResultSet and read back
 * through getResultSet or getResults. closeStatements closes the statement and returns a pooled
 * connection, but never frees a connection passed in through setConnection.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_AC_MTO_GET_MEASURES_METHOD implements IExecutorMethod
{
    /**
     * Error text from the latest open, close or release attempt; each of those resets it, and it
     * becomes the message of the SQLException they lead to.
     */
    private String strError=null;
    private String strMethodName=null; 
    private Vector vArguments=null;
    /**
     * One-element Vector whose entry is a two-element Vector of query name and open ResultSet;
     * null until the first successful query.
     */
    private Vector vResultSet=null;
    /**
     * Once true, openConnections and closeConnections neither take nor free a pooled connection;
     * no shown code sets it back to false.
     */
    private boolean bSetConnection=false;
    private String strLanguageUser=null;
    private PreparedStatement preparedStatement=null;

private Pool refPool = Pool.getInstance();
private Connection conndbcenman=null;



	public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// Upper-cased here so replaceLanguage inserts it in that form; a null strLanguage makes
		// this line throw NullPointerException.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

    /**
     * Any pooled connection is released before being replaced, so it is not kept out of the pool;
     * a null argument changes nothing.
     */
    public void setConnection(Connection conn) {
                if (conn != null) {
                            closeConnections();
                            conndbcenman=conn;
                            bSetConnection=true;
                        }
            }
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the exact query name matches, and the ResultSet comes from index 1 of the stored entry;
	 * before a successful execute vResultSet is null and this throws NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if(strQueryName.equals("CENMAN_EM_AC_MTO_GET_MEASURES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the arguments stored by init or by an earlier argument-taking execute.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			//Prepare statements
			prepare(nBrowseMode);

			//Execute querys without arguments
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Passed through unchanged so its own error code reaches the caller.
			throw ex;
		}
		catch(SQLException ex)
		{
			// JDBC failures while preparing are reported with code -1 and the exception text.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
			try
			{
				// Releases the previous statement and pooled connection before new arguments build
				// a new statement; a failure here becomes code -1.
				closeStatements();
				//Store arguments
				strMethodName=strMethod;
				// Expected shape: a Vector with one block, and that block a Vector holding one
				// String[] of ids.
				vArguments=vArgumentsParam;

				//Prepare statements
				prepare(nBrowseMode);

				//Execute querys with arguments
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

	public Vector getResults()
	{
		return vResultSet;
	}


  public void closeStatements() throws SQLException
	{
	  strError=new String();
	  boolean bError=false;

	  //Close statements
	  try
		{
			if(preparedStatement!=null) preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
		  strError+="Msg="+sqlex.getMessage()+
		            ", Error code="+sqlex.getErrorCode()+
			          ", State="+sqlex.getSQLState()+
		            "\r\n";
			bError=true;
		}
		// Cleared even when close failed, so the next prepare never reuses a stale statement.
		preparedStatement=null;

		//Close connections and clean
		if(!bError && closeConnections()==true) return;
		else throw new SQLException(strError);
	}

	/**
	 * Where COD_TIPO_ENUM is null, the three alarm text columns hold the raw alarm values as text;
	 * otherwise they hold the matching DES_ENUM from CENBDM_MED_ENUM.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Check arguments
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//Open connection 'dbcenman'
        if(openConnections()!=true) throw new SQLException(strError);

		//Prepare query=>CENMAN_EM_AC_MTO_GET_MEASURES_QUERY
		String query="SELECT CENMAN_EM_AC_MTO_MEDIDAS.ID_ACCION_MTO, CENMAN_EM_AC_MTO_MEDIDAS.ID_AC_MTO_MEDIDAS, CENMAN_EM_AC_MTO_MEDIDAS.FLG_GENERAL, CENMAN_EM_AC_MTO_MEDIDAS.ORDEN, "+
 				   "   M.COD_MEDIDA, M.DES_MEDIDA, "+
 				   "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = M.ID_UBICACION)) AS COD_EQUIPO, "+
 				   "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = M.ID_UBICACION)) AS DESC_EQUIPO, "+
 				   "   (SELECT DES_UNIDAD FROM CENBDT_UNIDAD WHERE COD_UNIDAD = M.COD_UNIDAD) AS DES_UNIDAD, "+
 				   "  DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_SUP), TO_CHAR( "+
 				   "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP))) AS ALARMA_SUP_TEXTO, "+
 				   "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_INF), TO_CHAR( "+
 				   "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF))) AS ALARMA_INF_TEXTO, "+
 				   "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_3), TO_CHAR( "+
 				   "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3))) AS ALARMA_3_TEXTO, "+
				   "   M.COD_BARRAS, FLG_MANUAL, F_LECTURA_MARCHA, F_LECTURA_PARADA, M.ALARMA_SUP, M.ALARMA_INF, M.ALARMA_3, "+
 				   "   CENMAN_EM_AC_MTO_MEDIDAS.FLG_A1, CENMAN_EM_AC_MTO_MEDIDAS.FLG_A2, CENMAN_EM_AC_MTO_MEDIDAS.FLG_A3, M.COD_TIPO_ENUM"+
 				   "   FROM CENMAN_EM_AC_MTO_MEDIDAS, CENBDM_MEDIDAS M"+
 				   "   WHERE ID_ACCION_MTO IN (? ) "+
 				   "   AND CENMAN_EM_AC_MTO_MEDIDAS.COD_MEDIDA = M.COD_MEDIDA";
		// Replaces every LAN_i18N token in the SQL text with the user's upper-cased language.
		query=replaceLanguage(query,"LAN_i18N",strLanguageUser);
		Vector	vQueryArgument=(Vector)vArguments.get(0);

		//Check arguments
		if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		//Create pattern
		boolean bArrayExpected=false;
		try
		{
		    // Set before the cast so that a ClassCastException is reported as code 11, "An array
		    // value was expected".
		    bArrayExpected=true;

			String[] aValues=(String[])vQueryArgument.get(0);
			
			//Check empty
			if(aValues.length==0)
				throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			//Copy arguments
			StringBuffer sbMarks=new StringBuffer();
			// Builds one marker per id, comma-separated: three ids give "?,?,?".
			for(int i=0;i<aValues.length;i++)
			{
				if(i>0) sbMarks.append(",");
				sbMarks.append("?");
			}
			// The SQL holds exactly one "?", inside "IN (? )", so three ids turn it into "IN
			// (?,?,? )".
			query=replaceLanguage(query,"?",sbMarks.toString());

			//Create prepared statement
			preparedStatement=conndbcenman.prepareStatement(query);
			// Zero means no row limit in JDBC.
			preparedStatement.setMaxRows(0);
			// JDBC parameters are 1-based, so aValues[0] binds to parameter 1, in array order.
			for(int i=0;i<aValues.length;i++)
				preparedStatement.setString(i+1,aValues[i]);
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
	}

	/**
	 * Literal, non-regex replace-all: it scans left to right and resumes after each match, so
	 * inserted text is never rescanned, and an empty pattern returns the input at once. ("a?b?",
	 * "?", "X") gives "aXbX".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
	      if ( aOldPattern.equals("") ) return aInput;
	      StringBuffer result = new StringBuffer();
	      int startIdx = 0;
	      int idxOld = 0;
	      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
			 {
	        result.append( aInput.substring(startIdx, idxOld) );
	        result.append( aNewPattern );
	        startIdx = idxOld + aOldPattern.length();
			 }
	      result.append( aInput.substring(startIdx) );
	      return result.toString();
	}

    /**
     * Takes a pooled "dbcenman" connection only in pooled mode and only if none is held, so
     * repeated calls reuse it; on failure strError is filled and false returned, and prepare turns
     * that into a SQLException.
     */
    private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(bSetConnection==false)
		{
			try
			{
if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_AC_MTO_GET_MEASURES_METHOD");
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	/**
	 * Pooled mode only: frees the connection under "dbcenman" with this class name, and drops the
	 * reference even if the free failed.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(bSetConnection==false)
		{
			try
			{
if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_AC_MTO_GET_MEASURES_METHOD",conndbcenman);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

conndbcenman=null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=new Vector(2);

			//Get results query=>CENMAN_EM_AC_MTO_GET_MEASURES_QUERY
			vResultSetQuery.add(0,"CENMAN_EM_AC_MTO_GET_MEASURES_QUERY");
			// The ResultSet stays open and belongs to preparedStatement; closing that statement in
			// closeStatements also closes it under JDBC rules, so callers must read it first.
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query succeeds, so a failed run leaves the earlier result in
			// place.
			vResultSet=vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any non-SQL failure, such as a null statement, is reported with code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
