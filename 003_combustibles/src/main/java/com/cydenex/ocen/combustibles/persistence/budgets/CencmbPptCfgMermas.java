/*
 * Maps rows of the database table CENCMB_PPT_CFG_MERMAS to a mutable Java object and runs that
 * table's SQL through JDBC. Each column is kept as a value plus two flags: one records SQL NULL
 * and one records whether the column was set since the last load or save. The setters raise those
 * flags. insert and update then build their statements from only the flagged columns, filling
 * FEC_HOR_ACT with the current time when it was not set. OPTIMIST_LOCK is a small version counter:
 * insert writes 1, update advances it, and update and delete match on it. The static readers
 * create instances through loadResultSet, which clears every modified flag; callers supply the
 * Connection everywhere except the no-argument newId.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * One instance stands for one row. The static methods query the table and return new instances,
 * while the instance methods write this object's fields back, locating the row by its ID_MERMAS
 * and OPTIMIST_LOCK values.
 */
public class CencmbPptCfgMermas {

    /**
     * id_mermas 
     */
    private long idMermas;
    /**
     * Every column follows this pattern. The Null flag starts true, so a fresh object reports
     * every column as NULL and a primitive value stays 0 while null. The Modified flag starts
     * false and decides whether insert and update put the column into their SQL at all.
     */
    private boolean idMermasNull = true, idMermasModified = false;

    /**
     * id_cfg_presup 
     */
    private long idCfgPresup;
    private boolean idCfgPresupNull = true, idCfgPresupModified = false;

    /**
     * n_tipo 
     */
    private long nTipo;
    private boolean nTipoNull = true, nTipoModified = false;

    /**
     * n_subtipo 
     */
    private long nSubtipo;
    private boolean nSubtipoNull = true, nSubtipoModified = false;

    /**
     * n_combustible 
     */
    private long nCombustible;
    private boolean nCombustibleNull = true, nCombustibleModified = false;

    /**
     * des_combustible 
     */
    private String desCombustible;
    /**
     * For the String columns the flag mirrors the reference: the setter marks the column null
     * exactly when it is given a null argument, and loadResultSet takes the flag from wasNull.
     */
    private boolean desCombustibleNull = true, desCombustibleModified = false;

    /**
     * tipo 
     */
    private String tipo;
    private boolean tipoNull = true, tipoModified = false;

    /**
     * Valor 
     */
    private double valor;
    /**
     * A double column, bound with setDouble when set and with Types.DOUBLE when null, unlike the
     * whole-number columns, which use setLong and Types.NUMERIC.
     */
    private boolean valorNull = true, valorModified = false;

    /**
     * id_central 
     */
    private long idCentral;
    private boolean idCentralNull = true, idCentralModified = false;

    /**
     * id_cfg_unid_presup 
     */
    private long idCfgUnidPresup;
    private boolean idCfgUnidPresupNull = true, idCfgUnidPresupModified = false;

    /**
     * n_usuario 
     */
    private long nUsuario;
    private boolean nUsuarioNull = true, nUsuarioModified = false;

    /**
     * fec_hor_act 
     */
    private Date fecHorAct;
    /**
     * Kept as java.sql.Date but written with setTimestamp, so the time of day held in its
     * milliseconds reaches the database. insert and update fill it with the current time whenever
     * it was not set explicitly beforehand.
     */
    private boolean fecHorActNull = true, fecHorActModified = false;

    /**
     * OPTIMIST_LOCK column field, used for optimist locking methods 
     */
    private long optimistLock;
    /**
     * Version counter checked by update and delete. insert and insertAll store 1, and each
     * successful update moves it to the next value in the range 1 to 99.
     */
    private boolean optimistLockNull = true, optimistLockModified = false;

    /**
     * id_formula 
     */
    private long idFormula;
    private boolean idFormulaNull = true, idFormulaModified = false;

    /**
     * Default constructor
     */
    public CencmbPptCfgMermas() {
        // All fields start with their Null flag true and their Modified flag false, so an insert
        // straight after construction writes only FEC_HOR_ACT and OPTIMIST_LOCK.
        super();
    }


    /**
     * Get id_mermas
     * @return  id_mermas 
     */
    public long getIdMermas() {
        return (idMermas);
    }

    /**
     * Set id_mermas
     * @param _idMermas  id_mermas
     * @permit w
     */
    public void setIdMermas(long _idMermas) {
        // Marks the column as modified and not null, so the next insert or update binds this
        // value. Passing 0 still counts as a real value, not as NULL.
        idMermas = _idMermas;
        idMermasModified = true;
        idMermasNull = false;
    }

    /**
     * NULL id_mermas
     */
    public void setNullIdMermas() {
        // Zeroes the value but marks the column modified, so the next insert or update writes SQL
        // NULL explicitly instead of leaving the column out of the statement.
        idMermas = 0;
        idMermasModified = true;
        idMermasNull = true;
    }

    /**
     * Delegates to sumByCriteria with a fixed column name. _where is pasted into the SQL
     * unchanged, and no matching rows yields 0.0.
     */
    public static double sumIdMermas(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "ID_MERMAS"));
    }

    /**
     * Return <code>true</code> if field <code>id_mermas</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>id_mermas</code> is <code>NULL</code>
     */
    public boolean isNullIdMermas() {
        // Reports the flag, not the value. A null column still returns 0 from getIdMermas, so
        // callers must check this method to tell NULL from a stored zero.
        return (idMermasNull);
    }

    /**
     * Get id_cfg_presup
     * @return  id_cfg_presup 
     */
    public long getIdCfgPresup() {
        return (idCfgPresup);
    }

    /**
     * Set id_cfg_presup
     * @param _idCfgPresup  id_cfg_presup
     * @permit w
     */
    public void setIdCfgPresup(long _idCfgPresup) {
        idCfgPresup = _idCfgPresup;
        idCfgPresupModified = true;
        idCfgPresupNull = false;
    }

    /**
     * NULL id_cfg_presup
     */
    public void setNullIdCfgPresup() {
        idCfgPresup = 0;
        idCfgPresupModified = true;
        idCfgPresupNull = true;
    }

    public static double sumIdCfgPresup(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "ID_CFG_PRESUP"));
    }

    /**
     * Return <code>true</code> if field <code>id_cfg_presup</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>id_cfg_presup</code> is <code>NULL</code>
     */
    public boolean isNullIdCfgPresup() {
        return (idCfgPresupNull);
    }

    /**
     * Get n_tipo
     * @return  n_tipo 
     */
    public long getNTipo() {
        return (nTipo);
    }

    /**
     * Set n_tipo
     * @param _nTipo  n_tipo
     * @permit w
     */
    public void setNTipo(long _nTipo) {
        nTipo = _nTipo;
        nTipoModified = true;
        nTipoNull = false;
    }

    /**
     * NULL n_tipo
     */
    public void setNullNTipo() {
        nTipo = 0;
        nTipoModified = true;
        nTipoNull = true;
    }

    public static double sumNTipo(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "N_TIPO"));
    }

    /**
     * Return <code>true</code> if field <code>n_tipo</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>n_tipo</code> is <code>NULL</code>
     */
    public boolean isNullNTipo() {
        return (nTipoNull);
    }

    /**
     * Get n_subtipo
     * @return  n_subtipo 
     */
    public long getNSubtipo() {
        return (nSubtipo);
    }

    /**
     * Set n_subtipo
     * @param _nSubtipo  n_subtipo
     * @permit w
     */
    public void setNSubtipo(long _nSubtipo) {
        nSubtipo = _nSubtipo;
        nSubtipoModified = true;
        nSubtipoNull = false;
    }

    /**
     * NULL n_subtipo
     */
    public void setNullNSubtipo() {
        nSubtipo = 0;
        nSubtipoModified = true;
        nSubtipoNull = true;
    }

    public static double sumNSubtipo(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "N_SUBTIPO"));
    }

    /**
     * Return <code>true</code> if field <code>n_subtipo</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>n_subtipo</code> is <code>NULL</code>
     */
    public boolean isNullNSubtipo() {
        return (nSubtipoNull);
    }

    /**
     * Get n_combustible
     * @return  n_combustible 
     */
    public long getNCombustible() {
        return (nCombustible);
    }

    /**
     * Set n_combustible
     * @param _nCombustible  n_combustible
     * @permit w
     */
    public void setNCombustible(long _nCombustible) {
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }

    /**
     * NULL n_combustible
     */
    public void setNullNCombustible() {
        nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "N_COMBUSTIBLE"));
    }

    /**
     * Return <code>true</code> if field <code>n_combustible</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>n_combustible</code> is <code>NULL</code>
     */
    public boolean isNullNCombustible() {
        return (nCombustibleNull);
    }

    /**
     * Get des_combustible
     * @return  des_combustible 
     */
    public String getDesCombustible() {
        // Both a Java null and the literal text "null" come back as an empty string. Use
        // isNullDesCombustible to tell a NULL column from an empty one.
        if (desCombustible == null) {
            return ("");
        }

        if (desCombustible.equals("null")) {
            return ("");
        }

        return (desCombustible);
    }

    /**
     * Set des_combustible
     * @param _desCombustible  des_combustible
     * @permit w
     */
    public void setDesCombustible(String _desCombustible) {
        desCombustible = _desCombustible;
        desCombustibleModified = true;
        // Passing null here has the same effect on the flags as setNullDesCombustible: the column
        // is marked modified and null.
        desCombustibleNull = (desCombustible == null);
    }

    /**
     * NULL des_combustible
     */
    public void setNullDesCombustible() {
        desCombustible = null;
        desCombustibleModified = true;
        desCombustibleNull = true;
    }


    /**
     * Return <code>true</code> if field <code>des_combustible</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>des_combustible</code> is <code>NULL</code>
     */
    public boolean isNullDesCombustible() {
        return (desCombustibleNull);
    }

    /**
     * Get tipo
     * @return  tipo 
     */
    public String getTipo() {
        if (tipo == null) {
            return ("");
        }

        // Same mapping as getDesCombustible: null and the text "null" both read as "".
        if (tipo.equals("null")) {
            return ("");
        }

        return (tipo);
    }

    /**
     * Set tipo
     * @param _tipo  tipo
     * @permit w
     */
    public void setTipo(String _tipo) {
        tipo = _tipo;
        tipoModified = true;
        // The null flag follows the argument, so setTipo(null) makes the next insert or update
        // write SQL NULL for TIPO.
        tipoNull = (tipo == null);
    }

    /**
     * NULL tipo
     */
    public void setNullTipo() {
        tipo = null;
        tipoModified = true;
        tipoNull = true;
    }


    /**
     * Return <code>true</code> if field <code>tipo</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>tipo</code> is <code>NULL</code>
     */
    public boolean isNullTipo() {
        return (tipoNull);
    }

    /**
     * Get Valor
     * @return  Valor 
     */
    public double getValor() {
        return (valor);
    }

    /**
     * Set Valor
     * @param _valor  Valor
     * @permit w
     */
    public void setValor(double _valor) {
        valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    /**
     * NULL Valor
     */
    public void setNullValor() {
        // Resets the value to 0.0. The column is bound as Types.DOUBLE NULL on the next insert or
        // update.
        valor = 0.0;
        valorModified = true;
        valorNull = true;
    }

    /**
     * Sums VALOR over the rows matching _where, using the same SQL path as the other sum methods.
     * An empty match yields 0.0, because a SQL NULL sum is read through getDouble.
     */
    public static double sumValor(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "VALOR"));
    }

    /**
     * Return <code>true</code> if field <code>valor</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>valor</code> is <code>NULL</code>
     */
    public boolean isNullValor() {
        return (valorNull);
    }

    /**
     * Get id_central
     * @return  id_central 
     */
    public long getIdCentral() {
        return (idCentral);
    }

    /**
     * Set id_central
     * @param _idCentral  id_central
     * @permit w
     */
    public void setIdCentral(long _idCentral) {
        idCentral = _idCentral;
        idCentralModified = true;
        idCentralNull = false;
    }

    /**
     * NULL id_central
     */
    public void setNullIdCentral() {
        idCentral = 0;
        idCentralModified = true;
        idCentralNull = true;
    }

    public static double sumIdCentral(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "ID_CENTRAL"));
    }

    /**
     * Return <code>true</code> if field <code>id_central</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>id_central</code> is <code>NULL</code>
     */
    public boolean isNullIdCentral() {
        return (idCentralNull);
    }

    /**
     * Get id_cfg_unid_presup
     * @return  id_cfg_unid_presup 
     */
    public long getIdCfgUnidPresup() {
        return (idCfgUnidPresup);
    }

    /**
     * Set id_cfg_unid_presup
     * @param _idCfgUnidPresup  id_cfg_unid_presup
     * @permit w
     */
    public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
        idCfgUnidPresup = _idCfgUnidPresup;
        idCfgUnidPresupModified = true;
        idCfgUnidPresupNull = false;
    }

    /**
     * NULL id_cfg_unid_presup
     */
    public void setNullIdCfgUnidPresup() {
        idCfgUnidPresup = 0;
        idCfgUnidPresupModified = true;
        idCfgUnidPresupNull = true;
    }

    public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP"));
    }

    /**
     * Return <code>true</code> if field <code>id_cfg_unid_presup</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>id_cfg_unid_presup</code> is <code>NULL</code>
     */
    public boolean isNullIdCfgUnidPresup() {
        return (idCfgUnidPresupNull);
    }

    /**
     * Get n_usuario
     * @return  n_usuario 
     */
    public long getNUsuario() {
        return (nUsuario);
    }

    /**
     * Set n_usuario
     * @param _nUsuario  n_usuario
     * @permit w
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * NULL n_usuario
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "N_USUARIO"));
    }

    /**
     * Return <code>true</code> if field <code>n_usuario</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>n_usuario</code> is <code>NULL</code>
     */
    public boolean isNullNUsuario() {
        return (nUsuarioNull);
    }

    /**
     * Get fec_hor_act
     * @return  fec_hor_act 
     */
    public Date getFecHorAct() {
        return (fecHorAct);
    }

    /**
     * Set fec_hor_act
     * @param _fecHorAct  fec_hor_act
     * @permit w
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        // Unlike the numeric setters, the null flag is derived from the argument.
        // setFecHorAct(null) therefore marks the column modified and null, and insert and update
        // then keep that NULL instead of filling in the current time.
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Set fec_hor_act
     * @param _fecHorAct  fec_hor_act
     * @permit w
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Performs exactly the same three assignments as setFecHorAct.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * NULL fec_hor_act
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }


    /**
     * Return <code>true</code> if field <code>fec_hor_act</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>fec_hor_act</code> is <code>NULL</code>
     */
    public boolean isNullFecHorAct() {
        return (fecHorActNull);
    }

    /**
     * Get <code>OPTIMIST_LOCK</code> value
     * @return <code>OPTIMIST_LOCK</code> value
     */
    public long getOptimistLock() {
        return (optimistLock);
    }

    /**
     * Set <code>OPTIMIST_LOCK</code> value
     * @param <code>OPTIMIST_LOCK</code> value
     */
    public void setOptimistLock(long _optimistLock) {
        // Changing this value changes which row version update and delete will match. A value
        // different from the stored one makes both of them throw GcgcCorruptedRegisterException.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * NULL <code>OPTIMIST_LOCK</code> column
     */
    public void setNullOptimistLock() {
        // insert and update ignore the null state of this column. insert always binds 1, and
        // update binds the next counter value, both computed from the field itself.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the lock column over the rows matching _where, which are at most 99 per row.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
    }

    /**
     * Return <code>true</code> if field <code>OPTIMIST_LOCK</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>OPTIMIST_LOCK</code> is <code>NULL</code>
     */
    public boolean isNullOptimistLock() {
        return (optimistLockNull);
    }

    /**
     * Get id_formula
     * @return  id_formula 
     */
    public long getIdFormula() {
        return (idFormula);
    }

    /**
     * Set id_formula
     * @param _idFormula  id_formula
     * @permit w
     */
    public void setIdFormula(long _idFormula) {
        idFormula = _idFormula;
        idFormulaModified = true;
        idFormulaNull = false;
    }

    /**
     * NULL id_formula
     */
    public void setNullIdFormula() {
        idFormula = 0;
        idFormulaModified = true;
        idFormulaNull = true;
    }

    public static double sumIdFormula(Connection _connection, String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "ID_FORMULA"));
    }

    /**
     * Return <code>true</code> if field <code>id_formula</code> is <code>NULL</code>
     * @return <code>true</code> if field <code>id_formula</code> is <code>NULL</code>
     */
    public boolean isNullIdFormula() {
        return (idFormulaNull);
    }



    /**
     * Return an <code>CencmbPptCfgMermas</code> copy object, it modified fields and null value object indicators
     * @return An <code>CencmbPptCfgMermas</code> copy object, it modified fields and null value object indicators
     */
    public CencmbPptCfgMermas copy() {

        // Every branch calls a setter, so each modified flag on the copy ends true while its
        // values and null flags match this object. An insert of the copy therefore writes every
        // column. Because OPTIMIST_LOCK is copied too, update or delete on the copy match the same
        // row version as this object.
        CencmbPptCfgMermas newObj = new CencmbPptCfgMermas();
        if (idMermasNull) {
            newObj.setNullIdMermas();
        } else {
            newObj.setIdMermas(this.getIdMermas());
        }

        if (idCfgPresupNull) {
            newObj.setNullIdCfgPresup();
        } else {
            newObj.setIdCfgPresup(this.getIdCfgPresup());
        }

        if (nTipoNull) {
            newObj.setNullNTipo();
        } else {
            newObj.setNTipo(this.getNTipo());
        }

        if (nSubtipoNull) {
            newObj.setNullNSubtipo();
        } else {
            newObj.setNSubtipo(this.getNSubtipo());
        }

        if (nCombustibleNull) {
            newObj.setNullNCombustible();
        } else {
            newObj.setNCombustible(this.getNCombustible());
        }

        if (desCombustibleNull) {
            newObj.setNullDesCombustible();
        } else {
            newObj.setDesCombustible(this.getDesCombustible());
        }

        if (tipoNull) {
            newObj.setNullTipo();
        } else {
            newObj.setTipo(this.getTipo());
        }

        if (valorNull) {
            newObj.setNullValor();
        } else {
            newObj.setValor(this.getValor());
        }

        if (idCentralNull) {
            newObj.setNullIdCentral();
        } else {
            newObj.setIdCentral(this.getIdCentral());
        }

        if (idCfgUnidPresupNull) {
            newObj.setNullIdCfgUnidPresup();
        } else {
            newObj.setIdCfgUnidPresup(this.getIdCfgUnidPresup());
        }

        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }

        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (idFormulaNull) {
            newObj.setNullIdFormula();
        } else {
            newObj.setIdFormula(this.getIdFormula());
        }

        return (newObj);
    }

    /**
     * Reset modified fields booleans (<code>isModified</code>)
     */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet.
        // Once it runs, only columns set afterwards take part in the next insert or update.
        idMermasModified = false;
        idCfgPresupModified = false;
        nTipoModified = false;
        nSubtipoModified = false;
        nCombustibleModified = false;
        desCombustibleModified = false;
        tipoModified = false;
        valorModified = false;
        idCentralModified = false;
        idCfgUnidPresupModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        idFormulaModified = false;
    }

    /**
     * Set modified fields booleans (<code>isModified</code>)
     */
    protected void setModifiedFlags() {
        // Called after a successful delete. It marks every column so that a later insert of the
        // same object writes all of them, each as its value or as NULL according to the null
        // flags.
        idMermasModified = true;
        idCfgPresupModified = true;
        nTipoModified = true;
        nSubtipoModified = true;
        nCombustibleModified = true;
        desCombustibleModified = true;
        tipoModified = true;
        valorModified = true;
        idCentralModified = true;
        idCfgUnidPresupModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        idFormulaModified = true;
    }

    /**
     * Insert a <code>CencmbPptCfgMermas</code> instance in persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database 
     * @throws <code>java.sql.SQLException</code>
     * @returns true the insertion is correct
     */
    public boolean insert(Connection _connection) throws SQLException {
        // These numbers are only starting capacities; StringBuffer grows as needed, so adding
        // columns needs no change here.
        StringBuffer strColumns = new StringBuffer(19 * 10 - 1);
        StringBuffer strValues = new StringBuffer(2 * 19 - 1);
        // The separator starts as a space and turns into a comma after the first column. This
        // gives " \"A\",\"B\"" without a leading comma, and the space is harmless inside the
        // parentheses.
        char cFirstTime = ' ';
        //Set automatic fec_hor_act
        if (!fecHorActModified) {
            // Fills FEC_HOR_ACT with the current time unless the caller set it or nulled it.
            // Because the setter raises the modified flag, the column is then included below.
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        // Each block adds a column name and a placeholder only when the column is flagged. For
        // example, with only setIdMermas and setValor called, the list becomes
        // "ID_MERMAS","VALOR","FEC_HOR_ACT","OPTIMIST_LOCK" with four placeholders.
        if (idMermasModified) {
            strColumns.append(cFirstTime).append('"').append("ID_MERMAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idCfgPresupModified) {
            strColumns.append(cFirstTime).append('"').append("ID_CFG_PRESUP").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nTipoModified) {
            strColumns.append(cFirstTime).append('"').append("N_TIPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nSubtipoModified) {
            strColumns.append(cFirstTime).append('"').append("N_SUBTIPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nCombustibleModified) {
            strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (desCombustibleModified) {
            strColumns.append(cFirstTime).append('"').append("DES_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (tipoModified) {
            strColumns.append(cFirstTime).append('"').append("TIPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (valorModified) {
            strColumns.append(cFirstTime).append('"').append("VALOR").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idCentralModified) {
            strColumns.append(cFirstTime).append('"').append("ID_CENTRAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idCfgUnidPresupModified) {
            strColumns.append(cFirstTime).append('"').append("ID_CFG_UNID_PRESUP").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idFormulaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_FORMULA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
        // final parameter. That is the slot that receives 1 below.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // Assembles INSERT INTO CENCMB_PPT_CFG_MERMAS(columns) VALUES (placeholders). The column
        // names are double-quoted here, while update writes them bare.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_CFG_MERMAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding walks the columns in the same order and under the same flags as the list
            // above, and iIndex counts only the bound ones. A column added to one sequence must be
            // added to the other at the same position, or the values shift into the wrong columns.
            if (idMermasModified) {
                if (idMermasNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idMermas);
                }

                iIndex++;
            }

            if (idCfgPresupModified) {
                if (idCfgPresupNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCfgPresup);
                }

                iIndex++;
            }

            if (nTipoModified) {
                if (nTipoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nTipo);
                }

                iIndex++;
            }

            if (nSubtipoModified) {
                if (nSubtipoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nSubtipo);
                }

                iIndex++;
            }

            if (nCombustibleModified) {
                if (nCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCombustible);
                }

                iIndex++;
            }

            if (desCombustibleModified) {
                if (desCombustibleNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desCombustible);
                }

                iIndex++;
            }

            if (tipoModified) {
                if (tipoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, tipo);
                }

                iIndex++;
            }

            if (valorModified) {
                if (valorNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valor);
                }

                iIndex++;
            }

            if (idCentralModified) {
                if (idCentralNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCentral);
                }

                iIndex++;
            }

            if (idCfgUnidPresupModified) {
                if (idCfgUnidPresupNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCfgUnidPresup);
                }

                iIndex++;
            }

            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }

                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Converts through getTime so the full timestamp in milliseconds is written,
                    // not only the calendar day.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }

                iIndex++;
            }

            if (idFormulaModified) {
                if (idFormulaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFormula);
                }

                iIndex++;
            }

            //set the value of OPTIMIST_LOCK
            ps.setLong(iIndex, 1L);
            // The in-memory lock becomes 1 before the statement runs, so it already reads 1 even
            // if executeUpdate then throws.
            this.setOptimistLock(1L);

            // Any SQLException from execution propagates after the finally block closes the
            // statement. In that case resetModifiedFlags below is skipped and the flags stay
            // raised for a retry.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
                ps = null;
            }
        }

        // Reached only after executeUpdate returns, so later updates start with no columns
        // flagged. It returns true in every case that does not throw.
        resetModifiedFlags();

        return (true);
    }

    /**
     * Insert all columns  a <code>CencmbPptCfgMermas</code> instance in persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @throws <code>java.sql.SQLException</code>
     * @returns true the insertion is correct
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Writes all fourteen columns whatever the modified flags say, and it does not
            // auto-fill FEC_HOR_ACT. Columns never set are stored as NULL, because their null
            // flags are still true from construction.
            ps = _connection.prepareStatement("INSERT INTO CENCMB_PPT_CFG_MERMAS(ID_MERMAS,ID_CFG_PRESUP,N_TIPO,N_SUBTIPO,N_COMBUSTIBLE,DES_COMBUSTIBLE,TIPO,VALOR,ID_CENTRAL,ID_CFG_UNID_PRESUP,N_USUARIO,FEC_HOR_ACT,ID_FORMULA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // Each column binds NULL or its value purely from its null flag. iIndex advances every
            // time, so the positions are fixed: ID_MERMAS is 1, and so on down to OPTIMIST_LOCK at
            // 14.
            if (idMermasNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idMermas);
            }

            iIndex++;

            if (idCfgPresupNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCfgPresup);
            }

            iIndex++;

            if (nTipoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nTipo);
            }

            iIndex++;

            if (nSubtipoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nSubtipo);
            }

            iIndex++;

            if (nCombustibleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nCombustible);
            }

            iIndex++;

            if (desCombustibleNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desCombustible);
            }

            iIndex++;

            if (tipoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, tipo);
            }

            iIndex++;

            if (valorNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valor);
            }

            iIndex++;

            if (idCentralNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCentral);
            }

            iIndex++;

            if (idCfgUnidPresupNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCfgUnidPresup);
            }

            iIndex++;

            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }

            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                // As in insert, the time part of fecHorAct is kept by binding a Timestamp.
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (idFormulaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFormula);
            }

            iIndex++;

            //set the value of OPTIMIST_LOCK
            ps.setLong(iIndex, 1L);
            // As in insert, the stored version and the object's version start at 1.
            this.setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
                ps = null;
            }
        }

        // Clears the flags only after the statement succeeded.
        resetModifiedFlags();
        return (true);
    }

    /**
     * Update a <code>CencmbPptCfgMermas</code> instance in persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @throws <code>java.sql.SQLException</code>
     * @throws <code>isf.persistence.GcgcCorruptedRegisterException</code>
     * @returns true the update is correct
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from the flagged columns in the same fixed column order that insert
        // uses.
        StringBuffer strSet = new StringBuffer(10 * 21 - 1);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the version that will be written. It becomes the object's lock only if the update
        // hits a row.
        long lNextOptimistLock = 1L;
        //Set automatic fec_hor_act
        if (!fecHorActModified) {
            // As in insert, FEC_HOR_ACT is refreshed with the current time unless the caller set
            // or nulled it before calling update.
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        // The same separator technique as insert produces "ID_MERMAS=?,VALOR=?" and so on, without
        // quoting the names.
        if (idMermasModified) {
            strSet.append(cFirstTime).append("ID_MERMAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idCfgPresupModified) {
            strSet.append(cFirstTime).append("ID_CFG_PRESUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nTipoModified) {
            strSet.append(cFirstTime).append("N_TIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nSubtipoModified) {
            strSet.append(cFirstTime).append("N_SUBTIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nCombustibleModified) {
            strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (desCombustibleModified) {
            strSet.append(cFirstTime).append("DES_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tipoModified) {
            strSet.append(cFirstTime).append("TIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorModified) {
            strSet.append(cFirstTime).append("VALOR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idCentralModified) {
            strSet.append(cFirstTime).append("ID_CENTRAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idCfgUnidPresupModified) {
            strSet.append(cFirstTime).append("ID_CFG_UNID_PRESUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idFormulaModified) {
            strSet.append(cFirstTime).append("ID_FORMULA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock assignment is always appended last. Its placeholder follows all the column
        // placeholders and comes before the two WHERE parameters.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        // When no column is flagged, the method skips the statement and returns true, leaving the
        // lock and the flags untouched.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(17 + 10 + 44 + strSet.length());
            strSentence.append("UPDATE CENCMB_PPT_CFG_MERMAS SET ");
            strSentence.append(strSet);
            // Matches the row by primary key and by the version this object last saw, so a row
            // changed by someone else since it was read is not overwritten.
            strSentence.append(" WHERE ").append("ID_MERMAS").append("=?").append(" AND ").append("OPTIMIST_LOCK").append("=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // The binding order must mirror the SET list above. iIndex counts only the flagged
                // columns, so the lock and WHERE parameters land right after them.
                if (idMermasModified) {
                    if (idMermasNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idMermas);
                    }

                    iIndex++;
                }

                if (idCfgPresupModified) {
                    if (idCfgPresupNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCfgPresup);
                    }

                    iIndex++;
                }

                if (nTipoModified) {
                    if (nTipoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nTipo);
                    }

                    iIndex++;
                }

                if (nSubtipoModified) {
                    if (nSubtipoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nSubtipo);
                    }

                    iIndex++;
                }

                if (nCombustibleModified) {
                    if (nCombustibleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nCombustible);
                    }

                    iIndex++;
                }

                if (desCombustibleModified) {
                    if (desCombustibleNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desCombustible);
                    }

                    iIndex++;
                }

                if (tipoModified) {
                    if (tipoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, tipo);
                    }

                    iIndex++;
                }

                if (valorModified) {
                    if (valorNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valor);
                    }

                    iIndex++;
                }

                if (idCentralModified) {
                    if (idCentralNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCentral);
                    }

                    iIndex++;
                }

                if (idCfgUnidPresupModified) {
                    if (idCfgUnidPresupNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCfgUnidPresup);
                    }

                    iIndex++;
                }

                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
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

                if (idFormulaModified) {
                    if (idFormulaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFormula);
                    }

                    iIndex++;
                }

                //Increment optimist lock value
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }

                // Parameter order after the columns: the new lock value, then ID_MERMAS, then the
                // old lock value for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The primary key is taken from the field as it stands. A null ID_MERMAS is bound
                // as 0, the value held while the column is null.
                psUpdate.setLong(iIndex++, this.idMermas);
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this ID_MERMAS together with the old lock value,
                // because the row was removed or its version moved on. The exception leaves the
                // object's lock and modified flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw (new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_MERMAS"));
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                    psUpdate = null;
                }
            }

            // Runs only after a row was updated, so the object now carries the version stored in
            // the database and the next update or delete matches it.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return (true);
    }

    /**
     * Delete a <code>CencmbPptCfgMermas</code> instance in persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @throws <code>java.sql.SQLException</code>
     * @throws <code>isf.persistence.GcgcCorruptedRegisterException</code>
     * @returns true the delete is correct
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Removes the row only if its version still equals this object's lock, the same guard
            // as update.
            ps = _connection.prepareStatement("DELETE FROM CENCMB_PPT_CFG_MERMAS WHERE ID_MERMAS=? AND OPTIMIST_LOCK=?");
            // Both parameters come straight from the fields, so the object must hold the ID and
            // lock from a read or from its last insert or update.
            ps.setLong(iIndex, this.idMermas);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            // No row matched, because the row is gone or its version changed. The exception skips
            // setModifiedFlags below.
            if (ps.executeUpdate() == 0) {
                throw (new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_MERMAS"));
            }
        } finally {
            if (ps != null) {
                ps.close();
                ps = null;
            }
        }

        // Marks every column so the deleted object could be inserted again with all its values.
        setModifiedFlags();
        return (true);
    }

    /**
     * Read a <code>CencmbPptCfgMermas</code> instance from persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @param <code>_idMermas</code> id_mermas (PK_1) 
     * @throws <code>java.sql.SQLException</code>
     * @returns A valid <code>CencmbPptCfgMermas</code> instance, <code>null</code> if not exists
     */
    public static CencmbPptCfgMermas read(Connection _connection, long _idMermas) throws SQLException {
        // Returns a freshly loaded object, or null when no row has this key. Only the first
        // matching row is loaded.
        CencmbPptCfgMermas refCencmbPptCfgMermas = new CencmbPptCfgMermas();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;
        // Binds the key as a parameter rather than pasting it into the SQL text, unlike the search
        // and aggregate methods.
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_PPT_CFG_MERMAS WHERE ID_MERMAS=?");
        ps.setLong(iIndex, _idMermas);
        iIndex++;
        rs = ps.executeQuery();
        // Moves to the first row before loadResultSet, which reads the current row and does not
        // advance.
        if (rs.next()) {
            refCencmbPptCfgMermas.loadResultSet(rs);
        } else {
            // The result is null when no row has this key.
            refCencmbPptCfgMermas = null;
        }

        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();

        return (refCencmbPptCfgMermas);
    }

    /**
     * Read a <code>CencmbPptCfgMermas</code> instance in persistence mechanism from current resultset position.(No call rs.next())
     * @param <code>_rs</code> a valid <code>java.sql.ResultSet</code> result set with requested attrivute
     * @throws <code>java.sql.SQLException</code>
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Reads every column by name from the row the cursor is on, and calls wasNull right after
        // each getter so the null flag matches that column. The value of a NULL number column
        // becomes 0.
        idMermas = _rs.getLong("ID_MERMAS"); idMermasNull = _rs.wasNull();
        idCfgPresup = _rs.getLong("ID_CFG_PRESUP"); idCfgPresupNull = _rs.wasNull();
        nTipo = _rs.getLong("N_TIPO"); nTipoNull = _rs.wasNull();
        nSubtipo = _rs.getLong("N_SUBTIPO"); nSubtipoNull = _rs.wasNull();
        nCombustible = _rs.getLong("N_COMBUSTIBLE"); nCombustibleNull = _rs.wasNull();
        // getString returns null for SQL NULL, so the field reference and the flag agree after
        // loading.
        desCombustible = _rs.getString("DES_COMBUSTIBLE"); desCombustibleNull = _rs.wasNull();
        tipo = _rs.getString("TIPO"); tipoNull = _rs.wasNull();
        valor = _rs.getDouble("VALOR"); valorNull = _rs.wasNull();
        idCentral = _rs.getLong("ID_CENTRAL"); idCentralNull = _rs.wasNull();
        idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP"); idCfgUnidPresupNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO"); nUsuarioNull = _rs.wasNull();
        // getDate is called twice for a non-null value, and the stored field is a new
        // java.sql.Date built from the returned millisecond value.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct =  new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }

        // wasNull refers to the last getDate call above, which read FEC_HOR_ACT, so the flag
        // reflects that column.
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK"); optimistLockNull = _rs.wasNull();
        idFormula = _rs.getLong("ID_FORMULA"); idFormulaNull = _rs.wasNull();
        // A freshly loaded object has no modified columns. An update straight after loading
        // therefore writes only FEC_HOR_ACT and OPTIMIST_LOCK.
        resetModifiedFlags();
    }

    /**
     * Search a <code>CencmbPptCfgMermas</code> from persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @param <code>_where</code> filter rows and order result rows set
     * @param <code>_sort</code> sort string
     * @throws <code>java.sql.SQLException</code>
     * @returns A valid <code>java.util.Vector</code>, with 0 or more <code>CencmbPptCfgMermas</code> instances
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the query by pasting _where after WHERE and _sort after ORDER BY exactly as
        // given. A null or blank argument leaves that clause out, so search(conn, null, null)
        // returns every row.
        String query = "SELECT * FROM CENCMB_PPT_CFG_MERMAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // A plain Statement is used because the SQL text already contains the caller's criteria.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPptCfgMermases = new Vector();
        while (ls_rs.next()) {
            CencmbPptCfgMermas myCencmbPptCfgMermas = new CencmbPptCfgMermas();
            myCencmbPptCfgMermas.loadResultSet(ls_rs);
            myCencmbPptCfgMermases.addElement(myCencmbPptCfgMermas);
        }

        ls_rs.close();
        myStatement.close();

        // Every row is loaded before returning, and the ResultSet and Statement are closed first.
        // An empty match returns an empty Vector, not null.
        return (myCencmbPptCfgMermases);
    }

    /**
     * Search a <code>CencmbPptCfgMermas</code> from persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @param <code>_where</code> filter rows and order result rows set
     * @param <code>_sort</code> sort string
     * @throws <code>java.sql.SQLException</code>
     * @returns A valid <code>isf.persistence.ISQLIterator</code>, with 0 or more <code>CencmbPptCfgMermas</code> instances
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Same query building as search, but the rows are loaded lazily through the returned
        // iterator.
        String query = "SELECT * FROM CENCMB_PPT_CFG_MERMAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // This Statement stays open after the method returns. Calling close on the iterator closes
        // it, which ends the query.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already advances to the first row, so hasNext is false at
        // once for an empty result.
        ISQLIterator itCencmbPptCfgMermases = new SQLIterator(ls_rs);

        return (itCencmbPptCfgMermases);
    }

    /**
     * Count <code>CencmbPptCfgMermas</code> from persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @param <code>_where</code> filter rows and order result rows set
     * @throws <code>java.sql.SQLException</code>
     * @returns Count of <code>CencmbPptCfgMermas</code> instances according to criteria
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always yields exactly one row, so the single next call below always lands on a
        // row. With no filter, it counts the whole table.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_MERMAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Moves to the single aggregate row before reading RECORD_COUNT.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return (ll_recordCount);
    }

    /**
     * Sum column from persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @param <code>_where</code> filter rows and order result rows set
     * @param <code>_columnName</code> column name to sum
     * @throws <code>java.sql.SQLException</code>
     * @returns Sum of <code>CencmbPptCfgMermas</code> column from persistence mechanism according to criteria
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is pasted into SUM(...). The public sum methods pass fixed column names,
        // while _where is pasted unchanged as in search.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CFG_MERMAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows, or over only NULL values, is SQL NULL, which getDouble returns as 0.0.
        // A caller cannot tell that case from a real zero total.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return (ld_sumatory);
    }

    /**
     * Return function column result persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @param <code>_where</code> filter rows and order result rows set
     * @param <code>_columnName</code> column name to apply the function to
     * @param <code>_function</code> function name
     * @throws <code>java.sql.SQLException</code>
     * @returns function result of <code>CencmbPptCfgMermas</code> column from persistence mechanism according to criteria
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Builds FUNCTION(column) from the given strings. maxByCriteria and minByCriteria are the
        // two callers shown, passing MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CFG_MERMAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // When no row comes back, the result stays null. A SQL NULL aggregate also comes back as
        // null from getObject.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results that the driver returns as BigDecimal are turned into Double. Other
            // numeric types are returned as the driver gives them.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                // Timestamp results are returned as java.sql.Date built from the same
                // milliseconds, the type the FEC_HOR_ACT field uses.
                obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return (obj_result);
    }

    /**
     * Return maximum column value from persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @param <code>_where</code> filter rows and order result rows set
     * @param <code>_columnName</code> column name
     * @throws <code>java.sql.SQLException</code>
     * @returns Maximum <code>CencmbPptCfgMermas</code> column from persistence mechanism according to criteria
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Returns MAX of the named column over the rows matching _where, converted as in
        // functionByCriteria, or null when there is nothing to take.
        return (functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    /**
     * Return minimum column value from persistence mechanism
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @param <code>_where</code> filter rows and order result rows set
     * @param <code>_columnName</code> column name
     * @throws <code>java.sql.SQLException</code>
     * @returns Minimum <code>CencmbPptCfgMermas</code> column from persistence mechanism according to criteria
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Returns MIN of the named column under the same rules as maxByCriteria.
        return (functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /**
     * Generate new id by sequence (if BBDD supports) for primary key
     * @param <code>_connection</code> a <code>java.sql.Connection</code> to database
     * @throws <code>java.sql.SQLException</code>
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of the CENCMB_SEQ_PPT_CFG_MERMAS sequence from the default
        // generator, passing this class's name and the caller's connection. Through setIdMermas,
        // the key is marked modified and non-null, ready for insert.
        setIdMermas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CFG_MERMAS", this.getClass().getName(), _connection));
    }

    /**
     * Generate new id by sequence (if BBDD supports) for primary key
     * @throws <code>java.sql.SQLException</code>
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared pool for the sequence call and gives it back in the
        // finally block, even when the call throws.
        Pool refPool = Pool.getInstance();

        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                // freeConnection is called only when getConnection actually returned a connection.
                refPool.freeConnection(conn);
            }
        }
    }


    /**
     * Walks a live ResultSet one row at a time, turning each row into a new CencmbPptCfgMermas
     * through loadResultSet.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * Holds whether the cursor currently sits on an unread row. It always reflects the most
         * recent rs.next call.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Looks one row ahead. For example, with two rows, ne is true here; the first next
            // returns row 1 and leaves ne true; the second returns row 2 and sets ne false; a
            // third throws.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return (ne);
        }

        /**
         * Loads the current row before advancing, because loadResultSet reads the row under the
         * cursor and does not move it.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPptCfgMermas myCencmbPptCfgMermas = new CencmbPptCfgMermas();
                myCencmbPptCfgMermas.loadResultSet(rs);
                // Advancing right after loading keeps ne accurate for the next hasNext call.
                ne = rs.next();
                return (myCencmbPptCfgMermas);
            } else {
                // Asking past the last row ends in NoSuchElementException rather than returning
                // null.
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the owning Statement first, which under JDBC also closes this ResultSet, then
            // closes the ResultSet itself. This releases the Statement left open by
            // searchIterator.
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Full SQL Insert statement
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CFG_MERMAS(ID_MERMAS,ID_CFG_PRESUP,N_TIPO,N_SUBTIPO,N_COMBUSTIBLE,DES_COMBUSTIBLE,TIPO,VALOR,ID_CENTRAL,ID_CFG_UNID_PRESUP,N_USUARIO,FEC_HOR_ACT,ID_FORMULA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Same text as the literal that delete prepares: removal by key guarded by the lock value.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CFG_MERMAS WHERE ID_MERMAS=? AND OPTIMIST_LOCK=?";
    /**
     * Same text as the literal that read prepares: lookup by primary key.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CFG_MERMAS WHERE ID_MERMAS=?";
}
