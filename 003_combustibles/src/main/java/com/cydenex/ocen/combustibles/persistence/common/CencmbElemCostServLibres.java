/*
 * Maps one row of table CENCMB_ELEM_COST_SERV_LIBRES to an object and moves it to and from the
 * database over JDBC. Each column is held as a value plus a Null flag and a Modified flag. Setters
 * raise Modified, and insert and update build their SQL from the modified columns only, binding
 * parameters in the same fixed order in which they built the column list. loadResultSet fills an
 * object from a row and clears the Modified flags, so objects from read, search and the iterator
 * later update only what the caller changed. OPTIMIST_LOCK acts as a row version: inserts write 1,
 * while update and delete match the version held in memory and throw
 * GcgcCorruptedRegisterException when no row matches.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/*
 * Clase Java que representa la entidad CENCMB_ELEM_COST_SERV_LIBRES
 */
public class CencmbElemCostServLibres {

  /**
   * Same statement text that insertAll prepares, listing all eleven columns in the order insertAll
   * binds them.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ELEM_COST_SERV_LIBRES(N_ELEM_COST_SERV_LIBRE,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,COD_TIPO_CONCEPTO,COD_CONCEPTO_SAP,COD_MATERIAL_SAP,COD_NATURALEZA_COSTE,ORIGEN,COD_EMPRESA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Same text as the statement delete prepares; the OPTIMIST_LOCK condition makes the delete match
   * only the row version this object last saw.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE N_ELEM_COST_SERV_LIBRE=? AND OPTIMIST_LOCK=?";
  /**
   * Same text as the query read prepares, looking a row up by its key column.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE N_ELEM_COST_SERV_LIBRE=?";

  /* CONSTRUCTORES */  
  
  /*
   * Constructor por defecto
   */
  public CencmbElemCostServLibres() {
  }

  /* VARIABLES */
  
  private long nElemCostServLibre;
  /**
   * Every column keeps this triple: the value, a Null flag that starts true so a new object reads
   * as all-NULL, and a Modified flag that decides whether insert and update include the column.
   */
  private boolean nElemCostServLibreNull = true;
  /**
   * Raised by every setter and setNull method and cleared by resetModifiedFlags after a successful
   * write or load; while false, the column stays out of insert's column list and update's SET
   * list.
   */
  private boolean nElemCostServLibreModified = false;
    
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
    
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
    
  /**
   * Row version compared in the WHERE clause of update and delete; insert and insertAll overwrite
   * it with 1 whatever the caller set.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
    
  private long nConcepto;
  private boolean nConceptoNull = true;
  private boolean nConceptoModified = false;
    
  private String codTipoConcepto;
  private boolean codTipoConceptoNull = true;
  private boolean codTipoConceptoModified = false;
    
  private String codConceptoSap;
  private boolean codConceptoSapNull = true;
  private boolean codConceptoSapModified = false;
    
  private String codMaterialSap;
  private boolean codMaterialSapNull = true;
  private boolean codMaterialSapModified = false;
    
  private String codNaturalezaCoste;
  private boolean codNaturalezaCosteNull = true;
  private boolean codNaturalezaCosteModified = false;
    
  private String origen;
  private boolean origenNull = true;
  private boolean origenModified = false;
    
  private long codEmpresa;
  private boolean codEmpresaNull = true;
  private boolean codEmpresaModified = false;
    
  /* MÉTODOS DE ACCESO A LOS DATOS */

  
  public long getNElemCostServLibre() { 
    return nElemCostServLibre;
  }
  
  /**
   * Numeric setters store the value, mark the column modified and clear the Null flag, so even 0
   * is written as 0 rather than NULL.
   */
  public void setNElemCostServLibre(long _nElemCostServLibre) { 
    nElemCostServLibre = _nElemCostServLibre;

    nElemCostServLibreModified = true;

    nElemCostServLibreNull = false;

  }

	/**
	 * Stores 0 and raises both flags, so the next insert or update writes SQL NULL for this
	 * column; the getter then returns 0, and only isNullNElemCostServLibre tells a NULL apart from
	 * a real 0.
	 */
	public void setNullNElemCostServLibre() {
        nElemCostServLibre = 0l;

        nElemCostServLibreModified = true;

        nElemCostServLibreNull = true;
	}
  
  /**
   * Returns SUM(N_ELEM_COST_SERV_LIBRE) over the rows matching the raw SQL condition _where,
   * through sumByCriteria; matching no rows gives 0.0.
   */
  public static double sumNElemCostServLibre(Connection _connection,String _where) throws SQLException {
    return
      CencmbElemCostServLibres.sumByCriteria(_connection, _where, "N_ELEM_COST_SERV_LIBRE");
  }
  
  /**
   * Reports the Null flag, which is the only way to tell a NULL column from a stored 0 once the
   * getter has returned 0.
   */
  public boolean isNullNElemCostServLibre() {
    return nElemCostServLibreNull;
  }
  
  
  public long getNUsuario() { 
    return nUsuario;
  }
  
  public void setNUsuario(long _nUsuario) { 
    nUsuario = _nUsuario;

    nUsuarioModified = true;

    nUsuarioNull = false;

  }

	public void setNullNUsuario() {
        nUsuario = 0l;

        nUsuarioModified = true;

        nUsuarioNull = true;
	}
  
  public static double sumNUsuario(Connection _connection,String _where) throws SQLException {
    return
      CencmbElemCostServLibres.sumByCriteria(_connection, _where, "N_USUARIO");
  }
  
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }
  
  
  public Date getFecHorAct() { 
    return fecHorAct;
  }
  
  /**
   * Unlike the numeric setters, the Null flag follows the argument, so passing null has the same
   * effect as setNullFecHorAct. The Date reference is stored as given.
   */
  public void setFecHorAct(Date _fecHorAct) { 
    fecHorAct = _fecHorAct;

    fecHorActModified = true;

    fecHorActNull = (fecHorAct == null);

  }
  
  /**
   * Updates the same three fields in the same way as setFecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct) { 
  	// Extension para añadir el fecHorAct
  
    fecHorAct = _fecHorAct;

    fecHorActModified = true;

    fecHorActNull = (fecHorAct == null);

  }

	public void setNullFecHorAct() {
        fecHorAct = null;

        fecHorActModified = true;

        fecHorActNull = true;
	}
	  
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  
  
  public long getOptimistLock() { 
    return optimistLock;
  }
  
  public void setOptimistLock(long _optimistLock) { 
    optimistLock = _optimistLock;

    optimistLockModified = true;

    optimistLockNull = false;

  }

	public void setNullOptimistLock() {
        optimistLock = 0l;

        optimistLockModified = true;

        optimistLockNull = true;
	}
  
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
    return
      CencmbElemCostServLibres.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
  
  public long getNConcepto() { 
    return nConcepto;
  }
  
  public void setNConcepto(long _nConcepto) { 
    nConcepto = _nConcepto;

    nConceptoModified = true;

    nConceptoNull = false;

  }

	public void setNullNConcepto() {
        nConcepto = 0l;

        nConceptoModified = true;

        nConceptoNull = true;
	}
  
  public static double sumNConcepto(Connection _connection,String _where) throws SQLException {
    return
      CencmbElemCostServLibres.sumByCriteria(_connection, _where, "N_CONCEPTO");
  }
  
  public boolean isNullNConcepto() {
    return nConceptoNull;
  }
  
  
  /**
   * Returns an empty string both when the field is null and when it holds the text null, so
   * callers never receive null; isNullCodTipoConcepto is the way to learn whether the column is
   * NULL.
   */
  public String getCodTipoConcepto() {
    if (codTipoConcepto == null) {
      return "";
    }
    if (codTipoConcepto.equals("null")) {
      return "";
    }
    return codTipoConcepto;
  }
  
  /**
   * The Null flag is derived from the argument, so passing null marks the column for a NULL write,
   * while an empty string is kept as is and bound with setString.
   */
  public void setCodTipoConcepto(String _codTipoConcepto) { 
    codTipoConcepto = _codTipoConcepto;

    codTipoConceptoModified = true;

    codTipoConceptoNull = (codTipoConcepto == null);

  }

	public void setNullCodTipoConcepto() {
        codTipoConcepto = null;

        codTipoConceptoModified = true;

        codTipoConceptoNull = true;
	}
	  
  public boolean isNullCodTipoConcepto() {
    return codTipoConceptoNull;
  }
  
  
  public String getCodConceptoSap() {
    if (codConceptoSap == null) {
      return "";
    }
    if (codConceptoSap.equals("null")) {
      return "";
    }
    return codConceptoSap;
  }
  
  public void setCodConceptoSap(String _codConceptoSap) { 
    codConceptoSap = _codConceptoSap;

    codConceptoSapModified = true;

    codConceptoSapNull = (codConceptoSap == null);

  }

	public void setNullCodConceptoSap() {
        codConceptoSap = null;

        codConceptoSapModified = true;

        codConceptoSapNull = true;
	}
	  
  public boolean isNullCodConceptoSap() {
    return codConceptoSapNull;
  }
  
  
  public String getCodMaterialSap() {
    if (codMaterialSap == null) {
      return "";
    }
    if (codMaterialSap.equals("null")) {
      return "";
    }
    return codMaterialSap;
  }
  
  public void setCodMaterialSap(String _codMaterialSap) { 
    codMaterialSap = _codMaterialSap;

    codMaterialSapModified = true;

    codMaterialSapNull = (codMaterialSap == null);

  }

	public void setNullCodMaterialSap() {
        codMaterialSap = null;

        codMaterialSapModified = true;

        codMaterialSapNull = true;
	}
	  
  public boolean isNullCodMaterialSap() {
    return codMaterialSapNull;
  }
  
  
  public String getCodNaturalezaCoste() {
    if (codNaturalezaCoste == null) {
      return "";
    }
    if (codNaturalezaCoste.equals("null")) {
      return "";
    }
    return codNaturalezaCoste;
  }
  
  public void setCodNaturalezaCoste(String _codNaturalezaCoste) { 
    codNaturalezaCoste = _codNaturalezaCoste;

    codNaturalezaCosteModified = true;

    codNaturalezaCosteNull = (codNaturalezaCoste == null);

  }

	public void setNullCodNaturalezaCoste() {
        codNaturalezaCoste = null;

        codNaturalezaCosteModified = true;

        codNaturalezaCosteNull = true;
	}
	  
  public boolean isNullCodNaturalezaCoste() {
    return codNaturalezaCosteNull;
  }
  
  
  public String getOrigen() {
    if (origen == null) {
      return "";
    }
    if (origen.equals("null")) {
      return "";
    }
    return origen;
  }
  
  public void setOrigen(String _origen) { 
    origen = _origen;

    origenModified = true;

    origenNull = (origen == null);

  }

	public void setNullOrigen() {
        origen = null;

        origenModified = true;

        origenNull = true;
	}
	  
  public boolean isNullOrigen() {
    return origenNull;
  }
  
  
  public long getCodEmpresa() { 
    return codEmpresa;
  }
  
  public void setCodEmpresa(long _codEmpresa) { 
    codEmpresa = _codEmpresa;

    codEmpresaModified = true;

    codEmpresaNull = false;

  }

	public void setNullCodEmpresa() {
        codEmpresa = 0l;

        codEmpresaModified = true;

        codEmpresaNull = true;
	}
  
  public static double sumCodEmpresa(Connection _connection,String _where) throws SQLException {
    return
      CencmbElemCostServLibres.sumByCriteria(_connection, _where, "COD_EMPRESA");
  }
  
  public boolean isNullCodEmpresa() {
    return codEmpresaNull;
  }
  
  	
	

  /* METODOS PROPIOS */
  
  public CencmbElemCostServLibres copy() {
    // Builds a new object by replaying each column through the public setters, so every Modified
    // flag on the copy is true and an insert of the copy lists every column. Non-null string
    // columns pass through their getters, so a stored text null arrives in the copy as an empty
    // string. The Date object is shared, not cloned, because setFecHorAct keeps the reference it
    // receives.
    CencmbElemCostServLibres newObj = new CencmbElemCostServLibres();

    // The Null flag, not the value, chooses the branch, so a NULL column stays NULL in the copy
    // instead of becoming 0.
    if (nElemCostServLibreNull) {
      newObj.setNullNElemCostServLibre();
    } else {
      newObj.setNElemCostServLibre(getNElemCostServLibre());
    }

    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }

    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }

    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }

    if (nConceptoNull) {
      newObj.setNullNConcepto();
    } else {
      newObj.setNConcepto(getNConcepto());
    }

    if (codTipoConceptoNull) {
      newObj.setNullCodTipoConcepto();
    } else {
      newObj.setCodTipoConcepto(getCodTipoConcepto());
    }

    if (codConceptoSapNull) {
      newObj.setNullCodConceptoSap();
    } else {
      newObj.setCodConceptoSap(getCodConceptoSap());
    }

    if (codMaterialSapNull) {
      newObj.setNullCodMaterialSap();
    } else {
      newObj.setCodMaterialSap(getCodMaterialSap());
    }

    if (codNaturalezaCosteNull) {
      newObj.setNullCodNaturalezaCoste();
    } else {
      newObj.setCodNaturalezaCoste(getCodNaturalezaCoste());
    }

    if (origenNull) {
      newObj.setNullOrigen();
    } else {
      newObj.setOrigen(getOrigen());
    }

    if (codEmpresaNull) {
      newObj.setNullCodEmpresa();
    } else {
      newObj.setCodEmpresa(getCodEmpresa());
    }


    return newObj;
  }
  
  /**
   * Called after a successful insert, insertAll, update or loadResultSet, so the object reads as
   * matching the stored row and the next update writes only later changes.
   */
  protected void resetModifiedFlags() {
    nElemCostServLibreModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    nConceptoModified = false;
    codTipoConceptoModified = false;
    codConceptoSapModified = false;
    codMaterialSapModified = false;
    codNaturalezaCosteModified = false;
    origenModified = false;
    codEmpresaModified = false;

  }
   
  /**
   * Used after delete: with every flag raised, a later insert lists all columns, including those
   * not changed since the row was read.
   */
  protected void setModifiedFlags() {
    nElemCostServLibreModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    nConceptoModified = true;
    codTipoConceptoModified = true;
    codConceptoSapModified = true;
    codMaterialSapModified = true;
    codNaturalezaCosteModified = true;
    origenModified = true;
    codEmpresaModified = true;

  }
  
  
  /**
   * Inserts a row holding only the modified columns plus FEC_HOR_ACT and OPTIMIST_LOCK; columns
   * left out get whatever the table supplies for them. On success the object holds version 1 with
   * its flags cleared. If executeUpdate throws, the flags stay raised, but optimistLock already
   * reads 1.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(184);
    StringBuffer strValues = new StringBuffer(33);
    char cFirstTime = ' ';
    
    // Stamps the current time unless the caller set FEC_HOR_ACT or nulled it with
    // setNullFecHorAct; either call raises the Modified flag and so keeps the caller's value,
    // including NULL.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));

    }


    // cFirstTime starts as a space and becomes a comma after the first appended column, so the
    // list never starts with a comma. Example: with only N_USUARIO set and the time stamped above,
    // the lists become "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and ?,?,? each with one leading
    // space.
    if (nElemCostServLibreModified) {
      strColumns.append(cFirstTime).append('\"').append("N_ELEM_COST_SERV_LIBRE").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (nUsuarioModified) {
      strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (fecHorActModified) {
      strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (nConceptoModified) {
      strColumns.append(cFirstTime).append('\"').append("N_CONCEPTO").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (codTipoConceptoModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_TIPO_CONCEPTO").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (codConceptoSapModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_CONCEPTO_SAP").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (codMaterialSapModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_MATERIAL_SAP").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (codNaturalezaCosteModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_NATURALEZA_COSTE").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (origenModified) {
      strColumns.append(cFirstTime).append('\"').append("ORIGEN").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    if (codEmpresaModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_EMPRESA").append('\"');
      strValues.append(cFirstTime).append('?');

      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is always appended, so the statement has at least one column even when nothing
    // else was modified.
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');

    cFirstTime = ',';
      
    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_ELEM_COST_SERV_LIBRES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      

      // Parameters are bound in exactly the order the columns were appended above, under the same
      // Modified tests; changing one block without the matching one shifts every later placeholder
      // onto the wrong column.
      if (nElemCostServLibreModified) {
        if (nElemCostServLibreNull) {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, nElemCostServLibre);
        }
        iIndex ++;
      }

      if (nUsuarioModified) {
        if (nUsuarioNull) {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, nUsuario);
        }
        iIndex ++;
      }

      // A non-null date is bound as a Timestamp built from its milliseconds, so the time of day is
      // sent along with the date.
      if (fecHorActModified) {
        if (fecHorActNull) {
            ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex ++;
      }

      if (nConceptoModified) {
        if (nConceptoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, nConcepto);
        }
        iIndex ++;
      }

      if (codTipoConceptoModified) {
        if (codTipoConceptoNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codTipoConcepto);
        }
        iIndex ++;
      }

      if (codConceptoSapModified) {
        if (codConceptoSapNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codConceptoSap);
        }
        iIndex ++;
      }

      if (codMaterialSapModified) {
        if (codMaterialSapNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codMaterialSap);
        }
        iIndex ++;
      }

      if (codNaturalezaCosteModified) {
        if (codNaturalezaCosteNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codNaturalezaCoste);
        }
        iIndex ++;
      }

      if (origenModified) {
        if (origenNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, origen);
        }
        iIndex ++;
      }

      if (codEmpresaModified) {
        if (codEmpresaNull) {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, codEmpresa);
        }
        iIndex ++;
      }

      // The last placeholder is OPTIMIST_LOCK, always written as 1; the field is set to match so a
      // following update or delete compares against 1.
      ps.setLong(iIndex, 1l);
      setOptimistLock(1l);

      ps.executeUpdate();
    } finally {
      if (ps != null) { 
        ps.close();
      }
    }
    
    // Reached only when executeUpdate returned without throwing, so the cleared flags mean the row
    // now holds these values.
    resetModifiedFlags();
    
    return true;
  }


  /**
   * Writes every column whatever its Modified flag, with NULL wherever a Null flag is set. Unlike
   * insert it does not stamp FEC_HOR_ACT, so a date never set goes in as NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try {
      ps = _connection.prepareStatement("INSERT INTO CENCMB_ELEM_COST_SERV_LIBRES(N_ELEM_COST_SERV_LIBRE,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,COD_TIPO_CONCEPTO,COD_CONCEPTO_SAP,COD_MATERIAL_SAP,COD_NATURALEZA_COSTE,ORIGEN,COD_EMPRESA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
      
      // Placeholders are filled in the fixed column order of the statement above, one per column,
      // so iIndex reaches 11 for OPTIMIST_LOCK.
      if (nElemCostServLibreNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nElemCostServLibre);
      }
      iIndex ++;
      
      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex ++;
      
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex ++;
      
      if (nConceptoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nConcepto);
      }
      iIndex ++;
      
      if (codTipoConceptoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTipoConcepto);
      }
      iIndex ++;
      
      if (codConceptoSapNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codConceptoSap);
      }
      iIndex ++;
      
      if (codMaterialSapNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codMaterialSap);
      }
      iIndex ++;
      
      if (codNaturalezaCosteNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codNaturalezaCoste);
      }
      iIndex ++;
      
      if (origenNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, origen);
      }
      iIndex ++;
      
      if (codEmpresaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codEmpresa);
      }
      iIndex ++;
      
      // The version column is written as 1 and the field set to match, as in insert.
      ps.setLong(iIndex, 1l);
      setOptimistLock(1l);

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
   * Writes the modified columns to the row whose key and OPTIMIST_LOCK equal the values held in
   * memory, and advances the version. When no row matches, because the row is gone or its version
   * has moved on, it throws GcgcCorruptedRegisterException and leaves optimistLock and the
   * Modified flags as they were.
   */
  public  boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(206);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1l;

    // Same stamping rule as insert: if the caller never touched FEC_HOR_ACT, every update writes
    // the current time.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));

    }


    // Builds the SET list with the same space-then-comma scheme as insert, but with unquoted
    // column names.
    if (nElemCostServLibreModified) {
      strSet.append(cFirstTime).append("N_ELEM_COST_SERV_LIBRE").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nUsuarioModified) {
      strSet.append(cFirstTime).append("N_USUARIO").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fecHorActModified) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nConceptoModified) {
      strSet.append(cFirstTime).append("N_CONCEPTO").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codTipoConceptoModified) {
      strSet.append(cFirstTime).append("COD_TIPO_CONCEPTO").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codConceptoSapModified) {
      strSet.append(cFirstTime).append("COD_CONCEPTO_SAP").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codMaterialSapModified) {
      strSet.append(cFirstTime).append("COD_MATERIAL_SAP").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codNaturalezaCosteModified) {
      strSet.append(cFirstTime).append("COD_NATURALEZA_COSTE").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (origenModified) {
      strSet.append(cFirstTime).append("ORIGEN").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codEmpresaModified) {
      strSet.append(cFirstTime).append("COD_EMPRESA").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // OPTIMIST_LOCK is always in the SET list and takes the next version value bound below.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    
    // The stamping step above always leaves fecHorActModified true, so this test always passes and
    // the statement is always executed.
    if (hasColumnToUpdate) {

      StringBuffer strSentence = new StringBuffer(91 + strSet.length());
      strSentence.append("UPDATE CENCMB_ELEM_COST_SERV_LIBRES SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_ELEM_COST_SERV_LIBRE=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        

      // Bound in the same order and under the same tests as the SET list was built, so each value
      // lands on its own placeholder.
      if (nElemCostServLibreModified) {
        if (nElemCostServLibreNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
        } else {
            psUpdate.setLong(iIndex, nElemCostServLibre);
        }
        iIndex ++;
      }

      if (nUsuarioModified) {
        if (nUsuarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
        } else {
            psUpdate.setLong(iIndex, nUsuario);
        }
        iIndex ++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
        } else {
          psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex ++;
      }

      if (nConceptoModified) {
        if (nConceptoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
        } else {
            psUpdate.setLong(iIndex, nConcepto);
        }
        iIndex ++;
      }

      if (codTipoConceptoModified) {
        if (codTipoConceptoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codTipoConcepto);
        }
        iIndex ++;
      }

      if (codConceptoSapModified) {
        if (codConceptoSapNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codConceptoSap);
        }
        iIndex ++;
      }

      if (codMaterialSapModified) {
        if (codMaterialSapNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codMaterialSap);
        }
        iIndex ++;
      }

      if (codNaturalezaCosteModified) {
        if (codNaturalezaCosteNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codNaturalezaCoste);
        }
        iIndex ++;
      }

      if (origenModified) {
        if (origenNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, origen);
        }
        iIndex ++;
      }

      if (codEmpresaModified) {
        if (codEmpresaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
        } else {
            psUpdate.setLong(iIndex, codEmpresa);
        }
        iIndex ++;
      }


        // The version cycles back to 1 after 99: 5 becomes 6, 98 becomes 99, and 99 becomes 1. The
        // WHERE clause still uses the old value.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1l;
        }
		    psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The two WHERE parameters follow all SET parameters: the key from the field, then the
        // version held before this update.
        psUpdate.setLong(iIndex, nElemCostServLibre);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        
        // Zero affected rows means the key and version pair matched nothing in the table.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ELEM_COST_SERV_LIBRES");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      
      // Done only after a successful execution, so the object now carries the version just
      // written.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  
  /**
   * Deletes the row matching the key and the version held in memory, and throws
   * GcgcCorruptedRegisterException when nothing matches. The Null flags are not consulted, so a
   * NULL key or version is bound as 0.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try {
      ps = _connection.prepareStatement("DELETE FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE N_ELEM_COST_SERV_LIBRE=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, nElemCostServLibre);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ELEM_COST_SERV_LIBRES");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    
    // After the delete the object keeps its values with every column marked modified, so an insert
    // from this object writes all of them again.
    setModifiedFlags();
    
    return true;
  }

  
  /**
   * Looks a row up by key and returns a loaded object, or null when no row has that key.
   */
  public static CencmbElemCostServLibres read(Connection _connection,long _nElemCostServLibre) throws SQLException {
  	CencmbElemCostServLibres refCencmbElemCostServLibres = new CencmbElemCostServLibres();
    PreparedStatement ps = null;
    int iIndex = 1;
    
    ps = _connection.prepareStatement("SELECT * FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE N_ELEM_COST_SERV_LIBRE=?");


    ps.setLong(iIndex, _nElemCostServLibre);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    
    // loadResultSet clears the Modified flags, so the returned object is ready for an update that
    // writes only later changes.
    if (rs.next()) {
      refCencmbElemCostServLibres.loadResultSet(rs);
    } else {
    	refCencmbElemCostServLibres = null;
    }
    
    // Closing the statement also closes its result set under the JDBC contract.
    ps.close();
   
    return refCencmbElemCostServLibres;
  }


  /**
   * Copies the current row of _rs into the fields by column name, taking each Null flag from
   * wasNull right after reading that column. Each read must stay next to its wasNull check,
   * because wasNull reports only the most recent get. The caller positions the cursor; this method
   * never moves it.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nElemCostServLibre = _rs.getLong("N_ELEM_COST_SERV_LIBRE");
    nElemCostServLibreNull = _rs.wasNull();
            
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
            
    // The date is read twice, and the wasNull call below reflects the second read; the value kept
    // is a new Date built from the milliseconds of what getDate returns.
    if (_rs.getDate("FEC_HOR_ACT") != null ) {
      fecHorAct = new Date( _rs.getDate("FEC_HOR_ACT").getTime() );
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
            
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
            
    nConcepto = _rs.getLong("N_CONCEPTO");
    nConceptoNull = _rs.wasNull();
            
    codTipoConcepto = _rs.getString("COD_TIPO_CONCEPTO");
    codTipoConceptoNull = _rs.wasNull();
            
    codConceptoSap = _rs.getString("COD_CONCEPTO_SAP");
    codConceptoSapNull = _rs.wasNull();
            
    codMaterialSap = _rs.getString("COD_MATERIAL_SAP");
    codMaterialSapNull = _rs.wasNull();
            
    codNaturalezaCoste = _rs.getString("COD_NATURALEZA_COSTE");
    codNaturalezaCosteNull = _rs.wasNull();
            
    origen = _rs.getString("ORIGEN");
    origenNull = _rs.wasNull();
            
    codEmpresa = _rs.getLong("COD_EMPRESA");
    codEmpresaNull = _rs.wasNull();
            


    // Leaves the object looking unchanged, so a later update writes only columns set after
    // loading.
    resetModifiedFlags();

  }

   
  /**
   * Runs SELECT * with _where and _sort pasted in verbatim as SQL text, each skipped when null or
   * blank, and loads every returned row into a new object. All rows are read before returning, and
   * an empty result gives an empty Vector.
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_ELEM_COST_SERV_LIBRES ";
    
    // Example: _where "COD_EMPRESA = 3" and _sort "N_CONCEPTO" give SELECT * FROM
    // CENCMB_ELEM_COST_SERV_LIBRES WHERE COD_EMPRESA = 3 ORDER BY N_CONCEPTO.
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
	  
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    
    Vector myCencmbElemCostServLibreses = new Vector();
    while (ls_rs.next()) {
      CencmbElemCostServLibres myCencmbElemCostServLibres = new CencmbElemCostServLibres();
      
      myCencmbElemCostServLibres.loadResultSet(ls_rs);
      myCencmbElemCostServLibreses.addElement(myCencmbElemCostServLibres);
    }
    
    ls_rs.close();
    myStatement.close();
        
    return myCencmbElemCostServLibreses;
  }


  /**
   * Builds the same query as search but returns an iterator over the open result set instead of
   * loading all rows. The statement stays open until the iterator's close is called, which closes
   * both the result set and its statement.
   */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_ELEM_COST_SERV_LIBRES ";
    
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
	  
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    
    // The iterator reads the first row at once in its constructor.
    ISQLIterator itCencmbElemCostServLibreses = new CencmbElemCostServLibres.SQLIterator(ls_rs);
        
    return itCencmbElemCostServLibreses;
  }


  /**
   * Counts rows matching _where, given as raw SQL text, or every row when _where is null or blank.
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ELEM_COST_SERV_LIBRES ";
    
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    } 
	  
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        
    // COUNT(*) without GROUP BY always yields exactly one row, so the cursor is advanced without
    // checking.
    ls_rs.next();
    long ll_RecordCount = ls_rs.getLong("RECORD_COUNT");
    
    ls_rs.close();
    myStatement.close();
    
    return ll_RecordCount;
  }


  /**
   * Sums the named column over the rows matching _where; both the column name and _where go into
   * the SQL text verbatim.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ELEM_COST_SERV_LIBRES ";
    
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    } 
	  
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        
    ls_rs.next();
    // SUM over no rows is SQL NULL, which getDouble reports as 0, so an empty match returns 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    
    ls_rs.close();
    myStatement.close();
    
    return ld_sumatory;
  }


  /**
   * Applies the SQL aggregate named by _function to _columnName over the rows matching _where,
   * with all three pasted into the query text. Returns null when the aggregate is NULL, for
   * instance MAX over no rows.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ELEM_COST_SERV_LIBRES ";
    
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    } 
    
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");        
      // A BigDecimal result is converted to Double, and a Timestamp becomes java.sql.Date through
      // its milliseconds; any other type is returned as the driver gave it.
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else {
        if (obj_result instanceof java.sql.Timestamp) {
          obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
      }
    }
    
    ls_rs.close();
    myStatement.close();
    
    return obj_result;
  }
  
  
    
  /**
   * Returns the largest value of _columnName among matching rows, as a Double for BigDecimal
   * results, a Date for timestamps, or null when nothing matches.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX"); 
  }


  /**
   * Counterpart of maxByCriteria using MIN, with the same conversions and the same null result on
   * no match.
   */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");                                                                                    
  }



  /**
   * Fetches the next value of sequence CENCMB_seq_ELEM_COST_SERV_LIB from the default generator,
   * passing this class's name and the caller's connection. Stores it through the setter, so the
   * key is marked modified for the next insert.
   */
  public void newId(Connection _connection) throws SQLException {
    
    setNElemCostServLibre(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_seq_ELEM_COST_SERV_LIB", this.getClass().getName(), _connection));
  }


  /**
   * Borrows a connection from the pool for the sequence call and hands it back in the finally
   * block, also when the call throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally { 
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }
  
    
  /**
   * Walks a result set one row ahead: ne holds the outcome of the latest rs.next(), so hasNext
   * makes no database call.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Reading the first row here means an empty result is known before next is ever called.
      ne = rs.next();
    }
    
    public boolean hasNext() throws SQLException {
      return ne;
    }
    
    /**
     * Loads the current row into a new object before advancing, since loadResultSet reads whatever
     * row the cursor is on; past the end it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbElemCostServLibres myCencmbElemCostServLibres = new CencmbElemCostServLibres();
        myCencmbElemCostServLibres.loadResultSet(rs);
        ne = rs.next();
        
        return myCencmbElemCostServLibres;
      }
      throw new java.util.NoSuchElementException();
    } 
    
    /**
     * Fetches the owning statement before closing the result set, then closes that statement too,
     * ending the query started by searchIterator.
     */
    public void close() throws SQLException {
      java.sql.Statement s = rs.getStatement();
      rs.close();
      s.close();
    }   
        
  }
}
