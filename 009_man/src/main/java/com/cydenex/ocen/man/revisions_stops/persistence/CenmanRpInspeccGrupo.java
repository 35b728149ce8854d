package com.cydenex.ocen.man.revisions_stops.persistence;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;

public class CenmanRpInspeccGrupo {

    private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_RP_INSPECC_GRUPO(ID_INSPECCION_GRUPO,ID_SECUENCIAL_ELEMENTOS,COD_MEDIDA_HORAS_FUNC,COD_MEDIDA_NUM_ARRANQUES,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE="DELETE FROM CENMAN_RP_INSPECC_GRUPO WHERE ID_INSPECCION_GRUPO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ="SELECT * FROM CENMAN_RP_INSPECC_GRUPO WHERE ID_INSPECCION_GRUPO=?";
    private long idInspeccionGrupo;
    /** This property is false if the value is set  */
    private boolean idInspeccionGrupoNull = true;
    /** This property is set to true if the value has changed  */
    private boolean idInspeccionGrupoModified = false;
    private long idSecuencialElementos;
    /** This property is false if the value is set  */
    private boolean idSecuencialElementosNull = true;
    /** This property is set to true if the value has changed  */
    private boolean idSecuencialElementosModified = false;
    private long codMedidaHorasFunc;
    /** This property is false if the value is set  */
    private boolean codMedidaHorasFuncNull = true;
    /** This property is set to true if the value has changed  */
    private boolean codMedidaHorasFuncModified = false;
    private long codMedidaNumArranques;
    /** This property is false if the value is set  */
    private boolean codMedidaNumArranquesNull = true;
    /** This property is set to true if the value has changed  */
    private boolean codMedidaNumArranquesModified = false;
    private Date createDate;
    /** This property is false if the value is set  */
    private boolean createDateNull = true;
    /** This property is set to true if the value has changed  */
    private boolean createDateModified = false;
    private Date updateDate;
    /** This property is false if the value is set  */
    private boolean updateDateNull = true;
    /** This property is set to true if the value has changed  */
    private boolean updateDateModified = false;
    private String updateProgram;
    /** This property is false if the value is set  */
    private boolean updateProgramNull = true;
    /** This property is set to true if the value has changed  */
    private boolean updateProgramModified = false;
    private String updateUser;
    /** This property is false if the value is set  */
    private boolean updateUserNull = true;
    /** This property is set to true if the value has changed  */
    private boolean updateUserModified = false;
    private long optimistLock;
    /** This property is false if the value is set  */
    private boolean optimistLockNull = true;
    /** This property is set to true if the value has changed  */
    private boolean optimistLockModified = false;

    
    /** Get the value of IdInspeccionGrupo */
    public long getIdInspeccionGrupo() {
        return idInspeccionGrupo;
    }

    /** Set the value of IdInspeccionGrupo */
    public void setIdInspeccionGrupo(long _idInspeccionGrupo) {
        idInspeccionGrupo = _idInspeccionGrupo;
        idInspeccionGrupoModified=true;
        idInspeccionGrupoNull=false;
    }
    /** Set the value of idInspeccionGrupo to null */
    public void setNullIdInspeccionGrupo() {
        idInspeccionGrupo = 0;
        idInspeccionGrupoModified=true;
        idInspeccionGrupoNull=true;
    }

    /** Get the sumatory of idInspeccionGrupo for the given criteria.
     * @param _connection is the connection to be used to access to the database
     * @param _where is the where clause for the query or null if a where clause is not required
     * @return the sumatory of the value of the field   */
    public static double sumIdInspeccionGrupo(Connection _connection, java.lang.String _where) throws SQLException
    {
        return CenmanRpInspeccGrupo.sumByCriteria(_connection,_where,"ID_INSPECCION_GRUPO");
    }


    /** Is the value of IdInspeccionGrupo null? */
    public boolean isNullIdInspeccionGrupo() {
        return idInspeccionGrupoNull;
    }

    /** Get the value of IdSecuencialElementos */
    public long getIdSecuencialElementos() {
        return idSecuencialElementos;
    }

    /** Set the value of IdSecuencialElementos */
    public void setIdSecuencialElementos(long _idSecuencialElementos) {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified=true;
        idSecuencialElementosNull=false;
    }
    /** Set the value of idSecuencialElementos to null */
    public void setNullIdSecuencialElementos() {
        idSecuencialElementos = 0;
        idSecuencialElementosModified=true;
        idSecuencialElementosNull=true;
    }

    /** Get the sumatory of idSecuencialElementos for the given criteria.
     * @param _connection is the connection to be used to access to the database
     * @param _where is the where clause for the query or null if a where clause is not required
     * @return the sumatory of the value of the field   */
    public static double sumIdSecuencialElementos(Connection _connection, java.lang.String _where) throws SQLException
    {
        return CenmanRpInspeccGrupo.sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
    }


    /** Is the value of IdSecuencialElementos null? */
    public boolean isNullIdSecuencialElementos() {
        return idSecuencialElementosNull;
    }

    /** Get the value of CodMedidaHorasFunc */
    public long getCodMedidaHorasFunc() {
        return codMedidaHorasFunc;
    }

    /** Set the value of CodMedidaHorasFunc */
    public void setCodMedidaHorasFunc(long _codMedidaHorasFunc) {
        codMedidaHorasFunc = _codMedidaHorasFunc;
        codMedidaHorasFuncModified=true;
        codMedidaHorasFuncNull=false;
    }
    /** Set the value of codMedidaHorasFunc to null */
    public void setNullCodMedidaHorasFunc() {
        codMedidaHorasFunc = 0;
        codMedidaHorasFuncModified=true;
        codMedidaHorasFuncNull=true;
    }

    /** Get the sumatory of codMedidaHorasFunc for the given criteria.
     * @param _connection is the connection to be used to access to the database
     * @param _where is the where clause for the query or null if a where clause is not required
     * @return the sumatory of the value of the field   */
    public static double sumCodMedidaHorasFunc(Connection _connection, java.lang.String _where) throws SQLException
    {
        return CenmanRpInspeccGrupo.sumByCriteria(_connection,_where,"COD_MEDIDA_HORAS_FUNC");
    }


    /** Is the value of CodMedidaHorasFunc null? */
    public boolean isNullCodMedidaHorasFunc() {
        return codMedidaHorasFuncNull;
    }

    /** Get the value of CodMedidaNumArranques */
    public long getCodMedidaNumArranques() {
        return codMedidaNumArranques;
    }

    /** Set the value of CodMedidaNumArranques */
    public void setCodMedidaNumArranques(long _codMedidaNumArranques) {
        codMedidaNumArranques = _codMedidaNumArranques;
        codMedidaNumArranquesModified=true;
        codMedidaNumArranquesNull=false;
    }
    /** Set the value of codMedidaNumArranques to null */
    public void setNullCodMedidaNumArranques() {
        codMedidaNumArranques = 0;
        codMedidaNumArranquesModified=true;
        codMedidaNumArranquesNull=true;
    }

    /** Get the sumatory of codMedidaNumArranques for the given criteria.
     * @param _connection is the connection to be used to access to the database
     * @param _where is the where clause for the query or null if a where clause is not required
     * @return the sumatory of the value of the field   */
    public static double sumCodMedidaNumArranques(Connection _connection, java.lang.String _where) throws SQLException
    {
        return CenmanRpInspeccGrupo.sumByCriteria(_connection,_where,"COD_MEDIDA_NUM_ARRANQUES");
    }


    /** Is the value of CodMedidaNumArranques null? */
    public boolean isNullCodMedidaNumArranques() {
        return codMedidaNumArranquesNull;
    }

    /** Get the value of CreateDate */
    public Date getCreateDate() {
        return createDate;
    }

    /** Set the value of CreateDate */
    public void setCreateDate(Date _createDate) {
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull=createDate==null;
    }
    /** Set the value of createDate including time */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified=true;
        createDateNull=createDate==null;
    }
    /** Set the value of createDate to null */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified=true;
        createDateNull=true;
    }

    /** Is the value of CreateDate null? */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /** Get the value of UpdateDate */
    public Date getUpdateDate() {
        return updateDate;
    }

    /** Set the value of UpdateDate */
    public void setUpdateDate(Date _updateDate) {
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull=updateDate==null;
    }
    /** Set the value of updateDate including time */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified=true;
        updateDateNull=updateDate==null;
    }
    /** Set the value of updateDate to null */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified=true;
        updateDateNull=true;
    }

    /** Is the value of UpdateDate null? */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /** Get the value of UpdateProgram */
    public String getUpdateProgram() {
        if(updateProgram == null) {
            return "";
        } else if(updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /** Set the value of UpdateProgram */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified=true;
        updateProgramNull= updateProgram == null;
    }
    /** Set the value of updateProgram to null */
    public void setNullUpdateProgram() {
        updateProgram=null;
        updateProgramModified=true;
        updateProgramNull=true;
    }

    /** Is the value of UpdateProgram null? */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /** Get the value of UpdateUser */
    public String getUpdateUser() {
        if(updateUser == null) {
            return "";
        } else if(updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /** Set the value of UpdateUser */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified=true;
        updateUserNull= updateUser == null;
    }
    /** Set the value of updateUser to null */
    public void setNullUpdateUser() {
        updateUser=null;
        updateUserModified=true;
        updateUserNull=true;
    }

    /** Is the value of UpdateUser null? */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /** Get the value of OptimistLock */
    public long getOptimistLock() {
        return optimistLock;
    }

    /** Set the value of OptimistLock */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }
    /** Set the value of optimistLock to null */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified=true;
        optimistLockNull=true;
    }

    /** Get the sumatory of optimistLock for the given criteria.
     * @param _connection is the connection to be used to access to the database
     * @param _where is the where clause for the query or null if a where clause is not required
     * @return the sumatory of the value of the field   */
    public static double sumOptimistLock(Connection _connection, java.lang.String _where) throws SQLException
    {
        return CenmanRpInspeccGrupo.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }


    /** Is the value of OptimistLock null? */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /** Copy the entity */
    public CenmanRpInspeccGrupo copy() {
        CenmanRpInspeccGrupo newObj = new CenmanRpInspeccGrupo();
        if(this.idInspeccionGrupoNull) {
            newObj.setNullIdInspeccionGrupo();
        } else {
            newObj.setIdInspeccionGrupo(this.getIdInspeccionGrupo());
        }
        if(this.idSecuencialElementosNull) {
            newObj.setNullIdSecuencialElementos();
        } else {
            newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
        }
        if(this.codMedidaHorasFuncNull) {
            newObj.setNullCodMedidaHorasFunc();
        } else {
            newObj.setCodMedidaHorasFunc(this.getCodMedidaHorasFunc());
        }
        if(this.codMedidaNumArranquesNull) {
            newObj.setNullCodMedidaNumArranques();
        } else {
            newObj.setCodMedidaNumArranques(this.getCodMedidaNumArranques());
        }
        if(this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if(this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if(this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if(this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if(this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        return newObj;
    }

    /** Reset all the modified flags.
     * It's called when all the properties have been saved on Database */
    protected void resetModifiedFlags() {
        idInspeccionGrupoModified = false;
        idSecuencialElementosModified = false;
        codMedidaHorasFuncModified = false;
        codMedidaNumArranquesModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /** Set all the modified flags.
     * It's called when a delete is executed */
    protected void setModifiedFlags() {
        idInspeccionGrupoModified = true;
        idSecuencialElementosModified = true;
        codMedidaHorasFuncModified = true;
        codMedidaNumArranquesModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /** Insert a row on database for this object */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(174);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime=' ';
        if(idInspeccionGrupoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INSPECCION_GRUPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(idSecuencialElementosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(codMedidaHorasFuncModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MEDIDA_HORAS_FUNC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(codMedidaNumArranquesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MEDIDA_NUM_ARRANQUES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_INSPECC_GRUPO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idInspeccionGrupoModified) {
                if(idInspeccionGrupoNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idInspeccionGrupo);
                }
                iIndex++;
            }
            if(idSecuencialElementosModified) {
                if(idSecuencialElementosNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idSecuencialElementos);
                }
                iIndex++;
            }
            if(codMedidaHorasFuncModified) {
                if(codMedidaHorasFuncNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,codMedidaHorasFunc);
                }
                iIndex++;
            }
            if(codMedidaNumArranquesModified) {
                if(codMedidaNumArranquesNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,codMedidaNumArranques);
                }
                iIndex++;
            }
            if(createDateModified) {
                if(createDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if(updateDateModified) {
                if(updateDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if(updateProgramModified) {
                if(updateProgramNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            if(updateUserModified) {
                if(updateUserNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if(ps!=null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }
    /** Insert a row on database for this object with all the columns */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps=null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idInspeccionGrupoNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idInspeccionGrupo);
            }
            iIndex++;
            if(idSecuencialElementosNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idSecuencialElementos);
            }
            iIndex++;
            if(codMedidaHorasFuncNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,codMedidaHorasFunc);
            }
            iIndex++;
            if(codMedidaNumArranquesNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,codMedidaNumArranques);
            }
            iIndex++;
            if(createDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if(updateDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if(updateProgramNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;
            if(updateUserNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateUser);
            }
            iIndex++;
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } 
        finally {
            if(ps!=null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /** Update a row on database for this object */
    public boolean update(Connection _connection) throws SQLException,isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(192);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;
        if(idInspeccionGrupoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INSPECCION_GRUPO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(codMedidaHorasFuncModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA_HORAS_FUNC");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(codMedidaNumArranquesModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA_NUM_ARRANQUES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENMAN_RP_INSPECC_GRUPO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_INSPECCION_GRUPO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idInspeccionGrupoModified) {
                    if(idInspeccionGrupoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idInspeccionGrupo);
                    }
                    iIndex++;
                }
                if(idSecuencialElementosModified) {
                    if(idSecuencialElementosNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idSecuencialElementos);
                    }
                    iIndex++;
                }
                if(codMedidaHorasFuncModified) {
                    if(codMedidaHorasFuncNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,codMedidaHorasFunc);
                    }
                    iIndex++;
                }
                if(codMedidaNumArranquesModified) {
                    if(codMedidaNumArranquesNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,codMedidaNumArranques);
                    }
                    iIndex++;
                }
                if(createDateModified) {
                    if(createDateNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if(updateDateModified) {
                    if(updateDateNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if(updateProgramModified) {
                    if(updateProgramNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                if(updateUserModified) {
                    if(updateUserNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                if(optimistLock<99) {
                    lNextOptimistLock=optimistLock+1;
                } else {
                    lNextOptimistLock=1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,idInspeccionGrupo);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if(psUpdate.executeUpdate()==0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_INSPECC_GRUPO");
                }
            }
            finally {
                if(psUpdate!=null) {
                    psUpdate.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /** Delete this row on database for this object */
    public boolean delete(Connection _connection) throws SQLException,isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps=null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idInspeccionGrupo);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if(ps.executeUpdate()==0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_INSPECC_GRUPO");
            }
        }
        finally {
            if(ps!=null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /** Load a row depending on its primary key for this object */
    public static CenmanRpInspeccGrupo read(Connection _connection,long _idInspeccionGrupo) throws SQLException {
        CenmanRpInspeccGrupo refCenmanRpInspeccGrupo = new CenmanRpInspeccGrupo();
        PreparedStatement ps=null;
        int iIndex=1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idInspeccionGrupo);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()) {
            refCenmanRpInspeccGrupo.loadResultSet(rs);
        } else {
            refCenmanRpInspeccGrupo = null;
        }
        ps.close();
        return refCenmanRpInspeccGrupo;
    }

    /** Load the row on the resultset on the properties for this object */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idInspeccionGrupo = _rs.getLong("ID_INSPECCION_GRUPO");
        idInspeccionGrupoNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        codMedidaHorasFunc = _rs.getLong("COD_MEDIDA_HORAS_FUNC");
        codMedidaHorasFuncNull = _rs.wasNull();
        codMedidaNumArranques = _rs.getLong("COD_MEDIDA_NUM_ARRANQUES");
        codMedidaNumArranquesNull = _rs.wasNull();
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
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /** Returns the results of a custom SQL Query.
     * @param _connection is the connection to be used to access to the database.
     * @param _where is the where clause. it can be null.
     * @param _sort is the specific order by. it can be null
     * @return a vector of CenmanRpInspeccGrupo, one for each row of the query.
     */
    public static java.util.Vector search(Connection _connection,java.lang.String _where,java.lang.String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_RP_INSPECC_GRUPO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query +=  " ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenmanRpInspeccGrupoes = new java.util.Vector();
        while(ls_rs.next()) {
            CenmanRpInspeccGrupo myCenmanRpInspeccGrupo = new CenmanRpInspeccGrupo();
            myCenmanRpInspeccGrupo.loadResultSet(ls_rs);
            myCenmanRpInspeccGrupoes.addElement(myCenmanRpInspeccGrupo);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanRpInspeccGrupoes;
    }

    /** Returns an iterator with the results of a custom SQL Query.
     * @param _connection is the connection to be used to access to the database.
     * @param _where is the where clause. it can be null.
     * @param _sort is the specific order by. it can be null
     * @return an instance of ISQLIterator, one for each row of the query.
     */
    public static isf.persistence.ISQLIterator searchIterator(Connection _connection,java.lang.String _where,java.lang.String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_RP_INSPECC_GRUPO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query +=  " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        isf.persistence.ISQLIterator itCenmanRpInspeccGrupoes = new SQLIterator(ls_rs);
        return itCenmanRpInspeccGrupoes;
    }

    /** A simple count with the specified criteria.
     * @param _connection is the connection to be used to access to the database.
     * @param _where is the where clause of the query. It can be null and then the query doesn't have where clause.
     * @return the number of rows matching the criteria.
     */
    public static long countByCriteria(Connection _connection,java.lang.String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_INSPECC_GRUPO ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    /** The sumatory for the given column and criteria
     * @param _connection is the connection to be used to access to the database
     * @param _where is the where clause for the query or null if a where clause is not required
     * @param _columnName is the name of the column
     * @return the sumatory for the given column and criteria
     */
    private static double sumByCriteria(Connection _connection,java.lang.String _where,java.lang.String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_INSPECC_GRUPO ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }     

    /** A simple function (MAX, MIN, etc.) with the specified criteria.
     * @param _connection is the connection to be used to access to the database.
     * @param _where is the where clause of the query. It can be null and then the query doesn't have where clause.
     * @param _columnName is the name of the column. 
     * @param _function is the SQL fuction
     * @return the result of the SQL function. Its data type depends on the particular function
     */
    private static Object functionByCriteria(Connection _connection,java.lang.String _where,java.lang.String _columnName,java.lang.String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_INSPECC_GRUPO ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal) {
                obj_result=Double.valueOf(((BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof java.sql.Timestamp) {
                obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }    
    
    /** The maximum value for the given column and criteria
     * @param _connection is the connection to be used to access to the database
     * @param _where is the where clause for the query or null if a where clause is not required
     * @param _columnName is the name of the column
     * @return the maximum value for the given column and criteria
     */
    public static Object maxByCriteria(Connection _connection,java.lang.String _where,java.lang.String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /** The minimum value for the given column and criteria
     * @param _connection is the connection to be used to access to the database
     * @param _where is the where clause for the query or null if a where clause is not required
     * @param _columnName is the name of the column
     * @return the minimum value for the given column and criteria
     */
    public static Object minByCriteria(Connection _connection,java.lang.String _where,java.lang.String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /** Generates a new identifier using a sequence.
     * The identifier will be stored in all the ids for this class.
     * @param _connection is the connection to be used to access to the database.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdInspeccionGrupo(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().
            getSequence("CENMAN_SEQ_RP_INSPEC_GRUPO",this.getClass().getName(),_connection));
    }

    /** Generates a new identifier using a sequence.
     * The identifier will be stored in all the ids for this class.
     * The connection is taken from the pool and returned to it afterwards.
     */
    public void newId() throws SQLException {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /** Iterator for the search method */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException{
            return ne;
        }
        public Object next() throws SQLException{
            if(hasNext()) {
                CenmanRpInspeccGrupo myCenmanRpInspeccGrupo = new CenmanRpInspeccGrupo();
                myCenmanRpInspeccGrupo.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRpInspeccGrupo;
            } else {
                throw new NoSuchElementException();
            }
        }
        public void close() throws SQLException{
            rs.getStatement().close();
            rs.close();
        }
    }
}
