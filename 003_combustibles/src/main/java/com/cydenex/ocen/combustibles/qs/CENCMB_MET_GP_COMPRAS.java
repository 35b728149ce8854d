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

/**
 * Runs two purchase queries over the "dbcencom" pool and keeps their ResultSets by position. Index
 * 0 is CENCMB_QRY_GP_COMPRAS_INCURRIDAS (ps0) and index 1 is CENCMB_QRY_GP_COMPRAS_PREVISTAS
 * (ps1). The connection comes from the pool unless setConnection supplied one. In that case the
 * caller owns it and this class never releases it.
 */
public class CENCMB_MET_GP_COMPRAS implements IExecutorMethod {

	private String strError=null;	
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * True once setConnection has supplied a connection. From then on, openConnections and
	 * closeConnections leave conndbcencom alone.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement ps0=null;
	private PreparedStatement ps1=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcencom=null;



	/** Creates a new CENCMB_MET_GP_COMPRAS object. */

	public CENCMB_MET_GP_COMPRAS() {
	}

	/** This function initialize is used to pass the execute
	  * arguments to the instance of the class
	  * It is necessary to execute this function when the class
	  * is used with the pool of connections associated to the
	  * object QueySystem
	  *
		@param strMethod Method name.
		@param vArgumentValues Method arguments.
		@param lUserId User identifier.
		@param strUserName User name.
		@param lProfileId Profile identifier.
		@param strLanguage Language to be used by the user.
		@param strCountry Country to be used by the user.
	*/

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {

		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}


	/** This function is used to set the connection to be used
	  * A connection should not be set when the class
	  * is used with the pool of connections associated to the
	  * object QueySystem
	  *
		@param conn Connection to be used by the instance.
	*/

	public void setConnection(Connection conn) {

		if(conn!=null) {
			// Any pooled connection is released first so it is not lost when the field is
			// overwritten.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}


	/** This function return the maximum number of records to get
	  * This function has to be implemented to return:
	  * A Vector of maximum length to the result set.It is supposed that
	  * within the vector positions are located the maximum length
	  * of records of each result set.
	  *
		@return A Vector of maximum length to the result set.
	*/

	public Vector getMaxNumberOfRecords() {

		// One entry per query, in result-set order. Each 0 matches the setMaxRows(0) calls, which
		// JDBC treats as no row limit.
		Vector vMaxNumberOfRecords;
		vMaxNumberOfRecords=new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}


	/** This function is used to get a result set of the last method execute
	  Method execute can be invoked either with the function signature
	  execute(int),execute(String,Vector,int),execute(String,Vector) or execute()
	  This function returns a ResultSet with name strQueryName by default

		@param strQueryName Name of the requested result set inside the Vector.
		@return A ResultSet with name strQueryName by default.
		@exception NameNotFoundException If the name strQueryName
		is not found within the Vector of result sets.
	*/

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Lookup is by fixed position, not by the name stored in each entry. These names and
		// indexes must follow the order in which executeQuerys fills vResultSet. Each entry is a
		// two-element Vector holding the name and the ResultSet.
		if(strQueryName.equals("CENCMB_QRY_GP_COMPRAS_INCURRIDAS"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_QRY_GP_COMPRAS_PREVISTAS"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}


	/** This function executes the method with  is supposed that the
	  variables strMethodName AND vArguments are valid.

		@return true when the queries have been executed.
		@exception GcqsQuerySystemException If a bad argument access exists or any other query systemm problem.
	*/

	public boolean execute() throws GcqsQuerySystemException {

		// 1003 is ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}


	/** This function executes the method with  is supposed that the
	  variables strMethodName AND vArguments are valid.

	  @return true when the queries have been executed.
		@param  lCursorType  an int  must be one of:
								ResultSet.TYPE_FORWARD_ONLY
								ResultSet.TYPE_SCROLL_INSENSITIVE
								ResultSet.TYPE_SCROLL_SENSITIVE
	  @exception GcqsQuerySystemException If a bad argument access exists or any other query systemm problem.
	*/

	public boolean execute(int lCursorType) throws GcqsQuerySystemException {

		try {

			prepare(lCursorType);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {

			throw ex;
		}
		catch(SQLException ex) {

			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}


	/** This function executes the method specified with the
	  arguments specified.

		@param strMethod Method name.
		@param vArgumentsParam Method arguments.
		@return true when the queries have been executed.
		@exception GcqsQuerySystemException If a bad argument access exists or any other query systemm problem.
	*/

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod,vArgumentsParam,1003);
	}


	/** This function executes the method specified with the
	  arguments specified.

		@param strMethod Method name.
		@param vArgumentsParam Method arguments.
		@return true when the queries have been executed.
	  @param  lCursorType  an int  must be one of:
								ResultSet.TYPE_FORWARD_ONLY
								ResultSet.TYPE_SCROLL_INSENSITIVE
								ResultSet.TYPE_SCROLL_SENSITIVE
	  @exception GcqsQuerySystemException If a bad argument access exists or any other query systemm problem.
	*/

	public boolean execute(String strMethod,Vector vArgumentsParam,int lCursorType) throws GcqsQuerySystemException {

		try {
			// Closing the statements also closes their ResultSets from the previous run and
			// returns a pooled connection. prepare then acquires a connection again.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(lCursorType);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {

			throw ex;
		}
		catch(SQLException ex) {

			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}


	public Vector getResults() {

		return vResultSet;
	}


	/** This function close all the statements
		@exception SQLException if a statament can not be closed
		after process data
	*/

	public void closeStatements() throws SQLException {

		strError=new String();
		boolean bError=false;
		// Each statement is closed in its own try, so one failure does not stop the others. The
		// field is cleared either way.
		try {
			if(ps0!=null)
				ps0.close();
		}
		catch(SQLException sqlex) {

			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;
		try {
			if(ps1!=null)
				ps1.close();
		}
		catch(SQLException sqlex) {

			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps1=null;
		// The connection is released even when a statement failed to close. Either failure ends in
		// one SQLException.
		if(bError||(!closeConnections()))
			throw new SQLException(strError);
	}


	private void prepare(int lCursorType) throws SQLException,GcqsQuerySystemException {

		// One argument block per query; the size of each block is checked in executeQuerys.
		if(vArguments.size()!=2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);

		// Parameters 1 and 2 take the budget type code. Parameter 3 is a 'YYYY-MM-DD' string, and
		// only its year is used. Parameter 4 is the state, 5 the purchase type, and 6 and 7 the
		// budget unit. The subquery picks the latest FECHA_PRESUP of that type within the year and
		// ignores the state. If that latest budget has another state, the result is empty. The (+)
		// outer joins keep rows whose subtype or fuel has no description, leaving DES_SUBTIPO or
		// DES_COMB null. 1007 is ResultSet.CONCUR_READ_ONLY.
		ps0=conndbcencom.prepareStatement("SELECT PPT.FECHA_PRESUP, "+
   "PPT.COD_PRESUPUESTO, "+
   "PPT.ID_PRESUPUESTO, "+
   "CALC_COMPR.ID_TIPO TIPO, "+
   "CALC_COMPR.ID_SUBTIPO SUBTIPO, "+
   "CALC_COMPR.ID_COMBUSTIBLE COMBUSTIBLE, "+
   "CALC_COMPR_DAT.FECHA, "+
   "CALC_COMPR_DAT.CANTIDAD, "+
   "CALC_COMPR_DAT.CANTIDAD_UE, "+
   "CALC_COMPR_DAT.VALOR, "+
   "DES_TIPO.DESCRIPCION DES_TIPO, "+
   "DES_SUBTIPO.DESCRIPCION DES_SUBTIPO, "+
   "COMB.DESCRIPCION DES_COMB, "+
   "UNID.DES_UNID_PRESUP, "+
   "CALC_COMPR.ID_CFG_UNID_PRESUP AS UNID_PRESUP "+
  "FROM CENCMB_PPT_PRESUPUESTOS PPT, "+
   "CENCMB_PPT_CALC_COMPRAS CALC_COMPR, "+
   "CENCMB_PPT_CALC_COMPRAS_DAT CALC_COMPR_DAT, "+
   "CENBDT_TIPO_COMBUSTIBLE DES_TIPO, "+
   "CENBDT_SUBTIPO_COMBUSTIBLE DES_SUBTIPO, "+
   "CENBDT_COMBUSTIBLE COMB, "+
   "CENCMB_PPT_CFG_UNID_PRES UNID "+
  "WHERE PPT.COD_TIPO_PRESUP = ? AND "+
   "PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) "+
   "FROM CENCMB_PPT_PRESUPUESTOS P2 "+
   "WHERE P2.COD_TIPO_PRESUP = ? AND "+
   "TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY')) AND "+
   "PPT.COD_ESTADO = ? AND "+
   "PPT.ID_PRESUPUESTO = CALC_COMPR.ID_PRESUPUESTO AND "+
   "CALC_COMPR.ID_CALC_COMPRAS = CALC_COMPR_DAT.ID_CALC_COMPRAS AND " +
   "CALC_COMPR_DAT.TIPO_COMPRA = ? AND "+
   "(0 = ? OR CALC_COMPR.ID_CFG_UNID_PRESUP = ? ) AND "+
   "CALC_COMPR.ID_TIPO = DES_TIPO.N_TIPO_COMBUSTIBLE AND "+
   "CALC_COMPR.ID_SUBTIPO = DES_SUBTIPO.N_SUBTIPO_COMBUSTIBLE (+) AND "+
   "CALC_COMPR.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) AND "+
   "CALC_COMPR.ID_CFG_UNID_PRESUP = UNID.ID_CFG_UNID_PRESUP "+
  "ORDER BY UNID_PRESUP,TIPO, SUBTIPO, COMBUSTIBLE, FECHA",lCursorType,1007);
			ps0.setMaxRows(0);
			// Keeps the single budget of that type, exact date and state with the highest VERSION.
			// The inline view is sorted before ROWNUM < 2, so the row kept is the top version. If
			// nothing matches, the subquery yields null and no rows come back. The sort keys are
			// the same as ps0's.
			ps1=conndbcencom.prepareStatement("SELECT "   +
   "CALC_COMPR.ID_PRESUPUESTO, "   +
   "CALC_COMPR.ID_TIPO TIPO, "   +
   "CALC_COMPR.ID_SUBTIPO SUBTIPO, "   +
   "CALC_COMPR.ID_COMBUSTIBLE COMBUSTIBLE, "   +
   "CALC_COMPR_DAT.FECHA, "   +
   "CALC_COMPR_DAT.CANTIDAD, "   +
   "CALC_COMPR_DAT.CANTIDAD_UE, "   +
   "CALC_COMPR_DAT.VALOR, "   +
   "CALC_COMPR.ID_CFG_UNID_PRESUP AS UNID_PRESUP "   +
  "FROM "   +
   "CENCMB_PPT_CALC_COMPRAS CALC_COMPR, "   +
   "CENCMB_PPT_CALC_COMPRAS_DAT CALC_COMPR_DAT "   +
  "WHERE (SELECT ID_PRESUPUESTO "   +
         "FROM (SELECT ID_PRESUPUESTO "   +
                  "FROM CENCMB_PPT_PRESUPUESTOS PRESUP1 "   +
                  "WHERE PRESUP1.COD_TIPO_PRESUP = ? "   +
                  " AND "   +
                  " PRESUP1.FECHA_PRESUP = ? "   +
                  " AND "   +
                  " PRESUP1.COD_ESTADO = ? "   +
                  " ORDER BY PRESUP1.VERSION DESC) "   +
         "WHERE ROWNUM < 2) = CALC_COMPR.ID_PRESUPUESTO AND "   +
   "CALC_COMPR.ID_CALC_COMPRAS = CALC_COMPR_DAT.ID_CALC_COMPRAS AND "   +
   "CALC_COMPR_DAT.TIPO_COMPRA = ? AND "   +
   "(0 = ? OR CALC_COMPR.ID_CFG_UNID_PRESUP = ? ) "   +
  "ORDER BY UNID_PRESUP, TIPO, SUBTIPO, COMBUSTIBLE, FECHA",lCursorType,1007);

			ps1.setMaxRows(0);
	}


	private boolean openConnections() {

		boolean bOk=true;

		strError=new String();
		if(!bSetConnection) {
			try {
				// The pool is asked only when no connection is held.
				if(conndbcencom==null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GP_COMPRAS");
			}
			catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}


	private boolean closeConnections() {

		boolean bOk=true;

		strError=new String();
		// A connection given through setConnection belongs to the caller and is neither released
		// nor cleared.
		if(!bSetConnection) {
			try {
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GP_COMPRAS",conndbcencom);
			}
			catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeConnection failed, so the next open asks the pool again.
			conndbcencom=null;
		}
		return bOk;
	}


	/**
	 * Reports SQL errors as code -1 and a wrong block size as code 1. Anything else, such as a
	 * non-String argument or an unparsable number, is reported as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			 //Inicializamos el vector de salida del metodo

			Vector vResultSetAux = new Vector(2);

			 //Datos previstos y consumidos
			Vector vResultSetQuery;
			Vector vQueryArgument;

			//---------------------------------------------------------------------------
			// Obtener el vector de argumentos
			//---------------------------------------------------------------------------

			vQueryArgument=(Vector)vArguments.get(0);

			// Comprobamos que el numero de argumentos de consulta sea correcto
			if(vQueryArgument.size()!=5)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//---------------------------------------------------------------------------
			//Le pasamos los parametros
			//---------------------------------------------------------------------------

			ps0.setString(1,(String)vQueryArgument.get(0));
			// Parameters 1 and 2 both take the type code: one for the outer filter, one for the
			// MAX subquery.
			ps0.setString(2,(String)vQueryArgument.get(0));
			ps0.setString(3,(String)vQueryArgument.get(1));
			ps0.setString(4,(String)vQueryArgument.get(2));
			ps0.setString(5,(String)vQueryArgument.get(3));// Incurrido
			// Parsed as a double and then truncated, so "12" and "12.9" both bind 12. Binding 0
			// makes "0 = ?" true and drops the unit filter. The next line binds the same value for
			// the second placeholder.
			ps0.setLong(6,(new Double((String)vQueryArgument.get(4))).longValue());// Unidad presupuestaria
			ps0.setLong(7,(new Double((String)vQueryArgument.get(4))).longValue());// Unidad presupuestaria



			//---------------------------------------------------------------------------
			// Creamos un vector con el ResultSet obtenido
			//---------------------------------------------------------------------------

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENCMB_QRY_GP_COMPRAS_INCURRIDAS");

			// The first query runs before the second block is checked. A bad second block
			// therefore fails after ps0 already holds an open ResultSet.
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			//---------------------------------------------------------------------------
			// Obtener el vector de argumentos
			//---------------------------------------------------------------------------

			vQueryArgument=(Vector)vArguments.get(1);

			// Comprobamos que el numero de argumentos de consulta sea correcto
			if(vQueryArgument.size()!=5)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//---------------------------------------------------------------------------
			//Le pasamos los parametros
			//---------------------------------------------------------------------------

			ps1.setString(1,(String)vQueryArgument.get(0));
			// Converted through DateConverse and matched exactly, whereas the first query compares
			// only the year.
			ps1.setDate(2,new Date((DateConverse.stringToDate((String)vQueryArgument.get(1))).getTime()));
			ps1.setString(3,(String)vQueryArgument.get(2));
			ps1.setString(4,(String)vQueryArgument.get(3));
			ps1.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());// Unidad presupuestaria
			ps1.setLong(6,(new Double((String)vQueryArgument.get(4))).longValue());// Unidad presupuestaria



			//---------------------------------------------------------------------------
			// Creamos un vector con el ResultSet obtenido
			//---------------------------------------------------------------------------

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENCMB_QRY_GP_COMPRAS_PREVISTAS");

			vResultSetQuery.add(1,ps1.executeQuery());

			// vResultSet is replaced only after both queries have run. An exception before that
			// leaves the previous value.
			vResultSetAux.add(1,vResultSetQuery);

			// Asignamos al con objeto de tipo Vector
			// Rellenado al vector de "vectores" de ResultSets

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex) {

			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {

			throw ex;
		}
		catch(Exception ex) {

			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
