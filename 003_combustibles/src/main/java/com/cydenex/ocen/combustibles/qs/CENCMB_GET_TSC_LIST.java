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
* Query method of the service layer that runs the fuel type, fuel subtype,
* fuel, supplier and PCI aggregation level queries. External access to this
* class is made through the execute methods. These methods receive the
* arguments of the queries and keep the result sets provided by the database
* server as a Vector of Vectors, each one holding the name of the query and
* its ResultSet.
*/

public class CENCMB_GET_TSC_LIST implements IExecutorMethod
{
	/**
	* Error string
	*/
	private String strError=null;
	/*
	* Method name
	*/
	private String strMethodName=null; 
	/*
	* Method arguments
	*/
	private Vector vArguments=null;
	/*
	* Result set
	*/
	private Vector vResultSet=null;
	/*
	* true to use connection set externaly
	*/
	private boolean bSetConnection=false;
	/* 
	* PreparedStatements
	*/
	private PreparedStatement psTipoCombustible=null;
	private PreparedStatement psFuelSubtype=null;
	private PreparedStatement psFuel=null;
	private PreparedStatement psSupplier=null;
	private PreparedStatement psPciLevel=null;
	/*
	* DB connection poll
	*/
	private Pool refPool=Pool.getInstance();
	/* 
	* Connections
	*/
	private Connection conndbcencom=null;

	/**
	* Creates the method class  
	*/
	public CENCMB_GET_TSC_LIST(){	}

	/**
	* Initializes the method class  
	* @param	strMethod Method name of the querys
	* @param	vArgumentValues Arguments
	* @param lUserId 
	* @param strUserName 
	* @param lProfileId
	* @param strLanguage
	* @param strCountry
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		// The arguments are only stored here; their count and shape are checked when the queries
		// run.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	* To use a given connection. This connection should not be closed by
	* the query system because it has been provided externally. Also, any
	* DB transaction managment operation should not be done over the set
	* connection. If it is called more than once before a database querys
	* execution, it takes as default the last connection set.
	*/
	public void setConnection(Connection conn){
		if( conn != null ){
			// The pooled connection is released before bSetConnection is raised, since
			// closeConnections only frees the connection while the flag is false. A null argument
			// is ignored and the current connection stays.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	/**
	* Gets the maximum number of records expected for each query. @return Vector 
	* in which each element holds the maximum number of records of one query.
	*/
	public Vector getMaxNumberOfRecords(){
		// One entry per query, in the same order as the results.
		Vector vMaxNumberOfRecords=new Vector(5);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Get a query result set searching it by name. We'll have to use this method,
	* when some or all the queries have the same data source and we want to handle
	* the data source in an independent way. E.g.: viewing a multi-data source query.
	* @param strQueryName name of the query used to identify the result set. This name
	* is the name of the query within the method class.
	* @return ResultSet; result set of the query whose name is strQueryName.
	* @throws NameNotFoundException if there is not a query in the method class with
	* a name equal to strQueryName.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute. Positions 0 to 4 follow the order in which
		// executeQuerys stores the results, and element 1 of each pair is the ResultSet. Names are
		// matched case-sensitively.
		if( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if( strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST") ) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if( strQueryName.equals("CENCMB_GET_FUEL_LIST") ) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if( strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY") ) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if( strQueryName.equals("CENCMB_GET_PCI_NIVEL_AGR_QUERY") ) return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	}

	/**
	* Executes all the querys of this methodclass without modelling the transaction behaviour
	*/
	public boolean execute() throws GcqsQuerySystemException{
		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, passed on to prepareStatement as the
		// JDBC result set type.
		return execute(1003);
	}

	/**
	* Executes all the querys of this methodclass without modelling the transaction behaviour providing
	* the needed parameters for prepare a scrollable ResultSet
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch( GcqsQuerySystemException ex ){
			// Rethrown unchanged to keep its own code, such as 6 from the consistency check.
			// SQLExceptions from opening or preparing are wrapped with code -1.
			throw ex;
		}catch( SQLException ex ){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	/**
	* Executes a new method of this methodclass. This method has to be one of the querys without 
	* modelling the transaction behaviour and providing the needed parameters for prepare a scrollable
	* ResultSet.
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,1003);
	}

	/**
	* Executes a new method of this methodclass. This method has to be one of the querys without 
	* modelling the transaction behaviour
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closing first releases the previous statements and, for a pooled connection, hands
			// it back to the pool. prepare then takes one again. A failure while closing aborts
			// the call with code -1 before any query runs.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch( GcqsQuerySystemException ex ){
			throw ex;
		}catch( SQLException ex ){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	* Gets the results of the query
	* @return Vector with the results
	*/	
	public Vector getResults(){
		return vResultSet;
	}

	/**
	* Closes all the querys and releases the connection to the DB server
	*/
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;
		// Each close sits in its own try so that one failure does not skip the remaining
		// statements. The messages accumulate in strError, one line per failure.
		try{ if(psTipoCombustible != null) psTipoCombustible.close(); }catch(SQLException sqlex){ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		// The field is cleared even when close failed, so it is never closed twice.
		psTipoCombustible=null;
		try{ if(psFuelSubtype != null) psFuelSubtype.close(); }catch(SQLException sqlex){ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psFuelSubtype=null;
		try{ if(psFuel != null) psFuel.close(); }catch(SQLException sqlex){ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psFuel=null;
		try{ if(psSupplier != null) psSupplier.close(); }catch(SQLException sqlex){ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psSupplier=null;
		try{ if(psPciLevel != null) psPciLevel.close(); }catch(SQLException sqlex){ strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psPciLevel=null;
		// Throws when any statement failed to close or the pool refused the connection.
		if( !bError && closeConnections() ) return;
		else throw new SQLException(strError);
	}

	/**
	* Prepares the queries to be executed
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
	
		// Consistency check
		if(vArguments.size() != 5 ) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		// Opens the connections with the database system
		if( !openConnections() ) throw new SQLException(strError);
		
		// Prepares the query 
		psTipoCombustible=conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE  "+
		" WHERE  "+
		" NVL(COD_IDIOMA, ? ) = ?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Per JDBC, a limit of 0 means no row limit.
		psTipoCombustible.setMaxRows(0);
		
		// Prepares the query 
		psFuelSubtype=conndbcencom.prepareStatement("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "+
		" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
		" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO  "+
		" FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE  "+
		" WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND  "+
		" NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  "+
		" NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psFuelSubtype.setMaxRows(0);
		
		// Prepares the query 
		psFuel=conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
		" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,  "+
		" CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE  "+
		" FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE  "+
		" WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND  "+
		" NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  "+
		" NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psFuel.setMaxRows(0);
		
		// Prepares the query 
		psSupplier=conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,"+
		"    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',"+
		"   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,"+
		"    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,"+
		"    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,"+
		"    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES"+
		"    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,"+
		"    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"+
		"    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"+
		"   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,"+
		"   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,"+
		"    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)"+
		"    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB"+
		"    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"+
		"    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM"+
		"    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'"+
		"   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"+
		"   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
		"   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
		"   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
		"    ) AS COD_CONTRATA_INFORMES"+
		"    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB"+
		"    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"+
		"    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION"+
		"    \t AND CEB.COD_MODULO = 'CMB'"+
		"    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS"+
		"    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
		"    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
		"    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
		"   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS"+
		"    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"+
		"    COD_FUNCIONAL_PADRE"+
		"    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN"+
		"   \t\t\t\t\t) ELEMENTOS_VIRTU"+
		"    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI"+
		"    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
		"   \t\t\t )"+
		"   \t\t ) TEMP_TABLE,"+
		"    CENCMB_PARAM_FUNC_COMB"+
		"    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'"+
		"    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"+
		"    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
		"    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
		"    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
		"   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplier.setMaxRows(0);
		
		// Prepares the query 
		psPciLevel=conndbcencom.prepareStatement("SELECT "+
		"  COD_TIPO_COMBUSTIBLE , "+
		"  COD_SUBTIPO_COMBUSTIBLE , "+
		"  FACTOR_CONVERSION_PCI , "+
		"  COD_UNIDAD_CON , "+
		"  COD_UNIDAD_ENT, "+
		" COD_TERM_EN_ENT , "+
		"  COD_TERM_EN_CON , "+
		" COD_UNIDAD_EN_CON_PCI "+
		" FROM CENCMB_DATOS_NIVEL_AGR",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPciLevel.setMaxRows(0);
	}
	
	/**
	* Connects to the DB.
	*/
	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();
		// An externally set connection is never taken from or returned to the pool here.
		if( !bSetConnection ){
			// A pooled connection is fetched only when none is held, so repeated executions reuse
			// it. A failure is recorded in strError, and prepare raises it as an SQLException.
			try{ if( conndbcencom==null ) conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_TSC_LIST"); }catch(Exception excp){ strError=strError+"Msg="+excp.getMessage()+"\r\n"; bOk=false;	}
		}
		return bOk;
	}
	
	/**
	* Release the connection to DB.
	*/
	private boolean closeConnections(){
		boolean bOk=true;
		strError=new String();
		if( !bSetConnection ){
			// The reference is dropped even if freeing fails, so the next open asks the pool for a
			// new connection.
			try{if( conndbcencom!=null )refPool.freeConnection("dbcencom","CENCMB_GET_TSC_LIST",conndbcencom);}catch(Exception excp){ strError=strError+"Msg="+excp.getMessage()+"\r\n"; bOk=false; }
			conndbcencom=null;		
		}
		return bOk;
	}

	/**
	* Executes the querys and stores their result sets
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException{		
		try{
			// Intializes the vector for the results
			Vector vResultSetAux=new Vector(5);
			// Processes the querys
			// Executes query CENCMB_TABLE_TCB_QUERY
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Each argument block must hold exactly one String, in the same order as the queries.
			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The same language code fills both placeholders of NVL(COD_IDIOMA, ?) = ?. Rows with
			// a null COD_IDIOMA therefore match any language. With 'ES', a null row matches, an
			// 'EN' row does not, and a null argument matches no row.
			psTipoCombustible.setString(1,(String)vQueryArgument.get(0));// COD_IDIOMA
			psTipoCombustible.setString(2,(String)vQueryArgument.get(0));// COD_IDIOMA
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");	
			vResultSetQuery.add(1,psTipoCombustible.executeQuery());
			// Adds the result
			vResultSetAux.add(0,vResultSetQuery);
			// Executes query CENCMB_GET_FUEL_SUBTYPE_LIST
			Vector vQueryArgument1=(Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Four placeholders: the language test is applied to both joined views, two binds
			// each.
			psFuelSubtype.setString(1,(String)vQueryArgument1.get(0));// COD_IDIOMA
			psFuelSubtype.setString(2,(String)vQueryArgument1.get(0));// COD_IDIOMA
			psFuelSubtype.setString(3,(String)vQueryArgument1.get(0));// COD_IDIOMA
			psFuelSubtype.setString(4,(String)vQueryArgument1.get(0));// COD_IDIOMA
			Vector vResultSetQuery1=new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_FUEL_SUBTYPE_LIST");	
			vResultSetQuery1.add(1,psFuelSubtype.executeQuery());
			// Adds the result
			vResultSetAux.add(1,vResultSetQuery1);
			// Executes query CENCMB_GET_FUEL_LIST
			Vector vQueryArgument2=(Vector)vArguments.get(2);
			if(vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psFuel.setString(1,(String)vQueryArgument2.get(0));// COD_IDIOMA
			psFuel.setString(2,(String)vQueryArgument2.get(0));// COD_IDIOMA
			psFuel.setString(3,(String)vQueryArgument2.get(0));// COD_IDIOMA
			psFuel.setString(4,(String)vQueryArgument2.get(0));// COD_IDIOMA
			Vector vResultSetQuery2=new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_GET_FUEL_LIST");	
			vResultSetQuery2.add(1,psFuel.executeQuery());
			// Adds the result
			vResultSetAux.add(2,vResultSetQuery2);
			// Executes query CENCMB_GET_SUPPLIER_LIST_QUERY
			Vector vQueryArgument3=(Vector)vArguments.get(3);
			if(vQueryArgument3.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The text is parsed as a Double and truncated, so "42.9" binds 42 and "1e3" binds
			// 1000. Non-numeric or null text ends in code -2. The same element id fills all three
			// placeholders.
			psSupplier.setLong(1,new Double((String) vQueryArgument3.get(0)).longValue());// ID_SECUENCIAL_ELEMENTOS
			psSupplier.setLong(2,new Double((String) vQueryArgument3.get(0)).longValue());// ID_SECUENCIAL_ELEMENTOS
			psSupplier.setLong(3,new Double((String) vQueryArgument3.get(0)).longValue());// ID_SECUENCIAL_ELEMENTOS
			Vector vResultSetQuery3=new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");	
			vResultSetQuery3.add(1,psSupplier.executeQuery());
			// Adds the result
			vResultSetAux.add(3,vResultSetQuery3);
			// Executes query CENCMB_GET_PCI_NIVEL_AGR_QUERY
			Vector vQueryArgument4=(Vector)vArguments.get(4);
			// The PCI query has no placeholders, so its argument block must be empty.
			if(vQueryArgument4.size() != 0) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			Vector vResultSetQuery4=new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_GET_PCI_NIVEL_AGR_QUERY");	
			vResultSetQuery4.add(1,psPciLevel.executeQuery());
			// Adds the result
			vResultSetAux.add(4,vResultSetQuery4);
			// Returns the result
			vResultSet=vResultSetAux;
			// The result is always true; every failure surfaces as an exception.
			return true;
		}catch(SQLException sqlex){
			// SQL errors are reported with code -1 and any other runtime error, such as a
			// ClassCastException on a non-String argument, with -2. The GcqsQuerySystemException
			// catch must stay ahead of the Exception catch, or codes like 1 would become -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}	
}
