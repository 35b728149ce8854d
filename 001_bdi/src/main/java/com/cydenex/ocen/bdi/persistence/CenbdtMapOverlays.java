/*
 * Maps one row of the CENBDT_MAP_OVERLAYS table onto an object and back, using JDBC. Each column
 * is held as a value plus a null flag and a modified flag. Setters raise both flags, while
 * loadResultSet and successful writes clear the modified flags, and insert and update build their
 * SQL from only the modified columns. The OPTIMIST_LOCK column carries a counter that insert sets
 * to 1 and that update advances and checks, and delete checks, so a row changed elsewhere since it
 * was read makes update or delete throw. Static methods query, count, sum and take MIN or MAX over
 * the table using caller-supplied WHERE and ORDER BY text, and newId draws the key from a named
 * sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;

/**
 * A new instance reports every column as null and none as modified, so insert on a fresh object
 * writes only OPTIMIST_LOCK until setters are called.
 */
public class CenbdtMapOverlays {
    /**
     * Names all ten columns in the same order that insertAll binds its parameters; adding a column
     * means changing both together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MAP_OVERLAYS(ID_MAP_OVERLAYS,ZOOMLEVELS,IMAGEURL,FEC_HOR_ACT,COD_USUARIO_ACT,MIN_LAT,MIN_LONG,MAX_LAT,MAX_LONG,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both key and lock, so a row whose lock has moved on since it was read is not
     * deleted and the statement reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_MAP_OVERLAYS WHERE ID_MAP_OVERLAYS=? AND OPTIMIST_LOCK=?";
    /**
     * Used only by read; the select of all columns works because loadResultSet reads columns by
     * name, so their order in the table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_MAP_OVERLAYS WHERE ID_MAP_OVERLAYS=?";

    /**
     * Key column value, holding 0 while the null flag is set. update and delete bind this field as
     * it stands now to find the row.
     */
    private long idMapOverlays;
    /**
     * Starts true so an object never loaded or set reports the column as null, since the primitive
     * value cannot show null on its own.
     */
    private boolean idMapOverlaysNull = true;
    /**
     * Raised by every setter and cleared after load, insert, insertAll and a successful update;
     * insert and update include the column only when this is true.
     */
    private boolean idMapOverlaysModified = false;
    public long getIdMapOverlays() {
        return idMapOverlays;
    }
    /**
     * Any long, including 0, counts as non-null here; only setNullIdMapOverlays marks the key
     * null.
     */
    public void setIdMapOverlays(long _idMapOverlays) {
        idMapOverlays = _idMapOverlays;
        idMapOverlaysModified = true;
        idMapOverlaysNull = false;
    }
    /**
     * Stores 0 but flags null, so insert and update bind SQL NULL rather than 0.
     */
    public void setNullIdMapOverlays() {
        idMapOverlays = 0;
        idMapOverlaysModified = true;
        idMapOverlaysNull = true;
    }
    /**
     * Totals the column over the table rows matching _where by way of sumByCriteria; it does not
     * read this object's value.
     */
    public static double sumIdMapOverlays(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MAP_OVERLAYS");
    }
    public boolean isNullIdMapOverlays() {
        return idMapOverlaysNull;
    }

    /**
     * Can hold null; the null flag mirrors it, and the getter hides both null and the text "null"
     * behind an empty string.
     */
    private String zoomlevels;
    private boolean zoomlevelsNull = true;
    private boolean zoomlevelsModified = false;
    /**
     * Returns "" for a null field or for the four-letter text "null", so callers cannot tell these
     * from an empty value; use isNullZoomlevels to test for null.
     */
    public String getZoomlevels() {
        if (zoomlevels == null)
            return "";
        if (zoomlevels.equals("null"))
            return "";
        return zoomlevels;
    }
    public void setZoomlevels(String _zoomlevels) {
        zoomlevels = _zoomlevels;
        zoomlevelsModified = true;
        // Passing null here has the same effect as setNullZoomlevels, because the flag follows the
        // argument.
        zoomlevelsNull = zoomlevels == null;
    }
    public void setNullZoomlevels() {
        zoomlevels = null;
        zoomlevelsModified = true;
        zoomlevelsNull = true;
    }
    public boolean isNullZoomlevels() {
        return zoomlevelsNull;
    }

    private String imageurl;
    private boolean imageurlNull = true;
    private boolean imageurlModified = false;
    /**
     * Same empty-string rule as getZoomlevels.
     */
    public String getImageurl() {
        if (imageurl == null)
            return "";
        if (imageurl.equals("null"))
            return "";
        return imageurl;
    }
    public void setImageurl(String _imageurl) {
        imageurl = _imageurl;
        imageurlModified = true;
        imageurlNull = imageurl == null;
    }
    public void setNullImageurl() {
        imageurl = null;
        imageurlModified = true;
        imageurlNull = true;
    }
    public boolean isNullImageurl() {
        return imageurlNull;
    }

    /**
     * Date column value; the reference given to the setter is stored as is, and insert and update
     * bind it as a Timestamp built from its milliseconds.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Returns the stored reference itself, which may be null.
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct =  _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }
    /**
     * Has the same effect as setFecHorAct.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct =  _fecHorAct;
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

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Same empty-string rule as getZoomlevels.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null)
            return "";
        if (codUsuarioAct.equals("null"))
            return "";
        return codUsuarioAct;
    }
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = codUsuarioAct == null;
    }
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * Version counter for optimistic locking. insert and insertAll set it to 1, update advances it
     * after a matched write, and update and delete require the row to still hold this value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    /**
     * Not read by insert or update, which always write OPTIMIST_LOCK themselves, so a change to
     * this flag alone does not make update run.
     */
    private boolean optimistLockModified = false;
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * Changing the lock by hand alters which row version update and delete will accept.
     */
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
    public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * The four coordinate bounds are held as doubles that read 0 while their null flag is set;
     * each has a static sum method that totals its column across matching rows.
     */
    private double minLat;
    private boolean minLatNull = true;
    private boolean minLatModified = false;
    public double getMinLat() {
        return minLat;
    }
    public void setMinLat(double _minLat) {
        minLat = _minLat;
        minLatModified = true;
        minLatNull = false;
    }
    public void setNullMinLat() {
        minLat = 0;
        minLatModified = true;
        minLatNull = true;
    }
    public static double sumMinLat(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "MIN_LAT");
    }
    public boolean isNullMinLat() {
        return minLatNull;
    }

    private double minLong;
    private boolean minLongNull = true;
    private boolean minLongModified = false;
    public double getMinLong() {
        return minLong;
    }
    public void setMinLong(double _minLong) {
        minLong = _minLong;
        minLongModified = true;
        minLongNull = false;
    }
    public void setNullMinLong() {
        minLong = 0;
        minLongModified = true;
        minLongNull = true;
    }
    public static double sumMinLong(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "MIN_LONG");
    }
    public boolean isNullMinLong() {
        return minLongNull;
    }

    private double maxLat;
    private boolean maxLatNull = true;
    private boolean maxLatModified = false;
    public double getMaxLat() {
        return maxLat;
    }
    public void setMaxLat(double _maxLat) {
        maxLat = _maxLat;
        maxLatModified = true;
        maxLatNull = false;
    }
    public void setNullMaxLat() {
        maxLat = 0;
        maxLatModified = true;
        maxLatNull = true;
    }
    public static double sumMaxLat(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "MAX_LAT");
    }
    public boolean isNullMaxLat() {
        return maxLatNull;
    }

    private double maxLong;
    private boolean maxLongNull = true;
    private boolean maxLongModified = false;
    public double getMaxLong() {
        return maxLong;
    }
    public void setMaxLong(double _maxLong) {
        maxLong = _maxLong;
        maxLongModified = true;
        maxLongNull = false;
    }
    public void setNullMaxLong() {
        maxLong = 0;
        maxLongModified = true;
        maxLongNull = true;
    }
    public static double sumMaxLong(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "MAX_LONG");
    }
    public boolean isNullMaxLong() {
        return maxLongNull;
    }

    /** 
     * Creates a new object with the same values as the actual.
     * @return the new object
     */
    public CenbdtMapOverlays copy() {
        // Each field goes through the matching setter, so every modified flag in the copy ends up
        // true whatever the source's flags were, and an insert of the copy writes every column.
        // String fields pass through the getters, so a stored text "null" becomes "" in the copy,
        // and the Date reference is shared rather than duplicated.
        CenbdtMapOverlays newObj = new CenbdtMapOverlays();
        if (idMapOverlaysNull) {
            newObj.setNullIdMapOverlays();
        } else {
            newObj.setIdMapOverlays(getIdMapOverlays());
        }
        if (zoomlevelsNull) {
            newObj.setNullZoomlevels();
        } else {
            newObj.setZoomlevels(getZoomlevels());
        }
        if (imageurlNull) {
            newObj.setNullImageurl();
        } else {
            newObj.setImageurl(getImageurl());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (minLatNull) {
            newObj.setNullMinLat();
        } else {
            newObj.setMinLat(getMinLat());
        }
        if (minLongNull) {
            newObj.setNullMinLong();
        } else {
            newObj.setMinLong(getMinLong());
        }
        if (maxLatNull) {
            newObj.setNullMaxLat();
        } else {
            newObj.setMaxLat(getMaxLat());
        }
        if (maxLongNull) {
            newObj.setNullMaxLong();
        } else {
            newObj.setMaxLong(getMaxLong());
        }        
        return newObj;
    }

    /**
     * Initializes the modified flags to false.
     */
    protected void resetModifiedFlags() {
        // Called after a load or a successful write so that a later update sends only the columns
        // changed since then.
        idMapOverlaysModified = false;
        zoomlevelsModified = false;
        imageurlModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        minLatModified = false;
        minLongModified = false;
        maxLatModified = false;
        maxLongModified = false;
    }

    /**
     * Sets the value of the modified flags to true.
     */
    protected void setModifiedFlags() {
        // Used after delete so that inserting the same object again writes every column, not just
        // those changed since the last load.
        idMapOverlaysModified = true;
        zoomlevelsModified = true;
        imageurlModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        minLatModified = true;
        minLongModified = true;
        maxLatModified = true;
        maxLongModified = true;
    }

    /**
     * Inserts the modified properties of the object into the database. OPTIMIST_LOCK:=1.
     * @param _connection database connection
     * @return true
     * @exception SQLException on database error
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Columns and placeholders are built in one fixed order and bound below in the same order;
        // the two passes must stay in step or values land in the wrong columns. cFirstTime is a
        // space before the first column and a comma after it, so with only ZOOMLEVELS and MIN_LAT
        // modified the lists become "ZOOMLEVELS","MIN_LAT","OPTIMIST_LOCK" and ?,?,?.
        StringBuffer strColumns = new StringBuffer(132);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime=' ';

        // Column names are written in double quotes, making them quoted identifiers that the
        // database matches exactly as written, in upper case.
        if (idMapOverlaysModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("ID_MAP_OVERLAYS");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (zoomlevelsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("ZOOMLEVELS");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (imageurlModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("IMAGEURL");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (minLatModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("MIN_LAT");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (minLongModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("MIN_LONG");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (maxLatModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("MAX_LAT");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (maxLongModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("MAX_LONG");strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        // OPTIMIST_LOCK is appended without a condition, so even with no column modified the
        // statement inserts a row holding only the lock, and each omitted column takes its
        // database default.
        strColumns.append(cFirstTime);
        strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        // 43 covers the fixed text: 32 characters for the INSERT prefix, 10 for the VALUES
        // separator and 1 for the closing parenthesis. The buffer still grows if needed.
        StringBuffer strSentence= new StringBuffer(43 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_MAP_OVERLAYS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex advances once per bound column, so after the last data column it points at the
        // OPTIMIST_LOCK placeholder.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Binds follow the same modified-flag tests and order as the column list above, so
            // placeholder n gets the nth modified column.
            if (idMapOverlaysModified) {
                if (idMapOverlaysNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idMapOverlays);
                }
                iIndex++;
            }

            if (zoomlevelsModified) {
                if (zoomlevelsNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex,zoomlevels);
                }
                iIndex++;
            }

            if (imageurlModified) {
                if (imageurlNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex,imageurl);
                }
                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date is sent as a Timestamp built from its milliseconds, so any time
                    // part the Date carries reaches the driver.
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex,codUsuarioAct);
                }
                iIndex++;
            }

            if (minLatModified) {
                if (minLatNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,minLat);
                }
                iIndex++;
            }

            if (minLongModified) {
                if (minLongNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,minLong);
                }
                iIndex++;
            }

            if (maxLatModified) {
                if (maxLatNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,maxLat);
                }
                iIndex++;
            }

            if (maxLongModified) {
                if (maxLongNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,maxLong);
                }
                iIndex++;
            }

            // The lock is always written as 1 for a new row. The field is set before
            // executeUpdate, so if the statement fails the object already holds 1 while its
            // modified flags stay set.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returned without an exception; clearing here also clears
        // the flag that setOptimistLock just raised.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the object properties into the database. OPTIMIST_LOCK:=1.
     * @param _connection database connection
     * @return true
     * @exception SQLException on database error
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Every column is bound whatever its modified flag, in the order SQL_INSERT_ALL names
            // them; a raised null flag becomes SQL NULL with the matching JDBC type.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idMapOverlaysNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idMapOverlays);
            }
            iIndex++;

            if (zoomlevelsNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex,zoomlevels);
            }
            iIndex++;

            if (imageurlNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex,imageurl);
            }
            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;

            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex,codUsuarioAct);
            }
            iIndex++;

            if (minLatNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex,minLat);
            }
            iIndex++;

            if (minLongNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex,minLong);
            }
            iIndex++;

            if (maxLatNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex,maxLat);
            }
            iIndex++;

            if (maxLongNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex,maxLong);
            }
            iIndex++;

            // The tenth placeholder, after the nine data columns, takes the lock fixed at 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
    * Updates the modified properties of the object in the database.
    * Checks the optimistic lock in the sentence, so it is forbidden to update 
    * the object if it is corrupted. Does nothing when no column was modified.
    * Increments the value of the OPTIMIST_LOCK field, wrapping to 1 after 99.
    * @param _connection database connection
    * @return true
    * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
    */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // SET clauses are built for modified columns only, in the same order the binds follow
        // below. hasColumnToUpdate ignores the lock, so an object with no modified data column
        // sends nothing and returns true with its flags untouched.
        StringBuffer strSet = new StringBuffer(152);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;

        if (idMapOverlaysModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MAP_OVERLAYS");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        if (zoomlevelsModified) {
            strSet.append(cFirstTime);
            strSet.append("ZOOMLEVELS");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        if (imageurlModified) {
            strSet.append(cFirstTime);
            strSet.append("IMAGEURL");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        if (minLatModified) {
            strSet.append(cFirstTime);
            strSet.append("MIN_LAT");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        if (minLongModified) {
            strSet.append(cFirstTime);
            strSet.append("MIN_LONG");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        if (maxLatModified) {
            strSet.append(cFirstTime);
            strSet.append("MAX_LAT");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        if (maxLongModified) {
            strSet.append(cFirstTime);
            strSet.append("MAX_LONG");
            strSet.append("=?");
            cFirstTime=',';
           hasColumnToUpdate=true;
        }

        // OPTIMIST_LOCK is always set after the data columns, so its placeholder comes right
        // before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 75 covers the fixed text: 31 characters for the UPDATE prefix and 44 for the WHERE
            // clause.
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENBDT_MAP_OVERLAYS SET ");
    
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MAP_OVERLAYS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idMapOverlaysModified) {
                    if (idMapOverlaysNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idMapOverlays);
                    }
                    iIndex++;
                }

                if (zoomlevelsModified) {
                    if (zoomlevelsNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,zoomlevels);
                    }
                    iIndex++;
                }

                if (imageurlModified) {
                    if (imageurlNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,imageurl);
                    }
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,codUsuarioAct);
                    }
                    iIndex++;
                }

                if (minLatModified) {
                    if (minLatNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex,minLat);
                    }
                    iIndex++;
                }

                if (minLongModified) {
                    if (minLongNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex,minLong);
                    }
                    iIndex++;
                }

                if (maxLatModified) {
                    if (maxLatNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex,maxLat);
                    }
                    iIndex++;
                }

                if (maxLongModified) {
                    if (maxLongNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex,maxLong);
                    }
                    iIndex++;
                }

                // Lock values cycle from 1 to 99: 5 becomes 6, 99 becomes 1, and any value above
                // 99 also becomes 1. The WHERE clause still checks the old value.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is the id field as it stands now, followed by the lock value the
                // object held before this update.
                psUpdate.setLong(iIndex, idMapOverlays);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has both this id and this lock, so the row is missing or
                // another writer advanced its lock. The exception leaves the object's lock and
                // flags unchanged, because they are only updated after the finally block.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MAP_OVERLAYS");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Adopts the lock now stored in the row so the next update or delete matches it;
            // resetModifiedFlags must follow, since setOptimistLock raises the lock's flag.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    /**
    * Deletes the object from the database.
    * Checks the optimistic lock in the sentence, so if it is corrupted thrown the
    * appropiate exception.
    * @param _connection database connection
    * @return true in case of all right
    * @exception isf.persistence.GcgcCorruptedRegisterException if the object is corrupted
    */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Matches on the key and the lock held by the object; an object whose row was updated
            // elsewhere since it was read gets zero rows and the exception.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idMapOverlays);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
              throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MAP_OVERLAYS");
        } finally {
            if (ps != null)
                ps.close();
        }
        // Marks every column modified so the object, whose values are kept, can be inserted again
        // in full.
        setModifiedFlags();
        return true;
    }

    /**
    * Gets a CenbdtMapOverlays object from the database.
    * @param _connection database connection
    * @param _idMapOverlays to find the object de la CENBDT_MAP_OVERLAYS table
    * @return the object hold in the table on success; null on a non existing row
    * @exception SQLException on a database error
    */
    public static CenbdtMapOverlays read(
        Connection _connection,
        long _idMapOverlays) throws SQLException {

        // A found row is loaded into this new object; with no matching key the method returns null
        // instead.
        CenbdtMapOverlays refCenbdtMapOverlays = new CenbdtMapOverlays();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMapOverlays);
        iIndex++;
        // The result set is not closed by itself here; closing the statement below also closes it,
        // as JDBC requires.
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtMapOverlays.loadResultSet(rs);
        } else {                     
            refCenbdtMapOverlays = null;
        }
        ps.close();

        return refCenbdtMapOverlays;
    }

    /**
    * Sets the values from the result set to the properties of the object.
    * @param _rs result set obtained in a ISF Select
    * @exception SQLException on a database error
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each read is followed by wasNull, because getLong and getDouble return 0 for SQL NULL;
        // the flag keeps a NULL apart from a real 0.
        idMapOverlays = _rs.getLong("ID_MAP_OVERLAYS");
        idMapOverlaysNull = _rs.wasNull();
        zoomlevels = _rs.getString("ZOOMLEVELS");
        zoomlevelsNull = _rs.wasNull();
        imageurl = _rs.getString("IMAGEURL");
        imageurlNull = _rs.wasNull();
        // FEC_HOR_ACT is read twice, once for the test and once for the copy; wasNull below
        // reports on the second read, or on the first when the value is null.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        minLat = _rs.getDouble("MIN_LAT");
        minLatNull = _rs.wasNull();
        minLong = _rs.getDouble("MIN_LONG");
        minLongNull = _rs.wasNull();
        maxLat = _rs.getDouble("MAX_LAT");
        maxLatNull = _rs.wasNull();
        maxLong = _rs.getDouble("MAX_LONG");
        maxLongNull = _rs.wasNull();
        // Loaded values count as unchanged, so an update after a load sends only the columns set
        // afterwards.
        resetModifiedFlags();
    }

    /**
    * Search CenbdtMapOverlays from the database.
    * @param _connection database connection
    * @param _where the search criteria
    * @param _sort the sort of the search
    * @return  a vector of CenbdtMapOverlays (can be empty)
    * @exception SQLException on a database error
    */
    public static java.util.Vector search(Connection _connection,String _where, String _sort) throws SQLException {
        // _where and _sort are pasted into the SQL text as given, not bound as parameters, and
        // text that is null or only whitespace is left out. For example, MIN_LAT > 0 and
        // ID_MAP_OVERLAYS give SELECT * FROM CENBDT_MAP_OVERLAYS WHERE MIN_LAT > 0  ORDER BY
        // ID_MAP_OVERLAYS.
        String query = "SELECT * FROM CENBDT_MAP_OVERLAYS ";
        if ((_where != null) && (_where.trim().length()>0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length()>0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // All rows are read into memory before returning; no match gives an empty Vector, never
        // null.
        java.util.Vector myCenbdtMapOverlayses = new java.util.Vector();
        while (ls_rs.next()) {
            CenbdtMapOverlays myCenbdtMapOverlays = new CenbdtMapOverlays();
            myCenbdtMapOverlays.loadResultSet(ls_rs);
            myCenbdtMapOverlayses.addElement(myCenbdtMapOverlays);
        }
        ls_rs.close();
		myStatement.close();
        return myCenbdtMapOverlayses;
    }
    /**
    * Search CenbdtMapOverlays matching a criteria, sorted, from the database.
    * @param _connection database connection
    * @param _where the search criteria
    * @param _sort the sort of the search
    * @return an iterator of CenbdtMapOverlays
    * @exception SQLException on a database error
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MAP_OVERLAYS ";
        if ((_where != null) && (_where.trim().length()>0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length()>0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        // The statement and result set stay open after return, and the caller must call close on
        // the iterator, which closes both.
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtMapOverlayses = new SQLIterator(ls_rs);
        return itCenbdtMapOverlayses;
    }

    /**
    * Get the count of records in the database associated with this Dac matching a criteria.
    * @param _connection database connection
    * @param _where the search criteria; if null or empty take all the records
    * @return the count of records in the database.
    * @exception SQLException on a database error
    */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always yields exactly one row, so a single unchecked next call positions on it.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MAP_OVERLAYS ";
        if ((_where != null) && (_where.trim().length()>0)) {
            query = query + "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
		myStatement.close();
        return ll_recordCount;
    }
    /**
    * Do a summatory of the values of a field from this Dac matching a criteria.
    * @param _connection database connection
    * @param _where the search criteria; if null or empty take all the records
    * @param _columnName name of the column to be summed.
    * @return the result of the summatory of the values of a field.
    * @exception SQLException on a database error
    */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName goes into the text unquoted. SUM over no matching rows is SQL NULL, which
        // getDouble turns into 0, so an empty match and a true zero total both return 0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MAP_OVERLAYS ";
        if ((_where != null) && (_where.trim().length()>0)) {
            query = query + "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
		myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the SQL aggregate named by _function to _columnName over matching rows. It returns
     * null when there is no row or the aggregate is NULL, as MAX or MIN over no rows is; otherwise
     * it returns the driver's object, with BigDecimal turned into Double and Timestamp into
     * java.sql.Date.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MAP_OVERLAYS ";
        if ((_where != null) && (_where.trim().length()>0)) {
            query = query + "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // normalize BigDecimal to Double and Timestamp to Date
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                 // The java.sql.Date keeps the Timestamp's milliseconds; any finer fraction of a
                 // second is dropped.
                 obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
    * Get the maximum value from the database associated with this Dac, from a column and matching a criteria.
    * @param _connection database connection
    * @param _where the search criteria; if null or empty take all the records
    * @param _columnName name of the column to get the maximum.
    * @return the maximum value of the field.
    * @exception SQLException on a database error
    */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Any column name is accepted, and the result type depends on the column, for example
        // Double for a numeric column the driver returns as BigDecimal.
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
    * Get the minimum value from the database associated with this Dac, from a column and matching a criteria.
    * @param _connection database connection
    * @param _where the search criteria; if null or empty take all the records
    * @param _columnName name of the column to get the minimum.
    * @return the minimum value of the field.
    * @exception SQLException on a database error
    */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Creates and set the value of the id column
     * @param _connection database connection
     * @exception SQLException on database error
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of sequence CENBDT_SEQ_MAP_OVERLAYS from the default generator,
        // passing this class's name, and stores it as the key with its modified flag raised, so a
        // following insert includes it.
        setIdMapOverlays(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_MAP_OVERLAYS", getClass().getName(), _connection));
    }

    /**
     * Creates and set the value of the id column
     * @exception SQLException on database error
     */
    public void newId() throws SQLException {
        // Borrows a pool connection just for the sequence call and returns it in the finally
        // block, even when the call fails.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
    * Iterator class for the CenbdtMapOverlays
    */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * ne says whether rs is positioned on a row not yet handed out.
         */
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // The constructor moves to the first row at once, so hasNext is correct before any
            // next call.
            ne = rs.next();				
        }

        public boolean hasNext() throws SQLException {
             return ne;	
        }

        /**
         * Loads the current row, then advances; after the last row ne becomes false, and a further
         * call throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtMapOverlays myCenbdtMapOverlays = new CenbdtMapOverlays();
                myCenbdtMapOverlays.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtMapOverlays;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the statement that searchIterator created, which would otherwise stay open,
            // then the result set.
            rs.getStatement().close();
            rs.close();
        }
    }
}
