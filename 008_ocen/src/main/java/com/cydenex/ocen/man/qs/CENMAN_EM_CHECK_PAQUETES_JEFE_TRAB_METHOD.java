/*
 * Runs one fixed SQL query that, for each permit ID in a caller-supplied list, returns RESULTADO 1
 * when another work order row references that permit, else 0. A matching row has a different
 * ID_OT, the same ID_JEFE_TRABAJO_OT and a COD_ESTADO equal to neither of two values read from
 * CENBDT_GLOBAL_CTE. A caller calls init, optionally setConnection, then execute, which runs
 * prepare to bind the arguments and executeQuerys to store the open ResultSet for getResultSet and
 * getResults. The connection comes from the shared Pool unless one is handed in, and
 * bSetConnection decides whether openConnections and closeConnections use the pool at all.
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

/*	-------------------------------------------------------------
	CLASS CENMAN_EM_CHECK_PAQUETES_JEFE_TRAB_METHOD DEFINITION
	------------------------------------------------------------- */

public class CENMAN_EM_CHECK_PAQUETES_JEFE_TRAB_METHOD implements IExecutorMethod
{



	/*	------------------------------------------------------------
		DECLARATION AREA
		------------------------------------------------------------ */

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * Holds one entry per query, itself a Vector with the query name at index 0 and the open
	 * ResultSet at index 1; it stays null until the first successful execute.
	 */
	private Vector vResultSet=null;
	/**
	 * Set by setConnection and never cleared; while true, openConnections and closeConnections
	 * leave conndbcenman alone instead of borrowing it from or returning it to refPool.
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

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName=strMethod;
		// The language is upper-cased here, so a null strLanguage throws a NullPointerException
		// during init.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn!=null) {
			// This runs while bSetConnection may still be false, so a connection borrowed earlier
			// from the pool is returned before the caller's connection replaces it.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		// One entry for the single query; the 0 matches the setMaxRows(0) in prepare, which in
		// JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		ResultSet result=null;
		// Only this one query name is served, and vResultSet is filled by executeQuerys, so this
		// must follow a successful execute.
		if (strQueryName.equals("CENMAN_EM_CHECK_PAQUETES_JEFE_TRAB_QUERY"))
			result=(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
		return result;
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Rethrown as is so its own code (1, 6, 11, 12 or 19 from prepare) survives; plain SQL
			// failures become code -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Releases the previous statement and any pooled connection before the new method and
			// arguments are swapped in; prepare then borrows a connection again.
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
		// Cleared even when closing failed, so a later call does not try the same statement again.
		preparedStatement=null;
		// When closing the statement failed, the || skips closeConnections, so the connection
		// stays held and the exception carries the statement error; otherwise a failed pool
		// release throws with the pool's message.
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
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// Parameter 1 is the ID_JEFE_TRABAJO_OT value and parameter 2 the ID_OT to exclude; the
		// final ? inside IN is expanded below to one placeholder per permit ID, and CASE turns the
		// count into 0 or 1.
		String query="SELECT DISTINCT PT.ID_PERM_TRABAJO, "+
			"CASE (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA, "+
			"    CENMAN_EM_ORDEN_TRABAJO "+
			"    WHERE CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
			"    AND ID_JEFE_TRABAJO_OT = ? "+
			"    AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT <> ? "+
			"    AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_REALI') "+
			"    AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR') "+
			"    AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_PERM_TRABAJO IN (PT.ID_PERM_TRABAJO)) "+
			"   WHEN 0 THEN 0 "+
			"   ELSE 1 "+
			"   END AS RESULTADO "+
			"  FROM CENMAN_EM_OT_PERM_TRAB_DATA PT "+
			"  WHERE PT.ID_PERM_TRABAJO IN (? )";
		query=replaceLanguage(query,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument=(Vector)vArguments.get(0);
		// The block must hold the ID_JEFE_TRABAJO_OT string, the ID_OT string and a String[] of
		// permit IDs, in that order.
		if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// Records which cast is running, so a ClassCastException is reported as code 11 for the
		// array or 12 for a scalar value.
		boolean bArrayExpected=false;
		try {
			bArrayExpected=false;
			String strJefeTrabajo=(String)vQueryArgument.get(0);
			bArrayExpected=false;
			String strOt=(String)vQueryArgument.get(1);
			bArrayExpected=true;
			String[] array=(String[])vQueryArgument.get(2);
			// Rejected with code 19 because zero placeholders would leave an empty IN list.
			if (array.length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			StringBuffer sbPlaceholders=new StringBuffer();
			for (int i=0;i<array.length;i++)
				sbPlaceholders.append((i==0)?"?":",?");
			// The IN placeholder is the last ? in the text, since the two earlier ones sit in the
			// subquery; for {"A","B","C"} it becomes IN (?,?,? ) and the values bind at indexes 3,
			// 4 and 5.
			int nArrayPos=query.lastIndexOf('?');
			query=query.substring(0,nArrayPos)+sbPlaceholders.toString()+query.substring(nArrayPos+1);
			preparedStatement=conndbcenman.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setMaxRows(0);
			preparedStatement.setString(1,strJefeTrabajo);
			preparedStatement.setString(2,strOt);
			for (int i=0;i<array.length;i++)
				preparedStatement.setString(3+i,array[i]);
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected)?11:12,((bArrayExpected)?"An array value":"A primitive value")+" was expected");
		}
	}

	/**
	 * Replaces each non-overlapping occurrence of aOldPattern from left to right, so
	 * ("a_X_b_X","X","EN") gives "a_EN_b_EN"; an empty pattern returns the input because indexOf
	 * would match it at startIdx forever without advancing.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	     //@param aInput: String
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

	/**
	 * Borrows from the pool only when no connection was handed in and none is held, so repeated
	 * prepares reuse it; on failure it returns false with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
			try {
				if (conndbcenman==null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_CHECK_PAQUETES_JEFE_TRAB_METHOD");
			} catch (Exception excp) {
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman!=null)
					refPool.freeConnection("dbcenman","CENMAN_EM_CHECK_PAQUETES_JEFE_TRAB_METHOD",conndbcenman);
			} catch (Exception excp)	{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Dropped even if freeing failed, so the next openConnections borrows a fresh
			// connection.
			conndbcenman=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=null;
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_CHECK_PAQUETES_JEFE_TRAB_QUERY");
			// The ResultSet stays open and tied to preparedStatement; closing the statement in
			// closeStatements also closes it.
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after the query ran, so a failure leaves the previous
			// result in place; SQL errors map to code -1 and others to -2.
			vResultSet=vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

	/*	------------------------------------------------------------
		END OF PRIVATE METHODS
		------------------------------------------------------------ */
}
