package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalc;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcDelay;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcSection;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenMamMeasuresReComputeDelayHelper
{

	/**
	 * Tamaño inicial de los vectores en los que se almacenan las medidas
	 */
	private static final int _INITIAL_SIZE = 10;

	final private static String _CLASS_NAME = "CenMamMeasuresReComputeDelayHelper";


	/**
	 * Inserta en la tabla de delay las medidas recibidas
	 */


	 public void addToTableCenmamMeasuresRecalcDelay(
	 										Hashtable htMeasuresDelay,
	                                    	Hashtable htDatesEnd,
											boolean booUpdateDateCalc,
											CenMamBatchSessionObject object) throws SQLException,
												                                  CenBusinessRuleException,
												                                  GcgcCorruptedRegisterException
	  {
	    Log.getInstance().trace("Entramos en addToTableCenmamMeasuresRecalcDelay");
	    // Las medidas constantes se sustituyen por sus dependientes
			htMeasuresDelay = checkIsConstantMeasure(htMeasuresDelay,htDatesEnd, object);
	    Log.getInstance().trace("-----#### Pasamos a insertar las medidas ####-----");
	    Enumeration e = htMeasuresDelay.keys();

	    while ( e.hasMoreElements() ) {
	      java.lang.Long key = (java.lang.Long)e.nextElement();

	      CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
	      oMeasure = (CenMamMeasuresModified)htMeasuresDelay.get(key);
	      Timestamp tsDateEnd = null;
	      // Without htDatesEnd, every order is inserted with an open end.
	      if (htDatesEnd!=null){
	        tsDateEnd = (Timestamp)htDatesEnd.get(key);
	      }
        // Constant measures always force booUpdateDateCalc to true. Other measures use the
        // caller's flag.
        Log.getInstance().trace("Insert the measure " + oMeasure.getIdMeasure() + " in the table DELAY");
	      // Hay que tratar distinto el caso de que la medida sea constante
	      if (oMeasure.isConstantMeasure()) {
	        // Se le pasa un true en booNewOrder y en booUpdateDateCalc
	        insertCenmamMeasuresRecalcDelay(oMeasure,tsDateEnd,true,true,object);
	      } else {
		      insertCenmamMeasuresRecalcDelay(oMeasure,tsDateEnd,true,booUpdateDateCalc,object);

	      }
	    } // FinWhile
	  }

	public void updateMultipleRegisters(
		   List vRecalcs,
	       CenMamMeasuresModified oMeasure,
	       Timestamp tsDateEnd, 
	       CenMamBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    
    Connection conn = object.getConnection();
	CenmamMeasuresRecalcDelay pDelay = null;
    CenmamMeasuresRecalcDelay pDelay0 = null;
    int lSize = vRecalcs.size();
    // Walks backwards so that removing by index never shifts an element that has not been checked
    // yet. Orders with any section flagged IS_SECTION = 1 are dropped from the list, so they are
    // neither merged nor deleted.
    for (int i =lSize -1 ; i >= 0; i-- ) {
    	pDelay = (CenmamMeasuresRecalcDelay)vRecalcs.get(i);
        //solo borrar cuando no es una seccion
    	if (CenmamMeasuresRecalcSection.search(conn, "ID_RECALC_DELAY = " + pDelay.getIdRecalcDelay() + " AND IS_SECTION = 1",
		    	"").size()> 0) {
    		vRecalcs.remove(i);
	    }
    }
    lSize = vRecalcs.size();
    
    // primera fecha
    Timestamp tsSelectedBeginDate = oMeasure.getLastDateMeaCorrTs();
    // The merged range starts at the earliest begin date among the measure and the orders. It ends
    // at the latest end date, and null means open-ended: once any end is null the result stays
    // null. For example, ends on day 10, day 12 and null give null.
    Timestamp tsSelectedEndDate = tsDateEnd;
    for (int i = 0; i < lSize; i++) {
    	
	    pDelay = (CenmamMeasuresRecalcDelay)vRecalcs.get(i);
	    
	    // obtenemos la menor fecha de las ordenes
	    if (pDelay.getLastDateMeaCorrTs().before(tsSelectedBeginDate)) {
	        tsSelectedBeginDate = pDelay.getLastDateMeaCorrTs();
	    }
	        
	    // la fecha final sera null si esque su orden no la tiene, o para el resto de ordenes
	    // que sea null
	    if (pDelay.getLastDateMeaCorrEndTs() != null && tsSelectedEndDate != null &&
            pDelay.getLastDateMeaCorrEndTs().after(tsSelectedEndDate)) {
	        tsSelectedEndDate = pDelay.getLastDateMeaCorrEndTs();
	    } else if (pDelay.getLastDateMeaCorrEndTs() == null || tsSelectedEndDate == null) {
	        tsSelectedEndDate = null;
	    }
	    
	    // ### Borrado de secciones
	    // buscamos las secciones mediante al id de la orden
	    String strWhere = "ID_RECALC_DELAY = " + pDelay.getIdRecalcDelay();
	    // Every section of every surviving order is deleted, including those of the first order,
	    // because the sections are rebuilt for the merged range once the loop ends.
	    Vector vecToDelete = CenmamMeasuresRecalcSection.search(conn, strWhere, "");
	    
	    long lNumberOfSections = vecToDelete.size();
	    // borrado de las secciones
	    for (int j = 0; j < lNumberOfSections; j++) {
	    	((CenmamMeasuresRecalcSection)vecToDelete.get(j)).delete(conn);
	    }
    }
    
    // The first surviving order absorbs the merged range, so at least one order must remain after
    // the section filter. Orders 1..n are deleted after its sections are rebuilt.
    pDelay0 = (CenmamMeasuresRecalcDelay)vRecalcs.get(0);
    
    pDelay0.setLastDateMeaCorrTs(tsSelectedBeginDate);
    pDelay0.setLastDateMeaCorrEndTs(tsSelectedEndDate);
    pDelay0.update(conn);
    
    CenMamMeasuresRecalcHelper recalcHelper = new CenMamMeasuresRecalcHelper();
    recalcHelper.createSectionsFromDelay(pDelay0.getIdRecalcDelay(), false, object);
    
    for (int i = 1; i < lSize; i++) {
    	((CenmamMeasuresRecalcDelay)vRecalcs.get(i)).delete(conn);
    }
}

	/**
	 * Moves entries out of the caller's htMeasuresModified into the returned table, so the input
	 * is changed in place. Entries left behind are the ones not sent to the delay.
	 */
	public Hashtable divideMeasures(Hashtable htMeasuresModified, boolean booRecalDelay, boolean booUpdateDateCalc, Connection conn ) throws SQLException, CenBusinessRuleException {
	  Hashtable htMeasuresModifiedDelay = new Hashtable(_INITIAL_SIZE);
	  long llNumDays = 0;
	  // The two calendars are reused for every measure and reset on each use.
	  Calendar calBegin = Calendar.getInstance();
	  Calendar calEnd = Calendar.getInstance();

	  llNumDays = CenMamShared.getNumDaysRecalc();
	    Enumeration e = htMeasuresModified.keys();

	    while ( e.hasMoreElements() ) {
	      java.lang.Long key = (java.lang.Long)e.nextElement();

	      CenMamMeasuresModified oMeasure = (CenMamMeasuresModified)htMeasuresModified.get(key);
	      CenmamMeasures cenMamMeasure = CenmamMeasures.read(conn, oMeasure.getIdMeasure());

	      // Si se actualiza la fecha de cálculo y la medida es de BDM se marca como tal
	      if ( ((booUpdateDateCalc) && (cenMamMeasure.getSourceValue().equals(CenMamShared.getSourceBdm()))) ) {
	        oMeasure.setMeasureBdm(true);
	      }

	      // Medidas no constantes ni de combustible: pasan al delay si superan los días de recálculo
	      if (!booRecalDelay && !cenMamMeasure.getSourceValue().equals(CenMamShared.getSourceConstant()) && !cenMamMeasure.getSourceValue().equals(CenMamShared.getSourceFuel())) {
              // With booRecalDelay false, a non-constant, non-fuel measure goes to the delay only
              // when the day periods since its corrected date exceed the configured limit. For
              // example, a limit of 5 with a corrected date 7 days ago sends it to the delay.
              calBegin.setTime(oMeasure.getLastDateMeaCorrTs());
              calEnd.setTime(new java.util.Date());
              if (CenMamMethodsAcqHelper.numberOfPeriods(CenMamShared.getDayPeriod(), 1, calBegin, calEnd) > llNumDays) {
            	  htMeasuresModified.remove(key);
	              htMeasuresModifiedDelay.put(key,oMeasure);
	          }
	      
	     // Resto de medidas
	      } else { 
	        // With booRecalDelay true, every measure goes to the delay. Constant and fuel measures
	        // always go, flagged as constant.
	        htMeasuresModified.remove(key);
	        // Las constantes y las de combustible se marcan como constantes
	        if (cenMamMeasure.getSourceValue().equals(CenMamShared.getSourceConstant()) || cenMamMeasure.getSourceValue().equals(CenMamShared.getSourceFuel())) {
	          oMeasure.setConstantValue(true);
	        }
	        htMeasuresModifiedDelay.put(key,oMeasure);
	      }
	    }

	    return htMeasuresModifiedDelay;
	}

	/**
	 * The calc order is one more than the highest existing order for the measure, or 1 when there
	 * is none. booNewOrder false always gives 1.
	 */
	private void insertCenmamMeasuresRecalcDelay(CenMamMeasuresModified oMeasure,
	                                             Timestamp tsDateEnd,
	                                             boolean booNewOrder,
	                                             boolean booUpdateDateCalc,
	                                             CenMamBatchSessionObject object)
	                                             throws SQLException,
	                                                    CenBusinessRuleException,
	                                                    GcgcCorruptedRegisterException {

	  Connection conn = object.getConnection();
	  String strUserId = Long.toString(object.getSession().getUser().getId());
	  Double dMaxOrder = null;
	  CenmamMeasuresRecalcDelay pRecalcDelay = new CenmamMeasuresRecalcDelay();
	  CenMamMeasuresRecalcHelper recalcHelper = new CenMamMeasuresRecalcHelper();
	  pRecalcDelay.newId(conn);
	  pRecalcDelay.setIdMeasure(oMeasure.getIdMeasure());
	  pRecalcDelay.setLastDateMeaCorrTs(oMeasure.getLastDateMeaCorrTs());
	  pRecalcDelay.setBooDateCalc(booUpdateDateCalc);

	  if (booNewOrder) {
	    dMaxOrder = (Double)CenmamMeasuresRecalcDelay.
	        maxByCriteria(conn,
	                      "ID_MEASURE = " + oMeasure.getIdMeasure(),
	                      "CALC_ORDER");
	    if (dMaxOrder != null) {
	        pRecalcDelay.setCalcOrder(dMaxOrder.longValue() + 1);
	    } else {
	        pRecalcDelay.setCalcOrder(1);
	    }
	  } else {
	      pRecalcDelay.setCalcOrder(1);
	  }
	  // A null end date is written as an explicit null, meaning an open-ended order.
	  if (tsDateEnd == null) {
	    pRecalcDelay.setNullLastDateMeaCorrEndTs();
	  } else {
	    pRecalcDelay.setLastDateMeaCorrEndTs(tsDateEnd);
	  }
	  pRecalcDelay.setRecalcCv( oMeasure. isCodeChanged() );

	  pRecalcDelay.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	  pRecalcDelay.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	  pRecalcDelay.setUpdateUser(strUserId);
	  pRecalcDelay.setUpdateProgram(_CLASS_NAME);
	  pRecalcDelay.setOptimistLock(1);
	  pRecalcDelay.insert(conn);
	  // Sections are built after the insert because they reference the new delay id.
	  recalcHelper.createSectionsFromDelay(pRecalcDelay.getIdRecalcDelay(), false, object);
	}



	/**
	 * Inserts or merges one recalc row per measure. Rows with FLAG_ALARM set are ignored when
	 * matching, so a measure with only flagged rows gets a new row.
	 */
	public void addToTableCenmamMeasuresRecalc( String strUserId,
												  Hashtable htIdMeasuresModified,
												  Connection conn
												  ) throws SQLException,
				  										   CenBusinessRuleException,
				  										   GcgcCorruptedRegisterException
	{
	    Enumeration e = htIdMeasuresModified.keys();
	    CenmamMeasures pMeasure = null;


	    boolean boInsert = true;
	    while (e.hasMoreElements()) {

	    	java.lang.Long key = (java.lang.Long)e.nextElement();

	    	CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
	    	oMeasure = (CenMamMeasuresModified)htIdMeasuresModified.get(key);
		    boInsert = true;

	    	//¿Existe ya una fila con el id_measure correspondiente en cenmam_measures_recalc?
	    	String strSQL = "ID_MEASURE = " +
	    	  			     key.longValue() + " AND FLAG_ALARM IS NULL";
	    	List vRecalcs = new Vector(_INITIAL_SIZE);
	    	vRecalcs = CenmamMeasuresRecalc.search(conn, strSQL, "");
	    	long nRows = vRecalcs.size();
	    
	    	pMeasure = CenmamMeasures.read(conn, oMeasure.getIdMeasure());
	
	
	    	// Medida de BDM sin id_fc, con fecha de corregido y sin fecha de real:
	    	// si trae CV no se pasa el corregido; si no, no se inserta.
	    	if ( (pMeasure!=null) && pMeasure.isNullIdFc() &&
	      	      CenMamShared.getSourceBdm().equals(pMeasure.getSourceValue()) &&
	      	      (oMeasure.getLastDateMeasureTs()==null) && (oMeasure.getLastDateMeaCorrTs()!=null)){
	          // For a BDM measure with no id_fc and only a corrected date, a CV date clears the
	          // corrected date on the caller's object. Without a CV date the measure is skipped.
	          if (oMeasure.getLastDateMeaCvTs() != null) {
	            oMeasure.setLastDateMeaCorrTs(null);
	          } else {
	            Log.getInstance().trace("No se recalcula el corregido de la medida " +
	                                    oMeasure.getIdMeasure() +
	                                    " porque es de bdm y tiene id_fc = null.");
				boInsert = false;
	          }
	      	}
	
	    	if (boInsert){
	    		
	    		if (nRows > 0) { //La medida ya estaba en la tabla
	    			
                    Log.getInstance().trace("YA existe la medida en la tabla " + key.longValue());

		    		// When several unflagged rows match, only the first one is merged.
		    		CenmamMeasuresRecalc pCenmamMeasuresRecalc = (CenmamMeasuresRecalc)vRecalcs.get(0);
		    		updateCenmamMeasuresRecalc(oMeasure, pCenmamMeasuresRecalc, strUserId, conn);
		    	
		    	} else { //La medida no estaba en la tabla
		    		
                    Log.getInstance().trace("NO existe la medida en la tabla " + key.longValue());
		    		insertCenmamMeasuresRecalc(strUserId, oMeasure, conn);
		    	}
		    }
	    }
	    
	}

	/**
	 * The CV date is stored only when there is no real date or the CV date is after it.
	 */
	private void insertCenmamMeasuresRecalc(String strUserId,
											CenMamMeasuresModified oMeasure,
											Connection conn) throws SQLException,
												CenBusinessRuleException,
												GcgcCorruptedRegisterException
	{
		CenmamMeasuresRecalc pMeaRecalc = new CenmamMeasuresRecalc();
		pMeaRecalc.newId(conn);
		pMeaRecalc.setIdMeasure(oMeasure.getIdMeasure());
		pMeaRecalc.setLastDateMeasureTs(oMeasure.getLastDateMeasureTs());
      //Solo si la fecha de cv es posterior a la de real se almacena
      if ((oMeasure.getLastDateMeaCvTs()!=null) &&
          ((oMeasure.getLastDateMeasureTs()==null) ||
           (oMeasure.getLastDateMeaCvTs().compareTo(oMeasure.getLastDateMeasureTs())>0))){
          pMeaRecalc.setLastDateMeaCvTs(oMeasure.getLastDateMeaCvTs());
      }
	  pMeaRecalc.setLastDateMeaCorrTs(oMeasure.getLastDateMeaCorrTs());
	  // FLAG_ALARM starts null so the row is found by the lookup in
	  // addToTableCenmamMeasuresRecalc.
	  pMeaRecalc.setNullFlagAlarm();
	  pMeaRecalc.setOptimistLock(1);
	  pMeaRecalc.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	  pMeaRecalc.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	  pMeaRecalc.setUpdateUser(strUserId);
	  StringBuffer sBff = new StringBuffer (_INITIAL_SIZE);
      sBff.append( "com.cydenex.ocen.mam.measures.");
	  sBff.append( "domain.CenMamMeasuresNewReComputeService");
	  pMeaRecalc.setUpdateProgram(sBff.toString());
	  pMeaRecalc.insert(conn);
	}

	private void updateCenmamMeasuresRecalc(CenMamMeasuresModified oMeasure,
				CenmamMeasuresRecalc pMeaRecalc,
				String strUserId,
				Connection conn) throws SQLException,
							CenBusinessRuleException,
							GcgcCorruptedRegisterException {

        Timestamp dateSavedMea = pMeaRecalc.getLastDateMeasureTs();
        Timestamp dateNewMea = oMeasure.getLastDateMeasureTs();
        Timestamp dateSavedCorr = pMeaRecalc.getLastDateMeaCorrTs();
        Timestamp dateNewCorr = oMeasure.getLastDateMeaCorrTs();
        Timestamp dateSavedCv = pMeaRecalc.getLastDateMeaCvTs();
        Timestamp dateNewCv = oMeasure.getLastDateMeaCvTs();
      
        CenmamMeasures pMeasure = CenmamMeasures.read(conn,
                                                      oMeasure.getIdMeasure());
      
        // The real date only moves earlier, and a null on either side leaves the stored value.
        if  ((dateSavedMea!=null) && (dateNewMea!=null) &&
             (dateSavedMea.compareTo(dateNewMea) > 0)) {
            pMeaRecalc.setLastDateMeasureTs(dateNewMea);
        }
      
        // Keeps the earliest corrected date so the recalculation starts from the oldest change. A
        // stored null takes the new value, which may itself be null. A new null keeps the stored
        // one.
        if ( (dateSavedCorr!=null) && (dateNewCorr!=null)) {
            if (dateSavedCorr.compareTo(dateNewCorr) > 0) {
                pMeaRecalc.setLastDateMeaCorrTs(dateNewCorr);
            }
        } else if (dateSavedCorr==null) { // si de la nueva es null se deja la anterior
            pMeaRecalc.setLastDateMeaCorrTs(dateNewCorr);
        }
        // CV changes only when both dates exist. When the measure was read and there is no stored
        // or new real date, or the new CV is after the new real date, the earlier CV wins. Otherwise the
        // new CV overwrites the stored one.
        if ( (dateSavedCv!=null) && (dateNewCv!=null)) {
            if ( 
                (pMeasure != null) &&
                  (pMeaRecalc.isNullLastDateMeasureTs() || dateNewMea == null || (dateNewCv.compareTo(dateNewMea) > 0))
                               ) {
                if (dateSavedCv.compareTo(dateNewCv) > 0) {
                    pMeaRecalc.setLastDateMeaCvTs(dateNewCv);
                }
              // else se deja la anterior
            } else {
                pMeaRecalc.setLastDateMeaCvTs(dateNewCv);
            }
        }
      
        pMeaRecalc.setOptimistLock(pMeaRecalc.getOptimistLock());
        pMeaRecalc.setUpdateDateExtended(new java.sql.Date(new java.util.
                                                           Date().
                                                           getTime()));

        // A row changed or removed since it was read raises GcgcCorruptedRegisterException. A
        // fresh row is then inserted with the new dates instead of failing the batch.
        try {
            pMeaRecalc.update(conn);
        } catch (GcgcCorruptedRegisterException ex) {
          /* Si no se puede actualizar el registro, se inserta uno nuevo */
            insertCenmamMeasuresRecalc(strUserId, oMeasure, conn);
        }
  }

	/**
	 * Deletes every row except those whose id is in vRecalcNotDeleted. The ids are compared as
	 * Long values.
	 */
	public void deleteRecordsInMeasuresRecalc(List alCenmamRecalcs,
											  List vRecalcNotDeleted,
											  Connection conn
											  ) throws SQLException, CenBusinessRuleException {

		long nRows = alCenmamRecalcs.size();
		      for (int i = 0; i < nRows; ++i) {
				  CenmamMeasuresRecalc pCenmamMeasuresRecalc  = (CenmamMeasuresRecalc)alCenmamRecalcs.get(i);
				  try {
					if (!vRecalcNotDeleted.contains(new Long(pCenmamMeasuresRecalc.getIdRecalc()) ) ) {
					  pCenmamMeasuresRecalc.delete( conn);
					} 
				  }catch (GcgcCorruptedRegisterException e){
					  Log.getInstance().trace("No borra en recalc medida actualizada " + pCenmamMeasuresRecalc.getIdMeasure());
					  // Se ha modificado la tabla
				  }
		      }

	}

	/**
	 * Returns the ids of recalc rows that were not processed because their measure is in the crash
	 * list or still in acquisition delay. Those rows must survive deleteRecordsInMeasuresRecalc.
	 */
	public List updateDatesInMeasures (
				CenMamBatchSessionObject bsobj,
				List vRecalc,
				List vecAlarms,
				List vecDates,
				Connection conn
				) throws SQLException,
					 CenBusinessRuleException,
					 GcgcCorruptedRegisterException
	{

		boolean booUpdateDate = true;
		CenmamMeasuresRecalc pRecalc = null;
		long nRows = vRecalc.size();

		//miramos las medidas que se están adelantando
		List vecMeasures = null;

		List vecRecalcNotDeleted = new Vector(_INITIAL_SIZE);
		java.sql.Date ldtDate = new java.sql.Date(new java.util.Date().getTime());
		vecMeasures = CenMamMethodsCalcDelayHelper.obtainMeasuresListDaemonCrash(ldtDate, bsobj);

		Timestamp tsAux = null;
		Timestamp tsMinTime = null;

		for (int i = 0; i < nRows; ++i) {
          pRecalc = (CenmamMeasuresRecalc)vRecalc.get(i);
          long loIdMeasure = pRecalc.getIdMeasure();
          
          if (!vecMeasures.contains(new Long(loIdMeasure)) &&
              !isInDelay(new Long(loIdMeasure), ldtDate, conn)) {
          	CenmamMeasures pMeasures = null;
  
  
          	pMeasures = CenmamMeasures.read(conn, loIdMeasure);
  
          	//Comprobar que no sea una medida constante.
          	//CENMAM_MEASURES_RECALC no debería tener medidas constantes
          	if (pMeasures != null && pMeasures.getSourceValue().equals(CenMamShared.getSourceConstant())){
          		Log.getInstance().error("La medida: " + pMeasures.getIdMeasure() +
          		                        " no debería entrar en la recalc porque es constante." +
          		                        "No se calcula y se elimina el registro.");
          	} else if (pMeasures != null) {
          		booUpdateDate = true;
  
          		tsAux = null; 
          		if (pRecalc.getLastDateMeaCorrTs()!=null) {
  			  		// The three dates are rounded to the measure's own periodicity before any
  			  		// comparison with the stored dates.
  			  		tsAux = new Timestamp(CenMamMethodsAcqHelper.roundDate(new java.sql.Date(pRecalc.getLastDateMeaCorrTs().getTime() ) , pMeasures).getTime());
          		}
          		Timestamp lastDateCorr = tsAux;
  
          		tsAux = null; 
          		if (pRecalc.getLastDateMeasureTs()!=null) {
  			  		tsAux = new Timestamp(CenMamMethodsAcqHelper.roundDate(new java.sql.Date(pRecalc.getLastDateMeasureTs().getTime() ) , pMeasures).getTime());
          		}
          		Timestamp lastDateMeasure = tsAux;
  
  
          		tsAux = null; 
          		if (pRecalc.getLastDateMeaCvTs()!=null) {
  			  		tsAux = new Timestamp(CenMamMethodsAcqHelper.roundDate(new java.sql.Date(pRecalc.getLastDateMeaCvTs().getTime() ) , pMeasures).getTime());
          		}
          		Timestamp lastDateMeaCv = tsAux;
  
  
		      // Medida de BDM sin id_fc o constante, con fórmula de CV:
		      // se actualiza su último CV
		  			if ( ( (pMeasures.isNullIdFc() && pMeasures.getSourceValue().equals(CenMamShared.getSourceBdm())) ||
		  					 pMeasures.getSourceValue().equals(CenMamShared.getSourceConstant()) ) &&
		  				 (!pMeasures.isNullIdFormulaVc()) && (lastDateMeaCv != null) &&
		  				 pMeasures.getLastDateMeasureTs() != null && lastDateMeaCv.before(pMeasures.getLastDateMeasureTs())){
		                 
		  				if ( pMeasures.isNullLastDateMeaCvTs() ){
		  					pMeasures.setLastDateMeaCvTs(lastDateMeaCv);
		  					booUpdateDate = false;
		  				} else if (lastDateMeaCv.before(pMeasures.getLastDateMeaCvTs())) {
		  					pMeasures.setLastDateMeaCvTs(lastDateMeaCv);
		  					booUpdateDate = false;
		  				}
		  			}
		  			// The corrected date only moves earlier. When the stored date is null it takes
		  			// the new one, which may also be null.
		  			if (lastDateCorr != null && !pMeasures.isNullLastDateMeaCorrTs()) {
	                    if (lastDateCorr.before(pMeasures.getLastDateMeaCorrTs())) {
	                        pMeasures.setLastDateMeaCorrTs(lastDateCorr);
	                    }
	                } else if (pMeasures.isNullLastDateMeaCorrTs()) {
	                    pMeasures.setLastDateMeaCorrTs(lastDateCorr);
	                }
          		
          			// El real solo se actualiza si no hay guardado o es anterior al ya guardado
          			if (lastDateMeasure != null) {
	                    if (pMeasures.getLastDateMeasureTs() == null || lastDateMeasure.before(pMeasures.getLastDateMeasureTs())) {
	                        pMeasures.setLastDateMeasureTs(lastDateMeasure);
	                    }
	                }
          			//Se actualiza el CV si es anterior al real; si es de BDM no se actualiza la fecha de modificación
		  			if (lastDateMeaCv != null && pMeasures.getLastDateMeasureTs() != null && lastDateMeaCv.before(pMeasures.getLastDateMeasureTs())) {
			  			if ( pMeasures.isNullLastDateMeaCvTs() ) {
			  				pMeasures.setLastDateMeaCvTs(lastDateMeaCv);
			  			} else if (lastDateMeaCv.before(pMeasures.getLastDateMeaCvTs())) {
			  				pMeasures.setLastDateMeaCvTs(lastDateMeaCv);
			  			}
			  			if (pMeasures.getSourceValue().equals(CenMamShared.getSourceBdm())) {
			  				booUpdateDate = false;
			  			}
		  			}
	  			pMeasures.setOptimistLock(pMeasures.getOptimistLock());
	  			// Si es de BDM se pone la fecha de hoy menos 2 días
	  			if (booUpdateDate){
	  				if (pMeasures.getSourceValue().equals(CenMamShared.getSourceBdm())){
	  					java.util.Calendar calAux = Calendar.getInstance();
	  					calAux.setTime(new java.util.Date());
	  					calAux.add(Calendar.DAY_OF_YEAR,-2);
	  					pMeasures.setUpdateDateExtended(new java.sql.Date(calAux.getTime().getTime()));
	  				} else {
	  					pMeasures.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	  				}
	  			}
	  			pMeasures.setUpdateUser("" + bsobj.getSession().getUser().getId());
	  			pMeasures.setUpdateProgram("CenMamMeasuresReComputeDelayHelper");
	  			pMeasures.update(conn);
	   
                
		  		// Se toma la menor fecha entre corregido y CV para recalcular las alarmas
		  		if (lastDateCorr != null || lastDateMeaCv != null ) {
		  			if (lastDateMeaCv == null) {
		  				tsMinTime = lastDateCorr;
		  			} else if (lastDateCorr== null) {
		  				tsMinTime = lastDateMeaCv;
		  			} else if (lastDateCorr.before(lastDateMeaCv)) {
		  				tsMinTime = lastDateCorr;
		  			} else {
		  				tsMinTime = lastDateMeaCv;
		  			}
		  			CenMamMethodsAcqHelper.updateAlarmsToCalculate(loIdMeasure,
		  													tsMinTime,
		  													vecAlarms,
		  													vecDates,
		  													bsobj);
		  		} 
          	}
          } else {
            vecRecalcNotDeleted.add( new Long(pRecalc.getIdRecalc()) );
          }
		}

		return vecRecalcNotDeleted;

	}
	//Convierte la tabla de medidas modificadas en objetos CenMamMeasuresModified
	public Hashtable createHashTable(Hashtable htIdMeasuresModified, boolean booUpdateDateCalc, Connection conn) throws CenBusinessRuleException, SQLException {
	  Hashtable htAux = new Hashtable(_INITIAL_SIZE);
	  java.sql.Timestamp ldtDate = null;
	    Enumeration e = htIdMeasuresModified.keys();
	    while ( e.hasMoreElements() ) {
	      java.lang.Long key = (java.lang.Long)e.nextElement();
	      List vData = null;
	      CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
	      // El valor puede ser tanto una lista como una fecha
	      if (htIdMeasuresModified.get(key) instanceof  java.util.List) {
	        vData = (List)htIdMeasuresModified.get(key);
	        if (vData.get(0) instanceof java.sql.Timestamp){
	          ldtDate = (Timestamp) vData.get(0);
	        } else {
	          ldtDate = new java.sql.Timestamp(((java.sql.Date) vData.get(0)).getTime());
	        }
	        oMeasure.setCodeChanged(((Boolean)vData.get(1)).booleanValue());
	        if (vData.size()>2 && vData.get(2)!=null) {
	          // The third list element is cast to java.sql.Date, so it must be of that type.
	          oMeasure.setLastDateRecalcCV(new java.sql.Timestamp(((java.sql.Date)vData.get(2)).getTime()));
	        }
	      } else {
	        if (htIdMeasuresModified.get(key) instanceof java.sql.Timestamp){
	          ldtDate = (java.sql.Timestamp)htIdMeasuresModified.get(key);
	        } else {
	          ldtDate = new java.sql.Timestamp(((java.sql.Date)htIdMeasuresModified.get(key)).getTime());
	        }
	        oMeasure.setCodeChanged(true);
	      }
	      oMeasure.setIdMeasure(key);
	      // The corrected date is always the given date. The real date is set only with
	      // booUpdateDateCalc, and CV always starts null.
	      if (booUpdateDateCalc){
	        oMeasure.setLastDateMeasureTs(ldtDate);
	      } else {
	        oMeasure.setLastDateMeasureTs(null);
	      }
	      oMeasure.setLastDateMeaCvTs(null);
	      oMeasure.setLastDateMeaCorrTs(ldtDate);
	      htAux.put(key,oMeasure);
	    }
	    return htAux;
	  }
     /**
      * <a>Busca en la tabla measurements_const las medidas que sean mas recientes que una determinada fecha que se le pasa</a>
      *
      * @param     lIdMeasure medida constante con la que se va a buscar
      * @param     tFecha fecha de la medida constante a con la que se busca un origen de datos
      *
      * @return    medidas en Measurements_const que se encuentra más reciente que la medida constante con la que se busca
      */
	  private Vector searchMeasurementsConst(long lIdMeasure, Timestamp tFecha,  CenMamBatchSessionObject object)throws CenBusinessRuleException,SQLException{
	   	Vector vecConst = null;
		vecConst = CenmamMeasurementsConst.search(object.getConnection(),
												  "id_measure = "+
												  lIdMeasure+
												  " and measurement_date_ts > "+
												  "to_date('"+
												  SQLLanguageHelper.simpleDateToFullString(tFecha) +
												  "', 'yyyy-mm-dd hh24:mi:ss')",
												  "measurement_date_ts");
		return vecConst;
	  }
     /**
     * <a>Devuelve un Timestamp con la fecha a partir de la cual se podrá obtener un origen de datos de la medida constante, en caso que haya medidas en Measurements_const que sean mas recientes</a>
     *
     * @param     vecConst Vector de registros de Measurements_const que son más modernos que una medida constante determinada
     *
     * @return    fecha a partir de la cual se podrá obtener un origen de datos, o null, sino se encuentra ninguna medida más moderna en Measurements_const
     */
	  private Timestamp getOlderDate(Vector vecConst){
	    CenmamMeasurementsConst pConstAux = null;
	    Timestamp fecha = null;
		if ( !(vecConst == null || vecConst.isEmpty()) ){//medida constante encontrada
			Log.getInstance().trace("Encontradas medidas en measurements_const");
			pConstAux = new CenmamMeasurementsConst();
			pConstAux = (CenmamMeasurementsConst)vecConst.get(0);
			fecha = pConstAux.getMeasurementDateTs();
		}
		return fecha;
	  }
	  private Vector getMeaDependences(long lIdMeasure, CenMamBatchSessionObject object)throws CenBusinessRuleException, SQLException{
			String strCon = null;
			Vector pDependences = null;
			// The id is compared as a quoted literal.
			strCon =  "ID_MEASURE_DEP = " + "'" + lIdMeasure + "'";
			pDependences = CenmamMeasuresDependences.search(object.getConnection(),strCon,"");
	      return pDependences;
	  }
	  /**
	   * For BDM and formula sources, reads the value at the corrected date and moves its date one
	   * periodicity unit on. With a daily periodicity, a last record on day 5 gives day 6. Other
	   * sources, or no value found, give null.
	   */
	  private Timestamp getFechaIni( CenmamMeasures mMeasure, CenMamMeasuresModified oMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException{
			CenBdiBdmEFFormDataMeasurements objBdi = null;
			java.sql.Date dtAux = null;
			Timestamp fechaInicial = null;
	        if (mMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())) {
	          Log.getInstance().trace("la fecha que le pasamos es " + oMeasure.getLastDateMeaCorrTs());
	          objBdi = CenMamReadMeasurementHelper.readBDMValue(new Long(mMeasure.getIdMeasure()),
	                                                            new java.sql.
	                                                            Date(oMeasure.getLastDateMeaCorrTs().
	                                                                 getTime()),
	                                                            new Hashtable(),
	                                                            object.getConnection());
	          if (objBdi != null && objBdi.getDateMeasurement() != null) {
	            fechaInicial = new Timestamp(objBdi.getDateMeasurement().getTime());
	            Log.getInstance().trace("La fecha recibida es " + fechaInicial);
	      	  }
	        }
	        if (mMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
	          Log.getInstance().trace("La fecha que le pasamos es " + oMeasure.getLastDateMeaCorrTs());
	          objBdi = CenMamReadMeasurementHelper.readFormValue(new Long(mMeasure.
	              getIdMeasure()), new java.sql.Date(oMeasure.getLastDateMeaCorrTs().
	                                                 getTime()),
	              new Hashtable(),
	              object.getConnection());
	          if (objBdi != null && objBdi.getDateMeasurement() != null) {
	            fechaInicial = new Timestamp(objBdi.getDateMeasurement().getTime());
	            Log.getInstance().trace("La fecha recibida es " + fechaInicial);
	          }
	        }
	        if (fechaInicial != null) {
	            dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(mMeasure.
		                getPeriodicityUnits(),
		                1L,
		                new java.sql.Date(fechaInicial.getTime()),
		                null,
		                false);
			  fechaInicial = new Timestamp(dtAux.getTime());
	          }
	      return fechaInicial;
	  }
	  /**
	   * Keeps, for the dependent, the later of its existing end date and fecha. Nothing changes
	   * unless bCambiarFecha is set, and an existing null end is left as null.
	   */
	  private void checkAndInsertNewMeasures( CenmamMeasures mMeasure, Hashtable htDatesEnd, Timestamp fecha, boolean bCambiarFecha, CenMamBatchSessionObject object){

			//Comprobamos si ya ese id estaba dentro de la tabla,
			//si estaba dentro simplemente cambiamos la fecha si es mayor
			//la que ya hay dentro y sino, la insertamos
			if (( htDatesEnd != null ) && ( htDatesEnd.containsKey(new Long(mMeasure.getIdMeasure())))){
				Log.getInstance().trace("Comprobamos la fecha");
				if(bCambiarFecha) {
					if ((htDatesEnd.get(new Long(mMeasure.getIdMeasure())) !=
					    null)
					&& (fecha.compareTo((Timestamp)htDatesEnd.get(new
					    Long(mMeasure.
					         getIdMeasure())))
					> 0)) {
						Log.getInstance().trace("Guardamos la fecha");
						htDatesEnd.put(new Long(mMeasure.getIdMeasure()),
						               fecha);
					}
				}
			} else {
				if (bCambiarFecha){

					if (( htDatesEnd == null )){
						Log.getInstance().trace("htDatesEnd null, se crea nueva para almacenar las fechas de fin");
						htDatesEnd = new Hashtable();
					}

					Log.getInstance().trace("htDatesEnd no tiene la medida");
					htDatesEnd.put(new Long(mMeasure.getIdMeasure()), fecha);
				}
			}
	  }
	  /**
	   * Returns a new table where each constant measure is replaced by its dependents, flagged
	   * constant, and non-constant entries are copied as they are. The constant's own key is not
	   * kept. A dependent shared by two constants keeps whichever entry is written last.
	   */
	  private Hashtable checkIsConstantMeasure(Hashtable htMeasuresDelay, Hashtable htDatesEnd, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
	  	Enumeration e = htMeasuresDelay.keys();
	  	Hashtable htMeasuresDelayAux = new Hashtable();
	  	while ( e.hasMoreElements() ) {
	  		// Continuar con la introducción de las medidas
	  		java.lang.Long key = (java.lang.Long)e.nextElement();
	  		Log.getInstance().trace("Continuamos Buscando Medidas, Medida = " + key);
	        CenMamMeasuresModified oMeasure = new CenMamMeasuresModified();
	        oMeasure = (CenMamMeasuresModified)htMeasuresDelay.get(key);
	        if (oMeasure.isConstantMeasure()) {
	          Log.getInstance().trace("\nMedida constante = " + oMeasure.getIdMeasure());
	          Vector pDependences = null;
	          Vector vecConst = null;
	          CenmamMeasuresDependences mDepMeasure = null;
	          CenmamMeasures mMeasure = null;
	          Timestamp fecha = null;
	          Timestamp fechaInicial = null;
	          boolean bCambiarFecha = false;
	          CenMamMeasuresModified oMeasureAux = new CenMamMeasuresModified();

              //Si tiene data_end en measurements_const, lo eliminamos de la
              //lista para no tener en cuenta las fechas más viejas de este origen de dato.
	          if (htDatesEnd!=null &&
                  htDatesEnd.containsKey(key)) {
                  vecConst = searchMeasurementsConst(oMeasure.getIdMeasure(),
	            			             (Timestamp)htDatesEnd.get(key),
	            			             object);
                  // Takes the earliest measurements_const date after the constant's end date. Only
                  // when one exists do dependents get an end date.
                  fecha = getOlderDate(vecConst);
	          }
	          if (fecha != null) {
	          	bCambiarFecha = true;
	          }
	     
	          // The constant's end date is removed from the caller's htDatesEnd, since the
	          // constant itself is no longer inserted.
	          if (htDatesEnd!=null && htDatesEnd.containsKey(key)) {
                  htDatesEnd.remove(key);
            }

	          // Adelantar las medidas dependientes de ésta y hacer lo mismo
	          // con sus delays.
	          pDependences = getMeaDependences(oMeasure.getIdMeasure(),object);
	    
	          Log.getInstance().trace("TAMAÑO DE pDEPENDENCES = " + pDependences.size());
	          for (int nCont = 0; nCont < pDependences.size(); nCont++) {
	            // Each dependent gets its own copy, so later changes to one entry do not alter
	            // another.
	            oMeasureAux = oMeasure.copy();
	            mDepMeasure = (CenmamMeasuresDependences) pDependences.get(nCont);
	            mMeasure = CenmamMeasures.read(object.getConnection(), mDepMeasure.getIdMeasure());
	            Log.getInstance().trace("Medida dependiente a insertar = " + mMeasure.getIdMeasure() );
	      /* Para este caso particular se obtiene la fecha del último registro del origen de datos
	         y se calcula la fecha inicial con la periodicidad. A la fecha inicial se le añade la
	         de la medida que se ha adelantado. Es decir, si su dependiente y la de éste tienen
	         periodicidad diaria, se adelantará un sólo registro (sólo un periodo)*/
	            fechaInicial = getFechaIni(mMeasure,oMeasure,object);

	            // A dependent with no initial date is skipped, so it gets no delay order.
	            if (fechaInicial != null ) {
	              oMeasureAux.setIdMeasure(mMeasure.getIdMeasure());
	              oMeasureAux.setConstantValue(true);
	              oMeasureAux.setLastDateMeaCorrTs(fechaInicial);

			  	  htMeasuresDelayAux.put(new Long(mMeasure.getIdMeasure()), oMeasureAux.copy());
			  	  Log.getInstance().trace("Insertada Medida en htMeasuresDelayAux : " + mMeasure.getIdMeasure());

			      //Comprobamos si ya ese id estaba dentro de la tabla,
			      //si estaba dentro simplemente cambiamos la fecha si es mayor
			      //la que ya hay dentro y sino, la insertamos
		          checkAndInsertNewMeasures(mMeasure, htDatesEnd, fecha, bCambiarFecha, object);
	            } else {
	        	  Log.getInstance().trace("No se inserta la medida = " + mMeasure.getIdMeasure() +
	        			                  " porque no se encuentra un intervalo" +
	        			                  " para la fecha = " + mMeasure.getLastDateMeaCorrTs());
	            }

	          }
	        } else {
	        	htMeasuresDelayAux.put(key, htMeasuresDelay.get(key));
	        }
	      }
	      // Shallow clone: the CenMamMeasuresModified values are shared with the returned table.
	      htMeasuresDelay = (Hashtable)htMeasuresDelayAux.clone();
	      htMeasuresDelayAux = null;
	      return htMeasuresDelay;
	  }
	  
	  /**
	   * True only for a BDM measure with a real date whose periods from that date to ldtDate
	   * exceed the configured BDM maximum. The maximum must parse as a long.
	   */
	  private boolean isInDelay(Long idMeasure, java.sql.Date ldtDate, Connection conn) throws SQLException, CenBusinessRuleException {
		boolean inAcqDelay = false;
		CenmamMeasures pMeasure = null;
		Calendar calIni = null;
		Calendar calFin = null;
		pMeasure = CenmamMeasures.read(conn, idMeasure);
		if (pMeasure!=null &&
			pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm()) &&
			pMeasure.getLastDateMeasureTs() != null) {
        	calIni = Calendar.getInstance();
        	calIni.setTimeInMillis(pMeasure.getLastDateMeasureTs().getTime());
        	calFin = Calendar.getInstance();
        	calFin.setTimeInMillis(ldtDate.getTime());
        	if (CenMamMethodsAcqHelper.numberOfPeriods (pMeasure.getPeriodicityUnits(),
                    pMeasure.getPeriodicity(),
                    calIni,
                    calFin) > Long.parseLong(CenMamShared.getMaxBdmPeriod())) {
        		inAcqDelay = true;
        	}
        }
		return inAcqDelay;
	  }
}
