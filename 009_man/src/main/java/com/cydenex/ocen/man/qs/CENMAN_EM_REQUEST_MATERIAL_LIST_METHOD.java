/*
 * Lists the CENMAN_EM_OT_PR_REPUESTOS rows of one ID_OT joined to CENMAN_REPUESTO, and adds the
 * FEC_REQ, CAN_PEDIDA and CAN_IMPUTADA columns from CENMAN_EM_OT_PET_MATERIAL_LOG rows filtered by
 * that ID_OT, COD_CONTRATA and COD_DELEGACION. Arguments arrive through init or through the
 * execute overloads that take a method name. Execute runs prepare, which checks the block count,
 * obtains a connection and prepares the statement. It then runs executeQuerys, which binds four
 * argument strings and stores the ResultSet under the query name. The connection comes from the
 * shared Pool under "dbcenman" unless setConnection supplied one, which this class then never
 * frees.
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

public class CENMAN_EM_REQUEST_MATERIAL_LIST_METHOD implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	/**
	 * Holds one entry, a two-element Vector of query name and open ResultSet; it stays null until
	 * the first successful executeQuerys.
	 */
	private Vector vResultSet;
	/**
	 * True once setConnection supplied a connection; from then on openConnections and
	 * closeConnections leave it alone, so the caller owns closing it.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps0;

	private Pool refPool;
	private Connection conndbcenman;

	public CENMAN_EM_REQUEST_MATERIAL_LIST_METHOD()
	{
		strError=null;
		strMethodName=null;
		vArguments=null;
		vResultSet=null;
		bSetConnection=false;

		ps0=null;

		refPool=Pool.getInstance();
		conndbcenman=null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Releases any pool connection this instance still holds before adopting the caller's
			// one.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return(vMaxNumberOfRecords);
	}

	/**
	 * Valid only after a successful execute; the ResultSet belongs to ps0, and closing that
	 * statement closes it too.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_REQUEST_MATERIAL_LIST_QUERY"))
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));

		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return(executeQuerys());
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Releases the previous statement and pool connection first, so each call prepares from
	 * scratch with the new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);					
			return(executeQuerys());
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
		return(vResultSet);
	}

	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
		
		try
		{
			if(ps0!=null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		// Cleared even when close failed, so prepare never reuses a half-closed statement.
		ps0=null;

		if(bError==true)
			throw new SQLException(strError);

		// closeConnections resets strError, so this exception carries only the pool error text.
		if(closeConnections()==false)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted because only one query runs.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(openConnections()==false)
			throw new SQLException(strError);

		// The outer join keeps every part row of the ID_OT even without a log row; then CAN_PEDIDA
		// becomes 0 and FECHA_REQ becomes SYSDATE plus the CENMAN_PARAMETRIZACION_INSTALC VALOR
		// reached through the CENBDT_GLOBAL_CTE key in the first placeholder. Several matching log
		// rows repeat the part row. CAN_PEDIDA_TOTAL sums every log row of the ID_OT and ID_RPTO,
		// with no COD_CONTRATA or COD_DELEGACION filter.
		String sQueryToken0="SELECT \n"+ 
				" CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO, \n"+
				" CENMAN_REPUESTO.COD_RPTO_ALT, \n"+
				" CENMAN_REPUESTO.DES_RPTO_ALT, \n"+
				" CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA, \n"+
				" CENMAN_REPUESTO.U_MEDIDA, \n"+
				" (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_MEDIDA, \n"+ 
				" (SELECT NVL(SUM(L.CAN_PEDIDA),0) FROM CENMAN_EM_OT_PET_MATERIAL_LOG L"+
					" WHERE L.ID_OT = CENMAN_EM_OT_PR_REPUESTOS.ID_OT AND L.ID_RPTO = \n"+
					" CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO) AS CAN_PEDIDA_TOTAL, \n"+
				" NVL(PETICION_MATERIAL.FEC_REQ, (SYSDATE +(SELECT VALOR FROM CENMAN_PARAMETRIZACION_INSTALC \n"+
					" WHERE COD_PARAMETRO = (SELECT VALOR FROM  \n"+
					" CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = ? )))) AS FECHA_REQ, \n"+ 
				" NVL(PETICION_MATERIAL.CAN_PEDIDA, 0) AS CAN_PEDIDA , \n"+ 
				" PETICION_MATERIAL.CAN_IMPUTADA \n"+ 
				" FROM  \n"+
				" CENMAN_EM_OT_PR_REPUESTOS,  \n"+
				" CENMAN_REPUESTO,  \n"+
				" (SELECT FEC_REQ, CAN_PEDIDA, ID_RPTO, CAN_IMPUTADA FROM CENMAN_EM_OT_PET_MATERIAL_LOG L \n"+ 
				" WHERE L.ID_OT = ? "+
				" AND L.COD_CONTRATA = ? "+
				" AND L.COD_DELEGACION = ? ) PETICION_MATERIAL \n"+ 
				" WHERE \n"+
				" CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO \n"+ 
				" AND CENMAN_EM_OT_PR_REPUESTOS.ID_OT = ?  \n"+ 
				" AND PETICION_MATERIAL.ID_RPTO (+) = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO";
		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// JDBC treats 0 as no row limit, which matches the 0 reported by getMaxNumberOfRecords.
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		if(bSetConnection==false)
		{
			try
			{
					if(conndbcenman==null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_REQUEST_MATERIAL_LIST_METHOD");
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return(bOk);
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		if(bSetConnection==false)
		{
			try
			{
				if(conndbcenman!=null)
					refPool.freeConnection("dbcenman","CENMAN_EM_REQUEST_MATERIAL_LIST_METHOD",conndbcenman);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			
			// Cleared even if freeing failed, so the next openConnections fetches a fresh
			// connection.
			conndbcenman=null;
		}

		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);		//Cojo el primer bloque de los argumentos

			// Order: CENBDT_GLOBAL_CTE key, COD_CONTRATA, COD_DELEGACION, ID_OT.
			if(vQueryArgument.size()!=4)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			ps0.setString(1,(String)vQueryArgument.get(0));
			// The ID_OT goes through Double and is truncated, so "125.0" binds 125. It fills both
			// ID_OT placeholders, and a null or non-numeric value ends in the -2 catch.
			ps0.setLong(2,new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setString(3,(String)vQueryArgument.get(1));
			ps0.setString(4,(String)vQueryArgument.get(2));
			ps0.setLong(5,new Double((String)vQueryArgument.get(3)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_REQUEST_MATERIAL_LIST_QUERY");
			// The ResultSet stays open until the next closeStatements closes ps0.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;
			return(true);
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
