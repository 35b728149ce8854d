package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtConcesion{
	// *************************************************************
	// Constants section
	// *************************************************************

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONCESION("
			+ "ID_CONCESION,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,CONCESION,LOCALIZACION,DOC_OFICIAL,"
			+ "ID_ELEMENTO,FEC_COMPUTO,PERIODO,FEC_CADUCIDAD,FEC_OTORGAMIENTO,TIT_LEGAL,"
			+ "TIT_ADMINISTRATIVO,CONFEDERACION_HIDRO,CUENCA,RIO_PRINCIPAL,RIO_SECUNDARIO,"
			+ "TOMA_X1,TOMA_Y1,TOMA_Z1,TOMA_USO1,REST_X1,REST_Y1,REST_Z1,REST_USO1,"
			+ "TOMA_X2,TOMA_Y2,TOMA_Z2,TOMA_USO2,REST_X2,REST_Y2,REST_Z2,REST_USO2,"
			+ "USOS,EST_ADMINISTRATIVO,EST_LEGAL,C_TURBINA,C_BOMBA,C_ECOLOGICO,"
			+ "SALTO_B_MAX,SALTO_B_MIN,CONDICIONADO,OBSERVACIONES,OPTIMIST_LOCK) VALUES("
			+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
			+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
			+ "?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENBDT_CONCESION WHERE "
			+ "ID_CONCESION=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDT_CONCESION WHERE "
			+ "ID_CONCESION=?";

	// *************************************************************
	// Private attributes section
	// *************************************************************

	private long idConcesion;
	private boolean idConcesionNull = true;
	private boolean idConcesionModified = false;

	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String concesion;
	private boolean concesionNull = true;
	private boolean concesionModified = false;

	private String localizacion;
	private boolean localizacionNull = true;
	private boolean localizacionModified = false;

	private String docOficial;
	private boolean docOficialNull = true;
	private boolean docOficialModified = false;

	private long idElemento;
	private boolean idElementoNull = true;
	private boolean idElementoModified = false;

	private Date fecComputo;
	private boolean fecComputoNull = true;
	private boolean fecComputoModified = false;

	private long periodo;
	private boolean periodoNull = true;
	private boolean periodoModified = false;

	private Date fecCaducidad;
	private boolean fecCaducidadNull = true;
	private boolean fecCaducidadModified = false;

	private Date fecOtorgamiento;
	private boolean fecOtorgamientoNull = true;
	private boolean fecOtorgamientoModified = false;

	private String titLegal;
	private boolean titLegalNull = true;
	private boolean titLegalModified = false;

	private String titAdministrativo;
	private boolean titAdministrativoNull = true;
	private boolean titAdministrativoModified = false;

	private String confederacionHidro;
	private boolean confederacionHidroNull = true;
	private boolean confederacionHidroModified = false;

	private String cuenca;
	private boolean cuencaNull = true;
	private boolean cuencaModified = false;

	private String rioPrincipal;
	private boolean rioPrincipalNull = true;
	private boolean rioPrincipalModified = false;

	private String rioSecundario;
	private boolean rioSecundarioNull = true;
	private boolean rioSecundarioModified = false;

	private double tomaX1;
	private boolean tomaX1Null = true;
	private boolean tomaX1Modified = false;

	private double tomaY1;
	private boolean tomaY1Null = true;
	private boolean tomaY1Modified = false;

	private double tomaZ1;
	private boolean tomaZ1Null = true;
	private boolean tomaZ1Modified = false;

	private long tomaUso1;
	private boolean tomaUso1Null = true;
	private boolean tomaUso1Modified = false;

	private double restX1;
	private boolean restX1Null = true;
	private boolean restX1Modified = false;

	private double restY1;
	private boolean restY1Null = true;
	private boolean restY1Modified = false;

	private double restZ1;
	private boolean restZ1Null = true;
	private boolean restZ1Modified = false;

	private long restUso1;
	private boolean restUso1Null = true;
	private boolean restUso1Modified = false;

	private double tomaX2;
	private boolean tomaX2Null = true;
	private boolean tomaX2Modified = false;

	private double tomaY2;
	private boolean tomaY2Null = true;
	private boolean tomaY2Modified = false;

	private double tomaZ2;
	private boolean tomaZ2Null = true;
	private boolean tomaZ2Modified = false;

	private long tomaUso2;
	private boolean tomaUso2Null = true;
	private boolean tomaUso2Modified = false;

	private double restX2;
	private boolean restX2Null = true;
	private boolean restX2Modified = false;

	private double restY2;
	private boolean restY2Null = true;
	private boolean restY2Modified = false;

	private double restZ2;
	private boolean restZ2Null = true;
	private boolean restZ2Modified = false;

	private long restUso2;
	private boolean restUso2Null = true;
	private boolean restUso2Modified = false;

	private String usos;
	private boolean usosNull = true;
	private boolean usosModified = false;

	private String estAdministrativo;
	private boolean estAdministrativoNull = true;
	private boolean estAdministrativoModified = false;

	private String estLegal;
	private boolean estLegalNull = true;
	private boolean estLegalModified = false;

	private double cTurbina;
	private boolean cTurbinaNull = true;
	private boolean cTurbinaModified = false;

	private double cBomba;
	private boolean cBombaNull = true;
	private boolean cBombaModified = false;

	private double cEcologico;
	private boolean cEcologicoNull = true;
	private boolean cEcologicoModified = false;

	private double saltoBMax;
	private boolean saltoBMaxNull = true;
	private boolean saltoBMaxModified = false;

	private double saltoBMin;
	private boolean saltoBMinNull = true;
	private boolean saltoBMinModified = false;

	private String condicionado;
	private boolean condicionadoNull = true;
	private boolean condicionadoModified = false;

	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;

	// *************************************************************
	// Accessors section
	// *************************************************************

	/**
	 * @return The <code>long</code> value of ID_CONCESION attribute
	 */
	public long getIdConcesion() {
		return this.idConcesion;
	}

	/**
	 * Sets the ID_CONCESION attribute of the class.
	 * 
	 * @param _idConcesion
	 *            The new <code>long</code> value of ID_CONCESION attribute
	 */
	public void setIdConcesion(long _idConcesion) {
		this.idConcesion = _idConcesion;
		this.idConcesionModified = true;
		this.idConcesionNull = false;
	}

	/**
	 * Sets as database NULL the ID_CONCESION attribute of the class.
	 */
	public void setNullIdConcesion() {
		this.idConcesion = 0;
		this.idConcesionModified = true;
		this.idConcesionNull = true;
	}

	/**
	 * Returns the sum of ID_CONCESION over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumIdConcesion(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONCESION");
	}

	/**
	 * @return <code>true</code> if ID_CONCESION has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullIdConcesion() {
		return this.idConcesionNull;
	}

	/**
	 * @return The <code>Date</code> value of FEC_HOR_CREACION attribute
	 */
	public Date getFecHorCreacion() {
		return this.fecHorCreacion;
	}

	/**
	 * Sets the FEC_HOR_CREACION attribute of the class, keeping the time of day.
	 *
	 * @param _fecHorCreacion
	 *            The new <code>Date</code> value of FEC_HOR_CREACION attribute
	 */
	public void setFecHorCreacion(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion==null);
	}

	/**
	 * Sets the FEC_HOR_CREACION attribute of the class as given, keeping the time of day.
	 * 
	 * @param _fecHorCreacion
	 *            The new <code>Date</code> value of FEC_HOR_CREACION attribute
	 */
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion==null);
	}

	/**
	 * Sets as database NULL the FEC_HOR_CREACION attribute of the class.
	 */
	public void setNullFecHorCreacion() {
		this.fecHorCreacion = null;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = true;
	}

	/**
	 * @return <code>true</code> if FEC_HOR_CREACION has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullFecHorCreacion() {
		return this.fecHorCreacionNull;
	}

	/**
	 * @return The <code>Date</code> value of FEC_HOR_ACT attribute
	 */
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Sets the FEC_HOR_ACT attribute of the class, with the time of day set to zero.
	 * 
	 * @param _fecHorAct
	 *            The new <code>Date</code> value of FEC_HOR_ACT attribute
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct==null);
	}

	/**
	 * Sets the FEC_HOR_ACT attribute of the class as given, keeping the time of day.
	 * 
	 * @param _fecHorAct
	 *            The new <code>Date</code> value of FEC_HOR_ACT attribute
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct==null);
	}

	/**
	 * Sets as database NULL the FEC_HOR_ACT attribute of the class.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * @return <code>true</code> if FEC_HOR_ACT has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/**
	 * @return The <code>String</code> value of COD_USUARIO_ACT attribute, or "" if it is null or "null"
	 */
	public String getCodUsuarioAct() {
		if(this.codUsuarioAct == null){
			return "";
		}else if(this.codUsuarioAct.equals("null")){
			return "";
		}else{
			return this.codUsuarioAct;
		}
	}

	/**
	 * Sets the COD_USUARIO_ACT attribute of the class.
	 * 
	 * @param _codUsuarioAct
	 *            The new <code>String</code> value of COD_USUARIO_ACT attribute
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct==null);
	}

	/**
	 * Sets as database NULL the COD_USUARIO_ACT attribute of the class.
	 */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	/**
	 * @return <code>true</code> if COD_USUARIO_ACT has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	/**
	 * @return The <code>long</code> value of OPTIMIST_LOCK attribute
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Sets the OPTIMIST_LOCK attribute of the class.
	 * 
	 * @param _optimistLock
	 *            The new <code>long</code> value of OPTIMIST_LOCK attribute
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets as database NULL the OPTIMIST_LOCK attribute of the class.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Returns the sum of OPTIMIST_LOCK over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * @return <code>true</code> if OPTIMIST_LOCK has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * @return The <code>String</code> value of CONCESION attribute, or "" if it is null or "null"
	 */
	public String getConcesion() {
		if(this.concesion == null){
			return "";
		}else if(this.concesion.equals("null")){
			return "";
		}else{
			return this.concesion;
		}
	}

	/**
	 * Sets the CONCESION attribute of the class.
	 * 
	 * @param _concesion
	 *            The new <code>String</code> value of CONCESION attribute
	 */
	public void setConcesion(String _concesion) {
		this.concesion = _concesion;
		this.concesionModified = true;
		this.concesionNull = (this.concesion==null);
	}

	/**
	 * Sets as database NULL the CONCESION attribute of the class.
	 */
	public void setNullConcesion() {
		this.concesion = null;
		this.concesionModified = true;
		this.concesionNull = true;
	}

	/**
	 * @return <code>true</code> if CONCESION has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullConcesion() {
		return this.concesionNull;
	}

	/**
	 * @return The <code>String</code> value of LOCALIZACION attribute, or "" if it is null or "null"
	 */
	public String getLocalizacion() {
		if(this.localizacion == null){
			return "";
		}else if(this.localizacion.equals("null")){
			return "";
		}else{
			return this.localizacion;
		}
	}

	/**
	 * Sets the LOCALIZACION attribute of the class.
	 * 
	 * @param _localizacion
	 *            The new <code>String</code> value of LOCALIZACION attribute
	 */
	public void setLocalizacion(String _localizacion) {
		this.localizacion = _localizacion;
		this.localizacionModified = true;
		this.localizacionNull = (this.localizacion==null);
	}

	/**
	 * Sets as database NULL the LOCALIZACION attribute of the class.
	 */
	public void setNullLocalizacion() {
		this.localizacion = null;
		this.localizacionModified = true;
		this.localizacionNull = true;
	}

	/**
	 * @return <code>true</code> if LOCALIZACION has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullLocalizacion() {
		return this.localizacionNull;
	}

	/**
	 * @return The <code>String</code> value of DOC_OFICIAL attribute, or "" if it is null or "null"
	 */
	public String getDocOficial() {
		if(this.docOficial == null){
			return "";
		}else if(this.docOficial.equals("null")){
			return "";
		}else{
			return this.docOficial;
		}
	}

	/**
	 * Sets the DOC_OFICIAL attribute of the class.
	 * 
	 * @param _docOficial
	 *            The new <code>String</code> value of DOC_OFICIAL attribute
	 */
	public void setDocOficial(String _docOficial) {
		this.docOficial = _docOficial;
		this.docOficialModified = true;
		this.docOficialNull = (this.docOficial==null);
	}

	/**
	 * Sets as database NULL the DOC_OFICIAL attribute of the class.
	 */
	public void setNullDocOficial() {
		this.docOficial = null;
		this.docOficialModified = true;
		this.docOficialNull = true;
	}

	/**
	 * @return <code>true</code> if DOC_OFICIAL has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullDocOficial() {
		return this.docOficialNull;
	}

	/**
	 * @return The <code>long</code> value of ID_ELEMENTO attribute
	 */
	public long getIdElemento() {
		return this.idElemento;
	}

	/**
	 * Sets the ID_ELEMENTO attribute of the class.
	 * 
	 * @param _idElemento
	 *            The new <code>long</code> value of ID_ELEMENTO attribute
	 */
	public void setIdElemento(long _idElemento) {
		this.idElemento = _idElemento;
		this.idElementoModified = true;
		this.idElementoNull = false;
	}

	/**
	 * Sets as database NULL the ID_ELEMENTO attribute of the class.
	 */
	public void setNullIdElemento() {
		this.idElemento = 0;
		this.idElementoModified = true;
		this.idElementoNull = true;
	}

	/**
	 * Returns the sum of ID_ELEMENTO over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumIdElemento(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ELEMENTO");
	}

	/**
	 * @return <code>true</code> if ID_ELEMENTO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullIdElemento() {
		return this.idElementoNull;
	}

	/**
	 * @return The <code>Date</code> value of FEC_COMPUTO attribute
	 */
	public Date getFecComputo() {
		return this.fecComputo;
	}

	/**
	 * Sets the FEC_COMPUTO attribute of the class, with the time of day set to zero.
	 * 
	 * @param _fecComputo
	 *            The new <code>Date</code> value of FEC_COMPUTO attribute
	 */
	public void setFecComputo(Date _fecComputo) {
		this.fecComputo = SQLLanguageHelper.simpleDateWithoutTime(_fecComputo);
		this.fecComputoModified = true;
		this.fecComputoNull = (this.fecComputo==null);
	}

	/**
	 * Sets the FEC_COMPUTO attribute of the class as given, keeping the time of day.
	 * 
	 * @param _fecComputo
	 *            The new <code>Date</code> value of FEC_COMPUTO attribute
	 */
	public void setFecComputoExtended(Date _fecComputo) {
		this.fecComputo = _fecComputo;
		this.fecComputoModified = true;
		this.fecComputoNull = (this.fecComputo==null);
	}

	/**
	 * Sets as database NULL the FEC_COMPUTO attribute of the class.
	 */
	public void setNullFecComputo() {
		this.fecComputo = null;
		this.fecComputoModified = true;
		this.fecComputoNull = true;
	}

	/**
	 * @return <code>true</code> if FEC_COMPUTO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullFecComputo() {
		return this.fecComputoNull;
	}

	/**
	 * @return The <code>long</code> value of PERIODO attribute
	 */
	public long getPeriodo() {
		return this.periodo;
	}

	/**
	 * Sets the PERIODO attribute of the class.
	 * 
	 * @param _periodo
	 *            The new <code>long</code> value of PERIODO attribute
	 */
	public void setPeriodo(long _periodo) {
		this.periodo = _periodo;
		this.periodoModified = true;
		this.periodoNull = false;
	}

	/**
	 * Sets as database NULL the PERIODO attribute of the class.
	 */
	public void setNullPeriodo() {
		this.periodo = 0;
		this.periodoModified = true;
		this.periodoNull = true;
	}

	/**
	 * Returns the sum of PERIODO over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumPeriodo(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "PERIODO");
	}

	/**
	 * @return <code>true</code> if PERIODO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullPeriodo() {
		return this.periodoNull;
	}

	/**
	 * @return The <code>Date</code> value of FEC_CADUCIDAD attribute
	 */
	public Date getFecCaducidad() {
		return this.fecCaducidad;
	}

	/**
	 * Sets the FEC_CADUCIDAD attribute of the class, with the time of day set to zero.
	 * 
	 * @param _fecCaducidad
	 *            The new <code>Date</code> value of FEC_CADUCIDAD attribute
	 */
	public void setFecCaducidad(Date _fecCaducidad) {
		this.fecCaducidad = SQLLanguageHelper.simpleDateWithoutTime(_fecCaducidad);
		this.fecCaducidadModified = true;
		this.fecCaducidadNull = (this.fecCaducidad==null);
	}

	/**
	 * Sets the FEC_CADUCIDAD attribute of the class as given, keeping the time of day.
	 * 
	 * @param _fecCaducidad
	 *            The new <code>Date</code> value of FEC_CADUCIDAD attribute
	 */
	public void setFecCaducidadExtended(Date _fecCaducidad) {
		this.fecCaducidad = _fecCaducidad;
		this.fecCaducidadModified = true;
		this.fecCaducidadNull = (this.fecCaducidad==null);
	}

	/**
	 * Sets as database NULL the FEC_CADUCIDAD attribute of the class.
	 */
	public void setNullFecCaducidad() {
		this.fecCaducidad = null;
		this.fecCaducidadModified = true;
		this.fecCaducidadNull = true;
	}

	/**
	 * @return <code>true</code> if FEC_CADUCIDAD has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullFecCaducidad() {
		return this.fecCaducidadNull;
	}

	/**
	 * @return The <code>Date</code> value of FEC_OTORGAMIENTO attribute
	 */
	public Date getFecOtorgamiento() {
		return this.fecOtorgamiento;
	}

	/**
	 * Sets the FEC_OTORGAMIENTO attribute of the class, with the time of day set to zero.
	 * 
	 * @param _fecOtorgamiento
	 *            The new <code>Date</code> value of FEC_OTORGAMIENTO attribute
	 */
	public void setFecOtorgamiento(Date _fecOtorgamiento) {
		this.fecOtorgamiento = SQLLanguageHelper.simpleDateWithoutTime(_fecOtorgamiento);
		this.fecOtorgamientoModified = true;
		this.fecOtorgamientoNull = (this.fecOtorgamiento==null);
	}

	/**
	 * Sets the FEC_OTORGAMIENTO attribute of the class as given, keeping the time of day.
	 * 
	 * @param _fecOtorgamiento
	 *            The new <code>Date</code> value of FEC_OTORGAMIENTO attribute
	 */
	public void setFecOtorgamientoExtended(Date _fecOtorgamiento) {
		this.fecOtorgamiento = _fecOtorgamiento;
		this.fecOtorgamientoModified = true;
		this.fecOtorgamientoNull = (this.fecOtorgamiento==null);
	}

	/**
	 * Sets as database NULL the FEC_OTORGAMIENTO attribute of the class.
	 */
	public void setNullFecOtorgamiento() {
		this.fecOtorgamiento = null;
		this.fecOtorgamientoModified = true;
		this.fecOtorgamientoNull = true;
	}

	/**
	 * @return <code>true</code> if FEC_OTORGAMIENTO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullFecOtorgamiento() {
		return this.fecOtorgamientoNull;
	}

	/**
	 * @return The <code>String</code> value of TIT_LEGAL attribute, or "" if it is null or "null"
	 */
	public String getTitLegal() {
		if(this.titLegal == null){
			return "";
		}else if(this.titLegal.equals("null")){
			return "";
		}else{
			return this.titLegal;
		}
	}

	/**
	 * Sets the TIT_LEGAL attribute of the class.
	 * 
	 * @param _titLegal
	 *            The new <code>String</code> value of TIT_LEGAL attribute
	 */
	public void setTitLegal(String _titLegal) {
		this.titLegal = _titLegal;
		this.titLegalModified = true;
		this.titLegalNull = (this.titLegal==null);
	}

	/**
	 * Sets as database NULL the TIT_LEGAL attribute of the class.
	 */
	public void setNullTitLegal() {
		this.titLegal = null;
		this.titLegalModified = true;
		this.titLegalNull = true;
	}

	/**
	 * @return <code>true</code> if TIT_LEGAL has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTitLegal() {
		return this.titLegalNull;
	}

	/**
	 * @return The <code>String</code> value of TIT_ADMINISTRATIVO attribute, or "" if it is null or "null"
	 */
	public String getTitAdministrativo() {
		if(this.titAdministrativo == null){
			return "";
		}else if(this.titAdministrativo.equals("null")){
			return "";
		}else{
			return this.titAdministrativo;
		}
	}

	/**
	 * Sets the TIT_ADMINISTRATIVO attribute of the class.
	 * 
	 * @param _titAdministrativo
	 *            The new <code>String</code> value of TIT_ADMINISTRATIVO attribute
	 */
	public void setTitAdministrativo(String _titAdministrativo) {
		this.titAdministrativo = _titAdministrativo;
		this.titAdministrativoModified = true;
		this.titAdministrativoNull = (this.titAdministrativo==null);
	}

	/**
	 * Sets as database NULL the TIT_ADMINISTRATIVO attribute of the class.
	 */
	public void setNullTitAdministrativo() {
		this.titAdministrativo = null;
		this.titAdministrativoModified = true;
		this.titAdministrativoNull = true;
	}

	/**
	 * @return <code>true</code> if TIT_ADMINISTRATIVO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTitAdministrativo() {
		return this.titAdministrativoNull;
	}

	/**
	 * @return The <code>String</code> value of CONFEDERACION_HIDRO attribute, or "" if it is null or "null"
	 */
	public String getConfederacionHidro() {
		if(this.confederacionHidro == null){
			return "";
		}else if(this.confederacionHidro.equals("null")){
			return "";
		}else{
			return this.confederacionHidro;
		}
	}

	/**
	 * Sets the CONFEDERACION_HIDRO attribute of the class.
	 * 
	 * @param _confederacionHidro
	 *            The new <code>String</code> value of CONFEDERACION_HIDRO attribute
	 */
	public void setConfederacionHidro(String _confederacionHidro) {
		this.confederacionHidro = _confederacionHidro;
		this.confederacionHidroModified = true;
		this.confederacionHidroNull = (this.confederacionHidro==null);
	}

	/**
	 * Sets as database NULL the CONFEDERACION_HIDRO attribute of the class.
	 */
	public void setNullConfederacionHidro() {
		this.confederacionHidro = null;
		this.confederacionHidroModified = true;
		this.confederacionHidroNull = true;
	}

	/**
	 * @return <code>true</code> if CONFEDERACION_HIDRO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullConfederacionHidro() {
		return this.confederacionHidroNull;
	}

	/**
	 * @return The <code>String</code> value of CUENCA attribute, or "" if it is null or "null"
	 */
	public String getCuenca() {
		if(this.cuenca == null){
			return "";
		}else if(this.cuenca.equals("null")){
			return "";
		}else{
			return this.cuenca;
		}
	}

	/**
	 * Sets the CUENCA attribute of the class.
	 * 
	 * @param _cuenca
	 *            The new <code>String</code> value of CUENCA attribute
	 */
	public void setCuenca(String _cuenca) {
		this.cuenca = _cuenca;
		this.cuencaModified = true;
		this.cuencaNull = (this.cuenca==null);
	}

	/**
	 * Sets as database NULL the CUENCA attribute of the class.
	 */
	public void setNullCuenca() {
		this.cuenca = null;
		this.cuencaModified = true;
		this.cuencaNull = true;
	}

	/**
	 * @return <code>true</code> if CUENCA has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullCuenca() {
		return this.cuencaNull;
	}

	/**
	 * @return The <code>String</code> value of RIO_PRINCIPAL attribute, or "" if it is null or "null"
	 */
	public String getRioPrincipal() {
		if(this.rioPrincipal == null){
			return "";
		}else if(this.rioPrincipal.equals("null")){
			return "";
		}else{
			return this.rioPrincipal;
		}
	}

	/**
	 * Sets the RIO_PRINCIPAL attribute of the class.
	 * 
	 * @param _rioPrincipal
	 *            The new <code>String</code> value of RIO_PRINCIPAL attribute
	 */
	public void setRioPrincipal(String _rioPrincipal) {
		this.rioPrincipal = _rioPrincipal;
		this.rioPrincipalModified = true;
		this.rioPrincipalNull = (this.rioPrincipal==null);
	}

	/**
	 * Sets as database NULL the RIO_PRINCIPAL attribute of the class.
	 */
	public void setNullRioPrincipal() {
		this.rioPrincipal = null;
		this.rioPrincipalModified = true;
		this.rioPrincipalNull = true;
	}

	/**
	 * @return <code>true</code> if RIO_PRINCIPAL has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRioPrincipal() {
		return this.rioPrincipalNull;
	}

	/**
	 * @return The <code>String</code> value of RIO_SECUNDARIO attribute, or "" if it is null or "null"
	 */
	public String getRioSecundario() {
		if(this.rioSecundario == null){
			return "";
		}else if(this.rioSecundario.equals("null")){
			return "";
		}else{
			return this.rioSecundario;
		}
	}

	/**
	 * Sets the RIO_SECUNDARIO attribute of the class.
	 * 
	 * @param _rioSecundario
	 *            The new <code>String</code> value of RIO_SECUNDARIO attribute
	 */
	public void setRioSecundario(String _rioSecundario) {
		this.rioSecundario = _rioSecundario;
		this.rioSecundarioModified = true;
		this.rioSecundarioNull = (this.rioSecundario==null);
	}

	/**
	 * Sets as database NULL the RIO_SECUNDARIO attribute of the class.
	 */
	public void setNullRioSecundario() {
		this.rioSecundario = null;
		this.rioSecundarioModified = true;
		this.rioSecundarioNull = true;
	}

	/**
	 * @return <code>true</code> if RIO_SECUNDARIO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRioSecundario() {
		return this.rioSecundarioNull;
	}

	/**
	 * @return The <code>double</code> value of TOMA_X1 attribute
	 */
	public double getTomaX1() {
		return this.tomaX1;
	}

	/**
	 * Sets the TOMA_X1 attribute of the class.
	 * 
	 * @param _tomaX1
	 *            The new <code>double</code> value of TOMA_X1 attribute
	 */
	public void setTomaX1(double _tomaX1) {
		this.tomaX1 = _tomaX1;
		this.tomaX1Modified = true;
		this.tomaX1Null = false;
	}

	/**
	 * Sets as database NULL the TOMA_X1 attribute of the class.
	 */
	public void setNullTomaX1() {
		this.tomaX1 = 0;
		this.tomaX1Modified = true;
		this.tomaX1Null = true;
	}

	/**
	 * Returns the sum of TOMA_X1 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumTomaX1(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "TOMA_X1");
	}

	/**
	 * @return <code>true</code> if TOMA_X1 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTomaX1() {
		return this.tomaX1Null;
	}

	/**
	 * @return The <code>double</code> value of TOMA_Y1 attribute
	 */
	public double getTomaY1() {
		return this.tomaY1;
	}

	/**
	 * Sets the TOMA_Y1 attribute of the class.
	 * 
	 * @param _tomaY1
	 *            The new <code>double</code> value of TOMA_Y1 attribute
	 */
	public void setTomaY1(double _tomaY1) {
		this.tomaY1 = _tomaY1;
		this.tomaY1Modified = true;
		this.tomaY1Null = false;
	}

	/**
	 * Sets as database NULL the TOMA_Y1 attribute of the class.
	 */
	public void setNullTomaY1() {
		this.tomaY1 = 0;
		this.tomaY1Modified = true;
		this.tomaY1Null = true;
	}

	/**
	 * Returns the sum of TOMA_Y1 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumTomaY1(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "TOMA_Y1");
	}

	/**
	 * @return <code>true</code> if TOMA_Y1 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTomaY1() {
		return this.tomaY1Null;
	}

	/**
	 * @return The <code>double</code> value of TOMA_Z1 attribute
	 */
	public double getTomaZ1() {
		return this.tomaZ1;
	}

	/**
	 * Sets the TOMA_Z1 attribute of the class.
	 * 
	 * @param _tomaZ1
	 *            The new <code>double</code> value of TOMA_Z1 attribute
	 */
	public void setTomaZ1(double _tomaZ1) {
		this.tomaZ1 = _tomaZ1;
		this.tomaZ1Modified = true;
		this.tomaZ1Null = false;
	}

	/**
	 * Sets as database NULL the TOMA_Z1 attribute of the class.
	 */
	public void setNullTomaZ1() {
		this.tomaZ1 = 0;
		this.tomaZ1Modified = true;
		this.tomaZ1Null = true;
	}

	/**
	 * Returns the sum of TOMA_Z1 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumTomaZ1(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "TOMA_Z1");
	}

	/**
	 * @return <code>true</code> if TOMA_Z1 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTomaZ1() {
		return this.tomaZ1Null;
	}

	/**
	 * @return The <code>long</code> value of TOMA_USO1 attribute
	 */
	public long getTomaUso1() {
		return this.tomaUso1;
	}

	/**
	 * Sets the TOMA_USO1 attribute of the class.
	 * 
	 * @param _tomaUso1
	 *            The new <code>long</code> value of TOMA_USO1 attribute
	 */
	public void setTomaUso1(long _tomaUso1) {
		this.tomaUso1 = _tomaUso1;
		this.tomaUso1Modified = true;
		this.tomaUso1Null = false;
	}

	/**
	 * Sets as database NULL the TOMA_USO1 attribute of the class.
	 */
	public void setNullTomaUso1() {
		this.tomaUso1 = 0;
		this.tomaUso1Modified = true;
		this.tomaUso1Null = true;
	}

	/**
	 * Returns the sum of TOMA_USO1 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumTomaUso1(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "TOMA_USO1");
	}

	/**
	 * @return <code>true</code> if TOMA_USO1 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTomaUso1() {
		return this.tomaUso1Null;
	}

	/**
	 * @return The <code>double</code> value of REST_X1 attribute
	 */
	public double getRestX1() {
		return this.restX1;
	}

	/**
	 * Sets the REST_X1 attribute of the class.
	 * 
	 * @param _restX1
	 *            The new <code>double</code> value of REST_X1 attribute
	 */
	public void setRestX1(double _restX1) {
		this.restX1 = _restX1;
		this.restX1Modified = true;
		this.restX1Null = false;
	}

	/**
	 * Sets as database NULL the REST_X1 attribute of the class.
	 */
	public void setNullRestX1() {
		this.restX1 = 0;
		this.restX1Modified = true;
		this.restX1Null = true;
	}

	/**
	 * Returns the sum of REST_X1 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumRestX1(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "REST_X1");
	}

	/**
	 * @return <code>true</code> if REST_X1 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRestX1() {
		return this.restX1Null;
	}

	/**
	 * @return The <code>double</code> value of REST_Y1 attribute
	 */
	public double getRestY1() {
		return this.restY1;
	}

	/**
	 * Sets the REST_Y1 attribute of the class.
	 * 
	 * @param _restY1
	 *            The new <code>double</code> value of REST_Y1 attribute
	 */
	public void setRestY1(double _restY1) {
		this.restY1 = _restY1;
		this.restY1Modified = true;
		this.restY1Null = false;
	}

	/**
	 * Sets as database NULL the REST_Y1 attribute of the class.
	 */
	public void setNullRestY1() {
		this.restY1 = 0;
		this.restY1Modified = true;
		this.restY1Null = true;
	}

	/**
	 * Returns the sum of REST_Y1 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumRestY1(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "REST_Y1");
	}

	/**
	 * @return <code>true</code> if REST_Y1 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRestY1() {
		return this.restY1Null;
	}

	/**
	 * @return The <code>double</code> value of REST_Z1 attribute
	 */
	public double getRestZ1() {
		return this.restZ1;
	}

	/**
	 * Sets the REST_Z1 attribute of the class.
	 * 
	 * @param _restZ1
	 *            The new <code>double</code> value of REST_Z1 attribute
	 */
	public void setRestZ1(double _restZ1) {
		this.restZ1 = _restZ1;
		this.restZ1Modified = true;
		this.restZ1Null = false;
	}

	/**
	 * Sets as database NULL the REST_Z1 attribute of the class.
	 */
	public void setNullRestZ1() {
		this.restZ1 = 0;
		this.restZ1Modified = true;
		this.restZ1Null = true;
	}

	/**
	 * Returns the sum of REST_Z1 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumRestZ1(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "REST_Z1");
	}

	/**
	 * @return <code>true</code> if REST_Z1 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRestZ1() {
		return this.restZ1Null;
	}

	/**
	 * @return The <code>long</code> value of REST_USO1 attribute
	 */
	public long getRestUso1() {
		return this.restUso1;
	}

	/**
	 * Sets the REST_USO1 attribute of the class.
	 * 
	 * @param _restUso1
	 *            The new <code>long</code> value of REST_USO1 attribute
	 */
	public void setRestUso1(long _restUso1) {
		this.restUso1 = _restUso1;
		this.restUso1Modified = true;
		this.restUso1Null = false;
	}

	/**
	 * Sets as database NULL the REST_USO1 attribute of the class.
	 */
	public void setNullRestUso1() {
		this.restUso1 = 0;
		this.restUso1Modified = true;
		this.restUso1Null = true;
	}

	/**
	 * Returns the sum of REST_USO1 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumRestUso1(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "REST_USO1");
	}

	/**
	 * @return <code>true</code> if REST_USO1 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRestUso1() {
		return this.restUso1Null;
	}

	/**
	 * @return The <code>double</code> value of TOMA_X2 attribute
	 */
	public double getTomaX2() {
		return this.tomaX2;
	}

	/**
	 * Sets the TOMA_X2 attribute of the class.
	 * 
	 * @param _tomaX2
	 *            The new <code>double</code> value of TOMA_X2 attribute
	 */
	public void setTomaX2(double _tomaX2) {
		this.tomaX2 = _tomaX2;
		this.tomaX2Modified = true;
		this.tomaX2Null = false;
	}

	/**
	 * Sets as database NULL the TOMA_X2 attribute of the class.
	 */
	public void setNullTomaX2() {
		this.tomaX2 = 0;
		this.tomaX2Modified = true;
		this.tomaX2Null = true;
	}

	/**
	 * Returns the sum of TOMA_X2 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumTomaX2(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "TOMA_X2");
	}

	/**
	 * @return <code>true</code> if TOMA_X2 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTomaX2() {
		return this.tomaX2Null;
	}

	/**
	 * @return The <code>double</code> value of TOMA_Y2 attribute
	 */
	public double getTomaY2() {
		return this.tomaY2;
	}

	/**
	 * Sets the TOMA_Y2 attribute of the class.
	 * 
	 * @param _tomaY2
	 *            The new <code>double</code> value of TOMA_Y2 attribute
	 */
	public void setTomaY2(double _tomaY2) {
		this.tomaY2 = _tomaY2;
		this.tomaY2Modified = true;
		this.tomaY2Null = false;
	}

	/**
	 * Sets as database NULL the TOMA_Y2 attribute of the class.
	 */
	public void setNullTomaY2() {
		this.tomaY2 = 0;
		this.tomaY2Modified = true;
		this.tomaY2Null = true;
	}

	/**
	 * Returns the sum of TOMA_Y2 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumTomaY2(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "TOMA_Y2");
	}

	/**
	 * @return <code>true</code> if TOMA_Y2 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTomaY2() {
		return this.tomaY2Null;
	}

	/**
	 * @return The <code>double</code> value of TOMA_Z2 attribute
	 */
	public double getTomaZ2() {
		return this.tomaZ2;
	}

	/**
	 * Sets the TOMA_Z2 attribute of the class.
	 * 
	 * @param _tomaZ2
	 *            The new <code>double</code> value of TOMA_Z2 attribute
	 */
	public void setTomaZ2(double _tomaZ2) {
		this.tomaZ2 = _tomaZ2;
		this.tomaZ2Modified = true;
		this.tomaZ2Null = false;
	}

	/**
	 * Sets as database NULL the TOMA_Z2 attribute of the class.
	 */
	public void setNullTomaZ2() {
		this.tomaZ2 = 0;
		this.tomaZ2Modified = true;
		this.tomaZ2Null = true;
	}

	/**
	 * Returns the sum of TOMA_Z2 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumTomaZ2(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "TOMA_Z2");
	}

	/**
	 * @return <code>true</code> if TOMA_Z2 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTomaZ2() {
		return this.tomaZ2Null;
	}

	/**
	 * @return The <code>long</code> value of TOMA_USO2 attribute
	 */
	public long getTomaUso2() {
		return this.tomaUso2;
	}

	/**
	 * Sets the TOMA_USO2 attribute of the class.
	 * 
	 * @param _tomaUso2
	 *            The new <code>long</code> value of TOMA_USO2 attribute
	 */
	public void setTomaUso2(long _tomaUso2) {
		this.tomaUso2 = _tomaUso2;
		this.tomaUso2Modified = true;
		this.tomaUso2Null = false;
	}

	/**
	 * Sets as database NULL the TOMA_USO2 attribute of the class.
	 */
	public void setNullTomaUso2() {
		this.tomaUso2 = 0;
		this.tomaUso2Modified = true;
		this.tomaUso2Null = true;
	}

	/**
	 * Returns the sum of TOMA_USO2 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumTomaUso2(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "TOMA_USO2");
	}

	/**
	 * @return <code>true</code> if TOMA_USO2 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullTomaUso2() {
		return this.tomaUso2Null;
	}

	/**
	 * @return The <code>double</code> value of REST_X2 attribute
	 */
	public double getRestX2() {
		return this.restX2;
	}

	/**
	 * Sets the REST_X2 attribute of the class.
	 * 
	 * @param _restX2
	 *            The new <code>double</code> value of REST_X2 attribute
	 */
	public void setRestX2(double _restX2) {
		this.restX2 = _restX2;
		this.restX2Modified = true;
		this.restX2Null = false;
	}

	/**
	 * Sets as database NULL the REST_X2 attribute of the class.
	 */
	public void setNullRestX2() {
		this.restX2 = 0;
		this.restX2Modified = true;
		this.restX2Null = true;
	}

	/**
	 * Returns the sum of REST_X2 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumRestX2(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "REST_X2");
	}

	/**
	 * @return <code>true</code> if REST_X2 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRestX2() {
		return this.restX2Null;
	}

	/**
	 * @return The <code>double</code> value of REST_Y2 attribute
	 */
	public double getRestY2() {
		return this.restY2;
	}

	/**
	 * Sets the REST_Y2 attribute of the class.
	 * 
	 * @param _restY2
	 *            The new <code>double</code> value of REST_Y2 attribute
	 */
	public void setRestY2(double _restY2) {
		this.restY2 = _restY2;
		this.restY2Modified = true;
		this.restY2Null = false;
	}

	/**
	 * Sets as database NULL the REST_Y2 attribute of the class.
	 */
	public void setNullRestY2() {
		this.restY2 = 0;
		this.restY2Modified = true;
		this.restY2Null = true;
	}

	/**
	 * Returns the sum of REST_Y2 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumRestY2(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "REST_Y2");
	}

	/**
	 * @return <code>true</code> if REST_Y2 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRestY2() {
		return this.restY2Null;
	}

	/**
	 * @return The <code>double</code> value of REST_Z2 attribute
	 */
	public double getRestZ2() {
		return this.restZ2;
	}

	/**
	 * Sets the REST_Z2 attribute of the class.
	 * 
	 * @param _restZ2
	 *            The new <code>double</code> value of REST_Z2 attribute
	 */
	public void setRestZ2(double _restZ2) {
		this.restZ2 = _restZ2;
		this.restZ2Modified = true;
		this.restZ2Null = false;
	}

	/**
	 * Sets as database NULL the REST_Z2 attribute of the class.
	 */
	public void setNullRestZ2() {
		this.restZ2 = 0;
		this.restZ2Modified = true;
		this.restZ2Null = true;
	}

	/**
	 * Returns the sum of REST_Z2 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumRestZ2(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "REST_Z2");
	}

	/**
	 * @return <code>true</code> if REST_Z2 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRestZ2() {
		return this.restZ2Null;
	}

	/**
	 * @return The <code>long</code> value of REST_USO2 attribute
	 */
	public long getRestUso2() {
		return this.restUso2;
	}

	/**
	 * Sets the REST_USO2 attribute of the class.
	 * 
	 * @param _restUso2
	 *            The new <code>long</code> value of REST_USO2 attribute
	 */
	public void setRestUso2(long _restUso2) {
		this.restUso2 = _restUso2;
		this.restUso2Modified = true;
		this.restUso2Null = false;
	}

	/**
	 * Sets as database NULL the REST_USO2 attribute of the class.
	 */
	public void setNullRestUso2() {
		this.restUso2 = 0;
		this.restUso2Modified = true;
		this.restUso2Null = true;
	}

	/**
	 * Returns the sum of REST_USO2 over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumRestUso2(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "REST_USO2");
	}

	/**
	 * @return <code>true</code> if REST_USO2 has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullRestUso2() {
		return this.restUso2Null;
	}

	/**
	 * @return The <code>String</code> value of USOS attribute, or "" if it is null or "null"
	 */
	public String getUsos() {
		if(this.usos == null){
			return "";
		}else if(this.usos.equals("null")){
			return "";
		}else{
			return this.usos;
		}
	}

	/**
	 * Sets the USOS attribute of the class.
	 * 
	 * @param _usos
	 *            The new <code>String</code> value of USOS attribute
	 */
	public void setUsos(String _usos) {
		this.usos = _usos;
		this.usosModified = true;
		this.usosNull = (this.usos==null);
	}

	/**
	 * Sets as database NULL the USOS attribute of the class.
	 */
	public void setNullUsos() {
		this.usos = null;
		this.usosModified = true;
		this.usosNull = true;
	}

	/**
	 * @return <code>true</code> if USOS has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullUsos() {
		return this.usosNull;
	}

	/**
	 * @return The <code>String</code> value of EST_ADMINISTRATIVO attribute, or "" if it is null or "null"
	 */
	public String getEstAdministrativo() {
		if(this.estAdministrativo == null){
			return "";
		}else if(this.estAdministrativo.equals("null")){
			return "";
		}else{
			return this.estAdministrativo;
		}
	}

	/**
	 * Sets the EST_ADMINISTRATIVO attribute of the class.
	 * 
	 * @param _estAdministrativo
	 *            The new <code>String</code> value of EST_ADMINISTRATIVO attribute
	 */
	public void setEstAdministrativo(String _estAdministrativo) {
		this.estAdministrativo = _estAdministrativo;
		this.estAdministrativoModified = true;
		this.estAdministrativoNull = (this.estAdministrativo==null);
	}

	/**
	 * Sets as database NULL the EST_ADMINISTRATIVO attribute of the class.
	 */
	public void setNullEstAdministrativo() {
		this.estAdministrativo = null;
		this.estAdministrativoModified = true;
		this.estAdministrativoNull = true;
	}

	/**
	 * @return <code>true</code> if EST_ADMINISTRATIVO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullEstAdministrativo() {
		return this.estAdministrativoNull;
	}

	/**
	 * @return The <code>String</code> value of EST_LEGAL attribute, or "" if it is null or "null"
	 */
	public String getEstLegal() {
		if(this.estLegal == null){
			return "";
		}else if(this.estLegal.equals("null")){
			return "";
		}else{
			return this.estLegal;
		}
	}

	/**
	 * Sets the EST_LEGAL attribute of the class.
	 * 
	 * @param _estLegal
	 *            The new <code>String</code> value of EST_LEGAL attribute
	 */
	public void setEstLegal(String _estLegal) {
		this.estLegal = _estLegal;
		this.estLegalModified = true;
		this.estLegalNull = (this.estLegal==null);
	}

	/**
	 * Sets as database NULL the EST_LEGAL attribute of the class.
	 */
	public void setNullEstLegal() {
		this.estLegal = null;
		this.estLegalModified = true;
		this.estLegalNull = true;
	}

	/**
	 * @return <code>true</code> if EST_LEGAL has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullEstLegal() {
		return this.estLegalNull;
	}

	/**
	 * @return The <code>double</code> value of C_TURBINA attribute
	 */
	public double getCTurbina() {
		return this.cTurbina;
	}

	/**
	 * Sets the C_TURBINA attribute of the class.
	 * 
	 * @param _cTurbina
	 *            The new <code>double</code> value of C_TURBINA attribute
	 */
	public void setCTurbina(double _cTurbina) {
		this.cTurbina = _cTurbina;
		this.cTurbinaModified = true;
		this.cTurbinaNull = false;
	}

	/**
	 * Sets as database NULL the C_TURBINA attribute of the class.
	 */
	public void setNullCTurbina() {
		this.cTurbina = 0;
		this.cTurbinaModified = true;
		this.cTurbinaNull = true;
	}

	/**
	 * Returns the sum of C_TURBINA over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumCTurbina(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "C_TURBINA");
	}

	/**
	 * @return <code>true</code> if C_TURBINA has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullCTurbina() {
		return this.cTurbinaNull;
	}

	/**
	 * @return The <code>double</code> value of C_BOMBA attribute
	 */
	public double getCBomba() {
		return this.cBomba;
	}

	/**
	 * Sets the C_BOMBA attribute of the class.
	 * 
	 * @param _cBomba
	 *            The new <code>double</code> value of C_BOMBA attribute
	 */
	public void setCBomba(double _cBomba) {
		this.cBomba = _cBomba;
		this.cBombaModified = true;
		this.cBombaNull = false;
	}

	/**
	 * Sets as database NULL the C_BOMBA attribute of the class.
	 */
	public void setNullCBomba() {
		this.cBomba = 0;
		this.cBombaModified = true;
		this.cBombaNull = true;
	}

	/**
	 * Returns the sum of C_BOMBA over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumCBomba(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "C_BOMBA");
	}

	/**
	 * @return <code>true</code> if C_BOMBA has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullCBomba() {
		return this.cBombaNull;
	}

	/**
	 * @return The <code>double</code> value of C_ECOLOGICO attribute
	 */
	public double getCEcologico() {
		return this.cEcologico;
	}

	/**
	 * Sets the C_ECOLOGICO attribute of the class.
	 * 
	 * @param _cEcologico
	 *            The new <code>double</code> value of C_ECOLOGICO attribute
	 */
	public void setCEcologico(double _cEcologico) {
		this.cEcologico = _cEcologico;
		this.cEcologicoModified = true;
		this.cEcologicoNull = false;
	}

	/**
	 * Sets as database NULL the C_ECOLOGICO attribute of the class.
	 */
	public void setNullCEcologico() {
		this.cEcologico = 0;
		this.cEcologicoModified = true;
		this.cEcologicoNull = true;
	}

	/**
	 * Returns the sum of C_ECOLOGICO over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumCEcologico(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "C_ECOLOGICO");
	}

	/**
	 * @return <code>true</code> if C_ECOLOGICO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullCEcologico() {
		return this.cEcologicoNull;
	}

	/**
	 * @return The <code>double</code> value of SALTO_B_MAX attribute
	 */
	public double getSaltoBMax() {
		return this.saltoBMax;
	}

	/**
	 * Sets the SALTO_B_MAX attribute of the class.
	 * 
	 * @param _saltoBMax
	 *            The new <code>double</code> value of SALTO_B_MAX attribute
	 */
	public void setSaltoBMax(double _saltoBMax) {
		this.saltoBMax = _saltoBMax;
		this.saltoBMaxModified = true;
		this.saltoBMaxNull = false;
	}

	/**
	 * Sets as database NULL the SALTO_B_MAX attribute of the class.
	 */
	public void setNullSaltoBMax() {
		this.saltoBMax = 0;
		this.saltoBMaxModified = true;
		this.saltoBMaxNull = true;
	}

	/**
	 * Returns the sum of SALTO_B_MAX over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumSaltoBMax(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "SALTO_B_MAX");
	}

	/**
	 * @return <code>true</code> if SALTO_B_MAX has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullSaltoBMax() {
		return this.saltoBMaxNull;
	}

	/**
	 * @return The <code>double</code> value of SALTO_B_MIN attribute
	 */
	public double getSaltoBMin() {
		return this.saltoBMin;
	}

	/**
	 * Sets the SALTO_B_MIN attribute of the class.
	 * 
	 * @param _saltoBMin
	 *            The new <code>double</code> value of SALTO_B_MIN attribute
	 */
	public void setSaltoBMin(double _saltoBMin) {
		this.saltoBMin = _saltoBMin;
		this.saltoBMinModified = true;
		this.saltoBMinNull = false;
	}

	/**
	 * Sets as database NULL the SALTO_B_MIN attribute of the class.
	 */
	public void setNullSaltoBMin() {
		this.saltoBMin = 0;
		this.saltoBMinModified = true;
		this.saltoBMinNull = true;
	}

	/**
	 * Returns the sum of SALTO_B_MIN over the rows matching <code>_where</code>
	 * (not including the "WHERE" word).
	 */
	public static double sumSaltoBMin(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "SALTO_B_MIN");
	}

	/**
	 * @return <code>true</code> if SALTO_B_MIN has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullSaltoBMin() {
		return this.saltoBMinNull;
	}

	/**
	 * @return The <code>String</code> value of CONDICIONADO attribute, or "" if it is null or "null"
	 */
	public String getCondicionado() {
		if(this.condicionado == null){
			return "";
		}else if(this.condicionado.equals("null")){
			return "";
		}else{
			return this.condicionado;
		}
	}

	/**
	 * Sets the CONDICIONADO attribute of the class.
	 * 
	 * @param _condicionado
	 *            The new <code>String</code> value of CONDICIONADO attribute
	 */
	public void setCondicionado(String _condicionado) {
		this.condicionado = _condicionado;
		this.condicionadoModified = true;
		this.condicionadoNull = (this.condicionado==null);
	}

	/**
	 * Sets as database NULL the CONDICIONADO attribute of the class.
	 */
	public void setNullCondicionado() {
		this.condicionado = null;
		this.condicionadoModified = true;
		this.condicionadoNull = true;
	}

	/**
	 * @return <code>true</code> if CONDICIONADO has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullCondicionado() {
		return this.condicionadoNull;
	}

	/**
	 * @return The <code>String</code> value of OBSERVACIONES attribute, or "" if it is null or "null"
	 */
	public String getObservaciones() {
		if(this.observaciones == null){
			return "";
		}else if(this.observaciones.equals("null")){
			return "";
		}else{
			return this.observaciones;
		}
	}

	/**
	 * Sets the OBSERVACIONES attribute of the class.
	 * 
	 * @param _observaciones
	 *            The new <code>String</code> value of OBSERVACIONES attribute
	 */
	public void setObservaciones(String _observaciones) {
		this.observaciones = _observaciones;
		this.observacionesModified = true;
		this.observacionesNull = (this.observaciones==null);
	}

	/**
	 * Sets as database NULL the OBSERVACIONES attribute of the class.
	 */
	public void setNullObservaciones() {
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	/**
	 * @return <code>true</code> if OBSERVACIONES has value NULL, otherwise <code>false</code>.
	 */
	public boolean isNullObservaciones() {
		return this.observacionesNull;
	}

	/**
	 * Creates a new bean filled through the setters with the values of this one.
	 * Every field of the copy is marked as modified; object values are shared by
	 * reference and dates go through the same setters, so date-only fields lose
	 * their time of day.
	 *
	 * @return The copy of the current bean.
	 */
	public CenbdtConcesion copy() {
		CenbdtConcesion newObj = new CenbdtConcesion();

		if(idConcesionNull){
			newObj.setNullIdConcesion();
		}else{
			newObj.setIdConcesion(this.getIdConcesion());
		}

		if(fecHorCreacionNull){
			newObj.setNullFecHorCreacion();
		}else{
			newObj.setFecHorCreacion(this.getFecHorCreacion());
		}

		if(fecHorActNull){
			newObj.setNullFecHorAct();
		}else{
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if(codUsuarioActNull){
			newObj.setNullCodUsuarioAct();
		}else{
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}

		if(optimistLockNull){
			newObj.setNullOptimistLock();
		}else{
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if(concesionNull){
			newObj.setNullConcesion();
		}else{
			newObj.setConcesion(this.getConcesion());
		}

		if(localizacionNull){
			newObj.setNullLocalizacion();
		}else{
			newObj.setLocalizacion(this.getLocalizacion());
		}

		if(docOficialNull){
			newObj.setNullDocOficial();
		}else{
			newObj.setDocOficial(this.getDocOficial());
		}

		if(idElementoNull){
			newObj.setNullIdElemento();
		}else{
			newObj.setIdElemento(this.getIdElemento());
		}

		if(fecComputoNull){
			newObj.setNullFecComputo();
		}else{
			newObj.setFecComputo(this.getFecComputo());
		}

		if(periodoNull){
			newObj.setNullPeriodo();
		}else{
			newObj.setPeriodo(this.getPeriodo());
		}

		if(fecCaducidadNull){
			newObj.setNullFecCaducidad();
		}else{
			newObj.setFecCaducidad(this.getFecCaducidad());
		}

		if(fecOtorgamientoNull){
			newObj.setNullFecOtorgamiento();
		}else{
			newObj.setFecOtorgamiento(this.getFecOtorgamiento());
		}

		if(titLegalNull){
			newObj.setNullTitLegal();
		}else{
			newObj.setTitLegal(this.getTitLegal());
		}

		if(titAdministrativoNull){
			newObj.setNullTitAdministrativo();
		}else{
			newObj.setTitAdministrativo(this.getTitAdministrativo());
		}

		if(confederacionHidroNull){
			newObj.setNullConfederacionHidro();
		}else{
			newObj.setConfederacionHidro(this.getConfederacionHidro());
		}

		if(cuencaNull){
			newObj.setNullCuenca();
		}else{
			newObj.setCuenca(this.getCuenca());
		}

		if(rioPrincipalNull){
			newObj.setNullRioPrincipal();
		}else{
			newObj.setRioPrincipal(this.getRioPrincipal());
		}

		if(rioSecundarioNull){
			newObj.setNullRioSecundario();
		}else{
			newObj.setRioSecundario(this.getRioSecundario());
		}

		if(tomaX1Null){
			newObj.setNullTomaX1();
		}else{
			newObj.setTomaX1(this.getTomaX1());
		}

		if(tomaY1Null){
			newObj.setNullTomaY1();
		}else{
			newObj.setTomaY1(this.getTomaY1());
		}

		if(tomaZ1Null){
			newObj.setNullTomaZ1();
		}else{
			newObj.setTomaZ1(this.getTomaZ1());
		}

		if(tomaUso1Null){
			newObj.setNullTomaUso1();
		}else{
			newObj.setTomaUso1(this.getTomaUso1());
		}

		if(restX1Null){
			newObj.setNullRestX1();
		}else{
			newObj.setRestX1(this.getRestX1());
		}

		if(restY1Null){
			newObj.setNullRestY1();
		}else{
			newObj.setRestY1(this.getRestY1());
		}

		if(restZ1Null){
			newObj.setNullRestZ1();
		}else{
			newObj.setRestZ1(this.getRestZ1());
		}

		if(restUso1Null){
			newObj.setNullRestUso1();
		}else{
			newObj.setRestUso1(this.getRestUso1());
		}

		if(tomaX2Null){
			newObj.setNullTomaX2();
		}else{
			newObj.setTomaX2(this.getTomaX2());
		}

		if(tomaY2Null){
			newObj.setNullTomaY2();
		}else{
			newObj.setTomaY2(this.getTomaY2());
		}

		if(tomaZ2Null){
			newObj.setNullTomaZ2();
		}else{
			newObj.setTomaZ2(this.getTomaZ2());
		}

		if(tomaUso2Null){
			newObj.setNullTomaUso2();
		}else{
			newObj.setTomaUso2(this.getTomaUso2());
		}

		if(restX2Null){
			newObj.setNullRestX2();
		}else{
			newObj.setRestX2(this.getRestX2());
		}

		if(restY2Null){
			newObj.setNullRestY2();
		}else{
			newObj.setRestY2(this.getRestY2());
		}

		if(restZ2Null){
			newObj.setNullRestZ2();
		}else{
			newObj.setRestZ2(this.getRestZ2());
		}

		if(restUso2Null){
			newObj.setNullRestUso2();
		}else{
			newObj.setRestUso2(this.getRestUso2());
		}

		if(usosNull){
			newObj.setNullUsos();
		}else{
			newObj.setUsos(this.getUsos());
		}

		if(estAdministrativoNull){
			newObj.setNullEstAdministrativo();
		}else{
			newObj.setEstAdministrativo(this.getEstAdministrativo());
		}

		if(estLegalNull){
			newObj.setNullEstLegal();
		}else{
			newObj.setEstLegal(this.getEstLegal());
		}

		if(cTurbinaNull){
			newObj.setNullCTurbina();
		}else{
			newObj.setCTurbina(this.getCTurbina());
		}

		if(cBombaNull){
			newObj.setNullCBomba();
		}else{
			newObj.setCBomba(this.getCBomba());
		}

		if(cEcologicoNull){
			newObj.setNullCEcologico();
		}else{
			newObj.setCEcologico(this.getCEcologico());
		}

		if(saltoBMaxNull){
			newObj.setNullSaltoBMax();
		}else{
			newObj.setSaltoBMax(this.getSaltoBMax());
		}

		if(saltoBMinNull){
			newObj.setNullSaltoBMin();
		}else{
			newObj.setSaltoBMin(this.getSaltoBMin());
		}

		if(condicionadoNull){
			newObj.setNullCondicionado();
		}else{
			newObj.setCondicionado(this.getCondicionado());
		}

		if(observacionesNull){
			newObj.setNullObservaciones();
		}else{
			newObj.setObservaciones(this.getObservaciones());
		}

		return newObj;
	}

	// *************************************************************
	// Methods section
	// *************************************************************

	/**
	 * This reset all the flags of every bean field to false.
	 */
	protected void resetModifiedFlags() {
		this.idConcesionModified = false;
		this.fecHorCreacionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.concesionModified = false;
		this.localizacionModified = false;
		this.docOficialModified = false;
		this.idElementoModified = false;
		this.fecComputoModified = false;
		this.periodoModified = false;
		this.fecCaducidadModified = false;
		this.fecOtorgamientoModified = false;
		this.titLegalModified = false;
		this.titAdministrativoModified = false;
		this.confederacionHidroModified = false;
		this.cuencaModified = false;
		this.rioPrincipalModified = false;
		this.rioSecundarioModified = false;
		this.tomaX1Modified = false;
		this.tomaY1Modified = false;
		this.tomaZ1Modified = false;
		this.tomaUso1Modified = false;
		this.restX1Modified = false;
		this.restY1Modified = false;
		this.restZ1Modified = false;
		this.restUso1Modified = false;
		this.tomaX2Modified = false;
		this.tomaY2Modified = false;
		this.tomaZ2Modified = false;
		this.tomaUso2Modified = false;
		this.restX2Modified = false;
		this.restY2Modified = false;
		this.restZ2Modified = false;
		this.restUso2Modified = false;
		this.usosModified = false;
		this.estAdministrativoModified = false;
		this.estLegalModified = false;
		this.cTurbinaModified = false;
		this.cBombaModified = false;
		this.cEcologicoModified = false;
		this.saltoBMaxModified = false;
		this.saltoBMinModified = false;
		this.condicionadoModified = false;
		this.observacionesModified = false;
	}

	/**
	 * This sets the modified flag on every field to true, so a later insert or
	 * update writes every column.
	 */
	protected void setModifiedFlags() {
		this.idConcesionModified = true;
		this.fecHorCreacionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.concesionModified = true;
		this.localizacionModified = true;
		this.docOficialModified = true;
		this.idElementoModified = true;
		this.fecComputoModified = true;
		this.periodoModified = true;
		this.fecCaducidadModified = true;
		this.fecOtorgamientoModified = true;
		this.titLegalModified = true;
		this.titAdministrativoModified = true;
		this.confederacionHidroModified = true;
		this.cuencaModified = true;
		this.rioPrincipalModified = true;
		this.rioSecundarioModified = true;
		this.tomaX1Modified = true;
		this.tomaY1Modified = true;
		this.tomaZ1Modified = true;
		this.tomaUso1Modified = true;
		this.restX1Modified = true;
		this.restY1Modified = true;
		this.restZ1Modified = true;
		this.restUso1Modified = true;
		this.tomaX2Modified = true;
		this.tomaY2Modified = true;
		this.tomaZ2Modified = true;
		this.tomaUso2Modified = true;
		this.restX2Modified = true;
		this.restY2Modified = true;
		this.restZ2Modified = true;
		this.restUso2Modified = true;
		this.usosModified = true;
		this.estAdministrativoModified = true;
		this.estLegalModified = true;
		this.cTurbinaModified = true;
		this.cBombaModified = true;
		this.cEcologicoModified = true;
		this.saltoBMaxModified = true;
		this.saltoBMinModified = true;
		this.condicionadoModified = true;
		this.observacionesModified = true;
	}

	/**
	 * Inserts the modified fields of this bean, plus OPTIMIST_LOCK set to 1.
	 * FEC_HOR_CREACION defaults to the current time when it was not set.
	 *
	 * @param _connection
	 *            The database connection to use
	 * @return boolean True if the operation is successful.
	 * @exception SQLException
	 *                thrown if any SQL error occurs (usually checked
	 *                exceptions).
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(596); // Column list
		StringBuffer strValues = new StringBuffer(135); // '?' placeholder list
		char cFirstTime = ' ';

		// Default the creation date to now when it was not set
		if (!fecHorCreacionModified){
			setFecHorCreacion(new Date(System.currentTimeMillis()));
		}

		if (idConcesionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONCESION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (concesionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCESION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (localizacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOCALIZACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (docOficialModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DOC_OFICIAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (idElementoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ELEMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (fecComputoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_COMPUTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (periodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (fecCaducidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CADUCIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (fecOtorgamientoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_OTORGAMIENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (titLegalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIT_LEGAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (titAdministrativoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIT_ADMINISTRATIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (confederacionHidroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONFEDERACION_HIDRO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (cuencaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CUENCA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (rioPrincipalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RIO_PRINCIPAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (rioSecundarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RIO_SECUNDARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (tomaX1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOMA_X1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (tomaY1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOMA_Y1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (tomaZ1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOMA_Z1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (tomaUso1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOMA_USO1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (restX1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REST_X1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (restY1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REST_Y1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (restZ1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REST_Z1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (restUso1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REST_USO1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (tomaX2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOMA_X2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (tomaY2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOMA_Y2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (tomaZ2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOMA_Z2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (tomaUso2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOMA_USO2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (restX2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REST_X2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (restY2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REST_Y2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (restZ2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REST_Z2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (restUso2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REST_USO2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (usosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (estAdministrativoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EST_ADMINISTRATIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (estLegalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EST_LEGAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (cTurbinaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("C_TURBINA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (cBombaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("C_BOMBA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (cEcologicoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("C_ECOLOGICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (saltoBMaxModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SALTO_B_MAX");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (saltoBMinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SALTO_B_MIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (condicionadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONDICIONADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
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

		StringBuffer strSentence = new StringBuffer(40
				+ strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CONCESION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1; // Index being used for preparedStatements
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if(idConcesionModified){
				if(idConcesionNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idConcesion);
				}
				iIndex ++;
			}

			if(fecHorCreacionModified){
				if(fecHorCreacionNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
				}
				iIndex ++;
			}

			if(fecHorActModified){
				if(fecHorActNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex ++;
			}

			if(codUsuarioActModified){
				if(codUsuarioActNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codUsuarioAct);
				}
				iIndex ++;
			}

			if(concesionModified){
				if(concesionNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concesion);
				}
				iIndex ++;
			}

			if(localizacionModified){
				if(localizacionNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,localizacion);
				}
				iIndex ++;
			}

			if(docOficialModified){
				if(docOficialNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,docOficial);
				}
				iIndex ++;
			}

			if(idElementoModified){
				if(idElementoNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idElemento);
				}
				iIndex ++;
			}

			if(fecComputoModified){
				if(fecComputoNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(fecComputo.getTime()));
				}
				iIndex ++;
			}

			if(periodoModified){
				if(periodoNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,periodo);
				}
				iIndex ++;
			}

			if(fecCaducidadModified){
				if(fecCaducidadNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(fecCaducidad.getTime()));
				}
				iIndex ++;
			}

			if(fecOtorgamientoModified){
				if(fecOtorgamientoNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(fecOtorgamiento.getTime()));
				}
				iIndex ++;
			}

			if(titLegalModified){
				if(titLegalNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,titLegal);
				}
				iIndex ++;
			}

			if(titAdministrativoModified){
				if(titAdministrativoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,titAdministrativo);
				}
				iIndex ++;
			}

			if(confederacionHidroModified){
				if(confederacionHidroNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,confederacionHidro);
				}
				iIndex ++;
			}

			if(cuencaModified){
				if(cuencaNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,cuenca);
				}
				iIndex ++;
			}

			if(rioPrincipalModified){
				if(rioPrincipalNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,rioPrincipal);
				}
				iIndex ++;
			}

			if(rioSecundarioModified){
				if(rioSecundarioNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,rioSecundario);
				}
				iIndex ++;
			}

			if(tomaX1Modified){
				if(tomaX1Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,tomaX1);
				}
				iIndex ++;
			}

			if(tomaY1Modified){
				if(tomaY1Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,tomaY1);
				}
				iIndex ++;
			}

			if(tomaZ1Modified){
				if(tomaZ1Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,tomaZ1);
				}
				iIndex ++;
			}

			if(tomaUso1Modified){
				if(tomaUso1Null){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,tomaUso1);
				}
				iIndex ++;
			}

			if(restX1Modified){
				if(restX1Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,restX1);
				}
				iIndex ++;
			}

			if(restY1Modified){
				if(restY1Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,restY1);
				}
				iIndex ++;
			}

			if(restZ1Modified){
				if(restZ1Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,restZ1);
				}
				iIndex ++;
			}

			if(restUso1Modified){
				if(restUso1Null){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,restUso1);
				}
				iIndex ++;
			}

			if(tomaX2Modified){
				if(tomaX2Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,tomaX2);
				}
				iIndex ++;
			}

			if(tomaY2Modified){
				if(tomaY2Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,tomaY2);
				}
				iIndex ++;
			}

			if(tomaZ2Modified){
				if(tomaZ2Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,tomaZ2);
				}
				iIndex ++;
			}

			if(tomaUso2Modified){
				if(tomaUso2Null){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,tomaUso2);
				}
				iIndex ++;
			}

			if(restX2Modified){
				if(restX2Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,restX2);
				}
				iIndex ++;
			}

			if(restY2Modified){
				if(restY2Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,restY2);
				}
				iIndex ++;
			}

			if(restZ2Modified){
				if(restZ2Null){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,restZ2);
				}
				iIndex ++;
			}

			if(restUso2Modified){
				if(restUso2Null){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,restUso2);
				}
				iIndex ++;
			}

			if(usosModified){
				if(usosNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,usos);
				}
				iIndex ++;
			}

			if(estAdministrativoModified){
				if(estAdministrativoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,estAdministrativo);
				}
				iIndex ++;
			}

			if(estLegalModified){
				if(estLegalNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,estLegal);
				}
				iIndex ++;
			}

			if(cTurbinaModified){
				if(cTurbinaNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,cTurbina);
				}
				iIndex ++;
			}

			if(cBombaModified){
				if(cBombaNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,cBomba);
				}
				iIndex ++;
			}

			if(cEcologicoModified){
				if(cEcologicoNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,cEcologico);
				}
				iIndex ++;
			}

			if(saltoBMaxModified){
				if(saltoBMaxNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,saltoBMax);
				}
				iIndex ++;
			}

			if(saltoBMinModified){
				if(saltoBMinNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,saltoBMin);
				}
				iIndex ++;
			}

			if(condicionadoModified){
				if(condicionadoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,condicionado);
				}
				iIndex ++;
			}

			if(observacionesModified){
				if(observacionesNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,observaciones);
				}
				iIndex ++;
			}

			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Set all the fields as unmodified
		// --------------------------------
		resetModifiedFlags();
		return true;
	}

	/**
	 * This calculates the query with embedded parameters to send it to a
	 * database using JDBC. All parameters are assigned directly, even if the
	 * value is not modified, or is a primary key or a field declared as NOT
	 * NULL.
	 *
	 * @param _connection
	 *            The database connection to use
	 * @return boolean True if the operation is successful
	 * @exception SQLException
	 *                thrown if any SQL error occurs (usually checked exceptions).
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		int iIndex = 1; // Used for indexing preparedStatements.
		PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if(idConcesionNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, idConcesion);
			}
			iIndex++;

			if(fecHorCreacionNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
			}
			iIndex++;

			if(fecHorActNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if(codUsuarioActNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;

			if(concesionNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,concesion);
			}
			iIndex++;

			if(localizacionNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,localizacion);
			}
			iIndex++;

			if(docOficialNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,docOficial);
			}
			iIndex++;

			if(idElementoNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, idElemento);
			}
			iIndex++;

			if(fecComputoNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecComputo.getTime()));
			}
			iIndex++;

			if(periodoNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, periodo);
			}
			iIndex++;

			if(fecCaducidadNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecCaducidad.getTime()));
			}
			iIndex++;

			if(fecOtorgamientoNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecOtorgamiento.getTime()));
			}
			iIndex++;

			if(titLegalNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,titLegal);
			}
			iIndex++;

			if(titAdministrativoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,titAdministrativo);
			}
			iIndex++;

			if(confederacionHidroNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,confederacionHidro);
			}
			iIndex++;

			if(cuencaNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,cuenca);
			}
			iIndex++;

			if(rioPrincipalNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,rioPrincipal);
			}
			iIndex++;

			if(rioSecundarioNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,rioSecundario);
			}
			iIndex++;

			if(tomaX1Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, tomaX1);
			}
			iIndex++;

			if(tomaY1Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, tomaY1);
			}
			iIndex++;

			if(tomaZ1Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, tomaZ1);
			}
			iIndex++;

			if(tomaUso1Null){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, tomaUso1);
			}
			iIndex++;

			if(restX1Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, restX1);
			}
			iIndex++;

			if(restY1Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, restY1);
			}
			iIndex++;

			if(restZ1Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, restZ1);
			}
			iIndex++;

			if(restUso1Null){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, restUso1);
			}
			iIndex++;

			if(tomaX2Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, tomaX2);
			}
			iIndex++;

			if(tomaY2Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, tomaY2);
			}
			iIndex++;

			if(tomaZ2Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, tomaZ2);
			}
			iIndex++;

			if(tomaUso2Null){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, tomaUso2);
			}
			iIndex++;

			if(restX2Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, restX2);
			}
			iIndex++;

			if(restY2Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, restY2);
			}
			iIndex++;

			if(restZ2Null){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, restZ2);
			}
			iIndex++;

			if(restUso2Null){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, restUso2);
			}
			iIndex++;

			if(usosNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,usos);
			}
			iIndex++;

			if(estAdministrativoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,estAdministrativo);
			}
			iIndex++;

			if(estLegalNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,estLegal);
			}
			iIndex++;

			if(cTurbinaNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, cTurbina);
			}
			iIndex++;

			if(cBombaNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, cBomba);
			}
			iIndex++;

			if(cEcologicoNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, cEcologico);
			}
			iIndex++;

			if(saltoBMaxNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, saltoBMax);
			}
			iIndex++;

			if(saltoBMinNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, saltoBMin);
			}
			iIndex++;

			if(condicionadoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,condicionado);
			}
			iIndex++;

			if(observacionesNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,observaciones);
			}
			iIndex++;

			ps.setLong(iIndex, 1);

			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if(ps != null){
				ps.close();
			}
		}

		// Set all the fields as unmodified
		// --------------------------------
		resetModifiedFlags();

		return true;
	}

	/**
	 * Updates the modified fields of this row, checking and advancing OPTIMIST_LOCK
	 * (it wraps from 99 back to 1). Nothing is sent when no field was modified.
	 *
	 * @param _connection
	 *            The database connection to use
	 * @return boolean True if the operation is successful
	 * @exception SQLException
	 *                any SQL error occur (usually: checked exceptions).
	 * @exception GcgcCorruptedRegisterException
	 *                if no row was updated (lock error).
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(686);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if (idConcesionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONCESION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (concesionModified) {
			strSet.append(cFirstTime);
			strSet.append("CONCESION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (localizacionModified) {
			strSet.append(cFirstTime);
			strSet.append("LOCALIZACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (docOficialModified) {
			strSet.append(cFirstTime);
			strSet.append("DOC_OFICIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idElementoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecComputoModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_COMPUTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (periodoModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecCaducidadModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_CADUCIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecOtorgamientoModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_OTORGAMIENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (titLegalModified) {
			strSet.append(cFirstTime);
			strSet.append("TIT_LEGAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (titAdministrativoModified) {
			strSet.append(cFirstTime);
			strSet.append("TIT_ADMINISTRATIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (confederacionHidroModified) {
			strSet.append(cFirstTime);
			strSet.append("CONFEDERACION_HIDRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cuencaModified) {
			strSet.append(cFirstTime);
			strSet.append("CUENCA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (rioPrincipalModified) {
			strSet.append(cFirstTime);
			strSet.append("RIO_PRINCIPAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (rioSecundarioModified) {
			strSet.append(cFirstTime);
			strSet.append("RIO_SECUNDARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tomaX1Modified) {
			strSet.append(cFirstTime);
			strSet.append("TOMA_X1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tomaY1Modified) {
			strSet.append(cFirstTime);
			strSet.append("TOMA_Y1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tomaZ1Modified) {
			strSet.append(cFirstTime);
			strSet.append("TOMA_Z1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tomaUso1Modified) {
			strSet.append(cFirstTime);
			strSet.append("TOMA_USO1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (restX1Modified) {
			strSet.append(cFirstTime);
			strSet.append("REST_X1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (restY1Modified) {
			strSet.append(cFirstTime);
			strSet.append("REST_Y1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (restZ1Modified) {
			strSet.append(cFirstTime);
			strSet.append("REST_Z1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (restUso1Modified) {
			strSet.append(cFirstTime);
			strSet.append("REST_USO1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tomaX2Modified) {
			strSet.append(cFirstTime);
			strSet.append("TOMA_X2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tomaY2Modified) {
			strSet.append(cFirstTime);
			strSet.append("TOMA_Y2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tomaZ2Modified) {
			strSet.append(cFirstTime);
			strSet.append("TOMA_Z2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tomaUso2Modified) {
			strSet.append(cFirstTime);
			strSet.append("TOMA_USO2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (restX2Modified) {
			strSet.append(cFirstTime);
			strSet.append("REST_X2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (restY2Modified) {
			strSet.append(cFirstTime);
			strSet.append("REST_Y2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (restZ2Modified) {
			strSet.append(cFirstTime);
			strSet.append("REST_Z2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (restUso2Modified) {
			strSet.append(cFirstTime);
			strSet.append("REST_USO2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (usosModified) {
			strSet.append(cFirstTime);
			strSet.append("USOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (estAdministrativoModified) {
			strSet.append(cFirstTime);
			strSet.append("EST_ADMINISTRATIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (estLegalModified) {
			strSet.append(cFirstTime);
			strSet.append("EST_LEGAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cTurbinaModified) {
			strSet.append(cFirstTime);
			strSet.append("C_TURBINA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cBombaModified) {
			strSet.append(cFirstTime);
			strSet.append("C_BOMBA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cEcologicoModified) {
			strSet.append(cFirstTime);
			strSet.append("C_ECOLOGICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (saltoBMaxModified) {
			strSet.append(cFirstTime);
			strSet.append("SALTO_B_MAX");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (saltoBMinModified) {
			strSet.append(cFirstTime);
			strSet.append("SALTO_B_MIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (condicionadoModified) {
			strSet.append(cFirstTime);
			strSet.append("CONDICIONADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(69
					+ strSet.length());
			strSentence.append("UPDATE CENBDT_CONCESION SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CONCESION=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence
						.toString());

				if (idConcesionModified) {
					if(idConcesionNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, idConcesion);
					}
					iIndex++;
				}

				if (fecHorCreacionModified) {
					if(fecHorCreacionNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
					}
					iIndex++;
				}

				if (fecHorActModified) {
					if(fecHorActNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}

				if (codUsuarioActModified) {
					if(codUsuarioActNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}

				if (concesionModified) {
					if(concesionNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, concesion);
					}
					iIndex++;
				}

				if (localizacionModified) {
					if(localizacionNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, localizacion);
					}
					iIndex++;
				}

				if (docOficialModified) {
					if(docOficialNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, docOficial);
					}
					iIndex++;
				}

				if (idElementoModified) {
					if(idElementoNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, idElemento);
					}
					iIndex++;
				}

				if (fecComputoModified) {
					if(fecComputoNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecComputo.getTime()));
					}
					iIndex++;
				}

				if (periodoModified) {
					if(periodoNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, periodo);
					}
					iIndex++;
				}

				if (fecCaducidadModified) {
					if(fecCaducidadNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecCaducidad.getTime()));
					}
					iIndex++;
				}

				if (fecOtorgamientoModified) {
					if(fecOtorgamientoNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecOtorgamiento.getTime()));
					}
					iIndex++;
				}

				if (titLegalModified) {
					if(titLegalNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, titLegal);
					}
					iIndex++;
				}

				if (titAdministrativoModified) {
					if(titAdministrativoNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, titAdministrativo);
					}
					iIndex++;
				}

				if (confederacionHidroModified) {
					if(confederacionHidroNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, confederacionHidro);
					}
					iIndex++;
				}

				if (cuencaModified) {
					if(cuencaNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, cuenca);
					}
					iIndex++;
				}

				if (rioPrincipalModified) {
					if(rioPrincipalNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, rioPrincipal);
					}
					iIndex++;
				}

				if (rioSecundarioModified) {
					if(rioSecundarioNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, rioSecundario);
					}
					iIndex++;
				}

				if (tomaX1Modified) {
					if(tomaX1Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, tomaX1);
					}
					iIndex++;
				}

				if (tomaY1Modified) {
					if(tomaY1Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, tomaY1);
					}
					iIndex++;
				}

				if (tomaZ1Modified) {
					if(tomaZ1Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, tomaZ1);
					}
					iIndex++;
				}

				if (tomaUso1Modified) {
					if(tomaUso1Null){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, tomaUso1);
					}
					iIndex++;
				}

				if (restX1Modified) {
					if(restX1Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, restX1);
					}
					iIndex++;
				}

				if (restY1Modified) {
					if(restY1Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, restY1);
					}
					iIndex++;
				}

				if (restZ1Modified) {
					if(restZ1Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, restZ1);
					}
					iIndex++;
				}

				if (restUso1Modified) {
					if(restUso1Null){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, restUso1);
					}
					iIndex++;
				}

				if (tomaX2Modified) {
					if(tomaX2Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, tomaX2);
					}
					iIndex++;
				}

				if (tomaY2Modified) {
					if(tomaY2Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, tomaY2);
					}
					iIndex++;
				}

				if (tomaZ2Modified) {
					if(tomaZ2Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, tomaZ2);
					}
					iIndex++;
				}

				if (tomaUso2Modified) {
					if(tomaUso2Null){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, tomaUso2);
					}
					iIndex++;
				}

				if (restX2Modified) {
					if(restX2Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, restX2);
					}
					iIndex++;
				}

				if (restY2Modified) {
					if(restY2Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, restY2);
					}
					iIndex++;
				}

				if (restZ2Modified) {
					if(restZ2Null){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, restZ2);
					}
					iIndex++;
				}

				if (restUso2Modified) {
					if(restUso2Null){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, restUso2);
					}
					iIndex++;
				}

				if (usosModified) {
					if(usosNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, usos);
					}
					iIndex++;
				}

				if (estAdministrativoModified) {
					if(estAdministrativoNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, estAdministrativo);
					}
					iIndex++;
				}

				if (estLegalModified) {
					if(estLegalNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, estLegal);
					}
					iIndex++;
				}

				if (cTurbinaModified) {
					if(cTurbinaNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, cTurbina);
					}
					iIndex++;
				}

				if (cBombaModified) {
					if(cBombaNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, cBomba);
					}
					iIndex++;
				}

				if (cEcologicoModified) {
					if(cEcologicoNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, cEcologico);
					}
					iIndex++;
				}

				if (saltoBMaxModified) {
					if(saltoBMaxNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, saltoBMax);
					}
					iIndex++;
				}

				if (saltoBMinModified) {
					if(saltoBMinNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, saltoBMin);
					}
					iIndex++;
				}

				if (condicionadoModified) {
					if(condicionadoNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, condicionado);
					}
					iIndex++;
				}

				if (observacionesModified) {
					if(observacionesNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}

				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idConcesion);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENBDT_CONCESION");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);

			// Set all the fields as unmodified
			// --------------------------------
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes this row, checking OPTIMIST_LOCK.
	 *
	 * @param _connection
	 *            The database connection to use
	 * @return boolean True if the operation is successful.
	 * @exception SQLException
	 *                any SQL error occurs (usually checked exceptions).
	 * @exception GcgcCorruptedRegisterException
	 *                if no row was deleted (locked row).
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		int iIndex = 1; // Index of prepared Statements
		PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idConcesion);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONCESION");
			}
		} finally {
			if(ps != null){
				ps.close();
			}
		}

		// Set all the fields as modified
		// ------------------------------
		setModifiedFlags();
		return true;
	}

	/**
	 * This method reads an object/row from a table based on its primary key.
	 *
	 * @param _connection
	 *            The database connection to use
	 * @param _idConcesion
	 *            The ID_CONCESION value to look for
	 * @exception SQLException
	 *                thrown if any SQL error occurs (usually checked
	 *                exceptions).
	 * @return CenbdtConcesion The found object or null if none
	 * found
	 */
	public static CenbdtConcesion read(Connection _connection,long _idConcesion) throws SQLException {
		int iIndex = 1;
		CenbdtConcesion refCenbdtConcesion = new CenbdtConcesion();
		PreparedStatement ps = null;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idConcesion);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenbdtConcesion.loadResultSet(rs);
		} else {
			refCenbdtConcesion = null;
		}

		ps.close();

		return refCenbdtConcesion;
	}

	/**
	 * This loads data from a JDBC ResultSet object, to the properties of this CenbdtConcesion class.
	 *
	 * @param _rs
	 *            The ResultSet object being used
	 * @exception SQLException
	 *                thrown if any SQL error occurs (usually checked
	 *                exceptions).
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idConcesion = _rs.getLong("ID_CONCESION");
		idConcesionNull = _rs.wasNull();

		if(_rs.getTimestamp("FEC_HOR_CREACION") != null){
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		}else{
			fecHorCreacion = null;
		}
		fecHorCreacionNull = _rs.wasNull();

		if(_rs.getTimestamp("FEC_HOR_ACT") != null){
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}else{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		concesion = _rs.getString("CONCESION");
		concesionNull = _rs.wasNull();

		localizacion = _rs.getString("LOCALIZACION");
		localizacionNull = _rs.wasNull();

		docOficial = _rs.getString("DOC_OFICIAL");
		docOficialNull = _rs.wasNull();

		idElemento = _rs.getLong("ID_ELEMENTO");
		idElementoNull = _rs.wasNull();

		if(_rs.getDate("FEC_COMPUTO") != null){
			fecComputo = new Date(_rs.getDate("FEC_COMPUTO").getTime());
		}else{
			fecComputo = null;
		}
		fecComputoNull = _rs.wasNull();

		periodo = _rs.getLong("PERIODO");
		periodoNull = _rs.wasNull();

		if(_rs.getDate("FEC_CADUCIDAD") != null){
			fecCaducidad = new Date(_rs.getDate("FEC_CADUCIDAD").getTime());
		}else{
			fecCaducidad = null;
		}
		fecCaducidadNull = _rs.wasNull();

		if(_rs.getDate("FEC_OTORGAMIENTO") != null){
			fecOtorgamiento = new Date(_rs.getDate("FEC_OTORGAMIENTO").getTime());
		}else{
			fecOtorgamiento = null;
		}
		fecOtorgamientoNull = _rs.wasNull();

		titLegal = _rs.getString("TIT_LEGAL");
		titLegalNull = _rs.wasNull();

		titAdministrativo = _rs.getString("TIT_ADMINISTRATIVO");
		titAdministrativoNull = _rs.wasNull();

		confederacionHidro = _rs.getString("CONFEDERACION_HIDRO");
		confederacionHidroNull = _rs.wasNull();

		cuenca = _rs.getString("CUENCA");
		cuencaNull = _rs.wasNull();

		rioPrincipal = _rs.getString("RIO_PRINCIPAL");
		rioPrincipalNull = _rs.wasNull();

		rioSecundario = _rs.getString("RIO_SECUNDARIO");
		rioSecundarioNull = _rs.wasNull();

		tomaX1 = _rs.getDouble("TOMA_X1");
		tomaX1Null = _rs.wasNull();

		tomaY1 = _rs.getDouble("TOMA_Y1");
		tomaY1Null = _rs.wasNull();

		tomaZ1 = _rs.getDouble("TOMA_Z1");
		tomaZ1Null = _rs.wasNull();

		tomaUso1 = _rs.getLong("TOMA_USO1");
		tomaUso1Null = _rs.wasNull();

		restX1 = _rs.getDouble("REST_X1");
		restX1Null = _rs.wasNull();

		restY1 = _rs.getDouble("REST_Y1");
		restY1Null = _rs.wasNull();

		restZ1 = _rs.getDouble("REST_Z1");
		restZ1Null = _rs.wasNull();

		restUso1 = _rs.getLong("REST_USO1");
		restUso1Null = _rs.wasNull();

		tomaX2 = _rs.getDouble("TOMA_X2");
		tomaX2Null = _rs.wasNull();

		tomaY2 = _rs.getDouble("TOMA_Y2");
		tomaY2Null = _rs.wasNull();

		tomaZ2 = _rs.getDouble("TOMA_Z2");
		tomaZ2Null = _rs.wasNull();

		tomaUso2 = _rs.getLong("TOMA_USO2");
		tomaUso2Null = _rs.wasNull();

		restX2 = _rs.getDouble("REST_X2");
		restX2Null = _rs.wasNull();

		restY2 = _rs.getDouble("REST_Y2");
		restY2Null = _rs.wasNull();

		restZ2 = _rs.getDouble("REST_Z2");
		restZ2Null = _rs.wasNull();

		restUso2 = _rs.getLong("REST_USO2");
		restUso2Null = _rs.wasNull();

		usos = _rs.getString("USOS");
		usosNull = _rs.wasNull();

		estAdministrativo = _rs.getString("EST_ADMINISTRATIVO");
		estAdministrativoNull = _rs.wasNull();

		estLegal = _rs.getString("EST_LEGAL");
		estLegalNull = _rs.wasNull();

		cTurbina = _rs.getDouble("C_TURBINA");
		cTurbinaNull = _rs.wasNull();

		cBomba = _rs.getDouble("C_BOMBA");
		cBombaNull = _rs.wasNull();

		cEcologico = _rs.getDouble("C_ECOLOGICO");
		cEcologicoNull = _rs.wasNull();

		saltoBMax = _rs.getDouble("SALTO_B_MAX");
		saltoBMaxNull = _rs.wasNull();

		saltoBMin = _rs.getDouble("SALTO_B_MIN");
		saltoBMinNull = _rs.wasNull();

		condicionado = _rs.getString("CONDICIONADO");
		condicionadoNull = _rs.wasNull();

		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();

		// Set all the fields as unmodified
		// --------------------------------
		resetModifiedFlags();
	}

	// *************************************************************
	// Static methods
	// *************************************************************

	/**
	 * This search database for all rows of this table which should accepts the criteria expressed in the _where parameter, and sort them by the order expressed in the _sort parameter.
	 *
	 * @param _connection
	 *            The database connection to use
	 * @param _where
	 *            The WHERE clause (not including "WHERE")
	 * @param _sort
	 *            The ORDER BY clause (not including "ORDER BY")
	 * @return Vector(CenbdtConcesion) The found objects or empty vector if none
	 * found
	 * @exception SQLException
	 *                thrown if any SQL error occurs (usually checked
	 *                exceptions).
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_CONCESION ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtConcesiones = new Vector();

		while (ls_rs.next()) {
			CenbdtConcesion myCenbdtConcesion = new CenbdtConcesion();
			myCenbdtConcesion.loadResultSet(ls_rs);
			myCenbdtConcesiones.addElement(myCenbdtConcesion);
		}

		// Close open objects.
		// --------------------------
		ls_rs.close();
		myStatement.close();
		return myCenbdtConcesiones;
	}

	/**
	 * This creates an iterator to go through a recordset, loading one row at a time. The caller must call close() on the returned iterator, which closes the result set and its statement.
	 *
	 * @param _connection
	 *            The database connection to use
	 * @param _where
	 *            The WHERE clause (not including "WHERE")
	 * @param _sort
	 *            The ORDER BY clause (not including "ORDER BY")
	 * @return ISQLIterator An iterator object to retrieve all the rows found in the sort order specified
	 * @exception SQLException
	 *                any SQL error occurs (usually checked exceptions).
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_CONCESION ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtConcesiones = new SQLIterator(ls_rs);

		return itCenbdtConcesiones;
	}

	/**
	 * This count how many rows (using SQL select count()) by an expression written in the _where parameter.
	 *
	 * @param _connection
	 *            The database connection to use
	 * @param _where
	 *            The WHERE clause (not including "WHERE")
	 * @return long A number with the rows that match the criteria
	 * @exception SQLException
	 *                any SQL error occurs (usually checked exceptions).
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONCESION ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * Returns SUM(_columnName) over the rows matching _where.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONCESION ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * Applies the aggregate _function to _columnName over the rows matching _where;
	 * BigDecimal results become Double and Timestamp results become Date.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONCESION ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * This method sends a SQL "MAX" command
	 *
	 * @param _connection
	 *            The database connection to use
	 * @param _where
	 *            The WHERE clause (not including "WHERE")
	 * @param _columnName
	 *            The data column to use to calculate this function
	 * @return Object The result of the aggregate function
	 * @exception SQLException
	 *                any SQL error occurs (usually checked exceptions).
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * This method sends a SQL "MIN" command
	 *
	 * @param _connection
	 *            The database connection to use
	 * @param _where
	 *            The WHERE clause (not including "WHERE")
	 * @param _columnName
	 *            The data column to use to calculate this function
	 * @return Object The result of the aggregate function
	 * @exception SQLException
	 *                any SQL error occurs (usually checked exceptions).
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generates a new primary key for the object
	 * using the given connection.
	 * @param _connection
	 * 				The SQL Connection used to grab the new sequence
	 * @exception SQLException
	 *                thrown if any SQL error occurs (usually checked
	 *                exceptions).
	 */
	public void newId(Connection _connection) throws SQLException{
		setIdConcesion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CONCESION",getClass().getName(),_connection));
	}

	/**
	 * Generates a new primary key for the object
	 * using a transient connection taken from
	 * the pool.
	 * @exception SQLException
	 *                thrown if any SQL error occurs (usually checked
	 *                exceptions).
	 */
	public void newId()throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if (conn!=null){
				refPool.freeConnection(conn);
			}
		}
	}

	// *************************************************************
	// Protected static class section: BEGIN
	// *************************************************************

	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtConcesion myCenbdtConcesion = new CenbdtConcesion();
				myCenbdtConcesion.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtConcesion;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

	// *************************************************************
	// Protected static class section: END
	// *************************************************************

}
