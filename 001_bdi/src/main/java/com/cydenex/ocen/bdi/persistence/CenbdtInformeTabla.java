package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtInformeTabla {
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
            CenbdtInformeTabla myCenbdtInformeTabla = new CenbdtInformeTabla();
            myCenbdtInformeTabla.loadResultSet(rs);
            ne = rs.next();
            return myCenbdtInformeTabla;
         }
         else
            throw new NoSuchElementException();
      }
      public void close() throws SQLException {
         rs.getStatement().close();
         rs.close();
      }
   }

   private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_TABLA(ID_INFORME_TABLA,IDTAB,COD,DES,DES_LARGA,ORDEN,COD_IDIOMA,NODO,COD_ALTER,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
   private final static String SQL_DELETE = "DELETE FROM CENBDT_INFORME_TABLA WHERE ID_INFORME_TABLA=? AND OPTIMIST_LOCK=?";
   private final static String SQL_READ = "SELECT * FROM CENBDT_INFORME_TABLA WHERE ID_INFORME_TABLA=?";

   /**
  * codigo de la tabla del informe
   */
   private long idInformeTabla;
   private boolean idInformeTablaNull = true;
   private boolean idInformeTablaModified = false;

   /**
  * tabla
   */
   private String idtab;
   private boolean idtabNull = true;
   private boolean idtabModified = false;

   /**
  * valor cod tabla
   */
   private String cod;
   private boolean codNull = true;
   private boolean codModified = false;

   /**
  * valor des tabla
   */
   private String des;
   private boolean desNull = true;
   private boolean desModified = false;

   /**
  * valor des_larga tabla informe
   */
   private String desLarga;
   private boolean desLargaNull = true;
   private boolean desLargaModified = false;

   /**
  * id registro especial para los que necesitan orde si lo rellenan en alta es campo editable siempre y cuando no falte uno  debes poner alguno por ende se pone por defecto 0
   */
   private long orden;
   private boolean ordenNull = true;
   private boolean ordenModified = false;

   /**
  * cod idioma
   */
   private String codIdioma;
   private boolean codIdiomaNull = true;
   private boolean codIdiomaModified = false;

   /**
  * «clave|N|FATHER| »Nodo
   */
   private long nodo;
   private boolean nodoNull = true;
   private boolean nodoModified = false;

   /**
  * cod_alter
   */
   private String codAlter;
   private boolean codAlterNull = true;
   private boolean codAlterModified = false;

   /**
  * Fecha y hora de actualización del registro
   */
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;

   /**
  * código por el que se identifica un usuario en la red. Se es recomendable su utilización por se puede hacer servir para la depuración de errores.
   */
   private String codUsuarioAct;
   private boolean codUsuarioActNull = true;
   private boolean codUsuarioActModified = false;

   /**
  * campo para la reserva por optimista
   */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   /**
  * Obtiene el valor del campo codigo de la tabla del informe
   */
   public long getIdInformeTabla() {
      return idInformeTabla;
   }

   /**
  * Sets value for codigo de la tabla del informe field
   */
   public void setIdInformeTabla(long _idInformeTabla) {
      idInformeTabla = _idInformeTabla;
      idInformeTablaModified = true;
      idInformeTablaNull = false;
   }

   /*
  * Establece el campo codigo de la tabla del informe a nulo
   */
   public void setNullIdInformeTabla() {
      idInformeTabla = 0L;
      idInformeTablaModified = true;
      idInformeTablaNull = true;
   }

   /**
  * Suma de todos los campos codigo de la tabla del informe (informe temporal) que verifican el criterio.
   */
   public static double sumIdInformeTabla(Connection _connection, String _where)
      throws SQLException {
      return sumByCriteria(_connection, _where, "ID_INFORME_TABLA");
   }

   /*
  * Evalua si el campo codigo de la tabla del informe es nulo
   */
   public boolean isNullIdInformeTabla() {
      return idInformeTablaNull;
   }

   /**
  * Obtiene el valor del campo tabla
   */
   public String getIdtab() {
      if(idtab == null) return "";
      if(idtab.equals("null")) return "";
      return idtab;
   }

   /**
  * Sets value for tabla field
   */
   public void setIdtab(String _idtab) {
      idtab = _idtab;
      idtabModified = true;
      idtabNull = (idtab == null);
   }

   /*
  * Establece el campo tabla a nulo
   */
   public void setNullIdtab() {
      idtab = null;
      idtabModified = true;
      idtabNull = true;
   }

   /*
  * Evalua si el campo tabla es nulo
   */
   public boolean isNullIdtab() {
      return idtabNull;
   }

   /**
  * Obtiene el valor del campo valor cod tabla
   */
   public String getCod() {
      if(cod == null) return "";
      if(cod.equals("null")) return "";
      return cod;
   }

   /**
  * Sets value for valor cod tabla field
   */
   public void setCod(String _cod) {
      cod = _cod;
      codModified = true;
      codNull = (cod == null);
   }

   /*
  * Establece el campo valor cod tabla a nulo
   */
   public void setNullCod() {
      cod = null;
      codModified = true;
      codNull = true;
   }

   /*
  * Evalua si el campo valor cod tabla es nulo
   */
   public boolean isNullCod() {
      return codNull;
   }

   /**
  * Obtiene el valor del campo valor des tabla
   */
   public String getDes() {
      if(des == null) return "";
      if(des.equals("null")) return "";
      return des;
   }

   /**
  * Sets value for valor des tabla field
   */
   public void setDes(String _des) {
      des = _des;
      desModified = true;
      desNull = (des == null);
   }

   /*
  * Establece el campo valor des tabla a nulo
   */
   public void setNullDes() {
      des = null;
      desModified = true;
      desNull = true;
   }

   /*
  * Evalua si el campo valor des tabla es nulo
   */
   public boolean isNullDes() {
      return desNull;
   }

   /**
  * Obtiene el valor del campo valor des_larga tabla informe
   */
   public String getDesLarga() {
      if(desLarga == null) return "";
      if(desLarga.equals("null")) return "";
      return desLarga;
   }

   /**
  * Sets value for valor des_larga tabla informe field
   */
   public void setDesLarga(String _desLarga) {
      desLarga = _desLarga;
      desLargaModified = true;
      desLargaNull = (desLarga == null);
   }

   /*
  * Establece el campo valor des_larga tabla informe a nulo
   */
   public void setNullDesLarga() {
      desLarga = null;
      desLargaModified = true;
      desLargaNull = true;
   }

   /*
  * Evalua si el campo valor des_larga tabla informe es nulo
   */
   public boolean isNullDesLarga() {
      return desLargaNull;
   }

   /**
  * Obtiene el valor del campo id registro especial para los que necesitan orde si lo rellenan en alta es campo editable siempre y cuando no falte uno  debes poner alguno por ende se pone por defecto 0
   */
   public long getOrden() {
      return orden;
   }

   /**
  * Sets value for id registro especial para los que necesitan orde si lo rellenan en alta es campo editable siempre y cuando no falte uno  debes poner alguno por ende se pone por defecto 0 field
   */
   public void setOrden(long _orden) {
      orden = _orden;
      ordenModified = true;
      ordenNull = false;
   }

   /*
  * Establece el campo id registro especial para los que necesitan orde si lo rellenan en alta es campo editable siempre y cuando no falte uno  debes poner alguno por ende se pone por defecto 0 a nulo
   */
   public void setNullOrden() {
      orden = 0L;
      ordenModified = true;
      ordenNull = true;
   }

   /**
  * Suma de todos los campos id registro especial para los que necesitan orde si lo rellenan en alta es campo editable siempre y cuando no falte uno  debes poner alguno por ende se pone por defecto 0 (informe temporal) que verifican el criterio.
   */
   public static double sumOrden(Connection _connection, String _where)
      throws SQLException {
      return sumByCriteria(_connection, _where, "ORDEN");
   }

   /*
  * Evalua si el campo id registro especial para los que necesitan orde si lo rellenan en alta es campo editable siempre y cuando no falte uno  debes poner alguno por ende se pone por defecto 0 es nulo
   */
   public boolean isNullOrden() {
      return ordenNull;
   }

   /**
  * Obtiene el valor del campo cod idioma
   */
   public String getCodIdioma() {
      if(codIdioma == null) return "";
      if(codIdioma.equals("null")) return "";
      return codIdioma;
   }

   /**
  * Sets value for cod idioma field
   */
   public void setCodIdioma(String _codIdioma) {
      codIdioma = _codIdioma;
      codIdiomaModified = true;
      codIdiomaNull = (codIdioma == null);
   }

   /*
  * Establece el campo cod idioma a nulo
   */
   public void setNullCodIdioma() {
      codIdioma = null;
      codIdiomaModified = true;
      codIdiomaNull = true;
   }

   /*
  * Evalua si el campo cod idioma es nulo
   */
   public boolean isNullCodIdioma() {
      return codIdiomaNull;
   }

   /**
  * Obtiene el valor del campo «clave|N|FATHER| »Nodo
   */
   public long getNodo() {
      return nodo;
   }

   /**
  * Sets value for «clave|N|FATHER| »Nodo field
   */
   public void setNodo(long _nodo) {
      nodo = _nodo;
      nodoModified = true;
      nodoNull = false;
   }

   /*
  * Establece el campo «clave|N|FATHER| »Nodo a nulo
   */
   public void setNullNodo() {
      nodo = 0L;
      nodoModified = true;
      nodoNull = true;
   }

   /**
  * Suma de todos los campos «clave|N|FATHER| »Nodo (informe temporal) que verifican el criterio.
   */
   public static double sumNodo(Connection _connection, String _where)
      throws SQLException {
      return sumByCriteria(_connection, _where, "NODO");
   }

   /*
  * Evalua si el campo «clave|N|FATHER| »Nodo es nulo
   */
   public boolean isNullNodo() {
      return nodoNull;
   }

   /**
  * Obtiene el valor del campo cod_alter
   */
   public String getCodAlter() {
      if(codAlter == null) return "";
      if(codAlter.equals("null")) return "";
      return codAlter;
   }

   /**
  * Sets value for cod_alter field
   */
   public void setCodAlter(String _codAlter) {
      codAlter = _codAlter;
      codAlterModified = true;
      codAlterNull = (codAlter == null);
   }

   /*
  * Establece el campo cod_alter a nulo
   */
   public void setNullCodAlter() {
      codAlter = null;
      codAlterModified = true;
      codAlterNull = true;
   }

   /*
  * Evalua si el campo cod_alter es nulo
   */
   public boolean isNullCodAlter() {
      return codAlterNull;
   }

   /**
  * Obtiene el valor del campo Fecha y hora de actualización del registro
   */
   public Date getFecHorAct() {
      return fecHorAct;
   }

   /**
  * Sets value for Fecha y hora de actualización del registro field
   */
   public void setFecHorAct(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }


   public void setFecHorActExtended(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   /*
  * Establece el campo Fecha y hora de actualización del registro a nulo
   */
   public void setNullFecHorAct() {
      fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
   }

   /*
  * Evalua si el campo Fecha y hora de actualización del registro es nulo
   */
   public boolean isNullFecHorAct() {
      return fecHorActNull;
   }

   /**
  * Obtiene el valor del campo código por el que se identifica un usuario en la red. Se es recomendable su utilización por se puede hacer servir para la depuración de errores.
   */
   public String getCodUsuarioAct() {
      if(codUsuarioAct == null) return "";
      if(codUsuarioAct.equals("null")) return "";
      return codUsuarioAct;
   }

   /**
  * Sets value for código por el que se identifica un usuario en la red. Se es recomendable su utilización por se puede hacer servir para la depuración de errores. field
   */
   public void setCodUsuarioAct(String _codUsuarioAct) {
      codUsuarioAct = _codUsuarioAct;
      codUsuarioActModified = true;
      codUsuarioActNull = (codUsuarioAct == null);
   }

   /*
  * Establece el campo código por el que se identifica un usuario en la red. Se es recomendable su utilización por se puede hacer servir para la depuración de errores. a nulo
   */
   public void setNullCodUsuarioAct() {
      codUsuarioAct = null;
      codUsuarioActModified = true;
      codUsuarioActNull = true;
   }

   /*
  * Evalua si el campo código por el que se identifica un usuario en la red. Se es recomendable su utilización por se puede hacer servir para la depuración de errores. es nulo
   */
   public boolean isNullCodUsuarioAct() {
      return codUsuarioActNull;
   }

   /**
  * Obtiene el valor del campo campo para la reserva por optimista
   */
   public long getOptimistLock() {
      return optimistLock;
   }

   /**
  * Sets value for campo para la reserva por optimista field
   */
   public void setOptimistLock(long _optimistLock) {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   /*
  * Establece el campo campo para la reserva por optimista a nulo
   */
   public void setNullOptimistLock() {
      optimistLock = 0L;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   /**
  * Suma de todos los campos campo para la reserva por optimista (informe temporal) que verifican el criterio.
   */
   public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   /*
  * Evalua si el campo campo para la reserva por optimista es nulo
   */
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   /**
    * Returns a copy of the object, including the PK field values.
    * @return A copy of the object.
    */
   public CenbdtInformeTabla copy() {
      CenbdtInformeTabla newObj = new CenbdtInformeTabla();
      if ( this.idInformeTablaNull) newObj.setNullIdInformeTabla();
      else newObj.setIdInformeTabla(getIdInformeTabla());
      if ( this.idtabNull) newObj.setNullIdtab();
      else newObj.setIdtab(getIdtab());
      if ( this.codNull) newObj.setNullCod();
      else newObj.setCod(getCod());
      if ( this.desNull) newObj.setNullDes();
      else newObj.setDes(getDes());
      if ( this.desLargaNull) newObj.setNullDesLarga();
      else newObj.setDesLarga(getDesLarga());
      if ( this.ordenNull) newObj.setNullOrden();
      else newObj.setOrden(getOrden());
      if ( this.codIdiomaNull) newObj.setNullCodIdioma();
      else newObj.setCodIdioma(getCodIdioma());
      if ( this.nodoNull) newObj.setNullNodo();
      else newObj.setNodo(getNodo());
      if ( this.codAlterNull) newObj.setNullCodAlter();
      else newObj.setCodAlter(getCodAlter());
      if ( this.fecHorActNull) newObj.setNullFecHorAct();
      else newObj.setFecHorAct(getFecHorAct());
      if ( this.codUsuarioActNull) newObj.setNullCodUsuarioAct();
      else newObj.setCodUsuarioAct(getCodUsuarioAct());
      if ( this.optimistLockNull) newObj.setNullOptimistLock();
      else newObj.setOptimistLock(getOptimistLock());

      return newObj;
   }

   protected void resetModifiedFlags() {
      idInformeTablaModified = false;
      idtabModified = false;
      codModified = false;
      desModified = false;
      desLargaModified = false;
      ordenModified = false;
      codIdiomaModified = false;
      nodoModified = false;
      codAlterModified = false;
      fecHorActModified = false;
      codUsuarioActModified = false;
      optimistLockModified = false;
   }

   /**
  * Marks every entity field, including the PK and the
  * "OPTIMIST_LOCK" field, as modified.
    */
   protected void setModifiedFlags() {
      idInformeTablaModified = true;
      idtabModified = true;
      codModified = true;
      desModified = true;
      desLargaModified = true;
      ordenModified = true;
      codIdiomaModified = true;
      nodoModified = true;
      codAlterModified = true;
      fecHorActModified = true;
      codUsuarioActModified = true;
      optimistLockModified = true;
   }
   /**
    * Inserts the entity columns that have changed, with the
    * "OPTIMIST_LOCK" column set to 1.
    */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new  StringBuffer( 139 );
      StringBuffer strValues = new StringBuffer( 36 );

      char cFirstTime = ' ';
      if( idInformeTablaModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_INFORME_TABLA");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( idtabModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("IDTAB");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( codModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( desModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("DES");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( desLargaModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("DES_LARGA");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( ordenModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ORDEN");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( codIdiomaModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_IDIOMA");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( nodoModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("NODO");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( codAlterModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_ALTER");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( fecHorActModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }
      if( codUsuarioActModified ) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_USUARIO_ACT");
         strColumns.append('"');

         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';

      }

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';

      StringBuffer strSentence = new StringBuffer( 44 + strColumns.length() + strValues.length() );
      strSentence.append( "INSERT INTO CENBDT_INFORME_TABLA(" );
      strSentence.append( strColumns );
      strSentence.append( ") VALUES (" );
      strSentence.append( strValues );
      strSentence.append( ")" );

      PreparedStatement ps = null;
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement( strSentence.toString() );
         if( idInformeTablaModified ) {
            if ( idInformeTablaNull) ps.setNull ( iIndex, Types.NUMERIC );
            else ps.setLong( iIndex, idInformeTabla );
            iIndex ++;
         }
         if( idtabModified ) {
            if ( idtabNull) ps.setNull ( iIndex, Types.VARCHAR );
            else ps.setString ( iIndex, idtab );
            iIndex ++;
         }
         if( codModified ) {
            if ( codNull) ps.setNull ( iIndex, Types.VARCHAR );
            else ps.setString ( iIndex, cod );
            iIndex ++;
         }
         if( desModified ) {
            if ( desNull) ps.setNull ( iIndex, Types.VARCHAR );
            else ps.setString ( iIndex, des );
            iIndex ++;
         }
         if( desLargaModified ) {
            if ( desLargaNull) ps.setNull ( iIndex, Types.VARCHAR );
            else ps.setString ( iIndex, desLarga );
            iIndex ++;
         }
         if( ordenModified ) {
            if ( ordenNull) ps.setNull ( iIndex, Types.NUMERIC );
            else ps.setLong( iIndex, orden );
            iIndex ++;
         }
         if( codIdiomaModified ) {
            if ( codIdiomaNull) ps.setNull ( iIndex, Types.VARCHAR );
            else ps.setString ( iIndex, codIdioma );
            iIndex ++;
         }
         if( nodoModified ) {
            if ( nodoNull) ps.setNull ( iIndex, Types.NUMERIC );
            else ps.setLong( iIndex, nodo );
            iIndex ++;
         }
         if( codAlterModified ) {
            if ( codAlterNull) ps.setNull ( iIndex, Types.VARCHAR );
            else ps.setString ( iIndex, codAlter );
            iIndex ++;
         }
         if( fecHorActModified ) {
            if ( fecHorActNull) ps.setNull ( iIndex, Types.DATE );
            else ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ));
            iIndex ++;
         }
         if( codUsuarioActModified ) {
            if ( codUsuarioActNull) ps.setNull ( iIndex, Types.VARCHAR );
            else ps.setString ( iIndex, codUsuarioAct );
            iIndex ++;
         }

         ps.setLong( iIndex, 1L );
         setOptimistLock( 1L );
         ps.executeUpdate();
      }
      finally {
         if( ps != null )
            ps.close();
      }
      resetModifiedFlags();
      return true;
   }
   /**
    * Inserts all entity columns.
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement( SQL_INSERT_ALL );
         if ( idInformeTablaNull) ps.setNull ( iIndex, Types.NUMERIC );
         else ps.setLong( iIndex, idInformeTabla );
         iIndex ++;
         if ( idtabNull) ps.setNull ( iIndex, Types.VARCHAR );
         else ps.setString ( iIndex, idtab );
         iIndex ++;
         if ( codNull) ps.setNull ( iIndex, Types.VARCHAR );
         else ps.setString ( iIndex, cod );
         iIndex ++;
         if ( desNull) ps.setNull ( iIndex, Types.VARCHAR );
         else ps.setString ( iIndex, des );
         iIndex ++;
         if ( desLargaNull) ps.setNull ( iIndex, Types.VARCHAR );
         else ps.setString ( iIndex, desLarga );
         iIndex ++;
         if ( ordenNull) ps.setNull ( iIndex, Types.NUMERIC );
         else ps.setLong( iIndex, orden );
         iIndex ++;
         if ( codIdiomaNull) ps.setNull ( iIndex, Types.VARCHAR );
         else ps.setString ( iIndex, codIdioma );
         iIndex ++;
         if ( nodoNull) ps.setNull ( iIndex, Types.NUMERIC );
         else ps.setLong( iIndex, nodo );
         iIndex ++;
         if ( codAlterNull) ps.setNull ( iIndex, Types.VARCHAR );
         else ps.setString ( iIndex, codAlter );
         iIndex ++;
         if ( fecHorActNull) ps.setNull ( iIndex, Types.DATE );
         else ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ));
         iIndex ++;
         if ( codUsuarioActNull) ps.setNull ( iIndex, Types.VARCHAR );
         else ps.setString ( iIndex, codUsuarioAct );
         iIndex ++;

         ps.setLong( iIndex, 1L );
         setOptimistLock( 1L );
         ps.executeUpdate();
      }
      finally {
         if( ps != null )
            ps.close();
      }
      resetModifiedFlags();
      return true;
   }
   /**
    * Updates the entity columns that have changed in the row matching the
    * primary key and the current "OPTIMIST_LOCK" value.
    */
   public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {

      StringBuffer strSet = new StringBuffer( 163 );
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNewOptimistId = 1;
      if(idInformeTablaModified ) {
         strSet.append( cFirstTime );
         strSet.append( "ID_INFORME_TABLA" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(idtabModified ) {
         strSet.append( cFirstTime );
         strSet.append( "IDTAB" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(codModified ) {
         strSet.append( cFirstTime );
         strSet.append( "COD" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(desModified ) {
         strSet.append( cFirstTime );
         strSet.append( "DES" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(desLargaModified ) {
         strSet.append( cFirstTime );
         strSet.append( "DES_LARGA" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(ordenModified ) {
         strSet.append( cFirstTime );
         strSet.append( "ORDEN" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(codIdiomaModified ) {
         strSet.append( cFirstTime );
         strSet.append( "COD_IDIOMA" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(nodoModified ) {
         strSet.append( cFirstTime );
         strSet.append( "NODO" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(codAlterModified ) {
         strSet.append( cFirstTime );
         strSet.append( "COD_ALTER" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(fecHorActModified ) {
         strSet.append( cFirstTime );
         strSet.append( "FEC_HOR_ACT" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(codUsuarioActModified ) {
         strSet.append( cFirstTime );
         strSet.append( "COD_USUARIO_ACT" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      strSet.append( cFirstTime );
      strSet.append( "OPTIMIST_LOCK" );
      strSet.append( "=?" );
      if (hasColumnToUpdate) {
         StringBuffer strSentence = new StringBuffer(77 + strSet.length());
         strSentence.append("UPDATE CENBDT_INFORME_TABLA SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_INFORME_TABLA=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if( idInformeTablaModified ) {
               if ( idInformeTablaNull) psUpdate.setNull( iIndex, Types.NUMERIC );
               else psUpdate.setLong ( iIndex, idInformeTabla );
               iIndex++;
            }
            if( idtabModified ) {
               if ( idtabNull) psUpdate.setNull( iIndex, Types.VARCHAR );
               else psUpdate.setString ( iIndex, idtab );
               iIndex++;
            }
            if( codModified ) {
               if ( codNull) psUpdate.setNull( iIndex, Types.VARCHAR );
               else psUpdate.setString ( iIndex, cod );
               iIndex++;
            }
            if( desModified ) {
               if ( desNull) psUpdate.setNull( iIndex, Types.VARCHAR );
               else psUpdate.setString ( iIndex, des );
               iIndex++;
            }
            if( desLargaModified ) {
               if ( desLargaNull) psUpdate.setNull( iIndex, Types.VARCHAR );
               else psUpdate.setString ( iIndex, desLarga );
               iIndex++;
            }
            if( ordenModified ) {
               if ( ordenNull) psUpdate.setNull( iIndex, Types.NUMERIC );
               else psUpdate.setLong ( iIndex, orden );
               iIndex++;
            }
            if( codIdiomaModified ) {
               if ( codIdiomaNull) psUpdate.setNull( iIndex, Types.VARCHAR );
               else psUpdate.setString ( iIndex, codIdioma );
               iIndex++;
            }
            if( nodoModified ) {
               if ( nodoNull) psUpdate.setNull( iIndex, Types.NUMERIC );
               else psUpdate.setLong ( iIndex, nodo );
               iIndex++;
            }
            if( codAlterModified ) {
               if ( codAlterNull) psUpdate.setNull( iIndex, Types.VARCHAR );
               else psUpdate.setString ( iIndex, codAlter );
               iIndex++;
            }
            if( fecHorActModified ) {
               if ( fecHorActNull) psUpdate.setNull( iIndex, Types.DATE );
               else psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime() ));
               iIndex++;
            }
            if( codUsuarioActModified ) {
               if ( codUsuarioActNull) psUpdate.setNull( iIndex, Types.VARCHAR );
               else psUpdate.setString ( iIndex, codUsuarioAct );
               iIndex++;
            }

            if ( optimistLock < 99) lNewOptimistId = optimistLock + 1;
            else lNewOptimistId = 1;
            psUpdate.setLong ( iIndex, lNewOptimistId );

            iIndex++;
            psUpdate.setLong( iIndex, idInformeTabla );
            iIndex++;
            psUpdate.setLong( iIndex, optimistLock );

            if (psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_TABLA");
         }
         finally {
            if( psUpdate != null )
               psUpdate.close();
         }
         setOptimistLock( lNewOptimistId);
         resetModifiedFlags();
      }

      return true;
   }
   /**
    * Deletes the table row that matches the entity's primary key.
    */
   public boolean delete( Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement( SQL_DELETE );
         ps.setLong( iIndex, idInformeTabla );
         iIndex ++;
         ps.setLong( iIndex, optimistLock );
         if (ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_TABLA");
      }
      finally {
         if( ps != null )
            ps.close();
      }
      setModifiedFlags();
      return true;
   }
   /**
    * Gets an cenbdtInformeTabla based on its primary key.
    */
   public static CenbdtInformeTabla read( Connection _connection, long _idInformeTabla ) throws SQLException {

      CenbdtInformeTabla refCenbdtInformeTabla = new CenbdtInformeTabla();
      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement( SQL_READ );
      ps.setLong( iIndex, _idInformeTabla );
      iIndex ++;

      ResultSet rs = ps.executeQuery();
      if ( rs.next()) {
         refCenbdtInformeTabla.loadResultSet( rs );
      }
      else {
         refCenbdtInformeTabla = null;
      }
      ps.close();

      return refCenbdtInformeTabla;
   }

   /**
    * Gets the values of the current cursor record
    */
   public void loadResultSet(ResultSet _rs)
      throws SQLException {
      idInformeTabla = _rs.getLong( "ID_INFORME_TABLA" );
      idInformeTablaNull = _rs.wasNull();
      idtab = _rs.getString( "IDTAB" );
      idtabNull = _rs.wasNull();
      cod = _rs.getString( "COD" );
      codNull = _rs.wasNull();
      des = _rs.getString( "DES" );
      desNull = _rs.wasNull();
      desLarga = _rs.getString( "DES_LARGA" );
      desLargaNull = _rs.wasNull();
      orden = _rs.getLong( "ORDEN" );
      ordenNull = _rs.wasNull();
      codIdioma = _rs.getString( "COD_IDIOMA" );
      codIdiomaNull = _rs.wasNull();
      nodo = _rs.getLong( "NODO" );
      nodoNull = _rs.wasNull();
      codAlter = _rs.getString( "COD_ALTER" );
      codAlterNull = _rs.wasNull();
      if( _rs.getDate("FEC_HOR_ACT") != null )
         fecHorAct = new Date( _rs.getDate("FEC_HOR_ACT").getTime() );
      else
         fecHorAct = null;
      fecHorActNull = _rs.wasNull();
      codUsuarioAct = _rs.getString( "COD_USUARIO_ACT" );
      codUsuarioActNull = _rs.wasNull();
      optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
      optimistLockNull = _rs.wasNull();
      resetModifiedFlags();
   }
   /**
    * Search with a where clause and an order by clause.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

      String query = "SELECT * FROM CENBDT_INFORME_TABLA ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenbdtInformeTablaes = new Vector();
      while (ls_rs.next()) {
         CenbdtInformeTabla myCenbdtInformeTabla = new CenbdtInformeTabla();
         myCenbdtInformeTabla.loadResultSet(ls_rs);
         myCenbdtInformeTablaes.addElement(myCenbdtInformeTabla);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdtInformeTablaes;
   }
   /**
    * Read only iterator.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

      String query = "SELECT * FROM CENBDT_INFORME_TABLA ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenbdtInformeTablaes = new SQLIterator(ls_rs);
      return itCenbdtInformeTablaes;
   }
   /**
    * Rows's count.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_TABLA ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_TABLA ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query = "SELECT " + _function +"(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_TABLA ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if ( ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");
         if (obj_result instanceof BigDecimal)
            obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
         else
            if (obj_result instanceof Timestamp)
               obj_result = new Date( ((Timestamp)obj_result).getTime() );
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Gets a new ID from sequence.
    */
   public void newId(Connection _connection) throws SQLException {
      ResultSet rs = null;
      Statement st = null;

      try {
         st = _connection.createStatement();
         rs = st.executeQuery( "SELECT CENBDT_SEQ_INFORME_TABLA.NEXTVAL FROM DUAL" );
         if( rs.next() ) {
            setIdInformeTabla( rs.getLong(1) );
         }
         rs.close();
      }
      finally {
         if ( st != null )
            st.close();
      }
   }

   /**
    * Connects with the DB and gets a new ID from sequence.
    */
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
         conn = refPool.getConnection();
         newId( conn );
      }
      finally {
         if ( conn != null )
            refPool.freeConnection( conn );
      }
   }
}
