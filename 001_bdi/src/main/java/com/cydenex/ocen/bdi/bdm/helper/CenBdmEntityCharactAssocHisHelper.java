package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidadAsocHis;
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
 * This class implements helper methods for the values of the characteristic
 * entity association history.
 * <P>
 */
public class CenBdmEntityCharactAssocHisHelper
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
  // PROPERTIES EXISTING IN THE CENBDECARACTENTIDADASOCHIS TABLE
  //*****************************************************  
  Long _idAsocHist                  = null;
  Long _idAsoc                      = null;
  Double _valorNumero               = null;
  String _valorEnum                 = null;
  String _valorCadena               = null;
  Date _fecHorInicio                = null;
  Date _fecHorFin                   = null;
  String _comentario                = null;
  /**
   * Must hold the lock value read with the row before updateValueEntityCharact runs;
   * deleteAllValuesEntityCharact ignores it.
   */
  Long _opLock                      = null;
  
  /**
   * Constructor.
   * 
   * @param _rqHeader The request header data object
   * @param _errBundle Resource bundle for error messages
   */
  public CenBdmEntityCharactAssocHisHelper( CenRqHeaderData _rqHeader,
                                         ResourceBundle _errBundle )
  {
    // Each instance keeps its own header and bundle.
    _header = _rqHeader;
    _errorBundle = _errBundle;
  }
  
  /**
   * Inserts a value of an entity characteristic 
   * 
   * @return CenbdeCaractEntidadAsocHis The newly inserted entity characteristic value
   * @exception BusinessRuleException
   */  
  public CenbdeCaractEntidadAsocHis insertValueEntityCharact()
    throws BusinessRuleException
  {
    
    Log logInstance = Log.getInstance();
    // One timestamp serves as both creation and last-update time, so a new row starts with the two
    // equal.
    Date fecHorAct = new Date(System.currentTimeMillis());
    CenbdeCaractEntidadAsocHis pCenbdeCaractEntidadAsocHis = new CenbdeCaractEntidadAsocHis();
    
    try
    {
      // NEW
      pCenbdeCaractEntidadAsocHis.newId(_header.getConn());
      // Once any row exists for this _idAsoc, desassociateEntityCharact only flags the association
      // inactive instead of deleting it.
      pCenbdeCaractEntidadAsocHis.setIdAsoc(_idAsoc);
      // Only the number is guarded: a null number is never passed to the row, while a null enum,
      // string, date or comment is.
      if (_valorNumero != null)
        pCenbdeCaractEntidadAsocHis.setValorNumero(_valorNumero);
      pCenbdeCaractEntidadAsocHis.setValorEnum(_valorEnum);
      pCenbdeCaractEntidadAsocHis.setValorCadena(_valorCadena);
      // CenBdmEntityCharactComparatorHelper sorts on this start date and fails on null, so set it
      // for any value that may be sorted.
      pCenbdeCaractEntidadAsocHis.setFecHorInicioExtended(_fecHorInicio);
      pCenbdeCaractEntidadAsocHis.setFecHorFinExtended(_fecHorFin);
      pCenbdeCaractEntidadAsocHis.setComentario(_comentario);
      
      pCenbdeCaractEntidadAsocHis.setFecHorCreacionExtended(fecHorAct);
      pCenbdeCaractEntidadAsocHis.setFecHorActExtended(fecHorAct);
      pCenbdeCaractEntidadAsocHis.setCodUsuarioAct(
        Long.toString(_header.getUser().getId())); 
      pCenbdeCaractEntidadAsocHis.setProgramaAct(this.getClass().getName());

      pCenbdeCaractEntidadAsocHis.insert(_header.getConn());  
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
    
    return pCenbdeCaractEntidadAsocHis;
  }  
  
  /**
   * Updates a value of an entity characteristic 
   * 
   * @return CenbdeCaractEntidadAsocHis Correct a new update entity characteristic
   * @exception BusinessRuleException
   */  
  public CenbdeCaractEntidadAsocHis updateValueEntityCharact()
    throws BusinessRuleException
  {
    
    Log logInstance = Log.getInstance();
    Date fecHorAct = new Date(System.currentTimeMillis());
    CenbdeCaractEntidadAsocHis pCenbdeCaractEntidadAsocHis = new CenbdeCaractEntidadAsocHis();
    
    try
    {
        // Requires _idAsocHist and _opLock to be set. The row is read again so the lock check
        // compares against current data.
        pCenbdeCaractEntidadAsocHis = CenbdeCaractEntidadAsocHis.read(_header.getConn(), _idAsocHist);
        // A missing row is reported with its id. A lock that differs from _opLock means the row
        // changed after the caller read it.
        if (pCenbdeCaractEntidadAsocHis == null)
          throw new BusinessRuleException(
              String_helper.format(
                ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_NOT_FOUND),
                   "id_asoc_hist=" + _idAsocHist.toString()),
                   -100L);
        else
        {
          // Optimistic lock
          if (_opLock.longValue() != pCenbdeCaractEntidadAsocHis.getOptimistLock())
            throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED),
              -100L);
        }

        // A null number keeps the stored value, while every field below is overwritten, null
        // included, so this method never clears the number.
        if (_valorNumero != null)
          pCenbdeCaractEntidadAsocHis.setValorNumero(_valorNumero);
        pCenbdeCaractEntidadAsocHis.setValorEnum(_valorEnum);
        pCenbdeCaractEntidadAsocHis.setValorCadena(_valorCadena);
        pCenbdeCaractEntidadAsocHis.setFecHorInicioExtended(_fecHorInicio);
        pCenbdeCaractEntidadAsocHis.setFecHorFinExtended(_fecHorFin);
        pCenbdeCaractEntidadAsocHis.setComentario(_comentario);
        pCenbdeCaractEntidadAsocHis.setFecHorActExtended(fecHorAct);
        pCenbdeCaractEntidadAsocHis.setCodUsuarioAct(
          Long.toString(_header.getUser().getId())); 
        pCenbdeCaractEntidadAsocHis.setProgramaAct(this.getClass().getName());
        // The update stamps time, user and program but leaves the creation time as read.
        pCenbdeCaractEntidadAsocHis.update(_header.getConn());

     }  // End try read
     catch (GcgcCorruptedRegisterException gcre)
     {
         logInstance.error("[" +
         new Timestamp(System.currentTimeMillis()).toString() +
         "]: Error [" + gcre.toString() + "]");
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

      // Returns the row read above, carrying the new values.
      return pCenbdeCaractEntidadAsocHis;
  }  
  
  /**
   * Deletes all the values stored for the current association
   * 
   * @exception BusinessRuleException
   */
  public void deleteAllValuesEntityCharact()
    throws BusinessRuleException
  {
    List lstValuesCharact           = null;
    String strWhere                 = null;
    Log logInstance = Log.getInstance();
    Date fecHorAct = new Date(System.currentTimeMillis());
    CenbdeCaractEntidadAsocHis pCenbdeCaractEntidadAsocHis  = new CenbdeCaractEntidadAsocHis();
  
    try
    {
        // Removes every value of the association without any optimistic-lock check. Requires
        // _idAsoc to be set.
        strWhere = "ID_ASOC = " + _idAsoc.longValue();
        lstValuesCharact = CenbdeCaractEntidadAsocHis.search(_header.getConn(), strWhere,"");
        // An empty result deletes nothing and raises no error. Rows go one at a time on the
        // caller's connection, so whether a failure part way undoes earlier deletes depends on
        // that connection's transaction.
        for (int i = 0; i < lstValuesCharact.size(); i++) 
        {
          pCenbdeCaractEntidadAsocHis = (CenbdeCaractEntidadAsocHis)lstValuesCharact.get(i);
          if (pCenbdeCaractEntidadAsocHis == null)
            throw new BusinessRuleException(
                String_helper.format(
                  ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_NOT_FOUND),
                     "id_asoc_hist=" + _idAsocHist.toString()),
                     -100L);
          else
          {
            pCenbdeCaractEntidadAsocHis.delete(_header.getConn());
          }
        } // for
      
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
   * Checks if the association has any stored values.
   * @param _Connection The database connection
   * @param _idAsoc Code of the association
   * @return true if any value exists for the association
   * @throws SQLException
   * @throws CenBusinessRuleException General CEN BDI exception.
   */
  public static boolean checkCharacteristicAssociateHist(Connection _Connection,
                                          Long _idAsoc)
    throws SQLException, CenBusinessRuleException
  {
    boolean booReturn = false;
    List list = null; 
  
    // desassociateEntityCharact relies on this: true means the association is flagged inactive
    // rather than deleted. A null id throws a NullPointerException here.
    StringBuffer strquery = new StringBuffer("ID_ASOC = ");
    strquery.append(_idAsoc.toString());
    
    list = CenbdeCaractEntidadAsocHis.search(_Connection, strquery.toString(), null);

    if (list.size() > 0)
      booReturn = true;
    
    return booReturn;
  }
 
  /**
   * Gets the _idAsocHist value.
   * @return Returns the _idAsocHist.
   */
  public Long getIdAsocHist()
  {
    return _idAsocHist;
  }
  /**
   * Sets the _idAsocHist value.
   * @param _idAsocHist The _idAsocHist to set.
   */
  public void setIdAsocHist(Long _idAsocHist)
  {
    this._idAsocHist = _idAsocHist;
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
   * Gets the _valorNumero value.
   * @return Returns the _valorNumero.
   */
  public Double getValorNumero()
  {
    return _valorNumero;
  }
  /**
   * Sets the _valorNumero value.
   * @param _valorNumero The _valorNumero to set.
   */
  public void setValorNumero(Double _valorNumero)
  {
    this._valorNumero = _valorNumero;
  }
  /**
   * Gets the _valorEnum value.
   * @return Returns the _valorEnum.
   */
  public String getValorEnum()
  {
    return _valorEnum;
  }
  /**
   * Sets the _valorEnum value.
   * @param _valorEnum The _valorEnum to set.
   */
  public void setValorEnum(String _valorEnum)
  {
    this._valorEnum = _valorEnum;
  }
  /**
   * Gets the _valorCadena value.
   * @return Returns the _valorCadena.
   */
  public String getValorCadena()
  {
    return _valorCadena;
  }
  /**
   * Sets the _valorCadena value.
   * @param _valorCadena The _valorCadena to set.
   */
  public void setValorCadena(String _valorCadena)
  {
    this._valorCadena = _valorCadena;
  }
  /**
   * Gets the _fecHorInicio value.
   * @return Returns the _fecHorInicio.
   */
  public Date getFecHorInicio()
  {
    return _fecHorInicio;
  }
  /**
   * Sets the _fecHorInicio value.
   * @param _fecHorInicio The _fecHorInicio to set.
   */
  public void setFecHorInicio(Date _fecHorInicio)
  {
    this._fecHorInicio = _fecHorInicio;
  }
  /**
   * Gets the _fecHorFin value.
   * @return Returns the _fecHorFin.
   */
  public Date getFecHorFin()
  {
    return _fecHorFin;
  }
  /**
   * Sets the _fecHorFin value.
   * @param _fecHorFin The _fecHorFin to set.
   */
  public void setFecHorFin(Date _fecHorFin)
  {
    this._fecHorFin = _fecHorFin;
  }
  /**
   * Gets the _comentario value.
   * @return Returns the _comentario.
   */
  public String getComentario()
  {
    return _comentario;
  }
  /**
   * Sets the _comentario value.
   * @param _comentario The _comentario to set.
   */
  public void setComentario(String _comentario)
  {
    this._comentario = _comentario;
  }
  /**
   * Gets the _opLock value.
   * @return Returns the _opLock.
   */
  public Long getOpLock()
  {
    return _opLock;
  }
  /**
   * Sets the _opLock value.
   * @param _opLock The _opLock to set.
   */
  public void setOpLock(Long _opLock)
  {
    this._opLock = _opLock;
  }
}
