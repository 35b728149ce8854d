package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Helper que gestiona las conexiones por módulo para las sentencias DML de la BDI.
 */
public class CenBdiGenerateExcelHelperDML {
	
	//Conexiones para DML
	private Connection connBDI = null; 
	private Connection connSAP = null; 
	private Connection connMAM = null; 
	private Connection connOPE = null; 
	private Connection connCMB = null; 
	private Connection connMAN = null; 
	private Connection connSHP = null; 
	private Connection connLAB = null; 
	private Connection connEMI = null; 
	private Connection connCEN = null; 
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos BDI y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnBDI(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		// The connection is opened lazily on first use and reused for every later statement of the
		// module. All of them run in one transaction until freeConnection clears the field.
		if(connBDI == null){
			setConnBDI(getConnectionByModule("BDI", errorBundle));
		}
		
		return connBDI;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la BDI.
	 * 
	 * @param connBDI.
	 * 
	 */
	private void setConnBDI(Connection connBDI) {
		
		this.connBDI = connBDI;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos SAP y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnSAP(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connSAP == null){
			setConnSAP(getConnectionByModule("SAP", errorBundle));
		}
		
		return connSAP;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la SAP.
	 * 
	 * @param connSAP.
	 * 
	 */
	private void setConnSAP(Connection connSAP) {
		
		this.connSAP = connSAP;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos MAM y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnMAM(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connMAM == null){
			setConnMAM(getConnectionByModule("MAM", errorBundle));
		}
		
		return connMAM;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la MAM.
	 * 
	 * @param connMAM.
	 * 
	 */
	private void setConnMAM(Connection connMAM) {
		
		this.connMAM = connMAM;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos OPE y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnOPE(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connOPE == null){
			setConnOPE(getConnectionByModule("OPE", errorBundle));
		}
		
		return connOPE;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la OPE.
	 * 
	 * @param connOPE.
	 * 
	 */
	private void setConnOPE(Connection connOPE) {
		
		this.connOPE = connOPE;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos CMB y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnCMB(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connCMB == null){
			setConnCMB(getConnectionByModule("CMB", errorBundle));
		}
		
		return connCMB;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la CMB.
	 * 
	 * @param connCMB.
	 * 
	 */
	private void setConnCMB(Connection connCMB) {
		
		this.connCMB = connCMB;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos MAN y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnMAN(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connMAN == null){
			setConnMAN(getConnectionByModule("MAN", errorBundle));
		}
		
		return connMAN;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la MAN.
	 * 
	 * @param connMAN.
	 * 
	 */
	private void setConnMAN(Connection connMAN) {
		
		this.connMAN = connMAN;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos SHP y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnSHP(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connSHP == null){
			setConnSHP(getConnectionByModule("SHP", errorBundle));
		}
		
		return connSHP;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la SHP.
	 * 
	 * @param connSHP.
	 * 
	 */
	private void setConnSHP(Connection connSHP) {
		
		this.connSHP = connSHP;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos LAB y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnLAB(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connLAB == null){
			setConnLAB(getConnectionByModule("LAB", errorBundle));
		}
		
		return connLAB;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la LAB.
	 * 
	 * @param connLAB.
	 * 
	 */
	private void setConnLAB(Connection connLAB) {
		
		this.connLAB = connLAB;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos EMI y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnEMI(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connEMI == null){
			setConnEMI(getConnectionByModule("EMI", errorBundle));
		}
		
		return connEMI;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión a la base de datos CEN y se la guarda en el helper.
	 * 
	 * @param errorBundle
	 * 
	 * @return Connection.
	 * 
	 * @exception CenBusinessRuleException.
	 * @exception SQLException.
	 */
	private Connection getConnCEN(ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException {
		
		if(connCEN == null){
			setConnCEN(getConnectionByModule("CEN", errorBundle));
		}
		
		return connCEN;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la EMI.
	 * 
	 * @param connEMI.
	 * 
	 */
	private void setConnEMI(Connection connEMI) {
		
		this.connEMI = connEMI;
		
	}
	
	/**
	 * 
	 * Setea la conexión para la CEN.
	 * 
	 * @param connCEN.
	 * 
	 */
	private void setConnCEN(Connection connCEN) {
		
		this.connCEN = connCEN;
		
	}
	
	/**
	 * 
	 * Obtiene la conexión por entorno según el módulo DML de la plantilla.
	 * 
	 * @param sModule.
	 * @param errorBundle.
	 * 
	 * @return Connection.
	 * 
	 * @exception Exception.
	 */
	public Connection getConnection(String sModule, ResourceBundle errorBundle) throws Exception{
		
		Connection conn = null; 
		
		try {
			
			// A null or empty module defaults to the BDI connection.
			if (sModule == null || "".equals(sModule)) {
				conn = getConnBDI(errorBundle);
			} else {
				// ADM, AYO and DOC share the BDI connection and its transaction, so their
				// statements commit or roll back together with BDI.
				if (sModule.equals("BDI") || sModule.equals("ADM") || sModule.equals("AYO") || sModule.equals("DOC")) {
					conn = getConnBDI(errorBundle);
				} else if ( sModule.equals("SAP") || sModule.equals("CHE") ) {
					conn = getConnSAP(errorBundle);
				} else if (sModule.equals("MAM")) {
					conn = getConnMAM(errorBundle);
				} else if (sModule.equals("OPE")) {
					conn = getConnOPE(errorBundle);
				} else if (sModule.equals("CMB")) {
					conn = getConnCMB(errorBundle);
				} else if (sModule.equals("MAN")){
					conn = getConnMAN(errorBundle);
				} else if (sModule.equals("SHP")) {
					conn = getConnSHP(errorBundle);
				} else if (sModule.equals("LAB")) {
					conn = getConnLAB(errorBundle);
				}  else if (sModule.equals("EMI")) {
					conn = getConnEMI(errorBundle);
				}  else if (sModule.equals("CEN")) {
					conn = getConnCEN(errorBundle);
				} 
			}
			
			// A module name matching none of the branches leaves conn unset, so null is returned
			// and nothing is opened.
			return conn;	
			
		} catch (Exception ex){
			
			CenBdiLogMonitor.criticalError("Error: " + Exception_helper.getStackTrace(ex));
			
			freeConnection(errorBundle);
			
			throw ex;
		}
	}
	
	/**
	 * 
	 * Obtiene del pool una conexión sin autocommit para el módulo indicado.
	 * 
	 * @param stModule.
	 * @param errorBundle.
	 * 
	 * @return Connection.
	 * 
	 * @exception SQLException.
	 * @exception CenBusinessRuleException.
	 */
	private Connection getConnectionByModule(String stModule, ResourceBundle errorBundle) throws SQLException, CenBusinessRuleException {
		
		String dbModulo = "";
		Connection connModulo = null;
		
		dbModulo = CenFilePropertiesHelper.getProfileNameByModule(stModule, errorBundle);
		
		Log.getInstance().trace("Profile Name[" + dbModulo + "]");
		
		connModulo = Pool.getInstance().getConnection(dbModulo, this.getClass().getName());
		// Autocommit is off, so every statement on this connection stays pending until commit()
		// runs. Whatever is still pending when freeConnection runs is rolled back.
		connModulo.setAutoCommit(false);
		
		return connModulo;
		
	}
	
	/**
	 * 
	 * Libera todas las conexiones creadas para realizar cada transacción.
	 * 
	 * @param errorBundle
	 */
	public void freeConnection(ResourceBundle errorBundle) {
		
		// Each open connection is rolled back, returned to the pool and cleared, so the next
		// getConnection opens a fresh one. Modules never opened are skipped, and a second call
		// finds every field null and does nothing.
		if (connBDI != null) {
			freeConnectionByModule("BDI", errorBundle, connBDI);
			setConnBDI(null);
		}
		
		if (connCMB != null) {
			freeConnectionByModule("CMB", errorBundle, connCMB);
			setConnCMB(null);
		}
		
		if (connLAB != null) {
			freeConnectionByModule("LAB", errorBundle, connLAB);
			setConnLAB(null);
		}
		
		if (connMAM != null) {
			freeConnectionByModule("MAM", errorBundle, connMAM);
			setConnMAM(null);
		}
		
		if (connMAN != null) {
			freeConnectionByModule("MAN", errorBundle, connMAN);
			setConnMAN(null);
		}
		
		if (connOPE != null) {
			freeConnectionByModule("OPE", errorBundle, connOPE);
			setConnOPE(null);
		}
		
		if (connSAP != null) {
			freeConnectionByModule("SAP", errorBundle, connSAP);
			setConnSAP(null);
		}
		
		if (connSHP != null) {
			freeConnectionByModule("SHP", errorBundle, connSHP);
			setConnSHP(null);
		}
		
		if (connEMI != null) {
			freeConnectionByModule("EMI", errorBundle, connEMI);
			setConnEMI(null);
		}
		
		if (connCEN != null) {
			freeConnectionByModule("CEN", errorBundle, connCEN);
			setConnCEN(null);
		}
		
	}
	
	/**
	 * 
	 * Hace rollback y libera la conexión del módulo DML correspondiente.
	 * 
	 * @param stModule
	 * @param errorBundle
	 * @param conn
	 */
	private void freeConnectionByModule(String stModule, ResourceBundle errorBundle, Connection conn) {
		
		try {
			// A rollback failure is only logged, so the connection is still handed back to the
			// pool below.
			conn.rollback();
		} catch (Exception ex) {
			CenBdiLogMonitor.criticalError("Error en rollback: " + Exception_helper.getStackTrace(ex));
		}
	  	
		try {
			
			String dbModulo = "";
			
			dbModulo = CenFilePropertiesHelper.getProfileNameByModule(stModule, errorBundle);
			
			// When no profile name is found for the module, the connection is not returned to the
			// pool.
			if (dbModulo != null && !dbModulo.equals("")) {
				Pool.getInstance().freeConnection(dbModulo, (new CenBdiGenerateExcelHelper()).getClass().getName(), conn);
			}
		} catch (Exception ex) {
			// Errors are logged and swallowed, so freeConnection never throws, even from inside
			// the catch in getConnection.
			CenBdiLogMonitor.criticalError("Error al liberar conexión: " + Exception_helper.getStackTrace(ex));
		}
		
	}
	
	/**
	 * 
	 * Realiza todos los commit necesarios.
	 * 
	 * @exception SQLException.
	 */
	public void commit() throws SQLException {
		
		// Each connection is committed on its own, in this fixed order, so the commit is not
		// atomic across modules. If one commit throws, the earlier modules stay committed and the
		// later ones stay pending until freeConnection rolls them back.
		Connection conn = null;
		
		conn = connBDI;
		doCommit(conn);
		
		conn = connCMB;
		doCommit(conn);
		
		conn = connEMI;
		doCommit(conn);
		
		conn = connCEN;
		doCommit(conn);
		
		conn = connLAB;
		doCommit(conn);
		
		conn = connMAM;
		doCommit(conn);
		
		conn = connMAN;
		doCommit(conn);
		
		conn = connOPE;
		doCommit(conn);
		
		conn = connSAP;
		doCommit(conn);
		
		conn = connSHP;
		doCommit(conn);
		
	}

	/**
	 * 
	 * Hace commit de la conexión si existe.
	 * 
	 * @param conn
	 * @throws SQLException
	 */
	private void doCommit(Connection conn) throws SQLException {
		
		// Modules never opened in this transaction have a null field and are skipped.
		if (conn != null) {
			conn.commit();
		}
		
	}
	
}
