/*
 * Runs one parameterized SQL query and returns its ResultSet under this class's name. The query
 * starts at a given ID_SECUENCIAL_ELEMENTOS in CENBDE_ELEMENTOS and collects that node and
 * everything below it. For each node it returns CENMAN_REPUESTO rows stocked in the node's
 * warehouses, with location, stock, unit description and a per-location count, filtered to states
 * LIB and OBS and ordered by COD_RPTO, then COD_ALMACEN. init or the four-argument execute stores
 * the argument blocks, prepare checks their count, gets a connection and builds the statement, and
 * executeQuerys binds three parameters. Pool connections are taken and freed here unless
 * setConnection hands in one that the caller keeps.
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

public class CENMAN_GET_REPUESTOS_TABLET_QUERY implements IExecutorMethod
{
	private String				strError=null;
	private String				strMethodName=null;
	private Vector				vArguments=null;
	
	
	private Vector				vResultSet=null;
    /**
     * Set by setConnection; while true, both openConnections and closeConnections bypass the pool.
     */
    private boolean					bSetConnection = false;
    private String strLanguageUser = null;
 
	
	private PreparedStatement		preparedStatement;
	private Pool						refPool=null;
	
	private Connection conndbcenman=null;

	public CENMAN_GET_REPUESTOS_TABLET_QUERY()
	{
		preparedStatement=null;
		refPool=Pool.getInstance();		
	}

	
	public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		
		strMethodName=strMethod;
		// strLanguage must not be null; user, profile and country arguments are discarded.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	
	
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// The pooled connection is released before the flag is set, because after that it
			// would never be freed.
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

		

		if(strQueryName.equals("CENMAN_GET_REPUESTOS_TABLET_QUERY"))
		{
			// Fails if no execute has succeeded yet, since vResultSet is still null.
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
			// Releases the old statement and pooled connection before the arguments are replaced
			// and the statement is rebuilt.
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

		
		
		// Success leaves this branch empty. On failure strError holds the statement-close message,
		// or the pool-release message if the statement closed cleanly.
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
		// One argument block per query, and this class runs a single query.
		if (vArguments.size()!=1)
		{
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
		}

		

		
		if (openConnections()==false)
		{
			throw new SQLException(strError);
		}

		// The inline view walks CENBDE_ELEMENTOS from the start node through COD_FUNCIONAL_PADRE
		// links, so warehouses of descendant nodes are included too. Parameter 2 is date text in
		// DD/MM/YYYY HH24:MI:SS form, and when parameter 3 is 0 the OR lets every row pass the
		// update-date test.
		String query = "SELECT DISTINCT CENMAN_REPUESTO.ID_RPTO, CENMAN_REPUESTO.COD_RPTO, DES_RPTO, U_MEDIDA, "+
				"   (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA, "+
				"   CENMAN_UBICACION_RPTO_ALMACEN.COD_ALMACEN, CENMAN_UBICACION_RPTO_ALMACEN.COD_UBICACION, COD_BARRAS, CENMAN_UBICACION_RPTO_ALMACEN.STOCK, "+   
				"   STOCK_EN_VALE, CENMAN_UBICACION_RPTO_ALMACEN.COD_ESTADO, "+
				"  (Select Count(*) From Cenman_Ubicacion_Rpto_Almacen Where Cod_Rpto = Cenman_Repuesto.Cod_Rpto "+ 
				"   AND COD_ALMACEN = CENMAN_RPTO_ALMACEN.COD_ALMACEN AND COD_UBICACION = CENMAN_UBICACION_RPTO_ALMACEN.COD_UBICACION) AS NUM_ALMACENES "+
				"  FROM CENMAN_REPUESTO, CENMAN_RPTO_ALMACEN, CENMAN_UBICACION_RPTO_ALMACEN, CENMAN_ALMACEN_NODO, "+
				"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+
				"   START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS "+
				"  WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO "+
				"  AND CENMAN_REPUESTO.COD_RPTO = CENMAN_UBICACION_RPTO_ALMACEN.COD_RPTO "+
				"  AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_UBICACION_RPTO_ALMACEN.COD_ALMACEN "+ 
				"  AND CENMAN_ALMACEN_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
				"  AND CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_RPTO_ALMACEN.COD_ALMACEN "+
				"  AND (CENMAN_REPUESTO.UPDATE_DATE > TO_DATE(? ,'DD/MM/YYYY HH24:MI:SS' ) OR ? = 0) " +
				"  AND CENMAN_UBICACION_RPTO_ALMACEN.COD_ESTADO IN ('LIB','OBS') "+ 
				"  ORDER BY CENMAN_REPUESTO.COD_RPTO, CENMAN_UBICACION_RPTO_ALMACEN.COD_ALMACEN";


		
		String aOldPattern = "LAN_i18N";
		query = replaceLanguage(query,aOldPattern,strLanguageUser);


		
		// Cursor type comes from the browse mode, and the statement is read-only; setMaxRows(0)
		// sets no row cap.
		preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
		

	}
	
	
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // Guards against an endless loop, since an empty pattern matches at the same index
        // forever.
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
		    	if (conndbcenman==null)
		    	{
		    		// Only fetched when none is held, so repeated prepare calls reuse one
		    		// connection.
		    		conndbcenman=refPool.getConnection("dbcenman","CENMAN_GET_REPUESTOS_TABLET_QUERY");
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
					refPool.freeConnection("dbcenman","CENMAN_GET_REPUESTOS_TABLET_QUERY",conndbcenman);
			    }
		    }
		    catch (Exception excp)
		    {
			    strError=strError+"Msg="+excp.getMessage()+"\r\n";
			    bOk=false;
		    }

		    // Nulled even after a failed release, so the next open always asks the pool again.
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

			// The block must hold exactly three strings: start node id, date text and the
			// date-filter switch.
			if (vQueryArgument.size()!=3)
			{
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
			}		

			
			
			// Numeric arguments are parsed as doubles and truncated, so "7.9" binds 7; the date
			// text is bound unchanged, and TO_DATE converts it in the database.
			preparedStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			preparedStatement.setString(2,(String)vQueryArgument.get(1));
			// Passing "0" turns off the update-date comparison; any other value keeps it.
			preparedStatement.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_GET_REPUESTOS_TABLET_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			
			
			vResultSetAux.add(0,vResultSetQuery);
			

			// Replaced only after executeQuery returns, so a failed run keeps the earlier results.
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
			// Any other error, such as a ClassCastException from a non-String argument or a
			// NumberFormatException from parsing, is wrapped with code -2.
			throw new GcqsQuerySystemException((long)-2,ex.toString());
		}


	}

	
}
