package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

//------------------------------------------------------------------------------
// TABLA [CENMAM_WAS_DATA_WAREHOUSE_CODE] PARA ACCESO A BASES DE DATOS -Tabla Objetos de datos-
//------------------------------------------------------------------------------

/**
 * Acceso a datos de CenmamWasDataWarehouseCode
 * . 
 */

public class CenmamWasDataWarehouseCode {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_DATA_WAREHOUSE_CODE(ID_W_DATA_WARE_CODE,ID_W_DATA_WAREHOUSE,ID_W_CODE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_DATA_WAREHOUSE_CODE WHERE ID_W_DATA_WARE_CODE=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_DATA_WAREHOUSE_CODE WHERE ID_W_DATA_WARE_CODE=?";

    // Columnas propias de [CENMAM_WAS_DATA_WAREHOUSE_CODE]:
    // Clave primaria
    private long idWDataWareCode;
    private boolean idWDataWareCodeNull = true;
    private boolean idWDataWareCodeModified = false;
    private long idWDataWarehouse;
    private boolean idWDataWarehouseNull = true;
    private boolean idWDataWarehouseModified = false;
    private long idWCode;
    private boolean idWCodeNull = true;
    private boolean idWCodeModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Obtiene el valor de la columna IdWDataWareCode
     * @return Valor de IdWDataWareCode
     * . 
     */
    public long getIdWDataWareCode() {
        return idWDataWareCode;
    }

    /**
     * Establece el valor de la columna IdWDataWareCode
     * @param _idWDataWareCode Nuevo valor para IdWDataWareCode
     * . 
     */
    public void setIdWDataWareCode(long _idWDataWareCode) {
        this.idWDataWareCode = _idWDataWareCode;
        this.idWDataWareCodeModified = true;
        this.idWDataWareCodeNull = false;
    }

    /**
     * Establece la columna IdWDataWareCode a null.
     * . 
     */
    public void setNullIdWDataWareCode() {
        this.idWDataWareCode = 0;
        this.idWDataWareCodeModified = true;
        this.idWDataWareCodeNull = true;
    }

    /**
     * Calcula la suma de todos los valores de IdWDataWareCode que cumplan
     * la condición.
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @return Suma
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
     public static double sumIdWDataWareCode(Connection _connection, String _where) throws SQLException {
        // Realiza la consulta y genera el resultado
        return sumByCriteria(_connection, _where, "ID_W_DATA_WARE_CODE");
    }

    /**
     * Indica si la columna IdWDataWareCode tiene un valor nulo.
     * @return true si es nula, false en caso contrario
     * . 
     */
    public boolean isNullIdWDataWareCode() {
        return idWDataWareCodeNull;
    }

    /**
     * Obtiene el valor de la columna IdWDataWarehouse
     * @return Valor de IdWDataWarehouse
     * . 
     */
    public long getIdWDataWarehouse() {
        return idWDataWarehouse;
    }

    /**
     * Establece el valor de la columna IdWDataWarehouse
     * @param _idWDataWarehouse Nuevo valor para IdWDataWarehouse
     * . 
     */
    public void setIdWDataWarehouse(long _idWDataWarehouse) {
        this.idWDataWarehouse = _idWDataWarehouse;
        this.idWDataWarehouseModified = true;
        this.idWDataWarehouseNull = false;
    }

    /**
     * Establece la columna IdWDataWarehouse a null.
     * . 
     */
    public void setNullIdWDataWarehouse() {
        this.idWDataWarehouse = 0;
        this.idWDataWarehouseModified = true;
        this.idWDataWarehouseNull = true;
    }

    /**
     * Calcula la suma de todos los valores de IdWDataWarehouse que cumplan
     * la condición.
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @return Suma
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
     public static double sumIdWDataWarehouse(Connection _connection, String _where) throws SQLException {
        // Realiza la consulta y genera el resultado
        return sumByCriteria(_connection, _where, "ID_W_DATA_WAREHOUSE");
    }

    /**
     * Indica si la columna IdWDataWarehouse tiene un valor nulo.
     * @return true si es nula, false en caso contrario
     * . 
     */
    public boolean isNullIdWDataWarehouse() {
        return idWDataWarehouseNull;
    }

    /**
     * Obtiene el valor de la columna IdWCode
     * @return Valor de IdWCode
     * . 
     */
    public long getIdWCode() {
        return idWCode;
    }

    /**
     * Establece el valor de la columna IdWCode
     * @param _idWCode Nuevo valor para IdWCode
     * . 
     */
    public void setIdWCode(long _idWCode) {
        this.idWCode = _idWCode;
        this.idWCodeModified = true;
        this.idWCodeNull = false;
    }

    /**
     * Establece la columna IdWCode a null.
     * . 
     */
    public void setNullIdWCode() {
        this.idWCode = 0;
        this.idWCodeModified = true;
        this.idWCodeNull = true;
    }

    /**
     * Calcula la suma de todos los valores de IdWCode que cumplan
     * la condición.
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @return Suma
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
     public static double sumIdWCode(Connection _connection, String _where) throws SQLException {
        // Realiza la consulta y genera el resultado
        return sumByCriteria(_connection, _where, "ID_W_CODE");
    }

    /**
     * Indica si la columna IdWCode tiene un valor nulo.
     * @return true si es nula, false en caso contrario
     * . 
     */
    public boolean isNullIdWCode() {
        return idWCodeNull;
    }

    /**
     * Obtiene el valor de la columna CreateDate
     * @return Valor de CreateDate
     * . 
     */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Establece el valor de la columna CreateDate
     * @param _createDate Nuevo valor para CreateDate
     * . 
     */
    public void setCreateDate(java.sql.Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate==null);
    }

    /**
     * Establece el valor de la columna CreateDate sin quitar
     * las partes horarias de la fecha.
     * @param _createDate Nuevo valor para CreateDate
     * . 
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate==null);
    }

    /**
     * Establece la columna CreateDate a null.
     * . 
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * Indica si la columna CreateDate tiene un valor nulo.
     * @return true si es nula, false en caso contrario
     * . 
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Obtiene el valor de la columna UpdateDate
     * @return Valor de UpdateDate
     * . 
     */
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Establece el valor de la columna UpdateDate
     * @param _updateDate Nuevo valor para UpdateDate
     * . 
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate==null);
    }

    /**
     * Establece el valor de la columna UpdateDate sin quitar
     * las partes horarias de la fecha.
     * @param _updateDate Nuevo valor para UpdateDate
     * . 
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate==null);
    }

    /**
     * Establece la columna UpdateDate a null.
     * . 
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Indica si la columna UpdateDate tiene un valor nulo.
     * @return true si es nula, false en caso contrario
     * . 
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Obtiene el valor de la columna UpdateUser
     * @return Valor de UpdateUser
     * . 
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        else if(updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }

    /**
     * Establece el valor de la columna UpdateUser
     * @param _updateUser Nuevo valor para UpdateUser
     * . 
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser==null);
    }

    /**
     * Establece la columna UpdateUser a null.
     * . 
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Indica si la columna UpdateUser tiene un valor nulo.
     * @return true si es nula, false en caso contrario
     * . 
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Obtiene el valor de la columna UpdateProgram
     * @return Valor de UpdateProgram
     * . 
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        else if(updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    /**
     * Establece el valor de la columna UpdateProgram
     * @param _updateProgram Nuevo valor para UpdateProgram
     * . 
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram==null);
    }

    /**
     * Establece la columna UpdateProgram a null.
     * . 
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Indica si la columna UpdateProgram tiene un valor nulo.
     * @return true si es nula, false en caso contrario
     * . 
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Obtiene el valor de la columna OptimistLock
     * @return Valor de OptimistLock
     * . 
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Establece el valor de la columna OptimistLock
     * @param _optimistLock Nuevo valor para OptimistLock
     * . 
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Establece la columna OptimistLock a null.
     * . 
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Calcula la suma de todos los valores de OptimistLock que cumplan
     * la condición.
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @return Suma
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
     public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Realiza la consulta y genera el resultado
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Indica si la columna OptimistLock tiene un valor nulo.
     * @return true si es nula, false en caso contrario
     * . 
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Crea una copia del objeto actual.
     * @return Copia del objeto
     * . 
     */
    public CenmamWasDataWarehouseCode copy() {
        CenmamWasDataWarehouseCode newObj = new CenmamWasDataWarehouseCode();
        if (this.idWDataWareCodeNull) {
            newObj.setNullIdWDataWareCode();
        } else {
            newObj.setIdWDataWareCode(this.getIdWDataWareCode());
        }
        if (this.idWDataWarehouseNull) {
            newObj.setNullIdWDataWarehouse();
        } else {
            newObj.setIdWDataWarehouse(this.getIdWDataWarehouse());
        }
        if (this.idWCodeNull) {
            newObj.setNullIdWCode();
        } else {
            newObj.setIdWCode(this.getIdWCode());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        return newObj;
    }

    /**
     * Pone todos los flags de modificaciones a false.
     */
    protected void resetModifiedFlags() {
        this.idWDataWareCodeModified = false;
        this.idWDataWarehouseModified = false;
        this.idWCodeModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Pone todos los flags de modificaciones a true.
     * para que se actualicen todas las columnas.
     */
    protected void setModifiedFlags() {
        this.idWDataWareCodeModified = true;
        this.idWDataWarehouseModified = true;
        this.idWCodeModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
    }

    /**
     * Inserta el objeto en la tabla (solo las columnas modificadas)
     * @param _connection Conexión activa contra la base de datos
     * @return true en caso satisfactorio
     * @throws SQLException Error al intentar conectar contra la DB
     * . 
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Columnas
        StringBuffer strColumns    = new StringBuffer(131);
        StringBuffer strValues     = new StringBuffer( 24);
        char         firstTime     = ' ';

        if (this.idWDataWareCodeModified) {
            strColumns.append(firstTime).append('\"').append("ID_W_DATA_WARE_CODE").append('\"');
            strValues.append( firstTime).append('?');
            firstTime = ',';
        }

        if (this.idWDataWarehouseModified) {
            strColumns.append(firstTime).append('\"').append("ID_W_DATA_WAREHOUSE").append('\"');
            strValues.append( firstTime).append('?');
            firstTime = ',';
        }

        if (this.idWCodeModified) {
            strColumns.append(firstTime).append('\"').append("ID_W_CODE").append('\"');
            strValues.append( firstTime).append('?');
            firstTime = ',';
        }

        if (this.createDateModified) {
            strColumns.append(firstTime).append('\"').append("CREATE_DATE").append('\"');
            strValues.append( firstTime).append('?');
            firstTime = ',';
        }

        if (this.updateDateModified) {
            strColumns.append(firstTime).append('\"').append("UPDATE_DATE").append('\"');
            strValues.append( firstTime).append('?');
            firstTime = ',';
        }

        if (this.updateUserModified) {
            strColumns.append(firstTime).append('\"').append("UPDATE_USER").append('\"');
            strValues.append( firstTime).append('?');
            firstTime = ',';
        }

        if (this.updateProgramModified) {
            strColumns.append(firstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append( firstTime).append('?');
            firstTime = ',';
        }

        // Optimist lock is always updated
        strColumns.append(firstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append( firstTime).append('?');
        firstTime = ',';

        // Statement
        StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
        strSentence.append( "INSERT INTO CENMAM_WAS_DATA_WAREHOUSE_CODE(").append(strColumns)
                   .append(") VALUES (").append(strValues).append(")");

        // Preparación
        PreparedStatement ps = null;
        int iIndex = 1; // Mantiene el índice del último campo agregado
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Asignación de valores
            if (this.idWDataWareCodeModified) {
                if (this.idWDataWareCodeNull) {
                   ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                   ps.setLong(iIndex,this.idWDataWareCode);
                }
                iIndex++;
            }

            if (this.idWDataWarehouseModified) {
                if (this.idWDataWarehouseNull) {
                   ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                   ps.setLong(iIndex,this.idWDataWarehouse);
                }
                iIndex++;
            }

            if (this.idWCodeModified) {
                if (this.idWCodeNull) {
                   ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                   ps.setLong(iIndex,this.idWCode);
                }
                iIndex++;
            }

            if (this.createDateModified) {
                if (this.createDateNull) {
                   ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                   ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }

            if (this.updateDateModified) {
                if (this.updateDateNull) {
                   ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                   ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }

            if (this.updateUserModified) {
                if (this.updateUserNull) {
                   ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                   ps.setString(iIndex,this.updateUser);
                }
                iIndex++;
            }

            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                   ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                   ps.setString(iIndex,this.updateProgram);
                }
                iIndex++;
            }

            // OptimistLock always updated
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            // Ejecuta sentencia
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }

        resetModifiedFlags();

        return true;
    }
    
    /**
     * Inserta el objeto en la tabla con todas sus columnas
     * @param _connection Conexión activa contra la base de datos
     * @return true en caso satisfactorio
     * @throws SQLException Error al intentar conectar contra la DB
     * . 
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1; // Mantiene el índice del último campo agregado
        try {
        	ps = _connection.prepareStatement( "INSERT INTO CENMAM_WAS_DATA_WAREHOUSE_CODE(ID_W_DATA_WARE_CODE,ID_W_DATA_WAREHOUSE,ID_W_CODE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");

            // Asignación de valores
                     if (this.idWDataWareCodeNull) {
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                     } else {
                        ps.setLong(iIndex,this.idWDataWareCode);
                     }
                     iIndex++;

                     if (this.idWDataWarehouseNull) {
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                     } else {
                        ps.setLong(iIndex,this.idWDataWarehouse);
                     }
                     iIndex++;

                     if (this.idWCodeNull) {
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                     } else {
                        ps.setLong(iIndex,this.idWCode);
                     }
                     iIndex++;

                     if (this.createDateNull) {
                        ps.setNull(iIndex,java.sql.Types.DATE);
                     } else {
                        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                     }
                     iIndex++;

                     if (this.updateDateNull) {
                        ps.setNull(iIndex,java.sql.Types.DATE);
                     } else {
                        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                     }
                     iIndex++;

                     if (this.updateUserNull) {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                     } else {
                        ps.setString(iIndex,this.updateUser);
                     }
                     iIndex++;

                     if (this.updateProgramNull) {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                     } else {
                        ps.setString(iIndex,this.updateProgram);
                     }
                     iIndex++;

                     // OptimistLock always updated
                     ps.setLong(iIndex, 1);
                     this.setOptimistLock(1);

            // Ejecuta sentencia
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * Actualiza el objeto en la tabla.
     * @param _connection Conexión activa contra la base de datos
     * @return true en caso satisfactorio
     * @throws SQLException Error al intentar conectar contra la DB
     * @throws GcgcCorruptedRegisterException El objeto ya fue modificado por otro usuario
     * . 
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Columnas
        StringBuffer strSet    = new StringBuffer(147);
        char         firstTime = ' ';
        boolean hasColumnToUpdate = false;
        long nextOptimistLock = 1;

        if (this.idWDataWareCodeModified) {
           strSet.append(firstTime).append("ID_W_DATA_WARE_CODE").append("=?");
           firstTime = ',';
           hasColumnToUpdate = true;
        }

        if (this.idWDataWarehouseModified) {
           strSet.append(firstTime).append("ID_W_DATA_WAREHOUSE").append("=?");
           firstTime = ',';
           hasColumnToUpdate = true;
        }

        if (this.idWCodeModified) {
           strSet.append(firstTime).append("ID_W_CODE").append("=?");
           firstTime = ',';
           hasColumnToUpdate = true;
        }

        if (this.createDateModified) {
           strSet.append(firstTime).append("CREATE_DATE").append("=?");
           firstTime = ',';
           hasColumnToUpdate = true;
        }

        if (this.updateDateModified) {
           strSet.append(firstTime).append("UPDATE_DATE").append("=?");
           firstTime = ',';
           hasColumnToUpdate = true;
        }

        if (this.updateUserModified) {
           strSet.append(firstTime).append("UPDATE_USER").append("=?");
           firstTime = ',';
           hasColumnToUpdate = true;
        }

        if (this.updateProgramModified) {
           strSet.append(firstTime).append("UPDATE_PROGRAM").append("=?");
           firstTime = ',';
           hasColumnToUpdate = true;
        }

        // Optimist lock is always updated
        strSet.append(firstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            // Statement
            StringBuffer strSentence = new StringBuffer(90+strSet.length());
            strSentence.append("UPDATE CENMAM_WAS_DATA_WAREHOUSE_CODE SET ").append(strSet);
            strSentence.append(" WHERE ID_W_DATA_WARE_CODE=?");

            // Appends SQL to evaluate optimist lock
            strSentence.append(" AND OPTIMIST_LOCK=?");

            // Preparación
            PreparedStatement psUpdate = null;
            int iIndex = 1; // Mantiene el índice del último campo agregado
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Asignación de valores
                if (this.idWDataWareCodeModified) {
                   if(this.idWDataWareCodeNull) {
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                   } else {
                      psUpdate.setLong(iIndex,this.idWDataWareCode);
                   }
                   iIndex++;
                }

                if (this.idWDataWarehouseModified) {
                   if(this.idWDataWarehouseNull) {
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                   } else {
                      psUpdate.setLong(iIndex,this.idWDataWarehouse);
                   }
                   iIndex++;
                }

                if (this.idWCodeModified) {
                   if(this.idWCodeNull) {
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                   } else {
                      psUpdate.setLong(iIndex,this.idWCode);
                   }
                   iIndex++;
                }

                if (this.createDateModified) {
                   if(this.createDateNull) {
                      psUpdate.setNull(iIndex,java.sql.Types.DATE);
                   } else {
                      psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                   }
                   iIndex++;
                }

                if (this.updateDateModified) {
                   if(this.updateDateNull) {
                      psUpdate.setNull(iIndex,java.sql.Types.DATE);
                   } else {
                      psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                   }
                   iIndex++;
                }

                if (this.updateUserModified) {
                   if(this.updateUserNull) {
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                   } else {
                      psUpdate.setString(iIndex,this.updateUser);
                   }
                   iIndex++;
                }

                if (this.updateProgramModified) {
                   if(this.updateProgramNull) {
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                   } else {
                      psUpdate.setString(iIndex,this.updateProgram);
                   }
                   iIndex++;
                }

                // Assigns new optimist lock value
                if (this.optimistLock<99) {
                    nextOptimistLock = this.optimistLock+1;
                } else {
                    nextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, nextOptimistLock);
                iIndex++;

                // Assigns PK values
                psUpdate.setLong(iIndex,this.idWDataWareCode);
                iIndex++;

                // Assigns the optimist lock value to evaluate
                psUpdate.setLong(iIndex, this.optimistLock);

                // Executes statement
                int iUpdated = psUpdate.executeUpdate();
                if (iUpdated==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_DATA_WAREHOUSE_CODE");
                }
            } finally {
                if (psUpdate!=null) psUpdate.close();
            }
            this.setOptimistLock(nextOptimistLock);
            resetModifiedFlags();
       }
       return true;
  }

    /**
     * Elimina físicamente el objeto de la tabla
     * @param _connection Conexión activa contra la base de datos
     * @return true en caso satisfactorio
     * @throws SQLException Error al intentar conectar contra la DB
     * @throws GcgcCorruptedRegisterException El objeto ya fue modificado por otro usuario
     * . 
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Preparación
        PreparedStatement ps = null;
        int iIndex = 1; // Mantiene el índice del último campo agregado
        try {
            ps = _connection.prepareStatement( "DELETE FROM CENMAM_WAS_DATA_WAREHOUSE_CODE WHERE ID_W_DATA_WARE_CODE=? AND OPTIMIST_LOCK=?");

            // Asignación de valores
            ps.setLong(iIndex,this.idWDataWareCode);
            iIndex++;

            ps.setLong(iIndex, this.optimistLock);

            // Ejecuta sentencia
            int iDeleted = ps.executeUpdate();
            if (iDeleted==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_DATA_WAREHOUSE_CODE");
                }
        } finally {
            if (ps != null) ps.close();
        }

        // Pone los flags de modificado a true
        setModifiedFlags();

        return true;
    }

    /**
     * Lee un CenmamWasDataWarehouseCode desde la BBDD en base a su clave primaria.
     * @param _connection Conexión con la base de datos
     * @param _idWDataWareCode Valor de la clave primaria
     * @return Un CenmamWasDataWarehouseCode o null si no se encontró
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    public static CenmamWasDataWarehouseCode read(Connection _connection, long _idWDataWareCode) throws SQLException {
        CenmamWasDataWarehouseCode refCenmamWasDataWarehouseCode = new CenmamWasDataWarehouseCode();
        PreparedStatement ps = null;

        ResultSet rs = null;
        int iIndex = 1; // Mantiene el índice del último campo agregado

        ps = _connection.prepareStatement("SELECT * FROM CENMAM_WAS_DATA_WAREHOUSE_CODE WHERE ID_W_DATA_WARE_CODE=?");
        ps.setLong(iIndex,_idWDataWareCode);
        iIndex++;

        rs = ps.executeQuery();
        if(rs.next()) {
            refCenmamWasDataWarehouseCode.loadResultSet(rs);
        } else {
            refCenmamWasDataWarehouseCode = null;
        }
        ps.close();
        return refCenmamWasDataWarehouseCode;
    }

    /**
     * Carga el objeto con el resultado de una consulta sobre la tabla [CENMAM_WAS_DATA_WAREHOUSE_CODE].
     * @param _rs ResultSet con el cual se cargará el objeto
     * @throws SQLException Error al acceder al ResultSet
     * . 
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

         this.idWDataWareCode = _rs.getLong("ID_W_DATA_WARE_CODE");
         this.idWDataWareCodeNull = _rs.wasNull();
         this.idWDataWarehouse = _rs.getLong("ID_W_DATA_WAREHOUSE");
         this.idWDataWarehouseNull = _rs.wasNull();
         this.idWCode = _rs.getLong("ID_W_CODE");
         this.idWCodeNull = _rs.wasNull();
         if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
         } else {
            this.createDate = null;
         }
         this.createDateNull = _rs.wasNull();
         if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
         } else {
            this.updateDate = null;
         }
         this.updateDateNull = _rs.wasNull();
         this.updateUser = _rs.getString("UPDATE_USER");
         this.updateUserNull = _rs.wasNull();
         this.updateProgram = _rs.getString("UPDATE_PROGRAM");
         this.updateProgramNull = _rs.wasNull();
         this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
         this.optimistLockNull = _rs.wasNull();
        // Pone los flags de modificado a false
        resetModifiedFlags();
    }

    /**
     * Realiza una búsqueda de CenmamWasDataWarehouseCode.
     * @param _connection Conexión con la base de datos
     * @param _where Condición de búsqueda
     * @param _sort Criterio de orden del resultado. No obligatorio
     * @return Vector de CenmamWasDataWarehouseCode
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_WAS_DATA_WAREHOUSE_CODE ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort!=null) && (_sort.trim().length()>0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamWasDataWarehouseCodees = new Vector();

        while (ls_rs.next()) {
             CenmamWasDataWarehouseCode myCenmamWasDataWarehouseCode = new CenmamWasDataWarehouseCode();
             myCenmamWasDataWarehouseCode.loadResultSet(ls_rs);
             myCenmamWasDataWarehouseCodees.addElement(myCenmamWasDataWarehouseCode);
        }

        ls_rs.close();
        myStatement.close();
        return myCenmamWasDataWarehouseCodees;
    }

    /**
     * Devuelve un iterador con el resultado de una consulta.
     * @param _connection Conexión con la base de datos
     * @param _where Condición de búsqueda
     * @param _sort Criterio de orden del resultado. No obligatorio
     * @return ISQLIterator con CenmamWasDataWarehouseCode
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_WAS_DATA_WAREHOUSE_CODE ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort!=null) && (_sort.trim().length()>0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamWasDataWarehouseCodees = new SQLIterator(ls_rs);
        return itCenmamWasDataWarehouseCodees;
    }

    // ******************************************
    // Iterator implementation
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs=null;
        boolean ne=false;

        public SQLIterator(ResultSet _rs) throws SQLException {
           this.rs = _rs;
           // Gets first next
           this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamWasDataWarehouseCode myCenmamWasDataWarehouseCode = new CenmamWasDataWarehouseCode();
                myCenmamWasDataWarehouseCode.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenmamWasDataWarehouseCode;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        // Closes the result set and the statement that produced it
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }

    }

    /**
     * Devuelve la cantidad de registros que cumplan con una condición
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @return Cantidad de filas que cumplan con la condición
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_DATA_WAREHOUSE_CODE ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }

        // Prepara la consulta
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Obtención del resultado
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        // Balance
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
     }

    /**
     * Obtiene la sumatoria de una columna de la tabla siempre y
     * cuando cumpla con una condición
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @param _columnName Nombre de la columna para la que se calculará la sumatoria
     * @return Sumatoria
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_DATA_WAREHOUSE_CODE ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }

        // Prepara la consulta
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Obtención del resultado
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        // Balance
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
     }

    /**
     * Ejecuta una agregación de la tabla siempre y cuando cumpla
     * con una condición
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @param _columnName Nombre de la columna sobre la que se calcula la función
     * @param _function Funcion cuyo resultado se quiere calcular
     * @return Resultado de la operacion de agregación.
     * Si no se encontraron registros para la búsqueda, la
     * funcion MIN, MAX, SUM, etc devuelve NULL.
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    private static Object functionByCriteria(Connection _connection, String _where,
                                             String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_DATA_WAREHOUSE_CODE ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }

        // Prepara la consulta
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Obtención del resultado
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }

        // Balance
        ls_rs.close();
        myStatement.close();
        return obj_result;
     }

    /**
     * Devuelve el valor máximo de una columna que cumpla
     * con una condición
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @param _columnName Nombre de la columna para la que se buscó el máximo
     * @return Máximo valor
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                             String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
     }

    /**
     * Devuelve el valor mínimo de una columna que cumpla
     * con una condición
     * @param _connection Conexión con la base de datos
     * @param _where Condición
     * @param _columnName Nombre de la columna para la que se buscó el mínimo
     * @return Mínimo valor
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                             String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
     }

    /**
     * Genera un nuevo valor (obtiene un nuevo id) de la
     * secuencia CENMAM_SEQ_WAS_DATA_WARE_CODE para
     * suministrarlo al campo IdWDataWareCode.
     * @param _connection Conexión con la base de datos
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdWDataWareCode(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_WAS_DATA_WARE_CODE",getClass().getName(),_connection));
    }

    /**
     * Genera un nuevo valor (obtiene un nuevo id) de la
     * secuencia CENMAM_SEQ_WAS_DATA_WARE_CODE para
     * suministrarlo al campo IdWDataWareCode.
     * @throws SQLException Error al acceder a la BBDD
     * . 
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn!=null) refPool.freeConnection(conn);
        }
 }


}
