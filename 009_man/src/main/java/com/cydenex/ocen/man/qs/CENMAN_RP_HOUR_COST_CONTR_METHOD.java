/*
 * Runs a report query over work orders that have a contractor. For each order it returns the
 * plant, contractor, finish timestamp, service, functional code, order code, summed contractor
 * hours and costs, and project. The rows are limited to an element hierarchy, with optional
 * contractor, date, service and project filters. A caller runs init, optionally setConnection,
 * then an execute variant. Execute goes through prepare, which checks the argument blocks, obtains
 * a connection and builds the statement, and then executeQuerys, which binds twelve string
 * arguments and stores the open ResultSet under one query name for getResultSet and getResults.
 * closeStatements closes the statement and hands a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_HOUR_COST_CONTR_METHOD implements IExecutorMethod
{
	/**
	 * Error text from the last open, close or statement-close step; each of those steps resets it
	 * first, and prepare and closeStatements throw it as an SQLException message.
	 */
	private String				strError				= null;
	private String				strMethodName		    = null;
	/**
	 * Argument blocks: exactly one is accepted, and it is itself a Vector of twelve Strings that
	 * executeQuerys binds.
	 */
	private Vector				vArguments			    = null;
	/**
	 * Holds a single entry, a Vector of the query name and its open ResultSet; it stays null until
	 * the first successful run.
	 */
	private Vector				vResultSet				= null;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave the pool alone and the caller keeps that connection.
	 */
	private boolean				bSetConnection		    = false;
	private String              strLanguageUser         = null;
	
	private PreparedStatement	statement				= null;
		
	private Pool                refPool                 = Pool.getInstance();	
	private Connection			conndbcenman		    = null;

	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Uppercased before prepare splices it into the query text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;	
	}

	

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Releases any connection taken from the pool before switching to the caller's; this
			// must run while bSetConnection is still false, or the release would be skipped.
			closeConnections();

			conndbcenman = conn;
		
			bSetConnection = true;
		}
	}


	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query, fixed at zero.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	

	/**
	 * Only valid after an execute has stored results; the one known name returns the ResultSet
	 * held at position 1 of the first entry, and any other name raises error 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_RP_HOUR_COST_CONTR_QUERY")) 
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	
	
	
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    

    /**
     * Runs with the current arguments and connection without closing an earlier statement; SQL
     * failures are wrapped with code -1, while query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Prepara el acceso a base de datos
            prepare(nBrowseMode);
            // Ejecuta las sentencias
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }




	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	
	/**
	 * Closing first also returns a pooled connection, so prepare fetches a fresh one; the new
	 * method name and arguments replace those given to init.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Close any opened statement
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepara el acceso a base de datos
			prepare(nBrowseMode);
			// Ejecuta las sentencias
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}



	public Vector getResults()
	{
		return vResultSet;
	}



	/**
	 * Closes the statement and, only if that succeeds, releases a pooled connection; a failure at
	 * either step is thrown as an SQLException with the collected message.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
	
		try
		{
			if (statement != null)
				statement.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
				
		// Cleared even when the close failed, so a later call does not try to close it again.
		statement = null;
		
		if (bError) //Con un error ya suficiente
			throw new SQLException(strError);
		else if (closeConnections())
		{
		}
		else
		{
			// Here strError holds only the pool release message, because closeConnections resets
			// it.
			throw new SQLException(strError);
		}			
	}



	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
    		// Exactly one argument block is accepted, for the one query this method runs;
    		// otherwise error code 6.
    		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}	
				
		if (openConnections())
		{
		}
		else
		{
			throw new SQLException(strError);
		}	
		// Thirteen placeholders in order. Number 1 is a flag: 1 keeps the whole hierarchy below
		// the start element, and any other value keeps only that element. Numbers 2 and 3 both
		// take the element id. Then come five pairs of a flag and a value, for contractor,
		// earliest finish, latest finish day, executing service and project, where a flag of 0
		// turns that filter off. For example, flag 0 with contractor 7 lists every contractor,
		// while flag 1 with 7 lists only contractor 7. The hour and cost totals treat null parts
		// as 0, so hours of 2, null and 3 give 5.
		String query = "SELECT " +
" ( SELECT NOM_FUNCIONAL " +
"    FROM CENBDE_V_ELEMENTOS " +
"    WHERE " +
"    CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA ," +
" ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
"    FROM CENBDT_V_CONTRATA_EMPRESA " +
"    WHERE " +
"    CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS CONTRATISTA ," +
" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ," +
" ( SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( " +
"		            		( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL WHERE EL.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ( NUM_ORDEN = 1 OR NUM_ORDEN IS NULL ) ) " +
"		            		) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
"		            		WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS COD_SERV_EJEC ," +
" CENMAN_EM_ORDEN_TRABAJO.NUM_OT ," +
" CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ," +
" NVL ( DECODE ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , NULL , CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
"   CENMAN_INV_AGRUPACION.COD_AGRUPACION ) , ' ' ) AS COD_FUNCIONAL ," +
" NVL ( DECODE ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , NULL , CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
"   CENMAN_INV_AGRUPACION.DES_AGRUPACION ) , ' ' ) AS DES_COD_FUNCIONAL ," +
" ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO ," +
" ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + " +
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) + " +
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) ) AS TOTAL_HORAS_CONTRATA ," +
" ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + " +
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + " +
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + " +
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + " +
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS TOTAL_COSTES_CONTRATA ," +
" ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO " +
"   FROM CENMAN_EM_PROYECTO " +
"   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS DES_PROYECTO " +
"  FROM " +
"   CENMAN_EM_ORDEN_TRABAJO , " +
"   CENMAN_INV_AGRUPACION , " +
"   CENBDE_V_ELEMENTOS , " +
"   ( SELECT DISTINCT " +
"   CENMAN_EM_OT_ELEMENTOS.ID_OT " +
"   FROM " +
"   CENMAN_EM_OT_ELEMENTOS , " +
"   ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   WHERE 1=? OR CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) " +
"    ELEMENTOS " +
"    WHERE " +
"   ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
"    ) OT_ELEMENTOS " +
"  WHERE " +
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA IS NOT NULL ) AND " +
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT_ELEMENTOS.ID_OT ) AND " +
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " +
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND " +
"   ( ( 0 = ? ) OR ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) ) AND " +
"   ( ( 0 = ? ) OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS >= ? ) ) AND " +
"   ( ( 0 = ? ) OR ( TRUNC(CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS) <= ? ) ) AND " +
"   ( ( 0 = ? ) OR ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? ) ) AND " +
"   ( ( 0 = ? ) OR ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? ) ) " +
"  ORDER BY CONTRATISTA , FEC_REAL_FINAL_TS , DES_TRABAJO";
	// The language is placed inside a SQL string literal, so quotes are doubled
	String language = strLanguageUser == null ? null : strLanguageUser.replace("'", "''");
	// Swaps every LAN_i18N marker, the language argument of the translation call, for the user's
	// language; a null language would become the text null through StringBuffer.append.
	query = replaceLanguage(query, "LAN_i18N", language);
        // The browse mode picks the cursor type, for example forward-only from the no-argument
        // execute; the result is always read-only.
        statement = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no limit on rows.
		statement.setMaxRows(0);
	}


	/**
	 * Plain substring replacement without regular expressions; an empty pattern returns the input
	 * as is, since indexOf would otherwise match at the same index forever. Example: replacing
	 * "ab" with "Q" in "xabyab" gives "xQyQ".
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {

	    if ( aOldPattern.equals("") ) {
	      return aInput;
	    }

	    final StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	    	result.append( aInput.substring(startIdx, idxOld) );
		    result.append( aNewPattern );
		    startIdx = idxOld + aOldPattern.length();
	    }

	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	}


	/**
	 * Takes a pooled connection only when the caller supplied none and none is held; failures are
	 * recorded in strError and reported as false rather than thrown.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_HOUR_COST_CONTR_METHOD");
					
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
	 * Returns a pooled connection and forgets it, so the next openConnections gets a new one; a
	 * caller-supplied connection is never released here.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
	
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_HOUR_COST_CONTR_METHOD", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

            // Cleared even if the release failed, so the next open fetches a new connection.
            conndbcenman = null;

		}
				
		return bOk;
	}

	

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{

				Vector vResultSetAux = new Vector(1); // one per query
		    	// The single block of twelve Strings.
		    	Vector vQueryArgument = (Vector) vArguments.get(0);
				// Check number of arguments with Query requirements 
		    	if (vQueryArgument.size() != 12)
		 		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
				
	    	// Numbers arrive as text and pass through Double, so "5" and "5.0" both bind 5, while
	    	// "5.9" binds 5 by truncation; text that cannot be parsed ends as error -2.
	    	statement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
	    	statement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
	    	// Argument 1 fills both the element filter and the START WITH root.
	    	statement.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());
	    	statement.setLong(4, (new Double((String)vQueryArgument.get(2))).longValue());
	    	statement.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue());
	    	statement.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue());
	    	// Argument 5 is the earliest finish date, compared with the full timestamp after
	    	// DateConverse turns it into a date; its flag is argument 4.
	    	statement.setDate(7, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
	    	statement.setLong(8, (new Double((String)vQueryArgument.get(6))).longValue());
	    	// The latest finish date is compared against the truncated timestamp, so an order
	    	// finished at any time on that day still passes.
	    	statement.setDate(9, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
	    	statement.setLong(10, (new Double((String)vQueryArgument.get(8))).longValue());
	    	// The executing service code is bound as text, unlike the other values.
	    	statement.setString(11, (String)vQueryArgument.get(9));
	    	statement.setLong(12, (new Double((String)vQueryArgument.get(10))).longValue());
	    	statement.setLong(13, (new Double((String)vQueryArgument.get(11))).longValue());
				
				Vector vResultSetQuery = new Vector(2); // one per ResultSet having
				vResultSetQuery.add(0,"CENMAN_RP_HOUR_COST_CONTR_QUERY");
				// The ResultSet stays open for getResultSet; closing the statement also closes it.
				vResultSetQuery.add(1,statement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
		
			
			// Published only after the query has run, so a failure leaves earlier results in
			// place.
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a non-String argument or a number that cannot be parsed, are
			// reported with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());		
		}
	}
}
