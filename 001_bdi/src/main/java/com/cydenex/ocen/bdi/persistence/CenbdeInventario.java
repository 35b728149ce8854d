/*
 * Maps one row of the CENBDE_INVENTARIO table to an object and runs its SQL: a selective insert, a
 * full insert, update, delete, read by ID_SECUENCIAL_INVENTARIO, filtered search, count and
 * aggregate queries. Each column is held as three fields: the value, a flag saying the value is
 * SQL NULL, and a flag saying it was set since the last load or write. Setters raise the modified
 * flag. insert and update build their column lists from those flags only, and a successful write
 * or a load clears them again. The OPTIMIST_LOCK column carries a version number that update
 * advances and that update and delete require to match, so an object holding an older version
 * fails with an exception instead of overwriting the row.
 */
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

/**
 * A new instance has every Null flag true and every Modified flag false, so it reads as an
 * all-NULL row. An insert on it writes only the two timestamp columns that insert fills itself,
 * plus OPTIMIST_LOCK.
 */
public class CenbdeInventario {

	/**
	 * Lists all 27 columns with OPTIMIST_LOCK last, although the optimistLock field is declared
	 * before fecFabricacion. insertAll binds its parameters in exactly this column order, so
	 * adding or moving a column here needs the same change there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_INVENTARIO(ID_SECUENCIAL_EMPRESA,COD_INVENTARIO,NOM_INVENTARIO,ID_SECUENCIAL_INVENTARIO,ITEM,COD_TIPO_ELEMENTO,FABRICANTE,MARCA,MODELO,NUM_SERIE,FEC_PUESTA_SERVICIO,COD_ESTADO_ACTIVO,COD_ESTADO_LEVANTADO,COD_ESTADO_BORRADO,COD_CLASE_ELEMENTO,COD_BARRAS,SITUACION,OBSERVACIONES,COD_UBICACION_ESPECIAL,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,FEC_FABRICACION,ID_SAP,COD_EXTERNO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Both conditions must match. A row whose lock has moved on since this object was loaded is
	 * not removed, and delete reports that by exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO=? AND OPTIMIST_LOCK=?";
	/**
	 * SELECT * works here because loadResultSet reads each column by name, so the physical column
	 * order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO=?";

	/**
	 * Each column below has the same three fields: the value, a Null flag that starts true so an
	 * untouched column counts as SQL NULL, and a Modified flag that starts false. For primitive
	 * types the value field can never be null, so only the Null flag tells a stored 0 or false
	 * from a missing value.
	 */
	private long idSecuencialEmpresa;
	private boolean idSecuencialEmpresaNull = true;
	private boolean idSecuencialEmpresaModified = false;
	private String codInventario;
	private boolean codInventarioNull = true;
	private boolean codInventarioModified = false;
	private String nomInventario;
	private boolean nomInventarioNull = true;
	private boolean nomInventarioModified = false;
	/**
	 * Primary key. It is filled by newId or by loading a row, and update and delete bind its
	 * current value in their WHERE clauses.
	 */
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull = true;
	private boolean idSecuencialInventarioModified = false;
	private String item;
	private boolean itemNull = true;
	private boolean itemModified = false;
	private String codTipoElemento;
	private boolean codTipoElementoNull = true;
	private boolean codTipoElementoModified = false;
	private String fabricante;
	private boolean fabricanteNull = true;
	private boolean fabricanteModified = false;
	private String marca;
	private boolean marcaNull = true;
	private boolean marcaModified = false;
	private String modelo;
	private boolean modeloNull = true;
	private boolean modeloModified = false;
	private String numSerie;
	private boolean numSerieNull = true;
	private boolean numSerieModified = false;
	private Date fecPuestaServicio;
	private boolean fecPuestaServicioNull = true;
	private boolean fecPuestaServicioModified = false;
	/**
	 * The three estado flags are written to numeric columns as 1 or 0 and read back with
	 * getBoolean.
	 */
	private boolean codEstadoActivo;
	private boolean codEstadoActivoNull = true;
	private boolean codEstadoActivoModified = false;
	private boolean codEstadoLevantado;
	private boolean codEstadoLevantadoNull = true;
	private boolean codEstadoLevantadoModified = false;
	private boolean codEstadoBorrado;
	private boolean codEstadoBorradoNull = true;
	private boolean codEstadoBorradoModified = false;
	private String codClaseElemento;
	private boolean codClaseElementoNull = true;
	private boolean codClaseElementoModified = false;
	private String codBarras;
	private boolean codBarrasNull = true;
	private boolean codBarrasModified = false;
	private String situacion;
	private boolean situacionNull = true;
	private boolean situacionModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private String codUbicacionEspecial;
	private boolean codUbicacionEspecialNull = true;
	private boolean codUbicacionEspecialModified = false;
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;
	/**
	 * Row version checked by update and delete. insert and insertAll always write 1, and each
	 * successful update moves it to the next value in the range 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private Date fecFabricacion;
	private boolean fecFabricacionNull = true;
	private boolean fecFabricacionModified = false;
	private long idSap;
	private boolean idSapNull = true;
	private boolean idSapModified = false;
	private String codExterno;
	private boolean codExternoNull = true;
	private boolean codExternoModified = false;

	/**
	 * Returns 0 when the column is NULL, because setNullIdSecuencialEmpresa and a NULL from the
	 * database both leave 0 here. Use isNullIdSecuencialEmpresa to tell NULL from a stored 0.
	 */
	public long getIdSecuencialEmpresa() {
		return idSecuencialEmpresa;
	}

	/**
	 * Any call marks the column modified, even one that stores the value already held, so the
	 * column is included in the next insert or update.
	 */
	public void setIdSecuencialEmpresa(long _idSecuencialEmpresa) {
		this.idSecuencialEmpresa = _idSecuencialEmpresa;
		this.idSecuencialEmpresaModified = true;
		this.idSecuencialEmpresaNull = false;
	}

	/**
	 * On the next insert or update, the Null flag makes the binding call setNull with NUMERIC
	 * instead of sending the placeholder 0.
	 */
	public void setNullIdSecuencialEmpresa() {
		this.idSecuencialEmpresa = 0;
		this.idSecuencialEmpresaModified = true;
		this.idSecuencialEmpresaNull = true;
	}
	/**
	 * Delegates to sumByCriteria with this column's name, so it returns 0.0 when no row matches or
	 * every matching value is NULL.
	 */
	public static double sumIdSecuencialEmpresa(Connection _connection, String _where) throws SQLException {
		return CenbdeInventario.sumByCriteria(_connection, _where, "ID_SECUENCIAL_EMPRESA"); 
	}

	public boolean isNullIdSecuencialEmpresa() {
		return this.idSecuencialEmpresaNull;
	}

	/**
	 * Returns "" both for a Java null and for the four-letter text null, so callers never receive
	 * null from this getter. isNullCodInventario is the way to learn whether the column is SQL
	 * NULL. Every String getter in this class follows the same rule.
	 */
	public String getCodInventario() {
		if (codInventario == null) {
			return "";
		}
		if (codInventario.equals("null")) {
			return "";
		}
		return this.codInventario;
	}

	/**
	 * Passing null has the same effect as setNullCodInventario, because the Null flag follows the
	 * argument. An empty string is not null, so it is stored and written as an empty string.
	 */
	public void setCodInventario(String _codInventario) {
		this.codInventario=_codInventario;
		this.codInventarioModified = true;
		this.codInventarioNull = (this.codInventario == null);
	}

	public void setNullCodInventario() {
		this.codInventario = null;
		this.codInventarioModified = true;
		this.codInventarioNull = true;
	}

	/**
	 * Reflects the last setter call or load, not the getter's output: a field holding the text
	 * null reports false here while getCodInventario returns "".
	 */
	public boolean isNullCodInventario() {
		return this.codInventarioNull;
	}

	public String getNomInventario() {
		if (nomInventario == null) {
			return "";
		}
		if (nomInventario.equals("null")) {
			return "";
		}
		return this.nomInventario;
	}

	public void setNomInventario(String _nomInventario) {
		this.nomInventario=_nomInventario;
		this.nomInventarioModified = true;
		this.nomInventarioNull = (this.nomInventario == null);
	}

	public void setNullNomInventario() {
		this.nomInventario = null;
		this.nomInventarioModified = true;
		this.nomInventarioNull = true;
	}

	public boolean isNullNomInventario() {
		return this.nomInventarioNull;
	}

	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}

	/**
	 * Changing the key also changes which row update and delete look for. Both bind this field in
	 * their WHERE clause, not the key the object was loaded with.
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		this.idSecuencialInventario = _idSecuencialInventario;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = false;
	}

	public void setNullIdSecuencialInventario() {
		this.idSecuencialInventario = 0;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = true;
	}
	/**
	 * Sums key values over matching rows through sumByCriteria; the result is a double.
	 */
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return CenbdeInventario.sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO"); 
	}

	public boolean isNullIdSecuencialInventario() {
		return this.idSecuencialInventarioNull;
	}

	public String getItem() {
		if (item == null) {
			return "";
		}
		if (item.equals("null")) {
			return "";
		}
		return this.item;
	}

	public void setItem(String _item) {
		this.item=_item;
		this.itemModified = true;
		this.itemNull = (this.item == null);
	}

	public void setNullItem() {
		this.item = null;
		this.itemModified = true;
		this.itemNull = true;
	}

	public boolean isNullItem() {
		return this.itemNull;
	}

	public String getCodTipoElemento() {
		if (codTipoElemento == null) {
			return "";
		}
		if (codTipoElemento.equals("null")) {
			return "";
		}
		return this.codTipoElemento;
	}

	public void setCodTipoElemento(String _codTipoElemento) {
		this.codTipoElemento=_codTipoElemento;
		this.codTipoElementoModified = true;
		this.codTipoElementoNull = (this.codTipoElemento == null);
	}

	public void setNullCodTipoElemento() {
		this.codTipoElemento = null;
		this.codTipoElementoModified = true;
		this.codTipoElementoNull = true;
	}

	public boolean isNullCodTipoElemento() {
		return this.codTipoElementoNull;
	}

	public String getFabricante() {
		if (fabricante == null) {
			return "";
		}
		if (fabricante.equals("null")) {
			return "";
		}
		return this.fabricante;
	}

	public void setFabricante(String _fabricante) {
		this.fabricante=_fabricante;
		this.fabricanteModified = true;
		this.fabricanteNull = (this.fabricante == null);
	}

	public void setNullFabricante() {
		this.fabricante = null;
		this.fabricanteModified = true;
		this.fabricanteNull = true;
	}

	public boolean isNullFabricante() {
		return this.fabricanteNull;
	}

	public String getMarca() {
		if (marca == null) {
			return "";
		}
		if (marca.equals("null")) {
			return "";
		}
		return this.marca;
	}

	public void setMarca(String _marca) {
		this.marca=_marca;
		this.marcaModified = true;
		this.marcaNull = (this.marca == null);
	}

	public void setNullMarca() {
		this.marca = null;
		this.marcaModified = true;
		this.marcaNull = true;
	}

	public boolean isNullMarca() {
		return this.marcaNull;
	}

	public String getModelo() {
		if (modelo == null) {
			return "";
		}
		if (modelo.equals("null")) {
			return "";
		}
		return this.modelo;
	}

	public void setModelo(String _modelo) {
		this.modelo=_modelo;
		this.modeloModified = true;
		this.modeloNull = (this.modelo == null);
	}

	public void setNullModelo() {
		this.modelo = null;
		this.modeloModified = true;
		this.modeloNull = true;
	}

	public boolean isNullModelo() {
		return this.modeloNull;
	}

	public String getNumSerie() {
		if (numSerie == null) {
			return "";
		}
		if (numSerie.equals("null")) {
			return "";
		}
		return this.numSerie;
	}

	public void setNumSerie(String _numSerie) {
		this.numSerie=_numSerie;
		this.numSerieModified = true;
		this.numSerieNull = (this.numSerie == null);
	}

	public void setNullNumSerie() {
		this.numSerie = null;
		this.numSerieModified = true;
		this.numSerieNull = true;
	}

	public boolean isNullNumSerie() {
		return this.numSerieNull;
	}

	/**
	 * Returns the stored reference directly, which is null when the column is NULL.
	 */
	public Date getFecPuestaServicio() {
		return fecPuestaServicio;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
	 * takes the Null flag from that result. setFecPuestaServicioExtended below stores the argument
	 * as given. copy goes through this variant.
	 */
	public void setFecPuestaServicio(Date _fecPuestaServicio) {
			this.fecPuestaServicio = SQLLanguageHelper.simpleDateWithoutTime(_fecPuestaServicio);
		this.fecPuestaServicioModified = true;
		this.fecPuestaServicioNull = (this.fecPuestaServicio == null);
	}
	/**
	 * Stores the date unchanged. insert and update bind it as a Timestamp built from its getTime,
	 * so whatever time of day it carries reaches the column.
	 */
	public void setFecPuestaServicioExtended(Date _fecPuestaServicio) {
		this.fecPuestaServicio = _fecPuestaServicio;
		this.fecPuestaServicioModified = true;
		this.fecPuestaServicioNull = (this.fecPuestaServicio == null);
	}

	public void setNullFecPuestaServicio() {
		this.fecPuestaServicio = null;
		this.fecPuestaServicioModified = true;
		this.fecPuestaServicioNull = true;
	}

	public boolean isNullFecPuestaServicio() {
		return this.fecPuestaServicioNull;
	}

	/**
	 * Returns false both for a stored false and for NULL; isNullCodEstadoActivo separates the two
	 * cases.
	 */
	public boolean getCodEstadoActivo() {
		return codEstadoActivo;
	}

	public void setCodEstadoActivo(boolean _codEstadoActivo) {
		this.codEstadoActivo = _codEstadoActivo;
		this.codEstadoActivoModified = true;
		this.codEstadoActivoNull = false;
	}

	public void setNullCodEstadoActivo() {
		this.codEstadoActivo = false;
		this.codEstadoActivoModified = true;
		this.codEstadoActivoNull = true;
	}
	/**
	 * Because the flag is stored as 1 or 0, the sum counts matching rows where it is true. For
	 * example, rows holding 1, 0 and 1 give 2.0, and NULL rows add nothing.
	 */
	public static double sumCodEstadoActivo(Connection _connection, String _where) throws SQLException {
		return CenbdeInventario.sumByCriteria(_connection, _where, "COD_ESTADO_ACTIVO"); 
	}

	public boolean isNullCodEstadoActivo() {
		return this.codEstadoActivoNull;
	}

	public boolean getCodEstadoLevantado() {
		return codEstadoLevantado;
	}

	public void setCodEstadoLevantado(boolean _codEstadoLevantado) {
		this.codEstadoLevantado = _codEstadoLevantado;
		this.codEstadoLevantadoModified = true;
		this.codEstadoLevantadoNull = false;
	}

	public void setNullCodEstadoLevantado() {
		this.codEstadoLevantado = false;
		this.codEstadoLevantadoModified = true;
		this.codEstadoLevantadoNull = true;
	}
	/**
	 * Counts rows whose levantado flag is 1, as sumCodEstadoActivo does for its column.
	 */
	public static double sumCodEstadoLevantado(Connection _connection, String _where) throws SQLException {
		return CenbdeInventario.sumByCriteria(_connection, _where, "COD_ESTADO_LEVANTADO"); 
	}

	public boolean isNullCodEstadoLevantado() {
		return this.codEstadoLevantadoNull;
	}

	public boolean getCodEstadoBorrado() {
		return codEstadoBorrado;
	}

	public void setCodEstadoBorrado(boolean _codEstadoBorrado) {
		this.codEstadoBorrado = _codEstadoBorrado;
		this.codEstadoBorradoModified = true;
		this.codEstadoBorradoNull = false;
	}

	public void setNullCodEstadoBorrado() {
		this.codEstadoBorrado = false;
		this.codEstadoBorradoModified = true;
		this.codEstadoBorradoNull = true;
	}
	/**
	 * Counts rows whose borrado flag is 1, following the same 1-or-0 storage rule.
	 */
	public static double sumCodEstadoBorrado(Connection _connection, String _where) throws SQLException {
		return CenbdeInventario.sumByCriteria(_connection, _where, "COD_ESTADO_BORRADO"); 
	}

	public boolean isNullCodEstadoBorrado() {
		return this.codEstadoBorradoNull;
	}

	public String getCodClaseElemento() {
		if (codClaseElemento == null) {
			return "";
		}
		if (codClaseElemento.equals("null")) {
			return "";
		}
		return this.codClaseElemento;
	}

	public void setCodClaseElemento(String _codClaseElemento) {
		this.codClaseElemento=_codClaseElemento;
		this.codClaseElementoModified = true;
		this.codClaseElementoNull = (this.codClaseElemento == null);
	}

	public void setNullCodClaseElemento() {
		this.codClaseElemento = null;
		this.codClaseElementoModified = true;
		this.codClaseElementoNull = true;
	}

	public boolean isNullCodClaseElemento() {
		return this.codClaseElementoNull;
	}

	public String getCodBarras() {
		if (codBarras == null) {
			return "";
		}
		if (codBarras.equals("null")) {
			return "";
		}
		return this.codBarras;
	}

	public void setCodBarras(String _codBarras) {
		this.codBarras=_codBarras;
		this.codBarrasModified = true;
		this.codBarrasNull = (this.codBarras == null);
	}

	public void setNullCodBarras() {
		this.codBarras = null;
		this.codBarrasModified = true;
		this.codBarrasNull = true;
	}

	public boolean isNullCodBarras() {
		return this.codBarrasNull;
	}

	public String getSituacion() {
		if (situacion == null) {
			return "";
		}
		if (situacion.equals("null")) {
			return "";
		}
		return this.situacion;
	}

	public void setSituacion(String _situacion) {
		this.situacion=_situacion;
		this.situacionModified = true;
		this.situacionNull = (this.situacion == null);
	}

	public void setNullSituacion() {
		this.situacion = null;
		this.situacionModified = true;
		this.situacionNull = true;
	}

	public boolean isNullSituacion() {
		return this.situacionNull;
	}

	public String getObservaciones() {
		if (observaciones == null) {
			return "";
		}
		if (observaciones.equals("null")) {
			return "";
		}
		return this.observaciones;
	}

	public void setObservaciones(String _observaciones) {
		this.observaciones=_observaciones;
		this.observacionesModified = true;
		this.observacionesNull = (this.observaciones == null);
	}

	public void setNullObservaciones() {
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	public boolean isNullObservaciones() {
		return this.observacionesNull;
	}

	public String getCodUbicacionEspecial() {
		if (codUbicacionEspecial == null) {
			return "";
		}
		if (codUbicacionEspecial.equals("null")) {
			return "";
		}
		return this.codUbicacionEspecial;
	}

	public void setCodUbicacionEspecial(String _codUbicacionEspecial) {
		this.codUbicacionEspecial=_codUbicacionEspecial;
		this.codUbicacionEspecialModified = true;
		this.codUbicacionEspecialNull = (this.codUbicacionEspecial == null);
	}

	public void setNullCodUbicacionEspecial() {
		this.codUbicacionEspecial = null;
		this.codUbicacionEspecialModified = true;
		this.codUbicacionEspecialNull = true;
	}

	public boolean isNullCodUbicacionEspecial() {
		return this.codUbicacionEspecialNull;
	}

	public Date getFecHorCreacion() {
		return fecHorCreacion;
	}

	/**
	 * Unlike setFecPuestaServicio and setFecFabricacion, this plain setter keeps the argument as
	 * given, so it and setFecHorCreacionExtended behave the same. insert calls it with the current
	 * time when the caller has not set the column.
	 */
	public void setFecHorCreacion(Date _fecHorCreacion) {
			this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}

	public void setNullFecHorCreacion() {
		this.fecHorCreacion = null;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = true;
	}

	public boolean isNullFecHorCreacion() {
		return this.fecHorCreacionNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Stores the date as given. insert and update call this with the current time only when the
	 * column's Modified flag is still false, so an explicit value from the caller wins. A prior
	 * setNullFecHorAct call also wins.
	 */
	public void setFecHorAct(Date _fecHorAct) {
			this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		}
		if (codUsuarioAct.equals("null")) {
			return "";
		}
		return this.codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct=_codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	public String getProgramaAct() {
		if (programaAct == null) {
			return "";
		}
		if (programaAct.equals("null")) {
			return "";
		}
		return this.programaAct;
	}

	public void setProgramaAct(String _programaAct) {
		this.programaAct=_programaAct;
		this.programaActModified = true;
		this.programaActNull = (this.programaAct == null);
	}

	public void setNullProgramaAct() {
		this.programaAct = null;
		this.programaActModified = true;
		this.programaActNull = true;
	}

	public boolean isNullProgramaAct() {
		return this.programaActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Normally left to the persistence methods: insert, insertAll and a successful update set it,
	 * and loading a row reads it. A value different from the row's makes update and delete throw.
	 * Its Modified flag does not affect the column lists, because insert and update always write
	 * OPTIMIST_LOCK.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * A NULL lock keeps 0 in the field, and update treats that 0 like any value below 99, so the
	 * next version is 1.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CenbdeInventario.sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); 
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public Date getFecFabricacion() {
		return fecFabricacion;
	}

	/**
	 * Like setFecPuestaServicio, stores the helper's result and derives the Null flag from it. The
	 * Extended variant keeps the argument unchanged.
	 */
	public void setFecFabricacion(Date _fecFabricacion) {
			this.fecFabricacion = SQLLanguageHelper.simpleDateWithoutTime(_fecFabricacion);
		this.fecFabricacionModified = true;
		this.fecFabricacionNull = (this.fecFabricacion == null);
	}
	public void setFecFabricacionExtended(Date _fecFabricacion) {
		this.fecFabricacion = _fecFabricacion;
		this.fecFabricacionModified = true;
		this.fecFabricacionNull = (this.fecFabricacion == null);
	}

	public void setNullFecFabricacion() {
		this.fecFabricacion = null;
		this.fecFabricacionModified = true;
		this.fecFabricacionNull = true;
	}

	public boolean isNullFecFabricacion() {
		return this.fecFabricacionNull;
	}

	/**
	 * Returns 0 when ID_SAP is NULL; isNullIdSap distinguishes the two.
	 */
	public long getIdSap() {
		return idSap;
	}

	public void setIdSap(long _idSap) {
		this.idSap = _idSap;
		this.idSapModified = true;
		this.idSapNull = false;
	}

	public void setNullIdSap() {
		this.idSap = 0;
		this.idSapModified = true;
		this.idSapNull = true;
	}
	public static double sumIdSap(Connection _connection, String _where) throws SQLException {
		return CenbdeInventario.sumByCriteria(_connection, _where, "ID_SAP"); 
	}

	public boolean isNullIdSap() {
		return this.idSapNull;
	}

	public String getCodExterno() {
		if (codExterno == null) {
			return "";
		}
		if (codExterno.equals("null")) {
			return "";
		}
		return this.codExterno;
	}

	public void setCodExterno(String _codExterno) {
		this.codExterno=_codExterno;
		this.codExternoModified = true;
		this.codExternoNull = (this.codExterno == null);
	}

	public void setNullCodExterno() {
		this.codExterno = null;
		this.codExternoModified = true;
		this.codExternoNull = true;
	}

	public boolean isNullCodExterno() {
		return this.codExternoNull;
	}
	/**
	 * Builds a new object field by field through the public setters, so every Modified flag of the
	 * copy ends true whatever the source's flags were, and an insert of the copy writes every
	 * column. String values pass through the getters, so a field holding the text null is copied
	 * as "" and marked non-null. The two date-only columns go through
	 * SQLLanguageHelper.simpleDateWithoutTime again. The FecHorCreacion and FecHorAct Date objects
	 * are shared with the source, not cloned.
	 */
	public CenbdeInventario copy() {
		CenbdeInventario newObj = new CenbdeInventario();
		if (idSecuencialEmpresaNull) newObj.setNullIdSecuencialEmpresa(); else newObj.setIdSecuencialEmpresa(getIdSecuencialEmpresa());
		if (codInventarioNull) newObj.setNullCodInventario(); else newObj.setCodInventario(getCodInventario());
		if (nomInventarioNull) newObj.setNullNomInventario(); else newObj.setNomInventario(getNomInventario());
		if (idSecuencialInventarioNull) newObj.setNullIdSecuencialInventario(); else newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		if (itemNull) newObj.setNullItem(); else newObj.setItem(getItem());
		if (codTipoElementoNull) newObj.setNullCodTipoElemento(); else newObj.setCodTipoElemento(getCodTipoElemento());
		if (fabricanteNull) newObj.setNullFabricante(); else newObj.setFabricante(getFabricante());
		if (marcaNull) newObj.setNullMarca(); else newObj.setMarca(getMarca());
		if (modeloNull) newObj.setNullModelo(); else newObj.setModelo(getModelo());
		if (numSerieNull) newObj.setNullNumSerie(); else newObj.setNumSerie(getNumSerie());
		if (fecPuestaServicioNull) newObj.setNullFecPuestaServicio(); else newObj.setFecPuestaServicio(getFecPuestaServicio());
		if (codEstadoActivoNull) newObj.setNullCodEstadoActivo(); else newObj.setCodEstadoActivo(getCodEstadoActivo());
		if (codEstadoLevantadoNull) newObj.setNullCodEstadoLevantado(); else newObj.setCodEstadoLevantado(getCodEstadoLevantado());
		if (codEstadoBorradoNull) newObj.setNullCodEstadoBorrado(); else newObj.setCodEstadoBorrado(getCodEstadoBorrado());
		if (codClaseElementoNull) newObj.setNullCodClaseElemento(); else newObj.setCodClaseElemento(getCodClaseElemento());
		if (codBarrasNull) newObj.setNullCodBarras(); else newObj.setCodBarras(getCodBarras());
		if (situacionNull) newObj.setNullSituacion(); else newObj.setSituacion(getSituacion());
		if (observacionesNull) newObj.setNullObservaciones(); else newObj.setObservaciones(getObservaciones());
		if (codUbicacionEspecialNull) newObj.setNullCodUbicacionEspecial(); else newObj.setCodUbicacionEspecial(getCodUbicacionEspecial());
		if (fecHorCreacionNull) newObj.setNullFecHorCreacion(); else newObj.setFecHorCreacion(getFecHorCreacion());
		if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (programaActNull) newObj.setNullProgramaAct(); else newObj.setProgramaAct(getProgramaAct());
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if (fecFabricacionNull) newObj.setNullFecFabricacion(); else newObj.setFecFabricacion(getFecFabricacion());
		if (idSapNull) newObj.setNullIdSap(); else newObj.setIdSap(getIdSap());
		if (codExternoNull) newObj.setNullCodExterno(); else newObj.setCodExterno(getCodExterno());
		return newObj;
	}

	/**
	 * Marks the object as matching the database. It is called after a successful insert, insertAll
	 * or update and at the end of loadResultSet. Values and Null flags are left untouched.
	 */
	protected void resetModifiedFlags() {
		this.idSecuencialEmpresaModified = false;
		this.codInventarioModified = false;
		this.nomInventarioModified = false;
		this.idSecuencialInventarioModified = false;
		this.itemModified = false;
		this.codTipoElementoModified = false;
		this.fabricanteModified = false;
		this.marcaModified = false;
		this.modeloModified = false;
		this.numSerieModified = false;
		this.fecPuestaServicioModified = false;
		this.codEstadoActivoModified = false;
		this.codEstadoLevantadoModified = false;
		this.codEstadoBorradoModified = false;
		this.codClaseElementoModified = false;
		this.codBarrasModified = false;
		this.situacionModified = false;
		this.observacionesModified = false;
		this.codUbicacionEspecialModified = false;
		this.fecHorCreacionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.programaActModified = false;
		this.optimistLockModified = false;
		this.fecFabricacionModified = false;
		this.idSapModified = false;
		this.codExternoModified = false;
	}

	/**
	 * Marks all 26 data columns as changed, so the next insert or update lists every one of them.
	 * delete calls this so that a deleted object can be inserted again in full.
	 */
	protected void setModifiedFlags() {
		this.idSecuencialEmpresaModified = true;
		this.codInventarioModified = true;
		this.nomInventarioModified = true;
		this.idSecuencialInventarioModified = true;
		this.itemModified = true;
		this.codTipoElementoModified = true;
		this.fabricanteModified = true;
		this.marcaModified = true;
		this.modeloModified = true;
		this.numSerieModified = true;
		this.fecPuestaServicioModified = true;
		this.codEstadoActivoModified = true;
		this.codEstadoLevantadoModified = true;
		this.codEstadoBorradoModified = true;
		this.codClaseElementoModified = true;
		this.codBarrasModified = true;
		this.situacionModified = true;
		this.observacionesModified = true;
		this.codUbicacionEspecialModified = true;
		this.fecHorCreacionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.programaActModified = true;
		this.optimistLockModified = true;
		this.fecFabricacionModified = true;
		this.idSapModified = true;
		this.codExternoModified = true;
	}

	/**
	 * Writes only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
	 * written as 1. Columns left untouched are not named in the statement, so the table's own
	 * defaults apply to them. The method returns true or throws. On success the object's lock is 1
	 * and its flags are cleared.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// These sizes are only starting capacities; StringBuffer grows as columns are appended.
		StringBuffer strColumns = new StringBuffer(450);
		StringBuffer strValues = new StringBuffer(81);
		StringBuffer strSentence;
		// Separator written before each column: a space for the first, then a comma. For example,
		// with only codInventario set the column text becomes '
		// "COD_INVENTARIO","FEC_HOR_CREACION","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values text '
		// ?,?,?,?'.
		char cFirstTime = ' ';
		// Defaults both audit timestamps to now when the caller has not touched them. This must
		// run before the column list is built, because setting them raises their Modified flags,
		// and those flags are what put the two columns into the statement.
		if (!this.fecHorCreacionModified) {
			this.setFecHorCreacion(new Date(System.currentTimeMillis()));
		}
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		// Column names are written in double quotes, which makes them quoted identifiers that must
		// match the table's column names exactly, including case. update writes its names
		// unquoted.
		if (idSecuencialEmpresaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codInventarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nomInventarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOM_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialInventarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (itemModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ITEM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoElementoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_ELEMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fabricanteModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FABRICANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (marcaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MARCA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (modeloModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODELO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numSerieModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_SERIE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecPuestaServicioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PUESTA_SERVICIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoActivoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO_ACTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoLevantadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO_LEVANTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoBorradoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO_BORRADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codClaseElementoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CLASE_ELEMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codBarrasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_BARRAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (situacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SITUACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUbicacionEspecialModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UBICACION_ESPECIAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorCreacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (programaActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecFabricacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_FABRICACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSapModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SAP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codExternoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EXTERNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last. The timestamp defaults above
		// guarantee at least two earlier columns, so cFirstTime is a comma here.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 41 is the length of the fixed text: 30 characters for the INSERT INTO prefix with its
		// parenthesis, 10 for ") VALUES (", and 1 for the closing parenthesis.
		strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_INVENTARIO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// JDBC parameters are numbered from 1. The binding blocks below must test the same
		// Modified flags in the same order as the column blocks above, so that each placeholder
		// receives the value for its own column.
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
		// A modified column whose Null flag is set is bound with setNull and the SQL type used for
		// its group (NUMERIC, VARCHAR or DATE). Otherwise its value is bound.
		if (idSecuencialEmpresaModified)
		{
			if (idSecuencialEmpresaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialEmpresa);
			}

			iIndex++;
		}

		if (codInventarioModified)
		{
			if (codInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codInventario);
			}

			iIndex++;
		}

		if (nomInventarioModified)
		{
			if (nomInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, nomInventario);
			}

			iIndex++;
		}

		if (idSecuencialInventarioModified)
		{
			if (idSecuencialInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialInventario);
			}

			iIndex++;
		}

		if (itemModified)
		{
			if (itemNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, item);
			}

			iIndex++;
		}

		if (codTipoElementoModified)
		{
			if (codTipoElementoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoElemento);
			}

			iIndex++;
		}

		if (fabricanteModified)
		{
			if (fabricanteNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, fabricante);
			}

			iIndex++;
		}

		if (marcaModified)
		{
			if (marcaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, marca);
			}

			iIndex++;
		}

		if (modeloModified)
		{
			if (modeloNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, modelo);
			}

			iIndex++;
		}

		if (numSerieModified)
		{
			if (numSerieNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, numSerie);
			}

			iIndex++;
		}

		if (fecPuestaServicioModified)
		{
			if (fecPuestaServicioNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				// Dates are bound as a Timestamp built from the millisecond value, so any time of
				// day held in the Date is sent as well.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPuestaServicio.getTime()));
			}

			iIndex++;
		}

		if (codEstadoActivoModified)
		{
			if (codEstadoActivoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// Booleans go to their numeric columns as 1 for true and 0 for false.
				if (codEstadoActivo) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
			}

			iIndex++;
		}

		if (codEstadoLevantadoModified)
		{
			if (codEstadoLevantadoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				if (codEstadoLevantado) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
			}

			iIndex++;
		}

		if (codEstadoBorradoModified)
		{
			if (codEstadoBorradoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				if (codEstadoBorrado) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
			}

			iIndex++;
		}

		if (codClaseElementoModified)
		{
			if (codClaseElementoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codClaseElemento);
			}

			iIndex++;
		}

		if (codBarrasModified)
		{
			if (codBarrasNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codBarras);
			}

			iIndex++;
		}

		if (situacionModified)
		{
			if (situacionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, situacion);
			}

			iIndex++;
		}

		if (observacionesModified)
		{
			if (observacionesNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, observaciones);
			}

			iIndex++;
		}

		if (codUbicacionEspecialModified)
		{
			if (codUbicacionEspecialNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUbicacionEspecial);
			}

			iIndex++;
		}

		if (fecHorCreacionModified)
		{
			if (fecHorCreacionNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
			}

			iIndex++;
		}

		if (fecHorActModified)
		{
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}

			iIndex++;
		}

		if (codUsuarioActModified)
		{
			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}

			iIndex++;
		}

		if (programaActModified)
		{
			if (programaActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, programaAct);
			}

			iIndex++;
		}

		if (fecFabricacionModified)
		{
			if (fecFabricacionNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFabricacion.getTime()));
			}

			iIndex++;
		}

		if (idSapModified)
		{
			if (idSapNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSap);
			}

			iIndex++;
		}

		if (codExternoModified)
		{
			if (codExternoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codExterno);
			}

			iIndex++;
		}



			// After the data columns iIndex points at the last placeholder, which is
			// OPTIMIST_LOCK; a new row always starts at version 1. Tracing the codInventario-only
			// case gives 1 COD_INVENTARIO, 2 FEC_HOR_CREACION, 3 FEC_HOR_ACT and 4 OPTIMIST_LOCK.
			// The local lock is set before executeUpdate runs.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// The statement is closed whether or not executeUpdate threw.
			if (ps != null) { ps.close(); }
		}
		// Reached only when executeUpdate returned normally. An exception skips this, leaving the
		// Modified flags set so that the same insert can be issued again.
		resetModifiedFlags();
		return true;

	}

	/**
	 * Writes all 27 columns with the fixed SQL_INSERT_ALL, ignoring the Modified flags, so unset
	 * columns are written as NULL rather than left out. Unlike insert, it does not fill
	 * FEC_HOR_CREACION or FEC_HOR_ACT with the current time; they are NULL unless set beforehand.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Parameters follow the column order of SQL_INSERT_ALL, one per column, with the Null
			// flag choosing setNull. Reordering these blocks without the same reorder in the
			// constant would send values to the wrong columns.
			if (idSecuencialEmpresaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialEmpresa);
			}

			iIndex++;

			if (codInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codInventario);
			}

			iIndex++;

			if (nomInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, nomInventario);
			}

			iIndex++;

			if (idSecuencialInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialInventario);
			}

			iIndex++;

			if (itemNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, item);
			}

			iIndex++;

			if (codTipoElementoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoElemento);
			}

			iIndex++;

			if (fabricanteNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, fabricante);
			}

			iIndex++;

			if (marcaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, marca);
			}

			iIndex++;

			if (modeloNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, modelo);
			}

			iIndex++;

			if (numSerieNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, numSerie);
			}

			iIndex++;

			if (fecPuestaServicioNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPuestaServicio.getTime()));
			}

			iIndex++;

			if (codEstadoActivoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// Same 1-or-0 mapping for booleans as insert, written as a conditional expression.
				ps.setInt(iIndex, codEstadoActivo ? 1 : 0);
			}

			iIndex++;

			if (codEstadoLevantadoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, codEstadoLevantado ? 1 : 0);
			}

			iIndex++;

			if (codEstadoBorradoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, codEstadoBorrado ? 1 : 0);
			}

			iIndex++;

			if (codClaseElementoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codClaseElemento);
			}

			iIndex++;

			if (codBarrasNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codBarras);
			}

			iIndex++;

			if (situacionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, situacion);
			}

			iIndex++;

			if (observacionesNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, observaciones);
			}

			iIndex++;

			if (codUbicacionEspecialNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUbicacionEspecial);
			}

			iIndex++;

			if (fecHorCreacionNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
			}

			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}

			iIndex++;

			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}

			iIndex++;

			if (programaActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, programaAct);
			}

			iIndex++;

			if (fecFabricacionNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFabricacion.getTime()));
			}

			iIndex++;

			if (idSapNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSap);
			}

			iIndex++;

			if (codExternoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codExterno);
			}

			iIndex++;

			// Parameter 27, the OPTIMIST_LOCK placeholder at the end of SQL_INSERT_ALL; a new row
			// starts at version 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) { ps.close(); }
		}
		resetModifiedFlags();
		return true;

	}

	/**
	 * Writes the Modified columns to the row whose ID_SECUENCIAL_INVENTARIO and OPTIMIST_LOCK
	 * equal this object's values, and moves OPTIMIST_LOCK to the next version. If no row matches,
	 * because the key is absent or the stored lock has changed, it throws
	 * GcgcCorruptedRegisterException. In that case the object's lock and flags are left as they
	 * were. It returns true otherwise.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(504);
		char cFirstTime = ' ';
		// This flag guards the statement, but the FEC_HOR_ACT step below always leaves
		// fecHorActModified true, so the UPDATE runs on every call.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// Stamps FEC_HOR_ACT with the current time unless the caller has already set it, or set it
		// to NULL.
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		// Same separator scheme as insert, producing for example '
		// COD_INVENTARIO=?,FEC_HOR_ACT=?,OPTIMIST_LOCK=?'. Names here are unquoted.
		if (idSecuencialEmpresaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codInventarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nomInventarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOM_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialInventarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (itemModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ITEM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElementoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fabricanteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FABRICANTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (marcaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MARCA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (modeloModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MODELO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numSerieModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_SERIE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecPuestaServicioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_PUESTA_SERVICIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoActivoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO_ACTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoLevantadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO_LEVANTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoBorradoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO_BORRADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codClaseElementoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CLASE_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codBarrasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_BARRAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (situacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SITUACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUbicacionEspecialModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UBICACION_ESPECIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorCreacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (programaActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecFabricacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_FABRICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSapModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SAP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codExternoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_EXTERNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is always the last SET item. It receives the next version, which is
		// computed below.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			// 82 is the length of the fixed text: 29 characters for the UPDATE prefix and 53 for
			// the WHERE clause on key and lock.
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENBDE_INVENTARIO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SECUENCIAL_INVENTARIO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex=1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

		// Binding mirrors the SET list: the same flags tested in the same order, so that iIndex
		// stays aligned with the placeholders.
		if (idSecuencialEmpresaModified)
		{
			if (idSecuencialEmpresaNull) {
				psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				psUpdate.setLong(iIndex, idSecuencialEmpresa);
			}

			iIndex++;
		}

		if (codInventarioModified)
		{
			if (codInventarioNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, codInventario);
			}

			iIndex++;
		}

		if (nomInventarioModified)
		{
			if (nomInventarioNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, nomInventario);
			}

			iIndex++;
		}

		if (idSecuencialInventarioModified)
		{
			if (idSecuencialInventarioNull) {
				psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				psUpdate.setLong(iIndex, idSecuencialInventario);
			}

			iIndex++;
		}

		if (itemModified)
		{
			if (itemNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, item);
			}

			iIndex++;
		}

		if (codTipoElementoModified)
		{
			if (codTipoElementoNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, codTipoElemento);
			}

			iIndex++;
		}

		if (fabricanteModified)
		{
			if (fabricanteNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, fabricante);
			}

			iIndex++;
		}

		if (marcaModified)
		{
			if (marcaNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, marca);
			}

			iIndex++;
		}

		if (modeloModified)
		{
			if (modeloNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, modelo);
			}

			iIndex++;
		}

		if (numSerieModified)
		{
			if (numSerieNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, numSerie);
			}

			iIndex++;
		}

		if (fecPuestaServicioModified)
		{
			if (fecPuestaServicioNull) {
				psUpdate.setNull(iIndex, java.sql.Types.DATE);
			} else {
				psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPuestaServicio.getTime()));
			}

			iIndex++;
		}

		if (codEstadoActivoModified)
		{
			if (codEstadoActivoNull) {
				psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				if (codEstadoActivo) {
					psUpdate.setInt(iIndex, 1);
				} else {
					psUpdate.setInt(iIndex, 0);
				}
			}

			iIndex++;
		}

		if (codEstadoLevantadoModified)
		{
			if (codEstadoLevantadoNull) {
				psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				if (codEstadoLevantado) {
					psUpdate.setInt(iIndex, 1);
				} else {
					psUpdate.setInt(iIndex, 0);
				}
			}

			iIndex++;
		}

		if (codEstadoBorradoModified)
		{
			if (codEstadoBorradoNull) {
				psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				if (codEstadoBorrado) {
					psUpdate.setInt(iIndex, 1);
				} else {
					psUpdate.setInt(iIndex, 0);
				}
			}

			iIndex++;
		}

		if (codClaseElementoModified)
		{
			if (codClaseElementoNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, codClaseElemento);
			}

			iIndex++;
		}

		if (codBarrasModified)
		{
			if (codBarrasNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, codBarras);
			}

			iIndex++;
		}

		if (situacionModified)
		{
			if (situacionNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, situacion);
			}

			iIndex++;
		}

		if (observacionesModified)
		{
			if (observacionesNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, observaciones);
			}

			iIndex++;
		}

		if (codUbicacionEspecialModified)
		{
			if (codUbicacionEspecialNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, codUbicacionEspecial);
			}

			iIndex++;
		}

		if (fecHorCreacionModified)
		{
			if (fecHorCreacionNull) {
				psUpdate.setNull(iIndex, java.sql.Types.DATE);
			} else {
				psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
			}

			iIndex++;
		}

		if (fecHorActModified)
		{
			if (fecHorActNull) {
				psUpdate.setNull(iIndex, java.sql.Types.DATE);
			} else {
				psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}

			iIndex++;
		}

		if (codUsuarioActModified)
		{
			if (codUsuarioActNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, codUsuarioAct);
			}

			iIndex++;
		}

		if (programaActModified)
		{
			if (programaActNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, programaAct);
			}

			iIndex++;
		}

		if (fecFabricacionModified)
		{
			if (fecFabricacionNull) {
				psUpdate.setNull(iIndex, java.sql.Types.DATE);
			} else {
				psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFabricacion.getTime()));
			}

			iIndex++;
		}

		if (idSapModified)
		{
			if (idSapNull) {
				psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				psUpdate.setLong(iIndex, idSap);
			}

			iIndex++;
		}

		if (codExternoModified)
		{
			if (codExternoNull) {
				psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				psUpdate.setString(iIndex, codExterno);
			}

			iIndex++;
		}

				// The lock version cycles through 1..99
				if (optimistLock < 99) {
					// Worked cases: a lock of 5 becomes 6, 98 becomes 99, and 99 wraps to 1. A
					// NULL lock, loaded as 0, becomes 1.
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// After the SET values come the new version, then the key, then the version the
				// object currently holds. These match OPTIMIST_LOCK=? in SET and the two WHERE
				// placeholders. With only FEC_HOR_ACT set: 1 FEC_HOR_ACT, 2 new lock, 3 key, 4 old
				// lock.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The key is taken from the field, so a key changed through
				// setIdSecuencialInventario is the one looked up.
				psUpdate.setLong(iIndex, idSecuencialInventario);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);
				// Zero updated rows means the key or the expected version did not match. The
				// exception skips the lock and flag updates below.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_INVENTARIO");
				}
			} finally {
				if (psUpdate != null) { psUpdate.close(); }
			}
			// Only after a successful update does the object take the new version, so that the
			// next update or delete matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		}
		return true;

	}

	/**
	 * Deletes the row with this object's key and current lock, and throws
	 * GcgcCorruptedRegisterException when none matches. On success the values stay in the object.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			// Parameters follow SQL_DELETE: first the key, then the lock.
			ps.setLong(iIndex, idSecuencialInventario);
		iIndex++;

			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_INVENTARIO");
			}
		} finally {
			if (ps != null) { ps.close(); }
		}
		// Raising every Modified flag means a following insert writes all columns back, with the
		// lock starting again at 1.
		setModifiedFlags();
		return true;

	}

	/**
	 * Returns the row with the given key, loaded into a new object with clear Modified flags, or
	 * null when there is no such row. Only the first returned row is used.
	 */
	public static CenbdeInventario read(Connection _connection, long _idSecuencialInventario) throws SQLException {
		CenbdeInventario refCenbdeInventario = new CenbdeInventario();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idSecuencialInventario);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdeInventario.loadResultSet(rs);
		} else {
			// A missing row gives null, not an empty object, so callers must check the result
			// before using it.
			refCenbdeInventario = null;
		}
		// Under JDBC rules, closing the statement also closes the ResultSet it produced.
		ps.close();
		return refCenbdeInventario;
	}

	/**
	 * Copies the current row of _rs into this object by column name, then clears every Modified
	 * flag so the object counts as unchanged. The caller positions the cursor; this method neither
	 * advances nor closes it, which lets search and SQLIterator share it.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idSecuencialEmpresa = _rs.getLong("ID_SECUENCIAL_EMPRESA");
		// wasNull reports on the most recent get call, so each flag must be read right after its
		// own column. A NULL number or boolean arrives as 0 or false with its flag set.
		idSecuencialEmpresaNull = _rs.wasNull();
		this.codInventario = _rs.getString("COD_INVENTARIO");
		codInventarioNull = _rs.wasNull();
		this.nomInventario = _rs.getString("NOM_INVENTARIO");
		nomInventarioNull = _rs.wasNull();
		this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull = _rs.wasNull();
		this.item = _rs.getString("ITEM");
		itemNull = _rs.wasNull();
		this.codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
		codTipoElementoNull = _rs.wasNull();
		this.fabricante = _rs.getString("FABRICANTE");
		fabricanteNull = _rs.wasNull();
		this.marca = _rs.getString("MARCA");
		marcaNull = _rs.wasNull();
		this.modelo = _rs.getString("MODELO");
		modeloNull = _rs.wasNull();
		this.numSerie = _rs.getString("NUM_SERIE");
		numSerieNull = _rs.wasNull();
		// getDate is called twice here, and the wasNull below refers to the second call. The value
		// is rewrapped as a new Date from its milliseconds.
		if (_rs.getDate("FEC_PUESTA_SERVICIO") != null) {
			this.fecPuestaServicio = new Date(_rs.getDate("FEC_PUESTA_SERVICIO").getTime());
		} else {
			this.fecPuestaServicio = null;
		}
		fecPuestaServicioNull = _rs.wasNull();
		// getBoolean turns the 1 or 0 written by insert and update back into true or false.
		this.codEstadoActivo = _rs.getBoolean("COD_ESTADO_ACTIVO");
		codEstadoActivoNull = _rs.wasNull();
		this.codEstadoLevantado = _rs.getBoolean("COD_ESTADO_LEVANTADO");
		codEstadoLevantadoNull = _rs.wasNull();
		this.codEstadoBorrado = _rs.getBoolean("COD_ESTADO_BORRADO");
		codEstadoBorradoNull = _rs.wasNull();
		this.codClaseElemento = _rs.getString("COD_CLASE_ELEMENTO");
		codClaseElementoNull = _rs.wasNull();
		this.codBarras = _rs.getString("COD_BARRAS");
		codBarrasNull = _rs.wasNull();
		this.situacion = _rs.getString("SITUACION");
		situacionNull = _rs.wasNull();
		this.observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		this.codUbicacionEspecial = _rs.getString("COD_UBICACION_ESPECIAL");
		codUbicacionEspecialNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_CREACION") != null) {
			this.fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		} else {
			this.fecHorCreacion = null;
		}
		fecHorCreacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		this.programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if (_rs.getDate("FEC_FABRICACION") != null) {
			this.fecFabricacion = new Date(_rs.getDate("FEC_FABRICACION").getTime());
		} else {
			this.fecFabricacion = null;
		}
		fecFabricacionNull = _rs.wasNull();
		this.idSap = _rs.getLong("ID_SAP");
		idSapNull = _rs.wasNull();
		this.codExterno = _rs.getString("COD_EXTERNO");
		codExternoNull = _rs.wasNull();
		// Because the flags are cleared last, an update issued right after loading writes only
		// FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();

	}

	/**
	 * Returns every matching row as a loaded object in a Vector, which is empty when none match.
	 * _where and _sort are inserted into the SQL text as given, without parameters, so they must
	 * be valid SQL fragments such as COD_INVENTARIO='A1' and NOM_INVENTARIO DESC. A null or
	 * all-blank argument drops its clause; for example, a _where of two spaces gives no WHERE at
	 * all.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_INVENTARIO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		// All rows are read into memory before the statement is closed. searchIterator reads them
		// one at a time instead.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeInventarioes = new Vector();
		while (ls_rs.next()) {
			CenbdeInventario myCenbdeInventario = new CenbdeInventario();
			myCenbdeInventario.loadResultSet(ls_rs);
			myCenbdeInventarioes.addElement(myCenbdeInventario);
		}
		// The result set and statement are closed only on the normal path, after the loop has read
		// every row.
		ls_rs.close();
		myStatement.close();
		return myCenbdeInventarioes;

	}

	/**
	 * Runs the same query as search but hands the rows out lazily through SQLIterator. The
	 * Statement stays open until the iterator's close is called, and the caller is responsible for
	 * that call.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_INVENTARIO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeInventarioes = new SQLIterator(ls_rs);
		return itCenbdeInventarioes;

	}

	/**
	 * Keeps the cursor one row ahead: ne holds whether a row is positioned and has not yet been
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
		 * Advances to the first row during construction, so hasNext is already true for a
		 * non-empty result before next is first called.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();

		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the positioned row, then advances. With two rows: the first next returns row 1 and
		 * leaves ne true, the second returns row 2 and leaves ne false, and a third call throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (!this.hasNext() )  {
				throw new NoSuchElementException();
			}
			CenbdeInventario myCenbdeInventario = new CenbdeInventario();
			myCenbdeInventario.loadResultSet(rs);
			this.ne = rs.next();
			return myCenbdeInventario;

		}

		/**
		 * Closes the statement obtained from the result set, then the result set itself.
		 * searchIterator keeps no other reference to that statement.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();

		}
	}

	/**
	 * Counts the rows matching _where, which is appended as in search. COUNT(*) always yields
	 * exactly one row, so the single next call is enough, and an empty match returns 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_INVENTARIO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * Builds SELECT SUM(column) with the column name and _where inserted as text. SUM over no rows
	 * is SQL NULL, and getDouble turns NULL into 0.0, so no match and all-NULL values both return
	 * 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_INVENTARIO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * Applies the aggregate named by _function, such as MAX or MIN, to _columnName over the rows
	 * matching _where; both names go into the SQL text unchanged. The result is normalised:
	 * BigDecimal becomes Double and Timestamp becomes java.sql.Date. Any other type is returned as
	 * the driver gave it, and null is returned when there is no value.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_INVENTARIO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Example: a MAX returned as BigDecimal 42 comes back as Double 42.0, and a Timestamp
			// comes back as a Date with the same milliseconds.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;

	}
	/**
	 * Returns null when no row matches, because MAX over no rows is SQL NULL.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Same as maxByCriteria with MIN; the same null and type rules apply.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Takes the next value of the sequence CENBDE_SEQ_INVENTARIO from the default generator,
	 * passing this class name, and stores it as the key with its Modified flag set, so a following
	 * insert writes it. Call it before inserting a new row, since update, delete and read all
	 * locate rows by this key.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdSecuencialInventario(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_INVENTARIO", getClass().getName(), _connection));
	}	

	/**
	 * Same as newId(Connection), but borrows a connection from Pool and hands it back in finally,
	 * also when obtaining the sequence throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();			
			newId(conn);
		} finally {
			if (conn != null) { refPool.freeConnection(conn); }
		}
	}	

}
