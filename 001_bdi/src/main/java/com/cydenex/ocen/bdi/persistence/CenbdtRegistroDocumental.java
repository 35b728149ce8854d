/*
 * Maps one row of the CENBDT_REGISTRO_DOCUMENTAL table onto a mutable object and performs its JDBC
 * reads and writes. Each column has a value field and two flags: one says the value is SQL NULL,
 * the other says it changed since the last load or write. Setters set both flags, loadResultSet
 * fills the values and clears the change flags, and insert and update write only the changed
 * columns. An OPTIMIST_LOCK counter guards update and delete, which match on both the key and the
 * counter and throw when no row matches. Static methods search, count, sum and take the max or min
 * of columns using WHERE and ORDER BY text supplied by the caller, and a nested iterator streams
 * rows one at a time.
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
 * Instances come either from new, with every column null and unmodified, or from read, search and
 * searchIterator, which load a row and clear the change flags before handing the object back.
 */
public class CenbdtRegistroDocumental
{

  /**
   * Lists 31 columns with OPTIMIST_LOCK last. insertAll binds its placeholders in exactly this
   * order, so adding or moving a column here needs the same change in insertAll's binding
   * sequence.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_REGISTRO_DOCUMENTAL(ID_REGISTRO_DOCUMENTAL,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,N_ENTRADA,PROCEDENCIA,TITULO,COD_ARCHIVO,INDICE,LOCALIZACION,ID_ELEMENTO,ID_DOCUM,MATERIA,SUBMATERIA,TIPO_ES,ARCHIVO,VERSION,ID_CONCESION,FECHA_ES,FECHA_DOCUMENTO,FECHA_VIGENCIA,FECHA_REUNION,RESUMEN,OBSERVACIONES,PRESTADO,ID_REG_DOC_PRESTAMO,FECHA_DIST,N_REGISTRO_E,FECHA_REGISTRO,EXPEDIENTE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Matches on key and lock value together, so a row whose lock has moved on since this object was
   * loaded is left in place and the delete reports zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_REGISTRO_DOCUMENTAL WHERE ID_REGISTRO_DOCUMENTAL=? AND OPTIMIST_LOCK=?";

  /**
   * Looks the row up by key alone; read loads only the first row returned.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_REGISTRO_DOCUMENTAL WHERE ID_REGISTRO_DOCUMENTAL=?";

  /**
   * Key used in the WHERE clause of update, delete and read; newId fills it from a database
   * sequence.
   */
  private long idRegistroDocumental;

  /**
   * Starts true, so a fresh object reports every column as SQL NULL until a setter or
   * loadResultSet says otherwise; every column below repeats this Null and Modified pair.
   */
  private boolean idRegistroDocumentalNull = true;

  /**
   * Set by each setter and by setModifiedFlags, cleared by resetModifiedFlags; insert and update
   * include a column only while its flag is true.
   */
  private boolean idRegistroDocumentalModified = false;

  /**
   * Date fields are java.sql.Date, from the import, even though insert and update bind them as
   * timestamps.
   */
  private Date fecHorCreacion;

  private boolean fecHorCreacionNull = true;

  private boolean fecHorCreacionModified = false;

  private Date fecHorAct;

  private boolean fecHorActNull = true;

  private boolean fecHorActModified = false;

  private String codUsuarioAct;

  private boolean codUsuarioActNull = true;

  private boolean codUsuarioActModified = false;

  /**
   * Version counter compared by update and delete; insert sets it to 1 and each successful update
   * moves it through the range 1 to 99.
   */
  private long optimistLock;

  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  private long nEntrada;

  private boolean nEntradaNull = true;

  private boolean nEntradaModified = false;

  private String procedencia;

  private boolean procedenciaNull = true;

  private boolean procedenciaModified = false;

  private String titulo;

  private boolean tituloNull = true;

  private boolean tituloModified = false;

  private String codArchivo;

  private boolean codArchivoNull = true;

  private boolean codArchivoModified = false;

  private String indice;

  private boolean indiceNull = true;

  private boolean indiceModified = false;

  private String localizacion;

  private boolean localizacionNull = true;

  private boolean localizacionModified = false;

  private long idElemento;

  private boolean idElementoNull = true;

  private boolean idElementoModified = false;

  private long idDocum;

  private boolean idDocumNull = true;

  private boolean idDocumModified = false;

  private String materia;

  private boolean materiaNull = true;

  private boolean materiaModified = false;

  private String submateria;

  private boolean submateriaNull = true;

  private boolean submateriaModified = false;

  private String tipoEs;

  private boolean tipoEsNull = true;

  private boolean tipoEsModified = false;

  private String archivo;

  private boolean archivoNull = true;

  private boolean archivoModified = false;

  /**
   * Plain text column named VERSION; it plays no part in the lock check, which uses optimistLock.
   */
  private String version;

  private boolean versionNull = true;

  private boolean versionModified = false;

  private long idConcesion;

  private boolean idConcesionNull = true;

  private boolean idConcesionModified = false;

  private Date fechaEs;

  private boolean fechaEsNull = true;

  private boolean fechaEsModified = false;

  private Date fechaDocumento;

  private boolean fechaDocumentoNull = true;

  private boolean fechaDocumentoModified = false;

  private Date fechaVigencia;

  private boolean fechaVigenciaNull = true;

  private boolean fechaVigenciaModified = false;

  private Date fechaReunion;

  private boolean fechaReunionNull = true;

  private boolean fechaReunionModified = false;

  private String resumen;

  private boolean resumenNull = true;

  private boolean resumenModified = false;

  private String observaciones;

  private boolean observacionesNull = true;

  private boolean observacionesModified = false;

  /**
   * Written to the database as a NUMERIC 1 or 0 and read back with getBoolean.
   */
  private boolean prestado;

  private boolean prestadoNull = true;

  private boolean prestadoModified = false;

  private long idRegDocPrestamo;

  private boolean idRegDocPrestamoNull = true;

  private boolean idRegDocPrestamoModified = false;

  private Date fechaDist;

  private boolean fechaDistNull = true;

  private boolean fechaDistModified = false;

  private String nRegistroE;

  private boolean nRegistroENull = true;

  private boolean nRegistroEModified = false;

  private Date fechaRegistro;

  private boolean fechaRegistroNull = true;

  private boolean fechaRegistroModified = false;

  private String expediente;

  private boolean expedienteNull = true;

  private boolean expedienteModified = false;

  public long getIdRegistroDocumental()
  {
    return idRegistroDocumental;
  }

  /**
   * Marks the key as changed, so insert includes it and update writes it in the SET list; update
   * also binds this current value in its WHERE clause.
   */
  public void setIdRegistroDocumental(long _idRegistroDocumental)
  {
    idRegistroDocumental = _idRegistroDocumental;
    idRegistroDocumentalModified = true;
    idRegistroDocumentalNull = false;
  }

  /**
   * A null numeric column is held as 0, so getIdRegistroDocumental cannot tell a null from a real
   * 0; only isNullIdRegistroDocumental can.
   */
  public void setNullIdRegistroDocumental()
  {
    idRegistroDocumental = 0;
    idRegistroDocumentalModified = true;
    idRegistroDocumentalNull = true;
  }

  /**
   * Delegates to sumByCriteria with this column's name; each numeric column below has a sum method
   * built the same way.
   */
  public static double sumIdRegistroDocumental(Connection _connection,
      String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_REGISTRO_DOCUMENTAL");
  }

  public boolean isNullIdRegistroDocumental()
  {
    return idRegistroDocumentalNull;
  }

  public Date getFecHorCreacion()
  {
    return fecHorCreacion;
  }

  /**
   * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it; the null
   * flag follows the stored result, so a null argument marks the column null.
   */
  public void setFecHorCreacion(Date _fecHorCreacion)
  {
    fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
    fecHorCreacionModified = true;
    fecHorCreacionNull = (fecHorCreacion == null);
  }

  /**
   * Stores the date exactly as given, without the helper that setFecHorCreacion applies.
   */
  public void setFecHorCreacionExtended(Date _fecHorCreacion)
  {
    fecHorCreacion = _fecHorCreacion;
    fecHorCreacionModified = true;
    fecHorCreacionNull = (fecHorCreacion == null);
  }

  public void setNullFecHorCreacion()
  {
    fecHorCreacion = null;
    fecHorCreacionModified = true;
    fecHorCreacionNull = true;
  }

  public boolean isNullFecHorCreacion()
  {
    return fecHorCreacionNull;
  }

  public Date getFecHorAct()
  {
    return fecHorAct;
  }

  /**
   * Unlike the other date setters this one stores the value as given, just like
   * setFecHorActExtended; insert and update call it with the current time when the column has not
   * been set.
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Marks the column as modified and null, so insert and update write NULL and skip their
   * automatic current-time stamp.
   */
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  /**
   * Returns an empty string both for SQL NULL and for the four-letter text null, so a caller that
   * must tell them apart checks isNullCodUsuarioAct; every string getter below follows this rule.
   */
  public String getCodUsuarioAct()
  {
    if (codUsuarioAct == null) {
      return "";
    }
    if (codUsuarioAct.equals("null")) {
      return "";
    }
    return codUsuarioAct;
  }

  /**
   * Stores the text unchanged, so a value of null spelled as text is still written by insert and
   * update even though the getter shows it as empty.
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }

  public void setNullCodUsuarioAct()
  {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Changes only the in-memory counter, which the next update and delete bind in their WHERE
   * clause; a value that differs from the stored one makes them match no row.
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * A null lock is held as 0, so the next update binds 0 in its WHERE clause and computes 1 as the
   * new lock.
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection,
      String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public long getNEntrada()
  {
    return nEntrada;
  }

  public void setNEntrada(long _nEntrada)
  {
    nEntrada = _nEntrada;
    nEntradaModified = true;
    nEntradaNull = false;
  }

  public void setNullNEntrada()
  {
    nEntrada = 0;
    nEntradaModified = true;
    nEntradaNull = true;
  }

  /**
   * The total comes back as a double, so sums beyond 2 to the power 53 may lose their exact low
   * digits.
   */
  public static double sumNEntrada(Connection _connection,
      String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_ENTRADA");
  }

  public boolean isNullNEntrada()
  {
    return nEntradaNull;
  }

  public String getProcedencia()
  {
    if (procedencia == null) {
      return "";
    }
    if (procedencia.equals("null")) {
      return "";
    }
    return procedencia;
  }

  /**
   * A null argument marks the column null; any other text, including an empty string, is written
   * as given.
   */
  public void setProcedencia(String _procedencia)
  {
    procedencia = _procedencia;
    procedenciaModified = true;
    procedenciaNull = (procedencia == null);
  }

  public void setNullProcedencia()
  {
    procedencia = null;
    procedenciaModified = true;
    procedenciaNull = true;
  }

  public boolean isNullProcedencia()
  {
    return procedenciaNull;
  }

  public String getTitulo()
  {
    if (titulo == null) {
      return "";
    }
    if (titulo.equals("null")) {
      return "";
    }
    return titulo;
  }

  public void setTitulo(String _titulo)
  {
    titulo = _titulo;
    tituloModified = true;
    tituloNull = (titulo == null);
  }

  public void setNullTitulo()
  {
    titulo = null;
    tituloModified = true;
    tituloNull = true;
  }

  public boolean isNullTitulo()
  {
    return tituloNull;
  }

  public String getCodArchivo()
  {
    if (codArchivo == null) {
      return "";
    }
    if (codArchivo.equals("null")) {
      return "";
    }
    return codArchivo;
  }

  public void setCodArchivo(String _codArchivo)
  {
    codArchivo = _codArchivo;
    codArchivoModified = true;
    codArchivoNull = (codArchivo == null);
  }

  public void setNullCodArchivo()
  {
    codArchivo = null;
    codArchivoModified = true;
    codArchivoNull = true;
  }

  public boolean isNullCodArchivo()
  {
    return codArchivoNull;
  }

  public String getIndice()
  {
    if (indice == null) {
      return "";
    }
    if (indice.equals("null")) {
      return "";
    }
    return indice;
  }

  public void setIndice(String _indice)
  {
    indice = _indice;
    indiceModified = true;
    indiceNull = (indice == null);
  }

  public void setNullIndice()
  {
    indice = null;
    indiceModified = true;
    indiceNull = true;
  }

  public boolean isNullIndice()
  {
    return indiceNull;
  }

  public String getLocalizacion()
  {
    if (localizacion == null) {
      return "";
    }
    if (localizacion.equals("null")) {
      return "";
    }
    return localizacion;
  }

  public void setLocalizacion(String _localizacion)
  {
    localizacion = _localizacion;
    localizacionModified = true;
    localizacionNull = (localizacion == null);
  }

  public void setNullLocalizacion()
  {
    localizacion = null;
    localizacionModified = true;
    localizacionNull = true;
  }

  public boolean isNullLocalizacion()
  {
    return localizacionNull;
  }

  public long getIdElemento()
  {
    return idElemento;
  }

  public void setIdElemento(long _idElemento)
  {
    idElemento = _idElemento;
    idElementoModified = true;
    idElementoNull = false;
  }

  public void setNullIdElemento()
  {
    idElemento = 0;
    idElementoModified = true;
    idElementoNull = true;
  }

  public static double sumIdElemento(Connection _connection,
      String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_ELEMENTO");
  }

  public boolean isNullIdElemento()
  {
    return idElementoNull;
  }

  public long getIdDocum()
  {
    return idDocum;
  }

  public void setIdDocum(long _idDocum)
  {
    idDocum = _idDocum;
    idDocumModified = true;
    idDocumNull = false;
  }

  public void setNullIdDocum()
  {
    idDocum = 0;
    idDocumModified = true;
    idDocumNull = true;
  }

  public static double sumIdDocum(Connection _connection,
      String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_DOCUM");
  }

  public boolean isNullIdDocum()
  {
    return idDocumNull;
  }

  public String getMateria()
  {
    if (materia == null) {
      return "";
    }
    if (materia.equals("null")) {
      return "";
    }
    return materia;
  }

  public void setMateria(String _materia)
  {
    materia = _materia;
    materiaModified = true;
    materiaNull = (materia == null);
  }

  public void setNullMateria()
  {
    materia = null;
    materiaModified = true;
    materiaNull = true;
  }

  public boolean isNullMateria()
  {
    return materiaNull;
  }

  public String getSubmateria()
  {
    if (submateria == null) {
      return "";
    }
    if (submateria.equals("null")) {
      return "";
    }
    return submateria;
  }

  public void setSubmateria(String _submateria)
  {
    submateria = _submateria;
    submateriaModified = true;
    submateriaNull = (submateria == null);
  }

  public void setNullSubmateria()
  {
    submateria = null;
    submateriaModified = true;
    submateriaNull = true;
  }

  public boolean isNullSubmateria()
  {
    return submateriaNull;
  }

  public String getTipoEs()
  {
    if (tipoEs == null) {
      return "";
    }
    if (tipoEs.equals("null")) {
      return "";
    }
    return tipoEs;
  }

  public void setTipoEs(String _tipoEs)
  {
    tipoEs = _tipoEs;
    tipoEsModified = true;
    tipoEsNull = (tipoEs == null);
  }

  public void setNullTipoEs()
  {
    tipoEs = null;
    tipoEsModified = true;
    tipoEsNull = true;
  }

  public boolean isNullTipoEs()
  {
    return tipoEsNull;
  }

  public String getArchivo()
  {
    if (archivo == null) {
      return "";
    }
    if (archivo.equals("null")) {
      return "";
    }
    return archivo;
  }

  public void setArchivo(String _archivo)
  {
    archivo = _archivo;
    archivoModified = true;
    archivoNull = (archivo == null);
  }

  public void setNullArchivo()
  {
    archivo = null;
    archivoModified = true;
    archivoNull = true;
  }

  public boolean isNullArchivo()
  {
    return archivoNull;
  }

  public String getVersion()
  {
    if (version == null) {
      return "";
    }
    if (version.equals("null")) {
      return "";
    }
    return version;
  }

  public void setVersion(String _version)
  {
    version = _version;
    versionModified = true;
    versionNull = (version == null);
  }

  public void setNullVersion()
  {
    version = null;
    versionModified = true;
    versionNull = true;
  }

  public boolean isNullVersion()
  {
    return versionNull;
  }

  public long getIdConcesion()
  {
    return idConcesion;
  }

  /**
   * Marks the column modified and not null, so the next insert or update writes this number even
   * when it is 0.
   */
  public void setIdConcesion(long _idConcesion)
  {
    idConcesion = _idConcesion;
    idConcesionModified = true;
    idConcesionNull = false;
  }

  public void setNullIdConcesion()
  {
    idConcesion = 0;
    idConcesionModified = true;
    idConcesionNull = true;
  }

  public static double sumIdConcesion(Connection _connection,
      String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_CONCESION");
  }

  public boolean isNullIdConcesion()
  {
    return idConcesionNull;
  }

  public Date getFechaEs()
  {
    return fechaEs;
  }

  /**
   * Applies the same date helper as setFecHorCreacion; setFechaEsExtended keeps the value as
   * given.
   */
  public void setFechaEs(Date _fechaEs)
  {
    fechaEs = SQLLanguageHelper.simpleDateWithoutTime(_fechaEs);
    fechaEsModified = true;
    fechaEsNull = (fechaEs == null);
  }

  public void setFechaEsExtended(Date _fechaEs)
  {
    fechaEs = _fechaEs;
    fechaEsModified = true;
    fechaEsNull = (fechaEs == null);
  }

  public void setNullFechaEs()
  {
    fechaEs = null;
    fechaEsModified = true;
    fechaEsNull = true;
  }

  public boolean isNullFechaEs()
  {
    return fechaEsNull;
  }

  public Date getFechaDocumento()
  {
    return fechaDocumento;
  }

  public void setFechaDocumento(Date _fechaDocumento)
  {
    fechaDocumento = SQLLanguageHelper.simpleDateWithoutTime(_fechaDocumento);
    fechaDocumentoModified = true;
    fechaDocumentoNull = (fechaDocumento == null);
  }

  public void setFechaDocumentoExtended(Date _fechaDocumento)
  {
    fechaDocumento = _fechaDocumento;
    fechaDocumentoModified = true;
    fechaDocumentoNull = (fechaDocumento == null);
  }

  public void setNullFechaDocumento()
  {
    fechaDocumento = null;
    fechaDocumentoModified = true;
    fechaDocumentoNull = true;
  }

  public boolean isNullFechaDocumento()
  {
    return fechaDocumentoNull;
  }

  public Date getFechaVigencia()
  {
    return fechaVigencia;
  }

  public void setFechaVigencia(Date _fechaVigencia)
  {
    fechaVigencia = SQLLanguageHelper.simpleDateWithoutTime(_fechaVigencia);
    fechaVigenciaModified = true;
    fechaVigenciaNull = (fechaVigencia == null);
  }

  public void setFechaVigenciaExtended(Date _fechaVigencia)
  {
    fechaVigencia = _fechaVigencia;
    fechaVigenciaModified = true;
    fechaVigenciaNull = (fechaVigencia == null);
  }

  public void setNullFechaVigencia()
  {
    fechaVigencia = null;
    fechaVigenciaModified = true;
    fechaVigenciaNull = true;
  }

  public boolean isNullFechaVigencia()
  {
    return fechaVigenciaNull;
  }

  public Date getFechaReunion()
  {
    return fechaReunion;
  }

  public void setFechaReunion(Date _fechaReunion)
  {
    fechaReunion = SQLLanguageHelper.simpleDateWithoutTime(_fechaReunion);
    fechaReunionModified = true;
    fechaReunionNull = (fechaReunion == null);
  }

  public void setFechaReunionExtended(Date _fechaReunion)
  {
    fechaReunion = _fechaReunion;
    fechaReunionModified = true;
    fechaReunionNull = (fechaReunion == null);
  }

  public void setNullFechaReunion()
  {
    fechaReunion = null;
    fechaReunionModified = true;
    fechaReunionNull = true;
  }

  public boolean isNullFechaReunion()
  {
    return fechaReunionNull;
  }

  public String getResumen()
  {
    if (resumen == null) {
      return "";
    }
    if (resumen.equals("null")) {
      return "";
    }
    return resumen;
  }

  public void setResumen(String _resumen)
  {
    resumen = _resumen;
    resumenModified = true;
    resumenNull = (resumen == null);
  }

  public void setNullResumen()
  {
    resumen = null;
    resumenModified = true;
    resumenNull = true;
  }

  public boolean isNullResumen()
  {
    return resumenNull;
  }

  public String getObservaciones()
  {
    if (observaciones == null) {
      return "";
    }
    if (observaciones.equals("null")) {
      return "";
    }
    return observaciones;
  }

  public void setObservaciones(String _observaciones)
  {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = (observaciones == null);
  }

  public void setNullObservaciones()
  {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }

  public boolean isNullObservaciones()
  {
    return observacionesNull;
  }

  /**
   * Returns false both for a stored false and for a null column; isNullPrestado tells them apart.
   */
  public boolean getPrestado()
  {
    return prestado;
  }

  public void setPrestado(boolean _prestado)
  {
    prestado = _prestado;
    prestadoModified = true;
    prestadoNull = false;
  }

  /**
   * Holds false while the column is null, which is what getPrestado then returns.
   */
  public void setNullPrestado()
  {
    prestado = false;
    prestadoModified = true;
    prestadoNull = true;
  }

  /**
   * PRESTADO is written by this class as 1 or 0, so for rows written this way the sum equals the
   * number of matching rows flagged true.
   */
  public static double sumPrestado(Connection _connection,
      String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"PRESTADO");
  }

  public boolean isNullPrestado()
  {
    return prestadoNull;
  }

  public long getIdRegDocPrestamo()
  {
    return idRegDocPrestamo;
  }

  public void setIdRegDocPrestamo(long _idRegDocPrestamo)
  {
    idRegDocPrestamo = _idRegDocPrestamo;
    idRegDocPrestamoModified = true;
    idRegDocPrestamoNull = false;
  }

  public void setNullIdRegDocPrestamo()
  {
    idRegDocPrestamo = 0;
    idRegDocPrestamoModified = true;
    idRegDocPrestamoNull = true;
  }

  /**
   * Sums the numeric values of this column over matching rows; null entries are ignored by SQL
   * SUM.
   */
  public static double sumIdRegDocPrestamo(Connection _connection,
      String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_REG_DOC_PRESTAMO");
  }

  public boolean isNullIdRegDocPrestamo()
  {
    return idRegDocPrestamoNull;
  }

  public Date getFechaDist()
  {
    return fechaDist;
  }

  /**
   * Same date helper as the other date-only setters; setFechaDistExtended stores the value
   * untouched.
   */
  public void setFechaDist(Date _fechaDist)
  {
    fechaDist = SQLLanguageHelper.simpleDateWithoutTime(_fechaDist);
    fechaDistModified = true;
    fechaDistNull = (fechaDist == null);
  }

  public void setFechaDistExtended(Date _fechaDist)
  {
    fechaDist = _fechaDist;
    fechaDistModified = true;
    fechaDistNull = (fechaDist == null);
  }

  public void setNullFechaDist()
  {
    fechaDist = null;
    fechaDistModified = true;
    fechaDistNull = true;
  }

  public boolean isNullFechaDist()
  {
    return fechaDistNull;
  }

  public String getNRegistroE()
  {
    if (nRegistroE == null) {
      return "";
    }
    if (nRegistroE.equals("null")) {
      return "";
    }
    return nRegistroE;
  }

  /**
   * Stores the text as given and marks it modified; a null argument makes the column null.
   */
  public void setNRegistroE(String _nRegistroE)
  {
    nRegistroE = _nRegistroE;
    nRegistroEModified = true;
    nRegistroENull = (nRegistroE == null);
  }

  public void setNullNRegistroE()
  {
    nRegistroE = null;
    nRegistroEModified = true;
    nRegistroENull = true;
  }

  public boolean isNullNRegistroE()
  {
    return nRegistroENull;
  }

  public Date getFechaRegistro()
  {
    return fechaRegistro;
  }

  /**
   * Normalises through the date helper like setFechaEs; use setFechaRegistroExtended to keep the
   * value as given.
   */
  public void setFechaRegistro(Date _fechaRegistro)
  {
    fechaRegistro = SQLLanguageHelper.simpleDateWithoutTime(_fechaRegistro);
    fechaRegistroModified = true;
    fechaRegistroNull = (fechaRegistro == null);
  }

  public void setFechaRegistroExtended(Date _fechaRegistro)
  {
    fechaRegistro = _fechaRegistro;
    fechaRegistroModified = true;
    fechaRegistroNull = (fechaRegistro == null);
  }

  public void setNullFechaRegistro()
  {
    fechaRegistro = null;
    fechaRegistroModified = true;
    fechaRegistroNull = true;
  }

  public boolean isNullFechaRegistro()
  {
    return fechaRegistroNull;
  }

  public String getExpediente()
  {
    if (expediente == null) {
      return "";
    }
    if (expediente.equals("null")) {
      return "";
    }
    return expediente;
  }

  public void setExpediente(String _expediente)
  {
    expediente = _expediente;
    expedienteModified = true;
    expedienteNull = (expediente == null);
  }

  public void setNullExpediente()
  {
    expediente = null;
    expedienteModified = true;
    expedienteNull = true;
  }

  public boolean isNullExpediente()
  {
    return expedienteNull;
  }

  /**
   * Builds a new object column by column through its setters, so every column of the copy, null or
   * not, is marked modified and an insert of the copy writes all of them.
   */
  public CenbdtRegistroDocumental copy()
  {
    CenbdtRegistroDocumental newObj = new CenbdtRegistroDocumental();
    if (idRegistroDocumentalNull) {
      newObj.setNullIdRegistroDocumental();
    }
    else {
      newObj.setIdRegistroDocumental(getIdRegistroDocumental());
    }
    if (fecHorCreacionNull) {
      newObj.setNullFecHorCreacion();
    }
    else {
      // Non-null dates go through the date-only setter, not the Extended one, so the copy holds
      // the helper's result rather than the original value.
      newObj.setFecHorCreacion(getFecHorCreacion());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    }
    else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    }
    else {
      // Reads through getCodUsuarioAct, so a stored text null reaches the copy as an empty string
      // while its null flag stays false; every string column is copied this way.
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      // The copied lock is replaced by 1 if the copy is later inserted.
      newObj.setOptimistLock(getOptimistLock());
    }
    if (nEntradaNull) {
      newObj.setNullNEntrada();
    }
    else {
      newObj.setNEntrada(getNEntrada());
    }
    if (procedenciaNull) {
      newObj.setNullProcedencia();
    }
    else {
      newObj.setProcedencia(getProcedencia());
    }
    if (tituloNull) {
      newObj.setNullTitulo();
    }
    else {
      newObj.setTitulo(getTitulo());
    }
    if (codArchivoNull) {
      newObj.setNullCodArchivo();
    }
    else {
      newObj.setCodArchivo(getCodArchivo());
    }
    if (indiceNull) {
      newObj.setNullIndice();
    }
    else {
      newObj.setIndice(getIndice());
    }
    if (localizacionNull) {
      newObj.setNullLocalizacion();
    }
    else {
      newObj.setLocalizacion(getLocalizacion());
    }
    if (idElementoNull) {
      newObj.setNullIdElemento();
    }
    else {
      newObj.setIdElemento(getIdElemento());
    }
    if (idDocumNull) {
      newObj.setNullIdDocum();
    }
    else {
      newObj.setIdDocum(getIdDocum());
    }
    if (materiaNull) {
      newObj.setNullMateria();
    }
    else {
      newObj.setMateria(getMateria());
    }
    if (submateriaNull) {
      newObj.setNullSubmateria();
    }
    else {
      newObj.setSubmateria(getSubmateria());
    }
    if (tipoEsNull) {
      newObj.setNullTipoEs();
    }
    else {
      newObj.setTipoEs(getTipoEs());
    }
    if (archivoNull) {
      newObj.setNullArchivo();
    }
    else {
      newObj.setArchivo(getArchivo());
    }
    if (versionNull) {
      newObj.setNullVersion();
    }
    else {
      newObj.setVersion(getVersion());
    }
    if (idConcesionNull) {
      newObj.setNullIdConcesion();
    }
    else {
      newObj.setIdConcesion(getIdConcesion());
    }
    if (fechaEsNull) {
      newObj.setNullFechaEs();
    }
    else {
      newObj.setFechaEs(getFechaEs());
    }
    if (fechaDocumentoNull) {
      newObj.setNullFechaDocumento();
    }
    else {
      newObj.setFechaDocumento(getFechaDocumento());
    }
    if (fechaVigenciaNull) {
      newObj.setNullFechaVigencia();
    }
    else {
      newObj.setFechaVigencia(getFechaVigencia());
    }
    if (fechaReunionNull) {
      newObj.setNullFechaReunion();
    }
    else {
      newObj.setFechaReunion(getFechaReunion());
    }
    if (resumenNull) {
      newObj.setNullResumen();
    }
    else {
      newObj.setResumen(getResumen());
    }
    if (observacionesNull) {
      newObj.setNullObservaciones();
    }
    else {
      newObj.setObservaciones(getObservaciones());
    }
    if (prestadoNull) {
      newObj.setNullPrestado();
    }
    else {
      newObj.setPrestado(getPrestado());
    }
    if (idRegDocPrestamoNull) {
      newObj.setNullIdRegDocPrestamo();
    }
    else {
      newObj.setIdRegDocPrestamo(getIdRegDocPrestamo());
    }
    if (fechaDistNull) {
      newObj.setNullFechaDist();
    }
    else {
      newObj.setFechaDist(getFechaDist());
    }
    if (nRegistroENull) {
      newObj.setNullNRegistroE();
    }
    else {
      newObj.setNRegistroE(getNRegistroE());
    }
    if (fechaRegistroNull) {
      newObj.setNullFechaRegistro();
    }
    else {
      newObj.setFechaRegistro(getFechaRegistro());
    }
    if (expedienteNull) {
      newObj.setNullExpediente();
    }
    else {
      newObj.setExpediente(getExpediente());
    }
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet. A
   * following update then writes only FEC_HOR_ACT, the new lock and any columns set afterwards.
   */
  protected void resetModifiedFlags()
  {
    idRegistroDocumentalModified = false;
    fecHorCreacionModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    nEntradaModified = false;
    procedenciaModified = false;
    tituloModified = false;
    codArchivoModified = false;
    indiceModified = false;
    localizacionModified = false;
    idElementoModified = false;
    idDocumModified = false;
    materiaModified = false;
    submateriaModified = false;
    tipoEsModified = false;
    archivoModified = false;
    versionModified = false;
    idConcesionModified = false;
    fechaEsModified = false;
    fechaDocumentoModified = false;
    fechaVigenciaModified = false;
    fechaReunionModified = false;
    resumenModified = false;
    observacionesModified = false;
    prestadoModified = false;
    idRegDocPrestamoModified = false;
    fechaDistModified = false;
    nRegistroEModified = false;
    fechaRegistroModified = false;
    expedienteModified = false;
  }

  /**
   * Called after delete, so that inserting the same object again writes every column, the key
   * included.
   */
  protected void setModifiedFlags()
  {
    idRegistroDocumentalModified = true;
    fecHorCreacionModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    nEntradaModified = true;
    procedenciaModified = true;
    tituloModified = true;
    codArchivoModified = true;
    indiceModified = true;
    localizacionModified = true;
    idElementoModified = true;
    idDocumModified = true;
    materiaModified = true;
    submateriaModified = true;
    tipoEsModified = true;
    archivoModified = true;
    versionModified = true;
    idConcesionModified = true;
    fechaEsModified = true;
    fechaDocumentoModified = true;
    fechaVigenciaModified = true;
    fechaReunionModified = true;
    resumenModified = true;
    observacionesModified = true;
    prestadoModified = true;
    idRegDocPrestamoModified = true;
    fechaDistModified = true;
    nRegistroEModified = true;
    fechaRegistroModified = true;
    expedienteModified = true;
  }

  /**
   * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, binds values in the same
   * order and starts the lock at 1. The statement is closed in the finally block even when
   * execution fails; the change flags are cleared only after success, so a failed insert can be
   * retried with the same columns.
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    // Initial capacities are only size hints; the buffers grow when the text is longer.
    StringBuffer strColumns = new StringBuffer(437);
    StringBuffer strValues = new StringBuffer(93);
    // Separator written before each column: a space before the first and a comma before each later
    // one, so the lists never start or end with a comma.
    char cFirstTime = ' ';
    // Stamps FEC_HOR_ACT with the current time unless the caller set it, even to null; the setter
    // also marks it modified, so it is always part of the statement.
    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    // Column names are double-quoted here, and quoted identifiers are case-sensitive in standard
    // SQL, so these names must keep their exact upper-case spelling.
    if (idRegistroDocumentalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REGISTRO_DOCUMENTAL");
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
    if (nEntradaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_ENTRADA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (procedenciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PROCEDENCIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tituloModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TITULO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codArchivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ARCHIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (indiceModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("INDICE");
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
    if (idElementoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ELEMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DOCUM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (materiaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MATERIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (submateriaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SUBMATERIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoEsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_ES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (archivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ARCHIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (versionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VERSION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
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
    if (fechaEsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_ES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaDocumentoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_DOCUMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaVigenciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_VIGENCIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaReunionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_REUNION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (resumenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("RESUMEN");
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
    if (prestadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PRESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idRegDocPrestamoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REG_DOC_PRESTAMO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaDistModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_DIST");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nRegistroEModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_REGISTRO_E");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaRegistroModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_REGISTRO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (expedienteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("EXPEDIENTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is added on every insert as the last column. Example: with only TITULO set,
    // the list becomes "FEC_HOR_ACT","TITULO","OPTIMIST_LOCK" with values ?,?,?.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 50 is exactly the fixed text around the two lists: 39 characters up to the opening
    // parenthesis, 10 for the VALUES part and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDT_REGISTRO_DOCUMENTAL(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Positions start at 1 and advance only for columns added to the list above, so each check
    // here must keep the same order and condition as the list-building block or values land in the
    // wrong columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idRegistroDocumentalModified) {
        if (idRegistroDocumentalNull) {
          // Numeric nulls are bound as Types.NUMERIC, so the column still fills its placeholder.
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idRegistroDocumental);
        }
        iIndex++;
      }
      if (fecHorCreacionModified) {
        if (fecHorCreacionNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          // Dates are bound as timestamps, so any time part kept in the value is sent; null dates
          // use Types.DATE.
          ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codUsuarioActModified) {
        if (codUsuarioActNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,codUsuarioAct);
        }
        iIndex++;
      }
      if (nEntradaModified) {
        if (nEntradaNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,nEntrada);
        }
        iIndex++;
      }
      if (procedenciaModified) {
        if (procedenciaNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,procedencia);
        }
        iIndex++;
      }
      if (tituloModified) {
        if (tituloNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,titulo);
        }
        iIndex++;
      }
      if (codArchivoModified) {
        if (codArchivoNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,codArchivo);
        }
        iIndex++;
      }
      if (indiceModified) {
        if (indiceNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,indice);
        }
        iIndex++;
      }
      if (localizacionModified) {
        if (localizacionNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,localizacion);
        }
        iIndex++;
      }
      if (idElementoModified) {
        if (idElementoNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idElemento);
        }
        iIndex++;
      }
      if (idDocumModified) {
        if (idDocumNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idDocum);
        }
        iIndex++;
      }
      if (materiaModified) {
        if (materiaNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,materia);
        }
        iIndex++;
      }
      if (submateriaModified) {
        if (submateriaNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,submateria);
        }
        iIndex++;
      }
      if (tipoEsModified) {
        if (tipoEsNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,tipoEs);
        }
        iIndex++;
      }
      if (archivoModified) {
        if (archivoNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,archivo);
        }
        iIndex++;
      }
      if (versionModified) {
        if (versionNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,version);
        }
        iIndex++;
      }
      if (idConcesionModified) {
        if (idConcesionNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idConcesion);
        }
        iIndex++;
      }
      if (fechaEsModified) {
        if (fechaEsNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new Timestamp(fechaEs.getTime()));
        }
        iIndex++;
      }
      if (fechaDocumentoModified) {
        if (fechaDocumentoNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new Timestamp(fechaDocumento.getTime()));
        }
        iIndex++;
      }
      if (fechaVigenciaModified) {
        if (fechaVigenciaNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new Timestamp(fechaVigencia.getTime()));
        }
        iIndex++;
      }
      if (fechaReunionModified) {
        if (fechaReunionNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new Timestamp(fechaReunion.getTime()));
        }
        iIndex++;
      }
      if (resumenModified) {
        if (resumenNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,resumen);
        }
        iIndex++;
      }
      if (observacionesModified) {
        if (observacionesNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,observaciones);
        }
        iIndex++;
      }
      if (prestadoModified) {
        if (prestadoNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          // The boolean is written as the integer 1 or 0.
          if (prestado) {
            ps.setInt(iIndex,1);
          }
          else {
            ps.setInt(iIndex,0);
          }
        }
        iIndex++;
      }
      if (idRegDocPrestamoModified) {
        if (idRegDocPrestamoNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idRegDocPrestamo);
        }
        iIndex++;
      }
      if (fechaDistModified) {
        if (fechaDistNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new Timestamp(fechaDist.getTime()));
        }
        iIndex++;
      }
      if (nRegistroEModified) {
        if (nRegistroENull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,nRegistroE);
        }
        iIndex++;
      }
      if (fechaRegistroModified) {
        if (fechaRegistroNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new Timestamp(fechaRegistro.getTime()));
        }
        iIndex++;
      }
      if (expedienteModified) {
        if (expedienteNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,expediente);
        }
        iIndex++;
      }
      // The last placeholder always belongs to OPTIMIST_LOCK; a new row starts at lock 1 and the
      // object's counter is set to match before execution.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts every column from the fixed SQL_INSERT_ALL statement regardless of the change flags,
   * binding SQL NULL wherever a null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT, so
   * a fresh object never given that value writes NULL there.
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // Binding order follows the column list of SQL_INSERT_ALL, not the field declaration order:
      // optimistLock is declared among the first fields but bound last.
      if (idRegistroDocumentalNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idRegistroDocumental);
      }
      iIndex++;
      if (fecHorCreacionNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codUsuarioActNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,codUsuarioAct);
      }
      iIndex++;
      if (nEntradaNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,nEntrada);
      }
      iIndex++;
      if (procedenciaNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,procedencia);
      }
      iIndex++;
      if (tituloNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,titulo);
      }
      iIndex++;
      if (codArchivoNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,codArchivo);
      }
      iIndex++;
      if (indiceNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,indice);
      }
      iIndex++;
      if (localizacionNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,localizacion);
      }
      iIndex++;
      if (idElementoNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idElemento);
      }
      iIndex++;
      if (idDocumNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idDocum);
      }
      iIndex++;
      if (materiaNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,materia);
      }
      iIndex++;
      if (submateriaNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,submateria);
      }
      iIndex++;
      if (tipoEsNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,tipoEs);
      }
      iIndex++;
      if (archivoNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,archivo);
      }
      iIndex++;
      if (versionNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,version);
      }
      iIndex++;
      if (idConcesionNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idConcesion);
      }
      iIndex++;
      if (fechaEsNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new Timestamp(fechaEs.getTime()));
      }
      iIndex++;
      if (fechaDocumentoNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new Timestamp(fechaDocumento.getTime()));
      }
      iIndex++;
      if (fechaVigenciaNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new Timestamp(fechaVigencia.getTime()));
      }
      iIndex++;
      if (fechaReunionNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new Timestamp(fechaReunion.getTime()));
      }
      iIndex++;
      if (resumenNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,resumen);
      }
      iIndex++;
      if (observacionesNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,observaciones);
      }
      iIndex++;
      // PRESTADO is written as 1 or 0, as in insert.
      if (prestadoNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setInt(iIndex,(prestado ? 1 : 0));
      }
      iIndex++;
      if (idRegDocPrestamoNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idRegDocPrestamo);
      }
      iIndex++;
      if (fechaDistNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new Timestamp(fechaDist.getTime()));
      }
      iIndex++;
      if (nRegistroENull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,nRegistroE);
      }
      iIndex++;
      if (fechaRegistroNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new Timestamp(fechaRegistro.getTime()));
      }
      iIndex++;
      if (expedienteNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,expediente);
      }
      iIndex++;
      // The index is now 31, the last column of SQL_INSERT_ALL; the lock always starts at 1.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes the modified columns and a new lock value to the row whose key and lock equal this
   * object's current values. Throws GcgcCorruptedRegisterException when no row matches, as when
   * the row was deleted or its lock moved on since loading; the object's lock and change flags
   * then stay as they were.
   */
  public boolean update(Connection _connection)
    throws SQLException,
      GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(499);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Placeholder start value; it is overwritten before being bound.
    long lNextOptimistLock = 1;
    // Same stamp as in insert: FEC_HOR_ACT is refreshed on each update unless the caller set it.
    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    // Column names are unquoted in this statement, unlike in insert.
    if (idRegistroDocumentalModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_REGISTRO_DOCUMENTAL");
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
    if (nEntradaModified) {
      strSet.append(cFirstTime);
      strSet.append("N_ENTRADA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (procedenciaModified) {
      strSet.append(cFirstTime);
      strSet.append("PROCEDENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tituloModified) {
      strSet.append(cFirstTime);
      strSet.append("TITULO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codArchivoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ARCHIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (indiceModified) {
      strSet.append(cFirstTime);
      strSet.append("INDICE");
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
    if (idElementoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ELEMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (materiaModified) {
      strSet.append(cFirstTime);
      strSet.append("MATERIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (submateriaModified) {
      strSet.append(cFirstTime);
      strSet.append("SUBMATERIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoEsModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_ES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (archivoModified) {
      strSet.append(cFirstTime);
      strSet.append("ARCHIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (versionModified) {
      strSet.append(cFirstTime);
      strSet.append("VERSION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idConcesionModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CONCESION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaEsModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_ES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaDocumentoModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_DOCUMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaVigenciaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_VIGENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaReunionModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_REUNION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (resumenModified) {
      strSet.append(cFirstTime);
      strSet.append("RESUMEN");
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
    if (prestadoModified) {
      strSet.append(cFirstTime);
      strSet.append("PRESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idRegDocPrestamoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_REG_DOC_PRESTAMO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaDistModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_DIST");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nRegistroEModified) {
      strSet.append(cFirstTime);
      strSet.append("N_REGISTRO_E");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaRegistroModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_REGISTRO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (expedienteModified) {
      strSet.append(cFirstTime);
      strSet.append("EXPEDIENTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always in the SET list, after the last modified column and its comma.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
    // 89 is exactly the fixed UPDATE prefix of 38 characters plus the WHERE suffix of 51.
    StringBuffer strSentence = new StringBuffer(89+strSet.length());
    strSentence.append("UPDATE CENBDT_REGISTRO_DOCUMENTAL SET ");
    strSentence.append(strSet);
    strSentence.append(" WHERE ID_REGISTRO_DOCUMENTAL=? AND OPTIMIST_LOCK=?");
    PreparedStatement psUpdate = null;
    // Positions follow the SET list; the last three are the new lock, then the key and the old
    // lock of the WHERE clause.
    int iIndex = 1;
    try {
      psUpdate = _connection.prepareStatement(strSentence.toString());
      if (idRegistroDocumentalModified) {
        if (idRegistroDocumentalNull) {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          psUpdate.setLong(iIndex,idRegistroDocumental);
        }
        iIndex++;
      }
      if (fecHorCreacionModified) {
        if (fecHorCreacionNull) {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          psUpdate.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codUsuarioActModified) {
        if (codUsuarioActNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,codUsuarioAct);
        }
        iIndex++;
      }
      if (nEntradaModified) {
        if (nEntradaNull) {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          psUpdate.setLong(iIndex,nEntrada);
        }
        iIndex++;
      }
      if (procedenciaModified) {
        if (procedenciaNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,procedencia);
        }
        iIndex++;
      }
      if (tituloModified) {
        if (tituloNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,titulo);
        }
        iIndex++;
      }
      if (codArchivoModified) {
        if (codArchivoNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,codArchivo);
        }
        iIndex++;
      }
      if (indiceModified) {
        if (indiceNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,indice);
        }
        iIndex++;
      }
      if (localizacionModified) {
        if (localizacionNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,localizacion);
        }
        iIndex++;
      }
      if (idElementoModified) {
        if (idElementoNull) {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          psUpdate.setLong(iIndex,idElemento);
        }
        iIndex++;
      }
      if (idDocumModified) {
        if (idDocumNull) {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          psUpdate.setLong(iIndex,idDocum);
        }
        iIndex++;
      }
      if (materiaModified) {
        if (materiaNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,materia);
        }
        iIndex++;
      }
      if (submateriaModified) {
        if (submateriaNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,submateria);
        }
        iIndex++;
      }
      if (tipoEsModified) {
        if (tipoEsNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,tipoEs);
        }
        iIndex++;
      }
      if (archivoModified) {
        if (archivoNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,archivo);
        }
        iIndex++;
      }
      if (versionModified) {
        if (versionNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,version);
        }
        iIndex++;
      }
      if (idConcesionModified) {
        if (idConcesionNull) {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          psUpdate.setLong(iIndex,idConcesion);
        }
        iIndex++;
      }
      if (fechaEsModified) {
        if (fechaEsNull) {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          psUpdate.setTimestamp(iIndex,new Timestamp(fechaEs.getTime()));
        }
        iIndex++;
      }
      if (fechaDocumentoModified) {
        if (fechaDocumentoNull) {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          psUpdate.setTimestamp(iIndex,new Timestamp(fechaDocumento.getTime()));
        }
        iIndex++;
      }
      if (fechaVigenciaModified) {
        if (fechaVigenciaNull) {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          psUpdate.setTimestamp(iIndex,new Timestamp(fechaVigencia.getTime()));
        }
        iIndex++;
      }
      if (fechaReunionModified) {
        if (fechaReunionNull) {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          psUpdate.setTimestamp(iIndex,new Timestamp(fechaReunion.getTime()));
        }
        iIndex++;
      }
      if (resumenModified) {
        if (resumenNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,resumen);
        }
        iIndex++;
      }
      if (observacionesModified) {
        if (observacionesNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,observaciones);
        }
        iIndex++;
      }
      if (prestadoModified) {
        if (prestadoNull) {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          if (prestado) {
            psUpdate.setInt(iIndex,1);
          }
          else {
            psUpdate.setInt(iIndex,0);
          }
        }
        iIndex++;
      }
      if (idRegDocPrestamoModified) {
        if (idRegDocPrestamoNull) {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          psUpdate.setLong(iIndex,idRegDocPrestamo);
        }
        iIndex++;
      }
      if (fechaDistModified) {
        if (fechaDistNull) {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          psUpdate.setTimestamp(iIndex,new Timestamp(fechaDist.getTime()));
        }
        iIndex++;
      }
      if (nRegistroEModified) {
        if (nRegistroENull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,nRegistroE);
        }
        iIndex++;
      }
      if (fechaRegistroModified) {
        if (fechaRegistroNull) {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          psUpdate.setTimestamp(iIndex,new Timestamp(fechaRegistro.getTime()));
        }
        iIndex++;
      }
      if (expedienteModified) {
        if (expedienteNull) {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          psUpdate.setString(iIndex,expediente);
        }
        iIndex++;
      }
      // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99 and 99 wraps to 1. A value of
      // 0, as held while the lock column is null, becomes 1.
      if (optimistLock < 99) {
        lNextOptimistLock = optimistLock + 1;
      }
      else {
        lNextOptimistLock = 1;
      }
      psUpdate.setLong(iIndex,lNextOptimistLock);
      iIndex++;
      // Binds the current field, so if setIdRegistroDocumental was called since loading, the
      // statement looks for a row with the new key, not the loaded one.
      psUpdate.setLong(iIndex,idRegistroDocumental);
      iIndex++;
      // Old lock in the WHERE clause: if another writer updated the row first, the stored lock
      // differs and this statement matches no row.
      psUpdate.setLong(iIndex,optimistLock);
      // executeUpdate returns the count of changed rows; only 0 is treated as a failure.
      if (psUpdate.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_REGISTRO_DOCUMENTAL");
      }
    }
    finally {
      if (psUpdate != null) {
        psUpdate.close();
      }
    }
    // Reached only after a successful update, so the in-memory lock now equals the stored one and
    // the next update can match again.
    setOptimistLock(lNextOptimistLock);
    resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row matching this object's key and lock, ignoring the change flags. A zero row
   * count raises GcgcCorruptedRegisterException; after success every column is flagged modified so
   * the same object can be inserted again in full.
   */
  public boolean delete(Connection _connection)
    throws SQLException,
      GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idRegistroDocumental);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      // A zero count means no row has both this key and this lock.
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_REGISTRO_DOCUMENTAL");
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a freshly loaded object with clean change flags for the given key, or null when no row
   * has it.
   */
  public static CenbdtRegistroDocumental read(Connection _connection,
      long _idRegistroDocumental)
    throws SQLException
  {
    CenbdtRegistroDocumental refCenbdtRegistroDocumental = new CenbdtRegistroDocumental();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idRegistroDocumental);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtRegistroDocumental.loadResultSet(rs);
    }
    else {
      // No matching row: the caller gets null, not an empty object.
      refCenbdtRegistroDocumental = null;
    }
    ps.close();
    return refCenbdtRegistroDocumental;
  }

  /**
   * Copies every column of the current row into the fields, reading by column name, so the result
   * set must hold all these columns, as SELECT * does. Each null flag comes from wasNull right
   * after its read, and the change flags are cleared at the end so a freshly loaded object has
   * nothing pending to write.
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    // getLong returns 0 for SQL NULL, so the null flag is what tells a missing key from key 0.
    idRegistroDocumental = _rs.getLong("ID_REGISTRO_DOCUMENTAL");
    idRegistroDocumentalNull = _rs.wasNull();
    // getDate is called twice per date column, once to test for null and once to build the copy;
    // wasNull on the next statement reflects that second call, which agrees with the test.
    if (_rs.getDate("FEC_HOR_CREACION") != null) {
      fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
    }
    else {
      fecHorCreacion = null;
    }
    fecHorCreacionNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    // getString returns null for SQL NULL, so value and flag agree; the getters later show that
    // null as an empty string.
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    // The stored lock is loaded so that the next update or delete can match on it.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nEntrada = _rs.getLong("N_ENTRADA");
    nEntradaNull = _rs.wasNull();
    procedencia = _rs.getString("PROCEDENCIA");
    procedenciaNull = _rs.wasNull();
    titulo = _rs.getString("TITULO");
    tituloNull = _rs.wasNull();
    codArchivo = _rs.getString("COD_ARCHIVO");
    codArchivoNull = _rs.wasNull();
    indice = _rs.getString("INDICE");
    indiceNull = _rs.wasNull();
    localizacion = _rs.getString("LOCALIZACION");
    localizacionNull = _rs.wasNull();
    idElemento = _rs.getLong("ID_ELEMENTO");
    idElementoNull = _rs.wasNull();
    idDocum = _rs.getLong("ID_DOCUM");
    idDocumNull = _rs.wasNull();
    materia = _rs.getString("MATERIA");
    materiaNull = _rs.wasNull();
    submateria = _rs.getString("SUBMATERIA");
    submateriaNull = _rs.wasNull();
    tipoEs = _rs.getString("TIPO_ES");
    tipoEsNull = _rs.wasNull();
    archivo = _rs.getString("ARCHIVO");
    archivoNull = _rs.wasNull();
    version = _rs.getString("VERSION");
    versionNull = _rs.wasNull();
    idConcesion = _rs.getLong("ID_CONCESION");
    idConcesionNull = _rs.wasNull();
    if (_rs.getDate("FECHA_ES") != null) {
      fechaEs = new Date(_rs.getDate("FECHA_ES").getTime());
    }
    else {
      fechaEs = null;
    }
    fechaEsNull = _rs.wasNull();
    if (_rs.getDate("FECHA_DOCUMENTO") != null) {
      fechaDocumento = new Date(_rs.getDate("FECHA_DOCUMENTO").getTime());
    }
    else {
      fechaDocumento = null;
    }
    fechaDocumentoNull = _rs.wasNull();
    if (_rs.getDate("FECHA_VIGENCIA") != null) {
      fechaVigencia = new Date(_rs.getDate("FECHA_VIGENCIA").getTime());
    }
    else {
      fechaVigencia = null;
    }
    fechaVigenciaNull = _rs.wasNull();
    if (_rs.getDate("FECHA_REUNION") != null) {
      fechaReunion = new Date(_rs.getDate("FECHA_REUNION").getTime());
    }
    else {
      fechaReunion = null;
    }
    fechaReunionNull = _rs.wasNull();
    resumen = _rs.getString("RESUMEN");
    resumenNull = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    // getBoolean maps a stored 1 to true and 0 to false, matching how insert and update write the
    // column.
    prestado = _rs.getBoolean("PRESTADO");
    prestadoNull = _rs.wasNull();
    idRegDocPrestamo = _rs.getLong("ID_REG_DOC_PRESTAMO");
    idRegDocPrestamoNull = _rs.wasNull();
    if (_rs.getDate("FECHA_DIST") != null) {
      fechaDist = new Date(_rs.getDate("FECHA_DIST").getTime());
    }
    else {
      fechaDist = null;
    }
    fechaDistNull = _rs.wasNull();
    nRegistroE = _rs.getString("N_REGISTRO_E");
    nRegistroENull = _rs.wasNull();
    if (_rs.getDate("FECHA_REGISTRO") != null) {
      fechaRegistro = new Date(_rs.getDate("FECHA_REGISTRO").getTime());
    }
    else {
      fechaRegistro = null;
    }
    fechaRegistroNull = _rs.wasNull();
    expediente = _rs.getString("EXPEDIENTE");
    expedienteNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with the given WHERE and ORDER BY text appended as it stands and returns each
   * matching row as a loaded object, in a Vector that is empty when nothing matches. The text is
   * not escaped, so any values in it must already be written as SQL literals.
   */
  public static Vector search(Connection _connection,
      String _where,
      String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_REGISTRO_DOCUMENTAL ";
    // trim only decides whether to add the clause; a null or all-blank _where adds nothing, while
    // any other text goes into the SQL unchanged.
    if (_where != null && _where.trim().length() > 0) {
    query += "WHERE " + _where + " ";
      }
      // Example: where TITULO IS NULL and sort FECHA_ES give SELECT * FROM
      // CENBDT_REGISTRO_DOCUMENTAL WHERE TITULO IS NULL followed by ORDER BY FECHA_ES.
      if (_sort != null && _sort.trim().length() > 0) {
    query += " ORDER BY " + _sort + " ";
      }
    Statement myStatement = _connection.createStatement();
    // All rows are read into memory before returning; searchIterator loads them one at a time
    // instead.
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtRegistroDocumentales =
    new Vector();
    // Each row gets its own object, and loadResultSet clears its change flags.
    while (ls_rs.next()) {
    CenbdtRegistroDocumental myCenbdtRegistroDocumental = new CenbdtRegistroDocumental();
    myCenbdtRegistroDocumental.loadResultSet(ls_rs);
    myCenbdtRegistroDocumentales.addElement(myCenbdtRegistroDocumental);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtRegistroDocumentales;
  }

  /**
   * Runs the same query as search but returns an iterator over the still-open result set. The
   * statement stays open until the iterator's close is called, which closes it through the result
   * set.
   */
  public static ISQLIterator searchIterator(Connection _connection,
      String _where,
      String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_REGISTRO_DOCUMENTAL ";
    if (_where != null && _where.trim().length() > 0) {
    query += "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0) {
    query += " ORDER BY " + _sort + " ";
      }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator reads the first row at once, so an empty result is known before this method
    // returns.
    ISQLIterator itCenbdtRegistroDocumentales =
    new SQLIterator(ls_rs);
    return itCenbdtRegistroDocumentales;
  }

  /**
   * COUNT(*) without grouping yields exactly one row even when nothing matches, so next is not
   * checked and the result is then 0.
   */
  public static long countByCriteria(Connection _connection,
      String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_REGISTRO_DOCUMENTAL ";
    if (_where != null && _where.trim().length() > 0) {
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
   * Private helper behind every sum method; the column name and WHERE text are concatenated into
   * the SQL. SUM over no rows or only nulls gives NULL, which getDouble returns as 0.
   */
  private static double sumByCriteria(Connection _connection,
      String _where,
      String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_REGISTRO_DOCUMENTAL ";
    if (_where != null && _where.trim().length() > 0) {
    query += "WHERE " + _where + " ";
      }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // Example: three matching rows with N_ENTRADA 2, 5 and null sum to 7.0, and no matching rows
    // give 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

/**
 * Applies an aggregate such as MAX or MIN to one column and returns the raw value, converting
 * BigDecimal results to Double and Timestamp results to java.sql.Date; other types are returned as
 * the driver gives them. Returns null when the aggregate is NULL, as over no matching rows.
 */
private static Object functionByCriteria(Connection _connection,
String _where,
String _columnName,
String _function)
 throws SQLException
{
  // Example: _function MAX and _columnName FECHA_ES build SELECT MAX(FECHA_ES) AS CALCULATION FROM
  // CENBDT_REGISTRO_DOCUMENTAL, followed by any WHERE text.
  String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_REGISTRO_DOCUMENTAL ";
  if (_where != null && _where.trim().length() > 0) {
    query += "WHERE " + _where + " ";
  }
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  Object obj_result = null;
  // An aggregate without GROUP BY returns one row, so this test passes whenever the query runs;
  // the value itself is null for an empty set.
  if (ls_rs.next()) {
    obj_result = ls_rs.getObject("CALCULATION");
    // If the driver returns a BigDecimal of 42 for a numeric column, the caller receives a Double
    // of 42.0.
    if (obj_result instanceof BigDecimal) {
      // Convert to Double
      obj_result = new Double(((BigDecimal)obj_result).doubleValue());
    }
    else if (obj_result instanceof Timestamp) {
      // Convert to Date
      obj_result = new Date(((Timestamp)obj_result).getTime());
    }
  }
  ls_rs.close();
  myStatement.close();
  return obj_result;
}

/**
 * _columnName is placed into the SQL text unchanged, so it may be any column or expression valid
 * for this table.
 */
public static Object maxByCriteria(Connection _connection,
String _where,
String _columnName)
 throws SQLException
{
  return functionByCriteria(_connection,_where,_columnName,"MAX");
}



/**
 * Same as maxByCriteria with MIN; for a date column whose aggregate comes back as a Timestamp, the
 * result is a java.sql.Date.
 */
public static Object minByCriteria(Connection _connection,
String _where,
String _columnName)
 throws SQLException
{
  return functionByCriteria(_connection,_where,_columnName,"MIN");
}



  /**
   * Takes the next value of the CENBDT_SEQ_REGISTRO_DOCUMENTAL sequence from the default generator
   * on the given connection and sets it as the key, which marks the key modified so a following
   * insert includes it.
   */
  public void newId(Connection _connection)
    throws SQLException
  {
    setIdRegistroDocumental(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_REGISTRO_DOCUMENTAL",getClass().getName(),_connection));
  }

  /**
   * Borrows a connection from the shared Pool only for the sequence call and returns it in the
   * finally block, even when the call fails.
   */
  public void newId()
    throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Turns rows of an open result set into loaded objects one at a time, one per call to next.
   */
  protected static class SQLIterator
  implements ISQLIterator
  {

    /**
     * Result set positioned on the row that the next call to next will load.
     */
    ResultSet rs;

    /**
     * Read-ahead flag: true while rs sits on a row not yet handed out.
     */
    boolean ne;

    /**
     * Moves to the first row during construction, so an empty result gives hasNext false at once.
     */
    public SQLIterator(ResultSet _rs)
      throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext()
      throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row and then advances, so ne always describes the following row; a call
     * after the last row throws NoSuchElementException.
     */
    public Object next()
      throws SQLException
    {
      if (hasNext()) {
        CenbdtRegistroDocumental myCenbdtRegistroDocumental = new CenbdtRegistroDocumental();
        myCenbdtRegistroDocumental.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtRegistroDocumental;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the owning statement first, then the result set; for searchIterator this is the only
     * place its statement is closed.
     */
    public void close()
      throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
