package com.cydenex.ocen.man.revisions_stops.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenmanRpOferContratistas {

	//-- DECLARACION DE CONSTANTES SENTENCIAS SQL

	private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_CONTRATISTAS(ID_OFER_CONTRAT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFERTA,COD_CONTRATISTA,FEC_ENVIO,FEC_RESPUESTA,FEC_RESOLUCION,COD_ESTADO,NUM_HORAS,IMP_TOTAL,IMP_TOTAL_INICIAL,NUM_HORAS_INICIAL,E_MAIL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private final static String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_CONTRATISTAS WHERE ID_OFER_CONTRAT=? AND OPTIMIST_LOCK=?";

	private final static String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_CONTRATISTAS WHERE ID_OFER_CONTRAT=?";

	//-- DECLARACION DE ATRIBUTOS.


	private long idOferContrat;
	private boolean idOferContratNull = true;
	private boolean idOferContratModified = false;

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idOferta;
	private boolean idOfertaNull = true;
	private boolean idOfertaModified = false;

	private long codContratista;
	private boolean codContratistaNull = true;
	private boolean codContratistaModified = false;

	private Date fecEnvio;
	private boolean fecEnvioNull = true;
	private boolean fecEnvioModified = false;

	private Date fecRespuesta;
	private boolean fecRespuestaNull = true;
	private boolean fecRespuestaModified = false;

	private Date fecResolucion;
	private boolean fecResolucionNull = true;
	private boolean fecResolucionModified = false;

	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private double numHoras;
	private boolean numHorasNull = true;
	private boolean numHorasModified = false;

	private double impTotal;
	private boolean impTotalNull = true;
	private boolean impTotalModified = false;

	private double impTotalInicial;
	private boolean impTotalInicialNull = true;
	private boolean impTotalInicialModified = false;

	private double numHorasInicial;
	private boolean numHorasInicialNull = true;
	private boolean numHorasInicialModified = false;

	private String eMail;
	private boolean eMailNull = true;
	private boolean eMailModified = false;

	//-- GETTERS AND SETTERS METHODS.

	/**
	* @return Value of attribute IdOferContrat
	*/
	public long getIdOferContrat() {
		return idOferContrat;
	}

	/**
	* @param _idOferContrat is the new value assigned to IdOferContrat
	*/
	public void setIdOferContrat(long _idOferContrat) {
		idOferContrat = _idOferContrat;
		idOferContratModified = true;
		idOferContratNull = false;
	}

	/**
	* Assign NULL to attribute IdOferContrat
	*/
	public void setNullIdOferContrat() {
		idOferContrat = 0;
		idOferContratModified = true;
		idOferContratNull = true;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return sumatory of attribute IdOferContrat
	*/
		public static double sumIdOferContrat(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OFER_CONTRAT");
	}

	/**
	* @return true if attribute IdOferContrat is NULL, false otherwise
	*/
	public boolean isNullIdOferContrat() {
		return idOferContratNull;
	}

	/**
	* @return Value of attribute CreateDate
	*/
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	* @param _createDate is the new value assigned to CreateDate
	*/
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	/**
	* @param _createDate is the new value assigned to CreateDate
	*/
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	/**
	* Assign NULL to attribute CreateDate
	*/
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	* @return true if attribute CreateDate is NULL, false otherwise
	*/
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	* @return Value of attribute UpdateDate
	*/
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	* @param _updateDate is the new value assigned to UpdateDate
	*/
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	/**
	* @param _updateDate is the new value assigned to UpdateDate
	*/
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	/**
	* Assign NULL to attribute UpdateDate
	*/
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	* @return true if attribute UpdateDate is NULL, false otherwise
	*/
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	* @return Value of attribute UpdateUser
	*/
	public String getUpdateUser() {
	if (updateUser == null)
		return "";
	 else {
		if (updateUser.equals("null"))
			return "";
		else
			return updateUser;
	 }
	}

	/**
	* @param _updateUser is the new value assigned to UpdateUser
	*/
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}

	/**
	* Assign NULL to attribute UpdateUser
	*/
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	* @return true if attribute UpdateUser is NULL, false otherwise
	*/
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	* @return Value of attribute UpdateProgram
	*/
	public String getUpdateProgram() {
	if (updateProgram == null)
		return "";
	 else {
		if (updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	 }
	}

	/**
	* @param _updateProgram is the new value assigned to UpdateProgram
	*/
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}

	/**
	* Assign NULL to attribute UpdateProgram
	*/
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	* @return true if attribute UpdateProgram is NULL, false otherwise
	*/
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	* @return Value of attribute OptimistLock
	*/
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	* @param _optimistLock is the new value assigned to OptimistLock
	*/
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	* Assign NULL to attribute OptimistLock
	*/
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return sumatory of attribute OptimistLock
	*/
		public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	* @return true if attribute OptimistLock is NULL, false otherwise
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	* @return Value of attribute IdOferta
	*/
	public long getIdOferta() {
		return idOferta;
	}

	/**
	* @param _idOferta is the new value assigned to IdOferta
	*/
	public void setIdOferta(long _idOferta) {
		idOferta = _idOferta;
		idOfertaModified = true;
		idOfertaNull = false;
	}

	/**
	* Assign NULL to attribute IdOferta
	*/
	public void setNullIdOferta() {
		idOferta = 0;
		idOfertaModified = true;
		idOfertaNull = true;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return sumatory of attribute IdOferta
	*/
		public static double sumIdOferta(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OFERTA");
	}

	/**
	* @return true if attribute IdOferta is NULL, false otherwise
	*/
	public boolean isNullIdOferta() {
		return idOfertaNull;
	}

	/**
	* @return Value of attribute CodContratista
	*/
	public long getCodContratista() {
		return codContratista;
	}

	/**
	* @param _codContratista is the new value assigned to CodContratista
	*/
	public void setCodContratista(long _codContratista) {
		codContratista = _codContratista;
		codContratistaModified = true;
		codContratistaNull = false;
	}

	/**
	* Assign NULL to attribute CodContratista
	*/
	public void setNullCodContratista() {
		codContratista = 0;
		codContratistaModified = true;
		codContratistaNull = true;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return sumatory of attribute CodContratista
	*/
		public static double sumCodContratista(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CONTRATISTA");
	}

	/**
	* @return true if attribute CodContratista is NULL, false otherwise
	*/
	public boolean isNullCodContratista() {
		return codContratistaNull;
	}

	/**
	* @return Value of attribute FecEnvio
	*/
	public java.sql.Date getFecEnvio() {
		return fecEnvio;
	}

	/**
	* @param _fecEnvio is the new value assigned to FecEnvio
	*/
	public void setFecEnvio(java.sql.Date _fecEnvio) {
		fecEnvio = SQLLanguageHelper.simpleDateWithoutTime(_fecEnvio);
		fecEnvioModified = true;
		fecEnvioNull = fecEnvio == null;
	}

	/**
	* @param _fecEnvio is the new value assigned to FecEnvio
	*/
	public void setFecEnvioExtended(java.sql.Date _fecEnvio) {
		fecEnvio = _fecEnvio;
		fecEnvioModified = true;
		fecEnvioNull = fecEnvio == null;
	}

	/**
	* Assign NULL to attribute FecEnvio
	*/
	public void setNullFecEnvio() {
		fecEnvio = null;
		fecEnvioModified = true;
		fecEnvioNull = true;
	}

	/**
	* @return true if attribute FecEnvio is NULL, false otherwise
	*/
	public boolean isNullFecEnvio() {
		return fecEnvioNull;
	}

	/**
	* @return Value of attribute FecRespuesta
	*/
	public java.sql.Date getFecRespuesta() {
		return fecRespuesta;
	}

	/**
	* @param _fecRespuesta is the new value assigned to FecRespuesta
	*/
	public void setFecRespuesta(java.sql.Date _fecRespuesta) {
		fecRespuesta = SQLLanguageHelper.simpleDateWithoutTime(_fecRespuesta);
		fecRespuestaModified = true;
		fecRespuestaNull = fecRespuesta == null;
	}

	/**
	* @param _fecRespuesta is the new value assigned to FecRespuesta
	*/
	public void setFecRespuestaExtended(java.sql.Date _fecRespuesta) {
		fecRespuesta = _fecRespuesta;
		fecRespuestaModified = true;
		fecRespuestaNull = fecRespuesta == null;
	}

	/**
	* Assign NULL to attribute FecRespuesta
	*/
	public void setNullFecRespuesta() {
		fecRespuesta = null;
		fecRespuestaModified = true;
		fecRespuestaNull = true;
	}

	/**
	* @return true if attribute FecRespuesta is NULL, false otherwise
	*/
	public boolean isNullFecRespuesta() {
		return fecRespuestaNull;
	}

	/**
	* @return Value of attribute FecResolucion
	*/
	public java.sql.Date getFecResolucion() {
		return fecResolucion;
	}

	/**
	* @param _fecResolucion is the new value assigned to FecResolucion
	*/
	public void setFecResolucion(java.sql.Date _fecResolucion) {
		fecResolucion = SQLLanguageHelper.simpleDateWithoutTime(_fecResolucion);
		fecResolucionModified = true;
		fecResolucionNull = fecResolucion == null;
	}

	/**
	* @param _fecResolucion is the new value assigned to FecResolucion
	*/
	public void setFecResolucionExtended(java.sql.Date _fecResolucion) {
		fecResolucion = _fecResolucion;
		fecResolucionModified = true;
		fecResolucionNull = fecResolucion == null;
	}

	/**
	* Assign NULL to attribute FecResolucion
	*/
	public void setNullFecResolucion() {
		fecResolucion = null;
		fecResolucionModified = true;
		fecResolucionNull = true;
	}

	/**
	* @return true if attribute FecResolucion is NULL, false otherwise
	*/
	public boolean isNullFecResolucion() {
		return fecResolucionNull;
	}

	/**
	* @return Value of attribute CodEstado
	*/
	public String getCodEstado() {
	if (codEstado == null)
		return "";
	 else {
		if (codEstado.equals("null"))
			return "";
		else
			return codEstado;
	 }
	}

	/**
	* @param _codEstado is the new value assigned to CodEstado
	*/
	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = codEstado == null;
	}

	/**
	* Assign NULL to attribute CodEstado
	*/
	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	/**
	* @return true if attribute CodEstado is NULL, false otherwise
	*/
	public boolean isNullCodEstado() {
		return codEstadoNull;
	}

	/**
	* @return Value of attribute NumHoras
	*/
	public double getNumHoras() {
		return numHoras;
	}

	/**
	* @param _numHoras is the new value assigned to NumHoras
	*/
	public void setNumHoras(double _numHoras) {
		numHoras = _numHoras;
		numHorasModified = true;
		numHorasNull = false;
	}

	/**
	* Assign NULL to attribute NumHoras
	*/
	public void setNullNumHoras() {
		numHoras = 0.0;
		numHorasModified = true;
		numHorasNull = true;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return sumatory of attribute NumHoras
	*/
		public static double sumNumHoras(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_HORAS");
	}

	/**
	* @return true if attribute NumHoras is NULL, false otherwise
	*/
	public boolean isNullNumHoras() {
		return numHorasNull;
	}

	/**
	* @return Value of attribute ImpTotal
	*/
	public double getImpTotal() {
		return impTotal;
	}

	/**
	* @param _impTotal is the new value assigned to ImpTotal
	*/
	public void setImpTotal(double _impTotal) {
		impTotal = _impTotal;
		impTotalModified = true;
		impTotalNull = false;
	}

	/**
	* Assign NULL to attribute ImpTotal
	*/
	public void setNullImpTotal() {
		impTotal = 0.0;
		impTotalModified = true;
		impTotalNull = true;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return sumatory of attribute ImpTotal
	*/
		public static double sumImpTotal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_TOTAL");
	}

	/**
	* @return true if attribute ImpTotal is NULL, false otherwise
	*/
	public boolean isNullImpTotal() {
		return impTotalNull;
	}

	/**
	* @return Value of attribute ImpTotalInicial
	*/
	public double getImpTotalInicial() {
		return impTotalInicial;
	}

	/**
	* @param _impTotalInicial is the new value assigned to ImpTotalInicial
	*/
	public void setImpTotalInicial(double _impTotalInicial) {
		impTotalInicial = _impTotalInicial;
		impTotalInicialModified = true;
		impTotalInicialNull = false;
	}

	/**
	* Assign NULL to attribute ImpTotalInicial
	*/
	public void setNullImpTotalInicial() {
		impTotalInicial = 0.0;
		impTotalInicialModified = true;
		impTotalInicialNull = true;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return sumatory of attribute ImpTotalInicial
	*/
		public static double sumImpTotalInicial(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_TOTAL_INICIAL");
	}

	/**
	* @return true if attribute ImpTotalInicial is NULL, false otherwise
	*/
	public boolean isNullImpTotalInicial() {
		return impTotalInicialNull;
	}

	/**
	* @return Value of attribute NumHorasInicial
	*/
	public double getNumHorasInicial() {
		return numHorasInicial;
	}

	/**
	* @param _numHorasInicial is the new value assigned to NumHorasInicial
	*/
	public void setNumHorasInicial(double _numHorasInicial) {
		numHorasInicial = _numHorasInicial;
		numHorasInicialModified = true;
		numHorasInicialNull = false;
	}

	/**
	* Assign NULL to attribute NumHorasInicial
	*/
	public void setNullNumHorasInicial() {
		numHorasInicial = 0.0;
		numHorasInicialModified = true;
		numHorasInicialNull = true;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return sumatory of attribute NumHorasInicial
	*/
		public static double sumNumHorasInicial(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_HORAS_INICIAL");
	}

	/**
	* @return true if attribute NumHorasInicial is NULL, false otherwise
	*/
	public boolean isNullNumHorasInicial() {
		return numHorasInicialNull;
	}

	/**
	* @return Value of attribute EMail
	*/
	public String getEMail() {
	if (eMail == null)
		return "";
	 else {
		if (eMail.equals("null"))
			return "";
		else
			return eMail;
	 }
	}

	/**
	* @param _eMail is the new value assigned to EMail
	*/
	public void setEMail(String _eMail) {
		eMail = _eMail;
		eMailModified = true;
		eMailNull = eMail == null;
	}

	/**
	* Assign NULL to attribute EMail
	*/
	public void setNullEMail() {
		eMail = null;
		eMailModified = true;
		eMailNull = true;
	}

	/**
	* @return true if attribute EMail is NULL, false otherwise
	*/
	public boolean isNullEMail() {
		return eMailNull;
	}

	/**
	* Returns a copy of this object.
	*/
	public CenmanRpOferContratistas copy() {

		CenmanRpOferContratistas newObj = new CenmanRpOferContratistas();

		if ( idOferContratNull ) {
			newObj.setNullIdOferContrat();
		} else {
			newObj.setIdOferContrat(getIdOferContrat());
		}
		if ( createDateNull ) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if ( updateDateNull ) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if ( updateUserNull ) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if ( updateProgramNull ) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if ( optimistLockNull ) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if ( idOfertaNull ) {
			newObj.setNullIdOferta();
		} else {
			newObj.setIdOferta(getIdOferta());
		}
		if ( codContratistaNull ) {
			newObj.setNullCodContratista();
		} else {
			newObj.setCodContratista(getCodContratista());
		}
		if ( fecEnvioNull ) {
			newObj.setNullFecEnvio();
		} else {
			newObj.setFecEnvio(getFecEnvio());
		}
		if ( fecRespuestaNull ) {
			newObj.setNullFecRespuesta();
		} else {
			newObj.setFecRespuesta(getFecRespuesta());
		}
		if ( fecResolucionNull ) {
			newObj.setNullFecResolucion();
		} else {
			newObj.setFecResolucion(getFecResolucion());
		}
		if ( codEstadoNull ) {
			newObj.setNullCodEstado();
		} else {
			newObj.setCodEstado(getCodEstado());
		}
		if ( numHorasNull ) {
			newObj.setNullNumHoras();
		} else {
			newObj.setNumHoras(getNumHoras());
		}
		if ( impTotalNull ) {
			newObj.setNullImpTotal();
		} else {
			newObj.setImpTotal(getImpTotal());
		}
		if ( impTotalInicialNull ) {
			newObj.setNullImpTotalInicial();
		} else {
			newObj.setImpTotalInicial(getImpTotalInicial());
		}
		if ( numHorasInicialNull ) {
			newObj.setNullNumHorasInicial();
		} else {
			newObj.setNumHorasInicial(getNumHorasInicial());
		}
		if ( eMailNull ) {
			newObj.setNullEMail();
		} else {
			newObj.setEMail(getEMail());
		}
		return newObj;
	}

	/**
	* Insert a record into database.
	* @param _connection is the database connection
	* @exception SQLException indicates a database access error
	* @return true if insertion is done
	*/
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(254);
		StringBuffer strValues = new StringBuffer(51);
		char cFirstTime = ' ';
		String strSentence;

		if ( ! createDateModified ) {
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		}
		if ( idOferContratModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OFER_CONTRAT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( createDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateUserModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateProgramModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( idOfertaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OFERTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codContratistaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONTRATISTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecEnvioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ENVIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecRespuestaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_RESPUESTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecResolucionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_RESOLUCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codEstadoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( numHorasModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_HORAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( impTotalModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_TOTAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( impTotalInicialModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_TOTAL_INICIAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( numHorasInicialModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_HORAS_INICIAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( eMailModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("E_MAIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';


		StringBuffer strSentence2 = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence2.append("INSERT INTO CENMAN_RP_OFER_CONTRATISTAS(");
		strSentence2.append(strColumns);
		strSentence2.append(") VALUES (");
		strSentence2.append(strValues);
		strSentence2.append(")");
		strSentence = strSentence2.toString();

		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(strSentence);

			if ( idOferContratModified ) {
				if ( idOferContratNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOferContrat);
				}
				iIndex++;
			}
			if ( createDateModified ) {
				if ( createDateNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified ) {
				if ( updateDateNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateUserModified ) {
				if ( updateUserNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if ( updateProgramModified ) {
				if ( updateProgramNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if ( idOfertaModified ) {
				if ( idOfertaNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOferta);
				}
				iIndex++;
			}
			if ( codContratistaModified ) {
				if ( codContratistaNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codContratista);
				}
				iIndex++;
			}
			if ( fecEnvioModified ) {
				if ( fecEnvioNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecEnvio.getTime()));
				}
				iIndex++;
			}
			if ( fecRespuestaModified ) {
				if ( fecRespuestaNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRespuesta.getTime()));
				}
				iIndex++;
			}
			if ( fecResolucionModified ) {
				if ( fecResolucionNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecResolucion.getTime()));
				}
				iIndex++;
			}
			if ( codEstadoModified ) {
				if ( codEstadoNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEstado);
				}
				iIndex++;
			}
			if ( numHorasModified ) {
				if ( numHorasNull ) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, numHoras);
				}
				iIndex++;
			}
			if ( impTotalModified ) {
				if ( impTotalNull ) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, impTotal);
				}
				iIndex++;
			}
			if ( impTotalInicialModified ) {
				if ( impTotalInicialNull ) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, impTotalInicial);
				}
				iIndex++;
			}
			if ( numHorasInicialModified ) {
				if ( numHorasInicialNull ) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, numHorasInicial);
				}
				iIndex++;
			}
			if ( eMailModified ) {
				if ( eMailNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, eMail);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}

		return true;
	}

	/**
	* Insert all fields of a record into database (columns with no modifications are setting to NULL).
	* @param _connection is the database connection
	* @exception SQLException indicates a database access error
	* @return true if insertion is done
	*/
	public boolean insertAll(Connection _connection) throws SQLException {

		String strSentence = SQL_INSERT_ALL;
		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(strSentence);

			if ( idOferContratNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOferContrat);
			}
			iIndex++;
			if ( createDateNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if ( updateDateNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if ( updateUserNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if ( updateProgramNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if ( idOfertaNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOferta);
			}
			iIndex++;
			if ( codContratistaNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codContratista);
			}
			iIndex++;
			if ( fecEnvioNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecEnvio.getTime()));
			}
			iIndex++;
			if ( fecRespuestaNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRespuesta.getTime()));
			}
			iIndex++;
			if ( fecResolucionNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecResolucion.getTime()));
			}
			iIndex++;
			if ( codEstadoNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codEstado);
			}
			iIndex++;
			if ( numHorasNull ) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, numHoras);
			}
			iIndex++;
			if ( impTotalNull ) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, impTotal);
			}
			iIndex++;
			if ( impTotalInicialNull ) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, impTotalInicial);
			}
			iIndex++;
			if ( numHorasInicialNull ) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, numHorasInicial);
			}
			iIndex++;
			if ( eMailNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, eMail);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}

		return true;
	}

	/**
	* Update a record in database.
	* @param _connection is the database connection
	* @exception SQLException indicates a database access error
	* @exception GcgcCorruptedRegisterException indicates update condition failure
	* @return true if update is done
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(288);
		char cFirstTime = ' ';
		String strSentence;
		long lOptimistLockInUse;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ( idOferContratModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_OFER_CONTRAT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified ) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idOfertaModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_OFERTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codContratistaModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONTRATISTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecEnvioModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ENVIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecRespuestaModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_RESPUESTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecResolucionModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_RESOLUCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codEstadoModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( numHorasModified ) {
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( impTotalModified ) {
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( impTotalInicialModified ) {
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL_INICIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( numHorasInicialModified ) {
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS_INICIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( eMailModified ) {
			strSet.append(cFirstTime);
			strSet.append("E_MAIL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


		if ( hasColumnToUpdate ) {

			StringBuffer strSentence2 = new StringBuffer(83 + strSet.length());
			strSentence2.append("UPDATE ");
			strSentence2.append("CENMAN_RP_OFER_CONTRATISTAS");
			strSentence2.append(" SET ");
			strSentence2.append(strSet);
			strSentence2.append(" WHERE ID_OFER_CONTRAT=? AND OPTIMIST_LOCK=?");
			strSentence = strSentence2.toString();
			PreparedStatement ps = null;
			int iIndex = 1;

			try {

				ps = _connection.prepareStatement(strSentence);

				if ( idOferContratModified ) {
					if ( idOferContratNull ) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, idOferContrat);
					}
					iIndex++;
				}
				if ( createDateModified ) {
					if ( createDateNull ) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if ( updateDateModified ) {
					if ( updateDateNull ) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if ( updateUserModified ) {
					if ( updateUserNull ) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if ( updateProgramModified ) {
					if ( updateProgramNull ) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if ( idOfertaModified ) {
					if ( idOfertaNull ) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, idOferta);
					}
					iIndex++;
				}
				if ( codContratistaModified ) {
					if ( codContratistaNull ) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, codContratista);
					}
					iIndex++;
				}
				if ( fecEnvioModified ) {
					if ( fecEnvioNull ) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecEnvio.getTime()));
					}
					iIndex++;
				}
				if ( fecRespuestaModified ) {
					if ( fecRespuestaNull ) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRespuesta.getTime()));
					}
					iIndex++;
				}
				if ( fecResolucionModified ) {
					if ( fecResolucionNull ) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecResolucion.getTime()));
					}
					iIndex++;
				}
				if ( codEstadoModified ) {
					if ( codEstadoNull ) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, codEstado);
					}
					iIndex++;
				}
				if ( numHorasModified ) {
					if ( numHorasNull ) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, numHoras);
					}
					iIndex++;
				}
				if ( impTotalModified ) {
					if ( impTotalNull ) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, impTotal);
					}
					iIndex++;
				}
				if ( impTotalInicialModified ) {
					if ( impTotalInicialNull ) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, impTotalInicial);
					}
					iIndex++;
				}
				if ( numHorasInicialModified ) {
					if ( numHorasInicialNull ) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, numHorasInicial);
					}
					iIndex++;
				}
				if ( eMailModified ) {
					if ( eMailNull ) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, eMail);
					}
					iIndex++;
				}
				if ( optimistLock < 99 ) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, idOferContrat);
				iIndex++;
				lOptimistLockInUse = optimistLock;
				ps.setLong(iIndex, lOptimistLockInUse);

				if ( ps.executeUpdate() == 0 ) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_CONTRATISTAS");
				}

			} finally {
				if ( ps != null ) {
					ps.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	* Delete a record in database
	* @param _connection is the database connection
	* @exception SQLException indicates a database access error
	* @exception GcgcCorruptedRegisterException indicates delete condition failure
	* @return true if deletion is done
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		String strSentence = SQL_DELETE;
		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(strSentence);

			ps.setLong(iIndex, idOferContrat);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if ( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_CONTRATISTAS");
			}

		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}

		return true;
	}

	/**
	* Read a record from database
	* @param _connection is the database connection
	* @param _idOferContrat is the primary key
	* @exception SQLException indicates a database access error
	* @return CenmanRpOferContratistas with requested value, null if not found
	*/
	public static CenmanRpOferContratistas read(Connection _connection, long _idOferContrat) throws SQLException {

		CenmanRpOferContratistas refCenmanRpOferContratistas = new CenmanRpOferContratistas();
		String strSentence = SQL_READ;
		PreparedStatement ps = null;
		int iIndex = 1;


		ps = _connection.prepareStatement(strSentence);

		ps.setLong(iIndex, _idOferContrat);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if ( rs.next() ) {
			refCenmanRpOferContratistas.loadResultSet(rs);
		} else {
			refCenmanRpOferContratistas = null;
		}

		ps.close();

		return refCenmanRpOferContratistas;
	}

	/**
	* Load all result set data on correspondent record fields.
	* @param _rs is the result set
	* @exception SQLException indicates a database access error
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idOferContrat = _rs.getLong("ID_OFER_CONTRAT");
		idOferContratNull = _rs.wasNull();
		if ( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idOferta = _rs.getLong("ID_OFERTA");
		idOfertaNull = _rs.wasNull();
		codContratista = _rs.getLong("COD_CONTRATISTA");
		codContratistaNull = _rs.wasNull();
		if ( _rs.getDate("FEC_ENVIO") != null ) {
			fecEnvio = new java.sql.Date(_rs.getDate("FEC_ENVIO").getTime());
		} else {
			fecEnvio = null;
		}
		fecEnvioNull = _rs.wasNull();
		if ( _rs.getDate("FEC_RESPUESTA") != null ) {
			fecRespuesta = new java.sql.Date(_rs.getDate("FEC_RESPUESTA").getTime());
		} else {
			fecRespuesta = null;
		}
		fecRespuestaNull = _rs.wasNull();
		if ( _rs.getDate("FEC_RESOLUCION") != null ) {
			fecResolucion = new java.sql.Date(_rs.getDate("FEC_RESOLUCION").getTime());
		} else {
			fecResolucion = null;
		}
		fecResolucionNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		numHoras = _rs.getDouble("NUM_HORAS");
		numHorasNull = _rs.wasNull();
		impTotal = _rs.getDouble("IMP_TOTAL");
		impTotalNull = _rs.wasNull();
		impTotalInicial = _rs.getDouble("IMP_TOTAL_INICIAL");
		impTotalInicialNull = _rs.wasNull();
		numHorasInicial = _rs.getDouble("NUM_HORAS_INICIAL");
		numHorasInicialNull = _rs.wasNull();
		eMail = _rs.getString("E_MAIL");
		eMailNull = _rs.wasNull();
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @param _sort is the sorting clause to add to query
	* @exception SQLException indicates a database access error
	* @return all database records with requested conditions and sorting
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENMAN_RP_OFER_CONTRATISTAS ";

		if ( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}

		if ( (_sort != null) && (_sort.trim().length() > 0) ) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRpOferContratistases = new Vector();

		while ( ls_rs.next() ) {

			CenmanRpOferContratistas myCenmanRpOferContratistas = new CenmanRpOferContratistas();

			myCenmanRpOferContratistas.loadResultSet(ls_rs);
			myCenmanRpOferContratistases.addElement(myCenmanRpOferContratistas);

		}
		ls_rs.close();
		myStatement.close();

		return myCenmanRpOferContratistases;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @exception SQLException indicates a database access error
	* @return count of records with requested conditions
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_CONTRATISTAS ";

		if ( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @param _columnName is column which sums
	* @exception SQLException indicates a database access error
	* @return the sumatory value about a column with requested conditions
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_OFER_CONTRATISTAS ";

		if ( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @param _columnName is column to state the function
	* @param _function is the SQL function
	* @exception SQLException indicates a database access error
	* @return a calculated value about a column with requested conditions and functions
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_OFER_CONTRATISTAS ";

		if ( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal ) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if ( obj_result instanceof java.sql.Timestamp ) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @param _columnName is column to state the function
	* @exception SQLException indicates a database access error
	* @return a maximum value about a column with requested conditions
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	* @param _connection is the database connection
	* @param _where is the where clause added to query
	* @param _columnName is column to state the function
	* @exception SQLException indicates a database access error
	* @return a minimum value about a column with requested conditions
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	* Assign a new identifier to current record (Sequency) within current database connection.
	* @param _connection is the database connection
	* @exception SQLException indicates a database access error
	*/
	public void newId(Connection _connection) throws SQLException {

		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAN_SEQ_RP_OFER_CONTRATISTA.NEXTVAL FROM DUAL");
			if ( rs.next() ) {
				setIdOferContrat(rs.getLong(1));
			}
			rs.close();
		} finally {
			if ( st != null ) {
				st.close();
			}
		}
	}

	/**
	* Assign a new identifier to current record (Sequency).
	* @exception SQLException indicates a database access error
	*/
	public void newId() throws SQLException {

		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if ( conn != null ) {
				refPool.freeConnection(conn);
			}
		}
	}
}
