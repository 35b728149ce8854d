/*
 * Applies one request's batch of changes to unit records (CenmanUnidadesObra rows): it deletes
 * first, then inserts or updates, and returns the rows it saved. executeBusinessImpl runs delete
 * over the request's delete list and then insertModify over its entries. For each entry,
 * insertModify runs a per-node duplicate-code check and then calls insertUuoos when the id is 0,
 * or modifyUuoos otherwise. constructResult adds each saved row to the response. Deletes and
 * updates are refused when verifyAssociation counts references to the unit code in five dependent
 * tables. The finished result is stored on the ExecuteObject and committed, and getResult hands it
 * back later; every handled failure becomes a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanUnidadesObra;
import com.cydenex.ocen.man.common.servlets.CenManCfgUuoosResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgUuoosRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCfgUuoosResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 
 * <p>Descripción: Permite insertar nuevas Unidades de Obra, modicar las Unidades de Obra existentes o eliminar Unidades de Obra.
 * 
 */

public class CenManCfgUuoosService extends CenManStandardService
{
    /**
     * Passed as the only format argument of the InvalidXMLFormat message when a request cannot be
     * parsed. The request-side handlers in executeBusinessImpl and checkExitCodeUuoo use it; the
     * result-side handler does not.
     */
    private static final int _INPUT = 0;
    /**
     * Error code on every CenBusinessRuleException built or converted here, whether it comes from
     * a rule check, an SQL failure, a corrupted register or a malformed request or result.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * The string constants passed to getBundleValue are resource bundle keys. In the converting
     * catch blocks the same key also becomes the KEY of the converted exception.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * These action words are not bundle keys. Together with the table name they are the format
     * arguments of the CantMakeTheActionInTable message, so the text names the action that failed.
     */
    private static final String _INSERT = "insert";
    private static final String _DELETE = "delete";
    private static final String _UPDATE = "update";
    private static final String _OPT_LOCK_NULL = "optLockNull";
    private static final String _CANT_DELETE_UUOO = "CantDeleteUuoo";
    private static final String _CANT_MODIFY_UUOO = "CantModifyUuoo";
    /**
     * Used only as the second format argument of that message; no query is built from it.
     */
    private static final String _TABLE_PROJECT = "cenman_unidades_obra";
    private static final String _CANT_INSERT_MODIFY_UUOO = "CantInsertModifyUuoo";

    /**
    *  Method toString.
    *  @return  A String with the formated information of the object. 
    *  @roseuid 3C5A0E1E0355
    */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Delegates unchanged to executeBusinessImpl, which converts request and result parsing
     * failures into CenBusinessRuleException.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }
    
    /**
     *  @param object
     *@exception CenBusinessRuleException
     *@roseuid 3C1D73190020
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        // The cast requires the request to implement ICenManCfgUuoosRequest. The placeholder lists
        // created just below are replaced by the request's own lists before any use.
        ICenManCfgUuoosRequest           REQUEST    = (ICenManCfgUuoosRequest           ) object.getRequest()   ;
                 ICenManCfgUuoosRequest.
                                          Uuoos     uuoos      = new ICenManCfgUuoosRequest.Uuoos();
                 ICenManCfgUuoosRequest.
                                          DeleteList   deleteList    = new ICenManCfgUuoosRequest.DeleteList() ;
                 ICenManCfgUuoosResult            result     = null                      ;
                 ICenManCfgUuoosResult.
                                          Uuoos     rUuoos     = null                      ;
        // The class name is recorded as the update program on every row this request inserts or
        // modifies.
        String strClassName = getClass().getName();
        try
        {
            result     = (ICenManCfgUuoosResult           ) new CenManCfgUuoosResultDOMImpl() ;
            rUuoos = new ICenManCfgUuoosResult.Uuoos();
            uuoos = REQUEST.getUuoos();
            deleteList = REQUEST.getDeleteList();
            // Deletes run before any insert or update. If a delete is refused, no insert or update
            // in this request is attempted.
            delete(deleteList, object);
            rUuoos = insertModify(uuoos, object, strClassName);
            result.setUuoos(rUuoos);
            // Stores the result on the ExecuteObject, where getResult reads it back after this
            // business step.
            object.setBusinessObject(result);
            // Commit is reached only after every delete, insert and update has succeeded. An
            // exception thrown by any earlier step leaves this line unrun.
            object.commit();
        }
        catch(InvalidRequest e)
        {
            final  String KEY      = _INVALID_XML_FORMAT;
            // The malformed-request message is formatted with _INPUT (0) as its argument. The
            // InvalidResult handler below uses the raw bundle text instead.
            final  String MESSAGE  = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY ,MESSAGE );

        }
        catch(InvalidResult e)
        {
            final String KEY      = _INVALID_XML_FORMAT;
            final String MESSAGE  = object.getBundleValue(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY ,MESSAGE );
        }
    }

    /**
     *  @param uuoos
     *  @param object
     *  @return ICenManCfgUuoosResult.Uuoos
     *  @exception CenBusinessRuleException
     *  @roseuid 3C2A88AB00C5
     */
    private static ICenManCfgUuoosResult.Uuoos insertModify(final ICenManCfgUuoosRequest.Uuoos uuoos,
                                             final ExecuteObject object,
                                             final String strClassName)
                                             throws CenBusinessRuleException,
                                                    InvalidRequest,
                                                    InvalidResult
    {
        // Placeholder only; each loop pass replaces it with the entry at that index.
        ICenManCfgUuoosRequest.Uuoos.Uuoo uuoo            = new ICenManCfgUuoosRequest.Uuoos.Uuoo()  ;
        ICenManCfgUuoosResult.Uuoos          rUuoos         = new ICenManCfgUuoosResult.Uuoos()          ;
        CenmanUnidadesObra                            pCenmanUnidadesObra = new CenmanUnidadesObra()   ;
        // Entries are handled one at a time in request order. The first entry that fails a check
        // or a write stops the loop, so later entries are neither checked nor written, and an
        // empty list returns an empty result.
        int                                           NELEMENTSIZE          = uuoos.getUuooCount();
        Long                                          loIdUuoo              = null ;
        for(int i = 0; i < NELEMENTSIZE; i++)
        {
              uuoo = uuoos.getUuoo(i);
              loIdUuoo = uuoo.getIdUuoo();

              //Verificar que no se inserte duplicado codigo de unidades obra en el mismo proyecto
              if(checkExitCodeUuoo(uuoo, object))
              {
                  // A code already held by a different unit in the user's node aborts the whole
                  // batch with CantInsertModifyUuoo. Rows written for earlier entries stay
                  // uncommitted because executeBusinessImpl never reaches its commit.
                  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                             object.getBundleValue(_CANT_INSERT_MODIFY_UUOO),
                                             object.getBundleValue(_CANT_INSERT_MODIFY_UUOO));
              }
              else
              {
                  // An id of 0 marks a new unit. For example, an entry with id 0 goes to
                  // insertUuoos and reports the generated id, while an entry with id 42 goes to
                  // modifyUuoos and updates the existing row 42.
                  if (loIdUuoo.longValue() == (long)0 )
                  {
                      pCenmanUnidadesObra = insertUuoos (uuoo, object, strClassName);
                      loIdUuoo = new Long(pCenmanUnidadesObra.getIdUuoo());
                  }
                  else
                  {
                      pCenmanUnidadesObra = modifyUuoos (uuoo, object, strClassName);
                  }
                  // Both branches return the persistence object, so the response shows the values
                  // held on it after the write rather than the raw request values.
                  rUuoos = constructResult(rUuoos, pCenmanUnidadesObra);
              }
        }
        return rUuoos;
    }

     /*!!!!!!!!!!!!!!!!!!!!!!!!M E T H O D      C H E C K E X I T C O D E U U O O !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!   
    *!!!!!!!!!!!!!!!!!!!!!!!!M E T H O D      C H E C K E X I T C O D E U U O O !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
    *  @param uuoo
    *  @param object
    *  @return boolean
    *  @exception CenBusinessRuleException
    *  @roseuid 3C5A0E1E006E
    */
    private static boolean checkExitCodeUuoo(final ICenManCfgUuoosRequest.Uuoos.Uuoo uuoo,
                                  final ExecuteObject object) throws CenBusinessRuleException
    {
           // Returns true only when the named query finds a positive value for this code in the
           // user's node and that value differs from the entry's id. Query failures surface as
           // CenBusinessRuleException from CenManVerifications or from the InvalidRequest handler
           // below.
           ICenManCfgUuoosRequest        REQUEST  = (ICenManCfgUuoosRequest) object.getRequest();
           Object                        obQueryValue[][] = new Object[1][2];
           Vector                        vec_QS = null;
           Vector                        vecElementos = null ;
           Connection                    conn = null;
           boolean                       booError = false;
           BigDecimal                    bgCont = new BigDecimal(0);
           try
           {
              // The single parameter row holds two values in this order: the request's
              // node-connection value, then the entry's code.
              obQueryValue[0][0] = REQUEST.getNodoConexionUsuario();
              obQueryValue[0][1] = uuoo.getCodUuoo();
              conn = object.getConnection();

              // Call CheckUuooByNode
              vec_QS = CenManVerifications.callQuerySystem (obQueryValue, "CENMAN_CHECK_UUOO_BY_NODE_METHOD", object, conn);

              // The query result is a vector whose first element is a vector of rows, each row an
              // Object[]. Only the first column of the first row is examined; a null or empty
              // result at any level means no conflict.
              if ( vec_QS != null && vec_QS.size() > 0)
              {
                 vecElementos = (Vector)vec_QS.elementAt(0);
                 if (vecElementos != null && vecElementos.size() > 0)
                 {
                     Object[] obj_row = (Object[]) vecElementos.elementAt(0);

                     // When the entry has a null id, the comparison is skipped and the method
                     // returns false.
                     if (obj_row != null && obj_row[0] != null && uuoo.getIdUuoo() != null)
                     {
                        // The first column must be a BigDecimal; any other type fails this cast
                        // with ClassCastException.
                        bgCont = (java.math.BigDecimal)obj_row[0];

                        // Example: an entry with id 0 and a query value of 57 is a conflict. An
                        // entry with id 57 and a value of 57 is the same unit and passes. A value
                        // of 0 never marks a conflict.
                        if (bgCont.longValue() > (long)0 && uuoo.getIdUuoo().longValue() != bgCont.longValue())
                        {
                              booError = true;
                        }
                    }
                 }
              }
               return (booError);
           }
           catch(InvalidRequest e)
           {
              final String KEY      = _INVALID_XML_FORMAT;
              final String MESSAGE  = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
              throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY ,MESSAGE );
          }
    }
     /*!!!!!!!!!!!!!!!!!!!!!M E T H O D   I N S E R T  U U O O !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!   
    *!!!!!!!!!!!!!!!!!!!!!!!!!!M E T H O D   I N S E R T  U U O O !!!!!!!!!!!!!!!!!!!!!!!!!!!
    *  @param uuoo
    *  @param object
    *  @return CenmanUnidadesObra
    *  @exception CenBusinessRuleException
    *  @roseuid 3C335ADB02D5
    */
    private static CenmanUnidadesObra insertUuoos(final ICenManCfgUuoosRequest.Uuoos.Uuoo uuoo,
                                           final ExecuteObject object,
                                           final String strClassName)
                                           throws CenBusinessRuleException, InvalidRequest
    {
        //Constructor instance
        Connection                                  conn     = object.getConnection();
        // The user id is turned into a string by concatenation with an empty string, then stored
        // as the update user.
        String                                      strUserId = ""+object.getRequest().getUser().getId();
        CenmanUnidadesObra                     pCenmanUnidadesObra = new CenmanUnidadesObra();
        String                                      strDesUuoo = null ;
        Long                                        loFlgIndicador = null;
        Long                                        loIdRevision = null;
        //Forms variables
        strDesUuoo = uuoo.getDesUuoo();
        loFlgIndicador = uuoo.getFlgActiva();
        loIdRevision = uuoo.getIdRevision();


        try
        {
            // newId assigns the key on the object before insert, so the returned object already
            // carries the id that insertModify reports back.
            pCenmanUnidadesObra.newId(conn);
            // A new row gets the current date as both its creation date and its update date.
            pCenmanUnidadesObra.setCreateDateExtended(new  java.sql.Date(new  java.util.Date().getTime()));
            pCenmanUnidadesObra.setUpdateDateExtended(new  java.sql.Date(new  java.util.Date().getTime()));
            pCenmanUnidadesObra.setUpdateUser(strUserId) ;
            pCenmanUnidadesObra.setUpdateProgram(strClassName) ;
            pCenmanUnidadesObra.setCodUuoo(uuoo.getCodUuoo()) ;
            pCenmanUnidadesObra.setIdSecuencialElementos(uuoo.getIdNodoGestion()) ;
            // A missing description is written explicitly through setNullDesUuoo instead of
            // passing null to the setter.
            if(strDesUuoo == null)
               {
                pCenmanUnidadesObra.setNullDesUuoo() ;
               }
            else
               {
                pCenmanUnidadesObra.setDesUuoo(strDesUuoo) ;
               }


            // Only a flag of exactly 1 marks the unit active; 0, 2 or any other number stores
            // false.
            if(loFlgIndicador.longValue() == 1){
               pCenmanUnidadesObra.setFlgAlta(true); //Alta
            }else{
                pCenmanUnidadesObra.setFlgAlta(false);  //Baja
            }
            // The revision setter is called only when the entry supplies a revision.
            if(null != loIdRevision){
               pCenmanUnidadesObra.setIdRevision(loIdRevision) ;
            }
            pCenmanUnidadesObra.insert(conn);

           return pCenmanUnidadesObra;
      }

        catch(SQLException e)
          {
              final  String KEY      = _CANT_MAKE_ACTION_IN_TABLE;
              // SQL failures from id generation or the insert become CantMakeTheActionInTable,
              // formatted with "insert" and the table name.
              final  String MESSAGE  = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                    _INSERT,
                                                                    _TABLE_PROJECT);
              throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY ,MESSAGE );

          }
    }
  /*!!!!!!!!!!!!!!!!!!!!M E T H O D   M O D I F Y  U U O O !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!   
    *!!!!!!!!!!!!!!!!!!!!M E T H O D   M O D I F Y  U U O O !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!   
    *  @param uuoo
    *  @param object
    *  @return CenmanUnidadesObra
    *  @exception CenBusinessRuleException
    *  @roseuid 3C2A716F0161
    */
    private static CenmanUnidadesObra modifyUuoos(final ICenManCfgUuoosRequest.Uuoos.Uuoo uuoo,
                                           final ExecuteObject object,
                                           final String strClassName)
                                           throws CenBusinessRuleException, InvalidRequest
    {
        //Constructor instance
        Connection                                  conn     = object.getConnection();
        String                                      strUserId = ""+object.getRequest().getUser().getId();
        CenmanUnidadesObra                     pCenmanUnidadesObra = new CenmanUnidadesObra();
        String                                      strCodUuoo = null;
        String                                      strDesUuoo = null ;
        Long                                        loFlgIndicador = null;
        Long                                        loIdRevision = null;
        //Forms variables
        strCodUuoo = uuoo.getCodUuoo();
        strDesUuoo = uuoo.getDesUuoo();
        loFlgIndicador = uuoo.getFlgActiva();
        loIdRevision = uuoo.getIdRevision();

        try
        {
            //Verifiy the table that does not have associated data in other tables.
            if (verifyAssociation(strCodUuoo, object) > (long)0)
            {
                // This first check uses the code sent by the client. An update that would give the
                // unit a code already referenced in a dependent table is refused before the row is
                // even read.
                throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
                                                  object.getBundleValue(_CANT_MODIFY_UUOO),
                                                  object.getBundleValue(_CANT_MODIFY_UUOO));
            }

            // A missing optimistic lock value is refused before the stored row is read or changed.
            if(null == uuoo.getOptimistLock())
            {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                                   object.getBundleValue(_OPT_LOCK_NULL),
                                                   object.getBundleValue(_OPT_LOCK_NULL));
            }

            // The row is loaded by the entry's id and passed to
            // CenManVerifications.verifyReadTable before any of its fields are used.
            pCenmanUnidadesObra = (CenmanUnidadesObra)
                                     CenmanUnidadesObra.read(conn, uuoo.getIdUuoo());
                                     
            CenManVerifications.verifyReadTable(pCenmanUnidadesObra, object);

                strCodUuoo = pCenmanUnidadesObra.getCodUuoo();

            // This second check uses the code stored on the row, read just above. The change is
            // refused when either the old or the new code is referenced. Example: stored code A
            // has one reference and new code B has none, so the first check passes and this one
            // throws CantModifyUuoo.
            if (verifyAssociation(strCodUuoo, object) > (long)0)
            {
                throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
                                                  object.getBundleValue(_CANT_MODIFY_UUOO),
                                                  object.getBundleValue(_CANT_MODIFY_UUOO));
            }
           
            // The creation date is never set in this method, so it keeps the value read from the
            // row.
            pCenmanUnidadesObra.setUpdateDateExtended(new  java.sql.Date(new  java.util.Date().getTime()));
            pCenmanUnidadesObra.setUpdateUser(strUserId) ;
            pCenmanUnidadesObra.setUpdateProgram(strClassName) ;
            // The lock value sent by the client, not the value just read, is placed on the row
            // before update.
            pCenmanUnidadesObra.setOptimistLock(uuoo.getOptimistLock()) ;
            pCenmanUnidadesObra.setCodUuoo(uuoo.getCodUuoo()) ;
            pCenmanUnidadesObra.setIdSecuencialElementos(uuoo.getIdNodoGestion()) ;
        
            if(strDesUuoo == null)
            {
               pCenmanUnidadesObra.setNullDesUuoo() ;
            }
            else
            {
                pCenmanUnidadesObra.setDesUuoo(strDesUuoo) ;
            }
            // Same rule as on insert: only a flag of exactly 1 marks the unit active.
            if((long)1 == loFlgIndicador.longValue()){
               pCenmanUnidadesObra.setFlgAlta(true); //Alta
            }else{
                pCenmanUnidadesObra.setFlgAlta(false);  //Baja
            }
            
            if(null != loIdRevision){
               pCenmanUnidadesObra.setIdRevision(loIdRevision) ;
            }
         
            pCenmanUnidadesObra.update(conn);
            return pCenmanUnidadesObra;

        }
        catch(SQLException e)
          {
              final  String KEY      = _CANT_MAKE_ACTION_IN_TABLE;
              final  String MESSAGE  = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                    _UPDATE,
                                                                    _TABLE_PROJECT);
              throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY ,MESSAGE );

          }
        catch(GcgcCorruptedRegisterException e)
          {
              // A corrupted register reported by the persistence calls in this method becomes a
              // CorruptedRegister business exception with code -100.
              final  String KEY      = _CORRUPTED_REGISTER;
              final  String MESSAGE  = object.getBundleValue(_CORRUPTED_REGISTER);
                   throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY ,MESSAGE );
          }
    }

    /*!!!!!!!!!!!!!!!!!!!M E T H O D   D E L E T E   U U O O !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!   
    *!!!!!!!!!!!!!!!!!!!M E T H O D   D E L E T E   U U O O !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
    *  @param deleteList
    *  @param object  
    *  @exception CenBusinessRuleException
    *  @roseuid 3C2A7A6F0022
    */
    private static void delete(final ICenManCfgUuoosRequest.DeleteList deleteList,
                   final ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
    {
        CenmanUnidadesObra pCenmanUnidadesObra = null;
        String                                  strCodUuoo = "";
        Long                                    loIdUuoo  = null ;
        try
        {
            Connection conn = object.getConnection();
            ICenManCfgUuoosRequest.DeleteList.Delete      delete = new ICenManCfgUuoosRequest.DeleteList.Delete();
                       // An empty delete list makes no database calls. Each entry is read, checked
                       // and deleted before the next one is looked at.
                       int                                NELEMENTSIZE = deleteList.getDeleteCount();

                       for(int i = 0; i < NELEMENTSIZE; i++)
                             {
                                delete = deleteList.getDelete(i);
                                loIdUuoo = delete.getIdUuoo();
                                // Entries without an id are skipped silently rather than refused.
                                if (null != loIdUuoo)
                                {
                                   // The check uses the code stored on the row, not the code
                                   // sent with the entry.
                                   pCenmanUnidadesObra = (CenmanUnidadesObra)
                                                              CenmanUnidadesObra.read(conn, loIdUuoo);
                                   strCodUuoo = pCenmanUnidadesObra.getCodUuoo();
                                    //Verifiy the table that does not have associated data in other tables.
                                    if (verifyAssociation(strCodUuoo, object) > (long)0)
                                    {
                                        // A referenced unit stops the loop with CantDeleteUuoo.
                                        // Units deleted earlier in this loop are not committed,
                                        // because executeBusinessImpl never reaches its commit.
                                        throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
                                                                            object.getBundleValue(_CANT_DELETE_UUOO),
                                                                            object.getBundleValue(_CANT_DELETE_UUOO));
                                    }
                                    else
                                    {
                                        // The client's lock value is set on the freshly read row
                                        // just before it is deleted.
                                        pCenmanUnidadesObra.setOptimistLock(delete.getOptimistLock());
                                        pCenmanUnidadesObra.delete(conn);
                                    }
                                }
                             }
        }
          catch(SQLException e)
          {
              final  String KEY      = _CANT_MAKE_ACTION_IN_TABLE;
              // SQL failures while reading, counting references or deleting become
              // CantMakeTheActionInTable, formatted with "delete" and the table name.
              final  String MESSAGE  = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                    _DELETE,
                                                                    _TABLE_PROJECT);
              throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY ,MESSAGE );

          }
          catch(GcgcCorruptedRegisterException e)
          {
              final  String KEY      = _CORRUPTED_REGISTER;
              final  String MESSAGE  = object.getBundleValue(_CORRUPTED_REGISTER);
              throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY ,MESSAGE );
          }
    }

     /*!!!!!!!!!!!!!!!!!!!M E T H O D   V E R I F Y  A S S O C I A T I O N !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!   
     *!!!!!!!!!!!!!!!!!!!H E C K   V E R I F Y  A S S O C I A T I O N !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
    *  @param strCodUuoo
    *  @param object
    *  @return long
    *  @exception CenBusinessRuleException
    *  @exception SQLException
    *  @roseuid 3C46C0E30392
    */
    private static long verifyAssociation(final String strCodUuoo,
                                          final ExecuteObject object) throws CenBusinessRuleException, SQLException
    {
        // Returns the total number of rows in five dependent tables whose COD_UNIDAD_OBRA equals
        // the code. A null or empty code returns 0 without any query.
        long loNumberOfFields = (long)0;
        Connection conn = object.getConnection();

        if(null != strCodUuoo && !"".equals(strCodUuoo))
        {
          // Escape single quotes so the code cannot break out of the SQL literal
          String strCodUuooSql = strCodUuoo.replace("'", "''");
          // Example: code A'1 becomes A''1, giving the criterion COD_UNIDAD_OBRA ='A''1'. With 2
          // matches in CenmanContrCuadroUuoo and 1 in CenmanRpOferUuoo, the total is 3. Callers
          // only test whether the total is above 0.
          loNumberOfFields  = CenmanContrCuadroUuoo.countByCriteria(conn, "COD_UNIDAD_OBRA ='" + strCodUuooSql + "'");
          loNumberOfFields += CenmanEmAcMtoUnidadesObra.countByCriteria(conn, "COD_UNIDAD_OBRA ='" + strCodUuooSql + "'");
          loNumberOfFields += CenmanEmOtPrUnidadesObra.countByCriteria(conn, "COD_UNIDAD_OBRA ='" + strCodUuooSql + "'");
          loNumberOfFields += CenmanEmParteUnidadesObra.countByCriteria(conn, "COD_UNIDAD_OBRA ='" + strCodUuooSql + "'");
          loNumberOfFields += CenmanRpOferUuoo.countByCriteria(conn, "COD_UNIDAD_OBRA ='" + strCodUuooSql + "'");

        }
        return loNumberOfFields;
    }

    /*!!!!!!!!!!!!!!!!!!!M E T H O D   C O N S T R U C T R E S U L T !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!   
    *!!!!!!!!!!!!!!!!!!!M E T H O D   C O N S T R U C T R E S U L T !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!   
    *  @param rUuoos
    *  @param pCenmanUnidadesObra
    *  @return ICenManCfgUuoosResult.Uuoos
    *  @exception CenBusinessRuleException
    *  @roseuid 3C3361DF02A4
    */
    private static  ICenManCfgUuoosResult.Uuoos constructResult(
                ICenManCfgUuoosResult.Uuoos rUuoos,
                CenmanUnidadesObra pCenmanUnidadesObra) throws CenBusinessRuleException, InvalidResult
    {
        // Builds one response entry from the persisted row and appends it to the list it was
        // given. The same list is returned, so insertModify keeps adding to it in request order.
        ICenManCfgUuoosResult.Uuoos.Uuoo rUuoo = new ICenManCfgUuoosResult.Uuoos.Uuoo();
        rUuoo.setIdUuoo(new Long(pCenmanUnidadesObra.getIdUuoo()));
        rUuoo.setCodUuoo(pCenmanUnidadesObra.getCodUuoo());
        rUuoo.setDesUuoo(pCenmanUnidadesObra.getDesUuoo());
        rUuoo.setIdNodoGestion(new Long(pCenmanUnidadesObra.getIdSecuencialElementos()));
        rUuoo.setIdRevision(new Long(pCenmanUnidadesObra.getIdRevision()));
             boolean BOFLGINDICADOR = pCenmanUnidadesObra.getFlgAlta();
             // Maps the stored boolean back to the request's numbers: true gives 1 and false gives
             // 0.
             if(BOFLGINDICADOR) {
                rUuoo.setFlgActiva(new Long(1)); //Alta
             }
             else{
                rUuoo.setFlgActiva(new Long(0)); //Baja
             }
        // The optimistic lock returned is the value held on the persistence object after the
        // insert or update.
        rUuoo.setOptimistLock(new Long(pCenmanUnidadesObra.getOptimistLock()));   
        rUuoos.addUuoo(rUuoo);
        return rUuoos;
    }
   
    /**
     *  @param object
     *@return Result
     *@exception CenBusinessRuleException
     *@roseuid 3C1300E20150
     */
    protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException
    {
        // Returns the object stored by executeBusinessImpl; the cast requires it to implement
        // ICenManCfgUuoosResult.
        final ICenManCfgUuoosResult result = (ICenManCfgUuoosResult) object.getBusinessObject();
        return result;
    }


}
