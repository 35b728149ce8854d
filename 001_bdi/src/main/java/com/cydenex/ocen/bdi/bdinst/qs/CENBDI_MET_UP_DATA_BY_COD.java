/*
 * Runs two read-only lookups against the dbcenbdi database for one unit code and date: the unit's
 * detail row, and its notification recipients. A caller calls init, may pass its own connection
 * through setConnection, then calls an execute overload. That overload checks the argument blocks,
 * borrows a pooled connection when none was given, prepares both statements, then binds and runs
 * them in a fixed order. Results are stored as two (query name, ResultSet) pairs, read back
 * through getResultSet or getResults. closeStatements closes both statements and returns a pooled
 * connection, but leaves a caller-supplied connection open.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Executes the following queries:
 * <ul>
 * <li>CENBDI_QRY_UP_DATA_BY_COD</li>
 * <li>CENBDI_QRY_UP_NOTIF_BY_COD</li>
 * </ul>
 */
public class CENBDI_MET_UP_DATA_BY_COD implements IExecutorMethod{

	/**
	 * Collects error text from closing statements or getting or freeing the connection.
	 * openConnections and closeConnections reset it, and it becomes the message of the
	 * SQLException thrown on failure.
	 */
	private String      strError         = null;
	private String		strMethodName    = null;
	/**
	 * Holds two argument blocks in query order; each block is a Vector of two strings, the unit
	 * code and a date string.
	 */
	private Vector      vArguments   	 = null;
	/**
	 * Stays null until executeQuerys has run both queries; entry 0 is the data query pair, entry 1
	 * the notification pair.
	 */
	private Vector      vResultSet    	 = null;
	/**
	 * When true the connection belongs to the caller: openConnections does not borrow one and
	 * closeConnections neither frees nor clears it; nothing here sets it back to false.
	 */
	private boolean		bSetConnection	 = false;
	private String 		strLanguageUser  = null;

	private PreparedStatement upDataStatement = null;	
	private PreparedStatement upNotifStatement = null;
	
	/**
	 * Supplies and takes back the "dbcenbdi" connection whenever the caller has not provided one.
	 */
	private Pool refPool                        = Pool.getInstance();
	
	private Connection  conndbcenbdi = null;

	/**
	 * Inicializador
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String  strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName        = strMethod;
		// se duplican las comillas simples porque el idioma se inserta como literal en las consultas
		this.strLanguageUser      = strLanguage.toUpperCase().replace("'", "''");
		this.vArguments           = vArgumentValues;
	}

	/**
	 * Establece la conexión a base de datos para ejecutar
	 * las consultas
	 */
	public void setConnection(Connection conn){
		if (conn != null){
			// Returning any pooled connection before adopting the caller's keeps the earlier
			// pooled one from being held forever.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	/** 
	 * getMaxNumberOfRecords() used to provide information about the metod´s Results, e.g. SQL query
	 */
	public Vector getMaxNumberOfRecords() {
		// Holds one zero per query, in the same order as the result vector.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));		
		return vMaxNumberOfRecords;
	}   
   
	/** 
	 * getResultSet() used to provide information about the methods Results, e.g SQL query
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        
		// The name must match exactly. Each result entry is a pair whose position 1 holds the
		// ResultSet.
		if (strQueryName.equals("CENBDI_QRY_UP_DATA_BY_COD")) 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);   // result for the first query

		if (strQueryName.equals("CENBDI_QRY_UP_NOTIF_BY_COD")) 
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);   // result for the second query
     
		// Any other name is reported with code 13.
		throw (new NameNotFoundException(13, strQueryName));
	}   
   
  
	@Override
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	@Override
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {		
		try{
			// Uses the method name and arguments stored by init or by the last execute call.
			prepare(nBrowseMode);
			return executeQuerys();		
		} catch (GcqsQuerySystemException ex) {    
			throw ex;
		} catch (SQLException ex){
			// An SQLException from prepare is wrapped with code -1; a GcqsQuerySystemException
			// passes through unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
   	
	@Override
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {	
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	@Override
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {	
		try{
			// The previous statements, and a pooled connection, are released before the new
			// arguments are stored, so prepare borrows the connection again when it needs one.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);	 
			return executeQuerys();		
		} catch (GcqsQuerySystemException ex) {    
			throw ex;
		} catch (SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}		 	
	}
   
	/**
	 * Obtiene los resultados
	 */
	@Override
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Cierra los cursores de las consultas y libera la conexión.
	 */	
	@Override
	public void closeStatements() throws java.sql.SQLException {
		// Starts empty so only this call's close messages are reported.
		strError = new String();
		boolean bError = false;
		
		// Close CENBDI_QRY_UP_DATA_BY_COD statement
		try {
			if (upDataStatement != null)
				upDataStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" +  sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close fails, so a later call does not try to close it again.
		upDataStatement = null;
		
		// Close CENBDI_QRY_UP_NOTIF_BY_COD statement
		try {
			if (upNotifStatement != null)
				upNotifStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" +  sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		upNotifStatement = null;

		// The || short-circuits: if a statement failed to close, closeConnections is not called,
		// the pooled connection stays held, and strError keeps the close messages.
		if (bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}
	
	/**
	 * Prepara las consultas con la conexión
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly two blocks are required, one per query; otherwise error code 6.
		if (this.vArguments.size() != 2)
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		
		// The connection must exist before prepareStatement below.
		if (!openConnections())
			throw new SQLException(strError);

		//
		// CENBDI_QRY_UP_DATA_BY_COD
		//
		// to define the query 
			String upDataQuery = "SELECT ITUP.COD_UP, "+
									"  ITUP.PROPIETARIO, "+
									"  ITUP.OPERADOR, "+
									"  CENBDT_TRASLATE_TEXT (ITUP.Q_MGP, 'LAN_i18N') AS Q_MGP, "+
									"  CENBDT_TRASLATE_TEXT (ITUP.Q_MSD, 'LAN_i18N') AS Q_MSD, "+
									"  CENBDT_TRASLATE_TEXT (ITUP.Q_MI, 'LAN_i18N') AS Q_MA, "+
									"  ITUP.COD_ZONA, "+
									"  ITUP.COD_PLANTA_MERCADO, "+
									"  CENBDT_TRASLATE_TEXT (ITUP.TIPO_UP, 'LAN_i18N') AS TIPO_UP, "+
									"  CENBDT_TRASLATE_TEXT (ITUP.SUB_TIPO_UP, 'LAN_i18N') AS SUB_TIPO_UP, "+
									"  CENBDT_TRASLATE_TEXT (ITUP.CIP6, 'LAN_i18N') AS CIP6, "+
									"  ITUP.DESVIOS, "+
									"   (select e.nom_funcional from cenbde_elementos e where e.id_secuencial_elementos = ITUP.id_sec_elem_filiera) as filiera, "+
									"  ITUP.ID_PERIODO as PERIODO, "+
									"  ITUP.COD_MEDIDA_PV AS COD_MEDIDA_PV, "+
									"  (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ITUP.COD_MEDIDA_PV) AS MEDIDA_PV, "+
									"  ITUP.COD_MEDIDA_PVMC AS COD_MEDIDA_PVMC, "+
									"  (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ITUP.COD_MEDIDA_PVMC) AS MEDIDA_PVMC, "+
									"  ITUP.COD_MEDIDA_METERING AS COD_MEDIDA_METERING, "+
									"  (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ITUP.COD_MEDIDA_METERING) AS MEDIDA_METERING "+
									"  FROM CENBDT_IT_UP ITUP "+
									"  WHERE ITUP.COD_UP = ? "+
									"  AND ITUP.FEC_HOR_DIV = ?";

		// Every 'LAN_i18N' becomes the user's language, so CENBDT_TRASLATE_TEXT receives, for
		// example, 'EN'. The quote doubling in init keeps the literal well-formed.
		upDataQuery = replaceLanguage(upDataQuery,"LAN_i18N",this.strLanguageUser);
		this.upDataStatement = this.conndbcenbdi.prepareStatement(upDataQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
		this.upDataStatement.setMaxRows(0);
	
		
		//
		// CENBDI_QRY_UP_NOTIF_BY_COD
		//
		// to define the query
			String upNotifQuery = "select "+
									"  up.id_notif, "+
									"  up.id_up_sec, "+
									"  up.id_correo_grupo, "+
									"  up.id_correo_electronico, "+
									"  up.optimist_lock, "+
									"  DECODE(up.ID_CORREO_ELECTRONICO, NULL, '', (SELECT CE.COD_USUARIO FROM CENBDT_CORREO_ELECTRONICO CE WHERE CE.ID_CORREO_ELECTRONICO = up.ID_CORREO_ELECTRONICO)) AS CODUSUARIO, "+
									"  DECODE(ID_CORREO_ELECTRONICO, "+ 
														"   NULL, "+
														"   DECODE(up.ID_CORREO_GRUPO, NULL, '', (SELECT CG.NOMBRE_GRUPO FROM CENBDT_CORREO_GRUPOS CG WHERE CG.ID_CORREO_GRUPO = up.ID_CORREO_GRUPO)), "+
														"   (SELECT CE.NOMBRE_USUARIO FROM CENBDT_CORREO_ELECTRONICO CE WHERE CE.ID_CORREO_ELECTRONICO = up.ID_CORREO_ELECTRONICO)) AS DESTINATARY, "+
									"  DECODE(ID_CORREO_ELECTRONICO, NULL, EMAIL, (SELECT CE.DIRECCION_CORREO FROM CENBDT_CORREO_ELECTRONICO CE WHERE CE.ID_CORREO_ELECTRONICO = up.ID_CORREO_ELECTRONICO)) AS EMAIL, "+
									"  DECODE(up.ID_CORREO_GRUPO, NULL, '0', '1') AS GRUPO "+
									"  from cenbdt_it_up_notif up "+
									"  where up.id_up_sec = (SELECT itup.id_up_sec FROM CENBDT_IT_UP ITUP "+
															"  \t \t\t\t WHERE ITUP.COD_UP = ? "+
															"  \t\t\t\t AND ITUP.FEC_HOR_DIV = ? )";

		// The notification query contains no placeholder, so it passes through unchanged.
		upNotifQuery = replaceLanguage(upNotifQuery,"LAN_i18N",this.strLanguageUser);
		this.upNotifStatement = this.conndbcenbdi.prepareStatement(upNotifQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.upNotifStatement.setMaxRows(0);
		
	}

    /**
     * Reemplaza todas las apariciones de aOldPattern en aInput por aNewPattern;
     * se usa para cambiar el idioma de la consulta
     */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// With an empty pattern, indexOf would match at startIdx forever without moving forward,
		// so the input is returned as is.
		if( aOldPattern.equals("") ){
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Example: input "X LAN_i18N Y" with replacement "EN". The match is at 2, so "X " and then
		// "EN" are appended and startIdx becomes 10. With no further match, " Y" is appended,
		// giving "X EN Y". The search resumes after each match, so replaced text is never scanned
		// again.
		while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}  
   

	/**
	 * Establece la conexión
	 */
	private boolean openConnections(){		
		boolean bOk = true;
		strError = new String();

		// A connection already held is reused across executes; the pool is asked only when the
		// caller supplied none and none is held.
		if (!this.bSetConnection) {
			// Connection with dbcenbdi ...
			try {
				if (this.conndbcenbdi==null)
					this.conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_UP_DATA_BY_COD");
			} catch (Exception excp) {
				// A pool failure is recorded, not thrown; prepare turns the false result into an
				// SQLException.
				strError = strError + "Msg=" +  excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	/**
	 * Cierra las conexiones
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if (!this.bSetConnection) {

			// Connection with dbcenbdi ...
			try {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_UP_DATA_BY_COD",this.conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" +  excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections borrows again.
			this.conndbcenbdi = null;
		}
		return bOk;
	}
	
	/**
	 * Ejecuta las consultas
	 * - CENBDI_QRY_UP_DATA_BY_COD
	 * - CENBDI_QRY_UP_NOTIF_BY_COD
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are collected locally and published only after both queries succeed, so a
			// failure leaves vResultSet as it was.
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = null;
			// CENBDI_QRY_UP_DATA_BY_COD
			vQueryArgument = (Vector)this.vArguments.get(0);
            // Each block needs exactly two entries, the code and the date string; otherwise error
            // code 1.
            if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
			this.upDataStatement.setString(1,(String)vQueryArgument.get(0));
			// Parsed with stringLargerToDate and bound as a Timestamp, which keeps the time part
			// for the comparison with FEC_HOR_DIV.
			this.upDataStatement.setTimestamp(2,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_UP_DATA_BY_COD");
			vResultSetQuery.add(1, this.upDataStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// CENBDI_QRY_UP_NOTIF_BY_COD
			vQueryArgument = (Vector)this.vArguments.get(1);
            if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
			this.upNotifStatement.setString(1,(String) vQueryArgument.get(0));
			// This query uses stringToDate and binds a java.sql.Date instead.
			this.upNotifStatement.setDate(2,new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			
			Vector vNotifResultSetQuery = new Vector(2);
			vNotifResultSetQuery.add(0, "CENBDI_QRY_UP_NOTIF_BY_COD");
			vNotifResultSetQuery.add(1, this.upNotifStatement.executeQuery());
			vResultSetAux.add(1,vNotifResultSetQuery);
						
			this.vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString()); 
		} catch (GcqsQuerySystemException ex) {
			throw ex; 
		} catch (Exception ex) {
			// Any other failure, such as a ClassCastException from a non-String argument, is
			// wrapped with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString()); 
		}
	}
}
