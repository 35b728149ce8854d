package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.PatternTemplateSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_DESV_NON_ZERO_AMOUNT_WITHOUT_REVIEW_BY_US implements IExecutorMethod{

	private String strError =null;
	private String strMethodName =null;
	private Vector vArguments =null;
	private Vector vResultSet =null;
	private boolean bSetConnection =false;
	private String strLanguageUser =null;
	private PreparedStatement ps0 =null;
	private Pool refPool =Pool.getInstance();
	private Connection conndbcencom =null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName =strMethod;
		// strLanguage must not be null.
		strLanguageUser = strLanguage.toUpperCase(); 
		vArguments =vArgumentValues;
	}


	/**
	 * A null connection is ignored. Once a caller's connection is set, open and close never take
	 * or free a pool connection again, so the caller owns its lifetime.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom =conn;
			bSetConnection =true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords =new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// This only works after a successful execute, because vResultSet is null until then. Each
		// entry is a [name, ResultSet] pair.
		if( strQueryName.equals("CENCMB_DESV_NON_ZERO_AMOUNT_WITHOUT_REVIEW_BY_US") )
			return(ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// closeStatements also returns a pooled connection, so prepare takes a fresh one from
			// the pool.
			closeStatements();
			strMethodName =strMethod;
			vArguments =vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	public void closeStatements() throws SQLException
	{
		strError =new String();
		boolean bError =false;

		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError +="Msg=" +sqlex.getMessage() +", Error code=" +sqlex.getErrorCode() +", State=" +sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		ps0 =null;

		if(bError || !closeConnections())
			throw new SQLException(strError);
	}


	//PRIVATES
	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
	{
		if(vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new SQLException(strError);
		
		String sQueryToken0 =
 "SELECT " +   
"GD.N_GRUPO_DESVIOS, " +
"GD.COD_DESVIO, " +   
"GD.IMP_DESVIO, " +   
"GD.FEC_ALTA, " +   
"GD.OPTIMIST_LOCK, " +   
"F.N_FACTURAS, " +   
"F.COD_FACTURA, " +   
"F.COD_ESTADO, " +   
"US.N_UNIDAD_SUMIN, " +   
"US.COD_UD_SUMIN " +   
"FROM " +   
"CENCMB_GRUPO_DESVIOS GD, " +   
"CENCMB_FACTURAS F, " +   
"CENCMB_UNIDAD_SUMIN US " +   
"WHERE " +   
"GD.IMP_DESVIO <> 0 " +   
"AND US.N_UNIDAD_SUMIN IN (? ) " +   
"AND US.N_UNIDAD_SUMIN = F.N_UNIDAD_SUMIN " +   
"AND F.FEC_REGUL IS NULL " +   
"AND GD.N_GRUPO_DESVIOS = F.N_GRUPO_DESVIOS " +   
"AND GD.COD_ESTADO = ? " +   
"AND NVL(GD.REVISADO,0) = 0 " +   
"AND GD.FEC_ALTA >= TO_DATE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'FEC_MIN_POPUP_DESVIOS') , 'DD/MM/YYYY') " +   
"AND US.N_COMBUSTIBLE IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'AUTOMATIC_ASSOCIATE_FUELS')";

		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser); 

		// The only argument block must hold exactly two values: a String[] for the
		// US.N_UNIDAD_SUMIN IN list and a String for GD.COD_ESTADO.
		Vector vQueryArgument =(Vector) vArguments.get(0);
		
		if(vQueryArgument.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		
		boolean bArrayExpected =false;
		
		try
		{
			PatternTemplateSQL ptSQL0 =new PatternTemplateSQL(sQueryToken0);
			bArrayExpected =true;
			// An empty id list is rejected here, before it reaches the IN (?) placeholder, and
			// reported with code 19.
			if( ((String[]) vQueryArgument.get(0)).length == 0 )
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);
			bArrayExpected =false;
			ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 0);
			
			try
			{
				ps0 =conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				// A max rows value of 0 means no row limit in JDBC.
				ps0.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex)
		{
			// bArrayExpected records which cast was running when the ClassCastException was
			// thrown: 11 when argument 0 was not a String[], and 12 when argument 1 was not a
			// String.
			throw new isf.util.GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") +" was expected");
		}
		
	}

	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){	
		// An empty pattern returns the input unchanged, because indexOf("") matches at every
		// position. Each occurrence is replaced left to right, so "A_LAN_i18N_B" with "ES" becomes
		// "A_ES_B".
		if ( aOldPattern.equals("") )
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >=0) 
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}

		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
	
	private boolean openConnections()
	{
		boolean bOk =true;

		strError =new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom =refPool.getConnection("dbcencom", "CENCMB_DESV_NON_ZERO_AMOUNT_WITHOUT_REVIEW_BY_US");
			}
			catch(Exception excp)
			{
				strError +="Msg=" +excp.getMessage() +"\r\n";
				bOk =false;
			}
		}

		return bOk;
	}


	private boolean closeConnections()
	{
		boolean bOk =true;

		strError =new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_DESV_NON_ZERO_AMOUNT_WITHOUT_REVIEW_BY_US", conndbcencom);
			}
			catch(Exception excp)
			{
				strError +="Msg=" +excp.getMessage() +"\r\n";
				bOk =false;
			}
			// The reference is cleared even when freeing fails, so the next open asks the pool
			// again.
			conndbcencom =null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux =new Vector(1);
			Vector vResultSetQuery;

			vResultSetQuery =new Vector(2);
			vResultSetQuery.add(0, "CENCMB_DESV_NON_ZERO_AMOUNT_WITHOUT_REVIEW_BY_US");
			// The ResultSet stays open and depends on ps0, so it can only be read until
			// closeStatements closes the statement.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet =vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}




}
