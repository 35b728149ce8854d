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

/**
 * Runs three lookups over the "dbcencom" pool and keeps their ResultSets by position. Index 0 is
 * CENCMB_QRY_GP_LIST_TIPOS_CAMBIO (ps0), index 1 is CENCMB_GET_CONTRACT_CURRENCY_QUERY (ps1), and
 * index 2 is CENCMB_QRY_GP_CONCEPT_TIPO_CAMBIO (ps2). The connection comes from the pool unless
 * setConnection supplied one, which then stays the caller's.
 */
public class CENCMB_MET_GP_COMUN_ASPECTS implements IExecutorMethod {

	private String strError=null;	
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private PreparedStatement ps0=null;
	private PreparedStatement ps1=null;
	private PreparedStatement ps2=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcencom=null;



	/** Creates a new CENCMB_MET_GP_COMUN_ASPECTS object. */

	public CENCMB_MET_GP_COMUN_ASPECTS() {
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

		Vector vMaxNumberOfRecords;
		// One zero per query, in result-set order, matching the setMaxRows(0) calls, which JDBC
		// treats as no row limit.
		vMaxNumberOfRecords=new Vector(3);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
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

		// Lookup is by fixed position, not by the stored name. These names and indexes must follow
		// the order in which executeQuerys fills vResultSet.
		if(strQueryName.equals("CENCMB_QRY_GP_LIST_TIPOS_CAMBIO"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENCMB_QRY_GP_CONCEPT_TIPO_CAMBIO"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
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
			// Closing the statements also closes the previous run's ResultSets and returns a
			// pooled connection. prepare then acquires a connection again.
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
		// Each statement is closed in its own try, so one failure does not stop the others.
		try {
			if(ps2!=null)
				ps2.close();
		}
		catch(SQLException sqlex) {

			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps2=null;
		// The connection is released even when a statement failed to close. Either failure ends in
		// one SQLException.
		if(bError||(!closeConnections()))
			throw new SQLException(strError);
	}


	private void prepare(int lCursorType) throws SQLException,GcqsQuerySystemException {

		// One argument block per query. The second block must be empty because ps1 takes no
		// parameters.
		if(vArguments.size()!=3)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);

		// The argument is ID_CFG_PRESUP, parsed as a double and truncated to long, so "5.0" binds
		// 5. Because of the inner join, a configuration without CENCMB_PPT_CFG_CAMBIOS rows
		// returns nothing. 1007 is ResultSet.CONCUR_READ_ONLY.
		ps0=conndbcencom.prepareStatement("SELECT CP.ID_CFG_PRESUP, COD_TIPO_DESGLOSE, COD_TIPO_REPARTO, "+
   "ID_CFG_CAMBIOS, ID_MONEDA_1, ID_MONEDA_2, COD_TIPO_CAMBIO, VALOR, ID_PARAMETRO, TC.OPTIMIST_LOCK "+
  "FROM CENCMB_PPT_CFG_PRESUP CP, CENCMB_PPT_CFG_CAMBIOS TC "+
  "WHERE (CP.ID_CFG_PRESUP = TC.ID_CFG_PRESUP) AND "+
  "CP.ID_CFG_PRESUP = ?",lCursorType,1007);
			ps0.setMaxRows(0);
			ps1=conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA "   +
  ", CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE "   +
  "FROM CENBDT_V_MONEDAS",lCursorType,1007);

			ps1.setMaxRows(0);
			// LIKE 'TCA' has no wildcard, so it acts as equality. The name combines concept and
			// periodicity: 'X' with description 'Y' gives 'X (Y)'. NVL(P.COD_IDIOMA, ?) = ? keeps
			// rows in the given language plus rows with no language, since NVL substitutes the
			// same value. A null argument matches nothing. The inner join on CODIGO drops concepts
			// whose periodicity has no CENBDT_V_PIM row.
			ps2=conndbcencom.prepareStatement("SELECT "   +
 " C.N_CONCEPTO "   +
 ", C.NOM_CONCEPTO || ' (' || P.DESCRIPCION || ')' AS NOM_CONCEPTO "   +
 ", C.COD_PERIODICIDAD "   +
 ", C.COD_TIPO_CONCEPTO "   +
 ", C.COD_TIPO_INFORMACION "   +
 ", C.COD_AMBITO "   +
 ", C.COD_UNIDAD "   +
 ", C.COD_TERM_EN "   +
 "FROM "   +
 " CENCMB_CONCEPTOS C, "   +
 " CENBDT_V_PIM P "   +
 "WHERE C.COD_TIPO_CONCEPTO LIKE 'TCA' AND C.COD_PERIODICIDAD = P.CODIGO "   +
" AND NVL(P.COD_IDIOMA, ? ) = ?",lCursorType,1007);

			ps2.setMaxRows(0);
	}


	private boolean openConnections() {

		boolean bOk=true;

		strError=new String();
		if(!bSetConnection) {
			try {
				// The pool is asked only when no connection is held.
				if(conndbcencom==null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GP_COMUN_ASPECTS");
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
		// A caller-supplied connection is neither released nor cleared.
		if(!bSetConnection) {
			try {
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GP_COMUN_ASPECTS",conndbcencom);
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

			Vector vResultSetAux = new Vector(3);

			Vector vResultSetQuery;
			Vector vQueryArgument;

			//---------------------------------------------------------------------------
			// Obtener el vector de argumentos
			//---------------------------------------------------------------------------

			vQueryArgument=(Vector)vArguments.get(0);

			// Comprobamos que el numero de argumentos de consulta sea correcto
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//---------------------------------------------------------------------------
			//Le pasamos los parametros
			//---------------------------------------------------------------------------

			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());



			//---------------------------------------------------------------------------
			// Creamos un vector con el ResultSet obtenido
			//---------------------------------------------------------------------------

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENCMB_QRY_GP_LIST_TIPOS_CAMBIO");

			// Each query runs before the next block is checked. A bad later block fails while
			// earlier ResultSets are already open.
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			//---------------------------------------------------------------------------
			// Obtener el vector de argumentos
			//---------------------------------------------------------------------------

			vQueryArgument=(Vector)vArguments.get(1);

			// Comprobamos que el numero de argumentos de consulta sea correcto
			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//---------------------------------------------------------------------------
			// Creamos un vector con el ResultSet obtenido
			//---------------------------------------------------------------------------

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");

			vResultSetQuery.add(1,ps1.executeQuery());

			vResultSetAux.add(1,vResultSetQuery);

			//---------------------------------------------------------------------------
			// Obtener el vector de argumentos
			//---------------------------------------------------------------------------

			vQueryArgument=(Vector)vArguments.get(2);

			// Comprobamos que el numero de argumentos de consulta sea correcto
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//---------------------------------------------------------------------------
			//Le pasamos los parametros
			//---------------------------------------------------------------------------

			ps2.setString(1,(String)vQueryArgument.get(0));
			// The same language value fills both placeholders of the NVL comparison.
			ps2.setString(2,(String)vQueryArgument.get(0));



			//---------------------------------------------------------------------------
			// Creamos un vector con el ResultSet obtenido
			//---------------------------------------------------------------------------

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENCMB_QRY_GP_CONCEPT_TIPO_CAMBIO");

			vResultSetQuery.add(1,ps2.executeQuery());

			// vResultSet is replaced only after all three queries have run. An exception leaves
			// the previous value.
			vResultSetAux.add(2,vResultSetQuery);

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
