/*
 * Maps one row of the CENCMB_INTERFASE_FTP table to an object with one field per column, and runs
 * insert, update, delete, read and aggregate queries for that table over a JDBC Connection
 * supplied by the caller. Each column keeps a value, a null flag and a modified flag. Setters
 * raise the modified flag, and insert and update build their column lists from those flags, so
 * only the columns that were touched reach the database. OPTIMIST_LOCK works as a row version:
 * insert writes 1, while update and delete match the row by key and current version. A zero row
 * count from update or delete raises GcgcCorruptedRegisterException. A typical sequence is newId,
 * then setters, then insert; later read, then setters, then update or delete.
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
import java.util.Vector;

/**
 * One instance holds the state of one row plus its pending changes. Neither insert nor update
 * clears the modified flags, so a second call writes the same columns again.
 */
public class CencmbInterfaseFtp {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_INTERFASE_FTP(N_INTERFASE_FTP,N_USUARIO,FEC_HOR_ACT,COD_INTERFASE,COD_FICHERO,HOST,PUERTO,USUARIO,PASSWORD,DIRECTORIO,NOMBRE_FICHERO,EXTENSION_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_INTERFASE_FTP WHERE N_INTERFASE_FTP=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_INTERFASE_FTP WHERE N_INTERFASE_FTP=?";
    /**
     * Every column uses three fields: the value, an xxxNull flag telling whether the column is SQL
     * NULL, and an xxxModified flag telling insert and update to include the column. Numeric
     * columns hold 0 while null, and string and date columns hold null.
     */
    private long nInterfaseFtp;
    private boolean nInterfaseFtpNull;
    private boolean nInterfaseFtpModified = false;
    private long nUsuario;
    private boolean nUsuarioNull;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull;
    private boolean fecHorActModified = false;
    /**
     * This is the version of the row as last read or written. update and delete put it in their
     * WHERE clause, so it must match the stored value. insert and insertAll write 1, and update
     * advances it after a successful write. Its modified flag is not read by insert, update or
     * copy.
     */
    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified = false;
    private String codInterfase;
    private boolean codInterfaseNull;
    private boolean codInterfaseModified = false;
    private String codFichero;
    private boolean codFicheroNull;
    private boolean codFicheroModified = false;
    private String host;
    private boolean hostNull;
    private boolean hostModified = false;
    private long puerto;
    private boolean puertoNull;
    private boolean puertoModified = false;
    private String usuario;
    private boolean usuarioNull;
    private boolean usuarioModified = false;
    private String password;
    private boolean passwordNull;
    private boolean passwordModified = false;
    private String directorio;
    private boolean directorioNull;
    private boolean directorioModified = false;
    private String nombreFichero;
    private boolean nombreFicheroNull;
    private boolean nombreFicheroModified = false;
    private String extensionFichero;
    private boolean extensionFicheroNull;
    private boolean extensionFicheroModified = false;
    
    /**
     * Every null flag starts set and every modified flag starts false, so insert on a fresh object
     * writes only OPTIMIST_LOCK until setters are called.
     */
    public CencmbInterfaseFtp() {
        nInterfaseFtpNull = true;
        nUsuarioNull = true;
        fecHorActNull = true;
        optimistLockNull = true;
        codInterfaseNull = true;
        codFicheroNull = true;
        hostNull = true;
        puertoNull = true;
        usuarioNull = true;
        passwordNull = true;
        directorioNull = true;
        nombreFicheroNull = true;
        extensionFicheroNull = true;
    }
    
    public long getNInterfaseFtp() {
        return nInterfaseFtp;
    }
    
    /**
     * This also marks the key modified, so insert includes N_INTERFASE_FTP and update rewrites the
     * key column with this same value.
     */
    public void setNInterfaseFtp(final long _nInterfaseFtp) {
        nInterfaseFtp = _nInterfaseFtp;
        nInterfaseFtpModified = true;
        nInterfaseFtpNull = false;
    }
    
    /**
     * The value is cleared to 0 and the column is marked modified, so the next insert or update
     * writes an explicit NULL instead of leaving the column out.
     */
    public void setNullNInterfaseFtp() {
        nInterfaseFtp = 0L;
        nInterfaseFtpModified = true;
        nInterfaseFtpNull = true;
    }
    
    /**
     * Sums the column over the rows matching _where, which is raw SQL condition text without the
     * WHERE keyword. When no rows match, the result is 0.0, as explained at sumByCriteria.
     */
    public static double sumNInterfaseFtp(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_INTERFASE_FTP");
    }
    
    public boolean isNullNInterfaseFtp() {
        return nInterfaseFtpNull;
    }
    
    public long getNUsuario() {
        return nUsuario;
    }
    
    public void setNUsuario(final long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    
    public void setNullNUsuario() {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
    
    public static double sumNUsuario(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }
    
    /**
     * This may be null; isNullFecHorAct gives the same answer without a null check.
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }
    
    /**
     * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
     * null flag follows whatever that call returns.
     */
    public void setFecHorAct(final Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /**
     * The date is stored exactly as given, without the helper call that setFecHorAct makes. The
     * null flag is still derived from the argument.
     */
    public void setFecHorActExtended(final Date _fecHorAct) {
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
    
    /**
     * Normally insert, update and loadResultSet set this. Setting it by hand changes which row
     * version update and delete will match.
     */
    public void setOptimistLock(final long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    /**
     * Returns "" both for a null field and for the four-letter text null, so an empty result does
     * not mean the column is empty. Use isNullCodInterfase to detect SQL NULL. Every string getter
     * below repeats this pattern.
     */
    public String getCodInterfase() {
        if (codInterfase == null) {
            return "";
        }
        if (codInterfase.equals("null")) {
            return "";
        }
        return codInterfase;
    }
    
    /**
     * A null argument sets the null flag and so acts like setNullCodInterfase. An empty string is
     * stored as a value, not as NULL. The string setters below behave the same way.
     */
    public void setCodInterfase(final String _codInterfase) {
        codInterfase = _codInterfase;
        codInterfaseModified = true;
        codInterfaseNull = (codInterfase == null);
    }
    
    public void setNullCodInterfase() {
        codInterfase = null;
        codInterfaseModified = true;
        codInterfaseNull = true;
    }
    
    public boolean isNullCodInterfase() {
        return codInterfaseNull;
    }
    
    public String getCodFichero() {
        if (codFichero == null) {
            return "";
        }
        if (codFichero.equals("null")) {
            return "";
        }
        return codFichero;
    }
    
    public void setCodFichero(final String _codFichero) {
        codFichero = _codFichero;
        codFicheroModified = true;
        codFicheroNull = (codFichero == null);
    }
    
    public void setNullCodFichero() {
        codFichero = null;
        codFicheroModified = true;
        codFicheroNull = true;
    }
    
    public boolean isNullCodFichero() {
        return codFicheroNull;
    }
    
    public String getHost() {
        if (host == null) {
            return "";
        }
        if (host.equals("null")) {
            return "";
        }
        return host;
    }
    
    public void setHost(final String _host) {
        host = _host;
        hostModified = true;
        hostNull = (host == null);
    }
    
    public void setNullHost() {
        host = null;
        hostModified = true;
        hostNull = true;
    }
    
    public boolean isNullHost() {
        return hostNull;
    }
    
    /**
     * Returns 0 when the column is null; use isNullPuerto to tell a null from a stored 0.
     */
    public long getPuerto() {
        return puerto;
    }
    
    public void setPuerto(final long _puerto) {
        puerto = _puerto;
        puertoModified = true;
        puertoNull = false;
    }
    
    public void setNullPuerto() {
        puerto = 0L;
        puertoModified = true;
        puertoNull = true;
    }
    
    public static double sumPuerto(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PUERTO");
    }
    
    public boolean isNullPuerto() {
        return puertoNull;
    }
    
    public String getUsuario() {
        if (usuario == null) {
            return "";
        }
        if (usuario.equals("null")) {
            return "";
        }
        return usuario;
    }
    
    public void setUsuario(final String _usuario) {
        usuario = _usuario;
        usuarioModified = true;
        usuarioNull = (usuario == null);
    }
    
    public void setNullUsuario() {
        usuario = null;
        usuarioModified = true;
        usuarioNull = true;
    }
    
    public boolean isNullUsuario() {
        return usuarioNull;
    }
    
    public String getPassword() {
        if (password == null) {
            return "";
        }
        if (password.equals("null")) {
            return "";
        }
        return password;
    }
    
    public void setPassword(final String _password) {
        password = _password;
        passwordModified = true;
        passwordNull = (password == null);
    }
    
    public void setNullPassword() {
        password = null;
        passwordModified = true;
        passwordNull = true;
    }
    
    public boolean isNullPassword() {
        return passwordNull;
    }
    
    public String getDirectorio() {
        if (directorio == null) {
            return "";
        }
        if (directorio.equals("null")) {
            return "";
        }
        return directorio;
    }
    
    public void setDirectorio(final String _directorio) {
        directorio = _directorio;
        directorioModified = true;
        directorioNull = (directorio == null);
    }
    
    public void setNullDirectorio() {
        directorio = null;
        directorioModified = true;
        directorioNull = true;
    }
    
    public boolean isNullDirectorio() {
        return directorioNull;
    }
    
    public String getNombreFichero() {
        if (nombreFichero == null) {
            return "";
        }
        if (nombreFichero.equals("null")) {
            return "";
        }
        return nombreFichero;
    }
    
    public void setNombreFichero(final String _nombreFichero) {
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
    
    public String getExtensionFichero() {
        if (extensionFichero == null) {
            return "";
        }
        if (extensionFichero.equals("null")) {
            return "";
        }
        return extensionFichero;
    }
    
    public void setExtensionFichero(final String _extensionFichero) {
        extensionFichero = _extensionFichero;
        extensionFicheroModified = true;
        extensionFicheroNull = (extensionFichero == null);
    }
    
    public void setNullExtensionFichero() {
        extensionFichero = null;
        extensionFicheroModified = true;
        extensionFicheroNull = true;
    }
    
    public boolean isNullExtensionFichero() {
        return extensionFicheroNull;
    }
    
    /**
     * Builds the new object through the public setters, so every column of the copy is marked
     * modified and a later insert or update of the copy writes all of them. The string values come
     * through the getters, so a source holding the text null gives a copy holding "".
     */
    public CencmbInterfaseFtp copy() {
        CencmbInterfaseFtp newObj = new CencmbInterfaseFtp();
        if (nInterfaseFtpNull) {
            newObj.setNullNInterfaseFtp();
        }
        else {
            newObj.setNInterfaseFtp(getNInterfaseFtp());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        }
        else {
            newObj.setNUsuario(getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        }
        else {
            // This goes through setFecHorAct, not setFecHorActExtended, so the value passes
            // through simpleDateWithoutTime again instead of being copied verbatim.
            newObj.setFecHorAct(getFecHorAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        }
        else {
            // The version is copied too, so the copy can update or delete the same stored row
            // version as the source.
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codInterfaseNull) {
            newObj.setNullCodInterfase();
        }
        else {
            newObj.setCodInterfase(getCodInterfase());
        }
        if (codFicheroNull) {
            newObj.setNullCodFichero();
        }
        else {
            newObj.setCodFichero(getCodFichero());
        }
        if (hostNull) {
            newObj.setNullHost();
        }
        else {
            newObj.setHost(getHost());
        }
        if (puertoNull) {
            newObj.setNullPuerto();
        }
        else {
            newObj.setPuerto(getPuerto());
        }
        if (usuarioNull) {
            newObj.setNullUsuario();
        }
        else {
            newObj.setUsuario(getUsuario());
        }
        if (passwordNull) {
            newObj.setNullPassword();
        }
        else {
            newObj.setPassword(getPassword());
        }
        if (directorioNull) {
            newObj.setNullDirectorio();
        }
        else {
            newObj.setDirectorio(getDirectorio());
        }
        if (nombreFicheroNull) {
            newObj.setNullNombreFichero();
        }
        else {
            newObj.setNombreFichero(getNombreFichero());
        }
        if (extensionFicheroNull) {
            newObj.setNullExtensionFichero();
        }
        else {
            newObj.setExtensionFichero(getExtensionFichero());
        }
        return newObj;
    }
    
    /**
     * Inserts a row holding only the modified columns plus OPTIMIST_LOCK, which is always written
     * as 1. The SQL text and the bind block walk the columns in the same order. A column added to
     * one list must be added to the other at the same position, or values land in the wrong
     * placeholders. Returns true or throws.
     */
    public boolean insert(final Connection _connection) throws SQLException {
        // These capacities are only initial sizes, and StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(177);
        StringBuffer strValues = new StringBuffer(39);
        // cFirstTime is a space before the first column and a comma after it, which gives a list
        // with no trailing comma. Example: with only host and puerto modified, the columns become
        // "HOST","PUERTO","OPTIMIST_LOCK" and the values become ?,?,? (each list with one leading
        // space).
        char cFirstTime = ' ';
        // N_INTERFASE_FTP is included only when set, so call newId or setNInterfaseFtp first when
        // the key must be supplied by this object.
        if (nInterfaseFtpModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_INTERFASE_FTP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codInterfaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_INTERFASE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codFicheroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_FICHERO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (hostModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("HOST");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (puertoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PUERTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (usuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (passwordModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PASSWORD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (directorioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DIRECTORIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nombreFicheroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NOMBRE_FICHERO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (extensionFicheroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("EXTENSION_FICHERO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended, even when no other column changed, so the statement
        // never has an empty column list.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 44 is exactly the length of the fixed text added around the two lists below.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_INTERFASE_FTP(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex counts placeholders and advances only for columns appended above, which keeps
        // each bind aligned with its question mark.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nInterfaseFtpModified) {
                // The integer passed to setNull is a JDBC SQL type code. Each kind of column uses
                // the same code in insert, insertAll and update.
                if (nInterfaseFtpNull) {
                    ps.setNull(iIndex, 2);
                }
                else {
                    ps.setLong(iIndex, nInterfaseFtp);
                }
                ++iIndex;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, 2);
                }
                else {
                    ps.setLong(iIndex, nUsuario);
                }
                ++iIndex;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, 91);
                }
                else {
                    // The date is bound as a Timestamp built from its millisecond value.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                ++iIndex;
            }
            if (codInterfaseModified) {
                if (codInterfaseNull) {
                    ps.setNull(iIndex, 12);
                }
                else {
                    ps.setString(iIndex, codInterfase);
                }
                ++iIndex;
            }
            if (codFicheroModified) {
                if (codFicheroNull) {
                    ps.setNull(iIndex, 12);
                }
                else {
                    ps.setString(iIndex, codFichero);
                }
                ++iIndex;
            }
            if (hostModified) {
                if (hostNull) {
                    ps.setNull(iIndex, 12);
                }
                else {
                    ps.setString(iIndex, host);
                }
                ++iIndex;
            }
            if (puertoModified) {
                if (puertoNull) {
                    ps.setNull(iIndex, 2);
                }
                else {
                    ps.setLong(iIndex, puerto);
                }
                ++iIndex;
            }
            if (usuarioModified) {
                if (usuarioNull) {
                    ps.setNull(iIndex, 12);
                }
                else {
                    ps.setString(iIndex, usuario);
                }
                ++iIndex;
            }
            if (passwordModified) {
                if (passwordNull) {
                    ps.setNull(iIndex, 12);
                }
                else {
                    ps.setString(iIndex, password);
                }
                ++iIndex;
            }
            if (directorioModified) {
                if (directorioNull) {
                    ps.setNull(iIndex, 12);
                }
                else {
                    ps.setString(iIndex, directorio);
                }
                ++iIndex;
            }
            if (nombreFicheroModified) {
                if (nombreFicheroNull) {
                    ps.setNull(iIndex, 12);
                }
                else {
                    ps.setString(iIndex, nombreFichero);
                }
                ++iIndex;
            }
            if (extensionFicheroModified) {
                if (extensionFicheroNull) {
                    ps.setNull(iIndex, 12);
                }
                else {
                    ps.setString(iIndex, extensionFichero);
                }
                ++iIndex;
            }
            // After the column binds, iIndex points at the last placeholder, which belongs to
            // OPTIMIST_LOCK.
            ps.setLong(iIndex, 1L);
            // The object's version is set to 1 before executeUpdate runs, so it already holds 1 if
            // the statement then throws.
            this.setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally {
            // The statement is closed whether or not the insert succeeded. The connection stays
            // open and remains the caller's to manage.
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }
    
    /**
     * Inserts every column regardless of the modified flags, binding NULL for each column whose
     * null flag is set. The thirteen placeholders follow the fixed column list in order, with
     * OPTIMIST_LOCK last at 1. A key that was never set goes in as NULL.
     */
    public boolean insertAll(final Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("INSERT INTO CENCMB_INTERFASE_FTP(N_INTERFASE_FTP,N_USUARIO,FEC_HOR_ACT,COD_INTERFASE,COD_FICHERO,HOST,PUERTO,USUARIO,PASSWORD,DIRECTORIO,NOMBRE_FICHERO,EXTENSION_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
            if (nInterfaseFtpNull) {
                ps.setNull(iIndex, 2);
            }
            else {
                ps.setLong(iIndex, nInterfaseFtp);
            }
            ++iIndex;
            if (nUsuarioNull) {
                ps.setNull(iIndex, 2);
            }
            else {
                ps.setLong(iIndex, nUsuario);
            }
            ++iIndex;
            if (fecHorActNull) {
                ps.setNull(iIndex, 91);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            ++iIndex;
            if (codInterfaseNull) {
                ps.setNull(iIndex, 12);
            }
            else {
                ps.setString(iIndex, codInterfase);
            }
            ++iIndex;
            if (codFicheroNull) {
                ps.setNull(iIndex, 12);
            }
            else {
                ps.setString(iIndex, codFichero);
            }
            ++iIndex;
            if (hostNull) {
                ps.setNull(iIndex, 12);
            }
            else {
                ps.setString(iIndex, host);
            }
            ++iIndex;
            if (puertoNull) {
                ps.setNull(iIndex, 2);
            }
            else {
                ps.setLong(iIndex, puerto);
            }
            ++iIndex;
            if (usuarioNull) {
                ps.setNull(iIndex, 12);
            }
            else {
                ps.setString(iIndex, usuario);
            }
            ++iIndex;
            if (passwordNull) {
                ps.setNull(iIndex, 12);
            }
            else {
                ps.setString(iIndex, password);
            }
            ++iIndex;
            if (directorioNull) {
                ps.setNull(iIndex, 12);
            }
            else {
                ps.setString(iIndex, directorio);
            }
            ++iIndex;
            if (nombreFicheroNull) {
                ps.setNull(iIndex, 12);
            }
            else {
                ps.setString(iIndex, nombreFichero);
            }
            ++iIndex;
            if (extensionFicheroNull) {
                ps.setNull(iIndex, 12);
            }
            else {
                ps.setString(iIndex, extensionFichero);
            }
            ++iIndex;
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }
    
    /**
     * Updates only the modified columns of the row whose key and OPTIMIST_LOCK match this object,
     * and advances the version. If nothing is modified it runs no SQL and still returns true. A
     * zero row count means the row is gone or its version changed since it was read, and raises
     * GcgcCorruptedRegisterException.
     */
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(203);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // This value reaches the object only after executeUpdate has changed a row.
        long lNextOptimistLock = 1L;
        if (nInterfaseFtpModified) {
            // The update builds its list like insert does: a leading space before the first
            // column, then commas. Column names here are not quoted, unlike in insert.
            strSet.append(cFirstTime);
            strSet.append("N_INTERFASE_FTP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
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
        if (codInterfaseModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_INTERFASE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codFicheroModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FICHERO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hostModified) {
            strSet.append(cFirstTime);
            strSet.append("HOST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (puertoModified) {
            strSet.append(cFirstTime);
            strSet.append("PUERTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (usuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (passwordModified) {
            strSet.append(cFirstTime);
            strSet.append("PASSWORD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (directorioModified) {
            strSet.append(cFirstTime);
            strSet.append("DIRECTORIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nombreFicheroModified) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_FICHERO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (extensionFicheroModified) {
            strSet.append(cFirstTime);
            strSet.append("EXTENSION_FICHERO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always in the SET list, but on its own it does not count as a change;
        // hasColumnToUpdate decides whether any SQL runs.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // 76 is exactly the length of the fixed UPDATE prefix plus the WHERE suffix added
            // around strSet.
            StringBuffer strSentence = new StringBuffer(76 + strSet.length());
            strSentence.append("UPDATE CENCMB_INTERFASE_FTP SET ");
            strSentence.append(strSet);
            // The key in WHERE is bound from the same nInterfaseFtp field that SET uses when the
            // key is modified.
            strSentence.append(" WHERE N_INTERFASE_FTP=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());
                if (nInterfaseFtpModified) {
                    if (nInterfaseFtpNull) {
                        ps.setNull(iIndex, 2);
                    }
                    else {
                        ps.setLong(iIndex, nInterfaseFtp);
                    }
                    ++iIndex;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        ps.setNull(iIndex, 2);
                    }
                    else {
                        ps.setLong(iIndex, nUsuario);
                    }
                    ++iIndex;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        ps.setNull(iIndex, 91);
                    }
                    else {
                        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    ++iIndex;
                }
                if (codInterfaseModified) {
                    if (codInterfaseNull) {
                        ps.setNull(iIndex, 12);
                    }
                    else {
                        ps.setString(iIndex, codInterfase);
                    }
                    ++iIndex;
                }
                if (codFicheroModified) {
                    if (codFicheroNull) {
                        ps.setNull(iIndex, 12);
                    }
                    else {
                        ps.setString(iIndex, codFichero);
                    }
                    ++iIndex;
                }
                if (hostModified) {
                    if (hostNull) {
                        ps.setNull(iIndex, 12);
                    }
                    else {
                        ps.setString(iIndex, host);
                    }
                    ++iIndex;
                }
                if (puertoModified) {
                    if (puertoNull) {
                        ps.setNull(iIndex, 2);
                    }
                    else {
                        ps.setLong(iIndex, puerto);
                    }
                    ++iIndex;
                }
                if (usuarioModified) {
                    if (usuarioNull) {
                        ps.setNull(iIndex, 12);
                    }
                    else {
                        ps.setString(iIndex, usuario);
                    }
                    ++iIndex;
                }
                if (passwordModified) {
                    if (passwordNull) {
                        ps.setNull(iIndex, 12);
                    }
                    else {
                        ps.setString(iIndex, password);
                    }
                    ++iIndex;
                }
                if (directorioModified) {
                    if (directorioNull) {
                        ps.setNull(iIndex, 12);
                    }
                    else {
                        ps.setString(iIndex, directorio);
                    }
                    ++iIndex;
                }
                if (nombreFicheroModified) {
                    if (nombreFicheroNull) {
                        ps.setNull(iIndex, 12);
                    }
                    else {
                        ps.setString(iIndex, nombreFichero);
                    }
                    ++iIndex;
                }
                if (extensionFicheroModified) {
                    if (extensionFicheroNull) {
                        ps.setNull(iIndex, 12);
                    }
                    else {
                        ps.setString(iIndex, extensionFichero);
                    }
                    ++iIndex;
                }
                // the lock counter cycles through 1..99
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                }
                else {
                    lNextOptimistLock = 1L;
                }
                // Bind order is the new version for SET, then the key and the old version for
                // WHERE. Example: a stored version of 5 writes 6 and matches OPTIMIST_LOCK=5,
                // while a stored 99 writes 1 and matches 99.
                ps.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                ps.setLong(iIndex, nInterfaseFtp);
                ++iIndex;
                ps.setLong(iIndex, optimistLock);
                // executeUpdate returns the number of rows changed, and 0 means no row had this
                // key with this version.
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INTERFASE_FTP");
                }
            }
            finally {
                if (ps != null) {
                    ps.close();
                }
            }
            // This runs only when a row was updated, so the object's version matches the stored
            // one for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
        }
        return true;
    }
    
    /**
     * Deletes the row only if both its key and its version still match. It uses only nInterfaseFtp
     * and optimistLock and ignores every modified flag. Deleting zero rows raises
     * GcgcCorruptedRegisterException, as in update.
     */
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENCMB_INTERFASE_FTP WHERE N_INTERFASE_FTP=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, nInterfaseFtp);
            ++iIndex;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INTERFASE_FTP");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }
    
    /**
     * Returns the row with the given key, or null when none exists. If several rows match, only
     * the first is loaded. The loaded object has no modified flags set, so an update after a few
     * setters writes only those columns plus the version.
     */
    public static CencmbInterfaseFtp read(final Connection _connection, final long _nInterfaseFtp) throws SQLException {
        CencmbInterfaseFtp refCencmbInterfaseFtp = new CencmbInterfaseFtp();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_INTERFASE_FTP WHERE N_INTERFASE_FTP=?");
        ps.setLong(iIndex, _nInterfaseFtp);
        ++iIndex;
        rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbInterfaseFtp.loadResultSet(rs);
        }
        else {
            refCencmbInterfaseFtp = null;
        }
        // Under JDBC, closing the statement also closes its ResultSet.
        ps.close();
        return refCencmbInterfaseFtp;
    }
    
    /**
     * Copies the current row of _rs into this object by column name. Each wasNull must directly
     * follow the get for its own column, because wasNull reports on the most recent read. Modified
     * flags are left unchanged, so loading a row does not mark anything for writing.
     */
    public void loadResultSet(final ResultSet _rs) throws SQLException {
        nInterfaseFtp = _rs.getLong("N_INTERFASE_FTP");
        nInterfaseFtpNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // Whichever branch runs, the last read before the wasNull below is of FEC_HOR_ACT, so the
        // null flag is correct for this column.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            // A new Date is built from the millisecond value of the driver's result.
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codInterfase = _rs.getString("COD_INTERFASE");
        codInterfaseNull = _rs.wasNull();
        codFichero = _rs.getString("COD_FICHERO");
        codFicheroNull = _rs.wasNull();
        host = _rs.getString("HOST");
        hostNull = _rs.wasNull();
        puerto = _rs.getLong("PUERTO");
        puertoNull = _rs.wasNull();
        usuario = _rs.getString("USUARIO");
        usuarioNull = _rs.wasNull();
        password = _rs.getString("PASSWORD");
        passwordNull = _rs.wasNull();
        directorio = _rs.getString("DIRECTORIO");
        directorioNull = _rs.wasNull();
        nombreFichero = _rs.getString("NOMBRE_FICHERO");
        nombreFicheroNull = _rs.wasNull();
        extensionFichero = _rs.getString("EXTENSION_FICHERO");
        extensionFicheroNull = _rs.wasNull();
    }
    
    /**
     * Runs SELECT * with _where and _sort appended as raw SQL text; the WHERE and ORDER BY
     * keywords are added here, so callers pass only the condition and sort list. Null or blank
     * arguments are skipped. Returns one loaded object per row in result order, and an empty
     * Vector when nothing matches.
     */
    public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_INTERFASE_FTP ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbInterfaseFtpes = new Vector();
        // Each row gets its own new object filled from the current cursor position.
        while (ls_rs.next()) {
            CencmbInterfaseFtp myCencmbInterfaseFtp = new CencmbInterfaseFtp();
            myCencmbInterfaseFtp.loadResultSet(ls_rs);
            myCencmbInterfaseFtpes.addElement(myCencmbInterfaseFtp);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbInterfaseFtpes;
    }
    
    /**
     * Counts rows matching _where, which is raw condition text; a null or blank value counts the
     * whole table.
     */
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_INTERFASE_FTP ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        long ll_recordCount = 0L;
        // COUNT(*) returns exactly one row, so next() is called without checking its result.
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    /**
     * Builds SELECT SUM(column) with an optional raw WHERE. When no rows match, SUM is SQL NULL
     * and getDouble returns 0.0, so an empty result reads as 0.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_INTERFASE_FTP ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        double ld_sumatory = 0.0;
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    /**
     * Applies the SQL aggregate named by _function, such as MAX or MIN, to _columnName, which is
     * inserted into the query text as given. Returns null when the query yields no row or the
     * aggregate is NULL.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_INTERFASE_FTP ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double, which has less precision than the original value.
            // Timestamp results become java.sql.Date, and any other type is returned as the driver
            // gave it.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    /**
     * Returns the largest value of _columnName among the matching rows, converted as described in
     * functionByCriteria.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Reads the next value of sequence CENCMB_SEQ_INTERFASE_FTP through the caller's connection
     * and sets it as the key, which also marks the key modified for insert. If the query returns
     * no row, the key is left as it was.
     */
    public void newId(final Connection _connection) throws SQLException {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_INTERFASE_FTP.NEXTVAL FROM DUAL");
            if (rs.next()) {
                // getLong(1) reads the single selected column, the new sequence value.
                this.setNInterfaseFtp(rs.getLong(1));
            }
            rs.close();
        }
        finally {
            if (st != null) {
                st.close();
            }
        }
    }
    
    /**
     * Borrows a connection from the Pool singleton and gets the key through newId(Connection). The
     * finally block hands the connection back even when the query fails.
     */
    public void newId() throws SQLException {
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
}
