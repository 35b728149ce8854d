/*
 * Maps one row of table CENCMB_INTERFASE_FTP_VER onto an object and reads, writes and aggregates
 * such rows over a caller-supplied JDBC connection. Each column is held as a value plus a null
 * flag and a modified flag. Setters raise the modified flag, and insert and update build their SQL
 * from modified columns only, while insertAll writes every column. OPTIMIST_LOCK acts as a row
 * version: insert stores 1, update advances it and matches the old value in its WHERE clause, and
 * delete also requires a match. read, search and loadResultSet fill objects from rows, and newId
 * draws the key from a database sequence before an insert.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CencmbInterfaseFtpVer {

    // INSERT SQL
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_INTERFASE_FTP_VER(N_INTERFASE_FTP_VER,N_USUARIO,FEC_HOR_ACT,N_INTERFASE_FTP,FECHA_FICHERO,VERSION_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    // DELETE SQL
    private static final String SQL_DELETE = "DELETE FROM CENCMB_INTERFASE_FTP_VER WHERE N_INTERFASE_FTP_VER=? AND OPTIMIST_LOCK=?";

    // READ SQL
    private static final String SQL_READ = "SELECT * FROM CENCMB_INTERFASE_FTP_VER WHERE N_INTERFASE_FTP_VER=?";

    /**
     * Primary key column. Like every column below, it starts with its null flag true and its
     * modified flag false, so a freshly constructed object counts all columns as null and
     * unmodified; insert on such an object lists only OPTIMIST_LOCK.
     */
    private long nInterfaseFtpVer;
    private boolean nInterfaseFtpVerNull = true;
    private boolean nInterfaseFtpVerModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Row version read back by loadResultSet and compared by update and delete. insert and
     * insertAll always store 1 here, and a successful update replaces it with the next value in
     * the 1..99 cycle.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long nInterfaseFtp;
    private boolean nInterfaseFtpNull = true;
    private boolean nInterfaseFtpModified = false;

    private Date fechaFichero;
    private boolean fechaFicheroNull = true;
    private boolean fechaFicheroModified = false;

    private long versionFichero;
    private boolean versionFicheroNull = true;
    private boolean versionFicheroModified = false;

    /**
     * CencmbInterfaseFtpVer
     */
    public CencmbInterfaseFtpVer() {
    }

    public long getNInterfaseFtpVer() {
        return nInterfaseFtpVer;
    }

    /**
     * Stores the value, clears the null flag and marks the column modified, so insert and update
     * will include it. Zero passed here is a real value, distinct from the state left by
     * setNullNInterfaseFtpVer.
     */
    public void setNInterfaseFtpVer(long _nInterfaseFtpVer) {
        nInterfaseFtpVer = _nInterfaseFtpVer;
        nInterfaseFtpVerModified = true;
        nInterfaseFtpVerNull = false;
    }

    /**
     * Zeroes the value but keeps the column modified, so the next insert or update binds SQL NULL
     * for it rather than leaving it out.
     */
    public void setNullNInterfaseFtpVer() {
        nInterfaseFtpVer = 0;
        nInterfaseFtpVerModified = true;
        nInterfaseFtpVerNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column's name; _where is appended to the query text as
     * given, and an empty or null _where sums the whole table.
     */
    public static double sumNInterfaseFtpVer(Connection _connection, String _where) throws SQLException {
        return CencmbInterfaseFtpVer.sumByCriteria(_connection, _where, "N_INTERFASE_FTP_VER");
    }

    public boolean isNullNInterfaseFtpVer() {
        return nInterfaseFtpVerNull;
    }

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return CencmbInterfaseFtpVer.sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
        // null flag is taken from the helper's result rather than from the argument.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        // Stores the date exactly as given, without the helper; the null flag still follows
        // whether the stored reference is null.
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

    public long getOptimistLock() {
        return optimistLock;
    }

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

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CencmbInterfaseFtpVer.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getNInterfaseFtp() {
        return nInterfaseFtp;
    }

    public void setNInterfaseFtp(long _nInterfaseFtp) {
        nInterfaseFtp = _nInterfaseFtp;
        nInterfaseFtpModified = true;
        nInterfaseFtpNull = false;
    }

    public void setNullNInterfaseFtp() {
        nInterfaseFtp = 0;
        nInterfaseFtpModified = true;
        nInterfaseFtpNull = true;
    }

    public static double sumNInterfaseFtp(Connection _connection, String _where) throws SQLException {
        return CencmbInterfaseFtpVer.sumByCriteria(_connection, _where, "N_INTERFASE_FTP");
    }

    public boolean isNullNInterfaseFtp() {
        return nInterfaseFtpNull;
    }

    public Date getFechaFichero() {
        return fechaFichero;
    }

    public void setFechaFichero(Date _fechaFichero) {
        // Same storage rule as setFecHorAct: the value goes through the helper, and the null flag
        // reflects the helper's result.
        fechaFichero = SQLLanguageHelper.simpleDateWithoutTime(_fechaFichero);
        fechaFicheroModified = true;
        fechaFicheroNull = (fechaFichero == null);
    }

    public void setFechaFicheroExtended(Date _fechaFichero) {
        fechaFichero = _fechaFichero;
        fechaFicheroModified = true;
        fechaFicheroNull = (fechaFichero == null);
    }

    public void setNullFechaFichero() {
        fechaFichero = null;
        fechaFicheroModified = true;
        fechaFicheroNull = true;
    }

    public boolean isNullFechaFichero() {
        return fechaFicheroNull;
    }

    public long getVersionFichero() {
        return versionFichero;
    }

    public void setVersionFichero(long _versionFichero) {
        versionFichero = _versionFichero;
        versionFicheroModified = true;
        versionFicheroNull = false;
    }

    public void setNullVersionFichero() {
        versionFichero = 0;
        versionFicheroModified = true;
        versionFicheroNull = true;
    }

    public static double sumVersionFichero(Connection _connection, String _where) throws SQLException {
        return CencmbInterfaseFtpVer.sumByCriteria(_connection, _where, "VERSION_FICHERO");
    }

    public boolean isNullVersionFichero() {
        return versionFicheroNull;
    }

    public CencmbInterfaseFtpVer copy() {
        // Every branch calls a setter, so every column of the copy ends up marked modified,
        // whether null or not; an insert or update on the copy therefore names all columns.
        CencmbInterfaseFtpVer newObj = new CencmbInterfaseFtpVer();
        if (nInterfaseFtpVerNull) {
            newObj.setNullNInterfaseFtpVer();
        } else {
            newObj.setNInterfaseFtpVer(this.getNInterfaseFtpVer());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // The copy uses the plain setter, so the date is passed through SQLLanguageHelper
            // again rather than copied by reference.
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (nInterfaseFtpNull) {
            newObj.setNullNInterfaseFtp();
        } else {
            newObj.setNInterfaseFtp(this.getNInterfaseFtp());
        }
        if (fechaFicheroNull) {
            newObj.setNullFechaFichero();
        } else {
            newObj.setFechaFichero(this.getFechaFichero());
        }
        if (versionFicheroNull) {
            newObj.setNullVersionFichero();
        } else {
            newObj.setVersionFichero(this.getVersionFichero());
        }
        return newObj;
    }

    public boolean insert(Connection _connection) throws SQLException {
        // Initial capacities only; both buffers grow as columns are appended.
        StringBuffer strColumns = new StringBuffer(116);
        StringBuffer strValues = new StringBuffer(21);// 7+7*2 numero de
                                                      // columnas mas sus
                                                      // interrogantes
        char cFirstTime = (char)32;

        // STORE COLUMNS
        // N_INTERFASE_FTP_VER
        if (nInterfaseFtpVerModified) {
            // The separator starts as a space and becomes a comma once any column has been
            // written, so the column list and the placeholder list never begin with a comma.
            // Column names are wrapped in double quotes.
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_INTERFASE_FTP_VER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (char)44;
        }
        // N_USUARIO
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (char)44;
        }
        // FEC_HOR_ACT
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (char)44;
        }
        // N_INTERFASE_FTP
        if (nInterfaseFtpModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_INTERFASE_FTP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (char)44;
        }
        // FECHA_FICHERO
        if (fechaFicheroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_FICHERO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (char)44;
        }
        // VERSION_FICHERO
        if (versionFicheroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VERSION_FICHERO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (char)44;
        }
        // OPTIMIST_LOCK
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = (char)44;

        // OPTIMIST_LOCK is always appended last. For example, with only N_USUARIO and
        // VERSION_FICHERO modified the sentence becomes INSERT INTO CENCMB_INTERFASE_FTP_VER(
        // "N_USUARIO","VERSION_FICHERO","OPTIMIST_LOCK") VALUES ( ?,?,?).
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length()); // 48
                                                                                                    // length
                                                                                                    // sentence
                                                                                                    // +
                                                                                                    // columns
                                                                                                    // length
                                                                                                    // +
                                                                                                    // values
                                                                                                    // length
        strSentence.append("INSERT INTO CENCMB_INTERFASE_FTP_VER(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameters are bound in the same order, and under the same modified checks, as the
        // column list above, so each index lines up with its placeholder. In the example above,
        // indexes 1, 2 and 3 go to N_USUARIO, VERSION_FICHERO and OPTIMIST_LOCK.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // N_INTERFASE_FTP_VER
            if (nInterfaseFtpVerModified) {
                if (nInterfaseFtpVerNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nInterfaseFtpVer);
                }
                iIndex++;
            }
            // N_USUARIO
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            // FEC_HOR_ACT
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Dates are bound as a Timestamp built from the stored milliseconds, so
                    // whatever time part the Date carries is sent; a null date is bound as
                    // Types.DATE.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            // N_INTERFASE_FTP
            if (nInterfaseFtpModified) {
                if (nInterfaseFtpNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nInterfaseFtp);
                }
                iIndex++;
            }
            // FECHA_FICHERO
            if (fechaFicheroModified) {
                if (fechaFicheroNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fechaFichero.getTime()));
                }
                iIndex++;
            }
            // VERSION_FICHERO
            if (versionFicheroModified) {
                if (versionFicheroNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, versionFichero);
                }
                iIndex++;
            }
            // OPTIMIST_LOCK
            ps.setLong(iIndex, 1L);
            // The lock parameter is always 1, whatever the field held. The field itself is set to
            // 1 before executeUpdate runs, so an object that has just been inserted can go
            // straight to update or delete with a matching lock.
            setOptimistLock(1L);// new register
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Always returns true; a failed insert surfaces as an SQLException thrown from
        // executeUpdate.
        return true;
    }

    /**
     * insertAll
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Uses the fixed statement with all seven columns. Indexes 1 to 6 follow the column order
        // of SQL_INSERT_ALL, and each null flag chooses between setNull and a value; the modified
        // flags are ignored.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // N_INTERFASE_FTP_VER
            if (nInterfaseFtpVerNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nInterfaseFtpVer);
            }
            iIndex++;
            // N_USUARIO
            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            // FEC_HOR_ACT
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            // N_INTERFASE_FTP
            if (nInterfaseFtpNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nInterfaseFtp);
            }
            iIndex++;
            // FECHA_FICHERO
            if (fechaFicheroNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fechaFichero.getTime()));
            }
            iIndex++;
            // VERSION_FICHERO
            if (versionFicheroNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, versionFichero);
            }
            iIndex++;
            // OPTIMIST_LOCK
            ps.setLong(iIndex, 1L);
            // Mirrors insert: the row and the field both get lock value 1.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }

    /**
     * update
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds SET col=? pairs for the modified columns only, followed by OPTIMIST_LOCK. The
        // same space-then-comma separator scheme as insert keeps the list well formed.
        StringBuffer strSet = new StringBuffer(130);
        boolean hasColumnToUpdate = false;
        char cFirstTime = (char)32;
        long lNextOptimistLock = 1;

        // N_INTERFASE_FTP_VER
        if (nInterfaseFtpVerModified) {
            strSet.append(cFirstTime);
            strSet.append("N_INTERFASE_FTP_VER");
            strSet.append("=?");
            cFirstTime = (char)44;
            hasColumnToUpdate = true;
        }
        // N_USUARIO
        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = (char)44;
            hasColumnToUpdate = true;
        }
        // FEC_HOR_ACT
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = (char)44;
            hasColumnToUpdate = true;
        }
        // N_INTERFASE_FTP
        if (nInterfaseFtpModified) {
            strSet.append(cFirstTime);
            strSet.append("N_INTERFASE_FTP");
            strSet.append("=?");
            cFirstTime = (char)44;
            hasColumnToUpdate = true;
        }
        // FECHA_FICHERO
        if (fechaFicheroModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_FICHERO");
            strSet.append("=?");
            cFirstTime = (char)44;
            hasColumnToUpdate = true;
        }
        // VERSION_FICHERO
        if (versionFicheroModified) {
            strSet.append(cFirstTime);
            strSet.append("VERSION_FICHERO");
            strSet.append("=?");
            cFirstTime = (char)44;
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // When no column is modified, no statement is run, true is returned and the lock field
        // keeps its value; the OPTIMIST_LOCK pair alone never triggers an update.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(84 + strSet.length());
            strSentence.append("UPDATE CENCMB_INTERFASE_FTP_VER SET ");
            strSentence.append(strSet);
            // The row is located by the key field and the lock value currently held in this
            // object, not by any new key set through setNInterfaseFtpVer.
            strSentence.append(" WHERE N_INTERFASE_FTP_VER=? AND OPTIMIST_LOCK=?");

            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());
                // N_INTERFASE_FTP_VER
                if (nInterfaseFtpVerModified) {
                    if (nInterfaseFtpVerNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nInterfaseFtpVer);
                    }
                    iIndex++;
                }
                // N_USUARIO
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                // FEC_HOR_ACT
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                // N_INTERFASE_FTP
                if (nInterfaseFtpModified) {
                    if (nInterfaseFtpNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nInterfaseFtp);
                    }
                    iIndex++;
                }
                // FECHA_FICHERO
                if (fechaFicheroModified) {
                    if (fechaFicheroNull) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(fechaFichero.getTime()));
                    }
                    iIndex++;
                }
                // VERSION_FICHERO
                if (versionFicheroModified) {
                    if (versionFicheroNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, versionFichero);
                    }
                    iIndex++;
                }
                // The next lock value cycles through 1..99. For example, optimistLock 5 gives 6,
                // 98 gives 99, and 99 gives 1. A value of 0, such as one left by a NULL column,
                // also gives 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // OPTIMIST_LOCK
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // N_INTERFASE_FTP_VER
                ps.setLong(iIndex, nInterfaseFtpVer);
                iIndex++;
                // OPTIMIST_LOCK
                ps.setLong(iIndex, optimistLock);
                // Zero affected rows means no row matched both the key and the old lock, either
                // because the row is gone or because its lock value has since changed. This is
                // reported as GcgcCorruptedRegisterException.
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INTERFASE_FTP_VER");
                }
            } finally {
                if (ps != null) {
                    ps.close();
                }
            }
            // The field advances only after executeUpdate has reported a changed row. If an
            // exception is thrown, the field keeps the old lock value.
            setOptimistLock(lNextOptimistLock);
        }
        return true;
    }

    /**
     * delete
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Deletes by key and lock together, so it succeeds only while this object's lock still
        // matches the stored row. The modified flags play no part here.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // N_INTERFASE_FTP_VER
            ps.setLong(iIndex, nInterfaseFtpVer);
            iIndex++;
            // OPTIMIST_LOCK
            ps.setLong(iIndex, optimistLock);
            // A zero row count, meaning a missing row or a lock mismatch, is turned into
            // GcgcCorruptedRegisterException, as in update.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INTERFASE_FTP_VER");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }

    /**
     * read
     */
    public static CencmbInterfaseFtpVer read(Connection _connection, long _nInterfaseFtpVer) throws SQLException {
        // Looks up one row by primary key and fills a new object from it. Because the object is
        // newly created, every modified flag stays false after loading.
        CencmbInterfaseFtpVer refCencmbInterfaseFtpVer = new CencmbInterfaseFtpVer();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        // N_INTERFASE_FTP_VER
        ps.setLong(iIndex, _nInterfaseFtpVer);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbInterfaseFtpVer.loadResultSet(rs);
        } else {
            // A missing key yields null rather than an exception, so callers must check the
            // result.
            refCencmbInterfaseFtpVer = null;
        }
        ps.close();
        return refCencmbInterfaseFtpVer;
    }

    /**
     * loadResultSet
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        //  nInterfaseFtpVer
        nInterfaseFtpVer = _rs.getLong("N_INTERFASE_FTP_VER");
        // getLong returns 0 for SQL NULL, so wasNull right after the read is what sets the null
        // flag. loadResultSet leaves the modified flags untouched.
        nInterfaseFtpVerNull = _rs.wasNull();

        //  nUsuario
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        //  fecHorAct
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        // The date is copied into a new java.sql.Date from its milliseconds. wasNull refers to the
        // most recent getDate call on this column.
        fecHorActNull = _rs.wasNull();

        //  optimistLock
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        //  nInterfaseFtp
        nInterfaseFtp = _rs.getLong("N_INTERFASE_FTP");
        nInterfaseFtpNull = _rs.wasNull();

        //  fechaFichero
        if (_rs.getDate("FECHA_FICHERO") != null) {
            fechaFichero = new Date(_rs.getDate("FECHA_FICHERO").getTime());
        } else {
            fechaFichero = null;
        }
        fechaFicheroNull = _rs.wasNull();

        //  versionFichero
        versionFichero = _rs.getLong("VERSION_FICHERO");
        versionFicheroNull = _rs.wasNull();
    }

    /**
     * search
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are inserted into the SQL text verbatim after WHERE and ORDER BY. A
        // null or blank value drops that clause entirely, so a call with both empty returns every
        // row.
        String query = "SELECT * FROM CENCMB_INTERFASE_FTP_VER ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbInterfaseFtpVeres = new Vector();
        // Each row gets its own fresh object, filled by loadResultSet. An empty result gives an
        // empty Vector, not null.
        while (ls_rs.next()) {
            CencmbInterfaseFtpVer myCencmbInterfaseFtpVer = new CencmbInterfaseFtpVer();
            myCencmbInterfaseFtpVer.loadResultSet(ls_rs);
            myCencmbInterfaseFtpVeres.addElement(myCencmbInterfaseFtpVer);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbInterfaseFtpVeres;
    }

    /**
     * countByCriteria
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, even when nothing matches, so the single next()
        // call is enough and the result is 0 for no matches.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_INTERFASE_FTP_VER ";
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
     * sumByCriteria
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName and _where are concatenated into the query text. The public sum helpers pass
        // fixed column names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_INTERFASE_FTP_VER ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows is SQL NULL, which getDouble reports as 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the aggregate named by _function over _columnName and returns the raw object.
     * BigDecimal results become Double and Timestamp results become java.sql.Date; other types are
     * returned unchanged.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_INTERFASE_FTP_VER ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Returns null when no row comes back. An aggregate over no matching rows yields SQL NULL,
        // which getObject also returns as null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Oracle num type mapping
            if (obj_result instanceof BigDecimal) {
                // doubleValue
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                // Oracle datetime mapping
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Unlike the sum helpers, the column name here comes from the caller and is placed into
        // the query text as given. minByCriteria below works the same way with MIN.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * newId
     * <p>
     * uses the sequence CENCMB_SEQ_INTERFASE_FTP_VER to create the id
     */
    public void newId(Connection _connection) throws SQLException {
        // Connection
        Connection conn = null;
        // ResultSet
        ResultSet rs = null;
        // Statement
        Statement st = null;
        // Fetches CENCMB_SEQ_INTERFASE_FTP_VER.NEXTVAL through DUAL and stores it with
        // setNInterfaseFtpVer, which marks the key modified so a following insert includes it. If
        // the query returns no row, the key is left as it was.
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_INTERFASE_FTP_VER.NEXTVAL FROM DUAL");
            if (rs.next()) {
                this.setNInterfaseFtpVer(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool just for the sequence query. The finally block
        // hands it back with freeConnection, even when newId(Connection) throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

}// CencmbInterfaseFtpVer
