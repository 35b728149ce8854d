/*
 * Maps one row of the CENBDM_MEDIDAS table onto one Java object and moves it to and from the
 * database over a JDBC Connection that the caller supplies. Each column has three fields: its
 * value, a null flag that starts true, and a modified flag that starts false. Setters raise the
 * modified flag, and insert and update write only the columns whose flag is raised, binding SQL
 * NULL wherever the null flag is set. loadResultSet fills every field from a row and then clears
 * all modified flags, so objects from read, search or the iterator send nothing on their next
 * update until a setter runs. OPTIMIST_LOCK is forced to 1 on insert, cycled on update, and
 * matched in the WHERE clause of both update and delete.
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
 * Static helpers (read, search, searchIterator, count, sum, max, min) build fresh instances or
 * plain results from a Connection. Instance methods (insert, insertAll, update, delete, copy) act
 * on this object's own fields and leave its flags in a state that decides what the next write
 * sends. One instance holds one row; nothing in the class is synchronized, and the only static
 * state is the three SQL constants.
 */
public class CenbdmMedidas {

    /*
    -------------------------------------------------------------------------------
    | Sentencias SQL
    -------------------------------------------------------------------------------
    */

    private final static String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDAS(COD_MEDIDA,FEC_HOR_ACT,COD_USUARIO_ACT,DES_MEDIDA,ID_UBICACION,COD_PARAM,COD_TIPO_MEDIDA,COD_ORIGEN,COD_UNIDAD,COD_PERIODO,F_MODIFICABLE,F_PROTEGIDA,COD_TIPO_VALOR,COD_EQMED_ACT,COD_FOR_ACT,COD_PART_AGR,COD_TIPO_ENUM,GESTION_CALENDARIO,PART_USABLE,TIENE_MEDICIONES,VALOR_MAX,VALOR_MIN,F_GUARDA_VALOR,FECHA_VALOR,VALOR,CALEN_DESP,F_GUARDA_MAXMIN,MAXIMO_MED,MINIMO_MED,V_MIN_CONTADOR,V_MAX_CONTADOR,F_INDEX_ANT,F_INDEX_POST,COD_IMPORT_MEDIDA,GRADIENTE,COD_UTILIZACION,COD_TIPO_RECALCULO,TIENE_VALIDACIONES,COD_PER_RECALCULO,VALIDACION_AUTOMATICA,FECHA_INI_VIGENCIA,FECHA_FIN_VIGENCIA,FECHA_CONTADOR,CONTADOR_INICIAL,COD_BARRAS,LATITUD,LONGITUD,ALARMA_SUP,ALARMA_INF,ALARMA_3,F_LECTURA_MARCHA,F_LECTURA_PARADA,F_COD_BARRAS,ID_ZONA_HORARIA,CODIGO_QR,NFC,LOCALIZACION,VALOR_DEFECTO,COD_PERIODO_EMERG,F_EMERGENCIA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Parameter 1 is COD_MEDIDA and parameter 2 is the lock value this object holds. If the row's
     * lock changed after this object was loaded, the row is not matched, and delete turns that
     * zero count into an exception.
     */
    private final static String SQL_DELETE = "DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column so that loadResultSet can fetch each one by name. read uses only the
     * first returned row.
     */
    private final static String SQL_READ = "SELECT * FROM CENBDM_MEDIDAS WHERE COD_MEDIDA=?";

    /*
    -------------------------------------------------------------------------------
    | Variables de la clase. Informacion sobre las columnas y los tipos sql.
    -------------------------------------------------------------------------------
    */

    private long codMedida;
    /**
     * COD_MEDIDA is the key that read, delete and the WHERE clause of update match on. It is bound
     * as NUMERIC and is parameter 1 of SQL_INSERT_ALL. A new object has it null and unmodified, so
     * insert() leaves the column out unless setCodMedida or newId has run first.
     */
    private boolean codMedidaNull = true;
    /**
     * Modified flags choose the columns that insert and update send. Every setter raises one,
     * including the setNull variants and the Extended date setters. resetModifiedFlags clears them
     * after a successful write or a load.
     */
    private boolean codMedidaModified = false;

    private Date fecHorAct;
    /**
     * FEC_HOR_ACT, parameter 2 of SQL_INSERT_ALL. It is held as java.sql.Date but written with
     * setTimestamp, so the time of day kept in the Date's milliseconds reaches the database. A
     * null value is bound as Types.DATE.
     */
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    /**
     * COD_USUARIO_ACT, parameter 3 of SQL_INSERT_ALL, bound as VARCHAR. The raw field can hold
     * null or any text; only its getter folds these to an empty string.
     */
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    private long optimistLock;
    /**
     * OPTIMIST_LOCK is declared here but always written last. insert and insertAll bind 1 as their
     * final parameter (61 in SQL_INSERT_ALL), and update binds the next lock value after all SET
     * columns. insert and update never consult its modified flag, so calling setOptimistLock alone
     * does not make update issue an UPDATE.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String desMedida;
    /**
     * DES_MEDIDA, parameter 4 of SQL_INSERT_ALL, bound as VARCHAR or as a VARCHAR null.
     */
    private boolean desMedidaNull = true;
    private boolean desMedidaModified = false;

    private long idUbicacion;
    /**
     * ID_UBICACION, parameter 5 of SQL_INSERT_ALL, bound with setLong, or as a NUMERIC null when
     * the flag is set.
     */
    private boolean idUbicacionNull = true;
    private boolean idUbicacionModified = false;

    private long codParam;
    /**
     * COD_PARAM, parameter 6 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codParamNull = true;
    private boolean codParamModified = false;

    private long codTipoMedida;
    /**
     * COD_TIPO_MEDIDA, parameter 7 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codTipoMedidaNull = true;
    private boolean codTipoMedidaModified = false;

    private long codOrigen;
    /**
     * COD_ORIGEN, parameter 8 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codOrigenNull = true;
    private boolean codOrigenModified = false;

    private long codUnidad;
    /**
     * COD_UNIDAD, parameter 9 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;

    private long codPeriodo;
    /**
     * COD_PERIODO, parameter 10 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codPeriodoNull = true;
    private boolean codPeriodoModified = false;

    private String fModificable;
    /**
     * F_MODIFICABLE, parameter 11 of SQL_INSERT_ALL. It is text and is written exactly as stored;
     * no conversion to or from boolean takes place.
     */
    private boolean fModificableNull = true;
    private boolean fModificableModified = false;

    private String fProtegida;
    /**
     * F_PROTEGIDA, parameter 12 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean fProtegidaNull = true;
    private boolean fProtegidaModified = false;

    private long codTipoValor;
    /**
     * COD_TIPO_VALOR, parameter 13 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codTipoValorNull = true;
    private boolean codTipoValorModified = false;

    private long codEqmedAct;
    /**
     * COD_EQMED_ACT, parameter 14 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codEqmedActNull = true;
    private boolean codEqmedActModified = false;

    private long codForAct;
    /**
     * COD_FOR_ACT, parameter 15 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codForActNull = true;
    private boolean codForActModified = false;

    private long codPartAgr;
    /**
     * COD_PART_AGR, parameter 16 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codPartAgrNull = true;
    private boolean codPartAgrModified = false;

    private long codTipoEnum;
    /**
     * COD_TIPO_ENUM, parameter 17 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codTipoEnumNull = true;
    private boolean codTipoEnumModified = false;

    private String gestionCalendario;
    /**
     * GESTION_CALENDARIO, parameter 18 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean gestionCalendarioNull = true;
    private boolean gestionCalendarioModified = false;

    private String partUsable;
    /**
     * PART_USABLE, parameter 19 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean partUsableNull = true;
    private boolean partUsableModified = false;

    private String tieneMediciones;
    /**
     * TIENE_MEDICIONES, parameter 20 of SQL_INSERT_ALL. It is text, not boolean, so any value the
     * caller stores is written unchanged.
     */
    private boolean tieneMedicionesNull = true;
    private boolean tieneMedicionesModified = false;

    private double valorMax;
    /**
     * VALOR_MAX, parameter 21 of SQL_INSERT_ALL. It is bound with setDouble, and a null is bound
     * as Types.DOUBLE.
     */
    private boolean valorMaxNull = true;
    private boolean valorMaxModified = false;

    private double valorMin;
    /**
     * VALOR_MIN, parameter 22 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean valorMinNull = true;
    private boolean valorMinModified = false;

    private String fGuardaValor;
    /**
     * F_GUARDA_VALOR, parameter 23 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean fGuardaValorNull = true;
    private boolean fGuardaValorModified = false;

    private Date fechaValor;
    /**
     * FECHA_VALOR, parameter 24 of SQL_INSERT_ALL. The plain setter passes the date through
     * SQLLanguageHelper.simpleDateWithoutTime, whereas the Extended setter stores it as given.
     * Both are written with setTimestamp.
     */
    private boolean fechaValorNull = true;
    private boolean fechaValorModified = false;

    private double valor;
    /**
     * VALOR, parameter 25 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean valorNull = true;
    private boolean valorModified = false;

    private long calenDesp;
    /**
     * CALEN_DESP, parameter 26 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean calenDespNull = true;
    private boolean calenDespModified = false;

    private String fGuardaMaxmin;
    /**
     * F_GUARDA_MAXMIN, parameter 27 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean fGuardaMaxminNull = true;
    private boolean fGuardaMaxminModified = false;

    private double maximoMed;
    /**
     * MAXIMO_MED, parameter 28 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean maximoMedNull = true;
    private boolean maximoMedModified = false;

    private double minimoMed;
    /**
     * MINIMO_MED, parameter 29 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean minimoMedNull = true;
    private boolean minimoMedModified = false;

    private long vMinContador;
    /**
     * V_MIN_CONTADOR, parameter 30 of SQL_INSERT_ALL. It is held as a long, unlike
     * CONTADOR_INICIAL, which is a double; it is bound as NUMERIC.
     */
    private boolean vMinContadorNull = true;
    private boolean vMinContadorModified = false;

    private long vMaxContador;
    /**
     * V_MAX_CONTADOR, parameter 31 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean vMaxContadorNull = true;
    private boolean vMaxContadorModified = false;

    private String fIndexAnt;
    /**
     * F_INDEX_ANT, parameter 32 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean fIndexAntNull = true;
    private boolean fIndexAntModified = false;

    private String fIndexPost;
    /**
     * F_INDEX_POST, parameter 33 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean fIndexPostNull = true;
    private boolean fIndexPostModified = false;

    private String codImportMedida;
    /**
     * COD_IMPORT_MEDIDA, parameter 34 of SQL_INSERT_ALL. It is text even though the other COD_
     * columns are mostly longs.
     */
    private boolean codImportMedidaNull = true;
    private boolean codImportMedidaModified = false;

    private double gradiente;
    /**
     * GRADIENTE, parameter 35 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean gradienteNull = true;
    private boolean gradienteModified = false;

    private long codUtilizacion;
    /**
     * COD_UTILIZACION, parameter 36 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codUtilizacionNull = true;
    private boolean codUtilizacionModified = false;

    private String codTipoRecalculo;
    /**
     * COD_TIPO_RECALCULO, parameter 37 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean codTipoRecalculoNull = true;
    private boolean codTipoRecalculoModified = false;

    private String tieneValidaciones;
    /**
     * TIENE_VALIDACIONES, parameter 38 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean tieneValidacionesNull = true;
    private boolean tieneValidacionesModified = false;

    private String codPerRecalculo;
    /**
     * COD_PER_RECALCULO, parameter 39 of SQL_INSERT_ALL. Like COD_TIPO_RECALCULO, it is text.
     */
    private boolean codPerRecalculoNull = true;
    private boolean codPerRecalculoModified = false;

    private String validacionAutomatica;
    /**
     * VALIDACION_AUTOMATICA, parameter 40 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean validacionAutomaticaNull = true;
    private boolean validacionAutomaticaModified = false;

    private Date fechaIniVigencia;
    /**
     * FECHA_INI_VIGENCIA, parameter 41 of SQL_INSERT_ALL. Both of its setters keep the time part,
     * and it is written with setTimestamp.
     */
    private boolean fechaIniVigenciaNull = true;
    private boolean fechaIniVigenciaModified = false;

    private Date fechaFinVigencia;
    /**
     * FECHA_FIN_VIGENCIA, parameter 42 of SQL_INSERT_ALL. Both of its setters keep the time part.
     */
    private boolean fechaFinVigenciaNull = true;
    private boolean fechaFinVigenciaModified = false;

    private Date fechaContador;
    /**
     * FECHA_CONTADOR, parameter 43 of SQL_INSERT_ALL. As with FECHA_VALOR, the plain setter strips
     * the time through SQLLanguageHelper and the Extended one does not.
     */
    private boolean fechaContadorNull = true;
    private boolean fechaContadorModified = false;

    private double contadorInicial;
    /**
     * CONTADOR_INICIAL, parameter 44 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean contadorInicialNull = true;
    private boolean contadorInicialModified = false;

    private String codBarras;
    /**
     * COD_BARRAS, parameter 45 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean codBarrasNull = true;
    private boolean codBarrasModified = false;

    private double latitud;
    /**
     * LATITUD, parameter 46 of SQL_INSERT_ALL, a double. No range check is made on it anywhere in
     * this class.
     */
    private boolean latitudNull = true;
    private boolean latitudModified = false;

    private double longitud;
    /**
     * LONGITUD, parameter 47 of SQL_INSERT_ALL, a double with no range check.
     */
    private boolean longitudNull = true;
    private boolean longitudModified = false;

    private double alarmaSup;
    /**
     * ALARMA_SUP, parameter 48 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean alarmaSupNull = true;
    private boolean alarmaSupModified = false;

    private double alarmaInf;
    /**
     * ALARMA_INF, parameter 49 of SQL_INSERT_ALL. Nothing here compares it with ALARMA_SUP.
     */
    private boolean alarmaInfNull = true;
    private boolean alarmaInfModified = false;

    private double alarma3;
    /**
     * ALARMA_3, parameter 50 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean alarma3Null = true;
    private boolean alarma3Modified = false;

    private String fLecturaMarcha;
    /**
     * F_LECTURA_MARCHA, parameter 51 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean fLecturaMarchaNull = true;
    private boolean fLecturaMarchaModified = false;

    private String fLecturaParada;
    /**
     * F_LECTURA_PARADA, parameter 52 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean fLecturaParadaNull = true;
    private boolean fLecturaParadaModified = false;

    private String fCodBarras;
    /**
     * F_COD_BARRAS, parameter 53 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean fCodBarrasNull = true;
    private boolean fCodBarrasModified = false;

    private long idZonaHoraria;
    /**
     * ID_ZONA_HORARIA, parameter 54 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean idZonaHorariaNull = true;
    private boolean idZonaHorariaModified = false;

    private String codigoQr;
    /**
     * CODIGO_QR, parameter 55 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean codigoQrNull = true;
    private boolean codigoQrModified = false;

    private String nfc;
    /**
     * NFC, parameter 56 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean nfcNull = true;
    private boolean nfcModified = false;

    private String localizacion;
    /**
     * LOCALIZACION, parameter 57 of SQL_INSERT_ALL, text bound as VARCHAR.
     */
    private boolean localizacionNull = true;
    private boolean localizacionModified = false;

    private double valorDefecto;
    /**
     * VALOR_DEFECTO, parameter 58 of SQL_INSERT_ALL, a double bound as DOUBLE.
     */
    private boolean valorDefectoNull = true;
    private boolean valorDefectoModified = false;

    private long codPeriodoEmerg;
    /**
     * COD_PERIODO_EMERG, parameter 59 of SQL_INSERT_ALL, a long bound as NUMERIC.
     */
    private boolean codPeriodoEmergNull = true;
    private boolean codPeriodoEmergModified = false;

    private boolean fEmergencia;
    /**
     * F_EMERGENCIA, parameter 60 of SQL_INSERT_ALL and the only boolean column. Writes send 1 for
     * true and 0 for false through setInt, with a null bound as NUMERIC. loadResultSet reads it
     * back with getBoolean.
     */
    private boolean fEmergenciaNull = true;
    private boolean fEmergenciaModified = false;

    /*
    -------------------------------------------------------------------------------
    | Getters y setters
    -------------------------------------------------------------------------------
    */

    public long getCodMedida()
    {
        // Returns 0 when the column is null, so only isNullCodMedida can tell a null key from a
        // real zero.
        return codMedida;
    }

    public void setCodMedida(long _codMedida)
    {
        // Clears the null flag as well, because a primitive long cannot carry null; NULL can only
        // be restored through setNullCodMedida.
        codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
    }

    public void setNullCodMedida()
    {
        // The zero is only a placeholder: insert and update look at the null flag and bind SQL
        // NULL, never this value.
        codMedida = 0L;
        codMedidaModified = true;
        codMedidaNull = true;
    }

    public static double sumCodMedida(Connection _connection, String _where) throws SQLException
    {
        // Sums the key column over the rows selected by the raw WHERE text. The result is a double
        // even for this integer column, so totals above 2^53 are not exact.
        return sumByCriteria(_connection,_where,"COD_MEDIDA");
    }

    public boolean isNullCodMedida()
    {
        // Reports the flag, not the value. After loadResultSet the flag mirrors ResultSet.wasNull
        // for COD_MEDIDA.
        return codMedidaNull;
    }
    public Date getFecHorAct()
    {
        // May return null, unlike the string getters, which fold null into an empty string.
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        // The null flag follows the argument, so passing null here gives the same state as
        // setNullFecHorAct.
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Same three steps as setFecHorAct; neither variant strips the time of day from this column.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct()
    {
        // Marks the column modified, so the next insert or update writes an explicit NULL rather
        // than leaving the column out.
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }
    public String getCodUsuarioAct()
    {
        // Returns an empty string for two cases: a null field, and a field holding the four-letter
        // text null. The raw field and its null flag are untouched, so isNullCodUsuarioAct still
        // tells the two cases apart.
        if (codUsuarioAct == null)
            return "";
        if (codUsuarioAct.equals("null"))
            return "";
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        // Passing null marks the column as null but still modified, so the next write sends SQL
        // NULL.
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        // The null flag drives the VARCHAR null binding in insert, insertAll and update.
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }
    public long getOptimistLock()
    {
        // Holds the version value last read, inserted or produced by update. delete and update
        // send it as the expected current version.
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock)
    {
        // Overwriting this changes which row version update and delete will match. Neither insert
        // nor update checks the modified flag raised here.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        // A null lock reads as 0. update would then bind 0 in its WHERE clause and compute 1 as
        // the next value.
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        // Sums OPTIMIST_LOCK over the matched rows; each value lies between 1 and 99 for rows
        // written by this class.
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }
    public String getDesMedida()
    {
        // Same folding as getCodUsuarioAct: null or the text null both come back as an empty
        // string.
        if (desMedida == null)
            return "";
        if (desMedida.equals("null"))
            return "";
        return desMedida;
    }

    public void setDesMedida(String _desMedida)
    {
        desMedida = _desMedida;
        desMedidaModified = true;
        // The null flag is derived from the argument, so an empty string counts as non-null and is
        // written as an empty VARCHAR.
        desMedidaNull = (desMedida == null);
    }

    public void setNullDesMedida()
    {
        desMedida = null;
        desMedidaModified = true;
        desMedidaNull = true;
    }

    public boolean isNullDesMedida()
    {
        return desMedidaNull;
    }
    public long getIdUbicacion()
    {
        return idUbicacion;
    }

    public void setIdUbicacion(long _idUbicacion)
    {
        // Any long is accepted, including zero and negatives; the null flag is cleared.
        idUbicacion = _idUbicacion;
        idUbicacionModified = true;
        idUbicacionNull = false;
    }

    public void setNullIdUbicacion()
    {
        // Zero placeholder; insert binds a NUMERIC null from the flag.
        idUbicacion = 0L;
        idUbicacionModified = true;
        idUbicacionNull = true;
    }

    public static double sumIdUbicacion(Connection _connection, String _where) throws SQLException
    {
        // The total over the matched rows comes back as a double; an empty match gives 0.0 (see
        // sumByCriteria).
        return sumByCriteria(_connection,_where,"ID_UBICACION");
    }

    public boolean isNullIdUbicacion()
    {
        return idUbicacionNull;
    }
    public long getCodParam()
    {
        // Returns 0 for a null column; check isNullCodParam first.
        return codParam;
    }

    public void setCodParam(long _codParam)
    {
        codParam = _codParam;
        codParamModified = true;
        // Raising the modified flag makes the next update include COD_PARAM in its SET list.
        codParamNull = false;
    }

    public void setNullCodParam()
    {
        codParam = 0L;
        codParamModified = true;
        codParamNull = true;
    }

    public static double sumCodParam(Connection _connection, String _where) throws SQLException
    {
        // Delegates to sumByCriteria with the fixed column name COD_PARAM.
        return sumByCriteria(_connection,_where,"COD_PARAM");
    }

    public boolean isNullCodParam()
    {
        return codParamNull;
    }
    public long getCodTipoMedida()
    {
        return codTipoMedida;
    }

    public void setCodTipoMedida(long _codTipoMedida)
    {
        // Stores the value and clears the null flag, so later writes bind it with setLong.
        codTipoMedida = _codTipoMedida;
        codTipoMedidaModified = true;
        codTipoMedidaNull = false;
    }

    public void setNullCodTipoMedida()
    {
        codTipoMedida = 0L;
        codTipoMedidaModified = true;
        // Keeps the column in the next write but as NULL.
        codTipoMedidaNull = true;
    }

    public static double sumCodTipoMedida(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_TIPO_MEDIDA for the rows the caller's WHERE text selects.
        return sumByCriteria(_connection,_where,"COD_TIPO_MEDIDA");
    }

    public boolean isNullCodTipoMedida()
    {
        return codTipoMedidaNull;
    }
    public long getCodOrigen()
    {
        // Returns 0 for a null column.
        return codOrigen;
    }

    public void setCodOrigen(long _codOrigen)
    {
        codOrigen = _codOrigen;
        codOrigenModified = true;
        // The modified flag puts COD_ORIGEN in the next insert or update.
        codOrigenNull = false;
    }

    public void setNullCodOrigen()
    {
        codOrigen = 0L;
        codOrigenModified = true;
        codOrigenNull = true;
    }

    public static double sumCodOrigen(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_ORIGEN; with no matching rows SUM is SQL NULL, which comes back as 0.0.
        return sumByCriteria(_connection,_where,"COD_ORIGEN");
    }

    public boolean isNullCodOrigen()
    {
        return codOrigenNull;
    }
    public long getCodUnidad()
    {
        return codUnidad;
    }

    public void setCodUnidad(long _codUnidad)
    {
        // Clears the null flag and marks COD_UNIDAD for writing.
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    public void setNullCodUnidad()
    {
        codUnidad = 0L;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_UNIDAD through the shared sumByCriteria query builder.
        return sumByCriteria(_connection,_where,"COD_UNIDAD");
    }

    public boolean isNullCodUnidad()
    {
        return codUnidadNull;
    }
    public long getCodPeriodo()
    {
        return codPeriodo;
    }

    public void setCodPeriodo(long _codPeriodo)
    {
        // Clears the null flag and marks COD_PERIODO for writing.
        codPeriodo = _codPeriodo;
        codPeriodoModified = true;
        codPeriodoNull = false;
    }

    public void setNullCodPeriodo()
    {
        codPeriodo = 0L;
        codPeriodoModified = true;
        codPeriodoNull = true;
    }

    public static double sumCodPeriodo(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_PERIODO over the matched rows.
        return sumByCriteria(_connection,_where,"COD_PERIODO");
    }

    public boolean isNullCodPeriodo()
    {
        return codPeriodoNull;
    }
    public String getFModificable()
    {
        // Returns an empty string for null or for the stored text null; the null flag is
        // unchanged.
        if (fModificable == null)
            return "";
        if (fModificable.equals("null"))
            return "";
        return fModificable;
    }

    public void setFModificable(String _fModificable)
    {
        fModificable = _fModificable;
        fModificableModified = true;
        // Stores the flag text unchanged; an empty string stays non-null.
        fModificableNull = (fModificable == null);
    }

    public void setNullFModificable()
    {
        fModificable = null;
        fModificableModified = true;
        fModificableNull = true;
    }

    public boolean isNullFModificable()
    {
        return fModificableNull;
    }
    public String getFProtegida()
    {
        // Same folding as the other text getters: null or the text null both come back empty.
        if (fProtegida == null)
            return "";
        if (fProtegida.equals("null"))
            return "";
        return fProtegida;
    }

    public void setFProtegida(String _fProtegida)
    {
        fProtegida = _fProtegida;
        fProtegidaModified = true;
        // The null flag follows the argument; the modified flag is raised either way.
        fProtegidaNull = (fProtegida == null);
    }

    public void setNullFProtegida()
    {
        fProtegida = null;
        fProtegidaModified = true;
        fProtegidaNull = true;
    }

    public boolean isNullFProtegida()
    {
        return fProtegidaNull;
    }
    public long getCodTipoValor()
    {
        // Returns 0 when COD_TIPO_VALOR is null.
        return codTipoValor;
    }

    public void setCodTipoValor(long _codTipoValor)
    {
        codTipoValor = _codTipoValor;
        codTipoValorModified = true;
        // Clears the null flag and marks COD_TIPO_VALOR for writing.
        codTipoValorNull = false;
    }

    public void setNullCodTipoValor()
    {
        codTipoValor = 0L;
        codTipoValorModified = true;
        codTipoValorNull = true;
    }

    public static double sumCodTipoValor(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_TIPO_VALOR as a double.
        return sumByCriteria(_connection,_where,"COD_TIPO_VALOR");
    }

    public boolean isNullCodTipoValor()
    {
        return codTipoValorNull;
    }
    public long getCodEqmedAct()
    {
        return codEqmedAct;
    }

    public void setCodEqmedAct(long _codEqmedAct)
    {
        // Clears the null flag and marks COD_EQMED_ACT for writing.
        codEqmedAct = _codEqmedAct;
        codEqmedActModified = true;
        codEqmedActNull = false;
    }

    public void setNullCodEqmedAct()
    {
        codEqmedAct = 0L;
        codEqmedActModified = true;
        codEqmedActNull = true;
    }

    public static double sumCodEqmedAct(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_EQMED_ACT over the rows selected by the caller's fragment.
        return sumByCriteria(_connection,_where,"COD_EQMED_ACT");
    }

    public boolean isNullCodEqmedAct()
    {
        return codEqmedActNull;
    }
    public long getCodForAct()
    {
        return codForAct;
    }

    public void setCodForAct(long _codForAct)
    {
        // Clears the null flag and marks COD_FOR_ACT for writing.
        codForAct = _codForAct;
        codForActModified = true;
        codForActNull = false;
    }

    public void setNullCodForAct()
    {
        codForAct = 0L;
        codForActModified = true;
        codForActNull = true;
    }

    public static double sumCodForAct(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_FOR_ACT over the matched rows.
        return sumByCriteria(_connection,_where,"COD_FOR_ACT");
    }

    public boolean isNullCodForAct()
    {
        return codForActNull;
    }
    public long getCodPartAgr()
    {
        return codPartAgr;
    }

    public void setCodPartAgr(long _codPartAgr)
    {
        // Clears the null flag and marks COD_PART_AGR for writing.
        codPartAgr = _codPartAgr;
        codPartAgrModified = true;
        codPartAgrNull = false;
    }

    public void setNullCodPartAgr()
    {
        codPartAgr = 0L;
        codPartAgrModified = true;
        codPartAgrNull = true;
    }

    public static double sumCodPartAgr(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_PART_AGR over the matched rows.
        return sumByCriteria(_connection,_where,"COD_PART_AGR");
    }

    public boolean isNullCodPartAgr()
    {
        return codPartAgrNull;
    }
    public long getCodTipoEnum()
    {
        return codTipoEnum;
    }

    public void setCodTipoEnum(long _codTipoEnum)
    {
        // Clears the null flag and marks COD_TIPO_ENUM for writing.
        codTipoEnum = _codTipoEnum;
        codTipoEnumModified = true;
        codTipoEnumNull = false;
    }

    public void setNullCodTipoEnum()
    {
        codTipoEnum = 0L;
        codTipoEnumModified = true;
        codTipoEnumNull = true;
    }

    public static double sumCodTipoEnum(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_TIPO_ENUM over the matched rows.
        return sumByCriteria(_connection,_where,"COD_TIPO_ENUM");
    }

    public boolean isNullCodTipoEnum()
    {
        return codTipoEnumNull;
    }
    public String getGestionCalendario()
    {
        // Null and the text null both come back as an empty string.
        if (gestionCalendario == null)
            return "";
        if (gestionCalendario.equals("null"))
            return "";
        return gestionCalendario;
    }

    public void setGestionCalendario(String _gestionCalendario)
    {
        gestionCalendario = _gestionCalendario;
        gestionCalendarioModified = true;
        // An empty string is kept as a real value and written as such.
        gestionCalendarioNull = (gestionCalendario == null);
    }

    public void setNullGestionCalendario()
    {
        gestionCalendario = null;
        gestionCalendarioModified = true;
        gestionCalendarioNull = true;
    }

    public boolean isNullGestionCalendario()
    {
        return gestionCalendarioNull;
    }
    public String getPartUsable()
    {
        // Null and the text null both come back as an empty string.
        if (partUsable == null)
            return "";
        if (partUsable.equals("null"))
            return "";
        return partUsable;
    }

    public void setPartUsable(String _partUsable)
    {
        partUsable = _partUsable;
        partUsableModified = true;
        // The null flag follows the argument.
        partUsableNull = (partUsable == null);
    }

    public void setNullPartUsable()
    {
        partUsable = null;
        partUsableModified = true;
        partUsableNull = true;
    }

    public boolean isNullPartUsable()
    {
        return partUsableNull;
    }
    public String getTieneMediciones()
    {
        // Null and the text null both come back as an empty string.
        if (tieneMediciones == null)
            return "";
        if (tieneMediciones.equals("null"))
            return "";
        return tieneMediciones;
    }

    public void setTieneMediciones(String _tieneMediciones)
    {
        tieneMediciones = _tieneMediciones;
        tieneMedicionesModified = true;
        // The null flag follows the argument; the modified flag is raised either way.
        tieneMedicionesNull = (tieneMediciones == null);
    }

    public void setNullTieneMediciones()
    {
        tieneMediciones = null;
        tieneMedicionesModified = true;
        tieneMedicionesNull = true;
    }

    public boolean isNullTieneMediciones()
    {
        return tieneMedicionesNull;
    }
    public double getValorMax()
    {
        // Returns 0.0 for a null column; use isNullValorMax to tell it from a stored zero.
        return valorMax;
    }

    public void setValorMax(double _valorMax)
    {
        // Any double is accepted, NaN included, with no check against VALOR_MIN.
        valorMax = _valorMax;
        valorMaxModified = true;
        valorMaxNull = false;
    }

    public void setNullValorMax()
    {
        // The 0.0 is a placeholder; a DOUBLE null is what gets written.
        valorMax = 0.0;
        valorMaxModified = true;
        valorMaxNull = true;
    }

    public static double sumValorMax(Connection _connection, String _where) throws SQLException
    {
        // Sums VALOR_MAX over the matched rows.
        return sumByCriteria(_connection,_where,"VALOR_MAX");
    }

    public boolean isNullValorMax()
    {
        return valorMaxNull;
    }
    public double getValorMin()
    {
        // Returns 0.0 for a null column.
        return valorMin;
    }

    public void setValorMin(double _valorMin)
    {
        valorMin = _valorMin;
        valorMinModified = true;
        // Clears the null flag and marks VALOR_MIN for writing.
        valorMinNull = false;
    }

    public void setNullValorMin()
    {
        valorMin = 0.0;
        valorMinModified = true;
        valorMinNull = true;
    }

    public static double sumValorMin(Connection _connection, String _where) throws SQLException
    {
        // Sums VALOR_MIN over the matched rows.
        return sumByCriteria(_connection,_where,"VALOR_MIN");
    }

    public boolean isNullValorMin()
    {
        return valorMinNull;
    }
    public String getFGuardaValor()
    {
        // Null and the text null both come back as an empty string.
        if (fGuardaValor == null)
            return "";
        if (fGuardaValor.equals("null"))
            return "";
        return fGuardaValor;
    }

    public void setFGuardaValor(String _fGuardaValor)
    {
        fGuardaValor = _fGuardaValor;
        fGuardaValorModified = true;
        // The null flag follows the argument.
        fGuardaValorNull = (fGuardaValor == null);
    }

    public void setNullFGuardaValor()
    {
        fGuardaValor = null;
        fGuardaValorModified = true;
        fGuardaValorNull = true;
    }

    public boolean isNullFGuardaValor()
    {
        return fGuardaValorNull;
    }
    public Date getFechaValor()
    {
        // Returns the stored Date, which is null when the column is null.
        return fechaValor;
    }

    public void setFechaValor(Date _fechaValor)
    {
        // Deleting time information
        fechaValor = SQLLanguageHelper.simpleDateWithoutTime(_fechaValor);
        fechaValorModified = true;
        // When the helper returns null for a null argument, the null flag is set; the modified
        // flag is raised in every case.
        fechaValorNull = (fechaValor == null);
    }

    public void setFechaValorExtended(Date _fechaValor)
    {
        // Keeps the time part as given. This variant suits callers that need FECHA_VALOR with
        // hours, because the plain setter strips them.
        fechaValor = _fechaValor;
        fechaValorModified = true;
        fechaValorNull = (fechaValor == null);
    }

    public void setNullFechaValor()
    {
        // Marks FECHA_VALOR for an explicit NULL on the next write.
        fechaValor = null;
        fechaValorModified = true;
        fechaValorNull = true;
    }

    public boolean isNullFechaValor()
    {
        return fechaValorNull;
    }
    public double getValor()
    {
        // Returns 0.0 for a null column.
        return valor;
    }

    public void setValor(double _valor)
    {
        // Clears the null flag and marks VALOR for writing.
        valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    public void setNullValor()
    {
        valor = 0.0;
        valorModified = true;
        valorNull = true;
    }

    public static double sumValor(Connection _connection, String _where) throws SQLException
    {
        // Sums VALOR over the matched rows. This is the plain SUM of the column, not the value
        // held by this object.
        return sumByCriteria(_connection,_where,"VALOR");
    }

    public boolean isNullValor()
    {
        return valorNull;
    }
    public long getCalenDesp()
    {
        // Returns 0 for a null column.
        return calenDesp;
    }

    public void setCalenDesp(long _calenDesp)
    {
        // Clears the null flag and marks CALEN_DESP for writing.
        calenDesp = _calenDesp;
        calenDespModified = true;
        calenDespNull = false;
    }

    public void setNullCalenDesp()
    {
        calenDesp = 0L;
        calenDespModified = true;
        calenDespNull = true;
    }

    public static double sumCalenDesp(Connection _connection, String _where) throws SQLException
    {
        // Sums CALEN_DESP over the matched rows.
        return sumByCriteria(_connection,_where,"CALEN_DESP");
    }

    public boolean isNullCalenDesp()
    {
        return calenDespNull;
    }
    public String getFGuardaMaxmin()
    {
        // Null and the text null both come back as an empty string.
        if (fGuardaMaxmin == null)
            return "";
        if (fGuardaMaxmin.equals("null"))
            return "";
        return fGuardaMaxmin;
    }

    public void setFGuardaMaxmin(String _fGuardaMaxmin)
    {
        fGuardaMaxmin = _fGuardaMaxmin;
        fGuardaMaxminModified = true;
        // The null flag follows the argument.
        fGuardaMaxminNull = (fGuardaMaxmin == null);
    }

    public void setNullFGuardaMaxmin()
    {
        fGuardaMaxmin = null;
        fGuardaMaxminModified = true;
        fGuardaMaxminNull = true;
    }

    public boolean isNullFGuardaMaxmin()
    {
        return fGuardaMaxminNull;
    }
    public double getMaximoMed()
    {
        // Returns 0.0 for a null column.
        return maximoMed;
    }

    public void setMaximoMed(double _maximoMed)
    {
        // Clears the null flag and marks MAXIMO_MED for writing.
        maximoMed = _maximoMed;
        maximoMedModified = true;
        maximoMedNull = false;
    }

    public void setNullMaximoMed()
    {
        maximoMed = 0.0;
        maximoMedModified = true;
        maximoMedNull = true;
    }

    public static double sumMaximoMed(Connection _connection, String _where) throws SQLException
    {
        // Sums MAXIMO_MED over the matched rows.
        return sumByCriteria(_connection,_where,"MAXIMO_MED");
    }

    public boolean isNullMaximoMed()
    {
        return maximoMedNull;
    }
    public double getMinimoMed()
    {
        // Returns 0.0 for a null column.
        return minimoMed;
    }

    public void setMinimoMed(double _minimoMed)
    {
        // Clears the null flag and marks MINIMO_MED for writing.
        minimoMed = _minimoMed;
        minimoMedModified = true;
        minimoMedNull = false;
    }

    public void setNullMinimoMed()
    {
        minimoMed = 0.0;
        minimoMedModified = true;
        minimoMedNull = true;
    }

    public static double sumMinimoMed(Connection _connection, String _where) throws SQLException
    {
        // Sums MINIMO_MED over the matched rows.
        return sumByCriteria(_connection,_where,"MINIMO_MED");
    }

    public boolean isNullMinimoMed()
    {
        return minimoMedNull;
    }
    public long getVMinContador()
    {
        // Returns 0 for a null column.
        return vMinContador;
    }

    public void setVMinContador(long _vMinContador)
    {
        // Clears the null flag and marks V_MIN_CONTADOR for writing.
        vMinContador = _vMinContador;
        vMinContadorModified = true;
        vMinContadorNull = false;
    }

    public void setNullVMinContador()
    {
        vMinContador = 0L;
        vMinContadorModified = true;
        vMinContadorNull = true;
    }

    public static double sumVMinContador(Connection _connection, String _where) throws SQLException
    {
        // Sums V_MIN_CONTADOR as a double.
        return sumByCriteria(_connection,_where,"V_MIN_CONTADOR");
    }

    public boolean isNullVMinContador()
    {
        return vMinContadorNull;
    }
    public long getVMaxContador()
    {
        // Returns 0 for a null column.
        return vMaxContador;
    }

    public void setVMaxContador(long _vMaxContador)
    {
        // Clears the null flag and marks V_MAX_CONTADOR for writing.
        vMaxContador = _vMaxContador;
        vMaxContadorModified = true;
        vMaxContadorNull = false;
    }

    public void setNullVMaxContador()
    {
        vMaxContador = 0L;
        vMaxContadorModified = true;
        vMaxContadorNull = true;
    }

    public static double sumVMaxContador(Connection _connection, String _where) throws SQLException
    {
        // Sums V_MAX_CONTADOR as a double.
        return sumByCriteria(_connection,_where,"V_MAX_CONTADOR");
    }

    public boolean isNullVMaxContador()
    {
        return vMaxContadorNull;
    }
    public String getFIndexAnt()
    {
        // Null and the text null both come back as an empty string.
        if (fIndexAnt == null)
            return "";
        if (fIndexAnt.equals("null"))
            return "";
        return fIndexAnt;
    }

    public void setFIndexAnt(String _fIndexAnt)
    {
        fIndexAnt = _fIndexAnt;
        fIndexAntModified = true;
        // The null flag follows the argument.
        fIndexAntNull = (fIndexAnt == null);
    }

    public void setNullFIndexAnt()
    {
        fIndexAnt = null;
        fIndexAntModified = true;
        fIndexAntNull = true;
    }

    public boolean isNullFIndexAnt()
    {
        return fIndexAntNull;
    }
    public String getFIndexPost()
    {
        // Null and the text null both come back as an empty string.
        if (fIndexPost == null)
            return "";
        if (fIndexPost.equals("null"))
            return "";
        return fIndexPost;
    }

    public void setFIndexPost(String _fIndexPost)
    {
        fIndexPost = _fIndexPost;
        fIndexPostModified = true;
        // The null flag follows the argument.
        fIndexPostNull = (fIndexPost == null);
    }

    public void setNullFIndexPost()
    {
        fIndexPost = null;
        fIndexPostModified = true;
        fIndexPostNull = true;
    }

    public boolean isNullFIndexPost()
    {
        return fIndexPostNull;
    }
    public String getCodImportMedida()
    {
        // Null and the text null both come back as an empty string.
        if (codImportMedida == null)
            return "";
        if (codImportMedida.equals("null"))
            return "";
        return codImportMedida;
    }

    public void setCodImportMedida(String _codImportMedida)
    {
        codImportMedida = _codImportMedida;
        codImportMedidaModified = true;
        // The null flag follows the argument; any text, empty included, is written as is.
        codImportMedidaNull = (codImportMedida == null);
    }

    public void setNullCodImportMedida()
    {
        codImportMedida = null;
        codImportMedidaModified = true;
        codImportMedidaNull = true;
    }

    public boolean isNullCodImportMedida()
    {
        return codImportMedidaNull;
    }
    public double getGradiente()
    {
        // Returns 0.0 for a null column.
        return gradiente;
    }

    public void setGradiente(double _gradiente)
    {
        // Clears the null flag and marks GRADIENTE for writing.
        gradiente = _gradiente;
        gradienteModified = true;
        gradienteNull = false;
    }

    public void setNullGradiente()
    {
        gradiente = 0.0;
        gradienteModified = true;
        gradienteNull = true;
    }

    public static double sumGradiente(Connection _connection, String _where) throws SQLException
    {
        // Sums GRADIENTE over the matched rows.
        return sumByCriteria(_connection,_where,"GRADIENTE");
    }

    public boolean isNullGradiente()
    {
        return gradienteNull;
    }
    public long getCodUtilizacion()
    {
        // Returns 0 for a null column.
        return codUtilizacion;
    }

    public void setCodUtilizacion(long _codUtilizacion)
    {
        // Clears the null flag and marks COD_UTILIZACION for writing.
        codUtilizacion = _codUtilizacion;
        codUtilizacionModified = true;
        codUtilizacionNull = false;
    }

    public void setNullCodUtilizacion()
    {
        codUtilizacion = 0L;
        codUtilizacionModified = true;
        codUtilizacionNull = true;
    }

    public static double sumCodUtilizacion(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_UTILIZACION over the matched rows.
        return sumByCriteria(_connection,_where,"COD_UTILIZACION");
    }

    public boolean isNullCodUtilizacion()
    {
        return codUtilizacionNull;
    }
    public String getCodTipoRecalculo()
    {
        // Null and the text null both come back as an empty string.
        if (codTipoRecalculo == null)
            return "";
        if (codTipoRecalculo.equals("null"))
            return "";
        return codTipoRecalculo;
    }

    public void setCodTipoRecalculo(String _codTipoRecalculo)
    {
        codTipoRecalculo = _codTipoRecalculo;
        codTipoRecalculoModified = true;
        // The null flag follows the argument.
        codTipoRecalculoNull = (codTipoRecalculo == null);
    }

    public void setNullCodTipoRecalculo()
    {
        codTipoRecalculo = null;
        codTipoRecalculoModified = true;
        codTipoRecalculoNull = true;
    }

    public boolean isNullCodTipoRecalculo()
    {
        return codTipoRecalculoNull;
    }
    public String getTieneValidaciones()
    {
        // Null and the text null both come back as an empty string.
        if (tieneValidaciones == null)
            return "";
        if (tieneValidaciones.equals("null"))
            return "";
        return tieneValidaciones;
    }

    public void setTieneValidaciones(String _tieneValidaciones)
    {
        tieneValidaciones = _tieneValidaciones;
        tieneValidacionesModified = true;
        // The null flag follows the argument.
        tieneValidacionesNull = (tieneValidaciones == null);
    }

    public void setNullTieneValidaciones()
    {
        tieneValidaciones = null;
        tieneValidacionesModified = true;
        tieneValidacionesNull = true;
    }

    public boolean isNullTieneValidaciones()
    {
        return tieneValidacionesNull;
    }
    public String getCodPerRecalculo()
    {
        // Null and the text null both come back as an empty string.
        if (codPerRecalculo == null)
            return "";
        if (codPerRecalculo.equals("null"))
            return "";
        return codPerRecalculo;
    }

    public void setCodPerRecalculo(String _codPerRecalculo)
    {
        codPerRecalculo = _codPerRecalculo;
        codPerRecalculoModified = true;
        // The null flag follows the argument.
        codPerRecalculoNull = (codPerRecalculo == null);
    }

    public void setNullCodPerRecalculo()
    {
        codPerRecalculo = null;
        codPerRecalculoModified = true;
        codPerRecalculoNull = true;
    }

    public boolean isNullCodPerRecalculo()
    {
        return codPerRecalculoNull;
    }
    public String getValidacionAutomatica()
    {
        // Null and the text null both come back as an empty string.
        if (validacionAutomatica == null)
            return "";
        if (validacionAutomatica.equals("null"))
            return "";
        return validacionAutomatica;
    }

    public void setValidacionAutomatica(String _validacionAutomatica)
    {
        validacionAutomatica = _validacionAutomatica;
        validacionAutomaticaModified = true;
        // The null flag follows the argument.
        validacionAutomaticaNull = (validacionAutomatica == null);
    }

    public void setNullValidacionAutomatica()
    {
        validacionAutomatica = null;
        validacionAutomaticaModified = true;
        validacionAutomaticaNull = true;
    }

    public boolean isNullValidacionAutomatica()
    {
        return validacionAutomaticaNull;
    }
    public Date getFechaIniVigencia()
    {
        // May return null.
        return fechaIniVigencia;
    }

    public void setFechaIniVigencia(Date _fechaIniVigencia)
    {
        // Keeps the time part; unlike FECHA_VALOR and FECHA_CONTADOR, this column has no stripping
        // setter.
        fechaIniVigencia = _fechaIniVigencia;
        fechaIniVigenciaModified = true;
        fechaIniVigenciaNull = (fechaIniVigencia == null);
    }

    public void setFechaIniVigenciaExtended(Date _fechaIniVigencia)
    {
        // Same three steps as setFechaIniVigencia.
        fechaIniVigencia = _fechaIniVigencia;
        fechaIniVigenciaModified = true;
        fechaIniVigenciaNull = (fechaIniVigencia == null);
    }

    public void setNullFechaIniVigencia()
    {
        fechaIniVigencia = null;
        fechaIniVigenciaModified = true;
        fechaIniVigenciaNull = true;
    }

    public boolean isNullFechaIniVigencia()
    {
        return fechaIniVigenciaNull;
    }
    public Date getFechaFinVigencia()
    {
        // May return null.
        return fechaFinVigencia;
    }

    public void setFechaFinVigencia(Date _fechaFinVigencia)
    {
        // Keeps the time part, as setFechaIniVigencia does.
        fechaFinVigencia = _fechaFinVigencia;
        fechaFinVigenciaModified = true;
        fechaFinVigenciaNull = (fechaFinVigencia == null);
    }

    public void setFechaFinVigenciaExtended(Date _fechaFinVigencia)
    {
        // Same three steps as setFechaFinVigencia.
        fechaFinVigencia = _fechaFinVigencia;
        fechaFinVigenciaModified = true;
        fechaFinVigenciaNull = (fechaFinVigencia == null);
    }

    public void setNullFechaFinVigencia()
    {
        fechaFinVigencia = null;
        fechaFinVigenciaModified = true;
        fechaFinVigenciaNull = true;
    }

    public boolean isNullFechaFinVigencia()
    {
        return fechaFinVigenciaNull;
    }
    public Date getFechaContador()
    {
        // May return null.
        return fechaContador;
    }

    public void setFechaContador(Date _fechaContador)
    {
        // Deleting time information
        fechaContador = SQLLanguageHelper.simpleDateWithoutTime(_fechaContador);
        fechaContadorModified = true;
        // When the helper returns null, the null flag is set; the column is marked for writing
        // either way.
        fechaContadorNull = (fechaContador == null);
    }

    public void setFechaContadorExtended(Date _fechaContador)
    {
        // Keeps the time part as given, in contrast to setFechaContador.
        fechaContador = _fechaContador;
        fechaContadorModified = true;
        fechaContadorNull = (fechaContador == null);
    }

    public void setNullFechaContador()
    {
        fechaContador = null;
        fechaContadorModified = true;
        fechaContadorNull = true;
    }

    public boolean isNullFechaContador()
    {
        return fechaContadorNull;
    }
    public double getContadorInicial()
    {
        // Returns 0.0 for a null column.
        return contadorInicial;
    }

    public void setContadorInicial(double _contadorInicial)
    {
        // Clears the null flag and marks CONTADOR_INICIAL for writing.
        contadorInicial = _contadorInicial;
        contadorInicialModified = true;
        contadorInicialNull = false;
    }

    public void setNullContadorInicial()
    {
        contadorInicial = 0.0;
        contadorInicialModified = true;
        contadorInicialNull = true;
    }

    public static double sumContadorInicial(Connection _connection, String _where) throws SQLException
    {
        // Sums CONTADOR_INICIAL over the matched rows.
        return sumByCriteria(_connection,_where,"CONTADOR_INICIAL");
    }

    public boolean isNullContadorInicial()
    {
        return contadorInicialNull;
    }
    public String getCodBarras()
    {
        // Null and the text null both come back as an empty string.
        if (codBarras == null)
            return "";
        if (codBarras.equals("null"))
            return "";
        return codBarras;
    }

    public void setCodBarras(String _codBarras)
    {
        codBarras = _codBarras;
        codBarrasModified = true;
        // The null flag follows the argument.
        codBarrasNull = (codBarras == null);
    }

    public void setNullCodBarras()
    {
        codBarras = null;
        codBarrasModified = true;
        codBarrasNull = true;
    }

    public boolean isNullCodBarras()
    {
        return codBarrasNull;
    }
    public double getLatitud()
    {
        // Returns 0.0 for a null column, which cannot be told from a real latitude of zero without
        // isNullLatitud.
        return latitud;
    }

    public void setLatitud(double _latitud)
    {
        // Clears the null flag and marks LATITUD for writing.
        latitud = _latitud;
        latitudModified = true;
        latitudNull = false;
    }

    public void setNullLatitud()
    {
        latitud = 0.0;
        latitudModified = true;
        latitudNull = true;
    }

    public static double sumLatitud(Connection _connection, String _where) throws SQLException
    {
        // Sums LATITUD, as sumByCriteria does for any numeric column.
        return sumByCriteria(_connection,_where,"LATITUD");
    }

    public boolean isNullLatitud()
    {
        return latitudNull;
    }
    public double getLongitud()
    {
        // Returns 0.0 for a null column; isNullLongitud separates that from a real zero.
        return longitud;
    }

    public void setLongitud(double _longitud)
    {
        // Clears the null flag and marks LONGITUD for writing.
        longitud = _longitud;
        longitudModified = true;
        longitudNull = false;
    }

    public void setNullLongitud()
    {
        longitud = 0.0;
        longitudModified = true;
        longitudNull = true;
    }

    public static double sumLongitud(Connection _connection, String _where) throws SQLException
    {
        // Sums LONGITUD over the matched rows.
        return sumByCriteria(_connection,_where,"LONGITUD");
    }

    public boolean isNullLongitud()
    {
        return longitudNull;
    }
    public double getAlarmaSup()
    {
        // Returns 0.0 for a null column.
        return alarmaSup;
    }

    public void setAlarmaSup(double _alarmaSup)
    {
        // Clears the null flag and marks ALARMA_SUP for writing.
        alarmaSup = _alarmaSup;
        alarmaSupModified = true;
        alarmaSupNull = false;
    }

    public void setNullAlarmaSup()
    {
        alarmaSup = 0.0;
        alarmaSupModified = true;
        alarmaSupNull = true;
    }

    public static double sumAlarmaSup(Connection _connection, String _where) throws SQLException
    {
        // Sums ALARMA_SUP over the matched rows.
        return sumByCriteria(_connection,_where,"ALARMA_SUP");
    }

    public boolean isNullAlarmaSup()
    {
        return alarmaSupNull;
    }
    public double getAlarmaInf()
    {
        // Returns 0.0 for a null column.
        return alarmaInf;
    }

    public void setAlarmaInf(double _alarmaInf)
    {
        // Clears the null flag and marks ALARMA_INF for writing.
        alarmaInf = _alarmaInf;
        alarmaInfModified = true;
        alarmaInfNull = false;
    }

    public void setNullAlarmaInf()
    {
        alarmaInf = 0.0;
        alarmaInfModified = true;
        alarmaInfNull = true;
    }

    public static double sumAlarmaInf(Connection _connection, String _where) throws SQLException
    {
        // Sums ALARMA_INF over the matched rows.
        return sumByCriteria(_connection,_where,"ALARMA_INF");
    }

    public boolean isNullAlarmaInf()
    {
        return alarmaInfNull;
    }
    public double getAlarma3()
    {
        // Returns 0.0 for a null column.
        return alarma3;
    }

    public void setAlarma3(double _alarma3)
    {
        // Clears the null flag and marks ALARMA_3 for writing.
        alarma3 = _alarma3;
        alarma3Modified = true;
        alarma3Null = false;
    }

    public void setNullAlarma3()
    {
        alarma3 = 0.0;
        alarma3Modified = true;
        alarma3Null = true;
    }

    public static double sumAlarma3(Connection _connection, String _where) throws SQLException
    {
        // Sums ALARMA_3 over the matched rows.
        return sumByCriteria(_connection,_where,"ALARMA_3");
    }

    public boolean isNullAlarma3()
    {
        return alarma3Null;
    }
    public String getFLecturaMarcha()
    {
        // Null and the text null both come back as an empty string.
        if (fLecturaMarcha == null)
            return "";
        if (fLecturaMarcha.equals("null"))
            return "";
        return fLecturaMarcha;
    }

    public void setFLecturaMarcha(String _fLecturaMarcha)
    {
        fLecturaMarcha = _fLecturaMarcha;
        fLecturaMarchaModified = true;
        // The null flag follows the argument.
        fLecturaMarchaNull = (fLecturaMarcha == null);
    }

    public void setNullFLecturaMarcha()
    {
        fLecturaMarcha = null;
        fLecturaMarchaModified = true;
        fLecturaMarchaNull = true;
    }

    public boolean isNullFLecturaMarcha()
    {
        return fLecturaMarchaNull;
    }
    public String getFLecturaParada()
    {
        // Null and the text null both come back as an empty string.
        if (fLecturaParada == null)
            return "";
        if (fLecturaParada.equals("null"))
            return "";
        return fLecturaParada;
    }

    public void setFLecturaParada(String _fLecturaParada)
    {
        fLecturaParada = _fLecturaParada;
        fLecturaParadaModified = true;
        // The null flag follows the argument.
        fLecturaParadaNull = (fLecturaParada == null);
    }

    public void setNullFLecturaParada()
    {
        fLecturaParada = null;
        fLecturaParadaModified = true;
        fLecturaParadaNull = true;
    }

    public boolean isNullFLecturaParada()
    {
        return fLecturaParadaNull;
    }
    public String getFCodBarras()
    {
        // Null and the text null both come back as an empty string.
        if (fCodBarras == null)
            return "";
        if (fCodBarras.equals("null"))
            return "";
        return fCodBarras;
    }

    public void setFCodBarras(String _fCodBarras)
    {
        fCodBarras = _fCodBarras;
        fCodBarrasModified = true;
        // The null flag follows the argument.
        fCodBarrasNull = (fCodBarras == null);
    }

    public void setNullFCodBarras()
    {
        fCodBarras = null;
        fCodBarrasModified = true;
        fCodBarrasNull = true;
    }

    public boolean isNullFCodBarras()
    {
        return fCodBarrasNull;
    }
    public long getIdZonaHoraria()
    {
        // Returns 0 for a null column.
        return idZonaHoraria;
    }

    public void setIdZonaHoraria(long _idZonaHoraria)
    {
        // Clears the null flag and marks ID_ZONA_HORARIA for writing.
        idZonaHoraria = _idZonaHoraria;
        idZonaHorariaModified = true;
        idZonaHorariaNull = false;
    }

    public void setNullIdZonaHoraria()
    {
        idZonaHoraria = 0L;
        idZonaHorariaModified = true;
        idZonaHorariaNull = true;
    }

    public static double sumIdZonaHoraria(Connection _connection, String _where) throws SQLException
    {
        // Sums ID_ZONA_HORARIA over the matched rows.
        return sumByCriteria(_connection,_where,"ID_ZONA_HORARIA");
    }

    public boolean isNullIdZonaHoraria()
    {
        return idZonaHorariaNull;
    }
    public String getCodigoQr()
    {
        // Null and the text null both come back as an empty string.
        if (codigoQr == null)
            return "";
        if (codigoQr.equals("null"))
            return "";
        return codigoQr;
    }

    public void setCodigoQr(String _codigoQr)
    {
        codigoQr = _codigoQr;
        codigoQrModified = true;
        // The null flag follows the argument.
        codigoQrNull = (codigoQr == null);
    }

    public void setNullCodigoQr()
    {
        codigoQr = null;
        codigoQrModified = true;
        codigoQrNull = true;
    }

    public boolean isNullCodigoQr()
    {
        return codigoQrNull;
    }
    public String getNfc()
    {
        // Null and the text null both come back as an empty string.
        if (nfc == null)
            return "";
        if (nfc.equals("null"))
            return "";
        return nfc;
    }

    public void setNfc(String _nfc)
    {
        nfc = _nfc;
        nfcModified = true;
        // The null flag follows the argument.
        nfcNull = (nfc == null);
    }

    public void setNullNfc()
    {
        nfc = null;
        nfcModified = true;
        nfcNull = true;
    }

    public boolean isNullNfc()
    {
        return nfcNull;
    }
    public String getLocalizacion()
    {
        // Null and the text null both come back as an empty string.
        if (localizacion == null)
            return "";
        if (localizacion.equals("null"))
            return "";
        return localizacion;
    }

    public void setLocalizacion(String _localizacion)
    {
        localizacion = _localizacion;
        localizacionModified = true;
        // The null flag follows the argument.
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
    public double getValorDefecto()
    {
        // Returns 0.0 for a null column.
        return valorDefecto;
    }

    public void setValorDefecto(double _valorDefecto)
    {
        // Clears the null flag and marks VALOR_DEFECTO for writing.
        valorDefecto = _valorDefecto;
        valorDefectoModified = true;
        valorDefectoNull = false;
    }

    public void setNullValorDefecto()
    {
        valorDefecto = 0.0;
        valorDefectoModified = true;
        valorDefectoNull = true;
    }

    public static double sumValorDefecto(Connection _connection, String _where) throws SQLException
    {
        // Sums VALOR_DEFECTO over the matched rows.
        return sumByCriteria(_connection,_where,"VALOR_DEFECTO");
    }

    public boolean isNullValorDefecto()
    {
        return valorDefectoNull;
    }
    public long getCodPeriodoEmerg()
    {
        // Returns 0 for a null column.
        return codPeriodoEmerg;
    }

    public void setCodPeriodoEmerg(long _codPeriodoEmerg)
    {
        // Clears the null flag and marks COD_PERIODO_EMERG for writing.
        codPeriodoEmerg = _codPeriodoEmerg;
        codPeriodoEmergModified = true;
        codPeriodoEmergNull = false;
    }

    public void setNullCodPeriodoEmerg()
    {
        codPeriodoEmerg = 0L;
        codPeriodoEmergModified = true;
        codPeriodoEmergNull = true;
    }

    public static double sumCodPeriodoEmerg(Connection _connection, String _where) throws SQLException
    {
        // Sums COD_PERIODO_EMERG over the matched rows.
        return sumByCriteria(_connection,_where,"COD_PERIODO_EMERG");
    }

    public boolean isNullCodPeriodoEmerg()
    {
        return codPeriodoEmergNull;
    }
    public boolean getFEmergencia()
    {
        // Returns false both for a stored false and for a null column; isNullFEmergencia separates
        // the two.
        return fEmergencia;
    }

    public void setFEmergencia(boolean _fEmergencia)
    {
        // Clears the null flag; writes then send 1 or 0 for this value.
        fEmergencia = _fEmergencia;
        fEmergenciaModified = true;
        fEmergenciaNull = false;
    }

    public void setNullFEmergencia()
    {
        // false is a placeholder; writes bind a NUMERIC null from the flag.
        fEmergencia = false;
        fEmergenciaModified = true;
        fEmergenciaNull = true;
    }

    public static double sumFEmergencia(Connection _connection, String _where) throws SQLException
    {
        // Sums F_EMERGENCIA. For rows written by this class, where true is 1 and false is 0, the
        // total equals the number of matched rows flagged true; for example, three such rows out
        // of five give 3.0.
        return sumByCriteria(_connection,_where,"F_EMERGENCIA");
    }

    public boolean isNullFEmergencia()
    {
        return fEmergenciaNull;
    }

    /*
    -------------------------------------------------------------------------------
    | Métodos de manejo de la clase
    -------------------------------------------------------------------------------
    */

    /*
    -------------------------------------------------------------------------------
    | Devuelve una copia del objeto, conservando los valores null
    -------------------------------------------------------------------------------
    */
    public CenbdmMedidas copy()
    {
        // Every field goes through the public setters, so every modified flag in the copy ends up
        // raised: an insert() of the copy writes all 60 data columns plus the lock, nulls
        // included. The copy is independent of any database state and can be written with insert
        // or update.
        CenbdmMedidas newObj = new CenbdmMedidas();
        // Each null flag picks the branch, so a null column stays null in the copy instead of
        // turning into the getter's 0 or empty-string placeholder.
        if (codMedidaNull)
            newObj.setNullCodMedida();
        else
            newObj.setCodMedida(getCodMedida());
        // The copy receives the same Date object reference as this object, so a mutation through
        // setTime on one shows in the other.
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        // The value passes through getCodUsuarioAct, so a field holding the text null becomes an
        // empty string in the copy. All the text columns below share this behaviour.
        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        // The lock value is carried over, so update or delete on the copy targets the same row
        // version as the original.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (desMedidaNull)
            newObj.setNullDesMedida();
        else
            newObj.setDesMedida(getDesMedida());
        if (idUbicacionNull)
            newObj.setNullIdUbicacion();
        else
            newObj.setIdUbicacion(getIdUbicacion());
        if (codParamNull)
            newObj.setNullCodParam();
        else
            newObj.setCodParam(getCodParam());
        if (codTipoMedidaNull)
            newObj.setNullCodTipoMedida();
        else
            newObj.setCodTipoMedida(getCodTipoMedida());
        if (codOrigenNull)
            newObj.setNullCodOrigen();
        else
            newObj.setCodOrigen(getCodOrigen());
        if (codUnidadNull)
            newObj.setNullCodUnidad();
        else
            newObj.setCodUnidad(getCodUnidad());
        if (codPeriodoNull)
            newObj.setNullCodPeriodo();
        else
            newObj.setCodPeriodo(getCodPeriodo());
        if (fModificableNull)
            newObj.setNullFModificable();
        else
            newObj.setFModificable(getFModificable());
        if (fProtegidaNull)
            newObj.setNullFProtegida();
        else
            newObj.setFProtegida(getFProtegida());
        if (codTipoValorNull)
            newObj.setNullCodTipoValor();
        else
            newObj.setCodTipoValor(getCodTipoValor());
        if (codEqmedActNull)
            newObj.setNullCodEqmedAct();
        else
            newObj.setCodEqmedAct(getCodEqmedAct());
        if (codForActNull)
            newObj.setNullCodForAct();
        else
            newObj.setCodForAct(getCodForAct());
        if (codPartAgrNull)
            newObj.setNullCodPartAgr();
        else
            newObj.setCodPartAgr(getCodPartAgr());
        if (codTipoEnumNull)
            newObj.setNullCodTipoEnum();
        else
            newObj.setCodTipoEnum(getCodTipoEnum());
        if (gestionCalendarioNull)
            newObj.setNullGestionCalendario();
        else
            newObj.setGestionCalendario(getGestionCalendario());
        if (partUsableNull)
            newObj.setNullPartUsable();
        else
            newObj.setPartUsable(getPartUsable());
        if (tieneMedicionesNull)
            newObj.setNullTieneMediciones();
        else
            newObj.setTieneMediciones(getTieneMediciones());
        if (valorMaxNull)
            newObj.setNullValorMax();
        else
            newObj.setValorMax(getValorMax());
        if (valorMinNull)
            newObj.setNullValorMin();
        else
            newObj.setValorMin(getValorMin());
        if (fGuardaValorNull)
            newObj.setNullFGuardaValor();
        else
            newObj.setFGuardaValor(getFGuardaValor());
        // Passes through setFechaValor, which strips the time again through SQLLanguageHelper,
        // whatever the original held.
        if (fechaValorNull)
            newObj.setNullFechaValor();
        else
            newObj.setFechaValor(getFechaValor());
        if (valorNull)
            newObj.setNullValor();
        else
            newObj.setValor(getValor());
        if (calenDespNull)
            newObj.setNullCalenDesp();
        else
            newObj.setCalenDesp(getCalenDesp());
        if (fGuardaMaxminNull)
            newObj.setNullFGuardaMaxmin();
        else
            newObj.setFGuardaMaxmin(getFGuardaMaxmin());
        if (maximoMedNull)
            newObj.setNullMaximoMed();
        else
            newObj.setMaximoMed(getMaximoMed());
        if (minimoMedNull)
            newObj.setNullMinimoMed();
        else
            newObj.setMinimoMed(getMinimoMed());
        if (vMinContadorNull)
            newObj.setNullVMinContador();
        else
            newObj.setVMinContador(getVMinContador());
        if (vMaxContadorNull)
            newObj.setNullVMaxContador();
        else
            newObj.setVMaxContador(getVMaxContador());
        if (fIndexAntNull)
            newObj.setNullFIndexAnt();
        else
            newObj.setFIndexAnt(getFIndexAnt());
        if (fIndexPostNull)
            newObj.setNullFIndexPost();
        else
            newObj.setFIndexPost(getFIndexPost());
        if (codImportMedidaNull)
            newObj.setNullCodImportMedida();
        else
            newObj.setCodImportMedida(getCodImportMedida());
        if (gradienteNull)
            newObj.setNullGradiente();
        else
            newObj.setGradiente(getGradiente());
        if (codUtilizacionNull)
            newObj.setNullCodUtilizacion();
        else
            newObj.setCodUtilizacion(getCodUtilizacion());
        if (codTipoRecalculoNull)
            newObj.setNullCodTipoRecalculo();
        else
            newObj.setCodTipoRecalculo(getCodTipoRecalculo());
        if (tieneValidacionesNull)
            newObj.setNullTieneValidaciones();
        else
            newObj.setTieneValidaciones(getTieneValidaciones());
        if (codPerRecalculoNull)
            newObj.setNullCodPerRecalculo();
        else
            newObj.setCodPerRecalculo(getCodPerRecalculo());
        if (validacionAutomaticaNull)
            newObj.setNullValidacionAutomatica();
        else
            newObj.setValidacionAutomatica(getValidacionAutomatica());
        // setFechaIniVigencia keeps the time, so this date is copied as is and shares the Date
        // reference.
        if (fechaIniVigenciaNull)
            newObj.setNullFechaIniVigencia();
        else
            newObj.setFechaIniVigencia(getFechaIniVigencia());
        if (fechaFinVigenciaNull)
            newObj.setNullFechaFinVigencia();
        else
            newObj.setFechaFinVigencia(getFechaFinVigencia());
        // Like FECHA_VALOR, FECHA_CONTADOR passes through the stripping setter rather than the
        // Extended one.
        if (fechaContadorNull)
            newObj.setNullFechaContador();
        else
            newObj.setFechaContador(getFechaContador());
        if (contadorInicialNull)
            newObj.setNullContadorInicial();
        else
            newObj.setContadorInicial(getContadorInicial());
        if (codBarrasNull)
            newObj.setNullCodBarras();
        else
            newObj.setCodBarras(getCodBarras());
        if (latitudNull)
            newObj.setNullLatitud();
        else
            newObj.setLatitud(getLatitud());
        if (longitudNull)
            newObj.setNullLongitud();
        else
            newObj.setLongitud(getLongitud());
        if (alarmaSupNull)
            newObj.setNullAlarmaSup();
        else
            newObj.setAlarmaSup(getAlarmaSup());
        if (alarmaInfNull)
            newObj.setNullAlarmaInf();
        else
            newObj.setAlarmaInf(getAlarmaInf());
        if (alarma3Null)
            newObj.setNullAlarma3();
        else
            newObj.setAlarma3(getAlarma3());
        if (fLecturaMarchaNull)
            newObj.setNullFLecturaMarcha();
        else
            newObj.setFLecturaMarcha(getFLecturaMarcha());
        if (fLecturaParadaNull)
            newObj.setNullFLecturaParada();
        else
            newObj.setFLecturaParada(getFLecturaParada());
        if (fCodBarrasNull)
            newObj.setNullFCodBarras();
        else
            newObj.setFCodBarras(getFCodBarras());
        if (idZonaHorariaNull)
            newObj.setNullIdZonaHoraria();
        else
            newObj.setIdZonaHoraria(getIdZonaHoraria());
        if (codigoQrNull)
            newObj.setNullCodigoQr();
        else
            newObj.setCodigoQr(getCodigoQr());
        if (nfcNull)
            newObj.setNullNfc();
        else
            newObj.setNfc(getNfc());
        if (localizacionNull)
            newObj.setNullLocalizacion();
        else
            newObj.setLocalizacion(getLocalizacion());
        if (valorDefectoNull)
            newObj.setNullValorDefecto();
        else
            newObj.setValorDefecto(getValorDefecto());
        if (codPeriodoEmergNull)
            newObj.setNullCodPeriodoEmerg();
        else
            newObj.setCodPeriodoEmerg(getCodPeriodoEmerg());
        // Copies the boolean value; a null flag is preserved through setNullFEmergencia.
        if (fEmergenciaNull)
            newObj.setNullFEmergencia();
        else
            newObj.setFEmergencia(getFEmergencia());

        // Returns the new instance with all 61 modified flags raised.
        return newObj;
    }

    /*
    -------------------------------------------------------------------------------
    | Pone a false todos los flags de modificación.
    -------------------------------------------------------------------------------
    */

    protected void resetModifiedFlags()
    {
        // Clears all 61 flags in one pass. insert, insertAll and a successful update call this,
        // and loadResultSet calls it last, so afterwards the object counts as matching its row.
        codMedidaModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        desMedidaModified = false;
        idUbicacionModified = false;
        codParamModified = false;
        codTipoMedidaModified = false;
        codOrigenModified = false;
        codUnidadModified = false;
        codPeriodoModified = false;
        fModificableModified = false;
        fProtegidaModified = false;
        codTipoValorModified = false;
        codEqmedActModified = false;
        codForActModified = false;
        codPartAgrModified = false;
        codTipoEnumModified = false;
        gestionCalendarioModified = false;
        partUsableModified = false;
        tieneMedicionesModified = false;
        valorMaxModified = false;
        valorMinModified = false;
        fGuardaValorModified = false;
        fechaValorModified = false;
        valorModified = false;
        calenDespModified = false;
        fGuardaMaxminModified = false;
        maximoMedModified = false;
        minimoMedModified = false;
        vMinContadorModified = false;
        vMaxContadorModified = false;
        fIndexAntModified = false;
        fIndexPostModified = false;
        codImportMedidaModified = false;
        gradienteModified = false;
        codUtilizacionModified = false;
        codTipoRecalculoModified = false;
        tieneValidacionesModified = false;
        codPerRecalculoModified = false;
        validacionAutomaticaModified = false;
        fechaIniVigenciaModified = false;
        fechaFinVigenciaModified = false;
        fechaContadorModified = false;
        contadorInicialModified = false;
        codBarrasModified = false;
        latitudModified = false;
        longitudModified = false;
        alarmaSupModified = false;
        alarmaInfModified = false;
        alarma3Modified = false;
        fLecturaMarchaModified = false;
        fLecturaParadaModified = false;
        fCodBarrasModified = false;
        idZonaHorariaModified = false;
        codigoQrModified = false;
        nfcModified = false;
        localizacionModified = false;
        valorDefectoModified = false;
        codPeriodoEmergModified = false;
        fEmergenciaModified = false;
    }

    /*
    -------------------------------------------------------------------------------
    | Pone a true todos los flags de modificación.
    -------------------------------------------------------------------------------
    */

    protected void setModifiedFlags()
    {
        // Raises all 61 flags. Within this class only delete calls it, so a deleted object can be
        // reinserted with every column.
        codMedidaModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        desMedidaModified = true;
        idUbicacionModified = true;
        codParamModified = true;
        codTipoMedidaModified = true;
        codOrigenModified = true;
        codUnidadModified = true;
        codPeriodoModified = true;
        fModificableModified = true;
        fProtegidaModified = true;
        codTipoValorModified = true;
        codEqmedActModified = true;
        codForActModified = true;
        codPartAgrModified = true;
        codTipoEnumModified = true;
        gestionCalendarioModified = true;
        partUsableModified = true;
        tieneMedicionesModified = true;
        valorMaxModified = true;
        valorMinModified = true;
        fGuardaValorModified = true;
        fechaValorModified = true;
        valorModified = true;
        calenDespModified = true;
        fGuardaMaxminModified = true;
        maximoMedModified = true;
        minimoMedModified = true;
        vMinContadorModified = true;
        vMaxContadorModified = true;
        fIndexAntModified = true;
        fIndexPostModified = true;
        codImportMedidaModified = true;
        gradienteModified = true;
        codUtilizacionModified = true;
        codTipoRecalculoModified = true;
        tieneValidacionesModified = true;
        codPerRecalculoModified = true;
        validacionAutomaticaModified = true;
        fechaIniVigenciaModified = true;
        fechaFinVigenciaModified = true;
        fechaContadorModified = true;
        contadorInicialModified = true;
        codBarrasModified = true;
        latitudModified = true;
        longitudModified = true;
        alarmaSupModified = true;
        alarmaInfModified = true;
        alarma3Modified = true;
        fLecturaMarchaModified = true;
        fLecturaParadaModified = true;
        fCodBarrasModified = true;
        idZonaHorariaModified = true;
        codigoQrModified = true;
        nfcModified = true;
        localizacionModified = true;
        valorDefectoModified = true;
        codPeriodoEmergModified = true;
        fEmergenciaModified = true;
    }

    /*
    -------------------------------------------------------------------------------
    | Inserta un objeto en la base de datos.
    -------------------------------------------------------------------------------
    */

    public boolean insert(Connection _connection) throws SQLException
    {
        // The column list and the placeholder list grow together, so the n-th quoted name pairs
        // with the n-th question mark. The bind section below must visit the fields in this same
        // order, or values land in the wrong columns.
        StringBuffer strColumns = new StringBuffer(944);
        StringBuffer strValues = new StringBuffer(183);
        // cFirstTime is a space before the first entry and a comma afterwards, so neither list
        // needs trimming. For example, with only DES_MEDIDA and VALOR modified, strColumns ends as
        // space "DES_MEDIDA","VALOR","OPTIMIST_LOCK" and strValues as space ?,?,?.
        char cFirstTime = ' ';

        // The key column goes in only when set. A new object without setCodMedida or newId
        // therefore leaves COD_MEDIDA out of the INSERT.
        if (codMedidaModified)
        {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes, which in standard SQL makes them
            // case-sensitive identifiers; they must match the table's upper-case names exactly.
            // update writes its names without quotes.
            strColumns.append('"');
            strColumns.append("COD_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // FEC_HOR_ACT is added when a setter or setNull touched it, including a null value.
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

        if (desMedidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // Each block below repeats the same pattern for one column, in the same order as the binds
        // further down.
        if (idUbicacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_UBICACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codParamModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoMedidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codOrigenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ORIGEN");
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

        if (codPeriodoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PERIODO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fModificableModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_MODIFICABLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fProtegidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_PROTEGIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoValorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codEqmedActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_EQMED_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codForActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codPartAgrModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PART_AGR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoEnumModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ENUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (gestionCalendarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("GESTION_CALENDARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (partUsableModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PART_USABLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tieneMedicionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIENE_MEDICIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (valorMaxModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_MAX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (valorMinModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_MIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fGuardaValorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_GUARDA_VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // FECHA_VALOR joins the list the same way as the other date columns, whichever setter was
        // used.
        if (fechaValorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (valorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (calenDespModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CALEN_DESP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fGuardaMaxminModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_GUARDA_MAXMIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (maximoMedModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MAXIMO_MED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (minimoMedModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MINIMO_MED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (vMinContadorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("V_MIN_CONTADOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (vMaxContadorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("V_MAX_CONTADOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fIndexAntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_INDEX_ANT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fIndexPostModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_INDEX_POST");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codImportMedidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_IMPORT_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (gradienteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("GRADIENTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codUtilizacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UTILIZACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoRecalculoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_RECALCULO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tieneValidacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIENE_VALIDACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codPerRecalculoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PER_RECALCULO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (validacionAutomaticaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALIDACION_AUTOMATICA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fechaIniVigenciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_INI_VIGENCIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fechaFinVigenciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_FIN_VIGENCIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fechaContadorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_CONTADOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // CONTADOR_INICIAL is added only when modified. The order here matches the bind section,
        // not the column order of the table.
        if (contadorInicialModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CONTADOR_INICIAL");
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

        if (latitudModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LATITUD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (longitudModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LONGITUD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (alarmaSupModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ALARMA_SUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (alarmaInfModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ALARMA_INF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (alarma3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ALARMA_3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fLecturaMarchaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_LECTURA_MARCHA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fLecturaParadaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_LECTURA_PARADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fCodBarrasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_COD_BARRAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idZonaHorariaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ZONA_HORARIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codigoQrModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODIGO_QR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nfcModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NFC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (localizacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LOCALIZACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (valorDefectoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_DEFECTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codPeriodoEmergModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PERIODO_EMERG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // F_EMERGENCIA is the last optional column; the lock follows it unconditionally.
        if (fEmergenciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_EMERGENCIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended without checking any flag, so even an object with no modified
        // fields inserts a row that carries only the lock, as INSERT INTO CENBDM_MEDIDAS(
        // "OPTIMIST_LOCK") VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 38 is the length of the fixed text: 27 characters for the INSERT INTO prefix up to the
        // opening parenthesis, 10 for the VALUES part, and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENBDM_MEDIDAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // The parameter index advances only inside modified blocks, mirroring how the placeholder
        // list was built. For example, if only COD_MEDIDA and VALOR are modified, VALOR binds at 2
        // and the lock at 3.
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            // The same flag that added the column now decides whether a value is bound. Both
            // checks read the field state at the same moment, so the counts always agree.
            if (codMedidaModified)
            {
                if (codMedidaNull)
                {
                    // A null key is bound as NUMERIC NULL when setNullCodMedida was called
                    // explicitly.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codMedida);
                }
                iIndex++;
            }

            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // Wraps the date's milliseconds in a Timestamp so that any time of day is
                    // kept; a DATE binding would drop it.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                {
                    // A null text column is bound with the VARCHAR type code.
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }

            if (desMedidaModified)
            {
                if (desMedidaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, desMedida);
                }
                iIndex++;
            }

            if (idUbicacionModified)
            {
                if (idUbicacionNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idUbicacion);
                }
                iIndex++;
            }

            if (codParamModified)
            {
                if (codParamNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codParam);
                }
                iIndex++;
            }

            if (codTipoMedidaModified)
            {
                if (codTipoMedidaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codTipoMedida);
                }
                iIndex++;
            }

            if (codOrigenModified)
            {
                if (codOrigenNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codOrigen);
                }
                iIndex++;
            }

            if (codUnidadModified)
            {
                if (codUnidadNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codUnidad);
                }
                iIndex++;
            }

            if (codPeriodoModified)
            {
                if (codPeriodoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codPeriodo);
                }
                iIndex++;
            }

            if (fModificableModified)
            {
                if (fModificableNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fModificable);
                }
                iIndex++;
            }

            if (fProtegidaModified)
            {
                if (fProtegidaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fProtegida);
                }
                iIndex++;
            }

            if (codTipoValorModified)
            {
                if (codTipoValorNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codTipoValor);
                }
                iIndex++;
            }

            if (codEqmedActModified)
            {
                if (codEqmedActNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codEqmedAct);
                }
                iIndex++;
            }

            if (codForActModified)
            {
                if (codForActNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codForAct);
                }
                iIndex++;
            }

            if (codPartAgrModified)
            {
                if (codPartAgrNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codPartAgr);
                }
                iIndex++;
            }

            if (codTipoEnumModified)
            {
                if (codTipoEnumNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codTipoEnum);
                }
                iIndex++;
            }

            if (gestionCalendarioModified)
            {
                if (gestionCalendarioNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, gestionCalendario);
                }
                iIndex++;
            }

            if (partUsableModified)
            {
                if (partUsableNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, partUsable);
                }
                iIndex++;
            }

            if (tieneMedicionesModified)
            {
                if (tieneMedicionesNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, tieneMediciones);
                }
                iIndex++;
            }

            if (valorMaxModified)
            {
                if (valorMaxNull)
                {
                    // A null double column is bound with Types.DOUBLE.
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, valorMax);
                }
                iIndex++;
            }

            if (valorMinModified)
            {
                if (valorMinNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, valorMin);
                }
                iIndex++;
            }

            if (fGuardaValorModified)
            {
                if (fGuardaValorNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fGuardaValor);
                }
                iIndex++;
            }

            if (fechaValorModified)
            {
                if (fechaValorNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // FECHA_VALOR is written as a Timestamp too; whether it carries a time depends
                    // on which setter filled it.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaValor.getTime()));
                }
                iIndex++;
            }

            if (valorModified)
            {
                if (valorNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, valor);
                }
                iIndex++;
            }

            if (calenDespModified)
            {
                if (calenDespNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, calenDesp);
                }
                iIndex++;
            }

            if (fGuardaMaxminModified)
            {
                if (fGuardaMaxminNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fGuardaMaxmin);
                }
                iIndex++;
            }

            if (maximoMedModified)
            {
                if (maximoMedNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, maximoMed);
                }
                iIndex++;
            }

            if (minimoMedModified)
            {
                if (minimoMedNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, minimoMed);
                }
                iIndex++;
            }

            if (vMinContadorModified)
            {
                if (vMinContadorNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, vMinContador);
                }
                iIndex++;
            }

            if (vMaxContadorModified)
            {
                if (vMaxContadorNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, vMaxContador);
                }
                iIndex++;
            }

            if (fIndexAntModified)
            {
                if (fIndexAntNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fIndexAnt);
                }
                iIndex++;
            }

            if (fIndexPostModified)
            {
                if (fIndexPostNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fIndexPost);
                }
                iIndex++;
            }

            if (codImportMedidaModified)
            {
                if (codImportMedidaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codImportMedida);
                }
                iIndex++;
            }

            if (gradienteModified)
            {
                if (gradienteNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, gradiente);
                }
                iIndex++;
            }

            if (codUtilizacionModified)
            {
                if (codUtilizacionNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codUtilizacion);
                }
                iIndex++;
            }

            if (codTipoRecalculoModified)
            {
                if (codTipoRecalculoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codTipoRecalculo);
                }
                iIndex++;
            }

            if (tieneValidacionesModified)
            {
                if (tieneValidacionesNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, tieneValidaciones);
                }
                iIndex++;
            }

            if (codPerRecalculoModified)
            {
                if (codPerRecalculoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codPerRecalculo);
                }
                iIndex++;
            }

            if (validacionAutomaticaModified)
            {
                if (validacionAutomaticaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, validacionAutomatica);
                }
                iIndex++;
            }

            if (fechaIniVigenciaModified)
            {
                if (fechaIniVigenciaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // Both validity dates are sent with their time part.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaIniVigencia.getTime()));
                }
                iIndex++;
            }

            if (fechaFinVigenciaModified)
            {
                if (fechaFinVigenciaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFinVigencia.getTime()));
                }
                iIndex++;
            }

            if (fechaContadorModified)
            {
                if (fechaContadorNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // The counter date goes in as a Timestamp like the other dates.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaContador.getTime()));
                }
                iIndex++;
            }

            if (contadorInicialModified)
            {
                if (contadorInicialNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, contadorInicial);
                }
                iIndex++;
            }

            if (codBarrasModified)
            {
                if (codBarrasNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codBarras);
                }
                iIndex++;
            }

            if (latitudModified)
            {
                if (latitudNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, latitud);
                }
                iIndex++;
            }

            if (longitudModified)
            {
                if (longitudNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, longitud);
                }
                iIndex++;
            }

            if (alarmaSupModified)
            {
                if (alarmaSupNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, alarmaSup);
                }
                iIndex++;
            }

            if (alarmaInfModified)
            {
                if (alarmaInfNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, alarmaInf);
                }
                iIndex++;
            }

            if (alarma3Modified)
            {
                if (alarma3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, alarma3);
                }
                iIndex++;
            }

            if (fLecturaMarchaModified)
            {
                if (fLecturaMarchaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fLecturaMarcha);
                }
                iIndex++;
            }

            if (fLecturaParadaModified)
            {
                if (fLecturaParadaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fLecturaParada);
                }
                iIndex++;
            }

            if (fCodBarrasModified)
            {
                if (fCodBarrasNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, fCodBarras);
                }
                iIndex++;
            }

            if (idZonaHorariaModified)
            {
                if (idZonaHorariaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idZonaHoraria);
                }
                iIndex++;
            }

            if (codigoQrModified)
            {
                if (codigoQrNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codigoQr);
                }
                iIndex++;
            }

            if (nfcModified)
            {
                if (nfcNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, nfc);
                }
                iIndex++;
            }

            if (localizacionModified)
            {
                if (localizacionNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, localizacion);
                }
                iIndex++;
            }

            if (valorDefectoModified)
            {
                if (valorDefectoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, valorDefecto);
                }
                iIndex++;
            }

            if (codPeriodoEmergModified)
            {
                if (codPeriodoEmergNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codPeriodoEmerg);
                }
                iIndex++;
            }

            if (fEmergenciaModified)
            {
                if (fEmergenciaNull)
                {
                    // The boolean column is bound as a NUMERIC null, matching the 1/0 written for
                    // true and false.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    // true maps to 1 and false to 0, the same encoding insertAll and update use.
                    if (fEmergencia)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            // Every inserted row starts at lock 1, whatever optimistLock held before.
            ps.setLong(iIndex, 1L);
            // The object is switched to lock 1 before executeUpdate runs, so it holds 1 even if
            // the statement then throws.
            setOptimistLock(1L);
            // The row count is not checked: any failure reaches the caller as an SQLException.
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed on success and on failure alike.
            if (ps != null)
            {
                ps.close();
            }
        }

        // Reached only when executeUpdate returned. On an exception the flags stay raised, so
        // retrying insert sends the same columns.
        resetModifiedFlags();

        // Always true; errors surface only as exceptions.
        return true;
    }

    /*
    -------------------------------------------------------------------------------
    | Inserta un objeto en la base de datos: todas las columnas.
    -------------------------------------------------------------------------------
    */

    public boolean insertAll(Connection _connection) throws SQLException
    {
        // Unlike insert, this path ignores the modified flags and binds all 61 parameters of
        // SQL_INSERT_ALL.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            // The fixed statement lists the columns in the order the binds below follow. Adding a
            // column means updating the constant and inserting a bind at the same position.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Parameter 1. Null flags start true, so any column that was never set is inserted as
            // SQL NULL rather than left out.
            if (codMedidaNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codMedida);
            }
            iIndex++;

            // Parameter 2, written as a Timestamp to keep the time.
            if (fecHorActNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;

            // Parameter 3; the raw field is sent, not the getter's folded value.
            if (codUsuarioActNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;

            // Parameter 4.
            if (desMedidaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, desMedida);
            }
            iIndex++;

            // Parameter 5.
            if (idUbicacionNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idUbicacion);
            }
            iIndex++;

            if (codParamNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codParam);
            }
            iIndex++;

            if (codTipoMedidaNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codTipoMedida);
            }
            iIndex++;

            if (codOrigenNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codOrigen);
            }
            iIndex++;

            if (codUnidadNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;

            if (codPeriodoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codPeriodo);
            }
            iIndex++;

            // Parameter 11; F_MODIFICABLE text is sent unchanged.
            if (fModificableNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fModificable);
            }
            iIndex++;

            if (fProtegidaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fProtegida);
            }
            iIndex++;

            if (codTipoValorNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codTipoValor);
            }
            iIndex++;

            if (codEqmedActNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codEqmedAct);
            }
            iIndex++;

            if (codForActNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codForAct);
            }
            iIndex++;

            if (codPartAgrNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codPartAgr);
            }
            iIndex++;

            if (codTipoEnumNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codTipoEnum);
            }
            iIndex++;

            if (gestionCalendarioNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, gestionCalendario);
            }
            iIndex++;

            if (partUsableNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, partUsable);
            }
            iIndex++;

            if (tieneMedicionesNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, tieneMediciones);
            }
            iIndex++;

            // Parameter 21, the first double column in the sequence.
            if (valorMaxNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, valorMax);
            }
            iIndex++;

            if (valorMinNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, valorMin);
            }
            iIndex++;

            if (fGuardaValorNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fGuardaValor);
            }
            iIndex++;

            // Parameter 24, FECHA_VALOR as a Timestamp.
            if (fechaValorNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaValor.getTime()));
            }
            iIndex++;

            if (valorNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, valor);
            }
            iIndex++;

            if (calenDespNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, calenDesp);
            }
            iIndex++;

            if (fGuardaMaxminNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fGuardaMaxmin);
            }
            iIndex++;

            if (maximoMedNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, maximoMed);
            }
            iIndex++;

            if (minimoMedNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, minimoMed);
            }
            iIndex++;

            // Parameter 30; the counter limits are longs.
            if (vMinContadorNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, vMinContador);
            }
            iIndex++;

            if (vMaxContadorNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, vMaxContador);
            }
            iIndex++;

            if (fIndexAntNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fIndexAnt);
            }
            iIndex++;

            if (fIndexPostNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fIndexPost);
            }
            iIndex++;

            if (codImportMedidaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codImportMedida);
            }
            iIndex++;

            if (gradienteNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, gradiente);
            }
            iIndex++;

            if (codUtilizacionNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codUtilizacion);
            }
            iIndex++;

            if (codTipoRecalculoNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTipoRecalculo);
            }
            iIndex++;

            if (tieneValidacionesNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, tieneValidaciones);
            }
            iIndex++;

            if (codPerRecalculoNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codPerRecalculo);
            }
            iIndex++;

            if (validacionAutomaticaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, validacionAutomatica);
            }
            iIndex++;

            // Parameter 41; both validity dates follow in order.
            if (fechaIniVigenciaNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaIniVigencia.getTime()));
            }
            iIndex++;

            if (fechaFinVigenciaNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFinVigencia.getTime()));
            }
            iIndex++;

            if (fechaContadorNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaContador.getTime()));
            }
            iIndex++;

            // Parameter 44, the double CONTADOR_INICIAL.
            if (contadorInicialNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, contadorInicial);
            }
            iIndex++;

            if (codBarrasNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codBarras);
            }
            iIndex++;

            // Parameter 46; LATITUD and then LONGITUD are bound as doubles.
            if (latitudNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, latitud);
            }
            iIndex++;

            if (longitudNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, longitud);
            }
            iIndex++;

            if (alarmaSupNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, alarmaSup);
            }
            iIndex++;

            if (alarmaInfNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, alarmaInf);
            }
            iIndex++;

            if (alarma3Null)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, alarma3);
            }
            iIndex++;

            if (fLecturaMarchaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fLecturaMarcha);
            }
            iIndex++;

            if (fLecturaParadaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fLecturaParada);
            }
            iIndex++;

            if (fCodBarrasNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, fCodBarras);
            }
            iIndex++;

            // Parameter 54.
            if (idZonaHorariaNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idZonaHoraria);
            }
            iIndex++;

            if (codigoQrNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codigoQr);
            }
            iIndex++;

            if (nfcNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, nfc);
            }
            iIndex++;

            if (localizacionNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, localizacion);
            }
            iIndex++;

            if (valorDefectoNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, valorDefecto);
            }
            iIndex++;

            if (codPeriodoEmergNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codPeriodoEmerg);
            }
            iIndex++;

            // Parameter 60, the only boolean column.
            if (fEmergenciaNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                // Same 1 for true and 0 for false encoding that insert uses.
                ps.setInt(iIndex, fEmergencia ?  1 : 0);
            }
            iIndex++;

            // Parameter 61 is the lock, fixed at 1 as in insert.
            ps.setLong(iIndex, 1L);
            // Set before execution, so the object holds 1 even if executeUpdate throws.
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        // Marks the object as matching the row just written.
        resetModifiedFlags();

        return true;
    }

    /*
    -------------------------------------------------------------------------------
    | Actualiza un objeto en la base de datos.
    -------------------------------------------------------------------------------
    */

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Builds the SET list from the modified flags in the same order the binds below follow.
        StringBuffer strSet = new StringBuffer(1066);
        char cFirstTime = ' ';
        // Becomes true once any data column is modified. The lock is always appended, but it does
        // not count, so an object with no changes issues no SQL at all.
        boolean hasColumnToUpdate = false;
        // Holds the lock value to write and, after success, to keep on the object. Its initial 1
        // is replaced before it is used.
        long lNextOptimistLock = 1L;

        // Changing COD_MEDIDA puts the new key into the SET list. The WHERE clause binds the same
        // field, so it receives the new value as well.
        if (codMedidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Each block appends "COLUMN=?" with the leading separator. With only DES_MEDIDA modified,
        // strSet becomes space DES_MEDIDA=?,OPTIMIST_LOCK=?.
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

        if (desMedidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idUbicacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_UBICACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codParamModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoMedidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codOrigenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ORIGEN");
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

        if (codPeriodoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PERIODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fModificableModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_MODIFICABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fProtegidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_PROTEGIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoValorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codEqmedActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_EQMED_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codForActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_FOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codPartAgrModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PART_AGR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoEnumModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_ENUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (gestionCalendarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GESTION_CALENDARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (partUsableModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PART_USABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tieneMedicionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIENE_MEDICIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorMaxModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_MAX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorMinModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_MIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fGuardaValorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_GUARDA_VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // FECHA_VALOR is updated when any of its setters, or its setNull, was called.
        if (fechaValorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (calenDespModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CALEN_DESP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fGuardaMaxminModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_GUARDA_MAXMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (maximoMedModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MAXIMO_MED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (minimoMedModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MINIMO_MED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (vMinContadorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("V_MIN_CONTADOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (vMaxContadorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("V_MAX_CONTADOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fIndexAntModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_INDEX_ANT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fIndexPostModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_INDEX_POST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codImportMedidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_IMPORT_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (gradienteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GRADIENTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUtilizacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UTILIZACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoRecalculoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_RECALCULO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tieneValidacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIENE_VALIDACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codPerRecalculoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PER_RECALCULO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (validacionAutomaticaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALIDACION_AUTOMATICA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Both validity dates are handled independently; changing one does not rewrite the other.
        if (fechaIniVigenciaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_INI_VIGENCIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fechaFinVigenciaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_FIN_VIGENCIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fechaContadorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_CONTADOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (contadorInicialModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CONTADOR_INICIAL");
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

        if (latitudModified)
        {
            strSet.append(cFirstTime);
            strSet.append("LATITUD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (longitudModified)
        {
            strSet.append(cFirstTime);
            strSet.append("LONGITUD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (alarmaSupModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ALARMA_SUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (alarmaInfModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ALARMA_INF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (alarma3Modified)
        {
            strSet.append(cFirstTime);
            strSet.append("ALARMA_3");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fLecturaMarchaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_LECTURA_MARCHA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fLecturaParadaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_LECTURA_PARADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fCodBarrasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_COD_BARRAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idZonaHorariaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ZONA_HORARIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codigoQrModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CODIGO_QR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nfcModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NFC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (localizacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("LOCALIZACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorDefectoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_DEFECTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codPeriodoEmergModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PERIODO_EMERG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // F_EMERGENCIA is the last optional SET entry.
        if (fEmergenciaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("F_EMERGENCIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock assignment always closes the SET list, so every real update also advances the
        // row version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no modified data columns the method skips the database entirely and keeps both the
        // flags and the lock as they are.
        if (hasColumnToUpdate)
        {
            // 65 is the length of the fixed text: 26 characters for UPDATE CENBDM_MEDIDAS SET with
            // its trailing space, and 39 for the WHERE clause that matches key and lock.
            StringBuffer strSentence = new StringBuffer(65 + strSet.length());

            strSentence.append("UPDATE CENBDM_MEDIDAS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_MEDIDA=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            // The index walks the same flags in the same order as the SET list, so the n-th
            // question mark receives the n-th modified value.
            int iIndex = 1;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Binds the new key value when COD_MEDIDA is modified, or a NUMERIC null if it was
                // set to null.
                if (codMedidaModified)
                {
                    if (codMedidaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codMedida);
                    }
                    iIndex++;
                }

                if (fecHorActModified)
                {
                    if (fecHorActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        // Dates are bound as Timestamps, keeping the time of day.
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if (codUsuarioActModified)
                {
                    if (codUsuarioActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }

                if (desMedidaModified)
                {
                    if (desMedidaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, desMedida);
                    }
                    iIndex++;
                }

                if (idUbicacionModified)
                {
                    if (idUbicacionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idUbicacion);
                    }
                    iIndex++;
                }

                if (codParamModified)
                {
                    if (codParamNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codParam);
                    }
                    iIndex++;
                }

                if (codTipoMedidaModified)
                {
                    if (codTipoMedidaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codTipoMedida);
                    }
                    iIndex++;
                }

                if (codOrigenModified)
                {
                    if (codOrigenNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codOrigen);
                    }
                    iIndex++;
                }

                if (codUnidadModified)
                {
                    if (codUnidadNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codUnidad);
                    }
                    iIndex++;
                }

                if (codPeriodoModified)
                {
                    if (codPeriodoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codPeriodo);
                    }
                    iIndex++;
                }

                if (fModificableModified)
                {
                    if (fModificableNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fModificable);
                    }
                    iIndex++;
                }

                if (fProtegidaModified)
                {
                    if (fProtegidaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fProtegida);
                    }
                    iIndex++;
                }

                if (codTipoValorModified)
                {
                    if (codTipoValorNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codTipoValor);
                    }
                    iIndex++;
                }

                if (codEqmedActModified)
                {
                    if (codEqmedActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codEqmedAct);
                    }
                    iIndex++;
                }

                if (codForActModified)
                {
                    if (codForActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codForAct);
                    }
                    iIndex++;
                }

                if (codPartAgrModified)
                {
                    if (codPartAgrNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codPartAgr);
                    }
                    iIndex++;
                }

                if (codTipoEnumModified)
                {
                    if (codTipoEnumNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codTipoEnum);
                    }
                    iIndex++;
                }

                if (gestionCalendarioModified)
                {
                    if (gestionCalendarioNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, gestionCalendario);
                    }
                    iIndex++;
                }

                if (partUsableModified)
                {
                    if (partUsableNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, partUsable);
                    }
                    iIndex++;
                }

                if (tieneMedicionesModified)
                {
                    if (tieneMedicionesNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, tieneMediciones);
                    }
                    iIndex++;
                }

                // A double column is sent with setDouble, or as a DOUBLE null.
                if (valorMaxModified)
                {
                    if (valorMaxNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, valorMax);
                    }
                    iIndex++;
                }

                if (valorMinModified)
                {
                    if (valorMinNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, valorMin);
                    }
                    iIndex++;
                }

                if (fGuardaValorModified)
                {
                    if (fGuardaValorNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fGuardaValor);
                    }
                    iIndex++;
                }

                if (fechaValorModified)
                {
                    if (fechaValorNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        // FECHA_VALOR is bound as a Timestamp like the other dates.
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaValor.getTime()));
                    }
                    iIndex++;
                }

                if (valorModified)
                {
                    if (valorNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, valor);
                    }
                    iIndex++;
                }

                if (calenDespModified)
                {
                    if (calenDespNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, calenDesp);
                    }
                    iIndex++;
                }

                if (fGuardaMaxminModified)
                {
                    if (fGuardaMaxminNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fGuardaMaxmin);
                    }
                    iIndex++;
                }

                if (maximoMedModified)
                {
                    if (maximoMedNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, maximoMed);
                    }
                    iIndex++;
                }

                if (minimoMedModified)
                {
                    if (minimoMedNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, minimoMed);
                    }
                    iIndex++;
                }

                if (vMinContadorModified)
                {
                    if (vMinContadorNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, vMinContador);
                    }
                    iIndex++;
                }

                if (vMaxContadorModified)
                {
                    if (vMaxContadorNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, vMaxContador);
                    }
                    iIndex++;
                }

                if (fIndexAntModified)
                {
                    if (fIndexAntNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fIndexAnt);
                    }
                    iIndex++;
                }

                if (fIndexPostModified)
                {
                    if (fIndexPostNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fIndexPost);
                    }
                    iIndex++;
                }

                if (codImportMedidaModified)
                {
                    if (codImportMedidaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codImportMedida);
                    }
                    iIndex++;
                }

                if (gradienteModified)
                {
                    if (gradienteNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, gradiente);
                    }
                    iIndex++;
                }

                if (codUtilizacionModified)
                {
                    if (codUtilizacionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codUtilizacion);
                    }
                    iIndex++;
                }

                if (codTipoRecalculoModified)
                {
                    if (codTipoRecalculoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codTipoRecalculo);
                    }
                    iIndex++;
                }

                if (tieneValidacionesModified)
                {
                    if (tieneValidacionesNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, tieneValidaciones);
                    }
                    iIndex++;
                }

                if (codPerRecalculoModified)
                {
                    if (codPerRecalculoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codPerRecalculo);
                    }
                    iIndex++;
                }

                if (validacionAutomaticaModified)
                {
                    if (validacionAutomaticaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, validacionAutomatica);
                    }
                    iIndex++;
                }

                if (fechaIniVigenciaModified)
                {
                    if (fechaIniVigenciaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaIniVigencia.getTime()));
                    }
                    iIndex++;
                }

                if (fechaFinVigenciaModified)
                {
                    if (fechaFinVigenciaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaFinVigencia.getTime()));
                    }
                    iIndex++;
                }

                if (fechaContadorModified)
                {
                    if (fechaContadorNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaContador.getTime()));
                    }
                    iIndex++;
                }

                if (contadorInicialModified)
                {
                    if (contadorInicialNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, contadorInicial);
                    }
                    iIndex++;
                }

                if (codBarrasModified)
                {
                    if (codBarrasNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codBarras);
                    }
                    iIndex++;
                }

                if (latitudModified)
                {
                    if (latitudNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, latitud);
                    }
                    iIndex++;
                }

                if (longitudModified)
                {
                    if (longitudNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, longitud);
                    }
                    iIndex++;
                }

                if (alarmaSupModified)
                {
                    if (alarmaSupNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, alarmaSup);
                    }
                    iIndex++;
                }

                if (alarmaInfModified)
                {
                    if (alarmaInfNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, alarmaInf);
                    }
                    iIndex++;
                }

                if (alarma3Modified)
                {
                    if (alarma3Null)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, alarma3);
                    }
                    iIndex++;
                }

                if (fLecturaMarchaModified)
                {
                    if (fLecturaMarchaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fLecturaMarcha);
                    }
                    iIndex++;
                }

                if (fLecturaParadaModified)
                {
                    if (fLecturaParadaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fLecturaParada);
                    }
                    iIndex++;
                }

                if (fCodBarrasModified)
                {
                    if (fCodBarrasNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, fCodBarras);
                    }
                    iIndex++;
                }

                if (idZonaHorariaModified)
                {
                    if (idZonaHorariaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idZonaHoraria);
                    }
                    iIndex++;
                }

                if (codigoQrModified)
                {
                    if (codigoQrNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codigoQr);
                    }
                    iIndex++;
                }

                if (nfcModified)
                {
                    if (nfcNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, nfc);
                    }
                    iIndex++;
                }

                if (localizacionModified)
                {
                    if (localizacionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, localizacion);
                    }
                    iIndex++;
                }

                if (valorDefectoModified)
                {
                    if (valorDefectoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, valorDefecto);
                    }
                    iIndex++;
                }

                if (codPeriodoEmergModified)
                {
                    if (codPeriodoEmergNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codPeriodoEmerg);
                    }
                    iIndex++;
                }

                if (fEmergenciaModified)
                {
                    if (fEmergenciaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        // Writes 1 or 0, the same encoding insert uses.
                        if (fEmergencia)
                            psUpdate.setInt(iIndex, 1);
                        else
                            psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }

                // The lock cycles through 1 to 99: for example, 5 becomes 6, 98 becomes 99, and 99
                // wraps to 1. A lock of 0 from a null column becomes 1.
                if (optimistLock < 99L)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                // First of the three trailing parameters: the new lock for the SET list.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key in the WHERE clause is the current codMedida field value.
                psUpdate.setLong(iIndex, codMedida);
                iIndex++;
                // The WHERE clause requires the lock this object last saw. If another writer has
                // advanced it, no row matches.
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means the key is missing or the lock has moved on. The exception
                // leaves this object's lock and modified flags unchanged, so the caller can reload
                // and retry.
                if(psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }

            // Only after a successful update does the object adopt the new lock, matching what the
            // row now holds.
            setOptimistLock(lNextOptimistLock);
            // Clears the flags, so the next update sends only columns changed from here on.
            resetModifiedFlags();
        }

        // Returns true both when a row was updated and when nothing needed writing.
        return true;
    }

    /*
    -------------------------------------------------------------------------------
    | Borra un objeto de la base de datos.
    -------------------------------------------------------------------------------
    */

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Deletes by key and lock only; none of the modified flags or other fields take part.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Parameter 1, the key.
            ps.setLong(iIndex, codMedida);
            iIndex++;
            // Parameter 2, the lock as held by this object. It must equal the row's lock for the
            // DELETE to match.
            ps.setLong(iIndex, optimistLock);

            // No deleted row means the key does not exist or the lock moved on; either case raises
            // the same exception as update.
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        // Raising every flag means a later insert() on this object writes all columns, nulls
        // included, which recreates the row as the object holds it.
        setModifiedFlags();
        // Always true; a failure is reported by exception.
        return true;
    }

    /*
    -------------------------------------------------------------------------------
    | Devuelve un objeto de la base de datos con los parámetros pasados.
    -------------------------------------------------------------------------------
    */

    public static CenbdmMedidas read(Connection _connection, long _codMedida) throws SQLException
    {
        // A fresh instance is filled only if a row exists.
        CenbdmMedidas refCenbdmMedidas = new CenbdmMedidas();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        // The key is the only parameter of SQL_READ.
        ps.setLong(iIndex, _codMedida);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        // Only the first row is loaded; the key is expected to select at most one.
        if (rs.next())
        {
            refCenbdmMedidas.loadResultSet(rs);
        }
        else
        {
            // No matching row gives null instead of an empty object, so callers must test the
            // result.
            refCenbdmMedidas = null;
        }

        // Under JDBC, closing the statement also closes the ResultSet it produced.
        ps.close();
        return refCenbdmMedidas;
    }

    /*
    -------------------------------------------------------------------------------
    | Carga una instancia CenbdmMedidas con los datos del resultset
    -------------------------------------------------------------------------------
    */

    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
    {
        // Each getter is followed at once by wasNull, which reports only the last column read.
        // Inserting another read between a pair would make the flag describe the wrong column.
        codMedida = _rs.getLong("COD_MEDIDA");
        codMedidaNull = _rs.wasNull();
        // getDate detects NULL, then getTimestamp is read again so that the time of day is kept.
        // wasNull afterwards reflects getTimestamp for a value and getDate for a NULL, and both
        // give the right flag.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // The loaded lock is what update and delete will later expect in the WHERE clause.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        desMedida = _rs.getString("DES_MEDIDA");
        desMedidaNull = _rs.wasNull();
        idUbicacion = _rs.getLong("ID_UBICACION");
        idUbicacionNull = _rs.wasNull();
        codParam = _rs.getLong("COD_PARAM");
        codParamNull = _rs.wasNull();
        codTipoMedida = _rs.getLong("COD_TIPO_MEDIDA");
        codTipoMedidaNull = _rs.wasNull();
        codOrigen = _rs.getLong("COD_ORIGEN");
        codOrigenNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        codPeriodo = _rs.getLong("COD_PERIODO");
        codPeriodoNull = _rs.wasNull();
        fModificable = _rs.getString("F_MODIFICABLE");
        fModificableNull = _rs.wasNull();
        fProtegida = _rs.getString("F_PROTEGIDA");
        fProtegidaNull = _rs.wasNull();
        codTipoValor = _rs.getLong("COD_TIPO_VALOR");
        codTipoValorNull = _rs.wasNull();
        codEqmedAct = _rs.getLong("COD_EQMED_ACT");
        codEqmedActNull = _rs.wasNull();
        codForAct = _rs.getLong("COD_FOR_ACT");
        codForActNull = _rs.wasNull();
        codPartAgr = _rs.getLong("COD_PART_AGR");
        codPartAgrNull = _rs.wasNull();
        codTipoEnum = _rs.getLong("COD_TIPO_ENUM");
        codTipoEnumNull = _rs.wasNull();
        gestionCalendario = _rs.getString("GESTION_CALENDARIO");
        gestionCalendarioNull = _rs.wasNull();
        partUsable = _rs.getString("PART_USABLE");
        partUsableNull = _rs.wasNull();
        tieneMediciones = _rs.getString("TIENE_MEDICIONES");
        tieneMedicionesNull = _rs.wasNull();
        valorMax = _rs.getDouble("VALOR_MAX");
        valorMaxNull = _rs.wasNull();
        valorMin = _rs.getDouble("VALOR_MIN");
        valorMinNull = _rs.wasNull();
        fGuardaValor = _rs.getString("F_GUARDA_VALOR");
        fGuardaValorNull = _rs.wasNull();
        // Reads FECHA_VALOR with its time, whichever setter originally wrote it.
        if (_rs.getDate("FECHA_VALOR") != null)
            fechaValor = new Date(_rs.getTimestamp("FECHA_VALOR").getTime());
        else
            fechaValor = null;
        fechaValorNull = _rs.wasNull();
        valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();
        calenDesp = _rs.getLong("CALEN_DESP");
        calenDespNull = _rs.wasNull();
        fGuardaMaxmin = _rs.getString("F_GUARDA_MAXMIN");
        fGuardaMaxminNull = _rs.wasNull();
        maximoMed = _rs.getDouble("MAXIMO_MED");
        maximoMedNull = _rs.wasNull();
        minimoMed = _rs.getDouble("MINIMO_MED");
        minimoMedNull = _rs.wasNull();
        vMinContador = _rs.getLong("V_MIN_CONTADOR");
        vMinContadorNull = _rs.wasNull();
        vMaxContador = _rs.getLong("V_MAX_CONTADOR");
        vMaxContadorNull = _rs.wasNull();
        fIndexAnt = _rs.getString("F_INDEX_ANT");
        fIndexAntNull = _rs.wasNull();
        fIndexPost = _rs.getString("F_INDEX_POST");
        fIndexPostNull = _rs.wasNull();
        codImportMedida = _rs.getString("COD_IMPORT_MEDIDA");
        codImportMedidaNull = _rs.wasNull();
        gradiente = _rs.getDouble("GRADIENTE");
        gradienteNull = _rs.wasNull();
        codUtilizacion = _rs.getLong("COD_UTILIZACION");
        codUtilizacionNull = _rs.wasNull();
        codTipoRecalculo = _rs.getString("COD_TIPO_RECALCULO");
        codTipoRecalculoNull = _rs.wasNull();
        tieneValidaciones = _rs.getString("TIENE_VALIDACIONES");
        tieneValidacionesNull = _rs.wasNull();
        codPerRecalculo = _rs.getString("COD_PER_RECALCULO");
        codPerRecalculoNull = _rs.wasNull();
        validacionAutomatica = _rs.getString("VALIDACION_AUTOMATICA");
        validacionAutomaticaNull = _rs.wasNull();
        // Both validity dates use the same getDate test and getTimestamp read.
        if (_rs.getDate("FECHA_INI_VIGENCIA") != null)
            fechaIniVigencia = new Date(_rs.getTimestamp("FECHA_INI_VIGENCIA").getTime());
        else
            fechaIniVigencia = null;
        fechaIniVigenciaNull = _rs.wasNull();
        if (_rs.getDate("FECHA_FIN_VIGENCIA") != null)
            fechaFinVigencia = new Date(_rs.getTimestamp("FECHA_FIN_VIGENCIA").getTime());
        else
            fechaFinVigencia = null;
        fechaFinVigenciaNull = _rs.wasNull();
        // FECHA_CONTADOR uses the same getDate test and getTimestamp read.
        if (_rs.getDate("FECHA_CONTADOR") != null)
            fechaContador = new Date(_rs.getTimestamp("FECHA_CONTADOR").getTime());
        else
            fechaContador = null;
        fechaContadorNull = _rs.wasNull();
        contadorInicial = _rs.getDouble("CONTADOR_INICIAL");
        contadorInicialNull = _rs.wasNull();
        codBarras = _rs.getString("COD_BARRAS");
        codBarrasNull = _rs.wasNull();
        latitud = _rs.getDouble("LATITUD");
        latitudNull = _rs.wasNull();
        longitud = _rs.getDouble("LONGITUD");
        longitudNull = _rs.wasNull();
        alarmaSup = _rs.getDouble("ALARMA_SUP");
        alarmaSupNull = _rs.wasNull();
        alarmaInf = _rs.getDouble("ALARMA_INF");
        alarmaInfNull = _rs.wasNull();
        alarma3 = _rs.getDouble("ALARMA_3");
        alarma3Null = _rs.wasNull();
        fLecturaMarcha = _rs.getString("F_LECTURA_MARCHA");
        fLecturaMarchaNull = _rs.wasNull();
        fLecturaParada = _rs.getString("F_LECTURA_PARADA");
        fLecturaParadaNull = _rs.wasNull();
        fCodBarras = _rs.getString("F_COD_BARRAS");
        fCodBarrasNull = _rs.wasNull();
        idZonaHoraria = _rs.getLong("ID_ZONA_HORARIA");
        idZonaHorariaNull = _rs.wasNull();
        codigoQr = _rs.getString("CODIGO_QR");
        codigoQrNull = _rs.wasNull();
        nfc = _rs.getString("NFC");
        nfcNull = _rs.wasNull();
        localizacion = _rs.getString("LOCALIZACION");
        localizacionNull = _rs.wasNull();
        valorDefecto = _rs.getDouble("VALOR_DEFECTO");
        valorDefectoNull = _rs.wasNull();
        codPeriodoEmerg = _rs.getLong("COD_PERIODO_EMERG");
        codPeriodoEmergNull = _rs.wasNull();
        // The driver maps the stored 1 or 0 to true or false; a NULL gives false with the null
        // flag set.
        fEmergencia = _rs.getBoolean("F_EMERGENCIA");
        fEmergenciaNull = _rs.wasNull();

        // Clears the flags last, so nothing just loaded counts as a change.
        resetModifiedFlags();
    }

    /*
    -------------------------------------------------------------------------------
    | Método de búsqueda.
    -------------------------------------------------------------------------------
    */

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // The trailing space lets the optional WHERE and ORDER BY parts be appended directly.
        String query = "SELECT * FROM CENBDM_MEDIDAS ";

        // A null, empty or blank WHERE text is ignored and every row is returned.
        if (_where != null && _where.trim().length() > 0)
        {
            // The caller's text is inserted verbatim, so it must be valid SQL for this table,
            // written without the WHERE keyword.
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0)
        {
            // The caller's text goes after ORDER BY verbatim. A null or blank value leaves the
            // order to the database.
            query += " ORDER BY " + _sort + " ";
        }

        // A plain Statement is used because the fragments are already part of the SQL text and no
        // parameters are bound.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // A raw Vector holding CenbdmMedidas objects in result order. Each object is loaded and
        // then has its flags cleared.
        Vector myCenbdmMedidases = new Vector();

        // All rows are loaded into memory before returning. For large results, searchIterator
        // loads one row at a time instead.
        while (ls_rs.next())
        {
            CenbdmMedidas myCenbdmMedidas = new CenbdmMedidas();

            myCenbdmMedidas.loadResultSet(ls_rs);
            myCenbdmMedidases.addElement(myCenbdmMedidas);
        }

        // Closes the result set and the statement once all rows are copied out.
        ls_rs.close();
        myStatement.close();

        return myCenbdmMedidases;
    }

    /*
    -------------------------------------------------------------------------------
    | Método de búsqueda con iteración
    -------------------------------------------------------------------------------
    */

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Builds the same query as search, from the same raw fragments.
        String query = "SELECT * FROM CENBDM_MEDIDAS ";

        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }

        // The statement is not closed here. It stays open until the iterator's close(), which the
        // caller must invoke.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator constructor already advances to the first row, so hasNext is valid
        // immediately.
        ISQLIterator itCenbdmMedidases = new SQLIterator(ls_rs);

        return itCenbdmMedidases;
    }

    /*
    -------------------------------------------------------------------------------
    | Método de contador
    -------------------------------------------------------------------------------
    */

    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // The alias lets the count be fetched by name.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS ";

        // A blank WHERE text counts the whole table.
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        long ll_recordCount = 0L;

        // COUNT(*) always yields exactly one row, even when no rows match, so the return value of
        // next() is not checked.
        ls_rs.next();
        // 0 when no rows match, because COUNT never returns SQL NULL.
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        // Statement and result set are closed before returning.
        return ll_recordCount;
    }

    /*
    -------------------------------------------------------------------------------
    | Método de sumatoria.
    -------------------------------------------------------------------------------
    */

    private static double sumByCriteria(Connection _connection, String _where,  String _columnName) throws SQLException
    {
        // The column name is inserted into the SQL text verbatim, so callers pass a real column
        // name; the public sum methods pass fixed ones.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDIDAS ";

        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        double ld_sumatory = 0.0;

        // SUM returns a single row even over an empty set, so next() is not checked.
        ls_rs.next();
        // With no matching rows SUM is SQL NULL, which getDouble reads as 0.0. An empty match
        // therefore looks the same as rows summing to zero.
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /*
    -------------------------------------------------------------------------------
    | Método de la función.
    -------------------------------------------------------------------------------
    */

    private static Object functionByCriteria(Connection _connection, String _where,  String _columnName, String _function) throws SQLException
    {
        // Both the function name and the column are inserted into the SQL text verbatim.
        // maxByCriteria and minByCriteria supply MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDIDAS ";

        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // An aggregate normally returns one row. The check keeps the null result for the case
        // where none comes back.
        if (ls_rs.next())
        {
            // SQL NULL, for example MAX over an empty match, comes back here as a Java null.
            obj_result = ls_rs.getObject("CALCULATION");

            // Numeric results from the driver arrive as BigDecimal and are turned into a Double.
            // For example, a MAX of 12.5 returns Double 12.5.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                // The time part is kept, because the Date is built from the full millisecond
                // value.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        // Text and other types pass through unchanged, so callers must cast according to the
        // column they asked for.
        return obj_result;
    }

    /*
    -------------------------------------------------------------------------------
    | Método de funcion MAX.
    -------------------------------------------------------------------------------
    */

    public static Object maxByCriteria(Connection _connection, String _where,  String _columnName) throws SQLException
    {
        // Works on any column, text and dates included, because MAX is applied by the database;
        // see functionByCriteria for the result types.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /*
    -------------------------------------------------------------------------------
    | Método de funcion MIN.
    -------------------------------------------------------------------------------
    */

    public static Object minByCriteria(Connection _connection, String _where,  String _columnName) throws SQLException
    {
        // Same path as maxByCriteria with MIN; an empty match returns null.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /*
    -------------------------------------------------------------------------------
    | Coge un número del generador por defecto.
    -------------------------------------------------------------------------------
    */

    public void newId(Connection _connection) throws SQLException
    {
        // Takes the next number from the sequence named CENBDM_SEQ_MEDIDAS through the default
        // generator, passing this class's name and the caller's connection. Going through
        // setCodMedida raises the flag, so insert includes the key.
        this.setCodMedida(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDIDAS", this.getClass().getName(), _connection));
    }

    /*
    -------------------------------------------------------------------------------
    | Coge un número del generador por defecto.
    -------------------------------------------------------------------------------
    */

    public void newId() throws SQLException
    {
        // Borrows a connection from the shared pool for the generator call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {
            conn = refPool.getConnection();
            // Delegates to the connection-taking overload, so both overloads assign the key the
            // same way.
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                // The connection goes back to the pool even when the generator throws.
                refPool.freeConnection(conn);
            }
        }
    }

    /*
    -------------------------------------------------------------------------------
    | Iterador para ISQLIterator
    -------------------------------------------------------------------------------
    */
    protected static class SQLIterator implements ISQLIterator
    {
      /**
       * Cursor shared with the caller's statement; each next() reads the current row and then
       * advances it.
       */
      ResultSet rs;
      /**
       * Look-ahead flag: true when the cursor sits on a row that has not been returned yet.
       */
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException
      {
        rs = _rs;
        // Advances to the first row at once, so an empty result gives hasNext false before any
        // next() call.
        ne = rs.next();
      }

      public boolean hasNext() throws SQLException
      {
        // Only reports the look-ahead and never moves the cursor, so repeated calls are harmless.
        return ne;
      }

      public Object next() throws SQLException
      {
        // The row under the cursor is loaded first and the cursor moves afterwards. Swapping the
        // order would skip the first row.
        if (hasNext())
        {
          // Each call builds a new object with cleared modified flags.
          CenbdmMedidas myCenbdmMedidas = new CenbdmMedidas();
          myCenbdmMedidas.loadResultSet(rs);
          // Prepares the answer for the next hasNext call; false after the last row.
          ne = rs.next();
          return myCenbdmMedidas;
        }
        else
          throw new NoSuchElementException();
      }

      public void close() throws SQLException
      {
        // Closes the statement created by searchIterator. Under JDBC that also closes this
        // ResultSet, so the following close has no further effect.
        rs.getStatement().close();
        rs.close();
      }
    }
}
