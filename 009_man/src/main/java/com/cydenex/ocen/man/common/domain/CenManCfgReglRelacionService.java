/*
 * Applies one batch of changes to the regulation-relation table. It first deletes each listed
 * relation by id, then inserts each submitted relation whose id is 0 and updates every other one,
 * collecting the written row ids into a result object. executeBusiness drives the work through
 * executeBusinessImpl, which stores the result on the ExecuteObject and commits only after the
 * deletes, inserts and updates have all returned; getResult later hands that stored result back.
 * Inserts and updates both refuse a child/parent code pair that already exists in either
 * direction. SQL, corrupted-register and request/result format failures become
 * CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenmanCfgReglaRelacionResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionRequest;
import com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionRequest.DeleteList;
import com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionRequest.Reglamento;
import com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionRequest.Reglamento.Relacion;
import com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglRelacion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds no per-call state of its own: every helper below executeBusinessImpl is static and works
 * only through the ExecuteObject's request, connection and bundle.
 */
public class CenManCfgReglRelacionService extends CenManStandardService
{  
  /**
   * Integer passed as the single format argument of the InvalidXMLFormat message when the request
   * cannot be read.
   */
  private static final int _INPUT                               = 0;
  /**
   * Business error code carried by every CenBusinessRuleException this class raises.
   */
  private static final int _ERROR_BUSSINES_CODE                 = -100;
  private static final String _INVALID_XML_FORMAT               = "InvalidXMLFormat";
  /**
   * Bundle key that the helpers format with an action word and the table name, while
   * executeBusiness uses its text without arguments.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE        = "CantMakeTheActionInTable";
  private static final String _CORRUPTED_REGISTER               = "CorruptedRegister";
  /**
   * Action words formatted into the CantMakeTheActionInTable message together with
   * _TABLE_REGLAMENTO_RELA, so the text names both the operation and the table.
   */
  private static final String _INSERT                           = "insert";
  private static final String _DELETE                           = "delete";
  private static final String _UPDATE                           = "update";
  private static final String _TABLE_REGLAMENTO_RELA            = "cenman_ml_regl_relacion";
  /**
   * Bundle key raised when a modify request carries no optimistic-lock value.
   */
  private static final String _OPT_LOCK_NULL                    = "optLockNull";
  /**
   * Bundle key for a repeated child/parent pair; its text fills both the key and the message of
   * the exception.
   */
  private static final String _REGLAMENTO_RELACION_REP          = "reglamentoRelacionRep";
  
  
  
//
// ________________________________________________ Overridden methods  ________________________________________________
//
  /*
   * toString()
   */
  @Override
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  } // end toString()
  
  
  /**
   * Entry point for the business step. SQLExceptions that escape executeBusinessImpl reach this
   * catch, such as those from the duplicate searches, which run outside the helpers' try blocks.
   * They get the CantMakeTheActionInTable text with no action or table filled in.
   */
  protected void executeBusiness(ExecuteObject p_eo)
  throws  CenBusinessRuleException
  {
      try {
          executeBusinessImpl(p_eo);
        
      }
      catch (SQLException e) {
          String strKey = _CANT_MAKE_ACTION_IN_TABLE;
          String strMessage = p_eo.getBundleValue(strKey);
          throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
      }
 
  }

  /*
   * executeBusinessImpl()
   */ 
  private void executeBusinessImpl(ExecuteObject p_eo)
  throws  CenBusinessRuleException,
          SQLException
  {
    // The request must implement ICenmanCfgReglaRelacionRequest; any other type fails here with a
    // ClassCastException before anything is written.
    ICenmanCfgReglaRelacionRequest         cenmanCfgReglaRelacionRequest      = (ICenmanCfgReglaRelacionRequest) (ICenmanCfgReglaRelacionRequest) p_eo.getRequest();
    Reglamento                                                                reglamento                         = new Reglamento();
    DeleteList                                                                deleteList                         = new DeleteList();
    ICenmanCfgReglaRelacionResult          cenmanCfgReglaRelacionResult       = null;
    com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionResult.Reglamento ICenmanCfgReglaRelacionResultRefLeg = null;
    // The class name is written as the update program on every row this call inserts or updates.
    String                                                                    strClassName                       = getClass().getName();
    
    // Order matters here. Deletes run before inserts and updates, so a pair removed in this
    // request no longer blocks re-adding it. Commit is reached only if every step returned,
    // because any exception thrown above it skips the call.
    try
    {
      // Builds the result object
      cenmanCfgReglaRelacionResult = new CenmanCfgReglaRelacionResultDOMImpl();
      ICenmanCfgReglaRelacionResultRefLeg = new com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionResult.Reglamento();
      
      // Get the tables used to "insert" or "modify - delete"
      reglamento                             = cenmanCfgReglaRelacionRequest.getReglamento();
      deleteList                             = cenmanCfgReglaRelacionRequest.getDeleteList();
     
      // delete the requested relations
      delete(deleteList,p_eo);
      
      // The business logic
      ICenmanCfgReglaRelacionResultRefLeg = insertModify(reglamento,p_eo,strClassName);
      
      //build the result
      cenmanCfgReglaRelacionResult.setReglamento(ICenmanCfgReglaRelacionResultRefLeg);
      
      // Set the result in the ExecuteObject
      p_eo.setBusinessObject(cenmanCfgReglaRelacionResult);
      
      //commit the database
      p_eo.commit();

    }
    catch (InvalidRequest e)
    {
      // This is impossible but if something goes wrong...
      String strKey = _INVALID_XML_FORMAT;
      // The bundle text is formatted with _INPUT (0) as its only argument.
      String strMessage = String_helper.format(p_eo.getBundleValue(strKey), new Integer(_INPUT) );
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }
    catch (InvalidResult e)
    {
      // This is impossible but if something goes wrong...
      String strKey = _INVALID_XML_FORMAT;
      // Result-format errors use the bundle text as is, without arguments.
      String strMessage = p_eo.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);    
    }  

  } // end executeBusinessImpl()
  
  /**
   * Walks the relations in request order, choosing insert for id 0 and modify for any other id. It
   * appends each written row's id to one shared result object, so the ids come out in request
   * order. Example: ids 0 and 57 give an insert that receives a new id, say 901, then an update of
   * row 57, yielding result ids 901 and 57. An exception on any relation ends the loop at once.
   */
  private static ICenmanCfgReglaRelacionResult.Reglamento insertModify(Reglamento p_reglaRelacion, ExecuteObject p_eo, String p_strClassName)
    throws  CenBusinessRuleException, 
            InvalidRequest, 
            InvalidResult, 
            SQLException
  {
    Relacion                                                                relation       = new Relacion()  ;
    com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionResult.Reglamento rReglamentoRel      = new com.cydenex.ocen.man.common.servlets.ICenmanCfgReglaRelacionResult.Reglamento();
    CenmanMlReglRelacion                                                                  pCenmanMlReglRelacion = new CenmanMlReglRelacion() ;
    // With a count of 0 the loop is skipped and an empty result object is returned.
    int                                                                     nElementSize   = p_reglaRelacion.getRelacionCount();
    Long                                                                    loIdReglRelacion   = null      ;
     
    // For every relation
    for (int i = 0 ; i < nElementSize; i++)
    {
      // Gets the current one
      relation = p_reglaRelacion.getRelacion(i);
      loIdReglRelacion = relation.getIdReglRelacion();
      
      
      // if is 0 then do an insert
      if (loIdReglRelacion.longValue() ==  0)
      {
         // An id of 0 marks a new relation; the returned row carries the id assigned inside
         // insertReglRelacion, and that id goes into the result.
         pCenmanMlReglRelacion = insertReglRelacion(relation, p_eo, p_strClassName);
        
         //setting the Id after insert
        loIdReglRelacion = new Long (pCenmanMlReglRelacion.getIdReglRelacion());
      }
      // otherwise do a modify
      else
         pCenmanMlReglRelacion = modifyReglRelacion(relation, p_eo, p_strClassName);
      
      // add the result to the result object
      rReglamentoRel = constructResult(rReglamentoRel, pCenmanMlReglRelacion);
      
    }// end for
    return rReglamentoRel;
  } // end insertModify()
  
  /**
   * Rejects the pair if it already exists either way round. Otherwise it builds a row with a fresh
   * id, audit fields and the four relation values, then inserts it.
   */
  private static CenmanMlReglRelacion insertReglRelacion(Relacion p_Relacion, ExecuteObject p_oe, String p_strClassName)
    throws  CenBusinessRuleException,
            InvalidRequest, 
            SQLException
  {
    // The id of the request's user becomes the row's update user.
    String                                                                                 strUserId              = String.valueOf(p_oe.getRequest().getUser().getId())                                           ;
    CenmanMlReglRelacion                                                                   pCenmanMlReglRelacion  = new CenmanMlReglRelacion();
    String                                                                                 strCodReglHijo         = p_Relacion.getCodReglHijo();
    String                                                                                 strCodReglPadre        = p_Relacion.getCodReglPadre();
    Long                                                                                   loIdReglHijo           = p_Relacion.getIdReglHijo();
    Long                                                                                   loIdReglPadre          = p_Relacion.getIdReglPadre();
    // AND binds tighter than OR, so the filter means (hijo = A and padre = B) or (padre = A and
    // hijo = B). Example: adding child X under parent Y is refused if X/Y or Y/X is already
    // stored. Values go through escapeSql before being placed inside the quoted literals.
    Vector                                                                                 vReglamentoRela        = CenmanMlReglRelacion.search(p_oe.getConnection(), "cod_regl_hijo = '" +  escapeSql(strCodReglHijo) + "'" + " and cod_regl_padre =  '" + escapeSql(strCodReglPadre) + "'" + 
                                                                        " or cod_regl_padre = '" + escapeSql(strCodReglHijo) + "'" + " and cod_regl_hijo = '" + escapeSql(strCodReglPadre) + "'" , "" );
    
    if (!vReglamentoRela.isEmpty())
    {
      // Any matching row at all stops the insert before an id is taken or anything is written.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, p_oe.getBundleValue(_REGLAMENTO_RELACION_REP), 
      p_oe.getBundleValue(_REGLAMENTO_RELACION_REP));   
    }
    // newId fills the row's id before the fields are set, and nothing reaches the table until the
    // insert call at the end.
    try
    {
      // create a new ID
      pCenmanMlReglRelacion.newId(p_oe.getConnection());
      
      // fill the date section
      pCenmanMlReglRelacion.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
      // Both dates take the current time on insert; a later modify changes only the update date.
      pCenmanMlReglRelacion.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
      pCenmanMlReglRelacion.setUpdateUser(strUserId);
      pCenmanMlReglRelacion.setUpdateProgram(p_strClassName);

      // Fill the data section
      if( strCodReglHijo == null)
      {
        // Null request values are written through the explicit setNull setters instead of being
        // passed to the value setters; the same pattern repeats for all four fields.
        pCenmanMlReglRelacion.setNullCodReglHijo();
      }
      else
      {
        pCenmanMlReglRelacion.setCodReglHijo(strCodReglHijo);
      }
      
      if( strCodReglPadre == null)
      {
        pCenmanMlReglRelacion.setNullCodReglPadre();
      }
      else
      {
        pCenmanMlReglRelacion.setCodReglPadre(strCodReglPadre);
      }
      
      if( loIdReglHijo == null)
      {
        pCenmanMlReglRelacion.setNullIdReglHijo();
      }
      else
      {
        pCenmanMlReglRelacion.setIdReglHijo(loIdReglHijo);
      }
      
      if( loIdReglPadre == null)
      {
        pCenmanMlReglRelacion.setNullIdReglPadre();
      }
      else
      {
        pCenmanMlReglRelacion.setIdReglPadre(loIdReglPadre);
      }
      
      // insert the row
      pCenmanMlReglRelacion.insert(p_oe.getConnection());
      
      // The caller reads the new row's id from this object to build the result.
      return pCenmanMlReglRelacion;
    }
    catch (SQLException e)
    {
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      // The message names the action ("insert") and the table.
      String strMessage = String_helper.format(p_oe.getBundleValue(strKey), _INSERT, _TABLE_REGLAMENTO_RELA);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }
    
  }
  /*
   * modifyReglRelacion()
   * 
   */
  private static CenmanMlReglRelacion modifyReglRelacion(Relacion p_Relacion, ExecuteObject p_oe, String p_strClassName)
  throws  CenBusinessRuleException, 
          InvalidRequest, 
          SQLException
  {
    // Updates the row named by the relation's id. After the duplicate search it requires a lock
    // value, reads and verifies the stored row, then copies the audit fields, the request's lock
    // value and the four relation values onto it before writing it back.
    String                                                                                 strUserId              = String.valueOf(p_oe.getRequest().getUser().getId())                                           ;
    CenmanMlReglRelacion                                                                   pCenmanMlReglRelacion  = new CenmanMlReglRelacion();
    String                                                                                 strCodReglHijo               = p_Relacion.getCodReglHijo();
    String                                                                                 strCodReglPadre               = p_Relacion.getCodReglPadre();
    Long                                                                                   loIdReglHijo               = p_Relacion.getIdReglHijo();
    Long                                                                                   loIdReglPadre               = p_Relacion.getIdReglPadre();
    // Same two-way duplicate search as on insert, leaving out the row being modified. It runs
    // before the optimistic-lock check, so a repeated pair is reported ahead of a missing lock.
    Vector                                                                                 vReglamentoRela        = CenmanMlReglRelacion.search(p_oe.getConnection(), "(cod_regl_hijo = '" +  escapeSql(strCodReglHijo) + "'" + " and cod_regl_padre =  '" + escapeSql(strCodReglPadre) + "'" + 
                                                                        " or cod_regl_padre = '" + escapeSql(strCodReglHijo) + "'" + " and cod_regl_hijo = '" + escapeSql(strCodReglPadre) + "')" +
                                                                        " and id_regl_relacion <> " + p_Relacion.getIdReglRelacion().longValue(), "" );
    
    // Example: changing row 57 to child X, parent Y is refused only if some other row holds X/Y or
    // Y/X; row 57 is excluded, so saving it unchanged passes.
    if (!vReglamentoRela.isEmpty())
    {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, p_oe.getBundleValue(_REGLAMENTO_RELACION_REP), 
      p_oe.getBundleValue(_REGLAMENTO_RELACION_REP));   
    }
    try
    {
      // Verify if the Optimistic lock has a null value in it
      if (p_Relacion.getOptimistLock()== null)
      {
        // Without a lock value the update is refused before the row is even read.
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, p_oe.getBundleValue(_OPT_LOCK_NULL),
        p_oe.getBundleValue(_OPT_LOCK_NULL));
      }
       // read the row from the table
      pCenmanMlReglRelacion = CenmanMlReglRelacion.read(p_oe.getConnection(), p_Relacion.getIdReglRelacion());
      
      // verify the row that was read
      CenManVerifications.verifyReadTable(pCenmanMlReglRelacion,p_oe);
      
      // fill the date section
      pCenmanMlReglRelacion.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
      pCenmanMlReglRelacion.setUpdateUser(strUserId);
      // The create date keeps the value read from the table; only the update date, user and
      // program are replaced. The lock value set next comes from the request, not from the row
      // just read.
      pCenmanMlReglRelacion.setUpdateProgram(p_strClassName);
      // set the opt lock from the request
      pCenmanMlReglRelacion.setOptimistLock(p_Relacion.getOptimistLock());
      
      // Null handling matches insertReglRelacion: each null request value goes through its setNull
      // setter.
      if (strCodReglHijo == null)
      {
        pCenmanMlReglRelacion.setNullCodReglHijo();
      }
      else
      {
        pCenmanMlReglRelacion.setCodReglHijo(strCodReglHijo);
      }
      
      if (strCodReglPadre == null)
      {
        pCenmanMlReglRelacion.setNullCodReglPadre();
      }
      else
      {
        pCenmanMlReglRelacion.setCodReglPadre(strCodReglPadre);
      }
      
      if (loIdReglHijo == null)
      {
        pCenmanMlReglRelacion.setNullIdReglHijo();
      }
      else
      {
        pCenmanMlReglRelacion.setIdReglHijo(loIdReglHijo);
      }
      
      if (loIdReglPadre == null)
      {
        pCenmanMlReglRelacion.setNullIdReglPadre();
      }
      else
      {
        pCenmanMlReglRelacion.setIdReglPadre(loIdReglPadre);
      }
      
      // update the row in the table
      pCenmanMlReglRelacion.update(p_oe.getConnection());
      
      // The updated row is returned so its id can be added to the result.
      return pCenmanMlReglRelacion; 
    }
    catch (SQLException e)
    {
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      // The message names the action ("update") and the table.
      String strMessage = String_helper.format(p_oe.getBundleValue(strKey), _UPDATE, _TABLE_REGLAMENTO_RELA);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }
    catch (GcgcCorruptedRegisterException e)
    {
      // A corrupted-register failure uses the CorruptedRegister text without arguments.
      String strKey = _CORRUPTED_REGISTER;
      String strMessage = p_oe.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }
  } // end modifyReglRelacion()
  
  /*
   * delete()
   * Request DeleteList
   */
  private static void delete(DeleteList p_ICenmanCfgReglaRelacionDeleteList, ExecuteObject p_oe)
    throws  CenBusinessRuleException, 
            InvalidRequest,
            SQLException
  {
     // Reads each listed row by id and deletes it, in request order. The first failure stops the
     // loop, and nothing is committed here; the commit happens later in executeBusinessImpl.
     CenmanMlReglRelacion pCenmanMlReglRelacion = null ; 
    
    try
    {  
       DeleteList.Delete IcenmanCfgReglaRelacionDelete = new DeleteList.Delete();
       
       // A count of 0 deletes nothing and returns normally.
       int nElementSize = p_ICenmanCfgReglaRelacionDeleteList.getDeleteCount();
       
       Long loIdReglRelacion = null;
       // for every delete in the request do a delete
       for(int i=0;i<nElementSize;i++)
       {
         IcenmanCfgReglaRelacionDelete = p_ICenmanCfgReglaRelacionDeleteList.getDelete(i);
         loIdReglRelacion = IcenmanCfgReglaRelacionDelete.getIdReglRelacion();
         // The row is read first because delete is called on the read object.
         pCenmanMlReglRelacion = CenmanMlReglRelacion.read(p_oe.getConnection(), loIdReglRelacion);
         pCenmanMlReglRelacion.delete(p_oe.getConnection());
       }
    }
    catch (SQLException e)
    {
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      // The message names the action ("delete") and the table.
      String strMessage = String_helper.format(p_oe.getBundleValue(strKey), _DELETE, _TABLE_REGLAMENTO_RELA);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }
    catch (GcgcCorruptedRegisterException e)
    {
      // A corrupted-register failure during read or delete gets the CorruptedRegister text without
      // arguments.
      String strKey = _CORRUPTED_REGISTER;
      String strMessage = p_oe.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }

  } // end delete()
/*
   * constructResult()
   * adds the id of the row to the result object 
   */
  private static ICenmanCfgReglaRelacionResult.Reglamento constructResult(ICenmanCfgReglaRelacionResult.Reglamento p_ICenmanCfgReglaRelacionResultRefLeg,
                                     CenmanMlReglRelacion p_cenmanMlReglRelacion)
    throws  CenBusinessRuleException, 
            InvalidResult
  {
    // Wraps the row's id in a new Relaciones entry and appends it to the given object, which is
    // changed in place. The same object is returned, so the caller keeps one accumulating
    // reference.
    ICenmanCfgReglaRelacionResult.Reglamento.Relaciones rRelacion = new ICenmanCfgReglaRelacionResult.Reglamento.Relaciones();
    
    rRelacion.setIdReglRelacion(new Long(p_cenmanMlReglRelacion.getIdReglRelacion()));  
    
    //adds the relation to the result object
    p_ICenmanCfgReglaRelacionResultRefLeg.addRelaciones(rRelacion);

    return p_ICenmanCfgReglaRelacionResultRefLeg;
  } // end constructResult()
  /*
   * getResult()
   */ 
  protected Result getResult(ExecuteObject p_ExecuteCenmanCfgReglaRelacionObject)
    throws  CenBusinessRuleException
  {
    // Returns the object that executeBusinessImpl stored with setBusinessObject, so it expects
    // that step to have finished first.
    ICenmanCfgReglaRelacionResult ICenmanCfgReglaRelacionResult = (ICenmanCfgReglaRelacionResult) p_ExecuteCenmanCfgReglaRelacionObject.getBusinessObject();
    return ICenmanCfgReglaRelacionResult;
  }
  
  
//
// ________________________________________ Specific methods ___________________________________________________________
//

  /*
   * escapeSql()
   * doubles single quotes so the value stays inside its SQL literal; null stays null
   */
  private static String escapeSql(String p_strValue)
  {
    // Example: O'Brien becomes O''Brien, so the quote inside the value does not end the SQL
    // literal it is placed in.
    return p_strValue == null ? null : p_strValue.replace("'", "''");
  } // end escapeSql()

} // end class CenManCfgReglRelacionService
