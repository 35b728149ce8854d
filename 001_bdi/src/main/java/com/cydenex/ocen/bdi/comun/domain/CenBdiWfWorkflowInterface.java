package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfActionChangeStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfChangeStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfModule;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStep;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.LogFactory;

/**
 * Facade over the workflow engine for one connection and session. It keeps a single
 * CenBdiWfWorkflowClass, so state set by one call, such as module, object and optimistic lock, is
 * read by later calls on the same instance.
 */
public class CenBdiWfWorkflowInterface
{
    private final CenBdiWfActionManagerHelper oActionManager;
    private final CenBdiWfStepManagerHelper oStepManager;
    private CenBdiWfWorkflowClass oWorkflow;
    /**
     * Static, so every constructor call replaces the bundle that all instances and the static
     * getActualStep and getActualWFStep helpers use for messages.
     */
    private static ResourceBundle interfaceBundle = null;
    /** Manage database connection*/
    private final Connection oConnection;
    private final Session oSession;
    
    /** Constructor*/
    public CenBdiWfWorkflowInterface(final Connection refConnection, final Session refSession, final ResourceBundle bundle)
    {    	
    	oActionManager = new CenBdiWfActionManagerHelper();
        oStepManager = new CenBdiWfStepManagerHelper();
        oWorkflow = new CenBdiWfWorkflowClass();
        this.oSession = refSession;
        this.oConnection=refConnection;
        this.oWorkflow.setSession(oSession);
        this.oWorkflow.setConnection(oConnection);
        
        // Overwrites the shared static bundle for every instance, not only this one.
        interfaceBundle=bundle;
        oWorkflow.setResourceBundleT(interfaceBundle);
    }
    
    /** Constructor*/
    public CenBdiWfWorkflowInterface(final Connection refConnection, final Session refSession, final ResourceBundle bundle, final boolean indForced)
    {    	
    	oActionManager = new CenBdiWfActionManagerHelper();
        oStepManager = new CenBdiWfStepManagerHelper();
        oWorkflow = new CenBdiWfWorkflowClass();
        
        this.oSession = refSession;
        this.oConnection=refConnection;
        
        this.oWorkflow.setSession(oSession);
        this.oWorkflow.setConnection(oConnection);
        
        interfaceBundle=bundle;
        oWorkflow.setResourceBundleT(interfaceBundle);
        oWorkflow.setIndForced(indForced);
    }    
    /* Create a workflow action*/
    private void createWorkflow(final Long codModule, final Long idObject) throws BusinessRuleException
    {
        Collection<CenbdtWfChangeStep> collChanges = null;
        String                      codStep     = null;
        String                      codStatus   = null;
        WorkflowHelper 				wfHelper 	= new WorkflowHelper(oConnection, oSession, interfaceBundle);

        try
        {
            // The step code is resolved first, because the change-record filter below matches on
            // it.
            codStep     = wfHelper.getCodStepByStatus(codStatus);
            
            final StringBuffer sb = new StringBuffer(200);
            sb.append("COD_MODULE = '");
            sb.append(codModule);
            sb.append("' AND ID_OBJECT = ");
            sb.append(idObject);
            sb.append(" AND CHANGE_STATUS = '");
            sb.append("CHASTA0001");
            sb.append("' AND CURRENT_STEP = '");
            // The step code is quoted because it goes inside a SQL string literal. The module and
            // object ids are numbers, so they are appended directly.
            sb.append(quote(codStep));
            sb.append("'");
            final String whereChangeStep = new String(sb);

            // Only change records with status CHASTA0001 whose current step equals the resolved
            // step are considered.
            collChanges = CenbdtWfChangeStep.search(oConnection, whereChangeStep, null);
        }
        catch (SQLException exChange)
        {
            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(445)), 445);
        }
        oWorkflow.setCodModule(codModule);
        oWorkflow.setIdEntity(idObject);
        oWorkflow.setCodStep(codStep);
        // With no matching change record, the previous step on oWorkflow is left as it was.
        if (!collChanges.isEmpty())
        {
            // When several records match, the first one returned is used; no sort order is
            // requested.
            oWorkflow.setCodPreviousStep(((CenbdtWfChangeStep)collChanges.iterator().next()).getPreviousStep());
        }
    }
    
    
    /**
     * Puede operar sobre una accion.
     * Devuelve un valor si la acción puede o no ejecutarse.
     * @param codModule - Codigo del modulo SIGC
     * @param idObject - identificador del objeto BDIGESPRO para el que se
     * quiere ejecutar una accion.
     * @param codAction - Codigo de la accion (SIGC) que se quiere ejecutar.
     * @return Long - idReturn
     * @exception BusinessRuleException
     */
    public Long actionPermission(final Long codModule, final Long idObject, String codAction)
    throws BusinessRuleException, SQLException
    {
        Long result = null;
        // Same as the full overload with no comments and no process id.
        result = actionPermission( codModule,idObject,codAction,null, null);
        return result;
    }    
    
    /**
     * Puede operar sobre una accion.
     * Devuelve un valor si la acción puede o no ejecutarse.
     * @param codModule - Codigo del modulo SIGC
     * @param idObject - identificador del objeto BDIGESPRO para el que se
     * quiere ejecutar una accion.
     * @param codAction - Codigo de la accion (SIGC) que se quiere ejecutar.
     * @param strComments - comentarios opcionales
     * @param lonIdProcess - IdProcess If null is inserted as null.
     * @return long - idReturn
     * @exception BusinessRuleException si ésta es violada.
     */
    public Long actionPermission(final Long codModule, final Long idObject, String codAction, final String strComments, final Long lonIdProcess)
    throws BusinessRuleException, SQLException
    {
        Long result = null;
        boolean bRegistro=false;

        if (codModule == null || idObject == null || codAction == null || String.valueOf(codModule).trim().length() == 0 || codAction.equals(""))
        {
            result = null;
        }
        else {
	        /*(obtenemos código master)*/
	        codAction = getAction(oWorkflow.getConnection(), codModule, codAction);
	        if (codAction == null)
	        {
	
	            result = -2L; /*NO_SHIFT_ACTION_EXISTS*/
	        }
	        else {
	            /* control multiusuario */
	            bRegistro = CenBdiWfConcurrencyManagement.registerObject(codModule, idObject);
	    
	    
				if (!bRegistro)
	            {
	                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(318)), 318);
	            }
                    try{
  		              /*genera workflow*/
    	              createWorkflow(codModule, idObject);
    
                      oWorkflow.setCodAction(codAction);
                      if (strComments != null){
                          oWorkflow.setComments(strComments);
                      }
                      if (lonIdProcess != null){
                          oWorkflow.setIdActionProcess(lonIdProcess);
                      }
                      if(oWorkflow.getIntReturn()==1){
                          result=oWorkflow.getOptimistLock();
                      }
                    }
	                finally
	                {
	                    /* Liberamos el bloqueo */
	                    CenBdiWfConcurrencyManagement.freeObject(codModule, idObject);
	                }
	        }
        }
        return result;
    }
    
    
    /**
     * Puede operar sobre una accion.
     * Devuelve un valor si la acción puede o no ejecutarse.
     * @param optimistlock - actionStatus.
     * @return boolean - executed or not.
     * @exception BusinessRuleException si ésta es violada.
     */
    public boolean actionExecute(final Long optimistlock)
            throws BusinessRuleException, SQLException
    {
        boolean result = false;
        boolean bRegistro=false;

        if (optimistlock == null)
        {
            result = false;
        }
        else {
            // The lock value is stored before registering, so the action manager sees it during
            // execution.
            oWorkflow.setOptimistLock(optimistlock);
            /* control multiusuario */
            bRegistro = CenBdiWfConcurrencyManagement.registerObject(oWorkflow.getCodModule(), oWorkflow.getIdEntity());
    
    
			if (!bRegistro)
            {
                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(318)), 318);
            }
                try{
                    result = oActionManager.actionExecute(oWorkflow);
                }
                finally
                {
                    /* Liberamos el bloqueo */
                    CenBdiWfConcurrencyManagement.freeObject(oWorkflow.getCodModule(), oWorkflow.getIdEntity());
                }
        }
        return result;
    }

    
    /**
    * Intento de cambio de paso via web.
    * @param codModule Codigo de modulo interface BD
    * @param idObject Identificador del objeto BD
    * @param codNextStep Codigo del siguiente paso interface BD
    * @param commentary Comentario para el nuevo paso de  workflow
    * @return boolean retorna un valoe booleano si se realizó el cambio de paso, si fue exitoso true, de lo contrario falso.
    * @exception BusinessRuleException
    * */
   public boolean changeStep(final Long codModule, final Long idObject, final String codNextStep, final String commentary)
           throws BusinessRuleException
   {
       // Notification is on by default.
       return changeStep( codModule,  idObject,  codNextStep,  commentary, true);
   }
   /**
    * Intento de cambio de paso via web.
    * @param codModule Codigo de modulo interface BD
    * @param idObject Identificador del objeto BD
    * @param codNextStep Codigo del siguiente paso interface BD
    * @param commentary Comentario para el nuevo paso de  workflow
    * @param bNotify Si es true se notifica, si es false no.
    * @return boolean retorna un valoe booleano si se realizó el cambio de paso, si fue exitoso true, de lo contrario falso.
    * @exception BusinessRuleException si ésta es violada.
    * */
    public boolean changeStep(final Long codModule, final Long idObject, String codNextStep, final String commentary, final boolean bNotify)
            throws BusinessRuleException
    {
        boolean result = false;
        boolean bRegistro=false;

        if (codModule == null || idObject == null || codNextStep == null || String.valueOf(codModule).trim().length() == 0 || codNextStep.equals(""))
        {
            result = false;
        }
        else {
            /*(obtenemos código master)*/
			try{
	            // The next step arrives as an interface code and is turned into its develop code.
	            // It is null unless exactly one step matches in the module.
	            codNextStep = getStep(oWorkflow.getConnection(), codModule, codNextStep);
			}catch(Exception e){
			    BusinessRuleException bREx = null;
			    // A BusinessRuleException is rethrown unchanged. Any other exception is wrapped as
			    // a CenBusinessRuleException with code -100 and its message.
			    if(e instanceof BusinessRuleException) {
			        bREx = (BusinessRuleException)e;
			        throw bREx;
			    }
			    else{
			        throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
			    }
			}
	
	        if (codNextStep == null)
	        {
	            result = false;
	        }
	        else {
	            /* control multiusuario */
	            bRegistro = CenBdiWfConcurrencyManagement.registerObject(codModule, idObject);
	            if (!bRegistro)
	            {
	                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(318)), 318);
	            }
	
	            try {
	                /*genera workflow*/
	                createWorkflow(codModule, idObject);
	                // The next step, the notify flag and the comment must all be set on oWorkflow
	                // before oStepManager.changeStep reads it.
	                oWorkflow.setCodNextStep(codNextStep);
	                oWorkflow.setNotifyStep(bNotify);
	                oWorkflow.setComments( commentary );
	                try{
						// Both calls return the workflow object they work on, so oWorkflow is
						// reassigned after each one.
						oWorkflow = oStepManager.changeStep(oWorkflow);
	                    // Office 0 and permission false are set after the step change and before
	                    // automatic processing runs on the result.
	                    oWorkflow.setIdOffice(0L);
	                    oWorkflow.setIndPermision(false);
	                    final CenBdiWfAutomaticProcessHelper procHelper = new CenBdiWfAutomaticProcessHelper();
	                    oWorkflow = procHelper.automaticProcess(oWorkflow);
	                } catch(Exception e){
                        BusinessRuleException bREx = null;
                        if(e instanceof BusinessRuleException) {
                            bREx = (BusinessRuleException)e;
                            throw bREx;
                        }
                        else{
                            throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
                        }
	                }
	                // Checked after automatic processing, so its return code decides the result.
	                if (oWorkflow.getIntReturn() == 1)
	                {
	                    result = true;
	                }
	            }
	            finally
	            {
	                /* Liberamos el bloqueo */
	                CenBdiWfConcurrencyManagement.freeObject(codModule, idObject);
	            }
	        }
        }
        return result;
    }

    /**
     * Traspaso una accion a paso cancelado.
     * @param codModule Codigo de modulo interface BD
     * @param idObject Identificador del objeto BD
     * @return String retorna Codigo del paso cancelado, o null.
     * @exception BusinessRuleException si ésta es violada.
     * @throws GcgcCorruptedRegisterException 
     * @throws GcqsQuerySystemException 
     */
    public String cancelStep(final Long codModule, final Long idObject)
            throws BusinessRuleException, SQLException,GcqsQuerySystemException,GcgcCorruptedRegisterException
    {
        // Notifies, with no comment.
        return cancelStep(codModule,idObject,true, null);
    }
    
    /**
     * Traspaso una accion a paso cancelado.
     * @param codModule Codigo de modulo interface BD
     * @param idObject Identificador del objeto BD
     * @param bNotify Si es true se notifica, si es false no.
     * @return String retorna Codigo del paso cancelado, o null.
     * @exception BusinessRuleException si ésta es violada.
     * @throws GcgcCorruptedRegisterException 
     * @throws GcqsQuerySystemException 
     */
    public String cancelStep(final Long codModule, final Long idObject, final boolean bNotify)
            throws BusinessRuleException, SQLException,GcqsQuerySystemException,GcgcCorruptedRegisterException
    {
        // No comment is attached.
        return cancelStep(codModule,idObject,bNotify, null);
    }

    /**
     * Traspaso una accion a paso cancelado.
     * @param codModule Codigo de modulo interface BD
     * @param idObject Identificador del objeto BD
     * @param strComment Comentario para el paso de workflow
     * @return String retorna Codigo del paso cancelado, o null.
     * @exception BusinessRuleException si ésta es violada.
     * @throws GcgcCorruptedRegisterException 
     * @throws GcqsQuerySystemException 
     */
    public String cancelStep(final Long codModule, final Long idObject, final String strComment)
    throws BusinessRuleException, SQLException,GcqsQuerySystemException,GcgcCorruptedRegisterException
    {
    	// Notification is on.
    	return cancelStep(codModule,idObject,true,strComment);

    }

    /**
     * Traspaso una accion a paso cancelado.
     * @param codModule Codigo de modulo interface BD
     * @param idObject Identificador del objeto BD
     * @param bNotify Si es true se notifica, si es false no.
     * @param strComment Comentario para el paso de workflow
     * @return String retorna Codigo del paso cancelado, o null.
     * @exception BusinessRuleException si ésta es violada.
     * @throws GcgcCorruptedRegisterException 
     * @throws GcqsQuerySystemException 
     */
    public String cancelStep(final Long codModule, final Long idObject, final boolean bNotify, final String strComment)
            throws BusinessRuleException, SQLException,GcqsQuerySystemException,GcgcCorruptedRegisterException
    {
        String result = null;
        boolean bRegistro=false;

        if (codModule == null || idObject == null || String.valueOf(codModule).trim().length() == 0)
        {
            result = null;
        }
        else {
            /* control multiusuario */
            bRegistro = CenBdiWfConcurrencyManagement.registerObject(codModule, idObject);
    
    
			if (!bRegistro)
            {
                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(318)), 318);
            }
                try{
                    createWorkflow(codModule, idObject);
                    oWorkflow.setNotifyStep(bNotify);
                    oWorkflow.setComments(strComment);
	                // oWorkflow is replaced by the object the step manager returns.
	                oWorkflow = oStepManager.cancelStep(oWorkflow);
	                if (oWorkflow.getIntReturn() == 1)
	                {
	                    result = oWorkflow.getCodStep();
	                    // The develop code from the workflow is turned back into the interface
	                    // code for the caller. The result is null if no step row matches.
	                    result = getStepMaster(oWorkflow.getConnection(), codModule, result);
	                }
                }
                finally
                {
                    /* Liberamos el bloqueo */
                    CenBdiWfConcurrencyManagement.freeObject(codModule, idObject);
                }
        }
        return result;
    }
    
    
    /** Doubles single quotes so the value can be placed inside a SQL string literal. */
    private static String quote(final String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    /** Get the master code of a step*/
    public static String getStepMaster(final Connection refConnection, final Long codModule, final String codStep)throws SQLException
    {
        String stepmaster = null;
        List<CenbdtWfStep> listStep = new ArrayList<CenbdtWfStep>();
        CenbdtWfStep oCenbdtWfStep = null;
        if(refConnection==null||String.valueOf(codModule).trim().length()==0||codStep.equals("")){
            stepmaster = null;
        }else{
            final String whereStep = "COD_DEVELOP = '"+quote(codStep)+"'";
            listStep = CenbdtWfStep.search(refConnection, whereStep, null);
            if( null != listStep && !listStep.isEmpty() )
            {
                oCenbdtWfStep = listStep.get( 0 );
            }
    
            if (oCenbdtWfStep != null)
            {
                // May itself be null when the row has no interface code.
                stepmaster = oCenbdtWfStep.getCodItf();
            }
            else {
                stepmaster = null;
            }
        }
        return stepmaster;
    }// get step master
    
    /** Get the master code of a action*/
    public static String getActionMaster(final Connection refConnection, final Long codModule, final String codAction)throws SQLException
    {
        String actionMaster = null;
        List<CenbdtWfAction> listAction = new ArrayList<CenbdtWfAction>();
        CenbdtWfAction oCenbdtWfAction = null;
        if(refConnection==null||String.valueOf(codModule).trim().length()==0||codAction.equals("")){
            actionMaster = null;
        }else{
            final String where = "COD_DEVELOP = '"+quote(codAction)+"'";
            listAction = CenbdtWfAction.search(refConnection, where, null);
            if( null != listAction && !listAction.isEmpty() )
            {
                oCenbdtWfAction = listAction.get( 0 );
            }
    
            if (oCenbdtWfAction != null)
            {
                actionMaster = oCenbdtWfAction.getCodItf();
                if(actionMaster == null || "".equals(actionMaster)){
                    actionMaster = oCenbdtWfAction.getCodDevelop();
                }
            }
            else {
                actionMaster = null;
            }
        }
        return actionMaster;
    }//get action master
    

    /** Get the step develop of a step*/
    public static String getStep(final Connection refConnection, final Long codModule, final String codStepMaster)throws Exception
    {
        String step = null;
        CenbdtWfStep oCenbdtWfStep = null;
        List<CenbdtWfStep> listStep = new ArrayList<CenbdtWfStep>();
        int numSteps = 0;
        String where = null;
    
        if(refConnection==null||String.valueOf(codModule).trim().length()==0||codStepMaster.equals("")){
            step = null;
        }else{
            final StringBuffer sb = new StringBuffer();
            sb.append("COD_MODULE = '");
            sb.append(codModule);
            sb.append("' AND COD_ITF = '");
            sb.append(quote(codStepMaster));
            sb.append("'");
    
            where = new String(sb);
            // The sort argument is an empty string, so row order is left to the persistence layer.
            listStep = CenbdtWfStep.search(refConnection, where, "");
            numSteps = listStep.size();
            if (numSteps == 1)
            {
                oCenbdtWfStep = listStep.get(0);                 
                step = oCenbdtWfStep.getCodDevelop();
            }
            else{
                step = null;
            }
        }
        return step;
    }// get step develop
    

    /** Get the action develop code*/
    public static String getAction( final Connection refConnection, final Long codModule, final String codActionMaster)throws SQLException
    {
        String action = null;
        CenbdtWfAction oCenbdtWfAction = null;
        List<CenbdtWfAction> listAction = new ArrayList<CenbdtWfAction>();
        int numActions = 0;
        String where = null;
    
        if(refConnection==null||String.valueOf(codModule).trim().length()==0||codActionMaster.equals("")){
            action = null;
        }
        else{
            final StringBuffer sb = new StringBuffer();
            sb.append("COD_MODULE = '");
            sb.append(codModule);
            sb.append("' AND COD_ITF = '");
            sb.append(quote(codActionMaster));
            sb.append("'");
    
    
            where = new String(sb);
            listAction = CenbdtWfAction.search(refConnection, where, "");
            numActions = listAction.size();
            if (numActions == 1)
            {
                oCenbdtWfAction = listAction.get(0);
                action = oCenbdtWfAction.getCodDevelop();
            }
            else{
                action = null;
            }
        }
        return action;
    }//get action develop
    
    
    /** Retrieves the actual workflow master step code*/
    public static String getActualStep(final Connection refConnection, final Session refSession, final Long codModule, final Long idObject)
            throws BusinessRuleException, SQLException
    {
        String result = null;
        String actualStep = null;
        String where = null;
        String sort = null;
        CenbdtWfChangeStep oCenbdtWfChangeStep = null;
        CenBdiWfActivityManager oActivityManager = null;
        CenBdiWfActivityStruct oCenbdtWfActivity = null;
        List<CenbdtWfChangeStep> changeStepList = new ArrayList<CenbdtWfChangeStep>();
        long numChanges = 0;
    
        if (codModule == null || idObject == null || String.valueOf(codModule).trim().length() == 0)
        {
            result = null;
        }
        else{
           /* se obtiene paso actual*/
                final StringBuffer sb = new StringBuffer();
                sb.append("COD_MODULE = '");
                sb.append(codModule);
                sb.append("' AND ID_OBJECT = ");
                sb.append(idObject);
                sb.append(" AND CHANGE_STATUS = '");
                sb.append("CHASTA0001");
                sb.append("'");
    
                where = new String(sb);
                // Newest change first. ID_CHANGE breaks ties between changes with the same
                // timestamp.
                sort = "CHANGE_DATE_TS DESC, ID_CHANGE DESC";
                changeStepList = CenbdtWfChangeStep.search(refConnection, where, sort);
                numChanges = changeStepList.size();
                if (numChanges > 0)
                {
                    oCenbdtWfChangeStep = (CenbdtWfChangeStep) changeStepList.get(0);    /* coge el primer elemento*/
                    actualStep = oCenbdtWfChangeStep.getCurrentStep();
                }
                else {  // no hay ningun registro en bdtwfChangeStep
                    // Fallback when the object has no active change record: the current ACTIWF0001
                    // activity gives the step.
                    oActivityManager = new CenBdiWfActivityManager(refConnection, refSession, interfaceBundle);
                    /*lee la actividad de la tabla WFACTIVITY*/
                    oCenbdtWfActivity = oActivityManager.getCurrentAction(codModule, idObject, "ACTIWF0001");
    
                    if (oCenbdtWfActivity == null)
                    {
                        result = null;
                    }
                    else {
                        actualStep = oCenbdtWfActivity.getCodStep();
                    }
                }
    
            if (actualStep != null)
            {
                // The develop code is turned into the interface code. It is null if that step has
                // no COD_ITF.
                result = getStepMaster(refConnection, codModule, actualStep);
            }
        }
        return result;
    }    // get step, an actual step of an object

    /**Obtiene el ultimo paso de workflow (codigo de desarrollo, sin pasar por getStepMaster).*/
    public static String getActualWFStep(final Connection refConnection, final Session refSession, final Long codModule, final Long idObject)
            throws BusinessRuleException, SQLException
    {
        String result = null;
        String actualStep = null;
        String where = null;
        String sort = null;
        CenbdtWfChangeStep oCenbdtWfChangeStep = null;
        CenBdiWfActivityManager oActivityManager = null;
        CenBdiWfActivityStruct oCenbdtWfActivity = null;
        List<CenbdtWfChangeStep> changeStepList = new ArrayList<CenbdtWfChangeStep>();
        long numChanges = 0;
    
        if (codModule == null || idObject == null || String.valueOf(codModule).trim().length() == 0)
        {
            result = null;
        }
        else{
           /* se obtiene paso actual*/
               final StringBuffer sb = new StringBuffer();
                sb.append("COD_MODULE = '");
                sb.append(codModule);
                sb.append("' AND ID_OBJECT = ");
                sb.append(idObject);
                sb.append(" AND CHANGE_STATUS = '");
                sb.append("CHASTA0001");
                sb.append("'");
    
                where = new String(sb);
                sort = "CHANGE_DATE_TS DESC, ID_CHANGE DESC";
                changeStepList = CenbdtWfChangeStep.search(refConnection, where, sort);
                numChanges = changeStepList.size();
                if (numChanges > 0)
                {
                    oCenbdtWfChangeStep = (CenbdtWfChangeStep) changeStepList.get(0);    /* coge el primer elemento*/
                    actualStep = oCenbdtWfChangeStep.getCurrentStep();
                }
                else {  // no hay ningun registro en bdtwfChangeStep
                    oActivityManager = new CenBdiWfActivityManager(refConnection, refSession, interfaceBundle);
                    /*lee la actividad de la tabla WFACTIVITY*/
                    oCenbdtWfActivity = oActivityManager.getCurrentAction(codModule, idObject, "ACTIWF0001");
    
                    if (oCenbdtWfActivity == null)
                    {
                        result = null;
                    }
                    else {
                        actualStep = oCenbdtWfActivity.getCodStep();
                    }
                }
    
            if (actualStep != null)
            {
                // No conversion to the interface code here, unlike getActualStep.
                result = actualStep;
            }
        }
        return result;
    }    // get step, an actual step of an object
    

    /** Inserta un comentario para el objeto y el modulo indicado.
     *El valor de retorno es el idcomment que identifica al comentario. 
     *@param idObject identificador del objeto BD
     *@param codModule Codigo de modulo BD
     *@param comment comentario
     */
    public long insertComment(final Long idObject, final Long codModule, final String comment) throws BusinessRuleException {
    	return insertComment(idObject,codModule, comment, null, false);
    }

    /** Inserta un comentario para el paso de un objeto.
     * @param idObject identificador del objeto GESPRO
     * @param codModule Codigo de modulo GESPRO
     * @param comment comentario
     * @param idRef referencia al codigo de la accion 
     */
    public long insertComment(final Long idObject, final Long codModule, final String comment, final long idRef) throws BusinessRuleException {
        return insertComment(idObject, codModule, comment, Long.valueOf(idRef), false);
    }

    /** Inserta un comentario para el paso de un objeto.
     * @param idObject identificador del objeto GESPRO
     * @param codModule Codigo de modulo GESPRO
     * @param comment comentario
     * @param idRef referencia al codigo de la accion 
     */
    public long insertComment(final Long idObject, final Long codModule, final String comment,final Long idRef) throws BusinessRuleException {
        return insertComment(idObject, codModule, comment, idRef, false);
    }
    /** Inserta un comentario para el paso de un objeto.
	 * @param idObject identificador del objeto GESPRO
	 * @param codModule Codigo de modulo GESPRO
	 * @param comment comentario
	 * @param idRef referencia al codigo de la accion , a 0 si no hay ninguna accion asociada
	 * @param notif notificar al paso que se ha añadido un coentario.
	 */
	public long insertComment(final Long idObject, final Long codModule, final String comment,final Long idRef,final boolean notif) throws BusinessRuleException {
	    // Starts non-null. It becomes null only on invalid input or when no activity is found, and
	    // that is what stops the insert below.
	    String result = "";
	    String actualStep = null;
	    String where = null;
	    String sort = null;
	    Class claseGenerica= null;
	    CenBdiWfModuleNotifClass comentario=null;
	    String claseNotificacion= null;
	    CenbdtWfChangeStep oCenbdtWfChangeStep = null;
	    CenBdiWfActivityManager oActivityManager = null;
	    CenBdiWfActivityStruct oCenbdtWfActivity = null;
	    CenbdtWfModule oCenbdtWfModule=null;
	    List<CenbdtWfChangeStep> changeStepList = new ArrayList<CenbdtWfChangeStep>();
	    List<CenbdtWfModule> moduleList = new ArrayList<CenbdtWfModule>();
	    long numChanges = 0;
	    long commentL = 0;
	    long idGraph = 0;
	
	    try {
	
		    if (codModule == null || idObject == null || String.valueOf(codModule).trim().length() == 0)
		    {
		        result = null;
		    }
		    else
		    {
		    	/* se obtiene paso actual*/
		    	oActivityManager = new CenBdiWfActivityManager(oConnection, oSession, interfaceBundle);
		    	
	           	final StringBuffer sb = new StringBuffer();
	            sb.append("COD_MODULE = '");
	            sb.append(codModule);
	            sb.append("' AND ID_OBJECT = ");
	            sb.append(idObject);
	            sb.append(" AND CHANGE_STATUS = '");
	            sb.append("CHASTA0001");
	            sb.append("'");
	
	            where = new String(sb);
	            // Here the latest change is taken by ID_CHANGE alone, not by timestamp as in
	            // getActualStep.
	            sort = "ID_CHANGE DESC";
	            changeStepList = CenbdtWfChangeStep.search(oConnection, where, sort);
	            numChanges = changeStepList.size();
	            if (numChanges > 0)
	            {
	                oCenbdtWfChangeStep = (CenbdtWfChangeStep) changeStepList.get(0);    /* coge el primer elemento*/
	                actualStep = oCenbdtWfChangeStep.getCurrentStep();
	                // The graph id comes from the same record as the step, so the comment is tied
	                // to the graph that step belongs to.
	                idGraph = oCenbdtWfChangeStep.getIdGraph();	
	            }
	            else
	            {  // no hay ningun registro en bdtwfChangeStep
	                
	                /*lee la actividad de la tabla WFACTIVITY*/
	                oCenbdtWfActivity = oActivityManager.getCurrentAction(codModule, idObject, "ACTIWF0001");
	
	                if (oCenbdtWfActivity == null)
	                {
	                    result = null;
	                }
	                else
	                {
	                    idGraph = oCenbdtWfActivity.getIdGraph();
	                    actualStep = oCenbdtWfActivity.getCodStep();
	                }
	            }
		    }
		
			// Non-null here means oActivityManager was created and a current step was resolved.
			if (result != null)
			{
			    /*inserta el comentario*/
			    if (idRef == null)
			        commentL = oActivityManager.insertComment(codModule, idObject, Long.valueOf(idGraph),actualStep,comment);
			    else    
			        commentL = oActivityManager.insertComment(codModule, idObject, Long.valueOf(idGraph),actualStep,comment,idRef.longValue());
			}
			// Notification does not depend on whether a comment was inserted. When nothing was
			// inserted, commentL is still 0.
			if (notif){ 
				//Leemos el tipo de modulo correspondiente al id del enrace pasado por parametro:
			    final String whereModule ="COD_DEVELOP = '"+codModule+"'";
	            moduleList = CenbdtWfModule.search(this.oConnection, whereModule,null);
	            
	            if( null != moduleList && !moduleList.isEmpty() )
	            {
	                oCenbdtWfModule = moduleList.get( 0 );
	            }
	            if (oCenbdtWfModule == null)
	            {
	            	  // A module with no row in CenbdtWfModule gives error 300.
	            	  throw new BusinessRuleException(oWorkflow.getResourceBundleT().getString(Long.toString(300)), 300);
	            }
	            //Obtenemos la "Clase Java" correspondiente
	            claseNotificacion = oCenbdtWfModule.getStepNotifClass();        
		        //Si hay notificación es que hay que insertarlo sino no.
	            if(claseNotificacion!=null && !claseNotificacion.equals("")){

		            //Pasamos de string a Clase java
		            try{
		            // The class name is trimmed before loading. It must implement
		            // CenBdiWfModuleNotifClass and have an accessible no-argument constructor, or
		            // the cast or error 317 stops the call.
		            claseGenerica = Class.forName(claseNotificacion.trim());
		            }catch(ClassNotFoundException cnfe){
		                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(317)), 317);
		            }
		            //Creamos un objeto de esa clase
		            try{
		            comentario = (CenBdiWfModuleNotifClass)claseGenerica.newInstance();
		            }catch(IllegalAccessException iae){
		                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(317)), 317);
		            }catch(InstantiationException ie){
		                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(317)), 317);
		            }
		            //Ejecutamos el insercomment que esta implementado en la clase del modulo obtenida
		            comentario.insertComment(this.oWorkflow.getSession(),this.oWorkflow.getConnection(),idObject, comment,commentL);
	            }
			}
			return commentL;
		}
	    catch (SQLException exChange) {
	    	LogFactory.getLog(this.getClass()).error(exChange.getMessage(), exChange);
	    	throw new CenBusinessRuleException(-100, exChange.getMessage(), exChange.getMessage());
		}
	    
	}    // insert comment in the current workflow step of an object    

	/**
	 * Updates the comment with reference idRef on the given action. Missing input or idRef 0 gives
	 * error 444. An action code that does not resolve, or a lookup that fails, gives error 423.
	 */
	public void modifyActionComment( final Long idObject,
            final Long codModule, 
            final String codAction, final String comment, final long idRef)
	throws BusinessRuleException
	{
		
		String strCodAction = null;
		CenBdiWfActivityManager oActivityManager = null;
		
		if( null == codModule 
		    ||null == idObject 
		    ||0 == String.valueOf( codModule ).trim().length() 
		    || 0 == idRef
			|| null == codAction
			|| codAction.equals( "" ) )
		{
			throw new BusinessRuleException( interfaceBundle.getString(Long.toString(444)), 444 );
		}
		
		try {
			// Any lookup exception is reported as 423, the same code used when the action is not
			// found.
			strCodAction = getAction( oWorkflow.getConnection(), codModule, codAction );
		} catch (Exception ex) {
			throw new BusinessRuleException( interfaceBundle.getString(Long.toString(423)), 423 );
		}
	
		if( ( null == strCodAction ) )
		{
			throw new BusinessRuleException( interfaceBundle.getString(Long.toString(423)), 423 );
		}
	
	    oActivityManager = new CenBdiWfActivityManager(oConnection, oSession, interfaceBundle);
	    oActivityManager.modifyActionComment( codModule, idObject, strCodAction, comment, idRef);
	    
		return;
	}
    
    /**
     * Borrado de comentarios de acciones de ejecución.
     */
    public void deleteActionComment( final Long idObject,
                                     final Long codModule, 
                                     final String codAction, 
                                     final long idRef)
    throws BusinessRuleException
    {
        String strCodAction = null;
        CenBdiWfActivityManager oActivityManager = null;
        
        if( null == codModule 
            ||null == idObject 
            ||0 == String.valueOf( codModule ).trim().length() 
            || 0 == idRef
            || null == codAction
            || codAction.equals( "" ) )
        {
            throw new BusinessRuleException( interfaceBundle.getString(Long.toString(444)), 444 );
        }
        
        try {
            strCodAction = getAction( oWorkflow.getConnection(), codModule, codAction );
        } catch (Exception ex) {
            throw new BusinessRuleException( interfaceBundle.getString(Long.toString(423)), 423 );
        }
    
        if( ( null == strCodAction ) )
        {
            throw new BusinessRuleException( interfaceBundle.getString(Long.toString(423)), 423 );
        }
    
        oActivityManager = new CenBdiWfActivityManager(oConnection, oSession, interfaceBundle);
        oActivityManager.deleteActionComment( codModule, idObject, strCodAction, idRef);
        
        return;
    }
    
	
    /* Inserta una accion sin que genere un cambio de paso de objeto */
    public void insertAction(final Long codModule, final Long idObject, String codAction, final String strComments, final Long idProcess)
    throws BusinessRuleException
    {
        boolean bRegistro = false;

        if (codModule == null || idObject == null || codAction == null || String.valueOf(codModule).trim().length() == 0 || codAction.equals("") || idObject == null || idObject.longValue() == 0 )
        {
            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(444)), 444);
        }
        /*(obtenemos código master de la accion)*/
        try{
            // Sets both the develop code and the action type on oWorkflow. A query failure is
            // reported as 445.
            this.getActionAndType(oWorkflow, codModule, codAction);
        }catch(BusinessRuleException ex){
            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(445)), 445);
        }
        // Read back from oWorkflow. It is null when the interface code did not match exactly one
        // action in the module.
        codAction = oWorkflow.getCodAction();
        if (codAction == null)
        {
            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(423)), 423);
        }
        /* control multiusuario */
        bRegistro = CenBdiWfConcurrencyManagement.registerObject(codModule, idObject);
        if (!bRegistro)
        {
            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(318)), 318);
        }
        try {
            createWorkflow(codModule, idObject);
            oWorkflow.setCodAction(codAction);
            if (strComments != null){
                oWorkflow.setComments(strComments);
            }
            if (idProcess != null){                
                oWorkflow.setIdActionProcess(idProcess);
            }
            // oWorkflow is replaced by the object the action manager returns.
            oWorkflow = oActionManager.insertAction(oWorkflow);
        }
        finally
        {
            /* Liberamos el bloqueo */

            CenBdiWfConcurrencyManagement.freeObject(codModule, idObject);
        }
        return;
    }
    
    /**
     * Obtiene la lista de las OS asociadas a la acción completada.
     * @param codModule Codigo de modulo
     * @param codAction Codigo master de la accion
     * @return lista de codigos de OS
     * @throws isf.servlets.BusinessRuleException
     */
    public List<String> getCodWOByCodAction(final Long codModule, final String codAction)
    throws  BusinessRuleException{
        String codMasterAction = null;
        String strCodWO = null;
        List<String> vWO = new ArrayList<String>();
        GcqsQuerySystem querySystem= null;
        Vector argumentsValues = new Vector();
        Vector vResults = null;
        final List<String> vArgumentos = new ArrayList<String>();
        Vector vResultQuery = null;
        ResultSet rsResultado=null;
        
        try {
            codMasterAction = getAction( oConnection, codModule, codAction );
        } catch (Exception ex1) {
            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(445)), 445);
        }
        if (codMasterAction == null){
            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(423)), 423);
        }
        vArgumentos.add(codMasterAction);
        try{
            try 
            {
                // The query arguments are a Vector holding one list with the single develop code.
                argumentsValues.addElement(vArgumentos);
                // User, profile, language and country are taken from the session, so the session
                // must have all of them.
                querySystem = new GcqsQuerySystem("WF_WO_SGC_BY_COD_ACTION", argumentsValues, oSession.getUser().getId(), oSession.getUser().getName(), oSession.getProfile().getId(), 
                                                  oSession.getLanguage().getLanguageCode(),oSession.getCountry().getCountryCode());
                querySystem.setConnection(oConnection);
                querySystem.execute();
                vResults = querySystem.getResults();
                // The first result entry is itself a Vector, and its element at index 1 is the
                // ResultSet.
                vResultQuery = (Vector)vResults.elementAt(0);
                rsResultado = (ResultSet)vResultQuery.elementAt(1);
                if (rsResultado!=null){
                    while (rsResultado.next()) {
                       strCodWO = rsResultado.getString("COD_WO");
                        vWO.add(strCodWO);
                    }
                }
            }
            catch( Exception e ) 
            {
                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(446)), 446);
            }
        } finally {
            // Closes the result set before the statements. A failure here becomes error 447, and
            // in Java that exception replaces any 446 already being thrown.
            try{
				if(rsResultado!=null){
					rsResultado.close();
				}
                if(querySystem!=null)
                {
                    querySystem.closeStatements();
                }
            }
            catch (SQLException e ) 
            {
                throw new BusinessRuleException(interfaceBundle.getString(Long.toString(447)), 447);
            }
        }
        return vWO;
    }
    
    /**
     * cambio de paso desde acción de transicion
     * @param Long codModule
     * @param Long idObject
     * @param String codAction
     * @param String commentary
     * @param boolean bNotify
     * @return boolean lbReturn
     */        
	public boolean actionChangeStep(final Long codModule, final Long idObject, String codAction, final String commentary, final boolean bNotify)
	throws BusinessRuleException {
		
		boolean lbReturn = false;
		boolean bRegistro = false;

		List<CenbdtWfActionChangeStep> aChangeStepList = new ArrayList<CenbdtWfActionChangeStep>();
		CenbdtWfActionChangeStep oCenbdtWfActionChangeStep = null;
		String strWhere = null;
		List<CenbdtWfCactivity> vStep = new ArrayList<CenbdtWfCactivity>();
		CenbdtWfCactivity oCenbdtWfCactivity = null;
		if (codModule == null || idObject == null || codAction == null || String.valueOf(codModule).trim().length() == 0 || codAction.equals(""))
		{
				throw new BusinessRuleException(interfaceBundle.getString(Long.toString(444)), 444);
		}
		/*(obtenemos código master)*/
		try{
			// Any lookup exception is reported as 423, the same code used when the action does not
			// resolve.
			codAction = getAction(oWorkflow.getConnection(), codModule, codAction);
		}catch(Exception ex){
			throw new BusinessRuleException(interfaceBundle.getString(Long.toString(423)), 423);
		}
		if (codAction == null)
		{
				throw new BusinessRuleException(interfaceBundle.getString(Long.toString(423)), 423);
		}
		/* control multiusuario */
		bRegistro = CenBdiWfConcurrencyManagement.registerObject(codModule, idObject);
		
		if (!bRegistro)
		{
				throw new BusinessRuleException(interfaceBundle.getString(Long.toString(318)), 318);
		}
		try {
			/*genera workflow*/
			createWorkflow(codModule, idObject);
			
			oWorkflow.setCodAction( codAction );
			try{
				// The action's develop code selects its transition configuration. When several
				// rows match, the first one is used.
				final String where = "COD_DEVELOP = '" + quote(codAction) + "'";
				aChangeStepList = CenbdtWfActionChangeStep.search(oConnection, where, null);
				if( null != aChangeStepList && !aChangeStepList.isEmpty() )
				{
					oCenbdtWfActionChangeStep = aChangeStepList.get( 0 );
				}
			}catch(SQLException sqlEx ){
				throw new BusinessRuleException(interfaceBundle.getString(Long.toString(445)), 445);
			}
			if (oCenbdtWfActionChangeStep == null)
			{
	 			// An action with no transition configuration gives error 306.
	 			throw new BusinessRuleException(interfaceBundle.getString( Long.toString(306) ), 306 );
			}
	 		else {
				oWorkflow.setCodNextStep( oCenbdtWfActionChangeStep.getCodStep() );
				// The boolean flag is stored on the workflow as 1 or 0.
				if (oCenbdtWfActionChangeStep.getIndValidate()){
					oWorkflow.setIndValidate( 1 );
				}else{
					oWorkflow.setIndValidate( 0 );
				}
			}
			
			oWorkflow.setNotifyStep(bNotify);
			oWorkflow.setComments( commentary );
			// The current step is read from CenbdtWfCactivity and overrides the step
			// createWorkflow set. An object with no row there gives error 320.
			strWhere = "COD_MODULE = '" + codModule + "' AND ID_OBJECT = " +  idObject + " ";
			try {
				vStep = CenbdtWfCactivity.search( oConnection, strWhere,"" );
			}catch(SQLException sqlEx ){
				throw new BusinessRuleException(interfaceBundle.getString( Long.toString(445) ), 445 );
			}
			if( vStep.isEmpty() ){
				throw new BusinessRuleException(interfaceBundle.getString( Long.toString(320) ), 320 );
			}else{
				// When several rows match, the first one is used; no sort order is requested.
				oCenbdtWfCactivity = vStep.get(0);
				oWorkflow.setCodStep( oCenbdtWfCactivity.getCodStep() );
			}
			try{
				oWorkflow = oStepManager.changeStep( oWorkflow );
			}catch(Exception ex){
			    // A BusinessRuleException passes through unchanged. Other exceptions are wrapped
			    // with code -100.
			    BusinessRuleException bEx = null;
			    if(ex instanceof BusinessRuleException)
			    {
			        bEx = (BusinessRuleException)ex;
			        throw bEx;
			    }
			    else
			    {
			        throw new CenBusinessRuleException(-100, ex.getMessage(), ex.getMessage());
			    }
			}
			if( oWorkflow.getIntReturn() == 1 )
			{
				lbReturn = true;
			}
		}
		finally
		{
			/* Liberamos el bloqueo */
			CenBdiWfConcurrencyManagement.freeObject(codModule, idObject);
		}
		return lbReturn;
	}
	
	  /**
	   * Fills the develop code and the action type on the given workflow from the interface code.
	   * Both are set to null when the input is blank or not exactly one action matches. A null
	   * codActionMaster throws NullPointerException.
	   */
	  private void getActionAndType(CenBdiWfWorkflowClass oWorkflow, Long codModule, String codActionMaster) throws BusinessRuleException{
	        String action = null;
	        CenbdtWfAction oCenbdtWfAction = null;
	        List <CenbdtWfAction> vActions = new ArrayList<CenbdtWfAction>();
	        int numActions = 0;
	        String where = null;
	        String actionType = null;
	        
	        try{
	            if(oWorkflow.getConnection()==null || String.valueOf(codModule).trim().length()==0||codActionMaster.equals("")){
	                action = null;
	            }else{
	                where = "COD_MODULE = '"+codModule+"' AND COD_ITF = '"+quote(codActionMaster)+"' ";
	                vActions = CenbdtWfAction.search(oWorkflow.getConnection(), where, "");
	                numActions = vActions.size();
	                if (numActions == 1){
	                    oCenbdtWfAction = (CenbdtWfAction)vActions.get(0);
	                    action = oCenbdtWfAction.getCodDevelop();
	                    actionType = oCenbdtWfAction.getActionType();
	                }else{
	                    action = null;
	                }
	            }
	            // Always written, so a failed lookup clears any action code set earlier.
	            oWorkflow.setCodAction(action);
	            oWorkflow.setActionType(actionType);
	        }catch (SQLException exChange){
	            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(445)), 445);
	        }
	    }//get action develop
	    
	    /** Finaliza la accion en los procesos asincronos.
	     * @param refConnection connection
	     * @param refSession session
	     * @param oFinActSt structure
	     * @throws BusinessRuleException
	     * @throws SQLException
	     */
	    public void finishAction(final Connection refConnection, final Session refSession, final CenBdiWfFinishActionStruct oFinActSt)throws BusinessRuleException, SQLException{
	        CenBdiWfWorkflowClass oWorkflow = new CenBdiWfWorkflowClass();
	        boolean    bResult = false;
	        // The connection and session inside the workflow come from the struct, not from
	        // refConnection and refSession.
	        oWorkflow = createWfObject ( refConnection, refSession, oFinActSt );
	        bResult = oActionManager.actionExecute(oWorkflow);
	        if (bResult==false){
	            throw new BusinessRuleException(interfaceBundle.getString(Long.toString(448)), 448);
	        }
	    }
	    
	    /**
	     * Create a CenBdiWfWorkflowClass structure.
	     * @param refConnection  
	     * @param refSession 
	     * @param oFinActSt structure
	     * @return oWfClass
	     * @throws BusinessRuleException
	     */
	    private CenBdiWfWorkflowClass createWfObject ( final Connection refConnection, final Session refSession, final CenBdiWfFinishActionStruct oFinActSt )throws BusinessRuleException{
	        CenBdiWfWorkflowClass oWfClass = null;
	        final String base = new String();
	        
	        oWfClass = new CenBdiWfWorkflowClass();
	        
	        oWfClass.setConnection(oFinActSt.getConnection());
	        oWfClass.setSession(oFinActSt.getSession());
	        /*set values*/
	        if (oFinActSt.getCodModule() == null){
	            oWfClass.setCodModule(Long.parseLong(StringHelper.padLeft( base, 10, ' ' )));
	        }else{
	            oWfClass.setCodModule(oFinActSt.getCodModule());
	        }
	        if (oFinActSt.getIdEntity() == null){
	            oWfClass.setIdEntity(0L);
	        }else{
	            oWfClass.setIdEntity(oFinActSt.getIdEntity());
	        }
	        if (oFinActSt.getIdGraph() == null){
	            oWfClass.setIdGraph(0L);
	        }else{
	            oWfClass.setIdGraph(oFinActSt.getIdGraph());
	        }
	        if (oFinActSt.getCodStep() == null){
	            oWfClass.setCodStep(StringHelper.padLeft( base, 10, ' ' ));
	        }else{
	            oWfClass.setCodStep(oFinActSt.getCodStep());
	        }
	        if (oFinActSt.getCodAction() == null){
	            oWfClass.setCodAction(StringHelper.padLeft( base, 10, ' ' ));
	        }else{
	            oWfClass.setCodAction(oFinActSt.getCodAction());
	        }
	        if (oFinActSt.getActionStatus() == null){
	            oWfClass.setActionStatus(StringHelper.padLeft( base, 10, ' ' ));
	        }else{
	            oWfClass.setActionStatus(oFinActSt.getActionStatus());
	        }
	        if (oFinActSt.getProcessType() == null){
	            oWfClass.setProcessType(StringHelper.padLeft( base, 10, ' ' ));
	        }else{
	            oWfClass.setProcessType(oFinActSt.getProcessType());
	        }
	        if (oFinActSt.getProcessName() == null){
	            oWfClass.setProcessName(StringHelper.padLeft( base, 100, ' ' ));
	        }else{
	            oWfClass.setProcessName(oFinActSt.getProcessName());
	        }
	        if (oFinActSt.getOptimistLock() == null){
	            oWfClass.setOptimistLock(0L);
	        }else{
	            oWfClass.setOptimistLock(oFinActSt.getOptimistLock());
	        }
	        if (oFinActSt.getIdSector()== null){
	            oWfClass.setIdSector(0L);
	        }else{
	            oWfClass.setIdSector(oFinActSt.getIdSector());
	        }
	        if(oFinActSt.getIdAddress() == null)
	            oWfClass.setIdAddress(0L);
	        else
	            oWfClass.setIdAddress(oFinActSt.getIdAddress());
	        return oWfClass;
	    }
}
