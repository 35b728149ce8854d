/*
 * Maps one row of the CENMAN_EM_PR_OT_RRHH_PROPIO table to an object and runs JDBC statements for
 * it: insert, update and delete of one row keyed by ID_RECURSO, plus read, search, count, sum, max
 * and min queries. Each column is held as a value plus two flags, one for SQL NULL and one marking
 * that a setter touched it. Insert and update write only the touched columns, building the SQL
 * text by concatenation. OPTIMIST_LOCK works as a version counter: insert writes 1, and update and
 * delete first count rows matching both ID_RECURSO and the held lock, throwing
 * GcgcCorruptedRegisterException when none match. Objects filled by read or search through
 * loadResultSet have no touched flags, so a later update sends only the columns set afterwards
 * plus the new lock value.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmPrOtRrhhPropio {

    /**
     * Each column is kept as three fields: the value, a Null flag that starts true, and a Modified
     * flag that starts false. Every setter and setNull method sets Modified, and only Modified
     * columns reach insert and update.
     */
    private long idRecurso;
    private boolean idRecursoNull = true;
    private boolean idRecursoModified = false;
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
     * Version counter for optimistic locking. Insert always writes 1, each update advances it by
     * one and wraps from 99 back to 0, and update and delete compare it with the stored column
     * before writing.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idOt;
    private boolean idOtNull = true;
    private boolean idOtModified = false;
    private String codCategoria;
    private boolean codCategoriaNull = true;
    private boolean codCategoriaModified = false;
    private String tipoHora;
    private boolean tipoHoraNull = true;
    private boolean tipoHoraModified = false;
    private long idPersonal;
    private boolean idPersonalNull = true;
    private boolean idPersonalModified = false;
    private long numPersonas;
    private boolean numPersonasNull = true;
    private boolean numPersonasModified = false;
    private long numHoras;
    private boolean numHorasNull = true;
    private boolean numHorasModified = false;
    /**
     * The only floating-point column. It is written into the SQL text through Java's
     * double-to-string conversion, so 12.5 appears as 12.5 in the statement.
     */
    private double impHora;
    private boolean impHoraNull = true;
    private boolean impHoraModified = false;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    public long getIdRecurso() {
        return idRecurso;
    }

    /**
     * Sets the key used by read, update, delete and the lock checks. newId fills it from the Pool
     * sequence instead.
     */
    public void setIdRecurso(long _idRecurso) {
        this.idRecurso = _idRecurso;
        this.idRecursoModified = true;
        this.idRecursoNull = false;
    }

    /**
     * A primitive cannot hold null, so 0 is stored and the Null flag carries the meaning. Insert
     * and update then write the literal null for this column.
     */
    public void setNullIdRecurso() {
        this.idRecurso = 0;
        this.idRecursoModified = true;
        this.idRecursoNull = true;
    }

    /**
     * Returns the SQL SUM of ID_RECURSO over the rows matching _where, through sumByCriteria.
     * _where is raw SQL condition text; all rows are summed when it is null or blank.
     */
    public static double sumIdRecurso(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_RECURSO");
    }

    public boolean isNullIdRecurso() {
        return this.idRecursoNull;
    }

    /**
     * Returns the stored Date instance itself, not a new one.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, while setCreateDateExtended
     * below keeps the argument as given. Both mark the column as touched and non-null.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = false;
    }

    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = false;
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
        return updateDate;
    }

    /**
     * Same split as for the create date: this form goes through simpleDateWithoutTime, and
     * setUpdateDateExtended stores the argument unchanged.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = false;
    }

    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = false;
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    public String getUpdateUser() {
        // Returns an empty string both when the field is null and when it holds the four-letter
        // text "null", so callers cannot tell these apart from an empty value. Use
        // isNullUpdateUser to test for SQL NULL.
        if (updateUser == null) {
            return "";
        } else {
            if (updateUser.compareTo("null")==0)
                return "";
            else
                return updateUser;
        }
    }

    /**
     * Clears the Null flag whatever the argument is, even null. setNullUpdateUser is the way to
     * make insert and update write SQL null for this column.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = false;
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
     * Same null and "null" text handling as getUpdateUser.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else {
            if (updateProgram.compareTo("null")==0)
                return "";
            else
                return updateProgram;
        }
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = false;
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
        return optimistLock;
    }

    /**
     * Update replaces this value with the advanced lock, and insert forces it to 1. A value set
     * here therefore matters as the expected lock that update and delete check against the stored
     * row.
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

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public long getIdOt() {
        return idOt;
    }

    public void setIdOt(long _idOt) {
        this.idOt = _idOt;
        this.idOtModified = true;
        this.idOtNull = false;
    }

    public void setNullIdOt() {
        this.idOt = 0;
        this.idOtModified = true;
        this.idOtNull = true;
    }

    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }

    public boolean isNullIdOt() {
        return this.idOtNull;
    }

    /**
     * Same empty-string mapping as getUpdateUser.
     */
    public String getCodCategoria() {
        if (codCategoria == null) {
            return "";
        } else {
            if (codCategoria.compareTo("null")==0)
                return "";
            else
                return codCategoria;
        }
    }

    /**
     * Like the other text setters, any argument, null included, marks the column non-null.
     */
    public void setCodCategoria(String _codCategoria) {
        this.codCategoria = _codCategoria;
        this.codCategoriaModified = true;
        this.codCategoriaNull = false;
    }

    public void setNullCodCategoria() {
        this.codCategoria = null;
        this.codCategoriaModified = true;
        this.codCategoriaNull = true;
    }

    public boolean isNullCodCategoria() {
        return this.codCategoriaNull;
    }

    public String getTipoHora() {
        if (tipoHora == null) {
            return "";
        } else {
            if (tipoHora.compareTo("null")==0)
                return "";
            else
                return tipoHora;
        }
    }

    public void setTipoHora(String _tipoHora) {
        this.tipoHora = _tipoHora;
        this.tipoHoraModified = true;
        this.tipoHoraNull = false;
    }

    public void setNullTipoHora() {
        this.tipoHora = null;
        this.tipoHoraModified = true;
        this.tipoHoraNull = true;
    }

    public boolean isNullTipoHora() {
        return this.tipoHoraNull;
    }

    public long getIdPersonal() {
        return idPersonal;
    }

    public void setIdPersonal(long _idPersonal) {
        this.idPersonal = _idPersonal;
        this.idPersonalModified = true;
        this.idPersonalNull = false;
    }

    public void setNullIdPersonal() {
        this.idPersonal = 0;
        this.idPersonalModified = true;
        this.idPersonalNull = true;
    }

    public static double sumIdPersonal(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PERSONAL");
    }

    public boolean isNullIdPersonal() {
        return this.idPersonalNull;
    }

    public long getNumPersonas() {
        return numPersonas;
    }

    public void setNumPersonas(long _numPersonas) {
        this.numPersonas = _numPersonas;
        this.numPersonasModified = true;
        this.numPersonasNull = false;
    }

    public void setNullNumPersonas() {
        this.numPersonas = 0;
        this.numPersonasModified = true;
        this.numPersonasNull = true;
    }

    public static double sumNumPersonas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_PERSONAS");
    }

    public boolean isNullNumPersonas() {
        return this.numPersonasNull;
    }

    public long getNumHoras() {
        return numHoras;
    }

    public void setNumHoras(long _numHoras) {
        this.numHoras = _numHoras;
        this.numHorasModified = true;
        this.numHorasNull = false;
    }

    public void setNullNumHoras() {
        this.numHoras = 0;
        this.numHorasModified = true;
        this.numHorasNull = true;
    }

    /**
     * Example: two matching rows holding 3 and 5 hours give 8.0. With no matching rows SUM yields
     * SQL NULL, which getDouble reads as 0.0.
     */
    public static double sumNumHoras(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_HORAS");
    }

    public boolean isNullNumHoras() {
        return this.numHorasNull;
    }

    public double getImpHora() {
        return impHora;
    }

    public void setImpHora(double _impHora) {
        this.impHora = _impHora;
        this.impHoraModified = true;
        this.impHoraNull = false;
    }

    public void setNullImpHora() {
        this.impHora = 0;
        this.impHoraModified = true;
        this.impHoraNull = true;
    }

    /**
     * Adds the stored IMP_HORA values themselves. Nothing here multiplies them by NUM_HORAS or
     * NUM_PERSONAS.
     */
    public static double sumImpHora(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_HORA");
    }

    public boolean isNullImpHora() {
        return this.impHoraNull;
    }

    /**
     * Same empty-string mapping as getUpdateUser.
     */
    public String getObservaciones() {
        if (observaciones == null) {
            return "";
        } else {
            if (observaciones.compareTo("null")==0)
                return "";
            else
                return observaciones;
        }
    }

    public void setObservaciones(String _observaciones) {
        this.observaciones = _observaciones;
        this.observacionesModified = true;
        this.observacionesNull = false;
    }

    public void setNullObservaciones() {
        this.observaciones = null;
        this.observacionesModified = true;
        this.observacionesNull = true;
    }

    public boolean isNullObservaciones() {
        return this.observacionesNull;
    }

    /**
     * Builds the new object through the public setters, so every column of the copy is marked
     * Modified, even those copied as null. Inserting a copy therefore lists all fourteen columns.
     */
    public CenmanEmPrOtRrhhPropio copy() {
        CenmanEmPrOtRrhhPropio newObj = new CenmanEmPrOtRrhhPropio();

        if (idRecursoNull) {
            newObj.setNullIdRecurso();
        } else {
            newObj.setIdRecurso(this.getIdRecurso());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Goes through setCreateDate, not the Extended form, so the copy holds the
            // simpleDateWithoutTime result of the original date.
            newObj.setCreateDate(this.getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            // getUpdateUser turns a stored "null" text into "", so in that case the copy holds an
            // empty string rather than "null".
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (idOtNull) {
            newObj.setNullIdOt();
        } else {
            newObj.setIdOt(this.getIdOt());
        }
        if (codCategoriaNull) {
            newObj.setNullCodCategoria();
        } else {
            newObj.setCodCategoria(this.getCodCategoria());
        }
        if (tipoHoraNull) {
            newObj.setNullTipoHora();
        } else {
            newObj.setTipoHora(this.getTipoHora());
        }
        if (idPersonalNull) {
            newObj.setNullIdPersonal();
        } else {
            newObj.setIdPersonal(this.getIdPersonal());
        }
        if (numPersonasNull) {
            newObj.setNullNumPersonas();
        } else {
            newObj.setNumPersonas(this.getNumPersonas());
        }
        if (numHorasNull) {
            newObj.setNullNumHoras();
        } else {
            newObj.setNumHoras(this.getNumHoras());
        }
        if (impHoraNull) {
            newObj.setNullImpHora();
        } else {
            newObj.setImpHora(this.getImpHora());
        }
        if (observacionesNull) {
            newObj.setNullObservaciones();
        } else {
            newObj.setObservaciones(this.getObservaciones());
        }
        return newObj;
    }

    /**
     * Builds a column list and a matching value list in one fixed column order, appending only
     * columns whose Modified flag is set. lb_FirstTime decides whether a comma is prefixed.
     * Example: with only idOt = 7 and numHoras = 3 set, the statement becomes INSERT INTO
     * CENMAN_EM_PR_OT_RRHH_PROPIO (OPTIMIST_LOCK,ID_OT,NUM_HORAS) VALUES (1,7,3).
     */
    public boolean insert(Connection _connection) throws SQLException {
        String ls_columns = new String();
        String ls_values = new String();
        boolean lb_FirstTime = true;

        // List for the primitive data type idRecurso
        if (idRecursoModified) {
            if (lb_FirstTime) {
                ls_columns += ("ID_RECURSO");
                // A touched column whose Null flag is set is written as the literal null rather
                // than its held value of 0.
                if (idRecursoNull) {
                    ls_values += ("null");
                } else {
                    ls_values += (idRecurso);
                }
            } else {
                ls_columns += (",ID_RECURSO");
                if (idRecursoNull) {
                    ls_values += (",null");
                } else {
                    ls_values += ("," + idRecurso);
                }
            }
            lb_FirstTime = false;
        }

        if (createDateModified) {
            if (lb_FirstTime) {
                ls_columns += ("CREATE_DATE");
                if (createDateNull) {
                    ls_values += ("null");
                } else {
                    // simpleDateToFullString renders the date and TO_DATE parses it with the mask
                    // YYYY-MM-DD HH24:MI:SS, so the text produced must follow that mask.
                    ls_values += ("TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(createDate) + "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            } else {
                ls_columns += (",CREATE_DATE");
                if (createDateNull) {
                    ls_values += (",null");
                } else {
                    ls_values += (",TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(createDate) + "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }
            lb_FirstTime = false;
        }

        if (updateDateModified) {
            if (lb_FirstTime) {
                ls_columns += ("UPDATE_DATE");
                if (updateDateNull) {
                    ls_values += ("null");
                } else {
                    ls_values += ("TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(updateDate) + "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            } else {
                ls_columns += (",UPDATE_DATE");
                if (updateDateNull) {
                    ls_values += (",null");
                } else {
                    ls_values += (",TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(updateDate) + "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }
            lb_FirstTime = false;
        }

        if (updateUserModified) {
            if (lb_FirstTime) {
                ls_columns += ("UPDATE_USER");
                if (updateUserNull) {
                    ls_values += ("null");
                } else {
                    // Text values are passed through SQLLanguageHelper.escapeQuote and wrapped in
                    // single quotes inside the statement text. This method uses no bind
                    // parameters.
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(updateUser) + "'");
                }
            } else {
                ls_columns += (",UPDATE_USER");
                if (updateUserNull) {
                    ls_values += (",null");
                } else {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(updateUser) + "'");
                }
            }
            lb_FirstTime = false;
        }

        if (updateProgramModified) {
            if (lb_FirstTime) {
                ls_columns += ("UPDATE_PROGRAM");
                if (updateProgramNull) {
                    ls_values += ("null");
                } else {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(updateProgram) + "'");
                }
            } else {
                ls_columns += (",UPDATE_PROGRAM");
                if (updateProgramNull) {
                    ls_values += (",null");
                } else {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(updateProgram) + "'");
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type optimistLock
        //It is the default optimistLock.
        this.setOptimistLock(1);
        // The setOptimistLock(1) call just above marks the lock as touched and non-null.
        // OPTIMIST_LOCK is therefore written as 1 on every insert, whatever the object held
        // before. The object's own lock is also left at 1, so a later update on this same object
        // matches the new row.
        if (lb_FirstTime) {
            lb_FirstTime = false;
            ls_columns += ("OPTIMIST_LOCK");
            if (optimistLockNull) {
                ls_values += ("null");
            } else {
                ls_values += (optimistLock);
            }
        } else {
            ls_columns += (",OPTIMIST_LOCK");
            if (optimistLockNull) {
                ls_values += (",null");
            } else {
                ls_values += ("," + optimistLock);
            }
        }

        // List for the primitive data type idOt
        if (idOtModified) {
            if (lb_FirstTime) {
                ls_columns += ("ID_OT");
                if (idOtNull) {
                    ls_values += ("null");
                } else {
                    ls_values += (idOt);
                }
            } else {
                ls_columns += (",ID_OT");
                if (idOtNull) {
                    ls_values += (",null");
                } else {
                    ls_values += ("," + idOt);
                }
            }
            lb_FirstTime = false;
        }

        if (codCategoriaModified) {
            if (lb_FirstTime) {
                ls_columns += ("COD_CATEGORIA");
                if (codCategoriaNull) {
                    ls_values += ("null");
                } else {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(codCategoria) + "'");
                }
            } else {
                ls_columns += (",COD_CATEGORIA");
                if (codCategoriaNull) {
                    ls_values += (",null");
                } else {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(codCategoria) + "'");
                }
            }
            lb_FirstTime = false;
        }

        if (tipoHoraModified) {
            if (lb_FirstTime) {
                ls_columns += ("TIPO_HORA");
                if (tipoHoraNull) {
                    ls_values += ("null");
                } else {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(tipoHora) + "'");
                }
            } else {
                ls_columns += (",TIPO_HORA");
                if (tipoHoraNull) {
                    ls_values += (",null");
                } else {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(tipoHora) + "'");
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type idPersonal
        if (idPersonalModified) {
            if (lb_FirstTime) {
                ls_columns += ("ID_PERSONAL");
                if (idPersonalNull) {
                    ls_values += ("null");
                } else {
                    ls_values += (idPersonal);
                }
            } else {
                ls_columns += (",ID_PERSONAL");
                if (idPersonalNull) {
                    ls_values += (",null");
                } else {
                    ls_values += ("," + idPersonal);
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type numPersonas
        if (numPersonasModified) {
            if (lb_FirstTime) {
                ls_columns += ("NUM_PERSONAS");
                if (numPersonasNull) {
                    ls_values += ("null");
                } else {
                    ls_values += (numPersonas);
                }
            } else {
                ls_columns += (",NUM_PERSONAS");
                if (numPersonasNull) {
                    ls_values += (",null");
                } else {
                    ls_values += ("," + numPersonas);
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type numHoras
        if (numHorasModified) {
            if (lb_FirstTime) {
                ls_columns += ("NUM_HORAS");
                if (numHorasNull) {
                    ls_values += ("null");
                } else {
                    ls_values += (numHoras);
                }
            } else {
                ls_columns += (",NUM_HORAS");
                if (numHorasNull) {
                    ls_values += (",null");
                } else {
                    ls_values += ("," + numHoras);
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type impHora
        if (impHoraModified) {
            if (lb_FirstTime) {
                ls_columns += ("IMP_HORA");
                if (impHoraNull) {
                    ls_values += ("null");
                } else {
                    // Double's string form is used here: 12.5 stays 12.5, while values of ten
                    // million or more appear in exponent form such as 1.0E7.
                    ls_values += (impHora);
                }
            } else {
                ls_columns += (",IMP_HORA");
                if (impHoraNull) {
                    ls_values += (",null");
                } else {
                    ls_values += ("," + impHora);
                }
            }
            lb_FirstTime = false;
        }

        if (observacionesModified) {
            if (lb_FirstTime) {
                ls_columns += ("OBSERVACIONES");
                if (observacionesNull) {
                    ls_values += ("null");
                } else {
                    ls_values += ("'" + SQLLanguageHelper.escapeQuote(observaciones) + "'");
                }
            } else {
                ls_columns += (",OBSERVACIONES");
                if (observacionesNull) {
                    ls_values += (",null");
                } else {
                    ls_values += (",'" + SQLLanguageHelper.escapeQuote(observaciones) + "'");
                }
            }
            lb_FirstTime = false;
        }
        if (lb_FirstTime) {
            return false;
        } else {
            Statement myStatement = null;
            try {
                myStatement = _connection.createStatement();
                // Returns true once executeUpdate completes. The Modified flags stay set, so a
                // later update on this object resends the same columns.
                myStatement.executeUpdate("INSERT INTO CENMAN_EM_PR_OT_RRHH_PROPIO (" + ls_columns + ") VALUES (" + ls_values + ")");
                myStatement.close();
                return true;
            } catch (SQLException e) {
                // On failure the statement is closed before the exception is rethrown. The
                // connection belongs to the caller and is not closed here.
                if (myStatement != null) {
                    myStatement.close();
                }
                throw e;
            }
        }
    }

    /**
     * Runs in three steps. First, a COUNT(*) checks that a row still has this ID_RECURSO and the
     * held OPTIMIST_LOCK. Second, a SET list is built from the touched columns plus the advanced
     * lock. Third, an UPDATE binds the old lock in its WHERE. Example: held lock 5 gives SET
     * ...,OPTIMIST_LOCK=6 WHERE ID_RECURSO=42 AND OPTIMIST_LOCK = ? with 5 bound. If another write
     * already moved the row to 6, the count or the updated-row total is 0 and
     * GcgcCorruptedRegisterException is thrown.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        String ls_setValues = new String();
        String ls_where = new String();
        boolean lb_FirstTime = true;
        ResultSet ls_rs = null;
        Statement myStatement = null;
        long ll_recordCount = 0;

        try {
            myStatement = _connection.createStatement();
            // The id and lock are placed in the text directly. A null lock is held as 0, so in
            // that case the check compares with 0.
            ls_where = "ID_RECURSO = " + idRecurso + " AND " + "OPTIMIST_LOCK = " + optimistLock;
            ls_rs = myStatement.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PR_OT_RRHH_PROPIO WHERE " + ls_where);
            // COUNT(*) always yields exactly one row, so next() is called without testing its
            // result.
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
        } catch (SQLException e) {
            if (ls_rs != null) {
                ls_rs.close();
            }
            if (myStatement != null) {
                myStatement.close();
            }
            throw e;
        }
        ls_where = "";
        // The lock is saved before the SET list advances the field, because the UPDATE must match
        // the value the row had when this object was loaded.
        long ll_expectedLock = optimistLock;

        // Zero means the row is gone or its lock has moved on since this object was loaded. The
        // message tells the user that the record was changed and must be fetched again.
        if (ll_recordCount == 0) {
            throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
        }

        // List for the primitive data type idRecurso
        if (idRecursoModified) {
            // The count above and the WHERE below both use the current idRecurso. After
            // setIdRecurso, they therefore select the row carrying the new id, not the one
            // originally read.
            if (lb_FirstTime) {
                ls_setValues += ("ID_RECURSO");
                if (idRecursoNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + idRecurso);
                }
            } else {
                ls_setValues += (",ID_RECURSO");
                if (idRecursoNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + idRecurso);
                }
            }
            lb_FirstTime = false;
        }

        if (createDateModified) {
            if (lb_FirstTime) {
                ls_setValues += ("CREATE_DATE");
                if (createDateNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(createDate) + "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            } else {
                ls_setValues += (",CREATE_DATE");
                if (createDateNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(createDate) + "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }
            lb_FirstTime = false;
        }

        if (updateDateModified) {
            if (lb_FirstTime) {
                ls_setValues += ("UPDATE_DATE");
                if (updateDateNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(updateDate) + "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            } else {
                ls_setValues += (",UPDATE_DATE");
                if (updateDateNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(updateDate) + "' ,'YYYY-MM-DD HH24:MI:SS')");
                }
            }
            lb_FirstTime = false;
        }

        if (updateUserModified) {
            if (lb_FirstTime) {
                ls_setValues += ("UPDATE_USER");
                if (updateUserNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(updateUser) + "'");
                }
            } else {
                ls_setValues += (",UPDATE_USER");
                if (updateUserNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(updateUser) + "'");
                }
            }
            lb_FirstTime = false;
        }

        if (updateProgramModified) {
            if (lb_FirstTime) {
                ls_setValues += ("UPDATE_PROGRAM");
                if (updateProgramNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(updateProgram) + "'");
                }
            } else {
                ls_setValues += (",UPDATE_PROGRAM");
                if (updateProgramNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(updateProgram) + "'");
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type optimistLock
        if (lb_FirstTime) {
            lb_FirstTime = false;
            ls_setValues += ("OPTIMIST_LOCK");
            if (optimistLockNull) {
                ls_setValues += ("=null");
            } else {
                if (optimistLock == 99) {
                    this.setOptimistLock(0);
                } else {
                    this.setOptimistLock(optimistLock + 1);
                }
                // The field already holds the advanced value here, so the statement writes the new
                // lock, not the one checked by the count.
                ls_setValues += ("=" + optimistLock);
            }
        } else {
            ls_setValues += (",OPTIMIST_LOCK");
            if (optimistLockNull) {
                ls_setValues += ("=null");
            } else {
                if (optimistLock == 99) {
                    this.setOptimistLock(0);
                } else {
                    this.setOptimistLock(optimistLock + 1);
                }
                ls_setValues += ("=" + optimistLock);
            }
        }

        // List for the primitive data type idOt
        if (idOtModified) {
            if (lb_FirstTime) {
                ls_setValues += ("ID_OT");
                if (idOtNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + idOt);
                }
            } else {
                ls_setValues += (",ID_OT");
                if (idOtNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + idOt);
                }
            }
            lb_FirstTime = false;
        }

        if (codCategoriaModified) {
            if (lb_FirstTime) {
                ls_setValues += ("COD_CATEGORIA");
                if (codCategoriaNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(codCategoria) + "'");
                }
            } else {
                ls_setValues += (",COD_CATEGORIA");
                if (codCategoriaNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(codCategoria) + "'");
                }
            }
            lb_FirstTime = false;
        }

        if (tipoHoraModified) {
            if (lb_FirstTime) {
                ls_setValues += ("TIPO_HORA");
                if (tipoHoraNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(tipoHora) + "'");
                }
            } else {
                ls_setValues += (",TIPO_HORA");
                if (tipoHoraNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(tipoHora) + "'");
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type idPersonal
        if (idPersonalModified) {
            if (lb_FirstTime) {
                ls_setValues += ("ID_PERSONAL");
                if (idPersonalNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + idPersonal);
                }
            } else {
                ls_setValues += (",ID_PERSONAL");
                if (idPersonalNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + idPersonal);
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type numPersonas
        if (numPersonasModified) {
            if (lb_FirstTime) {
                ls_setValues += ("NUM_PERSONAS");
                if (numPersonasNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + numPersonas);
                }
            } else {
                ls_setValues += (",NUM_PERSONAS");
                if (numPersonasNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + numPersonas);
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type numHoras
        if (numHorasModified) {
            if (lb_FirstTime) {
                ls_setValues += ("NUM_HORAS");
                if (numHorasNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + numHoras);
                }
            } else {
                ls_setValues += (",NUM_HORAS");
                if (numHorasNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + numHoras);
                }
            }
            lb_FirstTime = false;
        }

        // List for the primitive data type impHora
        if (impHoraModified) {
            if (lb_FirstTime) {
                ls_setValues += ("IMP_HORA");
                if (impHoraNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + impHora);
                }
            } else {
                ls_setValues += (",IMP_HORA");
                if (impHoraNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("=" + impHora);
                }
            }
            lb_FirstTime = false;
        }

        if (observacionesModified) {
            if (lb_FirstTime) {
                ls_setValues += ("OBSERVACIONES");
                if (observacionesNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(observaciones) + "'");
                }
            } else {
                ls_setValues += (",OBSERVACIONES");
                if (observacionesNull) {
                    ls_setValues += ("=null");
                } else {
                    ls_setValues += ("='" + SQLLanguageHelper.escapeQuote(observaciones) + "'");
                }
            }
            lb_FirstTime = false;
        }
        if (lb_FirstTime) {
            return false;
        } else {
            // The WHERE text becomes ID_RECURSO=<id> AND OPTIMIST_LOCK = ?. The lock is the
            // statement's single bind parameter.
            lb_FirstTime = true;
            if (lb_FirstTime) {
                ls_where += ("ID_RECURSO");
                ls_where += ("=" + idRecurso);
            } else {
                ls_where += (" AND ID_RECURSO");
                ls_where += ("=" + idRecurso);
            }
            lb_FirstTime = false;
            ls_where += (" AND OPTIMIST_LOCK = ?");

            try {
                // This is the only PreparedStatement in the class, yet only the lock is a
                // parameter. The SET values and the id are already in the SQL text.
                PreparedStatement myUpdate = _connection.prepareStatement("UPDATE CENMAN_EM_PR_OT_RRHH_PROPIO SET " + ls_setValues + " WHERE " + ls_where);
                myStatement = myUpdate;
                // Binds the lock saved before the SET list was built, for example 5 while the SET
                // writes 6.
                myUpdate.setLong(1, ll_expectedLock);
                int li_rows = myUpdate.executeUpdate();
                myStatement.close();
                // Zero rows means the row no longer matched id and saved lock when the UPDATE ran,
                // for instance after another write between the count and this statement. The
                // object's lock field has already been advanced at this point and stays so after
                // the exception.
                if (li_rows == 0) {
                    throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
                }
                return true;
            } catch (SQLException e) {
                if (myStatement != null) {
                    myStatement.close();
                }
                throw e;
            }
        }
    }

    /**
     * Runs the same COUNT(*) check on ID_RECURSO and OPTIMIST_LOCK as update, throwing
     * GcgcCorruptedRegisterException on zero. It then deletes by ID_RECURSO and leaves the
     * object's fields as they were.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        String ls_where = new String();
        boolean lb_FirstTime = true;
        ResultSet ls_rs = null;
        Statement myStatement = null;
        long ll_recordCount = 0;

        try {
            myStatement = _connection.createStatement();
            // The id and held lock are placed in the text, exactly as in update's check.
            ls_where = "ID_RECURSO = " + idRecurso + " AND " + "OPTIMIST_LOCK = " + optimistLock;
            ls_rs = myStatement.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PR_OT_RRHH_PROPIO WHERE " + ls_where);
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
        } catch (SQLException e) {
            if (ls_rs != null) {
                ls_rs.close();
            }
            if (myStatement != null) {
                myStatement.close();
            }
            throw e;
        }
        ls_where = "";

        if (ll_recordCount == 0) {
            throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
        }

        // The lock is not part of this WHERE, so the count above is what ties the delete to the
        // held lock value.
        if (lb_FirstTime) {
            ls_where += ("ID_RECURSO");
            ls_where += ("=" + idRecurso);
        } else {
            ls_where += (" AND ID_RECURSO");
            ls_where += ("=" + idRecurso);
        }
        lb_FirstTime = false;

        try {
            myStatement = _connection.createStatement();
            myStatement.executeUpdate("DELETE CENMAN_EM_PR_OT_RRHH_PROPIO WHERE " + ls_where);
            myStatement.close();
            // Returns true once executeUpdate completes, whatever number of rows it reports.
            return true;
        } catch (SQLException e) {
            if (myStatement != null) {
                myStatement.close();
            }
            throw e;
        }
    }

    /**
     * Loads the row with the given ID_RECURSO through loadResultSet, or returns null when no row
     * matches. Only the first row returned is read.
     */
    public static CenmanEmPrOtRrhhPropio read(Connection _connection, long _idRecurso) throws SQLException {
        String ls_where = new String();
        CenmanEmPrOtRrhhPropio ls_CenmanEmPrOtRrhhPropio = new CenmanEmPrOtRrhhPropio();
        ls_where = "ID_RECURSO = " + _idRecurso;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery("SELECT * FROM CENMAN_EM_PR_OT_RRHH_PROPIO WHERE " + ls_where);
        if (ls_rs.next()) {
            ls_CenmanEmPrOtRrhhPropio.loadResultSet(ls_rs);
        } else {
            ls_CenmanEmPrOtRrhhPropio = null;
        }
        ls_rs.close();
        myStatement.close();
        return ls_CenmanEmPrOtRrhhPropio;
    }

    /**
     * Copies the current row of _rs into this object by column name, so the result set must
     * include all fourteen columns, as SELECT * does. Each Null flag comes from wasNull right
     * after the matching getter, which the numeric columns need because getLong and getDouble
     * return 0 for SQL NULL. Modified flags are not touched.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        idRecurso = _rs.getLong("ID_RECURSO");
        idRecursoNull = _rs.wasNull();
        // On the non-null path getDate is called twice. The second result is copied into a new
        // java.sql.Date so this object keeps its own instance, and wasNull reflects the last
        // getDate call on this column.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        // Strings keep the driver's value, null for SQL NULL, which the getters then present as an
        // empty string.
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();
        codCategoria = _rs.getString("COD_CATEGORIA");
        codCategoriaNull = _rs.wasNull();
        tipoHora = _rs.getString("TIPO_HORA");
        tipoHoraNull = _rs.wasNull();
        idPersonal = _rs.getLong("ID_PERSONAL");
        idPersonalNull = _rs.wasNull();
        numPersonas = _rs.getLong("NUM_PERSONAS");
        numPersonasNull = _rs.wasNull();
        numHoras = _rs.getLong("NUM_HORAS");
        numHorasNull = _rs.wasNull();
        impHora = _rs.getDouble("IMP_HORA");
        impHoraNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
    }

    /**
     * Builds SELECT * with an optional WHERE and ORDER BY from raw SQL fragments, each skipped
     * when null or blank. Returns a raw Vector holding one loaded object per row in result order,
     * or an empty Vector when no row matches. Example: search(c, "ID_OT = 7", "NUM_HORAS DESC")
     * runs SELECT * FROM CENMAN_EM_PR_OT_RRHH_PROPIO WHERE ID_OT = 7 ORDER BY NUM_HORAS DESC.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENMAN_EM_PR_OT_RRHH_PROPIO ";
        if ((_where != null) && (!(_where.trim().compareTo("") == 0))) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (!(_sort.trim().compareTo("") == 0))) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmPrOtRrhhPropioes = new Vector<CenmanEmPrOtRrhhPropio>();

        // A fresh object is needed for each row, since loadResultSet overwrites every value field
        // of the object it is called on.
        while (ls_rs.next()) {
            CenmanEmPrOtRrhhPropio myCenmanEmPrOtRrhhPropio = new CenmanEmPrOtRrhhPropio();
            myCenmanEmPrOtRrhhPropio.loadResultSet(ls_rs);
            myCenmanEmPrOtRrhhPropioes.addElement(myCenmanEmPrOtRrhhPropio);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmPrOtRrhhPropioes;
    }

    /**
     * Returns the COUNT(*) of rows matching _where, or of the whole table when _where is null or
     * blank. The aggregate always yields exactly one row, so next() is not tested.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PR_OT_RRHH_PROPIO ";
        if ((_where != null) && (!(_where.trim().compareTo("") == 0))) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        long ll_recordCount = 0;
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the public sum methods, which each pass a fixed column name that is inserted into
     * the SELECT text. SUM over no rows yields SQL NULL, which getDouble reads as 0.0, so an empty
     * match and a true total of zero both return 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PR_OT_RRHH_PROPIO ";
        if ((_where != null) && (!(_where.trim().compareTo("") == 0))) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        double ld_sumatory = 0;
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an aggregate function name such as MAX or MIN to one column and converts the JDBC
     * result. BigDecimal becomes Double, Timestamp becomes java.sql.Date with the same millisecond
     * value, and any other type is returned as the driver gave it. Returns null when the aggregate
     * is SQL NULL, as with MAX over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PR_OT_RRHH_PROPIO ";
        if ((_where != null) && (!(_where.trim().compareTo("") == 0))) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Example: a BigDecimal of 12.50 comes back as the Double 12.5.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else {
                if (obj_result instanceof Timestamp) {
                    obj_result = new Date(((Timestamp) obj_result).getTime());
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of _columnName among the matching rows, with functionByCriteria's
     * type conversions, or null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of _columnName among the matching rows, converted the same way,
     * or null when no row matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the value Pool.getSequence returns for this class's fully qualified name and stores it
     * through setIdRecurso, which marks ID_RECURSO as touched. Without this call or setIdRecurso,
     * insert leaves ID_RECURSO out of the column list.
     */
    public void newId() throws SQLException {
        Pool myPool = Pool.getInstance();
        setIdRecurso(myPool.getSequence(this.getClass().getName()));
    }
}
