package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Lists the measures of one measure type that are to be read, each with a FECHA_DESDE and
 * FECHA_HASTA value. Expects one argument block holding two values.
 */
public class CENEMI_GET_MEASURES_TO_READ_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenemi = null;

    /**
    * Initializes the status of the method before execution.
    *
    * @param    strMethod Method name.
    * @param    vArgumentValues Method arguments values.
    * @param    lUserId User identifier.
    * @param    strUserName User name.
    * @param    lProfileId Profile User identifier.
    * @param    strLanguage Language.
    * @param    strCountry Country.
    *
    */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
    /**
    * This method sets a user connection to the class attribute,
    * and changes the connection state to true. After this, the
    * method uses that connection instead of one from the pool.
    *
    * @param    conn Connection object used.
    *
    */
    public void setConnection(java.sql.Connection conn){
        // Any pooled connection held so far is returned first. From here on bSetConnection stays
        // true, the pool is not used again, and the caller owns this connection.
        if(conn != null){
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true;
        }
    }
    /**
    * @return Vector with the maximum number of records that must return each query
    */
	public Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		// One entry per query. The value 0 matches setMaxRows(0) in prepare, which in JDBC means
		// no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	* This method obtains a result set from it's associated query name
	*
	* @param	strQueryName Query name
	*
	* @return	java.sql.ResultSet
	*/
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// The key carries a _QUERY suffix and must equal the one stored in executeQuerys. This is
		// only valid after a successful execute, because vResultSet is null before then.
		if (strQueryName.equals("CENEMI_GET_MEASURES_TO_READ_QUERY")) {
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(0)).get(1);
		}
		else throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
	}
	/**
	* This method executes every query defined in this method
	*
	* @return	boolean, true if execution was successful
	*/
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	* This method executes every query defined in this method
	*
	* @param	nBrowseMode Result set type
	*
	* @return	boolean, true if execution was successful
	*/
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		boolean bOk;
		try {
			// No earlier statement is closed, so each call prepares a new statement on the
			// connection already held.
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Passed on unwrapped so its code (6 or 1) reaches the caller. SQL errors become code
			// -1.
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
		return bOk;
	}
	
	/**
	* This method executes every query defined in this method.
	* To be used when user wants to close the PreparedStatement each time the method is executed
	*
	* @param	strMethod Method's name
	* @param	vArgumentsParam Vector with the value of every argument
	*
	* @return	boolean, true if execution was successful
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	* This method executes every query defined in this method.
	* To be used when user wants to close the PreparedStatement each time the method is executed
	*
	* @param	strMethod Method's name
	* @param	vArgumentsParam Vector with the value of every argument
	* @param	nBrowseMode Result set type
	*
	* @return	boolean, true if execution was successful
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		boolean bOk;
		try {
				// Closing first returns the pooled connection. If closing fails, the new arguments
				// are never stored.
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
		bOk = executeQuerys();
			}
			catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (SQLException ex) {
				throw new GcqsQuerySystemException(-1,ex.toString());
			}
			return bOk;
		}
		
		/**
		* This method returns the methods ResultSets
		*
		* @return	vector with all ResultSets
		*/
		public Vector getResults() {
			return vResultSet;
		}
		
		/**
		* This method closes every statement associated this method and frees the pooled connection
		*
		* @exception	SQLException error closing statements
		*/
		public void closeStatements() throws SQLException {
			strError = new String();
			boolean bError = false;
			try {
				// Closing the statement also closes the ResultSet kept in vResultSet.
				if (preparedStatement != null) preparedStatement.close();
			}
			catch (SQLException sqlex) {
				strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
				bError = true;
			}
			// Cleared even when the close failed, so the statement is not closed twice.
			preparedStatement = null;
			// When the statement close fails, the && short-circuits, so the connection is kept and
			// the close message is thrown.
			if (!bError&&closeConnections()) return;
			else throw new SQLException(strError);
		}
		
		/**
		* This method prepares all querys associated with this method
		*
		* @exception	SQLException creating prepared statements
		*/
		private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
			if (vArguments.size() !=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
			if (!openConnections()) throw new SQLException(strError);
			// The first ? binds cod_tipo_Medida and the second binds col.id_info_management, in
			// the order set by executeQuerys. The date columns are scalar subqueries, so each
			// measure may match at most one interface row, or Oracle rejects the query. A measure
			// is kept only if its chain, followed through cod_medida_calc by connect by, reaches
			// an id_measure in an active column and an active row.
			preparedStatement = conndbcenemi.prepareStatement("select   b.cod_medida_disp,   (select cenbdm_f_8((select emi_interf.id_for_reset_ini from cenbdm_punto_adquisicion punto_adq, cenemi_read_interfase_data emi_interf where b.cod_medida_disp = punto_adq.COD_MEDIDA and   punto_adq.ID_INTERFASE = emi_interf.id_interfase), sysdate) from dual) as FECHA_DESDE,   (select cenbdm_f_8((select emi_interf.id_for_reset_end from cenbdm_punto_adquisicion punto_adq, cenemi_read_interfase_data emi_interf where b.cod_medida_disp = punto_adq.COD_MEDIDA and   punto_adq.ID_INTERFASE = emi_interf.id_interfase), sysdate) from dual) as FECHA_HASTA    from (    select distinct cod_medida_disp    from cenbdm_medidas_disp a    where cod_medida_disp in (select cod_medida from cenbdm_medidas where cod_tipo_Medida = ? )    and cod_medida_disp in (select cod_medida from cenbdm_punto_adquisicion punto_adq, cenemi_read_interfase_data emi_interf where punto_adq.id_interfase is not null and grabar_bd_flag ='S' and activo_flag='S'   \t\t and punto_adq.ID_INTERFASE = emi_interf.id_interfase)    ) b    where exists (select cod_medida_calc    from cenbdm_medidas_disp    where cod_medida_disp in ( select id_measure    from cenemi_info_management_col col,    cenemi_info_management_row fila    where col.id_info_management = ?    and col.id_info_manag_col = fila.id_info_manag_col    and col.active = 1 and fila.active = 1    and id_measure != 0    )    start with cod_medida_disp = b.cod_medida_disp    connect by prior cod_medida_calc = cod_medida_disp)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setMaxRows(0);
		}
		
		/**
		* This method opens connections used by this methods
		*
		* @return	boolean, indicates success
		*/
		private boolean openConnections(){
			boolean bOk = true;
			strError = new String();
			if(!bSetConnection){
				try{
					// Fetched only when none is held, so execute(int) calls reuse one pooled
					// connection.
					if(conndbcenemi == null)
						conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_GET_MEASURES_TO_READ_METHOD");
				} catch(Exception excp) {
					strError += "Msg="+excp.getMessage()+"\r\n";
					bOk = false;
				}
			}
			return bOk;
		}
		
		/**
		* This method closes connections used by this methods
		*
		* @return	boolean, indicates success
		*/
		private boolean closeConnections() {
			boolean bOk = true;
			strError = new String();
			if(!bSetConnection){
				try{
					if(conndbcenemi != null){
						refPool.freeConnection("dbcenemi","CENEMI_GET_MEASURES_TO_READ_METHOD",conndbcenemi);
					}
				} catch(Exception excp) {
					strError += "Msg="+excp.getMessage()+"\r\n";
					bOk = false;
				}
				// Nulled even if freeConnection threw, so the connection is not freed twice.
				conndbcenemi = null;
			}
			return bOk;
		}
		
		/**
		* This method execute every query associated with this method
		*
		* @return	boolean, indicates success
		*/
		private boolean executeQuerys() throws GcqsQuerySystemException {
			try {
				Vector vResultSetAux = new Vector(1);
				Vector vQueryArgument = null;
				vQueryArgument = (Vector)vArguments.get(0);
				if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				// Both texts are parsed as doubles and then truncated, so "7.9" binds 7 and "2e1"
				// binds 20. Swapping the two values silently changes the query's meaning.
				// Non-numeric text ends as code -2.
				preparedStatement.setLong(1,(long)(new Double((String)vQueryArgument.get(0)).longValue()));
				preparedStatement.setLong(2,(long)(new Double((String)vQueryArgument.get(1)).longValue()));
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENEMI_GET_MEASURES_TO_READ_QUERY");
				vResultSetQuery.add(1,preparedStatement.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
				// Replaced only after executeQuery succeeds, so a failed run keeps the earlier
				// results.
				vResultSet = vResultSetAux;
				return true;
			}
			catch (SQLException sqlex) {
				throw new GcqsQuerySystemException(-1,sqlex.toString());
			}
			catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (Exception ex) {
				throw new GcqsQuerySystemException(-2,ex.toString());
			}
		}
	}
