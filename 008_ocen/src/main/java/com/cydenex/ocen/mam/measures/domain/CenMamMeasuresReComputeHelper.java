/*
 * Recomputes the corrected values of measurements after constant, BDM or formula measurements have
 * changed, following the measure dependence rows to find every other measurement that must be
 * refreshed. doActionsRecalculateMeasures first has doActionsRecalculateDirectMeasures walk the
 * three id lists, each pass adding one MeasurementsAffecteds entry per changed measurement and
 * calling calculateDependences. calculateDependences recursively adds the dependent formula
 * measurements that fall in a time window computed from periodicities or constant dates. One list
 * is shared down the whole chain and must be complete before
 * calculateCorrectedValuesAffectedByChanges reads it. That pass then writes each corrected value
 * through updateMeasurementBdm or updateMeasurementFormula, which stamp audit fields and call
 * update on the connection.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;



/**
 * Keeps no per-call state in fields. An instance is needed because the two record classes below
 * are inner, non-static classes, and only the instance methods create them.
 */
public class CenMamMeasuresReComputeHelper
{
	/**
	 * One measurement queued for recomputation: the measure it belongs to, its own id, and its
	 * timestamp converted to java.sql.Date with the milliseconds kept. The correction pass reads
	 * only the two ids.
	 */
	private class MeasurementsAffecteds
	{
		private void setIdMeasure(long idMeasure) { this.idMeasure = idMeasure; }
		private void setIdMeasurement(long idMeasurement) { this.idMeasurement = idMeasurement; }
		private void setModifiedDate(Date fecha) { this.modifiedDate = fecha; }

		private long getIdMeasure() { return this.idMeasure; }
		private long getIdMeasurement() { return this.idMeasurement; }
		private Date getModifiedDate() { return this.modifiedDate; }

		long idMeasure;
		long idMeasurement;
		java.sql.Date modifiedDate;
	}

	/**
	 * One FC and the timestamp whose unconsolidated measurements must be refreshed;
	 * calculateCorrectedValuesAffectedByFc reads both values.
	 */
	private class FCsAffecteds
	{
		private void setIdFc(long idFC) { this.idFc = idFC; }
		private void setModifiedDate(Date fecha) { this.modifiedDate = fecha; }

		private long getIdFc() { return this.idFc; }
		private Date getModifiedDate() { return this.modifiedDate; }

		long idFc;
		java.sql.Date modifiedDate;
	}


	/**
	 * Static, so a single value is shared by every instance and thread using this class.
	 */
	static boolean _isRecalculating = false;


	/**
	 * Initial capacity for the Vectors and StringBuffers built here; both grow past it when
	 * needed.
	 */
	private static final int _INITIAL_SIZE = 10;
	/**
	 * Seconds per hour: calculateSecondsUnit multiplies by it, and getEndDate divides by it to
	 * turn a seconds offset into whole hours.
	 */
	private static final int _SEC_TO_HOUR   = 3600;
	/**
	 * Used by calculateSecondsUnit as the number of seconds in one minutal unit, 60.
	 */
	private static final int _MINUTES_OF_HOUR = 60;
	private static final int _TWENTY_FOUR = 24;
	private static final int _DAYS_OF_YEAR = 365;
	private static final int _DAYS_OF_WEEK = 7;
	/**
	 * A month is counted as 31 days, so a monthly unit is 31*24*3600 = 2,678,400 seconds, which
	 * getEndDate turns into 744 hours.
	 */
	private static final int _DAYS_OF_MONTH = 31;

  public String toString()
  {
    return ObjectAnalyzer.toString( this, false, true );
  }


	/**
	 * Entry point. Each list holds Long ids of changed measurements of one kind. Steps run in a
	 * fixed order: collect the direct and dependent entries, run the FC pass, then recompute every
	 * collected entry. Exceptions from any step propagate unchanged, and any rows already updated
	 * by then stay written on conn.
	 */
	public void doActionsRecalculateMeasures( ExecuteObject execute,
															 List   listIdFORMMeasurements,
															 List   listIdBDMMeasurements,
															 List   listIdCONSTMeasurements,
															 Hashtable htData,
															 Connection conn   )
	                throws SQLException, CenBusinessRuleException,
													GcgcCorruptedRegisterException
	{
		List listAllMesurementsAffected = new Vector(_INITIAL_SIZE);
		List listFcsAffected = new Vector(_INITIAL_SIZE);

		listAllMesurementsAffected = this.doActionsRecalculateDirectMeasures( listIdFORMMeasurements,
																				   listIdBDMMeasurements,
																				   listIdCONSTMeasurements,
																				   htData,
																				   execute,
																				   conn );
		// The FC pass iterates whatever listFcsAffected holds; as built in this method, the list
		// has no entries when it is passed in.
		this.calculateCorrectedValuesAffectedByFc( listFcsAffected, execute, conn );

		// Must run last, because it only processes entries that the earlier steps have appended to
		// the list.
		this.calculateCorrectedValuesAffectedByChanges( listAllMesurementsAffected,
																									 execute,
	                                                   conn);

	}


	/**
	 * For each formula measurement id, the measurement is read first and then its formula
	 * definition through getIdMFormula. An id whose definition reads back null adds no entry and
	 * triggers no dependence walk. The measure id recorded for the entry is taken from the
	 * definition, not from the measurement.
	 */
	private void calculateFormulaDependences( List listIdFORMMeasurements, Hashtable htData, ExecuteObject execute, Connection conn, List listAllMesurementsAffected )
	               throws SQLException, CenBusinessRuleException,
								         GcgcCorruptedRegisterException
	{

	 CenmamMeasurementsFormula pFormula = null;
	 CenmamMeasuresFormula pMeasureFormula = null;
	 MeasurementsAffecteds measurementAffected = null;
	 long nVECFORM = listIdFORMMeasurements.size();
	 java.sql.Date fec = null;


	    for ( int liAux = 0 ; liAux < nVECFORM ; liAux++ )
		  {
		    measurementAffected = new MeasurementsAffecteds();
	  	  pFormula = CenmamMeasurementsFormula.read( conn, ((Long) listIdFORMMeasurements.get(liAux)).longValue());
	  	  pMeasureFormula = CenmamMeasuresFormula.read( conn, pFormula.getIdMFormula());
		    if (pMeasureFormula != null )
		    {
	  		  long loIdMeasureMain = pMeasureFormula.getIdMeasure();

	  		  measurementAffected.setIdMeasurement(pFormula.getIdMeasurementForm());
	  		  measurementAffected.setIdMeasure(loIdMeasureMain);

				   // The measurement timestamp becomes the modified date of the entry and, in the
				   // call below, the start of the dependence window.
				   fec = new java.sql.Date(pFormula.getMeasurementDateTs().getTime());

	  		  measurementAffected.setModifiedDate( fec );
	      	listAllMesurementsAffected.add(measurementAffected);

			    this.calculateDependences( loIdMeasureMain,
	                                   new java.sql.Date(pFormula.getMeasurementDateTs().getTime()),
	                                   htData,
				 													 execute,
	                                   conn,
	                                   listAllMesurementsAffected );
		    }
		  }
	}


	/**
	 * Builds a new list and fills it in a fixed order: constants, then BDM, then formulas, each
	 * followed by its own recursive dependents. Entries are appended without any duplicate check,
	 * so a measurement reached along two paths appears twice and is recomputed twice.
	 */
	private List doActionsRecalculateDirectMeasures( List listIdFORMMeasurements,
															                     List listIdBDMMeasurements,
																	             List   listIdCONSTMeasurements,
																		           Hashtable htData,
	                                                 ExecuteObject execute,
		                                               Connection conn   )
	                							throws SQLException,
							                             CenBusinessRuleException,
																						GcgcCorruptedRegisterException
 	{
		List listAllMesurementsAffected = new Vector(_INITIAL_SIZE);
		this.calculateConstantDependences( listIdCONSTMeasurements, htData, execute, conn, listAllMesurementsAffected );
		this.calculateBDMDependences( listIdBDMMeasurements, htData, execute, conn, listAllMesurementsAffected );
		this.calculateFormulaDependences( listIdFORMMeasurements, htData, execute, conn, listAllMesurementsAffected );

		return listAllMesurementsAffected;
	}


  /**
   * Finds every dependence row whose ID_MEASURE_DEP is the modified measure; getIdMeasure on that
   * row is the measure that depends on it. For each such measure it computes the end of the window
   * starting at fecHorActIni. If the measure has a formula definition, it appends that formula's
   * measurements inside the window and then recurses from that measure. With no dependence rows,
   * nothing is added and the recursion stops.
   */
  private void calculateDependences( long loIdMeasureModified,
  		                               java.sql.Date fecHorActIni,
                                     Hashtable htData,
				   													   ExecuteObject execute,
                                     Connection conn,
                                     List listAllMesurementsAffected )
                                     throws CenBusinessRuleException,SQLException
				                                   ,GcgcCorruptedRegisterException
  {
    java.sql.Date fecHorActFin=null;
    boolean isConstant = false;
    // Computed once before the loop because it depends only on the modified measure, not on the
    // dependent row.
    isConstant = isConstantMeasure( loIdMeasureModified, conn );
    String strCondition = "ID_MEASURE_DEP = " + loIdMeasureModified;
    List vecDependence = CenmamMeasuresDependences.search( conn, strCondition, "" );
	  // Recursion ends at a level that finds no dependence rows, or no formula measurements in its
	  // window, so a chain of dependence rows that loops back on itself never reaches that point.
	  if ( vecDependence.size() > 0 )
    {
      CenmamMeasuresDependences pMeasuresDepAffected = null;

			long nDeps = vecDependence.size();
			for ( int intCount = 0; intCount < nDeps; intCount++ )
      {
      	pMeasuresDepAffected = (CenmamMeasuresDependences)vecDependence.get(intCount);
      	long idMeasurentAffected = pMeasuresDepAffected.getIdMeasure();
      	Log.getInstance().trace("    Afecta a la Medida = "+ idMeasurentAffected ) ;

      	if ( isConstant )
				{

          // For a constant, the window ends at the next later constant value of the same measure,
          // or at the current time if there is none.
          fecHorActFin = this.getEndConstantDate( loIdMeasureModified, fecHorActIni, conn);
        }
        else
			   	{

		    	CenmamMeasures pMeasureModified = null;
					// The modified measure supplies the periodicity that getSecondsAdd compares
					// with the dependent measure's periodicity.
					pMeasureModified = this.getMeasureFromId( loIdMeasureModified, conn );
			          fecHorActFin = this.getEndDate( pMeasuresDepAffected,
																	                    pMeasureModified,
					                                                    fecHorActIni,
				                                                      conn );
    		}



        Log.getInstance().trace("    Fechas de aplicación de "+ SQLLanguageHelper.simpleDateToFullString(fecHorActIni) + " hasta "+ SQLLanguageHelper.simpleDateToFullString(fecHorActFin) +" para la medida "+idMeasurentAffected ) ;

  	    // Only the first formula definition returned is used; a dependent measure without one is
  	    // skipped, with no entries added and no recursion from it.
  	    List vFormulaDep = this.getMeasuresFormula( idMeasurentAffected, conn );
  	    if ( vFormulaDep.size() > 0 )
	    	{
				  CenmamMeasuresFormula pFormulaDep =(CenmamMeasuresFormula)vFormulaDep.get(0);
				  List vecRecomputedMeaurements = null;
					// The window is start inclusive and end exclusive, or a single instant when
					// start and end are equal, as in the getSecondsAdd -1 case.
					vecRecomputedMeaurements = this.getMeasurementsFormulaDependentsBetweenDates( fecHorActIni,
                                                                        fecHorActFin,
				                              															 pFormulaDep.getIdMFormula(),
	                                         															 conn );
    	    if (vecRecomputedMeaurements.size() > 0)
    		  {
    		    // Recursion only goes one level deeper when the affected measure has formula
    		    // measurements in the window, and it keeps the original start date, so every
    		    // level's window starts at the same instant. The dependent measurements found in
    		    // the window are added to the list here, besides the entries from the three direct
    		    // calculate*Dependences methods.
    		    for ( int liDep = 0; liDep < vecRecomputedMeaurements.size(); liDep++ )
    		    {
    		      CenmamMeasurementsFormula pDep = (CenmamMeasurementsFormula)vecRecomputedMeaurements.get(liDep);
    		      MeasurementsAffecteds depAffected = new MeasurementsAffecteds();
    		      depAffected.setIdMeasure(idMeasurentAffected);
    		      depAffected.setIdMeasurement(pDep.getIdMeasurementForm());
    		      depAffected.setModifiedDate(new java.sql.Date(pDep.getMeasurementDateTs().getTime()));
    		      listAllMesurementsAffected.add(depAffected);
    		    }
    		    this.calculateDependences(idMeasurentAffected, fecHorActIni, htData, execute,  conn, listAllMesurementsAffected);
      	 	}
    	  }
      }
    }
  }

	/**
	 * For every collected entry, looks up the measure's type on each iteration. Measures that have
	 * constant measurement rows are skipped. A measure with a BDM definition has its measurement
	 * recomputed only while unconsolidated. Any other measure is treated as a formula measure and
	 * recomputed with no consolidated check at this point.
	 */
	private static void calculateCorrectedValuesAffectedByChanges( List listAllMesurementsAffected,
	                                                                ExecuteObject execute,
	                                                                Connection conn )
                                                                  throws SQLException,
                                                                  CenBusinessRuleException,
																	GcgcCorruptedRegisterException
  {
  	MeasurementsAffecteds oMeasurementsAffect = null;
  	CenmamMeasurementsFormula pMeasurementFormula = null;
  	CenmamMeasurements pMeasurement = null;
  	int nVec = 0;
  	nVec = listAllMesurementsAffected.size();

  	for ( int liAux = 0; liAux < nVec; liAux++ )
    {
      oMeasurementsAffect = (MeasurementsAffecteds)listAllMesurementsAffected.get( liAux );
      long idMeasure = oMeasurementsAffect.getIdMeasure();
      // isConstantMeasure is checked before isBDMMeasure, so a measure that has both kinds of row
      // is handled as a constant and left unchanged.
      if ( !isConstantMeasure(idMeasure, conn) )
      {
      if (isBDMMeasure(idMeasure, conn))
      {
      	pMeasurement = CenmamMeasurements.read(conn, oMeasurementsAffect.getIdMeasurement());
      		// Consolidated BDM measurements keep their stored corrected value.
      		if ( !pMeasurement.getConsolidated())
            calculateCorrValueIndependents( pMeasurement,
                                                 idMeasure,
                                                 conn,
												                         execute );
      }
      else
      	{
          // Formula entries that came straight from the caller's ids are read and updated here
          // whatever their consolidated flag. Only dependents found by the window query were
          // filtered to CONSOLIDATED = 0.
          pMeasurementFormula = CenmamMeasurementsFormula.read(conn, oMeasurementsAffect.getIdMeasurement());
          calculateFormulaCorrValueDependents( pMeasurementFormula,
                                                    idMeasure,
                                                    conn,
                                                   execute );
	      }
  	  }
  	}
	}

	/**
	 * For each FC entry, searches the measures whose id_fc equals that FC. Only the measurements
	 * of those measures stamped exactly at the entry's modified date are refreshed.
	 */
	private void calculateCorrectedValuesAffectedByFc( List listFcsAffected,
																						      ExecuteObject execute,
	                                                      Connection conn )
                                                        throws SQLException,
																																CenBusinessRuleException,
																																GcgcCorruptedRegisterException
  {
  	FCsAffecteds oFC = null;
  	long nSize = listFcsAffected.size();

  	for (int j=0; j < nSize; j++)
    {
       	oFC = (FCsAffecteds)listFcsAffected.get(j);
        String strConditionFC = "id_fc = " + oFC.getIdFc();
        List vecMeasuresFC = CenmamMeasures.search(conn, strConditionFC, "");
        if (vecMeasuresFC.size() > 0)
        {
          this.updateMeasuresAffectedByFc( vecMeasuresFC, oFC.getModifiedDate(), execute, conn );

	 }
     }
  	}


	/**
	 * Classifies each measure by looking for a BDM definition first and a formula definition
	 * second. A measure with neither is skipped. Either helper receives the measure id in its
	 * first parameter.
	 */
	private static void updateMeasuresAffectedByFc(List vecMeasuresFC, Date dMeasurementDate, ExecuteObject execute, Connection conn )
	           								 throws CenBusinessRuleException,
	                						SQLException,GcgcCorruptedRegisterException
{
    CenmamMeasures pMeasureFC = null;
    long nSize = vecMeasuresFC.size();

    for ( int intMea=0; intMea < nSize; intMea++)
    {
	       pMeasureFC = (CenmamMeasures)vecMeasuresFC.get(intMea);

	       List vecType = CenmamMeasuresBdm.search( conn, "id_measure="+pMeasureFC.getIdMeasure(), "");
         if (vecType.size() > 0)
			   updateValCorrIndependient( pMeasureFC.getIdMeasure(),
                                         vecType,
                                         dMeasurementDate,
				                                 execute, conn );
          else
          {
             vecType = CenmamMeasuresFormula.search( conn, "id_measure="+pMeasureFC.getIdMeasure(), "");
		         if (vecType.size() > 0)
			       updateValCorrDependient( pMeasureFC.getIdMeasure(),
                                       vecType,
                                       dMeasurementDate,
				                               execute, conn );
            }
    }
 }



/**
 * Uses the first formula definition of the measure and selects its unconsolidated measurements
 * whose timestamp equals dMeasurementDate to the second. A measurement with a null value gets a
 * null corrected value; otherwise its corrected value is left as it is and the row is only
 * re-stamped and saved.
 */
private static void updateValCorrDependient( long loIdFc,
	                                           List vecType,
	                                           Date dMeasurementDate,
	                                           ExecuteObject execute,
																						 Connection conn )
															  throws CenBusinessRuleException,
                                                SQLException,
																								GcgcCorruptedRegisterException
	{
  	 CenmamMeasuresFormula pMeaFor = (CenmamMeasuresFormula)vecType.get(0);
     // The exact-timestamp match relies on the string from
     // SQLLanguageHelper.simpleDateToFullString fitting the 'YYYY-MM-DD HH24:MI:SS' mask, so any
     // sub-second part of the date plays no part.
     String strSearchMeasurement = " id_m_formula = "+ pMeaFor.getIdMFormula()+" and "+ " measurement_date_ts = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dMeasurementDate) + "' ,'YYYY-MM-DD HH24:MI:SS') "
                   + "and consolidated = 0";
     CenmamMeasurementsFormula pMeasurement = null;
     List vecMeasurementMod = CenmamMeasurementsFormula.search( conn, strSearchMeasurement, "");
     if (vecMeasurementMod.size() > 0)
    {
       long nSize = vecMeasurementMod.size();
		   for ( int i = 0 ; i < nSize ; i++ )
    	  {
           pMeasurement = (CenmamMeasurementsFormula)vecMeasurementMod.get(i);
           if(pMeasurement.isNullValue())
						 		pMeasurement.setNullCorrectedValue();
           updateMeasurementFormula(pMeasurement, execute, conn );
    	   }
		 }
	}

/**
 * BDM counterpart of updateValCorrDependient: matches on the first BDM definition's id_measure_bdm
 * and the exact timestamp, and only touches unconsolidated rows.
 */
private static void updateValCorrIndependient(long loIdFc,
					                                    List vecType,
				                            	        Date dMeasurementDate,
				                                      ExecuteObject execute,
                                             		  Connection conn )
   throws CenBusinessRuleException,SQLException,GcgcCorruptedRegisterException
{
  	CenmamMeasuresBdm pMeaBDM =(CenmamMeasuresBdm) vecType.get( 0 );

  	String strSearchMeasurement =  " id_measure_bdm = " + pMeaBDM.getIdMeasureBdm()+" and "
                                + " measurement_date_ts = "
                                + " TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dMeasurementDate) + "' ,'YYYY-MM-DD HH24:MI:SS') "
                                + "and consolidated = 0";
  	CenmamMeasurements pMeasurement = null;
  	List vecMeasurementMod = CenmamMeasurements.search( conn, strSearchMeasurement, "");
  	if ( vecMeasurementMod.size() > 0 )
   {
    	int nSize = vecMeasurementMod.size();

		  for ( int i=0; i < nSize ; i++ )
     {
       	pMeasurement = (CenmamMeasurements)vecMeasurementMod.get(i);
        if(pMeasurement.isNullValue())
						 pMeasurement.setNullCorrectedValue();
        updateMeasurementBdm( pMeasurement, execute, conn );
      }
    }
}



/**
 * True when at least one constant measurement row exists for the measure. Every call runs one
 * search, and callers repeat it once per entry or per dependence level.
 */
private static boolean isConstantMeasure( long loIdMeasure, Connection conn )
                 throws SQLException
{
  List vConstant = null;
	boolean returnValue = false;

	String strCondition = "id_measure=" + loIdMeasure;
  vConstant = CenmamMeasurementsConst.search( conn, strCondition, "" );
	if ( vConstant.size() > 0 )
		returnValue = true;

  return returnValue;
}


/**
 * True when at least one BDM definition row exists for the measure, found with one search per
 * call.
 */
private static boolean isBDMMeasure( long loIdMeasure, Connection conn )
	                   throws SQLException
{
  List vVect = null;
	boolean bReturn = false;

	String strCondition = "id_measure=" + loIdMeasure;
  vVect = CenmamMeasuresBdm.search( conn, strCondition, "" );
	if ( vVect.size() > 0 )
		bReturn = true;

  return bReturn;
}


/**
 * Each constant measurement id is read directly; an id that reads back null is skipped. The entry
 * keeps the caller's id as the measurement id and the constant's measure id, then the dependence
 * walk starts at the constant's timestamp.
 */
private void calculateConstantDependences(List  listIdCONSTMeasurements,
					                                Hashtable htData,
							                            ExecuteObject execute,
                                          Connection conn,
	                                        List listAllMesurementsAffected )
						                                      throws SQLException,
										                                        CenBusinessRuleException,
																														GcgcCorruptedRegisterException
{
	CenmamMeasurementsConst pConst = null;
	MeasurementsAffecteds measurementAffected = null;
	long nVECCONST  = listIdCONSTMeasurements.size();
	java.sql.Date fec = null;
  long idMEASUREMENT = 0;

	for ( int liAux = 0 ; liAux < nVECCONST ; liAux++ )
  {
    measurementAffected = new MeasurementsAffecteds();
		idMEASUREMENT =((Long) listIdCONSTMeasurements.get(liAux)).longValue();
		pConst = CenmamMeasurementsConst.read( conn, idMEASUREMENT);
	 	if ( pConst != null )
    {
			      measurementAffected.setIdMeasurement(idMEASUREMENT);
				    measurementAffected.setIdMeasure(pConst.getIdMeasure());
					  fec = new java.sql.Date(pConst.getMeasurementDateTs().getTime());
				    measurementAffected.setModifiedDate( fec );
            listAllMesurementsAffected.add(measurementAffected);
				    this.calculateDependences( pConst.getIdMeasure(),
                                     new java.sql.Date(pConst.getMeasurementDateTs().getTime()),
                                     htData, execute,
                                     conn, listAllMesurementsAffected);

		}
 }
}


/**
 * Each BDM measurement is read first, then its BDM definition through getIdMeasureBdm. The measure
 * id of the entry and of the dependence walk comes from that definition, and a null definition
 * skips the id.
 */
private void calculateBDMDependences( List   listIdBDMMeasurements,
						                                Hashtable htData,
                                    ExecuteObject execute,
								                            Connection conn,
	                                  List listAllMesurementsAffected )
	                                  throws SQLException,	CenBusinessRuleException,
										                          GcgcCorruptedRegisterException
{

 CenmamMeasuresBdm pMeasureBDM = null;
 CenmamMeasurements pMeasurement = null;

 MeasurementsAffecteds measurementAffected = null;
 long nVECBMDS = listIdBDMMeasurements.size();
 java.sql.Date fec = null;

    for ( int liAux = 0 ; liAux < nVECBMDS ; liAux++ )
         {
    	  	  measurementAffected = new MeasurementsAffecteds();
				      pMeasurement = CenmamMeasurements.read( conn, ((Long) listIdBDMMeasurements.get(liAux)).longValue());
			  	    pMeasureBDM = CenmamMeasuresBdm.read( conn, pMeasurement.getIdMeasureBdm() );
				      if ( pMeasureBDM != null )
        {
              long loIdMeasureMain = pMeasureBDM.getIdMeasure();
              measurementAffected.setIdMeasurement(pMeasurement.getIdMeasurement());
	  		        measurementAffected.setIdMeasure(loIdMeasureMain);
			          fec = new java.sql.Date(pMeasurement.getMeasurementDateTs().getTime());
	  		        measurementAffected.setModifiedDate( fec );
  	          listAllMesurementsAffected.add(measurementAffected);
					  Log.getInstance().trace("Modificada la Medición = "+((Long) listIdBDMMeasurements.get(liAux)).longValue() + " de la medida " + loIdMeasureMain);
					  this.calculateDependences( loIdMeasureMain,
                                       new java.sql.Date(pMeasurement.getMeasurementDateTs().getTime()),
					                                    htData, execute,
								                               conn,listAllMesurementsAffected );
        }
        }
 }


  /**
   * Converts the offset from getSecondsAdd to whole hours by integer division. Example: a daily
   * measure with periodicity 1 depending on an hourly one gives 86400 s = 24 h, so the end is
   * start + 24 h. An offset of -1 or of 300 s, as for a 5-minute unit, gives 0 h, so the end
   * equals the start.
   */
  private static Date getEndDate( CenmamMeasuresDependences pMeasuresDepAffected,
                                      CenmamMeasures pMeasureModified,
                                      java.util.Date ldtModified,
                                      Connection conn )
                                      throws CenBusinessRuleException,
	                                    SQLException,GcgcCorruptedRegisterException
  {
    long secondToAdd = 0;
    secondToAdd = getSecondsAdd( pMeasuresDepAffected, pMeasureModified, conn );
    Calendar calOperation= Calendar.getInstance();
    calOperation.setTime(ldtModified);
    // Calendar.getInstance uses the default time zone, so the added hours are counted on that
    // zone's calendar.
    calOperation.add(Calendar.HOUR_OF_DAY, (new Long(secondToAdd /_SEC_TO_HOUR)).intValue());
    Date fecHorActFin = new java.sql.Date( calOperation.getTime().getTime());
    return fecHorActFin;
  }

 /**
  * Asks for the constant rows of the measure strictly later than fecHorActIni, sorted by
  * MEASUREMENT_DATE_TS, and takes the earliest of them. If there are none, the current time taken
  * at the start of the call is returned instead.
  */
 private static Date getEndConstantDate( long loIdMeasure,
                                         java.util.Date fecHorActIni,
                                         Connection conn )
 throws SQLException
 {
    List vConstant = null;
    Date returnValue  =new java.sql.Date((new java.util.Date()).getTime());
    CenmamMeasurementsConst pConst    = null;

    String strCondition =" id_measure = "+loIdMeasure+ " AND"+" MEASUREMENT_DATE_TS >"
                           + " TO_DATE('" + SQLLanguageHelper.simpleDateToFullString( fecHorActIni ) + "' ,'YYYY-MM-DD HH24:MI:SS')";
    vConstant = CenmamMeasurementsConst.search( conn, strCondition, "MEASUREMENT_DATE_TS" );

    if ( vConstant.size()  > 0 )
    {
    	 pConst = (CenmamMeasurementsConst)vConstant.get(0);
       returnValue = new java.sql.Date( pConst.getMeasurementDateTs().getTime() );
    }

    return returnValue;
 }




  /**
   * Seconds to extend the window. If both periodicities and units match, the result is 0. Example:
   * same units with affected 2 hours against modified 1 hour gives 3600*2 = 7200. If the affected
   * unit ranks higher, the result is unit seconds times the affected periodicity. Otherwise the
   * result is -1. Example: same units with affected 1 against modified 2 fails both tests, and
   * isBiggerPeriodicity is false for equal units.
   */
  private static long getSecondsAdd(CenmamMeasuresDependences pMeasuresDepAffected, CenmamMeasures pMeasureModified, Connection conn )
		                       throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
  {
    long lSeconds = 0;
    CenmamMeasures pMeasureAffected = null;
    pMeasureAffected = getMeasureFromId( pMeasuresDepAffected.getIdMeasure(), conn);

    long llPerAffected = pMeasureAffected.getPeriodicity();
    String sPerUnitsAffected = pMeasureAffected.getPeriodicityUnits();
    long llPerModified = pMeasureModified.getPeriodicity();
    String sPerUnitsModified = pMeasureModified.getPeriodicityUnits();

    if ( ( llPerAffected == llPerModified ) && sPerUnitsAffected.equals(sPerUnitsModified))
    {
      lSeconds = 0;
    }
    else if ( ( llPerAffected > llPerModified ) && sPerUnitsAffected.equals(sPerUnitsModified))
    {
      lSeconds = calculateSecondsUnit(sPerUnitsAffected) * llPerAffected;
    }
    else if (isBiggerPeriodicity(sPerUnitsAffected,sPerUnitsModified) )
    {
       lSeconds = calculateSecondsUnit(sPerUnitsAffected) * llPerAffected;
    }
    else
    {
      lSeconds = -1;
    }

    return lSeconds;
  }

  /**
   * Ranks the units from 1 (seconds) to 7 (yearly), so that isBiggerPeriodicity can compare them;
   * an unrecognised unit ranks -1, below all of them.
   */
  private static long getPeriodicityUnitValue(String sPerUnits )
       throws CenBusinessRuleException
  {
   long lValue = -1;

   if (sPerUnits.equals(CenMamShared.getPeriodicitySegundal()) )
    lValue = 1;
   else if (sPerUnits.equals(CenMamShared.getPeriodicityMinutal()))
    lValue = 2;

   else if (sPerUnits.equals(CenMamShared.getPeriodicityHoraria()))
    lValue = 3;

   else if (sPerUnits.equals(CenMamShared.getPeriodicityDiaria() ))
    lValue = 4;

   else if (sPerUnits.equals(CenMamShared.getPeriodicitySemanal()))
    lValue = 5;

   else if (sPerUnits.equals(CenMamShared.getPeriodicityMensual()) )
    lValue = 6;

   else if (sPerUnits.equals(CenMamShared.getPeriodicityAnual()))
    lValue = 7;

    return lValue;
  }

/**
 * Seconds per unit of periodicity. An unrecognised unit yields -1, so the product in getSecondsAdd
 * is negative; for periodicity 2, that is -2 s, which getEndDate turns into 0 hours.
 */
private static long calculateSecondsUnit(String sPerUnits )
									throws CenBusinessRuleException
{
		long lSecondsUnit = -1;

    if (sPerUnits.equals(CenMamShared.getPeriodicitySegundal()) )
        lSecondsUnit = 1;
    else if (sPerUnits.equals(CenMamShared.getPeriodicityMinutal()))
        lSecondsUnit = _MINUTES_OF_HOUR;

    else if (sPerUnits.equals(CenMamShared.getPeriodicityHoraria()))
        lSecondsUnit = _SEC_TO_HOUR;

    else if (sPerUnits.equals(CenMamShared.getPeriodicityDiaria() ))
        lSecondsUnit = _TWENTY_FOUR * _SEC_TO_HOUR;

    else if (sPerUnits.equals(CenMamShared.getPeriodicitySemanal()))
        lSecondsUnit = _DAYS_OF_WEEK * _TWENTY_FOUR * _SEC_TO_HOUR;

    else if (sPerUnits.equals(CenMamShared.getPeriodicityMensual()) )
        lSecondsUnit = _DAYS_OF_MONTH * _TWENTY_FOUR * _SEC_TO_HOUR;

    else if (sPerUnits.equals(CenMamShared.getPeriodicityAnual()))
        lSecondsUnit = _DAYS_OF_YEAR * _TWENTY_FOUR * _SEC_TO_HOUR;

      return lSecondsUnit;
}

/**
 * Strictly greater rank; equal units, or two unrecognised ones, give false.
 */
private static boolean isBiggerPeriodicity(String sPerUnitsAffected, String sPerUnitsModified  )
throws CenBusinessRuleException
{
  long llPerUnitValAff = getPeriodicityUnitValue(sPerUnitsAffected);
  long llPerUnitValMod = getPeriodicityUnitValue(sPerUnitsModified);

    return   llPerUnitValAff> llPerUnitValMod;
}

  /**
   * Returns whatever CenmamMeasures.read gives for the id, with no extra check.
   */
  private static CenmamMeasures getMeasureFromId( long loidMeasure, Connection conn)
 		                throws SQLException
  {
	  CenmamMeasures pMeasures = CenmamMeasures.read( conn, loidMeasure );
    return pMeasures;
  }

	/**
	 * If the measure has an FC (isNullIdFc false), the corrected value is only cleared when the
	 * raw value is null and is otherwise kept. Without an FC, the corrected value becomes a copy
	 * of the raw value. The row is saved in every case.
	 */
	private static void calculateFormulaCorrValueDependents( CenmamMeasurementsFormula pMeasurement,
                                                          long loIdMeasure,
                                                          Connection conn,
												                                  ExecuteObject execute )
												throws CenBusinessRuleException, SQLException,
												GcgcCorruptedRegisterException
	{
  	CenmamMeasures pMeasures = CenmamMeasures.read(conn, loIdMeasure);

  	if (pMeasures.isNullIdFc() != true)
  	{
    	if (pMeasurement.isNullValue())
    		pMeasurement.setNullCorrectedValue();
  	}
  	else
    {
   		pMeasurement.setCorrectedValue(pMeasurement.getValue());
  }
  	updateMeasurementFormula( pMeasurement, execute, conn );
  }
  /**
   * BDM counterpart of calculateFormulaCorrValueDependents, with the same FC rule, plus a trace of
   * the measure and timestamp before updating.
   */
  private static void calculateCorrValueIndependents( CenmamMeasurements pMeasurement,
                                                 long loIdMeasure,
	                                               Connection conn,
                                                 ExecuteObject execute )
                                                 throws CenBusinessRuleException, SQLException,
												                                GcgcCorruptedRegisterException
  {
	  CenmamMeasures pMeasures  = CenmamMeasures.read(conn, loIdMeasure);
		Log.getInstance().trace("pasa a actualizar el valor corregido de "+loIdMeasure+ " para "+pMeasurement.getMeasurementDateTs());

  	if ( !pMeasures.isNullIdFc() )
  	{
    	if (pMeasurement.isNullValue() == true )
      {
    		pMeasurement.setNullCorrectedValue();
      }
  	}
  	else
    {
   		pMeasurement.setCorrectedValue(pMeasurement.getValue());
		}
  	updateMeasurementBdm( pMeasurement, execute, conn );
 }

	/**
	 * Returns all formula definitions of the measure; calculateDependences uses only the first
	 * one.
	 */
	private static List getMeasuresFormula( long loIdMeasure,
		                                      Connection conn )
  		                  throws SQLException
  {
    List vFormulaDep = null;
  	String strCondition = "id_measure=" + loIdMeasure;
    vFormulaDep = CenmamMeasuresFormula.search( conn, strCondition, "" );
    return vFormulaDep;
  }

	/**
	 * Selects the unconsolidated measurements of one formula whose timestamp lies in the window
	 * and whose validation code is the temporary code, the not-valid code, or null. Rows with any
	 * other validation code are not recomputed.
	 */
	private static List getMeasurementsFormulaDependentsBetweenDates( java.util.Date fecHorActIni,
                                                      java.util.Date fecHorActFin,
                                                      long loIdMFormula,
                                                      Connection conn )
    throws CenBusinessRuleException,SQLException
  {
    List vecRecomputedMeaurements = null;

    StringBuffer strCondition = new StringBuffer("id_m_formula=" + loIdMFormula);

    strCondition.append( " and measurement_date_ts >= ");
    strCondition.append( " TO_DATE('");
    strCondition.append( SQLLanguageHelper.simpleDateToFullString( fecHorActIni ));
    strCondition.append("' ,'YYYY-MM-DD HH24:MI:SS')");

    // java.util.Date.equals compares millisecond values; equal bounds switch to <= so that a
    // zero-length window still matches the start instant.
    if ( fecHorActIni.equals(fecHorActFin))
    {
      strCondition.append( " and measurement_date_ts <=");
    }
    else
    {
      strCondition.append( " and measurement_date_ts <");
    }

    strCondition.append( " TO_DATE('");
    strCondition.append( SQLLanguageHelper.simpleDateToFullString( fecHorActFin ));
    strCondition.append("' ,'YYYY-MM-DD HH24:MI:SS')");

    strCondition.append(" AND CONSOLIDATED = 0");
	  strCondition.append(" AND (VALIDATION_CODE = '" + CenMamShared.getTemporaryCV()+"'");
    strCondition.append("OR VALIDATION_CODE = '" + CenMamShared.getCvNotValid()+"'");
    strCondition.append("OR VALIDATION_CODE is null)");
    String sqlCondition = strCondition.toString();
    vecRecomputedMeaurements = CenmamMeasurementsFormula.search( conn, sqlCondition, "" );
	return vecRecomputedMeaurements;
  }
  /**
   * Stamps both the extended create and update dates with the current time, so every save
   * overwrites the create date. It also sets the session user's id as the update user and a fixed
   * service class name as the update program, and then writes the row through update on conn.
   */
  private static void updateMeasurementFormula( CenmamMeasurementsFormula pMeamntForm,
                                            ExecuteObject execute,
                                            Connection conn )
                                             throws CenBusinessRuleException, SQLException,
													GcgcCorruptedRegisterException
  {
  pMeamntForm.setCreateDateExtended( new java.sql.Date((new java.util.Date()).getTime()) );
  pMeamntForm.setUpdateDateExtended( new java.sql.Date((new java.util.Date()).getTime()) );

  pMeamntForm.setUpdateUser ("" + execute.getSession().getUser().getId());

  StringBuffer sBff = new StringBuffer(_INITIAL_SIZE);

  sBff.append("com.cydenex.ocen.mam.measures.");
  sBff.append("domain.CenMamMeasuresReComputeService");
  pMeamntForm.setUpdateProgram( sBff.toString() );


  pMeamntForm.update(conn);
	}

  /**
   * Same stamping and save as updateMeasurementFormula, applied to a BDM measurement row.
   */
  private static void updateMeasurementBdm( CenmamMeasurements pMeasurement,
                                        ExecuteObject execute,
                                            Connection conn )
										 throws CenBusinessRuleException, SQLException,
										 GcgcCorruptedRegisterException
  {
  pMeasurement.setCreateDateExtended( new java.sql.Date((new java.util.Date()).getTime()) );
  pMeasurement.setUpdateDateExtended(  new java.sql.Date((new java.util.Date()).getTime()) );
  pMeasurement.setUpdateUser ("" + execute.getSession().getUser().getId());

  StringBuffer sBff = new StringBuffer(_INITIAL_SIZE);

  sBff.append("com.cydenex.ocen.mam.measures.");
  sBff.append("domain.CenMamMeasuresReComputeService");
  pMeasurement.setUpdateProgram( sBff.toString() );

  pMeasurement.update(conn);
 }



}
