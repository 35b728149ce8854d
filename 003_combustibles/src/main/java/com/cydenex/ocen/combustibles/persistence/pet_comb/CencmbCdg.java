/*
 * Maps one row of the CENCMB_CDG table to a Java object and writes it back through JDBC. Every
 * column is held as a value, a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from the flagged columns only. loadResultSet and each
 * successful write clear those flags again. OPTIMIST_LOCK works as a version counter: inserts
 * write 1, update matches the current value and writes the next one, and delete matches it too.
 * Static methods query the whole table, and newId fills the key from a database sequence before an
 * insert.
 */
package com.cydenex.ocen.combustibles.persistence.pet_comb;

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
 * A new instance reads as all-null and unmodified, because every null flag starts true and every
 * modified flag starts false. The flags, not the raw values, decide what gets written and what
 * counts as null.
 */
public class CencmbCdg
{
    /*
     * Sentence for insertion that includes all the columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CDG(N_CDG,N_USUARIO,FEC_HOR_ACT,FECHA_CDG,N_UNIDAD_SUMIN,CDG_RELATIVO,CDG_ACUMULADO,CDG_POR_RELATIVO,CDG_POR_ACUMULADO,COD_UNIDAD,RECALCULO,DESB_RELATIVO,DESB_ACUMULADO,DESB_SUMINISTRADOR,N_UNIDAD_SUMIN_AGRUP,REGUL_ENTREGAS_CONSUMOS,REGUL_NOMINACION,REGUL_CDG,CANT_ENTREGAS,CANT_NOMINACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The row is removed only when both the key and the version held by the object still match.
     * delete turns a zero row count into an exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CDG WHERE N_CDG=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column by key. loadResultSet reads the columns by name, so their order in the
     * table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CDG WHERE N_CDG=?";

    /**
     * Each column uses three fields: the value, a null flag that starts true, and a modified flag
     * that marks the column for the next insert or update.
     */
    private long     nCdg;
    private boolean  nCdgNull = true;
    private boolean  nCdgModified = false;

    private long     nUsuario;
    private boolean  nUsuarioNull = true;
    private boolean  nUsuarioModified = false;

    /**
     * insert and update fill this with the current time when it has not been touched since the
     * last load or write.
     */
    private Date  fecHorAct;
    private boolean  fecHorActNull = true;
    private boolean  fecHorActModified = false;

    /**
     * Version compared in the WHERE clause of update and delete. insert and insertAll set it to 1
     * after binding, and update advances it after success.
     */
    private long     optimistLock;
    private boolean  optimistLockNull = true;
    private boolean  optimistLockModified = false;

    /**
     * setFechaCdg strips the time part of the value, while setFechaCdgExtended and loadResultSet
     * store the value as given.
     */
    private Date  fechaCdg;
    private boolean  fechaCdgNull = true;
    private boolean  fechaCdgModified = false;

    private long     nUnidadSumin;
    private boolean  nUnidadSuminNull = true;
    private boolean  nUnidadSuminModified = false;

    private double   cdgRelativo;
    private boolean  cdgRelativoNull = true;
    private boolean  cdgRelativoModified = false;

    private double   cdgAcumulado;
    private boolean  cdgAcumuladoNull = true;
    private boolean  cdgAcumuladoModified = false;

    private double   cdgPorRelativo;
    private boolean  cdgPorRelativoNull = true;
    private boolean  cdgPorRelativoModified = false;

    private double   cdgPorAcumulado;
    private boolean  cdgPorAcumuladoNull = true;
    private boolean  cdgPorAcumuladoModified = false;

    private long     codUnidad;
    private boolean  codUnidadNull = true;
    private boolean  codUnidadModified = false;

    /**
     * Stored in the table as a number, written as 1 or 0 and read back with getBoolean.
     */
    private boolean  recalculo;
    private boolean  recalculoNull = true;
    private boolean  recalculoModified = false;

    private double   desbRelativo;
    private boolean  desbRelativoNull = true;
    private boolean  desbRelativoModified = false;

    private double   desbAcumulado;
    private boolean  desbAcumuladoNull = true;
    private boolean  desbAcumuladoModified = false;

    private double   desbSuministrador;
    private boolean  desbSuministradorNull = true;
    private boolean  desbSuministradorModified = false;

    private long     nUnidadSuminAgrup;
    private boolean  nUnidadSuminAgrupNull = true;
    private boolean  nUnidadSuminAgrupModified = false;

    private double   regulEntregasConsumos;
    private boolean  regulEntregasConsumosNull = true;
    private boolean  regulEntregasConsumosModified = false;

    private double   regulNominacion;
    private boolean  regulNominacionNull = true;
    private boolean  regulNominacionModified = false;

    private double   regulCdg;
    private boolean  regulCdgNull = true;
    private boolean  regulCdgModified = false;

    private double   cantEntregas;
    private boolean  cantEntregasNull = true;
    private boolean  cantEntregasModified = false;

    private double   cantNominaciones;
    private boolean  cantNominacionesNull = true;
    private boolean  cantNominacionesModified = false;

    /**
     * Returns 0 both for a real zero and for a null column, so callers must check isNullNCdg to
     * tell them apart.
     */
    public long getNCdg()
    {
      return nCdg;
    }

    /**
     * update puts N_CDG in its SET list when this flag is raised, and its WHERE clause also uses
     * this field. The row matched is therefore the one whose key equals the value set here.
     */
    public void setNCdg(long _nCdg)
    {
        nCdg = _nCdg;
        nCdgModified = true;
        nCdgNull = false;
    }

    /**
     * The value is zeroed as well as flagged. insert binds SQL NULL for it, but update's WHERE
     * clause, delete and newId-free inserts see the raw 0 wherever the flag is not consulted.
     */
    public void setNullNCdg()
    {
        nCdg = 0;
        nCdgModified = true;
        nCdgNull = true;
    }

    /**
     * Delegates to sumByCriteria. _where is copied into the SQL as raw text, and a null or blank
     * filter sums over the whole table.
     */
    public static double sumNCdg(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"N_CDG");
    }

    public boolean isNullNCdg()
    {
        return nCdgNull;
    }

    public long getNUsuario()
    {
      return nUsuario;
    }

    public void setNUsuario(long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario()
    {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"N_USUARIO");
    }

    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    /**
     * Returns the stored reference itself, so changing the returned Date changes this object's
     * pending value without raising the modified flag.
     */
    public Date getFecHorAct()
    {
      return fecHorAct;
    }

    /**
     * A null argument is accepted and switches the null flag on instead of throwing. The time of
     * day is kept and later sent as a timestamp.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
    }

    /**
     * Behaves exactly like setFecHorAct, storing the date with its time part untouched.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Raises the modified flag, so insert and update bind SQL NULL here instead of stamping the
     * current time.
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

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Changing this by hand changes which row version update and delete will try to match.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * update and delete bind the raw value regardless of the null flag, so after this they match
     * version 0.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public Date getFechaCdg()
    {
      return fechaCdg;
    }

    public void setFechaCdg(Date _fechaCdg)
    {
      // Delete time information.
      fechaCdg = SQLLanguageHelper.simpleDateWithoutTime(_fechaCdg);
      // The null flag is derived after stripping, so it follows whatever simpleDateWithoutTime
      // returned rather than the argument.
      fechaCdgModified = true;
      fechaCdgNull = (fechaCdg == null);
    }

    /**
     * Keeps the time part, unlike setFechaCdg. This is the setter to use when the full timestamp
     * must reach the FECHA_CDG column.
     */
    public void setFechaCdgExtended(Date _fechaCdg)
    {
        fechaCdg = _fechaCdg;
        fechaCdgModified = true;
        fechaCdgNull = (fechaCdg == null);
    }

    public void setNullFechaCdg()
    {
        fechaCdg = null;
        fechaCdgModified = true;
        fechaCdgNull = true;
    }

    public boolean isNullFechaCdg()
    {
        return fechaCdgNull;
    }

    public long getNUnidadSumin()
    {
      return nUnidadSumin;
    }

    public void setNUnidadSumin(long _nUnidadSumin)
    {
        nUnidadSumin = _nUnidadSumin;
        nUnidadSuminModified = true;
        nUnidadSuminNull = false;
    }

    public void setNullNUnidadSumin()
    {
        nUnidadSumin = 0;
        nUnidadSuminModified = true;
        nUnidadSuminNull = true;
    }

    public static double sumNUnidadSumin(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"N_UNIDAD_SUMIN");
    }

    public boolean isNullNUnidadSumin()
    {
        return nUnidadSuminNull;
    }

    /**
     * Like the other double getters, this returns 0.0 for a null column. isNullCdgRelativo
     * distinguishes the two cases.
     */
    public double getCdgRelativo()
    {
      return cdgRelativo;
    }

    public void setCdgRelativo(double _cdgRelativo)
    {
        cdgRelativo = _cdgRelativo;
        cdgRelativoModified = true;
        cdgRelativoNull = false;
    }

    public void setNullCdgRelativo()
    {
        cdgRelativo = 0;
        cdgRelativoModified = true;
        cdgRelativoNull = true;
    }

    public static double sumCdgRelativo(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"CDG_RELATIVO");
    }

    public boolean isNullCdgRelativo()
    {
        return cdgRelativoNull;
    }

    public double getCdgAcumulado()
    {
      return cdgAcumulado;
    }

    public void setCdgAcumulado(double _cdgAcumulado)
    {
        cdgAcumulado = _cdgAcumulado;
        cdgAcumuladoModified = true;
        cdgAcumuladoNull = false;
    }

    public void setNullCdgAcumulado()
    {
        cdgAcumulado = 0;
        cdgAcumuladoModified = true;
        cdgAcumuladoNull = true;
    }

    public static double sumCdgAcumulado(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"CDG_ACUMULADO");
    }

    public boolean isNullCdgAcumulado()
    {
        return cdgAcumuladoNull;
    }

    public double getCdgPorRelativo()
    {
      return cdgPorRelativo;
    }

    public void setCdgPorRelativo(double _cdgPorRelativo)
    {
        cdgPorRelativo = _cdgPorRelativo;
        cdgPorRelativoModified = true;
        cdgPorRelativoNull = false;
    }

    public void setNullCdgPorRelativo()
    {
        cdgPorRelativo = 0;
        cdgPorRelativoModified = true;
        cdgPorRelativoNull = true;
    }

    public static double sumCdgPorRelativo(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"CDG_POR_RELATIVO");
    }

    public boolean isNullCdgPorRelativo()
    {
        return cdgPorRelativoNull;
    }

    public double getCdgPorAcumulado()
    {
      return cdgPorAcumulado;
    }

    public void setCdgPorAcumulado(double _cdgPorAcumulado)
    {
        cdgPorAcumulado = _cdgPorAcumulado;
        cdgPorAcumuladoModified = true;
        cdgPorAcumuladoNull = false;
    }

    public void setNullCdgPorAcumulado()
    {
        cdgPorAcumulado = 0;
        cdgPorAcumuladoModified = true;
        cdgPorAcumuladoNull = true;
    }

    public static double sumCdgPorAcumulado(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"CDG_POR_ACUMULADO");
    }

    public boolean isNullCdgPorAcumulado()
    {
        return cdgPorAcumuladoNull;
    }

    public long getCodUnidad()
    {
      return codUnidad;
    }

    public void setCodUnidad(long _codUnidad)
    {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    public void setNullCodUnidad()
    {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    public static double sumCodUnidad(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"COD_UNIDAD");
    }

    public boolean isNullCodUnidad()
    {
        return codUnidadNull;
    }

    /**
     * Returns false when the column is null, so isNullRecalculo is needed to tell null from false.
     */
    public boolean getRecalculo()
    {
      return recalculo;
    }

    public void setRecalculo(boolean _recalculo)
    {
        recalculo = _recalculo;
        recalculoModified = true;
        recalculoNull = false;
    }

    public void setNullRecalculo()
    {
        recalculo = false;
        recalculoModified = true;
        recalculoNull = true;
    }

    /**
     * The column holds 1 or 0 when written by this class, so the sum is the number of rows with
     * the flag set. SUM skips NULL rows.
     */
    public static double sumRecalculo(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"RECALCULO");
    }

    public boolean isNullRecalculo()
    {
        return recalculoNull;
    }

    public double getDesbRelativo()
    {
      return desbRelativo;
    }

    public void setDesbRelativo(double _desbRelativo)
    {
        desbRelativo = _desbRelativo;
        desbRelativoModified = true;
        desbRelativoNull = false;
    }

    public void setNullDesbRelativo()
    {
        desbRelativo = 0;
        desbRelativoModified = true;
        desbRelativoNull = true;
    }

    public static double sumDesbRelativo(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"DESB_RELATIVO");
    }

    public boolean isNullDesbRelativo()
    {
        return desbRelativoNull;
    }

    public double getDesbAcumulado()
    {
      return desbAcumulado;
    }

    public void setDesbAcumulado(double _desbAcumulado)
    {
        desbAcumulado = _desbAcumulado;
        desbAcumuladoModified = true;
        desbAcumuladoNull = false;
    }

    public void setNullDesbAcumulado()
    {
        desbAcumulado = 0;
        desbAcumuladoModified = true;
        desbAcumuladoNull = true;
    }

    public static double sumDesbAcumulado(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"DESB_ACUMULADO");
    }

    public boolean isNullDesbAcumulado()
    {
        return desbAcumuladoNull;
    }

    public double getDesbSuministrador()
    {
      return desbSuministrador;
    }

    public void setDesbSuministrador(double _desbSuministrador)
    {
        desbSuministrador = _desbSuministrador;
        desbSuministradorModified = true;
        desbSuministradorNull = false;
    }

    public void setNullDesbSuministrador()
    {
        desbSuministrador = 0;
        desbSuministradorModified = true;
        desbSuministradorNull = true;
    }

    public static double sumDesbSuministrador(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"DESB_SUMINISTRADOR");
    }

    public boolean isNullDesbSuministrador()
    {
        return desbSuministradorNull;
    }

    public long getNUnidadSuminAgrup()
    {
      return nUnidadSuminAgrup;
    }

    public void setNUnidadSuminAgrup(long _nUnidadSuminAgrup)
    {
        nUnidadSuminAgrup = _nUnidadSuminAgrup;
        nUnidadSuminAgrupModified = true;
        nUnidadSuminAgrupNull = false;
    }

    public void setNullNUnidadSuminAgrup()
    {
        nUnidadSuminAgrup = 0;
        nUnidadSuminAgrupModified = true;
        nUnidadSuminAgrupNull = true;
    }

    public static double sumNUnidadSuminAgrup(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"N_UNIDAD_SUMIN_AGRUP");
    }

    public boolean isNullNUnidadSuminAgrup()
    {
        return nUnidadSuminAgrupNull;
    }

    public double getRegulEntregasConsumos()
    {
      return regulEntregasConsumos;
    }

    public void setRegulEntregasConsumos(double _regulEntregasConsumos)
    {
        regulEntregasConsumos = _regulEntregasConsumos;
        regulEntregasConsumosModified = true;
        regulEntregasConsumosNull = false;
    }

    public void setNullRegulEntregasConsumos()
    {
        regulEntregasConsumos = 0;
        regulEntregasConsumosModified = true;
        regulEntregasConsumosNull = true;
    }

    public static double sumRegulEntregasConsumos(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"REGUL_ENTREGAS_CONSUMOS");
    }

    public boolean isNullRegulEntregasConsumos()
    {
        return regulEntregasConsumosNull;
    }

    public double getRegulNominacion()
    {
      return regulNominacion;
    }

    public void setRegulNominacion(double _regulNominacion)
    {
        regulNominacion = _regulNominacion;
        regulNominacionModified = true;
        regulNominacionNull = false;
    }

    public void setNullRegulNominacion()
    {
        regulNominacion = 0;
        regulNominacionModified = true;
        regulNominacionNull = true;
    }

    public static double sumRegulNominacion(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"REGUL_NOMINACION");
    }

    public boolean isNullRegulNominacion()
    {
        return regulNominacionNull;
    }

    public double getRegulCdg()
    {
      return regulCdg;
    }

    public void setRegulCdg(double _regulCdg)
    {
        regulCdg = _regulCdg;
        regulCdgModified = true;
        regulCdgNull = false;
    }

    public void setNullRegulCdg()
    {
        regulCdg = 0;
        regulCdgModified = true;
        regulCdgNull = true;
    }

    public static double sumRegulCdg(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"REGUL_CDG");
    }

    public boolean isNullRegulCdg()
    {
        return regulCdgNull;
    }

    public double getCantEntregas()
    {
      return cantEntregas;
    }

    public void setCantEntregas(double _cantEntregas)
    {
        cantEntregas = _cantEntregas;
        cantEntregasModified = true;
        cantEntregasNull = false;
    }

    public void setNullCantEntregas()
    {
        cantEntregas = 0;
        cantEntregasModified = true;
        cantEntregasNull = true;
    }

    public static double sumCantEntregas(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"CANT_ENTREGAS");
    }

    public boolean isNullCantEntregas()
    {
        return cantEntregasNull;
    }

    public double getCantNominaciones()
    {
      return cantNominaciones;
    }

    public void setCantNominaciones(double _cantNominaciones)
    {
        cantNominaciones = _cantNominaciones;
        cantNominacionesModified = true;
        cantNominacionesNull = false;
    }

    public void setNullCantNominaciones()
    {
        cantNominaciones = 0;
        cantNominacionesModified = true;
        cantNominacionesNull = true;
    }

    public static double sumCantNominaciones(java.sql.Connection _connection,String _where)throws SQLException
    {
      return sumByCriteria(_connection,_where,"CANT_NOMINACIONES");
    }

    public boolean isNullCantNominaciones()
    {
        return cantNominacionesNull;
    }

    /**
     * Create a copy of a CencmbCdg object.
     */
    public CencmbCdg copy()
    {
      // Copies go through the public setters, so every column of the new object ends up marked
      // modified, null or not, and a later insert writes all of them. fechaCdg passes through
      // setFechaCdg and loses its time part. The fecHorAct reference is shared with this object
      // rather than duplicated.
      CencmbCdg newObj = new CencmbCdg();
      if (nCdgNull)
        newObj.setNullNCdg();
      else
        newObj.setNCdg(getNCdg());

      if (nUsuarioNull)
        newObj.setNullNUsuario();
      else
        newObj.setNUsuario(getNUsuario());

      if (fecHorActNull)
        newObj.setNullFecHorAct();
      else
        newObj.setFecHorAct(getFecHorAct());

      if (optimistLockNull)
        newObj.setNullOptimistLock();
      else
        newObj.setOptimistLock(getOptimistLock());

      if (fechaCdgNull)
        newObj.setNullFechaCdg();
      else
        newObj.setFechaCdg(getFechaCdg());

      if (nUnidadSuminNull)
        newObj.setNullNUnidadSumin();
      else
        newObj.setNUnidadSumin(getNUnidadSumin());

      if (cdgRelativoNull)
        newObj.setNullCdgRelativo();
      else
        newObj.setCdgRelativo(getCdgRelativo());

      if (cdgAcumuladoNull)
        newObj.setNullCdgAcumulado();
      else
        newObj.setCdgAcumulado(getCdgAcumulado());

      if (cdgPorRelativoNull)
        newObj.setNullCdgPorRelativo();
      else
        newObj.setCdgPorRelativo(getCdgPorRelativo());

      if (cdgPorAcumuladoNull)
        newObj.setNullCdgPorAcumulado();
      else
        newObj.setCdgPorAcumulado(getCdgPorAcumulado());

      if (codUnidadNull)
        newObj.setNullCodUnidad();
      else
        newObj.setCodUnidad(getCodUnidad());

      if (recalculoNull)
        newObj.setNullRecalculo();
      else
        newObj.setRecalculo(getRecalculo());

      if (desbRelativoNull)
        newObj.setNullDesbRelativo();
      else
        newObj.setDesbRelativo(getDesbRelativo());

      if (desbAcumuladoNull)
        newObj.setNullDesbAcumulado();
      else
        newObj.setDesbAcumulado(getDesbAcumulado());

      if (desbSuministradorNull)
        newObj.setNullDesbSuministrador();
      else
        newObj.setDesbSuministrador(getDesbSuministrador());

      if (nUnidadSuminAgrupNull)
        newObj.setNullNUnidadSuminAgrup();
      else
        newObj.setNUnidadSuminAgrup(getNUnidadSuminAgrup());

      if (regulEntregasConsumosNull)
        newObj.setNullRegulEntregasConsumos();
      else
        newObj.setRegulEntregasConsumos(getRegulEntregasConsumos());

      if (regulNominacionNull)
        newObj.setNullRegulNominacion();
      else
        newObj.setRegulNominacion(getRegulNominacion());

      if (regulCdgNull)
        newObj.setNullRegulCdg();
      else
        newObj.setRegulCdg(getRegulCdg());

      if (cantEntregasNull)
        newObj.setNullCantEntregas();
      else
        newObj.setCantEntregas(getCantEntregas());

      if (cantNominacionesNull)
        newObj.setNullCantNominaciones();
      else
        newObj.setCantNominaciones(getCantNominaciones());

      return newObj;
    }

    /**
     * Runs after each successful write and at the end of loadResultSet, so the object reports
     * nothing pending. Values and null flags are left unchanged. optimistLockModified is cleared
     * too, although insert and update write OPTIMIST_LOCK regardless of it.
     */
    protected void resetModifiedFlags()
    {
        nCdgModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        fechaCdgModified = false;
        nUnidadSuminModified = false;
        cdgRelativoModified = false;
        cdgAcumuladoModified = false;
        cdgPorRelativoModified = false;
        cdgPorAcumuladoModified = false;
        codUnidadModified = false;
        recalculoModified = false;
        desbRelativoModified = false;
        desbAcumuladoModified = false;
        desbSuministradorModified = false;
        nUnidadSuminAgrupModified = false;
        regulEntregasConsumosModified = false;
        regulNominacionModified = false;
        regulCdgModified = false;
        cantEntregasModified = false;
        cantNominacionesModified = false;
    }

    /**
     * delete calls this after removing the row. The object keeps its values and null flags, and a
     * later insert would write every column again.
     */
    protected void setModifiedFlags()
    {
        nCdgModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        fechaCdgModified = true;
        nUnidadSuminModified = true;
        cdgRelativoModified = true;
        cdgAcumuladoModified = true;
        cdgPorRelativoModified = true;
        cdgPorAcumuladoModified = true;
        codUnidadModified = true;
        recalculoModified = true;
        desbRelativoModified = true;
        desbAcumuladoModified = true;
        desbSuministradorModified = true;
        nUnidadSuminAgrupModified = true;
        regulEntregasConsumosModified = true;
        regulNominacionModified = true;
        regulCdgModified = true;
        cantEntregasModified = true;
        cantNominacionesModified = true;
    }

    /**
     * Writes only the modified columns plus OPTIMIST_LOCK, which is always 1 here. Columns never
     * set are left out of the statement, so the table's defaults apply to them; this includes
     * N_CDG if neither setNCdg nor newId was called. The method returns true whenever it returns
     * at all, because a failure propagates as an SQLException.
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
    {
        // The numbers are only initial capacities, and both buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(344);
        StringBuffer strValues = new StringBuffer(63);

        // cFirstTime is the separator written before each entry: a space the first time, a comma
        // afterwards. For example, if only setNCdg was called, the columns come out as N_CDG,
        // FEC_HOR_ACT and OPTIMIST_LOCK, each quoted and comma-separated, and the values as "
        // ?,?,?".
        char cFirstTime=' ';
        int iIndex = 1;
        boolean bReturn = false;

        // A deliberate setNullFecHorAct counts as touched, so that null is kept rather than
        // replaced by the current time.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if (nCdgModified)
        {
          // Column names are double-quoted here, making them exact-match SQL identifiers, whereas
          // update writes them unquoted.
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("N_CDG");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (nUsuarioModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("N_USUARIO");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (fecHorActModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("FEC_HOR_ACT");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (fechaCdgModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("FECHA_CDG");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (nUnidadSuminModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("N_UNIDAD_SUMIN");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (cdgRelativoModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CDG_RELATIVO");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (cdgAcumuladoModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CDG_ACUMULADO");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (cdgPorRelativoModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CDG_POR_RELATIVO");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (cdgPorAcumuladoModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CDG_POR_ACUMULADO");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (codUnidadModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("COD_UNIDAD");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (recalculoModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("RECALCULO");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (desbRelativoModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("DESB_RELATIVO");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (desbAcumuladoModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("DESB_ACUMULADO");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (desbSuministradorModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("DESB_SUMINISTRADOR");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (nUnidadSuminAgrupModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("N_UNIDAD_SUMIN_AGRUP");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (regulEntregasConsumosModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("REGUL_ENTREGAS_CONSUMOS");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (regulNominacionModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("REGUL_NOMINACION");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (regulCdgModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("REGUL_CDG");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (cantEntregasModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CANT_ENTREGAS");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

        if (cantNominacionesModified)
        {
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("CANT_NOMINACIONES");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';
        }

          // OPTIMIST_LOCK is appended last and without a condition, so its placeholder is always
          // the final one. Binding relies on this when it puts the version at the last iIndex.
          strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
          strValues.append(cFirstTime);strValues.append('?');cFirstTime = ',';

        // 34 is the exact length of the fixed text: "INSERT INTO CENCMB_CDG(" (23), ") VALUES ("
        // (10) and ")" (1).
        StringBuffer strSentence = new StringBuffer(34+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_CDG("); strSentence.append(strColumns);
        strSentence.append(") VALUES (");strSentence.append(strValues);strSentence.append(")");

        java.sql.PreparedStatement ps = null;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            // Binding tests the same flags in the same order as the column list above, which keeps
            // iIndex in step with the placeholders. Reordering one block without the other would
            // shift every later value.
            if (nCdgModified)
            {
              if (nCdgNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                ps.setLong(iIndex, nCdg);

              // iIndex advances only inside a modified branch, so positions stay dense. With N_CDG
              // and N_USUARIO unmodified, FEC_HOR_ACT binds at index 1.
              iIndex++;
            }

            if (nUsuarioModified)
            {
              if (nUsuarioNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                ps.setLong(iIndex, nUsuario);

              iIndex++;
            }

            if (fecHorActModified)
            {
              // DATE columns are bound with setTimestamp, so the time of day goes to the database
              // as well. A null is sent as Types.DATE.
              if (fecHorActNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
              else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

              iIndex++;
            }

            if (fechaCdgModified)
            {
              if (fechaCdgNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
              else
                ps.setTimestamp(iIndex, new Timestamp(fechaCdg.getTime()));

              iIndex++;
            }

            if (nUnidadSuminModified)
            {
              if (nUnidadSuminNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                ps.setLong(iIndex, nUnidadSumin);

              iIndex++;
            }

            if (cdgRelativoModified)
            {
              if (cdgRelativoNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, cdgRelativo);

              iIndex++;
            }

            if (cdgAcumuladoModified)
            {
              if (cdgAcumuladoNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, cdgAcumulado);

              iIndex++;
            }

            if (cdgPorRelativoModified)
            {
              if (cdgPorRelativoNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, cdgPorRelativo);

              iIndex++;
            }

            if (cdgPorAcumuladoModified)
            {
              if (cdgPorAcumuladoNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, cdgPorAcumulado);

              iIndex++;
            }

            if (codUnidadModified)
            {
              if (codUnidadNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                ps.setLong(iIndex, codUnidad);

              iIndex++;
            }

            if (recalculoModified)
            {
              // The boolean is sent as the integer 1 or 0, and a null is sent as NUMERIC.
              if (recalculoNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                if (recalculo)
                  ps.setInt(iIndex, (int) 1);
                else
                  ps.setInt(iIndex, (int) 0);

              iIndex++;
            }

            if (desbRelativoModified)
            {
              if (desbRelativoNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, desbRelativo);

              iIndex++;
            }

            if (desbAcumuladoModified)
            {
              if (desbAcumuladoNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, desbAcumulado);

              iIndex++;
            }

            if (desbSuministradorModified)
            {
              if (desbSuministradorNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, desbSuministrador);

              iIndex++;
            }

            if (nUnidadSuminAgrupModified)
            {
              if (nUnidadSuminAgrupNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                ps.setLong(iIndex, nUnidadSuminAgrup);

              iIndex++;
            }

            if (regulEntregasConsumosModified)
            {
              if (regulEntregasConsumosNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, regulEntregasConsumos);

              iIndex++;
            }

            if (regulNominacionModified)
            {
              if (regulNominacionNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, regulNominacion);

              iIndex++;
            }

            if (regulCdgModified)
            {
              if (regulCdgNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, regulCdg);

              iIndex++;
            }

            if (cantEntregasModified)
            {
              if (cantEntregasNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, cantEntregas);

              iIndex++;
            }

            if (cantNominacionesModified)
            {
              if (cantNominacionesNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                ps.setDouble(iIndex, cantNominaciones);

              iIndex++;
            }

            // After the optional columns, iIndex points at the OPTIMIST_LOCK placeholder, and 1 is
            // bound there as the starting version.
            ps.setLong(iIndex,1);
            // The object's version becomes 1 before executeUpdate runs, whatever the statement's
            // outcome.
            setOptimistLock(1);

            ps.executeUpdate();
            bReturn = true;
        }
        finally
        {
            // The statement is closed on both the success and the exception path.
            if (ps!= null)
                ps.close();
        }

        // Reached only after executeUpdate succeeded. On an exception the modified flags stay
        // raised and the same call can be repeated.
        resetModifiedFlags();
        return bReturn;
    }

    /**
     * Insert a record with all the columns.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
    {
        // Unlike insert, ignores the modified flags and binds every column from its null flag.
        // Unset columns are written as NULL instead of falling back to table defaults, and
        // FEC_HOR_ACT is not stamped automatically here.
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        boolean bReturn = false;

        try
        {
            // Placeholders are filled by position in SQL_INSERT_ALL's column order, one iIndex
            // step per column.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nCdgNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nCdg);

            iIndex++;

            if (nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);

            iIndex++;

            if (fecHorActNull)
              ps.setNull(iIndex, java.sql.Types.DATE);
            else
              ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

            iIndex++;

            if (fechaCdgNull)
              ps.setNull(iIndex, java.sql.Types.DATE);
            else
              ps.setTimestamp(iIndex, new Timestamp(fechaCdg.getTime()));

            iIndex++;

            if (nUnidadSuminNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUnidadSumin);

            iIndex++;

            if (cdgRelativoNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cdgRelativo);

            iIndex++;

            if (cdgAcumuladoNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cdgAcumulado);

            iIndex++;

            if (cdgPorRelativoNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cdgPorRelativo);

            iIndex++;

            if (cdgPorAcumuladoNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cdgPorAcumulado);

            iIndex++;

            if (codUnidadNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codUnidad);

            iIndex++;

            // The conditional maps true to 1 and false to 0, the same encoding used by insert and
            // update.
            if (recalculoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, recalculo ? 1 : 0);

            iIndex++;

            if (desbRelativoNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, desbRelativo);

            iIndex++;

            if (desbAcumuladoNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, desbAcumulado);

            iIndex++;

            if (desbSuministradorNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, desbSuministrador);

            iIndex++;

            if (nUnidadSuminAgrupNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUnidadSuminAgrup);

            iIndex++;

            if (regulEntregasConsumosNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, regulEntregasConsumos);

            iIndex++;

            if (regulNominacionNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, regulNominacion);

            iIndex++;

            if (regulCdgNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, regulCdg);

            iIndex++;

            if (cantEntregasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantEntregas);

            iIndex++;

            if (cantNominacionesNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantNominaciones);

            iIndex++;

            // iIndex is 21 here, the OPTIMIST_LOCK placeholder, and the new row starts at version
            // 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
            bReturn = true;
        }
        finally
        {
            if (ps!= null)
                ps.close();
        }

        // Clearing the flags means a later update sends only the columns changed after this
        // insert, plus FEC_HOR_ACT and the version.
        resetModifiedFlags();
        return bReturn;
    }

    /**
     * Sends UPDATE ... SET with the modified columns and the next version, WHERE N_CDG=? AND
     * OPTIMIST_LOCK=?. FEC_HOR_ACT is always marked by the time the SET list is built, so
     * hasColumnToUpdate always ends true and the statement is always sent. A stale version raises
     * GcgcCorruptedRegisterException instead of returning false.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(386);
        char cFirstTime=' ';
        int iIndex = 1;
        boolean bReturn = false;
        boolean hasColumnToUpdate = false;
        // The starting value 1 is replaced once the statement is being bound.
        long lNextOptimistLock = 1;

        // Same stamping rule as insert: unless the caller set or nulled FEC_HOR_ACT, every update
        // rewrites it with the current time.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if (nCdgModified)
        {
          // SET entries are "NAME=?" pairs joined with the same space-then-comma separator used by
          // insert.
          strSet.append(cFirstTime);strSet.append("N_CDG");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (nUsuarioModified)
        {
          strSet.append(cFirstTime);strSet.append("N_USUARIO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (fecHorActModified)
        {
          strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (fechaCdgModified)
        {
          strSet.append(cFirstTime);strSet.append("FECHA_CDG");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (nUnidadSuminModified)
        {
          strSet.append(cFirstTime);strSet.append("N_UNIDAD_SUMIN");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (cdgRelativoModified)
        {
          strSet.append(cFirstTime);strSet.append("CDG_RELATIVO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (cdgAcumuladoModified)
        {
          strSet.append(cFirstTime);strSet.append("CDG_ACUMULADO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (cdgPorRelativoModified)
        {
          strSet.append(cFirstTime);strSet.append("CDG_POR_RELATIVO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (cdgPorAcumuladoModified)
        {
          strSet.append(cFirstTime);strSet.append("CDG_POR_ACUMULADO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (codUnidadModified)
        {
          strSet.append(cFirstTime);strSet.append("COD_UNIDAD");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (recalculoModified)
        {
          strSet.append(cFirstTime);strSet.append("RECALCULO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (desbRelativoModified)
        {
          strSet.append(cFirstTime);strSet.append("DESB_RELATIVO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (desbAcumuladoModified)
        {
          strSet.append(cFirstTime);strSet.append("DESB_ACUMULADO");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (desbSuministradorModified)
        {
          strSet.append(cFirstTime);strSet.append("DESB_SUMINISTRADOR");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (nUnidadSuminAgrupModified)
        {
          strSet.append(cFirstTime);strSet.append("N_UNIDAD_SUMIN_AGRUP");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (regulEntregasConsumosModified)
        {
          strSet.append(cFirstTime);strSet.append("REGUL_ENTREGAS_CONSUMOS");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (regulNominacionModified)
        {
          strSet.append(cFirstTime);strSet.append("REGUL_NOMINACION");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (regulCdgModified)
        {
          strSet.append(cFirstTime);strSet.append("REGUL_CDG");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (cantEntregasModified)
        {
          strSet.append(cFirstTime);strSet.append("CANT_ENTREGAS");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

        if (cantNominacionesModified)
        {
          strSet.append(cFirstTime);strSet.append("CANT_NOMINACIONES");strSet.append("=?");cFirstTime = ',';hasColumnToUpdate=true;
        }

          // The version entry always closes the SET list, so its placeholder comes right after the
          // last optional column and before the two WHERE placeholders.
          strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

        if (hasColumnToUpdate)
        {

            // 56 is the exact length of the fixed text: "UPDATE CENCMB_CDG SET " (22), " WHERE "
            // (7), "N_CDG=?" (7), " AND " (5) and "OPTIMIST_LOCK=?" (15).
            StringBuffer strSentence = new StringBuffer(56+strSet.length());
            strSentence.append("UPDATE CENCMB_CDG SET ");strSentence.append(strSet);
            strSentence.append(" WHERE ");

            // The WHERE clause uses the object's current key and current version. A row changed by
            // anyone since this object loaded it no longer matches.
            strSentence.append("N_CDG"); strSentence.append("=?");strSentence.append(" AND ");
            strSentence.append("OPTIMIST_LOCK");strSentence.append("=?");

            java.sql.PreparedStatement psUpdate = null;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Same flag order as the SET list, so each value lands on its own placeholder.
                if (nCdgModified)
                {
                  if (nCdgNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  else
                    psUpdate.setLong(iIndex, nCdg);

                  iIndex++;
                }

                if (nUsuarioModified)
                {
                  if (nUsuarioNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  else
                    psUpdate.setLong(iIndex, nUsuario);

                  iIndex++;
                }

                if (fecHorActModified)
                {
                  if (fecHorActNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                  else
                    psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

                  iIndex++;
                }

                if (fechaCdgModified)
                {
                  if (fechaCdgNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                  else
                    psUpdate.setTimestamp(iIndex, new Timestamp(fechaCdg.getTime()));

                  iIndex++;
                }

                if (nUnidadSuminModified)
                {
                  if (nUnidadSuminNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  else
                    psUpdate.setLong(iIndex, nUnidadSumin);

                  iIndex++;
                }

                if (cdgRelativoModified)
                {
                  if (cdgRelativoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, cdgRelativo);

                  iIndex++;
                }

                if (cdgAcumuladoModified)
                {
                  if (cdgAcumuladoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, cdgAcumulado);

                  iIndex++;
                }

                if (cdgPorRelativoModified)
                {
                  if (cdgPorRelativoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, cdgPorRelativo);

                  iIndex++;
                }

                if (cdgPorAcumuladoModified)
                {
                  if (cdgPorAcumuladoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, cdgPorAcumulado);

                  iIndex++;
                }

                if (codUnidadModified)
                {
                  if (codUnidadNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  else
                    psUpdate.setLong(iIndex, codUnidad);

                  iIndex++;
                }

                if (recalculoModified)
                {
                  if (recalculoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  else
                    if (recalculo)
                      psUpdate.setInt(iIndex, (int) 1);
                    else
                      psUpdate.setInt(iIndex, (int) 0);

                  iIndex++;
                }

                if (desbRelativoModified)
                {
                  if (desbRelativoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, desbRelativo);

                  iIndex++;
                }

                if (desbAcumuladoModified)
                {
                  if (desbAcumuladoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, desbAcumulado);

                  iIndex++;
                }

                if (desbSuministradorModified)
                {
                  if (desbSuministradorNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, desbSuministrador);

                  iIndex++;
                }

                if (nUnidadSuminAgrupModified)
                {
                  if (nUnidadSuminAgrupNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  else
                    psUpdate.setLong(iIndex, nUnidadSuminAgrup);

                  iIndex++;
                }

                if (regulEntregasConsumosModified)
                {
                  if (regulEntregasConsumosNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, regulEntregasConsumos);

                  iIndex++;
                }

                if (regulNominacionModified)
                {
                  if (regulNominacionNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, regulNominacion);

                  iIndex++;
                }

                if (regulCdgModified)
                {
                  if (regulCdgNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, regulCdg);

                  iIndex++;
                }

                if (cantEntregasModified)
                {
                  if (cantEntregasNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, cantEntregas);

                  iIndex++;
                }

                if (cantNominacionesModified)
                {
                  if (cantNominacionesNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                  else
                    psUpdate.setDouble(iIndex, cantNominaciones);

                  iIndex++;
                }

                // The next version wraps at 99: 5 becomes 6, 98 becomes 99, and 99 or anything
                // above becomes 1. Values below 99, including 0 and negatives, simply increase by
                // one.
                if (optimistLock<99L)
                  lNextOptimistLock = optimistLock + 1;
                else
                  lNextOptimistLock = 1L;

                // The three trailing placeholders are, in order, the new version in SET, then the
                // key and the old version in WHERE. For example, key 42 at version 7 gives
                // OPTIMIST_LOCK=8 ... WHERE N_CDG=42 AND OPTIMIST_LOCK=7.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nCdg);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);

                // Zero rows means no row with this key still carries the old version, either
                // because it was changed or deleted since it was read or because it never existed.
                // All of these cases surface as the same exception.
                if ( psUpdate.executeUpdate() == 0 )
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CDG");

                bReturn = true;

            }
            finally
            {
                if (psUpdate!=null)
                    psUpdate.close();
            }

            // Runs only after a successful update. The object adopts the new version so the next
            // update or delete matches. After an exception, the version and the modified flags
            // stay as they were.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return bReturn;
    }

    /**
     * Removes the row by key and current version. A stale or missing row raises
     * GcgcCorruptedRegisterException, just as in update.
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException
    {
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        boolean bReturn = false;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            // The key and version are bound from the raw fields, without looking at their null
            // flags.
            ps.setLong(iIndex, nCdg);
            iIndex++;

            ps.setLong(iIndex, optimistLock);
            if ( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CDG");

            bReturn = true;
        }
        finally
        {
            if (ps!=null)
                ps.close();
        }
        // Runs only after a successful delete. Every column is marked pending, while the values,
        // null flags and version are kept.
        setModifiedFlags();


        return bReturn;
    }

    /**
     * Returns null when no row has the key. Otherwise it returns an object loaded by loadResultSet
     * with no flags raised, ready for update or delete.
     */
    public static CencmbCdg read(java.sql.Connection _connection,long _nCdg) throws java.sql.SQLException
    {
        CencmbCdg refCencmbCdg = new CencmbCdg();
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _nCdg);
        iIndex++;

        java.sql.ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
          refCencmbCdg.loadResultSet(rs);
        }
        else
        {
          refCencmbCdg=null;
        }
        // Closing the statement also closes its result set, as JDBC specifies.
        ps.close();
        return refCencmbCdg;
    }

    /**
     * Reads the current row of any result set that includes these column names. Each getter call
     * is paired at once with wasNull, because wasNull reports only the most recent read; inserting
     * another read between the two would break the null flags.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
    {
        // getLong and getDouble return 0 for SQL NULL, which is why each read records wasNull
        // separately.
        nCdg = _rs.getLong("N_CDG");
        nCdgNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // In the non-null case getDate is called twice, and wasNull then refers to the second
        // call. In the null case there is one call that returned null, so wasNull is true.
        if (_rs.getDate("FEC_HOR_ACT") != null)
          fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
          fecHorAct = null;
        fecHorActNull = _rs.wasNull();

        // Loading the version is what lets a later update or delete match this row.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        if (_rs.getDate("FECHA_CDG") != null)
          fechaCdg = new Date(_rs.getDate("FECHA_CDG").getTime());
        else
          fechaCdg = null;
        fechaCdgNull = _rs.wasNull();

        nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        nUnidadSuminNull = _rs.wasNull();

        cdgRelativo = _rs.getDouble("CDG_RELATIVO");
        cdgRelativoNull = _rs.wasNull();

        cdgAcumulado = _rs.getDouble("CDG_ACUMULADO");
        cdgAcumuladoNull = _rs.wasNull();

        cdgPorRelativo = _rs.getDouble("CDG_POR_RELATIVO");
        cdgPorRelativoNull = _rs.wasNull();

        cdgPorAcumulado = _rs.getDouble("CDG_POR_ACUMULADO");
        cdgPorAcumuladoNull = _rs.wasNull();

        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();

        // The 1 and 0 written by this class come back as true and false.
        recalculo = _rs.getBoolean("RECALCULO");
        recalculoNull = _rs.wasNull();

        desbRelativo = _rs.getDouble("DESB_RELATIVO");
        desbRelativoNull = _rs.wasNull();

        desbAcumulado = _rs.getDouble("DESB_ACUMULADO");
        desbAcumuladoNull = _rs.wasNull();

        desbSuministrador = _rs.getDouble("DESB_SUMINISTRADOR");
        desbSuministradorNull = _rs.wasNull();

        nUnidadSuminAgrup = _rs.getLong("N_UNIDAD_SUMIN_AGRUP");
        nUnidadSuminAgrupNull = _rs.wasNull();

        regulEntregasConsumos = _rs.getDouble("REGUL_ENTREGAS_CONSUMOS");
        regulEntregasConsumosNull = _rs.wasNull();

        regulNominacion = _rs.getDouble("REGUL_NOMINACION");
        regulNominacionNull = _rs.wasNull();

        regulCdg = _rs.getDouble("REGUL_CDG");
        regulCdgNull = _rs.wasNull();

        cantEntregas = _rs.getDouble("CANT_ENTREGAS");
        cantEntregasNull = _rs.wasNull();

        cantNominaciones = _rs.getDouble("CANT_NOMINACIONES");
        cantNominacionesNull = _rs.wasNull();

        // A freshly loaded object has nothing pending, so an immediate update sends only
        // FEC_HOR_ACT and the version.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are copied into the SQL as raw text, so they must be complete SQL fragments
     * with any literals already quoted; null or blank ones are dropped. For example,
     * "N_UNIDAD_SUMIN=3" and "FECHA_CDG" give "SELECT * FROM CENCMB_CDG WHERE N_UNIDAD_SUMIN=3
     * ORDER BY FECHA_CDG ".
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
    {
      String query = "SELECT * FROM CENCMB_CDG ";

      if (_where !=null && _where.trim().length()>0)
      {
        query = query + "WHERE "+_where+" ";
      }

      if (_sort !=null && _sort.trim().length()>0)
      {
        query = query + " ORDER BY "+_sort+" ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      // Every matching row is loaded into memory before returning. The Vector holds CencmbCdg
      // objects and is empty when nothing matches.
      Vector myCencmbCdges = new Vector();

      while (ls_rs.next())
      {
        CencmbCdg myCencmbCdg = new CencmbCdg();
        myCencmbCdg.loadResultSet(ls_rs);
        myCencmbCdges.addElement(myCencmbCdg);
      }

      ls_rs.close();
      myStatement.close();
      return myCencmbCdges;
    }

    /**
     * Builds the same query as search but returns an iterator over the still-open result set. The
     * caller must call close on the iterator, which closes both the statement and the result set.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort ) throws SQLException
    {
      String query = "SELECT * FROM CENCMB_CDG ";

      if (_where !=null && _where.trim().length()>0)
      {
        query = query + "WHERE "+_where+" ";
      }

      if (_sort !=null && _sort.trim().length()>0)
      {
        query = query + " ORDER BY "+_sort+" ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      // The iterator's constructor already moves to the first row.
      ISQLIterator itCencmbCdges = new SQLIterator(ls_rs);

      return itCencmbCdges;
    }

    /**
     * COUNT(*) without GROUP BY always yields one row, so the unchecked next() lands on it, and a
     * filter matching nothing gives 0.
     */
    public static long countByCriteria(java.sql.Connection _connection,String _where)throws SQLException
    {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CDG ";

      if (_where !=null && _where.trim().length()>0)
      {
        query = query + "WHERE "+_where+" ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();

      long ll_recordCount;

      ll_recordCount = ls_rs.getLong("RECORD_COUNT");

      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
    }

    /**
     * Private worker behind every sum method, each of which passes a fixed column name. SUM over
     * no rows, or over only NULLs, is NULL, and getDouble turns that into 0.0, so an empty match
     * and a real zero look alike.
     */
    private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName)throws SQLException
    {
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CDG ";

      if (_where !=null && _where.trim().length()>0)
      {
        query = query + "WHERE "+_where+" ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();

      double ld_sumatory;

      ld_sumatory = ls_rs.getDouble("SUMATORY");

      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
    }

    /**
     * _function and _columnName are copied into the SQL as text, and the only callers pass MAX or
     * MIN. The result is null when the aggregate is NULL, for example when nothing matches.
     */
    private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,String _function)throws SQLException
    {
      String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CDG ";

      if (_where !=null && _where.trim().length()>0)
      {
        query = query + "WHERE "+_where+" ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result =null;
      if (ls_rs.next())
      {
        obj_result = ls_rs.getObject("CALCULATION");
        // BigDecimal results are turned into Double and Timestamps into java.sql.Date with the
        // same milliseconds. Any other type is returned as the driver gave it.
        if (obj_result instanceof BigDecimal)
          obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        else if (obj_result instanceof java.sql.Timestamp)
          obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }

      ls_rs.close();
      myStatement.close();
      return obj_result;
    }

    /**
     * The caller names the column and must cast the returned Object, which can be a Double, a
     * Date, another driver type or null.
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName)throws SQLException
    {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection,String _where,String _columnName)throws SQLException
    {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of the sequence CENCMB_SEQ_CDG from the default generator, passing this
     * class's name, and stores it through setNCdg. Because setNCdg raises the modified flag, a
     * following insert includes N_CDG.
     */
    public void newId(Connection _connection) throws SQLException
    {
      setNCdg(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CDG",getClass().getName(),_connection));
    }

    public void newId() throws SQLException
    {
      // Borrows a connection from the shared pool just for the sequence call.
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try
      {
        conn = refPool.getConnection();
        newId(conn);
      }
      finally
      {
        // The connection goes back to the pool even when the sequence call throws. If
        // getConnection itself failed, conn is still null and nothing is freed.
        if (conn != null)
        refPool.freeConnection(conn);
      }

    }

    // Iterator over the rows of a search, loading each row on demand.
    protected static class SQLIterator implements ISQLIterator
    {
      /**
       * Shared cursor that next advances one row at a time.
       */
      ResultSet rs;
      /**
       * True while the cursor sits on a row that has not been returned yet. It is always read one
       * step ahead.
       */
      boolean ne;
      public SQLIterator(ResultSet _rs) throws SQLException
      {
        rs = _rs;
        // Advancing here means hasNext answers from the flag without touching the database.
        ne = rs.next();
      }

      public boolean hasNext() throws SQLException
      {
        return ne;
      }

      public Object next() throws SQLException
      {
        // Loads the current row into a new object, then advances and records whether another row
        // exists.
        if (hasNext())
        {
          CencmbCdg myCencmbCdg = new CencmbCdg();
          myCencmbCdg.loadResultSet(rs);
          ne = rs.next();
          return myCencmbCdg;

        }

        // Thrown once the rows are exhausted, matching the java.util.Iterator contract.
        throw new NoSuchElementException();

      }

      public void close() throws SQLException
      {
        // Closes the statement created in searchIterator and then the result set. This is the only
        // place where those resources are released.
        rs.getStatement().close();
        rs.close();
      }

    }

}
