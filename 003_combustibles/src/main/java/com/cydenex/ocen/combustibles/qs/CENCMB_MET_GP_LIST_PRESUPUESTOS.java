/*
 * Lists rows of CENCMB_PPT_PRESUPUESTOS with their type and state descriptions, purchase and
 * consumption totals and a count of later validated versions. It runs one parameterized query and
 * hands back the open ResultSet. Each execute goes through prepare, which checks the argument
 * blocks, obtains the "dbcencom" connection and builds the statement. It then goes through
 * executeQuerys, which binds the arguments and stores the result in vResultSet, the only thing
 * getResultSet and getResults read. The bSetConnection flag decides whether the connection comes
 * from, and goes back to, the shared pool or belongs to the caller.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GP_LIST_PRESUPUESTOS implements IExecutorMethod
{
	/**
	 * Error text from the latest open, close or statement-close attempt; each of those steps
	 * resets it, and it becomes the message of the SQLException they throw.
	 */
	private String strError = null; 
	private String strMethodName = null; 
	private Vector vArguments = null; 
	private Vector vResultSet = null; 
	/**
	 * Set to true by setConnection; from then on openConnections never takes a pool connection and
	 * closeConnections never frees or clears the caller's one.
	 */
	private boolean bSetConnection = false; 
	/**
	 * The ResultSet handed out by getResultSet belongs to this statement, so closeStatements also
	 * closes that ResultSet under JDBC rules.
	 */
	private PreparedStatement ps0 = null; 
	private Pool refPool = Pool.getInstance(); 
	private Connection conndbcencom = null; 

	//default constructor
	public CENCMB_MET_GP_LIST_PRESUPUESTOS() 
	{
	}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null) 
		{
			// Runs while bSetConnection is still false, so a connection taken from the pool by an
			// earlier execute goes back to the pool before the caller's connection replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true; 
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));// CENCMB_QRY_GP_LIST_PRESUPUESTOS
		return vMaxNumberOfRecords;
	}
					
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_QRY_GP_LIST_PRESUPUESTOS")){
			// Element 0 of vResultSet is the pair stored by executeQuerys, and index 1 of that
			// pair is the ResultSet; before a successful execute vResultSet is null and this line
			// throws NullPointerException.
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}							
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{				
		try{

			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException gendbex){
			throw gendbex;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Closes the previous statement and returns a pool connection first, so each call
			// prepares on a fresh pool connection; a failure here aborts before the new arguments
			// are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
			
		}catch(GcqsQuerySystemException gendbex){
			throw gendbex;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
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

		try{if (ps0 != null)ps0.close();}catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}ps0 = null; 

		// The OR short-circuits: after a failed statement close the connection is left as it is
		// and the message lists the statement error; otherwise the connection is released and a
		// pool error becomes the message.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
		
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException 
	{
		// The argument vector holds one block per query, and this method has exactly one query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

//*****************************************
//QUERY NAME= CENCMB_QRY_GP_LIST_PRESUPUESTOS
//*****************************************
		ps0 = conndbcencom.prepareStatement(
				"SELECT PRESUP.ID_PRESUPUESTO,  " +
				" 		PRESUP.COD_PRESUPUESTO,  " +
				" 		PRESUP.COD_TIPO_PRESUP,  " +
				" 		TIPO_PRESUP.DESCRIPCION DES_TIPO_PRESUP,  " +
				" 		PRESUP.COD_ESTADO,  " +
				" 		ESTADO_PRESUP.DESCRIPCION DES_ESTADO,  " +
				" 		PRESUP.FECHA_PRESUP,  " +
				" 		PRESUP.VERSION,  " +
				" (SELECT DESCRIPCION " +
				"  FROM CENBDT_V_ESCENARIOS_RIESGO E " +
				"  WHERE E.CODIGO = PRESUP.ESCENARIO) ESCENARIO, " +
				" (SELECT DESCRIPCION " +
				"  FROM CENBDT_V_CMB_NIVEL_INTEGRACION N " +
				"  WHERE N.CODIGO = PRESUP.NIVEL_INTEGRACION) NIVEL_INTEGRACION, " +
				" 	(SELECT SUM(COMP_DAT.VALOR) " +
				" 	FROM CENCMB_PPT_CALC_COMPRAS COMP, " +
				" 		 CENCMB_PPT_CALC_COMPRAS_DAT COMP_DAT " +
				" 	WHERE COMP.ID_CALC_COMPRAS = COMP_DAT.ID_CALC_COMPRAS AND " +
				" 			COMP.ID_PRESUPUESTO = PRESUP.ID_PRESUPUESTO AND " +
				"			COMP_DAT.TIPO_COMPRA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
				"									 WHERE GLOBAL_CTE = 'CMB_GP_tipo_compra_necesaria')) COMPRAS, " +
			  	" 	(SELECT SUM(CONS_DAT.VALOR) " +
			  	" 	FROM CENCMB_PPT_CALC_CONSUMOS CONS, " +
			  	" 		 CENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT " +
			  	" 	WHERE CONS.ID_CALC_CONSUMOS = CONS_DAT.ID_CALC_CONSUMOS AND " +
			  	" 			CONS.ID_PRESUPUESTO = PRESUP.ID_PRESUPUESTO) CONSUMOS,  " +
				" 	PRESUP.OPTIMIST_LOCK, " +
				" 	(SELECT COUNT(PRESUP_V.ID_PRESUPUESTO) " +
				" 	FROM CENCMB_PPT_PRESUPUESTOS PRESUP_V " +
				" 	WHERE PRESUP.COD_PRESUPUESTO = PRESUP_V.COD_PRESUPUESTO AND " +
				" 			PRESUP.ID_PRESUPUESTO <> PRESUP_V.ID_PRESUPUESTO AND " +
				"			PRESUP_V.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
				"									WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND " +
				"			PRESUP.VERSION < PRESUP_V.VERSION) V_POSTERIORES " +

				" FROM CENCMB_PPT_PRESUPUESTOS PRESUP, " +
				" 	CENBDT_V_CMB_TIPO_PRESUP TIPO_PRESUP, " +
				" 	CENBDT_V_CMB_ESTADO_PRESUP ESTADO_PRESUP, " +
				" 	CENCMB_PPT_CFG_PRESUP CFG_PRESUP " +

				" WHERE PRESUP.COD_TIPO_PRESUP = TIPO_PRESUP.CODIGO AND " +
				" 	PRESUP.COD_ESTADO = ESTADO_PRESUP.CODIGO AND " +
				" 	(0 = ? OR " +
				" 		 PRESUP.COD_PRESUPUESTO = ? ) AND " +
				" 	(0 = ? OR " +
				" 		 PRESUP.COD_TIPO_PRESUP = ? ) AND " +
				" 	(0 = ? OR " +
				" 		 PRESUP.FECHA_PRESUP = ? ) AND " +
				" 	(0 = ? OR " +
				" 		 PRESUP.COD_ESTADO = ? ) AND " +
				" 	(1 = ? OR " +
				" 		 PRESUP.VERSION = (  " +
				"			 				SELECT MAX(PRES2.VERSION)  " +
				"			 				FROM CENCMB_PPT_PRESUPUESTOS PRES2  " +
				"							WHERE PRES2.COD_PRESUPUESTO = PRESUP.COD_PRESUPUESTO " +
				"							) " +
				"	  ) AND " +
				" 	NVL(ESTADO_PRESUP.COD_IDIOMA, ? ) = ? AND " +
				" 	NVL(TIPO_PRESUP.COD_IDIOMA, ? ) = ? AND " +
				" 	CFG_PRESUP.ID_CFG_PRESUP = PRESUP.ID_CFG_PRESUP AND " +
				" 	CFG_PRESUP.COD_EMPRESA = ? " +

				" ORDER BY " +
				" 	ESTADO_PRESUP.DESCRIPCION DESC, " +
				" 	PRESUP.FECHA_PRESUP DESC, " +
				" 	PRESUP.VERSION DESC"
				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Per row the statement adds COMPRAS, the sum of purchase values of the type named by a
		// global constant, CONSUMOS, the sum of consumption values, and V_POSTERIORES, the number
		// of other rows with the same code, a higher version and the validated state; SUM over no
		// rows gives null. Rows sort by state description, date and version, all descending, and
		// setMaxRows(0) means no JDBC row limit.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try{if(conndbcencom==null)conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GP_LIST_PRESUPUESTOS");}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}

		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try{if(conndbcencom!=null)refPool.freeConnection("dbcencom","CENCMB_MET_GP_LIST_PRESUPUESTOS",conndbcencom);}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcencom=null;

		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try{

			//Method vector
			Vector vResultSetAux = new Vector(1);
			//Query vector
			Vector vResultSetQuery = null;
			//Arguments of query
			Vector vQueryArgument = null;
			
			//Querys number
			int i = 0;
	
			//********************************************
			//* QUERY NAME= CENCMB_QRY_GP_LIST_PRESUPUESTOS
			//********************************************
			vQueryArgument = (Vector)vArguments.get(i);
			// Eleven strings fill fourteen placeholders. Flags pass through Double, so "1" and
			// "1.0" both bind 1, and a non-numeric flag raises NumberFormatException, reported as
			// code -2. Element 5 is converted to a date even when element 4 is 0. Element 9 fills
			// all four NVL placeholders, so a description row with null COD_IDIOMA matches any
			// language while rows in other languages drop out. Example: elements 0, 2 and 4 as
			// "0", element 6 as "1" and element 7 as a state code leave only the COD_ESTADO filter
			// active.
			if (vQueryArgument.size() != 11) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

//Each "0 = ?" flag disables the filter that follows it
//COD_PRESUPUESTO
ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
//COD_PRESUPUESTO
ps0.setString(2,(String)vQueryArgument.get(1));
//COD_TIPO_PRESUP
ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
//COD_TIPO_PRESUP
ps0.setString(4,(String)vQueryArgument.get(3));
//FECHA_PRESUP
ps0.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
//FECHA_PRESUP
ps0.setDate(6,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
//COD_ESTADO
ps0.setLong(7,new Double((String)vQueryArgument.get(6)).longValue());
//COD_ESTADO
ps0.setString(8,(String)vQueryArgument.get(7));
//1 = all versions, otherwise only the latest version
ps0.setLong(9,new Double((String)vQueryArgument.get(8)).longValue());
//COD_IDIOMA
ps0.setString(10,(String)vQueryArgument.get(9));
//COD_IDIOMA
ps0.setString(11,(String)vQueryArgument.get(9));
//COD_IDIOMA
ps0.setString(12,(String)vQueryArgument.get(9));
//COD_IDIOMA
ps0.setString(13,(String)vQueryArgument.get(9));
//COD_EMPRESA
ps0.setLong(14,new Double((String)vQueryArgument.get(10)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_LIST_PRESUPUESTOS");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
	
			// Assigned only after executeQuery succeeded, so a failed call leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
			
		}catch(SQLException sqlex){
			// JDBC errors become code -1, framework errors pass through unchanged, and any other
			// exception, such as a bad number or a wrong element type, becomes code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException gendbex){
			throw gendbex;
		}catch (Exception ex){			
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}
}
