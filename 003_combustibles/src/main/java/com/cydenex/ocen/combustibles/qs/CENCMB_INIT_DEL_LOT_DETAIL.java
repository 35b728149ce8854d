/*
 * Runs eight fixed read-only Oracle queries over one database connection and hands back their open
 * result sets by query name. A caller supplies an eight-block argument Vector through init or the
 * three-argument execute. prepare then opens or reuses a connection and builds eight
 * PreparedStatements, and executeQuerys binds each block to its statement and stores the results.
 * The connection comes either from the shared Pool under the name "dbcencom" or from
 * setConnection, and the bSetConnection flag decides which side owns it. closeStatements is the
 * method that closes the statements and returns a pooled connection, so it belongs after the
 * results have been read.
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
 * An instance keeps statement, connection and result state in fields between calls, so it serves
 * one run at a time; a new execute replaces the statements and the result Vector of the previous
 * one.
 */
public class CENCMB_INIT_DEL_LOT_DETAIL implements IExecutorMethod
{
	//
	// Attributes
	//
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Eight blocks, one per query in index order; each block is a Vector of String values, and
	 * prepare and executeQuerys check the counts.
	 */
	private Vector vArguments=null;
	/**
	 * Filled by executeQuerys with eight two-element Vectors, each holding the query name at index
	 * 0 and its open ResultSet at index 1; it stays null until the first successful run.
	 */
	private Vector vResultSet=null;
	/**
	 * Set to true once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave the pool alone and the caller owns the connection.
	 */
	private boolean bSetConnection=false;
	/**
	 * Uppercased language from init, used only as the replacement text for the LAN_i18N token in
	 * the query texts.
	 */
	private String strLanguageUser=null;
	
	/**
	 * ps0 to ps7 follow the query numbers, so psN is bound from argument block N and its ResultSet
	 * lands at result index N.
	 */
	private PreparedStatement ps0=null;
	private PreparedStatement ps1=null;
	private PreparedStatement ps2=null;
	private PreparedStatement ps3=null;
	private PreparedStatement ps4=null;
	private PreparedStatement ps5=null;
	private PreparedStatement ps6=null;
	private PreparedStatement ps7=null;
	
	//
	// Instance of the pool
	//
	private Pool refPool=Pool.getInstance();
	
	//
	// Connection object on which the querys must be executed
	//
	private Connection conndbcencom=null;
	
	/**
	 * Stores the method name, the argument blocks and the uppercased language; the user id, user
	 * name, profile id and country are not kept. The language must be non-null because toUpperCase
	 * is called on it.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
		return;
	}

	/**
	 * A null connection is ignored. For a non-null one, closeConnections first returns any
	 * connection this object took from the pool, and only then is the field replaced, so the
	 * pooled one goes back to the pool. The flag is never reset afterwards, so later calls never
	 * hand the caller's connection to the pool.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			this.closeConnections();
			this.conndbcencom=conn;
			this.bSetConnection=true;
		}
	}

	/**
	 * One entry per query, in the same order as the result Vector; every entry is 0, matching the
	 * setMaxRows(0) that prepare applies to each statement, which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
	  Vector vMaxNumberOfRecords=new Vector(8);
	  
	  vMaxNumberOfRecords.add(0,new Integer(0));
	  vMaxNumberOfRecords.add(1,new Integer(0));
	  vMaxNumberOfRecords.add(2,new Integer(0));
	  vMaxNumberOfRecords.add(3,new Integer(0));
	  vMaxNumberOfRecords.add(4,new Integer(0));
	  vMaxNumberOfRecords.add(5,new Integer(0));
	  vMaxNumberOfRecords.add(6,new Integer(0));
	  vMaxNumberOfRecords.add(7,new Integer(0));
	  
	  return vMaxNumberOfRecords;
	}

	/**
	 * Matches the name against the fixed list and returns element 1, the ResultSet, of the
	 * matching entry; each index here must stay in step with the position executeQuerys stores
	 * that name at. Names compare case-sensitively. Before any successful execute vResultSet is
	 * null, so a known name fails with NullPointerException, while an unknown name throws
	 * NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_DEL_LOT_DELIVERIES_QUALITY_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_DEL_LOT_DELIVERIES_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_DEL_LOT_QUALITY_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_DEL_LOT_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(6)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(7)).get(1);
		}
		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// The no-argument form always asks for forward-only result sets.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the method name and arguments from init or the last three-argument execute. An
	 * SQLException from prepare, such as a failed pool request, becomes GcqsQuerySystemException
	 * with code -1; a GcqsQuerySystemException from the argument checks passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	   try{
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		}	catch (SQLException ex) { 
		    throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements also gives back a pooled connection, so prepare opens a fresh one. The new
	 * method name and arguments are stored before prepare runs.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
       try{
			// If closeStatements throws, the new method name and arguments are never stored and
			// the call ends with code -1.
			this.closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		}	catch (SQLException ex) { 
		    throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes ps0 to ps7 one by one, so a failure on one statement does not stop the others; each
	 * failure appends its message, error code and SQLState, ending with CRLF, to strError. Each
	 * field is set to null even when its close failed, so a second call finds nothing left to
	 * close.
	 */
	public void closeStatements() throws SQLException
	{
	  strError=new String();
	  boolean bError=false;
	  
		  try {
			  if (ps0!=null)
				ps0.close();
		  } catch (SQLException sqlex) {
		  	strError+="Msg="+sqlex.getMessage()
						+", Error code="+sqlex.getErrorCode()
						+", State="+sqlex.getSQLState()+"\r\n";
		  	bError=true;
		  }
		  ps0=null;
		  try {
			  if (ps1!=null)
				ps1.close();
		  } catch (SQLException sqlex) {
		  	strError+="Msg="+sqlex.getMessage()
						+", Error code="+sqlex.getErrorCode()
						+", State="+sqlex.getSQLState()+"\r\n";
		  	bError=true;
		  }
		  ps1=null;
		  try {
			  if (ps2!=null)
				ps2.close();
		  } catch (SQLException sqlex) {
		  	strError+="Msg="+sqlex.getMessage()
						+", Error code="+sqlex.getErrorCode()
						+", State="+sqlex.getSQLState()+"\r\n";
		  	bError=true;
		  }
		  ps2=null;
		  try {
			  if (ps3!=null)
				ps3.close();
		  } catch (SQLException sqlex) {
		  	strError+="Msg="+sqlex.getMessage()
						+", Error code="+sqlex.getErrorCode()
						+", State="+sqlex.getSQLState()+"\r\n";
		  	bError=true;
		  }
		  ps3=null;
		  try {
			  if (ps4!=null)
				ps4.close();
		  } catch (SQLException sqlex) {
		  	strError+="Msg="+sqlex.getMessage()
						+", Error code="+sqlex.getErrorCode()
						+", State="+sqlex.getSQLState()+"\r\n";
		  	bError=true;
		  }
		  ps4=null;
		  try {
			  if (ps5!=null)
				ps5.close();
		  } catch (SQLException sqlex) {
		  	strError+="Msg="+sqlex.getMessage()
						+", Error code="+sqlex.getErrorCode()
						+", State="+sqlex.getSQLState()+"\r\n";
		  	bError=true;
		  }
		  ps5=null;
		  try {
			  if (ps6!=null)
				ps6.close();
		  } catch (SQLException sqlex) {
		  	strError+="Msg="+sqlex.getMessage()
						+", Error code="+sqlex.getErrorCode()
						+", State="+sqlex.getSQLState()+"\r\n";
		  	bError=true;
		  }
		  ps6=null;
		  try {
			  if (ps7!=null)
				ps7.close();
		  } catch (SQLException sqlex) {
		  	strError+="Msg="+sqlex.getMessage()
						+", Error code="+sqlex.getErrorCode()
						+", State="+sqlex.getSQLState()+"\r\n";
		  	bError=true;
		  }
		  ps7=null;
		  // Because || short-circuits, closeConnections runs only when every statement closed
		  // without error, and only on that path is a pooled connection handed back. When a
		  // statement failed, the exception carries the collected statement messages; when the
		  // statements closed but the release failed, it carries the text that closeConnections
		  // wrote into strError.
		  if ((bError)||(!this.closeConnections()))
			throw new SQLException(strError);
	}

	/**
	 * Must run before executeQuerys, which binds values into the statements built here.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly eight argument blocks are required, one per statement; any other count fails
		// with code 6 before a connection is taken.
		if (vArguments.size()!=8)
		 throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// openConnections leaves its reason in strError, which becomes the SQLException message;
		// execute turns that into code -1.
		if (!this.openConnections())
		 throw new SQLException(strError);
		
/// Begin Prepared statement query number 0
		String sQueryToken0="SELECT "
											+"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
											+"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
											+"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
											+"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
											+"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "
											+"  WHERE "
+"  NVL(COD_IDIOMA, ? ) = ?"
;
		// Each query text passes through replaceLanguage before it is prepared, so any LAN_i18N in
		// it becomes the uppercased language from init.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		 // nBrowseMode becomes the result set type (TYPE_FORWARD_ONLY from the shorter execute
		 // overloads), and every statement is read-only.
		 ps0=conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		 ps0.setMaxRows(0);
/// End Prepared statement query number 0
		
/// Begin Prepared statement query number 1
		String sQueryToken1="SELECT "
											+"N_TIPO_COMBUSTIBLE, "
											+"DESCRIPCION, "
											+"NIVEL_AGREGACION, "
											+"DESC_CORTA "
											+"FROM CENBDT_V_TIPO_COMBUSTIBLE "
											+"  WHERE "
+"  NVL(COD_IDIOMA, ? ) = ?"
;
		// Query 1 uses the same NVL language pair as query 0, applied to the fuel type view.
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
		 ps1=conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		 ps1.setMaxRows(0);
/// End Prepared statement query number 1
		
/// Begin Prepared statement query number 2
		String sQueryToken2="SELECT "
											+"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
											+"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
											+"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
											+"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
											+"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
											+"  WHERE "
											+"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
+"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
											+"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"
;
		// Query 2 joins the fuel view to the subtype view on N_SUBTIPO_COMBUSTIBLE and applies the
		// NVL language pair to each view, giving four placeholders that executeQuerys fills from
		// one value.
		sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
		 ps2=conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		 ps2.setMaxRows(0);
/// End Prepared statement query number 2
		
/// Begin Prepared statement query number 3
		String sQueryToken3="SELECT   "
											+"\tDISTINCT ( CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ) ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.RESULTADO ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ,   "
											+"\tMAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MAX , NULL ) ) AS VAL_MAX ,   "
											+"\tMAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MIN , NULL ) ) AS VAL_MIN ,   "
											+"\tCENCMB_ENTREGAS_LOTES.FEC_REGUL,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   "
											+"FROM   "
											+"\tCENCMB_CONT_CALIDAD ,   "
											+"\tCENCMB_UNIDAD_SUMIN ,   "
											+"\tCENCMB_ENTREGAS ,   "
											+"\tCENCMB_ENTREGAS_LOTES ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS   "
											+"WHERE   "
											+"\tCENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=?   "
											+"\tAND   "
											+"\tCENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL   "
											+"\tAND   "
											+"\tCENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE   "
											+"\tAND   "
											+"\tCENCMB_ENTREGAS.FEC_REGUL IS NULL   "
											+"\tAND   "
											+"\tCENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS   "
											+"\tAND   "
											+"\tCENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION   "
											+"\tAND   "
											+"\t (   "
											+"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   "
											+"\tAND   "
											+"\tCENCMB_CONT_CALIDAD.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   "
											+"\t\t\t\t\t\t\t\t\t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   "
											+"\t\t\t\t\t\t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC')   "
											+"\t )   "
+"GROUP BY   "
											+"\tCENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.RESULTADO ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ,   "
											+"\tCENCMB_ENTREGAS_LOTES.FEC_REGUL,   "
											+"\tCENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA"
;
		// Query 3 takes one lot number and keeps only lots and deliveries whose FEC_REGUL is null.
		// Each MAX(DECODE(...)) yields the contract limit for the contract row whose COD_PARAMETRO
		// matches the result's parameter and NULL for the other rows, and MAX ignores NULLs. For
		// example, contract rows (P1, max 10) and (P2, max 20) give 10 for a P1 result. The
		// contract comes from a scalar subquery on concept 'CC', which must yield at most one row
		// per delivery or Oracle raises an error.
		sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
		 ps3=conndbcencom.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		 ps3.setMaxRows(0);
/// End Prepared statement query number 3
		
/// Begin Prepared statement query number 4
		String sQueryToken4="SELECT "
											+"       CENCMB_ENTREGAS.N_ENTREGAS, "
											+"       CENCMB_ENTREGAS.COD_VERSION, "
											+"       CENCMB_ENTREGAS.COD_ESTADO, "
											+"       CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, "
											+"       CENCMB_ENTREGAS.CANTIDAD_ENTREGA, "
											+"      CENCMB_ENTREGAS.CANTIDAD_ALBARAN, "
											+"      CENCMB_ENTREGAS.CANTIDAD_REFER, "
											+"      CENCMB_ENTREGAS.CANTIDAD_PEN_ENT, "
											+"      CENCMB_ENTREGAS.CANTIDAD_PEN_LOTE, "
											+"      CENCMB_ENTREGAS.CANTIDAD_PEN_PER, "
											+"      CENCMB_ENTREGAS.COD_ALMACEN, "
											+"       CENCMB_ENTREGAS.COD_ELEM_ALMAC, "
											+"       CENCMB_ENTREGAS.COD_REFERENCIA, "
											+"       CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, "
											+"       CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE, "
											+"       CENCMB_ENTREGAS.COD_UNIDAD_ENT, "
											+"       CENCMB_ENTREGAS.COD_TERM_EN_ENT, "
											+"   CENCMB_ENTREGAS.COD_UNIDAD_EXIST, "
											+"       CENCMB_ENTREGAS.COD_VERSION_LOTE, "
											+"       CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, "
											+"      CENCMB_ENTREGAS.FEC_REGUL, "
											+"       CENCMB_ENTREGAS.N_COMBUSTIBLE, "
											+"       CENCMB_ENTREGAS.N_ENTREGAS_LOTE, "
											+"       CENCMB_ENTREGAS.N_MARCOS_ENTREGA, "
											+"       CENCMB_ENTREGAS.N_SUMIN, "
											+"       CENCMB_ENTREGAS.N_UNIDAD_SUMIN, "
											+"       CENCMB_ENTREGAS.N_COMPR_PAGO, "
											+"       CENCMB_ENTREGAS.N_PREFACTURAS, "
											+"       CENCMB_ENTREGAS.OPTIMIST_LOCK, "
											+"  CENCMB_ENTREGAS.N_PETICIONES_COMB "
											+"  FROM "
											+"       CENCMB_ENTREGAS "
+"       WHERE "
+"       CENCMB_ENTREGAS.N_ENTREGAS_LOTE=?"
;
		// Query 4 lists every delivery of the given lot number, with no filter on version or
		// FEC_REGUL, and returns FEC_HOR_ENTREGA_TS under the name FEC_ENTREGA.
		sQueryToken4 = replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
		 ps4=conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		 ps4.setMaxRows(0);
/// End Prepared statement query number 4
		
/// Begin Prepared statement query number 5
		String sQueryToken5="SELECT   DISTINCT(CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS),   "
											+"CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK,   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO,   "
											+"CENCMB_CALIDAD_RESULTADOS.RESULTADO,   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD,   "
											+"CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE,   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_VERSION,   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_TIPO_CALIDAD,   "
											+"MAX(DECODE(CENCMB_CONT_CALIDAD.COD_PARAMETRO,CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO,CENCMB_CONT_CALIDAD.VAL_MAX,NULL)) AS VAL_MAX,   "
											+"MAX(DECODE(CENCMB_CONT_CALIDAD.COD_PARAMETRO,CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO,CENCMB_CONT_CALIDAD.VAL_MIN,NULL)) AS VAL_MIN,   "
											+"CENCMB_ENTREGAS_LOTES.FEC_REGUL,   "
											+"CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   "
											+"FROM   "
											+"CENCMB_CONT_CALIDAD,   "
											+"CENCMB_CONTRATOS_COMB,   "
											+"CENCMB_UNIDAD_SUMIN,   "
											+"CENCMB_ENTREGAS,   "
											+"CENCMB_ENTREGAS_LOTES,   "
											+"CENCMB_CALIDAD_RESULTADOS   "
											+"WHERE   "
											+"CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE=?   "
											+"AND   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_VERSION LIKE ?   "
											+"AND   "
											+"CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE   "
											+"AND   "
											+"CENCMB_ENTREGAS_LOTES.COD_VERSION=CENCMB_CALIDAD_RESULTADOS.COD_VERSION   "
											+"AND   "
											+"CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE   "
											+"AND   "
											+"CENCMB_ENTREGAS.COD_VERSION_LOTE=CENCMB_CALIDAD_RESULTADOS.COD_VERSION   "
											+"AND   "
											+"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   "
											+"AND   "
											+"CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB   "
											+"GROUP BY   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO,   "
											+"CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS,   "
											+"CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK,   "
											+"CENCMB_CALIDAD_RESULTADOS.RESULTADO,   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD,   "
											+"CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE,   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_VERSION,   "
											+"CENCMB_CALIDAD_RESULTADOS.COD_TIPO_CALIDAD,   "
											+"CENCMB_ENTREGAS_LOTES.FEC_REGUL,   "
											+"CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA"
;
		// Query 5 takes a lot number and a LIKE pattern for COD_VERSION, so a value without
		// wildcards matches one version exactly, while % matches any non-null version. The limits
		// come from the contract linked through the supply unit, using the same MAX(DECODE)
		// pairing as query 3, and GROUP BY folds rows repeated by the joins into one per result.
		sQueryToken5 = replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser);
		 ps5=conndbcencom.prepareStatement(sQueryToken5,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		 ps5.setMaxRows(0);
/// End Prepared statement query number 5
		
/// Begin Prepared statement query number 6
		String sQueryToken6="SELECT "
										+"  DISTINCT ( CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ) , "
										+"   CENCMB_ENTREGAS_LOTES.COD_VERSION , "
										+"   CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK , "
										+"   CENCMB_ENTREGAS_LOTES.COD_LOTE , "
										+"   CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE , "
										+"   CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE , "
										+"   CENCMB_ENTREGAS_LOTES.COD_ESTADO , "
										+"   CENCMB_ENTREGAS_LOTES.CANTIDAD , "
										+"   CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT , "
										+"   CENCMB_ENTREGAS_LOTES.NUM_ENTREGAS , "
										+"   CENCMB_ENTREGAS_LOTES.FEC_REGUL , "
										+"   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "
										+"   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "
										+"   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN , "
										+"   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "
										+"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
										+"   CENCMB_MARCOS_ENTREGA.COD_MARCO , "
										+"   CENCMB_MARCOS_ENTREGA.NUM_NODO , "
										+"   CENCMB_MARCOS_ENTREGA.NUM_NIVEL , "
										+"   CENCMB_ENTREGAS.N_SUMIN , "
										+"   CENCMB_ENTREGAS.COD_ALMACEN , "
										+"   CENCMB_ENTREGAS.COD_ELEM_ALMAC , "
										+"   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , "
										+"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "
										+"   CENCMB_ENTREGAS.N_COMBUSTIBLE , "
										+"  CENCMB_ENTREGAS.COD_TERM_EN_ENT , "
										+"   CENCMB_ENTREGAS.PUNTO_ENTREGA , "
										+"   CENCMB_CONTRATOS.COD_TIPO_CONTRATO "
										+"  FROM "
										+"  CENCMB_ENTREGAS_LOTES , "
										+"   CENCMB_ENTREGAS , "
										+"   CENCMB_UNIDAD_SUMIN , "
										+"   CENCMB_MARCOS_ENTREGA , "
										+"   CENCMB_CONTRATOS , "
										+"   CENCMB_CONTRATOS_COMB "
										+"  WHERE "
										+"  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=? "
										+"  AND "
										+"  CENCMB_ENTREGAS_LOTES.COD_VERSION LIKE ? "
										+"  AND "
										+"  CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE "
										+"  AND "
										+"  CENCMB_ENTREGAS.COD_VERSION_LOTE=CENCMB_ENTREGAS_LOTES.COD_VERSION "
										+"  AND "
										+"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
										+"  AND "
										+"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "
										+"  AND "
										+"  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "
										+"  AND "
										+"  CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS"
;
		// Query 6 takes the same lot number and version pattern as query 5. The (+) marks are
		// Oracle outer joins, so a lot whose supply unit has no contract still appears, with
		// COD_TIPO_CONTRATO null. FEC_HOR_LOTE_TS is returned twice, as FEC_LOTE and HORA_LOTE.
		sQueryToken6 = replaceLanguage(sQueryToken6,"LAN_i18N",strLanguageUser);
		 ps6=conndbcencom.prepareStatement(sQueryToken6,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		 ps6.setMaxRows(0);
/// End Prepared statement query number 6
		
/// Begin Prepared statement query number 7
		String sQueryToken7="SELECT   "
										+"CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   "
										+"CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   "
										+"CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   "
										+"CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   "
										+"CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   "
										+"CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   "
										+"FROM   "
										+"CENCMB_DATOS_NIVEL_AGR,   "
										+"(   "
										+"SELECT    "
										+"ID_SECUENCIAL_ELEMENTOS   "
										+"FROM    "
										+"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    "
										+"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    "
										+"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    "
										+"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
										+") ELEMENTOS   "
										+"WHERE   "
										+"CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
;
		// Query 7 walks the element tree upward from the company's element, because CONNECT BY
		// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL makes each next row the parent of the previous
		// one. For a company element E3 whose parent is E2 and grandparent E1, the set is E3, E2,
		// E1, and the query returns the CENCMB_DATOS_NIVEL_AGR rows attached to any of them.
		sQueryToken7 = replaceLanguage(sQueryToken7,"LAN_i18N",strLanguageUser);
		 ps7=conndbcencom.prepareStatement(sQueryToken7,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		 ps7.setMaxRows(0);
/// End Prepared statement query number 7
		
	}

	/**
	 * Replaces every non-overlapping occurrence, scanning left to right; for example ("a X b
	 * X","X","ES") gives "a ES b ES". The replacement is appended to the output and never
	 * rescanned, so a new pattern that contains the old one cannot cause a loop.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
      if (aOldPattern.equals(""))
       return aInput;  //a zero-length string is an edge case
      StringBuffer result=new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these chunks always end where aOldPattern begins
      int startIdx=0;
      int idxOld=0;
      while ((idxOld=aInput.indexOf(aOldPattern,startIdx))>=0)
      {
        //grab a part of aInput which does not include aOldPattern
        result.append(aInput.substring(startIdx,idxOld));
        //add aNewPattern to take place of aOldPattern
        result.append(aNewPattern);
        //reset the startIdx to just after the current match, to see if there are any further matches
        startIdx=idxOld+aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

	/**
	 * Reports failure as a false return, with the reason in strError, instead of throwing. With a
	 * connection from setConnection it does nothing and returns true; otherwise it asks the pool
	 * only when no connection is held, so a repeat prepare before closeStatements reuses the
	 * pooled one.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		// strError is shared with closeStatements and closeConnections, so this reset discards any
		// earlier text.
		strError=new String();
	  
		if (!bSetConnection)
		{
			try {
				if (conndbcencom==null)
					 conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_DEL_LOT_DETAIL");
			}	catch(Exception exception) { 
						 strError+="Msg="+exception.getMessage()+"\r\n";
						 bOk=false;
   		}
		}
		return bOk;
	}
	
	/**
	 * Releases only a pooled connection; a connection from setConnection is left open and stays
	 * with the caller. The field is set to null even when freeConnection fails, so the next
	 * openConnections asks the pool for a new connection. Any exception becomes a false return,
	 * with its message in strError.
	 */
	private boolean closeConnections()
	{
		 boolean bOk=true;
		 strError=new String();
		 
		 if (!bSetConnection)
		 {
			 try {
			 	if (conndbcencom!=null)
				   refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_LOT_DETAIL",conndbcencom);
		 	 } catch(Exception exception) { 
			 			  strError+="Msg="+exception.getMessage()+"\r\n";
			 			  bOk=false;
	  	}
			conndbcencom=null;
		 }
	  return bOk; 
	}
	
	/**
	 * Binds each argument block into its statement in order 0 to 7, runs it and records the name
	 * with its ResultSet. Errors map to codes: 1 for a block of the wrong size, -1 for an
	 * SQLException, and -2 for anything else, such as a non-String value or an unparsable number.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			// The position each entry is added at is the index getResultSet reads for that name.
			Vector vResultSetAux=new Vector(8);
	
/////////
//
// Query number 0. Vector passed as param. argument = 0
//
		  Vector vQueryArgument=(Vector)vArguments.get(0);
		  // Each block must hold exactly as many values as its statement binds: one here, and two
		  // for queries 5 and 6.
		  if (vQueryArgument.size()!=1)
		   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  // Both placeholders of NVL(COD_IDIOMA, ?) = ? get the same value, so with a non-null
		  // argument a row with null COD_IDIOMA matches and a row with a language matches only
		  // that language. With "ES", a null row gives NVL = "ES" and passes, while an "EN" row
		  // fails.
		  ps0.setString(1,(String)vQueryArgument.get(0));
		  ps0.setString(2,(String)vQueryArgument.get(0));
	
		  Vector vResultSetQuery=new Vector(2);
		  vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
		  vResultSetQuery.add(1,ps0.executeQuery());
		  
		  vResultSetAux.add(0,vResultSetQuery);
			
/////////
//
// Query number 1. Vector passed as param. argument = 1
//
		  Vector vQueryArgument1=(Vector)vArguments.get(1);
		  if (vQueryArgument1.size()!=1)
		   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  ps1.setString(1,(String)vQueryArgument1.get(0));
		  ps1.setString(2,(String)vQueryArgument1.get(0));
	
		  Vector vResultSetQuery1=new Vector(2);
		  vResultSetQuery1.add(0,"CENCMB_TABLE_TCB_QUERY");
		  vResultSetQuery1.add(1,ps1.executeQuery());
		  
		  vResultSetAux.add(1,vResultSetQuery1);
			
/////////
//
// Query number 2. Vector passed as param. argument = 2
//
		  Vector vQueryArgument2=(Vector)vArguments.get(2);
		  if (vQueryArgument2.size()!=1)
		   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  ps2.setString(1,(String)vQueryArgument2.get(0));
		  ps2.setString(2,(String)vQueryArgument2.get(0));
		  // Query 2 has one NVL pair per view, so the single value is bound four times.
		  ps2.setString(3,(String)vQueryArgument2.get(0));
		  ps2.setString(4,(String)vQueryArgument2.get(0));
	
		  Vector vResultSetQuery2=new Vector(2);
		  vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
		  vResultSetQuery2.add(1,ps2.executeQuery());
		  
		  vResultSetAux.add(2,vResultSetQuery2);
			
/////////
//
// Query number 3. Vector passed as param. argument = 3
//
		  Vector vQueryArgument3=(Vector)vArguments.get(3);
		  if (vQueryArgument3.size()!=1)
		   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  // The lot number arrives as a String and is parsed as a Double, then truncated to long,
		  // so "1234" and "1234.0" both bind 1234 and "1234.9" binds 1234. A non-numeric string
		  // throws NumberFormatException, which is reported with code -2.
		  ps3.setLong(1,(new Double((String)vQueryArgument3.get(0))).longValue());
	
		  Vector vResultSetQuery3=new Vector(2);
		  vResultSetQuery3.add(0,"CENCMB_GET_DEL_LOT_DELIVERIES_QUALITY_QUERY");
		  vResultSetQuery3.add(1,ps3.executeQuery());
		  
		  vResultSetAux.add(3,vResultSetQuery3);
			
/////////
//
// Query number 4. Vector passed as param. argument = 4
//
		  Vector vQueryArgument4=(Vector)vArguments.get(4);
		  if (vQueryArgument4.size()!=1)
		   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  ps4.setLong(1,(new Double((String)vQueryArgument4.get(0))).longValue());
	
		  Vector vResultSetQuery4=new Vector(2);
		  vResultSetQuery4.add(0,"CENCMB_GET_DEL_LOT_DELIVERIES_QUERY");
		  vResultSetQuery4.add(1,ps4.executeQuery());
		  
		  vResultSetAux.add(4,vResultSetQuery4);
			
/////////
//
// Query number 5. Vector passed as param. argument = 5
//
		  Vector vQueryArgument5=(Vector)vArguments.get(5);
		  if (vQueryArgument5.size()!=2)
		   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  ps5.setLong(1,(new Double((String)vQueryArgument5.get(0))).longValue());
		  // The second value is the LIKE pattern matched against COD_VERSION.
		  ps5.setString(2,(String)vQueryArgument5.get(1));
	
		  Vector vResultSetQuery5=new Vector(2);
		  vResultSetQuery5.add(0,"CENCMB_GET_DEL_LOT_QUALITY_QUERY");
		  vResultSetQuery5.add(1,ps5.executeQuery());
		  
		  vResultSetAux.add(5,vResultSetQuery5);
			
/////////
//
// Query number 6. Vector passed as param. argument = 6
//
		  Vector vQueryArgument6=(Vector)vArguments.get(6);
		  if (vQueryArgument6.size()!=2)
		   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  ps6.setLong(1,(new Double((String)vQueryArgument6.get(0))).longValue());
		  ps6.setString(2,(String)vQueryArgument6.get(1));
	
		  Vector vResultSetQuery6=new Vector(2);
		  vResultSetQuery6.add(0,"CENCMB_GET_DEL_LOT_QUERY");
		  vResultSetQuery6.add(1,ps6.executeQuery());
		  
		  vResultSetAux.add(6,vResultSetQuery6);
			
/////////
//
// Query number 7. Vector passed as param. argument = 7
//
		  Vector vQueryArgument7=(Vector)vArguments.get(7);
		  if (vQueryArgument7.size()!=1)
		   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  // The single value is the company code used in the START WITH clause of query 7.
		  ps7.setString(1,(String)vQueryArgument7.get(0));
	
		  Vector vResultSetQuery7=new Vector(2);
		  vResultSetQuery7.add(0,"CENCMB_GET_DEL_MAGNITUDE_QUERY");
		  vResultSetQuery7.add(1,ps7.executeQuery());
		  
		  vResultSetAux.add(7,vResultSetQuery7);
			
		  // vResultSet is assigned only here, after all eight queries have run, so a failure part
		  // way leaves the previous Vector in place.
		  this.vResultSet=vResultSetAux;
		  return true;
		} catch (SQLException sqlex) {
		    throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
		    throw ex;
		} catch (Exception ex) {
		    throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
