/*
 * Maps rows of table CENMAN_EVAL_VAL_ENUMERADOS to an object with nine column fields, and holds
 * the static SQL helpers that query that table. Two 16-bit masks hold one bit per column. One
 * records which columns hold SQL NULL and the other which columns were set since the last load or
 * write. Setters keep both masks in step with the fields; insert and update build their column
 * lists from the modified bits. OPTIMIST_LOCK acts as a version number: every insert and update
 * writes it, and update and delete match on it. Rows come back through loadResultSet, which read,
 * search and SQLIterator all share; the count, sum, max and min helpers append the caller's
 * criteria text as the WHERE body.
 */
package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Persistent class for entity stored in table "CENMAN_EVAL_VAL_ENUMERADOS"
 *
 */

public class CenmanEvalValEnumerados {

    // Constants

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EVAL_VAL_ENUMERADOS"
        + "(ID_ENUMERADO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,"
        + "UPDATE_PROGRAM,ID_CRITERIO,DES_VALOR,VAL_ASOCIADO,OPTIMIST_LOCK)"
        + " VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Matches on both key and lock value, so a row whose OPTIMIST_LOCK was advanced by another
     * update after this object was loaded is not deleted; delete then sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EVAL_VAL_ENUMERADOS"
        + " WHERE ID_ENUMERADO=?"
        + " AND OPTIMIST_LOCK=?";

    /**
     * Selects every column because loadResultSet reads each one by name, so the column order in
     * the table does not matter here.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EVAL_VAL_ENUMERADOS"
        + " WHERE ID_ENUMERADO=?";

    // Instance variables

	/**
	 * Autonumerico que identifica el registro
	 */
    private long idEnumerado;

    /**
     * Held as java.sql.Date, but every insert and update binds it through setTimestamp built from
     * getTime(), so whatever time part the field carries is sent as well.
     */
    private java.sql.Date createDate;

    private java.sql.Date updateDate;

    /**
     * The getter turns null and the literal text "null" into "", but insert and update bind the
     * raw field, so the stored value can differ from what the getter shows.
     */
    private String updateUser;

    private String updateProgram;

    /**
     * Version counter for optimistic locking: insert writes 1, update writes the next value in
     * 1..99, and both update and delete require the database value to equal this field.
     */
    private long optimistLock;

	/**
	 * identifica criterio padre
	 */
    private long idCriterio;

    private String desValor;

	/**
	 * valor asociado al elemento
	 */
    private double valAsociado;

    // One bit per column: null flags and modified flags
    private short __flagsNul = (short) 0xffff;
    /**
     * Bit map shared by both masks: 0x01 ID_ENUMERADO, 0x02 CREATE_DATE, 0x04 UPDATE_DATE, 0x08
     * UPDATE_USER, 0x10 UPDATE_PROGRAM, 0x20 OPTIMIST_LOCK, 0x40 ID_CRITERIO, 0x80 DES_VALOR,
     * 0x100 VAL_ASOCIADO; bits above 0x100 have no column. __flagsNul starts with all bits set so
     * a new object reports every column as null, and __flagsMod starts clear so nothing is written
     * until a setter runs.
     */
    private short __flagsMod = (short) 0x0000;

	// Constructor del objetto
	public CenmanEvalValEnumerados()
	{
	    // A new object has every null bit set and no modified bit set, so an insert right after
	    // construction writes only OPTIMIST_LOCK.
	    super();
	}

    // Getters and setters methods

    /**
     * Getter for column idEnumerado
     */
    public long getIdEnumerado() {
        // Returns 0 both for a stored zero and for a null column; isNullIdEnumerado tells them
        // apart.
        return idEnumerado;
    }

    /**
     * Setter for column idEnumerado
     */
    public void setIdEnumerado(long p_val) {
        this.idEnumerado = p_val;
        // Setting the modified bit makes insert and update include ID_ENUMERADO; clearing bit 0x01
        // in the null mask makes them bind this value instead of SQL NULL.
        this.__flagsMod |= (short) 0x01L;
        this.__flagsNul &= (short) 0xfffeL;
    }

    /**
     * Setter for null column idEnumerado
     */
    public void setNullIdEnumerado() {
        // Zeroes the field and sets both bits, so the next insert or update writes SQL NULL rather
        // than 0 for this column.
        idEnumerado = 0;
        this.__flagsMod |= (short) 0x01L;
        this.__flagsNul |= (short) 0x01L;
    }

    /**
     * For the sum of a filtered column
     */
    static public double sumIdEnumerado(Connection conn, String criteria) throws SQLException {
        // The criteria string is placed after WHERE as given; null or blank criteria sums over the
        // whole table.
        return sumByCriteria(conn, criteria, "ID_ENUMERADO");
    }

    /**
     * Test if column idEnumerado is null
     */
    public boolean isNullIdEnumerado() {
        // Answers from the null mask, not the field, because a primitive long cannot hold null.
        return (__flagsNul & 0x01L) != 0;
    }

    /**
     * Getter for column createDate
     */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Setter for column createDate
     */
    public void setCreateDate(java.sql.Date p_val) {
        // The null bit is set from the value SQLLanguageHelper.simpleDateWithoutTime returns, not
        // from the argument, so a null result marks the column null.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(p_val);
        this.__flagsMod |= (short) 0x02;
        this.__flagsNul = (this.createDate == null) ? (short) (this.__flagsNul | 0x02) : (short) (this.__flagsNul & (short) 0xfffd);
    }

    /**
     * Setter for column createDate. This setter does not perform date formatting.
     */
    public void setCreateDateExtended(java.sql.Date p_val) {
        // Stores the date exactly as given, without passing it through SQLLanguageHelper as
        // setCreateDate does.
        this.createDate = p_val;
        this.__flagsMod |= (short) 0x02;
        this.__flagsNul = (this.createDate == null) ? (short) (this.__flagsNul | 0x02) : (short) (this.__flagsNul & (short) 0xfffd);
    }

    /**
     * Setter for null column createDate
     */
    public void setNullCreateDate() {
        createDate = null;
        this.__flagsMod |= (short) 0x02;
        this.__flagsNul |= (short) 0x02L;
    }

    /**
     * Test if column createDate is null
     */
    public boolean isNullCreateDate() {
        return (__flagsNul & 0x02L) != 0;
    }

    /**
     * Getter for column updateDate
     */
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Setter for column updateDate
     */
    public void setUpdateDate(java.sql.Date p_val) {
        // Same handling as setCreateDate, using bit 0x04 and mask 0xfffb.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(p_val);
        this.__flagsMod |= (short) 0x04;
        this.__flagsNul = (this.updateDate == null) ? (short) (this.__flagsNul | 0x04) : (short) (this.__flagsNul & (short) 0xfffb);
    }

    /**
     * Setter for column updateDate. This setter does not perform date formatting.
     */
    public void setUpdateDateExtended(java.sql.Date p_val) {
        this.updateDate = p_val;
        this.__flagsMod |= (short) 0x04;
        this.__flagsNul = (this.updateDate == null) ? (short) (this.__flagsNul | 0x04) : (short) (this.__flagsNul & (short) 0xfffb);
    }

    /**
     * Setter for null column updateDate
     */
    public void setNullUpdateDate() {
        updateDate = null;
        this.__flagsMod |= (short) 0x04;
        this.__flagsNul |= (short) 0x04L;
    }

    /**
     * Test if column updateDate is null
     */
    public boolean isNullUpdateDate() {
        return (__flagsNul & 0x04L) != 0;
    }

    /**
     * Getter for column updateUser
     */
    public String getUpdateUser() {
		// Callers cannot tell null from the text "null" or from an empty string through this
		// getter; isNullUpdateUser reads the null bit instead.
		if (this.updateUser == null) return "";
		if (this.updateUser.equals("null")) return "";
        return this.updateUser;
    }

    /**
     * Setter for column updateUser
     */
    public void setUpdateUser(String p_val) {
        this.updateUser = p_val;
        this.__flagsMod |= (short) 0x08;
        // A null argument sets bit 0x08, so passing null here has the same effect on the masks as
        // setNullUpdateUser.
        this.__flagsNul = (this.updateUser == null) ? (short) (this.__flagsNul | 0x08) : (short) (this.__flagsNul & (short) 0xfff7);
    }

    /**
     * Setter for null column updateUser
     */
    public void setNullUpdateUser() {
        updateUser = null;
        this.__flagsMod |= (short) 0x08;
        this.__flagsNul |= (short) 0x08L;
    }

    /**
     * Test if column updateUser is null
     */
    public boolean isNullUpdateUser() {
        return (__flagsNul & 0x08L) != 0;
    }

    /**
     * Getter for column updateProgram
     */
    public String getUpdateProgram() {
		if (this.updateProgram == null) return "";
		if (this.updateProgram.equals("null")) return "";
        return this.updateProgram;
    }

    /**
     * Setter for column updateProgram
     */
    public void setUpdateProgram(String p_val) {
        this.updateProgram = p_val;
        this.__flagsMod |= (short) 0x10;
        this.__flagsNul = (this.updateProgram == null) ? (short) (this.__flagsNul | 0x10) : (short) (this.__flagsNul & (short) 0xffef);
    }

    /**
     * Setter for null column updateProgram
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        this.__flagsMod |= (short) 0x10;
        this.__flagsNul |= (short) 0x10L;
    }

    /**
     * Test if column updateProgram is null
     */
    public boolean isNullUpdateProgram() {
        return (__flagsNul & 0x10L) != 0;
    }

    /**
     * Getter for column optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setter for column optimistLock
     */
    public void setOptimistLock(long p_val) {
        this.optimistLock = p_val;
        this.__flagsMod |= (short) 0x20;
        // Any value, including 0, clears the null bit; insert and update call this to record the
        // lock they wrote.
        this.__flagsNul = (short) (this.__flagsNul & (short) 0xffdf);
    }

    /**
     * Setter for null column optimistLock
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        this.__flagsMod |= (short) 0x20;
        this.__flagsNul |= (short) 0x20L;
    }

    /**
     * For the sum of a filtered column
     */
    static public double sumOptimistLock(Connection conn, String criteria) throws SQLException {
        // Sums the lock values of the matching rows; each row contributes a number from 1 to 99 if
        // it was written through insert and update.
        return sumByCriteria(conn, criteria, "OPTIMIST_LOCK");
    }

    /**
     * Test if column optimistLock is null
     */
    public boolean isNullOptimistLock() {
        return (__flagsNul & 0x20L) != 0;
    }

    /**
     * Getter for column idCriterio
     */
    public long getIdCriterio() {
        return idCriterio;
    }

    /**
     * Setter for column idCriterio
     */
    public void setIdCriterio(long p_val) {
        this.idCriterio = p_val;
        this.__flagsMod |= (short) 0x40;
        // Clears bit 0x40 so ID_CRITERIO is bound as a number on the next write.
        this.__flagsNul = (short) (this.__flagsNul & (short) 0xffbf);
    }

    /**
     * Setter for null column idCriterio
     */
    public void setNullIdCriterio() {
        idCriterio = 0;
        this.__flagsMod |= (short) 0x40;
        this.__flagsNul |= (short) 0x40L;
    }

    /**
     * For the sum of a filtered column
     */
    static public double sumIdCriterio(Connection conn, String criteria) throws SQLException {
        // Delegates to sumByCriteria with the ID_CRITERIO column name.
        return sumByCriteria(conn, criteria, "ID_CRITERIO");
    }

    /**
     * Test if column idCriterio is null
     */
    public boolean isNullIdCriterio() {
        return (__flagsNul & 0x40L) != 0;
    }

    /**
     * Getter for column desValor
     */
    public String getDesValor() {
		// As with updateUser, null and the literal "null" both read back as "".
		if (this.desValor == null) return "";
		if (this.desValor.equals("null")) return "";
        return this.desValor;
    }

    /**
     * Setter for column desValor
     */
    public void setDesValor(String p_val) {
        this.desValor = p_val;
        this.__flagsMod |= (short) 0x80;
        // A null argument marks DES_VALOR as null through bit 0x80.
        this.__flagsNul = (this.desValor == null) ? (short) (this.__flagsNul | 0x80) : (short) (this.__flagsNul & (short) 0xff7f);
    }

    /**
     * Setter for null column desValor
     */
    public void setNullDesValor() {
        desValor = null;
        this.__flagsMod |= (short) 0x80;
        this.__flagsNul |= (short) 0x80L;
    }

    /**
     * Test if column desValor is null
     */
    public boolean isNullDesValor() {
        return (__flagsNul & 0x80L) != 0;
    }

    /**
     * Getter for column valAsociado
     */
    public double getValAsociado() {
        // Returns 0.0 when the column is null; check isNullValAsociado to distinguish.
        return valAsociado;
    }

    /**
     * Setter for column valAsociado
     */
    public void setValAsociado(double p_val) {
        this.valAsociado = p_val;
        this.__flagsMod |= (short) 0x100;
        // Mask 0xfeff clears bit 0x100, the highest bit in use.
        this.__flagsNul = (short) (this.__flagsNul & (short) 0xfeff);
    }

    /**
     * Setter for null column valAsociado
     */
    public void setNullValAsociado() {
        valAsociado = 0;
        this.__flagsMod |= (short) 0x100;
        this.__flagsNul |= (short) 0x100L;
    }

    /**
     * For the sum of a filtered column
     */
    static public double sumValAsociado(Connection conn, String criteria) throws SQLException {
        return sumByCriteria(conn, criteria, "VAL_ASOCIADO");
    }

    /**
     * Test if column valAsociado is null
     */
    public boolean isNullValAsociado() {
        return (__flagsNul & 0x100L) != 0;
    }


    // Utility methods

    public CenmanEvalValEnumerados copy() {
        // Builds the copy through the setters, so every one of the nine modified bits is set in
        // the copy whatever the source's modified bits were, and an insert of the copy writes
        // every column. Values pass through the getters and setters: a stored updateUser of "null"
        // becomes "" in the copy, and createDate and updateDate go through
        // SQLLanguageHelper.simpleDateWithoutTime again.
        CenmanEvalValEnumerados newObj = new CenmanEvalValEnumerados();

        if ((__flagsNul & 0x01L) != 0) {
            newObj.setNullIdEnumerado();
        }
        else {
            newObj.setIdEnumerado(this.getIdEnumerado());
        }

        if ((__flagsNul & 0x02L) != 0) {
            newObj.setNullCreateDate();
        }
        else {
            newObj.setCreateDate(this.getCreateDate());
        }

        if ((__flagsNul & 0x04L) != 0) {
            newObj.setNullUpdateDate();
        }
        else {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if ((__flagsNul & 0x08L) != 0) {
            newObj.setNullUpdateUser();
        }
        else {
            // The null bit is clear here, so the field is non-null, but the getter may still hand
            // back "" in place of the text "null".
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if ((__flagsNul & 0x10L) != 0) {
            newObj.setNullUpdateProgram();
        }
        else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if ((__flagsNul & 0x20L) != 0) {
            newObj.setNullOptimistLock();
        }
        else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if ((__flagsNul & 0x40L) != 0) {
            newObj.setNullIdCriterio();
        }
        else {
            newObj.setIdCriterio(this.getIdCriterio());
        }

        if ((__flagsNul & 0x80L) != 0) {
            newObj.setNullDesValor();
        }
        else {
            newObj.setDesValor(this.getDesValor());
        }

        if ((__flagsNul & 0x100L) != 0) {
            newObj.setNullValAsociado();
        }
        else {
            newObj.setValAsociado(this.getValAsociado());
        }

        return newObj;
    }

    /**
     * Clears the nine column bits one by one; for example a mask of 0x1ff becomes 0x000. insert,
     * insertAll, update and loadResultSet call this once their work succeeds.
     */
    protected void resetModifiedFlags() {
        this.__flagsMod &= (short) 0xfffeL;
        this.__flagsMod &= (short) 0xfffdL;
        this.__flagsMod &= (short) 0xfffbL;
        this.__flagsMod &= (short) 0xfff7L;
        this.__flagsMod &= (short) 0xffefL;
        this.__flagsMod &= (short) 0xffdfL;
        this.__flagsMod &= (short) 0xffbfL;
        this.__flagsMod &= (short) 0xff7fL;
        this.__flagsMod &= (short) 0xfeffL;
    }

    /**
     * Sets all nine column bits; delete calls this so that inserting the same object again writes
     * every column.
     */
    protected void setModifiedFlags() {
        this.__flagsMod |= (short) 0x01L;
        this.__flagsMod |= (short) 0x02L;
        this.__flagsMod |= (short) 0x04L;
        this.__flagsMod |= (short) 0x08L;
        this.__flagsMod |= (short) 0x10L;
        this.__flagsMod |= (short) 0x20L;
        this.__flagsMod |= (short) 0x40L;
        this.__flagsMod |= (short) 0x80L;
        this.__flagsMod |= (short) 0x100L;
    }


    // Persistence methods

	/**
	 * Adds a row in the database, from the persistent object attribures
	 */

    public boolean insert(Connection conn) throws SQLException {
        // The column list and the placeholder list are built in step from the modified bits, with
        // cFirstTime giving a leading space before the first entry and a comma before each later
        // one. For example, with only bits 0x01 and 0x80 set the statement becomes INSERT INTO
        // CENMAN_EVAL_VAL_ENUMERADOS( "ID_ENUMERADO","DES_VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
        StringBuffer strColumns = new StringBuffer(131);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';

        if ((__flagsMod & 0x01L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ENUMERADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x02L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x04L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x08L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x10L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // Bit 0x20 is not tested here; OPTIMIST_LOCK is always appended once, as the last column.
        if ((__flagsMod & 0x40L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CRITERIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x80L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_VALOR");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x100L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_ASOCIADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // If no column bit was set, cFirstTime is still ' ', so the statement inserts only
        // OPTIMIST_LOCK.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');

        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENMAN_EVAL_VAL_ENUMERADOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Parameters must be bound in the same order as the columns were appended above;
            // iIndex advances only for modified columns, so the positions line up.
            ps = conn.prepareStatement(strSentence.toString());

            if ((__flagsMod & 0x01L) != 0) {
                if ((__flagsNul & 0x01L) != 0) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else{
                    ps.setLong(iIndex, idEnumerado);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x02L) != 0) {
                if ((__flagsNul & 0x02L) != 0) {
                    ps.setNull(iIndex, Types.DATE);
                }
                else{
                    // A clear null bit means the field is non-null, so getTime() can be called
                    // here.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            if ((__flagsMod & 0x04L) != 0) {
                if ((__flagsNul & 0x04L) != 0) {
                    ps.setNull(iIndex, Types.DATE);
                }
                else{
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }

            if ((__flagsMod & 0x08L) != 0) {
                if ((__flagsNul & 0x08L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else{
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x10L) != 0) {
                if ((__flagsNul & 0x10L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else{
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x40L) != 0) {
                if ((__flagsNul & 0x40L) != 0) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else{
                    ps.setLong(iIndex, idCriterio);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x80L) != 0) {
                if ((__flagsNul & 0x80L) != 0) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else{
                    ps.setString(iIndex, desValor);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x100L) != 0) {
                if ((__flagsNul & 0x100L) != 0) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else{
                    ps.setDouble(iIndex, valAsociado);
                }
                iIndex++;
            }

            // The lock is the last placeholder and is always bound as 1. The field is set before
            // executeUpdate runs, so if the statement fails the object already holds lock 1 while
            // its modified bits are left as they were.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();

        }
        finally {
            if ( ps != null ) {
                ps.close();
            }
        }
        // Modified bits are cleared only after the statement succeeds, so a later update sends
        // only later changes. The result is always true; a failure surfaces as SQLException.
        resetModifiedFlags();
        return true;
    }

	/**
	 * Adds a row in the database, from the persistent object attributes (bean)
	 */

    public boolean insertAll(Connection conn) throws SQLException {
        // Writes every column from the null mask and ignores the modified bits. Parameters are
        // bound in the fixed order of SQL_INSERT_ALL: ID_ENUMERADO through VAL_ASOCIADO, then
        // OPTIMIST_LOCK.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = conn.prepareStatement(SQL_INSERT_ALL);

            if ((__flagsNul & 0x01L) != 0) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idEnumerado);
            }
            iIndex++;

            if ((__flagsNul & 0x02L) != 0) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;

            if ((__flagsNul & 0x04L) != 0) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if ((__flagsNul & 0x08L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if ((__flagsNul & 0x10L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if ((__flagsNul & 0x40L) != 0) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idCriterio);
            }
            iIndex++;

            if ((__flagsNul & 0x80L) != 0) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, desValor);
            }
            iIndex++;

            if ((__flagsNul & 0x100L) != 0) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, valAsociado);
            }
            iIndex++;

            // The ninth placeholder in SQL_INSERT_ALL is OPTIMIST_LOCK, which starts at 1 just as
            // in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

	/**
	 * Updates a row in the database using the persistent object (bean) as a base
	 * for the contents of the row.
	 * The row to update is identified by the current key and optimistic lock value.
	 */

    public boolean update(Connection conn) throws SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from the modified bits, always adds OPTIMIST_LOCK with the next lock
        // value, and matches the row by ID_ENUMERADO and the lock value held now.
        StringBuffer strSet = new StringBuffer(149);
        char cFirstTime = ' ';

        // Only the eight non-lock columns set this flag. With none of them modified, no statement
        // runs, the lock is left unchanged, and the method still returns true.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // When the key itself is modified, both the SET and the WHERE bind the current idEnumerado
        // field.
        if ((__flagsMod & 0x01L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENUMERADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x02L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x04L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x08L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x10L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x40L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x80L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("DES_VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x100L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("VAL_ASOCIADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // After the column blocks cFirstTime is ',' whenever a column was added; the statement is
        // only run in that case.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate == true) {
            // Sizes the buffer for the fixed UPDATE and WHERE text plus the SET list.
            StringBuffer strSentence = new StringBuffer(50 + 29 + strSet.length());

            strSentence.append("UPDATE CENMAN_EVAL_VAL_ENUMERADOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ENUMERADO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = conn.prepareStatement(strSentence.toString());

                // Binding order must follow the SET list built above; only modified columns
                // consume a placeholder.
                if ((__flagsMod & 0x01L) != 0) {
                    if ((__flagsNul & 0x01L) != 0) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else{
                        psUpdate.setLong(iIndex, idEnumerado);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x02L) != 0) {
                    if ((__flagsNul & 0x02L) != 0) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else{
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x04L) != 0) {
                    if ((__flagsNul & 0x04L) != 0) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else{
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x08L) != 0) {
                    if ((__flagsNul & 0x08L) != 0) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else{
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x10L) != 0) {
                    if ((__flagsNul & 0x10L) != 0) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else{
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x40L) != 0) {
                    if ((__flagsNul & 0x40L) != 0) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else{
                        psUpdate.setLong(iIndex, idCriterio);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x80L) != 0) {
                    if ((__flagsNul & 0x80L) != 0) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else{
                        psUpdate.setString(iIndex, desValor);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x100L) != 0) {
                    if ((__flagsNul & 0x100L) != 0) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else{
                        psUpdate.setDouble(iIndex, valAsociado);
                    }
                    iIndex++;
                }

                // Optimistic lock cycles from 1 to 99
                if (optimistLock < 99) {
                    // Worked values: a lock of 5 becomes 6, 98 becomes 99, and 99 becomes 1. A
                    // value of 0 becomes 1, and any value above 99 also becomes 1.
                    lNextOptimistLock = ((long) (optimistLock)) + 1L;
                }
                else {
                    lNextOptimistLock = 1;
                }
                // The new lock fills the OPTIMIST_LOCK=? slot that closes the SET list.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The WHERE binds the key and then the lock as loaded, so the row matches only if
                // no other writer has advanced its lock in the meantime.
                psUpdate.setLong(iIndex, idEnumerado);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                int nUpdates = psUpdate.executeUpdate();

                // Zero rows means the key is missing or the lock no longer matches. The exception
                // skips the lock and flag updates below, so the object keeps its old lock and its
                // pending modified bits.
                if (nUpdates == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_VAL_ENUMERADOS");
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Records the lock just written so the next update or delete matches the row as it is
            // now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

	/**
	 * Deletes a row in the database.
	 * The row to delete is uniquely identified by the contents of the persistent
	 * object (bean) in the variables corresponding to the key as it is loaded now.
	 */

    public boolean delete(Connection conn) throws SQLException, GcgcCorruptedRegisterException {
        // Binds only the key and the loaded lock; other fields play no part in which row is
        // removed.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = conn.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idEnumerado);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            int nUpdates = ps.executeUpdate();

            if (nUpdates == 0) {
                    // Zero rows affected means no row had both this key and this lock.
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_VAL_ENUMERADOS");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        // The fields keep their values, and every column is marked modified, so a later insert of
        // this object writes the full row.
        setModifiedFlags();
        return true;
    }

	/**
	 * Loads a row from the database, and initializes a persistent object (bean) with its contents
	 */

    static public CenmanEvalValEnumerados read(Connection conn, long p_idEnumerado) throws SQLException {
        // Returns null when no row has the key. Only the first row of the result is loaded.
        CenmanEvalValEnumerados refCenmanEvalValEnumerados = new CenmanEvalValEnumerados();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = conn.prepareStatement(SQL_READ);

        ps.setLong(iIndex, p_idEnumerado);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            // loadResultSet fills the fields and both masks from the current row and clears the
            // modified bits.
            refCenmanEvalValEnumerados.loadResultSet(rs);
        }
        else {
             refCenmanEvalValEnumerados = null;
        }

        ps.close();

        return refCenmanEvalValEnumerados;
    }

	/**
	 * Loads a object's variables with the data in current row of the supplied ResultSet
	 */

    public void loadResultSet(ResultSet rs) throws SQLException {
        // Reads the row the cursor is on now, without moving it. Each column's wasNull() decides
        // its null bit, so the masks follow the database.
        idEnumerado = rs.getLong("ID_ENUMERADO");
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x01) : (short) (__flagsNul & (short) 0xfffe);

        // getDate is called a second time for a non-null value, and wasNull() below reflects that
        // last call. The value is copied into a new java.sql.Date.
        if (rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(rs.getDate("CREATE_DATE").getTime());
        }
        else {
            createDate = null;
        }
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x02) : (short) (__flagsNul & (short) 0xfffd);

        if (rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(rs.getDate("UPDATE_DATE").getTime());
        }
        else {
            updateDate = null;
        }
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x04) : (short) (__flagsNul & (short) 0xfffb);

        updateUser = rs.getString("UPDATE_USER");
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x08) : (short) (__flagsNul & (short) 0xfff7);

        updateProgram = rs.getString("UPDATE_PROGRAM");
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x10) : (short) (__flagsNul & (short) 0xffef);

        // This loaded value is the one update and delete later compare against in their WHERE
        // clause.
        optimistLock = rs.getLong("OPTIMIST_LOCK");
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x20) : (short) (__flagsNul & (short) 0xffdf);

        idCriterio = rs.getLong("ID_CRITERIO");
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x40) : (short) (__flagsNul & (short) 0xffbf);

        desValor = rs.getString("DES_VALOR");
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x80) : (short) (__flagsNul & (short) 0xff7f);

        valAsociado = rs.getDouble("VAL_ASOCIADO");
        __flagsNul = rs.wasNull() ? (short) (__flagsNul | 0x100) : (short) (__flagsNul & (short) 0xfeff);

        // A freshly loaded object has no pending changes, so a later update sends only the columns
        // set after this point.
        resetModifiedFlags();
    }


	/**
	 * Search for object that fulfill the given criteria. Loads into Vector returned.
	 */

    static public Vector search(Connection gcgcConn, String whereClause, String sortClause) throws SQLException {
        // whereClause and sortClause are placed into the SQL text as given; either one is left out
        // when null or blank. Every matching row is loaded into the returned Vector, which is
        // empty when nothing matches.
        String query = "SELECT * FROM CENMAN_EVAL_VAL_ENUMERADOS ";

        if (whereClause != null && whereClause.trim().length() > 0) {
            query += "WHERE " + whereClause + " ";
        }
        if (sortClause != null && sortClause.trim().length() > 0) {
            query += " ORDER BY " + sortClause + " ";
        }

        Statement myStatement = gcgcConn.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanEvalValEnumeradoses = new Vector();

        while (ls_rs.next()) {
            CenmanEvalValEnumerados myCenmanEvalValEnumerados = new CenmanEvalValEnumerados();
            myCenmanEvalValEnumerados.loadResultSet(ls_rs);

            myCenmanEvalValEnumeradoses.addElement(myCenmanEvalValEnumerados);
        }

        // The result set and statement are closed only after every row has been copied into
        // objects, since loadResultSet reads from the open cursor.
        ls_rs.close();
        myStatement.close();

        return myCenmanEvalValEnumeradoses;
    }

	/**
	 * Search for object that fulfill the given criteria. Returns an ISQLIterator
	 */

    static public ISQLIterator searchIterator(Connection conn, String whereClause, String sortClause) throws SQLException {
        // Builds the same query as search, but leaves the Statement and ResultSet open for the
        // returned iterator; the caller must call close on it to release them.
        String query = "SELECT * FROM CENMAN_EVAL_VAL_ENUMERADOS ";

        if (whereClause != null && whereClause.trim().length() > 0) {
            query += "WHERE " + whereClause + " ";
        }
        if (sortClause != null && sortClause.trim().length() > 0) {
            query += " ORDER BY " + sortClause + " ";
        }

        Statement myStatement = conn.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The constructor already moves to the first row, so hasNext is known from the start.
        ISQLIterator itCenmanEvalValEnumeradoses = new SQLIterator(ls_rs);

        return itCenmanEvalValEnumeradoses;
    }

	/**
	 * Count for object that fulfill the given criteria.
	 */

    static public long countByCriteria(Connection conn, String criteria) throws SQLException {
        // COUNT(*) always returns one row, so next() is called without checking its result.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EVAL_VAL_ENUMERADOS ";

        if (criteria != null && criteria.trim().length() > 0) {
            query += "WHERE " + criteria + " ";
        }

        Statement myStatement = conn.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        // Read through the RECORD_COUNT alias given in the query.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

	/**
	 * Sum of a column of filtered elements
	 */

    static private double sumByCriteria(Connection conn, String criteria, String columnName) throws SQLException {
        // columnName and criteria are joined into the SQL text. With no matching rows SUM yields
        // SQL NULL, which getDouble returns as 0, so the result is 0.0.
        String query = "SELECT SUM(" + columnName + ") AS SUMATORY FROM CENMAN_EVAL_VAL_ENUMERADOS ";

        if (criteria != null && criteria.trim().length() > 0) {
            query += "WHERE " + criteria + " ";
        }

        Statement myStatement = conn.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // An aggregate without GROUP BY yields exactly one row, so the result of next() is not
        // checked.
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

	/**
	 * Function of a column of filtered elements
	 */

    static private Object functionByCriteria(Connection conn, String criteria, String columnName, String function) throws SQLException {
        // Runs the given aggregate over one column. BigDecimal results become Double and Timestamp
        // results become java.sql.Date, while other types come back as the driver returns them.
        // The result is null when no row comes back or the aggregate is SQL NULL, as MAX or MIN
        // are over an empty match.
        String query = "SELECT " + function + "(" + columnName + ") AS CALCULATION FROM CENMAN_EVAL_VAL_ENUMERADOS ";

        if (criteria != null && criteria.trim().length() > 0) {
            query += "WHERE " + criteria + " ";
        }

        Statement myStatement = conn.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

	/**
	 * Maximum of a column of filtered elements
	 */

    static public Object maxByCriteria(Connection conn, String criteria, String columnName) throws SQLException {
        // For example maxByCriteria(conn, "ID_CRITERIO=3", "VAL_ASOCIADO") runs SELECT
        // MAX(VAL_ASOCIADO) AS CALCULATION FROM CENMAN_EVAL_VAL_ENUMERADOS WHERE ID_CRITERIO=3.
        return functionByCriteria(conn, criteria, columnName, "MAX");
    }

	/**
	 * Minimum of a column of filtered elements
	 */

    static public Object minByCriteria(Connection conn, String criteria, String columnName) throws SQLException {
        // Same as maxByCriteria with MIN; the caller must cast the Object result.
        return functionByCriteria(conn, criteria, columnName, "MIN");
    }

    /**
     * Will set a unique id.
     */
    public void newId(Connection _connection) throws SQLException {
        // Asks the default sequence generator for the next value of CENMAN_SEQ_EVAL_VAL_ENUMERADOS
        // on the given connection. Setting it through setIdEnumerado marks ID_ENUMERADO modified,
        // so call this before insert for the key to be written.
        setIdEnumerado(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EVAL_VAL_ENUMERADOS", getClass().getName(), _connection));
    }

    /**
     * Will set a unique id.
     */
    public void newId() throws SQLException {
        // Borrows a connection from the Pool for the sequence lookup and returns it through
        // freeConnection in the finally block, even if the lookup throws.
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

    // Iterator to get results from search
    static protected class SQLIterator implements ISQLIterator {
        /**
         * The result set the iterator walks; closing the iterator also closes the Statement that
         * produced it.
         */
        ResultSet rs;
        /**
         * Holds the result of the last rs.next(): true while rs is on a row that next() has not
         * yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // Moves to the first row at once, so hasNext needs no cursor movement; an empty result
            // set leaves ne false.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Gets the next element on the iterator. This object is a CenmanEvalValEnumerados object
         */
        public Object next() throws SQLException {
            // Loads the current row into a new object, then moves the cursor on, so each row is
            // returned exactly once; when no row is left it throws NoSuchElementException.
            if (hasNext()) {
                CenmanEvalValEnumerados myCenmanEvalValEnumerados = new CenmanEvalValEnumerados();
                myCenmanEvalValEnumerados.loadResultSet(rs);

                ne = rs.next();
                return myCenmanEvalValEnumerados;
            }
            else {
                throw new java.util.NoSuchElementException();
            }
        }
        public void close() throws SQLException {
            // Closes the owning Statement first and then the result set, releasing what
            // searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
