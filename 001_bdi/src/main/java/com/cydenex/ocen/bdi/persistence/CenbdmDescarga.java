package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

/**
 * Clase que representa a la tabla CENBDM_DESCARGA.
 * El objetivo de esta clase es persistir en la base de datos, los parametros de descarga que se indiquen para
 * un arbol determinado.
 */
public class CenbdmDescarga
{
   /**
    * Instruccion sql generica para la inserción en la tabla CENBDM_DESCARGA.
    */
   private final static String SQL_INSERT_ALL=
         "INSERT INTO CENBDM_DESCARGA(ID_DESCARGA,FEC_HOR_ACT,COD_USUARIO_ACT,DES_DESCARGA,TIPO_DESCARGA,TIPO_FORMATO,FORMATO_PRE,F_GUARDA_VALOR,F_BLOQUEADO,ID_ARBOL,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Instruccion sql generica para la eliminación en la tabla CENBDM_DESCARGA.
    */
   private final static String SQL_DELETE="DELETE FROM CENBDM_DESCARGA WHERE ID_DESCARGA=? AND OPTIMIST_LOCK=?";
   /**
    * Instruccion sql generica para la lectura de la tabla CENBDM_DESCARGA.
    */
   private final static String SQL_READ="SELECT * FROM CENBDM_DESCARGA WHERE ID_DESCARGA=?";
   /**
    * Campo ID_DESCARGA.
    */
   private long idDescarga;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean idDescargaNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean idDescargaModified=false;
   /**
    * Campo FEC_HOR_ACT.
    */
   private Date fecHorAct;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean fecHorActNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean fecHorActModified=false;
   /**
    * Campo COD_USUARIO_ACT.
    */
   private String codUsuarioAct;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean codUsuarioActNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean codUsuarioActModified=false;
   /**
    * Campo OPTIMIST_LOCK.
    */
   private long optimistLock;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean optimistLockNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean optimistLockModified=false;
   /**
    * Campo DES_DESCARGA.
    */
   private String desDescarga;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean desDescargaNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean desDescargaModified=false;
   /**
    * Campo TIPO_DESCARGA.
    */
   private String tipoDescarga;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean tipoDescargaNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean tipoDescargaModified=false;
   /**
    * Campo TIPO_FORMATO.
    */
   private String tipoFormato;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean tipoFormatoNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean tipoFormatoModified=false;
   /**
    * Campo FORMATO_PRE.
    */
   private String formatoPre;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean formatoPreNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean formatoPreModified=false;
   /**
    * Campo F_GUARDA_VALOR.
    */
   private String fGuardaValor;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean fGuardaValorNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean fGuardaValorModified=false;
   /**
    * Campo F_BLOQUEADO.
    */
   private String fBloqueado;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean fBloqueadoNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean fBloqueadoModified=false;
   /**
    * Campo ID_ARBOL.
    */
   private long idArbol;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean idArbolNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean idArbolModified=false;
   /**
    * Campo ID_SECUENCIAL_ELEMENTOS.
    */
   private long idSecuencialElementos;
   /**
    * Indica si el campo esta a nulo o no.
    */
   private boolean idSecuencialElementosNull=true;
   /**
    * Indica si el campo ha sido modificado o no.
    */
   private boolean idSecuencialElementosModified=false;



/**
 * Obtiene el valor del campo ID_DESCARGA.
 * @param
 * @return El valor del campo ID_DESCARGA.
 * @exception
 */
   public long getIdDescarga()
   {
      return idDescarga;
   }

/**
 * Asigna el valor al campo ID_DESCARGA.
 * @param _idDescarga El valor del campo ID_DESCARGA.
 * @return
 * @exception
 */
   public void setIdDescarga(long _idDescarga)
   {
      idDescarga=_idDescarga;
      idDescargaModified=true;
      idDescargaNull=false;
   }

/**
 * Pone a null el valor del campo ID_DESCARGA.
 * @param
 * @return
 * @exception
 */
   public void setNullIdDescarga()
   {
      idDescarga=0;
      idDescargaModified=true;
      idDescargaNull=true;
   }

/**
 * Obtiene la suma de todos los valores del campo ID_DESCARGA.
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @return Suma de todos los valores del campo ID_DESCARGA.
 * @exception SQLException
 */
   public static double sumIdDescarga(Connection _connection,String _where)
                              throws SQLException
   {
      return sumByCriteria(_connection,_where,"ID_DESCARGA");
   }

/**
 * Informa sobre si el valor del campo ID_DESCARGA es null.
 * @param
 * @return true si es null el valor del campo ID_DESCARGA.
 * @exception
 */
   public boolean isNullIdDescarga()
   {
      return idDescargaNull;
   }

/**
 * Obtiene el valor del campo FEC_HOR_ACT.
 * @param
 * @return El valor del campo FEC_HOR_ACT.
 * @exception
 */
   public Date getFecHorAct()
   {
      return fecHorAct;
   }

/**
 * Asigna el valor al campo FEC_HOR_ACT.
 * @param _fecHorAct El valor del campo FEC_HOR_ACT.
 * @return
 * @exception
 */
   public void setFecHorAct(Date _fecHorAct)
   {
      fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
   }


/**
 * Asigna el valor al campo FEC_HOR_ACT.
 *
 * @param _fecHorAct El valor del campo FEC_HOR_ACT.
 *
 * @return
 *
 * @exception
 */
   public void setFecHorActExtended(Date _fecHorAct)
   {
      fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
   }

/**
 * Pone a null el valor del campo FEC_HOR_ACT.
 * @param
 * @return
 * @exception
 */
   public void setNullFecHorAct()
   {
      fecHorAct=null;
      fecHorActModified=true;
      fecHorActNull=true;
   }

/**
 * Informa sobre si el valor del campo FEC_HOR_ACT es null.
 * @param
 * @return true si es null el valor del campo FEC_HOR_ACT.
 * @exception
 */
   public boolean isNullFecHorAct()
   {
      return fecHorActNull;
   }

/**
 * Obtiene el valor del campo COD_USUARIO_ACT.
 * @param
 * @return El valor del campo COD_USUARIO_ACT.
 * @exception
 */
   public String getCodUsuarioAct()
   {
      if (codUsuarioAct==null)
        return "";
      if (codUsuarioAct.equals("null"))
        return "";
      return codUsuarioAct;
   }

/**
 * Asigna el valor al campo COD_USUARIO_ACT.
 * @param _codUsuarioAct El valor del campo COD_USUARIO_ACT.
 * @return
 * @exception
 */
   public void setCodUsuarioAct(String _codUsuarioAct)
   {
      codUsuarioAct=_codUsuarioAct;
      codUsuarioActModified=true;
      codUsuarioActNull=(codUsuarioAct==null);
   }

/**
 * Pone a null el valor del campo COD_USUARIO_ACT.
 * @param
 * @return
 * @exception
 */
   public void setNullCodUsuarioAct()
   {
      codUsuarioAct=null;
      codUsuarioActModified=true;
      codUsuarioActNull=true;
   }

/**
 * Informa sobre si el valor del campo COD_USUARIO_ACT es null.
 * @param
 * @return true si es null el valor del campo COD_USUARIO_ACT.
 * @exception
 */
   public boolean isNullCodUsuarioAct()
   {
      return codUsuarioActNull;
   }

/**
 * Obtiene el valor del campo OPTIMIST_LOCK.
 * @param
 * @return El valor del campo OPTIMIST_LOCK.
 * @exception
 */
   public long getOptimistLock()
   {
      return optimistLock;
   }

/**
 * Asigna el valor al campo OPTIMIST_LOCK.
 * @param _optimistLock El valor del campo OPTIMIST_LOCK.
 * @return
 * @exception
 */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock=_optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
   }

/**
 * Pone a null el valor del campo OPTIMIST_LOCK.
 * @param
 * @return
 * @exception
 */
   public void setNullOptimistLock()
   {
      optimistLock=0;
      optimistLockModified=true;
      optimistLockNull=true;
   }

/**
 * Obtiene la suma de todos los valores del campo OPTIMIST_LOCK.
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @return Suma de todos los valores del campo OPTIMIST_LOCK.
 * @exception SQLException
 */
   public static double sumOptimistLock(Connection _connection,String _where)
                              throws SQLException
   {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

/**
 * Informa sobre si el valor del campo OPTIMIST_LOCK es null.
 * @param
 * @return true si es null el valor del campo OPTIMIST_LOCK.
 * @exception
 */
   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

/**
 * Obtiene el valor del campo DES_DESCARGA.
 * @param
 * @return El valor del campo DES_DESCARGA.
 * @exception
 */
   public String getDesDescarga()
   {
      if (desDescarga==null)
        return "";
      if (desDescarga.equals("null"))
        return "";
      return desDescarga;
   }

/**
 * Asigna el valor al campo DES_DESCARGA.
 * @param _desDescarga El valor del campo DES_DESCARGA.
 * @return
 * @exception
 */
   public void setDesDescarga(String _desDescarga)
   {
      desDescarga=_desDescarga;
      desDescargaModified=true;
      desDescargaNull=(desDescarga==null);
   }

/**
 * Pone a null el valor del campo DES_DESCARGA.
 * @param
 * @return
 * @exception
 */
   public void setNullDesDescarga()
   {
      desDescarga=null;
      desDescargaModified=true;
      desDescargaNull=true;
   }

/**
 * Informa sobre si el valor del campo DES_DESCARGA es null.
 * @param
 * @return true si es null el valor del campo DES_DESCARGA.
 * @exception
 */
   public boolean isNullDesDescarga()
   {
      return desDescargaNull;
   }

/**
 * Obtiene el valor del campo TIPO_DESCARGA.
 * @param
 * @return El valor del campo TIPO_DESCARGA.
 * @exception
 */
   public String getTipoDescarga()
   {
      if (tipoDescarga==null)
        return "";
      if (tipoDescarga.equals("null"))
        return "";
      return tipoDescarga;
   }

/**
 * Asigna el valor al campo TIPO_DESCARGA.
 * @param _tipoDescarga El valor del campo TIPO_DESCARGA.
 * @return
 * @exception
 */
   public void setTipoDescarga(String _tipoDescarga)
   {
      tipoDescarga=_tipoDescarga;
      tipoDescargaModified=true;
      tipoDescargaNull=(tipoDescarga==null);
   }

/**
 * Pone a null el valor del campo TIPO_DESCARGA.
 * @param
 * @return
 * @exception
 */
   public void setNullTipoDescarga()
   {
      tipoDescarga=null;
      tipoDescargaModified=true;
      tipoDescargaNull=true;
   }

/**
 * Informa sobre si el valor del campo TIPO_DESCARGA es null.
 * @param
 * @return true si es null el valor del campo TIPO_DESCARGA.
 * @exception
 */
   public boolean isNullTipoDescarga()
   {
      return tipoDescargaNull;
   }

/**
 * Obtiene el valor del campo TIPO_FORMATO.
 * @param
 * @return El valor del campo TIPO_FORMATO.
 * @exception
 */
   public String getTipoFormato()
   {
      if (tipoFormato==null)
        return "";
      if (tipoFormato.equals("null"))
        return "";
      return tipoFormato;
   }

/**
 * Asigna el valor al campo TIPO_FORMATO.
 * @param _tipoFormato El valor del campo TIPO_FORMATO.
 * @return
 * @exception
 */
   public void setTipoFormato(String _tipoFormato)
   {
      tipoFormato=_tipoFormato;
      tipoFormatoModified=true;
      tipoFormatoNull=(tipoFormato==null);
   }

/**
 * Pone a null el valor del campo TIPO_FORMATO.
 * @param
 * @return
 * @exception
 */
   public void setNullTipoFormato()
   {
      tipoFormato=null;
      tipoFormatoModified=true;
      tipoFormatoNull=true;
   }

/**
 * Informa sobre si el valor del campo TIPO_FORMATO es null.
 * @param
 * @return true si es null el valor del campo TIPO_FORMATO.
 * @exception
 */
   public boolean isNullTipoFormato()
   {
      return tipoFormatoNull;
   }

/**
 * Obtiene el valor del campo FORMATO_PRE.
 * @param
 * @return El valor del campo FORMATO_PRE.
 * @exception
 */
   public String getFormatoPre()
   {
      if (formatoPre==null)
        return "";
      if (formatoPre.equals("null"))
        return "";
      return formatoPre;
   }

/**
 * Asigna el valor al campo FORMATO_PRE.
 * @param _formatoPre El valor del campo FORMATO_PRE.
 * @return
 * @exception
 */
   public void setFormatoPre(String _formatoPre)
   {
      formatoPre=_formatoPre;
      formatoPreModified=true;
      formatoPreNull=(formatoPre==null);
   }

/**
 * Pone a null el valor del campo FORMATO_PRE.
 * @param
 * @return
 * @exception
 */
   public void setNullFormatoPre()
   {
      formatoPre=null;
      formatoPreModified=true;
      formatoPreNull=true;
   }

/**
 * Informa sobre si el valor del campo FORMATO_PRE es null.
 * @param
 * @return true si es null el valor del campo FORMATO_PRE.
 * @exception
 */
   public boolean isNullFormatoPre()
   {
      return formatoPreNull;
   }

/**
 * Obtiene el valor del campo F_GUARDA_VALOR.
 * @param
 * @return El valor del campo F_GUARDA_VALOR.
 * @exception
 */
   public String getFGuardaValor()
   {
      if (fGuardaValor==null)
        return "";
      if (fGuardaValor.equals("null"))
        return "";
      return fGuardaValor;
   }

/**
 * Asigna el valor al campo F_GUARDA_VALOR.
 * @param _fGuardaValor El valor del campo F_GUARDA_VALOR.
 * @return
 * @exception
 */
   public void setFGuardaValor(String _fGuardaValor)
   {
      fGuardaValor=_fGuardaValor;
      fGuardaValorModified=true;
      fGuardaValorNull=(fGuardaValor==null);
   }

/**
 * Pone a null el valor del campo F_GUARDA_VALOR.
 * @param
 * @return
 * @exception
 */
   public void setNullFGuardaValor()
   {
      fGuardaValor=null;
      fGuardaValorModified=true;
      fGuardaValorNull=true;
   }

/**
 * Informa sobre si el valor del campo F_GUARDA_VALOR es null.
 * @param
 * @return true si es null el valor del campo F_GUARDA_VALOR.
 * @exception
 */
   public boolean isNullFGuardaValor()
   {
      return fGuardaValorNull;
   }

/**
 * Obtiene el valor del campo F_BLOQUEADO.
 * @param
 * @return El valor del campo F_BLOQUEADO.
 * @exception
 */
   public String getFBloqueado()
   {
      if (fBloqueado==null)
        return "";
      if (fBloqueado.equals("null"))
        return "";
      return fBloqueado;
   }

/**
 * Asigna el valor al campo F_BLOQUEADO.
 * @param _fBloqueado El valor del campo F_BLOQUEADO.
 * @return
 * @exception
 */
   public void setFBloqueado(String _fBloqueado)
   {
      fBloqueado=_fBloqueado;
      fBloqueadoModified=true;
      fBloqueadoNull=(fBloqueado==null);
   }

/**
 * Pone a null el valor del campo F_BLOQUEADO.
 * @param
 * @return
 * @exception
 */
   public void setNullFBloqueado()
   {
      fBloqueado=null;
      fBloqueadoModified=true;
      fBloqueadoNull=true;
   }

/**
 * Informa sobre si el valor del campo F_BLOQUEADO es null.
 * @param
 * @return true si es null el valor del campo F_BLOQUEADO.
 * @exception
 */
   public boolean isNullFBloqueado()
   {
      return fBloqueadoNull;
   }

/**
 * Obtiene el valor del campo ID_ARBOL.
 * @param
 * @return El valor del campo ID_ARBOL.
 * @exception
 */
   public long getIdArbol()
   {
      return idArbol;
   }

/**
 * Asigna el valor al campo ID_ARBOL.
 * @param _idArbol El valor del campo ID_ARBOL.
 * @return
 * @exception
 */
   public void setIdArbol(long _idArbol)
   {
      idArbol=_idArbol;
      idArbolModified=true;
      idArbolNull=false;
   }

/**
 * Pone a null el valor del campo ID_ARBOL.
 * @param
 * @return
 * @exception
 */
   public void setNullIdArbol()
   {
      idArbol=0;
      idArbolModified=true;
      idArbolNull=true;
   }

/**
 * Obtiene la suma de todos los valores del campo ID_ARBOL.
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @return Suma de todos los valores del campo ID_ARBOL.
 * @exception SQLException
 */
   public static double sumIdArbol(Connection _connection,String _where)
                              throws SQLException
   {
      return sumByCriteria(_connection,_where,"ID_ARBOL");
   }

/**
 * Informa sobre si el valor del campo ID_ARBOL es null.
 * @param
 * @return true si es null el valor del campo ID_ARBOL.
 * @exception
 */
   public boolean isNullIdArbol()
   {
      return idArbolNull;
   }

/**
 * Obtiene el valor del campo ID_SECUENCIAL_ELEMENTOS.
 * @param
 * @return El valor del campo ID_SECUENCIAL_ELEMENTOS.
 * @exception
 */
   public long getIdSecuencialElementos()
   {
      return idSecuencialElementos;
   }

/**
 * Asigna el valor al campo ID_SECUENCIAL_ELEMENTOS.
 * @param _idSecuencialElementos El valor del campo ID_SECUENCIAL_ELEMENTOS.
 * @return
 * @exception
 */
   public void setIdSecuencialElementos(long _idSecuencialElementos)
   {
      idSecuencialElementos=_idSecuencialElementos;
      idSecuencialElementosModified=true;
      idSecuencialElementosNull=false;
   }

/**
 * Pone a null el valor del campo ID_SECUENCIAL_ELEMENTOS.
 * @param
 * @return
 * @exception
 */
   public void setNullIdSecuencialElementos()
   {
      idSecuencialElementos=0;
      idSecuencialElementosModified=true;
      idSecuencialElementosNull=true;
   }

/**
 * Obtiene la suma de todos los valores del campo ID_SECUENCIAL_ELEMENTOS.
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @return Suma de todos los valores del campo ID_SECUENCIAL_ELEMENTOS.
 * @exception SQLException
 */
   public static double sumIdSecuencialElementos(Connection _connection,String _where)
                              throws SQLException
   {
      return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
   }

/**
 * Informa sobre si el valor del campo ID_SECUENCIAL_ELEMENTOS es null.
 * @param
 * @return true si es null el valor del campo ID_SECUENCIAL_ELEMENTOS.
 * @exception
 */
   public boolean isNullIdSecuencialElementos()
   {
      return idSecuencialElementosNull;
   }


/**
 * Clonacion de este objeto.
 * @param
 * @return Clon creado.
 * @exception
 */
   public CenbdmDescarga copy()
   {
      CenbdmDescarga newObj=new CenbdmDescarga();
      if (idDescargaNull)
         newObj.setNullIdDescarga();
      else
         newObj.setIdDescarga(getIdDescarga());
      if (fecHorActNull)
         newObj.setNullFecHorAct();
      else
         newObj.setFecHorAct(getFecHorAct());
      if (codUsuarioActNull)
         newObj.setNullCodUsuarioAct();
      else
         newObj.setCodUsuarioAct(getCodUsuarioAct());
      if (optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());
      if (desDescargaNull)
         newObj.setNullDesDescarga();
      else
         newObj.setDesDescarga(getDesDescarga());
      if (tipoDescargaNull)
         newObj.setNullTipoDescarga();
      else
         newObj.setTipoDescarga(getTipoDescarga());
      if (tipoFormatoNull)
         newObj.setNullTipoFormato();
      else
         newObj.setTipoFormato(getTipoFormato());
      if (formatoPreNull)
         newObj.setNullFormatoPre();
      else
         newObj.setFormatoPre(getFormatoPre());
      if (fGuardaValorNull)
         newObj.setNullFGuardaValor();
      else
         newObj.setFGuardaValor(getFGuardaValor());
      if (fBloqueadoNull)
         newObj.setNullFBloqueado();
      else
         newObj.setFBloqueado(getFBloqueado());
      if (idArbolNull)
         newObj.setNullIdArbol();
      else
         newObj.setIdArbol(getIdArbol());
      if (idSecuencialElementosNull)
         newObj.setNullIdSecuencialElementos();
      else
         newObj.setIdSecuencialElementos(getIdSecuencialElementos());
      return newObj;
   }

/**
 * Pone todos los flags de modificacion a false.
 * @param
 * @return
 * @exception
 */
   protected void resetModifiedFlags()
   {
      idDescargaModified=false;
      fecHorActModified=false;
      codUsuarioActModified=false;
      optimistLockModified=false;
      desDescargaModified=false;
      tipoDescargaModified=false;
      tipoFormatoModified=false;
      formatoPreModified=false;
      fGuardaValorModified=false;
      fBloqueadoModified=false;
      idArbolModified=false;
      idSecuencialElementosModified=false;
   }

/**
 * Pone todos los flags de modificacion a true.
 * @param
 * @return
 * @exception
 */
   protected void setModifiedFlags()
   {
      idDescargaModified=true;
      fecHorActModified=true;
      codUsuarioActModified=true;
      optimistLockModified=true;
      desDescargaModified=true;
      tipoDescargaModified=true;
      tipoFormatoModified=true;
      formatoPreModified=true;
      fGuardaValorModified=true;
      fBloqueadoModified=true;
      idArbolModified=true;
      idSecuencialElementosModified=true;
   }

/**
 * Insercion en la tabla CENBDM_DESCARGA.
 * @param _connection Conexion a la base de datos.
 * @return Resultado de la insercion.
 * @exception SQLException
 */
   public boolean insert(Connection _connection)
                    throws SQLException
   {
      StringBuffer strColumns=new StringBuffer(190);
      StringBuffer strValues=new StringBuffer(36);
      char cFirstTime=' ';

      if (idDescargaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("ID_DESCARGA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (fecHorActModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (codUsuarioActModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("COD_USUARIO_ACT");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (desDescargaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("DES_DESCARGA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (tipoDescargaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("TIPO_DESCARGA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (tipoFormatoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("TIPO_FORMATO");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (formatoPreModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("FORMATO_PRE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (fGuardaValorModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("F_GUARDA_VALOR");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (fBloqueadoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("F_BLOQUEADO");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (idArbolModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("ID_ARBOL");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (idSecuencialElementosModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("ID_SECUENCIAL_ELEMENTOS");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
      StringBuffer strSentence=new StringBuffer(39+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENBDM_DESCARGA(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps=null;
      int iIndex=1;
      try
      {
         ps=_connection.prepareStatement(strSentence.toString());
         if (idDescargaModified)
         {
             if (idDescargaNull)
                ps.setNull(iIndex,Types.NUMERIC);
             else
                ps.setLong(iIndex,idDescarga);
             iIndex++;
         }
         if (fecHorActModified)
         {
             if (fecHorActNull)
                ps.setNull(iIndex,Types.DATE);
             else
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
             iIndex++;
         }
         if (codUsuarioActModified)
         {
             if (codUsuarioActNull)
                ps.setNull(iIndex,Types.VARCHAR);
             else
                ps.setString(iIndex,codUsuarioAct);
             iIndex++;
         }
         if (desDescargaModified)
         {
             if (desDescargaNull)
                ps.setNull(iIndex,Types.VARCHAR);
             else
                ps.setString(iIndex,desDescarga);
             iIndex++;
         }
         if (tipoDescargaModified)
         {
             if (tipoDescargaNull)
                ps.setNull(iIndex,Types.VARCHAR);
             else
                ps.setString(iIndex,tipoDescarga);
             iIndex++;
         }
         if (tipoFormatoModified)
         {
             if (tipoFormatoNull)
                ps.setNull(iIndex,Types.VARCHAR);
             else
                ps.setString(iIndex,tipoFormato);
             iIndex++;
         }
         if (formatoPreModified)
         {
             if (formatoPreNull)
                ps.setNull(iIndex,Types.VARCHAR);
             else
                ps.setString(iIndex,formatoPre);
             iIndex++;
         }
         if (fGuardaValorModified)
         {
             if (fGuardaValorNull)
                ps.setNull(iIndex,Types.VARCHAR);
             else
                ps.setString(iIndex,fGuardaValor);
             iIndex++;
         }
         if (fBloqueadoModified)
         {
             if (fBloqueadoNull)
                ps.setNull(iIndex,Types.VARCHAR);
             else
                ps.setString(iIndex,fBloqueado);
             iIndex++;
         }
         if (idArbolModified)
         {
             if (idArbolNull)
                ps.setNull(iIndex,Types.NUMERIC);
             else
                ps.setLong(iIndex,idArbol);
             iIndex++;
         }
         if (idSecuencialElementosModified)
         {
             if (idSecuencialElementosNull)
                ps.setNull(iIndex,Types.NUMERIC);
             else
                ps.setLong(iIndex,idSecuencialElementos);
             iIndex++;
         }
         ps.setLong(iIndex,1);
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally
      {
         if (ps!=null)
           ps.close();
      }
      resetModifiedFlags();
      return true;
   }


/**
 * Insercion completa en la tabla CENBDM_DESCARGA utilizando todos los campos, modificados o no.
 * @param _connection Conexion a la base de datos.
 * @return Resultado de la insercion.
 * @exception SQLException
 */
   public boolean insertAll(Connection _connection)
                    throws SQLException
   {
      PreparedStatement ps=null;
      int iIndex=1;
      try
      {
         ps=_connection.prepareStatement(SQL_INSERT_ALL);
         if (idDescargaNull)
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setLong(iIndex,idDescarga);
         iIndex++;
         if (fecHorActNull)
            ps.setNull(iIndex,Types.DATE);
         else
            ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
         iIndex++;
         if (codUsuarioActNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,codUsuarioAct);
         iIndex++;
         if (desDescargaNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,desDescarga);
         iIndex++;
         if (tipoDescargaNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,tipoDescarga);
         iIndex++;
         if (tipoFormatoNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,tipoFormato);
         iIndex++;
         if (formatoPreNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,formatoPre);
         iIndex++;
         if (fGuardaValorNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,fGuardaValor);
         iIndex++;
         if (fBloqueadoNull)
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,fBloqueado);
         iIndex++;
         if (idArbolNull)
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setLong(iIndex,idArbol);
         iIndex++;
         if (idSecuencialElementosNull)
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setLong(iIndex,idSecuencialElementos);
         iIndex++;
         ps.setLong(iIndex,1);
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally
      {
         if (ps!=null)
           ps.close();
      }
      resetModifiedFlags();
      return true;
   }


/**
 * Actualizacion en la tabla CENBDM_DESCARGA.
 * @param _connection Conexion a la base de datos.
 * @return Resultado de la actualizacion.
 * @exception SQLException
 * @exception GcgcCorruptedRegisterException El registro de esta tabla que se ha intentado modificar ha sufrido otra mdificacion desde la lectura.
 */
   public boolean update(Connection _connection)
                    throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet=new StringBuffer(214);
      char cFirstTime=' ';
      boolean hasColumnToUpdate=false;
      long lNextOptimistLock=1;

      if (idDescargaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_DESCARGA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (fecHorActModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (codUsuarioActModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_USUARIO_ACT");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (desDescargaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("DES_DESCARGA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (tipoDescargaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("TIPO_DESCARGA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (tipoFormatoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("TIPO_FORMATO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (formatoPreModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FORMATO_PRE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (fGuardaValorModified)
      {
         strSet.append(cFirstTime);
         strSet.append("F_GUARDA_VALOR");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (fBloqueadoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("F_BLOQUEADO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (idArbolModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_ARBOL");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (idSecuencialElementosModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_SECUENCIAL_ELEMENTOS");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if (hasColumnToUpdate)
      {
         StringBuffer strSentence=new StringBuffer(67+strSet.length());
         strSentence.append("UPDATE CENBDM_DESCARGA SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_DESCARGA=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate=null;
         int iIndex=1;
         try
         {
            psUpdate=_connection.prepareStatement(strSentence.toString());
            if (idDescargaModified)
            {
               if (idDescargaNull)
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idDescarga);
               iIndex++;
            }
            if (fecHorActModified)
            {
               if (fecHorActNull)
                  psUpdate.setNull(iIndex,Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
               iIndex++;
            }
            if (codUsuarioActModified)
            {
               if (codUsuarioActNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,codUsuarioAct);
               iIndex++;
            }
            if (desDescargaModified)
            {
               if (desDescargaNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,desDescarga);
               iIndex++;
            }
            if (tipoDescargaModified)
            {
               if (tipoDescargaNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,tipoDescarga);
               iIndex++;
            }
            if (tipoFormatoModified)
            {
               if (tipoFormatoNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,tipoFormato);
               iIndex++;
            }
            if (formatoPreModified)
            {
               if (formatoPreNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,formatoPre);
               iIndex++;
            }
            if (fGuardaValorModified)
            {
               if (fGuardaValorNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,fGuardaValor);
               iIndex++;
            }
            if (fBloqueadoModified)
            {
               if (fBloqueadoNull)
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,fBloqueado);
               iIndex++;
            }
            if (idArbolModified)
            {
               if (idArbolNull)
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idArbol);
               iIndex++;
            }
            if (idSecuencialElementosModified)
            {
               if (idSecuencialElementosNull)
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idSecuencialElementos);
               iIndex++;
            }
            if (optimistLock<99)
               lNextOptimistLock=optimistLock+1;
            else
               lNextOptimistLock=1;
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex,idDescarga);
            iIndex++;
            psUpdate.setLong(iIndex,optimistLock);
            if (psUpdate.executeUpdate()==0)
              throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA");
         }
         finally
         {
            if (psUpdate!=null)
              psUpdate.close();
         }
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

/**
 * Borrado en la tabla CENBDM_DESCARGA.
 * @param _connection Conexion a la base de datos.
 * @return Resultado del borrado.
 * @exception SQLException
 * @exception GcgcCorruptedRegisterException El registro de esta tabla que se ha intentado borrar ha sufrido otra mdificacion desde la lectura.
 */
   public boolean delete(Connection _connection)
                    throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps=null;
      int iIndex=1;
      try
      {
          ps=_connection.prepareStatement(SQL_DELETE);
          ps.setLong(iIndex,idDescarga);
          iIndex++;
          ps.setLong(iIndex,optimistLock);
          if (ps.executeUpdate()==0)
             throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA");
      }
      finally
      {
         if (ps!=null)
           ps.close();
      }
      setModifiedFlags();
      return true;
   }

/**
 * Lectura en la tabla CENBDM_DESCARGA.
 * @param _connection Conexion a la base de datos.
 * @param _idDescarga
 * @return El objeto buscado.
 * @exception SQLException
 */
   public static CenbdmDescarga read(Connection _connection,long _idDescarga)
                              throws SQLException
   {
      CenbdmDescarga refCenbdmDescarga=new CenbdmDescarga();
      PreparedStatement ps=null;
      int iIndex=1;
      ps=_connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idDescarga);
      iIndex++;
      ResultSet rs=ps.executeQuery();
      if (rs.next())
         refCenbdmDescarga.loadResultSet(rs);
      else
         refCenbdmDescarga=null;
      ps.close();
      return refCenbdmDescarga;
   }

/**
 * Carga el ResultSet actual
 * @param _rs Resultset activo de la tabla CENBDM_DESCARGA.
 * @return
 * @exception SQLException
 */
   public void loadResultSet(ResultSet _rs)
               throws SQLException
   {
      this.idDescarga=_rs.getLong("ID_DESCARGA");
      this.idDescargaNull=_rs.wasNull();
      if (_rs.getDate("FEC_HOR_ACT")!=null)
         this.fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else
         this.fecHorAct=null;
      this.fecHorActNull=_rs.wasNull();
      this.codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
      this.codUsuarioActNull=_rs.wasNull();
      this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull=_rs.wasNull();
      this.desDescarga=_rs.getString("DES_DESCARGA");
      this.desDescargaNull=_rs.wasNull();
      this.tipoDescarga=_rs.getString("TIPO_DESCARGA");
      this.tipoDescargaNull=_rs.wasNull();
      this.tipoFormato=_rs.getString("TIPO_FORMATO");
      this.tipoFormatoNull=_rs.wasNull();
      this.formatoPre=_rs.getString("FORMATO_PRE");
      this.formatoPreNull=_rs.wasNull();
      this.fGuardaValor=_rs.getString("F_GUARDA_VALOR");
      this.fGuardaValorNull=_rs.wasNull();
      this.fBloqueado=_rs.getString("F_BLOQUEADO");
      this.fBloqueadoNull=_rs.wasNull();
      this.idArbol=_rs.getLong("ID_ARBOL");
      this.idArbolNull=_rs.wasNull();
      this.idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
      this.idSecuencialElementosNull=_rs.wasNull();
      resetModifiedFlags();
   }

/**
 * Busqueda en la tabla CENBDM_DESCARGA.
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @param _sort Ordenacion requerida de los registros.
 * @return Vector de objetos CenbdmDescarga.
 * @exception SQLException
 */
   public static Vector search(Connection _connection,String _where,String _sort)
                              throws SQLException
   {
      String query="SELECT * FROM CENBDM_DESCARGA ";
      if (_where!=null && _where.trim().length()>0)
         query=query+"WHERE "+_where+" ";
      if (_sort!=null && _sort.trim().length()>0)
         query=query+" ORDER BY "+_sort+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      Vector myCenbdmDescargaes= new Vector();
      while (ls_rs.next())
      {
         CenbdmDescarga myCenbdmDescarga=new CenbdmDescarga();
         myCenbdmDescarga.loadResultSet(ls_rs);
         myCenbdmDescargaes.addElement(myCenbdmDescarga);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdmDescargaes;
   }

/**
 * Busqueda en la tabla CENBDM_DESCARGA.
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @param _sort Ordenacion requerida de los registros.
 * @return Iterador de objetos CenbdmDescarga.
 * @exception SQLException
 */
   public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
                              throws SQLException
   {
      String query="SELECT * FROM CENBDM_DESCARGA ";
      if (_where!=null && _where.trim().length()>0)
         query=query+"WHERE "+_where+" ";
      if (_sort!=null && _sort.trim().length()>0)
         query=query+" ORDER BY "+_sort+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      ISQLIterator itCenbdmDescargaes= new SQLIterator(ls_rs);
      return itCenbdmDescargaes;
   }

/**
 * Cuenta los registros en la tabla CENBDM_DESCARGA que responden al criterio de seleccion.
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @return Numero de registros.
 * @exception SQLException
 */
   public static long countByCriteria(Connection _connection,String _where)
                              throws SQLException
   {
      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA ";
      if (_where!=null && _where.trim().length()>0)
         query=query+"WHERE "+_where+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }


/**
 * Devuelve la suma de los registros de una columna que cumple cierto criterio
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @param _columnName Columna que se desea sumar.
 * @return Suma de los valores de la columna.
 * @exception SQLException
 */
   private static double sumByCriteria(Connection _connection,String _where,String _columnName)
                              throws SQLException
   {
      String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_DESCARGA ";
      if (_where!=null && _where.trim().length()>0)
         query=query+"WHERE "+_where+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory=ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }


/**
 * Devuelve la operacion sql aplicable a una columna para una tabla
 * en base a un criterio de seleccion dado
 * @param _connection Conexion a la base de datos.
 * @param _where Condiciones que deben cumplir los registros.
 * @param _columnName Columna sobre la que se aplica la operacion.
 * @param _function La operacion que se desee realizar sobre los campos
 * @return la funcion invocada
 * @exception SQLException
 */
   private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query="SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENBDM_DESCARGA ";
      if (_where!=null && _where.trim().length()>0) {
        query=query+"WHERE "+_where+" ";
      }
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()) {
        obj_result=ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal) {
          obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        }
        else if (obj_result  instanceof java.sql.Timestamp) {
          obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * devuelve el valor máximo de una columna para una tabla en base a un criterio de selección dado
    *
    * @param _connection   Conexion a la base de datos.
    * @param _where Condiciones que deben cumplir los registros.
    * @param _columnName Columna de la que se obtiene el maximo.
    * @return el valor máximo de una columna concreta
    * @exception SQLException
    */
   public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
     return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * devuelve el valor mí­nimo de una columna para una tabla en base a un criterio de selección dado
    *
    * @param _connection   Conexion a la base de datos.
    * @param _where Condiciones que deben cumplir los registros.
    * @param _columnName Columna de la que se obtiene el minimo.
    * @return el valor mí­nimo de una columna concreta
    * @exception SQLException
    */
   public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
     return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   public void newId(Connection _connection) throws SQLException    {
     setIdDescarga(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_DESCARGA", getClass().getName(), _connection));
   }

   public void newId() throws SQLException {
     Pool refPool=Pool.getInstance();
     Connection conn =null;
     try {
       conn=refPool.getConnection();
       newId(conn);
     }
     finally {
       if (conn!=null) {
         refPool.freeConnection(conn);
       }
     }
   }

/**
 * Clase interna para manejar la búsqueda eficientemente.
 */
   protected static class SQLIterator implements ISQLIterator
   {
     ResultSet rs;
     boolean ne;

     public SQLIterator(ResultSet _rs)
         throws SQLException
     {
        rs=_rs;
        ne=rs.next();
     }

     public boolean hasNext()
         throws SQLException
     {
        return ne;
     }

     public Object next()
        throws SQLException
     {
        if (hasNext()) {
           CenbdmDescarga myCenbdmDescarga=new CenbdmDescarga();
           myCenbdmDescarga.loadResultSet(rs);
           ne=rs.next();
           return myCenbdmDescarga;
        } else {
           throw new NoSuchElementException();
        }
     }

     public void close()
     throws SQLException
     {
        rs.getStatement().close();
        rs.close();
     }
   }
}
