/*
 * Holds one row of CENBDT_INF_DIGITAL_DATOS and reads, inserts and deletes rows of that table
 * through a JDBC connection supplied by the caller. Every column keeps a value, a null flag and a
 * modified flag, which the setters and loadResultSet maintain. insert writes only the modified
 * columns plus OPTIMIST_LOCK. delete matches a row on ID_INFORME_DIGITAL, CAMPO, VALOR and the
 * lock value. The modified flags are cleared after insert and loadResultSet and all raised after
 * delete. search turns each selected row into a new object through loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * DML class for table CENBDT_INF_DIGITAL_DATOS
 * Class that implements the SQL sentences for the table CENBDT_INF_DIGITAL_DATOS
 */
public class CenbdtInfDigitalDatos
{
    /**
     * A null CAMPO or VALOR cannot match with =, so delete rewrites those two conditions to IS
     * NULL and skips their parameters; ID_INFORME_DIGITAL and OPTIMIST_LOCK are always bound.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INF_DIGITAL_DATOS WHERE ID_INFORME_DIGITAL=? AND CAMPO=? AND VALOR=? AND OPTIMIST_LOCK=?";

    /**
     * Each column uses three fields: the value, a null flag that starts true and a modified flag
     * that starts false; primitive values read 0 while null.
     */
    private long idInformeDigital;
    private boolean idInformeDigitalNull = true;
    private boolean idInformeDigitalModified = false;
    private String campo;
    private boolean campoNull = true;
    private boolean campoModified = false;
    private String valor;
    private boolean valorNull = true;
    private boolean valorModified = false;
    /**
     * Kept as java.sql.Date. loadResultSet builds it from the column's timestamp millis, and
     * insert writes it back as a Timestamp, so any time of day it holds is sent as well.
     */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private long updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdInformeDigital()
    {
        return idInformeDigital;
    }

    public void setIdInformeDigital(long _idInformeDigital)
    {
        idInformeDigital = _idInformeDigital;
        idInformeDigitalModified = true;
        idInformeDigitalNull = false;
    }

    public void setNullIdInformeDigital()
    {
        idInformeDigital = 0;
        idInformeDigitalModified = true;
        idInformeDigitalNull = true;
    }

    public boolean isNullIdInformeDigital()
    {
        return idInformeDigitalNull;
    }

    /**
     * Returns an empty string for null and for the literal text null; insert and delete use the
     * field itself, so they still send null or that text.
     */
    public String getCampo()
    {
        if (campo == null)
            return "";
        if (campo.equals("null"))
            return "";
        else
            return campo;
    }

    public void setCampo(String _campo)
    {
        campo = _campo;
        campoModified = true;
        campoNull = campo == null;
    }

    public void setNullCampo()
    {
        campo = null;
        campoModified = true;
        campoNull = true;
    }

    public boolean isNullCampo()
    {
        return campoNull;
    }

    public String getValor()
    {
        if (valor == null)
            return "";
        if (valor.equals("null"))
            return "";
        else
            return valor;
    }

    public void setValor(String _valor)
    {
        valor = _valor;
        valorModified = true;
        valorNull = valor == null;
    }

    public void setNullValor()
    {
        valor = null;
        valorModified = true;
        valorNull = true;
    }

    public boolean isNullValor()
    {
        return valorNull;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate)
    {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it,
        // while setUpdateDateExtended stores it as given; the null flag follows the helper's
        // result, not the argument.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    public long getUpdateUser()
    {
        return updateUser;
    }

    public void setUpdateUser(long _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = false;
    }

    public void setNullUpdateUser()
    {
        updateUser = 0;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    public String getUpdateProgram()
    {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * Lock counter that delete compares against; insert always writes 1 and stores 1 here, and
     * loadResultSet takes whatever the row holds.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Builds a new object through its setters and setNull methods, so every column in the copy is
     * marked modified and an insert of the copy lists all of them; the update date is the same
     * Date object, not a new one.
     */
    public CenbdtInfDigitalDatos copy()
    {
        CenbdtInfDigitalDatos newObj = new CenbdtInfDigitalDatos();
        if (idInformeDigitalNull)
            newObj.setNullIdInformeDigital();
        else
            newObj.setIdInformeDigital(getIdInformeDigital());
        // String columns are copied through their getters, so a stored text that is the literal
        // word null arrives in the copy as an empty string rather than null.
        if (campoNull)
            newObj.setNullCampo();
        else
            newObj.setCampo(getCampo());
        if (valorNull)
            newObj.setNullValor();
        else
            newObj.setValor(getValor());
        // Uses setUpdateDateExtended so the date is passed on unchanged instead of going through
        // the helper in setUpdateDate.
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDateExtended(getUpdateDate());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }

    protected void resetModifiedFlags()
    {
        idInformeDigitalModified = false;
        campoModified = false;
        valorModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Marks every column as modified; delete calls this, so an insert of the same object
     * afterwards would write all columns again.
     */
    protected void setModifiedFlags()
    {
        idInformeDigitalModified = true;
        campoModified = true;
        valorModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Builds an INSERT listing, in a fixed order, each column whose modified flag is set and then
     * OPTIMIST_LOCK in every case, with one placeholder per column; the binding pass below must
     * test the same flags in the same order so parameter indexes line up.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(7 * 15 + 6);
        StringBuffer strValues = new StringBuffer(21);
        // Separator written before each column: a space before the first and a comma before the
        // rest. With only CAMPO and VALOR modified the lists become
        // "CAMPO","VALOR","OPTIMIST_LOCK" and ?,?,? after a leading space.
        char cFirstTime = ' ';
        if (idInformeDigitalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INFORME_DIGITAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (campoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CAMPO");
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
        // OPTIMIST_LOCK is added regardless of its flags; if no other column was modified,
        // cFirstTime is still a space and the statement inserts that column alone.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INF_DIGITAL_DATOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Next parameter position; it starts at 1 as JDBC requires and advances only for columns
        // that were listed.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idInformeDigitalModified)
            {
                // A modified column whose null flag is set is sent with setNull and a type code;
                // otherwise its value is bound.
                if (idInformeDigitalNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, idInformeDigital);
                iIndex++;
            }
            if (campoModified)
            {
                if (campoNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, campo);
                iIndex++;
            }
            if (valorModified)
            {
                if (valorNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, valor);
                iIndex++;
            }
            if (updateDateModified)
            {
                // A non-null date is sent as a Timestamp built from its millis, so any time part
                // stored in updateDate reaches the column.
                if (updateDateNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            // The lock always starts at 1 for a new row, whatever value the object held, and the
            // object is updated to match so a later delete binds 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only if executeUpdate returned without exception; it also clears the flag that
        // setOptimistLock just raised. The method returns true on every normal exit, and failures
        // surface as SQLException.
        resetModifiedFlags();
        return true;
    }

    /**
     * Removes the row identified by this object's id, CAMPO, VALOR and lock; the lock must still
     * equal the stored value or nothing matches.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // With CAMPO null and VALOR x the statement becomes ... WHERE ID_INFORME_DIGITAL=? AND
            // CAMPO IS NULL AND VALOR=? AND OPTIMIST_LOCK=?, and the parameters are the id at 1, x
            // at 2 and the lock at 3.
            String sentence = SQL_DELETE;
            if (campoNull)
                sentence = sentence.replace("CAMPO=?", "CAMPO IS NULL");
            if (valorNull)
                sentence = sentence.replace("VALOR=?", "VALOR IS NULL");
            ps = _connection.prepareStatement(sentence);
            // The id is bound as a long even when its null flag is set, in which case the field
            // holds 0.
            ps.setLong(iIndex, idInformeDigital);
            iIndex++;
            if (!campoNull)
            {
                ps.setString(iIndex, campo);
                iIndex++;
            }
            if (!valorNull)
            {
                ps.setString(iIndex, valor);
                iIndex++;
            }
            ps.setLong(iIndex, optimistLock);
            // Zero affected rows means no row matched all four conditions, for example because it
            // is gone or its lock or values differ, and this is reported as
            // GcgcCorruptedRegisterException.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_DIGITAL_DATOS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only after a row was actually deleted.
        setModifiedFlags();
        return true;
    }

    /**
     * Reads the current row by column name and clears the modified flags at the end; the caller
     * must already have positioned the cursor.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        idInformeDigital = _rs.getLong("ID_INFORME_DIGITAL");
        idInformeDigitalNull = _rs.wasNull();
        campo = _rs.getString("CAMPO");
        campoNull = _rs.wasNull();
        valor = _rs.getString("VALOR");
        valorNull = _rs.wasNull();
        // Whichever branch runs, UPDATE_DATE is the last column read before wasNull, so
        // updateDateNull reflects it; the Date is built from the timestamp's millis and keeps its
        // time of day.
        if (_rs.getTimestamp("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getTimestamp("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getLong("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // Loading the stored lock value here is what lets a later delete match the row.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Appends the where and sort texts as given after WHERE and ORDER BY, drops either clause when
     * it is null or blank, loads each row into a new object and returns an empty Vector when none
     * match.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INF_DIGITAL_DATOS ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInfDigitalDatoses = new Vector();
        while (ls_rs.next())
        {
            CenbdtInfDigitalDatos myCenbdtInfDigitalDatos = new CenbdtInfDigitalDatos();
            myCenbdtInfDigitalDatos.loadResultSet(ls_rs);
            myCenbdtInfDigitalDatoses.addElement(myCenbdtInfDigitalDatos);
        }
        // The statement and result set are closed after all rows are read; the connection stays
        // open and remains the caller's.
        ls_rs.close();
        myStatement.close();
        return myCenbdtInfDigitalDatoses;
    }

}
