/*
 * Runs three fixed, parameterized SELECTs on one database connection and returns their open result
 * sets by query name. The caller supplies the method name, user language and argument blocks
 * through init or the three-argument execute. execute then opens a pooled connection, or uses one
 * given through setConnection, prepares all three statements with the language written into the
 * SQL, binds each block's single value as a long and stores a vector of [name, ResultSet] pairs.
 * getResultSet and getResults read that stored vector, so they must follow a successful execute.
 * closeStatements closes the statements and returns a pooled connection to the pool.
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

//====================================================================================
/**
 Class CENMAN_EM_BDI_PersonalDetailedQuery.
*/
	public class CENMAN_EM_BDI_PersonalDetailedQuery implements IExecutorMethod
//====================================================================================
{
    /**
     * Collects error text for the exceptions thrown by closeStatements and prepare.
     * openConnections and closeConnections reset it to empty on entry, so it holds only the
     * messages of the latest call to either.
     */
    private String strError		   = null;
	private String strMethodName   = null;
	/**
	 * Must hold exactly three blocks, in the order ps0, ps1, ps2, each with exactly one String
	 * value that parses as a number.
	 */
	private Vector vArguments	   = null;		// Vector of Vector (one for each Query argument)
	/**
	 * Each element is a two-element Vector of [query name, ResultSet], with indexes 0 to 2
	 * matching ps0 to ps2. It stays null until executeQuerys succeeds.
	 */
	private Vector vResultSet	   = null;      // result of executing all the queries

	/**
	 * Becomes true once a caller supplies a connection and is never set back to false. From then
	 * on openConnections and closeConnections neither fetch nor free that connection, so the
	 * caller owns it.
	 */
	private boolean	bSetConnection = false;
	
	/**
	 * Upper-cased language code that prepare writes in place of every LAN_i18N token in the SQL
	 * text.
	 */
	private String strLanguageUser = null;

    /**
     * One statement per query, rebuilt by prepare and closed and nulled by closeStatements.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    
	/**
	 * Used only while no connection has been injected.
	 */
	private Pool refPool = Pool.getInstance();

    // connections to database
    private Connection conndbcenman = null;


// PUBLIC METHODS

	//------------------------------------------------------------------------------------
    /**
     Initializes the query with the input parameters.
     @param strMethod the query name
     @param vArgumentValues a vector of vector
     @param lUserId the user id
     @param strUserName the user name
     @param lProfileId the profile id of the user 
    */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry)
	//------------------------------------------------------------------------------------
	{
		// The language must not be null because it is upper-cased here; "es", for example, becomes
		// "ES".
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	//------------------------------------------------------------------------------------
    /**
     Load a new set of connections to the database.
     @param conn a connection
    */
    public void setConnection(java.sql.Connection conn)
	//------------------------------------------------------------------------------------
	{
   	 	// A null argument is ignored and the current connection is kept.
   	 	if (conn != null)
    	{
	    	// Runs before the flag is set, so a pooled connection held so far goes back to the
	    	// pool before it is replaced. If a connection was already injected, it is simply
	    	// overwritten and left to its owner.
	    	closeConnections();
    		conndbcenman = conn;
			bSetConnection = true;
	    }
	}


	//------------------------------------------------------------------------------------
    /**
     Gets the maximum numbers of rows to retrieve, it is needed zero.
     @return a vector of integers
    */
    public Vector getMaxNumberOfRecords()
	//------------------------------------------------------------------------------------
	{
		// One entry per query, in the same order as the result vector. Each is zero, the same
		// value prepare passes to setMaxRows.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		vMaxNumberOfRecords.add(1, new Integer(0));
		
		vMaxNumberOfRecords.add(2, new Integer(0));
		
		return vMaxNumberOfRecords;
	}


	//------------------------------------------------------------------------------------
    /**
     Return the ResultSet associated with one query.
     @param strQueryName the query name
     @return ResultSet
	 @exception NameNotFoundException
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	//------------------------------------------------------------------------------------
	{
		// The names and indexes here must match those stored by executeQuerys. Any other name
		// raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_BDI_EXTERNAL_CAT_PERSONALDETAILEDQUERY"))
			return (ResultSet)( ((Vector)vResultSet.get(0) ).get(1));
		if (strQueryName.equals("CENMAN_BDI_INTERNAL_CAT_PERSONALDETAILEDQUERY"))
			return (ResultSet)( ((Vector)vResultSet.get(1) ).get(1));
		if (strQueryName.equals("CENMAN_FUNCTIONAL_CODE_PERSONALDETAILEDQUERY"))
			return (ResultSet)( ((Vector)vResultSet.get(2) ).get(1));

		throw new NameNotFoundException(13, strQueryName);
	}
	
	
	//------------------------------------------------------------------------------------
    /*
     Read access, when an object is 
     just read from the database.
     @return boolean, the result of the method.
	 @exception GcqsQuerySystemException
    */
    public boolean execute() throws GcqsQuerySystemException
	//------------------------------------------------------------------------------------
    {
		// Forward-only, so each result set can be read once, from the first row to the last.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
	
	
	//------------------------------------------------------------------------------------
    /**
     Read only or read/write data.
     @param nBrowseMode the result set type used to prepare the statements
     @return boolean, the result of the method.
	 @exception GcqsQuerySystemException
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	//------------------------------------------------------------------------------------
    {
        try
        {
			// prepare opens the connection and builds the statements, and executeQuerys then binds
			// and runs them. This overload reuses the arguments given to init.
			prepare(nBrowseMode);
			return executeQuerys();
		}
        catch(GcqsQuerySystemException ex)
        {
	        throw ex;
	    }
    	catch(SQLException ex)
        {
        	// SQL failures are wrapped with code -1 and the driver's text.
        	// GcqsQuerySystemException is rethrown above without change, so its own code survives.
        	throw new GcqsQuerySystemException(-1L, ex.toString());
        }
	}


	//------------------------------------------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	//------------------------------------------------------------------------------------
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


	//------------------------------------------------------------------------------------
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	//------------------------------------------------------------------------------------
    {
        try
        {
			// Closes the previous statements, which also closes their result sets, and frees a
			// pooled connection before prepare fetches one again. If this throws, it is wrapped
			// with code -1 and the new queries do not run.
			closeStatements();

			strMethodName = strMethod;
			vArguments  = vArgumentsParam;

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
	}


	//------------------------------------------------------------------------------------
    public Vector getResults()
	//------------------------------------------------------------------------------------
    {
    	// Returns the stored field itself, so the caller sees the same vector and open result
    	// sets. It is null before the first successful execute.
    	return vResultSet;
    }


	//------------------------------------------------------------------------------------
    /**
     Closes the statements and its connection.
     @exception SQLException
    */
    public void closeStatements() throws SQLException
	//------------------------------------------------------------------------------------
    {
		// Each close has its own try, so one failure does not stop the others. Every reference is
		// nulled either way, so prepare always starts from fresh statements.
		strError = new String();
		boolean bError = false;

        try {if (ps0 != null) ps0.close();}
		catch(SQLException sqlex) {strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		ps0 = null;

        try {if (ps1 != null) ps1.close();}
		catch(SQLException sqlex) {strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		ps1 = null;

        try {if (ps2 != null) ps2.close();}
		catch(SQLException sqlex) {strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		ps2 = null;


    	// If a statement close failed, the || short-circuits and closeConnections is not called;
    	// the exception carries the collected messages. Otherwise closeConnections runs, and if it
    	// fails the message is its own, because it resets strError.
    	if ( bError || ! closeConnections())
		   	throw new SQLException(strError);
    }


// PRIVATE METHODS


	//------------------------------------------------------------------------------------
    // prepares the statement of each query
   	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    //------------------------------------------------------------------------------------
	{
		// Checked before any connection is opened. A count other than three fails with code 6.
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// The pool's error text is raised as an SQLException, which the execute methods wrap with
		// code -1.
		if (! openConnections())
			throw new SQLException(strError);

		// Fetches one personnel row by ID_PERSONAL: raw codes, translated descriptions through the
		// LAN_i18N placeholders, and sub-selects for service, contractor, work type and zone. NVL
		// turns null flags into 0. It differs from query 1 only in the 'T07' category key and the
		// DESCRIPCION_CATEGORIA_EXTERNA alias.
		String sQueryToken0 =  "SELECT ID_PERSONAL ," +
                               "    COD_PERSONAL ," +
                               "    NOMBRE ," +
                               "    DNI ," +
                               "    CENMAN_PERSONAL.COD_ESTADO ," +
                               "    CENBDT_TRASLATE_VIEWID('M06', 'DES', UPPER ( CENMAN_PERSONAL.COD_ESTADO ) , 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL ," +
                               "    CENMAN_PERSONAL.COD_AMB_PERS ," +
                               "    CENBDT_TRASLATE_VIEWID('M05', 'DES', UPPER ( CENMAN_PERSONAL.COD_AMB_PERS ) , 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL ," +
                               "    CENMAN_PERSONAL.COD_SERVICIO ," +
                               "    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI " +
                                            "   FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE ( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND " +
                                            "   ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( gcss_user.login_name = cenman_personal.COD_PERSONAL ) ) " +
                               "   ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS , " +
                               "   CENMAN_PERSONAL.COD_EQUIP_TBJO ," +
                               "    CENBDT_TRASLATE_VIEWID('M09', 'DES', UPPER ( CENMAN_PERSONAL.COD_EQUIP_TBJO ) , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO , " +
                               "   CENMAN_PERSONAL.COD_CATEGORIA ," +
                               "    CENBDT_TRASLATE_VIEWID('T07', 'DES', UPPER ( CENMAN_PERSONAL.COD_CATEGORIA ) , 'LAN_i18N') AS DESCRIPCION_CATEGORIA_EXTERNA , " +
                               "   CENMAN_PERSONAL.COD_CONTRATISTA , " +
                               "   ( select distinct TRIM ( CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ) from cenbdt_v_contrata_empresa " +
                               "   where CENBDT_V_CONTRATA_EMPRESA.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CONTRATISTA ) and rownum = 1 ) " +
                               "   AS DESCRIPCION_CONTRATISTA , " +
                               "   CENMAN_PERSONAL.OBSERVACIONES ," +
                               "    CENMAN_PERSONAL.ID_TIPO_TBJO AS TIPO_TRABAJO ," +
                               "    ( select CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO from cenman_em_tipo_tbjo " +
                               "   where CENMAN_PERSONAL.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ) " +
                               "   AS DESCRIPCION_TIPO_TRABAJO , " +
                               "   CENMAN_PERSONAL.ZONA AS ZONA , " +
                               "   ( SELECT DESCRIPCION FROM CENBDT_V_ZONA_PERSONAL " +
                               "   WHERE CENMAN_PERSONAL.ZONA = CODIGO ) " +
                               "   AS DESCRIPCION_ZONA , " +
                               "   CENMAN_PERSONAL.OPTIMIST_LOCK," +
                               "    NVL(CENMAN_PERSONAL.FLG_SOLDADOR ,0) AS FLG_SOLDADOR," +
                               "    NVL(CENMAN_PERSONAL.FLG_ADMINISTRADOR ,0) AS FLG_ADMINISTRADOR ,"+
                               "    NVL(CENMAN_PERSONAL.FLG_PDA, 0) AS FLG_PDA," +
                               "    NVL(CENMAN_PERSONAL.FLG_GEST_DOC_25K,0) AS FLG_GEST_DOC_25K, FLG_MOD_OT "+
							   "  FROM " +
								"CENMAN_PERSONAL " +
								"  WHERE ( CENMAN_PERSONAL.ID_PERSONAL = ? )";

		// The language is written into the SQL text rather than bound. For example, 'LAN_i18N'
		// becomes 'ES' in every translate call.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// nBrowseMode becomes the result set type, and concurrency is always read-only.
		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		ps0.setMaxRows(0);

		// Same as query 0 except that it uses the 'T06' category key and the
		// DESCRIPCION_CATEGORIA_INTERNA alias.
		String sQueryToken1 =  "SELECT ID_PERSONAL ," +
                               "    COD_PERSONAL ," +
                               "    NOMBRE ," +
                               "    DNI ," +
                               "    CENMAN_PERSONAL.COD_ESTADO ," +
                               "   CENBDT_TRASLATE_VIEWID('M06', 'DES', UPPER ( CENMAN_PERSONAL.COD_ESTADO ) , 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL ," +
                               "    CENMAN_PERSONAL.COD_AMB_PERS ," +
                               "   CENBDT_TRASLATE_VIEWID('M05', 'DES', UPPER ( CENMAN_PERSONAL.COD_AMB_PERS ) , 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL ," +
                               "    CENMAN_PERSONAL.COD_SERVICIO ," +
                               "    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( " +
                               "SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI " +
                               "   FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE ( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND " +
                               "   ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( gcss_user.login_name = cenman_personal.COD_PERSONAL ) ) " +
                               "   ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS , " +
                               "   CENMAN_PERSONAL.COD_EQUIP_TBJO ," +
                               "    CENBDT_TRASLATE_VIEWID('M09', 'DES', UPPER ( CENMAN_PERSONAL.COD_EQUIP_TBJO ) , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO , " +
                               "   CENMAN_PERSONAL.COD_CATEGORIA ," +
                               "    CENBDT_TRASLATE_VIEWID('T06', 'DES', UPPER ( CENMAN_PERSONAL.COD_CATEGORIA ) , 'LAN_i18N') AS DESCRIPCION_CATEGORIA_INTERNA , " +
                               "   CENMAN_PERSONAL.COD_CONTRATISTA , " +
                               "   ( select distinct TRIM ( CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ) from cenbdt_v_contrata_empresa " +
                               "   where CENBDT_V_CONTRATA_EMPRESA.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CONTRATISTA ) and rownum = 1 ) " +
                               "   AS DESCRIPCION_CONTRATISTA , " +
                               "   CENMAN_PERSONAL.OBSERVACIONES ," +
                               "    CENMAN_PERSONAL.ID_TIPO_TBJO AS TIPO_TRABAJO ," +
                               "    ( select CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO from cenman_em_tipo_tbjo " +
                               "   where CENMAN_PERSONAL.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ) " +
                               "   AS DESCRIPCION_TIPO_TRABAJO , " +
                               "   CENMAN_PERSONAL.ZONA AS ZONA , " +
                               "   ( SELECT DESCRIPCION FROM CENBDT_V_ZONA_PERSONAL " +
                               "   WHERE CENMAN_PERSONAL.ZONA = CODIGO ) " +
                               "   AS DESCRIPCION_ZONA , " +
                               "   CENMAN_PERSONAL.OPTIMIST_LOCK," +
                               "    NVL(CENMAN_PERSONAL.FLG_SOLDADOR,0) AS FLG_SOLDADOR," +
                               "    NVL(CENMAN_PERSONAL.FLG_ADMINISTRADOR ,0) AS FLG_ADMINISTRADOR,"+
                               "    NVL(CENMAN_PERSONAL.FLG_PDA, 0) AS FLG_PDA," +
                               "    NVL(CENMAN_PERSONAL.FLG_GEST_DOC_25K, 0) AS FLG_GEST_DOC_25K, FLG_MOD_OT "+
							   "  FROM " +
								"CENMAN_PERSONAL " +
								"  WHERE ( CENMAN_PERSONAL.ID_PERSONAL = ? )";

		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Lists the elements linked to one person by joining CENMAN_PERS_NODO to
		// CENBDE_V_ELEMENTOS on ID_SECUENCIAL_ELEMENTOS.
		String sQueryToken2 = "SELECT     " +
		            		  "\t   CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS,    " +
		            		  "\t   CENBDE_V_ELEMENTOS.COD_FUNCIONAL,   " +
		            	      "\t   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL    " +
		            	      " FROM     " +
		            	      "\t CENMAN_PERS_NODO,     " +
		            	      "\t CENBDE_V_ELEMENTOS    " +
		            	      " WHERE     " +
		            	      "\t  ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS= CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND         " +
		            	      "\t  ( CENMAN_PERS_NODO.ID_PERSONAL=? )";

		// This text has no LAN_i18N token, so the string comes back with the same content.
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcenman.prepareStatement(sQueryToken2,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}
	

	//------------------------------------------------------------------------------------
	// to replace the special token 
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	//------------------------------------------------------------------------------------
	{
	  // An empty pattern is returned untouched. Otherwise indexOf would match at startIdx every
	  // time, startIdx would never advance, and the loop would not end.
	  if ( aOldPattern.equals("") )
	        return aInput;
	      
	  StringBuffer result = new StringBuffer();
	  int startIdx = 0;
	  int idxOld = 0;
	  
	  // Scans left to right for non-overlapping matches and resumes after each one, so replacement
	  // text is never searched again. For example, replaceLanguage("a'LAN_i18N'b", "LAN_i18N",
	  // "ES") gives "a'ES'b".
	  while ( (idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0 )  
	  {
	      result.append( aInput.substring(startIdx, idxOld) );
	      result.append( aNewPattern );
	      
	      startIdx = idxOld + aOldPattern.length();
	  }
	  
	  // Appends the text after the last match, or the whole input when nothing matched.
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}



	//------------------------------------------------------------------------------------
    // get a connection to the database.
    private boolean openConnections()
	//------------------------------------------------------------------------------------
   	{
		boolean bOk = true;
		strError = new String();
		
		// An injected connection is used as it is. A pooled one is fetched only when none is held,
		// so repeated prepare calls reuse it.
		if (! bSetConnection)
		{
	        try
	        {
	       	 	// Any exception from the pool, including runtime ones, is caught below. Its
	       	 	// message is recorded and false is returned.
	       	 	if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_PersonalDetailedQuery");
   	        }
			catch(java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	//------------------------------------------------------------------------------------
    // close the connection to the database.
    private boolean closeConnections() 
	//------------------------------------------------------------------------------------
    {
		boolean bOk = true;
		strError = new String();
				
		// An injected connection is neither freed nor cleared.
		if (! bSetConnection)
		{
	        try
	        {
	        	if ( conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_PersonalDetailedQuery", conndbcenman);
        	}
			catch(java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcenman = null;
		}
		
    	return bOk;
    }


	//------------------------------------------------------------------------------------
    // executes each query with a new parameter
   	private boolean executeQuerys() throws GcqsQuerySystemException
	//------------------------------------------------------------------------------------
    {
		try
		{
			// Results are gathered here first and published only after all three queries have run.
			Vector vResultSetAux = new Vector(3);

			// Each block must hold exactly one value, or the call fails with code 1. The value is
			// cast to String, parsed as a Double and truncated, so "42" and "42.9" both bind 42. A
			// non-numeric or non-String value reaches the last catch as code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue() );
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BDI_EXTERNAL_CAT_PERSONALDETAILEDQUERY");
			// The result set stays open and belongs to ps0. Closing the statement through
			// closeStatements or the three-argument execute also closes it, so callers must read
			// it first.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
				

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue() );
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_BDI_INTERNAL_CAT_PERSONALDETAILEDQUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
				

			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue() );
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENMAN_FUNCTIONAL_CODE_PERSONALDETAILEDQUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
				
			// Assigned only after all three succeed, so a failure partway through leaves the
			// previous results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// Driver errors are reported with code -1.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
	        // Must come before the general Exception catch so that its codes, such as 1, reach the
	        // caller unchanged.
	        throw ex;
    	}
   		catch(Exception ex)
   		{
 			// Everything else, such as a bad cast or an unparseable number, becomes code -2 with
 			// the exception's text.
 			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
