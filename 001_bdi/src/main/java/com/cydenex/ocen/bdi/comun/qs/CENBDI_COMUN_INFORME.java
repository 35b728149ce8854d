/*
 * Runs two parameterised queries for a report and returns both open cursors through the
 * IExecutorMethod contract. The first reads the report header from CENBDT_INFORME, and the second
 * reads its elements from CENBDT_INFORME_ELEMENTO ordered by element type and ID. Callers use
 * init, optionally setConnection, then an execute overload, and fetch each cursor by name through
 * getResultSet. prepare checks that two argument blocks were supplied, gets a connection and
 * prepares both statements. executeQuerys then binds one numeric code per block and runs the
 * queries in order, and closeStatements closes both statements and returns a pooled connection
 * unless the caller supplied its own.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENBDI_COMUN_INFORME implements IExecutorMethod
{
	//Local variables
	private String                            strError = null;
	private String                            strMethodName = null;
	private java.util.Vector                  vArguments = null;
	/**
	 * After a successful run this holds two [query name, ResultSet] pairs: index 0 for the header
	 * query and index 1 for the element query.
	 */
	private java.util.Vector                  vResultSet = null;
	/**
	 * True after setConnection. The caller then owns the connection, and the pool methods leave it
	 * alone.
	 */
	private boolean                           bSetConnection = false;
	private java.sql.PreparedStatement        ps0                   = null;
	private java.sql.PreparedStatement        ps1                   = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name and argument blocks are kept; the user, profile and locale
		// parameters are not used here.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
		
	public void setConnection(java.sql.Connection conn)
	{
		if(conn != null)
		{
			// Frees any pooled connection first, while the flag is still false, before switching
			// to the caller's connection.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		// There is one zero per query, matching setMaxRows(0), which means no row limit in JDBC.
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);		
      vMaxNumberOfRecords.add(0,new Integer(0));
      vMaxNumberOfRecords.add(1,new Integer(0));

		return(vMaxNumberOfRecords);
	}

    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
    {
	// Each name maps to a fixed position in vResultSet, so this lookup needs a prior successful
	// execute. An unknown name raises code 13.
	if(strQueryName.equals("CENBDI_COMUN_INFORME"))
	    return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0 )).get(1);
	if(strQueryName.equals("CENBDI_COMUN_INFORME_ELEMENTO"))
	    return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1 )).get(1);
	throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
    }
	
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		// The default cursor is forward-only and read-only.
		return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try 
		{
			prepare(nBrowseMode); 
		        return(executeQuerys());		
		       }
		 catch (isf.util.GcqsQuerySystemException ex) 
		 {
			throw ex;
		 }
		catch(java.sql.SQLException ex)
		{
			// SQLExceptions from prepare, including a failed pool connection, are wrapped as code
			// -1.
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try 
		{
		   //The previous statements are closed 
	   	   closeStatements();		   
	   	   	   		   	   		   
		   // The name of the method and argument vector are reasigned 
		   strMethodName = strMethod;
		   // The new method name and arguments replace the old ones only after the previous
		   // statements were closed. prepare then borrows a fresh pooled connection.
		   vArguments = vArgumentsParam;

		   //The statements are prepared
		   prepare(nBrowseMode);
		   return(executeQuerys());	
		   }
		 catch (isf.util.GcqsQuerySystemException ex) 
		 {
			throw ex;
		 }
		 catch(java.sql.SQLException ex)
		 {
		 	throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		 }
	}
			
	public java.util.Vector getResults()
	{
		return(vResultSet);
	}


public void closeStatements() throws java.sql.SQLException
	{
		// Errors from closing each statement are appended into one message, and both statements
		// are attempted and set to null.
		strError = new String();
		boolean bError = false;
		
		try
		{
			//Close statements
			if(ps0 != null)
				ps0.close();
			
		}catch(java.sql.SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		//Assign statements to null
		ps0                   = null;
		// A separate try means a failure closing ps0 does not stop ps1 from being closed.
		try
		{
			if(ps1 != null)
				ps1.close();
			
		}catch(java.sql.SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is dropped even after a failed close, so the next execute always prepares
		// a new statement.
		ps1                   = null;
		// Close connections
		if(bError || (!closeConnections()))
			throw new java.sql.SQLException(strError);
	}

	/**
	 * Throws code 6 unless exactly two argument blocks were given, one per query. Otherwise ps0
	 * and ps1 are prepared on the same connection with the caller's cursor type.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
	//Check the arguments blocks and queries match
		if(vArguments.size() != 2)
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");	
		else if(!openConnections())
			throw new java.sql.SQLException(strError);
		else 
	               //prepare query token 0
	               ps0 = conndbcenbdi.prepareStatement(
					"SELECT    COD_USUARIO,    NOMBRE_PANEL,    TITULO_PANEL,    NOMBRE_DW_CTRL,    DES_INFORME,    PRIVADO,    ORIENTACION_INFORME,    DETAIL_HEIGHT,    DEFECTO,    DEFECTO_PUBLIC,    PROCESSING  " +
					" FROM CENBDT_INFORME   " +
					"WHERE COD_INFORME = ?"
					,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
				// Zero max rows lets the query return every matching row.
				ps0.setMaxRows(0);
				
			//ps1
			//prepare query token 1
	               ps1 = conndbcenbdi.prepareStatement(
					"SELECT CENBDT_INFORME_ELEMENTO.COD_INFORME,    CENBDT_INFORME_ELEMENTO.TIPO_ELEMENTO,    CENBDT_INFORME_ELEMENTO.NOMBRE_ELEMENTO,    CENBDT_INFORME_ELEMENTO.FEC_HOR_ACT,    CENBDT_INFORME_ELEMENTO.COD_USUARIO_ACT,    CENBDT_INFORME_ELEMENTO.OPTIMIST_LOCK,    CENBDT_INFORME_ELEMENTO.ID,    CENBDT_INFORME_ELEMENTO.TEXTO,    CENBDT_INFORME_ELEMENTO.FORMATO,    CENBDT_INFORME_ELEMENTO.TAG,    CENBDT_INFORME_ELEMENTO.ANCHO,    CENBDT_INFORME_ELEMENTO.ALINEACION,    CENBDT_INFORME_ELEMENTO.BORDE,    CENBDT_INFORME_ELEMENTO.COLOR,    CENBDT_INFORME_ELEMENTO.BKCOLOR,    CENBDT_INFORME_ELEMENTO.FONT_FACE,    CENBDT_INFORME_ELEMENTO.FONT_HEIGHT,    CENBDT_INFORME_ELEMENTO.FONT_WEIGHT,    CENBDT_INFORME_ELEMENTO.FONT_ITALIC,   \t\t CENBDT_INFORME_ELEMENTO.ALTO   " +
					" FROM CENBDT_INFORME_ELEMENTO    " +
					"WHERE ( CENBDT_INFORME_ELEMENTO.COD_INFORME = ? ) AND    " +
					"( CENBDT_INFORME_ELEMENTO.TIPO_ELEMENTO = CENBDT_INFORME_ELEMENTO.TIPO_ELEMENTO ) AND    " +
					"( CENBDT_INFORME_ELEMENTO.NOMBRE_ELEMENTO = CENBDT_INFORME_ELEMENTO.NOMBRE_ELEMENTO )    " +
					"ORDER BY TIPO_ELEMENTO, ID"
					,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
	               	ps1.setMaxRows(0);
	}	
	
	private boolean openConnections()
	{
		boolean            bOk=true;
		
		// Initialize the error variable
		strError = new String();
	
		// Check if any connection has been set
		if(!bSetConnection)
		{						
			  // A pooled connection is requested only when the caller has not set one and none is
			  // held, so repeated prepares reuse it.
			  try //dbcenbdi
		         {
		         	// If connection is null then get connection
		         	if(conndbcenbdi == null)
				   conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_INFORME");
		         }
		         catch(Exception excp)
		         {
		            // A pool failure becomes a false return, and its message feeds the
		            // SQLException thrown by prepare or closeStatements.
		            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		            bOk=false;
		         }			
		}
				
		return(bOk);
	}
	
	private boolean closeConnections()
	{
		boolean            bOk=true;
		strError = new String();
		
		// Check if any connection has been set
		if(!bSetConnection)
		{
		            try //dbcenbdi
		            {
		            	if(conndbcenbdi != null)
		               			refPool.freeConnection("dbcenbdi","CENBDI_COMUN_INFORME",conndbcenbdi);               			
		            }
		            catch(Exception excp)
		            {
		               strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		               bOk=false;
		            }
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			conndbcenbdi = null;
		}
		return(bOk);
	}
	
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
	try
		{
			// Blocks are used in order: block 0 feeds the header query and block 1 the element
			// query. Each block must carry exactly one value, or code 1 is thrown.
			java.util.Vector vResultSetAux         = new java.util.Vector(2);

			//Get queries argument block
			java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
			//Check if the number of arguments match
			if(vQueryArgument.size() !=1)
			{
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			//Set argument value of query in prepared statement
			
					ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

					//Get result set of query
					java.util.Vector vResultSetQuery = new java.util.Vector(2);
					// getResultSet matches on this name. The value bound just above was parsed as
					// a Double and truncated, so "7" and "7.5" both bind report code 7.
					vResultSetQuery.add(0,"CENBDI_COMUN_INFORME");					
					vResultSetQuery.add(1,ps0.executeQuery());
					vResultSetAux.add(0,vResultSetQuery);
					// End of query
				
			// End of arguments block
						
			//Get queries argument block
			java.util.Vector vQueryArgument1 = (java.util.Vector)vArguments.get(1);
			//Check if the number of arguments match
			if(vQueryArgument1.size() !=1)
			{
				// A failure here comes after the header query has already run. vResultSet is still
				// unchanged, because it is assigned only at the end.
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			//Set argument value of query in prepared statement
			
					ps1.setLong(1,new Double((String)vQueryArgument1.get(0)).longValue());

					//Get result set of query
					java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
					vResultSetQuery1.add(0,"CENBDI_COMUN_INFORME_ELEMENTO");					
					vResultSetQuery1.add(1,ps1.executeQuery());
					vResultSetAux.add(1,vResultSetQuery1);
					// End of query
				
			// End of arguments block
						
		vResultSet = vResultSetAux;
		// vResultSet is replaced only after both queries succeed.
		return(true);				
		}
		catch (java.sql.SQLException sqlex)
	        {
	        	throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
	        }
		 catch (isf.util.GcqsQuerySystemException ex) 
		 {
			throw ex;
		 }
		 catch (Exception ex) 
		 {
			// Non-SQL failures map to code -2, such as a non-numeric or null value, or a block
			// that is not a Vector.
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		 }
		}
}
