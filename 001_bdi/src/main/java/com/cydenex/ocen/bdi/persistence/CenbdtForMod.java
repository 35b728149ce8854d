package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Objeto persistente que representa la tabla <B>CENBDT_FOR_MOD</B>
 * 
 */
public class CenbdtForMod{
      //Sentencias SQL
      private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FOR_MOD(COD_FOR_MOD,FEC_HOR_ACT,COD_USUARIO_ACT,DES_FOR_MOD,COMENT_OBLIGATORIO,PERFIL_DB,DES_TEC_OBLIG,DES_TEC_ACTIVO,IGNORA_NULO,IGNORA_NULO_ACTIVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";


      private static final String SQL_DELETE = "DELETE FROM CENBDT_FOR_MOD WHERE COD_FOR_MOD=? AND OPTIMIST_LOCK=?";
      private static final String SQL_READ = "SELECT * FROM CENBDT_FOR_MOD WHERE COD_FOR_MOD=?";

      // Variables miembro
      // Nombre de la columna: COD_FOR_MOD

      private long codForMod;
      private boolean codForModNull = true;
      private boolean codForModModified = false;
      // Nombre de la columna: FEC_HOR_ACT

      private Date fecHorAct;
      private boolean fecHorActNull = true;
      private boolean fecHorActModified = false;
      // Nombre de la columna: COD_USUARIO_ACT

      private String codUsuarioAct;
      private boolean codUsuarioActNull = true;
      private boolean codUsuarioActModified = false;
      // Nombre de la columna: OPTIMIST_LOCK

      private long optimistLock;
      private boolean optimistLockNull = true;
      private boolean optimistLockModified = false;
      // Nombre de la columna: DES_FOR_MOD

      private String desForMod;
      private boolean desForModNull = true;
      private boolean desForModModified = false;
      // Nombre de la columna: COMENT_OBLIGATORIO

      private boolean comentObligatorio;
      private boolean comentObligatorioNull = true;
      private boolean comentObligatorioModified = false;
      // Nombre de la columna: PERFIL_DB

      private String perfilDb;
      private boolean perfilDbNull = true;
      private boolean perfilDbModified = false;
      // Nombre de la columna: DES_TEC_OBLIG

      private boolean desTecOblig;
      private boolean desTecObligNull = true;
      private boolean desTecObligModified = false;
      // Nombre de la columna: DES_TEC_ACTIVO

      private boolean desTecActivo;
      private boolean desTecActivoNull = true;
      private boolean desTecActivoModified = false;
      // Nombre de la columna: IGNORA_NULO

      private boolean ignoraNulo;
      private boolean ignoraNuloNull = true;
      private boolean ignoraNuloModified = false;
      // Nombre de la columna: IGNORA_NULO_ACTIVO

      private boolean ignoraNuloActivo;
      private boolean ignoraNuloActivoNull = true;
      private boolean ignoraNuloActivoModified = false;
      /**
       *
       * Getter para el atributo <b>codForMod</b>.<br>
       * <p>
	 * Nombre de la columna: COD_FOR_MOD 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): long 
	 * <br>Nullable? NO
       * </p>
	 * @return El atributo codForMod 
       */
      public long getCodForMod()
      {
          return codForMod;
      }


      /**
       *
       * Setter para el atributo <b>codForMod</b>.<br>
       * <p>
	 * Nombre de la columna: COD_FOR_MOD 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): long 
	 * <br>Nullable? NO
       * </p>
	 * @param _codForMod El valor al que asignarle la propiedad codForMod 
       */
      public void setCodForMod(long _codForMod)
      {
          codForMod = _codForMod;
          codForModModified = true;
          codForModNull = false;
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>codForMod</b>.<br>
       * <p>
	 * Nombre de la columna: COD_FOR_MOD 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): long 
	 * <br>Nullable? NO
       * </p>
       */
      public void setNullCodForMod()
      {
          codForMod = 0;
          codForModModified = true;
          codForModNull = true;
      }

      /**
       *
       * Ejecuta una sentencia SQL de tipo sumatoria sobre la columna <b>CENBDT_FOR_MOD.COD_FOR_MOD</b>.<br>
       * Soporta sentencias WHERE.<br>
       * <b>Ej.</b>
       * <code>
       *   <pre>
       *       Connection conn = null;
       *
	 *       try{
	 *            CenbdtForMod.sumCodForMod(conn, Series.COD_CAL_IME_JUR+"="+n)
	 *       }
	 *       finally{
	 *           if (conn!=null) try{conn.close();}catch(Exception e){}
	 *       }
       *   </pre>
       * </code>
	 * @return La sumatoria del atributo codForMod
       */
      public static double sumCodForMod(Connection _connection,String _where) throws SQLException
      {
          return sumByCriteria(_connection,_where,"COD_FOR_MOD");
      }

      /**
       *
       * Indica si el atributo <b>codForMod</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: COD_FOR_MOD 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): long 
	 * <br>Nullable? NO
       * </p>
	 * @return true si el atributo codForMod tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullCodForMod()
      {
          return codForModNull;
      }

      /**
       *
       * Getter para el atributo <b>fecHorAct</b>.<br>
       * <p>
	 * Nombre de la columna: FEC_HOR_ACT 
	 * <br>Tipo de dato (JDBC): DATE 
	 * <br>Tipo de dato (Java): java.sql.Date 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo fecHorAct 
       */
      public Date getFecHorAct()
      {
          return fecHorAct;
      }


      /**
       *
       * Setter para el atributo <b>fecHorAct</b>.<br>
       * <p>
	 * Nombre de la columna: FEC_HOR_ACT 
	 * <br>Tipo de dato (JDBC): DATE 
	 * <br>Tipo de dato (Java): java.sql.Date 
	 * <br>Nullable? SI
       * </p>
	 * @param _fecHorAct El valor al que asignarle la propiedad fecHorAct 
       */
      public void setFecHorAct(Date _fecHorAct)
      {
          fecHorAct = _fecHorAct;
          fecHorActModified = true;
          fecHorActNull = (fecHorAct == null);
      }

      /**
       *
       * Setter extendido para el atributo <b>fecHorAct</b>.<br>
       * <p>
	 * Nombre de la columna: FEC_HOR_ACT 
	 * <br>Tipo de dato (JDBC): DATE 
	 * <br>Tipo de dato (Java): java.sql.Date 
	 * <br>Nullable? SI
       * </p>
	 * @param _fecHorAct El valor al que asignarle la propiedad fecHorAct 
       */
      public void setFecHorActExtended(Date _fecHorAct) { 
	  this.fecHorAct = _fecHorAct;
          fecHorActModified = true;
          fecHorActNull = (fecHorAct == null);
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>fecHorAct</b>.<br>
       * <p>
	 * Nombre de la columna: FEC_HOR_ACT 
	 * <br>Tipo de dato (JDBC): DATE 
	 * <br>Tipo de dato (Java): java.sql.Date 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullFecHorAct()
      {
          fecHorAct = null;
          fecHorActModified = true;
          fecHorActNull = true;
      }

      /**
       *
       * Indica si el atributo <b>fecHorAct</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: FEC_HOR_ACT 
	 * <br>Tipo de dato (JDBC): DATE 
	 * <br>Tipo de dato (Java): java.sql.Date 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo fecHorAct tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullFecHorAct()
      {
          return fecHorActNull;
      }

      /**
       *
       * Getter para el atributo <b>codUsuarioAct</b>.<br>
       * <p>
	 * Nombre de la columna: COD_USUARIO_ACT 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo codUsuarioAct 
       */
      public String getCodUsuarioAct()
      {
          if (codUsuarioAct == null) {
              return "";
          }
          if (codUsuarioAct.equals("null")) {
              return "";
          }
          return codUsuarioAct;
      }


      /**
       *
       * Setter para el atributo <b>codUsuarioAct</b>.<br>
       * <p>
	 * Nombre de la columna: COD_USUARIO_ACT 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @param _codUsuarioAct El valor al que asignarle la propiedad codUsuarioAct 
       */
      public void setCodUsuarioAct(String _codUsuarioAct)
      {
          codUsuarioAct = _codUsuarioAct;
          codUsuarioActModified = true;
          codUsuarioActNull = (codUsuarioAct == null);
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>codUsuarioAct</b>.<br>
       * <p>
	 * Nombre de la columna: COD_USUARIO_ACT 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullCodUsuarioAct()
      {
          codUsuarioAct = null;
          codUsuarioActModified = true;
          codUsuarioActNull = true;
      }

      /**
       *
       * Indica si el atributo <b>codUsuarioAct</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: COD_USUARIO_ACT 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo codUsuarioAct tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullCodUsuarioAct()
      {
          return codUsuarioActNull;
      }

      /**
       *
       * Getter para el atributo <b>optimistLock</b>.<br>
       * <p>
	 * Nombre de la columna: OPTIMIST_LOCK 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): long 
	 * <br>Nullable? NO
       * </p>
	 * @return El atributo optimistLock 
       */
      public long getOptimistLock()
      {
          return optimistLock;
      }


      /**
       *
       * Setter para el atributo <b>optimistLock</b>.<br>
       * <p>
	 * Nombre de la columna: OPTIMIST_LOCK 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): long 
	 * <br>Nullable? NO
       * </p>
	 * @param _optimistLock El valor al que asignarle la propiedad optimistLock 
       */
      public void setOptimistLock(long _optimistLock)
      {
          optimistLock = _optimistLock;
          optimistLockModified = true;
          optimistLockNull = false;
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>optimistLock</b>.<br>
       * <p>
	 * Nombre de la columna: OPTIMIST_LOCK 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): long 
	 * <br>Nullable? NO
       * </p>
       */
      public void setNullOptimistLock()
      {
          optimistLock = 0;
          optimistLockModified = true;
          optimistLockNull = true;
      }

      /**
       *
       * Ejecuta una sentencia SQL de tipo sumatoria sobre la columna <b>CENBDT_FOR_MOD.OPTIMIST_LOCK</b>.<br>
       * Soporta sentencias WHERE.<br>
       * <b>Ej.</b>
       * <code>
       *   <pre>
       *       Connection conn = null;
       *
	 *       try{
	 *            CenbdtForMod.sumOptimistLock(conn, Series.COD_CAL_IME_JUR+"="+n)
	 *       }
	 *       finally{
	 *           if (conn!=null) try{conn.close();}catch(Exception e){}
	 *       }
       *   </pre>
       * </code>
	 * @return La sumatoria del atributo optimistLock
       */
      public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
      {
          return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
      }

      /**
       *
       * Indica si el atributo <b>optimistLock</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: OPTIMIST_LOCK 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): long 
	 * <br>Nullable? NO
       * </p>
	 * @return true si el atributo optimistLock tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullOptimistLock()
      {
          return optimistLockNull;
      }

      /**
       *
       * Getter para el atributo <b>desForMod</b>.<br>
       * <p>
	 * Nombre de la columna: DES_FOR_MOD 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo desForMod 
       */
      public String getDesForMod()
      {
          if (desForMod == null) {
              return "";
          }
          if (desForMod.equals("null")) {
              return "";
          }
          return desForMod;
      }


      /**
       *
       * Setter para el atributo <b>desForMod</b>.<br>
       * <p>
	 * Nombre de la columna: DES_FOR_MOD 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @param _desForMod El valor al que asignarle la propiedad desForMod 
       */
      public void setDesForMod(String _desForMod)
      {
          desForMod = _desForMod;
          desForModModified = true;
          desForModNull = (desForMod == null);
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>desForMod</b>.<br>
       * <p>
	 * Nombre de la columna: DES_FOR_MOD 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullDesForMod()
      {
          desForMod = null;
          desForModModified = true;
          desForModNull = true;
      }

      /**
       *
       * Indica si el atributo <b>desForMod</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: DES_FOR_MOD 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo desForMod tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullDesForMod()
      {
          return desForModNull;
      }

      /**
       *
       * Getter para el atributo <b>comentObligatorio</b>.<br>
       * <p>
	 * Nombre de la columna: COMENT_OBLIGATORIO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo comentObligatorio 
       */
      public boolean getComentObligatorio()
      {
          return comentObligatorio;
      }


      /**
       *
       * Setter para el atributo <b>comentObligatorio</b>.<br>
       * <p>
	 * Nombre de la columna: COMENT_OBLIGATORIO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @param _comentObligatorio El valor al que asignarle la propiedad comentObligatorio 
       */
      public void setComentObligatorio(boolean _comentObligatorio)
      {
          comentObligatorio = _comentObligatorio;
          comentObligatorioModified = true;
          comentObligatorioNull = false;
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>comentObligatorio</b>.<br>
       * <p>
	 * Nombre de la columna: COMENT_OBLIGATORIO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullComentObligatorio()
      {
          comentObligatorio = false;
          comentObligatorioModified = true;
          comentObligatorioNull = true;
      }

      /**
       *
       * Ejecuta una sentencia SQL de tipo sumatoria sobre la columna <b>CENBDT_FOR_MOD.COMENT_OBLIGATORIO</b>.<br>
       * Soporta sentencias WHERE.<br>
       * <b>Ej.</b>
       * <code>
       *   <pre>
       *       Connection conn = null;
       *
	 *       try{
	 *            CenbdtForMod.sumComentObligatorio(conn, Series.COD_CAL_IME_JUR+"="+n)
	 *       }
	 *       finally{
	 *           if (conn!=null) try{conn.close();}catch(Exception e){}
	 *       }
       *   </pre>
       * </code>
	 * @return La sumatoria del atributo comentObligatorio
       */
      public static double sumComentObligatorio(Connection _connection,String _where) throws SQLException
      {
          return sumByCriteria(_connection,_where,"COMENT_OBLIGATORIO");
      }

      /**
       *
       * Indica si el atributo <b>comentObligatorio</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: COMENT_OBLIGATORIO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo comentObligatorio tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullComentObligatorio()
      {
          return comentObligatorioNull;
      }

      /**
       *
       * Getter para el atributo <b>perfilDb</b>.<br>
       * <p>
	 * Nombre de la columna: PERFIL_DB 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo perfilDb 
       */
      public String getPerfilDb()
      {
          if (perfilDb == null) {
              return "";
          }
          if (perfilDb.equals("null")) {
              return "";
          }
          return perfilDb;
      }


      /**
       *
       * Setter para el atributo <b>perfilDb</b>.<br>
       * <p>
	 * Nombre de la columna: PERFIL_DB 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @param _perfilDb El valor al que asignarle la propiedad perfilDb 
       */
      public void setPerfilDb(String _perfilDb)
      {
          perfilDb = _perfilDb;
          perfilDbModified = true;
          perfilDbNull = (perfilDb == null);
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>perfilDb</b>.<br>
       * <p>
	 * Nombre de la columna: PERFIL_DB 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullPerfilDb()
      {
          perfilDb = null;
          perfilDbModified = true;
          perfilDbNull = true;
      }

      /**
       *
       * Indica si el atributo <b>perfilDb</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: PERFIL_DB 
	 * <br>Tipo de dato (JDBC): VARCHAR 
	 * <br>Tipo de dato (Java): String 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo perfilDb tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullPerfilDb()
      {
          return perfilDbNull;
      }

      /**
       *
       * Getter para el atributo <b>desTecOblig</b>.<br>
       * <p>
	 * Nombre de la columna: DES_TEC_OBLIG 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo desTecOblig 
       */
      public boolean getDesTecOblig()
      {
          return desTecOblig;
      }


      /**
       *
       * Setter para el atributo <b>desTecOblig</b>.<br>
       * <p>
	 * Nombre de la columna: DES_TEC_OBLIG 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @param _desTecOblig El valor al que asignarle la propiedad desTecOblig 
       */
      public void setDesTecOblig(boolean _desTecOblig)
      {
          desTecOblig = _desTecOblig;
          desTecObligModified = true;
          desTecObligNull = false;
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>desTecOblig</b>.<br>
       * <p>
	 * Nombre de la columna: DES_TEC_OBLIG 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullDesTecOblig()
      {
          desTecOblig = false;
          desTecObligModified = true;
          desTecObligNull = true;
      }

      /**
       *
       * Ejecuta una sentencia SQL de tipo sumatoria sobre la columna <b>CENBDT_FOR_MOD.DES_TEC_OBLIG</b>.<br>
       * Soporta sentencias WHERE.<br>
       * <b>Ej.</b>
       * <code>
       *   <pre>
       *       Connection conn = null;
       *
	 *       try{
	 *            CenbdtForMod.sumDesTecOblig(conn, Series.COD_CAL_IME_JUR+"="+n)
	 *       }
	 *       finally{
	 *           if (conn!=null) try{conn.close();}catch(Exception e){}
	 *       }
       *   </pre>
       * </code>
	 * @return La sumatoria del atributo desTecOblig
       */
      public static double sumDesTecOblig(Connection _connection,String _where) throws SQLException
      {
          return sumByCriteria(_connection,_where,"DES_TEC_OBLIG");
      }

      /**
       *
       * Indica si el atributo <b>desTecOblig</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: DES_TEC_OBLIG 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo desTecOblig tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullDesTecOblig()
      {
          return desTecObligNull;
      }

      /**
       *
       * Getter para el atributo <b>desTecActivo</b>.<br>
       * <p>
	 * Nombre de la columna: DES_TEC_ACTIVO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo desTecActivo 
       */
      public boolean getDesTecActivo()
      {
          return desTecActivo;
      }


      /**
       *
       * Setter para el atributo <b>desTecActivo</b>.<br>
       * <p>
	 * Nombre de la columna: DES_TEC_ACTIVO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @param _desTecActivo El valor al que asignarle la propiedad desTecActivo 
       */
      public void setDesTecActivo(boolean _desTecActivo)
      {
          desTecActivo = _desTecActivo;
          desTecActivoModified = true;
          desTecActivoNull = false;
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>desTecActivo</b>.<br>
       * <p>
	 * Nombre de la columna: DES_TEC_ACTIVO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullDesTecActivo()
      {
          desTecActivo = false;
          desTecActivoModified = true;
          desTecActivoNull = true;
      }

      /**
       *
       * Ejecuta una sentencia SQL de tipo sumatoria sobre la columna <b>CENBDT_FOR_MOD.DES_TEC_ACTIVO</b>.<br>
       * Soporta sentencias WHERE.<br>
       * <b>Ej.</b>
       * <code>
       *   <pre>
       *       Connection conn = null;
       *
	 *       try{
	 *            CenbdtForMod.sumDesTecActivo(conn, Series.COD_CAL_IME_JUR+"="+n)
	 *       }
	 *       finally{
	 *           if (conn!=null) try{conn.close();}catch(Exception e){}
	 *       }
       *   </pre>
       * </code>
	 * @return La sumatoria del atributo desTecActivo
       */
      public static double sumDesTecActivo(Connection _connection,String _where) throws SQLException
      {
          return sumByCriteria(_connection,_where,"DES_TEC_ACTIVO");
      }

      /**
       *
       * Indica si el atributo <b>desTecActivo</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: DES_TEC_ACTIVO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo desTecActivo tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullDesTecActivo()
      {
          return desTecActivoNull;
      }

      /**
       *
       * Getter para el atributo <b>ignoraNulo</b>.<br>
       * <p>
	 * Nombre de la columna: IGNORA_NULO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo ignoraNulo 
       */
      public boolean getIgnoraNulo()
      {
          return ignoraNulo;
      }


      /**
       *
       * Setter para el atributo <b>ignoraNulo</b>.<br>
       * <p>
	 * Nombre de la columna: IGNORA_NULO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @param _ignoraNulo El valor al que asignarle la propiedad ignoraNulo 
       */
      public void setIgnoraNulo(boolean _ignoraNulo)
      {
          ignoraNulo = _ignoraNulo;
          ignoraNuloModified = true;
          ignoraNuloNull = false;
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>ignoraNulo</b>.<br>
       * <p>
	 * Nombre de la columna: IGNORA_NULO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullIgnoraNulo()
      {
          ignoraNulo = false;
          ignoraNuloModified = true;
          ignoraNuloNull = true;
      }

      /**
       *
       * Ejecuta una sentencia SQL de tipo sumatoria sobre la columna <b>CENBDT_FOR_MOD.IGNORA_NULO</b>.<br>
       * Soporta sentencias WHERE.<br>
       * <b>Ej.</b>
       * <code>
       *   <pre>
       *       Connection conn = null;
       *
	 *       try{
	 *            CenbdtForMod.sumIgnoraNulo(conn, Series.COD_CAL_IME_JUR+"="+n)
	 *       }
	 *       finally{
	 *           if (conn!=null) try{conn.close();}catch(Exception e){}
	 *       }
       *   </pre>
       * </code>
	 * @return La sumatoria del atributo ignoraNulo
       */
      public static double sumIgnoraNulo(Connection _connection,String _where) throws SQLException
      {
          return sumByCriteria(_connection,_where,"IGNORA_NULO");
      }

      /**
       *
       * Indica si el atributo <b>ignoraNulo</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: IGNORA_NULO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo ignoraNulo tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullIgnoraNulo()
      {
          return ignoraNuloNull;
      }

      /**
       *
       * Getter para el atributo <b>ignoraNuloActivo</b>.<br>
       * <p>
	 * Nombre de la columna: IGNORA_NULO_ACTIVO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return El atributo ignoraNuloActivo 
       */
      public boolean getIgnoraNuloActivo()
      {
          return ignoraNuloActivo;
      }


      /**
       *
       * Setter para el atributo <b>ignoraNuloActivo</b>.<br>
       * <p>
	 * Nombre de la columna: IGNORA_NULO_ACTIVO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @param _ignoraNuloActivo El valor al que asignarle la propiedad ignoraNuloActivo 
       */
      public void setIgnoraNuloActivo(boolean _ignoraNuloActivo)
      {
          ignoraNuloActivo = _ignoraNuloActivo;
          ignoraNuloActivoModified = true;
          ignoraNuloActivoNull = false;
      }

      /**
       *
       * Asigna el valor nulo ('null') al atributo <b>ignoraNuloActivo</b>.<br>
       * <p>
	 * Nombre de la columna: IGNORA_NULO_ACTIVO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
       */
      public void setNullIgnoraNuloActivo()
      {
          ignoraNuloActivo = false;
          ignoraNuloActivoModified = true;
          ignoraNuloActivoNull = true;
      }

      /**
       *
       * Ejecuta una sentencia SQL de tipo sumatoria sobre la columna <b>CENBDT_FOR_MOD.IGNORA_NULO_ACTIVO</b>.<br>
       * Soporta sentencias WHERE.<br>
       * <b>Ej.</b>
       * <code>
       *   <pre>
       *       Connection conn = null;
       *
	 *       try{
	 *            CenbdtForMod.sumIgnoraNuloActivo(conn, Series.COD_CAL_IME_JUR+"="+n)
	 *       }
	 *       finally{
	 *           if (conn!=null) try{conn.close();}catch(Exception e){}
	 *       }
       *   </pre>
       * </code>
	 * @return La sumatoria del atributo ignoraNuloActivo
       */
      public static double sumIgnoraNuloActivo(Connection _connection,String _where) throws SQLException
      {
          return sumByCriteria(_connection,_where,"IGNORA_NULO_ACTIVO");
      }

      /**
       *
       * Indica si el atributo <b>ignoraNuloActivo</b> tiene el valor nulo ('null').<br>
       * <p>
	 * Nombre de la columna: IGNORA_NULO_ACTIVO 
	 * <br>Tipo de dato (JDBC): NUMERIC 
	 * <br>Tipo de dato (Java): boolean 
	 * <br>Nullable? SI
       * </p>
	 * @return true si el atributo ignoraNuloActivo tiene el valor nulo; false en caso contrario.
       */
      public boolean isNullIgnoraNuloActivo()
      {
          return ignoraNuloActivoNull;
      }

      /**
	 * Realiza una copia exacta (clon) del objeto actual.
       */
      public CenbdtForMod copy()
      {
	  CenbdtForMod newObj = new CenbdtForMod(); 
	  if (codForModNull){
	      newObj.setNullCodForMod();
	  }
	  else{
	    	newObj.setCodForMod(getCodForMod());
	  }

	  if (fecHorActNull){
	      newObj.setNullFecHorAct();
	  }
	  else{
	    	newObj.setFecHorAct(getFecHorAct());
	  }

	  if (codUsuarioActNull){
	      newObj.setNullCodUsuarioAct();
	  }
	  else{
	    	newObj.setCodUsuarioAct(getCodUsuarioAct());
	  }

	  if (optimistLockNull){
	      newObj.setNullOptimistLock();
	  }
	  else{
	    	newObj.setOptimistLock(getOptimistLock());
	  }

	  if (desForModNull){
	      newObj.setNullDesForMod();
	  }
	  else{
	    	newObj.setDesForMod(getDesForMod());
	  }

	  if (comentObligatorioNull){
	      newObj.setNullComentObligatorio();
	  }
	  else{
	    	newObj.setComentObligatorio(getComentObligatorio());
	  }

	  if (perfilDbNull){
	      newObj.setNullPerfilDb();
	  }
	  else{
	    	newObj.setPerfilDb(getPerfilDb());
	  }

	  if (desTecObligNull){
	      newObj.setNullDesTecOblig();
	  }
	  else{
	    	newObj.setDesTecOblig(getDesTecOblig());
	  }

	  if (desTecActivoNull){
	      newObj.setNullDesTecActivo();
	  }
	  else{
	    	newObj.setDesTecActivo(getDesTecActivo());
	  }

	  if (ignoraNuloNull){
	      newObj.setNullIgnoraNulo();
	  }
	  else{
	    	newObj.setIgnoraNulo(getIgnoraNulo());
	  }

	  if (ignoraNuloActivoNull){
	      newObj.setNullIgnoraNuloActivo();
	  }
	  else{
	    	newObj.setIgnoraNuloActivo(getIgnoraNuloActivo());
	  }

	  return newObj;
      }
      /**
       * Desactiva las marcas de las columnas modificadas
       */
      protected void resetModifiedFlags()
      {
          codForModModified = false;
          fecHorActModified = false;
          codUsuarioActModified = false;
          optimistLockModified = false;
          desForModModified = false;
          comentObligatorioModified = false;
          perfilDbModified = false;
          desTecObligModified = false;
          desTecActivoModified = false;
          ignoraNuloModified = false;
          ignoraNuloActivoModified = false;
      }

      /**
       * Activa las marcas de las columnas modificadas
       */
      protected void setModifiedFlags()
      {
          codForModModified = true;
          fecHorActModified = true;
          codUsuarioActModified = true;
          optimistLockModified = true;
          desForModModified = true;
          comentObligatorioModified = true;
          perfilDbModified = true;
          desTecObligModified = true;
          desTecActivoModified = true;
          ignoraNuloModified = true;
          ignoraNuloActivoModified = true;
      }

      /**
       *
       * Inserta el objeto en la base de datos.
       * <p>
       * A diferencia del método <code>insertAll()</code>, este incluirá <br>
       * únicamente los campos que sufrieron modificaciones.
       * </p>
       * @param _connection La conexión JDBC en la que se efectuará el insert
       *
       * @exception SQLException
       *                if a database access error occurs
       */
      public boolean insert(Connection _connection) throws SQLException
      {
      StringBuffer strColumns = new StringBuffer(177);
      StringBuffer strValues = new StringBuffer(33);
      char cFirstTime = ' ';
      if (codForModModified)
      {
          strColumns.append(cFirstTime).append('"').append("COD_FOR_MOD").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (fecHorActModified)
      {
          strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (codUsuarioActModified)
      {
          strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (desForModModified)
      {
          strColumns.append(cFirstTime).append('"').append("DES_FOR_MOD").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (comentObligatorioModified)
      {
          strColumns.append(cFirstTime).append('"').append("COMENT_OBLIGATORIO").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (perfilDbModified)
      {
          strColumns.append(cFirstTime).append('"').append("PERFIL_DB").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (desTecObligModified)
      {
          strColumns.append(cFirstTime).append('"').append("DES_TEC_OBLIG").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (desTecActivoModified)
      {
          strColumns.append(cFirstTime).append('"').append("DES_TEC_ACTIVO").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (ignoraNuloModified)
      {
          strColumns.append(cFirstTime).append('"').append("IGNORA_NULO").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      if (ignoraNuloActivoModified)
      {
          strColumns.append(cFirstTime).append('"').append("IGNORA_NULO_ACTIVO").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      }
      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
      StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENBDT_FOR_MOD(");
      strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");

          PreparedStatement ps=null;
          int iIndex=1;
          try{
              ps = _connection.prepareStatement(strSentence.toString());

              if (codForModModified)
              {
                  if (codForModNull){
                      ps.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
                      ps.setLong(iIndex,codForMod);
                  }
                  iIndex++;
              }
              if (fecHorActModified)
              {
                  if (fecHorActNull){
                      ps.setNull(iIndex,java.sql.Types.DATE);
                  }
                  else{
                      ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                  }
                  iIndex++;
              }
              if (codUsuarioActModified)
              {
                  if (codUsuarioActNull){
                      ps.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      ps.setString(iIndex,codUsuarioAct);
                  }
                  iIndex++;
              }
              if (desForModModified)
              {
                  if (desForModNull){
                      ps.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      ps.setString(iIndex,desForMod);
                  }
                  iIndex++;
              }
              if (comentObligatorioModified)
              {
                  if (comentObligatorioNull){
                      ps.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (comentObligatorio){
		    ps.setInt(iIndex,1);
}else{
		    ps.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }
              if (perfilDbModified)
              {
                  if (perfilDbNull){
                      ps.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      ps.setString(iIndex,perfilDb);
                  }
                  iIndex++;
              }
              if (desTecObligModified)
              {
                  if (desTecObligNull){
                      ps.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (desTecOblig){
		    ps.setInt(iIndex,1);
}else{
		    ps.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }
              if (desTecActivoModified)
              {
                  if (desTecActivoNull){
                      ps.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (desTecActivo){
		    ps.setInt(iIndex,1);
}else{
		    ps.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }
              if (ignoraNuloModified)
              {
                  if (ignoraNuloNull){
                      ps.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (ignoraNulo){
		    ps.setInt(iIndex,1);
}else{
		    ps.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }
              if (ignoraNuloActivoModified)
              {
                  if (ignoraNuloActivoNull){
                      ps.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (ignoraNuloActivo){
		    ps.setInt(iIndex,1);
}else{
		    ps.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }

              //Configura el parámetro de OPTIMIST LOCK
              ps.setLong(iIndex,1);
              setOptimistLock(1);
              ps.executeUpdate();
          }finally{
              if (ps!=null) ps.close();
          }
          resetModifiedFlags();

          return true;
      }

      /**
       *
       * Ejecuta la sentencia SQL que inserta a un objeto CenbdtForMod en la base de datos.
       * <p>
       * A diferencia del método <code>insert()</code>, este incluirá <br>
       * todos los campos del objeto independientemente de los cambios efectuados <br>
       * sobre los mismos o el valor que estos contengan.
       * </p>
	 * @param _connection La conexión JDBC en la que se efectuará el insert
	 * @exception SQLException si ocurre algún error de base de datos.
       */
      public boolean insertAll(Connection _connection)throws SQLException
      {
          PreparedStatement ps=null;
          int iIndex=1;
          try{
              ps = _connection.prepareStatement(SQL_INSERT_ALL);

          if (codForModNull){
              ps.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else{
              ps.setLong(iIndex,codForMod);
          }
          iIndex++;

          if (fecHorActNull){
              ps.setNull(iIndex,java.sql.Types.DATE);
          }
          else{
              ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;

          if (codUsuarioActNull){
              ps.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else{
              ps.setString(iIndex,codUsuarioAct);
          }
          iIndex++;

          if (desForModNull){
              ps.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else{
              ps.setString(iIndex,desForMod);
          }
          iIndex++;

          if (comentObligatorioNull){
              ps.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else{
              ps.setInt(iIndex,(comentObligatorio ? 1 : 0));
          }
          iIndex++;

          if (perfilDbNull){
              ps.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else{
              ps.setString(iIndex,perfilDb);
          }
          iIndex++;

          if (desTecObligNull){
              ps.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else{
              ps.setInt(iIndex,(desTecOblig ? 1 : 0));
          }
          iIndex++;

          if (desTecActivoNull){
              ps.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else{
              ps.setInt(iIndex,(desTecActivo ? 1 : 0));
          }
          iIndex++;

          if (ignoraNuloNull){
              ps.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else{
              ps.setInt(iIndex,(ignoraNulo ? 1 : 0));
          }
          iIndex++;

          if (ignoraNuloActivoNull){
              ps.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else{
              ps.setInt(iIndex,(ignoraNuloActivo ? 1 : 0));
          }
          iIndex++;

              //Configura el parámetro de OPTIMIST LOCK
              ps.setLong(iIndex,1);
              setOptimistLock(1);
              ps.executeUpdate();
          }finally{
              if (ps!=null) ps.close();
          }
          resetModifiedFlags();

          return true;
      }
      /**
       *
       * Actualiza la base de datos con los campos del objeto que han sido modificados.
       * <p>Si la actualización no afecta a ningún registro, se lanzará la excepción
       * GcgcCorruptedRegisterException</p>
	 * @param _connection La conexión JDBC en la que se efectuará el update
	 *
	 * @exception SQLException
	 *                ocurre algún error de base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                si no hay registros afectados.
       */
      public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
      {
      StringBuffer strSet = new StringBuffer(199);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;
      if (codForModModified)
      {
          strSet.append(cFirstTime).append("COD_FOR_MOD").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (fecHorActModified)
      {
          strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (codUsuarioActModified)
      {
          strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (desForModModified)
      {
          strSet.append(cFirstTime).append("DES_FOR_MOD").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (comentObligatorioModified)
      {
          strSet.append(cFirstTime).append("COMENT_OBLIGATORIO").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (perfilDbModified)
      {
          strSet.append(cFirstTime).append("PERFIL_DB").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (desTecObligModified)
      {
          strSet.append(cFirstTime).append("DES_TEC_OBLIG").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (desTecActivoModified)
      {
          strSet.append(cFirstTime).append("DES_TEC_ACTIVO").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (ignoraNuloModified)
      {
          strSet.append(cFirstTime).append("IGNORA_NULO").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (ignoraNuloActivoModified)
      {
          strSet.append(cFirstTime).append("IGNORA_NULO_ACTIVO").append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
      if (!hasColumnToUpdate){
          return true;
      }
      StringBuffer strSentence = new StringBuffer(66 + strSet.length());
      strSentence.append("UPDATE CENBDT_FOR_MOD SET ");
      strSentence.append(strSet).append(" WHERE COD_FOR_MOD=? AND OPTIMIST_LOCK=?");

          PreparedStatement psUpdate=null;
          int iIndex=1;

              try{
              psUpdate = _connection.prepareStatement(strSentence.toString());
              if (codForModModified)
              {
                  if (codForModNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
                      psUpdate.setLong(iIndex,codForMod);
                  }
                  iIndex++;
              }
              if (fecHorActModified)
              {
                  if (fecHorActNull){
                      psUpdate.setNull(iIndex,java.sql.Types.DATE);
                  }
                  else{
                      psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                  }
                  iIndex++;
              }
              if (codUsuarioActModified)
              {
                  if (codUsuarioActNull){
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      psUpdate.setString(iIndex,codUsuarioAct);
                  }
                  iIndex++;
              }
              if (desForModModified)
              {
                  if (desForModNull){
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      psUpdate.setString(iIndex,desForMod);
                  }
                  iIndex++;
              }
              if (comentObligatorioModified)
              {
                  if (comentObligatorioNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (comentObligatorio){
		    psUpdate.setInt(iIndex,1);
}else{
		    psUpdate.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }
              if (perfilDbModified)
              {
                  if (perfilDbNull){
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      psUpdate.setString(iIndex,perfilDb);
                  }
                  iIndex++;
              }
              if (desTecObligModified)
              {
                  if (desTecObligNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (desTecOblig){
		    psUpdate.setInt(iIndex,1);
}else{
		    psUpdate.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }
              if (desTecActivoModified)
              {
                  if (desTecActivoNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (desTecActivo){
		    psUpdate.setInt(iIndex,1);
}else{
		    psUpdate.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }
              if (ignoraNuloModified)
              {
                  if (ignoraNuloNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (ignoraNulo){
		    psUpdate.setInt(iIndex,1);
}else{
		    psUpdate.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }
              if (ignoraNuloActivoModified)
              {
                  if (ignoraNuloActivoNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
if (ignoraNuloActivo){
		    psUpdate.setInt(iIndex,1);
}else{
		    psUpdate.setInt(iIndex,0);
		}
                  }
                  iIndex++;
              }

              //Configura de OPTIMIST LOCK
              if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
              }
              else{
                  lNextOptimistLock = 1;
              }
              psUpdate.setLong(iIndex,lNextOptimistLock); iIndex++;
              psUpdate.setLong(iIndex,codForMod); iIndex++;
              psUpdate.setLong(iIndex,optimistLock); 
              if (psUpdate.executeUpdate()== 0){
                  throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_MOD");
              }
              }finally{
              if (psUpdate!=null) psUpdate.close();
              }
              setOptimistLock(lNextOptimistLock);
              resetModifiedFlags();

              return true;
      }

      /**
       *
       * Borra el registro que incluye al objeto de la base de datos. <br>
       * <p>Si el borrado no afecta a ningún registro, se lanzará la excepción
       * GcgcCorruptedRegisterException.</p>
	 * @param _connection La conexión JDBC en la que se efectuará el delete
	 *
	 * @exception SQLException
	 *                ocurre algún error de base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                si no hay registros afectados.
       */
      public boolean delete(Connection _connection)  throws SQLException, GcgcCorruptedRegisterException
      {
          PreparedStatement ps=null;
          int iIndex=1;
          try{
              ps = _connection.prepareStatement(SQL_DELETE);

          ps.setLong(iIndex,codForMod); iIndex++;
          ps.setLong(iIndex,optimistLock);
          if (ps.executeUpdate()==0){
              throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_MOD");
          }
          }finally{
              if (ps!=null) ps.close();
          }
          setModifiedFlags();

          return true;
      }

      /**
       * Lee un registro de la base de datos por su clave primaria.
       * @param _connection La conexión JDBC a la cual están asociados los recursos.
       * @param _codForMod  Valor de la clave primaria COD_FOR_MOD
       * @return El objeto CenbdtForMod con la información del registro leido o <code>null</code>
       * si no se encontró registro alguno.
       * @exception SQLException en caso de error de base de datos.
       */
      public static CenbdtForMod read(Connection _connection,long _codForMod) throws SQLException
      {
          CenbdtForMod refCenbdtForMod = new CenbdtForMod();
          PreparedStatement ps=null;
          ResultSet rs = null;
          int iIndex=1;
          ps = _connection.prepareStatement(SQL_READ);
          ps.setLong(iIndex,_codForMod);


          iIndex++;

          rs = ps.executeQuery();
          if (rs.next())
          {
              refCenbdtForMod.loadResultSet(rs);
          }
          else
          {
              refCenbdtForMod = null;
          }

          ps.close();
          return refCenbdtForMod;
      }

      /**
       * Carga una fila obtenida de la base de datos en el objeto actual.
       * @param _rs El ResultSet de donde se obtienen los valores
       * @exception SQLException en caso de error de base de datos.
       */
       public void loadResultSet(ResultSet _rs)  throws SQLException
      {
          codForMod = _rs.getLong("COD_FOR_MOD");
          codForModNull = _rs.wasNull();

          if (_rs.getDate("FEC_HOR_ACT")!=null)
          {
              fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
          } 
          else 
          {
              fecHorAct = null;
          }

          fecHorActNull = _rs.wasNull();

          codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
          codUsuarioActNull = _rs.wasNull();

          optimistLock = _rs.getLong("OPTIMIST_LOCK");
          optimistLockNull = _rs.wasNull();

          desForMod = _rs.getString("DES_FOR_MOD");
          desForModNull = _rs.wasNull();

          comentObligatorio = _rs.getBoolean("COMENT_OBLIGATORIO");
          comentObligatorioNull = _rs.wasNull();

          perfilDb = _rs.getString("PERFIL_DB");
          perfilDbNull = _rs.wasNull();

          desTecOblig = _rs.getBoolean("DES_TEC_OBLIG");
          desTecObligNull = _rs.wasNull();

          desTecActivo = _rs.getBoolean("DES_TEC_ACTIVO");
          desTecActivoNull = _rs.wasNull();

          ignoraNulo = _rs.getBoolean("IGNORA_NULO");
          ignoraNuloNull = _rs.wasNull();

          ignoraNuloActivo = _rs.getBoolean("IGNORA_NULO_ACTIVO");
          ignoraNuloActivoNull = _rs.wasNull();
          resetModifiedFlags();
      }

      /**
       * Busca elementos en la base de datos que coincidan con el criterio de búsqueda
       * @param _connection La conexión JDBC con la cual están asociados los recursos.
       * @param _where      Condición WHERE para la sentencia SQL
       * @param _sort       Cláusula ORDER BY para ordenamiento de resultados
       * @return Un vector de objetos CenbdtForMod con todos los objetos que cumplieron el criterio de búsqueda.
       *           Devuelve vector vacío cuando no hay registros que cumplan el criterio.
       * @exception SQLException en caso de error de base de datos.
       */
      public static Vector search(Connection _connection,String _where, String _sort) throws SQLException
      {
          String query = "SELECT * FROM CENBDT_FOR_MOD ";
          if (_where != null && _where.trim().length()>0){
              query = query + "WHERE " + _where + " ";
          }
          if (_sort != null && _sort.trim().length()>0){
              query = query + " ORDER BY " + _sort + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery( query );
          Vector myCenbdtForModes = new Vector();
          while(ls_rs.next()){
              CenbdtForMod myCenbdtForMod = new CenbdtForMod();
              myCenbdtForMod.loadResultSet(ls_rs);
              myCenbdtForModes.addElement(myCenbdtForMod);
          }
          ls_rs.close();
          myStatement.close();
          return myCenbdtForModes;
      }

      /**
       *
       * Obtiene un iterador genérico de los registros obtenidos de la base de datos a partir de un criterio de búsqueda
       * @param _connection La conexión JDBC con la cual están asociados los recursos.
       * @param _where      Condición WHERE para la sentencia SQL
       * @param _sort       Cláusula ORDER BY para ordenamiento de resultados
       * @return un ISQLIterator con los registros obtenidos de la base de datos luego de ejecutar la búsqueda.
       *         Devuelve un iterador vacío cuando no hay registros que cumplan el criterio de búsqueda.
       * @exception SQLException en caso de error de base de datos.
       */
      public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException
      {
          String query = "SELECT * FROM CENBDT_FOR_MOD ";
          if (_where != null && _where.trim().length()>0){
              query = query + "WHERE " + _where + " ";
          }
          if (_sort != null && _sort.trim().length()>0){
              query = query + " ORDER BY " + _sort + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery( query );
          ISQLIterator itCenbdtForModes = new SQLIterator(ls_rs);
          return itCenbdtForModes;
      }

      /**
       * Obtiene la cantidad de registros de la base de datos que coincidieron con el criterio de búsqueda
       * @param _connection La conexión JDBC con la cual están asociados los recursos.
       * @param _where      Condición WHERE para la sentencia SQL
       * @return la cantidad de resultados que cumplen con el criterio de búsqueda.
       * @exception SQLException en caso de error de base de datos.
       */
      public static long countByCriteria(Connection _connection,String _where) throws SQLException
      {
          String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_MOD ";
          if (_where != null && _where.trim().length()>0){
              query = query + "WHERE " + _where + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery( query );
          ls_rs.next();
          long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
          ls_rs.close();
          myStatement.close();
          return ll_recordCount;
      }

	/** 
	 * Ejecuta un SUM sobre una columna a partir de una condición WHERE. 
	 */ 
      private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException 
      { 
          String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FOR_MOD ";
          if (_where != null && _where.trim().length()>0){
              query = query + "WHERE " + _where + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery( query );
          ls_rs.next();
          double ld_sumatory = ls_rs.getDouble("SUMATORY");
          ls_rs.close();
          myStatement.close();
          return ld_sumatory;
      }

	/** 
	 * Ejecuta una función arbitraria SQL sobre una columna a partir de una condición WHERE. 
	 */ 
      private static Object functionByCriteria(Connection _connection,String _where,String _columnName, String _function) throws SQLException 
      { 
          String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FOR_MOD ";
          if (_where != null && _where.trim().length()>0){
              query = query + "WHERE " + _where + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery( query );
          Object obj_result = null;
          if (ls_rs.next()){
              obj_result = ls_rs.getObject("CALCULATION");
	    if (obj_result instanceof java.math.BigDecimal)
		obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
	    else if (obj_result instanceof java.sql.Timestamp)
		obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
          }
          ls_rs.close();
          myStatement.close();
          return obj_result;
      }

      /** 
	 * Ejecuta un MAX sobre una columna a partir de una condición WHERE. 
	 */ 
      public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException 
      { 
          return functionByCriteria(_connection,_where,_columnName,"MAX");
      }

      /** 
	 * Ejecuta un MIN sobre una columna a partir de una condición WHERE. 
	 */ 
      public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException 
      { 
          return functionByCriteria(_connection,_where,_columnName,"MIN");
      }

      /** 
	 * Asigna a la PrimaryKey el valor generado por la secuencia. 
	 */ 
      public void newId(Connection _connection) throws SQLException 
      {
          setCodForMod(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_FOR_MOD",getClass().getName(),_connection));
      }
	
      /** 
	  * Asigna a la PrimaryKey el valor generado por la secuencia, usando una conexión del pool.
	 */ 
      public void newId() throws SQLException 
      {
          isf.db.Pool refPool = isf.db.Pool.getInstance();
          Connection conn=null;
          try{
              conn = refPool.getConnection();
              newId(conn);
          }finally{
              if (conn!=null) refPool.freeConnection(conn);
          }
      }

      /**
	 * Implementa la interfaz <b>ISQLIterator</b> para recorrido de resultados de la consulta.
	 */
      protected static class SQLIterator implements isf.persistence.ISQLIterator {
          ResultSet rs;
          boolean ne;
          public SQLIterator(ResultSet _rs) throws SQLException
          {
              rs = _rs;
              ne = rs.next();
          }
          public boolean hasNext() throws SQLException
          {
              return ne;
          }
          public Object next() throws SQLException
          {
              if (hasNext()){
                  CenbdtForMod myCenbdtForMod = new CenbdtForMod();
                  myCenbdtForMod.loadResultSet(rs);
                  ne = rs.next();
                  return myCenbdtForMod;
              }else{
                  throw new NoSuchElementException();
              }
          }
          public void close() throws SQLException
          {
              rs.getStatement().close();
              rs.close();
          }
      }

      
	  
}
