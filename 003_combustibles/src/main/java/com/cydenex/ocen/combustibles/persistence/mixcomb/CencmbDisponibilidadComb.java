package com.cydenex.ocen.combustibles.persistence.mixcomb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Objeto de aplicacion, contiene todos los atributos de la tabla CENCMB_DISPONIBILIDAD_COMB.
 *
 * ID_DISPONIBILIDAD_COMB (long)
 * ID_DISPONIBILIDAD (long)
 * N_COMBUSTIBLE (long)
 * PORC_MAX_NO_RESP_LIM (double)
 * PORC_MAX_RESP_LIM (double)
 * CREATE_DATE (Date)
 * UPDATE_DATE (Date)
 * UPDATE_PROGRAM (String)
 * UPDATE_USER (String)
 * OPTIMIST_LOCK (long)
 */
public class CencmbDisponibilidadComb {

   /** Sentencia SQL utilizada para el insert de todas las columnas. */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_DISPONIBILIDAD_COMB"
                                              + "(ID_DISPONIBILIDAD_COMB,ID_DISPONIBILIDAD,N_COMBUSTIBLE,"
                                              + "PORC_MAX_NO_RESP_LIM,PORC_MAX_RESP_LIM,CREATE_DATE,UPDATE_DATE,"
                                              + "UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
   /** Sentencia SQL utilizada para el borrado de un registro. */
   private static final String SQL_DELETE = "DELETE FROM CENCMB_DISPONIBILIDAD_COMB "
                                          + "WHERE ID_DISPONIBILIDAD_COMB=? AND OPTIMIST_LOCK=?";
   /** Sentencia SQL utilizada para la lectura de un registro. */
   private static final String SQL_READ = "SELECT * "
                                        + "FROM CENCMB_DISPONIBILIDAD_COMB "
                                        + "WHERE ID_DISPONIBILIDAD_COMB=?";

   /** ID_DISPONIBILIDAD_COMB. */
   private long idDisponibilidadComb;
   /** ID_DISPONIBILIDAD_COMB es nulo.*/
   private boolean idDisponibilidadCombNull = true;
   /** Campo ID_DISPONIBILIDAD_COMB modificado. */
   private boolean idDisponibilidadCombModified = false;
   /** ID_DISPONIBILIDAD. */
   private long idDisponibilidad;
   /** ID_DISPONIBILIDAD es nulo.*/
   private boolean idDisponibilidadNull = true;
   /** Campo ID_DISPONIBILIDAD modificado. */
   private boolean idDisponibilidadModified = false;
   /** N_COMBUSTIBLE. */
   private long nCombustible;
   /** N_COMBUSTIBLE es nulo.*/
   private boolean nCombustibleNull = true;
   /** Campo N_COMBUSTIBLE modificado. */
   private boolean nCombustibleModified = false;
   /** PORC_MAX_NO_RESP_LIM. */
   private double porcMaxNoRespLim;
   /** PORC_MAX_NO_RESP_LIM es nulo.*/
   private boolean porcMaxNoRespLimNull = true;
   /** Campo PORC_MAX_NO_RESP_LIM modificado. */
   private boolean porcMaxNoRespLimModified = false;
   /** PORC_MAX_RESP_LIM. */
   private double porcMaxRespLim;
   /** PORC_MAX_RESP_LIM es nulo.*/
   private boolean porcMaxRespLimNull = true;
   /** Campo PORC_MAX_RESP_LIM modificado. */
   private boolean porcMaxRespLimModified = false;
   /** CREATE_DATE. */
   private Date createDate;
   /** CREATE_DATE es nulo.*/
   private boolean createDateNull = true;
   /** Campo CREATE_DATE modificado. */
   private boolean createDateModified = false;
   /** UPDATE_DATE. */
   private Date updateDate;
   /** UPDATE_DATE es nulo.*/
   private boolean updateDateNull = true;
   /** Campo UPDATE_DATE modificado. */
   private boolean updateDateModified = false;
   /** UPDATE_PROGRAM. */
   private String updateProgram;
   /** UPDATE_PROGRAM es nulo.*/
   private boolean updateProgramNull = true;
   /** Campo UPDATE_PROGRAM modificado. */
   private boolean updateProgramModified = false;
   /** UPDATE_USER. */
   private String updateUser;
   /** UPDATE_USER es nulo.*/
   private boolean updateUserNull = true;
   /** Campo UPDATE_USER modificado. */
   private boolean updateUserModified = false;
   /** OPTIMIST_LOCK. */
   private long optimistLock;
   /** OPTIMIST_LOCK es nulo.*/
   private boolean optimistLockNull = true;
   /** Campo OPTIMIST_LOCK modificado. */
   private boolean optimistLockModified = false;

   /**
    * Obtiene ID_DISPONIBILIDAD_COMB. Nulo: <code>false</code> Tipo: Privada.
    * @return ID_DISPONIBILIDAD_COMB
    */
   public long getIdDisponibilidadComb() { return this.idDisponibilidadComb; }
   /**
    * Molifica ID_DISPONIBILIDAD_COMB.
    * @param _idDisponibilidadComb ID_DISPONIBILIDAD_COMB
    */
   public void setIdDisponibilidadComb(long _idDisponibilidadComb) {
      this.idDisponibilidadComb = _idDisponibilidadComb;
      idDisponibilidadCombModified = true;
      idDisponibilidadCombNull = false;
   }

   /** Molifica ID_DISPONIBILIDAD_COMB como nulo. */
   public void setNullIdDisponibilidadComb() {
      this.idDisponibilidadComb = 0;
      idDisponibilidadCombModified = true;
      idDisponibilidadCombNull = true;
   }

   /**
    * Obtiene la suma de la columna ID_DISPONIBILIDAD_COMB.
    * @param _connection Conexion con la BD.
    * @param _where Criterio de seleccion.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al intentar obtener el dato.
    * @return Suma
    */
   public static double sumIdDisponibilidadComb(Connection _connection, String _where)
          throws SQLException {
      return CencmbDisponibilidadComb.sumByCriteria(_connection,_where,"ID_DISPONIBILIDAD_COMB");
   }

   /** Indica si el campo IdDisponibilidadComb es nulo.
    * @return Si el campo IdDisponibilidadComb es nulo.
    */
   public boolean isNullIdDisponibilidadComb() {
      return idDisponibilidadCombNull;
   }

   /**
    * Obtiene ID_DISPONIBILIDAD. Nulo: <code>false</code> Tipo: Privada.
    * @return ID_DISPONIBILIDAD
    */
   public long getIdDisponibilidad() { return this.idDisponibilidad; }
   /**
    * Molifica ID_DISPONIBILIDAD.
    * @param _idDisponibilidad ID_DISPONIBILIDAD
    */
   public void setIdDisponibilidad(long _idDisponibilidad) {
      this.idDisponibilidad = _idDisponibilidad;
      idDisponibilidadModified = true;
      idDisponibilidadNull = false;
   }

   /** Molifica ID_DISPONIBILIDAD como nulo. */
   public void setNullIdDisponibilidad() {
      this.idDisponibilidad = 0;
      idDisponibilidadModified = true;
      idDisponibilidadNull = true;
   }

   /**
    * Obtiene la suma de la columna ID_DISPONIBILIDAD.
    * @param _connection Conexion con la BD.
    * @param _where Criterio de seleccion.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al intentar obtener el dato.
    * @return Suma
    */
   public static double sumIdDisponibilidad(Connection _connection, String _where)
          throws SQLException {
      return CencmbDisponibilidadComb.sumByCriteria(_connection,_where,"ID_DISPONIBILIDAD");
   }

   /** Indica si el campo IdDisponibilidad es nulo.
    * @return Si el campo IdDisponibilidad es nulo.
    */
   public boolean isNullIdDisponibilidad() {
      return idDisponibilidadNull;
   }

   /**
    * Obtiene N_COMBUSTIBLE. Nulo: <code>false</code> Tipo: Privada.
    * @return N_COMBUSTIBLE
    */
   public long getNCombustible() { return this.nCombustible; }
   /**
    * Molifica N_COMBUSTIBLE.
    * @param _nCombustible N_COMBUSTIBLE
    */
   public void setNCombustible(long _nCombustible) {
      this.nCombustible = _nCombustible;
      nCombustibleModified = true;
      nCombustibleNull = false;
   }

   /** Molifica N_COMBUSTIBLE como nulo. */
   public void setNullNCombustible() {
      this.nCombustible = 0;
      nCombustibleModified = true;
      nCombustibleNull = true;
   }

   /**
    * Obtiene la suma de la columna N_COMBUSTIBLE.
    * @param _connection Conexion con la BD.
    * @param _where Criterio de seleccion.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al intentar obtener el dato.
    * @return Suma
    */
   public static double sumNCombustible(Connection _connection, String _where)
          throws SQLException {
      return CencmbDisponibilidadComb.sumByCriteria(_connection,_where,"N_COMBUSTIBLE");
   }

   /** Indica si el campo NCombustible es nulo.
    * @return Si el campo NCombustible es nulo.
    */
   public boolean isNullNCombustible() {
      return nCombustibleNull;
   }

   /**
    * Obtiene PORC_MAX_NO_RESP_LIM. Nulo: <code>false</code> Tipo: Privada.
    * @return PORC_MAX_NO_RESP_LIM
    */
   public double getPorcMaxNoRespLim() { return this.porcMaxNoRespLim; }
   /**
    * Molifica PORC_MAX_NO_RESP_LIM.
    * @param _porcMaxNoRespLim PORC_MAX_NO_RESP_LIM
    */
   public void setPorcMaxNoRespLim(double _porcMaxNoRespLim) {
      this.porcMaxNoRespLim = _porcMaxNoRespLim;
      porcMaxNoRespLimModified = true;
      porcMaxNoRespLimNull = false;
   }

   /** Molifica PORC_MAX_NO_RESP_LIM como nulo. */
   public void setNullPorcMaxNoRespLim() {
      this.porcMaxNoRespLim = 0F;
      porcMaxNoRespLimModified = true;
      porcMaxNoRespLimNull = true;
   }

   /**
    * Obtiene la suma de la columna PORC_MAX_NO_RESP_LIM.
    * @param _connection Conexion con la BD.
    * @param _where Criterio de seleccion.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al intentar obtener el dato.
    * @return Suma
    */
   public static double sumPorcMaxNoRespLim(Connection _connection, String _where)
          throws SQLException {
      return CencmbDisponibilidadComb.sumByCriteria(_connection,_where,"PORC_MAX_NO_RESP_LIM");
   }

   /** Indica si el campo PorcMaxNoRespLim es nulo.
    * @return Si el campo PorcMaxNoRespLim es nulo.
    */
   public boolean isNullPorcMaxNoRespLim() {
      return porcMaxNoRespLimNull;
   }

   /**
    * Obtiene PORC_MAX_RESP_LIM. Nulo: <code>false</code> Tipo: Privada.
    * @return PORC_MAX_RESP_LIM
    */
   public double getPorcMaxRespLim() { return this.porcMaxRespLim; }
   /**
    * Molifica PORC_MAX_RESP_LIM.
    * @param _porcMaxRespLim PORC_MAX_RESP_LIM
    */
   public void setPorcMaxRespLim(double _porcMaxRespLim) {
      this.porcMaxRespLim = _porcMaxRespLim;
      porcMaxRespLimModified = true;
      porcMaxRespLimNull = false;
   }

   /** Molifica PORC_MAX_RESP_LIM como nulo. */
   public void setNullPorcMaxRespLim() {
      this.porcMaxRespLim = 0F;
      porcMaxRespLimModified = true;
      porcMaxRespLimNull = true;
   }

   /**
    * Obtiene la suma de la columna PORC_MAX_RESP_LIM.
    * @param _connection Conexion con la BD.
    * @param _where Criterio de seleccion.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al intentar obtener el dato.
    * @return Suma
    */
   public static double sumPorcMaxRespLim(Connection _connection, String _where)
          throws SQLException {
      return CencmbDisponibilidadComb.sumByCriteria(_connection,_where,"PORC_MAX_RESP_LIM");
   }

   /** Indica si el campo PorcMaxRespLim es nulo.
    * @return Si el campo PorcMaxRespLim es nulo.
    */
   public boolean isNullPorcMaxRespLim() {
      return porcMaxRespLimNull;
   }

   /**
    * Obtiene CREATE_DATE. Nulo: <code>false</code> Tipo: Privada.
    * @return CREATE_DATE
    */
   public Date getCreateDate() { return this.createDate; }
   /**
    * Molifica CREATE_DATE.
    * @param _createDate CREATE_DATE
    */
   public void setCreateDate(Date _createDate) {
      // Solo almacena la fecha.
      this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate==null);
   }

   /**
    * Molifica CREATE_DATE.
    * @param _createDate CREATE_DATE Incluye la fecha, hora, minutos, y segundos.
    */
   public void setCreateDateExtended(Date _createDate) {
      this.createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate==null);
   }

   /** Molifica CREATE_DATE como nulo. */
   public void setNullCreateDate() {
      this.createDate = null;
      createDateModified = true;
      createDateNull = true;
   }
   /** Indica si el campo CreateDate es nulo.
    * @return Si el campo CreateDate es nulo.
    */
   public boolean isNullCreateDate() {
      return createDateNull;
   }

   /**
    * Obtiene UPDATE_DATE. Nulo: <code>false</code> Tipo: Privada.
    * @return UPDATE_DATE
    */
   public Date getUpdateDate() { return this.updateDate; }
   /**
    * Molifica UPDATE_DATE.
    * @param _updateDate UPDATE_DATE
    */
   public void setUpdateDate(Date _updateDate) {
      // Solo almacena la fecha.
      this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate==null);
   }

   /**
    * Molifica UPDATE_DATE.
    * @param _updateDate UPDATE_DATE Incluye la fecha, hora, minutos, y segundos.
    */
   public void setUpdateDateExtended(Date _updateDate) {
      this.updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate==null);
   }

   /** Molifica UPDATE_DATE como nulo. */
   public void setNullUpdateDate() {
      this.updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }
   /** Indica si el campo UpdateDate es nulo.
    * @return Si el campo UpdateDate es nulo.
    */
   public boolean isNullUpdateDate() {
      return updateDateNull;
   }

   /**
    * Obtiene UPDATE_PROGRAM (Se devuelve como cadena vacia en caso de ser nulo). Nulo: <code>false</code> Tipo: Privada.
    * @return UPDATE_PROGRAM
    */
   public String getUpdateProgram() {
      if (this.updateProgram==null) return "";
      if (this.updateProgram.equals("null")) return "";
      return this.updateProgram;
   }

   /**
    * Molifica UPDATE_PROGRAM.
    * @param _updateProgram UPDATE_PROGRAM
    */
   public void setUpdateProgram(String _updateProgram) {
      this.updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram==null);
   }

   /** Molifica UPDATE_PROGRAM como nulo. */
   public void setNullUpdateProgram() {
      this.updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }
   /** Indica si el campo UpdateProgram es nulo.
    * @return Si el campo UpdateProgram es nulo.
    */
   public boolean isNullUpdateProgram() {
      return updateProgramNull;
   }

   /**
    * Obtiene UPDATE_USER (Se devuelve como cadena vacia en caso de ser nulo). Nulo: <code>false</code> Tipo: Privada.
    * @return UPDATE_USER
    */
   public String getUpdateUser() {
      if (this.updateUser==null) return "";
      if (this.updateUser.equals("null")) return "";
      return this.updateUser;
   }

   /**
    * Molifica UPDATE_USER.
    * @param _updateUser UPDATE_USER
    */
   public void setUpdateUser(String _updateUser) {
      this.updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser==null);
   }

   /** Molifica UPDATE_USER como nulo. */
   public void setNullUpdateUser() {
      this.updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }
   /** Indica si el campo UpdateUser es nulo.
    * @return Si el campo UpdateUser es nulo.
    */
   public boolean isNullUpdateUser() {
      return updateUserNull;
   }

   /**
    * Obtiene OPTIMIST_LOCK. Nulo: <code>false</code> Tipo: Privada.
    * @return OPTIMIST_LOCK
    */
   public long getOptimistLock() { return this.optimistLock; }
   /**
    * Molifica OPTIMIST_LOCK.
    * @param _optimistLock OPTIMIST_LOCK
    */
   public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   /** Molifica OPTIMIST_LOCK como nulo. */
   public void setNullOptimistLock() {
      this.optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   /**
    * Obtiene la suma de la columna OPTIMIST_LOCK.
    * @param _connection Conexion con la BD.
    * @param _where Criterio de seleccion.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al intentar obtener el dato.
    * @return Suma
    */
   public static double sumOptimistLock(Connection _connection, String _where)
          throws SQLException {
      return CencmbDisponibilidadComb.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

   /** Indica si el campo OptimistLock es nulo.
    * @return Si el campo OptimistLock es nulo.
    */
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   /**
    * Obtiene una copia del objeto.
    * @return Copia del objeto
    */
   public CencmbDisponibilidadComb copy() {
      CencmbDisponibilidadComb newObj = new CencmbDisponibilidadComb();
      if (this.idDisponibilidadCombNull)
         newObj.setNullIdDisponibilidadComb();
      else
         newObj.setIdDisponibilidadComb(getIdDisponibilidadComb());
      if (this.idDisponibilidadNull)
         newObj.setNullIdDisponibilidad();
      else
         newObj.setIdDisponibilidad(getIdDisponibilidad());
      if (this.nCombustibleNull)
         newObj.setNullNCombustible();
      else
         newObj.setNCombustible(getNCombustible());
      if (this.porcMaxNoRespLimNull)
         newObj.setNullPorcMaxNoRespLim();
      else
         newObj.setPorcMaxNoRespLim(getPorcMaxNoRespLim());
      if (this.porcMaxRespLimNull)
         newObj.setNullPorcMaxRespLim();
      else
         newObj.setPorcMaxRespLim(getPorcMaxRespLim());
      if (this.createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());
      if (this.updateDateNull)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(getUpdateDate());
      if (this.updateProgramNull)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(getUpdateProgram());
      if (this.updateUserNull)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(getUpdateUser());
      if (this.optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());
      return newObj;
   }

   /** Reinicia los flags de columnas modificadas a <code>false</code>. */
   protected void  resetModifiedFlags() {
      idDisponibilidadCombModified = false;
      idDisponibilidadModified = false;
      nCombustibleModified = false;
      porcMaxNoRespLimModified = false;
      porcMaxRespLimModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
   }

   /** Modifica en <code>true</code> los flags de columnas modificadas. */
   protected void  setModifiedFlags() {
      idDisponibilidadCombModified = true;
      idDisponibilidadModified = true;
      nCombustibleModified = true;
      porcMaxNoRespLimModified = true;
      porcMaxRespLimModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
   }

   /**
    * Inserta en base de datos las columnas modificadas del objeto.
    * @param _connection Conexi&oacute;n con la base de datos donde se insertara la fila.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al insertar la fila.
    * @return INSERT realizado?
    */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(179);
      StringBuffer strValues = new StringBuffer(30);
      char cFirstTime = ' ';
      if (idDisponibilidadCombModified) {
         strColumns.append(cFirstTime).append('"').append("ID_DISPONIBILIDAD_COMB").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (idDisponibilidadModified) {
         strColumns.append(cFirstTime).append('"').append("ID_DISPONIBILIDAD").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (nCombustibleModified) {
         strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (porcMaxNoRespLimModified) {
         strColumns.append(cFirstTime).append('"').append("PORC_MAX_NO_RESP_LIM").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (porcMaxRespLimModified) {
         strColumns.append(cFirstTime).append('"').append("PORC_MAX_RESP_LIM").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (createDateModified) {
         strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (updateDateModified) {
         strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (updateProgramModified) {
         strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (updateUserModified) {
         strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';

      StringBuffer strSentence = new StringBuffer( 50 + strColumns.length() + strValues.length() );
      strSentence.append("INSERT INTO CENCMB_DISPONIBILIDAD_COMB(");
      strSentence.append(strColumns).append(") VALUES (");
      strSentence.append(strValues).append(")");

      PreparedStatement ps = null;
      int iIndex = 1;
      try{
         ps = _connection.prepareStatement(strSentence.toString());
          if (idDisponibilidadCombModified) {
              if (idDisponibilidadCombNull)
                 ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                 ps.setLong(iIndex,idDisponibilidadComb);
              iIndex++;
          }
          if (idDisponibilidadModified) {
              if (idDisponibilidadNull)
                 ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                 ps.setLong(iIndex,idDisponibilidad);
              iIndex++;
          }
          if (nCombustibleModified) {
              if (nCombustibleNull)
                 ps.setNull(iIndex,java.sql.Types.NUMERIC);
              else
                 ps.setLong(iIndex,nCombustible);
              iIndex++;
          }
          if (porcMaxNoRespLimModified) {
              if (porcMaxNoRespLimNull)
                 ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                 ps.setDouble(iIndex,porcMaxNoRespLim);
              iIndex++;
          }
          if (porcMaxRespLimModified) {
              if (porcMaxRespLimNull)
                 ps.setNull(iIndex,java.sql.Types.DOUBLE);
              else
                 ps.setDouble(iIndex,porcMaxRespLim);
              iIndex++;
          }
          if (createDateModified) {
              if (createDateNull)
                 ps.setNull(iIndex,java.sql.Types.DATE);
              else
                 ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
              iIndex++;
          }
          if (updateDateModified) {
              if (updateDateNull)
                 ps.setNull(iIndex,java.sql.Types.DATE);
              else
                 ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
              iIndex++;
          }
          if (updateProgramModified) {
              if (updateProgramNull)
                 ps.setNull(iIndex,java.sql.Types.VARCHAR);
              else
                 ps.setString(iIndex,updateProgram);
              iIndex++;
          }
          if (updateUserModified) {
              if (updateUserNull)
                 ps.setNull(iIndex,java.sql.Types.VARCHAR);
              else
                 ps.setString(iIndex,updateUser);
              iIndex++;
          }
         // OPTIMIST_LOCK: Inicializando a 1.
         ps.setLong(iIndex,1L);
         setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally{
         if (ps!=null) ps.close();
      }
      resetModifiedFlags();
      return true;
   }

   /**
    * Inserta en base de datos todas las columnas del objeto.
    * @param _connection Conexi&oacute;n con la base de datos donde se insertara la fila.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al insertar la fila.
    * @return INSERT realizado?
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try{
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idDisponibilidadCombNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex,idDisponibilidadComb);
         iIndex++;
         if (idDisponibilidadNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex,idDisponibilidad);
         iIndex++;
         if (nCombustibleNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex,nCombustible);
         iIndex++;
         if (porcMaxNoRespLimNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else
            ps.setDouble(iIndex,porcMaxNoRespLim);
         iIndex++;
         if (porcMaxRespLimNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else
            ps.setDouble(iIndex,porcMaxRespLim);
         iIndex++;
         if (createDateNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
         iIndex++;
         if (updateDateNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
         iIndex++;
         if (updateProgramNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex,updateProgram);
         iIndex++;
         if (updateUserNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex,updateUser);
         iIndex++;
         // OPTIMIST_LOCK: Inicializando a 1.
         ps.setLong(iIndex,1L);
         setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally{
         if (ps!=null) ps.close();
      }
      resetModifiedFlags();
      return true;
   }

   /**
    * Actualiza en base de datos los atributos que hayan sido modificados.
    * @param _connection Conexi&oacute;n con la base de datos donde se actualizara la fila.
    * @exception isf.persistence.GcgcCorruptedRegisterException si el registro es alterado por un tercero.
    * @exception java.sql.SQLException, si ocurre algun SQLException al modificar la fila.
    * @return UPDATE realizado?
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(199);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;
      if (idDisponibilidadCombModified) {
         strSet.append(cFirstTime).append("ID_DISPONIBILIDAD_COMB").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idDisponibilidadModified) {
         strSet.append(cFirstTime).append("ID_DISPONIBILIDAD").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nCombustibleModified) {
         strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (porcMaxNoRespLimModified) {
         strSet.append(cFirstTime).append("PORC_MAX_NO_RESP_LIM").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (porcMaxRespLimModified) {
         strSet.append(cFirstTime).append("PORC_MAX_RESP_LIM").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (createDateModified) {
         strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateDateModified) {
         strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateProgramModified) {
         strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateUserModified) {
         strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
      
      if (hasColumnToUpdate) {
         StringBuffer strSentence = new StringBuffer( 89 + strSet.length() );
         strSentence.append("UPDATE CENCMB_DISPONIBILIDAD_COMB SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_DISPONIBILIDAD_COMB=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try{
            psUpdate = _connection.prepareStatement(strSentence.toString());
             if (idDisponibilidadCombModified) {
                 if (idDisponibilidadCombNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                 else
                    psUpdate.setLong(iIndex,idDisponibilidadComb);
                 iIndex++;
             }
             if (idDisponibilidadModified) {
                 if (idDisponibilidadNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                 else
                    psUpdate.setLong(iIndex,idDisponibilidad);
                 iIndex++;
             }
             if (nCombustibleModified) {
                 if (nCombustibleNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                 else
                    psUpdate.setLong(iIndex,nCombustible);
                 iIndex++;
             }
             if (porcMaxNoRespLimModified) {
                 if (porcMaxNoRespLimNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                 else
                    psUpdate.setDouble(iIndex,porcMaxNoRespLim);
                 iIndex++;
             }
             if (porcMaxRespLimModified) {
                 if (porcMaxRespLimNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                 else
                    psUpdate.setDouble(iIndex,porcMaxRespLim);
                 iIndex++;
             }
             if (createDateModified) {
                 if (createDateNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                 else
                    psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                 iIndex++;
             }
             if (updateDateModified) {
                 if (updateDateNull)
                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                 else
                    psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                 iIndex++;
             }
             if (updateProgramModified) {
                 if (updateProgramNull)
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                 else
                    psUpdate.setString(iIndex,updateProgram);
                 iIndex++;
             }
             if (updateUserModified) {
                 if (updateUserNull)
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                 else
                    psUpdate.setString(iIndex,updateUser);
                 iIndex++;
             }
            // OPTIMIST_LOCK
            if (optimistLock<99) lNextOptimistLock = (optimistLock + 1);
            else lNextOptimistLock = 1;
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            
            // PK
            psUpdate.setLong(iIndex,this.idDisponibilidadComb);
            iIndex++;
            // OPTIMIST_LOCK
            psUpdate.setLong(iIndex,this.optimistLock);
            
            if (psUpdate.executeUpdate()==0)
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_DISPONIBILIDAD_COMB");
         }
         finally{
            if (psUpdate!=null) psUpdate.close();
         }
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

   /**
    * Borra un registro en base de datos.
    * @param _connection Conexi&oacute;n con la base de datos donde se borrara la fila.
    * @exception isf.persistence.GcgcCorruptedRegisterException si el registro es alterado por un tercero.
    * @exception java.sql.SQLException, si ocurre algun SQLException al borrar la fila.
    * @return DELETE realizado?
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try{
         ps = _connection.prepareStatement(SQL_DELETE);
         // PK
         ps.setLong(iIndex,this.idDisponibilidadComb);
         iIndex++;
         // OPTIMIST_LOCK
         ps.setLong(iIndex,this.optimistLock);
         if (ps.executeUpdate()==0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_DISPONIBILIDAD_COMB");
      }
      finally{
         if (ps!=null) ps.close();
      }
      setModifiedFlags();
      return true;
   }

   /**
    * Obtiene un objeto segun su clave primaria.
    * @param _connection Conexion para acceder a la base de datos.
    * @param _idDisponibilidadComb ID_DISPONIBILIDAD_COMB
    * @exception java.sql.SQLException, si ocurre algun error al buscar el objeto.
    * @return Objeto encontrado, null si no encuentra ninguno.
    */
   public static CencmbDisponibilidadComb read( Connection _connection
                                                    , long _idDisponibilidadComb
         ) throws SQLException {
      CencmbDisponibilidadComb refCencmbDisponibilidadComb = new CencmbDisponibilidadComb();
      PreparedStatement ps = null;
      int iIndex = 1;
      // PK
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idDisponibilidadComb);
      iIndex++;

      ResultSet rs = ps.executeQuery();
      if (rs.next())
         refCencmbDisponibilidadComb.loadResultSet(rs);
      else
         refCencmbDisponibilidadComb = null;
      ps.close();
      return refCencmbDisponibilidadComb;
   }

   /**
    * Obtiene un objeto a traves de un ResultSet.
    * @param _rs ResultSet posicionado en el objeto a recuperar.
    * @exception java.sql.SQLException, si ocurre algun error al recuperar el objeto.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException{
       idDisponibilidadComb = _rs.getLong("ID_DISPONIBILIDAD_COMB");
       idDisponibilidadCombNull = _rs.wasNull();
       idDisponibilidad = _rs.getLong("ID_DISPONIBILIDAD");
       idDisponibilidadNull = _rs.wasNull();
       nCombustible = _rs.getLong("N_COMBUSTIBLE");
       nCombustibleNull = _rs.wasNull();
       porcMaxNoRespLim = _rs.getDouble("PORC_MAX_NO_RESP_LIM");
       porcMaxNoRespLimNull = _rs.wasNull();
       porcMaxRespLim = _rs.getDouble("PORC_MAX_RESP_LIM");
       porcMaxRespLimNull = _rs.wasNull();
       if (_rs.getDate("CREATE_DATE")!=null)
          createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
       else
          createDate = null;
       createDateNull = _rs.wasNull();
       if (_rs.getDate("UPDATE_DATE")!=null)
          updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
       else
          updateDate = null;
       updateDateNull = _rs.wasNull();
       updateProgram = _rs.getString("UPDATE_PROGRAM");
       updateProgramNull = _rs.wasNull();
       updateUser = _rs.getString("UPDATE_USER");
       updateUserNull = _rs.wasNull();
       optimistLock = _rs.getLong("OPTIMIST_LOCK");
       optimistLockNull = _rs.wasNull();
       resetModifiedFlags();
   }

   /**
    * Realiza una b&uacute;squeda por los objetos coincidentes con el filtro proporcionado.
    * @param _connection Conexion con la BD
    * @param _where Filtro de la sentencia SQL (con SQL RESTRICTIONS).
    * @param _sort Criterio para clausula ORDER BY.
    * @exception java.sql.SQLException, si ocurre algun error al realizar la busqueda.
    * @return Vector de objQuery filtrados.
    */
   public static java.util.Vector search( Connection _connection
                                        , String _where
                                        , String _sort ) throws SQLException {
      String query = "SELECT * FROM CENCMB_DISPONIBILIDAD_COMB ";
      if ((_where!=null) && (_where.trim().length()>0))
         query += "WHERE "+_where+" ";
      if ((_sort!=null) && (_sort.trim().length()>0))
         query += " ORDER BY "+_sort+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      java.util.Vector myCencmbDisponibilidadCombs = new java.util.Vector();
      CencmbDisponibilidadComb myCencmbDisponibilidadComb;
      while (ls_rs.next()){
        myCencmbDisponibilidadComb = new CencmbDisponibilidadComb();
        myCencmbDisponibilidadComb.loadResultSet(ls_rs);
        myCencmbDisponibilidadCombs.addElement(myCencmbDisponibilidadComb);
      }
      ls_rs.close();
      myStatement.close();

      return (myCencmbDisponibilidadCombs);
   }

   /**
    * Realiza una b&uacute;squeda por los objetos coincidentes con el filtro proporcionado.
    * Esta versi&oacute;n del m&eacute;todo devuelve un ISQLIterator en lugar de un vector
    * de objetos, a fin de ahorrar memoria. No se debe usar cuando el resultado va a ser
    * procesado varias veces (por ejemplo, para una presentasci&oacute;n en pantalla usando
    * varias p&aacute;ginas). Se usa cuando interesa obtener las filas una a una para
    * procesarlas secuencialmente. Al terminar, debe cerrarse el iterador (para asegurarse
    * del cierre simult&aacute;neo del resultado y del statement asociado).
    * @param _connection Conexion con la BD
    * @param _where Filtro de la sentencia SQL (con SQL RESTRICTIONS).
    * @param _sort Criterio para clausula ORDER BY.
    * @exception java.sql.SQLException, si ocurre algun error al realizar la busqueda.
    * @return ISQLIterator
    * @see ISQLIterator
    */
   public static ISQLIterator searchIterator( Connection _connection
                                              , String _where
                                              , String _sort ) throws SQLException {
      String query = "SELECT * FROM CENCMB_DISPONIBILIDAD_COMB ";
      if ((_where!=null) && (_where.trim().length()>0))
         query += "WHERE "+_where+" ";
      if ((_sort!=null) && (_sort.trim().length()>0))
         query += " ORDER BY "+_sort+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCencmbDisponibilidadCombes = new SQLIterator(ls_rs);

      return (itCencmbDisponibilidadCombes);
   }

   /**
    * Calcula el n&uacute;mero de objetos que hay en base de datos correspondiente a un criterio de selecci&oacute;n.
    * @param _connection Conexion con la BD
    * @param _where Filtro de la sentencia SQL (con SQL RESTRICTIONS).
    * @exception java.sql.SQLException, si ocurre algun error al recuperar el objeto.
    * @return N&uacute;mero de registros.
    */
   public static long countByCriteria(Connection _connection, String _where)
          throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_DISPONIBILIDAD_COMB ";
      if ((_where!=null) && (_where.trim().length()>0))
         query += "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
    * Obtiene la suma que por columna correspondiente a un criterio de selecci&oacute;n.
    * @param _connection Conexion con la BD
    * @param _where Filtro de la sentencia SQL.
    * @param _columnName Nombre de la columna.
    * @exception java.sql.SQLException, si ocurre algun error al recuperar el objeto.
    * @return Suma.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException {
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_DISPONIBILIDAD_COMB ";
      if ((_where!=null) && (_where.trim().length()>0))
         query += "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
    * Ejecuta una funci&oacute;n SQL por columna correspondiente a un criterio de selecci&oacute;n.
    * @param _connection Conexion con la BD
    * @param _where Filtro de la sentencia SQL.
    * @param _columnName Nombre de la columna.
    * @param _function Nombre de la funci&oacute;n.
    * @exception java.sql.SQLException, si ocurre algun error al recuperar el objeto.
    * @return Valor calculado.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
          throws SQLException {
      String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_DISPONIBILIDAD_COMB ";
      if ((_where!=null) && (_where.trim().length()>0))
         query += "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");
         // Adecuacion de tipo, segun algunas BBDD devuelven un tipo no deseado.
         if (obj_result instanceof java.math.BigDecimal)
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
         else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * Calcula el m&aacute;ximo por columna correspondiente a un criterio de selecci&oacute;n.
    * @param _connection Conexion con la BD
    * @param _where Filtro de la sentencia SQL.
    * @param _columnName Nombre de la columna.
    * @exception java.sql.SQLException, si ocurre algun error al recuperar el objeto.
    * @return M&aacute;ximo.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Calcula el m&iacute;nimo por columna correspondiente a un criterio de selecci&oacute;n.
    * @param _connection Conexion con la BD
    * @param _where Filtro de la sentencia SQL.
    * @param _columnName Nombre de la columna.
    * @exception java.sql.SQLException, si ocurre algun error al recuperar el objeto.
    * @return M&iacute;nimo.
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Genera un ID para la clave primaria (Nombre de secuencia por defecto).
    * @param _connection Conexi&oacute;n con la base de datos.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al realizar la obtenci&oacute;n del ID.
    */
   public void newId(Connection _connection) throws SQLException {
      setIdDisponibilidadComb(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_DISPONIBILIDAD_COMB",this.getClass().getName(),_connection));
   }

   /**
    * Genera un ID para la clave primaria (Nombre de secuencia por defecto).
    * Obtiene su propia conexi&oacute;n con el <i>pool</i>. No usar si se quiere 
    * acceder por transacciones, dependiendo del motor SQL, la nueva conexi&oacute;n
    * puede no estar dentro de la transacci&oacute;n.
    * @exception java.sql.SQLException, si ocurre alg&uacute;n error al realizar la obtenci&oacute;n del ID.
    */
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
         conn = refPool.getConnection();
         newId(conn);
      }
      finally {
         if (conn!=null) refPool.freeConnection(conn);
      }
   }

   /**
    * Implementaci&oacute;n de un iterador.
    */
   protected static class SQLIterator implements ISQLIterator {

      /** Resultado a iterar. */
      java.sql.ResultSet rs;

      /** Hay un nuevo elemento. */
      boolean ne;

      /**
       * Construye un iterador de CencmbDisponibilidadComb.
       *
       * @param _rs ResultSet sobre el que iterar los datos.
       * @exception java.sql.SQLException, si no es posible obtener informac&oacute;n desde el ResultSet.
       */
      public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
         this.rs = _rs;
         this.ne = rs.next();
      }

      /**
       * Indica si hay un siguiente elemento.
       * @exception java.sql.SQLException, si ocurre algun SQLException.
       * @return Si hay siguiente elemento
       */
      public boolean hasNext() throws java.sql.SQLException {
         return this.ne;
      }

      /**
       * Obtiene el siguiente elemento.
       * @exception java.sql.SQLException, si ocurre algun SQLException.
       * @return Siguiente elemento
       */
      public Object next() throws java.sql.SQLException {
         if (this.hasNext()) {
            CencmbDisponibilidadComb myCencmbDisponibilidadComb = new CencmbDisponibilidadComb();
            myCencmbDisponibilidadComb.loadResultSet(this.rs);
            this.ne = rs.next();
            return (myCencmbDisponibilidadComb);
         }
         else
            throw new java.util.NoSuchElementException();
      }

      /**
       * Cierre del resultado.
       * @exception java.sql.SQLException, si ocurre algun SQLException.
       */
      public void close() throws java.sql.SQLException {
         rs.getStatement().close();
         rs.close();
      }

   } // Fin SQLIterator

}
