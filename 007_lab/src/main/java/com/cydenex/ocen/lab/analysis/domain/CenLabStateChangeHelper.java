package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalcDepen;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Esta clase tiene los métodos necesarios para comprobar
 * si se puede realizar un cambio de estado sobre un análisis.
 */
public class CenLabStateChangeHelper
{
	/** Esta constante contiene el mensaje que se mostrara si no se puede procesar 
	 * el análisis . */
	private static final String ERROR_PRO_ANALYSIS_NO_PENDING = "No_process_analysis_no_pending";
	
	/** Esta constante contiene el mensaje que se mostrara si no se puede descartar 
	 * el análisis. */
	private static final String ERROR_DIS_ANALYSIS_NO_PENDING = "No_discard_analysis_no_pending";
	
	/** Esta constante contiene el mensaje que se mostrara si no se puede recuperar
	 *  el análisis . */
	private static final String ERROR_REC_ANALYSIS_NO_DISCARD = "No_recover_analysis_no_discard";
	
	/** Esta constante contiene el mensaje que se mostrara si no se puede invalidar
	 *  el análisis . */
	private static final String ERROR_INVALIDATE_ANALYSIS = "No_invalidate_analysis";
	
	/** Esta constante contiene el mensaje que se mostrara si no se puede consolidar
	 *  el análisis . */
	private static final String ERROR_CONSOLIDATE_ANALYSIS = "No_consolidate_analysis";
	
	/** Esta constante contiene el mensaje que se mostrara si no se puede validar
	 *  el análisis . */
	private static final String ERROR_VALIDATE_ANALYSIS = "No_validate_analysis";
	
	/** Esta constante contiene el mensaje que se mostrara si no se puede validar
	 *  el análisis . */
	private static final String ERROR_VALIDATE_ANALYSIS_OTHER = "No_validate_analysis_other";
	
	/** Esta constante contiene el mensaje que se mostrara si no se puede devolver
	 *  el análisis al estado anterior . */    
	private static final String ERROR_BACKSTATE_ANALYSIS = "No_backstate_analysis";
	
	/** Esta constante contiene el mensaje que se mostrara si el análisis tiene 
	 * análisis relacionados. */
	private static final String ERROR_EXIST_ANALYSIS_DEP = "exist_analisis_dep";
	
	/** Esta constante contiene el mensaje que se mostrara el análisis tiene enviados 
	 * parametros a la cmb  */    
	private static final String ERROR_SEND_PARAM_CMB = "send_param_cmb";
	
	/** Esta constante contiene el mensaje que se mostrara si el análisis 
	 * esta en recalculo  */    
	private static final String ERROR_ANALYSIS_RECALC = "analysis_in_recalc";
	
    private static final String STRING = "";

    /**
    * Realiza en funcion de la accion los ckeck respectivos. 
    *@param sAction String accion que se quiere realizar
    *@param idAnalysis Long id del análisis 
    *@param hStateAnalysis hash de todos los estados de los análisis
    *@param hError hash de errores 
    *@param request CenRqHeaderData parametros de entrada
    *@return correcto o incorrecto
    *@throws CenBusinessRuleException execpción
    */
    public static boolean updateChangeStateAnalysis(String sAction, Long idAnalysis, 
    	               Map hError, Map hStateAnalysis, CenRqHeaderData  request) 
    				throws CenBusinessRuleException
    {
		// hError is keyed by the analysis end code, so each analysis keeps at most one message. A
		// later put for the same code replaces the earlier one.
		boolean lbUpdate = true;
		List vResultRecalc = null;

		try
		{
			CenlabAnalysis objAnalysis = CenlabAnalysis.read(request.getConn(),idAnalysis);
            
			//El análisis no puede estar calculando
			String sWhere = "ID_ANALYSIS = " + idAnalysis;
			vResultRecalc = CenlabAnalysisRecalcDepen.search(request.getConn(), sWhere, "");
			// Any row in the recalculation table for this analysis blocks every action. This check
			// runs before the action is looked at, so it takes precedence over each action's own
			// rules.
			if (vResultRecalc != null && !vResultRecalc.isEmpty())
			{
				hError.put(objAnalysis.getCodAnalysisEnd(),request.getErrBundle().getString(ERROR_ANALYSIS_RECALC));
				lbUpdate = false;
			}
			else if (sAction.equals(CenLabShared.getAccProcess()))
			{
				lbUpdate = processAnalysis(objAnalysis,hError,request.getErrBundle());    
			}
			else if (sAction.equals(CenLabShared.getAccDiscard()))
			{
				lbUpdate = discardAnalysis(objAnalysis,hError,request.getErrBundle());   
			}
			else if (sAction.equals(CenLabShared.getAccRecover()))
			{
				lbUpdate = recoverAnalysis(objAnalysis,hError,request.getErrBundle());
			}
			else if (sAction.equals(CenLabShared.getAccValidate()))
			{
				lbUpdate = validateAnalysis(objAnalysis,hError,request,hStateAnalysis);
			}
			else if (sAction.equals(CenLabShared.getAccConsolidate()))
			{
				lbUpdate = consolidateAnalysis(objAnalysis,hError,request.getErrBundle(),hStateAnalysis);
			}
			else if (sAction.equals(CenLabShared.getAccNoValidate()))
			{
				lbUpdate= invalidateAnalysis(objAnalysis,hError,request,hStateAnalysis);
			}
			else if (sAction.equals(CenLabShared.getAccBackState()))
			{
				lbUpdate=backStateAnalysis(objAnalysis,hError,request);
			}   	
			// An action that matches no branch passes with true and leaves no entry in hError.
			return lbUpdate;
    	}
    	catch (CenBusinessRuleException e) 
    	{
          // Both business-rule and other failures, including SQL errors, are rethrown through
          // CenLabTreatExceptions, so callers only ever see CenBusinessRuleException.
          throw CenLabTreatExceptions.getBusinessRuleException(e,request.getErrBundle());
    	}
    	catch (Exception e)
    	{
          throw CenLabTreatExceptions.getBusinessRuleException(e, request.getErrBundle());
    	}
    }

    /**
     * Processing depends on the analyzer state, not the analysis state, being pending.
     */
    private static boolean processAnalysis(CenlabAnalysis objAnalysis, Map hError, 
                                           ResourceBundle oBundle) throws CenBusinessRuleException
    {
    	boolean lbReturn = false;  	
    	
		if (objAnalysis.getCodStateAnalyzer().equals(CenLabShared.getStateAnalyzerPending()))
		{
			lbReturn = true;
		}
		else
		{
			Log.getInstance().trace("No se puede procesar un análisis cuando su estado no es PENDIENTE");
			hError.put(objAnalysis.getCodAnalysisEnd(),oBundle.getString(ERROR_PRO_ANALYSIS_NO_PENDING));
			lbReturn = false;
		}
		return lbReturn;
    }

    /**
     * Discarding uses the same pending analyzer-state rule as processing, with its own message.
     */
    private static boolean discardAnalysis(CenlabAnalysis objAnalysis, Map hError, 
                                           ResourceBundle oBundle) throws CenBusinessRuleException
    {
    	boolean lbReturn = false;  	
    	
		if (objAnalysis.getCodStateAnalyzer().equals(CenLabShared.getStateAnalyzerPending()))
		{
			lbReturn = true;
		}
		else
		{
			Log.getInstance().trace("No se puede descartar un análisis cuando su estado no es PENDIENTE");
			hError.put(objAnalysis.getCodAnalysisEnd(),oBundle.getString(ERROR_DIS_ANALYSIS_NO_PENDING));
			lbReturn = false;
		}
		return lbReturn;
    }

    /**
     * Recovery is allowed only from the discarded analyzer state.
     */
    private static boolean recoverAnalysis(CenlabAnalysis objAnalysis, Map hError, 
                                           ResourceBundle oBundle) throws CenBusinessRuleException
    {
    
    	boolean lbReturn = false;  	
    	
		if (objAnalysis.getCodStateAnalyzer().equals(CenLabShared.getStateAnalyzerDiscard()))
		{
				lbReturn = true;
		}
		else
		{
				Log.getInstance().trace("No se puede recuperar un análisis cuando su estado no es DESCARTADO");
				hError.put(objAnalysis.getCodAnalysisEnd(),oBundle.getString(ERROR_REC_ANALYSIS_NO_DISCARD));
				lbReturn = false;
		}
		return lbReturn;
    }

    /**
     * Invalidation is allowed only for temporary or incomplete analyses that no validated or
     * consolidated analysis of the same sample depends on.
     */
    private static boolean invalidateAnalysis(CenlabAnalysis objAnalysis, Map hError, 
                                              CenRqHeaderData rq, Map hStateAnalysis) throws CenBusinessRuleException
    {
    	boolean lbReturn = false;
    	List lAnalysis = new ArrayList();
    	StringBuffer strAnalysis = new StringBuffer( );     	

    	if ( objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisTemp()) || 
    		 objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisIncomplete()))
    	{
	    	if ( exitAnalysisDepValCon(objAnalysis,lAnalysis,rq))
	    	{
				//Existe algún análisis validado./consolidado que depende 
				//del que se quiere invalidad
				if (lAnalysis != null && !lAnalysis.isEmpty())
				{
					for (int i = 0; i < lAnalysis.size(); i++)
					{
						strAnalysis.append((String)lAnalysis.get(i));
						strAnalysis.append(',');
					}
					Log.getInstance().trace("Se han encontrado análisis validado/consolidados de "+ 
										      " la misma muestra calculados con parametros del que "+
										      "desea invalidar: "+strAnalysis.toString());
				}
	
				// The dependent codes follow the bundle text directly, each with a trailing comma.
				// For example, dependents A1 and A2 give the message text followed by "A1,A2,".
				hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_EXIST_ANALYSIS_DEP)+
							 strAnalysis.toString());
	    		lbReturn= false;
	    	}
	    	else
	    	{
	    		lbReturn= true;
	    	}
    	}
    	
    	//El estado del análisis no es Temporal, ni incompeto (no realizado)
    	else
		{      
			Log.getInstance().trace("No se puede invalidar un análisis con estado: " +
									(String)hStateAnalysis.get(objAnalysis.getCodStateAnalysis()));
    		// A missing state is reported as " SIN PROCESAR ". Any other state is named through
    		// hStateAnalysis, which must map state codes to descriptions for a name to appear.
    		if (objAnalysis.isNullCodStateAnalysis())
    		{
				hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_INVALIDATE_ANALYSIS)+
	    											" SIN PROCESAR ");	    		
	    		lbReturn= false;
    		}
			else
			{
				hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_INVALIDATE_ANALYSIS)+
	    				" "+(String)hStateAnalysis.get(objAnalysis.getCodStateAnalysis()));		    			    		
	    		lbReturn= false;
			}
    	}
    	return lbReturn;
    }  
    
    /**
     * Consolidation needs only the validated state; no dependency query is made.
     */
    private static boolean consolidateAnalysis(CenlabAnalysis objAnalysis, Map hError, ResourceBundle oBundle,
    			Map hStateAnalysis) throws CenBusinessRuleException
    {
    	boolean lbReturn = false;  	
    	
		//Comprobar que el estado del análisis es validado
		if ( objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisValidate()))
		{
			lbReturn = true;
		}
		else
		{
			//El estado del análisis no es validado
			Log.getInstance().trace("No se puede consolidar un análisis con estado: " +
										(String)hStateAnalysis.get(objAnalysis.getCodStateAnalysis()));
    		if (objAnalysis.isNullCodStateAnalysis()) 
    		{
				hError.put(objAnalysis.getCodAnalysisEnd(),oBundle.getString(ERROR_CONSOLIDATE_ANALYSIS)+
	    											" SIN PROCESAR ");	    		
	    		lbReturn= false;
    		}
			else
			{
				hError.put(objAnalysis.getCodAnalysisEnd(),oBundle.getString(ERROR_CONSOLIDATE_ANALYSIS)+
	    				" "+(String)hStateAnalysis.get(objAnalysis.getCodStateAnalysis()));		    			    		
	    		lbReturn= false;
			}
		}
    	return lbReturn;
    }
    
    /**
     * Validation needs a temporary or incomplete state and no conflicting analysis of the same
     * sample.
     */
    private static boolean validateAnalysis(CenlabAnalysis objAnalysis, Map hError, CenRqHeaderData rq,
    			Map hStateAnalysis) throws CenBusinessRuleException
    {
	boolean lbReturn = true;
	String sState[] = new String[2];
	StringBuffer sError =new StringBuffer( );

	//Comprobar que el estado del análisis es temporal o incompleto
	if ( !objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisTemp()) &&
		 !objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisIncomplete()))
	{
		Log.getInstance().trace("No se puede validar un análisis con estado: " +
								(String)hStateAnalysis.get(objAnalysis.getCodStateAnalysis()));
		if (objAnalysis.isNullCodStateAnalysis())
		{
			hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_VALIDATE_ANALYSIS)+
												" SIN PROCESAR ");
			lbReturn= false;
		}
		else
		{
			hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_VALIDATE_ANALYSIS)+
					" "+(String)hStateAnalysis.get(objAnalysis.getCodStateAnalysis()));
			lbReturn= false;
		}
	}
	else
	{
	Iterator iterator = null;
	Object record[] = null;   
      //Análisis de la misma muestra validados/consolidados o pendientes de validar
      //que tengan parámetros comunes con el que se quiere validar
	Object[][] obQueryValue=(Object[][])null;
	// Two parameter rows with the same sample and analysis id, one for each result list read
	// below. Row 0 adds the validated and consolidated states; row 1 adds the validate action.
	obQueryValue=new Object[2][3];
	sState[0]=CenLabShared.getStateAnalysisValidate();
	sState[1]=CenLabShared.getStateAnalysisConsolidated();
	obQueryValue[0][0] = new Long(objAnalysis.getIdSample());
	obQueryValue[0][1] = sState;
	obQueryValue[0][2] = new Long(objAnalysis.getIdAnalysis());
	obQueryValue[1][0] = new Long(objAnalysis.getIdSample());
	obQueryValue[1][1] = new Long(objAnalysis.getIdAnalysis());
	obQueryValue[1][2] = CenLabShared.getAccValidate();

	String strMethodName ="CENLAB_OBTAIN_ANALYSIS_VAL_CON_OF_SAMPLE_METHOD";

	List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName, rq.getUser().getName(),
							rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
							rq.getUser().getId(), rq.getProfile().getId(), rq.getErrBundle(),
							rq.getConn());
       	 
	// A null result leaves lbReturn true, so validation passes.
	if (vecQS != null)
	{
 		//Posicion 0:	    					    		
		List queryNumberOne = (List) vecQS.get(0);
		iterator = queryNumberOne.iterator();
		while (iterator.hasNext()) 
		{
			// Any row in either result list blocks validation. The first column of every row is
			// added to the message, followed by a comma.
			lbReturn = false;
			record = (Object[]) iterator.next();
			sError.append(record[0] +"" + ",");	
		}
		
		//Posicion 1; 
		List queryNumberTwo = (List) vecQS.get(1);
		iterator = queryNumberTwo.iterator();
		while (iterator.hasNext()) 
		{
			lbReturn = false;
			record = (Object[]) iterator.next();
			sError.append(record[0] +"" + ",");	
		}

		// This is only false when at least one row was found, since a rejected state never reaches
		// this branch.
		if (!lbReturn)
		{
			Log.getInstance().trace("Existen análisis validados/consolidados o pendientes "+
										"de validación de la misma  muestra con parámetro comunes: " +
										sError );
			hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_VALIDATE_ANALYSIS_OTHER)+
									" "+sError);
		}
	}
	}
	return lbReturn;
    }

    /**
     * Going back is allowed only from validated, consolidated or invalid. The invalid state needs
     * no further checks.
     */
    private static boolean backStateAnalysis(CenlabAnalysis objAnalysis, Map hError, 
                                              CenRqHeaderData rq) throws CenBusinessRuleException, SQLException
    {
        boolean lbReturn = true; 
        List lAnalysisRel = new ArrayList();
        StringBuffer strAnalysis = new StringBuffer( );   
        
		//Comprobar que el estado del análisis es validado/consolidado/invalidado
		if ( objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisValidate()) ||
			 objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisConsolidated()) ||
			 objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisInvalid()))
		{  
			//Si el estado es invalidado no hay validaciones
	       	if (objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisInvalid()))
	       	{
	       		lbReturn = true;
	       	}
	       	else
	       	{
		       	// Both the dependency check and the CMB check run. Each failure is written under
		       	// the same key, so when both fail the CMB message replaces the dependency message.
		       	if ( exitAnalysisDepValCon(objAnalysis,lAnalysisRel,rq))
				{
						if (lAnalysisRel != null && !lAnalysisRel.isEmpty())
						{
							for (int i = 0; i < lAnalysisRel.size(); i++)
							{
									strAnalysis.append((String)lAnalysisRel.get(i));
									strAnalysis.append(',');
							}
						}
						Log.getInstance().trace("Se han encontrado análisis validado/consolidados de "+ 
											  " la misma muestra calculados con parametros del que desea "+
											  "anular su estado: "+strAnalysis);
						hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_EXIST_ANALYSIS_DEP) +
									  strAnalysis);
						lbReturn= false;
				}
				
				//Un análisis consolidado no puede devolver su estado si a la tarea
				//relacionada con su muestra se le han enviado parametros a la CMB
				long idTaskRel = CenLabTaskAnalysisHelper.obtainTaskRelSample(objAnalysis.getIdSample(), rq.getConn());
				// Only consolidated analyses are blocked by parameters already sent.
				// Short-circuiting means the query runs only when both earlier conditions hold.
				if (objAnalysis.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisConsolidated()) && 
					idTaskRel != -1 && 
					sendParamCMB(objAnalysis, idTaskRel, rq))
	            {
	                hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_SEND_PARAM_CMB));
	                lbReturn =false;
	            }
			}
		}
		else
		{	
			//El estado del análisis no es validado, consolidado ni invalidado
            hError.put(objAnalysis.getCodAnalysisEnd(),rq.getErrBundle().getString(ERROR_BACKSTATE_ANALYSIS));
            lbReturn =false;
		}
		return lbReturn;
    }
    
    /**
     * Returns true when the query returns at least one row for this analysis, this task and the
     * parameter-sent task state. A null result counts as not sent.
     */
    private static boolean sendParamCMB(CenlabAnalysis objAnalysis, long idTaskRel, CenRqHeaderData rq) throws CenBusinessRuleException
    {
    	Iterator iterator = null;
    	Object[][] obQueryValue = (Object[][]) null;
      obQueryValue=new Object[1][3];
      boolean lbResult = false;
	    	 	
	  	obQueryValue[0][0] =  new Long(objAnalysis.getIdAnalysis());
  		obQueryValue[0][1] =  new Long(idTaskRel);
  		obQueryValue[0][2] =  CenLabShared.getStateTaskParamSend();

		String strMethodName ="CENLAB_PARAM_TASK_SEND_METHOD";
		  
			List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName,  rq.getUser().getName(),
									rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
									rq.getUser().getId(), rq.getProfile().getId(), rq.getErrBundle(),
									rq.getConn());
    	 	
			if (vecQS != null)
			{  										    
				List queryNumberOne = (List) vecQS.get(0);
				iterator = queryNumberOne.iterator();
				if (iterator.hasNext()) 
				{
					lbResult=true;
				}
			}
	    	
		return lbResult;
    }
    
    /**
     * Returns true when at least one validated or consolidated analysis of the same sample comes
     * back for this analysis. The first column of each row is appended to lAnalysisRel as text;
     * the list is only ever added to.
     */
    private static boolean exitAnalysisDepValCon(CenlabAnalysis objAnalysis, List lAnalysisRel,
    		CenRqHeaderData rq) throws CenBusinessRuleException
    {
 	
  	  	boolean lbResult=false;
	   	Iterator iterator = null;
	     	Object[] record = null;
		//Análisis de la misma muestra cuyo estado es validado/consolidado
		Object[][] obQueryValue=(Object[][])null;
   	  	obQueryValue= new Object[1][3];

   	  	String[] lState = new String[2];
   		lState[0]= CenLabShared.getStateAnalysisValidate();
   		lState[1]= CenLabShared.getStateAnalysisConsolidated();
   	  	obQueryValue[0][0] = new Long(objAnalysis.getIdSample());
   		obQueryValue[0][1] = lState;
   		obQueryValue[0][2] = new Long(objAnalysis.getIdAnalysis());

   		String strMethodName ="CENLAB_OBTAIN_ANALYSIS_DEP_VAL_CON_METHOD";

   		List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName,  rq.getUser().getName(),
   				rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
   				rq.getUser().getId(), rq.getProfile().getId(), rq.getErrBundle(),  rq.getConn());
	 	   	
   		if (vecQS != null)
	  	{	
   			List queryNumberOne = (List) vecQS.get(0);
   			iterator = queryNumberOne.iterator();
   			while (iterator.hasNext()) 
   			{
   				lbResult = true;
   				record = (Object[]) iterator.next();
   				// Concatenating with "" turns a null column into the text "null".
   				lAnalysisRel.add(record[0]+"");
   			}
   		}
   		return lbResult;
  	}
}
