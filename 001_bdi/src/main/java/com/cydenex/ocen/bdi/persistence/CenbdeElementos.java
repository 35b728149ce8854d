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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Implmentation of the persistence class for table CENBDE_ELEMENTOS
 */
public class CenbdeElementos {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_ELEMENTOS(" + "COD_FUNCIONAL" + "," +
	 "NOM_FUNCIONAL" + "," + "COD_TIPO_ELEMENTO" + "," + "NUM_NIVEL" + "," + "COD_FUNCIONAL_PADRE" + "," + "COD_ESTADO_ACTIVO" +
	 "," + "COD_ESTADO_BORRADO" + "," + "COD_ESTADO_DISPONIBLE" + "," + "ID_SECUENCIAL_ELEMENTOS" + "," + "ID_SECUENCIAL_INVENTARIO"
	 + "," + "ID_SECUENCIAL_EMPRESA" + "," + "FEC_HOR_CREACION" + "," + "FEC_HOR_ACT" + "," + "COD_USUARIO_ACT" + "," + "PROGRAMA_ACT" +
	 "," + "ITEM_F" + "," + "ES_EMPRESA" + "," + "LATITUD" + "," + "LONGITUD" + "," + "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE =
		"DELETE FROM CENBDE_ELEMENTOS " + "WHERE ID_SECUENCIAL_ELEMENTOS=?" + " AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENBDE_ELEMENTOS " + "WHERE ID_SECUENCIAL_ELEMENTOS=?";
	/**
	* Atribute that represents column COD_FUNCIONAL.
	* Type: VARCHAR
	*/
	private String codFuncional;
	private boolean codFuncionalNull = true;
	private boolean codFuncionalModified = false;
	/**
	* Atribute that represents column NOM_FUNCIONAL.
	* Type: VARCHAR
	*/
	private String nomFuncional;
	private boolean nomFuncionalNull = true;
	private boolean nomFuncionalModified = false;
	/**
	* Atribute that represents column COD_TIPO_ELEMENTO.
	* Type: VARCHAR
	*/
	private String codTipoElemento;
	private boolean codTipoElementoNull = true;
	private boolean codTipoElementoModified = false;
	/**
	* Atribute that represents column NUM_NIVEL.
	* Type: INTEGER
	*/
	private long numNivel;
	private boolean numNivelNull = true;
	private boolean numNivelModified = false;
	/**
	* Atribute that represents column COD_FUNCIONAL_PADRE.
	* Type: VARCHAR
	*/
	private String codFuncionalPadre;
	private boolean codFuncionalPadreNull = true;
	private boolean codFuncionalPadreModified = false;
	/**
	* Atribute that represents column COD_ESTADO_ACTIVO.
	* Type: INTEGER
	*/
	private boolean codEstadoActivo;
	private boolean codEstadoActivoNull = true;
	private boolean codEstadoActivoModified = false;
	/**
	* Atribute that represents column COD_ESTADO_BORRADO.
	* Type: INTEGER
	*/
	private boolean codEstadoBorrado;
	private boolean codEstadoBorradoNull = true;
	private boolean codEstadoBorradoModified = false;
	/**
	* Atribute that represents column COD_ESTADO_DISPONIBLE.
	* Type: INTEGER
	*/
	private boolean codEstadoDisponible;
	private boolean codEstadoDisponibleNull = true;
	private boolean codEstadoDisponibleModified = false;
	/**
	* Atribute that represents column ID_SECUENCIAL_ELEMENTOS.
	* Type: INTEGER
	*/
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	/**
	* Atribute that represents column ID_SECUENCIAL_INVENTARIO.
	* Type: INTEGER
	*/
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull = true;
	private boolean idSecuencialInventarioModified = false;
	/**
	* Atribute that represents column ID_SECUENCIAL_EMPRESA.
	* Type: INTEGER
	*/
	private long idSecuencialEmpresa;
	private boolean idSecuencialEmpresaNull = true;
	private boolean idSecuencialEmpresaModified = false;
	/**
	* Atribute that represents column FEC_HOR_CREACION.
	* Type: DATE
	*/
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	/**
	* Atribute that represents column FEC_HOR_ACT.
	* Type: DATE
	*/
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	* Atribute that represents column COD_USUARIO_ACT.
	* Type: VARCHAR
	*/
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	* Atribute that represents column PROGRAMA_ACT.
	* Type: VARCHAR
	*/
	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;
	/**
	* Atribute that represents column OPTIMIST_LOCK.
	* Type: INTEGER
	*/
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	* Atribute that represents column ITEM_F.
	* Type: VARCHAR
	*/
	private String itemF;
	private boolean itemFNull = true;
	private boolean itemFModified = false;
	/**
	* Atribute that represents column ES_EMPRESA.
	* Type: INTEGER
	*/
	private boolean esEmpresa;
	private boolean esEmpresaNull = true;
	private boolean esEmpresaModified = false;
	/**
	* Atribute that represents column LATITUD.
	* Type: FLOAT
	*/
	private double latitud;
	private boolean latitudNull = true;
	private boolean latitudModified = false;
	/**
	* Atribute that represents column LONGITUD.
	* Type: FLOAT
	*/
	private double longitud;
	private boolean longitudNull = true;
	private boolean longitudModified = false;
	/**
	 * Gets the field codFuncional.
	 */
	public String getCodFuncional() {
		if (codFuncional == null) {
			return "";
		} else if (codFuncional.equals("null")) {
			return "";
		}
		return codFuncional;
	}
	/**
	 * Puts the field codFuncional.
	 */
	public void setCodFuncional(String _codFuncional) {
		this.codFuncional = _codFuncional;
		this.codFuncionalModified = true;
		this.codFuncionalNull = (this.codFuncional == null);
	}
	/**
	 * Puts the field codFuncional as Null.
	 */
	public void setNullCodFuncional() {
		this.codFuncional = null;
		this.codFuncionalModified = true;
		this.codFuncionalNull = true;
	}
	/**
	 * Tells wether the field codFuncional is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullCodFuncional() {
		return codFuncionalNull;
	}
	/**
	 * Gets the field nomFuncional.
	 */
	public String getNomFuncional() {
		if (nomFuncional == null) {
			return "";
		} else if (nomFuncional.equals("null")) {
			return "";
		}
		return nomFuncional;
	}
	/**
	 * Puts the field nomFuncional.
	 */
	public void setNomFuncional(String _nomFuncional) {
		this.nomFuncional = _nomFuncional;
		this.nomFuncionalModified = true;
		this.nomFuncionalNull = (this.nomFuncional == null);
	}
	/**
	 * Puts the field nomFuncional as Null.
	 */
	public void setNullNomFuncional() {
		this.nomFuncional = null;
		this.nomFuncionalModified = true;
		this.nomFuncionalNull = true;
	}
	/**
	 * Tells wether the field nomFuncional is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullNomFuncional() {
		return nomFuncionalNull;
	}
	/**
	 * Gets the field codTipoElemento.
	 */
	public String getCodTipoElemento() {
		if (codTipoElemento == null) {
			return "";
		} else if (codTipoElemento.equals("null")) {
			return "";
		}
		return codTipoElemento;
	}
	/**
	 * Puts the field codTipoElemento.
	 */
	public void setCodTipoElemento(String _codTipoElemento) {
		this.codTipoElemento = _codTipoElemento;
		this.codTipoElementoModified = true;
		this.codTipoElementoNull = (this.codTipoElemento == null);
	}
	/**
	 * Puts the field codTipoElemento as Null.
	 */
	public void setNullCodTipoElemento() {
		this.codTipoElemento = null;
		this.codTipoElementoModified = true;
		this.codTipoElementoNull = true;
	}
	/**
	 * Tells wether the field codTipoElemento is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullCodTipoElemento() {
		return codTipoElementoNull;
	}
	/**
	 * Gets the field numNivel.
	 */
	public long getNumNivel() {
		return numNivel;
	}
	/**
	 * Puts the field numNivel.
	 */
	public void setNumNivel(long _numNivel) {
		this.numNivel = _numNivel;
		this.numNivelModified = true;
		this.numNivelNull = false;
	}
	/**
	 * Puts the field numNivel as Null.
	 */
	public void setNullNumNivel() {
		this.numNivel = 0L;
		this.numNivelModified = true;
		this.numNivelNull = true;
	}
	//* Calculates the summatory of numNivel for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumNumNivel(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_NIVEL");
	}

	/**
	 * Tells wether the field numNivel is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullNumNivel() {
		return numNivelNull;
	}
	/**
	 * Gets the field codFuncionalPadre.
	 */
	public String getCodFuncionalPadre() {
		if (codFuncionalPadre == null) {
			return "";
		} else if (codFuncionalPadre.equals("null")) {
			return "";
		}
		return codFuncionalPadre;
	}
	/**
	 * Puts the field codFuncionalPadre.
	 */
	public void setCodFuncionalPadre(String _codFuncionalPadre) {
		this.codFuncionalPadre = _codFuncionalPadre;
		this.codFuncionalPadreModified = true;
		this.codFuncionalPadreNull = (this.codFuncionalPadre == null);
	}
	/**
	 * Puts the field codFuncionalPadre as Null.
	 */
	public void setNullCodFuncionalPadre() {
		this.codFuncionalPadre = null;
		this.codFuncionalPadreModified = true;
		this.codFuncionalPadreNull = true;
	}
	/**
	 * Tells wether the field codFuncionalPadre is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullCodFuncionalPadre() {
		return codFuncionalPadreNull;
	}
	/**
	 * Gets the field codEstadoActivo.
	 */
	public boolean getCodEstadoActivo() {
		return codEstadoActivo;
	}
	/**
	 * Puts the field codEstadoActivo.
	 */
	public void setCodEstadoActivo(boolean _codEstadoActivo) {
		this.codEstadoActivo = _codEstadoActivo;
		this.codEstadoActivoModified = true;
		this.codEstadoActivoNull = false;
	}
	/**
	 * Puts the field codEstadoActivo as Null.
	 */
	public void setNullCodEstadoActivo() {
		this.codEstadoActivo = false;
		this.codEstadoActivoModified = true;
		this.codEstadoActivoNull = true;
	}
	//* Calculates the summatory of codEstadoActivo for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumCodEstadoActivo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ESTADO_ACTIVO");
	}

	/**
	 * Tells wether the field codEstadoActivo is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullCodEstadoActivo() {
		return codEstadoActivoNull;
	}
	/**
	 * Gets the field codEstadoBorrado.
	 */
	public boolean getCodEstadoBorrado() {
		return codEstadoBorrado;
	}
	/**
	 * Puts the field codEstadoBorrado.
	 */
	public void setCodEstadoBorrado(boolean _codEstadoBorrado) {
		this.codEstadoBorrado = _codEstadoBorrado;
		this.codEstadoBorradoModified = true;
		this.codEstadoBorradoNull = false;
	}
	/**
	 * Puts the field codEstadoBorrado as Null.
	 */
	public void setNullCodEstadoBorrado() {
		this.codEstadoBorrado = false;
		this.codEstadoBorradoModified = true;
		this.codEstadoBorradoNull = true;
	}
	//* Calculates the summatory of codEstadoBorrado for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumCodEstadoBorrado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ESTADO_BORRADO");
	}

	/**
	 * Tells wether the field codEstadoBorrado is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullCodEstadoBorrado() {
		return codEstadoBorradoNull;
	}
	/**
	 * Gets the field codEstadoDisponible.
	 */
	public boolean getCodEstadoDisponible() {
		return codEstadoDisponible;
	}
	/**
	 * Puts the field codEstadoDisponible.
	 */
	public void setCodEstadoDisponible(boolean _codEstadoDisponible) {
		this.codEstadoDisponible = _codEstadoDisponible;
		this.codEstadoDisponibleModified = true;
		this.codEstadoDisponibleNull = false;
	}
	/**
	 * Puts the field codEstadoDisponible as Null.
	 */
	public void setNullCodEstadoDisponible() {
		this.codEstadoDisponible = false;
		this.codEstadoDisponibleModified = true;
		this.codEstadoDisponibleNull = true;
	}
	//* Calculates the summatory of codEstadoDisponible for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumCodEstadoDisponible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ESTADO_DISPONIBLE");
	}

	/**
	 * Tells wether the field codEstadoDisponible is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullCodEstadoDisponible() {
		return codEstadoDisponibleNull;
	}
	/**
	 * Gets the field idSecuencialElementos.
	 */
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}
	/**
	 * Puts the field idSecuencialElementos.
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}
	/**
	 * Puts the field idSecuencialElementos as Null.
	 */
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = 0L;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}
	//* Calculates the summatory of idSecuencialElementos for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/**
	 * Tells wether the field idSecuencialElementos is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}
	/**
	 * Gets the field idSecuencialInventario.
	 */
	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}
	/**
	 * Puts the field idSecuencialInventario.
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		this.idSecuencialInventario = _idSecuencialInventario;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = false;
	}
	/**
	 * Puts the field idSecuencialInventario as Null.
	 */
	public void setNullIdSecuencialInventario() {
		this.idSecuencialInventario = 0L;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = true;
	}
	//* Calculates the summatory of idSecuencialInventario for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	/**
	 * Tells wether the field idSecuencialInventario is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullIdSecuencialInventario() {
		return idSecuencialInventarioNull;
	}
	/**
	 * Gets the field idSecuencialEmpresa.
	 */
	public long getIdSecuencialEmpresa() {
		return idSecuencialEmpresa;
	}
	/**
	 * Puts the field idSecuencialEmpresa.
	 */
	public void setIdSecuencialEmpresa(long _idSecuencialEmpresa) {
		this.idSecuencialEmpresa = _idSecuencialEmpresa;
		this.idSecuencialEmpresaModified = true;
		this.idSecuencialEmpresaNull = false;
	}
	/**
	 * Puts the field idSecuencialEmpresa as Null.
	 */
	public void setNullIdSecuencialEmpresa() {
		this.idSecuencialEmpresa = 0L;
		this.idSecuencialEmpresaModified = true;
		this.idSecuencialEmpresaNull = true;
	}
	//* Calculates the summatory of idSecuencialEmpresa for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumIdSecuencialEmpresa(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_EMPRESA");
	}

	/**
	 * Tells wether the field idSecuencialEmpresa is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullIdSecuencialEmpresa() {
		return idSecuencialEmpresaNull;
	}
	/**
	 * Gets the field fecHorCreacion.
	 */
	public Date getFecHorCreacion() {
		return fecHorCreacion;
	}
	/**
	 * Puts the field fecHorCreacion.
	 */
	public void setFecHorCreacion(Date _fecHorCreacion) {
		this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}
	/**
	 * Puts the field fecHorCreacion. Considers time.
	 */
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}
	/**
	 * Puts the field fecHorCreacion as Null.
	 */
	public void setNullFecHorCreacion() {
		this.fecHorCreacion = null;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = true;
	}
	/**
	 * Tells wether the field fecHorCreacion is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}
	/**
	 * Gets the field fecHorAct.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Puts the field fecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	/**
	 * Puts the field fecHorAct. Considers time.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	/**
	 * Puts the field fecHorAct as Null.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	/**
	 * Tells wether the field fecHorAct is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	/**
	 * Gets the field codUsuarioAct.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		}
		return codUsuarioAct;
	}
	/**
	 * Puts the field codUsuarioAct.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}
	/**
	 * Puts the field codUsuarioAct as Null.
	 */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}
	/**
	 * Tells wether the field codUsuarioAct is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	/**
	 * Gets the field programaAct.
	 */
	public String getProgramaAct() {
		if (programaAct == null) {
			return "";
		} else if (programaAct.equals("null")) {
			return "";
		}
		return programaAct;
	}
	/**
	 * Puts the field programaAct.
	 */
	public void setProgramaAct(String _programaAct) {
		this.programaAct = _programaAct;
		this.programaActModified = true;
		this.programaActNull = (this.programaAct == null);
	}
	/**
	 * Puts the field programaAct as Null.
	 */
	public void setNullProgramaAct() {
		this.programaAct = null;
		this.programaActModified = true;
		this.programaActNull = true;
	}
	/**
	 * Tells wether the field programaAct is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullProgramaAct() {
		return programaActNull;
	}
	/**
	 * Gets the field optimistLock.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Puts the field optimistLock.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	/**
	 * Puts the field optimistLock as Null.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	//* Calculates the summatory of optimistLock for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Tells wether the field optimistLock is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/**
	 * Gets the field itemF.
	 */
	public String getItemF() {
		if (itemF == null) {
			return "";
		} else if (itemF.equals("null")) {
			return "";
		}
		return itemF;
	}
	/**
	 * Puts the field itemF.
	 */
	public void setItemF(String _itemF) {
		this.itemF = _itemF;
		this.itemFModified = true;
		this.itemFNull = (this.itemF == null);
	}
	/**
	 * Puts the field itemF as Null.
	 */
	public void setNullItemF() {
		this.itemF = null;
		this.itemFModified = true;
		this.itemFNull = true;
	}
	/**
	 * Tells wether the field itemF is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullItemF() {
		return itemFNull;
	}
	/**
	 * Gets the field esEmpresa.
	 */
	public boolean getEsEmpresa() {
		return esEmpresa;
	}
	/**
	 * Puts the field esEmpresa.
	 */
	public void setEsEmpresa(boolean _esEmpresa) {
		this.esEmpresa = _esEmpresa;
		this.esEmpresaModified = true;
		this.esEmpresaNull = false;
	}
	/**
	 * Puts the field esEmpresa as Null.
	 */
	public void setNullEsEmpresa() {
		this.esEmpresa = false;
		this.esEmpresaModified = true;
		this.esEmpresaNull = true;
	}
	//* Calculates the summatory of esEmpresa for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumEsEmpresa(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ES_EMPRESA");
	}

	/**
	 * Tells wether the field esEmpresa is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullEsEmpresa() {
		return esEmpresaNull;
	}
	/**
	 * Gets the field latitud.
	 */
	public double getLatitud() {
		return latitud;
	}
	/**
	 * Puts the field latitud.
	 */
	public void setLatitud(double _latitud) {
		this.latitud = _latitud;
		this.latitudModified = true;
		this.latitudNull = false;
	}
	/**
	 * Puts the field latitud as Null.
	 */
	public void setNullLatitud() {
		this.latitud = 0.0;
		this.latitudModified = true;
		this.latitudNull = true;
	}
	//* Calculates the summatory of latitud for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumLatitud(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "LATITUD");
	}

	/**
	 * Tells wether the field latitud is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullLatitud() {
		return latitudNull;
	}
	/**
	 * Gets the field longitud.
	 */
	public double getLongitud() {
		return longitud;
	}
	/**
	 * Puts the field longitud.
	 */
	public void setLongitud(double _longitud) {
		this.longitud = _longitud;
		this.longitudModified = true;
		this.longitudNull = false;
	}
	/**
	 * Puts the field longitud as Null.
	 */
	public void setNullLongitud() {
		this.longitud = 0.0;
		this.longitudModified = true;
		this.longitudNull = true;
	}
	//* Calculates the summatory of longitud for the table CENBDE_ELEMENTOS, according to certain criteria
	/**

	 * @param _where String with the criteria to be satisfied
	 *  by the registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @return The calculated summatory
	 */
	public static double sumLongitud(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "LONGITUD");
	}

	/**
	 * Tells wether the field longitud is null or not.
	 * @return true if the field is null. false otherwise
	 */
	public boolean isNullLongitud() {
		return longitudNull;
	}
	/**
	 * Obtains a copy of the current object with analogous values to those of the
	 * original.
	 * @return A copy of the original object
	 */
	public CenbdeElementos copy() {
		CenbdeElementos newObj = new CenbdeElementos();
		if (codFuncionalNull) {
			newObj.setNullCodFuncional();
		} else {
			newObj.setCodFuncional(getCodFuncional());
		}
		if (nomFuncionalNull) {
			newObj.setNullNomFuncional();
		} else {
			newObj.setNomFuncional(getNomFuncional());
		}
		if (codTipoElementoNull) {
			newObj.setNullCodTipoElemento();
		} else {
			newObj.setCodTipoElemento(getCodTipoElemento());
		}
		if (numNivelNull) {
			newObj.setNullNumNivel();
		} else {
			newObj.setNumNivel(getNumNivel());
		}
		if (codFuncionalPadreNull) {
			newObj.setNullCodFuncionalPadre();
		} else {
			newObj.setCodFuncionalPadre(getCodFuncionalPadre());
		}
		if (codEstadoActivoNull) {
			newObj.setNullCodEstadoActivo();
		} else {
			newObj.setCodEstadoActivo(getCodEstadoActivo());
		}
		if (codEstadoBorradoNull) {
			newObj.setNullCodEstadoBorrado();
		} else {
			newObj.setCodEstadoBorrado(getCodEstadoBorrado());
		}
		if (codEstadoDisponibleNull) {
			newObj.setNullCodEstadoDisponible();
		} else {
			newObj.setCodEstadoDisponible(getCodEstadoDisponible());
		}
		if (idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}
		if (idSecuencialInventarioNull) {
			newObj.setNullIdSecuencialInventario();
		} else {
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		}
		if (idSecuencialEmpresaNull) {
			newObj.setNullIdSecuencialEmpresa();
		} else {
			newObj.setIdSecuencialEmpresa(getIdSecuencialEmpresa());
		}
		if (fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		} else {
			newObj.setFecHorCreacion(getFecHorCreacion());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (programaActNull) {
			newObj.setNullProgramaAct();
		} else {
			newObj.setProgramaAct(getProgramaAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (itemFNull) {
			newObj.setNullItemF();
		} else {
			newObj.setItemF(getItemF());
		}
		if (esEmpresaNull) {
			newObj.setNullEsEmpresa();
		} else {
			newObj.setEsEmpresa(getEsEmpresa());
		}
		if (latitudNull) {
			newObj.setNullLatitud();
		} else {
			newObj.setLatitud(getLatitud());
		}
		if (longitudNull) {
			newObj.setNullLongitud();
		} else {
			newObj.setLongitud(getLongitud());
		}
		return newObj;
	}
	/**
	 * Turns off the modification flags for every atribute.
	 */
	protected void resetModifiedFlags() {
		this.codFuncionalModified = false;
		this.nomFuncionalModified = false;
		this.codTipoElementoModified = false;
		this.numNivelModified = false;
		this.codFuncionalPadreModified = false;
		this.codEstadoActivoModified = false;
		this.codEstadoBorradoModified = false;
		this.codEstadoDisponibleModified = false;
		this.idSecuencialElementosModified = false;
		this.idSecuencialInventarioModified = false;
		this.idSecuencialEmpresaModified = false;
		this.fecHorCreacionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.programaActModified = false;
		this.optimistLockModified = false;
		this.itemFModified = false;
		this.esEmpresaModified = false;
		this.latitudModified = false;
		this.longitudModified = false;
	}

	/**
	 * Turns on the modification flags for every atribute.
	 */
	protected void setModifiedFlags() {
		this.codFuncionalModified = true;
		this.nomFuncionalModified = true;
		this.codTipoElementoModified = true;
		this.numNivelModified = true;
		this.codFuncionalPadreModified = true;
		this.codEstadoActivoModified = true;
		this.codEstadoBorradoModified = true;
		this.codEstadoDisponibleModified = true;
		this.idSecuencialElementosModified = true;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialEmpresaModified = true;
		this.fecHorCreacionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.programaActModified = true;
		this.optimistLockModified = true;
		this.itemFModified = true;
		this.esEmpresaModified = true;
		this.latitudModified = true;
		this.longitudModified = true;
	}

	/**
	 * Inserts a row in the table CENBDE_ELEMENTOS in the database, with the current values of the object.
	 *
	 * @param _connection Database connection
	 * @return True if the insertion was successful, false otherwise.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer("");
		StringBuffer strValues = new StringBuffer("");
		/* Possible values:
		 * ',' = Not first column
		 * ' ' = First column in the list
		 */
		char cFirstTime = ' ';
		// Constructs the INSERT statement dinamycally
		if (codFuncionalModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FUNCIONAL").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (nomFuncionalModified) {
			strColumns.append(cFirstTime).append('"').append("NOM_FUNCIONAL").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (codTipoElementoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_ELEMENTO").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (numNivelModified) {
			strColumns.append(cFirstTime).append('"').append("NUM_NIVEL").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (codFuncionalPadreModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FUNCIONAL_PADRE").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (codEstadoActivoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_ESTADO_ACTIVO").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (codEstadoBorradoModified) {
			strColumns.append(cFirstTime).append('"').append("COD_ESTADO_BORRADO").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (codEstadoDisponibleModified) {
			strColumns.append(cFirstTime).append('"').append("COD_ESTADO_DISPONIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_INVENTARIO").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (idSecuencialEmpresaModified) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_EMPRESA").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_CREACION").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (programaActModified) {
			strColumns.append(cFirstTime).append('"').append("PROGRAMA_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (itemFModified) {
			strColumns.append(cFirstTime).append('"').append("ITEM_F").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (esEmpresaModified) {
			strColumns.append(cFirstTime).append('"').append("ES_EMPRESA").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (latitudModified) {
			strColumns.append(cFirstTime).append('"').append("LATITUD").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		if (longitudModified) {
			strColumns.append(cFirstTime).append('"').append("LONGITUD").append('"');
			strValues.append(cFirstTime).append('?');
			// Not the first column any more
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK column is always inserted
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		// Not the first column any more
		cFirstTime = ',';
		StringBuffer strSentence =
			new StringBuffer(40 + strColumns.length() + strValues.length()).append("INSERT INTO CENBDE_ELEMENTOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (codFuncionalModified) {
				if (codFuncionalNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codFuncional);
				}
				iIndex++;
			}
			if (nomFuncionalModified) {
				if (nomFuncionalNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, nomFuncional);
				}
				iIndex++;
			}
			if (codTipoElementoModified) {
				if (codTipoElementoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTipoElemento);
				}
				iIndex++;
			}
			if (numNivelModified) {
				if (numNivelNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numNivel);
				}
				iIndex++;
			}
			if (codFuncionalPadreModified) {
				if (codFuncionalPadreNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codFuncionalPadre);
				}
				iIndex++;
			}
			if (codEstadoActivoModified) {
				if (codEstadoActivoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (codEstadoActivo) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codEstadoBorradoModified) {
				if (codEstadoBorradoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (codEstadoBorrado) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codEstadoDisponibleModified) {
				if (codEstadoDisponibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (codEstadoDisponible) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			if (idSecuencialInventarioModified) {
				if (idSecuencialInventarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialInventario);
				}
				iIndex++;
			}
			if (idSecuencialEmpresaModified) {
				if (idSecuencialEmpresaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialEmpresa);
				}
				iIndex++;
			}
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (programaActModified) {
				if (programaActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, programaAct);
				}
				iIndex++;
			}
			if (itemFModified) {
				if (itemFNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, itemF);
				}
				iIndex++;
			}
			if (esEmpresaModified) {
				if (esEmpresaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (esEmpresa) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (latitudModified) {
				if (latitudNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, latitud);
				}
				iIndex++;
			}
			if (longitudModified) {
				if (longitudNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, longitud);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts a row in the table CENBDE_ELEMENTOS in the database, with the current values of the object.
	 * In this method no checking is done on the value of the fields, so NOT NULL columns may have the default
	 * provided by the user
	 *
	 * @param _connection Database connection
	 * @return True if the insertion was successful, false otherwise.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (codFuncionalNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codFuncional);
			}
			iIndex++;
			if (nomFuncionalNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, nomFuncional);
			}
			iIndex++;
			if (codTipoElementoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoElemento);
			}
			iIndex++;
			if (numNivelNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numNivel);
			}
			iIndex++;
			if (codFuncionalPadreNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codFuncionalPadre);
			}
			iIndex++;
			if (codEstadoActivoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, codEstadoActivo ? 1 : 0);
			}
			iIndex++;
			if (codEstadoBorradoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, codEstadoBorrado ? 1 : 0);
			}
			iIndex++;
			if (codEstadoDisponibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, codEstadoDisponible ? 1 : 0);
			}
			iIndex++;
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialElementos);
			}
			iIndex++;
			if (idSecuencialInventarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialInventario);
			}
			iIndex++;
			if (idSecuencialEmpresaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialEmpresa);
			}
			iIndex++;
			if (fecHorCreacionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (programaActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, programaAct);
			}
			iIndex++;
			if (itemFNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, itemF);
			}
			iIndex++;
			if (esEmpresaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, esEmpresa ? 1 : 0);
			}
			iIndex++;
			if (latitudNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, latitud);
			}
			iIndex++;
			if (longitudNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, longitud);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the information of the row in the table CENBDE_ELEMENTOS in the database that corresponds to the current
	 * CenbdeElementos instance.
	 *
	 * @param _connection Database connection
	 * @return True if the update was successful, false otherwise.
	 * @exception GcgcCorruptedRegisterException when the update finds no rows to update.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(393);
		/* Possible values:
		 * ',' = Not first column
		 * ' ' = First column in the list
		 */
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (codFuncionalModified) {
			strSet.append(cFirstTime).append("COD_FUNCIONAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nomFuncionalModified) {
			strSet.append(cFirstTime).append("NOM_FUNCIONAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElementoModified) {
			strSet.append(cFirstTime).append("COD_TIPO_ELEMENTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numNivelModified) {
			strSet.append(cFirstTime).append("NUM_NIVEL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFuncionalPadreModified) {
			strSet.append(cFirstTime).append("COD_FUNCIONAL_PADRE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoActivoModified) {
			strSet.append(cFirstTime).append("COD_ESTADO_ACTIVO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoBorradoModified) {
			strSet.append(cFirstTime).append("COD_ESTADO_BORRADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoDisponibleModified) {
			strSet.append(cFirstTime).append("COD_ESTADO_DISPONIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_INVENTARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialEmpresaModified) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_EMPRESA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (programaActModified) {
			strSet.append(cFirstTime).append("PROGRAMA_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (itemFModified) {
			strSet.append(cFirstTime).append("ITEM_F").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (esEmpresaModified) {
			strSet.append(cFirstTime).append("ES_EMPRESA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (latitudModified) {
			strSet.append(cFirstTime).append("LATITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (longitudModified) {
			strSet.append(cFirstTime).append("LONGITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (!hasColumnToUpdate) {
			return true;
		}
		StringBuffer strSentence =
			new StringBuffer(80 + strSet.length()).append("UPDATE CENBDE_ELEMENTOS").append(" SET ").append(
				strSet).append(" WHERE ").append("ID_SECUENCIAL_ELEMENTOS=").append("?").append(" AND ").append(
				"OPTIMIST_LOCK=").append("?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (codFuncionalModified) {
				if (codFuncionalNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, codFuncional);
				}
				iIndex++;
			}
			if (nomFuncionalModified) {
				if (nomFuncionalNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, nomFuncional);
				}
				iIndex++;
			}
			if (codTipoElementoModified) {
				if (codTipoElementoNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, codTipoElemento);
				}
				iIndex++;
			}
			if (numNivelModified) {
				if (numNivelNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, numNivel);
				}
				iIndex++;
			}
			if (codFuncionalPadreModified) {
				if (codFuncionalPadreNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, codFuncionalPadre);
				}
				iIndex++;
			}
			if (codEstadoActivoModified) {
				if (codEstadoActivoNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					if (codEstadoActivo) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codEstadoBorradoModified) {
				if (codEstadoBorradoNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					if (codEstadoBorrado) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codEstadoDisponibleModified) {
				if (codEstadoDisponibleNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					if (codEstadoDisponible) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			if (idSecuencialInventarioModified) {
				if (idSecuencialInventarioNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idSecuencialInventario);
				}
				iIndex++;
			}
			if (idSecuencialEmpresaModified) {
				if (idSecuencialEmpresaNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idSecuencialEmpresa);
				}
				iIndex++;
			}
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (programaActModified) {
				if (programaActNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, programaAct);
				}
				iIndex++;
			}
			if (itemFModified) {
				if (itemFNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, itemF);
				}
				iIndex++;
			}
			if (esEmpresaModified) {
				if (esEmpresaNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					if (esEmpresa) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (latitudModified) {
				if (latitudNull) {
					psUpdate.setNull(iIndex, Types.DOUBLE);
				} else {
					psUpdate.setDouble(iIndex, latitud);
				}
				iIndex++;
			}
			if (longitudModified) {
				if (longitudNull) {
					psUpdate.setNull(iIndex, Types.DOUBLE);
				} else {
					psUpdate.setDouble(iIndex, longitud);
				}
				iIndex++;
			}
			// The lock counter wraps around after 99
			if (optimistLock < 99) {
				lNextOptimistLock = optimistLock + 1;
			} else {
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDE_ELEMENTOS");
			}
		} finally {
			if (psUpdate != null) {
				psUpdate.close();
			}
		}
		setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Removes the row in the table CENBDE_ELEMENTOS in the database that corresponds to the current
	 * CenbdeElementos instance.
	 *
	 * @param _connection Database connection
	 * @return True if the deletion was successful, false otherwise.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDE_ELEMENTOS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Reads from the database a row in the table CENBDE_ELEMENTOS, given the primary key that resides in the given
	 * parameters.
	 *
	 * @param _connection Database connection
	 * @return If the row exists in the database, this method returns an CenbdeElementos object with the
	 * attributes loaded with the corresponding row of the query, else it returns null.
	 */
	public static CenbdeElementos read(Connection _connection, long _idSecuencialElementos) throws SQLException {
		CenbdeElementos refCenbdeElementos = new CenbdeElementos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSecuencialElementos);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdeElementos.loadResultSet(rs);
		} else {
			refCenbdeElementos = null;
		}
		ps.close();
		return refCenbdeElementos;
	}

	/**
	 * Gives values to an CenbdeElementos instance attributtes loading the
	 * values present in the current row of the given ResultSet.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.codFuncional = _rs.getString("COD_FUNCIONAL");
		this.codFuncionalNull = _rs.wasNull();
		this.nomFuncional = _rs.getString("NOM_FUNCIONAL");
		this.nomFuncionalNull = _rs.wasNull();
		this.codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
		this.codTipoElementoNull = _rs.wasNull();
		this.numNivel = _rs.getLong("NUM_NIVEL");
		this.numNivelNull = _rs.wasNull();
		this.codFuncionalPadre = _rs.getString("COD_FUNCIONAL_PADRE");
		this.codFuncionalPadreNull = _rs.wasNull();
		this.codEstadoActivo = _rs.getBoolean("COD_ESTADO_ACTIVO");
		this.codEstadoActivoNull = _rs.wasNull();
		this.codEstadoBorrado = _rs.getBoolean("COD_ESTADO_BORRADO");
		this.codEstadoBorradoNull = _rs.wasNull();
		this.codEstadoDisponible = _rs.getBoolean("COD_ESTADO_DISPONIBLE");
		this.codEstadoDisponibleNull = _rs.wasNull();
		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();
		this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = _rs.wasNull();
		this.idSecuencialEmpresa = _rs.getLong("ID_SECUENCIAL_EMPRESA");
		this.idSecuencialEmpresaNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_CREACION") != null) {
			this.fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		} else {
			this.fecHorCreacion = null;
		}
		this.fecHorCreacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.programaAct = _rs.getString("PROGRAMA_ACT");
		this.programaActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.itemF = _rs.getString("ITEM_F");
		this.itemFNull = _rs.wasNull();
		this.esEmpresa = _rs.getBoolean("ES_EMPRESA");
		this.esEmpresaNull = _rs.wasNull();
		this.latitud = _rs.getDouble("LATITUD");
		this.latitudNull = _rs.wasNull();
		this.longitud = _rs.getDouble("LONGITUD");
		this.longitudNull = _rs.wasNull();
		this.resetModifiedFlags();
	}
	/**
	 * Obtains a list of CenbdeElementos objects according to a certain criteria, in a given order.
	 *
	 * @param _where String with the criteria to be satisfied by the returned registers. Do not put the "WHERE"
	 * reserved word. This parameter can be null, causing the search to have no aditional criteria.
	 * @param _sort String with order for the returned registers. Do not put the "ORDER BY" reserved words. This
	 * parameter can be null, causing the search to have no aditional criteria.
	 * @return Vector containing the CenbdeElementos objects that satisfy the
	 * given criteria or an empty vector if none satisfy the criteria.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_ELEMENTOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeElementoses = new Vector();
		while (ls_rs.next()) {
			CenbdeElementos myCenbdeElementos = new CenbdeElementos();
			myCenbdeElementos.loadResultSet(ls_rs);
			myCenbdeElementoses.addElement(myCenbdeElementos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeElementoses;
	}

	/**
	 * Obtains an iterator of CenbdeElementos objects according to a 
	 * certain criteria, in a given order. The iterator is especially
	 * useful when dealing with big amount of registers when working with
	 * a <I>Vector</I> becomes incofortable.
	 *
	 * @param _where String with the criteria to be satisfied by the returned
	 * registers. Do not put the "WHERE" reserved word. This parameter can 
	 * be null, causing the search to have no aditional criteria.
	 * @param _sort String with order for the returned registers. Do not put the 
	 * "ORDER BY" reserved words. This parameter can	be null, causing the 
	 * search to have no aditional criteria.
	 * @return Iterator containing the CenbdeElementos objects that 
	 * satisfy the given criteria or an empty iterator if none satisfy the 
	 * criteria.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_ELEMENTOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeElementoses = new SQLIterator(ls_rs);
		return itCenbdeElementoses;
	}

	/**
	 * Calculates the number of registers that satisfy a given set of criteria
	 *
	 * @param _where String with the criteria to be satisfied by the
	 * returned registers. Do not put the "WHERE" reserved word. This 
	 * parameter can be null, causing the search not to have any aditional 
	 * criteria.
	 * @return The number of registers that satisfy the given criteria. Zero 
	 * if none satisfy the criteria.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_ELEMENTOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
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
	 * Calculates the summatory of a given column of the table CENBDE_ELEMENTOS,
	 * filtered according to a given set of criterias.
	 *
	 * @param _where String with the criteria to be satisfied by the
	 * registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @param _columnName The column name for which
	 * the summatory is going to be calculated
	 * @return The calculated summatory
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_ELEMENTOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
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
	 * Calculates the given funtion for a given column of the table CENBDE_ELEMENTOS,
	 * filtered according to a given set of criterias.
	 *
	 * @param _where String with the criteria to be satisfied by the
	 * registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @param _columnName The column name for which
	 * the function is going to be calculated
	 * @param _function The DBMS function to apply. This can be any
	 * function that the DBMS can provide.
	 * @return The calculated value
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_ELEMENTOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				// NUMERIC values returned as BigDecimals are converted to Double
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				// TIMESTAMP values returned as Timestamps are converted to Dates
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
    
	/**
	 * Gets the greatest value of a given column of the 
	 * CENBDE_ELEMENTOS table, filtered according to certain specific criteria. 
	 *
	 * @param _where String with the criteria to be satisfied by the 
	 * registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @param _columnName The column name for which
	 * the maximum is going to be calculated
	 * @return The calculated maximum or null if no records match
	 */    
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
    
	/**
	 * Gets the smallest value of a given column of the 
	 * CENBDE_ELEMENTOS table, filtered according to certain specific criteria. 
	 *
	 * @param _where String with the criteria to be satisfied by the 
	 * registers included in the operation. Leave this parameter as null to
	 * work with all the table.
	 * @param _columnName The column name for which
	 * the minimum is going to be calculated
	 * @return The calculated minimum or null if no records match
	 */    
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/**
		 * Standard constructor
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		/**
		 * This method tells if the iterator has more elements.
		 *
		 * @return A boolean that is true if the iterator has more elements.
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * This method returns the next element in the iterator if it has
		 * one, or throws an exception of type <I>NoSuchElementException</I>
		 * otherwise.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdeElementos myCenbdeElementos = new CenbdeElementos();
				myCenbdeElementos.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeElementos;
			} else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * This method closes the iterator
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	} // class

/******************* BEGIN SEQUENCE-RELATIVE FUNCTIONS *******************/
	/**
	 * Calculates a new value for the key of the database sequence
	 * associated with the atributte marked internally as sequential
	 * and sets this new value in the object.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdSecuencialElementos(
			SequenceGeneratorManager
				.getInstance()
				.getDefaultGenerator()
				.getSequence("CENBDE_SEQ_ELEMENTOS", this.getClass().getName(), _connection));
	}
	/**
	 * Calculates a new value for the key of the database sequence
	 * associated with the atributte marked internally as sequential
	 * and sets this new value in the object. This method takes the
	 * connection to the database from the <I>Pool</I>, and returns it
	 * after the operation.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}
/*******************  END SEQUENCE-RELATIVE FUNCTIONS  *******************/

}
