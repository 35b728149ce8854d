/*
 * Maps one row of table CENMAN_EM_OT_MEDIDAS to a Java object and runs the SQL that reads,
 * searches, aggregates, inserts, updates and deletes such rows over a JDBC Connection the caller
 * supplies. Each column is held as a value field plus two flags: one marks SQL NULL, the other
 * marks that a setter touched the column since the last load or write. The insert and update
 * methods build their column lists from the modified flags and then clear them, so a loaded or
 * just-written object writes nothing more until a setter runs. Concurrent edits are detected
 * through the OPTIMIST_LOCK column, which insert sets to 1, update advances through 1..99, and
 * update and delete require to match.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * One instance holds one row; a new instance starts with every column flagged null and unmodified.
 * Static methods (read, search, searchIterator, countByCriteria, the sum, max and min helpers)
 * query the table. Instance methods write this object's own row. The class keeps no connection:
 * every database method takes one from the caller, except newId() without arguments, which borrows
 * one from Pool.
 */
public class CenmanEmOtMedidas
{
    // SQL sentences

    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENMAN_EM_OT_MEDIDAS(ID_OT_MEDIDAS,ID_OT,ID_SECUENCIAL_INVENTARIO,ID_MEDIDA,FECHA_MEDIDA_TS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_OBSERV,FLG_MANUAL,FLG_COD_BARRAS_LEIDO,ALARMA_SUP,ALARMA_INF,ALARMA_3,FLG_MARCHA,FLG_PARADA,COMENTARIOS,FLG_GENERAL,FLG_MOBILE,FLG_CHIP_LEIDO,ORDEN,FLG_OT_NTC_MOD,FLG_OT_NTC_GEN,FLG_OT_NTC_ACT,FLG_A1,FLG_A2,FLG_A3,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes one row by key only if its OPTIMIST_LOCK still equals the value this object holds; a
     * row changed by someone else in between no longer matches and zero rows are affected.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT_MEDIDAS=? AND OPTIMIST_LOCK=?";
    /**
     * Reads every column of the single row with the given key; loadResultSet looks columns up by
     * name, so the column order that SELECT * returns does not matter.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT_MEDIDAS=?";

    // Columns

    /**
     *Column: ID_OT_MEDIDAS
     **/
    private long idOtMedidas;
    /**
     * True means the column is SQL NULL; while set, the long field is 0 and its getter returns 0,
     * so callers must check isNullIdOtMedidas to tell NULL from a real zero.
     */
    private boolean idOtMedidasNull = true;
    /**
     * Set by every setter and cleared by resetModifiedFlags; insert and update include the column
     * in their SQL only while this is true.
     */
    private boolean idOtMedidasModified = false;

    /**
     *Column: ID_OT
     **/
    private long idOt;
    /**
     * Starts true, so an object built with new and never given an ID_OT writes NULL for it through
     * insertAll, and leaves it out entirely through insert.
     */
    private boolean idOtNull = true;
    private boolean idOtModified = false;

    /**
     *Column: ID_SECUENCIAL_INVENTARIO
     **/
    private long idSecuencialInventario;
    private boolean idSecuencialInventarioNull = true;
    private boolean idSecuencialInventarioModified = false;

    /**
     *Column: ID_MEDIDA
     **/
    private long idMedida;
    private boolean idMedidaNull = true;
    private boolean idMedidaModified = false;

    /**
     *Column: FECHA_MEDIDA_TS
     **/
    private Timestamp fechaMedidaTs;
    private boolean fechaMedidaTsNull = true;
    private boolean fechaMedidaTsModified = false;

    /**
     *Column: CREATE_DATE
     **/
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /**
     *Column: UPDATE_DATE
     **/
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /**
     *Column: UPDATE_USER
     **/
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /**
     *Column: UPDATE_PROGRAM
     **/
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     *Column: OPTIMIST_LOCK
     **/
    private long optimistLock;
    /**
     * Filled from the database by loadResultSet; insert and insertAll always bind 1 for the lock,
     * whatever this flag says.
     */
    private boolean optimistLockNull = true;
    /**
     * No statement builder consults this flag: insert, insertAll and update always write
     * OPTIMIST_LOCK, and setOptimistLock only changes the value that update and delete put into
     * their WHERE clause.
     */
    private boolean optimistLockModified = false;

    /**
     *Column: COD_OBSERV
     **/
    private String codObserv;
    private boolean codObservNull = true;
    private boolean codObservModified = false;

    /**
     *Column: FLG_MANUAL
     **/
    private boolean flgManual;
    /**
     * Together with the boolean it gives three states: null, false and true. The null state is
     * written as SQL NULL and the other two as the numbers 0 and 1.
     */
    private boolean flgManualNull = true;
    private boolean flgManualModified = false;

    /**
     *Column: FLG_COD_BARRAS_LEIDO
     **/
    private boolean flgCodBarrasLeido;
    private boolean flgCodBarrasLeidoNull = true;
    private boolean flgCodBarrasLeidoModified = false;

    /**
     *Column: ALARMA_SUP
     **/
    private double alarmaSup;
    /**
     * The double field reads 0 while this is true, so a stored 0.0 and a NULL look the same
     * through getAlarmaSup; only isNullAlarmaSup separates them.
     */
    private boolean alarmaSupNull = true;
    private boolean alarmaSupModified = false;

    /**
     *Column: ALARMA_INF
     **/
    private double alarmaInf;
    private boolean alarmaInfNull = true;
    private boolean alarmaInfModified = false;

    /**
     *Column: ALARMA_3
     **/
    private double alarma3;
    private boolean alarma3Null = true;
    private boolean alarma3Modified = false;

    /**
     *Column: FLG_MARCHA
     **/
    private boolean flgMarcha;
    private boolean flgMarchaNull = true;
    private boolean flgMarchaModified = false;

    /**
     *Column: FLG_PARADA
     **/
    private boolean flgParada;
    private boolean flgParadaNull = true;
    private boolean flgParadaModified = false;

    /**
     *Column: COMENTARIOS
     **/
    private String comentarios;
    private boolean comentariosNull = true;
    private boolean comentariosModified = false;

    /**
     *Column: FLG_GENERAL
     **/
    private boolean flgGeneral;
    private boolean flgGeneralNull = true;
    private boolean flgGeneralModified = false;

    /**
     *Column: FLG_MOBILE
     **/
    private boolean flgMobile;
    private boolean flgMobileNull = true;
    private boolean flgMobileModified = false;

    /**
     *Column: FLG_CHIP_LEIDO
     **/
    private boolean flgChipLeido;
    private boolean flgChipLeidoNull = true;
    private boolean flgChipLeidoModified = false;

    /**
     *Column: ORDEN
     **/
    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;

    /**
     *Column: FLG_OT_NTC_MOD
     **/
    private boolean flgOtNtcMod;
    private boolean flgOtNtcModNull = true;
    private boolean flgOtNtcModModified = false;

    /**
     *Column: FLG_OT_NTC_GEN
     **/
    private boolean flgOtNtcGen;
    private boolean flgOtNtcGenNull = true;
    private boolean flgOtNtcGenModified = false;

    /**
     *Column: FLG_OT_NTC_ACT
     **/
    private boolean flgOtNtcAct;
    private boolean flgOtNtcActNull = true;
    private boolean flgOtNtcActModified = false;

    /**
     *Column: FLG_A1
     **/
    private boolean flgA1;
    private boolean flgA1Null = true;
    private boolean flgA1Modified = false;

    /**
     *Column: FLG_A2
     **/
    private boolean flgA2;
    private boolean flgA2Null = true;
    private boolean flgA2Modified = false;

    /**
     *Column: FLG_A3
     **/
    private boolean flgA3;
    private boolean flgA3Null = true;
    private boolean flgA3Modified = false;

    /**
     * Returns the raw field: 0 both when the column is NULL and when it holds zero.
     */
    public long getIdOtMedidas()
    {
        return idOtMedidas;
    }
    /**
     * Marks the key as present and modified, so a following insert includes ID_OT_MEDIDAS. Update
     * also takes this value as the key in its WHERE clause, so the in-memory value decides which
     * row is matched.
     */
    public void setIdOtMedidas(long _idOtMedidas)
    {
        idOtMedidas=_idOtMedidas;
        idOtMedidasModified=true;
        idOtMedidasNull=false;
    }
    /**
     * Stores 0 and raises the null flag; the next insert or update binds SQL NULL for the column
     * instead of 0.
     */
    public void setNullIdOtMedidas()
    {
        idOtMedidas=0;
        idOtMedidasModified=true;
        idOtMedidasNull=true;
    }

    /**
     * Passes the column name to sumByCriteria; the result is a double even for this long column,
     * and 0.0 when no row matches.
     */
    public static double sumIdOtMedidas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_OT_MEDIDAS");
    }

    /**
     * The only way to tell a NULL key from a key of 0, because getIdOtMedidas returns 0 in both
     * cases.
     */
    public boolean isNullIdOtMedidas()
    {
        return idOtMedidasNull;
    }

    public long getIdOt()
    {
        return idOt;
    }
    /**
     * Every call marks the column modified, even when the new value equals the old one, so update
     * rewrites it.
     */
    public void setIdOt(long _idOt)
    {
        idOt=_idOt;
        idOtModified=true;
        idOtNull=false;
    }
    public void setNullIdOt()
    {
        idOt=0;
        idOtModified=true;
        idOtNull=true;
    }

    public static double sumIdOt(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_OT");
    }

    public boolean isNullIdOt()
    {
        return idOtNull;
    }

    public long getIdSecuencialInventario()
    {
        return idSecuencialInventario;
    }
    public void setIdSecuencialInventario(long _idSecuencialInventario)
    {
        idSecuencialInventario=_idSecuencialInventario;
        idSecuencialInventarioModified=true;
        idSecuencialInventarioNull=false;
    }
    public void setNullIdSecuencialInventario()
    {
        idSecuencialInventario=0;
        idSecuencialInventarioModified=true;
        idSecuencialInventarioNull=true;
    }

    public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_SECUENCIAL_INVENTARIO");
    }

    public boolean isNullIdSecuencialInventario()
    {
        return idSecuencialInventarioNull;
    }

    public long getIdMedida()
    {
        return idMedida;
    }
    public void setIdMedida(long _idMedida)
    {
        idMedida=_idMedida;
        idMedidaModified=true;
        idMedidaNull=false;
    }
    public void setNullIdMedida()
    {
        idMedida=0;
        idMedidaModified=true;
        idMedidaNull=true;
    }

    public static double sumIdMedida(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_MEDIDA");
    }

    public boolean isNullIdMedida()
    {
        return idMedidaNull;
    }

    public Timestamp getFechaMedidaTs()
    {
        return fechaMedidaTs;
    }
    /**
     * Accepts null: the value is stored as given and the null flag follows it, so
     * setFechaMedidaTs(null) ends in the same state as setNullFechaMedidaTs.
     */
    public void setFechaMedidaTs(Timestamp _fechaMedidaTs)
    {
        fechaMedidaTs=_fechaMedidaTs;
        fechaMedidaTsModified=true;
        if (fechaMedidaTs==null)
            fechaMedidaTsNull=true;
        else
            fechaMedidaTsNull=false;
    }
    /**
     * Clears the reference and raises the null flag; insert then binds SQL NULL typed as
     * TIMESTAMP.
     */
    public void setNullFechaMedidaTs()
    {
        fechaMedidaTs = null;
        fechaMedidaTsModified=true;
        fechaMedidaTsNull=true;
    }

    public boolean isNullFechaMedidaTs()
    {
        return fechaMedidaTsNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }
    /**
     * Stores what SQLLanguageHelper.simpleDateWithoutTime returns, not the argument itself, and
     * the null flag follows that returned value. copy uses this setter too, so a copied
     * CREATE_DATE also passes through the helper.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate= SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified=true;
        if (createDate==null)
            createDateNull=true;
        else
            createDateNull=false;
    }
    /**
     * Stores the Date exactly as passed, with no helper call; this is the setter to use when the
     * stored value must keep everything the argument holds.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate=_createDate;
        createDateModified=true;
        if (createDate==null)
            createDateNull=true;
        else
            createDateNull=false;
    }
    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified=true;
        createDateNull=true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }
    /**
     * Same path as setCreateDate: the field and its null flag come from the helper's result, not
     * from the raw argument.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate= SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified=true;
        if (updateDate==null)
            updateDateNull=true;
        else
            updateDateNull=false;
    }
    /**
     * Keeps the argument unchanged; insert and update later bind it as a Timestamp built from
     * getTime(), so the stored value carries whatever the Date holds.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate=_updateDate;
        updateDateModified=true;
        if (updateDate==null)
            updateDateNull=true;
        else
            updateDateNull=false;
    }
    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified=true;
        updateDateNull=true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Never returns null: a null field or the literal text "null" both come back as the empty
     * string. isNullUpdateUser still reports the real null flag, so the two can differ for a field
     * holding "null".
     */
    public String getUpdateUser()
    {
        if (updateUser==null)
            return("");
        if (updateUser.equals("null"))
            return("");
        return updateUser;
    }
    /**
     * A null argument is allowed and flags the column as NULL; any other string, the empty one
     * included, clears the flag and is written as given.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser=_updateUser;
        updateUserModified=true;
        if (updateUser==null)
            updateUserNull=true;
        else
            updateUserNull=false;
    }
    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified=true;
        updateUserNull=true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * Follows the same rule as getUpdateUser: null and the literal "null" both read as "".
     */
    public String getUpdateProgram()
    {
        if (updateProgram==null)
            return("");
        if (updateProgram.equals("null"))
            return("");
        return updateProgram;
    }
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram=_updateProgram;
        updateProgramModified=true;
        if (updateProgram==null)
            updateProgramNull=true;
        else
            updateProgramNull=false;
    }
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified=true;
        updateProgramNull=true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }
    /**
     * Raises the modified flag as well, but update and delete only use the value itself, as the
     * old lock in their WHERE clause. Calling this with a value that differs from the stored one
     * makes the next update or delete fail.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }
    public void setNullOptimistLock()
    {
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
    }

    /**
     * Sums the lock counters of the matching rows; returns 0.0 on no match because SUM over no
     * rows yields SQL NULL and getDouble turns NULL into 0.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Returns "" for both a null field and the literal "null", so callers cannot tell an empty
     * code from a missing one with this getter alone.
     */
    public String getCodObserv()
    {
        if (codObserv==null)
            return("");
        if (codObserv.equals("null"))
            return("");
        return codObserv;
    }
    public void setCodObserv(String _codObserv)
    {
        codObserv=_codObserv;
        codObservModified=true;
        if (codObserv==null)
            codObservNull=true;
        else
            codObservNull=false;
    }
    public void setNullCodObserv()
    {
        codObserv = null;
        codObservModified=true;
        codObservNull=true;
    }

    public boolean isNullCodObserv()
    {
        return codObservNull;
    }

    public boolean getFlgManual()
    {
        return flgManual;
    }
    /**
     * The boolean is later written as the number 1 for true and 0 for false, not as a SQL boolean.
     */
    public void setFlgManual(boolean _flgManual)
    {
        flgManual=_flgManual;
        flgManualModified=true;
        flgManualNull=false;
    }
    /**
     * Resets the field to false and flags NULL; getFlgManual then returns false, the same as for a
     * real 0 in the column.
     */
    public void setNullFlgManual()
    {
        flgManual=false;
        flgManualModified=true;
        flgManualNull=true;
    }

    /**
     * Because flags are stored as 1 or 0, the sum counts matching rows whose flag is set: three
     * rows holding 1, 0 and 1 give 2.0. NULL flags add nothing.
     */
    public static double sumFlgManual(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_MANUAL");
    }

    public boolean isNullFlgManual()
    {
        return flgManualNull;
    }

    public boolean getFlgCodBarrasLeido()
    {
        return flgCodBarrasLeido;
    }
    public void setFlgCodBarrasLeido(boolean _flgCodBarrasLeido)
    {
        flgCodBarrasLeido=_flgCodBarrasLeido;
        flgCodBarrasLeidoModified=true;
        flgCodBarrasLeidoNull=false;
    }
    public void setNullFlgCodBarrasLeido()
    {
        flgCodBarrasLeido=false;
        flgCodBarrasLeidoModified=true;
        flgCodBarrasLeidoNull=true;
    }

    public static double sumFlgCodBarrasLeido(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_COD_BARRAS_LEIDO");
    }

    public boolean isNullFlgCodBarrasLeido()
    {
        return flgCodBarrasLeidoNull;
    }

    /**
     * Returns 0.0 when the column is NULL; pair with isNullAlarmaSup when 0.0 is a meaningful
     * threshold.
     */
    public double getAlarmaSup()
    {
        return alarmaSup;
    }
    public void setAlarmaSup(double _alarmaSup)
    {
        alarmaSup=_alarmaSup;
        alarmaSupModified=true;
        alarmaSupNull=false;
    }
    public void setNullAlarmaSup()
    {
        alarmaSup=0;
        alarmaSupModified=true;
        alarmaSupNull=true;
    }

    /**
     * Adds ALARMA_SUP over the matching rows; NULLs are skipped by SUM, and a result of 0.0 can
     * mean no matching rows at all.
     */
    public static double sumAlarmaSup(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ALARMA_SUP");
    }

    public boolean isNullAlarmaSup()
    {
        return alarmaSupNull;
    }

    public double getAlarmaInf()
    {
        return alarmaInf;
    }
    public void setAlarmaInf(double _alarmaInf)
    {
        alarmaInf=_alarmaInf;
        alarmaInfModified=true;
        alarmaInfNull=false;
    }
    public void setNullAlarmaInf()
    {
        alarmaInf=0;
        alarmaInfModified=true;
        alarmaInfNull=true;
    }

    public static double sumAlarmaInf(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ALARMA_INF");
    }

    public boolean isNullAlarmaInf()
    {
        return alarmaInfNull;
    }

    public double getAlarma3()
    {
        return alarma3;
    }
    public void setAlarma3(double _alarma3)
    {
        alarma3=_alarma3;
        alarma3Modified=true;
        alarma3Null=false;
    }
    public void setNullAlarma3()
    {
        alarma3=0;
        alarma3Modified=true;
        alarma3Null=true;
    }

    public static double sumAlarma3(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ALARMA_3");
    }

    public boolean isNullAlarma3()
    {
        return alarma3Null;
    }

    public boolean getFlgMarcha()
    {
        return flgMarcha;
    }
    public void setFlgMarcha(boolean _flgMarcha)
    {
        flgMarcha=_flgMarcha;
        flgMarchaModified=true;
        flgMarchaNull=false;
    }
    public void setNullFlgMarcha()
    {
        flgMarcha=false;
        flgMarchaModified=true;
        flgMarchaNull=true;
    }

    public static double sumFlgMarcha(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_MARCHA");
    }

    public boolean isNullFlgMarcha()
    {
        return flgMarchaNull;
    }

    public boolean getFlgParada()
    {
        return flgParada;
    }
    public void setFlgParada(boolean _flgParada)
    {
        flgParada=_flgParada;
        flgParadaModified=true;
        flgParadaNull=false;
    }
    public void setNullFlgParada()
    {
        flgParada=false;
        flgParadaModified=true;
        flgParadaNull=true;
    }

    public static double sumFlgParada(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_PARADA");
    }

    public boolean isNullFlgParada()
    {
        return flgParadaNull;
    }

    /**
     * Normalises null and the literal "null" to ""; use isNullComentarios for the real NULL state.
     */
    public String getComentarios()
    {
        if (comentarios==null)
            return("");
        if (comentarios.equals("null"))
            return("");
        return comentarios;
    }
    public void setComentarios(String _comentarios)
    {
        comentarios=_comentarios;
        comentariosModified=true;
        if (comentarios==null)
            comentariosNull=true;
        else
            comentariosNull=false;
    }
    public void setNullComentarios()
    {
        comentarios = null;
        comentariosModified=true;
        comentariosNull=true;
    }

    public boolean isNullComentarios()
    {
        return comentariosNull;
    }

    public boolean getFlgGeneral()
    {
        return flgGeneral;
    }
    public void setFlgGeneral(boolean _flgGeneral)
    {
        flgGeneral=_flgGeneral;
        flgGeneralModified=true;
        flgGeneralNull=false;
    }
    public void setNullFlgGeneral()
    {
        flgGeneral=false;
        flgGeneralModified=true;
        flgGeneralNull=true;
    }

    public static double sumFlgGeneral(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_GENERAL");
    }

    public boolean isNullFlgGeneral()
    {
        return flgGeneralNull;
    }

    public boolean getFlgMobile()
    {
        return flgMobile;
    }
    public void setFlgMobile(boolean _flgMobile)
    {
        flgMobile=_flgMobile;
        flgMobileModified=true;
        flgMobileNull=false;
    }
    public void setNullFlgMobile()
    {
        flgMobile=false;
        flgMobileModified=true;
        flgMobileNull=true;
    }

    public static double sumFlgMobile(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_MOBILE");
    }

    public boolean isNullFlgMobile()
    {
        return flgMobileNull;
    }

    public boolean getFlgChipLeido()
    {
        return flgChipLeido;
    }
    public void setFlgChipLeido(boolean _flgChipLeido)
    {
        flgChipLeido=_flgChipLeido;
        flgChipLeidoModified=true;
        flgChipLeidoNull=false;
    }
    public void setNullFlgChipLeido()
    {
        flgChipLeido=false;
        flgChipLeidoModified=true;
        flgChipLeidoNull=true;
    }

    public static double sumFlgChipLeido(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_CHIP_LEIDO");
    }

    public boolean isNullFlgChipLeido()
    {
        return flgChipLeidoNull;
    }

    /**
     * Returns 0 when ORDEN is NULL.
     */
    public long getOrden()
    {
        return orden;
    }
    public void setOrden(long _orden)
    {
        orden=_orden;
        ordenModified=true;
        ordenNull=false;
    }
    public void setNullOrden()
    {
        orden=0;
        ordenModified=true;
        ordenNull=true;
    }

    /**
     * Sums ORDEN over the rows selected by the caller's WHERE text; with a null or blank condition
     * it covers the whole table.
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ORDEN");
    }

    public boolean isNullOrden()
    {
        return ordenNull;
    }

    public boolean getFlgOtNtcMod()
    {
        return flgOtNtcMod;
    }
    public void setFlgOtNtcMod(boolean _flgOtNtcMod)
    {
        flgOtNtcMod=_flgOtNtcMod;
        flgOtNtcModModified=true;
        flgOtNtcModNull=false;
    }
    public void setNullFlgOtNtcMod()
    {
        flgOtNtcMod=false;
        flgOtNtcModModified=true;
        flgOtNtcModNull=true;
    }

    public static double sumFlgOtNtcMod(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_OT_NTC_MOD");
    }

    public boolean isNullFlgOtNtcMod()
    {
        return flgOtNtcModNull;
    }

    public boolean getFlgOtNtcGen()
    {
        return flgOtNtcGen;
    }
    public void setFlgOtNtcGen(boolean _flgOtNtcGen)
    {
        flgOtNtcGen=_flgOtNtcGen;
        flgOtNtcGenModified=true;
        flgOtNtcGenNull=false;
    }
    public void setNullFlgOtNtcGen()
    {
        flgOtNtcGen=false;
        flgOtNtcGenModified=true;
        flgOtNtcGenNull=true;
    }

    public static double sumFlgOtNtcGen(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_OT_NTC_GEN");
    }

    public boolean isNullFlgOtNtcGen()
    {
        return flgOtNtcGenNull;
    }

    public boolean getFlgOtNtcAct()
    {
        return flgOtNtcAct;
    }
    public void setFlgOtNtcAct(boolean _flgOtNtcAct)
    {
        flgOtNtcAct=_flgOtNtcAct;
        flgOtNtcActModified=true;
        flgOtNtcActNull=false;
    }
    public void setNullFlgOtNtcAct()
    {
        flgOtNtcAct=false;
        flgOtNtcActModified=true;
        flgOtNtcActNull=true;
    }

    public static double sumFlgOtNtcAct(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_OT_NTC_ACT");
    }

    public boolean isNullFlgOtNtcAct()
    {
        return flgOtNtcActNull;
    }

    /**
     * Returns false both for a stored 0 and for NULL; isNullFlgA1 tells them apart.
     */
    public boolean getFlgA1()
    {
        return flgA1;
    }
    public void setFlgA1(boolean _flgA1)
    {
        flgA1=_flgA1;
        flgA1Modified=true;
        flgA1Null=false;
    }
    public void setNullFlgA1()
    {
        flgA1=false;
        flgA1Modified=true;
        flgA1Null=true;
    }

    public static double sumFlgA1(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_A1");
    }

    public boolean isNullFlgA1()
    {
        return flgA1Null;
    }

    public boolean getFlgA2()
    {
        return flgA2;
    }
    public void setFlgA2(boolean _flgA2)
    {
        flgA2=_flgA2;
        flgA2Modified=true;
        flgA2Null=false;
    }
    public void setNullFlgA2()
    {
        flgA2=false;
        flgA2Modified=true;
        flgA2Null=true;
    }

    public static double sumFlgA2(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_A2");
    }

    public boolean isNullFlgA2()
    {
        return flgA2Null;
    }

    public boolean getFlgA3()
    {
        return flgA3;
    }
    public void setFlgA3(boolean _flgA3)
    {
        flgA3=_flgA3;
        flgA3Modified=true;
        flgA3Null=false;
    }
    public void setNullFlgA3()
    {
        flgA3=false;
        flgA3Modified=true;
        flgA3Null=true;
    }

    public static double sumFlgA3(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_A3");
    }

    public boolean isNullFlgA3()
    {
        return flgA3Null;
    }

    // - copy
    public CenmanEmOtMedidas copy()
    {
        // Builds the copy through the public setters, not by field assignment. As a result every
        // column of the copy is flagged modified, whether it was copied as a value or as NULL, so
        // inserting the copy writes every column.
        CenmanEmOtMedidas newObj = new CenmanEmOtMedidas();
        // A null column is copied with setNullIdOtMedidas, which keeps the copy's null flag
        // raised; calling the value setter with 0 would instead clear it.
        if (idOtMedidasNull)
            newObj.setNullIdOtMedidas();
        else
            newObj.setIdOtMedidas(getIdOtMedidas());
        if (idOtNull)
            newObj.setNullIdOt();
        else
            newObj.setIdOt(getIdOt());
        if (idSecuencialInventarioNull)
            newObj.setNullIdSecuencialInventario();
        else
            newObj.setIdSecuencialInventario(getIdSecuencialInventario());
        if (idMedidaNull)
            newObj.setNullIdMedida();
        else
            newObj.setIdMedida(getIdMedida());
        if (fechaMedidaTsNull)
            newObj.setNullFechaMedidaTs();
        else
            newObj.setFechaMedidaTs(getFechaMedidaTs());
        // Goes through setCreateDate, so the copied date is what
        // SQLLanguageHelper.simpleDateWithoutTime returns for the source value.
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        // Copies through getUpdateUser, which hands over the normalised text and not the raw
        // field.
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        // The copy carries the same lock value, so an update or delete through the copy matches
        // the row exactly as the original would.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (codObservNull)
            newObj.setNullCodObserv();
        else
            newObj.setCodObserv(getCodObserv());
        if (flgManualNull)
            newObj.setNullFlgManual();
        else
            newObj.setFlgManual(getFlgManual());
        if (flgCodBarrasLeidoNull)
            newObj.setNullFlgCodBarrasLeido();
        else
            newObj.setFlgCodBarrasLeido(getFlgCodBarrasLeido());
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
        if (flgMarchaNull)
            newObj.setNullFlgMarcha();
        else
            newObj.setFlgMarcha(getFlgMarcha());
        if (flgParadaNull)
            newObj.setNullFlgParada();
        else
            newObj.setFlgParada(getFlgParada());
        if (comentariosNull)
            newObj.setNullComentarios();
        else
            newObj.setComentarios(getComentarios());
        if (flgGeneralNull)
            newObj.setNullFlgGeneral();
        else
            newObj.setFlgGeneral(getFlgGeneral());
        if (flgMobileNull)
            newObj.setNullFlgMobile();
        else
            newObj.setFlgMobile(getFlgMobile());
        if (flgChipLeidoNull)
            newObj.setNullFlgChipLeido();
        else
            newObj.setFlgChipLeido(getFlgChipLeido());
        if (ordenNull)
            newObj.setNullOrden();
        else
            newObj.setOrden(getOrden());
        if (flgOtNtcModNull)
            newObj.setNullFlgOtNtcMod();
        else
            newObj.setFlgOtNtcMod(getFlgOtNtcMod());
        if (flgOtNtcGenNull)
            newObj.setNullFlgOtNtcGen();
        else
            newObj.setFlgOtNtcGen(getFlgOtNtcGen());
        if (flgOtNtcActNull)
            newObj.setNullFlgOtNtcAct();
        else
            newObj.setFlgOtNtcAct(getFlgOtNtcAct());
        if (flgA1Null)
            newObj.setNullFlgA1();
        else
            newObj.setFlgA1(getFlgA1());
        if (flgA2Null)
            newObj.setNullFlgA2();
        else
            newObj.setFlgA2(getFlgA2());
        if (flgA3Null)
            newObj.setNullFlgA3();
        else
            newObj.setFlgA3(getFlgA3());
        // The new object shares no flags with the source, but Timestamp and Date values are passed
        // by reference, so both objects point at the same date instances.
        return newObj;
    }
    // - resetModifiedFlags
    protected void resetModifiedFlags()
    {
        // Called after every successful load, insert and update, so the object then counts as in
        // step with its row and a following update writes nothing until a setter runs.
        idOtMedidasModified=false;
        idOtModified=false;
        idSecuencialInventarioModified=false;
        idMedidaModified=false;
        fechaMedidaTsModified=false;
        createDateModified=false;
        updateDateModified=false;
        updateUserModified=false;
        updateProgramModified=false;
        optimistLockModified=false;
        codObservModified=false;
        flgManualModified=false;
        flgCodBarrasLeidoModified=false;
        alarmaSupModified=false;
        alarmaInfModified=false;
        alarma3Modified=false;
        flgMarchaModified=false;
        flgParadaModified=false;
        comentariosModified=false;
        flgGeneralModified=false;
        flgMobileModified=false;
        flgChipLeidoModified=false;
        ordenModified=false;
        flgOtNtcModModified=false;
        flgOtNtcGenModified=false;
        flgOtNtcActModified=false;
        flgA1Modified=false;
        flgA2Modified=false;
        flgA3Modified=false;
    }
    // - setModifiedFlags
    protected void setModifiedFlags()
    {
        // Used by delete: once the row is gone, every column counts as modified again, so a later
        // insert on the same object writes all its columns.
        idOtMedidasModified=true;
        idOtModified=true;
        idSecuencialInventarioModified=true;
        idMedidaModified=true;
        fechaMedidaTsModified=true;
        createDateModified=true;
        updateDateModified=true;
        updateUserModified=true;
        updateProgramModified=true;
        optimistLockModified=true;
        codObservModified=true;
        flgManualModified=true;
        flgCodBarrasLeidoModified=true;
        alarmaSupModified=true;
        alarmaInfModified=true;
        alarma3Modified=true;
        flgMarchaModified=true;
        flgParadaModified=true;
        comentariosModified=true;
        flgGeneralModified=true;
        flgMobileModified=true;
        flgChipLeidoModified=true;
        ordenModified=true;
        flgOtNtcModModified=true;
        flgOtNtcGenModified=true;
        flgOtNtcActModified=true;
        flgA1Modified=true;
        flgA2Modified=true;
        flgA3Modified=true;
    }
    // - insert
    public boolean insert(Connection _connection) throws SQLException
    {
        // Both buffers grow as needed; the numbers are only initial capacities.
        StringBuffer strColumns = new StringBuffer(412);
        StringBuffer strValues = new StringBuffer(87);
        // Set the fields taking part in the sentence.
        char cFirstTime = ' ';
        // Each modified column adds one quoted column name and one placeholder. cFirstTime starts
        // as a space and becomes a comma after the first column, so the lists come out as '
        // "A","B"' and ' ?,?' with no leading comma.
        if (idOtMedidasModified)
        {
            strColumns.append(cFirstTime);
            // The column names are wrapped in double quotes, so the database reads them as quoted
            // identifiers; they must match the stored column names exactly, upper case included.
            strColumns.append('"');
            strColumns.append("ID_OT_MEDIDAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            // Once any column is appended, every later column, the lock included, starts with a
            // comma.
            cFirstTime = ',';
        }
        if (idOtModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OT");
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
        if (idMedidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaMedidaTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_MEDIDA_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codObservModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_OBSERV");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgManualModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_MANUAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgCodBarrasLeidoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_COD_BARRAS_LEIDO");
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
        if (flgMarchaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_MARCHA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgParadaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_PARADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (comentariosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COMENTARIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgGeneralModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_GENERAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgMobileModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_MOBILE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgChipLeidoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_CHIP_LEIDO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ordenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgOtNtcModModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_OT_NTC_MOD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgOtNtcGenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_OT_NTC_GEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgOtNtcActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_OT_NTC_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgA1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_A1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgA2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_A2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgA3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_A3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // If we are here, always modify the optimist lock field.
        strColumns.append(cFirstTime);
        // OPTIMIST_LOCK is appended last and unconditionally, so even a brand-new object with no
        // setters called produces a valid INSERT with one column.
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        // With only idOtMedidas and flgManual set, the lists end as '
        // "ID_OT_MEDIDAS","FLG_MANUAL","OPTIMIST_LOCK"' and ' ?,?,?'.
        cFirstTime = ',';
        // Prepare the sentence
        StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
        // The 44 in the buffer size is the length of the fixed text appended here: 33 characters
        // for the head, 10 for ") VALUES (" and 1 for the closing parenthesis.
        strSentence.append("INSERT INTO CENMAN_EM_OT_MEDIDAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps    =   null;
        // JDBC parameters start at 1. The binding blocks below walk the columns in the same order
        // as the name-building blocks above, so each placeholder gets its column's value.
        int iIndex = 1;
        try
        {
            // The statement is prepared inside try so the finally block closes it even if a bind
            // or the execution fails.
            ps = _connection.prepareStatement(strSentence.toString());
            // Each block binds and advances the index only when the column was listed above.
            // Skipping an increment here, or binding an unlisted column, would shift every later
            // value onto the wrong column.
            if (idOtMedidasModified)
            {
                // A null column is bound with setNull and a SQL type, because the primitive field
                // cannot itself hold null.
                if (idOtMedidasNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.idOtMedidas);
                }
                iIndex ++;
            }
            if (idOtModified)
            {
                if (idOtNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.idOt);
                }
                iIndex ++;
            }
            if (idSecuencialInventarioModified)
            {
                if (idSecuencialInventarioNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.idSecuencialInventario);
                }
                iIndex ++;
            }
            if (idMedidaModified)
            {
                if (idMedidaNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.idMedida);
                }
                iIndex ++;
            }
            if (fechaMedidaTsModified)
            {
                if (fechaMedidaTsNull)
                {
                    ps.setNull(iIndex,Types.TIMESTAMP);
                }
                else
                {
                    // The Timestamp object itself is bound here.
                    ps.setTimestamp(iIndex,this.fechaMedidaTs);
                }
                iIndex ++;
            }
            if (createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    // The Date is bound as a Timestamp built from its milliseconds, while the null
                    // case declares the type as DATE.
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex ++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex ++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.updateUser);
                }
                iIndex ++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.updateProgram);
                }
                iIndex ++;
            }
            if (codObservModified)
            {
                if (codObservNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.codObserv);
                }
                iIndex ++;
            }
            if (flgManualModified)
            {
                if (flgManualNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    // Booleans are written as the integers 1 and 0, so with flgManual true the
                    // parameter gets 1.
                    if (flgManual)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgCodBarrasLeidoModified)
            {
                if (flgCodBarrasLeidoNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgCodBarrasLeido)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (alarmaSupModified)
            {
                if (alarmaSupNull)
                {
                    // Double columns declare their NULL as DOUBLE, the type their values are bound
                    // with.
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,this.alarmaSup);
                }
                iIndex ++;
            }
            if (alarmaInfModified)
            {
                if (alarmaInfNull)
                {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,this.alarmaInf);
                }
                iIndex ++;
            }
            if (alarma3Modified)
            {
                if (alarma3Null)
                {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,this.alarma3);
                }
                iIndex ++;
            }
            if (flgMarchaModified)
            {
                if (flgMarchaNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgMarcha)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgParadaModified)
            {
                if (flgParadaNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgParada)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (comentariosModified)
            {
                if (comentariosNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,this.comentarios);
                }
                iIndex ++;
            }
            if (flgGeneralModified)
            {
                if (flgGeneralNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgGeneral)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgMobileModified)
            {
                if (flgMobileNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgMobile)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgChipLeidoModified)
            {
                if (flgChipLeidoNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgChipLeido)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (ordenModified)
            {
                if (ordenNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.orden);
                }
                iIndex ++;
            }
            if (flgOtNtcModModified)
            {
                if (flgOtNtcModNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgOtNtcMod)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgOtNtcGenModified)
            {
                if (flgOtNtcGenNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgOtNtcGen)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgOtNtcActModified)
            {
                if (flgOtNtcActNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgOtNtcAct)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgA1Modified)
            {
                if (flgA1Null)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgA1)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgA2Modified)
            {
                if (flgA2Null)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgA2)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            if (flgA3Modified)
            {
                if (flgA3Null)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    if (flgA3)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex ++;
            }
            // If we are here, always modify the optimist lock field.
            ps.setLong(iIndex,1);
            // Update the current internal value
            setOptimistLock(1);
            // setOptimistLock(1) runs before this call, so if the statement fails the object
            // already holds lock 1 and keeps its modified flags, because resetModifiedFlags is
            // reached only on success.
            ps.executeUpdate();
        } finally {
            // Closes the statement on both success and failure; an exception from the insert still
            // propagates to the caller.
            if (ps != null) ps.close();
        }
        // Initialize the "modified" flags.
        resetModifiedFlags();
        // Always true once reached; every failure arrives as an SQLException.
        return true;
    }
    // - insertAll
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps    =   null;
        int iIndex = 1;
        try
        {
            // Uses the fixed 29-column statement, so every column is written whatever the modified
            // flags say; unset columns go in as NULL, except OPTIMIST_LOCK, which gets 1.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // The binds follow the column order of SQL_INSERT_ALL one for one, and each block
            // advances the index whether it bound a value or a NULL, so the index reaches 29 at
            // the lock.
            if (idOtMedidasNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idOtMedidas);
            }
            ++iIndex;
            if (idOtNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idOt);
            }
            ++iIndex;
            if (idSecuencialInventarioNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idSecuencialInventario);
            }
            ++iIndex;
            if (idMedidaNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idMedida);
            }
            ++iIndex;
            if (fechaMedidaTsNull)
            {
                ps.setNull(iIndex,Types.TIMESTAMP);
            }
            else
            {
                // Unlike insert, which binds the field itself, this binds a fresh Timestamp built
                // from the field's milliseconds.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaMedidaTs.getTime()));
            }
            ++iIndex;
            if (createDateNull)
            {
                ps.setNull(iIndex,Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            ++iIndex;
            if (updateDateNull)
            {
                ps.setNull(iIndex,Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            ++iIndex;
            if (updateUserNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }
            ++iIndex;
            if (updateProgramNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }
            ++iIndex;
            if (codObservNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codObserv);
            }
            ++iIndex;
            if (flgManualNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                // true becomes 1 and false becomes 0.
                ps.setInt(iIndex,(flgManual)?1:0);
            }
            ++iIndex;
            if (flgCodBarrasLeidoNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgCodBarrasLeido)?1:0);
            }
            ++iIndex;
            if (alarmaSupNull)
            {
                ps.setNull(iIndex,Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, alarmaSup);
            }
            ++iIndex;
            if (alarmaInfNull)
            {
                ps.setNull(iIndex,Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, alarmaInf);
            }
            ++iIndex;
            if (alarma3Null)
            {
                ps.setNull(iIndex,Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, alarma3);
            }
            ++iIndex;
            if (flgMarchaNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgMarcha)?1:0);
            }
            ++iIndex;
            if (flgParadaNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgParada)?1:0);
            }
            ++iIndex;
            if (comentariosNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, comentarios);
            }
            ++iIndex;
            if (flgGeneralNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgGeneral)?1:0);
            }
            ++iIndex;
            if (flgMobileNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgMobile)?1:0);
            }
            ++iIndex;
            if (flgChipLeidoNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgChipLeido)?1:0);
            }
            ++iIndex;
            if (ordenNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, orden);
            }
            ++iIndex;
            if (flgOtNtcModNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgOtNtcMod)?1:0);
            }
            ++iIndex;
            if (flgOtNtcGenNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgOtNtcGen)?1:0);
            }
            ++iIndex;
            if (flgOtNtcActNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgOtNtcAct)?1:0);
            }
            ++iIndex;
            if (flgA1Null)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgA1)?1:0);
            }
            ++iIndex;
            if (flgA2Null)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgA2)?1:0);
            }
            ++iIndex;
            if (flgA3Null)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex,(flgA3)?1:0);
            }
            ++iIndex;
            // Parameter 29 is OPTIMIST_LOCK, always 1 for a fresh row, the same start value insert
            // uses.
            ps.setLong(iIndex,1);
            // Update the current internal value
            setOptimistLock(1);
            // As in insert, the lock is already 1 in memory before this runs, and the modified
            // flags are cleared only after it returns normally.
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Initialize the "modified" flags.
        resetModifiedFlags();
        return true;
    }
    // - update
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Collects "COLUMN=?" pairs for the modified columns only; the initial size is just a
        // hint.
        StringBuffer strSet = new StringBuffer(470);
        char cFirstTime = ' ';
        // Records whether any data column was modified. The lock is appended regardless, so this
        // flag, not the buffer's length, decides whether the UPDATE runs.
        boolean hasColumnToUpdate = false;
        // Start value only; it is replaced below whenever the UPDATE runs, and when no column was
        // modified it is never used.
        long lNextOptimistLock = 1;
        // Column names here are not quoted, unlike in insert. The order matches the binding blocks
        // below.
        if (idOtMedidasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OT_MEDIDAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idOtModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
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
        if (idMedidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaMedidaTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_MEDIDA_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codObservModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_OBSERV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgManualModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_MANUAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgCodBarrasLeidoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_COD_BARRAS_LEIDO");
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
        if (flgMarchaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_MARCHA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgParadaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_PARADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (comentariosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMENTARIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgGeneralModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_GENERAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgMobileModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_MOBILE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgChipLeidoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_CHIP_LEIDO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ordenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgOtNtcModModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_OT_NTC_MOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgOtNtcGenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_OT_NTC_GEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgOtNtcActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_OT_NTC_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgA1Modified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_A1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgA2Modified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_A2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgA3Modified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_A3");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // If we are here, always modify the optimist lock field.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // When nothing was modified, no SQL is sent and the method still returns true, leaving the
        // lock and flags unchanged.
        if (hasColumnToUpdate)    // Don't allow a sentence without SET clause.
        {
            // Prepare the sentence
            StringBuffer strSentence = new StringBuffer(74+strSet.length());
            // 74 is the length of the fixed text: 32 characters for "UPDATE CENMAN_EM_OT_MEDIDAS
            // SET " and 42 for the WHERE clause. strSet begins with a space, so the SET list
            // follows after two spaces.
            strSentence.append("UPDATE CENMAN_EM_OT_MEDIDAS SET ");
            strSentence.append(strSet);
            // Example: with only ID_OT and COMENTARIOS modified and lock 7, the statement reads
            // SET  ID_OT=?,COMENTARIOS=?,OPTIMIST_LOCK=? WHERE ID_OT_MEDIDAS=? AND
            // OPTIMIST_LOCK=?, bound as idOt, comentarios, 8, the key, 7.
            strSentence.append(" WHERE ID_OT_MEDIDAS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                // Prepared inside try so the finally block closes it even when a bind fails or the
                // exception for zero rows is thrown.
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idOtMedidasModified)
                {
                    if (idOtMedidasNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.idOtMedidas);
                    }
                    iIndex ++;
                }
                if (idOtModified)
                {
                    if (idOtNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.idOt);
                    }
                    iIndex ++;
                }
                if (idSecuencialInventarioModified)
                {
                    if (idSecuencialInventarioNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.idSecuencialInventario);
                    }
                    iIndex ++;
                }
                if (idMedidaModified)
                {
                    if (idMedidaNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.idMedida);
                    }
                    iIndex ++;
                }
                if (fechaMedidaTsModified)
                {
                    if (fechaMedidaTsNull)
                    {
                        psUpdate.setNull(iIndex,Types.TIMESTAMP);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,this.fechaMedidaTs);
                    }
                    iIndex ++;
                }
                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex ++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex ++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.updateUser);
                    }
                    iIndex ++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.updateProgram);
                    }
                    iIndex ++;
                }
                if (codObservModified)
                {
                    if (codObservNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.codObserv);
                    }
                    iIndex ++;
                }
                if (flgManualModified)
                {
                    if (flgManualNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgManual)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgCodBarrasLeidoModified)
                {
                    if (flgCodBarrasLeidoNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgCodBarrasLeido)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (alarmaSupModified)
                {
                    if (alarmaSupNull)
                    {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,this.alarmaSup);
                    }
                    iIndex ++;
                }
                if (alarmaInfModified)
                {
                    if (alarmaInfNull)
                    {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,this.alarmaInf);
                    }
                    iIndex ++;
                }
                if (alarma3Modified)
                {
                    if (alarma3Null)
                    {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,this.alarma3);
                    }
                    iIndex ++;
                }
                if (flgMarchaModified)
                {
                    if (flgMarchaNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgMarcha)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgParadaModified)
                {
                    if (flgParadaNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgParada)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (comentariosModified)
                {
                    if (comentariosNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,this.comentarios);
                    }
                    iIndex ++;
                }
                if (flgGeneralModified)
                {
                    if (flgGeneralNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgGeneral)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgMobileModified)
                {
                    if (flgMobileNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgMobile)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgChipLeidoModified)
                {
                    if (flgChipLeidoNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgChipLeido)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (ordenModified)
                {
                    if (ordenNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.orden);
                    }
                    iIndex ++;
                }
                if (flgOtNtcModModified)
                {
                    if (flgOtNtcModNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgOtNtcMod)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgOtNtcGenModified)
                {
                    if (flgOtNtcGenNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgOtNtcGen)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgOtNtcActModified)
                {
                    if (flgOtNtcActNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgOtNtcAct)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgA1Modified)
                {
                    if (flgA1Null)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgA1)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgA2Modified)
                {
                    if (flgA2Null)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgA2)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                if (flgA3Modified)
                {
                    if (flgA3Null)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        if (flgA3)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex ++;
                }
                // If we are here, always modify the optimist lock field.
                // Optimist lock cycles from 1 to 99.
                if (optimistLock<99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // The new lock takes the placeholder that follows the last SET column. The worked
                // steps: a lock of 5 becomes 6, 98 becomes 99, 99 wraps to 1, and any value below
                // 99, 0 included, simply gains one.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex ++;
                // The row is found by the key held in memory; this is bound after all SET values,
                // matching the WHERE order.
                psUpdate.setLong(iIndex,this.idOtMedidas);
                iIndex ++;
                // The old lock goes last. If another writer has advanced the row's lock since this
                // object read it, the WHERE matches nothing.
                psUpdate.setLong(iIndex,this.optimistLock);
                // Zero affected rows means either the key no longer exists or the lock differs;
                // both cases are reported with the same exception.
                if (psUpdate.executeUpdate() == 0)
                {
                    // Thrown before the in-memory lock and flags change, so the object still holds
                    // its old lock and pending changes and can be reloaded or retried.
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_MEDIDAS");
                }
            }
            finally
            {
                // Runs on every path, including the zero-rows exception, so the statement is never
                // left open.
                if (psUpdate != null) psUpdate.close();
            }
            // Update the internal state for the optimist lock field
            setOptimistLock(lNextOptimistLock);
            // Initialize the "modified" flags of all the fields.
            resetModifiedFlags();
        }
        // true both after a real update and when nothing needed writing.
        return true;
    }
    // - delete
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps    =   null;
        int iIndex = 1;
        try
        {
            // Binds the in-memory key and lock. A lock that has moved on in the database makes the
            // delete match nothing.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,this.idOtMedidas);
            iIndex ++;
            ps.setLong(iIndex,this.optimistLock);
            // Zero affected rows raises the same exception as a failed update; the object's flags
            // stay as they were.
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_MEDIDAS");
            }
        } finally {
            if (ps != null) ps.close();
        }
        // Runs only after a successful delete; the field values stay in memory, so the object can
        // be written again with insert.
        setModifiedFlags();
        return true;
    }
    // - read
    public static CenmanEmOtMedidas read(Connection _connection, long _idOtMedidas) throws SQLException
    {
        // The key is the only input; the object returned is fresh, filled by loadResultSet, with
        // no modified flags set.
        CenmanEmOtMedidas refCenmanEmOtMedidas = new CenmanEmOtMedidas();
        PreparedStatement ps    =   null;
        int iIndex = 1;
        // The statement is closed further down on the paths that reach that line.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idOtMedidas);
        iIndex ++;

        ResultSet rs = ps.executeQuery();
        // A missing row yields null rather than an exception, so callers must test the result
        // before use.
        if (rs.next())
            refCenmanEmOtMedidas.loadResultSet(rs);
        else
            refCenmanEmOtMedidas = null;
        ps.close();
        return refCenmanEmOtMedidas;
    }
    // - loadResultSet
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // getLong returns 0 for SQL NULL, and the wasNull call right after it tells the two apart.
        // Each get must be followed directly by its wasNull, because wasNull reports only the most
        // recent get.
        idOtMedidas = _rs.getLong("ID_OT_MEDIDAS");
        idOtMedidasNull = _rs.wasNull();
        idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();
        idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
        idSecuencialInventarioNull = _rs.wasNull();
        idMedida = _rs.getLong("ID_MEDIDA");
        idMedidaNull = _rs.wasNull();
        // getTimestamp is called a second time in the value branch; either way the last call made
        // is a getTimestamp on this column, which the wasNull below depends on.
        if (_rs.getTimestamp("FECHA_MEDIDA_TS") != null)
            fechaMedidaTs = _rs.getTimestamp("FECHA_MEDIDA_TS");
        else
            fechaMedidaTs = null;
        fechaMedidaTsNull = _rs.wasNull();
        // The value is rebuilt as a new java.sql.Date from the driver's milliseconds.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        // Strings come back as null for SQL NULL, so the field and its flag agree directly.
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codObserv = _rs.getString("COD_OBSERV");
        codObservNull = _rs.wasNull();
        // Flags written as 1 or 0 are read back with getBoolean, which gives true for 1 and false
        // for 0; a NULL reads as false with the null flag raised.
        flgManual = _rs.getBoolean("FLG_MANUAL");
        flgManualNull = _rs.wasNull();
        flgCodBarrasLeido = _rs.getBoolean("FLG_COD_BARRAS_LEIDO");
        flgCodBarrasLeidoNull = _rs.wasNull();
        alarmaSup = _rs.getDouble("ALARMA_SUP");
        alarmaSupNull = _rs.wasNull();
        alarmaInf = _rs.getDouble("ALARMA_INF");
        alarmaInfNull = _rs.wasNull();
        alarma3 = _rs.getDouble("ALARMA_3");
        alarma3Null = _rs.wasNull();
        flgMarcha = _rs.getBoolean("FLG_MARCHA");
        flgMarchaNull = _rs.wasNull();
        flgParada = _rs.getBoolean("FLG_PARADA");
        flgParadaNull = _rs.wasNull();
        comentarios = _rs.getString("COMENTARIOS");
        comentariosNull = _rs.wasNull();
        flgGeneral = _rs.getBoolean("FLG_GENERAL");
        flgGeneralNull = _rs.wasNull();
        flgMobile = _rs.getBoolean("FLG_MOBILE");
        flgMobileNull = _rs.wasNull();
        flgChipLeido = _rs.getBoolean("FLG_CHIP_LEIDO");
        flgChipLeidoNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        flgOtNtcMod = _rs.getBoolean("FLG_OT_NTC_MOD");
        flgOtNtcModNull = _rs.wasNull();
        flgOtNtcGen = _rs.getBoolean("FLG_OT_NTC_GEN");
        flgOtNtcGenNull = _rs.wasNull();
        flgOtNtcAct = _rs.getBoolean("FLG_OT_NTC_ACT");
        flgOtNtcActNull = _rs.wasNull();
        flgA1 = _rs.getBoolean("FLG_A1");
        flgA1Null = _rs.wasNull();
        flgA2 = _rs.getBoolean("FLG_A2");
        flgA2Null = _rs.wasNull();
        flgA3 = _rs.getBoolean("FLG_A3");
        flgA3Null = _rs.wasNull();
        // Clears all modified flags last, so the freshly loaded object counts as matching its row,
        // and a later update writes only columns changed after this point.
        resetModifiedFlags();
    }
    // - search
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // The trailing space lets the optional WHERE text follow directly.
        String query = "SELECT * FROM CENMAN_EM_OT_MEDIDAS ";
        // A null, empty or blank condition is dropped, returning every row. Otherwise the caller's
        // text is placed after WHERE as given, so it must be valid SQL for this table.
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE "+_where+" ";
        // Example: where "ID_OT=5" and sort "ORDEN" give SELECT * FROM CENMAN_EM_OT_MEDIDAS WHERE
        // ID_OT=5  ORDER BY ORDEN, with two spaces before ORDER BY.
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY "+_sort+" ";
        Statement myStatement = _connection.createStatement();
        // A plain Statement is used, because the condition and sort arrive as finished SQL text
        // with no parameters to bind.
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanEmOtMedidases = new Vector();
        // Every row is turned into an object before returning, so memory use grows with the number
        // of matching rows; searchIterator reads rows one at a time instead.
        while (ls_rs.next())
        {
            CenmanEmOtMedidas myCenmanEmOtMedidas = new CenmanEmOtMedidas();
            myCenmanEmOtMedidas.loadResultSet(ls_rs);
            myCenmanEmOtMedidases.addElement(myCenmanEmOtMedidas);
        }
        ls_rs.close();
        myStatement.close();
        // An empty Vector, never null, means no matches; its elements are CenmanEmOtMedidas
        // objects in the order the query returned them.
        return myCenmanEmOtMedidases;
    }
    // - searchIterator
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Builds the same query text as search.
        String query = "SELECT * FROM CENMAN_EM_OT_MEDIDAS ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE "+_where+" ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY "+_sort+" ";
        Statement myStatement = _connection.createStatement();
        // The result set stays open after this method returns; it and its statement are closed
        // only through the iterator's close method.
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator closes the result set and its statement.
        ISQLIterator itCenmanEmOtMedidases = new SQLIterator(ls_rs);
        // The iterator has already fetched the first row, so hasNext answers without another
        // database call.
        return itCenmanEmOtMedidases;
    }
    // - countByCriteria
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // COUNT(*) always produces exactly one row, even when nothing matches, which is why the
        // single next() below is enough.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_MEDIDAS ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE "+_where+" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Moves onto the single result row; the count is read by its alias.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    // - sumByCriteria
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // The column name is put into the SQL text as passed; only the public sum methods of this
        // class call this, each with a fixed column name.
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_MEDIDAS ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE "+_where+" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // SUM always returns one row; with no matching rows its value is SQL NULL.
        ls_rs.next();
        // getDouble turns SQL NULL into 0, so both no matching rows and all-NULL values return
        // 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    // - functionByCriteria
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        // Both the function and the column name are put into the SQL text as given. Example: MAX
        // with ALARMA_SUP gives SELECT MAX(ALARMA_SUP) AS CALCULATION FROM CENMAN_EM_OT_MEDIDAS.
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_MEDIDAS ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE "+_where+" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        // The branch is taken only when a row comes back; without one the method returns null.
        if (ls_rs.next()) // Could not exists.
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalises what the driver returns: a BigDecimal becomes a Double and a Timestamp
            // becomes a java.sql.Date with the same milliseconds. Other types, and a null for no
            // matching values, pass through unchanged.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        // Callers cast the result themselves; expect Double for decimal columns, Date for
        // timestamp columns and null when nothing matched.
        return obj_result;
    }
    // - maxByCriteria
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // Returns MAX of the named column under the optional condition, converted as
        // functionByCriteria describes.
        return functionByCriteria (_connection, _where, _columnName, "MAX");
    }
    // - minByCriteria
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // Returns MIN of the named column the same way; null when no row has a value.
        return functionByCriteria (_connection, _where, _columnName, "MIN");
    }
    // - newId
    public void newId(Connection _connection) throws SQLException
    {
        // Takes the value getSequence returns for the sequence named CENMAN_SEQ_EM_OT_MEDIDAS and
        // stores it through setIdOtMedidas, so the key is marked present and modified for the next
        // insert.
        setIdOtMedidas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_MEDIDAS",getClass().getName(),_connection));
    }
    public void newId() throws SQLException
    {
        // The overload without arguments borrows its connection from the shared pool.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // Returns the borrowed connection to the pool even when getting the sequence value
            // fails.
            if(conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Turns an open result set into objects one row at a time. It reads one row ahead: ne always
     * holds the outcome of the most recent rs.next().
     */
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * The open result set whose statement close() shuts down as well.
         */
        ResultSet rs;
        /**
         * True while rs is positioned on a row not yet handed out by next().
         */
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Fetching the first row here lets hasNext answer for an empty result without touching
            // the database; an empty result leaves ne false from the start.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException
        {
            // Makes no database call; it only reports the row fetched ahead.
            return ne;
        }
        public Object next() throws SQLException
        {
            // Loads the current row into a fresh object, then advances rs so that ne describes the
            // following row before the object is returned.
            if (hasNext())
            {
                CenmanEmOtMedidas myCenmanEmOtMedidas = new CenmanEmOtMedidas();
                myCenmanEmOtMedidas.loadResultSet(rs);
                // After the last row this sets ne false, and later calls to next() throw.
                ne = rs.next();
                return myCenmanEmOtMedidas;
            }
            // Reached when next() is called after the rows are used up, or on an empty result.
            throw new NoSuchElementException();
        }
        public void close() throws SQLException
        {
            // Closes the statement taken from the result set and then the result set itself;
            // callers must call this, because exhausting the rows does not close anything.
            rs.getStatement().close();
            rs.close();
        }
    }
}
