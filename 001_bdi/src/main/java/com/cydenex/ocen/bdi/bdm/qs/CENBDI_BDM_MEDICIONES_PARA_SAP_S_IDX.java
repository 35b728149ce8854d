/*
 * Runs one fixed Oracle query that takes partition codes, measure codes and date ranges packed
 * into strings, and returns the matching measurement rows with their previous value and the
 * average of up to six earlier values. Callers either call init and then execute(), or pass the
 * method name and arguments straight to execute. Each execute closes the previous statement,
 * prepares the query, binds six arguments and stores the result set in vResultSet for getResults
 * or getResultSet. The connection comes from the pool and is returned when statements are closed,
 * unless setConnection supplied one, which is then used without being freed.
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

public class CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX implements IExecutorMethod { 
	/**
	 * Error text built by openConnections, closeConnections and closeStatements; each resets it
	 * first, so it only holds the latest step's messages.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * One argument block per query; this class expects exactly one block, itself a Vector of six
	 * Strings.
	 */
	private Vector vArguments=null;
	private Vector vResultSet=null; 
	/**
	 * True once the caller has supplied a connection; from then on the pool is neither asked for
	 * nor given back a connection.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement preparedStatement=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null; 
	public CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX()
	{
	}
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues; 
	}
	public void setConnection(Connection conn) 
	{ 
		// Any pooled connection is released before the reference is overwritten; a null argument
		// is ignored and pool handling stays in effect.
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection=true; 
		}
	} 
	public java.util.Vector getMaxNumberOfRecords()
	{ 
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} 
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Requires a prior successful execute, since vResultSet is null until then; any other name
		// raises code 13.
		if (strQueryName.equals("CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13, strQueryName);  
		}
	}
	public boolean execute() throws GcqsQuerySystemException 
	{
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result set can
		// only be read forwards.
		return execute(1003);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			// Closing the previous statement also closes the ResultSet it produced, so earlier
			// results cannot be read after a new execute.
			closeStatements(); 
			prepare(nBrowseMode);
			return executeQuerys();  
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex; 
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString()); 
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003); 
	}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements(); 
			// Replaces what init stored, so a later execute() without arguments reuses these
			// values.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();  
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex; 
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString()); 
		}
	}
	public Vector getResults() 
	{
		return vResultSet; 
	}
	public void closeStatements() throws java.sql.SQLException 
	{
		strError = new String();
		boolean bError=false;
		try
		{
			if (preparedStatement != null)
			{
				preparedStatement.close();
			}
		}
		catch (java.sql.SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n"; 
			bError=true;
		}
		preparedStatement = null; 
		// Short-circuit: closeConnections runs only when the statement closed cleanly, and its own
		// reset of strError means the thrown text then holds only the pool message.
		if ((bError==true) || (closeConnections()==false))
			throw new java.sql.SQLException(strError);
	}
	/**
	 * For each measurement row BM, VALOR001 to VALOR006 follow INDICE_ANTERIOR back through up to
	 * six earlier rows; an index of 0 ends the chain and leaves the remaining values null. MEDIA
	 * averages the non-null ones, e.g. VALOR001=10, VALOR002=20 and the rest null give count 2,
	 * sum 30, MEDIA 15; with none present the outer DECODE returns 0 instead of dividing by zero.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException 
	{
		// Exactly one block is accepted because this executor runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
		if (!openConnections())
				throw new java.sql.SQLException(strError);
		
		// Binds 1 to 3 unpack two-character part codes and ten-character measure codes, using
		// CENBDT_SYS_CF rows with NUM <= count as positions: NUM 2 reads part chars 3-4 and
		// measure chars 11-20. Binds 4 to 6 unpack 19-character start and end timestamps, the i-th
		// start paired with the i-th end. B and A join without a condition, so every code pair
		// meets every range; rows match when FECHA or FEC_HOR_ACT falls inside. 1007 is
		// ResultSet.CONCUR_READ_ONLY.
		preparedStatement = conndbcenbdi.prepareStatement("SELECT "+
			"COD_PART_MES_AGR AS COD_PART_MES_AGR ,"+
			"    COD_MEDIDA AS COD_MEDIDA ,"+
			"    FECHA AS FECHA ,"+
			"    VALOR000 AS VALOR ,"+
			"    DECODE"+
			" ( ( DECODE ( VALOR001 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR002 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR003 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR004 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR005 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR006 , NULL , 0 , 1 ) ) , 0 , 0 ,"+
			" ( NVL ( VALOR001 , 0 )"+
			" + NVL ( VALOR002 , 0 )"+
			" + NVL ( VALOR003 , 0 )"+
			" + NVL ( VALOR004 , 0 )"+
			" + NVL ( VALOR005 , 0 )"+
			" + NVL ( VALOR006 , 0 ) )"+
			" / ( DECODE ( VALOR001 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR002 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR003 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR004 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR005 , NULL , 0 , 1 )"+
			" + DECODE ( VALOR006 , NULL , 0 , 1 ) ) ) AS MEDIA ,"+
			"    VALOR001 AS ANTERIOR,"+
			"    FECHA001 AS FEC_ANTERIOR,"+
			"    PERIODO AS PERIODO"+
			"    FROM ( SELECT BM.COD_PART_MES_AGR AS COD_PART_MES_AGR ,"+
			"    BM.COD_MEDIDA AS COD_MEDIDA ,"+
			"    (SELECT MED.COD_PERIODO FROM CENBDM_MEDIDAS MED WHERE BM.COD_MEDIDA = MED.COD_MEDIDA) AS PERIODO,"+
			"    BM.FECHA AS FECHA ,"+
			"    BM.VALOR AS VALOR000 ,"+
			"    ( SELECT VALOR"+
			"    FROM CENBDM_MEDICION_S"+
			"    WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    ) AS VALOR001 ,"+
			"    ( SELECT FECHA"+
			"    FROM CENBDM_MEDICION_S"+
			"    WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    ) AS FECHA001,"+
			"    ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )"+
			"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    ) AS VALOR002 ,"+
			"    ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )"+
			"    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    ) AS VALOR003 ,"+
			"    ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0 )"+
			"    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    ) AS VALOR004 ,"+
			"    ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM4.INDICE_ANTERIOR AND INDICE_BASE <> 0 )"+
			"    FROM CENBDM_MEDICION_S BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    ) AS VALOR005 ,"+
			"    ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM5.INDICE_ANTERIOR AND INDICE_BASE <> 0 )"+
			"    FROM CENBDM_MEDICION_S BM5 WHERE INDICE_BASE = BM4.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    )"+
			"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0"+
			"    ) AS VALOR006"+
			"    FROM CENBDM_MEDICION_S BM ,"+
			"    ( SELECT TO_CHAR ( A.FEC_INI , 'YYYYMM' ) ||B.COD_PART_AGR AS COD_PART_MES_AGR ,"+
			"    B.COD_MEDIDA ,"+
			"    A.FEC_INI ,"+
			"    A.FEC_FIN"+
			"    FROM ( SELECT SUBSTR ( ? , 2* ( NUM - 1 ) + 1 , 2 ) COD_PART_AGR ,"+
			"    SUBSTR ( ? , 10* ( NUM - 1 ) + 1 , 10 ) COD_MEDIDA"+
			"    FROM CENBDT_SYS_CF"+
			"    WHERE NUM <= ?"+
			"    ) B ,"+
			"    ( SELECT TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_INI ,"+
			"    TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_FIN"+
			"    FROM CENBDT_SYS_CF"+
			"    WHERE NUM <= ?"+
			"    ) A"+
			"    ) DT"+
			"    WHERE BM.COD_PART_MES_AGR = DT.COD_PART_MES_AGR AND"+
			"    BM.COD_MEDIDA = DT.COD_MEDIDA AND"+
			"    (BM.FECHA BETWEEN DT.FEC_INI AND DT.FEC_FIN OR"+
			"    BM.FEC_HOR_ACT BETWEEN DT.FEC_INI AND DT.FEC_FIN )"+
			"    )"
			,nBrowseMode ,1007  );
			preparedStatement.setMaxRows(0);//sin límite de máximo de registros
	}
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String(); 
		// A caller-supplied connection is used as it is; a pooled one is fetched only when none is
		// held yet.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX" );
				}
			catch (Exception excp)
			{
				// Failure is reported through false and strError; prepare turns it into an
				// SQLException.
				strError=strError+"Msg="+excp.getMessage()+"\r\n"; 
				bOk=false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
		{ 
			try
			{
				// Returns the connection under the same pool name and label used in
				// openConnections; a caller-supplied connection is left open for its owner.
				if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX" , conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			} 
			// Cleared even when freeing failed, so the next open fetches a new connection.
			conndbcenbdi=null; 
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try 
		{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=null;
			Vector vQueryArgument=null; 
			vQueryArgument = (Vector)vArguments.get(0);
			// Code 1 unless the block has exactly six values, one per bind marker.
			if (vQueryArgument.size() != 6 ) 
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			preparedStatement.setString(1,(String)vQueryArgument.get(0));
			preparedStatement.setString(2,(String)vQueryArgument.get(1));
			// Numeric arguments arrive as Strings and pass through Double, so "3.0" binds as 3 and
			// "2.9" truncates to 2; non-numeric text or a non-String element ends in the code -2
			// branch.
			preparedStatement.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			preparedStatement.setString(4,(String)vQueryArgument.get(3));
			preparedStatement.setString(5,(String)vQueryArgument.get(4));
			preparedStatement.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
			// The [name, ResultSet] pair is the layout getResultSet reads; vResultSet is replaced
			// only after the query succeeds.
			vResultSetQuery=new Vector(2); 
			vResultSetQuery.add(0,"CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX");
			vResultSetQuery.add(1,preparedStatement.executeQuery()); 
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet=vResultSetAux; 
			return true;
		} 
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex; 
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		} 
	}
}
