package com.cydenex.ocen.combustibles.persistence.us;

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
 * Conceptos de un marco de
 * entregas.
 * 
 */
public class CencmbConceptosMarco {
  
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONCEPTOS_MARCO(N_CONCEPTOS_MARCO,N_USUARIO,FEC_HOR_ACT,N_MARCOS_ENTREGA,NOM_CONCEPTO,COD_TIPO_CONCEPTO,N_CONT_SERVICIOS,N_CONTRATOS,N_SUMIN,COD_MEDIO_ENT,FLAG_CARGA_AUT_ENTREGAS,N_CONTRATOS_COMB,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO=?";

  /** N_CONCEPTOS_MARCO */
  private long nConceptosMarco;  
  private boolean nConceptosMarcoNull = true;  
  private boolean nConceptosMarcoModified = false;  

  /** N_USUARIO */
  private long nUsuario;  
  private boolean nUsuarioNull = true;  
  private boolean nUsuarioModified = false;  

  /** FEC_HOR_ACT */
  private Date fecHorAct;  
  private boolean fecHorActNull = true;  
  private boolean fecHorActModified = false;  

  /** OPTIMIST_LOCK */
  private long optimistLock;  
  private boolean optimistLockNull = true;  
  private boolean optimistLockModified = false;  

  /** N_MARCOS_ENTREGA */
  private long nMarcosEntrega;  
  private boolean nMarcosEntregaNull = true;  
  private boolean nMarcosEntregaModified = false;  

  /** NOM_CONCEPTO */
  private String nomConcepto;  
  private boolean nomConceptoNull = true;  
  private boolean nomConceptoModified = false;  

  /** COD_TIPO_CONCEPTO */
  private String codTipoConcepto;  
  private boolean codTipoConceptoNull = true;  
  private boolean codTipoConceptoModified = false;  

  /** N_CONT_SERVICIOS */
  private long nContServicios;  
  private boolean nContServiciosNull = true;  
  private boolean nContServiciosModified = false;  

  /** N_CONTRATOS */
  private long nContratos;  
  private boolean nContratosNull = true;  
  private boolean nContratosModified = false;  

  /** N_SUMIN */
  private long nSumin;  
  private boolean nSuminNull = true;  
  private boolean nSuminModified = false;  

  /** COD_MEDIO_ENT */
  private String codMedioEnt;  
  private boolean codMedioEntNull = true;  
  private boolean codMedioEntModified = false;  

  /** FLAG_CARGA_AUT_ENTREGAS */
  private boolean flagCargaAutEntregas;  
  private boolean flagCargaAutEntregasNull = true;  
  private boolean flagCargaAutEntregasModified = false;  

  /** N_CONTRATOS_COMB */
  private long nContratosComb;  
  private boolean nContratosCombNull = true;  
  private boolean nContratosCombModified = false;  

  /**
   * @return
   * value of field nConceptosMarco.
   */
  public long getNConceptosMarco() {
    return nConceptosMarco;
  }

  /**
   * @param _nConceptosMarco
   * value to assign field nConceptosMarco.
   */
  public void setNConceptosMarco(long _nConceptosMarco) {
    nConceptosMarco = _nConceptosMarco;
    nConceptosMarcoModified = true;
    nConceptosMarcoNull = false;
  }
  /**
   * Set value to null on field nConceptosMarco.
   */
  public void setNullNConceptosMarco() {
    nConceptosMarco = 0;
    nConceptosMarcoModified = true;
    nConceptosMarcoNull = true;
  }
  /**
   * Executes an "SELECT SUM(N_CONCEPTOS_MARCO) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * N_CONCEPTOS_MARCO
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumNConceptosMarco(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"N_CONCEPTOS_MARCO");
  }
  /**
   * Retrieves if the value of the field nConceptosMarco is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullNConceptosMarco() {
    return nConceptosMarcoNull;
  }

  /**
   * @return
   * value of field nUsuario.
   */
  public long getNUsuario() {
    return nUsuario;
  }

  /**
   * @param _nUsuario
   * value to assign field nUsuario.
   */
  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }
  /**
   * Set value to null on field nUsuario.
   */
  public void setNullNUsuario() {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }
  /**
   * Executes an "SELECT SUM(N_USUARIO) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * N_USUARIO
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumNUsuario(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"N_USUARIO");
	}
  /**
   * Retrieves if the value of the field nUsuario is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  /**
   * @return
   * value of field fecHorAct.
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * @param _fecHorAct
   * value to assign field fecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  /**
   * <p>Extended method to set value on attribute fecHorAct.</p>
   * @param _fecHorAct
   * value to assign fecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  /**
   * Set value to null on field fecHorAct.
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }
  /**
   * Retrieves if the value of the field fecHorAct is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * <p>Internal optimistic locking control. This attribute is automatically
   * managed by the persistence layer.</p>
   * @return
   * value of field optimistLock.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * <p>Internal optimistic locking control. This attribute is automatically
   * managed by the persistence layer.</p>
   * @param _optimistLock
   * value to assign field optimistLock.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  /**
   * Set value to null on field optimistLock.
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  /**
   * Executes an "SELECT SUM(OPTIMIST_LOCK) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * OPTIMIST_LOCK
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  /**
   * Retrieves if the value of the field optimistLock is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * @return
   * value of field nMarcosEntrega.
   */
  public long getNMarcosEntrega() {
    return nMarcosEntrega;
  }

  /**
   * @param _nMarcosEntrega
   * value to assign field nMarcosEntrega.
   */
  public void setNMarcosEntrega(long _nMarcosEntrega) {
    nMarcosEntrega = _nMarcosEntrega;
    nMarcosEntregaModified = true;
    nMarcosEntregaNull = false;
  }
  /**
   * Set value to null on field nMarcosEntrega.
   */
  public void setNullNMarcosEntrega() {
    nMarcosEntrega = 0;
    nMarcosEntregaModified = true;
    nMarcosEntregaNull = true;
  }
  /**
   * Executes an "SELECT SUM(N_MARCOS_ENTREGA) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * N_MARCOS_ENTREGA
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumNMarcosEntrega(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"N_MARCOS_ENTREGA");
	}
  /**
   * Retrieves if the value of the field nMarcosEntrega is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullNMarcosEntrega() {
    return nMarcosEntregaNull;
  }

  /**
   * @return
   * value of field nomConcepto.
   */
  public String getNomConcepto() {
	if(nomConcepto == null)
           return "";
	if (nomConcepto.equals("null"))
	   return "";
    return nomConcepto;
  }

  /**
   * @param _nomConcepto
   * value to assign field nomConcepto.
   */
  public void setNomConcepto(String _nomConcepto) {
    nomConcepto = _nomConcepto;
    nomConceptoModified = true;
    nomConceptoNull = (nomConcepto == null);
  }
  /**
   * Set value to null on field nomConcepto.
   */
  public void setNullNomConcepto() {
    nomConcepto = null;
    nomConceptoModified = true;
    nomConceptoNull = true;
  }
  /**
   * Retrieves if the value of the field nomConcepto is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullNomConcepto() {
    return nomConceptoNull;
  }

  /**
   * @return
   * value of field codTipoConcepto.
   */
  public String getCodTipoConcepto() {
	if(codTipoConcepto == null)
           return "";
	if (codTipoConcepto.equals("null"))
	   return "";
    return codTipoConcepto;
  }

  /**
   * @param _codTipoConcepto
   * value to assign field codTipoConcepto.
   */
  public void setCodTipoConcepto(String _codTipoConcepto) {
    codTipoConcepto = _codTipoConcepto;
    codTipoConceptoModified = true;
    codTipoConceptoNull = (codTipoConcepto == null);
  }
  /**
   * Set value to null on field codTipoConcepto.
   */
  public void setNullCodTipoConcepto() {
    codTipoConcepto = null;
    codTipoConceptoModified = true;
    codTipoConceptoNull = true;
  }
  /**
   * Retrieves if the value of the field codTipoConcepto is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullCodTipoConcepto() {
    return codTipoConceptoNull;
  }

  /**
   * @return
   * value of field nContServicios.
   */
  public long getNContServicios() {
    return nContServicios;
  }

  /**
   * @param _nContServicios
   * value to assign field nContServicios.
   */
  public void setNContServicios(long _nContServicios) {
    nContServicios = _nContServicios;
    nContServiciosModified = true;
    nContServiciosNull = false;
  }
  /**
   * Set value to null on field nContServicios.
   */
  public void setNullNContServicios() {
    nContServicios = 0;
    nContServiciosModified = true;
    nContServiciosNull = true;
  }
  /**
   * Executes an "SELECT SUM(N_CONT_SERVICIOS) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * N_CONT_SERVICIOS
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumNContServicios(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"N_CONT_SERVICIOS");
	}
  /**
   * Retrieves if the value of the field nContServicios is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullNContServicios() {
    return nContServiciosNull;
  }

  /**
   * @return
   * value of field nContratos.
   */
  public long getNContratos() {
    return nContratos;
  }

  /**
   * @param _nContratos
   * value to assign field nContratos.
   */
  public void setNContratos(long _nContratos) {
    nContratos = _nContratos;
    nContratosModified = true;
    nContratosNull = false;
  }
  /**
   * Set value to null on field nContratos.
   */
  public void setNullNContratos() {
    nContratos = 0;
    nContratosModified = true;
    nContratosNull = true;
  }
  /**
   * Executes an "SELECT SUM(N_CONTRATOS) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * N_CONTRATOS
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumNContratos(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"N_CONTRATOS");
	}
  /**
   * Retrieves if the value of the field nContratos is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullNContratos() {
    return nContratosNull;
  }

  /**
   * @return
   * value of field nSumin.
   */
  public long getNSumin() {
    return nSumin;
  }

  /**
   * @param _nSumin
   * value to assign field nSumin.
   */
  public void setNSumin(long _nSumin) {
    nSumin = _nSumin;
    nSuminModified = true;
    nSuminNull = false;
  }
  /**
   * Set value to null on field nSumin.
   */
  public void setNullNSumin() {
    nSumin = 0;
    nSuminModified = true;
    nSuminNull = true;
  }
  /**
   * Executes an "SELECT SUM(N_SUMIN) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * N_SUMIN
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumNSumin(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"N_SUMIN");
	}
  /**
   * Retrieves if the value of the field nSumin is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullNSumin() {
    return nSuminNull;
  }

  /**
   * @return
   * value of field codMedioEnt.
   */
  public String getCodMedioEnt() {
	if(codMedioEnt == null)
           return "";
	if (codMedioEnt.equals("null"))
	   return "";
    return codMedioEnt;
  }

  /**
   * @param _codMedioEnt
   * value to assign field codMedioEnt.
   */
  public void setCodMedioEnt(String _codMedioEnt) {
    codMedioEnt = _codMedioEnt;
    codMedioEntModified = true;
    codMedioEntNull = (codMedioEnt == null);
  }
  /**
   * Set value to null on field codMedioEnt.
   */
  public void setNullCodMedioEnt() {
    codMedioEnt = null;
    codMedioEntModified = true;
    codMedioEntNull = true;
  }
  /**
   * Retrieves if the value of the field codMedioEnt is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullCodMedioEnt() {
    return codMedioEntNull;
  }

  /**
   * @return
   * value of field flagCargaAutEntregas.
   */
  public boolean getFlagCargaAutEntregas() {
    return flagCargaAutEntregas;
  }

  /**
   * @param _flagCargaAutEntregas
   * value to assign field flagCargaAutEntregas.
   */
  public void setFlagCargaAutEntregas(boolean _flagCargaAutEntregas) {
    flagCargaAutEntregas = _flagCargaAutEntregas;
    flagCargaAutEntregasModified = true;
    flagCargaAutEntregasNull = false;
  }
  /**
   * Set value to null on field flagCargaAutEntregas.
   */
  public void setNullFlagCargaAutEntregas() {
    flagCargaAutEntregas = false;
    flagCargaAutEntregasModified = true;
    flagCargaAutEntregasNull = true;
  }
  /**
   * Executes an "SELECT SUM(FLAG_CARGA_AUT_ENTREGAS) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * FLAG_CARGA_AUT_ENTREGAS
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumFlagCargaAutEntregas(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"FLAG_CARGA_AUT_ENTREGAS");
	}
  /**
   * Retrieves if the value of the field flagCargaAutEntregas is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullFlagCargaAutEntregas() {
    return flagCargaAutEntregasNull;
  }

  /**
   * @return
   * value of field nContratosComb.
   */
  public long getNContratosComb() {
    return nContratosComb;
  }

  /**
   * @param _nContratosComb
   * value to assign field nContratosComb.
   */
  public void setNContratosComb(long _nContratosComb) {
    nContratosComb = _nContratosComb;
    nContratosCombModified = true;
    nContratosCombNull = false;
  }
  /**
   * Set value to null on field nContratosComb.
   */
  public void setNullNContratosComb() {
    nContratosComb = 0;
    nContratosCombModified = true;
    nContratosCombNull = true;
  }
  /**
   * Executes an "SELECT SUM(N_CONTRATOS_COMB) FROM CENCMB_CONCEPTOS_MARCO [WHERE criteria]"
   * statement.
   * @param _connection Current data base connection.
   * @param _where Optional. If set the sum will operate over matching registers, otherwise
   * over the complete table.
   * @return A <code>double</code> representing the sum of the values of the field
   * N_CONTRATOS_COMB
   * @exception SQLException Error launched if something goes wrong.
   */
  public static double sumNContratosComb(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection,_where,"N_CONTRATOS_COMB");
	}
  /**
   * Retrieves if the value of the field nContratosComb is null.
   * @return A flag representing if the value is null.
   */
  public boolean isNullNContratosComb() {
    return nContratosCombNull;
  }

  /**
   * Copies all fields of the object into other object.
   * @return A new object of the same type with all the fields assigned.
   */
  public CencmbConceptosMarco copy() {
    CencmbConceptosMarco newObj = new CencmbConceptosMarco();

    if( nConceptosMarcoNull ) {
      newObj.setNullNConceptosMarco();
    } else {
      newObj.setNConceptosMarco( getNConceptosMarco() );
    }

    if( nUsuarioNull ) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario( getNUsuario() );
    }

    if( fecHorActNull ) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct( getFecHorAct() );
    }

    if( optimistLockNull ) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock( getOptimistLock() );
    }

    if( nMarcosEntregaNull ) {
      newObj.setNullNMarcosEntrega();
    } else {
      newObj.setNMarcosEntrega( getNMarcosEntrega() );
    }

    if( nomConceptoNull ) {
      newObj.setNullNomConcepto();
    } else {
      newObj.setNomConcepto( getNomConcepto() );
    }

    if( codTipoConceptoNull ) {
      newObj.setNullCodTipoConcepto();
    } else {
      newObj.setCodTipoConcepto( getCodTipoConcepto() );
    }

    if( nContServiciosNull ) {
      newObj.setNullNContServicios();
    } else {
      newObj.setNContServicios( getNContServicios() );
    }

    if( nContratosNull ) {
      newObj.setNullNContratos();
    } else {
      newObj.setNContratos( getNContratos() );
    }

    if( nSuminNull ) {
      newObj.setNullNSumin();
    } else {
      newObj.setNSumin( getNSumin() );
    }

    if( codMedioEntNull ) {
      newObj.setNullCodMedioEnt();
    } else {
      newObj.setCodMedioEnt( getCodMedioEnt() );
    }

    if( flagCargaAutEntregasNull ) {
      newObj.setNullFlagCargaAutEntregas();
    } else {
      newObj.setFlagCargaAutEntregas( getFlagCargaAutEntregas() );
    }

    if( nContratosCombNull ) {
      newObj.setNullNContratosComb();
    } else {
      newObj.setNContratosComb( getNContratosComb() );
    }

    return newObj;
  }

  /**
   * Allows to reset the modified status of each attribute onl the object.
   */
  protected void resetModifiedFlags() {
    nConceptosMarcoModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    nMarcosEntregaModified = false;
    nomConceptoModified = false;
    codTipoConceptoModified = false;
    nContServiciosModified = false;
    nContratosModified = false;
    nSuminModified = false;
    codMedioEntModified = false;
    flagCargaAutEntregasModified = false;
    nContratosCombModified = false;
  }

  /**
   * Allows to set the modified status of each attribute onl the object to true.
   */
  protected void setModifiedFlags() {
    nConceptosMarcoModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    nMarcosEntregaModified = true;
    nomConceptoModified = true;
    codTipoConceptoModified = true;
    nContServiciosModified = true;
    nContratosModified = true;
    nSuminModified = true;
    codMedioEntModified = true;
    flagCargaAutEntregasModified = true;
    nContratosCombModified = true;
  }

  /**
   * Inserts the object into the data base. If one field hasn't been modified, it will not be included
   * into the insert statement. If the operation has been successfully done, it resets modified
   * flags of fields.
   * @param _connection Current data base connection.
   * @return A <code>boolean</code> indicating if the operation has been successfully done or not.
   * @exception SQLException Error launched if something goes wrong.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(220);
    StringBuffer strValues = new StringBuffer(39);
    char cFirstTime = ' ';

    // Assigns a value to attributes with default mechanism (where applies)
    if(!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    // Builds the SQL sentence
    if( nConceptosMarcoModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("N_CONCEPTOS_MARCO");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( nUsuarioModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("N_USUARIO");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( fecHorActModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( nMarcosEntregaModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("N_MARCOS_ENTREGA");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( nomConceptoModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("NOM_CONCEPTO");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( codTipoConceptoModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("COD_TIPO_CONCEPTO");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( nContServiciosModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("N_CONT_SERVICIOS");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( nContratosModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("N_CONTRATOS");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( nSuminModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("N_SUMIN");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( codMedioEntModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("COD_MEDIO_ENT");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( flagCargaAutEntregasModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("FLAG_CARGA_AUT_ENTREGAS");
      strColumns.append('"');
strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if( nContratosCombModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
strColumns.append("N_CONTRATOS_COMB");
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
    
    StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONCEPTOS_MARCO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // Executes the generated sentence
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( strSentence.toString() );
      if( nConceptosMarcoModified ) {
        if( nConceptosMarcoNull ) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,nConceptosMarco);
        }
        iIndex++;
      }

      if( nUsuarioModified ) {
        if( nUsuarioNull ) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,nUsuario);
        }
        iIndex++;
      }

      if( fecHorActModified ) {
        if( fecHorActNull ) {
          ps.setNull(iIndex,Types.DATE);
        } else {
          ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }

      if( nMarcosEntregaModified ) {
        if( nMarcosEntregaNull ) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,nMarcosEntrega);
        }
        iIndex++;
      }

      if( nomConceptoModified ) {
        if( nomConceptoNull ) {
          ps.setNull(iIndex,Types.VARCHAR);
        } else {
          ps.setString(iIndex,nomConcepto);
        }
        iIndex++;
      }

      if( codTipoConceptoModified ) {
        if( codTipoConceptoNull ) {
          ps.setNull(iIndex,Types.VARCHAR);
        } else {
          ps.setString(iIndex,codTipoConcepto);
        }
        iIndex++;
      }

      if( nContServiciosModified ) {
        if( nContServiciosNull ) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,nContServicios);
        }
        iIndex++;
      }

      if( nContratosModified ) {
        if( nContratosNull ) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,nContratos);
        }
        iIndex++;
      }

      if( nSuminModified ) {
        if( nSuminNull ) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,nSumin);
        }
        iIndex++;
      }

      if( codMedioEntModified ) {
        if( codMedioEntNull ) {
          ps.setNull(iIndex,Types.VARCHAR);
        } else {
          ps.setString(iIndex,codMedioEnt);
        }
        iIndex++;
      }

      if( flagCargaAutEntregasModified ) {
        if( flagCargaAutEntregasNull ) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          if( flagCargaAutEntregas ) {
ps.setInt(iIndex,1);
          } else {
ps.setInt(iIndex,0);
          }
        }
        iIndex++;
      }

      if( nContratosCombModified ) {
        if( nContratosCombNull ) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,nContratosComb);
        }
        iIndex++;
      }

      // Sets value to optimistic lock
      ps.setLong(iIndex,1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if( ps != null ) {
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts the object into the data base with all fields included into the SQL sentence,
   * regardless the modified status.
   * @param _connection Current data base connection.
   * @return A <code>boolean</code> indicating if the operation has been successfully done or not.
   * @exception SQLException Error launched if something goes wrong.
   * @see #insert
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // Executes the generated sentence
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );
      if( nConceptosMarcoNull ) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,nConceptosMarco);
      }
      iIndex++;

      if( nUsuarioNull ) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,nUsuario);
      }
      iIndex++;

      if( fecHorActNull ) {
        ps.setNull(iIndex,Types.DATE);
      } else {
        ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;

      if( nMarcosEntregaNull ) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,nMarcosEntrega);
      }
      iIndex++;

      if( nomConceptoNull ) {
        ps.setNull(iIndex,Types.VARCHAR);
      } else {
        ps.setString(iIndex,nomConcepto);
      }
      iIndex++;

      if( codTipoConceptoNull ) {
        ps.setNull(iIndex,Types.VARCHAR);
      } else {
        ps.setString(iIndex,codTipoConcepto);
      }
      iIndex++;

      if( nContServiciosNull ) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,nContServicios);
      }
      iIndex++;

      if( nContratosNull ) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,nContratos);
      }
      iIndex++;

      if( nSuminNull ) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,nSumin);
      }
      iIndex++;

      if( codMedioEntNull ) {
        ps.setNull(iIndex,Types.VARCHAR);
      } else {
        ps.setString(iIndex,codMedioEnt);
      }
      iIndex++;

      if( flagCargaAutEntregasNull ) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setInt(iIndex,flagCargaAutEntregas?1:0);
      }
      iIndex++;

      if( nContratosCombNull ) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,nContratosComb);
      }
      iIndex++;

      // Sets value to optimistic lock
      ps.setLong(iIndex,1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if( ps != null ) {
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Modifies the object into the data base. If one field value is null, it will be included
   * into the update statement. If the operation has been successfully done, it resets modified
   * flags of fields.
   * @param _connection Current data base connection.
   * @return A <code>boolean</code> indicating if the operation has been successfully done or not.
   * @exception SQLException Error launched if something goes wrong.
   * @exception GcgcCorruptedRegisterException Exception launched when trying to modify an
   * object changed since the last reading.
   * @see isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(246);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // Assigns a value to attributes with default mechanism (where applies)
    if(!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    // Builds the SQL sentence
    if( nConceptosMarcoModified ) {
      strSet.append(cFirstTime);
      strSet.append("N_CONCEPTOS_MARCO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( nUsuarioModified ) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( fecHorActModified ) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( nMarcosEntregaModified ) {
      strSet.append(cFirstTime);
      strSet.append("N_MARCOS_ENTREGA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( nomConceptoModified ) {
      strSet.append(cFirstTime);
      strSet.append("NOM_CONCEPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( codTipoConceptoModified ) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_CONCEPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( nContServiciosModified ) {
      strSet.append(cFirstTime);
      strSet.append("N_CONT_SERVICIOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( nContratosModified ) {
      strSet.append(cFirstTime);
      strSet.append("N_CONTRATOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( nSuminModified ) {
      strSet.append(cFirstTime);
      strSet.append("N_SUMIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( codMedioEntModified ) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIO_ENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( flagCargaAutEntregasModified ) {
      strSet.append(cFirstTime);
      strSet.append("FLAG_CARGA_AUT_ENTREGAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if( nContratosCombModified ) {
      strSet.append(cFirstTime);
      strSet.append("N_CONTRATOS_COMB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if( hasColumnToUpdate ) {
      StringBuffer strSentence = new StringBuffer(80+strSet.length());

      strSentence.append("UPDATE CENCMB_CONCEPTOS_MARCO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_CONCEPTOS_MARCO=? AND OPTIMIST_LOCK=?");

    // Executes the generated sentence
    PreparedStatement psUpdate = null;
    int iIndex = 1;
    try {
        psUpdate = _connection.prepareStatement( strSentence.toString() );
        if( nConceptosMarcoModified ) {
          if( nConceptosMarcoNull ) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,nConceptosMarco);
          }
          iIndex++;
        }

        if( nUsuarioModified ) {
          if( nUsuarioNull ) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,nUsuario);
          }
          iIndex++;
        }

        if( fecHorActModified ) {
          if( fecHorActNull ) {
            psUpdate.setNull(iIndex,Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }

        if( nMarcosEntregaModified ) {
          if( nMarcosEntregaNull ) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,nMarcosEntrega);
          }
          iIndex++;
        }

        if( nomConceptoModified ) {
          if( nomConceptoNull ) {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,nomConcepto);
          }
          iIndex++;
        }

        if( codTipoConceptoModified ) {
          if( codTipoConceptoNull ) {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,codTipoConcepto);
          }
          iIndex++;
        }

        if( nContServiciosModified ) {
          if( nContServiciosNull ) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,nContServicios);
          }
          iIndex++;
        }

        if( nContratosModified ) {
          if( nContratosNull ) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,nContratos);
          }
          iIndex++;
        }

        if( nSuminModified ) {
          if( nSuminNull ) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,nSumin);
          }
          iIndex++;
        }

        if( codMedioEntModified ) {
          if( codMedioEntNull ) {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,codMedioEnt);
          }
          iIndex++;
        }

        if( flagCargaAutEntregasModified ) {
          if( flagCargaAutEntregasNull ) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            if( flagCargaAutEntregas ) {
psUpdate.setInt(iIndex,1);
            } else {
psUpdate.setInt(iIndex,0);
            }
          }
          iIndex++;
        }

        if( nContratosCombModified ) {
          if( nContratosCombNull ) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,nContratosComb);
          }
          iIndex++;
        }

        // Sets next value of optimistic lock
        if( optimistLock < 99 ) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;

        // Sets WHERE clause
        psUpdate.setLong(iIndex,nConceptosMarco);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        if( psUpdate.executeUpdate() == 0 ) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONCEPTOS_MARCO");
        }
      } finally {
        if( psUpdate != null ) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the object from the data base.
   * @param _connection Current data base connection.
   * @return A <code>boolean</code> indicating if the operation has been successfully done or not.
   * @exception SQLException Error launched if something goes wrong.
   * @exception GcgcCorruptedRegisterException Exception launched when trying to delete an
   * object changed since the last reading.
   * @see isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
     // Executes the generated sentence
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( SQL_DELETE );
      ps.setLong(iIndex,nConceptosMarco);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONCEPTOS_MARCO");
      }
    } finally {
      if( ps != null ) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Reads an object from the data base through its unique identifier.
   * @param _connection Current data base connection.
   * @param _nConceptosMarco N_CONCEPTOS_MARCO to retrieve the object.
   * @return Object containing the requested data. If it is not found, returns null;
   * @exception SQLException Error launched if something goes wrong.
   */
  public static CencmbConceptosMarco read(
    Connection _connection,
    long _nConceptosMarco
  ) throws SQLException {    
    CencmbConceptosMarco refCencmbConceptosMarco = new CencmbConceptosMarco();
   
    PreparedStatement ps = null;
    int iIndex = 1;
      ps = _connection.prepareStatement( SQL_READ );

      // Sets WHERE clause
      ps.setLong(iIndex,_nConceptosMarco);
      iIndex++;
      ResultSet rs = ps.executeQuery();
      if( rs.next() ) {
        refCencmbConceptosMarco.loadResultSet(rs);
      } else {
        refCencmbConceptosMarco = null;
      }

    ps.close();
    return refCencmbConceptosMarco;
  }

  /**
   * Loads the data from the current row of the ResultSet into the object attributes.
   * @param _rs The result set to be loaded.
   * @exception SQLException Raised if something goes wrong.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
    nConceptosMarcoNull = _rs.wasNull();

    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();

    if( _rs.getDate("FEC_HOR_ACT") != null ) {
      fecHorAct = new java.sql.Date((_rs.getDate("FEC_HOR_ACT")).getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
    nMarcosEntregaNull = _rs.wasNull();

    nomConcepto = _rs.getString("NOM_CONCEPTO");
    nomConceptoNull = _rs.wasNull();

    codTipoConcepto = _rs.getString("COD_TIPO_CONCEPTO");
    codTipoConceptoNull = _rs.wasNull();

    nContServicios = _rs.getLong("N_CONT_SERVICIOS");
    nContServiciosNull = _rs.wasNull();

    nContratos = _rs.getLong("N_CONTRATOS");
    nContratosNull = _rs.wasNull();

    nSumin = _rs.getLong("N_SUMIN");
    nSuminNull = _rs.wasNull();

    codMedioEnt = _rs.getString("COD_MEDIO_ENT");
    codMedioEntNull = _rs.wasNull();

    flagCargaAutEntregas = _rs.getBoolean("FLAG_CARGA_AUT_ENTREGAS");
    flagCargaAutEntregasNull = _rs.wasNull();

    nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
    nContratosCombNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Allows to retrieve a vector of CencmbConceptosMarco objects from the data base as the result of a custom
   * search to speed-up access to data. This search has two parameters:
   * <OL>
   * <LI><B>_where</B> Indicates the search criteria as a WHERE SQL sentence. If the string passed as parameter
   * isn't a WHERE SQL sentence correct structure this method will throw an SQLException.
   * <LI><B>_sort</B> Indicates the sort criteria as an ORDER BY SQL sentence. If the string passed as parameter
   * isn't an ORDER BY SQL sentence correct structure this method will throw an SQLException.
   * </OL>
   * @param _connection Current data base connection.
   * @param _where Optional. WHERE clause of the SQL "SELECT" sentence.
   * @param _sort Optional. ORDER BY clause of the SQL "SELECT" sentence.
   * @return A vector containing zero or more instances of CencmbConceptosMarco, each one of
   * them representing one row of the result.
   * @exception SQLException Error launched if something goes wrong
   */
  public static Vector search(
    Connection _connection,
    String _where,
    String _sort
  ) throws SQLException {

    // Builds the SQL sentence
    String query = "SELECT * FROM CENCMB_CONCEPTOS_MARCO ";
    if( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }
    if( _sort != null && _sort.trim().length() > 0 ) {
      query += " ORDER BY " + _sort + " ";
    }

    // Executes the query
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbConceptosMarcoes = new Vector();
    while(ls_rs.next()) {
      CencmbConceptosMarco myCencmbConceptosMarco = new CencmbConceptosMarco();
      myCencmbConceptosMarco.loadResultSet(ls_rs);
      myCencmbConceptosMarcoes.addElement(myCencmbConceptosMarco);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbConceptosMarcoes;
  }

  /**
   * Allows to retrieve an iterator of CencmbConceptosMarco objects from the data base as the result of 
   * a custom search to speed-up access to data. This search has two parameters:
   * <OL>
   * <LI><B>_where</B> Indicates the search criteria as a WHERE SQL sentence. If the string passed as parameter
   * isn't a WHERE SQL sentence correct structure this method will throw an SQLException.
   * <LI><B>_sort</B> Indicates the sort criteria as an ORDER BY SQL sentence. If the string passed as parameter
   * isn't an ORDER BY SQL sentence correct structure this method will throw an SQLException.
   * </OL>
   * @param _connection Current data base connection.
   * @param _where Optional. WHERE clause of the SQL "SELECT" sentence.
   * @param _sort Optional. ORDER BY clause of the SQL "SELECT" sentence.
   * @return An iterator over zero or more instances of CencmbConceptosMarco, each one of
   * them representing one row of the result.
   * @exception SQLException Error launched if something goes wrong
   */
  public static ISQLIterator searchIterator(
    Connection _connection,
    String _where,
    String _sort
  ) throws SQLException {

    // Builds the SQL sentence
    String query = "SELECT * FROM CENCMB_CONCEPTOS_MARCO ";
    if( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }
    if( _sort != null && _sort.trim().length() > 0 ) {
      query += " ORDER BY " + _sort + " ";
    }

    // Executes the query
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbConceptosMarcoes = new SQLIterator(ls_rs);
    return itCencmbConceptosMarcoes;
  }

  /**
   * Allows to retrieve the number of CencmbConceptosMarco registers matching a certain criteria
   * from the data base.
   * @param _connection Current data base connection.
   * @param _where Optional. If set this criteria will be applied to select the number of
   * matching registers, otherwise all the number of registers of the table will be obtained.
   * @return A <code>long</code> indicating the number of rows as the result of
   * the query.
   * @exception SQLException Error launched if something goes wrong.
   */
  public static long countByCriteria(
    Connection _connection,
    String _where
  ) throws SQLException {

    // Builds the SQL sentence
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONCEPTOS_MARCO ";
    if( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }

    // Executes the query
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Allows to retrieve the sum of a numeric field for CencmbConceptosMarco registers matching 
   * a certain criteria from the data base.
   * @param _connection Current data base connection.
   * @param _where Optional. If set this criteria will be applied to select the sum
   * of the matching registers, otherwise the sum will be calculated over all the register of
   * the table.
   * @param _columnName Name of the numeric column to be summarized.
   * @return A <code>double</code> obtained from the query as a result.
   * @exception SQLException Error launched if something goes wrong.
   */
  private static double sumByCriteria(
    Connection _connection,
    String _where,
    String _columnName
  ) throws SQLException {

    // Builds the SQL sentence
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONCEPTOS_MARCO ";
    if( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }

    // Executes the query
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Allows to retrieve the result of the execution of a function over a certain field for 
   * CencmbConceptosMarco registers matching a certain criteria from the data base.
   * @param _connection Current data base connection.
   * @param _where Optional. If set this criteria will be applied to select the
   * matching registers, otherwise the function will be calculated over all the register of
   * the table.
   * @param _columnName Name of the column the function is applied to.
   * @param _function Name of the SQL aggregate function.
   * @return An <code>Object</code> obtained from the query as a result (numbers as
   * <code>Double</code>, timestamps as <code>java.sql.Date</code>), or null if there is no row.
   * @exception SQLException Error launched if something goes wrong.
   */
  private static Object functionByCriteria(
    Connection _connection,
    String _where,
    String _columnName,
    String _function
  ) throws SQLException {

    // Builds the SQL sentence
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONCEPTOS_MARCO ";
    if( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }

    // Executes the query
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION");
      if( obj_result instanceof java.math.BigDecimal ) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else
      if( obj_result instanceof java.sql.Timestamp ) {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Allows to retrieve the result of the execution of a MAX function over a certain field for 
   * CencmbConceptosMarco registers matching a certain criteria from the data base.
   * @param _connection Current data base connection.
   * @param _where Optional. If set this criteria will be applied to select the MAX
   * of the matching registers, otherwise the MAX will be calculated over all the register of
   * the table.
   * @param _columnName Name of the column to be MAXed.
   * @return An <code>Object</code> obtained from the query as a result.
   * @exception SQLException Error launched if something goes wrong.
   */
  public static Object maxByCriteria(
    Connection _connection,
    String _where,
    String _columnName
  ) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /**
   * Allows to retrieve the result of the execution of a MIN function over a certain field for 
   * CencmbConceptosMarco registers matching a certain criteria from the data base.
   * @param _connection Current data base connection.
   * @param _where Optional. If set this criteria will be applied to select the MIN
   * of the matching registers, otherwise the MIN will be calculated over all the register of
   * the table.
   * @param _columnName Name of the column to be MINed.
   * @return An <code>Object</code> obtained from the query as a result.
   * @exception SQLException Error launched if something goes wrong.
   */
  public static Object minByCriteria(
    Connection _connection,
    String _where,
    String _columnName
  ) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

    /**
   * Updates the value of the primary key for a NEW object with a value from sequence CENCMB_SEQ_CONCEPTOS_MARCO
   * @param _connection Current data base connection.
   * @exception SQLException Error launched if something goes wrong.
   */
  public void newId(Connection _connection) throws SQLException {
    setNConceptosMarco(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONCEPTOS_MARCO",this.getClass().getName(),_connection));
  }
    /**
   * Updates the value of the primary key for a NEW object with a value from sequence CENCMB_SEQ_CONCEPTOS_MARCO
   * @exception SQLException Error launched if something goes wrong.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if( conn != null ) {
        refPool.freeConnection(conn);
      }
    }
  }


protected static class SQLIterator implements ISQLIterator {

  ResultSet rs;
  boolean ne;

  public SQLIterator(ResultSet _rs) throws SQLException {
    rs = _rs;
    ne = rs.next();
  }

  @Override
  public boolean hasNext() throws SQLException {
    return ne;
  }

  @Override
  public Object next() throws SQLException {

    if( hasNext() ) {
      CencmbConceptosMarco myCencmbConceptosMarco = new CencmbConceptosMarco();
      myCencmbConceptosMarco.loadResultSet(rs);
      ne = rs.next();

      return myCencmbConceptosMarco;
    } else {
      throw new NoSuchElementException();
    }
  }

  @Override
  public void close() throws SQLException {
    rs.getStatement().close();
    rs.close();
  }
}

}
