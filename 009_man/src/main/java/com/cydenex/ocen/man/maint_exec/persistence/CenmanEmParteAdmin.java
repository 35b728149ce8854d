/*
 * Maps one row of table CENMAN_EM_PARTE_ADMIN to a mutable object and moves it to and from the
 * database over a JDBC connection that the caller supplies. Two bit masks track each column: one
 * records whether its value is SQL NULL, the other whether it was set since the last load or
 * write. Insert and update read these masks to build statements that name only the touched
 * columns. A load, an insert or an executed update then clears the modified bits. OPTIMIST_LOCK
 * serves as a row version: inserts write 1, while update and delete match on the version held in
 * memory and throw GcgcCorruptedRegisterException when no row matches. Static helpers run SELECT,
 * COUNT, SUM, MAX and MIN with a caller-written WHERE text, and build instances through
 * loadResultSet.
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
 * Each instance carries one row's values plus the two masks below. Instances are built empty, by
 * copy or by loadResultSet, and are changed only through setters that keep the masks in step with
 * the fields.
 */
public class CenmanEmParteAdmin
{
    //-------------------------------------------------------
    // table columns
    //-------------------------------------------------------
    private long idParte;
    /**
     * The plain date setters pass values through SQLLanguageHelper.simpleDateWithoutTime. The
     * Extended setters and loadResultSet store the millisecond value as they receive it. Every
     * write binds these dates as Timestamp built from that millisecond value.
     */
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Row version. Update and delete compare against it in their WHERE clauses, and update
     * advances it within 1..99 after a successful write.
     */
    private long optimistLock;
    private double impTotal;
    private String observaciones;
    private double numHorasTotal;
    private long numPersonasTotal;
    
    //-------------------------------------------------------
    // object state behaviour flags
    //-------------------------------------------------------
    
    private short __flagsNul = (short)0xffff; // 1- null, 0- not null
    
    /**
     * Both masks share one bit layout: 0x0001 idParte, 0x0002 createDate, 0x0004 updateDate,
     * 0x0008 updateUser, 0x0010 updateProgram, 0x0020 optimistLock, 0x0040 impTotal, 0x0080
     * observaciones, 0x0100 numHorasTotal, 0x0200 numPersonasTotal. A new object therefore starts
     * with every column null and none modified. Bits above 0x0200 of the null mask are never
     * cleared and never read.
     */
    private short __flagsMod = 0x0000; // 1- modified, 0- not changed

    //-------------------------------------------------------
    // Properties access methods
    //-------------------------------------------------------
    
    public long getIdParte()
    {
        return idParte;
    }
    
    public void setIdParte(
        long _idParte)
    {
        // Setting a primitive value marks the column modified and clears its null bit. The
        // compound &= narrows the int result back to short implicitly, so this form needs no cast,
        // unlike the ternary forms further down.
        this.idParte = _idParte;
        this.__flagsMod |= 0x0001;
        this.__flagsNul &= 0xfffe;
    }
    
    public void setNullIdParte()
    {
        // The 0 is only a filler value. Insert and the SET part of update check the null bit and
        // bind SQL NULL instead. The WHERE clauses of update and delete, however, bind the field
        // as it stands.
        this.idParte = 0L;
        this.__flagsMod |= 0x0001;
        this.__flagsNul |= 0x0001;
    }

    //-------------------------------------------------------
    
    public static double sumIdParte(
    	Connection _connection,
        String _where) throws SQLException
    {
    	// Returns the SQL SUM of ID_PARTE over the rows that match _where, as a double. See
    	// sumByCriteria for what an empty match yields.
    	return sumByCriteria(_connection, _where, "ID_PARTE");
    }

    //-------------------------------------------------------
    
    public boolean isNullIdParte()
    {
        // Reads the null mask rather than the field, because a long field holds 0 both for null
        // and for a real zero.
        return (this.__flagsNul & 0x0001) != 0;
    }

    //-------------------------------------------------------
    
    public Date getCreateDate()
    {
        return createDate;
    }
    
    public void setCreateDate(
        Date _createDate)
    {
        // Stores the helper's result, not the raw argument, and derives the null bit from that
        // stored value. So when the stored value is null, the column is marked null and the next
        // write binds SQL NULL.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime (_createDate);
        this.__flagsMod |= 0x0002;
        // The ternary yields an int, so the explicit (short) casts are required. 0xfffd clears bit
        // 0x0002 and keeps all others; for example, a mask of 0xffff becomes 0xfffd.
        this.__flagsNul  = (this.createDate == null)
                                ? (short)(this.__flagsNul | 0x0002)
                                : (short)(this.__flagsNul & 0xfffd);
    }
    
    public void setCreateDateExtended(
        Date _createDate)
    {
        // Works like setCreateDate but skips the helper. The argument's full millisecond value is
        // kept and later written inside the Timestamp.
        this.createDate = _createDate;
        this.__flagsMod |= 0x0002;
        this.__flagsNul  = (this.createDate == null)
                                ? (short)(this.__flagsNul | 0x0002)
                                : (short)(this.__flagsNul & 0xfffd);
    }
    
    /**
     * Clears the field and sets both bits, so the next insert or update writes SQL NULL to
     * CREATE_DATE.
     */
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.__flagsMod |= 0x0002;
        this.__flagsNul |= 0x0002;
    }
    
    public boolean isNullCreateDate()
    {
        return (this.__flagsNul & 0x0002) != 0;
    }

    //-------------------------------------------------------
    
    public Date getUpdateDate()
    {
        return updateDate;
    }
    
    public void setUpdateDate(
        Date _updateDate)
    {
        // Same pattern as setCreateDate, applied to bit 0x0004.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime (_updateDate);
        this.__flagsMod |= 0x0004;
        this.__flagsNul  = (this.updateDate == null)
                                ? (short)(this.__flagsNul | 0x0004)
                                : (short)(this.__flagsNul & 0xfffb);
    }
    
    public void setUpdateDateExtended(
        Date _updateDate)
    {
        // Keeps the argument unchanged, like setCreateDateExtended, on bit 0x0004.
        this.updateDate = _updateDate;
        this.__flagsMod |= 0x0004;
        this.__flagsNul  = (this.updateDate == null)
                                ? (short)(this.__flagsNul | 0x0004)
                                : (short)(this.__flagsNul & 0xfffb);
    }
    
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.__flagsMod |= 0x0004;
        this.__flagsNul |= 0x0004;
    }
    
    public boolean isNullUpdateDate()
    {
        return (this.__flagsNul & 0x0004) != 0;
    }

    //-------------------------------------------------------
    
    public String getUpdateUser()
    {
        // Returns an empty string both for a Java null and for the literal text "null". Callers
        // that must tell a missing value from real text use isNullUpdateUser, which reads the mask
        // instead of the field.
        if (updateUser == null) { return ""; }
        if (updateUser.equals("null")) { return ""; }
        
        return updateUser;
    }
    
    public void setUpdateUser(
        String _updateUser)
    {
        // An empty string counts as a value, not as null. Only a Java null sets bit 0x0008.
        this.updateUser = _updateUser;
        this.__flagsMod |= 0x0008;
        this.__flagsNul  = (this.updateUser == null)
                                ? (short)(this.__flagsNul | 0x0008)
                                : (short)(this.__flagsNul & 0xfff7);
    }
    
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.__flagsMod |= 0x0008;
        this.__flagsNul |= 0x0008;
    }
    
    public boolean isNullUpdateUser()
    {
        return (this.__flagsNul & 0x0008) != 0;
    }

    //-------------------------------------------------------
    
    public String getUpdateProgram()
    {
        // Same mapping as getUpdateUser: null and the text "null" both read as an empty string.
        if (updateProgram == null) { return ""; }
        if (updateProgram.equals("null")) { return ""; }
        
        return updateProgram;
    }
    
    public void setUpdateProgram(
        String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.__flagsMod |= 0x0010;
        this.__flagsNul  = (this.updateProgram == null)
                                ? (short)(this.__flagsNul | 0x0010)
                                : (short)(this.__flagsNul & 0xffef);
    }
    
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.__flagsMod |= 0x0010;
        this.__flagsNul |= 0x0010;
    }
    
    public boolean isNullUpdateProgram()
    {
        return (this.__flagsNul & 0x0010) != 0;
    }

    //-------------------------------------------------------
    
    public long getOptimistLock()
    {
        return optimistLock;
    }
    
    public void setOptimistLock(
        long _optimistLock)
    {
        // Sets modified bit 0x0020, but insert and update never consult that bit. Both always
        // write OPTIMIST_LOCK themselves, and update sends nothing when this is the only change.
        this.optimistLock = _optimistLock;
        this.__flagsMod |= 0x0020;
        this.__flagsNul &= 0xffdf;
    }
    
    public void setNullOptimistLock()
    {
        // Insert and update ignore this null bit as well. They always bind a number to
        // OPTIMIST_LOCK.
        this.optimistLock = 0L;
        this.__flagsMod |= 0x0020;
        this.__flagsNul |= 0x0020;
    }

    //-------------------------------------------------------
    
    public static double sumOptimistLock(
    	Connection _connection,
        String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    //-------------------------------------------------------
    
    public boolean isNullOptimistLock()
    {
        return (this.__flagsNul & 0x0020) != 0;
    }

    //-------------------------------------------------------
    
    public double getImpTotal()
    {
        return impTotal;
    }
    
    public void setImpTotal(
        double _impTotal)
    {
        this.impTotal = _impTotal;
        this.__flagsMod |= 0x0040;
        this.__flagsNul &= 0xffbf;
    }
    
    public void setNullImpTotal()
    {
        // Filler 0.0, as for the other numeric columns. The null bit decides what gets written.
        this.impTotal = 0.0;
        this.__flagsMod |= 0x0040;
        this.__flagsNul |= 0x0040;
    }

    //-------------------------------------------------------
    
    public static double sumImpTotal(
    	Connection _connection,
        String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "IMP_TOTAL");
    }

    //-------------------------------------------------------
    
    public boolean isNullImpTotal()
    {
        return (this.__flagsNul & 0x0040) != 0;
    }

    //-------------------------------------------------------
    
    public String getObservaciones()
    {
        // Same mapping as getUpdateUser: null and the text "null" both read as an empty string.
        if (observaciones == null) { return ""; }
        if (observaciones.equals("null")) { return ""; }
        
        return observaciones;
    }
    
    public void setObservaciones(
        String _observaciones)
    {
        this.observaciones = _observaciones;
        this.__flagsMod |= 0x0080;
        this.__flagsNul  = (this.observaciones == null)
                                ? (short)(this.__flagsNul | 0x0080)
                                : (short)(this.__flagsNul & 0xff7f);
    }
    
    public void setNullObservaciones()
    {
        this.observaciones = null;
        this.__flagsMod |= 0x0080;
        this.__flagsNul |= 0x0080;
    }
    
    public boolean isNullObservaciones()
    {
        return (this.__flagsNul & 0x0080) != 0;
    }

    //-------------------------------------------------------
    
    public double getNumHorasTotal()
    {
        return numHorasTotal;
    }
    
    public void setNumHorasTotal(
        double _numHorasTotal)
    {
        this.numHorasTotal = _numHorasTotal;
        this.__flagsMod |= 0x0100;
        this.__flagsNul &= 0xfeff;
    }
    
    public void setNullNumHorasTotal()
    {
        // Filler 0.0. Writes consult bit 0x0100, not this value.
        this.numHorasTotal = 0.0;
        this.__flagsMod |= 0x0100;
        this.__flagsNul |= 0x0100;
    }

    //-------------------------------------------------------
    
    public static double sumNumHorasTotal(
    	Connection _connection,
        String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "NUM_HORAS_TOTAL");
    }

    //-------------------------------------------------------
    
    public boolean isNullNumHorasTotal()
    {
        return (this.__flagsNul & 0x0100) != 0;
    }

    //-------------------------------------------------------
    
    public long getNumPersonasTotal()
    {
        return numPersonasTotal;
    }
    
    public void setNumPersonasTotal(
        long _numPersonasTotal)
    {
        this.numPersonasTotal = _numPersonasTotal;
        this.__flagsMod |= 0x0200;
        this.__flagsNul &= 0xfdff;
    }
    
    public void setNullNumPersonasTotal()
    {
        this.numPersonasTotal = 0L;
        this.__flagsMod |= 0x0200;
        this.__flagsNul |= 0x0200;
    }

    //-------------------------------------------------------
    
    public static double sumNumPersonasTotal(
    	Connection _connection,
        String _where) throws SQLException
    {
    	// Returns a double even though the field is a long, because all sums go through
    	// sumByCriteria.
    	return sumByCriteria(_connection, _where, "NUM_PERSONAS_TOTAL");
    }

    //-------------------------------------------------------
    
    public boolean isNullNumPersonasTotal()
    {
        return (this.__flagsNul & 0x0200) != 0;
    }

    //-------------------------------------------------------
    //
    // copy
    //
    //--------------------------------------------------------
    public CenmanEmParteAdmin copy()
    {
    	// Builds a separate object by replaying every column through the public setters. As a
    	// result the copy has all ten modified bits set, so inserting it writes every column. It
    	// also carries the source's optimistLock, so an update on the copy matches the same row
    	// version.
    	CenmanEmParteAdmin newObj = new CenmanEmParteAdmin();
        // Branches on the source's null mask rather than on the field, because numeric fields
        // cannot show null.
        if ((this.__flagsNul & 0x0001) != 0)
        {
            newObj.setNullIdParte();
        }
        else
        {
            newObj.setIdParte(this.getIdParte());
        }
        if ((this.__flagsNul & 0x0002) != 0)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            // Goes through setCreateDate, so the copied date passes through
            // SQLLanguageHelper.simpleDateWithoutTime even if the source held a time part.
            newObj.setCreateDate(this.getCreateDate());
        }
        if ((this.__flagsNul & 0x0004) != 0)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            // Same for updateDate: the plain setter applies the helper to the copied value.
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if ((this.__flagsNul & 0x0008) != 0)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            // Goes through the getter, so a source value equal to the text "null" becomes an empty
            // string in the copy.
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if ((this.__flagsNul & 0x0010) != 0)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if ((this.__flagsNul & 0x0020) != 0)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if ((this.__flagsNul & 0x0040) != 0)
        {
            newObj.setNullImpTotal();
        }
        else
        {
            newObj.setImpTotal(this.getImpTotal());
        }
        if ((this.__flagsNul & 0x0080) != 0)
        {
            newObj.setNullObservaciones();
        }
        else
        {
            newObj.setObservaciones(this.getObservaciones());
        }
        if ((this.__flagsNul & 0x0100) != 0)
        {
            newObj.setNullNumHorasTotal();
        }
        else
        {
            newObj.setNumHorasTotal(this.getNumHorasTotal());
        }
        if ((this.__flagsNul & 0x0200) != 0)
        {
            newObj.setNullNumPersonasTotal();
        }
        else
        {
            newObj.setNumPersonasTotal(this.getNumPersonasTotal());
        }

    	return newObj;
    }

    //-------------------------------------------------------
    //
    // resetModifiedFlags
    //
    //--------------------------------------------------------
    protected void resetModifiedFlags()
    {
        // Clears bits 0x0001 through 0x0200 one at a time; the net effect equals ANDing with
        // 0xfc00. It runs after inserts, executed updates and loads, so a later update sends only
        // changes made after that point.
        this.__flagsMod &= 0xfffe;
        this.__flagsMod &= 0xfffd;
        this.__flagsMod &= 0xfffb;
        this.__flagsMod &= 0xfff7;
        this.__flagsMod &= 0xffef;
        this.__flagsMod &= 0xffdf;
        this.__flagsMod &= 0xffbf;
        this.__flagsMod &= 0xff7f;
        this.__flagsMod &= 0xfeff;
        this.__flagsMod &= 0xfdff;
    }

    //-------------------------------------------------------
    //
    // setModifiedFlags
    //
    //--------------------------------------------------------
    protected void setModifiedFlags()
    {
        // Marks all ten columns modified. Delete calls this, so re-inserting the same object
        // writes every column, not just those changed since the last load.
        this.__flagsMod |= 0x0001;
        this.__flagsMod |= 0x0002;
        this.__flagsMod |= 0x0004;
        this.__flagsMod |= 0x0008;
        this.__flagsMod |= 0x0010;
        this.__flagsMod |= 0x0020;
        this.__flagsMod |= 0x0040;
        this.__flagsMod |= 0x0080;
        this.__flagsMod |= 0x0100;
        this.__flagsMod |= 0x0200;
    }

    //-------------------------------------------------------
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EM_PARTE_ADMIN(ID_PARTE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,"
        + "IMP_TOTAL,OBSERVACIONES,NUM_HORAS_TOTAL,NUM_PERSONAS_TOTAL,OPTIMIST_LOCK) VALUES("
        + "?,?,?,?,?,?,?,?,?,?)";

    //-------------------------------------------------------
    //
    // insert
    //
    //--------------------------------------------------------
    public boolean insert(Connection _connection) throws SQLException
    {
        //-------------------------------------------------------
        // create SQL
        //-------------------------------------------------------
        StringBuffer strColumns = new StringBuffer(153);
        // Builds the column list and the placeholder list side by side from the modified mask. The
        // n-th quoted column name therefore pairs with the n-th '?' and with the n-th bind below.
        StringBuffer strValues = new StringBuffer(30);
        // Separator for the next entry: a space before the first, a comma after that, so neither
        // list needs trimming. Example: with only idParte and impTotal modified, the columns
        // become ' "ID_PARTE","IMP_TOTAL","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime = ' ';

        // Column names here are wrapped in double quotes, the SQL form for delimited identifiers.
        // SQL_INSERT_ALL uses the same names without quotes.
        if ((this.__flagsMod & 0x0001) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PARTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0002) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0004) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0008) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0010) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Modified bit 0x0020 has no branch here. OPTIMIST_LOCK is appended unconditionally after
        // the checks, so it is always the last column.
        if ((this.__flagsMod & 0x0040) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_TOTAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0080) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0100) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_HORAS_TOTAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0200) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_PERSONAS_TOTAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Appended regardless of the masks. If no column was modified, the statement still inserts
        // a row that sets only OPTIMIST_LOCK, and the space separator keeps that single-entry list
        // well formed.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        //-------------------------------------------------------
        StringBuffer strSentence = new StringBuffer(
            45
            + strColumns.length()
            + strValues.length());
        // The initial capacity of 45 is exactly the fixed text: 34 characters for the INSERT INTO
        // prefix, 10 for ") VALUES (" and 1 for the closing parenthesis. StringBuffer grows if
        // needed, so the figure only avoids reallocation.
        strSentence.append(  "INSERT INTO CENMAN_EM_PARTE_ADMIN(");
        strSentence.append(strColumns);
        strSentence.append(             ") VALUES (");
        strSentence.append(strValues);
        strSentence.append(                       ")");

        //-------------------------------------------------------
        // set values
        //-------------------------------------------------------
        PreparedStatement ps = null;
        // JDBC parameter positions start at 1. iIndex advances only for columns added to the
        // statement, in the same order they were appended above.
        int iIndex = 1;

        try
        {

        //-------------------------------------------------------
        // create statement
        //-------------------------------------------------------
            ps = _connection.prepareStatement(strSentence.toString());

        //-------------------------------------------------------
        // statement building
        //-------------------------------------------------------
            if ((this.__flagsMod & 0x0001) != 0)
            {
                // Decided by the null bit rather than the field, since numeric fields hold 0 when
                // null. setNull receives NUMERIC for the long columns, DOUBLE for the double ones,
                // and DATE or VARCHAR for the rest.
                if ((this.__flagsNul & 0x0001) != 0)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idParte);
                }
                iIndex++;
            }
            if ((this.__flagsMod & 0x0002) != 0)
            {
                if ((this.__flagsNul & 0x0002) != 0)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    // Every setter and loadResultSet derives the null bit from the stored value,
                    // so createDate is non-null whenever this branch runs. The Timestamp carries
                    // the full millisecond value.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if ((this.__flagsMod & 0x0004) != 0)
            {
                if ((this.__flagsNul & 0x0004) != 0)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if ((this.__flagsMod & 0x0008) != 0)
            {
                if ((this.__flagsNul & 0x0008) != 0)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if ((this.__flagsMod & 0x0010) != 0)
            {
                if ((this.__flagsNul & 0x0010) != 0)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if ((this.__flagsMod & 0x0040) != 0)
            {
                if ((this.__flagsNul & 0x0040) != 0)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, this.impTotal);
                }
                iIndex++;
            }
            if ((this.__flagsMod & 0x0080) != 0)
            {
                if ((this.__flagsNul & 0x0080) != 0)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.observaciones);
                }
                iIndex++;
            }
            if ((this.__flagsMod & 0x0100) != 0)
            {
                if ((this.__flagsNul & 0x0100) != 0)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, this.numHorasTotal);
                }
                iIndex++;
            }
            if ((this.__flagsMod & 0x0200) != 0)
            {
                if ((this.__flagsNul & 0x0200) != 0)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.numPersonasTotal);
                }
                iIndex++;
            }
            // OPTIMIST_LOCK always starts at 1 on insert, whatever the field held. It takes the
            // last parameter position, after all modified columns.
            ps.setLong(iIndex, 1);
            // The field is set before executeUpdate runs. If the insert then fails, the object
            // already holds version 1 and keeps its modified bits, now including 0x0020.
            this.setOptimistLock(1);

        //-------------------------------------------------------
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                // Closing in finally releases the statement whether the insert succeeds or throws.
                // The modified bits are reset only after the try block, so a failed insert leaves
                // them set.
                ps.close();
            }
        }

        //-------------------------------------------------------
        // reset modified indicators
        //-------------------------------------------------------
        this.resetModifiedFlags();

        // Always true on return; failures arrive as SQLException instead.
        return true;
    }

    // insertAll
    public boolean insertAll(Connection _connection) throws SQLException
    {
        // Writes all ten columns using the fixed SQL_INSERT_ALL text, whatever the modified mask
        // says. Each column's null bit alone decides between a value and SQL NULL. The binds
        // follow the column order of SQL_INSERT_ALL, with OPTIMIST_LOCK last.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
        //-------------------------------------------------------
        // create statement
        //-------------------------------------------------------
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

        //-------------------------------------------------------
        // statement building
        //-------------------------------------------------------
            if ((this.__flagsNul & 0x0001) != 0)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.idParte);
            }
            iIndex++;
            if ((this.__flagsNul & 0x0002) != 0)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                // Safe to dereference here: the null bit for 0x0002 is clear only when createDate
                // holds a value.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if ((this.__flagsNul & 0x0004) != 0)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if ((this.__flagsNul & 0x0008) != 0)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if ((this.__flagsNul & 0x0010) != 0)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if ((this.__flagsNul & 0x0040) != 0)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, this.impTotal);
            }
            iIndex++;
            if ((this.__flagsNul & 0x0080) != 0)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.observaciones);
            }
            iIndex++;
            if ((this.__flagsNul & 0x0100) != 0)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, this.numHorasTotal);
            }
            iIndex++;
            if ((this.__flagsNul & 0x0200) != 0)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.numPersonasTotal);
            }
            iIndex++;
            // Version 1, as in insert; the field's current value is not used.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

        //-------------------------------------------------------
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        //-------------------------------------------------------
        // reset modified indicators
        //-------------------------------------------------------
        this.resetModifiedFlags();

        return true;
    }

    //-------------------------------------------------------
    //
    // update
    //
    //--------------------------------------------------------
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        //-------------------------------------------------------
        // create SQL
        //-------------------------------------------------------
        StringBuffer strSet = new StringBuffer(173);
        // Builds the SET list from the modified mask, in the same column order as the binds below.
        // It starts with a space and then uses commas, as in insert.
        char cFirstTime = ' ';
        // Becomes true only for a modified data column. The optimistLock modified bit does not
        // count, so an object with no data changes sends no statement at all.
        boolean hasColumnToUpdate = false;
        // Initial value. Inside the try block it is replaced by the computed next version before
        // use.
        long lNextOptimistLock = 1L;

        // ID_PARTE enters the SET list when its bit is set. The WHERE clause binds the same
        // idParte field, so the row is located by whatever value the field holds when update is
        // called.
        if ((this.__flagsMod & 0x0001) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PARTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0002) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0004) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0008) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0010) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0040) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_TOTAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0080) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0100) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_HORAS_TOTAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0200) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_PERSONAS_TOTAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK closes every SET list, so its new value is bound right after the data
        // columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no modified data column, nothing is sent, and the version and flags stay as they
        // are. The method still returns true.
        if (hasColumnToUpdate)
        {
            //-------------------------------------------------------
            StringBuffer strSentence = new StringBuffer(
                70
                + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_PARTE_ADMIN SET ");
            strSentence.append(strSet);
            // Matching on both key and version means the update affects zero rows if the stored
            // version no longer equals the one held in this object.
            strSentence.append(" WHERE ID_PARTE=? AND OPTIMIST_LOCK=?");

            //-------------------------------------------------------
            // set values
            //-------------------------------------------------------
            PreparedStatement psUpdate = null;
            // Parameter order: the modified SET columns first, then the new version, then the key,
            // then the old version.
            int iIndex = 1;

            try
            {
            //-------------------------------------------------------
            // create statement
            //-------------------------------------------------------
                psUpdate = _connection.prepareStatement(strSentence.toString());

            //-------------------------------------------------------
            // statement building
            //-------------------------------------------------------
                if ((this.__flagsMod & 0x0001) != 0)
                {
                    if ((this.__flagsNul & 0x0001) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.idParte);
                    }
                    iIndex++;
                }
                if ((this.__flagsMod & 0x0002) != 0)
                {
                    if ((this.__flagsNul & 0x0002) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if ((this.__flagsMod & 0x0004) != 0)
                {
                    if ((this.__flagsNul & 0x0004) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if ((this.__flagsMod & 0x0008) != 0)
                {
                    if ((this.__flagsNul & 0x0008) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if ((this.__flagsMod & 0x0010) != 0)
                {
                    if ((this.__flagsNul & 0x0010) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if ((this.__flagsMod & 0x0040) != 0)
                {
                    if ((this.__flagsNul & 0x0040) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, this.impTotal);
                    }
                    iIndex++;
                }
                if ((this.__flagsMod & 0x0080) != 0)
                {
                    if ((this.__flagsNul & 0x0080) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.observaciones);
                    }
                    iIndex++;
                }
                if ((this.__flagsMod & 0x0100) != 0)
                {
                    if ((this.__flagsNul & 0x0100) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, this.numHorasTotal);
                    }
                    iIndex++;
                }
                if ((this.__flagsMod & 0x0200) != 0)
                {
                    if ((this.__flagsNul & 0x0200) != 0)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.numPersonasTotal);
                    }
                    iIndex++;
                }

                // the optimistic lock cycles from 1 to 99
                if (this.optimistLock < 99)
                {
                    // The next version wraps within 1..99. For example, 5 becomes 6, 0 becomes 1,
                    // and 99 or anything higher becomes 1.
                    lNextOptimistLock = this.optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                // Binds the new version into the SET list while the field still holds the old one,
                // which the WHERE clause needs below.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

            //-------------------------------------------------------
            // where clause
            //-------------------------------------------------------
                psUpdate.setLong(iIndex, this.idParte);
                iIndex++;
                // The old version from the field goes into the WHERE clause. The field itself is
                // advanced only after the update succeeds.
                psUpdate.setLong(iIndex, this.optimistLock);

            //-------------------------------------------------------
                if (psUpdate.executeUpdate() == 0)
                {
                    // Zero affected rows means no row had this key and version. In that case the
                    // field and the modified bits stay unchanged, and finally still closes the
                    // statement.
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_ADMIN");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }

            // Adopts the version just written, so a following update or delete matches the row.
            // setOptimistLock also sets bit 0x0020, which the reset below clears again.
            this.setOptimistLock(lNextOptimistLock);

            //-------------------------------------------------------
            // reset modified indicators
            //-------------------------------------------------------
            this.resetModifiedFlags();
        }

        // Returns true both when a row was updated and when nothing needed writing.
        return true;
    }

    /**
     * Deletes by key and version, so a row whose stored version differs from the object's is left
     * in place.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EM_PARTE_ADMIN WHERE ID_PARTE=? AND OPTIMIST_LOCK=?";

    //-------------------------------------------------------
    //
    // delete
    //
    //--------------------------------------------------------
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Binds the key and the in-memory version. On success, all modified bits are set so the
        // object can be inserted again in full; its field values and null bits stay as they were.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
        //-------------------------------------------------------
        // create statement
        //-------------------------------------------------------
            ps = _connection.prepareStatement(SQL_DELETE);

        //-------------------------------------------------------
        // statement building
        //-------------------------------------------------------
            ps.setLong(iIndex, this.idParte);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

        //-------------------------------------------------------
            if (ps.executeUpdate() == 0)
            {
                // A missing match throws with the same "No rows updated" message as update does.
                // setModifiedFlags is then skipped, so the modified bits are unchanged.
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_ADMIN");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        //-------------------------------------------------------
        // set modified indicators
        //-------------------------------------------------------
        this.setModifiedFlags();

        return true;
    }

    /**
     * SELECT * is safe to use here because loadResultSet reads columns by name, so the table's
     * column order does not matter.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_PARTE_ADMIN WHERE ID_PARTE=?";

    //-------------------------------------------------------
    //
    // read
    //
    //--------------------------------------------------------
    public static CenmanEmParteAdmin read(
        Connection _connection,
        long _idParte) throws SQLException
    {
        // Reads the row with the given key into a fresh object. Closing the statement afterwards
        // also closes its result set under JDBC rules.
        CenmanEmParteAdmin refCenmanEmParteAdmin = new CenmanEmParteAdmin();

        //-------------------------------------------------------
        PreparedStatement ps = null;
        int iIndex = 1;
        //-------------------------------------------------------
        // create statement
        //-------------------------------------------------------
        ps = _connection.prepareStatement(SQL_READ);
        //-------------------------------------------------------
        // statement building
        //-------------------------------------------------------
        ps.setLong(iIndex, _idParte);
        iIndex++;
        //-------------------------------------------------------
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; any further rows are ignored.
        if (rs.next())
        {
            refCenmanEmParteAdmin.loadResultSet(rs);
        }
        else
        {
            // A missing row is signalled by returning null, not by throwing, unlike update and
            // delete.
            refCenmanEmParteAdmin = null;
        }
        ps.close();

        return refCenmanEmParteAdmin;
    }

    //-------------------------------------------------------
    //
    // loadResultSet
    //
    //--------------------------------------------------------
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Copies every column by name from the current row and sets each null bit from
        // ResultSet.wasNull right after the matching getter. The JDBC getters return 0 for SQL
        // NULL in primitive columns, so the mask is what records the null. The method ends by
        // clearing the modified bits, so a freshly loaded object counts as unchanged.
        this.idParte = _rs.getLong("ID_PARTE");
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0001)
                                : (short)(this.__flagsNul & 0xfffe);
        // getDate is called a second time inside the branch, on the same column. wasNull below
        // therefore still refers to CREATE_DATE, and the bit agrees with this test. The driver's
        // millisecond value is copied without SQLLanguageHelper.
        if (_rs.getDate("CREATE_DATE") != null)
        {
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            this.createDate = null;
        }
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0002)
                                : (short)(this.__flagsNul & 0xfffd);
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            this.updateDate = null;
        }
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0004)
                                : (short)(this.__flagsNul & 0xfffb);
        this.updateUser = _rs.getString("UPDATE_USER");
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0008)
                                : (short)(this.__flagsNul & 0xfff7);
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0010)
                                : (short)(this.__flagsNul & 0xffef);
        // The version read here is what update and delete later compare against.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0020)
                                : (short)(this.__flagsNul & 0xffdf);
        this.impTotal = _rs.getDouble("IMP_TOTAL");
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0040)
                                : (short)(this.__flagsNul & 0xffbf);
        this.observaciones = _rs.getString("OBSERVACIONES");
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0080)
                                : (short)(this.__flagsNul & 0xff7f);
        this.numHorasTotal = _rs.getDouble("NUM_HORAS_TOTAL");
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0100)
                                : (short)(this.__flagsNul & 0xfeff);
        this.numPersonasTotal = _rs.getLong("NUM_PERSONAS_TOTAL");
        this.__flagsNul = (_rs.wasNull())
                                ? (short)(this.__flagsNul | 0x0200)
                                : (short)(this.__flagsNul & 0xfdff);

        this.resetModifiedFlags();
    }

    //-------------------------------------------------------
    //
    // search
    //
    //--------------------------------------------------------
    public static Vector search(
        Connection _connection,
        String _where,
        String _sort) throws SQLException
    {
        //-------------------------------------------------------
        // SQL
        //-------------------------------------------------------
        String query = "SELECT * FROM CENMAN_EM_PARTE_ADMIN ";
        //-------------------------------------------------------
        if (_where != null && _where.trim().length() > 0)
        {
            // The where text is inserted verbatim after WHERE; null or whitespace-only input
            // leaves the query unfiltered. Example: _where "ID_PARTE > 10" with _sort "ID_PARTE"
            // produces SELECT * FROM CENMAN_EM_PARTE_ADMIN WHERE ID_PARTE > 10  ORDER BY ID_PARTE.
            query = query + "WHERE " + _where + " ";
        }
        //-------------------------------------------------------
        if (_sort != null && _sort.trim().length() > 0)
        {
            // The sort text is also used verbatim, so it must be valid ORDER BY syntax for this
            // table.
            query = query + " ORDER BY " + _sort + " ";
        }

        //-------------------------------------------------------
        // Execute Query
        //-------------------------------------------------------
        Statement myStatement = _connection.createStatement();
        // A plain Statement runs the assembled text, since there are no parameters to bind.
        ResultSet ls_rs = myStatement.executeQuery(query);

        //-------------------------------------------------------
        // Create vector
        //-------------------------------------------------------
        Vector myCenmanEmParteAdmines = new Vector();
        // Each row becomes its own object with cleared modified bits. An empty result gives an
        // empty Vector, never null.
        while (ls_rs.next())
        {
            CenmanEmParteAdmin myCenmanEmParteAdmin = new CenmanEmParteAdmin();
            myCenmanEmParteAdmin.loadResultSet(ls_rs);
            myCenmanEmParteAdmines.addElement(myCenmanEmParteAdmin);
        }

        //-------------------------------------------------------
        // Close result and statement
        //-------------------------------------------------------
        ls_rs.close();
        // Both the result set and the statement are closed here, after every row has been copied
        // into objects.
        myStatement.close();

        return myCenmanEmParteAdmines;
    }

    //-------------------------------------------------------
    //
    // searchIterator
    //
    //--------------------------------------------------------
    public static ISQLIterator searchIterator(
        Connection _connection,
        String _where,
        String _sort) throws SQLException
    {
        //-------------------------------------------------------
        // SQL
        //-------------------------------------------------------
        String query = "SELECT * FROM CENMAN_EM_PARTE_ADMIN ";
        //-------------------------------------------------------
        if (_where != null && _where.trim().length() > 0)
        {
            // Builds the same query text as search.
            query = query + "WHERE " + _where + " ";
        }
        //-------------------------------------------------------
        if (_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }

        //-------------------------------------------------------
        // Execute Query
        //-------------------------------------------------------
        Statement myStatement = _connection.createStatement();
        // The statement and result set stay open here and are owned by the returned iterator. The
        // caller must call its close method to release both.
        ResultSet ls_rs = myStatement.executeQuery(query);

        //-------------------------------------------------------
        // Create iterator
        //-------------------------------------------------------
        ISQLIterator itCenmanEmParteAdmines = new SQLIterator(ls_rs);

        return itCenmanEmParteAdmines;
    }

    /**
     * A read-ahead iterator: it keeps the result set positioned on the next unread row, and ne
     * records whether such a row exists.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Advances to the first row at construction, so hasNext needs no database call, and an
            // empty result makes hasNext false immediately.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        public Object next() throws SQLException
        {
            if (this.hasNext())
            {
                CenmanEmParteAdmin myCenmanEmParteAdmin = new CenmanEmParteAdmin();
                myCenmanEmParteAdmin.loadResultSet(rs);
                // Loads the current row before advancing, since moving first would skip it. Once
                // rs.next returns false, further calls to next throw NoSuchElementException.
                ne = rs.next();

                return myCenmanEmParteAdmin;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            // Reaches the statement through rs.getStatement, because the iterator keeps no
            // reference to it of its own.
            rs.getStatement().close();
            rs.close();
        }
    }

    //-------------------------------------------------------
    //
    // countByCriteria
    //
    //--------------------------------------------------------
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        //-------------------------------------------------------
        // SQL
        //-------------------------------------------------------
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_ADMIN ";
        //-------------------------------------------------------
        if (_where != null && _where.trim().length() > 0)
        {
            // Same verbatim where handling as search.
            query = query + "WHERE " + _where + " ";
        }

        //-------------------------------------------------------
        // Execute Query
        //-------------------------------------------------------
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) without GROUP BY returns exactly one row, so the result of next is not tested.
        // An empty table or no matching rows gives 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        //-------------------------------------------------------
        // Close result and statement
        //-------------------------------------------------------
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    //-------------------------------------------------------
    //
    // sumByCriteria
    //
    //--------------------------------------------------------
    private static double sumByCriteria(
        Connection _connection,
        String _where,
        String _columnName) throws SQLException
    {
        //-------------------------------------------------------
        // SQL
        //-------------------------------------------------------
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PARTE_ADMIN ";
        //-------------------------------------------------------
        if (_where != null && _where.trim().length() > 0)
        {
            // _columnName is pasted into the SUM call. Only the fixed names passed by the sum
            // methods above reach it.
            query = query + "WHERE " + _where + " ";
        }

        //-------------------------------------------------------
        // Execute Query
        //-------------------------------------------------------
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // SUM without GROUP BY yields one row. Over no matching rows its value is SQL NULL, which
        // getDouble returns as 0.0, so an empty match and a real zero total look the same.
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        //-------------------------------------------------------
        // Close result and statement
        //-------------------------------------------------------
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    //-------------------------------------------------------
    //
    // functionByCriteria
    //
    //--------------------------------------------------------
    private static Object functionByCriteria(
        Connection _connection,
        String _where,
        String _columnName,
        String _function) throws SQLException
    {
        //-------------------------------------------------------
        // SQL
        //-------------------------------------------------------
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PARTE_ADMIN ";
        //-------------------------------------------------------
        if (_where != null && _where.trim().length() > 0)
        {
            // _function and _columnName are pasted into the query text. maxByCriteria passes MAX
            // or minByCriteria passes MIN, each with a column name from its own caller.
            query = query + "WHERE " + _where + " ";
        }

        //-------------------------------------------------------
        // Execute Query
        //-------------------------------------------------------
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        //-------------------------------------------------------
        // set value
        //-------------------------------------------------------
        Object obj_result = null;
        // The result stays null when no row comes back, or when the aggregate is SQL NULL, as MAX
        // or MIN over no matching rows is.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");            
            // Normalises driver types: BigDecimal becomes Double, and Timestamp becomes
            // java.sql.Date with the same millisecond value. Any other type is returned as the
            // driver gave it. Example: a BigDecimal 12.50 comes back as Double 12.5.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        //-------------------------------------------------------
        // Close result and statement
        //-------------------------------------------------------
        ls_rs.close();
        myStatement.close();

        // The caller receives a Double, a java.sql.Date, another driver object or null, and must
        // check the type before casting.
        return obj_result;
    }

    //-------------------------------------------------------
    //
    // maxByCriteria
    //
    //--------------------------------------------------------
    public static Object maxByCriteria(
        Connection _connection,
        String _where,
        String _columnName) throws SQLException
    {
        // Delegates with MAX; the caller picks the column. A character column comes back as
        // whatever getObject returns for it.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    //-------------------------------------------------------
    //
    // minByCriteria
    //
    //--------------------------------------------------------
    public static Object minByCriteria(
        Connection _connection,
        String _where,
        String _columnName) throws SQLException
    {
        // Delegates with MIN, using the same type mapping as maxByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    //-------------------------------------------------------
    // Newid
    //-------------------------------------------------------
    public void newId(Connection _connection) throws SQLException
    {
        // Fetches the next value of sequence CENMAN_SEQ_EM_PARTE_ADMIN from the default generator,
        // passing this class name and the caller's connection. The value is stored through
        // setIdParte, which marks ID_PARTE modified and non-null, so the next insert includes it.
        this.setIdParte(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PARTE_ADMIN", this.getClass().getName(), _connection));
    }

    //-------------------------------------------------------
    // Newid
    //-------------------------------------------------------
    public void newId() throws SQLException
    {
        // Variant for callers without a connection. It borrows one from the shared Pool and hands
        // it back in finally, even when the sequence call throws.
        Pool refPool = Pool.getInstance();

        Connection conn = null;
        try 
        {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                // Runs only if getConnection returned a connection; otherwise there is nothing to
                // give back to the pool.
                refPool.freeConnection(conn);
            }
        }
    }
}
