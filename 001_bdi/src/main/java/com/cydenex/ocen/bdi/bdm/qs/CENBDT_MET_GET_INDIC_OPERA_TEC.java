/*
 * Runs one fixed SQL query that lists a technology's operative indicators with their measures and
 * installations, plus the time and user of the latest validation for a period, and hands back the
 * open ResultSet through IExecutorMethod. A caller calls init to store the argument blocks and
 * language, may call setConnection, then calls an execute method. execute goes through prepare,
 * which opens or reuses a connection and binds the parameters, and then executeQuerys, which runs
 * the statement and stores the result. Connection, statement and result live in fields between
 * these calls, so the result has to be read before the next execute or closeStatements.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDT_MET_GET_INDIC_OPERA_TEC implements IExecutorMethod	{

	/**
	 * Message text built by openConnections, closeConnections and closeStatements; each resets it
	 * first, so it only holds the errors of the latest step.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection gets a non-null connection and is never cleared; from then
	 * on no connection is borrowed from or returned to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance(); 
	/**
	 * Holds either a connection borrowed from the pool under the name dbcenbdi or the one passed
	 * to setConnection.
	 */
	private Connection conndbcenbdi = null;
		
	
	/**
	 * Stores the method name and argument blocks and upper-cases the language; a null aLan throws
	 * NullPointerException here.
	 */
	public	void init(	String strMethodName_p,
						Vector vArguments_p,
						long  aUserId,
						String aUserName,
						long  aProfileId, 
						String aLan,
						String aChr )
	{
		strMethodName = strMethodName_p;
		strLanguageUser = aLan.toUpperCase();		
		vArguments = vArguments_p;
	}

			
	/**
	 * A null argument is ignored. Otherwise a pooled connection is returned first, because the
	 * flag is still false at that point, and the given one is used for every later run.
	 */
	public void setConnection( Connection conn )	{
		if (conn!=null)	{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection=true;
		}
	}
	
	/**
	 * Holds one entry for the single query, 0, which matches setMaxRows(0) in prepare; in JDBC
	 * that means no row limit.
	 */
	public Vector getMaxNumberOfRecords()	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * vResultSet stays null until an execute succeeds, so call this only after one does. Any other
	 * name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String aQueryName) throws NameNotFoundException	{
		if (aQueryName.equals("CENBDT_QRY_GET_INDIC_OPERA_TEC"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, aQueryName);
	}
	
	public	boolean execute() throws GcqsQuerySystemException	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Uses the arguments given to init. A GcqsQuerySystemException passes through unchanged, and
	 * any SQLException, such as a failed connection, becomes one with code -1.
	 */
	public	boolean execute( int aBrowseMode ) 	throws GcqsQuerySystemException	{
		try	{
			prepare(aBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException qsex)	{
			throw qsex;
		}catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}
	
	public	boolean execute( String aMethodName, Vector aVArguments )	throws GcqsQuerySystemException	{
		return execute(aMethodName, aVArguments, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closes the previous statement and returns a pooled connection before taking the new name and
	 * arguments, so a failure there stops the run before anything is prepared.
	 */
	public	boolean execute( String aMethodName, Vector aVArguments, int aBrowseMode ) 	throws GcqsQuerySystemException	{
		try	{
			closeStatements();
			strMethodName = aMethodName;
			vArguments = aVArguments;
			prepare(aBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException qsex)	{
			throw qsex;
		}catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}
	

	/**
	 * Returns a Vector with one element, itself a two-element Vector of query name and open
	 * ResultSet, or null before the first successful execute.
	 */
	public Vector getResults()	{
		return vResultSet;
	}
	

	/**
	 * Closes the statement, which under JDBC also closes its ResultSet, then returns a pooled
	 * connection; throws SQLException if either step failed.
	 */
	public void closeStatements() 	throws SQLException	{
		strError = new String();
		boolean bError = false;
		
		try	{
			if(preparedStatement!=null)
				preparedStatement.close();
		}
		catch (SQLException e)	{
			strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
			bError = true;
		}
		
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		preparedStatement = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);			
	}
	
	/**
	 * Requires exactly one argument block, and prepare checks that it holds four values; the
	 * connection is opened between these two checks.
	 */
	private	void prepare( int aBrowseMode ) throws SQLException, GcqsQuerySystemException	{
		String sqlQuery;
		Vector vQueryArgument;

		if ( vArguments.size()!=1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if(!openConnections() )
			throw new SQLException(strError);		

		// Operative indicators of a technology, selected either by validation code or by technology code
		sqlQuery="SELECT C.COD_MEDIDA, "+
		"   A.DES_TECNOLOGIA, "+
		"   E.COD_INDICADOR, "+
		"   E.DES_INDICADOR, "+
		"   D.COD_INSTALACION, "+
		"   D.DES_INSTALACION, "+
		"   E.TIPO_RATIO, "+
		"   E.UNIDAD_MEDIDA, "+
		"   (SELECT MAX(FECHA_HOR_USU_VALIDA) FROM CENBDT_INDICADORES_VALIDA "+
		"   WHERE COD_TEC_VALIDA = (SELECT DISTINCT(COD_TEC_VALIDA) FROM CENBDT_TECNOLOGIAS WHERE "+
		"   ((? = 1 AND (COD_TEC_VALIDA = ? )) OR "+
		"   COD_TECNOLOGIA = ? )) "+
		"   AND FECHA_PERIODO_VALIDA = TO_DATE(? ,'YYYY-MM-DD')) AS FECHA_HOR_USU_VALIDA, "+
		"   (SELECT COD_USU_VALIDA FROM CENBDT_INDICADORES_VALIDA "+
		"   WHERE COD_TEC_VALIDA = (SELECT DISTINCT(COD_TEC_VALIDA) FROM CENBDT_TECNOLOGIAS WHERE "+
		"   ((? = 1 AND (COD_TEC_VALIDA = ? )) OR "+
		"   COD_TECNOLOGIA = ? )) "+
		"   AND FECHA_PERIODO_VALIDA = TO_DATE(? ,'YYYY-MM-DD') "+
		"   AND FECHA_HOR_USU_VALIDA = (SELECT MAX(FECHA_HOR_USU_VALIDA) FROM CENBDT_INDICADORES_VALIDA "+
		"   WHERE COD_TEC_VALIDA = (SELECT DISTINCT(COD_TEC_VALIDA) FROM CENBDT_TECNOLOGIAS WHERE "+
		"   ((? = 1 AND (COD_TEC_VALIDA = ? )) OR "+
		"   COD_TECNOLOGIA = ? )) "+
		"   AND FECHA_PERIODO_VALIDA = TO_DATE(? ,'YYYY-MM-DD') )) AS COD_USUARIO_ACT "+
		"  FROM CENBDT_TECNOLOGIAS A, "+
		"   CENBDT_IND_OPER_TECNOLOGIA B, "+
		"   CENBDT_MED_IND_OPERATIVOS C, "+
		"   CENBDT_INSTALACIONES D, "+
		"   CENBDT_INDICADORES_OPERATIVOS E "+
		"  WHERE E.ID_IND_OPERATIVO = B.ID_IND_OPERATIVO AND "+
		"   D.ID_INSTALACION = C.ID_INSTALACION AND "+
		"   D.ID_TECNOLOGIA = B.ID_TECNOLOGIA AND "+
		"   C.ID_IND_OPERATIVO = B.ID_IND_OPERATIVO AND "+
		"   B.ID_TECNOLOGIA = A.ID_TECNOLOGIA AND "+
		"   ((? = 1 AND (A.COD_TEC_VALIDA = ? )) OR "+
		"   (? = 1 AND (A.COD_TECNOLOGIA = ? )))";
		

		// Swaps each LAN_i18N marker for the user's upper-cased language; see replaceLanguage.
		sqlQuery=replaceLanguage(sqlQuery,"LAN_i18N",strLanguageUser);
			
		vQueryArgument = (Vector) vArguments.get(0);
		if ( vQueryArgument.size()!=4)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
		boolean bArrayExpected=false;
		try	{
			preparedStatement = conndbcenbdi.prepareStatement(sqlQuery);
			preparedStatement.setMaxRows(0);
				
			bArrayExpected = false;
			// Argument 0 is the code, 1 the period as YYYY-MM-DD text, 2 the flag enabling the
			// validation-code match and 3 the flag enabling the technology-code match in the outer
			// WHERE. Each subquery takes flag, code, code, period, so the pattern 2,0,0,1 fills
			// parameters 1-12 and 2,0,3,0 fills 13-16. Flags '1','0' select rows by validation
			// code and '0','1' by technology code, while inside the subqueries the technology-code
			// match applies whatever the flags.
			preparedStatement.setString(1, (String)vQueryArgument.get(2));
			bArrayExpected = false;
			preparedStatement.setString(2, (String)vQueryArgument.get(0));
			bArrayExpected = false;
			preparedStatement.setString(3, (String)vQueryArgument.get(0));
			bArrayExpected = false;
			preparedStatement.setString(4, (String)vQueryArgument.get(1));
			bArrayExpected = false;
			preparedStatement.setString(5, (String)vQueryArgument.get(2));
			bArrayExpected = false;
			preparedStatement.setString(6, (String)vQueryArgument.get(0));
			bArrayExpected = false;
			preparedStatement.setString(7, (String)vQueryArgument.get(0));
			bArrayExpected = false;
			preparedStatement.setString(8, (String)vQueryArgument.get(1));
			bArrayExpected = false;
			preparedStatement.setString(9, (String)vQueryArgument.get(2));
			bArrayExpected = false;
			preparedStatement.setString(10, (String)vQueryArgument.get(0));
			bArrayExpected = false;
			preparedStatement.setString(11, (String)vQueryArgument.get(0));
			bArrayExpected = false;
			preparedStatement.setString(12, (String)vQueryArgument.get(1));
			bArrayExpected = false;
			preparedStatement.setString(13, (String)vQueryArgument.get(2));
			bArrayExpected = false;
			preparedStatement.setString(14, (String)vQueryArgument.get(0));
			bArrayExpected = false;
			preparedStatement.setString(15, (String)vQueryArgument.get(3));
			bArrayExpected = false;
			preparedStatement.setString(16, (String)vQueryArgument.get(0));
		}catch (ClassCastException ccex)	{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}
	
	/**
	 * Replaces every non-overlapping occurrence, scanning left to right from just past the
	 * previous match; ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES". An empty
	 * pattern returns the input unchanged, since indexOf would find it at the same index forever
	 * without moving startIdx.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) { return aInput; }

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	
	/**
	 * Borrows a connection only when none was injected and none is held; a failure is recorded in
	 * strError and reported as false instead of being thrown.
	 */
	private boolean openConnections()	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)	{
			try	{
				if (conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_INDIC_OPERA_TEC");
			}catch (Exception excp)	{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Returns a pooled connection and clears the field, so openConnections borrows a fresh one
	 * next time; an injected connection is left open and kept.
	 */
	private boolean closeConnections()	{
		boolean bOk = true;
		strError=new String();
		
		if (!bSetConnection)	{
			try	{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_INDIC_OPERA_TEC", conndbcenbdi);
			}catch (Exception excp)	{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}
		return bOk;
	}

	/**
	 * The result is stored only after executeQuery succeeds, so on failure vResultSet keeps the
	 * previous run's result. SQL errors map to code -1 and anything else, such as a null
	 * statement, to -2.
	 */
	private boolean executeQuerys()	throws GcqsQuerySystemException	{			
		try	{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDT_QRY_GET_INDIC_OPERA_TEC");
				vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		}catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch (Exception ex)	{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
