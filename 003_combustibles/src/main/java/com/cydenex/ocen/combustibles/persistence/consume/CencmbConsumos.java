/*
 * Maps one row of the CENCMB_CONSUMOS table, keyed by N_CONSUMOS, to an object that keeps each
 * column as a value plus a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from the flagged columns only, binding parameters in the same
 * order the text was built. loadResultSet and each successful insert or update clear the flags,
 * while delete sets all of them. OPTIMIST_LOCK acts as a row version: inserts write 1, update
 * bumps it and, like delete, matches the row on the old value. Static helpers read, search,
 * iterate, count, sum and aggregate rows chosen by caller-written WHERE text.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;

/** 
  * CENCMB_CONSUMOS :: Consumos
  */
public class CencmbConsumos
{
    /**
     * Names all 36 columns in the order insertAll binds them, ending with OPTIMIST_LOCK. Adding a
     * column means changing this text and the insertAll bindings together, or every later value
     * lands in the wrong column.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS(N_CONSUMOS,N_USUARIO,FEC_HOR_ACT,COD_CONSUMO,COD_VERSION,FEC_HOR_CONSUMO,COD_TIPO_CONSUMO,COD_GRUPO,CANTIDAD,COD_UNIDAD,COD_EMPRESA,FEC_ALTA,COD_TIPO_CALIDAD,COD_TIPO_MUESTRA,COD_TIPO_ANALISIS,COD_LUGAR_MUESTREO,COD_PER_CONSUMO,N_TEST_CALIDAD,COD_ELEM_ALMAC_SIMPLE,N_USUARIO_REGUL,FEC_REGUL,COD_TERM_EN,FEC_RECALCULO,CRITERIO_CALIDAD,N_REGUL_CALIB,ORDEN_REGUL_CALIB,AUTOMATICO,OBSERVACIONES,COD_REGUL,CALIDAD_DEFECTO,ELEMENTO_CALIDAD,CANTIDAD_ARRANQUE,SUBELEMENTO,LAST_VERS_LOADED,CANTIDAD_FACTURABLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the key and the lock version. A row whose OPTIMIST_LOCK has moved on since
     * this object last read or wrote it is not deleted, and delete then sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS WHERE N_CONSUMOS=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column by key. loadResultSet reads the columns by name, so their order in the
     * table does not matter here.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS WHERE N_CONSUMOS=?";


    // Access methods

    public long getNConsumos()
    {
        return nConsumos;
    }

    
    /**
     * An explicit set clears the null flag and flags the column, so the next insert or update
     * writes it. newId also stores the sequence value through this setter.
     */
    public void setNConsumos(long _nConsumos)
    {
        nConsumos = _nConsumos;
        nConsumosModified = true;
        nConsumosNull = false;
    }

    
    /**
     * A primitive long cannot hold SQL NULL, so the value is zeroed and only the null flag tells
     * the writers to bind NULL. getNConsumos returns 0 afterwards.
     */
    public void setNullNConsumos()
    {
        nConsumos = 0L;
        nConsumosModified = true;
        nConsumosNull = true;
    }


    /**
     * Delegates to sumByCriteria with the column name fixed. _where is raw SQL placed after WHERE,
     * and a null or blank value sums over the whole table.
     */
    public static double sumNConsumos(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_CONSUMOS");
    }


    /**
     * True for a new object until a value is set. After loadResultSet it is true when N_CONSUMOS
     * was NULL in the row.
     */
    public boolean isNullNConsumos()
    {
        return nConsumosNull;
    }


    public long getNUsuario()
    {
        return nUsuario;
    }

    
    /**
     * Flags N_USUARIO for the next insert or update. The value is bound with setLong, so every
     * long reaches the statement unchanged.
     */
    public void setNUsuario(long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    
    /**
     * Also zeroes the value. A later getNUsuario returns 0, so callers must check isNullNUsuario
     * to tell a real 0 from NULL.
     */
    public void setNullNUsuario()
    {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }


    /**
     * Example: matching rows holding 4, 7 and NULL give 11.0, because SQL SUM skips NULLs. The
     * result comes back as a double although the field is a long.
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }


    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }


    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    
    /**
     * Unlike the other date setters, this keeps the argument exactly as given, time of day
     * included. A null argument leaves the column in the same state as setNullFecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Stores the argument just as setFecHorAct does. Neither variant passes FEC_HOR_ACT through
     * SQLLanguageHelper.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    
    /**
     * insert and update put the current time into an unflagged FEC_HOR_ACT. This call flags the
     * column, so that default is skipped and NULL is written instead.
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
     * insert and insertAll set this to 1, and update sets it to the bumped version. Whatever value
     * is held here is what update and delete put in their WHERE clause.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    
    /**
     * update and delete bind the long value, not the null flag. After this call they therefore
     * look for a row whose OPTIMIST_LOCK is 0.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }


    /**
     * Sums the version numbers of the matching rows. An empty match gives 0.0, because getDouble
     * turns the NULL sum into 0.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }


    /**
     * Returns "" for a Java null and for the literal text "null", so callers never receive null.
     * Example: after setCodConsumo("null") this returns "" while isNullCodConsumo is false, and
     * insert writes the four characters "null".
     */
    public String getCodConsumo()
    {
        if (codConsumo == null)
        {
            return "";
        }
        else
        {
            if (codConsumo.equals("null"))
            {
                return "";
            }
            else
            {
                return codConsumo;
            }
        }
    }

    
    /**
     * A null argument also sets the null flag, so this call and setNullCodConsumo end in the same
     * state. Writers bind the raw field, not what getCodConsumo returns.
     */
    public void setCodConsumo(String _codConsumo)
    {
        codConsumo = _codConsumo;
        codConsumoModified = true;
        codConsumoNull = (codConsumo == null);
    }

    
    /**
     * The next insert or update writes NULL for COD_CONSUMO, because the column is flagged as well
     * as nulled.
     */
    public void setNullCodConsumo()
    {
        codConsumo = null;
        codConsumoModified = true;
        codConsumoNull = true;
    }


    public boolean isNullCodConsumo()
    {
        return codConsumoNull;
    }


    public long getCodVersion()
    {
        return codVersion;
    }

    
    /**
     * Flags COD_VERSION. Any long, including 0, counts as a real value once set here.
     */
    public void setCodVersion(long _codVersion)
    {
        codVersion = _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }

    
    /**
     * Zeroes the value and sets the null flag, so writers bind NULL with a NUMERIC type hint.
     */
    public void setNullCodVersion()
    {
        codVersion = 0L;
        codVersionModified = true;
        codVersionNull = true;
    }


    /**
     * Runs SUM(COD_VERSION) over the rows picked by _where and returns 0.0 when none match.
     */
    public static double sumCodVersion(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_VERSION");
    }


    public boolean isNullCodVersion()
    {
        return codVersionNull;
    }


    public Date getFecHorConsumo()
    {
        return fecHorConsumo;
    }

    
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
     * derives the null flag from that result. setFecHorConsumoExtended keeps the argument as
     * given.
     */
    public void setFecHorConsumo(Date _fecHorConsumo)
    {
        fecHorConsumo = SQLLanguageHelper.simpleDateWithoutTime(_fecHorConsumo);
        fecHorConsumoModified = true;
        fecHorConsumoNull = (fecHorConsumo == null);
    }

    /**
     * Stores the argument unchanged. copy uses the plain setter instead, so a copied value passes
     * through SQLLanguageHelper.simpleDateWithoutTime again.
     */
    public void setFecHorConsumoExtended(Date _fecHorConsumo)
    {
        fecHorConsumo = _fecHorConsumo;
        fecHorConsumoModified = true;
        fecHorConsumoNull = (fecHorConsumo == null);
    }

    
    /**
     * Flags FEC_HOR_CONSUMO so the writers bind NULL with a DATE type hint.
     */
    public void setNullFecHorConsumo()
    {
        fecHorConsumo = null;
        fecHorConsumoModified = true;
        fecHorConsumoNull = true;
    }


    public boolean isNullFecHorConsumo()
    {
        return fecHorConsumoNull;
    }


    /**
     * Same mapping as getCodConsumo: a Java null and the text "null" both come back as "".
     */
    public String getCodTipoConsumo()
    {
        if (codTipoConsumo == null)
        {
            return "";
        }
        else
        {
            if (codTipoConsumo.equals("null"))
            {
                return "";
            }
            else
            {
                return codTipoConsumo;
            }
        }
    }

    
    /**
     * A null argument sets the null flag. Any other text, the string "null" included, is written
     * as given.
     */
    public void setCodTipoConsumo(String _codTipoConsumo)
    {
        codTipoConsumo = _codTipoConsumo;
        codTipoConsumoModified = true;
        codTipoConsumoNull = (codTipoConsumo == null);
    }

    
    public void setNullCodTipoConsumo()
    {
        codTipoConsumo = null;
        codTipoConsumoModified = true;
        codTipoConsumoNull = true;
    }


    public boolean isNullCodTipoConsumo()
    {
        return codTipoConsumoNull;
    }


    public long getCodGrupo()
    {
        return codGrupo;
    }

    
    /**
     * Flags COD_GRUPO for the next write. The null flag is cleared even if the value is 0.
     */
    public void setCodGrupo(long _codGrupo)
    {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = false;
    }

    
    /**
     * The zeroed value stays in the field, but the null flag makes the writers send NULL.
     */
    public void setNullCodGrupo()
    {
        codGrupo = 0L;
        codGrupoModified = true;
        codGrupoNull = true;
    }


    /**
     * Example: COD_GRUPO values 10 and 20 over two matching rows give 30.0.
     */
    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_GRUPO");
    }


    public boolean isNullCodGrupo()
    {
        return codGrupoNull;
    }


    public double getCantidad()
    {
        return cantidad;
    }

    
    /**
     * Example: setCantidad(0.0) leaves isNullCantidad false, so 0.0 is written. setNullCantidad
     * also holds 0.0 in the field, but NULL is written.
     */
    public void setCantidad(double _cantidad)
    {
        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

    
    /**
     * Writers bind NULL with a DOUBLE type hint for this column.
     */
    public void setNullCantidad()
    {
        cantidad = 0.0;
        cantidadModified = true;
        cantidadNull = true;
    }


    /**
     * Example: CANTIDAD values 2.5, 1.5 and NULL give 4.0. When no row matches, SQL SUM yields
     * NULL and getDouble turns it into 0.0.
     */
    public static double sumCantidad(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }


    public boolean isNullCantidad()
    {
        return cantidadNull;
    }


    public long getCodUnidad()
    {
        return codUnidad;
    }

    
    /**
     * Flags COD_UNIDAD. The value is bound with setLong in insert, insertAll and update.
     */
    public void setCodUnidad(long _codUnidad)
    {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    
    /**
     * After this, getCodUnidad returns 0 and only isNullCodUnidad shows the column is NULL.
     */
    public void setNullCodUnidad()
    {
        codUnidad = 0L;
        codUnidadModified = true;
        codUnidadNull = true;
    }


    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }


    public boolean isNullCodUnidad()
    {
        return codUnidadNull;
    }


    public long getCodEmpresa()
    {
        return codEmpresa;
    }

    
    /**
     * Flags COD_EMPRESA. A value of 0 is written as 0, not as NULL.
     */
    public void setCodEmpresa(long _codEmpresa)
    {
        codEmpresa = _codEmpresa;
        codEmpresaModified = true;
        codEmpresaNull = false;
    }

    
    /**
     * The flag pair, null and modified, is what makes the writers send NULL for COD_EMPRESA.
     */
    public void setNullCodEmpresa()
    {
        codEmpresa = 0L;
        codEmpresaModified = true;
        codEmpresaNull = true;
    }


    /**
     * _where is plain SQL text, for example "FEC_ALTA IS NOT NULL", placed after WHERE.
     */
    public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_EMPRESA");
    }


    public boolean isNullCodEmpresa()
    {
        return codEmpresaNull;
    }


    public Date getFecAlta()
    {
        return fecAlta;
    }

    
    /**
     * Goes through SQLLanguageHelper.simpleDateWithoutTime before storing. The writers bind
     * FEC_ALTA as a Timestamp built from getTime, while loadResultSet reads it back with getDate.
     */
    public void setFecAlta(Date _fecAlta)
    {
        fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }

    /**
     * Keeps the argument exactly as passed. The null flag still follows whether it is null.
     */
    public void setFecAltaExtended(Date _fecAlta)
    {
        fecAlta = _fecAlta;
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }

    
    /**
     * Flags FEC_ALTA so NULL is written with a DATE type hint.
     */
    public void setNullFecAlta()
    {
        fecAlta = null;
        fecAltaModified = true;
        fecAltaNull = true;
    }


    public boolean isNullFecAlta()
    {
        return fecAltaNull;
    }


    /**
     * Returns "" for both a Java null and the literal text "null"; isNullCodTipoCalidad tells the
     * cases apart.
     */
    public String getCodTipoCalidad()
    {
        if (codTipoCalidad == null)
        {
            return "";
        }
        else
        {
            if (codTipoCalidad.equals("null"))
            {
                return "";
            }
            else
            {
                return codTipoCalidad;
            }
        }
    }

    
    /**
     * The null flag is true only when the argument is null; an empty string counts as a real
     * value.
     */
    public void setCodTipoCalidad(String _codTipoCalidad)
    {
        codTipoCalidad = _codTipoCalidad;
        codTipoCalidadModified = true;
        codTipoCalidadNull = (codTipoCalidad == null);
    }

    
    public void setNullCodTipoCalidad()
    {
        codTipoCalidad = null;
        codTipoCalidadModified = true;
        codTipoCalidadNull = true;
    }


    public boolean isNullCodTipoCalidad()
    {
        return codTipoCalidadNull;
    }


    /**
     * Maps null and "null" to "", so an empty result does not by itself mean the column is NULL.
     */
    public String getCodTipoMuestra()
    {
        if (codTipoMuestra == null)
        {
            return "";
        }
        else
        {
            if (codTipoMuestra.equals("null"))
            {
                return "";
            }
            else
            {
                return codTipoMuestra;
            }
        }
    }

    
    /**
     * Flags COD_TIPO_MUESTRA. A null argument is treated like setNullCodTipoMuestra.
     */
    public void setCodTipoMuestra(String _codTipoMuestra)
    {
        codTipoMuestra = _codTipoMuestra;
        codTipoMuestraModified = true;
        codTipoMuestraNull = (codTipoMuestra == null);
    }

    
    public void setNullCodTipoMuestra()
    {
        codTipoMuestra = null;
        codTipoMuestraModified = true;
        codTipoMuestraNull = true;
    }


    public boolean isNullCodTipoMuestra()
    {
        return codTipoMuestraNull;
    }


    /**
     * Same null-to-empty mapping as the other string getters in this class.
     */
    public String getCodTipoAnalisis()
    {
        if (codTipoAnalisis == null)
        {
            return "";
        }
        else
        {
            if (codTipoAnalisis.equals("null"))
            {
                return "";
            }
            else
            {
                return codTipoAnalisis;
            }
        }
    }

    
    /**
     * Stores the reference as passed. The writers bind it with setString unless the null flag is
     * set.
     */
    public void setCodTipoAnalisis(String _codTipoAnalisis)
    {
        codTipoAnalisis = _codTipoAnalisis;
        codTipoAnalisisModified = true;
        codTipoAnalisisNull = (codTipoAnalisis == null);
    }

    
    public void setNullCodTipoAnalisis()
    {
        codTipoAnalisis = null;
        codTipoAnalisisModified = true;
        codTipoAnalisisNull = true;
    }


    public boolean isNullCodTipoAnalisis()
    {
        return codTipoAnalisisNull;
    }


    /**
     * A stored "null" text reads back as "" here, but it is still written to the database as
     * "null".
     */
    public String getCodLugarMuestreo()
    {
        if (codLugarMuestreo == null)
        {
            return "";
        }
        else
        {
            if (codLugarMuestreo.equals("null"))
            {
                return "";
            }
            else
            {
                return codLugarMuestreo;
            }
        }
    }

    
    /**
     * Flags COD_LUGAR_MUESTREO for the next insert or update.
     */
    public void setCodLugarMuestreo(String _codLugarMuestreo)
    {
        codLugarMuestreo = _codLugarMuestreo;
        codLugarMuestreoModified = true;
        codLugarMuestreoNull = (codLugarMuestreo == null);
    }

    
    public void setNullCodLugarMuestreo()
    {
        codLugarMuestreo = null;
        codLugarMuestreoModified = true;
        codLugarMuestreoNull = true;
    }


    public boolean isNullCodLugarMuestreo()
    {
        return codLugarMuestreoNull;
    }


    /**
     * Returns "" rather than null, so callers can use the result without a null check.
     */
    public String getCodPerConsumo()
    {
        if (codPerConsumo == null)
        {
            return "";
        }
        else
        {
            if (codPerConsumo.equals("null"))
            {
                return "";
            }
            else
            {
                return codPerConsumo;
            }
        }
    }

    
    /**
     * Flags COD_PER_CONSUMO, and a null argument also sets its null flag.
     */
    public void setCodPerConsumo(String _codPerConsumo)
    {
        codPerConsumo = _codPerConsumo;
        codPerConsumoModified = true;
        codPerConsumoNull = (codPerConsumo == null);
    }

    
    public void setNullCodPerConsumo()
    {
        codPerConsumo = null;
        codPerConsumoModified = true;
        codPerConsumoNull = true;
    }


    public boolean isNullCodPerConsumo()
    {
        return codPerConsumoNull;
    }


    public long getNTestCalidad()
    {
        return nTestCalidad;
    }

    
    /**
     * Flags N_TEST_CALIDAD and clears its null flag.
     */
    public void setNTestCalidad(long _nTestCalidad)
    {
        nTestCalidad = _nTestCalidad;
        nTestCalidadModified = true;
        nTestCalidadNull = false;
    }

    
    /**
     * Zeroes the field, so getNTestCalidad returns 0 while the column is NULL.
     */
    public void setNullNTestCalidad()
    {
        nTestCalidad = 0L;
        nTestCalidadModified = true;
        nTestCalidadNull = true;
    }


    /**
     * Sums N_TEST_CALIDAD over the rows picked by _where, or over all rows when _where is blank.
     */
    public static double sumNTestCalidad(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_TEST_CALIDAD");
    }


    public boolean isNullNTestCalidad()
    {
        return nTestCalidadNull;
    }


    /**
     * Null and the text "null" both read as "", and any other code is returned unchanged.
     */
    public String getCodElemAlmacSimple()
    {
        if (codElemAlmacSimple == null)
        {
            return "";
        }
        else
        {
            if (codElemAlmacSimple.equals("null"))
            {
                return "";
            }
            else
            {
                return codElemAlmacSimple;
            }
        }
    }

    
    /**
     * Flags COD_ELEM_ALMAC_SIMPLE. A null argument counts as NULL.
     */
    public void setCodElemAlmacSimple(String _codElemAlmacSimple)
    {
        codElemAlmacSimple = _codElemAlmacSimple;
        codElemAlmacSimpleModified = true;
        codElemAlmacSimpleNull = (codElemAlmacSimple == null);
    }

    
    public void setNullCodElemAlmacSimple()
    {
        codElemAlmacSimple = null;
        codElemAlmacSimpleModified = true;
        codElemAlmacSimpleNull = true;
    }


    public boolean isNullCodElemAlmacSimple()
    {
        return codElemAlmacSimpleNull;
    }


    public long getNUsuarioRegul()
    {
        return nUsuarioRegul;
    }

    
    /**
     * Flags N_USUARIO_REGUL for writing. Any long is accepted as a real value.
     */
    public void setNUsuarioRegul(long _nUsuarioRegul)
    {
        nUsuarioRegul = _nUsuarioRegul;
        nUsuarioRegulModified = true;
        nUsuarioRegulNull = false;
    }

    
    /**
     * Writers bind NULL with a NUMERIC type hint once this is called.
     */
    public void setNullNUsuarioRegul()
    {
        nUsuarioRegul = 0L;
        nUsuarioRegulModified = true;
        nUsuarioRegulNull = true;
    }


    /**
     * Example: values 1, 1 and 2 over three rows give 4.0, a sum of the numbers and not a count.
     */
    public static double sumNUsuarioRegul(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO_REGUL");
    }


    public boolean isNullNUsuarioRegul()
    {
        return nUsuarioRegulNull;
    }


    public Date getFecRegul()
    {
        return fecRegul;
    }

    
    /**
     * Stores SQLLanguageHelper.simpleDateWithoutTime of the argument. Read back, FEC_REGUL comes
     * through getDate.
     */
    public void setFecRegul(Date _fecRegul)
    {
        fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
        fecRegulModified = true;
        fecRegulNull = (fecRegul == null);
    }

    /**
     * Keeps the argument unchanged, bypassing SQLLanguageHelper.
     */
    public void setFecRegulExtended(Date _fecRegul)
    {
        fecRegul = _fecRegul;
        fecRegulModified = true;
        fecRegulNull = (fecRegul == null);
    }

    
    /**
     * Flags FEC_REGUL so NULL is written with a DATE type hint.
     */
    public void setNullFecRegul()
    {
        fecRegul = null;
        fecRegulModified = true;
        fecRegulNull = true;
    }


    public boolean isNullFecRegul()
    {
        return fecRegulNull;
    }


    /**
     * Maps a Java null and the text "null" to "".
     */
    public String getCodTermEn()
    {
        if (codTermEn == null)
        {
            return "";
        }
        else
        {
            if (codTermEn.equals("null"))
            {
                return "";
            }
            else
            {
                return codTermEn;
            }
        }
    }

    
    /**
     * Flags COD_TERM_EN. A null argument sets the null flag too.
     */
    public void setCodTermEn(String _codTermEn)
    {
        codTermEn = _codTermEn;
        codTermEnModified = true;
        codTermEnNull = (codTermEn == null);
    }

    
    public void setNullCodTermEn()
    {
        codTermEn = null;
        codTermEnModified = true;
        codTermEnNull = true;
    }


    public boolean isNullCodTermEn()
    {
        return codTermEnNull;
    }


    public Date getFecRecalculo()
    {
        return fecRecalculo;
    }

    
    /**
     * Stores SQLLanguageHelper.simpleDateWithoutTime of the argument. The null flag follows that
     * stored result, not the argument.
     */
    public void setFecRecalculo(Date _fecRecalculo)
    {
        fecRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fecRecalculo);
        fecRecalculoModified = true;
        fecRecalculoNull = (fecRecalculo == null);
    }

    /**
     * Keeps the argument as given, with the null flag true only for null.
     */
    public void setFecRecalculoExtended(Date _fecRecalculo)
    {
        fecRecalculo = _fecRecalculo;
        fecRecalculoModified = true;
        fecRecalculoNull = (fecRecalculo == null);
    }

    
    /**
     * Flags FEC_RECALCULO and clears it, so NULL is written.
     */
    public void setNullFecRecalculo()
    {
        fecRecalculo = null;
        fecRecalculoModified = true;
        fecRecalculoNull = true;
    }


    public boolean isNullFecRecalculo()
    {
        return fecRecalculoNull;
    }


    /**
     * Returns "" instead of null or the literal "null".
     */
    public String getCriterioCalidad()
    {
        if (criterioCalidad == null)
        {
            return "";
        }
        else
        {
            if (criterioCalidad.equals("null"))
            {
                return "";
            }
            else
            {
                return criterioCalidad;
            }
        }
    }

    
    /**
     * Flags CRITERIO_CALIDAD, with a null argument behaving like setNullCriterioCalidad.
     */
    public void setCriterioCalidad(String _criterioCalidad)
    {
        criterioCalidad = _criterioCalidad;
        criterioCalidadModified = true;
        criterioCalidadNull = (criterioCalidad == null);
    }

    
    public void setNullCriterioCalidad()
    {
        criterioCalidad = null;
        criterioCalidadModified = true;
        criterioCalidadNull = true;
    }


    public boolean isNullCriterioCalidad()
    {
        return criterioCalidadNull;
    }


    public long getNRegulCalib()
    {
        return nRegulCalib;
    }

    
    /**
     * Flags N_REGUL_CALIB for the next write.
     */
    public void setNRegulCalib(long _nRegulCalib)
    {
        nRegulCalib = _nRegulCalib;
        nRegulCalibModified = true;
        nRegulCalibNull = false;
    }

    
    /**
     * Leaves 0 in the field with the null flag set.
     */
    public void setNullNRegulCalib()
    {
        nRegulCalib = 0L;
        nRegulCalibModified = true;
        nRegulCalibNull = true;
    }


    /**
     * Returns the sum as a double, or 0.0 when no matching row holds a value.
     */
    public static double sumNRegulCalib(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_REGUL_CALIB");
    }


    public boolean isNullNRegulCalib()
    {
        return nRegulCalibNull;
    }


    public long getOrdenRegulCalib()
    {
        return ordenRegulCalib;
    }

    
    /**
     * Flags ORDEN_REGUL_CALIB and clears its null flag.
     */
    public void setOrdenRegulCalib(long _ordenRegulCalib)
    {
        ordenRegulCalib = _ordenRegulCalib;
        ordenRegulCalibModified = true;
        ordenRegulCalibNull = false;
    }

    
    /**
     * getOrdenRegulCalib returns 0 after this; isNullOrdenRegulCalib returns true.
     */
    public void setNullOrdenRegulCalib()
    {
        ordenRegulCalib = 0L;
        ordenRegulCalibModified = true;
        ordenRegulCalibNull = true;
    }


    /**
     * Sums ORDEN_REGUL_CALIB over the rows picked by _where.
     */
    public static double sumOrdenRegulCalib(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ORDEN_REGUL_CALIB");
    }


    public boolean isNullOrdenRegulCalib()
    {
        return ordenRegulCalibNull;
    }


    public boolean getAutomatico()
    {
        return automatico;
    }

    
    /**
     * All three writers bind true as the int 1 and false as 0. loadResultSet reads the column back
     * with getBoolean.
     */
    public void setAutomatico(boolean _automatico)
    {
        automatico = _automatico;
        automaticoModified = true;
        automaticoNull = false;
    }

    
    /**
     * automatico is reset to false, so getAutomatico cannot tell NULL from false and
     * isNullAutomatico must be checked.
     */
    public void setNullAutomatico()
    {
        automatico = (false);
        automaticoModified = true;
        automaticoNull = true;
    }


    /**
     * Because true is stored as 1 and false as 0, the sum counts true rows. Example: three true
     * rows and two false rows give 3.0.
     */
    public static double sumAutomatico(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "AUTOMATICO");
    }


    public boolean isNullAutomatico()
    {
        return automaticoNull;
    }


    /**
     * Maps null and the literal "null" to "", like the other string getters.
     */
    public String getObservaciones()
    {
        if (observaciones == null)
        {
            return "";
        }
        else
        {
            if (observaciones.equals("null"))
            {
                return "";
            }
            else
            {
                return observaciones;
            }
        }
    }

    
    /**
     * Flags OBSERVACIONES. A null argument sets the null flag.
     */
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


    public long getCodRegul()
    {
        return codRegul;
    }

    
    /**
     * Flags COD_REGUL for the next insert or update.
     */
    public void setCodRegul(long _codRegul)
    {
        codRegul = _codRegul;
        codRegulModified = true;
        codRegulNull = false;
    }

    
    /**
     * The column is written as NULL while the field holds 0.
     */
    public void setNullCodRegul()
    {
        codRegul = 0L;
        codRegulModified = true;
        codRegulNull = true;
    }


    /**
     * SUM(COD_REGUL) over matching rows, 0.0 when none match.
     */
    public static double sumCodRegul(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_REGUL");
    }


    public boolean isNullCodRegul()
    {
        return codRegulNull;
    }


    /**
     * Returns "" for a Java null or the stored text "null".
     */
    public String getCalidadDefecto()
    {
        if (calidadDefecto == null)
        {
            return "";
        }
        else
        {
            if (calidadDefecto.equals("null"))
            {
                return "";
            }
            else
            {
                return calidadDefecto;
            }
        }
    }

    
    /**
     * Flags CALIDAD_DEFECTO, and a null argument also sets its null flag.
     */
    public void setCalidadDefecto(String _calidadDefecto)
    {
        calidadDefecto = _calidadDefecto;
        calidadDefectoModified = true;
        calidadDefectoNull = (calidadDefecto == null);
    }

    
    public void setNullCalidadDefecto()
    {
        calidadDefecto = null;
        calidadDefectoModified = true;
        calidadDefectoNull = true;
    }


    public boolean isNullCalidadDefecto()
    {
        return calidadDefectoNull;
    }


    /**
     * Maps null and "null" to "", and returns other text unchanged.
     */
    public String getElementoCalidad()
    {
        if (elementoCalidad == null)
        {
            return "";
        }
        else
        {
            if (elementoCalidad.equals("null"))
            {
                return "";
            }
            else
            {
                return elementoCalidad;
            }
        }
    }

    
    /**
     * Flags ELEMENTO_CALIDAD for writing.
     */
    public void setElementoCalidad(String _elementoCalidad)
    {
        elementoCalidad = _elementoCalidad;
        elementoCalidadModified = true;
        elementoCalidadNull = (elementoCalidad == null);
    }

    
    public void setNullElementoCalidad()
    {
        elementoCalidad = null;
        elementoCalidadModified = true;
        elementoCalidadNull = true;
    }


    public boolean isNullElementoCalidad()
    {
        return elementoCalidadNull;
    }


    public double getCantidadArranque()
    {
        return cantidadArranque;
    }

    
    /**
     * Flags CANTIDAD_ARRANQUE. A 0.0 passed here is written as 0.0, not NULL.
     */
    public void setCantidadArranque(double _cantidadArranque)
    {
        cantidadArranque = _cantidadArranque;
        cantidadArranqueModified = true;
        cantidadArranqueNull = false;
    }

    
    /**
     * The value becomes 0.0, and the null flag makes the writers send NULL with a DOUBLE type
     * hint.
     */
    public void setNullCantidadArranque()
    {
        cantidadArranque = 0.0;
        cantidadArranqueModified = true;
        cantidadArranqueNull = true;
    }


    /**
     * Example: 0.5 and 0.25 over two rows give 0.75.
     */
    public static double sumCantidadArranque(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD_ARRANQUE");
    }


    public boolean isNullCantidadArranque()
    {
        return cantidadArranqueNull;
    }


    public long getSubelemento()
    {
        return subelemento;
    }

    
    /**
     * Flags SUBELEMENTO and clears its null flag.
     */
    public void setSubelemento(long _subelemento)
    {
        subelemento = _subelemento;
        subelementoModified = true;
        subelementoNull = false;
    }

    
    /**
     * The field keeps 0 while the column is marked NULL.
     */
    public void setNullSubelemento()
    {
        subelemento = 0L;
        subelementoModified = true;
        subelementoNull = true;
    }


    public static double sumSubelemento(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "SUBELEMENTO");
    }


    public boolean isNullSubelemento()
    {
        return subelementoNull;
    }


    public long getLastVersLoaded()
    {
        return lastVersLoaded;
    }

    
    /**
     * Flags LAST_VERS_LOADED for the next write.
     */
    public void setLastVersLoaded(long _lastVersLoaded)
    {
        lastVersLoaded = _lastVersLoaded;
        lastVersLoadedModified = true;
        lastVersLoadedNull = false;
    }

    
    /**
     * Writers send NULL for LAST_VERS_LOADED after this call.
     */
    public void setNullLastVersLoaded()
    {
        lastVersLoaded = 0L;
        lastVersLoadedModified = true;
        lastVersLoadedNull = true;
    }


    public static double sumLastVersLoaded(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "LAST_VERS_LOADED");
    }


    public boolean isNullLastVersLoaded()
    {
        return lastVersLoadedNull;
    }


    public double getCantidadFacturable()
    {
        return cantidadFacturable;
    }

    
    /**
     * Flags CANTIDAD_FACTURABLE and clears its null flag.
     */
    public void setCantidadFacturable(double _cantidadFacturable)
    {
        cantidadFacturable = _cantidadFacturable;
        cantidadFacturableModified = true;
        cantidadFacturableNull = false;
    }

    
    /**
     * Holds 0.0 in the field, but the null flag makes the writers bind NULL.
     */
    public void setNullCantidadFacturable()
    {
        cantidadFacturable = 0.0;
        cantidadFacturableModified = true;
        cantidadFacturableNull = true;
    }


    /**
     * Sums CANTIDAD_FACTURABLE over the rows picked by _where, 0.0 when none match.
     */
    public static double sumCantidadFacturable(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD_FACTURABLE");
    }


    public boolean isNullCantidadFacturable()
    {
        return cantidadFacturableNull;
    }





    /** Copy this object
      */

    public CencmbConsumos copy()
    {
        // Each field goes through its setter or setNull method, so every modified flag in the copy
        // ends up true and an insert of the copy writes all columns. The key is copied too, so the
        // copy carries the same N_CONSUMOS.
        CencmbConsumos newObj = new CencmbConsumos();

        if (nConsumosNull)
            newObj.setNullNConsumos();
        else
            newObj.setNConsumos(this.getNConsumos());

        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());

        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());

        // The lock version is copied as it stands, so an update through the copy matches the row
        // only while the database still holds that version.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        // String getters turn the text "null" into "". An original holding "null" therefore gives
        // a copy holding "" with its null flag false.
        if (codConsumoNull)
            newObj.setNullCodConsumo();
        else
            newObj.setCodConsumo(this.getCodConsumo());

        if (codVersionNull)
            newObj.setNullCodVersion();
        else
            newObj.setCodVersion(this.getCodVersion());

        // Dates other than FEC_HOR_ACT are copied through their plain setters, which run
        // SQLLanguageHelper.simpleDateWithoutTime on the value again.
        if (fecHorConsumoNull)
            newObj.setNullFecHorConsumo();
        else
            newObj.setFecHorConsumo(this.getFecHorConsumo());

        if (codTipoConsumoNull)
            newObj.setNullCodTipoConsumo();
        else
            newObj.setCodTipoConsumo(this.getCodTipoConsumo());

        if (codGrupoNull)
            newObj.setNullCodGrupo();
        else
            newObj.setCodGrupo(this.getCodGrupo());

        if (cantidadNull)
            newObj.setNullCantidad();
        else
            newObj.setCantidad(this.getCantidad());

        if (codUnidadNull)
            newObj.setNullCodUnidad();
        else
            newObj.setCodUnidad(this.getCodUnidad());

        if (codEmpresaNull)
            newObj.setNullCodEmpresa();
        else
            newObj.setCodEmpresa(this.getCodEmpresa());

        if (fecAltaNull)
            newObj.setNullFecAlta();
        else
            newObj.setFecAlta(this.getFecAlta());

        if (codTipoCalidadNull)
            newObj.setNullCodTipoCalidad();
        else
            newObj.setCodTipoCalidad(this.getCodTipoCalidad());

        if (codTipoMuestraNull)
            newObj.setNullCodTipoMuestra();
        else
            newObj.setCodTipoMuestra(this.getCodTipoMuestra());

        if (codTipoAnalisisNull)
            newObj.setNullCodTipoAnalisis();
        else
            newObj.setCodTipoAnalisis(this.getCodTipoAnalisis());

        if (codLugarMuestreoNull)
            newObj.setNullCodLugarMuestreo();
        else
            newObj.setCodLugarMuestreo(this.getCodLugarMuestreo());

        if (codPerConsumoNull)
            newObj.setNullCodPerConsumo();
        else
            newObj.setCodPerConsumo(this.getCodPerConsumo());

        if (nTestCalidadNull)
            newObj.setNullNTestCalidad();
        else
            newObj.setNTestCalidad(this.getNTestCalidad());

        if (codElemAlmacSimpleNull)
            newObj.setNullCodElemAlmacSimple();
        else
            newObj.setCodElemAlmacSimple(this.getCodElemAlmacSimple());

        if (nUsuarioRegulNull)
            newObj.setNullNUsuarioRegul();
        else
            newObj.setNUsuarioRegul(this.getNUsuarioRegul());

        if (fecRegulNull)
            newObj.setNullFecRegul();
        else
            newObj.setFecRegul(this.getFecRegul());

        if (codTermEnNull)
            newObj.setNullCodTermEn();
        else
            newObj.setCodTermEn(this.getCodTermEn());

        if (fecRecalculoNull)
            newObj.setNullFecRecalculo();
        else
            newObj.setFecRecalculo(this.getFecRecalculo());

        if (criterioCalidadNull)
            newObj.setNullCriterioCalidad();
        else
            newObj.setCriterioCalidad(this.getCriterioCalidad());

        if (nRegulCalibNull)
            newObj.setNullNRegulCalib();
        else
            newObj.setNRegulCalib(this.getNRegulCalib());

        if (ordenRegulCalibNull)
            newObj.setNullOrdenRegulCalib();
        else
            newObj.setOrdenRegulCalib(this.getOrdenRegulCalib());

        // Only the boolean value is copied here; the 1/0 encoding happens when the copy is
        // written.
        if (automaticoNull)
            newObj.setNullAutomatico();
        else
            newObj.setAutomatico(this.getAutomatico());

        if (observacionesNull)
            newObj.setNullObservaciones();
        else
            newObj.setObservaciones(this.getObservaciones());

        if (codRegulNull)
            newObj.setNullCodRegul();
        else
            newObj.setCodRegul(this.getCodRegul());

        if (calidadDefectoNull)
            newObj.setNullCalidadDefecto();
        else
            newObj.setCalidadDefecto(this.getCalidadDefecto());

        if (elementoCalidadNull)
            newObj.setNullElementoCalidad();
        else
            newObj.setElementoCalidad(this.getElementoCalidad());

        if (cantidadArranqueNull)
            newObj.setNullCantidadArranque();
        else
            newObj.setCantidadArranque(this.getCantidadArranque());

        if (subelementoNull)
            newObj.setNullSubelemento();
        else
            newObj.setSubelemento(this.getSubelemento());

        if (lastVersLoadedNull)
            newObj.setNullLastVersLoaded();
        else
            newObj.setLastVersLoaded(this.getLastVersLoaded());

        if (cantidadFacturableNull)
            newObj.setNullCantidadFacturable();
        else
            newObj.setCantidadFacturable(this.getCantidadFacturable());

        // The new object shares the String and Date references held by this one.
        return newObj;
    }




    /** Reset modified flags
      */
    protected void resetModifiedFlags()
    {
        // Runs after a successful insert, insertAll or update and at the end of loadResultSet,
        // leaving no column pending. The next update then writes only the columns set after this
        // point, plus FEC_HOR_ACT and OPTIMIST_LOCK.
        nConsumosModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codConsumoModified = false;
        codVersionModified = false;
        fecHorConsumoModified = false;
        codTipoConsumoModified = false;
        codGrupoModified = false;
        cantidadModified = false;
        codUnidadModified = false;
        codEmpresaModified = false;
        fecAltaModified = false;
        codTipoCalidadModified = false;
        codTipoMuestraModified = false;
        codTipoAnalisisModified = false;
        codLugarMuestreoModified = false;
        codPerConsumoModified = false;
        nTestCalidadModified = false;
        codElemAlmacSimpleModified = false;
        nUsuarioRegulModified = false;
        fecRegulModified = false;
        codTermEnModified = false;
        fecRecalculoModified = false;
        criterioCalidadModified = false;
        nRegulCalibModified = false;
        ordenRegulCalibModified = false;
        automaticoModified = false;
        observacionesModified = false;
        codRegulModified = false;
        calidadDefectoModified = false;
        elementoCalidadModified = false;
        cantidadArranqueModified = false;
        subelementoModified = false;
        lastVersLoadedModified = false;
        cantidadFacturableModified = false;
    }


    /** Set all modified flags
      */
    protected void setModifiedFlags()
    {
        // Only delete calls this. After a delete every column counts as changed, so a following
        // insert writes all values still held in memory.
        nConsumosModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codConsumoModified = true;
        codVersionModified = true;
        fecHorConsumoModified = true;
        codTipoConsumoModified = true;
        codGrupoModified = true;
        cantidadModified = true;
        codUnidadModified = true;
        codEmpresaModified = true;
        fecAltaModified = true;
        codTipoCalidadModified = true;
        codTipoMuestraModified = true;
        codTipoAnalisisModified = true;
        codLugarMuestreoModified = true;
        codPerConsumoModified = true;
        nTestCalidadModified = true;
        codElemAlmacSimpleModified = true;
        nUsuarioRegulModified = true;
        fecRegulModified = true;
        codTermEnModified = true;
        fecRecalculoModified = true;
        criterioCalidadModified = true;
        nRegulCalibModified = true;
        ordenRegulCalibModified = true;
        automaticoModified = true;
        observacionesModified = true;
        codRegulModified = true;
        calidadDefectoModified = true;
        elementoCalidadModified = true;
        cantidadArranqueModified = true;
        subelementoModified = true;
        lastVersLoadedModified = true;
        cantidadFacturableModified = true;
    }


    /** Generate a new insert sentence with the modified columns
      * @return Always true
      * @exception SQLException
      */
    public boolean insert(Connection _connection) throws SQLException
    {

        // These are initial capacities only; both buffers grow as needed. strColumns collects the
        // quoted names of flagged columns and strValues one ? per name, in the same order.
        StringBuffer strColumns = new StringBuffer(587);
        StringBuffer strValues = new StringBuffer(108);
        // A space before the first entry and a comma after it avoids a leading comma. Example:
        // with N_CONSUMOS flagged and FEC_HOR_ACT defaulted, strColumns becomes `
        // "N_CONSUMOS","FEC_HOR_ACT"` before OPTIMIST_LOCK is added.
        char cFirstTime = ' ';

        // Just for limit case. "now" is the default value for this field
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        // Each block here must stay in step with its binding block inside the try, because
        // parameters are bound by a running index, not by name.
        if (nConsumosModified)
        {
            strColumns.append(cFirstTime);
            // Double quotes make each name a quoted identifier, which must match the stored
            // upper-case column name exactly. The update statement leaves its names unquoted.
            strColumns.append('"');
			strColumns.append("N_CONSUMOS");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Always taken, because FEC_HOR_ACT was either set by the caller or given the current time
        // just above.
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
        if (codConsumoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_CONSUMO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codVersionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_VERSION");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorConsumoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("FEC_HOR_CONSUMO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoConsumoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_TIPO_CONSUMO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codGrupoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_GRUPO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // A column nulled with setNullCantidad is still flagged, so it is listed here and bound to
        // NULL below. Only unflagged columns are left out, and the table default applies to them.
        if (cantidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("CANTIDAD");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUnidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEmpresaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecAltaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("FEC_ALTA");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoCalidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_TIPO_CALIDAD");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoMuestraModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_TIPO_MUESTRA");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoAnalisisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_TIPO_ANALISIS");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codLugarMuestreoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_LUGAR_MUESTREO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codPerConsumoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_PER_CONSUMO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nTestCalidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("N_TEST_CALIDAD");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codElemAlmacSimpleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_ELEM_ALMAC_SIMPLE");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioRegulModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("N_USUARIO_REGUL");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecRegulModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("FEC_REGUL");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTermEnModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecRecalculoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("FEC_RECALCULO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (criterioCalidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("CRITERIO_CALIDAD");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nRegulCalibModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("N_REGUL_CALIB");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ordenRegulCalibModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("ORDEN_REGUL_CALIB");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (automaticoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("AUTOMATICO");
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
        if (codRegulModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_REGUL");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (calidadDefectoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("CALIDAD_DEFECTO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (elementoCalidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("ELEMENTO_CALIDAD");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadArranqueModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("CANTIDAD_ARRANQUE");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (subelementoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("SUBELEMENTO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (lastVersLoadedModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("LAST_VERS_LOADED");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadFacturableModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("CANTIDAD_FACTURABLE");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // This is critic, so the user can't miss it
        strColumns.append(cFirstTime);
        // OPTIMIST_LOCK is appended after all other columns whatever its flag, so its placeholder
        // is always the last one.
        strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';



        // 39 is the length of the fixed text: 28 for "INSERT INTO CENCMB_CONSUMOS(", 10 for ")
        // VALUES (" and 1 for ")".
        StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
        // Example: for a new object with nothing set, the sentence is INSERT INTO CENCMB_CONSUMOS(
        // "FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?).
        strSentence.append("INSERT INTO CENCMB_CONSUMOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

       	PreparedStatement ps = null;
       	// JDBC parameter positions start at 1. The index advances only inside flagged blocks,
       	// matching the placeholders emitted above.
       	int iIndex = 1;

       	try
        {
        	ps = _connection.prepareStatement(strSentence.toString());

        	if (nConsumosModified)
       		{
       			// A flagged null column is bound to SQL NULL with a NUMERIC type hint; strings use
       			// VARCHAR, doubles DOUBLE and dates DATE.
       			if (nConsumosNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, nConsumos);
       			iIndex ++;
       		}
        	if (nUsuarioModified)
       		{
       			if (nUsuarioNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, nUsuario);
       			iIndex ++;
       		}
        	if (fecHorActModified)
       		{
       			// Dates are bound as Timestamps built from getTime, so any time of day the Date
       			// holds reaches the database.
       			if (fecHorActNull)
       				ps.setNull(iIndex, java.sql.Types.DATE);
       			else
       				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
       			iIndex ++;
       		}
        	if (codConsumoModified)
       		{
       			if (codConsumoNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codConsumo);
       			iIndex ++;
       		}
        	if (codVersionModified)
       		{
       			if (codVersionNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, codVersion);
       			iIndex ++;
       		}
        	if (fecHorConsumoModified)
       		{
       			if (fecHorConsumoNull)
       				ps.setNull(iIndex, java.sql.Types.DATE);
       			else
       				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime()));
       			iIndex ++;
       		}
        	if (codTipoConsumoModified)
       		{
       			if (codTipoConsumoNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codTipoConsumo);
       			iIndex ++;
       		}
        	if (codGrupoModified)
       		{
       			if (codGrupoNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, codGrupo);
       			iIndex ++;
       		}
        	if (cantidadModified)
       		{
       			if (cantidadNull)
       				ps.setNull(iIndex, java.sql.Types.DOUBLE);
       			else
       				ps.setDouble(iIndex, cantidad);
       			iIndex ++;
       		}
        	if (codUnidadModified)
       		{
       			if (codUnidadNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, codUnidad);
       			iIndex ++;
       		}
        	if (codEmpresaModified)
       		{
       			if (codEmpresaNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, codEmpresa);
       			iIndex ++;
       		}
        	if (fecAltaModified)
       		{
       			if (fecAltaNull)
       				ps.setNull(iIndex, java.sql.Types.DATE);
       			else
       				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
       			iIndex ++;
       		}
        	if (codTipoCalidadModified)
       		{
       			if (codTipoCalidadNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codTipoCalidad);
       			iIndex ++;
       		}
        	if (codTipoMuestraModified)
       		{
       			if (codTipoMuestraNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codTipoMuestra);
       			iIndex ++;
       		}
        	if (codTipoAnalisisModified)
       		{
       			if (codTipoAnalisisNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codTipoAnalisis);
       			iIndex ++;
       		}
        	if (codLugarMuestreoModified)
       		{
       			if (codLugarMuestreoNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codLugarMuestreo);
       			iIndex ++;
       		}
        	if (codPerConsumoModified)
       		{
       			if (codPerConsumoNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codPerConsumo);
       			iIndex ++;
       		}
        	if (nTestCalidadModified)
       		{
       			if (nTestCalidadNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, nTestCalidad);
       			iIndex ++;
       		}
        	if (codElemAlmacSimpleModified)
       		{
       			if (codElemAlmacSimpleNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codElemAlmacSimple);
       			iIndex ++;
       		}
        	if (nUsuarioRegulModified)
       		{
       			if (nUsuarioRegulNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, nUsuarioRegul);
       			iIndex ++;
       		}
        	if (fecRegulModified)
       		{
       			if (fecRegulNull)
       				ps.setNull(iIndex, java.sql.Types.DATE);
       			else
       				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
       			iIndex ++;
       		}
        	if (codTermEnModified)
       		{
       			if (codTermEnNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, codTermEn);
       			iIndex ++;
       		}
        	if (fecRecalculoModified)
       		{
       			if (fecRecalculoNull)
       				ps.setNull(iIndex, java.sql.Types.DATE);
       			else
       				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime()));
       			iIndex ++;
       		}
        	if (criterioCalidadModified)
       		{
       			if (criterioCalidadNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, criterioCalidad);
       			iIndex ++;
       		}
        	if (nRegulCalibModified)
       		{
       			if (nRegulCalibNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, nRegulCalib);
       			iIndex ++;
       		}
        	if (ordenRegulCalibModified)
       		{
       			if (ordenRegulCalibNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, ordenRegulCalib);
       			iIndex ++;
       		}
        	if (automaticoModified)
       		{
       			if (automaticoNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       			{
       				// The boolean is sent as the int 1 or 0, the form sumAutomatico relies on.
       				if (automatico)
						ps.setInt(iIndex, 1);
					else
					    ps.setInt(iIndex, 0);
       			}
       			iIndex ++;
       		}
        	if (observacionesModified)
       		{
       			if (observacionesNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, observaciones);
       			iIndex ++;
       		}
        	if (codRegulModified)
       		{
       			if (codRegulNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, codRegul);
       			iIndex ++;
       		}
        	if (calidadDefectoModified)
       		{
       			if (calidadDefectoNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, calidadDefecto);
       			iIndex ++;
       		}
        	if (elementoCalidadModified)
       		{
       			if (elementoCalidadNull)
       				ps.setNull(iIndex, java.sql.Types.VARCHAR);
       			else
       				ps.setString(iIndex, elementoCalidad);
       			iIndex ++;
       		}
        	if (cantidadArranqueModified)
       		{
       			if (cantidadArranqueNull)
       				ps.setNull(iIndex, java.sql.Types.DOUBLE);
       			else
       				ps.setDouble(iIndex, cantidadArranque);
       			iIndex ++;
       		}
        	if (subelementoModified)
       		{
       			if (subelementoNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, subelemento);
       			iIndex ++;
       		}
        	if (lastVersLoadedModified)
       		{
       			if (lastVersLoadedNull)
       				ps.setNull(iIndex, java.sql.Types.NUMERIC);
       			else
       				ps.setLong(iIndex, lastVersLoaded);
       			iIndex ++;
       		}
        	if (cantidadFacturableModified)
       		{
       			if (cantidadFacturableNull)
       				ps.setNull(iIndex, java.sql.Types.DOUBLE);
       			else
       				ps.setDouble(iIndex, cantidadFacturable);
       			iIndex ++;
       		}
			// This is critic, so the user can't miss it
        	ps.setLong(iIndex, 1L);
        	// The in-memory lock follows the value just bound, so a later update or delete matches
        	// OPTIMIST_LOCK=1.
        	this.setOptimistLock(1L);

        	// If execution throws, the finally block still closes the statement, and
        	// resetModifiedFlags below is skipped, so the flags stay set.
        	ps.executeUpdate();
        }
        finally
        {
    		if (ps != null)
            {
                ps.close();
            }
       	}

        // Clearing the flags here means a following update sends only the changes made after this
        // insert.
        resetModifiedFlags();

        return true;
    }

    
 	/**
 	 * Writes every column whatever its modified flag, binding NULL wherever the null flag is set.
 	 * Unlike insert, it does not default FEC_HOR_ACT to the current time, so an unset FEC_HOR_ACT
 	 * goes in as NULL.
 	 */
 	public boolean insertAll(Connection _connection) throws SQLException
    {
    	PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            // The bindings below follow the column order of SQL_INSERT_ALL one for one, so
            // reordering either side shifts every later value.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nConsumosNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nConsumos);
            }
            iIndex ++;

            if (nUsuarioNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex ++;

            if (fecHorActNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex ++;

            if (codConsumoNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codConsumo);
            }
            iIndex ++;

            if (codVersionNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codVersion);
            }
            iIndex ++;

            if (fecHorConsumoNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime()));
            }
            iIndex ++;

            if (codTipoConsumoNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTipoConsumo);
            }
            iIndex ++;

            if (codGrupoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codGrupo);
            }
            iIndex ++;

            if (cantidadNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, cantidad);
            }
            iIndex ++;

            if (codUnidadNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex ++;

            if (codEmpresaNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codEmpresa);
            }
            iIndex ++;

            if (fecAltaNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
            }
            iIndex ++;

            if (codTipoCalidadNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTipoCalidad);
            }
            iIndex ++;

            if (codTipoMuestraNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTipoMuestra);
            }
            iIndex ++;

            if (codTipoAnalisisNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTipoAnalisis);
            }
            iIndex ++;

            if (codLugarMuestreoNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codLugarMuestreo);
            }
            iIndex ++;

            if (codPerConsumoNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codPerConsumo);
            }
            iIndex ++;

            if (nTestCalidadNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nTestCalidad);
            }
            iIndex ++;

            if (codElemAlmacSimpleNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codElemAlmacSimple);
            }
            iIndex ++;

            if (nUsuarioRegulNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUsuarioRegul);
            }
            iIndex ++;

            if (fecRegulNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
            }
            iIndex ++;

            if (codTermEnNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTermEn);
            }
            iIndex ++;

            if (fecRecalculoNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime()));
            }
            iIndex ++;

            if (criterioCalidadNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, criterioCalidad);
            }
            iIndex ++;

            if (nRegulCalibNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nRegulCalib);
            }
            iIndex ++;

            if (ordenRegulCalibNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, ordenRegulCalib);
            }
            iIndex ++;

            if (automaticoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                // Same 1/0 encoding for the boolean as insert and update use.
                ps.setInt(iIndex, automatico?1:0);
            }
            iIndex ++;

            if (observacionesNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, observaciones);
            }
            iIndex ++;

            if (codRegulNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codRegul);
            }
            iIndex ++;

            if (calidadDefectoNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, calidadDefecto);
            }
            iIndex ++;

            if (elementoCalidadNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, elementoCalidad);
            }
            iIndex ++;

            if (cantidadArranqueNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, cantidadArranque);
            }
            iIndex ++;

            if (subelementoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, subelemento);
            }
            iIndex ++;

            if (lastVersLoadedNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, lastVersLoaded);
            }
            iIndex ++;

            if (cantidadFacturableNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, cantidadFacturable);
            }
            iIndex ++;

            // The last column, OPTIMIST_LOCK, starts at 1 for a new row, as in insert.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        // Leaves no column pending, so a following update writes only later changes plus
        // FEC_HOR_ACT and the lock.
        resetModifiedFlags();

        return true;
    }


    /** Generate a new update sentence with the modified columns
      * @return Always true
      * @exception SQLException
      */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
                // strSet collects name=? pairs for flagged columns, starting with a space and then
                // using commas, the same way insert builds its column list.
                StringBuffer strSet = new StringBuffer(659);
                char cFirstTime = ' ';
                boolean hasColumnToUpdate = false;
                // Replaced by the bumped version before binding. On success it becomes the
                // object's lock.
                long lNextOptimistLock = 1L;


        // Just for limit case. "now" is the default value for this field
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        // The SET entries must keep the same order as the binding blocks in the try below.
        if (nConsumosModified)
        {
			strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (nUsuarioModified)
        {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        // Always taken, because the default above has flagged FEC_HOR_ACT. Each update therefore
        // rewrites it, with the current time unless the caller set a value.
        if (fecHorActModified)
        {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codConsumoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codVersionModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (fecHorConsumoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codTipoConsumoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codGrupoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (cantidadModified)
        {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codUnidadModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codEmpresaModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (fecAltaModified)
        {
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codTipoCalidadModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CALIDAD");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codTipoMuestraModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MUESTRA");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codTipoAnalisisModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ANALISIS");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codLugarMuestreoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_LUGAR_MUESTREO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codPerConsumoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_PER_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (nTestCalidadModified)
        {
			strSet.append(cFirstTime);
			strSet.append("N_TEST_CALIDAD");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codElemAlmacSimpleModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM_ALMAC_SIMPLE");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (nUsuarioRegulModified)
        {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO_REGUL");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (fecRegulModified)
        {
			strSet.append(cFirstTime);
			strSet.append("FEC_REGUL");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (codTermEnModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (fecRecalculoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("FEC_RECALCULO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (criterioCalidadModified)
        {
			strSet.append(cFirstTime);
			strSet.append("CRITERIO_CALIDAD");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (nRegulCalibModified)
        {
			strSet.append(cFirstTime);
			strSet.append("N_REGUL_CALIB");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (ordenRegulCalibModified)
        {
			strSet.append(cFirstTime);
			strSet.append("ORDEN_REGUL_CALIB");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (automaticoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("AUTOMATICO");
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
        if (codRegulModified)
        {
			strSet.append(cFirstTime);
			strSet.append("COD_REGUL");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (calidadDefectoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("CALIDAD_DEFECTO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (elementoCalidadModified)
        {
			strSet.append(cFirstTime);
			strSet.append("ELEMENTO_CALIDAD");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (cantidadArranqueModified)
        {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ARRANQUE");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (subelementoModified)
        {
			strSet.append(cFirstTime);
			strSet.append("SUBELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (lastVersLoadedModified)
        {
			strSet.append(cFirstTime);
			strSet.append("LAST_VERS_LOADED");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
        if (cantidadFacturableModified)
        {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_FACTURABLE");
			strSet.append("=?");
			cFirstTime = ',';
        	hasColumnToUpdate = true;
    	}
	    // OPTIMIST_LOCK=? ends the SET list on each run, so each update writes a new version.
	    strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


        // The sentence is built and run only when at least one value column was flagged.
        if (hasColumnToUpdate)
        {
	        // 66 counts the fixed text: 27 for "UPDATE CENCMB_CONSUMOS SET " and 39 for the WHERE
	        // clause.
	        StringBuffer strSentence = new StringBuffer(66 + strSet.length());
	       	strSentence.append("UPDATE CENCMB_CONSUMOS SET ");
	       	strSentence.append(strSet);
	       	// The row is found by key and by the version this object last read or wrote. If
	       	// another writer has bumped OPTIMIST_LOCK since then, no row matches.
	       	strSentence.append(" WHERE N_CONSUMOS=? AND OPTIMIST_LOCK=?");

	       	PreparedStatement psUpdate = null;
       		int iIndex = 1;

	        try
	        {
	        	psUpdate = _connection.prepareStatement(strSentence.toString());

	        	// Bindings run in SET-list order. After them come, in this order, the new lock,
	        	// the key and the old lock.
	        	if (nConsumosModified)
	            {
       				if (nConsumosNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, nConsumos);
       				iIndex ++;
	       		}
	        	if (nUsuarioModified)
	            {
       				if (nUsuarioNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, nUsuario);
       				iIndex ++;
	       		}
	        	if (fecHorActModified)
	            {
       				if (fecHorActNull)
       					psUpdate.setNull(iIndex, java.sql.Types.DATE);
       				else
       					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
       				iIndex ++;
	       		}
	        	if (codConsumoModified)
	            {
       				if (codConsumoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codConsumo);
       				iIndex ++;
	       		}
	        	if (codVersionModified)
	            {
       				if (codVersionNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, codVersion);
       				iIndex ++;
	       		}
	        	if (fecHorConsumoModified)
	            {
       				if (fecHorConsumoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.DATE);
       				else
       					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime()));
       				iIndex ++;
	       		}
	        	if (codTipoConsumoModified)
	            {
       				if (codTipoConsumoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codTipoConsumo);
       				iIndex ++;
	       		}
	        	if (codGrupoModified)
	            {
       				if (codGrupoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, codGrupo);
       				iIndex ++;
	       		}
	        	if (cantidadModified)
	            {
       				if (cantidadNull)
       					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
       				else
       					psUpdate.setDouble(iIndex, cantidad);
       				iIndex ++;
	       		}
	        	if (codUnidadModified)
	            {
       				if (codUnidadNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, codUnidad);
       				iIndex ++;
	       		}
	        	if (codEmpresaModified)
	            {
       				if (codEmpresaNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, codEmpresa);
       				iIndex ++;
	       		}
	        	if (fecAltaModified)
	            {
       				if (fecAltaNull)
       					psUpdate.setNull(iIndex, java.sql.Types.DATE);
       				else
       					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
       				iIndex ++;
	       		}
	        	if (codTipoCalidadModified)
	            {
       				if (codTipoCalidadNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codTipoCalidad);
       				iIndex ++;
	       		}
	        	if (codTipoMuestraModified)
	            {
       				if (codTipoMuestraNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codTipoMuestra);
       				iIndex ++;
	       		}
	        	if (codTipoAnalisisModified)
	            {
       				if (codTipoAnalisisNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codTipoAnalisis);
       				iIndex ++;
	       		}
	        	if (codLugarMuestreoModified)
	            {
       				if (codLugarMuestreoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codLugarMuestreo);
       				iIndex ++;
	       		}
	        	if (codPerConsumoModified)
	            {
       				if (codPerConsumoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codPerConsumo);
       				iIndex ++;
	       		}
	        	if (nTestCalidadModified)
	            {
       				if (nTestCalidadNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, nTestCalidad);
       				iIndex ++;
	       		}
	        	if (codElemAlmacSimpleModified)
	            {
       				if (codElemAlmacSimpleNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codElemAlmacSimple);
       				iIndex ++;
	       		}
	        	if (nUsuarioRegulModified)
	            {
       				if (nUsuarioRegulNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, nUsuarioRegul);
       				iIndex ++;
	       		}
	        	if (fecRegulModified)
	            {
       				if (fecRegulNull)
       					psUpdate.setNull(iIndex, java.sql.Types.DATE);
       				else
       					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
       				iIndex ++;
	       		}
	        	if (codTermEnModified)
	            {
       				if (codTermEnNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, codTermEn);
       				iIndex ++;
	       		}
	        	if (fecRecalculoModified)
	            {
       				if (fecRecalculoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.DATE);
       				else
       					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime()));
       				iIndex ++;
	       		}
	        	if (criterioCalidadModified)
	            {
       				if (criterioCalidadNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, criterioCalidad);
       				iIndex ++;
	       		}
	        	if (nRegulCalibModified)
	            {
       				if (nRegulCalibNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, nRegulCalib);
       				iIndex ++;
	       		}
	        	if (ordenRegulCalibModified)
	            {
       				if (ordenRegulCalibNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, ordenRegulCalib);
       				iIndex ++;
	       		}
	        	if (automaticoModified)
	            {
       				if (automaticoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       				{
       					if (automatico)
       						psUpdate.setInt(iIndex, 1);
       					else
       						psUpdate.setInt(iIndex, 0);
       				}
       				iIndex ++;
	       		}
	        	if (observacionesModified)
	            {
       				if (observacionesNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, observaciones);
       				iIndex ++;
	       		}
	        	if (codRegulModified)
	            {
       				if (codRegulNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, codRegul);
       				iIndex ++;
	       		}
	        	if (calidadDefectoModified)
	            {
       				if (calidadDefectoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, calidadDefecto);
       				iIndex ++;
	       		}
	        	if (elementoCalidadModified)
	            {
       				if (elementoCalidadNull)
       					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
       				else
       					psUpdate.setString(iIndex, elementoCalidad);
       				iIndex ++;
	       		}
	        	if (cantidadArranqueModified)
	            {
       				if (cantidadArranqueNull)
       					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
       				else
       					psUpdate.setDouble(iIndex, cantidadArranque);
       				iIndex ++;
	       		}
	        	if (subelementoModified)
	            {
       				if (subelementoNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, subelemento);
       				iIndex ++;
	       		}
	        	if (lastVersLoadedModified)
	            {
       				if (lastVersLoadedNull)
       					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
       				else
       					psUpdate.setLong(iIndex, lastVersLoaded);
       				iIndex ++;
	       		}
	        	if (cantidadFacturableModified)
	            {
       				if (cantidadFacturableNull)
       					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
       				else
       					psUpdate.setDouble(iIndex, cantidadFacturable);
       				iIndex ++;
	       		}

	           	// The version cycles from 1 to 99. A lock of 5 becomes 6, and 98 becomes 99; 99 or
	           	// any larger value, such as 150, becomes 1.
	           	if (optimistLock < 99L)
	           		lNextOptimistLock = optimistLock + 1;
	           	else
	           		lNextOptimistLock = 1L;
	           	psUpdate.setLong(iIndex, lNextOptimistLock);
	           	iIndex ++;
	           	// The WHERE clause gets the in-memory nConsumos. If N_CONSUMOS was also flagged,
	           	// SET and WHERE receive the same value, so the row is located by the key held now.
	           	psUpdate.setLong(iIndex, nConsumos);
           		iIndex ++;
				// The old version goes into the WHERE clause. The object keeps it until the update
				// succeeds.
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means the key is gone or the version has moved on. The exception skips
				// the lines after the finally block, so optimistLock and the modified flags keep
				// their values.
				if (psUpdate.executeUpdate() == 0)
	            {
	            	throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS");
	            }
        	}   // fin try
           	finally
            {
            	if (psUpdate != null)
                {
    	            psUpdate.close();
        	    }
           	}
            // Taking the new version lets a second update on this object match the row it just
            // wrote. Example: after going from 5 to 6, the next update sends WHERE
            // OPTIMIST_LOCK=6.
            setOptimistLock(lNextOptimistLock);
       		// setOptimistLock has just flagged the lock, and clearing all flags afterwards leaves
       		// nothing pending.
       		resetModifiedFlags();
        }

        return true;
    }


    /** Generate a new delete sentence
      * @return Always true
      * @exception SQLException
      */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {

       	PreparedStatement ps = null;
       	int iIndex = 1;

        try
        {
        	ps = _connection.prepareStatement(SQL_DELETE);
        	// Only the key and the in-memory lock are bound; no other column affects the match.
        	ps.setLong(iIndex, nConsumos);
        	iIndex ++;
        	ps.setLong(iIndex, optimistLock);

			// Zero rows means no row with this key still holds this version, the same check update
			// makes.
			if (ps.executeUpdate() == 0)
            {
            	throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS");
            }
        }
       	finally
        {
       		if (ps != null)
            {
               ps.close();
        	}
       	}

        // Marks every column modified, so the object, which still holds its values, writes all of
        // them on a later insert.
        setModifiedFlags();

        return true;

    }


    /** Generate a new read sentence
      * @return A pointer to the object that has been read, or null if it
      *         was not found
      * @param _connection The connection
      * @param _nConsumos The object identifier
      * @exception SQLException
      */
    public static CencmbConsumos read(Connection _connection, long _nConsumos) throws SQLException
    {
        // A fresh object is filled from the first row returned, if there is one.
        CencmbConsumos refCencmbConsumos = new CencmbConsumos();

        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nConsumos);
        iIndex ++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCencmbConsumos.loadResultSet(rs);
        }
        else
        {
            // Callers get null rather than an empty object when no row has this key.
            refCencmbConsumos = null;
        }
        // Closing the statement also closes its result set, as JDBC specifies.
        ps.close();

        return refCencmbConsumos;
    }


    /** Receives a result set and sets the current objects
      */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Each primitive read is followed at once by wasNull, because getLong and getDouble return
        // 0 and getBoolean returns false for SQL NULL. wasNull reports on the last get call, so no
        // other read may come in between.
        nConsumos = _rs.getLong("N_CONSUMOS");
        nConsumosNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // FEC_HOR_ACT and FEC_HOR_CONSUMO are read as Timestamps and keep their time of day. The
        // last getTimestamp call before wasNull is on this same column, so the flag matches it.
        if ((_rs.getTimestamp("FEC_HOR_ACT"))!=null)
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Strings stay Java null for SQL NULL, and the null flag mirrors that.
        codConsumo = _rs.getString("COD_CONSUMO");
        codConsumoNull = _rs.wasNull();
        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();
        if ((_rs.getTimestamp("FEC_HOR_CONSUMO"))!=null)
            fecHorConsumo = new Date(_rs.getTimestamp("FEC_HOR_CONSUMO").getTime());
        else
            fecHorConsumo = null;
        fecHorConsumoNull = _rs.wasNull();
        codTipoConsumo = _rs.getString("COD_TIPO_CONSUMO");
        codTipoConsumoNull = _rs.wasNull();
        codGrupo = _rs.getLong("COD_GRUPO");
        codGrupoNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        codEmpresa = _rs.getLong("COD_EMPRESA");
        codEmpresaNull = _rs.wasNull();
        // FEC_ALTA, FEC_REGUL and FEC_RECALCULO are read with getDate, unlike the two Timestamp
        // columns above.
        if ((_rs.getDate("FEC_ALTA"))!=null)
            fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
        else
            fecAlta = null;
        fecAltaNull = _rs.wasNull();
        codTipoCalidad = _rs.getString("COD_TIPO_CALIDAD");
        codTipoCalidadNull = _rs.wasNull();
        codTipoMuestra = _rs.getString("COD_TIPO_MUESTRA");
        codTipoMuestraNull = _rs.wasNull();
        codTipoAnalisis = _rs.getString("COD_TIPO_ANALISIS");
        codTipoAnalisisNull = _rs.wasNull();
        codLugarMuestreo = _rs.getString("COD_LUGAR_MUESTREO");
        codLugarMuestreoNull = _rs.wasNull();
        codPerConsumo = _rs.getString("COD_PER_CONSUMO");
        codPerConsumoNull = _rs.wasNull();
        nTestCalidad = _rs.getLong("N_TEST_CALIDAD");
        nTestCalidadNull = _rs.wasNull();
        codElemAlmacSimple = _rs.getString("COD_ELEM_ALMAC_SIMPLE");
        codElemAlmacSimpleNull = _rs.wasNull();
        nUsuarioRegul = _rs.getLong("N_USUARIO_REGUL");
        nUsuarioRegulNull = _rs.wasNull();
        if ((_rs.getDate("FEC_REGUL"))!=null)
            fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime());
        else
            fecRegul = null;
        fecRegulNull = _rs.wasNull();
        codTermEn = _rs.getString("COD_TERM_EN");
        codTermEnNull = _rs.wasNull();
        if ((_rs.getDate("FEC_RECALCULO"))!=null)
            fecRecalculo = new Date(_rs.getDate("FEC_RECALCULO").getTime());
        else
            fecRecalculo = null;
        fecRecalculoNull = _rs.wasNull();
        criterioCalidad = _rs.getString("CRITERIO_CALIDAD");
        criterioCalidadNull = _rs.wasNull();
        nRegulCalib = _rs.getLong("N_REGUL_CALIB");
        nRegulCalibNull = _rs.wasNull();
        ordenRegulCalib = _rs.getLong("ORDEN_REGUL_CALIB");
        ordenRegulCalibNull = _rs.wasNull();
        // getBoolean maps the stored 1 to true and 0 to false, the encoding the writers use.
        automatico = _rs.getBoolean("AUTOMATICO");
        automaticoNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
        codRegul = _rs.getLong("COD_REGUL");
        codRegulNull = _rs.wasNull();
        calidadDefecto = _rs.getString("CALIDAD_DEFECTO");
        calidadDefectoNull = _rs.wasNull();
        elementoCalidad = _rs.getString("ELEMENTO_CALIDAD");
        elementoCalidadNull = _rs.wasNull();
        cantidadArranque = _rs.getDouble("CANTIDAD_ARRANQUE");
        cantidadArranqueNull = _rs.wasNull();
        subelemento = _rs.getLong("SUBELEMENTO");
        subelementoNull = _rs.wasNull();
        lastVersLoaded = _rs.getLong("LAST_VERS_LOADED");
        lastVersLoadedNull = _rs.wasNull();
        cantidadFacturable = _rs.getDouble("CANTIDAD_FACTURABLE");
        cantidadFacturableNull = _rs.wasNull();

        // A freshly loaded object matches the database, so no column is marked as modified
        resetModifiedFlags();
    }


    /** Search in the table
     * @return A vector with all the objects that follow the conditions
     */
    public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws SQLException
    {
        // A null, empty or whitespace-only _where or _sort is skipped. Example: _where
        // "COD_EMPRESA = 3" with _sort "FEC_ALTA DESC" gives SELECT * FROM CENCMB_CONSUMOS WHERE
        // COD_EMPRESA = 3  ORDER BY FEC_ALTA DESC .
        String query = "SELECT * FROM CENCMB_CONSUMOS ";

        if (_where != null && _where.trim().length() > 0)
        {
            // _where is inserted as SQL text, not bound as a parameter, so it must be a complete
            // condition on its own.
            query += ("WHERE " + _where + " ");
        }

        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }

        // A plain Statement is used because the query text changes from call to call.
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // All rows are loaded before returning, and no rows gives an empty Vector, not null.
        java.util.Vector myCencmbConsumoses = new java.util.Vector();
        while (ls_rs.next())
        {
            CencmbConsumos myCencmbConsumos = new CencmbConsumos();
            myCencmbConsumos.loadResultSet(ls_rs);
            myCencmbConsumoses.addElement(myCencmbConsumos);
        }

        // The result set is closed before its statement, and both are released before the Vector
        // is handed back.
        ls_rs.close();
        myStatement.close();

        return myCencmbConsumoses;
    }


    /** Search in the table in a iterator pattern
     * @return A iterator over the objects that follow the conditions
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_CONSUMOS ";

        if (_where != null && _where.trim().length() > 0)
        {
            query += ("WHERE " + _where + " ");
        }

        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }

        // Neither the statement nor the result set is closed here. They stay open for the
        // iterator, and its close method releases them.
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator fetches the first row at once, in its constructor.
        ISQLIterator itCencmbConsumoses = new SQLIterator(ls_rs);
        return itCencmbConsumoses;
    }


    /** Counts the number of objects that follows some conditions
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS ";

        if (_where != null && _where.trim().length() > 0)
        {
            query += ("WHERE " + _where + " ");
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) yields exactly one row even when no row matches, so the result of next() is not
        // checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }


    /** Generic SUM function
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException
    {
            // _columnName is joined into the SELECT text. Every sum method in this class passes a
            // fixed column name.
            String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS ";

            if (_where != null && _where.trim().length() > 0)
            {
                query += ("WHERE " + _where + " ");
            }

            java.sql.Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);

            // When no row matches, or all matching values are NULL, the sum is SQL NULL and
            // getDouble returns 0.0.
            ls_rs.next();
            double ld_sumatory = ls_rs.getDouble("SUMATORY");

            ls_rs.close();
            myStatement.close();

            return ld_sumatory;
    }


    /** Generic one-row single column function
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
            // Both _function and _columnName go into the text, so any one-argument aggregate fits.
            // maxByCriteria and minByCriteria pass MAX and MIN with a caller-chosen column.
            String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS ";

            if (_where != null && _where.trim().length() > 0)
            {
                query += ("WHERE " + _where + " ");
            }

            java.sql.Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);

            Object obj_result = null;
            // The result stays null if no row comes back. An aggregate over no matching rows
            // returns one row holding NULL, and getObject gives null for it.
            if (ls_rs.next())
            {
                obj_result = ls_rs.getObject("CALCULATION");
                // If the driver returns a BigDecimal it becomes a Double, and a Timestamp becomes
                // a java.sql.Date with the same milliseconds; other types pass through unchanged.
                // Example: a BigDecimal 12.5 comes back as Double 12.5.
                if (obj_result instanceof java.math.BigDecimal)
                    obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
                else if (obj_result instanceof java.sql.Timestamp)
                    obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }

            ls_rs.close();
            myStatement.close();

            return obj_result;
    }


    /** MAX of a column over the rows that follow the conditions
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException
    {
            // Example: maxByCriteria(conn, "COD_EMPRESA = 3", "FEC_ALTA") runs SELECT
            // MAX(FEC_ALTA) AS CALCULATION FROM CENCMB_CONSUMOS WHERE COD_EMPRESA = 3 .
            return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /** MIN of a column over the rows that follow the conditions
     */
    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException
    {
            // Returns null when no matching row holds a non-NULL value in the column.
            return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


 	/**
 	 * Asks the default generator for the next value of CENCMB_SEQ_CONSUMOS, passing this class
 	 * name and the given connection. The value is stored through setNConsumos, so the key is
 	 * flagged for the next insert.
 	 */
 	public void newId(java.sql.Connection _connection) throws SQLException
    {
		setNConsumos(SequenceGeneratorManager.getInstance().getDefaultGenerator()
						 .getSequence("CENCMB_SEQ_CONSUMOS", this.getClass().getName(), _connection));
    }

    
    /**
     * Borrows a connection from the shared Pool just for the sequence call.
     */
    public void newId() throws SQLException
    {
        java.sql.Connection conn = null;
        Pool refPool;

        refPool = Pool.getInstance();

        conn = null;
        try
        {
            conn = (java.sql.Connection) refPool.getConnection();
            newId(conn);
        }
        finally
        {
            // The connection goes back to the Pool even when getSequence throws, because the
            // release sits in finally.
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }



    // Concrete implementation of ISQLIterator for this class

    /** Concrete Iterator
      */
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * The open result set this iterator walks. Its statement is reached through getStatement
         * when closing.
         */
        ResultSet rs;
        /**
         * True while the cursor sits on a row not yet returned, which keeps the iterator one row
         * ahead of the caller.
         */
        boolean ne;

        /** Constructor
          */
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moving to the first row here makes hasNext a plain field read.
            ne = rs.next();
        }


        /** Checks if there are more elements in the iteration
          */
        public boolean hasNext() throws SQLException
        {
            return ne;
        }


        /** Retrieves the next element in the iteration. It throws an exception
          *  if no more elements are available
          */
        public Object next() throws SQLException
        {
            // Example with two rows: the constructor sets ne true, the first next returns row one
            // and keeps ne true, the second returns row two and sets ne false, and a third throws
            // NoSuchElementException.
            if (hasNext())
            {
                CencmbConsumos myCencmbConsumos = new CencmbConsumos();
                // The row must be loaded before rs.next moves the cursor on.
                myCencmbConsumos.loadResultSet(rs);
                ne = rs.next();
                return myCencmbConsumos;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        /** Allows to close the iterator. It closes de ResultSet and the Statement
          */
        public void close() throws SQLException
        {
            // Closing the statement first also closes its result set under JDBC; the rs.close that
            // follows then has no further effect.
            rs.getStatement().close();
            rs.close();
        }
    }


    // Members
    private long nConsumos;
    /**
     * Each null flag starts true and each modified flag false, so a new object is all NULL with
     * nothing pending. An insert on it writes only FEC_HOR_ACT and OPTIMIST_LOCK.
     */
    private boolean nConsumosNull = true;
    /**
     * The modified flags decide which columns insert and update include. Setters raise them,
     * resetModifiedFlags clears them and setModifiedFlags raises all of them.
     */
    private boolean nConsumosModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * insert and update fill this with the current time when the caller has not flagged it.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * The row version that update and delete match on. Inserts write 1, and update moves it within
     * 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codConsumo;
    private boolean codConsumoNull = true;
    private boolean codConsumoModified = false;
    private long codVersion;
    private boolean codVersionNull = true;
    private boolean codVersionModified = false;
    private Date fecHorConsumo;
    private boolean fecHorConsumoNull = true;
    private boolean fecHorConsumoModified = false;
    private String codTipoConsumo;
    private boolean codTipoConsumoNull = true;
    private boolean codTipoConsumoModified = false;
    private long codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private long codEmpresa;
    private boolean codEmpresaNull = true;
    private boolean codEmpresaModified = false;
    private Date fecAlta;
    private boolean fecAltaNull = true;
    private boolean fecAltaModified = false;
    private String codTipoCalidad;
    private boolean codTipoCalidadNull = true;
    private boolean codTipoCalidadModified = false;
    private String codTipoMuestra;
    private boolean codTipoMuestraNull = true;
    private boolean codTipoMuestraModified = false;
    private String codTipoAnalisis;
    private boolean codTipoAnalisisNull = true;
    private boolean codTipoAnalisisModified = false;
    private String codLugarMuestreo;
    private boolean codLugarMuestreoNull = true;
    private boolean codLugarMuestreoModified = false;
    private String codPerConsumo;
    private boolean codPerConsumoNull = true;
    private boolean codPerConsumoModified = false;
    private long nTestCalidad;
    private boolean nTestCalidadNull = true;
    private boolean nTestCalidadModified = false;
    private String codElemAlmacSimple;
    private boolean codElemAlmacSimpleNull = true;
    private boolean codElemAlmacSimpleModified = false;
    private long nUsuarioRegul;
    private boolean nUsuarioRegulNull = true;
    private boolean nUsuarioRegulModified = false;
    private Date fecRegul;
    private boolean fecRegulNull = true;
    private boolean fecRegulModified = false;
    private String codTermEn;
    private boolean codTermEnNull = true;
    private boolean codTermEnModified = false;
    private Date fecRecalculo;
    private boolean fecRecalculoNull = true;
    private boolean fecRecalculoModified = false;
    private String criterioCalidad;
    private boolean criterioCalidadNull = true;
    private boolean criterioCalidadModified = false;
    private long nRegulCalib;
    private boolean nRegulCalibNull = true;
    private boolean nRegulCalibModified = false;
    private long ordenRegulCalib;
    private boolean ordenRegulCalibNull = true;
    private boolean ordenRegulCalibModified = false;
    /**
     * Held as a boolean but written as the number 1 or 0.
     */
    private boolean automatico;
    private boolean automaticoNull = true;
    private boolean automaticoModified = false;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    private long codRegul;
    private boolean codRegulNull = true;
    private boolean codRegulModified = false;
    private String calidadDefecto;
    private boolean calidadDefectoNull = true;
    private boolean calidadDefectoModified = false;
    private String elementoCalidad;
    private boolean elementoCalidadNull = true;
    private boolean elementoCalidadModified = false;
    private double cantidadArranque;
    private boolean cantidadArranqueNull = true;
    private boolean cantidadArranqueModified = false;
    private long subelemento;
    private boolean subelementoNull = true;
    private boolean subelementoModified = false;
    private long lastVersLoaded;
    private boolean lastVersLoadedNull = true;
    private boolean lastVersLoadedModified = false;
    private double cantidadFacturable;
    private boolean cantidadFacturableNull = true;
    private boolean cantidadFacturableModified = false;
}
