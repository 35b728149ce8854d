/*
 * Maps one row of the table CENCMB_CCEE_CONTABLE to an object and runs its SQL over a JDBC
 * Connection that the caller passes in. Each column is held as a value plus a null flag and a
 * modified flag; every setter marks its column modified, and insert and update build their
 * statements from the modified columns only, then clear the flags. OPTIMIST_LOCK serves as a row
 * version: inserts write 1, while update and delete match this object's version in their WHERE
 * clause and throw GcgcCorruptedRegisterException when no row matches, and update moves the
 * version on in a cycle from 1 to 99. Static methods read by key, search with raw WHERE and ORDER
 * BY text, count, sum, max or min, and they load rows through loadResultSet. The class never
 * commits or closes the connection it is given.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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

public class CencmbCceeContable {

    /**
     * The eight placeholders follow the column order written here, and insertAll binds them in
     * that same order, so adding or moving a column means changing both places.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CCEE_CONTABLE(N_CCEE_CONTABLE,FEC_HOR_ACT,N_USUARIO,COD_CENTRAL,COD_GRUPO,FEC_CONSUMO_ESPECIFICO,VALOR_CONSUMO_ESPECIFICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Matching OPTIMIST_LOCK as well as the key makes the delete affect zero rows when the stored
     * version differs from this object's, and delete reports that as an exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CCEE_CONTABLE WHERE N_CCEE_CONTABLE=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column so that loadResultSet can fetch each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CCEE_CONTABLE WHERE N_CCEE_CONTABLE=?";

    /**
     * Each column is held in three fields: the value, a Null flag that says whether it stands for
     * SQL NULL, and a Modified flag that says whether a setter has touched it since the last load
     * or save. A new object starts with every Null flag true and every Modified flag false, so a
     * primitive value of 0 alone does not mean the column holds zero.
     */
    private long nCceeContable;
    private boolean nCceeContableNull = true;
    private boolean nCceeContableModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Row version used by the optimistic checks. Its Modified flag is never read by insert or
     * update, because both always write the lock column themselves.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;
    private long codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;
    private Date fecConsumoEspecifico;
    private boolean fecConsumoEspecificoNull = true;
    private boolean fecConsumoEspecificoModified = false;
    private double valorConsumoEspecifico;
    private boolean valorConsumoEspecificoNull = true;
    private boolean valorConsumoEspecificoModified = false;

    public CencmbCceeContable() {

    }


    /* N_CCEE_CONTABLE */

    public long getNCceeContable() {
        return nCceeContable;
    }

    /**
     * Marks the column non-null and modified, so the next insert or update writes it; newId also
     * stores its key through here.
     */
    public void setNCceeContable(long _nCceeContable) {
        nCceeContable = _nCceeContable;
        nCceeContableModified = true;
        nCceeContableNull = false;
    }

    /**
     * Stores 0 so that the getter returns 0, and flags the column as modified so that the next
     * insert or update binds SQL NULL for it.
     */
    public void setNullNCceeContable() {
        nCceeContable = 0L;
        nCceeContableModified = true;
        nCceeContableNull = true;
    }

    /**
     * Returns the SQL SUM of the column over the rows matching _where, computed by sumByCriteria;
     * the result is 0.0 when no row matches.
     */
    public static double sumNCceeContable(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CCEE_CONTABLE");
    }

    public boolean isNullNCceeContable() {
        return nCceeContableNull;
    }



    /* FEC_HOR_ACT */

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * A null argument is accepted and recorded as SQL NULL. When no setter has touched this
     * column, insert and update stamp it with the current time themselves.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * For this column it behaves the same as setFecHorAct; only the specific consumption date has
     * a plain setter that normalises through SQLLanguageHelper.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }



    /* N_USUARIO */

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }



    /* OPTIMIST_LOCK */

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }



    /* COD_CENTRAL */

    public long getCodCentral() {
        return codCentral;
    }

    public void setCodCentral(long _codCentral) {
        codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    public void setNullCodCentral() {
        codCentral = 0L;
        codCentralModified = true;
        codCentralNull = true;
    }

    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    public boolean isNullCodCentral() {
        return codCentralNull;
    }



    /* COD_GRUPO */

    public long getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(long _codGrupo) {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = false;
    }

    public void setNullCodGrupo() {
        codGrupo = 0L;
        codGrupoModified = true;
        codGrupoNull = true;
    }

    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_GRUPO");
    }

    public boolean isNullCodGrupo() {
        return codGrupoNull;
    }



    /* FEC_CONSUMO_ESPECIFICO */

    public Date getFecConsumoEspecifico() {
        return fecConsumoEspecifico;
    }

    public void setFecConsumoEspecifico(Date _fecConsumoEspecifico) {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime, and the null test
        // is made on the helper's result rather than on the argument.
        fecConsumoEspecifico = SQLLanguageHelper.simpleDateWithoutTime(_fecConsumoEspecifico);
        fecConsumoEspecificoModified = true;
        fecConsumoEspecificoNull = fecConsumoEspecifico == null;
    }

    /**
     * Stores the argument as given, without the helper call that setFecConsumoEspecifico makes.
     */
    public void setFecConsumoEspecificoExtended(Date _fecConsumoEspecifico) {
        fecConsumoEspecifico = _fecConsumoEspecifico;
        fecConsumoEspecificoModified = true;
        fecConsumoEspecificoNull = fecConsumoEspecifico == null;
    }

    public void setNullFecConsumoEspecifico() {
        fecConsumoEspecifico = null;
        fecConsumoEspecificoModified = true;
        fecConsumoEspecificoNull = true;
    }

    public boolean isNullFecConsumoEspecifico() {
        return fecConsumoEspecificoNull;
    }



    /* VALOR_CONSUMO_ESPECIFICO */

    public double getValorConsumoEspecifico() {
        return valorConsumoEspecifico;
    }

    public void setValorConsumoEspecifico(double _valorConsumoEspecifico) {
        valorConsumoEspecifico = _valorConsumoEspecifico;
        valorConsumoEspecificoModified = true;
        valorConsumoEspecificoNull = false;
    }

    public void setNullValorConsumoEspecifico() {
        // As with the other numeric columns, the stored 0.00 is meaningless while the Null flag is
        // set.
        valorConsumoEspecifico = 0.00;
        valorConsumoEspecificoModified = true;
        valorConsumoEspecificoNull = true;
    }

    public static double sumValorConsumoEspecifico(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_CONSUMO_ESPECIFICO");
    }

    public boolean isNullValorConsumoEspecifico() {
        return valorConsumoEspecificoNull;
    }


    /**
     * Builds a separate duplicate by calling the matching setter or setNull method for each
     * column, so every Modified flag in the copy ends up true whatever the flags of the source
     * were. An insert of the copy therefore writes every column and keeps the copied FEC_HOR_ACT
     * rather than stamping a new one. The specific consumption date goes through
     * setFecConsumoEspecifico and so passes through the SQLLanguageHelper call again.
     */
    public CencmbCceeContable copy() {
        CencmbCceeContable newObj = new CencmbCceeContable();

        if (nCceeContableNull)
            newObj.setNullNCceeContable();
        else
            newObj.setNCceeContable(getNCceeContable());

        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());

        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if (codCentralNull)
            newObj.setNullCodCentral();
        else
            newObj.setCodCentral(getCodCentral());

        if (codGrupoNull)
            newObj.setNullCodGrupo();
        else
            newObj.setCodGrupo(getCodGrupo());

        if (fecConsumoEspecificoNull)
            newObj.setNullFecConsumoEspecifico();
        else
            newObj.setFecConsumoEspecifico(getFecConsumoEspecifico());

        if (valorConsumoEspecificoNull)
            newObj.setNullValorConsumoEspecifico();
        else
            newObj.setValorConsumoEspecifico(getValorConsumoEspecifico());


        return newObj;
    }

    /**
     * Marks the object as matching its database row. It is called after a successful insert,
     * insertAll or update and at the end of loadResultSet, so a following update writes only what
     * is changed afterwards.
     */
    protected void resetModifiedFlags() {

        nCceeContableModified = false;
        fecHorActModified = false;
        nUsuarioModified = false;
        optimistLockModified = false;
        codCentralModified = false;
        codGrupoModified = false;
        fecConsumoEspecificoModified = false;
        valorConsumoEspecificoModified = false;

    }

    /**
     * The opposite of resetModifiedFlags: the next insert or update treats every column as
     * changed.
     */
    protected void setModifiedFlags() {
        nCceeContableModified = true;
        fecHorActModified = true;
        nUsuarioModified = true;
        optimistLockModified = true;
        codCentralModified = true;
        codGrupoModified = true;
        fecConsumoEspecificoModified = true;
        valorConsumoEspecificoModified = true;
    }

    /**
     * Inserts a row that holds only the modified columns plus OPTIMIST_LOCK; omitted columns take
     * whatever the table gives them. The column list and the placeholder list are built in one
     * pass, and the values are bound in a second pass over the same flags in the same order, so
     * each ? lines up with its column. The key is written only when it was set, for example
     * through newId.
     */
    public boolean insert(Connection _connection) throws SQLException {

        // These sizes are only starting capacities; StringBuffer grows as needed.
        StringBuffer strColumns= new StringBuffer(138);

        StringBuffer strValues= new StringBuffer(24);
        // cFirstTime is a space before the first column and a comma after it, which keeps the
        // separators right without trimming. For example, with only the key and FEC_HOR_ACT
        // modified, the columns read  "N_CCEE_CONTABLE","FEC_HOR_ACT","OPTIMIST_LOCK" and the
        // values read  ?,?,?.
        char cFirstTime =' ';
        int iIndex = 1;

        // Stamping the current time here also turns the column's Modified flag on, so FEC_HOR_ACT
        // is part of every insert.
        if (fecHorActModified == false)
            this.setFecHorAct(new Date(System.currentTimeMillis()));

        if (this.nCceeContableModified) {
            strColumns.append(cFirstTime);
            // The double quotes make each name a quoted identifier, which the database matches
            // with exactly the case given.
            strColumns.append('"');
            strColumns.append("N_CCEE_CONTABLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codGrupoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_GRUPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecConsumoEspecificoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_CONSUMO_ESPECIFICO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.valorConsumoEspecificoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_CONSUMO_ESPECIFICO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is the final one
        // bound below.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The 44 only sizes the buffer for the fixed text around the two lists.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CCEE_CONTABLE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (this.nCceeContableModified) {
                if (nCceeContableNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nCceeContable);
                iIndex++;
            }

            if (this.fecHorActModified) {
                // Dates are bound as Timestamps built from the millisecond value, so any time of
                // day held in the java.sql.Date reaches the driver; nulls are bound with
                // Types.DATE.
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            if (this.nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }

            if (this.codCentralModified) {
                if (codCentralNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codCentral);
                iIndex++;
            }

            if (this.codGrupoModified) {
                if (codGrupoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codGrupo);
                iIndex++;
            }

            if (this.fecConsumoEspecificoModified) {
                if (fecConsumoEspecificoNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecConsumoEspecifico.getTime()));
                iIndex++;
            }

            if (this.valorConsumoEspecificoModified) {
                if (valorConsumoEspecificoNull)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valorConsumoEspecifico);
                iIndex++;
            }

            // Every new row starts at version 1, and the object's lock is set to match so that a
            // later update or delete finds the row. setOptimistLock runs before executeUpdate, so
            // the object holds 1 even if the insert then fails.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            // The statement is closed whether or not the insert succeeds; the connection itself
            // stays open.
            if (ps != null) {
                ps.close();
            }
        }

        // This point is reached only after executeUpdate returns, so a failed insert keeps its
        // Modified flags and can be retried as is. The method returns true whenever it returns at
        // all; failures surface as SQLException.
        this.resetModifiedFlags();

        return true;
    }

    /**
     * Writes all eight columns with SQL_INSERT_ALL and binds SQL NULL wherever a Null flag is set,
     * whatever the Modified flags say. Unlike insert, it does not stamp FEC_HOR_ACT with the
     * current time, so an update time that was never set is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nCceeContableNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nCceeContable);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (nUsuarioNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;
            if (codCentralNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codCentral);
            iIndex++;
            if (codGrupoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codGrupo);
            iIndex++;
            if (fecConsumoEspecificoNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecConsumoEspecifico.getTime()));
            iIndex++;
            if (valorConsumoEspecificoNull)
                ps.setNull(iIndex, Types.DOUBLE);
            else
                ps.setDouble(iIndex, valorConsumoEspecifico);
            iIndex++;

            // As in insert, the new row and this object both take version 1.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        } // end try/finally
        this.resetModifiedFlags();

        return true;
    }

    /**
     * Writes the modified columns to the row whose key and OPTIMIST_LOCK equal this object's, and
     * moves the version on. nCceeContable and optimistLock must hold the values now stored, as
     * left by read, search, insert or a previous update. If no row matches,
     * GcgcCorruptedRegisterException is thrown, and the object keeps its old version and its
     * Modified flags.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet= new StringBuffer(154);

        char cFirstTime =' ';
        int iIndex = 1;
        boolean hasColumnToUpdate = false;

        // This is only a default; it is replaced below before it is bound.
        long lNextOptimistLock = 1;

        // Stamps the update time as insert does. Because this leaves fecHorActModified true on
        // every path, the FEC_HOR_ACT clause below is always added and hasColumnToUpdate is always
        // true by the time it is tested.
        if (this.fecHorActModified == false)
            this.setFecHorAct(new Date(System.currentTimeMillis()));

        // If the key itself was changed, the WHERE clause below uses the same new value, since
        // both read this.nCceeContable.
        if (this.nCceeContableModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CCEE_CONTABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codCentralModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codGrupoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_GRUPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecConsumoEspecificoModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_CONSUMO_ESPECIFICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.valorConsumoEspecificoModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_CONSUMO_ESPECIFICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The version column is set after the other columns, so its placeholder comes after theirs
        // and before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {

            StringBuffer strSentence = new StringBuffer(76 + strSet.length());
            strSentence.append("UPDATE CENCMB_CCEE_CONTABLE SET ");
            strSentence.append(strSet);
            // Placeholder order in the finished statement: the modified columns in the order
            // above, then the new version, then the key and the current version for the WHERE
            // clause.
            strSentence.append(" WHERE N_CCEE_CONTABLE=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (this.nCceeContableModified) {
                    if (nCceeContableNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nCceeContable);
                    iIndex++;
                }

                if (this.fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }

                if (this.nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }

                if (this.codCentralModified) {
                    if (codCentralNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codCentral);
                    iIndex++;
                }

                if (this.codGrupoModified) {
                    if (codGrupoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codGrupo);
                    iIndex++;
                }

                if (this.fecConsumoEspecificoModified) {
                    if (fecConsumoEspecificoNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecConsumoEspecifico.getTime()));
                    iIndex++;
                }

                if (this.valorConsumoEspecificoModified) {
                    if (valorConsumoEspecificoNull)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valorConsumoEspecifico);
                    iIndex++;
                }

                // The version counts from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 or
                // any higher value becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, this.nCceeContable);
                iIndex++;

                psUpdate.setLong(iIndex, this.optimistLock);

                // Zero rows means the key is gone or the stored version differs from
                // this.optimistLock. The exception leaves the object unchanged apart from the
                // update time stamped above.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CCEE_CONTABLE");

            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The new version is adopted only after the database has accepted it, which keeps the
            // object in step with the row for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);

            this.resetModifiedFlags();
        }

        return true;
    }

    /**
     * Deletes the row by key and version; as in update, matching no row throws
     * GcgcCorruptedRegisterException. The fields keep the deleted row's values.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, this.nCceeContable);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CCEE_CONTABLE");

        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Every column is then marked modified, so inserting this object again writes all of its
        // values, including the FEC_HOR_ACT it already holds.
        this.setModifiedFlags();

        return true;
    }

    /**
     * Loads the row with the given key, or returns null when there is none; only the first row
     * returned is used. The object comes through loadResultSet, so its Modified flags are clear
     * and its version is the stored one, ready for update or delete.
     */
    public static CencmbCceeContable read(Connection _connection, long _nCceeContable) throws SQLException {
        CencmbCceeContable refCencmbCceeContable= new CencmbCceeContable();

        PreparedStatement ps= null;
        int iIndex= 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nCceeContable);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCencmbCceeContable.loadResultSet(rs);
        } else {
            refCencmbCceeContable= null;
        }

        // Under JDBC, closing the PreparedStatement also closes the ResultSet it produced.
        ps.close();

        return refCencmbCceeContable;
    }

    /**
     * Copies the current row of _rs into the fields by column name, so _rs must be positioned on a
     * row and must carry every column of the table. Each Null flag comes from wasNull right after
     * its own column is read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nCceeContable = _rs.getLong("N_CCEE_CONTABLE");
        nCceeContableNull = _rs.wasNull();

        // When the date is not null, getDate is called a second time. wasNull below reflects that
        // last read of the same column, so the flag is correct either way. The value is rebuilt
        // from its milliseconds into a new java.sql.Date.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();

        codGrupo = _rs.getLong("COD_GRUPO");
        codGrupoNull = _rs.wasNull();

        if (_rs.getDate("FEC_CONSUMO_ESPECIFICO") != null)
            fecConsumoEspecifico = new Date(_rs.getDate("FEC_CONSUMO_ESPECIFICO").getTime());
        else
            fecConsumoEspecifico = null;
        fecConsumoEspecificoNull = _rs.wasNull();

        // getDouble returns 0 for SQL NULL, so only the Null flag tells a stored 0.0 from no
        // value.
        valorConsumoEspecifico = _rs.getDouble("VALOR_CONSUMO_ESPECIFICO");
        valorConsumoEspecificoNull = _rs.wasNull();

        // Values just loaded count as unchanged.
        this.resetModifiedFlags();
    }

    /**
     * Returns every matching row as a CencmbCceeContable in a Vector, which is empty when nothing
     * matches. _where and _sort are placed into the SQL text as given, without their WHERE and
     * ORDER BY keywords, and are skipped when null or blank. For example, _where COD_CENTRAL = 3
     * and _sort FEC_CONSUMO_ESPECIFICO give SELECT * FROM CENCMB_CCEE_CONTABLE WHERE COD_CENTRAL =
     * 3  ORDER BY FEC_CONSUMO_ESPECIFICO.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CCEE_CONTABLE ";
        if (_where !=null && _where.trim().length() > 0)
            query+= "WHERE " + _where + " ";

        if(_sort !=null && _sort.trim().length() > 0)
            query+= " ORDER BY " + _sort + " ";

        // A plain Statement is used because the text is already complete and has no placeholders.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        Vector myCencmbCceeContablees= new Vector();
        while (ls_rs.next()) {
            CencmbCceeContable myCencmbCceeContable = new CencmbCceeContable();

            myCencmbCceeContable.loadResultSet(ls_rs);

            myCencmbCceeContablees.addElement(myCencmbCceeContable);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbCceeContablees;
    }

    /**
     * Runs the same query as search, but loads rows one at a time through SQLIterator instead of
     * all at once. The Statement and ResultSet stay open after this returns, and the caller must
     * call close on the iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CCEE_CONTABLE ";
        if (_where !=null && _where.trim().length() > 0)
            query+= "WHERE " + _where + " ";
        if(_sort !=null && _sort.trim().length() > 0)
            query+= " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        ISQLIterator itCencmbCceeContablees= new SQLIterator(ls_rs);
        return itCencmbCceeContablees;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CCEE_CONTABLE ";
        if (_where !=null && _where.trim().length() > 0)
            query+= "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        // COUNT(*) yields exactly one row, so next is called without checking its result.
        ls_rs.next();
        long ll_recordCount= ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }


    /**
     * Shared by the sum methods, and _columnName is placed in the SQL text. When no row matches,
     * SUM yields SQL NULL, which getDouble reads as 0, so an empty selection sums to 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CCEE_CONTABLE ";
        if (_where !=null && _where.trim().length() > 0)
            query+= "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory= ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN over _columnName and normalises the result: a
     * BigDecimal becomes a Double, and a Timestamp becomes a java.sql.Date with the same
     * milliseconds. Other types come back as the driver gives them, and the result is null when
     * the aggregate is SQL NULL, as for MAX or MIN over no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CCEE_CONTABLE ";
        if (_where !=null && _where.trim().length() > 0)
            query+= "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        Object obj_result= null;

        if (ls_rs.next()) {
            obj_result= ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result= new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result= new Date(((Timestamp)obj_result).getTime());


        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * _columnName goes into the SQL text unchanged; functionByCriteria decides the type that is
     * returned.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENCMB_SEQ_CCEE_CONTABLE sequence from the default generator and
     * stores it as the key, marking it modified so that insert includes the column.
     */
    public void newId(Connection _connection) throws SQLException {
        setNCceeContable(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CCEE_CONTABLE", this.getClass().getName(), _connection));
    }

    /**
     * Works like newId(Connection) but borrows a connection from the Pool singleton, and hands it
     * back in finally even when the sequence call throws.
     */
    public void newId() throws SQLException {
        Pool refPool= Pool.getInstance();
        Connection conn= null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    // used by searchIterator to return an iterator object
    protected static class SQLIterator implements ISQLIterator{
        /**
         * The open result set; while ne is true it sits on the row that next() will return.
         */
        ResultSet rs;
        /**
         * Look-ahead flag that stays true while rs sits on a row not yet returned.
         */
        boolean ne;

        /**
         * Moves to the first row at once, so hasNext is correct before any call to next; an empty
         * result leaves ne false.
         */
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs=_rs;
            ne=rs.next();
        }

        public boolean hasNext() throws SQLException{
            return ne;
        }

        /**
         * Loads the current row and then advances, so ne tells whether another row follows; past
         * the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException{
            if (hasNext()){
                CencmbCceeContable myCencmbCceeContable = new CencmbCceeContable();
                myCencmbCceeContable.loadResultSet(rs);
                ne=rs.next();
                return myCencmbCceeContable;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement created in searchIterator, reached back through the ResultSet, and
         * then the result set itself; without this call both stay open.
         */
        public void close() throws SQLException{
            rs.getStatement().close();
            rs.close();
        }
    } // end of SQLIterator class
}
