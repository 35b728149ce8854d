/*
 * Runs one parameterized SQL query for a single ID_OT value and hands back its ResultSet. The
 * query lists distinct CENMAN_REPUESTO rows, with their CENBDE_TIPO_ELEMENTO data and
 * CAN_PREVISTA, that are linked through CENMAN_EM_OT_PR_REPUESTOS, have a COD_MATERIAL, and whose
 * summed CAN_PREVISTA is positive. The caller stores the method name and argument blocks with init
 * or the four-argument execute and then calls execute. prepare checks the block count, opens a
 * connection and builds the statement; executeQuerys binds the id and stores the result under a
 * fixed query name. Connections come from the shared Pool unless setConnection supplied one, and
 * in that case the caller keeps ownership.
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

public class CENMAN_GET_MATERIALS_FORECAST_FOR_ID_OT_METHOD implements IExecutorMethod
{
	/**
	 * Holds driver or pool messages from the last open or close attempt. openConnections,
	 * closeConnections and closeStatements each reset it before use, and it becomes the text of
	 * the SQLException they lead to.
	 */
	private String				strError=null;
	private String				strMethodName=null;
	private Vector				vArguments=null;
	
	
	private Vector				vResultSet=null;
    /**
     * True once setConnection has installed a caller-owned connection; openConnections and
     * closeConnections then skip the pool, so that connection is never freed here.
     */
    private boolean					bSetConnection = false;
    private String strLanguageUser = null;
 
	
	private PreparedStatement		preparedStatement;
	private Pool						refPool=null;
	
	private Connection conndbcenman=null;

	public CENMAN_GET_MATERIALS_FORECAST_FOR_ID_OT_METHOD()
	{
		preparedStatement=null;
		refPool=Pool.getInstance();		
	}

	
	/**
	 * Only the method name, the upper-cased language and the argument blocks are kept; user,
	 * profile and country are ignored. strLanguage must not be null, because toUpperCase is called
	 * on it.
	 */
	public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	
	
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Any pooled connection held so far is returned first, because once the flag is set
			// closeConnections would no longer free it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection=true;
		}
	}



	
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords=new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{

		

		if(strQueryName.equals("CENMAN_GET_MATERIALS_FORECAST_FOR_ID_OT_QUERY"))
		{
			// vResultSet stays null until an execute succeeds, so calling this earlier fails; the
			// ResultSet is at index 1 of the single name/result pair.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException((long)13,strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{ 
			throw ex;
		}
		catch (SQLException ex)
		{			
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	}


	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			// Closing first releases the previous statement and, in pooled use, the connection, so
			// prepare fetches a fresh one; a close failure surfaces as code -1.
			this.closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
			
		 
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} 
		catch (SQLException ex)
		{
			
			throw new GcqsQuerySystemException((long)-1,ex.toString());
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

		try
		{
			if (preparedStatement!=null)
			{
				preparedStatement.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		preparedStatement=null;

		
		
		// The empty branch is the success path. If the statement close failed, the short-circuit
		// skips closeConnections and keeps that message; otherwise a failed pool release supplies
		// the message.
		if (bError==false && closeConnections()==true)
		{
		}
		else
		{
			throw new SQLException(strError);
		}
	}


	
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is expected, matching the one query this class runs; init or
		// execute must have set vArguments beforehand.
		if (vArguments.size()!=1)
		{
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
		}

		

		
		if (openConnections()==false)
		{
			throw new SQLException(strError);
		}

		String query = "SELECT DISTINCT " +
				"   REPUESTO.COD_RPTO AS COD_MATERIAL," +
				"    REPUESTO.DES_RPTO AS DESCRIPCION_MATERIAL," +
				"    (SELECT COD_TIPO_ELEMENTO FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = REPUESTO.COD_MATERIAL) AS COD_TIPO_ELEMENTO," +
				"    (SELECT NOM_TIPO_ELEMENTO FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = REPUESTO.COD_MATERIAL) AS NOM_TIPO_ELEMENTO," +
				"    PR_REPUESTOS.CAN_PREVISTA," +
				"    (SELECT NVL(FLAG_ALMACENES,0) FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = REPUESTO.COD_MATERIAL) AS FLAG_ALMACENES," +
				"    PR_REPUESTOS.ID_OT, PR_REPUESTOS.ID_RPTO " + 
				"  FROM " + 
				"   CENMAN_EM_OT_PR_REPUESTOS PR_REPUESTOS, " +
				"   CENMAN_REPUESTO REPUESTO " +
				"  WHERE " + 
				"   PR_REPUESTOS.ID_RPTO = REPUESTO.ID_RPTO " +   
				"   AND PR_REPUESTOS.ID_OT = ? "+
				"   AND REPUESTO.COD_MATERIAL IS NOT NULL " +
				"   AND (SELECT SUM(NVL(CAN_PREVISTA,0))FROM CENMAN_EM_OT_PR_REPUESTOS " + 
				"   WHERE ID_RPTO = PR_REPUESTOS.ID_RPTO AND ID_OT = PR_REPUESTOS.ID_OT) > 0";


		
		String aOldPattern = "LAN_i18N";
		query = replaceLanguage(query,aOldPattern,strLanguageUser);


		
		// The browse mode from execute (forward-only by default) sets the cursor type. The
		// statement is read-only, and setMaxRows(0) means no row limit under JDBC.
		preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
		

	}
	
	
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at every index without advancing, so the input is returned
        // as is. Example: replacing "X" with "ES" in "aXbX" appends "a", "ES", "b", "ES" and the
        // empty tail, which gives "aESbES".
        if (aOldPattern.equals(""))
        { 
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        { 
        	result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


	private boolean openConnections()
	{

		boolean bOk=true;

		strError=new String();

		if (bSetConnection==false)
		{
			try
		    {
		    	// A connection already held is reused, so repeated prepare calls do not take extra
		    	// pool connections.
		    	if (conndbcenman==null)
		    	{
		    		conndbcenman=refPool.getConnection("dbcenman","CENMAN_GET_MATERIALS_FORECAST_FOR_ID_OT_METHOD");
		    	}
		    }
		    catch (Exception excp)
		    {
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

		if (bSetConnection==false)
	    {
		    try
		    {
		    	if (conndbcenman!=null)
			    {
					refPool.freeConnection("dbcenman","CENMAN_GET_MATERIALS_FORECAST_FOR_ID_OT_METHOD",conndbcenman);
			    }
		    }
		    catch (Exception excp)
		    {
			    strError=strError+"Msg="+excp.getMessage()+"\r\n";
			    bOk=false;
		    }

		    // Cleared even when freeing fails, so the next openConnections asks the pool for a new
		    // connection.
		    conndbcenman=null;
	    }



		return bOk;
	}



	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{
		
			Vector vResultSetAux=new Vector(1);

			
			Vector	vResultSetQuery=null;
			Vector	vQueryArgument=null;
			


			vQueryArgument=(Vector)vArguments.get(0);

			if (vQueryArgument.size()!=1)
			{
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
			}		

			
			
			// The single argument is a numeric string that is parsed as a double and truncated, so
			// "42.7" binds 42. A non-numeric string raises NumberFormatException, which is
			// reported as code -2.
			preparedStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

		

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_GET_MATERIALS_FORECAST_FOR_ID_OT_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			
			
			vResultSetAux.add(0,vResultSetQuery);
			

			// Results are stored only after the query has run, so a failure leaves the previous
			// vResultSet in place.
			vResultSet=vResultSetAux;



			return true;
		}
		catch (SQLException sqlex)
		{
			 throw new GcqsQuerySystemException((long)-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException((long)-2,ex.toString());
		}


	}

	
}
