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

public class CENCMB_BUS_SERV_CONTRACT_GENERAL_DATA implements IExecutorMethod
{

	//VARIABLES USED TO EXECUTE QUERYS
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;

	private boolean bSetConnection=false;
	//One statement for every query
	//Query Number: 0
	private PreparedStatement psGeneralData=null;
	//Query Number: 1
	private PreparedStatement psConcepts=null;
	//Query Number: 2
	private PreparedStatement psStorages=null;
	//Query Number: 3
	private PreparedStatement psCompleteCheck=null;
	//Query Number: 4
	private PreparedStatement psSeaports=null;
	//Query Number: 5
	private PreparedStatement psShips=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * The constructor does not do anything because all the work it has to do is done in the init Method
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public CENCMB_BUS_SERV_CONTRACT_GENERAL_DATA ()
	{
	}

	/**
	 * Initialize the arguments by setting the global variable values
	 * @param strMethod The method name
	 * @param vArgumentValues The arguments
	 * @param lUserId The user ID
	 * @param strUserName The user name
	 * @param lProfileId The profile ID
	 * @param strLanguage The language info
	 * @param strCountry The country info
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		// User, profile and locale values are not kept; only the method name and arguments are.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * This method is the only way we can set an argument connection
	 * @param conn The connection to be used by the method
	 */
	public void setConnection(java.sql.Connection conn)
	{
		// A null connection is ignored, and the current connection and mode stay as they are.
		if (conn!=null)
		{
			// bSetConnection is still false here, so a pooled connection held so far goes back to
			// the pool before the caller's connection replaces it.
			closeConnections();
			this.conndbcencom = conn;
			// From here on the pool is never used: openConnections and closeConnections leave the
			// caller's connection alone, and the caller owns its closing.
			bSetConnection=true;
		}
	}
	/**
	 * Returns the maximun number of records of the querys, if you want a query return all the records
	 * you must set it to zero.
	 * @return java.util.Vector in which each element the max number of records. The position of the element refers to the
	 *						    position of the query in the method.
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in query order; 0 means no limit on the rows returned.
		Vector vMaxNumberOfRecords=new Vector(6);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the ResultSet identified by its query name
	 * @param strQueryName The query name
	 * @return The result set
	 * @throws NameNotFoundException The exception thrown if the query name is not found
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each entry of vResultSet is a pair of query name and ResultSet, so index 1 is the result
		// set. Before any successful execute vResultSet is null.
		if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);

		if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_CONCEPTS_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);

		if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(2)).get(1);

		if (strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK"))
			return (ResultSet) ((Vector)vResultSet.get(3)).get(1);

		if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(4)).get(1);

		if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_SHIPS_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(5)).get(1);

		// Any name other than the six query ids ends here with code 13.
		throw new NameNotFoundException(13L,strQueryName);
	}


	/**
	 * Execute all the prepared statements and return the resuls (resultsets or execution confirmation) in DB order
	 * <p> Preconditions:
	 * <p> Method was initialized
	 * <p> If closeStatements was not used then statements will be used that exists
	 * @return True if the querys were executed successfully
	 * @throws GcqsQuerySystemException The method was not correctly initialized
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default when no browse mode is given.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute all the prepared statements and return the resuls (resultsets or execution confirmation) in DB order
	 * <p> Preconditions:
	 * <p> Method was initialized
	 * <p> If closeStatements was not used then statements will be used that exists
	 * @return True if the querys were executed successfully
	 * @throws GcqsQuerySystemException The method was not correctly initialized
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Statements are prepared again on every call, so ones left open are closed first.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex)
		{	throw ex;
		}catch(SQLException ex){	throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Execute all the prepared statements and return the resuls (resultsets or execution confirmation) in DB order.
	 * <p> This method close the last Statements and recreate the new statements with the new method and 
	 * renewed arguments.
	 * <p> I assume that not all the statements where instantiated so I close with caution
	 * <p> Preconditions:
	 * <p> Method was initialized
	 * <p> If closeStatements was not used then statements will be used that exists
	 * @param strMethod The name of the method
	 * @param vArgumentsParam The arguments of the method
	 * @throws GcqsQuerySystemException The method was not correctly initialized
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute all the prepared statements and return the resuls (resultsets or execution confirmation) in DB order.
	 * <p> This method close the last Statements and recreate the new statements with the new method and 
	 * renewed arguments.
	 * <p> I assume that not all the statements where instantiated so I close with caution
	 * <p> Preconditions:
	 * <p> Method was initialized
	 * <p> If closeStatements was not used then statements will be used that exists
	 * @param strMethod The name of the method
	 * @param vArgumentsParam The arguments of the method
	 * @throws GcqsQuerySystemException The method was not correctly initialized
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also returns a pooled connection to the pool, so prepare must reopen
			// one; a connection given through setConnection is kept.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){throw ex; }
		catch(SQLException ex){	throw new GcqsQuerySystemException(-1L,ex.toString());}
	}

	/**
	 * Returns the results of the execute method
	 * @return The results of the query, can be resultsets or any other result give by the database
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * This method has Precondition : the method was initialized
	 * <br> If the statements are closed then execute or execute(String, Vector) open statemtments and return
	 * @throws java.sql.SQLException Exception in the closing of all statements 
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		// Messages from failed closes are gathered here, one line each.
		strError=new String();
		boolean bError=false;

		//Closing Query 0
		try
		{
			// Each close has its own try, so one failure does not leave the later statements open.
			if (psGeneralData!=null)
				psGeneralData.close();
		}catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r"+"\n";
									bError=true;
		}
		psGeneralData=null;
	
		//Closing Query 1
		try
		{
			if (psConcepts!=null)
				psConcepts.close();
		}catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r"+"\n";
									bError=true;
		}
		psConcepts=null;
	
		//Closing Query 2
		try
		{
			if (psStorages!=null)
				psStorages.close();
		}catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r"+"\n";
									bError=true;
		}
		psStorages=null;
	
		//Closing Query 3
		try
		{
			if (psCompleteCheck!=null)
				psCompleteCheck.close();
		}catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r"+"\n";
									bError=true;
		}
		psCompleteCheck=null;
	
		//Closing Query 4
		try
		{
			if (psSeaports!=null)
				psSeaports.close();
		}catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r"+"\n";
									bError=true;
		}
		psSeaports=null;
	
		//Closing Query 5
		try
		{
			if (psShips!=null)
				psShips.close();
		}catch(SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r"+"\n";
									bError=true;
		}
		psShips=null;

		// Raised when any statement failed to close or the pooled connection could not be freed.
		// Every statement is still closed and nulled first.
		if (bError || !closeConnections())	throw new SQLException(strError);
	}

	/**
	 * Prepare all the prepared statements and return the resultsets in DB order
	 * <p> Prepare can throw exceptions so they are thrown up
	 * @throws java.sql.SQLException The exception thrown by the execute if it is unable to prepare them
	 * @throws GcqsQuerySystemException The exception thrown if the method was not correctly initialized
	 */
	private void prepare(int nBrowseMode)	throws java.sql.SQLException, GcqsQuerySystemException
	{
		// The arguments must hold six blocks, one per query, in the same order as the statements.
		if (vArguments.size()!=6)			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections())				throw new SQLException(strError);
		// nBrowseMode is passed as the JDBC result set type, so a scrollable type reaches every
		// statement. All are read-only.
		psGeneralData=conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL,   CENCMB_CONT_SERVICIOS.PRIMER_PAGO,   CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO,   CENCMB_CONT_SERVICIOS.RATIO_CARGA,   CENCMB_CONT_SERVICIOS.RATIO_DESCARGA,   CENCMB_CONT_SERVICIOS.RATIO_DEMORA,   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.COD_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO,   CENCMB_CONT_SERVICIOS.COD_ESTADO,   CENCMB_CONT_SERVICIOS.DES_CONT_SERV ,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA,   CENCMB_CONT_SERVICIOS.RENOVACION,   CENCMB_CONT_SERVICIOS.N_SUMIN,   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS ,   CENCMB_CONT_SERVICIOS.COD_EMPRESA,   CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK,   CENCMB_CONT_SERVICIOS.NUM_RENOV,   CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN,   CENCMB_CONT_SERVICIOS.OBSERVACIONES,   CENCMB_CONT_SERVICIOS.COND_RESCISION,   CENCMB_CONT_SERVICIOS.FEC_FIRMA,   CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS,   CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION,   CENCMB_CONT_SERVICIOS.URL_SC_PDF ,   CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO,   CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONT_SERVICIOS.PAGO_BROKER,   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED,   CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE   FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, which matches getMaxNumberOfRecords.
		psGeneralData.setMaxRows(0);	

		psConcepts=conndbcencom.prepareStatement("SELECT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS, CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO, CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS, CENCMB_CONTSERV_CONCEPTOS.OPTIMIST_LOCK FROM CENCMB_CONTSERV_CONCEPTOS WHERE CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psConcepts.setMaxRows(0);	

		psStorages=conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC, CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS,  CENCMB_CONT_SERV_ALMAC.COD_ALMACEN, CENCMB_CONT_SERV_ALMAC.OPTIMIST_LOCK FROM CENCMB_CONT_SERV_ALMAC WHERE ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS=? )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psStorages.setMaxRows(0);	

		// An aggregate with no GROUP BY, so exactly one row comes back, with counts of 0 when
		// nothing joins. The (+) marks outer joins, but concepts join inner. DECODE counts only
		// rows whose COMPLETO flag is 1, and NVL counts prices with no concept under 0.
		psCompleteCheck=conndbcencom.prepareStatement("SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES,   COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS,   COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES   FROM   CENCMB_CONCEPTOS_MARCO,   (SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS   FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS,   CENCMB_CONTSERV_PAGOS,   CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC,   CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND   ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psCompleteCheck.setMaxRows(0);	

		psSeaports=conndbcencom.prepareStatement("SELECT   P.N_PUERTOS,   P.TIPO,   P.PUERTO,   P.PAIS,   CP.PLANCHA,   CP.COD_UNIDAD,   CP.PERIODO,   CP.CLAUSULA,   CP.N_CONT_SERV_PUERTOS,   CP.OPTIMIST_LOCK   FROM CENCMB_CONT_SERV_PUERTOS CP, CENCMB_PUERTOS P WHERE   P.N_PUERTOS = CP.N_PUERTOS   AND CP.N_CONT_SERVICIOS = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psSeaports.setMaxRows(0);	

		// COD_DISTRIB_ENT and N_MARCOS_ENTREGA each take just one row through ROWNUM = 1.
		psShips=conndbcencom.prepareStatement("SELECT   CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES,   CENCMB_CONT_SERV_BUQUES.OPTIMIST_LOCK,   CENCMB_CONT_SERV_BUQUES.N_CONT_SERVICIOS,   CENCMB_CONT_SERV_BUQUES.TIPO,   CENCMB_CONT_SERV_BUQUES.NOMBRE,   CENCMB_CONT_SERV_BUQUES.PAIS,   (SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA WHERE ROWNUM = 1 AND CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES = CENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES) N_MARCOS_ENTREGA,   (SELECT COD_DISTRIB_ENT FROM CENCMB_CONTSERV_ENTREGAS WHERE ROWNUM = 1 AND N_CONT_SERVICIOS = ? ) COD_DISTRIB_ENT   FROM   CENCMB_CONT_SERV_BUQUES   WHERE CENCMB_CONT_SERV_BUQUES.N_CONT_SERVICIOS = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psShips.setMaxRows(0);	

	}

	private boolean openConnections()
	{
		// Errors here are reported through the return value and strError instead of being thrown.
		boolean bOk=true;
		strError=new String();

		if (!bSetConnection)
		{
			try
			{
				// A connection already held is reused; the pool is asked only when none is held.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_SERV_CONTRACT_GENERAL_DATA");

			}catch(Exception excp) {strError+="Msg="+excp.getMessage()+"\r"+"\n";
									bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_SERV_CONTRACT_GENERAL_DATA", conndbcencom);

			}catch(Exception excp) {strError+="Msg="+excp.getMessage()+"\r"+"\n";
									bOk=false;
			}
			// Nulled even if freeing failed, so the next openConnections takes a fresh pooled
			// connection.
			conndbcencom = null;
		}
			return bOk;
	}

	/**
	 * Executes all the query statements and stores a Vector with the result sets in vResultSet.
	 * If one of the querys is not executed throws an Exception
	 * @return true when all the querys were executed; otherwise an exception is thrown
	 * @throws isf.util.GcqsQuerySystemException Exception of the query system
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(6);
			//QUERY_NUMBER: 0 ID_QUERY: CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY
			Vector vQueryArgument=(Vector) vArguments.get(0);
			// Each block must carry exactly one value, the contract id.
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// The id comes as a String parsed as a Double and truncated, so "12.7" binds 12 and
			// "1e3" binds 1000. A non-numeric, null or non-String value ends in the catch-all as
			// error -2.
			psGeneralData.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
			// Executing Query and adding results to a vector
			vResultSetQuery.add(1,psGeneralData.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			//QUERY_NUMBER: 1 ID_QUERY: CENCMB_GET_SERV_CONTRACT_CONCEPTS_QUERY
			vQueryArgument=(Vector) vArguments.get(1);
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			psConcepts.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery1=new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_SERV_CONTRACT_CONCEPTS_QUERY");
			// Executing Query and adding results to a vector
			vResultSetQuery1.add(1,psConcepts.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			//QUERY_NUMBER: 2 ID_QUERY: CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY
			vQueryArgument=(Vector) vArguments.get(2);
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			psStorages.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery2=new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY");
			// Executing Query and adding results to a vector
			vResultSetQuery2.add(1,psStorages.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);

			//QUERY_NUMBER: 3 ID_QUERY: CENCMB_GET_SERV_COMPLETE_CHECK
			vQueryArgument=(Vector) vArguments.get(3);
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			psCompleteCheck.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			// This query has two placeholders, for the price subquery and the outer filter, and
			// both get the same contract id.
			psCompleteCheck.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery3=new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_GET_SERV_COMPLETE_CHECK");
			// Executing Query and adding results to a vector
			vResultSetQuery3.add(1,psCompleteCheck.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);

			//QUERY_NUMBER: 4 ID_QUERY: CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY
			vQueryArgument=(Vector) vArguments.get(4);
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			psSeaports.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery4=new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY");
			// Executing Query and adding results to a vector
			vResultSetQuery4.add(1,psSeaports.executeQuery());
			vResultSetAux.add(4,vResultSetQuery4);

			//QUERY_NUMBER: 5 ID_QUERY: CENCMB_GET_SERV_CONTRACT_SHIPS_QUERY
			vQueryArgument=(Vector) vArguments.get(5);
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			psShips.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			// Both placeholders take the same id: the first is in the COD_DISTRIB_ENT subquery,
			// the second in the outer filter.
			psShips.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery5=new Vector(2);
			vResultSetQuery5.add(0,"CENCMB_GET_SERV_CONTRACT_SHIPS_QUERY");
			// Executing Query and adding results to a vector
			vResultSetQuery5.add(1,psShips.executeQuery());
			vResultSetAux.add(5,vResultSetQuery5);

			// All querys executed properly
			vResultSet=vResultSetAux;
			return true;

		}catch(SQLException sqlex)
		{
			// SQL failures map to code -1, argument-count errors keep code 1, and anything else
			// maps to -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}catch (GcqsQuerySystemException ex)
		{ 	throw ex; }
		catch(Exception ex)
		{ 	throw new GcqsQuerySystemException(-2L,ex.toString());}
	}
}
