package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidadAsoc;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class implements helper methods for the characteristic entity 
 * association process.
 * <P>
 */
public class CenBdmEntityCharactAssocHelper
{
  /** Database operation error message id. */
  private static final String CEN_ERR_OPERATING_DB     = "ErrorWhileOperatingDatabase";
  
  /** Register was modified message id. */
  private static final String CEN_ERR_REG_MODIFIED     = "RegisterWasModified";
  
  /** Corrupt data while reading. */
  private static final String CEN_ERR_CORRUPTED_DATA   = "CorruptedData";
  
  /** Register not found message id. */
  private final String CEN_ERR_REG_NOT_FOUND = "RegisterNotFound";
  
  /** The current resource bundle */
  ResourceBundle _errorBundle = null;
  
  /** The current request header */
  CenRqHeaderData _header = null;
  
  //*****************************************************
  // PROPERTIES EXISTING IN THE CENBDECARACTENTIDADASOC TABLE
  //*****************************************************
  
  Long _idAsoc                              = null;
  Long _idCaracteristica                    = null;
  Long _idEntidad                           = null;
  String _tipoEntidad                       = null;
  /**
   * Defaults to true, so associateEntityCharact creates an active association unless
   * setIndAsoc(false) is called first.
   */
  boolean _indAsoc                          = true;
  /**
   * Must hold the optimistic lock value read with the row before desassociateEntityCharact runs; a
   * null value throws a NullPointerException there.
   */
  Long _opLock                              = null;
  
  /**
   * Constructor.
   * 
   * @param _rqHeader The request header data object
   * @param _errBundle Resource bundle for error messages
   */
  public CenBdmEntityCharactAssocHelper( CenRqHeaderData _rqHeader,
                                         ResourceBundle _errBundle )
  {
    // Both fields belong to this instance, so each instance keeps its own header and bundle.
    _header = _rqHeader;
    _errorBundle = _errBundle;
  }
  
  /**
   * Associates the characteristic with an entity
   * 
   * @return CenbdeCaractEntidadAsoc Correct assoc of the characteristic with the entity
   * @exception BusinessRuleException
   */  
  public CenbdeCaractEntidadAsoc associateEntityCharact()
    throws BusinessRuleException
  {
    
    Log logInstance = Log.getInstance();
    // One timestamp serves as both creation and last-update time, so a new row starts with the two
    // equal.
    Date fecHorAct = new Date(System.currentTimeMillis());
    CenbdeCaractEntidadAsoc pCenbdeCaractEntidadAsoc  = new CenbdeCaractEntidadAsoc();
    
    try
    {
      // NEW
      pCenbdeCaractEntidadAsoc.newId(_header.getConn());
      // Values come only from this helper's setters; any field left unset goes to the row as null,
      // except the association flag, which defaults to true.
      pCenbdeCaractEntidadAsoc.setIdCaracteristica(_idCaracteristica);
      pCenbdeCaractEntidadAsoc.setIdEntidad(_idEntidad);
      pCenbdeCaractEntidadAsoc.setTipoEntidad(_tipoEntidad);
      pCenbdeCaractEntidadAsoc.setIndAsoc(_indAsoc);
      
      pCenbdeCaractEntidadAsoc.setFecHorCreacionExtended(fecHorAct);
      pCenbdeCaractEntidadAsoc.setFecHorActExtended(fecHorAct);
      pCenbdeCaractEntidadAsoc.setCodUsuarioAct(
        Long.toString(_header.getUser().getId())); 
      pCenbdeCaractEntidadAsoc.setProgramaAct(this.getClass().getName());

      pCenbdeCaractEntidadAsoc.insert(_header.getConn());  
    }
    catch (SQLException sqle)
    {
          logInstance.error("[" +
          new Timestamp(System.currentTimeMillis()).toString() +
          "]: Error [" + sqle.toString() + "]");
          // Any SQL failure is logged and rethrown with code -100. The bundle must be a
          // CenBdiResourceBundle, or this cast fails.
          throw new BusinessRuleException(-100L, 
           ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), 
            sqle.toString());
    }
    
    return pCenbdeCaractEntidadAsoc;
  }  
  
  /**
     * Desassociates characteristic for with an entity
	 * 
     * @exception BusinessRuleException
     */
  public void desassociateEntityCharact()
    throws BusinessRuleException
  {
    
    Log logInstance = Log.getInstance();
    CenbdeCaractEntidadAsoc pCenbdeCaractEntidadAsoc = null;
    Date fecHorAct = new Date(System.currentTimeMillis());

    try
    {
        // Requires _idAsoc and _opLock to be set. The row is read again so the lock check compares
        // against current data.
        pCenbdeCaractEntidadAsoc = CenbdeCaractEntidadAsoc.read(_header.getConn(), _idAsoc);
        // A missing row is reported with its id rather than treated as already removed. A row
        // whose lock differs from _opLock was changed after the caller read it, and is rejected.
        if (pCenbdeCaractEntidadAsoc == null)
          throw new BusinessRuleException(
              String_helper.format(
                ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_NOT_FOUND),
                   "id_asoc=" + _idAsoc.toString()),
                   -100L);
        else
        {
          // Optimistic lock
          if (_opLock.longValue() != pCenbdeCaractEntidadAsoc.getOptimistLock())
            throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED),
              -100L);
        }

        // Related the characteristic previously with the entity
        if (CenBdmEntityCharactAssocHisHelper.checkCharacteristicAssociateHist(_header.getConn(), _idAsoc))
        {
  
          // UPDATE
          pCenbdeCaractEntidadAsoc.setIndAsoc(false);
          // With stored history values, the row is kept and only flagged inactive, so the values
          // that refer to it by ID_ASOC still have their association. The update stamps time, user
          // and program.
          pCenbdeCaractEntidadAsoc.setFecHorActExtended(fecHorAct);
          pCenbdeCaractEntidadAsoc.setCodUsuarioAct(
            Long.toString(_header.getUser().getId())); 
          pCenbdeCaractEntidadAsoc.setProgramaAct(this.getClass().getName());  
          pCenbdeCaractEntidadAsoc.update(_header.getConn());
        }
        // DELETE
        else
        {
          // With no history values, nothing refers to the association, so the row is removed
          // outright.
          pCenbdeCaractEntidadAsoc.delete(_header.getConn());
        }
     }  // End try read
     catch (GcgcCorruptedRegisterException gcre)
     {
         logInstance.error("[" +
         new Timestamp(System.currentTimeMillis()).toString() +
         "]: Error [" + gcre.toString() + "]");
         // Corrupted reads map to the CorruptedData message and SQL errors to the database
         // message; both use code -100.
         throw new BusinessRuleException(-100L,
          ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA),
            gcre.toString());
       }
       catch (SQLException sqle)
       {
         logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
         throw new BusinessRuleException(-100L, 
           ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), 
            sqle.toString());
       }
  }

  /**
   * Checks if the association for this entity and comerctial characteristic 
   * exists.
   * @param _Connection The database connection
   * @param _idAsoc Code of identity related
   * @param _optimistLock Expected optimistic lock value
   * @return true if the association exists with that optimistic lock
   * @throws SQLException
   * @throws CenBusinessRuleException General CEN BDI exception.
   */
  public static boolean checkAssociation(Connection _Connection,
                                          Long _idAsoc,
                                          Long _optimistLock)
    throws SQLException, CenBusinessRuleException
  {
    boolean booReturn = false;
    List list = null; 
  
    // The values are Longs, so the clause holds only digits. A null argument throws a
    // NullPointerException here.
    StringBuffer strquery = new StringBuffer("ID_ASOC = ");
    strquery.append(_idAsoc.toString());
    strquery.append(" AND OPTIMIST_LOCK = ");
    strquery.append(_optimistLock.toString());
    
    list = CenbdeCaractEntidadAsoc.search(_Connection, strquery.toString(), null);

    // True means the row still carries the given lock, that is, it has not been modified since
    // that lock value was read.
    if (list.size() > 0)
      booReturn = true;
    
    return booReturn;
  }
  
  /**
    * Checks if the characteristic is related to an entity.
    * @param _Connection The database connection
    * @param _idCaracteristica Code of the characteristic
    * @return true if any association exists for the characteristic
    * @throws SQLException
    * @throws CenBusinessRuleException General CEN BDI exception.
    */
  public static boolean checkCharacteristicAssociate(Connection _Connection,
                                          Long _idCaracteristica)
     throws SQLException, CenBusinessRuleException
   {
     boolean booReturn = false;
     List list = null; 
   
     // Matches every row for the characteristic, including rows flagged inactive, since IND_ASOC
     // is not part of the clause.
     StringBuffer strquery = new StringBuffer("ID_CARACTERISTICA = ");
     strquery.append(_idCaracteristica.toString());
     
     list = CenbdeCaractEntidadAsoc.search(_Connection, strquery.toString(), null);

     if (list.size() > 0)
       booReturn = true;
     
     return booReturn;
   }
  
  /**
  * Checks if the characteristic is related to an entity.
  * @param _Connection The database connection
  * @param _idCaracteristica Code of the characteristic
  * @param _idEntidad Code of the entity
  * @return The first association found, or null if there is none
  * @throws SQLException
  * @throws CenBusinessRuleException General CEN BDI exception.
  */
   public static CenbdeCaractEntidadAsoc checkCharacteristicAssociate(
                                       Connection _Connection, Long _idCaracteristica,
                                       Long _idEntidad)
  throws SQLException, CenBusinessRuleException
   {
   
   // As in the overload above, rows flagged inactive also match.
   StringBuffer strquery = new StringBuffer("ID_CARACTERISTICA = ");
  strquery.append(_idCaracteristica.toString());
  strquery.append(" AND ID_ENTIDAD = ");
  strquery.append(_idEntidad.toString());
  
    List list = CenbdeCaractEntidadAsoc.search(_Connection, strquery.toString(), null);
  
    // No order is passed to search, so if several rows match, this method does not fix which one
    // comes first.
    if (list.size() > 0)
    return (CenbdeCaractEntidadAsoc) list.get(0);
  else return null;
  
    }

  /**
   * Gets the _idAsoc value.
   * @return Returns the _idAsoc.
   */
  public Long getIdAsoc()
  {
    return _idAsoc;
  }
  /**
   * Sets the _idAsoc value.
   * @param _idAsoc The _idAsoc to set.
   */
  public void setIdAsoc(Long _idAsoc)
  {
    this._idAsoc = _idAsoc;
  }
  /**
   * Gets the _idCaracteristica value.
   * @return Returns the _idCaracteristica.
   */
  public Long getIdCaracteristica()
  {
    return _idCaracteristica;
  }
  /**
   * Sets the _idCaracteristica value.
   * @param _idCaracteristica The _idCaracteristica to set.
   */
  public void setIdCaracteristica(Long _idCaracteristica)
  {
    this._idCaracteristica = _idCaracteristica;
  }
  /**
   * Gets the _idEntidad value.
   * @return Returns the _idEntidad.
   */
  public Long getIdEntidad()
  {
    return _idEntidad;
  }
  /**
   * Sets the _idEntidad value.
   * @param _idEntidad The _idEntidad to set.
   */
  public void setIdEntidad(Long _idEntidad)
  {
    this._idEntidad = _idEntidad;
  }

/**
 * Gets the _tipoEntidad.
 * @return Returns _tipoEntidad : String
 */
public String getTipoEntidad()
{
	return _tipoEntidad;
}
/**
 * Sets the _tipoEntidad.
 * @param _tipoEntidad The _tipoEntidad to set.
 */
public void setTipoEntidad(String _tipoEntidad)
{
	this._tipoEntidad = _tipoEntidad;
}
/**
 * Gets the _indAsoc.
 * @return Returns _indAsoc : boolean
 */
public boolean getIndAsoc()
{
	return _indAsoc;
}
/**
 * Sets the _indAsoc.
 * @param _indAsoc The _indAsoc to set.
 */
public void setIndAsoc(boolean _indAsoc)
{
	this._indAsoc = _indAsoc;
}
/**
 * Gets the _opLock.
 * @return Returns _opLock : Long
 */
public Long getOpLock()
{
	return _opLock;
}
/**
 * Sets the _opLock.
 * @param _opLock The _opLock to set.
 */
public void setOpLock(Long _opLock)
{
	this._opLock = _opLock;
}
}
