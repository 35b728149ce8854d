/*
 * Runs one supplier query for a given element against a "dbcencom" connection and hands back its
 * open ResultSet through the IExecutorMethod calls. Callers either call init and then execute(),
 * or pass the arguments straight to the three-argument execute. Either way prepare checks the
 * argument blocks, gets a connection and prepares the SQL, and executeQuerys binds the element id
 * and stores the result in vResultSet as a [query name, ResultSet] pair. getResultSet and
 * getResults only read that stored pair, so they need a successful execute first. closeStatements
 * closes the statement and gives a pool connection back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_SUPPLIER_LIST implements IExecutorMethod 
{

	/**
	 * Holds error text from the latest open, close or release attempt. Each of those resets it to
	 * empty, and callers throw it as the SQLException message.
	 */
	private String         strError = null;
	private String         strMethodName = null;
	private Vector         vArguments = null;
	private Vector         vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection. From then on openConnections and
	 * closeConnections leave the pool alone, so the caller owns that connection's lifetime.
	 */
	private boolean        bSetConnection = false;
	private PreparedStatement   ps = null;
	private Pool           refPool = Pool.getInstance();
	private Connection     conndbcencom = null;

    /**
      * The strMethod method init
      *
      * @param strMethod       instance of class String
      * @param vArgumentValues instance of class Vector
      * @param lUserId         instance of class long
      * @param strUserName     instance of class String
      * @param lProfileId      instance of class long
      * @param strLanguage     instance of class String
      */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry) 
    {
		// Only the method name and argument blocks are kept; the user, profile, language and
		// country values are ignored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
    }

    /**
      * The strMethod method setConnection
      *
      * @param conn  instance of java.sql.Connection
      */
    public void setConnection(Connection conn) 
    {
		if (conn != null) 
		{
			// Gives back any pool connection held so far before taking the caller's connection.
			// Once bSetConnection is true, this call releases nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
    }

    /**
      * The strMethod method getMaxNumberOfRecords
      *
      * @return Vector
      */
    public Vector getMaxNumberOfRecords() 
    {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Returns one entry, holding 0, for the single query this class runs.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }

    /**
      * The strMethod method getResultSet
      *
      * @param strQueryName  instance of class String
      *
      * @return ResultSet
      *
      * @exception NameNotFoundException
      */
    public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException 
    {
		ResultSet result = null;
		// Only this query name is accepted. vResultSet stays null until execute succeeds, so
		// calling this earlier fails with NullPointerException rather than NameNotFoundException.
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) 
			result = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else 
			throw new NameNotFoundException(13, strQueryName);
		return result;
    }

    /**
      * The strMethod method execute
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute() throws GcqsQuerySystemException 
    {
		// Uses forward-only scrolling by default.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
      * The strMethod method execute
      *
      * @param nBrowseMode  instance of class int
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
    {
		try 
		{
			// Runs with the argument blocks stored by init.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex;}
		catch (SQLException ex) 
		{
			// SQLExceptions from prepare are wrapped with code -1, the same code executeQuerys
			// uses.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }

    /**
      * The strMethod method execute
      *
      * @param strMethod        instance of class String
      * @param vArgumentsParam  instance of class Vector
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException 
    {
		return execute(strMethod, vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
      * The strMethod method execute
      *
      * @param strMethod        instance of class String
      * @param vArgumentsParam  instance of class Vector
      * @param nBrowseMode      instance of class int
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    public boolean execute(String strMethod, Vector vArgumentsParam, 
		int nBrowseMode) throws GcqsQuerySystemException 
    {
		try 
		{
			// Closes the previous statement and releases the pool connection, so prepare then
			// takes a new one. If this fails, the new arguments are never stored.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) {throw ex;} 
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }

    /**
      * The strMethod method getResults
      *
      * @return Vector
      */
    public Vector getResults() 
    {
		return vResultSet;
    }

    /**
      * The strMethod method closeStatements
      *
      * @exception SQLException
      */
    public void closeStatements() throws SQLException 
    {
		strError = new String();
		boolean bError = false;

		try 
		{
			if (ps != null) ps.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		// ps is cleared even when close failed, so the next prepare starts with no statement.
		ps = null;

		// Because || short-circuits, a failed statement close skips closeConnections and the pool
		// connection stays held. When only the release fails, strError holds just that release
		// message, because closeConnections resets strError first.
		if ( (bError) || (!closeConnections()) )
			throw new SQLException(strError);
    }

    /**
      * The strMethod method prepare
      *
      * @param nBrowseMode instance of class int
      *
      * @exception SQLException
      * @exception  GcqsQuerySystemException
      */
    private void prepare(int nBrowseMode) throws SQLException,
		GcqsQuerySystemException 
    {
		// Expects exactly one argument block, one per query. For example, [["42"]] passes, while
		// [] or two blocks fail with code 6.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");

		// openConnections returns false only when the pool call throws, and strError then carries
		// its message.
		if (!openConnections()) throw new SQLException(strError);

	// Parameters 1, 2 and 3 = ELEM_ID (ELEMENTOS)
    
		ps = conndbcencom.prepareStatement(
				
				
				"SELECT TEMP_TABLE.CODIGO,"+
	   "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',"+  
	   "   		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, "+   
	   "   		 TEMP_TABLE.DESCRIPCION) AS NOMBRE, "+  
	   "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION,  "+ 
	   "   		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES  "+ 
	   "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, "+ 
	   "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,  "+ 
	   "   		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, "+  
	   "   		 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, "+  
	   "   		 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,  "+ 
	   "   		 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)  "+ 
	   "   		 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB  "+ 
	   "   		 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+ 
	   "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM "+ 
	   "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' "+ 
	   "   		 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+ 
	   "   				 		 						FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+ 
	   "   										 		WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+ 
	   "   												 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+  
	   "   ) AS COD_CONTRATA_INFORMES "+ 
	   "   		 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB "+ 
	   "   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+ 
	   "   		 AND CD.COD_DELEGACION = CEB.COD_DELEGACION "+ 
	   "   		 AND CEB.COD_MODULO = 'CMB' "+ 
	   "   		 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS "+ 
	   "   				 	 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+ 
	   " 	  					WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+ 
	   "   					AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+  
	   "   		 IN (SELECT ID_SECUENCIAL_ELEMENTOS   "+ 
	   "   				 	 FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, "+ 
	   "   				   COD_FUNCIONAL_PADRE "+ 
	   "   				 		 		 FROM CENBDE_ELEMENTOS ELEM_DOWN "+ 
	   "   							         ) ELEMENTOS_VIRTU "+ 
	   "   							 START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI      "+ 
	   "   							 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+   
	   "   							 ) "+ 
	   "   		 ) TEMP_TABLE, CENCMB_PARAM_FUNC_COMB "+ 
	   "   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' "+ 
	   "   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+ 
	   " 	 									FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+                                          
	   " 	  										WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+ 
	   " 											AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  "+ 
	   " ORDER BY UPPER(TEMP_TABLE.DESCRIPCION) ", 
	   nBrowseMode,
	   ResultSet.CONCUR_READ_ONLY);
		// A row limit of 0 means no limit under JDBC. The query above picks distinct suppliers
		// whose delegation has a 'CMB' element. That element, or an ancestor reached through
		// COD_FUNCIONAL_PADRE, must be the element found through the company of the given element.
		// The query adds the trimmed external code whose type is set by TIPO_EXT_INF_COMB. NOMBRE
		// becomes "ACME-X1" for description ACME and external code X1 when that company's
		// SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S', and plain "ACME" otherwise. If the
		// company has no such parameter row, the cross join returns no rows.
		ps.setMaxRows(0);
    }

    /**
      * The strMethod method openConnections
      *
      * @return boolean
      */
    private boolean openConnections() 
    {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) 
		{
			try 
			{
				// Reuses a connection already held and asks the pool only when none is held,
				// tagging the request with this class name.
				if (conndbcencom == null) conndbcencom = 
				refPool.getConnection("dbcencom",
					"CENCMB_GET_SUPPLIER_LIST");
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}				
		} 

		return bOk;
    }

    /**
      * The strMethod method closeConnections
      *
      * @return boolean
      */
    private boolean closeConnections() 
    {
		boolean bOk = true;
		strError = new String();
		
		// Only pool connections are given back; a connection supplied by setConnection stays open.
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcencom != null) 
					refPool.freeConnection("dbcencom",
						"CENCMB_GET_SUPPLIER_LIST", conndbcencom);
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}				
			// Cleared even when the release threw, so the release is not retried.
			conndbcencom = null;
		}
			
		return bOk;
    }

    /**
      * The strMethod method executeQuerys
      *
      * @return boolean
      *
      * @exception GcqsQuerySystemException
      */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
		try 
		{
			Vector vResultSet_Aux = new Vector(1);

		//---------------------------------------
		//  Query #1
		//---------------------------------------
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The single argument block must hold exactly one value, the element id.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");

			// The id string is parsed as a Double and truncated, so "42" and "42.9" both bind 42.
			// A non-numeric string, or an element that is not a String, ends as code -2. The same
			// id fills all three placeholders: the report-code company lookup, the hierarchy check
			// and the description-flag company lookup.
			ps.setLong(1, new Double((String) vQueryArgument.get(0))
							  .longValue());
			ps.setLong(2, new Double((String) vQueryArgument.get(0))
							  .longValue());
			ps.setLong(3, new Double((String) vQueryArgument.get(0))
					  		  .longValue());
			Vector vResultSet_Query = new Vector(2);
			vResultSet_Query.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			// The ResultSet is left open and lasts only until closeStatements closes ps.
			vResultSet_Query.add(1, (ps.executeQuery()));

			vResultSet_Aux.add(0, vResultSet_Query);

			// vResultSet is replaced only on success; after a failure the earlier result stays in
			// place.
			vResultSet = vResultSet_Aux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) { throw ex;}
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
    }

} // end of class CENCMB_GET_SUPPLIER_LIST
