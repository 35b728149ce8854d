/*
 * Maps one row of the Oracle table CENBDT_DOCUMENTOS to an object and runs inserts, updates,
 * deletes and queries on it through JDBC. Each column is held as a value, a Null flag and a
 * Modified flag. Every setter raises the Modified flag, and insert and update put into their SQL
 * only the modified columns plus OPTIMIST_LOCK, binding values in the same order the SQL text was
 * built. Optimistic locking uses OPTIMIST_LOCK: insert and insertAll write 1, update moves it
 * through a 1-to-99 cycle and requires the old value in its WHERE clause, and delete also requires
 * the old value. Document bytes are written in a second step: the row first gets an empty LOB,
 * then insertBlob reopens the row FOR UPDATE and streams the bytes into it.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

/**
 * A new instance starts with every column null and unmodified. It becomes a loaded row through
 * read, search or loadResultSet, or a new row through the setters, optionally newId, and then
 * insert.
 */
public class CenbdtDocumentos {
/**
 * Each column uses three fields: the value, a Null flag that starts true and makes insert and
 * update bind SQL NULL, and a Modified flag that starts false and decides whether insert and
 * update include the column at all. For primitive columns the value alone cannot express NULL, so
 * the Null flag is the only record of it.
 */
private long idDocum;
private boolean idDocumNull = true;
private boolean idDocumModified = false;
private String codDocum;
private boolean codDocumNull = true;
private boolean codDocumModified = false;
private String codTipoDocum;
private boolean codTipoDocumNull = true;
private boolean codTipoDocumModified = false;
private String tituloDocum;
private boolean tituloDocumNull = true;
private boolean tituloDocumModified = false;
private long versionDocum;
private boolean versionDocumNull = true;
private boolean versionDocumModified = false;
private long nodo;
private boolean nodoNull = true;
private boolean nodoModified = false;
private String codEstadoDocum;
private boolean codEstadoDocumNull = true;
private boolean codEstadoDocumModified = false;
private String codExterno;
private boolean codExternoNull = true;
private boolean codExternoModified = false;
private String fabrDocum;
private boolean fabrDocumNull = true;
private boolean fabrDocumModified = false;
private String codRealizDocum;
private boolean codRealizDocumNull = true;
private boolean codRealizDocumModified = false;
private String respDocum;
private boolean respDocumNull = true;
private boolean respDocumModified = false;
private java.sql.Date fechaElaboracion;
private boolean fechaElaboracionNull = true;
private boolean fechaElaboracionModified = false;
private java.sql.Date fechaAprob;
private boolean fechaAprobNull = true;
private boolean fechaAprobModified = false;
private String observaciones;
private boolean observacionesNull = true;
private boolean observacionesModified = false;
/**
 * Boolean columns are written to the database as the numbers 1 and 0, and loadResultSet reads them
 * back with getBoolean.
 */
private boolean docFlag;
private boolean docFlagNull = true;
private boolean docFlagModified = false;
private String ubicaDocum;
private boolean ubicaDocumNull = true;
private boolean ubicaDocumModified = false;
private String nombreFichero;
private boolean nombreFicheroNull = true;
private boolean nombreFicheroModified = false;
/**
 * Holds the document content. It is never bound as a statement parameter; insertBlob writes it
 * into the DOC_BYTES LOB after the row exists.
 */
private byte[] docBytes;
private boolean docBytesNull = true;
private boolean docBytesModified = false;
/**
 * Version counter for optimistic locking. Insert writes 1 and update advances it. Insert, update
 * and delete use this value directly and ignore its Modified flag when building their SQL.
 */
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;
private String codUsuarioAct;
private boolean codUsuarioActNull = true;
private boolean codUsuarioActModified = false;
private java.sql.Date fecHorAct;
private boolean fecHorActNull = true;
private boolean fecHorActModified = false;
private java.sql.Date fecHorCreacion;
private boolean fecHorCreacionNull = true;
private boolean fecHorCreacionModified = false;
private String programaAct;
private boolean programaActNull = true;
private boolean programaActModified = false;
private String pathDocum;
private boolean pathDocumNull = true;
private boolean pathDocumModified = false;
private String tipoAlmacenamiento;
private boolean tipoAlmacenamientoNull = true;
private boolean tipoAlmacenamientoModified = false;
private boolean flagConsolidado;
private boolean flagConsolidadoNull = true;
private boolean flagConsolidadoModified = false;
private boolean flagProtegido;
private boolean flagProtegidoNull = true;
private boolean flagProtegidoModified = false;
/**
 * Returns 0 when the column is null, because setNullIdDocum stores 0 and getLong reads NULL as 0;
 * use isNullIdDocum to tell a null id from a real 0.
 */
public long getIdDocum() {
return idDocum;
}
/**
 * Any value, including 0, clears the Null flag. Only setNullIdDocum makes the column null again.
 */
public void setIdDocum(long _idDocum) {
idDocum = _idDocum;
idDocumModified = true;
idDocumNull = false;
}
/**
 * Also marks the column modified, so the next insert or update binds SQL NULL for it instead of
 * leaving it out.
 */
public void setNullIdDocum() {
idDocum = 0;
idDocumModified = true;
idDocumNull = true;
}
/**
 * Delegates to sumByCriteria with the column name fixed, so _where is the only SQL text the caller
 * supplies. The result is a double even though the column holds integers.
 */
public static double sumIdDocum(Connection _connection,String _where) throws java.sql.SQLException {
return sumByCriteria(_connection,_where,"ID_DOCUM");
}
public boolean isNullIdDocum() {
return idDocumNull;
}
/**
 * Returns an empty string both for a null value and for the literal text "null", so callers never
 * receive null. isNullCodDocum reflects only a real null. Every other string getter below follows
 * the same rule.
 */
public String getCodDocum() {
if(codDocum == null)
return "";
if(codDocum.equals("null"))
return "";
return codDocum;
}
/**
 * Passing null has the same effect as setNullCodDocum: the Null flag follows the argument, and the
 * column is marked modified either way.
 */
public void setCodDocum(String _codDocum) {
codDocum = _codDocum;
codDocumModified = true;
codDocumNull = (codDocum == null);
}
public void setNullCodDocum() {
codDocum = null;
codDocumModified = true;
codDocumNull = true;
}
public boolean isNullCodDocum() {
return codDocumNull;
}
public String getCodTipoDocum() {
if(codTipoDocum == null)
return "";
if(codTipoDocum.equals("null"))
return "";
return codTipoDocum;
}
public void setCodTipoDocum(String _codTipoDocum) {
codTipoDocum = _codTipoDocum;
codTipoDocumModified = true;
codTipoDocumNull = (codTipoDocum == null);
}
public void setNullCodTipoDocum() {
codTipoDocum = null;
codTipoDocumModified = true;
codTipoDocumNull = true;
}
public boolean isNullCodTipoDocum() {
return codTipoDocumNull;
}
public String getTituloDocum() {
if(tituloDocum == null)
return "";
if(tituloDocum.equals("null"))
return "";
return tituloDocum;
}
public void setTituloDocum(String _tituloDocum) {
tituloDocum = _tituloDocum;
tituloDocumModified = true;
tituloDocumNull = (tituloDocum == null);
}
public void setNullTituloDocum() {
tituloDocum = null;
tituloDocumModified = true;
tituloDocumNull = true;
}
public boolean isNullTituloDocum() {
return tituloDocumNull;
}
/**
 * Returns 0 for a null column, like getIdDocum; isNullVersionDocum tells the two cases apart.
 */
public long getVersionDocum() {
return versionDocum;
}
public void setVersionDocum(long _versionDocum) {
versionDocum = _versionDocum;
versionDocumModified = true;
versionDocumNull = false;
}
public void setNullVersionDocum() {
versionDocum = 0;
versionDocumModified = true;
versionDocumNull = true;
}
public static double sumVersionDocum(Connection _connection,String _where) throws java.sql.SQLException {
return sumByCriteria(_connection,_where,"VERSION_DOCUM");
}
public boolean isNullVersionDocum() {
return versionDocumNull;
}
public long getNodo() {
return nodo;
}
public void setNodo(long _nodo) {
nodo = _nodo;
nodoModified = true;
nodoNull = false;
}
public void setNullNodo() {
nodo = 0;
nodoModified = true;
nodoNull = true;
}
/**
 * Sums NODO over the rows matched by _where. When no row matches, the result is 0.0.
 */
public static double sumNodo(Connection _connection,String _where) throws java.sql.SQLException {
return sumByCriteria(_connection,_where,"NODO");
}
public boolean isNullNodo() {
return nodoNull;
}
public String getCodEstadoDocum() {
if(codEstadoDocum == null)
return "";
if(codEstadoDocum.equals("null"))
return "";
return codEstadoDocum;
}
public void setCodEstadoDocum(String _codEstadoDocum) {
codEstadoDocum = _codEstadoDocum;
codEstadoDocumModified = true;
codEstadoDocumNull = (codEstadoDocum == null);
}
public void setNullCodEstadoDocum() {
codEstadoDocum = null;
codEstadoDocumModified = true;
codEstadoDocumNull = true;
}
public boolean isNullCodEstadoDocum() {
return codEstadoDocumNull;
}
public String getCodExterno() {
if(codExterno == null)
return "";
if(codExterno.equals("null"))
return "";
return codExterno;
}
public void setCodExterno(String _codExterno) {
codExterno = _codExterno;
codExternoModified = true;
codExternoNull = (codExterno == null);
}
public void setNullCodExterno() {
codExterno = null;
codExternoModified = true;
codExternoNull = true;
}
public boolean isNullCodExterno() {
return codExternoNull;
}
public String getFabrDocum() {
if(fabrDocum == null)
return "";
if(fabrDocum.equals("null"))
return "";
return fabrDocum;
}
public void setFabrDocum(String _fabrDocum) {
fabrDocum = _fabrDocum;
fabrDocumModified = true;
fabrDocumNull = (fabrDocum == null);
}
public void setNullFabrDocum() {
fabrDocum = null;
fabrDocumModified = true;
fabrDocumNull = true;
}
public boolean isNullFabrDocum() {
return fabrDocumNull;
}
public String getCodRealizDocum() {
if(codRealizDocum == null)
return "";
if(codRealizDocum.equals("null"))
return "";
return codRealizDocum;
}
public void setCodRealizDocum(String _codRealizDocum) {
codRealizDocum = _codRealizDocum;
codRealizDocumModified = true;
codRealizDocumNull = (codRealizDocum == null);
}
public void setNullCodRealizDocum() {
codRealizDocum = null;
codRealizDocumModified = true;
codRealizDocumNull = true;
}
public boolean isNullCodRealizDocum() {
return codRealizDocumNull;
}
public String getRespDocum() {
if(respDocum == null)
return "";
if(respDocum.equals("null"))
return "";
return respDocum;
}
public void setRespDocum(String _respDocum) {
respDocum = _respDocum;
respDocumModified = true;
respDocumNull = (respDocum == null);
}
public void setNullRespDocum() {
respDocum = null;
respDocumModified = true;
respDocumNull = true;
}
public boolean isNullRespDocum() {
return respDocumNull;
}
/**
 * Returns the stored Date object itself, or null when the column is null.
 */
public java.sql.Date getFechaElaboracion() {
return fechaElaboracion;
}
public void setFechaElaboracion(java.sql.Date _fechaElaboracion) {
// Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and takes
// the Null flag from the helper's result. setFechaElaboracionExtended stores the Date exactly as
// given.
fechaElaboracion = SQLLanguageHelper.simpleDateWithoutTime(_fechaElaboracion);
fechaElaboracionModified = true;
fechaElaboracionNull = (fechaElaboracion == null);
}
/**
 * Stores the argument unchanged, so any time of day carried in its milliseconds is kept and later
 * written by insert and update through setTimestamp.
 */
public void setFechaElaboracionExtended(java.sql.Date _fechaElaboracion) {
fechaElaboracion = _fechaElaboracion;
fechaElaboracionModified = true;
fechaElaboracionNull = (fechaElaboracion == null);
}
public void setNullFechaElaboracion() {
fechaElaboracion = null;
fechaElaboracionModified = true;
fechaElaboracionNull = true;
}
public boolean isNullFechaElaboracion() {
return fechaElaboracionNull;
}
public java.sql.Date getFechaAprob() {
return fechaAprob;
}
/**
 * Follows the same split as the FECHA_ELABORACION setters: this one goes through
 * SQLLanguageHelper.simpleDateWithoutTime, and the Extended one below stores the argument as is.
 */
public void setFechaAprob(java.sql.Date _fechaAprob) {
fechaAprob = SQLLanguageHelper.simpleDateWithoutTime(_fechaAprob);
fechaAprobModified = true;
fechaAprobNull = (fechaAprob == null);
}
public void setFechaAprobExtended(java.sql.Date _fechaAprob) {
fechaAprob = _fechaAprob;
fechaAprobModified = true;
fechaAprobNull = (fechaAprob == null);
}
public void setNullFechaAprob() {
fechaAprob = null;
fechaAprobModified = true;
fechaAprobNull = true;
}
public boolean isNullFechaAprob() {
return fechaAprobNull;
}
public String getObservaciones() {
if(observaciones == null)
return "";
if(observaciones.equals("null"))
return "";
return observaciones;
}
public void setObservaciones(String _observaciones) {
observaciones = _observaciones;
observacionesModified = true;
observacionesNull = (observaciones == null);
}
public void setNullObservaciones() {
observaciones = null;
observacionesModified = true;
observacionesNull = true;
}
public boolean isNullObservaciones() {
return observacionesNull;
}
/**
 * Also returns false for a null flag, so isNullDocFlag is needed to distinguish an unset flag from
 * false.
 */
public boolean getDocFlag() {
return docFlag;
}
public void setDocFlag(boolean _docFlag) {
docFlag = _docFlag;
docFlagModified = true;
docFlagNull = false;
}
public void setNullDocFlag() {
docFlag = false;
docFlagModified = true;
docFlagNull = true;
}
/**
 * Because the flag is stored as 1 or 0, the sum counts the matching rows where it is set. For
 * example, rows holding 1, 0 and 1 give 2.0, and SQL SUM skips null rows.
 */
public static double sumDocFlag(Connection _connection,String _where) throws java.sql.SQLException {
return sumByCriteria(_connection,_where,"DOC_FLAG");
}
public boolean isNullDocFlag() {
return docFlagNull;
}
public String getUbicaDocum() {
if(ubicaDocum == null)
return "";
if(ubicaDocum.equals("null"))
return "";
return ubicaDocum;
}
public void setUbicaDocum(String _ubicaDocum) {
ubicaDocum = _ubicaDocum;
ubicaDocumModified = true;
ubicaDocumNull = (ubicaDocum == null);
}
public void setNullUbicaDocum() {
ubicaDocum = null;
ubicaDocumModified = true;
ubicaDocumNull = true;
}
public boolean isNullUbicaDocum() {
return ubicaDocumNull;
}
public String getNombreFichero() {
if(nombreFichero == null)
return "";
if(nombreFichero.equals("null"))
return "";
return nombreFichero;
}
public void setNombreFichero(String _nombreFichero) {
nombreFichero = _nombreFichero;
nombreFicheroModified = true;
nombreFicheroNull = (nombreFichero == null);
}
public void setNullNombreFichero() {
nombreFichero = null;
nombreFicheroModified = true;
nombreFicheroNull = true;
}
public boolean isNullNombreFichero() {
return nombreFicheroNull;
}
/**
 * Returns the stored array itself, not a copy. Changing its contents therefore changes this
 * object's pending bytes without raising the Modified flag.
 */
public byte[] getDocBytes() {
return docBytes;
}
/**
 * Keeps a reference to the caller's array. The bytes are read only when insert, insertAll or
 * update hands them to insertBlob.
 */
public void setDocBytes(byte[] _docBytes) {
docBytes = _docBytes;
docBytesModified = true;
docBytesNull = (docBytes == null);
}
public void setNullDocBytes() {
docBytes = null;
docBytesModified = true;
docBytesNull = true;
}
public boolean isNullDocBytes() {
return docBytesNull;
}
public long getOptimistLock() {
return optimistLock;
}
/**
 * Insert and update overwrite this value themselves after writing. A caller needs it only when an
 * object must match the lock value of an existing row before update or delete.
 */
public void setOptimistLock(long _optimistLock) {
optimistLock = _optimistLock;
optimistLockModified = true;
optimistLockNull = false;
}
public void setNullOptimistLock() {
optimistLock = 0;
optimistLockModified = true;
optimistLockNull = true;
}
public static double sumOptimistLock(Connection _connection,String _where) throws java.sql.SQLException {
return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
}
public boolean isNullOptimistLock() {
return optimistLockNull;
}
public String getCodUsuarioAct() {
if(codUsuarioAct == null)
return "";
if(codUsuarioAct.equals("null"))
return "";
return codUsuarioAct;
}
public void setCodUsuarioAct(String _codUsuarioAct) {
codUsuarioAct = _codUsuarioAct;
codUsuarioActModified = true;
codUsuarioActNull = (codUsuarioAct == null);
}
public void setNullCodUsuarioAct() {
codUsuarioAct = null;
codUsuarioActModified = true;
codUsuarioActNull = true;
}
public boolean isNullCodUsuarioAct() {
return codUsuarioActNull;
}
public java.sql.Date getFecHorAct() {
return fecHorAct;
}
/**
 * Like the other plain date setters, this goes through SQLLanguageHelper.simpleDateWithoutTime,
 * while setFecHorActExtended keeps the value unchanged.
 */
public void setFecHorAct(java.sql.Date _fecHorAct) {
fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
fecHorActModified = true;
fecHorActNull = (fecHorAct == null);
}
public void setFecHorActExtended(java.sql.Date _fecHorAct) {
fecHorAct = _fecHorAct;
fecHorActModified = true;
fecHorActNull = (fecHorAct == null);
}
public void setNullFecHorAct() {
fecHorAct = null;
fecHorActModified = true;
fecHorActNull = true;
}
public boolean isNullFecHorAct() {
return fecHorActNull;
}
public java.sql.Date getFecHorCreacion() {
return fecHorCreacion;
}
public void setFecHorCreacion(java.sql.Date _fecHorCreacion) {
fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
fecHorCreacionModified = true;
fecHorCreacionNull = (fecHorCreacion == null);
}
public void setFecHorCreacionExtended(java.sql.Date _fecHorCreacion) {
fecHorCreacion = _fecHorCreacion;
fecHorCreacionModified = true;
fecHorCreacionNull = (fecHorCreacion == null);
}
public void setNullFecHorCreacion() {
fecHorCreacion = null;
fecHorCreacionModified = true;
fecHorCreacionNull = true;
}
public boolean isNullFecHorCreacion() {
return fecHorCreacionNull;
}
public String getProgramaAct() {
if(programaAct == null)
return "";
if(programaAct.equals("null"))
return "";
return programaAct;
}
public void setProgramaAct(String _programaAct) {
programaAct = _programaAct;
programaActModified = true;
programaActNull = (programaAct == null);
}
public void setNullProgramaAct() {
programaAct = null;
programaActModified = true;
programaActNull = true;
}
public boolean isNullProgramaAct() {
return programaActNull;
}
public String getPathDocum() {
if(pathDocum == null)
return "";
if(pathDocum.equals("null"))
return "";
return pathDocum;
}
public void setPathDocum(String _pathDocum) {
pathDocum = _pathDocum;
pathDocumModified = true;
pathDocumNull = (pathDocum == null);
}
public void setNullPathDocum() {
pathDocum = null;
pathDocumModified = true;
pathDocumNull = true;
}
public boolean isNullPathDocum() {
return pathDocumNull;
}
public String getTipoAlmacenamiento() {
if(tipoAlmacenamiento == null)
return "";
if(tipoAlmacenamiento.equals("null"))
return "";
return tipoAlmacenamiento;
}
public void setTipoAlmacenamiento(String _tipoAlmacenamiento) {
tipoAlmacenamiento = _tipoAlmacenamiento;
tipoAlmacenamientoModified = true;
tipoAlmacenamientoNull = (tipoAlmacenamiento == null);
}
public void setNullTipoAlmacenamiento() {
tipoAlmacenamiento = null;
tipoAlmacenamientoModified = true;
tipoAlmacenamientoNull = true;
}
public boolean isNullTipoAlmacenamiento() {
return tipoAlmacenamientoNull;
}
public boolean getFlagConsolidado() {
return flagConsolidado;
}
public void setFlagConsolidado(boolean _flagConsolidado) {
flagConsolidado = _flagConsolidado;
flagConsolidadoModified = true;
flagConsolidadoNull = false;
}
public void setNullFlagConsolidado() {
flagConsolidado = false;
flagConsolidadoModified = true;
flagConsolidadoNull = true;
}
/**
 * Counts in the same way as sumDocFlag: with 1/0 storage, the sum is the number of matching rows
 * where FLAG_CONSOLIDADO is set.
 */
public static double sumFlagConsolidado(Connection _connection,String _where) throws java.sql.SQLException {
return sumByCriteria(_connection,_where,"FLAG_CONSOLIDADO");
}
public boolean isNullFlagConsolidado() {
return flagConsolidadoNull;
}
public boolean getFlagProtegido() {
return flagProtegido;
}
public void setFlagProtegido(boolean _flagProtegido) {
flagProtegido = _flagProtegido;
flagProtegidoModified = true;
flagProtegidoNull = false;
}
public void setNullFlagProtegido() {
flagProtegido = false;
flagProtegidoModified = true;
flagProtegidoNull = true;
}
public static double sumFlagProtegido(Connection _connection,String _where) throws java.sql.SQLException {
return sumByCriteria(_connection,_where,"FLAG_PROTEGIDO");
}
public boolean isNullFlagProtegido() {
return flagProtegidoNull;
}
/**
 * Builds a separate duplicate through the public setters, so every column of the copy ends up
 * marked modified, whether null or not. Inserting the copy with insert therefore writes every
 * column.
 */
public CenbdtDocumentos copy() {
CenbdtDocumentos newObj = new CenbdtDocumentos();
if(idDocumNull)
newObj.setNullIdDocum();
else
newObj.setIdDocum(getIdDocum());
// String columns are read through the getters, so a stored text of exactly "null" arrives in the
// copy as an empty string marked non-null.
if(codDocumNull)
newObj.setNullCodDocum();
else
newObj.setCodDocum(getCodDocum());
if(codTipoDocumNull)
newObj.setNullCodTipoDocum();
else
newObj.setCodTipoDocum(getCodTipoDocum());
if(tituloDocumNull)
newObj.setNullTituloDocum();
else
newObj.setTituloDocum(getTituloDocum());
if(versionDocumNull)
newObj.setNullVersionDocum();
else
newObj.setVersionDocum(getVersionDocum());
if(nodoNull)
newObj.setNullNodo();
else
newObj.setNodo(getNodo());
if(codEstadoDocumNull)
newObj.setNullCodEstadoDocum();
else
newObj.setCodEstadoDocum(getCodEstadoDocum());
if(codExternoNull)
newObj.setNullCodExterno();
else
newObj.setCodExterno(getCodExterno());
if(fabrDocumNull)
newObj.setNullFabrDocum();
else
newObj.setFabrDocum(getFabrDocum());
if(codRealizDocumNull)
newObj.setNullCodRealizDocum();
else
newObj.setCodRealizDocum(getCodRealizDocum());
if(respDocumNull)
newObj.setNullRespDocum();
else
newObj.setRespDocum(getRespDocum());
// Dates go through the plain setter, so the copy's value passes through
// SQLLanguageHelper.simpleDateWithoutTime even if the original was stored with the Extended
// setter.
if(fechaElaboracionNull)
newObj.setNullFechaElaboracion();
else
newObj.setFechaElaboracion(getFechaElaboracion());
if(fechaAprobNull)
newObj.setNullFechaAprob();
else
newObj.setFechaAprob(getFechaAprob());
if(observacionesNull)
newObj.setNullObservaciones();
else
newObj.setObservaciones(getObservaciones());
// Boolean and numeric columns are copied according to their Null flags, so a null flag stays null
// in the copy instead of becoming false.
if(docFlagNull)
newObj.setNullDocFlag();
else
newObj.setDocFlag(getDocFlag());
if(ubicaDocumNull)
newObj.setNullUbicaDocum();
else
newObj.setUbicaDocum(getUbicaDocum());
if(nombreFicheroNull)
newObj.setNullNombreFichero();
else
newObj.setNombreFichero(getNombreFichero());
// The bytes are duplicated into a new array, so later changes to either object's array do not
// reach the other.
if(docBytesNull)
newObj.setNullDocBytes();
else {
byte[] aux = new byte[getDocBytes().length];
System.arraycopy(getDocBytes(),0,aux,0,getDocBytes().length);
newObj.setDocBytes(aux);
}
// The lock value is copied too, so the copy can update or delete the same row version as the
// original.
if(optimistLockNull)
newObj.setNullOptimistLock();
else
newObj.setOptimistLock(getOptimistLock());
if(codUsuarioActNull)
newObj.setNullCodUsuarioAct();
else
newObj.setCodUsuarioAct(getCodUsuarioAct());
if(fecHorActNull)
newObj.setNullFecHorAct();
else
newObj.setFecHorAct(getFecHorAct());
if(fecHorCreacionNull)
newObj.setNullFecHorCreacion();
else
newObj.setFecHorCreacion(getFecHorCreacion());
if(programaActNull)
newObj.setNullProgramaAct();
else
newObj.setProgramaAct(getProgramaAct());
if(pathDocumNull)
newObj.setNullPathDocum();
else
newObj.setPathDocum(getPathDocum());
if(tipoAlmacenamientoNull)
newObj.setNullTipoAlmacenamiento();
else
newObj.setTipoAlmacenamiento(getTipoAlmacenamiento());
if(flagConsolidadoNull)
newObj.setNullFlagConsolidado();
else
newObj.setFlagConsolidado(getFlagConsolidado());
if(flagProtegidoNull)
newObj.setNullFlagProtegido();
else
newObj.setFlagProtegido(getFlagProtegido());
return newObj;
}
/**
 * Called after a successful write or a load, so the object shows no pending changes. An update
 * with nothing set afterwards then sends no SQL.
 */
protected void resetModifiedFlags() {
idDocumModified = false;
codDocumModified = false;
codTipoDocumModified = false;
tituloDocumModified = false;
versionDocumModified = false;
nodoModified = false;
codEstadoDocumModified = false;
codExternoModified = false;
fabrDocumModified = false;
codRealizDocumModified = false;
respDocumModified = false;
fechaElaboracionModified = false;
fechaAprobModified = false;
observacionesModified = false;
docFlagModified = false;
ubicaDocumModified = false;
nombreFicheroModified = false;
docBytesModified = false;
optimistLockModified = false;
codUsuarioActModified = false;
fecHorActModified = false;
fecHorCreacionModified = false;
programaActModified = false;
pathDocumModified = false;
tipoAlmacenamientoModified = false;
flagConsolidadoModified = false;
flagProtegidoModified = false;
}
/**
 * Marks every column as pending. delete calls this so that inserting the same object afterwards
 * sends all of its values again.
 */
protected void setModifiedFlags() {
idDocumModified = true;
codDocumModified = true;
codTipoDocumModified = true;
tituloDocumModified = true;
versionDocumModified = true;
nodoModified = true;
codEstadoDocumModified = true;
codExternoModified = true;
fabrDocumModified = true;
codRealizDocumModified = true;
respDocumModified = true;
fechaElaboracionModified = true;
fechaAprobModified = true;
observacionesModified = true;
docFlagModified = true;
ubicaDocumModified = true;
nombreFicheroModified = true;
docBytesModified = true;
optimistLockModified = true;
codUsuarioActModified = true;
fecHorActModified = true;
fecHorCreacionModified = true;
programaActModified = true;
pathDocumModified = true;
tipoAlmacenamientoModified = true;
flagConsolidadoModified = true;
flagProtegidoModified = true;
}
/**
 * Writes only the modified columns, so the others take the table's default or NULL, and always
 * adds OPTIMIST_LOCK with the value 1. Returns true on success; any SQL failure propagates as an
 * exception.
 */
public boolean insert(Connection _connection) throws java.sql.SQLException {
// These numbers are only initial capacities; both buffers grow as needed.
StringBuffer strColumns = new StringBuffer(413);
StringBuffer strValues = new StringBuffer(81);
// Holds the separator for the next item: a space before the first column and a comma after that.
// For example, with only ID_DOCUM and COD_DOCUM modified, the lists become `
// "ID_DOCUM","COD_DOCUM","OPTIMIST_LOCK"` and ` ?,?,?`.
char cFirstTime = ' ';
if(idDocumModified) {
strColumns.append(cFirstTime);
// Column names are written in double quotes, which Oracle treats as exact-case identifiers.
strColumns.append('"');
strColumns.append("ID_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(codDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("COD_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(codTipoDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("COD_TIPO_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(tituloDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("TITULO_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(versionDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("VERSION_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(nodoModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("NODO");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(codEstadoDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("COD_ESTADO_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(codExternoModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("COD_EXTERNO");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(fabrDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("FABR_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(codRealizDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("COD_REALIZ_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(respDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("RESP_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(fechaElaboracionModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("FECHA_ELABORACION");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(fechaAprobModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("FECHA_APROB");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(observacionesModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("OBSERVACIONES");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(docFlagModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("DOC_FLAG");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(ubicaDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("UBICA_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(nombreFicheroModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("NOMBRE_FICHERO");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(docBytesModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("DOC_BYTES");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(codUsuarioActModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("COD_USUARIO_ACT");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(fecHorActModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("FEC_HOR_ACT");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(fecHorCreacionModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("FEC_HOR_CREACION");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(programaActModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("PROGRAMA_ACT");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(pathDocumModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("PATH_DOCUM");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(tipoAlmacenamientoModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("TIPO_ALMACENAMIENTO");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(flagConsolidadoModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("FLAG_CONSOLIDADO");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
if(flagProtegidoModified) {
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("FLAG_PROTEGIDO");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
}
// OPTIMIST_LOCK is appended unconditionally after all the flagged columns, so its placeholder is
// always the last. With no column modified, the statement still inserts a row holding only
// OPTIMIST_LOCK.
strColumns.append(cFirstTime);
strColumns.append('"');
strColumns.append("OPTIMIST_LOCK");
strColumns.append('"');
strValues.append(cFirstTime);
strValues.append('?');
cFirstTime = ',';
// 41 is the length of the fixed SQL text: 30 characters for the INSERT INTO prefix with its
// parenthesis, 10 for the VALUES separator and 1 for the closing parenthesis.
StringBuffer strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
strSentence.append("INSERT INTO CENBDT_DOCUMENTOS(");
strSentence.append(strColumns);
strSentence.append(") VALUES (");
strSentence.append(strValues);
strSentence.append(")");
PreparedStatement ps = null;
// Parameter position shared by the binding steps below. Each modified column advances it by one,
// so the binding blocks must stay in the same order as the column blocks above.
int iIndex = 1;
try {
// Set when DOC_BYTES must be filled after the insert, because the statement itself only places an
// empty LOB.
boolean createBlob = false;
ps = _connection.prepareStatement(strSentence.toString());
if(idDocumModified) {
if(idDocumNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setLong(iIndex,idDocum);
iIndex++;
}
if(codDocumModified) {
if(codDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codDocum);
iIndex++;
}
if(codTipoDocumModified) {
if(codTipoDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codTipoDocum);
iIndex++;
}
if(tituloDocumModified) {
if(tituloDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,tituloDocum);
iIndex++;
}
if(versionDocumModified) {
if(versionDocumNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setLong(iIndex,versionDocum);
iIndex++;
}
if(nodoModified) {
if(nodoNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setLong(iIndex,nodo);
iIndex++;
}
if(codEstadoDocumModified) {
if(codEstadoDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codEstadoDocum);
iIndex++;
}
if(codExternoModified) {
if(codExternoNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codExterno);
iIndex++;
}
if(fabrDocumModified) {
if(fabrDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,fabrDocum);
iIndex++;
}
if(codRealizDocumModified) {
if(codRealizDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codRealizDocum);
iIndex++;
}
if(respDocumModified) {
if(respDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,respDocum);
iIndex++;
}
// Dates are bound as Timestamps built from the Date's milliseconds, so any time part the value
// carries is kept in the bound parameter.
if(fechaElaboracionModified) {
if(fechaElaboracionNull)
ps.setNull(iIndex,java.sql.Types.DATE);
else
ps.setTimestamp(iIndex,new Timestamp(fechaElaboracion.getTime()));
iIndex++;
}
if(fechaAprobModified) {
if(fechaAprobNull)
ps.setNull(iIndex,java.sql.Types.DATE);
else
ps.setTimestamp(iIndex,new Timestamp(fechaAprob.getTime()));
iIndex++;
}
if(observacionesModified) {
if(observacionesNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,observaciones);
iIndex++;
}
if(docFlagModified) {
if(docFlagNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else {
// Booleans are written as 1 or 0, and a null flag binds NULL with the NUMERIC type.
if(docFlag)
ps.setInt(iIndex,1);
else
ps.setInt(iIndex,0);
}
iIndex++;
}
if(ubicaDocumModified) {
if(ubicaDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,ubicaDocum);
iIndex++;
}
if(nombreFicheroModified) {
if(nombreFicheroNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,nombreFichero);
iIndex++;
}
// A null array binds SQL NULL directly and needs no second step.
if(docBytesModified) {
if(docBytesNull)
ps.setNull(iIndex,java.sql.Types.BLOB);
else {
createBlob = true;
// An empty LOB locator is inserted first; insertBlob then selects the new row and streams the
// bytes into it.
ps.setBlob(iIndex,BLOB.empty_lob());
}
iIndex++;
}
if(codUsuarioActModified) {
if(codUsuarioActNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codUsuarioAct);
iIndex++;
}
if(fecHorActModified) {
if(fecHorActNull)
ps.setNull(iIndex,java.sql.Types.DATE);
else
ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
iIndex++;
}
if(fecHorCreacionModified) {
if(fecHorCreacionNull)
ps.setNull(iIndex,java.sql.Types.DATE);
else
ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
iIndex++;
}
if(programaActModified) {
if(programaActNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,programaAct);
iIndex++;
}
if(pathDocumModified) {
if(pathDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,pathDocum);
iIndex++;
}
if(tipoAlmacenamientoModified) {
if(tipoAlmacenamientoNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,tipoAlmacenamiento);
iIndex++;
}
if(flagConsolidadoModified) {
if(flagConsolidadoNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else {
if(flagConsolidado)
ps.setInt(iIndex,1);
else
ps.setInt(iIndex,0);
}
iIndex++;
}
if(flagProtegidoModified) {
if(flagProtegidoNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else {
if(flagProtegido)
ps.setInt(iIndex,1);
else
ps.setInt(iIndex,0);
}
iIndex++;
}
// A new row always starts with lock value 1. The field is set before executeUpdate, so it already
// reads 1 even if the insert then fails. The setter also raises the lock's Modified flag, which
// resetModifiedFlags clears afterwards.
ps.setLong(iIndex,1);
setOptimistLock(1);
ps.executeUpdate();
// Runs only after the row exists, because insertBlob finds the row by ID_DOCUM. idDocum must
// therefore already hold the new row's id, for example from newId.
if(createBlob) {
insertBlob(_connection);
}
}
finally {
if(ps!=null)
  ps.close();
}
// Reached only when every step has succeeded. After an exception the Modified flags stay set, so
// calling insert again sends the same columns.
resetModifiedFlags();
return true;
}
/**
 * Writes all 27 columns regardless of the Modified flags, binding SQL NULL wherever a Null flag is
 * set, and again forces OPTIMIST_LOCK to 1. The binding sequence below must follow the fixed
 * column order in the statement text.
 */
public boolean insertAll(Connection _connection) throws java.sql.SQLException {
PreparedStatement ps = null;
int iIndex = 1;
try {
boolean createBlob = false;
// The column list and its 27 placeholders are fixed text. Adding a column means changing this
// string, the binding sequence and loadResultSet together.
ps = _connection.prepareStatement("INSERT INTO CENBDT_DOCUMENTOS(ID_DOCUM,COD_DOCUM,COD_TIPO_DOCUM,TITULO_DOCUM,VERSION_DOCUM,NODO,COD_ESTADO_DOCUM,COD_EXTERNO,FABR_DOCUM,COD_REALIZ_DOCUM,RESP_DOCUM,FECHA_ELABORACION,FECHA_APROB,OBSERVACIONES,DOC_FLAG,UBICA_DOCUM,NOMBRE_FICHERO,DOC_BYTES,COD_USUARIO_ACT,FEC_HOR_ACT,FEC_HOR_CREACION,PROGRAMA_ACT,PATH_DOCUM,TIPO_ALMACENAMIENTO,FLAG_CONSOLIDADO,FLAG_PROTEGIDO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
if(idDocumNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setLong(iIndex,idDocum);
iIndex++;
if(codDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codDocum);
iIndex++;
if(codTipoDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codTipoDocum);
iIndex++;
if(tituloDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,tituloDocum);
iIndex++;
if(versionDocumNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setLong(iIndex,versionDocum);
iIndex++;
if(nodoNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setLong(iIndex,nodo);
iIndex++;
if(codEstadoDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codEstadoDocum);
iIndex++;
if(codExternoNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codExterno);
iIndex++;
if(fabrDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,fabrDocum);
iIndex++;
if(codRealizDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codRealizDocum);
iIndex++;
if(respDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,respDocum);
iIndex++;
if(fechaElaboracionNull)
ps.setNull(iIndex,java.sql.Types.DATE);
else
ps.setTimestamp(iIndex,new Timestamp(fechaElaboracion.getTime()));
iIndex++;
if(fechaAprobNull)
ps.setNull(iIndex,java.sql.Types.DATE);
else
ps.setTimestamp(iIndex,new Timestamp(fechaAprob.getTime()));
iIndex++;
if(observacionesNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,observaciones);
iIndex++;
// The conditional expression gives the same 1/0 mapping that insert spells out with if/else.
if(docFlagNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setInt(iIndex,(docFlag?1:0));
iIndex++;
if(ubicaDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,ubicaDocum);
iIndex++;
if(nombreFicheroNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,nombreFichero);
iIndex++;
if(docBytesNull)
ps.setNull(iIndex,java.sql.Types.BLOB);
else {
createBlob = true;
ps.setBlob(iIndex,BLOB.empty_lob());
}
iIndex++;
if(codUsuarioActNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,codUsuarioAct);
iIndex++;
if(fecHorActNull)
ps.setNull(iIndex,java.sql.Types.DATE);
else
ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
iIndex++;
if(fecHorCreacionNull)
ps.setNull(iIndex,java.sql.Types.DATE);
else
ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
iIndex++;
if(programaActNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,programaAct);
iIndex++;
if(pathDocumNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,pathDocum);
iIndex++;
if(tipoAlmacenamientoNull)
ps.setNull(iIndex,java.sql.Types.VARCHAR);
else
ps.setString(iIndex,tipoAlmacenamiento);
iIndex++;
if(flagConsolidadoNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setInt(iIndex,(flagConsolidado?1:0));
iIndex++;
if(flagProtegidoNull)
ps.setNull(iIndex,java.sql.Types.NUMERIC);
else
ps.setInt(iIndex,(flagProtegido?1:0));
iIndex++;
// The 27th and last placeholder is OPTIMIST_LOCK.
ps.setLong(iIndex,1);
setOptimistLock(1);
ps.executeUpdate();
if(createBlob) {
insertBlob(_connection);
}
}
finally {
if(ps != null)
ps.close();
}
resetModifiedFlags();
return true;
}
/**
 * Fills DOC_BYTES in the row whose ID_DOCUM equals idDocum. It locks that row with SELECT ... FOR
 * UPDATE so the LOB locator it returns can be written, empties the LOB and streams docBytes into
 * it. It expects the caller to have just written the row, and writes nothing when no row matches
 * or docBytes is null.
 */
private void insertBlob(Connection _connection) throws SQLException {
OracleResultSet rs = null;
PreparedStatement ps = null;
int index=1;
ps = _connection.prepareStatement("SELECT * FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM=? FOR UPDATE");
ps.setLong(index,idDocum);
index++;
// The cast to OracleResultSet gives access to getBLOB, which returns the Oracle BLOB type with
// trim and getBinaryOutputStream.
rs = (OracleResultSet)ps.executeQuery();
if(rs.next()) {
try {
if (!docBytesNull) {
BLOB blob = rs.getBLOB("DOC_BYTES");
// Truncating to zero length first means the new bytes replace all earlier content rather than
// overwriting only its start.
blob.trim(0);
OutputStream os = blob.getBinaryOutputStream();
os.write(docBytes);
os.close();
}
} catch(IOException e) {
// This method declares only SQLException, so a stream failure is rethrown as SQLException carrying
// just the message.
throw new SQLException(e.getMessage());
}
}
if(rs != null)
rs.close();
if(ps != null)
ps.close();
}
/**
 * Sends an UPDATE for the modified columns only, guarded by the current OPTIMIST_LOCK, and
 * advances the lock on success. With no column modified it sends no SQL and returns true without
 * touching the lock. If the row is gone or its lock has changed since this object read it, the
 * update matches nothing and GcgcCorruptedRegisterException is thrown.
 */
public boolean update(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
StringBuffer strSet = new StringBuffer(467);
char cFirstTime = ' ';
boolean hasColumnToUpdate = false;
long lNextOptimistLock = 1;
if(idDocumModified) {
strSet.append(cFirstTime);
strSet.append("ID_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(codDocumModified) {
strSet.append(cFirstTime);
strSet.append("COD_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(codTipoDocumModified) {
strSet.append(cFirstTime);
strSet.append("COD_TIPO_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(tituloDocumModified) {
strSet.append(cFirstTime);
strSet.append("TITULO_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(versionDocumModified) {
strSet.append(cFirstTime);
strSet.append("VERSION_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(nodoModified) {
strSet.append(cFirstTime);
strSet.append("NODO");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(codEstadoDocumModified) {
strSet.append(cFirstTime);
strSet.append("COD_ESTADO_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(codExternoModified) {
strSet.append(cFirstTime);
strSet.append("COD_EXTERNO");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(fabrDocumModified) {
strSet.append(cFirstTime);
strSet.append("FABR_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(codRealizDocumModified) {
strSet.append(cFirstTime);
strSet.append("COD_REALIZ_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(respDocumModified) {
strSet.append(cFirstTime);
strSet.append("RESP_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(fechaElaboracionModified) {
strSet.append(cFirstTime);
strSet.append("FECHA_ELABORACION");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(fechaAprobModified) {
strSet.append(cFirstTime);
strSet.append("FECHA_APROB");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(observacionesModified) {
strSet.append(cFirstTime);
strSet.append("OBSERVACIONES");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(docFlagModified) {
strSet.append(cFirstTime);
strSet.append("DOC_FLAG");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(ubicaDocumModified) {
strSet.append(cFirstTime);
strSet.append("UBICA_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(nombreFicheroModified) {
strSet.append(cFirstTime);
strSet.append("NOMBRE_FICHERO");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(docBytesModified) {
strSet.append(cFirstTime);
strSet.append("DOC_BYTES");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(codUsuarioActModified) {
strSet.append(cFirstTime);
strSet.append("COD_USUARIO_ACT");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(fecHorActModified) {
strSet.append(cFirstTime);
strSet.append("FEC_HOR_ACT");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(fecHorCreacionModified) {
strSet.append(cFirstTime);
strSet.append("FEC_HOR_CREACION");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(programaActModified) {
strSet.append(cFirstTime);
strSet.append("PROGRAMA_ACT");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(pathDocumModified) {
strSet.append(cFirstTime);
strSet.append("PATH_DOCUM");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(tipoAlmacenamientoModified) {
strSet.append(cFirstTime);
strSet.append("TIPO_ALMACENAMIENTO");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(flagConsolidadoModified) {
strSet.append(cFirstTime);
strSet.append("FLAG_CONSOLIDADO");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
if(flagProtegidoModified) {
strSet.append(cFirstTime);
strSet.append("FLAG_PROTEGIDO");
strSet.append("=?");
cFirstTime = ',';
hasColumnToUpdate = true;
}
// OPTIMIST_LOCK is appended after the flagged columns but does not set hasColumnToUpdate, so an
// object with no pending changes never advances the lock.
strSet.append(cFirstTime);
strSet.append("OPTIMIST_LOCK");
strSet.append("=?");
if(hasColumnToUpdate) {
boolean createBlob = false;
// 66 is the fixed text length: 29 characters for the UPDATE ... SET prefix and 37 for the WHERE
// clause.
StringBuffer strSentence = new StringBuffer(66+strSet.length());
strSentence.append("UPDATE CENBDT_DOCUMENTOS SET ");
strSentence.append(strSet);
// The WHERE clause uses the id and lock value this object holds. Its two placeholders come after
// every SET placeholder.
strSentence.append(" WHERE ID_DOCUM=? AND OPTIMIST_LOCK=?");
PreparedStatement psUpdate = null;
int iIndex = 1;
try {
psUpdate = _connection.prepareStatement(strSentence.toString());
if(idDocumModified) {
if(idDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
else
psUpdate.setLong(iIndex,idDocum);
iIndex++;
}
if(codDocumModified) {
if(codDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,codDocum);
iIndex++;
}
if(codTipoDocumModified) {
if(codTipoDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,codTipoDocum);
iIndex++;
}
if(tituloDocumModified) {
if(tituloDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,tituloDocum);
iIndex++;
}
if(versionDocumModified) {
if(versionDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
else
psUpdate.setLong(iIndex,versionDocum);
iIndex++;
}
if(nodoModified) {
if(nodoNull)
psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
else
psUpdate.setLong(iIndex,nodo);
iIndex++;
}
if(codEstadoDocumModified) {
if(codEstadoDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,codEstadoDocum);
iIndex++;
}
if(codExternoModified) {
if(codExternoNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,codExterno);
iIndex++;
}
if(fabrDocumModified) {
if(fabrDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,fabrDocum);
iIndex++;
}
if(codRealizDocumModified) {
if(codRealizDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,codRealizDocum);
iIndex++;
}
if(respDocumModified) {
if(respDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,respDocum);
iIndex++;
}
if(fechaElaboracionModified) {
if(fechaElaboracionNull)
psUpdate.setNull(iIndex,java.sql.Types.DATE);
else
psUpdate.setTimestamp(iIndex,new Timestamp(fechaElaboracion.getTime()));
iIndex++;
}
if(fechaAprobModified) {
if(fechaAprobNull)
psUpdate.setNull(iIndex,java.sql.Types.DATE);
else
psUpdate.setTimestamp(iIndex,new Timestamp(fechaAprob.getTime()));
iIndex++;
}
if(observacionesModified) {
if(observacionesNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,observaciones);
iIndex++;
}
if(docFlagModified) {
if(docFlagNull)
psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
else {
if(docFlag)
psUpdate.setInt(iIndex,1);
else
psUpdate.setInt(iIndex,0);
}
iIndex++;
}
if(ubicaDocumModified) {
if(ubicaDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,ubicaDocum);
iIndex++;
}
if(nombreFicheroModified) {
if(nombreFicheroNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,nombreFichero);
iIndex++;
}
if(docBytesModified) {
// Setting DOC_BYTES to NULL is done by this statement alone; only non-null bytes lead to
// insertBlob.
if(docBytesNull)
psUpdate.setNull(iIndex,java.sql.Types.BLOB);
else {
createBlob = true;
psUpdate.setBlob(iIndex,BLOB.empty_lob());
}
iIndex++;
}
if(codUsuarioActModified) {
if(codUsuarioActNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,codUsuarioAct);
iIndex++;
}
if(fecHorActModified) {
if(fecHorActNull)
psUpdate.setNull(iIndex,java.sql.Types.DATE);
else
psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
iIndex++;
}
if(fecHorCreacionModified) {
if(fecHorCreacionNull)
psUpdate.setNull(iIndex,java.sql.Types.DATE);
else
psUpdate.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
iIndex++;
}
if(programaActModified) {
if(programaActNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,programaAct);
iIndex++;
}
if(pathDocumModified) {
if(pathDocumNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,pathDocum);
iIndex++;
}
if(tipoAlmacenamientoModified) {
if(tipoAlmacenamientoNull)
psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
else
psUpdate.setString(iIndex,tipoAlmacenamiento);
iIndex++;
}
if(flagConsolidadoModified) {
if(flagConsolidadoNull)
psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
else {
if(flagConsolidado)
psUpdate.setInt(iIndex,1);
else
psUpdate.setInt(iIndex,0);
}
iIndex++;
}
if(flagProtegidoModified) {
if(flagProtegidoNull)
psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
else {
if(flagProtegido)
psUpdate.setInt(iIndex,1);
else
psUpdate.setInt(iIndex,0);
}
iIndex++;
}
// The lock cycles through 1 to 99: 0 becomes 1, 5 becomes 6, 98 becomes 99, and 99 or any higher
// value wraps to 1.
if(optimistLock < 99)
lNextOptimistLock = optimistLock + 1;
else
lNextOptimistLock = 1;
// The closing binding order is fixed: the new lock for the SET clause, then idDocum and the old
// lock for the WHERE clause.
psUpdate.setLong(iIndex,lNextOptimistLock);
iIndex++;
psUpdate.setLong(iIndex,idDocum);
iIndex++;
psUpdate.setLong(iIndex,optimistLock);
// Zero affected rows means no row has this id, or its OPTIMIST_LOCK no longer holds the value this
// object read. The exception leaves this object's lock and Modified flags unchanged, since the
// code that changes them runs after the try block.
if(psUpdate.executeUpdate() == 0) {
throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOCUMENTOS");
}
// The empty LOB placed by the SET clause is filled only after the row has been updated.
if(createBlob) {
insertBlob(_connection);
}
}
finally {
if(psUpdate != null)
psUpdate.close();
}
// Storing the new lock value lets this object update or delete the row again without rereading it.
// The setter raises the lock's Modified flag, which the next line clears.
setOptimistLock(lNextOptimistLock);
resetModifiedFlags();
}
return true;
}
/**
 * Removes the row only if both ID_DOCUM and OPTIMIST_LOCK still match this object; otherwise
 * nothing is deleted and GcgcCorruptedRegisterException is thrown. The object keeps its values
 * afterwards.
 */
public boolean delete(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
PreparedStatement ps = null;
int iIndex = 1;
try {
ps = _connection.prepareStatement("DELETE FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM=? AND OPTIMIST_LOCK=?");
ps.setLong(iIndex,idDocum);
iIndex++;
ps.setLong(iIndex,optimistLock);
if(ps.executeUpdate() == 0) {
throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOCUMENTOS");
}
}
finally {
if(ps != null)
ps.close();
}
// Every column is marked pending, so inserting this object again would write every value it still
// holds.
setModifiedFlags();
return true;
}
/**
 * Looks up one row by id and returns a newly loaded object, or null when no row has that id, so
 * callers must check for null. Under JDBC rules, closing the statement also closes its result set.
 */
public static CenbdtDocumentos read(Connection _connection,long _idDocum)  throws java.sql.SQLException {
CenbdtDocumentos refCenbdtDocumentos = new CenbdtDocumentos();
PreparedStatement ps = null;
int iIndex = 1;
ps = _connection.prepareStatement("SELECT * FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM=?");
ps.setLong(iIndex,_idDocum);
iIndex++;
ResultSet rs = ps.executeQuery();
if(rs.next()) {
refCenbdtDocumentos.loadResultSet(rs);
}
else {
refCenbdtDocumentos = null;
}
ps.close();
return refCenbdtDocumentos;
}
/**
 * Copies the current row of _rs into this object by column name, taking each Null flag from
 * wasNull right after the matching getter. Each getter must therefore come immediately before its
 * wasNull call. It accepts any result set containing every column of the table, such as one from
 * SELECT *, and finishes with no column marked modified.
 */
public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
idDocum = _rs.getLong("ID_DOCUM");
idDocumNull = _rs.wasNull();
codDocum = _rs.getString("COD_DOCUM");
codDocumNull = _rs.wasNull();
codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
codTipoDocumNull = _rs.wasNull();
tituloDocum = _rs.getString("TITULO_DOCUM");
tituloDocumNull = _rs.wasNull();
versionDocum = _rs.getLong("VERSION_DOCUM");
versionDocumNull = _rs.wasNull();
nodo = _rs.getLong("NODO");
nodoNull = _rs.wasNull();
codEstadoDocum = _rs.getString("COD_ESTADO_DOCUM");
codEstadoDocumNull = _rs.wasNull();
codExterno = _rs.getString("COD_EXTERNO");
codExternoNull = _rs.wasNull();
fabrDocum = _rs.getString("FABR_DOCUM");
fabrDocumNull = _rs.wasNull();
codRealizDocum = _rs.getString("COD_REALIZ_DOCUM");
codRealizDocumNull = _rs.wasNull();
respDocum = _rs.getString("RESP_DOCUM");
respDocumNull = _rs.wasNull();
// When the value is present, getDate is called twice and wasNull reports on the second call, which
// reads the same column, so the flag is still right. The value is copied into a new java.sql.Date.
if(_rs.getDate("FECHA_ELABORACION") != null)
fechaElaboracion = new java.sql.Date(_rs.getDate("FECHA_ELABORACION").getTime());
else
fechaElaboracion = null;
fechaElaboracionNull = _rs.wasNull();
if(_rs.getDate("FECHA_APROB") != null)
fechaAprob = new java.sql.Date(_rs.getDate("FECHA_APROB").getTime());
else
fechaAprob = null;
fechaAprobNull = _rs.wasNull();
observaciones = _rs.getString("OBSERVACIONES");
observacionesNull = _rs.wasNull();
// getBoolean maps a stored 1 to true and 0 to false. A NULL reads as false with the Null flag set.
docFlag = _rs.getBoolean("DOC_FLAG");
docFlagNull = _rs.wasNull();
ubicaDocum = _rs.getString("UBICA_DOCUM");
ubicaDocumNull = _rs.wasNull();
nombreFichero = _rs.getString("NOMBRE_FICHERO");
nombreFicheroNull = _rs.wasNull();
// JDBC blob positions start at 1, so getBytes(1, length) reads the whole content, which is then
// held in memory as a single array.
Blob blob = _rs.getBlob("DOC_BYTES");
docBytesNull = _rs.wasNull();
if (blob == null)
docBytes = null;
else
docBytes = blob.getBytes(1, (int) blob.length());
optimistLock = _rs.getLong("OPTIMIST_LOCK");
optimistLockNull = _rs.wasNull();
codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
codUsuarioActNull = _rs.wasNull();
if(_rs.getDate("FEC_HOR_ACT") != null)
fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
else
fecHorAct = null;
fecHorActNull = _rs.wasNull();
if(_rs.getDate("FEC_HOR_CREACION") != null)
fecHorCreacion = new java.sql.Date(_rs.getDate("FEC_HOR_CREACION").getTime());
else
fecHorCreacion = null;
fecHorCreacionNull = _rs.wasNull();
programaAct = _rs.getString("PROGRAMA_ACT");
programaActNull = _rs.wasNull();
pathDocum = _rs.getString("PATH_DOCUM");
pathDocumNull = _rs.wasNull();
tipoAlmacenamiento = _rs.getString("TIPO_ALMACENAMIENTO");
tipoAlmacenamientoNull = _rs.wasNull();
flagConsolidado = _rs.getBoolean("FLAG_CONSOLIDADO");
flagConsolidadoNull = _rs.wasNull();
flagProtegido = _rs.getBoolean("FLAG_PROTEGIDO");
flagProtegidoNull = _rs.wasNull();
// Loading clears every Modified flag, so an update right after a load sends no SQL until a setter
// is called.
resetModifiedFlags();
}
/**
 * Runs SELECT * with an optional WHERE and ORDER BY, and returns every matching row as a loaded
 * object in a Vector, all held in memory at once. _where and _sort are raw SQL text placed into
 * the statement as given, so they must be valid SQL with any literals already quoted; null or
 * blank strings leave the clause out.
 */
public static Vector search(Connection _connection,String _where,String _sort) throws java.sql.SQLException {
String query = "SELECT * FROM CENBDT_DOCUMENTOS ";
// For example, _where "NODO = 3" with _sort "ID_DOCUM" produces SELECT * FROM CENBDT_DOCUMENTOS
// WHERE NODO = 3 followed by ORDER BY ID_DOCUM.
if((_where != null) && (_where.trim().length() > 0))
query = query + "WHERE " + _where + " ";
// The sort text follows ORDER BY unchanged, so it may name several columns or add DESC.
if((_sort != null) && (_sort.trim().length() > 0))
query = query + " ORDER BY " + _sort + " ";
Statement myStatement = _connection.createStatement();
ResultSet ls_rs = myStatement.executeQuery(query);
Vector myCenbdtDocumentoses = new Vector();
while (ls_rs.next()) {
CenbdtDocumentos myCenbdtDocumentos = new CenbdtDocumentos();
myCenbdtDocumentos.loadResultSet(ls_rs);
myCenbdtDocumentoses.addElement(myCenbdtDocumentos);
}
ls_rs.close();
myStatement.close();
return myCenbdtDocumentoses;
}
/**
 * Uses the same query rules as search, but turns rows into objects one at a time as the caller
 * iterates. The statement and result set stay open until the iterator's close method is called.
 */
public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws java.sql.SQLException {
String query = "SELECT * FROM CENBDT_DOCUMENTOS ";
if((_where != null) && (_where.trim().length() > 0))
query = query + "WHERE " + _where + " ";
if((_sort != null) && (_sort.trim().length() > 0))
query = query + " ORDER BY " + _sort + " ";
Statement myStatement = _connection.createStatement();
ResultSet ls_rs = myStatement.executeQuery(query);
ISQLIterator itCenbdtDocumentoses = new SQLIterator(ls_rs);
return itCenbdtDocumentoses;
}
/**
 * COUNT(*) always yields exactly one row, so reading the first row without checking next's result
 * is enough. With no matching rows the result is 0.
 */
public static long countByCriteria(Connection _connection,String _where) throws java.sql.SQLException {
String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DOCUMENTOS ";
if((_where != null) && (_where.trim().length() > 0))
query = query + "WHERE " + _where + " ";
Statement myStatement = _connection.createStatement();
ResultSet ls_rs = myStatement.executeQuery(query);
ls_rs.next();
long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
ls_rs.close();
myStatement.close();
return ll_recordCount;
}
/**
 * _columnName is placed into the SQL text as given, and the public sum methods pass only fixed
 * names. When no row matches, SUM yields SQL NULL, which getDouble turns into 0.0.
 */
private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException {
String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DOCUMENTOS ";
if((_where != null) && (_where.trim().length() > 0))
query = query + "WHERE " + _where + " ";
Statement myStatement = _connection.createStatement();
ResultSet ls_rs = myStatement.executeQuery(query);
ls_rs.next();
double ld_sumatory = ls_rs.getDouble("SUMATORY");
ls_rs.close();
myStatement.close();
return ld_sumatory;
}
/**
 * Applies the aggregate named by _function, such as MAX or MIN, to _columnName and converts the
 * result: BigDecimal numbers become Double and Timestamps become java.sql.Date, while other types
 * pass through as returned. SQL NULL, for example when no row matches, comes back as null.
 */
private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException {
String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DOCUMENTOS ";
if((_where != null) && (_where.trim().length() > 0))
query = query + "WHERE " + _where + " ";
Statement myStatement = _connection.createStatement();
ResultSet ls_rs = myStatement.executeQuery(query);
Object obj_result = null;
if(ls_rs.next()) {
obj_result = ls_rs.getObject("CALCULATION");
if(obj_result instanceof BigDecimal)
obj_result = new Double(((BigDecimal)obj_result).doubleValue());
else if(obj_result instanceof Timestamp)
obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
}
ls_rs.close();
myStatement.close();
return obj_result;
}
/**
 * Returns whatever functionByCriteria yields for MAX: a Double for numeric columns, a
 * java.sql.Date for date columns, and the driver's own type otherwise.
 */
public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException {
return functionByCriteria(_connection,_where,_columnName,"MAX");
}
/**
 * Same as maxByCriteria with MIN. Both accept any column name, and _where as raw SQL text.
 */
public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException {
return functionByCriteria(_connection,_where,_columnName,"MIN");
}
/**
 * Takes the next value of the sequence CENBDT_SEQ_DOCUMENTOS from the default generator, passing
 * this class's name. It stores the value as the id, which also marks ID_DOCUM modified and
 * non-null. Call it before insert when the id is generated, since insertBlob finds the row by this
 * id.
 */
public void newId(Connection _connection) throws java.sql.SQLException {
setIdDocum(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_DOCUMENTOS", this.getClass().getName(),_connection));
}
/**
 * Same as newId(Connection), but borrows a connection from the shared Pool and returns it in the
 * finally block, even when the sequence call throws.
 */
public void newId()  throws java.sql.SQLException {
Pool refPool = Pool.getInstance();
Connection conn = null;
try {
conn = refPool.getConnection();
newId(conn);
}
finally {
if(conn != null)
refPool.freeConnection(conn);
}
}
/**
 * Wraps an open result set with one row of look-ahead, where ne records whether the cursor sits on
 * a row not yet returned. With two rows, the constructor sets ne to true, the first next returns
 * row 1 and leaves ne true, the second returns row 2 and sets ne false, and a third call throws
 * NoSuchElementException.
 */
protected static class SQLIterator implements ISQLIterator {
ResultSet rs;
boolean ne;
public SQLIterator(ResultSet _rs) throws SQLException {
rs = _rs;
// Advancing once here puts the cursor on the first row, so hasNext can answer without moving it.
ne = rs.next();
}
public boolean hasNext() throws SQLException {
return ne;
}
/**
 * Loads the current row before advancing, because loadResultSet reads whichever row the cursor is
 * on.
 */
public Object next() throws java.sql.SQLException {
if (hasNext()) {
CenbdtDocumentos myCenbdtDocumentos = new CenbdtDocumentos();
myCenbdtDocumentos.loadResultSet(rs);
ne = rs.next();
return myCenbdtDocumentos;
} else {
throw new NoSuchElementException();
}
}
/**
 * Also closes the statement reached through the result set, which searchIterator created and
 * otherwise keeps no handle to. Callers must call this when they are done iterating.
 */
public void close() throws java.sql.SQLException {
rs.getStatement().close();
rs.close();
}
}
}
