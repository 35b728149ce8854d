/*
 * Maps one row of the CENCMB_INF_BDM_DET table to a Java object and runs the JDBC statements that
 * read, insert, update, delete, count and aggregate those rows. Each column is held as a value
 * plus two flags: one says the column is SQL NULL and one says a setter touched it since
 * construction. insert and update use the touched flags to decide which columns go into the
 * statement they build. The OPTIMIST_LOCK column is a version counter: inserts write 1, and
 * updates and deletes only hit the row whose key and counter both match the object, raising
 * GcgcCorruptedRegisterException when no row matches. The static search, count and aggregate
 * methods add caller-supplied SQL text to their queries and close their statements themselves.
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

public class CencmbInfBdmDet {

    // NON-STATIC FIELDS:
    // Variable which declares the column for a property "nInfBdmDet":
    private long nInfBdmDet;
    /**
     * True while the column is SQL NULL; it starts true, so an object that was never set or loaded
     * reports every column as null.
     */
    private boolean nInfBdmDetNull = true;
    /**
     * Set by every setter and null-setter and never cleared by this class, including after insert
     * or update; insert and update include only columns whose flag is true.
     */
    private boolean nInfBdmDetModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Holds a java.sql.Date, but insert, insertAll and update bind it through a Timestamp built
     * from its millisecond value, so whatever time part it carries is sent to the database.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version counter compared in the WHERE clause of update and delete; insert and insertAll set
     * it to 1 and a successful update advances it, so the object stays in step with the row it
     * wrote.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nInfBdm;
    private boolean nInfBdmNull = true;
    private boolean nInfBdmModified = false;
    private long numCol;
    private boolean numColNull = true;
    private boolean numColModified = false;
    private long numFila;
    private boolean numFilaNull = true;
    private boolean numFilaModified = false;
    /**
     * The three header strings are bound as VARCHAR; their getters hide both Java null and the
     * literal text "null" behind an empty string.
     */
    private String desCabecera1;
    private boolean desCabecera1Null = true;
    private boolean desCabecera1Modified = false;
    private String desCabecera2;
    private boolean desCabecera2Null = true;
    private boolean desCabecera2Modified = false;
    private String desCabecera3;
    private boolean desCabecera3Null = true;
    private boolean desCabecera3Modified = false;
    private long identificadorBdm;
    private boolean identificadorBdmNull = true;
    private boolean identificadorBdmModified = false;

    // STATIC CONSTANTS:
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_INF_BDM_DET(N_INF_BDM_DET,N_USUARIO,FEC_HOR_ACT,N_INF_BDM,NUM_COL,NUM_FILA,DES_CABECERA_1,DES_CABECERA_2,DES_CABECERA_3,IDENTIFICADOR_BDM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches the row by key and version together, so a row changed elsewhere since this object
     * was loaded is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_INF_BDM_DET WHERE N_INF_BDM_DET=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read; SELECT * is mapped by column name in loadResultSet, so column order in the
     * table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_INF_BDM_DET WHERE N_INF_BDM_DET=?";

    // Methods to access to property "nInfBdmDet"
    public long getNInfBdmDet() {
        // Returns 0 while the column is null, so callers must check isNullNInfBdmDet to tell a
        // null key from a real zero.
        return this.nInfBdmDet;
    }

    public void setNInfBdmDet(long _nInfBdmDet) {
        this.nInfBdmDet = _nInfBdmDet;
        this.nInfBdmDetModified = true;
        this.nInfBdmDetNull = false;
    }

    public void setNullNInfBdmDet() {
        // The stored value becomes 0, but the null flag is what insert and update check, so they
        // bind SQL NULL rather than 0.
        this.nInfBdmDet = 0;
        this.nInfBdmDetModified = true;
        this.nInfBdmDetNull = true;
    }

    public static double sumNInfBdmDet(Connection _connection,
            String _where) throws SQLException {
        // Sums over the whole table or the rows matching _where; the result is a double and is 0.0
        // when no row matches, as traced in sumByCriteria.
        return CencmbInfBdmDet.sumByCriteria(_connection, _where, "N_INF_BDM_DET");
    }

    public boolean isNullNInfBdmDet() {
        return this.nInfBdmDetNull;
    }

    // Methods to access to property "nUsuario"
    public long getNUsuario() {
        return this.nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return CencmbInfBdmDet.sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return this.nUsuarioNull;
    }

    // Methods to access to property "fecHorAct"
    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        // The date is passed through SQLLanguageHelper.simpleDateWithoutTime, unlike
        // setFecHorActExtended, which stores the value as given.
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        // The null flag follows whatever the helper returned, so a null input leaves the column
        // marked both modified and null.
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * This method save the date extended
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Stores the Date unchanged, so its full millisecond value reaches the Timestamp bound in
        // insert and update.
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    // Methods to access to property "optimistLock"
    public long getOptimistLock() {
        return this.optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection,
            String _where) throws SQLException {
        return CencmbInfBdmDet.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    // Methods to access to property "nInfBdm"
    public long getNInfBdm() {
        return this.nInfBdm;
    }

    public void setNInfBdm(long _nInfBdm) {
        this.nInfBdm = _nInfBdm;
        this.nInfBdmModified = true;
        this.nInfBdmNull = false;
    }

    public void setNullNInfBdm() {
        this.nInfBdm = 0;
        this.nInfBdmModified = true;
        this.nInfBdmNull = true;
    }

    public static double sumNInfBdm(Connection _connection, String _where) throws SQLException {
        return CencmbInfBdmDet.sumByCriteria(_connection, _where, "N_INF_BDM");
    }

    public boolean isNullNInfBdm() {
        return this.nInfBdmNull;
    }

    // Methods to access to property "numCol"
    public long getNumCol() {
        return this.numCol;
    }

    public void setNumCol(long _numCol) {
        this.numCol = _numCol;
        this.numColModified = true;
        this.numColNull = false;
    }

    public void setNullNumCol() {
        this.numCol = 0;
        this.numColModified = true;
        this.numColNull = true;
    }

    public static double sumNumCol(Connection _connection, String _where) throws SQLException {
        return CencmbInfBdmDet.sumByCriteria(_connection, _where, "NUM_COL");
    }

    public boolean isNullNumCol() {
        return this.numColNull;
    }

    // Methods to access to property "numFila"
    public long getNumFila() {
        return this.numFila;
    }

    public void setNumFila(long _numFila) {
        this.numFila = _numFila;
        this.numFilaModified = true;
        this.numFilaNull = false;
    }

    public void setNullNumFila() {
        this.numFila = 0;
        this.numFilaModified = true;
        this.numFilaNull = true;
    }

    public static double sumNumFila(Connection _connection, String _where) throws SQLException {
        return CencmbInfBdmDet.sumByCriteria(_connection, _where, "NUM_FILA");
    }

    public boolean isNullNumFila() {
        return this.numFilaNull;
    }

    // Methods to access to property "desCabecera1"
    public String getDesCabecera1() {
        // Both a Java null and the four-letter string "null" come back as an empty string, so this
        // getter cannot tell an absent header from a blank one; use isNullDesCabecera1 for the
        // real null state.
        if (this.desCabecera1 == null) {
            return "";
        } else if (this.desCabecera1.equals("null")) {
            return "";
        } else {
            return this.desCabecera1;
        }
    }

    public void setDesCabecera1(String _desCabecera1) {
        this.desCabecera1 = _desCabecera1;
        this.desCabecera1Modified = true;
        // An empty string counts as not null here; only a Java null sets the null flag.
        this.desCabecera1Null = (this.desCabecera1 == null);
    }

    public void setNullDesCabecera1() {
        this.desCabecera1 = null;
        this.desCabecera1Modified = true;
        this.desCabecera1Null = true;
    }

    public boolean isNullDesCabecera1() {
        return this.desCabecera1Null;
    }

    // Methods to access to property "desCabecera2"
    public String getDesCabecera2() {
        if (this.desCabecera2 == null) {
            return "";
        } else if (this.desCabecera2.equals("null")) {
            return "";
        } else {
            return this.desCabecera2;
        }
    }

    public void setDesCabecera2(String _desCabecera2) {
        this.desCabecera2 = _desCabecera2;
        this.desCabecera2Modified = true;
        this.desCabecera2Null = (this.desCabecera2 == null);
    }

    public void setNullDesCabecera2() {
        this.desCabecera2 = null;
        this.desCabecera2Modified = true;
        this.desCabecera2Null = true;
    }

    public boolean isNullDesCabecera2() {
        return this.desCabecera2Null;
    }

    // Methods to access to property "desCabecera3"
    public String getDesCabecera3() {
        if (this.desCabecera3 == null) {
            return "";
        } else if (this.desCabecera3.equals("null")) {
            return "";
        } else {
            return this.desCabecera3;
        }
    }

    public void setDesCabecera3(String _desCabecera3) {
        this.desCabecera3 = _desCabecera3;
        this.desCabecera3Modified = true;
        this.desCabecera3Null = (this.desCabecera3 == null);
    }

    public void setNullDesCabecera3() {
        this.desCabecera3 = null;
        this.desCabecera3Modified = true;
        this.desCabecera3Null = true;
    }

    public boolean isNullDesCabecera3() {
        return this.desCabecera3Null;
    }

    // Methods to access to property "identificadorBdm"
    public long getIdentificadorBdm() {
        return this.identificadorBdm;
    }

    public void setIdentificadorBdm(long _identificadorBdm) {
        this.identificadorBdm = _identificadorBdm;
        this.identificadorBdmModified = true;
        this.identificadorBdmNull = false;
    }

    public void setNullIdentificadorBdm() {
        this.identificadorBdm = 0;
        this.identificadorBdmModified = true;
        this.identificadorBdmNull = true;
    }

    public static double sumIdentificadorBdm(Connection _connection,
            String _where) throws SQLException {
        return CencmbInfBdmDet.sumByCriteria(_connection, _where, "IDENTIFICADOR_BDM");
    }

    public boolean isNullIdentificadorBdm() {
        return this.identificadorBdmNull;
    }

    /**
     * Every column starts null and unmodified, so insert on a fresh object writes only
     * OPTIMIST_LOCK.
     */
    public CencmbInfBdmDet() { }

    /**
     * Returns a clone of the register.
     */
    public CencmbInfBdmDet copy() {
        // Every field of the copy is assigned through a setter or null-setter, so all of its
        // modified flags end up true and an insert or update of the copy sends every column.
        CencmbInfBdmDet newObj = new CencmbInfBdmDet();

        if (this.nInfBdmDetNull) {
            newObj.setNullNInfBdmDet();
        } else {
            newObj.setNInfBdmDet(this.getNInfBdmDet());
        }

        if (this.nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }

        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // Goes through setFecHorAct rather than setFecHorActExtended, so the copied date is
            // passed through simpleDateWithoutTime again.
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.nInfBdmNull) {
            newObj.setNullNInfBdm();
        } else {
            newObj.setNInfBdm(this.getNInfBdm());
        }

        if (this.numColNull) {
            newObj.setNullNumCol();
        } else {
            newObj.setNumCol(this.getNumCol());
        }

        if (this.numFilaNull) {
            newObj.setNullNumFila();
        } else {
            newObj.setNumFila(this.getNumFila());
        }

        if (this.desCabecera1Null) {
            newObj.setNullDesCabecera1();
        } else {
            // Copies through the getter, so a stored "null" string becomes "" in the copy with its
            // null flag false; the copy then writes an empty string instead of "null".
            newObj.setDesCabecera1(this.getDesCabecera1());
        }

        if (this.desCabecera2Null) {
            newObj.setNullDesCabecera2();
        } else {
            newObj.setDesCabecera2(this.getDesCabecera2());
        }

        if (this.desCabecera3Null) {
            newObj.setNullDesCabecera3();
        } else {
            newObj.setDesCabecera3(this.getDesCabecera3());
        }

        if (this.identificadorBdmNull) {
            newObj.setNullIdentificadorBdm();
        } else {
            newObj.setIdentificadorBdm(this.getIdentificadorBdm());
        }

        // Modified flags are not copied from the source; the copy's flags reflect only the setter
        // calls made above.
        return newObj;
    }

    /**
     * Inserts a register in the database from the object CencmbInfBdmDet.
     * @param _connection Connection to database.
     *
     * @exception java.sql.SQLException
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        // The numbers given to StringBuffer here and below are only initial capacities; the
        // buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(162);
        StringBuffer strValues = new StringBuffer(33);

        // The separator is a space before the first column and a comma after it, so the lists
        // never start with a stray comma.
        char cFirstTime = ' ';
        if (this.nInfBdmDetModified) {
            // Example: with only nInfBdmDet and nUsuario modified, the columns become '
            // "N_INF_BDM_DET","N_USUARIO","OPTIMIST_LOCK"' and the values ' ?,?,?'.
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_INF_BDM_DET");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.nInfBdmModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_INF_BDM");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.numColModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NUM_COL");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.numFilaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NUM_FILA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.desCabecera1Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_CABECERA_1");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.desCabecera2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_CABECERA_2");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.desCabecera3Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_CABECERA_3");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.identificadorBdmModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IDENTIFICADOR_BDM");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is added regardless of its modified flag, so every insert names at least
        // this one column.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Column names here are wrapped in double quotes, which makes them case-sensitive
        // identifiers in SQL; they are already upper case, matching the table's unquoted names.
        StringBuffer strSentence = new StringBuffer(42
                + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENCMB_INF_BDM_DET(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameters are numbered from 1; the binding below must test the same flags in the
        // same order as the lists built above, or values land in the wrong columns.
        int iIndex = 1;
        try {
            // In the two-column example above, the key binds at 1, N_USUARIO at 2 and the lock
            // value 1 at 3.
            ps = _connection.prepareStatement(strSentence.toString());

            if (this.nInfBdmDetModified) {
                if (this.nInfBdmDetNull) {
                    ps.setNull(iIndex,
                            java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nInfBdmDet);
                }
                iIndex++;
            }
            if (this.nUsuarioModified) {
                if (this.nUsuarioNull) {
                    ps.setNull(iIndex,
                            java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nUsuario);
                }
                iIndex++;
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex,
                            java.sql.Types.DATE);
                } else {
                    // A non-null date is bound as a Timestamp, while a null one is declared as
                    // DATE.
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (this.nInfBdmModified) {
                if (this.nInfBdmNull) {
                    ps.setNull(iIndex,
                            java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nInfBdm);
                }
                iIndex++;
            }
            if (this.numColModified) {
                if (this.numColNull) {
                    ps.setNull(iIndex,
                            java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.numCol);
                }
                iIndex++;
            }
            if (this.numFilaModified) {
                if (this.numFilaNull) {
                    ps.setNull(iIndex,
                            java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.numFila);
                }
                iIndex++;
            }
            if (this.desCabecera1Modified) {
                if (this.desCabecera1Null) {
                    ps.setNull(iIndex,
                            java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.desCabecera1);
                }
                iIndex++;
            }
            if (this.desCabecera2Modified) {
                if (this.desCabecera2Null) {
                    ps.setNull(iIndex,
                            java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.desCabecera2);
                }
                iIndex++;
            }
            if (this.desCabecera3Modified) {
                if (this.desCabecera3Null) {
                    ps.setNull(iIndex,
                            java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.desCabecera3);
                }
                iIndex++;
            }
            if (this.identificadorBdmModified) {
                if (this.identificadorBdmNull) {
                    ps.setNull(iIndex,
                            java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.identificadorBdm);
                }
                iIndex++;
            }

            // Sets the value for the optimistic lock in the insert:
            ps.setLong(iIndex, 1L);

            // Change the optimistic lock for the CencmbInfBdmDet any time
            // we do an update or insert:
            setOptimistLock(1L);

            // The lock field is already set to 1 before this runs, so if executeUpdate throws, the
            // object still holds 1; the statement is closed in the finally block either way.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Returns true whenever no exception was thrown; executeUpdate's row count is not checked.
        return true;
    }

    /**
     * Inserts a register in the database from the object CencmbInfBdmDet. Inserts all
     * columns of table, even if they have null values.
     * @param _connection Connection to database.
     *
     * @exception java.sql.SQLException
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Unlike insert, this binds all eleven parameters and ignores the modified flags; a
            // column never set is written as NULL.
            ps = _connection.prepareStatement(CencmbInfBdmDet.SQL_INSERT_ALL);
            // Each column binds SQL NULL when its null flag is true and its value otherwise, in
            // the column order of SQL_INSERT_ALL.
            if (this.nInfBdmDetNull) {
                ps.setNull(iIndex,
                        java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nInfBdmDet);
            }
            iIndex++;
            if (this.nUsuarioNull) {
                ps.setNull(iIndex,
                        java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nUsuario);
            }
            iIndex++;
            if (this.fecHorActNull) {
                ps.setNull(iIndex,
                        java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;
            if (this.nInfBdmNull) {
                ps.setNull(iIndex,
                        java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nInfBdm);
            }
            iIndex++;
            if (this.numColNull) {
                ps.setNull(iIndex,
                        java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.numCol);
            }
            iIndex++;
            if (this.numFilaNull) {
                ps.setNull(iIndex,
                        java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.numFila);
            }
            iIndex++;
            if (this.desCabecera1Null) {
                ps.setNull(iIndex,
                        java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.desCabecera1);
            }
            iIndex++;
            if (this.desCabecera2Null) {
                ps.setNull(iIndex,
                        java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.desCabecera2);
            }
            iIndex++;
            if (this.desCabecera3Null) {
                ps.setNull(iIndex,
                        java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.desCabecera3);
            }
            iIndex++;
            if (this.identificadorBdmNull) {
                ps.setNull(iIndex,
                        java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.identificadorBdm);
            }
            // iIndex is now 11, the position of OPTIMIST_LOCK, which always receives 1 whatever
            // the field held before.
            iIndex++;

            // Sets the value for the optimistic lock in the insert:
            ps.setLong(iIndex, 1L);

            // Change the optimistic lock for the CencmbInfBdmDet any time
            // we do an update or insert:
            setOptimistLock(1L);

            // On success the object's lock matches the stored row, so it can go straight to update
            // or delete.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        return true;
    }

    /**
     * Updates the row in the database with the data which contains the object CencmbInfBdmDet.
     * @param _connection Connection to database.
     *
     * @exception java.sql.SQLException
     * @exception isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws
            java.sql.SQLException, GcgcCorruptedRegisterException {
        // The SET list holds modified columns only, each as NAME=?, with OPTIMIST_LOCK=? always
        // last.
        StringBuffer strSet = new StringBuffer(184);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Only replaced when a statement is actually built; if nothing was modified this value is
        // never used.
        long lNextOptimistLock = 1;
        // Example: with only numCol modified and optimistLock 5, the sentence becomes "UPDATE
        // CENCMB_INF_BDM_DET SET  NUM_COL=?,OPTIMIST_LOCK=? WHERE N_INF_BDM_DET=? AND
        // OPTIMIST_LOCK=?" bound to numCol, 6, the key and 5.
        if (this.nInfBdmDetModified) {
            strSet.append(cFirstTime);
            strSet.append("N_INF_BDM_DET");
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
        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nInfBdmModified) {
            strSet.append(cFirstTime);
            strSet.append("N_INF_BDM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.numColModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_COL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.numFilaModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_FILA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.desCabecera1Modified) {
            strSet.append(cFirstTime);
            strSet.append("DES_CABECERA_1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.desCabecera2Modified) {
            strSet.append(cFirstTime);
            strSet.append("DES_CABECERA_2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.desCabecera3Modified) {
            strSet.append(cFirstTime);
            strSet.append("DES_CABECERA_3");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.identificadorBdmModified) {
            strSet.append(cFirstTime);
            strSet.append("IDENTIFICADOR_BDM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Appended whether or not any column was modified, but the text is only used when
        // hasColumnToUpdate is true.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no modified column, no statement runs, nothing is sent to the database and the lock
        // field stays as it was.
        if (hasColumnToUpdate) {
            // Column names in SET are not quoted, unlike in insert; both forms resolve to the same
            // upper-case columns.
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());

            strSentence.append("UPDATE CENCMB_INF_BDM_DET SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_INF_BDM_DET=? AND OPTIMIST_LOCK=?");

            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                // The parameter order below must mirror the SET list: modified columns in
                // declaration order, then the new lock, then the key and old lock for the WHERE
                // clause.
                ps = _connection.prepareStatement(strSentence.toString());
                if (this.nInfBdmDetModified) {
                    if (this.nInfBdmDetNull) {
                        ps.setNull(iIndex,
                                java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, this.nInfBdmDet);
                    }
                    iIndex++;
                }
                if (this.nUsuarioModified) {
                    if (this.nUsuarioNull) {
                        ps.setNull(iIndex,
                                java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, this.nUsuario);
                    }
                    iIndex++;
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        ps.setNull(iIndex,
                                java.sql.Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (this.nInfBdmModified) {
                    if (this.nInfBdmNull) {
                        ps.setNull(iIndex,
                                java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, this.nInfBdm);
                    }
                    iIndex++;
                }
                if (this.numColModified) {
                    if (this.numColNull) {
                        ps.setNull(iIndex,
                                java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, this.numCol);
                    }
                    iIndex++;
                }
                if (this.numFilaModified) {
                    if (this.numFilaNull) {
                        ps.setNull(iIndex,
                                java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, this.numFila);
                    }
                    iIndex++;
                }
                if (this.desCabecera1Modified) {
                    if (this.desCabecera1Null) {
                        ps.setNull(iIndex,
                                java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, this.desCabecera1);
                    }
                    iIndex++;
                }
                if (this.desCabecera2Modified) {
                    if (this.desCabecera2Null) {
                        ps.setNull(iIndex,
                                java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, this.desCabecera2);
                    }
                    iIndex++;
                }
                if (this.desCabecera3Modified) {
                    if (this.desCabecera3Null) {
                        ps.setNull(iIndex,
                                java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, this.desCabecera3);
                    }
                    iIndex++;
                }
                if (this.identificadorBdmModified) {
                    if (this.identificadorBdmNull) {
                        ps.setNull(iIndex,
                                java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, this.identificadorBdm);
                    }
                    iIndex++;
                }
                // optimistLock value:
                if (optimistLock < 99) {
                    // The counter wraps after 99: a lock of 5 becomes 6, a lock of 99 becomes 1,
                    // so stored values stay between 1 and 99 once written through this class.
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                // The new lock goes into the SET list; the old one is still in the field and is
                // bound last for the WHERE test.
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the key currently in the object, so if setNInfBdmDet was
                // called since loading, the update looks for the row under the new key and the SET
                // sends that same value.
                ps.setLong(iIndex, this.nInfBdmDet);
                iIndex++;
                // If the row was updated elsewhere, its stored lock no longer equals this value
                // and no row matches.
                ps.setLong(iIndex, this.optimistLock);

                // Zero rows means the key is gone or the version moved on; the exception leaves
                // the object's lock unchanged, since the new value is only stored after the
                // statement succeeds.
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENCMB_INF_BDM_DET");
                }

            } finally {
                if (ps != null) {
                    ps.close();
                }
            }

            // Sets the optimistic lock to a new value:
            setOptimistLock(lNextOptimistLock);
        }

        // Returns true both after a successful update and when nothing was modified and no
        // statement was sent.
        return true;
    }

    /**
     * Deletes the row in the database with the data which its primary key contains the object CencmbInfBdmDet.
     * @param _connection Connection to database.
     *
     * @exception java.sql.SQLException
     * @exception isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws
            java.sql.SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Binds the key and the lock fields directly without looking at their null flags, so a
            // null key is sent as 0.
            ps = _connection.prepareStatement(CencmbInfBdmDet.SQL_DELETE);
            ps.setLong(iIndex, this.nInfBdmDet);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            // Zero rows deleted means the key or version did not match; the exception text says
            // "updated" although this is a delete.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENCMB_INF_BDM_DET");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        return true;
    }

    /**
     * Returns an object which is a row in the CENCMB_INF_BDM_DET table, or null if none is found.
     * @param _connection Connection to database.
     * @param _nInfBdmDet Value to retrieve in search.
     *
     */
    public static CencmbInfBdmDet read(Connection _connection, long _nInfBdmDet) throws java.sql.SQLException {
        // The object is created up front and discarded when no row matches.
        CencmbInfBdmDet refCencmbInfBdmDet = new CencmbInfBdmDet();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CencmbInfBdmDet.SQL_READ);
        ps.setLong(iIndex, _nInfBdmDet);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // The key is the table's lookup column, so at most the first matching row is loaded.
        if (rs.next()) {
            refCencmbInfBdmDet.loadResultSet(rs);
        } else {
            // A missing row is reported as null, not as an exception, so callers must check the
            // result.
            refCencmbInfBdmDet = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCencmbInfBdmDet;
    }

    /**
     * Charges the values of the columns of the current row in the object CencmbInfBdmDet.
     * @param _rs input parameter with the ResultSet positioned with the next
     * row to load.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        // Each getLong is followed by wasNull, because getLong returns 0 for SQL NULL and only
        // wasNull tells the two apart.
        this.nInfBdmDet = _rs.getLong("N_INF_BDM_DET");
        // Only values and null flags are loaded; the modified flags stay false on a fresh object,
        // so a later update sends just the columns changed after loading.
        nInfBdmDetNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // getDate is called twice; the wasNull below reflects the second call, and the copy wraps
        // the same milliseconds in a new Date.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }
        // When the column is null the branch above already stored null, and wasNull confirms it by
        // reporting the last read as NULL.
        fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        this.nInfBdm = _rs.getLong("N_INF_BDM");
        nInfBdmNull = _rs.wasNull();
        this.numCol = _rs.getLong("NUM_COL");
        numColNull = _rs.wasNull();
        this.numFila = _rs.getLong("NUM_FILA");
        numFilaNull = _rs.wasNull();
        // Strings are stored as the driver returns them, so a stored literal "null" stays here and
        // only the getter hides it.
        this.desCabecera1 = _rs.getString("DES_CABECERA_1");
        desCabecera1Null = _rs.wasNull();
        this.desCabecera2 = _rs.getString("DES_CABECERA_2");
        desCabecera2Null = _rs.wasNull();
        this.desCabecera3 = _rs.getString("DES_CABECERA_3");
        desCabecera3Null = _rs.wasNull();
        this.identificadorBdm = _rs.getLong("IDENTIFICADOR_BDM");
        identificadorBdmNull = _rs.wasNull();
    }

    /**
     * Returns a vector with all the values of the class founded
     * with the condition parameter
     * @param _connection Connection to database.
     *
     * @exception java.sql.SQLException
     */
    public static Vector search(Connection _connection,
            String _where, String _sort) throws SQLException {

        // _where and _sort are added to the SQL text as given, so callers must pass valid SQL
        // fragments without the WHERE or ORDER BY keywords.
        String query = "SELECT * FROM CENCMB_INF_BDM_DET ";
        // A null or whitespace-only condition is skipped, which returns the whole table.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        // Same rule for the sort: null or blank means no ORDER BY and the database's row order.
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        // A plain Statement is used because the query text is built at run time with no parameters
        // to bind.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbInfBdmDetes = new Vector();

        // Each row gets a new object, so the elements share no state; the Vector is empty when no
        // row matches.
        while (ls_rs.next()) {
            CencmbInfBdmDet myCencmbInfBdmDet = new CencmbInfBdmDet();
            myCencmbInfBdmDet.loadResultSet(ls_rs);

            myCencmbInfBdmDetes.addElement(myCencmbInfBdmDet);
        }

        // The ResultSet and Statement are closed only on this path; an exception from the loop
        // above skips these calls.
        ls_rs.close();
        myStatement.close();

        return myCencmbInfBdmDetes;
    }

    /**
     * Returns a long quantity result to count the registers in the database with an
     * entered condition.
     *
     * @exception java.sql.SQLException
     */
    public static long countByCriteria(Connection _connection,
            String _where) throws SQLException {

        // COUNT(*) always returns exactly one row, so the unchecked next() below always lands on
        // it; with no match the count is 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM "
                + "CENCMB_INF_BDM_DET ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The alias RECORD_COUNT ties the query to the getLong call below; renaming one needs the
        // other changed too.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Returns a double quantity result to execute sum on the registers
     * in database with an  entered condition.
     * @param _connection Connection to database
     *
     * @exception java.sql.SQLException
     */
    private static double sumByCriteria(Connection _connection,
            String _where, String _columnName) throws SQLException {

        // _columnName is added to the SQL text as given; the public sum methods pass fixed column
        // names only.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM "
                + "CENCMB_INF_BDM_DET ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows, or over only null values, is SQL NULL, and getDouble returns 0.0 for
        // it, so an empty match reads as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Returns the result of executing the specified function on the registers
     * in database with an  entered condition.
     * @param _connection Connection to database.
     * @param _where WHERE statement, WITHOUT previous WHERE word.
     * @param _columnName Column to apply the function to.
     * @param _function Function ("MIN"|"MAX").
     *
     * @exception java.sql.SQLException
     */
    private static Object functionByCriteria(Connection _connection,
            String _where, String _columnName, String _function) throws SQLException {

        // _function and _columnName go into the SQL text as given; maxByCriteria and minByCriteria
        // pass only MAX or MIN.
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM "
                + "CENCMB_INF_BDM_DET ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // MAX and MIN return one row even when nothing matches; the value is then SQL NULL and
        // getObject yields null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arrive as BigDecimal and are turned into Double, so callers receive
            // a Double for numeric columns.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else {
                // Timestamp results become java.sql.Date with the same millisecond value; other
                // types, such as String, are returned as the driver gave them.
                if (obj_result instanceof java.sql.Timestamp) {
                    obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the MAX value of a column in the database with an entered condition.
     * @param _connection Connection to database.
     * @param _where WHERE statement, WITHOUT previous WHERE word.
     * @param _columnName Column to get max value.
     *
     * @exception java.sql.SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is caller-supplied and inserted into the SQL as given; the result type
        // follows the conversion rules in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the MIN value of a column in the database with an entered condition.
     * @param _connection Connection to database.
     * @param _where WHERE statement, WITHOUT previous WHERE word.
     * @param _columnName Column to get min value.
     *
     * @exception java.sql.SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Obtain a new value for the attribute which compounds the identifier for the class.
     * And sets the obtained value in the class using the method corresponding to the key.
     * Obtains the new value from the sequence.
     * This method needs to use the database because every class
     * can have differents identifier definitions.
     * @param _connection Database connection to execute the sequence.
     *
     * @exception java.sql.SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // The next key comes from a database sequence selected from DUAL, so each call takes a
            // new value from the database.
            rs = st.executeQuery("SELECT CENCMB_SEQ_INF_BDM_DET.NEXTVAL FROM DUAL");
            // If the query returns no row, the key is left as it was and still counts as
            // unmodified.
            if (rs.next()) {
                this.setNInfBdmDet(rs.getLong(1));
            }
            // The ResultSet is closed only on this path; the finally block closes the Statement,
            // which under JDBC also closes any ResultSet left open.
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Obtain a new value for the attribute which compounds the identifier for the class.
     * And sets the obtained value in the class using the method corresponding to the key.
     * Obtains the new value from the sequence.
     * This method needs to use the database because every class
     * can have differents identifier definitions.
     * Takes a connection from the pool and frees it afterwards.
     *
     * @exception java.sql.SQLException
     */
    public void newId() throws SQLException {
        // Pool.getInstance supplies a shared pool; the borrowed connection is only used to read
        // the sequence.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            // The connection goes back to the pool even when newId(conn) throws, but only if
            // getConnection returned one.
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }
}
