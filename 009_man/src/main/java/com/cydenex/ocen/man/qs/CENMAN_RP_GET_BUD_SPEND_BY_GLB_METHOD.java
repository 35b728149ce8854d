/*
 * Runs one fixed hierarchical SQL report (NVL and START WITH/CONNECT BY) and keeps its ResultSet
 * for later reads. For one revision it returns rows of element, budget type, amount and a CLASE
 * label: budgeted amounts ('PRESUPUESTO'), planned work-order costs ('PLANIFICADO') and actual
 * work-order costs ('REAL'), each summed over the element's whole subtree. A caller either calls
 * init and then execute, or passes the arguments straight to execute. Execution checks the
 * argument blocks, opens or reuses a connection, prepares the statement, binds 18 parameters and
 * stores the result. After that, getResultSet and getResults read the stored result, and
 * closeStatements releases the statement and any pooled connection.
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

public class CENMAN_RP_GET_BUD_SPEND_BY_GLB_METHOD implements IExecutorMethod	{
	// Class variables
	private String strError 						        	= null;
	private String strMethodName 							    = null;
	/**
	 * Outer Vector with one block per query; prepare requires exactly one, and executeQuerys
	 * requires that block to be a Vector of 18 Strings.
	 */
	private Vector vArguments 								= null;
	/**
	 * Stays null until executeQuerys succeeds, then holds one entry of the form [query name,
	 * ResultSet].
	 */
	private Vector vResultSet 								= null;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns it.
	 */
	private boolean bSetConnection 					= false;
	// Statement variables
	private PreparedStatement ps0 				  			= null;
	//Connection variables
	private Pool refPool 										= Pool.getInstance();
	/**
	 * Either a pooled "dbcenman" connection obtained by openConnections or one injected through
	 * setConnection.
	 */
	private Connection conndbcenman 									= null;	

	/**
	* Initializes the method
	*/
	public void init(String strMethod, Vector  vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)	{
		// Only the method name and arguments are kept; the user, profile and locale parameters are
		// ignored.
		strMethodName = strMethod;
		vArguments	 	= vArgumentValues;
	}// End-of-init(...)

	/**
	* Set a connection to the datasource
	*/
	public void setConnection(Connection conn)	{
		// A null connection is ignored, so the current connection and mode stay as they were.
		if (conn != null)	{
			// Runs while bSetConnection may still be false, so a pooled connection held from
			// earlier is returned to the pool before it is overwritten; once the flag is true this
			// call would skip freeing it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}// End-of-setConnection(...)

	/**
	* Gets the maximum number of rows to be returned for each query
	*/
	public Vector getMaxNumberOfRecords()	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry for the single query, holding 0; prepare separately calls setMaxRows(0), which
		// in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}// End-of-getMaxNumberOfRecords(...)
  
  
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only this name is recognised; it is the same name executeQuerys stores in element 0 of
		// the entry.
		if (strQueryName.equals("CENMAN_RP_FOLLOW_BUD_COST_INV_BY_GLOBAL_QUERRY"))
		{
			// Reads element 1 of the single entry, so the result is only there after a successful
			// execute.
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		}

		// Any other name is reported with code 13.
		throw new NameNotFoundException(13, strQueryName);

	}// End-of-getResultSet(...)
	
	
	/**
	* @see IExecutorMethod#execute()
	*/
	public boolean execute() throws GcqsQuerySystemException	{
		// Defaults to a forward-only cursor and uses the method name and arguments stored by init.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}// End-of-execute()

	/**
	* @see IExecutorMethod#execute(int)
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException	{
		boolean bReturn = false;

		try	{
			prepare(nBrowseMode);
			bReturn = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (SQLException ex)	{
			// Driver errors from prepare are wrapped with code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

		return bReturn;
	}// End-of-execute(int)

	/**
	* @see IExecutorMethod#execute(String strMethod, Vector  vArgumentsParam)
	*/
	public boolean execute(String strMethod, Vector  vArgumentsParam) throws GcqsQuerySystemException	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}// End-of-execute(String strMethod, Vector  vArgumentsParam)

	/**
	* @see IExecutorMethod#execute(String strMethod, Vector  vArgumentsParam, int nBrowseMode)
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException	{
		boolean bReturn = false;

		try	{
			// Closes the previous statement first and, in pooled mode, frees the connection, so
			// prepare obtains a fresh one. If that close fails, the SQLException is wrapped as -1
			// and the new arguments are never stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments 		= vArgumentsParam;

			prepare(nBrowseMode);

			bReturn = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (SQLException ex)	{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

		return bReturn;
	}// End-of-execute(String strMethod, Vector  vArgumentsParam, int nBrowseMode)

	/**
	* @see IExecutorMethod#getResults()
	*/
	public Vector getResults()	{
		return vResultSet;
	}// End-of-getResults()

	/**
	* @see IExecutorMethod#closeStatements()
	*/
	public void closeStatements() throws SQLException	{
		strError = new String();
		boolean bError = false;

		try	{
			if (ps0 != null) ps0.close(); 
		}
		catch (SQLException sqlex)	{
			// Each failure appends one line of the form "Msg=..., Error code=..., State=...".
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
					sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the failed statement is never reused.
		ps0 = null;

		// Short-circuit: the connection is freed only if the statement closed cleanly. On a
		// statement error the statement message is thrown; on a connection error closeConnections
		// has reset strError, so its own message is thrown.
		if (!bError && closeConnections())	return;
		else	throw new SQLException(strError);
	}// End-of-closeStatements()

	/**
	* Prepares the query statement
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException	{
		// One query means exactly one argument block; any other count fails with code 6 before a
		// connection is touched.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// strError here holds the pool's message set by openConnections.
		if (!openConnections()) throw new SQLException(strError);


		// Three branches joined by UNION, which also drops duplicate rows. The result column takes
		// its name from the first branch, so the amount column is IMPORTE. Each branch binds six
		// placeholders in the same order: revision id, element service code, an element-filter
		// switch, maximum level, order or budget service code, and an order-filter switch. A
		// switch of 0 makes "0 = ?" true, which disables that service filter. The planned branch
		// keeps only rows whose element and work order both have FLG_NUEVO null or 0, while the
		// real branch has no such check.
		ps0 = conndbcenman.prepareStatement(
			"SELECT   " +
			"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   " +
			"CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ,   " +
			"SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) +    " +
			"NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) +    " +
			"NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , 0 ) +    " +
			"NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) +    " +
			"NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , 0 ) +    " +
			"NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) +    " +
			"NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , 0 ) ) " +
			"\tAS IMPORTE , " +
			"\t    'PRESUPUESTO' AS CLASE   " +
			"FROM    " +
			"CENMAN_RP_ELEMENTOS ,    " +
			"CENMAN_RP_REVISION_NIVEL ,    " +
			"CENMAN_RP_PRESUPUESTO   " +
			"WHERE   " +
			"CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND    " +
			"( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    " +
			"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND   " +
			"CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   " +
			"AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   " +
			"AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( " +
			"\t\t   " +
			"\t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   " +
			"\t \t" +
			"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   " +
			"\t \t" +
			"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )   " +
			"AND    " +
			"( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )   " +
			"   " +
			"GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.TIPO_PRESUP   " +
			"UNION   SELECT DISTINCT   " +
			"\t " +
			"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   " +
			"\t " +
			"CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   " +
			"\t " +
			"SUM (   " +
			"\t \t " +
			"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )   " +
			"\t\t " +
			"FROM CENMAN_EM_OT_PR_RRHH_PROPIO   " +
			"\t\t " +
			"WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +   " +
			"\t\t   " +
			"\t\t " +
			"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   " +
			"\t\t " +
			"FROM CENMAN_EM_OT_PR_ADMIN   " +
			"\t\t " +
			"WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +   " +
			"\t\t\t\t   " +
			"\t\t " +
			"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   " +
			"\t\t " +
			"FROM CENMAN_EM_OT_PR_TANTO_ALZADO   " +
			"\t\t " +
			"WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +   " +
			"\t\t\t\t \t\t\t\t   " +
			"\t\t " +
			"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )   " +
			"\t\t " +
			"FROM CENMAN_EM_OT_PR_REPUESTOS   " +
			"\t\t " +
			"WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +   " +
			"   " +
			"\t\t " +
			"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )   " +
			"\t\t " +
			"FROM CENMAN_EM_OT_PR_MATERIAL   " +
			"\t\t " +
			"WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   " +
			"\t\t \t\t " +
			"CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' ) , 0 ) +   " +
			"   " +
			"\t\t " +
			"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   " +
			"\t\t " +
			"FROM CENMAN_EM_OT_PR_MATERIAL   " +
			"\t\t " +
			"WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   " +
			"\t\t \t\t " +
			"CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +   " +
			"   " +
			"\t\t " +
			"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   " +
			"\t\t " +
			"FROM CENMAN_EM_OT_PR_OTROS   " +
			"\t\t " +
			"WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +   " +
			"   " +
			"\t\t " +
			"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) )   " +
			"\t\t " +
			"FROM CENMAN_EM_OT_PR_TOTAL_UUOO   " +
			"\t\t " +
			"WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 )   " +
			"\t\t   " +
			"\t\t ) AS IMP_GLOBAL , 'PLANIFICADO' AS CLASE   " +
			"FROM   " +
			"\t " +
			"CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   " +
			"WHERE   " +
			"CENMAN_RP_ELEMENTOS.ID_REVISION = ?   " +
			"AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    " +
			"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   " +
			"AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0   " +
			"AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   " +
			"AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   " +
			"AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   " +
			"AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0   " +
			"AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   " +
			"AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   " +
			"\t \t\t\t " +
			"SELECT DISTINCT   " +
			"\t\t\t \t\t\t" +
			"ELE.ID_ELEMENTO   " +
			"\t\t\t\t " +
			"FROM   " +
			"\t\t\t\t \t " +
			"CENMAN_RP_ELEMENTOS ELE    " +
			"\t\t\t\t " +
			"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   " +
			"\t\t\t\t " +
			"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   " +
			"\t\t\t\t " +
			")   " +
			"GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP   " +
			"UNION   SELECT   " +
			"\t " +
			"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   " +
			"\t " +
			"CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   " +
			"\t " +
			"SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +   " +
			"\t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) +   " +
			"\t\t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) +   " +
			"\t\t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) +   " +
			"\t\t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) +   " +
			"\t\t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) +   " +
			"\t\t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +   " +
			"\t \t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) +   " +
			"\t\t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 )   " +
			"\t\t ) AS IMP_GLOBAL , 'REAL' AS CLASE   " +
			"FROM   " +
			"\t " +
			"CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   " +
			"WHERE   " +
			"CENMAN_RP_ELEMENTOS.ID_REVISION = ?   " +
			"AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    " +
			"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   " +
			"AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   " +
			"AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   " +
			"AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   " +
			"AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   " +
			"AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   " +
			"\t \t\t\t " +
			"SELECT DISTINCT   " +
			"\t\t\t \t\t\t" +
			"ELE.ID_ELEMENTO   " +
			"\t\t\t\t " +
			"FROM   " +
			"\t\t\t\t \t " +
			"CENMAN_RP_ELEMENTOS ELE    " +
			"\t\t\t\t " +
			"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   " +
			"\t\t\t\t " +
			"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   " +
			"\t\t\t\t " +
			")   " +
			"   " +
			"GROUP BY   " +
			"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		// Zero means no limit on the number of rows fetched.
		ps0.setMaxRows(0);
	}// End-of-prepare(...)

	/**
	* Open connections 
	*/
	private boolean openConnections()	{
		boolean bOk = true;
		strError = new String();

		// With a caller-supplied connection nothing is opened, and bOk stays true.
		if (!bSetConnection)	{
			try	{
				// Reuses a pooled connection that is still held; it only asks the pool when there
				// is none.
				if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_GLB_METHOD");
			}
			catch (Exception excp)	{
				// Any pool failure is recorded rather than thrown, and prepare turns it into an
				// SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}	

		return bOk;
	}// End-of-openConnections()

	/**
	* Close connections 
	*/
	private boolean closeConnections()	{
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is never freed here; its owner must close it.
		if (!bSetConnection)	{
			try	{
				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_GLB_METHOD", conndbcenman);
			}
			catch (Exception excp)	{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}
		
		return bOk;
	}// End-of-closeConnections()

	/**
	* Execute all querys of the get
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException	{
		try	{
			Vector vResultSetAux = new Vector(1);

			// Query 0 arguments
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// 18 values are needed, six for each of the three UNION branches.
			if(vQueryArgument.size() != 18) 
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			

			// Numeric values arrive as Strings, are parsed as Double and then truncated, so "12.7"
			// binds 12. A non-numeric or non-String value ends in the generic catch with code -2.
			// The binding pattern of long, String, long, long, String, long repeats three times.
			// For example "5","A","0","3","A","0" selects revision 5 at levels up to 3 for every
			// service code.
			ps0.setLong(1, (new Double((String) (vQueryArgument.get(0)))).longValue());
			ps0.setString(2, (String) (vQueryArgument.get(1)));
			ps0.setLong(3, (new Double((String) (vQueryArgument.get(2)))).longValue());
			ps0.setLong(4, (new Double((String) (vQueryArgument.get(3)))).longValue());
			ps0.setString(5, (String) (vQueryArgument.get(4)));
			ps0.setLong(6, (new Double((String) (vQueryArgument.get(5)))).longValue());
			ps0.setLong(7, (new Double((String) (vQueryArgument.get(6)))).longValue());
			ps0.setString(8, (String) (vQueryArgument.get(7)));
			ps0.setLong(9, (new Double((String) (vQueryArgument.get(8)))).longValue());
			ps0.setLong(10, (new Double((String) (vQueryArgument.get(9)))).longValue());
			ps0.setString(11, (String) (vQueryArgument.get(10)));
			ps0.setLong(12, (new Double((String) (vQueryArgument.get(11)))).longValue());
			ps0.setLong(13, (new Double((String) (vQueryArgument.get(12)))).longValue());
			ps0.setString(14, (String) (vQueryArgument.get(13)));
			ps0.setLong(15, (new Double((String) (vQueryArgument.get(14)))).longValue());
			ps0.setLong(16, (new Double((String) (vQueryArgument.get(15)))).longValue());
			ps0.setString(17, (String) (vQueryArgument.get(16)));
			ps0.setLong(18, (new Double((String) (vQueryArgument.get(17)))).longValue());
			
			// The name stored here must match the one getResultSet checks.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_FOLLOW_BUD_COST_INV_BY_GLOBAL_QUERRY");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);


			// Set only after the query has run, so a failure leaves the previous result in place.
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (Exception ex)	{
			// Parse and cast errors, such as a bad number or a non-String argument, are reported
			// with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		// Every normal return is true; failures are reported only through exceptions.
		return true;
	}// End-of-executeQuerys()
}// End-of-CENMAN_RP_GET_BUD_SPEND_BY_GLB_METHOD
