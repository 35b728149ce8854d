/*
 * Runs two related search queries against the dbcenbdi database and returns their result sets by
 * query name. The caller passes a vector of two argument blocks, through init or through the
 * execute overload that takes arguments. prepare checks the block sizes, fills a
 * PatternTemplateSQL template for each query and prepares both statements with a 5000-row cap;
 * executeQuerys then runs them and stores name/ResultSet pairs in vResultSet. The connection
 * either comes from the shared Pool or is supplied through setConnection, and bSetConnection
 * decides whether closing returns it to the pool.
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

public class CENBDI_BDI_BUSQUEDA_CLI_TODOS_INV implements IExecutorMethod {

	/**
	 * Holds the message text built by the open, close and release steps; each of closeStatements,
	 * openConnections and closeConnections starts it over as an empty string.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Becomes true once a caller supplies a connection; after that, openConnections never takes
	 * one from the pool and closeConnections never frees or clears it.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement psInventory=null;
	private PreparedStatement psElements=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;

	public CENBDI_BDI_BUSQUEDA_CLI_TODOS_INV() {
	}

	
	/**
	 * Only stores the method name and argument vector for a later execute(); nothing is prepared
	 * or opened here.
	 */
	public void init(String strMethod, Vector vArgumentValues, 
				long lUserId, String strUserName, long lProfileId, 
				String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	
	/**
	 * A null connection is ignored. Calling closeConnections first returns any pooled connection
	 * still held, because the flag is still false at that point; if the flag was already true, the
	 * old reference is simply replaced.
	 */
	public void setConnection(Connection conn) {
		if(conn != null){
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection = true;
		}
	}

	
	/**
	 * Both entries are 5000, the same cap that prepare sets with setMaxRows on each statement.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0,new Integer(5000));
		vMaxNumberOfRecords.add(1,new Integer(5000));

		return vMaxNumberOfRecords;
	}


	/**
	 * Index 0 holds the inventory query and index 1 the elements query, the order executeQuerys
	 * stores them in. Any other name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENBDI_BDI_BUSQUEDA_CLI_INV_LEV")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else if(strQueryName.equals("CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO")){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}else{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}


	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	
	/**
	 * Reuses the arguments given to init. Unlike the overload that takes a method name, it does
	 * not close earlier statements first. An SQLException from prepare is wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return(executeQuerys());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}


	/**
	 * Closing first releases the old statements and, for a pooled connection, the connection
	 * itself, so prepare takes a fresh one. If the close fails, the SQLException becomes code -1
	 * and nothing runs.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	
	/**
	 * Each entry is a two-element vector of query name and ResultSet; the value stays null until a
	 * first execute succeeds.
	 */
	public Vector getResults(){
		return vResultSet;
	}

	
	/**
	 * Each statement is closed in its own try, so a failure on the first still lets the second
	 * close, and both fields are nulled either way. Under JDBC, closing a statement also closes
	 * its open ResultSet.
	 */
	public void closeStatements() throws SQLException{

		boolean bError=false;
		strError=new String();

		try{
			if(psInventory!=null)
				psInventory.close();
		}catch(SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psInventory=null;

		try{
			if(psElements!=null)
				psElements.close();
		}catch(SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
				", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psElements=null;

		if(bError==true || !closeConnections())
			throw new SQLException(strError);
	}

	
	// Builds both statements from the two argument blocks; array arguments fill the IN ( ? ) lists
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// nArgument and the array flag track the value being cast, so a ClassCastException can
		// report whether an array (code 11) or a single value (code 12) was expected.
		int nArgument=0;
		boolean bArrayExpected=false;
		// Exactly one block per query is required; any other count gives code 6.
		if(vArguments.size()!=2){
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// The connection is acquired before the blocks are checked, so a size error can leave a
		// pooled connection held until closeStatements.
		if(openConnections()==false){
			throw new SQLException(strError);
		}

		Vector vQueryArgument=(Vector)vArguments.get(0);
		// Index 0 is the array for the IN list, and indexes 1 to 18 are strings for the 18 single
		// placeholders. Indexes 3 to 18 pair up on the eight LIKE conditions, one pattern and one
		// IS NULL test each.
		if(vQueryArgument.size()!=19){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}

		try{
			// The ( + ) outer join keeps inventory rows that have no element row. The three state
			// codes are joined into one string and kept only if it appears in the array; for
			// example, codes X, Y and Z must match 'XYZ'. Under Oracle, NVL ( RTRIM ( ? ) , col )
			// with a null or all-blank value compares the column with itself, so that filter drops
			// out.
			PatternTemplateSQL ptInventory=new PatternTemplateSQL("SELECT A.ID_SECUENCIAL_ELEMENTOS ,   " +
			"\t B.ID_SECUENCIAL_INVENTARIO ,    " +
			"\t A.COD_FUNCIONAL ,    " +
			"\t B.COD_INVENTARIO ,    " +
			"\t A.NOM_FUNCIONAL ,    " +
			"\t B.NOM_INVENTARIO ,    " +
			"\t A.COD_FUNCIONAL_PADRE ,   " +
			"\t A.ITEM_F ,    " +
			"\t B.ITEM ,    " +
			"\t B.COD_TIPO_ELEMENTO ,    " +
			"\t A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,   " +
			"\t A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,   " +
			"\t A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,   " +
			"\t B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ,   " +
			"\t B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ,   " +
			"\t B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ,   " +
			"\t A.NUM_NIVEL ,   " +
			"\t R.COD_ESTADO AS STATE_ELEMENT ,   " +
			"\t B.COD_UBICACION_ESPECIAL ,   " +
			"\t A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT ,   " +
			"\t B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT  " +
			" FROM CENBDE_INVENTARIO B , CENBDE_ELEMENTOS A , CENBDT_RELACIONES_ESTADOS R   " +
			" WHERE B.COD_ESTADO_ACTIVO||B.COD_ESTADO_BORRADO||B.COD_ESTADO_LEVANTADO IN ( ? )   " +
			" AND B.ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ( + )   " +
			" AND R.VALOR_ACTIVO = B.COD_ESTADO_ACTIVO   " +
			" AND R.VALOR_BORRADO = B.COD_ESTADO_BORRADO   " +
			" AND R.VALOR_LEVANTADO_DISPONIBLE = B.COD_ESTADO_LEVANTADO   " +
			" AND R.DISCRIMIN = 'I'   " +
			" AND B.COD_TIPO_ELEMENTO = NVL ( RTRIM ( ? ) , B.COD_TIPO_ELEMENTO )   " +
			" AND B.COD_INVENTARIO\t like NVL ( RTRIM ( ? ) , B.COD_INVENTARIO )   " +
			" AND ( B.NOM_INVENTARIO like \t? \tOR ? IS NULL )   " +
			" AND ( B.ITEM like \t \t \t? \t \t \tOR ? \t\tIS NULL )   " +
			" AND ( B.COD_CLASE_ELEMENTO like \t? \tOR ? \tIS NULL )   " +
			" AND ( B.FABRICANTE like \t \t? \t \tOR ? \tIS NULL )   " +
			" AND ( B.COD_UBICACION_ESPECIAL like \t? \tOR ? \tIS NULL )   " +
			" AND ( B.MARCA like \t \t \t? \t\t \tOR ? \t\tIS NULL )   " +
			" AND ( B.MODELO like \t \t? \t \tOR ? \t\tIS NULL )   " +
			" AND ( B.NUM_SERIE like \t \t? \t \t \tOR ? \t \tIS NULL )");
			bArrayExpected=true;
			nArgument=0;
			// An empty array is rejected with code 19, since the IN list would then have no value
			// to test.
			if(((String[])vQueryArgument.get(nArgument)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptInventory.setArgumentArray(nArgument, (String[])vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=1;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=2;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=3;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=4;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=5;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=6;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=7;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=8;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=9;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=10;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=11;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=12;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=13;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=14;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=15;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=16;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=17;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);
			bArrayExpected=false;
			nArgument=18;
			ptInventory.setArgument(nArgument, (String)vQueryArgument.get(nArgument), 0);

			try{
				// getCompleteForm produces the final SQL. A NotEnoughArgumentsException is
				// rethrown as SQLException, which execute turns into code -1.
				psInventory=conndbcenbdi.prepareStatement(ptInventory.getCompleteForm());
				psInventory.setMaxRows(5000);
			}catch(NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ex){
			throw new GcqsQuerySystemException((long)((bArrayExpected==true)?11:12), 
				((bArrayExpected==true)?"An array value":"A primitive value") + " was expected");
		}
		// Index 0 is the company id, 1 the element type, 2 the start value, 3 the start mode and 4
		// the state array for the IN list.
		Vector vQueryArgumentElements=(Vector)vArguments.get(1);
		if(vQueryArgumentElements.size()!=5){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}

		boolean bArrayExpectedElements=false;
		try{
			// The inline view walks the element tree downward through CONNECT BY. The DECODE on
			// the mode selects the start rows: with mode 1 and value V, the walk starts at the
			// element whose COD_FUNCIONAL is V. With mode 0 it starts at the children of V, so V
			// itself is left out, and mode 3 matches on ID_SECUENCIAL_ELEMENTOS. Any other mode
			// yields null, no start row and no rows. Oracle applies the company and type filters
			// after building the hierarchy, so filtered-out rows do not cut off their descendants.
			PatternTemplateSQL ptElements=new PatternTemplateSQL("SELECT A.ID_SECUENCIAL_INVENTARIO ," +
																								 " A.COD_FUNCIONAL ," +
																								 " A.COD_FUNCIONAL_PADRE ," +
																								 " A.ID_SECUENCIAL_EMPRESA ," +
																								 " A.ID_SECUENCIAL_ELEMENTOS ," +
																								 " A.NOM_FUNCIONAL ," +
																								 " A.ITEM_F ," +
																								 " A.NUM_NIVEL ," +
																								 " A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT ," +
																								 " A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ," +
																								 " A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ," +
																								 " A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ," +
																								 " A.COD_TIPO_ELEMENTO ," +
																								 " B.COD_INVENTARIO ," +
																								 " B.NOM_INVENTARIO ," +
																								 " B.COD_CLASE_ELEMENTO ," +
																								 " B.ITEM ," +
																								 " B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT ," +
																								 " B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ," +
																								 " B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ," +
																								 " B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ," +
																								 " R.COD_ESTADO AS STATE_ELEMENT   " +
																								 " FROM   " +
																								 " ( SELECT * FROM CENBDE_ELEMENTOS  " +
																								 " WHERE ID_SECUENCIAL_EMPRESA = ?" +
																								 " AND COD_TIPO_ELEMENTO = NVL ( RTRIM ( ? ) , COD_TIPO_ELEMENTO )   " +
																								 " START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE ,"+
																								 " 3 , ID_SECUENCIAL_ELEMENTOS,"+
																								 " 1 , cod_funcional )   " +
																								 " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE   " +
																								 " ORDER BY COD_FUNCIONAL   " +
																								 " )   " +
																								 " A , CENBDE_INVENTARIO B , CENBDT_RELACIONES_ESTADOS R   " +
																								 "WHERE A.ID_SECUENCIAL_INVENTARIO=B.ID_SECUENCIAL_INVENTARIO ( + )    " +
																								 "\tAND A.COD_ESTADO_ACTIVO||A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE IN ( ? )   " +
																								 "AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'");
			bArrayExpectedElements=false;
			nArgument=0;
			ptElements.setArgument(nArgument, (String)vQueryArgumentElements.get(nArgument), 0);
			bArrayExpectedElements=false;
			nArgument=1;
			ptElements.setArgument(nArgument, (String)vQueryArgumentElements.get(nArgument), 0);
			bArrayExpectedElements=false;
			nArgument=2;
			ptElements.setArgument(nArgument, (String)vQueryArgumentElements.get(nArgument), 0);
			bArrayExpectedElements=false;
			nArgument=3;
			ptElements.setArgument(nArgument, (String)vQueryArgumentElements.get(nArgument), 0);
			// Only index 4 of this block is an array; indexes 0 to 3 must be Strings.
			bArrayExpectedElements=true;
			nArgument=4;
			if(((String[])vQueryArgumentElements.get(nArgument)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptElements.setArgumentArray(nArgument, (String[])vQueryArgumentElements.get(nArgument), 0);
			try{
				psElements=conndbcenbdi.prepareStatement(ptElements.getCompleteForm());
				psElements.setMaxRows(5000);
			}catch(NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ex){
			throw new GcqsQuerySystemException((long)((bArrayExpectedElements==true)?11:12), 
				((bArrayExpectedElements==true)?"An array value":"A primitive value") + " was expected");
		}
	}

	
	/**
	 * With no supplied connection, one is taken from the pool only when none is held, so repeated
	 * prepare calls reuse it. A pool failure returns false with its message in strError.
	 */
	private boolean openConnections(){

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_BDI_BUSQUEDA_CLI_TODOS_INV");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}

	
	/**
	 * A supplied connection is left to its owner. A pooled one is returned and the field cleared
	 * even when freeing throws, so a later open fetches a new one.
	 */
	private boolean closeConnections(){

		boolean bOk = true;
		strError = new String();



		if (!bSetConnection) {
			try {
			  if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_BUSQUEDA_CLI_TODOS_INV", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}


		return(bOk);
	}

	
	/**
	 * The inventory query runs before the elements query, and vResultSet is replaced only after
	 * both succeed, so a failure keeps the earlier results. SQL errors become code -1 and any
	 * other exception becomes -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux=new Vector(2);
			Vector vInventoryResult=new Vector(2);
			vInventoryResult.add(0,"CENBDI_BDI_BUSQUEDA_CLI_INV_LEV");
			vInventoryResult.add(1,psInventory.executeQuery());
			vResultSetAux.add(0,vInventoryResult);
			Vector vElementsResult=new Vector(2);
			vElementsResult.add(0,"CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO");
			vElementsResult.add(1,psElements.executeQuery());
			vResultSetAux.add(1,vElementsResult);

			vResultSet=vResultSetAux;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}
