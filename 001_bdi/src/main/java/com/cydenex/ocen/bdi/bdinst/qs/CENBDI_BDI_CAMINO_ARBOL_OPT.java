/*
 * Runs one fixed Oracle hierarchical query over company elements and hands back its open ResultSet
 * through the IExecutorMethod interface. Arguments come from init or the three-argument execute,
 * and a connection can come from setConnection. Otherwise prepare takes one from the pool. execute
 * calls prepare, which checks the argument shape, fills the SQL template and prepares ps0, then
 * executeQuerys runs it and stores the result. The statement, connection and error text are
 * instance state shared by these methods, so an instance serves one query at a time, and
 * closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_CAMINO_ARBOL_OPT implements IExecutorMethod{
	
	/**
	 * Collects error messages from openConnections, closeConnections and closeStatements; each of
	 * those resets it before use, so it only holds the latest call's messages.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One block per query; prepare requires exactly one block, itself a Vector of five values.
	 */
	private Vector	vArguments = null;
	/**
	 * Set only by a successful executeQuerys, as a one-entry Vector holding [query name,
	 * ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied a connection; while set, openConnections and
	 * closeConnections leave conndbcenbdi alone, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	
	// DB connections
	private Connection conndbcenbdi = null;
	

	/* Default constructor */
	public CENBDI_BDI_CAMINO_ARBOL_OPT() {
	}
	
	/**
	 * Only the method name, the upper-cased language and the arguments are kept; the user, profile
	 * and country values are ignored, and strLanguage must be non-null or toUpperCase throws.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// basic
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments =  vArgumentValues;
	}

	public void setConnection(Connection conn){
		if(conn != null) {
			// Returns any connection this instance took from the pool before it is overwritten by
			// the caller's one.
			closeConnections();

			conndbcenbdi  = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * One entry for the single query, matching the setMaxRows(0) applied in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	// getResultSet
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_OPT")) {
			// Only valid after a successful execute; index 0 is the only query block and index 1
			// of it holds the ResultSet.
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);	
	}
	
	// execute
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	// execute
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
                catch (GcqsQuerySystemException ex) {
	            	throw ex;
       		}
		catch (SQLException ex) {
	            throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing ps0 also closes a ResultSet from an earlier run, per JDBC, and returns a
			// pooled connection so prepare fetches a fresh one.
			closeStatements();
		
			strMethodName = strMethod;
			vArguments =  vArgumentsParam;
			
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
	            throw ex;
       		}
		catch (SQLException ex) {
	            throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }
	
    // getResults
    public Vector getResults() {
        return (Vector)vResultSet;
    }
    /**
     * Throws SQLException when ps0 fails to close or the pooled connection cannot be freed; ps0 is
     * cleared either way.
     */
    public void closeStatements() throws SQLException {
	strError = new String();
	boolean            bError = false;
	
	try {
	  if(ps0 != null) ps0.close();
	} catch (SQLException sqlex) {
	  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		  bError = true;
		}
		
	ps0 = null;
	
	// When bError is true the short-circuit skips closeConnections, so the message thrown is the
	// one from ps0.
	if(bError == true || closeConnections() == false) throw new SQLException(strError);
	
    }
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	// This executor runs a single query, so exactly one argument block is accepted.
	if(vArguments.size()	!= 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
		
	/*OPENING_CONNECTIONS*/
	if(openConnections() == false) throw new SQLException(strError);
	
	// The inner RUT query walks from the given element up through its parents, stopping at the
	// code given in the fourth slot; the UNION adds a '-1' row only when that slot holds '-1'. The
	// outer query then returns the children of every element on that path plus the start element
	// itself, filtered by the state array, with HAS_CHILDREN set to 1 when a matching child
	// exists.
	String	sQueryToken0 = "SELECT  A.NUM_NIVEL , "+
				"	 A.ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL , "+
				"	 A.ID_SECUENCIAL_INVENTARIO AS ID_INVENTORY , "+
				"	 A.COD_FUNCIONAL AS CODE_FUNCTIONAL , "+
				"	 A.COD_FUNCIONAL_PADRE AS CODE_PARENT , "+
				"	 ( SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTORY , "+		
				"	 A.NOM_FUNCIONAL AS NAME_FUNCTIONAL , "+
				"	 ( SELECT NOM_INVENTARIO FROM CENBDE_INVENTARIO	   "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS NAME_INVENTORY ,  "+
				"  A.COD_TIPO_ELEMENTO AS CODE_TYPE , "+
				"	CENBDT_TRASLATE_TEXT ( C.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NAME_TYPE, "+
				"  A.ID_SECUENCIAL_EMPRESA AS ID_COMPANY , "+
				"  ( SELECT COD_CLASE_ELEMENTO FROM CENBDE_INVENTARIO "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS CLASS_ELEMENT , "+
				" 	 A.ITEM_F AS ITEM_F , "+
				"  ( SELECT ITEM FROM CENBDE_INVENTARIO "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ITEM , "+
				"  A.OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL , "+
				"  ( SELECT OPTIMIST_LOCK FROM CENBDE_INVENTARIO "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS OPTIMIST_INVENTORY , "+
				"  ( SELECT COD_ESTADO_ACTIVO FROM CENBDE_INVENTARIO "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_ACTIVE_INVENTORY , "+
				"  ( SELECT COD_ESTADO_LEVANTADO FROM CENBDE_INVENTARIO "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_RAISED_INVENTORY , "+
				"  ( SELECT COD_ESTADO_BORRADO FROM CENBDE_INVENTARIO "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_DELETE_INVENTORY ,   "+
				"   A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL , "+
				"	 A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL , "+
				"  A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL , "+
				"	C.ICONO AS ICON, "+
				"	A.ES_EMPRESA AS IS_COMPANY, "+
				"	 ( SELECT ID_SAP FROM CENBDE_INVENTARIO "+
				"		WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ID_SAP , "+
				"	 NVL((SELECT 1 FROM CENBDE_ELEMENTOS "+
				"			WHERE ID_SECUENCIAL_EMPRESA = A.ID_SECUENCIAL_EMPRESA AND COD_FUNCIONAL_PADRE = A.COD_FUNCIONAL AND "+
				"					 COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? ) AND ROWNUM = 1), 0) AS HAS_CHILDREN "+
				"	    FROM ( SELECT " +
				"\t	 COD_FUNCIONAL AS COD_FUNCIONAL "+
				"		FROM CENBDE_ELEMENTOS  "+
				"   		START WITH COD_FUNCIONAL= ? AND ID_SECUENCIAL_EMPRESA= ? "+
    				"		CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL AND PRIOR COD_FUNCIONAL <> ? "+
				" union all "+
				" 	SELECT '-1' "+
				"	FROM 	CENBDE_EMPRESA WHERE ROWNUM<2 "+
				"	AND ? ='-1' "+
				"	) RUT, "+
				"	CENBDE_ELEMENTOS A, "+
				"	CENBDE_TIPO_ELEMENTO C "+
				"	WHERE (A.COD_FUNCIONAL_PADRE = RUT.COD_FUNCIONAL AND A.ID_SECUENCIAL_EMPRESA= ? "+
				"	OR (A.COD_FUNCIONAL = ? AND A.ID_SECUENCIAL_EMPRESA = ? "+
				"	AND RUT.COD_FUNCIONAL = ? "+
				"	) "+
				"	) "+
				"	AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO "+
				"	AND A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE||A.COD_ESTADO_ACTIVO IN ( ? ) "+
				"	ORDER BY ID_COMPANY , NUM_NIVEL, ?";
	// Injects the user's language as a quoted SQL literal into the translation call; quotes are
	// doubled first so a value such as O'X becomes O''X inside the literal.
	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", toSqlLiteralContent(strLanguageUser));	
	String	sQueryFinal0  = null;

         
   	Vector	vQueryArgument = (Vector)vArguments.get(0);
	// Check the arguments number
	if(vQueryArgument.size() != 5) { 
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }
		
        // Records whether the value being cast is meant to be an array, so a ClassCastException is
        // reported as error 11 (array) or 12 (single value).
        boolean bArrayExpected = false;
		    
        try
        {
		PatternTemplateSQL	ptSQL0 = new PatternTemplateSQL(sQueryToken0);
		
			bArrayExpected = true;
			// Both array slots read the same argument, so an empty array is rejected with error 19
			// before either is set.
			if(((String [])vQueryArgument.get(3)).length == 0)
			        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
		        ptSQL0.setArgumentArray(0, ((String [])vQueryArgument.get(3)), 0);
			bArrayExpected = false;
		        ptSQL0.setArgument(1, ((String)vQueryArgument.get(2)), 0);
			bArrayExpected = false;
		        // Company-id slots pass 1 as the last argument, all other slots pass 0.
		        ptSQL0.setArgument(2, ((String)vQueryArgument.get(1)), 1);
			bArrayExpected = false;
		        // Slots 3, 4 and 6 all take argument 0, so '-1' both enables the extra root row
		        // and is matched against RUT.
		        ptSQL0.setArgument(3, ((String)vQueryArgument.get(0)), 0);
			bArrayExpected = false;
		        ptSQL0.setArgument(4, ((String)vQueryArgument.get(0)), 0);
			bArrayExpected = false;
		        ptSQL0.setArgument(5, ((String)vQueryArgument.get(1)), 1);
			bArrayExpected = false;
		        ptSQL0.setArgument(6, ((String)vQueryArgument.get(0)), 0);
			bArrayExpected = false;
		        ptSQL0.setArgument(7, ((String)vQueryArgument.get(1)), 1);
			bArrayExpected = false;
		        ptSQL0.setArgument(8, ((String)vQueryArgument.get(2)), 0);
			bArrayExpected = true;
			if(((String [])vQueryArgument.get(3)).length == 0)
			        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
		        ptSQL0.setArgumentArray(9, ((String [])vQueryArgument.get(3)), 0);
			bArrayExpected = false;
		        // The eleventh slot fills the ORDER BY placeholder.
		        ptSQL0.setArgument(10, ((String)vQueryArgument.get(4)), 1);
		        
			try {
		                // No values are bound on ps0 afterwards, so the complete form must already
		                // carry all eleven values in its text.
		                sQueryFinal0 = ptSQL0.getCompleteForm();
		                ps0 = conndbcenbdi.prepareStatement(sQueryFinal0);
                		// Zero means no row limit in JDBC.
                		ps0.setMaxRows(0);

			} catch (NotEnoughArgumentsException neaex) { 
                		throw new SQLException(neaex.toString());
        		}
        }
        catch (ClassCastException ex) {
               throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, ( (bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
        }
			

   }
   /**
    * Returns null for null input; otherwise doubles each single quote.
    */
   private static String toSqlLiteralContent(String value) {
     if (value == null) {
       return null;
     }
     return replaceLanguage(value, "'", "''");
   }

   /**
    * Replaces every non-overlapping occurrence left to right, e.g. ("a'b'", "'", "''") gives
    * "a''b''"; an empty pattern returns the input unchanged, since indexOf would otherwise match
    * at the same index forever.
    */
   public static String replaceLanguage(
    String aInput,
    String aOldPattern,
    String aNewPattern
  ){
   if ( aOldPattern.equals("") ) {
     return aInput;
   }

   final StringBuffer result = new StringBuffer();
   //startIndx and idxOld delimit various chunks of aInput; these
   //chunks always end where aOldPattern begins
   int startIndx = 0;
   int idxOld = 0;
   while (
    (idxOld = aInput.indexOf(aOldPattern, startIndx)) >= 0
    ) {
     //grab a part of aInput which does not include aOldPattern
     result.append(aInput.substring(startIndx, idxOld));
     //add aNewPattern to take place of aOldPattern
     result.append(aNewPattern);

     //reset the startIndx to just after the current match, to see
     //if there are any further matches
     startIndx = idxOld + aOldPattern.length();
   }
   //the final chunk will go to the end of aInput
   result.append(aInput.substring(startIndx));
   return result.toString();
  }
  
	// openConnections
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if(bSetConnection == false) {
		    /*OPENING_DBCENBDI_CONNECTION*/
		        try {
		        	// Only asks the pool when no connection is held, so repeated prepare calls
		        	// reuse the same one.
		        	if(conndbcenbdi == null) conndbcenbdi =  refPool.getConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_OPT");
		        } catch (Exception excp) {
		         strError += "Msg=" + excp.getMessage() + "\r\n";
		          bOk = false;
		}	
	}       
	return bOk;
	}
	
	// closeConnections
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		// A caller-supplied connection is never freed here; only a pooled one goes back to the
		// pool.
		if(bSetConnection == false) {
	    		/*CLOSING_DBCENBDI_CONNECTION*/
		    	try {
		    		if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_OPT", conndbcenbdi);
		    	} catch (Exception excp) {
		             strError += "Msg=" + excp.getMessage() + "\r\n";
		             bOk = false;
		    	}
			// Cleared even when freeing failed, so the next open always asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	// executeQuerys
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
     			/*QUERY_EXECUTION*/
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENBDI_BDI_CAMINO_ARBOL_OPT");
				// Opens the ResultSet; it stays tied to ps0 and the connection until
				// closeStatements runs.
				vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

		        // Assigned only after executeQuery succeeds, so a failed run keeps the previous
		        // result.
		        vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString()); 
		}
		catch(Exception ex) {
			// Non-SQL failures such as a null ps0 surface as error -2, SQL failures as -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		} 	
		
	}
		
}
