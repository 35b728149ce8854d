/*
 * Updates an alarm together with its single alarm-to-alarm dependence and its measure links, and
 * builds a result describing what changed. executeBusiness delegates to executeBusinessImpl, which
 * first runs validatePeriodicity. If the linked measures disagree on periodicity unit, it commits
 * a result carrying id -1 and a bundle message and stops. Otherwise updateAlarm rewrites the alarm
 * record; only when that update reports a change does it update, insert or delete the dependence,
 * replace every measure link, commit and store the result on the ExecuteObject, where getResult
 * later reads it. All steps share the one connection from the ExecuteObject, and checked
 * persistence and XML exceptions are rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaMeasureDep;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.alarms.servlets.CenmamManAlarmResultDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.ICenmamManAlarmResult;
import com.cydenex.ocen.mam.alarms.servlets.ICenmamUpdateAlarmRequest;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Stateless apart from its constants: every method works only on the ExecuteObject and the request
 * and result objects passed in.
 */
public class CenMamUpdateAlarmService extends CenMamStandardService
{

	/**
	 * Constants
	 **/

	private static final String _ERROR_XML						= "InvalidRequestXMLFormat" ;
	/**
	 * Argument formatted into the invalid-request message when the request XML cannot be read.
	 */
	private static final int    _INPUT							= 0 ;
	/**
	 * Business code given to every CenBusinessRuleException this class builds, whatever the
	 * underlying cause.
	 */
	private static final int    _ERROR_BUSSINES_CODE			= -100 ;
	/**
	 * Bundle key used when persistence raises GcgcCorruptedRegisterException.
	 */
	private static final String _CORRUPTED_REGISTER			= "CorruptedRegister" ;
	/**
	 * Bundle key used for SQLException; its message is formatted with _OPERATION and _TABLE_NAME.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE	= "CantMakeTheActionInTable" ;
	private static final String _OPERATION					= "" ;
	private static final String _TABLE_NAME					= "CenMamAlarmsConst" ;
	/**
	 * Bundle key for the description returned when validatePeriodicity rejects the request.
	 */
	private static final String _CEN_MAM_MSG_PERIODICITY	= "CenMamMessagePeriodicityAlarm";
	private static final String _STRING						= "" ;

	@Override
	public String toString()
	{
	   return ObjectAnalyzer.toString( this , false , true ) ; 
	}

	/**
	 * Entry point called by the standard service; all work is in executeBusinessImpl so the
	 * checked request and result exceptions are converted in one place.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl( object ) ;
	}

	/**
	 * Runs validation, then the alarm update, then the dependence and measure steps, and commits
	 * once at the end of whichever branch completes.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		try
		{
			// Kept as the alarm id read from the request, because the dependence and measure steps
			// key their rows on it rather than on the updated record.
			long    							llIdAlarm				= 0                                                ; 
		    boolean 							modify					= false                                            ;
			ICenmamUpdateAlarmRequest         	request					= ( ICenmamUpdateAlarmRequest) object.getRequest() ;
			ICenmamUpdateAlarmRequest.GlobalAlarm.CenMamAlarms				               cenMamAlarms					= request.getGlobalAlarm().getCenMamAlarms()					;
       		ICenmamUpdateAlarmRequest.GlobalAlarm.CenMamAlarmsDependences                 cenMamAlarmsDependences		= request.getGlobalAlarm().getCenMamAlarmsDependences() ;
     		ICenmamUpdateAlarmRequest.GlobalAlarm.MeasuresList                            measuresList	= request.getGlobalAlarm().getMeasuresList()	;
			// Result tree is assembled bottom-up: the inner blocks are filled by the helpers and
			// attached to rGlobalAlarm only when their step changed something.
			ICenmamManAlarmResult             	result					= new CenmamManAlarmResultDOMImpl()                	;
			ICenmamManAlarmResult.GlobalAlarm rGlobalAlarm			= new ICenmamManAlarmResult.GlobalAlarm()              ;
			ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms			rCenMamAlarms   		= new ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms()          ; 
			ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences		rCenMamAlarmsDependences		= new ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences() ;
			ICenmamManAlarmResult.GlobalAlarm.MeasuresList            rMeasuresList   		= new ICenmamManAlarmResult.GlobalAlarm.MeasuresList()          ; 
			boolean	 lbPeriodicity = false; 

			//Validamos la periodicity de las medidas con respecto a la de la Alarma
			lbPeriodicity = validatePeriodicity(cenMamAlarms, measuresList, object);
			// A rejected periodicity is reported as a normal result, not an exception, so it is
			// still committed and returned to the caller.
			if (!lbPeriodicity)
			{
				// An id of -1 marks the rejection, and the description carries the localized
				// reason.
				rCenMamAlarms.setIdAlarm(new Long( -1 ));
				rCenMamAlarms.setDescription( object.getBundle().getString(_CEN_MAM_MSG_PERIODICITY));
				rGlobalAlarm.setCenMamAlarms( rCenMamAlarms ) ; 
				result.addGlobalAlarm( rGlobalAlarm ) ;
				object.commit() ;
				object.setBusinessObject( result ) ;
			}
			else
			{
				llIdAlarm = cenMamAlarms.getIdAlarm() ;
				// If updateAlarm returns false (record not found or no row updated), none of the
				// later steps run, and neither commit nor setBusinessObject is called in this
				// method.
				modify = updateAlarm( cenMamAlarms, rCenMamAlarms, object ) ;
				if ( modify ) 
				{ 
					long llAlarm = cenMamAlarmsDependences.getIdAlarm() ;
					// A positive dependence alarm id means the request asks for a dependence to
					// exist; zero or less means any existing dependence must be removed.
					if ( llAlarm > 0 )
					{
						// ... se cambiaron los atributos de la alarma dependiente significa que tiene que hacer una actualizaðo
						long	llIdDep 	= 0 ; 
						long 	llAlarmDep 	= cenMamAlarmsDependences.getIdAlarmDep();
						// Returns the dependence id only when a row was inserted or changed, and 0
						// when the stored dependence already points at llAlarmDep.
						llIdDep  = updateAlarmDependence( llIdAlarm , llAlarmDep , rCenMamAlarmsDependences, object ) ;
						// .. si al actualizar la dependencia todo sali· bien y el registro ... FUE MODIFICADO 
						// ... ...hay que hacer una llamada al set getRGlobalAlarm().setCenMamAlarmsDependences.. pero solamente cuando el idDep sea diferente de cero 
						if(llIdDep > 0)
						{
							// The dependence block is attached only for a real change, so an
							// unchanged dependence is absent from the result.
							rGlobalAlarm.setCenMamAlarmsDependences( rCenMamAlarmsDependences ) ;
						}
					}
					else
					{
						// ...El del objeto cenMamalarmsdependendencies no est·declarado... entonces se estar·pidiendo que borre la que exista..
						modify = deleteAlarmDependence( llIdAlarm , rGlobalAlarm , object ) ;
					}

					// This overwrites the value returned by deleteAlarmDependence, so only the
					// measure step decides whether rMeasuresList is attached below.
					modify = updateMeasureDep( llIdAlarm , measuresList, rMeasuresList, object ) ;
					
					if ( modify )
					{
						rGlobalAlarm.setMeasuresList( rMeasuresList ) ;
					}

					// The alarm block is attached last, after the helpers have filled it.
					rGlobalAlarm.setCenMamAlarms( rCenMamAlarms ) ;
					result.addGlobalAlarm( rGlobalAlarm ) ;
					// Single commit covering the alarm, dependence and measure changes made on the
					// shared connection.
					object.commit() ;
					object.setBusinessObject( result ) ;
				}
			}

     } 
		catch( InvalidRequest e )
		{
			String key     = _ERROR_XML ;
			// The request-side failure message is formatted with _INPUT, while the result-side one
			// below uses the bundle text unchanged.
			String message = String_helper.format( object.getBundleValue( key ) , new Integer( _INPUT ) ) ;
			throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;
		}
		catch( InvalidResult e )
		{
			String key     = _ERROR_XML ;
			String message = object.getBundleValue( key ) ;
			throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;
		}
	}

	//modify
	private static boolean updateAlarm( ICenmamUpdateAlarmRequest.GlobalAlarm.CenMamAlarms    cenMamAlarms    , ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms rCenMamAlarms , ExecuteObject object ) throws CenBusinessRuleException, InvalidRequest
	{
		// The freshly constructed instance is replaced by the read below; if the read yields null,
		// nothing is changed and false is returned.
		CenmamAlarms		  	pAlarm		= new CenmamAlarms()						; 
		Connection 				conn   = object.getConnection()						; 
		boolean 				modify = false										;  
		long 					llId = cenMamAlarms.getIdAlarm()					;	
		try
		{			
			pAlarm = CenmamAlarms.read( conn , llId ) ;
			if ( pAlarm != null )
			{
				// The optimist-lock value comes from the request, so the update is made against
				// the lock value the client last saw.
				pAlarm.setOptimistLock (cenMamAlarms.getOptimistLock());
				pAlarm.setUpdateDateExtended( new Date( (new java.util.Date() ).getTime()) ) ;
				// The user id is concatenated with an empty string only to turn it into the String
				// the setter takes.
				pAlarm.setUpdateUser( object.getRequest().getUser().getId()+"" ) ;
				//Para cenMamAlarms
				if(cenMamAlarms.getActive() == 1)
				{	
					pAlarm.setActive(true);
				}
				else
				{
					pAlarm.setActive(false);
				}				
				if(cenMamAlarms.getIsCorrectedValue() == 1)
				{
					pAlarm.setIsCorrectedValue(true);
				}
				else
				{
					pAlarm.setIsCorrectedValue(false);
				}
								
				if(cenMamAlarms.getSupervisionFlag() == 1)
				{
					pAlarm.setSupervisionFlag(true);
				}
				if( cenMamAlarms.getSupervisionFlag() ==1)
				{
					pAlarm.setSupervisionFlag(true);
				}	
				else
				{
					pAlarm.setSupervisionFlag(false);
				}
				if(cenMamAlarms.getInstantCalc() == 1)
				{
					pAlarm.setInstantCalc(true);
				}
				else
				{
					pAlarm.setInstantCalc(false);
				}
				if(cenMamAlarms.getInstantSuperv() == 1)
				{
					pAlarm.setInstantSuperv(true);
				}
				else
				{
					pAlarm.setInstantSuperv(false);
				}
							
				pAlarm.setDescription					(cenMamAlarms.getDescription());
				pAlarm.setIdSecuencialElementos			(cenMamAlarms.getIdSecuencialElementos());
				pAlarm.setIdAlarmType					( cenMamAlarms.getIdAlarmType());
				// Nullable request fields (periodicity, unit, procedure, number of periods)
				// overwrite the stored value only when present; null keeps the current value.
				Long llLong = cenMamAlarms.getPeriodicity();
				
				if ( llLong != null)
				{
					pAlarm.setPeriodicity					(cenMamAlarms.getPeriodicity());
				}
				
				if ( cenMamAlarms.getPeriodicityUnit() !=null )
				{
				pAlarm.setPeriodicityUnit				(cenMamAlarms.getPeriodicityUnit()		);
				}
				
				llLong = cenMamAlarms.getIdProcedure		();
				if ( llLong != null)
				{
					pAlarm.setIdProcedure					(cenMamAlarms.getIdProcedure());
				}	
				llLong = cenMamAlarms.getNumPeriods		();
				if ( llLong != null)
				{
					pAlarm.setNumPeriods(cenMamAlarms.getNumPeriods());
				}
				
				// Unlike the fields above, a null unit id explicitly clears the stored unit
				// instead of keeping it.
				if ( cenMamAlarms.getIdUnit() ==null )
				{
					pAlarm.setNullIdUnit          ();
				}
				else
				{
					pAlarm.setIdUnit                (cenMamAlarms.getIdUnit());
				}	
				
				// A null valueDep leaves the stored value alone; 1 sets true and any other number
				// sets false.
				if (cenMamAlarms.getValueDep() != null )
				{
					boolean lbValue    ;
					lbValue=(cenMamAlarms.getValueDep() == 1) ? true : false ;
				    pAlarm.setValueDep(lbValue);
				}	

				// The result block is filled only when update reports a change, so an unchanged or
				// failed update leaves rCenMamAlarms empty.
				modify = pAlarm.update( conn ) ;
				if (modify)
				{
					rCenMamAlarms.setIdAlarm				( new Long(pAlarm.getIdAlarm())) ;
					// The lock value is read back from the record after update, so the caller
					// receives the value produced by the update for its next request.
					rCenMamAlarms.setOptimistLock			( new Long(pAlarm.getOptimistLock()).intValue());
					rCenMamAlarms.setDescription			( pAlarm.getDescription());
					rCenMamAlarms.setIdSecuencialElementos	( pAlarm.getIdSecuencialElementos());
					rCenMamAlarms.setIdAlarmType			( new Long(pAlarm.getIdAlarmType()));
					rCenMamAlarms.setPeriodicity			( new Long(pAlarm.getPeriodicity()));
					rCenMamAlarms.setPeriodicityUnit		( pAlarm.getPeriodicityUnit()); 
				}
			}
			return ( modify ) ;
		} 
		catch (GcgcCorruptedRegisterException e)
		{
			// Each catch rethrows, so resetting modify has no effect on the returned value.
			modify = false;
	         String key     = _CORRUPTED_REGISTER ;
	         String message = object.getBundleValue( key ) ;
	         throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;		
		}
		catch (SQLException e)
		{
			modify = false;
            String key     = _CANT_MAKE_ACTION_IN_TABLE ;
            String message = String_helper.format( object.getBundleValue( key ) , _OPERATION , _TABLE_NAME ) ;
            throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;
		} 
		catch (InvalidResult e) 
		{
			modify = false;
			    String key     = _ERROR_XML ;
			    String message = object.getBundleValue( key ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;
		}
	}
	
	/**
	 * Replaces all measure links of the alarm: every existing row for the alarm is deleted, then
	 * one row is inserted per requested measure. Example: 3 stored links and 2 requested give 3
	 * deletes, 2 inserts and a true result listing 2 entries; an empty request list deletes
	 * everything and returns false.
	 */
	protected boolean updateMeasureDep( long idAlarm , ICenmamUpdateAlarmRequest.GlobalAlarm.MeasuresList measuresList, ICenmamManAlarmResult.GlobalAlarm.MeasuresList rMeasuresList, ExecuteObject object ) throws CenBusinessRuleException, InvalidRequest
	{
        ICenmamUpdateAlarmRequest.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep measure = null ;		
        ICenmamManAlarmResult.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep rMeasure = null ;
        CenmamAlaMeasureDep    pAlaMea               =  null                                           ; 
	    Connection            conn                  =  object.getConnection()                         ; 
	    boolean                modify                =  false                                          ;
	    int   nModify           =  0                                              ;            

	    List v    =  null ;
		try
		{
	        //delete the exits records ;
	        String strWhere = "ID_ALARM=" + idAlarm ;
	        String strOrder = "ID_MEASURE" ;
			v =CenmamAlaMeasureDep.search ( conn , strWhere , strOrder ) ;
					
			// Deletion runs before any insert so a measure sent again does not coexist with its
			// old row.
			if ( !v.isEmpty()               )
			{
			   int NUMBERDEP                          =   v.size() ;
			   for( int i =0 ; i < NUMBERDEP; i++ )
			   {
				pAlaMea   =( CenmamAlaMeasureDep     ) v.get( i             ) ;
			     pAlaMea.delete( conn )   ;
			   }
			}
			int depCount = measuresList.getCenMamAlaMeasureDepCount();
			for (int li_aux=0;li_aux < depCount;li_aux++)
			{
			        measure = measuresList.getCenMamAlaMeasureDep(li_aux);
			        pAlaMea = new CenmamAlaMeasureDep();
					// A new id is taken from the connection before the fields are set, and is
					// later copied into the result.
					pAlaMea.newId(conn);
			        pAlaMea.setCreateDateExtended   ( new Date( (new java.util.Date() ).getTime()) );
			        pAlaMea.setUpdateDateExtended   ( new Date( (new java.util.Date() ).getTime()) ) ;
			        pAlaMea.setUpdateUser( object.getRequest().getUser().getId()+"" ) ;
			        pAlaMea.setUpdateProgram         ( this.getClass().getName() ) ;
					pAlaMea.setCodTypeMea(measure.getCodTypeMea());
					pAlaMea.setIdAlarm(idAlarm);
					pAlaMea.setIdMeasure(measure.getIdMeasure());
			        // Only successful inserts are counted and echoed; a failed insert is skipped
			        // without stopping the loop.
			        modify =  pAlaMea.insert(conn);
			        if (modify)
			        {
						nModify++;
						rMeasure = new ICenmamManAlarmResult.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep();
									
						rMeasure.setIdAlaMeaDep( new Long(pAlaMea.getIdAlaMeaDep()));
						rMeasure.setIdMeasure( new Long(pAlaMea.getIdMeasure()));
						rMeasure.setIdAlarm( new Long(pAlaMea.getIdAlarm()));
						rMeasure.setOptimistLock( new Long(pAlaMea.getOptimistLock()).intValue() );
						rMeasure.setCodTypeMea(pAlaMea.getCodTypeMea());
								
						rMeasuresList.addCenMamAlaMeasureDep( rMeasure );
			        }
			    }
			}
			
			catch (GcgcCorruptedRegisterException e)
			{
				modify = false;
		    		String key     = _CORRUPTED_REGISTER ;
			    String message = object.getBundleValue( key ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;		
			}
			catch (SQLException e)
			{
				modify = false;
			    String key     = _CANT_MAKE_ACTION_IN_TABLE ;
			    String message = String_helper.format( object.getBundleValue( key ) , _OPERATION , _TABLE_NAME ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;
			} 
			catch (InvalidResult eam)
			{
				modify = false;
			    String key     = _ERROR_XML ;
			    String message = object.getBundleValue( key ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( eam , _ERROR_BUSSINES_CODE , key , message ) ;
			}	        
	    // The return reflects inserts only; deletions alone never make it true.
	    return ( nModify > 0 ) ;
	}

	//modify
	protected  long updateAlarmDependence( long idAlarm                      
            , long idAlarmDep         
            , ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences       rCenMamAlarmsDependences       
            , ExecuteObject object ) throws CenBusinessRuleException, InvalidRequest
	{
		 CenmamAlarmsDependences    pDep        = new  CenmamAlarmsDependences() ; 
         Connection           conn        = object.getConnection()                                  ; 
         boolean               modify      = false                                                   ;
         List v                    =  null ;
        try
        {
			String strWhere = "ID_ALARM=" + idAlarm;
        	String strOrder = "ID_DEPENDENCE" ;
        	v                                 =  CenmamAlarmsDependences.search( conn ,  strWhere , strOrder ) ;
			if ( !v.isEmpty()                  )
           	{
				// Any further rows for the same alarm are ignored by this method.
				pDep =( CenmamAlarmsDependences   ) v.get( 0            ) ;
            	//If idAlarmDep is equal... do not.. do nothing..
            	if (idAlarmDep == pDep.getIdAlarmDep())
            	{
            	  	 modify= false;
            	}
            	else
            	{
            	
            	// Only the target alarm is changed; audit fields are set only on the insert path
            	// below.
            	pDep.setIdAlarmDep  ( idAlarmDep ) ;
              	modify = pDep.update( conn ) ;
            	}
          	}
            else
            {
				pDep.newId(conn);
            	pDep.setCreateDateExtended   ( new Date( (new java.util.Date() ).getTime()) );
            	pDep.setUpdateDateExtended   ( new Date( (new java.util.Date() ).getTime()) ) ;
			    pDep.setUpdateUser( object.getRequest().getUser().getId()+"" ) ;
            	pDep.setUpdateProgram         ( this.getClass().getName() ) ;
				pDep.setIdAlarm(idAlarm);
				pDep.setIdAlarmDep(idAlarmDep);
            	modify   = pDep.insert(conn);
            }
            if ( modify )
            {
           		// Result fields are copied from the persisted row, so the caller sees the stored
           		// ids and lock value.
           		rCenMamAlarmsDependences.setIdDependence ( new Long(pDep.getIdDependence())) ;
				rCenMamAlarmsDependences.setIdAlarm		 (   new Long(pDep.getIdAlarm())) ;
				rCenMamAlarmsDependences.setIdAlarmDep	 (   new Long(pDep.getIdAlarmDep())) ;
				rCenMamAlarmsDependences.setOptimistLock ( new Long(pDep.getOptimistLock()).intValue());
		 	}	        
		}
        catch (GcgcCorruptedRegisterException e)
        {
	        	modify = false;
        	    String key     = _CORRUPTED_REGISTER ;
	        	String message = object.getBundleValue( key ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;		
		}
        catch (SQLException e)
        {
        		modify = false;
	        String key     = _CANT_MAKE_ACTION_IN_TABLE ;
			    String message = String_helper.format( object.getBundleValue( key ) , _OPERATION , _TABLE_NAME ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;
			} 
		catch (InvalidResult e)
		{
			modify = false;
        	    String key     = _ERROR_XML ;
	        	String message = object.getBundleValue( key ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;
		}
		// Callers test for a value above zero to decide whether the dependence block belongs in
		// the result.
		return ( modify  ? pDep.getIdDependence() : 0 ); 
	}

	//delete
	private static boolean deleteAlarmDependence( long idAlarm, ICenmamManAlarmResult.GlobalAlarm rGlobalAlarm , ExecuteObject object ) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences               rCenMamAlarmsDependences = new ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences() ;
	    CenmamAlarmsDependences pDep         = null                                           ;
	    Connection                             conn         = object.getConnection()  ; 
		boolean     						   modify       = false                                   ;
		List v    =  null ;
        try
        {
     		String strWhere = "ID_ALARM=" + idAlarm;
        	String strOrder = "ID_DEPENDENCE" ;
        	v                                 =  CenmamAlarmsDependences.search( conn ,  strWhere , strOrder ) ;
			
			if ( !v.isEmpty()                  )
           	{
				pDep =( CenmamAlarmsDependences   ) v.get( 0             ) ;
		        // The row's values are copied into the result before delete so the caller learns
		        // which dependence was removed.
		        rCenMamAlarmsDependences.setIdDependence ( new Long(pDep.getIdDependence())) ;
				rCenMamAlarmsDependences.setIdAlarm		 (   new Long(pDep.getIdAlarm())) ;
				rCenMamAlarmsDependences.setIdAlarmDep	 (   new Long(pDep.getIdAlarmDep())) ;
				rCenMamAlarmsDependences.setOptimistLock ( new Long(pDep.getOptimistLock()).intValue());
            	modify = true;
            	pDep.delete  ( conn ) ;
            	// This method attaches the block itself, unlike updateAlarmDependence, which
            	// leaves that to the caller.
            	rGlobalAlarm.setCenMamAlarmsDependences( rCenMamAlarmsDependences ) ;
          	}
    	 }
        catch (GcgcCorruptedRegisterException e)
        {
	    	modify = false;
    		String key     = _CORRUPTED_REGISTER ;
	    	String message = object.getBundleValue( key ) ;
	    	throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;		
		}
    	 catch (SQLException e)
    	 {
    	 	modify = false;
	    	String key     = _CANT_MAKE_ACTION_IN_TABLE ;
	    	String message = String_helper.format( object.getBundleValue( key ) , _OPERATION , _TABLE_NAME ) ;
	    	throw Exception_helper.convertToCenBusinessRuleException( e , _ERROR_BUSSINES_CODE , key , message ) ;
		} 
		catch (InvalidResult eai)
		{
			modify = false;
    	    	String key     = _ERROR_XML ;
	    	String message = object.getBundleValue( key ) ;
	    	throw Exception_helper.convertToCenBusinessRuleException( eai , _ERROR_BUSSINES_CODE , key , message ) ;			
		}
		return ( modify ) ; 
	}
	
	/**
	 * Returns the result stored by setBusinessObject in executeBusinessImpl, cast to the alarm
	 * result type.
	 */
	protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException
	{
		ICenmamManAlarmResult result = ( ICenmamManAlarmResult) object.getBusinessObject() ;
		return ( result ) ;
	}

	//Validamos que todas las medidas asociadas a la alarma tengan la misma unidad periodo de la alarma misma
	private boolean validatePeriodicity(ICenmamUpdateAlarmRequest.GlobalAlarm.CenMamAlarms    cenMamAlarms     , 
										ICenmamUpdateAlarmRequest.GlobalAlarm.MeasuresList	 measuresList	 , ExecuteObject object 
										) throws CenBusinessRuleException
										, InvalidRequest
	{
		// Checks that every device-type measure linked in the request has the same periodicity
		// unit as the alarm. Requests with 0 or 1 links pass without a query, and measures of
		// other types are not checked.
		ICenmamUpdateAlarmRequest.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep measure = null		;
		Connection conn = object.getConnection()                         ;
		List v    								=  null										;
		boolean lbReturn						= true										;
		String  periodicity1					= ""										;	
		String  periodicity2					= ""										;
		CenmamMeasures pMea						= null										;
		boolean booMeasure						= false 									;	
		try
		{  
			int depCount = measuresList.getCenMamAlaMeasureDepCount();
			// With a single linked measure there is nothing to compare, so lbReturn stays true.
			if (depCount > 1 )
			{
				periodicity1 = cenMamAlarms.getPeriodicityUnit();
				String strWhere = "ID_MEASURE IN (";
				for (int liAux=0;liAux < depCount;liAux++)
				{
			        measure = measuresList.getCenMamAlaMeasureDep(liAux);
					
					// Only measures whose type code equals CenMamShared.getAlaMeaTypeMea() are
					// added to the IN list and compared.
					if(measure.getCodTypeMea().equals(CenMamShared.getAlaMeaTypeMea()))
					{
					  strWhere = strWhere + measure.getIdMeasure().toString();
					  strWhere = strWhere + ",";
					  booMeasure=true;
					}				 		 
				}
				// Drops the trailing comma: ids 7 and 9 yield "ID_MEASURE IN (7,9,", which becomes
				// "ID_MEASURE IN (7,9)".
				strWhere = strWhere.substring(0,strWhere.length() - 1);
				strWhere = strWhere + ")";

				if(booMeasure)
				{		
				    // No ordering is requested, so the first row used below as reference is
				    // whatever the query returns first.
				    v = CenmamMeasures.search( conn ,  strWhere , null ) ;					
					if ( !v.isEmpty() )
					{
					  	int numberDep   =  v.size();
					  	//Caso en el que la Ucod sea null hay que establecerle la de la primera medida.
					  	if(periodicity1==null)
					  	{
							pMea =( CenmamMeasures  ) v.get( 0 );
						    periodicity1=pMea.getPeriodicityUnits();
					  	}
						//para cada medida
					  for( int i =0 ; i < numberDep; i++ ) 	
					  {
					    pMea =( CenmamMeasures  ) v.get( i ) ;					    
					    periodicity2=pMea.getPeriodicityUnits();
					    // The first mismatch returns false at once; e.g. units H, H, D fail on the
					    // third measure.
					    if(periodicity2.equals(periodicity1))
						{
							//continua en el bucle
						}
						else
						{
							lbReturn=false;
							return lbReturn;
						}			    
					  }
					 } 
					 else
					 {
						// If none of the requested measure ids is found, the request is rejected.
						lbReturn=false;
					 }
				} 
				//en caso de que ninguna medida sea a travÈs de un dispositivo no habria q validar nada 	
				else
				{
					// No device-type measure among the links means no unit to check, so the
					// request passes.
					lbReturn=true;
				}
			}
		}
		catch (SQLException eam)
		{
			lbReturn = false;
			    String key     = _CANT_MAKE_ACTION_IN_TABLE ;
			    String message = String_helper.format( object.getBundleValue( key ) , _OPERATION , _TABLE_NAME ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( eam , _ERROR_BUSSINES_CODE , key , message ) ;
				
		} 
		catch (InvalidRequest eai)
		{
			lbReturn = false;
			    String key     = _ERROR_XML ;
			    String message = object.getBundleValue( key ) ;
			    throw Exception_helper.convertToCenBusinessRuleException( eai , _ERROR_BUSSINES_CODE , key , message ) ;
		}
		// Reached with true when every unit matched, when at most one link was sent, or when no
		// device-type measure was present.
		return lbReturn;	
	}	
	
}
