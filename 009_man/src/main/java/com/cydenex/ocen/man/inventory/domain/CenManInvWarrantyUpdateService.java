/*
 * Synchronises the set of warranties of one inventory element with the list in the request, inside
 * a single transaction on a pooled "dbcenman" connection. An entry with id 0 or null is inserted
 * as a new warranty, and an entry with any other id updates the existing warranty. The ids of all
 * processed entries are collected in a table. Afterwards eliminateWarrantiesNotSended deletes
 * every stored warranty of the element whose id is not in that table, but throws instead if one of
 * them has alarms. A request made of one entry with no id and no concept therefore removes all of
 * the element's warranties.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAlarmGarantia;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvGarantias;
import com.cydenex.ocen.man.inventory.servlets.CenManInvGarantiasResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvGarantiasResult;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvGarantiasUpdateRequest;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManInvWarrantyUpdateService extends CenManTraceService {
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Returns one result entry per warranty inserted or updated, each built from the stored
	 * record. Nothing is committed unless the loop and the elimination step both complete.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws BusinessRuleException,
           	SQLException,
	       	InvalidRequest,
	       	InvalidResult,
	       	GcgcCorruptedRegisterException,
	       	MissingMandatoryFieldException,
           	InvalidValueFormatException,
			DeviceException {

		Connection conn = null;
		ICenManInvGarantiasResult.CenManInvGarantias rCenManInvGarantias = null;
		ICenManInvGarantiasResult.CenManInvGarantias.CenManInvGarantia rCenManInvGarantia = null;
		ICenManInvGarantiasUpdateRequest UpdateRequest = null;
		CenManInvGarantiasResultDOMImpl result = new CenManInvGarantiasResultDOMImpl();
		UpdateRequest = (ICenManInvGarantiasUpdateRequest)request;

		// Mandatory fields are validated before a pooled connection is acquired.
		UpdateRequest.validateMandatoryFields();

		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
					                                new Locale(request.getLanguage().getLanguageCode(),
					                                request.getCountry().getCountryCode()));

		CenmanInvGarantias pCenmanInvGarantias      = null;
        boolean lbDeleteWaranties                   = false;
		Long loIdGarantia                           = null;
		Long loIdSecuencialElementos                = null;
		String strReferencia                        = null;
		String strConcepto                          = null;
		Date daFecInicio                            = null;
		Date daFecFin                               = null;
		Long loOptimistLock                         = null;
        Hashtable listOfWarrantiesSended            = new Hashtable();

		ICenManInvGarantiasUpdateRequest.CenManInvGarantias cenmanInvGarantias = null;
		ICenManInvGarantiasUpdateRequest.CenManInvGarantias.CenManInvGarantia cenmanInvGarantia = null;


		rCenManInvGarantias = new ICenManInvGarantiasResult.CenManInvGarantias();
		conn                = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());

		try {
		  conn.setAutoCommit(false);
		  cenmanInvGarantias = UpdateRequest.getCenManInvGarantias();
          /**
           * Un único registro sin identificador ni concepto indica que hay que
           * borrar todas las garantías asociadas a ese elemento.
           */
          int nElementSize = cenmanInvGarantias.getCenManInvGarantiaCount();

          // The delete-all signal must be exactly one entry. For example, a single entry with id 0
          // and an empty concept sets the flag; two such entries do not, and are inserted as two
          // new warranties.
          if (nElementSize == 1) {
            cenmanInvGarantia = cenmanInvGarantias.getCenManInvGarantia(0);
            loIdGarantia      = cenmanInvGarantia.getIdGarantia();
            strConcepto       = cenmanInvGarantia.getConcepto();

            if ( ((loIdGarantia == null || loIdGarantia.longValue() == 0)) &&
                 (strConcepto == null || strConcepto.equals(""))
               ){
                lbDeleteWaranties = true;
                loIdSecuencialElementos = cenmanInvGarantia.getIdSecuencialElementos();
            }
          }


		  // In delete-all mode this loop does not run, so the table of sent ids stays empty and
		  // the elimination step treats every warranty of the element as unsent.
		  for (int nCount =0; (nCount < nElementSize) && (!lbDeleteWaranties); ++nCount) {
			cenmanInvGarantia  = cenmanInvGarantias.getCenManInvGarantia(nCount);
			loIdGarantia       = cenmanInvGarantia.getIdGarantia();
			loIdSecuencialElementos    = cenmanInvGarantia.getIdSecuencialElementos();

			strReferencia      = cenmanInvGarantia.getReferencia();
			strConcepto        = cenmanInvGarantia.getConcepto();
			daFecInicio        = cenmanInvGarantia.getFecInicio();
			daFecFin           = cenmanInvGarantia.getFecFin();

			loOptimistLock     = cenmanInvGarantia.getOptimistLock();

			// A missing id is treated as 0, so the entry is handled as a new warranty.
			if( null == loIdGarantia ) {
			  loIdGarantia = new Long(0);
			}

			//Si el identificador de la garantía es 0 es una nueva garantía que
			//hay que dar de alta.

			if( loIdGarantia.longValue() == 0) {
                  // A new warranty gets its key from newId, and the key is recorded at once so the
                  // elimination step keeps the row just inserted.
                  pCenmanInvGarantias = new CenmanInvGarantias();
                  //Obtenemos el identificador de la tabla
                  pCenmanInvGarantias.newId(conn);
                  listOfWarrantiesSended.put(new Long(pCenmanInvGarantias.getIdGarantia()),
                                             new Long(pCenmanInvGarantias.getIdGarantia()));

                  pCenmanInvGarantias.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                  pCenmanInvGarantias.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                  pCenmanInvGarantias.setUpdateUser("" + request.getUser().getId());
                  pCenmanInvGarantias.setUpdateProgram(getClass().getName());

			  if( null == strReferencia ){
		        pCenmanInvGarantias.setNullReferencia();
			  }
			  else {
                  pCenmanInvGarantias.setReferencia(strReferencia);
			  }

			  if( null == strConcepto ) {
		        pCenmanInvGarantias.setNullConcepto();
              }
			  else {
                  pCenmanInvGarantias.setConcepto(strConcepto);
			  }

			  if( null == daFecInicio ) {
                  pCenmanInvGarantias.setNullFecInicio();
      		  }
			  else {
                  pCenmanInvGarantias.setFecInicio(new java.sql.Date(daFecInicio.getTime()));
			  }

			  if( null == daFecFin ) {
                  pCenmanInvGarantias.setNullFecFin();
      		  }
			  else {
                  pCenmanInvGarantias.setFecFin(new java.sql.Date(daFecFin.getTime()));
			  }


              // The element id from the request is stored in the inventory column.
              // eliminateWarrantiesNotSended searches on that same column, so new rows fall within
              // its search.
              pCenmanInvGarantias.setIdSecuencialInventario(loIdSecuencialElementos);

   		      pCenmanInvGarantias.insert(conn);
			}
			else {
                  // The id is recorded before the read, so an unknown id still throws
                  // CantFindEntity right after it.
                  listOfWarrantiesSended.put(loIdGarantia,loIdGarantia);

                  pCenmanInvGarantias = CenmanInvGarantias.read(conn, loIdGarantia);

      			  if( null == pCenmanInvGarantias ) {
    			  	throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100);
                  }
                  else {
            			  pCenmanInvGarantias.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            			  pCenmanInvGarantias.setUpdateUser("" + request.getUser().getId());
            			  pCenmanInvGarantias.setUpdateProgram(getClass().getName());


            			  if( null == strReferencia ){
            		        pCenmanInvGarantias.setNullReferencia();
            			  }
            			  else {
                              pCenmanInvGarantias.setReferencia(strReferencia);
            			  }

                          if( null == strConcepto ) {
                            pCenmanInvGarantias.setNullConcepto();
                          }
                          else {
                              pCenmanInvGarantias.setConcepto(strConcepto);
                          }

            			  if( null == daFecInicio ) {
                              pCenmanInvGarantias.setNullFecInicio();
                		  }
            			  else {
                              pCenmanInvGarantias.setFecInicio(new java.sql.Date(daFecInicio.getTime()));
            			  }

            			  if( null == daFecFin ) {
                              pCenmanInvGarantias.setNullFecFin();
                		  }
            			  else {
                              pCenmanInvGarantias.setFecFin(new java.sql.Date(daFecFin.getTime()));
            			  }



                		  // Only updates take the optimistic-lock value from the request; inserted
                		  // warranties never receive one here.
                		  pCenmanInvGarantias.setOptimistLock(loOptimistLock);

              			  pCenmanInvGarantias.update(conn);


                  }
			}

			// The result entry is filled from the persisted object rather than the request, so it
			// reports generated ids and the values actually stored.
			rCenManInvGarantia = new ICenManInvGarantiasResult.CenManInvGarantias.CenManInvGarantia();

			rCenManInvGarantia.setIdGarantia(new Long(pCenmanInvGarantias.getIdGarantia()));
			rCenManInvGarantia.setIdSecuencialInventario(new Long(pCenmanInvGarantias.getIdSecuencialInventario()));
			rCenManInvGarantia.setConcepto(pCenmanInvGarantias.getConcepto());
			rCenManInvGarantia.setReferencia(pCenmanInvGarantias.getReferencia());
			rCenManInvGarantia.setFecInicio(pCenmanInvGarantias.getFecInicio());
			rCenManInvGarantia.setFecFin(pCenmanInvGarantias.getFecFin());
			rCenManInvGarantia.setOptimistLock(new Long(pCenmanInvGarantias.getOptimistLock()));

			rCenManInvGarantias.addCenManInvGarantia(rCenManInvGarantia);
		  }

		  result.setCenManInvGarantias(rCenManInvGarantias);


          // The element id used here is the one from the last entry processed, so every entry in a
          // request is expected to belong to the same element.
          eliminateWarrantiesNotSended(conn,listOfWarrantiesSended, loIdSecuencialElementos,resourceBundle);

		  conn.commit();
		  return result;
		}
		catch(SQLException sqle) {
		  isf.util.log.Log.getInstance().error (sqle.toString());
		  conn.rollback();
		  throw sqle;
		}
		finally {
		  // This rollback discards pending changes whenever an exception escapes before the
		  // commit; after a commit it has nothing left to undo. The connection is released on
		  // every path.
		  conn.rollback();
		  Pool.getInstance().freeConnection(DB_PROFILE,getClass().getName(),conn);
		}
	  }
    /**
     * Esta operación elimina las garantías que no se enviaron si no tienen alarmas asociadas.
     */
    private void eliminateWarrantiesNotSended(Connection conn,
                                              java.util.Hashtable listOfWarrantiesSended,
                                              Long loIdSecuencialInventario,
                                              ResourceBundle resourceBundle) throws
        BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
      // Deletes the element's stored warranties whose id is absent from the sent table. It stops
      // with ErrorAlarmGuarantee at the first unsent warranty that has alarms, and the caller then
      // rolls back everything, including deletes already done.
      CenmanInvGarantias pCenmanInvGarantias = null;
      CenmanInvAlarmGarantia pCenmanInvAlarmGarantia = null;
      Vector listOfWarranties    = null;
      Vector listOfAlarms        = null;
      long lon_numberOfWarranties  = 0 ;
      long lon_IdWarranty          = 0 ;

      // Every warranty whose inventory column equals the element id is a candidate for deletion.
      listOfWarranties =  CenmanInvGarantias.search(conn,"id_secuencial_inventario ="+ loIdSecuencialInventario.longValue(),null);
      lon_numberOfWarranties  = listOfWarranties.size()   ;

      //we have to eliminate the fields which weren't sended
      for (int int_i = 0; int_i < lon_numberOfWarranties; int_i++){
        pCenmanInvGarantias = (CenmanInvGarantias)listOfWarranties.elementAt(int_i);
        lon_IdWarranty = pCenmanInvGarantias.getIdGarantia();
        // Hashtable.contains tests values, not keys. Each put above stores the same Long as key
        // and value, so this is a check on the warranty id.
        if (!listOfWarrantiesSended.contains(new Long(lon_IdWarranty))){
          listOfAlarms = CenmanInvAlarmGarantia.search(conn,"id_garantia =" + lon_IdWarranty,null);
          // A single alarm is enough to block the deletion. The exception makes the caller roll
          // back the whole request, including the inserts and updates.
          if (listOfAlarms != null && listOfAlarms.size() != 0){
             Object[] listOfErrorParams = {pCenmanInvGarantias.getReferencia()};
             // The bundle must be a CenManResourceBundle instance or this cast throws
             // ClassCastException. The warranty's reference fills the {0} placeholder in the
             // message.
             throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString("ErrorAlarmGuarantee"),listOfErrorParams), -100);
          }else{
              // An unsent warranty with no alarms is deleted within the caller's transaction.
              pCenmanInvGarantias.delete(conn);
          }
        }
      }
    }
}
