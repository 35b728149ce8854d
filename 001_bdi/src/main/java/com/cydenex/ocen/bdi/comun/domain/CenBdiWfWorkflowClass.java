package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfStepActionMaintenanceRequest;

import isf.servlets.Request;
import isf.servlets.Session;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase de gestion del workFlow
 **/

public class CenBdiWfWorkflowClass {
	// Nombre del paquete
	public static final String PATH = "isf.domain.gctm.wf.";
	//Suceso procesado
	public static final int OK = 1 ;
	//Suceso no procesado
	public static final int NOK = -1 ;
	//Objeto sesion
	private Session oSession = null;      
	//Objeto conexion
	private Connection oConnection = null;
	//Objeto datos localizacion literales
	private java.util.ResourceBundle oResourceBundleT = null;
	//Variable que contendrá el valor devuelto
	private int intReturn = 0;     
	//Variable que contendrá el código devuelto
	private String codReturn = null;
	//Campo de bloqueo optimista
	private Long  optimistLock   = null;
	//identificador del modulo
	private Long codModule;
	//identificador de la entidad
	private Long idEntity;
	// identificador del diagrama
	private Long idGraph;
	//identificador de orden de la accion
	private Long order;
	// identificador de asociacion 
	private Long idAsoc;
	// identificador de campo
	private Long idFieldActivity; 
	// identificador de la tabla/campo del proceso asociado con el paso
	private Long idActionProcess;
	// valor numerico
	private Long numDays;
	// valor numerico
	private Long numMonths;
	// valor numerico
	private Long numYears;
	// identificador de direccion
	private Long idAddress;
	// identificador de sector
	private Long idSector;
	// identificador de cambio de paso 
	private Long idChangeStep;
	//indLast Paso Pendiente ultimo
	private Long indLast = null;
	//Indicador de estar activo o no
	private Long indEnable = null;
	//Diferencia de días
	private Long difDays = null;
	//Codigo paso (estado fase)
	private String codStep;
	//Codigo siguiente paso (estado fase)
	private String codNextStep;
	//Codigo paso fase anterior
	private String codPreviousStep;
	//Codigo accion paso
	private String codAction;
	//Codigo accion log
	private String codAction2;
	//Codigo de tipo de accion que realiza el usuario
	private long userCodAction = 0;
	// Nombre de la accion
	private String actionName = null;
	// Tipo de accion
	private String actionType = null;
	//codigo de tipo de proceso
	private String processType = null;
	// Nombre del proceso
	private String processName = null;
	//Codigo objetivo de accion log
	private String codTarget = null;
	//Codigo paso (estado fase)
	private String codStep2;
	//Codigo accion itf
	private String codActionItf = null;
	//Codigo paso itf (estado fase)
	private String codStepItf = null;
	//Estado final de la accion
	private String actionStatus = null;
	//Tipo de relacion
	private String relationType;
	// Comentarios
	private String comments = null;
	// Vector de informacion
	private java.util.Vector vecList = null;
	//Vector de elementos a modificar
	private Vector vecModifyList = null;
	//Vector de elementos a borrar
	private Vector vecDeleteList = null;	
	//Booleano para notificar o no de un step de una entidad 
	private boolean bNotifyStep = true;
	//indFuncAutomatic
	private boolean indAutomatic = false;
	//Empleado del usuario
	private long idEmployee = 0;	
	//Oficina del usuario
	private long idOffice = 0;
	//Datos del responsable
	private CenBdiWfResponsibleDataVO responsibleData = new CenBdiWfResponsibleDataVO();
	// Objeto Request que recibe de la interfaz
	private Request reqRq;
	//Lista de responsabilidades del paso
	private ArrayList<ResponsabilityStepVO> responsabilityStepVo = null;
	
	/**
	 * Starts as true, so isIndPermision returns true until setIndPermision(false) is called.
	 */
	private boolean indPermision = true;
	//Ident de la exploitation
	private Long idExploitation = null;
	//Modulo
	private String module = null;
	//Tipo Entidad
	private String entityType = null;
	//Estado Inicial
	private String initState = null;
	//Estado Final
	private String endState = null;
	//Tipo de días/horas
	private Long indDaysHours = null;
	//Número de días
	private Long periodDays = null;
	//Número de horas
	private Long periodHours = null;
	//Stop del period
	private Long indStopPeriod = null;
	//Tipo de alerta
	private String codAlertType = null;
	//Tipo de carta
	private String codLetterType = null;
	//Tipo de actividad
	private Long codActivityType = null;
	//Tipo de sob
	private Long idSobType = null;
	//Tipo del receptor
	private String codReceiverType = null;
	//Estado a saltar
	private String skipState = null;
	//Indicador de activo
	private Long indActive = null;
	//Periodo
	private Long idPeriod = null;
	//Codigo del resultado de la accion
	private String codActionStatus = null;
	//Indicador forzado por el usuario
	private boolean indForced = false;
	//Lista de steps
	private ICenBdiWfStepActionMaintenanceRequest.StepActionList stepActionList = null;
	//Lista de steps a borrar
	private ICenBdiWfStepActionMaintenanceRequest.DeleteStepActionList deleteStepActionList = null;
	//IdObject
	private Long idObject = null;
	//Indicador de pending task gestionada
	private boolean bIndPendingTaskMan = false;
	//Indicador de pending task no gestionada
	private boolean bIndPendingTaskNotMan = false;
	//CodStatusCancelList
	private Vector codStatusCancelList = null;
	//IdEntityStatus
	private Long idEntityStatus = null;
	//IdEntityTypeEntity
	private Long idEntityTypeEntity   = null;		
	//Paso actual
	private String currentStep = null;	
	//Java class
	private String javaClass = null;
	//Java class method
	private String classMethod = null;

	/**
	 * Returns the indPermision.
	 * @return boolean
	 */
	public boolean isIndPermision() {
		return indPermision;
	}

	/**
	 * Sets the indPermision.
	 * @param indPermision The indPermision to set
	 */
	public void setIndPermision(boolean indPermision) {
		this.indPermision = indPermision;
	}

	/**
	 * Gets the indForced.
	 * @return Returns a boolean
	 */
	public boolean isIndForced() {
		// Starts as false.
		return indForced;
	}
	/**
	 * Sets the indForced.
	 * @param indForced The indForced to set
	 */
	public void setIndForced(boolean indForced) {
		this.indForced = indForced;
	}
	/**
	 * Gets the bIndPendingTaskMan.
	 * @return Returns a boolean
	 */
	public boolean isbIndPendingTaskMan() {
		// Starts as false.
		return bIndPendingTaskMan;
	}
	/**
	 * Sets the bIndPendingTaskMan.
	 * @param bIndPendingTaskMan The bIndPendingTaskMan to set
	 */
	public void setbIndPendingTaskMan(boolean bIndPendingTaskMan) {
		this.bIndPendingTaskMan = bIndPendingTaskMan;
	}
	/**
	 * Gets the bIndPendingTaskNotMan.
	 * @return Returns a boolean
	 */
	public boolean isbIndPendingTaskNotMan() {
		// Starts as false.
		return bIndPendingTaskNotMan;
	}
	/**
	 * Sets the bIndPendingTaskNotMan.
	 * @param bIndPendingTaskNotMan The bIndPendingTaskNotMan to set
	 */
	public void setbIndPendingTaskNotMan(boolean bIndPendingTaskNotMan) {
		this.bIndPendingTaskNotMan = bIndPendingTaskNotMan;
	}

	/**
	 * Error::Codigo de error de la ejecucion 	 
	 */
	private long lErrorProcess = 0;

	/**
	 * Error:: Descripcion del error del proceso
	 * */
	private String strErrorProcessDesc = null;

	/**
	 * Indicador de procesado
	 * */
	private int iIndProcessed = 0;

	/**
	 * Tipo entidad procesada
	 * */
	private String strTypeProcessed = null;

	/**
	 * Codigo de entidad procesada
	 * */
	private String strCodProcessed = null;

	/**
	 * Indicador de validar el proceso
	 * */
	private int iIndValidate = 1;
    
	/**
	 * getIndAutomatic
	 * */
	public boolean isIndAutomatic() {
		// Starts as false.
		return indAutomatic;
	}

	/**
	 * setIndAutomatic
	 * */
	public void setIndAutomatic(boolean indAutomatic) {
		this.indAutomatic = indAutomatic;
	}	

	/**
	 * getIdEmployee
	 * */
	public long getIdEmployee() {
		// A primitive starting at 0.
		return idEmployee;
	}

	/**
	 * setIdEmployee
	 * */
	public void setIdEmployee(long idEmployee) {
		this.idEmployee = idEmployee;
	}	

	/**
	 * getIdOffice
	 * */
	public long getIdOffice() {
		// A primitive starting at 0.
		return idOffice;
	}

	/**
	 * setIdOffice
	 * */
	public void setIdOffice(long idOffice) {
		this.idOffice = idOffice;
	}	

	/**
	 * getResponsibleData
	 * */
	public CenBdiWfResponsibleDataVO getResponsibleData() {
		// Non-null from construction unless setResponsibleData has been given null.
		return responsibleData;
	}

	/**
	 * setResponsibleData
	 * */
	public void setResponsibleData(CenBdiWfResponsibleDataVO responsibleData) {
		// Replaces the instance created at declaration. Passing null makes getResponsibleData
		// return null.
		this.responsibleData = responsibleData;
	}	

	/**
	 * Constructor 1 
	 */
	public CenBdiWfWorkflowClass() {	      
		// Only the superclass constructor runs. Connection and session stay null, and every other
		// field keeps its declared default: indPermision true, bNotifyStep true, iIndValidate 1,
		// and responsibleData a new CenBdiWfResponsibleDataVO.
		super();         
	}
	
	/**
	 * Constructor 2  
	 * @param con La conexion a la base de datos
	 * @param Sess La sesion de usuario
	 * @param strAction String que contiene todo los datos para cargar los atributos de la clase	
	 */

	public CenBdiWfWorkflowClass(Connection con, Session Sess, String strAction ) {

		// Holds one trimmed optional slice at a time, first the sector and then the address.
		String sValue = null;

		// Connection and session are set before the length check, so they are kept even when
		// strAction does not match the layout.
		setConnection(con);
		setSession(Sess);

		// The string is read as a fixed-width record of exactly 240 characters: 10 for the module,
		// 18 each for entity and graph, four 10-character codes, 100 for the process name, then 18
		// each for the optimistic lock, sector and address (10 + 18 + 18 + 40 + 100 + 18 + 18 + 18
		// = 240). Any other length skips the whole block, leaving every field except connection
		// and session at its declared default. A null strAction throws NullPointerException here.
		if(strAction.length() == 240){
			// This slice is not trimmed, and Long.parseLong rejects spaces, so all ten characters
			// must be digits or a sign, e.g. "0000000012" gives 12. A blank module field throws
			// NumberFormatException.
			setCodModule(Long.parseLong(strAction.substring(0, 10)));
			// The 18-character numeric slices are trimmed, so blank padding on either side is
			// accepted. Entity and graph are required, and a blank slice throws
			// NumberFormatException. Eighteen digits always fit in a long, whose maximum has
			// nineteen.
			setIdEntity(Long.valueOf(strAction.substring(10, 28).trim()));
			setIdGraph(Long.valueOf(strAction.substring(28, 46).trim()));
			// The four 10-character codes are stored untrimmed, so a shorter code keeps its
			// trailing blanks as part of the value.
			setCodStep(strAction.substring(46, 56));
			setCodAction(strAction.substring(56, 66 ));
			setActionStatus(strAction.substring(66, 76));
			setProcessType(strAction.substring(76, 86));
			// The process name takes the 100 characters from 86 to 185, also untrimmed.
			setProcessName(strAction.substring(86, 186));
			// The optimistic lock is required. A blank slice throws NumberFormatException instead
			// of leaving the field null.
			setOptimistLock(Long.valueOf(strAction.substring(186, 204).trim()));
			setIdEntityStatus(Long.valueOf(strAction.substring(10, 28).trim()));

			// The sector is optional. A blank slice leaves idSector null instead of failing.
			sValue = strAction.substring(204,222).trim();
			if(sValue.length() > 0){
				setIdSector(Long.valueOf(sValue));
			}
			// The address is optional in the same way. Its slice ends exactly at position 240.
			sValue = strAction.substring(222,240).trim();
			if(sValue.length() > 0){
				setIdAddress(Long.valueOf(sValue));
			}

		}
	}

	/**
	 * Constructor 3
	 * @param Con La conexion a la base de datos
	 * @param Sess La sesion de usuario
	 * @param intCodModule
	 * @param lngIdEntity
	 * @param lngIdGraph
	 * @param strCodStep
	 * @param strCodAction
	 * @param strActionStatus
	 * @param strProcessType
	 * @param strProcessName
	 * @param lngOptimistLock
	 * @param lngIdSector
	 * @param lngIdAddress
	 * @param lngIdEntityStatus
	 */

	public CenBdiWfWorkflowClass(Connection Con, 
			Session Sess, 
			Long intCodModule, 
			long lngIdEntity, 
			long lngIdGraph, 
			String strCodStep, 
			String strCodAction, 
			String strActionStatus, 
			String strProcessType, 
			String strProcessName, 
			long lngOptimistLock,
			long lngIdSector, 
			long lngIdAddress,
			long lngIdEntityStatus
			) {
		super();
		setConnection(Con);
		setSession(Sess);
		// The module arrives as a Long and is stored as given, null included.
		setCodModule(intCodModule);
		// Entity and graph arrive as primitives and are boxed, so through this constructor they
		// are never null.
		setIdEntity(lngIdEntity);
		setIdGraph(lngIdGraph);
		setCodStep(strCodStep);
		setCodAction(strCodAction);
		setActionStatus(strActionStatus);
		setProcessType(strProcessType);
		setProcessName(strProcessName);
		// The lock value is boxed, so optimistLock is never null after this constructor.
		setOptimistLock(lngOptimistLock);
		// Unlike the string constructor, sector and address arrive as primitives, so they are
		// never null here. A caller without a value must pass some number, such as 0, and it is
		// stored as is.
		setIdSector(lngIdSector);
		setIdAddress(lngIdAddress);		
		setIdEntityStatus(lngIdEntityStatus);
	}	

	/**
	 * Get Session
	 * @return Session
	 **/  	   
	public Session getSession(){
		// Returns the stored session reference, which is null after the no-argument constructor.
		return oSession;
	}

	/**
	 * Set Session
	 * @param refSession
	 **/
	public void setSession(Session refSession){
		oSession = refSession;
	}

	/**
	 * Get Connection
	 * @return Connection
	 **/  	   
	public Connection getConnection(){
		// Returns the stored connection. This class never opens, commits or closes it.
		return oConnection;
	}

	/**
	 * Set Connection
	 * @param refConnection
	 **/
	public void setConnection(Connection refConnection){
		oConnection = refConnection;
	}

	/**
	 * Getter del atributo oResourceBundleT
	 * @return java.util.ResourceBundle
	 */
	public java.util.ResourceBundle getResourceBundleT() { 
		return oResourceBundleT; 
	}	

	/**
	 * Setter del atributo oResourceBundleT
	 * @param resourceBundle
	 */
	public void setResourceBundleT(java.util.ResourceBundle resourceBundle) {
		oResourceBundleT = resourceBundle;
	}	

	/**
	 * Get request
	 * @return Request
	 */
	public Request getRequest() {
		return reqRq;
	}

	/**
	 * Set request
	 * @param rq
	 */
	public void setRequest (Request rq) {
		reqRq = rq;
	}

	/**
	 * Get the variable optimistLock
	 * @return Long
	 **/
	public Long getOptimistLock() {
		return optimistLock;
	}            	      	      

	/**
	 * Set the variable optimistLock
	 * @param optimistLockParam
	 **/
	public void setOptimistLock(Long optimistLockParam) {
		// Stores null as well. With the no-argument constructor, the lock stays null until this
		// setter runs.
		optimistLock = optimistLockParam;
	}

	/**
	 * Get the variable intReturn
	 * @return int
	 */
	public int getIntReturn()  {
		// Starts at 0, which is neither OK (1) nor NOK (-1).
		return intReturn;
	}

	/**
	 * Set the variable intReturn
	 * @param intReturnParam
	 */
	public void setIntReturn(int intReturnParam)  {
		// Any int is accepted, not only OK or NOK.
		intReturn = intReturnParam;

	}

	/**
	 * Get the variable codReturn
	 * @return String
	 */
	public String getCodReturn(){ 
		return codReturn; 
	}

	/**
	 * Set the variable codReturn
	 * @param codReturnParam
	 */ 
	public void setCodReturn(String codReturnParam){
		codReturn = codReturnParam;
	}

	/**
	 * Get the variable CodModule
	 * @return Long
	 */
	public Long getCodModule()  {
		// After the string constructor this always holds a value when the record was 240
		// characters long. After the primitive constructor it may be null.
		return codModule;
	}

	/**
	 * Set the variable CodModule
	 * @param codModuleParam
	 */
	public void setCodModule(Long codModuleParam)  {
		codModule = codModuleParam;

	}

	/**
	 * Get the variable order
	 * @return Long
	 */
	public Long getOrder()  {
		return order;
	}

	/**
	 * Set the variable order
	 * @param value
	 */
	public void setOrder(Long value)  {
		order = value;
	}

	/**
	 * Get the variable idEntity
	 * @return Long
	 */
	public Long getIdEntity()  {
		return idEntity;
	}

	/**
	 * Set the variable idEntity
	 * @param idEntityParam
	 */
	public void setIdEntity(Long idEntityParam) {
		idEntity = idEntityParam;
	}

	/**
	 * Get the variable idGraph
	 * @return Long
	 */
	public Long getIdGraph()  {
		return idGraph;
	}

	/**
	 * Set the variable idGraph
	 * @param idGraphParam
	 */
	public void setIdGraph(Long idGraphParam){
		idGraph = idGraphParam;
	}

	/**
	 * Get the variable codStep
	 * @return String
	 */
	public String getCodStep() {
		// After the string constructor this may end in trailing blanks, because the slice is not
		// trimmed.
		return codStep;
	}            	      	      

	/**
	 * Set the variable codStep
	 * @param codStepParam
	 */
	public void setCodStep(String codStepParam) {
		codStep = codStepParam;
	}

	/**
	 * Get the variable codStep2
	 * @return String
	 */
	public String getCodStep2() {
		return codStep2;
	}            	      	      

	/**
	 * Set the variable codStep2
	 * @param codStepParam
	 */
	public void setCodStep2(String codStepParam) {
		codStep2 = codStepParam;
	}

	/**
	 * Get the variable codNextStep
	 * @return String codNextStep
	 */
	public String getCodNextStep() {
		return codNextStep;
	}            	      	      

	/**
	 * Set the variable codNextStep
	 * @param codNextStepParam
	 */
	public void setCodNextStep(String codNextStepParam) {
		codNextStep = codNextStepParam;
	}

	/**
	 * Get the variable codPreviousStep
	 * @return String codPreviousStep
	 */
	public String getCodPreviousStep() {
		return codPreviousStep;
	}             	      	      

	/**
	 * Set the variable codPreviousStep
	 * @param codPreviousStepParam
	 */
	public void setCodPreviousStep(String codPreviousStepParam) {
		codPreviousStep = codPreviousStepParam;
	}

	/**
	 * Get the variable codAction
	 * @return String
	 */
	public String getCodAction() {
		// After the string constructor this may end in trailing blanks, because the slice is not
		// trimmed.
		return codAction;
	}             	      	      

	/**
	 * Set the variable codAction
	 * @param codActionParam
	 */
	public void setCodAction(String codActionParam) {
		codAction = codActionParam;
	}

	/**
	 * Get the variable codAction2
	 * @return String
	 */
	public String getCodAction2() {
		return codAction2;
	}             	      	      

	/**
	 * Set the variable codAction2
	 * @param codActionParam
	 */
	public void setCodAction2(String codActionParam) {
		codAction2 = codActionParam;
	}
	
	/**
     * @return Devuelve userCodAction.
     */
    public long getUserCodAction() {
        // A primitive long starting at 0, so it can never be null.
        return userCodAction;
    }
    
    /**
     * @param lngUserCodAction Establece userCodAction con el valor lngUserCodAction.
     */
    public void setUserCodAction(long lngUserCodAction) {
        this.userCodAction = lngUserCodAction;
    }
    
    /**
     * Get the variable ActionName
     * @return String
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * Set the variable ActionName
     * @param strActionName Establece Action Name con el valor strActionName.
     */
    public void setActionName(String strActionName) {
        this.actionName = strActionName;
    }	
    
    /**
     * Get the variable ActionType
     * @return String
     */
    public String getActionType() {
        return actionType;
    }

    /**
     * Set the variable ActionType
     * @param strActionType Establece Action Type con el valor strActionType.
     */
    public void setActionType(String strActionType) {
        this.actionType = strActionType;
    }	

	/**
	 * Get the variable processType
	 * @return String
	 */
	public String getProcessType() {
		// After the string constructor this may end in trailing blanks, because the slice is not
		// trimmed.
		return processType;
	}             	      	      

	/**
	 * Set the variable processType
	 * @param strProcessType
	 */
	public void setProcessType(String strProcessType) {
		processType = strProcessType;
	}

	/**
	 * Get the variable processName
	 * @return String
	 */
	public String getProcessName() {
		// After the string constructor this is always 100 characters long, padding included.
		return processName;
	}             	      	      

	/**
	 * Set the variable processName
	 * @param strProcessName
	 */
	public void setProcessName(String strProcessName) {
		processName = strProcessName;
	}	
	
	/**
	 * Get the variable codTarget
	 * @return String
	 */
	public String getCodTarget() {
		return codTarget;
	}             	      	      

	/**
	 * Set the variable codTarget
	 * @param strCodTarget
	 */
	public void setCodTarget(String strCodTarget) {
		codTarget = strCodTarget;
	}	

	/**
	 * Get the variable actionStatus
	 * @return String
	 */
	public String getActionStatus() {
		// After the string constructor this may end in trailing blanks, because the slice is not
		// trimmed.
		return actionStatus;
	}
    
	/**
	 * Set the variable actionStatus
	 * @param actionStatusParam
	 */
	public void setActionStatus(String actionStatusParam) {
		actionStatus = actionStatusParam;
	}    

	/**
	 * Get the variable comments
	 * @return String
	 */
	public String getComments() {
		return comments;
	}     

	/**
	 * Set the variable comments
	 * @param commentsParam
	 */
	public void setComments(String commentsParam) {
		comments = commentsParam;
	}
	
	/**
	 * Get the variable vecList
	 * @return java.util.Vector
	 */
	 public java.util.Vector getList() {
		// Returns the stored Vector itself, not a copy, so changes made through it are seen by
		// this object.
		return vecList;
	}

	/**
	 * Set the variable vecList
	 * @param vecListParam
	 */
	public void setList(java.util.Vector vecListParam) {                                    
		// Keeps the caller's Vector by reference. Later changes by the caller show here, and null
		// is accepted.
		vecList = vecListParam;
	}

	/**
	 * Get the variable relationType
	 * @return String
	 */
	public String getRelationType() {
		return relationType;
	}              	      	      

	/**
	 * Set the variable relationType
	 * @param strRelationType
	 */
	public void setRelationType(String strRelationType) {                                    
		relationType = strRelationType;
	} 

	
	/**
	 * Setter of numDays
	 */
    public void setNumDays(Long lonNumDays) {
        numDays= lonNumDays;
    }
    
    /**
	 * Getter of numDays 
	 */
    public Long getNumDays() {
        return numDays;
    }
    
	/**
	 * Setter of numMonths
	 */
    public void setNumMonths(Long lonNumMonths) {
        numMonths = lonNumMonths;
    }
    
    /**
	 * Getter of numMonths 
	 */
    public Long getNumMonths() {
        return numMonths;
    }

	/**
	 * Setter of numYears
	 */
    public void setNumYears(Long lonNumYears) {
        numYears = lonNumYears;
    }
    
    /**
	 * Getter of numYears 
	 */
    public Long getNumYears() {
        return numYears;
    }

    
    /**
	 * Getter of idAsoc 
	 */
    public Long getIdAsoc() {
        return idAsoc;
    }

    /**
	 * Setter of idAsoc 
	 */
    public void setIdAsoc(Long lonidAsoc) {
        idAsoc = lonidAsoc;
    }
    
    /**
	 * Getter of idFieldActivity 
	 */
    public Long getIdFieldActivity() {
        return idFieldActivity;
    }

    /**
	 * Setter of idFieldActivity 
	 */
    public void setIdFieldActivity(Long lonid) {
        idFieldActivity = lonid;
    }
    
    /**
	 * Getter of idAddress 
	 */
    public Long getIdAddress() {
        // After the string constructor, null when the address slice was blank. After the primitive
        // constructor, never null.
        return idAddress;
    }

    /**
	 * Setter of idAddress 
	 */
    public void setIdAddress(Long lonid) {
        idAddress = lonid;
    }
    
    /**
	 * Getter of idSector 
	 */
    public Long getIdSector() {
        // After the string constructor, null when the sector slice was blank. After the primitive
        // constructor, never null.
        return idSector;
    }

    /**
	 * Setter of idSector 
	 */
    public void setIdSector(Long lonid) {
        idSector = lonid;
    }
    
    /**
	 * Getter of codActionItf 
	 */
    public String getCodActionItf() {
        return codActionItf;
    }

    /**
	 * Setter of codActionItf 
	 */
    public void setCodActionItf(String val) {
        codActionItf = val;
    }
    
    /**
	 * Getter of codStepItf 
	 */
    public String getCodStepItf() {
        return codStepItf;
    }

    /**
	 * Setter of codStepItf 
	 */
    public void setCodStepItf(String val) {
        codStepItf = val;
    }
    
    /**
	 * Getter of idChangeStep
	 */
    public Long getIdChangeStep() {
        return idChangeStep;
    }

    /**
	 * Setter of idChangeStep
	 */
    public void setIdChangeStep(Long id) {
        idChangeStep = id;
    }
    
    /**
	 * Get the variable indLast
	 * @return Long
	 */
    public Long getIndLast(){
		// A boxed indicator, so callers must allow for null before unboxing.
		return indLast;
	}

	/**
	 * Set the variable indLast
	 * @param val Establece valor	 	
	 **/
    public void setIndLast(Long val){
    	indLast = val;
	}    	
    
    /**
	 * Get the variable difDays
	 * @return Long
	 */
    public Long getDifDays(){
		// Null until set. Unboxing it before then throws NullPointerException.
		return difDays;
	}

	/**
	 * Set the variable difDays
	 * @param val Establece valor	 	
	 **/
    public void setDifDays(Long val){
    	difDays = val;
	} 
    
    /**
	 * Get the variable indEnable
	 * @return Long
	 */
    public Long getIndEnable(){
		// A boxed indicator that is null until set. Unboxing it before then throws
		// NullPointerException.
		return indEnable;
	}

	/**
	 * Set the variable indEnable
	 * @param val Establece valor	 	
	 **/
    public void setIndEnable(Long val){
    	indEnable = val;
	}
	
	/**
	 * Set the variable idActionProcess
	 * @param val Establece valor	 	
	 **/
	public void setIdActionProcess(Long val) {
		idActionProcess = val;
	}
	
	/**
	 * Get the variable idActionProcess
	 * @return Long
	 */
	public Long getIdActionProcess() {
		return idActionProcess;
	}     

	  /**
	 * Get the variable vecModifyList
	 * @return java.util.Vector
	 */
	 public Vector getModifyList() {
		// Returns the stored Vector itself, so edits through it change this object's modify list.
		return vecModifyList;
	}

	/**
	 * Set the variable vecModifyList
	 * @param vecModifyListParam
	 */
	public void setModifyList(Vector vecModifyListParam) {                                    
		// Keeps the reference as given, null included.
		vecModifyList = vecModifyListParam;
	}
	
	 /**
	 * Get the variable vecDeleteList
	 * @return java.util.Vector
	 */
	 public Vector getDeleteList() {
		// Returns the stored Vector itself, so edits through it change this object's delete list.
		return vecDeleteList;
	}

	/**
	 * Set the variable vecDeleteList
	 * @param vecDeleteListParam
	 */
	public void setDeleteList(Vector vecDeleteListParam) {                                    
		// Keeps the reference as given, null included.
		vecDeleteList = vecDeleteListParam;
	}
	/**
	 * Setter of bNotifyStep 
	 */
    public void setNotifyStep(boolean bNotify) {
        bNotifyStep = bNotify;
    }
    	
	/**
	 * Getter of bNotifyStep 
	 */
    public boolean getNotifyStep() {
        // Starts as true, so a step is notified unless setNotifyStep(false) has been called.
        return bNotifyStep;
    }

	/**
	 * Obtener el valor de error del proceso 	 
	 */
	public long getErrorProcess() {
		// Starts at 0 and stays 0 until a value is set.
		return lErrorProcess;
	}

	/**
	 * Establecer el valor de error del proceso 	 
	 */
	public void setErrorProcess(long value) {
		lErrorProcess = value;
	}

	/**
	 * Obtener descripcion error proceso
	 * @return String Descripcion error
	 */
	public String getErrorProcessDesc(){
		return strErrorProcessDesc;
	}

	/**
	 * Establecer descripcion error proceso
	 * @param value Descripcion error
	 */
	public void setErrorProcessDesc(String value){
		strErrorProcessDesc = value;
	}

	/**
	 * Obtener valor indicador de procesado
	 * @return int
	 */
	public int getIndProcessed(){
		// Starts at 0.
		return iIndProcessed;
	}

	/**
	 * Guardar valor indicador de procesado
	 */
	public void setIndProcessed(int value){
		iIndProcessed = value;
	}

	/**
	 * Obtener tipo entidad procesada
	 * @return String
	 */
	public String getTypeProcessed(){
		return strTypeProcessed;
	}

	/**
	 * Guardar tipo entidad procesada
	 */
	public void setTypeProcessed(String value){
		strTypeProcessed = value;
	}

	/**
	 * Obtener codigo entidad procesada
	 * @return String
	 */
	public String getCodProcessed(){
		return strCodProcessed;
	}

	/**
	 * Guardar codigo entidad procesada
	 */
	public void setCodProcessed(String value){
		strCodProcessed = value;
	}

	/**
	 * Obtener indicador de validar
	 * @return iIndValidate
	 */
	public int getIndValidate(){
		// Starts at 1, not 0, so validation is on until explicitly changed.
		return iIndValidate;
	}

	/**
	 * Establecer indicador de validar
	 * @param value Indicador de validar
	 */
	public void setIndValidate(int value){
		iIndValidate = value;
	}

	/**
	 * Get responsabilityStepVo
	 * @return ArrayList<ResponsabilityStepVO>
	 */
	public ArrayList<ResponsabilityStepVO> getResponsabilityStepVo() {
		// Returns the stored list itself. It is null until a list has been set.
		return responsabilityStepVo;
	}

	/**
	 * Set responsabilityStepVo
	 * @param responsabilityStepVo
	 **/
	public void setResponsabilityStepVo(ArrayList<ResponsabilityStepVO> responsabilityStepVo) {
		// Keeps the caller's ArrayList by reference, without copying.
		this.responsabilityStepVo=responsabilityStepVo;
	}
	
	/**
	 * Get the variable idExploitation
	 * @return idExploitation 
	 **/
	public Long getIdExploitation(){
       return idExploitation; 	
	}
	
	/**
	 * Set the variable idExploitation 
	 * @param paramIdExploitation
	 **/
	public void setIdExploitation(Long paramIdExploitation){
		idExploitation=paramIdExploitation;
	}
	
	/**
	 * Get the variable module
	 * @return module 
	 **/
	public String getModule(){
	   return module; 	
	}
	
	/**
	 * Set the variable module
	 * @param paramModule 
	 **/
	public void setModule(String paramModule){
		this.module=paramModule;
	}
	
	/**
	 * Get the variable entityType
	 * @return entityType 
	 **/
	public String getEntityType(){
       return entityType; 	
	}
	
    /**
	 * Set the variable entityType
	 * @param paramEntityType 
	 **/
	public void setEntityType(String paramEntityType){
		this.entityType=paramEntityType;
	}
	
	/**
	 * Get the variable initState
	 * @return initState 
	 **/
	public String getInitState(){
       return initState; 	
	}
	
	/**
	 * Set the variable initState
	 * @param paramInitState 
	 **/
	public void setInitState(String paramInitState){
		this.initState=paramInitState;
	}
	
	/**
	 * Get the variable endState
	 * @return endState 
	 **/
	public String getEndState(){
       return endState; 	
	}        
	
	/**
	 * Set the variable endState
	 * @param paramEndState 
	 **/
	public void setEndState(String paramEndState){
		this.endState=paramEndState;
	}
	
	/**
	 * Get the variable indDaysHours
	 * @return indDaysHours
	 **/
	public Long getIndDaysHours(){
    	return indDaysHours; 	
	}        
	
	/**
	 * Set the variable indDaysHours 
	 * @param paramIndDaysHours
	 **/
	public void setIndDaysHours(Long paramIndDaysHours){
		this.indDaysHours=paramIndDaysHours;
	}
	
	/**
	 * Get the variable periodDays
	 * @return periodDays 
	 **/
	public Long getPeriodDays(){
 	   return periodDays; 	
	} 
	
	/**
	 * Set the variable periodDays 
	 * @param paramPeriodDays
	 **/
	public void setPeriodDays(Long paramPeriodDays){
		this.periodDays=paramPeriodDays;
	}
	   
	/**
	 * Get the variable periodHours
	 * @return periodHours 
	 **/
	public Long getPeriodHours(){
 	   return periodHours; 	
	}    
	
	/**
	 * Set the variable periodHours 
	 * @param paramPeriodHours
	 **/
	public void setPeriodHours(Long paramPeriodHours){
		this.periodHours=paramPeriodHours;
	}
	
	/**
	 * Get the variable indStopPeriod
	 * @return indStopPeriod 
	 **/
	public Long getIndStopPeriod(){
 	   return indStopPeriod; 	
	} 
	
	/**
	 * Set the variable indStopPeriod
	 * @param paramIndStopPeriod
	 **/
	public void setIndStopPeriod(Long paramIndStopPeriod){
		this.indStopPeriod=paramIndStopPeriod;
	}
	
	/**
	 * Get the variable codAlertType 
	 * @return codAlertType 
	 **/
	public String getCodAlertType(){
		return codAlertType; 	
	} 
	
	/**
	 * Set the variable codAlertType
	 * @param paramCodAlertType
	 **/
	public void setCodAlertType(String paramCodAlertType){
		this.codAlertType=paramCodAlertType;
	}
	
	/**
	 * Get the variable codLetterType 
	 * @return codLetterType
	 **/
	public String getCodLetterType(){
		return codLetterType; 	
	} 
	
	/**
	 * Set the variable codLetterType
	 * @param paramCodLetterType
	 **/
	public void setCodLetterType(String paramCodLetterType){
		this.codLetterType=paramCodLetterType;
	}
	/**
	 * Get the variable codActivityType 
	 * @return codActivityType
	 **/
	public Long getCodActivityType(){
		return codActivityType; 	
	} 
	
	/**
	 * Set the variable codActivityType
	 * @param paramCodActivityType
	 **/
	public void setCodActivityType(Long paramCodActivityType){
		this.codActivityType=paramCodActivityType;
	}
	/**
	 * Get the variable idSobType 
	 * @return idSobType
	 **/
	public Long getIdSobType() {
		return idSobType;
	}
	/**
	 * Set the variable idSobType
	 * @param paramIdSobType
	 **/
	public void setIdSobType(Long paramIdSobType) {
		this.idSobType = paramIdSobType;
	}
	
	/**
	 * Get the variable codReceiverType 
	 * @return codReceiverType
	 **/
	public String getCodReceiverType(){
		return codReceiverType; 	
	} 
	
	/**
	 * Set the variable codReceiverType
	 * @param paramCodReceiverType
	 **/
	public void setCodReceiverType(String paramCodReceiverType){
		this.codReceiverType=paramCodReceiverType;
	}
	
	/**
	 * Get the variable skipState 
	 * @return skipState
	 **/
	public String getSkipState(){
		return skipState; 	
	} 
	
	/**
	 * Set the variable skipState
	 * @param paramSkipState
	 **/
	public void setSkipState(String paramSkipState){
		this.skipState=paramSkipState;
	}
	
	/**
	 * Get the variable indActive 
	 * @return indActive
	 **/
	public Long getIndActive(){
		return indActive; 	
	} 
	
	/**
	 * Set the variable indActive
	 * @param paramIndActive
	 **/
	public void setIndActive(Long paramIndActive){
		this.indActive=paramIndActive;
	}
	
	/**
	 * Get the variable idPeriod 
	 * @return idPeriod
	 **/
	public Long getIdPeriod(){
		return idPeriod; 
	} 

	/**
	 * Set the variable idPeriod 
	 * @param paramIdPeriod
	 **/
	public void setIdPeriod(Long paramIdPeriod){
		this.idPeriod=paramIdPeriod;
	}
	
	/**
	 * Get the variable codActionStatus 
	 * @return codActionStatus
	 **/
	public String getCodActionStatus(){
		return codActionStatus; 	
	} 
	
	/**
	 * Set the variable codActionStatus
	 * @param paramCodActionStatus
	 **/
	public void setCodActionStatus(String paramCodActionStatus){
		this.codActionStatus=paramCodActionStatus;
	}
	/**
	 * Get the variable stepActionList 
	 * @return stepActionList
	 **/
	public ICenBdiWfStepActionMaintenanceRequest.StepActionList getStepActionList() {
		// Returns the stored object itself. It is null until set.
		return stepActionList;
	} 
	
	/**
	 * Set the variable stepActionList
	 * @param paramStepActionList
	 **/
	public void setStepActionList(ICenBdiWfStepActionMaintenanceRequest.StepActionList paramStepActionList) {
		this.stepActionList = paramStepActionList;
	}

	/**
	 * Get the variable deleteStepActionList 
	 * @return deleteStepActionList
	 **/
	public ICenBdiWfStepActionMaintenanceRequest.DeleteStepActionList getDeleteStepActionList() {
		// Returns the stored object itself. It is null until set.
		return this.deleteStepActionList;
	}	
	
	/**
	 * Set the variable deleteStepActionList
	 * @param paramDeleteStepActionList
	 **/
	public void setDeleteStepActionList(ICenBdiWfStepActionMaintenanceRequest.DeleteStepActionList paramDeleteStepActionList) {
		this.deleteStepActionList = paramDeleteStepActionList;
	}

	/**
	 * Get the variable idObject 
	 * @return idObject 
	 **/
	public Long getIdObject(){
       return idObject; 	
	} 

	/**
	 * Set the variable idObject 
	 * @param paramIdObject
	 **/
	public void setIdObject(Long paramIdObject){
		this.idObject=paramIdObject;
	}
	
   /**
	 * Get the variable codStatusCancelList 
	 * @return java.util.Vector
	 **/
	public java.util.Vector getCodStatusCancelList() {
		// Returns the stored Vector itself. It is null until set.
		return codStatusCancelList;
	}                                   

	/**
	 * Set the variable codStatusCancelList
	 * @param codStatusCancelList
	 **/
	public void setCodStatusCancelList(java.util.Vector codStatusCancelList) {
		// Keeps the caller's Vector by reference, null included.
		this.codStatusCancelList = codStatusCancelList;
	}
	
	/**
	 * Get the variable idEntityStatus 
	 * @return idEntityStatus 
	 **/
	public Long getIdEntityStatus() {
		// With the no-argument constructor this stays null until set.
		return idEntityStatus;
	}

	/**
	 * Set the variable idEntityStatus
	 * @param idEntityStatusParam The idEntityStatus to set
	 **/
	public void setIdEntityStatus(Long idEntityStatusParam) {
		this.idEntityStatus = idEntityStatusParam;
	}
	
	/**
	 * Get the variable idEntityTypeEntity 
	 * @return idEntityTypeEntity 
	 **/
	public Long getIdEntityTypeEntity() {
		return idEntityTypeEntity;
	}
	
	/**
	 * Set the variable idEntityTypeEntity
	 * @param idEntityTypeEntityParam The idEntityTypeEntity to set
	 **/
	public void setIdEntityTypeEntity(Long idEntityTypeEntityParam) {
		this.idEntityTypeEntity = idEntityTypeEntityParam;
	}
	
	/**
	 * Get the variable currentStep 
	 * @return currentStep 
	 **/
	public String getCurrentStep() {
		return currentStep;
	}
	
	/**
	 * Set the variable currentStep
	 * @param currentStepParam The currentStep to set
	 **/
	public void setCurrentStep(String currentStepParam) {
		this.currentStep = currentStepParam;
	}
	
	/**
	 * Get the variable javaClass 
	 * @return javaClass 
	 **/
	public String getJavaClass() {
		return javaClass;
	}
	
	/**
	 * Set the variable javaClass
	 * @param javaClassParam The javaClass to set
	 **/
	public void setJavaClass(String javaClassParam) {
		this.javaClass = javaClassParam;
	}	
	
	/**
	 * Get the variable classMethod 
	 * @return classMethod 
	 **/
	public String getClassMethod() {
		return classMethod;
	}
	
	/**
	 * Set the variable classMethod
	 * @param classMethodParam The classMethod to set
	 **/
	public void setClassMethod(String classMethodParam) {
		this.classMethod = classMethodParam;
	}	
}
