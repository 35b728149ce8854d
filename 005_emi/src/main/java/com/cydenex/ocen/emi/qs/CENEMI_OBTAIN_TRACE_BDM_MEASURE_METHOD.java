package com.cydenex.ocen.emi.qs;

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
 * Returns the change history of a set of measures between two dates, joining both history tables
 * with UNION. Descriptions are translated into the user's language.
 */
public class CENEMI_OBTAIN_TRACE_BDM_MEASURE_METHOD implements IExecutorMethod
{
	/** We save error messages. */
	private String strError = null;
	
	/** Method name */
	private String strMethodName = null;
	
	/** Vector of arguments */
	private Vector vArguments = null;
	
	/** Vector of result sets */
	private Vector vResultSet = null;
	
	/** Determine if we have connections or we have to create them. */
	private boolean bSetConnection = false;
	
	/** Language of the user. */
	private String strLanguageUser = null;
	
	/** Prepared statement */
	private PreparedStatement preparedStatement = null;
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenemi = null;
	
    
	/**
	 * Public constructor.
	 * 
	 * <p><strong>CAUTION: </strong>After creating an instance of this class, you must call the <code>{@link #init(String,Vector,long,String,long,String,String)}</code> method.
	 */
	public CENEMI_OBTAIN_TRACE_BDM_MEASURE_METHOD()
	{
		/* Do nothing */
	} /* Fin del m?todo CENEMI_OBTAIN_TRACE_BDM_MEASURE_METHOD */
    
	public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased once because it is bound as the language parameter in both halves of the
		// query. strLanguage must not be null.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		
	} /* Fin del m?todo init */
	
	
   
	/**
	 * Any pooled connection is returned first. After that, conn belongs to the caller and is never
	 * freed here. A null conn changes nothing.
	 */
	public void setConnection(Connection conn)
	{
	  if (conn != null)
	  {
		 closeConnections();
		 conndbcenemi = conn;
		
		 bSetConnection = true;
	  }
	}/* Fin del m?todo setConnection */
   
	
	public Vector getMaxNumberOfRecords()
	{
		 Vector vMaxNumberOfRecords = new Vector(1);
		 vMaxNumberOfRecords.add(0, new Integer(0));
		 return vMaxNumberOfRecords;
	} /* Fin del m?todo getMaxNumberOfRecords */
	
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute. The result set sits at position 1 of the first
		// block.
		if (strQueryName.equals("CENEMI_OBTAIN_TRACE_BDM_MEASURE_QUERY")) return (ResultSet) (((Vector) (vResultSet.get(0))).get(1));
		else throw new NameNotFoundException(13L, strQueryName);
	} /* Fin del m?todo getResultSet */
	
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		
	} /* Fin del m?todo execute */
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	   try
	   {
		 closeStatements();
		 prepare(nBrowseMode);
		 return executeQuerys();
	   }
	   catch(GcqsQuerySystemException ex)
	   {
		 throw ex;
	   }
	   catch(SQLException ex)
	   {
		 throw new GcqsQuerySystemException(-1L, ex.toString());
	   }
	} /* Fin del m?todo execute */
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	
	} /* Fin del m?todo execute */
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the previous statement and any pooled connection, so prepare opens a new one.
			closeStatements();
		
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
		
			prepare(nBrowseMode);
		
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} /* Fin del m?todo execute */
	
	
	public Vector getResults()
	{
		return vResultSet;
	} /* Fin del m?todo getResults */
	
	
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		
		try
		{
			if (preparedStatement != null) preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		preparedStatement = null;
		
		if (bError || !closeConnections()) throw new SQLException(strError);
		
	} /* Fin del m?todo closeStatements */
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match" );
		else if (!openConnections()) throw new SQLException(strError);
		
		// Each UNION half takes its placeholders in this order: language, start and end dates for
		// the cod_part_mes_agr range, the measure list, then start and end dates for FECHA. The
		// binding loop below relies on this order. The end date gets '235959' appended, so FECHA
		// covers the whole last day up to 23:59:59.
		String queryToken = "select COD_MEDIDA,   FECHA,   CENBDM_MEDICION_C_HIS.FEC_HOR_ACT AS FECHA_GEN,   VALOR,   CENBDT_TRASLATE_TEXT(CENBDM_VALIDATION_CODES.DESCRIPTION , 'LAN_i18N') DESCRIPTION,   CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO,   CENBDM_MEDICION_C_HIS.OBSERVACIONES,   CENBDM_MEDICION_C_HIS.ORDEN_MODIF   from   CENBDM_MEDICION_C_HIS, CENBDM_VALIDATION_CODES, CENBDT_V_USUARIOS    WHERE   cod_part_mes_agr BETWEEN Cenbdm_F_MesAgrCode(TO_DATE (? , 'DD/MM/YYYY' ), '00')    AND Cenbdm_F_MesAgrCode(TO_DATE(? , 'DD/MM/YYYY'), '99') AND    COD_MEDIDA IN (? ) AND FECHA    BETWEEN TO_DATE (? , 'DD/MM/YYYY' )    AND TO_DATE ( ? ||'235959' , 'DD/MM/YYYYHH24MISS' ) AND    cenbdm_medicion_c_his.FLAG = CENBDM_VALIDATION_CODES.ID_CODE (+) AND    cenbdm_medicion_c_his.COD_USUARIO_ACT = CENBDT_V_USUARIOS.CODIGO(+)    union    select COD_MEDIDA, FECHA, CENBDM_MEDICION_s_HIS.FEC_HOR_ACT AS FECHA_GEN, VALOR, CENBDT_TRASLATE_TEXT(CENBDM_VALIDATION_CODES.DESCRIPTION , 'LAN_i18N') DESCRIPTION,    CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO,   CENBDM_MEDICION_S_HIS.OBSERVACIONES, CENBDM_MEDICION_S_HIS.ORDEN_MODIF   from   CENBDM_MEDICION_S_HIS , CENBDM_VALIDATION_CODES, CENBDT_V_USUARIOS    WHERE   cod_part_mes_agr BETWEEN Cenbdm_F_MesAgrCode(TO_DATE (? , 'DD/MM/YYYY' ), '00')    AND Cenbdm_F_MesAgrCode(TO_DATE(? , 'DD/MM/YYYY'), '99') AND    COD_MEDIDA IN (? ) AND FECHA    BETWEEN TO_DATE (? , 'DD/MM/YYYY' )    AND TO_DATE ( ? ||'235959' , 'DD/MM/YYYYHH24MISS' )AND    CENBDM_MEDICION_S_HIS.FLAG = CENBDM_VALIDATION_CODES.ID_CODE (+) AND    CENBDM_MEDICION_S_HIS.COD_USUARIO_ACT = CENBDT_V_USUARIOS.CODIGO(+)";
		
		/* Sustituimos los argumentos 'i18N' */
		
		queryToken= replaceLanguage(queryToken,"'LAN_i18N'","?");
		
		/* We verify the arguments block */
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// Exactly three entries are expected: index 0 a String[] of measure codes, 1 and 2 the
		// start and end dates as DD/MM/YYYY text.
		if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		/*	We bind the arguments to the '?' placeholders (index 0: array of measure codes, 1 and 2: start and end dates) */

		boolean bArrayExpected = false;
		try
		{
			// Set before each cast, so a ClassCastException reports error 11 for the array or 12
			// for a plain value.
			bArrayExpected = false;
			String strDateIni = (String) vQueryArgument.get(1);
			
			bArrayExpected = false;
			String strDateEnd = (String) vQueryArgument.get(2);
			
			bArrayExpected = true;
			String[] astrMeasures = (String[]) vQueryArgument.get(0);
			// An empty array would leave an empty IN list, so it is rejected with error 19.
			if (astrMeasures.length == 0)  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			// The pattern must match the query text exactly, including the space before the
			// closing parenthesis, and both halves are expanded. Three codes give "IN (?, ?, ?)".
			queryToken = replaceLanguage(queryToken, "IN (? )", "IN (" + buildPlaceholders(astrMeasures.length) + ")");

			preparedStatement = conndbcenemi.prepareStatement(queryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setMaxRows(0);

			// JDBC parameter indexes start at 1. Each half binds 5 + n values, so three codes give
			// 2 × 8 = 16 parameters.
			int nIndex = 1;
			for (int nPart = 0; nPart < 2; nPart++)
			{
				preparedStatement.setString(nIndex++, strLanguageUser);
				preparedStatement.setString(nIndex++, strDateIni);
				preparedStatement.setString(nIndex++, strDateEnd);
				for (int i = 0; i < astrMeasures.length; i++) preparedStatement.setString(nIndex++, astrMeasures[i]);
				preparedStatement.setString(nIndex++, strDateIni);
				preparedStatement.setString(nIndex++, strDateEnd);
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	
	} /* Fin del m?todo prepare */
	
	
	/**
	 * Comma-separated list of nCount question marks: 3 gives "?, ?, ?", 0 gives an empty string.
	 */
	private static String buildPlaceholders(int nCount)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nCount; i++)
		{
			if (i > 0) sb.append(", ");
			sb.append('?');
		}
		return sb.toString();
	}
	
	
	   /**
	    * Literal, non-regex replacement of every non-overlapping occurrence, scanning left to
	    * right. Inserted text is not searched again.
	    */
	   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	   {
		 // An empty pattern would match at the same index forever, so the input is returned
		 // unchanged.
		 if (aOldPattern.equals("")) {
		   return aInput;
		 }
		 StringBuffer result = new StringBuffer();
		 //startIdx and idxOld delimit various chunks of aInput; these 
		 //chunks always end where aOldPattern begins
		 int startIdx = 0;
		 int idxOld = 0;
		 while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		   //grab a part of aInput which does not include aOldPattern
		   result.append( aInput.substring(startIdx, idxOld) );
		   // add aNewPattern to take place of aOldPattern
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
			try
			{
				if (conndbcenemi == null) conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_OBTAIN_TRACE_BDM_MEASURE_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	} /* Fin del m?todo openConnections */
	
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// A connection given through setConnection is left open for its owner. The reference is
		// dropped even if freeing failed, so it is never freed twice.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_OBTAIN_TRACE_BDM_MEASURE_METHOD", conndbcenemi);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Connection is closed. We have to set null.
			conndbcenemi = null;
		}
		
		return bOk;
	} /* Fin del m?todo closeConnections */
	
	
	/**
	 * No argument checks here, since prepare has already validated and bound them. The result is
	 * one block [query name, ResultSet].
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_OBTAIN_TRACE_BDM_MEASURE_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	} /* Fin del m?todo executeQuerys */
    
  
} /* Fin de la clase CENEMI_OBTAIN_TRACE_BDM_MEASURE_METHOD */
