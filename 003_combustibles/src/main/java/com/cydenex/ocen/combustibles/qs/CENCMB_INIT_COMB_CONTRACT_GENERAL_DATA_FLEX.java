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
Class that implements the method itnerface  IExecutorMethod, to execute querys in the DB
**/
public class CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_FLEX implements IExecutorMethod
{
	//This attribute stores the error message
	private String strError=null;
	/**
	This attibute stores the name of the method being executed
	**/
	private String strMethodName=null;
	/**
	This attribute stores the parameters of the method to be executed
	**/
	private Vector vArguments=null;
	/**
	This attribute stores the returned data
	**/
	private Vector vResultSet=null;
	/**
	This attribute stores if the connection of the method is setted
	**/
	private boolean bSetConnection=false;
	/**
	This attibute stores the PreparedStatement that the method needs to query TCB_QUERY
	**/
	private PreparedStatement psFuelType=null;
	/**
	This attibute stores the PreparedStatement that the method needs to query SCB_QUERY
	**/
	private PreparedStatement psFuelSubtype=null;
	/**
	This attibute stores the PreparedStatement that the method needs to query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
	**/
	private PreparedStatement psAvailableFuel=null;
	/**
	This attibute stores the PreparedStatement that the method needs to query CENCMB_GET_SUPPLIER_LIST_QUERY
	**/
	private PreparedStatement psSupplier=null;
	/**
	This attibute stores the PreparedStatement that the method needs to query CENCMB_GET_CONTRACT_CURRENCY_QUERY
	**/
	private PreparedStatement psCurrency=null;
	/**
	This attibute stores the PreparedStatement that the method needs to query CENCMB_PARAM_QUALITY_BY_FUEL_QUERY
	**/
	private PreparedStatement psQuality=null;
	/**
	This attibute stores the PreparedStatement that the method needs to query CENCMB_GET_DEL_MAGNITUDE_QUERY
	**/
	private PreparedStatement psMagnitude=null;
	
	
	/**
	Constructor that obtains the instance of the class Pool
	**/
	public  CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_FLEX()
	{
		refPool=Pool.getInstance();
	}
	
	
	/**
	This attribute strores the reference to the instance of the Pool class
	**/
	private Pool refPool;
	
	/**
	This attribute contains the neede connection to be able to execute the method
	**/
	private Connection conndbcencom=null;
	
	/**
	@param String strMethod: Method to be executed
	@param Vector vArgumentValues: Parameters that are needed to execute the method
	@param long lUserId: User identification
	@param String strUserName: NAme of the user who invoques the method
	@param long lProfileId: Profile identifaction
	@param String strLanguage: Language code
	@param String strCountry: Country code
	This interface method initialices the data that are used to execute the method
	**/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry)
	{
		// Only the method name and argument blocks are kept; the language reaches the queries
		// through the argument blocks, not this parameter.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	

	/**
	@param Connection conn: Connection to be setted
	This method is used to store the connection given to be used in future accesses to the BBDD
	**/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the current connection state is kept.
		if(conn!=null)
		{
			// Runs while bSetConnection is still false, so a connection taken from the pool is
			// returned before the given one replaces it. Once the flag is set, openConnections and
			// closeConnections skip the pool, and the caller owns this connection; this class
			// never frees it.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}
	
	/**
	Returns the maximum number of records for each query (0 means no limit)
	**/
	public java.util.Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as the result indices 0 to 6. A value of 0 means
		// no limit, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords=new Vector(7);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	@param	String strQueryName: Name of the query wich we want to get the results
	@exception	NameNotFoundException: This excpetion is throw when the query name given it ins't correct

	This method returns the result set foreach executed query
	**/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each result entry holds the query name at index 0 and the ResultSet at index 1. A null
		// name, or a call before a successful execute, fails with a NullPointerException.
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_PARAM_QUALITY_BY_FUEL_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(6)).get(1);
		// Any name outside the seven queries is rejected with code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}
	
	
	/**
	@exception	GcqsQuerySystemException
	This method is used to execute the method implemented in this class with the default browse mode
	**/
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default result set type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	@param int nBrowseMode: Result set type used to prepare the statements
	@exception	GcqsQuerySystemException
	This method is used to execute the method implemented in this class
	**/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			boolean bExecClasMethod;
			// Statements are prepared before binding, so each execute starts from freshly prepared
			// statements.
			prepare(nBrowseMode);
			bExecClasMethod=executeQuerys();
			return bExecClasMethod;
		}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L, ex.toString());}
	}
	
	/**
	@param		String strMethod: Method to be executed
	@param		Vector vArgumentsParam: Parameters that are needed to execute the method
	@exception	GcqsQuerySystemException
	This method is used to execute this method but now the method can be executed more than one time
	**/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,  vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	@param		String strMethod: Method to be executed
	@param		Vector vArgumentsParam: Parameters that are needed to execute the method
	@param		int nBrowseMode: Result set type used to prepare the statements
	@exception	GcqsQuerySystemException
	This method is used to execute this method but now the method can be executed more than one time
	**/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the previous statements also closes the result sets they returned, so
			// results from an earlier run stop being readable. It also releases a pooled
			// connection, which prepare then takes again.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L, ex.toString());}
	}
	
	/**
	This method returns the result set
	**/
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	This method closes any statement contained in the current object
	**/
	public void closeStatements() throws SQLException
	{
		boolean bError=false;
		// Each statement is closed in its own try so one failure does not stop the rest. Every
		// field is nulled either way.
		strError=new String();
		try
		{
			if(psFuelType!=null)
				psFuelType.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psFuelType=null;
		
		try
		{
			if(psFuelSubtype!=null)
				psFuelSubtype.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psFuelSubtype=null;
		
		try
		{
			if(psAvailableFuel!=null)
				psAvailableFuel.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psAvailableFuel=null;
		
		try
		{
			if(psSupplier!=null)
				psSupplier.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psSupplier=null;
		
		try
		{
			if(psCurrency!=null)
				psCurrency.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psCurrency=null;
		
		try
		{
			if(psQuality!=null)
				psQuality.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psQuality=null;
		
		try
		{
			if(psMagnitude!=null)
				psMagnitude.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psMagnitude=null;
		
		// When any statement failed to close, short-circuit skips closeConnections, so the pooled
		// connection stays held and the message lists only the statement errors. Otherwise
		// closeConnections resets strError, so a thrown message then carries only its connection
		// error.
		if(bError ||  !this.closeConnections())
			throw new SQLException(strError);
	}

	
	/**
	@param int nBrowseMode: Result set type used to prepare the statements
	@exception	SQLException: If there are problems to prepare the SQL statements

	This method prepares all the SQL statement inside this method
	**/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly seven argument blocks are required, one per query, in the order used by
		// executeQuerys and getResultSet. A null vArguments fails with a NullPointerException
		// here.
		if(this.vArguments.size()!=7)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// The connection must exist before any statement is prepared; on failure strError holds
		// the pool's message.
		if(!this.openConnections())
			throw new SQLException(strError);
		
		// NVL with the same language bound to both placeholders keeps rows with a null COD_IDIOMA
		// for any language. Example: with "es" bound, a null row gives "es" = "es" and is kept,
		// while an "en" row is dropped.
		psFuelType= conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE  " +
			" WHERE " +
			"  NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit.
		psFuelType.setMaxRows(0);
		
		
		psFuelSubtype= conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  " +
			" WHERE " +
			"  NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psFuelSubtype.setMaxRows(0);
		
		
		// Four placeholders, two per joined view, all bound to the same language at 599-602.
		psAvailableFuel= conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  " +
			" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,  " +
			" CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE  " +
			" FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE  " +
			" WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND  " +
			" NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  " +
			" NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAvailableFuel.setMaxRows(0);		
		
		
		// All three placeholders take the same element id, bound at 614-616. An inner join with
		// the SUPPLIER_LIST_INVEST_DESCRIPTION parameter row means no suppliers come back when
		// that company has no such row. When its value is 'S', NOMBRE is
		// DESCRIPCION-CODIGO_EXTERNO, otherwise just DESCRIPCION. A supplier qualifies when the
		// company element of the given element is its CMB delegation element or one of that
		// element's ancestors, walked upward by CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
		// COD_FUNCIONAL.
		psSupplier= conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,   " +
			" DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',  " +
			" \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,   " +
			" \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,   " +
			" TEMP_TABLE.DESCRIPCION AS DESCRIPCION,   " +
			" \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES   " +
			" FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,   " +
			" CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,   " +
			" \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,  " +
			" \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,  " +
			" \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,   " +
			" \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)   " +
			" \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB   " +
			" \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA   " +
			" AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM   " +
			" AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'  " +
			" \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA  " +
			" \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP  " +
			" \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?  " +
			" \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
			" ) AS COD_CONTRATA_INFORMES   " +
			" \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB   " +
			" WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA   " +
			" \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION   " +
			" \t AND CEB.COD_MODULO = 'CMB'   " +
			" \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS   " +
			" \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   " +
			" \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   " +
			" \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  " +
			" \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS   " +
			" \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,   " +
			" COD_FUNCIONAL_PADRE   " +
			" \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN  " +
			" \t\t\t\t\t) ELEMENTOS_VIRTU   " +
			" \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI   " +
			" \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
			" \t\t\t )  " +
			" \t\t ) TEMP_TABLE,   " +
			" CENCMB_PARAM_FUNC_COMB   " +
			" WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'   " +
			" AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   " +
			" \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   " +
			" \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   " +
			" \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
			"  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplier.setMaxRows(0);
		
		
		// Reads every currency row with no filter.
		psCurrency= conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCurrency.setMaxRows(0);
		
		
		// The first placeholder is a company code bound as a long, and the next six all take the
		// language. Aggregation level 1 matches data by fuel type and level 2 by subtype; any
		// other level yields no rows. Only 'PRI' tests are read, and rows come ordered by type,
		// subtype, fuel and ORDEN.
		psQuality= conndbcencom.prepareStatement("SELECT   " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
			" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   " +
			" CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,   " +
			" CENBDM_V_MEDIDAS.DES_MEDIDA AS DES_PARAMETRO,   " +
			" CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD,  " +
			" CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD,  " +
			" CENCMB_PARAM_TEST_CALIDAD.ORDEN  " +
			" FROM   " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE,   " +
			" CENBDT_V_COMBUSTIBLES,   " +
			" CENCMB_DATOS_NIVEL_AGR,   " +
			" CENBDT_V_TIPO_COMBUSTIBLE,   " +
			" CENCMB_TEST_CALIDAD_NIVEL_AGR,   " +
			" CENCMB_PARAM_TEST_CALIDAD,   " +
			" CENBDM_V_MEDIDAS,   " +
			" (   " +
			" SELECT   " +
			" ID_SECUENCIAL_ELEMENTOS   " +
			" FROM   " +
			" (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
			" FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
			" START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
			"  " +
			" CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
			" ) ELEMENTOS  " +
			" WHERE  " +
			" CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
			" AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE  " +
			" AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE  " +
			" AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE)  " +
			" OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE))  " +
			" AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR  " +
			" AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI'  " +
			" AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD  " +
			" AND CENBDM_V_MEDIDAS.COD_MEDIDA = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO  " +
			" AND NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA , ? ) = ?  " +
			" AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? ) = ?  " +
			" AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?  " +
			" ORDER BY   " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
			" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
			" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE," +
			"  CENCMB_PARAM_TEST_CALIDAD.ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuality.setMaxRows(0);
		
		
		// Its single placeholder is the company code, bound as a string at 657, unlike the quality
		// query, which binds it as a long.
		psMagnitude= conndbcencom.prepareStatement("SELECT  " +
			" CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,  " +
			" CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,  " +
			" CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,  " +
			" CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,  " +
			" CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,  " +
			" CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR  " +
			" FROM  " +
			" CENCMB_DATOS_NIVEL_AGR,  " +
			" (  " +
			" SELECT   " +
			" ID_SECUENCIAL_ELEMENTOS  " +
			" FROM   " +
			" (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
			" FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
			" START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
			" CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
			" ) ELEMENTOS  " +
			" WHERE  " +
			" CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMagnitude.setMaxRows(0);
		
		
	
	}
	
	/**
	@return boolean: It tells if the connections were correctly opened
	
	This method opens the connections to the BBDD
	**/
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		// With an externally set connection nothing is opened and true is returned.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom==null)
					conndbcencom=refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_FLEX");
				
				}
			catch(Exception excp)
			{
				strError=strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
		}
		
		return bOk;
	}
	
	/**
	@return boolean: It tells if the connections were correctly closed or not
	
	This method closes the connections to the BBDD
	**/
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_FLEX", conndbcencom);
				
			}
			catch(Exception excp)
			{
				strError=strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
			// The reference is dropped even if freeing failed, so a failed release is not retried.
			conndbcencom=null;
		}
		return bOk;
	}
	
	
	/**
	@exception	GcqsQuerySystemException: If there is any problem with arguments, or with the data obtained.

	This method executes the prepared statement
	**/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are built in a local vector and assigned only after all seven queries
			// succeed. After a failure, vResultSet keeps its earlier value.
			Vector vResultSetAux=new Vector(7);
			// TABLE_TCB_QUERY:	
			Vector vFuelTypeArgs=(Vector)vArguments.get(0);
			if(vFuelTypeArgs.size()!=1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Both placeholders take the single language argument.
			psFuelType.setString(1, (String)vFuelTypeArgs.get(0));
			psFuelType.setString(2, (String)vFuelTypeArgs.get(0));
			
			Vector vFuelTypeResult=new Vector(2);
			vFuelTypeResult.add(0, "CENCMB_TABLE_TCB_QUERY");
			vFuelTypeResult.add(1, psFuelType.executeQuery());
			
			vResultSetAux.add(0, vFuelTypeResult);
			
			// TABLE_SCB_QUERY:	
			Vector vFuelSubtypeArgs=(Vector)vArguments.get(1);
			if(vFuelSubtypeArgs.size()!=1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psFuelSubtype.setString(1, (String)vFuelSubtypeArgs.get(0));
			psFuelSubtype.setString(2, (String)vFuelSubtypeArgs.get(0));
			
			Vector vFuelSubtypeResult=new Vector(2);
			vFuelSubtypeResult.add(0, "CENCMB_TABLE_SCB_QUERY");
			vFuelSubtypeResult.add(1, psFuelSubtype.executeQuery());
			
			vResultSetAux.add(1, vFuelSubtypeResult);
			
			// CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY:	
			Vector vAvailableFuelArgs=(Vector)vArguments.get(2);
			if(vAvailableFuelArgs.size()!=1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psAvailableFuel.setString(1, (String)vAvailableFuelArgs.get(0));
			psAvailableFuel.setString(2, (String)vAvailableFuelArgs.get(0));
			psAvailableFuel.setString(3, (String)vAvailableFuelArgs.get(0));
			psAvailableFuel.setString(4, (String)vAvailableFuelArgs.get(0));
			
			Vector vAvailableFuelResult=new Vector(2);
			vAvailableFuelResult.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vAvailableFuelResult.add(1, psAvailableFuel.executeQuery());
			
			vResultSetAux.add(2, vAvailableFuelResult);
			
			// CENCMB_GET_SUPPLIER_LIST_QUERY:	
			Vector vSupplierArgs=(Vector)vArguments.get(3);
			if(vSupplierArgs.size()!=1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The text goes through Double and is truncated by longValue, so "12.0" and "12.9"
			// both bind 12. Non-numeric or null text throws a runtime exception, which is reported
			// with code -2.
			psSupplier.setLong(1, (new Double((String)vSupplierArgs.get(0))).longValue());
			psSupplier.setLong(2, (new Double((String)vSupplierArgs.get(0))).longValue());
			psSupplier.setLong(3, (new Double((String)vSupplierArgs.get(0))).longValue());
			
			Vector vSupplierResult=new Vector(2);
			vSupplierResult.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vSupplierResult.add(1, psSupplier.executeQuery());
			
			vResultSetAux.add(3, vSupplierResult);
			
			// CENCMB_GET_CONTRACT_CURRENCY_QUERY:	
			Vector vCurrencyArgs=(Vector)vArguments.get(4);
			// The currency query has no placeholders, so its block must be empty.
			if(vCurrencyArgs.size()!=0)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			Vector vCurrencyResult=new Vector(2);
			vCurrencyResult.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vCurrencyResult.add(1, psCurrency.executeQuery());
			
			vResultSetAux.add(4, vCurrencyResult);
			
			// CENCMB_PARAM_QUALITY_BY_FUEL_QUERY:	
			Vector vQualityArgs=(Vector)vArguments.get(5);
			// Block 5 carries the company code first, then the language.
			if(vQualityArgs.size()!=2)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psQuality.setLong(1, (new Double((String)vQualityArgs.get(0))).longValue());
			psQuality.setString(2, (String)vQualityArgs.get(1));
			psQuality.setString(3, (String)vQualityArgs.get(1));
			psQuality.setString(4, (String)vQualityArgs.get(1));
			psQuality.setString(5, (String)vQualityArgs.get(1));
			psQuality.setString(6, (String)vQualityArgs.get(1));
			psQuality.setString(7, (String)vQualityArgs.get(1));
			
			Vector vQualityResult=new Vector(2);
			vQualityResult.add(0, "CENCMB_PARAM_QUALITY_BY_FUEL_QUERY");
			vQualityResult.add(1, psQuality.executeQuery());
			
			vResultSetAux.add(5, vQualityResult);
			
			// CENCMB_GET_DEL_MAGNITUDE_QUERY:	
			Vector vMagnitudeArgs=(Vector)vArguments.get(6);
			if(vMagnitudeArgs.size()!=1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psMagnitude.setString(1, (String)vMagnitudeArgs.get(0));
			
			Vector vMagnitudeResult=new Vector(2);
			vMagnitudeResult.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vMagnitudeResult.add(1, psMagnitude.executeQuery());
			
			vResultSetAux.add(6, vMagnitudeResult);
			
			this.vResultSet=vResultSetAux;
	

			return true;
		}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L, sqlex.toString());}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(Exception ex){throw new GcqsQuerySystemException(-2L, ex.toString());}
	}

}
