/*
 * Runs one fixed, parameterized SQL query on a "dbcenbdi" connection and exposes its ResultSet
 * through the IExecutorMethod contract. The caller supplies the method name and an argument vector
 * through init or through the overload of execute that takes arguments. execute then calls
 * prepare, which checks the block count, opens a pooled connection unless one was injected by
 * setConnection, and compiles the statement. executeQuerys then binds the two arguments, runs the
 * query and stores the result. The statement, the connection, the results and the error text are
 * shared fields, so prepare must run before executeQuerys, and closeStatements releases both the
 * statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_IS_NODE_IN_TREE_OR_ANCESTOR implements IExecutorMethod{
	
    /* Declaracion de atributos de la clase
    -----------------------------------------------------------------------------*/
	private String strError;
	private String strMethodName;
	private Vector vArguments;		
	private Vector vResultSet;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave the pool alone, and the caller owns that connection.
	 */
	private boolean bSetConnection;
	private String  strLanguageUser;
	private PreparedStatement ps;	
	private Pool refPool;
	private Connection conndbcenbdi;
		
	/* Metodo Constructor sin parametros
	------------------------------------------------------*/ 
	public CENBDI_IS_NODE_IN_TREE_OR_ANCESTOR()
	{		
		strError       = null;
		strMethodName  = null;
		vArguments     = null;
		vResultSet     = null;
		bSetConnection = false;
		strLanguageUser = null;
		
		ps             = null;
		refPool        = Pool.getInstance();
		conndbcenbdi	= null;	
	 }

	public void init( String strMethod,
					  Vector vArgumentValues,
					  long lUserId,
					  String strUserName,
					  long lProfileId,
					  String strLanguage,
					  String strCountry )
	{
		strMethodName     = strMethod;		
		// strLanguage must be non-null because it is upper-cased here; the user, profile and
		// country arguments are ignored.
		strLanguageUser   = strLanguage.toUpperCase();
		vArguments        = vArgumentValues;
	 }	
	
	public void setConnection( Connection conn )
	{		
		if ( conn != null )
		{
			// Releases any connection taken from the pool before adopting the caller's one; this
			// works because bSetConnection is still false on the first injection.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// Returns a single entry, 0, the same value prepare passes to setMaxRows.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); 
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{	
		// vResultSet has the layout [[queryName, ResultSet]], so this only works after a
		// successful execute and accepts only this one query name.
		if ( strQueryName.equals("CENBDI_IS_NODE_IN_TREE_OR_ANCESTOR") )
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else			
			throw new NameNotFoundException(13, strQueryName);
  	}   


 	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);			
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Uses the arguments and connection state left by init or by an earlier call; nothing
			// is closed first.
			prepare(nBrowseMode); 
			return executeQuerys();      
		}
		
		catch (GcqsQuerySystemException ex)
		{		
			// Rethrown unchanged so its own error code survives; only raw SQLExceptions are
			// wrapped with code -1.
			throw ex;			
		}
		catch (SQLException ex)
		{						
			throw new GcqsQuerySystemException(-1,ex.toString());
		}		
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}		
	
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			
			// Closes the previous statement and returns any pooled connection before the new
			// arguments are stored, so repeated calls do not hold old resources; a failure here
			// surfaces as a GcqsQuerySystemException with code -1.
			closeStatements();
			/* Asignacion de argumentos a campos de clase
			--------------------------------------------------*/
			strMethodName        = strMethod;		
			vArguments           = vArgumentsParam;    				

			prepare(nBrowseMode); 

			return executeQuerys();        
		}
		
		catch (GcqsQuerySystemException ex)
		{		
			throw ex;			
		}
		catch (SQLException ex)
		{						
			throw new GcqsQuerySystemException(-1,ex.toString());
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
   			if ( ps != null ) ps.close();
		}
	 	catch (SQLException sqlex) 
	 	{
			strError = strError + "Msg=" + sqlex.getMessage() 
								+ ", Error code=" + sqlex.getErrorCode() 
								+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
   		// Cleared even when close failed, so the same statement is never closed twice.
   		ps = null;

		// Because || short-circuits, a failed statement close skips the connection release, and
		// the statement's message is the one thrown.
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
  	}   	
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	
		// The outer vector must hold exactly one argument block, since this class runs exactly one
		// query.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 
	 
		if ( !openConnections() ) 
			throw new SQLException(strError);

           // Argument 0 is bound to ID_ELEMENTO and to ID_SECUENCIAL_ELEMENTOS, and argument 1 to
           // every other marker. The first branch returns the tree element id when argument 0 is
           // stored in the tree. The second starts from the element mapped to tree element
           // argument 1 and walks up the COD_FUNCIONAL_PADRE chain; it returns argument 1 as text
           // when that chain reaches element argument 0.
           String sQuery = 
            "SELECT TO_CHAR(ID_ELEM_ARBOL) AS ID_ELEM " + 
            "FROM CENBDT_ARBOL_VIRTUAL_ELEM " + 
            "WHERE ID_ARBOL = ? AND ID_ELEMENTO = ? " + 
            "  UNION ALL " + 
            "  SELECT TO_CHAR(? ) AS ID_ELEM " + 
            "  FROM CENBDE_ELEMENTOS " + 
            "  	WHERE ID_SECUENCIAL_ELEMENTOS = ? " + 
            "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
            "  	START WITH ID_SECUENCIAL_ELEMENTOS = " + 
            "  	(SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM " + 
            "WHERE ID_ARBOL = ? AND ID_ELEM_ARBOL = TO_CHAR(? ))";
           
           /* Sustitucion de los literales correspondientes al idioma
          ---------------------------------------------------------------*/
        sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser);
		
		// Scroll type comes from the caller, and the statement is always read-only.
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// A maximum of 0 means no row limit under JDBC.
		ps.setMaxRows(0);		                         
	}
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would make indexOf match at startIdx forever without advancing, so the
    // input is returned unchanged.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    // Matches are replaced left to right without overlap; for example, "A_LAN_i18N_B" with "ES"
    // matches at index 2, appends "A_" and "ES", moves startIdx to 10 and finishes with "_B",
    // giving "A_ES_B".
    final StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these 
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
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

		/* dbcenbdi
		------------------*/ 
		if ( !bSetConnection )
		{
			try
			{
			  // A connection already held is reused; the pool is asked only when none is open.
			  if ( conndbcenbdi == null )
			  {	 
		  		 conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_IS_NODE_IN_TREE_OR_ANCESTOR");
			  }
		  	}  
	        catch (Exception excp)
    	    {
        	    // The failure is reported through the false return and strError, which prepare
        	    // turns into an SQLException.
        	    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        	    bOk = false;				
        	}
		}
		
		return bOk; 
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();

		/* dbcenbdi
		------------------*/ 
		if ( !bSetConnection )
		{
			try
			{
			  	if ( conndbcenbdi != null )
			   	 	refPool.freeConnection("dbcenbdi", "CENBDI_IS_NODE_IN_TREE_OR_ANCESTOR",conndbcenbdi);
		  	}  
	        catch (Exception excp)
    	    {
        		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;				
        	}       
			// Set to null even when freeing failed, so the next openConnections asks the pool for
			// a fresh connection.
			conndbcenbdi = null;
		}
		
		return bOk; 
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try 
		{
			/* Declaracion de variable resultados de las querys
			-----------------------------------------------------*/
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			
			/* Declaracion de variable que deben traer los argumentos
			------------------------------------------------------------*/			
			Vector vQueryArgument;			

			/* Argumentos de la query: 
			-------------------------*/			
			vQueryArgument = (Vector)vArguments.get(0);//obtenemos los argumentos de la query

			// Exactly two string arguments are expected: an element id at index 0 and a tree or
			// tree-element id at index 1.
			if ( vQueryArgument.size() != 2 ) 
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}	
					
			// Each argument is parsed as a Double and truncated, so "12", "12.0" and "12.9" all
			// bind 12; non-numeric text raises NumberFormatException, which the generic catch
			// reports with code -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(1))).longValue()); 
			ps.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue()); 
			ps.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue()); 
			ps.setLong(4,(new Double((String)vQueryArgument.get(0))).longValue()); 
			ps.setLong(5,(new Double((String)vQueryArgument.get(1))).longValue()); 
			ps.setLong(6,(new Double((String)vQueryArgument.get(1))).longValue());                          
			
						
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_IS_NODE_IN_TREE_OR_ANCESTOR");//agregamos el nombre de la query
			// The ResultSet stays open and tied to ps; closing the statement through
			// closeStatements also closes it.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);					
		
						
			// Results are replaced only after the query succeeds, so a failed call keeps the
			// previous vResultSet.
			vResultSet = vResultSetAux;			
			return true;
						
		}
		
		catch (SQLException sqlex)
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
