/*
 * Holds the settings for one external server (id, description, FTP flag, access path, machine
 * name, port, user and password), each paired with a boolean that records whether it has been set.
 * The setters fill a value and clear its flag, but a null string is ignored. The init methods put
 * one field, or all of them, back to 0 or null and mark them unset again. The getters return the
 * raw value, so callers check the matching IsNull getter to tell an unset 0 or null from a real
 * one.
 */
package com.cydenex.ocen.bdi.comun.helper;

public class CenBdiExternalServerData {

  /**
   * Identificador del servidor
   */
  private long _lIdServidor = 0;
  /**
   * Starts true so a fresh object reports every field as unset, not as holding id 0.
   */
  private boolean _bIdServidorNull = true;
  /**
   * Descripcion del servidor
   */
  private String _sDesServidor = null;
  private boolean _bDesServidorNull = true; 
  /**
   * Indica si se trata de un servidor FTP (1) o de una ruta de acceso UNC
   */
  private long _lEsFTP = 0;
  private boolean _bEsFTPNull = true;
  /**
   * Si se trata de un servidor FTP indicar el path remoto, en caso contrario indicar el path UNC
   */
  private String _sRutaAcceso = null;
  private boolean _bRutaAccesoNull = true;  
  /**
   * Nombre de la maquina donde se encuentra el Servidor FTP 
   */
  private String _sNombreMaquina = null;
  private boolean _bNombreMaquinaNull = true;
  /**
   * Puerto al que se conectara el servidor FTP
   */
  private long _lPuerto = 0;
  private boolean _bPuertoNull = true;
  /**
   * Usuario para conectarse al Servidor FTP
   */
  private String _sUsuario = null;
  private boolean _bUsuarioNull = true;  
  /**
   * Password del usuario para conectarse al servidor FTP
   */
  private String _sPassword = null;
  private boolean _bPasswordNull = true;  

  /**
   * Numeric setters always clear the flag, even for 0: after setIdServidor(0), getIdServidor is 0
   * and getIdServidorIsNull is false.
   */
  public void setIdServidor(long lData)
  {
    _lIdServidor = lData;
    _bIdServidorNull = false;
  }
  public void setDesServidor(String sData)
  {
    // A null argument changes nothing. After setDesServidor("a") then setDesServidor(null), the
    // value stays "a" and the flag stays false. Only initDesServidor clears it.
    if(sData!=null) {
      _sDesServidor = sData;
      _bDesServidorNull = false;    
    }
  }
  public void setEsFTP(long lData)
  {
    _lEsFTP = lData;
    _bEsFTPNull = false;    
  }
  public void setRutaAcceso(String sData)
  {
    if(sData!=null) {
      _sRutaAcceso = sData;
      _bRutaAccesoNull = false;
    }  
  }
  public void setNombreMaquina(String sData)
  {
    if(sData!=null) {
      _sNombreMaquina = sData;
      _bNombreMaquinaNull = false;
    }
  }
  public void setPuerto(long lData)
  {
    _lPuerto = lData;
    _bPuertoNull = false;    
  }
  public void setUsuario(String sData)
  {
    if(sData!=null) {
      _sUsuario = sData;
      _bUsuarioNull = false;
    }
  }
  public void setPassword(String sData)
  {
    if(sData!=null) {
      _sPassword = sData;
      _bPasswordNull = false;
    }
  }
  /**
   * Returns 0 both when the id was never set and when it was set to 0. Use getIdServidorIsNull to
   * tell these apart.
   */
  public long getIdServidor()
  {
    return _lIdServidor;
  }
  public String getDesServidor()
  {
    return _sDesServidor;
  }    
  public long getEsFTP()
  {
    return _lEsFTP;
  }
  public String getRutaAcceso()
  {
    return _sRutaAcceso;
  }
  public String getNombreMaquina()
  {
    return _sNombreMaquina;
  } 
  public long getPuerto()
  {
    return _lPuerto;
  }  
  public String getUsuario()
  {
    return _sUsuario;
  } 
  public String getPassword()
  {
    return _sPassword;
  }      
  /**
   * True until a setter stores a value, and true again after initIdServidor or initAll.
   */
  public boolean getIdServidorIsNull()
  {
  	return _bIdServidorNull;
  }
  public boolean getDesServidorIsNull()
  {
  	return _bDesServidorNull;
  }    
  public boolean getEsFTPIsNull()
  {
    return _bEsFTPNull;
  }  
  public boolean getRutaAccesoIsNull()
  {
    return _bRutaAccesoNull;
  }
  public boolean getNombreMaquinaIsNull()
  {
    return _bNombreMaquinaNull;
  }  
  public boolean getPuertoIsNull()
  {
    return _bPuertoNull;
  }
  public boolean getUsuarioIsNull()
  {
    return _bUsuarioNull;
  }  
  public boolean getPasswordIsNull()
  {
    return _bPasswordNull;
  }   
  
  /**
   * Undoes setIdServidor, restoring the value and flag a new object starts with.
   */
  public void initIdServidor()
  {
    _lIdServidor = 0;
    _bIdServidorNull = true;
  }  
  public void initDesServidor()
  {
    _sDesServidor = null;
    _bDesServidorNull = true;
  }   
  public void initEsFTP()
  {
    _lEsFTP = 0;
    _bEsFTPNull = true;
  }  
  public void initRutaAcceso()
  {
    _sRutaAcceso = null;
    _bRutaAccesoNull = true; 
  }
  public void initNombreMaquina()
  {
    _sNombreMaquina = null;
    _bNombreMaquinaNull = true; 
  }
  public void initPuerto()
  {
    _lPuerto = 0;
    _bPuertoNull = true;
  } 
  public void initUsuario()
  {
    _sUsuario = null;
    _bUsuarioNull = true;
  } 
  public void initPassword()
  {
    _sPassword = null;
    _bPasswordNull = true;
  } 
  
 /**
  * Does the same work as calling all eight init methods. A field added to the class has to be
  * reset here as well, or it will survive initAll.
  */
 public void initAll() {  
   _lIdServidor = 0;
   _bIdServidorNull = true;
   _sDesServidor = null;
   _bDesServidorNull = true;
   _lEsFTP = 0;
   _bEsFTPNull = true;
   _sRutaAcceso = null;
   _bRutaAccesoNull = true; 
   _sNombreMaquina = null;
   _bNombreMaquinaNull = true; 
   _lPuerto = 0;
   _bPuertoNull = true;   
   _sUsuario = null;
   _bUsuarioNull = true;
   _sPassword = null;
   _bPasswordNull = true;
 } 
}
