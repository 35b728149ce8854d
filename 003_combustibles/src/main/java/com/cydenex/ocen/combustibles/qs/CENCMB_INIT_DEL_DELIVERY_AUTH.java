/*
 * Loads five reference result sets for a delivery-authorisation screen: fuel subtypes, fuel types,
 * available fuels, open delivery frames of supply units, and aggregation-level data for a
 * company's element hierarchy. A caller sets the arguments through init or the three-argument
 * execute, then execute runs closeStatements, prepare and executeQuerys in that order. prepare
 * builds all five statements on a single connection, and executeQuerys binds their parameters and
 * stores each result in vResultSet under its query name. getResultSet and getResults read only
 * that stored vector. The connection comes from the pool unless setConnection supplied one.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_INIT_DEL_DELIVERY_AUTH implements IExecutorMethod 
{
	/**
	 * Error text built by the close and connection helpers and used as the message of the
	 * SQLException they lead to; each helper resets it before appending.
	 */
	private String			strError					= null;
	private String			strMethodName				= null;	
	private Vector			vArguments					= null;	
	private Vector			vResultSet					= null;	
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller owns that connection.
	 */
	private boolean			bSetConnection				= false;
	private String 			strLanguageUser 			= null;
	private PreparedStatement psScb											= null;
	private PreparedStatement psTcb											= null;
	private PreparedStatement psAvailableFuel					= null;
	private PreparedStatement psDelDeliveryAuthSu			= null;
	private PreparedStatement psDelMagnitude					= null;
	private Pool            refPool                     = Pool.getInstance();
	private Connection 	    conndbcencom								= null;
	
	@Override
	public void init(
		String strMethod, 
		Vector vArgumentValues,
		long lUserId, 
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
	{
		strMethodName 		= strMethod;
		// The language is upper-cased here, while the language filters in the queries bind values
		// from the argument blocks, not this field.
		strLanguageUser 	= strLanguage.toUpperCase();
		vArguments 				= vArgumentValues;
	}
	
	@Override
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the class keeps using the pool.
		if(conn != null)
		{
			// Close current connections
			closeConnections();
			// Any pooled connection was returned by closeConnections above before it is replaced
			// by the caller's connection.
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	@Override
	public Vector getMaxNumberOfRecords() 
	{
		// One zero per query, in the same order as the query results.
		Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        return vMaxNumberOfRecords;
	}	
	
	@Override
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Each entry of vResultSet is a two-element Vector of query name and ResultSet, and the
		// indices 0 to 4 here follow the order in which executeQuerys adds them; vResultSet is
		// filled only by a successful execute.
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
		{
			return((ResultSet)(((Vector)vResultSet.get(0)).get(1)));
		}
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		{
			return((ResultSet)(((Vector)vResultSet.get(1)).get(1)));
		}
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		{
			return((ResultSet)(((Vector)vResultSet.get(2)).get(1)));
		}
		if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_AUTH_SU_QUERY"))
		{
			return((ResultSet)(((Vector)vResultSet.get(3)).get(1)));
		}
		if(strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
		{
			return((ResultSet)(((Vector)vResultSet.get(4)).get(1)));
		}
		// Any name other than the five query names is rejected with code 13.
		throw new NameNotFoundException(13,strQueryName);
	}

	@Override
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
  
	@Override
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{

			// Closing first matters: closeStatements also returns a pooled connection, and prepare
			// then takes a fresh one, so each execute runs on a newly borrowed connection.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
						
		} catch (GcqsQuerySystemException ex) {
			throw(ex);
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}


	}

	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam ,int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			closeStatements();
			// The new method name and arguments replace those from init and stay for later calls
			// to the no-argument execute.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			throw(ex);
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}


	}

	@Override
	public Vector getResults() 
	{
		return vResultSet;
	}

	@Override
	public void closeStatements() throws SQLException {

		// Every statement is closed and nulled even when an earlier close fails, and each failure
		// appends one line of message, error code and SQL state.
		strError = new String();
		boolean bError = false;

		try 
		{
			if(psScb != null)
			{
				psScb.close();
			}
		}catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psScb = null;
		try
		{
			if(psTcb != null)
			{
				psTcb.close();
			}
		}catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTcb = null;
		try
		{
			if(psAvailableFuel != null)
			{
				psAvailableFuel.close();
			}
		}catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAvailableFuel = null;
		try
		{
			if(psDelDeliveryAuthSu != null)
			{
				psDelDeliveryAuthSu.close();
			}
		}catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDelDeliveryAuthSu = null;
		try
		{
			if(psDelMagnitude != null)
			{
				psDelMagnitude.close();
			}
		}catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDelMagnitude = null;

		// If any statement close failed, the condition short-circuits and the exception carries
		// those messages; otherwise closeConnections runs and a failure there is thrown with its
		// own message.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly five argument blocks are required, one per query in result order; any other
		// count gives code 6.
		if(vArguments.size() != 5)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// openConnections returns false only when borrowing from the pool threw.
		if(!openConnections())	
			throw new SQLException(strError);

		// NVL(COD_IDIOMA, ?) = ? lets rows with no language through as well as rows in the bound
		// language, because executeQuerys binds the same value to both placeholders.
		String sQueryToken0 = 	
	 		"SELECT "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+ 
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
			"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
			"WHERE   "+
			"NVL(COD_IDIOMA, ? ) = ?";

		// replaceLanguage substitutes the user's upper-cased language for each LAN_i18N token in
		// the text.
		sQueryToken0 = com.cydenex.ocen.combustibles.qs.CENCMB_INIT_DEL_DELIVERY_AUTH.replaceLanguage(sQueryToken0,"LAN_i18N", this.strLanguageUser);
		psScb = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY); 
		// A max-rows value of 0 means no row limit in JDBC.
		psScb.setMaxRows(0);
		String sQueryToken1 = 	
	 		"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   "+
			"WHERE   "+
			"NVL(COD_IDIOMA, ? ) = ?";

		sQueryToken1 = com.cydenex.ocen.combustibles.qs.CENCMB_INIT_DEL_DELIVERY_AUTH.replaceLanguage(sQueryToken1,"LAN_i18N", this.strLanguageUser);
		psTcb = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY); 
		psTcb.setMaxRows(0);
		// Joins fuels to their subtypes and applies the language filter to both views, giving four
		// placeholders that all take the language from argument block 2.
		String sQueryToken2 = 	
	 		"SELECT "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+ 
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
			"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "+
			"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "+
			"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
			"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "+
			"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+
			"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

		sQueryToken2 = com.cydenex.ocen.combustibles.qs.CENCMB_INIT_DEL_DELIVERY_AUTH.replaceLanguage(sQueryToken2,"LAN_i18N", this.strLanguageUser);
		psAvailableFuel = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY); 
		psAvailableFuel.setMaxRows(0);
		// Selects delivery frames of supply units in state ABI or CUR, excluding unit type SE, and
		// keeps a unit only if some frame of it has its delivery or dispatch warehouse in the
		// given list or frame type VE.
		String sQueryToken3 = 	
	 		"SELECT   "+
			"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   "+
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   "+
			"\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   "+
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   "+
			"\tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   "+
			"\tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   "+
			"\tCENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,   "+
			"\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   "+
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   "+
			"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   "+
			"\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   "+
			"\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   "+
			"\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,   "+
			"\tCENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,   "+
			"\tCENCMB_MARCOS_ENTREGA.COD_MARCO,   "+
			"\tCENCMB_MARCOS_ENTREGA.NOM_MARCO AS NOMBRE   "+
			"FROM   "+
			"\tCENCMB_UNIDAD_SUMIN ,   "+
			"\tCENCMB_MARCOS_ENTREGA   "+
			"WHERE   "+
			"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   "+
			"\tAND (   "+
			"\tCENCMB_UNIDAD_SUMIN.COD_ESTADO='ABI'   "+
			"\tOR   "+
			"\tCENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR'   "+
			"\t ) AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> 'SE' AND   "+
			"\tEXISTS   "+
			"\t(SELECT NULL   "+ 
			"\t FROM CENCMB_MARCOS_ENTREGA MARCO   "+
			"\t WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
			"\t (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR   "+
			"\t MARCO.COD_ALMACEN_EXPED IN (? ) OR   "+
			"\t MARCO.COD_TIPO_MARCO = 'VE'))   "+
			"ORDER BY   "+
			"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA";

		sQueryToken3 = com.cydenex.ocen.combustibles.qs.CENCMB_INIT_DEL_DELIVERY_AUTH.replaceLanguage(sQueryToken3,"LAN_i18N", this.strLanguageUser);
			//Query: CENCMB_GET_DEL_DELIVERY_AUTH_SU_QUERY
			Vector vQueryArgument = (Vector)vArguments.get(3);
			boolean bArrayExpected	= false;
			if(vQueryArgument.size() != 1)
			{
				throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));			
			}

			try
			{				
				PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);
				// The flag is set before any cast, so a ClassCastException in this block always
				// reports code 11, "An array value was expected".
				bArrayExpected = true;
                if(((String[]) vQueryArgument.get(0)).length == 0)
                {
                    throw(new GcqsQuerySystemException(19, "Empty arrays not allowed"));
                }
				// The array fills the first IN list; an empty array is refused with code 19 before
				// it is applied.
				ptSQL3.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
				bArrayExpected = true;
                if(((String[]) vQueryArgument.get(0)).length == 0)
                {
                    throw(new GcqsQuerySystemException(19, "Empty arrays not allowed"));
                }
				// The second IN list is filled from the same single array, so both warehouse
				// columns are tested against the same codes.
				ptSQL3.setArgumentArray(1, (String[])vQueryArgument.get(0), 1);

				try 
				{
					// Unlike the other four, this statement is prepared without the browse mode,
					// and executeQuerys binds no parameters to it.
					psDelDeliveryAuthSu = conndbcencom.prepareStatement(ptSQL3.getCompleteForm());
					psDelDeliveryAuthSu.setMaxRows(0);
				} catch (NotEnoughArgumentsException neaex) {
					throw new SQLException(neaex.toString());
				}
			} catch(ClassCastException ex) {
				// Code 11 means an array was expected, code 12 a single value.
				throw(new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
			}


// Returns aggregation-level rows for the company's element and its ancestors: the hierarchical
// query starts at the elements of the company bound to the placeholder and, through CONNECT BY
// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs from each element to its parent.
String sQueryToken4 = 	
 		"SELECT   "+
		"CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   "+
		"CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   "+
		"CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   "+
		"CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   "+
		"CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   "+
		"CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   "+
		"FROM   "+
		"CENCMB_DATOS_NIVEL_AGR,   "+
		"(   "+
		"SELECT   "+
		" ID_SECUENCIAL_ELEMENTOS   "+
		"FROM   "+
		" (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "+
		" FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "+
		" START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "+
		" CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
		") ELEMENTOS   "+
		"WHERE   "+
		"CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

sQueryToken4 = com.cydenex.ocen.combustibles.qs.CENCMB_INIT_DEL_DELIVERY_AUTH.replaceLanguage(sQueryToken4,"LAN_i18N", this.strLanguageUser);
psDelMagnitude = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY); 
psDelMagnitude.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
	 * example, ("a_X_b_X", "X", "ES") finds X at 2 and copies "a_ES", resumes at 3, finds X at 6
	 * and copies "_b_ES", then appends the empty tail, giving "a_ES_b_ES".
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
		// An empty pattern would match at startIdx on every pass without advancing, so the loop
		// would never end; the input is returned unchanged instead.
		if(aOldPattern.equals("")){ //a test for aOldPattern = ""
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// startIdx moves past each match, so replaced text is never searched again.
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
	    	result.append(aInput.substring(startIdx,idxOld));
	    	result.append(aNewPattern);
	    	startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }
	
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		
		// A caller-supplied connection is used as is; the pool is asked only when none is held.
		if(!bSetConnection)
		{
			try {
				// The connection is borrowed under the pool name dbcencom and this class name, the
				// same pair closeConnections uses to free it.
				if(conndbcencom == null)conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DEL_DELIVERY_AUTH");
				
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return(bOk);
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		
		// Only pooled connections are freed; a connection from setConnection stays open for its
		// owner.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_DELIVERY_AUTH" , conndbcencom);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even when freeing failed, so the next openConnections borrows a new
			// connection.
			conndbcencom = null;
		}
		
		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vQueryArgument = null;
			// Results are collected in a local vector first, so vResultSet changes only after all
			// five queries have run.
			Vector vResultSetAux = new Vector(5);
			vQueryArgument = (Vector)vArguments.get(0);
			Vector vResultSetQuery = null;
			if(vQueryArgument.size() != 1)
				throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
			// Each argument block must hold exactly one String, and that value is bound to every
			// placeholder of its query; a block of another size gives code 1.
			psScb.setString(1,(String) vQueryArgument.get(0));
			psScb.setString(2,(String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery.add(1,psScb.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(1);
			Vector vResultSetQuery1 = null;
			if(vQueryArgument.size() != 1)
				throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
			psTcb.setString(1,(String) vQueryArgument.get(0));
			psTcb.setString(2,(String) vQueryArgument.get(0));
			vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery1.add(1,psTcb.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			vQueryArgument = (Vector)vArguments.get(2);
			Vector vResultSetQuery2 = null;
			if(vQueryArgument.size() != 1)
				throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
			// The one language value from block 2 fills all four language placeholders of the fuel
			// query.
			psAvailableFuel.setString(1,(String) vQueryArgument.get(0));
			psAvailableFuel.setString(2,(String) vQueryArgument.get(0));
			psAvailableFuel.setString(3,(String) vQueryArgument.get(0));
			psAvailableFuel.setString(4,(String) vQueryArgument.get(0));
			vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery2.add(1,psAvailableFuel.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
			// No argument check here, because block 3 was used while the statement text was built
			// in prepare.
			Vector vResultSetQuery3 = null;
			vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_GET_DEL_DELIVERY_AUTH_SU_QUERY");
			vResultSetQuery3.add(1,psDelDeliveryAuthSu.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);
			// Block 4 holds the company code that starts the hierarchy walk.
			vQueryArgument = (Vector)vArguments.get(4);
			Vector vResultSetQuery4 = null;
			if(vQueryArgument.size() != 1)
				throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
			psDelMagnitude.setString(1,(String) vQueryArgument.get(0));
			vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vResultSetQuery4.add(1,psDelMagnitude.executeQuery());
			vResultSetAux.add(4,vResultSetQuery4);
			// A failure in any query leaves the previous value of vResultSet, though the
			// statements behind it were already closed by closeStatements.
			vResultSet = vResultSetAux;
			return(true);
			
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw (ex);
		} catch (Exception ex) {
			// Any other error, such as a block element that is not a String, becomes code -2,
			// while SQL errors become -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}


	}

}
