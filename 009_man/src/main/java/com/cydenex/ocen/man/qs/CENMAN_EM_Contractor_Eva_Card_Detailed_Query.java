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

/**
 * Runs one fixed query. After execute, getResults holds a one-element Vector whose entry is a
 * two-element Vector: the query name at index 0 and its open ResultSet at index 1.
 */
public class CENMAN_EM_Contractor_Eva_Card_Detailed_Query implements  IExecutorMethod 
{
	private String              strError 	= null;
	private	String          	strMethodName   = null;
	private Vector          	vArguments 		= null;
	private Vector          	vResultSet 		= null;
	/**
	 * Becomes true once a caller supplies a connection and is never reset. From then on the pool
	 * is neither asked for a connection nor given one back; the caller owns the connection.
	 */
	private boolean				bSetConnection	= false;

		
	//Definicion de objetos DB
	private	PreparedStatement	ps0	= null;
  
		
	/**
	* Setup connection
	*/
	private Pool		refPool			= Pool.getInstance();
	private Connection	conndbcenman	= null;


	/**
	 * Initialization method.  
	 * @param strMethod  		String with the Executor Method name
	 * @param vArgumentValues 	Vector with argument values collections
	 */
	public void init( String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry ) 
	{    
		strMethodName	= strMethod;
		vArguments 		= vArgumentValues;
	}

	
	/**
	 * Set a connection for the queries
	 * @param conn  Connection to use
	 */
	public void setConnection(Connection conn) 
	{
		if( conn != null ) 
		{
			// Returns any connection this object took from the pool before the reference is
			// overwritten. After an earlier setConnection this does nothing.
			closeConnections();
			conndbcenman	= conn;
			bSetConnection	= true;
		}
	}

  
	/**
	 * Returns the max number of records for each query.
	 * @return 			Vector with the max number of records for each query
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector	vMaxNumberOfRecords = new Vector(1);
    
		// One entry, because there is exactly one query. The value 0 matches the setMaxRows(0)
		// used when the statement is prepared.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

  
	/**
	 * Returns a ResultSet object of the given query.
	 * @param strQueryName 		Name of the query
	 * @return 					ResultSet object
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException 
	{
		// The name must match exactly, including case. Before a successful execute, vResultSet is
		// still null and this call throws NullPointerException.
		if( strQueryName.equals("CENMAN_EM_CONTRACTOR_EVA_CARD_DETAILED_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

  
	/**
	 * Execute method. Execute all querys defined with a forward-only ResultSet.
	 */
	public boolean execute()
		throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
  
	/**
	 * Execute method. Execute all querys defined.
	 * @param nBrowseMode 		Int with the ResultSet option (e.g. ResultSet.TYPE_SCROLL_SENSITIVE)
	 */
	public boolean execute( int nBrowseMode )
		throws GcqsQuerySystemException 
	{
		try
		{
			// Unlike the overload that takes a method name, this one does not call closeStatements
			// first. It uses the arguments given to init.
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException excp1 )
		{
			throw excp1;
		}
    
    
		catch( SQLException excp )
		{
			throw new GcqsQuerySystemException(-1,excp.toString());
		}
	}

  
	/**
	 * Execute method. Execute all querys defined.
	 * @param strMethod 		String with the method name
	 * @param vArgumentsParam 	Vector with argument values collections
	 */
	public boolean execute( String strMethod,Vector vArgumentsParam )
		throws GcqsQuerySystemException 
	{
		return execute( strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY );
	}

  
	/**
	 * Execute method. Execute all querys defined.
	 * @param strMethod 		String with the method name
	 * @param vArgumentsParam 	Vector with argument values collections
	 * @param nBrowseMode 		Int with the ResultSet option (e.g. ResultSet.TYPE_SCROLL_SENSITIVE)
	 */
	public boolean execute( String strMethod,Vector vArgumentsParam,int nBrowseMode )
		throws GcqsQuerySystemException 
	{
		try
		{
			// closeStatements also gives back a pooled connection, so prepare then takes a fresh
			// one from the pool.
			closeStatements();
			strMethodName	= strMethod;
			vArguments 		= vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException excp1 )
		{
			throw excp1;
		}
		catch( SQLException excp )
		{
			throw new GcqsQuerySystemException(-1,excp.toString());
		}
	}

  
	/**
	 * Returns a Vector with the complete resultsets generated by the
	 * execute method.
	 */
	public Vector getResults() 
	{
		return vResultSet;
	}

  
	/**
	 * Close all Statements objects.
	 */
	public void closeStatements()
		throws SQLException 
	{
		// The error text is cleared on every call, so only the failures from this call are
		// reported.
		strError 			= new String();
		boolean bError	= false;
		try 
		{
			if( ps0	!= null ) 
			ps0.close();
		} catch( SQLException sqlex ) 
		{
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError	 = true;
		}

		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0	= null;
  
    
		// If all statements are closed, then close the connections
		if( !bError && closeConnections() )
			return;
		else
			throw new SQLException(strError);
	}


	/**
	 * Prepare queries and objects in the object.
	 * @throws SQLException
	 * @throws GcqsQuerySystemException 
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException 
	{
		// First check that Arguments blocks and number of queries match
		if( vArguments.size() != 1 ) 
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Reuses a connection that is already held. With a caller-supplied connection this always
		// succeeds.
		if( !openConnections() )
			throw new SQLException(strError);

		/**
		 * Prepare Query
		 */
		ps0 = conndbcenman.prepareStatement(    "SELECT   \t DISTINCT NVL ( ( DECODE ( CENMAN_EVAL_CUESTIONARIO.ID_PADRE , NULL ,   \t ( SELECT DES_CRITERIO || 'A'/* CRITERIO PADRE */   \t FROM CENMAN_EVAL_CRITERIOS   \t WHERE   \t CENMAN_EVAL_CUESTIONARIO.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_CRITERIO ( + ) ) ,   \t ( SELECT PADRE.DES_CRITERIO || 'A' || CENMAN_EVAL_CRITERIOS.DES_CRITERIO/* CRITERIO HIJO*/   \t FROM CENMAN_EVAL_CRITERIOS , CENMAN_EVAL_CRITERIOS PADRE   \t WHERE   \t CENMAN_EVAL_CUESTIONARIO.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_CRITERIO ( + ) AND   \t CENMAN_EVAL_CUESTIONARIO.ID_PADRE = PADRE.ID_CRITERIO )   \t )   \t ) , ( SELECT PADRE.DES_CRITERIO || 'A CRITERIO OBSOLETO' /*SINO MOSTRAR SOLO EL PADRE*/   \t FROM CENMAN_EVAL_CRITERIOS PADRE   \t WHERE   \t CENMAN_EVAL_CUESTIONARIO.ID_PADRE = PADRE.ID_CRITERIO ) \t   \t ) AS ORDENAR ,   \t NVL ( ( SELECT DES_CRITERIO   \t FROM CENMAN_EVAL_CRITERIOS   \t WHERE CENMAN_EVAL_CUESTIONARIO.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_CRITERIO ) ,   \t 'CRITERIO OBSOLETO' ) AS CRITERIO_SUBCRITERIO , \t   \tCENMAN_EVAL_CRITERIOS.UNIDAD ,   \tCENMAN_EVAL_CUESTIONARIO.VAL_CALIFICADO ,   \tCENMAN_EVAL_CUESTIONARIO.VAL_PESO ,   \tCENMAN_EVAL_CUESTIONARIO.ID_PADRE ,   \tCENMAN_EVAL_CUESTIONARIO.ID_CRITERIO ,   \tCENMAN_EVAL_CUESTIONARIO.ID_CUESTIONARIO ,   \t ( DECODE ( CENMAN_EVAL_CUESTIONARIO.ID_ENUMERADO , NULL ,   \t ( SELECT DECODE ( COUNT ( ID_ENUMERADO ) , 0 , NULL , 0 ) AS ID_ENUMERADO   \t \tFROM CENMAN_EVAL_VAL_ENUMERADOS   \t\tWHERE CENMAN_EVAL_CRITERIOS.ID_CRITERIO = CENMAN_EVAL_VAL_ENUMERADOS.ID_CRITERIO ) ,   \t\tCENMAN_EVAL_CUESTIONARIO.ID_ENUMERADO   \t )   \t ) AS ID_ENUMERADO , \t   \t/*CENMAN_EVAL_CUESTIONARIO.ID_ENUMERADO , */   \tCENMAN_EVAL_VAL_ENUMERADOS.VAL_ASOCIADO ,   \tCENMAN_EVAL_VAL_ENUMERADOS.DES_VALOR ,   \tCENMAN_EVAL_CRITERIOS.VAL_RNG_DESDE ,   \tCENMAN_EVAL_CRITERIOS.VAL_RNG_HASTA   FROM   \tCENMAN_EVAL_CUESTIONARIO ,   \tCENMAN_EVAL_CRITERIOS ,   \tCENMAN_EVAL_VAL_ENUMERADOS \t   WHERE   \t ( CENMAN_EVAL_CUESTIONARIO.ID_EVALUACION ( + ) = ? ) AND   \t ( CENMAN_EVAL_CUESTIONARIO.ID_CRITERIO = CENMAN_EVAL_CRITERIOS.ID_CRITERIO ( + ) ) AND   \t ( CENMAN_EVAL_CUESTIONARIO.ID_ENUMERADO = CENMAN_EVAL_VAL_ENUMERADOS.ID_ENUMERADO ( + ) )   ORDER BY ORDENAR",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
				);
     
			// In JDBC, 0 means no row limit.
			ps0.setMaxRows(0);
     
			}


	/**
	 * Open Connections needed by the queries.
	 * @return 		Boolean indicating the result of the method 
	 */
	private boolean openConnections() 
	{
		boolean bOk = true;
		strError	= new String();
  
		// A caller-supplied connection is used as it is.
		if( !bSetConnection ) 
		{
		/**
		* Open Connection
		*/
			try 
			{
				// Only fetched when none is held, so repeated prepare calls share one pooled
				// connection.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_Contractor_Eva_Card_Detailed_Query");
			}
			catch( Exception excp ) 
			{
				// prepare throws this text as an SQLException.
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
    
		return bOk;
	}

    
	/**
	 * Close Connections opened in the object.
	 * @return 		Boolean indicating the result of the method 
	 */
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError	= new String();
    
		// A caller-supplied connection is never freed here.
		if( !bSetConnection ) 
		{
		/**
		* Close Connection
		*/
			try 
			{
				if( conndbcenman != null )
					refPool.freeConnection("dbcenman","CENMAN_EM_Contractor_Eva_Card_Detailed_Query",conndbcenman);
			}
			catch( Exception excp ) 
			{
			strError = strError+"Msg="+excp.getMessage()+"\r\n";
			bOk = false;
		}
     
		// The reference is dropped even if freeConnection failed, so the object will not hand the
		// same connection back twice.
		conndbcenman = null;
		}

		return bOk;
	}

    
	/**
	 * Execute all the querys and check the arguments.
     * @throws GcqsQuerySystemException 
	 */
	private boolean executeQuerys() 
		throws GcqsQuerySystemException 
	{
		try 
		{
			Vector	vResultSetAux 	= new Vector(1);
			Vector	vResultSetQuery	= null;
			Vector	vQueryArgument	= (Vector)vArguments.get(0);
    
			// Exactly one argument: a numeric string parsed through Double. "42" binds 42 and
			// "42.9" binds 42. A non-numeric string ends up as code -2.
			if( vQueryArgument.size() != 1 ) 
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
    
//DbParameter==CENMAN_EM_Contractor_Eva_Card_Detailed_Query: Execute argument for the querys
/**
%ArgType	ArgName		Comment
long		lIdEvaluacion	Id of the Contractor Evaluation

*/
			ps0.setLong(1,        new Double((String)vQueryArgument.get(0)).longValue() );                      //lIdEvaluacion

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_CONTRACTOR_EVA_CARD_DETAILED_QUERY" );
			// The ResultSet stays open and belongs to ps0. closeStatements closes it together with
			// the statement.
			vResultSetQuery.add(1, ps0.executeQuery() );
    
			vResultSetAux.add(0,vResultSetQuery);
    
			// Replaced only after the query succeeds. A failure leaves the previous results in
			// place.
			vResultSet	= vResultSetAux;

			return true;
		}
		catch( SQLException sqlex ) 
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch( GcqsQuerySystemException ex ) 
		{
			// Caught before the generic handler so that its own error code is kept.
			throw ex;
		}
		catch( Exception ex ) 
		{
			// Any other failure, such as a wrong argument type or an unparsable number, is
			// reported with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

    
}
