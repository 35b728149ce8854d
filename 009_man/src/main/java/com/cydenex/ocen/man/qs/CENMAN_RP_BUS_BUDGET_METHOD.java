/*
 * Loads the budget view of one revision as two JDBC result sets. The first holds budget lines for
 * elements at the revision's budget level, padded with zero-amount rows for elements at that level
 * that have no matching line. The second lists the elements on levels numbered below that budget
 * level. init or the argument-taking execute stores one argument block per query, prepare opens a
 * connection and prepares the statements, and executeQuerys binds and runs them in order.
 * getResultSet finds each result by query name. Connections come from the shared pool unless one
 * is supplied through setConnection.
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

public class CENMAN_RP_BUS_BUDGET_METHOD implements IExecutorMethod 
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
		
	/**
	 * Once set, the pool is no longer used by openConnections or closeConnections, and the
	 * external connection is neither borrowed nor released here.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psBudget = null;
	private PreparedStatement psNoBudget = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_RP_BUS_BUDGET_METHOD() {}

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise a pooled connection held so far is returned before
	 * the field is replaced.
	 */
	public void setConnection( Connection conn ) {
		if( conn != null ) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, the same value each statement gets from setMaxRows, which JDBC treats as
	 * no row limit.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;			
	}


	/**
	 * Valid only after a successful execute. Index 0 holds the budget query and index 1 holds the
	 * no-budget query; any other name raises code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if ( strQueryName.equals("CENMAN_RP_GET_BUDGET_REVISION_QUERY") )
			return(((ResultSet)((Vector)vResultSet.get(0)).get(1)));
		else if ( strQueryName.equals("CENMAN_RP_GET_NO_BUDGET_ELEMENT_QUERY") )
				 return(((ResultSet)((Vector)vResultSet.get(1)).get(1)));
		throw new NameNotFoundException(13,strQueryName);			
	}

	public boolean execute() throws GcqsQuerySystemException { return(execute (1003)); }

	/**
	 * Starts with closeStatements, so earlier statements are closed and a pooled connection
	 * returned before prepare borrows again; a failure there surfaces as code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) { throw ex; 
		} catch (SQLException ex) { throw new GcqsQuerySystemException(-1,ex.toString()); }
	}

	
	public boolean execute(String strMethod, java.util.Vector  vArgumentsParam ) throws GcqsQuerySystemException { return(execute(strMethod,vArgumentsParam, 1003)); };

	/**
	 * Clears the previous run before storing the new method name and arguments and running both
	 * queries again.
	 */
	public boolean execute(String strMethod, java.util.Vector  vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException { 
		try {
    		closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) { throw ex;
		} catch (SQLException ex) { throw new GcqsQuerySystemException(-1,ex.toString()); }
	}

	
	public java.util.Vector getResults() { return(vResultSet); }
	
	
	/**
	 * Each statement closes in its own try so one failure does not skip the other; both fields are
	 * nulled regardless, and driver messages collect in strError.
	 */
	public void closeStatements() throws SQLException {

    	strError = new String();
		boolean bError = false;
		
		try { if (psBudget != null) psBudget.close();
    	} catch (SQLException sqlex) { 
    		strError+= "Msg=" + sqlex.getMessage() +", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
    	}
    	psBudget = null;
		try { if (psNoBudget != null) psNoBudget.close();
    	} catch (SQLException sqlex) { 
    		strError+= "Msg=" + sqlex.getMessage() +", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
    	}
    	psNoBudget = null;
		if (bError || (!closeConnections())) throw new SQLException(strError);
	}


	/**
	 * Exactly two argument blocks are required, else code 6, before any connection is opened.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 2) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		// The first half returns budget lines for elements on the level numbered NIVEL_PRESUP. The
		// UNION half adds that level's elements that have no budget line passing the same filters,
		// with id 0, lock 1, zero amounts, and code and type echoed from parameters 8 and 9. Flag
		// pairs act as switches. With code X, (COD_SERV_EJEC = ? AND 1 = ?) OR (COD_SERV_EJEC IS
		// NULL AND 0 = ?) bound as (X,1,1) keeps X or no code. (X,1,0) keeps only X, (X,0,0) keeps
		// only rows without a code, and (X,0,1) keeps nothing.
		psBudget = conndbcenman.prepareStatement(	"SELECT DISTINCT " +
						" CENMAN_RP_REVISION.ID_REVISION , " +
						" CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
						" CENMAN_RP_REVISION_NIVEL.DES_NIVEL    , " +
						" ( CONCAT ( CONCAT ( CENMAN_RP_ELEMENTOS.COD_ELEMENTO , ' ' ) ,  " +
						" CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) ) AS COD_ELEMENTO ,  " +
						" CENMAN_RP_ELEMENTOS.ID_PADRE_REV , " +
						" CENMAN_RP_PRESUPUESTO.ID_PRESUPUESTO ,  " +
						" CENMAN_RP_PRESUPUESTO.OPTIMIST_LOCK , " +
						" CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC ,  " +
						" CENMAN_RP_PRESUPUESTO.TIPO_PRESUP , " +
						" CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO ,  " +
						" CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , " +
						" CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO ,  " +
						" CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , " +
						" CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO ,  " +
						" CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , " +
						" CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA ,  " +
						" CENMAN_RP_REVISION_NIVEL.NUM_NIVEL " +
						" FROM  " +
						" CENMAN_RP_REVISION , " +
						" CENMAN_RP_ELEMENTOS , " +
						" CENMAN_RP_PRESUPUESTO ,  " +
						" CENMAN_RP_REVISION_NIVEL " +
						" WHERE CENMAN_RP_REVISION.ID_REVISION = ?  " +
						" AND CENMAN_RP_REVISION_NIVEL.ID_REVISION = " +
						" CENMAN_RP_REVISION.ID_REVISION " +
						" AND CENMAN_RP_ELEMENTOS.ID_REVISION = " +
						" CENMAN_RP_REVISION.ID_REVISION " +
						" AND CENMAN_RP_ELEMENTOS.ID_NIVEL = " +
						" CENMAN_RP_REVISION_NIVEL.ID_NIVEL " +
						" AND CENMAN_RP_PRESUPUESTO.ID_ELEMENTO = " +
						" CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
						" AND " +
						" ( ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? AND 1 = ? ) OR   " +
						" ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC IS NULL AND 0 = ? ) ) AND " +
						" ( ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? AND 1 = ? ) OR  " +
						" ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP IS NULL AND 0 = ? ) ) " +
						" AND CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = " +
						" CENMAN_RP_REVISION.NIVEL_PRESUP " +
						"UNION   " +
						"  SELECT DISTINCT " +
						" CENMAN_RP_REVISION.ID_REVISION , " +
						" CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
						" CENMAN_RP_REVISION_NIVEL.DES_NIVEL    , " +
						" ( CONCAT ( CONCAT ( CENMAN_RP_ELEMENTOS.COD_ELEMENTO , ' ' ) ,  " +
						" CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) ) AS COD_ELEMENTO ,  " +
						" CENMAN_RP_ELEMENTOS.ID_PADRE_REV , " +
						" 0 AS ID_PRESUPUESTO , " +
						" 1 AS OPTIMIST_LOCK , " +
						" ? AS COD_SERV_EJEC ,  " +
						" ? AS TIPO_PRESUP , " +
						" 0 AS IMP_PER_PROPIO ,  " +
						" 0 AS IMP_PER_EXTERNO , " +
						" 0 AS IMP_MAT_PROPIO ,  " +
						" 0 AS IMP_MAT_EXTERNO , " +
						" 0 AS IMP_OTR_PROPIO ,  " +
						" 0 AS IMP_OTR_EXTERNO , " +
						" 0 AS IMP_UNIDAD_OBRA ,  " +
						" CENMAN_RP_REVISION_NIVEL.NUM_NIVEL " +
						" FROM CENMAN_RP_REVISION , " +
						" CENMAN_RP_ELEMENTOS   , " +
						" CENMAN_RP_REVISION_NIVEL " +
						" WHERE CENMAN_RP_REVISION.ID_REVISION =  " +
						" ? AND CENMAN_RP_REVISION_NIVEL.ID_REVISION =  " +
						" CENMAN_RP_REVISION.ID_REVISION " +
						" AND CENMAN_RP_ELEMENTOS.ID_REVISION =  " +
						" CENMAN_RP_REVISION.ID_REVISION " +
						" AND   " +
						" ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR ( " +
						" CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) ) " +
						" AND " +
						" CENMAN_RP_ELEMENTOS.ID_NIVEL =  " +
						" CENMAN_RP_REVISION_NIVEL.ID_NIVEL " +
						" AND CENMAN_RP_ELEMENTOS.ID_ELEMENTO NOT IN (  " +
						" SELECT DISTINCT " +
						" ID_ELEMENTO FROM CENMAN_RP_PRESUPUESTO " +
						" WHERE " +
						" ( ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? AND 1 = ? ) OR   " +
						" ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC IS NULL AND 0 = ? ) ) AND " +
						" ( ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? AND 1 = ? ) OR  " +
						" ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP IS NULL AND 0 = ? ) )   " +
						" )  AND " +
						" CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = " +
						" CENMAN_RP_REVISION.NIVEL_PRESUP ", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psBudget.setMaxRows(0);
		// Lists elements on levels numbered below NIVEL_PRESUP. Its filter (COD_SERV_EJEC = ? AND
		// 1 = ?) OR (COD_SERV_EJEC IS NULL OR 0 = ?) lets every row through when the last flag is
		// 0. With flags (1,1) it keeps elements carrying the given code or no code.
		psNoBudget = conndbcenman.prepareStatement(	"SELECT DISTINCT " +
									" CENMAN_RP_REVISION.ID_REVISION ,  " +
									" CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
									" ( CONCAT ( CONCAT ( CENMAN_RP_ELEMENTOS.COD_ELEMENTO , ' ' ) ,  " +
									" CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) ) AS COD_ELEMENTO , " +
									" CENMAN_RP_REVISION_NIVEL.ID_NIVEL ,  " +
									" CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,  " +
									" CENMAN_RP_REVISION_NIVEL.DES_NIVEL ,   " +
									" CENMAN_RP_ELEMENTOS.ID_PADRE_REV  " +
									" FROM  " +
									" CENMAN_RP_REVISION ,  " +
									" CENMAN_RP_ELEMENTOS ,  " +
									" CENMAN_RP_REVISION_NIVEL  " +
									" WHERE   " +
									" CENMAN_RP_REVISION.ID_REVISION = ?  " +
									" AND " +
									" CENMAN_RP_REVISION_NIVEL.ID_REVISION =  " +
									" CENMAN_RP_REVISION.ID_REVISION  " +
									" AND  " +
									" CENMAN_RP_ELEMENTOS.ID_REVISION =  " +
									" CENMAN_RP_REVISION.ID_REVISION  " +
									" AND  " +
									" CENMAN_RP_ELEMENTOS.ID_NIVEL =  " +
									" CENMAN_RP_REVISION_NIVEL.ID_NIVEL  " +
									" AND   " +
									" ( ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? AND 1 = ? ) OR  " +
									" ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) )  " +
									" AND  " +
									" CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <  " +
									" CENMAN_RP_REVISION.NIVEL_PRESUP " , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psNoBudget.setMaxRows(0);
	
	}

	
	/**
	 * Borrows from the pool only when no external connection is set and none is held, so repeated
	 * calls reuse it; a failure returns false with the message kept in strError.
	 */
	private boolean openConnections() {
				
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try { 
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_BUS_BUDGET_METHOD");
			} catch (Exception excp) { strError+="Msg=" + excp.getMessage() +"\r\n"; bOk = false; }
		}
		return(bOk);
	} 
						

	/**
	 * A pooled connection is returned and the field cleared; an external one is left open and
	 * kept.
	 */
	private boolean closeConnections() {
		
		boolean bOk = true;
		strError = new String();
			
		if (!bSetConnection) {
			try { 
				if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_RP_BUS_BUDGET_METHOD",conndbcenman);
			} catch (Exception excp) { strError+="Msg=" + excp.getMessage() +"\r\n"; bOk = false; }
			conndbcenman = null;
		}
		return(bOk);
	} 
 

	/**
	 * Block 0 must have 18 values and block 1 must have four. Numeric values arrive as strings,
	 * are parsed as Double and truncated, so "3.0" binds 3. A wrong count gives code 1, SQL errors
	 * give -1, and anything else, such as a non-numeric string, gives -2. vResultSet changes only
	 * after both queries run.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException { 

		try {
			Vector vResultSetAux = new Vector(2);
	
			//--- Ejecuta la query: CENMAN_RP_GET_BUDGET_REVISION_QUERY
			Vector vQueryArgument  = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 18 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Order follows the placeholders. 1 is the revision, 2 the code, 3-4 the code flags, 5
			// the type and 6-7 the type flags. 8-9 are echoed into padded rows, 10 is the revision
			// again bound as a string, and 11-12 are the element code filter and its switch. 13-18
			// repeat the code and type filters for the NOT IN subquery.
			psBudget.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			psBudget.setString(2,(String)vQueryArgument.get(1));
			psBudget.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			psBudget.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
			psBudget.setString(5,(String)vQueryArgument.get(4));
			psBudget.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
			psBudget.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
			psBudget.setString(8,(String)vQueryArgument.get(7));
			psBudget.setString(9,(String)vQueryArgument.get(8));
			psBudget.setString(10,(String)vQueryArgument.get(9));
			psBudget.setString(11,(String)vQueryArgument.get(10));
			psBudget.setLong(12,(new Double((String)vQueryArgument.get(11))).longValue());
			psBudget.setString(13,(String)vQueryArgument.get(12));
			psBudget.setLong(14,(new Double((String)vQueryArgument.get(13))).longValue());
			psBudget.setLong(15,(new Double((String)vQueryArgument.get(14))).longValue());
			psBudget.setString(16,(String)vQueryArgument.get(15));
			psBudget.setLong(17,(new Double((String)vQueryArgument.get(16))).longValue());
			psBudget.setLong(18,(new Double((String)vQueryArgument.get(17))).longValue());
			Vector vResultSetQuery  = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_GET_BUDGET_REVISION_QUERY");
			vResultSetQuery.add(1, psBudget.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
	
			//--- Ejecuta la query: CENMAN_RP_GET_NO_BUDGET_ELEMENT_QUERY
			Vector vQueryArgumentNoBudget  = (Vector)vArguments.get(1);
			if (vQueryArgumentNoBudget.size() != 4 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Binds revision, code, then the two flags of the element code filter, matching the
			// four placeholders in order.
			psNoBudget.setLong(1,(new Double((String)vQueryArgumentNoBudget.get(0))).longValue());
			psNoBudget.setString(2,(String)vQueryArgumentNoBudget.get(1));
			psNoBudget.setLong(3,(new Double((String)vQueryArgumentNoBudget.get(2))).longValue());
			psNoBudget.setLong(4,(new Double((String)vQueryArgumentNoBudget.get(3))).longValue());
			Vector vResultSetNoBudget  = new Vector(2);
			vResultSetNoBudget.add(0, "CENMAN_RP_GET_NO_BUDGET_ELEMENT_QUERY");
			vResultSetNoBudget.add(1, psNoBudget.executeQuery());
			vResultSetAux.add(1,vResultSetNoBudget);
			vResultSet = vResultSetAux;
	
			return(true);
		} catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) { throw ex; 
		} catch (Exception ex) { throw new GcqsQuerySystemException(-2,ex.toString()); }
	} 


} /*Class*/
