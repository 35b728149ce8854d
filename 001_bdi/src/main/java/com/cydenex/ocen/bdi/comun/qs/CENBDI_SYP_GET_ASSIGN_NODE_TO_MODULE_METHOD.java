package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs one query listing every module with the start element, lock value and functional name
 * configured for one user. The outer joins keep modules with no configuration, with those columns
 * NULL. The statement and any pooled connection stay open until closeStatements is called.
 */
public class CENBDI_SYP_GET_ASSIGN_NODE_TO_MODULE_METHOD implements IExecutorMethod{
// Class global variables
	private	String	strError=null;									// Accumulated error messages
	private	String	strMethodName=null;								// Method name
	private	Vector	vArguments=null; 								// Variable where the arguments of the query are introduced
	private	Vector	vResultSet=null;  								// Variable that contains the results of the queries

	private	boolean				bSetConnection	=false;  													// Indicates whether the connection was set from outside
	private	String				strLanguageUser		=null;
/**
 * NOM_FUNCIONAL is NULL when FLAG_EMPRESA is NULL. It is the element's functional name when the
 * flag is 'N', and the description of the company bound to the second parameter otherwise.
 */
private	PreparedStatement	psNodeToModule		=null;
	private Pool				refPool			=Pool.getInstance();										// Conector with the pool system
	private	Connection			conndbcenbdi	=null; 
// End of class global variables


	/**
	 * Method Init: Stores the name of the method to be executed, the argument values of its queries and the user's language; the other parameters are not used.
	 * @param	strMethod					Name of the method that will be executed
	 * @param	vArgumentValues				Vector with the arguments value of the querys that compounds the method
	 * @param 	lUserId						Id of user
	 * @param 	strUserName					Name Of User
	 * @param 	lProfileId					Id of Profile
	 * @param 	strLanguage					Id of Language in ISO notation by two letters
	 * @param 	strCountry					Id of Country in ISO notation by two letters								
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
		{
		this.strMethodName=strMethod;
		// Uppercased here, e.g. "es" becomes "ES". A null language throws NullPointerException at
		// this point, so after init strLanguageUser is never null.
		this.strLanguageUser=strLanguage.toUpperCase();
		this.vArguments=vArgumentValues;
		};

	/**
	 * Method setConnection: Frees any pooled connection, sets the connection to be used by the (G)CQS and sets the bSetConnection flag at on. 
	 * @param	conn						Connection vinculated to the (G)CQS
	 */
	public void setConnection(Connection conn)
		{
		if (conn!=null)
			{
			// Returns a pooled connection before switching. Afterwards the pool is never used and
			// the caller owns the connection.
			closeConnections();
			this.conndbcenbdi=conn; 
			this.bSetConnection=true;	
			}
		}
	
	/**
	 * Method getMaxNumberOfRecords: Obtains the maximum number of records for every query.
	 * @return	Vector		Vector containing a limit for every query (0 for each one).
	 */
	public Vector getMaxNumberOfRecords()
		{
		// One limit, because there is one query.
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
		};

	/**
	 * Method getResultSet: Obtains a specific ResultSet obtained by executing a specific query. 
	 * @param	strQueryName	<b>(ResSetID)</b> Name of the query 
	 * @return	ResultSet		ResultSet of the result obtained by executing the query.
	 * @exception NameNotFoundException if the query name is unknown.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
			if (strQueryName.equals("CENBDI_SYP_GET_ASSIGN_NODE_TO_MODULE_QUERY"))
				{
					// Slot 1 holds the ResultSet. Before a successful execute vResultSet is null
					// and this throws NullPointerException.
					return (ResultSet)((Vector)vResultSet.get(0)).get(1);
				}	
			
			else	throw new NameNotFoundException(13,strQueryName);
		};  

	/**
	 * Method execute: Executes the method with the argument values established in init. The resultsets are obtain by means of the getResultSet() method.
	 * @return boolean	
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	public boolean execute() throws GcqsQuerySystemException
		{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		};

	/**
	 * Method execute: Executes the method with the argument values established in init. The resultsets are obtain by means of the getResultSet() method.
	 * @param nBrowseMode	ResultSet type used to prepare the statements
	 * @return boolean	
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
		{
		try{	
			prepare(nBrowseMode);
			return executeQuerys();
			}
		catch(GcqsQuerySystemException ex)
				{
				// Rethrown unchanged so its own error code survives; only SQL errors are wrapped,
				// with code -1.
				throw ex;
				}
		catch(SQLException ex){
				throw new GcqsQuerySystemException(-1,ex.toString()); 
				}
		};

	/**
	 * Method execute: Executes the method. The resultsets are obtain by means of the getResultSet() method.
	 * @param 	strMethod			Name method
	 * @param 	vArgumentsParam		Values of the parameters of the queries
	 * @return 	boolean
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
	return execute(strMethod,  vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	};
	
	/**
	 * Method execute: Executes the method. The resultsets are obtain by means of the getResultSet() method.
	 * @param 	strMethod			Name method
	 * @param 	vArgumentsParam		Values of the parameters of the queries
	 * @param 	nBrowseMode			ResultSet type used to prepare the statements
	 * @return 	boolean
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
		{
		
		try{
			// Releases the previous statement and any pooled connection before prepare opens them
			// again.
			closeStatements();
			strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);								
			return executeQuerys();
			}
			catch(GcqsQuerySystemException ex)
				{
				throw ex;
				}
			catch(SQLException ex){
					throw new GcqsQuerySystemException(-1,ex.toString()); 
					}
		};	
	
	/**
	 * Method getResults: Returns a vector with the result sets obtained in the execution of the (G)CQS.
	 * @return	Vector			One entry per query, each a Vector holding the query name and its ResultSet.
	 */
	public Vector getResults()
	{
		return vResultSet;
	};

	/**
	 * Method closeStatements: Closes the statemens and frees the pooled connection to release the resources used by the (G)CQS.
	 * @exception SQLException if there is some error.
	 */
	public void closeStatements()  throws SQLException
		{
		// Exception traps
		this.strError=new String();
		boolean bError=false;
		
		// Query	
		try {if (psNodeToModule!=null) psNodeToModule.close();}
		catch(SQLException sqlex)
				{
				// Except treatment
				strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
				bError=true;
				}
		// Nulled even if close fails, so a closed statement is never reused.
		psNodeToModule=null;
			
		// Global result		
		if (bError||(!closeConnections()))
			// Throws del exception
			throw new SQLException(strError);
		};

	/**
	 * Method prepare: Prepare the (G)CQS. 
	 * @param nBrowseMode	ResultSet type used to prepare the statements
	 * @exception SQLException if there is some error.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
		{
		
		/////////////////////////// PARAMETERS NUMBER VALIDATION///////////////////////
		if (vArguments.size()!=1)	throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 
		
		// Connections are opened
		if (!openConnections()) throw new SQLException(strError);
		
		
		// Executable query string sentence is built
		String sQueryToken0="SELECT   "+
"\t MODULOS.COD_MODULO,   "+
"CENBDT_TRASLATE_TEXT (MODULOS.DES_MODULO, 'LAN_i18N') AS DES_MODULO,   "+
"\t BDI.ELEMENTO_BDI_INI,   "+
"\t BDI.OPTIMIST_LOCK,   " +
"\t DECODE(BDI.FLAG_EMPRESA,NULL,NULL,DECODE(BDI.FLAG_EMPRESA,'N',V_ELEM.NOM_FUNCIONAL,EMPRESA.DESCRIPCION)) AS NOM_FUNCIONAL,   "+
"\t BDI.FLAG_EMPRESA   "+
"FROM   "+
"\tCENBDT_MODULO MODULOS,   "+
"\tCENBDT_CONFIG_USU_BDI BDI,   "+
"\tCENBDE_V_ELEMENTOS V_ELEM,   "+
"\tCENBDT_V_EMPRESAS EMPRESA   "+
"WHERE   "+
"\t BDI.MODULO_BDI_INI (+) = MODULOS.COD_MODULO AND   "+
"\t BDI.USER_ID (+) = ? AND   "+
"\t V_ELEM.ID_SECUENCIAL_ELEMENTOS (+) = BDI.ELEMENTO_BDI_INI AND   "+
"\t EMPRESA.CODIGO (+) = ?";
				
		//change language tag, doubling quotes so the value stays inside its SQL literal
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser==null?null:strLanguageUser.replace("'","''"));

		// Query construction
		psNodeToModule =conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);			
		// In JDBC, 0 means no row limit.
		psNodeToModule.setMaxRows(0);
		
		};
	
			
		/**
		 * Replaces every occurrence of aOldPattern in aInput with aNewPattern, e.g. ("x 'LAN_i18N'
		 * y", "LAN_i18N", "ES") gives "x 'ES' y". The value is spliced into SQL text, so quotes
		 * must be doubled before the call, as prepare does. aInput and aOldPattern must not be
		 * null.
		 */
		public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
			// An empty pattern would match at the same index forever, since startIdx would never
			// advance. The input is returned unchanged instead.
			if (aOldPattern.equals("")){
				return aInput;
			}
			StringBuffer result = new StringBuffer();
			int startIdx = 0;
			int idxOld = 0;
			// Scanning resumes after each match, so text inserted by a replacement is never
			// searched again.
			while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
				result.append( aInput.substring(startIdx,idxOld));
				// A null aNewPattern is appended as the text "null".
				result.append(aNewPattern);
				startIdx = idxOld + aOldPattern.length();
			}
			result.append(aInput.substring(startIdx));
			return(result.toString());
		}//replaceLanguage
		
		
	/**
	 * Method openConnections: Opens the connections to be used to execute the CQS.
	 * @return boolean					<ul><li>true	Returns true when the connection has opened correctly
	 *                                      <li>false	Returns false when there has been an error.</ul>
	 */
	private boolean openConnections()
		{
		boolean bOk=true;
		strError =new String();					
		//Only take a connection from the pool when none was set from outside.
		if (!bSetConnection)
			{
		try 
			{
				// A pooled connection already held is reused rather than taking a second one.
				if (conndbcenbdi==null)
				conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_SYP_GET_ASSIGN_NODE_TO_MODULE_METHOD");
								
			}
			catch(Exception excp) 
				{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";	
				bOk=false;
				}
			}
		return bOk;
		};
	
	/**
	 * Method closeConnections: Closes the connections to be used to execute the CQS.
	 * @return boolean					<ul><li>true	Returns true when the connection has closed correctly
	 *                                      <li>false	Returns false when there has been an error.</ul>
	 */
	private boolean closeConnections()
		{
		boolean bOk=true;
		strError =new String();					
		//Only free the connection to the pool when it was not set from outside.
		if (!bSetConnection)
			{
		try 
			{
			if (conndbcenbdi!=null)	refPool.freeConnection("dbcenbdi","CENBDI_SYP_GET_ASSIGN_NODE_TO_MODULE_METHOD",conndbcenbdi);
			}
		catch(Exception excp) 
				{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";	
				bOk=false;
				}
			// Dropped even if freeing failed, so the next open takes a new connection.
			conndbcenbdi=null;		
			}
		return bOk;
		};
	
	/**
	 * Method executeQuerys: Executes the sentences of the query or querys that compounds the method.
	 * @return boolean					
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
		{
		try
			{
		Vector vResultSetAux=new Vector(1);

		/////////////////////////// CODIGO SOBRE CONSULTA ///////////////////////
		/////////////////////////// Arguments validation ///////////////////////
		Vector vQueryArgument=(Vector)vArguments.get(0);
		// The single block must hold two values: the user id bound to BDI.USER_ID, then the
		// company code bound to EMPRESA.CODIGO, e.g. [["42","7"]].
		if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		psNodeToModule.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
		// Both values are parsed as doubles and truncated, so "7.5" binds 7. A null or non-numeric
		// value ends with code -2.
		psNodeToModule.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			
		// Query execution
		Vector vResultSetQuery=new Vector(2);
		vResultSetQuery.add(0,"CENBDI_SYP_GET_ASSIGN_NODE_TO_MODULE_QUERY");
		vResultSetQuery.add(1,psNodeToModule.executeQuery());	
		vResultSetAux.add(0,vResultSetQuery);
			
			
		// This code must be done after succesfully executed querys. 
		vResultSet=vResultSetAux;
		return true;
		}
		catch(SQLException sqlex)
			{
			// Except treatment
			throw new GcqsQuerySystemException(-1,sqlex.toString()); 
			}
		catch(GcqsQuerySystemException ex)
			{
			throw ex;
			}
		catch(Exception ex)
			{
			throw new GcqsQuerySystemException(-2,ex.toString());
			}
		};
	
}
