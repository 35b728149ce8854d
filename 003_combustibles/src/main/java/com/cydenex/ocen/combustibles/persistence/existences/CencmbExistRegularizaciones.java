/*
 * Maps one row of CENCMB_EXIST_REGULARIZACIONES to a mutable object and performs its JDBC reads,
 * inserts, updates, deletes and aggregate queries. Each column is held as a value plus a NULL flag
 * and a MODIFIED flag. The setters raise MODIFIED, and insert and update build their SQL from the
 * raised flags plus the lock column, then clear the flags. loadResultSet fills an object from a
 * result row and clears the flags, so objects handed back by read, search and the iterator later
 * update only what the caller changes. OPTIMIST_LOCK carries a version number: insert starts it at
 * 1, and update checks and advances it, so a concurrent write makes update or delete throw.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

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
 * Holds twenty-one column values. The table name and column names are repeated as literals in the
 * constants, in insert, in update and in loadResultSet, so a schema change has to be applied in
 * each of those places.
 */
public class CencmbExistRegularizaciones
{
  // CONSTANTES DE LA CLASE

  private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_EXIST_REGULARIZACIONES(N_EXIST_REGUL_CAL,N_USUARIO,FEC_HOR_ACT,FEC_REGUL,COD_ALMACEN,COD_TIPO_COMBUSTIBLE,FEC_APLICACION,COD_TIPO_AUDITORIA,MOTIVO_MODIF,N_USUARIO_REGUL,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,VAL_EXIST_ANT,VAL_EXIST_FIN,EXIST_ANT_TOT,EXIST_FINALES_TOT,COD_UNIDAD,COD_TERM_EN,NOM_AUDITOR,REGUL_CAL_ENT_ORIGEN,OPTIMIST_LOCK)" +
                                                " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Deletes only when both the key and the version held in memory match the stored row. A row
   * whose OPTIMIST_LOCK was changed by another writer is left untouched, and delete reports that
   * as an exception.
   */
  private final static String SQL_DELETE = "DELETE FROM CENCMB_EXIST_REGULARIZACIONES WHERE N_EXIST_REGUL_CAL=? AND OPTIMIST_LOCK=?";

  /**
   * Selects every column by key. loadResultSet reads the columns back by name, so their order in
   * the table does not matter here.
   */
  private final static String SQL_READ = "SELECT * FROM CENCMB_EXIST_REGULARIZACIONES WHERE N_EXIST_REGUL_CAL=?";

  // ATRIBUTOS DE LA CLASE
  private long N_EXIST_REGUL_CAL;
  /**
   * Every column below follows the same triple. The value comes first, then a _NULL flag that
   * starts true so a new object stands for an all-NULL row, then a _MODIFIED flag that starts
   * false. For primitive columns a NULL lives only in the flag, and the value itself is 0 or
   * false.
   */
  private boolean N_EXIST_REGUL_CAL_NULL = true;
  private boolean N_EXIST_REGUL_CAL_MODIFIED = false;

  private long N_USUARIO;
  private boolean N_USUARIO_NULL = true;
  private boolean N_USUARIO_MODIFIED = false;

  private Date FEC_HOR_ACT;
  private boolean FEC_HOR_ACT_NULL = true;
  private boolean FEC_HOR_ACT_MODIFIED = false;

  /**
   * Version counter for optimistic locking. insert writes 1, while update and delete both match
   * the current value in their WHERE clause, and update writes the next value. It is not part of
   * the key.
   */
  private long OPTIMIST_LOCK;
  private boolean OPTIMIST_LOCK_NULL = true;
  private boolean OPTIMIST_LOCK_MODIFIED = false;

  private Date FEC_REGUL;
  private boolean FEC_REGUL_NULL = true;
  private boolean FEC_REGUL_MODIFIED = false;

  private long COD_ALMACEN;
  private boolean COD_ALMACEN_NULL = true;
  private boolean COD_ALMACEN_MODIFIED = false;

  private long COD_TIPO_COMBUSTIBLE;
  private boolean COD_TIPO_COMBUSTIBLE_NULL = true;
  private boolean COD_TIPO_COMBUSTIBLE_MODIFIED = false;

  private Date FEC_APLICACION;
  private boolean FEC_APLICACION_NULL = true;
  private boolean FEC_APLICACION_MODIFIED = false;

  private String COD_TIPO_AUDITORIA;
  private boolean COD_TIPO_AUDITORIA_NULL = true;
  private boolean COD_TIPO_AUDITORIA_MODIFIED = false;

  private String MOTIVO_MODIF;
  private boolean MOTIVO_MODIF_NULL = true;
  private boolean MOTIVO_MODIF_MODIFIED = false;

  private long N_USUARIO_REGUL;
  private boolean N_USUARIO_REGUL_NULL = true;
  private boolean N_USUARIO_REGUL_MODIFIED = false;

  private long COD_SUBTIPO_COMBUSTIBLE;
  private boolean COD_SUBTIPO_COMBUSTIBLE_NULL = true;
  private boolean COD_SUBTIPO_COMBUSTIBLE_MODIFIED = false;

  private long N_COMBUSTIBLE;
  private boolean N_COMBUSTIBLE_NULL = true;
  private boolean N_COMBUSTIBLE_MODIFIED = false;

  private double VAL_EXIST_ANT;
  private boolean VAL_EXIST_ANT_NULL = true;
  private boolean VAL_EXIST_ANT_MODIFIED = false;

  private double VAL_EXIST_FIN;
  private boolean VAL_EXIST_FIN_NULL = true;
  private boolean VAL_EXIST_FIN_MODIFIED = false;

  private double EXIST_ANT_TOT;
  private boolean EXIST_ANT_TOT_NULL = true;
  private boolean EXIST_ANT_TOT_MODIFIED = false;

  private double EXIST_FINALES_TOT;
  private boolean EXIST_FINALES_TOT_NULL = true;
  private boolean EXIST_FINALES_TOT_MODIFIED = false;

  private long COD_UNIDAD;
  private boolean COD_UNIDAD_NULL = true;
  private boolean COD_UNIDAD_MODIFIED = false;

  private String COD_TERM_EN;
  private boolean COD_TERM_EN_NULL = true;
  private boolean COD_TERM_EN_MODIFIED = false;

  private String NOM_AUDITOR;
  private boolean NOM_AUDITOR_NULL = true;
  private boolean NOM_AUDITOR_MODIFIED = false;

  /**
   * Held as a boolean but written as the integer 1 or 0 and read back with getBoolean, so the
   * stored column is numeric.
   */
  private boolean REGUL_CAL_ENT_ORIGEN;
  private boolean REGUL_CAL_ENT_ORIGEN_NULL = true;
  private boolean REGUL_CAL_ENT_ORIGEN_MODIFIED = false;


  // GETTERS/SETTERS

  /* N_EXIST_REGUL_CAL */

  public long getNExistRegulCal()
  {
      return N_EXIST_REGUL_CAL;
  }

  /**
   * Setting the key marks it modified, so insert includes it in its column list. newId also stores
   * the generated key through this setter.
   */
  public void setNExistRegulCal(long pN_EXIST_REGUL_CAL)
  {
      this.N_EXIST_REGUL_CAL = pN_EXIST_REGUL_CAL;
      this.N_EXIST_REGUL_CAL_MODIFIED = true;
      this.N_EXIST_REGUL_CAL_NULL = false;
  }

  /**
   * Zeroes the value as well as raising the NULL flag, so getNExistRegulCal returns 0 for a NULL
   * key and callers must check isNullNExistRegulCal to tell the two apart. The MODIFIED flag is
   * raised so that insert or update writes an SQL NULL.
   */
  public void setNullNExistRegulCal()
  {
      this.N_EXIST_REGUL_CAL = 0;
      this.N_EXIST_REGUL_CAL_MODIFIED = true;
      this.N_EXIST_REGUL_CAL_NULL = true;
  }

  /**
   * Returns the SQL SUM of this column over the rows matching where, through sumByCriteria. The
   * result is a double even though the column is held as a long, and it is 0 when no rows match.
   */
  public static double sumNExistRegulCal(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "N_EXIST_REGUL_CAL");
  }

  /**
   * Reflects the flag, not the value: after a stored NULL is loaded, the getter returns 0 while
   * this returns true.
   */
  public boolean isNullNExistRegulCal()
  {
      return N_EXIST_REGUL_CAL_NULL;
  }

  /* N_USUARIO */

  public long getNUsuario()
  {
      return N_USUARIO;
  }

  public void setNUsuario(long pN_USUARIO)
  {
      this.N_USUARIO = pN_USUARIO;
      this.N_USUARIO_MODIFIED = true;
      this.N_USUARIO_NULL = false;
  }

  public void setNullNUsuario()
  {
      this.N_USUARIO = 0;
      this.N_USUARIO_MODIFIED = true;
      this.N_USUARIO_NULL = true;
  }

  public static double sumNUsuario(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "N_USUARIO");
  }

  public boolean isNullNUsuario()
  {
      return N_USUARIO_NULL;
  }

  /* FEC_HOR_ACT */

  public Date getFecHorAct()
  {
      return FEC_HOR_ACT;
  }

  /**
   * The NULL flag is derived from the argument, so passing null acts like setNullFecHorAct.
   * Setting this column before insert or update stops those methods from stamping the current
   * time.
   */
  public void setFecHorAct(Date pFEC_HOR_ACT)
  {
      this.FEC_HOR_ACT = pFEC_HOR_ACT;
      this.FEC_HOR_ACT_MODIFIED = true;
      this.FEC_HOR_ACT_NULL = (FEC_HOR_ACT==null);
  }

  /**
   * Behaves the same as setFecHorAct. Unlike setFecRegul and setFecAplicacion, neither setter for
   * this column passes the date through SQLLanguageHelper.
   */
  public void setFecHorActExtended(Date pFEC_HOR_ACT)
  {
      this.FEC_HOR_ACT = pFEC_HOR_ACT;
      this.FEC_HOR_ACT_MODIFIED = true;
      this.FEC_HOR_ACT_NULL = (FEC_HOR_ACT==null);
  }

  public void setNullFecHorAct()
  {
      this.FEC_HOR_ACT = null;
      this.FEC_HOR_ACT_MODIFIED = true;
      this.FEC_HOR_ACT_NULL = true;
  }

  public boolean isNullFecHorAct()
  {
      return FEC_HOR_ACT_NULL;
  }

  /* OPTIMIST_LOCK */

  public long getOptimistLock()
  {
      return OPTIMIST_LOCK;
  }

  /**
   * Changing the version by hand changes which stored row update and delete will match, because
   * both put this value in their WHERE clause.
   */
  public void setOptimistLock(long pOPTIMIST_LOCK)
  {
      this.OPTIMIST_LOCK = pOPTIMIST_LOCK;
      this.OPTIMIST_LOCK_MODIFIED = true;
      this.OPTIMIST_LOCK_NULL = false;
  }

  public void setNullOptimistLock()
  {
      this.OPTIMIST_LOCK = 0;
      this.OPTIMIST_LOCK_MODIFIED = true;
      this.OPTIMIST_LOCK_NULL = true;
  }

  public static double sumOptimistLock(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
      return OPTIMIST_LOCK_NULL;
  }

  /* FEC_REGUL */

  public Date getFecRegul()
  {
      return FEC_REGUL;
  }

  /**
   * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
   * derives the NULL flag from the helper's result rather than from the argument. Use
   * setFecRegulExtended to store the date exactly as given.
   */
  public void setFecRegul(Date pFEC_REGUL)
  {
      this.FEC_REGUL = SQLLanguageHelper.simpleDateWithoutTime(pFEC_REGUL);
      this.FEC_REGUL_MODIFIED = true;
      this.FEC_REGUL_NULL = (FEC_REGUL==null);
  }

  /**
   * Stores the argument unchanged. copy re-applies the value through setFecRegul, so a copy holds
   * the helper's result rather than the value stored here.
   */
  public void setFecRegulExtended(Date pFEC_REGUL)
  {
      this.FEC_REGUL = pFEC_REGUL;
      this.FEC_REGUL_MODIFIED = true;
      this.FEC_REGUL_NULL = (FEC_REGUL==null);
  }

  public void setNullFecRegul()
  {
      this.FEC_REGUL = null;
      this.FEC_REGUL_MODIFIED = true;
      this.FEC_REGUL_NULL = true;
  }

  public boolean isNullFecRegul()
  {
      return FEC_REGUL_NULL;
  }

  /* COD_ALMACEN */

  public long getCodAlmacen()
  {
      return COD_ALMACEN;
  }

  public void setCodAlmacen(long pCOD_ALMACEN)
  {
      this.COD_ALMACEN = pCOD_ALMACEN;
      this.COD_ALMACEN_MODIFIED = true;
      this.COD_ALMACEN_NULL = false;
  }

  public void setNullCodAlmacen()
  {
      this.COD_ALMACEN = 0;
      this.COD_ALMACEN_MODIFIED = true;
      this.COD_ALMACEN_NULL = true;
  }

  public static double sumCodAlmacen(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "COD_ALMACEN");
  }

  public boolean isNullCodAlmacen()
  {
      return COD_ALMACEN_NULL;
  }

  /* COD_TIPO_COMBUSTIBLE */

  public long getCodTipoCombustible()
  {
      return COD_TIPO_COMBUSTIBLE;
  }

  public void setCodTipoCombustible(long pCOD_TIPO_COMBUSTIBLE)
  {
      this.COD_TIPO_COMBUSTIBLE = pCOD_TIPO_COMBUSTIBLE;
      this.COD_TIPO_COMBUSTIBLE_MODIFIED = true;
      this.COD_TIPO_COMBUSTIBLE_NULL = false;
  }

  public void setNullCodTipoCombustible()
  {
      this.COD_TIPO_COMBUSTIBLE = 0;
      this.COD_TIPO_COMBUSTIBLE_MODIFIED = true;
      this.COD_TIPO_COMBUSTIBLE_NULL = true;
  }

  public static double sumCodTipoCombustible(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "COD_TIPO_COMBUSTIBLE");
  }

  public boolean isNullCodTipoCombustible()
  {
      return COD_TIPO_COMBUSTIBLE_NULL;
  }

  /* FEC_APLICACION */

  public Date getFecAplicacion()
  {
      return FEC_APLICACION;
  }

  /**
   * Same treatment as setFecRegul: the helper's result is what gets stored, and it decides the
   * NULL flag.
   */
  public void setFecAplicacion(Date pFEC_APLICACION)
  {
      this.FEC_APLICACION = SQLLanguageHelper.simpleDateWithoutTime(pFEC_APLICACION);
      this.FEC_APLICACION_MODIFIED = true;
      this.FEC_APLICACION_NULL = (FEC_APLICACION==null);
  }

  public void setFecAplicacionExtended(Date pFEC_APLICACION)
  {
      this.FEC_APLICACION = pFEC_APLICACION;
      this.FEC_APLICACION_MODIFIED = true;
      this.FEC_APLICACION_NULL = (FEC_APLICACION==null);
  }

  public void setNullFecAplicacion()
  {
      this.FEC_APLICACION = null;
      this.FEC_APLICACION_MODIFIED = true;
      this.FEC_APLICACION_NULL = true;
  }

  public boolean isNullFecAplicacion()
  {
      return FEC_APLICACION_NULL;
  }

  /* COD_TIPO_AUDITORIA */

  public String getCodTipoAuditoria()
  {
      // Returns an empty string both for a Java null and for the literal text "null", so this
      // getter never returns null, while isNullCodTipoAuditoria still identifies a real NULL.
      // Example: after setCodTipoAuditoria("null") the getter returns "", the flag stays false,
      // and insert writes the four-character text.
      if (COD_TIPO_AUDITORIA == null) {return "";}
      else if (COD_TIPO_AUDITORIA.equals("null")) {return "";}
      else {return COD_TIPO_AUDITORIA;}
  }

  /**
   * An empty string is kept as a value; only a null argument raises the NULL flag.
   */
  public void setCodTipoAuditoria(String pCOD_TIPO_AUDITORIA)
  {
      this.COD_TIPO_AUDITORIA = pCOD_TIPO_AUDITORIA;
      this.COD_TIPO_AUDITORIA_MODIFIED = true;
      this.COD_TIPO_AUDITORIA_NULL = (COD_TIPO_AUDITORIA==null);
  }

  public void setNullCodTipoAuditoria()
  {
      this.COD_TIPO_AUDITORIA = null;
      this.COD_TIPO_AUDITORIA_MODIFIED = true;
      this.COD_TIPO_AUDITORIA_NULL = true;
  }

  public boolean isNullCodTipoAuditoria()
  {
      return COD_TIPO_AUDITORIA_NULL;
  }

  /* MOTIVO_MODIF */

  public String getMotivoModif()
  {
      // Uses the same mapping as getCodTipoAuditoria: null and the text "null" both come back as
      // "".
      if (MOTIVO_MODIF == null) {return "";}
      else if (MOTIVO_MODIF.equals("null")) {return "";}
      else {return MOTIVO_MODIF;}
  }

  public void setMotivoModif(String pMOTIVO_MODIF)
  {
      this.MOTIVO_MODIF = pMOTIVO_MODIF;
      this.MOTIVO_MODIF_MODIFIED = true;
      this.MOTIVO_MODIF_NULL = (MOTIVO_MODIF==null);
  }

  public void setNullMotivoModif()
  {
      this.MOTIVO_MODIF = null;
      this.MOTIVO_MODIF_MODIFIED = true;
      this.MOTIVO_MODIF_NULL = true;
  }

  public boolean isNullMotivoModif()
  {
      return MOTIVO_MODIF_NULL;
  }

  /* N_USUARIO_REGUL */

  public long getNUsuarioRegul()
  {
      return N_USUARIO_REGUL;
  }

  public void setNUsuarioRegul(long pN_USUARIO_REGUL)
  {
      this.N_USUARIO_REGUL = pN_USUARIO_REGUL;
      this.N_USUARIO_REGUL_MODIFIED = true;
      this.N_USUARIO_REGUL_NULL = false;
  }

  public void setNullNUsuarioRegul()
  {
      this.N_USUARIO_REGUL = 0;
      this.N_USUARIO_REGUL_MODIFIED = true;
      this.N_USUARIO_REGUL_NULL = true;
  }

  public static double sumNUsuarioRegul(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "N_USUARIO_REGUL");
  }

  public boolean isNullNUsuarioRegul()
  {
      return N_USUARIO_REGUL_NULL;
  }

  /* COD_SUBTIPO_COMBUSTIBLE */

  public long getCodSubtipoCombustible()
  {
      return COD_SUBTIPO_COMBUSTIBLE;
  }

  public void setCodSubtipoCombustible(long pCOD_SUBTIPO_COMBUSTIBLE)
  {
      this.COD_SUBTIPO_COMBUSTIBLE = pCOD_SUBTIPO_COMBUSTIBLE;
      this.COD_SUBTIPO_COMBUSTIBLE_MODIFIED = true;
      this.COD_SUBTIPO_COMBUSTIBLE_NULL = false;
  }

  public void setNullCodSubtipoCombustible()
  {
      this.COD_SUBTIPO_COMBUSTIBLE = 0;
      this.COD_SUBTIPO_COMBUSTIBLE_MODIFIED = true;
      this.COD_SUBTIPO_COMBUSTIBLE_NULL = true;
  }

  public static double sumCodSubtipoCombustible(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "COD_SUBTIPO_COMBUSTIBLE");
  }

  public boolean isNullCodSubtipoCombustible()
  {
      return COD_SUBTIPO_COMBUSTIBLE_NULL;
  }

  /* N_COMBUSTIBLE */

  public long getNCombustible()
  {
      return N_COMBUSTIBLE;
  }

  public void setNCombustible(long pN_COMBUSTIBLE)
  {
      this.N_COMBUSTIBLE = pN_COMBUSTIBLE;
      this.N_COMBUSTIBLE_MODIFIED = true;
      this.N_COMBUSTIBLE_NULL = false;
  }

  public void setNullNCombustible()
  {
      this.N_COMBUSTIBLE = 0;
      this.N_COMBUSTIBLE_MODIFIED = true;
      this.N_COMBUSTIBLE_NULL = true;
  }

  public static double sumNCombustible(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "N_COMBUSTIBLE");
  }

  public boolean isNullNCombustible()
  {
      return N_COMBUSTIBLE_NULL;
  }

  /* VAL_EXIST_ANT */

  public double getValExistAnt()
  {
      return VAL_EXIST_ANT;
  }

  /**
   * Any double is accepted, including 0, which is stored as a value distinct from NULL because the
   * flag is cleared.
   */
  public void setValExistAnt(double pVAL_EXIST_ANT)
  {
      this.VAL_EXIST_ANT = pVAL_EXIST_ANT;
      this.VAL_EXIST_ANT_MODIFIED = true;
      this.VAL_EXIST_ANT_NULL = false;
  }

  public void setNullValExistAnt()
  {
      this.VAL_EXIST_ANT = 0;
      this.VAL_EXIST_ANT_MODIFIED = true;
      this.VAL_EXIST_ANT_NULL = true;
  }

  public static double sumValExistAnt(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "VAL_EXIST_ANT");
  }

  public boolean isNullValExistAnt()
  {
      return VAL_EXIST_ANT_NULL;
  }

  /* VAL_EXIST_FIN */

  public double getValExistFin()
  {
      return VAL_EXIST_FIN;
  }

  public void setValExistFin(double pVAL_EXIST_FIN)
  {
      this.VAL_EXIST_FIN = pVAL_EXIST_FIN;
      this.VAL_EXIST_FIN_MODIFIED = true;
      this.VAL_EXIST_FIN_NULL = false;
  }

  public void setNullValExistFin()
  {
      this.VAL_EXIST_FIN = 0;
      this.VAL_EXIST_FIN_MODIFIED = true;
      this.VAL_EXIST_FIN_NULL = true;
  }

  public static double sumValExistFin(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "VAL_EXIST_FIN");
  }

  public boolean isNullValExistFin()
  {
      return VAL_EXIST_FIN_NULL;
  }

  /* EXIST_ANT_TOT */

  public double getExistAntTot()
  {
      return EXIST_ANT_TOT;
  }

  public void setExistAntTot(double pEXIST_ANT_TOT)
  {
      this.EXIST_ANT_TOT = pEXIST_ANT_TOT;
      this.EXIST_ANT_TOT_MODIFIED = true;
      this.EXIST_ANT_TOT_NULL = false;
  }

  public void setNullExistAntTot()
  {
      this.EXIST_ANT_TOT = 0;
      this.EXIST_ANT_TOT_MODIFIED = true;
      this.EXIST_ANT_TOT_NULL = true;
  }

  public static double sumExistAntTot(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "EXIST_ANT_TOT");
  }

  public boolean isNullExistAntTot()
  {
      return EXIST_ANT_TOT_NULL;
  }

  /* EXIST_FINALES_TOT */

  public double getExistFinalesTot()
  {
      return EXIST_FINALES_TOT;
  }

  public void setExistFinalesTot(double pEXIST_FINALES_TOT)
  {
      this.EXIST_FINALES_TOT = pEXIST_FINALES_TOT;
      this.EXIST_FINALES_TOT_MODIFIED = true;
      this.EXIST_FINALES_TOT_NULL = false;
  }

  public void setNullExistFinalesTot()
  {
      this.EXIST_FINALES_TOT = 0;
      this.EXIST_FINALES_TOT_MODIFIED = true;
      this.EXIST_FINALES_TOT_NULL = true;
  }

  public static double sumExistFinalesTot(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "EXIST_FINALES_TOT");
  }

  public boolean isNullExistFinalesTot()
  {
      return EXIST_FINALES_TOT_NULL;
  }

  /* COD_UNIDAD */

  public long getCodUnidad()
  {
      return COD_UNIDAD;
  }

  public void setCodUnidad(long pCOD_UNIDAD)
  {
      this.COD_UNIDAD = pCOD_UNIDAD;
      this.COD_UNIDAD_MODIFIED = true;
      this.COD_UNIDAD_NULL = false;
  }

  public void setNullCodUnidad()
  {
      this.COD_UNIDAD = 0;
      this.COD_UNIDAD_MODIFIED = true;
      this.COD_UNIDAD_NULL = true;
  }

  public static double sumCodUnidad(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "COD_UNIDAD");
  }

  public boolean isNullCodUnidad()
  {
      return COD_UNIDAD_NULL;
  }

  /* COD_TERM_EN */

  public String getCodTermEn()
  {
      // Same null and "null" mapping as the other string getters; the stored field itself is not
      // altered.
      if (COD_TERM_EN == null) {return "";}
      else if (COD_TERM_EN.equals("null")) {return "";}
      else {return COD_TERM_EN;}
  }

  public void setCodTermEn(String pCOD_TERM_EN)
  {
      this.COD_TERM_EN = pCOD_TERM_EN;
      this.COD_TERM_EN_MODIFIED = true;
      this.COD_TERM_EN_NULL = (COD_TERM_EN==null);
  }

  public void setNullCodTermEn()
  {
      this.COD_TERM_EN = null;
      this.COD_TERM_EN_MODIFIED = true;
      this.COD_TERM_EN_NULL = true;
  }

  public boolean isNullCodTermEn()
  {
      return COD_TERM_EN_NULL;
  }

  /* NOM_AUDITOR */

  public String getNomAuditor()
  {
      if (NOM_AUDITOR == null) {return "";}
      else if (NOM_AUDITOR.equals("null")) {return "";}
      else {return NOM_AUDITOR;}
  }

  public void setNomAuditor(String pNOM_AUDITOR)
  {
      this.NOM_AUDITOR = pNOM_AUDITOR;
      this.NOM_AUDITOR_MODIFIED = true;
      this.NOM_AUDITOR_NULL = (NOM_AUDITOR==null);
  }

  public void setNullNomAuditor()
  {
      this.NOM_AUDITOR = null;
      this.NOM_AUDITOR_MODIFIED = true;
      this.NOM_AUDITOR_NULL = true;
  }

  public boolean isNullNomAuditor()
  {
      return NOM_AUDITOR_NULL;
  }

  /* REGUL_CAL_ENT_ORIGEN */

  public boolean getRegulCalEntOrigen()
  {
      // Returns false both for a stored 0 and for NULL; isNullRegulCalEntOrigen separates the two
      // cases.
      return REGUL_CAL_ENT_ORIGEN;
  }

  public void setRegulCalEntOrigen(boolean pREGUL_CAL_ENT_ORIGEN)
  {
      this.REGUL_CAL_ENT_ORIGEN = pREGUL_CAL_ENT_ORIGEN;
      this.REGUL_CAL_ENT_ORIGEN_MODIFIED = true;
      this.REGUL_CAL_ENT_ORIGEN_NULL = false;
  }

  /**
   * Resets the value to false and raises the NULL flag, so insert and update bind an SQL NULL of
   * type NUMERIC rather than 0.
   */
  public void setNullRegulCalEntOrigen()
  {
      this.REGUL_CAL_ENT_ORIGEN = false;
      this.REGUL_CAL_ENT_ORIGEN_MODIFIED = true;
      this.REGUL_CAL_ENT_ORIGEN_NULL = true;
  }

  /**
   * Because the column is written as 1 or 0, the sum over the matching rows counts those whose
   * flag is true; SUM ignores NULL rows.
   */
  public static double sumRegulCalEntOrigen(Connection connection,
      String where) throws SQLException
  {
      return CencmbExistRegularizaciones.sumByCriteria(connection, where,
        "REGUL_CAL_ENT_ORIGEN");
  }

  public boolean isNullRegulCalEntOrigen()
  {
      return REGUL_CAL_ENT_ORIGEN_NULL;
  }


  //basic methods

  public CencmbExistRegularizaciones copy() {

    // Rebuilds the object through each setter or setNull method, so every MODIFIED flag on the
    // copy ends up true and a following insert writes every column. Values pass through the public
    // getters and setters, so a string column holding the text "null" is copied as "", and the two
    // date columns go through SQLLanguageHelper again.
    CencmbExistRegularizaciones newObj = new CencmbExistRegularizaciones();

    	if (N_EXIST_REGUL_CAL_NULL) {
    	newObj.setNullNExistRegulCal();
    	} else {
    newObj.setNExistRegulCal(getNExistRegulCal());
    	}


    	if (N_USUARIO_NULL) {
    	newObj.setNullNUsuario();
    	} else {
    newObj.setNUsuario(getNUsuario());
    	}


    	if (FEC_HOR_ACT_NULL) {
    	newObj.setNullFecHorAct();
    	} else {
    // The copy receives the same Date instance as the source object, because neither getFecHorAct
    // nor setFecHorAct creates a new one. Changing that Date through either object affects both.
    newObj.setFecHorAct(getFecHorAct());
    	}


    	if (OPTIMIST_LOCK_NULL) {
    	newObj.setNullOptimistLock();
    	} else {
    // The version is copied too, so update on the copy matches the same stored row that the source
    // object would match.
    newObj.setOptimistLock(getOptimistLock());
    	}


    	if (FEC_REGUL_NULL) {
    	newObj.setNullFecRegul();
    	} else {
    newObj.setFecRegul(getFecRegul());
    	}


    	if (COD_ALMACEN_NULL) {
    	newObj.setNullCodAlmacen();
    	} else {
    newObj.setCodAlmacen(getCodAlmacen());
    	}


    	if (COD_TIPO_COMBUSTIBLE_NULL) {
    	newObj.setNullCodTipoCombustible();
    	} else {
    newObj.setCodTipoCombustible(getCodTipoCombustible());
    	}


    	if (FEC_APLICACION_NULL) {
    	newObj.setNullFecAplicacion();
    	} else {
    newObj.setFecAplicacion(getFecAplicacion());
    	}


    	if (COD_TIPO_AUDITORIA_NULL) {
    	newObj.setNullCodTipoAuditoria();
    	} else {
    newObj.setCodTipoAuditoria(getCodTipoAuditoria());
    	}


    	if (MOTIVO_MODIF_NULL) {
    	newObj.setNullMotivoModif();
    	} else {
    newObj.setMotivoModif(getMotivoModif());
    	}


    	if (N_USUARIO_REGUL_NULL) {
    	newObj.setNullNUsuarioRegul();
    	} else {
    newObj.setNUsuarioRegul(getNUsuarioRegul());
    	}


    	if (COD_SUBTIPO_COMBUSTIBLE_NULL) {
    	newObj.setNullCodSubtipoCombustible();
    	} else {
    newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
    	}


    	if (N_COMBUSTIBLE_NULL) {
    	newObj.setNullNCombustible();
    	} else {
    newObj.setNCombustible(getNCombustible());
    	}


    	if (VAL_EXIST_ANT_NULL) {
    	newObj.setNullValExistAnt();
    	} else {
    newObj.setValExistAnt(getValExistAnt());
    	}


    	if (VAL_EXIST_FIN_NULL) {
    	newObj.setNullValExistFin();
    	} else {
    newObj.setValExistFin(getValExistFin());
    	}


    	if (EXIST_ANT_TOT_NULL) {
    	newObj.setNullExistAntTot();
    	} else {
    newObj.setExistAntTot(getExistAntTot());
    	}


    	if (EXIST_FINALES_TOT_NULL) {
    	newObj.setNullExistFinalesTot();
    	} else {
    newObj.setExistFinalesTot(getExistFinalesTot());
    	}


    	if (COD_UNIDAD_NULL) {
    	newObj.setNullCodUnidad();
    	} else {
    newObj.setCodUnidad(getCodUnidad());
    	}


    	if (COD_TERM_EN_NULL) {
    	newObj.setNullCodTermEn();
    	} else {
    newObj.setCodTermEn(getCodTermEn());
    	}


    	if (NOM_AUDITOR_NULL) {
    	newObj.setNullNomAuditor();
    	} else {
    newObj.setNomAuditor(getNomAuditor());
    	}


    	if (REGUL_CAL_ENT_ORIGEN_NULL) {
    	newObj.setNullRegulCalEntOrigen();
    	} else {
    newObj.setRegulCalEntOrigen(getRegulCalEntOrigen());
    	}


    return( newObj);
  }


  /**
   * Marks the object as being in step with the database. insert, insertAll and update call it
   * after success, and loadResultSet calls it after loading. The values and NULL flags are left
   * alone.
   */
  protected void resetModifiedFlags()
  {
    	N_EXIST_REGUL_CAL_MODIFIED = false;
    	N_USUARIO_MODIFIED = false;
    	FEC_HOR_ACT_MODIFIED = false;
    	OPTIMIST_LOCK_MODIFIED = false;
    	FEC_REGUL_MODIFIED = false;
    	COD_ALMACEN_MODIFIED = false;
    	COD_TIPO_COMBUSTIBLE_MODIFIED = false;
    	FEC_APLICACION_MODIFIED = false;
    	COD_TIPO_AUDITORIA_MODIFIED = false;
    	MOTIVO_MODIF_MODIFIED = false;
    	N_USUARIO_REGUL_MODIFIED = false;
    	COD_SUBTIPO_COMBUSTIBLE_MODIFIED = false;
    	N_COMBUSTIBLE_MODIFIED = false;
    	VAL_EXIST_ANT_MODIFIED = false;
    	VAL_EXIST_FIN_MODIFIED = false;
    	EXIST_ANT_TOT_MODIFIED = false;
    	EXIST_FINALES_TOT_MODIFIED = false;
    	COD_UNIDAD_MODIFIED = false;
    	COD_TERM_EN_MODIFIED = false;
    	NOM_AUDITOR_MODIFIED = false;
    	REGUL_CAL_ENT_ORIGEN_MODIFIED = false;
  }

  /**
   * Raises every MODIFIED flag so the next insert or update includes all columns. delete calls it
   * so the same object can be inserted again in full.
   */
  protected void setModifiedFlags()
  {
    	N_EXIST_REGUL_CAL_MODIFIED = true;
    	N_USUARIO_MODIFIED = true;
    	FEC_HOR_ACT_MODIFIED = true;
    	OPTIMIST_LOCK_MODIFIED = true;
    	FEC_REGUL_MODIFIED = true;
    	COD_ALMACEN_MODIFIED = true;
    	COD_TIPO_COMBUSTIBLE_MODIFIED = true;
    	FEC_APLICACION_MODIFIED = true;
    	COD_TIPO_AUDITORIA_MODIFIED = true;
    	MOTIVO_MODIF_MODIFIED = true;
    	N_USUARIO_REGUL_MODIFIED = true;
    	COD_SUBTIPO_COMBUSTIBLE_MODIFIED = true;
    	N_COMBUSTIBLE_MODIFIED = true;
    	VAL_EXIST_ANT_MODIFIED = true;
    	VAL_EXIST_FIN_MODIFIED = true;
    	EXIST_ANT_TOT_MODIFIED = true;
    	EXIST_FINALES_TOT_MODIFIED = true;
    	COD_UNIDAD_MODIFIED = true;
    	COD_TERM_EN_MODIFIED = true;
    	NOM_AUDITOR_MODIFIED = true;
    	REGUL_CAL_ENT_ORIGEN_MODIFIED = true;
  }

  /**
   * Inserts only the columns whose MODIFIED flag is raised, plus OPTIMIST_LOCK, which is always
   * written as 1. Columns that were never set are left out of the statement, so they get whatever
   * the table supplies for omitted columns. Returns true or throws, and after an exception the
   * flags stay raised so the call can be repeated.
   */
  public boolean insert(Connection connection)
     throws SQLException
  {
    // The initial capacities only size the buffers; the comments beside them show the longest
    // content each can hold.
    StringBuffer strColumns = new StringBuffer(356);
			/* N_EXIST_REGUL_CAL,N_USUARIO,FEC_HOR_ACT,FEC_REGUL,COD_ALMACEN,COD_TIPO_COMBUSTIBLE,FEC_APLICACION,COD_TIPO_AUDITORIA,MOTIVO_MODIF,N_USUARIO_REGUL,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,VAL_EXIST_ANT,VAL_EXIST_FIN,EXIST_ANT_TOT,EXIST_FINALES_TOT,COD_UNIDAD,COD_TERM_EN,NOM_AUDITOR,REGUL_CAL_ENT_ORIGEN,OPTIMIST_LOCK */
    StringBuffer strValues = new StringBuffer(63);
			/* ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? */
    StringBuffer strSentence;
    // Separator written before each column: a space before the first one and a comma after that,
    // so the lists never begin with a comma. Example: with only N_USUARIO set, the columns become
    // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and the values become  ?,?,?.
    char cFirstTime = ' ';
    PreparedStatement ps = null;
    int iIndex = 1;

		// When the caller did not set FEC_HOR_ACT, the current time is stamped through
		// setFecHorAct, which also raises its MODIFIED flag. As a result this column is part of
		// every insert.
		if (!FEC_HOR_ACT_MODIFIED)
		{
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
// Column names are double-quoted, so they are treated as exact identifiers. The order of these
// checks must match the binding order below, because parameters are bound by position.
if (N_EXIST_REGUL_CAL_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_EXIST_REGUL_CAL");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (N_USUARIO_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (FEC_HOR_ACT_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (FEC_REGUL_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_REGUL");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (COD_ALMACEN_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_ALMACEN");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (COD_TIPO_COMBUSTIBLE_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_TIPO_COMBUSTIBLE");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (FEC_APLICACION_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_APLICACION");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (COD_TIPO_AUDITORIA_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_TIPO_AUDITORIA");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (MOTIVO_MODIF_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("MOTIVO_MODIF");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (N_USUARIO_REGUL_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_USUARIO_REGUL");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (COD_SUBTIPO_COMBUSTIBLE_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_SUBTIPO_COMBUSTIBLE");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (N_COMBUSTIBLE_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_COMBUSTIBLE");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (VAL_EXIST_ANT_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("VAL_EXIST_ANT");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (VAL_EXIST_FIN_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("VAL_EXIST_FIN");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (EXIST_ANT_TOT_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("EXIST_ANT_TOT");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (EXIST_FINALES_TOT_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("EXIST_FINALES_TOT");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (COD_UNIDAD_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_UNIDAD");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (COD_TERM_EN_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_TERM_EN");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (NOM_AUDITOR_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("NOM_AUDITOR");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
if (REGUL_CAL_ENT_ORIGEN_MODIFIED) {strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("REGUL_CAL_ENT_ORIGEN");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';}
// OPTIMIST_LOCK is appended unconditionally and last, which matches the unconditional bind of 1 at
// the end.
strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';


    // 53 is the length of the fixed text appended below: 42 for the INSERT INTO prefix with its
    // opening parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
    strSentence = new StringBuffer(53+strColumns.length()+strValues.length());

    strSentence.append("INSERT INTO CENCMB_EXIST_REGULARIZACIONES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    try {
      ps = connection.prepareStatement(strSentence.toString());

// iIndex advances only for columns that were added to the list, which keeps each value at the
// position of its placeholder.
if (N_EXIST_REGUL_CAL_MODIFIED) {
				if (N_EXIST_REGUL_CAL_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		ps.setLong(iIndex, N_EXIST_REGUL_CAL);
		  	}
	iIndex ++;
}
if (N_USUARIO_MODIFIED) {
				if (N_USUARIO_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		ps.setLong(iIndex, N_USUARIO);
		  	}
	iIndex ++;
}
if (FEC_HOR_ACT_MODIFIED) {
				if (FEC_HOR_ACT_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.DATE);
		  	} else {
		  		// The java.sql.Date is bound as a Timestamp built from its milliseconds, so any
		  		// time of day it carries reaches the database. A FEC_HOR_ACT stamped from
		  		// System.currentTimeMillis keeps its time this way.
		  		ps.setTimestamp(iIndex, new java.sql.Timestamp(FEC_HOR_ACT.getTime()));
		  	}
	iIndex ++;
}
if (FEC_REGUL_MODIFIED) {
				if (FEC_REGUL_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.DATE);
		  	} else {
		  		ps.setTimestamp(iIndex, new java.sql.Timestamp(FEC_REGUL.getTime()));
		  	}
	iIndex ++;
}
if (COD_ALMACEN_MODIFIED) {
				if (COD_ALMACEN_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		ps.setLong(iIndex, COD_ALMACEN);
		  	}
	iIndex ++;
}
if (COD_TIPO_COMBUSTIBLE_MODIFIED) {
				if (COD_TIPO_COMBUSTIBLE_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		ps.setLong(iIndex, COD_TIPO_COMBUSTIBLE);
		  	}
	iIndex ++;
}
if (FEC_APLICACION_MODIFIED) {
				if (FEC_APLICACION_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.DATE);
		  	} else {
		  		ps.setTimestamp(iIndex, new java.sql.Timestamp(FEC_APLICACION.getTime()));
		  	}
	iIndex ++;
}
if (COD_TIPO_AUDITORIA_MODIFIED) {
				if (COD_TIPO_AUDITORIA_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.VARCHAR);
		  	} else {
		  		ps.setString(iIndex, COD_TIPO_AUDITORIA);
		  	}
	iIndex ++;
}
if (MOTIVO_MODIF_MODIFIED) {
				if (MOTIVO_MODIF_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.VARCHAR);
		  	} else {
		  		ps.setString(iIndex, MOTIVO_MODIF);
		  	}
	iIndex ++;
}
if (N_USUARIO_REGUL_MODIFIED) {
				if (N_USUARIO_REGUL_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		ps.setLong(iIndex, N_USUARIO_REGUL);
		  	}
	iIndex ++;
}
if (COD_SUBTIPO_COMBUSTIBLE_MODIFIED) {
				if (COD_SUBTIPO_COMBUSTIBLE_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		ps.setLong(iIndex, COD_SUBTIPO_COMBUSTIBLE);
		  	}
	iIndex ++;
}
if (N_COMBUSTIBLE_MODIFIED) {
				if (N_COMBUSTIBLE_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		ps.setLong(iIndex, N_COMBUSTIBLE);
		  	}
	iIndex ++;
}
if (VAL_EXIST_ANT_MODIFIED) {
				if (VAL_EXIST_ANT_NULL) {
		  		// A NULL double is bound with type DOUBLE, whereas the long columns use NUMERIC.
		  		ps.setNull(iIndex, java.sql.Types.DOUBLE);
		  	} else {
		  		ps.setDouble(iIndex, VAL_EXIST_ANT);
		  	}
	iIndex ++;
}
if (VAL_EXIST_FIN_MODIFIED) {
				if (VAL_EXIST_FIN_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.DOUBLE);
		  	} else {
		  		ps.setDouble(iIndex, VAL_EXIST_FIN);
		  	}
	iIndex ++;
}
if (EXIST_ANT_TOT_MODIFIED) {
				if (EXIST_ANT_TOT_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.DOUBLE);
		  	} else {
		  		ps.setDouble(iIndex, EXIST_ANT_TOT);
		  	}
	iIndex ++;
}
if (EXIST_FINALES_TOT_MODIFIED) {
				if (EXIST_FINALES_TOT_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.DOUBLE);
		  	} else {
		  		ps.setDouble(iIndex, EXIST_FINALES_TOT);
		  	}
	iIndex ++;
}
if (COD_UNIDAD_MODIFIED) {
				if (COD_UNIDAD_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		ps.setLong(iIndex, COD_UNIDAD);
		  	}
	iIndex ++;
}
if (COD_TERM_EN_MODIFIED) {
				if (COD_TERM_EN_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.VARCHAR);
		  	} else {
		  		ps.setString(iIndex, COD_TERM_EN);
		  	}
	iIndex ++;
}
if (NOM_AUDITOR_MODIFIED) {
				if (NOM_AUDITOR_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.VARCHAR);
		  	} else {
		  		ps.setString(iIndex, NOM_AUDITOR);
		  	}
	iIndex ++;
}
if (REGUL_CAL_ENT_ORIGEN_MODIFIED) {
				if (REGUL_CAL_ENT_ORIGEN_NULL) {
		  		ps.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  // The boolean is stored as the integer 1 or 0.
		  if(REGUL_CAL_ENT_ORIGEN) {
			  ps.setInt(iIndex, 1);
		    } else {
			    ps.setInt(iIndex, 0);
			  }
		  	}
	iIndex ++;
}
		// The stored version always starts at 1, whatever the in-memory value was. The object is
		// set to match before the statement runs, so it holds 1 even if executeUpdate then fails.
		ps.setLong(iIndex, 1);
		setOptimistLock(1);

      ps.executeUpdate();

    } finally {
      if (ps != null) {ps.close();}
   }
   // Flags are cleared only after a successful execution. An exception skips this step and leaves
   // the object ready for another attempt.
   resetModifiedFlags();
   return(true);
  }

  /**
   * Writes all twenty-one columns with the fixed SQL_INSERT_ALL statement and ignores the MODIFIED
   * flags, so unset columns are stored as NULL instead of being left out. Unlike insert, it does
   * not stamp FEC_HOR_ACT, so that column is NULL unless the caller set it.
   */
  public boolean insertAll(Connection connection)
     throws SQLException
  {
    PreparedStatement ps = null;

int iIndex = 1;
    try {
      ps = connection.prepareStatement(SQL_INSERT_ALL);

// Each column is bound unconditionally in SQL_INSERT_ALL order, as NULL wherever its flag is set.
if (N_EXIST_REGUL_CAL_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				ps.setLong(iIndex, N_EXIST_REGUL_CAL);
	}
iIndex ++;
if (N_USUARIO_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				ps.setLong(iIndex, N_USUARIO);
	}
iIndex ++;
if (FEC_HOR_ACT_NULL) {
				ps.setNull(iIndex, java.sql.Types.DATE);
	} else {
ps.setTimestamp(iIndex, new java.sql.Timestamp(FEC_HOR_ACT.getTime()));
	}
iIndex ++;
if (FEC_REGUL_NULL) {
				ps.setNull(iIndex, java.sql.Types.DATE);
	} else {
ps.setTimestamp(iIndex, new java.sql.Timestamp(FEC_REGUL.getTime()));
	}
iIndex ++;
if (COD_ALMACEN_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				ps.setLong(iIndex, COD_ALMACEN);
	}
iIndex ++;
if (COD_TIPO_COMBUSTIBLE_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				ps.setLong(iIndex, COD_TIPO_COMBUSTIBLE);
	}
iIndex ++;
if (FEC_APLICACION_NULL) {
				ps.setNull(iIndex, java.sql.Types.DATE);
	} else {
ps.setTimestamp(iIndex, new java.sql.Timestamp(FEC_APLICACION.getTime()));
	}
iIndex ++;
if (COD_TIPO_AUDITORIA_NULL) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
				ps.setString(iIndex, COD_TIPO_AUDITORIA);
	}
iIndex ++;
if (MOTIVO_MODIF_NULL) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
				ps.setString(iIndex, MOTIVO_MODIF);
	}
iIndex ++;
if (N_USUARIO_REGUL_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				ps.setLong(iIndex, N_USUARIO_REGUL);
	}
iIndex ++;
if (COD_SUBTIPO_COMBUSTIBLE_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				ps.setLong(iIndex, COD_SUBTIPO_COMBUSTIBLE);
	}
iIndex ++;
if (N_COMBUSTIBLE_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				ps.setLong(iIndex, N_COMBUSTIBLE);
	}
iIndex ++;
if (VAL_EXIST_ANT_NULL) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
	} else {
				ps.setDouble(iIndex, VAL_EXIST_ANT);
	}
iIndex ++;
if (VAL_EXIST_FIN_NULL) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
	} else {
				ps.setDouble(iIndex, VAL_EXIST_FIN);
	}
iIndex ++;
if (EXIST_ANT_TOT_NULL) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
	} else {
				ps.setDouble(iIndex, EXIST_ANT_TOT);
	}
iIndex ++;
if (EXIST_FINALES_TOT_NULL) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
	} else {
				ps.setDouble(iIndex, EXIST_FINALES_TOT);
	}
iIndex ++;
if (COD_UNIDAD_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				ps.setLong(iIndex, COD_UNIDAD);
	}
iIndex ++;
if (COD_TERM_EN_NULL) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
				ps.setString(iIndex, COD_TERM_EN);
	}
iIndex ++;
if (NOM_AUDITOR_NULL) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
				ps.setString(iIndex, NOM_AUDITOR);
	}
iIndex ++;
if (REGUL_CAL_ENT_ORIGEN_NULL) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
				// Uses the same 1 or 0 encoding as insert.
				ps.setInt(iIndex, REGUL_CAL_ENT_ORIGEN?1:0);	}
iIndex ++;
		// The version column is the twenty-first placeholder. As in insert, it is always 1, and
		// the in-memory value is set before execution.
		ps.setLong(iIndex, 1);		setOptimistLock(1);

      ps.executeUpdate();

    } finally {
      if (ps != null) {ps.close();}
   }
   resetModifiedFlags();
   return(true);
  }

  /**
   * Writes the modified columns to the row whose key is N_EXIST_REGUL_CAL and whose OPTIMIST_LOCK
   * still equals the in-memory value, and advances the version. If no row matches, because it was
   * deleted or another writer changed its version, GcgcCorruptedRegisterException is thrown and
   * the object keeps its old version and flags.
   */
  public boolean update(Connection connection)
     throws SQLException, GcgcCorruptedRegisterException
  {
StringBuffer strSet = new StringBuffer(398);
    StringBuffer strSentence;
			/*  N_EXIST_REGUL_CAL=?,N_USUARIO=?,FEC_HOR_ACT=?,FEC_REGUL=?,COD_ALMACEN=?,COD_TIPO_COMBUSTIBLE=?,FEC_APLICACION=?,COD_TIPO_AUDITORIA=?,MOTIVO_MODIF=?,N_USUARIO_REGUL=?,COD_SUBTIPO_COMBUSTIBLE=?,N_COMBUSTIBLE=?,VAL_EXIST_ANT=?,VAL_EXIST_FIN=?,EXIST_ANT_TOT=?,EXIST_FINALES_TOT=?,COD_UNIDAD=?,COD_TERM_EN=?,NOM_AUDITOR=?,REGUL_CAL_ENT_ORIGEN=?,OPTIMIST_LOCK=? */
		char cFirstTime = ' ';
		// Set by any modified column. The stamping step below always marks FEC_HOR_ACT modified,
		// so this is true on every call.
		boolean hasColumnToUpdate = false;
    PreparedStatement psUpdate = null;
int iIndex = 1;
    long lNextOptimistLock = 1;


		// Stamps the current time when the caller did not set FEC_HOR_ACT. Even an update of an
		// unchanged, freshly loaded object therefore writes the timestamp and advances the
		// version.
		if (!FEC_HOR_ACT_MODIFIED)
		{
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
// SET columns are unquoted here, unlike in insert. As there, the order of these checks is the
// order of the binds below.
if (N_EXIST_REGUL_CAL_MODIFIED) {strSet.append(cFirstTime);	strSet.append("N_EXIST_REGUL_CAL");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (N_USUARIO_MODIFIED) {strSet.append(cFirstTime);	strSet.append("N_USUARIO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (FEC_HOR_ACT_MODIFIED) {strSet.append(cFirstTime);	strSet.append("FEC_HOR_ACT");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (FEC_REGUL_MODIFIED) {strSet.append(cFirstTime);	strSet.append("FEC_REGUL");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (COD_ALMACEN_MODIFIED) {strSet.append(cFirstTime);	strSet.append("COD_ALMACEN");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (COD_TIPO_COMBUSTIBLE_MODIFIED) {strSet.append(cFirstTime);	strSet.append("COD_TIPO_COMBUSTIBLE");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (FEC_APLICACION_MODIFIED) {strSet.append(cFirstTime);	strSet.append("FEC_APLICACION");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (COD_TIPO_AUDITORIA_MODIFIED) {strSet.append(cFirstTime);	strSet.append("COD_TIPO_AUDITORIA");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (MOTIVO_MODIF_MODIFIED) {strSet.append(cFirstTime);	strSet.append("MOTIVO_MODIF");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (N_USUARIO_REGUL_MODIFIED) {strSet.append(cFirstTime);	strSet.append("N_USUARIO_REGUL");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (COD_SUBTIPO_COMBUSTIBLE_MODIFIED) {strSet.append(cFirstTime);	strSet.append("COD_SUBTIPO_COMBUSTIBLE");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (N_COMBUSTIBLE_MODIFIED) {strSet.append(cFirstTime);	strSet.append("N_COMBUSTIBLE");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (VAL_EXIST_ANT_MODIFIED) {strSet.append(cFirstTime);	strSet.append("VAL_EXIST_ANT");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (VAL_EXIST_FIN_MODIFIED) {strSet.append(cFirstTime);	strSet.append("VAL_EXIST_FIN");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (EXIST_ANT_TOT_MODIFIED) {strSet.append(cFirstTime);	strSet.append("EXIST_ANT_TOT");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (EXIST_FINALES_TOT_MODIFIED) {strSet.append(cFirstTime);	strSet.append("EXIST_FINALES_TOT");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (COD_UNIDAD_MODIFIED) {strSet.append(cFirstTime);	strSet.append("COD_UNIDAD");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (COD_TERM_EN_MODIFIED) {strSet.append(cFirstTime);	strSet.append("COD_TERM_EN");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (NOM_AUDITOR_MODIFIED) {strSet.append(cFirstTime);	strSet.append("NOM_AUDITOR");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
if (REGUL_CAL_ENT_ORIGEN_MODIFIED) {strSet.append(cFirstTime);	strSet.append("REGUL_CAL_ENT_ORIGEN");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate = true;}
// OPTIMIST_LOCK=? is always the last SET item, and the two WHERE placeholders follow it in the
// statement.
strSet.append(cFirstTime);	strSet.append("OPTIMIST_LOCK");strSet.append("=?");

		if (hasColumnToUpdate)
		{
	    // 87 is the length of the fixed text: 41 for the UPDATE prefix, 7 for WHERE with its
	    // spaces, 19 for N_EXIST_REGUL_CAL=?, 5 for AND and 15 for OPTIMIST_LOCK=?.
	    strSentence = new StringBuffer(87+strSet.length());
	    strSentence.append("UPDATE CENCMB_EXIST_REGULARIZACIONES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
// The WHERE clause finds the row by the key and version currently in memory. If the key itself was
// modified, the new value is used both in SET and in WHERE.
strSentence.append("N_EXIST_REGUL_CAL=?");strSentence.append(" AND ");strSentence.append("OPTIMIST_LOCK=?");
		   try {
		      psUpdate = connection.prepareStatement(strSentence.toString());
if (N_EXIST_REGUL_CAL_MODIFIED) {
				if (N_EXIST_REGUL_CAL_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		psUpdate.setLong(iIndex, N_EXIST_REGUL_CAL);
		  	}
	iIndex ++;
}
if (N_USUARIO_MODIFIED) {
				if (N_USUARIO_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		psUpdate.setLong(iIndex, N_USUARIO);
		  	}
	iIndex ++;
}
if (FEC_HOR_ACT_MODIFIED) {
				if (FEC_HOR_ACT_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.DATE);
		  	} else {
		  		psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(FEC_HOR_ACT.getTime()));
		  	}
	iIndex ++;
}
if (FEC_REGUL_MODIFIED) {
				if (FEC_REGUL_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.DATE);
		  	} else {
		  		psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(FEC_REGUL.getTime()));
		  	}
	iIndex ++;
}
if (COD_ALMACEN_MODIFIED) {
				if (COD_ALMACEN_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		psUpdate.setLong(iIndex, COD_ALMACEN);
		  	}
	iIndex ++;
}
if (COD_TIPO_COMBUSTIBLE_MODIFIED) {
				if (COD_TIPO_COMBUSTIBLE_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		psUpdate.setLong(iIndex, COD_TIPO_COMBUSTIBLE);
		  	}
	iIndex ++;
}
if (FEC_APLICACION_MODIFIED) {
				if (FEC_APLICACION_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.DATE);
		  	} else {
		  		psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(FEC_APLICACION.getTime()));
		  	}
	iIndex ++;
}
if (COD_TIPO_AUDITORIA_MODIFIED) {
				if (COD_TIPO_AUDITORIA_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		  	} else {
		  		psUpdate.setString(iIndex, COD_TIPO_AUDITORIA);
		  	}
	iIndex ++;
}
if (MOTIVO_MODIF_MODIFIED) {
				if (MOTIVO_MODIF_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		  	} else {
		  		psUpdate.setString(iIndex, MOTIVO_MODIF);
		  	}
	iIndex ++;
}
if (N_USUARIO_REGUL_MODIFIED) {
				if (N_USUARIO_REGUL_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		psUpdate.setLong(iIndex, N_USUARIO_REGUL);
		  	}
	iIndex ++;
}
if (COD_SUBTIPO_COMBUSTIBLE_MODIFIED) {
				if (COD_SUBTIPO_COMBUSTIBLE_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		psUpdate.setLong(iIndex, COD_SUBTIPO_COMBUSTIBLE);
		  	}
	iIndex ++;
}
if (N_COMBUSTIBLE_MODIFIED) {
				if (N_COMBUSTIBLE_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		psUpdate.setLong(iIndex, N_COMBUSTIBLE);
		  	}
	iIndex ++;
}
if (VAL_EXIST_ANT_MODIFIED) {
				if (VAL_EXIST_ANT_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
		  	} else {
		  		psUpdate.setDouble(iIndex, VAL_EXIST_ANT);
		  	}
	iIndex ++;
}
if (VAL_EXIST_FIN_MODIFIED) {
				if (VAL_EXIST_FIN_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
		  	} else {
		  		psUpdate.setDouble(iIndex, VAL_EXIST_FIN);
		  	}
	iIndex ++;
}
if (EXIST_ANT_TOT_MODIFIED) {
				if (EXIST_ANT_TOT_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
		  	} else {
		  		psUpdate.setDouble(iIndex, EXIST_ANT_TOT);
		  	}
	iIndex ++;
}
if (EXIST_FINALES_TOT_MODIFIED) {
				if (EXIST_FINALES_TOT_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
		  	} else {
		  		psUpdate.setDouble(iIndex, EXIST_FINALES_TOT);
		  	}
	iIndex ++;
}
if (COD_UNIDAD_MODIFIED) {
				if (COD_UNIDAD_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  		psUpdate.setLong(iIndex, COD_UNIDAD);
		  	}
	iIndex ++;
}
if (COD_TERM_EN_MODIFIED) {
				if (COD_TERM_EN_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		  	} else {
		  		psUpdate.setString(iIndex, COD_TERM_EN);
		  	}
	iIndex ++;
}
if (NOM_AUDITOR_MODIFIED) {
				if (NOM_AUDITOR_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
		  	} else {
		  		psUpdate.setString(iIndex, NOM_AUDITOR);
		  	}
	iIndex ++;
}
if (REGUL_CAL_ENT_ORIGEN_MODIFIED) {
				if (REGUL_CAL_ENT_ORIGEN_NULL) {
		  		psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
		  	} else {
		  			  if(REGUL_CAL_ENT_ORIGEN) {
					  psUpdate.setInt(iIndex, 1);
				    } else {
					    psUpdate.setInt(iIndex, 0);
					  }
		  	}
	iIndex ++;
}
		// The next version counts up and wraps: 5 gives 6 and 98 gives 99, while 99 or any larger
		// value gives 1. A value below 99, such as 0, is simply incremented, so 0 gives 1.
		if (OPTIMIST_LOCK<99) {
			lNextOptimistLock = OPTIMIST_LOCK+1;
		} else {
			lNextOptimistLock = 1;
		}
		// Binding order is the new version for SET, then the key, then the old version for WHERE.
		// OPTIMIST_LOCK still holds the old value here because setOptimistLock runs only after
		// success.
		psUpdate.setLong(iIndex, lNextOptimistLock);
		iIndex ++;
		psUpdate.setLong(iIndex, N_EXIST_REGUL_CAL);
iIndex ++;
		psUpdate.setLong(iIndex, OPTIMIST_LOCK);

		   	// Zero affected rows signals an optimistic-lock conflict. The exception passes through
		   	// the finally block, which closes the statement, and skips the version and flag
		   	// updates that follow.
		   	if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_REGULARIZACIONES");
				}
				} finally {
				   if (psUpdate != null) {psUpdate.close();}
				}
				// Reached only after a row was written, so the object's version now matches the
				// stored one and the next update will match again.
				setOptimistLock(lNextOptimistLock);
		   	resetModifiedFlags();
		}
  	return( true);
  }

  /**
   * Removes the row whose key and version equal the in-memory values. If no row is deleted,
   * GcgcCorruptedRegisterException is raised with the same message text as update. The object's
   * values are kept.
   */
  public boolean delete(Connection connection)
     throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
int iIndex = 1;
    try {
      ps = connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, N_EXIST_REGUL_CAL);
			iIndex ++;
			ps.setLong(iIndex, OPTIMIST_LOCK);
		   if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_REGULARIZACIONES");
				}
    } finally {
      if (ps != null) {ps.close();}
    }
    // Raising every flag lets the same object be inserted again with all of its columns after the
    // delete.
    setModifiedFlags();
    return(true);
  }

  /**
   * Returns the row with the given key, loaded into a new object with clear MODIFIED flags, or
   * null when no row has that key. The statement is closed before returning, and an SQLException
   * from the query propagates to the caller.
   */
  public static CencmbExistRegularizaciones read(Connection connection,
      long pN_EXIST_REGUL_CAL)
     throws SQLException
  {
    CencmbExistRegularizaciones refCencmbExistRegularizaciones = new CencmbExistRegularizaciones();
    PreparedStatement ps = null;
	int iIndex = 1;

    ps = connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, pN_EXIST_REGUL_CAL);
			iIndex ++;
    ResultSet rs = ps.executeQuery();
    // Only the first row is loaded; the key is expected to select at most one.
    if (rs.next()) {
      refCencmbExistRegularizaciones.loadResultSet(rs);
    } else {
      refCencmbExistRegularizaciones = null;
    }
    ps.close();
    return( refCencmbExistRegularizaciones);
  }

  // Loads the fields from the current row of the result set
  public void loadResultSet(ResultSet rs) throws SQLException
  {

    // Columns are read by name. Each read is followed by wasNull, so the NULL flag records an SQL
    // NULL that the primitive getter has turned into 0 or false.
    N_EXIST_REGUL_CAL = rs.getLong("N_EXIST_REGUL_CAL");


    N_EXIST_REGUL_CAL_NULL = rs.wasNull();
    N_USUARIO = rs.getLong("N_USUARIO");


    N_USUARIO_NULL = rs.wasNull();
    // For a non-null date, getDate is called a second time and a new java.sql.Date is built from
    // its milliseconds. wasNull then reflects the last getDate call, which read the same column.
    if (rs.getDate("FEC_HOR_ACT") != null) {
    	FEC_HOR_ACT = new Date(rs.getDate("FEC_HOR_ACT").getTime());
    } else {
    	FEC_HOR_ACT = null;
    }

    FEC_HOR_ACT_NULL = rs.wasNull();
    OPTIMIST_LOCK = rs.getLong("OPTIMIST_LOCK");


    OPTIMIST_LOCK_NULL = rs.wasNull();
    if (rs.getDate("FEC_REGUL") != null) {
    	FEC_REGUL = new Date(rs.getDate("FEC_REGUL").getTime());
    } else {
    	FEC_REGUL = null;
    }

    FEC_REGUL_NULL = rs.wasNull();
    COD_ALMACEN = rs.getLong("COD_ALMACEN");


    COD_ALMACEN_NULL = rs.wasNull();
    COD_TIPO_COMBUSTIBLE = rs.getLong("COD_TIPO_COMBUSTIBLE");


    COD_TIPO_COMBUSTIBLE_NULL = rs.wasNull();
    if (rs.getDate("FEC_APLICACION") != null) {
    	FEC_APLICACION = new Date(rs.getDate("FEC_APLICACION").getTime());
    } else {
    	FEC_APLICACION = null;
    }

    FEC_APLICACION_NULL = rs.wasNull();
    COD_TIPO_AUDITORIA = rs.getString("COD_TIPO_AUDITORIA");


    COD_TIPO_AUDITORIA_NULL = rs.wasNull();
    MOTIVO_MODIF = rs.getString("MOTIVO_MODIF");


    MOTIVO_MODIF_NULL = rs.wasNull();
    N_USUARIO_REGUL = rs.getLong("N_USUARIO_REGUL");


    N_USUARIO_REGUL_NULL = rs.wasNull();
    COD_SUBTIPO_COMBUSTIBLE = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");


    COD_SUBTIPO_COMBUSTIBLE_NULL = rs.wasNull();
    N_COMBUSTIBLE = rs.getLong("N_COMBUSTIBLE");


    N_COMBUSTIBLE_NULL = rs.wasNull();
    VAL_EXIST_ANT = rs.getDouble("VAL_EXIST_ANT");


    VAL_EXIST_ANT_NULL = rs.wasNull();
    VAL_EXIST_FIN = rs.getDouble("VAL_EXIST_FIN");


    VAL_EXIST_FIN_NULL = rs.wasNull();
    EXIST_ANT_TOT = rs.getDouble("EXIST_ANT_TOT");


    EXIST_ANT_TOT_NULL = rs.wasNull();
    EXIST_FINALES_TOT = rs.getDouble("EXIST_FINALES_TOT");


    EXIST_FINALES_TOT_NULL = rs.wasNull();
    COD_UNIDAD = rs.getLong("COD_UNIDAD");


    COD_UNIDAD_NULL = rs.wasNull();
    COD_TERM_EN = rs.getString("COD_TERM_EN");


    COD_TERM_EN_NULL = rs.wasNull();
    NOM_AUDITOR = rs.getString("NOM_AUDITOR");


    NOM_AUDITOR_NULL = rs.wasNull();
    // Reads the numeric 1 or 0 written by insert and update back as a boolean through getBoolean.
    REGUL_CAL_ENT_ORIGEN = rs.getBoolean("REGUL_CAL_ENT_ORIGEN");


    REGUL_CAL_ENT_ORIGEN_NULL = rs.wasNull();

    // Clearing the flags marks every loaded value as already stored. A later update then sends
    // only what the caller changes afterwards, plus the timestamp and the version.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with the where and sort text inserted verbatim, leaving out either part when it
   * is null or blank. Returns a Vector holding one loaded object per row in result order, or an
   * empty Vector when nothing matches. Example: where COD_ALMACEN = 3 with sort FEC_REGUL gives
   * SELECT * FROM CENCMB_EXIST_REGULARIZACIONES WHERE COD_ALMACEN = 3  ORDER BY FEC_REGUL.
   */
  public static Vector search(Connection connection,
        String where,
        String sort)
     throws SQLException {
    java.lang.String query = "SELECT * FROM CENCMB_EXIST_REGULARIZACIONES ";
    if ((where != null) && (where.trim().length() > 0))
    {
      query += "WHERE " + where + " ";
    }
    if ((sort != null) && (sort.trim().length() > 0))
    {
      query += " ORDER BY " + sort + " ";
    }
    // The result set and statement are closed only after every row has been loaded, so the whole
    // result is held in memory.
    Statement myStatement = connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbExistRegularizacioneses = new Vector();
    while (ls_rs.next())
    {
      CencmbExistRegularizaciones myCencmbExistRegularizaciones = new CencmbExistRegularizaciones();
      myCencmbExistRegularizaciones.loadResultSet(ls_rs);
      myCencmbExistRegularizacioneses.addElement(myCencmbExistRegularizaciones);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbExistRegularizacioneses;
  }
  /**
   * Builds the same query as search, but returns a lazy SQLIterator over the open result set
   * instead of loading every row. The statement stays open until the caller calls close on the
   * iterator.
   */
  public static ISQLIterator searchIterator(Connection connection, String where, String sort) throws SQLException {
    java.lang.String query = "SELECT * FROM CENCMB_EXIST_REGULARIZACIONES ";
    if (where != null && where.trim().length() > 0)
    {
      query += "WHERE " + where + " ";
    }
    if (sort != null && sort.trim().length() > 0)
    {
      query += " ORDER BY " + sort + " ";
    }
    Statement myStatement = connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbExistRegularizacioneses = new SQLIterator(ls_rs);
    return itCencmbExistRegularizacioneses;
  }

  /**
   * COUNT(*) always yields exactly one row, so a single next call is enough. The result is 0 when
   * no row matches.
   */
  public static long countByCriteria(Connection connection,
     String where)
     throws SQLException
  {
    long ll_recordCount;
    java.lang.String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_EXIST_REGULARIZACIONES ";
    if ((where != null) && (where.trim().length() > 0))
    {
      query += "WHERE " + where + " ";
    }
    Statement myStatement = connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return( ll_recordCount);
  }

  /**
   * Shared by every sum method, with columnName placed directly into the SQL. SUM over no rows is
   * SQL NULL, which getDouble returns as 0, so an empty match gives 0.0.
   */
  private static double sumByCriteria(Connection connection,
     String where, String columnName)
     throws SQLException
  {
    double ld_sumatory;
    java.lang.String query = "SELECT SUM(" + columnName + ") AS SUMATORY FROM CENCMB_EXIST_REGULARIZACIONES ";
    if ((where != null) && (where.trim().length() > 0))
    {
      query += "WHERE " + where + " ";
    }
    Statement myStatement = connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return( ld_sumatory);
  }

  /**
   * Applies an aggregate function name such as MAX or MIN to columnName and converts the single
   * result to plain Java types. A BigDecimal becomes a Double and a Timestamp becomes a
   * java.sql.Date built from its milliseconds. Any other type, or null for an SQL NULL, is
   * returned as it is.
   */
  private static Object functionByCriteria(Connection connection,
     String where, String columnName, String function)
     throws SQLException
  {
    Object obj_result;
    java.lang.String query = "SELECT " + function + "(" + columnName + ") AS CALCULATION FROM CENCMB_EXIST_REGULARIZACIONES ";
    if ((where != null) && (where.trim().length() > 0))
    {
      query += "WHERE " + where + " ";
    }
    Statement myStatement = connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp)
      {
        Date dt_date;
        dt_date = new Date(((Timestamp) obj_result).getTime());
        obj_result = dt_date;
      }
    }
    ls_rs.close();
    myStatement.close();
    return( obj_result);
  }

  /**
   * Returns the largest value of columnName over the matching rows: a Double when the driver
   * returns a BigDecimal, a Date when it returns a Timestamp, and null when no row matches.
   */
  public static Object maxByCriteria(Connection connection,
     String where, String columnName)
     throws SQLException
  {
    return functionByCriteria(connection, where, columnName, "MAX");
  }

  /**
   * Returns the smallest value of columnName over the matching rows, with the same type
   * conversions and null result as maxByCriteria.
   */
  public static Object minByCriteria(Connection connection,
     String where, String columnName)
     throws SQLException
  {
    return functionByCriteria(connection, where, columnName, "MIN");
  }

	/**
	 * Draws the next value of the CENCMB_SEQ_EXIST_REGULARIZACIO sequence from the default
	 * generator, passing this class name. The value is stored as the key through
	 * setNExistRegulCal, so the following insert includes it.
	 */
	public void newId(Connection connection) throws SQLException
	{
		setNExistRegulCal(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_EXIST_REGULARIZACIO",getClass().getName(), connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and hands it back in
	 * finally, even when the generator throws.
	 */
	public void newId() throws SQLException
	{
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


  /**
   * Iterates with one row of look-ahead: the constructor moves to the first row, and ne records
   * whether an unread current row exists.
   */
  protected static class SQLIterator
	implements ISQLIterator
  {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet rs)
      throws SQLException
    {
      this.rs = rs;
      ne = this.rs.next();
    }

    /**
     * Does not touch the result set; it reports the look-ahead taken by the constructor or by the
     * previous call to next.
     */
    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row into a new object and then advances, so hasNext answers for the
     * following row. Past the end it throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if(hasNext())
      {
        CencmbExistRegularizaciones myCencmbExistRegularizaciones = new CencmbExistRegularizaciones();
        myCencmbExistRegularizaciones.loadResultSet(rs);
        ne = rs.next();
        return myCencmbExistRegularizaciones;
      } else
      {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the statement that produced the result set first, which under JDBC also closes that
     * result set, and then closes the result set itself. Callers of searchIterator must call this
     * to release the statement.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
