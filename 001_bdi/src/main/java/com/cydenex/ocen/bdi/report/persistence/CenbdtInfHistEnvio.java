/*
 * Maps rows of table CENBDT_INF_HIST_ENVIO to Java objects and back over JDBC, one instance per
 * row. Each column is held as a value field, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update build their column lists and bind their parameters from
 * only the modified columns, always in the same column order. The OPTIMIST_LOCK column works as an
 * optimistic-lock counter: inserts write 1, update and delete match on the in-memory value, and a
 * successful update advances it. Static helpers run reads, searches, counts and aggregates, and
 * each fetched row is turned into an instance by loadResultSet.
 */
package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtInfHistEnvio {

        /**
         * Used only by insertAll, whose binding steps follow this column order exactly: ten
         * placeholders, with OPTIMIST_LOCK last after ID_CORREO_ELECTRONICO. Any column moved here
         * must be moved in insertAll too, or values land in the wrong columns.
         */
        private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INF_HIST_ENVIO" +
                "(ID_INF_HIST_ENVIO,ID_HIST_ENVIO,CORREO,ID_GRUPO_CORREO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_CORREO_ELECTRONICO,OPTIMIST_LOCK) " +
                "VALUES" +
                "(?,?,?,?,?,?,?,?,?,?)";
        /**
         * Matching on both the key and the lock means the row is deleted only if its OPTIMIST_LOCK
         * still equals the value this object holds; if an update elsewhere has advanced it, zero
         * rows match and delete throws.
         */
        private static final String SQL_DELETE = "DELETE FROM CENBDT_INF_HIST_ENVIO " +
                "WHERE ID_INF_HIST_ENVIO=? " +
                "AND OPTIMIST_LOCK=?";
        /**
         * SELECT * is safe for loadResultSet because that method reads every column by name, not
         * by position.
         */
        private static final String SQL_READ = "SELECT * " +
                "FROM CENBDT_INF_HIST_ENVIO " +
                "WHERE ID_INF_HIST_ENVIO=?";

        /**
         * Each column has three fields: the value, a null flag and a modified flag. The modified
         * flag decides whether insert and update write the column; the null flag decides whether a
         * SQL NULL or the value is bound.
         */
        private long idInfHistEnvio;
        /**
         * Null flags start true and modified flags start false, so a fresh object reports every
         * column as null and an insert of it writes only OPTIMIST_LOCK.
         */
        private boolean idInfHistEnvioNull=true;
        private boolean idInfHistEnvioModified=false;
        private long idHistEnvio;
        private boolean idHistEnvioNull=true;
        private boolean idHistEnvioModified=false;
        private String correo;
        private boolean correoNull=true;
        private boolean correoModified=false;
        private long idGrupoCorreo;
        private boolean idGrupoCorreoNull=true;
        private boolean idGrupoCorreoModified=false;
        private java.sql.Date createDate;
        private boolean createDateNull=true;
        private boolean createDateModified=false;
        private java.sql.Date updateDate;
        private boolean updateDateNull=true;
        private boolean updateDateModified=false;
        private String updateUser;
        private boolean updateUserNull=true;
        private boolean updateUserModified=false;
        private String updateProgram;
        private boolean updateProgramNull=true;
        private boolean updateProgramModified=false;
        /**
         * In-memory copy of the row's lock counter; update and delete bind it in their WHERE
         * clause, so it must hold the value last read or written for the row.
         */
        private long optimistLock;
        private boolean optimistLockNull=true;
        private boolean optimistLockModified=false;
        private long idCorreoElectronico;
        private boolean idCorreoElectronicoNull=true;
        private boolean idCorreoElectronicoModified=false;

        /** Creates a new instance of CenbdtInfHistEnvio */
        public CenbdtInfHistEnvio() {}

        public long getIdInfHistEnvio() {
            return this.idInfHistEnvio;
        }

        /**
         * Any call marks the column as changed, even if the value is the same as before, so the
         * next update writes it.
         */
        public void setIdInfHistEnvio(long _idInfHistEnvio) {
            this.idInfHistEnvio=_idInfHistEnvio;
            this.idInfHistEnvioModified=true;
            this.idInfHistEnvioNull=false;
        }

        /**
         * The numeric field is reset to 0, so getIdInfHistEnvio returns 0 for a null column; only
         * isNullIdInfHistEnvio tells a stored 0 from NULL. The same holds for every numeric
         * setNull method below.
         */
        public void setNullIdInfHistEnvio() {
            this.idInfHistEnvio=0L;
            this.idInfHistEnvioModified=true;
            this.idInfHistEnvioNull=true;
        }

        /**
         * The where text is placed verbatim after WHERE; a null or blank string sums the whole
         * table. The result is a double even though the column is read as a long.
         */
        public static double sumIdInfHistEnvio(Connection _connection,String _where) throws java.sql.SQLException {
            return sumByCriteria(_connection,_where,"ID_INF_HIST_ENVIO");
        }

        public boolean isNullIdInfHistEnvio() {
            return this.idInfHistEnvioNull;
        }

        public long getIdHistEnvio() {
            return this.idHistEnvio;
        }

        public void setIdHistEnvio(long _idHistEnvio) {
            this.idHistEnvio=_idHistEnvio;
            this.idHistEnvioModified=true;
            this.idHistEnvioNull=false;
        }

        public void setNullIdHistEnvio() {
            this.idHistEnvio=0L;
            this.idHistEnvioModified=true;
            this.idHistEnvioNull=true;
        }

        public static double sumIdHistEnvio(Connection _connection,String _where) throws java.sql.SQLException {
            return sumByCriteria(_connection,_where,"ID_HIST_ENVIO");
        }

        public boolean isNullIdHistEnvio() {
            return this.idHistEnvioNull;
        }

        /**
         * Returns an empty string both for a Java null and for the literal four-character text
         * "null", so callers cannot tell these apart from an empty value here; isNullCorreo
         * reports the real null state.
         */
        public String getCorreo() {
            if(this.correo==null)
                return "";
            else if(this.correo.equals("null"))
                return "";
            return this.correo;
        }

        /**
         * The null flag follows the argument, so setCorreo(null) has the same effect as
         * setNullCorreo.
         */
        public void setCorreo(String _correo) {
            this.correo=_correo;
            this.correoModified=true;
            this.correoNull=this.correo==null;
        }

        public void setNullCorreo() {
            this.correo=null;
            this.correoModified=true;
            this.correoNull=true;
        }

        public boolean isNullCorreo() {
            return this.correoNull;
        }

        public long getIdGrupoCorreo() {
            return this.idGrupoCorreo;
        }

        public void setIdGrupoCorreo(long _idGrupoCorreo) {
            this.idGrupoCorreo=_idGrupoCorreo;
            this.idGrupoCorreoModified=true;
            this.idGrupoCorreoNull=false;
        }

        public void setNullIdGrupoCorreo() {
            this.idGrupoCorreo=0L;
            this.idGrupoCorreoModified=true;
            this.idGrupoCorreoNull=true;
        }

        public static double sumIdGrupoCorreo(Connection _connection,String _where) throws java.sql.SQLException {
            return sumByCriteria(_connection,_where,"ID_GRUPO_CORREO");
        }

        public boolean isNullIdGrupoCorreo() {
            return this.idGrupoCorreoNull;
        }


        /** Retrieve the creation date of the record. */
        public java.sql.Date getCreateDate() {
            return this.createDate;
        }

        /** Truncate all time information before update it. */
        public void setCreateDate(java.sql.Date _createDate) {
            // The null flag is taken after the helper call, so it reflects what the helper
            // returned rather than the argument.
            this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
            this.createDateModified=true;
            this.createDateNull=this.createDate==null;
        }


        /** Maintain time information during create a date */
        public void setCreateDateExtended(java.sql.Date _createDate) {
            // Stores the argument as given, so the time part of the value is kept; unlike
            // setCreateDate it makes no helper call.
            this.createDate=_createDate;
            this.createDateModified=true;
            this.createDateNull=this.createDate==null;
        }

        public void setNullCreateDate() {
            this.createDate=null;
            this.createDateModified=true;
            this.createDateNull=true;
        }

        public boolean isNullCreateDate() {
            return this.createDateNull;
        }


        /** Retrieve the update date of the record. */
        public java.sql.Date getUpdateDate() {
            return this.updateDate;
        }

        /** Truncate all time information before update it. */
        public void setUpdateDate(java.sql.Date _updateDate) {
            // Same pattern as setCreateDate: the helper's result is stored and decides the null
            // flag.
            this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
            this.updateDateModified=true;
            this.updateDateNull=this.updateDate==null;
        }


        /** Maintain time information during update a date */
        public void setUpdateDateExtended(java.sql.Date _updateDate) {
            this.updateDate=_updateDate;
            this.updateDateModified=true;
            this.updateDateNull=this.updateDate==null;
        }

        public void setNullUpdateDate() {
            this.updateDate=null;
            this.updateDateModified=true;
            this.updateDateNull=true;
        }

        public boolean isNullUpdateDate() {
            return this.updateDateNull;
        }

        /**
         * Like getCorreo, maps both null and the text "null" to an empty string.
         */
        public String getUpdateUser() {
            if(this.updateUser==null)
                return "";
            else if(this.updateUser.equals("null"))
                return "";
            return this.updateUser;
        }

        public void setUpdateUser(String _updateUser) {
            this.updateUser=_updateUser;
            this.updateUserModified=true;
            this.updateUserNull=this.updateUser==null;
        }

        public void setNullUpdateUser() {
            this.updateUser=null;
            this.updateUserModified=true;
            this.updateUserNull=true;
        }

        public boolean isNullUpdateUser() {
            return this.updateUserNull;
        }

        /**
         * Like getCorreo, maps both null and the text "null" to an empty string.
         */
        public String getUpdateProgram() {
            if(this.updateProgram==null)
                return "";
            else if(this.updateProgram.equals("null"))
                return "";
            return this.updateProgram;
        }

        public void setUpdateProgram(String _updateProgram) {
            this.updateProgram=_updateProgram;
            this.updateProgramModified=true;
            this.updateProgramNull=this.updateProgram==null;
        }

        public void setNullUpdateProgram() {
            this.updateProgram=null;
            this.updateProgramModified=true;
            this.updateProgramNull=true;
        }

        public boolean isNullUpdateProgram() {
            return this.updateProgramNull;
        }

        /** @return the OptimistLock number for current entity. */
        public long getOptimistLock() {
            return this.optimistLock;
        }

        /**
         * The modified flag raised here is never read by insert or update; those methods always
         * write OPTIMIST_LOCK themselves, using 1 or the next counter value.
         */
        public void setOptimistLock(long _optimistLock) {
            this.optimistLock=_optimistLock;
            this.optimistLockModified=true;
            this.optimistLockNull=false;
        }

        public void setNullOptimistLock() {
            this.optimistLock=0L;
            this.optimistLockModified=true;
            this.optimistLockNull=true;
        }

        public static double sumOptimistLock(Connection _connection,String _where) throws java.sql.SQLException {
            return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
        }

        public boolean isNullOptimistLock() {
            return this.optimistLockNull;
        }

        /** Retrieve the email ID for this value. */
        public long getIdCorreoElectronico() {
            return this.idCorreoElectronico;
        }

        /** Set the email ID for this value.
         * @param _idCorreoElectronico the email ID for this value. */
        public void setIdCorreoElectronico(long _idCorreoElectronico) {
            this.idCorreoElectronico=_idCorreoElectronico;
            this.idCorreoElectronicoModified=true;
            this.idCorreoElectronicoNull=false;
        }

        public void setNullIdCorreoElectronico() {
            this.idCorreoElectronico=0L;
            this.idCorreoElectronicoModified=true;
            this.idCorreoElectronicoNull=true;
        }

        public static double sumIdCorreoElectronico(Connection _connection,String _where) throws java.sql.SQLException {
            return sumByCriteria(_connection,_where,"ID_CORREO_ELECTRONICO");
        }

        public boolean isNullIdCorreoElectronico() {
            return this.idCorreoElectronicoNull;
        }



        /**
         * The copy is built through the setters, so every column in it ends up marked modified and
         * an insert of the copy writes every column. String columns pass through their getters, so
         * a stored "null" text becomes an empty string, and dates pass through setCreateDate and
         * setUpdateDate rather than the Extended variants, so they go through the helper.
         */
        public CenbdtInfHistEnvio copy() {
            CenbdtInfHistEnvio newObj = new CenbdtInfHistEnvio();
            if(this.idInfHistEnvioNull)
                newObj.setNullIdInfHistEnvio();
            else
                newObj.setIdInfHistEnvio(getIdInfHistEnvio());

            if(this.idHistEnvioNull)
                newObj.setNullIdHistEnvio();
            else
                newObj.setIdHistEnvio(getIdHistEnvio());

            if(this.correoNull)
                newObj.setNullCorreo();
            else
                newObj.setCorreo(getCorreo());

            if(this.idGrupoCorreoNull)
                newObj.setNullIdGrupoCorreo();
            else
                newObj.setIdGrupoCorreo(getIdGrupoCorreo());

            if(this.createDateNull)
                newObj.setNullCreateDate();
            else
                newObj.setCreateDate(getCreateDate());

            if(this.updateDateNull)
                newObj.setNullUpdateDate();
            else
                newObj.setUpdateDate(getUpdateDate());

            if(this.updateUserNull)
                newObj.setNullUpdateUser();
            else
                newObj.setUpdateUser(getUpdateUser());

            if(this.updateProgramNull)
                newObj.setNullUpdateProgram();
            else
                newObj.setUpdateProgram(getUpdateProgram());

            if(this.optimistLockNull)
                newObj.setNullOptimistLock();
            else
                newObj.setOptimistLock(getOptimistLock());

            if(this.idCorreoElectronicoNull)
                newObj.setNullIdCorreoElectronico();
            else
                newObj.setIdCorreoElectronico(getIdCorreoElectronico());

            return newObj;
        }

        /**
         * Called after a successful insert, insertAll or update and at the end of loadResultSet,
         * so the next update writes only columns changed after that point.
         */
        protected void resetModifiedFlags() {
            this.idInfHistEnvioModified=false;
            this.idHistEnvioModified=false;
            this.correoModified=false;
            this.idGrupoCorreoModified=false;
            this.createDateModified=false;
            this.updateDateModified=false;
            this.updateUserModified=false;
            this.updateProgramModified=false;
            this.optimistLockModified=false;
            this.idCorreoElectronicoModified=false;
        }

        /**
         * Used by delete so that the object, once its row is gone, has every column marked for the
         * next insert.
         */
        protected void setModifiedFlags() {
            this.idInfHistEnvioModified=true;
            this.idHistEnvioModified=true;
            this.correoModified=true;
            this.idGrupoCorreoModified=true;
            this.createDateModified=true;
            this.updateDateModified=true;
            this.updateUserModified=true;
            this.updateProgramModified=true;
            this.optimistLockModified=true;
            this.idCorreoElectronicoModified=true;
        }

        /** Insert a row with the modified fields; the optimist lock is set to 1. */
        public boolean insert(Connection _connection) throws SQLException {
            // The capacity arguments here are only starting sizes; StringBuffer grows as columns
            // are appended.
            StringBuffer strColumns = new StringBuffer(18*9);
            StringBuffer strValues = new StringBuffer(30);
            // Separator trick: the first appended column is preceded by a space and every later
            // one by a comma, so the list never starts with a comma. Example: with only correo and
            // idGrupoCorreo modified, the columns become '
            // "CORREO","ID_GRUPO_CORREO","OPTIMIST_LOCK"' and the values ' ?,?,?'.
            char cFirstTime=' ';

            if(this.idInfHistEnvioModified) {
                strColumns.append(cFirstTime);
                // Column names are written as double-quoted identifiers, so the uppercase spelling
                // must match the table's column names exactly.
                strColumns.append('"');
                strColumns.append("ID_INF_HIST_ENVIO");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            if(this.idHistEnvioModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_HIST_ENVIO");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            if(this.correoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("CORREO");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            if(this.idGrupoCorreoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_GRUPO_CORREO");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            if(this.createDateModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("CREATE_DATE");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            if(this.updateDateModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_DATE");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            if(this.updateUserModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_USER");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            if(this.updateProgramModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_PROGRAM");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            if(this.idCorreoElectronicoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_CORREO_ELECTRONICO");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime=',';
            }

            // OPTIMIST_LOCK is appended unconditionally and last, whatever its modified flag says,
            // so every insert writes it, even one with no other modified column.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';

            StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
            strSentence.append("INSERT INTO CENBDT_INF_HIST_ENVIO(");
            strSentence.append(strColumns);
            strSentence.append(") VALUES (");
            strSentence.append(strValues);
            strSentence.append(")");

            PreparedStatement ps=null;
            // Parameter indexes are assigned by walking the same flags in the same order as the
            // column list above, so the n-th placeholder receives the n-th included column.
            // Reordering or changing one side without the other misaligns every later value.
            int iIndex = 1;
            try {
                ps=_connection.prepareStatement(strSentence.toString());

                if(this.idInfHistEnvioModified) {
                    if(this.idInfHistEnvioNull) {
                        // A column marked modified but null is bound as SQL NULL with a type code
                        // matching the column kind.
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex,this.idInfHistEnvio);
                    }
                    iIndex = iIndex + 1;
                }

                if(this.idHistEnvioModified) {
                    if(this.idHistEnvioNull) {
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex,this.idHistEnvio);
                    }
                    iIndex = iIndex + 1;
                }

                if(this.correoModified) {
                    if(this.correoNull) {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,this.correo);
                    }
                    iIndex = iIndex + 1;
                }

                if(this.idGrupoCorreoModified) {
                    if(this.idGrupoCorreoNull) {
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex,this.idGrupoCorreo);
                    }
                    iIndex = iIndex + 1;
                }

                if(this.createDateModified) {
                    if(this.createDateNull) {
                        ps.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        // The date is bound as a Timestamp built from its milliseconds, so
                        // whatever time part the setter left in place is sent as well.
                        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex = iIndex + 1;
                }

                if(this.updateDateModified) {
                    if(this.updateDateNull) {
                        ps.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex = iIndex + 1;
                }

                if(this.updateUserModified) {
                    if(this.updateUserNull) {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,this.updateUser);
                    }
                    iIndex = iIndex + 1;
                }

                if(this.updateProgramModified) {
                    if(this.updateProgramNull) {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex,this.updateProgram);
                    }
                    iIndex = iIndex + 1;
                }

                if(this.idCorreoElectronicoModified) {
                    if(this.idCorreoElectronicoNull) {
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex,this.idCorreoElectronico);
                    }
                    iIndex = iIndex + 1;
                }

                // The lock placeholder is always the last index; the row starts at 1, and the
                // in-memory lock is set to 1 as well so a following update or delete matches the
                // new row.
                ps.setLong(iIndex,1L);
                setOptimistLock(1L);
                ps.executeUpdate();
            } finally {
                if(ps!=null)
                    ps.close();
            }

            // Reached only when the insert succeeded; on an exception the modified flags stay set,
            // so the same changes are still pending.
            this.resetModifiedFlags();
            return true;
        }

        /** Insert a row using all fields of the class, useful to create a full
         * version of the row. The optimist lock is set to 1.
         */
        public boolean insertAll(Connection _connection) throws SQLException {
            // Ignores the modified flags: every column is bound, with the null flags alone
            // choosing between SQL NULL and the value, in the order of SQL_INSERT_ALL.
            PreparedStatement ps=null;
            int iIndex = 1;
            try {
                ps=_connection.prepareStatement(SQL_INSERT_ALL);

                if(this.idInfHistEnvioNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idInfHistEnvio);
                }
                iIndex = iIndex + 1;

                if(this.idHistEnvioNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idHistEnvio);
                }
                iIndex = iIndex + 1;

                if(this.correoNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.correo);
                }
                iIndex = iIndex + 1;

                if(this.idGrupoCorreoNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idGrupoCorreo);
                }
                iIndex = iIndex + 1;

                if(this.createDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex = iIndex + 1;

                if(this.updateDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex = iIndex + 1;

                if(this.updateUserNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.updateUser);
                }
                iIndex = iIndex + 1;

                if(this.updateProgramNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.updateProgram);
                }
                iIndex = iIndex + 1;

                if(this.idCorreoElectronicoNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idCorreoElectronico);
                }
                iIndex = iIndex + 1;

                // As in insert, the stored lock starts at 1 regardless of the in-memory value,
                // which is then set to 1 to match.
                ps.setLong(iIndex,1L);
                setOptimistLock(1L);
                ps.executeUpdate();
            } finally {
                if(ps!=null)
                    ps.close();
            }

            this.resetModifiedFlags();
            return true;
        }

        /** Note that this operation will change the OptimistLockNumber in memory, in
         * order to maintain integrity with database.*/
        public boolean update(Connection _connection) throws SQLException,isf.persistence.GcgcCorruptedRegisterException {
            // Builds a SET list of only the modified columns, using the same space-then-comma
            // separator as insert, and always ends it with OPTIMIST_LOCK.
            StringBuffer strSet = new StringBuffer(182);
            char cFirstTime=' ';

            // Tracks whether any data column was modified; the lock assignment appended below does
            // not count toward it.
            boolean hasColumnToUpdate=false;
            long lNextOptimistLock = 1;
            if(this.idInfHistEnvioModified) {
                strSet.append(cFirstTime);
                strSet.append("ID_INF_HIST_ENVIO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            if(this.idHistEnvioModified) {
                strSet.append(cFirstTime);
                strSet.append("ID_HIST_ENVIO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            if(this.correoModified) {
                strSet.append(cFirstTime);
                strSet.append("CORREO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            if(this.idGrupoCorreoModified) {
                strSet.append(cFirstTime);
                strSet.append("ID_GRUPO_CORREO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            if(this.createDateModified) {
                strSet.append(cFirstTime);
                strSet.append("CREATE_DATE");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            if(this.updateDateModified) {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_DATE");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            if(this.updateUserModified) {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_USER");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            if(this.updateProgramModified) {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_PROGRAM");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            if(this.idCorreoElectronicoModified) {
                strSet.append(cFirstTime);
                strSet.append("ID_CORREO_ELECTRONICO");
                strSet.append("=?");
                cFirstTime=',';
                hasColumnToUpdate=true;
            }

            // Appended after the modified columns, so the lock is always the last SET placeholder,
            // just before the two WHERE placeholders.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");

            // When no data column is modified, no statement runs, the lock and flags stay
            // unchanged and the method still returns true; changing only the lock never reaches
            // the database.
            if(hasColumnToUpdate) {
                StringBuffer strSentence = new StringBuffer(79+strSet.length());
                strSentence.append("UPDATE CENBDT_INF_HIST_ENVIO SET ");
                strSentence.append(strSet);
                // The WHERE clause matches the key together with the lock held in memory, so a row
                // whose lock has been advanced since this object read it is not updated.
                strSentence.append(" WHERE ID_INF_HIST_ENVIO=? AND OPTIMIST_LOCK=?");

                PreparedStatement psUpdate=null;
                int iIndex = 1;
                try {
                    psUpdate=_connection.prepareStatement(strSentence.toString());

                    // Binding follows the same flag order as the SET list; both must stay in step
                    // or parameters shift.
                    if(this.idInfHistEnvioModified) {
                        if(this.idInfHistEnvioNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex,this.idInfHistEnvio);
                        }
                        iIndex = iIndex + 1;
                    }

                    if(this.idHistEnvioModified) {
                        if(this.idHistEnvioNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex,this.idHistEnvio);
                        }
                        iIndex = iIndex + 1;
                    }

                    if(this.correoModified) {
                        if(this.correoNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex,this.correo);
                        }
                        iIndex = iIndex + 1;
                    }

                    if(this.idGrupoCorreoModified) {
                        if(this.idGrupoCorreoNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex,this.idGrupoCorreo);
                        }
                        iIndex = iIndex + 1;
                    }

                    if(this.createDateModified) {
                        if(this.createDateNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                        }
                        iIndex = iIndex + 1;
                    }

                    if(this.updateDateModified) {
                        if(this.updateDateNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                        }
                        iIndex = iIndex + 1;
                    }

                    if(this.updateUserModified) {
                        if(this.updateUserNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex,this.updateUser);
                        }
                        iIndex = iIndex + 1;
                    }

                    if(this.updateProgramModified) {
                        if(this.updateProgramNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex,this.updateProgram);
                        }
                        iIndex = iIndex + 1;
                    }

                    if(this.idCorreoElectronicoModified) {
                        if(this.idCorreoElectronicoNull) {
                            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex,this.idCorreoElectronico);
                        }
                        iIndex = iIndex + 1;
                    }

                    // The counter runs from 1 to 99 and then wraps: 5 becomes 6, 98 becomes 99, 99
                    // becomes 1. A lock loaded as NULL is held as 0 and becomes 1.
                    if(this.optimistLock<99L)
                        lNextOptimistLock = this.optimistLock+1L;
                    else
                        lNextOptimistLock = 1L;
                    // New lock value for the SET clause, followed by the key and the old lock for
                    // the WHERE clause.
                    psUpdate.setLong(iIndex,lNextOptimistLock);
                    iIndex = iIndex + 1;

                    psUpdate.setLong(iIndex,this.idInfHistEnvio);
                    iIndex = iIndex + 1;

                    psUpdate.setLong(iIndex,this.optimistLock);

                    // No matching row means the key is absent or the lock differs; the exception
                    // leaves the in-memory lock and modified flags untouched, since the lines that
                    // change them come after.
                    if(psUpdate.executeUpdate()==0)
                        throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_HIST_ENVIO");
                } finally {
                    if(psUpdate!=null)
                        psUpdate.close();
                }

                // Only after a successful update does the object take the new lock value, so its
                // next update or delete matches the row just written.
                this.setOptimistLock(lNextOptimistLock);
                this.resetModifiedFlags();
            }

            return true;
        }

        /**
         * Deletes by key and lock only; the modified flags and other column values play no part. A
         * mismatch on either throws rather than returning false.
         */
        public boolean delete(Connection _connection) throws SQLException,isf.persistence.GcgcCorruptedRegisterException {
            PreparedStatement ps=null;
            int iIndex = 1;
            try {
                ps=_connection.prepareStatement(SQL_DELETE);
                ps.setLong(iIndex,this.idInfHistEnvio);
                iIndex = iIndex + 1;

                ps.setLong(iIndex,this.optimistLock);

                if(ps.executeUpdate()==0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_HIST_ENVIO");
            } finally {
                if(ps!=null)
                    ps.close();
            }
            // After the row is removed, every column is marked modified, so calling insert on the
            // same object writes all of its values back as a new row.
            this.setModifiedFlags();
            return true;
        }

        /**
         * Returns a loaded instance for the given key, or null when no row has that key; only the
         * first row is used.
         */
        public static CenbdtInfHistEnvio read(Connection _connection,long _idInfHistEnvio) throws SQLException {
            CenbdtInfHistEnvio refCenbdtInfHistEnvio = new CenbdtInfHistEnvio();
            PreparedStatement ps=null;
            int iIndex = 1;
            ps=_connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex,_idInfHistEnvio);
            iIndex = iIndex + 1;
            ResultSet rs = ps.executeQuery();
            if(rs.next()) {
                refCenbdtInfHistEnvio.loadResultSet(rs);
            } else {
                refCenbdtInfHistEnvio=null;
            }
            // Under JDBC, closing the statement also closes its open result set.
            ps.close();
            return refCenbdtInfHistEnvio;
        }

        /**
         * Reads the row the result set's cursor is on now; the caller must have moved it there
         * with next(). Columns are read by name, and wasNull right after each read tells a stored
         * 0 or empty value apart from SQL NULL.
         */
        public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
            this.idInfHistEnvio = _rs.getLong("ID_INF_HIST_ENVIO");
            this.idInfHistEnvioNull = _rs.wasNull();

            this.idHistEnvio = _rs.getLong("ID_HIST_ENVIO");
            this.idHistEnvioNull = _rs.wasNull();

            this.correo = _rs.getString("CORREO");
            this.correoNull = _rs.wasNull();

            this.idGrupoCorreo = _rs.getLong("ID_GRUPO_CORREO");
            this.idGrupoCorreoNull = _rs.wasNull();

            // getDate is called twice for the same column; wasNull below reflects the second call,
            // which reads the same column, so the null flag still matches it. The value is copied
            // into a new Date built from its milliseconds.
            if(_rs.getDate("CREATE_DATE")!=null) {
                this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
            } else {
                this.createDate=null;
            }
            this.createDateNull = _rs.wasNull();

            if(_rs.getDate("UPDATE_DATE")!=null) {
                this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
            } else {
                this.updateDate=null;
            }
            this.updateDateNull = _rs.wasNull();

            this.updateUser = _rs.getString("UPDATE_USER");
            this.updateUserNull = _rs.wasNull();

            this.updateProgram = _rs.getString("UPDATE_PROGRAM");
            this.updateProgramNull = _rs.wasNull();

            this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
            this.optimistLockNull = _rs.wasNull();

            this.idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
            this.idCorreoElectronicoNull = _rs.wasNull();

            // Freshly loaded values are not changes, so the flags are cleared; a later update then
            // writes only what the caller sets afterwards.
            resetModifiedFlags();
        }

        /**
         * The where and sort texts are appended verbatim after WHERE and ORDER BY; null or blank
         * values are left out. Every matching row is loaded into the returned Vector, which is
         * empty when no rows match.
         */
        public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {

            String query = "SELECT * FROM CENBDT_INF_HIST_ENVIO ";

            if(_where!=null && _where.trim().length()>0)
                query = query+"WHERE "+_where+" ";

            if(_sort!=null && _sort.trim().length()>0)
                query = query+" ORDER BY "+_sort+" ";

            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Vector myCenbdtInfHistEnvioes = new Vector();
            while(ls_rs.next()){
                CenbdtInfHistEnvio myCenbdtInfHistEnvio= new CenbdtInfHistEnvio();
                myCenbdtInfHistEnvio.loadResultSet(ls_rs);
                myCenbdtInfHistEnvioes.addElement(myCenbdtInfHistEnvio);
            }
            ls_rs.close();
            myStatement.close();

            return myCenbdtInfHistEnvioes;
        }

        /**
         * Unlike search, the statement and result set stay open after return; the caller must call
         * close() on the returned iterator, which closes the statement through the result set.
         */
        public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {

            String query = "SELECT * FROM CENBDT_INF_HIST_ENVIO ";

            if(_where!=null && _where.trim().length()>0)
                query = query+"WHERE "+_where+" ";

            if(_sort!=null && _sort.trim().length()>0)
                query = query+" ORDER BY "+_sort+" ";

            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            // The iterator's constructor already moves to the first row, so an empty result is
            // known as soon as this returns.
            ISQLIterator itCenbdtInfHistEnvioes = new SQLIterator(ls_rs);

            return itCenbdtInfHistEnvioes;
        }

        /**
         * COUNT(*) always yields exactly one row, even on an empty table, so the first next() is
         * not checked.
         */
        public static long countByCriteria(Connection _connection,String _where) throws SQLException {
            String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INF_HIST_ENVIO ";

            if(_where!=null && _where.trim().length()>0)
                query = query+"WHERE "+_where+" ";

            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
            return ll_recordCount;
        }

        /**
         * Shared by the public sum methods with fixed column names. SUM over no matching rows
         * gives SQL NULL, which getDouble returns as 0.0, so an empty selection sums to 0.
         */
        private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
            String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_INF_HIST_ENVIO ";

            if(_where!=null && _where.trim().length()>0)
                query = query+"WHERE "+_where+" ";

            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            double ld_sumatory = ls_rs.getDouble("SUMATORY");
            ls_rs.close();
            myStatement.close();
            return ld_sumatory;
        }

        /**
         * Both the function name and the column name are pasted into the SELECT, so they must be
         * valid SQL text for this table.
         */
        private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
                throws SQLException {

            String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_INF_HIST_ENVIO ";
            if(_where!=null && _where.trim().length()>0)
                query = query+"WHERE "+_where+" ";

            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Object obj_result = null;
            if(ls_rs.next()) {
                obj_result = ls_rs.getObject("CALCULATION");
                // Numeric results that arrive as BigDecimal become Double, and Timestamp results
                // become java.sql.Date with the same milliseconds; other types are returned
                // unchanged.
                if(obj_result instanceof java.math.BigDecimal)
                    obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
                else if(obj_result instanceof java.sql.Timestamp)
                    obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }

            ls_rs.close();
            myStatement.close();
            return obj_result;
        }

        /** This method returns an object that represent the result of select max(column_name) from (the table).
         * BigDecimal results are returned as java.lang.Double and timestamps as java.sql.Date;
         * any other value is returned as read. null is returned when no row is found. */
        public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
                throws SQLException {

            return functionByCriteria(_connection, _where,_columnName,"MAX");
        }

        /** This method returns an object that represent the result of select min(column_name) for (the table). */
        public static Object minByCriteria(Connection _connection,String _where,String _columnName)
                throws SQLException {

            // Runs MIN through the same helper, so it follows the same conversions and null
            // handling as maxByCriteria.
            return functionByCriteria(_connection, _where,_columnName,"MIN");
        }

        /** initialize the primary key field with a value obtained by the sequence */
        public void newId(Connection _connection) throws SQLException {
            ResultSet rs=null;
            Statement st=null;
            try {
                st=_connection.createStatement();
                rs=st.executeQuery(("SELECT CENBDT_SEQ_INF_HIST_ENVIO.NEXTVAL FROM DUAL"));
                if(rs.next()) {
                    setIdInfHistEnvio(rs.getLong(1));
                }
                rs.close();
            } finally {
                if(st!=null)
                    st.close();
            }
        }

        /** initialize the primary key field with a value obtained by the sequence */
        public void newId() throws SQLException {
            // Borrows a connection from the pool for the sequence query and returns it in finally,
            // even when the query fails.
            Pool refPool = Pool.getInstance();
            Connection conn=null;
            try {
                conn=refPool.getConnection();
                newId(conn);
            } finally {
                if(conn!=null)
                    refPool.freeConnection(conn);
            }
        }

        /**
         * Iterator with one row of lookahead: ne holds whether the result set's cursor sits on a
         * row not yet returned.
         */
        protected static class SQLIterator implements ISQLIterator {
            ResultSet rs;
            boolean ne;

            public SQLIterator(ResultSet _rs) throws SQLException {
                this.rs=_rs;
                // Advancing to the first row here lets hasNext answer without moving the cursor,
                // so it can be called any number of times.
                this.ne=rs.next();
            }

            public boolean hasNext() throws SQLException {
                return this.ne;
            }

            /**
             * Loads the current row into a new instance, then advances the cursor and records
             * whether another row exists. After the last row, hasNext is false and further calls
             * throw NoSuchElementException.
             */
            public Object next() throws SQLException {
                if(hasNext()) {
                    CenbdtInfHistEnvio myCenbdtInfHistEnvio = new CenbdtInfHistEnvio();
                    myCenbdtInfHistEnvio.loadResultSet(this.rs);
                    this.ne=this.rs.next();
                    return myCenbdtInfHistEnvio;
                } else {
                    throw new java.util.NoSuchElementException();
                }
            }
            public void close() throws SQLException {
                // The statement is fetched from the result set before either is closed, because it
                // is not kept anywhere else. Under JDBC, closing the statement also closes the
                // result set, and closing an already closed result set has no effect.
                this.rs.getStatement().close();
                this.rs.close();
            }
        }
    }
