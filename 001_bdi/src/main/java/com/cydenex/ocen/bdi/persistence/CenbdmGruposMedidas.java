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
import java.sql.Statement;
import java.util.Vector;

/**
 * Persistence class for the CENBDM_GRUPOS_MEDIDAS table.
 */
public class CenbdmGruposMedidas {

   /**
    * This member holds the SQL sentence for inserting all native columns from CENBDM_GRUPOS_MEDIDAS table.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_GRUPOS_MEDIDAS(ID_GRUPO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_GRUPO,DES_GRUPO,NODO_APLICACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

   /**
    * This member holds the SQL sentence for deleting a row from CENBDM_GRUPOS_MEDIDAS table.
    */
   private static final String SQL_DELETE = "DELETE FROM CENBDM_GRUPOS_MEDIDAS WHERE ID_GRUPO=? AND OPTIMIST_LOCK=?";

   /**
    * This member holds the SQL sentence for reading a row from CENBDM_GRUPOS_MEDIDAS table.
    */
   private static final String SQL_READ = "SELECT * FROM CENBDM_GRUPOS_MEDIDAS WHERE ID_GRUPO=?";

   /**
    * This member represents the class variable for ID_GRUPO structure.
    */
   private long idGrupo;

   /**
    * This member represents the null state of class variable for ID_GRUPO structure.
    */
   private boolean idGrupoNull = true;

   /**
    * This member represents the modification state of class variable for ID_GRUPO structure.
    */
   private boolean idGrupoModified = false;

   /**
    * This member represents the class variable for FEC_HOR_ACT structure.
    */
   private Date fecHorAct;

   /**
    * This member represents the null state of class variable for FEC_HOR_ACT structure.
    */
   private boolean fecHorActNull = true;

   /**
    * This member represents the modification state of class variable for FEC_HOR_ACT structure.
    */
   private boolean fecHorActModified = false;

   /**
    * This member represents the class variable for COD_USUARIO_ACT structure.
    */
   private String codUsuarioAct;

   /**
    * This member represents the null state of class variable for COD_USUARIO_ACT structure.
    */
   private boolean codUsuarioActNull = true;

   /**
    * This member represents the modification state of class variable for COD_USUARIO_ACT structure.
    */
   private boolean codUsuarioActModified = false;

   /**
    * This member represents the class variable for OPTIMIST_LOCK structure.
    */
   private long optimistLock;

   /**
    * This member represents the null state of class variable for OPTIMIST_LOCK structure.
    */
   private boolean optimistLockNull = true;

   /**
    * This member represents the modification state of class variable for OPTIMIST_LOCK structure.
    */
   private boolean optimistLockModified = false;

   /**
    * This member represents the class variable for COD_GRUPO structure.
    */
   private String codGrupo;

   /**
    * This member represents the null state of class variable for COD_GRUPO structure.
    */
   private boolean codGrupoNull = true;

   /**
    * This member represents the modification state of class variable for COD_GRUPO structure.
    */
   private boolean codGrupoModified = false;

   /**
    * This member represents the class variable for DES_GRUPO structure.
    */
   private String desGrupo;

   /**
    * This member represents the null state of class variable for DES_GRUPO structure.
    */
   private boolean desGrupoNull = true;

   /**
    * This member represents the modification state of class variable for DES_GRUPO structure.
    */
   private boolean desGrupoModified = false;

   /**
    * This member represents the class variable for NODO_APLICACION structure.
    */
   private long nodoAplicacion;

   /**
    * This member represents the null state of class variable for NODO_APLICACION structure.
    */
   private boolean nodoAplicacionNull = true;

   /**
    * This member represents the modification state of class variable for NODO_APLICACION structure.
    */
   private boolean nodoAplicacionModified = false;



   /**
    * This method returns the ID_GRUPO field.
    */
   public long getIdGrupo() {
      return this.idGrupo;
   }


   /**
    * This method sets the ID_GRUPO field.
    */
   public void setIdGrupo(long _idGrupo) {
      this.idGrupo = _idGrupo;
      this.idGrupoModified = true;
      this.idGrupoNull = false;
   }


   /**
    * This method sets ID_GRUPO as null.
    */
   public void setNullIdGrupo() {
      this.idGrupo = 0;
      this.idGrupoModified = true;
      this.idGrupoNull = true;
   }


   /**
    * This method returns the SUM(ID_GRUPO) field.
    */
   public static double sumIdGrupo(Connection _connection, String _where)
           throws SQLException {

      return sumByCriteria(_connection, _where, "ID_GRUPO");
   }


   /**
    * This method returns true only if field ID_GRUPO is in null state.
    */
   public boolean isNullIdGrupo() {
      return this.idGrupoNull;
   }


   /**
    * This method returns the FEC_HOR_ACT field.
    */
   public Date getFecHorAct() {
      return this.fecHorAct;
   }


   /**
    * This method sets the FEC_HOR_ACT field.
    */
   public void setFecHorAct(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
   }


   /**
    * This method sets the FEC_HOR_ACT field.
    */
   public void setFecHorActExtended(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
   }


   /**
    * This method sets FEC_HOR_ACT as null.
    */
   public void setNullFecHorAct() {
      this.fecHorAct = null;
      this.fecHorActModified = true;
      this.fecHorActNull = true;
   }


   /**
    * This method returns true only if field FEC_HOR_ACT is in null state.
    */
   public boolean isNullFecHorAct() {
      return this.fecHorActNull;
   }


   /**
    * This method returns the COD_USUARIO_ACT field.
    */
   public String getCodUsuarioAct() {
       if( this.codUsuarioAct == null ) return "";
       if( this.codUsuarioAct.equals("null") ) return "";
       return this.codUsuarioAct;
   }


   /**
    * This method sets the COD_USUARIO_ACT field.
    */
   public void setCodUsuarioAct(String _codUsuarioAct) {
      this.codUsuarioAct = _codUsuarioAct;
      this.codUsuarioActModified = true;
      this.codUsuarioActNull = (this.codUsuarioAct == null);
   }


   /**
    * This method sets COD_USUARIO_ACT as null.
    */
   public void setNullCodUsuarioAct() {
      this.codUsuarioAct = null;
      this.codUsuarioActModified = true;
      this.codUsuarioActNull = true;
   }


   /**
    * This method returns true only if field COD_USUARIO_ACT is in null state.
    */
   public boolean isNullCodUsuarioAct() {
      return this.codUsuarioActNull;
   }


   /**
    * This method returns the OPTIMIST_LOCK field.
    */
   public long getOptimistLock() {
      return this.optimistLock;
   }


   /**
    * This method sets the OPTIMIST_LOCK field.
    */
   public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }


   /**
    * This method sets OPTIMIST_LOCK as null.
    */
   public void setNullOptimistLock() {
      this.optimistLock = 0;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }


   /**
    * This method returns the SUM(OPTIMIST_LOCK) field.
    */
   public static double sumOptimistLock(Connection _connection, String _where)
           throws SQLException {

      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }


   /**
    * This method returns true only if field OPTIMIST_LOCK is in null state.
    */
   public boolean isNullOptimistLock() {
      return this.optimistLockNull;
   }


   /**
    * This method returns the COD_GRUPO field.
    */
   public String getCodGrupo() {
       if( this.codGrupo == null ) return "";
       if( this.codGrupo.equals("null") ) return "";
       return this.codGrupo;
   }


   /**
    * This method sets the COD_GRUPO field.
    */
   public void setCodGrupo(String _codGrupo) {
      this.codGrupo = _codGrupo;
      this.codGrupoModified = true;
      this.codGrupoNull = (this.codGrupo == null);
   }


   /**
    * This method sets COD_GRUPO as null.
    */
   public void setNullCodGrupo() {
      this.codGrupo = null;
      this.codGrupoModified = true;
      this.codGrupoNull = true;
   }


   /**
    * This method returns true only if field COD_GRUPO is in null state.
    */
   public boolean isNullCodGrupo() {
      return this.codGrupoNull;
   }


   /**
    * This method returns the DES_GRUPO field.
    */
   public String getDesGrupo() {
       if( this.desGrupo == null ) return "";
       if( this.desGrupo.equals("null") ) return "";
       return this.desGrupo;
   }


   /**
    * This method sets the DES_GRUPO field.
    */
   public void setDesGrupo(String _desGrupo) {
      this.desGrupo = _desGrupo;
      this.desGrupoModified = true;
      this.desGrupoNull = (this.desGrupo == null);
   }


   /**
    * This method sets DES_GRUPO as null.
    */
   public void setNullDesGrupo() {
      this.desGrupo = null;
      this.desGrupoModified = true;
      this.desGrupoNull = true;
   }


   /**
    * This method returns true only if field DES_GRUPO is in null state.
    */
   public boolean isNullDesGrupo() {
      return this.desGrupoNull;
   }


   /**
    * This method returns the NODO_APLICACION field.
    */
   public long getNodoAplicacion() {
      return this.nodoAplicacion;
   }


   /**
    * This method sets the NODO_APLICACION field.
    */
   public void setNodoAplicacion(long _nodoAplicacion) {
      this.nodoAplicacion = _nodoAplicacion;
      this.nodoAplicacionModified = true;
      this.nodoAplicacionNull = false;
   }


   /**
    * This method sets NODO_APLICACION as null.
    */
   public void setNullNodoAplicacion() {
      this.nodoAplicacion = 0;
      this.nodoAplicacionModified = true;
      this.nodoAplicacionNull = true;
   }


   /**
    * This method returns the SUM(NODO_APLICACION) field.
    */
   public static double sumNodoAplicacion(Connection _connection, String _where)
           throws SQLException {

      return sumByCriteria(_connection, _where, "NODO_APLICACION");
   }


   /**
    * This method returns true only if field NODO_APLICACION is in null state.
    */
   public boolean isNullNodoAplicacion() {
      return this.nodoAplicacionNull;
   }


   /**
    * Returns a copy of this CenbdmGruposMedidas.
    */
   public CenbdmGruposMedidas copy() {
      CenbdmGruposMedidas newObj = new CenbdmGruposMedidas();

      if (this.idGrupoNull) {
         newObj.setNullIdGrupo();
      } else {
         newObj.setIdGrupo(this.getIdGrupo());
      }

      if (this.fecHorActNull) {
         newObj.setNullFecHorAct();
      } else {
         newObj.setFecHorAct(this.getFecHorAct());
      }

      if (this.codUsuarioActNull) {
         newObj.setNullCodUsuarioAct();
      } else {
         newObj.setCodUsuarioAct(this.getCodUsuarioAct());
      }

      if (this.optimistLockNull) {
         newObj.setNullOptimistLock();
      } else {
         newObj.setOptimistLock(this.getOptimistLock());
      }

      if (this.codGrupoNull) {
         newObj.setNullCodGrupo();
      } else {
         newObj.setCodGrupo(this.getCodGrupo());
      }

      if (this.desGrupoNull) {
         newObj.setNullDesGrupo();
      } else {
         newObj.setDesGrupo(this.getDesGrupo());
      }

      if (this.nodoAplicacionNull) {
         newObj.setNullNodoAplicacion();
      } else {
         newObj.setNodoAplicacion(this.getNodoAplicacion());
      }

      return newObj;
   }


   /**
    * This method reset the mofification flag for columns.
    */
   protected void resetModifiedFlags() {
      this.idGrupoModified = false;
      this.fecHorActModified = false;
      this.codUsuarioActModified = false;
      this.optimistLockModified = false;
      this.codGrupoModified = false;
      this.desGrupoModified = false;
      this.nodoAplicacionModified = false;
   }


   /**
    * This method set the mofification flag for columns.
    */
   protected void setModifiedFlags() {
      this.idGrupoModified = true;
      this.fecHorActModified = true;
      this.codUsuarioActModified = true;
      this.optimistLockModified = true;
      this.codGrupoModified = true;
      this.desGrupoModified = true;
      this.nodoAplicacionModified = true;
   }


   /**
    * This method inserts a new row into table.
    * Note that this method will modify current application state, so you must be sure
    * the persistence of the object.
    */
   public boolean insert(Connection _connection)
           throws SQLException {

      StringBuffer strColumns = new StringBuffer(101);
      StringBuffer strValues = new StringBuffer(21);
      char cFirstTime = ' ';

      if (this.idGrupoModified) {
              strColumns.append(cFirstTime);
              strColumns.append('"');
              strColumns.append("ID_GRUPO");
              strColumns.append('"');
              strValues.append(cFirstTime);
              strValues.append('?');
              cFirstTime = ',';
      }

      if (this.fecHorActModified) {
              strColumns.append(cFirstTime);
              strColumns.append('"');
              strColumns.append("FEC_HOR_ACT");
              strColumns.append('"');
              strValues.append(cFirstTime);
              strValues.append('?');
              cFirstTime = ',';
      }

      if (this.codUsuarioActModified) {
              strColumns.append(cFirstTime);
              strColumns.append('"');
              strColumns.append("COD_USUARIO_ACT");
              strColumns.append('"');
              strValues.append(cFirstTime);
              strValues.append('?');
              cFirstTime = ',';
      }

      if (this.codGrupoModified) {
              strColumns.append(cFirstTime);
              strColumns.append('"');
              strColumns.append("COD_GRUPO");
              strColumns.append('"');
              strValues.append(cFirstTime);
              strValues.append('?');
              cFirstTime = ',';
      }

      if (this.desGrupoModified) {
              strColumns.append(cFirstTime);
              strColumns.append('"');
              strColumns.append("DES_GRUPO");
              strColumns.append('"');
              strValues.append(cFirstTime);
              strValues.append('?');
              cFirstTime = ',';
      }

      if (this.nodoAplicacionModified) {
              strColumns.append(cFirstTime);
              strColumns.append('"');
              strColumns.append("NODO_APLICACION");
              strColumns.append('"');
              strValues.append(cFirstTime);
              strValues.append('?');
              cFirstTime = ',';
      }

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
      StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO ");
      strSentence.append("CENBDM_GRUPOS_MEDIDAS");

      strSentence.append("(");
      strSentence.append(strColumns);
      strSentence.append(")");

      strSentence.append(" VALUES ");

      strSentence.append("(");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps = null;
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement(strSentence.toString());

         if (this.idGrupoModified) {
            if (this.idGrupoNull) {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, this.idGrupo);
            }

            iIndex++;
         }

         if (this.fecHorActModified) {
            if (this.fecHorActNull) {
               ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
               ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
            }

            iIndex++;
         }

         if (this.codUsuarioActModified) {
            if (this.codUsuarioActNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.codUsuarioAct);
            }

            iIndex++;
         }

         if (this.codGrupoModified) {
            if (this.codGrupoNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.codGrupo);
            }

            iIndex++;
         }

         if (this.desGrupoModified) {
            if (this.desGrupoNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.desGrupo);
            }

            iIndex++;
         }

         if (this.nodoAplicacionModified) {
            if (this.nodoAplicacionNull) {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, this.nodoAplicacion);
            }

            iIndex++;
         }

         ps.setLong(iIndex, 1);
         this.setOptimistLock(1);
         ps.executeUpdate();
      } finally {
         if (ps != null) {
            ps.close();
         }
      }

      // Reset modified flags
      this.resetModifiedFlags();
      return true;
   }


   /**
    * This method inserts a new row into table.
    * Note that this method will modify current application state, so you must be sure
    * the persistence of the object.
    */
   public boolean insertAll(Connection _connection)
           throws SQLException {

      PreparedStatement ps = null;
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);

         if (this.idGrupoNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, this.idGrupo);
         }

         iIndex++;

         if (this.fecHorActNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
         } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
         }

         iIndex++;

         if (this.codUsuarioActNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.codUsuarioAct);
         }

         iIndex++;

         if (this.codGrupoNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.codGrupo);
         }

         iIndex++;

         if (this.desGrupoNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.desGrupo);
         }

         iIndex++;

         if (this.nodoAplicacionNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, this.nodoAplicacion);
         }

         iIndex++;
         ps.setLong(iIndex, 1);
         this.setOptimistLock(1);
         ps.executeUpdate();
      } finally {
         if (ps != null) {
            ps.close();
         }
      }

      // Reset modified flags
      this.resetModifiedFlags();
      return true;
   }


   /**
    * This method updates current row in table.
    */
   public boolean update(Connection _connection)
           throws SQLException, GcgcCorruptedRegisterException {

      StringBuffer strSet = new StringBuffer(115);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;

      if (this.idGrupoModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_GRUPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (this.fecHorActModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (this.codUsuarioActModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_USUARIO_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (this.codGrupoModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_GRUPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (this.desGrupoModified) {
         strSet.append(cFirstTime);
         strSet.append("DES_GRUPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (this.nodoAplicacionModified) {
         strSet.append(cFirstTime);
         strSet.append("NODO_APLICACION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if (hasColumnToUpdate) {
         StringBuffer strSentence = new StringBuffer(70 + strSet.length());
         strSentence.append("UPDATE ");
         strSentence.append("CENBDM_GRUPOS_MEDIDAS");

         strSentence.append(" SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_GRUPO=?");
         strSentence.append(" AND OPTIMIST_LOCK=?");

         PreparedStatement psUpdate = null;
         int iIndex = 1;

         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            if (this.idGrupoModified) {
               if (this.idGrupoNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, this.idGrupo);
               }

               iIndex++;
            }

            if (this.fecHorActModified) {
               if (this.fecHorActNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               } else {
                  psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
               }

               iIndex++;
            }

            if (this.codUsuarioActModified) {
               if (this.codUsuarioActNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.codUsuarioAct);
               }

               iIndex++;
            }

            if (this.codGrupoModified) {
               if (this.codGrupoNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.codGrupo);
               }

               iIndex++;
            }

            if (this.desGrupoModified) {
               if (this.desGrupoNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.desGrupo);
               }

               iIndex++;
            }

            if (this.nodoAplicacionModified) {
               if (this.nodoAplicacionNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, this.nodoAplicacion);
               }

               iIndex++;
            }

            if (this.optimistLock < 99) {
               lNextOptimistLock = this.optimistLock + 1;
            } else {
               lNextOptimistLock = 1;
            }

            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, this.idGrupo);
            iIndex++;
            psUpdate.setLong(iIndex, this.optimistLock);

            if (psUpdate.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_GRUPOS_MEDIDAS");
            }
         } finally {
            if (psUpdate != null) {
               psUpdate.close();
            }
         }

         this.setOptimistLock(lNextOptimistLock);

         // Reset modified flags
         this.resetModifiedFlags();
      }

      return true;
   }


   /**
    * This method deletes current row in table.
    */
   public boolean delete(Connection _connection)
           throws SQLException, GcgcCorruptedRegisterException {

      PreparedStatement ps = null;
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, this.idGrupo);
         iIndex++;
         ps.setLong(iIndex, this.optimistLock);

         if (ps.executeUpdate() == 0) {
                 throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_GRUPOS_MEDIDAS");
             }

      } finally {
         if (ps != null) {
            ps.close();
         }
      }

      this.setModifiedFlags();
      return true;
   }


   /**
    * This method reads a new row from table.
    */
   public static CenbdmGruposMedidas read(Connection _connection, long _idGrupo)
           throws SQLException {

      CenbdmGruposMedidas refCenbdmGruposMedidas = new CenbdmGruposMedidas();
      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idGrupo);
      iIndex++;

      ResultSet rs = ps.executeQuery();

      if (rs.next()) {
         refCenbdmGruposMedidas.loadResultSet(rs);
      } else {
         refCenbdmGruposMedidas = null;
      }

      ps.close();
      return refCenbdmGruposMedidas;
   }


   /**
    * This method loads current ResultSet to internal variables.
    */
   public void loadResultSet(ResultSet _rs)
           throws SQLException {

      this.idGrupo = _rs.getLong("ID_GRUPO");
      this.idGrupoNull = _rs.wasNull();

      if (_rs.getDate("FEC_HOR_ACT") != null) {
         this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      } else {
         this.fecHorAct = null;
      }

      this.fecHorActNull = _rs.wasNull();
      this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
      this.codUsuarioActNull = _rs.wasNull();
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();
      this.codGrupo = _rs.getString("COD_GRUPO");
      this.codGrupoNull = _rs.wasNull();
      this.desGrupo = _rs.getString("DES_GRUPO");
      this.desGrupoNull = _rs.wasNull();
      this.nodoAplicacion = _rs.getLong("NODO_APLICACION");
      this.nodoAplicacionNull = _rs.wasNull();
      this.resetModifiedFlags();
   }


   /**
    * This method searchs some rows from table.
    */
   public static Vector search(Connection _connection, String _where, String _sort)
           throws SQLException {

      String query = "SELECT * " +
              "FROM CENBDM_GRUPOS_MEDIDAS ";

      if ((_where != null) && (_where.trim().length() > 0)) {
         query = query + "WHERE " + _where + " ";
      }

      if ((_sort != null) && (_sort.trim().length() > 0)) {
         query = query + " ORDER BY " + _sort + " ";
      }

      // Create a statement to read the rows
      Statement myStatement = _connection.createStatement();

      // Executes the created statement and returns a ResultSet
      ResultSet ls_rs = myStatement.executeQuery(query);

      // Iterate over the ResultSet loading each row
      Vector myCenbdmGruposMedidases = new Vector();

      while (ls_rs.next()) {
         CenbdmGruposMedidas myCenbdmGruposMedidas = new CenbdmGruposMedidas();
         myCenbdmGruposMedidas.loadResultSet(ls_rs);
         myCenbdmGruposMedidases.addElement(myCenbdmGruposMedidas);
      }

      // Close all used resources
      ls_rs.close();
      myStatement.close();
      return myCenbdmGruposMedidases;
   }


   /**
    * Returns a properly initialized ISQLIterator in order to iterate
    * over the elements returned by the statement.
    *
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
           throws SQLException {

      String query = "SELECT * " +
              "FROM CENBDM_GRUPOS_MEDIDAS ";

      if ((_where != null) && (_where.trim().length() > 0)) {
         query = query + "WHERE " + _where + " ";
      }

      if ((_sort != null) && (_sort.trim().length() > 0)) {
         query = query + " ORDER BY " + _sort + " ";
      }

      // Create a statement to read the rows
      Statement myStatement = _connection.createStatement();

      // Executes the created statement and returns a ResultSet
      ResultSet ls_rs = myStatement.executeQuery(query);

      // Wrap the ResultSet; the iterator closes it and its statement
      ISQLIterator itCenbdmGruposMedidases = (ISQLIterator) new SQLIterator(ls_rs);

      return itCenbdmGruposMedidases;
   }


   /**
    * This method counts the number of rows with the critheria..
    */
   public static long countByCriteria(Connection _connection, String _where)
           throws SQLException {

      String query = "SELECT COUNT(*) AS RECORD_COUNT " +
              "FROM CENBDM_GRUPOS_MEDIDAS ";

      if ((_where != null) && (_where.trim().length() > 0)) {
         query = query + "WHERE " + _where + " ";
      }

      // Create a statement to read the rows
      Statement myStatement = _connection.createStatement();

      // Executes the created statement and returns a ResultSet
      ResultSet ls_rs = myStatement.executeQuery(query);

      // Move to the single result row
      ls_rs.next();

      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

      // Close all used resources
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }


   /**
    * This method sumarize the columns with the critheria..
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
           throws SQLException {

      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " +
              "FROM CENBDM_GRUPOS_MEDIDAS ";

      if ((_where != null) && (_where.trim().length() > 0)) {
         query = query + "WHERE " + _where + " ";
      }

      // Create a statement to read the rows
      Statement myStatement = _connection.createStatement();

      // Executes the created statement and returns a ResultSet
      ResultSet ls_rs = myStatement.executeQuery(query);

      // Move to the single result row
      ls_rs.next();

      double ld_sumatory = ls_rs.getDouble("SUMATORY");

      // Close all used resources
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }


   /**
    * This method does some SQL functions with the critheria..
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
           throws SQLException {

      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
              "FROM CENBDM_GRUPOS_MEDIDAS ";

      if ((_where != null) && (_where.trim().length() > 0)) {
         query = query + "WHERE " + _where + " ";
      }

      // Create a statement to read the rows
      Statement myStatement = _connection.createStatement();

      // Executes the created statement and returns a ResultSet
      ResultSet ls_rs = myStatement.executeQuery(query);

      Object obj_result = null;

      if (ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");

         if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
         } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
         } 
      }

      // Close all used resources
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }


   /**
    * This method returns the max of a column with the critheria..
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
           throws SQLException {

      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }


   /**
    * This method returns the min of a column with the critheria..
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
           throws SQLException {

      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }


   /**
    * This method generates a new unique id for this object.
    */
   public void newId(Connection _connection)
           throws SQLException {

      this.setIdGrupo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_GRUPOS_MEDIDAS", this.getClass().getName(), _connection));
   }


   /**
    * This method generates a new unique id for this object.
    *
    * This is a shortcut of newId(Connection) method and
    * is equivalent to:
    * <PRE>
    * Pool refPool = Pool.getInstance();
    * Connection conn = null;
    * try {
    *     conn = refPool.getConnection();
    *     newId(conn);
    * } finally {
    *    if (conn != null) {
    *        refPool.freeConnection(conn);
    *    }
    * }
    * </PRE>
    *
    */
   public void newId()
           throws SQLException {

      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try {
         conn = refPool.getConnection();
         this.newId(conn);
      } finally {
         if (conn != null) {
            refPool.freeConnection(conn);
         }
      }
   }

   /**
    * Iterates over a ResultSet, loading each row as a CenbdmGruposMedidas.
    */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdmGruposMedidas myCenbdmGruposMedidas = new CenbdmGruposMedidas();
                myCenbdmGruposMedidas.loadResultSet(rs);
                ne = rs.next();
                return (Object) myCenbdmGruposMedidas;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
