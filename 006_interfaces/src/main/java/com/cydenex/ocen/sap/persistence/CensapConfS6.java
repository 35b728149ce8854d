/*
 * Maps one row of table CENSAP_CONF_S6 to an object and moves it between memory and the database
 * through JDBC. Each of the eight columns has a value field, a Null flag and a Modified flag.
 * Setters mark a column as changed. insert and update build SQL from only the changed columns,
 * bind them in one fixed column order, then clear the flags. insertAll writes every column. read,
 * search, searchIterator and loadResultSet fill objects from result sets and clear the Modified
 * flags, while delete sets them all. Booleans are stored as 1/0 numbers, and the static queries
 * append caller-supplied WHERE and ORDER BY text as it is given.
 */
package com.cydenex.ocen.sap.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Configuration of an S6 report model on an element.
 * <p>Table CENSAP_CONF_S6, key ID_CONF.</p>
 */
public class CensapConfS6
{
    /**
     * Eight placeholders in a fixed column order; insertAll binds its values in exactly this
     * order, so adding or moving a column here means changing insertAll too.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENSAP_CONF_S6(ID_CONF,ID_SECUENCIAL_ELEMENTOS,NAME,DESCRIPTION,TIPO_INFORME,LOGO,ACTIVE,ACTIVE_PWAY) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = 
        "DELETE FROM CENSAP_CONF_S6 WHERE ID_CONF=?";
    /**
     * SELECT * is safe for loadResultSet because it reads each column by name, so the table's
     * physical column order does not matter.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENSAP_CONF_S6 WHERE ID_CONF=?";

    /**
     * The columns we are going to work with.
     */
    private long idConf;
    /**
     * Every column uses the same three fields: the value, a Null flag that starts true, and a
     * Modified flag that starts false. A freshly built object therefore reports every column as
     * null and has nothing marked for writing.
     */
    private boolean idConfNull = true;
    private boolean idConfModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private String name;
    private boolean nameNull = true;
    private boolean nameModified = false;
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private String tipoInforme;
    private boolean tipoInformeNull = true;
    private boolean tipoInformeModified = false;
    private String logo;
    private boolean logoNull = true;
    private boolean logoModified = false;
    private boolean active;
    private boolean activeNull = true;
    private boolean activeModified = false;
    private boolean activePway;
    private boolean activePwayNull = true;
    private boolean activePwayModified = false;

    public CensapConfS6()
    {
    }

    /**
     * IdConf accessor.
     * <p>Mapped to column: ID_CONF</p>
     * @return The IdConf value.
     */
    public long getIdConf()
    {
        return idConf;
    }

    /**
     * IdConf accessor.
     * <p>Mapped to column: ID_CONF</p>
     * @param _idConf The IdConf to set.
     */
    public void setIdConf(final long _idConf)
    {
        // Setting the value also marks it modified and not null, so the next insert or update
        // includes ID_CONF and binds this number rather than SQL NULL.
        idConf = _idConf;
        idConfModified = true;
        idConfNull = false;
    }

    public void setNullIdConf()
    {
        // The primitive is reset to 0, but only the Null flag makes insert and update bind SQL
        // NULL; getIdConf then returns 0, so callers must use isNullIdConf to tell a stored 0 from
        // a null.
        idConf = 0;
        idConfModified = true;
        idConfNull = true;
    }

    public boolean isNullIdConf()
    {
        return this.idConfNull;
    }

    /**
     * IdSecuencialElementos accessor.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTOS</p>
     * @return The IdSecuencialElementos value.
     */
    public long getIdSecuencialElementos()
    {
        return idSecuencialElementos;
    }

    /**
     * IdSecuencialElementos accessor.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTOS</p>
     * @param _idSecuencialElementos The IdSecuencialElementos to set.
     */
    public void setIdSecuencialElementos(final long _idSecuencialElementos)
    {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    public void setNullIdSecuencialElementos()
    {
        // Same pattern as setNullIdConf: the field reads 0, the column is written as NULL, and
        // isNullIdSecuencialElementos is the only way to tell the two apart.
        idSecuencialElementos = 0;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    public boolean isNullIdSecuencialElementos()
    {
        return this.idSecuencialElementosNull;
    }

    /**
     * Name accessor.
     * <p>Mapped to column: NAME</p>
     * @return The Name value.
     */
    public String getName()
    {
        // Both a null field and the literal text "null" come back as an empty string, so callers
        // never receive null here. For example, setName("null") leaves nameNull false and insert
        // writes the four characters, yet getName returns "". Use isNullName to tell a real null
        // apart.
        if (name==null)
            return "";
        if (name.equals("null"))
            return "";
        else
            return name;
    }

    /**
     * Name accessor.
     * <p>Mapped to column: NAME</p>
     * @param _name The Name to set.
     */
    public void setName(final String _name)
    {
        name = _name;
        nameModified = true;
        // The Null flag follows the argument, so setName(null) has the same effect as setNullName.
        nameNull = (name==null);
    }

    public void setNullName()
    {
        name = null;
        nameModified = true;
        nameNull = true;
    }

    public boolean isNullName()
    {
        return this.nameNull;
    }

    /**
     * Description accessor.
     * <p>Mapped to column: DESCRIPTION</p>
     * @return The Description value.
     */
    public String getDescription()
    {
        // Same mapping as getName: null and the text "null" both read as "", while the stored
        // value and descriptionNull keep the real state.
        if (description==null)
            return "";
        if (description.equals("null"))
            return "";
        else
            return description;
    }

    /**
     * Description accessor.
     * <p>Mapped to column: DESCRIPTION</p>
     * @param _description The Description to set.
     */
    public void setDescription(final String _description)
    {
        description = _description;
        descriptionModified = true;
        // Passing null here marks the column for writing as SQL NULL, exactly as
        // setNullDescription does.
        descriptionNull = (description==null);
    }

    public void setNullDescription()
    {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    public boolean isNullDescription()
    {
        return this.descriptionNull;
    }

    /**
     * TipoInforme accessor. Report type.
     * <p>Mapped to column: TIPO_INFORME</p>
     * @return The TipoInforme value.
     */
    public String getTipoInforme()
    {
        // Returns "" for a missing report type or the text "null". Any other string, including
        // blanks, is returned unchanged.
        if (tipoInforme==null)
            return "";
        if (tipoInforme.equals("null"))
            return "";
        else
            return tipoInforme;
    }

    /**
     * TipoInforme accessor.
     * <p>Mapped to column: TIPO_INFORME</p>
     * @param _tipoInforme The TipoInforme to set.
     */
    public void setTipoInforme(final String _tipoInforme)
    {
        tipoInforme = _tipoInforme;
        tipoInformeModified = true;
        // tipoInformeNull is derived from the argument, so a null argument makes the column bind
        // as VARCHAR NULL on the next write.
        tipoInformeNull = (tipoInforme==null);
    }

    public void setNullTipoInforme()
    {
        tipoInforme = null;
        tipoInformeModified = true;
        tipoInformeNull = true;
    }

    public boolean isNullTipoInforme()
    {
        return this.tipoInformeNull;
    }

    /**
     * Logo accessor.
     * <p>Mapped to column: LOGO</p>
     * @return The Logo value.
     */
    public String getLogo()
    {
        // Same empty-string mapping as the other text getters; isNullLogo reports whether the
        // column is really null.
        if (logo==null)
            return "";
        if (logo.equals("null"))
            return "";
        else
            return logo;
    }

    /**
     * Logo accessor.
     * <p>Mapped to column: LOGO</p>
     * @param _logo The Logo to set.
     */
    public void setLogo(final String _logo)
    {
        logo = _logo;
        logoModified = true;
        // A null argument sets logoNull true, so the column is written as NULL rather than as
        // text.
        logoNull = (logo==null);
    }

    public void setNullLogo()
    {
        logo = null;
        logoModified = true;
        logoNull = true;
    }

    public boolean isNullLogo()
    {
        return this.logoNull;
    }

    /**
     * Active accessor.
     * <p>Mapped to column: ACTIVE</p>
     * @return The Active value.
     */
    public boolean getActive()
    {
        // A null ACTIVE column reads as false here, because both setNullActive and loadResultSet
        // leave the primitive false; isNullActive separates "null" from "false".
        return active;
    }

    /**
     * Active accessor.
     * <p>Mapped to column: ACTIVE</p>
     * @param _active The Active to set.
     */
    public void setActive(final boolean _active)
    {
        active = _active;
        activeModified = true;
        // Marks ACTIVE for writing; insert and update store true as 1 and false as 0.
        activeNull = false;
    }

    public void setNullActive()
    {
        active = false;
        activeModified = true;
        activeNull = true;
    }

    public boolean isNullActive()
    {
        return this.activeNull;
    }

    /**
     * ActivePway accessor. Whether PWAY may report on this configuration.
     * <p>Mapped to column: ACTIVE_PWAY</p>
     * @return The ActivePway value.
     */
    public boolean getActivePway()
    {
        // As with getActive, a null column reads as false; check isNullActivePway to tell it from
        // a stored 0.
        return activePway;
    }

    /**
     * ActivePway accessor.
     * <p>Mapped to column: ACTIVE_PWAY</p>
     * @param _activePway The ActivePway to set.
     */
    public void setActivePway(final boolean _activePway)
    {
        activePway = _activePway;
        activePwayModified = true;
        activePwayNull = false;
    }

    public void setNullActivePway()
    {
        // The primitive becomes false, but the Null flag makes the next write bind NUMERIC NULL
        // instead of 0.
        activePway = false;
        activePwayModified = true;
        activePwayNull = true;
    }

    public boolean isNullActivePway()
    {
        return this.activePwayNull;
    }

    /**
     * Called after a successful write or a load, so the object then counts as matching the
     * database row and an immediate update writes nothing.
     */
    protected void resetModifiedFlags()
    {
        idConfModified = false;
        idSecuencialElementosModified = false;
        nameModified = false;
        descriptionModified = false;
        tipoInformeModified = false;
        logoModified = false;
        activeModified = false;
        activePwayModified = false;
    }

    /**
     * Called after delete, so every column, null ones included, takes part in the next insert or
     * update, letting the same object re-create its row.
     */
    protected void setModifiedFlags()
    {
        idConfModified = true;
        idSecuencialElementosModified = true;
        nameModified = true;
        descriptionModified = true;
        tipoInformeModified = true;
        logoModified = true;
        activeModified = true;
        activePwayModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // strValues is sized at 16, exactly eight separator-plus-placeholder pairs, one for each
        // column. Both buffers grow automatically if needed.
        StringBuffer strColumns = new StringBuffer(101);
        StringBuffer strValues = new StringBuffer(16);
        StringBuffer strSentence;
        // The first column listed gets a leading space and later ones get a comma, so no leading
        // comma appears. Example: if only NAME and LOGO are modified, the columns become "
        // NAME,LOGO" and the values " ?,?".
        char cFirstTime = ' ';
        if (idConfModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_CONF");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSecuencialElementosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nameModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("NAME");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descriptionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DESCRIPTION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoInformeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIPO_INFORME");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (logoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("LOGO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ACTIVE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activePwayModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ACTIVE_PWAY");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The 39 extra capacity covers the 38 fixed characters of the INSERT text around the two
        // lists.
        strSentence = new StringBuffer(39+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENSAP_CONF_S6(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameters are 1-based. The binding checks below run in the same order as the
        // column-building checks above, so the k-th placeholder gets the k-th modified column;
        // reordering only one of the two blocks would bind values to the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idConfModified)
            {
                // The Null flag takes precedence over the field value. Ids and booleans go as
                // NUMERIC and text columns as VARCHAR.
                if (idConfNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idConf);
                iIndex++;
            }
            if (idSecuencialElementosModified)
            {
                if (idSecuencialElementosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSecuencialElementos);
                iIndex++;
            }
            if (nameModified)
            {
                if (nameNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, name);
                iIndex++;
            }
            if (descriptionModified)
            {
                if (descriptionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, description);
                iIndex++;
            }
            if (tipoInformeModified)
            {
                if (tipoInformeNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoInforme);
                iIndex++;
            }
            if (logoModified)
            {
                if (logoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, logo);
                iIndex++;
            }
            if (activeModified)
            {
                if (activeNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, active ? 1 : 0);
                iIndex++;
            }
            if (activePwayModified)
            {
                if (activePwayNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, activePway ? 1 : 0);
                iIndex++;
            }
            // executeUpdate runs before the flags are cleared, so if it throws, the Modified flags
            // stay set and the same insert can be retried.
            ps.executeUpdate();
        }
        finally
        {
            // The finally block closes the statement on success and on failure; ps is still null
            // only when prepareStatement itself failed.
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        // Always returns true when it completes; any failure reaches the caller as an SQLException
        // instead.
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Binds all eight columns in the order of SQL_INSERT_ALL, whatever the Modified flags
            // say. Columns never set keep their initial Null flag and are inserted as SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idConfNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idConf);
            iIndex++;
            if (idSecuencialElementosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSecuencialElementos);
            iIndex++;
            if (nameNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, name);
            iIndex++;
            if (descriptionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, description);
            iIndex++;
            if (tipoInformeNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, tipoInforme);
            iIndex++;
            if (logoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, logo);
            iIndex++;
            if (activeNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, active ? 1 : 0);
            iIndex++;
            if (activePwayNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, activePway ? 1 : 0);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // After a full insert every column matches the row, so all Modified flags are cleared.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(101);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Stays false when no column is modified. In that case no statement is prepared, the flags
        // are untouched, and the method still returns true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idConfModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CONF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSecuencialElementosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nameModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoInformeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_INFORME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (logoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("LOGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activePwayModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE_PWAY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            // The extra capacity covers the fixed UPDATE and WHERE text around the SET list.
            strSentence = new StringBuffer(74+strSet.length());
            strSentence.append("UPDATE CENSAP_CONF_S6 SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CONF=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idConfModified)
                {
                    if (idConfNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idConf);
                    iIndex++;
                }
                if (idSecuencialElementosModified)
                {
                    if (idSecuencialElementosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSecuencialElementos);
                    iIndex++;
                }
                if (nameModified)
                {
                    if (nameNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, name);
                    iIndex++;
                }
                if (descriptionModified)
                {
                    if (descriptionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, description);
                    iIndex++;
                }
                if (tipoInformeModified)
                {
                    if (tipoInformeNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, tipoInforme);
                    iIndex++;
                }
                if (logoModified)
                {
                    if (logoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, logo);
                    iIndex++;
                }
                if (activeModified)
                {
                    if (activeNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, active ? 1 : 0);
                    iIndex++;
                }
                if (activePwayModified)
                {
                    if (activePwayNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, activePway ? 1 : 0);
                    iIndex++;
                }
                // The key is bound last, after the SET values, and uses the current idConf field
                // without checking its Null flag. Example: with NAME and LOGO modified, the SET
                // list is " NAME=?,LOGO=?" and idConf goes to parameter 3.
                psUpdate.setLong(iIndex, idConf);
                iIndex++;
                // Zero affected rows means no row has this key. The exception is raised before
                // resetModifiedFlags, so the changes stay pending.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_CONF_S6");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // The key is bound straight from the field; a null key reads as 0 here.
            ps.setLong(iIndex, idConf);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_CONF_S6");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // After the row is removed, all columns are marked modified, so a later insert on this
        // object writes every column again.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CensapConfS6 with the given key, or null if there is none.
     */
    public static CensapConfS6 read(Connection _connection, long _idConf)
        throws SQLException
    {
        ResultSet rs;
        // The object is created up front and replaced by null when no row matches. Only the first
        // row is loaded, because the query selects on the key.
        CensapConfS6 refCensapConfS6 = new CensapConfS6();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idConf);
            iIndex++;
            rs = ps.executeQuery();
            if (rs.next())
                refCensapConfS6.loadResultSet(rs);
            else
                refCensapConfS6 = null;
            // The result set is closed on the normal path only; the statement is closed in the
            // finally block in every case.
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCensapConfS6;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call must come straight after its getter, because it reports on the last
        // column read. getLong gives 0 for a NULL column, so the flag is the only record of the
        // null.
        idConf = _rs.getLong("ID_CONF");
        idConfNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        name = _rs.getString("NAME");
        nameNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        tipoInforme = _rs.getString("TIPO_INFORME");
        tipoInformeNull = _rs.wasNull();
        logo = _rs.getString("LOGO");
        logoNull = _rs.wasNull();
        // getBoolean turns the stored 1/0 numbers back into true/false; a NULL column gives false
        // with activeNull set.
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        activePway = _rs.getBoolean("ACTIVE_PWAY");
        activePwayNull = _rs.wasNull();
        // Clearing the flags means a loaded object writes nothing on update until a setter is
        // called.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of CensapConfS6 at once. _where and _sort are
     * appended as raw SQL text, not bound parameters, and null or blank values are skipped.
     * Example: "ACTIVE=1" and "NAME" give "SELECT * FROM CENSAP_CONF_S6 WHERE ACTIVE=1  ORDER BY
     * NAME ".
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_CONF_S6 ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement is created before the try, so the finally block only has to close an
        // existing statement; closing it also ends the query.
        Statement myStatement = _connection.createStatement();
        Vector myCensapConfS6es = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CensapConfS6 myCensapConfS6 = new CensapConfS6();
                myCensapConfS6.loadResultSet(ls_rs);
                myCensapConfS6es.addElement(myCensapConfS6);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCensapConfS6es;
    }

    /**
     * Builds the query the same way as search but returns rows one at a time. The caller owns the
     * open statement and result set and must call close on the returned iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_CONF_S6 ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    /**
     * COUNT(*) always yields one row, so reading it without checking next() works; no matching
     * rows gives 0. No ORDER BY is added because sorting cannot change a count.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENSAP_CONF_S6 ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Iterates with one row of lookahead: ne records whether the cursor currently sits on a row
     * that next has not yet returned.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // The constructor advances to the first row, so hasNext is correct before any call to
            // next; an empty result makes it false at once.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Loads the current row into a new object, then advances the cursor before returning.
            // Calling it past the end throws NoSuchElementException.
            if (hasNext())
            {
                CensapConfS6 myCensapConfS6 = new CensapConfS6();
                myCensapConfS6.loadResultSet(rs);
                ne = rs.next();
                return myCensapConfS6;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Gets the owning statement from the result set and closes it, then the result set,
            // releasing what searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
