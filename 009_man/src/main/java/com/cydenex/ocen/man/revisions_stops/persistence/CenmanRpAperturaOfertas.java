package com.cydenex.ocen.man.revisions_stops.persistence;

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

public class CenmanRpAperturaOfertas  {

   private static final String SQL_INSERT_ALL
   = "INSERT INTO CENMAN_RP_APERTURA_OFERTAS(ID_APERTURA,ABIERTA,USUARIO_APERTURA,FEC_APERTURA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFERTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

   private static final String SQL_DELETE
   = "DELETE FROM CENMAN_RP_APERTURA_OFERTAS WHERE ID_APERTURA=? AND OPTIMIST_LOCK=?";

   private static final String SQL_READ
   = "SELECT * FROM CENMAN_RP_APERTURA_OFERTAS WHERE ID_APERTURA=?";

   private long idApertura;
   private boolean abierta;
   private String usuarioApertura;
   private Date fecApertura;
   private Date createDate;
   private Date updateDate;
   private String updateUser;
   private String updateProgram;
   private long optimistLock;
   private long idOferta;

   /**
    Flags to know what fields of tuple are null.
    - Bit 0 of attribute idApertura.
    - Bit 1 of attribute abierta.
    - Bit 2 of attribute usuarioApertura.
    - Bit 3 of attribute fecApertura.
    - Bit 4 of attribute createDate.
    - Bit 5 of attribute updateDate.
    - Bit 6 of attribute updateUser.
    - Bit 7 of attribute updateProgram.
    - Bit 8 of attribute optimistLock.
    - Bit 9 of attribute idOferta.
    */
   private short __flagsNul;

   /**
    * Flags to know what fields of tuple are changed since
    * the last save.
    * - Bit 0 of attribute idApertura.
    * - Bit 1 of attribute abierta.
    * - Bit 2 of attribute usuarioApertura.
    * - Bit 3 of attribute fecApertura.
    * - Bit 4 of attribute createDate.
    * - Bit 5 of attribute updateDate.
    * - Bit 6 of attribute updateUser.
    * - Bit 7 of attribute updateProgram.
    * - Bit 8 of attribute optimistLock.
    * - Bit 9 of attribute idOferta.
    */
   private short __flagsMod;

   public CenmanRpAperturaOfertas() {
      __flagsNul
      = (short)(0xFFFF);
      __flagsMod = 0 ;

   }

   /**
    Returns the value of field Id Apertura.
    */
   public long getIdApertura() {

      return idApertura;
   }

   /**
    Sets the value of field Id Apertura.
    */
   public void setIdApertura(long _idApertura) {

      idApertura = _idApertura;


      __flagsMod |= (short)1L;
      __flagsNul &= ~ ((short)1L);

   }

   /**
    Sets the value of field Id Apertura as null.
    */
   public void setNullIdApertura() {

      idApertura = 0;


      __flagsMod |= (short)1L;
      __flagsNul |= (short)1L;

   }

   /**
    * Returns the sumatory of all tuple values in sql database
    * of field Id Apertura.
    * @return sumatory.
    */
   public static double sumIdApertura(Connection _connection, String _where)
      throws SQLException {
      String attrib = "ID_APERTURA";
      return sumByCriteria(_connection, _where, attrib);
   }

   /**
    Know if field Id Apertura is null.
    */
   public boolean isNullIdApertura() {

      return (__flagsNul & (short)1L) != 0;
   }

   /**
    Returns the value of field Abierta.
    */
   public boolean getAbierta() {

      return abierta;
   }

   /**
    Sets the value of field Abierta.
    */
   public void setAbierta(boolean _abierta) {

      abierta = _abierta;


      __flagsMod |= (short)2L;
      __flagsNul &= ~ ((short)2L);

   }

   /**
    Sets the value of field Abierta as null.
    */
   public void setNullAbierta() {

      abierta = false;


      __flagsMod |= (short)2L;
      __flagsNul |= (short)2L;

   }

   /**
    * Returns the sumatory of all tuple values in sql database
    * of field Abierta.
    * @return sumatory.
    */
   public static double sumAbierta(Connection _connection, String _where)
      throws SQLException {
      String attrib = "ABIERTA";
      return sumByCriteria(_connection, _where, attrib);
   }

   /**
    Know if field Abierta is null.
    */
   public boolean isNullAbierta() {

      return (__flagsNul & (short)2L) != 0;
   }

   /**
    Returns the value of field Usuario Apertura.
    */
   public String getUsuarioApertura() {
      if (usuarioApertura == null) return "";

      if (usuarioApertura.equals("null")) return "";

      return usuarioApertura;

   }

   /**
    Sets the value of field Usuario Apertura.
    */
   public void setUsuarioApertura(String _usuarioApertura) {

      usuarioApertura = _usuarioApertura;


      __flagsMod |= (short)4L;
      __flagsNul &= ~ ((short)4L);

      if (usuarioApertura == null) __flagsNul |= (short)4L;
      else __flagsNul &= ~ (short)4L;
   }

   /**
    Sets the value of field Usuario Apertura as null.
    */
   public void setNullUsuarioApertura() {

      usuarioApertura = null;


      __flagsMod |= (short)4L;
      __flagsNul |= (short)4L;

   }

   /**
    Know if field Usuario Apertura is null.
    */
   public boolean isNullUsuarioApertura() {

      return (__flagsNul & (short)4L) != 0;
   }

   /**
    Returns the value of field Fec Apertura.
    */
   public Date getFecApertura() {

      return fecApertura;
   }

   /**
    Sets the value of field Fec Apertura.
    */
   public void setFecApertura(Date _fecApertura) {

      fecApertura
      = SQLLanguageHelper.simpleDateWithoutTime(_fecApertura);


      __flagsMod |= (short)8L;
      if (fecApertura == null) __flagsNul |= (short)8L;
      else __flagsNul &= ~ (short)8L;

   }

   /**
    Sets the value of field Fec Apertura by keeping
    the time if present.
    */
   public void setFecAperturaExtended(Date _fecApertura) {

      fecApertura = _fecApertura;


      __flagsMod |= (short)8L;
      if (fecApertura == null) __flagsNul |= (short)8L;
      else __flagsNul &= ~ (short)8L;

   }

   /**
    Sets the value of field Fec Apertura as null.
    */
   public void setNullFecApertura() {

      fecApertura = null;


      __flagsMod |= (short)8L;
      __flagsNul |= (short)8L;

   }

   /**
    Know if field Fec Apertura is null.
    */
   public boolean isNullFecApertura() {

      return (__flagsNul & (short)8L) != 0;
   }

   /**
    Returns the value of field Create Date.
    */
   public Date getCreateDate() {

      return createDate;
   }

   /**
    Sets the value of field Create Date.
    */
   public void setCreateDate(Date _createDate) {

      createDate
      = SQLLanguageHelper.simpleDateWithoutTime(_createDate);


      __flagsMod |= (short)16L;
      if (createDate == null) __flagsNul |= (short)16L;
      else __flagsNul &= ~ (short)16L;

   }

   /**
    Sets the value of field Create Date by keeping
    the time if present.
    */
   public void setCreateDateExtended(Date _createDate) {

      createDate = _createDate;


      __flagsMod |= (short)16L;
      if (createDate == null) __flagsNul |= (short)16L;
      else __flagsNul &= ~ (short)16L;

   }

   /**
    Sets the value of field Create Date as null.
    */
   public void setNullCreateDate() {

      createDate = null;


      __flagsMod |= (short)16L;
      __flagsNul |= (short)16L;

   }

   /**
    Know if field Create Date is null.
    */
   public boolean isNullCreateDate() {

      return (__flagsNul & (short)16L) != 0;
   }

   /**
    Returns the value of field Update Date.
    */
   public Date getUpdateDate() {

      return updateDate;
   }

   /**
    Sets the value of field Update Date.
    */
   public void setUpdateDate(Date _updateDate) {

      updateDate
      = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);


      __flagsMod |= (short)32L;
      if (updateDate == null) __flagsNul |= (short)32L;
      else __flagsNul &= ~ (short)32L;

   }

   /**
    Sets the value of field Update Date by keeping
    the time if present.
    */
   public void setUpdateDateExtended(Date _updateDate) {

      updateDate = _updateDate;


      __flagsMod |= (short)32L;
      if (updateDate == null) __flagsNul |= (short)32L;
      else __flagsNul &= ~ (short)32L;

   }

   /**
    Sets the value of field Update Date as null.
    */
   public void setNullUpdateDate() {

      updateDate = null;


      __flagsMod |= (short)32L;
      __flagsNul |= (short)32L;

   }

   /**
    Know if field Update Date is null.
    */
   public boolean isNullUpdateDate() {

      return (__flagsNul & (short)32L) != 0;
   }

   /**
    Returns the value of field Update User.
    */
   public String getUpdateUser() {
      if (updateUser == null) return "";

      if (updateUser.equals("null")) return "";

      return updateUser;

   }

   /**
    Sets the value of field Update User.
    */
   public void setUpdateUser(String _updateUser) {

      updateUser = _updateUser;


      __flagsMod |= (short)64L;
      if (updateUser == null) __flagsNul |= (short)64L;
      else __flagsNul &= ~ (short)64L;

   }

   /**
    Sets the value of field Update User as null.
    */
   public void setNullUpdateUser() {

      updateUser = null;


      __flagsMod |= (short)64L;
      __flagsNul |= (short)64L;

   }

   /**
    Know if field Update User is null.
    */
   public boolean isNullUpdateUser() {

      return (__flagsNul & (short)64L) != 0;
   }

   /**
    Returns the value of field Update Program.
    */
   public String getUpdateProgram() {
      if (updateProgram == null) return "";

      if (updateProgram.equals("null")) return "";

      return updateProgram;

   }

   /**
    Sets the value of field Update Program.
    */
   public void setUpdateProgram(String _updateProgram) {

      updateProgram = _updateProgram;


      __flagsMod |= (short)128L;
      if (updateProgram == null) __flagsNul |= (short)128L;
      else __flagsNul &= ~ (short)128L;

   }

   /**
    Sets the value of field Update Program as null.
    */
   public void setNullUpdateProgram() {

      updateProgram = null;


      __flagsMod |= (short)128L;
      __flagsNul |= (short)128L;

   }

   /**
    Know if field Update Program is null.
    */
   public boolean isNullUpdateProgram() {

      return (__flagsNul & (short)128L) != 0;
   }

   /**
    Returns the value of field Optimist Lock.
    */
   public long getOptimistLock() {

      return optimistLock;
   }

   /**
    Sets the value of field Optimist Lock.
    */
   public void setOptimistLock(long _optimistLock) {

      optimistLock = _optimistLock;


      __flagsMod |= (short)256L;
      __flagsNul &= ~ ((short)256L);

   }

   /**
    Sets the value of field Optimist Lock as null.
    */
   public void setNullOptimistLock() {

      optimistLock = 0;


      __flagsMod |= (short)256L;
      __flagsNul |= (short)256L;

   }

   /**
    * Returns the sumatory of all tuple values in sql database
    * of field Optimist Lock.
    * @return sumatory.
    */
   public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException {
      String attrib = "OPTIMIST_LOCK";
      return sumByCriteria(_connection, _where, attrib);
   }

   /**
    Know if field Optimist Lock is null.
    */
   public boolean isNullOptimistLock() {

      return (__flagsNul & (short)256L) != 0;
   }

   /**
    Returns the value of field Id Oferta.
    */
   public long getIdOferta() {

      return idOferta;
   }

   /**
    Sets the value of field Id Oferta.
    */
   public void setIdOferta(long _idOferta) {

      idOferta = _idOferta;


      __flagsMod |= (short)512L;
      __flagsNul &= ~ ((short)512L);

   }

   /**
    Sets the value of field Id Oferta as null.
    */
   public void setNullIdOferta() {

      idOferta = 0;


      __flagsMod |= (short)512L;
      __flagsNul |= (short)512L;

   }

   /**
    * Returns the sumatory of all tuple values in sql database
    * of field Id Oferta.
    * @return sumatory.
    */
   public static double sumIdOferta(Connection _connection, String _where)
      throws SQLException {
      String attrib = "ID_OFERTA";
      return sumByCriteria(_connection, _where, attrib);
   }

   /**
    Know if field Id Oferta is null.
    */
   public boolean isNullIdOferta() {

      return (__flagsNul & (short)512L) != 0;
   }

   /**
    Returns a new object in memory but
    with the same values that this object.
    @return New object with identical values.
    */
   public CenmanRpAperturaOfertas copy() {
      CenmanRpAperturaOfertas newObj = new CenmanRpAperturaOfertas();

      if ((__flagsNul & 1L) != 0)
         newObj.setNullIdApertura();
      else
         newObj.setIdApertura(getIdApertura());

      if ((__flagsNul & 2L) != 0)
         newObj.setNullAbierta();
      else
         newObj.setAbierta(getAbierta());

      if ((__flagsNul & 4L) != 0)
         newObj.setNullUsuarioApertura();
      else
         newObj.setUsuarioApertura(getUsuarioApertura());

      if ((__flagsNul & 8L) != 0)
         newObj.setNullFecApertura();
      else
         newObj.setFecApertura(getFecApertura());

      if ((__flagsNul & 16L) != 0)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());

      if ((__flagsNul & 32L) != 0)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(getUpdateDate());

      if ((__flagsNul & 64L) != 0)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(getUpdateUser());

      if ((__flagsNul & 128L) != 0)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(getUpdateProgram());

      if ((__flagsNul & 256L) != 0)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());

      if ((__flagsNul & 512L) != 0)
         newObj.setNullIdOferta();
      else
         newObj.setIdOferta(getIdOferta());

      return newObj;
   }

   /**
    Sets __flagsMod to false at all attributes.
    */
   protected void resetModifiedFlags() {
      __flagsMod &= ~((short)1L);
      __flagsMod &= ~((short)2L);
      __flagsMod &= ~((short)4L);
      __flagsMod &= ~((short)8L);
      __flagsMod &= ~((short)16L);
      __flagsMod &= ~((short)32L);
      __flagsMod &= ~((short)64L);
      __flagsMod &= ~((short)128L);
      __flagsMod &= ~((short)256L);
      __flagsMod &= ~((short)512L);
   }

   /**
    Sets __flagsMod to true at all attributes.
    */
   protected void setModifiedFlags() {
      __flagsMod |= ((short)1L);
      __flagsMod |= ((short)2L);
      __flagsMod |= ((short)4L);
      __flagsMod |= ((short)8L);
      __flagsMod |= ((short)16L);
      __flagsMod |= ((short)32L);
      __flagsMod |= ((short)64L);
      __flagsMod |= ((short)128L);
      __flagsMod |= ((short)256L);
      __flagsMod |= ((short)512L);
   }

   /**
    INSERT in sql database.
    The tuple 's values with true at flags modified are used.
    */
   public boolean insert(Connection _connection)
     throws SQLException

   {
    StringBuffer strColumns = new StringBuffer(145);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime =' ' ;

    if ((__flagsMod & 1L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("ID_APERTURA");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

    if ((__flagsMod & 2L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("ABIERTA");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

    if ((__flagsMod & 4L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("USUARIO_APERTURA");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

    if ((__flagsMod & 8L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("FEC_APERTURA");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

    if ((__flagsMod & 16L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("CREATE_DATE");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

    if ((__flagsMod & 32L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("UPDATE_DATE");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

    if ((__flagsMod & 64L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("UPDATE_USER");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

    if ((__flagsMod & 128L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("UPDATE_PROGRAM");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

    if ((__flagsMod & 512L) != 0L) {
       strColumns.append(cFirstTime );
       strColumns.append('"');
       strColumns.append("ID_OFERTA");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
    }

     strColumns.append(cFirstTime );
     strColumns.append('"');
     strColumns.append("OPTIMIST_LOCK");
     strColumns.append('"');
     strValues.append(cFirstTime);
     strValues.append('?');
     cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length() );
    strSentence.append("INSERT INTO CENMAN_RP_APERTURA_OFERTAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
       ps = _connection.prepareStatement(strSentence.toString());

       if ((__flagsMod & 1L) != 0L) {
          if ((__flagsNul & 1L)!= 0) {
             ps.setNull(iIndex,Types.NUMERIC);
          }
          else {
             ps.setLong(iIndex, idApertura);
          }
          iIndex++;
       }

       if ((__flagsMod & 2L) != 0L) {
          if ((__flagsNul & 2L)!= 0) {
             ps.setNull(iIndex,Types.NUMERIC);
          }
          else if (abierta) {
             ps.setInt(iIndex, 1);
          }
          else {
             ps.setInt(iIndex, 0);
          }
          iIndex++;
       }

       if ((__flagsMod & 4L) != 0L) {
          if ((__flagsNul & 4L)!= 0) {
             ps.setNull(iIndex,Types.VARCHAR);
          }
          else {
             ps.setString(iIndex, usuarioApertura);
          }
          iIndex++;
       }

       if ((__flagsMod & 8L) != 0L) {
          if ((__flagsNul & 8L)!= 0) {
             ps.setNull(iIndex,Types.DATE);
          }
          else {
             ps
             .setTimestamp(iIndex, new Timestamp(fecApertura.getTime()));
          }
          iIndex++;
       }

       if ((__flagsMod & 16L) != 0L) {
          if ((__flagsNul & 16L)!= 0) {
             ps.setNull(iIndex,Types.DATE);
          }
          else {
             ps
             .setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
       }

       if ((__flagsMod & 32L) != 0L) {
          if ((__flagsNul & 32L)!= 0) {
             ps.setNull(iIndex,Types.DATE);
          }
          else {
             ps
             .setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
       }

       if ((__flagsMod & 64L) != 0L) {
          if ((__flagsNul & 64L)!= 0) {
             ps.setNull(iIndex,Types.VARCHAR);
          }
          else {
             ps.setString(iIndex, updateUser);
          }
          iIndex++;
       }

       if ((__flagsMod & 128L) != 0L) {
          if ((__flagsNul & 128L)!= 0) {
             ps.setNull(iIndex,Types.VARCHAR);
          }
          else {
             ps.setString(iIndex, updateProgram );
          }
          iIndex++;
       }

       if ((__flagsMod & 512L) != 0L) {
          if ((__flagsNul & 512L)!= 0) {
             ps.setNull(iIndex,Types.NUMERIC);
          }
          else {
             ps.setLong(iIndex, idOferta);
          }
          iIndex++;
       }

       ps.setLong(iIndex, (long)1);
       setOptimistLock(1);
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
    INSERT in sql database.
    This method reset the modified flags.
    */
   public boolean insertAll(Connection _connection)
     throws SQLException

   {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
       ps = _connection.prepareStatement(SQL_INSERT_ALL);

       if ((__flagsNul & 1L)!= 0) {
          ps.setNull(iIndex,Types.NUMERIC);
       }
       else {
          ps.setLong(iIndex, idApertura);
       }
       iIndex++;

       if ((__flagsNul & 2L)!= 0) {
          ps.setNull(iIndex,Types.NUMERIC);
       }
       else {
          ps.setInt(iIndex, abierta?1:0);
       }
       iIndex++;

       if ((__flagsNul & 4L)!= 0) {
          ps.setNull(iIndex,Types.VARCHAR);
       }
       else {
          ps.setString(iIndex, usuarioApertura);
       }
       iIndex++;

       if ((__flagsNul & 8L)!= 0) {
          ps.setNull(iIndex,Types.DATE);
       }
       else {
          ps.setTimestamp(iIndex, new Timestamp(fecApertura.getTime()));
       }
       iIndex++;

       if ((__flagsNul & 16L)!= 0) {
          ps.setNull(iIndex,Types.DATE);
       }
       else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
       }
       iIndex++;

       if ((__flagsNul & 32L)!= 0) {
          ps.setNull(iIndex,Types.DATE);
       }
       else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
       }
       iIndex++;

       if ((__flagsNul & 64L)!= 0) {
          ps.setNull(iIndex,Types.VARCHAR);
       }
       else {
          ps.setString(iIndex, updateUser);
       }
       iIndex++;

       if ((__flagsNul & 128L)!= 0) {
          ps.setNull(iIndex,Types.VARCHAR);
       }
       else {
          ps.setString(iIndex, updateProgram );
       }
       iIndex++;

       if ((__flagsNul & 512L)!= 0) {
          ps.setNull(iIndex,Types.NUMERIC);
       }
       else {
          ps.setLong(iIndex, idOferta);
       }
       iIndex++;

       ps.setLong(iIndex, (long)1);
       setOptimistLock(1);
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
    * UPDATE in sql database.
    * The tuple values with true at flags modified are used at
    * SET clause. The optimist lock of tuple is incremented.
    */
   public boolean update(Connection _connection)
   throws SQLException, GcgcCorruptedRegisterException {

     StringBuffer strSet = new StringBuffer(165);
     char cFirstTime = ' ';
     boolean hasColumnToUpdate = false;
     long lNextOptimistLock = 1L;


    if ((__flagsMod & 1L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("ID_APERTURA");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }
    if ((__flagsMod & 2L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("ABIERTA");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }
    if ((__flagsMod & 4L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("USUARIO_APERTURA");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }
    if ((__flagsMod & 8L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("FEC_APERTURA");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }
    if ((__flagsMod & 16L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("CREATE_DATE");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }
    if ((__flagsMod & 32L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("UPDATE_DATE");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }
    if ((__flagsMod & 64L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("UPDATE_USER");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }
    if ((__flagsMod & 128L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("UPDATE_PROGRAM");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }
    if ((__flagsMod & 512L) != 0L) {
    	strSet.append(cFirstTime);
    	strSet.append("ID_OFERTA");
    	strSet.append("=?");
    	cFirstTime = ',';

    	hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
       StringBuffer strSentence = new StringBuffer(78 + strSet.length() );
       strSentence.append("UPDATE CENMAN_RP_APERTURA_OFERTAS SET ");
       strSentence.append(strSet);
       strSentence.append(" WHERE ");
       strSentence.append("ID_APERTURA=? AND OPTIMIST_LOCK=?");
       PreparedStatement psUpdate = null;
       int iIndex = 1;
       try {
          psUpdate = _connection.prepareStatement(strSentence.toString());

          if ((__flagsMod & 1L) != 0L) {
             if ((__flagsNul & 1L)!= 0) {
                psUpdate.setNull(iIndex, Types.NUMERIC);
             }
             else {
                psUpdate.setLong(iIndex, idApertura);
             }
            iIndex++;
          }


          if ((__flagsMod & 2L) != 0L) {
             if ((__flagsNul & 2L)!= 0) {
                psUpdate.setNull(iIndex, Types.NUMERIC);
             }
             else if (abierta) {
                psUpdate.setInt(iIndex, 1);
             }
             else {
                psUpdate.setInt(iIndex, 0);
             }
            iIndex++;
          }


          if ((__flagsMod & 4L) != 0L) {
             if ((__flagsNul & 4L)!= 0) {
                psUpdate.setNull(iIndex, Types.VARCHAR);
             }
             else {
                psUpdate.setString(iIndex, usuarioApertura);
             }
            iIndex++;
          }


          if ((__flagsMod & 8L) != 0L) {
             if ((__flagsNul & 8L)!= 0) {
                psUpdate.setNull(iIndex, Types.DATE);
             }
             else {
                psUpdate.setTimestamp(iIndex, new Timestamp(fecApertura.getTime()));
             }
            iIndex++;
          }


          if ((__flagsMod & 16L) != 0L) {
             if ((__flagsNul & 16L)!= 0) {
                psUpdate.setNull(iIndex, Types.DATE);
             }
             else {
                psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
             }
            iIndex++;
          }


          if ((__flagsMod & 32L) != 0L) {
             if ((__flagsNul & 32L)!= 0) {
                psUpdate.setNull(iIndex, Types.DATE);
             }
             else {
                psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
             }
            iIndex++;
          }


          if ((__flagsMod & 64L) != 0L) {
             if ((__flagsNul & 64L)!= 0) {
                psUpdate.setNull(iIndex, Types.VARCHAR);
             }
             else {
                psUpdate.setString(iIndex, updateUser );
             }
            iIndex++;
          }


          if ((__flagsMod & 128L) != 0L) {
             if ((__flagsNul & 128L)!= 0) {
                psUpdate.setNull(iIndex, Types.VARCHAR);
             }
             else {
                psUpdate.setString(iIndex, updateProgram);
             }
            iIndex++;
          }


          if ((__flagsMod & 512L) != 0L) {
             if ((__flagsNul & 512L)!= 0) {
                psUpdate.setNull(iIndex, Types.NUMERIC);
             }
             else {
                psUpdate.setLong(iIndex, idOferta);
             }
            iIndex++;
          }



          // do the optimist lock.
          if (optimistLock < 99L) {
             lNextOptimistLock = optimistLock + 1L;
          }
          else {
             lNextOptimistLock = 1L ;
          }

          psUpdate.setLong(iIndex, lNextOptimistLock );
          iIndex++;
          psUpdate.setLong(iIndex,  idApertura);
          iIndex++;
          psUpdate.setLong(iIndex, optimistLock );

           if (psUpdate.executeUpdate() == 0) {
              throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_APERTURA_OFERTAS");
           }
       } finally {
         if (psUpdate != null) {
            psUpdate.close();
         }
       }

       setOptimistLock(lNextOptimistLock);

       resetModifiedFlags();
    }

    return true;
   }

   /**
    * DELETE of this tuple in sql database.
    */
   public boolean delete(Connection _connection)
   throws SQLException, GcgcCorruptedRegisterException {

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, idApertura);
         iIndex++;
         ps.setLong(iIndex, optimistLock);

         if (ps.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_APERTURA_OFERTAS");
         }
      } finally {
         if (ps != null) {
            ps.close();
         }
      }

      setModifiedFlags();

      return true;
   }

   /**
    * SELECT until find tuple by primary key.
    * @return Reference to object with the bd's tuple if it exists,
    * null otherwise.
    */
   public static CenmanRpAperturaOfertas read(Connection _connection, long _idApertura)
     throws SQLException {

      CenmanRpAperturaOfertas refCenmanRpAperturaOfertas = new CenmanRpAperturaOfertas();

      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idApertura);
      iIndex++;

      ResultSet rs = ps.executeQuery();

      if (rs.next()) {
         refCenmanRpAperturaOfertas.loadResultSet(rs);
      }
      else {
         refCenmanRpAperturaOfertas = null;
      }
      ps.close();
      return refCenmanRpAperturaOfertas;
   }

   /**
    * Loads the object from the result set passed in parameter
    * and resets the modified flags.
    * The ResultSet is not closed by the method.
    * @param _rs ResultSet with the tuple to load.
    */
   public void loadResultSet(ResultSet _rs)
      throws SQLException {
      idApertura = _rs.getLong( "ID_APERTURA");
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)1L) :
         (short)(__flagsNul & ~(short)1L);
      abierta = _rs.getBoolean( "ABIERTA");
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)2L) :
         (short)(__flagsNul & ~(short)2L);
      usuarioApertura = _rs.getString( "USUARIO_APERTURA");
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)4L) :
         (short)(__flagsNul & ~(short)4L);
      if (_rs.getDate( "FEC_APERTURA") != null) {
         fecApertura = new Date(_rs.getDate( "FEC_APERTURA").getTime());
      }
      else {
         fecApertura = null;
      }
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)8L) :
         (short)(__flagsNul & ~(short)8L);
      if (_rs.getDate( "CREATE_DATE") != null) {
         createDate = new Date(_rs.getDate( "CREATE_DATE").getTime());
      }
      else {
         createDate = null;
      }
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)16L) :
         (short)(__flagsNul & ~(short)16L);
      if (_rs.getDate( "UPDATE_DATE") != null) {
         updateDate = new Date(_rs.getDate( "UPDATE_DATE").getTime());
      }
      else {
         updateDate = null;
      }
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)32L) :
         (short)(__flagsNul & ~(short)32L);
      updateUser = _rs.getString( "UPDATE_USER");
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)64L) :
         (short)(__flagsNul & ~(short)64L);
      updateProgram = _rs.getString( "UPDATE_PROGRAM");
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)128L) :
         (short)(__flagsNul & ~(short)128L);
      optimistLock = _rs.getLong( "OPTIMIST_LOCK");
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)256L) :
         (short)(__flagsNul & ~(short)256L);
      idOferta = _rs.getLong( "ID_OFERTA");
      __flagsNul = (_rs.wasNull()) ?
         (short)(__flagsNul | (short)512L) :
         (short)(__flagsNul & ~(short)512L);

      resetModifiedFlags();
   }

   /**
    * SELECT search based on criteria and sort.
    * @param _where SQL where clause without WHERE word.
    * @param _sort List of columns to sort without ORDER BY, that
    * separate them by commas.
    * @return Vector filled with objects CenmanRpAperturaOfertas with the bd's
    * tuples that fulfill the criteria.
    */
   public static Vector search(Connection _connection, String _where, String _sort)
      throws SQLException{

      String query = "SELECT * FROM CENMAN_RP_APERTURA_OFERTAS ";
      if (_where != null && _where.trim().length() > 0) {
         query = query + "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0) {
         query = query + " ORDER BY " + _sort + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      Vector myCenmanRpAperturaOfertases = new Vector();
      while (ls_rs.next()) {
         CenmanRpAperturaOfertas myCenmanRpAperturaOfertas = new CenmanRpAperturaOfertas();
         myCenmanRpAperturaOfertas.loadResultSet(ls_rs);
         myCenmanRpAperturaOfertases.addElement(myCenmanRpAperturaOfertas);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmanRpAperturaOfertases;
   }

   /**
    * SELECT search based on criteria and sort.
    * @param _where SQL where clause without WHERE word.
    * @param _sort List of columns to sort without ORDER BY, that
    * separate them by commas.
    * @return ISQLIterator to walk on elements CenmanRpAperturaOfertas with the bd's tuples
    * that fulfill the criteria.
    */
   public static ISQLIterator searchIterator(Connection _connection
         , String _where, String _sort)
      throws SQLException{

      String query = "SELECT * FROM CENMAN_RP_APERTURA_OFERTAS ";
      if (_where != null && _where.trim().length() > 0) {
         query = query + "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0) {
         query = query + " ORDER BY " + _sort + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      ISQLIterator itCenmanRpAperturaOfertases = new SQLIterator(ls_rs);
      return itCenmanRpAperturaOfertases;
   }

   /**
    * SELECT count items on sql database for the criteria passed in parameter.
    * @param _where SQL where clause without WHERE word.
    * @result count of elements.
    */
   public static long countByCriteria(Connection _connection,
      String _where) throws SQLException {

      String query
         = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_APERTURA_OFERTAS ";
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
    * Returns the sumatory of all tuple values in sql database
    * of the attribute passed in parameter.
    * @param _columnName name of attribute.
    * @result sumatory.
    */
   private static double sumByCriteria(Connection _connection, String _where
         , String _columnName)
      throws SQLException {

      String query
         = "SELECT SUM("+ _columnName + ") AS SUMATORY FROM CENMAN_RP_APERTURA_OFERTAS ";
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
    * Returns the result of one computed function
    * as sql database supports as sql computed function:
    * SUM - MAX - MIN - AVG - COUNT
    * (searchs to return the result of one computed function)
    * @param _where SQL where clause without WHERE word.
    * @return Object class Double if result is a number,
    * and class java.sql.Date in case of date or time attribute.
    */
   private static Object functionByCriteria(Connection _connection,
         String _where, String _columnName, String _function )
      throws SQLException{

      String query = "SELECT " + _function +"(" + _columnName + ")"
         + " AS CALCULATION FROM CENMAN_RP_APERTURA_OFERTAS ";
      if (_where != null && _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      Object obj_result = null;
      if (ls_rs.next()) {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof java.math.BigDecimal) {
           obj_result = new Double(((BigDecimal) obj_result).doubleValue());
        }
        else if (obj_result instanceof java.sql.Timestamp) {
           obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
        }
      }

      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

   /**
    * Searchs the maximum value of the column with the criteria
    * passed in parameters from database using SQL MAX function.
    * @param _columnName column name to apply the SQL function.
    * @param _where SQL where clause without WHERE word.
    * @return Object class Double if result is a number,
    * and class java.sql.Date in case of date or time attribute.
    */
   public static Object maxByCriteria(Connection _connection
                      , String _where, String _columnName)
      throws SQLException{
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Searchs the minimun value of the column with the criteria
    * passed in parameters from database using SQL MIN function.
    * @param _columnName column name to apply the SQL function.
    * @param _where SQL where clause without WHERE word.
    * @return Object class Double if result is a number,
    * and class java.sql.Date in case of date or time attribute.
    */
   public static Object minByCriteria(Connection _connection
                      , String _where, String _columnName)
     throws SQLException{
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    Searchs in the Sequence table a new value for the
    primary key attributes.
    @param _connection Connection used to get the sequence.
    */
   public void newId(Connection _connection)
     throws SQLException {
      setIdApertura( (long)
         SequenceGeneratorManager.getInstance()
           .getDefaultGenerator().getSequence(
              "CENMAN_SEQ_RP_APERTURA_OFERTAS", getClass().getName(),
              _connection));
   }

   /**
    Searchs in the Sequence table a new value for the
    primary key attributes by loking for a free connection
    to jdbc pool.
    */
   public void newId()
     throws SQLException {

      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
         conn = refPool.getConnection();
         newId(conn );
      } finally {
         if (conn != null)
            refPool.freeConnection(conn);
      }
   }

   protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      boolean ne;

      public SQLIterator(ResultSet _rs)
        throws SQLException {
         rs = _rs;
         ne = rs.next();
      }

      public boolean hasNext()
        throws SQLException {

         return ne;
      }

      public Object next()
        throws SQLException{
         if (hasNext()) {
            CenmanRpAperturaOfertas myCenmanRpAperturaOfertas = new CenmanRpAperturaOfertas();
            myCenmanRpAperturaOfertas.loadResultSet(rs);
            ne = rs.next();
            return myCenmanRpAperturaOfertas;
         }
         else {
            throw new NoSuchElementException();
         }
      }

      public void close() throws SQLException {
         rs.getStatement().close();
	 rs.close();
      }

   }

}
