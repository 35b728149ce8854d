package com.cydenex.ocen.man.qs.postgres;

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
 * Looks up CENMAN_PARAMETRIZACION_INSTALC rows by parameter code and company id, exposed under
 * CENMAN_INSTALATION_PARAMETRIZATION_QUERY. When bSetConnection is false the connection is pooled
 * and released here; when true, the caller owns it.
 */
public class CENMAN_InstalationParametrization_Query implements IExecutorMethod
{
	/** Holds the generated Chain in case of exception/error, otherwise empty. It is reset in each operation. */
	private String strError								= null;
	/** Stores the name of the method that calls this QuerySystem Method. */
	private String strMethodName						= null;
	/** Stores the arguments Vector that is received in the current QuerySystem call. */
	private Vector vArguments							= null;
	/** This Vector contains all the ResultSets included in this QuerySystem. */
	private Vector vResultSet							= null;
	
	// True if the Connection was set from outside, false if it is handled here
	private boolean bSetConnection						=false;
	// User's language
	private String strLanguageUser						= null;

	// SQL sentences that are executed, in the order in which they are executed.
	private PreparedStatement ps0						= null;
	
	private Pool refPool;

	private Connection conndbcenman						= null;

	public CENMAN_InstalationParametrization_Query() {			
		refPool =  Pool.getInstance();
	}
	// Interface methods
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
		long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		
		vArguments=vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Runs while the flag is still false, so a pooled connection held from before is
			// returned first.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_INSTALATION_PARAMETRIZATION_QUERY"))
		{
			// vResultSet is null until a successful execute. Index 1 of the only entry is the
			// ResultSet.
			return (ResultSet) (((Vector) (vResultSet.get(0))).get(1));
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
		
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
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
		strError = new String();
    
		boolean bError = false;
		
		try
		{
			if(ps0 != null)	ps0.close();
		}	
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;
		
		// closeConnections is skipped when the statement close failed, which keeps that message in
		// strError.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	// Private Methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// It is necessary to open the Connections with the Database because it is not being executed in 
	    // a transaction and the ResultSets generated still need to be consumed.
	    if(!openConnections())
	        throw new SQLException(strError);
		    
		// The SQL sentences are generated. 
		String sQueryToken0="SELECT   DESCRIPCION , VALOR   FROM CENMAN_PARAMETRIZACION_INSTALC   WHERE   COD_PARAMETRO =? AND "+
		                   "  cast(ID_SECUENCIAL_EMPRESA as text) = "+"?";
		// The company id column is cast to text and compared with a string, so argument 2 must
		// match its text form exactly: "7" matches 7, "07" does not. The text holds no LAN_i18N,
		// so it passes unchanged.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);	
	}
	/**
	 * Substitute a chain for another in a chain,
	 * it is used to put the user's language into the SQL sentence.
	 * @param	aInput
	 * @param	aOldPattern
	 * @param	aNewPattern
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	  {
	        // An empty pattern would match at every index, and the loop would never end.
	        if (aOldPattern.equals("")) {
	            return aInput;
	        }
	     
	        StringBuffer result = new StringBuffer();
	        
	        int startIdx = 0;
	        int idxOld = 0;
	        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
	            
	        	result.append(aInput.substring(startIdx,idxOld));
	            result.append(aNewPattern);
	            
	            startIdx = (idxOld + aOldPattern.length());
	        }
	      
	        result.append( aInput.substring(startIdx) );
	        
	        return result.toString();
	    }
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
			
		if(!bSetConnection)
		{	
			try
			{
				if(conndbcenman==null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_InstalationParametrization_Query");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
			
		if(!bSetConnection)
		{
			try 
			{
				if(conndbcenman!=null)
				{
					refPool.freeConnection("dbcenman", "CENMAN_InstalationParametrization_Query", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even after a failed release, so the next open asks the pool again.
			conndbcenman=null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try 
		{
			// Query System Number 0
			Vector vResultSetAux = new Vector(1);
			
			Vector vQueryArgument=(Vector) vArguments.get(0);
			
			if(vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			
			// Both arguments are bound as strings, parameter code first and company id second. A
			// non-String element raises ClassCastException, reported as code -2.
			ps0.setString(1,(String) vQueryArgument.get(0));	 
			ps0.setString(2,(String) vQueryArgument.get(1));

			Vector vResultSetQuery=new Vector(2);
			
			vResultSetQuery.add(0,"CENMAN_INSTALATION_PARAMETRIZATION_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			
			vResultSetAux.add(0,vResultSetQuery);
			
			// Replaced only on success, so a failed run keeps the previous results.
			vResultSet=vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
