/*
 * Loads one level of a revision tree as a single cursor: the elements of a revision at a given
 * level, combined by UNION with the work orders of a revision whose NIVEL_OT plus one equals a
 * given level, ordered by parent id and then code. The lifecycle is the same as in the sibling
 * executor. init stores the argument blocks, setConnection may supply an outside connection, and
 * an execute overload prepares ps0 on a pooled or supplied connection, binds four values and
 * publishes the ResultSet in vResultSet under CENMAN_RP_LOAD_TREEVIEW_ELEMENTS_QUERY.
 * closeStatements closes ps0 and returns a pooled connection.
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

public class CENMAN_RP_TreeElementDetailQuery implements IExecutorMethod {
	
	/**
	 * Collects the messages from the last open or close attempt and is reset at the start of each;
	 * it becomes the text of the SQLException raised when one fails.
	 */
	private String       strError=null;
	private String       strMethodName=null;
	private Vector       vArguments=null;
	private Vector       vResultSet=null;
	/**
	 * Once true, the open and close helpers never touch conndbcenman, so a connection passed to
	 * setConnection stays under the caller's control.
	 */
	private boolean      bSetConnection=false;
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman=null;

	//constructor
	public CENMAN_RP_TreeElementDetailQuery() {
	}

	//method to init parameters
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Only the method name and argument blocks are kept; the user, profile and language values
		// aren't used, since this SQL has no language text to fill in.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	//method to set a connection created other application class
	public void setConnection(Connection conn) {
		if (conn!=null) {
			// Returns any pool connection already held before the outside one replaces it; the
			// flag is set only afterwards so that this release actually runs.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	//method to know how many records can return the queries of the executor
	public Vector getMaxNumberOfRecords() {
 		Vector vMaxNumberOfRecords = new Vector(1);
 		// The one query gets one entry, 0.
 		vMaxNumberOfRecords.add(0, new Integer(0)); //CENMAN_RP_LOAD_TREEVIEW_ELEMENTS_QUERY
		return vMaxNumberOfRecords;
	}

	//method to get the ResultSet of a query, whose name is passed as argument
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// This name must match the one executeQuerys stores beside the cursor; any other name
		// raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_RP_LOAD_TREEVIEW_ELEMENTS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	//method to open connections, prepared statements and executing querys
	public boolean execute() throws GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	//method for the reuse of the object
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the old statement also closes its ResultSet, so cursors from an earlier run
			// become unreadable; the pooled connection is returned here and taken again by
			// prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	//method to take the data associates to the resultset of query
	public Vector getResults() {
		return vResultSet;
	}

	//method to close the prepared statements
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;
		try {
			if (ps0!=null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;
		// Either a statement-close failure or a failed connection return raises one SQLException;
		// ps0 is nulled first either way.
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	//initialization of prepared statements and association of connections
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block per query; the four values inside it are checked in executeQuerys.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Both halves of the UNION return the same 17 columns in the same order, with fixed
		// fillers where a half has no data, such as NUM_NIVEL -1 and TIPO_ELEMENTO 'OT' for work
		// orders and ESTADO_ESTRUCTURA -1 for elements. For work orders, ESTADO_ESTRUCTURA is 3
		// when a CENMAN_PED_ELEMENTOS row matches, else 4 when a CENMAN_RP_OFER_ELEMENTOS row
		// matches, else 2. AVANCE becomes text: 45.5 formats as ' 45.50' under '990.99', then
		// gains '%' and has '.' replaced by ' , ', giving ' 45 , 50%'.
		ps0=conndbcenman.prepareStatement("SELECT * " +
										  "FROM    ( " +
										  "SELECT   " +
										  "CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,   " +
										  "CENMAN_RP_REVISION_NIVEL.DES_NIVEL AS TIPO_ELEMENTO ,   " +
										  "CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   " +
										  "CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,   " +
										  "CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   " +
										  "CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   " +
										  "CENMAN_RP_REVISION.NIVEL_OT ,   " +
										  "REPLACE ( TO_CHAR ( NVL ( CENMAN_RP_ELEMENTOS.AVANCE , 0 ) , '990.99' ) || '%' , '.' , ' , ' ) AS AVANCE ,   " +
										  "0 AS ID_PEDIDO ,   " +
										  "CENMAN_RP_ELEMENTOS.COD_ESTADO ,   " +
										  "'' AS COD_SERV_EJEC ,   " +
										  "CENMAN_RP_REVISION.NUM_NIVELES ,   " +
										  "-1 AS ESTADO_ESTRUCTURA ,   " +
										  "CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK,   " +
										  "0 AS ID_AGRUPACION,   " +
										  "0 AS ID_ELEMENTOS_AGRUP,   " +
										  "'' AS ELEMENTO   " +
										  "FROM   " +
										  "CENMAN_RP_REVISION , " +
										  "CENMAN_RP_REVISION_NIVEL , " +
										  "CENMAN_RP_ELEMENTOS   " +
										  "WHERE   " +
										  "CENMAN_RP_REVISION.ID_REVISION = ?   AND " +
										  "CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ?   AND " +
										  "CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION   AND   " +
										  "CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL   AND   " +
										  "CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   " +
										  "UNION   " +
										  "SELECT   " +
										  "-1 AS NUM_NIVEL ,   " +
										  "'OT' AS TIPO_ELEMENTO ,   " +
										  "CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO ,   " +
										  "CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV AS ID_PADRE_REV ,   " +
										  "TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO ,   " +
										  "CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO ,   " +
										  "CENMAN_RP_REVISION.NIVEL_OT ,   " +
										  "(SELECT REPLACE (TO_CHAR(NVL(MAX(AVANCE),0),'990.99' ) || '%' , '.' , ' , ' ) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS AVANCE,   " +
										  "CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,   " +
										  "CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,   " +
										  "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,   " +
										  "0 AS NUM_NIVELES ,   " +
										  "DECODE ( CENMAN_PED_ELEMENTOS.ID_OT , NULL , ( DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT , NULL , 2 , 4 ) ) , 3 ) AS ESTADO_ESTRUCTURA ,    " +
										  "CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,   " +
										  "CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION,   " +
										  "(SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS   " +
										  		"FROM CENMAN_INV_AGRUPACION   " +
										  		"WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) AS ID_ELEMENTOS_AGRUP,   " +
										  "NVL ( (SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL   " +
										  "	 FROM CENBDE_V_ELEMENTOS   " +
										  "	 WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS),    " +
										  "	(SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION   " +
										  "	 FROM CENMAN_INV_AGRUPACION   " +
										  "	 WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) ) AS ELEMENTO  " +
										  "		 " +
										  "FROM   " +
										  "CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_REVISION , " +
										  "CENMAN_RP_OFER_ELEMENTOS , " +
										  "CENMAN_PED_ELEMENTOS " +
										  "WHERE    " +
										  "( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =? ) " +
										  "AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL )   " +
										  "AND ( CENMAN_RP_REVISION.NIVEL_OT +1 = ? ) " +
										  "AND ( CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION )   " +
										  "AND ( CENMAN_RP_OFER_ELEMENTOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   " +
										  "AND ( CENMAN_PED_ELEMENTOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) )   " +
										  "ORDER BY ID_PADRE_REV , COD_ELEMENTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a limit of 0 means no row limit, so every row of the requested level is
		// returned.
		ps0.setMaxRows(0);	
	}

	//method to open connections from pool
	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection) {
			try {	
				// The pool is asked only when no connection is held, so repeated prepares on one
				// object reuse the same connection.
				if (conndbcenman==null)
				{
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_RP_TreeElementDetailQuery");
				}
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	//method to close connections from pool
	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection) {
			try {	
				if (conndbcenman!=null)
				{
					refPool.freeConnection("dbcenman","CENMAN_RP_TreeElementDetailQuery",conndbcenman);
				}
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next open asks the pool for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}		

	//executing querys and obtain the them results
	private boolean executeQuerys() throws GcqsQuerySystemException {		
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			//CENMAN_RP_LOAD_TREEVIEW_ELEMENTS_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must carry exactly four values, one for each ? in the SQL.
			if (vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");	
			// Values bind in the order the placeholders appear in the text: the first two go to
			// the element half (revision id, then level number), the last two to the work-order
			// half (revision id, then the value that NIVEL_OT + 1 must equal). Each String is
			// parsed as a double and truncated, so "7.0" and "7.9" both bind 7; a non-numeric
			// value ends in the generic catch with code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());

			vResultSetQuery = new Vector(2); 	
			vResultSetQuery.add(0,"CENMAN_RP_LOAD_TREEVIEW_ELEMENTS_QUERY");	
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Set only after executeQuery succeeds, so a failed run leaves vResultSet as it was.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
	
}
