/*
 * Maps one row of CENMAN_UBICACION_RPTO_ALMACEN, keyed by COD_RPTO, COD_ALMACEN, COD_UBICACION and
 * COD_ESTADO, to a mutable object with one field per column. Each column keeps its value, a null
 * flag and a modified flag. Setters raise the modified flag; insert and update build their SQL
 * from only the flagged columns, while insertAll writes all ten. loadResultSet fills an object
 * from the current row and clears the modified flags, so read, search and the iterator from
 * searchIterator return objects with nothing pending. OPTIMIST_LOCK is a version counter: inserts
 * store 1, and update and delete must match the loaded value or they throw
 * GcgcCorruptedRegisterException.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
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
 * Acceso a la tabla CENMAN_UBICACION_RPTO_ALMACEN.
 */
public class CenmanUbicacionRptoAlmacen {

    /**
     * Ten placeholders, in the exact order insertAll binds them; the tenth, OPTIMIST_LOCK, is
     * always bound to 1.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_UBICACION_RPTO_ALMACEN(COD_RPTO,COD_ALMACEN,COD_UBICACION,COD_ESTADO,STOCK,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches the full four-column key and the lock value, so a row whose lock has moved on since
     * this object was loaded is not deleted and delete throws instead.
     */
    private final static String SQL_DELETE = "DELETE FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE COD_RPTO=? AND COD_ALMACEN=? AND COD_UBICACION=? AND COD_ESTADO=? AND OPTIMIST_LOCK=?";

    /**
     * Looks up by the key alone, with no lock check, because read has no object yet to take a lock
     * value from.
     */
    private final static String SQL_READ = "SELECT * FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE COD_RPTO=? AND COD_ALMACEN=? AND COD_UBICACION=? AND COD_ESTADO=?";

    /**
     * <p>
     * CAMPOS DE LA TABLA
     * </p>
     *
     */
    private String codRpto;
    /**
     * Returns "" both for a Java null and for the literal text "null", so an empty result does not
     * mean the column is NULL; use isNullCodRpto for that. The same rule holds for every String
     * getter in this class.
     */
    public String getCodRpto() {
        if (codRpto == null) {
            return "";
        } else if (codRpto.equals("null")) {
            return "";
        } else {
            return codRpto;
        }
    }
    /**
     * Passing null is the same as setNullCodRpto, because the null flag is derived from the stored
     * value. This is a key column: update binds the current field in its WHERE clause, so a value
     * set here is also the one the WHERE looks for.
     */
    public void setCodRpto(final String _codRpto) {
        codRpto = _codRpto;
        codRptoModified = true;
        codRptoNull = codRpto == null;
    }
    public void setNullCodRpto() {
        codRpto = null;
        codRptoModified = true;
        codRptoNull = true;
    }
    /**
     * Starts true, so a new object reports every column as NULL until it is set or loaded.
     */
    private boolean codRptoNull = true;
    public boolean isNullCodRpto() {
        return codRptoNull;
    }
    /**
     * Read by insert and update to choose which columns go into the statement; cleared by
     * resetModifiedFlags and raised again by setModifiedFlags.
     */
    private boolean codRptoModified;



    /**
     * Second key column; it follows the same value, null-flag and modified-flag pattern as
     * codRpto.
     */
    private String codAlmacen;
    public String getCodAlmacen() {
        if (codAlmacen == null) {
            return "";
        } else if (codAlmacen.equals("null")) {
            return "";
        } else {
            return codAlmacen;
        }
    }
    public void setCodAlmacen(final String _codAlmacen) {
        codAlmacen = _codAlmacen;
        codAlmacenModified = true;
        codAlmacenNull = codAlmacen == null;
    }
    public void setNullCodAlmacen() {
        codAlmacen = null;
        codAlmacenModified = true;
        codAlmacenNull = true;
    }
    private boolean codAlmacenNull = true;
    public boolean isNullCodAlmacen() {
        return codAlmacenNull;
    }
    private boolean codAlmacenModified;



    /**
     * Third key column, with the same pattern as codRpto.
     */
    private String codUbicacion;
    public String getCodUbicacion() {
        if (codUbicacion == null) {
            return "";
        } else if (codUbicacion.equals("null")) {
            return "";
        } else {
            return codUbicacion;
        }
    }
    public void setCodUbicacion(final String _codUbicacion) {
        codUbicacion = _codUbicacion;
        codUbicacionModified = true;
        codUbicacionNull = codUbicacion == null;
    }
    public void setNullCodUbicacion() {
        codUbicacion = null;
        codUbicacionModified = true;
        codUbicacionNull = true;
    }
    private boolean codUbicacionNull = true;
    public boolean isNullCodUbicacion() {
        return codUbicacionNull;
    }
    private boolean codUbicacionModified;



    /**
     * Fourth key column, with the same pattern as codRpto.
     */
    private String codEstado;
    public String getCodEstado() {
        if (codEstado == null) {
            return "";
        } else if (codEstado.equals("null")) {
            return "";
        } else {
            return codEstado;
        }
    }
    public void setCodEstado(final String _codEstado) {
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = codEstado == null;
    }
    public void setNullCodEstado() {
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }
    private boolean codEstadoNull = true;
    public boolean isNullCodEstado() {
        return codEstadoNull;
    }
    private boolean codEstadoModified;



    /**
     * Primitive, so NULL is tracked only by stockNull. getStock returns 0 both after setNullStock
     * and after loading a row whose STOCK is NULL, because JDBC getDouble returns 0 for SQL NULL.
     */
    private double stock;
    public double getStock() {
        return stock;
    }
    public void setStock(final double _stock) {
        stock = _stock;
        stockModified = true;
        stockNull = false;
    }
    public void setNullStock() {
        stock = 0;
        stockModified = true;
        stockNull = true;
    }
    /**
     * Sums STOCK over the rows matching _where. If no row matches, or every STOCK is NULL, SQL SUM
     * yields NULL and getDouble turns that into 0, so 0 cannot tell "no stock" from "no rows".
     */
    public static double sumStock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "STOCK");
    }
    private boolean stockNull = true;
    public boolean isNullStock() {
        return stockNull;
    }
    private boolean stockModified;



    /**
     * Bound as a Timestamp built from getTime, so any time part held in this Date reaches the
     * column.
     */
    private Date createDate;
    public Date getCreateDate() {
        return createDate;
    }
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
     * itself, and sets the null flag from that stored result.
     */
    public void setCreateDate(final Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }
    /**
     * Stores the argument unchanged, without the helper call used by setCreateDate.
     */
    public void setCreateDateExtended(final Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    private boolean createDateNull = true;
    public boolean isNullCreateDate() {
        return createDateNull;
    }
    private boolean createDateModified;



    /**
     * The column is filled only from what the caller sets; no insert or update in this class sets
     * it automatically.
     */
    private Date updateDate;
    public Date getUpdateDate() {
        return updateDate;
    }
    /**
     * Same as setCreateDate: the stored value and the null flag come from the helper result.
     */
    public void setUpdateDate(final Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }
    /**
     * Stores the argument unchanged.
     */
    public void setUpdateDateExtended(final Date _updateDate) {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    private boolean updateDateNull = true;
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }
    private boolean updateDateModified;



    /**
     * Written only as set by the caller; insert and update never fill it themselves.
     */
    private String updateProgram;
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
        }
    }
    public void setUpdateProgram(final String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    private boolean updateProgramNull = true;
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }
    private boolean updateProgramModified;



    /**
     * Written only as set by the caller, like updateProgram.
     */
    private String updateUser;
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }
    public void setUpdateUser(final String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    private boolean updateUserNull = true;
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }
    private boolean updateUserModified;



    /**
     * Version counter for optimistic locking. Inserts set it to 1, and each successful update
     * moves it to the next value in the range 1 to 99, wrapping back to 1.
     */
    private long optimistLock;
    public long getOptimistLock() {
        return optimistLock;
    }
    public void setOptimistLock(final long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Sums the lock column over the matching rows; an empty match gives 0 through getDouble, as in
     * sumStock.
     */
    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    private boolean optimistLockNull = true;
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    private boolean optimistLockModified;



    /**
     * Crea un nuevo objeto con los valores del objeto actual.
     *
     * @return CenmanUbicacionRptoAlmacen El nuevo objeto.
     */
    public CenmanUbicacionRptoAlmacen copy() {
        // Goes through the public setters, so every column of the copy ends up flagged as modified
        // and a later insert on the copy writes all ten columns. String values pass through the
        // getters, so a field holding the text "null" is copied as "", not as NULL.
        final CenmanUbicacionRptoAlmacen newObj = new CenmanUbicacionRptoAlmacen();
        if(codRptoNull) {
           newObj.setNullCodRpto();
        } else {
           newObj.setCodRpto(this.getCodRpto());
        }
        if(codAlmacenNull) {
           newObj.setNullCodAlmacen();
        } else {
           newObj.setCodAlmacen(this.getCodAlmacen());
        }
        if(codUbicacionNull) {
           newObj.setNullCodUbicacion();
        } else {
           newObj.setCodUbicacion(this.getCodUbicacion());
        }
        if(codEstadoNull) {
           newObj.setNullCodEstado();
        } else {
           newObj.setCodEstado(this.getCodEstado());
        }
        if(stockNull) {
           newObj.setNullStock();
        } else {
           newObj.setStock(this.getStock());
        }
        if(createDateNull) {
           newObj.setNullCreateDate();
        } else {
           // Uses setCreateDate, not setCreateDateExtended, so the copied date passes through
           // simpleDateWithoutTime again.
           newObj.setCreateDate(this.getCreateDate());
        }
        if(updateDateNull) {
           newObj.setNullUpdateDate();
        } else {
           newObj.setUpdateDate(this.getUpdateDate());
        }
        if(updateProgramNull) {
           newObj.setNullUpdateProgram();
        } else {
           newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if(updateUserNull) {
           newObj.setNullUpdateUser();
        } else {
           newObj.setUpdateUser(this.getUpdateUser());
        }
        if(optimistLockNull) {
           newObj.setNullOptimistLock();
        } else {
           newObj.setOptimistLock(this.getOptimistLock());
        }
        return newObj;
    }
    
    /**
     * Dejo todos los flags en false para resetear los cambios del objeto.
     * 
     */
    protected void resetModifiedFlags() {
        // Clears only the modified flags; values and null flags stay as they are. It runs after a
        // successful insert, insertAll or update and at the end of loadResultSet.
        codRptoModified=false;
        codAlmacenModified=false;
        codUbicacionModified=false;
        codEstadoModified=false;
        stockModified=false;
        createDateModified=false;
        updateDateModified=false;
        updateProgramModified=false;
        updateUserModified=false;
        optimistLockModified=false;
    }

    /**
     * Dejo todos los flags en true para asignar todos los cambios al objeto.
     *
     */
    protected void setModifiedFlags() {
        // Called after a successful delete, so an insert on the same object would write every
        // column.
        codRptoModified=true;
        codAlmacenModified=true;
        codUbicacionModified=true;
        codEstadoModified=true;
        stockModified=true;
        createDateModified=true;
        updateDateModified=true;
        updateProgramModified=true;
        updateUserModified=true;
        optimistLockModified=true;
    }

    /**
     * Inserta los valores modificados del registro.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @return True en &eacute;xito.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public boolean insert(final Connection _connection) throws SQLException {
        // The column and placeholder lists are built in step. cFirstTime is a space before the
        // first column and a comma afterwards. Example: with only COD_RPTO and STOCK set, the
        // columns become "COD_RPTO","STOCK","OPTIMIST_LOCK" and the values ?,?,?, each list with a
        // leading space.
        final StringBuffer strColumns = new StringBuffer(137);
        final StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        if (codRptoModified) {
            // Column names are written in double quotes, which SQL treats as delimited identifiers
            // matched exactly as written.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_RPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codAlmacenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ALMACEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUbicacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UBICACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (stockModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("STOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its flag, so the column list is never empty. A new
        // object with nothing set inserts a row holding only the lock column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 53 only sizes the buffer's first allocation; StringBuffer grows as needed.
        final StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENMAN_UBICACION_RPTO_ALMACEN");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
                // Parameters must be bound in the same order the columns were appended above.
                // iIndex advances only for flagged columns, so in the example the lock binds to
                // index 3.
                if (codRptoModified) {
                    if (codRptoNull) {
                        ps.setNull(iIndex,Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,codRpto);
                    }
                    iIndex++;
                }
                if (codAlmacenModified) {
                    if (codAlmacenNull) {
                        ps.setNull(iIndex,Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,codAlmacen);
                    }
                    iIndex++;
                }
                if (codUbicacionModified) {
                    if (codUbicacionNull) {
                        ps.setNull(iIndex,Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,codUbicacion);
                    }
                    iIndex++;
                }
                if (codEstadoModified) {
                    if (codEstadoNull) {
                        ps.setNull(iIndex,Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,codEstado);
                    }
                    iIndex++;
                }
                if (stockModified) {
                    if (stockNull) {
                        // STOCK uses Types.DOUBLE for its NULL, the dates use Types.DATE, and the
                        // strings use Types.VARCHAR.
                        ps.setNull(iIndex,Types.DOUBLE);
                    } else {
                        ps.setDouble(iIndex,stock);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        ps.setNull(iIndex,Types.DATE);
                    } else {
                        // createDate is not null here, because the null flag and the field are
                        // always set together by the setters and by loadResultSet.
                        ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        ps.setNull(iIndex,Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        ps.setNull(iIndex,Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        ps.setNull(iIndex,Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                // The lock is bound to 1 and the field is set to 1 before the statement runs. If
                // executeUpdate throws, the field already holds 1 and the modified flags are still
                // set, because the reset below is skipped.
                ps.setLong(iIndex, 1);
                setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw, so the flags describe what has been
        // written.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Inserta todos los valores del registro.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @return True en &eacute;xito.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public boolean insertAll(final Connection _connection) throws SQLException {
        // Binds all ten parameters in SQL_INSERT_ALL order, whatever the modified flags say; unset
        // columns go in as NULL because every null flag starts true.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
                if (codRptoNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,codRpto);
                }
                iIndex++;
                if (codAlmacenNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,codAlmacen);
                }
                iIndex++;
                if (codUbicacionNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,codUbicacion);
                }
                iIndex++;
                if (codEstadoNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,codEstado);
                }
                iIndex++;
                if (stockNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex,stock);
                }
                iIndex++;
                if (createDateNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                iIndex++;
                if (updateDateNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                iIndex++;
                if (updateProgramNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
                if (updateUserNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
                // As in insert, the new row always starts at lock value 1.
                ps.setLong(iIndex, 1);
                setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Actualiza el registro seleccionado con los parametros ya cargados en el
     * Bean.
     * 
     * @param _connection con la que se va a actualizar la tabla.
     * @return true en caso de que sea satisfactoria la actualizaci&oacute;n.
     * @throws SQLException Error al realizar la operacion sobre la base de datos.
     * @throws GcgcCorruptedRegisterException Error controlado cuando no se actualiza ning&uacute;n registro.
     */
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // The SET list gets one "COL=?" for each flagged column, followed by OPTIMIST_LOCK, using
        // the same cFirstTime separator scheme as insert.
        final StringBuffer strSet = new StringBuffer(157);
        char cFirstTime = ' ';
        // Only the nine data columns count. Setting only the lock through setOptimistLock leaves
        // this false, so no statement runs.
        boolean hasColumnToUpdate = false;
        // This starting value is replaced before use; the next value is computed from optimistLock
        // below.
        long lNextOptimistLock = 1;
        if (this.codRptoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_RPTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codAlmacenModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ALMACEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUbicacionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UBICACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codEstadoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.stockModified) {
            strSet.append(cFirstTime);
            strSet.append("STOCK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Always appended. When nothing else was flagged the separator here is still a space, but
        // the statement is then never built because of the check below.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With nothing flagged, update runs no SQL, leaves the lock as it was and still returns
        // true.
        if (hasColumnToUpdate) {
            // The WHERE clause matches the four key columns plus the lock value that was held when
            // the object was loaded or last written.
            final StringBuffer strSentence = new StringBuffer(133 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENMAN_UBICACION_RPTO_ALMACEN");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("COD_RPTO");
            strSentence.append("=?");
            strSentence.append(" AND ");
            strSentence.append("COD_ALMACEN");
            strSentence.append("=?");
            strSentence.append(" AND ");
            strSentence.append("COD_UBICACION");
            strSentence.append("=?");
            strSentence.append(" AND ");
            strSentence.append("COD_ESTADO");
            strSentence.append("=?");
            strSentence.append(" AND ");
            strSentence.append("OPTIMIST_LOCK");
            strSentence.append("=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // SET values are bound in the order the SET list was built. The WHERE values
                // follow, starting right after the new lock value.
                if (this.codRptoModified) {
                    if (codRptoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,codRpto);
                    }
                    iIndex++;
                }
                if (this.codAlmacenModified) {
                    if (codAlmacenNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,codAlmacen);
                    }
                    iIndex++;
                }
                if (this.codUbicacionModified) {
                    if (codUbicacionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,codUbicacion);
                    }
                    iIndex++;
                }
                if (this.codEstadoModified) {
                    if (codEstadoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,codEstado);
                    }
                    iIndex++;
                }
                if (this.stockModified) {
                    if (stockNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex,stock);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                // Computes the next lock value: 5 becomes 6, 98 becomes 99, and 99 or more wraps
                // to 1, so stored values stay from 1 to 99.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key values are the current fields, including any value set since the
                // row was loaded.
                psUpdate.setString(iIndex,this.codRpto);
                iIndex++;
                psUpdate.setString(iIndex,this.codAlmacen);
                iIndex++;
                psUpdate.setString(iIndex,this.codUbicacion);
                iIndex++;
                psUpdate.setString(iIndex,this.codEstado);
                iIndex++;
                // The old lock value: if another writer has moved the stored lock on, no row
                // matches.
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means either that the key is absent or that the lock differs; both are
                // reported as the same exception.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_UBICACION_RPTO_ALMACEN");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The field moves to the new lock value only after the row was changed, so a failed
            // update leaves the object able to retry with its old lock value.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Se borra el registro.
     * 
     * @param _connection con la que se va a borrar de la tabla.
     * @return true en caso de que sea satisfactoria el borrado.
     * @throws SQLException Error al realizar la operacion sobre la base de datos.
     * @throws GcgcCorruptedRegisterException Error controlado cuando no se borra ning&uacute;n registro.
     */
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // The row is matched by its key and the current lock value, so the object must hold the
        // lock value read from the database or set by its last insert or update.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
                ps.setString(iIndex,codRpto);
                iIndex++;
                ps.setString(iIndex,codAlmacen);
                iIndex++;
                ps.setString(iIndex,codUbicacion);
                iIndex++;
                ps.setString(iIndex,codEstado);
                iIndex++;            ps.setLong(iIndex, optimistLock);
            // Zero rows deleted means a missing key or a stale lock, reported with the same
            // message as update.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_UBICACION_RPTO_ALMACEN");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // The object keeps its values and lock value after the delete; with all flags raised, a
        // following insert writes every column again and resets the lock to 1.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Obtiene un registro de la base de datos dada su primary key.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @param _codRpto Columna codRpto de la tabla.
     * @param _codAlmacen Columna codAlmacen de la tabla.
     * @param _codUbicacion Columna codUbicacion de la tabla.
     * @param _codEstado Columna codEstado de la tabla.
     * @return CenmanUbicacionRptoAlmacen El objeto de la tabla. Si
     * es null es porque no se encontro el registro.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public static CenmanUbicacionRptoAlmacen read(final Connection _connection,
                                          final String _codRpto,
                                          final String _codAlmacen,
                                          final String _codUbicacion,
                                          final String _codEstado) throws SQLException {
        // Starts with a fresh object that is replaced by null when no row matches, which is how
        // callers learn the key is absent.
        CenmanUbicacionRptoAlmacen refCenmanUbicacionRptoAlmacen = new CenmanUbicacionRptoAlmacen();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
            ps.setString(iIndex,_codRpto);
            iIndex++;
            ps.setString(iIndex,_codAlmacen);
            iIndex++;
            ps.setString(iIndex,_codUbicacion);
            iIndex++;
            ps.setString(iIndex,_codEstado);
            // Only the first row is loaded; any further rows are ignored.
            iIndex++;        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanUbicacionRptoAlmacen.loadResultSet(rs);
        } else {
            refCenmanUbicacionRptoAlmacen = null;
        }
        // Closing the statement also closes its ResultSet, as JDBC specifies.
        ps.close();
        return refCenmanUbicacionRptoAlmacen;
    }

    /**
     * Copia los datos del resultset a los datos del objeto.
     *
     * @param _rs El resultset.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public void loadResultSet(final ResultSet _rs) throws SQLException {
        // Columns are read by name, so the ResultSet must contain all ten columns, as SELECT * on
        // this table does. Each wasNull call refers to the get just before it.
        codRpto = _rs.getString("COD_RPTO");
        codRptoNull = _rs.wasNull();
        codAlmacen = _rs.getString("COD_ALMACEN");
        codAlmacenNull = _rs.wasNull();
        codUbicacion = _rs.getString("COD_UBICACION");
        codUbicacionNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        stock = _rs.getDouble("STOCK");
        stockNull = _rs.wasNull();
        // getDate is called twice. The second call is the last read before wasNull below, so
        // createDateNull still describes CREATE_DATE. The value is copied into a new Date.
        if(_rs.getDate("CREATE_DATE") != null) {
             createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        // The same double read and copy as for CREATE_DATE.
        if(_rs.getDate("UPDATE_DATE") != null) {
             updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // A NULL lock loads as 0 with optimistLockNull true, and update would then bind 0 in its
        // WHERE clause.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // A freshly loaded object has nothing pending, so calling update on it right away runs no
        // SQL.
        this.resetModifiedFlags();
    }

    /**
     * Obtiene un objeto de la base de datos dada una condici&oacute;n de
     * b&uacute;squeda.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @param _where condici&oacute;n de b&uacute;squeda para la lista.
     * @param _sort criterio de ordenamiento limitado a los campos de la tabla.
     * @return Vector La lista de objetos de la tabla.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
        // _where and _sort are added verbatim as SQL text and are skipped when null or blank. With
        // _where "STOCK > 0" the query is SELECT * FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE STOCK
        // > 0.
        String query = "SELECT * FROM CENMAN_UBICACION_RPTO_ALMACEN ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        final Vector myCenmanUbicacionRptoAlmacenes = new Vector();
        // Loads every row into memory; the Vector is empty, never null, when nothing matches.
        while(ls_rs.next()) {
            final CenmanUbicacionRptoAlmacen myCenmanUbicacionRptoAlmacen = new CenmanUbicacionRptoAlmacen();
            myCenmanUbicacionRptoAlmacen.loadResultSet(ls_rs);
            myCenmanUbicacionRptoAlmacenes.addElement(myCenmanUbicacionRptoAlmacen);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanUbicacionRptoAlmacenes;
    }

    /**
     * Obtiene un iterador de objetos de la base de datos dada una condici&oacute;n de
     * b&uacute;squeda.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @param _where condici&oacute;n de b&uacute;squeda para la lista.
     * @param _sort criterio de ordenamiento limitado a los campos de la tabla.
     * @return ISQLIterator Iterador sobre los objetos de la tabla.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_UBICACION_RPTO_ALMACEN ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        // The Statement stays open after this method returns. The caller must call close on the
        // iterator, which closes the Statement through rs.getStatement().
        final ISQLIterator itCenmanUbicacionRptoAlmacenes = new SQLIterator(ls_rs);
        return itCenmanUbicacionRptoAlmacenes;
    }

    /**
     * Obtiene un conteo de objetos de la base de datos dada una condici&oacute;n de
     * b&uacute;squeda.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @param _where condici&oacute;n de b&uacute;squeda para la lista.
     * @return long Conteo de objetos de la lista.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, even when nothing matches, so next() is not
        // checked and the result is 0 for no matches.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_UBICACION_RPTO_ALMACEN ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Obtiene la sumatoria de una columna de la base de datos dada una condici&oacute;n de
     * b&uacute;squeda.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @param _where condici&oacute;n de b&uacute;squeda para la lista.
     * @param _columnName Columna de la tabla.
     * @return double Sumatoria de la columna.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        // The column name is added verbatim. It is reached only through sumStock and
        // sumOptimistLock, with STOCK and OPTIMIST_LOCK. An aggregate without GROUP BY always
        // returns one row, so next() is not checked.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_UBICACION_RPTO_ALMACEN ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        final double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Obtiene un calculo para una columna de objetos de la base de datos dada una condici&oacute;n de
     * b&uacute;squeda.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @param _where condici&oacute;n de b&uacute;squeda para la lista.
     * @param _columnName Columna de la tabla.
     * @param _function Funcion que se desea ejecutar: SUM, MIN, MAX, etc.
     * @return Object Resultado del calculo.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
        // Both the function name and the column are added verbatim to the SQL.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_UBICACION_RPTO_ALMACEN ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // For an aggregate without GROUP BY one row always comes back; with no matching rows its
        // value is SQL NULL, so getObject returns null.
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalizes driver types: BigDecimal becomes Double, for example a MAX(STOCK) of
            // 12.50 comes back as 12.5. Timestamp becomes java.sql.Date, and any other type is
            // returned as the driver gave it.
            if(obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Obtiene un maximo para una columna de objetos de la base de datos dada una condici&oacute;n de
     * b&uacute;squeda.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @param _where condici&oacute;n de b&uacute;squeda para la lista.
     * @param _columnName Columna de la tabla.
     * @return Object Resultado del calculo.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        // Result type depends on the column, as described in functionByCriteria, and is null when
        // no row matches.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Obtiene un minimo para una columna de objetos de la base de datos dada una condici&oacute;n de
     * b&uacute;squeda.
     *
     * @param _connection Conexi&oacute;n a trabajar.
     * @param _where condici&oacute;n de b&uacute;squeda para la lista.
     * @param _columnName Columna de la tabla.
     * @return Object Resultado del calculo.
     * @exception SQLException Si ocurre un error en la base de datos.
     */
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        // Same result rules as maxByCriteria, using MIN.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * No hace nada: la clave de esta tabla no se genera.
     */
    public void newId(final Connection _connection) throws SQLException {
    }

    /**
     * Toma una conexi&oacute;n del pool e invoca newId(Connection).
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool singleton and returns it in finally, even if
        // newId(conn) throws. Since newId(Connection) is empty, the only effect is taking and
        // freeing a connection.
        final Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     *  clase iteradora para las iteraciones de resultsets.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * The open ResultSet; the iterator owns it until close is called.
         */
        ResultSet rs;
        /**
         * Look-ahead flag: true while rs is positioned on a row that next has not yet returned.
         */
        boolean ne;
        public SQLIterator(final ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row right away, so hasNext can answer without moving the cursor
            // and an empty result gives false from the start.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the current row into a new object and then moves the cursor, so ne always
         * describes the following row.
         */
        public Object next() throws SQLException {
            if(hasNext()) {
                final CenmanUbicacionRptoAlmacen myCenmanUbicacionRptoAlmacen = new CenmanUbicacionRptoAlmacen();
                myCenmanUbicacionRptoAlmacen.loadResultSet(rs);
                ne = rs.next();
                return myCenmanUbicacionRptoAlmacen;
            } else {
                // Reached when next is called after the last row, matching the Iterator contract.
                throw new NoSuchElementException();
            }
        }
        /**
         * Closing the Statement first also closes rs under JDBC. The second close is then a no-op,
         * since closing an already closed ResultSet has no effect.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    };
}
