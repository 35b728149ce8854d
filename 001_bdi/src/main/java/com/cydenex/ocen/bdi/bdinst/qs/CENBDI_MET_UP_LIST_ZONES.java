/*
 * Runs a single parameterised query for the isf.domain.gcqs.IExecutorMethod contract and returns
 * the distinct zone codes reached from one starting element. Arguments arrive through init or the
 * two-argument execute. execute then borrows a pooled connection, unless setConnection supplied
 * one, prepares the statement and runs it. getResultSet or getResults hand back the still-open
 * ResultSet. The statement, connection and result live in fields that all methods share, so
 * callers must read the result before closeStatements closes the statement, since under JDBC that
 * also closes its ResultSet.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

public class CENBDI_MET_UP_LIST_ZONES implements isf.domain.gcqs.IExecutorMethod
{
	//Global variables
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Expected shape: a Vector holding exactly one argument block, itself a Vector holding one
	 * String, for example [["1234"]]; prepare and executeQuerys reject any other count.
	 */
	private java.util.Vector vArguments=null;
	/**
	 * After a successful run this is a one-element Vector whose entry is the pair [query name,
	 * ResultSet]; it stays null until execute succeeds.
	 */
	private java.util.Vector vResultSet=null;
	/**
	 * True once a caller supplied its own connection; from then on openConnections and
	 * closeConnections neither borrow nor return it.
	 */
	private boolean bSetConnection=false;
	private java.sql.PreparedStatement ps=null;
	private isf.db.Pool refPool=isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi=null;

	public CENBDI_MET_UP_LIST_ZONES()
	{

	}



	public void init(String strMethod,java.util.Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}



	public void setConnection(java.sql.Connection conn)
	{
		if (conn!=null){

			// Any pooled connection still held is returned first, because closeConnections acts
			// only while bSetConnection is false; a null argument is ignored and pool use
			// continues.
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}



	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
		// One entry for the single query, the same 0 later passed to setMaxRows.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}



	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_QRY_UP_LIST_ZONES")){
			// Valid only after a successful execute, since vResultSet is null before that; get(0)
			// is the [name, ResultSet] pair and get(1) its ResultSet.
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		}else{
			throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
		}
	}




	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}



	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try{

			// Uses the arguments stored by init and does not call closeStatements first.
			prepare(nBrowseMode);
			return executeQuerys();

		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;

		}catch(java.sql.SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}



	public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}



	public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try{

			// Closing first releases the previous statement and, with pooled use, returns the
			// connection, so prepare borrows a fresh one.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();

		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;

		}catch(java.sql.SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	
	public java.util.Vector getResults()
	{
		return vResultSet;
	}



	public void closeStatements() throws java.sql.SQLException
	{
		strError=new String();
		boolean bError=false;

		//Closing statement
		try{

			if (ps!=null){
				ps.close();
			}

		}catch(java.sql.SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even when close threw, so no later run touches the old statement.
		ps=null;
		// Release the pooled connection; fail if either step went wrong
		if (bError||!closeConnections()){
			throw new java.sql.SQLException(strError);
		}
	}



	private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException
	{
		// One block for the one query; an empty or longer Vector fails with code 6 before any
		// connection is taken.
		if (vArguments.size()!=1){
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		// OPEN CONNECTIONS 
		if (!openConnections()){
			throw new java.sql.SQLException(strError);
		}
		
		//Prepared Statement General
		{
			// The inner subquery walks the element tree with Oracle START WITH/CONNECT BY from the
			// element id bound to the single placeholder, moving to children whose
			// COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL. It keeps elements whose
			// NUM_NIVEL is below, and whose type equals, values read from CENBDT_GLOBAL_CTE. Their
			// characteristics of the configured type are joined to offer units and UP rows, and
			// DISTINCT collapses repeated zone codes.
			ps=conndbcenbdi.prepareStatement
		("SELECT DISTINCT COD_ZONA AS COD_ZONA " +
  "  FROM CENBDT_IT_UP UP, CENBDE_VALOR_CARAC_TIPO CARACTERISTICA, CENBDT_V_UNIDADES_DE_OFERTA OFERTA , " +
  "  \t ( SELECT ID_SECUENCIAL_INVENTARIO " +
  "  \t FROM CENBDE_ELEMENTOS " +
  "  \t where NUM_NIVEL< ( SELECT TO_NUMBER ( VALOR ) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_MAX_NIVEL_ELEM_GRUPO' ) " +
  "  \t AND COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_group_net') " +
  "  \t START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " +
  "  WHERE CARACTERISTICA.ID_TIPO_RESTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_tipo_resto_UP') " +
  "  AND CARACTERISTICA.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
  "  AND CARACTERISTICA.VALOR_CARACTERISTICA = OFERTA.COD_UOFERTA " +
  "  AND OFERTA.COD_UOFERTA = TO_CHAR(UP.ID_UP_SEC)"
		,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 means no row limit.
		ps.setMaxRows(0);
		}
	}

	// OPEN CONNECTIONS
	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();
		//open connection
		if (!bSetConnection){
			try{

				// A connection already held is kept, so repeated execute(int) calls reuse it.
				if (conndbcenbdi==null){
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_MET_UP_LIST_ZONES");
				}

			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk=true;
		strError=new String();
		//close connection
		if (!bSetConnection){
			try{

				if (conndbcenbdi!=null){
					refPool.freeConnection("dbcenbdi","CENBDI_MET_UP_LIST_ZONES",conndbcenbdi);
				}

			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Nulled even if freeConnection threw, so the next openConnections borrows again.
			conndbcenbdi=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			java.lang.Object objArgument=null;
			java.util.Vector vQueryArgument=null;
			java.util.Vector vResultSetAux=new java.util.Vector(1);


			//Executing query number 1
			vQueryArgument=(java.util.Vector)vArguments.get(0);
			if (vQueryArgument.size()!=1){
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			objArgument=vQueryArgument.get(0);
			// A block that is not a Vector or a value that is not a String raises
			// ClassCastException, reported below with code -2.
			ps.setString(1,(String)objArgument);

			java.util.Vector vResultSetQuery=new java.util.Vector(2);
			vResultSetQuery.add(0,"CENBDI_QRY_UP_LIST_ZONES");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			//Returning result
			vResultSet=vResultSetAux;
			return true;

		}catch(java.sql.SQLException sqlex){
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
