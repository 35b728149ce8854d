/*
 * Synchronizes the contractor rows stored for an offer with the contractors sent in a modify-offer
 * request. modifyContractor walks the sent contractors, inserts rows through one reused
 * CenmanRpOferContratistas record and gathers the id of every sent contractor. It then hands that
 * set to deleteRegNotSended, which loads all stored rows of the offer and deletes each one whose
 * id is absent, removing its OT data first. SQL and corrupted-register failures are turned into
 * CenBusinessRuleException with code -100 and a message read from the request's bundle.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpModifyOfferRequest.ModifyOffer;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenManRPModifyContOffer
{

    /**
     * Error code passed to every CenBusinessRuleException conversion in this class.
     */
    private static final int    _ERROR_BUSSINES_CODE       = -100;
    /**
     * Bundle key whose message is formatted with the action (insert or delete) and the table name.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER        = "CorruptedRegister";
    /**
     * Joined with _EQUAL and the offer id to build the search filter, e.g. "ID_OFERTA=57".
     */
    private static final String _ID_OFERTA                 = "ID_OFERTA";
    private static final String _EQUAL                     = "=";
    private static final String _INSERT                    = "insert";
    private static final String _DELETE                    = "delete";
    private static final String _TABLE_OFER_CONTRACTOR     = "cenman_rp_ofer_contratistas";


    /**
     * Returns a string representing this object's value.
     */
    public String toString() {
      return ObjectAnalyzer.toString(this, false, true);
    }


  /**
   * Both working methods are static, so an instance carries no state for them.
   */
  public CenManRPModifyContOffer() { }

  /**
   * Inserts the contractors of the offer that need to be created and deletes
   * the stored ones that were not sent.
   * @return java.util.List
   * @param object ExecuteObject
   * @param strClassName String
   */
  static List modifyContractor(CenmanRpOferta                        pCenmanRpOferta, 
                               ModifyOffer                           modifyOffer, 
                               ExecuteObject                         object, 
                               String                                strClassName,
                               boolean                               boNewVersion)
                         throws CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest
  {
    // Besides the contractor ids, the offer id is the only value taken from the offer record.
    long                         IDOFFER                        = pCenmanRpOferta.getIdOferta();
    Connection                   conn                           = object.getConnection();
    // The user id is turned into a string by concatenation, whatever its numeric type.
    String                       strUserId                      = "" + object.getRequest().getUser().getId();
    // A single record is reused for every insert. The fields set before the loop carry over to
    // each row, and each insert overwrites only the contractor code, id and extended dates.
    CenmanRpOferContratistas     pCenmanRpOferContratistas       = new CenmanRpOferContratistas();
    ModifyOffer.Contractors      contractors                     = new ModifyOffer.Contractors();
    ModifyOffer.Contractors.Cont cont                           = new ModifyOffer.Contractors.Cont();


    // Set of sent ids, keyed and valued by the same Long, read later to decide which stored rows
    // survive.
    Hashtable                    listOfRegSended                = new Hashtable();
    // Ids in request order, returned to the caller; a contractor sent twice with the same id
    // appears twice here but once in the set.
    List                         listOfContractor               = new Vector();
    int                          ELEMENTSIZE                    = 0;
    Long                         loCodContratista               = null;
    Long                         loIdOferContract               = null;

    contractors = modifyOffer.getContractors();
    ELEMENTSIZE = contractors.getContCount();
    /*
     * Prepare the object
     */
    pCenmanRpOferContratistas.setIdOferta(IDOFFER);
    // Set once, so all rows inserted in this call share the same update date.
    pCenmanRpOferContratistas.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
    pCenmanRpOferContratistas.setUpdateUser(strUserId);
    pCenmanRpOferContratistas.setUpdateProgram(strClassName);
    // Each inserted row gets the status returned by CenManShared.getRpPendienteSolicitar().
    pCenmanRpOferContratistas.setCodEstado(CenManShared.getRpPendienteSolicitar()); 
    try
    {
      for (int i = 0; i < ELEMENTSIZE; i++) 
      {
        cont = contractors.getCont(i);
        loIdOferContract = cont.getIdOferContrat();
        loCodContratista = cont.getCodContratista();

        // Old-version requests insert only contractors sent with id 0 and keep the rest as they
        // are. New-version requests insert every contractor as a new row, so no previously stored
        // id is sent and all old rows get deleted. Example: stored 10 and 11, sent (10, A) and (0,
        // B): old version inserts B as, say, 12, keeps 10 and deletes 11. New version inserts 12
        // and 13 and deletes 10 and 11.
        if (!boNewVersion)
        {
          // Si loIdOferContract != 0 quiere decir que es un registro editable y no se realiza ninguna acción
          // Sino es un registro nuevo y se necesita crear
          if (loIdOferContract.longValue() == 0)
          {
            pCenmanRpOferContratistas.setCodContratista(loCodContratista);
            // newId must come before insert, since the reused record would otherwise keep the
            // previous row's id.
            pCenmanRpOferContratistas.newId(conn);
            pCenmanRpOferContratistas.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime())); 
            pCenmanRpOferContratistas.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime())); 
            pCenmanRpOferContratistas.insert(conn);
            // The generated id replaces the 0 so the new row is recorded as sent and survives the
            // delete step.
            loIdOferContract = new Long(pCenmanRpOferContratistas.getIdOferContrat());
          }
          
        }
        else
        {
          pCenmanRpOferContratistas.setCodContratista(loCodContratista);
          pCenmanRpOferContratistas.newId(conn);
          pCenmanRpOferContratistas.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime())); 
          pCenmanRpOferContratistas.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime())); 
          pCenmanRpOferContratistas.insert(conn);
          loIdOferContract = new Long(pCenmanRpOferContratistas.getIdOferContrat());
        }


        // Cargar los resgistros enviados
        listOfRegSended.put(loIdOferContract, loIdOferContract);
        // An existing id sent by the request is recorded unchanged, which is what keeps its stored
        // row.
        listOfContractor.add(loIdOferContract);

      }
    }
    catch (SQLException e) 
    {
      final String KEY     = CenManRPModifyContOffer._CANT_MAKE_ACTION_IN_TABLE;
      final String MESSAGE = String_helper.format(object.getBundleValue(CenManRPModifyContOffer._CANT_MAKE_ACTION_IN_TABLE), 
                                                  CenManRPModifyContOffer._INSERT, 
                                                  CenManRPModifyContOffer._TABLE_OFER_CONTRACTOR); 

      // Throwing here skips the delete step; rows inserted earlier in the loop are not undone by
      // this method.
      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               CenManRPModifyContOffer._ERROR_BUSSINES_CODE, 
                                                               CenManRPModifyContOffer._CANT_MAKE_ACTION_IN_TABLE, 
                                                               MESSAGE);
    }

    /*
     * Delete the register not sended
     */

    deleteRegNotSended(listOfRegSended, IDOFFER, object);

    // Holds the ids of existing and newly inserted contractors, in the order they were sent.
    return listOfContractor;
  }

  /**
   * Deletes the contractors of the offer that are not among the sent ones.
   * @param listOfRegSended Hashtable
   * @param loId long
   * @param object ExecuteObject
   */
  private static void deleteRegNotSended(Hashtable   listOfRegSended, 
                                         long        loId, 
                                         ExecuteObject object) 
                                   throws CenBusinessRuleException
  {
    
    CenmanRpOferContratistas     pCenmanRpOferContratistas      = null;
    List              list_ListOfReg          = new Vector();
    long              loIdOferContract        = 0;
    Iterator          iterator                = null;
    try
    {
      Connection conn = object.getConnection();

        // Loads every contractor row of the offer, including those inserted earlier in the same
        // call.
        list_ListOfReg = CenmanRpOferContratistas.search(conn, CenManRPModifyContOffer._ID_OFERTA + CenManRPModifyContOffer._EQUAL + loId, null);
        iterator = list_ListOfReg.iterator();
        // Deleting the register not sended
        while (iterator.hasNext()) 
        {
          pCenmanRpOferContratistas = (CenmanRpOferContratistas) iterator.next();
          loIdOferContract = pCenmanRpOferContratistas.getIdOferContrat();
          // Hashtable.contains tests values; since each id is stored as both key and value, this
          // matches a key lookup on the id.
          if (!listOfRegSended.contains(new Long(loIdOferContract))) 
          {

            // Remove all OT needed for this IdOfferContrat
            CenManRPOfferHelper.deleteOtDataByIdOfferContrat(loIdOferContract, conn);
            pCenmanRpOferContratistas.delete(conn); 
          }
        }
    }
    catch (SQLException e) 
    {
      final String KEY = CenManRPModifyContOffer._CANT_MAKE_ACTION_IN_TABLE;
      final String MESSAGE = String_helper.format(object.getBundleValue(CenManRPModifyContOffer._CANT_MAKE_ACTION_IN_TABLE), 
                                                  CenManRPModifyContOffer._DELETE, 
                                                  CenManRPModifyContOffer._TABLE_OFER_CONTRACTOR); 

      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               CenManRPModifyContOffer._ERROR_BUSSINES_CODE, 
                                                               CenManRPModifyContOffer._CANT_MAKE_ACTION_IN_TABLE, 
                                                               MESSAGE);
    }
    catch (GcgcCorruptedRegisterException e) 
    {
      // Unlike the SQL case, the bundle message is used as is, with no formatting arguments.
      final String KEY     = CenManRPModifyContOffer._CORRUPTED_REGISTER;
      final String MESSAGE = object.getBundleValue(CenManRPModifyContOffer._CORRUPTED_REGISTER); 

      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               CenManRPModifyContOffer._ERROR_BUSSINES_CODE, 
                                                               CenManRPModifyContOffer._CORRUPTED_REGISTER, 
                                                               MESSAGE);
    }

  }
}
