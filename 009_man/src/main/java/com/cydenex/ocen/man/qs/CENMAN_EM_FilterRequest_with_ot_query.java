package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_FilterRequest_with_ot_query implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null; 
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenman = null;
	
	public CENMAN_EM_FilterRequest_with_ot_query() {
		super();
	}

	/**
	 *	Initialize the method name, the user language and the arguments of the Execution Memory.
	 *
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The language is upper-cased once here and substituted for every LAN_i18N in the query. A
		// null strLanguage throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 *	Set the connections got from the BDMS object to execute the queries.
	 *
	 */
	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is handed back first, and
		// from then on the pool is no longer used.
		if (conn!=null) {
			// Once a connection has been supplied, closeConnections does nothing, so a previously
			// supplied connection is not closed here. Its supplier keeps ownership.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Get the maximum number of blocks of the prepared query 
	 *
	 * @return	A vector that contains the maximum number of records that 
	 *			contains each result set 
	 */	
	public Vector getMaxNumberOfRecords() {
		// --------------------------------------------------
		// the max number of records for every query
		// --------------------------------------------------
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query, and this method has one query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 *	Return a ResultSet from the prepared query given the name of the sentence
	 *	of the query.
	 *
	 *	@param strQueryName an string that indicate the sentence of the query to get the ResultSet
	 *	@return a ResultSet object
	 *	@throws NameNotFoundException if the query name is unknown
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
		ResultSet rs = null;				
		// Valid only after a successful execute. Before that, vResultSet is null.
		if (strQueryName.equals("CENMAN_EM_FILTER_REQUEST_WITH_OT_QUERY")) {
			
			// Element 0 is the only query block, and position 1 of that block holds the ResultSet.
			rs = (ResultSet) ((Vector)vResultSet.get(0)).get(1);
			
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
		return rs;
	}

	/**
	 * Execute all the querys of the Execution Method. 
	 * 
	 * First get the connections from the Connection Pool. Second, prepare all the
	 * querys using a Cursor by default of the type 1003( ResultSet.TYPE_FORWARD_ONLY), and 
	 * a concurrency mode of type 1007( ResultSet.CONCUR_READ_ONLY).
	 * 
	 * A SQLException is rethrown as a GcqsQuerySystemException.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

	/**
	 * Execute all the querys of the Execution Method. 
	 * 
	 * First get the connections from the Connection Pool. Second, prepare all the
	 * querys using a Cursor of the given type, and 
	 * a concurrency mode of type 1007( ResultSet.CONCUR_READ_ONLY).
	 * 
	 * A SQLException is rethrown as a GcqsQuerySystemException.
	 */	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			// Rethrown as is so its own error code is kept. Only SQLException is wrapped, with
			// code -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, 
				ex.toString());
		}
	}
	
	/**
	 * Execute the querys of the Execution Method with new parameters
	 * 
	 * First close all the querys, get the connections from the Connection Pool 
	 * and prepare the querys of the event.
	 *
	 * @param	strMethod the event	to be executed
	 * @param	vArgumentsParam the vector of parameters for the event
	 * @return	true if everything was fine
	 * @throws	GcqsQuerySystemException the error which happened
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Execute the querys of the Execution Method with new parameters
	 * 
	 * First close all the querys, get the connections from the Connection Pool 
	 * and prepare the querys of the event.
	 *
	 * @param	strMethod the event	to be executed
	 * @param	vArgumentsParam the vector of parameters for the event
	 * @return	true if everything was fine
	 * @throws	GcqsQuerySystemException the error which happened
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// The previous statement is closed and a pooled connection is handed back before
			// prepare takes one again. prepare runs after the new arguments are stored, so its
			// block count check sees the new vector. Its 26 entries are checked in executeQuerys.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, 
				ex.toString());
		}
	}

	/**
	 *	Return the Result Sets with data of the result of the executed querys. This
	 *	method doesn't fetch data from the result set.
	 *	
	 *	@return a vector that contains a vector per query, and every of them contains the result
	 *			set of the query under its position, explained below:
	 *		- Vector
	 *			+ pos.0 (query 1)
	 *				- Vector
	 *					- pos. 0 = strKey ( query name)
	 *					- pos. 1 = result set
	 */
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Close the querys and frees the connections.
	 * 
	 * If there was any error it throws a SQLException with the collected messages.
	 * 
	 */
	public void closeStatements() throws SQLException {
		// Collects the messages that the SQLException thrown below carries.
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps = null;

		// closes the connections of the pool
		if (bError || !closeConnections() )
			throw new SQLException(strError);
	}

	/**
	 * Get the connections and prepare the query with the language of the user.
	 */
	private void prepare(int nBrowseMode) throws SQLException ,GcqsQuerySystemException {

		// vArguments holds one argument block per query, and this method has exactly one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		// get the connections from the pool
		if (!openConnections()) 
			throw new SQLException(strError);
		
        // Both SELECTs take the same 26 placeholders in the same order, 52 in all. Each optional
        // filter is written "(condition) OR (0 = ?)": a flag of 0 makes the clause true and
        // ignores the filter, any other flag applies it. DISTINCT works inside each branch only,
        // so with UNION ALL a row that meets both branches is returned twice. LAN_i18N is replaced
        // textually before the statement is prepared.
        String sQuery = "SELECT DISTINCT" + "   CENMAN_PEDIDO.ID_REVISION" + " ,   CENMAN_PEDIDO.ID_PEDIDO" + " ,   CENMAN_PEDIDO.COD_PEDIDO" + " ,   CENMAN_PEDIDO.COD_CONTRATISTA" + " ,   CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION AS DES_CONTRATISTA" + " ,   CENMAN_PEDIDO.CONTRATO" + " ,   CENMAN_PEDIDO.DES_PEDIDO" + " ,   CENMAN_PEDIDO.TIPO_GASTO_INV" + " ,   CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV , 'LAN_i18N') AS DES_TIPO_GASTO_INV ,   CENMAN_PEDIDO.COD_SERV_EJEC" + " ,   DECODE ( CENMAN_PEDIDO.ID_NODO_GESTION , NULL ," + "    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_PEDIDO.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC )" + " ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( CENMAN_PEDIDO.ID_NODO_GESTION ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC )" + " ) AS SERV_EJEC" + " ,   CENMAN_PEDIDO.COD_ESTADO" + " ,   CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO" + " ,   CENMAN_PEDIDO.EXPEDIENTE" + " ,   CENMAN_PEDIDO.COD_PROVEEDOR" + " ,   CENMAN_PEDIDO.CUENTA" + " ,   CENMAN_PEDIDO.OPTIMIST_LOCK" + " ,   CENMAN_PEDIDO.ID_NODO_GESTION" + " ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL" + " ,   CENMAN_PEDIDO.FLG_NUEVO   " + "FROM" + "   CENMAN_EM_ORDEN_TRABAJO" + " ,   CENMAN_PEDIDO" + " ,   CENBDT_V_CONTRATA_EMPRESA" + " ,   CENBDT_V_ESTADO_PEDIDO" + " ,   CENBDT_V_RP_TIPO_PRESUPUESTO" + " ,   CENBDE_V_ELEMENTOS   " + "WHERE " + "   ( CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND " + "   ( CENMAN_PEDIDO.COD_ESTADO = CENBDT_V_ESTADO_PEDIDO.CODIGO ( + ) ) AND " + "   ( CENMAN_PEDIDO.TIPO_GASTO_INV = CENBDT_V_RP_TIPO_PRESUPUESTO.CODIGO ( + ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.COD_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.DES_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.COD_ESTADO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? ) OR ( 0 = ? ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.COD_SERV_EJEC ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) OR ( 0 = ? ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.EXPEDIENTE ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= ? ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR <= ? ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.FEC_FIN_GARANT >= ? ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.FEC_FIN_GARANT <= ? ) OR ( 0 = ? ) ) AND " + "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) AND " + "   ( ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) OR ( 0 = ? ) ) AND " + "   ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) )" + "   " + "UNION ALL" + "   " + "SELECT DISTINCT" + "   CENMAN_PEDIDO.ID_REVISION" + " ,   CENMAN_PEDIDO.ID_PEDIDO" + " ,   CENMAN_PEDIDO.COD_PEDIDO" + " ,   CENMAN_PEDIDO.COD_CONTRATISTA" + " ,   CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION AS DES_CONTRATISTA" + " ,   CENMAN_PEDIDO.CONTRATO" + " ,   CENMAN_PEDIDO.DES_PEDIDO" + " ,   CENMAN_PEDIDO.TIPO_GASTO_INV" + " ,   CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV , 'LAN_i18N') AS DES_TIPO_GASTO_INV ,   CENMAN_PEDIDO.COD_SERV_EJEC" + " ,   DECODE ( CENMAN_PEDIDO.ID_NODO_GESTION , NULL ," + "    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_PEDIDO.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC )" + " ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( CENMAN_PEDIDO.ID_NODO_GESTION ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC )" + " ) AS SERV_EJEC" + " ,   CENMAN_PEDIDO.COD_ESTADO" + " ,   CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO" + " ,   CENMAN_PEDIDO.EXPEDIENTE" + " ,   CENMAN_PEDIDO.COD_PROVEEDOR" + " ,   CENMAN_PEDIDO.CUENTA" + " ,   CENMAN_PEDIDO.OPTIMIST_LOCK" + " ,   CENMAN_PEDIDO.ID_NODO_GESTION" + " ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL" + " ,   CENMAN_PEDIDO.FLG_NUEVO   " + "FROM" + "   CENMAN_EM_ORDEN_TRABAJO" + " ,   CENMAN_PEDIDO" + " ,   CENBDT_V_CONTRATA_EMPRESA" + " ,   CENBDT_V_ESTADO_PEDIDO" + " ,   CENBDT_V_RP_TIPO_PRESUPUESTO" + " ,   CENBDE_V_ELEMENTOS," + "   CENMAN_PED_CUADRO_PRECIOS," + "   CENMAN_CUADRO_PRECIOS," + "   CENMAN_RP_REVISION   " + "WHERE " + "   ( CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND " + "   ( CENMAN_PEDIDO.COD_ESTADO = CENBDT_V_ESTADO_PEDIDO.CODIGO ( + ) ) AND " + "   ( CENMAN_PEDIDO.TIPO_GASTO_INV = CENBDT_V_RP_TIPO_PRESUPUESTO.CODIGO ( + ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.COD_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.DES_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.COD_ESTADO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? ) OR ( 0 = ? ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.COD_SERV_EJEC ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) OR ( 0 = ? ) ) AND " + "   ( ( UPPER ( CENMAN_PEDIDO.EXPEDIENTE ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= ? ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR <= ? ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.FEC_FIN_GARANT >= ? ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_PEDIDO.FEC_FIN_GARANT <= ? ) OR ( 0 = ? ) ) AND " + "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ) AND " + "   ( ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) OR ( 0 = ? ) ) AND " + "   ( ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) OR ( 0 = ? ) ) AND " + "   ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " + "   ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO) AND " + "   ( CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO) AND " + "   ( CENMAN_CUADRO_PRECIOS.FLG_OTS = 1) AND " + "   ( CENMAN_PEDIDO.ID_NODO_GESTION = CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO) AND " + "   ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= SYSDATE AND CENMAN_PEDIDO.FEC_ENT_VIGOR <= SYSDATE) AND " + "   ( CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI = CENMAN_PEDIDO.ID_NODO_GESTION)";

        // the language goes inside SQL quotes, so its quotes are doubled
        sQuery = replaceLanguage( sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace( "'", "''" ) );
        // nBrowseMode is the JDBC cursor type. Concurrency is always read-only.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, 0 means no limit on the number of rows.
        ps.setMaxRows(0);
	}

    /**
     * Returns a new string with all instances of aOldPattern in aInput
     * replaced with aNewPattern.
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
        // An empty pattern would match at every index without moving startIdx forward, and the
        // loop below would never end.
        if ( aOldPattern.equals( "" ) ) {
            return aInput;
        }
        // A null aNewPattern is appended as the text "null".
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced left to right without overlap. Example: "x LAN_i18N y LAN_i18N"
        // with "ES" gives "x ES y ES".
        while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
          //grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring( startIdx, idxOld ) );
          //add aNewPattern to take place of aOldPattern
          result.append( aNewPattern );

          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring( startIdx ) );
        return result.toString();
    }

	/**
	 * open the connections by the Connection Pool.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a supplied connection the pool is skipped, and the supplied connection is used as
		// it is.
		if (!bSetConnection) {
			try {
				// An already open pooled connection is reused instead of taking a second one.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_FilterRequest_with_ot_query");
				} catch (Exception excp)  {
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
		}
		return bOk;
	}

	/**
	 * closes the connections by the Connection Pool.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Only connections taken from the pool are handed back. A supplied one stays open.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_FilterRequest_with_ot_query", conndbcenman);
			} catch(Exception excp)  {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;			
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Execute all the querys of the Execution Method, adds every result 
	 * set obtained from the query at the result set memory. 
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {	
			ResultSet rs = null;
			Vector vQueryArgument = null;
			// Becomes the new result memory: one block holding the query name and its ResultSet.
			Vector vResultSetAux = new Vector(1);
			
			vQueryArgument = (Vector)vArguments.get(0);				    

			// The 26 entries are 13 value/flag pairs, in the order of the filters in the WHERE
			// clause: value at an even index, its flag right after it.
			if (vQueryArgument.size() != 26) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps.setString(1, (String)vQueryArgument.get(0));
			// Flags pass through Double and are truncated toward zero, so "1" and "1.0" give 1,
			// while "0.7" gives 0 and disables the filter. A non-numeric string throws
			// NumberFormatException, reported with code -2.
			ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps.setString(3, (String)vQueryArgument.get(2));
			ps.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			ps.setString(5, (String)vQueryArgument.get(4));
			ps.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			// Contractor code, expense type, ID_OT and NUM_OT are compared with "=", so they are
			// bound as numbers, not as LIKE patterns.
			ps.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
			ps.setString(9, (String)vQueryArgument.get(8));
			ps.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
			ps.setString(11, (String)vQueryArgument.get(10));
			ps.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
			ps.setString(13, (String)vQueryArgument.get(12));
			ps.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
			// Date values are converted whatever their flag, so a date slot must still hold a
			// string that DateConverse accepts even when its filter is off.
			ps.setDate(15, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
			ps.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
			ps.setDate(17, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime()));
			ps.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
			ps.setDate(19, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
			ps.setLong(20, new Double((String)vQueryArgument.get(19)).longValue());
			ps.setDate(21, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
			ps.setLong(22, new Double((String)vQueryArgument.get(21)).longValue());
			ps.setLong(23, new Double((String)vQueryArgument.get(22)).longValue());
			ps.setLong(24, new Double((String)vQueryArgument.get(23)).longValue());
			ps.setLong(25, new Double((String)vQueryArgument.get(24)).longValue());
			ps.setLong(26, new Double((String)vQueryArgument.get(25)).longValue());

			// Second branch of the UNION ALL: the same 26 values again, in the same order, for
			// placeholders 27 to 52.
			ps.setString(27, (String)vQueryArgument.get(0));
			ps.setLong(28, new Double((String)vQueryArgument.get(1)).longValue());
			ps.setString(29, (String)vQueryArgument.get(2));
			ps.setLong(30, new Double((String)vQueryArgument.get(3)).longValue());
			ps.setString(31, (String)vQueryArgument.get(4));
			ps.setLong(32, new Double((String)vQueryArgument.get(5)).longValue());
			ps.setLong(33, new Double((String)vQueryArgument.get(6)).longValue());
			ps.setLong(34, new Double((String)vQueryArgument.get(7)).longValue());
			ps.setString(35, (String)vQueryArgument.get(8));
			ps.setLong(36, new Double((String)vQueryArgument.get(9)).longValue());
			ps.setString(37, (String)vQueryArgument.get(10));
			ps.setLong(38, new Double((String)vQueryArgument.get(11)).longValue());
			ps.setString(39, (String)vQueryArgument.get(12));
			ps.setLong(40, new Double((String)vQueryArgument.get(13)).longValue());
			ps.setDate(41, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
			ps.setLong(42, new Double((String)vQueryArgument.get(15)).longValue());
			ps.setDate(43, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime()));
			ps.setLong(44, new Double((String)vQueryArgument.get(17)).longValue());
			ps.setDate(45, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
			ps.setLong(46, new Double((String)vQueryArgument.get(19)).longValue());
			ps.setDate(47, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
			ps.setLong(48, new Double((String)vQueryArgument.get(21)).longValue());
			ps.setLong(49, new Double((String)vQueryArgument.get(22)).longValue());
			ps.setLong(50, new Double((String)vQueryArgument.get(23)).longValue());
			ps.setLong(51, new Double((String)vQueryArgument.get(24)).longValue());
			ps.setLong(52, new Double((String)vQueryArgument.get(25)).longValue());

			Vector vResultSetQuery = new Vector(2);
			// This key must match the name checked in getResultSet.
			vResultSetQuery.add(0, "CENMAN_EM_FILTER_REQUEST_WITH_OT_QUERY");
			rs = ps.executeQuery();	
			vResultSetQuery.add(1, rs);
			vResultSetAux.add(0, vResultSetQuery);
		
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
			// previous results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) { 
			throw new GcqsQuerySystemException(-1L, 
				sqlex.toString());
			} 
        catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, 
				ex.toString());
		}
	}

}
