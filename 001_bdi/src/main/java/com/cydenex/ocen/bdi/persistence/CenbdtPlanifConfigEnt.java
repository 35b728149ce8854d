/*
 * Maps one row of table CENBDT_PLANIF_CONFIG_ENT onto an object and moves it to and from the
 * database over JDBC. Each column is held as a value field, a null flag and a modified flag.
 * Setters raise the modified flag. loadResultSet fills the fields from a row and clears every
 * modified flag. insert and update then write only the columns whose flag is set, binding
 * parameters in the same fixed column order they use to build the SQL. OPTIMIST_LOCK acts as a
 * version counter: inserts write 1, update and delete require it to match in their WHERE clause,
 * and update advances it. Static helpers query the whole table with caller-supplied WHERE and
 * ORDER BY text, and the nested SQLIterator reads rows lazily from an open result set.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtPlanifConfigEnt {

    /**
     * Fixed statement used only by insertAll; its eleven placeholders are bound in this column
     * order, with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PLANIF_CONFIG_ENT(ID_PLANIF_CONFIG_ENT,COD_TIPO_ENTIDAD,PLANIFICADOR_ACTIVO,ASIGNAR_POR_TURNOS,ASIGNAR_POR_SUPERVISOR,ASIGNAR_POR_SERV_EJEC,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matching on both the id and the lock means a row whose lock changed after this object read
     * it is not deleted, and delete then throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_PLANIF_CONFIG_ENT WHERE ID_PLANIF_CONFIG_ENT=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read; it selects every column so that loadResultSet can fetch each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_PLANIF_CONFIG_ENT WHERE ID_PLANIF_CONFIG_ENT=?";

    /**
     * Every column keeps three fields: the value, a flag telling whether it is SQL NULL, and a
     * flag telling whether it was set since the last load or save. All columns start out null and
     * unmodified.
     */
    private long idPlanifConfigEnt;
    private boolean idPlanifConfigEntNull = true;
    private boolean idPlanifConfigEntModified = false;

    private String codTipoEntidad;
    private boolean codTipoEntidadNull = true;
    private boolean codTipoEntidadModified = false;

    private String planificadorActivo;
    private boolean planificadorActivoNull = true;
    private boolean planificadorActivoModified = false;

    private String asignarPorTurnos;
    private boolean asignarPorTurnosNull = true;
    private boolean asignarPorTurnosModified = false;

    private String asignarPorSupervisor;
    private boolean asignarPorSupervisorNull = true;
    private boolean asignarPorSupervisorModified = false;

    private String asignarPorServEjec;
    private boolean asignarPorServEjecNull = true;
    private boolean asignarPorServEjecModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Version value read from the row. update and delete compare it in their WHERE clause, and
     * update and insert overwrite it after writing.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdPlanifConfigEnt() {
        return this.idPlanifConfigEnt;
    }

    /**
     * Setting a primitive column marks it non-null and modified, so the next insert or update
     * includes it.
     */
    public void setIdPlanifConfigEnt(long _idPlanifConfigEnt) {
        this.idPlanifConfigEnt = _idPlanifConfigEnt;
        this.idPlanifConfigEntModified = true;
        this.idPlanifConfigEntNull = false;
    }

    /**
     * Stores 0 only as a placeholder; when binding, insert and update look at the null flag, not
     * at this value, to decide whether to send SQL NULL.
     */
    public void setNullIdPlanifConfigEnt() {
        this.idPlanifConfigEnt = 0;
        this.idPlanifConfigEntModified = true;
        this.idPlanifConfigEntNull = true;
    }

    /**
     * Delegates to sumByCriteria with the column name; _where is appended to the query as SQL
     * text.
     */
    public static double sumIdPlanifConfigEnt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PLANIF_CONFIG_ENT");
    }

    public boolean isNullIdPlanifConfigEnt() {
        return this.idPlanifConfigEntNull;
    }

    /**
     * Returns "" both for a Java null and for the stored text "null", so an empty result does not
     * tell these cases apart; isNullCodTipoEntidad reports the null flag instead. The field itself
     * is left unchanged.
     */
    public String getCodTipoEntidad() {
        if (this.codTipoEntidad == null) {
            return "";
        }
        if (codTipoEntidad.equals("null")) {
            return "";
        }
        return this.codTipoEntidad;
    }

    /**
     * The null flag comes from the argument, so passing null behaves like setNullCodTipoEntidad:
     * the column is written as SQL NULL.
     */
    public void setCodTipoEntidad(String _codTipoEntidad) {
        this.codTipoEntidad = _codTipoEntidad;
        this.codTipoEntidadModified = true;
        this.codTipoEntidadNull = (codTipoEntidad == null);
    }

    public void setNullCodTipoEntidad() {
        this.codTipoEntidad = null;
        this.codTipoEntidadModified = true;
        this.codTipoEntidadNull = true;
    }

    public boolean isNullCodTipoEntidad() {
        return this.codTipoEntidadNull;
    }

    /**
     * Same read rule as getCodTipoEntidad: a null field or the text "null" reads back as "".
     */
    public String getPlanificadorActivo() {
        if (this.planificadorActivo == null) {
            return "";
        }
        if (planificadorActivo.equals("null")) {
            return "";
        }
        return this.planificadorActivo;
    }

    public void setPlanificadorActivo(String _planificadorActivo) {
        this.planificadorActivo = _planificadorActivo;
        this.planificadorActivoModified = true;
        this.planificadorActivoNull = (planificadorActivo == null);
    }

    public void setNullPlanificadorActivo() {
        this.planificadorActivo = null;
        this.planificadorActivoModified = true;
        this.planificadorActivoNull = true;
    }

    public boolean isNullPlanificadorActivo() {
        return this.planificadorActivoNull;
    }

    /**
     * Same read rule as getCodTipoEntidad: a null field or the text "null" reads back as "".
     */
    public String getAsignarPorTurnos() {
        if (this.asignarPorTurnos == null) {
            return "";
        }
        if (asignarPorTurnos.equals("null")) {
            return "";
        }
        return this.asignarPorTurnos;
    }

    public void setAsignarPorTurnos(String _asignarPorTurnos) {
        this.asignarPorTurnos = _asignarPorTurnos;
        this.asignarPorTurnosModified = true;
        this.asignarPorTurnosNull = (asignarPorTurnos == null);
    }

    public void setNullAsignarPorTurnos() {
        this.asignarPorTurnos = null;
        this.asignarPorTurnosModified = true;
        this.asignarPorTurnosNull = true;
    }

    public boolean isNullAsignarPorTurnos() {
        return this.asignarPorTurnosNull;
    }

    /**
     * Same read rule as getCodTipoEntidad: a null field or the text "null" reads back as "".
     */
    public String getAsignarPorSupervisor() {
        if (this.asignarPorSupervisor == null) {
            return "";
        }
        if (asignarPorSupervisor.equals("null")) {
            return "";
        }
        return this.asignarPorSupervisor;
    }

    public void setAsignarPorSupervisor(String _asignarPorSupervisor) {
        this.asignarPorSupervisor = _asignarPorSupervisor;
        this.asignarPorSupervisorModified = true;
        this.asignarPorSupervisorNull = (asignarPorSupervisor == null);
    }

    public void setNullAsignarPorSupervisor() {
        this.asignarPorSupervisor = null;
        this.asignarPorSupervisorModified = true;
        this.asignarPorSupervisorNull = true;
    }

    public boolean isNullAsignarPorSupervisor() {
        return this.asignarPorSupervisorNull;
    }

    /**
     * Same read rule as getCodTipoEntidad: a null field or the text "null" reads back as "".
     */
    public String getAsignarPorServEjec() {
        if (this.asignarPorServEjec == null) {
            return "";
        }
        if (asignarPorServEjec.equals("null")) {
            return "";
        }
        return this.asignarPorServEjec;
    }

    public void setAsignarPorServEjec(String _asignarPorServEjec) {
        this.asignarPorServEjec = _asignarPorServEjec;
        this.asignarPorServEjecModified = true;
        this.asignarPorServEjecNull = (asignarPorServEjec == null);
    }

    public void setNullAsignarPorServEjec() {
        this.asignarPorServEjec = null;
        this.asignarPorServEjecModified = true;
        this.asignarPorServEjecNull = true;
    }

    public boolean isNullAsignarPorServEjec() {
        return this.asignarPorServEjecNull;
    }

    /**
     * Returns the stored Date object itself, so a change made through its setTime is not recorded
     * by createDateModified and will not be written by update.
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns. The null flag is computed
     * from that result, not from the argument.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }

    /**
     * Stores the argument as given, without passing it through simpleDateWithoutTime; otherwise it
     * flags the column exactly like setCreateDate.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Like setCreateDate: the value comes from simpleDateWithoutTime, and the null flag follows
     * that result.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }

    /**
     * Stores the argument unchanged, bypassing simpleDateWithoutTime.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Same read rule as getCodTipoEntidad: a null field or the text "null" reads back as "".
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     * Same read rule as getCodTipoEntidad: a null field or the text "null" reads back as "".
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * insert, insertAll and update call this themselves after writing, so the object carries the
     * value now stored in the row.
     */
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

    /**
     * Delegates to sumByCriteria over OPTIMIST_LOCK with the caller's WHERE text.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Copies through the public getters and setters, so a string holding the text "null" becomes
     * "" in the copy. Dates also pass through setCreateDate and setUpdateDate, and therefore
     * through simpleDateWithoutTime rather than the Extended setters. Because every setter and
     * setNull call raises the modified flag, every column of the copy is flagged and an insert of
     * it writes all columns.
     */
    public CenbdtPlanifConfigEnt copy() {
        CenbdtPlanifConfigEnt newObj = new CenbdtPlanifConfigEnt();
        if (this.idPlanifConfigEntNull) {
            newObj.setNullIdPlanifConfigEnt();
        } else {
            newObj.setIdPlanifConfigEnt(getIdPlanifConfigEnt());
        }
        if (this.codTipoEntidadNull) {
            newObj.setNullCodTipoEntidad();
        } else {
            newObj.setCodTipoEntidad(getCodTipoEntidad());
        }
        if (this.planificadorActivoNull) {
            newObj.setNullPlanificadorActivo();
        } else {
            newObj.setPlanificadorActivo(getPlanificadorActivo());
        }
        if (this.asignarPorTurnosNull) {
            newObj.setNullAsignarPorTurnos();
        } else {
            newObj.setAsignarPorTurnos(getAsignarPorTurnos());
        }
        if (this.asignarPorSupervisorNull) {
            newObj.setNullAsignarPorSupervisor();
        } else {
            newObj.setAsignarPorSupervisor(getAsignarPorSupervisor());
        }
        if (this.asignarPorServEjecNull) {
            newObj.setNullAsignarPorServEjec();
        } else {
            newObj.setAsignarPorServEjec(getAsignarPorServEjec());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * that a later update sends only changes made after that point.
     */
    protected void resetModifiedFlags() {
        this.idPlanifConfigEntModified = false;
        this.codTipoEntidadModified = false;
        this.planificadorActivoModified = false;
        this.asignarPorTurnosModified = false;
        this.asignarPorSupervisorModified = false;
        this.asignarPorServEjecModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Called after delete so that inserting the same object again writes every column.
     */
    protected void setModifiedFlags() {
        this.idPlanifConfigEntModified = true;
        this.codTipoEntidadModified = true;
        this.planificadorActivoModified = true;
        this.asignarPorTurnosModified = true;
        this.asignarPorSupervisorModified = true;
        this.asignarPorServEjecModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
    }

    /**
     * Builds a column list and a matching placeholder list from the modified flags. cFirstTime is
     * the separator: a space before the first entry and a comma after that. For example, with only
     * codTipoEntidad and updateUser modified, the statement becomes INSERT INTO
     * CENBDT_PLANIF_CONFIG_ENT( "COD_TIPO_ENTIDAD","UPDATE_USER","OPTIMIST_LOCK") VALUES ( ?,?,?).
     * Columns left unmodified are not named, so the ID column appears only if it was set, for
     * instance by newId. Returns true whenever no exception is thrown.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        // The capacities are sizing hints only; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(209);
        StringBuffer strValues = new StringBuffer(33);
        char cFirstTime = ' ';
        if (this.idPlanifConfigEntModified) {
            strColumns.append(cFirstTime);
            // Column names are written as double-quoted identifiers, which makes the database
            // match them exactly as written.
            strColumns.append('"');
            strColumns.append("ID_PLANIF_CONFIG_ENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codTipoEntidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ENTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.planificadorActivoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PLANIFICADOR_ACTIVO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.asignarPorTurnosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ASIGNAR_POR_TURNOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.asignarPorSupervisorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ASIGNAR_POR_SUPERVISOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.asignarPorServEjecModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ASIGNAR_POR_SERV_EJEC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is added regardless of its modified flag and always takes the last
        // placeholder.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_PLANIF_CONFIG_ENT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex advances only for columns that were added above. The binding blocks below must
        // test the same flags in the same order, or values would be bound to the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idPlanifConfigEntModified) {
                if (this.idPlanifConfigEntNull) {
                    // A null column is bound with a type code matching its Java kind: NUMERIC for
                    // longs, VARCHAR for strings and DATE for dates.
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idPlanifConfigEnt);
                }
                iIndex++;
            }
            if (this.codTipoEntidadModified) {
                if (this.codTipoEntidadNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codTipoEntidad);
                }
                iIndex++;
            }
            if (this.planificadorActivoModified) {
                if (this.planificadorActivoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.planificadorActivo);
                }
                iIndex++;
            }
            if (this.asignarPorTurnosModified) {
                if (this.asignarPorTurnosNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.asignarPorTurnos);
                }
                iIndex++;
            }
            if (this.asignarPorSupervisorModified) {
                if (this.asignarPorSupervisorNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.asignarPorSupervisor);
                }
                iIndex++;
            }
            if (this.asignarPorServEjecModified) {
                if (this.asignarPorServEjecNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.asignarPorServEjec);
                }
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Dates are bound as a Timestamp built from the Date's millisecond value, so
                    // any time-of-day part it carries is kept.
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            // The new row's lock is bound as 1, and the object's lock is set to 1 before the
            // statement runs. If executeUpdate then throws, the object already holds 1 while its
            // modified flags stay set.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw; the affected row count is not checked.
        resetModifiedFlags();
        return true;
    }

    /**
     * Unlike insert, this ignores the modified flags and binds all eleven columns using
     * SQL_INSERT_ALL. Any column never set still has its null flag raised from construction, so it
     * is written as NULL rather than being left to a database default.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idPlanifConfigEntNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idPlanifConfigEnt);
            }
            iIndex++;
            if (this.codTipoEntidadNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTipoEntidad);
            }
            iIndex++;
            if (this.planificadorActivoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.planificadorActivo);
            }
            iIndex++;
            if (this.asignarPorTurnosNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.asignarPorTurnos);
            }
            iIndex++;
            if (this.asignarPorSupervisorNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.asignarPorSupervisor);
            }
            iIndex++;
            if (this.asignarPorServEjecNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.asignarPorServEjec);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            // The lock placeholder is bound as 1, and the object's lock is set to match before
            // execution.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list of the modified columns plus OPTIMIST_LOCK and restricts the update to the
     * row whose id and lock equal this object's values. The statement runs only when at least one
     * column other than OPTIMIST_LOCK is modified. Otherwise nothing is sent, the flags are left
     * as they are, and the method still returns true.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(231);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Overwritten before use whenever the statement runs; it matters only in that branch.
        long lNextOptimistLock = 1;
        if (this.idPlanifConfigEntModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PLANIF_CONFIG_ENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codTipoEntidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.planificadorActivoModified) {
            strSet.append(cFirstTime);
            strSet.append("PLANIFICADOR_ACTIVO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.asignarPorTurnosModified) {
            strSet.append(cFirstTime);
            strSet.append("ASIGNAR_POR_TURNOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.asignarPorSupervisorModified) {
            strSet.append(cFirstTime);
            strSet.append("ASIGNAR_POR_SUPERVISOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.asignarPorServEjecModified) {
            strSet.append(cFirstTime);
            strSet.append("ASIGNAR_POR_SERV_EJEC");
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
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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
        // OPTIMIST_LOCK is appended without checking its flag and does not set hasColumnToUpdate,
        // so a change to the lock alone never triggers an update.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(85 + strSet.length());
            strSentence.append("UPDATE CENBDT_PLANIF_CONFIG_ENT SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PLANIF_CONFIG_ENT=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idPlanifConfigEntModified) {
                    if (this.idPlanifConfigEntNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idPlanifConfigEnt);
                    }
                    iIndex++;
                }
                if (this.codTipoEntidadModified) {
                    if (this.codTipoEntidadNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codTipoEntidad);
                    }
                    iIndex++;
                }
                if (this.planificadorActivoModified) {
                    if (this.planificadorActivoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.planificadorActivo);
                    }
                    iIndex++;
                }
                if (this.asignarPorTurnosModified) {
                    if (this.asignarPorTurnosNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.asignarPorTurnos);
                    }
                    iIndex++;
                }
                if (this.asignarPorSupervisorModified) {
                    if (this.asignarPorSupervisorNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.asignarPorSupervisor);
                    }
                    iIndex++;
                }
                if (this.asignarPorServEjecModified) {
                    if (this.asignarPorServEjecNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.asignarPorServEjec);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                // The optimistic lock counter cycles through 1..99
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // Parameter order after the SET values: the new lock, then the id and the old lock
                // for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idPlanifConfigEnt);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero affected rows means no row has this id with this lock, for instance because
                // another writer advanced the lock or deleted the row. The exception skips the
                // lines after the finally, so the object keeps its old lock and its modified
                // flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANIF_CONFIG_ENT");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The new lock is stored only after a successful write, so the next update or delete
            // matches the row. setOptimistLock raises that column's flag, and resetModifiedFlags
            // then clears all flags.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by the current id and lock fields. It throws GcgcCorruptedRegisterException when no
     * row matches, which happens either because the row is gone or because its lock differs from
     * this object's value.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idPlanifConfigEnt);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANIF_CONFIG_ENT");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Every flag is raised so that a later insert of this object writes every column,
        // recreating the row.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given id; otherwise returns a fully loaded object with all
     * modified flags cleared.
     */
    public static CenbdtPlanifConfigEnt read(Connection _connection, long _idPlanifConfigEnt) throws java.sql.SQLException {
        CenbdtPlanifConfigEnt refCenbdtPlanifConfigEnt = new CenbdtPlanifConfigEnt();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPlanifConfigEnt);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtPlanifConfigEnt.loadResultSet(rs);
        } else {
            refCenbdtPlanifConfigEnt = null;
        }
        // Closing the statement also closes its open ResultSet, as JDBC specifies.
        ps.close();
        return refCenbdtPlanifConfigEnt;
    }

    /**
     * Reads the current row of _rs by column name, without advancing the cursor. Each wasNull call
     * comes directly after the get for its column so the null flag describes that column. The
     * modified flags are cleared at the end, so a freshly loaded object has nothing pending for
     * update.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        this.idPlanifConfigEnt = _rs.getLong("ID_PLANIF_CONFIG_ENT");
        this.idPlanifConfigEntNull = _rs.wasNull();
        this.codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
        this.codTipoEntidadNull = _rs.wasNull();
        this.planificadorActivo = _rs.getString("PLANIFICADOR_ACTIVO");
        this.planificadorActivoNull = _rs.wasNull();
        this.asignarPorTurnos = _rs.getString("ASIGNAR_POR_TURNOS");
        this.asignarPorTurnosNull = _rs.wasNull();
        this.asignarPorSupervisor = _rs.getString("ASIGNAR_POR_SUPERVISOR");
        this.asignarPorSupervisorNull = _rs.wasNull();
        this.asignarPorServEjec = _rs.getString("ASIGNAR_POR_SERV_EJEC");
        this.asignarPorServEjecNull = _rs.wasNull();
        // getDate is called twice for a non-null date. In both branches the last call before
        // wasNull is for CREATE_DATE, so the null flag still refers to that column.
        if (_rs.getDate("CREATE_DATE") != null) {
            // A new java.sql.Date is built from the millisecond value rather than keeping the
            // driver's object.
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        // The lock is loaded so that a later update or delete can match the row on it.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Appends _where and _sort as SQL text and skips either one when it is null or blank. For
     * example, search(conn, "COD_TIPO_ENTIDAD='X'", "ID_PLANIF_CONFIG_ENT") runs SELECT * FROM
     * CENBDT_PLANIF_CONFIG_ENT WHERE COD_TIPO_ENTIDAD='X'  ORDER BY ID_PLANIF_CONFIG_ENT. All rows
     * are loaded before returning, and an empty Vector means no match.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_PLANIF_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtPlanifConfigEntes = new Vector();
        while (ls_rs.next()) {
            CenbdtPlanifConfigEnt myCenbdtPlanifConfigEnt = new CenbdtPlanifConfigEnt();
            myCenbdtPlanifConfigEnt.loadResultSet(ls_rs);
            myCenbdtPlanifConfigEntes.addElement(myCenbdtPlanifConfigEnt);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtPlanifConfigEntes;
    }

    /**
     * Builds the same query as search but returns an iterator over the still-open result set. The
     * Statement stays open until the caller invokes close on the returned iterator.
     */
    public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_PLANIF_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        isf.persistence.ISQLIterator itCenbdtPlanifConfigEntes = new SQLIterator(ls_rs);
        return itCenbdtPlanifConfigEntes;
    }

    /**
     * COUNT(*) yields exactly one row even when nothing matches, which is why next is called
     * without checking its result.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANIF_CONFIG_ENT ";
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
     * When no row matches or every value is NULL, SUM is SQL NULL, and getDouble returns it as
     * 0.0. The caller therefore cannot tell that case from a real total of zero.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PLANIF_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Splices _function and _columnName into the SELECT. BigDecimal results become Double, and
     * Timestamp results become java.sql.Date with the same milliseconds; other types are returned
     * as the driver gives them. Returns null when there is no row or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PLANIF_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * MAX over the given column, converted as described in functionByCriteria; null when nothing
     * matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * MIN over the given column, converted as described in functionByCriteria; null when nothing
     * matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENBDT_SEQ_PLANIF_CONFIG_ENT from the default generator,
     * using the caller's connection, and stores it through the setter. The ID column is thereby
     * flagged, so a following insert writes it.
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        setIdPlanifConfigEnt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PLANIF_CONFIG_ENT", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
     * even when the call throws.
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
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
     * A read-ahead iterator. The constructor moves to the first row, and ne records whether an
     * unread current row exists. Each next loads that row and then advances, so hasNext never
     * touches the database.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {

        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
            this.rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }

        /**
         * Throws NoSuchElementException once the rows are exhausted; the cursor is not moved in
         * that case.
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenbdtPlanifConfigEnt myCenbdtPlanifConfigEnt = new CenbdtPlanifConfigEnt();
                myCenbdtPlanifConfigEnt.loadResultSet(this.rs);
                ne = rs.next();
                return myCenbdtPlanifConfigEnt;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes the statement that produced the result set and then the result set itself,
         * releasing what searchIterator left open.
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
