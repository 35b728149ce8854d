/*
 * Runs eight read-only SQL queries against the "dbcencom" database to gather everything about one
 * fuel request: its header, its quality and quantity period detail, the contract request settings,
 * the quality and quantity adjustment limits, the centrals and groups of a supply grouping, and
 * the distribution rows in a date window. The caller supplies eight blocks of string arguments
 * through init or execute. Each execute closes earlier statements, prepares all eight in prepare,
 * then binds and runs them in executeQuerys, storing each result as a [name, ResultSet] pair at a
 * fixed index. Those open result sets stay usable only until the next execute or closeStatements.
 */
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
 * Query executor that serves all eight result sets from one call, keyed by query name; one
 * instance holds one connection and one set of statements at a time, so it is not meant to be
 * shared between concurrent callers.
 */
public class CENCMB_MET_GAS_BUS_GET_REQ_DETAIL_OF_REQUEST implements IExecutorMethod
{
	/**
	 * Accumulates "Msg=..." lines from failed closes or pool calls; it is rebuilt as an empty
	 * string at the start of closeStatements, openConnections and closeConnections, so it only
	 * reflects the most recent of those steps.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly eight Vectors of Strings, one per query, in the order executeQuerys
	 * reads them; prepare rejects any other outer size.
	 */
	private Vector vArguments = null;
	/**
	 * Holds eight two-element Vectors, each [query name, open ResultSet], replaced only after all
	 * eight queries succeed.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection; from then on openConnections and
	 * closeConnections leave the connection alone, so the pool is never asked for or given it.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement psRequestData = null;
	private PreparedStatement psQualityDetail = null;
	private PreparedStatement psQuantityDetail = null;
	private PreparedStatement psSolicitudes = null;
	private PreparedStatement psAjustQuality = null;
	private PreparedStatement psAjustQuantity = null;
	private PreparedStatement psCentralsAndGroups = null;
	private PreparedStatement psAgrupReparto = null;
	
	private Pool refPool = Pool.getInstance();
	/**
	 * Either taken from the pool on demand or supplied through setConnection; null between
	 * executions when the pool is used.
	 */
	private Connection conndbcencom = null;
  
	/**
	 * Only the method name and the argument blocks are kept; the user id, user name, profile,
	 * language and country are not stored or used by any query here.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String sLanguage, String sCountry)	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}//init
  
	/**
	 * A null connection is ignored, leaving the current mode unchanged. closeConnections runs
	 * before the flag is set so that a connection already taken from the pool is returned first;
	 * after the flag is set, the supplied connection replaces it and is never freed by this class.
	 */
	public void setConnection(Connection connDB)	{
		if(connDB != null)	{
			closeConnections();
			conndbcencom = connDB;
			bSetConnection = true;
		}//if
	}//setConnection
  
	/**
	 * Returns one entry per query, in the same index order as the result vector; every entry is 0,
	 * matching the setMaxRows(0) call made on each statement in prepare.
	 */
	public Vector getMaxNumberOfRecords()	{
		Vector vMaxNumberOfRecords = new Vector(8);	
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		
		return vMaxNumberOfRecords;
	}//getMaxNumberOfRecords
	
	/**
	 * Maps each of the eight query names to its fixed index in vResultSet and returns the
	 * ResultSet stored in slot 1 of that pair; for example "CENCMB_QRY_GAS_GET_REQ_SOLIC" returns
	 * the fourth query's result. It must follow a successful execute, because vResultSet is null
	 * until then. Any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet (String nameQuery)throws NameNotFoundException	{
		if(nameQuery.equals("CENCMB_GET_REQUEST_DATA_QUERY"))	{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if(nameQuery.equals("CENCMB_GET_REQ_QUALITY_DETAIL_QUERY"))	{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if(nameQuery.equals("CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY"))	{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if(nameQuery.equals("CENCMB_QRY_GAS_GET_REQ_SOLIC"))	{
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		if(nameQuery.equals("CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY"))	{
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		if(nameQuery.equals("CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY"))	{
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		if(nameQuery.equals("CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP"))	{
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		}
		if(nameQuery.equals("CENCMB_QRY_GAS_GET_AGRUP_REPARTO"))	{
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		}
		throw new NameNotFoundException(13, nameQuery);
	}//getResultSet
  
	/**
	 * Uses a forward-only cursor by default; the other overloads accept a scroll type that prepare
	 * passes to every statement.
	 */
	public boolean execute() throws GcqsQuerySystemException	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}//execute
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException	{
		try	{
			// Closing first releases the previous statements, which in JDBC also closes their
			// result sets, so results from an earlier call can no longer be read after this point.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException gqsex)	{
			throw gqsex;
		} catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}//execute
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}//execute
	
	/**
	 * Same flow as execute(int) but replaces the stored method name and arguments first, so one
	 * instance can be reused for a new request.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException	{
		try	{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException gqsex)	{
			throw gqsex;
		} catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}//execute
	
	/**
	 * Exposes the whole vector of [name, ResultSet] pairs, in the order the queries ran; it is
	 * null before the first successful execute.
	 */
	public Vector getResults()	{
		return vResultSet;
	}//getResults
	
	/**
	 * Closes each statement on its own try so one failing close does not stop the others, and
	 * nulls every field either way so a later prepare starts clean.
	 */
	public void	closeStatements() throws SQLException	{
		strError = new String();
		boolean bError = false;	
		
		try	{
			if(psRequestData != null)
				psRequestData.close();
		}	catch (SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//try-catch
		psRequestData = null;
		
		try	{
			if(psQualityDetail != null)
				psQualityDetail.close();
		}	catch (SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//try-catch
		psQualityDetail = null;
		
		try	{
			if(psQuantityDetail != null)
				psQuantityDetail.close();
		}	catch (SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//try-catch
		psQuantityDetail = null;
		
		try	{
			if(psSolicitudes != null)
				psSolicitudes.close();
		}	catch (SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//try-catch
		psSolicitudes = null;
		
		try	{
			if(psAjustQuality != null)
				psAjustQuality.close();
		}	catch (SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//try-catch
		psAjustQuality = null;
		
		try	{
			if(psAjustQuantity != null)
				psAjustQuantity.close();
		}	catch (SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//try-catch
		psAjustQuantity = null;
		
		try	{
			if(psCentralsAndGroups != null)
				psCentralsAndGroups.close();
		}	catch (SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//try-catch
		psCentralsAndGroups = null;
		
		try	{
			if(psAgrupReparto != null)
				psAgrupReparto.close();
		}	catch (SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//try-catch
		psAgrupReparto = null;
		
		// Short-circuit order matters: when a statement close failed, closeConnections is skipped
		// and strError still holds the close messages; when all closes succeed, closeConnections
		// runs and its own reset of strError means any exception carries only the connection
		// error.
		if(!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}//closeStatements
	
	/**
	 * The outer size is checked before a connection is opened, so a wrong number of blocks fails
	 * without touching the pool. Each statement is created with the caller's scroll type and
	 * read-only concurrency, and every one gets setMaxRows(0), which in JDBC means no row limit.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException	{
		if(vArguments.size() != 8)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		// In pool mode a new connection is taken here, because closeStatements just freed the
		// previous one; with a caller-supplied connection this always succeeds.
		if(!openConnections())
			throw new SQLException(strError);
		
		// The first branch reads the live request row whose N_PETICIONES_COMB equals parameter 1.
		// The second reads a stored version identified by parameter 2 and takes state, quantity,
		// unit, energy term and origin from CENCMB_PETIC_COMB_VERSION instead. UNION ALL keeps
		// both rows when both ids match, and the Oracle "( + )" outer join keeps a request even
		// when it has no INFO row, leaving N_PETICIONES_COMB_INFO null.
		psRequestData = conndbcencom.prepareStatement("SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO , " +
																		  " CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , " +
																		  " CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , " +
																		  " CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO , " +
																		  " CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , " +
																		  " CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , " +
																		  " CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , " +
																		  " CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , " +
																		  " CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , " +
																		  " CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , " +
																		  " CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
																		  " CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , " +
																		  " CENCMB_PETICIONES_COMB.COD_TERM_EN , " +
																		  " CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV , " +
																		  " CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV , " +
																		  " CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV , " +
																		  " CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN , " +
																		  " CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN , " +
																		  " CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
																		  " CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV , " +
																		  " CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
																		  " CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
																		  " CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO, " +
																		  " CENCMB_PETICIONES_COMB.ID_DOCUM, " +
																		  " CENCMB_PETICIONES_COMB.N_SHIPMENT, " +
																		  " CENCMB_PETICIONES_COMB.PRICE_UNIT, " +
																		  " CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT " +
																		  " FROM " +
																		  " CENCMB_PETICIONES_COMB , " +
																		  " CENCMB_PETICIONES_COMB_INFO " +
																		  " WHERE " +
																		  " CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? " +
																		  " AND " +
																		  " CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
																		  " UNION ALL " +
																		  " SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO , " +
																		  " CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , " +
																		  " CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , " +
																		  " CENCMB_PETIC_COMB_VERSION.COD_ESTADO AS COD_ESTADO , " +
																		  " CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , " +
																		  " CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , " +
																		  " CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , " +
																		  " CENCMB_PETIC_COMB_VERSION.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , " +
																		  " CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , " +
																		  " CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , " +
																		  " CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
																		  " CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD , " +
																		  " CENCMB_PETIC_COMB_VERSION.COD_TERM_EN , " +
																		  " CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV , " +
																		  " CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV , " +
																		  " CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV , " +
																		  " CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN , " +
																		  " CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN , " +
																		  " CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
																		  " CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV , " +
																		  " CENCMB_PETIC_COMB_VERSION.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
																		  " CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
																		  " CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO, " +
																		  " CENCMB_PETICIONES_COMB.ID_DOCUM, " +
																		  " CENCMB_PETICIONES_COMB.N_SHIPMENT, " +
																		  " CENCMB_PETICIONES_COMB.PRICE_UNIT, " +
																		  " CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT " +
																		  " FROM " +
																		  " CENCMB_PETICIONES_COMB, " +
																		  " CENCMB_PETICIONES_COMB_INFO, " +
																		  " CENCMB_PETIC_COMB_VERSION " +
																		  " WHERE " +
																		  " CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ? " +
																		  " AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
																		  " AND CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Statement 1 is bound from argument block 0: [request id, version id].
		psRequestData.setMaxRows(0);
		
		// The first branch takes quality values from delivery periods of the live request, meaning
		// periods whose N_PETIC_COMB_VERSION is null. The second branch takes only periods tied to
		// the version id in parameter 2. No ORDER BY is applied, so row order is whatever the
		// database returns.
		psQualityDetail = conndbcencom.prepareStatement("SELECT CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA , " +
																		"  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA , " +
																		"  CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL , " +
																		"  CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL , " +
																		"  CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD , " +
																		"  CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO , " +
																		"  CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR , " +
																		"  CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD " +
																		"  FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER " +
																		"  WHERE CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = ? " +
																		"  AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL " +
																		"  AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER " +
																		"  UNION ALL " +
																		"  SELECT " +
																		"  CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA , " +
																		"  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA , " +
																		"  CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL , " +
																		"  CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL , " +
																		"  CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD , " +
																		"  CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO , " +
																		"  CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR , " +
																		"  CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD " +
																		"  FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER " +
																		"  WHERE CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION = ? " +
																		"  AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQualityDetail.setMaxRows(0);
		
		// Returns one row per delivery period with the request totals repeated on each row: live
		// periods with null version come from parameter 1, and versioned periods come from
		// parameter 2, using the version's own total and unit. The parenthesised UNION ALL is
		// sorted as a whole by FEC_ENTREGA then HORA_ENTREGA, so rows from both branches are
		// interleaved by delivery time.
		psQuantityDetail = conndbcencom.prepareStatement("(" +
																		  "  SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
																		  "  CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , " +
																		  "  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
																		  "  CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
																		  "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
																		  "  CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER , " +
																		  "  CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL , " +
																		  "  CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL , " +
																		  "  CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA , " +
																		  "  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA , " +
																		  "  CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD , " +
																		  "  CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS , " +
																		  "  CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION " +
																		  "  FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER " +
																		  "  WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? " +
																		  "  AND CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
																		  "  AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL " +
																		  "  UNION ALL " +
																		  "  SELECT " +
																		  "  CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
																		  "  CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD , " +
																		  "  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
																		  "  CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
																		  "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
																		  "  CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER , " +
																		  "  CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL , " +
																		  "  CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL , " +
																		  "  CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA , " +
																		  "  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA , " +
																		  "  CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD , " +
																		  "  CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS , " +
																		  "  CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION " +
																		  "  FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER, CENCMB_PETIC_COMB_VERSION " +
																		  "  WHERE " +
																		  "  CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ? " +
																		  "  AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
																		  "  AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION " +
																		  "  )" +
																		  "  ORDER BY FEC_ENTREGA , HORA_ENTREGA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuantityDetail.setMaxRows(0);
		
		// Reads the contract request settings together with the aggregation data for its supply
		// grouping. The inline ELEMENTOS view starts from the elements of company parameter 1 and
		// walks upward, because each step follows PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so
		// the company's element and all its ancestors qualify. NIVEL_AGREGACION picks the match: 1
		// compares the fuel type and 2 compares the fuel subtype. Parameter 2 is the contract
		// request id. Parameters 3 to 5 carry the same central code: -1 turns the filter off, and
		// any other value keeps rows for that central or with no central.
		psSolicitudes = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB AS N_CONTRATOS_COMB, " +
																	 "  CENCMB_CONT_SOLICITUDES.COD_SOLICITUD AS COD_SOLICITUD, CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD AS TIPO_SOLICITUD, " +
																	 "  CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO, CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS, " +
																	 "  CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC, CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS COD_TIPO_PER_DETALL, " +
																	 "  CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO AS NUM_PER_ANTICIPO, CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO AS COD_TIPO_PER_ANTICIPO, " +
																	 "  CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP, " +
																	 "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC, " +
																	 "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT, " +
																	 "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT, " +
																	 "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT, " +
																	 "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
																	 "  FROM " +
																	 "  CENCMB_CONT_SOLICITUDES, " +
																	 "  CENCMB_UNIDAD_SUMIN_AGRUP, " +
																	 "  (SELECT DISTINCT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE) CENBDT_V_SUBTIPO_COMBUSTIBLE, " +
																	 "  (SELECT DISTINCT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES) CENBDT_V_COMBUSTIBLES, " +
																	 "  CENCMB_DATOS_NIVEL_AGR, " +
																	 "  (SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE, " +
																	 "  (  " +
																	 "  SELECT  " +
																	 "   ID_SECUENCIAL_ELEMENTOS  " +
																	 "  FROM  " +
																	 "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  " +
																	 "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  " +
																	 "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS  " +
																	 "  	FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )  " +
																	 "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
																	 "  ) ELEMENTOS  " +
																	 "  WHERE " +
																	 "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
																	 "  CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? " +
																	 "  AND (CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP) " +
																	 "  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE " +
																	 "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE " +
																	 "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
																	 "  AND ( (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1  " +
																	 "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE)  " +
																	 "   OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2  " +
																	 "   AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE))  " +
																	 "   AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))  " +
																	 "   OR (? =-1))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSolicitudes.setMaxRows(0);
		
		// Adjustment rows of the contract request in parameter 1 that carry a quality parameter
		// code; rows with a null COD_PARAMETRO belong to the quantity query below.
		psAjustQuality = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO AS COD_PARAMETRO, " +
																		"   CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS, " +
																		"   CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE, " +
																		"   CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO " +
																		"   FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES " +
																		"   WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES " +
																		"   AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ?  " +
																		"   AND CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO IS NOT NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAjustQuality.setMaxRows(0);
		
		// Same table and filter as the quality query, but it keeps rows with a non-null COD_AJUSTE
		// instead, so one adjustment row can appear in both results if both codes are set.
		psAjustQuantity = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE AS COD_AJUSTE, " +
																		"      CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS, " +
																		"      CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE, " +
																		"      CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO " +
																		"      FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES " +
																		"      WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES " +
																		"      AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ?  " +
																		"      AND CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE IS NOT NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAjustQuantity.setMaxRows(0);
		
		// Lists the supply units of one grouping with their central and group elements; both
		// branches bind the same grouping id. The frame type and the element types are read from
		// CENBDT_GLOBAL_CTE by key at run time. The first branch accepts a group whose
		// characteristic value equals the 'CMB_COD_TIPO_GRUPO_CC' constant; the second accepts a
		// group listed in CENBDT_V_CMB_SPEC_TECH_GROUPS under that constant. UNION ALL keeps a
		// group that qualifies both ways twice.
		psCentralsAndGroups = conndbcencom.prepareStatement("SELECT US.COD_UD_SUMIN, " +
																		"   	 US.N_UNIDAD_SUMIN, " +
																		"   	 US.COD_ESTADO, " +
																			"   	 US.N_UNIDAD_SUMIN_AGRUP, " +
																			"   	 ME.COD_ALMACEN_ENTREGAS, " +
																			"   	 CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL, " +
																			"   	 CENTRALES.NOM_FUNCIONAL DES_CENTRAL, " +
																			"   	 GRUPOS.ID_SECUENCIAL_ELEMENTOS COD_GRUPO, " +
																			"   	 GRUPOS.NOM_FUNCIONAL DES_GRUPO " +
																		"   FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES, " +
																		"   	 CENBDE_ELEMENTOS GRUPOS, CENBDE_VALOR_CARAC_TIPO VALOR " +
																		"   WHERE US.N_UNIDAD_SUMIN_AGRUP = ? AND " +
																		"   US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND " +
																		"   ME.COD_TIPO_MARCO = (SELECT VALOR " +
																					"   					 FROM CENBDT_GLOBAL_CTE " +
																					"   						 WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND " +
																		"   ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND " +
																		"   CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR " +
																									"	 										 FROM CENBDT_GLOBAL_CTE " +
																									"	 										 WHERE GLOBAL_CTE = " +
																									"	 										 'CMB_central_element_type_bdi') AND " +
																		"   ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND " +
																		"   GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR " +
																									"   						  	FROM CENBDT_GLOBAL_CTE " +
																									"   						  	WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND " +
																		"   GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND " +
																		"   VALOR.ID_SECUENCIAL_INVENTARIO = GRUPOS.ID_SECUENCIAL_INVENTARIO AND " +
																		"   VALOR.VALOR_CARACTERISTICA = (SELECT VALOR " +
																								"   							 	FROM CENBDT_GLOBAL_CTE " +
																								"   							 	WHERE GLOBAL_CTE = 'CMB_COD_TIPO_GRUPO_CC') " +
																		"   UNION ALL " +
																		"   SELECT US.COD_UD_SUMIN, " +
																		"   	 US.N_UNIDAD_SUMIN, " +
																		"   	 US.COD_ESTADO, " +
																		"   	 US.N_UNIDAD_SUMIN_AGRUP, " +
																		"   	 ME.COD_ALMACEN_ENTREGAS, " +
																		"   	 CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL, " +
																		"   	 CENTRALES.NOM_FUNCIONAL DES_CENTRAL, " +
																		"   	 GRUPOS.ID_SECUENCIAL_ELEMENTOS COD_GRUPO, " +
																		"   	 GRUPOS.NOM_FUNCIONAL DES_GRUPO " +
																			"   FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES, " +
																		"   	 CENBDE_ELEMENTOS GRUPOS, CENBDT_V_CMB_SPEC_TECH_GROUPS SPEGRO " +
																		"   WHERE US.N_UNIDAD_SUMIN_AGRUP = ? AND " +
																		"   US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND " +
																		"   ME.COD_TIPO_MARCO = (SELECT VALOR " +
																					"   					 FROM CENBDT_GLOBAL_CTE " +
																					"   						 WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND " +
																			"   ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND " +
																		"   CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR " +
																									"	 										 FROM CENBDT_GLOBAL_CTE " +
																									"	 										 WHERE GLOBAL_CTE = " +
																									"	 										 'CMB_central_element_type_bdi') AND " +
																		"   ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND " +
																		"   GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR " +
																									"   						  	FROM CENBDT_GLOBAL_CTE " +
																									"   						  	WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND " +
																		"   GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND " +
																		"   SPEGRO.COD_GRUPO = GRUPOS.ID_SECUENCIAL_ELEMENTOS AND " +
																		"   SPEGRO.COD_TECH = (SELECT VALOR " +
																					"   							 	FROM CENBDT_GLOBAL_CTE " +
																					"   							 	WHERE GLOBAL_CTE = 'CMB_COD_TIPO_GRUPO_CC')", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCentralsAndGroups.setMaxRows(0);
		
		// Each id filter is written as "column = ? OR ? = 0", so passing 0 disables it; that is
		// why the grouping and the unit are each bound twice. A row is kept when the window start
		// lies inside [FEC_DESDE, FEC_HASTA], the window end lies inside it, or the window starts
		// before and ends after it. REPARTO is scaled when CANTIDAD is present, for example 200 *
		// 25 / 100 = 50, and is returned unchanged when CANTIDAD is null. DES_UNIDAD falls back to
		// '%' when the unit has no abbreviation.
		psAgrupReparto = conndbcencom.prepareStatement("SELECT DISTRIB.COD_UNIDAD_SUMINISTRO, " +
																  " DISTRIB.FEC_DESDE,DISTRIB.FEC_HASTA,DISTRIB.COD_CENTRAL, " +
																  " UNIDAD_SUMIN.COD_UD_SUMIN, UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || UNIDAD_SUMIN.NOM_UD_SUMIN COD_US_DESC, " +
																  " DECODE (DISTRIB.CANTIDAD, NULL, DISTRIB.REPARTO, (DISTRIB.CANTIDAD * DISTRIB.REPARTO / 100)) REPARTO, " +
																  " DISTRIB.UNIDAD, " +
																  " NVL((SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = DISTRIB.UNIDAD),'%') DES_UNIDAD " +
																  " FROM CENCMB_UNIDAD_SUMIN_DISTRIB DISTRIB,CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN " +
																  " WHERE (DISTRIB.COD_AGRUPACION_SUMIN = ? OR ? = 0) AND " +
																  " (DISTRIB.COD_UNIDAD_SUMINISTRO = ? OR ? = 0) AND " +
																  " UNIDAD_SUMIN.N_UNIDAD_SUMIN = DISTRIB.COD_UNIDAD_SUMINISTRO AND " +
																	" ((TO_DATE(? , 'YYYY-MM-DD') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= DISTRIB.FEC_HASTA) OR " +
																	" (TO_DATE(? , 'YYYY-MM-DD') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= DISTRIB.FEC_HASTA) OR " +
																	" (TO_DATE(? , 'YYYY-MM-DD') < DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > DISTRIB.FEC_HASTA))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAgrupReparto.setMaxRows(0);
	}//prepare
	
	/**
	 * Takes a connection from the pool only in pool mode and only when none is held. Any exception
	 * becomes a false return with its message in strError, which prepare turns into an
	 * SQLException.
	 */
	private boolean openConnections()	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)	{
			try	{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_BUS_GET_REQ_DETAIL_OF_REQUEST");
			} catch (Exception excp)	{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}//if
		
		return bOk;
	}//openConnections
	
	/**
	 * Returns the pooled connection and always nulls the field in pool mode, even when freeing
	 * fails, so the next openConnections asks the pool again. A caller-supplied connection is left
	 * open and kept.
	 */
	private boolean closeConnections()	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)	{
			try	{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_BUS_GET_REQ_DETAIL_OF_REQUEST", conndbcencom);
			} catch (Exception excp)	{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}//if
		
		return bOk;
	}//closeConnections
	
	/**
	 * Runs the eight queries in index order, checking each block's size before binding it. Numeric
	 * arguments are parsed as Double and truncated to long, so "12.9" binds 12 and a non-numeric
	 * string fails. The result vector is published only at the end: if any step throws, vResultSet
	 * keeps its earlier value, and the result sets already opened in this call stay on their
	 * statements until the next closeStatements.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException	{
		try	{
			Vector vResultSetAux = new Vector(8);
			// Block 0 is [request id, version id] for the request header query.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 2)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
			psRequestData.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			psRequestData.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REQUEST_DATA_QUERY");
			vResultSetQuery.add(1, psRequestData.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Block 1 is [request id, version id] for the quality detail query; it is validated
			// and bound separately, so it may differ from block 0.
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 2)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
			psQualityDetail.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			psQualityDetail.setLong(2, new Double((String)vQueryArgument1.get(1)).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_REQ_QUALITY_DETAIL_QUERY");
			vResultSetQuery1.add(1, psQualityDetail.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			// Block 2 is [request id, version id] for the quantity detail query.
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if(vQueryArgument2.size() != 2)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
			psQuantityDetail.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
			psQuantityDetail.setLong(2, new Double((String)vQueryArgument2.get(1)).longValue());
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY");
			vResultSetQuery2.add(1, psQuantityDetail.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			
			// Block 3 is [company code, contract request id, central code]. For example ["5",
			// "77", "-1"] binds company 5 and request 77, and the three copies of -1 switch the
			// central filter off.
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if(vQueryArgument3.size() != 3)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
			psSolicitudes.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
			psSolicitudes.setLong(2, new Double((String)vQueryArgument3.get(1)).longValue());
			psSolicitudes.setLong(3, new Double((String)vQueryArgument3.get(2)).longValue());
			// The third element is bound three times because the SQL tests the central code in
			// three separate places.
			psSolicitudes.setLong(4, new Double((String)vQueryArgument3.get(2)).longValue());
			psSolicitudes.setLong(5, new Double((String)vQueryArgument3.get(2)).longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_QRY_GAS_GET_REQ_SOLIC");
			vResultSetQuery3.add(1, psSolicitudes.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			
			// Block 4 is a single contract request id for the quality adjustment limits.
			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			if(vQueryArgument4.size() != 1)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
			psAjustQuality.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY");
			vResultSetQuery4.add(1, psAjustQuality.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);
			
			// Block 5 is a single contract request id for the quantity adjustment limits.
			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			if(vQueryArgument5.size() != 1)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
			psAjustQuantity.setLong(1, new Double((String)vQueryArgument5.get(0)).longValue());
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY");
			vResultSetQuery5.add(1, psAjustQuantity.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);
			
			// Block 6 is a single supply grouping id, bound to both UNION ALL branches of the
			// centrals and groups query.
			Vector vQueryArgument6 = (Vector)vArguments.get(6);
			if(vQueryArgument6.size() != 1)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
			psCentralsAndGroups.setLong(1, new Double((String)vQueryArgument6.get(0)).longValue());
			psCentralsAndGroups.setLong(2, new Double((String)vQueryArgument6.get(0)).longValue());
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP");
			vResultSetQuery6.add(1, psCentralsAndGroups.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);
			
			// Block 7 is [grouping id, supply unit id, window start, window end]; the two dates
			// are passed as 'YYYY-MM-DD' strings and converted by TO_DATE in the SQL.
			Vector vQueryArgument7 = (Vector)vArguments.get(7);
			if(vQueryArgument7.size() != 4)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
			// The ids fill parameters 1 to 4 in pairs, so "0" for either one disables that filter.
			psAgrupReparto.setLong(1, new Double((String)vQueryArgument7.get(0)).longValue());
			psAgrupReparto.setLong(2, new Double((String)vQueryArgument7.get(0)).longValue());
			psAgrupReparto.setLong(3, new Double((String)vQueryArgument7.get(1)).longValue());
			psAgrupReparto.setLong(4, new Double((String)vQueryArgument7.get(1)).longValue());
			// Parameters 5 to 10 follow the SQL's three overlap tests: start, start, end, end,
			// then start and end again for the enclosing-window test.
			psAgrupReparto.setString(5, (String) vQueryArgument7.get(2));
			psAgrupReparto.setString(6, (String) vQueryArgument7.get(2));
			psAgrupReparto.setString(7, (String) vQueryArgument7.get(3));
			psAgrupReparto.setString(8, (String) vQueryArgument7.get(3));
			psAgrupReparto.setString(9, (String) vQueryArgument7.get(2));
			psAgrupReparto.setString(10, (String) vQueryArgument7.get(3));
			Vector vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0, "CENCMB_QRY_GAS_GET_AGRUP_REPARTO");
			vResultSetQuery7.add(1, psAgrupReparto.executeQuery());
			vResultSetAux.add(7, vResultSetQuery7);
			// The new results become visible only here, after all eight queries ran, so
			// getResultSet never sees a half-filled vector from this call.
			vResultSet = vResultSetAux;
			return true;
		}catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch (GcqsQuerySystemException gqsex)	{
			throw gqsex;
		}catch (Exception ex)	{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}//executeQuerys
}
