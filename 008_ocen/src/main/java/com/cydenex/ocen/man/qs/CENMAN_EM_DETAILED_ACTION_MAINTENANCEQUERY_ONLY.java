/*
 * Runs one fixed Oracle query that lists CENMAN_EM_DOCUMENTO_INT rows linked through
 * CENMAN_EM_AC_MTO_DOC_INT to a given ID_ACCION_MTO, with a type description from
 * CENBDT_TRASLATE_VIEWID in the user's language and FLG_ENVIAR_MOBILE defaulted to 0. init stores
 * the language and arguments, and execute then calls prepare, which opens the connection, builds
 * the statement and binds the language. It next calls executeQuerys, which binds the action ID and
 * stores the ResultSet under the name getResultSet accepts. Connections come from the shared Pool
 * unless setConnection supplies one, and closeStatements releases the statement and any pooled
 * connection.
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

/*	-------------------------------------------------------------
	CLASS CENMAN_EM_DETAILED_ACTION_MAINTENANCEQUERY_ONLY DEFINITION
	------------------------------------------------------------- */

public class CENMAN_EM_DETAILED_ACTION_MAINTENANCEQUERY_ONLY implements IExecutorMethod
{

	/*	------------------------------------------------------------
		DECLARATION AREA
		------------------------------------------------------------ */

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * Holds one entry, a Vector with the query name at index 0 and the open ResultSet at index 1;
	 * it stays null until the first successful execute.
	 */
	private Vector vResultSet=null;
	/**
	 * Set by setConnection and never cleared; while true, the connection helpers neither borrow
	 * from nor return to refPool.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement preparedStatement=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

	/*	------------------------------------------------------------
		END OF DECLARATION AREA
		------------------------------------------------------------ */


	/*	------------------------------------------------------------
		PUBLIC METHODS ( implements IExecutorMethod )
		------------------------------------------------------------ */

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
					 String strLanguage,String strCountry) {
		strMethodName=strMethod;
		// Stored upper-cased and later bound as the last argument of CENBDT_TRASLATE_VIEWID; a
		// null language throws a NullPointerException here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn!=null) {
			// Runs before bSetConnection is set, so a connection borrowed earlier from the pool is
			// returned before the caller's connection is adopted.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		// A single 0 for the single query, matching setMaxRows(0) in prepare, which in JDBC means
		// no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		ResultSet result=null;
		// The accepted name is the one executeQuerys stores, not the class name; calling this
		// before a successful execute finds vResultSet null.
		if (strQueryName.equals("CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY"))
			result=(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
		return result;
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException	{
		try	{
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Rethrown unchanged so codes such as 1 or 6 survive; only raw SQL errors are wrapped
			// as -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try	{
			// Frees the previous statement and any pooled connection before the new arguments are
			// installed; prepare borrows again afterwards.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;
		try {
			if (preparedStatement!=null)
				preparedStatement.close();
		} catch (SQLException sqlex) {
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		preparedStatement=null;
		// If closing the statement failed, the || skips closeConnections, so the connection stays
		// held and the message is the statement error; otherwise a failed release throws with the
		// pool's message.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/*	------------------------------------------------------------
		END OF PUBLIC METHODS
		------------------------------------------------------------ */

	/*	------------------------------------------------------------
		PRIVATE METHODS
		------------------------------------------------------------ */

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// One argument block for the one query; the size of the block itself is checked later, in
		// executeQuerys.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Parameter 1 is the language and parameter 2 the ID_ACCION_MTO; the (+) makes
		// CENMAN_EM_DOCUMENTO_INT the optional side of its join, DECODE maps a NULL
		// FLG_ENVIAR_MOBILE to 0, and rows sort by the type view's ORDEN then DESCRIPCION.
		String query="SELECT   CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ," +
			"   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ," +
			"   CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ," +
			"   CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, ?) AS " +
			"DES_TIPO_DOCUMENTO," +
			"   CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC," +
			"   DECODE (CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE, NULL, 0, CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE)" +
			" AS FLG_ENVIAR_MOBILE" +
			"   FROM   CENMAN_EM_DOCUMENTO_INT ,   CENMAN_EM_AC_MTO_DOC_INT ," +
			"   CENBDT_V_EM_TIPO_DOC_INT" +
			"   WHERE    ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ? ) AND    " +
			"( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = " +
			"CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND    " +
			"( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = " +
			"CENBDT_V_EM_TIPO_DOC_INT.CODIGO ) " +
			"  ORDER BY CENBDT_V_EM_TIPO_DOC_INT.ORDEN , CENBDT_V_EM_TIPO_DOC_INT.DESCRIPCION";
		preparedStatement=conndbcenman.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
		// Only the language is bound here; index 2 is bound in executeQuerys, so the statement can
		// only run after that step.
		preparedStatement.setString(1,strLanguageUser);
	}

	/**
	 * Rewrites every non-overlapping match of aOldPattern from left to right, so ("x LAN
	 * x","LAN","ES") gives "x ES x"; an empty pattern returns the input unchanged, which keeps the
	 * loop from matching at the same index forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	     //@param aOldPattern: String
	     //@param aNewPattern: String
	     //@return String
	     if (aOldPattern.equals(""))
	       return aInput;
	     StringBuffer result=new StringBuffer();
	     int startIdx=0;
	     int idxOld=0;
	     while((idxOld=aInput.indexOf(aOldPattern,startIdx))>=0) {
		// Gather the unchanged chunk.
		result.append(aInput.substring(startIdx,idxOld));
		// Supply the replacement text.
		result.append(aNewPattern);
		startIdx=idxOld+aOldPattern.length();
	     }
	     result.append(aInput.substring(startIdx));
	     return result.toString();
	}

	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
                // Borrows only when no connection was handed in and none is held; a failure
                // returns false and leaves the message in strError for prepare to throw.
                if (!bSetConnection) {
                    try {
                            if (conndbcenman==null)
                                    conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_DETAILED_ACTION_MAINTENANCEQUERY_ONLY");
                    } catch (Exception excp) {
                            strError=strError+"Msg="+excp.getMessage()+"\r\n";
                            bOk=false;
                    }
                }
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
                if (!bSetConnection) {
                    try	{
                            if (conndbcenman!=null)
                                    refPool.freeConnection("dbcenman","CENMAN_EM_DETAILED_ACTION_MAINTENANCEQUERY_ONLY",
                                                                                                       conndbcenman);
                    } catch (Exception excp)
                            {
                            strError=strError+"Msg="+excp.getMessage()+"\r\n";
                            bOk=false;
                            }
                    // Dropped even if freeing failed, so the next open borrows a fresh connection.
                    conndbcenman=null;
                }
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException	{
		try	{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=null;
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Any block size other than one is rejected with code 1; this check runs after prepare
			// has already opened the connection and built the statement.
			if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The ID arrives as a String that is parsed as a double and truncated, so "42" and
			// "42.9" both bind 42; a non-numeric string or non-String value reaches the generic
			// catch as code -2.
			preparedStatement.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after the query succeeded, so a failure leaves the
			// earlier result in place.
			vResultSet=vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Placed before the Exception catch so the code 1 from the size check is not rewrapped
			// as -2.
			throw ex;
			} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

	/*	------------------------------------------------------------
		END OF PRIVATE METHODS
		------------------------------------------------------------ */
}
